/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.base;

public interface EdgeCursor extends YCursor {
  Edge edge();
}
