package com.sap.platin.trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * The class T is used to output messages to traces.
*/
public class T {
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/trace/T.java#16 $";

  private final static String kTraceFilterDelimiter = "#";
  private final static String kTraceFilterAll = "all";

  // Set containing all active trace keys
  private static Set<String> mTraceKeys = new HashSet<String>();

  // boolean, if we are using any filter. If true we need to iterate through mTraceFilters and check
  // if there is such a filter for any chance to a trace key. Otherwise we can just take a faster path.
  private static boolean mTraceFilterActive = false;

  // map containing a trace key and the matching filter class
  private static HashMap<String, TraceFilterableI> mTraceFilters = new HashMap<String, TraceFilterableI>();

  // map containing a trace key and the filter arguments
  private static HashMap<String, List<String>> mTraceFilterArguments = new HashMap<String, List<String>>();

  private static boolean mTimePrefix = true; // put time before message?
  private static boolean mThreadPrefix = false; // put thread name before message?
  private static boolean mMilliPrefix = false; // put delta in milliseconds before
                                               // message?
  private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd.MM. HH:mm:ss.SSS", Locale.getDefault());
  private static long mCurrentTimeMillis = -1; // time in ms of last trace event
  private static DecimalFormat mDecimalFormat = new DecimalFormat("00000");

  private static File mFile = null; // global trace file
  private static File mDefaultTracefile = null;
  private static File mTracePath = null;

  private static boolean race = false; // enable or disable traces
  private static String mTraceDefaults = "";
  private static String mHardDefaults = "";
  private static NativeTraceHookI mNativeTraceHook = null;

  private static List<TraceHookI> mTraceHooks = new ArrayList<TraceHookI>();
  private static boolean mSystemInfoWritten = false;

  public static final String LINESEP = System.getProperty("line.separator");

  /**
   * If MicroUtils is present, install the corresponding
   * T-Hook. The micro code uses some T.race stuff during load,
   * so we have to provide this hook really early.
   */
  static {
    // The hook has to be installed before anything else in this initializer, because the micro
    // code traces while it is loading. A missing class just means no hook.
    Class<?> microUtilsClass = null;
    try {
      microUtilsClass = Class.forName("com.sap.platin.micro.MicroUtils");

    } catch (ClassNotFoundException e) {
    }

    if (microUtilsClass != null) {
      try {
        Field instance = microUtilsClass.getField("mInstance");

        if (instance != null) {
          final TraceHookI microUtils = (TraceHookI) instance.get(null);

          addTraceHook(microUtils);
        }
      } catch (final SecurityException e) {
        e.printStackTrace();
      } catch (final IllegalArgumentException e) {
        e.printStackTrace();
      } catch (final NoSuchFieldException e) {
        e.printStackTrace();
      } catch (final IllegalAccessException e) {
        e.printStackTrace();
      }
    }

    // delete old settings
    raceReset();

    // get default settings from ~/platinrc
    raceGetDefaults();

    try {
      // install additional default file
      if (mDefaultTracefile != null) {
        // Passing true writes the redirection note, so a later "t redirect" can show which file
        // was opened at startup.
        raceToAdditionalFile(mDefaultTracefile, true); // second parameter is true here,
                                                       // so that "t redirect"
        // shows an output. This is necessary, because you cannot be
        // sure that there
        // will be no "t redirect" during execution time!!!
      }

      // install additional file
      if (mFile != null) {
        raceToAdditionalFile(mFile, true); // second parameter is true here, so that
                                           // "t redirect" shows an
        // output. This is necessary, because you cannot be sure that
        // there will be no "t redirect" during execution time!!!
      }

      // init trace keys
      raceSetup("", ":");
    } catch (RuntimeException e) {
      e.printStackTrace();
    }

  }

  /**
   * The path is resolved once and cached. Later calls return the same File even if the directory
   * is removed.
   */
  private static File getTraceDir() {

    if (mTracePath == null) {

      try {
        Class<?> pathInfoClass = Class.forName("com.sap.platin.micro.SystemAccess");
        if (pathInfoClass != null) {
          Field d_tracedir = pathInfoClass.getField("PTH_TRACEDIR");

          if (d_tracedir != null) {
            int traceDirKey = d_tracedir.getInt(null);
            Method locatePath = pathInfoClass.getMethod("locatePath", new Class[] { int.class });

            if (locatePath != null) {
              mTracePath = (File) locatePath.invoke(null, traceDirKey);
              if (mTracePath != null) {
                // The directory is created inside a privileged block so it can still be made when
                // less privileged code triggers the trace.
                AccessController.doPrivileged(new PrivilegedAction<Object>() {
                  public Object run() {
                    if (!mTracePath.exists()) {
                      mTracePath.mkdirs();
                    }
                    return null;
                  }
                });
              }
            }
          }
        }
      } catch (AccessControlException ex) {
        ex.printStackTrace();
      } catch (IllegalArgumentException ex) {
        ex.printStackTrace();
      } catch (NoSuchFieldException ex) {
        ex.printStackTrace();
      } catch (IllegalAccessException ex) {
        ex.printStackTrace();
      } catch (ClassNotFoundException ex) {
        // do nothing - just not loaded
      } catch (NoSuchMethodException ex) {
        ex.printStackTrace();
      } catch (InvocationTargetException ex) {
        Throwable cause = ex.getCause();
        // The underlying cause is printed, not the reflection wrapper.
        cause.printStackTrace();
      }
      if (mTracePath == null) {
        // Falls back to the home directory when the micro classes are absent or the lookup failed.
        mTracePath = new File(System.getProperty("user.home"));
      }

    }
    return mTracePath;
  }

  /*
   * Read the lines from the stream, ignoring comments and empty lines.
   */
  private static String[] readLines(BufferedReader reader) {
    String retVal[] = new String[0];
    ArrayList<String> lines = new ArrayList<String>();

    String line = null;

    if (reader != null) {
      try {
        line = "";
        line = reader.readLine();

        while (line != null) {
          line = line.trim();
          if ("".equals(line)) {
            line = reader.readLine();
            continue;
          }

          if (line.startsWith("#")) {
            line = reader.readLine();
            continue;
          }

          // Text after an inline '#' is cut. Trailing spaces before it stay, because the line was
          // trimmed before the cut.
          int cpos = line.indexOf('#');
          if (cpos >= 0) {
            line = line.substring(0, cpos);
          }
          if (line.length() > 0) {
            lines.add(line);
          }
          line = reader.readLine();
        }

        reader.close();

      } catch (IOException e) {
        // ignored
      }

    }

    if (lines.size() > 0) {
      retVal = lines.toArray(new String[lines.size()]);
    }

    return retVal;
  }

  private static String trimStart(String s) {
    String retVal = s;
    int pos = 0;

    if (s != null) {
      // Removes leading spaces, ':' and '=', so "traceKeys = A:B" and "traceKeys:A:B" both give
      // "A:B". A null input is returned as null.
      while (pos < retVal.length() && (retVal.charAt(pos) == ' ' || retVal.charAt(pos) == ':' || retVal.charAt(pos) == '=')) {
        pos++;
      }
      if (pos > 0) {
        retVal = retVal.substring(pos);
      }

      return retVal;
    }

    return retVal;
  }

  /*
   * Reads the file ~/platinrc and copies all lines that start with the
   * following keywords into the internal datastructures
   */
  public static boolean raceGetDefaults() {
    boolean retVal = false;
    String traceKeys = "";
    String traceFileName = "";

    String[] lines;

    // The file is read from the home directory at class load. A missing file leaves the defaults
    // unchanged and returns false.
    File traceConfig = new File(System.getProperty("user.home"), "platinrc");

    if (traceConfig.exists()) {
      InputStreamReader isr = null;
      BufferedReader reader = null;

      try {
        isr = new InputStreamReader(new FileInputStream(traceConfig));
        reader = new BufferedReader(isr);

        retVal = true;
        lines = readLines(reader);

        for (int i = 0; i < lines.length; i++) {
          if (lines[i].startsWith("traceKeys")) {
            // 9 is the length of "traceKeys", and trimStart then strips separators such as " = "
            // or ":".
            traceKeys = lines[i].substring(9);
            traceKeys = trimStart(traceKeys);
          } else if (traceFileName.length() == 0 && lines[i].startsWith("traceFile")) {
            traceFileName = lines[i].substring(9);
            traceFileName = trimStart(traceFileName);

            int lastDotIdx = traceFileName.lastIndexOf('.');
            // A timestamp is inserted before the extension. "trace.txt" becomes
            // "trace-<timestamp>.txt", so every start writes a new file.
            SimpleDateFormat df = new SimpleDateFormat("YYYY-MM-dd.HH-mm-ss", Locale.getDefault());
            String suffix = df.format(new Date());

            if (lastDotIdx >= 0) {
              suffix = suffix + traceFileName.substring(lastDotIdx);
              traceFileName = traceFileName.substring(0, lastDotIdx);
            }

            // A name without a dot gets the timestamp appended after a dash.
            traceFileName = traceFileName + "-" + suffix;

          } else if (lines[i].startsWith("singleTraceFile")) {
            // 16 skips "singleTraceFile" (15 characters) plus one more character before trimStart
            // runs.
            traceFileName = lines[i].substring(16);
            traceFileName = trimStart(traceFileName);
          }
        }

      } catch (FileNotFoundException e) {
        raceError("Can't find file:" + e, e);

      } finally {
        if (reader != null) {
          try {
            reader.close();
          } catch (IOException e) {
            raceError("Error closing reader: " + e, e);
          }
        }
        if (isr != null) {
          try {
            isr.close();
          } catch (IOException e) {
            raceError("Error closing input Stream: " + e, e);
          }
        }
      }
    }

    // assemble value for mTraceDefaults
    if (mHardDefaults.length() > 0) {
      // Hard defaults replace the current defaults, and keys from platinrc are appended after
      // them.
      mTraceDefaults = mHardDefaults;
    }

    if (traceKeys.length() > 0) {
      if (mTraceDefaults.length() > 0) {
        mTraceDefaults = mTraceDefaults + ":" + traceKeys;
      } else {
        mTraceDefaults = traceKeys;
      }
    }

    if (traceFileName.length() > 0) {
      mDefaultTracefile = new File(traceFileName);
    }

    return retVal;
  }

  /**
   * Joins an array of elements to a String with the given delimiter.
   * 
   * @param delimiter
   *          The delimiter to be used.
   * @param elements
   *          an iterable with the elements to be used.
   * @return returns the elements of the array, concatenated with the
   *         given delimiter.
   */
  public static String join(Object delimiter, Iterable<?> elements) {
    Iterator<?> it;

    // Null or empty input gives "". A single element is returned without any delimiter.
    if (elements != null && (it = elements.iterator()).hasNext()) {
      String first = String.valueOf(it.next());

      if (!it.hasNext()) {
        return first;
      }

      StringBuilder result = new StringBuilder(first);

      do {
        result.append(delimiter).append(it.next());
      } while (it.hasNext());

      return result.toString();
    }

    return "";
  }

  public static String join(Object delimiter, Object... elements) {
    String retVal = "";

    if (elements != null) {
      // A null array gives "", and a null element prints as "null".
      retVal = join(delimiter, Arrays.asList(elements));
    }

    return retVal;
  }

  /**
   * Splits a string after a given width.
   * 
   * @param rawText
   *          the text to be split, if neccessary
   * @param breakWidth
   *          the width (in characters)
   * @return the string, split after the height
   */
  public static String[] wordWrap(String rawText, int breakWidth) {
    List<String> retVal = new ArrayList<String>();

    if (rawText != null) {
      // Either one word longer than breakWidth is kept whole, or up to breakWidth characters are
      // taken before whitespace or the end of input. With width 5, "ab cdefghij k" gives "ab",
      // "cdefghij", "k".
      Pattern wrapPattern = Pattern.compile("(\\S\\S{" + breakWidth + ",}|.{1," + breakWidth + "})(\\s+|$)");
      Matcher m = wrapPattern.matcher(rawText);

      while (m.find()) {
        // Non-breaking spaces become plain spaces after the split, so they keep words together
        // during wrapping.
        retVal.add(m.group().trim().replace('\u00a0', ' '));
      }
    }

    return retVal.toArray(new String[retVal.size()]);
  }

  /*
   * A somewhat complicated but fast way to put a prefix to each single
   * line
   */
  public static String formatLines(String prefix, String text) {
    StringBuffer retVal = new StringBuffer();
    String lineDelimiter = "";

    if (text != null) {
      // Only '\n' splits lines. Output lines are joined with the platform separator, and empty
      // lines are dropped by the tokenizer.
      StringTokenizer st = new StringTokenizer(text, "\n");

      while (st.hasMoreTokens()) {
        retVal.append(lineDelimiter).append(prefix).append(st.nextToken());
        lineDelimiter = LINESEP;
      }
    } else {
      // A null text prints the caller's stack and still returns "".
      Thread.dumpStack();
    }

    return retVal.toString().replace('\u00a0', ' ');
  }

  /*
   * Dump all system properties.
   */
  public static void dumpSystemProperties(String key) {
    Properties p = System.getProperties();

    race(key, "System properties [Properties@" + Integer.toHexString(System.identityHashCode(p)) + "]: ");

    Iterator<Object> iter = p.keySet().iterator();
    while (iter.hasNext()) {
      String k = iter.next().toString();
      Object o = p.get(k);
      String v = o != null ? o.toString() : "<null>";
      race(key, "   " + k + ": " + v);
    }
  }

  public static String formatStackTrace() {
    return formatStackTrace("", new Exception("Stack trace"));
  }

  public static String formatStackTrace(String prefix) {
    return formatStackTrace(prefix, new Exception("Stack trace"));
  }

  /**
   * Get the Stacktrace of a throwable in a way, that it can be traced
   * in a Platin-System.
   * 
   * @param prefix
   *          an id-string to identify the trace
   * @param t
   *          the throwable
   * @return the stacktrace in a String.
   */
  public static String formatStackTrace(String prefix, final Throwable t) {
    StringBuffer retVal = new StringBuffer();
    // A non-blank prefix gets tab-indented frames. Without one, frames read "at: ".
    String delimiter = prefix != null && prefix.trim().length() > 0 ? "\tat " : "at: ";

    retVal.append(prefix).append(t.toString()).append(LINESEP);

    StackTraceElement[] trace = t.getStackTrace();

    for (int i = 0; i < trace.length; i++) {
      retVal.append(prefix).append(delimiter).append(trace[i]).append(LINESEP);
    }

    Throwable ourCause = t.getCause();

    if (ourCause != null) {
      retVal.append(" ").append(LINESEP);
      retVal.append(prefix).append("caused by : ").append(ourCause.toString()).append(LINESEP);
      // The recursive call repeats the cause's own header line after the "caused by" line.
      retVal.append(formatStackTrace(prefix, ourCause)).append(LINESEP);
    }

    return retVal.toString();
  }

  /*
   * Output a warning msg to the error-console;
   * 
   * @see #getPrefix
   */
  public static void raceWarning(String outputString) {
    raceWarning(outputString, null);
  }

  public static void raceWarning(String outputString, Throwable t) {
    System.err.println(formatLines(getPrefix("WARNING"), outputString));

    if (t != null) {
      System.err.println(formatStackTrace(getPrefix("WARNING"), t));
    }

    System.err.flush();
  }

  /*
   * Output an error msg to the error-console;
   * 
   * @see #getPrefix
   */
  public static void raceError(String outputString) {

    Throwable t = null;

    // With ADVINFO active, a synthetic Throwable is attached so the error shows where it was
    // reported from.
    if (race("ADVINFO")) {
      t = new Throwable("Stack Trace");
    }

    raceError(outputString, t);

  }

  public static void raceError(String outputString, Throwable t) {
    System.err.println("############################# ERROR #############################");
    System.err.println(formatLines(getPrefix("ERROR"), outputString));

    if (t != null) {
      System.err.print(formatStackTrace(getPrefix("ERROR"), t));
    }

    System.err.println("############################# ERROR #############################");
    System.err.flush();
  }

  public static void raceLog(String key, String outputString) {
    System.err.println(formatLines(getPrefix(key), outputString));
    System.err.flush();
  }

  /**
   * Output given string to a trace stream. Nothing will be written if
   * trace for the given key are inactive (not enabled)
   * 
   * @param key
   *          trace key
   * @param outputString
   *          text to be displayed The given text will be extended to
   *          multiple lines
   */
  public static void race(String key, String outputString) {
    // Messages pass only when the key is in mTraceKeys and the global switch is on. A filter is
    // consulted only when both a filter object and filter arguments exist for the key. If either
    // is missing, the message prints unfiltered. An "all" argument bypasses the filter call
    // entirely.
    if (race && mTraceKeys.contains(key)) {
      if (mTraceFilterActive) {
        if (mTraceFilters.containsKey(key) && mTraceFilterArguments.containsKey(key)) {
          TraceFilterableI filter = mTraceFilters.get(key);
          List<String> filterArguments = mTraceFilterArguments.get(key);

          // Only print the message if there is a filter active and the
          // filter returns
          // true or if there is a filter that got "all" as argument
          if (filter != null && filterArguments != null && (filterArguments.contains(kTraceFilterAll) || filter.filter(filterArguments))) {

            printRace(key, outputString);
          }
        } else {
          // If there is no filter active just print the message
          printRace(key, outputString);
        }
      } else {
        // If there are no filters active, just print the message
        printRace(key, outputString);
      }

    }
  }

  private static void printRace(String key, String outputString) {
    System.err.println(formatLines(getPrefix(key), outputString));
    System.err.flush();
  }

  /**
   * Output given BLOB to a trace stream. Nothing will be written if
   * trace for the given key are inactive (not enabled)
   * 
   * @param key
   *          trace key
   * @param blob
   *          binary data to be displayed
   */
  public static void raceBlob(String key, byte[] blob) {
    if (mTraceKeys.contains(key)) {
      raceBlob(key, blob, "Blob of " + blob.length + " bytes:");
    }
  }

  /**
   * Output given BLOB to a trace stream. Nothing will be written if
   * trace for the given key are inactive (not enabled)
   * 
   * @param key
   *          trace key
   * @param blob
   *          binary data to be displayed
   * @param outputString
   *          text to be displayed before the BLOB The given text will
   *          be extended to multiple lines
   */
  public static void raceBlob(String key, byte[] blob, String outputString) {
    if (mTraceKeys.contains(key)) {
      if (blob == null) {
        System.err.println(formatLines(getPrefix(key), outputString));
        return;
      }

      System.err.println(formatLines(getPrefix(key), outputString) + LINESEP + getHexDump(blob));
    }
  }

  /**
   * Get a hex-dump of a blob (byte-array) as a string for traces.
   * 
   * @param blob
   *          the array, that you want to liste.
   * @return the hex-dump as String
   */
  private static String getHexDump(byte[] blob) {
    String outputString = "";

    if (blob == null) {
      return "[null]";
    }

    String countBuf = "";
    int counter = 0;
    // Each byte takes two hex digits plus a separating space. Untouched slots stay blank, which
    // pads short last lines.
    char[] lineHexBuf = new char[16 * 3]; // 3 for each byte
    char[] lineCharBuf = new char[16]; // 1 for each byte
    int blobLen = blob.length;
    // This is a ceiling division. 20 bytes give 2 lines and 32 bytes give 2 lines.
    int numLines = (blobLen / 16) + ((blobLen % 16 != 0) ? 1 : 0);
    int numCols;
    int currentByte;

    if (blob.length > 0) {
      String ln = "   ---------------------------------------------------------------------------";
      outputString = ln;

      for (int line = 0; line < numLines; line++) {
        // clear buffers
        for (int i = 0; i < lineHexBuf.length; i++) {
          lineHexBuf[i] = ' ';
        }

        for (int j = 0; j < lineCharBuf.length; j++) {
          lineCharBuf[j] = ' ';
        }

        counter = line * 16;
        // Offsets are zero-padded to five digits, so line 1 shows "00016". Larger offsets simply
        // grow wider.
        synchronized (T.class) {
          countBuf = mDecimalFormat.format(counter);
        }
        // Only the last line may be short. For 20 bytes it gets 20 % 16 = 4 columns, and a
        // multiple of 16 gives a full last line.
        numCols = (line < numLines - 1) ? 16 : ((blobLen % 16 != 0) ? (blobLen % 16) : 16);

        for (int col = 0; col < numCols; col++) {
          // The mask turns signed bytes into 0..255 so that toHexString gives two digits at most,
          // not a sign-extended int.
          currentByte = blob[16 * line + col] & 0x000000FF;

          String byteString = Integer.toHexString(currentByte);

          if (byteString.length() == 1) {
            byteString = "0" + byteString;
          }

          lineHexBuf[3 * col] = byteString.charAt(0);
          lineHexBuf[(3 * col) + 1] = byteString.charAt(1);
          // Only printable ASCII 0x20..0x7E is shown. Everything else appears as '.'.
          lineCharBuf[(1 * col)] = (currentByte >= 0x20 && currentByte <= 0x7E) ? (char) currentByte : '.';
        }

        outputString += "\n   " + countBuf + ": " + new String(lineHexBuf) + "| " + new String(lineCharBuf) + " |";
      }

      outputString += "\n" + ln;
    }

    return outputString;
  }

  /**
   * Writes the system info (using T-Hooks)
   */
  public static void raceSystemInfo() {
    final StringBuilder str = new StringBuilder();

    final Iterator<TraceHookI> i = mTraceHooks.iterator();
    while (i.hasNext()) {
      final TraceHookI hook = i.next();

      if (str.length() != 0) {
        str.append("\n-----------------------------------------------------------\n");
      }

      str.append(getSystemInfo(hook));
    }

    // All hook info goes out as one TRC message, with hooks separated by a dashed line.
    T.race("TRC", str.toString());
  }

  /*
   * If extended trace is turned on, then
   * extended system info is also written.
   *
   */
  private static String getSystemInfo(TraceHookI hook) {
    return race("ADVINFO") ? hook.getAdvancedSystemInfo() : hook.getSystemInfo();
  }

  /**
   * Passing the key set to the native hook switches native tracing on for exactly those keys.
   */
  public static void raceOn(boolean state) {
    boolean changed = state != race;

    race = state;
    if (mNativeTraceHook != null) {
      if (state) {
        mNativeTraceHook.setNativeTraceEnabled(mTraceKeys);
      } else {
        mNativeTraceHook.setNativeTraceEnabled(false);
      }
    }

    // System info is written only on the first off-to-on change, never again on later toggles.
    if (!mSystemInfoWritten && state && changed) {
      raceSystemInfo();
      mSystemInfoWritten = true;
    }
  }

  public static boolean race() {
    return race;
  }

  /**
   * Configure single trace key
   */
  public static void raceOn(String key, boolean state) {
    if (state) {
      mTraceKeys.add(key);
    } else {
      mTraceKeys.remove(key);
    }
  }

  /**
   * True only when both the global switch and the key are on. raceKeyIsSet ignores the global
   * switch.
   */
  public static boolean race(String key) {
    return race && mTraceKeys.contains(key);
  }

  public static boolean raceKeyIsSet(String key) {
    return mTraceKeys.contains(key);
  }

  /**
   * remove old trace keys, get new one from string
   */
  public static void raceSetup(String keyList, String delimiters) {
    boolean traceOn = false;
    String newKeys;
    // This is captured before the reset so the "Active trace keys" line is only written when the
    // set actually changed. Both strings come from the same HashSet join, so the comparison
    // depends on its iteration order.
    String oldKeys = T.join(":", mTraceKeys);

    // Resetting here also clears filters registered through setFilter. Callers must re-register
    // them after every setup.
    raceReset(); // restore default trace keys

    // adjust default keys if present
    if (mTraceDefaults != null && mTraceDefaults.length() > 0) {
      if (keyList == null) {
        keyList = "";
      }

      keyList = keyList.trim();

      // Defaults are always joined with ':', so ':' must be a delimiter or the combined list would
      // not split.
      if (delimiters.indexOf(':') < 0) {
        delimiters += ":";
      }

      if (keyList.length() > 0) {
        // Defaults come first and the caller's keys are appended. Given defaults "A" and keyList
        // "B", this gives "A:B".
        keyList = mTraceDefaults + ":" + keyList;
      } else {
        keyList = mTraceDefaults;
      }
    }

    // check if there is an keyList
    if (keyList == null) {
      return;
    }

    StringTokenizer stringTokenizer = new StringTokenizer(keyList, delimiters);

    while (stringTokenizer.hasMoreTokens()) {
      String traceKey;

      try {
        traceKey = stringTokenizer.nextToken();
        traceKey = traceKey.trim();
        // only continue if it is no empty string
        if (traceKey.length() == 0) {
          continue;
        }
      } catch (NoSuchElementException e) {
        // Will never be thrown, because hasMoreTokens has already been
        // checked
        continue;
      }

      // "P_" tokens only toggle prefixes and never become trace keys. Unknown P_ names are dropped
      // silently.
      if (traceKey.startsWith("P_")) {
        try {
          switch (TracePrefix.valueOf(traceKey)) {
          case P_MILLI:
            raceWithMilliPrefix(true);
            break;
          case P_THREAD:
            raceWithThreadPrefix(true);
            break;
          case P_TIME:
            raceWithTimePrefix(true);
            break;
          }
        } catch (IllegalArgumentException e) {
          // Ignore it
        }

        continue;
      }

      if (traceKey.startsWith("F_")) {
        final String keyWithoutPrefix = traceKey.substring(2);
        final int firstHashtagIndex = keyWithoutPrefix.indexOf(kTraceFilterDelimiter);

        if (firstHashtagIndex != -1) {
          final String filterKey = keyWithoutPrefix.substring(0, firstHashtagIndex);

          // Wrong syntax
          if (filterKey.isEmpty()) {
            T.raceError("T: Wrong filter syntax, it should be F_<tkey>#<argument>!");
            continue;
          }

          // Everything after the first "#" is the argument string. "F_X#a#b" gives filterKey "X"
          // and arguments "a#b".
          final String filterArguments = keyWithoutPrefix.substring(firstHashtagIndex + 1);
          final String[] filterArgumentsArray = filterArguments.split(kTraceFilterDelimiter);

          // An argument-less filter such as "F_NET#" yields "".split("#") == [""]. That becomes
          // ["all"], so every message for NET passes. "F_NET#a#b" gives ["a","b"] for the filter
          // to judge.
          if (filterArgumentsArray.length == 1 && filterArgumentsArray[0].isEmpty()) {
            filterArgumentsArray[0] = kTraceFilterAll;
          }
          mTraceFilterActive = true;
          // The filtered key is activated here directly, without setting traceOn. An F_ entry on
          // its own therefore does not switch global tracing on.
          mTraceKeys.add(filterKey);
          final List<String> filterArgumentsList = Arrays.asList(filterArgumentsArray);
          mTraceFilterArguments.put(filterKey, filterArgumentsList);

        } else {
          T.raceError("T: Wrong filter syntax, it should be F_<tkey>#<argument>!");
        }
      } else {
        raceOn(traceKey, true);
        traceOn = true;
      }
    }

    // Global tracing is switched on only if at least one plain key was given. It is never switched
    // off here.
    if (traceOn) {
      raceOn(traceOn); // activate traces if not yet done
    }

    newKeys = T.join(":", mTraceKeys);

    if (mNativeTraceHook != null) {
      mNativeTraceHook.updateEnvironment(mTraceKeys);
    }

    if (traceOn && !oldKeys.equals(newKeys)) {
      T.race("TRC", "Active trace keys: " + newKeys
          + (mTraceDefaults != null && mTraceDefaults.length() > 0 ? " (<" + mTraceDefaults + "> from ~/platinrc)" : ""));
    }
  }

  public static void raceReset() {
    mTraceKeys.clear();

    mTraceFilterActive = false;
    mTraceFilters.clear();
    mTraceFilterArguments.clear();

    if (mNativeTraceHook != null) {
      // Native tracing is switched off here and only switched back on by raceOn(true) or
      // setNativeTraceHook.
      mNativeTraceHook.setNativeTraceEnabled(false);
    }

    // make sure TRC always works
    raceOn("TRC", true);
    // AUTDMP messages are always enabled as well
    raceOn("AUTDMP", true);
  }

  public static String raceGetSetup() {
    String activeKeys = "";

    // Returns null rather than an empty list when tracing is globally off. The always-on keys are
    // left out of the list.
    if (!race) {
      return null;
    }

    activeKeys = "// currently active keys (set externally)\n";

    for (String key : mTraceKeys) {
      if (!key.equals("TRC") && !key.equals("AUTDMP")) {
        activeKeys += key + "\n";
      }
    }

    return activeKeys;
  }

  public static File raceToFile(String fileName) {
    return raceToFile(fileName, true);
  }

  public static File raceToFile(String fileName, boolean includeSystemInfo) {

    if (fileName != null) {
      fileName = fileName.trim();

      if (fileName.length() == 0) {
        fileName = null;
      }
    }

    // nothing to do
    if (fileName == null && mFile == null) {
      return null;
    }

    File f = null;

    if (fileName != null) {

      // Only a "~" followed by the separator is expanded, and substring(2) assumes a one-character
      // separator.
      if (fileName.startsWith("~" + File.separator)) {
        String homeDir = System.getProperty("user.home");

        fileName = fileName.substring(2);
        f = new File(homeDir, fileName);
      } else {
        f = new File(fileName);
      }

      // mFile becomes null when the stream could not be opened.
      mFile = raceToAdditionalFile(f, includeSystemInfo);
    } else {
      // close old file
      removeAdditionalFile(mFile, includeSystemInfo);
      mFile = null;
    }

    // Opening a file writes system info into it. mSystemInfoWritten then stops raceOn from writing
    // it a second time.
    if (mFile != null && includeSystemInfo) {
      raceSystemInfo();
      mSystemInfoWritten = true;
    }

    return mFile;
  }

  /**
   * raceToAdditionalFile
   * 
   * @param f
   *          the file to be added
   * @param includeRedirectionInfo
   *          if true, then an info is outputted
   * 
   * use include redirectionInfo, if you open the file at startup so
   * that the "t redirect" can be attached to "t redirect" after
   * startup. Supply true, if you are unsure.
   * 
   * @returns the filename or NULL, if the file could not be opened.
   */
  public static File raceToAdditionalFile(File f, boolean includeRedirectionInfo) {
    // non absolute name ?
    if (!f.isAbsolute()) {
      // Relative names keep only their last component and are placed in the trace directory.
      // "logs/a.trc" becomes "<tracedir>/a.trc".
      File traceDir = getTraceDir();

      f = new File(traceDir, f.getName());
    }

    String oldData = GuiTraceStream.dumpTraceFiles();
    File retVal = GuiTraceStream.start(f);

    if (retVal != null) {
      if (includeRedirectionInfo) {
        T.race("TRC", "Opened redirection to \"" + f + "\"");
        String newData = GuiTraceStream.dumpTraceFiles();

        // The list of redirections is only written when opening actually changed the set of
        // streams.
        if (!oldData.equals(newData)) {
          T.race("TRC", "Active redirections:\n   " + newData + "\n");
        }
      }
    }

    return retVal;
  }

  public static void removeAdditionalFile(File f, boolean includeRedirectionInfo) {
    String oldData = GuiTraceStream.dumpTraceFiles();

    if (includeRedirectionInfo) {
      T.race("TRC", "Closing redirection to \"" + f + "\"");
    }

    GuiTraceStream.stop(f);
    String newData = GuiTraceStream.dumpTraceFiles();

    // The list is only logged when closing changed the set and messages were requested.
    if (!oldData.equals(newData) && includeRedirectionInfo) {
      T.race("TRC", "Active redirections:\n" + newData + "\n");
    }
  }

  // return absolute file name of redirected output
  public static String raceFileName() {
    String retVal = "";

    if (mFile != null) {
      retVal = mFile.getAbsolutePath();
    }

    return retVal;
  }

  public static String getPrefix(String key) {
    String prefix = getPrefix();
    String retVal = prefix + " " + key;
    // Trimming drops the leading space when no prefix part is enabled. Key "TRC" then yields "TRC:
    // ".
    retVal = retVal.trim() + ": ";

    return retVal;
  }

  public static synchronized String getPrefix() {
    StringBuilder retVal = new StringBuilder();
    long lastTimeMillis = 0;
    String delimiter = "";

    if (mTimePrefix) {
      retVal.append(delimiter).append(mSimpleDateFormat.format(new Date()));
      delimiter = " ";
    }

    if (mThreadPrefix) {
      retVal.append(delimiter).append("[").append(Thread.currentThread().getName()).append("]");
      delimiter = " ";
    }

    if (mMilliPrefix) {
      lastTimeMillis = mCurrentTimeMillis;
      mCurrentTimeMillis = System.currentTimeMillis();

      if (lastTimeMillis != -1) {
        // Shows the time since the previous prefixed line, e.g. "(+ 00042 ms)". The first call
        // only records the time, because -1 marks "no earlier event".
        retVal.append(delimiter).append("(+ ").append(mDecimalFormat.format(mCurrentTimeMillis - lastTimeMillis)).append(" ms)");
        delimiter = " ";
      }
    }

    return retVal.toString();
  }

  public static void raceWithTimePrefix(boolean value) {
    mTimePrefix = value;
  }

  public static boolean raceWithTimePrefix() {
    return mTimePrefix;
  }

  public static void raceWithThreadPrefix(boolean value) {
    mThreadPrefix = value;
  }

  public static boolean raceWithThreadPrefix() {
    return mThreadPrefix;
  }

  public static void raceWithMilliPrefix(boolean value) {
    mMilliPrefix = value;
  }

  public static boolean raceWithMilliPrefix() {
    return mMilliPrefix;
  }

  public static void removeTraceHook(TraceHookI hook) {
    mTraceHooks.remove(hook);
  }

  /**
   * Add the given traceHook to the List of all other TraceHooks and
   * write the system-info to trace using the TRC-key.
   * 
   * @param hook
   *          the TraceHookI, that is to be assimilated
   */
  public static void addTraceHook(TraceHookI hook) {
    mTraceHooks.add(hook);

    // Only write the system info if the trace evaluation is turned on
    if (T.race()) {
      // Info for a hook added before tracing is switched on comes out later through
      // raceSystemInfo.
      T.race("TRC", getSystemInfo(hook));
    }
  }

  public static void setNativeTraceHook(NativeTraceHookI nativeTraceHook) {
    mNativeTraceHook = nativeTraceHook;

    // A hook set while tracing is on receives the current keys at once. Otherwise it waits for
    // raceOn.
    if (mNativeTraceHook != null && T.race()) {
      mNativeTraceHook.setNativeTraceEnabled(mTraceKeys);
      mNativeTraceHook.updateEnvironment(mTraceKeys);
    }
  }

  /**
   * Assign a new TraceFilter for a specific key.
   * 
   * @param key
   *          trace key
   * @param filter
   *          implementation of TraceFilterableI to be assigned
   */
  public static void setFilter(String key, TraceFilterableI filter) {
    // double assignment is not allowed
    if (mTraceFilters.containsKey(key)) {
      // The filter that is already registered stays in place. The new one is rejected and the
      // caller must removeFilter first.
      T.raceError("Careful: One TraceFilter was killed, because another one was still active on key " + key);
      return;
    }

    mTraceFilters.put(key, filter);
  }

  /**
   * Remove any filter for the given key.
   * 
   * @param key
   *          trace key
   */
  public static void removeFilter(String key) {
    // Without a filter object, a key that still has arguments prints unfiltered in race.
    mTraceFilters.remove(key);
  }

  /**
   * Check whether filter arguments are set for a given key.
   * 
   * @param key
   *          trace key
   * 
   * @return true, if filter arguments exist for the key.
   */
  public static boolean isFilterActiveForKey(String key) {
    return mTraceFilterArguments.containsKey(key);
  }

  /**
   * Check whether a filter module contains the key.
   * 
   * @param key
   *          trace key
   * 
   * @return true, if a filter contains the key.
   */
  public static boolean isFilterAvailableForKey(String key) {
    return mTraceFilters.containsKey(key);
  }
}
