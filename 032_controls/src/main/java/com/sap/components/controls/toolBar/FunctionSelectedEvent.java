/*
 * Event reporting that a toolbar function was selected, with its function code, a trigger kind
 * (UNKNOWN, BUTTON or MENU_ITEM), a script flag and an optional button id. The wider constructors
 * chain to the three-argument one, and the copy constructor rebuilds an event from another event's
 * getters.
 */
package com.sap.components.controls.toolBar;

import com.sap.guiservices.events.GuiEncEventSubComponentI;

import java.util.EventObject;

public class FunctionSelectedEvent extends EventObject  implements GuiEncEventSubComponentI
{
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/FunctionSelectedEvent.java#1 $";

    public final static int UNKNOWN = 0;
    public final static int BUTTON = 1;
    public final static int MENU_ITEM = 2;

    private String fcode = "";
    /**
     * Stays UNKNOWN when the three-argument constructor is used, and setTrigger can change it
     * after construction.
     */
    private int trigger = UNKNOWN;
    private boolean mScript;
    /**
     * Null unless the five-argument or copy constructor is used, so getSubComponentId may return
     * null.
     */
    private String           mButtonId;

    public FunctionSelectedEvent(Object source, String _fcode, boolean script)
    {
      super(source);
      fcode = _fcode;
      mScript = script;
    }
    public FunctionSelectedEvent(Object source, String _fcode, int _trigger, boolean script)
    {
      this(source, _fcode, script);
      trigger = _trigger;
    }

    public FunctionSelectedEvent(Object source, String _fcode, int _trigger, boolean script, String buttonId)
    {
      this(source, _fcode, script);
      trigger = _trigger;
      mButtonId = buttonId;
    }
    
    public FunctionSelectedEvent(FunctionSelectedEvent event)
    {
        this(event.getSource(), event.getFCode(), event.getTrigger(), event.isScript(), event.getButtonId());
    }

    public Object[] getArgs() {
      // Only the function code is passed as an argument; the trigger, script flag and button id
      // are left out.
      Object[] o = {this.fcode};
      return o;
    }

    public String getFCode() {
      return fcode;
    }

    public int getTrigger() {
      return trigger;
    }

    public void setTrigger(int _trigger) {
      trigger = _trigger;
    }
    
    public boolean isScript()
    {
        return mScript;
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
