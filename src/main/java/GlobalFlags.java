// flag read by the layout code
public class GlobalFlags {
	public static boolean stopFlag = false;
}
