package com.sap.plaf.frog.util;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.frog.FrogLookAndFeel;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;

/**
 * <p>Title: Frog lookandfeel tracing interface</p>
 * <p>Description: This class implements a simple interface to either use T class from platin or
 * as a standalone trace. Allows Frog to be used in a lookandfeel independent
 * environment without crashing if platin is not present</p>
 */
public class FrogTrace extends JComponent {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/plaf/frog/util/FrogTrace.java#1 $";

  // Either this class (standalone mode) or the platin T class. It is used as
  // target when the trace methods are invoked
  private static Class mTclass = null;
  private static Method mTrace1,mTrace2;
  /**
   * Stays true when loading the T class or looking up its methods fails, so tracing falls back to
   * standard error instead of calling a null Method.
   */
  static boolean mIsStandAlone = true;

  /**
   * Shared argument arrays reused on every call, so concurrent trace calls from several threads
   * can overwrite each other's key and text before invoke runs.
   */
  private static Object[] mObjectArray1 = new Object[1],mObjectArray2 = new Object[2];

  private static long mCurrentTimeMillis = -1;
  private static boolean mTimePrefix;
  private static boolean mThreadPrefix;
  private static boolean mMilliPrefix;
  private static SimpleDateFormat mSimpleDateFormat;
  private static DecimalFormat mDecimalFormat;

  static {
    // check, if we are running in standalone- or in real mode

    if (LookAndFeelUtil.isLFStandAlone()) {
      // in standalone mode
      mTclass = FrogTrace.class;
    } else {
      // in real mode
      try {
        mTclass = Class.forName("com.sap.platin.trace.T");
        mTrace1 = mTclass.getMethod("race", new Class[]{String.class});
        mTrace2 = mTclass.getMethod("race",new Class[]{String.class,String.class});
        mIsStandAlone = false;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
	
  /**
   * In standalone mode output appears only while FrogLookAndFeel.isTracing() is on; otherwise key
   * and text go to the two-argument race method of the loaded class.
   */
  public static void trace(String key, String outputString) {

    if (mIsStandAlone) {
      // standalone trace
      if (FrogLookAndFeel.isTracing()) {
        System.err.println(getPrefix(key)+outputString);
      }
    } else {
      // realmode trace
      try {
        mObjectArray2[0] = key;
        mObjectArray2[1] = outputString;
        // race is looked up as a static method, so the target passed to invoke is ignored.
        mTrace2.invoke(mTclass,mObjectArray2);
      } catch (Exception e) {
        System.err.println("FrogTrace could not invoke method in class T");
        e.printStackTrace();
      }
    }
  }

  /**
   * Always reports false, whatever the key and mode.
   */
  public static boolean trace(String key) {
    return false;
  }

  /**
   * Create the prefix
   */
  private static String getPrefix(String key) {

    // Prefixes are prepended in order, so the final layout is time, thread, elapsed, key, e.g.
    // "12:00:01 [main] (+ 15 ms) Key: ".
    String retval = key + ": ";

    // The elapsed part needs mDecimalFormat set while mMilliPrefix is on, and mSimpleDateFormat
    // likewise for mTimePrefix; nothing here assigns the flags or the formats.
    if (mMilliPrefix) {
      long lastTimeMillis = mCurrentTimeMillis;
      mCurrentTimeMillis = System.currentTimeMillis();

      // The first call after start only records the time, so the "(+ n ms)" part appears from the
      // second call onward.
      if (lastTimeMillis != -1) {
        retval = "(+ "
                 + (mDecimalFormat.format(mCurrentTimeMillis - lastTimeMillis))
                 + " ms) " + retval;
      }
    }

    if (mThreadPrefix)
      retval = "[" + Thread.currentThread().getName() + "] " + retval;

    if (mTimePrefix)
      retval = mSimpleDateFormat.format(new Date()) + " " + retval;

    return retval;
  }

}
