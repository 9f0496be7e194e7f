/*
 * Declares an interface that returns an action event for an original event and component, and a
 * shell id string.
 */
package com.sap.components.util;

import com.sap.platin.base.api.event.GuiActionEvent;
import com.sap.platin.r3.cfw.GuiVComponentI;

public interface PersonasGuiEventRouterI {

    GuiActionEvent swapActionEventToValid(GuiActionEvent origEvent, GuiVComponentI textfield);

    String getShellId();
}
