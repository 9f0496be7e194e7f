package com.sap.platin.r3.control;

/**
 * This interface defines public attributes and methods of the WrappingLabelI control,
 * which are offered to SAP extensions by the GUI framework for integration in
 * SAP branches.
 */
public interface GuiWrappingLabelI {

   /**
    * Runs the click handling of the label, such as a Personas onClick script.
    */
   void handleClick();
}
