import java.awt.FlowLayout;

// components side by side at their preferred sizes
public class RowLayout extends FlowLayout {

	// the alignment names are hidden, so rows start at the left
	public RowLayout(String alignment) {
		super(LEFT);
	}
}
