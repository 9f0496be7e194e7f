package com.sap.platin.r3.cfw;

import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.api.GuiVContainerAutoI;

/**
 * The GUI Framework interface GuiVContainerI is a view of the function of a SAPGUI-container.
 *
 **/
public interface GuiVContainerI extends GuiContainerI, GuiVComponentI, GuiVContainerAutoI {
  static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cfw/GuiVContainerI.java#2 $";

  /**
   * Method to keep complex POJO-Containers in sync with their non-pojo counter containers.
   */
  public void setupChildFromModel(GuiVComponent child);


  /**
   * actualize or mark to be actualized.
   * <br>
   *
   *
   * @param child The child to refresh
   */
  public void repaintChild(GuiVComponent child);


  /**
   * actualize or mark to be focussed.
   * <br>
   *
   *
   * @param child The child to focus
   */
  public void focusChild(GuiVComponent child);


  /**
   * Seeks recursively for a component with given name and type.
   *
   * @param  name  The text to look for.
   * @param  type  The type(String) of the component (subcomponents).
   *
   * @return The first found value.
   */
  public GuiVComponent findByName(String name, String type);


  /**
   * Seeks recursively for a component with given name and type.
   *
   * @param  name  The text to look for.
   * @param  type  The type(long) of the component (subcomponents).
   *
   * @return The first found value.
   */
  public GuiVComponent findByNameEx(String name, long type);


  /**
   * Seeks recursively for all component with given name and type.
   *
   * @param  name  The text to look for.
   * @param  type  The type(String) of the component (subcomponents).
   *
   * @return The all found values.
   */
  public GuiCollection findAllByName(String name, String type);

  /**
   * Seeks recursively for all component with given name and type.
   *
   * @param  name  The text to look for.
   * @param  type  The type(long) of the component (subcomponents).
   *
   * @return The all found values.
   */
  public GuiCollection findAllByNameEx(String name, long type);

}
