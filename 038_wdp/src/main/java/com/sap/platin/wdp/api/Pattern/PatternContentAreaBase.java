package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.Pattern.PatternTray;
import com.sap.platin.wdp.control.Standard.ToolBar;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * <p>This is the abstract base class for the PatternContentArea control.</p>
 *
 */
public abstract class PatternContentAreaBase extends ViewElement
{

  /**
   * Constants for property names
   */
  public final static String BORDER = "border";
  public final static String DESIGN = "design";
  public final static String HASCONTENTPADDING = "hasContentPadding";
  public final static String VISIBLE = "visible";
  public final static String HORIZONTALSCROLLINGMODE = "horizontalScrollingMode";


  /**
   * Registers the aggregation roles and bindable properties.
   */
  public PatternContentAreaBase()
  {
    // The role names registered here must equal the strings the three aggregation getters pass to
    // getComponents.
    addAggregationRole("content");
    addAggregationRole("toolBar");
    addAggregationRole("patternTray");
    // Each bindable property listed here can be tied to a model key through the matching getKey
    // method.
    setAttributeProperty("border", "bindingMode", "BINDABLE");
    setAttributeProperty("design", "bindingMode", "BINDABLE");
    setAttributeProperty("hasContentPadding", "bindingMode", "BINDABLE");
    setAttributeProperty("visible", "bindingMode", "BINDABLE");
    setAttributeProperty("horizontalScrollingMode", "bindingMode", "BINDABLE");
  }

  /**
   * Set the value for the property border without special restrictions.
   *
   * @param wdpBorder property value to be set for the property border
   */
  public void setWdpBorder(boolean wdpBorder)
  {
     Boolean tmpValue = new Boolean(wdpBorder);
     setProperty(Boolean.class, BORDER, tmpValue);
  }

  /**
   * Get the value of the property border.
   *
   * @return value of the property border
   */
  public boolean isWdpBorder()
  {
     // Border defaults to false when unset, while hasContentPadding below defaults to true; an
     // unset value is not the same as false for every flag.
     boolean retVal = false; /* default value */
     Boolean tmpVal  = (Boolean) getProperty(Boolean.class, BORDER);
     if (tmpVal != null) {
        retVal  = tmpVal.booleanValue();
     }
     return (retVal);
  }

  /**
   * Get the model key for the property border.
   *
   * @return model key for the property border
   */
  public BindingKey getKeyWdpBorder()
  {
     return (getPropertyKey(BORDER));
  }


  /**
   * Set the value for the property design without special restrictions.
   *
   * @param wdpDesign property value to be set for the property design
   */
  public void setWdpDesign(PatternContainerDesign wdpDesign)
  {
     setProperty(PatternContainerDesign.class, DESIGN, wdpDesign);
  }

  /**
   * Get the value of the property design.
   *
   * @return value of the property design
   */
  public PatternContainerDesign getWdpDesign()
  {
     // An unset design reads as PLAIN rather than null, so callers can use the result without a
     // null check.
     PatternContainerDesign retVal = PatternContainerDesign.valueOf("PLAIN"); /* default value */
     PatternContainerDesign tmpVal  = (PatternContainerDesign) getProperty(PatternContainerDesign.class, DESIGN);
     if (tmpVal != null) {
        retVal  = tmpVal;
     }
     return (retVal);
  }

  /**
   * Get the model key for the property design.
   *
   * @return model key for the property design
   */
  public BindingKey getKeyWdpDesign()
  {
     return (getPropertyKey(DESIGN));
  }


  /**
   * Set the value for the property hasContentPadding without special restrictions.
   *
   * @param wdpHasContentPadding property value to be set for the property hasContentPadding
   */
  public void setWdpHasContentPadding(boolean wdpHasContentPadding)
  {
     Boolean tmpValue = new Boolean(wdpHasContentPadding);
     setProperty(Boolean.class, HASCONTENTPADDING, tmpValue);
  }

  /**
   * Get the value of the property hasContentPadding.
   *
   * @return value of the property hasContentPadding
   */
  public boolean isWdpHasContentPadding()
  {
     // Padding is on unless it has been explicitly set to false.
     boolean retVal = true; /* default value */
     Boolean tmpVal  = (Boolean) getProperty(Boolean.class, HASCONTENTPADDING);
     if (tmpVal != null) {
        retVal  = tmpVal.booleanValue();
     }
     return (retVal);
  }

  /**
   * Get the model key for the property hasContentPadding.
   *
   * @return model key for the property hasContentPadding
   */
  public BindingKey getKeyWdpHasContentPadding()
  {
     return (getPropertyKey(HASCONTENTPADDING));
  }


  /**
   * <p>Set the value of the property visible without checking the model restrictions.</p>
   *
   * @param wdpVisible property value to be set for the property visible
   */
  public void setWdpVisible(Visibility wdpVisible)
  {
     setProperty(Visibility.class, VISIBLE, wdpVisible);
  }

  /**
   * Get the value of the property visible.
   *
   * @return value of the property visible
   */
  public Visibility getWdpVisible()
  {
     // An unset visible property reads as VISIBLE, so elements are shown by default.
     Visibility retVal = Visibility.valueOf("VISIBLE"); /* default value */
     Visibility tmpVal  = (Visibility) getProperty(Visibility.class, VISIBLE);
     if (tmpVal != null) {
        retVal  = tmpVal;
     }
     return (retVal);
  }

  /**
   * Get the model key for the property visible.
   *
   * @return model key for the property visible
   */
  public BindingKey getKeyWdpVisible()
  {
     return (getPropertyKey(VISIBLE));
  }


  /**
   * Set the value for the property horizontalScrollingMode without special restrictions.
   *
   * @param wdpHorizontalScrollingMode property value to be set for the property horizontalScrollingMode
   */
  public void setWdpHorizontalScrollingMode(UnidirectionalScrollingMode wdpHorizontalScrollingMode)
  {
     setProperty(UnidirectionalScrollingMode.class, HORIZONTALSCROLLINGMODE, wdpHorizontalScrollingMode);
  }

  /**
   * Get the value of the property horizontalScrollingMode.
   *
   * @return value of the property horizontalScrollingMode
   */
  public UnidirectionalScrollingMode getWdpHorizontalScrollingMode()
  {
     // An unset horizontal scrolling mode falls back to NONE.
     UnidirectionalScrollingMode retVal = UnidirectionalScrollingMode.valueOf("NONE"); /* default value */
     UnidirectionalScrollingMode tmpVal  = (UnidirectionalScrollingMode) getProperty(UnidirectionalScrollingMode.class, HORIZONTALSCROLLINGMODE);
     if (tmpVal != null) {
        retVal  = tmpVal;
     }
     return (retVal);
  }

  /**
   * Get the model key for the property horizontalScrollingMode.
   *
   * @return model key for the property horizontalScrollingMode
   */
  public BindingKey getKeyWdpHorizontalScrollingMode()
  {
     return (getPropertyKey(HORIZONTALSCROLLINGMODE));
  }


  /**
   * Get the aggregated <code>UIElement</code>.
   *
   * @return the aggregated instance with role content.
   */
  public UIElement getWdpContent()
  {
     BasicComponentI[] aggregation = getComponents("content");
     if (aggregation.length == 0) {
        return (null);
     } else {
        // Only the first component of each role is returned; a component of another type fails the
        // cast.
        return ((UIElement)aggregation[0]);
     }
  }


  /**
   * Get the aggregated <code>ToolBar</code>.
   *
   * @return the aggregated instance with role toolBar.
   */
  public ToolBar getWdpToolBar()
  {
     BasicComponentI[] aggregation = getComponents("toolBar");
     if (aggregation.length == 0) {
        return (null);
     } else {
        return ((ToolBar)aggregation[0]);
     }
  }


  /**
   * Get the aggregated <code>PatternTray</code>.
   *
   * @return the aggregated instance with role patternTray.
   */
  public PatternTray getWdpPatternTray()
  {
     BasicComponentI[] aggregation = getComponents("patternTray");
     if (aggregation.length == 0) {
        return (null);
     } else {
        return ((PatternTray)aggregation[0]);
     }
  }

}
