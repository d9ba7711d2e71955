// one char of scanned text with the mode it was read in
public class TaggedChar {
	final char character;
	final int mode;

	public TaggedChar(char character, int mode) {
		this.character = character;
		this.mode = mode;
	}
}
