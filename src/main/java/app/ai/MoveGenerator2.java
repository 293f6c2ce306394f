/*
 * Builds the candidate moves for the side to move at the current search ply, and applies or
 * reverts one move on the board arrays inherited from SearchTables. generateMoves picks one
 * builder (placing from hand, sliding to an adjacent point, or jumping to any empty point); each
 * writes from, to and removed points into patternTable rows starting at vertexWeight of the ply,
 * with an ordering score in moveScores. makeMove advances pendingSteps and flips lastColour;
 * undoMove with the same index reverses it, last in first out.
 */
package app.ai;

import app.text.Messages;

/**
 * Move-list builder for the search.
 *
 * <p>Fills the move table of the current ply with scored candidate moves and
 * makes and undoes moves on the board arrays.</p>
 */
public class MoveGenerator2 extends SearchTables {
    static boolean[] moveChecked = new boolean[1999];
    static byte[] moveScores = new byte[1999];
    static long[] moveKeys = new long[80];

    // adds moves that place a stone from hand on each empty point
    private static final void addPlacementMoves()
    {
        // The plain placement is written into the current slot first; capture variants overwrite
        // that row and advance flagWord, and only when none was added is the plain placement kept
        // with score 0.
        byte orderIndex = 0;

        for (orderIndex = 1; orderIndex < 25; orderIndex++) {
            colIndex = cyclicOrder[orderIndex];

            if (cellScore[colIndex] == 0) {
                patternTable[flagWord][1] = 0;
                patternTable[flagWord][2] = (byte) colIndex;
                patternTable[flagWord][3] = 0;

                probeLimit = 0;

                // placing here may close a line: one move per removable opponent stone
                if (cellMark[colIndex] == 3 + lastColour || cellMark[colIndex] == 3) {
                    probeIndex = 1;
                    while (probeIndex < 25) {
                        // opponent stone
                        if (cellScore[probeIndex] == -lastColour) {
                            // Index 1 - lastColour is the opponent's vertexTriplets entry (0 for
                            // mover 1, 2 for mover -1); when it equals 3 the cellSeen test is
                            // bypassed and every opponent stone is offered.
                            if (vertexTriplets[pendingSteps][1 - lastColour] == 3 || cellSeen[probeIndex] != -lastColour)
                            {
                                probeLimit = 1;
                                patternTable[flagWord][1] = 0;
                                patternTable[flagWord][2] = (byte) colIndex;
                                patternTable[flagWord][3] = (byte) probeIndex;
                                moveChecked[flagWord] = false;
                                // Placement captures rest on cellMark alone, with no
                                // hasWinningLine test, and all score 5.
                                moveScores[flagWord] = 5;
                                flagWord++;
                            }
                        }
                        probeIndex++;
                    }
                }

                if (probeLimit == 0) {
                    moveChecked[flagWord] = false;
                    moveScores[flagWord] = 0;
                    flagWord++;
                }

            }

        }

    }

    /**
     * For each own stone in cyclicOrder sequence and each adjacency direction 1 to 4, offers a
     * slide to an empty neighbour; the score cascade takes the first condition that holds, so a
     * source with cellSeen equal to the mover scores 3 even when the target would also qualify for
     * 4.
     */
    private static final void addSlideMoves() {
        int closesLine;

        for (int orderIndex = 1; orderIndex < 25; orderIndex++) {
            colIndex = cyclicOrder[orderIndex];
            if (cellScore[colIndex] == lastColour) {
                pendingMove = 1;

                while (pendingMove < 5) {

                    if (adjacency[colIndex][pendingMove] != 0 && cellScore[adjacency[colIndex][pendingMove]] == 0) {


                        byte adjacent = adjacency[colIndex][pendingMove];

                        // move candidate
                        patternTable[flagWord][1] = (byte) colIndex;
                        patternTable[flagWord][2] = adjacent;
                        patternTable[flagWord][3] = 0;
                        moveScores[flagWord] = 0;

                        if (cellSeen[colIndex] == lastColour) {
                            moveScores[flagWord] = 3;

                        } else if (cellOwner[adjacent] == -lastColour) {
                            moveScores[flagWord] = 4;

                        } else if (cellGroup[adjacent] == lastColour) {
                            moveScores[flagWord] = 3;

                        } else if (neighbourIndex[colIndex][1 + lastColour] > 1) {
                            moveScores[flagWord] = 3;
                        } else if (cellGroup[colIndex] == lastColour) {

                            // In this branch the score stays 0 unless the target's cellMark or its
                            // neighbourIndex count qualifies; the later branches are not tried.
                            if (cellMark[adjacent] == 3 + lastColour || cellMark[adjacent] == 3) {
                                moveScores[flagWord] = 3;
                            }

                            if (neighbourIndex[adjacent][1 + lastColour] > 1) {
                                moveScores[flagWord] = 3;
                            }

                        } else if (cellLiberties[adjacent] == lastColour) {
                            moveScores[flagWord] = 2;

                        } else if (cellAge[adjacent] == lastColour) {
                            moveScores[flagWord] = 1;

                        } else if (pendingSteps > 0 && patternTable[vertexValue[pendingSteps - 1]][1] == adjacent) {
                            // Reached when the target is the source point of the move stored in
                            // vertexValue for the previous ply; the pendingSteps > 0 guard keeps
                            // that index non-negative at the root.
                            moveScores[flagWord] = 1;
                        }

                        probeLimit = 0;

                        // might create line
                        if (cellMark[adjacent] == 3 + lastColour || cellMark[adjacent] == 3) {
                            // try the move and test whether it closes a line

                            cellScore[colIndex] = 0;
                            // The move is applied in place only for the hasWinningLine test; since
                            // the target was empty, resetting it to 0 restores the board.
                            cellScore[adjacent] = lastColour;
                            closesLine = hasWinningLine(adjacent);
                            cellScore[colIndex] = lastColour;
                            cellScore[adjacent] = 0;

                            if (closesLine == 1) {
                                probeIndex = 1;
                                while (probeIndex < 25) {
                                    // Opponent stones whose cellSeen equals the opponent's colour
                                    // are skipped; every other one yields its own row, so a
                                    // closing slide with three removable stones fills three slots.
                                    if (cellScore[probeIndex] == -lastColour && cellSeen[probeIndex] != -lastColour) {
                                        probeLimit = 1;
                                        patternTable[flagWord][1] = (byte) colIndex;
                                        patternTable[flagWord][2] = adjacent;
                                        patternTable[flagWord][3] = (byte) probeIndex;
                                        moveChecked[flagWord] = false;

                                        // Removing a stone whose cellMark is non-zero scores
                                        // 6 and any other scores 5, so the search tries the former
                                        // first.
                                        if (cellMark[probeIndex] != 0) {

                                            moveScores[flagWord] = 6;

                                        } else {
                                            moveScores[flagWord] = 5;
                                        }
                                        flagWord++;
                                    }
                                    probeIndex++;
                                }

                                // Fallback only in KIND_TWO: if every
                                // opponent stone was excluded by cellSeen, any opponent stone may
                                // then be removed.
                                if (probeLimit != 1 && gameKind == BoardTables.KIND_TWO)
                                // nothing found above: allow removing any opponent stone
                                {
                                    probeIndex = 1;
                                    while (probeIndex < 25) {
                                        if (cellScore[probeIndex] == -lastColour) {
                                            probeLimit = 1;
                                            patternTable[flagWord][1] = (byte) colIndex;
                                            patternTable[flagWord][2] = adjacent;
                                            patternTable[flagWord][3] = (byte) probeIndex;
                                            moveChecked[flagWord] = false;

                                            if (cellMark[probeIndex] != 0) {
                                                moveScores[flagWord] = 6;

                                            } else {
                                                moveScores[flagWord] = 5;
                                            }
                                            flagWord++;
                                        }
                                        probeIndex++;
                                    }
                                }


                            }
                        }

                        // Only when no capture row was written does the plain slide, still in the
                        // row filled above, take the slot with its cascade score.
                        if (probeLimit == 0) {
                            moveChecked[flagWord] = false;
                            flagWord++;
                        }

                    }
                    pendingMove++;
                }
            }
        }
    }

    // adds moves of own stones to any empty point
    private static final void addJumpMoves()
    {
        // Scans own stones in plain index order rather than cyclicOrder, pairing each with every
        // empty point; 5 own stones and 10 empty points give at least 50 rows, since each pair
        // yields either one plain row or one or more capture rows.
        int k;
        int closesLine;

        for (colIndex = 1; colIndex < 25; colIndex++) {
            if (cellScore[colIndex] == lastColour) {
                for (k = 1; k < 25; k++) {
                    if (cellScore[k] == 0) {
                        patternTable[flagWord][1] = (byte) colIndex;
                        patternTable[flagWord][2] = (byte) k;
                        patternTable[flagWord][3] = 0;
                        probeLimit = 0;

                        // might create line
                        if (cellMark[k] == 3 + lastColour || cellMark[k] == 3) {
                            // try the move and test whether it closes a line

                            cellScore[colIndex] = 0;
                            cellScore[k] = lastColour;
                            closesLine = hasWinningLine(k);
                            cellScore[colIndex] = lastColour;
                            cellScore[k] = 0;

                            if (closesLine == 1) {
                                probeIndex = 1;
                                while (probeIndex < 25) {
                                    if (cellScore[probeIndex] == -lastColour && cellSeen[probeIndex] != -lastColour) {
                                        probeLimit = 1;

                                        patternTable[flagWord][1] = (byte) colIndex;
                                        patternTable[flagWord][2] = (byte) k;
                                        patternTable[flagWord][3] = (byte) probeIndex;
                                        moveChecked[flagWord] = false;

                                        // Unlike slides, jump captures ignore the removed stone's
                                        // cellMark and always score 5.
                                        moveScores[flagWord] = 5;

                                        flagWord++;
                                    }

                                    probeIndex++;
                                }

                                if (probeLimit != 1 && gameKind == BoardTables.KIND_TWO)
                                // nothing found above: allow removing any opponent stone
                                {
                                    probeIndex = 1;
                                    while (probeIndex < 25) {
                                        if (cellScore[probeIndex] == -lastColour) {
                                            probeLimit = 1;
                                            patternTable[flagWord][1] = (byte) colIndex;
                                            patternTable[flagWord][2] = (byte) k;
                                            patternTable[flagWord][3] = (byte) probeIndex;
                                            moveChecked[flagWord] = false;

                                            moveScores[flagWord] = 5;

                                            flagWord++;
                                        }
                                        probeIndex++;
                                    }
                                }


                            }
                        }

                        if (probeLimit == 0) {
                            // A plain move onto a point whose cellMark equals 3 - lastColour
                            // scores 4.
                            if (cellMark[k] == 3 - lastColour) {
                                moveScores[flagWord] = 4;
                            } else {
                                moveScores[flagWord] = 0;
                            }

                            // Looks along each direction from the target for a second own stone
                            // and an empty third point in line; the first match sets 3 and breaks,
                            // replacing the 4 or 0 set above.
                            pendingMove = 1;

                            while (pendingMove < 5) {

                                scanStart = adjacency[k][pendingMove];

                                // The source stone is excluded because it leaves its point when
                                // the jump is made.
                                if (scanStart != 0
                                        && scanStart != colIndex
                                ) {
                                    if (cellScore[scanStart] == lastColour)
                                    {
                                        // Own neighbour: the point beyond it in the same direction
                                        // must be empty, giving target, own stone, empty point in
                                        // a line.
                                        scanEnd = adjacency[scanStart][pendingMove];

                                        if (scanEnd != 0) {
                                            if (cellScore[scanEnd] == 0) {
                                                moveScores[flagWord] = 3;
                                                break;
                                            }
                                        } else {
                                            // on border
                                            if (pendingMove < 3) {
                                                // With no point beyond the neighbour, the code looks
                                                // the other way from the target, treating d and d ±
                                                // 2 as opposite directions (1 with 3, 2 with 4), so
                                                // the empty point lies on the target's far side.
                                                scanStart = adjacency[k][pendingMove + 2];
                                                if (cellScore[scanStart] == 0) {
                                                    moveScores[flagWord] = 3;
                                                    break;
                                                }
                                            } else {
                                                scanStart = adjacency[k][pendingMove - 2];
                                                if (cellScore[scanStart] == 0) {
                                                    moveScores[flagWord] = 3;
                                                    break;
                                                }
                                            }

                                        }

                                    }

                                    else if (cellScore[scanStart] == 0) {
                                        // Empty neighbour: the point beyond it must hold an own
                                        // stone other than the source, giving own stone, empty
                                        // point, target in a line.
                                        scanEnd = adjacency[scanStart][pendingMove];

                                        if (scanEnd != 0 && scanEnd != colIndex) {
                                            if (cellScore[scanEnd] == lastColour) {
                                                if (cellScore[scanStart] == 0) {
                                                    moveScores[flagWord] = 3;
                                                    break;
                                                }
                                            }
                                        }

                                    }

                                }
                                pendingMove++;
                            }

                            moveChecked[flagWord] = false;
                            flagWord++;
                        }

                    }
                }


            }
        }

    }

    /**
     * Rows start at vertexWeight of the current ply, which the parent ply's call stored as its
     * end, so each ply appends after its parent's moves. For mover 1 the hand count is vertexLinks
     * index 1 and the count compared with 3 is vertexTriplets index 2; for mover -1 they are
     * indices 2 and 0.
     */
    static final int generateMoves(int passFlag) {
        flagWord = vertexWeight[pendingSteps];

        if (lastColour == 1) {
            if (vertexLinks[pendingSteps][1] > 0) {
                addPlacementMoves();
                if (useAltRules)
                    addSlideMoves();
            } else if (vertexTriplets[pendingSteps][2] > 3)
            {
                addSlideMoves();
            } else {
                addJumpMoves();
            }
        }

        if (lastColour == -1) {
            if (vertexLinks[pendingSteps][2] > 0) {
                addPlacementMoves();
                if (useAltRules)
                    addSlideMoves();
            } else if (vertexTriplets[pendingSteps][0] > 3)
            {
                addSlideMoves();
            } else {
                addJumpMoves();
            }
        }


        // moveChecked and moveScores hold 1999 entries; past 1998 a message is printed but
        // generation goes on.
        if (flagWord > 1998) {
            System.out.println(Messages.get(1051));
        }
        vertexWeight[pendingSteps + 1] = flagWord;

        int count = flagWord - vertexWeight[pendingSteps];

        // if one move then assign highest priority
        if (count == 1) { moveScores[flagWord - 1] = 6; }

        // if two moves, raise zero scores to 3
        else if (count == 2)

        {
            // Two-move lists keep non-zero scores and lift zeros to 3; no pass row is added for
            // one or two moves.
            if (moveScores[flagWord - 1] == 0)
            { moveScores[flagWord - 1] = 3; }

            if (moveScores[flagWord - 2] == 0)
            { moveScores[flagWord - 2] = 3; }
        } else {
            // add a pass move
            if (passFlag <= 0) {
                // A pass row has from, to and removed all 0 and score 1, added when count is 0 or
                // at least 3 and passFlag is not positive: start 40 and flagWord 43 give count 3,
                // the pass fills slot 43, and 4 is returned.
                patternTable[flagWord][1] = 0;
                patternTable[flagWord][2] = 0;
                patternTable[flagWord][3] = 0;
                moveScores[flagWord] = 1;
                moveChecked[flagWord] = false;
                flagWord++;
                vertexWeight[pendingSteps + 1] = flagWord;
                count++;
            }
        }
        return
                count;
    }

    /**
     * Per-ply state (hash key, vertexLinks entries 1 to 5, vertexFlags) is copied from ply p into
     * ply p + 1 before pendingSteps advances, so the parent's values stay intact and undoMove only
     * has to restore cellScore.
     */
    static final void makeMove(int moveIndex) {
        // The child's key is derived by updateHash from the parent's key and the move's three
        // points.
        hashKeysA[pendingSteps + 1] = SearchTables.updateHash(hashKeysA[pendingSteps], patternTable[moveIndex][1], patternTable[moveIndex][2], patternTable[moveIndex][3]);

        for (colIndex = 1; colIndex < 6; colIndex++) {
            vertexLinks[pendingSteps + 1][colIndex] = vertexLinks[pendingSteps][colIndex];
        }

        pendingSteps++;

        vertexFlags[pendingSteps] = vertexFlags[pendingSteps - 1];

        if (patternTable[moveIndex][1] != 0) {
            cellScore[patternTable[moveIndex][1]] = 0;

            // After the increment, vertexValue[pendingSteps - 2] is the move stored for the
            // previous ply; moving onto that move's source point adds lastColour to this ply's
            // vertexFlags, so a parent value of 0 becomes 1 for mover 1 or -1 for mover -1.
            if (pendingSteps > 1 && patternTable[moveIndex][2] == patternTable[vertexValue[pendingSteps - 2]][1]) {
                vertexFlags[pendingSteps] = (byte) (vertexFlags[pendingSteps - 1] + lastColour);
            }
        }
        // no source point: one stone less in hand for the side to move
        else {
            if (lastColour == 1) {
                vertexLinks[pendingSteps][1]--;
            }

            if (lastColour == -1) {
                vertexLinks[pendingSteps][2]--;
            }

            // Index 5 is only ever set to 1 here, never cleared, and later plies inherit it
            // through the copy above.
            if (vertexLinks[pendingSteps][1] == 0 && vertexLinks[pendingSteps][2] == 0) {
                vertexLinks[pendingSteps][5] = 1;
            }

        }

        // target point
        if (patternTable[moveIndex][2] != 0) {
            cellScore[patternTable[moveIndex][2]] = lastColour;
        }

        // removed opponent stone
        if (patternTable[moveIndex][3] != 0) {
            cellScore[patternTable[moveIndex][3]] = 0;

            // Once both hands are empty, removing a stone of a colour whose parent-ply
            // vertexTriplets entry was 4 sets index 3 (opponent 1) or index 4 (opponent -1).
            if (vertexLinks[pendingSteps][5] == 1) {

                if (-lastColour == 1 && vertexTriplets[pendingSteps - 1][2] == 4) {
                    vertexLinks[pendingSteps][3] = 1;
                }
                if (-lastColour == -1 && vertexTriplets[pendingSteps - 1][0] == 4) {
                    vertexLinks[pendingSteps][4] = 1;
                }
            }


        }


        lastColour = (byte) -lastColour;
    }

    /**
     * Expects the state left by makeMove of the same index, with lastColour already flipped: the
     * source point gets -lastColour, the mover, and a removed point gets lastColour, the opponent.
     * Colour flips only after the board is restored, since those lines read the child's colour.
     */
    static final void undoMove(int moveIndex) {
        if (patternTable[moveIndex][1] != 0) {
            cellScore[patternTable[moveIndex][1]] = (short) -lastColour;
        }

        cellScore[patternTable[moveIndex][2]] = 0;

        if (patternTable[moveIndex][3] != 0) {
            cellScore[patternTable[moveIndex][3]] = lastColour;
        }
        lastColour = (byte) -lastColour;
        pendingSteps--;
    }
}
