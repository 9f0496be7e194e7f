package com.sap.jnet;

import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.clib.JNcOptionDialog;
import com.sap.jnet.u.U;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * Frame that hosts the applet stand-alone and acts as its stub and context; most context services
 * are empty or return null.
 */
public class JNetAppletFrame	extends JFrame
	implements AppletStub, AppletContext
{
JNetApplet 		applet_ = null;
private Properties 		parameters_ = new Properties(); 

JNetAppletFrame(JNetApplet app, Properties props)
{
	if (props != null) {
		parameters_ = props;
	}
	// Allow application handling such that the frame close
	//   event calls destroy() and exit() (System.exit(0) will be 
	//   called for a stand-alone application instance).
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent evt) 
		{
			JNcAppWindow jnaw = applet_.getAppWinForID("AppWin0");
			if (jnaw.isModelDirty()) {
				// Show confirm dialog
				JNcOptionDialog dialog = new JNcOptionDialog(applet_.cfg_,
					applet_);
				int rc = dialog.showSaveModelQuestion(true);
				// Result 2 saves before closing, 0 cancels, and any other value closes without
				// saving.
				if (rc == 2) {
					jnaw.saveModel();
				} else if (rc == 0) {
					// do nothing
					return;
				}
			}
			applet_.destroy();
			
			// Exit if JNet was not started as an Applet
			systemExit(applet_.cfg_, 0);
		}
	});

	applet_ = app;
	applet_.setStub(this);
	// On runtimes before 1.4 the hierarchy is built while holding the AWT tree lock.
	if (U.getJavaVersion(2) >= 14L) {
		buildHierarchy();
	} else {
		synchronized(getTreeLock()) {
			buildHierarchy();
		}
	}
}


// called from the c'tor
private void buildHierarchy() {
	getContentPane().add(applet_);
			
	int[] DEFAULT_SIZE = new int[] { 800, 600 };
	DEFAULT_SIZE[0] = 1000;	
	DEFAULT_SIZE[1] = 800;
	// The "frame" parameter overrides the 1000x800 default size, with 500 passed to the parser as
	// its third argument.
	int[] fs = U.parseIntArray(
			(String)parameters_.get("frame"),
			DEFAULT_SIZE, 500);
	setSize(fs[0], fs[1]);
	
	// The applet must be in the content pane before init, which sets its content pane and reads
	// parameters through this stub.
	applet_.init(); 
	applet_.start();

	Image icon = applet_.cfg_.getImage("icon.gif");
	if (icon != null) {
		setIconImage(icon);
	}
	
	// Sets this component to be visible (i.e. maps it on the screen)
	setVisible(true);
}

static void systemExit(JNet net, int exitcode) {
	if (!net.isApplet() && !net.isBean()) {
		System.exit(exitcode);
	}
}

static String getLocalHost() {
	String localhost = "???";
	try {
		localhost = InetAddress.getLocalHost().getHostName();
	} catch (UnknownHostException ex) {
		;
	}
	return localhost;
}

public boolean isActive() {
	return true;
}

/**
 * Gets the code base URL, resolved relative to the applet class.
 */
public URL getCodeBase() {
	// The code base is three directory levels above the applet class, the root of the com/sap/jnet
	// package path.
	return applet_.getClass().getResource("../../../");				
}

/**
 * Returns the code base as document base.
 */
public URL getDocumentBase() {
	return getCodeBase();
}


/**
 * Returns the value of the named parameter.
 * <p>
 * The <code>name</code> argument is case insensitive: it is converted to
 * lowercase before the lookup, so the keys of the Properties instance passed
 * to the constructor must be lowercase.
**/
public String getParameter(String name) {
	// A null name throws NullPointerException.
	return (String)parameters_.get(name.toLowerCase());
}


public AppletContext getAppletContext()
{	
	return this;
}


/**
 * Requests that the applet be resized. Does nothing.
 *
 * @param	width	the new requested width for the applet. 
 * @param	height	the new requested height for the applet. 
*/
public void appletResize(int width, int height) {
}

/* AppletContext */

/**
 * Audio clips are not supported; always returns null.
 */
public AudioClip getAudioClip(URL url) {
	return null;
}

/**
 * Images are not supported here; always returns null.
 */
public Image getImage(URL url) {
	return null;
}

public Applet getApplet(String name) {
	return applet_;
}

public Enumeration getApplets() {
	return null;
}


public void showDocument(URL url)
{

}

public void showDocument(URL url, String target)
{

}

public void showStatus(String status)
{

}


public void setStream(String key, InputStream stream)
{
	
}

public InputStream getStream(String key)
{
	return null;
}

public Iterator getStreamKeys()
{
	return null;
}




}
