/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.base;

import java.util.ArrayList;

/** A list of objects. */
public class YList extends ArrayList {
  /**
   * Array-backed in this stub, while the yFiles YList is a doubly linked list.
   */
  public YList() {
  }
}
