/*
 * Stand-in for ListPicker of the shuttle library (oracle.bali.ewt.shuttle), an outside UI library
 * that no registry serves. Only what ShuttleObjects calls.
 */
package oracle.bali.ewt.shuttle;

import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * A picker over a JList. The list's items are copied into a DefaultListModel, so that a Shuttle
 * can move them in and out.
 */
public class ListPicker implements ItemPicker {

	private JList m_list;
	private JScrollPane m_scrollPane;

	public ListPicker(JList list) {
		m_list = list;
		DefaultListModel model = new DefaultListModel();
		for (int i = 0; i < list.getModel().getSize(); i++)
			model.addElement(list.getModel().getElementAt(i));
		list.setModel(model);
		m_scrollPane = new JScrollPane(list);
	}

	public Component getComponent() {
		return m_scrollPane;
	}

	/**
	 * @return the JList, whose model holds the items in the order shown.
	 */
	public JList getList() {
		return m_list;
	}
}
