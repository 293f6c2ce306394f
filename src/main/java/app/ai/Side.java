/*
 * Packs a board into two flag arrays: posBits marks cells holding 1 and negBits marks cells
 * holding any other nonzero value. Slot 0 of each, which the cell loop skips, stores whether side
 * is 1 and whether mode is 0.
 */
package app.ai;

public class Side {
	public boolean[] posBits = new boolean[25];
	public boolean[] negBits = new boolean[25];

	public Side() {
	}

	public Side(int[] cells, int side, int mode) {
		if (side == 1) {
			this.posBits[0] = true;
		} else {
			this.posBits[0] = false;
		}

		if (mode == 0) {
			this.negBits[0] = true;
		} else {
			this.negBits[0] = false;
		}

		for (short cell = 1; cell < 25; cell++) {
			if (cells[cell] != 0) {
				if (cells[cell] == 1) {
					this.posBits[cell] = true;
				} else {
					this.negBits[cell] = true;
				}
			}
		}

	}

	public final int sign() {
		return this.posBits[0] ? 1 : -1;
	}

	public final boolean isFree() {
		return this.negBits[0] ? false : true;
	}
}
