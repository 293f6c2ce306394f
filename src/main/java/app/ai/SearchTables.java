/*
 * Keeps the position hash tables for the search. Positions over cells 1 to 24 are hashed by XOR of
 * random keys, with the column chosen by cell colour + 1 and a separate key for the side to move.
 * A hash can be computed from the board, from an array, from a Side mask, or updated step by step
 * after a move. Book positions are loaded into Game.table together with their rotated forms.
 * Entries are written to snapshotsA, and the slots of Game.table and currentState are merged into
 * snapshotsB. One method also tests a cell for a line of three.
 */
package app.ai;

import app.notation.CubeFiles;
import app.notation.Logger;
import app.text.Messages;
import java.util.Random;
import java.util.Vector;

public class SearchTables extends Evaluator {
	
	// returns 1 if the piece on bd forms a line of three with same-coloured neighbours
	static final int hasWinningLine(int bd)
	{
		// Game.lastPlayer keeps the cell's colour after the call, and an empty cell returns 0.
		Game.lastPlayer = (byte)Game.cellScore[bd];
		if (Game.lastPlayer == 0)
			return 0;
		for (int z = 1; z < 5; z++)
		{
			if (Game.adjacency[bd][z] == 0)
				continue;
			byte z2 = Game.adjacency[bd][z];
			// Checks the piece as the middle of a line: its neighbour in direction z and its
			// neighbour in distanceSteps[z] both hold its colour.
			if (Game.adjacency[bd][Game.distanceSteps[z]] != 0)
			{
				byte z3 = Game.adjacency[bd][Game.distanceSteps[z]];
				if (Game.cellScore[z2] == Game.lastPlayer && Game.cellScore[z3] == Game.lastPlayer)
					return 1;
			}
			// Checks the piece as the end of a line: the next two cells along direction z both
			// hold its colour.
			if (Game.cellScore[z2] == Game.lastPlayer && Game.adjacency[z2][z] != 0)
			{
				byte z3 = Game.adjacency[z2][z];
				if (Game.cellScore[z3] == Game.lastPlayer)
					return 1;
			}
		}
		return 0;
	}
	
	/**
	 * Draws fresh keys from a new Random on every call, so hashes computed before a call,
	 * including Game.table keys built by storeSymmetricEntries, no longer match hashes computed
	 * after it.
	 */
	static final void initHashKeys()
	{
		Random ra = new Random();
		for (int h = 1; h < 25; h++)
		{
			for (int h2 = 0; h2 < 3; h2++)
				Game.lineTable[h][h2] = ra.nextInt();
		}
		Game.sideToMoveKey = ra.nextInt();
	}
	
	/**
	 * Colours -1 and 1 select columns 0 and 2, and empty cells add nothing. Example: only cell 5
	 * holding 1, with lastColour -1, gives lineTable[5][2].
	 */
	static final int currentHash()
	{
		int tmp0 = 0;
		for (int h = 1; h < 25; h++)
		{
			if (Game.cellScore[h] != 0)
				tmp0 ^= Game.lineTable[h][Game.cellScore[h] + 1];
		}
		if (Game.lastColour == 1)
			tmp0 ^= Game.sideToMoveKey;
		return tmp0;
	}
	
	/**
	 * The same sum as currentHash, taken over a given array and colour, so it equals currentHash
	 * for cellScore and Game.lastColour.
	 */
	public static final int hashOfArray(int cScore[], int lastColour)
	{
		int tmp0 = 0;
		for (int h = 1; h < 25; h++)
		{
			if (cScore[h] != 0)
				tmp0 ^= Game.lineTable[h][cScore[h] + 1];
		}
		if (lastColour == 1)
			tmp0 ^= Game.sideToMoveKey;
		return tmp0;
	}
	
	/**
	 * posBits maps to column 2 and negBits to column 0, matching colours 1 and -1, so the result
	 * agrees with currentHash for the same position. posBits wins if both are set, and posBits[0]
	 * acts as the side-to-move flag.
	 */
	public static final int hashOfMask(Side tmp)
	{
		int tmp0 = 0;
		for (int h = 1; h < 25; h++)
		{
			if (tmp.posBits[h] || tmp.negBits[h])
			{
				if (tmp.posBits[h])
					tmp0 ^= Game.lineTable[h][2];
				else
					tmp0 ^= Game.lineTable[h][0];
			}
		}
		if (tmp.posBits[0])
			tmp0 ^= Game.sideToMoveKey;
		return tmp0;
	}
	
	/**
	 * Rebuilds Game.table from up to three stored lists; the third is used only while
	 * Game.running. Each turn stores the position, its forward rotation, the double rotation of
	 * that, and the double rotation of the original, each with from, to and level squares mapped
	 * the same way. The position is then inverted for the next turn. Four turns give up to 16
	 * entries per record; equal hashes overwrite one another.
	 */
	static final void storeSymmetricEntries()
	{
		Vector tmpList = CubeFiles.loadStates(Game.title);
		Vector tmpList2 = CubeFiles.loadStates(Messages.get(1648));
		Vector tmpList3 = CubeFiles.loadStates(Messages.get(602));
		Game.table.clear();
		for (int a = 0; a < 3; a++)
		{
			if (a == 1)
				tmpList = tmpList2;
			if (a == 2)
			{
				if (Game.running)
					tmpList = tmpList3;
				else
					continue;
			}
			for (int h = 0; h < tmpList.size(); h++)
			{
				Cursor tmp = (Cursor)tmpList.elementAt(h);
				Side tmp2 = tmp.table;
				byte from = (byte)tmp.from;
				byte to = (byte)tmp.to;
				byte level2 = (byte)tmp.cost;
				for (byte turn = 0; turn < 4; turn++)
				{
					Config cad = new Config(tmp.weight, tmp.result, true, from, to, level2, hashOfMask(tmp2));
					Game.table.put(hashOfMask(tmp2), cad);
					Side tmp2B = CubeFiles.rotateForward(tmp2);
					byte from2 = (byte)CubeFiles.forwardMap[from];
					byte to2 = (byte)CubeFiles.forwardMap[to];
					byte level3 = (byte)CubeFiles.forwardMap[level2];
					Config cad2 = new Config(tmp.weight, tmp.result, true, from2, to2, level3, hashOfMask(tmp2B));
					Game.table.put(hashOfMask(tmp2B), cad2);
					
					Side tmp2C = CubeFiles.rotateDouble(tmp2B);
					byte from3 = (byte)CubeFiles.doubleMap[from2];
					byte to3 = (byte)CubeFiles.doubleMap[to2];
					byte level4 = (byte)CubeFiles.doubleMap[level3];
					Config cad3 = new Config(tmp.weight, tmp.result, true, from3, to3, level4, hashOfMask(tmp2C));
					Game.table.put(hashOfMask(tmp2C), cad3);
					
					Side tmp2D = CubeFiles.rotateDouble(tmp2);
					byte from4 = (byte)CubeFiles.doubleMap[from];
					byte to4 = (byte)CubeFiles.doubleMap[to];
					byte level5 = (byte)CubeFiles.doubleMap[level2];
					Config cad4 = new Config(tmp.weight, tmp.result, true, from4, to4, level5, hashOfMask(tmp2D));
					Game.table.put(hashOfMask(tmp2D), cad4);
					
					tmp2 = CubeFiles.invertRotation(tmp2);
					from = (byte)CubeFiles.reverseMap[from];
					to = (byte)CubeFiles.reverseMap[to];
					level2 = (byte)CubeFiles.reverseMap[level2];
				}
			}
		}
	}
	
	/**
	 * Updates a hash incrementally: toggles the mover's colour at from and at to, removes the
	 * opposite colour at removed, and toggles the side to move. A value of 0 for from or removed
	 * means no such square.
	 */
	static final int updateHash(int hash, int from, int to, int removed)
	{
		if (from != 0)
			hash ^= Game.lineTable[from][Game.lastColour + 1];
		hash ^= Game.lineTable[to][Game.lastColour + 1];
		if (removed != 0)
			hash ^= Game.lineTable[removed][-Game.lastColour + 1];
		hash ^= Game.sideToMoveKey;
		return hash;
	}
	
	// once the table is dirty, only entries from plies below tickCount are stored
	static final void storeEntry(int hash, Config describe)
	{
		// Nothing is stored once searchDone is set, so an interrupted iteration writes no entries.
		if (Search.searchDone == true)
			return;
		if (Game.dirty == false)
		{
			Game.snapshotsA.put(hash, describe);
		}
		else 
		{
			if (Game.pendingSteps < Game.tickCount)
			{
				Game.snapshotsA.put(hash, describe);
			}
		}
	}
	
	/**
	 * Copies each non-null Game.table slot into the same slot of snapshotsB, replacing what was
	 * there; snapshotsB needs at least as many slots as Game.table.
	 */
	static final void mergeNewEntries()
	{
		for (int a = 0; a < Game.table.slots.length; a++) //iterate slots
		{
			if (Game.table.slots[a] != null)
				Game.snapshotsB.slots[a] = Game.table.slots[a];
		}
	}

	/**
	 * Empties the previous search's table but keeps the book entries.
	 */
	public static final void resetTranspositionTable()
	{
		Game.snapshotsB.clear();
		SearchTables.mergeNewEntries();
	}
	
	static final void restoreSavedTable()
	{
		// The loop is bounded by Game.table's slot count, so currentState and snapshotsB need at
		// least that many slots. It runs after mergeNewEntries in findBestMove, so a currentState
		// slot replaces a book slot at the same index.
		for (int a = 0; a < Game.table.slots.length; a++) //iterate slots
		{
			if (Game.currentState.slots[a] != null)
				Game.snapshotsB.slots[a] = Game.currentState.slots[a];
		}
		Logger.printLineAt(Messages.get(1350) + Game.currentState.size(), Logger.levelHigh);
	}
	
	static final Config getEntry(int hash)
	{
		// Reads only the current search's table; search calls it after contains has confirmed the
		// key.
		return (Config)Game.snapshotsA.get(hash);
	}

}
