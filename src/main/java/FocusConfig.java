// how a field hands on focus
public class FocusConfig {
	public static int mode = 0;
}
