package com.sap.components.controls.calendar2;

import java.time.chrono.ChronoLocalDate;

/**
 * Date navigator listener can be set to an {@link CalDateNavigator} to be notified on modifications:
 * We have a {@link DateNavigatorListener#dateIntervalSet(CalDateNavigator, ChronoLocalDate, ChronoLocalDate)}
 * for a simple navigator and a {@link DateNavigatorListener#mapIntervalRequest(CalDateNavigator, ChronoLocalDate, ChronoLocalDate)}
 * for a navigator using a {@link CalendarMap}
 *
 */
public interface DateNavigatorListener {
	/**
	 * Date navigator listener to be notified whenever simple date navigator
	 * changes dateBegin and dateEnd interval.
	 *
	 * @param navigator Related {@link CalDateNavigator}
	 * @param dateBegin Start date of date interval
	 * @param dateEnd   End date of date interval
	 */
	public void dateIntervalSet(CalDateNavigator navigator, ChronoLocalDate dateBegin, ChronoLocalDate dateEnd);

	/**
	 * Date navigator listener to be notified whenever requested date interval cannot be displayed with available {@link CalendarMap}
	 *
	 * @param navigator Related calDateNavigator
	 * @param dateBegin Requested start date of date interval
	 * @param dateEnd   Requested end date of date interval
	 */
	public void mapIntervalRequest(CalDateNavigator navigator, ChronoLocalDate dateBegin, ChronoLocalDate dateEnd);
}
