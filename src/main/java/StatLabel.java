/*
 * A Label whose preferred size is always the width and height given to its constructor, whatever
 * its text or font.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;

// label of a fixed size
public class StatLabel extends Label {
	private Dimension size;

	public StatLabel(String text, int width, int height, int align) {
		super(text, align);
		size = new Dimension(width, height);
	}

	public void applyFont(Font font) {
		setFont(font);
	}

	public Dimension getPreferredSize() {
		return new Dimension(size);
	}
}
