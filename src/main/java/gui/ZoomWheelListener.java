package gui;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
* Capture the mouse scroller wheel information
* to provide zooming in and out of the game board
*/
public class ZoomWheelListener implements MouseWheelListener {
	Board board;
	
	public ZoomWheelListener (Board b) {
		//initialize the board reference
		board = b;
	}
	
	/**
	* Provide the wheel zoom in/out support
	* @param evt the current scroll wheel event
	*/
	public final void mouseWheelMoved (MouseWheelEvent evt) {
		// Only a rotation of exactly 1 zooms in; any other value, including larger steps, zooms
		// out.
		if (evt.getWheelRotation() == 1)
			//zoom in
			board.zoomIn();
		else
			//zoom out
			board.zoomOut();
	}
}
