/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

/** A layouter that works before and after its core layouter. */
public interface LayoutStage extends Layouter {
  void setCoreLayouter(Layouter core);
}
