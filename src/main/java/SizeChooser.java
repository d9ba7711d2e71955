import java.awt.Choice;

// choice of the even sizes 4 to 24
public class SizeChooser extends Choice {

	public SizeChooser() {
		for (int size = 4; size <= 24; size += 2)
			add(String.valueOf(size));
	}

	public int getSelectedSize() {
		return Integer.parseInt(getSelectedItem());
	}
}
