/*
 * Declares the attributes of an image UI element on top of UIElement. The constructor registers
 * two child aggregation roles, makes source the primary attribute and tags each attribute as
 * bindable or not. The typed setters and getters then store and read values through the inherited
 * setProperty and getProperty, keyed by the attribute name constants, and the getKey methods
 * return a binding key for each bindable attribute. Getters turn a missing value into a fixed
 * default rather than returning null.
 */
package com.sap.platin.wdp.api.Standard;

public abstract class ImageBase
  extends com.sap.platin.wdp.control.Core.UIElement
  implements
    com.sap.platin.wdp.api.Standard.TableCellEditorI,
    com.sap.platin.wdp.api.Standard.TableMarkableCellEditorI,
    com.sap.platin.wdp.api.Standard.MeltingGroupItemI  {

  //
  // Attribute names
  //

  public static final String ADJUSTIMAGESIZE =
    "adjustImageSize";

  public static final String ALT =
    "alt";

  public static final String BORDER =
    "border";

  public static final String HEIGHT =
    "height";

  public static final String ISDECORATIVE =
    "isDecorative";

  public static final String ISDRAGHANDLE =
    "isDragHandle";

  public static final String SOURCE =
    "source";

  public static final String WIDTH =
    "width";
  //
  // Constructor
  //
  
  public ImageBase() {

    //
    // Register roles
    //
    addAggregationRole("dragSourceInfo");

    // These role names must match the strings that getWdpDragSourceInfo and getWdpMenu pass to
    // getComponents.
    addAggregationRole("menu");

    setPrimaryAttribute(SOURCE);

    //
    // Attributeproperties
    //

    setAttributeProperty(ADJUSTIMAGESIZE, "bindingMode", "BINDABLE");

    setAttributeProperty(ALT, "bindingMode", "BINDABLE");

    setAttributeProperty(BORDER, "bindingMode", "BINDABLE");

    setAttributeProperty(HEIGHT, "bindingMode", "BINDABLE");

    setAttributeProperty(ISDECORATIVE, "bindingMode", "BINDABLE");

    // isDragHandle is the only attribute registered NOT_BINDABLE, and unlike the others it has no
    // getKey accessor below.
    setAttributeProperty(ISDRAGHANDLE, "bindingMode", "NOT_BINDABLE");

    setAttributeProperty(SOURCE, "bindingMode", "BINDABLE");

    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");

  }

  //
  // Getters/Setters for attributes
  //
    
  public void setWdpAdjustImageSize(boolean _wdpAdjustImageSize) {
    // The primitive is boxed because setProperty is given an object together with its class token.
    Boolean tmpValue = new Boolean(_wdpAdjustImageSize);
    setProperty(Boolean.class, ADJUSTIMAGESIZE, tmpValue);
  }

  public boolean isWdpAdjustImageSize() {
    // false is returned whenever getProperty yields null for this attribute.
    boolean retVal = false;

    Boolean tmpVal = (Boolean)getProperty(Boolean.class, ADJUSTIMAGESIZE);

    if (tmpVal != null)
      retVal = tmpVal.booleanValue();

    return retVal;
  }

  public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpAdjustImageSize() {
    // Each getKey method passes the attribute name to the inherited getPropertyKey to obtain that
    // attribute's BindingKey.
    return getPropertyKey(ADJUSTIMAGESIZE);
  }
    
  public void setWdpAlt(String _wdpAlt) {
    setProperty(String.class, ALT, _wdpAlt);
  }

  public String getWdpAlt() {
    // When no alt string is stored, an empty string comes back rather than null, so callers need
    // no null check.
    String retVal = "";

    String tmpVal = (String)getProperty(String.class, ALT);

    if (tmpVal != null)
      retVal = tmpVal;

    return retVal;
  }

  public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpAlt() {
    return getPropertyKey(ALT);
  }
    
  public void setWdpBorder(int _wdpBorder) {
    Integer tmpValue = new Integer(_wdpBorder);
    setProperty(Integer.class, BORDER, tmpValue);
  }

  public int getWdpBorder() {
    // The border defaults to 0 when no Integer is stored.
    int retVal = 0;

    Integer tmpVal = (Integer)getProperty(Integer.class, BORDER);

    if (tmpVal != null)
      retVal = tmpVal.intValue();

    return retVal;
  }

  public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpBorder() {
    return getPropertyKey(BORDER);
  }
    
  /**
   * Height and width are kept as plain strings and are not parsed into numbers here.
   */
  public void setWdpHeight(String _wdpHeight) {
    setProperty(String.class, HEIGHT, _wdpHeight);
  }

  public String getWdpHeight() {
    String retVal = "";

    String tmpVal = (String)getProperty(String.class, HEIGHT);

    if (tmpVal != null)
      retVal = tmpVal;

    return retVal;
  }

  public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpHeight() {
    return getPropertyKey(HEIGHT);
  }
    
  public void setWdpIsDecorative(boolean _wdpIsDecorative) {
    Boolean tmpValue = new Boolean(_wdpIsDecorative);
    setProperty(Boolean.class, ISDECORATIVE, tmpValue);
  }

  public boolean isWdpIsDecorative() {
    boolean retVal = false;

    Boolean tmpVal = (Boolean)getProperty(Boolean.class, ISDECORATIVE);

    if (tmpVal != null)
      retVal = tmpVal.booleanValue();

    return retVal;
  }

  public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpIsDecorative() {
    return getPropertyKey(ISDECORATIVE);
  }
    
  public void setWdpIsDragHandle(boolean _wdpIsDragHandle) {
    Boolean tmpValue = new Boolean(_wdpIsDragHandle);
    setProperty(Boolean.class, ISDRAGHANDLE, tmpValue);
  }

  public boolean isWdpIsDragHandle() {
    boolean retVal = false;

    Boolean tmpVal = (Boolean)getProperty(Boolean.class, ISDRAGHANDLE);

    if (tmpVal != null)
      retVal = tmpVal.booleanValue();

    return retVal;
  }
    
  public void setWdpSource(String _wdpSource) {
    setProperty(String.class, SOURCE, _wdpSource);
  }

  public String getWdpSource() {
    String retVal = "";

    String tmpVal = (String)getProperty(String.class, SOURCE);

    if (tmpVal != null)
      retVal = tmpVal;

    return retVal;
  }

  public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpSource() {
    return getPropertyKey(SOURCE);
  }
    
  public void setWdpWidth(String _wdpWidth) {
    setProperty(String.class, WIDTH, _wdpWidth);
  }

  public String getWdpWidth() {
    String retVal = "";

    String tmpVal = (String)getProperty(String.class, WIDTH);

    if (tmpVal != null)
      retVal = tmpVal;

    return retVal;
  }

  public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpWidth() {
    return getPropertyKey(WIDTH);
  }

  //
  // Getter for aggregations
  //
    
  public com.sap.platin.wdp.control.Core.DragSourceInfo getWdpDragSourceInfo() {
    // Only the first child in the role is returned, or null when the role is empty. The element is
    // cast, so a child of another type throws ClassCastException.
    com.sap.platin.base.cfw.BasicComponentI[] aggregation = getComponents("dragSourceInfo");
    if (aggregation.length == 0)
      return null;
    else
      return (com.sap.platin.wdp.control.Core.DragSourceInfo)aggregation[0];
  }
    
  public com.sap.platin.wdp.control.Standard.Menu getWdpMenu() {
    // This follows the same pattern for the menu role: it returns the first child cast to Menu, or
    // null if there is none.
    com.sap.platin.base.cfw.BasicComponentI[] aggregation = getComponents("menu");
    if (aggregation.length == 0)
      return null;
    else
      return (com.sap.platin.wdp.control.Standard.Menu)aggregation[0];
  }
    
}
