package com.sap.jnet;

import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.io.JNioInputSource;
import com.sap.jnet.io.JNioJNetServerWriter;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGSelectionContainer;
import com.sap.jnet.u.xml.UDOMElement;
import com.sap.jnet.u.xml.UDOMPropertyElement;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;

import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.ImageIcon;

/**
 * The Public Interface of a JNet-based Applet or Application.
 */
public interface JNet extends JNetConstants
{

  //-- minimal version stuff -----------------------------------------------

  /**
   * Compare this version with the given minor version.
   */
  int getVersion( int minor );


  //-- JNetApplet, JNetRoot, JNetDialog, ... -------------------------------

  static final String ID0 = "AppWin0";

  /**
   * Get the ID of this instance.
   */
  String getID();

  /**
   * Get components of this.
   */
  Component getComponent( String name );
  /**
   * Takes one of the Components constants. The String overload above looks a component up by name
   * instead.
   */
  Component getComponent( int component );
  void setComponent( int comp, Component component );

  /**
   * Get root window.
   */
  Component getRootWindow();

  /**
   * Get root frame.
   */
  Frame getRootFrame();


  public void setActiveComponent( Component active );
  public Component getActiveComponent();

  String getAppName();
  public JNetData getData();

  Object getSingleton( String name );
  Object putSingleton( String name, Object obj );
  Object createAppObject( int type, String className );


  //-- Static Access -----------------------------------------------------------

  void putStatic( String name, Object obj );
  Object getStatic( String name );


  //-- Events -----------------------------------------------------------------

  /**
   * Get the <code>EventManager</code> for this application.
   */
  EventManager getEventManager();


  //-- JNetCommands and Controller ---------------------------------------------

  /**
   * Get the main root controller.
   */
  RootController getRootController();

  /**
   * Add a CommandProcessor that is active now.
   */
  void addCommandProcessor( CommandProcessor processor );

  /**
   * Remove a CommandProcessor that is no longer active.
   */
  void removeCommandProcessor( CommandProcessor processor );

  /**
   * Process a JNetCommand in the current context.
   * @param command  the JNetCommand
   * @param source   the requesting CommandProcessor
   * @return         true if command has been processed, false otherwise
   */
  boolean processCommand( JNetCommand command, CommandProcessor source );

  /**
   * Get the currently processed JNetCommand.
   * @return the current JNetCommand
   */
  JNetCommand getCurrentCommand();


  //-- Debugging, Tracing, Profiling, ... ------------------------------------------

  /**
   * Create a Profiler for this engine.
   * @param defaultMsg  default message
   * @return the new Profiler instance
   */
  Profiler createProfiler( String defaultMsg );


  //-- Progress Handling ---------------------------------------------------------

  void startProgress( String method, int min, int max );
  /**
   * Progress is keyed by method name. Calls are meant to fall between startProgress and
   * stopProgress with the same method, and curr is a value in the min..max range given to
   * startProgress.
   */
  void reportProgress( String method, int curr );
  void stopProgress( String method );


  //-- Parameters ----------------------------------------------------------------

  /**
   * Get a parameter.
   * @param i index of parameter
   * @return value
   */
  String getParam( int i );
  /**
   * Reads the parameter at index i, an index from Params, as an int.
   */
  int getParamInt( int i );
  /**
   * Resolves the parameter value against the given options array and returns an int.
   */
  int getParamEnum( int i, String[] options );
  boolean getParamBoolean( int i );
  /**
   * Takes an index from Params.
   */
  boolean isParamSet( int i );
  boolean isApplet();
  boolean isBean();
  boolean isActiveX();
  public boolean isInteractive();
  boolean isACF();
  boolean isGANTT();
  URL getCodeBase();

  /**
   * Test availability of given Runtime property
   */
  boolean isAvailable( int property );


  //-- Tracing -------------------------------------------------------------------

  /**
   * Get/Set the current trace level.
   */
  void setTraceLevel( int level );
  int getTraceLevel();

  PrintStream getTracingStream();


  //-- Properties ----------------------------------------------------------------

  public String getProperty( String key );
  public void setProperty( String key, String value );
  String[] getPropertyNames();
  Properties getUserProperties();
  public boolean storeUserProperties();


  //-- NLS -----------------------------------------------------------------------

  boolean loadResourceBundle( String name, Locale locale );
  String getText( String msgid );
  /**
   * Get the resource message with the given msgid, formatted
   * with the given actual parameters.
   * @param msgid    key of the resource message
   * @param aParm1    actual parameter
   * @return Returns the formatted resource message.
   */
  String getText( String msgid, String aParm1 );
  /**
   * @see #getText( String, String )
   */
  String getText( String msgid, String aParm1, String aParm2 );
  /**
   * @see #getText( String, String )
   */
  String getText( String msgid, String aParm1, String aParm2, String aParm3 );
  /**
   * @see #getText( String, String )
   */
  String getText( String msgid, String aParm1, String aParm2, String aParm3, String aParm4 );

  /**
   * This overload adds a key object alongside the msgid. It is separate from the formatting
   * overloads that take String parameters.
   */
  String getText( Object key, String msgid );

  ComponentOrientation getComponentOrientation();


  //-- Image Handling ------------------------------------------------------------

  /**
   * Get an ImageIcon from the given image name.
   * @param imgName the name of the image
   * @return the ImageIcon
   */
  ImageIcon getImageIcon( String imgName );

  /**
   * Get an Image from the given image name.
   * @param imgName the name of the image
   * @return the Image
   */
  Image getImage( String imgName );

  /**
   * Get an ImageIcon from the given Icon.
   * @param icon the icon
   * @return the ImageIcon
   */
  ImageIcon getImageIcon( JNetType.Icon icon );

  /**
   * Get an Image from the given Icon.
   * @param icon the icon
   * @return the Image
   */
  Image getImage( JNetType.Icon icon );


  //-- Special Cursors -----------------------------------------------------------

  java.awt.Cursor getCursor( int cursor );
  /**
   * The hot spot gives the click point within the cursor image.
   */
  java.awt.Cursor getCursor( String cname, Point hotSpot );


  //-- Resources -----------------------------------------------------------------

  /**
   * Find resource with the given name.
   */
  InputStream getResourceAsStream( String rsc );


  //-- Type Management -----------------------------------------------------------

  public JNetType getType( String superType, String typeName );
  /**
   * Takes the super type as an int instead of its name.
   */
  public JNetType getType( int superType, String typeName );


  //--- Command Pool ---------------------------------------------------------

  /**
   * Create a new instance of each command object in the pool.
   * @return new array of JNetCommand objects
   */
  JNetCommand[] newCommands();
  JNetCommand[] cloneCommands();
  JNetCommand[] getCommands();
  JNetCommand getCommand( int cmdid );
  JNetCommand getCommand( String cmdName );
  /**
   * Adds the command set read from the given DOM element. The return type is an array of
   * JNetCommand.
   */
  JNetCommand[] addCommands( UDOMElement cmdset );

  JNetToolsItem[] getToolsItems( String format );
  String getTextForCommand( String cname, String displayType );
  String[] getValuesForCommand( String value, String cname );
  String getToolTipForCommand( String ttt, String cname );
  ImageIcon getIconForCommand( String cname );


  //-- server/URL stuff ----------------------------------------------------------

  URL createServerURL( URL codeBase, String query );
  JNioJNetServerWriter createServerWriter();
  InputStream getResource( String path );
  JNioInputSource getResourceObject( String path );
  UDOMElement getResourceDOM( String path );


  //-- exceptions and errors -----------------------------------------------------

  public void handleException( Throwable t );
  public void handleError( JNetError error );
  void handleErrorReturnCode( int returncode );
  public Throwable getLastException();


  //-- LAF stuff, propertyChange -------------------------------------------------

  void setUIManagerValue( String key, String type, String value );
  boolean setLookAndFeel( String className, String theme );
  void registerRootComponent( Component comp );
  void unregisterRootComponent( Component comp );
  boolean testLookAndFeel();


  //-- Printing ------------------------------------------------------------------

  /**
   * Get a PrinterJob with the given name.
   * @param jobname the name of the job
   */
  PrinterJob getPrinterJob( String jobname );

  /**
   * Return the PrintRequestAttributeSet for settings to be reused.
   * @return the current attributes
   */
  PrintRequestAttributeSet getPrintRequestAttributes();

  /**
   * Get the page format of the printer.
   * @return the PageFormat
   */
  PageFormat getPrinterPage( PrinterJob job );

  /**
   * Show a dialog to get user choices for printing.
   * @param printJob  the PrinterJob
   * @param pAttr     the PrinterAttributes
   * @return true if OK, false otherwise
   */
  boolean printDialog( PrinterJob printJob, PrintRequestAttributeSet pAttr );

  //------------------------------------------------------------------------


  /**
   * This static class contains all runtime parameters and their
   * names used by the engine.
   */
  final class Params extends UNamedEnum
  {
    /**
     * These values are positional indexes into names and defaults, so they must stay dense and
     * start at zero. Inserting a constant means shifting every later value and adding a default at
     * the matching position.
     */
    public static final int DEBUG_PARAM              = 0;
    public static final int TRACELEVEL               = 1;
    public static final int SERVER_URL               = 2;
    public static final int SERVER                   = 3;
    public static final int SERVER_HOST              = 4;
    public static final int SERVER_PROTOCOL          = 5;
    public static final int SERVER_PORT              = 6;
    public static final int SERVER_PATH              = 7;
    public static final int SERVER_ENCODING          = 8;
    public static final int SERVER_SESSION_ID_METHOD = 9;
    public static final int SERVER_RESERVED1         = 10;
    public static final int SERVER_RESERVED2         = 11;
    public static final int INPUT_ENCODING           = 12;
    public static final int OUTPUT_ENCODING          = 13;
    public static final int DATA                     = 14;
    public static final int DATA_TYPEREPOSITORY      = 15;
    public static final int DATA_APPLICATION         = 16;
    public static final int DATA_USERINTERFACE       = 17;
    public static final int DATA_GRAPH               = 18;
    public static final int LOADGUID                 = 19;
    public static final int STOREINITIALDATA         = 20;
    public static final int FN_TMP                   = 21;
    public static final int FN_HTML                  = 22;
    public static final int APPNAME                  = 23;
    public static final int JS_EVENT_HANDLER         = 24;
    public static final int FRAME                    = 25;
    public static final int JS_EVENTS                = 26;
    public static final int JAVA_EVENTS              = 27;
    public static final int HTTP_EVENTS              = 28;
    public static final int IGS_HOST                 = 29;
    public static final int IGS_PORT                 = 30;
    public static final int LOOK_AND_FEEL_CLASS      = 31;
    public static final int LOOK_AND_FEEL            = 32;
    public static final int LOCALE_LANGUAGE          = 33;
    public static final int LOCALE_COUNTRY           = 34;
    public static final int LOCALE_VARIANT           = 35;
    public static final int NO_JS                    = 36;
    public static final int SERVLET_MODE             = 37;
    public static final int IMAGE_FORMAT             = 38;
    public static final int IMAGE_FILENAME           = 39;
    public static final int IMAGE_PROPERTIES         = 40;
    public static final int SERVLET_DOCBASE          = 41;
    public static final int APP_LOAD_LAST            = 42;
    public static final int PROPERTIES               = 43;
    public static final int IMAGEMAP_NAME            = 44;
    public static final int IMAGEMAP_HREF            = 45;
    public static final int IMAGEMAP_TARGET          = 46;
    public static final int IMAGEMAP_ALT             = 47;
    public static final int MODEL_DIRTY_EVENTS       = 48;
    public static final int RAW_DATA                 = 49;
    public static final int CLIPBOARD_POLICY         = 50;
    public static final int WAIT_FOR_DATA            = 51;
    public static final int STRICT_TYPE_RETRIEVAL    = 52;
    public static final int REPLY_MODE               = 53;
    public static final int SAVE_POLICY              = 54;
    public static final int XML_OUTPUT_PROPERTIES    = 55;
    /**
     * The default at this index is "3".
     */
    public static final int TIMEOUT_WAIT_COMMAND_RESULT = 56;
    public static final int INPUT_COMPRESSION        = 57;
    public static final int OUTPUT_COMPRESSION       = 58;
    public static final int RESOURCE_POLICY          = 59;
    public static final int INPUT_MONITORING         = 60;
    public static final int EVENT_QING               = 61;
    public static final int LAYOUTER_THREAD          = 62;
    public static final int TIMEOUT_DOUBLECLICK      = 63;
    public static final int SESSION_ID               = 64;
    public static final int RENDERING_HINTS          = 65;
    public static final int EVENT_VALUE_ENCODING     = 66;
    public static final int XML_LIBRARY_READ         = 67;
    public static final int XML_LIBRARY_WRITE        = 68;
    /**
     * This is the last parameter, and its default is the last entry of defaults. The enum name
     * bound above refers to it.
     */
    public static final int FILE_LIST                = 69;

    /**
     * The last constant, FILE_LIST, is passed as the upper bound of the name table. A parameter
     * added after it gets no name unless this bound is moved to the new last constant.
     */
    public static final String[] names =
      U.getEnumNames( Params.class, false, FILE_LIST );

    // default values, indexed like the parameter constants above
    static final String[] defaults =
    {
      "",
      "1",
      "",
      "cgi-bin/jnet-cgi.exe",
      "",
      "",
      "",
      "",
      "UTF-8",
      "URL",
      "",
      "",
      "UTF-8",
      "UTF-8",
      "",
      "",
      "",
      "",
      "",
      "",
      "false",
      "",
      "",
      "JNET",
      "jnetEvent",
      "800,600",
      "JNET_INITIALIZED,TRACELEVEL_CHANGED,NODE_DOUBLE_CLICKED",
      "",
      "",
      "localhost",
      "8030",
      "",
      "",
      "",
      "",
      "",
      "",
      "IMAGE",
      "PNG",
      "",
      "",
      "",
      "false",
      "",
      "JNetImageMap",
      "",
      "",
      "",
      "",
      "",
      "STRICT",
      "FALSE",
      "FALSE",
      JNetControllerImpl.ReplyMode.names[ 0 ],
      "",
      "",
      "3",
      "IMPLICIT",
      "NONE",
      "SERVER_FIRST",
      "1",
      "0",
      "",
      "",
      "",
      "",
      "BASIC",
      "SMART",
      "SMART",
      "jnet-filelist.txt"
    };

    /**
     * Looks up a parameter by name. The result can be used as an index into names and defaults and
     * as the argument of getParam.
     */
    public static int indexOf( String param, boolean ignoreCase )
    {
      // This delegates to the inherited indexOf on the names table. Lookups therefore use the enum
      // names, not the lower-cased keys produced by getDefaultsAsProperties.
      return indexOf( names, param, ignoreCase );
    }

    // create Properties object
    public static Properties getDefaultsAsProperties()
    {
      // Every known parameter gets an entry, even when its default is the empty string. A caller
      // can therefore tell a known parameter from an unknown key by whether a key is present.
      Properties defs = new Properties();
      // The loop runs over names but also reads defaults at the same index. The defaults array
      // must therefore have at least as many entries as names, or this throws
      // ArrayIndexOutOfBoundsException.
      for ( int i = 0; i < names.length; i ++ )
      {
        // Keys are lower-cased with Locale.ENGLISH so the result does not depend on the default
        // locale. Under a Turkish locale, "TRACELEVEL" would otherwise lower-case to a dotless-i
        // form that no ASCII lookup matches.
        defs.setProperty( names[ i ].toLowerCase( Locale.ENGLISH ), defaults[ i ] );
      }
      // A new Properties object is built on each call, so callers may change it without touching
      // the shared defaults array.
      return defs;
    } //-- getDefaultsAsProperties
  } //-- Params


  /**
   * Enumeration of Runtime properties.
   */
  final class Runtime extends UNamedEnum
  {
    public static final int SYSTEM_PROPERTIES        = 0;
    public static final int JAVA_RUNTIME             = 1;
    public static final int LOCAL_FILES              = 2;
    public static final int NET                      = 3;
    public static final int SOCKETS                  = 4;
    public static final int AWT                      = 5;
    public static final int CLIPBOARD                = 6;
    public static final int SERVER_SAVE              = 7;
    public static final int DOM_BUILDER              = 8;
    /**
     * DOM_BUILDER is the bound for the name table. A runtime property added later must move this
     * bound.
     */
    public static final String[] names =
      U.getEnumNames( JNet.Runtime.class, false, DOM_BUILDER );
  } //-- Runtime


  /**
   * Enumeration of ResourcePolicy.
   */
  final class ResourcePolicy extends UNamedEnum
  {
    public static final int SERVER_FIRST             = 0;
    public static final int JAR_FIRST                = 1;
    public static final int JAR_ONLY                 = 2;
    /**
     * JAR_ONLY is the last policy and bounds the name table. The RESOURCE_POLICY default is
     * "SERVER_FIRST", which is the name at index 0.
     */
    public static final String[] names =
      U.getEnumNames( JNet.ResourcePolicy.class, false, JAR_ONLY );
  } //-- ResourcePolicy


  /**
   * This enumeration contains long-term properties.
   */
  public static final class Props extends UNamedEnum
  {
    public static final int LASTFILE                 = 0;
    /**
     * LASTFILE is currently the only long-term property, so the name table has one entry.
     */
    public static final String[] names =
      U.getEnumNames( JNet.Props.class, false, LASTFILE );
  } //-- Props


  /**
  * This enum contains fixed component indexes.
  */
  public static final class Components extends UNamedEnum
  {
    public static final int APPLET                   = 0;
    public static final int ROOTWINDOW               = 1;
    public static final int TOOLBAR                  = 2;
    public static final int MAINCONTAINER            = 3;
    public static final int TOOLSAREA                = 4;
    public static final int WORKAREA                 = 5;
    public static final int STATUSBAR                = 6;
    /** The last component. */
    public static final int LAST                     = 7;

    /**
     * LAST is itself a named entry here, so names covers the indexes 0 through LAST.
     */
    public static final String[] names =
      U.getEnumNames( JNet.Components.class, false, LAST );

    /**
     * Indexed by the component constants above, including LAST, so it has LAST + 1 entries.
     * APPLET, ROOTWINDOW and LAST map to the empty string.
     */
    public static final String[] tagNames =
    {
      "",
      "",
      "ToolBar",
      "MainContainer",
      "ToolsArea",
      "WorkArea",
      "StatusBar",
      ""
    };
  } //-- Components


  /**
   * This static class contains all predefined drawing context.
   */
  public static final class DrawingContext extends UNamedEnum
  {
    public static final int WorkArea                 = 0;
    public static final int NavigationArea           = 1;
    public static final int PrintPreview             = 2;
    public static final int Print                    = 3;
    public static final int Image                    = 4;
    public static final String[] names =
      U.getEnumNames( JNet.DrawingContext.class, false, Image );
    /**
     * Holds one boxed Integer per drawing context. The count of 5 must equal Image + 1 and must be
     * raised whenever a context is added.
     */
    public static final Integer[] values = U.getIntegers( 5 );
  } //-- DrawingContext


  /**
   * This enum is used to create application-dependent objects.
   */
  public static final class AppObject extends UNamedEnum
  {
    public static final int JNcAppWindow             = 0;
    public static final int JNcDrawingArea           = 1;
    public static final int JNetGraphPic             = 2;
    public static final int JNcFindDialog            = 3;
    public static final String[] names =
      U.getEnumNames( JNet.AppObject.class, false, JNcFindDialog );
  } //-- AppObject


  /**
   * This static class contains the JNet-specific cursors.
   */
  public static final class Cursor extends UG.Cursor
  {
    /**
     * Numbering starts at 22 to continue the cursor constants inherited from UG.Cursor. New
     * cursors must go after UxInvalidDrop so the indexes stay contiguous.
     */
    public static final int Invalid_NodePos          = 22;
    public static final int Invalid_Link             = 23;
    public static final int Crosshair                = 24;
    public static final int DragEdge                 = 25;
    public static final int DragNoEdge               = 26;
    public static final int Link                     = 27;
    public static final int Move                     = 28;
    public static final int Move_Horizontal          = 29;
    public static final int Percentage               = 30;
    public static final int Resize_Right             = 31;
    public static final int Hand                     = 32;
    public static final int Fist                     = 33;
    public static final int UxPickItem               = 34;
    public static final int UxMoveItem               = 35;
    public static final int UxCopyItem               = 36;
    public static final int UxAssociateItem          = 37;
    public static final int UxInvalidDrop            = 38;
    /**
     * This uses the extended variant because the indexes continue those of the base cursor class.
     * UxInvalidDrop must remain the last constant passed here.
     */
    public static final String[] names =
      U.getEnumNamesExtended( JNet.Cursor.class, UxInvalidDrop );
  } //-- Cursor


  //-- Interfaces --------------------------------------------------------------


  /**
   * Saves and restores a view.
   */
  interface ViewRestorable
  {
    UDOMPropertyElement saveView( UDOMPropertyElement xlink );
    void restoreView( UDOMPropertyElement xlink );
  } //-- ViewRestorable


  /**
   * Logs profiling messages.
   */
  interface Profiler
  {
    void log( String msg );
    void log();
    void stop();
  }


  /**
   * A CommandProcessor can process (execute) JNetCommands and has a parent processor.
   */
  public interface CommandProcessor extends UGSelectionContainer
  {
    /**
     * Process command
     * @param command  the JNetCommand to execute
     * @return true if command was processed
     */
    boolean processCommand( JNetCommand command );
    CommandProcessor getParentProcessor();
  } //-- Command Processor


  interface RootController
  {
    /**
     * Return the AppWindow for the given ID.
     */
    public JNcAppWindow getAppWinForID( String guid, boolean detach );

    String newFrame( String n, JNetGraphPic g, Point pt, Dimension size );

    /**
     * Detach AppWin from model and view.
     */
    void detach( JNcAppWindow appWin, boolean keepFrame, boolean duplicate, Dimension size );

    /**
     * Close the model with the given ID.
     */
    void closeModel( String UID, boolean hotTerminate );

    void setEnabled( JNcAppWindow win, boolean atShutdown, boolean readOnly, boolean editActions, boolean macros );
  } //-- RootController

  //---------------------------------------------------------------------------

  /**
   * <code>EventManager</code> contains everything that concerns JNetEvent handling and dispatching.
   */
  public interface EventManager
  {
    void addJNetEventListener( JNetEventListener listener );
    void removeJNetEventListener( JNetEventListener listener );
    void registerEvent( String eventName, String methodName, boolean applet );
    void registerEvents( String list, String method );
    void unregisterAllEvents( String methodName );
    void dispatchEvent( JNet jnet, JNetEvent evt );
    void flushEventQueue();
    /**
     * Sets the event queue size and whether the queue is reset when an error occurs.
     */
    void setEventQ( int size, boolean resetQOnError );
    void setPreserveQ( boolean use );

    // events that change the model
    void setDirtyEvents( String list );

    /**
     * Takes the name of the script method that receives events. The JS_EVENT_HANDLER parameter
     * defaults to "jnetEvent".
     */
    void setJSEventHandler( String method );
  } //-- EventManager

} //-- JNet
