package com.sap.jnet.types;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UDates;
import com.sap.jnet.u.g.UGTimeScale;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This JNetType describes the properties for time scales.
 */
public class JNetTypeTimeScale extends JNetTypeScale {
	/** The length unit, one of the constants of {@link UDates.Unit}. */
	protected int    unitForLength_ = 7;
	/** The length of a tick on the timescale. The unit is specified by unitForLength_.
   */
	protected double unitLength_    = 0.;
  
	/** 
	 * The type of the labeling. 
	 */
	protected String tpLabels_  = null; 

	/** 
	 * The pattern of the date, used to construct the label text for the labels
	 * at the ruler.
	 */
	protected String dateFormat_ = null; 

	/** 
	 * The locale.
	 */
	protected Locale locale_ = null;
  
	/** 
	 * The TimeZone.
	 */
	protected TimeZone timeZone_ = null;
  
	/** 
	 * The unit for the labeling.
	 * @see com.sap.jnet.u.UDates.Unit
	 */
	protected int     unit_ = 5;

	/** The length of a tick on the ruler. The unit is specified by unit_.
   */
  protected int     unitsForTick_ = 1;
  
	/** 
	 * Date of t=0 - the absolute starting of the scale in the time set.
	 */
	protected Date    date_ = null;

	/**
	 * Creates a time scale type with one minor tick, no minor tick size
	 * and the default locale.
	 */
	public JNetTypeTimeScale() {
    // Time scales default to one minor tick with zero size and the JVM default locale.
    minorTicks_ = 1;
    szMinorTick_ = 0;
		locale_           = Locale.getDefault();
	}
  
	/**
	 * Takes a Locale and/or a TimeZone from the given values.
	 */
	public void setDefaultValues(Object[] p) {
		// Elements of any other type, and nulls, are skipped; a later Locale or TimeZone in the
		// array wins.
		if (p != null) {
	    for (int i=0; i<p.length; i++) {
	      if (p[i] == null) continue;
	      if (p[i] instanceof Locale) locale_ = (Locale)((Locale)p[i]).clone();
	      else if (p[i] instanceof TimeZone) timeZone_ = (TimeZone)((TimeZone)p[i]).clone();
	    }
		}
	}
	
	public void fromDOMElement(UDOMElement domRoot) {
		super.fromDOMElement(domRoot);
		UDOMElement e = domRoot.getChild("length");
    if (null != e) {
	    unitForLength_ = UDOM.getAttributeEnum(e, "unit", UDates.Unit.names, unitForLength_);
	    // The length value is read from the same "length" child whose unit attribute was just
	    // read.
	    unitLength_    = UDOM.getChildDouble(domRoot, "length", unitLength_);
    }
		e = domRoot.getChild("labels");
    if (null != e) {
			tpLabels_ = UDOM.getAttribute(e, "type", tpLabels_);
			dateFormat_ = UDOM.getAttribute(e, "format", dateFormat_);
			// The locale attribute is read from domRoot, not from the labels element.
			locale_ = UDOM.getAttributeLocale(domRoot, "locale", locale_);
			unit_ = getAttributeEnum(this, e, "unit", UDates.Unit.names, unit_);
			unitsForTick_ = UDOM.getAttributeInt(e, "unitsForTick", unitsForTick_);
    }
    // Parsed last because the date pattern, locale and time zone read above decide how the date
    // text is parsed.
    date_ = UDOM.getAttributeDate(domRoot, "date", dateFormat_, locale_, timeZone_, date_);
	}

  /**
   * Writes this object into a new DOM element below the given parent.
   * 
   * @param par UDOMElement parent 
   * @param code String tag name 
   * @param ref JNetType referenced value
   * @param bForce boolean, if <code>true</code> values equal to the reference are written too
   */
	public UDOMElement toDOMElement(UDOMElement par, String code, JNetType ref, boolean bForce) {
		UDOMElement me = super.toDOMElement(par, code, ref, bForce);
    if (null == me) return null;
    
		if (null == ref || isTyped()) ref = getBaseType();
		JNetTypeTimeScale refTIScale = (JNetTypeTimeScale)ref;

		// A length element is written when either the value or its unit differs.
		if (bForce || unitLength_    != refTIScale.unitLength_
				       || unitForLength_ != refTIScale.unitForLength_) {
			UDOMElement eLength = UDOM.addElementC(me, "length" , unitLength_, refTIScale.unitLength_, bForce);
			// If the value equals the reference but the unit does not, an empty element is created
			// to carry the unit.
			if (null == eLength) eLength = new UDOMElement(me, "length");
			UDOM.addAttributeC(eLength, "unit" , unitForLength_, refTIScale.unitForLength_, UDates.Unit.names, bForce);
		}
    
		if (bForce || !U.equals(tpLabels_, refTIScale.tpLabels_)
         	   		   || !U.equals(dateFormat_, refTIScale.dateFormat_)
               		   || unit_    != refTIScale.unit_
               		   || unitsForTick_ != refTIScale.unitsForTick_) {
			// Any difference writes the labels element; each attribute is then still filtered
			// against the reference.
			UDOMElement eLabels = new UDOMElement(me, "labels");
			UDOM.addAttributeC(eLabels, "type"       ,  tpLabels_ , refTIScale.tpLabels_ , bForce);
			UDOM.addAttributeC(eLabels, "format"     ,  dateFormat_ , refTIScale.dateFormat_ , bForce);
			UDOM.addAttributeC(eLabels, "unit"       ,  unit_ , refTIScale.unit_ , UDates.Unit.names, bForce);
			UDOM.addAttributeC(eLabels, "unitsForTick" ,  unitsForTick_ , refTIScale.unitsForTick_ , bForce);
		}
    
		// The date is formatted with this object's own pattern, locale and zone, the same inputs
		// fromDOMElement parses with.
		UDOM.addAttributeC(me, "date", this.date_ , refTIScale.date_, 
              U.unparseDate(this.date_, this.dateFormat_, this.locale_, this.timeZone_), bForce);
		
		return me;
	}
  
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
	  int result = super.hashCode();
	  result = 37 * result + unitForLength_;
	  result = 37 * result + U.calcHashCode(unitLength_);
	  result = 37 * result + unit_;
	  result = 37 * result + unitsForTick_;
	  if (tpLabels_ != null) result = 37 * result + tpLabels_.hashCode();
	  if (locale_ != null) result = 37 * result + locale_.hashCode();
	  if (timeZone_ != null) result = 37 * result + timeZone_.hashCode();
	  if (date_ != null) result = 37 * result + date_.hashCode();
	  if (dateFormat_ != null) result = 37 * result + dateFormat_.hashCode();
	  return result;
	}
  
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
	  if (this == o) return true;
	  if (!(o instanceof JNetTypeTimeScale)) return false;
	  JNetTypeTimeScale rhs = (JNetTypeTimeScale)o;
	  if (!super.equals(rhs)) return false;
	  if (rhs.unitForLength_ != this.unitForLength_) return false;
	  if (rhs.unitLength_ != this.unitLength_) return false;
	  if (rhs.unit_ != this.unit_) return false;
	  if (rhs.unitsForTick_ != this.unitsForTick_) return false;
	  if (!U.equals(rhs.tpLabels_ , this.tpLabels_)) return false;
	  if (!U.equals(rhs.locale_ , this.locale_)) return false;
	  if (!U.equals(rhs.timeZone_ , this.timeZone_)) return false;
	  if (!U.equals(rhs.date_ , this.date_)) return false;
	  if (!U.equals(rhs.dateFormat_ , this.dateFormat_)) return false;
	  return true;
	}

  /**
   * Clones this object.
   * 
   * @return the new JNetTypeTimeScale
   * @throws CloneNotSupportedException if the base class does not support cloning.
   */
  public Object clone() throws CloneNotSupportedException {    
    JNetTypeTimeScale cTI = (JNetTypeTimeScale)super.clone();
    // Strings are immutable, so sharing them is enough; Date, Locale and TimeZone are cloned.
    if (tpLabels_ != null) cTI.tpLabels_ = tpLabels_;
    if (dateFormat_ != null) cTI.dateFormat_ = dateFormat_;
    if (date_ != null) cTI.date_ = (Date)date_.clone();
    if (locale_ != null) cTI.locale_ = (Locale)locale_.clone();
    if (timeZone_ != null) cTI.timeZone_ = (TimeZone)timeZone_.clone();
    return cTI;
  }
	
	/**
	 * Creates an instance of an UGTimeScale based on the given
	 * TISCale.
	 * 
	 * @param  ti the timescale definition
	 * @param  c if this parameter is not <code>null</code> it
	 *         is used as calendar for the new scale, otherwise
	 *         the method will create a new one based on the 
	 *         locale and time zone specified in ti.
	 * @return the new scale component
	 */
	public static final UGTimeScale createInstance(JNetTypeTimeScale ti, Calendar c) {
    Calendar  cal = c;
    // A null time zone in ti falls back to the default zone; the locale is passed straight to Calendar.getInstance.
    if (c == null) cal = Calendar.getInstance(ti.timeZone_ != null ? ti.timeZone_ : TimeZone.getDefault(), ti.locale_);
		UGTimeScale  s   = (UGTimeScale)configureScale(new UGTimeScale(cal), ti);
    // A length unit of 0 or less leaves the scale's own length setting unchanged.
    if (ti.unitLength_ > 0.) s.setLengthUnit(ti.unitForLength_, ti.unitLength_);
    if (ti.date_ != null) s.setStartTime(ti.date_);
    s.setTickUnit(ti.unit_, ti.unitsForTick_, ti.dateFormat_, ti.locale_); 
	  return s;
	}

} // class JNetTypeTimeScale
