package com.sap.jnet;

import com.sap.jnet.clib.JNcErrDlg;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

/**
 * Error object used for signaling errors from throughout the class library.
 * Each error has a unique error code, which is defined in this class.
 * Typically, application programmers will just use the error code
 * and the error message, which is generated internally.
 * <p>
 * The severity values have the following meaning:
 * <ul>
 * <li value="0"> information
 * <li value="1"> warning
 * <li value="2"> error
 * <li value="3"> fatal error
 * </ul>
 * The error is displayed in an error dialog by <code>show</code>.
 */
public class JNetError 
{
//---------------------------------------------------------------------------
// Error codes
//---------------------------------------------------------------------------

/** 0 method executed successfully */
public static final int OK                      =  0;
/** 1 unknown java exception */
public static final int UNKNOWN_ERROR           =  1;
/** 2 error message is provided explicitly.*/
public static final int CUSTOM_ERROR            =  2;
/** 3 This JVM is not supported. */
public static final int VM_NOT_SUPPORTED        =  3;

/** 4 an error occured during xml processing  */
public static final int XML                     =  4;
/** 5 JNet was initialized with wrong parameter */
public static final int INITIALISATION          =  5;
/** 6 cannot open the specified file for reading.<p>
 *  Refers to parameter: &1  */
public static final int FILE_NOT_FOUND          =  6;
/** 7 malformed server url.<p>
 *  Refers to parameter:  &1, &2   */
public static final int MALFORMED_SERVER_URL    =  7;
/** 8 host name could not be resolved.<p>
 *  Refer to parameter: &1  */
public static final int SERVER_NOT_FOUND        =  8;
/** 9 could not write to server.<p>
 *  Refer to parameter: &1  */
public static final int WRITE_TO_SERVER         =  9;
/** 10 illegal file name */
public static final int ILLEGAL_FILE_NAME       = 10;

/** 11 format not supported (read).<p>
 *  Refer to parameter: &1 */
public static final int UNKNOWN_FORMAT_READ     = 11;
/** 12 format not supported (write).<p>
 *  Refer to parameter: &1 */
public static final int UNKNOWN_FORMAT_WRITE    = 12;
/** 13 printing not supported (no print service available) */
public static final int NO_PRINTING             = 13;
/** 14 printing not supported (printing was disabled) */
public static final int NO_PRINTER              = 14;
/** 15 no version.<p>
 *  Refer to parameter: &1 */
public static final int DATA_NO_VERSION         = 15;
/** 16 wrong models version (example lost original data) */
public static final int DATA_WRONG_VERSION      = 16;
/** 17 incompatible model data (example major version differs) */
public static final int DATA_INCOMPATIBLE       = 17;
/** 18 no graph (example: graph name is unknown) */
public static final int DATA_NO_GRAPH           = 18;
/** 19 problems with model semantics such as no nodes, non-unique nodes, cycles */
public static final int DATA_SEMANTICS          = 19;
/** 20 could not establish a connection to the applet.
 *  Refer to parameter: &1 */
public static final int APPLET_CONNECTION       = 20;
/** 21 file reference not found.<p>
 *  Refer to parameter: &1 */
public static final int HREF_NOT_FOUND          = 21;

/** 22 node has already an edge, that attaches to this socket */
public static final int GRED_SOCKET_OCCUPIED    = 22;
/** 23 cannot reconnect edge on that side, because that would result in a cycle */
public static final int GRED_CYCLE              = 23;
/** 24 deleted node has already an edge, that attaches to a deleg node */
public static final int GRED_DELEG_SOCKET_OCC   = 24;
/** 25 model is not a tree */
public static final int GRED_NOT_A_TREE         = 25;
/** 26 specified node position is outside of drawing area */
public static final int GRED_ILLEGAL_NODE_POS   = 26;
/** 27 cannnot delete edge into socket as it is the only remaining edge into that socket */
public static final int GRED_DELETE_MIN_EDGE    = 27;

/** 28 applet was not yet ready to process a command.<p>
 *  Refer to parameter: &1 */
public static final int CMD_APPLET_NOT_READY    = 28;
/** 29 empty command string */
public static final int CMD_EMPTY_CMD_STRING    = 29;
/** 30 unknown command.<p>
 *  Refer to parameter: &1 */
public static final int CMD_UNKNOWN_COMMAND     = 30;
/** 31 command disabled.<p>
 *  Refer to parameter: &1 */
public static final int CMD_COMMAND_DISABLED    = 31;
/** 32 window ID was not supplied where required */
public static final int CMD_EMPTY_WINID         = 32;
/** 33 window ID unknown */
public static final int CMD_UNKNOWN_WINID       = 33;
/** 34 specified ID already exists*/
public static final int CMD_DUPLICATE_WINID         = 34;

/** 35 nothing is selected<p>
 * Refer to parameter: &1 */
public static final int CMD_NOTHING_SELECTED    = 35;
/** 36 referenced object not found */
public static final int CMD_ILLEGAL_OBJECT_REF  = 36;
/** 37 Object type is illegal for this command */
public static final int CMD_ILGL_OBJ_FOR_CMD    = 37;
/** 38 Illegal Command Parameters */
public static final int CMD_ILLEGAL_PARAMTERS   = 38;
/** 39 No model in JNet<p>
 *  Refer to parameter: &1 */
public static final int CMD_NO_MODEL            = 39;
/** 40 model not editalbe<p>
 *  Refer to parameter: &1 */
public static final int CMD_MODEL_NOT_EDITABLE  = 40;
/**
 * 41 waiting for the command result was interrupted<p> 
 * Refer to parameter: &1
 */
public static final int CMD_WAIT_INTERRUPTED = 41;


/**
 * 42 type is unknown
 * Refer to parameter: &1
 */
public static final int TYPE_UNKNOWN = 42;
/**
 * 43 type is not legal for the current operation
 * Refer to parameter: &1 
 */
public static final int TYPE_ILLEGAL = 43;

/** 44 layouter jar file is missing */
public static final int LAYOUTER_NO_JAR     = 44;
/** 45 not enough memory to execute command */
public static final int LAYOUTER_NO_MEMORY  = 45;
/** 46 an exception occurred in the layouter */
public static final int LAYOUTER_EXCEPTION  = 46;

/** 47 no filter has been specified when one was expected */
public static final int NO_FILTER_SPECIFIED      = 47;
/** 48 empty filter reference */
public static final int EMPTY_FILTER_REFERENCE   = 48;
/** 49 illegal filter reference */
public static final int ILGL_FILTER_REFERENCE    = 49;
/** 50 empty filter set */
public static final int EMPTY_FILTER_SET         = 50;
/** 51 an error occuring in client application rather than jnet */
public static final int APPLICATION = 51;


/** number of error codes */
public static final int LAST                    = 52;


public static final String[] names = U.getEnumNames (JNetError.class, false, LAST);
/**
 * Replies returned by <code>show</code>.
 */
public static final class Reply extends UNamedEnum {
  public static final int IGNORE = 0;
  public static final int TRY_RECOVERY = 1;
  public static final int RESTART = 2;
  public static final int ABORT = 3;

  /**
   * Indexed by reply value, so the dialog's return codes 0 to ABORT map straight to names.
   */
  public static final String[] names = U.getEnumNames (Reply.class, false, ABORT);
}
/** Scale with error severities: INFO=0, WARNING=1, ERROR=2, FATAL=3 */
public static final class Severity extends UNamedEnum {
  public static final int INFO = 0;
  public static final int WARNING = 1;
  public static final int ERROR = 2;
  public static final int FATAL = 3;
  public static final String[] names = U.getEnumNames (Severity.class, false, FATAL);

//---------------------------------------------------------------------------
// implementation
//---------------------------------------------------------------------------
}
/**
 * Default line separator for the dialog text; createFromDOMElement falls back to it when the
 * newLine attribute is absent.
 */
static final String NEW_LINE = "\n\r";
protected String msg_     ;
protected String newLine_  = NEW_LINE;
protected int code_        = OK;
protected int severity_    = Severity.ERROR;
protected JNet jnet_       = null;
protected boolean multiLineStyleLabel_ = false;
/** additional info to the message, shown after further pressing "details" button;*/
protected String details_   = null;
/**
 * Cached dialog result; -1 means the dialog has not been shown yet, so show displays it at most
 * once.
 */
private int rcShow_ = -1;


/**
 * Default severity for a code: FATAL only for an unsupported VM, INFO for recoverable user-level
 * issues, WARNING for data or file problems, ERROR for everything else, including unknown codes.
 */
private static int getSeverity (int code) {
  if (code == VM_NOT_SUPPORTED)
    return Severity.FATAL;

  // The range check relies on the graph editor codes 22 to 27 staying contiguous; inserting a code
  // between them would change its severity.
  if ((code == UNKNOWN_FORMAT_READ)
   || (code == UNKNOWN_FORMAT_WRITE)
   || (code == HREF_NOT_FOUND)
   || (code == NO_PRINTING)
   || (code == NO_PRINTER)
   || (code == LAYOUTER_NO_MEMORY)
   || (code == NO_FILTER_SPECIFIED)
   || (code == EMPTY_FILTER_REFERENCE)
   || (code == ILGL_FILTER_REFERENCE)
   || (code == EMPTY_FILTER_SET)
   || (code >= GRED_SOCKET_OCCUPIED && code <= GRED_DELETE_MIN_EDGE))  // GraphEditor Errors 22 - 27
    return Severity.INFO;

  if ((code == FILE_NOT_FOUND)
   || (code == DATA_NO_VERSION)
   || (code == LAYOUTER_NO_JAR)
   || (code == DATA_WRONG_VERSION)
   ||  (code == DATA_SEMANTICS)
   ||  (code == CMD_NOTHING_SELECTED)
   ||  (code == CMD_NO_MODEL)
   ||  (code == LAYOUTER_EXCEPTION)
   ||  (code == APPLICATION))
    return Severity.WARNING;

  // Any code not listed above, including codes outside 0 to LAST-1, is treated as an error.
  return Severity.ERROR;
}

/**
 * The default constructor - does nothing.
 */
private JNetError () {
}
/**
 * Common constructor for library errors; with no JNet passed the default configuration is used, so
 * message text and tracing still work.
 */
private JNetError (JNet jnet, int code, int severity, String[] messageArgs) {
  this.jnet_ = jnet;
  if (jnet_ == null)
    jnet_ = JNetConfiguration.getDefault ();
  code_ = code;
  severity_ = severity;
  // The message is built before tracing so the trace line shows the final text; buildMessage
  // returns null if no JNet could be found.
  msg_ = buildMessage (jnet_, code_, messageArgs);
  // trace errors depending on the trace level, except for out-of-memory in the layouter
  if (jnet_ != null && (   (jnet_.getTraceLevel() > 2)
                        || ((jnet_.getTraceLevel() > 0) && (severity > Severity.INFO))
                       )
     && !(code_ == LAYOUTER_NO_MEMORY)  )
  {
    // Traced at trace level above 2 for every severity, or above 0 for warnings and worse;
    // layouter out-of-memory is never traced, since tracing could itself need memory.
    UTrace.out.println ("*** JNetError ["+ code_ + "]: " + msg_ + "\n*** called from:");
    UTrace.dumpCallstack (UTrace.out, 4);
  }
}

/**
 * Creates an error object without parameters.
 */
public JNetError (JNet jnet, int code) {
  // Severity is derived from the code, so callers cannot pick it here.
  this (jnet, code, getSeverity(code), null);
}

/**
 * Creates a error object with one parameter, i.e.
 * <pre>
 *    JNetError err = new JNetError ( jnet, JNetError.FILE_NOT_FOUND, "file1" );
 *    err.show();
 *  }</pre>
*/
public JNetError (JNet jnet, int code, String p1) {
  // The argument replaces &1 in the message text.
  this (jnet, code, getSeverity(code), new String[] { p1 } );
}

/**
 * Create e.g.
 * <pre>
 *    JNetError err = new JNetError(jnet, JNetError.MALFORMED_SERVER_URL,
 *                                  "myServer2","3000" );
 * }</pre>
 */
public JNetError (JNet jnet, int code, String p1, String p2) {
  // p1 and p2 replace &1 and &2, for example "myServer2" and "3000" for a malformed server URL.
  this (jnet, code, getSeverity(code), new String[] { p1, p2 } );
}
/** Creates a error object with three parameters. */
public JNetError (JNet jnet, int code, String p1, String p2, String p3) {
  this (jnet, code, getSeverity(code), new String[] { p1, p2, p3 } );
}
/**
 * Creates a error with a user supplied text, not from the class library.
 * <pre>
 *    JNetError err = new JNetError ( jnet, "My custom message.", JNetError.Severity.ERROR );
 * </pre>
 */
public JNetError (JNet jnet, String message, int severity) {
  // Unlike the other constructors, the JNet is not replaced by the default when null, the message
  // is used as given, and nothing is traced.
  this.jnet_ = jnet;
  code_ = CUSTOM_ERROR;
  severity_ = severity;
  msg_ = message;
}

/**
 * Shows the error in the configured user interface
 */
public int show () {
  // Repeated calls return the first answer and do not open the dialog again.
  if (rcShow_ != -1)
    return rcShow_;
  rcShow_ = new JNcErrDlg (jnet_, this).showDialog();
  // A fatal error may only be aborted: any positive reply, such as retry or restart, becomes
  // ABORT, while 0 (IGNORE) is kept.
  if ((rcShow_ > 0) && (severity_ == Severity.FATAL))
    rcShow_ = Reply.ABORT;
  // The JNet reacts to the reply, which is passed after the fatal override.
  if (jnet_ != null)
    jnet_.handleErrorReturnCode (rcShow_);
  return rcShow_;
}

/** Returns the error message */
public String getMessage() {        return msg_; };
/**
 * Returns newline to be appended to the message.
 * Defaults to \n\r.
 */
public String getNewLine()  {      return newLine_;};

/**
 * Returns the details
 */
public String getDetails() {       return details_; };

/** Returns whether the label of the error dialog uses multi-line style */
public boolean getMultiLineStyleLabel () {     return multiLineStyleLabel_;  };

/** Returns the current severity */
public int getSeverity() {  return severity_;};

/** @param severity The severity to set. */
public void setSeverity(int severity) {    severity_ = severity;};


/** returns a string describing the error */
public String toString() {
  // Throws if code_ or severity_ is outside its names table, for example a code read from XML that
  // is not a library code.
  return "JNetError("+ names[code_]+","+Severity.names[severity_]+","+msg_+")";
}

final static class XMLNames {
  final static String CODE        = "code"    ;
  final static String MESSAGE     = "message" ;
  final static String SEVERITY    = "severity"   ;
  final static String NEW_LINE    = "newLine"    ;
}

/** Writes this error as an element with code, severity and message attributes. */
public UDOMElement toDOMElement (UDOMElement parentNode, String nodeName) {
  UDOMElement nd = new UDOMElement (parentNode, nodeName);
  // Code and severity are written as names, not numbers.
  nd.addAttribute (XMLNames.CODE    , names[code_]);
  nd.addAttribute (XMLNames.SEVERITY, Severity.names[severity_]);
  nd.addAttribute (XMLNames.MESSAGE , msg_);
  return nd;
}

/**
 * Root element named JNetError with no parent.
 */
public UDOMElement toDOMElement () {
  return toDOMElement (null, "JNetError");
}

/** Creates JNetError from a method string "JNetError(code,severity,args...)" */
public final static JNetError createFromString (JNet jnet, String xml) {
  // Expects at least one argument after the method name; astr[0] holds the name, astr[1] the code
  // name, for example "JNetError(FILE_NOT_FOUND,WARNING,a.txt)".
  String[] astr = U.parseMethodString (xml, "JNetError", 1, -1);
  if (astr == null) return null;
  int code = U.indexOf (names, astr[1]);
  // Codes are matched by name; an unknown name yields null rather than an error.
  if ((code < 0) || (code >= LAST)) return null;
  // The single argument is null, so a message with &1 keeps the placeholder until arguments are
  // merged below.
  JNetError err = new JNetError (jnet, code, null);
  if (astr.length < 3) return err;
  // An unknown severity name gives index -1, which is raised to 0, INFO; an empty field keeps the
  // default for the code.
  if (U.isString (astr[2]))
    err.severity_ = Math.max (0, U.indexOf (Severity.names, astr[2]) );
  if (astr.length < 4) return err;
  // A custom error takes its fourth field verbatim; other codes merge the remaining fields as &1,
  // &2 and so on.
  if (code == CUSTOM_ERROR)
    err.msg_ = astr[3];
  else {
    // For "JNetError(MALFORMED_SERVER_URL,ERROR,host,80)", astr has length 5 and astrMsg is {host,
    // 80}.
    String[] astrMsg = new String[astr.length-3];
    System.arraycopy (astr, 3, astrMsg, 0, astrMsg.length);
    err.msg_ = buildMessage (jnet, err.code_, astrMsg);
  }
  return err;
}
/**
 * Reads an element written in the other format: code is read as an integer, defaulting to
 * CUSTOM_ERROR.
 */
public final static JNetError createFromDOMElement (JNet jnet, UDOMElement elem) {
  if (elem == null) return null;
  int code = UDOM.getAttributeInt (elem, XMLNames.CODE, JNetError.CUSTOM_ERROR);
  String msg = UDOM.getAttribute (elem, XMLNames.MESSAGE, "");
  // The message is also passed as &1, so a library message can show it; for CUSTOM_ERROR it is
  // then used verbatim.
  JNetError err = new JNetError (jnet, code, msg);
  if (code == CUSTOM_ERROR)
    err.msg_ = msg;
  err.newLine_ = UDOM.getAttribute (elem, XMLNames.NEW_LINE, NEW_LINE);
  err.severity_ = UDOM.getAttributeEnum (elem, XMLNames.SEVERITY, Severity.names, err.severity_);
  // The element's text becomes the details shown behind the details button.
  err.details_ = elem.getText();
  return err;
}


/** Builds the message text for an error code and merges the arguments into it */
public final static String buildMessage (JNet jnet, int code, String[] args) {
  // Without a JNet no text resources are available, so the message is null.
  if (jnet == null) return null;
  // Out-of-range codes are reported as unknown errors instead of failing the name lookup.
  if (code < JNetError.OK || code >= JNetError.LAST)
    code = JNetError.UNKNOWN_ERROR;

  String res = U.getEnumName (JNetError.class, code);
  if (res == null) res = "E_UNKNOWN_ERROR";
  String txt = jnet.getText (res);
  // Fallback when no localized text exists, for example "JNet Error # 6: FILE_NOT_FOUND (&1)",
  // which merging then fills in.
  if (txt == null) {
    // Keeps only the part after the first dot of the enum name; if there is no dot, indexOf gives
    // -1 and the whole name is kept.
    txt = "JNet Error # " +code+ ": "+ res.substring (res.indexOf(".")+1);
    if (args != null) {
    txt += " (";
      for (int i=0; i<args.length; i++) {
        // Null arguments get no placeholder, but the numbering still follows the array index, so
        // {null, "x"} gives " (,&2)".
        if (args[i] == null) continue;
        if (i > 0) txt += ",";
        txt += "&" + (i+1);
      }
      txt +=")";
    }
  }
  // With no arguments, placeholders in a localized text stay as they are.
  if (args == null) return txt;
  return U.mergeStrings (txt, args, '&');
}
}
