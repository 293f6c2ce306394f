package app.ai;

import text.Messages;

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
     * Slot 0 is empty so that labels are indexed by the kind values 1..3.
     */
    public static String[] labels = {"", Messages.text(96), Messages.text(111), Messages.text(126)};

    /**
     * Row p lists the four neighbour points of board point p, with 0 meaning none; rows 1..24 are
     * board points and row 0 is off board.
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
     * Maps each direction index to another direction index; applied twice it gives back the start
     * value.
     */
    public static int[] directions = new int[]{2, 3, 0, 1};

    public static String[] names = {
            Messages.text(144),
            Messages.text(149),
            Messages.text(152),
            Messages.text(155),
            Messages.text(158),
            Messages.text(161),
            Messages.text(164),
            Messages.text(167),
            Messages.text(170),
            Messages.text(173),
            Messages.text(176),
            Messages.text(179),
            Messages.text(182),
            Messages.text(185),
            Messages.text(188),
            Messages.text(191),
            Messages.text(194),
            Messages.text(197),
            Messages.text(200),
            Messages.text(203),
            Messages.text(206),
            Messages.text(209),
            Messages.text(212),
            Messages.text(215),
            Messages.text(218)
    };

    public static String[] descriptions = {
            Messages.text(221),
            Messages.text(226),
            Messages.text(229),
            Messages.text(232),
            Messages.text(235),
            Messages.text(238),
            Messages.text(241),
            Messages.text(244),
            Messages.text(247),
            Messages.text(250),
            Messages.text(253),
            Messages.text(256),
            Messages.text(259),
            Messages.text(262),
            Messages.text(265),
            Messages.text(268),
            Messages.text(271),
            Messages.text(274),
            Messages.text(277),
            Messages.text(280),
            Messages.text(283),
            Messages.text(286),
            Messages.text(289),
            Messages.text(292),
            Messages.text(295)
    };

    /**
     * Any type outside 1..3 falls back to 1, so the result is never the empty label at index 0.
     */
    public static final String getLabel(int type) {
        if (type < 1 || type > 3)
            type = 1;

        return labels[type];
    }


}
