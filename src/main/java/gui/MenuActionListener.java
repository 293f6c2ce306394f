/*
 * Routes Swing menu selections to the shared Master window and its session by comparing each
 * item's action command with text from StringTable constants and Messages lookups. actionPerformed
 * ignores events whose source is not a JMenuItem and pauses the session worker. It then tests the
 * command against a fixed sequence of strings, runs the first branch that matches and returns at
 * once. Because matching is by exact text, each menu item's command must equal the string its
 * branch compares against at click time, and if two lookups produce the same text only the earlier
 * branch runs.
 */
package gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import app.text.Messages;
import app.ai.BoardTables;
import app.notation.Logger;
import app.notation.StringTable;

/**
 * Keeps no state beyond the Master reference, so each event is handled on its own and one instance
 * can serve every menu item that registers it.
 */
public class MenuActionListener implements ActionListener
{
    /**
     * Assigned once in the constructor and read by every branch, either through getSession() or
     * directly through master.session.
     */
    Master master;

    /**
     * Stores the reference without checking it; a null here only fails when the first menu event
     * arrives, at the pauseWorker call.
     */
    public MenuActionListener(Master master0)
    {
        master = master0;
    }

    /**
     * Declared final, so subclasses cannot change how commands are dispatched. Events from
     * non-menu sources return before the worker is paused, so only menu selections pause it.
     */
    public final void actionPerformed(ActionEvent actionevent)
    {
        if(!(actionevent.getSource() instanceof JMenuItem))
            return;
        // For a JMenuItem with no action command set explicitly, Swing falls back to the item's
        // label, so the label text is usually what gets compared; equals is case- and
        // whitespace-sensitive.
        String command = actionevent.getActionCommand();
        // The session's search is paused before any command is matched, so every menu selection
        // pauses it, including ones that match nothing.
        master.getSession().pauseWorker();
        // The bare text1 command only switches back to the main view; the longer text1-based
        // command below also opens the settings dialog.
        if(command.equals(StringTable.text1)){
         master.showMain();
         return;
        }
        // saveRequested is set to true before the dialog opens, so the check after it can tell
        // whether the dialog cleared the flag. The result reflects the user's choice only if the
        // constructor returns after the dialog closes. If the flag is still true, the main view is
        // shown; otherwise the current view stays.
        if(command.equals(StringTable.text1 + Messages.get(2544)))
        {
         master.saveRequested = true;
         // the dialog may clear saveRequested before it returns
         new SettingsDialog(master.session.getPlayerNames(), master);
         if(master.saveRequested)
         {
           master.showMain();
           return;
         }
         return;
        }
        // Opens the same settings dialog without touching saveRequested, so no view change follows
        // whatever the user picks.
        if(command.equals(Messages.get(2570) + StringTable.text2 + Messages.get(2544)))
        {
            new SettingsDialog(master.session.getPlayerNames(), master);
            return;
        }
        // Save, open and quit are passed straight to Master with no busy check, unlike new game,
        // continue, redo and undo further down.
        if(command.equals(StringTable.text3))
        {
            master.saveFile();
            return;
        }
        if(command.equals(StringTable.text4))
        {
            master.openDocument();
            return;
        }
        if(command.equals(StringTable.text5))
        {
            master.quit();
            return;
        }
        // Each of the three kind branches runs in the same order: change the session kind, show
        // the main view, then post a status text. The status is therefore written after the view
        // switch.
        if(command.equals(StringTable.text10))
        {
            master.session.setKind(BoardTables.KIND_TWO);
            master.showMain();
            master.setStatus(StringTable.text144);
            return;
        }
        if(command.equals(StringTable.text12))
        {
            master.session.setKind(BoardTables.KIND_ONE);
            master.showMain();
            master.setStatus(StringTable.text64);
            return;
        }
        if(command.equals(StringTable.text8))
        {
            master.session.setKind(BoardTables.KIND_THREE);
            master.showMain();
            master.setStatus(Messages.get(2905));
            return;
        }
        // Loads the primary string table before setting the mode and showing the notice, so
        // StringTable constants read after this return point see the newly loaded table; a message
        // type of 1 is JOptionPane.INFORMATION_MESSAGE.
        if(command.equals(Messages.get(2589)))
        {
            StringTable.loadPrimary();
            master.setMode(Messages.get(2912));
            JOptionPane.showMessageDialog(master, Messages.get(2920), Messages.get(3002), 1);
            return;
        }
        // Same sequence as the primary table branch, but with the secondary table and its own mode
        // and notice.
        if(command.equals(Messages.get(2597)))
        {
            StringTable.loadSecondary();
            master.setMode(Messages.get(3021));
            JOptionPane.showMessageDialog(master, Messages.get(3029), Messages.get(3105), 1);
            return;
        }
        // Switches sides through getSession(), the same accessor used for the pause, while most
        // other branches read the session field directly.
        if(command.equals(StringTable.text6))
        {
            master.getSession().switchSide();
            return;
        }
        if(command.equals(StringTable.text110))
        {
            master.openGame();
            return;
        }
        // New game, continue, redo and undo are skipped while the session reports busy. The worker
        // was already paused above and this listener never resumes it, so a rejected selection
        // still leaves it paused.
        if(command.equals(StringTable.text7))
        {
            if(master.session.isBusy())
                return;
            master.newGame();
            return;
        }
        if(command.equals(StringTable.text9))
        {
            if(master.session.isBusy())
                return;
            master.continueGame();
            return;
        }
        if(command.equals(StringTable.text11))
        {
            if(master.session.isBusy())
                return;
            master.session.redo();
            return;
        }
        if(command.equals(StringTable.text13))
        {
            if(master.session.isBusy())
                return;
            master.session.undo();
            return;
        }
        // Options 1 through 10 each pair a fixed number with its own StringTable text. For
        // example, text14 calls selectOption(1, text25) and text23 calls selectOption(10, text74).
        if(command.equals(StringTable.text14))
        {
            master.session.selectOption(1, StringTable.text25);
            return;
        }
        if(command.equals(StringTable.text15))
        {
            master.session.selectOption(2, StringTable.text65);
            return;
        }
        if(command.equals(StringTable.text16))
        {
            master.session.selectOption(3, StringTable.text66);
            return;
        }
        if(command.equals(StringTable.text17))
        {
            master.session.selectOption(4, StringTable.text67);
            return;
        }
        if(command.equals(StringTable.text18))
        {
            master.session.selectOption(5, StringTable.text68);
            return;
        }
        if(command.equals(StringTable.text19))
        {
            master.session.selectOption(6, StringTable.text69);
            return;
        }
        if(command.equals(StringTable.text20))
        {
            master.session.selectOption(7, StringTable.text71);
            return;
        }
        if(command.equals(StringTable.text21))
        {
            master.session.selectOption(8, StringTable.text72);
            return;
        }
        if(command.equals(StringTable.text22))
        {
            master.session.selectOption(9, StringTable.text73);
            return;
        }
        if(command.equals(StringTable.text23))
        {
            master.session.selectOption(10, StringTable.text74);
            return;
        }
        // Modes 0 to 4 are selected by number, and the status line is set to the very string that
        // matched, so it shows the menu label that was chosen.
        if(command.equals(Messages.get(2649)))
        {
            master.session.selectMode(0);
            master.setStatus(Messages.get(2649));
            return;
        }
        if(command.equals(Messages.get(2657)))
        {
            master.session.selectMode(1);
            master.setStatus(Messages.get(2657));
            return;
        }
        if(command.equals(Messages.get(2670)))
        {
            master.session.selectMode(2);
            master.setStatus(Messages.get(2670));
            return;
        }
        if(command.equals(Messages.get(2680)))
        {
            master.session.selectMode(3);
            master.setStatus(Messages.get(2680));
            return;
        }
        if(command.equals(Messages.get(2690)))
        {
            master.session.selectMode(4);
            master.setStatus(Messages.get(2690));
            return;
        }
        // Opens a splash window with an image that Master loads by name from a message lookup.
        if(command.equals(StringTable.text24))
        {
            new SplashWindow(master, master.loadImage(Messages.get(3121)));
            return;
        }
        // Opens a text viewer titled by one message lookup, with an icon loaded through Master
        // from another.
        if(command.equals(StringTable.text26))
        {
            new TextFileViewer(Messages.get(479), master.loadImage(Messages.get(39)), master);
            return;
            
        }
        // Each preset load passes a fixed pair of numbers to loadGame. For example, text27 gives
        // (13, 11) and text31 gives (10, 5); four of these items share the first value 13.
        if(command.equals(StringTable.text27))
        {
            master.loadGame(13, 11);
            return;
        }
        if(command.equals(StringTable.text28))
        {
            master.loadGame(13, 10);
            return;
        }
        if(command.equals(StringTable.text29))
        {
            master.loadGame(13, 12);
            return;
        }
        if(command.equals(StringTable.text30))
        {
            master.loadGame(13, 14);
            return;
        }
        if(command.equals(StringTable.text31))
        {
            master.loadGame(10, 5);
            return;
        }
        
        if(command.equals(Messages.get(2731)))
        {
            master.loadGame(1, 1);
            return;
        }
        if(command.equals(Messages.get(2723)))
        {
            master.loadGame(11, 13);
            return;
        }
        if(command.equals(Messages.get(2759)))
        {
            master.loadGame(12, 9);
            return;
        }
        if(command.equals(Messages.get(2739)))
        {
            master.loadGame(7, 6);
            return;
        }
        if(command.equals(Messages.get(2747)))
        {
            master.loadGame(4, 4);
            return;
        }
        // Stage selections pass one fixed number each to setStage. For example, text36 gives 11
        // and the Messages 2787 label gives 9; the values are not in menu order.
        if(command.equals(StringTable.text36))
        {
            master.setStage(11);
            return;
        }
        if(command.equals(StringTable.text37))
        {
            master.setStage(10);
            return;
        }
        if(command.equals(StringTable.text38))
        {
            master.setStage(12);
            return;
        }
        if(command.equals(StringTable.text39))
        {
            master.setStage(14);
            return;
        }
        if(command.equals(Messages.get(2763)))
        {
            master.setStage(1);
            return;
        }
        if(command.equals(StringTable.text40))
        {
            master.setStage(13);
            return;
        }
        if(command.equals(StringTable.text41))
        {
            master.setStage(3);
            return;
        }
        if(command.equals(StringTable.text42))
        {
            master.setStage(4);
            return;
        }
        if(command.equals(Messages.get(2770)))
        {
            master.setStage(5);
            return;
        }
        if(command.equals(Messages.get(2784)))
        {
            master.setStage(6);
            return;
        }
        if(command.equals(Messages.get(2787)))
        {
            master.setStage(9);
            return;
        }
        // Opens the second settings dialog with Master and its background field.
        if(command.equals(StringTable.text43))
        {
            new SettingsDialog2(master, master.background);
            return;
        }
        // Starts a new game with a variant number from 1 to 5 and a matching message; for example,
        // text44 gives (1, Messages.get(3133)).
        if(command.equals(StringTable.text44))
        {
            master.startNewGame(1, Messages.get(3133));
            return;
        }
        if(command.equals(StringTable.text45))
        {
            master.startNewGame(2, Messages.get(3142));
            return;
        }
        if(command.equals(StringTable.text46))
        {
            master.startNewGame(3, Messages.get(3151));
            return;
        }
        if(command.equals(StringTable.text47))
        {
            master.startNewGame(4, Messages.get(3160));
            return;
        }
        if(command.equals(StringTable.text50))
        {
            master.startNewGame(5, Messages.get(3169));
            return;
        }
        // Level choices pass fixed numbers to setLevel: 1 to 7 and 9 to 12 appear, checked in
        // non-numeric order starting with 11.
        if(command.equals(Messages.get(2790)))
        {
            master.setLevel(11);
            return;
        }
        if(command.equals(StringTable.text53))
        {
            master.setLevel(1);
            return;
            
        }
        if(command.equals(Messages.get(2797)))
        {
            master.setLevel(2);
            return;
        }
        if(command.equals(Messages.get(2803)))
        {
            master.setLevel(3);
            return;
        }
        if(command.equals(Messages.get(2811)))
        {
            master.setLevel(4);
            return;
        }
        if(command.equals(Messages.get(2817)))
        {
            master.setLevel(5);
            return;
        }
        if(command.equals(Messages.get(2826)))
        {
            master.setLevel(10);
            return;
        }
        if(command.equals(Messages.get(2841)))
        {
            master.setLevel(6);
            return;
        }
        if(command.equals(Messages.get(2848)))
        {
            master.setLevel(7);
            return;
        }
        if(command.equals(StringTable.text56))
        {
            master.setLevel(9);
            return;
        }
        if(command.equals(Messages.get(2859)))
        {
            master.setLevel(12);
            return;
        }
        // Asks the session's view to refresh without changing any session state.
        if(command.equals(StringTable.text57))
        {
            master.session.getView().refresh();
            return;
        }
        if(command.equals(StringTable.text58))
        {
            master.toggleDialog();
            return;
        }
        if(command.equals(Messages.get(2702)))
        {
            master.session.replay();
            return;
            
        }
        // Writes a log line at Logger.levelMid before opening the high score display.
        if(command.equals(StringTable.text60))
        {
            Logger.printLineAt(Messages.get(2233), Logger.levelMid);
            master.showHighScores();
            return;
        }
        // Opens the level dialog on a light gray background, seeded with the session's current
        // level.
        if(command.equals(StringTable.text61))
        {
            new LevelDialog(master, Color.LIGHT_GRAY, master.session.getLevel());
            return;
        }
        // Sound and the dialog toggle are flipped in Master, so repeated selections alternate
        // their state.
        if(command.equals(StringTable.text62))
        {
            master.toggleSound();
            return;
        }
        // The hint is the last command checked; any command that matched none of the
        // branches falls through to the else and returns with the session left paused.
        if(command.equals(StringTable.text63))
        {
            master.session.showHint();
            return;
        }
        else
        {
            return;
        }
    }
}
