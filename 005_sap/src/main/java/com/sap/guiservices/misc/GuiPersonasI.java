package com.sap.guiservices.misc;

import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.event.GuiInternalEventI;
import com.sap.platin.base.util.GuiMetricI;

import java.awt.Rectangle;

/**
 * Interface for GuiPersonas service
 *
 */

public interface GuiPersonasI
{

  /**
   * Add augment/value to flavor
   */
  public void addFlavorAugment(String flavor, String augment, String value);
  /**
   * Get the sub-user identifier reported by Personas
   */
  public String getPersonasId();

  /**
   * Returns the parent container of the bean.
   */
  public BasicContainerI getBeanParentContainer();
 
  /**
   * Routine by which this code can manufacture an event.
   */
  public void firePersonasEvent(GuiInternalEventI event);
 
  /**
   * Update the component size boundaries.
   */
  public void updatePersonasSize(Rectangle newRectangle);
 
  /**
   * Returns the metric object of the session that hosts the bean.
   */
  public GuiMetricI getSessionMetric();

  /**
   * Tells whether the Personas service is active for this component.
   */
  public boolean isPersonasActive();
}
