/*
 * Modal dialog showing a level name for initLevel 1 to 3 (any other value uses a fourth text), a
 * snapping slider from 1 to 4 handled by LevelSliderListener, and a ButtonPanel2; the constructor
 * opens the dialog itself.
 */
package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import app.notation.StringTable;

public class LevelDialog extends JDialog {
  JSlider slider;
  JPanel panel;
  JLabel levelLabel;
  String levelName;
  Master master;

  public LevelDialog(Master m, Color back, int initLevel) {
    super(m, StringTable.text118, true); // modal
    master = m;
    Color backGround = Color.white;
    getContentPane().setLayout(new GridLayout(3, 1));
    if (initLevel == 1)
      levelName = StringTable.text120;
    else if (initLevel == 2)
      levelName = StringTable.text121;
    else if (initLevel == 3)
      levelName = StringTable.text122;
    else levelName = StringTable.text59;
    levelLabel = new JLabel(levelName);
    panel = new JPanel();
    panel.add(levelLabel);
    panel.setBackground(backGround);
    getContentPane().add(panel);
    // slider with the four levels 1 to 4
    slider = new JSlider(1, 4, 1);
    slider.setMinorTickSpacing(1);
    slider.setPaintTicks(true);
    slider.setSnapToTicks(true);
    slider.setBackground(backGround);
    slider.setPreferredSize(new Dimension(272, 30));
    slider.addChangeListener(new LevelSliderListener(this));
    // Set after the listener is attached, so the listener is notified whenever initLevel differs
    // from the slider's start value of 1.
    slider.setValue(initLevel);
    getContentPane().add(slider);
    getContentPane().add(new ButtonPanel2(this, this, backGround));
    setBackground(backGround);
    pack();
    setLocation(300, 300);
    // The dialog is modal, so setVisible blocks; the size is set before it.
    setSize(new Dimension(280, 90));
    setVisible(true);
    repaint();
  }
}
