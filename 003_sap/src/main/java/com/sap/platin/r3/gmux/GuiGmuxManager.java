package com.sap.platin.r3.gmux;

import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.r3.api.GuiGmuxManagerAutoI;
import com.sap.platin.r3.api.GuiGmuxManagerProxyI;
import com.sap.platin.r3.api.event.GuiGmuxDataAction;
import com.sap.platin.r3.api.event.GuiGmuxOkCodeAction;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
 *  JniGmuxManager interface for Platin.
 *
 *  @see com.sap.platin.r3.gmux.JniGmuxManager 
 */

public class GuiGmuxManager extends GuiComponent
                            implements Runnable, GuiGmuxManagerAutoI,
                                       GuiGmuxManagerProxyI {

  /**
   * RCS-id
   */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/gmux/GuiGmuxManager.java#2 $";

  /**
   * Communication mode: unknown.
   */
  public static final short kGMUX_MODEL_UNKNOWN = 0;

  /**
   * Communication mode: notify.
   */
  public static final short kGMUX_MODEL_NOTIFY = 1;

  /**
   * Communication mode: wait. A separate thread waits for platform
   * specific events once a parent container is assigned.
   */
  public static final short kGMUX_MODEL_WAIT = 2;

  /**
   *  Class GuiGmuxManager. Wrapper for GmuxManager
   */
  public GuiGmuxManager() {
    if (T.race("GMUX"))
     T.race("GMUX","new GuiGmuxManager");
    // Registration happens before the server is looked up, so failed instances are also visited by
    // destroy().
    mGmuxManagers.add(this);

    // The server path comes from the directory at locatePath(10007); its file name depends on the
    // OS class reported by SystemInfo, with anything other than 3 or 2 taking the plain name.
    File gmuxPath = PathInfo.getCurrent().locatePath(10007);
    File gmuxServer = null;
    int os = SystemInfo.getOSClass();
    if ( os == 3 )
    {
        gmuxServer = new File(gmuxPath, "gmuxsvr.app/Contents/MacOS/gmuxsvr");
    }
    else if ( os == 2 )
    {
        gmuxServer = new File(gmuxPath, "GmuxSrv.exe");
    }
    else
    {
        gmuxServer = new File(gmuxPath, "gmuxsvr");
    }
    // A missing server file is not an error dialog; status -1 makes every later request return
    // early and keeps setParent from starting the wait thread.
    if (IOUtils.fileExists(gmuxServer)) {
			mJniGmuxManager = new JniGmuxManager(
				 this, gmuxServer);
			// Any non-zero native status disables this manager in the same way as a missing
			// server; the user is notified, but the object stays registered for destroy().
			mStatus = mJniGmuxManager.getStatus();
			if (mStatus != 0) {
				String errorMessage = "Error when starting \"gmux server\"!";
				String techInfo = "JniGmuxManager status = " + mStatus;
				// The status line is overwritten here, so the notification shows only the start
				// failure and the server path.
				techInfo =  "Gmux server exists but could not be started.\n";
				techInfo += "\"" + gmuxServer.getAbsolutePath() + "\"\n";
				Notify.error("", null, errorMessage, "", techInfo);
			}
    } else {
        if (T.race("GMUX"))
	       T.race("GMUX","GuiGmuxManager: no gmux found under " + gmuxServer);
     	mStatus = -1; 
    }

    mMode = kGMUX_MODEL_UNKNOWN;
  }

  /**
   * Cleans up all gmux managers except those whose session is in state 0
   * and whose applet, if any, is still attached to a parent.
   */
  public static void destroy()
  {
    // Iterates over a copy because cleanUp() removes entries from mGmuxManagers during the loop.
    GuiGmuxManager[] array = 
      mGmuxManagers.toArray(new GuiGmuxManager[mGmuxManagers.size()]);
    
    if ( T.race("APPLET") )
      T.race("APPLET", "GuiGmuxManager.destroy(): array length " + array.length);

    for ( int i = 0; i < array.length; i++ ) 
    {
      GuiGmuxManager g = array[i];
      boolean destroy = true;
      BasicContainerI parent = g.getParentContainer();
      if ( parent != null &&
      		 parent instanceof GuiSessionI )
      {
		    // The cast to GuiSession assumes every GuiSessionI parent is a GuiSession; any other
		    // implementation would throw ClassCastException here.
		    GuiSession session = (GuiSession)parent;
		    if ( session.getSessionState() == 0 )
		    {
		          // keep the server unless its applet has been removed
		          destroy = false;
		          GuiConnection conn = (GuiConnection)session.getParent();
		          if ( conn != null )
		          {
		        	  JApplet applet = conn.getApplet();
		        	  if ( applet != null )
		        	  {
		        		  // Applet connection
		        
		        		  if ( applet.getParent() == null )
		        			  destroy = true;
		        	  }
		          }
		    }
      }
      if ( destroy)
      {
        if ( T.race("SHUTDOWN") )
          T.race("SHUTDOWN", "GuiGmuxManager.destroy(): reap dangling gmux server " + g.getId());

	    // Do not use destroy method, cleanup implemented in GuiComponent  
        g.cleanUp();
      }
    }
  }
  /**
   * Assigns a container and initializes
   *
   * @param container 
   */
  public void setParent(BasicContainerI container, BasicParentInfoI parentInfo) {
    super.setParent(container, parentInfo);

    // The wait thread is started at most once, only in wait mode, only after a non-null container
    // is assigned, and only when the native server started; setCommunicationMode must therefore be
    // called before setParent for the thread to run.
    if ((mMode == kGMUX_MODEL_WAIT) && (mGmuxManagerThread == null) &&
         container != null) {
      if (mStatus != 0) {
        return;
      }
      mGmuxManagerThread = new Thread(this);
      mGmuxManagerThread.start();
    }

  }

  /**
  * Returns the status of the manager. Everything except 0 (no error) means
  * a failure and the GmuxManager should not be used.
  *   @return the status
  */
  public int getStatus() {
    return mStatus;
  }

  /**
  * Sends an incoming gmux request to the front end.
  *   @param dataBlock the gmux request
  */
  public void processGmuxRequest(byte[] dataBlock) throws IOException {
    if (T.race("GMUX"))
     T.race("GMUX","GuiGmuxManager.processGmuxRequest");
    if (mStatus != 0) {
      return;
    }

    mJniGmuxManager.processGmuxRequest(dataBlock);
  }

  /**
  * Sets the communication mode.
  *   @param mode 1=gmux-server-notify 2=gmux-server-wait
  */
  public void setCommunicationMode(int mode) {
    if (T.race("GMUX"))
     T.race("GMUX","GuiGmuxManager.setCommunicationMode(" + mode + ")");
    mMode = mode;
  }

  /**
  * Returns the communication mode.
  *   @return the mode
  */  
  public int getCommunicationMode() {
    return mMode;
  }

  /**
  * Called when the end of a request block is reached.
  */
  public void endOfTransaction() throws IOException {
    if (T.race("GMUX"))
     T.race("GMUX","GuiGmuxManager.endOfTransaction");
    if (mStatus != 0) {
      return;
    }

    mJniGmuxManager.endOfTransaction();
  }

  /**
  * Checks whether a graph control is active or not
  *   @return true if a gmux control is currently active
  */
  public boolean isGraphActive() {
    if (T.race("GMUX"))
     T.race("GMUX","GuiGmuxManager.isGraphActive");
    if (mStatus != 0) {
      return false;
    }
    return mJniGmuxManager.isGraphActive();
  }

  /**
   * Clean up
   */
  public void cleanUp() {
    if (T.race("GMUX"))
     T.race("GMUX","GuiGmuxManager.cleanup");
    // Super cleanup runs first; the native manager is destroyed only for a working instance, so
    // failed instances stay in mGmuxManagers.
    super.cleanUp();
    if (mStatus == 0 && mJniGmuxManager != null) {

      if ( T.race("SHUTDOWN") )
        T.race("SHUTDOWN", "Stopping gmux server ...");

      // After this the native id is 0, and later calls on mJniGmuxManager only trace an error
      // before reaching native code.
      mJniGmuxManager.destroy();
      mGmuxManagers.remove(this);    
      mStatus = 0;

      if ( T.race("SHUTDOWN") )
        T.race("SHUTDOWN", "Gmux server stopped.");
    }
    // Clearing the field lets a later setParent start a new wait thread; it does not stop a
    // running one.
    mGmuxManagerThread = null;
  }

  /**
  * Passes on a platform specific event message that from the gmux server
  * to the JniGmuxManager, where the platform specific processing takes place.
  *   @param event the platform specific event.
  *   @param reply the reply.
  *   @param refCon the reference context.
  *   @param type the type.
  */
  public static void processPlatformSpecificEvent(int event, int reply,
				 int refCon, int type) {
    if (T.race("GMUX"))
     T.race("GMUX","GuiGmuxManager.processPlatformSpecificEvent");
  	JniGmuxManager.processPlatformSpecificEvent(
      event, reply, refCon, type);
  }

  /**
   *   A GMUX reply event from the GMUX server is fired. It depends on the type,
   *   which GUI event is created and fired.
   *     @param gmuxEventType the event type. Can be com.sap.platin.r3.gmux.JniGmuxManager.SEND_DATA_STREAM,
   *             com.sap.platin.r3.gmux.JniGmuxManager.SET_OKAY_CODE or
   *             com.sap.platin.r3.gmux.JniGmuxManager.OPEN_CONNECTION.
   *   @param dataBlock the data block.
   */
  public void fireGmuxReplyEvent(int gmuxEventType, byte[] dataBlock) {
    if (T.race("GMUX"))
     T.race("GMUX","GuiGmuxManager.fireGmuxReplyEvent");
    GuiActionEvent actionEvent = null;

    // Called for every event type, including NONE, so it assumes mJniGmuxManager exists and was
    // not destroyed.
    boolean graphActive =
	    mJniGmuxManager.isGraphActive();

    switch (gmuxEventType) {

    case JniGmuxManager.SEND_DATA_STREAM:
      actionEvent = new GuiGmuxDataAction(this, dataBlock,
					  graphActive);
    break;

    case JniGmuxManager.SET_OKAY_CODE:
      actionEvent = 
	new GuiGmuxOkCodeAction(this, new String(dataBlock),
				graphActive); 
      break;

    case JniGmuxManager.OPEN_CONNECTION:
	  // Connection requests do not go to the parent container; they are handled asynchronously on
	  // the Swing thread.
	  createConnection(new String(dataBlock));
      return;

		case JniGmuxManager.NONE:
			return;

    default:
      T.raceError("GuiGmuxManager.fireGmuxReplyEvent: invalid event type " +
		  gmuxEventType);
      return;

    }    
    // Requires a parent container; a reply arriving before setParent or after cleanup would throw
    // NullPointerException.
    getParentContainer().guiEventOccurred(actionEvent);      
  }
  /**
   * Example: "conn A B" becomes "conn A". A string whose only space is at index 0 is left
   * unchanged.
   */
  private void createConnection(String data) {
	    // drop the trailing space-separated part
	    if (data.lastIndexOf(" ") > 0)
	    {
	      data = data.substring(0, data.lastIndexOf(" ") );
	    }

	    
	    final String connectionData = new String(data);
	    
	    if (T.race("GMUX"))
	      T.race("GMUX","GuiGmuxManager.fireGmuxReplyEvent() OPEN_CONNECTION conn=<" + connectionData + ">");
	    
	    
	    SwingUtilities.invokeLater(new Runnable() {
	      public void run() {
	    	// Create new connection/session
	        BasicConnectionDocument cDoc = 
	      		BasicConnectionDocument.createConnectionDocument(connectionData, 
	      			   "GMUX_OPEN_CONNECTION");
	        // A null document means the data could not be parsed into a connection, and nothing is
	        // opened.
	        if (cDoc != null)
	          GuiApplication.currentApplication().createConnection(cDoc);
	
	      }
	    });
	  
  }

  /**
   * Runs on the thread started by setParent and blocks in native code until the server stops
   * delivering events.
   */
  public void run() {
    if (mStatus != 0) {
      return;
    }

    // The counter is static and not synchronized; names are only for tracing, so duplicates are
    // harmless.
    mGmuxManagerThread.setName("GmuxManagerThread" + mThreadId++);

    if (T.race("GMUX"))
      T.race("GMUX","GuiGmuxManager.run");
    mJniGmuxManager.waitForPlatformSpecificEvents();

    if (T.race("GMUX"))
      T.race("GMUX","GuiGmuxmanager: thread finished");

  }

  ////////////////////////////////////////////////////////////////////////////////
  //////////// P R I V A T E   D A T A S E C T I O N    
  ////////////////////////////////////////////////////////////////////////////////

  /**
   * keeps current gmux manager instances; used by destroy()
   */
  private static Set<GuiGmuxManager> mGmuxManagers = new HashSet<GuiGmuxManager>();
  
  /**
   * Native gmux manager
   */
  private JniGmuxManager mJniGmuxManager;

  /**
   * Mode
   */
  private int mMode;

  /**
   *  Thread
   */
  private Thread mGmuxManagerThread;

  /**
   *  ThreadId
   */
  private static int mThreadId = 1;

  /**
   * Status
   */
  private int mStatus = 0;

}
