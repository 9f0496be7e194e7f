/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.base;

import java.util.List;

/** A cursor over a snapshot of a list of nodes or edges. */
class ListCursor implements NodeCursor, EdgeCursor {
  private final Object[] items_;
  private int pos_ = 0;

  ListCursor(List l) {
    items_ = l.toArray();
  }

  public boolean ok() { return pos_ >= 0 && pos_ < items_.length; }
  public void next() { pos_++; }
  public void prev() { pos_--; }
  public void toFirst() { pos_ = 0; }
  public void toLast() { pos_ = items_.length - 1; }
  public int size() { return items_.length; }
  private Object current() { return ok() ? items_[pos_] : null; }
  public Node node() { return (Node) current(); }
  public Edge edge() { return (Edge) current(); }
}
