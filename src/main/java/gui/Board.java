package gui;

import app.text.Messages;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JFrame;

import app.notation.Logger;

/**
 * The board panel updates for size changes, using pre-defined sizes and scaled
 * images to size the board. The current board size is regulated by the "level" value,
 * which is an integer value. Level 1 being smallest board size of (320), while
 * level 5 being the largest size of (800)
*/
public class Board extends BoardPanel {
	
	/** The board size level. The board is reset/drawn per this value. Default = 2.
	* Valid values are from 1 to 5. (Level 1 being smallest, Level 5 being largest)
	*/
	public int level = 2;
	
	/** The size of the board per level. The board is always a square board.
	*/
	int[] sizes = { 0, 320, 400, 500, 600, 800 };

	/** A 25 x 2 point table, the same shape as the board points.
	*/
	int[][] pointBuffer = new int[25][2];
	
	/** A constructor that only sets up the size and point tables.
	*/
	public Board() {
	}
		
	/** The main Board constructor.
	* @param masterComponent the component which loaded this component
	* @param frame is the JFrame thats the main app window
	* @param puzzleGame is the game shown on this board
	*/
	public Board (Master masterComponent, JFrame frame, PuzzleGame puzzleGame) {
	
		// The two-argument path also installs listeners and a black background; the no-argument
		// constructor sets none of these, so a board built that way has no zoom or click handling.
		super();
		
		//initialize the class variables 
		master = masterComponent;
		game = puzzleGame;
		
		this.frame = frame;
		
		//reset the layout
		updateLayout ();
		
		repaint ();
		
		//set the extra size to "fit" everything (buffer area)
		extraWidth = 5;
		extraHeight = 5;
		setBackground (Color.black);
		
		//and set the listeners
		view = new BoardMouseListener(puzzleGame, master);
		addMouseListener (view);
		addMouseWheelListener (new ZoomWheelListener (this));
		
		setVisible (true);
	}
	
	/** Called during board resize, and creation.
	* Perform the necessary layout changes, including resizing the frame, refreshing the screen
	* re-calculating grid points, updating all gui elements
	*/
	final void updateLayout () {
	
		// Images are reloaded on every layout pass, so each zoom step costs a fresh load of the
		// select and hit images.
		selectImage = master.loadImage (Messages.get(2250));
		
		hitImage = master.loadImage (Messages.get(2263));
		
		//figure out the display mode
		if (master.getStage() > 9) 
			simpleMode = true;
		else
			simpleMode = false;
		
		//fixed size mode, images and grid come from the master
		if (simpleMode == false) {
		
			//piece images
			whiteImage = master.getWhiteImage();
			blackImage = master.getBlackImage();
			
			//retrieve the board image
			boardImage = master.getBoardImage();
			
			// Fixed mode takes the grid from the master and never calls computePoints, so
			// cellPositions here does not follow the level or the sizes table.
			cellPositions = master.getGrid();

			cellSize = whiteImage.getWidth (this);
			
			halfCellSize = cellSize / 2;
			// Twelve rows fit in the board height less a 10-pixel margin; the counter columns in
			// paintOverlay step by fractions of this row height.
			rowHeight = (boardImage.getHeight (this) - 10) / 12;
			imageWidth = whiteImage.getWidth (this);
			
			//and resize the thing
			setSize (new Dimension (boardImage.getWidth (this) + imageWidth + 14, boardImage.getHeight (this) + 25));
			Dimension dim = getSize();
			
			setPreferredSize (new Dimension (dim.width + margin + extraWidth + 5, dim.height + extraHeight ));
			
			frame.pack();
			
			repaint ();
		}
		else {
			
			//zoomable mode, load the board image for the current size level
			boardImage = master.loadImage (new StringBuffer (Messages.get(1678)).append (master.getStage()).append (Messages.get(92)).append (sizes[ level]).append (Messages.get(2277)).toString ());

			//both piece styles use the same image sizes
			if (master.getPieceStyle() > 12) {
				whiteImage = master.getWhiteImage();
				blackImage = master.getBlackImage();
				
				cellSize = whiteImage.getWidth (this);
				halfCellSize = cellSize / 2;
				
			} 
			else {
				whiteImage = master.getWhiteImage();
				blackImage = master.getBlackImage();
				
				cellSize = whiteImage.getWidth (this);
				halfCellSize = cellSize / 2;
			}

			// A fresh 25 x 2 table is allocated on each zoomable layout; index 0 stays unused,
			// points run 1 to 24.
			cellPositions = new int[ 25][2];
			
			computePoints();
			
			//fix the gui size...
			imageWidth = whiteImage.getWidth (this);
			// For example at level 2 the board is 400 pixels, so rowHeight is (400 - 10) / 12 =
			// 32.
			rowHeight = (sizes[ level] - 10) / 12;
			
			setSize (new Dimension (sizes[ level] + imageWidth + 14, sizes[ level] + 25));
			
			// computePoints runs a second time after setSize; the size table alone decides the
			// points, so both calls give the same result.
			computePoints();
	
			//recalc the virtual size etc..
			Dimension dim = getSize();
			setPreferredSize (new Dimension (dim.width + margin + extraWidth + 5, dim.height + extraHeight ));
		
			//this forces the main app window to resize
			frame.pack();
	
			Logger.printLineAt (new StringBuffer (Messages.get(2282)).append (dim.width).append (Messages.get(80)).append (dim.height).toString (), Logger.levelHigh);
		}
	}

	/** Draws the board: side areas, board image, turn texts, grid lines,
	* optional hints, pieces, piece counters and the selection marks.
	*/
	final void paintOverlay (Graphics graphics) {
	
		final int YOFF = 4;
		
		final int XOFF = YOFF;
		
		//current board size (level dependent, per "sizes" array)
		int boardSize = sizes[ level];
		
		//current offsets/init values for board
		int piece_size = boardSize / 150;

		textY = boardSize + 22;
		
		int side2X = XOFF + boardSize / 2 + 16;
		topTextX = 8;
		bottomTextX = side2X + 12;
		
		//retrieve the current board size
		Dimension dim = getSize();
		
		//draw fill rectangles around the board
		graphics.setColor (Color.LIGHT_GRAY);
		
		// The gray strip starts right of the board image and spans the remaining panel width,
		// which holds the piece counters.
		graphics.fillRect (boardSize + 8, 4, dim.width - (boardSize + 12), boardSize);
		
		graphics.fillRect (YOFF, boardSize + 8, XOFF + boardSize / 2 + 16, 18);
		graphics.fillRect (side2X + 8, boardSize + 8, dim.width - side2X - 12, 18);
		
		graphics.setColor (Color.BLACK);

		// Returning here leaves the gray side areas drawn but skips the grid, so a missing board
		// image shows only the frame.
		if (boardImage == null)
			return;
		
		//***draw the grid info
		
		//draw the board image
		graphics.drawImage (boardImage, YOFF, XOFF, boardSize, boardSize, this);

		//top/bottom player turn string messages
		graphics.drawString (topText, topTextX, textY);

		graphics.drawString (bottomText, bottomTextX, textY);
		
		//horizontal lines, top half
		
		graphics.fillRect (cellPositions[22][0] - 1, cellPositions[22][1] - 1, cellPositions[24][0] - cellPositions[22][0] + 2, 2);
		graphics.fillRect (cellPositions[19][0] - 1, cellPositions[19][1] - 1, cellPositions[21][0] - cellPositions[19][0] + 2, 2);
		graphics.fillRect (cellPositions[16][0] - 1, cellPositions[16][1] - 1, cellPositions[18][0] - cellPositions[16][0] + 2, 2);
		
		//middle
		
		graphics.fillRect (cellPositions[10][0] - 1, cellPositions[10][1] - 1, cellPositions[12][0] - cellPositions[10][0] + 2, 2);
		graphics.fillRect (cellPositions[13][0] - 1, cellPositions[13][1] - 1, cellPositions[15][0] - cellPositions[13][0] + 2, 2);
		
		//bottom half
		
		graphics.fillRect (cellPositions[7][0] - 1,  cellPositions[7][1] - 1, cellPositions[9][0] - cellPositions[7][0] + 2, 2);
		graphics.fillRect (cellPositions[4][0] - 1, cellPositions[4][1] - 1, cellPositions[6][0] - cellPositions[4][0] + 2, 2);
		graphics.fillRect (cellPositions[1][0] - 1, cellPositions[1][1] - 1, cellPositions[3][0] - cellPositions[1][0] + 2, 2);
		
		//vertical lines
		//left
		
		graphics.fillRect (cellPositions[22][0] - 1, cellPositions[22][1] - 1, 2, cellPositions[1][1] - cellPositions[22][1] + 2);
		graphics.fillRect (cellPositions[19][0] - 1, cellPositions[19][1] - 1, 2, cellPositions[4][1] - cellPositions[19][1] + 2);
		graphics.fillRect (cellPositions[16][0] - 1, cellPositions[16][1] - 1, 2, cellPositions[7][1] - cellPositions[16][1] + 2);
		
		//middle
		
		graphics.fillRect (cellPositions[8][0] - 1, cellPositions[8][1] - 1, 2, cellPositions[2][1] - cellPositions[8][1] + 2);
		graphics.fillRect (cellPositions[23][0] - 1, cellPositions[23][1] - 1, 2, cellPositions[17][1] - cellPositions[23][1] + 2);
		graphics.fillRect (cellPositions[18][0] - 1, cellPositions[18][1] - 1, 2, cellPositions[9][1] - cellPositions[18][1] + 2);
		
		//right
		
		graphics.fillRect (cellPositions[21][0] - 1, cellPositions[21][1] - 1, 2, cellPositions[6][1] - cellPositions[21][1] + 2);
		graphics.fillRect (cellPositions[24][0] - 1, cellPositions[24][1] - 1, 2, cellPositions[3][1] - cellPositions[24][1] + 2);
		
		//**draw stuff ON the grid
		
		float cur_font_size = 7 + (level * 3);

		// A third of the font size, used to roughly centre labels on their column and row.
		int font2_size = (int)cur_font_size / 3;
		
		//set the font size to scale with board size
		graphics.setFont (graphics.getFont().deriveFont (cur_font_size));

		//show the hints, only if needed
		if (showHints == true) {
			
			//draw the column labels near the bottom of the board
			for (int i = 1; i <= 7; i++) {
				
				// buttonLabels is read at indexes 1 to 7, so it must hold at least 8 entries.
				graphics.drawString (buttonLabels[ i ], boardSize * i / 8 - font2_size, boardSize - boardSize / 32);
			}
			
			//draw numbers 7 - 1 on the left side
			for (int i = 1; i <= 7; i++) {
				
				graphics.drawString (new StringBuffer().append (8 - i).toString(), boardSize / 32, boardSize * i / 8 + font2_size);
			}
		}
		
		int pointX, pointY;
		
		
		//draw each cell and the piece on it, if any
		for (int i = 1; i < 25; i++) {
			
			// Cells are drawn with a 1-pixel net shift (offset 4 minus 5) from the grid
			// coordinates; the last-move arcs and highlight dot use the raw coordinates without
			// it.
			pointX = cellPositions[ i ] [ 0] + YOFF - 5;
			pointY = cellPositions[ i ] [ 1] + YOFF - 5;
			
			//draw a nice hole around each cell
			graphics.setColor (Color.BLACK);
			
			// Small boards get round holes, levels 3 and up get square ones.
			if (level < 3)
				graphics.fillOval (pointX - piece_size, pointY - piece_size, (piece_size * 2) + 2, (piece_size * 2) + 2);
			else
				graphics.fillRect (pointX - piece_size, pointY - piece_size, (piece_size * 2) + 2, (piece_size * 2) + 2);
				
			
			//draw a piece if there is one at this location
			if (cellStates[ i] != 0) {
					
				//draw pieces based on their type
				if (cellStates[ i] == 1) 
					graphics.drawImage (whiteImage, pointX - halfCellSize, pointY - halfCellSize, cellSize, cellSize, this);
				else
					graphics.drawImage (blackImage, pointX - halfCellSize, pointY - halfCellSize, cellSize, cellSize, this);
			}
		}

		//draw the piece being dragged
		if (dragX != 0) {
			
			//draw a piece representing whos turn it is
			if (game.turn == -1) {
				graphics.drawImage (blackImage, dragX, dragY, cellSize, cellSize, this);
			} 
			else
				graphics.drawImage (whiteImage, dragX, dragY, cellSize, cellSize, this);
		}

		//draw the piece counters
		int totals[] = game.getCurrentMoveRow();

		for (int i = 0; i < totals[1]; i++) {
			
			graphics.drawImage (whiteImage, boardSize + 20, (int)(10 + i * rowHeight / 2.4), imageWidth, imageWidth, this);
		}
		
		for (int i = 0; i < totals[2]; i++) {
			
			// Black counters start below the white ones at 15 * rowHeight / 2.6, so both columns
			// share the side strip.
			graphics.drawImage (blackImage, boardSize + 20, (int) (15 * rowHeight / 2.6 + i * rowHeight / 2.4), imageWidth, imageWidth, this);
		}
		
		//draw the last move highlight, if needed
		if (lastMove == 0) return;
		
		//draw a selection border around the selected piece
		int pcX = cellPositions[ lastMove ] [ 0];
		int pcY = cellPositions[ lastMove ] [ 1];
		
		graphics.setColor (Color.red);
		
		//draw four arcs around the selected point
		int lastFromSize = cellSize;
		
		// For piece styles below 13 the selection ring shrinks to three quarters of the cell size.
		if (master.getPieceStyle() < 13) lastFromSize = lastFromSize * 3 / 4;
		
		int lastFromHalf = lastFromSize / 2;
		
		// Four 60-degree arcs with 30-degree gaps form a broken ring around the last move.
		graphics.drawArc (pcX - (lastFromHalf + 4), pcY - (lastFromHalf + 4), lastFromSize + 5, lastFromSize + 5, 15, 60);
		graphics.drawArc (pcX - (lastFromHalf + 4), pcY - (lastFromHalf + 4), lastFromSize + 5, lastFromSize + 5, 105, 60);
		graphics.drawArc (pcX - (lastFromHalf + 4), pcY - (lastFromHalf + 4), lastFromSize + 5, lastFromSize + 5, 195, 60);
		graphics.drawArc (pcX - (lastFromHalf + 4), pcY - (lastFromHalf + 4), lastFromSize + 5, lastFromSize + 5, 285, 60);
			
		//draw a filled red dot on the highlighted position, if there is one
		if (highlightCell == 0) return;
		
		graphics.setColor (Color.red);
		graphics.fillRoundRect (cellPositions[ highlightCell] [ 0] - 4, cellPositions[ highlightCell] [ 1] - 4, 8, 8, 8, 8);
	}

	/** Computes the corner and middle points of the board grid from the current
	* board size, in steps of 1/8 of that size; the remaining points are derived
	* from these.
	*/
	final void computePoints () {
		
		int trimmed_size = sizes[level];
		
		//lower left corners of the outer, middle and inner squares
		cellPositions[1][0] = trimmed_size / 8;
		cellPositions[1][1] = trimmed_size - trimmed_size / 8;

		cellPositions[4][0] = trimmed_size / 4;
		cellPositions[4][1] = trimmed_size * 3 / 4;
		
		cellPositions[7][0] = trimmed_size * 3 / 8;
		cellPositions[7][1] = trimmed_size * 5 / 8;
		
		//middle row
		cellPositions[13][0] = trimmed_size * 5 / 8;
		cellPositions[13][1] = trimmed_size / 2;
		
		//top half
		
		cellPositions[17][0] = trimmed_size / 2;
		cellPositions[17][1] = trimmed_size * 3 / 8;
		
		cellPositions[21][0] = trimmed_size * 3 / 4;
		cellPositions[21][1] = trimmed_size / 4;
		
		cellPositions[24][0] = trimmed_size * 7 / 8;
		cellPositions[24][1] = trimmed_size / 8;
		
		// Intersections copy coordinates from the seven anchor points set above, so those must be
		// filled first.
		computeIntersections();	
	}
	
	/**
	 * Fills the remaining seventeen points by taking one coordinate from each of two anchor points
	 * on the same row and column.
	 */
	final void computeIntersections() {
				
		//compute the points below the middle row
		cellPositions[2][0] = cellPositions[17][0];
		cellPositions[2][1] = cellPositions[1][1];
		
		cellPositions[3][0] = cellPositions[24][0];
		cellPositions[3][1] = cellPositions[1][1];
		
		cellPositions[5][0] = cellPositions[17][0];
		cellPositions[5][1] = cellPositions[4][1];
		
		cellPositions[6][0] = cellPositions[21][0];
		cellPositions[6][1] = cellPositions[4][1];
		
		cellPositions[8][0] = cellPositions[17][0];
		cellPositions[8][1] = cellPositions[7][1];
		
		cellPositions[9][0] = cellPositions[13][0];
		cellPositions[9][1] = cellPositions[7][1];
		
		//compute middle row points
		cellPositions[10][0] = cellPositions[1][0];
		cellPositions[10][1] = cellPositions[13][1];
		
		cellPositions[11][0] = cellPositions[4][0];
		cellPositions[11][1] = cellPositions[13][1];
		
		cellPositions[12][0] = cellPositions[7][0];
		cellPositions[12][1] = cellPositions[13][1];
		
		cellPositions[14][0] = cellPositions[21][0];
		cellPositions[14][1] = cellPositions[13][1];
		
		cellPositions[15][0] = cellPositions[24][0];
		cellPositions[15][1] = cellPositions[13][1];
		
		//compute the points above the middle row
		cellPositions[16][0] = cellPositions[7][0];
		cellPositions[16][1] = cellPositions[17][1];
		
		cellPositions[18][0] = cellPositions[13][0];
		cellPositions[18][1] = cellPositions[17][1];
		
		cellPositions[19][0] = cellPositions[4][0];
		cellPositions[19][1] = cellPositions[21][1];
		
		cellPositions[20][0] = cellPositions[17][0];
		cellPositions[20][1] = cellPositions[21][1];
		
		cellPositions[22][0] = cellPositions[1][0];
		cellPositions[22][1] = cellPositions[24][1];
		
		cellPositions[23][0] = cellPositions[17][0];
		cellPositions[23][1] = cellPositions[24][1];
	}
	
	/** retrieves the array of board points from the board.
	*/
	final int[][] getPoints () {
		
		return cellPositions;
	}
	
	/** Enlarges the board by one size level, max 5.
	*/
	final void zoomIn () {
		
		// Caps the level at 5, the last index of sizes.
		if (level > 4) return;
		
		// Only the zoomable mode changes size; fixed mode ignores zoom requests.
		if (simpleMode == false) return;
		
		level++;
		
		master.refreshImages();
		
		//reset the display mode
		updateLayout();
	}
	
	/** Shrinks the board by one size level, min 1.
	*/
	final void zoomOut () {
		
		// Keeps the level at 1 or above, since sizes[0] is a zero placeholder.
		if (level < 2) return;
		
		if (simpleMode == false) return;
		
		level--;
		
		master.refreshImages();
		
		//reset the display mode
		updateLayout();
	}
}
