package gui;

import app.text.Messages;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import app.ai.Cursor;
import app.notation.NotationFormatter;
import app.notation.StringTable;

/**
* The level dialog box, it lets the user choose the
* computer's level with a slider.
*/
public class LevelDialog2 extends JDialog {
        
	/**
	* The computer's level of difficulty slider (JSlider object)
	**/
	JSlider levelSlider;
	
	/**
	* The panel holding the slider label
	**/
	JPanel labelPanel;
	
	/**
	* The label naming the chosen level, held by labelPanel.
	**/
	JLabel sliderLabel;
	
	/**
	* The caption string is set in the class initialization
	**/
	String caption;
	
	/**
	* The Cursor object move, which is shown in the dialog
	* and which selects the caption
	**/
	Cursor move;
	
	/**
	* The title string, passed in at creation
	**/
	String title;
        
	/**
	* Values for the slider positions 1 to 7
	**/
	int[] sliderValues = { 0, -900, -100, -30, 0, 30, 100, 900 };
	
	/**
	* The constructor, which takes the params explained below.
	* @param master is a Master object, which controls the game and provides access to the user interface
	* @param move is an instance of a Cursor object, which provides the move for the level dialog
	* @param title is the title string
	**/
	public LevelDialog2 (Master master, Cursor move, String title) {
	
		// The dialog is modal, so the constructor blocks at setVisible until it closes.
		super (master, StringTable.text123, true);
		
		//initialize the default values
		this.move = move;
		this.title = title;

		//set the grid panel's layout
		getContentPane().setLayout (new GridLayout (0, 1));
		getContentPane().setBackground (Color.WHITE);

		caption = StringTable.text124;
		if (move != null && !move.table.posBits[0]) {
			
			caption = StringTable.text125;
		}

		//add the level info string
		sliderLabel = new JLabel (new StringBuffer (Messages.get(80)).append (StringTable.text126).append (Messages.get(80)).append (StringTable.text127).toString());

		labelPanel = new JPanel();
		labelPanel.add (sliderLabel);
		labelPanel.setBackground (Color.WHITE);

		getContentPane().add (labelPanel);

		//the slider for the level, from 1 to 7
		levelSlider = new JSlider (1, 7, 1);
		levelSlider.setMinorTickSpacing (1);
		levelSlider.setPaintTicks (true);
		levelSlider.setSnapToTicks (true);
		levelSlider.setBackground (Color.WHITE);

		//set the size of the slider component
		levelSlider.setPreferredSize (new Dimension (275, 30));

		//add the state change listener
		LevelSliderListener listener = new LevelSliderListener (this);
		
		// The listener is added before setValue so the label is rewritten for the starting
		// position 6.
		levelSlider.addChangeListener(listener);

		// The slider is created at 1 and then moved to 6, so 6 is the position the user first
		// sees.
		levelSlider.setValue (6);
		
		getContentPane().add (levelSlider);
		
		String text = null;
		
		// Without a move the info line shows a placeholder text instead of a formatted move.
		if (move != null) {
			text = new StringBuffer (StringTable.text128).append (NotationFormatter.format (move.from, move.to, move.cost)).toString();
		} else {
			text = new StringBuffer (StringTable.text128).append (Messages.get(82)).toString();
		}

		//add the info showing this
		getContentPane().add (new JLabel (text));

		getContentPane().add(new ChoicePanel (this, Color.WHITE, this));

		setBackground (Color.WHITE);

		pack ();

		//place the dialog at a fixed screen position
		setLocation (300, 300);
	
		// Being modal, setVisible blocks, so the size is set before it; repaint runs only after the
		// dialog is closed.
		setSize (new Dimension (280, 90));
		
		setVisible(true);

		repaint();
	}
}
