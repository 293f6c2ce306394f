/*
 * Checks what a fresh start opens: a menu bar of six menus, the toolbar, and a visible board of
 * usable width, with placed items and buttons enabled and every menu item text checked. One Master
 * is started once for the class and shared by all three tests, which only read its state.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

import app.notation.StringTable;
import app.text.Messages;

public class StartTest {

	static Master master;

	@BeforeClass
	public static void start() throws Exception {
		master = TestSupport.start();
	}

	@Test
	public void mainOpensMenuBarToolbarAndBoard() {
		JMenuBar bar = master.getJMenuBar();
		assertEquals(6, bar.getMenuCount());
		assertEquals(StringTable.text82, bar.getMenu(3).getText());
		assertNotNull(TestSupport.toolBar(master));
		assertTrue(master.session.getFrame().isShowing());
		assertTrue(master.session.getView().isShowing());
		assertTrue(master.session.getView().getWidth() > 100);
	}

	@Test
	public void placedItemsAndButtonsAreEnabled() {
		// A non-null parent shows that each item was placed in a menu, not only created.
		for (String command : new String[] {Messages.get(2548), StringTable.text3, Messages.get(2702),
				StringTable.text60, StringTable.text42, StringTable.text110, StringTable.text62}) {
			JMenuItem item = TestSupport.item(master, command);
			assertTrue(command, item.isEnabled());
			assertTrue(command, item.getParent() != null);
		}
		MainToolBar toolBar = TestSupport.toolBar(master);
		assertTrue(toolBar.hintButton.getParent() == toolBar && toolBar.hintButton.isEnabled());
		assertTrue(toolBar.resetButton.getParent() == toolBar && toolBar.resetButton.isEnabled());
	}

	/**
	 * Each item's text is the command that MenuActionListener compares. The open-game item and
	 * the help item both open the position window, through the same command.
	 */
	@Test
	public void menuCommandsAreDistinctAndNotEmpty() {
		Set<String> commands = new HashSet<>();
		int items = collect(master.getJMenuBar().getComponents(), commands);
		// Eighty items but one fewer distinct texts means exactly one text repeats: the shared
		// command asserted next.
		assertEquals(80, items);
		assertEquals(items - 1, commands.size());
		assertEquals(Messages.get(2548), StringTable.text110);
		assertFalse(commands.contains(""));
	}

	/**
	 * JMenu extends JMenuItem, so it must be tested first: submenus are recursed into, not
	 * counted, and their titles stay out of the set. Separators match neither branch and are
	 * skipped.
	 */
	private static int collect(Component[] components, Set<String> commands) {
		int count = 0;
		for (Component c : components) {
			if (c instanceof JMenu) {
				count += collect(((JMenu) c).getMenuComponents(), commands);
			} else if (c instanceof JMenuItem) {
				commands.add(((JMenuItem) c).getText());
				count++;
			}
		}
		return count;
	}
}
