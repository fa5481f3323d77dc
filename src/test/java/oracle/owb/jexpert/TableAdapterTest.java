/*
 * Checks copy and paste by Ctrl+C and Ctrl+V on a table over a TableSorter: a rectangular
 * selection copies as tab-separated lines each ending in a newline, and a paste starts at the
 * selected cell and drops what falls past the table's edge. A selection that forms no block shows
 * a message and leaves the clipboard as it was.
 */
package oracle.owb.jexpert;

import static org.junit.Assert.assertEquals;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableAdapterTest
{
  private final DefaultTableModel model = new DefaultTableModel(
	new Object[][] { {"a", "", "c"}, {"d", "e", "f"}, {"g", "h", "i"} }, new Object[] {"1", "2", "3"});
  /**
   * No header is clicked, so the sorter keeps the model's row order and the asserts can read the
   * model directly.
   */
  private final JTable table = new JTable(new TableSorter(model));
  private final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

  public TableAdapterTest()
  {
	table.setCellSelectionEnabled(true);
	new TableAdapter(table);
	JFrame frame = new JFrame("Table");
	frame.add(table);
	frame.pack();
	frame.setVisible(true);
  }

  private void select( final int row1, final int col1, final int row2, final int col2, final boolean toggle ) throws Exception
  {
	Gui.edt(new Runnable() { public void run() {
		table.changeSelection(row1, col1, false, false);
		// Depending on toggle, the end cell is either added as a separate cell or the selection is
		// stretched into a block from the first cell.
		table.changeSelection(row2, col2, toggle, !toggle);
	} });
  }

  @Test
  public void copiesABlockAndPastesItCellForCell() throws Exception
  {
	select(0, 0, 1, 2, false);
	Gui.edt(Gui.key(table, KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK));
	// The empty middle cell of row 0 shows as two tabs in a row.
	assertEquals("a\t\tc\nd\te\tf\n", clipboard.getData(DataFlavor.stringFlavor));

	select(1, 1, 1, 1, false);
	Gui.edt(Gui.key(table, KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK));
	// The 2 by 3 block pasted at (1,1) needs columns 1 to 3; column 3 does not exist, so c and f
	// are dropped and rows 1 and 2 become d a "" and g d e.
	assertEquals("[[a, , c], [d, a, ], [g, d, e]]", Arrays.toString(new Object[] {
		model.getDataVector().get(0), model.getDataVector().get(1), model.getDataVector().get(2)}));
  }

  @Test
  public void selectionThatIsNoBlockCopiesNothing() throws Exception
  {
	clipboard.setContents(new StringSelection("before"), null);
	// Cells (0,0) and (2,2) alone form no rectangle.
	select(0, 0, 2, 2, true);
	// Queued with invokeLater so the test thread is free to find and close the message window.
	SwingUtilities.invokeLater(Gui.key(table, KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK));
	java.awt.Window message = Gui.window("Invalid Copy Selection");
	assertEquals("Invalid Copy Selection", Gui.all(message, JLabel.class).get(0).getText());
	Gui.click(message, "OK");
	assertEquals("before", clipboard.getData(DataFlavor.stringFlavor));
  }
}
