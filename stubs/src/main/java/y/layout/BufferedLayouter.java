/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

/** Runs its core layouter. */
public class BufferedLayouter extends AbstractLayoutStage {
  public BufferedLayouter(Layouter core) {
    super(core);
  }

  /**
   * Runs the core on the graph itself; the yFiles BufferedLayouter lays out a copy and writes the
   * result back.
   */
  public void doLayout(LayoutGraph graph) {
    doLayoutCore(graph);
  }
}
