package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JWindow;

import app.notation.StringTable;
import app.text.Messages;

/**
 * Window containing information about the program.
 * Disposed when clicked.
 */
public class SplashWindow extends JWindow {
    Dimension screenSize;
    Image image;
    Master master;

    /** Pass image reference, compute and set size of the window. */
    public SplashWindow(Master master, Image image) {
        super();
        this.image = image;
        this.master = master;
        screenSize = master.getToolkit().getScreenSize();
        // Centred horizontally and placed a third of the way down. Width and height return -1 if
        // the image is not yet loaded.
        setLocation((screenSize.width - image.getWidth(this)) / 2, (screenSize.height - image.getHeight(this)) / 3);
        // Five pixels of margin on each side, plus 35 pixels below the image for two text lines.
        setSize(image.getWidth(this) + 10, image.getHeight(this) + 35);
        setBackground(Color.black);
        // Passing the window as both arguments makes a click dispose the splash itself.
        addMouseListener(new ClickDisposeAdapter(this, this));
        setVisible(true);
    } // SplashWindow

    /**
     * Display splash screen picture and information.
     */
    public final void paint(Graphics g) {
        g.drawImage(image, 5, 5, master);
        g.setColor(Color.white);
        // The text lines sit at image height +15 and +28, inside the 35-pixel strip below the
        // image.
        g.drawString(Messages.get(3199), 20, (image.getHeight(this) + 15));
        g.drawString(StringTable.text166, 20, (image.getHeight(this) + 28));
    } // paint
} // class SplashWindow
