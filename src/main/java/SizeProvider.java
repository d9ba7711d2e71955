public interface SizeProvider {
	SizeValue getSize();
}
