package oracle.owb.jexpert;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * Drives the real windows from a test: finds them, and clicks and types as a user would.
 */
class Gui
{
  /** Runs a call that blocks in a modal dialog on a thread of its own. */
  static <T> FutureTask<T> start( Callable<T> call )
  {
	FutureTask<T> task = new FutureTask<T>(call);
	// A modal dialog blocks its caller until closed, so the call runs apart while the test finds
	// and clicks the window; get() then waits for the result.
	new Thread(task).start();
	return task;
  }

  static void edt( Runnable r ) throws Exception
  {
	// Runs r on the event thread and waits; this must not be called from the event thread itself,
	// where invokeAndWait throws.
	SwingUtilities.invokeAndWait(r);
  }

  /** Waits for the showing window with this title. */
  static Window window( String title ) throws Exception
  {
	// Polls 200 × 50 ms = 10 s before failing.
	for (int i=0; i<200; i++)
	{
		for (Window w : Window.getWindows())
		{
			// Only frames and dialogs carry a title; other windows never match.
			String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
			if (w.isShowing() && title.equals(t))
				return w;
		}
		Thread.sleep(50);
	}
	throw new AssertionError("no window " + title);
  }

  static <T extends Component> List<T> all( Container c, Class<T> type )
  {
	List<T> found = new ArrayList<T>();
	// Depth first, a component before its children, so get(0) is the first in that order.
	for (Component child : c.getComponents())
	{
		if (type.isInstance(child))
			found.add(type.cast(child));
		if (child instanceof Container)
			found.addAll(all((Container) child, type));
	}
	return found;
  }

  static void click( Container c, String text ) throws Exception
  {
	for (final AbstractButton b : all(c, AbstractButton.class))
		if (text.equals(b.getText()))
		{
			edt(new Runnable() { public void run() { b.doClick(); } });
			return;
		}
	throw new AssertionError("no button " + text);
  }

  static void clickHeader( JTable table, int column ) throws Exception
  {
	final JTableHeader h = table.getTableHeader();
	final Rectangle r = h.getHeaderRect(column);
	edt(new Runnable() { public void run() {
		// Press, release and click in that order, as from a real mouse; TableSorter reacts to the
		// click.
		for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
			h.dispatchEvent(new MouseEvent(h, id, 0, 0, r.x + r.width/2, r.y + r.height/2, 1, false, MouseEvent.BUTTON1));
	} });
  }

  /** Presses and releases a key on the component, on the event thread. */
  static Runnable key( final Component c, final int keyCode, final int modifiers )
  {
	// Returned rather than run, so the caller picks invokeAndWait, or invokeLater when a modal
	// message would block.
	return new Runnable() { public void run() {
		// No KEY_TYPED follows, so only bindings on key press react.
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
	} };
  }
}
