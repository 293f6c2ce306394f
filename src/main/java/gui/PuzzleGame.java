/*
 * Holds a board game's position, move history and search settings, and links the Swing board view,
 * the info panel and a background SearchWorker. Moves enter through makeMove, from the user or
 * from applyComputedMove. makeMove updates the 25-cell board and a per-move row of placement
 * counters and phase flags, appends the move to history and records the position hash. undo and
 * redo step moveIndex back and forth over that history. pendingSide names the side the computer
 * plays, and after each move makeMove either starts the watchdog thread for a computer turn or
 * starts an open-ended auto-play search. Every method that restarts the worker first pauses it and
 * sleeps until isReady turns false.
 */
package gui;

import java.util.Vector;

import javax.swing.JFrame;

import app.ai.BoardTables;
import app.ai.Config;
import app.ai.Cursor;
import app.ai.HashTable;
import app.ai.MoveGenerator;
import app.ai.SearchTables;
import app.ai.SearchWorker;
import app.ai.Side;
import app.ai.State;
import app.notation.CubeFiles;
import app.notation.Logger;
import app.notation.NotationFormatter;
import app.notation.StringTable;
import app.text.Messages;

// Manages the game state, the players and the turn.



public class PuzzleGame {

    /**
     * Passes the move row at moveIndex, which holds the placement counters and phase flag for the
     * current position.
     */
    public final Vector getLegalMoves() {
        return MoveGenerator.generateMoves(board, moveTable[moveIndex], pieceCounts, turn, kind);
    }

    /**
     * Read only by reset, to choose pendingSide for the new game.
     */
    boolean computerAfterReset = true;
    boolean sequenceRepaired = false;
    /**
     * selfPlay makes every turn a computer turn in makeMove and blocks user input in canPlay.
     * autoPlay runs a long search after user moves while no computer side is set.
     */
    boolean selfPlay = false;
    boolean autoPlay = false;

    /**
     * 1 or -1 is the side the computer plays. reset sets it to -1 or 0, begin sets it to the side
     * to move, and undo and switchSide set it to the side not to move.
     */
    int pendingSide = -1;  // side the computer plays (0 = none)
    String[] playerNames = {Messages.get(2317), Messages.get(2319), "", "", ""};
    int kind = BoardTables.KIND_ONE;  // game kind
    Master master;
    Board boardView;
    BaseFrame frame;
    SearchWorker worker;

    /**
     * Only indexes 1 to 11 are filled, and levelIndex picks the entry; index 0 is never set.
     */
    int[] budgets = new int[12];   // time budget per level
    int[] depths = new int[12];    // maximum depth per level
    /**
     * Starts at entry 3, which gives a budget of 500 and a depth of 5.
     */
    int levelIndex;
    int level;
    int speed;

    /**
     * Cells hold 1, -1 or 0; isLegal never accepts cell 0 as a target.
     */
    int[] board;
    /**
     * One row per moveIndex. [1] and [2] count pieces left to place for sides 1 and -1. [3] and
     * [4] are set when side 1 or -1 is cut to three pieces in the movement phase. [5] is set once
     * both counters reach zero. makeMove and redo copy the row forward before changing it, so undo
     * only has to step moveIndex back.
     */
    int[][] moveTable;
    /**
     * [0] counts side -1 pieces and [2] counts side 1 pieces; countPieces never writes [1].
     */
    int[] pieceCounts;
    int turn;
    /**
     * Cleared by updateStatus when the game ends, and set again by reset and undo. While it is
     * false, makeMove pauses the worker instead of starting a computer turn.
     */
    boolean ready;
    /**
     * False when side -1 made the first move, as recorded by makeMove at move zero.
     */
    boolean firstSideFlag;
    int moveIndex;
    Vector history;
    HashTable playedPositions;
    /**
     * Indexed by moveIndex and read by isRepetition, which reports a draw from index 250 on.
     */
    int[] positionHashes;
    Thread solverThread;
    Thread watchdogThread;
    /**
     * Milliseconds between polls in begin, and also the amount subtracted from its timeout on each
     * poll.
     */
    int pollDelay;

    public PuzzleGame(Master master, SearchWorker worker) {
        // Entries 4 to 6 pair a small budget with fixed depths of 6 to 8. Entries 7 to 11 all
        // search to depth 63, with the budget rising from 500 to 45000.
        budgets[1]=500;
        budgets[2]=500;
        budgets[3]=500;
        budgets[4]=50;
        budgets[5]=50;
        budgets[6]=50;
        budgets[7]=500;
        budgets[8]=1500;
        budgets[9]=4500;
        budgets[10]=15000;
        budgets[11]=45000;
        depths[1]=3;
        depths[2]=4;
        depths[3]=5;
        depths[4]=6;
        depths[5]=7;
        depths[6]=8;
        depths[7]=63;
        depths[8]=63;
        depths[9]=63;
        depths[10]=63;
        depths[11]=63;
        levelIndex=3;
        level=0;
        speed=1;
        pieceCounts=new int[3];
        ready=true;
        firstSideFlag=true;
        moveIndex=0;
        history=new Vector();
        positionHashes=new int[252];
        pollDelay=50;
        this.master=master;
        this.worker=worker;
        // Board, history and counts are built before the view, because Board receives this game
        // and setCells needs copyBoard.
        initBoard();
        resetHistory();
        countPieces();
        frame=new BaseFrame();
        boardView=new Board(master,frame,this);
        frame.setContent(boardView);
        frame.setIcon(master.loadImage(Messages.get(2321)));
        countPieces();
        boardView.setCells(copyBoard());
        // Replaces the worker passed in with one bound to this game's fresh board, move row and
        // playedPositions.
        this.worker=new SearchWorker(master,board,moveTable[moveIndex],turn,kind,playedPositions);
        this.worker.configure(budgets[levelIndex],0,speed,depths[levelIndex]);
        solverThread=new Thread(this.worker);
        solverThread.start();
    }

    /**
     * Stops any running search, then rebuilds the board, move table and history for a new game and
     * refreshes the view and the worker's tables.
     */
    public final void reset() {
        if (worker!=null) {
            // Repeats pause until the worker stops reporting ready and the watchdog is gone, so the
            // board is never rebuilt while a search is still reading it or its move is pending.
            while (worker.isReady() || (watchdogThread!=null && watchdogThread.isAlive())) {
                worker.pause();
                if (watchdogThread!=null)
                    watchdogThread.stop();
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException _ex) {
                }
            }
        }
        // sequenceRepaired is set once makeMove has already repaired a finished game, so the same
        // sequence is not repaired a second time here.
        if (master.paused && history.size() > 15 && !sequenceRepaired)
            CubeFiles.repairSequence(history, 2, 0);
        // Cleared so that the next finished game can be repaired again.
        sequenceRepaired=false;
        // computerAfterReset selects the side the computer takes after a reset: -1 with it, 0 (no computer)
        // without it.
        if (computerAfterReset)
            pendingSide=-1;
        else
            pendingSide=0;
        // The board and move table come first because countPieces reads the new board.
        initBoard();
        resetHistory();
        countPieces();
        boardView.clearHighlight();
        frame.repaint();
        ready=true;
        playerNames[4]="";
        master.getInfoPanel().updateInfo(firstSideFlag, moveIndex);
        worker.initTables();
    }


    public final JFrame getFrame() {
        return frame;
    }

    public final Board getView() {
        return boardView;
    }

    public final int[] getCurrentMoveRow() {
        return moveTable[moveIndex];
    }

    /**
     * Rewinds to move zero. The hash table and array are replaced by empty ones, so earlier
     * positions stop counting toward repetition.
     */
    private final void resetHistory() {
        moveIndex=0;
        history.clear();
        playedPositions=new HashTable();
        positionHashes=new int[252];
    }

    private final void initBoard() {
        board=new int[25];
        turn=1;
        moveTable=new int[999][6];
        // Under KIND_THREE each side gets 10 pieces to place instead of 9.
        moveTable[0][1]=9;  // pieces left to place for side 1
        moveTable[0][2]=9;  // pieces left to place for side -1
        if (kind == BoardTables.KIND_THREE) {
            moveTable[0][1] = 10;
            moveTable[0][2] = 10;
        }
        // Row 0 starts in the placement phase with neither side marked as reduced.
        moveTable[0][3]=0;
        moveTable[0][4]=0;
        moveTable[0][5]=0;
    }

    private final void countPieces() {
        // Any nonzero value other than 1 is counted as a side -1 piece.
        int ones=0,others=0;
        for(int i=0;i<board.length;i++)
            if(board[i]!=0)
                if(board[i]==1)
                    ones++;
                else
                    others++;

        pieceCounts[0]=others;
        pieceCounts[2]=ones;
    }

    /**
     * Applies a move for the side to move. It optionally validates the move, drops any redo
     * entries, advances the move row, updates the board and counts, flips the turn, records the
     * hash, and then decides whether the computer moves next.
     */
    final void makeMove(Cursor move, boolean validate) {
        if(validate && !isLegal(move)) {
            Logger.printLineAt(Messages.get(570), Logger.levelLow);
            return;
        }
        // Drops moves that were undone. For example, with moveIndex 3 and five entries in history,
        // the entries at indexes 4 and 3 are removed.
        for(;moveIndex<history.size();history.remove(history.size()-1));
        if(moveIndex==0)
            if(turn==-1)
                firstSideFlag=false;
            else
                firstSideFlag=true;
        // The new row starts as a copy of the current one, so earlier rows stay intact for undo.
        for(int i=0;i<6;i++)
            moveTable[moveIndex+1][i]=moveTable[moveIndex][i];

        moveIndex++;
        // A nonzero from is a slide or a jump. from 0 is a placement, which spends one of the
        // mover's pieces to place.
        if(move.from!=0)
            board[move.from]=0;
        else {
            if(turn==1)
                moveTable[moveIndex][1]--;
            if(turn==-1)
                moveTable[moveIndex][2]--;
            if(moveTable[moveIndex][1]==0 && moveTable[moveIndex][2]==0)
                moveTable[moveIndex][5]=1;
        }
        board[move.to]=turn;
        if(move.cost!=0) {
            board[move.cost]=0;
            // pieceCounts still holds the counts from before the capture. For example, if side 1
            // had 4 pieces and side -1 captures one in the movement phase, flag [3] is set because
            // side 1 now has three.
            if(moveTable[moveIndex][5]==1)
                if(-turn==1 && pieceCounts[2]==4)
                    moveTable[moveIndex][3]=1;
                else
                if(-turn==-1 && pieceCounts[0]==4)
                    moveTable[moveIndex][4]=1;
        }
        countPieces();
        turn=-turn;
        boardView.setCells(copyBoard());
        // The mark is hashed after the turn flip, so it matches the hash that recordHash stores
        // for the same position.
        move.setMark(SearchTables.hashOfArray(board, turn));
        history.add(move);
        master.getInfoPanel().updateInfo(firstSideFlag, moveIndex);
        recordHash();
        if(pendingSide==1)
            getFrame().setTitle(StringTable.text151);
        else
        if(pendingSide==-1)
            getFrame().setTitle(StringTable.text152);
        else
            getFrame().setTitle(StringTable.text153);
        if(selfPlay)
            getFrame().setTitle(StringTable.text154);
        master.repaint();
        getFrame().repaint();
        updateStatus();
        // selfPlay has the computer play every turn whatever pendingSide is.
        boolean computerTurn = (pendingSide == turn) || selfPlay;
        // Once updateStatus has ended the game, no further search is started.
        if(!ready) {
            worker.pause();
            if(master.paused && isTerminal()) {
                sequenceRepaired=true;
                CubeFiles.repairSequence(history, 2, 0);
            }
        } else
        if(computerTurn) {
            // computer's turn: start the watchdog thread
            startWatchdog();
        } else
        if(autoPlay && pendingSide==0) {
            // auto play: the computer starts searching at once
            startAutoPlay();
        }
    }

    /**
     * Takes back the move at moveIndex-1. The move stays in history so redo can replay it.
     */
    final void undo() {
        if(moveIndex<1)
            return;
        // The hash is removed before the board is reverted, so it matches the one recordHash
        // stored for the position being left.
        unrecordHash();
        Cursor move=(Cursor) history.elementAt(moveIndex-1);
        if (move.from == 0)
            board[move.to]=0;
        else {
            board[move.from]=board[move.to];
            board[move.to]=0;
        }
        // turn is still the side to move after the undone move, which is the side that lost the
        // captured piece.
        if(move.cost!=0)
            board[move.cost]=turn;
        countPieces();
        moveIndex--;
        turn=-turn;
        ready=true;
        boardView.refresh();
        master.getInfoPanel().updateInfo(firstSideFlag, moveIndex);
        worker.pause();
        // With a computer side set, the computer takes the side not to move, so the user moves
        // next.
        if(pendingSide!=0)
            pendingSide=-turn;
        boardView.setMessage("");
        if(autoPlay)
            startAutoPlay();
    }

    /**
     * Replays history[moveIndex] with the same row bookkeeping as makeMove, without validation and
     * without truncating history.
     */
    final void redo() {
        if(history.size()<=moveIndex) {
            boardView.setTurn(getTurn());
            return;
        }
        Cursor move=(Cursor)history.elementAt(moveIndex);
        for(int i=0;i<6;i++)
            moveTable[moveIndex+1][i]=moveTable[moveIndex][i];

        moveIndex++;
        if(move.from==0) {
            if(turn==1)
                moveTable[moveIndex][1]--;
            if(turn==-1)
                moveTable[moveIndex][2]--;
            if(moveTable[moveIndex][1]==0 && moveTable[moveIndex][2]==0)
                moveTable[moveIndex][5]=1;
        }
        // pieceCounts has not yet been updated for this capture; countPieces runs further down.
        if(move.cost!=0 && moveTable[moveIndex][5]==1)
            if(-turn==1 && pieceCounts[2]==4)
                moveTable[moveIndex][3]=1;
            else
            if(-turn==-1 && pieceCounts[0]==4)
                moveTable[moveIndex][4]=1;
        board[move.to]=turn;
        // For a placement from is 0 and for a non-capture cost is 0, so these writes clear cell 0,
        // which isLegal never accepts as a target.
        board[move.from]=0;
        board[move.cost]=0;
        boardView.animateMove(move.from, move.to, move.cost);
        countPieces();
        turn=-turn;
        boardView.refresh();
        updateStatus();
        master.getInfoPanel().updateInfo(firstSideFlag, moveIndex);

        recordHash();
        boardView.setMessage("");
        if(autoPlay)
            startAutoPlay();
    }

    final Vector getHistory() {
        return history;
    }

    /**
     * Pairs the next move to redo, or a zero move at the end of history, with a Side built from
     * the current board and side -1's placement counter.
     */
    final Cursor getCurrentMove() {
        Side side=new Side(board, turn, moveTable[moveIndex][2]);
        Cursor m;
        if (history.size()>moveIndex)
            m=(Cursor)history.elementAt(moveIndex);
        else
            m=new Cursor(0,0,0);
        return new Cursor(m.from, m.to, m.cost, side, 0, 21);
    }

    final void setPlayerNames(String names[]) {
        this.playerNames=names;
        master.getInfoPanel().updateInfo(firstSideFlag, moveIndex);
        getFrame().setTitle(names[0]+Messages.get(82)+names[1]);
    }

    /**
     * After reset, moveIndex is 0 and the board is empty, so the loaded list becomes redo material
     * that redo replays one move at a time.
     */
    final void loadState(ListData data) {
        reset();
        master.getInfoPanel().updateInfo(firstSideFlag, moveIndex);
        history = data.list;
        setPlayerNames(data.items);
        master.getInfoPanel().setItems(data.items);
        master.getInfoPanel().setList(data.list);
        master.getInfoPanel().updateInfo(firstSideFlag, moveIndex);
    }

    final String[] getPlayerNames() {
        return playerNames;
    }

    /**
     * Example: in the movement phase with 5 pieces, side 1 may move only to a neighbouring cell,
     * but with exactly 3 pieces it may move to any empty cell. A capture target must hold an
     * opponent piece.
     */
    private final boolean isLegal(Cursor move) {
        // A placement is refused once the mover's counter in the current row is zero.
        if (move.from==0) {
            if(turn==1)
                if(moveTable[moveIndex][1]==0)
                    return false;
            if(turn==-1)
                if(moveTable[moveIndex][2]==0)
                    return false;
        } else if(turn==1 && pieceCounts[2]!=3) {
            if(!isAdjacent(move.from, move.to))
                return false;
        } else
        if(turn==-1 && pieceCounts[0]!=3) {
            if(!isAdjacent(move.from, move.to))
                return false;
        }

        // The target must be a nonzero, empty cell.
        if (move.to!=0 && board[move.to]==0) {
            if (move.cost==0 || board[move.cost]==-turn)
                return true;
            return false;
        }
        return false;
    }

    private final void updateStatus() {
        // When the game has ended the status shows a win text chosen by turn, or a draw text for
        // repetition. ready is then cleared to stop further computer turns.
        if(isTerminal()) {
            if(!isRepetition())
                if(turn==1)
                    boardView.setStatus(StringTable.text155);
                else
                    boardView.setStatus(StringTable.text158);
            else
                boardView.setStatus(Messages.get(868));
            ready=false;
        } else {
            this.boardView.setTurn(turn);
        }
    }

    private final boolean isTerminal() {
        // Example: in the movement phase with side -1 down to 2 pieces, the condition fails and
        // the game is over. Otherwise the game ends only when there are no moves or a draw
        // applies.
        if ((pieceCounts[0]>=3 && pieceCounts[2]>=3) || moveTable[moveIndex][5]!=1) {
            if (MoveGenerator.generateMoves(this.board, moveTable[moveIndex], this.pieceCounts, this.turn, this.kind).size()==0)
                return true;
            if(isRepetition())
                return true;
            return false;
        }
        return true;
    }


    private final boolean isRepetition() {
        int count, hash;
        // No draw is declared while side -1 still has pieces to place.
        if (moveTable[moveIndex][2]>0)
            return false;
        if (moveIndex>=250)
            return true;
        count=1;
        hash=positionHashes[moveIndex];
        // Index 0 is skipped, so the starting position never counts. A count above 2 means the
        // current position has occurred three times.
        for (int i = moveIndex-1; i>0; i--) {
            if (hash==positionHashes[i])
                count++;
        }

        if (count>2)
            return true;

        // no capture in the last 100 moves is a draw
        boolean captured=false;
        // Example: at moveIndex 120 the entries at indexes 20 to 119 are scanned. If none has a
        // nonzero cost, the game is a draw.
        if(moveIndex>100) {
            for(int i=moveIndex-100;i<moveIndex;i++)
                if(((Cursor)history.elementAt(i)).cost!=0) {
                    captured=true;
                    break;
                }
        } else {
            captured = true;
        }

        if (!captured)
            return true;
        else return false;
    }

    /**
     * Checks the four neighbour slots of cell i in BoardTables.neighbors.
     */
    private final boolean isAdjacent(int i, int j) {
        for(int k=0;k<=3;k++)
            if(BoardTables.neighbors[i][k]==j)
                return true;

        return false;
    }

    final void selectMode(int level) {
        // level is later passed to configure by selectOption.
        this.level=level;
        this.worker.setSpeed(level);
    }

    final void setSpeed(int speed) {
        // speed is also passed to configure in selectOption, and getLevel returns it.
        this.speed=speed;
        SearchWorker.setLevel(speed);
    }
    final int getLevel() {
        return speed;
    }

    final int[] getBoard() {
        return board;
    }

    final int[] copyBoard() {
        // Gives the view its own array, so view changes cannot alter the game board.
        int[] new_board=new int[25];
        for(int i=0;i<25;i++)
            new_board[i]=board[i];

        return new_board;
    }

    final int getTurn() {
        return turn;
    }

    public final void setKind(int type) {
        // Only values 1 to 3 are accepted. initBoard reads kind, so the piece count changes at the
        // next reset.
        if (type>0 && type<4) {
            kind=type;
            Logger.printLineAt(Messages.get(7539), Logger.levelLow);
            worker.setLevel2(type);
        }
    }

    public final int getKind() {
        return kind;
    }

    final boolean canPlay() {
        // User input is allowed only while the game is running, self-play is off and the computer
        // is not on move.
        return ready && !selfPlay && pendingSide!=turn;
    }

    // Restores a board state.
    final void restoreBoard(int[] b, int[] m, int t) {
        // reset stops the search and clears history first. Then the board, the row at moveIndex 0
        // and the turn are taken from the arguments.
        reset();
        board = b;
        moveTable[moveIndex] = m;
        turn = t;
        countPieces();
        boardView.clearHighlight();
        frame.repaint();
        master.getInfoPanel().updateInfo(firstSideFlag, moveIndex);
    }

    // On a level change, updates the search settings and the status line.
    final void selectOption(int newLevel, String newStatus) {
        levelIndex = newLevel;
        worker.configure(budgets[levelIndex], level, speed, depths[levelIndex]);
        boardView.setStatus(newStatus);
        master.repaint();
    }

    // True while the computer is searching on its turn (not in auto play).
    final boolean isBusy() {
        return turn == pendingSide && worker.isReady() && !autoPlay;
    }

    // Stops the computer's search, then restarts the watchdog thread if needed.
    final void cancelSearch() {
        if (worker.isReady()) {
            boolean wasComputerTurn = pendingSide==turn;
            worker.pause();
            while (worker.isReady()) {
                try { Thread.sleep(100L); } catch(InterruptedException _ex) {}
            }
            // if it was not the computer's turn, restart the watchdog thread
            if (!wasComputerTurn) startWatchdog();
        } else {
            startWatchdog();
        }
    }

    private final void startWatchdog() {
        // reset waits for this thread to end and stops it if it is still alive.
        watchdogThread = new Thread(new StartTask(master, worker));
        watchdogThread.setPriority(Thread.MIN_PRIORITY);
        watchdogThread.start();
    }

    // Runs the computer's search, then plays the move it found.
    final void begin() {
        if (isTerminal())
            return;
        autoPlay = false;
        // wait until the previous search has ended
        worker.pause();
        while (worker.isReady()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException _ex) {
            }
        }

        // set the search budget and the time limit
        int timeout;
        // The placement phase gets twice the budget and a longer limit. At entry 3 this gives
        // setLimits 1000 and a 2500 ms timeout, against 500 and 1500 ms in the movement phase.
        if (moveTable[moveIndex][5] == 0) {
            worker.setLimits(budgets[levelIndex] * 2, depths[levelIndex]);
            timeout = budgets[levelIndex] * 5;
        } else {
            worker.setLimits(budgets[levelIndex], depths[levelIndex]);
            timeout = budgets[levelIndex] * 3;
        }
        // Marks the side to move as the computer's side before the search starts.
        pendingSide = turn;
        solverThread.setPriority(Thread.MIN_PRIORITY);
        worker.loadBoard(board, moveTable[moveIndex], turn, playedPositions);
        worker.reset(autoPlay);

        // stop the search once the time limit has passed
        while (worker.isReady()) {
            try {
                Thread.sleep(pollDelay);
            } catch (InterruptedException _ex) {
            }
            timeout -= pollDelay;
            // The worker is paused once the timeout passes; the loop still waits until isReady
            // reports false.
            if (timeout < 0) {
                worker.pause();
            }
        }

        applyComputedMove();
    }

    // Plays the computer's answer at once.
    public final void applyComputedMove() {
        // Row 0 of the result holds the chosen move's from, to and cost in columns 1 to 3.
        State output=worker.snapshot();
        int[][] results=output.getBoard();

        Side curSide = new Side(this.board, getTurn(), this.moveTable[moveIndex][2]);
        Cursor move=new Cursor(results[0][1], results[0][2], results[0][3], curSide, output.getScore(), output.getDepth());
        boardView.animateMove(results[0][1], results[0][2], results[0][3]);
        // The answer is validated like a user move; an illegal answer is logged and not played.
        makeMove(move, true);
        boardView.setMessage(
            NotationFormatter.formatSummary(output.getScore(), results, output.getDepth(), 3));
    }

    // Starts the auto play search.
    private final void startAutoPlay() {
        solverThread.setPriority(Thread.MIN_PRIORITY);
        worker.pause();
        while (worker.isReady()) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException _ex) {
            }
            Logger.printLineAt(Messages.get(779), Logger.levelHigh);
        }

        // search with a long time budget
        if (!isTerminal()) {
            // 360000 is far above the largest level budget of 45000.
            worker.setLimits(360000, depths[levelIndex]);
            worker.loadBoard(board, moveTable[moveIndex], turn, playedPositions);
            worker.reset(autoPlay);
        }
    }

    // Pauses the search.
    final void pauseWorker() {
        solverThread.setPriority(Thread.MIN_PRIORITY);
        worker.pause();
    }

    // Toggles pendingSide between the computer and the user.
    final void switchSide() {
        if (pendingSide==0) {
            pendingSide = -turn;
            boardView.setStatus(StringTable.text159);
            if (autoPlay) disableAutoPlay();
        } else {
            pendingSide = 0;
            boardView.setStatus(StringTable.text160);
        }
    }

    private final void disableComputer() {
        pendingSide = 0;
        boardView.setMessage(StringTable.text160);
    }

    /**
     * Stores the hash for the position after the move, both in playedPositions (handed to the
     * worker by loadBoard) and in positionHashes for isRepetition.
     */
    private final void recordHash() {
        int hash=SearchTables.hashOfArray(board, turn);
        playedPositions.put(hash, new Config(0, 25, true, 0, 0, 0, hash));
        positionHashes[moveIndex]=hash;
        Logger.printLineAt(hash + Messages.get(874), Logger.levelHigh);
    }

    private final void unrecordHash() {
        int hash=SearchTables.hashOfArray(board, turn);
        playedPositions.remove(hash);
    }

    final void stopSelfPlay() {
        selfPlay=false;
    }

    final void startSelfPlay() {
        selfPlay=true;
        startWatchdog();
    }

    final void replay() {
        // Toggles auto play. Turning it on removes the computer side, and the search starts only
        // if the session is not busy.
        if(autoPlay) {
            autoPlay = false;
            boardView.setStatus(Messages.get(3178));
            worker.pause();
        } else {
            autoPlay = true;
            boardView.setStatus(Messages.get(2702));
            if (pendingSide != 0) disableComputer();
            if(!master.session.isBusy())
                startAutoPlay();
        }
    }

    private final void disableAutoPlay() {
        autoPlay = false;
        boardView.setMessage(Messages.get(3178));
        worker.pause();
    }

    // Shows the best move after a short search.
    final void showHint() {
        if(isTerminal())
            return;
        worker.setLimits(100, depths[levelIndex]);
        solverThread.setPriority(Thread.MIN_PRIORITY);
        worker.pause();
        while (worker.isReady()) {
            try {
                Thread.sleep(30L);
            } catch (InterruptedException _ex) {
            }
        }
        worker.loadBoard(board, moveTable[moveIndex], turn, playedPositions);

        worker.reset(false);

        // wait until the search has ended
        while (worker.isReady()) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException _ex) {
            }
        }

        int[][] res = worker.snapshot().getBoard();
        // The hint is only animated and makeMove is not called. After the pause the view is reset
        // from the unchanged board.
        boardView.animateMove(res[0][1], res[0][2], res[0][3]);
        try {
            Thread.sleep(300L);
        } catch (InterruptedException _ex) {
        }
        getView().setCells(copyBoard());
        getFrame().repaint();
    }
}
