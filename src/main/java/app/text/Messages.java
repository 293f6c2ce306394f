package app.text;

import java.awt.BorderLayout;

/**
 * Stand-in for the program's message table, which is not part of this project.
 * It does not hold the real texts: each id gives one neutral character of its own,
 * so that comparisons, joins and splits in the code behave as with the real table.
 * The three ids that BorderLayout reads as positions give its own constants.
 */
public class Messages {

    /**
     * Any other id gives the character with that code; ids past 65535 wrap around, so two such ids
     * can give the same text.
     */
    public static String get(int id) {
        switch (id) {
            case 1896: return BorderLayout.CENTER;
            case 1436: return BorderLayout.SOUTH;
            case 1442: return BorderLayout.NORTH;
            default: return String.valueOf((char) id);
        }
    }
}
