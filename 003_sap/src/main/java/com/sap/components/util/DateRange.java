package com.sap.components.util;

import java.util.Date;

/** This class represents a period of time, bounded by a start Date and an end Date.
* The start Date will always be before or equal to the end Date.
*/
public class DateRange
{
	private Date startDate;
	private Date endDate;
	/**
	 * When true, every constructor and setter swaps the dates so the start is not on a later day
	 * than the end.
	 */
	private boolean autoArrangeDates = true;


	/**
	 * Construct a DateRange for a single day.
	 */
	public DateRange(Date date)
	{
		// Both ends are the same Date object, so mutating it changes both.
		this(date, true);
	}

	/**
	 * Construct a DateRange for a single day.
	 */
	public DateRange(Date date, boolean arrangeDates)
	{
		// arrangeDates is currently ignored

		this(date, date);
	}

	/**
	 * Construct a DateRange
	 */
	public DateRange(Date startDate, Date endDate)
	{
		this(startDate, endDate, true);
	}

	/**
	 * Construct a DateRange
	 */
	public DateRange(Date startDate, Date endDate, boolean autoArrangeDates)
	{
		this.startDate = startDate;
		this.endDate = endDate;
		// Called after both fields are set, so ordering sees both dates.
		setAutoArrangeDates(autoArrangeDates);
	}

//
// accessors
//

	public void setAutoArrangeDates(boolean autoArrangeDates)
	{
		this.autoArrangeDates = autoArrangeDates;
		if (this.autoArrangeDates)
		{
			orderDates();
		}
	}

	public boolean isAutoArrangeDates()
	{
		return this.autoArrangeDates;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Date d)
	{
		startDate = d;
		if (isAutoArrangeDates()) orderDates();
	}

	public Date getEndDate()
	{
		return endDate;
	}

	public void setEndDate(Date d)
	{
		this.endDate = d;
		if (isAutoArrangeDates()) orderDates();
	}


	public boolean isSingleDay()
	{
		return DateUtil.equal(getStartDate(), getEndDate());
	}


	/** Does DateRange arg intersect this Date Range? */
	public boolean intersects(DateRange dateRange)
	{
		// A null end date on either range still throws NullPointerException below; only start
		// dates are checked.
		if (dateRange == null || dateRange.getStartDate() == null || getStartDate() == null)
		{
			return false;
		}
		else if (getEndDate().before(dateRange.getStartDate()) ||
					dateRange.getEndDate().before(getStartDate()))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/** Does this date range contains arg? If we have Monday-Thursday as our range,
	* and Tuesday-Wednesday is passed in, true will be returned.
	*/
	public boolean contains(DateRange dr)
	{
		// Touching ends count as contained, e.g. Monday-Thursday contains Monday-Thursday.
		if (getStartDate().after(dr.getStartDate()) || getEndDate().before(dr.getEndDate()))
		{
			return false;
		}
		else
		{
			return true;
		}
	}


	/** Get DateRange that represents the intersection of this DateRange and arg DateRange.
	* That is, get a new DateRange representing what the two objects have in common.
	* @see #unionWith#
	 * @returns DateRange represented by intersection of this DateRange and arg
	 * or null if the ranges do not intersect.
	 */
	public DateRange intersectWith(DateRange dr)
	{
		if (!intersects(dr))
			return null;

		Date newStartDate;
		Date newEndDate;

		newStartDate = getStartDate();
		newEndDate = getEndDate();

		if (dr.getStartDate().after(getStartDate()))
		{
			newStartDate = dr.getStartDate();
		}

		if (dr.getEndDate().before(getEndDate()))
		{
			newEndDate = dr.getEndDate();
		}
		// The new range orders its dates itself, so the result always has start before end.
		return new DateRange(newStartDate, newEndDate);
	}




	/** Get DateRange that represents the union of this DateRange and arg DateRange.
	* @see #intersectWith#
	 * @returns DateRange represented by union of this DateRange and arg
	 * or null if arg is null or the ranges do not intersect.
	 */
	public DateRange unionWith(DateRange dr)
	{
	 if (dr == null || dr.getStartDate() == null || dr.getEndDate() == null)
			return null;

		// Disjoint ranges have no union here.
	 if (!intersects(dr))
	 {
	 	return null;
	 }


	 Date newStartDate;
	 Date newEndDate;

	 newStartDate = getStartDate();
	 newEndDate = getEndDate();

	 if (dr.getStartDate().before(getStartDate()))
	 {
	 	newStartDate = dr.getStartDate();
	 }


	 if (dr.getEndDate().after(getEndDate()))
	 {
	 	newEndDate = dr.getEndDate();
	 }

	 DateRange newDr = new DateRange(newStartDate, newEndDate);

	 return newDr;
	}

	/** Almost identical to unionWith(), but new date range is always connected together, that is,
	* filling any void between dr and this date range.
	 * @see  #unionWith#
	 */
	public DateRange connect(DateRange dr)
	{
		if (dr == null || dr.getStartDate() == null || dr.getEndDate() == null)
			return null;

		Date newStartDate = getStartDate();
		Date newEndDate = getEndDate();

		if (dr.getStartDate().before(getStartDate()))
		{
			newStartDate = dr.getStartDate();
		}


		if (dr.getEndDate().after(getEndDate()))
		{
			newEndDate = dr.getEndDate();
		}

		DateRange newDr = new DateRange(newStartDate, newEndDate);

		return newDr;
	}



 /**
 * Subtract frag from this range and return what is left over.
 * The result holds no range if the ranges do not intersect or frag covers this range,
 * one range if frag covers one end of this range, and two ranges if frag lies
 * inside this range.
 */


	public DateRange[] subtract(DateRange frag) {
		DateRange[] newSubtractedRanges;
		// ranges do not intersect:
		if (!intersects(frag)) {
			newSubtractedRanges = new DateRange[0];
		} else if (!getStartDate().after(frag.getStartDate())) {
			// frag starts inside this:
			if (getEndDate().after(frag.getEndDate())) {
				// create two new subranges, resulting from a a 'split' in this.
				newSubtractedRanges = new DateRange[2];
				newSubtractedRanges[0] = new DateRange(getStartDate(), frag.getStartDate());
				newSubtractedRanges[1] = new DateRange(frag.getEndDate(), getEndDate());
			} else {
				// new subranges from * this will be composed of one (new) subrange.
				newSubtractedRanges = new DateRange[1];
				newSubtractedRanges[0] = new DateRange(getStartDate(), frag.getStartDate());
			}
		} else {
			if (getEndDate().after(frag.getEndDate())) {
				newSubtractedRanges =new DateRange[1];
				newSubtractedRanges[0] = new DateRange(frag.getEndDate(), getEndDate());
			} else {
				// indicate totally covered.
				newSubtractedRanges = new DateRange[0];
			}
		}
		return newSubtractedRanges;
	}

	/** Does DateRange passed in by caller eqaul *this* DateRange? */
	public boolean equals(DateRange dr)
	{
		if (dr == null)
			return false;


		boolean starteq = false;

		if (getStartDate() == null && dr.getStartDate() == null)
		{
			starteq = true;
		}
		else if (getStartDate() != null && dr.getStartDate() != null)
		{
			starteq = getStartDate().equals(dr.getStartDate());
		}


		boolean endeq = false;
		if (getEndDate() == null && dr.getEndDate() == null)
		{
			endeq = true;
		}
		else if (getEndDate() != null && dr.getEndDate() != null)
		{
			endeq = getEndDate().equals(dr.getEndDate());
		}
		return starteq && endeq;
	}

	/** Makes sure start date is before the end date. If this is not the
	* case, the dates will be reordered such that the
	* earliest is the start date and the latest is the end date. */
	private void orderDates()
	{
		// With a null date no order can be decided, so both are left as set.
		if(!(startDate == null || endDate == null))
		{
			if(DateUtil.after(startDate, endDate))
			{
				Date temp = startDate;
				startDate = endDate;
				endDate = temp;
			}
		}
	}

} // End of class DateRange
