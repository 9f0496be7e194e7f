/*
 * Base for a clickable menu entry that keeps text, text direction, enabled state, normal and
 * disabled image sources, a needs-more-info flag, a section-start flag and a hotkey in the
 * inherited property store. It also defines the action event the entry raises. Every attribute
 * except the hotkey is registered as bindable and has a getKey accessor for its binding key; the
 * hotkey is not bindable and has none. Getters fall back to fixed defaults when nothing is stored.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.api.Core.Hotkey;
import com.sap.platin.wdp.api.Core.HotkeyProviderI;
import com.sap.platin.wdp.control.Standard.MenuItem;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class MenuActionItemBase extends MenuItem implements HotkeyProviderI
{

  //---------------------------------------------------------
  // Constants for access to properties and events
  //---------------------------------------------------------

  public final static String DISABLEDIMAGESOURCE = "disabledImageSource";
  public final static String ENABLED = "enabled";
  public final static String IMAGESOURCE = "imageSource";
  public final static String NEEDSMOREINFO = "needsMoreInfo";
  public final static String TEXT = "text";
  public final static String TEXTDIRECTION = "textDirection";
  public final static String HOTKEY = "hotkey";
  public final static String STARTSECTION = "startSection";
  /**
   * The event name used when an ActionEvent is constructed.
   */
  public final static String ACTION_EVENT = "onAction";

  /**
   * Registers binding modes for all eight attributes; a new attribute needs a constant, a line
   * here and, if bindable, a getKey method.
   */
  public MenuActionItemBase()
  {
    setAttributeProperty(DISABLEDIMAGESOURCE, "bindingMode", "BINDABLE");
    setAttributeProperty(ENABLED, "bindingMode", "BINDABLE");
    setAttributeProperty(IMAGESOURCE, "bindingMode", "BINDABLE");
    setAttributeProperty(NEEDSMOREINFO, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXTDIRECTION, "bindingMode", "BINDABLE");
    setAttributeProperty(HOTKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(STARTSECTION, "bindingMode", "BINDABLE");
  }

  //---------------------------------------------------------
  // Methods for reading and writing properties
  //---------------------------------------------------------

  public void setWdpDisabledImageSource(String _wdpDisabledImageSource)
  {
    setProperty(String.class, DISABLEDIMAGESOURCE, _wdpDisabledImageSource);
  }

  public String getWdpDisabledImageSource()
  {
    // An unset image source reads as an empty string, never null.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, DISABLEDIMAGESOURCE);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Looks up the key by attribute name through getPropertyKey; the same one-line pattern serves
   * every bindable attribute below.
   */
  public BindingKey getKeyWdpDisabledImageSource()
  {
    return getPropertyKey(DISABLEDIMAGESOURCE);
  }

  public void setWdpEnabled(boolean _wdpEnabled)
  {
    // Boxed to Boolean because the value is both stored and read under Boolean.class.
    Boolean tmpValue = new Boolean(_wdpEnabled);
    setProperty(Boolean.class, ENABLED, tmpValue);
  }

  public boolean isWdpEnabled()
  {
    // Items start enabled: with no stored value, isWdpEnabled returns true.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, ENABLED);
    if(tmpVal != null)
    {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  public BindingKey getKeyWdpEnabled()
  {
    return getPropertyKey(ENABLED);
  }

  public void setWdpImageSource(String _wdpImageSource)
  {
    setProperty(String.class, IMAGESOURCE, _wdpImageSource);
  }

  public String getWdpImageSource()
  {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, IMAGESOURCE);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpImageSource()
  {
    return getPropertyKey(IMAGESOURCE);
  }

  public void setWdpNeedsMoreInfo(boolean _wdpNeedsMoreInfo)
  {
    Boolean tmpValue = new Boolean(_wdpNeedsMoreInfo);
    setProperty(Boolean.class, NEEDSMOREINFO, tmpValue);
  }

  public boolean isWdpNeedsMoreInfo()
  {
    // Unlike the enabled flag, this flag defaults to false when nothing is stored.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, NEEDSMOREINFO);
    if(tmpVal != null)
    {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  public BindingKey getKeyWdpNeedsMoreInfo()
  {
    return getPropertyKey(NEEDSMOREINFO);
  }

  public void setWdpText(String _wdpText)
  {
    setProperty(String.class, TEXT, _wdpText);
  }

  public String getWdpText()
  {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, TEXT);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpText()
  {
    return getPropertyKey(TEXT);
  }

  public void setWdpTextDirection(TextDirection _wdpTextDirection)
  {
    setProperty(TextDirection.class, TEXTDIRECTION, _wdpTextDirection);
  }

  public TextDirection getWdpTextDirection()
  {
    // With no stored direction, the result is the value TextDirection.valueOf gives for INHERIT.
    TextDirection retVal = TextDirection.valueOf("INHERIT");
    TextDirection tmpVal = (TextDirection)getProperty(TextDirection.class, TEXTDIRECTION);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpTextDirection()
  {
    return getPropertyKey(TEXTDIRECTION);
  }

  public void setWdpHotkey(Hotkey _wdpHotkey)
  {
    setProperty(Hotkey.class, HOTKEY, _wdpHotkey);
  }

  /**
   * Returns the stored hotkey or the NONE value; it has no getKey counterpart because HOTKEY is
   * registered as not bindable.
   */
  @Override
  public Hotkey getWdpHotkey()
  {
    Hotkey retVal = Hotkey.valueOf("NONE");
    Hotkey tmpVal = (Hotkey)getProperty(Hotkey.class, HOTKEY);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  public void setWdpStartSection(boolean _wdpStartSection)
  {
    Boolean tmpValue = new Boolean(_wdpStartSection);
    setProperty(Boolean.class, STARTSECTION, tmpValue);
  }

  public boolean isWdpStartSection()
  {
    // Defaults to false when nothing is stored.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, STARTSECTION);
    if(tmpVal != null)
    {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  public BindingKey getKeyWdpStartSection()
  {
    return getPropertyKey(STARTSECTION);
  }

  //---------------------------------------------------------
  // Class for events
  //---------------------------------------------------------

  public class ActionEvent extends WdpActionEvent
  {
    public ActionEvent()
    {
      // Action events carry no parameters; the source is identified only by the event name and
      // this item's view id and element id.
      super(1, MenuActionItemBase.this, ACTION_EVENT,
        MenuActionItemBase.this.getViewId(), MenuActionItemBase.this.getUIElementId());
    }
  }

}
