/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

/**
 * A layouter whose core algorithm (doLayoutCore) runs inside optional stages: components laid out
 * one by one, orientation and edge labels.
 */
public abstract class CanonicMultiStageLayouter implements Layouter {
  private byte orientation_ = 0;
  private boolean orientationEnabled_ = true;
  private boolean labelEnabled_ = false;
  private LayoutStage labelLayouter_ = null;
  private boolean componentEnabled_ = true;
  private LayoutStage componentLayouter_ = new ComponentLayouter();

  protected CanonicMultiStageLayouter() {
  }

  public void setLayoutOrientation(byte o) { orientation_ = o; }
  public void setOrientationLayouterEnabled(boolean b) { orientationEnabled_ = b; }
  public void setLabelLayouterEnabled(boolean b) { labelEnabled_ = b; }
  public void setLabelLayouter(LayoutStage s) { labelLayouter_ = s; }
  public void setComponentLayouterEnabled(boolean b) { componentEnabled_ = b; }
  public void setComponentLayouter(LayoutStage s) { componentLayouter_ = s; }

  /** the layout algorithm itself, top to bottom */
  protected abstract void doLayoutCore(LayoutGraph g);

  /**
   * Only components, orientation and labels are wrapped here; yFiles also runs stages such as
   * self-loop and parallel-edge layout.
   */
  public void doLayout(LayoutGraph g) {
    Layouter core = new Layouter() {
      public void doLayout(LayoutGraph graph) {
        doLayoutCore(graph);
        PortSupport.placePorts(graph);
      }
    };
    Layouter l = core;
    if (componentEnabled_ && componentLayouter_ != null) {
      componentLayouter_.setCoreLayouter(l);
      l = componentLayouter_;
    }
    if (orientationEnabled_ && orientation_ != 0) {
      OrientationLayouter ol = new OrientationLayouter(l);
      ol.setOrientation(orientation_);
      l = ol;
    }
    if (labelEnabled_ && labelLayouter_ != null) {
      labelLayouter_.setCoreLayouter(l);
      l = labelLayouter_;
    }
    l.doLayout(g);
  }
}
