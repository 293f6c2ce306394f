/*
 * Builds the move list for one side on cells 1 to 24 as Cursor(from, to, captured) entries, where
 * 0 means no source cell or no capture. generateMoves copies its arguments into static fields and
 * uses the side's counts to pick the placement, slide or jump builder, each appending to a Vector
 * created fresh on every call. Because each call gets its own Vector, earlier results stay intact.
 * Every builder tests a candidate with tryPlace, which alters the caller's board for a moment and
 * puts it back. Both tryPlace and the capture filters rely on isLinked to find three in a row.
 */
package app.ai;

import java.util.Vector;

public class MoveGenerator {
	/**
	 * Static copies of generateMoves' arguments, shared by the helpers; board is the caller's own
	 * array, which tryPlace writes into for a moment.
	 */
	static int[] board;
	static int[] inHand;
	static int[] onBoard;
	static int colour;
	static int mode;
	static Vector moves;

	/**
	 * Sides are 1 and -1. Side 1 reads inHand[1] and onBoard[2], side -1 reads
	 * inHand[2] and onBoard[0]. Any other side returns an empty list.
	 */
	public static final Vector generateMoves(int[] cells, int[] inHandCounts, int[] onBoardCounts,
											 int side, int kind) {
		board = cells;
		inHand = inHandCounts;
		onBoard = onBoardCounts;
		colour = side;
		mode = kind;
		moves = new Vector();

		// Example: side 1 with inHand[1] = 0 and onBoard[2] = 3 skips placement, fails the
		// greater-than-3 test and gets jump moves. With onBoard[2] = 4 it gets slide moves
		// instead.
		if (colour == 1) {
			if (inHand[1] > 0) {
				addPlacementMoves();

				if (mode == BoardTables.KIND_THREE) {
					addSlideMoves();
				}
			} else if (onBoard[2] > 3) {
				addSlideMoves();
			} else {
				addJumpMoves();
			}
		}

		if (colour == -1) {
			if (inHand[2] > 0) {
				addPlacementMoves();

				if (mode == BoardTables.KIND_THREE) {
					addSlideMoves();
				}
			} else if (onBoard[0] > 3) {
				addSlideMoves();
			} else {
				addJumpMoves();
			}
		}

		return moves;
	}

	// Moves that drop a new piece on an empty cell, with a capture when it closes a line.
	private static final void addPlacementMoves() {
		for (int cell = 1; cell < 25; cell++) {
			if (board[cell] == 0) {
				int from = 0;
				int to = cell;
				int captured = 0;
				int found = 0;

				// When the placement closes a line, one move is added per opposing piece that is
				// not itself in a line. If every opposing piece is in a line, found stays 0 and
				// the plain placement below is added without a capture.
				if (tryPlace(cell, colour, 0)) {
					for (int target = 1; target < 25; target++) {
						if (board[target] == -colour && !isLinked(target)) {
							found = 1;
							from = 0;
							to = cell;
							captured = target;
							moves.add(new Cursor(from, to, captured));
						}
					}
				}

				if (found == 0) {
					moves.add(new Cursor(from, to, captured));
				}
			}
		}
	}

	private static final void addSlideMoves() {
		for (int cell = 1; cell < 25; cell++) {
			if (board[cell] == colour) {
				for (int dir = 0; dir < 4; dir++) {
					if (BoardTables.neighbors[cell][dir] != 0
							&& board[BoardTables.neighbors[cell][dir]] == 0) {
						int from = cell;
						int to = BoardTables.neighbors[cell][dir];
						int captured = 0;
						int found = 0;

						if (tryPlace(to, colour, from)) {
							for (int target = 1; target < 25; target++) {
								if (board[target] == -colour && !isLinked(target)) {
									found = 1;
									moves.add(new Cursor(cell, to, target));
								}
							}

							// Only in KIND_TWO: when every opposing piece sits in a line, any of
							// them may be taken instead of none.
							if (found == 0 && mode == BoardTables.KIND_TWO) {
								for (int target = 1; target < 25; target++) {
									if (board[target] == -colour) {
										found = 1;
										moves.add(new Cursor(cell, to, target));
									}
								}
							}
						}

						if (found == 0) {
							moves.add(new Cursor(from, to, captured));
						}
					}
				}
			}
		}
	}

	/**
	 * Lets a piece jump to any empty cell, not only a neighbour; the capture rules match
	 * addSlideMoves.
	 */
	private static final void addJumpMoves() {
		for (int from = 1; from < 25; from++) {
			if (board[from] == colour) {
				for (int to = 1; to < 25; to++) {
					if (board[to] == 0) {
						boolean found = false;

						if (tryPlace(to, colour, from)) {
							for (int target = 1; target < 25; target++) {
								if (board[target] == -colour && !isLinked(target)) {
									found = true;
									moves.add(new Cursor(from, to, target));
								}
							}

							if (!found && mode == BoardTables.KIND_TWO) {
								for (int target = 1; target < 25; target++) {
									if (board[target] == -colour) {
										found = true;
										moves.add(new Cursor(from, to, target));
									}
								}
							}
						}

						if (!found) {
							moves.add(new Cursor(from, to, 0));
						}
					}
				}
			}
		}
	}

	/**
	 * Reports whether the piece on cell is one of three equal pieces in a row. It is the middle
	 * piece when the neighbours at dir and at directions[dir] both match, and an end piece when
	 * the dir neighbour and that neighbour's own dir neighbour match. A missing neighbour is cell
	 * 0, so board[0] is read and must never equal a side's code.
	 */
	private static final boolean isLinked(int cell) {
		int owner = board[cell];

		for (int dir = 0; dir < 4; dir++) {
			if (board[BoardTables.neighbors[cell][dir]] == owner) {
				if (board[BoardTables.neighbors[cell][BoardTables.directions[dir]]] == owner) {
					return true;
				}

				int next = BoardTables.neighbors[cell][dir];

				if (board[BoardTables.neighbors[next][dir]] == owner) {
					return true;
				}
			}
		}

		return false;
	}

	// Temporarily applies the move, checks whether it closes a line, then undoes it.
	private static final boolean tryPlace(int cell, int side, int from) {
		// Callers pass only an empty target, so putting back previous (0) and returning the piece
		// to from leaves the board exactly as it was.
		boolean linked = false;
		int previous = 0;

		if (from != 0) {
			previous = board[cell];
			board[cell] = board[from];
			board[from] = 0;
		} else {
			board[cell] = side;
		}

		if (isLinked(cell)) {
			linked = true;
		}

		if (from != 0) {
			board[from] = board[cell];
			board[cell] = previous;
		} else {
			board[cell] = 0;
		}

		return linked;
	}
}
