/*
 * Scores a board of cells 1 to 24 held in static arrays inherited from Game. In these arrays
 * cellScore is -1, 0 or 1, adjacency[c][1..4] lists neighbours (0 for none) and adjacency[c][0] is
 * a per-cell weight. evaluate picks one of three scorers from flags in vertexLinks at the current
 * step pendingSteps. Each scorer first clears the scratch arrays it fills and reuses the shared
 * fields i, k, vertex and colour, so calls must not overlap. Positive totals favour colour 1,
 * negative totals favour colour -1, and values near ±999 mark decided games. scoreAlternate can
 * set the flags that send later calls at the same step to scoreEndgame.
 */
package app.ai;

import app.text.Messages;

/**
 * Static evaluation of board positions used by the search.
 *
 * Positions are scored from material, position, lines and
 * chain patterns on the board.
 */
public class Evaluator extends Game {

	static boolean enabled;

	/**
	 * For Integer.MIN_VALUE the negation overflows back to itself, so that one input comes back
	 * negative.
	 */
	private static final int absValue(int i) {
		if (i < 0)
			return -i;
		else
			return i;
	}

	// picks the scoring function for the current search step
	final static short evaluate(boolean edit) {
		// scoreAlternate sets flag 3 when colour 1 has exactly three stones and flag 4 when colour
		// -1 does, so the endgame scorer needs both. Flag 5 alone selects scoreAlternate;
		// otherwise scorePosition runs. The edit flag only turns on the printed breakdown.
		if (vertexLinks[pendingSteps][3] == 1
				&& vertexLinks[pendingSteps][4] == 1) {
			return (scoreEndgame(edit));
		} else
			if (vertexLinks[pendingSteps][5] == 1) {
				return (scoreAlternate(edit));
			} else {
				return (scorePosition(edit));
			}
	}

	/**
	 * Builds its total from one pass over the cells: stone counts, stone-to-empty contacts,
	 * friendly neighbours, stones with a liberty, lines of three and signed cell weights.
	 */
	private final static short scorePosition(boolean edit) {
		short[] piecesTotal = new short[25];
		evalTotal = 0;
		short materialTot = 0;
		short materialTot2a = 0;
		short materialTot2b = 0;
		evalCarry = 0;
		evalMin = 0;
		evalMax = 0;
		evalBias = 0;
		dirA = 0;
		dirB = 0;
		roundCount = 0;
		roundLimit = 0;
		boolean linkFound = false;
		// Cell 0 is never scored; numbering starts at 1.
		for (i = 1; i < 25; i++) {
			cellSeen[i] = 0;
			cellMark[i] = 0;
			piecesTotal[i] = 0;
			neighbourIndex[i][0] = 0;
			neighbourIndex[i][1] = 0;
			neighbourIndex[i][2] = 0;
			cellAge[i] = 0;
			cellGroup[i] = 0;
		}
		for (i = 1; i < 25; i++) {
			colour = (byte) cellScore[i];
			switch (colour) {
			case -1:
				dirB++;
				break;
			case 1:
				dirA++;
				break;
			default: // blank
				break;
			}
			linkFound = false;
			for (k = 1; k < 5; k++) {
				// check for friendly lines
				vertex = adjacency[i][k];
				// Empty cells are skipped before any counting, so here neighbourIndex only holds
				// counts for occupied cells.
				if (vertex == 0 || colour == 0) {
					continue;
				}
				// count neighbours by their colour
				neighbourIndex[i][cellScore[vertex] + 1]++;
				if (cellScore[vertex] != 0) {
				} else {
					// roundCount and roundLimit count stone-to-empty contacts, so one colour-1
					// stone with two empty neighbours adds 2 to roundCount.
					linkFound = true;
					switch (colour) {
					case -1:
						roundLimit++;
						break;
					case 1:
						roundCount++;
						break;
					default: // blank
						break;
					}
					// skip intersection
					if (cellScore[adjacency[vertex][k]] == colour) {
						// Pattern stone, empty, same-colour stone along direction k. Marks become
						// 3+colour (4 for colour 1, 2 for colour -1). A middle cell already
						// carrying the other colour's mark becomes 3, meaning both.
						cellMark[i] = (byte) (3 + colour);
						cellMark[adjacency[vertex][k]] = (byte) (3 + colour);
						if (cellMark[vertex] == 0)
							cellMark[vertex] = (byte) (3 + colour);
						if (cellMark[vertex] == 3 - colour)
							cellMark[vertex] = 3;
					}
				}
				// Each stone subtracts tierA*colour once per friendly neighbour, so a colour-1
				// stone with two friendly neighbours moves materialTot by -2*tierA.
				if (cellScore[vertex] == colour) {
					// friendly vertex
					materialTot -= tierA * colour;
					if (adjacency[vertex][k] == 0) {
						; // edge
					} else {
						if (cellScore[adjacency[vertex][k]] == 0) {
							// skip empty intersection
							cellMark[i] = (byte) (3 + colour);
							cellMark[vertex] = (byte) (3 + colour);
							if (cellMark[adjacency[vertex][k]] == 0)
								cellMark[adjacency[vertex][k]] = (byte) (3 + colour);
							if (cellMark[adjacency[vertex][k]] == 3 - colour)
								cellMark[adjacency[vertex][k]] = 3;
						}
						if (cellScore[adjacency[vertex][k]] == colour) {
							// connected
							cellSeen[i] = colour;
							cellSeen[vertex] = colour;
							cellSeen[adjacency[vertex][k]] = colour;
							// Three in a row along k. The bonus is ringSize when the middle weight
							// equals depthLimitB and the first equals stepSize. It is cornerIndex
							// when only the middle matches, and lineLength otherwise, each signed
							// by colour.
							if (adjacency[vertex][0] == depthLimitB) {
								if (adjacency[i][0] == stepSize) {
									if (colour == -1) {
										evalBias += ringSize * colour;
									} else {
										evalBias += ringSize * colour;
									}
								} else {
									evalBias += cornerIndex * colour;
								}
							} else {
								evalBias += lineLength * colour;
							}
						}
					}
				}
			}
			// Counts stones of each colour that touch at least one empty cell.
			if (linkFound) {
				switch (colour) {
				case -1:
					materialTot2b++;
					break;
				case 1:
					materialTot2a++;
					break;
				default: // blank
					break;
				}
			}
			// Each cell's weight signed by its colour; empty cells add nothing.
			evalCarry += cellScore[i] * adjacency[i][0];
		}
		// Stone counts are kept per search step: slot 0 for colour -1, slot 2 for colour 1.
		vertexTriplets[pendingSteps][0] = dirB;
		vertexTriplets[pendingSteps][2] = dirA;
		short materialTot3a = (short) ((materialTot2a - materialTot2b) * tierC);
		// Example: dirA 5, dirB 3 and scoreBase 10 give 20, plus half for a gap above one gives
		// 30. useAltRules then triples this to 90.
		evalMin = (short) ((dirA - dirB) * scoreBase);
		if (Math.abs((short) (dirA - dirB)) > 1) {
			evalMin += evalMin / 2;
		}
		if (useAltRules) {
			evalMin *= 3;
		}
		evalMax = (short) ((roundCount - roundLimit) * tierB);
		evalMax += materialTot;
		evalTotal += evalCarry / 2 + evalMin + evalMax + materialTot3a
				+ evalBias;
		// Uses integer arithmetic with the multiply done first. For example, midIndex 12 with slot
		// 2 at 2 and slot 1 at 0 subtracts 12*3/1 = 36. The +1 keeps a zero slot 1 from dividing
		// by zero.
		if (lastColour == -1) {
			evalTotal -= midIndex * (vertexLinks[pendingSteps][2] + 1)
					/ (vertexLinks[pendingSteps][1] + 1);
		}
		// The breakdown is printed before the random term, so the shown total lacks it.
		if (edit) {
			System.out.println();
			System.out.print(Messages.get(1074));
			System.out.print(evalMax);
			System.out.print(Messages.get(1087));
			System.out.print(materialTot2a);
			System.out.print(Messages.get(1110));
			System.out.println(materialTot2b);
			System.out.print(Messages.get(1133));
			System.out.print(evalCarry);
			System.out.print(Messages.get(1151));
			System.out.print(materialTot3a);
			System.out.print(Messages.get(1184));
			System.out.print(evalBias);
			System.out.print(Messages.get(1196));
			System.out.println(evalTotal);
		}
		// random factor
		evalTotal += (short) (Math.random() * startLevel);
		// The cast truncates, so the random term adds 0 up to startLevel-1 for a positive
		// startLevel.
		return evalTotal;
	}

	/**
	 * Adds chainBonus from jump and gap patterns and marks groups in cellOwner, cellGroup, cellAge
	 * and cellLiberties. Game-end rules are applied only when vertexLinks slot 1 is 0.
	 */
	private final static short scoreAlternate(boolean edit) {
		evalTotal = 0;
		short materialTot = 0;
		short materialTot2a = 0;
		short materialTot2b = 0;
		evalCarry = 0;
		evalMin = 0;
		evalMax = 0;
		evalBias = 0;
		short chainBonus = 0;
		dirA = 0;
		dirB = 0;
		roundCount = 0;
		roundLimit = 0;
		for (i = 1; i < 25; i++) {
			cellSeen[i] = 0;
			cellMark[i] = 0;
			neighbourIndex[i][0] = 0;
			neighbourIndex[i][1] = 0;
			neighbourIndex[i][2] = 0;
			cellOwner[i] = 0;
			cellGroup[i] = 0;
			cellLiberties[i] = 0;
			cellAge[i] = 0;
		}
		for (i = 1; i < 25; i++) {
			colour = (byte) cellScore[i];
			switch (colour) {
			case -1:
				dirB++;
				break;
			case 1:
				dirA++;
				break;
			default: // blank
				break;
			}
			boolean found = false;
			boolean jumpFound = false;
			for (k = 1; k < 5; k++) {
				// check for friendly lines
				vertex = adjacency[i][k];
				if (vertex == 0) {
					continue;
				}
				// count neighbours by their colour
				neighbourIndex[i][cellScore[vertex] + 1]++;
				// Neighbours are counted before this skip, so for an empty cell slot 2 tells how
				// many colour-1 stones touch it, which the chain pass needs.
				if (colour == 0)
					continue;
				if (cellScore[vertex] == 0) {
					found = true;
					switch (colour) {
					case -1:
						roundLimit++;
						break;
					case 1:
						roundCount++;
						break;
					default: // blank
						break;
					}
					// skip intersection
					if (cellScore[adjacency[vertex][k]] == colour) {
						cellMark[i] = (byte) (3 + colour);
						cellMark[adjacency[vertex][k]] = (byte) (3 + colour);
						if (cellMark[vertex] == 0)
							cellMark[vertex] = (byte) (3 + colour);
						if (cellMark[vertex] == 3 - colour)
							cellMark[vertex] = 3;
						// From the empty middle cell, each other neighbour except i holding the
						// same colour adds half a link weight. With linkOwnWeight 8, colour -1
						// gives 8*-1/2 = -4; Java division truncates toward zero.
						jumpFound = true;
						// look at the other neighbours of the empty vertex
						for (int k2 = 1; k2 < 5; k2++) {
							if (k2 != k) {
								byte next = adjacency[vertex][k2];
								if (next != i && next != 0) {
									if (cellScore[next] == colour) {
										cellOwner[vertex] = colour;
										if (colour == lastColour) {
											chainBonus += linkOwnWeight * colour / 2;
										} else {
											chainBonus += linkOtherWeight * colour / 2;
										}
									} else if (cellScore[next] == 0 && colour == lastColour) {
										// Empty cells beyond the gap are marked only for the
										// lastColour side.
										cellGroup[next] = colour;
									}
								}
							}
						}
					}
				}
				if (cellScore[vertex] == colour) {
					// friendly vertex
					materialTot -= tierA * colour;
					if (adjacency[vertex][k] != 0) {
						if (cellScore[adjacency[vertex][k]] == 0) {
							// skip empty intersection
							cellMark[i] = (byte) (3 + colour);
							cellMark[vertex] = (byte) (3 + colour);
							if (cellMark[adjacency[vertex][k]] == 0)
								cellMark[adjacency[vertex][k]] = (byte) (3 + colour);
							if (cellMark[adjacency[vertex][k]] == 3 - colour)
								cellMark[adjacency[vertex][k]] = 3;
							// look at the neighbours of the empty vertex in distance 2
							for (int k2 = 1; k2 < 5; k2++) {
								// Same scan as the jump case, but around the empty cell two steps
								// away and at full weight.
								if (k2 != k) {
									byte next = adjacency[adjacency[vertex][k]][k2];
									if (next != vertex && next != 0) {
										if (cellScore[next] == colour) {
											cellOwner[adjacency[vertex][k]] = colour;
											if (colour == lastColour) {
												chainBonus += linkOwnWeight * colour;
											} else {
												chainBonus += linkOtherWeight * colour;
											}
										} else if (cellScore[next] == 0 && colour == lastColour) {
											cellGroup[next] = colour;
										}
									}
								}
							}
						}
						if (cellScore[adjacency[vertex][k]] == colour) {
							// connected
							cellSeen[i] = colour;
							cellSeen[vertex] = colour;
							cellSeen[adjacency[vertex][k]] = colour;
							if (adjacency[vertex][0] == depthLimitB) {
								if (adjacency[i][0] == stepSize) {
									evalBias += ringSize * colour;
								} else {
									evalBias += cornerIndex * colour;
								}
							} else {
								evalBias += lineLength * colour;
							}
						}
					}
				}
			}
			// A stone that formed a jump and also has a friendly neighbour joins cellGroup. For an
			// empty cell jumpFound stays false.
			if (jumpFound && neighbourIndex[i][1 + colour] > 0) {
				cellGroup[i] = colour;
			}
			if (found) {
				switch (colour) {
				case -1:
					materialTot2b++;
					break;
				case 1:
					materialTot2a++;
					break;
				default: // blank
					break;
				}
			}
			evalCarry += cellScore[i] * adjacency[i][0];
		}
		// find and evaluate chains and groups
		for (i = 1; i < 25; i++) {
			// Chain pass, run after all marks from the first pass exist. It only looks at unmarked
			// empty cells touching more than one lastColour stone.
			if (cellGroup[i] == 0 && cellScore[i] == 0
					&& neighbourIndex[i][1 + lastColour] > 1) {
				for (k = 1; k < 5; k++) {
					vertex = adjacency[i][k];
					if (vertex != 0 && cellScore[vertex] == lastColour) {
						// next vertex in distance 2
						vertex = adjacency[vertex][k];
						// The far empty cell must also touch two or more lastColour stones. Then
						// the stones around both empty cells, except the shared middle stone, join
						// cellGroup.
						if (vertex != 0 && cellScore[vertex] == 0
								&& neighbourIndex[vertex][1 + lastColour] >= 2) {
							int marked = 0;
							for (int k2 = 1; k2 < 5; k2++) {
								if (k2 != k) {
									byte next = adjacency[i][k2];
									if (next != 0 && cellScore[next] == lastColour) {
										cellGroup[next] = lastColour;
									}
								}
							}
							for (int k2 = 1; k2 < 5; k2++) {
								byte next = adjacency[vertex][k2];
								if (next != 0 && next != adjacency[i][k]
										&& cellScore[next] == lastColour) {
									cellGroup[next] = lastColour;
								}
							}
						}
					}
				}
				// Slot 1 counts empty neighbours of the empty cell i.
				if (neighbourIndex[i][1] > 0) {
					for (k = 1; k < 5; k++) {
						vertex = adjacency[i][k];
						if (vertex != 0 && cellScore[vertex] == 0
								&& neighbourIndex[vertex][1 + lastColour] > 0) {
							cellGroup[vertex] = lastColour;
							// mark stones not opposite to this direction
							for (int k2 = 1; k2 < 5; k2++) {
								// Directions differing from k by 0 or 2 are skipped; for k = 1
								// only k2 = 2 and 4 pass.
								if (k2 != k && k != k2 + 2 && k != k2 - 2) {
									vertex = adjacency[i][k2];
									if (vertex != 0 && cellScore[vertex] == lastColour) {
										cellGroup[vertex] = lastColour;
									}
								}
							}
						}
					}
				}
			}
			// Handles a stone in a line of three that has an empty neighbour. Slot 1 - colour
			// holds the other colour's count. If an opponent touches the stone, it adds sideLength
			// and marks nearby empties in cellAge; otherwise it adds maxMoves or edgeIndex and
			// marks them in cellLiberties, both as -colour.
			if (cellSeen[i] != 0 && neighbourIndex[i][1] != 0) {
				if (neighbourIndex[i][1 - cellScore[i]] > 0) {
					chainBonus += sideLength * cellScore[i];
					for (k = 1; k < 5; k++) {
						if (cellScore[adjacency[i][k]] == 0) {
							cellAge[adjacency[i][k]] = -cellScore[i];
						}
					}
				} else {
					if (cellScore[i] == lastColour) {
						chainBonus += maxMoves * cellScore[i];
					} else {
						chainBonus += edgeIndex * cellScore[i];
					}
					for (k = 1; k < 5; k++) {
						if (cellScore[adjacency[i][k]] == 0) {
							cellLiberties[adjacency[i][k]] = -cellScore[i];
						}
					}
				}
			}
		}
		vertexTriplets[pendingSteps][0] = dirB;
		vertexTriplets[pendingSteps][2] = dirA;
		// game end?
		if (((short) (dirB + dirA) == 6) && (dirA == dirB)) {
			// draw
			return (0);
		}
		// A side with exactly three stones is counted as 3 here, whatever the liberty scan found.
		if (dirA == 3) {
			materialTot2a = 3;
		}
		if (dirB == 3) {
			materialTot2b = 3;
		}
		short materialTot3a = (short) ((materialTot2a - materialTot2b) * tierC);
		evalMin = (short) ((dirA - dirB) * scoreBase);
		if (Math.abs((short) (dirA - dirB)) > 1) {
			evalMin += evalMin / 2;
		}
		evalMax = (short) ((roundCount - roundLimit) * tierB);
		evalTotal += evalCarry + evalMin + evalMax + materialTot + materialTot3a
				+ evalBias + chainBonus;
		// Flag values -1 to 1 add nothing. Otherwise flags*depthLimitA is clamped to ±25, so flags
		// 2 with depthLimitA 20 gives 40, cut to 25. i is free scratch here since the cell loops
		// are done.
		if (absValue(vertexFlags[pendingSteps]) > 1) {
			i = vertexFlags[pendingSteps] * depthLimitA;
			// limit evaluation
			if (i > 25) i = 25;
			if (i < -25) i = -25;
			evalTotal += i;
		}
		// searching is set when the lastColour side has fewer than four stone-to-empty contacts;
		// this method never clears it.
		if (roundCount < 4 && lastColour == 1) {
			searching = true;
		} else if (roundLimit < 4 && lastColour == -1) {
			searching = true;
		}
		if (dirA > 6) {
			evalTotal += boardWidth;
		}
		if (dirB > 6) {
			evalTotal -= boardWidth;
		}
		if (edit) {
			System.out.println();
			System.out.print(Messages.get(1208));
			System.out.println(evalMax);
			System.out.print(Messages.get(1238));
			System.out.println(materialTot);
			System.out.print(Messages.get(1245));
			System.out.println(materialTot3a);
			System.out.print(Messages.get(1273));
			System.out.println(evalMin);
			System.out.print(Messages.get(1301));
			System.out.println(evalCarry);
			System.out.print(Messages.get(1318));
			System.out.println(evalBias);
			System.out.print(Messages.get(1327));
			System.out.println(chainBonus);
			System.out.print(Messages.get(1339));
			System.out.println(evalTotal);
			System.out.println();
		}
		// random factor
		evalTotal += (short) (Math.random() * startLevel);
		// The game-end rules below run only when vertexLinks slot 1 at this step is 0.
		if (vertexLinks[pendingSteps][1] != 0)
			return (evalTotal);
		// Marks this step for the endgame scorer (see evaluate) and drops half the chain bonus.
		if (dirA == 3) {
			vertexLinks[pendingSteps][3] = 1;
			evalTotal += tierD;
			evalTotal -= chainBonus / 2;
		}
		if (dirB == 3) {
			vertexLinks[pendingSteps][4] = 1;
			evalTotal -= tierD;
			evalTotal -= chainBonus / 2;
		}
		// Two stones left is a loss. At step 3 the result is -996 for colour 1 or 996 for colour
		// -1, so a decided result further down the search lies nearer zero.
		if (dirA == 2) {
			evalTotal = (short) (-999 + (pendingSteps * 1));
			return (evalTotal);
		}
		if (dirB == 2) {
			evalTotal = (short) (999 - (pendingSteps * 1));
			return (evalTotal);
		}
		// evalCarry is already in the total, so subtracting it cancels it while the other terms
		// count twice. The sum is then divided by 5 in integer arithmetic, so 123 becomes 24.
		if (dirB < 7 && dirA < 7) {
			searching = true;
			evalTotal += evalMax + materialTot + materialTot3a - evalCarry;
			evalTotal /= 5;
		}
		// More than three colour-1 stones with no empty contacts score as lost when lastColour is
		// 1; the next block mirrors this for colour -1.
		if (roundCount == 0 && dirA > 3) {
			switch (lastColour) {
			case 1:
				evalTotal = (short) (-999 + (pendingSteps * 1));
				break;
			default:
				break;
			}
		}
		if (roundLimit == 0 && dirB > 3) {
			switch (lastColour) {
			case -1:
				evalTotal = (short) (999 - (pendingSteps * 1));
				break;
			default:
				break;
			}
		}
		return (evalTotal);
	}

	/**
	 * Looks for two-stone patterns that leave one empty cell to finish a line of three. A pattern
	 * of the lastColour side decides at once; other patterns add ±50 for a gap or ±100 for an
	 * adjacent pair.
	 */
	private final static short scoreEndgame(boolean edit) {
		byte evalTot2b = 0;
		int materialTot2a = 0;
		byte evalTot3b = 0;
		byte evalTot3a = 0;
		dirA = 0;
		dirB = 0;
		evalCarry = 0;
		// reset cell marks
		for (i = 1; i < 25; i++) {
			cellSeen[i] = 0;
			cellMark[i] = 0;
		}
		for (i = 1; i < 25; i++) {
			colour = (byte) cellScore[i];
			// check only occupied vertices
			if (colour == 0) {
			} else {
				switch (colour) {
				case -1:
					dirB++;
					break;
				case 1:
					dirA++;
					break;
				default: // blank
					break;
				}
				// Once evalTot2b is set, later stones are only counted and add no more to
				// evalCarry. The counting goes on because the stone-count checks below take
				// priority.
				if (evalTot2b == 0) {
					for (k = 1; k < 5; k++) {
						vertex = adjacency[i][k];
						if (vertex == 0)
							continue;
						if (cellScore[vertex] == 0
								&& cellScore[adjacency[vertex][k]] == colour) {
							// skip empty intersection
							cellMark[i] = (byte) (3 + colour);
							cellMark[adjacency[vertex][k]] = (byte) (3 + colour);
							if (cellMark[vertex] == 0)
								cellMark[vertex] = (byte) (3 + colour);
							if (cellMark[vertex] == 3 - colour)
								cellMark[vertex] = 3;
							if (colour == lastColour) {
								evalTot2b = colour;
							} else {
								materialTot2a += 100 * colour / 2;
							}
						}
						if (cellScore[vertex] == colour && adjacency[vertex][k] != 0) {
							if (cellScore[adjacency[vertex][k]] == 0) {
								// skip empty intersection
								cellMark[i] = (byte) (3 + colour);
								cellMark[vertex] = (byte) (3 + colour);
								if (cellMark[adjacency[vertex][k]] == 0)
									cellMark[adjacency[vertex][k]] = (byte) (3 + colour);
								if (cellMark[adjacency[vertex][k]] == 3 - colour)
									cellMark[adjacency[vertex][k]] = 3;
								if (colour == lastColour) {
									evalTot2b = colour;
								} else {
									materialTot2a += 100 * colour;
								}
							}
							if (cellScore[adjacency[vertex][k]] == colour) {
								// three in a line
								cellSeen[i] = colour;
								cellSeen[vertex] = colour;
								cellSeen[adjacency[vertex][k]] = colour;
								if (colour == lastColour) {
									evalTot3b += colour * 3;
									// count line stones that touch an opponent stone
									for (byte k2 = 1; k2 < 5; k2++) {
										byte next = adjacency[i][k2];
										if (next != 0 && cellScore[next] == -colour) {
											evalTot3a++;
											break;
										}
									}
									for (byte k2 = 1; k2 < 5; k2++) {
										byte next = adjacency[vertex][k2];
										if (next != 0 && cellScore[next] == -colour) {
											evalTot3a++;
											break;
										}
									}
									for (byte k2 = 1; k2 < 5; k2++) {
										byte next = adjacency[adjacency[vertex][k]][k2];
										if (next != 0 && cellScore[next] == -colour) {
											evalTot3a++;
											break;
										}
									}
								} else {
									evalTot3b += colour;
									evalTot3a = 9;
								}
							}
						}
					}
					evalCarry += cellScore[i] * adjacency[i][0];
				}
			}
		}
		// return for major game end situations immediately
		if (dirA < 3) {
			// The checks run in a fixed order: fewer than three stones (colour 1 first), then a
			// lastColour pattern, then the ±200 sum. Scores move one toward zero per step, so
			// 997-(2+1) gives 994 at step 2.
			evalTotal = (short) (-999 + pendingSteps);
			return (evalTotal);
		}
		if (dirB < 3) {
			evalTotal = (short) (999 - pendingSteps);
			return (evalTotal);
		}
		if (evalTot2b > 0) {
			evalTotal = (short) (997 - (pendingSteps + 1));
			return (evalTotal);
		}
		if (evalTot2b < 0) {
			evalTotal = (short) (-997 + (pendingSteps + 1));
			return (evalTotal);
		}
		// A total of 200 or more is decisive, for example two in-a-row patterns or four gap
		// patterns.
		if (materialTot2a >= 200) {
			evalTotal = (short) (990 - (pendingSteps + 1));
			return (evalTotal);
		}
		if (materialTot2a <= -200) {
			evalTotal = (short) (-990 + (pendingSteps + 1));
			return (evalTotal);
		}
		vertexTriplets[pendingSteps][0] = 3;
		vertexTriplets[pendingSteps][2] = 3;
		// In the undecided case, lastColour*10 tilts the score toward that colour. For example,
		// materialTot2a -50, evalCarry 12 and lastColour 1 give -28.
		evalTotal = (short) (materialTot2a + evalCarry + lastColour * 10);
		return (evalTotal);
	}
}
