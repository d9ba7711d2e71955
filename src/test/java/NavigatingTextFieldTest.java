/*
 * Checks that getIntValue ignores surrounding spaces and a leading plus sign, and throws
 * NumberFormatException for an empty string, letters or a decimal, which checkAnswers relies on.
 */
import static org.junit.Assert.*;

import org.junit.Test;

// reading a whole number from the field
public class NavigatingTextFieldTest {

	@Test
	public void getIntValueReadsWholeNumbersOnly() {
		NavigatingTextField field = new NavigatingTextField(4, 0);
		field.setText(" 7 ");
		assertEquals(7, field.getIntValue());
		field.setText("+5");
		assertEquals(5, field.getIntValue());
		String[] bad = { "", "x", "1.5" };
		for (int i = 0; i < bad.length; i++) {
			field.setText(bad[i]);
			try {
				field.getIntValue();
				fail(bad[i]);
			} catch (NumberFormatException expected) {
			}
		}
	}
}
