package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Table scroll provider provides the dimension and the current position
 * of the table in terms of pixel for horizontal and in rows for vertical scrolling in order to provide information to the user
 * that there is more data available for the current table.<br>
 * The TableScrollTipProvider should be used to provide instant tips for infinite scrolling to the mac<br>
 *
 */
public abstract class TableScrollTipProviderBase
    extends ViewElement
{

    /**
     * Properties
     */

    public static final String
      DATASOURCE = "dataSource";
    public static final String
      TEXT = "text";
    public static final String
      STARTROW = "startRow";


    /**
     * Constructor
     */
    public TableScrollTipProviderBase() {
      super();
      // dataSource is the primary attribute and binds to a context node.
      setPrimaryAttribute(DATASOURCE);
      /*
       * Binding Type Definitions
       */
      setAttributeProperty(DATASOURCE, "bindingType", "node");
      setAttributeProperty(DATASOURCE, "bindingMode", "BINDABLE_MANDATORY");
      // All three attributes require a binding.
      setAttributeProperty(TEXT, "bindingMode", "BINDABLE_MANDATORY");
      setAttributeProperty(STARTROW, "bindingMode", "BINDABLE_MANDATORY");


    }

    /**
     * 
     * The new dataSource to be set.
     * @param wdpDataSource the new dataSource to be set.
     * @jsString
     */
    public void setWdpDataSource(java.lang.Object _wdpDataSource) {
      setProperty(java.lang.Object.class, DATASOURCE, _wdpDataSource);
    }

    /**
     * 
     * Returns the current dataSource.
         * 
     * @return the current dataSource.
     * @jsString
     */
    public java.lang.Object getWdpDataSource() {
      // returning default value for not yet bound attributes and events
      java.lang.Object retVal = null;
      // Stays null until a value is set.
      java.lang.Object tmpVal = getProperty(java.lang.Object.class, DATASOURCE);
      if (tmpVal != null) {
        retVal = tmpVal;
      }
      return retVal;
    }

    /**
     * @wdp:hidden
     */
    public BindingKey getKeyWdpDataSource(){
      return getPropertyKey(DATASOURCE);
    }


    /**
     * 
     * The new text to be set.
     * @param wdpText the new text to be set.
     * @jsString
     */
    public void setWdpText(java.lang.String _wdpText) {
      setProperty(java.lang.String.class, TEXT, _wdpText);
    }

    /**
     * 
     * Returns the current text.
         * 
     * @return the current text.
     * @jsString
     */
    public java.lang.String getWdpText() {
      // returning default value for not yet bound attributes and events
      java.lang.String retVal = "";
      // Unset text reads as "", never null, so callers need no null check.
      java.lang.String tmpVal = (java.lang.String)getProperty(java.lang.String.class, TEXT);
      if (tmpVal != null) {
        retVal = tmpVal;
      }
      return retVal;
    }

    /**
     * @wdp:hidden
     */
    public BindingKey getKeyWdpText(){
      return getPropertyKey(TEXT);
    }


    /**
     * 
     * The new startRow to be set.
     * @param wdpStartRow the new startRow to be set.
     * @jsString
     */
    public void setWdpStartRow(int _wdpStartRow) {
      Integer tmpValue;
      // Boxed because properties are stored as objects of the given class.
      tmpValue = new Integer(_wdpStartRow);
      setProperty(Integer.class, STARTROW, tmpValue);
    }

    /**
     * 
     * Returns the current startRow.
         * 
     * @return the current startRow.
     * @jsString
     */
    public int getWdpStartRow() {
      // returning default value for not yet bound attributes and events
      int retVal = 0;
      // Unset startRow reads as 0.
      Integer tmpVal = (Integer)getProperty(Integer.class, STARTROW);
      if (tmpVal != null) {
        retVal = tmpVal.intValue();
      }
      return retVal;
    }

    /**
     * @wdp:hidden
     */
    public BindingKey getKeyWdpStartRow(){
      return getPropertyKey(STARTROW);
    }



    
}
