/*
 * Drives the results table as a user would and checks that the Lineage action reports the object
 * in the row shown after sorting, not the one at the same place in the model, then that Close
 * disposes the window. Sorted by name downwards, view row 0 holds C, which is model row 1,
 * {MAPPING //P/N C}.
 */
package oracle.owb.jexpert;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JTable;

import org.junit.Test;

import tcl.lang.TclString;
import tcl.lang.channel.StdChannel;

public class ActionTableTest
{
  @Test
  public void actionRunsTheCommandForTheObjectOfTheRowShown() throws Exception
  {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	PrintStream stdout = new PrintStream(out, true);
	// System.out and the Tcl channel both write to one buffer, so the message is caught whichever
	// stream carries it.
	System.setOut(stdout);
	StdChannel.setOut(stdout);

	ActionTable.displayTable("Results", "Matches", TclString.newInstance("Name Path"),
		TclString.newInstance("{TABLE //P/M B} {MAPPING //P/N C} {CUBE //P/O A}"),
		TclString.newInstance("{B //P/M/B} {C //P/N/C} {A //P/O/A}"),
		TclString.newInstance("{Edit OMUALTER} {Lineage OMULINEAGE} {Close {}}"));
	Window frame = Gui.window("Results");
	final JTable table = Gui.all(frame, JTable.class).get(0);
	// a second click on the header sorts the names downwards: C, B, A
	Gui.clickHeader(table, 0);
	Gui.clickHeader(table, 0);
	Gui.edt(new Runnable() { public void run() { table.setRowSelectionInterval(0, 0); } });
	Gui.click(frame, "Lineage");
	// Polls up to 100 times at 50 ms, about five seconds, so the output has time to appear before
	// the assertion.
	for (int i=0; i<100 && !out.toString().contains("Opening"); i++)
		Thread.sleep(50);
	assertTrue(out.toString(), out.toString().contains("Opening the lineage of MAPPING C in //P/N"));

	Gui.click(frame, "Close");
	assertFalse(frame.isDisplayable());
  }
}
