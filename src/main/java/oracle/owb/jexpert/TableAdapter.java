/*
 * Adds spreadsheet-style copy and paste to a JTable through the system clipboard. The constructor
 * binds Ctrl+C and Ctrl+V to this object under the commands "Copy" and "Paste", active while the
 * table has focus, and setJTable moves those bindings to another table. actionPerformed dispatches
 * on the command. Copy writes a contiguous selection as tab-separated cells in newline-ended rows,
 * and paste parses that same format and writes it into the table starting at the selection's
 * top-left cell.
 */
package oracle.owb.jexpert;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class TableAdapter implements ActionListener {

        /**
         * Scratch holders for the row and the cell being pasted; each paste overwrites them.
         */
        private String rowstring,value;

        /**
         * Fetched in the constructor. Paste reads from it, and copy fetches it again before
         * writing.
         */
        private Clipboard system;

        private StringSelection stsel;

        

        private JTable jTable1 ;

        private KeyStroke copy, paste ;


        public TableAdapter(JTable jt)

        {

                jTable1=jt ;


                // Fires on key press (the false argument), with Ctrl held.
                copy = KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK, false);

           paste = KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK, false);

           // WHEN_FOCUSED means the keys act only while the table itself has focus.
           jTable1.registerKeyboardAction(this,"Copy",copy,JComponent.WHEN_FOCUSED);

           jTable1.registerKeyboardAction(this,"Paste",paste,JComponent.WHEN_FOCUSED);

           system = Toolkit.getDefaultToolkit().getSystemClipboard();

        }
        
        public JTable getJTable()

        {

                return jTable1 ;

        }
        
        public void setJTable(JTable jt)

        {

                // The keys move with the adapter from the old table to the new one.
                jTable1.unregisterKeyboardAction(copy);

                jTable1.unregisterKeyboardAction(paste);

                jTable1=jt ;

                jTable1.registerKeyboardAction(this,"Copy",copy,JComponent.WHEN_FOCUSED);

                jTable1.registerKeyboardAction(this,"Paste",paste,JComponent.WHEN_FOCUSED);

        }


        /**
         * Copy and paste are two separate tests on the action command, so any other command does
         * nothing.
         */
        public void actionPerformed(ActionEvent e)

        {

                if (e.getActionCommand().compareTo("Copy")==0)

                {

                        StringBuffer sbf=new StringBuffer();

                        // Check to ensure we have selected only a contiguous block of

                        // cells

                        int numcols=jTable1.getSelectedColumnCount();

                        int numrows=jTable1.getSelectedRowCount();

                        int[] rowsselected=jTable1.getSelectedRows();

                        int[] colsselected=jTable1.getSelectedColumns();

                        // The selection must be one block. For example, rows 2,3,4 give a count of
                        // 3 and a span of 4-2 = 2, so they pass. Rows 2 and 4 give a count of 2
                        // and a span of 2, so they are rejected, as is an empty selection.
                        if (numrows==0 || numcols==0 || !((numrows-1==rowsselected[rowsselected.length-1]-rowsselected[0]

                                        && numrows==rowsselected.length) &&

                                        (numcols-1==colsselected[colsselected.length-1]-colsselected[0]

                        && numcols==colsselected.length)))

                        {

                                JOptionPane.showMessageDialog(null, "Invalid Copy Selection",

                                                "Invalid Copy Selection",

                                                JOptionPane.ERROR_MESSAGE);

                                return;

                        }

                        // Cells are joined by tabs, and every row, the last one included, ends
                        // with a newline. A 2x2 block holding a, b / c, d becomes "a\tb\nc\td\n".
                        // StringBuffer.append(Object) writes a null cell as "null".
                        for (int i = 0; i < numrows; i++)
                        {                               
                             
                                for (int j = 0; j < numcols; j++) 

                                {

                                        sbf.append(jTable1.getValueAt(rowsselected[i],colsselected[j]));

                                        if (j < numcols-1) sbf.append("\t");

                                }

                                sbf.append("\n");

                        }

                        stsel  = new StringSelection(sbf.toString());

                        system = Toolkit.getDefaultToolkit().getSystemClipboard();

                        // The same StringSelection serves as both the contents and the clipboard
                        // owner.
                        system.setContents(stsel,stsel);

                }

                

                if (e.getActionCommand().compareTo("Paste")==0)

                {

                        // Pasting starts at the first selected row and column, regardless of how
                        // large the selection is. Without a selection nothing is pasted.
                        if (jTable1.getSelectedRowCount()==0 || jTable1.getSelectedColumnCount()==0) return;

                        // JTable returns selected indices in ascending order, so index 0 is the
                        // top-left corner.
                        int startRow=(jTable1.getSelectedRows())[0];

                        int startCol=(jTable1.getSelectedColumns())[0];

                       try

                        {

                                // Throws if the clipboard holds no text. The catch below then
                                // prints the exception and nothing is pasted.
                                String trstring= (String)(system.getContents(this).getTransferData(DataFlavor.stringFlavor));

                                // Every line is a row and every tab-separated field a cell,
                                // empty ones included. The final newline ends the last row.
                                String[] rows=trstring.split("\n",-1);

                                // For "a\tb\nc\n" the split gives three entries, the last one
                                // empty. The trailing newline drops that entry, so two rows are
                                // pasted: a and b into the start row, and c one row below.
                                for(int i=0;i<rows.length-(trstring.endsWith("\n")?1:0);i++)
                                {

                                        rowstring=rows[i];
                                        String[] values=rowstring.split("\t",-1);

                                        for(int j=0;j<values.length;j++)
                                        {

                                                value=values[j];
                                                // Cells that would fall past the last row or column
                                                // are skipped, which clips the paste to the table.
                                                // Values are written as Strings.
                                                if (startRow+i< jTable1.getRowCount() && startCol+j<jTable1.getColumnCount())
                                                 	jTable1.setValueAt(value,startRow+i,startCol+j);                                        
                                        }

                                }

                        }
                        catch(Exception ex){ex.printStackTrace();}
                }
                
        }
}
