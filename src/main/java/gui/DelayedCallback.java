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
     * Waits 100 ms, then calls animateBoard().
     * 
     * @see GameFrame#animateBoard()
     */
    public final void run() {
        try {
            // An interrupt only cuts the wait short; the animation still runs.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }
        // This runs on the calling thread, not on the event dispatch thread.
        frame.animateBoard();
    } // method run
} // class DelayedCallback
