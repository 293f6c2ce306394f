package gui;

/**
 * Calls GameFrame.animateBoard() after a short delay.
 */
public class DelayedCallback implements Runnable {
    GameFrame frame;

    public DelayedCallback(GameFrame frame) {
        this.frame = frame;
    } // DelayedCallback

    /**
     * Waits 100 ms, then calls animateBoard() unless interrupted meanwhile.
     * 
     * @see GameFrame#animateBoard()
     */
    public final void run() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // An interrupt cancels the pending animation.
            return;
        }
        // This runs on the calling thread, not on the event dispatch thread.
        frame.animateBoard();
    } // method run
} // class DelayedCallback
