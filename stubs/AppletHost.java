import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// stand-in for the browser that hosts the applet: puts it in a Frame,
// calls init() and start(), and exits when the window closes
public class AppletHost {

	public static void main(String[] args) {
		Frame frame = new Frame("PermAreaExplorer");
		PermAreaExplorer applet = new PermAreaExplorer();
		frame.add(applet);
		applet.init();
		frame.pack();
		frame.setVisible(true);
		applet.start();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
	}
}
