package com.sap.jnet.apps.portfolio;

import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

/**
 * remember the chart type etc.
 */

//====================================================================

class DisplayState {
  //-----------------------------------------------------------------

  static final class Names {

    static final String CATEGORY = "category";
    static final String CHART_TYPE = "chartType";
    static final String CONTENT = "content";

    static final String CHART = "CHART";
    static final String TABLE = "TABLE";
  }


  String category = "Budget";
  String chartType = "Bars";
  boolean showChart = false;


  /**
   * constructor
   *
   */
  DisplayState () {
  //--------------

  }


  /**
   * constructor
   *
   * @param elem    data stream element
   * @param base    basic state instance
   */
  DisplayState (final UDOMElement elem, final DisplayState base) {
  //-------------------------------------------------------------

    fromDOMElement (elem, base);
  }


  /**
   * constructor
   *
   * @param cat           category
   * @param chartType     chart type
   * @param showChart     show chart (true) or table (false)
   */
  DisplayState (final String cat, final String chartType, final boolean showChart) {
  //------------------------------------------------

    this.category = cat;
    this.chartType = chartType;
    this.showChart = showChart;
  }


  /* ______________ tool methods _____________ */


  void fromDOMElement (final UDOMElement elem, final DisplayState ds_base) {
  //-----------------------------------------------------------------------

    final DisplayState dsBase = ds_base == null? this : ds_base;

    // With a null base the object's own current values are the fallback, so absent children keep
    // what the object already holds.
    category = UDOM.getChildText (elem, Names.CATEGORY, dsBase.category);
    chartType = UDOM.getChildText (elem, Names.CHART_TYPE, dsBase.chartType);
    // showChart starts from the base and changes only if content is a non-empty string. "chart" in
    // any case gives true; every other text, such as "TABLE" or "xyz", gives false.
    showChart = dsBase.showChart;

    final String sCon = UDOM.getChildText (elem, Names.CONTENT, null);

    if (U.isString (sCon))
      showChart = Names.CHART.equalsIgnoreCase (sCon);
  }


  /**
   * create data stream
   *
   * @param ds_base  basic state instance
   * @return         XMl token
   */
  UDOMElement toDOMElement (final UDOMElement elem, final DisplayState ds_base) {
  //----------------------------------------------------------------------------

    if (U.equals (this, ds_base)) return null;

    // A state equal to the base returns null above. Otherwise a null base is replaced by a
    // default-valued instance for the comparisons below.
    final DisplayState dsBase = ds_base == null? new DisplayState () : ds_base;

    // The new element hangs under a throwaway application element. content is written only when
    // the chart flag differs from the base.
    final UDOMElement app = new UDOMElement (null, "application");
    final UDOMElement displayState = new UDOMElement (app, "displayState");

    UDOM.addElementC (displayState, Names.CATEGORY, category, dsBase.category, false);
    UDOM.addElementC (displayState, Names.CHART_TYPE, chartType, dsBase.chartType, false);

    if (showChart != dsBase.showChart)
      new UDOMElement (displayState, Names.CONTENT, showChart? Names.CHART : Names.TABLE);

    // The element is returned even when empty, but is attached to elem only when it has content
    // and elem is given.
    if (!displayState.isEmpty () && elem != null) elem.addElement (displayState);
    return displayState;
  }


  /* ______________ overrides by Object and equals _____________ */


  public int hashCode () {
  //---------------------

    int hc = 17 * 37 + (showChart? 0 : 1);

    // Seed is 17 times 37 plus 0 for chart or 1 for table, then each non-null string is mixed in
    // by multiplying by 37. With both strings null and showChart true, the result is 629.
    if (category != null) hc = hc * 37 + category.hashCode ();
    if (chartType != null) hc = hc * 37 + chartType.hashCode ();

    return hc;
  }


  public boolean equals (final Object other) {
  //----------------------------------------

    if (this == other) return true;

    if (!(other instanceof DisplayState)) return false;

    final DisplayState ds2 = (DisplayState) other;

    // Field-by-field comparison consistent with hashCode; U.equals is used for the two strings,
    // which may be null.
    return U.equals (category, ds2.category) &&
           U.equals (chartType, ds2.chartType) &&
           showChart == ds2.showChart;
  }


  /**
   * For the defaults this gives "DS[cat=Budget,chart=Bars,isChart=false]".
   */
  public String toString () {
  //-----------------------

    return new StringBuffer ()
      .append ("DS[cat=")
      .append (category)
      .append (",chart=")
      .append (chartType)
      .append (",isChart=")
      .append (showChart)
      .append ("]")
      .toString ();
  }

}
