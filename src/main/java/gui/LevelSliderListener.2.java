package gui;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.notation.StringTable;

/**
* The level slider listener, deals with changes made to the
* JSlider within the dialog, it also changes the label
* mounted on the dialog to reflect the level slider
*/
class LevelSliderListener implements ChangeListener {
	
	final LevelDialog2 dialog;
	
	/**The constructor
	* @param f is the level dialog
	**/
	public LevelSliderListener (LevelDialog2 f) {
		dialog = f;
	}
	
	/**
	* State listener to deal with changes in the level dialog
	**/
	public final void stateChanged (ChangeEvent e) {
		
		// Values outside 1 to 7 leave only the prefix in the label.
		String buffer = "";
		
		//retrieve the event source
		JSlider slider = (JSlider)e.getSource();
		
		//exit if adjusting
		if (slider.getValueIsAdjusting()) return;
		
		//gather the initial string
		buffer += StringTable.levelPrefix + Labels.Messages.text (80);

		//change the label text per the current level selected
		if (slider.getValue() == 1) {
			
			buffer += StringTable.levelOne + Labels.Messages.text (80) + dialog.caption;
		}
		else if (slider.getValue() == 2) {
			
				buffer += StringTable.levelTwo + Labels.Messages.text (80) + dialog.caption;
		}
		else if (slider.getValue() == 3) {
			
				buffer += StringTable.levelThree + Labels.Messages.text (80) + dialog.caption;
		}
		else if (slider.getValue() == 4)
			
			buffer += StringTable.levelFour;
		
		else if (slider.getValue() == 5) {
			
			buffer += StringTable.levelFive + Labels.Messages.text (80) + dialog.caption;
		}
		else if (slider.getValue() == 6)
		{
			buffer += StringTable.levelSix + Labels.Messages.text (80) + dialog.caption;
		}
		else if (slider.getValue() == 7) {
			
			buffer += StringTable.levelSeven + Labels.Messages.text (80) + dialog.caption;
		}

		//set the new label text
		dialog.sliderLabel.setText (buffer);

		//redraw everything
		dialog.repaint();
	}
}
