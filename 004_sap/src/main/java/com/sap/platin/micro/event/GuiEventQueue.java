package com.sap.platin.micro.event;

import com.sap.platin.trace.T;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * This Class extends from type {@link EventQueue}. The main goal is to have over hand over some events
 * which are here named filtered events. The filter types could be of type
 * {@link com.sap.platin.micro.event.GuiEventQueue.kMouseEventFilter}.<br>
 * The filter should call with the method {@link addEventFilter}. This callr register a filter and activate the filtering feature. If
 * at any time the filtering feature is no longer needed this could be done by the {@link removeEventFilter} keep in mind that there
 * could be one filter register at the {@link GuiEventQueue}.<br>
 * As the current {@link GuiEventQueue} could be switched via {@link push} keep in mind that if you have a new {@link GuiEventQueue}
 * you should also re-register the maybe already running filters here.<br>
 */
public class GuiEventQueue extends EventQueue
{

	// Filter types available
	public final static int kMouseEventFilter = 1;
	/**
	 * Exclusive upper bound for valid filter types; a new type must be added below it and get a
	 * case in addFilter and removeEventFilter.
	 */
	public final static int kMaxFilter = kMouseEventFilter + 1;

	// flag to deactivate the filter feature (as long as no filters are registered
	private boolean mFiltersActive = false;

	// internal registry of filters ...
	private Vector<EventFilterI> mMouseEventFilter = null;

	/**
	 * constructor.
	 */
	public GuiEventQueue()
	{
		// The list is shared with any queue pushed after this one, so both queues see the same
		// registrations.
		mMouseEventFilter = new Vector<EventFilterI>();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws NullPointerException if {@code newEventQueue} is {@code null}
	 */
	public synchronized void push(EventQueue newEventQueue)
	{
		// A plain EventQueue would have no filter hook, so the push goes ahead but only the error
		// is traced.
		if (!(newEventQueue instanceof GuiEventQueue)) {
			T.raceError("GuiEventQueue.push() don't replace the GuiEventQueue because all event filtering mechanisms will NO logner work");
		} else 
		{
			// don't loose the active filters ..
			((GuiEventQueue) newEventQueue).mMouseEventFilter = mMouseEventFilter;
			((GuiEventQueue) newEventQueue).mFiltersActive = mFiltersActive;
		}
		// Runs for any queue type; a null argument fails in the superclass, as the javadoc says.
		super.push(newEventQueue);
	}

	/**
	 * {@inheritDoc}.
	 */
	protected void dispatchEvent(AWTEvent event)
	{
		// for KEYEVENTS some input method event are send to the queue
		// we only list here java.awt.event.InputMethodEvent.INPUT_METHOD_TEXT_CHANGED = 1100
		// java.awt.event.InputMethodEvent.CARET_POSITION_CHANGED = 1101
		// with the range 1100 - 1101
		if (T.race("KEYEVENTS") && (event.getID() >= 1100) && (event.getID() <= 1101)) {
			T.race("KEYEVENTS", "GuiEventQueue.dispatchEvent(): InputMethodEvent: " + event);
		}
		// Skips the filter lookup entirely until the first filter has been added.
		if (mFiltersActive) {
			if (filterEvent(event)) {
				return; // don't dispatch the event
			}
		}

		super.dispatchEvent(event);
	}

	/**
	 * Add a new event filter object.<br>
	 * The {@code eventFilterType} which is part of the set of kEventFilterTypes defines to which event type a filter belongs.
	 * 
	 * @param filter (to ensure) the object should implement the {@link EventFilterI} interface
	 * @param eventFilterType defines the event type the filter filters
	 */
	public void addEventFilter(EventFilterI filter, int eventFilterType)
	{
		// Set before the type check, so even an invalid type switches filtering on.
		mFiltersActive = true;

		// Rejects types outside 1 to kMaxFilter - 1 silently, without tracing.
		if ((eventFilterType <= 0) || (eventFilterType >= kMaxFilter)) {
			return;
		}

		switch (eventFilterType) {
			case kMouseEventFilter:
				mMouseEventFilter.add(filter);
				break;
			default:
				T.raceError("GuiEventQueue.addEventFilter() unknown event filter type: " + eventFilterType);
				break;
		}
	}

	/**
	 * remove a filter.
	 * 
	 * @param filter the filter object to remove
	 * @param eventFilterType the type of actual filter (will choose the correct filter list inside the vector of all filters)
	 * @see addEventFilter()
	 */
	public void removeEventFilter(EventFilterI filter, int eventFilterType)
	{

		if ((eventFilterType > 0) && (eventFilterType < kMaxFilter)) {
			switch (eventFilterType) {
				case kMouseEventFilter:
					// Removes only the first equal entry; a filter added twice stays registered
					// once.
					mMouseEventFilter.remove(filter);
					break;
				default:
					T.raceError("GuiEventQueue.removeEventFilter() unknown event filter type: " + eventFilterType);
					break;
			}
		}

		// Can only turn filtering on, never off, so mFiltersActive stays true after the last
		// filter is removed.
		checkFilterActivity();
	}

	/**
	 * Filter the event with all registers filters.<br>
	 * All registered filters are called; if one of these filters returns true this method returns true.
	 * 
	 * @param event the event to been check
	 * @return true - if the event should be filtered out. else - if the event should not be filtered out
	 * @see {@link callFilter}.
	 */
	private boolean filterEvent(AWTEvent event)
	{
		boolean retVal = false;
		// A throwing filter is traced and the event is then dispatched, because retVal stays
		// false.
		try {
			if (event instanceof MouseEvent) {
				// check the mouse events
				if (mMouseEventFilter.size() > 0)
					retVal = callFilter(mMouseEventFilter, event);
			}
		} catch (Throwable t) {
			T.raceError("GuiEventQueue.filterEvent() throwable occured: " + t, t);
		}
		return retVal;
	}

	/**
	 * Simple helper.
	 * 
	 * @param filter the vector with all regsitered filters for one filter type
	 * @param event the event which should be checked
	 * @return true if the event should be filtered away else false
	 */
	private boolean callFilter(Vector<EventFilterI> filter, AWTEvent event)
	{
		boolean retVal = false;
		for (int i = 0; i < filter.size(); i++) {
			// Uses |= rather than || so every filter sees the event even after one has asked to
			// drop it.
			retVal |= filter.elementAt(i).filterEvent(event);
		}
		return retVal;
	}

	/**
	 * Keeps the filters active while event filters are registered.
	 */
	private void checkFilterActivity()
	{
		if (mMouseEventFilter.size() > 0) {
			mFiltersActive = true;
		}

	}

}
