/*
 * Holds the per-cell layout settings of a matrix layout child: column span, horizontal and
 * vertical alignment, cell design, vertical gutter, height, width and background design. Each
 * setter stores its value under the matching attribute-name constant through the inherited
 * property store. Each getter reads that value back and substitutes a fixed default when nothing
 * is stored. The constructor marks every one of these attributes as not bindable, and the class
 * offers no binding-key accessors for them.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.LayoutData;

public abstract class MatrixDataBase extends LayoutData
{

  //---------------------------------------------------------
  // Constants for access to properties and events
  //---------------------------------------------------------

  public final static String COLSPAN = "colSpan";
  /**
   * These attribute names are the keys passed to setProperty, getProperty and
   * setAttributeProperty, so renaming one changes where a value is stored and looked up.
   */
  public final static String HALIGN = "hAlign";
  public final static String VALIGN = "vAlign";
  public final static String CELLDESIGN = "cellDesign";
  public final static String VGUTTER = "vGutter";
  public final static String HEIGHT = "height";
  public final static String WIDTH = "width";
  public final static String CELLBACKGROUNDDESIGN = "cellBackgroundDesign";

  /**
   * Registers each of the eight attributes with bindingMode NOT_BINDABLE; adding an attribute
   * means adding both a constant and a line here.
   */
  public MatrixDataBase()
  {
    setAttributeProperty(COLSPAN, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(HALIGN, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(VALIGN, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(CELLDESIGN, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(VGUTTER, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(HEIGHT, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(CELLBACKGROUNDDESIGN, "bindingMode", "NOT_BINDABLE");
  }

  //---------------------------------------------------------
  // Methods for reading and writing properties
  //---------------------------------------------------------

  public void setWdpColSpan(int _wdpColSpan)
  {
    // The primitive is boxed into an Integer and stored under Integer.class, the same class
    // getWdpColSpan asks for when reading it back.
    Integer tmpValue = new Integer(_wdpColSpan);
    setProperty(Integer.class, COLSPAN, tmpValue);
  }

  public int getWdpColSpan()
  {
    // The default span is 1: a fresh instance reports 1, and after setWdpColSpan(3) the getter
    // returns 3.
    int retVal = 1;
    Integer tmpVal = (Integer)getProperty(Integer.class, COLSPAN);
    if(tmpVal != null)
    {
      retVal = tmpVal.intValue();
    }
    return retVal;
  }

  public void setWdpHAlign(CellHAlign _wdpHAlign)
  {
    setProperty(CellHAlign.class, HALIGN, _wdpHAlign);
  }

  public CellHAlign getWdpHAlign()
  {
    // When no alignment is stored, the result is whatever CellHAlign.valueOf yields for the label
    // BEGINOFLINE; the other enumeration-typed getters below follow the same fallback pattern with
    // their own labels.
    CellHAlign retVal = CellHAlign.valueOf("BEGINOFLINE");
    CellHAlign tmpVal = (CellHAlign)getProperty(CellHAlign.class, HALIGN);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  public void setWdpVAlign(CellVAlign _wdpVAlign)
  {
    setProperty(CellVAlign.class, VALIGN, _wdpVAlign);
  }

  public CellVAlign getWdpVAlign()
  {
    // Falls back to the BASELINE value when nothing is stored.
    CellVAlign retVal = CellVAlign.valueOf("BASELINE");
    CellVAlign tmpVal = (CellVAlign)getProperty(CellVAlign.class, VALIGN);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  public void setWdpCellDesign(LayoutCellDesign _wdpCellDesign)
  {
    setProperty(LayoutCellDesign.class, CELLDESIGN, _wdpCellDesign);
  }

  public LayoutCellDesign getWdpCellDesign()
  {
    // Falls back to the RPAD value when no cell design is stored.
    LayoutCellDesign retVal = LayoutCellDesign.valueOf("RPAD");
    LayoutCellDesign tmpVal = (LayoutCellDesign)getProperty(LayoutCellDesign.class, CELLDESIGN);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  public void setWdpVGutter(LayoutCellSeparator _wdpVGutter)
  {
    setProperty(LayoutCellSeparator.class, VGUTTER, _wdpVGutter);
  }

  public LayoutCellSeparator getWdpVGutter()
  {
    // Falls back to the NONE value when no gutter is stored.
    LayoutCellSeparator retVal = LayoutCellSeparator.valueOf("NONE");
    LayoutCellSeparator tmpVal = (LayoutCellSeparator)getProperty(LayoutCellSeparator.class, VGUTTER);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  public void setWdpHeight(String _wdpHeight)
  {
    setProperty(String.class, HEIGHT, _wdpHeight);
  }

  public String getWdpHeight()
  {
    // An unset height reads as an empty string, not null, so a stored empty string and an unset
    // height look the same to callers.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, HEIGHT);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  public void setWdpWidth(String _wdpWidth)
  {
    setProperty(String.class, WIDTH, _wdpWidth);
  }

  public String getWdpWidth()
  {
    // Uses the same empty-string fallback as getWdpHeight.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, WIDTH);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  public void setWdpCellBackgroundDesign(CellBackgroundDesign _wdpCellBackgroundDesign)
  {
    setProperty(CellBackgroundDesign.class, CELLBACKGROUNDDESIGN, _wdpCellBackgroundDesign);
  }

  public CellBackgroundDesign getWdpCellBackgroundDesign()
  {
    // Falls back to the TRANSPARENT value when no background design is stored.
    CellBackgroundDesign retVal = CellBackgroundDesign.valueOf("TRANSPARENT");
    CellBackgroundDesign tmpVal = (CellBackgroundDesign)getProperty(CellBackgroundDesign.class, CELLBACKGROUNDDESIGN);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
