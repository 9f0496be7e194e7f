package com.sap.platin.base.cfw.event;

import java.util.Vector;

/**
 * <p>Title: Platin Presentation</p>
 * <p>Description: Contains all events that are to be send to the app server
 *                 from the cfw communication layer.</p>
 */

public class GuiEventList {

    /**
     * Identification string kept as a constant.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/cfw/event/GuiEventList.java#2 $";

    /**
     * Events stay in the order they were added; getEvents returns them in that order.
     */
    private Vector<GuiExternalEvent>    mEvents;
    /**
     * Marks this event list as an HTTP form request.
     */
    private boolean                     mHTTPFormRequest = false;

    /**
     * Constructor.
     */
    public GuiEventList()
    {
        // The list starts empty; size() is then 0 and getEvents returns an empty array.
        mEvents = new Vector<GuiExternalEvent>();
    }

    /**
     * Add an event to the queue.
     * @param event The event to be added.
     */
    public void addEvent(GuiExternalEvent event)
    {
        // No check is made for null or duplicate events; both are stored as given.
        mEvents.addElement(event);
    }
    
    /**
     * Removes the event at the specified index
     * @param index of event to remove
     */
    public void removeEventAt(int index){
        // Throws ArrayIndexOutOfBoundsException when the index is outside 0 to size()-1.
        mEvents.removeElementAt(index);
    }

    /**
     * @param httpFormRequest Sets the HTTP form request flag.
     */
    public void setHTTPFormRequest(boolean httpFormRequest)
    {
        // Only a stored flag; nothing in this class reads it.
        mHTTPFormRequest = httpFormRequest;
    }

    /**
     * @return Returns the HTTP form request flag.
     */
    public boolean isHTTPFormRequest()
    {
        return mHTTPFormRequest;
    }

    /**
     * Get a list of the events included.
     * @return GuiExternalEvent[]    The events.
     */
    public GuiExternalEvent[] getEvents()
    {
        // Returns a new array, so changing it does not alter the list.
        GuiExternalEvent[] retval = new GuiExternalEvent[mEvents.size()];
        mEvents.copyInto(retval);
        return retval;
    }

    /**
     * Get the number of events included in this list.
     */
    public int size()
    {
        return mEvents.size();
    }
    
    public String toString(){
      // Only the count is shown, never the events, so the parameters of events are not written out
      // here.
      return "GuiEventList[length=" +  mEvents.size() + "]";
    }
}
