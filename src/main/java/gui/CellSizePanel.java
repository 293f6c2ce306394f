/*
 * Builds a value label and a step button and stores both in the owning SettingsDialog2, so the
 * dialog must already have its boardPanel. Each click advances boardPanel's value and updates the
 * label and the slider to match.
 */
package gui;

import app.text.Messages;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.notation.StringTable;

class CellSizePanel extends JPanel implements ActionListener {
  final SettingsDialog2 dialog;

  public CellSizePanel(SettingsDialog2 parent, Color back) {
    dialog = parent;
    setBackground(back);
    setLayout(new GridLayout(0, 2));
    dialog.valueLabel = new JLabel(new StringBuffer(
        StringTable.text165).append(
        Integer.toString(dialog.boardPanel.getValue())).toString());
    dialog.valueLabel.setBackground(back);
    add(dialog.valueLabel);
    dialog.button = new JButton(Messages.get(3191));
    dialog.button.addActionListener(this);
    dialog.button.setBackground(back);
    add(dialog.button);
  }

  public final void actionPerformed(ActionEvent e) {
    if (e.getSource() == dialog.button) {
      dialog.boardPanel.nextValue();
      // The slider position is (value - 12) / 4, e.g. 20 gives 2.
      dialog.slider.setValue((dialog.boardPanel.getValue() - 12) / 4);
      dialog.valueLabel.setText(new StringBuffer(
          StringTable.text165).append(
          Integer.toString(dialog.boardPanel.getValue())).toString());
      repaint();
    }
  }
}
