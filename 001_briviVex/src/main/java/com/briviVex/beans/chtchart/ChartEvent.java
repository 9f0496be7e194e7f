package com.briviVex.beans.chtchart;

import java.util.EventObject;

/**
 * The ChartEvent is used to notify interested partners that a chart component
 * has been scrolled/selected/etc.
 */
public class ChartEvent extends EventObject {

	/**
	 * Chart Select Event
	 */
	public final static int CHART_SELECT = 0;

	/**
	 * Chart Scroll Event
	 */
	public final static int CHART_SCROLL = 1;

	/**
	 * Chart Trigger Data Change Event
	 */
	public final static int CHART_CHANGE_DATA = 2;

	/**
	 * Chart Changed Value Active Cell Event
	 */
	public final static int CHART_CHANGE_VALUE = 3;

	/**
	 * Chart Changed Label Active Cell Event
	 */
	public final static int CHART_CHANGE_LABEL = 4;

	/**
	 * Chart Changed Time Event
	 */
	public final static int CHART_CHANGE_TIMEBAR = 5;

	/**
	 * Undo Event
	 */
	public final static int CHART_UNDO = 6;

	/**
	 * Double Click
	 */
	public final static int CHART_DBLCLICK = 7;

	/**
	 * Button Click
	 */
	public final static int CHART_BUTTONCLICK = 8;

	/**
	 * ID of the chart event.
	 */
	protected int eventID = -1;

	/*
	 * Constructor
	 * 
	 * @param source Source that issued the event
	 */
	public ChartEvent(Object source, int id) {
		super(source);
		eventID = id;
	}

	/**
	 * Returns the id of the ChartEvent
	 */
	public int getID() {
		return eventID;
	}

	/**
	 * return values as string
	 */
	public String toString() {
		// getName gives UNKNOWN for ids outside the defined constants.
		return "ChartEvent, " + getName() + " []";
	}

	/**
	 * getName
	 */
	public String getName() {
		String retval;
		switch (eventID) {
			case CHART_SELECT :
				retval = "CHART_SELECT";
				break;
			case CHART_SCROLL :
				retval = "CHART_SCROLL";
				break;
			case CHART_CHANGE_DATA :
				retval = "CHART_CHANGE_DATA";
				break;
			case CHART_CHANGE_VALUE :
				retval = "CHART_CHANGE_VALUE";
				break;
			case CHART_CHANGE_LABEL :
				retval = "CHART_CHANGE_LABEL";
				break;
			case CHART_CHANGE_TIMEBAR :
				retval = "CHART_CHANGE_TIMEBAR";
				break;
			case CHART_UNDO :
				retval = "CHART_UNDO";
				break;
			case CHART_DBLCLICK :
				retval = "CHART_DBLCLICK";
				break;
			case CHART_BUTTONCLICK :
				retval = "CHART_BUTTONCLICK";
				break;
			default :
				retval = "UNKNOWN";
		}
		return retval;
	}
}
