/*
 * Keeps the shared static state for a game engine whose cell-indexed arrays have 25 slots, with
 * cells numbered 1 to 24, alongside tables sized 68 and a 1999-row pattern table. The static block
 * runs once, when the class is first used, and builds every array, the cell visiting order, the
 * neighbour table and the message-based names. reset() only writes into arrays that block created,
 * so it relies on the block having run. It clears the move log, swaps in a new random generator
 * and sets the starting per-cell scores.
 */
package app.ai;

import app.text.Messages;
import java.util.Random;
import java.util.Vector;

public class Game {

	static byte pieceBlack = 1;
	static byte pieceWhite = 2;
	static byte pieceWall = 3;

	static byte gameKind = 2;
	public static String title = Messages.get(96);
	static boolean useAltRules = false;
	static boolean gameOver = false;
	static boolean paused = false;
	static Random rng;
	static int minScore = -15;
	static boolean searching;
	static boolean running = true;
	public static HashTable snapshotsA = new HashTable();
	public static HashTable snapshotsB = new HashTable();
	public static HashTable currentState;
	public static HashTable table;
	static int[][] lineTable = new int[25][3];
	static int sideToMoveKey;
	/**
	 * Both key arrays have 68 entries, the same length as the other vertex-indexed arrays:
	 * vertexFlags, vertexValue, vertexWeight, vertexLinks, vertexTriplets and each level of
	 * transitionTable.
	 */
	static int[] hashKeysA;
	static int[] hashKeysB;
	static byte phase;
	static boolean dirty;
	static short tickCount;
	static byte depthLimitA;
	static byte depthLimitB;
	static byte stepSize;
	static byte groupLimit;
	static byte scoreBase;
	static byte boardWidth;
	static byte lineLength;
	static byte ringSize;
	static byte cornerIndex;
	static byte midIndex;
	static byte sideLength;
	static byte edgeIndex;
	static byte maxMoves;
	static byte linkOtherWeight;
	static byte linkOwnWeight;
	static byte tierA;
	static byte tierB;
	static byte tierC;
	static byte tierD;
	static byte minLevel;
	static byte minDepth;
	static byte startLevel;
	static byte cellCount;
	static int timeBudget;
	static int nodesSearched;
	static int bestScore;
	static int iterationDepth;
	static byte[][] neighbourIndex;
	static byte[] cellOwner;
	static byte[] cellGroup;
	static byte[] vertexFlags;
	static int[] cellLiberties;
	static int[] cellAge;
	static int[] vertexValue;
	static boolean repetition;
	static short[] cellScore;
	static int[] cyclicOrder;
	static String statusText;
	static String[] levelNames;
	/**
	 * Unlike the rest of the class these are instance fields, so the 25 labels are fetched through
	 * Messages again for every Game object created.
	 */
	String[] labelsA = {Messages.get(221), Messages.get(226), Messages.get(229), Messages.get(232),
			Messages.get(235), Messages.get(238), Messages.get(241), Messages.get(244), Messages.get(247),
			Messages.get(250), Messages.get(253), Messages.get(256), Messages.get(259), Messages.get(262),
			Messages.get(265), Messages.get(268), Messages.get(271), Messages.get(274), Messages.get(277),
			Messages.get(280), Messages.get(283), Messages.get(286), Messages.get(289), Messages.get(292),
			Messages.get(295)};
	/**
	 * Nineteen labels; the first uses message 144, the same text as levelNames[0].
	 */
	String[] labelsB = {Messages.get(144), Messages.get(1365), Messages.get(1368), Messages.get(1371),
			Messages.get(1374), Messages.get(1377), Messages.get(1380), Messages.get(1383), Messages.get(1386),
			Messages.get(1389), Messages.get(1392), Messages.get(1395), Messages.get(1398), Messages.get(1401),
			Messages.get(1404), Messages.get(1407), Messages.get(1410), Messages.get(1413), Messages.get(1416)};
	static byte[][] adjacency;
	static long nodeCount;
	static int sequence;
	static short flagWord;
	static byte[][] patternTable;
	static short[] vertexWeight;
	static int[][][] transitionTable;
	static byte[][] vertexLinks;
	static byte[][] vertexTriplets;
	static byte lastColour;
	static short pendingSteps;
	static byte[] cellSeen;
	static byte[] cellMark;
	static short evalCarry;
	static short evalTotal;
	static short evalMin;
	static short evalMax;
	static short evalBias;
	static int roundCount;
	static int roundLimit;
	static int rowIndex;
	static int colIndex;
	static int probeIndex;
	static int probeLimit;
	static int scanStart;
	static int scanEnd;
	static byte lastPlayer;
	static int pendingMove;
	static byte dirA;
	static byte dirB;
	static byte[] distanceSteps;
	static int stepCounter;
	static Vector moveLog;
	/**
	 * reset's loop declares its own i, which hides this static one, so running that loop leaves
	 * the field unchanged.
	 */
	static int i, k, vertex;
	static byte colour;

	// Puts the board and the per-cell scores back into their starting state.
	public final static void reset() {
		// Java runs the static block before this static method can execute, so moveLog,
		// vertexLinks, vertexFlags, vertexWeight and cellScore already exist here.
		stepCounter = 0;
		moveLog.clear();
		// The old generator is replaced by a new one built without a seed.
		rng = new Random();
		currentState.clear();

		// Zeroes cells 1 to 24; slot 0 keeps whatever it held.
		for (int i = 1; i < 25; i++) {
			cellScore[i] = 0;
		}

		vertexLinks[0][1] = (byte) 9;
		vertexLinks[0][2] = (byte) 9;

		if (useAltRules) {
			vertexLinks[0][1] = (byte) 10;
			vertexLinks[0][2] = (byte) 10;
		}

		vertexLinks[0][3] = (byte) 0;
		vertexLinks[0][4] = (byte) 0;
		vertexLinks[0][5] = (byte) 0;
		lastColour = (byte) 1;
		pendingSteps = 0;
		vertexFlags[0] = (byte) 0;
		vertexFlags[1] = (byte) 0;
		vertexWeight[0] = (short) 1;

		// Nine cells (1, 3, 5, 11, 12, 14, 20, 21, 24) start at +1 and the eight below start at
		// -1. Cells 4, 7, 8, 9, 15, 18 and 22 stay at the 0 the loop gave them.
		cellScore[1] = (short) 1;
		cellScore[3] = (short) 1;
		cellScore[5] = (short) 1;
		cellScore[11] = (short) 1;
		cellScore[12] = (short) 1;
		cellScore[14] = (short) 1;
		cellScore[20] = (short) 1;
		cellScore[21] = (short) 1;
		cellScore[24] = (short) 1;

		cellScore[2] = (short) -1;
		cellScore[6] = (short) -1;
		cellScore[10] = (short) -1;
		cellScore[13] = (short) -1;
		cellScore[16] = (short) -1;
		cellScore[17] = (short) -1;
		cellScore[19] = (short) -1;
		cellScore[23] = (short) -1;
		// These writes come last, so after reset lastColour is -1 and slots 1 to 5 of
		// vertexLinks[0] hold 0, 0, 0, 0, 1.
		lastColour = -1;
		vertexLinks[0][1] = (byte) 0;
		vertexLinks[0][2] = (byte) 0;
		vertexLinks[0][3] = (byte) 0;
		vertexLinks[0][4] = (byte) 0;
		vertexLinks[0][5] = (byte) 1;
	}

	static {
		// The static field initialisers above run first, in textual order, and then this block.
		table = new HashTable();

		// Allocated here, filled with zeros.
		hashKeysA = new int[68];
		hashKeysB = new int[68];
		phase = 0;
		dirty = false;
		tickCount = 0;
		// Tuning values are set once here, and reset leaves every one of them as it is.
		depthLimitA = 5;
		depthLimitB = 10;
		stepSize = 3;
		groupLimit = 6;
		scoreBase = 10;
		boardWidth = 32;
		lineLength = 5;
		ringSize = 9;
		cornerIndex = 21;
		midIndex = 18;
		sideLength = 10;
		edgeIndex = 20;
		maxMoves = 32;
		linkOtherWeight = 32;
		linkOwnWeight = 64;
		tierA = 3;
		tierB = 3;
		tierC = 11;
		tierD = 36;
		minLevel = 1;
		minDepth = 1;
		startLevel = 1;
		// Matches the 25-slot length of the cell arrays allocated below.
		cellCount = 25;
		timeBudget = 100;

		neighbourIndex = new byte[25][3];
		cellOwner = new byte[25];
		cellGroup = new byte[25];
		vertexFlags = new byte[68];
		cellLiberties = new int[25];
		cellAge = new int[25];
		vertexValue = new int[68];

		cellScore = new short[25];

		// Maps positions 1 to 24 to cells, and each cell 1 to 24 appears exactly once, so walking
		// the positions visits every cell once. Position 1 gives cell 5 and position 17 gives cell
		// 1, while order[0] stays 0.
		int[] order = new int[25];
		order[1] = 5;
		order[2] = 14;
		order[3] = 11;
		order[4] = 20;
		order[5] = 4;
		order[6] = 6;
		order[7] = 19;
		order[8] = 21;
		order[9] = 8;
		order[10] = 12;
		order[11] = 13;
		order[12] = 17;
		order[13] = 2;
		order[14] = 10;
		order[15] = 15;
		order[16] = 23;
		order[17] = 1;
		order[18] = 3;
		order[19] = 22;
		order[20] = 24;
		order[21] = 7;
		order[22] = 9;
		order[23] = 16;
		order[24] = 18;

		cyclicOrder = order;

		statusText = Messages.get(1419);

		// Index 0 uses message 144, and indexes 1 to 24 use ids 149 to 218 in steps of 3.
		String[] names = new String[25];
		names[0] = Messages.get(144);
		names[1] = Messages.get(149);
		names[2] = Messages.get(152);
		names[3] = Messages.get(155);
		names[4] = Messages.get(158);
		names[5] = Messages.get(161);
		names[6] = Messages.get(164);
		names[7] = Messages.get(167);
		names[8] = Messages.get(170);
		names[9] = Messages.get(173);
		names[10] = Messages.get(176);
		names[11] = Messages.get(179);
		names[12] = Messages.get(182);
		names[13] = Messages.get(185);
		names[14] = Messages.get(188);
		names[15] = Messages.get(191);
		names[16] = Messages.get(194);
		names[17] = Messages.get(197);
		names[18] = Messages.get(200);
		names[19] = Messages.get(203);
		names[20] = Messages.get(206);
		names[21] = Messages.get(209);
		names[22] = Messages.get(212);
		names[23] = Messages.get(215);
		names[24] = Messages.get(218);

		levelNames = names;

		// Each row has five bytes, and slots 1 to 4 hold the neighbouring cell in one direction,
		// or 0 for none. Mirrored slots agree: slot 1 pairs with slot 3 and slot 2 with slot 4.
		// For example, cell 1 lists 2 in slot 1 and cell 2 lists 1 in slot 3, while cell 1 lists
		// 10 in slot 4 and cell 10 lists 1 in slot 2. Slot 0 is not a neighbour: it is 10 on the
		// four-neighbour cells 5, 11, 14 and 20, 6 on three-neighbour cells, and 3 or 0 on
		// two-neighbour cells.
		byte[][] links = new byte[25][];

		links[0] = new byte[5];

		byte[] row1 = new byte[5];
		row1[1] = (byte) 2;
		row1[4] = (byte) 10;
		links[1] = row1;

		byte[] row2 = new byte[5];
		row2[0] = (byte) 6;
		row2[1] = (byte) 3;
		row2[3] = (byte) 1;
		row2[4] = (byte) 5;
		links[2] = row2;

		byte[] row3 = new byte[5];
		row3[3] = (byte) 2;
		row3[4] = (byte) 15;
		links[3] = row3;

		byte[] row4 = new byte[5];
		row4[0] = (byte) 3;
		row4[1] = (byte) 5;
		row4[4] = (byte) 11;
		links[4] = row4;

		byte[] row5 = new byte[5];
		row5[0] = (byte) 10;
		row5[1] = (byte) 6;
		row5[2] = (byte) 2;
		row5[3] = (byte) 4;
		row5[4] = (byte) 8;
		links[5] = row5;

		byte[] row6 = new byte[5];
		row6[0] = (byte) 3;
		row6[3] = (byte) 5;
		row6[4] = (byte) 14;
		links[6] = row6;

		byte[] row7 = new byte[5];
		row7[1] = (byte) 8;
		row7[4] = (byte) 12;
		links[7] = row7;

		byte[] row8 = new byte[5];
		row8[0] = (byte) 6;
		row8[1] = (byte) 9;
		row8[2] = (byte) 5;
		row8[3] = (byte) 7;
		links[8] = row8;

		byte[] row9 = new byte[5];
		row9[3] = (byte) 8;
		row9[4] = (byte) 13;
		links[9] = row9;

		byte[] row10 = new byte[5];
		row10[0] = (byte) 6;
		row10[1] = (byte) 11;
		row10[2] = (byte) 1;
		row10[4] = (byte) 22;
		links[10] = row10;

		byte[] row11 = new byte[5];
		row11[0] = (byte) 10;
		row11[1] = (byte) 12;
		row11[2] = (byte) 4;
		row11[3] = (byte) 10;
		row11[4] = (byte) 19;
		links[11] = row11;

		byte[] row12 = new byte[5];
		row12[0] = (byte) 6;
		row12[2] = (byte) 7;
		row12[3] = (byte) 11;
		row12[4] = (byte) 16;
		links[12] = row12;

		byte[] row13 = new byte[5];
		row13[0] = (byte) 6;
		row13[1] = (byte) 14;
		row13[2] = (byte) 9;
		row13[4] = (byte) 18;
		links[13] = row13;

		byte[] row14 = new byte[5];
		row14[0] = (byte) 10;
		row14[1] = (byte) 15;
		row14[2] = (byte) 6;
		row14[3] = (byte) 13;
		row14[4] = (byte) 21;
		links[14] = row14;

		byte[] row15 = new byte[5];
		row15[0] = (byte) 6;
		row15[2] = (byte) 3;
		row15[3] = (byte) 14;
		row15[4] = (byte) 24;
		links[15] = row15;

		byte[] row16 = new byte[5];
		row16[1] = (byte) 17;
		row16[2] = (byte) 12;
		links[16] = row16;

		byte[] row17 = new byte[5];
		row17[0] = (byte) 6;
		row17[1] = (byte) 18;
		row17[3] = (byte) 16;
		row17[4] = (byte) 20;
		links[17] = row17;

		byte[] row18 = new byte[5];
		row18[2] = (byte) 13;
		row18[3] = (byte) 17;
		links[18] = row18;

		byte[] row19 = new byte[5];
		row19[0] = (byte) 3;
		row19[1] = (byte) 20;
		row19[2] = (byte) 11;
		links[19] = row19;

		byte[] row20 = new byte[5];
		row20[0] = (byte) 10;
		row20[1] = (byte) 21;
		row20[2] = (byte) 17;
		row20[3] = (byte) 19;
		row20[4] = (byte) 23;
		links[20] = row20;

		byte[] row21 = new byte[5];
		row21[0] = (byte) 3;
		row21[2] = (byte) 14;
		row21[3] = (byte) 20;
		links[21] = row21;

		byte[] row22 = new byte[5];
		row22[1] = (byte) 23;
		row22[2] = (byte) 10;
		links[22] = row22;

		byte[] row23 = new byte[5];
		row23[0] = (byte) 6;
		row23[1] = (byte) 24;
		row23[2] = (byte) 20;
		row23[3] = (byte) 22;
		links[23] = row23;

		byte[] row24 = new byte[5];
		row24[2] = (byte) 15;
		row24[3] = (byte) 23;
		links[24] = row24;

		adjacency = links;

		patternTable = new byte[1999][4];
		vertexWeight = new short[68];
		transitionTable = new int[68][68][4];
		vertexLinks = new byte[68][6];
		vertexTriplets = new byte[68][3];
		cellSeen = new byte[25];
		cellMark = new byte[25];

		// Sends each of slots 1 to 4 to its mirrored slot in adjacency: 1 to 3, 2 to 4, 3 to 1 and
		// 4 to 2, with 0 mapping to 0.
		byte[] steps = new byte[5];
		steps[1] = 3;
		steps[2] = 4;
		steps[3] = 1;
		steps[4] = 2;

		distanceSteps = steps;

		stepCounter = 0;
		moveLog = new Vector();
	}
}
