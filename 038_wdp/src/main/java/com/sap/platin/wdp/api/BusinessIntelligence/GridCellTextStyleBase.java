package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base for the style of grid cell text: eight attributes, each stored as a generic property under
 * its name constant and returned with a fixed default while unset.
 */
public abstract class GridCellTextStyleBase extends ViewElement
{

  /**
   * These names are the property keys used by the setters, the getters, the binding keys and the
   * constructor, so renaming one changes the key in all four places.
   */
  public static final String BACKGROUNDCOLOR = "backgroundColor";
  public static final String FONTFAMILY = "fontFamily";
  public static final String FONTSIZE = "fontSize";
  public static final String FONTSTYLE = "fontStyle";
  public static final String FONTWEIGHT = "fontWeight";
  public static final String TEXTCOLOR = "textColor";
  public static final String TEXTDECORATION = "textDecoration";
  public static final String WRAPPING = "wrapping";

  public GridCellTextStyleBase()
  {
    // Marks every attribute as bindable in the constructor, so the flag is present before any
    // value is set or any binding key is requested.
    setAttributeProperty(BACKGROUNDCOLOR, "bindingMode", "BINDABLE");
    setAttributeProperty(FONTFAMILY, "bindingMode", "BINDABLE");
    setAttributeProperty(FONTSIZE, "bindingMode", "BINDABLE");
    setAttributeProperty(FONTSTYLE, "bindingMode", "BINDABLE");
    setAttributeProperty(FONTWEIGHT, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXTCOLOR, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXTDECORATION, "bindingMode", "BINDABLE");
    setAttributeProperty(WRAPPING, "bindingMode", "BINDABLE");
  }

 /**
   * <CODE>setWdpBackgroundColor()</CODE> is the WDP<-->Engine bridge.
   * <p>
   *
   * Sets a cell property value.
   *
   * @param _wdpBackgroundColor background color.
  **/
  public void setWdpBackgroundColor(String _wdpBackgroundColor)
  {
    setProperty(String.class, BACKGROUNDCOLOR, _wdpBackgroundColor) ;
  }


 /**
   * <CODE>getWdpBackgroundColor()</CODE> is the WDP<-->Engine bridge.
   * <p/>
   * Gets a cell property value.
   *
   * @return background color.
  **/
public String getWdpBackgroundColor()
  {
    // Falls back to "transparent" when no value has been stored or the stored value is null, so
    // callers never receive null from this getter.
    String retVal = "transparent";
    String tmpVal = ((String)getProperty(String.class, BACKGROUNDCOLOR));
    if (tmpVal != null)
      retVal = tmpVal;
    
     return retVal;
  }

  public BindingKey getKeyWdpBackgroundColor()
  {
    return getPropertyKey(BACKGROUNDCOLOR);
  }

 /**
   * <CODE>setWdpFontFamily()</CODE> is the WDP<-->Engine bridge.
   * <p>
   *
   * Sets a cell property value.
   *
   * @param _wdpFontFamily font family.
  **/
  public void setWdpFontFamily(String _wdpFontFamily)
  {
    setProperty(String.class, FONTFAMILY, _wdpFontFamily) ;
  }


 /**
   * <CODE>getWdpFontFamily()</CODE> is the WDP<-->Engine bridge.
   * <p/>
   * Gets a cell property value.
   *
   * @return font family.
  **/
public String getWdpFontFamily()
  {
    // With no stored font family the getter returns "Arial" rather than null.
    String retVal = "Arial";
    String tmpVal = ((String)getProperty(String.class, FONTFAMILY));
    if (tmpVal != null)
      retVal = tmpVal;
    
     return retVal;
  }

  public BindingKey getKeyWdpFontFamily()
  {
    return getPropertyKey(FONTFAMILY);
  }

 /**
   * <CODE>setWdpFontSize()</CODE> is the WDP<-->Engine bridge.
   * <p>
   *
   * Sets a cell property value.
   *
   * @param _wdpFontSize font size.
  **/
  public void setWdpFontSize(int _wdpFontSize)
  {
    // The int is boxed because the property store holds objects keyed by type; the getter unboxes
    // it again.
    Integer tmpValue = new Integer(_wdpFontSize) ;
    setProperty(Integer.class, FONTSIZE, tmpValue) ;
  }


 /**
   * <CODE>getWdpFontSize()</CODE> is the WDP<-->Engine bridge.
   * <p/>
   * Gets a cell property value.
   *
   * @return font size.
  **/
public int getWdpFontSize()
  {
    // Default size is 10 when unset; an explicitly stored 0 is returned as 0, not replaced by the
    // default.
    int retVal = 10;
    Integer tmpVal = ((Integer)getProperty(Integer.class, FONTSIZE));
    if (tmpVal != null)
      retVal = (int) tmpVal;
    
     return retVal;
  }

  public BindingKey getKeyWdpFontSize()
  {
    return getPropertyKey(FONTSIZE);
  }

 /**
   * <CODE>setWdpFontStyle()</CODE> is the WDP<-->Engine bridge.
   * <p>
   *
   * Sets a cell property value.
   *
   * @param _wdpFontStyle font style.
  **/
  public void setWdpFontStyle(GridCellFontStyle _wdpFontStyle)
  {
    setProperty(GridCellFontStyle.class, FONTSTYLE, _wdpFontStyle) ;
  }


 /**
   * <CODE>getWdpFontStyle()</CODE> is the WDP<-->Engine bridge.
   * <p/>
   * Gets a cell property value.
   *
   * @return font style.
  **/
public GridCellFontStyle getWdpFontStyle()
  {
    // The default is looked up by label on each call; if the lookup yields null, so does this
    // getter when nothing is stored.
    GridCellFontStyle retVal = GridCellFontStyle.valueOf("NORMAL");
    GridCellFontStyle tmpVal = ((GridCellFontStyle)getProperty(GridCellFontStyle.class, FONTSTYLE));
    if (tmpVal != null)
      retVal = tmpVal;
    
     return retVal;
  }

  public BindingKey getKeyWdpFontStyle()
  {
    return getPropertyKey(FONTSTYLE);
  }

 /**
   * <CODE>setWdpFontWeight()</CODE> is the WDP<-->Engine bridge.
   * <p>
   *
   * Sets a cell property value.
   *
   * @param _wdpFontWeight font weight.
  **/
  public void setWdpFontWeight(GridCellFontWeight _wdpFontWeight)
  {
    setProperty(GridCellFontWeight.class, FONTWEIGHT, _wdpFontWeight) ;
  }


 /**
   * <CODE>getWdpFontWeight()</CODE> is the WDP<-->Engine bridge.
   * <p/>
   * Gets a cell property value.
   *
   * @return font weight.
  **/
public GridCellFontWeight getWdpFontWeight()
  {
    // Same fallback as the font style getter: "NORMAL" by label when nothing is stored.
    GridCellFontWeight retVal = GridCellFontWeight.valueOf("NORMAL");
    GridCellFontWeight tmpVal = ((GridCellFontWeight)getProperty(GridCellFontWeight.class, FONTWEIGHT));
    if (tmpVal != null)
      retVal = tmpVal;
    
     return retVal;
  }

  public BindingKey getKeyWdpFontWeight()
  {
    return getPropertyKey(FONTWEIGHT);
  }

 /**
   * <CODE>setWdpTextColor()</CODE> is the WDP<-->Engine bridge.
   * <p>
   *
   * Sets a cell property value.
   *
   * @param _wdpTextColor text color.
  **/
  public void setWdpTextColor(String _wdpTextColor)
  {
    setProperty(String.class, TEXTCOLOR, _wdpTextColor) ;
  }


 /**
   * <CODE>getWdpTextColor()</CODE> is the WDP<-->Engine bridge.
   * <p/>
   * Gets a cell property value.
   *
   * @return text color.
  **/
public String getWdpTextColor()
  {
    // Unset text color falls back to "#000000".
    String retVal = "#000000";
    String tmpVal = ((String)getProperty(String.class, TEXTCOLOR));
    if (tmpVal != null)
      retVal = tmpVal;
    
     return retVal;
  }

  public BindingKey getKeyWdpTextColor()
  {
    return getPropertyKey(TEXTCOLOR);
  }

 /**
   * <CODE>setWdpTextDecoration()</CODE> is the WDP<-->Engine bridge.
   * <p>
   *
   * Sets a cell property value.
   *
   * @param _wdpTextDecoration text decoration.
  **/
  public void setWdpTextDecoration(GridCellTextDecoration _wdpTextDecoration)
  {
    setProperty(GridCellTextDecoration.class, TEXTDECORATION, _wdpTextDecoration) ;
  }


 /**
   * <CODE>getWdpTextDecoration()</CODE> is the WDP<-->Engine bridge.
   * <p/>
   * Gets a cell property value.
   *
   * @return text decoration.
  **/
public GridCellTextDecoration getWdpTextDecoration()
  {
    // Unset decoration falls back to the "NORMAL" instance by label lookup.
    GridCellTextDecoration retVal = GridCellTextDecoration.valueOf("NORMAL");
    GridCellTextDecoration tmpVal = ((GridCellTextDecoration)getProperty(GridCellTextDecoration.class, TEXTDECORATION));
    if (tmpVal != null)
      retVal = tmpVal;
    
     return retVal;
  }

  public BindingKey getKeyWdpTextDecoration()
  {
    return getPropertyKey(TEXTDECORATION);
  }

 /**
   * <CODE>setWdpWrapping()</CODE> is the WDP<-->Engine bridge.
   * <p>
   *
   * Sets a cell property value.
   *
   * @param _wdpWrapping wrapping.
  **/
  public void setWdpWrapping(boolean _wdpWrapping)
  {
    Boolean tmpValue = new Boolean(_wdpWrapping) ;
    setProperty(Boolean.class, WRAPPING, tmpValue) ;
  }


 /**
   * <CODE>isWdpWrapping()</CODE> is the WDP<-->Engine bridge.
   * <p/>
   * Gets a cell property value.
   *
   * @return wrapping.
  **/
public boolean isWdpWrapping()
  {
    // Wrapping defaults to true, so a cell wraps unless false is stored explicitly.
    boolean retVal = true;
    Boolean tmpVal = ((Boolean)getProperty(Boolean.class, WRAPPING));
    if (tmpVal != null)
      retVal = (boolean) tmpVal;
    
     return retVal;
  }

  public BindingKey getKeyWdpWrapping()
  {
    return getPropertyKey(WRAPPING);
  }


}
