/*
 * Operations on a context menu: selecting an item by text, by a position passed as a string, or
 * plainly; listing its children; and destroying it.
 */
package com.sap.guiservices;

import com.sap.guiservices.scripting.base.GuiCollectionI;

public interface GuiCtxMenuI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/GuiCtxMenuI.java#2 $";
    public void selectContextMenuItemByText(java.lang.String text);
    public void selectContextMenuItemByPosition(java.lang.String pos);
    public void selectContextMenuItem(java.lang.String text);
    public GuiCollectionI getChildren();
    public void destroy();
}
