/*
 * Stores states and move lists as text files and reads them back. A state is one line, written by
 * encodeState and read by parseState. loadStates, saveStates, saveState and writeStateFile move
 * lists of states to and from disk, and expandStates drops any state whose position, or a variant
 * of it under the static cell permutations, already appears further down the file. Move lists are
 * written as five header lines plus wrapped move lines by writeGroupFile and writeGroups, and read
 * back through readGroups, readGroup, collectPoints and parseNamedMove, while parseGroups,
 * buildGroup, addCells and parseMove read a different block layout with numbered cells. Every
 * separator and marker comes from Messages, and appending means reading the whole file with
 * readText and rewriting it with the new text added.
 */
package app.notation;

import app.ai.BoardTables;
import app.ai.Config;
import app.ai.Cursor;
import app.ai.HashTable;
import app.ai.SearchTables;
import app.ai.SearchWorker;
import app.ai.Side;

import gui.ListData;

import app.text.Messages;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Vector;

public class CubeFiles {

	/**
	 * Permutation of cells 1 to 24, applied by invertRotation as a scatter: cell i moves to
	 * reverseMap[i]. Entry 0 is never set and stays 0, so cell 0 and a move field of 0 keep their
	 * place. It splits 1 to 24 into six cycles of four, for example 1, 3, 24, 22, so four
	 * applications return a position to itself.
	 */
	static public int[] reverseMap = new int[25];
	/**
	 * Read by rotateForward as a gather: new cell i takes old cell forwardMap[i]. Each pair it
	 * swaps, such as 1 and 7, is swapped back, so the map is its own inverse and gather and
	 * scatter agree; expandStates relies on this when it moves from, to and cost through the same
	 * table.
	 */
	static public int[] forwardMap;
	/**
	 * Also its own inverse, pairing for example 1 with 22, and leaving cells 10 to 15 fixed; used
	 * by rotateDouble and expandStates in the same gather form.
	 */
	static public int[] doubleMap;
	/**
	 * Used only by parseMove. Its own inverse: it swaps for example 1 with 3 and 10 with 15, and
	 * leaves 2, 5, 8, 17, 20 and 23 fixed.
	 */
	static public int[] mirrorMap;
	static {
		reverseMap[1] = 3; reverseMap[2] = 15; reverseMap[3] = 24; reverseMap[4] = 6; reverseMap[5] = 14;
		reverseMap[6] = 21; reverseMap[7] = 9; reverseMap[8] = 13; reverseMap[9] = 18; reverseMap[10] = 2;
		reverseMap[11] = 5; reverseMap[12] = 8; reverseMap[13] = 17; reverseMap[14] = 20; reverseMap[15] = 23;
		reverseMap[16] = 7; reverseMap[17] = 12; reverseMap[18] = 16; reverseMap[19] = 4; reverseMap[20] = 11;
		reverseMap[21] = 19; reverseMap[22] = 1; reverseMap[23] = 10; reverseMap[24] = 22;
		// Unset entries leave index 0 mapped to 0 in every table.
		int[] tempMap = new int[25];
		tempMap[1] = 7; tempMap[2] = 8; tempMap[3] = 9; tempMap[4] = 4; tempMap[5] = 5; tempMap[6] = 6;
		tempMap[7] = 1; tempMap[8] = 2; tempMap[9] = 3; tempMap[10] = 12; tempMap[11] = 11; tempMap[12] = 10;
		tempMap[13] = 15; tempMap[14] = 14; tempMap[15] = 13; tempMap[16] = 22; tempMap[17] = 23;
		tempMap[18] = 24; tempMap[19] = 19; tempMap[20] = 20; tempMap[21] = 21; tempMap[22] = 16; tempMap[23] = 17;
		tempMap[24] = 18;
		forwardMap = tempMap;
		int[] tempMap1 = new int[25];
		tempMap1[1] = 22; tempMap1[2] = 23; tempMap1[3] = 24; tempMap1[4] = 19; tempMap1[5] = 20;
		tempMap1[6] = 21; tempMap1[7] = 16; tempMap1[8] = 17; tempMap1[9] = 18; tempMap1[10] = 10;
		tempMap1[11] = 11; tempMap1[12] = 12; tempMap1[13] = 13; tempMap1[14] = 14; tempMap1[15] = 15;
		tempMap1[16] = 7; tempMap1[17] = 8; tempMap1[18] = 9; tempMap1[19] = 4; tempMap1[20] = 5;
		tempMap1[21] = 6; tempMap1[22] = 1; tempMap1[23] = 2; tempMap1[24] = 3;
		doubleMap = tempMap1;
		int[] tempMap2 = new int[25];
		tempMap2[1] = 3; tempMap2[2] = 2; tempMap2[3] = 1; tempMap2[4] = 6; tempMap2[5] = 5;
		tempMap2[6] = 4; tempMap2[7] = 9; tempMap2[8] = 8; tempMap2[9] = 7; tempMap2[10] = 15;
		tempMap2[11] = 14; tempMap2[12] = 13; tempMap2[13] = 12; tempMap2[14] = 11; tempMap2[15] = 10;
		tempMap2[16] = 18; tempMap2[17] = 17; tempMap2[18] = 16; tempMap2[19] = 21; tempMap2[20] = 20;
		tempMap2[21] = 19; tempMap2[22] = 24; tempMap2[23] = 23; tempMap2[24] = 22;
		mirrorMap = tempMap2;
	}

	/**
	 * Builds a new Side and leaves t unchanged. All 25 cells are visited, including 0, which
	 * reverseMap keeps in place.
	 */
	static public final Side invertRotation(Side t) {
		Side newTable = new Side();
		for (short i = 0; i < 25; i++) {
			// Scatter: the value of cell i lands at reverseMap[i]. This is the direction
			// expandStates uses when it moves from, to and cost with reverseMap[a].
			newTable.posBits[reverseMap[i]] = t.posBits[i];
			newTable.negBits[reverseMap[i]] = t.negBits[i];
		}
		return newTable;
	}

	/**
	 * Returns a new Side in which each cell i holds t's cell forwardMap[i]; t itself is not
	 * changed.
	 */
	static public final Side rotateForward(Side t) {
		Side newTable = new Side();
		for (short i = 0; i < 25; i++) {
			newTable.posBits[i] = t.posBits[forwardMap[i]];
			newTable.negBits[i] = t.negBits[forwardMap[i]];
		}
		return newTable;
	}

	/**
	 * Same gather as rotateForward, using doubleMap; returns a new Side.
	 */
	static public final Side rotateDouble(Side t) {
		Side newTable = new Side();
		for (short i = 0; i < 25; i++) {
			newTable.posBits[i] = t.posBits[doubleMap[i]];
			newTable.negBits[i] = t.negBits[doubleMap[i]];
		}
		return newTable;
	}

	/**
	 * Serialises one Cursor as a single line: two flag characters per cell for 25 cells (50
	 * characters), then weight, result, from, to and cost, each preceded by the Messages.get(80)
	 * separator, then the Messages.get(776) terminator. parseState reads this layout back and must
	 * stay in step with it.
	 */
	static public final String encodeState(Cursor d) {
		String cells = "";
		// For each cell the posBits flag is written first, then negBits, so parseState finds them
		// at offsets 2r and 2r+1.
		for (short r = 0; r < 25; r++) {
			if (d.table.posBits[r]) {
				cells += Messages.get(300);
			} else {
				cells += Messages.get(774);
			}
			if (d.table.negBits[r]) {
				cells += Messages.get(300);
			} else {
				cells += Messages.get(774);
			}
		}
		cells += Messages.get(80);
		cells += d.weight;
		cells += Messages.get(80);
		cells += d.result;
		cells += Messages.get(80);
		cells += d.from;
		cells += Messages.get(80);
		cells += d.to;
		cells += Messages.get(80);
		cells += d.cost;
		cells += Messages.get(776);
		return cells;
	}

	/**
	 * Acts only when h is at most 2 and rc is 0. It scans history two entries at a time from index
	 * 12, appends chosen entries to the file at SearchWorker.statePath, rewrites the
	 * Messages.get(602) file through rewriteLines, and then appends entries 10 and 11 to that file
	 * with result set to 127.
	 */
	static public final void repairSequence(Vector history, int h, int rc) {
		String filePath = SearchWorker.statePath;
		String backupFilePath = Messages.get(602);
		String fileText = "";
		if (h <= 2) {
			if (rc == 0) {
				Logger.printLineAt(Messages.get(618) + filePath, Logger.levelLow);
				SearchTables.reset();
				// r is the last index, so a history of one entry returns here. An empty history
				// gives r of -1; the scan then ends at once and the steps after it still run.
				int r = history.size() - 1;
				if (r == 0) return;
				// s counts outer passes since the last repair and starts at 4. It is reset only by
				// a repair, so the first entry that passes the filters and has a table is always
				// repaired by the s > 4 rule. After t++, the pass reads indices 2t and 2t+1; the
				// first pass has t at 6 and reads 12 and 13.
				int s = 4;
				int t = 5;
				while (true) {
					// The test uses t before the increment, so 2t+3 is the highest index the pass
					// then reads. Example: with 20 entries r is 19, passes run for t 6, 7 and 8,
					// and the last pair read is 16 and 17.
					if (t * 2 + 3 >= r) break;
					s++;
					t++;
					for (short w = 0; w < 2; w++) {
						// wp comes from the entry two places earlier, so each entry is compared
						// with the entry at the same offset w in the previous pair.
						int wp = ((Cursor) history.elementAt(t * 2 + w - 2)).weight;
						Cursor d = (Cursor) history.elementAt(t * 2 + w);
						int wn = d.weight;
						// Entries with result below 4 are never written.
						if (d.result >= 4) {
							// only weights within +-150 or exactly +-900 are considered
							if ((d.weight > 150 && d.weight < 900) || d.weight > 900
									|| (d.weight < -150 && d.weight > -900) || d.weight < -900) {
								continue;
							}
							boolean repair = false;
							boolean last = false;
							if (d.table != null) {
								// First rule: the position's hash is already in SearchTables.table
								// and result is under 60.
								if (SearchTables.table.contains(SearchTables.hashOfMask(d.table)) && d.result < 60) {
									Logger.printLineAt(Messages.get(642), Logger.levelMid);
									s = 0;
									repair = true;
								}
								// Second rule: the weight fell by more than 15 from wp, checked
								// only when wp is above -100. For example, wp 40 and wn 20
								// triggers it, and it also ends the whole scan after this entry.
								if (wp > -100) {
									if (wp - wn > 15) {
										Logger.printLineAt(Messages.get(674), Logger.levelMid);
										s = 0;
										repair = true;
										last = true;
									}
								}
								// Third rule: five or more outer passes since the last repair.
								// Each rule resets s, and an entry that meets several rules is
								// still written once.
								if (s > 4) {
									Logger.printLineAt(Messages.get(698), Logger.levelMid);
									s = 0;
									repair = true;
								}
								if (repair) {
									// The file is read again on every repair, so lines appended
									// earlier in this scan are kept when writeStateFile rewrites
									// it with the encoded entry as a new last line.
									fileText = readText(filePath);
									fileText.replace('_', ' ');
									String cdText = encodeState(d);
									Logger.printLineAt(new StringBuffer(String.valueOf(t + 1)).append(Messages.get(724)).
											append(encodeState(d)).toString(), Logger.levelMid);
									writeStateFile(filePath, fileText, cdText);
									if (last) {
										// With t at 999 the while test 2t+3 >= r holds, so this
										// break out of the inner loop also ends the outer loop.
										t = 999;
										break;
									}
								}
							}
						}
					}
				}
				// The Messages.get(602) file is rewritten by rewriteLines before the two entries
				// below are appended to it.
				Vector m = readLines(backupFilePath);
				rewriteLines(m, backupFilePath);
				for (int p = 10; p < 12; p++) {
					// Only entries 10 and 11 are candidates, and the method returns as soon as
					// history has no entry at p.
					if (history.size() <= p) return;
					Cursor d = (Cursor) history.elementAt(p);
					if (d.table == null) continue;
					if (Math.abs(d.weight) > 15) continue;
					fileText = readText(Messages.get(602));
					// Sets result on the Cursor held in history itself, so callers see 127
					// afterwards; the encoded line also carries 127.
					d.result = 127;
					String cdText = encodeState(d);
					writeStateFile(Messages.get(602), fileText, cdText);
				}
			}
		}
	}

	/**
	 * Returns the file's lines without line terminators. When the file is missing, it creates a
	 * file whose path has Messages.get(736) appended and reads that file instead, so the result is
	 * empty unless that file already held lines.
	 */
	static public final Vector readLines(String filePath) {
		BufferedReader bufferedReader = null;
		Vector lines = new Vector();
		File f = new File(filePath);
		if (f.exists() == false) {
			try {
				filePath = new StringBuffer(String.valueOf(filePath)).append(Messages.get(736)).toString();
				f = new File(filePath);
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Logger.printLineAt(Messages.get(741), Logger.levelLow);
		}
		try {
			bufferedReader = new BufferedReader(new FileReader(filePath));
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				lines.add(line);
			}
			// On a read failure the message is printed and the lines gathered so far are returned.
			return lines;
		} catch (IOException ioe) {
			System.out.println(new StringBuffer(Messages.get(761)).append(ioe).toString());
		} finally {
			// The empty catch also absorbs the NullPointerException raised when the reader was
			// never opened.
			try {
				bufferedReader.close();
			} catch (Exception e) {
			}
		}
		return lines;
	}

	/**
	 * Drops every line containing Messages.get(732), lowers the numbers 113 to 127 by one and
	 * overwrites the Messages.get(602) file with the result. The removals change the caller's
	 * vector, but the renumbered lines go into new vectors that only this method sees.
	 */
	private static final void rewriteLines(Vector lines, String filePath) {
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			if (line.lastIndexOf(Messages.get(732)) != -1) {
				// i-- makes the next pass look at the element that slid into the removed slot.
				lines.remove(i--);
			}
		}
		// shift the numbers 113..127 down by one
		for (int i = 113; i < 128; i++) {
			// Ascending order matters: 113 becomes 112 before 114 becomes 113, so each number
			// moves once. A descending loop would carry 127 all the way down to 112. replaceAll
			// reads matchLine as a regular expression, which here is plain digits.
			String matchLine = "" + i;
			String replaceLine = "" + (i - 1);
			Vector replacedLines = new Vector();
			for (int lineNum = 0; lineNum < lines.size(); lineNum++) {
				String line = (String) lines.elementAt(lineNum);
				replacedLines.add(line.replaceAll(matchLine, replaceLine));
			}
			lines = replacedLines;
		}
		PrintWriter printWriter = null;
		try {
			printWriter = new PrintWriter(new FileWriter(Messages.get(602)));
			for (int lineNum = 0; lineNum < lines.size(); lineNum++) {
				String line = (String) lines.elementAt(lineNum);
				printWriter.println(line);
			}
			return;
		} catch (IOException ioe) {
			System.out.println(new StringBuffer(Messages.get(556)).append(ioe).toString());
		} finally {
			if (printWriter != null) {
				try {
					printWriter.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Returns null for a line shorter than 60 or longer than 72 characters after underscores
	 * become spaces, which lets loadStates and expandStates skip other lines. A line within that
	 * range whose fields are missing or not numeric throws instead of returning null.
	 */
	private static final Cursor parseState(String s) {
		Cursor d = new Cursor();
		s = s.replace('_', ' ');
		if (s.length() < 60) return null;
		if (s.length() > 72) return null;
		for (int i = 0; i < 25; i++) {
			int c = i * 2;
			// Any character other than Messages.get(300) reads as false, so this test does not
			// depend on the Messages.get(774) text that encodeState writes.
			if ((s.substring(c, c + 1)).equals(Messages.get(300))) {
				d.table.posBits[i] = true;
			} else {
				d.table.posBits[i] = false;
			}
			if ((s.substring(c + 1, c + 2)).equals(Messages.get(300))) {
				d.table.negBits[i] = true;
			} else {
				d.table.negBits[i] = false;
			}
		}
		// Skips past the first separator, which follows the 50 flag characters, then reads five
		// fields in the order encodeState wrote them. cost is read up to the terminator.
		String send = s.substring(s.indexOf(Messages.get(80)) + 1);
		int c = send.indexOf(Messages.get(80));
		int v = Integer.parseInt(send.substring(0, c));
		// The narrowing casts wrap silently: a weight above 32767 or a result, from, to or cost
		// above 127 comes back with a different value.
		d.weight = (short) v;
		send = send.substring(c + 1);
		c = send.indexOf(Messages.get(80));
		d.result = (byte) Integer.parseInt(send.substring(0, c));
		send = send.substring(c + 1);
		c = send.indexOf(Messages.get(80));
		d.from = (byte) Integer.parseInt(send.substring(0, c));
		send = send.substring(c + 1);
		c = send.indexOf(Messages.get(80));
		d.to = (byte) Integer.parseInt(send.substring(0, c));
		send = send.substring(c + 1);
		c = send.indexOf(Messages.get(776));
		d.cost = (byte) Integer.parseInt(send.substring(0, c));
		send = send.substring(c + 1);
		return d;
	}

	/**
	 * Keeps file order, and lines that parseState rejects are skipped without notice.
	 */
	static public final Vector loadStates(String filePath) {
		Logger.printLineAt(Messages.get(1480) + filePath, Logger.levelMid);
		Vector l = new Vector();
		Vector lines = readLines(filePath);
		for (int i = 0; i < lines.size(); i++) {
			Cursor d = parseState((String) lines.elementAt(i));
			if (d != null) {
				l.add(d);
			}
		}
		return l;
	}

	/**
	 * Rewrites the file with duplicate states removed and returns the kept states in file order. A
	 * state is a duplicate when its position matches a variant registered for a state further down
	 * the file, so of two equal entries the later one survives.
	 */
	static public final Vector expandStates(String filePath) {
		HashTable knownPositions = new HashTable();
		Logger.printLineAt(Messages.get(1480) + filePath, Logger.levelMid);
		Vector l = new Vector();
		Vector lines = readLines(filePath);
		// Walks from the end so later lines are registered first and win.
		for (int i = lines.size() - 1; i >= 0; i--) {
			Cursor d = parseState((String) lines.elementAt(i));
			if (d == null) continue;
			Side m = d.table;
			byte a = (byte) d.from;
			byte b = (byte) d.to;
			byte removed = (byte) d.cost;
			// The check runs before this state's own variants are registered, so a state never
			// matches itself.
			if (knownPositions.contains(SearchWorker.hashOfMask(m))) {
				Logger.printLineAt(Messages.get(1500), Logger.levelHigh);
			} else {
				l.add(d);
			}
			// register all rotated variants of the position
			for (byte c = 0; c < 4; c++) {
				Config h = new Config(d.weight, d.result, true, a, b, removed,
						SearchWorker.hashOfMask(m));
				knownPositions.put(SearchWorker.hashOfMask(m), h);
				Side newM = CubeFiles.rotateForward(m);
				// from, to and cost go through the same table as the cells, so each stored Config
				// keeps a move that fits its transformed position; a field of 0 stays 0.
				byte newA = (byte) CubeFiles.forwardMap[a];
				byte newB = (byte) CubeFiles.forwardMap[b];
				byte newRemoved = (byte) CubeFiles.forwardMap[removed];
				Config newh = new Config(d.weight, d.result, true, newA,
						newB, newRemoved, SearchWorker.hashOfMask(newM));
				knownPositions.put(SearchWorker.hashOfMask(newM), newh);
				Side newNewM = CubeFiles.rotateDouble(newM);
				byte newNewA = (byte) CubeFiles.doubleMap[newA];
				byte newNewB = (byte) CubeFiles.doubleMap[newB];
				byte newNewRemoved = (byte) CubeFiles.doubleMap[newRemoved];
				Config newNewh = new Config(d.weight, d.result, true,
						newNewA, newNewB, newNewRemoved, SearchWorker.hashOfMask(newNewM));
				knownPositions.put(SearchWorker.hashOfMask(newNewM), newNewh);
				Side newBackM = CubeFiles.rotateDouble(m);
				byte newBackA = (byte) CubeFiles.doubleMap[a];
				byte newBackB = (byte) CubeFiles.doubleMap[b];
				byte newBackRemoved = (byte) CubeFiles.doubleMap[removed];
				Config newBackh = new Config(d.weight, d.result, true,
						newBackA, newBackB, newBackRemoved, SearchWorker.hashOfMask(newBackM));
				knownPositions.put(SearchWorker.hashOfMask(newBackM), newBackh);
				// The base position and its three move fields advance together, so the next pass
				// starts from a matching set.
				m = CubeFiles.invertRotation(m);
				a = (byte) CubeFiles.reverseMap[a];
				b = (byte) CubeFiles.reverseMap[b];
				removed = (byte) CubeFiles.reverseMap[removed];
			}
		}
		Vector rl = new Vector();
	    // l was filled back to front; reversing it restores file order before the file is
	    // overwritten.
	    for (int r = l.size() - 1; r >= 0; r--) {
	      rl.add(l.elementAt(r));
	    }
	    l = rl;
		saveStates(filePath, l);
		return l;
	}

	/**
	 * Overwrites filePath with fileText followed by cdText and a line break. When fileText was
	 * just read from the same file, this appends one line. Failures are printed, not thrown.
	 */
	public static final void writeStateFile(String filePath, String fileText, String cdText) {
		Logger.printLineAt(Messages.get(524) + filePath, Logger.levelHigh);
		PrintWriter printWriter = null;
		try {
			printWriter = new PrintWriter(new FileWriter(filePath));
			printWriter.print(fileText);
			printWriter.println(cdText);
		} catch (IOException ioe) {
			System.out.println(new StringBuffer(Messages.get(556)).append(ioe.toString()).toString());
		} finally {
			if (printWriter != null) {
				try {
					printWriter.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Replaces the file's contents with one encodeState line per Cursor in list order; an empty
	 * list leaves the file empty.
	 */
	public static final void saveStates(String filePath, Vector l) {
		PrintWriter printWriter = null;
		try {
			printWriter = new PrintWriter(new FileWriter(filePath));
			for (int i = 0; i < l.size(); i++) {
				printWriter.println(encodeState((Cursor) l.elementAt(i)));
			}
			return;
		} catch (IOException ioe) {
			System.out.println(new StringBuffer(Messages.get(556)).append(ioe.toString()).toString());
		} finally {
			if (printWriter != null) {
				try {
					printWriter.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Reads the whole file as bytes in the platform charset. If the read fails, for example on a
	 * file that does not exist yet, the failure is logged and an empty string is returned.
	 */
	public static final String readText(String filePath) {
		Logger.printLineAt(Messages.get(524) + filePath, Logger.levelHigh);
		// The path is logged before this check, and a null path then gets null back rather than an
		// empty string.
		if (filePath == null) {
			return null;
		}
		byte[] buffer = new byte[0];
		File f = new File(filePath);
		try {
			DataInputStream dis = new DataInputStream(new FileInputStream(f));
			// The buffer is sized from the file length, so one readFully call reads the whole
			// file.
			buffer = new byte[(int) f.length()];
			dis.readFully(buffer);
			dis.close();
		} catch (IOException ioexception) {
			Logger.printLineAt(new StringBuffer(Messages.get(537)).append(filePath).toString(), Logger.levelHigh);
			ioexception.printStackTrace();
		}
		return new String(buffer);
	}

	/**
	 * Rewrites the Messages.get(2202) file as its old text plus a line break, two blank lines, a
	 * title line built from s[0], s[1] and s[4], a line with s[2] and the current time, s[3], and
	 * the moves of l. s needs at least five elements.
	 */
	public static final void writeReport(Vector l, String[] s) {
		String filePath = Messages.get(2202);
		String fileText = readText(filePath);
		PrintWriter printWriter = null;
		try {
			printWriter = new PrintWriter(new FileWriter(filePath));
			printWriter.println(fileText);
			printWriter.println("");
			printWriter.println("");
			printWriter.println(
					new StringBuffer(String.valueOf(s[0])).append(Messages.get(82)).append(s[1])
							.append(Messages.get(1462)).append(s[4]).toString());
			Calendar rightNow = Calendar.getInstance();
			printWriter.println(
					new StringBuffer(String.valueOf(s[2])).append(Messages.get(1033))
							.append(rightNow.getTime()).append(Messages.get(2212)).toString());
			printWriter.println(s[3]);
			int col = 0;
			for (int i = 0; i < l.size(); i++) {
				// Even indices start a new move number: entries 0 and 1 share number 1, entries 2
				// and 3 share number 2.
				if (i % 2 == 0) {
					printWriter.print(new StringBuffer(String.valueOf((i / 2 + 1))).append(Messages.get(1477)).toString());
				}
				Cursor d = (Cursor) l.elementAt(i);
				printWriter.print(new StringBuffer(String.valueOf(
						NotationFormatter.format(d.from, d.to, d.cost))).append(Messages.get(1024)).toString());
				// weight and result are printed only for entries with a nonzero result.
				if (d.result != 0) {
					printWriter.print(
							new StringBuffer(Messages.get(2087)).append(d.weight).append(Messages.get(2215)).
							append(d.result).append(Messages.get(2212)).toString());
				}
				col++;
				// A line break follows every sixth entry, so three numbered pairs fit on a line;
				// the last line ends without a break unless the count is a multiple of six.
				if (col == 6) {
					col = 0;
					printWriter.println("");
				}
			}
		} catch (IOException ioe) {
			System.out.println(new StringBuffer(Messages.get(556)).append(ioe.toString()).toString());
		} finally {
			if (printWriter != null) {
				try {
					printWriter.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * A FileWriter opened without append truncates the file, so opening it is enough to empty it,
	 * and a missing file is created.
	 */
	public static final void clearFile(String filePath) {
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(new FileWriter(filePath));
			pw.print("");
		} catch (IOException ioe) {
			System.out.println(new StringBuffer(Messages.get(556)).append(ioe.toString()).toString());
		} finally {
			if (pw != null) {
				try {
					pw.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Each list starts with a move number every second entry. A line is flushed before any piece
	 * that would push it past 64 characters. The last move line gets the Messages.get(2148)
	 * end marker that collectPoints stops at, and an empty list leaves only the trailing blank line.
	 */
	public static final void writeGroupFile(String filePath, ListData l) {
		String fileText = readText(filePath);
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(new FileWriter(filePath));
			pw.print(fileText);
			// The five header items go first, one per line; readGroup reads them back as the group
			// header.
			pw.println(l.items[0]);
			pw.println(l.items[1]);
			pw.println(l.items[2]);
			pw.println(l.items[3]);
			pw.println(l.items[4]);
			String fullLine = "";
			String partLine = "";
			for (int i = 0; i < l.list.size(); i++) {
				Cursor d = (Cursor) l.list.elementAt(i);
				// True for even i, so a move number precedes every second entry.
				if (i / 2 * 2 == i) {
					partLine = new StringBuffer(String.valueOf((i / 2 + 1))).append(Messages.get(86)).append(Messages.get(80)).toString();
					// Example: with fullLine at 60 characters and a 6-character move number, the
					// total of 66 exceeds 64, so fullLine is printed and the number starts a new
					// line.
					if (new StringBuffer(String.valueOf(fullLine)).append(partLine).toString().length() > 64) {
						pw.println(fullLine);
						fullLine = "";
					}
					fullLine = new StringBuffer(String.valueOf(fullLine)).append(partLine).toString();
				}
				partLine = NotationFormatter.format(d.from, d.to, d.cost);
				if (new StringBuffer(String.valueOf(fullLine)).append(partLine).toString().length() > 64) {
					pw.println(fullLine);
					fullLine = "";
				}
				fullLine = new StringBuffer(String.valueOf(fullLine)).append(partLine).toString();
				if (i == l.list.size() - 1) {
					// The end marker is added to the last line without checking it against the
					// 64-character limit.
					pw.println(new StringBuffer(String.valueOf(fullLine)).append(Messages.get(2148)).toString());
					fullLine = "";
				}
			}
			pw.println("");
		} catch (IOException ioe) {
			System.out.println(new StringBuffer(Messages.get(556)).append(ioe.toString()).toString());
		} finally {
			if (pw != null) {
				try {
					pw.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Appends every group in the layout that writeGroupFile writes for one, each followed by one
	 * blank line, so readGroups can read them back. The wrapping code repeats writeGroupFile's and
	 * must change together with it.
	 */
	public static final void writeGroups(String filePath, Vector groups) {
		String fileText = readText(filePath);
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(new FileWriter(filePath));
			pw.print(fileText);
			for (int i = 0; i < groups.size(); i++) {
				ListData l = (ListData) groups.elementAt(i);
				pw.println(l.items[0]);
				pw.println(l.items[1]);
				pw.println(l.items[2]);
				pw.println(l.items[3]);
				pw.println(l.items[4]);
				String fullLine = "";
				String partLine = "";
				for (int j = 0; j < l.list.size(); j++) {
					Cursor d = (Cursor) l.list.elementAt(j);
					if (j / 2 * 2 == j) {
						partLine = new StringBuffer(String.valueOf((j / 2 + 1))).append(Messages.get(86)).append(Messages.get(80)).toString();
						if (new StringBuffer(String.valueOf(fullLine)).append(partLine).toString().length() > 64) {
							pw.println(fullLine);
							fullLine = "";
						}
						fullLine = new StringBuffer(String.valueOf(fullLine)).append(partLine).toString();
					}
					partLine = NotationFormatter.format(d.from, d.to, d.cost);
					if (new StringBuffer(String.valueOf(fullLine)).append(partLine).toString().length() > 64) {
						pw.println(fullLine);
						fullLine = "";
					}
					fullLine = new StringBuffer(String.valueOf(fullLine)).append(partLine).toString();
					if (j == l.list.size() - 1) {
						pw.println(new StringBuffer(String.valueOf(fullLine)).append(Messages.get(2148)).toString());
						fullLine = "";
					}
				}
				pw.println("");
			}
		} catch (IOException ioe) {
			System.out.println(new StringBuffer(Messages.get(556)).append(ioe.toString()).toString());
		} finally {
			if (pw != null) {
				try {
					pw.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Reads blocks of lines and passes each to buildGroup. Parsing stops at the first block
	 * shorter than 12 lines and returns the groups gathered before it.
	 */
	public static final Vector parseGroups(String filePath) {
		Vector groups = new Vector();
		Vector lines = readLines(filePath);
		Vector group = new Vector();
		int line = 0;
		int blanks = 0;
		boolean done = false;
		while (!done) {
			String s = (String) lines.elementAt(line++);
			Logger.printLine(s);
			if (s.equals("")) {
				blanks++;
			}
			// a group ends after two blank lines
			while (blanks < 2) {
				// blanks is reset only between groups, so the two blank lines need not be next to
				// each other. The first blank is kept in the group and the second is not.
				group.add(s);
				s = (String) lines.elementAt(line++);
				Logger.printLine(s);
				if (s.equals("")) {
					blanks++;
				}
				if (line == lines.size()) {
					done = true;
					break;
				}
			}
			blanks = 0;
			if (group.size() < 12) {
				return groups;
			}
			ListData y = buildGroup(group);
			groups.add(y);
			group.clear();
			Logger.printLine(new StringBuffer().append(line).toString());
		}
		return groups;
	}

	public static final ListData buildGroup(Vector scrap) {
		Logger.printLine(Messages.get(2067));
		String[] group = new String[5];
		Vector seq = new Vector();
		group[0] = new StringBuffer(String.valueOf(extractCell((String) scrap.elementAt(4)))).append(Messages.get(80)).
				append(Messages.get(2087)).append(extractCell((String) scrap.elementAt(10))).
				append(Messages.get(1470)).toString();
		group[1] = new StringBuffer(String.valueOf(extractCell((String) scrap.elementAt(5)))).append(Messages.get(80)).
				append(Messages.get(2087)).append(extractCell((String) scrap.elementAt(11))).
				append(Messages.get(1470)).toString();
		group[2] = new StringBuffer(
				String.valueOf(extractCell((String) scrap.elementAt(2)))).append(Messages.get(82)).
				append(extractCell((String) scrap.elementAt(7))).toString();
		group[3] = new StringBuffer(Messages.get(2087)).append(extractCell((String) scrap.elementAt(8))).
				append(Messages.get(2089)).append(Messages.get(2103)).toString();
		group[4] = extractCell((String) scrap.elementAt(6));
		for (int i = 13; i < scrap.size(); i++) {
			String s = (String) scrap.elementAt(i);

			// The first line without the separator ends the move list.
			if (s.indexOf(Messages.get(80)) != -1) {
				addCells(s, seq);
			} else {
				break;
			}
		}
		ListData y = new ListData(group, seq);
		return y;
	}

	/**
	 * Splits s at each separator by recursion and turns each piece into a Cursor through
	 * parseMove. Pieces that end in Messages.get(86) are move numbers and are skipped. A piece
	 * equal to Messages.get 2119, 2123 or 2127 stops the rest of the line, and a last piece equal
	 * to Messages.get(522) is ignored.
	 */
	private static final void addCells(String s, Vector seq) {
		int c = s.indexOf(Messages.get(80));
		if (c == -1) {
			if (s.length() < 1) return;
			String last = s;
			if (last.equals(Messages.get(2119)) || last.equals(Messages.get(2123)) || last.equals(
					Messages.get(2127)) || last.equals(Messages.get(522))) {
				return;
			}
			if (last.endsWith(Messages.get(86)) == false) {
				seq.add(parseMove(last));
			}
			return;
		}
		String first = s.substring(0, c);
		String rest = s.substring(c + 1);
		if (first.equals(Messages.get(2119)) || first.equals(Messages.get(2123)) || first.equals(
				Messages.get(2127))) {
			return;
		}
		if (first.endsWith(Messages.get(86)) == false) {
			seq.add(parseMove(first));
		}
		addCells(rest, seq);
	}

	/**
	 * Move numbers are read as 25 minus the written number and then mirrored. For example, "3"
	 * gives 22, and mirrorMap[22] gives 24. An absent from or removed stays 0, and 0 stays 0 through
	 * mirrorMap.
	 */
	private static final Cursor parseMove(String next) {
		int from = 0, to = 0, removed = 0;
		// Messages.get(92) separates from and to, and Messages.get(94) separates to and removed;
		// either marker may be absent.
		if (next.indexOf(Messages.get(92)) == -1) {
			if (next.indexOf(Messages.get(94)) == -1) {
				to = (25 - Integer.parseInt(next));
			} else {
				String nextTo = next.substring(0,
						next.indexOf(Messages.get(94)));
				String nextRemoved = next.substring(next.indexOf(Messages.get(94)) + 1);
				to = (25 - Integer.parseInt(nextTo));
				removed = (25 - Integer.parseInt(nextRemoved));
			}
		} else {
			from = (25 - Integer.parseInt(next.substring(0,
					next.indexOf(Messages.get(92)))));
			next = next.substring(next.indexOf(Messages.get(92)) + 1);
			if (next.indexOf(Messages.get(94)) == -1) {
				to = (25 - Integer.parseInt(next));
			} else {
				String nextTo = next.substring(0,
						next.indexOf(Messages.get(94)));
				String nextRemoved = next.substring(next.indexOf(Messages.get(94)) + 1);
				to = (25 - Integer.parseInt(nextTo));
				removed = (25 - Integer.parseInt(nextRemoved));
			}
		}
		// A written 25 becomes 0 and then reads like an absent field, while a number above 25
		// gives a negative index and throws here.
		from = mirrorMap[from];
		to = mirrorMap[to];
		removed = mirrorMap[removed];
		Cursor d = new Cursor(from, to, removed);
		return d;
	}

	/**
	 * The cell text starts two characters past the first separator and ends one character before
	 * the first Messages.get(2135), so one character next to each of the two markers is dropped.
	 */
	private static final String extractCell(String p) {
		return p.substring(p.indexOf(Messages.get(80)) + 2,
				p.indexOf(Messages.get(2135)) - 1);
	}

	/**
	 * Reads consecutive groups until readGroup returns the line count, which it does once fewer
	 * than seven lines remain.
	 */
	public static final Vector readGroups(String filePath) {
		Vector lines = readLines(filePath);
		Vector groups = new Vector();
		int line = 0;
		while (true) {
			if (line >= lines.size()) {
				break;
			}
			line = readGroup(line, groups, lines);
		}
		return groups;
	}

	/**
	 * Reads one group starting at line and returns the index just after it: five header lines,
	 * move lines until collectPoints reports the end marker or the lines run out, then one skipped
	 * line. Example: starting at 0 with five headers, two move lines and a blank line, it returns
	 * 8.
	 */
	public static final int readGroup(int line, Vector groups, Vector lines) {
		// Seven is five header lines, one move line and the trailing blank line; a shorter rest is
		// skipped.
		if (lines.size() - line < 7) {
			return lines.size();
		}
		String[] group = new String[5];
		Vector seq = new Vector();
		group[0] = (String) lines.elementAt(line++);
		group[1] = (String) lines.elementAt(line++);
		group[2] = (String) lines.elementAt(line++);
		group[3] = (String) lines.elementAt(line++);
		group[4] = (String) lines.elementAt(line++);
		boolean done = false;
		while (!done) {
			if (lines.size() <= line)
				break;
			String s = (String) lines.elementAt(line++);
			done = collectPoints(s, seq);
		}
		ListData y = new ListData(group, seq);
		groups.add(y);
		// Skips the blank line that writeGroupFile and writeGroups put after each group.
		line++;
		return line;
	}

	/**
	 * Returns true once a piece equals Messages.get(2148), which ends the group, and ignores the
	 * pieces after it. A line without separators that is empty returns false, so blank lines do
	 * not end the group.
	 */
	private static final boolean collectPoints(String s, Vector seq) {
		int c = s.indexOf(Messages.get(80));
		if (c == -1) {
			if (s.length() < 1) return false;
			String last = s;
			if (last.equals(Messages.get(2148))) return true;
			if (last.endsWith(Messages.get(86)) == false) {
				seq.add(parseNamedMove(last));
			}
			return false;
		}
		String first = s.substring(0, c);
		String rest = s.substring(c + 1);
		if (first.equals(Messages.get(2148))) return true;
		if (first.endsWith(Messages.get(86)) == false) {
			seq.add(parseNamedMove(first));
		}
		return collectPoints(rest, seq);
	}

	/**
	 * Works like parseMove, but each part is a label looked up through indexOfLabel, with no
	 * 25-minus step and no mirroring; missing or unknown parts give 0.
	 */
	private static final Cursor parseNamedMove(String next) {
		int a = 0, b = 0, c = 0;
		if (next.indexOf(Messages.get(92)) == -1) {
			if (next.indexOf(Messages.get(94)) == -1) {
				b = indexOfLabel(next);
			} else {
				String p = next.substring(0, next.indexOf(Messages.get(94)));
				String q = next.substring(next.indexOf(Messages.get(94)) + 1);
				b = indexOfLabel(p);
				c = indexOfLabel(q);
			}
		} else {
			a = indexOfLabel(next.substring(0, next.indexOf(Messages.get(92))));
			String s = next.substring(next.indexOf(Messages.get(92)) + 1);
			if (s.indexOf(Messages.get(94)) == -1) {
				b = indexOfLabel(s);
			} else {
				String p = s.substring(0, s.indexOf(Messages.get(94)));
				String q = s.substring(s.indexOf(Messages.get(94)) + 1);
				b = indexOfLabel(p);
				c = indexOfLabel(q);
			}
		}
		Cursor d = new Cursor(a, b, c);
		return d;
	}

	/**
	 * Returns 0 for an unknown label.
	 */
	private static final int indexOfLabel(String name) {
		// Starts at 1, so descriptions[0] is never matched and 0 is free to mean not found.
		for (short i = 1; i < 25; i++) {
			if (name.equals(BoardTables.descriptions[i])) {
				return i;
			}
		}
		return 0; // not found
	}

	/**
	 * Appends one encoded line. If the file is missing, readText logs the failure and returns an
	 * empty string, so the file is created holding only this line.
	 */
	static public final void saveState(Cursor d, String filePath) {
		String cdText = encodeState(d);
		String fileText = CubeFiles.readText(filePath);
		CubeFiles.writeStateFile(filePath, fileText, cdText);
	}
}
