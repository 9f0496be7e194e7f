package com.sap.jgantt.types;

import com.sap.jnet.apps.gantt.Dates;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A GANTT-specific node type
 */
public class JNetTypeNodeGantt extends JNetTypeNode
{
  /** the id of the row, which is associated by this node type */
  private String idRow_ = null;

  /** locale used to parse and format the dates */
  private Locale locale_ = Locale.getDefault();

  /**
   * Used when parsing dates; only setDefaultValues sets it, so it stays null unless a TimeZone
   * default was passed.
   */
  private TimeZone timeZone_ = null;

  /** format of the dates */
  private String formatDates_ = null;

  /**
   * When null, getDatesFormatForTooltips falls back to formatDates_.
   */
  private String formatDatesTooltip_ = null;

  /**
   * Returned as stored by getDatesFormatForEvents, with no fallback.
   */
  private String formatDatesEvent_ = null;

  /**
   * Read from the "calcEndDateFromDuration" attribute of the dates element.
   */
  private boolean calcEndDateFromDuration_ = false;

  /** vector of dates */
  private java.util.Date[] dates_ = null;

  /** refresh rates of the dates */
  private int[] refreshRates_ = null;

  /** overlapping of layers is forbidden */
  private boolean isOverlapForbidden_ = false;

  /** order of the node within the row */
  private int orderInRow_ = 0;

  /** does the node fit to the row height */
  private boolean fitToRowHeight_ = false;

  /** vector of layers */
  private JNetTypeNodeGanttLayer[] layers_ = null;

  /**
   * Integer constants for the layerDragMode attribute; names is built from them by U.getEnumNames
   * and is passed to UDOM.getAttributeEnum, which maps the attribute text to one of these values.
   */
  public static class LayerDragMode extends UNamedEnum
  {
    public static final int IMPLICIT = 0;
    public static final int BY_ASSIGNMENT = 1;
    public static final int BY_REFERENCE = 2;

    public static final String[] names = U.getEnumNames(LayerDragMode.class, false, 2);
  }

  /**
   * Kept at IMPLICIT when the element has no layerDragMode attribute.
   */
  private int layerDragMode_ = LayerDragMode.IMPLICIT;


  public JNetTypeNodeGantt()
  {
    super();
    // Set after super() so this type's name replaces whatever the base constructor assigned.
    this.tname = "NODEGANTT";
  }

  /**
   * Keeps the last Locale and the last TimeZone found in the array, each as a clone; nulls and
   * other types are ignored. Because dates are parsed with locale_ and timeZone_, call this before
   * fromDOMElement for the defaults to take effect.
   */
  public void setDefaultValues(Object[] defaultValues)
  {
    if(defaultValues != null)
    {
      for(int i=0; i<defaultValues.length; i++)
      {
        if(defaultValues[i] != null)
        {
          if(defaultValues[i] instanceof Locale)
            locale_ = (Locale)((Locale)defaultValues[i]).clone();
          else
            if(defaultValues[i] instanceof TimeZone)
              timeZone_ = (TimeZone)((TimeZone)defaultValues[i]).clone();
        }
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  protected void fromDOMElement(UDOMElement element)
  {
    super.fromDOMElement(element);
    this.idRow_ = element.getAttribute("rowID");
    UDOMElement datesElement = element.getChild("dates");
    if(datesElement != null)
    {
      // The locale comes from the node element, not the dates element, and is read only when a
      // dates child exists.
      locale_ = UDOM.getAttributeLocale(element, "locale", locale_);
      formatDates_ = UDOM.getAttribute(datesElement, "format", formatDates_);
      formatDatesTooltip_ = UDOM.getAttribute(datesElement, "formatTooltips", formatDatesTooltip_);
      formatDatesEvent_ = UDOM.getAttribute(datesElement, "formatEvent", formatDatesEvent_);
      calcEndDateFromDuration_ = UDOM.getAttributeBoolean(datesElement, "calcEndDateFromDuration", calcEndDateFromDuration_);
      // Slots for which no date child was found stay null, and the loop below leaves the matching
      // entry of datesNew null.
      UDOMElement[] dateElements = UDOM.getIndexedChildArray(
        datesElement, "date", "index");
      if(U.isArray(dateElements))
      {
        Date[] datesNew = new Date[dateElements.length];
        for(int i=0; i<dateElements.length; i++)
        {
          if(dateElements[i] != null)
          {
            // A date entry either wraps a nested date element or holds the date text itself.
            UDOMElement dateEl = dateElements[i].getChild("date");
            if(dateEl == null)
              dateEl = dateElements[i];
            // A "format" attribute on the single date overrides formatDates_ for that date only.
            datesNew[i] = Dates.parseDate(null, UDOM.getAttribute(dateEl, "format", formatDates_), locale_, timeZone_, dateEl.getText(), dateEl.getName());
            // The current rate is passed as the default, so a missing refresh child leaves the
            // rate unchanged.
            int refresh = UDOM.getChildAttributeInt(dateElements[i], "refresh", "rate", getRefreshRate(i));
            if(getRefreshRate(i) != refresh)
            {
              // The rates array is created only once some rate differs from the current one; for
              // three dates where only index 1 has rate 5, it becomes [0, 5, 0].
              if(refreshRates_ == null)
                refreshRates_ = new int[dateElements.length];
              // An array created by an earlier call may be shorter than this date list, so it is
              // copied into a longer one.
              if(refreshRates_.length <= i)
              {
                int[] tmpRates = new int[dateElements.length];
                System.arraycopy(refreshRates_, 0, tmpRates, 0, refreshRates_.length);
                refreshRates_ = tmpRates;
              }
              refreshRates_[i] = refresh;
            }
          }
        }
        // A second nodegantt element for the same type adds its dates to those already stored.
        if(null != dates_) {
          // combine multiple nodegantt type elements
          dates_ = (java.util.Date[])U.mergeArrays(datesNew, dates_);
        } else {
          dates_ = datesNew;
        }
      }
    }
    layerDragMode_ = UDOM.getAttributeEnum(element, "layerDragMode", LayerDragMode.names,
        layerDragMode_);
    // Layer reading starts at the larger of the indexed layer count and the number of layers
    // already held.
    int fromIndex = UDOM.getIndexedArrayLength(element.getChildren("layer"), "index");
    if(layers_ != null)
      fromIndex = Math.max(layers_.length, fromIndex);
    JNetTypeNodeGanttLayer layerType
      = (JNetTypeNodeGanttLayer)getType("NODEGANTTLAYER", "Gantt.Layer.Box", true);
    layers_ = (JNetTypeNodeGanttLayer[])getChildTypes(element, "layer", layers_, layerType, fromIndex);
    // EVADE_VERTICALLY sets the flag, any other non-empty value clears it, and a missing hint
    // leaves it as it was.
    String overlap = getLayoutHint("OVERLAP_STRATEGY");
    if(U.isString(overlap))
    {
      this.isOverlapForbidden_ = "EVADE_VERTICALLY".equals(overlap);
    }
    String orderInRow = getLayoutHint("ORDER_IN_ROW");
    if(U.isString(orderInRow))
    {
      // INDEX gives 1 and ID gives 2; any other value leaves orderInRow_ unchanged.
      if("INDEX".equals(orderInRow))
        orderInRow_ = 1;
      else
        if("ID".equals(orderInRow))
          orderInRow_ = 2;
    }
    String fitToRowHeight = getLayoutHint("FIT_TO_ROW_HEIGHT");
    if(U.isString(fitToRowHeight))
    {
      // Only the exact, case-sensitive text "TRUE" sets the flag.
      fitToRowHeight_ = "TRUE".equals(fitToRowHeight);
    }
  }

  /**
   * A null result from the base class means nothing is written for this type. Without a reference
   * type, the base type is used, so only values that differ from it are emitted unless serialize
   * is true.
   */
  public UDOMElement toDOMElement(UDOMElement parentElement, String name, JNetType recentType_, boolean serialize)
  {
    UDOMElement layerElement = super.toDOMElement(parentElement, name, recentType_, serialize);
    if(null == layerElement)
      return null;
    if(null == recentType_)
      recentType_ = getBaseType();
    JNetTypeNodeGantt recentType = (JNetTypeNodeGantt)recentType_;
    UDOM.addAttributeC(layerElement, "rowID", idRow_, recentType.idRow_, serialize);
    if(dates_ != null && (serialize || !U.equals(dates_, recentType.dates_)))
    {
      UDOMElement datesElement = new UDOMElement(layerElement, "dates");
      // Format attributes are added only when this type has its own format.
      if(formatDates_ != null)
        UDOM.addAttributeC(datesElement, "format", formatDates_, recentType.formatDates_, serialize);
      if(formatDatesTooltip_ != null)
        UDOM.addAttributeC(datesElement, "formatTooltips", formatDatesTooltip_, recentType.formatDatesTooltip_, serialize);
      if(formatDatesEvent_ != null)
        UDOM.addAttributeC(datesElement, "formatEvent", formatDatesEvent_, recentType.formatDatesEvent_, serialize);
      for(int i=0; i<dates_.length; i++)
      {
        java.util.Date recentDate = null;
        if(recentType.dates_ != null && i < recentType.dates_.length)
          recentDate = recentType.dates_[i];
        // Each date is written as text formatted with formatDates_ and locale_.
        UDOM.addElementC(datesElement, "date", dates_[i], recentDate,
          Dates.unparseDate(dates_[i], formatDates_, locale_), serialize);
      }
    }
    if(null != layers_ && (serialize || !U.equals(layers_, recentType.layers_)) )
    {
      for(int i=0; i<layers_.length; i++)
      {
        JNetTypeNodeGanttLayer recentType_sub = null;
        if(recentType.layers_ != null && i < recentType.layers_.length)
          recentType_sub = recentType.layers_[i];
        UDOMElement childLayerElement
          = addElementC(layerElement, "layer", layers_[i], recentType_sub, serialize);
        // The index attribute is written only when there is more than one layer, so a single layer
        // is written without one.
        if(layers_.length > 1 && childLayerElement != null)
          childLayerElement.addAttribute("index", Integer.toString(i));
      }
    }
    return layerElement;
  }

  public int hashCode()
  {
    // calcEndDateFromDuration_ adds 0 when true and 1 when false, and null fields are skipped, so
    // the hash stays consistent with equals.
    int nReturn = 37 * super.hashCode() + (calcEndDateFromDuration_ ? 0 : 1);
    if(idRow_ != null)
      nReturn = 37 * nReturn + idRow_.hashCode();
    if(locale_ != null)
      nReturn = 37 * nReturn + locale_.hashCode();
    if(timeZone_ != null)
      nReturn = 37 * nReturn + timeZone_.hashCode();
    if(formatDates_ != null)
      nReturn = 37 * nReturn + formatDates_.hashCode();
    if(formatDatesTooltip_ != null)
      nReturn = 37 * nReturn + formatDatesTooltip_.hashCode();
    if(formatDatesEvent_ != null)
      nReturn = 37 * nReturn + formatDatesEvent_.hashCode();
    nReturn = 37 * nReturn + U.calcHashCode(dates_);
    nReturn = 37 * nReturn + U.calcHashCode(refreshRates_);
    nReturn = 37 * nReturn + U.calcHashCode(layers_);
    nReturn = 37 * nReturn + layerDragMode_;
    return nReturn;
  }

  public boolean equals(Object object)
  {
    if(this == object)
      return true;
    if( ! (object instanceof JNetTypeNodeGantt) )
      return false;
    JNetTypeNodeGantt node = (JNetTypeNodeGantt)object;
    // The arrays are compared with U.equals, as are the nullable objects; the flags derived from
    // layout hints are not compared.
    if( super.equals(node) &&
        node.layerDragMode_ == layerDragMode_ &&
        node.calcEndDateFromDuration_ == calcEndDateFromDuration_ &&
        U.equals(node.idRow_, idRow_) &&
        U.equals(node.locale_, locale_) &&
        U.equals(node.timeZone_, timeZone_) &&
        U.equals(node.formatDates_, formatDates_) &&
        U.equals(node.formatDatesTooltip_, formatDatesTooltip_) &&
        U.equals(node.formatDatesEvent_, formatDatesEvent_) &&
        U.equals(node.dates_, dates_) &&
        U.equals(node.refreshRates_, refreshRates_) &&
        U.equals(node.layers_, layers_)
      )
    {
      return true;
    }
    return false;
  }

  public Object clone() throws CloneNotSupportedException
  {
    // Locale, time zone, dates, layers and refresh rates get fresh copies, so changing the clone
    // does not affect this type; the strings are shared.
    JNetTypeNodeGantt node = (JNetTypeNodeGantt)super.clone();
    node.idRow_ = idRow_;
    node.formatDates_ = formatDates_;
    node.formatDatesTooltip_ = formatDatesTooltip_;
    node.formatDatesEvent_ = formatDatesEvent_;
    if(locale_ != null)
      node.locale_ = (Locale)locale_.clone();
    if(timeZone_ != null)
      node.timeZone_ = (TimeZone)timeZone_.clone();
    if(dates_ != null)
    {
      node.dates_ = new java.util.Date[dates_.length];
      for(int i=0; i<dates_.length; i++)
        if(dates_[i] != null)
          node.dates_[i] = (java.util.Date)dates_[i].clone();
    }
    if(layers_ != null)
    {
      node.layers_ = new JNetTypeNodeGanttLayer[layers_.length];
      for(int i=0; i<layers_.length; i++)
        if(layers_[i] != null)
          node.layers_[i] = (JNetTypeNodeGanttLayer)layers_[i].cloneType();
    }
    if(refreshRates_ != null)
    {
      node.refreshRates_ = new int[refreshRates_.length];
      System.arraycopy(refreshRates_, 0, node.refreshRates_, 0, refreshRates_.length);
    }
    return node;
  }

  public String getRowID()
  {
    return idRow_;
  }

  public JNetTypeNodeGanttLayer[] getLayerTypes()
  {
    return layers_;
  }

  public Date[] getDates()
  {
    return dates_;
  }

  /**
   * Returns 0 when no rates were stored or the index lies beyond the stored array.
   */
  public int getRefreshRate(int index)
  {
    if(refreshRates_ != null && refreshRates_.length > index)
      return refreshRates_[index];
    return 0;
  }

  /**
   * For example, with no formatTooltips attribute but format set, tooltips use the main date
   * format.
   */
  public String getDatesFormatForTooltips()
  {
    String datesFormat = formatDatesTooltip_;
    if(datesFormat == null)
      datesFormat = formatDates_;
    return datesFormat;
  }

  public String getDatesFormatForEvents()
  {
    return formatDatesEvent_;
  }

  public boolean getCalcEndDateFromDuration()
  {
    return calcEndDateFromDuration_;
  }

  public boolean isOverlapForbidden()
  {
    return this.isOverlapForbidden_;
  }

  public int getSpaceTop()
  {
    // A missing or unparsable SPACE_TOP hint counts as 0.
    return U.parseInt(getLayoutHint("SPACE_TOP"), 0);
  }

  public int getExtraHeight()
  {
    // Adds SPACE_TOP and SPACE_BOTTOM; with SPACE_TOP "4" and no SPACE_BOTTOM the result is 4.
    return U.parseInt(getLayoutHint("SPACE_TOP"), 0)
      + U.parseInt(getLayoutHint("SPACE_BOTTOM"), 0);
  }

  public int getOrderInRow()
  {
    // 0 when the ORDER_IN_ROW hint is absent or unknown, 1 for INDEX, 2 for ID.
    return this.orderInRow_;
  }

  public boolean fitToRowHeight()
  {
    return this.fitToRowHeight_;
  }

  public int getLayerDragMode()
  {
    return layerDragMode_;
  }
}
