package com.sap.jnet.apps.gantt;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetException;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeTimeScale;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UDates;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGMultiLevelTimeScale;
import com.sap.jnet.u.g.UGTimeScale;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Insets;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

//##########################################################################
//! Gantt Chart: Dates, time mapping of pixels
/*!
  <p>Maps dates to pixels using one UDates.CalendarMapper per section.
*/
public class Dates 
{
   // ---[ Const ]-----------------------------------------------------------
   private final static int MAXLEN_SECTION = 100000;
   private final static String TRACE_DATE_FORMAT = "''dd.MM.yyyy HH:mm:ss z''";


   //------------------------------------------------------------------------
   //------------------------------------------------------------------------
   private static class CalendarProperties
   {
      static final String[] WEEKDAYS = {
         "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY",
         "FRIDAY", "SATURDAY"
      };
   }


   // ---[ Attribs ]---------------------------------------------------------
   private JNet jnet_     = null;

   //! Internal reference to the graph (needed for the visible width)
   private JNetGraphPic graph_ = null;

   //! timezone and locale. Own calendar
   private Calendar calendar_ = null;
   private Locale locale_ = Locale.getDefault();

   //! parse format for dates
   private String format_ = null;

   //! End date of the last section
   private Date dateEnd_ = null;

   //! List of date ranges, each is mapped by its own CalendarMapper
   Section[] sections_;
   CalendarItem[] calItems_;
   private Hashtable htCalendarItems_ = new Hashtable();


   // ---[ Creation, Initialization ]----------------------------------------

	//! Clear static data members
	/*! Remember this on changing static data members!
	*/
	public static final void resetStatics()
	{
		jnetS_ = null;
		formatS_ = defaultFormat;
		calendarS_ = null;
	}

   //------------------------------------------------------------------------
   //! Construct from DOM Element with calendar and sections
   /*! Create a number of calendar mapper sections, according to the
       time-ranges for which a different horizontal scaling is to be
       applied.
   */
   Dates( JNet jnet, JNetGraphPic graph, UDOMElement datesElement )
   {
      jnet_    = jnet;
      jnetS_   = jnet_;	// static version of this
      graph_   = graph;
      fromDOMElement(datesElement);
   }

   //------------------------------------------------------------------------
   //! Fill calendar, formats, and dateEnd_ from given DOM element
   private void fromDOMElement( UDOMElement el )
   {
      //! Initialize time zone and locale
      TimeZone tz = TimeZone.getDefault();
      String sTimeZone = el.getAttribute("timeZone");

      if (U.isString(sTimeZone))
      {
         TimeZone tz_ = TimeZone.getTimeZone(sTimeZone);

         // getTimeZone returns GMT for unknown IDs. The result is accepted if its ID matches, or
         // if it has any offset or daylight rule. A zone that really is plain GMT under another
         // name gets a warning and falls back to the client zone.
         if ( sTimeZone.equals(tz_.getID()) ||
              tz_.getRawOffset() != 0 ||
              tz_.useDaylightTime() )
         {
            tz = tz_;
         }
         else
         {
            UTrace.out.println(
               "*** Warning: unable to get time zone from '"
               +sTimeZone +"'; assuming client timezone: "
               +UDates.toString(tz) );
         }
      }
      
      locale_ = UDOM.getAttributeLocale( el, "locale", locale_ );

	   // The static copy is shared by the static parse and format helpers. Each new Dates instance
	   // replaces it, so the last one built wins.
	   calendarS_ = calendar_ = Calendar.getInstance(tz, locale_);
      // Lenient parsing lets out-of-range fields roll over (for example day 32 becomes the next
      // month) instead of being rejected.
      calendar_.setLenient(true);

	   //!++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		//! Input date format
		formatS_ = format_ = el.getAttribute("format");

      if (jnet_.getTraceLevel() > 2)
      {
         UTrace.out.println( "Dates:" );
         UTrace.out.println( "  time zone="
                             + UDates.toString(calendar_.getTimeZone()) );
         UTrace.out.println( "  locale="+ locale_ );
         UTrace.out.println( "  input date format="+ format_ );
      }

      //!++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      //! All date strings are parsed in the defined time zone
      dateEnd_ = parseDate(
                    jnet_, format_, locale_, calendar_.getTimeZone(),
                    el.getAttribute("dateEnd"), "dateEnd");

      //!+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      //! Set "first day of week" and "minimal days in first week"
      //!+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      UDOMElement propEl = el.getChild("calendarProperties");

      if (propEl != null)
      {
         int iEnum = U.indexOf( CalendarProperties.WEEKDAYS,
                                propEl.getAttribute("FirstDayOfWeek") );
         if (iEnum >= 0)
         {
            // WEEKDAYS starts at SUNDAY, so index+1 gives Calendar's 1-based constant, e.g.
            // "MONDAY" -> index 1 -> Calendar.MONDAY (2).
            calendar_.setFirstDayOfWeek(iEnum+1);
         }

         // -1 means "not given"; 0 is a valid value and is applied.
         iEnum = UDOM.getAttributeInt( propEl, "MinimalDaysInFirstWeek", -1 );
         if (iEnum >= 0)
         {
            calendar_.setMinimalDaysInFirstWeek(iEnum);
         }
      }


      //!++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      //! Create the sections, each one ends where the next one starts
      //!++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      UDOMElement[] domSections = UDOM.getIndexedChildArray( el, "section",
                                                             "index" );
      // Sections are built in index order because each one closes the previous one's end at its
      // own start date.
      sections_ = new Section[domSections.length];

      for (int i=0; i<domSections.length; ++i)
      {
         if ( domSections != null )
         {
            // Each section first runs to dateEnd_, then its successor trims it, so only the last
            // section keeps dateEnd_ as its end.
            sections_[i] = createSection(domSections[i],
                                         (i > 0) ? sections_[i-1] : null);
         }
      }

      //!++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      //! Set "calendarItem"s from DOM
      //!++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      UDOMElement[] calElems = UDOM.getIndexedChildArray( el, "calendarItem",
                                                          "index" );

      // calItems_ stays null when the element has no calendarItem children.
      if (U.isNonEmptyArray(calElems))
      {
         calItems_ = new CalendarItem[calElems.length];

         for (int i=0; i<calElems.length; ++i)
         {
            if (calElems[i] != null)
            {
               calItems_[i] = createCalendarItem(calElems[i]);
            }
         }
      }


      //!++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      //! Get enforced insets from the Dates element
      //!++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      insets_ = UDOM.getChildInsets( el, "enforceInsets", null );
   }


   //------------------------------------------------------------------------
   //! Update from DOM: end date, sections and enforced insets
   void insertDOMElement( UDOMElement el, JNetGraphPic.ChangeTracker ct )
   {
      if ( null == el )
         return;

      //!--------------------------------------------------------------------
      //! dateEnd
      //!--------------------------------------------------------------------
      String sDateEnd = el.getAttribute("dateEnd");
      if (U.isString(sDateEnd))
      {
         Date dtEnd = parseDate( jnet_, format_, locale_, calendar_.getTimeZone(),
                                 sDateEnd, "dateEnd" );
         // The sections are adjusted and the tracker marked only when the end date really changes.
         if (dtEnd != null && !dtEnd.equals(dateEnd_))
         {
            dateEnd_ = dtEnd;

            //! fix last section
            if (sections_ != null && sections_[sections_.length - 1] != null)
               sections_[sections_.length-1].setEndDate(dateEnd_, false);

            ct.setChanged(1);
         }
      }

      //!--------------------------------------------------------------------
      //! update sections
      //!--------------------------------------------------------------------
      if ( U.isArray(sections_) )
      {
         UDOMElement[] domSections = UDOM.getIndexedChildArray(
                                              el, "section", "index" );

         if ( U.isArray(domSections) )
         {
            // Extra DOM sections beyond the existing count are ignored; sections cannot be added
            // or removed here.
            for (int i=0; i<Math.min(sections_.length, domSections.length);
                 ++i)
            {
               if (domSections[i] != null)
               {
                  sections_[i].insertDOMElement(domSections[i]);
               }
            }

            //! Fix discontinuity
            for (int i=1; i<sections_.length; ++i)
            {
               // Every section is re-chained to the start of the next. This throws if an update
               // moved a start date to or before the previous start.
               sections_[i-1].setEndDate(sections_[i].dtFrom_, true);
            }

            ct.setChanged(1);
         }
      }

      //!--------------------------------------------------------------------
      //! stored insets
      //!--------------------------------------------------------------------
      insets_ = UDOM.getChildInsets( el, "enforceInsets", null );
   }


   //------------------------------------------------------------------------
   Date getStartDate()
   {
      // Returns copies so callers cannot change the stored dates.
      return new Date(sections_[0].dtFrom_.getTime());
   }

   Date getEndDate()
   {
      return new Date(dateEnd_.getTime());
   }

   //------------------------------------------------------------------------
   // ---[ Parsing ]---------------------------------------------------------

   //------------------------------------------------------------------------
   //! Parse Attribute of element or its text element "date" (or its text)
   /*! @param defaultDate returned if the element is missing or no date
       was parsed
   */
   Date parseDate( UDOMElement el, String attrName, Date defaultDate )
   {
      if ( el == null )
         return defaultDate;

      //--------------------------------------------------------------------
      // if attrName == null, use the element's text (or its child "date")
      //--------------------------------------------------------------------
      String dateStr = attrName == null
                       ? el.getText() : el.getAttribute(attrName);

      // The child "date" is tried only in text mode, and only when the element text is empty.
      if ( !U.isString(dateStr) && attrName == null )
      {
         dateStr = UDOM.getChildText( el, "date" );
      }

      //--------------------------------------------------------------------
      //! parse the obtained String object, if parsing fails due to missing
      /*! string, no exception is thrown and errorName is unused.
       */
      //--------------------------------------------------------------------
      String errorName = attrName == null ? el.getName() : attrName;
      Date dt = parseDate( jnet_, format_, locale_, calendar_.getTimeZone(),
                           dateStr, errorName );

      //--------------------------------------------------------------------
      //! return default date if nothing was parsed
      //--------------------------------------------------------------------
      if ( null == dt )
      {
         return defaultDate;
      }

      return dt;
   }


   //------------------------------------------------------------------------
   //! Parse Attribute of element or its text element "date" (or its text)
   Date parseDate( UDOMElement el, String attrName )
   {
      return parseDate( el, attrName, null );
   }


   //------------------------------------------------------------------------
   //! Parse given string as date
   Date parseDate( String dateStr )
   {
      return parseDate( jnet_, format_, locale_,
                        calendar_.getTimeZone(), dateStr, null );
   }


   //------------------------------------------------------------------------
   // ---[ Access ]----------------------------------------------------------

   //------------------------------------------------------------------------
   //! Get current date format
   public String getDateFormat()
   {
       return format_;
   }


   //------------------------------------------------------------------------
   //! Get a clone of my calendar (don't change internal Calendar)
   public Calendar getCalendar()
   {
      if ( null != calendar_ )
         return (Calendar)calendar_.clone();
      else
         return null;
   }


   //------------------------------------------------------------------------
   //! Get my locale.
   public Locale getLocale()
   {
       return locale_;
   }


   //------------------------------------------------------------------------
   //! Retrieve insets requested by gantt. Might be null.
   Insets insets_ = null;

   static final String defaultFormat = "d.M.yyyy;H:mm:ss";

   public Insets getInsets()
   {
       return insets_;
   }




   //------------------------------------------------------------------------
   // ---[ Debugging ]-------------------------------------------------------
   void dump()
   {
      UTrace.out.println("---[ Dates ]---------------------------------------------------------------");
      UTrace.out.println("TimeZone: " +UDates.toString(calendar_.getTimeZone()));
      UTrace.out.println("Locale: " +locale_);
      UTrace.out.println("Format: " +format_);
      for (int i=0; i<sections_.length; ++i)
         UTrace.out.println ("Sec[" +i +"]: " +sections_[i]);
      for (Enumeration e = htCalendarItems_.keys(); e.hasMoreElements();)
      {
         String id=(String)e.nextElement();
         CalendarItem calItem=(CalendarItem)htCalendarItems_.get(id);
         UTrace.out.println ("CalItem[" +id +"]: " +calItem);
      }
      UTrace.out.println("---[ Dates ]----------------------------------------------------------End--");
   }




   //***************************************************************************
   //***************************************************************************
	//! Calendar item from <calendarItem> element, wrapping UDates.Value
   class CalendarItem
	{
		private Date date_;
   	private UDates.Value duration_ = null;
   	private UDates.Value repetition_ = null;
      private int refreshRate_ = 0;

		//! Helper for some calculations directly on Date
		private Calendar cal_;

		//------------------------------------------------------------------------
		void fromDOMElement( UDOMElement el )
		{
			//! Initialize ID
			String id = el.getAttribute("id");
			if ( !U.isString( id ) )
			{
				throw new IllegalArgumentException(
					"CalenderItems must have an ID");
			}
			// Registered by id before the rest is parsed, so an item with the same id replaces the
			// earlier one in the lookup table.
			htCalendarItems_.put(id, this);

			//!----------------------------------------------------------------
			//! Initialize "from" date
			//!----------------------------------------------------------------
			UDOMElement elFr = el.getChild("from");
			date_ = parseDate( elFr, null );
			// An empty <from> element means "now"; a missing <from> leaves the date null and skips
			// the <to> handling.
			if ( date_ == null && elFr != null )
			{
				//! empty "from" tag defaults to current date
				date_ = new Date();
			}

			//!----------------------------------------------------------------
			//! Initialize "to" date, also fills duration
			//!----------------------------------------------------------------
			if ( date_ != null )
			{
				Date dtTo = parseDate( el.getChild("to"), null );
				if ( dtTo != null )
				{
					// The span from start to end is stored as a millisecond count, e.g. a 1-hour
					// range gives value 3600000.
					duration_ = new UDates.Value(11,
														 dtTo.getTime() - date_.getTime());
				}
			}

			//!----------------------------------------------------------------
			//! An explicit duration replaces the duration calculated above
			//!----------------------------------------------------------------
			UDOMElement elDur = el.getChild("duration");
			// An explicit duration replaces any span derived from <to>.
			if ( elDur != null )
			{
				duration_ = new UDates.Value( elDur, "unit" );
			}

			//!----------------------------------------------------------------
			//! Repetition
			//!----------------------------------------------------------------
			UDOMElement elRep = el.getChild("repetition");
			if ( elRep != null )
			{
				repetition_ = new UDates.Value( elRep, "unit" );
			}

			//!----------------------------------------------------------------
			//! Refresh rate
			//!----------------------------------------------------------------
			if ( elFr != null )
			{
				refreshRate_ = UDOM.getChildAttributeInt( elFr, "refresh", "rate", refreshRate_ );
			}
		}

      //---------------------------------------------------------------------
      public String toString()
		{
			return "CalendarItem[from=" +date_ +", Dur=" +duration_
			       +", Rep=(" +repetition_ +")]";
		}

		//----------------------------------------------------------------
		Date getDate()
		{
			return date_;
		}

		UDates.Value getDuration()
		{
			return duration_;
		}

		UDates.Value getRepetition()
		{
			return repetition_;
		}

		//----------------------------------------------------------------
		Date getEndDate()
		{
			return addDuration(date_);
		}

		//----------------------------------------------------------------
		int getRefreshRate()
		{
			return refreshRate_;
		}

		//---------------------------------------------------------------------
		//! Return date with the item's duration added
		/*! If date == null, or no duration is set, this
			 method returns null.
		*/
		Date addDuration( Date date )
		{
			if (date == null)
				return null;

			if ( null == duration_ )
				return null;

			//!----------------------------------------------------------------
			//! calculate end date by adding the calendar item's duration
			//!----------------------------------------------------------------
			Calendar calExt = (Calendar)calendar_.clone();
			calExt.setTime(date);
			UDates.addDuration( calExt, duration_ );

			return calExt.getTime();
		}


		//---------------------------------------------------------------------
		//! addDuration fast method with private Calendar member cal_
		/*! @note: does not do any tests.
		*/
		Date addDuration( int unit, long val )
		{
			UDates.addDuration( cal_, unit, val );
			return cal_.getTime();
		}

		Date addDuration()
		{
			if ( duration_ == null )
				return null;

			return addDuration( duration_.unit, duration_.value );
		}



		//! Roll given date to next time period of given repetition
		/*! @param date used as first base date
		*/
		Date rollToRepetition( Date date )
		{
			if (date == null)
				return null;

			if (repetition_ == null)
				return null;

         if (cal_ == null)
   			cal_ = (Calendar)calendar_.clone();

			cal_.setTime(date);

			// A unit that rollToNextUnit rejects is only traced; the search below then starts from
			// the unrolled date.
			try {
            //! Roll to next unit
				UDates.rollToNextUnit(cal_, repetition_.unit, false);

			} catch (IllegalArgumentException iae) {

				UTrace.dump(iae);
			}


			int cal_v = UDates.Unit.toCalendarFieldConstant(repetition_.unit);
			int v_;
			//! Roll one unit at a time until the value matches
			while ( true )
			{
				v_ = cal_.get(cal_v);

				//! For DAY_OF_WEEK convert to our DayOfWeek enums
				if ( 14 == repetition_.unit )
				{
					v_ = UDates.DayOfWeek.fromCalendarFieldConstant(v_);
				}

				//! Ended if specific value is matching or any is ok
				if ( v_ == repetition_.value
					  || -1L == repetition_.value )
				{
					break;
				}

				//! Roll one unit
				cal_.add( UDates.Unit.toCalendarFieldConstant(repetition_.unit), 1 );
			}

			return cal_.getTime();
		}
	} //class Calendar Item



   //------------------------------------------------------------------------
	//! Fill calItem from DOM;
   private CalendarItem createCalendarItem( UDOMElement el )
   {
      CalendarItem calItem = new CalendarItem();
		calItem.fromDOMElement( el );
      return calItem;
   }


   //------------------------------------------------------------------------
   //------------------------------------------------------------------------
	CalendarItem getCalendarItem( String id )
   {
		return (CalendarItem)htCalendarItems_.get(id);
   }


   //***************************************************************************
   //***************************************************************************
   //***************************************************************************
   //##########################################################################
	//! class Section
   /*! <p>A time range with its own horizontal scaling, mapped by its own
       CalendarMapper.
   */
   class Section
   {


      private Date dtFrom_;
      private Date dtTo_;
      private UDates.CalendarMapper calMapper_ = null;
      private int length_;

		private boolean lengthRetained_ = false;

      //!----------------------------------------------------------------
      int getLength()
      {
          return length_;
      }


      //!----------------------------------------------------------------
      Date getDate()
      {
          return dtFrom_;
      }


      //!----------------------------------------------------------------
      Date getEndDate()
      {
          return dtTo_;
      }


      //----------------------------------------------------------------
      //! Set new starting time
      void setDate( Date dt )
      {
         // The mapper's origin moves with the start. The end is kept, and the length is recomputed
         // relative to the new start.
         dtFrom_ = dt;
         calMapper_.setStartTime(dtFrom_);

         //! recompute length for the end date
			setEndDate(dtTo_, true);
      }


      //!----------------------------------------------------------------
      //! Change upper limit
      /*!
          @param dt: new end date
          @param bCheckOrder true to check that dt is after the start date
          @return: the delta of the section length
		*/
		int setEndDate( Date dt, boolean bCheckOrder )
      {
         int lenDelta = 0;
			int length = length_;

         //! check for to-is-less-from (length would be negative)
			if ( bCheckOrder && !dtFrom_.before(dt) )
			{
				throw new IllegalArgumentException(
					"Gantt.Dates: " +dtFrom_ +" must be before " +dt);
			}

			//! return length delta
			dtTo_ = dt;
			// Length is the pixel distance from the section start to the end date, as measured by
			// the mapper.
			length_ = calMapper_.getDistanceForDate(dtTo_);
			lenDelta = length_ - length;

         return lenDelta;
      }


      //!----------------------------------------------------------------
      //! Rolls start date by statically defined units
      /*! @param unit: base unit for roll
          @param rollBy: roll units
          @return: the delta of the section length
      */
      int rollStartDate( int unit, int rollBy )
      {
         int lenDelta = 0;
			int length = length_;

         //! get the mapper's calendar, it is only used for
         //! calculating a new date
         Calendar cal = calMapper_.getCalendar();
         cal.add( UDates.Unit.toCalendarFieldConstant(unit),
                  rollBy * UDates.Unit.toCalendarFieldConstantMultiplyer(unit) );

         //! update this date, but keep upper limits
	      setDate(cal.getTime());

			//! return length delta
			lenDelta = length_ - length;

         return lenDelta;
      }


		//----------------------------------------------------------------
      //! Rolls end date by statically defined units
      /*! @param unit: base unit for roll
          @param rollBy: roll units
          @return: the delta of the section length
      */
      int rollEndDate( int unit, int rollBy )
      {
         //! get the mapper's calendar, it is only used for
         //! calculating a new date
         Calendar cal = calMapper_.getCalendar();
         cal.setTime(dtTo_);
         cal.add( UDates.Unit.toCalendarFieldConstant(unit),
                  rollBy * UDates.Unit.toCalendarFieldConstantMultiplyer(unit) );

         //! change end date, this call returns the delta
	      return setEndDate(cal.getTime(), true);
      }


		//----------------------------------------------------------------
		//! Same as rollEndDate, but will only calculate length
		/*! @return: the delta of calMapper_.getDistanceForDate(cal)
		*/
      int getLengthForEndDate( int unit, int rollBy )
		{
         //! get the mapper's calendar, it is only used for
         //! calculating a new date
         Calendar cal = calMapper_.getCalendar();
         cal.setTime(dtTo_);
         cal.add( UDates.Unit.toCalendarFieldConstant(unit),
                  rollBy * UDates.Unit.toCalendarFieldConstantMultiplyer(unit) );


			// Only the projected difference is computed; dtTo_ and length_ are left unchanged.
			return getLengthForDate(cal.getTime()) - length_;
      }




		//----------------------------------------------------------------
		//! Return the pixel distance of the date from the section start
		int getLengthForDate( Date dt )
		{
			return calMapper_.getDistanceForDate(dt);
		}



      //!----------------------------------------------------------------
      //! Get date for given pixel distance (from section start)
      /*! @param offset pixel length, no scrolling taken into account
          @return date related to mapper.getDateForDistance(offset)
      */
      Date getDateForLength( int offset )
      {
          return calMapper_.getDateForDistance(offset);
      }

		//----------------------------------------------------------------
		int getUnitLength()
		{
			//! @return currently mapped unit length as integer
			return (int)Math.round(calMapper_.getUnitLength());
		}


      //!----------------------------------------------------------------
      //! Section.fromDOMElement
      void fromDOMElement( UDOMElement el, boolean checkFirst )
      {
         if ( null == el )
             return;

			//!----------------------------------------------------------------
			//! Initializing dtFrom_ from the attribute
			//!----------------------------------------------------------------
			dtFrom_ = parseDate( el, "date", dtFrom_ );
			Calendar calFrom = (Calendar)calendar_.clone();
			calFrom.setTime(dtFrom_);

			//!----------------------------------------------------------------
			//! Default unit and unit length, or those of the current mapper
			//!----------------------------------------------------------------
			int unit = 7;
			double fact = 0;
			// On an update, the current mapper's unit and scale are the defaults, so attributes
			// that are omitted keep their present values.
			if ( null != calMapper_ )
			{
				unit = calMapper_.getUnit();
				fact = calMapper_.getUnitLength();
			}

			//!----------------------------------------------------------------
			//! Initializing
			//!----------------------------------------------------------------
			if ( el != null )
			{
				String s = el.getAttribute("unit");
				if ( "FIT".equals(s) )
				{
					int visAreaW = graph_.getDAVisibleWidth();

					// The visible width is not known yet, so a placeholder scale is used.
					// lengthRetained_ marks it so setRetainedLength can rescale once the width is
					// known.
					if ( visAreaW <= 0 )
					{
						unit = 7;
						fact = 100;//! invalid factor needs to be adjusted
						lengthRetained_ = true;
					}
					else
					{
						//!----------------------------------------------------------------
						//! Set factor to value what scale is fitting to given visible area
						//!----------------------------------------------------------------
						long len = dateEnd_.getTime() - dtFrom_.getTime();
						unit = 11;
						fact = visAreaW / (double)len;
					}
				}
				else
				{
					//!----------------------------------------------------------------
					//! Parse base unit for time mapping
					//!----------------------------------------------------------------
					unit = parseUnit(s, unit);

					//!----------------------------------------------------------------
					//! Parse number of unit length in pixels
					//!----------------------------------------------------------------
					fact = UDOM.getAttributeDouble(el, "unitSize", fact);
				}

			}

			calMapper_ = new UDates.CalendarMapper(calFrom, unit, fact);

			//!----------------------------------------------------------------
			//! Adjust dtTo_ to dateEnd, this sets length
			//!----------------------------------------------------------------
			setEndDate(dateEnd_, true);

         return;
      }


      //!----------------------------------------------------------------
      void insertDOMElement( UDOMElement el )
      {
         fromDOMElement(el, true);
      }


      //!----------------------------------------------------------------
      public String toString()
      {
         return "Section[from=" +UDates.toString(dtFrom_)
                +", to=" +UDates.toString(dtTo_)
                +", len=" +length_
                +", Fact=" +calMapper_.getLengthOfMilli() +"]";
      }
   } //class Section




   //***************************************************************************
   //***************************************************************************
   //##########################################################################
   //! Section access methods
   //!###########################################################################

   //-------------------------------------------------------------------------
   //! Create Section from given Element
   Section createSection( UDOMElement domSection, Section previousSection )
   {
      Section section = new Section();
      section.fromDOMElement(domSection,false);

		//!--------------------------------------------------------------------
		//! connect to previous section
		//!--------------------------------------------------------------------
		if (previousSection != null)
		{
			// The previous section ends where this one begins, so the pixel ranges of the sections
			// line up without gaps.
			previousSection.setEndDate(section.dtFrom_, true);
		}
      return section;
   }


   //------------------------------------------------------------------------
   //! Access given section
   Section getSection( int i )
   {
      return sections_[i];
   }
   

   //-------------------------------------------------------------------------
   //! Return section for given pixel offset
   int getSectionIndexForX( int x )
   {
      int len = 0;
      for (int i=0; i<sections_.length; ++i)
      {
         len += sections_[i].getLength();
         // Sections are laid end to end. x falls in the first section whose running total exceeds
         // it, e.g. lengths 100 and 50 with x=120 give index 1. Returns -1 past the end.
         if (len > x)
            return i;
      }

      return -1;
   }
         

   //-------------------------------------------------------------------------
   //! Return section for given date (calculate corresponding x)
   int getSectionIndexForDate( Date dt )
   {
      return getSectionIndexForX(getXForDate(dt));
   }
         


   //------------------------------------------------------------------------
   //------------------------------------------------------------------------
   //! Get number of sections to be drawn
   public int getNumSections()
   {
      return sections_.length;
   }
   

	//------------------------------------------------------------------------
	// ---[ Horizontal: calculation ]-----------------------------------------

	//------------------------------------------------------------------------
	//! Check whether we have no length specified in XML
	public boolean hasLengthRetained()
	{
		// The retained-length state is only reported for a single section; with several sections
		// this always returns false.
		if ( sections_.length == 1 )
		{
			return sections_[0].lengthRetained_;
		}

		return false;
	}

	//------------------------------------------------------------------------
	//! Set length fixed for one section
	/*! Increase or decrease length of given section (one section)
	 */
	public void setRetainedLength( int len )
	{
		if ( getNumSections() > 1 )
		{
			throw new IllegalArgumentException( "Horizontal fit only available for one section" );
		}

		int unit = sections_[0].calMapper_.getUnit();
		double fact = sections_[0].calMapper_.getUnitLength();

		// The unit length is scaled by the ratio of the wanted to the current length, e.g. a 200
		// px section with target 500 is scaled by 2.5. A zero current length divides by zero.
		fact = fact * ( (double)len / (double)sections_[0].length_ );

		//! Set new unit length and recompute the section length
		sections_[0].calMapper_.setUnit( unit, fact );
      sections_[0].setEndDate(dateEnd_, true);
		sections_[0].lengthRetained_ = false;
	}


   //------------------------------------------------------------------------
   //------------------------------------------------------------------------
   //! Get time axis for section of given index
   /*! @param sectionIdx index of Section object
       @param domScale element containing the "ribbon" elements
       @param oldScale time scale from previous call of this method to reuse
       @return MultiLevelTimeScale containing a list of all available scales
   */
   UGMultiLevelTimeScale createScaleForSection(
		int sectionIdx, UDOMElement domScale, UGMultiLevelTimeScale oldScale )
   {
		UDOMElement[] domRibbons = null;

		if ( null != domScale )
		{
			//! Read array from index elements
			domRibbons = UDOM.getIndexedChildArray(domScale, "ribbon", "index");
			
		}

      // With no ribbons and no earlier scale there is nothing to build.
      if ( null == domRibbons && oldScale == null )
      {
         return null;
      }

      UGMultiLevelTimeScale timeScale = null;

		int len = 0;
		// When an earlier scale is given, its scale count decides how many levels are built, and
		// extra ribbons are ignored.
		if ( null != oldScale )
		{
			len = oldScale.getScaleCount();
		}
		else if ( null != domRibbons )
		{
			len = domRibbons.length;	// number of ribbons == number of timeScale's
		}
      int y0 = 0;

      for (int i=0; i<len; ++i)
      {
			//!-------------------------------------------------------------------
			//! reuse scale of the old time scale, if given
			//!-------------------------------------------------------------------
			UGTimeScale timeScale_ = null;
			int h_ = 0;
			if ( null != oldScale )
			{
				timeScale_ = oldScale.getScale(i);
				h_ = timeScale_.getHeight();
				// Labels of a reused scale are cleared so that they are computed again for the new
				// mapping.
				timeScale_.setLabels(null);
			}

			if ( U.isArrayMemberSet(domRibbons, i) )
			{
				//!----------------------------------------------------------------
				//! Read type from the ribbon element
				//!----------------------------------------------------------------
				JNetTypeTimeScale type;

				type = (JNetTypeTimeScale) JNetType.getTypeFromDOMElement(
					domRibbons[i], null, 11,
					new Object[]{ locale_, calendar_.getTimeZone() } );

            if (type == null)
            {
               if (jnet_.getTraceLevel() > 0)
               {
                  UTrace.out.println(
                     "*** data error: unable to get time scale type for "
                     + domRibbons[i] );
               }
            }
            else
            {
					//!-------------------------------------------------------------------
					//! Creating new timeScale from type
					//!-------------------------------------------------------------------
					timeScale_ = JNetTypeTimeScale.createInstance(
						type,
						calendar_ );

               if ( type.size != null )
                  h_ = type.size.height;
				}
			}

			//!----------------------------------------------------------------
			//! Common for retained ones, and newly created ones
			//!----------------------------------------------------------------
			if ( null != timeScale_ )
			{
				// Every level shares the section's mapper, so each ribbon's width equals the
				// section length.
				timeScale_.setCalendarMapper( sections_[sectionIdx].calMapper_ );
				timeScale_.setSize( sections_[sectionIdx].getLength(), h_ );

				if ( timeScale == null )
				{
					//! Creating time header group
					timeScale = new UGMultiLevelTimeScale(timeScale_);
				}
				else
				{
					timeScale.addScale(timeScale_);
				}

				y0 += h_;
			}


      }

      if ( timeScale == null )
      {
	      if (jnet_.getTraceLevel() > 0)
   	   {
      	   UTrace.out.println(
         	   "*** data error: unable to create scale for "
            	+ domScale );
         }
      }

      return timeScale;
   }


	//! Get total length of scale
	/*! @note: sum of the lengths of all sections
	*/
	public int getScaleLength()
	{
		int scaleLength_ = 0;
		for (int i=0; i<sections_.length; ++i)
			scaleLength_ += sections_[i].length_;

		return scaleLength_;
	}


	//------------------------------------------------------------------------
	//! Calculate x pos for date
	int getXForDate( Date date, boolean bLimit )
	{
      if ( null == date )
      {
         return 0;
      }

		if ( bLimit )
		{
			if ( date.before(sections_[0].getDate()) )
				;
			if ( date.after(sections_[sections_.length-1].getEndDate()) )
				;
		}

		int x = 0;
		for (int i=0; i<sections_.length; ++i)
		{
			if (sections_[i] != null)
			{
				// A date before the first section or after the last is mapped by the first or last
				// section that takes it, which can give negative x or x beyond getScaleLength.
				if (   date.before(sections_[i].getEndDate())
					 || i == sections_.length-1 )
				{
					//! Date is inside, or it is the last section
					return x + sections_[i].getLengthForDate(date);
				}

				//! No hit inside 'section':
				x += sections_[i].getLength();
			}
		}

		//! Not hit
		return x;
	}


   //------------------------------------------------------------------------
   //! Calculate x pos for date
   public int getXForDate( Date date )
   {
		return getXForDate( date, true );
   }



   //------------------------------------------------------------------------
   //! Calculate Date out of pixel position
   /*! @return Date corresponding to x
   */
   public Date getDateForX( int x )
   {
      int x0 = 0;
      // The last section is left out of the loop, so any x past the end, or any negative x, is
      // mapped by the last section.
      for (int i=0; i<sections_.length-1; ++i)
      {
         if (sections_[i] != null)
         {
            //! check for hit:
            if (x < x0+sections_[i].getLength())
            {
               return sections_[i].getDateForLength(x-x0);
            }

            //! No hit inside 'section':
            x0 += sections_[i].getLength();
         }
      }

      //! Return 'hit' for last mapping class
      return sections_[sections_.length-1].getDateForLength(x-x0);
   }


   //-------------------------------------------------------------------------
   //------------------------------------------------------------------------
   //! transform array of Dates to array of Dateformat formatted strings. 
   public String[] getDatesAsStrings( Date[] ds )
   {
      String[] r = new String[ds.length];
      for (int i=0; i<ds.length; ++i)
         r[i] = unparseDate(ds[i], format_, locale_);
		return r;
   }

  

	//------------------------------------------------------------------------
   //! Unparse date in given format, trace format if null
	public String unparseDate( Date dt, String format )
	{
		if (format == null)
			format = TRACE_DATE_FORMAT;

		return unparseDate( dt, format, locale_ );
	}

	//------------------------------------------------------------------------
	//! Unparse date in the current date format
	public String unparseDate( Date dt )
	{
		return unparseDate( dt, format_, locale_ );
	}



   
   // ---[ Static Helpers ]--------------------------------------------------

   //! Used when no JNet is given
   private static JNet jnetS_ = null;
   private static String formatS_ = defaultFormat;
   private static Calendar calendarS_ = null;


   //------------------------------------------------------------------------
   static final int parseUnit( String s, int unit )
   {
		if ( !U.isString(s) )
			return unit;

      int uType = UDates.Unit.indexOf(s);
		if ( uType == -1 )
			return unit;

		return uType;
   }




   //------------------------------------------------------------------------
   //! Parse date string, static, throws JNetException if parsing fails
	/*! Returns null for an empty date string.
   */
   public static final Date parseDate(
      JNet jn, String format, Locale locale, TimeZone tz,
      String dateStr, String errorName )
   {
      // Empty or missing strings return null without an exception, so callers can use null as "not
      // given" and fall back to a default.
      if ( !U.isString(dateStr) )
      {
         return null;
      }

      //!----------------------------------------------------------------
      //! use static parameters if null
      //!----------------------------------------------------------------
      if ( null == jn )
         jn = jnetS_;

      if ( !U.isString(format) )
      {
         format = formatS_;
      }

      if ( null == tz )
      {
         // When no time zone is passed, the zone of the last calendar built by any Dates instance
         // is used; if no instance has been built yet, calendarS_ is null and this line throws.
         tz = calendarS_.getTimeZone();
      }

      UDates.Format dtFormat = new UDates.Format(format, locale, tz);

      Date dt__;

		ParsePosition pos = new ParsePosition(0);

      dt__ = dtFormat.parse(dateStr, pos);

      if ( dt__ == null )
      {
         // A non-empty string that does not parse is a hard error carrying the failing position;
         // only an empty or missing string yields null.
         throw new JNetException( jn, (short) 18,
                                  errorName,
                                  "date=" +dateStr +", format=" +format
                                  +", pos=" +pos.getErrorIndex() );
      }

      return dt__;
   }




   //------------------------------------------------------------------------
   //! Static method unparseDate, also usable if object is not yet instantiated
	public static final String unparseDate( Date dt, String format, Locale locale )
   {
      if ( ! U.isString(format) )
      {
         format = formatS_;
      }

		// Formatting always uses the zone of the last created Dates calendar, not a per-instance
		// zone, so it needs a Dates instance to have been built first.
		UDates.Format dFormat = new UDates.Format(format, locale, calendarS_.getTimeZone());
		String ds;

		try {
			ds = dFormat.format(dt);

		} catch (IllegalArgumentException ex) {

         UTrace.out.println(
				"*** Unable to format date '" +dt +"'. Fmt=" +format
				+", loc=" +locale +", tz=" +calendarS_.getTimeZone() );
			throw ex;
		}

      return ds;
   }
}
