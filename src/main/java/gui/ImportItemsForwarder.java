package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adapts between ActionListener interface and ItemListFrame
 * methods. Forwards the action to importItems().
 */
final class ImportItemsForwarder implements ActionListener {
    /**
     * CollectionTest.press finds a button by the class of its first action listener, so this
     * forwarder must be added first.
     */
    final ItemListFrame owner;

    ImportItemsForwarder(ItemListFrame owner) {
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
