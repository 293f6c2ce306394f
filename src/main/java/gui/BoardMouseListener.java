package gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import app.ai.Cursor;
import app.notation.StringTable;

/**
 * Purpose: This class contains the necessary listeners
 * and game logic to move the pieces across the board
 * receiving responses from the mouse listener, and does
 * the necessary functions to perform the selected move.
 */
public class BoardMouseListener extends MouseAdapter {
	
	/** The selected from point, 99 if none
	*/
	int firstPoint = 99;
	
	/** The selected to point, 99 if none
	*/
	int secondPoint = 99;
	
	/** A reference to the current game instance
	*/
	PuzzleGame game;
	
	/** the application's master object
	*/
	Master master;
	
	/** A reference to the current board panel, used for redraw operations
	*/
	BoardPanel view;
	
	/** A reference to the boards points (locations/board intersections)
	*/
	int[][] points;
	
	/** The board's cell contents
	*/
	int[] pieces;
	
	/** The game's current turn value
	*/
	int turn;
	
	/** The game kind
	*/
	int kind;
	
	/** the current move row
	 */
	int[] moveRow;
	
	/** The main constructor
	* @param game the game being played
	* @param master the application's master object
	*/
	public BoardMouseListener (PuzzleGame game, Master master) {
		
		this.game = game;
		this.master = master;
	}
	
	public final void resetSelection() {
		firstPoint = 99;
		secondPoint = 99;
	}
	
	/** Called on mouse release, does nothing.
	* @param event The MouseEvent to listen too.
	*/
	public final void mouseReleased (MouseEvent event) {
	
	}
	
	/** This function is auto-called on the input Mousevent click.
	* @param event The MouseEvent to listen too.
	*/
	public final void mouseClicked (MouseEvent event) {
		
		//ignore clicks while the game can't be played
		if (game.canPlay() == false) return;
		
		//retrieve a set of points from the board instance
		points = game.getView().getPoints();
		
		pieces = game.getBoard();
		turn = game.getTurn();
		kind = game.getKind();
		moveRow = game.getCurrentMoveRow();
		
		game.getLegalMoves();
		
		view = game.getView();
		
		//figure out the mouse position
		int mouseX = event.getX();
		int mouseY = event.getY();
		
		int closestPoint = 0;
		
		// A click counts only within 70 pixels of a point; the nearest such point wins, and ties
		// keep the lower index.
		final int EPSILON = 70;
		
		int minDistance = EPSILON;
		
		for (int i = 1; i < 25; i++) {
			
			// Uses the raw grid coordinates, without the drawing offset used in paint.
			int pointDistance = (int)distance (mouseX, mouseY, points[ i ] [ 0], points[ i ] [ 1]);
			if (pointDistance < minDistance) {
				minDistance = pointDistance;
				closestPoint = i;
			}
		}
		
		if (closestPoint == 0) {
			
			//then this is an invalid point selection, clear it and return
			resetSelection();
			view.setHighlight (0, 0, 0);
			return;
		}
		
		selectPoint (closestPoint);
	}

	/**
	 * A selection can take up to three clicks: from point, to point, then a third point chosen as
	 * the move cost when several moves share the same from and to.
	 */
	private final void selectPoint (int func) {
		
		pieces = game.getBoard();
		turn = game.getTurn();
		
		int toPiece = 999, toCost = 999, moveSelect = 999;
		
		Vector moves = game.getLegalMoves();
		
		view = game.getView();
	
		if (firstPoint != 99) {
			
			//first point is set, check the second point
			if (secondPoint == 99) {
				
				//a click on a cell holding the turn value restarts the selection there
				if (pieces[ func] == turn) {
					
					firstPoint = 99;
					selectPoint (func);
					return;
				}
				
				for (int p = 0; p < moves.size(); p++) {
					
					Cursor move = (Cursor)moves.elementAt (p);
					
					if (move.from == firstPoint && move.to == func) {
						
						secondPoint = func;
						
						//more than one move uses this from/to pair, wait for a third point
						if (moveSelect != 999) {
							
							view.animateMove (move.from, move.to, 0);
							
							view.setTopText (StringTable.text88);
							return;
						}
						
						//store the selected move
						moveSelect = p;
					}
				}
				
				//exactly one move matches, play it
				if (moveSelect != 999) {
				
					Cursor move = (Cursor)moves.elementAt (moveSelect);
							
					view.animateMove (move.from, move.to, move.cost);
					
					game.makeMove (move, false);
					
					clearSelection();
					return;
				}
			
				return;
			}
			
			//first and second points are set, this is the third point
			for (int p = 0; p < moves.size(); p++) {
				
				Cursor move = (Cursor)moves.elementAt (p);
				
				//can do, perform the move and reset
				if (move.from == firstPoint && move.to == secondPoint && move.cost == func) {
					
					view.setHighlight (move.from, move.to, move.cost);
				
					view.animateMove (0, 0, move.cost);
					
					game.makeMove (move, false);
					
					clearSelection();
					return;
				}
			}
			
			return;
		}
		
		//only the second point is set, this is the third point
		if (secondPoint != 99) {
			
			for (int p = 0; p < moves.size(); p++) {
				
				Cursor move = (Cursor)moves.elementAt (p);
				
				//can do, perform the move and reset
				if (move.to == secondPoint && move.cost == func) {
					
					view.setHighlight (move.from, move.to, move.cost);
					
					view.animateMove (move.from, move.to, move.cost);
					
					game.makeMove (move, false);
					
					clearSelection();
					return;
				}
			}
			
			return;
		}
		
		//this is a from point selection
		
		for (int p = 0; p < moves.size(); p++) {
			
			Cursor move = (Cursor)moves.elementAt (p);
			
			//is there a move containing this from point?
			if (move.from == func) {
				
				//yes, set the found cost
				firstPoint = func;
				toCost = move.cost;
				
				if (moveSelect == 999) {
					
					//remember the first matching move
					moveSelect = p;
					toPiece = move.to;
				} else if (toPiece != move.to) {
					
					//several destinations, keep the from point and wait for the next click
					view.setHighlight (0, func, 0);
					return;
				}
			}
		}
		
		if (moveSelect != 999) {
				
			Cursor move = (Cursor)moves.elementAt (moveSelect);
			
			//the last matching move has the same cost, play it
			if (toCost == move.cost) {
				
				//report the move and play it
				view.animateMove (move.from, move.to, move.cost);
				clearSelection();
				game.makeMove (move, false);
				return;
			} 
			else {
				//the costs differ, wait for the third point
				secondPoint = move.to;
				view.animateMove (move.from, move.to, 0);
				view.setTopText (StringTable.text88);
				return;
			}
		}
		else {
		
			//this is a to point selection, find out if
			//there is a move where from is 0, and to
			//matches func
			for (int p = 0; p < moves.size(); p++) {
				
				Cursor move = (Cursor)moves.elementAt (p);
				
				// Moves with from 0 place a new piece, so a click on an empty destination can
				// start a placement.
				if ((move.to == func) && (move.from == 0)) {
					
					secondPoint = func;
					
					if (moveSelect != 999) {
						
						firstPoint = move.from;

						//several moves match, wait for the third point
						view.animateMove (0, func, 0);
						view.setTopText (StringTable.text88);

						return;
					}
					
					//remember the first matching move
					moveSelect = p;
				}
			}
			
			if (moveSelect != 999) {
				
				//exactly one move matches, play it
				Cursor move = (Cursor)moves.elementAt (moveSelect);
				
				view.setHighlight (move.from, move.to, move.cost);
				
				view.animateMove (move.from, move.to, move.cost);
				
				game.makeMove (move, false);
				
				clearSelection();
			} 
			else {
			
				//no matching move
				return;
			}
		}
	}
	
	public final void clearSelection() {
		
		firstPoint = 99;
		secondPoint = 99;
	}
	
	/** Returns the pythagorean distance between two points
	*/
	public final double distance (int pointX1, int pointY1, int pointX2, int pointY2) {
		
		return Math.sqrt (((pointX1 - pointX2) * (pointX1 - pointX2)) + ((pointY1 - pointY2) * (pointY1 - pointY2)));
	}
}
