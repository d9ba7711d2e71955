import java.awt.Color;

// piece colours beside the standard ones
public class PieceColors {
	public static final Color first = Color.orange;
	public static final Color third = new Color(0, 128, 128);
	public static final Color sixth = new Color(139, 69, 19);
	public static final Color seventh = Color.darkGray;
}
