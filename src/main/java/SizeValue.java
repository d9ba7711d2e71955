import java.awt.Dimension;

// a width and height used as a key
public class SizeValue extends Dimension {

	public SizeValue(int width, int height) {
		super(width, height);
	}
}
