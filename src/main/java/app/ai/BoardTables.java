/*
 * Holds fixed lookup data for a 24-point board: a neighbour table indexed by point, an
 * opposite-direction map for its columns, and three display string tables filled from Messages
 * when the class initialises. getLabel clamps a kind value into the range of the labels table
 * before indexing it.
 */
package app.ai;

import app.text.Messages;

/**
 * Static board tables and string tables.
 *
 * <p>Provides the neighbour points of each board point, a direction index mapping
 * and string tables.</p>
 */
public class BoardTables {
    // Static tables
    public static int KIND_ONE = 1;
    public static int KIND_TWO = 2;
    public static int KIND_THREE = 3;

    /**
     * Index 0 is left empty so that the three KIND values index their labels directly; getLabel
     * never returns entry 0.
     */
    public static String[] labels = {"", Messages.get(96), Messages.get(111), Messages.get(126)};

    /**
     * Row p lists the four neighbours of point p in columns 0 to 3, with 0 meaning no neighbour
     * that way; columns 0 and 2 face each other, as do 1 and 3, so neighbors[1][0] is 2 and
     * neighbors[2][2] is back to 1.
     */
    public static int[][] neighbors = {
            {0, 0, 0, 0}, // 0 - offBoard zero has no neighbours
            {2, 0, 0, 10},
            {3, 0, 1, 5},
            {0, 0, 2, 15},
            {5, 0, 0, 11},
            {6, 2, 4, 8},
            {0, 0, 5, 14},
            {8, 0, 0, 12},
            {9, 5, 7, 0},
            {0, 0, 8, 13},
            {11, 1, 0, 22},
            {12, 4, 10, 19},
            {0, 7, 11, 16},
            {14, 9, 0, 18},
            {15, 6, 13, 21},
            {0, 3, 14, 24},
            {17, 12, 0, 0},
            {18, 0, 16, 20},
            {0, 13, 17, 0},
            {20, 11, 0, 0},
            {21, 17, 19, 23},
            {0, 14, 20, 0},
            {23, 10, 0, 0},
            {24, 20, 22, 0},
            {0, 15, 23, 0}};

    /**
     * Maps each neighbour column to its opposite column: neighbors[5][1] is 2, and
     * neighbors[2][directions[1]], which is neighbors[2][3], is 5 again.
     */
    public static int[] directions = new int[]{2, 3, 0, 1};

    /**
     * Twenty-five entries, indexable by the same 0 to 24 range as the rows of neighbors.
     */
    public static String[] names = {
            Messages.get(144),
            Messages.get(149),
            Messages.get(152),
            Messages.get(155),
            Messages.get(158),
            Messages.get(161),
            Messages.get(164),
            Messages.get(167),
            Messages.get(170),
            Messages.get(173),
            Messages.get(176),
            Messages.get(179),
            Messages.get(182),
            Messages.get(185),
            Messages.get(188),
            Messages.get(191),
            Messages.get(194),
            Messages.get(197),
            Messages.get(200),
            Messages.get(203),
            Messages.get(206),
            Messages.get(209),
            Messages.get(212),
            Messages.get(215),
            Messages.get(218)
    };

    public static String[] descriptions = {
            Messages.get(221),
            Messages.get(226),
            Messages.get(229),
            Messages.get(232),
            Messages.get(235),
            Messages.get(238),
            Messages.get(241),
            Messages.get(244),
            Messages.get(247),
            Messages.get(250),
            Messages.get(253),
            Messages.get(256),
            Messages.get(259),
            Messages.get(262),
            Messages.get(265),
            Messages.get(268),
            Messages.get(271),
            Messages.get(274),
            Messages.get(277),
            Messages.get(280),
            Messages.get(283),
            Messages.get(286),
            Messages.get(289),
            Messages.get(292),
            Messages.get(295)
    };

    /**
     * A type outside KIND_ONE to KIND_THREE falls back to KIND_ONE, so getLabel(0) and getLabel(7)
     * both return labels[1] instead of throwing.
     */
    public static final String getLabel(int type) {
        if (type < KIND_ONE || type > KIND_THREE)
            type = KIND_ONE;

        return labels[type];
    }


}
