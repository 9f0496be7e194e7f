package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
* <p>UI-Element base class for NavigationList</p>
* @hide
* 
*/
abstract public class NavigationListBase extends com.sap.platin.wdp.control.Core.UIElement implements com.sap.platin.wdp.api.Pattern.ContextualPanelItemI {

   public final static String CONTENTHEIGHT = "contentHeight";
   public final static String ITEMSOURCE = "itemSource";
   public final static String ITEMTEXT = "itemText";
   public final static String ITEMSELECTABLE = "itemSelectable";

   public final static String SELECT_EVENT = "onSelect";


   /**
    * The constructor registers the aggregation role and marks which attributes may be bound;
    * getWdpHeader reads the "header" role registered here, so the names must match.
    */
   public NavigationListBase () {
      addAggregationRole("header");

      // itemSource is the primary attribute of this element.
      setPrimaryAttribute("itemSource");

      setAttributeProperty(CONTENTHEIGHT, "bindingMode", "BINDABLE");
      // itemSource binds to a context node rather than a single value, and a binding is mandatory
      // for it.
      setAttributeProperty(ITEMSOURCE, "bindingType", "node");
      setAttributeProperty(ITEMSOURCE, "bindingMode", "BINDABLE_MANDATORY");
      setAttributeProperty(ITEMTEXT, "bindingMode", "BINDABLE");
      setAttributeProperty(ITEMSELECTABLE, "bindingMode", "BINDABLE");
   }



   public void setWdpContentHeight(int _wdpContentHeight) {
      // The int is boxed because the property store holds objects keyed by type and name.
      Integer tmpValue = new Integer(_wdpContentHeight);
      setProperty(Integer.class, CONTENTHEIGHT, tmpValue);
   }


   /**
    *
    * The height of the content, 0 if not set.
    *
    * @see #setWdpContentHeight
    */
   public int getWdpContentHeight() {
      // An unset height reads as 0, so callers cannot tell an unset value from an explicit 0.
      int retVal = 0;
      Integer tmpVal = (Integer)getProperty(Integer.class, CONTENTHEIGHT);
      if (tmpVal != null) {
         retVal = tmpVal.intValue();
      }
      return retVal;
   }


   /**
    * 
    * Binding key of the contentHeight property.
    * 
    * @see #setWdpContentHeight
    */
   public BindingKey getKeyWdpContentHeight() {
      return getPropertyKey(CONTENTHEIGHT);
   }


   public void setWdpItemSource(Object _wdpItemSource) {
      setProperty(Object.class, ITEMSOURCE, _wdpItemSource);
   }


   /**
    *
    * The node that holds the items, null if not set.
    *
    * @see #setWdpItemSource
    */
   public Object getWdpItemSource() {
      // Null is returned both when the source is unset and when it was set to null.
      Object retVal = null;
      Object tmpVal = getProperty(Object.class, ITEMSOURCE);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }


   /**
    * 
    * Binding key of the itemSource node.
    * 
    * @see #setWdpItemSource
    */
   public BindingKey getKeyWdpItemSource() {
      return getPropertyKey(ITEMSOURCE);
   }


   public void setWdpItemText(String _wdpItemText) {
      setProperty(String.class, ITEMTEXT, _wdpItemText);
   }


   /**
    *
    * Specifies the path to the item texts that are displayed in the NavigationList.
    *
    * @see #setWdpItemText
    */
   public String getWdpItemText() {
      // An unset or null text reads as an empty string, never null.
      String retVal = "";
      String tmpVal = (String)getProperty(String.class, ITEMTEXT);
      if (tmpVal != null) {
         retVal = tmpVal;
      }
      return retVal;
   }


   /**
    * 
    * Specifies the path to the item texts that are displayed in the NavigationList.
    * 
    * @see #setWdpItemText
    */
   public BindingKey getKeyWdpItemText() {
      return getPropertyKey(ITEMTEXT);
   }


   public void setWdpItemSelectable(boolean _wdpItemSelectable) {
      Boolean tmpValue = new Boolean(_wdpItemSelectable);
      setProperty(Boolean.class, ITEMSELECTABLE, tmpValue);
   }


   /**
    *
    * Specifies whether the items are selectable; true if not set.
    *
    * @see #setWdpItemSelectable
    */
   public boolean isWdpItemSelectable() {
      // Items count as selectable unless the property has been set to false.
      boolean retVal = true;
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, ITEMSELECTABLE);
      if (tmpVal != null) {
         retVal = tmpVal.booleanValue();
      }
      return retVal;
   }


   /**
    * 
    * Binding key of the itemSelectable property.
    * 
    * @see #setWdpItemSelectable
    */
   public BindingKey getKeyWdpItemSelectable() {
      return getPropertyKey(ITEMSELECTABLE);
   }


   /**
    *
    * The expandable title of this NavigationList, null if there is none.
    *
    */
   public com.sap.platin.wdp.control.Pattern.ExpandableTitle  getWdpHeader() {
      // Only the first component of the "header" role is returned; any further ones are ignored,
      // and the cast fails if it is not an ExpandableTitle.
      BasicComponentI[] aggregation = getComponents("header");
      if (aggregation.length==0) {
         return null;
      }
      return (com.sap.platin.wdp.control.Pattern.ExpandableTitle ) aggregation[0];
   }

   /**
    * Inner class, so each event carries the view id and element id of the list that created it.
    */
   public class SelectEvent extends com.sap.platin.wdp.event.WdpActionEvent {
      public SelectEvent () {
         // The event is tied to this list and named by SELECT_EVENT.
         super(1,
               NavigationListBase.this,
               SELECT_EVENT,
               NavigationListBase.this.getViewId(),
               NavigationListBase.this.getUIElementId());
         return;
      }
   }

}
