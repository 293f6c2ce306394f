package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import org.junit.BeforeClass;
import org.junit.Test;

import app.notation.StringTable;
import app.text.Messages;

/** The board's look: board styles, piece styles, zoom and cell size. */
public class LookTest {

	static Master master;
	static Board board;

	@BeforeClass
	public static void start() throws Exception {
		master = TestSupport.start();
		board = master.session.getView();
	}

	/**
	 * A fixed board style takes its points from its pattern file and stays playable, a piece
	 * style gives the board new images, and a zoomable board style computes its points.
	 */
	@Test
	public void boardAndPieceStylesRelayTheBoard() throws Exception {
		TestSupport.choose(master, Messages.get(2763));
		assertEquals(1, master.getStage());
		assertFalse(board.simpleMode);
		// Same array, not a copy: a fixed board uses the pattern file's points.
		assertSame(master.getGrid(), board.getPoints());
		assertSame(master.getBoardImage(), board.boardImage);
		TestSupport.click(master, 1);
		TestSupport.waitFor(() -> board.cellStates[1] == 1, 10000);

		Image white = board.whiteImage;
		TestSupport.choose(master, Messages.get(2797));
		assertEquals(2, master.getPieceStyle());
		assertNotSame(white, board.whiteImage);
		assertSame(master.getWhiteImage(), board.whiteImage);
		assertSame(master.getBlackImage(), board.blackImage);

		TestSupport.choose(master, StringTable.text39);
		assertEquals(14, master.getStage());
		assertTrue(board.simpleMode);
		assertPoints(board.sizes[board.level]);
		assertTrue(master.session.getFrame().isShowing());
	}

	/**
	 * The wheel steps a zoomable board through sizes 1 to 5, in by any forward turn, and stops at
	 * both ends; a still wheel leaves the size; a fixed
	 * board ignores it; a new-game image set sets the size level and its own pieces, which the
	 * next zoom replaces by the level-13 pieces of the new size.
	 */
	@Test
	public void wheelZoomsOnlyZoomableBoards() throws Exception {
		TestSupport.choose(master, StringTable.text36);
		// Five steps out reach level 1 from any level, since levels run 1 to 5.
		for (int i = 0; i < 5; i++) {
			wheel(-1);
		}
		assertEquals(1, board.level);
		// Level 1 is 320 pixels wide, level 2 is 400 and the component grows by 80; level 4 is
		// 600, level 5 is 800.
		assertEquals(320, board.boardImage.getWidth(null));
		assertPoints(320);
		int width = board.getWidth();
		wheel(1);
		assertEquals(2, board.level);
		assertPoints(400);
		assertEquals(width + 80, board.getWidth());
		// A turn of 2 still moves one level, and a turn of 0 moves none, so the level ends at 3.
		wheel(2);
		wheel(0);
		assertEquals(3, board.level);
		wheel(-1);

		TestSupport.choose(master, Messages.get(2763));
		// The fixed board ignores the wheel and keeps its level and points.
		wheel(1);
		assertEquals(2, board.level);
		assertSame(master.getGrid(), board.getPoints());

		TestSupport.choose(master, StringTable.text36);
		// This image set sets piece style 13 and level 5; the wheel stays at 5 and stepping out
		// loads the master's pieces.
		TestSupport.choose(master, StringTable.text50);
		assertEquals(13, master.getPieceStyle());
		assertEquals(5, board.level);
		assertEquals(800, board.boardImage.getWidth(null));
		assertNotSame(master.getWhiteImage(), board.whiteImage);
		wheel(1);
		assertEquals(5, board.level);
		wheel(-1);
		assertEquals(4, board.level);
		assertPoints(600);
		assertSame(master.getWhiteImage(), board.whiteImage);
	}

	/** The button and the slider set the board's cell size, and the label follows. */
	@Test
	public void cellSizeDialogSetsTheCellSize() throws Exception {
		TestSupport.choose(master, StringTable.text43);
		SettingsDialog2 dialog = TestSupport.showing(SettingsDialog2.class);
		int size = board.getValue();
		assertEquals(StringTable.text165 + size, dialog.valueLabel.getText());
		TestSupport.onEdt(dialog.button::doClick);
		assertEquals(size + 4, board.getValue());
		assertEquals((size + 4 - 12) / 4, dialog.slider.getValue());
		assertEquals(StringTable.text165 + (size + 4), dialog.valueLabel.getText());
		TestSupport.onEdt(() -> dialog.slider.setValue(2));
		// Step 2 gives 12 + 2 * 4 = 20.
		assertEquals(20, board.getValue());
		assertEquals(StringTable.text165 + 20, dialog.valueLabel.getText());
		TestSupport.onEdt(dialog::dispose);
	}

	private static void wheel(int rotation) throws Exception {
		// Scroll amount 3; the last argument is the wheel rotation.
		TestSupport.onEdt(() -> board.dispatchEvent(new MouseWheelEvent(board, MouseEvent.MOUSE_WHEEL,
				System.currentTimeMillis(), 0, 50, 50, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3,
				rotation)));
	}

	/** The computed points of a zoomable board of the given size. */
	private static void assertPoints(int size) {
		int[][] points = board.getPoints();
		// For 320: point 1 at (40, 280), point 24 at x 280, point 13 at y 160, and points 2 and 17
		// share x.
		assertEquals(size / 8, points[1][0]);
		assertEquals(size - size / 8, points[1][1]);
		assertEquals(size * 7 / 8, points[24][0]);
		assertEquals(size / 2, points[13][1]);
		assertEquals(points[17][0], points[2][0]);
	}
}
