package gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener that queries the initialization state of the main frame on
 * each click.
 */
class ClickAdapter extends MouseAdapter {

	/**
	 * The splash window whose main frame is queried.
	 */
	final SplashWindow2 splash;

	/**
	 * This second reference is stored but never read here.
	 */
	SplashWindow2 other;

	/**
	 * Create a new ClickAdapter.
	 * 
	 * @param sw
	 *            the splash window whose main frame is queried
	 * @param window
	 *            a second splash window reference
	 */
	public ClickAdapter(SplashWindow2 sw, SplashWindow2 window) {
		splash = sw;
		other = window;
	}

	/**
	 * Each click only queries whether the main frame has finished its constructor; the result is
	 * discarded.
	 */
	public final void mouseClicked(MouseEvent e) {
		// the result is not used
		splash.master.isInitialized();
	}
}
