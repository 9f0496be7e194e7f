package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.Standard.Caption;
import com.sap.platin.wdp.control.Standard.TabStrip;
import com.sap.platin.wdp.control.Standard.ToolBar;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * class which represents a tab page.
 */
public abstract class TabBase extends ViewElement {

  public static final  String  CLOSEABLE = "closeable";
  public static final  String  ENABLED = "enabled";
  public static final  String  HASCONTENTPADDING = "hasContentPadding";
  public static final  String  VISIBILITY = "visibility";
  public static final  String  VISIBLE = "visible";


/**
   * standard constructor for a tab element.
   */
  public TabBase() {
    super();
    // Role names must match the strings used in the aggregation getters below.
    this.addAggregationRole("content");
    this.addAggregationRole("toolBar");
    this.addAggregationRole("tabStrip");
    this.addAggregationRole("header");
    this.setAttributeProperty(CLOSEABLE,"bindingMode","BINDABLE");
    this.setAttributeProperty(ENABLED,"bindingMode","BINDABLE");
    this.setAttributeProperty(HASCONTENTPADDING,"bindingMode","BINDABLE");
    this.setAttributeProperty(VISIBILITY,"bindingMode","BINDABLE");
    this.setAttributeProperty(VISIBLE,"bindingMode","BINDABLE");
  }


/**
   * <code>&#x40;PropertyType (			name="closeable",			type="boolean",			default="True", bindings = {"BINDABLE"})</code>
   * <br>Indicates whether the Tab is closeable.
   */
public void setWdpCloseable(boolean _wdpCloseable) {
    Boolean tmpValue = new Boolean(_wdpCloseable);
    setProperty(Boolean.class, CLOSEABLE, tmpValue);
}

/**
 * Unset reads as true, so a tab is closeable unless closeable is explicitly set to false.
 */
public boolean isWdpCloseable() {
  boolean retVal = true;
  Boolean tmpVal = (Boolean)getProperty(Boolean.class, CLOSEABLE);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpCloseable() {
    return this.getPropertyKey(CLOSEABLE);
  }

/**
   * <code>&#x40;PropertyType (			name="enabled",			type="boolean",			default="True", bindings = {"BINDABLE"})</code>
   * <br>Indicates whether the Tab is enabled.
   */
public void setWdpEnabled(boolean _wdpEnabled) {
    Boolean tmpValue = new Boolean(_wdpEnabled);
    setProperty(Boolean.class, ENABLED, tmpValue);
}

public boolean isWdpEnabled() {
  boolean retVal = true;
  Boolean tmpVal = (Boolean)getProperty(Boolean.class, ENABLED);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpEnabled() {
    return this.getPropertyKey(ENABLED);
  }

/**
   * <code>&#x40;PropertyType (			name="hasContentPadding",			type="boolean",			default="True", bindings = {"BINDABLE"})</code>
   * <br>Defines whether a padding for the content element should be rendered or not.
   */
public void setWdpHasContentPadding(boolean _wdpHasContentPadding) {
    Boolean tmpValue = new Boolean(_wdpHasContentPadding);
    setProperty(Boolean.class, HASCONTENTPADDING, tmpValue);
}

/**
 * Defaults to true, so content padding is rendered unless switched off.
 */
public boolean isWdpHasContentPadding() {
  boolean retVal = true;
  Boolean tmpVal = (Boolean)getProperty(Boolean.class, HASCONTENTPADDING);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpHasContentPadding() {
    return this.getPropertyKey(HASCONTENTPADDING);
  }

/**
   * <code>&#x40;PropertyType (			name="visibility",			type="Enumeration",			defaultValue="VISIBLE", bindings = {"BINDABLE"})</code>
   * <br>Indicates the visibility of the element.
   */
public void setWdpVisibility(Visibility _wdpVisibility) {
    setProperty(Visibility.class, VISIBILITY, _wdpVisibility);
}

/**
 * Defaults to the VISIBLE entry of Visibility, looked up by label; it is null if that label is
 * missing there.
 */
public Visibility getWdpVisibility() {
  Visibility retVal = Visibility.valueOf("VISIBLE");
  Visibility tmpVal = (Visibility)getProperty(Visibility.class, VISIBILITY);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpVisibility() {
    return this.getPropertyKey(VISIBILITY);
  }

/**
   * <code>&#x40;PropertyType (			name="visible",			type="boolean",			default="True", bindings = {"BINDABLE"})</code>
   * <br>This attribute is used to show or hide a Tab in a TabStrip.
   */
public void setWdpVisible(boolean _wdpVisible) {
    Boolean tmpValue = new Boolean(_wdpVisible);
    setProperty(Boolean.class, VISIBLE, tmpValue);
}

/**
 * Kept apart from visibility; both default to showing the tab.
 */
public boolean isWdpVisible() {
  boolean retVal = true;
  Boolean tmpVal = (Boolean)getProperty(Boolean.class, VISIBLE);
  if (tmpVal != null) {
    retVal = tmpVal;
  }
  return retVal;
}

  public BindingKey getKeyWdpVisible() {
    return this.getPropertyKey(VISIBLE);
  }

/**
   * <code>&#x40;AggregateRole (uiAggregate = {"content"})</code>
   * <br>the content of the tab.
   */
public UIElement getWdpContent() {
  // Returns only the first element of the role, or null when it is empty.
  BasicComponentI[] aggregation = getComponents("content");
  if (aggregation.length == 0) {
    return null;
  }
  return (UIElement)aggregation[0];
}


/**
   * <code>&#x40;AggregateRole (uiAggregate = {"toolBar"})</code>
   * <br> the toolbar.
   */
public ToolBar getWdpToolBar() {
  // The cast to ToolBar throws if the role holds another type.
  BasicComponentI[] aggregation = getComponents("toolBar");
  if (aggregation.length == 0) {
    return null;
  }
  return (ToolBar)aggregation[0];
}


/**
   * <code>&#x40;AggregateRole (uiAggregate = {"tabStrip"})</code>
   * <br> an optional tabstrip.
   */
public TabStrip getWdpTabStrip() {
  // The tab strip is optional, so callers must handle null.
  BasicComponentI[] aggregation = getComponents("tabStrip");
  if (aggregation.length == 0) {
    return null;
  }
  return (TabStrip)aggregation[0];
}


/**
   * <code>&#x40;AggregateRole (uiAggregate = {"header"})</code>
   * <br> an optional header.
   */
public Caption getWdpHeader() {
  // The header is optional; null is returned when none is aggregated.
  BasicComponentI[] aggregation = getComponents("header");
  if (aggregation.length == 0) {
    return null;
  }
  return (Caption)aggregation[0];
}
}
