/*
 * Makes score windows with null for both listener arguments. It checks per-item and overall
 * counts, reset, recording while disabled, and that the header form builds a second group of
 * labels and counts.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

// counting hits and misses in the score window
public class StatsWindowTest {
	private StatsWindow stats;

	@After
	public void close() {
		stats.dispose();
	}

	@Test
	public void countsPerItemAndInTotalUntilReset() {
		stats = new StatsWindow(new String[] { "a", "b" }, "t", true, null, null);
		stats.recordHit(0);
		stats.recordMiss(1);
		stats.recordHit(1);
		// An index past the two items changes no count: three hits and one miss give hits 2 and
		// totals 3.
		stats.recordHit(2);
		assertArrayEquals(new int[] { 1, 1 }, stats.hitCounts);
		assertArrayEquals(new int[] { 1, 2 }, stats.totalCounts);
		assertEquals(2, stats.hits);
		assertEquals(3, stats.totals);

		stats.reset();
		assertArrayEquals(new int[] { 0, 0 }, stats.totalCounts);
		assertEquals(0, stats.totals);

		// Once disabled, neither hits nor misses change the totals.
		stats.setEnabledFlag(false);
		stats.recordHit(0);
		stats.recordMiss(0);
		assertEquals(0, stats.totals);
	}

	@Test
	public void headerBuildsBothGroups() {
		stats = new StatsWindow("h", "s", new String[] { "a", "b" }, "t", true, null, null, 200, 200);
		assertEquals(2, stats.countLabels.length);
		assertEquals(2, stats.altCountLabels.length);
		assertNotNull(stats.summaryCount);
		assertNotNull(stats.altSummaryCount);
		// In the header form, a miss on item 1 also lands in the second group's counts.
		stats.recordMiss(1);
		assertEquals(1, stats.altTotalCounts[1]);
		assertEquals(1, stats.altTotals);
	}
}
