package app.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class EvaluatorTest {

	/**
	 * In the endgame, open lines of the side not to move worth 200 or more are decisive: four are
	 * no better for the side to move than two.
	 */
	@Test
	public void moreThanTwoThreatsOfTheOtherSideAreDecisiveToo() {
		short two = evaluateEndgame(1, 3, 22);
		assertTrue(two < -900);
		// Adding a fourth piece at 24 must leave the score exactly as with three.
		assertEquals(two, evaluateEndgame(1, 3, 22, 24));
	}

	/** Scores the side to move's pieces on 5, 13 and 20 against the other side's on the given points. */
	private static short evaluateEndgame(int... other) {
		// These fields are static and shared; cellScore is cleared on each call, the others are
		// only overwritten at the listed places.
		Arrays.fill(Game.cellScore, (short) 0);
		for (int p : new int[] {5, 13, 20}) {
			Game.cellScore[p] = 1;
		}
		for (int p : other) {
			Game.cellScore[p] = -1;
		}
		Game.lastColour = 1;
		Game.pendingSteps = 0;
		Game.vertexLinks[0][3] = 1;
		Game.vertexLinks[0][4] = 1;
		return Evaluator.evaluate(false);
	}
}
