package com.sap.components.controls.toolBar;

import com.sap.components.controls.toolBar.buttons.FCodeListener;

import java.awt.event.ActionEvent;

/**
 * Callback interface for an entity using the SapToolBar to provide the callback methods defined by the toolbar which
 * allws it to realize its R/3 functionality.
 *
 */
public interface ToolBarProcessor extends FCodeListener
{

    public static final String __PerforceId =
        "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/ToolBarProcessor.java#1 $";

    /**
     * This class requests an action from the owner's (e.g. control's) action observer for registered views. This
     * function is called when an AUST-defined action on the toolbar has been selected.
     * @param actionEvent The java event fired when an AUST-defined button was selected.
     */
    void process(ActionEvent actionEvent);

}
