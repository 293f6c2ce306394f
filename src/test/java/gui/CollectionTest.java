/*
 * Drives the running program, started once for the class and shared by all three tests, through
 * TestSupport clicks, menu choices and prepared dialog answers, and checks group files through
 * CubeFiles directly. One test plays two moves, saves them with names and reopens the file in the
 * item list and on the board. One writes two games, reads them back and cuts the file short. One
 * presses the list's buttons and imports the other text format. The helpers game and moves build
 * games from number triples and flatten move lists into strings, so two lists compare by their
 * fields in order.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

import app.ai.Cursor;
import app.notation.CubeFiles;
import app.notation.StringTable;
import app.text.Messages;

public class CollectionTest {

	static Master master;

	@BeforeClass
	public static void start() throws Exception {
		master = TestSupport.start();
	}

	/** A played game saved through the names dialog into a new file opens again in the list and on the board. */
	@Test
	public void savePlayedGameThenOpenItInListAndOnBoard() throws Exception {
		PuzzleGame session = master.session;
		// Each click is answered by a reply, so the history grows by two per pass: the loop waits
		// for sizes 2 and then 4.
		for (int ply = 2; ply <= 4; ply += 2) {
			TestSupport.waitFor(session::canPlay, 20000);
			// Scans upward from point 1 for the first empty point.
			int p = 1;
			while (session.getBoard()[p] != 0) {
				p++;
			}
			TestSupport.click(master, p);
			// The lambda needs an effectively final copy of the changing loop counter.
			final int plies = ply;
			TestSupport.waitFor(() -> session.getHistory().size() == plies, 20000);
		}
		String played = moves(session.getHistory());
		File name = new File("saved" + System.nanoTime());
		// The answer for the names dialog is set up before the menu choice that opens it;
		// firstField fills name slot 0 and fifthField fills slot 4, as checked further down.
		TestSupport.answer(SettingsDialog.class, d -> {
			d.firstField.setText("Ann");
			d.fifthField.setText("Rome");
			d.okButton.doClick();
		});
		// The file chooser's answer is also prepared first, with a bare name.
		TestSupport.approve(name);
		TestSupport.choose(master, StringTable.text3);
		// Saving appends the suffix that SaveFileFilter matches to the chosen name.
		File saved = new File(name.getPath() + Messages.get(736));
		assertTrue(saved.exists());
		assertEquals("Ann" + Messages.get(82) + session.getPlayerNames()[1], session.getFrame().getTitle());

		TestSupport.approve(saved);
		TestSupport.choose(master, StringTable.text4);
		assertEquals(1, master.itemFrame.items.size());
		// A click count of 2 on the first list row loads that game into the session.
		click(TestSupport.find(master.itemFrame.listPanel, ClickableLabel.class), 2);
		assertEquals(Arrays.asList("Ann", "Rome"), Arrays.asList(session.getPlayerNames()[0], session.getPlayerNames()[4]));
		assertEquals(played, moves(session.getHistory()));
		assertEquals(played, moves(master.getInfoPanel().entries));
		TestSupport.choose(master, StringTable.text9);
		// After text9, the target of the first recorded move holds a piece of side 1.
		assertEquals(1, session.getBoard()[((Cursor) session.getHistory().get(0)).to]);
	}

	/** Games read back as written, into a new file and over several lines; a file cut short gives the moves read so far, or no game. */
	@Test
	public void writtenGamesReadBackTheSame() throws Exception {
		File file = new File("games" + System.nanoTime());
		// Six moves, followed by forty that alternate 3-15 and 15-3, give 46 moves, enough to
		// spread over several lines.
		ListData first = game("A", 0, 1, 0, 0, 10, 0, 0, 2, 0, 0, 22, 0, 0, 3, 10, 22, 23, 0);
		for (int i = 0; i < 40; i++) {
			first.list.add(new Cursor(3 + i % 2 * 12, 15 - i % 2 * 12, 0));
		}
		ListData second = game("B", 0, 24, 0);
		// Writing to the same path twice keeps both games, in writing order.
		CubeFiles.writeGroupFile(file.getPath(), first);
		CubeFiles.writeGroupFile(file.getPath(), second);
		Vector games = CubeFiles.readGroups(file.getPath());
		assertEquals(2, games.size());
		for (int g = 0; g < 2; g++) {
			ListData expected = g == 0 ? first : second, read = (ListData) games.get(g);
			assertEquals(Arrays.asList(expected.items), Arrays.asList(read.items));
			assertEquals(moves(expected.list), moves(read.list));
		}
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		// With seven lines kept, the test expects more than four but fewer than all 46 moves, as a
		// prefix of the original moves; with six lines kept, it expects no game at all.
		Files.write(file.toPath(), lines.subList(0, 7), StandardCharsets.UTF_8);
		Vector cut = ((ListData) CubeFiles.readGroups(file.getPath()).get(0)).list;
		assertTrue(cut.size() > 4 && cut.size() < first.list.size());
		assertTrue(moves(first.list).startsWith(moves(cut)));
		Files.write(file.toPath(), lines.subList(0, 6), StandardCharsets.UTF_8);
		assertEquals(0, CubeFiles.readGroups(file.getPath()).size());
	}

	/** The list's buttons move, delete and save back, and import games of the other text format. */
	@Test
	public void listEditsSaveBackAndImport() throws Exception {
		File file = File.createTempFile("games", "", new File("."));
		CubeFiles.writeGroupFile(file.getPath(), game("A", 0, 1, 0));
		CubeFiles.writeGroupFile(file.getPath(), game("B", 0, 2, 0));
		// The list frame works on the games read from the file and writes back to the same path.
		ItemListFrame list = new ItemListFrame(file.getPath(), CubeFiles.readGroups(file.getPath()), master);
		// Component 6 is B's row: moving it up and saving puts B first, and deleting the selected
		// row then leaves only A.
		click(list.listPanel.getComponent(6), 1);
		press(list, MoveUpForwarder.class);
		press(list, SaveForwarder.class);
		assertEquals("B", ((ListData) CubeFiles.readGroups(file.getPath()).get(0)).items[0]);
		press(list, DeleteSelectedForwarder.class);
		press(list, SaveForwarder.class);
		Vector left = CubeFiles.readGroups(file.getPath());
		assertEquals(Arrays.asList(1, "A"), Arrays.asList(left.size(), ((ListData) left.get(0)).items[0]));

		String sep = Messages.get(80), text = "";
		for (int line = 0; line < 12; line++) {
			text += "t" + sep + "qv" + line + "q" + Messages.get(2135) + "\n";
		}
		// One move line after a blank line, expected to import as the three moves 0-24, 0-6 and
		// 20-19 with cost 10.
		text += "\n1" + Messages.get(86) + sep + 3 + sep + 21 + sep + 2 + Messages.get(86) + sep + 5 + Messages.get(92) + 4
				+ Messages.get(94) + 10 + sep + Messages.get(2119) + "\n\n";
		File other = new File(file.getPath() + Messages.get(2063));
		Files.write(other.toPath(), text.getBytes(StandardCharsets.UTF_8));
		TestSupport.approve(other);
		press(list, ImportItemsForwarder.class);
		ListData imported = (ListData) list.items.get(1);
		assertEquals("v6", imported.items[4]);
		assertTrue(imported.items[0].startsWith("v4"));
		assertEquals(moves(game("", 0, 24, 0, 0, 6, 0, 20, 19, 10).list), moves(imported.list));
		// The first 40 characters hold only header text, so parsing finds no game.
		Files.write(other.toPath(), text.substring(0, 40).getBytes(StandardCharsets.UTF_8));
		assertEquals(0, CubeFiles.parseGroups(other.getPath()).size());
	}

	private static void click(Component row, int count) throws Exception {
		TestSupport.onEdt(() -> row.dispatchEvent(new MouseEvent(row, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 1, 1, count, false)));
	}

	private static void press(ItemListFrame list, Class<?> action) throws Exception {
		for (Component c : list.buttonPanel.getComponents()) {
			// Matches a button by the class of its first action listener. If no button matches,
			// the AssertionError names the class that was wanted.
			if (c instanceof JButton && action.isInstance(((JButton) c).getActionListeners()[0])) {
				TestSupport.onEdt(((JButton) c)::doClick);
				return;
			}
		}
		throw new AssertionError(action);
	}

	/**
	 * Reads the numbers as from, to, cost triples; a length that is not a multiple of three runs
	 * past the array. The five name fields are name, name+2, an empty string, name+4 and name+5.
	 */
	private static ListData game(String name, int... moves) {
		Vector list = new Vector();
		for (int i = 0; i < moves.length; i += 3) {
			list.add(new Cursor(moves[i], moves[i + 1], moves[i + 2]));
		}
		return new ListData(new String[] {name, name + 2, "", name + 4, name + 5}, list);
	}

	private static String moves(Vector list) {
		String s = "";
		for (Object o : list) {
			// Example: a Cursor(0, 24, 0) gives "0-24x0 ".
			s += ((Cursor) o).from + "-" + ((Cursor) o).to + "x" + ((Cursor) o).cost + " ";
		}
		return s;
	}
}
