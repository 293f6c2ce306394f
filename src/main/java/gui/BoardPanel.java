/*
 * Renders a 24-cell board in a Swing panel. It draws a board image with pieces taken from
 * cellStates, a stock column of unplaced white and black pieces beside it, two status texts below,
 * optional row and column hint labels, a broken red ring on the last move and a red dot on a
 * captured cell. Images, cell centres and the stage come from master, and the turn and stock
 * counts from game; these fields are set from outside, since the constructor does nothing.
 * updateLayout must run before the first full paint, because paint reads the images and
 * cellPositions it loads. animateMove changes cellStates, lastMove, highlightCell and dragX while
 * painting frames at once, so it shares that state with paint.
 */
package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.JPanel;

import app.notation.StringTable;
import app.text.Messages;

class BoardPanel extends JPanel
{
  /**
   * Source of the images, the cell grid, the stage and the piece style; updateLayout and paint
   * both need it set.
   */
  Master master;
  JFrame frame;
  PuzzleGame game;
  /**
   * Its selection is reset each time the cell array is replaced through setCells.
   */
  BoardMouseListener view;
  boolean simpleMode = true;
  boolean showHints = true;
  /**
   * paint draws entries 1 to 7 as column hints under the board.
   */
  public String[] buttonLabels = {Messages.get( 1662 ), Messages.get( 1664 ), Messages.get( 1666 ), Messages.get( 1668 ), Messages.get( 1670 ), Messages.get( 1672 ), Messages.get( 1674 ), Messages.get( 1676 ), Messages.get( 522 )};
  /**
   * Piece per cell, indexed by cell number 1 to 24: 0 is empty, 1 draws the white image and any
   * other non-zero value draws the black one.
   */
  int[] cellStates = new int[ 25 ];
  Image whiteImage;
  Image blackImage;
  Image boardImage;
  Image selectImage;
  Image hitImage;
  String topText = "";
  String bottomText = "";
  int imageWidth;
  int rowHeight;
  /**
   * Centre x and y of each cell, indexed like cellStates and loaded from master.getGrid() in
   * updateLayout.
   */
  int[][] cellPositions;
  /**
   * Side of a drawn piece in pixels; 0 means unset, so updateLayout takes master's default size.
   */
  int cellSize = 0;
  int halfCellSize;
  /**
   * Half the side of the 100 by 100 area repainted around a piece's start cell when it begins to
   * slide.
   */
  int clearSize = 50;
  /**
   * Cell of the most recent placement or move, marked with the red ring; 0 means no mark.
   */
  int lastMove;
  /**
   * Cell shown as captured with a red dot; 0 means none, and the dot is drawn only while lastMove
   * is also set.
   */
  int highlightCell;
  /**
   * Top-left corner of the piece sliding between cells; paint draws it only while dragX is not 0.
   */
  int dragX;
  int dragY;
  int zeroOffset = 0;
  int extraWidth;
  int extraHeight;
  int margin = 16;
  int bottomMargin = 25;
  /**
   * These three are computed by the full paint and used by setTopText and setMessage for their
   * repaint areas, so they stay 0 until that paint has run.
   */
  int topTextX;
  int bottomTextX;
  int textY;


  public BoardPanel()
  {
  }


  /**
   * Reloads the overlay and piece images and the grid from master, then sizes the panel around the
   * board image plus one stock column and packs the frame. Example: a 400 by 250 board with 30 px
   * wide pieces gives a base of 444 by 275 and a preferred size of 465 + extraWidth by 300 +
   * extraHeight.
   */
  void updateLayout()
  {
    this.selectImage = this.master.loadImage( Messages.get( 2250 ) );
    this.hitImage = this.master.loadImage( Messages.get( 2263 ) );
    this.whiteImage = this.master.getWhiteImage();
    this.blackImage = this.master.getBlackImage();
    this.boardImage = this.master.getBoardImage();
    this.cellPositions = this.master.getGrid();

    // A size already set, for example by setCellSize, is kept across reloads.
    if ( this.cellSize == 0 )
    {
      this.cellSize = master.getDefaultCellSize();
    }

    this.halfCellSize = (this.cellSize / 2);
    // Row pitch for spacing the stock pieces: a 250 px tall board gives (250 - 10) / 12 = 20.
    this.rowHeight = ( (this.boardImage.getHeight( this ) - 10) / 12 );
    this.imageWidth = this.whiteImage.getWidth( this );
    Dimension size = new Dimension( this.boardImage.getWidth( this ) + this.imageWidth + 14, this.boardImage.getHeight( this ) + 25 );
    this.setPreferredSize( new Dimension( (size.width + this.margin + this.extraWidth + 5), (size.height + this.bottomMargin + this.extraHeight) ) );
    this.frame.pack();
  }


  /**
   * Calls paintComponent to clear the background, then draws in layers, each over the last: grey
   * frames, board, texts, hints, placed pieces, the sliding piece, the stock column, the last-move
   * ring and the capture dot.
   */
  public final void paint( Graphics g )
  {
    super.paintComponent( g );

    if ( this.simpleMode )
    {
      this.paintOverlay( g );
      return;
    }

    int boardOffset = 4;
    int boardHeight = this.boardImage.getHeight( this );
    int boardWidth = this.boardImage.getWidth( this );
    // The text baseline sits 22 px under the board, inside the 18 px grey strip that starts 8 px
    // under it.
    this.textY = (boardHeight + 22);
    // The left strip ends at the board's middle plus 16, so a 400 px board makes it 220 wide and
    // the bottom text starts at x 232.
    int bottomTextStart = (boardOffset + (boardWidth / 2) + 12 + 4);
    this.topTextX = 8;
    this.bottomTextX = (bottomTextStart + 8 + 4);
    Dimension size = this.getSize();
    g.setColor( Color.LIGHT_GRAY );
    // Grey area to the right of the board for the stock column, reaching to 4 px from the panel's
    // right edge.
    g.fillRect( boardWidth + 8, boardOffset, size.width - (boardWidth + 8 + 4), boardHeight );
    g.fillRect( boardOffset, (boardHeight + 8), bottomTextStart, 18 );
    g.fillRect( (bottomTextStart + 8), (boardHeight + 8), size.width - (bottomTextStart + 8 + 4), 18 );
    g.setColor( Color.BLACK );

    if ( this.boardImage == null )
    {
      return;
    }

    g.drawImage( this.boardImage, boardOffset, boardOffset, boardWidth, boardHeight, this );
    g.drawString( this.topText, this.topTextX, this.textY );
    g.drawString( this.bottomText, this.bottomTextX, this.textY );

    // Hints are also left out in stages 6 and 9, not only when toggled off.
    if ( this.showHints && this.master.getStage() != 9 && this.master.getStage() != 6 )
    {
      // All row labels share one x, the x of cell 22 divided by 2.3 (230 gives 100), and each sits
      // 5 px below the y of cells 22, 19, 18, 12, 7, 4 and 1.
      int boardHintX = (int) ( this.cellPositions[22][0] / 2.3D );
      g.drawString( Messages.get( 324 ), boardHintX, this.cellPositions[22][1] + 5 );
      g.drawString( Messages.get( 322 ), boardHintX, this.cellPositions[19][1] + 5 );
      g.drawString( Messages.get( 320 ), boardHintX, this.cellPositions[18][1] + 5 );
      g.drawString( Messages.get( 318 ), boardHintX, this.cellPositions[12][1] + 5 );
      g.drawString( Messages.get( 314 ), boardHintX, this.cellPositions[7][1] + 5 );
      g.drawString( Messages.get( 308 ), boardHintX, this.cellPositions[4][1] + 5 );
      g.drawString( Messages.get( 300 ), boardHintX, this.cellPositions[1][1] + 5 );

      // Division binds first: the y of cell 1 plus the y of cell 22 over 1.7, so 20 and 340 give
      // 220 for every column label, each placed 5 px left of its cell's x.
      int boardHintY = (int) ( this.cellPositions[1][1] + this.cellPositions[22][1] / 1.7D );
      g.drawString( this.buttonLabels[1], this.cellPositions[1][0] - 5, boardHintY );
      g.drawString( this.buttonLabels[2], this.cellPositions[4][0] - 5, boardHintY );
      g.drawString( this.buttonLabels[3], this.cellPositions[12][0] - 5, boardHintY );
      g.drawString( this.buttonLabels[4], this.cellPositions[2][0] - 5, boardHintY );
      g.drawString( this.buttonLabels[5], this.cellPositions[9][0] - 5, boardHintY );
      g.drawString( this.buttonLabels[6], this.cellPositions[6][0] - 5, boardHintY );
      g.drawString( this.buttonLabels[7], this.cellPositions[3][0] - 5, boardHintY );
    }

    // Cell 0 is skipped; each piece is centred on its cell shifted by boardOffset - 5, a net 1 px
    // up and to the left.
    for ( int i = 1; i < 25; ++i )
    {
      int piece_x = this.cellPositions[i][0] + boardOffset - 5 ;
      int piece_y = this.cellPositions[i][1] + boardOffset - 5 ;
      g.setColor( Color.BLACK );

      if ( this.cellStates[i] != 0 )
      {
        if ( this.cellStates[i] == 1 )
        {
          g.drawImage( this.whiteImage, (piece_x - this.halfCellSize), (piece_y - this.halfCellSize), this.cellSize, this.cellSize, this );
        }
        else
        {
          g.drawImage( this.blackImage, (piece_x - this.halfCellSize), (piece_y - this.halfCellSize), this.cellSize, this.cellSize, this );
        }
      }
    }

    // A turn of -1 slides the black image and any other turn the white one, matching the colour
    // animateMove stores for that turn.
    if ( this.dragX != 0 )
    {
      if ( this.game.turn == -1 )
      {
        g.drawImage( this.blackImage, this.dragX, this.dragY, this.cellSize, this.cellSize, this );
      }
      else
      {
        g.drawImage( this.whiteImage, this.dragX, this.dragY, this.cellSize, this.cellSize, this );
      }
    }

    // Entry 1 of the current move row counts white stock pieces and entry 2 black ones. White
    // stacks down from y 10 and black from rowHeight * 15 / 2.6, both spaced rowHeight / 2.4
    // apart, so a rowHeight of 20 gives steps of about 8 px and black starting at 115.
    int[] stock = this.game.getCurrentMoveRow();
    int stockX = (boardWidth + 15);

    for ( int j = 0; j < stock[1]; ++j )
    {
      g.drawImage( this.whiteImage, stockX, (int) ( 10.0D + j * this.rowHeight / 2.4D ), this.imageWidth, this.imageWidth, this );
    }

    for ( int k = 0; k < stock[2]; ++k )
    {
      g.drawImage( this.blackImage, stockX, (int) ( ( k * this.rowHeight ) / 2.4D + ( this.rowHeight * 15 ) / 2.6D ), this.imageWidth, this.imageWidth, this );
    }

    // Without a last move neither the ring nor the capture dot is drawn.
    if ( this.lastMove == 0 )
    {
      return;
    }

    int highlightX = this.cellPositions[this.lastMove][0];
    int highlightY = this.cellPositions[this.lastMove][1];
    g.setColor( Color.red );
    int highlightSize = this.cellSize;
    // Writes the piece style to standard output on every paint that has a last move.
    System.out.println( ( new StringBuffer( Messages.get( 2298 ) ) ).append( this.master.getPieceStyle() ).toString() );

    // Piece styles below 13 get a ring three quarters of the piece size, 30 for a 40 px piece.
    if ( this.master.getPieceStyle() < 13 )
    {
      System.out.println( ( new StringBuffer( Messages.get( 2307 ) ) ).append( highlightSize - 40 ).toString() );
      highlightSize = ( highlightSize * 3 ) / 4;
    }

    int highlightOffset = ( highlightSize / 2 );
    // Four arcs on one circle of size plus 5, spanning 345 to 15, 60 to 120, 165 to 195 and 240 to
    // 300 degrees; a centre of 100,100 with size 30 gives a 35 px box at 81,81.
    g.drawArc( highlightX - ( highlightOffset + 4 ), highlightY - ( highlightOffset + 4 ), highlightSize + 5, highlightSize + 5, 345, 30 );
    g.drawArc( highlightX - ( highlightOffset + 4 ), highlightY - ( highlightOffset + 4 ), highlightSize + 5, highlightSize + 5, 60, 60 );
    g.drawArc( highlightX - ( highlightOffset + 4 ), highlightY - ( highlightOffset + 4 ), highlightSize + 5, highlightSize + 5, 165, 30 );
    g.drawArc( highlightX - ( highlightOffset + 4 ), highlightY - ( highlightOffset + 4 ), highlightSize + 5, highlightSize + 5, 240, 60 );

    if ( this.highlightCell == 0 )
    {
      return;
    }

    g.setColor( Color.red );
    g.fillRoundRect( this.cellPositions[this.highlightCell][0] - 4, this.cellPositions[this.highlightCell][1] - 4, 8, 8, 8, 8 );
  }


  /**
   * Plays one turn on screen. A from of 0 grows a new piece on cell to, a non-zero from slides the
   * piece from from to to, and a non-zero captured then flashes and clears that cell. Frames are
   * painted at once with paintImmediately or drawn straight on getGraphics, and Thread.sleep
   * pauses the calling thread between them, so the call returns only when the animation ends.
   */
  public final void animateMove( final int from, final int to, final int captured )
  {
    int animationDelayMs = 15;
    int dragReferenceOffset = 12;
    // Read once; it decides both the colour drawn and the value written into cellStates.
    int turn = this.game.getTurn();

    if ( from == 0 && to != 0 )
    {
      // Removes the ring from the previous move before the new piece appears.
      int previousMove = this.lastMove;
      this.lastMove = 0;
      this.paintImmediately( this.cellPositions[previousMove][0] - this.halfCellSize, this.cellPositions[previousMove][1] - this.halfCellSize, this.cellSize, this.cellSize );
      int startX = this.cellPositions[to][0];
      int startY = this.cellPositions[to][1];

      Image pieceImage = turn == 1 ? this.whiteImage : this.blackImage;
      Graphics graphicsObj = this.getGraphics();

      // grow the placed piece outwards from the centre of its cell
      for ( int inset = this.halfCellSize - 1; inset > 0; --inset )
      {
        // Insets run from half the size minus 1 down to 1, so a 40 px piece grows through 19
        // frames from 2 to 38 px, about 285 ms.
        graphicsObj.drawImage( pieceImage, startX + ( inset - this.halfCellSize ), startY + ( inset - this.halfCellSize ), this.cellSize - ( inset * 2 ), this.cellSize - ( inset * 2 ), this );

        try
        {
          Thread.sleep( animationDelayMs );
        }
        catch ( InterruptedException ignored )
        {
        }
      }

      graphicsObj.dispose();
      // Written only after the growing frames, so the repaint that follows shows the full piece
      // with its ring.
      this.cellStates[to] = turn;
      this.lastMove = to;
      this.paintImmediately( startX - this.halfCellSize, startY - this.halfCellSize, this.cellSize, this.cellSize );
      int boardHeight = this.boardImage.getHeight( this );
      int boardWidth = this.boardImage.getWidth( this );
      // paint reads this same array, so the count is lowered only around the repaint and then
      // restored: 9 white pieces are drawn as 8 and the entry stays 9.
      int[] itemRow = this.game.getCurrentMoveRow();

      // repaint the stock area with one piece fewer, then restore the count
      if ( turn == 1 )
      {
        --itemRow[1];
        this.paintImmediately( boardWidth, 0, 100, boardHeight );
        ++itemRow[1];
      }
      else
      {
        --itemRow[2];
        this.paintImmediately( boardWidth, 0, 100, boardHeight );
        ++itemRow[2];
      }
    }
    else if ( to != 0 )
    {
      // Both cells are emptied so neither shows a piece while the sliding copy is drawn.
      this.cellStates[from] = 0;
      this.cellStates[to] = 0;
      this.paintImmediately( this.cellPositions[from][0] - this.clearSize, this.cellPositions[from][1] - this.clearSize, 100, 100 );
      final double dragDeltaX = this.cellPositions[to][0] - this.cellPositions[from][0];
      final double dragDeltaY = this.cellPositions[to][1] - this.cellPositions[from][1];
      // Steps are the Manhattan distance over the square root of cellSize, truncated: 100 px with
      // a 36 px piece gives 16 steps, about 240 ms. A distance below that root gives 0 steps and
      // skips the loop.
      final int totalSteps = (int) ( ( Math.abs( this.cellPositions[to][0] - this.cellPositions[from][0] ) + Math.abs( this.cellPositions[to][1] - this.cellPositions[from][1] ) ) / Math.sqrt( this.cellSize ) );

      for ( int step = 1; step <= totalSteps; ++step )
      {
        this.dragX = this.cellPositions[from][0] - this.halfCellSize + (int) ( dragDeltaX * step / totalSteps );
        this.dragY = this.cellPositions[from][1] - this.halfCellSize + (int) ( dragDeltaY * step / totalSteps );
        // The 140 px area around the piece also covers where it was drawn one step before, wiping
        // that frame.
        this.paintImmediately( dragX - 30, dragY - 30, 140, 140 );

        try
        {
          Thread.sleep( animationDelayMs );
        }
        catch ( InterruptedException ignored )
        {
        }
      }

      this.cellStates[to] = turn;
      // Resetting dragX stops paint from drawing the sliding piece.
      this.dragX = 0;
      this.lastMove = to;
      // Only a slide sets the capture dot; a placement leaves highlightCell as it was.
      this.highlightCell = captured;
      this.paintImmediately( this.cellPositions[to][0] - this.halfCellSize, this.cellPositions[to][1] - this.halfCellSize, this.cellSize, this.cellSize );
      this.paintImmediately( this.cellPositions[from][0] - this.halfCellSize, this.cellPositions[from][1] - this.halfCellSize, this.cellSize, this.cellSize );
    }

    // Runs after either branch, and also when both are skipped: the cell is emptied, shows the hit
    // image for 60 ms, then the select image for 30 ms, and is repainted empty.
    if ( captured != 0 )
    {
      this.cellStates[captured] = 0;
      int capturedX = this.cellPositions[captured][0];
      int capturedY = this.cellPositions[captured][1];
      this.paintImmediately( capturedX - this.halfCellSize, capturedY - this.halfCellSize, this.cellSize, this.cellSize );
      Graphics graphicsObj = this.getGraphics();
      graphicsObj.drawImage( this.hitImage, capturedX - this.halfCellSize, capturedY - this.halfCellSize, this.cellSize, this.cellSize, this );

      try
      {
        Thread.sleep( ( animationDelayMs * 4 ) );
      }
      catch ( InterruptedException ignored )
      {
      }

      this.paintImmediately( capturedX - this.halfCellSize, capturedY - this.halfCellSize, this.cellSize, this.cellSize );
      graphicsObj.drawImage( this.selectImage, capturedX - this.halfCellSize, capturedY - this.halfCellSize, this.cellSize, this.cellSize, this );

      try
      {
        Thread.sleep( ( animationDelayMs * 2 ) );
      }
      catch ( InterruptedException ignored )
      {
      }

      graphicsObj.dispose();
      this.paintImmediately( capturedX - this.halfCellSize, capturedY - this.halfCellSize, this.cellSize, this.cellSize );
    }
  }



  void paintOverlay( Graphics g )
  {
  }


  /**
   * Repaints the old text area, whose position comes from the last full paint and whose width is
   * half the text baseline, then repaints the whole panel.
   */
  final void setTopText( String text )
  {
    this.topText = text;
    this.repaint( this.topTextX, this.textY - 30, this.textY / 2, 30 );
    this.repaint();
  }


  final void setMessage( String text )
  {
    this.bottomText = text;
    this.repaint( this.bottomTextX, this.textY - 30, this.textY / 2, 30 );
    this.repaint();
  }


  /**
   * A turn of 1 shows one turn text and any other value shows the other.
   */
  final void setTurn( int turn )
  {
    if ( turn == 1 )
    {
      this.setTopText( StringTable.text89 );
    }
    else
    {
      this.setTopText( StringTable.text90 );
    }
  }


  final void setStatus( String text )
  {
    this.setTopText( text );
  }


  /**
   * After the reload, the piece size follows the white image's height rather than the kept
   * cellSize.
   */
  final void refreshImages()
  {
    updateLayout();
    this.cellSize = this.whiteImage.getHeight( this );
    this.halfCellSize = this.cellSize / 2;
    this.repaint();
  }


  final int getImageHeight()
  {
    return this.whiteImage.getHeight( this );
  }


  final int getValue()
  {
    return this.cellSize;
  }


  /**
   * Growing calls updateLayout first, which reloads the images from master; the images are then
   * rescaled to the new size.
   */
  final void setCellSize( int newCellSize )
  {
    if ( newCellSize > this.cellSize )
    {
      updateLayout();
    }

    this.cellSize = newCellSize;
    this.halfCellSize = this.cellSize / 2;
    // Shrinking does not reload, so it scales the already scaled images again.
    this.whiteImage = this.whiteImage.getScaledInstance( this.cellSize, this.cellSize, Image.SCALE_AREA_AVERAGING );
    this.blackImage = this.blackImage.getScaledInstance( this.cellSize, this.cellSize, Image.SCALE_AREA_AVERAGING );
    this.repaint();
  }


  /**
   * Grows pieces by 4 px, 40 to 44 for example, which reloads the images first.
   */
  final void nextValue()
  {
    this.setCellSize( this.cellSize + 4 );
  }


  /**
   * Keeps the given array itself, which animateMove later writes into; the callers here pass the
   * result of game.copyBoard().
   */
  final void setCells( int[] newCellStates )
  {
    this.cellStates = newCellStates;
    this.view.resetSelection();
  }


  /**
   * Drops both marks, reloads the cells from the game and blanks both texts.
   */
  final void clearHighlight()
  {
    this.lastMove = 0;
    this.highlightCell = 0;
    this.setCells( this.game.copyBoard() );
    this.view.resetSelection();
    this.setTopText( "" );
    this.setMessage( "" );
  }


  final void refresh()
  {
    this.setCells( this.game.copyBoard() );
    this.setHighlight( 0, 0, 0 );
    this.setTurn( this.game.getTurn() );
  }


  final void setHighlight( int lastLevel, int newLastMove, int newHighlightCell )
  {
    this.lastMove = newLastMove;
    this.highlightCell = newHighlightCell;
    this.repaint();
  }


  /**
   * The piece size follows the new white image's width.
   */
  final void setImages( Image whiteImage, Image blackImage )
  {
    this.whiteImage = whiteImage;
    this.blackImage = blackImage;
    this.cellSize = this.whiteImage.getWidth( this );
    this.halfCellSize = this.cellSize / 2;
    this.repaint();
  }


  public final void toggleHints()
  {
    if (showHints)
    {
      this.showHints = false;
      this.repaint();
    }
    else
    {
      this.showHints = true;
      this.repaint();
    }
  }
}
