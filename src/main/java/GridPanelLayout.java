import java.awt.GridLayout;

// table of equal cells
public class GridPanelLayout extends GridLayout {

	public GridPanelLayout(int rows, int cols) {
		super(rows, cols);
	}
}
