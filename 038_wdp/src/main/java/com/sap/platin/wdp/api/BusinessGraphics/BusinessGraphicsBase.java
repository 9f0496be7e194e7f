/*
 * Abstract chart element that adds chart settings, two node-bound data sources, a list of series
 * children and one category child to AbstractIgsElement. Most settings are NOT_BINDABLE.
 * seriesSource (mandatory) and categorySource bind to context nodes, and alwaysDisplayGraphic and
 * imageData are plain bindable; these four are exactly the attributes with getKey methods. Getters
 * read the inherited property store and substitute defaults when it is empty: empty strings, 300
 * for width and height, COLUMNS, TWO, false and null. ActionEvent builds an onAction event
 * carrying an id parameter.
 */
package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.BusinessGraphics.AbstractIgsElement;
import com.sap.platin.wdp.control.BusinessGraphics.AbstractSeries;
import com.sap.platin.wdp.control.BusinessGraphics.Category;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class BusinessGraphicsBase extends AbstractIgsElement {


  public static final String BACKGROUNDCOLOR = "backgroundColor";

  public static final String CHARTTYPE = "chartType";

  public static final String CUSTOMIZING = "customizing";

  public static final String SERIESSOURCE = "seriesSource";

  public static final String CATEGORYSOURCE = "categorySource";

  public static final String DIMENSION = "dimension";

  public static final String FONTFAMILY = "fontFamily";

  public static final String TRANSPARENTCOLOR = "transparentColor";

  public static final String IGSURL = "igsUrl";

  public static final String WIDTH = "width";

  public static final String HEIGHT = "height";

  public static final String ALWAYSDISPLAYGRAPHIC = "alwaysDisplayGraphic";

  public static final String IMAGEDATA = "imageData";

  /**
   * getWdpSeriesList and getWdpCategory query these same role names. SERIESSOURCE gets both the
   * node binding type and a mandatory binding mode, while CATEGORYSOURCE is node-typed but
   * optional.
   */
  public BusinessGraphicsBase() {
    super();
    addAggregationRole("seriesList");
    addAggregationRole("category");
    setAttributeProperty(BACKGROUNDCOLOR,"bindingMode","NOT_BINDABLE");
    setAttributeProperty(CHARTTYPE,"bindingMode","NOT_BINDABLE");
    setAttributeProperty(CUSTOMIZING,"bindingMode","NOT_BINDABLE");
    setAttributeProperty(SERIESSOURCE,"bindingType","node");
    setAttributeProperty(SERIESSOURCE,"bindingMode","BINDABLE_MANDATORY");
    setAttributeProperty(CATEGORYSOURCE,"bindingType","node");
    setAttributeProperty(CATEGORYSOURCE,"bindingMode","BINDABLE");
    setAttributeProperty(DIMENSION,"bindingMode","NOT_BINDABLE");
    setAttributeProperty(FONTFAMILY,"bindingMode","NOT_BINDABLE");
    setAttributeProperty(TRANSPARENTCOLOR,"bindingMode","NOT_BINDABLE");
    setAttributeProperty(IGSURL,"bindingMode","NOT_BINDABLE");
    setAttributeProperty(WIDTH,"bindingMode","NOT_BINDABLE");
    setAttributeProperty(HEIGHT,"bindingMode","NOT_BINDABLE");
    setAttributeProperty(ALWAYSDISPLAYGRAPHIC,"bindingMode","BINDABLE");
    setAttributeProperty(IMAGEDATA,"bindingMode","BINDABLE");
  }

  public void setWdpBackgroundColor(String _wdpBackgroundColor) {
    setProperty(String.class, BACKGROUNDCOLOR, _wdpBackgroundColor);
    
  }

  public String getWdpBackgroundColor() {
    // An unset background color reads as "" rather than null. The same empty-string fallback
    // applies to customizing, font family, transparent color and IGS URL.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, BACKGROUNDCOLOR);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  }

  public void setWdpChartType(BusinessGraphicsType _wdpChartType) {
    setProperty(BusinessGraphicsType.class, CHARTTYPE, _wdpChartType);
    
  }

  public BusinessGraphicsType getWdpChartType() {
    // The chart type defaults to COLUMNS, resolved by name through BusinessGraphicsType.valueOf on
    // every call.
    BusinessGraphicsType retVal = BusinessGraphicsType.valueOf("COLUMNS");
    BusinessGraphicsType tmpVal = (BusinessGraphicsType)getProperty(BusinessGraphicsType.class, CHARTTYPE);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  }

  public void setWdpCustomizing(String _wdpCustomizing) {
    setProperty(String.class, CUSTOMIZING, _wdpCustomizing);
    
  }

  public String getWdpCustomizing() {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, CUSTOMIZING);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  }

  public void setWdpSeriesSource(Object _wdpSeriesSource) {
    setProperty(Object.class, SERIESSOURCE, _wdpSeriesSource);
    
  }

  /**
   * The series source has no default: the result is whatever the store holds, or null when unset.
   */
  public Object getWdpSeriesSource() {
    Object retVal = null;
    Object tmpVal = getProperty(Object.class, SERIESSOURCE);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  }
  
  /**
   * Key for the mandatory node-typed series source; categorySource has its own key below.
   */
  public BindingKey getKeyWdpSeriesSource() {
    return getPropertyKey(SERIESSOURCE);
  }
  
  public void setWdpCategorySource(Object _wdpCategorySource) {
    setProperty(Object.class, CATEGORYSOURCE, _wdpCategorySource);
    
  }

  public Object getWdpCategorySource() {
    Object retVal = null;
    Object tmpVal = getProperty(Object.class, CATEGORYSOURCE);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  }
  
  public BindingKey getKeyWdpCategorySource() {
    return getPropertyKey(CATEGORYSOURCE);
  }

  public void setWdpDimension(BusinessGraphicsDimension _wdpDimension) {
    setProperty(BusinessGraphicsDimension.class, DIMENSION, _wdpDimension);
    
  }

  public BusinessGraphicsDimension getWdpDimension() {
    // The dimension defaults to TWO, which BusinessGraphicsDimension.valueOf maps from either
    // "TWO" or "0".
    BusinessGraphicsDimension retVal = BusinessGraphicsDimension.valueOf("TWO");
    BusinessGraphicsDimension tmpVal = (BusinessGraphicsDimension)getProperty(BusinessGraphicsDimension.class, DIMENSION);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  }

  public void setWdpFontFamily(String _wdpFontFamily) {
    setProperty(String.class, FONTFAMILY, _wdpFontFamily);
    
  }

  public String getWdpFontFamily() {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, FONTFAMILY);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  }

  public void setWdpTransparentColor(String _wdpTransparentColor) {
    setProperty(String.class, TRANSPARENTCOLOR, _wdpTransparentColor);
    
  }

  public String getWdpTransparentColor() {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, TRANSPARENTCOLOR);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  }

  public void setWdpIgsUrl(String _wdpIgsUrl) {
    setProperty(String.class, IGSURL, _wdpIgsUrl);
    
  }

  public String getWdpIgsUrl() {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, IGSURL);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  }

  public void setWdpWidth(int _wdpWidth) {
    Integer tmpValue = Integer.valueOf(_wdpWidth);
    setProperty(Integer.class, WIDTH, tmpValue);
  }

  public int getWdpWidth() {
    // Width falls back to 300 when unset. Height below uses the same fallback, so an unconfigured
    // graphic reads as 300 by 300.
    int retVal = 300;
    Integer tmpVal = (Integer)getProperty(Integer.class, WIDTH);
    if (tmpVal != null) {
      retVal = tmpVal.intValue();
    } 
    return retVal;
  }

  public void setWdpHeight(int _wdpHeight) {
    Integer tmpValue = Integer.valueOf(_wdpHeight);
    setProperty(Integer.class, HEIGHT, tmpValue);
  }

  public int getWdpHeight() {
    int retVal = 300;
    Integer tmpVal = (Integer)getProperty(Integer.class, HEIGHT);
    if (tmpVal != null) {
      retVal = tmpVal.intValue();
    } 
    return retVal;
  }

  public void setWdpAlwaysDisplayGraphic(boolean _wdpAlwaysDisplayGraphic) {
    Boolean tmpValue = Boolean.valueOf(_wdpAlwaysDisplayGraphic);
    setProperty(Boolean.class, ALWAYSDISPLAYGRAPHIC, tmpValue);
  }

  /**
   * An unset flag reads as false, the same as an explicit false.
   */
  public boolean isWdpAlwaysDisplayGraphic() {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, ALWAYSDISPLAYGRAPHIC);
    if (tmpVal != null) {
      retVal = tmpVal.booleanValue();
    } 
    return retVal;
  }

  public BindingKey getKeyWdpAlwaysDisplayGraphic() {
    return getPropertyKey(ALWAYSDISPLAYGRAPHIC);
  }
  
  public void setWdpImageData(Object _wdpImageData) {
    setProperty(Object.class, IMAGEDATA, _wdpImageData);
    
  }

  /**
   * Image data has no default and comes back as null when unset.
   */
  public Object getWdpImageData() {
    Object retVal = null;
    Object tmpVal = getProperty(Object.class, IMAGEDATA);
    if (tmpVal != null) {
      retVal = tmpVal;
    } 
    return retVal;
  }
  
  public BindingKey getKeyWdpImageData() {
    return getPropertyKey(IMAGEDATA);
  }
  
  
  /**
   * Copies every series child into a newly allocated AbstractSeries array. An empty role gives a
   * zero-length array, never null, and writes to the result do not touch the array that
   * getComponents returned. System.arraycopy throws ArrayStoreException if any child is not an
   * AbstractSeries.
   */
  public AbstractSeries[] getWdpSeriesList() {
    BasicComponentI[] aggregation = getComponents("seriesList");
    AbstractSeries[] tmp = new AbstractSeries[aggregation.length];
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }

  /**
   * There is a single category child: the first entry is returned, or null when there is none.
   */
  public Category getWdpCategory() {
    BasicComponentI[] aggregation = getComponents("category");
    if (aggregation.length == 0) 
    {
      return null;
    }
    return (Category)aggregation[0];
  }

  
  public final static String ACTION_EVENT = "onAction";
  /**
   * This is a non-static inner class, built as chart.new ActionEvent(id). Besides the chart's view
   * id and element id, it adds the caller's id under the parameter name "id".
   */
  public class ActionEvent extends WdpActionEvent
  {
    public ActionEvent(String _id)
    {
      super(1, BusinessGraphicsBase.this, ACTION_EVENT,
             BusinessGraphicsBase.this.getViewId(), BusinessGraphicsBase.this.getUIElementId());
      addParameter("id", _id);
    }
  }
  
}
