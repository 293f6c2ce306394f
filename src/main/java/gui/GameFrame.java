/*
 * Shows a list of saved positions, read by CubeFiles.expandStates from the named file, one at a
 * time on a BoardPanel2, with a ButtonPanel and an info label. current indexes the shown entry.
 * Every move through the list goes through showEntry, which updates the board, the progress text
 * and the label and starts a DelayedCallback thread kept in solver; previousLevel and nextLevel
 * interrupt that thread before stepping. Removing an entry or changing its score writes the whole
 * list back to the same file.
 */
package gui;

import app.text.Messages;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import app.ai.Cursor;
import app.ai.Side;
import app.notation.StringTable;
import app.notation.CubeFiles;
import app.notation.Logger;
import app.notation.NotationFormatter;

public class GameFrame extends JFrame {
  int current;
  int start = 1;
  Master master;
  String fileName;
  Vector entries;
  BoardPanel2 board;
  ButtonPanel buttons;
  JLabel infoLabel;
  Thread solver;

  public GameFrame(Master master, String name, int boardLen) {
    super(new StringBuffer(String.valueOf(StringTable.text104))
        .append(name).toString());
    this.master = master;
    fileName = name;
    board = new BoardPanel2(master, this, boardLen);
    getContentPane().add(board);
    buttons = new ButtonPanel(this, solver, master);
    getContentPane().add(buttons, Messages.get(1436));
    infoLabel = new JLabel("");
    infoLabel.setPreferredSize(new Dimension(330, 30));
    infoLabel.setFont(infoLabel.getFont().deriveFont((float) 14.0));
    infoLabel.setToolTipText(StringTable.text135);
    getContentPane().add(infoLabel, Messages.get(1442));
    setLocation(200, 60);
    setSize(330, 445);
    setIconImage(master
        .loadImage(Messages.get(1448)));
    entries = CubeFiles.expandStates(fileName);
    Logger.printNumberAt(entries.size(), Logger.levelHigh);
    // With no entries an error is shown, and the frame is never filled or made visible.
    if (entries.size() == 0) {
      JOptionPane.showMessageDialog(this, StringTable.text105,
          StringTable.text102,
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    showEntry(0);
    setVisible(true);
  }

  /**
   * Turns the current entry into a cell array (+1 positive, -1 negative, with negative winning if
   * both are set), a six-slot move row and a turn sign, and passes them to master.applyCells.
   */
  final void reportState() {
    Cursor c = (Cursor) entries.elementAt(current);
    int[] cells = new int[25];
    int[] moveRow = new int[6];
    int posCount = 0;
    int negCount = 0;
    int turn = 1;
    for (int k = 1; k < 25; k++) {
      if (c.table.posBits[k]) {
        posCount++;
        cells[k] = 1;
      }
      if (c.table.negBits[k]) {
        negCount++;
        cells[k] = -1;
      }
    }
    if (c.table.posBits[0])
      turn = 1;
    else {
      // When bit 0 is unset, one positive stone is left out of the pieces-to-place count, then added
      // back before the three-stone check.
      posCount--;
      turn = -1;
    }
    if (!c.table.negBits[0]) {
      // With 6 stones on the larger side, both sides have 3 pieces left to place.
      int h = 9 - maxOf(posCount, negCount);
      moveRow[2] = h;
      moveRow[1] = h;
      // e.g. 6 positive and 6 negative stones with negative to move give slot 1 = 2 and slot 2 =
      // 3.
      if (turn == -1) moveRow[1]--;
    } else {
      // When negBits[0] is set, no counts are filled in; only slot 5 is raised.
      moveRow[5] = 1;
    }
    // Slot 4 is raised when negative has exactly three stones on the board.
    if (negCount == 3) {
      moveRow[4] = 1;
    }
    if (!c.table.posBits[0]) {
      posCount++;
    }
    if (posCount == 3) {
      moveRow[3] = 1;
    }
    master.applyCells(cells, moveRow, turn);
  }

  /**
   * Sets current, then starts a new solver thread each time without stopping the previous one;
   * callers that step through the list interrupt solver first.
   */
  private final void showEntry(int level) {
    current = level;
    Cursor cursor = (Cursor) entries.elementAt(level);
    buttons.setProgress(entries.size(), level);
    board.setState(cursor.table, cursor.from, cursor.to, cursor.cost,
        cursor.weight);
    updateLabel(cursor.weight, cursor.table.sign(),
        cursor.result, cursor.table.isFree(),
        NotationFormatter.format(cursor.from, cursor.to, cursor.cost),
        describe(cursor.table));
    Logger.printLineAt(CubeFiles.encodeState(cursor), Logger.levelMid);
    solver = new Thread(new DelayedCallback(this));
    solver.start();
  }

  final void previousLevel() {
    solver.interrupt();
    if (current > 0) {
      current--;
      showEntry(current);
    }
  }

  final void nextLevel() {
    solver.interrupt();
    if (current < entries.size() - 1) {
      current++;
      showEntry(current);
    }
  }

  final void removeLevel() {
    entries.removeElementAt(current);
    saveEntries();
    if (entries.size() == 0) {
      dispose();
    }
    // After removing the last entry, current equals the new size and steps back, e.g. removing
    // entry 4 of 5 shows entry 3; otherwise the entry that moved into current is shown.
    if (current == entries.size()) {
      previousLevel();
    } else {
      showEntry(current);
    }
  }

  private final void updateLabel(int result, int topColor, int chain,
      boolean canMove, String move, String strength) {
    String s = "";
    if (topColor == 1)
      s += StringTable.text106;
    else
      s += StringTable.text108;
    if (move != "") s += (Messages.get(1459)) + strength + move
        + (Messages.get(1462));
    s += StringTable.text97;
    // Positive results get an extra prefix text before the number.
    if (result > 0) s += (Messages.get(1027));
    s += (result) + (Messages.get(1466)) + chain
        + (Messages.get(1470));
    infoLabel.setText(s);
  }

  private final String describe(Side state) {
    if (state.negBits[0]) return "";
    String diff = "";
    int posCount = 0, negCount = 0;
    for (int k = 1; k < 25; k++) {
      if (state.posBits[k]) posCount++;
      if (state.negBits[k]) negCount++;
    }
    if (!state.posBits[0]) {
      diff = (Messages.get(1472));
      posCount--;
    }
    // e.g. 4 positive and 5 negative stones with posBits[0] set give 6; an unset bit 0 also drops
    // one positive stone and appends an extra text.
    int turns = 1 + maxOf(posCount, negCount);
    return turns + (Messages.get(1477)) + diff;
  }

  private final int maxOf(int a, int b) {
    if (a > b) return a;
    return b;
  }

  private final void saveEntries() {
    CubeFiles.saveStates(fileName, entries);
  }

  final void animateBoard() {
    board.animateMove();
  }

  final void goToLevel(int level) {
    if (level < 0 || level >= entries.size()) {
      JOptionPane.showMessageDialog(this, StringTable.text109,
          StringTable.text102,
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    current = level;
    showEntry(current);
  }

  final void setScore(int score) {
    // -999 is ignored; removing and reinserting at current keeps the entry's place in the list
    // before it is saved.
    if (score == -999) return;
    Cursor cursor = (Cursor) entries.elementAt(current);
    cursor.weight = score;
    entries.remove(current);
    entries.insertElementAt(cursor, current);
    saveEntries();
    showEntry(current);
  }
}
