package gui;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.notation.CubeFiles;
import app.notation.StringTable;
import app.text.Messages;

/**
 * LevelDialog2 panel for choosing OK or CANCEL buttons
 */

class ChoicePanel extends JPanel implements ActionListener {
    JButton okButton, cancelButton;
    LevelDialog2 dialog;
    /**
     * Maps slider positions to levels: position 1 gives -900, 4 gives 0, 7 gives 900; index 0 also
     * gives 0. A slider value above 7 would throw.
     */
    short[] levelValues = { 0, -900, -100, -30, 0, 30, 100, 900 };
    final LevelDialog2 parent;


    public ChoicePanel(LevelDialog2 p, Color c, LevelDialog2 d)
    {
	parent = p;
	dialog = d;
	setBackground(c);
	setLayout(new GridLayout(1, 0));
	okButton = new JButton(Messages.get(2217));
	okButton.addActionListener(this);
	okButton.setBackground(c);
	add(okButton);
	cancelButton = new JButton(StringTable.text103);
	cancelButton.addActionListener(this);
	cancelButton.setBackground(c);
	add(cancelButton);
    }

    public final void actionPerformed(ActionEvent e) 
    {
	Object source = e.getSource();
	if (source == okButton) {
	    // map the slider position to a level value and store it
	    int index = dialog.levelSlider.getValue();
	    // The level is stored in parent's move and saved under parent's title, while
	    // levelSlider is read from dialog and dialog is the one closed.
	    parent.move.weight = levelValues[index];
	    CubeFiles.saveState(parent.move, parent.title);
	    dialog.dispose();
	} else if (source == cancelButton) {
	    dialog.dispose();
	}
    }//end actionPerformed
}//end class ChoicePanel
