/*
 * Checks three small classes. An AbstractKeyed subclass is equal, and hashes the same, exactly
 * when its keys match. Endpoints swaps its two values when flipped. TextScanner keeps each
 * character of its text together with the mode it was given.
 */
import static org.junit.Assert.*;

import java.awt.Dimension;

import org.junit.Test;

// the small value classes
public class ValueClassesTest {

	/**
	 * The key is a Dimension of width and height, so two Keyed objects of the same size are equal.
	 */
	static class Keyed extends AbstractKeyed {
		int width, height;

		Keyed(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public Dimension createKey() {
			return new Dimension(width, height);
		}
	}

	@Test
	public void keyedEqualityFollowsTheKey() {
		assertEquals(new Keyed(2, 3), new Keyed(2, 3));
		assertEquals(new Keyed(2, 3).hashCode(), new Keyed(2, 3).hashCode());
		assertNotEquals(new Keyed(2, 3), new Keyed(3, 2));
		// A bare Dimension equal to the key still does not equal a Keyed object.
		assertNotEquals(new Keyed(2, 3), new Dimension(2, 3));
	}

	@Test
	public void endpointsFlip() {
		// With the flip flag true, getFirst and getSecond return the two values in reverse order.
		Endpoints flipped = new Endpoints(1, 2, true, "f");
		assertEquals(2, flipped.getFirst());
		assertEquals(1, flipped.getSecond());
		assertTrue(flipped.isFlipped());
		Endpoints plain = new Endpoints(1, 2, false, "p");
		assertEquals(1, plain.getFirst());
		assertEquals(2, plain.getSecond());
	}

	@Test
	public void textScannerKeepsEachCharWithItsMode() {
		TaggedChar[] chars = new TextScanner("abc", 3).toArray();
		assertEquals(3, chars.length);
		for (int i = 0; i < 3; i++) {
			assertEquals("abc".charAt(i), chars[i].character);
			assertEquals(3, chars[i].mode);
		}
	}
}
