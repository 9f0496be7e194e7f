package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.api.Core.RootElementI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Generated base for the IFrame element; getters fall back to fixed defaults when a property has
 * not been set.
 */
public abstract class IFrameBase extends UIElement implements RootElementI 
{
  /**
   * Specifies whether to draw a border around the IFrame.
   * Bindable: true
   * DesignTime: true
   * Description: property border
   */
  public static final String BORDER = "border";

  /**
   * Describes the height of the iFrame.
   * Bindable: true
   * DesignTime: true
   * Description: property height
   */
  public static final String HEIGHT = "height";

  /**
   * Specifies the lifecycle manner of the embedded application.
   * Bindable: true
   * DesignTime: true
   * Description: property lifeCycle
   */
  public static final String LIFECYCLE = "lifeCycle";

  /**
   * Specifies the parameters of the POST command.
   * Bindable: true
   * DesignTime: true
   * Description: property postParameters
   */
  public static final String POSTPARAMETERS = "postParameters";

  /**
   * Defines the scrolling mode of the IFrame.
   * Bindable: true
   * DesignTime: true
   * Description: property scrollingMode
   */
  public static final String SCROLLINGMODE = "scrollingMode";

  /**
   * Defines the source of the IFrame's contents.
   * Bindable: true
   * DesignTime: true
   * Description: property source
   */
  public static final String SOURCE = "source";

  /**
   * Inner property describing if the contained application supports resizing;
   * false if not known.
   * Bindable: false
   * DesignTime: true
   * Description: property supportsResizing
   */
  public static final String SUPPORTSRESIZING = "supportsResizing";

  /**
   * Describes the width of the IFrame.
   * Bindable: true
   * DesignTime: true
   * Description: property width
   */
  public static final String WIDTH = "width";

  /** 
   * Constructor of IFrameBase
   */
  public IFrameBase() 
  {
    // Declare the binding mode of each property
    setAttributeProperty(BORDER, "bindingMode", "BINDABLE");
    setAttributeProperty(HEIGHT, "bindingMode", "BINDABLE");
    setAttributeProperty(LIFECYCLE, "bindingMode", "BINDABLE");
    setAttributeProperty(POSTPARAMETERS, "bindingMode", "BINDABLE");
    setAttributeProperty(SCROLLINGMODE, "bindingMode", "BINDABLE");
    setAttributeProperty(SOURCE, "bindingMode", "BINDABLE");
    // supportsResizing is the only property declared not bindable, and accordingly it has no
    // getKey method.
    setAttributeProperty(SUPPORTSRESIZING, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   * Set the value of the border property.
   */
  public void setWdpBorder(boolean _wdpBorder) 
  {
    // The boolean is boxed because setProperty stores objects keyed by type and property name.
    Boolean tmpValue = new Boolean(_wdpBorder);
    setProperty(Boolean.class, BORDER, tmpValue);
  }

  /**
   * Get the value of the border property.
   */
  public boolean isWdpBorder() 
  {
    // An unset border reads as false, so no border is drawn by default.
    boolean retVal = false;
    // The null check avoids a NullPointerException on unboxing
    Boolean tmpVal =
        (Boolean) getProperty(Boolean.class, BORDER);
    if (tmpVal != null) 
    {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  /**
   * Get the BindingKey of border
   */
  public BindingKey getKeyWdpBorder() 
  {
    return getPropertyKey(BORDER);
  }

  /**
   * Set the value of the height property.
   */
  public void setWdpHeight(String _wdpHeight) 
  {
    setProperty(String.class, HEIGHT, _wdpHeight);
  }

  /**
   * Get the value of the height property.
   */
  public String getWdpHeight() 
  {
    // Height and width both default to "300", a string with no unit, unlike the percentage default
    // used by the gutter width.
    String retVal = "300";
    String tmpVal =
        (String) getProperty(String.class, HEIGHT);
    if (tmpVal != null) 
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey of height
   */
  public BindingKey getKeyWdpHeight() 
  {
    return getPropertyKey(HEIGHT);
  }

  /**
   * Set the value of the lifeCycle property.
   */
  public void setWdpLifeCycle(IFrameLifeCycle _wdpLifeCycle) 
  {
    setProperty(IFrameLifeCycle.class, LIFECYCLE, _wdpLifeCycle);
  }

  /**
   * Get the value of the lifeCycle property.
   */
  public IFrameLifeCycle getWdpLifeCycle() 
  {
    // An unset lifeCycle resolves to AUTOMATIC through the case-insensitive table lookup.
    IFrameLifeCycle retVal = IFrameLifeCycle.valueOf("AUTOMATIC");
    IFrameLifeCycle tmpVal =
        (IFrameLifeCycle) getProperty(IFrameLifeCycle.class, LIFECYCLE);
    if (tmpVal != null) 
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey of lifeCycle
   */
  public BindingKey getKeyWdpLifeCycle() 
  {
    return getPropertyKey(LIFECYCLE);
  }

  /**
   * Set the value of the postParameters property.
   */
  public void setWdpPostParameters(String _wdpPostParameters) 
  {
    setProperty(String.class, POSTPARAMETERS, _wdpPostParameters);
  }

  /**
   * Get the value of the postParameters property.
   */
  public String getWdpPostParameters() 
  {
    // Unset postParameters and source read as empty strings, so callers never receive null from
    // these getters.
    String retVal = "";
    String tmpVal =
        (String) getProperty(String.class, POSTPARAMETERS);
    if (tmpVal != null) 
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey of postParameters
   */
  public BindingKey getKeyWdpPostParameters() 
  {
    return getPropertyKey(POSTPARAMETERS);
  }

  /**
   * Set the value of the scrollingMode property.
   */
  public void setWdpScrollingMode(ScrollingMode _wdpScrollingMode) 
  {
    setProperty(ScrollingMode.class, SCROLLINGMODE, _wdpScrollingMode);
  }

  /**
   * Get the value of the scrollingMode property.
   */
  public ScrollingMode getWdpScrollingMode() 
  {
    // ScrollingMode.valueOf is expected to resolve "AUTO"; if it returned null this getter would
    // return null when unset.
    ScrollingMode retVal = ScrollingMode.valueOf("AUTO");
    ScrollingMode tmpVal =
        (ScrollingMode) getProperty(ScrollingMode.class, SCROLLINGMODE);
    if (tmpVal != null) 
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey of scrollingMode
   */
  public BindingKey getKeyWdpScrollingMode() 
  {
    return getPropertyKey(SCROLLINGMODE);
  }

  /**
   * Set the value of the source property.
   */
  public void setWdpSource(String _wdpSource) 
  {
    setProperty(String.class, SOURCE, _wdpSource);
  }

  /**
   * Get the value of the source property.
   */
  public String getWdpSource() 
  {
    String retVal = "";
    String tmpVal =
        (String) getProperty(String.class, SOURCE);
    if (tmpVal != null) 
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey of source
   */
  public BindingKey getKeyWdpSource() 
  {
    return getPropertyKey(SOURCE);
  }

  /**
   * Set the value of the supportsResizing property.
   */
  public void setWdpSupportsResizing(boolean _wdpSupportsResizing) 
  {
    Boolean tmpValue = new Boolean(_wdpSupportsResizing);
    setProperty(Boolean.class, SUPPORTSRESIZING, tmpValue);
  }

  /**
   * Get the value of the supportsResizing property.
   */
  public boolean isWdpSupportsResizing() 
  {
    // Unknown resizing support is reported as false, matching the property description.
    boolean retVal = false;
    // The null check avoids a NullPointerException on unboxing
    Boolean tmpVal =
        (Boolean) getProperty(Boolean.class, SUPPORTSRESIZING);
    if (tmpVal != null) 
    {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  /**
   * Set the value of the width property.
   */
  public void setWdpWidth(String _wdpWidth) 
  {
    setProperty(String.class, WIDTH, _wdpWidth);
  }

  /**
   * Get the value of the width property.
   */
  public String getWdpWidth() 
  {
    String retVal = "300";
    String tmpVal =
        (String) getProperty(String.class, WIDTH);
    if (tmpVal != null) 
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey of width
   */
  public BindingKey getKeyWdpWidth() 
  {
    return getPropertyKey(WIDTH);
  }

}
