package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adapts between ActionListener interface and ItemListFrame
 * methods. Forwards the action to showSelected().
 */
final class ShowSelectedForwarder implements ActionListener {
    /**
     * The frame every action is sent to; it is set once, so the listener always reaches the same
     * ItemListFrame.
     */
    final ItemListFrame owner;

    ShowSelectedForwarder(ItemListFrame owner) {
        this.owner = owner;
    } // ShowSelectedForwarder

    /**
     * Forward the action event to itemListFrame.
     */
    public final void actionPerformed(ActionEvent e) {
        // The event itself is ignored; every action maps to the same call.
        owner.showSelected();
    } // actionPerformed
} // class ShowSelectedForwarder
