/*
 * Seeds the board's random source before each test so every run makes the same boards. The tests
 * check that placePiece fills one solid rectangle whose perimeter is the chosen size, and that
 * generateBoard leaves no empty cell boxed in on all four sides while area matches the filled
 * cells. A third test checks that RandomSource.nextInt gives many positive values and rarely -1.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

// the board's rules for rectangles and grown shapes
public class BoardCanvasTest {
	private BoardCanvas board;

	@Before
	public void seed() {
		board = new BoardCanvas(new PermAreaExplorer());
		board.configureRng(5, 6, 7, 8);
	}

	@Test
	public void placePieceFillsOneRectangleWithThatPerimeter() {
		for (int s = 4; s <= 24; s += 2) {
			board.placePiece(s);
			// The bounding box starts inverted, so the first filled cell sets all four of its
			// edges.
			int top = 15, bottom = -1, left = 20, right = -1, filled = 0;
			for (int y = 0; y < 15; y++)
				for (int x = 0; x < 20; x++)
					if (board.cells[y][x] == 1) {
						filled++;
						top = Math.min(top, y);
						bottom = Math.max(bottom, y);
						left = Math.min(left, x);
						right = Math.max(right, x);
					}
			int height = bottom - top + 1, width = right - left + 1;
			// The filled count equals the box area only if the box has no gaps. For example, a 2
			// by 3 box needs 6 filled cells.
			assertEquals(width * height, filled);
			assertEquals(s, 2 * (width + height));
			assertEquals(s, board.perimeter);
		}
	}

	@Test
	public void generateBoardLeavesNoEnclosedEmptyCell() {
		// at 6 and 8 smoothing clears every shape, so generation never ends
		for (int s = 10; s <= 24; s += 2) {
			board.generateBoard(s);
			int[][] p = board.cells;
			// Only inner cells are checked, because a cell on the border lacks one of its four
			// neighbours.
			for (int y = 1; y < 14; y++)
				for (int x = 1; x < 19; x++)
					assertFalse(p[y][x] == 0 && p[y - 1][x] + p[y + 1][x] + p[y][x - 1] + p[y][x + 1] == 4);
			assertEquals(PermAreaExplorerTest.countCells(p)[0], board.area);
		}
	}

	@Test
	public void growthDirectionsComeFromIntsOfBothSigns() {
		RandomSource ran = new RandomSource();
		int positive = 0, minusOne = 0;
		for (int i = 0; i < 1000; i++) {
			int n = ran.nextInt();
			if (n > 0)
				positive++;
			if (n == -1)
				minusOne++;
		}
		assertTrue(positive > 300);
		assertTrue(minusOne < 10);
	}
}
