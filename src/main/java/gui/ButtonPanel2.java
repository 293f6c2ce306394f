package gui;

import app.text.Messages;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.notation.StringTable;

/**
* The JPanel containing the buttons that appear in
* the lowest section of the dialog box
*/
class ButtonPanel2 extends JPanel implements ActionListener {
	
	/**
	* The "ok" button to the dialog
	**/
	JButton okButton;
	
	/**
	* The "cancel" button to the dialog
	**/
	JButton cancelButton;
	
	/**
	* The dialog that is closed by the buttons
	**/
	LevelDialog levelDialog;
	
	/**
	* The dialog whose slider value is stored when "ok" is pressed
	**/
	final LevelDialog dialog;
	
	/** Creates the button panel
	* @param dialog the dialog whose slider value is stored
	* @param levelDialog the dialog to close
	* @param color the background color
	**/
	public ButtonPanel2 (LevelDialog dialog, LevelDialog levelDialog, Color color) {
		
		super();
		
		this.dialog = dialog;
		
		this.levelDialog = levelDialog;
		
		this.setBackground (color);
		
		// One row and as many columns as buttons, so both buttons share the width equally.
		this.setLayout (new GridLayout (1, 0));
		
		// HistoryTest finds this button by its text, so a change of label has to be matched there.
		okButton = new JButton (Messages.get(2217));
		
		okButton.addActionListener (this);
		
		okButton.setBackground (color);
		
		add (okButton);
		
		cancelButton = new JButton (StringTable.text103);
		
		cancelButton.addActionListener (this);
		
		cancelButton.setBackground (color);
		
		add (cancelButton);
	}
	
	/**
	* The action listener, which deals with events from the
	* dialog mounted buttons
	**/
	public final void actionPerformed (ActionEvent e) {
		
		// Sources are compared by identity; an event from any other component does nothing.
		Object source = e.getSource();
		
		if (source == okButton) {
		
			//store the selected slider value
			dialog.master.session.setSpeed (dialog.slider.getValue ());
			
			//report the selected value in the status line
			dialog.master.setStatus (StringTable.text176 + levelDialog.slider.getValue ());
			
			// Disposing the modal dialog returns control to the code that opened it.
			levelDialog.dispose ();
		}
		else if (source == cancelButton)
			levelDialog.dispose ();
	}
}
