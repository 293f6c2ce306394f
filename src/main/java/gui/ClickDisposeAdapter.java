package gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Dispose window upon mouse click.
 */
class ClickDisposeAdapter extends MouseAdapter {
    /**
     * Only this reference is used; the source is recorded but never read here.
     */
    SplashWindow target;
    final SplashWindow source;

    /**
     * Records references to source and target windows.
     */
    public ClickDisposeAdapter(SplashWindow source, SplashWindow target) {
        this.source = source;
        this.target = target;
    } // ClickDisposeAdapter

    /**
     * When clicked, dispose of the target window.
     */
    public final void mouseClicked(MouseEvent e) {
        // Disposes the target rather than the clicked source; SplashWindow passes itself as both.
        target.dispose();
    } // mouseClicked
} // class ClickDisposeAdapter
