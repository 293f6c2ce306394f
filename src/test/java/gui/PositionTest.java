/*
 * Exercises position files: the position window opened through the file chooser, the analysis
 * dialog that stores a scored position, the learning run on a new game, and the encoding, parsing
 * and rotation pruning in CubeFiles. Three book files are read before the program starts and
 * written back after the class, because these tests rewrite them. position builds entries over a
 * 25-cell board, and code turns each entry into its encoded line, so entries compare field by
 * field.
 */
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
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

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
	/**
	 * These are the names DataFileFilter offers: the first label, the learned state file and the
	 * backup.
	 */
	static String[] bookFiles = {BoardTables.labels[1], SearchWorker.statePath, Messages.get(602)};
	static byte[][] bookTexts = new byte[3][];

	@BeforeClass
	public static void start() throws Exception {
		// The files are read before the program starts and can write to them.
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

	/** A position file opens in the window from a chooser that offers position files only; stepping, scoring and removing rewrite the file; report sets the main board. */
	@Test
	public void positionWindowStepsScoresRemovesAndReports() throws Exception {
		File file = File.createTempFile("positions", "", new File("."));
		// Entry a has side 1 on cells 1 and 2 and side -1 on cell 4, with side 1 to move, the move
		// 0 to 3, and weight 10; the second entry has weight -30.
		Cursor a = position(new int[] {0, 1, 1, 0, -1}, 1, 0, 3, 0, 10);
		CubeFiles.saveState(a, file.getPath());
		CubeFiles.saveState(position(new int[] {0, 0, 0, 0, 0, 1, -1}, -1, 0, 9, 0, -30), file.getPath());
		FileFilter filter = open(file);
		// The chooser's filter accepts a position file by name and refuses the settings file.
		assertTrue(filter.accept(new File(BoardTables.labels[1])) && !filter.accept(SettingsTest.SETTINGS.toFile()));
		GameFrame frame = master.gameFrame;
		assertTrue(frame.isShowing());
		press(frame.buttons.nextButton);
		// Stepping forward shows the second entry, with side -1 on cell 6.
		assertTrue(frame.board.side.negBits[6]);
		// Answering 1000 and confirming the message that follows leaves the weight at -30, while
		// 50 is stored.
		answer("1000", () -> TestSupport.answerIn(JOptionPane.class, p -> p.setValue(JOptionPane.OK_OPTION)));
		press(frame.buttons.scoreButton);
		assertEquals(-30, ((Cursor) CubeFiles.loadStates(file.getPath()).get(1)).weight);
		answer("50", () -> { });
		press(frame.buttons.scoreButton);
		assertEquals(50, ((Cursor) CubeFiles.loadStates(file.getPath()).get(1)).weight);
		// Removes the entry that is shown, the second, and leaves only a.
		press(frame.buttons.removeButton);
		List<?> left = CubeFiles.loadStates(file.getPath());
		assertEquals(1, left.size());
		assertEquals(code(a), code(left.get(0)));
		press(frame.buttons.reportButton);
		// Reporting copies a's cells to the main board.
		assertArrayEquals(new int[] {0, 1, 1, 0, -1, 0}, Arrays.copyOf(master.session.getBoard(), 6));

		// The OK is prepared before an empty file is opened, and the window is then no longer
		// shown.
		TestSupport.answerIn(JOptionPane.class, p -> p.setValue(JOptionPane.OK_OPTION));
		open(File.createTempFile("positions", "", new File(".")));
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
		// The analysis writes to the file labelled for the session's variant.
		String file = BoardTables.labels[session.getKind()];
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
		// The new last entry carries the current board with side 1 to move, weight 900 and value
		// 21.
		assertEquals(code(new Cursor(0, 0, 0, new Side(session.getBoard(), 1, 8), 900, 21)), code(states.get(stored)));
	}

	/**
	 * A long game reset stores a telling position for learning and drops the marked lines of the
	 * backup; the position comes back as a book entry in every rotation, and the search then
	 * plays into that position, lost for the other side.
	 */
	@Test
	public void learnedPositionIsBookEntryTheSearchUses() throws Exception {
		PuzzleGame session = master.session;
		TestSupport.choose(master, StringTable.text1);
		Cursor lost = position(new int[] {0, 1}, -1, 0, 5, 0, -900);
		lost.result = 20;
		// Sixteen history entries, with the lost position at index 12 and result 20.
		for (int i = 0; i < 16; i++) {
			session.getHistory().add(i == 12 ? lost : new Cursor(0, 0, 0));
		}
		File backup = new File(Messages.get(602));
		// Two lines carry the Messages.get(732) mark; after the reset only the unmarked line b
		// remains.
		String marked = "a" + Messages.get(732) + "\n";
		Files.write(backup.toPath(), (marked + marked + "b\n").getBytes(StandardCharsets.UTF_8));
		TestSupport.choose(master, StringTable.text1);
		assertEquals(Arrays.asList("b"), Files.readAllLines(backup.toPath(), StandardCharsets.UTF_8));
		List<?> learned = CubeFiles.loadStates(SearchWorker.statePath);
		assertEquals(code(lost), code(learned.get(learned.size() - 1)));
		TestSupport.choose(master, StringTable.text63);
		int to = session.worker.snapshot().getBoard()[0][2];
		// The search must play to one of these eight points.
		assertTrue(Arrays.asList(1, 3, 7, 9, 16, 18, 22, 24).contains(to));
	}

	/** Encoded positions parse back field by field, other lines are skipped, and repeats in any rotation are dropped. */
	@Test
	public void encodedStatesParseBackAndRotatedRepeatsAreDropped() throws Exception {
		File file = File.createTempFile("positions", "", new File("."));
		Cursor a = position(new int[] {0, 1, 1, 0, -1}, 1, 22, 23, 24, -900);
		// The entry also sets negBits[24] and result 127, so that these fields are checked on the
		// way back as well.
		a.table.negBits[24] = true;
		a.result = 127;
		Cursor b = position(new int[] {0, 0, 0, 0, 0, 1, -1}, -1, 0, 9, 0, 35);
		Cursor[] written = {a, turned(CubeFiles.rotateForward(a.table)), turned(CubeFiles.rotateDouble(a.table)), b,
				turned(CubeFiles.invertRotation(a.table))};
		// The leading "x" line is skipped, so the five entries read back match the five written.
		String text = "x\n";
		for (Cursor c : written) {
			text += CubeFiles.encodeState(c) + "\n";
		}
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		List<?> read = CubeFiles.loadStates(file.getPath());
		assertEquals(written.length, read.size());
		assertEquals(code(a), code(read.get(0)));
		assertEquals(code(b), code(read.get(3)));
		List<?> kept = CubeFiles.expandStates(file.getPath());
		// Of a and its three rotated copies, only the last written, written[4], survives, after b.
		// expandStates rewrites the file, so a later read also gives two entries.
		assertEquals(Arrays.asList(code(b), code(written[4])), Arrays.asList(code(kept.get(0)), code(kept.get(1))));
		assertEquals(2, CubeFiles.loadStates(file.getPath()).size());
	}

	private static Cursor turned(Side side) {
		return new Cursor(0, 0, 0, side, 0, 21);
	}

	/** Opens the file from the open chooser and gives back the filter that chooser showed. */
	private static FileFilter open(File file) throws Exception {
		// approve prepares the chooser's answer and hands back a reference filled with the chooser
		// once it opens.
		AtomicReference<JFileChooser> chooser = TestSupport.approve(file);
		TestSupport.choose(master, StringTable.text110);
		return chooser.get().getFileFilter();
	}

	/**
	 * Types the input, confirms it, then runs then to prepare the answer for the next dialog.
	 */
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

	private static Cursor position(int[] cells, int side, int from, int to, int cost, int weight) {
		// The cells are padded with zeros to 25, so short arrays cover only the first points.
		return new Cursor(from, to, cost, new Side(Arrays.copyOf(cells, 25), side, 0), weight, 21);
	}

	/** Every field of the entry, in the file's line form. */
	private static String code(Object cursor) {
		return CubeFiles.encodeState((Cursor) cursor);
	}
}
