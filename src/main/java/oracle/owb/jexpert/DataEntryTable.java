/*
 * Shows a modal dialog for editing a table of strings and returns the cells, or null if the user
 * cancels. Each static getdata overload builds a hidden parent frame and constructs the dialog,
 * whose modal setVisible blocks until OK or CANCEL disposes it, then reads the cancel flag and the
 * cells. The last row given acts as a template that Enter and Tab append as new rows. Columns with
 * options get combo box editors. The Tcl overloads convert Tcl lists in and return a Tcl list of
 * rows, which is empty on cancel or error.
 */
package oracle.owb.jexpert;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import tcl.lang.Interp;
import tcl.lang.TclList;
import tcl.lang.TclObject;
import tcl.lang.TclString;

public class DataEntryTable
  extends JDialog
  implements KeyListener
{
  /**
   * Template row appended by addRow; the constructor sets it to the last row of the display data.
   */
  Object[]		initdata	= null;
  private JTable jTable1	= null;
  /**
   * Set only by the CANCEL button; OK leaves it false.
   */
  private boolean m_cancelled = false;
  private DefaultTableModel tab_model = null;

  private JPanel contentPane = null;

  void addRow(){
		// Adding a new Row
	tab_model.addRow(initdata);
  }

  public void keyPressed(KeyEvent e) {
	  
  }

  public void keyTyped(KeyEvent e) {
	  
  }

  /**
   * Enter on the first row, or in column 0 of the last row, appends a row and selects column 0 of
   * the new row.
   */
  public void keyReleased(KeyEvent e) {
	  // rows is the count before appending, so it is also the index of the new row; e.g. three
	  // rows with the cell at row 2, column 0 selected append row 3 and move selection to (3,0).
	  if (e.getKeyCode() == KeyEvent.VK_ENTER ){
		int rows = jTable1.getRowCount();
		int row = jTable1.getSelectedRow();
		int col = jTable1.getSelectedColumn();
		if(row == 0 || (rows == row+1 && col == 0 )){
			addRow();
			jTable1.changeSelection(rows,0, false, false);
		}
	  }
	  // Tab from column 1 of the last row appends a row but leaves the selection where the table's
	  // own Tab handling puts it.
	  if (e.getKeyCode() == KeyEvent.VK_TAB ){
		int rows = jTable1.getRowCount();
		int row = jTable1.getSelectedRow();
		int col = jTable1.getSelectedColumn();
		if(rows == row+1 && col == 1 )
			addRow();
	  }
  }

private DataEntryTable( String title,
				String labeltext,
				JFrame parent,
				String[] colheaders,
				Object[][] displaydata,
				Object[][] combodata,
				int[] colsizes
				)
{
  // Modal, so setVisible(true) at the end of this constructor blocks until the dialog is disposed;
  // getdata depends on this.
  super(parent, true);
  setTitle( title );

  // Requires at least one row of display data.
  initdata		= displaydata[displaydata.length-1];
  
  // Content panel of the dialog
  contentPane = new JPanel(new BorderLayout());
  contentPane.setBorder(BorderFactory.createEmptyBorder(20,20,10,20));

  // Panel holding the table
  JPanel tabpanel = new JPanel(new GridLayout(1, 0));
  
  // Creating Table Model and populating the table
  tab_model	= new DefaultTableModel(displaydata, colheaders);

  TableSorter sorter	= new TableSorter(tab_model);
  jTable1				= new JTable(sorter);
  jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
  sorter.setTableHeader(jTable1.getTableHeader());

  jTable1.setCellSelectionEnabled( true );

  new TableAdapter(jTable1);
  // Ends an edit in progress when the table loses focus, so pressing OK keeps a value still being
  // typed.
  jTable1.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
  jTable1.addKeyListener(this);
  
  // Combo box editors for columns that have options
  for( int col=0; col<combodata.length; col++ )
  {
    // combodata row n belongs to column n; a row that is empty or all null leaves the default text
    // editor.
    Object[] opt = combodata[col];
    boolean isComboBox = false;
    for( int i =0; i<opt.length; i++)
    {
      if(opt[i] != null)
        isComboBox = true;
    }

	if( isComboBox && opt.length > 0 )
    {
	    JComboBox comboBox = new JComboBox();
    
	    for( int i=0; i<opt.length; i++)
	    {
	        if(opt[i] != null)
	          comboBox.addItem(opt[i].toString() );
		}
		jTable1.getColumnModel().getColumn(col).setCellEditor( new DefaultCellEditor(comboBox));
	 }
  }

  // Set the column sizes here
  jTable1.setPreferredScrollableViewportSize(new Dimension(700, 150));  
  int widthLength		= 700;
  if( widthLength == 0 )  return;
  
  // Calculating the Width of the Table
  int defColSize 		= widthLength/colheaders.length;
  for (int i = 0; i<colheaders.length; i++){
	if( colsizes != null ){
		defColSize = (int)(widthLength * ( colsizes[i]/100.0 ));
	}
	jTable1.getColumnModel().getColumn(i).setPreferredWidth( defColSize );
  }

  JScrollPane scrollPane = new JScrollPane(jTable1);

  // Setting up the Panels and buttons on the Table
  JLabel label = new JLabel( labeltext );
  contentPane.add( label, BorderLayout.NORTH );
  JLabel spacer = new JLabel( "  " );
  contentPane.add( spacer, BorderLayout.WEST );
  tabpanel.add(scrollPane);
  
  // Final alias so the anonymous listeners can reach the dialog.
  final DataEntryTable d = this;
  contentPane.add(tabpanel, BorderLayout.CENTER );
  
  JButton okButton = new JButton("OK");  
  okButton.addActionListener(new ActionListener()  
  { 
     public void actionPerformed(ActionEvent event)  
     { 
        d.setVisible(false);
		d.dispose();
	 }
  });  
  
  JButton cancelButton = new JButton("CANCEL");  
  cancelButton.addActionListener(new ActionListener()  
  { 
     public void actionPerformed(ActionEvent event)  
     { 
		// Flag set before dispose, so it is in place when the blocked getdata call resumes.
		d.cancelled();
		d.setVisible(false);
		d.dispose();
	 }
  });  
  
  JPanel buttonPanel = new JPanel();  
  
  buttonPanel.add(okButton);  
  buttonPanel.add(cancelButton);  
  contentPane.add(buttonPanel, BorderLayout.SOUTH );
 
  getContentPane().add(contentPane);
  pack();
  setLocationRelativeTo(null); 
  d.setVisible(true);
  
}

private void cancelled()
{
	m_cancelled		= true;
}

private boolean getCancelled()
{
	return m_cancelled;
}

/**
 * Reads through the table, so rows come back in the current sorted view order, each cell converted
 * with toString.
 */
private String[][] getContent()
{
	String[][] outary	= new String[jTable1.getRowCount()][jTable1.getColumnCount()];
	for( int i=0; i<jTable1.getRowCount(); i++)
	{
		for( int j=0; j<jTable1.getColumnCount(); j++)
		{
			outary[i][j]	= jTable1.getValueAt( i, j).toString();
		}
	}
	return outary;
}

  /**
   * Wraps the single row as a one-row table, which also becomes the template for added rows.
   */
  public static String[][] getdata( String title, String labeltext, String[] cnames, Object[] ddta, Object[][] combo )
  {
	JFrame parent	= new JFrame("");
	Object[][] ddta1 = {ddta };


	DataEntryTable t = new DataEntryTable(title, labeltext, parent, cnames, ddta1, combo, null);
	// The constructor has returned only after the dialog closed, so the parent frame can go now.
	parent.dispose();
	if( t.getCancelled() )	return null;
	else return t.getContent();
		
  }

  public static String[][] getdata( String title, String labeltext, String[] cnames, Object[][] ddta, Object[][] combo )
  {
	JFrame parent	= new JFrame("");
	
	DataEntryTable t = new DataEntryTable(title, labeltext, parent, cnames, ddta, combo, null );
	parent.dispose();
	if( t.getCancelled() )	return null;
	else return t.getContent();
		
  }

  public static String[][] getdata( String title, String labeltext, String[] colheaders, Object[][] displaydata, Object[][] combodata, int[] colsizes )
  {
	JFrame parent	= new JFrame("");

	DataEntryTable t = new DataEntryTable(title, labeltext, parent, colheaders, displaydata, combodata, colsizes );
	parent.dispose();
	if( t.getCancelled() )	return null;
	else return t.getContent();
		
  }

  private static String[][] getMD( Interp interp, TclObject tdata ) throws Exception
  {
	String[][] in_array	= null;

	TclObject[] rows = TclList.getElements(interp, tdata );
    TclObject firstRow= rows[0] ;
	
    int row_cnt = TclList.getLength( interp, tdata);
    int col_cnt = TclList.getLength( interp, firstRow );
	// Unlike the check elsewhere, the second row is consulted only when one exists.
	if (col_cnt==0 && row_cnt>1) col_cnt = TclList.getLength( interp, rows[1] );
	in_array = new String[row_cnt][col_cnt];
	
	for (int i=0; i<row_cnt; i++)
    {
      TclObject row = rows[i];
      int colcnt = TclList.getLength( interp, rows[i]);
      in_array[i] = new String[colcnt];
      if (colcnt != 0)
      {
        for (int ii=0; ii<colcnt; ii++)
        {
          TclObject obj = TclList.index(interp, row, ii);
          if ( obj != null ){
            in_array[i][ii] = obj.toString();
          }else{
             in_array[i][ii] = null;
          }
        }
      }
	}
	return(in_array);
  }

  public static String getdata( String title, String labeltext, TclObject colHeaders, TclObject ddata, TclObject comboOptions ){
	// Passes null sizes, so columns get equal widths.
	return getdata( title, labeltext, colHeaders, ddata, comboOptions, null );
  }

  public static String getdata( String title, String labeltext, TclObject colHeaders, TclObject ddata, TclObject comboOptions, TclObject columnSizes )
  {
    	// Returned empty when the dialog is cancelled or any step throws.
    	TclObject retval = TclList.newInstance();
    try
    {
	  Interp interp = new Interp();

	  String ch[]	= new String[ TclList.getLength( interp, colHeaders )];
	  int[] widthVal= null;
	  TclObject[] columnlist = TclList.getElements(interp, colHeaders );
	  for( int i=0; i<columnlist.length; i++)
	  {
		ch[i]	= columnlist[i].toString();
	  }

	  if( columnSizes != null )
	  {
		  TclObject[] wid				= TclList.getElements(interp, columnSizes );
		  widthVal						= new int[ TclList.getLength( interp, columnSizes )];
		  for( int i=0; i<wid.length; i++)
		  {
			// A non-numeric size throws NumberFormatException, caught below, so no dialog opens
			// and the empty list is returned.
			widthVal[i]= Integer.parseInt( wid[i].toString() );
		  }
	  }
	  
	  String outarray[][]	= getdata( title, labeltext, ch, getMD( interp, ddata ), getMD( interp, comboOptions ), widthVal );
	  
	  if( outarray	== null )
	  {
      	return retval.toString();
	  }
	  
	  for( int i=0; i<outarray.length; i++)
	  {
	  	// Rebuilds each row as a Tcl list of strings and appends it, giving a list of lists.
	  	TclObject row = TclList.newInstance();
	  	for( int j=0; j<outarray[i].length; j++)
	  	{
	  		TclList.append( interp, row, TclString.newInstance( outarray[i][j] ));
	  	}
	  	TclList.append( interp, retval, row );
	  }
      interp.setResult(retval);
    }catch( Exception exception )
      {
        exception.printStackTrace();
      }
	  
      return( retval.toString() );
  }

  public static void main(String args[])
  {  
  
    run();

  }

  private static void run()
  {
  	// Column headings
		String[] colhdrs = {"Attributes/Levels","Usage","CATEGORY","SUBCATEGORY","PRODUCT"};
		// The blank last row is the template new rows copy.
		Object[][] ddta =   {	{"NAME", "Standard","C_NAME","S_NAME","P_NAME", ""},
								{"DESCR","Long description", "C_DESCR", "S_DESCR", "P_DESCR", ""},
								{new String(""),"Standard",  "", "", "", ""}
		  							};
		Object[]   combo		= {"", "CAT_ID", "CAT_DESC", "CAT_INFO", "SUBCAT_ID", "SUBCAT_DESCRIPTION", "PRODUCT_ID", "PRODUCT_DESC"};
		// The first column has no options, the second a fixed usage list, and the last three share
		// one list.
		Object[][] combomatrix	= { new Object[0], {"Standard", "Long Description", "Short Description", "Effective Date", "Expiration Date"}, combo, combo, combo };
		
		String labeltext		= "Bind attributes to columns:";
		String title			= "Level Attribute-Column Details";
		
		getdata( title, labeltext, colhdrs, ddta, combomatrix );

  }

}
