package com.sap.platin.base.cfw.event;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/**
 * Base interface for all gui events. 
 * There is one special event type, a local event. A local event is only handled
 * on client side and not send to server side. These local events have to 
 * implement the GuiInternalEventI interface. This interface defines the markerinterface
 * for local events. All other events implement the GuiEventI interface, they are handled
 * on client and server side and therefore it has to be possible to create them on server side
 * knowing its event source, the component that generated the event, a GuiView.
 * In most cases the event source can be mapped automatically to a model element on server side.
 * Sometimes there is the need to create events for another model element then the event source.
 * The ScriptSource shall be used as source model element for the event on server side.
 * If the ScriptSource is not defined, the event will be mapped to the event source otherwise
 * the model element referenced by the scripthint will be used.
 * 
 */
public interface GuiEventI {

  /**
   * Identification string kept as a constant in the interface.
   */
  String __PerforceId           = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/cfw/event/GuiEventI.java#1 $";
  /**
   * Get the event source from the event.
   * @return Object The event source.
   */
  public BasicComponentI getEventSource();
  
  /**
   * Get the instance which will be used as the script source.
   * returns null if the event source is the script source.
   */

  public BasicComponentI getScriptSource();
    
  /**
   * Translate this event type to the respective script statements.
   */
   public void translateToScript(Vector<GuiScriptEntry> scriptVector);

}
