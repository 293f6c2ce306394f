package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards each action to an item list frame.
 */
final class ActionRelay implements ActionListener {

	/**
	 * The frame that receives the actions
	 */
	final ItemListFrame frame;

	/**
	 * Create a new ActionRelay.
	 * 
	 * @param frameListFrame
	 *            the frame that receives the actions
	 */
	ActionRelay(ItemListFrame frameListFrame) {
		frame = frameListFrame;
	}

	/**
	 * Every action, whatever its source or command, moves the frame's selection down.
	 */
	public final void actionPerformed(ActionEvent evt) {
		frame.moveDown();
	}
}
