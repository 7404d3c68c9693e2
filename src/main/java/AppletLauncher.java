import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

/**
 * Stand-in for an applet host, which JDK 17 no longer ships: it runs one
 * applet in a Frame and does the host's part and no more. It creates the
 * applet, gives it this stub, whose appletResize resizes the window, calls
 * init() and start() and shows the window; closing the window calls stop()
 * and destroy() and exits. There is no applet context and no parameters.
 * <P>
 * Usage: java AppletLauncher MaskedTextFieldApplet
 */
public class AppletLauncher extends Frame implements AppletStub {
	private Applet fApplet;
	private boolean fActive = false;

	public static void main(String[] args) throws Exception {
		launch(args[0]);
	}

	/**
	 * Creates, initialises and starts the applet of the named class, in a
	 * window that is shown.
	 */
	public static AppletLauncher launch(String className) throws Exception {
		return new AppletLauncher((Applet) Class.forName(className).getDeclaredConstructor().newInstance());
	}

	AppletLauncher(Applet applet) {
		super(applet.getClass().getName());
		fApplet = applet;
		applet.setStub(this);
		add("Center", applet);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				fActive = false;
				fApplet.stop();
				fApplet.destroy();
				dispose();
				System.exit(0);
			}
		});
		// The window's insets are known from here on, for appletResize.
		addNotify();
		applet.init();
		fActive = true;
		applet.start();
		setVisible(true);
	}

	/**
	 * Sizes the window to hold the applet at the size it asks for.
	 */
	public void appletResize(int width, int height) {
		Insets insets = getInsets();
		setSize(width + insets.left + insets.right, height + insets.top + insets.bottom);
		validate();
	}

	public boolean isActive() {
		return fActive;
	}

	public URL getDocumentBase() {
		return getCodeBase();
	}

	public URL getCodeBase() {
		return fApplet.getClass().getProtectionDomain().getCodeSource().getLocation();
	}

	public String getParameter(String name) {
		return null;
	}

	public AppletContext getAppletContext() {
		return null;
	}
}
