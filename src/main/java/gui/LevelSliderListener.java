package gui;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.notation.StringTable;

/**
 * Shows a text label for the slider's level. Any value other than 1, 2 or 3 gets the max label.
 */
class LevelSliderListener implements ChangeListener
{
  final LevelDialog levelDialog;

  public LevelSliderListener( LevelDialog levelDialog1 )
  {
    this.levelDialog = levelDialog1;
  }

  public final void stateChanged( ChangeEvent e )
  {
    JSlider source = (JSlider) e.getSource();

    // Wait until the user releases the knob, so the label is set once rather than on every drag
    // step.
    if ( source.getValueIsAdjusting() )
    {
      return;
    }

    if ( source.getValue() == 1 )
    {
      this.levelDialog.levelLabel.setText( StringTable.levelOneLabel );
    }
    else if ( source.getValue() == 2 )
    {
      this.levelDialog.levelLabel.setText( StringTable.levelTwoLabel );
    }
    else if ( source.getValue() == 3 )
    {
      this.levelDialog.levelLabel.setText( StringTable.levelThreeLabel );
    }
    else
    {
      this.levelDialog.levelLabel.setText( StringTable.levelMaxLabel );
    }

    this.levelDialog.repaint();
  }
}
