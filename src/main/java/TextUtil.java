// text helpers
public class TextUtil {

	// the text without surrounding whitespace
	public static String clean(String text) {
		return text.trim();
	}
}
