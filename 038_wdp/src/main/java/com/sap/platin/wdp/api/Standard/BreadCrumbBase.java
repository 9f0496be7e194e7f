/*
 * Defines a breadcrumb control's properties, its list of steps and the select event it raises. The
 * constructor registers the "steps" role and marks the four properties bindable. Each property
 * then has a name constant, a setter, a getter that falls back to a fixed default, and a
 * binding-key accessor. SelectEvent is an inner class, so each event is tied to the breadcrumb
 * that created it and carries that breadcrumb's view and element ids.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.BreadCrumbStep;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class BreadCrumbBase extends UIElement
{

   public BreadCrumbBase()
   {
      addAggregationRole("steps");
      setAttributeProperty(BEHAVIOUR,"bindingMode","BINDABLE");
      setAttributeProperty(SIZE,"bindingMode","BINDABLE");
      setAttributeProperty(SEPARATORIMAGESOURCE,"bindingMode","BINDABLE");
      setAttributeProperty(SEPARATORTEXT,"bindingMode","BINDABLE");
   }

   public static final String BEHAVIOUR = "behaviour";

   public void setWdpBehaviour(BreadCrumbBehavior _wdpBehaviour)
   {
      this.setProperty(BreadCrumbBehavior.class, BEHAVIOUR, _wdpBehaviour);
   }

   /**
    * Falls back to MULTIPLELINKS when no behaviour is stored.
    */
   public BreadCrumbBehavior getWdpBehaviour()
   {
      BreadCrumbBehavior retVal = BreadCrumbBehavior.valueOf("MULTIPLELINKS");
      BreadCrumbBehavior tmpVal = (BreadCrumbBehavior)getProperty(BreadCrumbBehavior.class, BEHAVIOUR);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpBehaviour()
   {
      return getPropertyKey(BEHAVIOUR);
   }

   public static final String SIZE = "size";

   public void setWdpSize(BreadCrumbSize _wdpSize)
   {
      this.setProperty(BreadCrumbSize.class, SIZE, _wdpSize);
   }

   /**
    * An unset size reads as MEDIUM.
    */
   public BreadCrumbSize getWdpSize()
   {
      BreadCrumbSize retVal = BreadCrumbSize.valueOf("MEDIUM");
      BreadCrumbSize tmpVal = (BreadCrumbSize)getProperty(BreadCrumbSize.class, SIZE);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpSize()
   {
      return getPropertyKey(SIZE);
   }

   public static final String SEPARATORIMAGESOURCE = "separatorImageSource";

   public void setWdpSeparatorImageSource(String _wdpSeparatorImageSource)
   {
      this.setProperty(String.class, SEPARATORIMAGESOURCE, _wdpSeparatorImageSource);
   }

   public String getWdpSeparatorImageSource()
   {
      String retVal = "";
      String tmpVal = (String)getProperty(String.class, SEPARATORIMAGESOURCE);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpSeparatorImageSource()
   {
      return getPropertyKey(SEPARATORIMAGESOURCE);
   }

   public static final String SEPARATORTEXT = "separatorText";

   public void setWdpSeparatorText(String _wdpSeparatorText)
   {
      this.setProperty(String.class, SEPARATORTEXT, _wdpSeparatorText);
   }

   /**
    * Unlike the other string getters, this one falls back to ">" rather than the empty string.
    */
   public String getWdpSeparatorText()
   {
      String retVal = ">";
      String tmpVal = (String)getProperty(String.class, SEPARATORTEXT);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }

   public BindingKey getKeyWdpSeparatorText()
   {
      return getPropertyKey(SEPARATORTEXT);
   }

   /**
    * Copies the components into a new typed array. An empty role gives a zero-length array, and
    * any component that is not a BreadCrumbStep makes System.arraycopy throw ArrayStoreException.
    */
   public BreadCrumbStep[] getWdpSteps()
   {
      BasicComponentI[] aggregation = getComponents("steps");
      BreadCrumbStep[] tmp = new BreadCrumbStep[aggregation.length];
      System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
      return tmp;
   }

   public static final String SELECT_EVENT = "onSelect";

   /**
    * Because this is an inner class, an instance can only be built through an existing breadcrumb.
    * The constructor reads that breadcrumb's view id and element id.
    */
   public class SelectEvent extends WdpActionEvent
   {
      public SelectEvent(String step)
      {
         super(1, BreadCrumbBase.this, SELECT_EVENT, BreadCrumbBase.this.getViewId(), BreadCrumbBase.this.getUIElementId());
         // Attaches the selected step under the parameter name "step".
         addParameter("step",step);
      }

   }
}
