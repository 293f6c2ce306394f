package gui;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.notation.StringTable;

/**
 * Listens for changes of slider value in SettingsDialog2.
 * 
 * @see SettingsDialog2
 */
class SliderChangeListener implements ChangeListener {
    final SettingsDialog2 dialog;

    /** Record reference to the dialog. */
    public SliderChangeListener(SettingsDialog2 dialog) {
        this.dialog = dialog;
    }

    /**
     * Extract value from slider, store it in BoardPanel
     * and change label text accordingly.
     */
    public final void stateChanged(ChangeEvent event) {
        JSlider slider = (JSlider) event.getSource();
        // Acts only once dragging ends, so the size is stored once per release rather than on
        // every step.
        if (!slider.getValueIsAdjusting()) {
            // Slider values 1..30 map to cell sizes 16..132 in steps of 4; for example, value 5
            // gives 12 + 4*5 = 32.
            dialog.boardPanel.setCellSize(12 + 4 * slider.getValue());
            dialog.valueLabel.setText(StringTable.text165 + Integer.toString(dialog.boardPanel.getValue()));
            dialog.repaint();
        } // if
    } // stateChanged
} // class SliderChangeListener
