/*
 * Shows a modal dialog of five labelled text fields filled from a caller's array of five strings.
 * OK writes the field texts back into that same array and hands it to the session's
 * setPlayerNames, while Cancel clears master's saveRequested flag. Closing the window disposes the
 * dialog with neither effect.
 */
package gui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.notation.StringTable;
import app.text.Messages;

public class SettingsDialog extends JDialog implements ActionListener
{
  String[] values;
  Master master;
  JTextField firstField;
  JTextField secondField;
  JTextField thirdField;
  JTextField fourthField;
  JTextField fifthField;
  JButton okButton;
  JButton cancelButton;

  /**
   * playerNames needs at least five entries. Because the dialog is modal and made visible at the
   * end, the constructor returns only once the dialog is disposed.
   */
  public SettingsDialog( String[] playerNames, Master master )
  {
    this.setModal( true );
    this.setDefaultCloseOperation( DISPOSE_ON_CLOSE );
    this.master = master;
    values = playerNames;
    this.setTitle( StringTable.text161 );

    int width = 400;
    int height = 170;
    Container contentPane = this.getContentPane();
    // Zero rows with two columns puts each label beside its field, and the two buttons share the
    // last row.
    contentPane.setLayout( new GridLayout( 0, 2 ) );

    contentPane.add( new JLabel( StringTable.text156, JLabel.CENTER ) );
    firstField = new JTextField( playerNames[0] );
    contentPane.add( firstField );

    contentPane.add( new JLabel( StringTable.text157, JLabel.CENTER ) );
    secondField = new JTextField( playerNames[1] );
    contentPane.add( secondField );

    contentPane.add( new JLabel( StringTable.text162, JLabel.CENTER ) );
    thirdField = new JTextField( playerNames[2] );
    contentPane.add( thirdField );

    contentPane.add( new JLabel( StringTable.text163, JLabel.CENTER ) );
    fourthField = new JTextField( playerNames[3] );
    contentPane.add( fourthField );

    contentPane.add( new JLabel( StringTable.text164, JLabel.CENTER ) );
    fifthField = new JTextField( playerNames[4] );
    contentPane.add( fifthField );

    this.okButton = new JButton( Messages.get( 2217 ) );
    this.okButton.addActionListener( this );
    contentPane.add( this.okButton );

    this.cancelButton = new JButton( Messages.get( 2220 ) );
    this.cancelButton.addActionListener( this );
    contentPane.add( this.cancelButton );

    Dimension screenSize = master.getToolkit().getScreenSize();
    // Centred across and a third of the way down: on a 1920 by 1080 screen the corner lands at
    // 760, 303.
    this.setLocation( ((screenSize.width - width) / 2), ((screenSize.height - height) / 3) );
    this.setSize( width, height );
    this.setVisible( true );
  }


  public final void actionPerformed( ActionEvent e )
  {
    Object eventSource = e.getSource();

    if ( eventSource == this.cancelButton )
    {
      // The names are left untouched.
      this.master.saveRequested = false;
      this.dispose();
    }
    else if ( eventSource == this.okButton )
    {
      // Writes into the caller's own array, so the caller sees the new names as well.
      this.values[0] = this.firstField.getText();
      this.values[1] = this.secondField.getText();
      this.values[2] = this.thirdField.getText();
      this.values[3] = this.fourthField.getText();
      this.values[4] = this.fifthField.getText();
      this.master.session.setPlayerNames( this.values );
      this.dispose();
    }
  }
}
