package gui;

import app.text.Messages;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.notation.StringTable;

/**
 * Shows a text label for the slider's level. For a LevelDialog any value other than 1, 2 or 3 gets
 * the max label; for a LevelDialog2 the label names the level 1 to 7 with the dialog's caption.
 */
class LevelSliderListener implements ChangeListener
{
  final LevelDialog levelDialog;
  final LevelDialog2 levelDialog2;

  public LevelSliderListener( LevelDialog levelDialog )
  {
    this.levelDialog = levelDialog;
    this.levelDialog2 = null;
  }

  public LevelSliderListener( LevelDialog2 levelDialog2 )
  {
    this.levelDialog = null;
    this.levelDialog2 = levelDialog2;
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

    if ( this.levelDialog == null )
    {
      showLevelDialog2Label( source );
      return;
    }

    if ( source.getValue() == 1 )
    {
      this.levelDialog.levelLabel.setText( StringTable.text120 );
    }
    else if ( source.getValue() == 2 )
    {
      this.levelDialog.levelLabel.setText( StringTable.text121 );
    }
    else if ( source.getValue() == 3 )
    {
      this.levelDialog.levelLabel.setText( StringTable.text122 );
    }
    else
    {
      this.levelDialog.levelLabel.setText( StringTable.text59 );
    }

    this.levelDialog.repaint();
  }

  /**
   * The LevelDialog2 label: the prefix, then the level's name and the dialog's caption. Values
   * outside 1 to 7 leave only the prefix in the label.
   */
  private final void showLevelDialog2Label( JSlider slider )
  {
    String text = StringTable.text126 + Messages.get( 80 );

    if ( slider.getValue() == 1 )
    {
      text += StringTable.text129 + Messages.get( 80 ) + this.levelDialog2.caption;
    }
    else if ( slider.getValue() == 2 )
    {
      text += StringTable.text130 + Messages.get( 80 ) + this.levelDialog2.caption;
    }
    else if ( slider.getValue() == 3 )
    {
      text += StringTable.text131 + Messages.get( 80 ) + this.levelDialog2.caption;
    }
    else if ( slider.getValue() == 4 )
    {
      text += StringTable.text127;
    }
    else if ( slider.getValue() == 5 )
    {
      text += StringTable.text132 + Messages.get( 80 ) + this.levelDialog2.caption;
    }
    else if ( slider.getValue() == 6 )
    {
      text += StringTable.text133 + Messages.get( 80 ) + this.levelDialog2.caption;
    }
    else if ( slider.getValue() == 7 )
    {
      text += StringTable.text134 + Messages.get( 80 ) + this.levelDialog2.caption;
    }

    this.levelDialog2.sliderLabel.setText( text );
    this.levelDialog2.repaint();
  }
}
