/*
 * Starts the applet in a Frame in the same order a browser would, so every test begins with a
 * board already drawn. The tests call actionPerformed directly with events whose source is a
 * button or field, then read board cells, the message and the score counts. The score window and
 * the frame are disposed after each test.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// the applet started as a browser would, and its controls
public class PermAreaExplorerTest {
	private Frame frame;
	private PermAreaExplorer explorer;

	@Before
	public void start() {
		frame = new Frame();
		explorer = new PermAreaExplorer();
		frame.add(explorer);
		explorer.init();
		// The frame is packed and shown before start, because the board must be on screen before
		// initialize draws into its image.
		frame.pack();
		frame.setVisible(true);
		explorer.start();
		// The seed is set after start, so only boards made later in the test are repeatable.
		explorer.board.configureRng(11, 22, 33, 44);
	}

	@After
	public void close() {
		explorer.stats.dispose();
		frame.dispose();
	}

	private void press(Object source) {
		explorer.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
	}

	private void choose(String size) {
		explorer.sizeChooser.select(size);
	}

	// counts filled cells and their edges that face an empty cell or the border
	static int[] countCells(int[][] p) {
		int area = 0, edges = 0;
		for (int y = 0; y < p.length; y++)
			for (int x = 0; x < p[y].length; x++)
				if (p[y][x] == 1) {
					area++;
					edges += (y == 0 || p[y - 1][x] == 0 ? 1 : 0) + (y == p.length - 1 || p[y + 1][x] == 0 ? 1 : 0)
							+ (x == 0 || p[y][x - 1] == 0 ? 1 : 0) + (x == p[y].length - 1 || p[y][x + 1] == 0 ? 1 : 0);
				}
		return new int[] { area, edges };
	}

	/**
	 * Each row is cloned, so before keeps the old values even if the board rewrites its rows in
	 * place.
	 */
	private static int[][] copy(int[][] p) {
		int[][] c = new int[p.length][];
		for (int i = 0; i < p.length; i++)
			c[i] = p[i].clone();
		return c;
	}

	@Test
	public void startShowsAShapeWithItsAreaAndPerimeter() {
		int[] counted = countCells(explorer.board.cells);
		assertTrue(counted[0] > 0);
		assertEquals(counted[0], explorer.board.area);
		assertEquals(counted[1], explorer.board.perimeter);
	}

	@Test
	public void newRectangleAndNewShape() {
		choose("10");
		// Show size is pressed first, so the next assertions prove that New rectangle clears the
		// highlight and the message.
		press(explorer.sizeButton);
		press(explorer.rectangleButton);
		assertFalse(explorer.board.highlighted);
		assertEquals("", explorer.message.getText());
		assertEquals(10, explorer.board.perimeter);

		int[][] before = copy(explorer.board.cells);
		choose("24");
		press(explorer.shapeButton);
		assertFalse(Arrays.deepEquals(before, explorer.board.cells));
		assertEquals(countCells(explorer.board.cells)[1], explorer.board.perimeter);
	}

	@Test
	public void showSizeHighlightsAndLabels() {
		press(explorer.rectangleButton);
		press(explorer.sizeButton);
		assertTrue(explorer.board.highlighted);
		assertEquals(explorer.board.getShapeLabel(), explorer.message.getText());
	}

	@Test
	public void checkRecordsHitsAndMisses() {
		StatsWindow stats = explorer.stats;
		// The leading space checks that the area answer is trimmed before it is compared.
		explorer.areaField.setText(" " + explorer.board.area);
		explorer.perimeterField.setText("" + explorer.board.perimeter);
		press(explorer.checkButton);
		assertEquals("Correct", explorer.message.getText());
		assertArrayEquals(new int[] { 1, 1 }, stats.hitCounts);

		explorer.perimeterField.setText("" + (explorer.board.perimeter + 2));
		// Pressing the perimeter field also runs a check. The area is still right, so hits go to
		// {2, 1} and totals to {2, 2}.
		press(explorer.perimeterField);
		assertEquals("Try again", explorer.message.getText());
		assertArrayEquals(new int[] { 2, 1 }, stats.hitCounts);
		assertArrayEquals(new int[] { 2, 2 }, stats.totalCounts);

		// An empty area makes parsing fail, so the message becomes the whole-numbers prompt and
		// the totals stay at 4.
		explorer.areaField.setText("");
		press(explorer.checkButton);
		assertNotEquals("Try again", explorer.message.getText());
		assertEquals(4, stats.totals);
	}
}
