/*
 * Declares the bindable attributes of a recursive menu element and gives typed access to them.
 * Each attribute has a name constant, a setter that stores the value through setProperty, a getter
 * that reads it back and substitutes a default when nothing is stored, and a getKey method that
 * returns the attribute's BindingKey. The constructor registers binding metadata for every
 * attribute before any setter runs. An inner event class packages an item selection into an action
 * event tied to this element's view and element ids.
 */
package com.sap.platin.wdp.api.EpInternal;

import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class RecursiveMenuBase extends ViewElement {

  /**
   * These strings key both the binding metadata set in the constructor and the stored values read
   * by the accessors, so renaming one changes which stored value every accessor for that attribute
   * touches.
   */
  public static final String DATASOURCE = "dataSource";
  public static final String ITEMCHECKED = "itemChecked";
  public static final String ITEMDISABLEDICONSOURCE = "itemDisabledIconSource";
  public static final String ITEMENABLED = "itemEnabled";
  public static final String ITEMHASSEPARATOR = "itemHasSeparator";
  public static final String ITEMICONSOURCE = "itemIconSource";
  public static final String ITEMISRADIOBUTTON = "itemIsRadioButton";
  public static final String ITEMNEEDSMOREINFO = "itemNeedsMoreInfo";
  public static final String ITEMTITLE = "itemTitle";

  /**
   * Marks all nine attributes as BINDABLE, and dataSource alone additionally gets the bindingType
   * node, which no item attribute receives.
   */
  public RecursiveMenuBase() {
    setAttributeProperty(DATASOURCE,"bindingType","node");
    setAttributeProperty(DATASOURCE,"bindingMode","BINDABLE");
    setAttributeProperty(ITEMCHECKED,"bindingMode","BINDABLE");
    setAttributeProperty(ITEMDISABLEDICONSOURCE,"bindingMode","BINDABLE");
    setAttributeProperty(ITEMENABLED,"bindingMode","BINDABLE");
    setAttributeProperty(ITEMHASSEPARATOR,"bindingMode","BINDABLE");
    setAttributeProperty(ITEMICONSOURCE,"bindingMode","BINDABLE");
    setAttributeProperty(ITEMISRADIOBUTTON,"bindingMode","BINDABLE");
    setAttributeProperty(ITEMNEEDSMOREINFO,"bindingMode","BINDABLE");
    setAttributeProperty(ITEMTITLE,"bindingMode","BINDABLE");
    
  }

  // <editor-fold defaultstate="collapsed" desc=" Property: dataSource ">
  public void setWdpDataSource(String _wdpDataSource) {
    setProperty(String.class,DATASOURCE,_wdpDataSource);
  }

  /**
   * Returns the stored string, or an empty string when none is stored, so callers never get null
   * from this getter; every other String getter in this class follows the same rule.
   */
  public String getWdpDataSource() {
      String retVal = "";
    String tmpVal = (String)getProperty(String.class,DATASOURCE);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpDataSource() {
    return getPropertyKey(DATASOURCE);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Property: itemChecked ">
  public void setWdpItemChecked(boolean _wdpItemChecked) {
    // Boxes the primitive so it can be stored under the Boolean class; a stored false reads back
    // as false, the same as an unset value.
    Boolean tmpValue = new Boolean(_wdpItemChecked);
    setProperty(Boolean.class,ITEMCHECKED,tmpValue);
  }

  public boolean isWdpItemChecked() {
    // An unset value reads as false here, as it does for itemHasSeparator, itemIsRadioButton and
    // itemNeedsMoreInfo; itemEnabled is the one boolean that defaults to true.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,ITEMCHECKED);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Returns the key under which this attribute is bound, obtained from getPropertyKey with the
   * attribute name; the other getKey methods differ only in the name they pass.
   */
  public BindingKey getKeyWdpItemChecked() {
    return getPropertyKey(ITEMCHECKED);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Property: itemDisabledIconSource ">
  public void setWdpItemDisabledIconSource(String _wdpItemDisabledIconSource) {
    setProperty(String.class,ITEMDISABLEDICONSOURCE,_wdpItemDisabledIconSource);
  }

  public String getWdpItemDisabledIconSource() {
      String retVal = "";
    String tmpVal = (String)getProperty(String.class,ITEMDISABLEDICONSOURCE);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpItemDisabledIconSource() {
    return getPropertyKey(ITEMDISABLEDICONSOURCE);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Property: itemEnabled ">
  public void setWdpItemEnabled(boolean _wdpItemEnabled) {
    Boolean tmpValue = new Boolean(_wdpItemEnabled);
    setProperty(Boolean.class,ITEMENABLED,tmpValue);
  }

  public boolean isWdpItemEnabled() {
    // Defaults to true, so an item with no stored value reads as enabled; a stored false is the
    // only way to make this return false.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,ITEMENABLED);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpItemEnabled() {
    return getPropertyKey(ITEMENABLED);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Property: itemHasSeparator ">
  public void setWdpItemHasSeparator(boolean _wdpItemHasSeparator) {
    Boolean tmpValue = new Boolean(_wdpItemHasSeparator);
    setProperty(Boolean.class,ITEMHASSEPARATOR,tmpValue);
  }

  public boolean isWdpItemHasSeparator() {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,ITEMHASSEPARATOR);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpItemHasSeparator() {
    return getPropertyKey(ITEMHASSEPARATOR);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Property: itemIconSource ">
  public void setWdpItemIconSource(String _wdpItemIconSource) {
    setProperty(String.class,ITEMICONSOURCE,_wdpItemIconSource);
  }

  public String getWdpItemIconSource() {
      String retVal = "";
    String tmpVal = (String)getProperty(String.class,ITEMICONSOURCE);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpItemIconSource() {
    return getPropertyKey(ITEMICONSOURCE);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Property: itemIsRadioButton ">
  public void setWdpItemIsRadioButton(boolean _wdpItemIsRadioButton) {
    Boolean tmpValue = new Boolean(_wdpItemIsRadioButton);
    setProperty(Boolean.class,ITEMISRADIOBUTTON,tmpValue);
  }

  public boolean isWdpItemIsRadioButton() {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,ITEMISRADIOBUTTON);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpItemIsRadioButton() {
    return getPropertyKey(ITEMISRADIOBUTTON);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Property: itemNeedsMoreInfo ">
  public void setWdpItemNeedsMoreInfo(boolean _wdpItemNeedsMoreInfo) {
    Boolean tmpValue = new Boolean(_wdpItemNeedsMoreInfo);
    setProperty(Boolean.class,ITEMNEEDSMOREINFO,tmpValue);
  }

  public boolean isWdpItemNeedsMoreInfo() {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class,ITEMNEEDSMOREINFO);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpItemNeedsMoreInfo() {
    return getPropertyKey(ITEMNEEDSMOREINFO);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Property: itemTitle ">
  public void setWdpItemTitle(String _wdpItemTitle) {
    setProperty(String.class,ITEMTITLE,_wdpItemTitle);
  }

  public String getWdpItemTitle() {
      String retVal = "";
    String tmpVal = (String)getProperty(String.class,ITEMTITLE);
    if(tmpVal != null) {
      retVal = tmpVal;
    }
    return retVal;
  }

  public BindingKey getKeyWdpItemTitle() {
    return getPropertyKey(ITEMTITLE);
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Event: itemSelect ">
  public static final String ITEMSELECT_EVENT = "onItemSelect";

  /**
   * This is an inner, non-static class, so an instance can only be created through an existing
   * menu, for example menu.new ItemSelectEvent(id), and its constructor reads the view and element
   * ids from that enclosing menu.
   */
  public class ItemSelectEvent extends WdpActionEvent {

    public ItemSelectEvent(String callerElement) {
      // Passes this menu as the event source together with its view id and element id, then adds
      // callerElement as a named parameter.
      super(1, RecursiveMenuBase.this, ITEMSELECT_EVENT, RecursiveMenuBase.this.getViewId(), RecursiveMenuBase.this.getUIElementId());
      addParameter("callerElement", callerElement);
    }
  }
  // </editor-fold>

}
