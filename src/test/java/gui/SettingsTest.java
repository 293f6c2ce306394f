package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.notation.StringTable;
import app.text.Messages;

/** The settings file, the string sets and the help viewer. */
public class SettingsTest {

	/**
	 * The file that saveConfig overwrites; its bytes are kept before any test runs so that the
	 * class leaves it as it found it.
	 */
	static final Path SETTINGS = Paths.get(Messages.get(502));
	static byte[] settings;
	static Master master;

	@BeforeClass
	public static void start() throws Exception {
		// Read before the program starts, so the copy is the file as it stood before this run.
		settings = Files.readAllBytes(SETTINGS);
		master = TestSupport.start();
	}

	@AfterClass
	public static void restoreSettings() throws Exception {
		// Written back even when a test failed, because the first test saves new settings over it.
		Files.write(SETTINGS, settings);
	}

	/**
	 * The styles, the cell size and the set saved as quit saves them are those of the next start.
	 * The table is switched before that start, so only the settings file can bring the saved set
	 * back.
	 */
	@Test
	public void nextStartOpensWithTheSavedSettings() throws Exception {
		TestSupport.choose(master, Messages.get(2763));
		TestSupport.choose(master, Messages.get(2797));
		TestSupport.choose(master, StringTable.text43);
		SettingsDialog2 sizeDialog = TestSupport.showing(SettingsDialog2.class);
		// The next start reads back 48 for this slider value of 9, so the two scales differ.
		TestSupport.onEdt(() -> sizeDialog.slider.setValue(9));
		TestSupport.onEdt(sizeDialog::dispose);
		// Writes what quitting writes.
		master.saveConfig();
		// Taken before the table switch, so that a match at the next start shows the saved set was
		// loaded from the file.
		String fileMenu = StringTable.text75;
		StringTable.loadSecondary();
		Master next = TestSupport.start();
		assertEquals(1, next.getStage());
		assertEquals(2, next.getPieceStyle());
		assertFalse(next.session.getView().simpleMode);
		assertEquals(48, next.session.getView().getValue());
		assertEquals(master.mode, next.mode);
		assertEquals(fileMenu, next.getJMenuBar().getMenu(0).getText());
	}

	/** The two set items load their set, record it as the mode to save and show the notice. */
	@Test
	public void levelItemsSwitchTheStringSet() throws Exception {
		String fileMenu = StringTable.text75;
		AtomicReference<String> notice = new AtomicReference<>();
		// Registered before the click, because doClick blocks on the event thread until the modal
		// notice closes.
		TestSupport.answer(JDialog.class, d -> { notice.set(d.getTitle()); d.dispose(); });
		TestSupport.choose(master, Messages.get(2597));
		assertEquals(Messages.get(3105), notice.get());
		assertEquals(Messages.get(3021), master.mode);
		assertNotEquals(fileMenu, StringTable.text75);

		// Each answer handles one dialog only, so the second item needs a new one.
		TestSupport.answer(JDialog.class, d -> { notice.set(d.getTitle()); d.dispose(); });
		TestSupport.choose(master, Messages.get(2589));
		assertEquals(Messages.get(3002), notice.get());
		assertEquals(Messages.get(2912), master.mode);
		assertEquals(fileMenu, StringTable.text75);
	}

	/** The help button shows the help file, hides on close, and says when the file is missing. */
	@Test
	public void helpViewerShowsTheHelpFile() throws Exception {
		Path help = Paths.get(Messages.get(479));
		// Known content, so the viewer text can be compared exactly.
		Files.write(help, "1\n2\n".getBytes(StandardCharsets.UTF_8));
		MainToolBar toolBar = null;
		for (Component c : master.desktop.getComponents()) {
			if (c instanceof MainToolBar) {
				toolBar = (MainToolBar) c;
			}
		}
		TestSupport.onEdt(toolBar.helpButton::doClick);
		TextFileViewer viewer = TestSupport.showing(TextFileViewer.class);
		assertEquals("1\n2\n", text(viewer));
		// Closing only hides the viewer: it is no longer showing but stays displayable, and the
		// same window is reused.
		TestSupport.onEdt(() -> viewer.dispatchEvent(new WindowEvent(viewer, WindowEvent.WINDOW_CLOSING)));
		assertFalse(viewer.isShowing());
		assertTrue(viewer.isDisplayable());

		Files.delete(help);
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// Output is captured to check the missing-file message. The finally restores System.out
		// even if the click throws.
		System.setOut(new PrintStream(console, true, "UTF-8"));
		try {
			TestSupport.onEdt(toolBar.helpButton::doClick);
		} finally {
			System.setOut(out);
		}
		// With no file the viewer still opens, empty, and the console names the path.
		assertEquals("", text(TestSupport.showing(TextFileViewer.class)));
		assertTrue(console.toString("UTF-8").contains(Messages.get(1903) + Messages.get(479)));
	}

	private static String text(TextFileViewer viewer) {
		// Relies on the viewer's first content component being a scroll pane around an editor
		// pane.
		JScrollPane pane = (JScrollPane) viewer.getContentPane().getComponent(0);
		return ((JEditorPane) pane.getViewport().getView()).getText();
	}
}
