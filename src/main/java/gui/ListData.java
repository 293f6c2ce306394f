package gui;

import java.util.Vector;

/**
 * Container for list cell data.
 * One such object holds content of one cell.
 */
public class ListData {

    /**
     * Item might consist of one or more lines.
     */
    public String[] items = new String[5];

    /**
     * Vector holding items.
     */
    public Vector list = new Vector<>();

    /**
     * Constructs empty ListData.
     */
    public ListData() {
        // Empty
    } // ListData

    /**
     * Constructs ListData consisting of given lines and
     * a copy of the given vector.
     * 
     * @param strings lines of the list cell
     * @param pattern elements to copy into the list
     */
    public ListData(String[] strings, Vector pattern) {
        // At most five lines fit; a longer array throws ArrayIndexOutOfBoundsException, and unused
        // slots stay null.
        for (int i = 0; i < strings.length; i++) {
            items[i] = strings[i];
        } // for
        // Copies element references one by one, so later changes to the pattern vector do not
        // alter this list.
        for (int i = 0; i < pattern.size(); i++) {
            list.add(pattern.elementAt(i));
        } // for
    } // ListData
} // class ListData
