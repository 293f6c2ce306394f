package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ai.BoardTables;
import app.ai.Cursor;
import app.ai.SearchWorker;
import app.ai.Side;
import app.notation.CubeFiles;
import app.notation.StringTable;
import app.text.Messages;

public class PositionTest {

	static Master master;

	static String[] bookFiles = {BoardTables.labels[1], SearchWorker.statePath, Messages.get(602)};
	static byte[][] bookTexts = new byte[3][];

	@BeforeClass
	public static void start() throws Exception {
		for (int i = 0; i < 3; i++) {
			bookTexts[i] = Files.readAllBytes(new File(bookFiles[i]).toPath());
		}
		master = TestSupport.start();
	}

	/** Later test classes start from the shipped book. */
	@AfterClass
	public static void restoreBook() throws Exception {
		for (int i = 0; i < 3; i++) {
			Files.write(new File(bookFiles[i]).toPath(), bookTexts[i]);
		}
	}

	/** A position file opens in the window; stepping, scoring and removing rewrite the file; report sets the main board. */
	@Test
	public void positionWindowStepsScoresRemovesAndReports() throws Exception {
		File file = File.createTempFile("positions", "", new File("."));
		Cursor a = position(new int[] {0, 1, 1, 0, -1}, 1, 0, 3, 0, 10);
		Cursor b = position(new int[] {0, 0, 0, 0, 0, 1, -1}, -1, 0, 9, 0, -30);
		CubeFiles.saveState(a, file.getPath());
		CubeFiles.saveState(b, file.getPath());
		open(file);
		GameFrame frame = master.gameFrame;
		assertTrue(frame.isShowing());
		assertEquals(2, frame.entries.size());
		press(frame.buttons.nextButton);
		assertTrue(frame.board.side.negBits[6]);
		answer("1000", () -> TestSupport.answerIn(JOptionPane.class, p -> p.setValue(JOptionPane.OK_OPTION)));
		press(frame.buttons.scoreButton);
		assertEquals(-30, ((Cursor) CubeFiles.loadStates(file.getPath()).get(1)).weight);
		answer("50", () -> { });
		press(frame.buttons.scoreButton);
		assertEquals(50, ((Cursor) CubeFiles.loadStates(file.getPath()).get(1)).weight);
		press(frame.buttons.removeButton);
		Vector left = CubeFiles.loadStates(file.getPath());
		assertEquals(1, left.size());
		assertSame(a, (Cursor) left.get(0));
		press(frame.buttons.reportButton);
		assertArrayEquals(new int[] {0, 1, 1, 0, -1, 0}, Arrays.copyOf(master.session.getBoard(), 6));

		File empty = File.createTempFile("positions", "", new File("."));
		TestSupport.answerIn(JOptionPane.class, p -> p.setValue(JOptionPane.OK_OPTION));
		open(empty);
		assertFalse(master.gameFrame.isShowing());
	}

	/** The analysis dialog's OK stores the chosen score with the position in the variant's file; cancel stores nothing. */
	@Test
	public void analysisOkStoresScoreCancelNothing() throws Exception {
		PuzzleGame session = master.session;
		TestSupport.choose(master, StringTable.text1);
		TestSupport.waitFor(session::canPlay, 20000);
		TestSupport.click(master, 8);
		TestSupport.waitFor(() -> session.getHistory().size() == 2, 20000);
		String file = BoardTables.labels[session.getPriority()];
		int stored = CubeFiles.loadStates(file).size();
		TestSupport.answer(LevelDialog2.class, d -> TestSupport.find(d.getContentPane(), ChoicePanel.class).cancelButton.doClick());
		TestSupport.choose(master, StringTable.text60);
		assertEquals(stored, CubeFiles.loadStates(file).size());
		TestSupport.answer(LevelDialog2.class, d -> {
			d.levelSlider.setValue(7);
			TestSupport.find(d.getContentPane(), ChoicePanel.class).okButton.doClick();
		});
		TestSupport.choose(master, StringTable.text60);
		List<?> states = CubeFiles.loadStates(file);
		assertEquals(stored + 1, states.size());
		Cursor saved = (Cursor) states.get(stored);
		assertEquals(900, saved.weight);
		assertSame(new Cursor(0, 0, 0, new Side(session.getBoard(), 1, 8), 900, 21), saved);
	}

	/**
	 * A long game reset stores its telling positions for learning; they come back as book entries
	 * in every rotation, and the search then plays into the learned lost position of the other side.
	 */
	@Test
	public void learnedPositionIsBookEntryTheSearchUses() throws Exception {
		PuzzleGame session = master.session;
		TestSupport.choose(master, StringTable.text1);
		Cursor lost = position(new int[] {0, 1}, -1, 0, 5, 0, -900);
		lost.result = 20;
		for (int i = 0; i < 16; i++) {
			session.getHistory().add(i == 12 ? lost : new Cursor(0, 0, 0));
		}
		TestSupport.choose(master, StringTable.text1);
		List<?> learned = CubeFiles.loadStates(SearchWorker.statePath);
		assertSame(lost, (Cursor) learned.get(learned.size() - 1));
		TestSupport.choose(master, StringTable.text63);
		int to = session.worker.snapshot().getBoard()[0][2];
		assertTrue(Arrays.asList(1, 3, 7, 9, 16, 18, 22, 24).contains(to));
	}

	/** Encoded positions parse back field by field, other lines are skipped, and repeats in any rotation are dropped. */
	@Test
	public void encodedStatesParseBackAndRotatedRepeatsAreDropped() throws Exception {
		File file = File.createTempFile("positions", "", new File("."));
		Cursor a = position(new int[] {0, 1, 1, 0, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1}, 1, 22, 23, 24, -900);
		a.result = 127;
		Cursor b = position(new int[] {0, 0, 0, 0, 0, 1, -1}, -1, 0, 9, 0, 35);
		Cursor[] written = {a, turned(CubeFiles.rotateForward(a.table)), turned(CubeFiles.rotateDouble(a.table)), b,
				turned(CubeFiles.invertRotation(a.table))};
		StringBuilder text = new StringBuilder("x\n");
		for (Cursor c : written) {
			text.append(CubeFiles.encodeState(c)).append('\n');
		}
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		List<?> read = CubeFiles.loadStates(file.getPath());
		assertEquals(written.length, read.size());
		assertSame(a, (Cursor) read.get(0));
		assertSame(b, (Cursor) read.get(3));
		List<?> kept = CubeFiles.expandStates(file.getPath());
		assertEquals(2, kept.size());
		assertSame(b, (Cursor) kept.get(0));
		assertSame(written[4], (Cursor) kept.get(1));
		assertEquals(2, CubeFiles.loadStates(file.getPath()).size());
	}

	private static Cursor turned(Side side) {
		return new Cursor(0, 0, 0, side, 0, 21);
	}

	private static void open(File file) throws Exception {
		TestSupport.answerIn(JFileChooser.class, c -> {
			c.setSelectedFile(file.getAbsoluteFile());
			c.approveSelection();
		});
		TestSupport.choose(master, StringTable.text110);
	}

	private static void answer(String input, Runnable then) {
		TestSupport.answerIn(JOptionPane.class, p -> {
			p.setInputValue(input);
			p.setValue(JOptionPane.OK_OPTION);
			then.run();
		});
	}

	private static void press(AbstractButton button) throws Exception {
		TestSupport.onEdt(button::doClick);
	}

	static Cursor position(int[] cells, int side, int from, int to, int cost, int weight) {
		return new Cursor(from, to, cost, new Side(Arrays.copyOf(cells, 25), side, 0), weight, 21);
	}

	static void assertSame(Cursor expected, Cursor actual) {
		assertEquals(Arrays.asList(expected.from, expected.to, expected.cost, expected.weight, expected.result),
				Arrays.asList(actual.from, actual.to, actual.cost, actual.weight, actual.result));
		assertArrayEquals(expected.table.posBits, actual.table.posBits);
		assertArrayEquals(expected.table.negBits, actual.table.negBits);
	}
}
