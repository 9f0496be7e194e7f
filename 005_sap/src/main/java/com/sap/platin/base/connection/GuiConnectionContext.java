package com.sap.platin.base.connection;

import java.util.Hashtable;

/**
 * This class implements a context through which values can be shared among the objects that have access to it.
 * The implementation uses a <code>Hashtable</code>; null keys or values are ignored.
 *
 */
public class GuiConnectionContext 
{

  /**
   * Specifies that the window should be maximized.
   */
  public static final String kWindowMaximize      = "windowMaximize";
  /**
   * Specifies the width of the window in pixels.
   */
  public static final String kWindowWidth         = "windowWidth";
  /**
   * Specifies the height of the window in pixels.
   */
  public static final String kWindowHeight        = "windowHeight";
  /**
   * Specifies the window icon that will be used.
   */
  public static final String kWindowIcon          = "windowIcon";
  /**
   * Specifies the initial state of the window menu bar.
   */
  public static final String kWindowMenubar       = "windowMenubar";
  /**
   * Specifies the String that is used to identify a connection.
   */
  public static final String kConnectionId        = "connectionId";
  /**
   * Specifies the connection language.
   */
  public static final String kConnectionLanguage  = "connectionLanguage";
  /**
   * Specifies the user agent string.
   */
  public static final String kUserAgent           = "UserAgent";
  /**
   * Specifies the replay mode of the GUI.
   */
  public static final String kReplayMode          = "replayMode";
  /**
   * Specifies a reference to a web archive object.
   */
  public static final String kWebArchive          = "WebArchive";

  /**
   * Hashtable rejects null keys and values, which is why setService filters them out instead of
   * passing them through.
   */
  private Hashtable<String, Object> mContext =
    new Hashtable<String, Object>();
    
  /**
   * Empty constructor to create the context.
   */
  public GuiConnectionContext()
  {
  }


  /**
   * Set a key value pair of the context. Null keys or values are ignored.
   * 
   * @param sKey
   * @param oService
   */
  public void setService(String sKey, Object oService)
  {
    // A null key or value is dropped silently, so existing entries cannot be cleared through this
    // method.
    if (sKey != null && oService != null) {
      mContext.put(sKey, oService);
    }
  }
    
  /**
   * Get the value for a key of the context. If no such key exists <code>null</code> is returned
   * @param sKey 
   * @return the value or <code>null</code>
   */
  public Object getService(String sKey)
  {
    return mContext.get(sKey);
  }

}
