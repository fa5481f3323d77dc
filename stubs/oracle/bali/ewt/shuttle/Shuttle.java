/*
 * Stand-in for Shuttle of the shuttle library (oracle.bali.ewt.shuttle), an outside UI library
 * that no registry serves. Only what ShuttleObjects calls.
 */
package oracle.bali.ewt.shuttle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * A from picker and a to picker with buttons between them that move items across: Move and Move
 * All to the to picker, Remove and Remove All back. Headers and footers are added by name above
 * and below the two pickers.
 */
public class Shuttle extends JPanel {

	/* setMode(): 0 moves the items, 1 copies them and leaves the from picker as it is */
	private static final int COPY_MODE = 1;

	/* names for add() and getComponent(); an even index is the from side */
	private static final String[] NAMES = {"FromHeader", "ToHeader", "FromFooter", "ToFooter"};

	/* in the order of the bit flags of setButtonsShown(): 1, 2, 4, 8 */
	private JButton[] m_buttons = {new JButton("Move"), new JButton("Move All"),
			new JButton("Remove"), new JButton("Remove All")};

	private JPanel m_fromPanel = new JPanel(new BorderLayout());
	private JPanel m_toPanel = new JPanel(new BorderLayout());
	private ItemPicker m_fromPicker;
	private ItemPicker m_toPicker;
	private int m_mode = 0;

	public Shuttle() {
		super(new GridBagLayout());
		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
		for (int i = 0; i < m_buttons.length; i++) {
			final boolean toTarget = i < 2;
			final boolean all = i % 2 == 1;
			m_buttons[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					if (toTarget)
						transfer(m_fromPicker, m_toPicker, all);
					else
						transfer(m_toPicker, m_fromPicker, all);
				}
			});
			buttons.add(m_buttons[i]);
		}
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		super.add(m_fromPanel, c);
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0;
		super.add(buttons, c);
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		super.add(m_toPanel, c);
	}

	public void setMode(int mode) {
		m_mode = mode;
	}

	/**
	 * @param flags 1 Move, 2 Move All, 4 Remove, 8 Remove All, combined with OR
	 */
	public void setButtonsShown(int flags) {
		for (int i = 0; i < m_buttons.length; i++)
			m_buttons[i].setVisible((flags & (1 << i)) != 0);
	}

	public ItemPicker getFromPicker() {
		return m_fromPicker;
	}

	public void setFromPicker(ItemPicker picker) {
		m_fromPicker = picker;
		m_fromPanel.add(picker.getComponent(), BorderLayout.CENTER);
	}

	public ItemPicker getToPicker() {
		return m_toPicker;
	}

	public void setToPicker(ItemPicker picker) {
		m_toPicker = picker;
		m_toPanel.add(picker.getComponent(), BorderLayout.CENTER);
	}

	/**
	 * Adds a header above or a footer below a picker when name is one of "FromHeader", "ToHeader",
	 * "FromFooter" and "ToFooter"; other constraints go to the panel itself.
	 */
	public void add(Component comp, Object name) {
		int i = Arrays.asList(NAMES).indexOf(name);
		if (i == -1)
			super.add(comp, name);
		else
			(i % 2 == 0 ? m_fromPanel : m_toPanel).add(comp, i < 2 ? BorderLayout.NORTH : BorderLayout.SOUTH);
	}

	/**
	 * @return what was added under the name, or null
	 */
	public Component getComponent(String name) {
		int i = Arrays.asList(NAMES).indexOf(name);
		if (i == -1)
			return null;
		JPanel panel = i % 2 == 0 ? m_fromPanel : m_toPanel;
		return ((BorderLayout) panel.getLayout()).getLayoutComponent(i < 2 ? BorderLayout.NORTH : BorderLayout.SOUTH);
	}

	/**
	 * Moves the selected items, or all of them, from one picker to the other. In copy mode the
	 * from picker keeps its items: Move only adds to the to picker, Remove only takes away from it.
	 */
	private void transfer(ItemPicker fromPicker, ItemPicker toPicker, boolean all) {
		JList from = ((ListPicker) fromPicker).getList();
		DefaultListModel fromModel = (DefaultListModel) from.getModel();
		DefaultListModel toModel = (DefaultListModel) ((ListPicker) toPicker).getList().getModel();
		if (all)
			from.setSelectionInterval(0, fromModel.getSize() - 1);
		boolean copying = m_mode == COPY_MODE;
		int[] selected = from.getSelectedIndices();
		for (int i = 0; i < selected.length; i++)
			if (!copying || toPicker == m_toPicker)
				toModel.addElement(fromModel.get(selected[i]));
		for (int i = selected.length - 1; i >= 0; i--)
			if (!copying || fromPicker == m_toPicker)
				fromModel.remove(selected[i]);
	}
}
