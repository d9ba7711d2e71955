/*
 * Contract for objects that can report their size as a Dimension.
 */
import java.awt.Dimension;

public interface SizeProvider {
	Dimension getSize();
}
