package com.sap.platin.base.cfw.event;

import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.automation.GuiAutomationId;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.trace.T;

import java.util.Enumeration;
import java.util.Vector;

/**
 * GuiExternalEvent provides information for one event triggered by a component.
 */
public class GuiExternalEvent implements GuiEventI {

    /**
     * Identification string kept as a constant.
     */
    public static final String  __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/cfw/event/GuiExternalEvent.java#7 $";
    // The source of the event.
    private BasicComponentI     mEventSource;
    // The type of the event
    private int                 mEventType;
    // If available, the parameter list.
    private Vector<Object>      mEventParams;
    // The id of the event source
    private GuiAutomationId     mEventSourceId;
    
    // Scripting
    // The source instance of which will be used as the script source.
    private BasicComponentI     mScriptSource;
     
    /**
     * When this is set, translateToScript uses it instead of asking the event source.
     */
    private Vector<GuiScriptEntry>  mScriptList;    // already translated script statements

    /**
     * Constructor, setting the event Source for this component.
     *
     * @param eventType The type of this event.
     * @param eventSource The component that is the source for this event.

     */
    public GuiExternalEvent(int eventType, Object eventSource) {
        // Throws ClassCastException if the source is not a BasicComponentI; null is allowed.
        mEventSource = (BasicComponentI) eventSource;
        mEventParams = new Vector<Object>();
        //validate the eventType
        if ((eventType >= 0) && ((mEventSource == null) || (eventType < mEventSource.getMaxEventType())))
            mEventType = eventType;
        else {
            // An invalid type does not throw; it is logged and the event is kept with type -1.
            T.raceError("GuiExternalEvent: Invalid event type " + eventType);
            // For example, type 5 on a source whose getMaxEventType() is 5 is rejected, because
            // the bound is exclusive; with a null source any type of 0 or more is accepted.
            mEventType = BasicEventType.INVALID_EVENT_TYPE;
        }
    }
    
    /**
     * Returns whether this events needs a registered event souce. Per default every event needs
     * a registered event source.
     * @return true in case this event needs a event source, false otherwise.
     */
    public boolean needsAutomationSource() {
        // Subclasses override this to allow events without a registered source.
        return true;
    }

    /**
     * Add one parameter to the event.
     * @param eventParam Object The parameter to be added.
     */
    public void addParam(Object eventParam) {
        mEventParams.addElement(eventParam);
    }

    public void addParam(int param) {
        // Primitives are boxed so every parameter is held as an Object.
        addParam(Integer.valueOf(param));
    }

    public void addParam(long param) {
        addParam(Long.valueOf(param));
    }

    public void addParam(double param) {
        addParam(Double.valueOf(param));
    }

    public void addParam(boolean param) {
        addParam(Boolean.valueOf(param));
    }

    /**
     * Get the list of parameters.
     * @return Object[] The parameters (Objects)
     */
    public Object[] getEventParams() {
        // Returns a copy, so callers cannot change the stored parameters through it.
        Object[] retval = new Object[mEventParams.size()];
        mEventParams.copyInto(retval);
        return retval;
    }

    /**
     * Get the type of the event.
     * @return int The type of the event.
     */
    public int getEventType() {
        return mEventType;
    }

    /**
     * Set the id of the event source
     * @param eventSourceId
     */
    public void setEventSourceId(GuiAutomationId eventSourceId) {
        mEventSourceId = eventSourceId;
    }

    public GuiAutomationId getEventSourceId() {
        return mEventSourceId;
    }

    /**
     * Sets the already translated script-representation (optimized script statements)
     * @param scriptList
     */
    @SuppressWarnings("unchecked")
    public void setScriptList(Vector<? extends GuiScriptEntryI> scriptList){
      // The Vector is stored by reference, not copied; GuiScriptEntry is the only entry class.
      mScriptList = (Vector<GuiScriptEntry>) scriptList;
    }
    
    /**
     * @return the already translated script statements, or null if none were set
     */
    public Vector<GuiScriptEntry> getScriptList(){
      return mScriptList;
    }
    
    /**
     * trace method, traces to the Trace
     */
    public void traceTo(String traceKey, String prefix) {
        // Skips building the string, which can be costly, when this trace key is off.
        if(!T.race(traceKey))
            return;
        else
            T.race(traceKey, prefix + this.toString());
    }

    /**
     * Set the instance which is the source for the scripting
     * calls.
     */
    public void setScriptingSource(Object scriptSource){
       // Throws ClassCastException if the object is not a BasicComponentI.
       mScriptSource = (BasicComponentI)scriptSource;
    }
    
    public void translateToScript(Vector<GuiScriptEntry> scriptVector) {
     // Entries already translated are appended in their stored order, instead of translating
     // again.
     if(getScriptList() != null) {
       Enumeration<GuiScriptEntry> e = getScriptList().elements();
       while(e.hasMoreElements()) {
         GuiScriptEntry scriptEntry = e.nextElement();
         scriptVector.addElement(scriptEntry);
       }      
     } else
      mEventSource.translateToScript(scriptVector,this);
    }
    
    /**
     * show this GuiEvent as a string
     * @return the String representation of the Guievent
     */
    public String toString() {
        //Translate event type to string
       String eventType = GuiObjectInfo.getClassName(this);
       // The class name of the event stands in for a readable type name.
       String traceString = eventType + "(" + GuiAutomationDispatcher.getTraceIdByObject(mEventSource);
       Class<?> srcClass = (mEventSource != null) ? mEventSource.getClass() : null;
        // The password field class is loaded by name, so this class needs no compile-time
        // dependency on it; null when it cannot be loaded.
        Class<?> pwdClass = Dynamic.createClass("com.sap.platin.r3.control.GuiPasswordField", this.getClass().getClassLoader());
        //if the source of this event is a GuiPasswordField, and the event is keyEvent
        //secure the parameter, which is the code.
        if ((mEventSource != null) && (pwdClass != null) && (srcClass != null) &&
        (getEventType() == 103) && (pwdClass.isAssignableFrom(srcClass))){
            // For key events (type 103) from a password field, all parameters are hidden so that
            // typed characters never reach the trace.
            traceString += ", " + "******";
        } else {
            for (int i = 0; i < mEventParams.size(); i++) {
                // Null parameters are shown as "(null)" rather than causing a
                // NullPointerException.
                if(mEventParams.elementAt(i) == null)
                  traceString += ", " + "(null)";
                else
                  traceString += ", " + mEventParams.elementAt(i).toString();
            }
        }
        traceString += ");";
        return traceString;
    }

    /** 
     * @see com.sap.platin.base.cfw.event.GuiEventI#getEventSource()
     */
    public BasicComponentI getEventSource() {
        return mEventSource;
    }

    /** 
     * @see com.sap.platin.base.cfw.event.GuiEventI#getScriptSource()
     */
    public BasicComponentI getScriptSource() {
        return mScriptSource;
    }

    /**
     * Set the event source for this GuiExternalEvent 
     */
    public void setEventSource(BasicComponentI eventSource) {
        mEventSource = eventSource;
    }
}
