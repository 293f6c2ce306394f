package gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Purpose: A final class that invokes the Master.quit method
 * when the window is closing.
 */
final class WindowCloser extends WindowAdapter {
	
	/* A reference to the Master object  */
	final Master master;
	
	WindowCloser (Master mast) {
		
		master = mast;
	}
	
	/* The default windowClosing call overridden to provide
	 * a suitable course of action for this window
	 */
	public final void windowClosing (WindowEvent event) {
		
		// Quitting is left to Master on window close.
		master.quit();
	}
}
