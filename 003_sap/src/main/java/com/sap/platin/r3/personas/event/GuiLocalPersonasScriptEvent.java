package com.sap.platin.r3.personas.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.event.GuiInternalEventI;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.session.GuiSession;

import java.util.HashMap;
import java.util.Vector;

/**
 * <code>GuiLocalPersonasScriptEvent<code> is used as the base class for the
 * Personas script events.
 * 
 */
public class GuiLocalPersonasScriptEvent implements GuiInternalEventI
{
  /**
   * Name of the extra parameter in an event, which keeps the source
   */
  private final static String kEventSource = "source";

  /** 
   * Name of the event 
   */
  private String mEventName;

  /** 
   * Id of the scripts to be executed
   */
  private String mScriptId;    

  /**
   * Event parameters
   */
  private HashMap<String, Object> mEventParams;

  /**
   * Callback Id
   */
  private String mCallBackId;
  
  /**
   * Other Context
   */
  private Object mContext;

  /**
   * Source of the event
   */
  private BasicComponentI mEventSource = null;
  
  /** 
   * Creates an instance of an event with a component as source. 
   * 
   * @param aEventName "Toolkit event name" this is the event that should be used with scripting.
   * @param aEventSource Usually the component that initiated an action.
   * @param aScriptId Id of scripts to be executed.
   * @param aCallbackId Id of the callback.
   * @param aContext Other context-information of the event ( for e.g. click )
   */
  public GuiLocalPersonasScriptEvent(String aEventName, BasicComponentI aEventSource, String aScriptId, String aCallbackId, Object aContext)
  {
    // The delegated constructor sets the callback id and context to null; they are assigned only
    // after it returns.
    this(aEventName, aEventSource, aScriptId);
    mCallBackId = aCallbackId;
    mContext = aContext;
  }
  
  /** 
   * Creates an instance of an event with a component as source. 
   * 
   * @param aEventName "Toolkit event name" this is the event that should be used with scripting.
   * @param aEventSource Usually the component that initiated an action.
   * @param aScriptId Id of scripts to be executed.
   * @param aCallbackId Id of the callback.
   * @param aContext Other context-information of the event ( for e.g. click )
   * @param aSession GuiSession object of the event
   */
  public GuiLocalPersonasScriptEvent(String aEventName, BasicComponentI aEventSource, String aScriptId, String aCallbackId, Object aContext, GuiSession aSession)
  {
    // The callback id and context are assigned after delegation, which cleared them to null.
    this(aEventName, aEventSource, aScriptId, aSession);
    mCallBackId = aCallbackId;
    mContext = aContext;
  }
  
  /** 
   * Creates an instance of an event with a component as source. 
   * 
   * @param aEventName "Toolkit event name" this is the event that should be used with scripting.
   * @param aEventSource Usually the component that initiated an action.
   * @param aScriptId Id of scripts to be executed.
   */
  public GuiLocalPersonasScriptEvent(String aEventName, BasicComponentI aEventSource, String aScriptId)
  {
    // Passes a null session; the shown four-argument constructor does not read the session anyway.
    this(aEventName, aEventSource, aScriptId, null);
  }
  
  /** 
   * Creates an instance of an event with a component as source. 
   * 
   * @param aEventName "Toolkit event name" this is the event that should be used with scripting.
   * @param aEventSource Usually the component that initiated an action.
   * @param aScriptId Id of scripts to be executed.
   */
  public GuiLocalPersonasScriptEvent(String          aEventName, 
                                     BasicComponentI aEventSource, 
                                     String          aScriptId,
                                     GuiSession      aSession)
  {
    // The source is kept both in the field and in the parameter map under "source".
    mEventSource = aEventSource;
    mEventName = aEventName;
    mEventParams = new HashMap<String, Object>();
    // Every event starts with this entry; adding a parameter named "source" later replaces it in
    // the map but not in mEventSource.
    mEventParams.put(kEventSource, aEventSource);
    mScriptId = aScriptId;
    // Defaults for the forms without a callback; the longer constructors overwrite these after
    // delegating.
    mCallBackId = null;
    mContext = null;
  }

  public String getEventName()
  {
    return mEventName;
  }

  /**
   * Get the source of the event
   * 
   * @return component mEventSource
   */
  @Override
  public BasicComponentI getEventSource()
  {
    return mEventSource;
  }

  /**
   * Get the script source of the event
   * 
   * @return always null
   */
  public BasicComponentI getScriptSource()
  {
    return null;
  }

  /**
   * Get the parameters of the event
   * 
   * @return HashMap
   */
  public HashMap<String, Object> getEventParams()
  {
	// Returns the live map, not a copy, so changes made by the caller show up in this event.
	return mEventParams;  
  }

  /**
   * Add parameter to the event
   * 
   * @param aName
   * @param aValue
   */
  public void addEventParam(String aName, Object aValue) 
  {
    // Overwrites any earlier value under the same name; null values are stored as entries, not
    // skipped.
    mEventParams.put(aName, aValue);
  }

  /**
   * getScriptId
   * 
   * @return scriptId
   */
  public String getScriptId()
  {
    return mScriptId;
  }

  /**
   * GuiScripting not used by these events
   */
  public void translateToScript(Vector<GuiScriptEntry> scriptVector)
  {

  }

  /**
   * Always true for every Personas script event, whatever script id was given, including null.
   */
  public boolean hasScriptingId()
  {
    return true;
  }

  /**
   * @return The callback ID
   */
  public String getCallBackId()
  {
    return mCallBackId;
  }

  /**
   * @return The context object
   */
  public Object getContext()
  {
    return mContext;
  }
}
