/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.util;

public final class YVersion {
  private YVersion() {
  }

  /** the version of this stand-in implementation */
  public static String currentVersionString() {
    // Always this fixed text, unlike yFiles, which returns its release number.
    return "1.0-stand-in";
  }
}
