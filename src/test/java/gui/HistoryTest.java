/*
 * Checks the move list, the take back and replay controls, a new game during a search, and the
 * speed dialog on the shared running session. listed and moveLabels read the info panel's move
 * labels, leaving out labels that start with the separator. notated formats the recorded history
 * the same way, so equal lists mean the panel shows the history. shown counts one side's pieces as
 * the view draws them on points 1 to 24.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import app.ai.Cursor;
import app.notation.NotationFormatter;
import app.notation.StringTable;
import app.text.Messages;

public class HistoryTest {

	static Master master;
	static PuzzleGame game;

	@BeforeClass
	public static void start() throws Exception {
		master = TestSupport.start();
		game = master.session;
	}

	/** The move texts of the move list; number and header labels start with the separator. */
	static List<String> listed() {
		List<String> moves = new ArrayList<>();
		for (JLabel label : moveLabels()) {
			moves.add(label.getText());
		}
		return moves;
	}

	/**
	 * Each component of the panel is cast to JLabel, so any other component type there fails the
	 * cast.
	 */
	static List<JLabel> moveLabels() {
		List<JLabel> moves = new ArrayList<>();
		for (Component c : master.getInfoPanel().panel.getComponents()) {
			if (!((JLabel) c).getText().startsWith(Messages.get(80))) {
				moves.add((JLabel) c);
			}
		}
		return moves;
	}

	static List<String> notated() {
		List<String> moves = new ArrayList<>();
		for (Object o : game.getHistory()) {
			Cursor c = (Cursor) o;
			moves.add(NotationFormatter.format(c.from, c.to, c.cost));
		}
		return moves;
	}

	/**
	 * Side is 1 or -1; point 0 is not counted.
	 */
	static int shown(int side) {
		int n = 0;
		for (int i = 1; i < 25; i++) {
			n += game.getView().cellStates[i] == side ? 1 : 0;
		}
		return n;
	}

	/**
	 * Places on the first empty point from 1 upward and waits for the computer's answer.
	 */
	static void placeAndAwaitReply() throws Exception {
		int point = 1;
		while (game.getBoard()[point] != 0) {
			point++;
		}
		TestSupport.click(master, point);
		TestSupport.awaitReply(master);
	}

	@Test
	public void toolbarTakesBackTwoMovesAndReplaysOneWithTheListShowingThem() throws Exception {
		TestSupport.choose(master, StringTable.text1);
		// text58 is chosen only when the panel is hidden, so that the panel ends up showing.
		if (!master.getInfoPanel().isVisible()) {
			TestSupport.choose(master, StringTable.text58);
		}
		assertTrue(master.getInfoPanel().isShowing());
		placeAndAwaitReply();
		placeAndAwaitReply();
		// Two placements and two replies make four listed moves.
		assertEquals(4, listed().size());
		MainToolBar bar = TestSupport.toolBar(master);
		TestSupport.onEdt(bar.runButton::doClick);
		TestSupport.onEdt(bar.runButton::doClick);
		// After two take backs, one piece per side remains, and side 1's current move row entry
		// goes from 9 to 8, that is 9 minus the one piece placed.
		assertEquals(1, shown(1));
		assertEquals(1, shown(-1));
		assertEquals(8, game.getCurrentMoveRow()[1]);
		assertEquals(1, game.getTurn());
		List<JLabel> labels = moveLabels();
		// The label at index 1 is drawn in a larger font than the one after it.
		assertTrue(labels.get(1).getFont().getSize2D() > labels.get(2).getFont().getSize2D());
		TestSupport.onEdt(bar.stopButton::doClick);
		// Replaying one move gives side 1 two pieces, entry 7 for side 1 against 8 for side -1,
		// with side -1 to move.
		assertEquals(2, shown(1));
		assertEquals(7, game.getCurrentMoveRow()[1]);
		assertEquals(8, game.getCurrentMoveRow()[2]);
		assertEquals(-1, game.getTurn());
		assertEquals(notated(), listed());
	}

	@Test
	public void newGameStopsTheSearchAndClearsTheBoard() throws Exception {
		TestSupport.choose(master, StringTable.text1);
		placeAndAwaitReply();
		// Plays on 23, or on 24 when 23 is taken.
		TestSupport.click(master, game.getBoard()[23] == 0 ? 23 : 24);
		TestSupport.waitFor(game.worker::isReady, 5000);
		TestSupport.choose(master, StringTable.text1);
		TestSupport.awaitReply(master);
		// Leaves time for any late search result to reach the board before the board is checked as
		// empty.
		Thread.sleep(300);
		assertEquals(0, shown(1) + shown(-1));
		assertEquals(9, game.getCurrentMoveRow()[1]);
		assertEquals(9, game.getCurrentMoveRow()[2]);
		assertEquals(1, game.getTurn());
		assertEquals(0, listed().size());
	}

	@Test
	public void speedDialogStoresOnOkAndLeavesOnCancel() throws Exception {
		// Slider 3 confirmed with the Messages.get(2217) button is stored and shown in the bottom
		// text.
		TestSupport.answer(LevelDialog.class, d -> {
			d.slider.setValue(3);
			TestSupport.button(d, Messages.get(2217)).doClick();
		});
		TestSupport.choose(master, StringTable.text61);
		assertEquals(StringTable.text176 + 3, game.getView().bottomText);
		AtomicInteger opened = new AtomicInteger();
		// The dialog reopens at the stored 3; setting 1 and leaving with the text103 button keeps
		// level 3.
		TestSupport.answer(LevelDialog.class, d -> {
			opened.set(d.slider.getValue());
			d.slider.setValue(1);
			TestSupport.button(d, StringTable.text103).doClick();
		});
		TestSupport.choose(master, StringTable.text61);
		assertEquals(3, opened.get());
		assertEquals(3, game.getLevel());
	}

	/**
	 * Taking back a capture puts the piece back and the piece in hand; a new move after a take
	 * back drops the moves that could have been replayed.
	 */
	@Test
	public void takeBackRestoresCountsAndANewMoveDropsTheReplayTail() throws Exception {
		// Side 1 on points 1 and 2, side -1 on 22 and 23, with side 1's move row entry at 5, as
		// asserted below.
		TestSupport.position(master, 1, 5, 5, 1, 2, -22, -23);
		TestSupport.choose(master, StringTable.text6);
		// Placing on 3 forms a mill, and the second click takes the piece on 22.
		TestSupport.click(master, 3);
		TestSupport.click(master, 22);
		assertEquals(1, shown(-1));
		// text13 undoes the capture: 22 is filled again and the entry returns to 5; text11 then
		// replays it, giving 4.
		TestSupport.choose(master, StringTable.text13);
		assertEquals(-1, game.getBoard()[22]);
		assertEquals(2, shown(1));
		assertEquals(2, shown(-1));
		assertEquals(5, game.getCurrentMoveRow()[1]);
		assertEquals(1, game.getTurn());
		TestSupport.choose(master, StringTable.text11);
		assertEquals(0, game.getBoard()[22]);
		assertEquals(4, game.getCurrentMoveRow()[1]);
		TestSupport.choose(master, StringTable.text13);
		// A new move after text13 leaves a history of one, so the replayable capture is gone.
		TestSupport.click(master, 4);
		assertEquals(1, game.getHistory().size());
		assertEquals(1, game.getBoard()[4]);
		assertEquals(notated(), listed());
	}
}
