package gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listens for window closing and hides the TextFileViewer
 * instead of disposing it.
 * 
 * @see TextFileViewer
 */
final class HideOnCloseAdapter extends WindowAdapter {
    final TextFileViewer viewer;

    HideOnCloseAdapter(TextFileViewer viewer) {
        this.viewer = viewer;
    } // HideOnCloseAdapter

    /**
     * Instead of disposing it, hides the viewer.
     */
    public final void windowClosing(WindowEvent event) {
        // The window stays alive after closing, so it can be reopened without reading the file
        // again.
        viewer.setVisible(false);
    } // windowClosing
} // class HideOnCloseAdapter
