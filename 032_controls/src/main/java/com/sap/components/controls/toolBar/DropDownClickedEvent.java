/*
 * Event describing a click on a toolbar drop-down: the function code, the x/y position and the id
 * of the clicked button. getArgs exposes the code and coordinates as an array, while
 * getSubComponentId reports the button id for the sub-component interface.
 */
package com.sap.components.controls.toolBar;

import com.sap.guiservices.events.GuiEncEventSubComponentI;

import java.util.EventObject;

public class DropDownClickedEvent extends EventObject implements GuiEncEventSubComponentI
{
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/DropDownClickedEvent.java#1 $";

    private String     fcode;
    private Integer    x;
    private Integer    y;
    private String     mButtonId;

    /**
     * The int coordinates are autoboxed into the Integer fields.
     */
    public DropDownClickedEvent(Object source, String fcode, int x, int y, String buttonId)
    {
        super(source);
        this.fcode = fcode;
        this.x = x;
        this.y = y;
        mButtonId = buttonId;
    }

    public Object[] getArgs() {
      // The argument order is fcode, x, y, and the button id is not included.
      Object[] o = {this.fcode, this.x, this.y};
      return o;
    }

    public String getFCode()
    {
      return fcode;
    }

    public String getButtonId()
    {
        return mButtonId;
    }

    @Override
    public String getSubComponentId()
    {
        return getButtonId();
    }
}
