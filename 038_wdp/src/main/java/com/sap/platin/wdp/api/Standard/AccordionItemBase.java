/*
 * Defines the properties and the two single-child slots of an accordion item, on top of the
 * context-menu provider base. The constructor registers the "content" and "dropTargetInfo"
 * aggregation roles. It also marks every property as bindable, and makes title changeable by view
 * state as well. Each property follows one pattern: a public name constant used as the key, a
 * setter that stores the value under that key, a getter that substitutes a fixed default when
 * nothing is stored, and a getKey method that returns the property's binding key.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.ContextMenuProvider;
import com.sap.platin.wdp.control.Core.DropTargetInfo;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class AccordionItemBase extends ContextMenuProvider {

   /**
    * The role names added here are the same strings that the content and drop-target getters pass
    * to getComponents. The attribute calls reuse the static name constants, which already hold
    * their values when the constructor runs.
    */
   public AccordionItemBase()
   {
      addAggregationRole("content");
      addAggregationRole("dropTargetInfo");
      setAttributeProperty(DRAGDATA,"bindingMode","BINDABLE");
      setAttributeProperty(ENABLED,"bindingMode","BINDABLE");
      setAttributeProperty(HASCONTENTPADDING,"bindingMode","BINDABLE");
      setAttributeProperty(IMAGESOURCE,"bindingMode","BINDABLE");
      setAttributeProperty(READONLY,"bindingMode","BINDABLE");
      setAttributeProperty(SHOWTOGGLEICON,"bindingMode","BINDABLE");
      setAttributeProperty(TEXTDIRECTION,"bindingMode","BINDABLE");
      setAttributeProperty(TITLE,"bindingMode","BINDABLE");
      // Title is the only property that gets the viewStateChangeable flag, on top of the bindable
      // mode it shares with the others.
      setAttributeProperty(TITLE,"viewStateChangeable", "true");
      setAttributeProperty(TOOLTIP,"bindingMode","BINDABLE");
      setAttributeProperty(VISIBLE,"bindingMode","BINDABLE");
   }

   public static final String DRAGDATA = "dragData";

   public void setWdpDragData(String _wdpDragData)
   {
      this.setProperty(String.class, DRAGDATA, _wdpDragData);
   }

   /**
    * Returns the empty string rather than null when no drag data is stored, so callers need no
    * null check. Image source, title and tooltip use the same fallback.
    */
   public String getWdpDragData()
   {
      String retVal = "";
      String tmpVal = (String)getProperty(String.class, DRAGDATA);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpDragData()
   {
      return getPropertyKey(DRAGDATA);
   }

   public static final String ENABLED = "enabled";

   /**
    * Wraps the primitive in a Boolean, matching the Boolean.class key type passed to setProperty.
    * The other boolean setters below do the same.
    */
   public void setWdpEnabled(boolean _wdpEnabled)
   {
      Boolean tmpValue = new Boolean(_wdpEnabled);
      this.setProperty(Boolean.class, ENABLED, tmpValue);
   }

   /**
    * An absent value reads as true, so an item that was never given this property counts as
    * enabled. hasContentPadding, readOnly and showToggleIcon use the same true fallback.
    */
   public boolean isWdpEnabled()
   {
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, ENABLED);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }

   /**
    * Returns whatever getPropertyKey holds for this name. Every getKey method in these classes is
    * the same one-line delegation.
    */
   public BindingKey getKeyWdpEnabled()
   {
      return getPropertyKey(ENABLED);
   }

   public static final String HASCONTENTPADDING = "hasContentPadding";

   public void setWdpHasContentPadding(boolean _wdpHasContentPadding)
   {
      Boolean tmpValue = new Boolean(_wdpHasContentPadding);
      this.setProperty(Boolean.class, HASCONTENTPADDING, tmpValue);
   }

   public boolean isWdpHasContentPadding()
   {
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, HASCONTENTPADDING);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }

   public BindingKey getKeyWdpHasContentPadding()
   {
      return getPropertyKey(HASCONTENTPADDING);
   }

   public static final String IMAGESOURCE = "imageSource";

   public void setWdpImageSource(String _wdpImageSource)
   {
      this.setProperty(String.class, IMAGESOURCE, _wdpImageSource);
   }

   public String getWdpImageSource()
   {
      String retVal = "";
      String tmpVal = (String)getProperty(String.class, IMAGESOURCE);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpImageSource()
   {
      return getPropertyKey(IMAGESOURCE);
   }

   public static final String READONLY = "readOnly";

   public void setWdpReadOnly(boolean _wdpReadOnly)
   {
      Boolean tmpValue = new Boolean(_wdpReadOnly);
      this.setProperty(Boolean.class, READONLY, tmpValue);
   }

   public boolean isWdpReadOnly()
   {
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, READONLY);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }

   public BindingKey getKeyWdpReadOnly()
   {
      return getPropertyKey(READONLY);
   }

   public static final String SHOWTOGGLEICON = "showToggleIcon";

   public void setWdpShowToggleIcon(boolean _wdpShowToggleIcon)
   {
      Boolean tmpValue = new Boolean(_wdpShowToggleIcon);
      this.setProperty(Boolean.class, SHOWTOGGLEICON, tmpValue);
   }

   public boolean isWdpShowToggleIcon()
   {
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, SHOWTOGGLEICON);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }

   public BindingKey getKeyWdpShowToggleIcon()
   {
      return getPropertyKey(SHOWTOGGLEICON);
   }

   public static final String TEXTDIRECTION = "textDirection";

   public void setWdpTextDirection(TextDirection _wdpTextDirection)
   {
      this.setProperty(TextDirection.class, TEXTDIRECTION, _wdpTextDirection);
   }

   /**
    * When nothing is stored, the result is TextDirection.valueOf("INHERIT"), looked up again on
    * each call.
    */
   public TextDirection getWdpTextDirection()
   {
      TextDirection retVal = TextDirection.valueOf("INHERIT");
      TextDirection tmpVal = (TextDirection)getProperty(TextDirection.class, TEXTDIRECTION);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpTextDirection()
   {
      return getPropertyKey(TEXTDIRECTION);
   }

   public static final String TITLE = "title";

   public void setWdpTitle(String _wdpTitle)
   {
      this.setProperty(String.class, TITLE, _wdpTitle);
   }

   public String getWdpTitle()
   {
      String retVal = "";
      String tmpVal = (String)getProperty(String.class, TITLE);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpTitle()
   {
      return getPropertyKey(TITLE);
   }

   public static final String TOOLTIP = "tooltip";

   public void setWdpTooltip(String _wdpTooltip)
   {
      this.setProperty(String.class, TOOLTIP, _wdpTooltip);
   }

   public String getWdpTooltip()
   {
      String retVal = "";
      String tmpVal = (String)getProperty(String.class, TOOLTIP);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpTooltip()
   {
      return getPropertyKey(TOOLTIP);
   }

   public static final String VISIBLE = "visible";

   public void setWdpVisible(Visibility _wdpVisible)
   {
      this.setProperty(Visibility.class, VISIBLE, _wdpVisible);
   }

   /**
    * Falls back to Visibility.valueOf("VISIBLE") when no value is stored, so an unset item reports
    * that constant.
    */
   public Visibility getWdpVisible()
   {
      Visibility retVal = Visibility.valueOf("VISIBLE");
      Visibility tmpVal = (Visibility)getProperty(Visibility.class, VISIBLE);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpVisible()
   {
      return getPropertyKey(VISIBLE);
   }
   
   /**
    * Only the first component in the content role is returned and any further ones are ignored. An
    * empty role yields null, so callers must check for null.
    */
   public UIElement getWdpContent()
   {
      BasicComponentI[] aggregation = getComponents("content");
      if (aggregation.length == 0) {
         return null;
      }
      return (UIElement) aggregation[0];
   }

   /**
    * Uses the same single-child lookup as the content getter, cast to DropTargetInfo. A component
    * of another type in this role would make the cast throw ClassCastException.
    */
   public DropTargetInfo getWdpDropTargetInfo()
   {
      BasicComponentI[] aggregation = getComponents("dropTargetInfo");
      if (aggregation.length == 0) {
         return null;
      }
      return (DropTargetInfo) aggregation[0];
   }

}
