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
		// A positive rotation zooms in, a negative one zooms out, and 0 does nothing.
		if (evt.getWheelRotation() > 0)
			//zoom in
			board.zoomIn();
		else if (evt.getWheelRotation() < 0)
			//zoom out
			board.zoomOut();
	}
}
