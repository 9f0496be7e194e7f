package com.sap.platin.r3.dragdrop;

import com.sap.platin.r3.cfw.GuiComponent;

import java.awt.Component;

/**
 *  This interface describes the methods needed by a GuiDragRelateObjectI.
 *
 */

public interface GuiDragRelateObjectI
{

  /**
   * Implementations are created and fed by GuiDragRelateMgr.registerDragRelateComponent and
   * released by unregisterDragRelateComponent.
   */
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dragdrop/GuiDragRelateObjectI.java#1 $";

  /**
   * Set the data which we needs to support DragRelate functionality for an
   * object.
   * @param component The <code>Component</code> which is used for displaying the object
   * @param gcomponent The <code>GuiComponent</code> related's with this object.
   * @param url The drag relate Url for this object.
   * @param text Text displayed in the <code>Component</code>.
   * @param isInTable Flag indicating if this object is in table.
   * @param dragRelateMgr Reference to the <code>GuiDragRelateMgr</code> which is using this object.
   */
  public void setData(Component component,
               GuiComponent gcomponent,
               String       url,
               String       text,
               boolean      isInTable,
               GuiDragRelateMgr dragRelateMgr);

  /**
   * Releases the resources held by this object.
   */
  public void cleanUp();

}
