package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiVComponentI;

import java.awt.Component;

/**
 * Implemented by editors that can stand in for several list elements, one element at a time.
 */
public interface GuiListElementEditorI
{
  public static final String __PerforceId =
    "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiListElementEditorI.java#1 $";

  /**
   * Return the component that is to be used to edit list elements that
   * are subclasses of the caller
   * @param actual actual list element to be edited
   * @return Component to be used for editing list component
   */
  public Component getListElementEditorComponent(final GuiVComponentI actual);

  /**
   * Remove component that may have been returned usin
   * {@link #getListElementEditorComponent(com.sap.platin.r3.cfw.GuiVComponentI)}
   * @param actual list element that was edited
   */
  public void removeListElementEditorComponent(final GuiVComponentI actual);

}
