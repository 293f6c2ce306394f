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
  final LevelDialog2 dialog;

  public LevelSliderListener( LevelDialog levelDialog1 )
  {
    this.levelDialog = levelDialog1;
    this.dialog = null;
  }

  public LevelSliderListener( LevelDialog2 f )
  {
    this.levelDialog = null;
    this.dialog = f;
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
      stateChanged( source );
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
  private final void stateChanged( JSlider slider )
  {
    String buffer = StringTable.text126 + Messages.get( 80 );

    if ( slider.getValue() == 1 )
    {
      buffer += StringTable.text129 + Messages.get( 80 ) + this.dialog.caption;
    }
    else if ( slider.getValue() == 2 )
    {
      buffer += StringTable.text130 + Messages.get( 80 ) + this.dialog.caption;
    }
    else if ( slider.getValue() == 3 )
    {
      buffer += StringTable.text131 + Messages.get( 80 ) + this.dialog.caption;
    }
    else if ( slider.getValue() == 4 )
    {
      buffer += StringTable.text127;
    }
    else if ( slider.getValue() == 5 )
    {
      buffer += StringTable.text132 + Messages.get( 80 ) + this.dialog.caption;
    }
    else if ( slider.getValue() == 6 )
    {
      buffer += StringTable.text133 + Messages.get( 80 ) + this.dialog.caption;
    }
    else if ( slider.getValue() == 7 )
    {
      buffer += StringTable.text134 + Messages.get( 80 ) + this.dialog.caption;
    }

    this.dialog.sliderLabel.setText( buffer );
    this.dialog.repaint();
  }
}
