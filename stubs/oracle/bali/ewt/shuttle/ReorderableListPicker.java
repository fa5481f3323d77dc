/*
 * Stand-in for ReorderableListPicker of the shuttle library (oracle.bali.ewt.shuttle), an outside
 * UI library that no registry serves. Only what ShuttleObjects calls.
 */
package oracle.bali.ewt.shuttle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * A ListPicker with Up and Down buttons that move the selected item one place.
 */
public class ReorderableListPicker extends ListPicker {

	private JPanel m_panel = new JPanel(new BorderLayout(5, 0));

	public ReorderableListPicker(JList list) {
		super(list);
		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
		buttons.add(createButton("Up", -1));
		buttons.add(createButton("Down", 1));
		m_panel.add(super.getComponent(), BorderLayout.CENTER);
		JPanel east = new JPanel(new BorderLayout());
		east.add(buttons, BorderLayout.NORTH);
		m_panel.add(east, BorderLayout.EAST);
	}

	public Component getComponent() {
		return m_panel;
	}

	private JButton createButton(String text, final int step) {
		JButton button = new JButton(text);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				move(step);
			}
		});
		return button;
	}

	private void move(int step) {
		JList list = getList();
		DefaultListModel model = (DefaultListModel) list.getModel();
		int from = list.getSelectedIndex();
		int to = from + step;
		if (from == -1 || to < 0 || to >= model.getSize())
			return;
		model.add(to, model.remove(from));
		list.setSelectedIndex(to);
	}
}
