package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adapts between ActionListener interface and ItemListFrame
 * methods. Forwards the action to importItems().
 */
final class ActionForwarderTwo implements ActionListener {
    final ItemListFrame owner;

    ActionForwarderTwo(ItemListFrame owner) {
        this.owner = owner;
    }

    /**
     * Forward the action event to itemListFrame.
     */
    public final void actionPerformed(ActionEvent e) {
        // The event itself is ignored; every action triggers an import.
        owner.importItems();
    }

}
