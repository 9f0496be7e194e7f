package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Interface Label is used to display a text label.
 */
@SuppressWarnings("all")
public abstract class LabelBase  extends UIElement implements MeltingGroupItemI {
  // Uses the following property ids
  public final static String WRAPPING = "wrapping";
  public final static String DESIGN = "design";
  public final static String LABELFOR = "labelFor";
  public final static String TEXT = "text";
  public final static String WIDTH = "width";
  public final static String TEXTDIRECTION = "textDirection";
  public final static String ALIGNMENT = "alignment";

  /**
   * Constructor for abstract class Label.
   */
  public LabelBase() {
    // Only WRAPPING, DESIGN, TEXT, WIDTH and TEXTDIRECTION get a getKey accessor below; LABELFOR
    // and ALIGNMENT are registered NOT_BINDABLE and have none.
    setAttributeProperty(WRAPPING, "bindingMode", "BINDABLE");
    setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(LABELFOR, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXTDIRECTION, "bindingMode", "BINDABLE");
    setAttributeProperty(ALIGNMENT, "bindingMode", "NOT_BINDABLE");
  }

  /**
   * Defines whether the text of the label is wrapped or not.
   * @param _wdpWrapping boolean
   */      
  public void setWdpWrapping(boolean _wdpWrapping) {
    // The primitive is boxed because setProperty stores objects keyed by the property's class.
    Boolean tmpValue = new Boolean(_wdpWrapping);
    setProperty(Boolean.class, WRAPPING, tmpValue);
  }


  /**
   * Defines whether the text of the label is wrapped or not.
   */      
  public boolean isWdpWrapping() {
    // An unset property reads as false, so unset and explicitly false cannot be told apart here.
    boolean retVal = false;
    Boolean tmpVal = (Boolean) getProperty(Boolean.class, WRAPPING);
    if (tmpVal != null) {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  /**
   * Get BindingKey for property WRAPPING
   */
  public BindingKey getKeyWdpWrapping() {
    return getPropertyKey(WRAPPING);
  }

  /**
   * Defines the Design (Style) of the label.
   * @param _wdpDesign LabelDesign
   */      
  public void setWdpDesign(LabelDesign _wdpDesign) {
    setProperty(LabelDesign.class, DESIGN, _wdpDesign);
  }


  /**
   * Defines the Design (Style) of the label.
   */      
  public LabelDesign getWdpDesign() {
    // Falls back to STANDARD when nothing is stored; valueOf uppercases its input, so the lookup
    // finds the table entry.
    LabelDesign retVal = LabelDesign.valueOf("STANDARD");
    LabelDesign tmpVal = (LabelDesign) getProperty(LabelDesign.class, DESIGN);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get BindingKey for property DESIGN
   */
  public BindingKey getKeyWdpDesign() {
    return getPropertyKey(DESIGN);
  }

  /**
   * The association with another control. This is normally an Input field.
   * @param _wdpLabelFor String
   */      
  public void setWdpLabelFor(String _wdpLabelFor) {
    setProperty(String.class, LABELFOR, _wdpLabelFor);
  }


  /**
   * The association with another control. This is normally an Input field.
   */      
  public String getWdpLabelFor() {
    // An unset labelFor reads as an empty string, never null.
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, LABELFOR);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Defines the text of the label.
   * @param _wdpText String
   */       
  public void setWdpText(String _wdpText) {
    setProperty(String.class, TEXT, _wdpText);
  }

  /**
   * Defines the text of the label.
   */      
  public String getWdpText() {
    // An unset text reads as an empty string, never null, so callers need no null check.
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, TEXT);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get BindingKey for property TEXT
   */
  public BindingKey getKeyWdpText() {
    return getPropertyKey(TEXT);
  }

  /**
   * Defines the width of the label. 
   * It is defined as string in order to be able to enter the unit that shall be used (e.g. em, px, %).
   * @param _wdpWidth String
   */      
  public void setWdpWidth(String _wdpWidth) {
    setProperty(String.class, WIDTH, _wdpWidth);
  }


  /**
   * Defines the width of the label. 
   * It is defined as string in order to be able to enter the unit that shall be used (e.g. em, px, %).
   */      
  public String getWdpWidth() {
    // An unset width reads as an empty string, never null.
    String retVal = "";
    String tmpVal = (String) getProperty(String.class, WIDTH);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get BindingKey for property WIDTH
   */
  public BindingKey getKeyWdpWidth() {
    return getPropertyKey(WIDTH);
  }

  /**
   * Defines the text direction.
   * @param _wdpTextDirection TextDirection
   */      
  public void setWdpTextDirection(TextDirection _wdpTextDirection) {
    setProperty(TextDirection.class, TEXTDIRECTION, _wdpTextDirection);
  }


  /**
   * Defines the text direction.
   */      
  public TextDirection getWdpTextDirection() {
    // Falls back to INHERIT when no direction has been stored.
    TextDirection retVal = TextDirection.valueOf("INHERIT");
    TextDirection tmpVal = (TextDirection) getProperty(TextDirection.class, TEXTDIRECTION);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get BindingKey for property TEXTDIRECTION
   */
  public BindingKey getKeyWdpTextDirection() {
    return getPropertyKey(TEXTDIRECTION);
  }

  /**
   * Defines the horizontal alignment of the label.
   * @param _wdpAlignment CellHAlign
   */      
  public void setWdpAlignment(CellHAlign _wdpAlignment) {
    setProperty(CellHAlign.class, ALIGNMENT, _wdpAlignment);
  }


  /**
   * Defines the horizontal alignment of the label.
   */      
  public CellHAlign getWdpAlignment() {
    // Falls back to LEFT when no alignment has been stored.
    CellHAlign retVal = CellHAlign.valueOf("LEFT");
    CellHAlign tmpVal = (CellHAlign) getProperty(CellHAlign.class, ALIGNMENT);
    if (tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }


}
