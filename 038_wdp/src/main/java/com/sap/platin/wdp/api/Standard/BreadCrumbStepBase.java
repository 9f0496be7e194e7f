/*
 * Defines one breadcrumb step, with its text, tooltip, text direction and visibility, plus access
 * to the breadcrumb that contains it. The constructor registers a "breadCrumb" role and marks the
 * four properties bindable. Each property has a name constant, a setter, a getter with a fixed
 * fallback, and a binding-key accessor.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.Standard.BreadCrumb;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class BreadCrumbStepBase extends ViewElement
{
   public BreadCrumbStepBase()
   {
      addAggregationRole("breadCrumb");
      setAttributeProperty(TEXTDIRECTION,"bindingMode","BINDABLE");
      setAttributeProperty(TEXT,"bindingMode","BINDABLE");
      setAttributeProperty(TOOLTIP,"bindingMode","BINDABLE");
      setAttributeProperty(VISIBLE,"bindingMode","BINDABLE");
   }

   public static final String TEXTDIRECTION = "textDirection";
   public void setWdpTextDirection(TextDirection _wdpTextDirection)
   {
      this.setProperty(TextDirection.class, TEXTDIRECTION, _wdpTextDirection);
   }
   /**
    * Returns TextDirection.valueOf("INHERIT") when no direction is stored.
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

   public static final String TEXT = "text";
   public void setWdpText(String _wdpText)
   {
      this.setProperty(String.class, TEXT, _wdpText);
   }
   /**
    * Text and tooltip both read as the empty string when unset, so these getters never return
    * null.
    */
   public String getWdpText()
   {
      String retVal = "";
      String tmpVal = (String)getProperty(String.class, TEXT);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpText()
   {
      return getPropertyKey(TEXT);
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
   /**
    * Visibility here is a plain boolean, unlike the Visibility-typed property on the accordion
    * item, so the value is boxed before it is stored.
    */
   public void setWdpVisible(boolean _wdpVisible)
   {
      Boolean tmpValue = new Boolean(_wdpVisible);
      this.setProperty(Boolean.class, VISIBLE, tmpValue);
   }
   /**
    * An unset step counts as visible, because the fallback is true.
    */
   public boolean isWdpVisible()
   {
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, VISIBLE);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }

   public BindingKey getKeyWdpVisible()
   {
      return getPropertyKey(VISIBLE);
   }

   /**
    * Returns the first component in the breadCrumb role cast to BreadCrumb, or null when the role
    * is empty. The cast throws ClassCastException if that component has another type.
    */
   public BreadCrumb getWdpBreadCrumb()
   {
      BasicComponentI[] aggregation = getComponents("breadCrumb");
      if (aggregation.length == 0)
         return null;
      else
         return (BreadCrumb)aggregation[0];
   }

}
