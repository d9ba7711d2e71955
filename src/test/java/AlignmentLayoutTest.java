/*
 * Lays out two canvases in a 200 by 100 panel and compares the layout's preferred size and where
 * each child is placed.
 */
import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

// where the layout puts its children
public class AlignmentLayoutTest {

	@Test
	public void defaultFillsTheColumnAndNamedIsCentred() {
		Panel panel = new Panel(new AlignmentLayout());
		Canvas wide = new Canvas();
		wide.setPreferredSize(new Dimension(100, 10));
		Canvas named = new Canvas();
		named.setPreferredSize(new Dimension(40, 20));
		panel.add(wide);
		panel.add("named", named);
		panel.setSize(200, 100);
		panel.doLayout();

		assertEquals(new Dimension(100, 32), panel.getPreferredSize());
		assertEquals(new Rectangle(50, 0, 100, 10), wide.getBounds());
		// The wide child sets a column 100 wide, centred at x 50. The named child is centred in
		// that column at 50 + (100 - 40) / 2 = 80, and it sits below the first child at 10 plus a
		// 2 pixel gap.
		assertEquals(new Rectangle(80, 12, 40, 20), named.getBounds());
	}
}
