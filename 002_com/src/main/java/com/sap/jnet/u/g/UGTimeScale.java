package com.sap.jnet.u.g;

import com.sap.jnet.u.UDates;
import com.sap.jnet.u.UTrace;

import java.awt.Color;
import java.awt.Graphics;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Draws a scale whose ticks and labels show the dates of a calendar,
 * starting at the calendar's time.
 */
public class UGTimeScale extends UGScale {
// --------------------------------- INSTANCE VARIABLES ----------------------------------------

    private Calendar  calendar_       = null;
    private int       unit_           = 5;
    private int       unitsForTick_   = 1;
    private DateFormat dateFormat_    = null;
    private UDates.CalendarMapper calMapper_ = null;
    private boolean   labelsDirty_    = true; // the  labels need a recalc?
// ---------------------------------------------------------------------------------------------


     /**
     * Constructor - create scaler which formats a date based on the input calendar value.
     *
     * @param   cal the initial date for the start of the timescale
     */
    public UGTimeScale (Calendar cal) {
        super(0, 1);
        // Cloned so that later changes to the caller's calendar do not move the start of the
        // scale.
        calendar_ = (Calendar) cal.clone();// protection against outer change
        clrBackground_ = Color.lightGray; // show that default scale-behaviour is used
        setLabelTickPosition(1, 3);
        setMinorTicks(1);                 // with no labels at the ticks we use the 
        // Full-height minor ticks are drawn because no labels sit at the tick positions by
        // default.
        setTickSizes( dim_.height, - 1);  //  top&bottom of the horizontal scale for minor tick marks
    }



    /**
    * Constructor - create scaler which formats a date based on the input calendar object.
    *
    * @param   cal the initial date for the start of the timescale
    * @param   unit one of static unit constants from CalendarMapper.
    * @param   unitsPerPixel the # of units per pixel
    * 
    * @see UDates.CalendarMapper
    */
    public UGTimeScale (Calendar cal, int unit, double unitsPerPixel) {
        this(cal);
        setLengthUnit( unit, unitsPerPixel);
    }

    
        /**
         * Sets the start time of the axis.
         */
        public void setStartTime(Date time) 
            {
             calendar_.setTime(time);
             labelsDirty_ = true;
            }


        /**
         * Gets the start time of the axis.
         */
        public Date getStartTime() {return calendar_.getTime();}


        /**
         * Sets the unit and the number of units per pixel used to map dates
         * to positions on the scale.
         */
        public void setLengthUnit(int unit, double unitsPerPixel) 
            {
             // Only units 0 through 11 are accepted here; any other value throws before the mapper
             // is replaced.
             if( unit < 0 || unit > 11) 
                 {throw new IllegalArgumentException( "UGTimeScale.setLengthUnit: unit must be CENTURY through MILLISECOND");}

             // The mapper keeps the current calendar_, so setStartTime and setCalendarMapper
             // change what it maps from.
             calMapper_ = new UDates.CalendarMapper( calendar_, unit, unitsPerPixel);
             labelsDirty_ = true;
            }

            
        /**
         * checks for compatibility 
         * @throws IllegalArgumentException is timezone & locale is not compatible.
         */
        private void checkCalendarCompatiblity( Calendar cal) {
                // A mapper's calendar replaces calendar_, so its time zone and week rules must
                // match those the date format was built with.
                if( calendar_.getTimeZone().equals( cal.getTimeZone()) == false) {
                   throw new IllegalArgumentException( 
                        "Incompatible timezone in new Calendar: old=" + calendar_.getTimeZone() + ", new=" + cal.getTimeZone());
                   }
                   
                if( calendar_.getFirstDayOfWeek() != cal.getFirstDayOfWeek()) {
                   throw new IllegalArgumentException( 
                        "Incompatible locale (1st day of week) in new Calendar: old=" + calendar_.getFirstDayOfWeek() + ", new=" + cal.getFirstDayOfWeek());
                   } 
                   
                if( calendar_.getMinimalDaysInFirstWeek() != cal.getMinimalDaysInFirstWeek()) {
                   throw new IllegalArgumentException( 
                        "Incompatible locale (min. days in 1st week) in new Calendar: old=" + calendar_.getMinimalDaysInFirstWeek() + ", new=" + cal.getMinimalDaysInFirstWeek());
                   } }
        
                   
        /**
         * sets a calendar mapper which must not be initialized with a timezone
         * or locale different from the current calendar.
         * 
         * @throws IllegalArgumentException for incompatible timezone or locale.
         */
        public void setCalendarMapper( UDates.CalendarMapper mapper) {
                checkCalendarCompatiblity( mapper.getCalendar());          
                calMapper_ = mapper;
                // From here on the mapper's own calendar is the start of the scale, and is shared
                // with the mapper.
                calendar_ = calMapper_.getCalendar();
                labelsDirty_ = true; }
        

        /**
        * Set the unit at which the ticks and labels are drawns.

        * @param unit one of the UDates.Unit constants that is
        * 			  a Calendar Field value
        * @param unitsForTick the amount of units that represent a tick,
        * 			         1 = label-per Unit
        * 					 2 = label-per 2 Units ...
        */
        public void setTickUnit(int unit,  int unitsForTick, String dateFormat, Locale loc) 
            {
             if( unit < 0 || unit >= UDates.Unit.names.length)
                 {throw new IllegalArgumentException( "UGTimeScale.setTickUnit: illegal unit: " + unit);}

             // Ticks are found by rolling to the next whole unit, so only rollable units can be
             // used.
             if( UDates.isRollableUnit(unit) == false)
                 {throw new IllegalArgumentException( "UGTimeScale.setTickUnit: unit not rollable: " + UDates.Unit.names[unit]);}

             if( unitsForTick < 1) 
                 {throw new IllegalArgumentException( "UGTimeScale.setTickUnit: unitsForTick must be positive" );}
                    

             unit_           = unit;
             unitsForTick_   = unitsForTick;

             if(loc == null) loc = Locale.getDefault();
             
             TimeZone tz = null;
             tz = calendar_.getTimeZone();                 
             
             // The format uses the scale's time zone, so labels show the same wall time the mapper
             // positions.
             dateFormat_ =  new UDates.Format( dateFormat, loc, tz);
             // A clone is given, so formatting cannot change calendar_.
             dateFormat_.setCalendar( (Calendar)calendar_.clone());
             labelsDirty_ = true;
            }


         public int getTickUnit() {return unit_;}
    
         
        // true while labels given via setLabels are used instead of calculated ones
        private boolean labelsSetExplicitely_ = false;
        public void setLabels(String[] labels) {
            super.setLabels(labels);
            // Passing null switches back to labels calculated from the dates.
            labelsSetExplicitely_ = (labels != null); }
            
        public void setSize(int newWidth, int newHeight) {
            // A pending recalculation is never cleared here; only a real change of size sets the
            // flag.
            if( labelsDirty_ == false) // set only if not true
               labelsDirty_  = ( (dim_.width != newWidth) || (dim_.height != newHeight));
            super.setSize(newWidth, newHeight); }

        private void calcTicksAndLabels()
        {
          // setTickUnit must have been called before the first draw, otherwise no labels can be
          // formatted.
          if(dateFormat_ == null)
            throw new IllegalArgumentException("Unable to build labels - no format string and/or Locale specified");
          Calendar c = (Calendar)calendar_.clone();
          Vector positions = new Vector(100);
          Vector labels = new Vector(100);
          // The first tick is at the next whole unit after the start time, not at the start
          // itself.
          UDates.rollToNextUnit(c, unit_);
          int labelCount = 0;
  
          while(true)
            {
              int px = calMapper_.getDistanceForDate(c.getTime());
              // A negative distance ends the loop, so dates mapping before the start give no tick.
              if(px < 0)
                break;
              if(px < dim_.width)
                {
                  positions.add(new Integer(px));
                  labels.add(dateFormat_.format(c.getTime()));
                  // Each step adds the unit's multiplier times unitsForTick_; for example a
                  // multiplier of 1 and unitsForTick_ 2 labels every second unit.
                  c.add(UDates.Unit.toCalendarFieldConstant(unit_), 
                                     UDates.Unit.toCalendarFieldConstantMultiplyer(unit_) * unitsForTick_);
                  labelCount++;
                }
              else  
                {
                  // If the first whole unit already lies past the width, one tick at 0 with the
                  // start date is kept so the scale is never empty.
                  if(positions.size() == 0)
                    {
                      positions.add(new Integer(0));
                      labels.add(dateFormat_.format(calendar_.getTime()));
                    }  
                  break;  
                }
            } // end while  
  
           int[] iPositions = new int[positions.size()];
           for(int i = 0; i < iPositions.length; i++)
             iPositions[i] = ((Integer)positions.get(i)).intValue();
          
           this.setTickPositions(iPositions);
           
           // Explicit labels given by setLabels are kept; only the tick positions are
           // recalculated.
           if(labelsSetExplicitely_ == false && labels.size() > 0) {
               String[] sLabels = new String[labels.size()];
               sLabels = (String[])labels.toArray(sLabels);
               super.setLabels(sLabels);
               }

          labelsDirty_ = false;
        } // end calcTicksAndLabels

        /**
         * Draws by calling UGScale.draw after internal initialization for the new calculation
         * of the tickspositions.
         * 
         * @param g Graphics for painting.
         * @see UGScale
         */
        public void draw(Graphics g) {
            drawBackground(g);
            // Ticks depend on the current width, so they are recalculated lazily just before
            // painting.
            if( labelsDirty_) calcTicksAndLabels();
            super.draw(g);
            }


        /**
         * calculates the tick number "n" (0.. getTickCount()-1) which has label which is 'unitArg'
         * after setting the tickUnit to 'unitToShow'.
         * @param unitArg for unit getTickUnit() the result is always 0 and for unitArg equal to next higher unit it is 1. 
         * @return the tick number
         */
        public int getTickForUnitValue( int unitArg) {
            if( labelsDirty_) calcTicksAndLabels();
            // At most 100 steps are rolled when searching for unitArg.
            return (int) UDates.rollToNextUnit( (Calendar)calendar_.clone(), unit_, unitArg, 100L);
            }

    public String toString()
    {
      String str  = "UGTimeScale: Start=" + UDates.toString(calendar_) + "; unit=" + UDates.Unit.names[unit_];
      if(dateFormat_ != null)
        try
          { str += "; format=" + dateFormat_.toString();} 
        catch(NullPointerException npeStr)
          {UTrace.dump(npeStr); }
        
      return str + "\n    -> " + super.toString();
    }
}
