package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFileChooser;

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
		for (int ply = 2; ply <= 4; ply += 2) {
			TestSupport.waitFor(session::canPlay, 20000);
			int p = 1;
			while (session.getBoard()[p] != 0) {
				p++;
			}
			TestSupport.click(master, p);
			final int plies = ply;
			TestSupport.waitFor(() -> session.getHistory().size() == plies, 20000);
		}
		Vector played = new Vector(session.getHistory());
		File name = new File("saved" + System.nanoTime());
		TestSupport.answer(SettingsDialog.class, d -> {
			d.firstField.setText("Ann");
			d.fifthField.setText("Rome");
			d.okButton.doClick();
		});
		choose(name, StringTable.text3);
		File saved = new File(name.getPath() + Messages.get(736));
		assertTrue(saved.exists());
		assertEquals("Ann" + Messages.get(82) + session.getPlayerNames()[1], session.getFrame().getTitle());

		choose(saved, StringTable.text4);
		ItemListFrame list = master.itemFrame;
		assertEquals(1, list.items.size());
		ClickableLabel row = TestSupport.find(list.listPanel, ClickableLabel.class);
		TestSupport.onEdt(() -> row.dispatchEvent(new MouseEvent(row, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 1, 1, 2, false)));
		assertEquals("Ann", session.getPlayerNames()[0]);
		assertEquals("Rome", session.getPlayerNames()[4]);
		assertMoves(played, session.getHistory());
		assertMoves(played, master.getInfoPanel().entries);
		TestSupport.choose(master, StringTable.text9);
		assertEquals(1, session.getBoard()[((Cursor) played.get(0)).to]);
	}

	/** Games read back as written; a file cut short gives the moves read so far, or no game. */
	@Test
	public void writtenGamesReadBackTheSame() throws Exception {
		File file = File.createTempFile("games", "", new File("."));
		ListData first = game("A", new int[] {0, 1, 0, 0, 10, 0, 0, 2, 0, 0, 22, 0, 0, 3, 10, 22, 23, 0});
		ListData second = game("B", new int[] {0, 24, 0});
		for (int i = 0; i < 40; i++) {
			first.list.add(new Cursor(i % 2 == 0 ? 3 : 15, i % 2 == 0 ? 15 : 3, 0));
		}
		CubeFiles.writeGroupFile(file.getPath(), first);
		CubeFiles.writeGroupFile(file.getPath(), second);
		Vector games = CubeFiles.readGroups(file.getPath());
		assertEquals(2, games.size());
		for (int g = 0; g < 2; g++) {
			ListData expected = g == 0 ? first : second, read = (ListData) games.get(g);
			assertEquals(Arrays.asList(expected.items), Arrays.asList(read.items));
			assertMoves(expected.list, read.list);
		}
		java.util.List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		Files.write(file.toPath(), lines.subList(0, 7), StandardCharsets.UTF_8);
		ListData cut = (ListData) CubeFiles.readGroups(file.getPath()).get(0);
		assertTrue(cut.list.size() > 4 && cut.list.size() < first.list.size());
		assertMoves(new Vector(first.list.subList(0, 4)), new Vector(cut.list.subList(0, 4)));
		Files.write(file.toPath(), lines.subList(0, 6), StandardCharsets.UTF_8);
		assertEquals(0, CubeFiles.readGroups(file.getPath()).size());
	}

	/** The list's buttons move, delete, save back and import games of the other text format. */
	@Test
	public void listEditsSaveBackAndImport() throws Exception {
		File file = File.createTempFile("games", "", new File("."));
		CubeFiles.writeGroupFile(file.getPath(), game("A", new int[] {0, 1, 0}));
		CubeFiles.writeGroupFile(file.getPath(), game("B", new int[] {0, 2, 0}));
		ItemListFrame list = new ItemListFrame(file.getPath(), CubeFiles.readGroups(file.getPath()), master);
		ClickableLabel second = (ClickableLabel) list.listPanel.getComponent(6);
		TestSupport.onEdt(() -> second.dispatchEvent(new MouseEvent(second, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 1, 1, 1, false)));
		press(list, ActionForwarderFive.class);
		press(list, ActionForwarderThree.class);
		assertEquals("B", ((ListData) CubeFiles.readGroups(file.getPath()).get(0)).items[0]);
		press(list, ActionForwarderFour.class);
		press(list, ActionForwarderThree.class);
		Vector left = CubeFiles.readGroups(file.getPath());
		assertEquals(1, left.size());
		assertEquals("A", ((ListData) left.get(0)).items[0]);

		String sep = Messages.get(80), tagEnd = "q" + Messages.get(2135);
		StringBuilder text = new StringBuilder();
		for (int line = 0; line < 12; line++) {
			text.append("t").append(sep).append("q").append("v").append(line).append(tagEnd).append('\n');
		}
		text.append('\n').append(1).append(Messages.get(86)).append(sep).append(3).append(sep).append(21)
				.append(sep).append(2).append(Messages.get(86)).append(sep).append(5).append(Messages.get(92))
				.append(4).append(Messages.get(94)).append(10).append(sep).append(Messages.get(2119)).append("\n\n");
		File other = new File(file.getPath() + Messages.get(2063));
		Files.write(other.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		TestSupport.answerIn(JFileChooser.class, c -> {
			c.setSelectedFile(other.getAbsoluteFile());
			c.approveSelection();
		});
		press(list, ActionForwarderTwo.class);
		assertEquals(2, list.items.size());
		ListData imported = (ListData) list.items.get(1);
		assertEquals("v6", imported.items[4]);
		assertTrue(imported.items[0].startsWith("v4"));
		assertMoves(game("", new int[] {0, 24, 0, 0, 6, 0, 20, 19, 10}).list, imported.list);
		Files.write(other.toPath(), text.substring(0, 40).getBytes(StandardCharsets.UTF_8));
		assertEquals(0, CubeFiles.parseGroups(other.getPath()).size());
	}

	private static void press(ItemListFrame list, Class<?> action) throws Exception {
		for (java.awt.Component c : list.buttonPanel.getComponents()) {
			if (c instanceof javax.swing.JButton && action.isInstance(((javax.swing.JButton) c).getActionListeners()[0])) {
				TestSupport.onEdt(((javax.swing.JButton) c)::doClick);
				return;
			}
		}
		throw new AssertionError(action);
	}

	static ListData game(String name, int[] moves) {
		Vector list = new Vector();
		for (int i = 0; i < moves.length; i += 3) {
			list.add(new Cursor(moves[i], moves[i + 1], moves[i + 2]));
		}
		return new ListData(new String[] {name, name + 2, "", name + 4, name + 5}, list);
	}

	private static void choose(File file, String command) throws Exception {
		TestSupport.answerIn(JFileChooser.class, c -> {
			c.setSelectedFile(file.getAbsoluteFile());
			c.approveSelection();
		});
		TestSupport.choose(master, command);
	}

	static void assertMoves(Vector expected, Vector actual) {
		assertEquals(expected.size(), actual.size());
		for (int i = 0; i < expected.size(); i++) {
			Cursor e = (Cursor) expected.get(i), a = (Cursor) actual.get(i);
			assertEquals(Arrays.asList(e.from, e.to, e.cost), Arrays.asList(a.from, a.to, a.cost));
		}
	}
}
