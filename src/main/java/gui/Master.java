package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.DefaultDesktopManager;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

import app.ai.BoardTables;
import app.ai.Cursor;
import app.ai.SearchWorker;
import app.notation.CubeFiles;
import app.notation.Logger;
import app.notation.StringTable;
import app.text.Messages;

public class Master extends JFrame {
	boolean initialized = false;
	public boolean paused = true;
	public boolean saveRequested = true;
	String imageFile;
	int level;
	Image levelImage;
	Image altLevelImage;
	Image boardImage;
	int cellSize;
	int stage;
	int[][] grid = new int[25][2];
	/**
	 * This initializer runs before the constructor body, so the string table for the saved mode is
	 * loaded before any menu or frame reads it.
	 */
	String mode = loadMode();
	Color background = new Color(225, 225, 254);
	PuzzleGame session;
	JDesktopPane desktop;
	GameFrame gameFrame;
	ListFrame dialog;
	ItemListFrame itemFrame;
	SearchWorker worker;

	public Master() {
		super(Messages.get(1));
		Logger.disable();
		Logger.printLineAt(Messages.get(21),
				Logger.levelHigh);
		new Thread(new SplashWindow2(this)).start();
		setIconImage(loadImage(Messages.get(39)));
		addWindowListener(new WindowCloser(this));
		loadConfig();
		setJMenuBar(new MainMenuBar(this));
		setSize(new Dimension(540, 105));
		setLocation(20, 20);
		desktop = new JDesktopPane();
		desktop.setDesktopManager(new DefaultDesktopManager());
		setContentPane(desktop);
		// The session is created after loadConfig, so the images and grid are loaded before it
		// exists and refreshImages falls back to the default depth.
		session = new PuzzleGame(this, worker);
		setLocation(10, 15);
		session.getView().refreshImages();
		session.getView().setCellSize(getDefaultCellSize());
		desktop.add(new MainToolBar(this), Messages.get(50));
		dialog = new ListFrame(this, session.getHistory(), session
				.getPlayerNames());
		initialized = true;
	}

	/**
	 * Reloads the level images, the board image and the grid
	 */
	final void refreshImages() {
		// Levels below 13 name their images by level alone; from 13 up the name also carries the
		// view depth.
		if (level < 13) {
			levelImage = loadImage(new StringBuffer(
					Messages.get(2515)).append(
					level).append(Messages.get(2521))
					.toString());
			altLevelImage = loadImage(new StringBuffer(
					Messages.get(2526)).append(
					level).append(Messages.get(2521))
					.toString());
		} else {
			int depthValue = 2;
			if (session != null && session.getView() != null) {
				depthValue = session.getView().level;
			}
			levelImage = loadImage(new StringBuffer(
					Messages.get(2515)).append(
					level).append(Messages.get(92)).append(
					depthValue).append(Messages.get(2521))
					.toString());
			altLevelImage = loadImage(new StringBuffer(
					Messages.get(2526)).append(
					level).append(Messages.get(92)).append(depthValue)
					.append(Messages.get(2521)).toString());
		}
		boardImage = loadImage(imageFile);
		loadGrid();
	}

	/**
	 * Reads the mode from the second line of the config file and loads the
	 * matching strings
	 * 
	 * @return the mode read from the config file
	 */
	private final String loadMode() {
		String s = "";
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(Messages.get(
					502)));
			s = reader.readLine();
			s = reader.readLine();
		} catch (IOException e) {
			// do nothing
		} finally {
			try {
				// If the file could not be opened, reader is null and the NullPointerException is
				// swallowed by the catch below.
				reader.close();
			} catch (Exception e) {
				// do nothing
			}
		}
		// The mode is the second line of the config file; if the file is missing, reading fails
		// and no string table is loaded here.
		if (s.equals(Messages.get(3021))) {
			StringTable.loadSecondary();
		} else if (s.equals(Messages.get(7687))) {
			StringTable.loadTertiary();
		} else if (s.equals(Messages.get(2912))) {
			StringTable.loadPrimary();
		}
		return s;
	}

	/**
	 * Do not invoke this from a static context. A utility used to retrieve an
	 * image for the GUI resources. If the image is not found, a message will be
	 * logged.
	 * 
	 * @param name
	 *            the relative path of the image to load
	 * @return the image corresponding to the given filename
	 */
	public final Image loadImage(String name) {
		Image image = null;
		InputStream stream = openImageStream(name);
		if (stream != null) {
			// The buffer grows by copying on each chunk of up to 1024 bytes, so a file of n bytes
			// costs about n squared over 2048 byte copies.
			byte read[] = new byte[] {};
			while (true) {
				byte fill[] = new byte[1024];
				int count = 0;
				try {
					count = stream.read(fill);
				} catch (IOException e_) {
					e_.printStackTrace();
				}
				// A read of -1 at end of stream, or 0 after an IOException, ends the loop and
				// builds the image from what has been read so far.
				if (count > 0) {
					byte cat[] = new byte[read.length + count];
					System.arraycopy(read, 0, cat, 0, read.length);
					System.arraycopy(fill, 0, cat, read.length, count);
					read = cat;
				} else {
					image = Toolkit.getDefaultToolkit().createImage(read);
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}
		// wait until the image is fully loaded
		int id = 1;
		// Blocks the calling thread until the image is fully decoded, so callers can use its size
		// right away.
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, id);
		try {
			tracker.waitForID(id);
		} catch (InterruptedException e) {
			// do nothing
		}
		// Only a resource that cannot be found is logged; undecodable bytes still yield a non-null
		// image.
		if (image == null) {
			Logger.printLineAt(
					new StringBuffer(String.valueOf(name)).append(
							Messages.get(7610))
							.toString(), Logger.levelLow);
		}
		return image;
	}

	/**
	 * Get a stream for image reading
	 * 
	 * @param name
	 *            the relative path of the image to load
	 * @return an InputStream for the given filename
	 */
	public final InputStream openImageStream(String name) {
		String path = new StringBuffer(Messages
				.get(7629)).append(name)
				.toString();
		return getClass().getResourceAsStream(path);
	}

	/**
	 * Reads the cell size, the level and the stage from the config file
	 */
	public final void loadConfig() {
		Logger.printAt(Messages.get(7553),
				Logger.levelHigh);
		int cellSizeValue = 0;
		int stageValue = 0;
		String levelText = "";
		String suffix = "";
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(Messages.get(
					502)));
			// The first line holds cell size, level and stage, each followed by the separator; a
			// line lacking the third separator throws StringIndexOutOfBoundsException, which is
			// not caught.
			String line = reader.readLine();
			String index = line.substring(0, line.indexOf(Messages
					.get(80)));
			cellSizeValue = Integer.parseInt(index);
			line = line.substring(line.indexOf(Messages.get(80)) + 1);

			// get the level
			index = line.substring(0, line.indexOf(Messages.get(80)));
			levelText = index;
			line = line.substring(line.indexOf(Messages.get(80)) + 1);

			// get the stage
			index = line.substring(0, line.indexOf(Messages.get(80)));
			stageValue = Integer.parseInt(index);
			Logger.printAt(
					new StringBuffer(Messages.get(7577))
							.append(cellSizeValue).append(Messages.get(7590))
							.append(stageValue).toString(),
					Logger.levelHigh);
			Logger.printLineAt(
					new StringBuffer(Messages.get(7598))
							.append(levelText).append(Messages.get(7605))
							.append(suffix).toString(), Logger.levelHigh);
		} catch (IOException e) {
			// do nothing
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
				// do nothing
			}
		}
		cellSize = cellSizeValue;
		// If the file could not be read, levelText is still empty and parseInt throws
		// NumberFormatException.
		level = Integer.parseInt(levelText);
		imageFile = new StringBuffer(Messages
				.get(1678)).append(stageValue).append(
				Messages.get(2277)).toString();
		stage = stageValue;
		// refreshImages also reloads the grid, so stage must be assigned before this call.
		refreshImages();
	}

	/**
	 * Writes the current settings and the mode back to the config file
	 */
	public final void saveConfig() {
		String s = "";
		s = new StringBuffer(String.valueOf(s)).append(
				session.getView().getValue()).append(Messages.get(80))
				.toString();
		s = new StringBuffer(String.valueOf(s)).append(
				level).append(Messages.get(80)).toString();
		s = new StringBuffer(String.valueOf(s)).append(
				stage).append(Messages.get(80)).toString();
		// The settings line is written first, then the file is rewritten with its own text plus
		// the mode, which puts the mode after the settings line as loadMode expects.
		CubeFiles.writeStateFile(Messages.get(502), s,
				Messages.get(522));
		CubeFiles.writeStateFile(Messages.get(502), CubeFiles
				.readText(Messages.get(502)), mode);
	}

	/**
	 * Load a playable pattern into the grid
	 */
	private final void loadGrid() {
		Logger.printLineAt(new StringBuffer(Messages
				.get(1775)).append(stage).toString(),
				Logger.levelHigh);
		int index = 0;
		// Only stages 1 to 9 have a pattern file; for other stages the grid keeps its previous
		// contents.
		if (stage < 1 || stage > 9) {
			return;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(new StringBuffer(
					Messages.get(1791)).append(stage)
					.append(Messages.get(1803)).toString()));
			String line = null;
			// Each line gives one cell as two values, each followed by the separator; more than 25
			// lines overflow the grid with ArrayIndexOutOfBoundsException.
			while ((line = reader.readLine()) != null) {
				String index_ = line.substring(0, line.indexOf(Messages
						.get(80)));
				grid[index][0] = Integer.parseInt(index_);
				line = line.substring(line.indexOf(Messages.get(80)) + 1);
				index_ = line.substring(0, line.indexOf(Messages.get(80)));
				grid[index][1] = Integer.parseInt(index_);
				index++;
			}
		} catch (IOException e) {
			// do nothing
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
				// do nothing
			}
		}
	}

	/**
	 * Opens a file chosen by the user in a new item list frame, creating the
	 * file if it does not exist
	 */
	final void openDocument() {
		if (itemFrame != null) {
			itemFrame.dispose();
		}
		String path = chooseFile(false);
		// Reference comparison works because chooseFile returns the "" literal on cancel, and that
		// literal is interned.
		if (path == "") {
			return;
		}
		// A name that does not exist gets the suffix appended and an empty file is created under
		// the new name.
		if (!new File(path).exists()) {
			try {
				path = new StringBuffer(String.valueOf(path)).append(
						Messages.get(736)).toString();
				new File(path).createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Logger.printLineAt(Messages.get(741),
					Logger.levelLow);
		}
		itemFrame = new ItemListFrame(path,
				CubeFiles.readGroups(path), this);
		itemFrame.toFront();
	}

	/**
	 * A utility function that opens a dialog to choose a file for reading
	 * 
	 * @param imagesOnly
	 *            whether the import file filter is added as well
	 * @return the path of the file selected, or an empty string
	 */
	final String chooseFile(boolean imagesOnly) {
		JFileChooser chooser = new JFileChooser(Messages.get(
				2152));
		chooser.setAcceptAllFileFilterUsed(false);
		if (imagesOnly) {
			chooser.setFileFilter(new ImportFileFilter());
		}
		// Setting this filter makes it the selected one, so it is the filter shown even when the
		// import filter was added.
		chooser.setFileFilter(new SaveFileFilter());
		int returnVal = chooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile().getAbsolutePath();
		}
		return "";
	}

	/**
	 * Shows the settings dialog and, unless the save was cancelled there,
	 * writes the session data to the open or a newly chosen file
	 */
	final void saveFile() {
		saveRequested = true;
		// The dialog may clear saveRequested to cancel, so it must be modal for the check below to
		// see its choice.
		new SettingsDialog(session.getPlayerNames(), this);
		if (saveRequested) {
			String path = "";
			if (itemFrame != null) {
				path = itemFrame.getFileName();
			} else {
				JFileChooser fileChooser = new JFileChooser(
						Messages.get(2152));
				fileChooser.setAcceptAllFileFilterUsed(false);
				fileChooser.setFileFilter(new SaveFileFilter());
				int returnVal = fileChooser.showSaveDialog(this);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					path = fileChooser.getSelectedFile().getAbsolutePath();
					if (!new File(path).exists()) {
						try {
							path = new StringBuffer(String.valueOf(path))
									.append(Messages.get(736))
									.toString();
							new File(path).createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
						Logger.printLineAt(Messages
								.get(741), Logger.levelLow);
					}
				} else {
					return;
				}
			}
			// Both the report and the group file are written from the same history and player
			// names.
			CubeFiles.writeReport(session.history, session.getPlayerNames());
			CubeFiles.writeGroupFile(path, new ListData(session
					.getPlayerNames(), session.history));
			// Reloading refreshes the open list after its file has been overwritten.
			if (itemFrame != null) {
				itemFrame.load();
			}
		}
	}

	/**
	 * @return the grid containing playable pattern
	 */
	final int[][] getGrid() {
		return grid;
	}

	/**
	 * @return the stage
	 */
	final int getStage() {
		return stage;
	}

	/**
	 * @return the level
	 */
	final int getPieceStyle() {
		return level;
	}

	/**
	 * @return the first level image
	 */
	final Image getWhiteImage() {
		return levelImage;
	}

	/**
	 * @return the second level image
	 */
	final Image getBlackImage() {
		return altLevelImage;
	}

	/**
	 * @return the game board image
	 */
	final Image getBoardImage() {
		return boardImage;
	}

	/**
	 * @return the cell size
	 */
	final int getDefaultCellSize() {
		return cellSize;
	}

	/**
	 * Resets the session and brings its frame to the front
	 */
	final void showMain() {
		session.reset();
		session.getFrame().toFront();
	}

	/**
	 * Passes the given cell data on to the session
	 */
	final void applyCells(int[] board, int[] moveRow, int turn) {
		session.restoreBoard(board, moveRow, turn);
	}

	/**
	 * Shows the given text in the board view
	 * 
	 * @param annotation
	 *            the text to show
	 */
	final void setStatus(String annotation) {
		session.getView().setMessage(annotation);
	}

	/**
	 * Sets the mode that is written to the config file
	 * 
	 * @param newMode
	 *            the new mode
	 */
	final void setMode(String newMode) {
		mode = newMode;
	}

	final boolean isInitialized() {
		return initialized;
	}

	/**
	 * Sets the level and reloads the images
	 * 
	 * @param level
	 *            the new level
	 */
	final void setLevel(int level) {
		this.level = level;
		refreshImages();
		session.getView().refreshImages();
		session.getFrame().toFront();
	}

	/**
	 * Switches to level 13 with the given depth and loads the images named by
	 * the given suffix
	 * 
	 * @param depthValue
	 *            the depth for the board view
	 * @param suffix
	 *            the suffix of the image names
	 */
	final void startNewGame(int depthValue, String suffix) {
		// Level 13 or above makes refreshImages include the depth, but it reads the depth before
		// it is set below, so those images use the old depth until setImages replaces them.
		level = 13;
		refreshImages();
		session.getView().level = depthValue;
		session.getView().refreshImages();
		session.getFrame().toFront();
		session.getView().setImages(
				loadImage(new StringBuffer(Messages.get(
						2515)).append(suffix)
						.toString()),
				loadImage(new StringBuffer(Messages.get(
						2526)).append(suffix)
						.toString()));
	}

	/**
	 * Sets the stage and reloads the images
	 * 
	 * @param stage
	 *            the new stage
	 */
	final void setStage(int stage) {
		imageFile = new StringBuffer(Messages
				.get(1678)).append(stage).append(
				Messages.get(2277)).toString();
		this.stage = stage;
		refreshImages();
		session.getView().refreshImages();
		session.getFrame().setVisible(true);
		session.getFrame().toFront();
	}

	final void loadGame(int levelValue, int stageValue) {
		this.level = levelValue;
		imageFile = new StringBuffer(Messages
				.get(1678)).append(stageValue).append(
				Messages.get(2277)).toString();
		this.stage = stageValue;
		refreshImages();
		session.getView().refreshImages();
		session.getView().clearHighlight();
		showSession();
	}

	private final void showSession() {
		session.getFrame().setVisible(true);
		session.getFrame().toFront();
	}

	final void newGame() {
		// The stage is set first, because setStage reloads images and shows the frame before the
		// undo.
		setStage(stage);
		session.undo();
		showSession();
	}

	final void continueGame() {
		setStage(stage);
		session.redo();
		showSession();
	}

	/**
	 * Opens a dialog from which a saved game may be chosen
	 */
	public final void openGame() {
		JFileChooser fileChooser = new JFileChooser(Messages
				.get(1429));
		fileChooser.setDialogTitle(StringTable.text149);
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.setFileFilter(new DataFileFilter());
		int returnVal = fileChooser.showOpenDialog(this);
		if (returnVal != JFileChooser.APPROVE_OPTION) {
			return;
		}
		String path = fileChooser.getSelectedFile().getAbsolutePath();
		if (gameFrame != null) {
			gameFrame.dispose();
		}
		// Only one game frame is kept open; an earlier one is disposed first.
		gameFrame = new GameFrame(this, path, getStage());
	}

	public final void applyState(ListData data) {
		session.loadState(data);
		showSession();
	}

	/**
	 * Shows or hides the list dialog
	 */
	public final void toggleDialog() {
		if (dialog.isVisible()) {
			dialog.setVisible(false);
		} else {
			dialog.setVisible(true);
		}
	}

	/**
	 * Opens a level dialog for the current move of the session
	 */
	public final void showHighScores() {
		Logger.printLineAt(Messages.get(2233),
				Logger.levelMid);
		Cursor move = session.getCurrentMove();
		// The session kind is used directly as an index into the labels table.
		new LevelDialog2(this, move, BoardTables.labels[session
				.getKind()]);
	}

	/**
	 * Toggles the flag and shows the matching text in the board view
	 */
	final void toggleSound() {
		// The flag is inverted, and the text shown describes the new state.
		if (paused) {
			paused = false;
			session.getView().setMessage(StringTable.text119);
		} else {
			paused = true;
			session.getView().setMessage(StringTable.text150);
		}
	}

	/**
	 * Saves the config and exits the application
	 */
	public final void quit() {
		saveConfig();
		System.exit(0);
	}

	public final ListFrame getInfoPanel() {
		return dialog;
	}

	public final PuzzleGame getSession() {
		return session;
	}

	/**
	 * Application loading point
	 * 
	 * @param args
	 *            command-line arguments (ignored)
	 */
	public final static void main(String[] args) {
		new Master();
	}
}
