/*
 * Draws a 24-point board: a background image, grid lines joining the points, column and row
 * labels, a stone for each point set in the current Side's posBits or negBits, and a vertical bar
 * whose height follows the score. setState stores the position, the last move and the score, then
 * repaints. animateMove, run afterwards, draws straight onto the panel's Graphics with pauses. It
 * either grows a stone at the destination or slides one from the source through dragX and dragY,
 * which paint reads to draw the moving stone. All geometry comes from the points table that the
 * constructor loads from a text file.
 */
package gui;

import app.text.Messages;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JPanel;

import app.ai.Side;
import app.notation.Logger;

class BoardPanel2 extends JPanel {
  Master master;
  /**
   * Indexed by point number 0 to 24; column 0 holds the x and column 1 the y pixel used as the
   * point's centre, filled line by line from the coordinates file.
   */
  int[][] points;
  Side side;
  /**
   * Point numbers of the last move and of the marked point, with 0 meaning none; score sets the
   * bar drawn beside point 15.
   */
  int from, to, marked, score;
  /**
   * A nonzero dragX means a slide is in progress: paint draws the moving stone there and shows the
   * source point as selected.
   */
  int dragX, dragY;
  Image background, posStone, negStone, posSelected, negSelected, markImage,
      markImageFade;
  int size, pieceSize, radius;
  public String[] labels = { Messages.get(1662), Messages.get(1664),
      Messages.get(1666), Messages.get(1668), Messages.get(1670),
      Messages.get(1672), Messages.get(1674), Messages.get(1676),
      Messages.get(522) };

  public BoardPanel2(Master m, GameFrame f, int s) {
    master = m;
    from = 0;
    to = 0;
    marked = 0;
    // Sizes below 10 fall back to 11, so 8 becomes 11 while 10 stays 10; the value is part of the
    // background image's file name.
    if (s < 10) s = 11;
    background = master.loadImage(new StringBuffer(Messages.get(1678))
        .append(s).append(Messages.get(1684)).toString());
    posStone = master.loadImage(Messages.get(1693));
    negStone = master.loadImage(Messages.get(1707));
    posSelected = master.loadImage(Messages.get(1723));
    negSelected = master.loadImage(Messages.get(1738));
    markImage = master.loadImage(Messages.get(1755));
    markImageFade = master.loadImage(Messages.get(1765));
    // Stone size, and with it every drawing offset, comes from the width of the positive stone
    // image; the panel size comes from the background's height.
    pieceSize = posStone.getWidth(this);
    radius = pieceSize / 2;
    size = background.getHeight(this);
    points = loadCoordinates();
    dragX = 0;
    dragY = 0;
    setSize(size, size);
    setVisible(true);
  }

  /**
   * Must run before the first paint, which reads side; the values are stored as given, and only a
   * repaint is triggered.
   */
  final void setState(Side side, int source, int dest, int marked, int weight) {
    from = source;
    to = dest;
    this.marked = marked;
    this.score = weight;
    this.side = side;
    repaint();
  }

  public final void animateMove() {
    int sleep = 5, r = 12, dist = 50;
    Graphics g = getGraphics();
    // A source of 0 with a real destination is a placement: the stone grows from the point's
    // centre, e.g. with radius 15 from size 0 up to 28, is held at full size for 250 ms, then
    // shrinks back while each step repaints its cell.
    if (from == 0 && to != 0) {
      int toX = points[to][0];
      int toY = points[to][1];
      Image stone;
      if (side.posBits[0]) stone = posStone;
      else stone = negStone;
      for (int k = radius; k > 0; k--) {
        g.drawImage(stone, toX + (k - radius), toY + (k - radius), pieceSize - k
            * 2, pieceSize - k * 2, this);
        try {
          Thread.sleep(sleep);
        } catch (InterruptedException e) {
          // never mind
        }
      }
      g.drawImage(stone, toX - radius, toY - radius, pieceSize, pieceSize, this);
      try {
        Thread.sleep(sleep * 50);
      } catch (InterruptedException e) {
        // never mind
      }
      for (int k = 0; k <= radius; k++) {
        paintImmediately(toX - radius, toY - radius, pieceSize, pieceSize);
        g.drawImage(stone, toX - (radius - k), toY - (radius - k), pieceSize - k
            * 2, pieceSize - k * 2, this);
        try {
          Thread.sleep(sleep / 4);
        } catch (InterruptedException e) {
          // never mind
        }
      }
      repaint();
    } else
    // move pawn
    if (to != 0) {
      // Otherwise a stone slides: the area around the source is repainted first, then each step
      // moves dragX and dragY one n-th of the way and repaints around them with a 25 ms pause.
      paintImmediately(points[from][0] - dist, points[from][1] - dist, 100, 100);
      double dx = points[to][0] - points[from][0];
      double dy = points[to][1] - points[from][1];
      // n is the Manhattan distance divided by the square root of pieceSize, e.g. 100 pixels with
      // pieceSize 25 gives 20 steps; a zero distance gives no steps, so the divisions below never
      // run with n of 0.
      int n = (int) ((Math.abs(points[to][0] - points[from][0]) + Math
          .abs(points[to][1] - points[from][1])) / Math
          .sqrt(pieceSize));
      for (int k = 1; k <= n; k++) {
        dragX = points[from][0] + (int) (dx * k / n);
        dragY = points[from][1] + (int) (dy * k / n);
        paintImmediately(dragX - 30, dragY - 30, 140, 140);
        try {
          Thread.sleep(sleep * 5);
        } catch (InterruptedException e) {
          // never mind
        }
      }
      // Resetting dragX ends the slide, so from then on paint shows stones only from side's bits.
      dragX = 0;
    }
    // highlighted lets any paint during the 100 ms flash also draw the mark, before the fade image
    // is drawn over it and highlighted is cleared.
    if (marked != 0) {
      highlighted = marked;
      int toX = points[marked][0];
      int toY = points[marked][1];
      g.drawImage(markImage, toX - radius, toY - radius, pieceSize, pieceSize,
          this);
      try {
        Thread.sleep(sleep * 20);
      } catch (InterruptedException e) {
        // never mind
      }
      g.drawImage(markImageFade, toX - radius, toY - radius, pieceSize,
          pieceSize, this);
      highlighted = 0;
    }
    try {
      Thread.sleep(sleep * 60);
    } catch (InterruptedException e) {
      // never mind
    }
    g.dispose();
    repaint();
  };

  int highlighted;

  public final void paint(Graphics g) {
    int margin = 4;
    int trim = size / 150; // corners
    super.paintComponent(g);
    g.drawImage(background, 0, 0, size, size, this);
    // draw grid
    g.fillRect(points[22][0] - 1, points[22][1] - 1, points[24][0]
        - points[22][0] + 2, 2);
    // Horizontal lines join each group of three points (22 to 24, 19 to 21 and so on), and
    // vertical lines then join points across groups; each line is 2 pixels thick and centred on
    // the coordinates.
    g.fillRect(points[19][0] - 1, points[19][1] - 1, points[21][0]
        - points[19][0] + 2, 2);
    g.fillRect(points[16][0] - 1, points[16][1] - 1, points[18][0]
        - points[16][0] + 2, 2);
    g.fillRect(points[10][0] - 1, points[10][1] - 1, points[12][0]
        - points[10][0] + 2, 2);
    g.fillRect(points[13][0] - 1, points[13][1] - 1, points[15][0]
        - points[13][0] + 2, 2);
    g.fillRect(points[7][0] - 1, points[7][1] - 1, points[9][0]
        - points[7][0] + 2, 2);
    g.fillRect(points[4][0] - 1, points[4][1] - 1, points[6][0]
        - points[4][0] + 2, 2);
    g.fillRect(points[1][0] - 1, points[1][1] - 1, points[3][0]
        - points[1][0] + 2, 2);
    g.fillRect(points[22][0] - 1, points[22][1] - 1, 2, points[1][1]
        - points[22][1] + 2);
    g.fillRect(points[19][0] - 1, points[19][1] - 1, 2, points[4][1]
        - points[19][1] + 2);
    g.fillRect(points[16][0] - 1, points[16][1] - 1, 2, points[7][1]
        - points[16][1] + 2);
    g.fillRect(points[8][0] - 1, points[8][1] - 1, 2, points[2][1]
        - points[8][1] + 2);
    g.fillRect(points[23][0] - 1, points[23][1] - 1, 2, points[17][1]
        - points[23][1] + 2);
    g.fillRect(points[18][0] - 1, points[18][1] - 1, 2, points[9][1]
        - points[18][1] + 2);
    g.fillRect(points[21][0] - 1, points[21][1] - 1, 2, points[6][1]
        - points[21][1] + 2);
    g.fillRect(points[24][0] - 1, points[24][1] - 1, 2, points[3][1]
        - points[24][1] + 2);

    float f = (float) 10.0;
    // count is 3, which shifts each label; the loops draw only labels 1 to 7 along the bottom and
    // the numbers 7 down to 1 along the left edge, at eighths of the panel size.
    int count = (int) f / 3;
    g.setFont(g.getFont().deriveFont(f));
    for (int k = 1; k <= 7; k++)
      g.drawString(labels[k], size * k / 8 - count, size - size / 32);
    for (int k = 1; k <= 7; k++)
      g.drawString(new StringBuffer().append(8 - k).toString(), size / 32, size
          * k / 8 + count);
    for (int k = 1; k < 25; k++) {
      int x = points[k][0] + margin - 5;
      int y = points[k][1] + margin - 5;
      // corners
      g.setColor(Color.BLACK);
      // A black square of side trim * 2 + 2 marks each point, e.g. size 300 gives trim 2 and a
      // 6-pixel square.
      g.fillRect(x - trim, y - trim, trim * 2 + 2, trim * 2 + 2);
      // posBits is checked first, so a point set in both shows the positive stone; point 0 is not
      // drawn, and its posBits bit picks the moving stone's colour below.
      if (side.posBits[k]) {
        if (dragX != 0 && k == from) {
          g.drawImage(posSelected, x - radius, y - radius, pieceSize,
              pieceSize, this);
        } else {
          g.drawImage(posStone, x - radius, y - radius, pieceSize, pieceSize,
              this);
        }
      } else
        if (side.negBits[k]) {
          if (dragX != 0 && k == from) {
            g.drawImage(negSelected, x - radius, y - radius, pieceSize,
                pieceSize, this);
          } else {
            g.drawImage(negStone, x - radius, y - radius, pieceSize, pieceSize,
                this);
          }
        }
      if (highlighted == k) {
        g.drawImage(markImage, x - radius, y - radius, pieceSize, pieceSize,
            this);
      }
    }
    if (dragX != 0) {
      if (side.posBits[0]) {
        g.drawImage(posSelected, dragX - radius, dragY - radius, pieceSize,
            pieceSize, this);
      } else {
        g.drawImage(negSelected, dragX - radius, dragY - radius, pieceSize,
            pieceSize, this);
      }
    }
    // draw level indicator bar
    int bx = points[15][0] + 28;
    int by = points[15][1];
    g.fillRect(bx - 3, by - 1, 14, 2);
    int level = 0;
    // Bar height grows with the square root of the score, e.g. 100 gives 37 pixels of green upward
    // and -25 gives 18 pixels of red downward from the baseline drawn above.
    if (score >= 0) {
      g.setColor(Color.green);
      level = (int) (Math.sqrt(score) * 3.7);
      g.fillRect(bx, by - level - 1, 5, level);
    } else {
      g.setColor(Color.red);
      level = (int) (-Math.sqrt(-score) * 3.7);
      g.fillRect(bx, by + 1, 5, -level);
    }
  }

  private final int[][] loadCoordinates() {
    // The local size of 99 goes into the log line and the file name, not the field size; each line
    // must hold x, a separator, y and another separator, and lines fill the rows in order from row
    // 0.
    int size = 99;
    int[][] points = new int[25][3]; // first index is the point number
    Logger.printLineAt(new StringBuffer(Messages.get(1775))
        .append(size).toString(), Logger.levelHigh);
    // start loading coordinates into program
    BufferedReader in = null;
    int index = 0;
    try {
      String inputLine = "";
      in = new BufferedReader(new FileReader(new StringBuffer(
          Messages.get(1791))
          .append(size).append(Messages.get(1803)).toString()));
      int x, y;
      while ((inputLine = in.readLine()) != null) {
        x = Integer.parseInt(inputLine.substring(0, inputLine
            .indexOf(Messages.get(80))));
        inputLine = inputLine.substring(inputLine
            .indexOf(Messages.get(80)) + 1);
        y = Integer.parseInt(inputLine.substring(0, inputLine
            .indexOf(Messages.get(80))));
        points[index][0] = x;
        points[index][1] = y;
        index++;
      }
    } catch (IOException e) {
      // On a read error the message is printed and rows not yet read stay 0; a non-numeric field
      // or more than 25 lines throw out of this method instead.
      System.out.println(new StringBuffer(Messages.get(761)).append(e)
          .toString());
    } finally {
      try {
        in.close();
      } catch (Exception e) {
        // never mind
      }
    }
    return points;
  }
}
