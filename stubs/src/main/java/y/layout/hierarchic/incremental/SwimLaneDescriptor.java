/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout.hierarchic.incremental;

/** The lane of a node in a layout with swim lanes; nodes of one lane share one descriptor. */
public class SwimLaneDescriptor {
  /**
   * This stub has no getClientObject, unlike yFiles.
   */
  private final Object clientObject_;

  public SwimLaneDescriptor(Object clientObject) {
    clientObject_ = clientObject;
  }
}
