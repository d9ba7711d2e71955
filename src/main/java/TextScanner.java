/*
 * Turns a string into TaggedChar items, each tagged with the mode current when it was read.
 * Keyword windows of five or six characters switch the mode to -1, -2 or -3 and are dropped
 * instead of added. toArray copies the collected items in order, and getMode returns the mode left
 * after the last keyword seen.
 */
import java.util.Vector;

public class TextScanner {
	private Vector items;

	private int mode;

	private static final String[] keywords;
	static {
		String[] words = new String[5];
		String[] encoded = { "", "", "", "", "" };
		// decode each keyword
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 85;
					break;
				case 1:
					key = 45;
					break;
				case 2:
					key = 7;
					break;
				case 3:
					key = 71;
					break;
				default:
					key = 41;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			words[n] = new String(chars).intern();
		}
		keywords = words;
	}

	// splits the text into chars, switching mode at each keyword
	public TextScanner(String text, int mode) {
		int state = Config.state;
		this.mode = mode;

		items = new Vector();

		// after a keyword, look again from the char that follows it
		for (int i = 0; i < text.length(); i++) {

			// Near the end, the windows fall back to keywords[3], but the length guards below stop
			// those fallbacks from ever being tested.
			String five = (i <= text.length() - 5 ? text.substring(i, i + 5)
					: keywords[3]);
			String six = (i <= text.length() - 6 ? text.substring(i, i + 6)
					: keywords[3]);

			if (i <= text.length() - 5
					&& five.toLowerCase().indexOf(keywords[2]) != -1) {
				this.mode = -1;
				// Adding 4 plus the loop's i++ skips the whole five-character window; a match at
				// index 2 resumes at index 7.
				i = i + 4;
				continue;
			}

			if (i <= text.length() - 5
					&& five.toLowerCase().indexOf(keywords[1]) != -1) {
				this.mode = -2;
				i = i + 4;
				continue;
			}

			if (i <= text.length() - 6
					&& six.toLowerCase().indexOf(keywords[4]) != -1) {
				this.mode = -3;
				i = i + 5;
				continue;
			}

			// Both six-character keywords give the same mode -3.
			if (i <= text.length() - 6
					&& six.toLowerCase().indexOf(keywords[0]) != -1) {
				this.mode = -3;
				i = i + 5;
				continue;
			}

			// add the char
			if (i < text.length())
				items.addElement(new TaggedChar(text.charAt(i), this.mode));

			if (state != 0)
				break;
		}

	}

	// conversion routine
	public TaggedChar[] toArray() {
		int state = Config.state;
		TaggedChar[] chars = new TaggedChar[items.size()];
		for (int k = 0; k < chars.length; k++) {
			chars[k] = (TaggedChar) items.elementAt(k);
			if (state != 0)
				break;
		}

		return chars;
	}

	// get most recent mode
	public int getMode() {
		return mode;
	}
}
