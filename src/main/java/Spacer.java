/*
 * Draws a gray line across a strip six pixels high, at whatever width the layout gives it.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

// thin separator with a horizontal line
public class Spacer extends Canvas {

	public Dimension getPreferredSize() {
		return new Dimension(1, 6);
	}

	public void paint(Graphics g) {
		g.setColor(Color.gray);
		g.drawLine(0, 3, getSize().width, 3);
	}
}
