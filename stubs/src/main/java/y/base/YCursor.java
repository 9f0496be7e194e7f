/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.base;

/**
 * The yFiles YCursor also has current(), which this stub leaves out.
 */
public interface YCursor {
  boolean ok();
  void next();
  void prev();
  void toFirst();
  void toLast();
  int size();
}
