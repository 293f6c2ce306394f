/*
 * A label with the given font size and style, 15 pixels wide per width unit and 18 high, that
 * hands clicks to an ItemClickListener holding its index and frame.
 */
package gui;

import java.awt.Dimension;

import javax.swing.JLabel;

class ClickableLabel extends JLabel {
  public ClickableLabel(int i, ItemListFrame f, String s, float size, int style,
      int width) {
    addMouseListener(new ItemClickListener(i, f));
    setText(s);
    setFont(getFont().deriveFont(size));
    setFont(getFont().deriveFont(style));
    setPreferredSize(new Dimension(15 * width, 18));
  }
}
