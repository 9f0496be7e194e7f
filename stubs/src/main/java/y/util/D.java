/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.util;

/** Debug output, written when the system property y.debug is true. */
public final class D {
  private D() {
  }

  private static final boolean ON = Boolean.getBoolean("y.debug");

  public static void bug(Object source, String msg) {
    if (ON) System.err.println(source.getClass().getName() + ": " + msg);
  }
}
