/*
 * Runs the shuttle dialog over A B C on a thread of its own and checks that OK returns the chosen
 * items in their shown order and that Cancel returns the empty string even after items were moved.
 */
package oracle.owb.jexpert;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JList;

import org.junit.Test;

import tcl.lang.TclString;

public class ShuttleObjectsTest
{
  private static FutureTask<String> getSelection()
  {
	return Gui.start(new Callable<String>() { public String call() {
		return ShuttleObjects.getSelection("Pick", "Pick columns:", "Columns:", "Chosen:", TclString.newInstance("A B C"));
	} });
  }

  @Test
  public void okReturnsTheMovedItemsInTheOrderShown() throws Exception
  {
	FutureTask<String> result = getSelection();
	Window dialog = Gui.window("Pick");
	final List<JList> lists = Gui.all(dialog, JList.class);
	Gui.edt(new Runnable() { public void run() { lists.get(0).setSelectedIndices(new int[] {0, 2}); } });
	Gui.click(dialog, "Move");
	// The second list holds A, C after the move; selecting C at index 1 and clicking Up gives C,
	// A.
	Gui.edt(new Runnable() { public void run() { lists.get(1).setSelectedIndex(1); } });
	Gui.click(dialog, "Up");
	Gui.click(dialog, "OK");
	assertEquals("C A", result.get());
  }

  @Test
  public void cancelReturnsTheEmptyList() throws Exception
  {
	FutureTask<String> result = getSelection();
	Window dialog = Gui.window("Pick");
	Gui.click(dialog, "Move All");
	Gui.click(dialog, "CANCEL");
	assertEquals("", result.get());
  }
}
