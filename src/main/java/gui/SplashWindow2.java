/*
 * Shows a splash image near the top-middle of the screen, drawing the message text and a red
 * caption on top of it. run, meant for a separate thread, checks master.isInitialized every
 * delayMillis and waits one more delay once it is true. It then shows the master and its session
 * frame, selects session option 3 and disposes of the splash. Mouse clicks go to a ClickAdapter.
 */
package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import app.notation.Logger;
import app.notation.StringTable;
import app.text.Messages;

/**
 * Implements a splashWindow
 * 
 */

public class SplashWindow2 extends javax.swing.JWindow implements Runnable {
    Image splash;
    Dimension screenSize;
    Master master;
    String message = "";
    /**
     * Used both as the polling period and as the extra display time after initialisation, so the
     * splash stays up at least 2650 ms.
     */
    int delayMillis = 2650;
    String caption = Messages.get(7640);

    public SplashWindow2(Master m)
    {
        master = m;
        screenSize = master.getToolkit().getScreenSize();
        splash = master.loadImage(Messages.get(7655));
        // Placed by the image size: centred horizontally and a third of the way down the spare
        // height.
        setLocation((screenSize.width - splash.getWidth(this)) / 2, (screenSize.height - splash.getHeight(this)) / 3);

        setSize(splash.getWidth(this), splash.getHeight(this));
        setBackground(Color.white);
        addMouseListener(new ClickAdapter(this, this));
        setVisible(true);
    }

    public final void paint(Graphics g)
    {
        super.paintComponents(g);
        g.setColor(Color.white);
        g.fillRect(0, 0, splash.getWidth(this), splash.getHeight(this));
        g.drawImage(splash, 0, 0, splash.getWidth(this), splash.getHeight(this), this);
        g.setFont(g.getFont().deriveFont(Font.BOLD));
        g.setColor(Color.black);
        // The message is drawn 80 pixels from the right edge and 30 from the bottom.
        g.drawString(message, splash.getWidth(this) - 80, splash.getHeight(this) - 30);

        g.setColor(Color.red);
        g.setFont(g.getFont().deriveFont(10.5f));
        g.drawString(StringTable.text168, 97, splash.getHeight(this) - 29);
    }// -- end paint

    /**
     * closeSplash: currently does nothing
     */
    public final void closeSplash()
    {
    }

    /**
     * run: wait until the application is initialized, checking every
     * delayMillis, then show the application
     */
    public final void run()
    {
        setVisible(true);

        // An interrupt only prints its stack trace, and polling continues until the master reports
        // initialised.
        while (!(master.isInitialized()))
        {
            try
            {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            Logger.printLineAt(Messages.get(7664), Logger.levelMid);
        }

        Logger.printLineAt(Messages.get(7684), Logger.levelMid);
        closeSplash();

        // keep the splash visible for one more delay after initialization
        try
        {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e1)
        {
            e1.printStackTrace();
        }

        //make the application visible
        master.setVisible(true);
        master.session.getFrame().setVisible(true);
        master.session.getFrame().toFront();
        master.setVisible(true);
        master.session.selectOption(3, StringTable.text169);
        dispose();
    }// -- end run
}
