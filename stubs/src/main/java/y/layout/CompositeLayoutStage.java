/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import java.util.ArrayList;

/** A chain of layout stages run around the core layouter, the first outermost. */
public class CompositeLayoutStage extends AbstractLayoutStage {
  private final ArrayList stages_ = new ArrayList();

  public CompositeLayoutStage() {
  }

  public void appendStage(LayoutStage stage) {
    stages_.add(stage);
  }

  public void doLayout(LayoutGraph graph) {
    Layouter l = getCoreLayouter();
    for (int i = stages_.size() - 1; i >= 0; i--) {
      LayoutStage s = (LayoutStage) stages_.get(i);
      s.setCoreLayouter(l);
      l = s;
    }
    if (l != null) l.doLayout(graph);
  }
}
