/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

/** Base of the layout stages: holds the core layouter. */
public abstract class AbstractLayoutStage implements LayoutStage {
  private Layouter core_;

  protected AbstractLayoutStage() {
  }

  protected AbstractLayoutStage(Layouter core) {
    core_ = core;
  }

  public Layouter getCoreLayouter() { return core_; }
  public void setCoreLayouter(Layouter core) { core_ = core; }

  protected void doLayoutCore(LayoutGraph graph) {
    if (core_ != null) core_.doLayout(graph);
  }
}
