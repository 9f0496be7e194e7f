package com.sap.jnet;

import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.io.JNioCompression;
import com.sap.jnet.io.JNioXMLReader;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Root applet that owns one JNetConfiguration and one JNetControllerImpl; most RootController
 * callbacks delegate to the controller and fall back to an error reply (code 28) when no
 * controller exists.
 */
public class JNetApplet extends JApplet
	implements JNetConstants, JNet.RootController, Cloneable
{
	
protected boolean 					isTest_			= false;
protected boolean 					isACF_			= false;
private   boolean 					isApplet_		= false;

protected JNetConfiguration 		cfg_;
private JNetControllerImpl 			jci_ = null;

/**
 * Default constructor for {@link JNetApplet}.
 * Creates an applet instance.
 */
public JNetApplet() 
{
	// The root-pane client property is set only on this no-arg path; instances built through the
	// other constructors, such as createGUI, do not get it.
	this(true);
	
	// Set "defeatSystemEventQueueCheck" to TRUE in order to allow Tooltips and Graphics2D being invoked
	// in a thread other than the AWT thread
	getRootPane().putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
}


/**
 * @param isApplet false if the instance is started outside a browser environment.
**/
public JNetApplet(boolean isApplet)
{
	this(isApplet,1);
}

public JNetApplet(boolean isApplet, int tracelevel)
{
	this(isApplet,tracelevel,false);
}

/**
 * @param isDynamic if true, DOM support and ACF mode are enabled, resources
 * are read from the jar only and the layouter runs in the current thread.
**/
public JNetApplet(boolean isApplet, int tlevel, boolean isDynamic)
{
	this.isApplet_ = isApplet;
	// The configuration is created under the id "AppWin0", which newAppWindow checks to decide
	// whether a window becomes the content pane.
	cfg_ = new JNetConfiguration(null,"AppWin0",tlevel);
	
	if (isDynamic) {
		JNioXMLReader.setDOMSupported(true);
		cfg_.setACF(true);
		cfg_.setProperty("RESOURCE_POLICY", "JAR_ONLY", true);
		cfg_.setProperty("LAYOUTER_THREAD", "CURRENT", true);
	} else {
		// Without the dynamic flag, DOM reading is enabled only for stand-alone instances, never
		// inside a browser.
		JNioXMLReader.setDOMSupported(!isApplet);
	}
	
	//!! set applet reference and hence disable standalone mode
	cfg_.setApplet(this);

	// The configuration must reference this applet before the controller is built, and the root
	// controller and event manager are set right after, so that later calls on cfg_ reach this
	// instance and jci_.
	jci_ = new JNetControllerImpl(cfg_, tlevel);
	if (jci_ == null)
	{
		throw new IllegalStateException("JNetApplet: unable to create JNet Controller");
	}

	cfg_.setRootController(this);
	cfg_.setEventManager(jci_);


}


/*
**  Java Class Library Methods
*/

public java.lang.Object clone () throws java.lang.CloneNotSupportedException
{
	return (JNetApplet) super.clone ();
}

public java.lang.String getBuildDate()
{
	return new String("01-Dec-2013 21:32:19");
}

protected boolean isDebug()
{
	return 	false;
}

protected static int getInstanceCount()
{
	return JNetControllerImpl.getInstanceCount();
}

/**
 * Creates a new application window through the controller.
 * If the owning JNet is the root instance, the window becomes the content pane.
 *
 * @return The new JNcAppWindow object, or null if no controller exists.
**/
JNcAppWindow newAppWindow(String id, JNet net)
{
	if (jci_ == null) {
		UTrace.out.println("*** JNetApplet.newAppWindow: no JCI created");
		return null;
	}
	JNcAppWindow jnaw = jci_.newAppWindow(id,net,false);

	// Only the window whose JNet id is "AppWin0" replaces the content pane; other windows are
	// returned without being attached here.
	if ("AppWin0".equals(net.getID())) {
		// Use the window as content pane
		setContentPane(jnaw);
	}
	
	return jnaw;
}

/*
** Methods From java.applets.Applet
*/
public void init()
{
	String postToAWT = getParameter("postToAWT");
	if (null == postToAWT) {
		// Default to '1' except if the applet instance is run stand-alone under an early Java implementation
		postToAWT = "1";
		// A stand-alone run on a 1.3 runtime leaves postToAWT null and initializes on the calling
		// thread.
		if (!isApplet_ && System.getProperty("java.version").startsWith("1.3")) {
			postToAWT = null;
		}
	}
	// Values other than "1" or "2" skip initialization entirely when not on the dispatch thread;
	// on the dispatch thread initialization always runs directly, whatever the value.
	if (!EventQueue.isDispatchThread() && U.isString(postToAWT)) {
		// '1' initializes synchronously on the AWT thread, '2' asynchronously
		Runnable initTask = new Runnable() {
			public void run()
			{
				initJNetApplet();
			}
		};
		if ("1".equals(postToAWT)) {
			try {
				SwingUtilities.invokeAndWait(initTask);
			} catch (Exception e) {
				// With invokeAndWait, a failure inside initJNetApplet arrives wrapped in
				// InvocationTargetException and is passed to the configuration's handler.
				cfg_.handleException(e);
			}
		} else if ("2".equals(postToAWT)) {
			SwingUtilities.invokeLater(initTask);
		}
	} else {
		initJNetApplet();
	}

}// init

private void initJNetApplet()
{

	Thread testThread = new Thread() {
		public void run()
		{
			javax.swing.JToolTip toolip = new javax.swing.JToolTip();
			toolip.setTipText("<html>Hallo</html>");
		}
	};
	testThread.start();
	
	int i = 0;

	// Get startup parameters
	for (i=0;i<JNet.Params.names.length; i++)
	{
		String param = getParameter(JNet.Params.names[i]);
		if (null != param) {
			cfg_.setProperty(JNet.Params.names[i], param, true);
		}
	}

	// Get compiled Parameters
	try {
		Class rc  = Class.forName ("com.sap.jnet.JNetProperties");
		ListResourceBundle rb = (ListResourceBundle)rc.newInstance();
		Enumeration keys = rb.getKeys();	
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (U.isString(key)) {
				String val = (String)rb.getObject(key);
				if (U.isString(val)) {
					cfg_.setProperty(key,val,true);
				}
			}
		}
	} catch (java.lang.ClassNotFoundException cnfe) {
		UTrace.dump(cnfe);
	} catch (java.lang.IllegalAccessException iae) {
		UTrace.dump(iae);
	} catch (java.lang.ClassFormatError cfe) {
		UTrace.dump(cfe);
	} catch (java.lang.Exception e) {
		UTrace.dump(e, "JNetProperties");
	}

	// parametersSet is called only after both sources are applied, so it sees the final values.
	cfg_.parametersSet();

	// trace permissions and parameters
	if (cfg_.getTraceLevel() > 1) {
		UTrace.out.println("With Permissions:");
		for (i=0; i<JNet.Runtime.names.length; i++) {
			UTrace.out.println("  ["+JNet.Runtime.names[i]+"]="+cfg_.isAvailable(i));
		}
		UTrace.out.println("Using parameters:");
		for (i=0; i<JNet.Params.names.length; i++) {
			if (cfg_.isParamSet(i) || cfg_.getTraceLevel()>2) {
				UTrace.out.println("  "+(i<10?" ":"")+i+":"
					+(cfg_.isParamSet(i)?"*":" ")+JNet.Params.names[i]+" = '"+cfg_.getParam(i)+"'");
			}
		}
		UTrace.out.println();
	}
	
	// The look and feel is changed only when parameter 32 is set; parameter 31 is passed along
	// with it.
	if (cfg_.isParamSet(JNet.Params.LOOK_AND_FEEL)) {
		cfg_.setLookAndFeel(cfg_.getParam(JNet.Params.LOOK_AND_FEEL_CLASS),
					cfg_.getParam(JNet.Params.LOOK_AND_FEEL));	
	}

	cfg_.getEventManager().registerEvents("JavaScript", cfg_.getParam(JNet.Params.JS_EVENTS));
	cfg_.getEventManager().registerEvents("Java", cfg_.getParam(JNet.Params.JAVA_EVENTS));
	cfg_.getEventManager().registerEvents("HTTP", cfg_.getParam(JNet.Params.HTTP_EVENTS));

	cfg_.getEventManager().setEventQ(cfg_.getParamInt(JNet.Params.EVENT_QING), true);

	// read DOM type repository
	try {
		// Read type information
		UDOMElement dElm = cfg_.loadXML("com/sap/jnet/TypeRepository.xml",isApplet_);
		// Without the type repository no model can be read, so initialization stops here after
		// reporting the error with severity 3.
		if (dElm == null) {
			JNetError err = new JNetError(cfg_, 6, "com/sap/jnet/TypeRepository.xml");
			err.setSeverity(3);
			cfg_.handleError(err);
			return;
		}
		JNetConfiguration.typeRep_.fromDOMElement(dElm.getChild("TypeRepository"));

		// read data if any
		String dataURI = cfg_.getParam(JNet.Params.DATA);
		// A data URI from the user properties is used only when no URI parameter is given and
		// parameter 42 is true.
		if (!U.isString(dataURI) && cfg_.getParamBoolean(JNet.Params.APP_LOAD_LAST)) {
			// Get data URI from the user properties
			Properties props = cfg_.getUserProperties();
			dataURI = props.getProperty(JNet.Props.names[0]);
		}
			
		JNetData nijd = null; JNetError err = null;
		JNcAppWindow jnaw = null;
		// With parameter 25 set inside a browser, the model opens in a separate frame and the
		// applet itself shows only an empty panel; jnaw stays null on this path.
		if (isApplet_ && cfg_.isParamSet(JNet.Params.FRAME)) {
			// Start the frame to display the applet by calling newFrame()
			newFrame("AppWin0",dataURI,cfg_.getParam(JNet.Params.FRAME));
			// Set dummy content pane
			setContentPane(new JPanel());
				
		} else {
			// Set background color to blue - this is visible until JNet displays the first model
			JPanel dummyPane = new JPanel();
			dummyPane.setBackground(Color.blue);
			setContentPane(dummyPane);
			nijd = new JNetData(cfg_,true);
			err = nijd.load(dataURI,null,true);
			// Exit a stand-alone instance if a file chooser option other than 0 was returned
			if (!isApplet_ && nijd.getFileChooserOption() != 0) {
				JNetAppletFrame.systemExit(cfg_, 1);
				return;
			}
			if (err != null) {
				cfg_.handleError(err);
			}
			// do we have the AppWindow created already ?
			jnaw = (JNcAppWindow)cfg_.getRootWindow();
			// Loading the data may already have created the root window; a second one is created
			// only if it did not.
			if (jnaw == null) {
				// If not created already, do it now
				jnaw = newAppWindow(nijd.getAppName(), cfg_);
				if (!cfg_.isApplet() && cfg_.isInteractive()) {
					jnaw.newData(nijd);
				}
			}
		}

		// Check, if GUID was passed
		if (!U.isString(dataURI)) {
			String loadID = cfg_.getParam(JNet.Params.LOADGUID);
			if (U.isString(loadID))
			{
				String cmd = "LOADGUID";
				JNetCommand processor = new JNetCommand(JNetCommand.LOADGUID,JNetCommand.Originator.UNDEFINED,loadID);
				cfg_.processCommand(processor);
			}
		}
			
		// Save the model if requested
		if (cfg_.getParamBoolean(JNet.Params.STOREINITIALDATA)) {
			jnaw.saveModel();
		}

	} catch (java.lang.Exception ex) {
		cfg_.handleException(ex);
	}

}

public void start ()
{
	super.start();
	// destroying_ is never set in this class, so the start event 100 is always dispatched.
	if (!destroying_) {
		cfg_.getEventManager().dispatchEvent(cfg_, new JNetEvent(cfg_, JNetEvent.JNET_INITIALIZED));
	}
}

private boolean destroying_ = false;
public void destroy ()
{

	if (jci_ != null)
		jci_.destroy();

	super.destroy();
}

void abort(int exitCode)
{
	if (jci_ != null)
		jci_.abort(exitCode);
}

boolean isDestroying()
{
	// Unlike the other delegates, this does not check jci_ for null.
	return jci_.isDestroying();
}


/*
** Methods From JNet.RootController (callbacks)
*/
public void restart()
{
	destroy();
	showStatus("Re-Starting JNet...");
	// In a stand-alone frame showDocument does nothing, so restart there only destroys the
	// instance.
	getAppletContext().showDocument(getDocumentBase());
}

public synchronized void setReplyMode(String mode) {
	jci_.setReplyMode(mode);	
}

private String formatReply(JNetError ex) {
	return jci_.formatReply(ex);
}

public synchronized String processCommandAWT(String cmd, String params, String cid) {
	return processCommand(cmd, params, cid, null, true);
}

public synchronized String processCommand(String cmd, String params, String cid) {
	return processCommand(cmd, params, cid, null, false);
}

public synchronized String processCommand(String cmd, String params, String cid, String modelId) {
	return processCommand(cmd, params, cid, modelId, false);
}

private synchronized String processCommand(final String cmd, final String params, final String cid, final String modelId, final boolean awt)
{
	if (jci_ != null) {
		return jci_.processCommand(cmd, params, cid, modelId, awt);
	} else {
		// On this path getJNetForID dereferences the null jci_ and throws rather than formatting
		// the reply.
		return formatReply(new JNetError(getJNetForID(cmd),28));
	}
}

public synchronized String getCommandResult(String cid)
{
	
	return getAppWinForID(cid).getCommandResult();
}

public void setEnabled(JNcAppWindow jnaw, boolean gui, boolean data, boolean cmd, boolean user)
{
	if (jci_ != null) {
		jci_.setEnabled(jnaw, gui, data, cmd, user);
	}
}

public void setProperty(final String propName, final String propValue)
{
	if (cfg_ == null) 		return;
	if (propName == null)	return;
	
	Runnable setPropTask = new Runnable() {
		public void run()
		{	
			cfg_.setProperty(propName, propValue); 
		}
	};

	// Property changes always run on the AWT thread, directly when already there and otherwise
	// synchronously via invokeAndWait.
	if (EventQueue.isDispatchThread()) {
		cfg_.setProperty(propName, propValue); 
	} else {
		try {
			SwingUtilities.invokeAndWait(setPropTask);
		} catch (InterruptedException i) {
			UTrace.dump(i);		
		} catch (InvocationTargetException t) {
			UTrace.dump(t);
		}
	}
}

public void focusLost()
{
	// The trace-level check dereferences cfg_ before the null check that follows it.
	if (cfg_.getTraceLevel() > 1) {
		UTrace.out.print(".focusLost - JNET="+cfg_);
	}
	
	if (cfg_ == null) {
		return;
	}
	JNcAppWindow jnaw = (JNcAppWindow) cfg_.getRootWindow();
	if (jnaw != null) {
		jnaw.focusLost();
	}
}

public void focusGained()
{
	if (cfg_.getTraceLevel() > 1) {
		UTrace.out.print(".focusGained");
	}
}

public boolean isInputStreamCompressionSupported(final String streamMode)
{
	if (cfg_.getTraceLevel() > 1) {
		UTrace.out.print(".isInputStreamCompressionSupported("+streamMode+") - rc=");
	}
	boolean isSupported = false;
	if (U.isString(streamMode)) {
		// The compression at index 1 is not accepted here
		for (int i=0; i<JNioCompression.names.length; i++)
		{
			// The scan stops at the first case-insensitive name match; index 1 of
			// JNioCompression.names never counts as supported.
			if (i != 1) {
				if (streamMode.equalsIgnoreCase(JNioCompression.names[i])) {
					isSupported = true;
					break;
				}
			}
		}
	}
	if (cfg_.getTraceLevel() > 1) {
		UTrace.out.println(isSupported);
	}
	return isSupported;
}


public String setInputStream(final InputStream is, final String streamName)
{
	if (cfg_.getTraceLevel() > 1) {
		UTrace.out.println(".setInputStream("+is+","+streamName+")");
		UTrace.out.println(":JNET:"+cfg_);
	}
	// Only a ByteArrayInputStream is dumped, because reset returns it to its start so the data can
	// still be read later; the dump prints 32 bytes per line.
	if (cfg_.getTraceLevel() > 4 && is instanceof ByteArrayInputStream) {
		// Dump the buffer and reset the stream to its beginning
		try {
			byte[] buffer = new byte[is.available()];
			is.read(buffer,0,buffer.length);
			is.reset();
			for (int i=0; i<buffer.length;) {
				String line = UTrace.bytesToString(buffer, i, 32);
				UTrace.out.println(line);
				i += 32;
			}
		} catch (Exception ex) {
			UTrace.out.println("*?* "+ex);
		}
	}
	JNetData data = cfg_.getData();
	JNetError ex = null;
	// With no data object loaded, the stream is refused with error 28 and never read.
	if (data == null) {
		ex = new JNetError(cfg_, 28);
	}
	if (ex != null) {
		return ex.getMessage();
	} else {
		// Create run command 
		final JNetCommand cmd = new JNetCommand(JNetCommand.LOADSTREAM,JNetCommand.Originator.UNDEFINED,new Object[] {is,streamName},null);
		// on the AWT thread process directly, otherwise asynchronously
		if (EventQueue.isDispatchThread()) {
			try {
				cfg_.processCommand(cmd);
				ex = cmd.getError();
			} catch (Exception e) {
				cfg_.handleException(e);
			}
			if (ex != null) {
				return ex.getMessage();
			} else {
				return "";
			}
		} else {
			// Off the AWT thread the command runs later, so errors from it are not returned; the
			// empty reply only means it was queued.
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					try {
						cfg_.processCommand(cmd);
					} catch (Exception e) {
						cfg_.handleException(e);
					}
				}
			});
			
			if (ex != null) {
				return ex.getMessage();
			} else {
				return "";
			}
		}
	}
	
}

public String setInputStream(final InputStream is)
{
	UTrace.out.println("> (old)setInputStream >"+is);
	return setInputStream(is,null);
}

public String writeData(final String cid, final java.io.OutputStream os)
{
	JNcAppWindow jnaw = getAppWinForID(cid);

	if (cfg_.getTraceLevel() > 1) {
		UTrace.out.println(".writeData("+cid+","+os+")");
		UTrace.out.println(":JNET:"+cfg_);
		UTrace.out.println(":win="+jnaw);
	}
	
	if (jnaw == null) {
		// getAppWinForID falls back to the first window, so null means there is no window at all.
		return formatReply(new JNetError(getJNetForID(cid), 33, cid));
	}

	try {
		jnaw.createJNioXMLWriter(os).writeDOM(jnaw.toDOMElement());
		return "";
	} catch (Exception ex) {
		cfg_.handleException(ex);
		return null;
	}

}

public String writeDataChanges(final String cid, final java.io.OutputStream os)
{
	return null;
}

public void dataWritten(String cid)
{
	// Generate 'SAVED' event to JNet objects with the specified GUID
	JNet net = getJNetForID(cid);
	if (net != null) {
		// Event 202 is sent only when a JNet matches the id; an unknown id is ignored.
		net.getEventManager().dispatchEvent(net, new JNetEvent(net,
			202,null,new String[] { null }));
	}
}


private JNet getJNetForID(String id) {
	return jci_.getJNetForID(id);
}

public JNcAppWindow getAppWinForID(String id, boolean firstIsDefault) {
	return jci_.getAppWinForID(id,firstIsDefault);
}

JNcAppWindow getAppWinForID(String id) {
	return getAppWinForID(id, true);
}

private JNcAppWindow findValidModel() {
	return jci_.findValidModel();
}


/** Callback from JNcAppWindow.
 */
public void closeModel(String cid, boolean callback)
{
	if (jci_ != null) {
		jci_.closeModel(cid, callback);
	} else {
		return;
	}
}


/*
** Methods From JNet.RootController - continued
*/

public void detach(
	JNcAppWindow jnaw,
	boolean openFrame,
	boolean set2Default,
	java.awt.Dimension noShells)
{
	if (jci_ != null) {
		jci_.detach (jnaw, openFrame, set2Default, noShells);
	} else {
		return;
	}

	
}

public synchronized String newFrame(
	String dataURI,
	String guid,
	String frame)
{
	if (jci_ != null) {
		return jci_.newFrame(dataURI, guid, frame);
	} else {
		return formatReply(new JNetError(cfg_,28));
	}
}

public String newFrame(
	String method,
	JNetGraphPic gpic,
	Point dropPos,
	Dimension bounds)
{
	if (jci_ != null) {
		return jci_.newFrame(method, gpic, dropPos, bounds);
	} else {
		return formatReply(new JNetError(cfg_,28));
	}
}

boolean isApplet() {
	return isApplet_;
}

public void addJNetEventListener(JNetEventListener invoker) {
	if (jci_ != null) {
		jci_.addJNetEventListener(invoker);
	}
}

public void registerEvent(String className, String eventName, boolean doRegister) {
	if (jci_ != null) {
		jci_.registerEvent(className, eventName, doRegister);
	}	
}
public void unregisterAllEvents(String className) {
	if (jci_ != null) {
		jci_.unregisterAllEvents(className);
	}	
}
public String[] getEventAsStrings(JNetEvent evt) {
	return JNetControllerImpl.getEventAsStringsS(evt);
}


/**
 * Create Instance for embedding in existing application GUI.
 */
public static JNet createInstance(Properties props)
{
	return createGUI(props);
}



/*
 *	This method is used to create the JNet instance, including an
 *  embedding frame for AWT applications.
 */
private final static JNet createGUI(Properties props)
{
	int tracelevel = 1;
	if (props != null) {
		// The trace level comes from the lowercase name of parameter 1 and defaults to 1 if it is
		// missing or unparsable.
		tracelevel = U.parseInt(
			props.getProperty(JNet.Params.names[1].toLowerCase(Locale.ENGLISH)), tracelevel);
	}
	JNetApplet app = new JNetApplet(false,tracelevel); // Construct the applet
	// Building the frame runs init and start, so the root window exists by the time it is fetched
	// below.
	JNetAppletFrame frame = new JNetAppletFrame(app, props);

	// Set focus onto root window to allow immediate key input handling
	JNcAppWindow jnaw = (JNcAppWindow)app.cfg_.getRootWindow();
	jnaw.setFrame(frame);
	jnaw.requestFocus();

	return app.cfg_;
}


/**
 * Standalone mode - an instance of this applet can be started outside
 * a web browser environment.
 */
public static void main(String[] args)
{
	Properties defs = JNet.Params.getDefaultsAsProperties();
	
	// A null result from parsing ends main without starting any GUI.
	final Properties ps = U.parseArgumentList(args,defs,2);

	if (ps == null) {
		return;
	}

	// Check, if instant image creation was required
	Properties config = U.parseArgumentList(args);
	String rc = config.getProperty(JNet.Params.names[25].toLowerCase(Locale.ENGLISH));

	// Frame size = 0 indicates that an instant image is to be created
	if (U.isString(rc) && "0".equals(rc)) {
		JNetInstantImage.createImageFile(ps);
		return;
	}

	// check, if the data uri indicates a trace file to be mapped against gmd-uris

	rc = config.getProperty(JNet.Params.names[69].toLowerCase(Locale.ENGLISH));

	if (rc == null) {
		rc = config.getProperty(JNet.Params.names[14].toLowerCase(Locale.ENGLISH)); // Data URI
		if (U.isString(rc) && rc.endsWith(".txt")) {
			// For a ".txt" trace file, extracted XML files starting with the trace's file name are
			// matched: the first becomes the data URI and the rest form a list such as "(a;b)" for
			// parameter 69.
			String sequenceNumber = U.getFileName(rc,true);
			// read
			String[] xmlFiles = UTrace.extractXMLFromTrace(rc, true);
			if (xmlFiles != null) {
				String dataArg = null;
				String gmdArg = null;
				for (int i=0; i<xmlFiles.length; i++) {
					if (xmlFiles[i].startsWith(sequenceNumber)) {
						if (dataArg == null) {
							dataArg = xmlFiles[i];
						} else if (gmdArg == null) {
							gmdArg = "("+xmlFiles[i];
						} else {
							gmdArg += ";"+xmlFiles[i];
						}
					}
				}
				if (gmdArg != null) {
					gmdArg += ")";
				}
				if (dataArg != null) {
					ps.setProperty(JNet.Params.names[14].toLowerCase(Locale.ENGLISH), dataArg);
				}
				if (gmdArg != null) {
					ps.setProperty(JNet.Params.names[69].toLowerCase(Locale.ENGLISH), gmdArg);
				}
			}
		}
	}

	// The GUI is built on the AWT thread because the frame constructor initializes and shows Swing
	// components.
	SwingUtilities.invokeLater(new Runnable() {
		public void run()
		{
			JNetApplet.createGUI(ps);
		}
	});

}// main


}// JNetApplet
