/*
 * Stand-in for ItemPicker of the shuttle library (oracle.bali.ewt.shuttle), an outside UI library
 * that no registry serves. Only what ShuttleObjects calls.
 */
package oracle.bali.ewt.shuttle;

import java.awt.Component;

/**
 * One side of a Shuttle: the items the user picks from.
 */
public interface ItemPicker {

	/**
	 * @return the Swing component that shows the items.
	 */
	Component getComponent();
}
