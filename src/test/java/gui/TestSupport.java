package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Starts the program as its main method does and drives it as a player would.
 */
class TestSupport {

	/** Starts Master as main does and waits until the splash has shown its windows. */
	static Master start() throws Exception {
		Master master = new Master();
		// The splash shows the windows later, so this polls for up to 30 seconds.
		waitFor(() -> master.isVisible() && master.session.getFrame().isVisible(), 30000);
		return master;
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(Condition condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				// Fails the calling test; the condition may also throw, which ends the wait the
				// same way.
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
		}
	}

	static void onEdt(Runnable r) throws InterruptedException, InvocationTargetException {
		// invokeAndWait throws an Error when called on the event thread, so such calls run
		// directly.
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeAndWait(r);
		}
	}

	/** Clicks board point p through the board's own mouse listener. */
	static void click(Master master, int p) throws Exception {
		int[] point = master.session.getView().getPoints()[p];
		clickAt(master, point[0], point[1]);
	}

	/** Clicks the board at x, y through the board's own mouse listener. */
	static void clickAt(Master master, int x, int y) throws Exception {
		Board board = master.session.getView();
		// A single MOUSE_CLICKED with no press or release, seen only by the board's own listeners.
		onEdt(() -> board.dispatchEvent(new MouseEvent(board, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, x, y, 1, false)));
	}

	/** The menu item of the menu bar whose text is the given command. */
	static JMenuItem item(Master master, String command) {
		JMenuItem found = find(master.getJMenuBar(), command);
		if (found == null) {
			throw new AssertionError("no menu item " + command);
		}
		return found;
	}

	private static JMenuItem find(Container c, String command) {
		// A JMenu keeps its items in its popup, so getComponents would not list them.
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
		for (Component child : children) {
			// JMenu is tested before JMenuItem, since a submenu is also a JMenuItem. The first
			// match in menu order wins.
			if (child instanceof JMenu || child instanceof JMenuBar) {
				JMenuItem f = find((Container) child, command);
				if (f != null) {
					return f;
				}
			} else if (child instanceof JMenuItem && command.equals(((JMenuItem) child).getText())) {
				return (JMenuItem) child;
			}
		}
		return null;
	}

	/** Selects a menu item as a click does. */
	static void choose(Master master, String command) throws Exception {
		JMenuItem menuItem = item(master, command);
		// Blocks until the item's action returns, so any modal dialog it opens must be answered
		// with answer or answerIn first.
		onEdt(menuItem::doClick);
	}

	/**
	 * Runs the action on the first showing dialog of the given class once it appears, from
	 * another thread, so that a modal dialog can be answered while its constructor blocks.
	 */
	static <T extends JDialog> void answer(Class<T> type, Consumer<T> action) {
		// A daemon thread does not keep the JVM alive if no dialog ever shows. Its exception ends
		// only this thread, so the test sees just the missing effect.
		Thread t = new Thread(() -> {
			try {
				waitFor(() -> showing(type) != null, 20000);
				T dialog = showing(type);
				onEdt(() -> action.accept(dialog));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Runs the action, from another thread, on the first component of the given class inside a
	 * showing dialog once it appears: a file chooser or an option pane of a modal dialog.
	 */
	static <T extends Component> void answerIn(Class<T> type, Consumer<T> action) {
		Thread t = new Thread(() -> {
			try {
				waitFor(() -> inDialog(type) != null, 20000);
				onEdt(() -> action.accept(inDialog(type)));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/** Approves the given file in the next file chooser that shows, and hands that chooser on. */
	static AtomicReference<JFileChooser> approve(java.io.File file) {
		AtomicReference<JFileChooser> chooser = new AtomicReference<>();
		answerIn(JFileChooser.class, c -> {
			chooser.set(c);
			c.setSelectedFile(file.getAbsoluteFile());
			c.approveSelection();
		});
		return chooser;
	}

	private static <T extends Component> T inDialog(Class<T> type) {
		for (Window w : Window.getWindows()) {
			// Only the content panes of showing dialogs are searched.
			if (w instanceof JDialog && w.isShowing()) {
				T found = find(((JDialog) w).getContentPane(), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static <T extends Component> T find(Container c, Class<T> type) {
		return type.cast(first(c, type::isInstance));
	}

	/**
	 * Depth-first: a container is tested before its children, and the first match in component
	 * order is returned.
	 */
	private static Component first(Container c, Predicate<Component> test) {
		for (Component child : c.getComponents()) {
			if (test.test(child)) {
				return child;
			}
			if (child instanceof Container) {
				Component f = first((Container) child, test);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	/** The first button in the container whose text is the given one. */
	static AbstractButton button(Container c, String text) {
		return (AbstractButton) first(c,
				k -> k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()));
	}

	/** Waits until the computer has answered, if the last move handed it the turn. */
	static void awaitReply(Master master) throws Exception {
		// Read once; null means no reply is pending. join returns quietly after 30 seconds.
		Thread watchdog = master.session.watchdogThread;
		if (watchdog != null) {
			watchdog.join(30000);
		}
	}

	/**
	 * Sets a position as the position window does: cells are signed points (+p side 1, -p side
	 * -1), hand1 and hand2 the pieces still to place.
	 */
	static void position(Master master, int turn, int hand1, int hand2, int... cells) throws Exception {
		// One slot per point. Cells 3 and -7 give board[3] = 1 and board[7] = -1. Point 0 cannot
		// be given as side 1, since 0 and -0 are the same int.
		int[] board = new int[25];
		for (int c : cells) {
			board[Math.abs(c)] = c > 0 ? 1 : -1;
		}
		// Slot 5 is 1 only when both hands are 0.
		int[] row = {0, hand1, hand2, 0, 0, hand1 == 0 && hand2 == 0 ? 1 : 0};
		onEdt(() -> master.applyCells(board, row, turn));
	}

	static MainToolBar toolBar(Master master) {
		// Only direct children of the desktop are searched.
		for (Component c : master.desktop.getComponents()) {
			if (c instanceof MainToolBar) {
				return (MainToolBar) c;
			}
		}
		throw new AssertionError("no toolbar");
	}
}
