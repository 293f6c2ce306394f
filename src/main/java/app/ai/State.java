/*
 * Holds one search record; the constructor keeps the caller's board array rather than a copy, and
 * hash and moveCount have no getters, so only code in the package reads them.
 */
package app.ai;

public class State {
	int[][] board;
	int depth;
	long hash;
	int moveCount;
	int score;

	public State() {
	}

	public State(int[][] board, int depth, long hash, int moveCount, int score) {
		this.board = board;
		this.depth = depth;
		this.hash = hash;
		this.moveCount = moveCount;
		this.score = score;
	}

	public final int[][] getBoard() {
		return this.board;
	}

	public final int getDepth() {
		return this.depth;
	}

	public final int getScore() {
		return this.score;
	}
}
