/*
 * Picks a move by iterative-deepening alpha-beta search in negamax form, with a null-window first
 * pass on every move after the first. All of its state is held in static fields here and in Game.
 * findBestMove brackets the search with pushState/popState and sets up the hash tables. It can
 * return a book entry without searching. Otherwise it calls searchRoot once per depth, and
 * searchRoot recurses into search. Each ply of search orders its moves through nextMove and copies
 * the child's line into its own transitionTable row through updatePv.
 */
package app.ai;

import app.notation.Logger;
import app.notation.NotationFormatter;
import app.text.Messages;

public class Search extends MoveGenerator2
{
	/**
	 * Set true while findBestMove runs and reset to false on both of its return paths.
	 */
	static boolean searching2 = false;
	
	/**
	 * While true and iterationDepth is above 2, searchRoot and search return 0 at once, and
	 * SearchTables.storeEntry stores nothing; findBestMove sets it true when it finishes.
	 */
	static boolean searchDone = true;
	static int currentDepth = 0;
	/**
	 * Colour to move at the root, captured by findBestMove; search uses it to sign the fixed score
	 * it returns for entries whose second field exceeds 111.
	 */
	static int rootColour = 1;

	static boolean nextFlag = false;
	static int[][] scratch = new int[64][4];
	static byte[] moveOrder = new byte[25];
	static byte[] randomBytes = new byte[4];
	static boolean verbose = false;
	/**
	 * randomRange and depthOffset are set together by setLevel and read by findBestMove.
	 */
	static int randomRange = 1;
	static int depthOffset = 2;
	static int level = 1;
	/**
	 * Taken from flagsTable by pushState and cleared by popState; when set, search treats depth 0
	 * as a leaf and skips its margin cutoff.
	 */
	static boolean noPruning = false;
	/**
	 * Column used by pushState in the four delta tables and flagsTable; at 0 every delta is 0 and
	 * noPruning stays false.
	 */
	static int index = 0;
	
	static byte[] deltaA = {0, 8, -1, -3, 0};
	static byte[] deltaT = {0, 1, 2, 0, 0};
	static byte[] deltaV = {0, 1, 8, 1, 0};
	static byte[] deltaU = {0, -1, 2, 0, 0};
	static boolean[] flagsTable = {false, false, true, false, true};
	/**
	 * Values saved by pushState and written back by popState.
	 */
	static int savedA;
	static int savedT;
	static int savedV;
	static int savedU;
	/**
	 * margin = scaleFactor * depth, never below 10, and is used only by search's cutoff; reduction
	 * is iterationDepth / 4, never below 1, and is set only on the shallow-position branch of
	 * findBestMove.
	 */
	static int margin;
	static int scaleFactor;
	static int reduction;
	static String label = "";
	static String pendingLabel = null;
	static byte firstMark = 0;
	static byte secondMark = 0;
	static byte thirdMark = 0;
	static byte fourthMark = 0;
	static byte[][] moveBuffer = new byte[32][4];
	
	/**
	 * Saves the four Game values before adding the deltas for index, so it must be paired with one
	 * popState; a second call before popState would overwrite the saved values with
	 * already-shifted ones.
	 */
	private static final void pushState()
	{
		savedA = Game.scoreBase;
		savedT = Game.tierA;
		savedV = Game.tierC;
		savedU = Game.tierB;
		Game.scoreBase += deltaA[index];
		Game.tierA += deltaT[index];
		Game.tierC += deltaV[index];
		Game.tierB += deltaU[index];
		noPruning = flagsTable[index];
	}
	
	/**
	 * Each value is narrowed to byte on restore, so a saved value outside -128..127 wraps, for
	 * example 200 becomes -56.
	 */
	private static final void popState()
	{
		noPruning = false;
		Game.scoreBase = (byte)savedA;
		Game.tierA = (byte)savedT;
		Game.tierC = (byte)savedV;
		Game.tierB = (byte)savedU;
	}
	
	
	/**
	 * Example: level 2 gives randomRange 8 and depthOffset -1, which lowers the threshold in
	 * findBestMove from 5 to 4. Any level other than 1 to 3 gets the widest settings, 32 and -3.
	 */
	public static final void setLevel(int tmpLevel)
	{
		level = tmpLevel;
		if (level == 1)
		{
			randomRange = 3;
			depthOffset = 0;
		}
		else if (level == 2)
		{
			randomRange = 8;
			depthOffset = -1;
		}
		else if (level == 3)
		{
			randomRange = 16;
			depthOffset = -2;
		}
		else
		{
			randomRange = 32;
			depthOffset = -3;
		}
	}

	/**
	 * Builds the line for ply p = Game.pendingSteps in row p of transitionTable. It puts the
	 * current move at column p, then copies row p+1 from column p+1 until it reaches a zero
	 * marker. Example at p = 2: if row 3 holds moves at columns 3 and 4 and [3][5][0] is 0, row 2
	 * gets its own move plus those two, and then [2][5][0] = 0. A current move whose field 2 is 0
	 * leaves row p empty.
	 */
	private static final void updatePv()
	{
		if (Game.patternTable[Game.vertexValue[Game.pendingSteps]][2] == 0)
		{
			Game.transitionTable[Game.pendingSteps][Game.pendingSteps][0] = 0;
			return;
		}
		for (Game.colIndex = 1; Game.colIndex < 4; Game.colIndex++)
		{
			Game.transitionTable[Game.pendingSteps][Game.pendingSteps][Game.colIndex] = Game.patternTable[Game.vertexValue[Game.pendingSteps]][Game.colIndex];
		}
		Game.transitionTable[Game.pendingSteps][Game.pendingSteps][0] = 1;
		Game.transitionTable[Game.pendingSteps][Game.pendingSteps + 1][0] = 0; //if over-written with a move, this value will be over-written
		// Every copied entry is followed by a zero marker, so the row stays terminated even when
		// the child line is empty.
		for (Game.probeIndex = Game.pendingSteps + 1; Game.transitionTable[Game.pendingSteps + 1][Game.probeIndex][0] != 0; Game.probeIndex++)
		{
			for (Game.colIndex = 1; Game.colIndex < 4; Game.colIndex++)
			{
				Game.transitionTable[Game.pendingSteps][Game.probeIndex][Game.colIndex] = Game.transitionTable[(Game.pendingSteps + 1)][Game.probeIndex][Game.colIndex];
			}
			Game.transitionTable[Game.pendingSteps][Game.probeIndex][0] = 1;
			Game.transitionTable[Game.pendingSteps][Game.probeIndex + 1][0] = 0;
		}
	}

	/**
	 * Returns the next unvisited move index in this ply's range, vertexWeight[p] up to
	 * vertexWeight[p+1] - 1, and marks it in moveChecked. It first tries the move that matches the
	 * stored best move in [p][p]. Failing that, it takes the highest-scoring unchecked move. At
	 * shallow or negative depth, low best scores can make it pick only the range's last slot. It
	 * returns 0 to mean no move is left; once every move is checked it always returns 0.
	 */
	private static final int nextMove(int depthctr)
	{
		// Starting at -2 means a move is chosen by score only if it scores above -2; if none does,
		// ix stays 0.
		byte val = -2;
		int ix = 0;
		
		for (Game.colIndex =  Game.vertexWeight[Game.pendingSteps]; Game.colIndex < Game.vertexWeight[Game.pendingSteps + 1]; Game.colIndex++)
		{
			if (moveChecked[Game.colIndex])
			 continue;
			// The stored best move is taken first if its field 2 is nonzero, and, once the ply
			// reaches iterationDepth, only if it also scores above 0.
			if (Game.patternTable[Game.colIndex][1] == Game.transitionTable[Game.pendingSteps][Game.pendingSteps][1] &&
					Game.patternTable[Game.colIndex][2] == Game.transitionTable[Game.pendingSteps][Game.pendingSteps][2] &&
					Game.patternTable[Game.colIndex][3] == Game.transitionTable[Game.pendingSteps][Game.pendingSteps][3] && Game.patternTable[Game.colIndex][2] != 0 && (Game.pendingSteps < Game.iterationDepth || moveScores[Game.colIndex] > 0))
			{
				moveChecked[Game.colIndex] = true;
				return Game.colIndex;
			}
			if (moveScores[Game.colIndex] > val)
			{
				ix = Game.colIndex;
				val = moveScores[Game.colIndex];
			}
		}
		// At depth 0 or below, with the best score under 4, the last slot replaces the best move
		// when vertexLinks[p][3] is set with lastColour 1, or [p][4] with lastColour -1.
		if (val < 4 && depthctr <= 0)
		{
			if (Game.vertexLinks[Game.pendingSteps][3] == 1 && Game.lastColour == 1 || Game.vertexLinks[Game.pendingSteps][4] == 1 && Game.lastColour == -1)
			{
				if (!moveChecked[Game.vertexWeight[Game.pendingSteps + 1] - 1])
				{
					moveChecked[Game.vertexWeight[Game.pendingSteps + 1] - 1] = true;
					return Game.vertexWeight[Game.pendingSteps + 1] - 1;
				}
				else return 0;
			}
		}
		// For a best score under 2, depth 0 or below always falls back to the last slot. Above
		// depth 0 it does so only when both link flags are set and depthctr is below minDepth.
		if (val < 2)
		{
			if (depthctr <= 0)
			{
			if (!moveChecked[Game.vertexWeight[Game.pendingSteps + 1] - 1])
			{
				moveChecked[Game.vertexWeight[Game.pendingSteps + 1] - 1] = true;
				return Game.vertexWeight[Game.pendingSteps + 1] - 1;
			}
			else
				return 0;
			}
			else if (Game.vertexLinks[Game.pendingSteps][3] == 1 && Game.vertexLinks[Game.pendingSteps][4] == 1 && depthctr < Game.minDepth)
			{
					if (!moveChecked[Game.vertexWeight[Game.pendingSteps + 1] - 1])
					{
						moveChecked[Game.vertexWeight[Game.pendingSteps + 1] - 1] = true;
						return Game.vertexWeight[Game.pendingSteps + 1] - 1;
					}
					else
						return 0;
			}
		}
		moveChecked[ix] = true;
		return ix;
	}


	
	/**
	 * Returns the search score and leaves the chosen line in row 0 of transitionTable. At the
	 * start, the previous snapshotsA becomes snapshotsB and a fresh table takes its place. Then
	 * the book slots of Game.table and the currentState slots are merged into snapshotsB.
	 * Deepening stops on a score beyond ±900, when searchDone is set, or when the time budget is
	 * exceeded.
	 */
	static final int findBestMove(int lookahead)
	{
		Logger.printLineAt(Messages.get(923), Logger.levelHigh);
		searching2 = true;
		rootColour = Game.lastColour;
		pushState();
		scaleFactor = 30;
		Game.nodeCount = 0;
		lastScore = 0;
		// Both are seeded from the side to move; for example, lastColour -1 gives nodesSearched 5.
		Game.bestScore = Game.lastColour;
		Game.nodesSearched = -(5) * Game.lastColour;
		Game.iterationDepth = 0;
		Game.hashKeysA[0] = SearchTables.currentHash();
		Logger.printLineAt(Messages.get(930) + Game.hashKeysA[0], Logger.levelHigh);
		HashTable temp = new HashTable();
		Game.snapshotsB = Game.snapshotsA;
		Game.snapshotsA = temp;
		Game.snapshotsA.clear();
		Game.dirty = false;
		SearchTables.mergeNewEntries();
		
		SearchTables.restoreSavedTable();
		
		long a1 = System.currentTimeMillis();
		
		// A root position in Game.table is a book hit; it is printed, but it is used as the answer
		// only when its second field is 64.
		if (Game.table.contains(Game.hashKeysA[0]) && Game.paused == false)
		{
		currentEntry = (Config)Game.table.get(Game.hashKeysA[0]);
		Logger.printAt(Messages.get(942), Logger.levelHigh);
				NotationFormatter.printEntry(currentEntry.third, currentEntry.fourth, currentEntry.fifth);
				Logger.printLineAt(Messages.get(80) + currentEntry.first + Messages.get(955) + currentEntry.second, Logger.levelHigh);
		if (currentEntry.second == 64)
		{
		// Example: level 1 gives Math.random() * 4, truncated to 0..3, so the book move is played
		// one time in four; vertexLinks[0][2] == 9 forces it.
		int rand1 = (int)(Math.random() * (3 + level));
		if (Game.vertexLinks[0][2] == 9)
			rand1 = 1;
		if (rand1 == 1)
		{
			Game.transitionTable[0][0][0] = 1;
					Game.transitionTable[0][0][1] = currentEntry.third;
					Game.transitionTable[0][0][2] = currentEntry.fourth;
					Game.transitionTable[0][0][3] = currentEntry.fifth;
					Game.transitionTable[0][1][0] = 0;
					currentDepth = 1;
					searchDone = true;
					searching2 = false;
					popState();
					return currentEntry.first;
		}
		}
	}

		while (Game.iterationDepth < lookahead)
		{
		Game.iterationDepth++;
		// When this condition holds, every iteration after the first adds an extra ply, so depths
		// run 1, 3, 5 and so on.
		if (Game.iterationDepth != 1 && Game.vertexLinks[0][5] == 1 && scaleFactor < 60 && Game.vertexLinks[0][3] == 0 && Game.vertexLinks[0][4] == 0)
					Game.iterationDepth++;
				currentDepth = Game.iterationDepth;
				
				// Deeper positions raise startLevel for this iteration only, by a random 0 to
				// randomRange - 1 (0..2 at level 1), and restore it afterwards.
				if (Game.vertexLinks[0][2] > 5 + depthOffset && Game.vertexLinks[0][2] != 9)
				{
					byte bestLevel = Game.startLevel;
					
					Game.startLevel = (byte)(Game.startLevel + Game.rng.nextInt(randomRange));
					Game.sequence = searchRoot(Game.iterationDepth, -999, 999);
					Game.startLevel = bestLevel;
				}
				else
				{
					// Example: iterationDepth 8 gives reduction 2 and minDepth 6; iterationDepth 3
					// gives reduction 1 (0 raised to 1) and minDepth 3. The minDepth line runs on
					// each iteration of this branch.
					reduction = Game.iterationDepth / 4;
					if (reduction < 1)
						reduction = 1;
						Game.minDepth = (byte)(Game.iterationDepth - Game.iterationDepth / 4);
					byte bestLevel = Game.startLevel;
					Game.startLevel += level;
					Logger.printLine(Messages.get(958) + Game.startLevel);
					Game.sequence = searchRoot(Game.iterationDepth, -999, 999);
					Game.startLevel = bestLevel;
				}
				
				// An iteration cut off by searchDone returns partial or zero scores, so the score
				// of the last completed iteration is kept instead.
				if (searchDone)
					Game.sequence = lastScore;
				if (!Game.gameOver)
				{
					if (Game.paused)
					{
						System.out.print(Messages.get(967) + Game.iterationDepth);
						NotationFormatter.printReport(Game.sequence, Game.transitionTable, Game.nodeCount, Game.snapshotsA);
					}
					else
					{
						Logger.printAt(Messages.get(970) + Game.iterationDepth, Logger.levelHigh);
						NotationFormatter.printBlock(Game.sequence, Game.transitionTable, Game.nodeCount, Game.snapshotsA);
					}
				}
				
				lastScore = Game.sequence;
				
				// Scores beyond ±900 are the decisive range that search also returns without
				// searching, so deeper iterations are not tried.
				if (Game.sequence > 900 || Game.sequence < -900)
					break;
				// On the deep-position branch, passing depth 3 + depthOffset sets the counter to
				// lookahead, so this is the last iteration.
				if (Game.vertexLinks[0][2] > 5 + depthOffset && Game.iterationDepth > 3 + depthOffset)
					Game.iterationDepth = lookahead;
				long newa1 = System.currentTimeMillis();
				if (searchDone)
					break;
				if (Game.gameOver && !searchDone)
					continue;
				if (searchDone)
					Logger.printLineAt(Messages.get(972), Logger.levelHigh);
				// The time check runs only after a full iteration, so a single deep iteration can
				// go past timeBudget.
				if ((newa1 - a1) > Game.timeBudget)
				{
					Logger.printLineAt(Messages.get(987), Logger.levelHigh);
					break;
				}
				}
		long newa1 = System.currentTimeMillis();
		Logger.printAt(Messages.get(997) + (newa1 - a1) / 1000, Logger.levelHigh);
		// Nodes per second: nodeCount divided by elapsed milliseconds, times 1000.
		Logger.printLineAt(Messages.get(1004) + (int)((float)Game.nodeCount / (float)(newa1 - a1) * 1000.0f), Logger.levelHigh);
		// popState undoes the pushState at the start, so every exit path after it must restore
		// state, the early book return above included.
		popState();
		searchDone = true;
		searching2 = false;
		return Game.sequence;
	}
	
	/**
	 * Bubble-sorts the root moves by descending moveKeys, swapping patternTable rows in step so
	 * that each key stays with its move. searchRoot gives each move that raised the best score a
	 * rising rank t, so the latest improvement sorts first. The first move matching the previous
	 * best line has its key doubled once, guarded by newx, to lift it further; a key of 0 stays 0.
	 * Example: keys 1, 3, 2 end as 3, 2, 1.
	 */
	private static final void sortMoves()
	{
		boolean sorted = false;
		boolean newx = false;
		while (sorted == false)
		{
			sorted = true;
			for (Game.colIndex = Game.vertexWeight[0] + 1; Game.colIndex < Game.vertexWeight[1]; Game.colIndex++)
			{
				if (!newx && Game.patternTable[Game.colIndex][1] == Game.transitionTable[0][0][1] && Game.patternTable[Game.colIndex][2] == Game.transitionTable[0][0][2] && Game.patternTable[Game.colIndex][3] == Game.transitionTable[0][0][3])
				{
					moveKeys[Game.colIndex] *= 2;
					newx = true;
				}
				if (moveKeys[Game.colIndex] > moveKeys[Game.colIndex - 1])
				{
					byte tmp[] = Game.patternTable[Game.colIndex];
					Game.patternTable[Game.colIndex] = Game.patternTable[Game.colIndex - 1];
					Game.patternTable[Game.colIndex - 1] = tmp;					
					long tmp2 = moveKeys[Game.colIndex];
					moveKeys[Game.colIndex] = moveKeys[Game.colIndex - 1];
					moveKeys[Game.colIndex - 1] = tmp2;
					sorted = false;
				}
			}
		}
	}

	/**
	 * Root move index and score recorded by searchRoot each time alpha rises.
	 */
	static short bestSquare;

	static short bestScore2;
	/**
	 * Score of the last completed iteration, used by findBestMove when searchDone cuts an
	 * iteration short.
	 */
	static int lastScore;
	/**
	 * Entry last read from a table; it is shared by findBestMove and search and is overwritten on
	 * each probe.
	 */
	static Config currentEntry;
	static byte maxMark = 2;
	static byte midMark = 1;
	static byte minMark = 0;
	
	/**
	 * Root of the search. The first time through it generates the moves; later iterations re-sort
	 * them by the ranks from the previous pass. The first move gets the full window, and each
	 * later one gets a null window (-alpha - 1, -alpha), with a full re-search only if the score
	 * falls strictly between alpha and beta. A score that raised alpha is stored as an exact entry
	 * when depth is above 2.
	 */
	private static final int searchRoot(int depth, int alpha, int beta)
	{
		int bestScore = -999;
		int entryIndex = 0;
		Game.nodeCount++;
		Game.repetition = false;
		int orig_alpha = alpha;
		Game.transitionTable[1][1][0] = 0; //early termination flag
				if (searchDone && Game.iterationDepth > 2)
					return 0;
				Game.searching = false;
				Evaluator.enabled = false;
					// Static score with the sign convention used by search; it is returned negated
					// when no move can be searched.
					int value = -evaluate(false) * Game.lastColour;
					if (Game.iterationDepth == 1)
						MoveGenerator2.generateMoves(depth);
					else
						sortMoves();
			boolean isFirst = true;
			int t = 1;
			for (Game.vertexValue[0] = Game.vertexWeight[0]; Game.vertexValue[0] < Game.vertexWeight[1]; Game.vertexValue[0]++)
			{
				// An index of 0 or a move whose field 2 is 0 stops the loop and returns the static
				// score.
				if (Game.vertexValue[0] == 0 || Game.patternTable[Game.vertexValue[0]][2] == 0)
					return -value;
				if (searchDone && Game.iterationDepth > 2)
					return 0;
				int score;
					if (Game.patternTable[Game.vertexValue[0]][2] == 0)
						score = -value;
					else
					{
						if (isFirst == true)
						{
							isFirst = false;
								MoveGenerator2.makeMove(Game.vertexValue[0]);
								score = -search(depth - 1, -beta, -alpha);
								MoveGenerator2.undoMove(Game.vertexValue[0]);
						}
						else
					{
						MoveGenerator2.makeMove(Game.vertexValue[0]);
						score = -search(depth - 1, -alpha - 1, -alpha);
						if (score > alpha && score < beta)
							score = -search(depth - 1, -beta, -alpha);
						MoveGenerator2.undoMove(Game.vertexValue[0]);
					}
					}
				// Moves that do not improve the best score get key 0 and so sort last on the next
				// iteration.
				moveKeys[Game.vertexValue[0]] = 0;
				if (score > bestScore)
				{
					moveKeys[Game.vertexValue[0]] = t;
					t++;
					bestScore = score;
					if (!searchDone)
						updatePv();
					if (score > alpha)
					{
						alpha = score;
						bestSquare = (short)Game.vertexValue[0];
						bestScore2 = (short)score;
						if (depth > 1 && Game.gameOver == false)
						{
							if (Game.paused == false)
								NotationFormatter.printBlock(bestScore2, Game.transitionTable, Game.nodeCount, Game.snapshotsA);
							else
							{
								NotationFormatter.printReport(bestScore2, Game.transitionTable, Game.nodeCount, Game.snapshotsA);
							}
						}
					}
				}
			}
		if (bestScore > orig_alpha && depth > 2 && searchDone == false)
		{
			SearchTables.storeEntry(Game.hashKeysA[0], new Config(bestScore, depth, true, Game.transitionTable[0][0][1], Game.transitionTable[0][0][2], Game.transitionTable[0][0][3], Game.hashKeysA[0]));
		}
		
		return bestScore;
	}
	
	/**
	 * Negamax node at ply Game.pendingSteps. It checks in order: repetition, the table entries,
	 * static evaluation with its cutoffs, and then the moves from nextMove. Moves are searched in
	 * the same null-window way as at the root. A beta cutoff is stored with flag false, as a lower
	 * bound. Running out of moves stores an exact entry (flag true) when alpha was raised.
	 */
	private static final int search(int depth, int alpha, int beta)
	{
		int orig_alpha = alpha;
		Game.nodeCount++;
		Game.repetition = false;
		Game.transitionTable[Game.pendingSteps + 1][Game.pendingSteps + 1][0] = 0; //early termination flag
		if (searchDone && Game.iterationDepth > 2)
			return 0;
		
		// Repeats four or eight plies back are scored as draws (0) and flagged in repetition.
		if (Game.pendingSteps > 3)
		{
			if (Game.hashKeysA[Game.pendingSteps] == Game.hashKeysA[Game.pendingSteps - 4])
			{
				Game.repetition = true;
				return 0;
			}
			else if (Game.pendingSteps > 7 && Game.hashKeysA[Game.pendingSteps] == Game.hashKeysA[Game.pendingSteps - 8])
			{
				Game.repetition = true;
				return 0;
			}
		}
		boolean found = false;
		// An entry found only in the previous search's table is copied forward, subject to
		// storeEntry's own conditions, so that later probes can find it in snapshotsA.
		if (Game.snapshotsB.contains(Game.hashKeysA[Game.pendingSteps]) && !Game.snapshotsA.contains(Game.hashKeysA[Game.pendingSteps]))
		{
			currentEntry = (Config)Game.snapshotsB.get(Game.hashKeysA[Game.pendingSteps]);
			found = true;
			SearchTables.storeEntry(Game.hashKeysA[Game.pendingSteps], currentEntry);
		}
		if (found || Game.snapshotsA.contains(Game.hashKeysA[Game.pendingSteps]))
		{
			if (!found)
				currentEntry = SearchTables.getEntry(Game.hashKeysA[Game.pendingSteps]);
			// Example: with rootColour and lastColour both 1, the fixed return is -16.
			if (currentEntry.second > 111)
				return -16 * rootColour * Game.lastColour;
			// Entries with second field 64, the value findBestMove treats as a book entry, are
			// never used as scores. A lower bound (flag false) is returned only if it exceeds
			// beta; an exact entry is always returned. Both load their move into [p][p].
			if (currentEntry.second >= depth && currentEntry.second != 64)
			{
				if (!currentEntry.flag && currentEntry.first > beta)
				{
					Game.transitionTable[Game.pendingSteps][Game.pendingSteps][0] = 1;
					Game.transitionTable[Game.pendingSteps][Game.pendingSteps][1] = currentEntry.third;
					Game.transitionTable[Game.pendingSteps][Game.pendingSteps][2] = currentEntry.fourth;
					Game.transitionTable[Game.pendingSteps][Game.pendingSteps][3] = currentEntry.fifth;
					return currentEntry.first;
				}
				else if (currentEntry.flag)
				{
					Game.transitionTable[Game.pendingSteps][Game.pendingSteps][0] = 1;
					Game.transitionTable[Game.pendingSteps][Game.pendingSteps][1] = currentEntry.third;
					Game.transitionTable[Game.pendingSteps][Game.pendingSteps][2] = currentEntry.fourth;
					Game.transitionTable[Game.pendingSteps][Game.pendingSteps][3] = currentEntry.fifth;
					
					return currentEntry.first;
				}
			}
			else
			{
				// A shallower entry cannot give the score, but its move, if field 4 is nonzero, is
				// put in [p][p] so that nextMove tries it first.
				if (currentEntry.fourth != 0)
				{
					Game.transitionTable[Game.pendingSteps][Game.pendingSteps][0] = 1;
					Game.transitionTable[Game.pendingSteps][Game.pendingSteps][1] = currentEntry.third;
					Game.transitionTable[Game.pendingSteps][Game.pendingSteps][2] = currentEntry.fourth;
					Game.transitionTable[Game.pendingSteps][Game.pendingSteps][3] = currentEntry.fifth;
				}
			}
		}
		Game.searching = false;
		Evaluator.enabled = false;
		int value = -evaluate(false) * Game.lastColour;
		// The depth cut of 7 applies only if evaluate left Evaluator.enabled set.
		if (Game.pendingSteps > 1)
		{
			if (Evaluator.enabled)
				depth -= 7;
		}
		if (value > 900 || value < -900)
		{
			return -value;
		}
		else if (-depth >= Game.minLevel)
	{
		return -value;
	}
	else if (noPruning && depth == 0)
	{
		return -value;
	}
	else if (depth <= 0)
	{
		if (-value > beta)
		{
			return -value;
		}
	}
	else if (!noPruning && depth < reduction && -value > beta)
	{
		margin = scaleFactor * depth;
		if (margin < 10)
		margin = 10;
		if (-value > beta + margin && Game.searching == false)
		{
			return -value;
		}
	}
		MoveGenerator2.generateMoves(depth);
	Game.vertexValue[Game.pendingSteps] = nextMove(depth);
	if (Game.vertexValue[Game.pendingSteps] == 0 || Game.patternTable[Game.vertexValue[Game.pendingSteps]][2] == 0)
		return -value;
	else
	{
	int bestScore = -999;
	// t is 1 only for the first move, which gets the full window; it is then set to 0.
	for (int t = 1;;)
	{
	// nextMove returns 0 when the moves are exhausted, so this is the normal exit when no move
	// caused a cutoff.
	if (Game.vertexValue[Game.pendingSteps] == 0)
	{
			if (bestScore > orig_alpha && depth > 2 && searchDone == false)
			{
				SearchTables.storeEntry(Game.hashKeysA[Game.pendingSteps], new Config(bestScore, depth, true, Game.transitionTable[Game.pendingSteps][Game.pendingSteps][1], Game.transitionTable[Game.pendingSteps][Game.pendingSteps][2], Game.transitionTable[Game.pendingSteps][Game.pendingSteps][3], Game.hashKeysA[Game.pendingSteps]));
			}
			return bestScore;
	}
	if (searchDone && Game.iterationDepth > 2)
		return 0;
	int score;
	if (Game.patternTable[Game.vertexValue[Game.pendingSteps]][2] == 0)
	{
			score = -value;
	}
	else
	{
	if (t == 1)
	{
			MoveGenerator2.makeMove(Game.vertexValue[Game.pendingSteps]);
			score = -search(depth - 1, -beta, -alpha);
			MoveGenerator2.undoMove(Game.vertexValue[Game.pendingSteps - 1]);
			t = 0;
	}
	else
	{
			MoveGenerator2.makeMove(Game.vertexValue[Game.pendingSteps]);
			score = -search(depth - 1, -alpha - 1, -alpha);
			if (score > alpha && score < beta)
				score = -search(depth - 1, -beta, -alpha);
			MoveGenerator2.undoMove(Game.vertexValue[Game.pendingSteps - 1]);
	}
	}
		// A new best score extends the line through updatePv; reaching beta ends the node and
		// stores a lower bound when depth is above 1.
		if (score > bestScore)
		{
			bestScore = score;
					updatePv();
				if (score > alpha)
					alpha = bestScore;
				if (score >= beta)
				{
						if (depth > 1 && searchDone == false)
				{
			        SearchTables.storeEntry(Game.hashKeysA[Game.pendingSteps], new Config(bestScore, depth, false, Game.transitionTable[Game.pendingSteps][Game.pendingSteps][1], Game.transitionTable[Game.pendingSteps][Game.pendingSteps][2], Game.transitionTable[Game.pendingSteps][Game.pendingSteps][3], Game.hashKeysA[Game.pendingSteps]));
				}
					return bestScore;
			}
		}
		Game.vertexValue[Game.pendingSteps] = nextMove(depth);

	}
	}
	}
}
