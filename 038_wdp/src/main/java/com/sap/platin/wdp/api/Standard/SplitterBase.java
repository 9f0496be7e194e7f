/*
 * Declares an abstract splitter element whose constructor registers two child roles, "first" and
 * "second", and marks every attribute as bindable, with collapsed and sash position also flagged
 * as view-state changeable. For each attribute, a setter stores the value under its name constant
 * through setProperty. A matching getter reads it back through getProperty and returns a fixed
 * default when nothing is stored. A getKey method returns that attribute's BindingKey. The two
 * child getters each return the first component held in their role, or null when the role is
 * empty.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Core.RootElementI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * class which represents a splitter.
 */
public abstract class SplitterBase extends UIElement implements RootElementI {

  /**
   * These name constants are the single keys shared by setAttributeProperty, setProperty,
   * getProperty and getPropertyKey, so a setter, its getter and its key method always address the
   * same stored attribute.
   */
  public static final  String  BORDER = "border";
  public static final  String  COLLAPSED = "collapsed";
  public static final  String  COLLAPSEDIRECTION = "collapseDirection";
  public static final  String  HEIGHT = "height";
  public static final  String  SASHPOSITION = "sashPosition";
  public static final  String  SASHPOSITIONMODE = "sashPositionMode";
  public static final  String  VERTICAL = "vertical";
  public static final  String  WIDTH = "width";


/**
   * standard constructor for a splitter element.
   */
  public SplitterBase() {
    super();
    // These role names must match the literals passed to getComponents in getWdpFirst and
    // getWdpSecond, since those getters look children up by the same strings.
    this.addAggregationRole("first");
    this.addAggregationRole("second");
    this.setPrimaryAttribute("sashPosition");
    this.setAttributeProperty(BORDER,"bindingMode","BINDABLE");
    this.setAttributeProperty(COLLAPSED,"bindingMode","BINDABLE");
    // Only collapsed and sashPosition receive viewStateChangeable in addition to their bindingMode
    // entry; the other six attributes get bindingMode alone.
    this.setAttributeProperty(COLLAPSED,"viewStateChangeable","true");
    this.setAttributeProperty(COLLAPSEDIRECTION,"bindingMode","BINDABLE");
    this.setAttributeProperty(HEIGHT,"bindingMode","BINDABLE");
    this.setAttributeProperty(SASHPOSITION,"bindingMode","BINDABLE");
    this.setAttributeProperty(SASHPOSITION,"viewStateChangeable","true");
    this.setAttributeProperty(SASHPOSITIONMODE,"bindingMode","BINDABLE");
    this.setAttributeProperty(VERTICAL,"bindingMode","BINDABLE");
    this.setAttributeProperty(WIDTH,"bindingMode","BINDABLE");
  }


/**
   * <code>&#x40;PropertyType (			name="splitterBorder",			type="Enumeration", bindings = {"BINDABLE"})</code>
   * <br>the border of the splitter, NONE by default.
   */
public void setWdpBorder(SplitterBorder _wdpBorder) {
    setProperty(SplitterBorder.class, BORDER, _wdpBorder);
}

public SplitterBorder getWdpBorder() {
  // The fallback comes from SplitterBorder's lookup table, where the label "NONE" maps to its
  // shared NONE instance, so an unset border reads as NONE rather than null.
  SplitterBorder retVal = SplitterBorder.valueOf("NONE");
  SplitterBorder tmpVal = (SplitterBorder)getProperty(SplitterBorder.class, BORDER);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpBorder() {
    return this.getPropertyKey(BORDER);
  }

/**
   * <code>&#x40;PropertyType (			name="collapsed",			type="boolean",			default="False", bindings = {"BINDABLE"})</code>
   * <br>Indicates the current collapse state for the splitter.
   */
public void setWdpCollapsed(boolean _wdpCollapsed) {
    // The primitive is boxed because setProperty is called with an object value; isWdpCollapsed
    // unboxes it again after the null check.
    Boolean tmpValue = new Boolean(_wdpCollapsed);
    setProperty(Boolean.class, COLLAPSED, tmpValue);
}

public boolean isWdpCollapsed() {
  // With nothing stored, a fresh splitter reads as not collapsed.
  boolean retVal = false;
  Boolean tmpVal = (Boolean)getProperty(Boolean.class, COLLAPSED);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpCollapsed() {
    return this.getPropertyKey(COLLAPSED);
  }

/**
   * <code>&#x40;PropertyType (			name="collapseDirection",			type="Enumeration", bindings = {"BINDABLE"})</code>
   * <br>Indicates the direction into which the splitter is collapsed, NONE by default.
   */
public void setWdpCollapseDirection(SplitterCollapseDirection _wdpCollapseDirection) {
    setProperty(SplitterCollapseDirection.class, COLLAPSEDIRECTION, _wdpCollapseDirection);
}

public SplitterCollapseDirection getWdpCollapseDirection() {
  // The label "NONE" resolves through SplitterCollapseDirection's table to its NONE instance,
  // which is returned whenever no direction has been stored.
  SplitterCollapseDirection retVal = SplitterCollapseDirection.valueOf("NONE");
  SplitterCollapseDirection tmpVal = (SplitterCollapseDirection)getProperty(SplitterCollapseDirection.class, COLLAPSEDIRECTION);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpCollapseDirection() {
    return this.getPropertyKey(COLLAPSEDIRECTION);
  }

/**
   * <code>&#x40;PropertyType (			name="height",			type="String", bindings = {"BINDABLE"})</code>
   * <br>Height of the splitter.
   */
public void setWdpHeight(String _wdpHeight) {
    setProperty(String.class, HEIGHT, _wdpHeight);
}

public String getWdpHeight() {
  // An unset height yields an empty string instead of null, so callers can use the result without
  // a null check; getWdpWidth follows the same rule.
  String retVal = "";
  String tmpVal = (String)getProperty(String.class, HEIGHT);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpHeight() {
    return this.getPropertyKey(HEIGHT);
  }

/**
   * <code>&#x40;PropertyType (			name="sashPosition",			type="int",			defaultValue="50", bindings = {"BINDABLE"})</code>
   * <br>The position of the splitter's sash.
   */
public void setWdpSashPosition(int _wdpSashPosition) {
    Integer tmpValue = new Integer(_wdpSashPosition);
    setProperty(Integer.class, SASHPOSITION, tmpValue);
}

public int getWdpSashPosition() {
  // The value 50 matches the defaultValue in the doc comment and is returned only when getProperty
  // finds no stored Integer.
  int retVal = 50;
  Integer tmpVal = (Integer)getProperty(Integer.class, SASHPOSITION);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpSashPosition() {
    return this.getPropertyKey(SASHPOSITION);
  }

/**
   * <code>&#x40;PropertyType (			name="sashPositionMode",			type="Enumeration",			defaultValue="PERCENT", bindings = {"BINDABLE"})</code>
   * <br>The mode in which the position of the sash should be interpreted.
   */
public void setWdpSashPositionMode(SashPositionMode _wdpSashPositionMode) {
    setProperty(SashPositionMode.class, SASHPOSITIONMODE, _wdpSashPositionMode);
}

public SashPositionMode getWdpSashPositionMode() {
  // The fallback is whatever SashPositionMode.valueOf returns for the label "PERCENT"; a stored
  // mode replaces it.
  SashPositionMode retVal = SashPositionMode.valueOf("PERCENT");
  SashPositionMode tmpVal = (SashPositionMode)getProperty(SashPositionMode.class, SASHPOSITIONMODE);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpSashPositionMode() {
    return this.getPropertyKey(SASHPOSITIONMODE);
  }

/**
   * <code>&#x40;PropertyType (			name="vertical",			type="boolean",			default="True", bindings = {"BINDABLE"})</code>
   * <br>vertical alignment.
   */
public void setWdpVertical(boolean _wdpVertical) {
    Boolean tmpValue = new Boolean(_wdpVertical);
    setProperty(Boolean.class, VERTICAL, tmpValue);
}

public boolean isWdpVertical() {
  // Unlike collapsed, this boolean falls back to true, so a splitter reads as vertical until it is
  // explicitly set to false.
  boolean retVal = true;
  Boolean tmpVal = (Boolean)getProperty(Boolean.class, VERTICAL);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpVertical() {
    return this.getPropertyKey(VERTICAL);
  }

/**
   * <code>&#x40;PropertyType (			name="width",			type="String", bindings = {"BINDABLE"})</code>
   * <br>Width of the splitter.
   */
public void setWdpWidth(String _wdpWidth) {
    setProperty(String.class, WIDTH, _wdpWidth);
}

public String getWdpWidth() {
  String retVal = "";
  String tmpVal = (String)getProperty(String.class, WIDTH);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpWidth() {
    return this.getPropertyKey(WIDTH);
  }

/**
   * <code>&#x40;AggregateRole (uiAggregate = {"first"})</code>
   * <br>Returns the first element of the Splitter.
   */
public UIElement getWdpFirst() {
  // Only index 0 of the role is returned and any further components are ignored; an empty role
  // gives null, and the cast requires the stored child to be a UIElement.
  BasicComponentI[] aggregation = getComponents("first");
  if (aggregation.length == 0) {
    return null;
  }
  return (UIElement)aggregation[0];
}


/**
   * <code>&#x40;AggregateRole (uiAggregate = {"second"})</code>
   * <br>Returns the second element of the Splitter.
   */
public UIElement getWdpSecond() {
  // The same single-child rule applies here, but it reads the separate "second" role.
  BasicComponentI[] aggregation = getComponents("second");
  if (aggregation.length == 0) {
    return null;
  }
  return (UIElement)aggregation[0];
}
}
