package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
 * Holds the calendar's own properties and the POSITION_SIZE group as nullable fields; null means
 * unset, and unset fields are left out of the inspector output.
 */
public class PersonasGuiCalendar
  extends PersonasGuiShell
  implements PersonasGuiCalendarI, PersonasPropGroup_POSITION_SIZEI
{

  // Declaration of interface PersonasGuiCalendarI
  // Declaration of interface PersonasPropGroup_POSITION_SIZEI
  //
  //  Interface PersonasPropGroup_POSITION_SIZEI
  //
  //   properties: proxy
  //   attributes
  //     type: hash
  //
  private Object mPersonas_proxy;
  //
  //  Interface PersonasPropGroup_POSITION_SIZEI
  //
  //   properties: top
  //   attributes
  //     type: integer
  //
  private Integer mPersonas_top;
  //
  //  Interface PersonasPropGroup_POSITION_SIZEI
  //
  //   properties: left
  //   attributes
  //     type: integer
  //
  private Integer mPersonas_left;
  //
  //  Interface PersonasPropGroup_POSITION_SIZEI
  //
  //   properties: width
  //   attributes
  //     type: integer
  //
  private Integer mPersonas_width;
  //
  //  Interface PersonasPropGroup_POSITION_SIZEI
  //
  //   properties: tabToElement
  //   attributes
  //     type: string
  //
  private String mPersonas_tabToElement;
  //
  //  Interface PersonasPropGroup_POSITION_SIZEI
  //
  //   properties: proxyUpdateAlways
  //   attributes
  //     type: boolean
  //
  private Boolean mPersonas_proxyUpdateAlways;
  //
  //  Interface PersonasPropGroup_POSITION_SIZEI
  //
  //   properties: zIndex
  //   attributes
  //     type: integer
  //
  private Integer mPersonas_zIndex;
  //
  //  Interface PersonasPropGroup_POSITION_SIZEI
  //
  //   properties: height
  //   attributes
  //     type: integer
  //
  private Integer mPersonas_height;
  //
  //  properties
  //    properties based on interface [com.sap.platin.r3.personas.api.PersonasGuiCalendarI]
  //
  //  Interface PersonasGuiCalendarI
  //
  //   properties: focusDate
  //   attributes
  //     type: string
  //
  private String mPersonas_focusDate;
  //
  //  Interface PersonasGuiCalendarI
  //
  //   properties: firstVisibleDate
  //   attributes
  //     type: string
  //
  private String mPersonas_firstVisibleDate;
  //
  //  Interface PersonasGuiCalendarI
  //
  //   properties: tooltip
  //   attributes
  //     type: string
  //
  private String mPersonas_tooltip;
  //
  //  properties
  //    properties based on interface [com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI]
  //
  //   Accessor for interface PersonasPropGroup_POSITION_SIZEI
  //   Property: proxy
  @Override
  public Object getProxy() {
    return mPersonas_proxy;
  }

  @Override
  public void setProxy( Object  _proxy)  {
    mPersonas_proxy = _proxy;
  }

  //   Accessor for interface PersonasPropGroup_POSITION_SIZEI
  //   Property: top
  @Override
  public Integer getTop() {
    return mPersonas_top;
  }

  @Override
  public void setTop( Integer  _top)  {
    mPersonas_top = _top;
  }

  //   Accessor for interface PersonasPropGroup_POSITION_SIZEI
  //   Property: left
  @Override
  public Integer getLeft() {
    return mPersonas_left;
  }

  @Override
  public void setLeft( Integer  _left)  {
    mPersonas_left = _left;
  }

  //   Accessor for interface PersonasPropGroup_POSITION_SIZEI
  //   Property: tabToElement
  @Override
  public String getTabToElement() {
    return mPersonas_tabToElement;
  }

  @Override
  public void setTabToElement( String  _tabToElement)  {
    mPersonas_tabToElement = _tabToElement;
  }

  //   Accessor for interface PersonasPropGroup_POSITION_SIZEI
  //   Property: proxyUpdateAlways
  @Override
  public Boolean isProxyUpdateAlways() {
    return mPersonas_proxyUpdateAlways;
  }

  @Override
  public void setProxyUpdateAlways( Boolean  _proxyUpdateAlways)  {
    mPersonas_proxyUpdateAlways = _proxyUpdateAlways;
  }

  //   Accessor for interface PersonasPropGroup_POSITION_SIZEI
  //   Property: zIndex
  @Override
  public Integer getZIndex() {
    return mPersonas_zIndex;
  }

  @Override
  public void setZIndex( Integer  _zIndex)  {
    mPersonas_zIndex = _zIndex;
  }

  //   Accessor for interface PersonasPropGroup_POSITION_SIZEI
  //   Property: height
  @Override
  public Integer getHeight() {
    return mPersonas_height;
  }

  @Override
  public void setHeight( Integer  _height)  {
    mPersonas_height = _height;
  }


  //   Accessor for interface PersonasPropGroup_POSITION_SIZEI
  //   Property: width
  @Override
  public Integer getWidth() {
  return mPersonas_width;
  }

  @Override
  public void setWidth( Integer  _width)  {
    mPersonas_width = _width;
  }


  //   Accessor for interface PersonasGuiCalendarI
  //   Property: focusDate
  @Override
  public String getFocusDate() {
    return mPersonas_focusDate;
  }

  @Override
  public void setFocusDate( String  _focusDate)  {
    mPersonas_focusDate = _focusDate;
  }

  //   Accessor for interface PersonasGuiCalendarI
  //   Property: firstVisibleDate
  @Override
  public String getFirstVisibleDate() {
    return mPersonas_firstVisibleDate;
  }

  @Override
  public void setFirstVisibleDate( String  _firstVisibleDate)  {
    mPersonas_firstVisibleDate = _firstVisibleDate;
  }

  //   Accessor for interface PersonasGuiCalendarI
  //   Property: tooltip
  @Override
  public String getTooltip() {
    return mPersonas_tooltip;
  }

  @Override
  public void setTooltip( String  _tooltip)  {
    mPersonas_tooltip = _tooltip;
  }


  // Initialization of a property by its name; unknown names go to the superclass
  @Override
  // SUPPRESS CHECKSTYLE JavaNCSS
  // SUPPRESS CHECKSTYLE CyclomaticComplexity
  public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
    // Parse failures are caught below, so a bad value is traced and reported as false rather than
    // thrown to the caller.
    try {
      // A null name throws NullPointerException here; the catch below traces it and the method
      // returns false.
      switch (name) {
        case "proxy":
          mPersonas_proxy = value;
          return true;
        case "top":
          // Whitespace is trimmed before parsing, so " 12 " gives 12, while "12px" or "1.5" throws
          // NumberFormatException and leaves top unchanged.
          mPersonas_top = (value != null) ?  Integer.valueOf((value.toString().trim()))  : null;
          return true;
        case "left":
          mPersonas_left = (value != null) ?  Integer.valueOf((value.toString().trim()))  : null;
          return true;
        case "firstVisibleDate":
          // Date strings are stored as given, with no parsing or trimming.
          mPersonas_firstVisibleDate = (value != null) ? value.toString() : null;
          return true;
        case "width":
          mPersonas_width = (value != null) ?  Integer.valueOf((value.toString().trim()))  : null;
          return true;
        case "tooltip":
          mPersonas_tooltip = (value != null) ? value.toString() : null;
          return true;
        case "tabToElement":
          mPersonas_tabToElement = (value != null) ? value.toString() : null;
          return true;
        case "focusDate":
          mPersonas_focusDate = (value != null) ? value.toString() : null;
          return true;
        case "proxyUpdateAlways":
          // Boolean.valueOf is true only for "true" in any case; "yes", "1" or " true" all give
          // false and never fail.
          mPersonas_proxyUpdateAlways = (value != null) ?  Boolean.valueOf((value.toString()))  : null;
          return true;
        case "zIndex":
          mPersonas_zIndex = (value != null) ?  Integer.valueOf((value.toString().trim()))  : null;
          return true;
        case "height":
          mPersonas_height = (value != null) ?  Integer.valueOf((value.toString().trim()))  : null;
          return true;
        
        // Names not handled here are delegated, so the superclass decides whether they are known.
        default:
          return super.initializeProperty(name, value);
        } // switch(name)
      } catch(NullPointerException | NumberFormatException exc) {
        // Only reached after a failed conversion; the field named by the property keeps its
        // earlier value.
        String _id = getId();
        T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiCalendar[" + _id + "]'");
      }
    // False means the value was rejected; known names return true above even when the value is
    // null.
    return false;
  }

  @Override
  public String toString() {
    // Output is the class name followed by one tab-indented "type name : value" line per set
    // property, closed by a brace line.
    StringBuffer retVal = new StringBuffer();

    retVal.append("@" + this.getClass().getName() + " {\n");
    renderGuiObjectInspector(retVal);
    retVal.append("}\n");

    return retVal.toString();
  }


  // SUPPRESS CHECKSTYLE JavaNCSS
  @Override
  public void renderGuiObjectInspector(StringBuffer retVal)  {
    // Superclass properties are written first, so this class's lines follow them in the output.
    super.renderGuiObjectInspector(retVal);

      // Each property is written only when set, so an unset one is absent rather than printed as
      // null.
      if (mPersonas_proxy != null) {
        retVal.append('\t' + "Object /* UNKNOWN_HASH_TYPE */" + ' ' + "proxy" + " : " + mPersonas_proxy + '\n');
      }
      if (mPersonas_top != null) {
        retVal.append('\t' + "Integer" + ' ' + "top" + " : " + mPersonas_top + '\n');
      }
      if (mPersonas_left != null) {
        retVal.append('\t' + "Integer" + ' ' + "left" + " : " + mPersonas_left + '\n');
      }
      if (mPersonas_firstVisibleDate != null) {
        // String values are quoted, so "" prints as "" and can be told apart from an unset value,
        // which prints nothing.
        retVal.append('\t' + "String" + ' ' + "firstVisibleDate" + " : \"" + mPersonas_firstVisibleDate + "\"\n");
      }
      if (mPersonas_width != null) {
        retVal.append('\t' + "Integer" + ' ' + "width" + " : " + mPersonas_width + '\n');
      }
      if (mPersonas_tooltip != null) {
        retVal.append('\t' + "String" + ' ' + "tooltip" + " : \"" + mPersonas_tooltip + "\"\n");
      }
      if (mPersonas_tabToElement != null) {
        retVal.append('\t' + "String" + ' ' + "tabToElement" + " : \"" + mPersonas_tabToElement + "\"\n");
      }
      if (mPersonas_focusDate != null) {
        retVal.append('\t' + "String" + ' ' + "focusDate" + " : \"" + mPersonas_focusDate + "\"\n");
      }
      if (mPersonas_proxyUpdateAlways != null) {
        retVal.append('\t' + "Boolean" + ' ' + "proxyUpdateAlways" + " : " + mPersonas_proxyUpdateAlways + '\n');
      }
      if (mPersonas_zIndex != null) {
        retVal.append('\t' + "Integer" + ' ' + "zIndex" + " : " + mPersonas_zIndex + '\n');
      }
      if (mPersonas_height != null) {
        retVal.append('\t' + "Integer" + ' ' + "height" + " : " + mPersonas_height + '\n');
      }
  }


}
// class PersonasGuiCalendar
