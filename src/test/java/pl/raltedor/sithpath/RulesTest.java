/*
 * Plain JUnit checks of game rules that need no Android runtime: the score streak of ScoreManager
 * and the position maps of Characters and Forces.
 */
package pl.raltedor.sithpath;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RulesTest {

	@Test
	public void scoreGrowsWithinFourSecondsAndResetsAfter() throws Exception {
		ScoreManager scores = new ScoreManager();
		// The first hit of a streak scores nothing, and later hits add to it: 5 + 3 = 8. After a
		// 4001 ms gap, the next hit starts a new streak at 0.
		scores.AddPoints(5);
		assertEquals(0, scores.GetScores());
		scores.AddPoints(5);
		scores.AddPoints(3);
		assertEquals(8, scores.GetScores());
		Thread.sleep(4001);
		scores.AddPoints(5);
		assertEquals(0, scores.GetScores());
	}

	@Test
	public void positionMapsRoundTripInChooserOrderAndFallBack() {
		for (Characters character : Characters.values()) {
			int position = Characters.GetPosition(character);
			assertEquals(character, Characters.GetPosition(position));
			// For characters, the position equals the declaration order, and the ordered drawables
			// follow it.
			assertEquals(character.ordinal(), position);
		}
		assertEquals(R.drawable.sidious, Characters.GetOrderedItems()[Characters.GetPosition(Characters.DarthSidious)]);
		// Positions out of range, above or below, fall back to the first-run choices, LordVader
		// and Choke.
		assertEquals(Characters.LordVader, Characters.GetPosition(Characters.values().length));
		assertEquals(Characters.LordVader, Characters.GetPosition(-1));

		for (Forces force : Forces.values()) {
			int position = Forces.GetPosition(force);
			assertEquals(force, Forces.GetPosition(position));
			assertEquals(force.GetSound(), Forces.GetOrderedItemSounds()[position][0]);
		}
		assertEquals(Forces.Choke, Forces.GetPosition(Forces.values().length));
		assertEquals(Forces.Choke, Forces.GetPosition(-1));
	}
}
