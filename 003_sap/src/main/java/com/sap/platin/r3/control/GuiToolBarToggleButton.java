package com.sap.platin.r3.control;

/**
 * This class represents a toolbar toggle button.
 */
public class GuiToolBarToggleButton
   extends GuiButton {

   /*========================================================================================*\
      Members
   \*========================================================================================*/

   /**
    * Corresponding GroupId tag of this button.
    */
   private Integer mGroupId;

   /*----------------------------------------------------------------------------------------*\
     Get group id.
   \*----------------------------------------------------------------------------------------*/

   public Integer getGroupId() {
      // May be null when no group id has been set.
      return mGroupId;
   }
   
   /*----------------------------------------------------------------------------------------*\
     Set group id.
   \*----------------------------------------------------------------------------------------*/

   public void setGroupId(Integer aGroupId) {
      // Null is accepted and kept as is; no check is made that the group exists.
      mGroupId = aGroupId;
   }
}
