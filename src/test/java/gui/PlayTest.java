package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import app.ai.State;
import app.notation.StringTable;
import app.text.Messages;

public class PlayTest {

	static Master master;
	static PuzzleGame game;

	@BeforeClass
	public static void start() throws Exception {
		master = TestSupport.start();
		game = master.session;
	}

	/** Clicks the piece, then the target unless the first click already played the move. */
	static void move(int from, int to) throws Exception {
		TestSupport.click(master, from);
		// The piece still on from means the first click only selected it, so the target is
		// clicked.
		if (game.getBoard()[from] != 0) {
			TestSupport.click(master, to);
		}
	}

	static void computerOff() throws Exception {
		TestSupport.choose(master, StringTable.text6);
	}

	static int count(int[] cells, int side) {
		int n = 0;
		for (int i = 1; i < 25; i++) {
			n += cells[i] == side ? 1 : 0;
		}
		return n;
	}

	@Test
	public void playerPlacesByClicksAndTheComputerAnswersOnTheBoard() throws Exception {
		TestSupport.choose(master, StringTable.text1);
		for (int placed = 1; placed <= 2; placed++) {
			int point = 1;
			while (game.getBoard()[point] != 0) {
				point++;
			}
			TestSupport.click(master, point);
			TestSupport.awaitReply(master);
			int[] shown = game.getView().cellStates;
			assertEquals(1, shown[point]);
			assertEquals(placed, count(shown, 1));
			assertEquals(placed, count(shown, -1));
			// Each side starts with 9 in hand, and one goes per placement.
			assertEquals(9 - placed, game.getCurrentMoveRow()[1]);
			assertEquals(9 - placed, game.getCurrentMoveRow()[2]);
			assertEquals(1, game.getTurn());
			assertFalse(game.getView().bottomText.isEmpty());
		}
	}

	/** Fixed boards (stage 1 to 9) take their points from the pattern files. */
	@Test
	public void clicksFindThePointsOfAFixedBoard() throws Exception {
		TestSupport.onEdt(() -> master.setStage(1));
		try {
			TestSupport.position(master, 1, 5, 5);
			computerOff();
			TestSupport.click(master, 9);
			assertEquals(1, game.getBoard()[9]);
		} finally {
			// Other tests expect stage 11, so it is restored even when an assert fails.
			TestSupport.onEdt(() -> master.setStage(11));
		}
	}

	@Test
	public void refusesOccupiedPointsOpponentPiecesAndFarMoves() throws Exception {
		TestSupport.position(master, 1, 5, 5, 1, -2);
		computerOff();
		TestSupport.click(master, 2);
		TestSupport.click(master, 1);
		// Clicks on an opponent piece and then on an occupied point change nothing: still 5 in
		// hand and side 1 to move.
		assertEquals(5, game.getCurrentMoveRow()[1]);
		assertEquals(1, game.getTurn());

		TestSupport.position(master, 1, 0, 0, 1, 4, 7, 16, -24, -21, -18, -13);
		computerOff();
		int[] before = game.copyBoard();
		TestSupport.click(master, 24);
		move(1, 22);
		// The opponent's piece and a move from 1 to the far point 22 leave the board unchanged.
		assertArrayEquals(before, game.getBoard());
		TestSupport.click(master, 10);
		assertEquals(1, game.getBoard()[10]);
		assertEquals(-1, game.getTurn());
	}

	/**
	 * The piece's one move closes a mill and waits for the piece to take: one outside the
	 * opponent's mills, not one in a mill; a click away from every point drops the selection.
	 */
	@Test
	public void millRemovesAFreePiece() throws Exception {
		TestSupport.position(master, 1, 0, 0, 1, 2, 15, 9, -22, -23, -24, -14, -6);
		computerOff();
		TestSupport.click(master, 15);
		int[] far = game.getView().getPoints()[24];
		// 100 pixels right of point 24 is away from every point, which drops the selection.
		TestSupport.clickAt(master, far[0] + 100, far[1]);
		TestSupport.click(master, 6);
		assertEquals(-1, game.getBoard()[6]);
		assertEquals(1, game.getBoard()[15]);
		TestSupport.click(master, 15);
		// 23 is in the opponent's mill 22-23-24, so it is not taken and side 1 still has to take.
		TestSupport.click(master, 23);
		assertEquals(-1, game.getBoard()[23]);
		assertEquals(1, game.getTurn());
		TestSupport.click(master, 6);
		assertEquals(0, game.getBoard()[6]);
		assertEquals(1, game.getBoard()[3]);
		assertEquals(-1, game.getTurn());
	}

	/**
	 * Three pieces fly; a side left with two pieces or without a move loses, and no search
	 * starts after the end.
	 */
	@Test
	public void flyingMillEndsTheGameAndBlockedSideLoses() throws Exception {
		TestSupport.position(master, 1, 0, 0, 1, 2, 20, -22, -19, -13);
		move(20, 3);
		TestSupport.click(master, 13);
		assertEquals(2, count(game.getBoard(), -1));
		assertEquals(StringTable.text158, game.getView().topText);
		// The pause gives a search time to start; none must, and the count stays at two.
		Thread.sleep(300);
		assertFalse(game.worker.isReady());
		assertEquals(2, count(game.getBoard(), -1));

		TestSupport.position(master, 1, 0, 0, 3, 5, 11, 24, -1, -2, -10, -22);
		computerOff();
		move(24, 23);
		assertEquals(1, game.getBoard()[23]);
		assertEquals(StringTable.text158, game.getView().topText);
	}

	/** The computer's winning reply reports its score and the depth it searched. */
	@Test
	public void computerReportsItsWinningScoreAndDepth() throws Exception {
		TestSupport.position(master, 1, 0, 0, 3, 9, 16, -22, -23, -10);
		move(16, 17);
		TestSupport.awaitReply(master);
		assertEquals(2, count(game.getBoard(), 1));
		State reply = game.worker.snapshot();
		// Above 900 is a winning score.
		assertTrue(reply.getScore() > 900);
		assertTrue(reply.getDepth() >= 1 && reply.getDepth() < 64);
	}

	/** The third appearance of a position is a draw; the board then takes no more moves. */
	@Test
	public void repetitionIsADraw() throws Exception {
		TestSupport.position(master, 1, 0, 0, 1, 4, 7, 16, -24, -21, -18, -13);
		computerOff();
		// Two round trips; the position then appears for the third time.
		for (int i = 0; i < 2; i++) {
			move(1, 2);
			move(24, 15);
			move(2, 1);
			move(15, 24);
		}
		assertEquals(StringTable.text89, game.getView().topText);
		move(1, 2);
		// After the draw the board refuses moves; the piece on 24 stays.
		assertEquals(Messages.get(868), game.getView().topText);
		move(24, 15);
		assertEquals(-1, game.getBoard()[24]);
	}
}
