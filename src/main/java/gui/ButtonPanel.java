/*
 * Lays out eight buttons in a two by four grid and sends each click, by comparing the event source
 * with the stored buttons, to a GameFrame action: previous, next, jump to an entry, remove, change
 * score, solve, report state or close. The score and jump buttons first ask for a number in an
 * input dialog and check it before calling the frame. The report button's text is set by
 * setProgress, which GameFrame calls on every entry change to show the 1-based entry number and
 * the entry count.
 */
package gui;

import app.text.Messages;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import app.notation.StringTable;

class ButtonPanel extends JPanel implements ActionListener {
  JButton nextButton;
  JButton previousButton;
  JButton removeButton;
  JButton scoreButton;
  JButton solveButton;
  JButton levelButton;
  JButton reportButton;
  JButton exitButton;
  GameFrame frame;
  /**
   * Receives the frame's solver field, which is still null when GameFrame builds this panel; the
   * solve button puts its own thread here.
   */
  Thread solver;

  public ButtonPanel(GameFrame f, Thread t, Master master) {
    frame = f;
    solver = t;
    setLayout(new GridLayout(2, 4));
    Image arrow = master.loadImage(Messages.get(1517));
    previousButton = new JButton(new ImageIcon(arrow));
    previousButton.setToolTipText(StringTable.text91);
    previousButton.addActionListener(this); // load previous level
    add(previousButton);
    reportButton = new JButton(""); // display level number
    reportButton.addActionListener(this);
    reportButton.setToolTipText(StringTable.text92);
    reportButton.setFont(reportButton.getFont().deriveFont((float) 13.0));
    add(reportButton);
    arrow = master.loadImage(Messages.get(1528));
    nextButton = new JButton(new ImageIcon(arrow));
    nextButton.addActionListener(this); // load next level
    nextButton.setToolTipText(StringTable.text93);
    add(nextButton);
    arrow = master.loadImage(Messages.get(1539));
    levelButton = new JButton(new ImageIcon(arrow));
    levelButton.addActionListener(this); // load given level
    levelButton.setToolTipText(StringTable.text94);
    add(levelButton);
    removeButton = new JButton(StringTable.text95);
    removeButton.addActionListener(this); // delete level
    removeButton.setFont(reportButton.getFont().deriveFont((float) 10.0));
    removeButton.setToolTipText(StringTable.text96);
    add(removeButton);
    scoreButton = new JButton(StringTable.text97);
    scoreButton.setFont(reportButton.getFont().deriveFont((float) 10.0));
    scoreButton.addActionListener(this); // change score
    scoreButton.setToolTipText(StringTable.text98);
    add(scoreButton);
    solveButton = new JButton(StringTable.text99);
    solveButton.setFont(reportButton.getFont().deriveFont((float) 10.0));
    solveButton.addActionListener(this); // solve level
    solveButton.setToolTipText(StringTable.text100);
    add(solveButton);
    exitButton = new JButton(Messages.get(1548));
    exitButton.setFont(reportButton.getFont().deriveFont((float) 10.0));
    exitButton.addActionListener(this);
    add(exitButton);
  }

  /**
   * index is 0-based and shown 1-based, e.g. index 4 of 10 entries shows 5 and 10 joined by a
   * separator text.
   */
  final void setProgress(int count, int index) {
    reportButton.setText(new StringBuffer(String.valueOf(index + 1)).append(
        Messages.get(1029)).append(count)
        .toString());
    repaint();
  }

  public final void actionPerformed(ActionEvent e) {
    JButton button = (JButton) e.getSource();
    if (button == previousButton)
      frame.previousLevel();
    else
      if (button == nextButton)
        frame.nextLevel();
      else
        if (button == removeButton)
          frame.removeLevel();
        else
          if (button == solveButton) {
            // Each click starts a new DelayedCallback thread for the frame; an earlier one is not
            // stopped here.
            solver = new Thread(new DelayedCallback(frame));
            solver.start();
          } else
            if (button == reportButton)
              frame.reportState();
            else
              if (button == exitButton)
                frame.dispose();
              else
                if (button == scoreButton) {
                  // A cancelled dialog returns null and changes nothing; input that is not an
                  // integer, or lies outside -900 to 900, shows the same error and returns.
                  String raw = JOptionPane.showInputDialog(Messages
                      .get(1553));
                  if (raw == null) return;
                  // -999 is the value GameFrame.setScore ignores; the parse overwrites it before
                  // setScore is reached.
                  int score = -999;
                  try {
                    score = Integer.parseInt(raw);
                  } catch (NumberFormatException ex) {
                    JOptionPane.showMessageDialog(this,
                        Messages.get(1587),
                        StringTable.text102,
                        JOptionPane.ERROR_MESSAGE);
                    return;
                  }
                  if (score > 900 || score < -900) {
                    JOptionPane.showMessageDialog(this,
                        Messages.get(1587),
                        StringTable.text102,
                        JOptionPane.ERROR_MESSAGE);
                    return;
                  }
                  frame.setScore(score);
                } else
                  if (button == levelButton) {
                    String raw = JOptionPane.showInputDialog(Messages
                        .get(1601));
                    if (raw == null) return;
                    int number = 1;
                    try {
                      // Input is 1-based, e.g. 1 becomes entry 0; goToLevel rejects results below
                      // 0 or past the last entry.
                      number = Integer.parseInt(raw) - 1;
                    } catch (NumberFormatException ex) {
                      JOptionPane.showMessageDialog(this,
                          Messages.get(1587),
                          StringTable.text102,
                          JOptionPane.ERROR_MESSAGE);
                      return;
                    }
                    frame.goToLevel(number);
                  }
  }
}
