package app.ai;

import app.notation.Logger;
import app.text.Messages;
import gui.Master;

/**
 * Runs the search on its own thread, so that the caller can
 * query the state while a move is computed.
 */
public class SearchWorker extends Search implements Runnable {

	Master master;
	int sleepMillis = 150;
	boolean stopped = false;
	int depth = 63;
	int score = 0;
	public static String statePath = Messages.get(1648);

	// constructor and init
	public SearchWorker(Master master, int[] cells, int[] links, int colour, int side, HashTable hg) {
		// Tables are set up before the board is loaded. setLevel2 refills the symmetric entries
		// after gameKind is set.
		this.master = master;
		currentState = hg;
		// static initialization
		initTables();
		// set board data
		loadBoard(cells, links, colour, hg);
		// set level
		setLevel2(side);
	}

	public final void initTables() {
		// variables and tables
		reset();
		// initialize hash keys
		SearchTables.initHashKeys();
		// fill symmetric transition tables
		SearchTables.storeSymmetricEntries();
	}

	public final void loadBoard(int[] cells, int[] links, int colour, HashTable hg) {
		currentState = hg;
		// set board data
		for (int i = 0; i < 25; i++) {
			// cells needs at least 25 entries and links at least 6, and slot 0 is copied too.
			// Values are narrowed to short and byte.
			Game.cellScore[i] = (short) cells[i];
		}
		for (int i = 0; i < 6; i++) {
			Game.vertexLinks[0][i] = (byte) links[i];
		}
		Game.lastColour = (byte) colour;
		for (int i2 = 1; i2 < 6; i2++) {
			Logger.printAt(Game.vertexLinks[0][i2]
					+ Messages.get(80), Logger.levelHigh);
		}
		Logger.printLineAt("", Logger.levelHigh);
	}

	public final void setLevel2(int side) {
		gameKind = (byte) side;
		useAltRules = (side == BoardTables.KIND_THREE);
		title = BoardTables.getLabel(gameKind);
		// fill symmetric transition tables
		SearchTables.storeSymmetricEntries();
	}

	public final void configure(int timeBudget, int speed, int level, int depth) {
		// set search level
		setLevel(level);
		index = (byte) speed;
		Game.timeBudget = timeBudget;
		this.depth = depth;
	}

	public final void setLimits(int timeBudget, int depth) {
		// set search parameters
		Game.timeBudget = timeBudget;
		this.depth = depth;
	}

	public final void setSpeed(int speed) {
		// set search speed
		index = speed;
	}

	public final State snapshot() {
		int count = Game.snapshotsA.size();
		int[][] arr = new int[68][4];
		int k = 0;
		// Rows are read until one has 0 in its first column, and arr holds at most 68.
		while (Game.transitionTable[0][k][0] != 0) {
			arr[k][0] = (Game.transitionTable[0][k][0]);
			arr[k][1] = (Game.transitionTable[0][k][1]);
			arr[k][2] = (Game.transitionTable[0][k][2]);
			arr[k][3] = (Game.transitionTable[0][k][3]);
			k++;
		}
		State state = new State(arr, currentDepth,
				Game.nodeCount, count, score);
		return state;
	}

	public final void computeMove() {
		// start search
		Game.vertexWeight[0] = 1;
		// Resets the root step before each search.
		Game.pendingSteps = 0;
		Game.vertexFlags[0] = 0;
		Game.vertexFlags[1] = 0;

		// find best move
		score = findBestMove(depth);
	}

	public final void pause() {
		// pause search
		searchDone = true;
	}

	public final void reset(boolean initial) {
		// reset search states
		if (initial) {
			System.out.println(Messages.get(895));
		}
		Game.paused = initial;
		Game.vertexWeight[0] = 1;
		Game.pendingSteps = 0;
		Game.vertexFlags[0] = 0;
		Game.vertexFlags[1] = 0;
		searchDone = false;
	}

	public final boolean isReady() {
		// check if computation is ready
		if (!searching2 && searchDone) {
			return false;
		}
		return true;
	}

	public final void run() {
		while (!stopped) {
			// Idles in 150 ms sleeps while searchDone is set. An interrupt does not end the wait;
			// only stopped ends the outer loop, and it is checked between searches.
			while (searchDone) {
				try {
					Thread.sleep(sleepMillis);
				} catch (InterruptedException e) {
				}
			}
			computeMove();
		}
		Logger.printLineAt(Messages.get(905),
				Logger.levelHigh);
	}

}
