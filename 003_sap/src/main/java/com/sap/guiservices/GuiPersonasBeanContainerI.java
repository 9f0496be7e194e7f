/*
 * Finds a component by a frame id and a view alias.
 */
package com.sap.guiservices;

import com.sap.platin.base.cfw.BasicComponentI;

public interface GuiPersonasBeanContainerI {

	public abstract BasicComponentI findById(String personaFrameId, String viewAlias);

}
