import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// hides the window when its close box is pressed
public class CloseListener extends WindowAdapter {
	private Frame frame;

	public CloseListener(Frame frame) {
		this.frame = frame;
	}

	public void windowClosing(WindowEvent e) {
		frame.setVisible(false);
	}
}
