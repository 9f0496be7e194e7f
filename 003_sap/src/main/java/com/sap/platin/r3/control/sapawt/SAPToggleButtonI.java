package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.personas.PersonasIconComponentConsumerI;

/**
 *  This interface groups all methods for usage of a sap toggle button.
 */

public interface SAPToggleButtonI extends SAPEditorComponentI, PersonasIconComponentConsumerI
{

  /**
   * Setup the component with the attached script and/or receivers/senders.
   */
  public void realizeConfiguration();

  /**
   * These alignment and position values follow the SwingConstants used by buttons.
   */
  public void setHorizontalAlignment(int horizontalAlignment);
  public int getHorizontalAlignment();

  public void setHorizontalTextPosition(int horizontalTextPosition);
  public int getHorizontalTextPosition();

  /**
   * Says whether the icon is placed before the text.
   */
  public boolean isIconFirst();

  /**
   * Sets that the button is used within a SAPTable.
   * @param IsInTable true if the button is used within a SAPTable
   * otherwise false.
   */
  public void setIsInTable (boolean IsInTable);
  /**
   * Returns true if the button is used within a SAPTable.
   * @return If the button is used within a SAPTable return true
   * otherwise false.
   */
  public boolean isInTable();

  /**
   * isChangeable and setChangeable mirror SAPToggleButtonModel, where a button that is not
   * changeable keeps its state fixed.
   */
  public void setIconRightAlignedBehavior(boolean isIconRightAlignedBehavior);
  public boolean hasIconRightAlignedBehavior();
  public boolean isChangeable();
  public void setChangeable(boolean changeable);
}
