/*
 * Checks that setting a row set's date and then its time keeps both values, so the second setter
 * leaves the fields of the first intact.
 */
package com.sap.platin.r3.dataprovider;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * A row set's attributes carry the date and the time of its data.
 */
class GuiApiRowSetAttrTest {

	@Test
	void dateAndTimeSetOneAfterTheOtherAreBothKept() {
		GuiApiRowSetAttr attr = new GuiApiRowSet().getAttributes();
		attr.setDate(new GregorianCalendar(2024, Calendar.MARCH, 15));
		attr.setTime(new GregorianCalendar(2024, Calendar.MARCH, 15, 14, 30, 5));

		Calendar date = attr.getDate();
		Calendar time = attr.getTime();
		// Calendar.MONTH is zero-based, so March reads as 2 and the expected text is "2024-2-15".
		assertEquals("2024-2-15", date.get(Calendar.YEAR) + "-" + date.get(Calendar.MONTH) + "-" + date.get(Calendar.DATE));
		// Fields are joined without zero padding, so 5 seconds shows as "5".
		assertEquals("14:30:5", time.get(Calendar.HOUR_OF_DAY) + ":" + time.get(Calendar.MINUTE) + ":" + time.get(Calendar.SECOND));
	}
}
