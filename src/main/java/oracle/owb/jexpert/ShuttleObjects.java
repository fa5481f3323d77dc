/*
 * Shows a modal dialog in which the user moves strings from a source list into an ordered target
 * list, then returns the target list's contents. getSelection turns a Tcl list into a string array
 * and passes it through getselection to getlevels, which builds the dialog. The dialog's
 * constructor blocks in setVisible until OK or CANCEL disposes it. After that, getlevels reads the
 * cancel flag and the to-picker's list model from the dialog object, which still exists. Inside
 * the constructor, the reorder flag must be set before setToPicker, and header labels are added
 * only once both pickers exist.
 */
package oracle.owb.jexpert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.shuttle.ItemPicker;
import oracle.bali.ewt.shuttle.ListPicker;
import oracle.bali.ewt.shuttle.ReorderableListPicker;
import oracle.bali.ewt.shuttle.Shuttle;

import tcl.lang.Interp;
import tcl.lang.TclList;
import tcl.lang.TclObject;
import tcl.lang.TclString;

public class ShuttleObjects extends JDialog implements ActionListener {

	/* bitwise flags */

	private static final int MOVE_BUTTON = 1;
	private static final int MOVE_ALL_BUTTON = 2;
	private static final int REMOVE_BUTTON = 4;
	private static final int REMOVE_ALL_BUTTON = 8;
	
	/**
	 * Set only by the CANCEL button's listener. getlevels returns null when it is true and
	 * otherwise reads the target list.
	 */
	private boolean m_cancelled = false;
	private Shuttle m_shuttle;
	/**
	 * Read by setToPicker to choose a ReorderableListPicker over a plain ListPicker; getlevels
	 * relies on that type when it casts the to-picker.
	 */
	private boolean m_isToReorderable = false;
	
	/* constants for setMode() */
	private static final int MOVE_MODE = 0;
	private static final int COPY_MODE = 1;

	/* constants for setLabel() */
	private static final String FROM_HEADER = "FromHeader";
	private static final String TO_HEADER = "ToHeader";
	private static final String FROM_FOOTER = "FromFooter";
	private static final String TO_FOOTER = "ToFooter";
	/**
	 * Outer panel holding the message (north), the shuttle (center) and the button row (south); it
	 * must exist before jbInit adds to it.
	 */
	private JPanel contentPane = null;

	private void cancelled() {
		m_cancelled = true;
	}
	
	private boolean getCancelled() {
		return m_cancelled;
	}
	
	public void actionPerformed(ActionEvent actionevent) {
	}

	private ShuttleObjects(String title, String message, String[] fromItems, String[] toItems,
			boolean toReorderable, String fromHeader, String toHeader, JFrame parent) {

		// The dialog is modal with the given parent, so the setVisible(true) call at the end of
		// this constructor blocks until a button disposes the dialog.
		super(parent, true);
		
		this.setTitle(title);
		
		 contentPane = new JPanel(new BorderLayout());

		// jbInit creates m_shuttle, so every picker, mode, button and label call below must come
		// after it.
		jbInit(message);

		this.setFromPicker(fromItems);
		
		// Must come before setToPicker, which reads this flag to choose the list wrapper.
		this.isToReorderable(toReorderable);
		
		this.setToPicker(toItems);
		
		this.setMode(MOVE_MODE);
		
		// The four flags are distinct bits, so OR-ing them gives 1+2+4+8 = 15 and asks the shuttle
		// to show all four buttons.
		this.setButtonsShown(MOVE_BUTTON | MOVE_ALL_BUTTON | REMOVE_BUTTON
				| REMOVE_ALL_BUTTON);
		// Headers are set after both pickers so that setLabel can link each label to its picker's
		// component.
		this.setLabel(fromHeader, FROM_HEADER);
		this.setLabel(toHeader, TO_HEADER);
		
		final ShuttleObjects dialog = this;
		
		contentPane.setSize(new Dimension(500, 240));
		
		JButton okButton= new JButton("OK");
		okButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent actionEvent) {
		    	
		    	// OK leaves m_cancelled false; hiding and disposing the dialog ends the modal wait
		    	// in the constructor.
		    	dialog.setVisible(false);
		    	dialog.dispose();
		    }
		});

		JButton cancelButton= new JButton("CANCEL");
		cancelButton.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent actionEvent) {
		    	// The dialog is marked cancelled before it closes, so getlevels sees the flag once
		    	// the constructor returns.
		    	dialog.cancelled(); 
		    	
		    	dialog.setVisible(false);
		    	dialog.dispose();
		    }
		});
		JPanel lowerPanel = new JPanel();
		lowerPanel.add(okButton);
		lowerPanel.add(cancelButton);
		contentPane.add(lowerPanel, BorderLayout.SOUTH);
		this.getContentPane().add(contentPane);
		this.pack();
		  
		// A null argument centres the dialog on the screen; the pack before it gives the size that
		// the centring uses.
		this.setLocationRelativeTo(null);
		this.pack();

		// Because the dialog is modal, this call returns only after OK or CANCEL has hidden it.
		dialog.setVisible(true);
		  
		

	}

	private void jbInit(String message) {

		// Insets of 20 pixels on the top, left and right, and 10 at the bottom.
		contentPane.setBorder(BorderFactory.createEmptyBorder(20, 20, 10, 20));

		/* Create a label for the shuttle and add it to the content pane */
		JLabel label = new JLabel(message);

		contentPane.add(label, BorderLayout.NORTH);

		/* Create the Shuttle and add it to the content pane */

		m_shuttle = new Shuttle();

		contentPane.add(m_shuttle, BorderLayout.CENTER);
	}

	/**
	 * Gets the shuttle.
	 * 
	 * @return the shuttle.
	 */
	
	private Shuttle getShuttle() {
		return m_shuttle;
	}


	private void setMode(int mode) {
		m_shuttle.setMode(mode);
	}

	private ItemPicker getFromPicker() {
		return m_shuttle.getFromPicker();
	}
	private void setFromPicker(ItemPicker picker) {
		m_shuttle.setFromPicker(picker);
	}

	private void setFromPicker(String[] items) {
		m_shuttle.setFromPicker(new ListPicker(
				new JList(items)));
	}

	private ItemPicker getToPicker() {
		return m_shuttle.getToPicker();
	}

	private void setToPicker(ItemPicker picker) {
		m_shuttle.setToPicker(picker);
	}

	/**
	 * A null or empty array leaves the list empty instead of reaching setListData. The wrapper
	 * type depends on m_isToReorderable, so that flag has to be set first.
	 */
	private void setToPicker(String[] items) {
		JList list = new JList();
		if (items != null && items.length != 0)
			list.setListData(items);
		ItemPicker picker;
		if (isToReorderable()) {
			picker = new ReorderableListPicker(list);
		} else {
			picker = new ListPicker(list);
		}
		m_shuttle.setToPicker(picker);
	}

	private void isToReorderable(boolean isIt) {
		m_isToReorderable = isIt;
	}

	private boolean isToReorderable() {
		return m_isToReorderable;
	}

	

	/**
	 * Looks up the panel the shuttle holds under the header key, and creates and adds one if none
	 * exists, so repeated calls for a key reuse it. Header labels get a 5-pixel bottom gap and are
	 * linked to the matching picker's component. Footer keys get a plain label. The label takes
	 * the WEST slot, which leaves EAST for addComponent.
	 */
	private void setLabel(String name, String header) {
		JPanel panel = (JPanel) m_shuttle.getComponent(header);
		if (panel == null) {
			panel = new JPanel(new BorderLayout());
			m_shuttle.add(panel, header);
		}
		JLabel label = new JLabel(name);
		if (TO_HEADER.equals(header)) {
			label.setLabelFor(this.getShuttle().getToPicker().getComponent());
			label.setBorder(new EmptyBorder(0, 0, 5, 0));
		} else if (FROM_HEADER.equals(header)) {
			label.setLabelFor(this.getShuttle().getFromPicker().getComponent());
			label.setBorder(new EmptyBorder(0, 0, 5, 0));
		}
		panel.add(label, BorderLayout.WEST);
	}

	/**
	 * Uses the same per-key panel as setLabel and places the component in its EAST slot.
	 */
	private void addComponent(Component comp, String header) {
		JPanel panel = (JPanel) m_shuttle.getComponent(header);
		if (panel == null) {
			panel = new JPanel(new BorderLayout());
			m_shuttle.add(panel, header);
		}
		panel.add(comp, BorderLayout.EAST);
	}

	private void setButtonsShown(int flags) {
		m_shuttle.setButtonsShown(flags);
	}

	
	/**
	 * Shows the shuttle dialog for the items of a Tcl list and returns the chosen items.
	 * 
	 * @param title the dialog title
	 * @param message the text shown above the shuttle
	 * @param titleFrom the header of the source list
	 * @param titleTo the header of the target list
	 * @param source the Tcl list of items to choose from
	 * @return the chosen items as a Tcl list string
	 */
	
   public static String getSelection(String title, String message, String titleFrom, String titleTo, TclObject source) { 
	   // Starts as an empty Tcl list. A cancelled dialog therefore yields an empty list string,
	   // and an exception yields whatever was appended before it.
	   TclObject result= TclList.newInstance();
	   try {
		   Interp interp= new Interp();

		   // 'source' is a Tcl list
		   String[] stringSource= new String[TclList.getLength(interp, source)];

		   TclObject elements[]= TclList.getElements(interp, source);
		   // Each element's string form becomes one item, and the Tcl list order is kept.
		   for (int i= 0; i < elements.length; i++)
			   stringSource[i]= elements[i].toString();


		   // process the list of strings
		   String[] levels= ShuttleObjects.getselection(title, message, titleFrom, titleTo, stringSource);

		   // build the tcl object with result; a cancelled dialog gives no levels

		   if (levels != null)
			   for (int i= 0; i < levels.length; i++)
				   TclList.append(interp, result, TclString.newInstance(levels[i]));

		   interp.setResult(result);
	   }catch(Exception e){
		   e.printStackTrace();
	   }

	   return result.toString();

   } 
   
   public static String[] getselection(String title, String message, String titleFrom, String titleTo, String[] source) { 
	   return ShuttleObjects.getlevels(title, message, titleFrom, titleTo, source);
   }


	/**
	 * Starts with an empty target list and reordering turned on. Returns the target items in their
	 * final order, or null when CANCEL was pressed.
	 */
	public static String[] getlevels(String title, String message, String titleFrom, String titleTo, String[] source) {

		String[] target= new String[0];

		boolean isToEditable= true;

		// A frame used only as the dialog's owner; it is disposed once the modal dialog has
		// closed.
		JFrame mainFrame= new JFrame(title);

		ShuttleObjects dialog= new ShuttleObjects(title, message, source, target, isToEditable, titleFrom, titleTo, mainFrame);
		mainFrame.dispose();
		
		if(dialog.getCancelled())
			return null;
		
		// The cast holds because isToEditable is true, so setToPicker built a
		// ReorderableListPicker.
		ReorderableListPicker rPicker= (ReorderableListPicker) dialog.getShuttle().getToPicker();

		ListModel lm= rPicker.getList().getModel();

		String[] targets= new String[lm.getSize()];
		for(int i= 0; i < lm.getSize(); i++)
			targets[i]= (String) lm.getElementAt(i);

		return targets;        
	}

	public static void main(final String[] args) {
		ShuttleObjects.run();
	}

	/**
	 * Demo entry that shows the dialog with a fixed column list and ignores the result.
	 */
	private static void run() {
		final String[] source= new String[] {"PRODUCT_ID", "PRODUCT_NAME", "PRODUCT_COLOR", "PRODUCT_DESC",
				"PRODUCT_LONG_DESC", "CATEGORY_ID", "CATEGORY_NAME",
				"CATEGORY_DESCRIPTION", "SUBCATEGORY_ID", "SUBCATEGORY_NAME",
				"SUBCATEGORY_DESCRIPTION"};

		ShuttleObjects.getlevels("Select dimension levels", "Select columns to identify levels:", "Columns:", "Levels", source);
	}

}
