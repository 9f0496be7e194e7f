/*
 * Contract for toolbar children: text, icon and tooltip accessors in Abap form, a function code
 * and the child's gui service. The flavour constant names this kind of child.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.GuiServiceI;

public interface SapTBComponentI {

    final static String SapTBComponentFlavour = "ControlToolBarChild";

    public String getTextAbap();
    public void setTextAbap (String text);
    public String getIconAbap();
    public void setIconAbap (String icon);
    public String getTooltipAbap();
    public void setTooltipAbap (String tooltip);

    // Function key we might have.
    public String getFcode();

    public GuiServiceI getGuiService();

    }
