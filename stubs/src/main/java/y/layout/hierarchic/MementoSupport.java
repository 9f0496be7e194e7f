/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic;

import java.util.HashMap;

/**
 * Remembers the layers (mode 1) and the order within the layers (mode 2) of the nodes, by their
 * ids, so that a later layout keeps them.
 */
public class MementoSupport {
  private HashMap memento_ = null;
  private boolean layering_ = false;
  private boolean sequencing_ = false;

  MementoSupport() {
  }

  public Object createMemento() {
    return new HashMap();
  }

  public void setMemento(Object memento) {
    memento_ = (HashMap) memento;
  }

  public void setMementoMode(byte mode, boolean enabled) {
    if (mode == 1) layering_ = enabled;
    else if (mode == 2) sequencing_ = enabled;
  }

  HashMap getMemento() { return memento_; }
  boolean isLayering() { return layering_ && memento_ != null; }
  boolean isSequencing() { return sequencing_ && memento_ != null; }
}
