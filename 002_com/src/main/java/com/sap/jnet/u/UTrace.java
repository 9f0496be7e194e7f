package com.sap.jnet.u;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 Trace and dump helpers. Can also extract XML and raw documents from a visual trace file.
 <p>
 The class can also be used as a program that handles the command line arguments:
 <ol>
 <li> Input File
 </ol>
 <p>
 The following methods can be used for raw output:
 <ul>
 <li>uuencode
 <li>uudecode
 <li>bytesToString
 </ul>
 */
public class UTrace {
  /**
   * This is shared by all static dumps, and instances take it at construction, so reassign it
   * before creating tracers.
   */
  public static PrintStream out = System.out;

  private int level_ = 1;
  private PrintStream psTrace_ = out;

  private static final String NIL = "<nil>";

  /** Marks the beginning of an XML document in a trace. */
  public static final String BO_XML = "V--<";
  /** Marks the end of an XML document in a trace. */
  public static final String EO_XML = "A--<";
  /** Marks the beginning of a hex encoded block in a trace. */
  public static final String BO_UUENC = "V--[";
  /** Marks the end of a hex encoded block in a trace. */
  public static final String EO_UUENC = "A--[";

  /**
   @param level print level or debug level. Only output that has a less or equal priority gets printed.
   @param psTrace stream to write to, e.g. System.out
   */
  public UTrace(int level, PrintStream psTrace) {
    this.level_ = level;
    if (psTrace != null) {
      this.psTrace_ = psTrace;
    }
  }

  /** Same as UTrace(level, <null>) where <null> means that the PrintStream gets the value of out */
  public UTrace(int level) {
    this(level, null);
  }

  /** Print t if the debug level is >= lev */
  public final void println(int lev, String t) {
    // Lower lev means higher priority. Level 1 shows only lev <= 1 output.
    if (lev <= this.level_) {
      psTrace_.println(t);
    }
  }

  /** Print t with default debug level 2 */
  public final void println(String t) {
    this.println(2, t);
  }

  // -------------------------------------------------------------------------

  /** Builds a readable string for a map object. */
  public final static String toString(Map map, boolean sorted) {
    if (map == null) {
      return NIL;
    }
    Set keyset = map.keySet();
    if (keyset == null) {
      return "Map's keyset is " + NIL;
    }

    StringBuffer sb = new StringBuffer(map.size() * 100);
    sb.append("Map @" + map.hashCode() + " has " + map.size() + " member(s):\n");
    Object[] keys = keyset.toArray();
    if (sorted) {
      // Sorting throws if the keys are not mutually comparable.
      Arrays.sort(keys);
    }
    for (int ii = 0; ii < keys.length; ii++) {
      // Null keys are skipped entirely, although size() counts them in the header.
      if (keys[ii] != null) {
        sb.append("..M(");
        sb.append(keys[ii].toString());
        sb.append(")=");
        Object okey = map.get(keys[ii]);
        if (okey == null) {
          sb.append(NIL);
        } else {
          sb.append(okey.toString());
        }
        sb.append('\n');
      }
    }
    return sb.toString();
  }

  /**
   Overloaded 2-arg toString(map, sorted), calls it with sorted=false;
   */
  public final static String toString(Map map) {
    return toString(map, false);
  }

  /** Builds a readable string for a set object. */
  public final static String toString(Set set) {
    if (set == null) {
      return NIL;
    }
    StringBuffer sb = new StringBuffer(set.size() * 100);
    sb.append("Set @" + set.hashCode() + " has " + set.size() + " member(s):\n");

    Iterator it = set.iterator();
    while (it.hasNext()) {
      Object obj = it.next();
      // A null member throws here, unlike the map version.
      sb.append(obj.toString());
      sb.append(',');
    }
    sb.append('\n');

    return sb.toString();
  }

  /** True if the given char is a valid hex digit like "0123456789ABCDEFabcdef". */
  private final static boolean isHexDigit(char cc) {
    if (cc >= '0' && cc <= '9') {
      return true;
    }
    if (cc >= 'A' && cc <= 'F') {
      return true;
    }
    if (cc >= 'a' && cc <= 'f') {
      return true;
    }
    return false;
  }

  /** Converts a true digit (0 to 15) to a hex digit ('0'-'9', 'A'-'F') */
  private final static char toHexDigit(byte bb, boolean caps) {
    // bb must be 0..15. Larger values produce chars past 'F'.
    if (bb < 10) {
      return (char) ('0' + bb);
    } else {
      return (char) ((caps ? 'A' : 'a') + (bb - 10));
    }
  }

  /** Calculates the hex digits for a byte. */
  private final static String toHex(byte bb, boolean caps) {
    char[] ca = new char[2];
    // Masking after the shift undoes the sign extension of negative bytes. Example: -1 gives "FF".
    ca[0] = toHexDigit((byte) (((bb & 0xf0) >> 4) & 0xf), caps);
    ca[1] = toHexDigit((byte) (bb & 0xf), caps);
    return new String(ca);
  }

  /** Hex digits in caps */
  private final static String toHex(byte bb) {
    return toHex(bb, true);
  }

  /** Calculates the hex digits for an int. */
  private final static String toHex(int ii, int nDigits, boolean caps) {
    char[] ca = new char[nDigits];
    for (int jj = nDigits - 1; jj >= 0; jj--) {
      // The lowest nibble goes into the last char, and higher bits beyond nDigits are dropped.
      // Example: toHex(0x1234, 2, false) gives "34".
      ca[jj] = toHexDigit((byte) ((ii >> (4 * (nDigits - jj - 1))) & 0xf), caps);
    }
    return new String(ca);
  }

  /**
   * Returns the byte array at off with the given length as a readable string of hex digits, but without any address information.
   */
  public final static String uuencode(byte[] b, int off, int len) {
    // A len beyond the end is clipped to what remains. Only an off past the end makes the length
    // negative and throws.
    int lenToUse = Math.min(b.length - off, len);

    if (lenToUse < 0) {
      throw new IllegalArgumentException("UTrace.uuencode: byte array too short: " + b.length + ", off=" + off + ", len=" + len);
    }

    StringBuffer buffer = new StringBuffer(lenToUse * 3);
    for (int ii = 0; ii < lenToUse; ii++) {
      buffer.append(' ');
      buffer.append(toHex(b[off + ii], true));
    }

    return buffer.toString();
  }

  /**
   * Returns the string transformed by using the given encoding into an array of bytes and then into a readable string of hex digits, but without
   * any address information.
   */
  public final static String uuencode(String text, String encoding) {
    // Returns null for an unknown encoding. Unlike uuencode(byte[]...), the output has no blanks
    // between bytes.
    byte[] barZeroArray = null;
    try {
      barZeroArray = text.getBytes(encoding);
    } // <-- Transform String to Byte Array / Array of Bytes
    catch (UnsupportedEncodingException e) {
      return null;
    }
    StringBuffer buffer = new StringBuffer(barZeroArray.length * 2);
    for (int ii = 0; ii < barZeroArray.length; ii++) {
      buffer.append(toHex(barZeroArray[ii], true));
    }

    return buffer.toString();
  }

  /**
   * Converts text with a given separator distance from hex to bytes. The case of the text (upper, lower) doesn't matter.
   */
  public final static byte[] uudecode(String text, int dist) {
    char[] ca = new char[text.length()];
    // Each byte takes 2 digits plus dist separator chars. Example: " 4A 0B" with dist 1 gives 6/3
    // = 2 bytes.
    byte[] ba = new byte[ca.length / (2 + dist)];

    text.getChars(0, ca.length, ca, 0);
    int ii = 0;
    for (ii = 0; ii < ca.length && ca[ii] == ' '; ii++)
      ; // Skip blanks

    int jj = 0;
    // This steps in fixed strides after the leading blanks. If the text ends with a lone digit,
    // new String(ca, ii, 2) throws.
    for (; ii < ca.length; ii += (2 + dist)) {
      String s = new String(ca, ii, 2);
      try {
        ba[jj++] = (byte) Integer.parseInt(s, 16);
      } catch (NumberFormatException e) {
        out.println("*** " + e + ", s='" + s + "'");
      }
      if (jj >= ba.length) {
        break;
      }
    }

    return ba;
  }

  /** Converts text in hex to bytes. The case of the text (upper, lower) doesn't matter. */
  public final static byte[] uudecode(String text) {
    char[] ca = new char[text.length()];
    // The array is sized for the worst case of one byte per char, so the result usually has
    // trailing zero bytes past the decoded data.
    byte[] ba = new byte[ca.length];

    text.getChars(0, ca.length, ca, 0);

    int ii = 0;
    int jj = 0;
    for (ii = 0; ii < ca.length; ii += 2) {
      // make sure that we start on a digit
      for (; ii < ca.length && !isHexDigit(ca[ii]); ii++)
        ;
      if (ii + 1 >= ca.length) {
        break;
      }

      String s = new String(ca, ii, 2);
      try {
        ba[jj++] = (byte) Integer.parseInt(s, 16);
      } catch (NumberFormatException e) {
        out.println("*** " + e + ", s='" + s + "'");
      }
      if (jj >= ba.length) {
        break;
      }
    }

    return ba;
  }

  /**
   Returns a string with the hex bytes on the left and the characters on the right.
   */
  public final static String bytesToString(byte[] b, int off, int len) {
    int lenToUse = Math.min(b.length - off, len);
    if (lenToUse < 0) {
      throw new IllegalArgumentException("UTrace.bytesToString: byte array too short: " + b.length + ", off=" + off + ", len=" + len);
    }

    StringBuffer sb = new StringBuffer(lenToUse * 4);
    sb.append(uuencode(b, off, len));

    // The padding uses the requested len, not the clipped length, so a short last line still lines
    // up its text column. Example: len 16 pads to 50 chars.
    while (sb.length() < 3 * len + 2) {
      sb.append(' '); // pad with blanks
    }

    for (int ii = 0; ii < lenToUse; ii++) {
      byte bb = b[off + ii];
      // Replace non-printables by dots
      char c = '.';
      // Since bytes are signed, bb <= 0xA0 always holds. Negative bytes fail the first test, so
      // only 0x20..0x7F print as themselves.
      if (bb >= 0x20 && bb <= 0xA0) {
        c = (char) bb;
      }
      sb.append(c);
    }
    return sb.toString();
  }

  /**
   * A stream that intercepts and records all read transactions. Any dump goes to a private print stream, e.g. to a trace file.
   */
  public static class ByteInputStream extends BufferedInputStream {

    private byte[] bb_ = null; // not null after buffer transfer
    private String name_ = null;
    private ByteArrayOutputStream baos_ = null;

    public ByteInputStream(InputStream ins, String name) {
      super(ins);
      name_ = name;
    }

    public ByteInputStream(InputStream ins) {
      this(ins, null);
    }

    public int read(byte[] b, int off, int len) throws IOException {
      int ii = super.read(b, off, len);
      // -1 (end) and 0 are passed through without recording anything.
      if (ii <= 0) {
        return ii;
      }
      // The recorded bytes become the trace that dumpBytes and getText show later.
      this.addBytes(b, off, Math.min(ii, len));
      return ii;
    }

    public int read(byte[] b) throws IOException {
      return this.read(b, 0, b.length);
    }

    /**
     * The buffer is reused by read() to avoid allocating per byte.
     */
    private byte[] bbb_ = new byte[1]; // no dynamic initialization

    public int read() throws IOException {
      int ii = super.read();
      if (ii >= 0) {
        bbb_[0] = (byte) ii;
        this.addBytes(bbb_, 0, 1);
      }
      return ii;
    }

    public void close() throws IOException {
      // Draining the rest first makes the recorded buffer hold the whole stream, even when the
      // reader stopped early.
      try {
        while (this.read() >= 0)
          ;
      } catch (IOException e) {
        UTrace.dump(e);
      }
      this.cutBuffer();
      // After close the recording is gone, but bb_ keeps the last snapshot for getBuffer and
      // getText.
      baos_ = null;
      super.close();
    } // close

    private void addBytes(byte[] b, int off, int len) {
      if (baos_ == null) {
        baos_ = new ByteArrayOutputStream();
      }
      baos_.write(b, off, len);
    }

    /**
     * This snapshots everything recorded so far. It is called before each read of bb_, so later
     * reads are included.
     */
    private void cutBuffer() {
      if (baos_ == null) {
        return;
      }
      bb_ = baos_.toByteArray();
    } // cutBuffer

    public String getName() {
      return name_;
    } // getName

    public void dumpBytes(PrintStream out, int lineWidth, boolean textmode, boolean useAddresses, boolean showHeader) {
      this.cutBuffer();
      // bb_ is null until something has been read.
      if (bb_ == null) {
        return; // Bytes already dumped?
      }
      if (bb_.length == 0) {
        return; // Just in case some input stream returned 0.
      }

      if (showHeader) {
        if (useAddresses) {
          out.print("       "); // Wenn Adressen ausgegeben werden.
        }
        for (int ii = 0; ii < lineWidth; ii++) {
          out.print(" " + toHex(ii, 2, false));
        }
        if (textmode) {
          out.print("  ");
          for (int ii = 0; ii < lineWidth; ii++) {
            // One hex digit per text column.
            out.print(toHex(ii, 1, false));
          }
        }
        out.println();
        out.println();
      }
      // The last line may be shorter. The encoders clip len to what remains.
      for (int ii = 0; ii < bb_.length; ii += lineWidth) {
        if (useAddresses) {
          out.print("[" + toHex(ii, 4, false) + "] ");
        }
        out.println(textmode ? bytesToString(bb_, ii, lineWidth) : uuencode(bb_, ii, lineWidth));
      }

    } // dumpBytes

    public byte[] getBuffer() {
      this.cutBuffer();
      return bb_;
    } // getBuffer

    /**
     * With no usable encoding given, the platform default is used. On an unknown encoding it
     * returns null after the exception.
     */
    public String getText(String encoding) {
      this.cutBuffer();
      if (bb_ == null) {
        return null;
      }
      String text = null;
      if (U.isString(encoding)) {
        try {
          text = new String(bb_, encoding);
        } catch (UnsupportedEncodingException e) {
          UTrace.dump(e);
        }
      } else {
        text = new String(bb_);
      }
      return text;
    } // getText

  } // Ende der Klasse ByteInputStream

  /**
   * Returns the stack trace of the given throwable as a string.
   * 
   * @param t A throwable object.
   * @param maxLength Maximum length of the string or -1 for unlimited length.
   * @return The stack trace as a string. */
  public static final String getStackTrace(Throwable t, int maxLength) {
    UMemoryOutputStream memos = new UMemoryOutputStream();
    t.printStackTrace(new PrintStream(memos));
    // U's getString is given a start of 0 and the maxLength limit, with -1 meaning no limit.
    return memos.getString(false, 0, maxLength);
  } // getStackTrace

  /** Returns the stack trace of the given throwable without length limit. */
  public static final String getStackTrace(Throwable t) {
    return getStackTrace(t, -1);
  } // getStackTrace

  /** Returns the current call stack as a string, limited to maxLength. */
  public static final String getStackTrace(int maxLength) {
    UMemoryOutputStream memos = new UMemoryOutputStream();
    PrintStream ps = new PrintStream(memos);
    (new Exception()).printStackTrace(ps);
    // Starts at 2; the leading lines are assumed to be the exception header and this method's own
    // frame.
    return memos.getString(false, 2, maxLength);
  } // getStackTrace

  /** Dumps the stack callstack to the given print stream. */
  public static final void dumpCallstack(PrintStream out, int maxLength) {
    UMemoryOutputStream memos = new UMemoryOutputStream();
    PrintStream ps = new PrintStream(memos);
    (new Exception("Stack trace")).printStackTrace(ps);
    memos.dumpCallstack(out, maxLength);
  } // dumpCallstack

  /** Dumps the stack callstack to UTrace.out. */
  public static final void dumpCallstack(int maxLength) {
    UTrace.dumpCallstack(UTrace.out, maxLength);
  } // dumpCallstack

  /** Dumps the stack callstack to UTrace.out. */
  public static final void dumpCallstack() {
    UTrace.dumpCallstack(UTrace.out, -1);
  } // dumpCallstack

  /** Dumps the current thread */
  public static final void dumpThread() {
    UTrace.out.println(": Thread: " + Thread.currentThread().getName());
  } // dumpThread

  /** Dumps the string from start with count loaded characters. */
  public static final void dumpString(String text, int start, int count) {
    // This throws if start+count exceeds the text.
    char ca[] = new char[count];
    text.getChars(start, start + count, ca, 0);
    for (int ii = 0; ii < ca.length; ii++) {
      if (ii == 0) {
        out.print("[");
      }
      out.print(ca[ii] + "/" + java.lang.Integer.toHexString(ca[ii]));
      if (ii != ca.length - 1) {
        out.print(",");
      }
    } // for
    out.println("] = '" + text + "'");
  } // dumpString

  /** Dumps the whole string. */
  public static final void dumpString(String text) {
    dumpString(text, 0, text.length());
  } // dumpString

  /** Dumps the int array. */
  public static final void dumpArray(String label, int[] iar) {
    if (iar == null) {
      UTrace.out.println(label + " is null.");
      return;
    }
    if (label == null) {
      label = "";
    }
    UTrace.out.println(label + iar + " has " + iar.length + " member(s):");
    for (int ii = 0; ii < iar.length; ii++) {
      UTrace.out.println("  [" + ii + "]=" + iar[ii]);
    }
  }

  /** Dumps the double array. */
  public static final void dumpArray(String label, double[] dar) {
    if (dar == null) {
      UTrace.out.println(label + " is null.");
      return;
    }
    if (label == null) {
      label = "";
    }
    UTrace.out.println(label + dar + " has " + dar.length + " member(s):");
    for (int ii = 0; ii < dar.length; ii++) {
      UTrace.out.println("  [" + ii + "]=" + dar[ii]);
    }
  }

  /** Dumps the byte array. */
  public static final void dumpArray(String label, byte[] bar) {
    if (bar == null) {
      out.println(label + " is null.");
      return;
    }
    if (label == null) {
      label = "";
    }
    out.println(label + bar + " has " + bar.length + " member(s):");
    for (int ii = 0; ii < bar.length; ii++) {
      // The byte is cast to char, so negative bytes show as high chars.
      out.println("  [" + ii + "]: " + (char) bar[ii] + " | " + bar[ii] + " | 0x" + UTrace.toHex(bar[ii]));
    }
  }

  /** Dumps the Object *or string* array. */
  public static final void dumpArray(String label, Object[] oar) {
    if (oar == null) {
      UTrace.out.println(label + " is null.");
      return;
    }
    if (label == null) {
      label = "";
    }
    UTrace.out.println(label + oar + " has " + oar.length + " member(s):");
    for (int ii = 0; ii < oar.length; ii++) {
      UTrace.out.println("  [" + ii + "]: " + oar[ii]);
    }
  }

  /** Dumps the Object *or string* array. */
  public static final void dumpArray(Object[] oar) {
    dumpArray("", oar);
  }

  /** Returns the Object* or string array as a readable string. */
  public static final String toString(Object[] oar) {
    if (oar == null) {
      return NIL;
    }
    StringBuffer sb = new StringBuffer(oar.length * 32);
    sb.append(Integer.toString(oar.hashCode()));
    sb.append(" has ");
    sb.append(Integer.toString(oar.length));
    sb.append(" member(s):\n");
    for (int ii = 0; ii < oar.length; ii++) {
      if (ii > 0) {
        sb.append('\n');
      }
      sb.append("  [");
      sb.append(Integer.toString(ii));
      sb.append("]: ");
      if (oar[ii] == null) {
        sb.append(NIL);
      } else {
        sb.append(oar[ii].toString());
      }
    }
    return sb.toString();
  }

  /** Returns the double array as a readable string. */
  public static final String toString(double[] dar, int indent) {
    // A null array throws here, unlike the Object[] version. indent acts only as a switch: 0 gives
    // one bracketed line, any other value a numbered multi-line list.
    StringBuffer sb = new StringBuffer(dar.length * 16);

    if (indent == 0) {
      sb.append('[');
      for (int ii = 0; ii < dar.length; ii++) {
        if (ii > 0) {
          sb.append(',');
        }
        sb.append(Double.toString(dar[ii]));
      }
      sb.append(']');
    } else {
      sb.append(Integer.toString(dar.hashCode()));
      sb.append(" has ");
      sb.append(Integer.toString(dar.length));
      sb.append(" member(s):\n");
      for (int ii = 0; ii < dar.length; ii++) {
        if (ii > 0) {
          sb.append('\n');
        }
        sb.append("  [");
        sb.append(Integer.toString(ii));
        sb.append("]: ");
        sb.append(Double.toString(dar[ii]));
      }
    }
    return sb.toString();
  }

  /** Returns the double array as a readable string. */
  public static final String toString(double[] dar) {
    return toString(dar, 0);
  }

  /** Returns the int array as a readable string. */
  public static final String toString(int[] iar, int indent) {
    StringBuffer sb = new StringBuffer(iar.length * 16);

    if (indent == 0) {
      sb.append('[');
      for (int ii = 0; ii < iar.length; ii++) {
        if (ii > 0) {
          sb.append(',');
        }
        sb.append(Integer.toString(iar[ii]));
      }
      sb.append(']');
    } else {
      sb.append(Integer.toString(iar.hashCode()));
      sb.append(" has ");
      sb.append(Integer.toString(iar.length));
      sb.append(" member(s):\n");
      for (int ii = 0; ii < iar.length; ii++) {
        if (ii > 0) {
          sb.append('\n');
        }
        sb.append("  [");
        sb.append(Integer.toString(ii));
        sb.append("]: ");
        sb.append(Integer.toString(iar[ii]));
      }
    }
    return sb.toString();
  }

  /** Returns the int array as a readable string. */
  public static final String toString(int[] iar) {
    return toString(iar, 0);
  }

  /**
   * Returns the bitset as a readable string.
   */
  public static final String toString(BitSet bs) {
    if (bs == null) {
      return NIL;
    }
    // The output has two opening parentheses and never closes the list.
    StringBuffer sb = new StringBuffer("BitSet(");
    sb.append('(');
    sb.append(Integer.toString(bs.size()));
    sb.append(',');
    sb.append(Integer.toString(bs.length()));
    sb.append(')');
    boolean comma = false; // no output...
    // length() is one past the highest set bit, so an empty set prints no members.
    for (int ii = 0; ii < bs.length(); ii++) {
      if (bs.get(ii)) {
        if (comma) {
          sb.append(',');
        }
        sb.append(Integer.toString(ii));
        comma = true;
      }
    }

    return sb.toString();
  }

  /** Dumps the map with label str, example: UTrace.dump("my map is ", mm ) */
  public static final void dump(String str, Map map) {
    if (U.isString(str)) {
      out.print(str);
    }
    out.println(toString(map, false)); // am besten unsorted
  }

  /** Dumps the list with label str. */
  public static final void dump(String str, List list) {
    if (U.isString(str)) {
      out.print(str);
    }
    if (list == null) {
      out.println("UTrace: List is null");
      return;
    }
    out.println("List " + list + " has " + list.size() + " members.");
    for (int ii = 0; ii < list.size(); ii++) {
      out.println("  [" + ii + "]=" + list.get(ii));
    }
  }

  /** Dumps the enumeration with label str. */
  public static final void dump(String str, Enumeration enu) {
    if (U.isString(str)) {
      out.print(str);
    }
    if (enu == null) {
      out.println("UTrace: Enumeration is null");
      return;
    }
    // This consumes the enumeration, so the caller cannot iterate it again.
    for (int ii = 0; enu.hasMoreElements(); ii++) {
      out.println("  [" + ii + "]=" + enu.nextElement());
    }
  }

  /** Dumps the bit set with label str. */
  public static final void dump(String str, BitSet bs) {
    if (U.isString(str)) {
      out.print(str);
    }
    if (bs == null) {
      out.println("UTrace: BitSet is null");
      return;
    }
    out.print("BitSet: size=" + bs.size() + ", length=" + bs.length());

    StringBuffer sb = new StringBuffer();
    for (int ii = 0; ii < bs.length(); ii++) {
      if (bs.get(ii)) {
        if (sb.length() > 0) {
          sb.append(',');
        }
        sb.append(Integer.toString(ii));
      }
    }

    out.println(", bits=[" + sb.toString() + "]");
  }

  /** Dumps the map with no label, example: UTrace.dump( mm ) */
  public static final void dump(final Map map) {
    dump(null, map);
  }

  /** Dumps the list with no label. */
  public static final void dump(final List list) {
    dump((String) null, list);
  }

  /** Dumps the enumeration with no label. */
  public static final void dump(final Enumeration enu) {
    dump((String) null, enu);
  }

  /** Dumps the bit set with no label. */
  public static final void dump(final BitSet bs) {
    dump((String) null, bs);
  }

  /** Dumps the Object array. */
  public static final void dump(String str, Object[] oar) {
    dumpArray(str, oar);
  }

  /**
   Dumps the Object array as a readable string, applying the object's toString() method to the members. This method is equivalent to calling dump(
   "", oar).
   */
  public static final void dump(Object[] oar) {
    dumpArray("", oar);
  }

  /** Dumps the int array. */
  public static final void dump(int[] iar) {
    dumpArray("", iar);
  }

  /** Dumps the double array. */
  public static final void dump(double[] dar) {
    dumpArray("", dar);
  }

  /** Dumps the given UStack. */
  public static final void dump(UStack stack) {
    stack.dump(out);
  }

  /** Dumps the given exception and incl. call stack. */
  public static final void dump(Throwable ee, String str) {
    out.println("*** Exception " + ee + " happened. Context: " + str);
    // The stack trace goes to System.err, not to out.
    ee.printStackTrace();
  }

  /** Ignores the given exception; no output. */
  public static final void dump(Throwable ee) {
  }

  /** Dumps the bytes from a byte array input stream */
  public static final void dump(ByteArrayInputStream bais, int off, int len) {
    byte[] ar = new byte[off + len];
    // off is an offset into ar, not into the stream. Reading starts at the stream's current
    // position, and off > 0 leaves the head of ar zero.
    bais.read(ar, off, len);
    dumpArray(bais.toString() + "[ " + off + "," + len + "]", ar);
  } // dump

  // -------------------------------------------------------------------------

  public static final void addPropertyChangeListener(final String prefix, JComponent jcomp) {
    jcomp.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        out.println(prefix + e.getPropertyName());
      }
    });
  } // addPropertyChangeListener

  public static final void addAncestorListener(final String prefix, JComponent jcomp) {
    jcomp.addAncestorListener(new AncestorListener() {
      public void ancestorAdded(AncestorEvent e) {
        out.println(prefix + e);
      }

      public void ancestorRemoved(AncestorEvent e) {
        out.println(prefix + e);
      }

      public void ancestorMoved(AncestorEvent e) {
        out.println(prefix + e);
      }
    });
  } // addAncestorListener

  public static final void addContainerListener(final String prefix, Container cont) {
    cont.addContainerListener(new ContainerListener() {
      public void componentAdded(ContainerEvent e) {
        out.println(prefix + e);
      }

      public void componentRemoved(ContainerEvent e) {
        out.println(prefix + e);
      }
    });
  } // addContainerListener

  public static final void addComponentListener(final String prefix, Component comp) {
    comp.addComponentListener(new ComponentListener() {
      public void componentResized(ComponentEvent e) {
        out.println(prefix + e);
      }

      public void componentMoved(ComponentEvent e) {
        out.println(prefix + e);
      }

      public void componentShown(ComponentEvent e) {
        out.println(prefix + e);
      }

      public void componentHidden(ComponentEvent e) {
        out.println(prefix + e);
      }
    });
  } // addComponentListener

  public static final void addFocusListener(final String prefix, Component comp) {
    comp.addFocusListener(new FocusListener() {
      public void focusGained(FocusEvent e) {
        out.println(prefix + e);
      }

      public void focusLost(FocusEvent e) {
        out.println(prefix + e);
      }
    });
  } // addFocusListener

  public static final void addHierarchyBoundsListener(final String prefix, Component comp) {
    comp.addHierarchyBoundsListener(new HierarchyBoundsListener() {
      public void ancestorMoved(HierarchyEvent e) {
        out.println(prefix + e);
      }

      public void ancestorResized(HierarchyEvent e) {
        out.println(prefix + e);
      }
    });
  } // addHierarchyBoundsListener

  public static final void addHierarchyListener(final String prefix, Component comp) {
    comp.addHierarchyListener(new HierarchyListener() {
      public void hierarchyChanged(HierarchyEvent e) {
        out.println(prefix + e);
      }
    });
  } // addHierarchyListener

  public static final void addKeyListener(final String prefix, Component comp) {
    comp.addKeyListener(new KeyListener() {
      public void keyPressed(KeyEvent e) {
        out.println(prefix + e);
      }

      public void keyReleased(KeyEvent e) {
        out.println(prefix + e);
      }

      public void keyTyped(KeyEvent e) {
        out.println(prefix + e);
      }
    });
  } // addKeyListener

  public static final void addMouseListener(final String prefix, Component comp) {
    comp.addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent e) {
        out.println(prefix + e);
      }

      public void mouseEntered(MouseEvent e) {
        out.println(prefix + e);
      }

      public void mouseExited(MouseEvent e) {
        out.println(prefix + e);
      }

      public void mousePressed(MouseEvent e) {
        out.println(prefix + e);
      }

      public void mouseReleased(MouseEvent e) {
        out.println(prefix + e);
      }
    });

  } // addMouseListener

  public static final void addMouseMotionListener(final String prefix, Component comp) {
    comp.addMouseMotionListener(new MouseMotionListener() {
      public void mouseDragged(MouseEvent e) {
        out.println(prefix + e);
      }

      public void mouseMoved(MouseEvent e) {
        out.println(prefix + e);
      }
    });

  } // addMouseMotionListener

  // -------------------------------------------------------------------------

  /**
   * This method adds the indicated listeners to the given component.
   * <p>
   * The array can contain the following string constants:
   * <ol>
   * <li>PropertyChange
   * <li>Ancestor
   * <li>Container
   * <li>Component
   * <li>Focus
   * <li>HierarchyBounds
   * <li>Hierarchy
   * <li>Key
   * <li>Mouse
   * <li>MouseMotion
   * </ol>
   * <p>
   * The output of each listener is prefixed by its name between arrows (">-" and "->").
   */
  public static final void addListeners(Component comp, String[] sar) {
    // Unknown names are ignored. PropertyChange and Ancestor need a JComponent, and Container
    // needs a Container; otherwise the cast throws.
    for (int ii = 0; ii < sar.length; ii++) {
      if (sar[ii] == null) {
        continue;
      }
      if ("PropertyChange".equals(sar[ii])) {
        addPropertyChangeListener(">-" + sar[ii] + "-> ", (JComponent) comp);
      } else if ("Ancestor".equals(sar[ii])) {
        addAncestorListener(">-" + sar[ii] + "-> ", (JComponent) comp);
      } else if ("Container".equals(sar[ii])) {
        addContainerListener(">-" + sar[ii] + "-> ", (Container) comp);
      } else if ("Component".equals(sar[ii])) {
        addComponentListener(">-" + sar[ii] + "-> ", comp);
      } else if ("Focus".equals(sar[ii])) {
        addFocusListener(">-" + sar[ii] + "-> ", comp);
      } else if ("HierarchyBounds".equals(sar[ii])) {
        addHierarchyBoundsListener(">-" + sar[ii] + "-> ", comp);
      } else if ("Hierarchy".equals(sar[ii])) {
        addHierarchyListener(">-" + sar[ii] + "-> ", comp);
      } else if ("Key".equals(sar[ii])) {
        addKeyListener(">-" + sar[ii] + "-> ", comp);
      } else if ("Mouse".equals(sar[ii])) {
        addMouseListener(">-" + sar[ii] + "-> ", comp);
      } else if ("MouseMotion".equals(sar[ii])) {
        addMouseMotionListener(">-" + sar[ii] + "-> ", comp);
      }
    }
  } // addListeners

  /**
   * This method adds the component related listeners to the given component.
   * <p>
   * The following listeners are added:
   * <ol>
   * <li>PropertyChange
   * <li>Ancestor
   * <li>Container
   * <li>Component
   * <li>Focus
   * <li>HierarchyBounds
   * <li>Hierarchy
   * </ol>
   */
  public static final void addComponentListeners(Component comp) {
    // Key and Mouse listeners are not part of this set.
    String[] sar = { "PropertyChange", "Ancestor", "Container", "Component", "Focus", "HierarchyBounds", "Hierarchy" };
    addListeners(comp, sar);
  } // addComponentListeners

  // -------------------------------------------------------------------------

  /**
   * Builds a base file name from the name found in the trace. If the name is "null" or a URL, the file name of the trace file is used.
   * Slashes and backslashes become dots, colons become dashes.
   */
  private static final String getName(final String name, final String fileName, final boolean quiet) {
    String s2 = name;

    String ret = s2;
    // The trace writes "null" for unnamed blocks, so the trace file name is used instead.
    if ("null".equals(s2)) {
      ret = U.getFileName(fileName, true);
    } else {
      ret = s2.replace('/', '.').replace('\\', '.');
      // Maybe it still starts with an URL ( http:// )?
      if (ret.startsWith("http:") || ret.startsWith("https:")) {
        ret = U.getFileName(fileName, true);
      }
      // The colon is replaced after the URL check, because that check needs the "http:" prefix.
      ret = ret.replace(':', '-');
    }

    if (!quiet) {
      out.println(">> name=[" + ret + "] found");
    }
    return ret;
  } // getName

  /**
   * Returns a unique file name, based on the original name, by increasing the number N that is added to the name.
   */
  private static final String getFNForName(final Hashtable name2num, final String name, final boolean binary) {
    String ret = name;

    int num = 0;
    // The first use of a name gets 0, and each repeat gets the next number, so files are not
    // overwritten within one run.
    Integer in = (Integer) name2num.get(name);
    if (in != null) {
      num = in.intValue() + 1;
    }
    name2num.put(name, new Integer(num));

    if (!binary) {
      // A name already ending in .xml keeps it with no counter, so repeats of that name overwrite
      // one file.
      if (!U.endsWithIgnoreCase(ret, ".xml")) {
        ret = ret + "." + num + ".xml";
      }
    } else {
      ret = ret + "." + num + ".raw";
    }
    return ret;
  } // getFNForName

  /**
   * Parses a trace file and extracts all xml contents and writes it to a file.
   * 
   * @param traceFileName name of the trace file
   * @param quiet suppresses some output
   * @return file names created
   */
  public static final String[] extractXMLFromTrace(final String traceFileName, final boolean quiet) {
    ArrayList fileList = new ArrayList(5);
    int lineNo = 0; // Zeilennummer fuer Debugging
    int nXMLLines = 0; // Zeilen aufsummiert
    StringBuffer sb = new StringBuffer(100000);

    boolean beginOfBinary = false;
    boolean beginOfXML = false;
    String name = null;

    java.util.Hashtable name2num = new java.util.Hashtable();
    // Binary and XML counters are kept apart, so both kinds start at 0 for the same name.
    java.util.Hashtable name2num2 = new java.util.Hashtable();

    try {
      BufferedReader in = new BufferedReader(new FileReader(traceFileName));
      for (;;) {
        String str = in.readLine();
        if (str == null) {
          break;
        }

        // End markers are checked before the block lines are collected, so the closing marker line
        // itself never lands in the buffer.
        if (str.startsWith("A--[")) {
          if (beginOfBinary) { // end of a binary block
            beginOfBinary = false;

            // Blocks are joined as " hh hh ...", so each byte takes two digits plus one separator,
            // hence dist 1.
            byte[] ba = UTrace.uudecode(sb.toString(), 1);
            String filename = getFNForName(name2num, name, true);
            FileOutputStream fos = new FileOutputStream(filename);
            fos.write(ba, 0, ba.length);
            fos.close();
            fileList.add(filename);
            if (!quiet) {
              out.println("<< '" + filename + "' written.");
            }
          }
        }
        if (str.startsWith("A--<")) {
          if (beginOfXML) { // end of an XML block
            beginOfXML = false;
            String filename = getFNForName(name2num2, name, false);
            PrintStream ps = new PrintStream(new FileOutputStream(filename));
            ps.print(sb.toString());
            ps.close();
            fileList.add(filename);
            if (!quiet) {
              out.println("<< '" + filename + "' written.");
            }
          }
        }

        if (beginOfBinary) {
          if (str.startsWith("[")) {
            // Binary lines look like "[aaaa] hh hh ...": column 8 skips the bracketed address and
            // its blank, and 0x68 (104) ends the hex area. With a 32-byte line width that is 8 +
            // 32*3 = 104, so the text columns are cut off. A shorter line throws and ends the
            // whole extraction.
            str = " " + str.substring(8, 0x68).trim();
            sb.append(str);
          }
        } else if (beginOfXML) {
          int urlPos = str.indexOf("HTTP://");
          if (urlPos < 0) {
            urlPos = str.indexOf("http://");
          }
          // Only the part from "/SAP/" or "/sap/" on is kept, so URLs inside the XML lose their
          // scheme and host. Lines without such a path stay as they are.
          if (urlPos >= 0) {
            int sapPos = str.indexOf("/SAP/");
            if (sapPos < 0) {
              sapPos = str.indexOf("/sap/");
            }
            if (sapPos >= 0) {
              str = str.substring(0, urlPos) + str.substring(sapPos);
            }
          }

          if (sb.length() > 0) {
            sb.append('\n');
          }
          sb.append(str);
          nXMLLines++;
        }

        // Start markers are checked last, so the marker line is not added to the block it opens.
        // The name runs up to the first ']' or '>'. If that is missing, substring throws and ends
        // parsing.
        if (str.startsWith("V--[")) { // Visual Trace Start Binary
          beginOfBinary = true;
          name = str.substring("V--[".length(), str.indexOf(']'));
          name = getName(name, traceFileName, quiet);
          sb = new StringBuffer(100000);
        } else if (str.startsWith("V--<")) { // Visual Trace Start Text
          beginOfXML = true;
          name = str.substring("V--<".length(), str.indexOf('>'));
          name = getName(name, traceFileName, quiet);
          sb = new StringBuffer(100000);
        }
        lineNo++;
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // The result may be empty when there are no complete blocks. A block that never closes is
    // dropped.
    return (String[]) fileList.toArray(new String[fileList.size()]);
  } // extractXMLFromTrace

  // --------------------------------------------------------------------------

  public static void main(String[] sAr) {
    // Running with no argument throws.
    String traceFileName = sAr[0];
    if (!U.isString(traceFileName)) {
      return;
    }

    UTrace.extractXMLFromTrace(traceFileName, false);
  } // main

} // Ende der Klasse UTrace

// -----------------------------------------------------------------------------
