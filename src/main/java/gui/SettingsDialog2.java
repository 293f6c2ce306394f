package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSlider;

import app.notation.StringTable;

/**
 * Dialog with a slider that sets the size used by the board panel.
 * The slider snaps to its ticks only.
 */
public class SettingsDialog2 extends JDialog {
    JSlider slider;
    JLabel valueLabel;
    JButton button;
    Master master;
    BoardPanel boardPanel;
    

    /**
     * Constructs dialog with the cell size panel and the slider,
     * laid out in a two-row GridLayout.
     */
    public SettingsDialog2(Master master, Color color) {
        super(master, StringTable.text165, false);
        this.master = master;
        // The dialog changes the board panel held by the session directly, not a copy.
        boardPanel = master.session.getView();
        getContentPane().setLayout(new GridLayout(2,0));

        getContentPane().add(new CellSizePanel(this, color));
        
        // Slider-setting
        slider = new JSlider(1, 30, 1); 
        slider.setMinorTickSpacing(1);
        slider.setPaintTicks(true);
        slider.setSnapToTicks(true);
        slider.setBackground(color);
        SliderChangeListener listener = new SliderChangeListener(this);
        // The listener is added before setValue, so the initial value also writes the cell size
        // and the label.
        slider.addChangeListener(listener);
        // The inverse of that mapping: height 32 gives (32-12)/4 = 5. Heights under 16 fall below
        // the minimum and are clamped to 1.
        slider.setValue((boardPanel.getImageHeight()-12)/4);
        getContentPane().add(slider);

        setLocation(300, 300);
        // The dialog is shown before it is sized and packed, so it may briefly appear at its
        // default size.
        setVisible(true);
        this.setSize(new Dimension(205,100));
        // pack overrides the explicit size set just above.
        this.pack();
        repaint();
    }
}
