package com.sap.platin.wdp.control;

public interface WdpArchitectureDelegaterI {

  /**
   * Returns the AWT parent of the passed component.
   * @param component
   * @return the parent - or null if the passed component is AWT-toplevel.
   */
  public Object getParentOfComponent(Object component);

  /**
   * These calls go through the active architecture's delegater so that generic code never needs to
   * know concrete AWT or Swing container types.
   */
  public void removeComponentInContainer(Object container, Object component);
  public void addComponentToContainer(Object container, Object component, Object constraints,int componentId);

  /**
   * Resets a component from the set content/properties just before showing it.
   * This function can be different between awt and swing.
   */
  public void resetAWTComponent(Object anAWTComponent);

}
