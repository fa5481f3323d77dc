/*
 * Opens the data entry dialog on a thread of its own, because getdata blocks until it closes, and
 * drives it from the test thread. The first test sorts, edits and adds a row and checks the list
 * that comes back; the second checks that Cancel and a size that is not an integer both give the
 * empty string.
 */
package oracle.owb.jexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import tcl.lang.TclString;

public class DataEntryTableTest
{
  /**
   * A null sizes calls the overload without sizes.
   */
  private static FutureTask<String> getdata( final String columns, final String rows, final String options, final String sizes )
  {
	return Gui.start(new Callable<String>() { public String call() {
		return sizes == null
			? DataEntryTable.getdata("Entry", "Rows:", TclString.newInstance(columns),
				TclString.newInstance(rows), TclString.newInstance(options))
			: DataEntryTable.getdata("Entry", "Rows:", TclString.newInstance(columns),
				TclString.newInstance(rows), TclString.newInstance(options), TclString.newInstance(sizes));
	} });
  }

  @Test
  public void sortsEditsAddsRowsAndReturnsThemInTheOrderShown() throws Exception
  {
	FutureTask<String> result = getdata("Name Usage", "{B 2} {A 1}", "{} {Standard Custom}", "30 70");
	Window dialog = Gui.window("Entry");
	final JTable table = Gui.all(dialog, JTable.class).get(0);
	// Sizes 30 70 are expected to give the first column a preferred width of 210, and the options
	// of the second column a combo box editor.
	assertEquals(210, table.getColumnModel().getColumn(0).getPreferredWidth());
	assertTrue(((DefaultCellEditor) table.getColumnModel().getColumn(1).getCellEditor()).getComponent() instanceof JComboBox);

	// One click sorts by Name upwards, so view row 0 is A 1 although the model holds B 2 first.
	Gui.clickHeader(table, 0);
	Gui.edt(new Runnable() { public void run() {
		// rows shown: A 1, B 2; A becomes C and sorts last
		table.editCellAt(0, 0);
		((JTextField) table.getEditorComponent()).setText("C");
		table.getCellEditor().stopCellEditing();
		// After the edit the rows re-sort to B 2, C 1, so view row 1 is the last row and Enter
		// applies there.
		table.changeSelection(1, 0, false, false);
	} });
	// Enter on the last row adds a row like the last one given
	Gui.edt(Gui.key(table, KeyEvent.VK_ENTER, 0));
	Gui.click(dialog, "OK");
	// The added row copies the last row given, A 1, and the rows come back in sorted view order: A
	// 1, B 2, C 1.
	assertEquals("{A 1} {B 2} {C 1}", result.get());
  }

  @Test
  public void cancelAndSizeThatIsNoIntegerGiveTheEmptyList() throws Exception
  {
	// one column without options opens the dialog too
	FutureTask<String> result = getdata("Name", "B", "{}", null);
	Gui.click(Gui.window("Entry"), "CANCEL");
	assertEquals("", result.get());

	// No button is clicked before get(), so with the size "wide" getdata must return without
	// waiting on the user.
	assertEquals("", getdata("Name Usage", "{B 2}", "{} {}", "30 wide").get());
  }
}
