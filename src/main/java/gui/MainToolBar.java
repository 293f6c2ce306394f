/*
 * Builds a fixed toolbar of thirteen icon buttons, each with an icon loaded through master and a
 * tooltip from the string table. Every press goes through one actionPerformed, which compares the
 * source against the button fields and calls one master or session action. The run, stop, pause
 * and redo buttons do nothing further while the session is busy. Buttons appear in the order they
 * are added, split by separators into groups of three, three, three, two and two.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import app.notation.StringTable;
import app.text.Messages;

public class MainToolBar extends JToolBar implements ActionListener
{
  Master master;
  JButton showMainButton;
  JButton openButton;
  JButton newButton;
  JButton runButton;
  JButton settingsButton;
  JButton stopButton;
  JButton clearButton;
  JButton redoButton;
  JButton resetButton;
  JButton hintButton;
  JButton helpButton;
  JButton exitButton;
  JButton pauseButton;


  /**
   * The add order below is the on-screen order; each button registers this toolbar as its
   * listener, which lets actionPerformed tell them apart by identity.
   */
  public MainToolBar( Master master1 )
  {
    this.master = master1;
    this.showMainButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 326 ) ) ) );
    this.showMainButton.setToolTipText( StringTable.text137 );
    this.showMainButton.addActionListener( this );
    this.add( this.showMainButton );
    this.openButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 336 ) ) ) );
    this.openButton.setToolTipText( StringTable.text138 );
    this.openButton.addActionListener( this );
    this.add( this.openButton );
    this.newButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 347 ) ) ) );
    this.newButton.setToolTipText( StringTable.text139 );
    this.newButton.addActionListener( this );
    this.add( this.newButton );
    this.addSeparator();
    this.runButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 358 ) ) ) );
    this.runButton.setToolTipText( StringTable.text140 );
    this.runButton.addActionListener( this );
    this.add( this.runButton );
    this.settingsButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 369 ) ) ) );
    this.settingsButton.setToolTipText( StringTable.text141 );
    this.settingsButton.addActionListener( this );
    this.add( this.settingsButton );
    this.stopButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 380 ) ) ) );
    this.stopButton.setToolTipText( StringTable.text142 );
    this.stopButton.addActionListener( this );
    this.add( this.stopButton );
    this.addSeparator();
    this.clearButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 391 ) ) ) );
    this.clearButton.setToolTipText( StringTable.text143 );
    this.clearButton.addActionListener( this );
    this.add( this.clearButton );
    this.redoButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 402 ) ) ) );
    this.redoButton.setToolTipText( StringTable.text167 );
    this.redoButton.addActionListener( this );
    this.add( this.redoButton );
    this.pauseButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 413 ) ) ) );
    this.pauseButton.setToolTipText( StringTable.text145 );
    this.pauseButton.addActionListener( this );
    this.add( this.pauseButton );
    this.addSeparator();
    this.hintButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 424 ) ) ) );
    this.hintButton.setToolTipText( StringTable.text146 );
    this.hintButton.addActionListener( this );
    this.add( this.hintButton );
    this.resetButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 436 ) ) ) );
    this.resetButton.setToolTipText( StringTable.text147 );
    this.resetButton.addActionListener( this );
    this.add( this.resetButton );
    this.addSeparator();
    this.helpButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 447 ) ) ) );
    this.helpButton.setToolTipText( StringTable.text148 );
    this.helpButton.addActionListener( this );
    this.add( this.helpButton );
    this.exitButton = new JButton( new ImageIcon( master1.loadImage( Messages.get( 458 ) ) ) );
    // exitButton takes the text of the menu's quit command.
    this.exitButton.setToolTipText( StringTable.text5 );
    this.exitButton.addActionListener( this );
    this.add( this.exitButton );
    // Fixed in place; 530 by 50 is only a starting size, which a layout manager may change.
    this.setFloatable( false );
    this.setSize( 530, 50 );
    this.setVisible( true );
  }


  public final void actionPerformed( ActionEvent e )
  {
    // The cast holds for the buttons above, the only components this toolbar listens to.
    JButton source = (JButton) e.getSource();
    // Every button press first ends self play, even the ones that return early below.
    this.master.getSession().stopSelfPlay();

    if ( source == this.showMainButton )
    {
      this.master.showMain();
    }
    else if ( source == this.runButton )
    {
      // While the session is busy the press is dropped, after self play has already been stopped.
      if ( this.master.session.isBusy() )
      {
        return;
      }

      this.master.newGame();
    }
    else if ( source == this.stopButton )
    {
      if ( this.master.session.isBusy() )
      {
        return;
      }

      this.master.continueGame();
    }
    else if ( source == this.settingsButton )
    {
      // The settings button cancels the session's search.
      this.master.getSession().cancelSearch();
    }
    else if ( source == this.clearButton )
    {
      // The clear button pauses the session's worker.
      this.master.session.pauseWorker();
    }
    else if ( source == this.pauseButton )
    {
      if ( this.master.session.isBusy() )
      {
        return;
      }

      // The pause button starts self play again, just after the call above stopped it.
      this.master.session.startSelfPlay();
    }
    else if ( source == this.hintButton )
    {
      // The hint button shows the high scores.
      this.master.showHighScores();
    }
    else if ( source == this.newButton )
    {
      // The new button saves the file.
      this.master.saveFile();
    }
    else if ( source == this.openButton )
    {
      this.master.openDocument();
    }
    else if ( source == this.helpButton )
    {
      // Help opens a text viewer with a title and an icon looked up from the message table.
      new TextFileViewer( Messages.get( 479 ), this.master.loadImage( Messages.get( 39 ) ), this.master );
    }
    else if ( source == this.resetButton )
    {
      // The reset button opens a game.
      this.master.openGame();
    }
    else if ( source == this.redoButton )
    {
      if ( this.master.session.isBusy() )
      {
        return;
      }

      // Redo is likewise dropped while the session is busy.
      this.master.session.redo();
    }
    else if ( source == this.exitButton )
    {
      this.master.quit();
    }
  }
}
