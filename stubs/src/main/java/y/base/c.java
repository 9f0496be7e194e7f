/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.base;

/** Common base of the graph elements (named as in the library build the project holds Edge of). */
public abstract class c {
  /** position of the element in the element list of its graph */
  int listIndex;

  void b(int index) {
    listIndex = index;
  }
}
