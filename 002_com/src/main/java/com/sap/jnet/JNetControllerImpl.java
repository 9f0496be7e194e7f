/*
 * Coordinates one JNet instance: it keeps a table of targets (configurations keyed by ID, where
 * "AppWin0" is the root in application mode), opens and closes their windows and frames, runs
 * external commands and routes events to Java listeners, a JavaScript handler and an HTTP server.
 * The constructor sets up the root configuration. init then loads the type repository and start
 * data, registers the event channels and picks the queue mode. processCommand moves work onto the
 * AWT event thread when it is called elsewhere and may wait, up to a configured timeout, for the
 * result. dispatchEvent can hold events in a queue while the controller is locked or off the AWT
 * thread, and flushEventQueue releases them one at a time.
 */
package com.sap.jnet;

import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.io.JNioJNetServerWriter;
import com.sap.jnet.io.JNioXMLReader;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UQueue;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.c.UGCFrameDisabler;
import com.sap.jnet.u.xml.UDOMElement;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import netscape.javascript.JSObject;

/**
* Control aspects of this JNet instance.
*/
public class JNetControllerImpl
implements
					JNetConstants, JNet.RootController, JNet.EventManager
{

	/**
	 * Number of live controllers. The constructor raises it and destroy lowers it. When it falls
	 * to zero, destroy resets the configuration statics.
	 */
	private static int INSTANCE_COUNT = 0;

	/**
	 * System property names printed one per line by the constructor when the trace level is above
	 * 1.
	 */
	static final String[] sysProps_ = {
											  "os.name",
											  "os.version",
											  "java.vendor",
											  "java.vm.name",
											  "java.vm.version",
											  "java.vm.vendor",
											  "java.vm.info",
											  "java.class.path",
											  "java.library.path",
											  "java.io.tmpdir",
											  "java.ext.dirs",
											  "awt.toolkit",
											  "java.awt.fonts",
											  "java.awt.printerjob",
											  "java.awt.graphicsenv",
											  "path.separator",
											  "file.separator",
											  "file.encoding.pkg",
											  "file.encoding",
											  "user.name",
											  "user.home",
											  "user.language",
											  "user.timezone",
											  "user.dir",
											  "user.region",
											  "sun.cpu.isalist",
											  "sun.cpu.endian",
											  "sun.boot.class.path",
											  "sun.boot.library.path",
											  "sun.io.unicode.encoding"};

	/*
	...+....1....+....2....+....3....+....4....+....5....+....6....+....7....+
		 
	// PUBLIC-M*/


	static public class ReplyMode extends UNamedEnum {
		/**
		* String to use as return value from processCommand().
		*/
		public static final int STRING   = 0;
		/**
		* XML formatted string to use as return value from processCommand().
		*/
		public static final int XML      = 1;
		/**
		* Event string reply mode.
		*/
		public static final int EVENT    = 2;
		/**
		* Custom reply mode.
		*/
		public static final int CUSTOM   = 3;
		/**
		* Names of the reply modes.
		*/
		public static final String[] names = U.getEnumNames(ReplyMode.class, false, 3);
	}

	/*
	...+....1....+....2....+....3....+....4....+....5....+....6....+....7....+
		 
	// PRIVATE-I*/


	  private boolean isApplet_ = false;

	  /**
	   * Root configuration. Its parameters drive init, and getJNetForID falls back to it for
	   * unknown or empty target IDs.
	   */
	  protected JNetConfiguration cfg_;
	  /**
	   * Set from INSTANCE_COUNT before the increment, so the first controller gets 0. Only trace
	   * output uses it.
	   */
	  int
								  iInstance_ = -1;
	  private boolean
								  destroying_ = false;
	  /**
	   * Index into ReplyMode.names, chosen by setReplyMode. formatReply switches on it.
	   */
	  private int
								  replyMode_ = ReplyMode.STRING;
	  private boolean
								  processorBusy_ = false;

	  /**
	   * Maps target ID to its JNetConfiguration. newFrame adds entries and closeModel removes
	   * them. The values matter to getJNetForID, which casts them to JNet.
	   */
	  private Hashtable
								  htTargets_ = new Hashtable();

	  /**
	   * Last window made active, set by newAppWindow and by WINDOW_ACTIVATED in non-primary
	   * frames. findValidModel returns it when no target ID is given.
	   */
	  private JNcAppWindow
								  activeWin_ = null;

	/**
	 * Created once in detach from the first detached window's container, then reused for later
	 * detaches.
	 */
	UGCFrameDisabler
								  fdis_ = null;
	/**
	 * Detach toolbar button that detach disabled for a close-blocking frame, or null when none was
	 * disabled.
	 */
	JButton
								  btnDisabled_ = null;
	/**
	 * Counts frames opened by newFrame(String, JNetGraphPic, Point, Dimension). It is used for
	 * generated IDs such as "AppWin0-2" and handed to the new JNcAppWindow.
	 */
	private int
								  cntNew_ = 0;

	/**
	 * JavaScript window object, looked up lazily by dispatchEventJS. Once isJSok_ turns false,
	 * JavaScript dispatch stays off for this controller.
	 */
	private JSObject
								  jsWin_ = null;
	private boolean
								  jsInitiated_ = false;
	private boolean
								  isJSok_ = true;
	/**
	 * Name of the JavaScript function that receives events. When null, it is taken from the
	 * JS_EVENT_HANDLER parameter on the next dispatch.
	 */
	private String
								  jsEventHandler_ = null;

	/**
	 * Per-channel registrations keyed by event ID string, with the controller stored as a dummy
	 * value, so only the keys matter. A "*" key matches every event. Null means nothing is
	 * registered on that channel.
	 */
	private Hashtable
								  htEventsJava_ = null,
								  htEventsJS_   = null,
								  htEventsHTTP_ = null;
	/**
	 * Java listeners in registration order, without duplicates. doDispatchEvent calls them in list
	 * order.
	 */
	private ArrayList
								  alListeners_ = new ArrayList();

	/**
	 * Null until setDirtyEvents runs. Once doDispatchEvent adds the MODEL_DIRTY key, later dirty
	 * events are dropped until setDirtyEvents rebuilds the table.
	 */
	private Hashtable
								  // Event IDs that trigger a single MODEL_DIRTY event instead of themselves.
								  htDirtyEvents_ = null;
	/**
	 * Registration key that matches every event ID on a channel.
	 */
	public static final String
								  EVENT_ALL_EVENTS = "*";

	/**
	 * While true, dispatchEvent queues events (if a queue exists) and flushEventQueue releases
	 * nothing.
	 */
	private boolean
								  isLocked_ = false;
	/**
	 * Null when event queueing is off, which is queue mode 0 or below.
	 */
	private UQueue
								  eventQ_ = null;
	/**
	 * Starts at -1 so that the first setEventQ call with a mode of 0 or more is not skipped as
	 * unchanged.
	 */
	private int
								  currentQMode_ = -1;
	/**
	 * When true and a queue exists, setEventQ keeps the current queue and its pending events.
	 */
	private boolean
								  preserveExistingEventQ_ = false;

	/*
	...+....1....+....2....+....3....+....4....+....5....+....6....+....7....+
		 
	// PACKAGE-I*/


	/**
	* Creates the controller. As an applet, the passed configuration is used;
	* otherwise a new root configuration is created.
	*/
	JNetControllerImpl(JNetConfiguration cfg, int traceLevel, boolean domSupported, boolean isApplet)
	{
		// The index is taken before the increment, so instance numbers start at 0.
		iInstance_ = INSTANCE_COUNT;
		INSTANCE_COUNT++;


		// The version banner prints only for the first controller created.
		if (INSTANCE_COUNT == 1) {
			UTrace.out.print("\n\nJNet 1.1380.13335");
			UTrace.out.println("\n");
		}


		if (traceLevel > 0) {
			UTrace.out.println("<<<--- JNetController@"+hashCode()+"["+(INSTANCE_COUNT-1)+"]() --->>>");

			if (traceLevel > 1) {
				UTrace.out.println("Built on:");
				UTrace.out.println("  Date: 01-Dec-2013 21:32:19");
				UTrace.out.println("  Host: buildhost.example");
				UTrace.out.println("  VM: Java HotSpot(TM) Client VM 1.4.2_38-b03 (Sun Microsystems Inc.)");
				UTrace.out.println("  P4 Server: ");
				UTrace.out.println("  Changelist: ");
				UTrace.out.println("  DC Release: ");
				UTrace.out.println("  Make Release: ");
				UTrace.out.println("Built with:");
				UTrace.out.println("  Source Version: 1380");
				UTrace.out.println("  Changelist: $Change: 607948 $");
				UTrace.out.println("  Revision: $Revision: #367 $");
				UTrace.out.println("  From: $DateTime: 2013/11/20 13:05:31 $");
				UTrace.out.println("Running on:");
				// Each property is read on its own. If the runtime refuses one, for example with a
				// SecurityException, the exception is dumped and the loop goes on to the next
				// name.
				for (int k = 0 ; k < sysProps_.length ; k++) {
					try {
						UTrace.out.println("  "+sysProps_[k]+" = '"+System.getProperty(sysProps_[k])+"'");
					} catch (Exception e) {
						UTrace.dump(e);
					}
				} // for k
				UTrace.out.println("  freeMem : "+Runtime.getRuntime().freeMemory());
				UTrace.out.println("  totlMem : "+Runtime.getRuntime().totalMemory());
			} // trace>1
		} // traceLevel>0


		// Applet mode registers the supplied configuration under its own ID. Unlike application
		// mode, it does not set this controller as that configuration's controller or event
		// manager here.
		if (isApplet) {
			isApplet_ = true;
			// Configuration passed in.
			cfg_ = cfg;
			htTargets_.put(cfg_.getID(), cfg_);
		} // isApplet
		else {
			// DOM support is set before the root configuration is created, so any XML reading that
			// follows uses the chosen setting.
			JNioXMLReader.setDOMSupported(domSupported);

			// Construct and initialize root app window.
			cfg_ = new JNetConfiguration(null, "AppWin0", traceLevel);
			// "AppWin0" is the root key. closeModel aborts the whole instance when it is closed,
			// and newFrame accepts it even though it is already in the table.
			htTargets_.put("AppWin0", cfg_);

			// Wires this object in as the new root configuration's controller, root controller and
			// event manager, so configuration code reaches commands and events through it.
			cfg_.setController(this);
			cfg_.setRootController(this);
			cfg_.setEventManager(this);
		} // cfg
	}
	/**
	 * Applet shortcut with DOM support off. The int argument is the trace level.
	 */
	JNetControllerImpl(JNetConfiguration configuration, int i)
	{
		this(configuration, i, false, true);
	}

	/**
	* This form of constructor invoked only if JNet is being invoked as an application.
	*/
	public JNetControllerImpl(int traceLevel, boolean domSupported)
	{
		this(null, traceLevel, domSupported, false);
	}


	static int getInstanceCount() { return INSTANCE_COUNT; }


	/**
	 * Asks the target to create app object 0 under appName and falls back to a plain JNcAppWindow.
	 * The result becomes the target's root window and the active window.
	 */
	JNcAppWindow newAppWindow(String appName, JNet net, boolean replaceRoot)
	{
		// Create new AppWin and initialize.
		JNcAppWindow win = (JNcAppWindow)net.createAppObject(0, appName);
		if (win == null)
			win = new JNcAppWindow(net);
		if (win == null)
			throw new JNetException(net
											, (short) 1
											, "JNetControllerImpl.newAppWindow: unable to create AppWindow for app "+appName+", id "+net.getID());

		Container
								  contentPane = null;
		// With replaceRoot, the old root window is taken out of its parent, and the new window is
		// added to that same container and validated in its place.
		if (replaceRoot) {
			Component comp = ((JNetConfiguration)net).getRootWindow();
			if (comp != null) {
				contentPane = comp.getParent();
				contentPane.remove(comp);
			}
		}
		((JNetConfiguration)net).setRootWindow(win);
		activeWin_ = win;
		// Put the new window where the old root window was.
		if (contentPane != null) {
			contentPane.add(win);
			contentPane.validate();
		}
		return win;
	}



	public void init()
	{
		initJNetApplet();
	}

	final void initJNetApplet()
	{
		// Starts a JNetControllerImplClosure2 thread for this controller before the rest of
		// initialisation runs.
		new JNetControllerImplClosure2(this).start();

		if (cfg_.getTraceLevel() > 1) {
			UTrace.out.println("With Permissions:");
			for (int i=0; i < JNet.Runtime.names.length; i++) {
				UTrace.out.println("  ["+JNet.Runtime.names[i]+"]="+cfg_.isAvailable(i));
			}
			UTrace.out.println("Using parameters:");
			for (int i = 0 ; i < JNet.Params.names.length; i++) {
				if (cfg_.isParamSet(i) || cfg_.getTraceLevel() > 2) {
					// Pads indexes below 10 with a space so the columns line up. For example, a
					// set parameter 5 prints as " 5:*NAME = 'value'". Unset parameters are listed,
					// without the star, only above trace level 2.
					String s = (i<10 ? " " : "");
					UTrace.out.println("  "+s+i+":"+(cfg_.isParamSet(i) ? "*" : " ")+JNet.Params.names[i]+" = '"+cfg_.getParam(i)+"'");
				}
			}
			UTrace.out.println();
		}

		if (cfg_.isParamSet(JNet.Params.LOOK_AND_FEEL)) {
			cfg_.setLookAndFeel(cfg_.getParam(JNet.Params.LOOK_AND_FEEL_CLASS), cfg_.getParam(JNet.Params.LOOK_AND_FEEL));
		}

		// Each call replaces that channel's table with the parameter's comma list. An empty
		// parameter leaves the channel unregistered.
		registerEvents("JavaScript", cfg_.getParam(JNet.Params.JS_EVENTS));
		registerEvents("Java", cfg_.getParam(JNet.Params.JAVA_EVENTS));
		registerEvents("HTTP", cfg_.getParam(JNet.Params.HTTP_EVENTS));

		// Queue mode comes from EVENT_QING. Override is true unless running as a bean, so the
		// queue is rebuilt even when the mode is unchanged.
		setEventQ(cfg_.getParamInt(JNet.Params.EVENT_QING), !cfg_.isBean());


		try {
			// If the type repository cannot be loaded, error 6 is reported with severity 3 and
			// initialisation stops before any data is loaded.
			UDOMElement root = cfg_.loadXML("com/sap/jnet/TypeRepository.xml", isApplet_);
			if (root == null) {
				JNetError e = new JNetError(cfg_, 6, "com/sap/jnet/TypeRepository.xml");
				e.setSeverity(3);
				cfg_.handleError(e);
				return;
			}
			cfg_.typeRep_.fromDOMElement(root.getChild("TypeRepository"));

			// Load data into model.
			String s = cfg_.getParam(JNet.Params.DATA);

			// Without a DATA parameter and with APP_LOAD_LAST set, the start data comes from the
			// first user property.
			if (!U.isString(s) && cfg_.getParamBoolean(JNet.Params.APP_LOAD_LAST))
				s = cfg_.getUserProperties().getProperty(JNet.Props.names[0]);

			JNetError err;
			JNcAppWindow win = null;

			// An applet with a start frame opens its model in a new frame.
			if (isApplet_ && cfg_.isParamSet(JNet.Params.FRAME)) {
				this.newFrame("AppWin0", s, cfg_.getParam(JNet.Params.FRAME));
			} // applet with startFrame
			else {
				JNetData data = new JNetData(cfg_, true);
				err = data.load(s, null, true);
				// In application mode, any nonzero file-chooser option from loading ends the
				// program with exit code 1.
				if (!isApplet_
								  && data.getFileChooserOption() != 0) {
					JNetAppletFrame.systemExit(cfg_, 1);
					return;
				}

				// Load errors are reported, but initialisation continues so that a window still
				// appears.
				if (err != null)
					cfg_.handleError(err);

				// A window is created only if loading did not already set a root window. Only an
				// interactive stand-alone application hands the loaded data to the new window.
				win = (JNcAppWindow)cfg_.getRootWindow();
				if (win == null) {
					win = newAppWindow(data.getAppName(), cfg_, true);
					if (!cfg_.isApplet() && !cfg_.isBean() && cfg_.isInteractive())
						win.newData(data);
				}
			} // if startFrame

			// A LOADGUID command is issued only when no start data string was found and a LOADGUID
			// parameter is set.
			if (!U.isString(s)) {
				String guid = cfg_.getParam(JNet.Params.LOADGUID);
				if (U.isString(guid)) {
					String cmd = "LOADGUID";
					JNetCommand jnCmd = new JNetCommand(JNetCommand.LOADGUID, JNetCommand.Originator.UNDEFINED, guid);
					cfg_.processCommand(jnCmd);
				}
			}

			if (cfg_.getParamBoolean(JNet.Params.STOREINITIALDATA))
				win.saveModel();

		} catch (Exception e) {
			 // Any exception from repository loading, data loading or window creation goes to the
			 // root configuration's handler.
			 cfg_.handleException(e);
		}

	}

	/**
	 * destroying_ is set first, so the abort that closing "AppWin0" triggers returns at once
	 * instead of exiting or replacing the applet's content.
	 */
	public void destroy()
	{
		// Close all targets.
		destroying_ = true;
		for (Enumeration enm = htTargets_.keys() ; enm.hasMoreElements() ; ) {
			closeModel((String)enm.nextElement(), true);
		}


		if (cfg_ != null) {
			UTrace.out.println("<<<--- JNetController@"+hashCode()+"["+(INSTANCE_COUNT-1)+"].destroy(): "+cfg_.getID()+"/"+cfg_.getAppName()+" --->>>");

			cfg_.uninstallUIs();
		}


		// The count is clamped at zero after the statics reset, so extra destroy calls cannot push
		// it negative.
		INSTANCE_COUNT--;

		if (INSTANCE_COUNT <= 0) {
			JNetConfiguration.resetStatics();
			INSTANCE_COUNT = 0;
		}
	}

	// Abort the currently loaded model(s).
	void abort(int returnCode)
	{
		// Ignored during destroy, because closing the root target would otherwise abort again.
		if (destroying_) return;

		// A stand-alone interactive run ends the process with the given return code.
		if (!isApplet_ && cfg_.isInteractive())
			JNetAppletFrame.systemExit(cfg_, returnCode);

		// In an applet, the content is replaced by a centred label such as "JNet aborted. RC=0".
		if (isApplet_) {
			JPanel abortPanel = new JPanel();
			abortPanel.setBackground(Color.white);
			abortPanel.setLayout(new BorderLayout());
			JLabel l = new JLabel("JNet aborted. RC="+returnCode);
			l.setHorizontalAlignment(JLabel.CENTER);
			abortPanel.add(l, BorderLayout.CENTER);

			JApplet applet = (JApplet)javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JApplet.class, cfg_.getRootWindow());
			if (applet != null) {
				applet.setContentPane(abortPanel);
				applet.validate();
			}
		}

		// An ACF configuration also gets a JNetException with code 9, carrying the return code as
		// text.
		if (cfg_.isACF()) throw new JNetException(cfg_, (short) 9, Integer.toString(returnCode));
	}

	boolean isDestroying() { return destroying_; }

	public synchronized void setReplyMode(String id)
	{
		int i;
		// Matches names without regard to case, so "xml" selects mode 1. An unknown name leaves
		// the mode unchanged.
		if (-1 != (i = U.indexOfIgnoreCase(ReplyMode.names, id)))
			replyMode_ = i;
	}

	/**
	 * XML mode returns the error as an XML element, with a code-0 error standing in for success.
	 * Every other mode, including EVENT and CUSTOM through the default case, returns the error
	 * message, or "" when there is no error.
	 */
	protected String formatReply(JNetError err)
	{
		switch (replyMode_) {
			default:
			case ReplyMode.STRING:
			break;

			case ReplyMode.XML:
				if (null == err)
					err = new JNetError(cfg_, 0);
			return err.toDOMElement().toString(false);
		}
		return null == err ? "" : err.getMessage();
	}



	// Process a command by ID.
	public synchronized String processCommand(final String id, final String command, String param, String data)
	{
		// External entry point, so internal is false.
		return processCommand(id, command, param, data, false);
	}

	/**
	 * Both processCommand forms are synchronized on this controller, so only one caller at a time
	 * runs the checks below; a caller waiting for its command releases the controller meanwhile.
	 */
	synchronized String processCommand(final String id, final String command, String param, String data, final boolean internal)
	{
		if (cfg_.getTraceLevel() > 1) {
			Date now = new Date();
			String s = param;
			// Only for the LOADDATA command, and below trace level 4, is the traced
			// parameter cut to its first 256 characters.
			if (command != null && JNetCommand.names[JNetCommand.LOADDATA].equals(command) && cfg_.getTraceLevel() < 4 && s.length() > 256)
				s = param.substring(0, 256)+"...";
			UTrace.out.println(": ["+now.getTime()+"] processCommand("+id+","+command+","+s+","+internal+"); busy="+processorBusy_);
			UTrace.out.println(":JNET:"+cfg_);
			if (internal) UTrace.out.println(": Thread: "+Thread.currentThread().getName());
		}

		// A missing or empty command name gives error 29 before any target is looked up.
		if (!U.isString(command))
			return formatReply(new JNetError(cfg_, 29));

		// processorBusy_ is true only while a command runs inside net.processCommand. While it is
		// set, every command except ENABLE is turned away with error 28
		// rather than being queued.
		if (processorBusy_ && !JNetCommand.names[JNetCommand.ENABLE].equals(command))
			return formatReply(new JNetError(cfg_, 28));

		// The command is built from the raw strings with an EXTERNAL originator. Its index picks
		// the NEWFRAME and EXIT shortcuts, which skip the target checks below.
		final JNetCommand
								  c = new JNetCommand(command, JNetCommand.Originator.EXTERNAL, param, data);
		int
								  cmd = c.getIndex();

		// NEWFRAME takes param as "file,width,height". For example "a.xml,800,600" gives startFile
		// "a.xml" and size "800,600". With fewer than three tokens, size stays null and newFrame
		// falls back to the configured frame size.
		if (cmd == JNetCommand.NEWFRAME) {
			String[] args = U.tokenizeString(param, ",");
			param = null;
			String size = null;
			if (args != null) {
				param = args[0];
				if (args.length > 2 && args[1] != null && args[2] != null)
					size = args[1]+","+args[2];
			}
			return newFrame(id, param, size);
		} else
		if (cmd == JNetCommand.EXIT) {
			destroy();
			return formatReply(null);
		}

		// An unknown or empty id resolves to the root configuration.
		final JNet net = getJNetForID(id);

		if (((JNetConfiguration)net).isActiveX() && ((JNetConfiguration)net).isExited())
			return formatReply(new JNetError(net, 2, "Applet not ready (destroyed)"));

		// Target checks run in order: a target with no root window gives error 33, an unknown
		// command gives 30 and a disabled one gives 31. The target's own command instance is
		// checked, but c is what runs.
		JNcAppWindow win = (JNcAppWindow)net.getRootWindow();
		if (win == null)
			return formatReply(new JNetError(net, 33, id));

		final JNetCommand
								  jnc = net.getCommand(command);

		if (jnc == null)
			return formatReply(new JNetError(net, 30, command));

		if (!jnc.isEnabled())
			return formatReply(new JNetError(net, 31, command));

		// CLOSE closes the target on the calling thread and never goes through the AWT hand-off
		// below.
		if (jnc.getIndex() == JNetCommand.CLOSE) {
			// Close the target directly on the calling thread.
			closeModel(id, true);
			return formatReply(null);
		}

		// Confirm that we're on the AWT Swing thread. If not, run there.
		if (EventQueue.isDispatchThread()) {
			processorBusy_ = true;
			net.processCommand(c, null);
			processorBusy_ = false;
			if (c.getError() != null)
				return formatReply(c.getError());
			else
				return formatReply(null);
		}

		// Off the AWT thread, the command is posted. When it finishes, the runnable marks it done
		// and wakes waiters on both the command's lock and this controller.
		SwingUtilities.invokeLater(new Runnable() {
						  public void run() {
						  processorBusy_ = true;
						  net.processCommand(c, null);
						  processorBusy_ = false;
						  c.setDone();
						  synchronized(c.getLock()) { c.getLock().notifyAll(); }
						  synchronized(JNetControllerImpl.this) { JNetControllerImpl.this.notifyAll(); }
					  }
				  });

		if (EventQueue.isDispatchThread())
			return formatReply(null);

		// The wait is limited to TIMEOUT_WAIT_COMMAND_RESULT seconds. With 5, the end time is now
		// plus 5000 ms, and each wakeup before completion waits again for the time left. A timeout
		// of 0 or below means no wait at all.
		if (!c.isDone()) {
			synchronized(this) {
				// Command timeout handling.
				int timeOut = cfg_.getParamInt(JNet.Params.TIMEOUT_WAIT_COMMAND_RESULT);
				if (timeOut > 0) {
					try {
						long end = System.currentTimeMillis() + timeOut*1000L;
						long left;
						while (!c.isDone() && (left = end - System.currentTimeMillis()) > 0)
							wait(left);
					} catch (InterruptedException e) {
						UTrace.dump(e);
						return formatReply(new JNetError(net, 41, ""+timeOut));
					} catch (Exception e) {
						UTrace.dump(e);
					}
				} // timeOut>0
			} // synch this
		}

		// Reports whatever error the command had set by this point. Otherwise the reply shows
		// success.
		if (c.getError() != null)
			return formatReply(c.getError());
		return formatReply(null);
	}


	/**
	* Enable/Disable all controls in this target.
	*/
	public void setEnabled(JNcAppWindow win, boolean enable, boolean suppress, boolean enablePopup, boolean disable)
	{
		// A null window is ignored.
		if (win == null) return;

		if (win.getJNet().getTraceLevel() > 0)
			UTrace.out.println(".setEnabled(ID="+win.getTargetID()+",enbl="+enable+",lock="+suppress+",csr="+enablePopup+",gray="+disable+")");

		// The lock is set to the opposite of enable when suppressing, when a queue exists, or when
		// enabling. Enabling therefore unlocks and flushes one queued event. Disabling without
		// suppress and without a queue leaves the lock as it was.
		if (suppress || eventQ_ != null || enable) setLocked_unsynced(!enable);

		win.setEnabled(enable, "", null);
	}


	/**
	* Set Property value in this JNet instance.
	*/
	public void setProperty(final String name, final String value)
	{
		if (cfg_ == null) return;
		if (name == null) return;

		// The property is always set on the AWT thread. Other callers block until it is done, and
		// interrupts or failures are dumped and ignored.
		if (EventQueue.isDispatchThread())
			cfg_.setProperty(name, value);
		else {
			Runnable r = new Runnable() {
							  public void run() { cfg_.setProperty(name, value); }
						  };
			try {
				SwingUtilities.invokeAndWait(r);
			} catch (InterruptedException e) {
				UTrace.dump(e);
			} catch (InvocationTargetException e) {
				UTrace.dump(e);
			}
		}

	}



	/**
	 * Returns the root configuration for an empty or unknown ID, so the result is null only if
	 * cfg_ is null.
	 */
	JNet getJNetForID(String id)
	{
		JNet net = null;
		if (U.isString(id)) net = (JNet)htTargets_.get(id);
		if (net == null) net = cfg_;
		return net;
	}

	/**
	 * With an ID, returns that target's root window, or the root configuration's window when the
	 * ID is unknown. Without an ID, returns the active window only if allowNull is true, and null
	 * otherwise.
	 */
	public JNcAppWindow getAppWinForID(String targetID, boolean allowNull)
	{
		JNcAppWindow win = null;
		if (U.isString(targetID)) {
			JNet net = getJNetForID(targetID);
			if (net != null) win = (JNcAppWindow)net.getRootWindow();
		}
		else {
			if (allowNull)
				win = findValidModel();
		}


		return win;
	}

	JNcAppWindow getAppWinForID(String targetID)
	{
		return getAppWinForID(targetID, true);
	}

	JNcAppWindow findValidModel()
	{
		// First try the last activated model.
		if (activeWin_ != null) return activeWin_;

		return null;
	}

	/**
	* Remove and destroy the /target/ ojbect with id /targetID/.
	*
	* @param targetID ID Of the target to remove
	* @param doCmd Whether or not to send the close command to the target first
	*/
	public void closeModel(String targetID, boolean doCmd)
	{
		// A null ID resolves to the active window's target ID. With no active window either,
		// nothing happens.
		JNcAppWindow win = getAppWinForID(targetID);
		if (targetID == null && win != null) targetID = win.getTargetID();
		if (targetID == null) return;

		// The target first gets an EXIT command through its own configuration. If it was the
		// active window, the root window becomes active.
		if (doCmd && win != null) {
			JNet net = (JNet)htTargets_.get(targetID);
			if (net != null)
				net.processCommand(new JNetCommand(JNetCommand.EXIT, JNetCommand.Originator.UNDEFINED), null);

			if (win.equals(activeWin_))
				activeWin_ = getAppWinForID("AppWin0");
		}

		// The entry is removed even when no window was found for the target.
		htTargets_.remove(targetID);

		// Closing the root target aborts the instance with code 0. Any other target has its
		// enclosing JNetFrame disposed.
		if ("AppWin0".equals(targetID))
			abort(0);
		else {
			// Find containing frame and dispose it.
			try {
				JFrame owner = (JFrame)javax.swing.SwingUtilities.getAncestorOfClass(JNetControllerImpl.JNetFrame.class, win);
				if (owner != null) {
					owner.dispose();
				}
			} catch (Exception e) {
				 UTrace.dump(e);
			}
		}
	}


	/**
	 * Moves a window that has no frame yet into a new primary JNetFrame and disables the container
	 * it came from. It then dispatches event 104 with parameter "DETACHED".
	 */
	public void detach(final JNcAppWindow win, boolean embedded, boolean blockClose, Dimension size)
	{
		if (win.getFrame() != null) return;

		Component parent = (Component)win.getRootPaneContainer();
		if (parent == null) return;

		if (fdis_ == null)
			fdis_ = UGCFrameDisabler.getInstance((javax.swing.RootPaneContainer)parent);
		if (fdis_ != null)
			fdis_.setDisabled(null, null, win);

		// The frame is primary and keeps the old container, so attachToOldOwner can put the window
		// back and processWindowEvent leaves closing to the listener.
		JNetFrame frame = new JNetFrame(parent, win, true);

		btnDisabled_ = null;
		// With blockClose, the frame ignores the close button. The detach button is disabled and
		// remembered only if it was visible and enabled, so a button that was already off is not
		// recorded.
		if (blockClose) {
			frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			// Disable Detach button.
			JButton btnDetach = (JButton)win.getToolbarComponentForCommand("SWITCH_FRAME", JButton.class);
			if (btnDetach != null && btnDetach.isVisible() && btnDetach.isEnabled()) {
				btnDetach.setEnabled(false);
				btnDisabled_ = btnDetach;
			}
		}

		frame.addWindowListener(new JNetControllerImplClosure5(this, frame, blockClose));
		frame.setName(win.getTargetID());

		// A null or 0x0 size falls back to the window's current size. A size of 0x300 is used as
		// given.
		if (size == null) size = win.getSize();
		else {
			if (size.width == 0 && size.height == 0) {
				size = win.getSize();
			}
		}
		win.setPreferredSize(size);
		frame.pack();
		frame.setVisible(true);

		JNet net = win.getJNet();
		JNetEvent e = new JNetEvent(net,
											 104,
											 null,
											 new String[] { "DETACHED" }
											);
		net.getEventManager().dispatchEvent(net, e);
	}


	public synchronized String newFrame(String targetID, String startFile, String startFrame)
	{
		if (cfg_ != null && cfg_.getTraceLevel() > 1) {
			UTrace.out.println("JNetControllerImpl.newFrame("+targetID+","+startFile+","+startFrame+")");
		}

		// An empty target ID gives error 32. An existing ID other than "AppWin0" gives error 34.
		if (!U.isString(targetID))
			return formatReply(new JNetError(cfg_, 32));

		if (!"AppWin0".equals(targetID) && htTargets_.containsKey(targetID))
			return formatReply(new JNetError(cfg_, 34, targetID));

		// "AppWin0" reuses the root configuration. A new ID gets a copy of the root configuration,
		// registered under that ID.
		JNetConfiguration newCfg = (JNetConfiguration)htTargets_.get(targetID);
		if (newCfg == null) {
			newCfg = cfg_.createCopy(targetID);
			htTargets_.put(targetID, newCfg);
		}

		// The start file is loaded into the target before the frame is built, and the frame wraps
		// whatever root window the target has then.
		new JNetData(newCfg, true).load(startFile);

		JFrame newFrame = new JNetFrame(null, getAppWinForID(targetID), false);

		// The size starts from the target's FRAME parameter split on commas, and startFrame is
		// then parsed with that array passed in. Elements 0 and 1 become width and height, and a
		// parse failure is dumped.
		int[] iSize = U.parseIntArray(newCfg.getParam(JNet.Params.FRAME), ",");
		try {
			iSize = U.parseIntArray(startFrame, iSize, 0);
		} catch (Exception e) {
			UTrace.dump(e);
		}
		newFrame.setSize(iSize[0], iSize[1]);
		newFrame.setVisible(true);

		return formatReply(null);
	}


	public String newFrame(String targetID, JNetGraphPic pic, Point locn, Dimension size)
	{
		String newGraphID = null; // Model's ID, may be null.
		// Without an ID, a name is generated from the counter, so the third extracted frame gets
		// "AppWin0-2" and newGraphID stays null. An ID already in use returns null and creates
		// nothing.
		if (!U.isString(targetID))
			targetID = "AppWin0"+"-"+cntNew_;
		else
			newGraphID = targetID;
		if (htTargets_.containsKey(targetID))
			return null;

		pic.setID(targetID);

		// Create and configure the appwin.
		JNetConfiguration newCfg = cfg_.createCopy(targetID);
		htTargets_.put(targetID, newCfg);

		new JNetData(newCfg, cfg_.getData());

		JNcAppWindow origWin = (JNcAppWindow)cfg_.getRootWindow();
		// The new window is built from the original window, the counter, the graph ID and the
		// picture, and gets the original window's size as its preferred size.
		JNcAppWindow newWin = new JNcAppWindow(newCfg, origWin, cntNew_, newGraphID, pic);
		newCfg.setRootWindow(newWin);
		newWin.setPreferredSize(origWin.getSize());
		// Hide SWITCH_FRAME in the copied configuration.
		newCfg.getCommands()[JNetCommand.SWITCH_FRAME].setVisible(false);

		// Non-primary, so closing this frame closes its model and activating it makes its window
		// active.
		JFrame newFrame = new JNetFrame(null, newWin, false);

		// An explicit size wins. Otherwise the frame is packed to the preferred size set above. A
		// location is applied only when given.
		if (size != null)
			newFrame.setSize(size.width, size.height);
		else
			newFrame.pack();

		if (locn != null)
			newFrame.setLocation(locn.x, locn.y);

		newFrame.setVisible(true);

		// MODEL_EXTRACTED goes out for the new configuration before the counter is raised.
		this.dispatchEvent(newCfg, new JNetEvent(newCfg, JNetEvent.MODEL_EXTRACTED, pic));

		// Keep track of how many graphs have been created.
		cntNew_++;

		return targetID;
	}

	public void setJSEventHandler(String s)
	{
		jsEventHandler_ = s;
	}


	public String dispatchEventJS(JNetEvent e)
	{
		// Only applet targets reach JavaScript, and any earlier failure keeps dispatch off for
		// good.
		if (!isJSok_) return null;

		JNet net = e.getJNet();
		if (net == null) return null;
		if (!net.isApplet()) return null;

		// getWindow is looked up by reflection on first use. Any failure, such as no enclosing
		// applet, disables JavaScript dispatch.
		if (jsWin_ == null) {
			try {
				Applet applet = (Applet)SwingUtilities.getAncestorOfClass(Applet.class, cfg_.getRootWindow());
				// resolved at run time: only a browser plug-in's JSObject offers getWindow(Applet)
				jsWin_ = (JSObject) JSObject.class.getMethod("getWindow", new Class[] { Applet.class }).invoke(null, new Object[] { applet });
			} catch (Exception ex) {
			isJSok_ = false;
			UTrace.dump(ex, "LiveConnect Error: Unable to find Applet");
		}
		}

		if (jsWin_ == null) return null;

		// The handler name is read from the parameter once and then cached. Without one, nothing
		// is sent.
		if (jsEventHandler_ == null) jsEventHandler_ = net.getParam(JNet.Params.JS_EVENT_HANDLER);
		if (jsEventHandler_ == null) return null;

		// Returned when the call throws, since s is assigned only on success.
		String s = "Error in call to JS.call('jnetEvent')";

		try {
			// The handler gets the event as a string array from getEventAsStrings, and its result
			// is returned as a String.
			String[] args = getEventAsStrings(e);
			s = (String)jsWin_.call(jsEventHandler_, args);

			if (!jsInitiated_ && e.getID() == JNetEvent.JNET_INITIALIZED) {
				jsInitiated_ = true;
			}
		} catch (Error ex) {
		if (net.getTraceLevel() > 0) {
			UTrace.out.println("*** JS Interface Error: "+ex);
			UTrace.out.println("    handler: '"+jsEventHandler_+"'");
			UTrace.out.println("    JSObject: '"+jsWin_+"'");
		}
		UTrace.out.println("*** JS Interface disabled.");
		UTrace.dump(ex);
		isJSok_ = false;
	}
	 catch (Exception ex) {
		if (net.getTraceLevel() > 0) {
			UTrace.out.println("*** JS Interface Exception: "+ex);
			UTrace.out.println("    handler: '"+jsEventHandler_+"'");
			UTrace.out.println("    JSObject: '"+jsWin_+"'");
		}
		UTrace.out.println("*** JS Interface disabled.");
		UTrace.dump(ex);
		isJSok_ = false;
	}

		return s;
	}


	public void addJNetEventListener(JNetEventListener l)
	{
		// Null and duplicate listeners are ignored.
		if (l == null) return;

		if (alListeners_.contains(l)) return;
		alListeners_.add(l);
	}

	public void removeJNetEventListener(JNetEventListener l)
	{
		if (alListeners_.contains(l))
			alListeners_.remove(l);
	}

	/**
	 * Maps "Java", "JavaScript" and "HTTP" to their tables, creating one when it is missing or
	 * when clear is set. For example, "HTTP" with clear replaces htEventsHTTP_ with an empty
	 * table. Any other name returns null.
	 */
	private Hashtable getHTForListener(String listenerID, boolean clear)
	{
		if (!U.isString(listenerID)) return null;

		int listenerIndex = U.indexOf(new String[] { "Java", "JavaScript", "HTTP" }, listenerID);
		if (listenerIndex < 0) return null;

		Hashtable[] listenerTables = new Hashtable[] {
																	 htEventsJava_
																			   , htEventsJS_
																					 , htEventsHTTP_
																							   };
		Hashtable ht = listenerTables[listenerIndex];

		if (clear || ht == null) {
			ht = new Hashtable();
			switch (listenerIndex) {
				case 0:
					htEventsJava_ = ht;
				break;
				case 1:
					htEventsJS_   = ht;
				break;
				case 2:
					htEventsHTTP_ = ht;
				break;
			}
		}
		return ht;
	}


	public void registerEvents(String listener, String events)
	{
		// An empty list leaves the channel as it is. Otherwise the channel's table is cleared and
		// filled from the list, so "A,B" registers exactly A and B, and "*" registers every event.
		if (!U.isString(events)) return;
		Hashtable ht = getHTForListener(listener, true);
		if (ht == null) return;

		String[] sa = U.tokenizeString(events, ",");
		for (int i = 0; i < sa.length; i++) {
			if (!ht.containsKey(sa[i])) {
				if (cfg_.getTraceLevel() > 1)
					UTrace.out.println("registerEvent["+listener+"]: "+sa[i]);
				ht.put(sa[i], this);
			}
		}

	}

	/**
	 * Adds one event without clearing the channel. With forceNonWildcard, a "*" entry is removed
	 * first, so only explicitly named events remain.
	 */
	public void registerEvent(String listener, String event, boolean forceNonWildcard)
	{
		if (!U.isString(event)) return;

		Hashtable ht = getHTForListener(listener, false);
		if (ht == null) return;

		// Drop the wildcard registration when requested.
		if (forceNonWildcard && ht.containsKey(EVENT_ALL_EVENTS))
			ht.remove(EVENT_ALL_EVENTS);

		if (!ht.containsKey(event)) {
			if (cfg_.getTraceLevel() > 1)
				UTrace.out.println("registerEvent["+listener+"]: "+event);
			ht.put(event, this);
		}
	}



	/**
	 * Replaces the channel's table with an empty one.
	 */
	public void unregisterAllEvents(String listener)
	{
		getHTForListener(listener, true);
	}



	/**
	 * A list that U.isStringArray rejects leaves the current table. A valid list replaces it,
	 * which also clears any MODEL_DIRTY marker.
	 */
	public void setDirtyEvents(String events)
	{
		String[] sa = U.tokenizeString(events, ",");
		if (!U.isStringArray(sa, 1)) return;

		htDirtyEvents_ = new Hashtable();
		for (int i = 0; i < sa.length; i++) {
			htDirtyEvents_.put(sa[i], this);
		}
	}


	public void setEventQ(int mode, boolean override)
	{
		// A preserved, existing queue is kept. An unchanged mode is skipped unless override is
		// set.
		if (preserveExistingEventQ_ && eventQ_ != null) return;
		if (!override && mode == currentQMode_) return;

		if (eventQ_ != null && cfg_.getTraceLevel() > 2) {
			UTrace.out.println(">>!>>["+iInstance_+"] deleting existing event Q; size="+eventQ_.getSize());
			if (!eventQ_.isEmpty())
				eventQ_.dump(UTrace.out);
		}
		// A positive mode creates a fresh, empty queue, discarding pending events. Mode 4 or above
		// also locks, so events wait until setLocked(false). Mode 0 or below turns queueing off.
		if (mode > 0) {
			eventQ_ = new UQueue();
			if (mode > 3)
				isLocked_ = true;
		} // mode>0
		else {
			eventQ_ = null;
		}
		currentQMode_ = mode;
	}

	public void setPreserveQ(boolean preserve)
	{
		preserveExistingEventQ_ = preserve;
	}

	public synchronized void setLocked(boolean b)
	{
		setLocked_unsynced(b);
	}
	/**
	 * Releases at most one queued event after changing the lock. Callers already holding the
	 * controller use this form to skip synchronisation.
	 */
	void setLocked_unsynced(boolean b)
	{
		if (cfg_.getTraceLevel() > 3)
			UTrace.out.println(">>L>>("+b+"), isL="+isLocked_+", Th="+Thread.currentThread().getName());
		isLocked_ = b;
		flushEventQueue();
	}

	/**
	 * Sends the oldest queued event straight to doDispatchEvent, skipping the listener,
	 * suppression and queueing checks in dispatchEvent. At most one event goes per call.
	 */
	public void flushEventQueue()
	{
		if (eventQ_ == null) return;
		// Don't flush if frozen.
		if (isLocked_) return;

		JNetEvent e = (JNetEvent)eventQ_.getNext();
		if (e != null) doDispatchEvent(e.getJNet(), e);
	}
	private void flushEventQueue_AWTThread()
	{
		if (EventQueue.isDispatchThread())
			flushEventQueue();
		else {
			SwingUtilities.invokeLater( new Runnable()
											  {
												public void run() { flushEventQueue(); }
										} // runnable
										);
		}
	}


	/**
	 * The order of steps matters. First one pending queued event is flushed on the AWT thread, so
	 * older events go out before this one. Then events without listeners are dropped and events
	 * suppressed by their originating command are dropped. Finally the event is queued or
	 * dispatched.
	 */
	public void dispatchEvent(JNet net, JNetEvent e)
	{
		// On the AWT thread, dispatch a pending queued event first.
		if (eventQ_ != null && !eventQ_.isEmpty() && EventQueue.isDispatchThread())
			flushEventQueue();

		if (net.getTraceLevel() > 1)
			UTrace.out.println(">>0>>["+iInstance_+"] "+e+", hasListener="+eventHasListener(e)+", Th="+Thread.currentThread().getName());


		if (!eventHasListener(e)) return;

		JNetCommand cmd = e.getOriginator();
		if (cmd != null && cmd.suppressEvent(e.getIDAsString(), true)) {
			if (net.getTraceLevel() > 2)
				UTrace.out.println("      Event suppressed.");
			return;
		}


		if (net.getTraceLevel() > 2) {
		UTrace.out.println(">>1>>["+iInstance_+"] "+e+", EventQ="+eventQ_);
		if (eventQ_ != null) {
			UTrace.out.println("      isLocked="+isLocked_+", Q-Size="+eventQ_.getSize()+", isEmpty="+eventQ_.isEmpty());
			if (!eventQ_.isEmpty()) eventQ_.dump(UTrace.out);
		}
	}

		// With a queue, events are held while locked, or when off the AWT thread unless running
		// under ActiveX. An event already in the queue is not added twice.
		if (eventQ_!= null && (isLocked_ || (!EventQueue.isDispatchThread() && !cfg_.isActiveX()))) {
			if (!eventQ_.contains(e)) {
				eventQ_.add(e);
				if (net.getTraceLevel() > 2) {
					UTrace.out.println(">>1q>>["+iInstance_+"] "+e+" added. (lckd="+isLocked_+", evtQ="+EventQueue.isDispatchThread()+", aX="+cfg_.isActiveX()+")");
					eventQ_.dump(UTrace.out);
					}
			}
				return;
		}

		doDispatchEvent(net, e);
    }

	private void doDispatchEvent(JNet net, JNetEvent e)
	{
		String eventID = e.getIDAsString();

		if (net.getTraceLevel() > 2)
			UTrace.out.println(">>2>>["+iInstance_+"] "+e+", Th="+Thread.currentThread().getName());

      // The first listed dirty event is replaced by a single MODEL_DIRTY event, and the marker is
      // recorded. Every later listed event is dropped until setDirtyEvents rebuilds the table.
      if (htDirtyEvents_ != null && htDirtyEvents_.containsKey(eventID)) {
         if (htDirtyEvents_.containsKey("MODEL_DIRTY"))
             return;

			// To prevent future activation, add the MODEL_DIRTY message to the table, then
			// create the event itself.
			e = new JNetEvent(net, JNetEvent.MODEL_DIRTY);
			htDirtyEvents_.put("MODEL_DIRTY", this);
      }


		// Java listeners run only if the Java channel has the ID or "*". With a queue and
		// EVENT_QING above 2, the controller locks after each callback, so later events wait for
		// setLocked(false).
		if (alListeners_.size() > 0 && htEventsJava_ != null && (htEventsJava_.containsKey(EVENT_ALL_EVENTS) || htEventsJava_.containsKey(eventID))) {
			for (int i = 0; i< alListeners_.size(); i++) {
		JNetEventListener l = (JNetEventListener)alListeners_.get(i);
				if (net.getTraceLevel() > 2) {
					UTrace.out.println(">>3>>["+iInstance_+"] "+e+", Listener="+l);
					UTrace.out.println(":JNET:"+net+" (cfg="+cfg_+")");
				}
				l.eventHappened(e);
				if (eventQ_ != null && net.getParamInt(JNet.Params.EVENT_QING) > 2) setLocked(true);
				if (net.getTraceLevel() > 2) {
					UTrace.out.println("<<3<<["+iInstance_+"] "+e+", Th="+Thread.currentThread().getName());
					UTrace.out.println(":JNET:"+net+" (cfg="+cfg_+")");
				}
			}
		}

		// The JavaScript channel is skipped entirely when the NO_JS parameter is set.
		if (!cfg_.isParamSet(JNet.Params.NO_JS) && htEventsJS_ != null && (htEventsJS_.containsKey(EVENT_ALL_EVENTS) || htEventsJS_.containsKey(eventID))) {
			dispatchEventJS(e);
		}

		// The HTTP channel opens a new server writer per event and sends request 1 with the event
		// strings. A reply starting with an XML declaration or "<SAPJNetData" is loaded as the
		// target's new data. I/O and load failures are dumped.
		if (htEventsHTTP_ != null && (htEventsHTTP_.containsKey(EVENT_ALL_EVENTS) || htEventsHTTP_.containsKey(eventID))) {
			try {
				JNioJNetServerWriter
								  conn = cfg_.createServerWriter();
				if (conn != null) {
					conn.printRequest(1, getEventAsStrings(e));
					String reply = conn.readReply();
					if (net.getTraceLevel() > 1)
						UTrace.out.println(">>> Server Reply: "+reply);
					if (reply != null) {
						reply = reply.trim();
						if (reply.startsWith("<?xml") || reply.startsWith("<SAPJNetData")) {
							try {
								net.getData().load(reply, 0);
							} catch (Exception ex) {
								UTrace.dump(ex);
							}
						}
					}
				}
			} catch (IOException ex) {
				UTrace.dump(ex);
			}

		}

	}

	private void dispatchEvent(JNetEvent e)
	{
		JNet net = e.getJNet();
		dispatchEvent(net, e);
	}


	/**
	 * True when any of the three channels has the event ID or "*". dispatchEvent drops events for
	 * which this returns false.
	 */
	private boolean eventHasListener(JNetEvent e)
	{
		String eventID = e.getIDAsString();

		if (htEventsJava_ != null && (htEventsJava_.containsKey(EVENT_ALL_EVENTS) || htEventsJava_.containsKey(eventID))) return true;
		if (htEventsJS_ != null && (htEventsJS_.containsKey(EVENT_ALL_EVENTS) || htEventsJS_.containsKey(eventID))) return true;
		if (htEventsHTTP_ != null && (htEventsHTTP_.containsKey(EVENT_ALL_EVENTS) || htEventsHTTP_.containsKey(eventID))) return true;

		return false;
	}

    /**
     * An applet's own formatting wins. Otherwise the static form is used.
     */
    public String[] getEventAsStrings(JNetEvent e)
	{

		if (cfg_ != null) {
			JNetApplet applet = cfg_.getApplet();
			if (applet != null)
				return applet.getEventAsStrings(e);
		}

		return getEventAsStringsS(e);
	}

    /**
     * Returns four strings: event ID, target ID, graph component ID (null when there is none) and
     * the event parameter. A null event gives null.
     */
    public static String[] getEventAsStringsS(JNetEvent e) {


		if (e == null) return null;
		String[] params = {
							  e.getIDAsString()
										 , e.getJNet().getID()
													, null
															, e.getParameter()
																	};
		if (null != e.getGraphComponent())  params[2] = e.getGraphComponent().getID();

		if (e.getJNet().getTraceLevel() > 3)
			 UTrace.dump("JNetControllerImpl", params);

		return params;
	}

	/*
	...+....1....+....2....+....3....+....4....+....5....+....6....+....7....+
		 
	// INNER CLASSES--M*/

	class JNetFrame extends JFrame
	{
		/**
		 * Container the window was detached from, or null for frames that newFrame opened.
		 */
		private Component
								  oldOwner_ = null;
		private JNcAppWindow
								  win_ = null;
		private boolean
								  isPrimary_ = false;


		/**
		 * Frame whose content pane is the given app window. It tells the window which frame holds
		 * it and uses "icon.gif" as the icon when that image exists.
		 */
		private JNetFrame(Component comp, JNcAppWindow win, boolean primary)
		{
			oldOwner_ = comp;
			win_ = win;
			isPrimary_ = primary;

			setContentPane(win);
			win_.setFrame(this);

			Image image = win_.getJNet().getImage("icon.gif");
			if (image != null) setIconImage(image);
		}


		/**
		 * Puts the window back into its original container, sized to that container. Frames
		 * without an old owner do nothing.
		 */
		final void attachToOldOwner()
		{
			if (oldOwner_ == null) return;

			win_.setPreferredSize(oldOwner_.getSize());
			if (oldOwner_ instanceof RootPaneContainer) {
				((RootPaneContainer)oldOwner_).setContentPane(win_);
			}
			oldOwner_.validate();
		}


		protected void processWindowEvent(WindowEvent e)
		{
			// Only non-primary frames react here. A close request closes the model and clears
			// win_, so the WINDOW_CLOSED that follows does not close it a second time. Activation
			// makes this frame's window the active one.
			if (!isPrimary_) {
				switch (e.getID()) {
					case WindowEvent.WINDOW_CLOSING:
						closeModel(win_.getTargetID(), true);
					win_ = null;
					break;

					case WindowEvent.WINDOW_CLOSED:
					if (win_ == null) break;
					closeModel(win_.getTargetID(), true);
					win_ = null;
					break;

					case WindowEvent.WINDOW_ACTIVATED:
					activeWin_ = win_;
					break;
				}
			}
			super.processWindowEvent(e);
		}


	}


}
