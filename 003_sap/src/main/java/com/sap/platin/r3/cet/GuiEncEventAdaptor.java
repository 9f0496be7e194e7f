package com.sap.platin.r3.cet;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventAdaptorI;
import com.sap.guiservices.events.GuiEncEventSourceI;
import com.sap.platin.trace.T;

/**
 * Creates a GuiEncEventAdaptor for an event source class.
 * Will create the generated GuiEncEventAdaptor or
 * fall back on the standard adaptor if that is not present.
 */
public abstract class GuiEncEventAdaptor {
  /** Perforce version id */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiEncEventAdaptor.java#1 $";

  /**
   * Creates an adaptor to the given encenv event source class.
   * 
   * @param eventClass the event source class to create an adaptor for.
   * @param mustImplementAllListeners if true the standard adaptor can not be created
   *  if the eventClass doesn't implement all the listeners. If false the absent
   *  listeners will be ignored.
   * @return The GuiEncEventSourceI interface to the event adaptor. Will be null
   *  if an adaptor could not be created.
   *
   */
  public static GuiEncEventSourceI createEventAdaptor(Class<?> eventClass, boolean mustImplementAllListeners) {

    GuiEncEventSourceI encEventSource;

    // The generated adaptor is preferred; any Throwable, including a missing class, falls through
    // to the standard adaptor.
    try {
      // First try to see whether the generated adaptor will be found.
      encEventSource = new GuiGeneratedEventAdaptor(eventClass);
      
      if (T.race("EVT")) { T.race("EVT", "GuiEncEventAdaptor.createEventAdaptor: generated adaptor found"); }
      return encEventSource;                      // Return at once if generated adaptor is found

    } catch (Throwable t) {
      if (T.race("EVT")) { T.race("EVT", "GuiEncEventAdaptor.createEventAdaptor: No generated adaptor: " + t); }
    }

    // Try to get a standard adaptor
    try {
      // With mustImplementAllListeners true, this fails when the class lacks a listener, and null
      // is returned.
      encEventSource = new GuiEncEventAdaptorBase(eventClass, mustImplementAllListeners);
      if (T.race("EVT")) { T.race("EVT", "GuiEncEventAdaptor.createEventAdaptor: standard adaptor found"); }

    } catch (Throwable t) {
      if (T.race("EVT")) { T.race("EVT", "GuiEncEventAdaptor.createEventAdaptor: No standard adaptor: " + t); }
      return null;
    }
    return encEventSource;
  }

  /**
   * Creates an adaptor to the given encenv event source instance.
   * @param eventSource The event source object.
   * @param mustImplementAllListeners if true the standard adaptor can not be created
   *  if the eventClass doesn't implement all the listeners. If false the absent
   *  listeners will be ignored.
   * @return The GuiEncEventSourceI interface to the event adaptor. Will be null
   *  if an adaptor could not be created.
   */
  public static GuiEncEventSourceI createEventAdaptor(Object eventSource, boolean mustImplementAllListeners) {
    GuiEncEventSourceI result;

    // An object that is already an event source is used as is and never wrapped.
    if (eventSource instanceof GuiEncEventSourceI) {
      // No need to create an adaptor.
      result = (GuiEncEventSourceI)eventSource;
    } else {
      // The following will never throw unless null is passed as eventSource
      result = createEventAdaptor(eventSource.getClass(), mustImplementAllListeners);
    }

    // The event adaptor we have generally has to be explicitly initialized.
    // If the class does not implement GuiEncEventAdaptorI it must be a
    // manually written event source class so we do not attempt to initialize.
    if (result instanceof GuiEncEventAdaptorI) {
      try {
        ((GuiEncEventAdaptorI)result).setEventSource(eventSource);
      } catch (Exception e) {
        // Ignored
      }
    }

    return result;
  }
}
