package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractTableCellVariant;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Table Popin Toggle Cell allows to expand and collapse a complex cell<br>
 *
 */
public abstract class TablePopinToggleCellBase
    extends AbstractTableCellVariant
{

    /**
     * Properties
     */

    public static final String
      CELLDESIGN = "cellDesign";

    /**
     * Events
     */

    public static final String
      TOGGLE_EVENT = "onToggle";

    /**
     * Constructor
     */
    public TablePopinToggleCellBase() {
      // After base setup, only cellDesign gets a binding mode; the event needs none.
      super();
      
       /*
        * Binding Mode Definitions
        */
      setAttributeProperty(CELLDESIGN, "bindingMode", "BINDABLE");

      
    }

    /**
     * 
     * Set the specific custom design.
     * @param wdpCellDesign the new cellDesign to be set.
     * @jsString
     */
    public void setWdpCellDesign(com.sap.platin.wdp.api.Standard.TableCellDesign _wdpCellDesign) {
      setProperty(com.sap.platin.wdp.api.Standard.TableCellDesign.class, CELLDESIGN, _wdpCellDesign);
    }

    /**
     * 
     * Returns the current cellDesign.
         * 
     * @return the current cellDesign.
     * @jsString
     */
    public com.sap.platin.wdp.api.Standard.TableCellDesign getWdpCellDesign() {
      // returning default value for not yet bound attributes and events
      com.sap.platin.wdp.api.Standard.TableCellDesign retVal = com.sap.platin.wdp.api.Standard.TableCellDesign.valueOf("STANDARD");
      // An unset property reads as null, so the STANDARD value looked up above is returned
      // instead.
      com.sap.platin.wdp.api.Standard.TableCellDesign tmpVal = (com.sap.platin.wdp.api.Standard.TableCellDesign)getProperty(com.sap.platin.wdp.api.Standard.TableCellDesign.class, CELLDESIGN);
      if (tmpVal != null) {
        retVal = tmpVal;
      }
      // Returns the STANDARD instance rather than null while no design is set.
      return retVal;
    }

    /**
     * @wdp:hidden
     */
    public BindingKey getKeyWdpCellDesign(){
      return getPropertyKey(CELLDESIGN);
    }


    /**
     * Is triggered when the user toggles the cell.<br>
     *
     * Parameters:
     * <ul>
     * <li>expanded true if expanded, false otherwise</li>
     * </ul>
     */

    public class ToggleEvent extends WdpActionEvent {
    
      /**
       * Constructor
       */
      public ToggleEvent(boolean expanded) {
        // Inner class: an event exists only for an enclosing cell, whose view and element ids
        // identify the source.
        super(1, TablePopinToggleCellBase.this,
                   TablePopinToggleCellBase.this.TOGGLE_EVENT,
                  TablePopinToggleCellBase.this.getViewId(),
                  TablePopinToggleCellBase.this.getUIElementId());

              // The flag is sent as the string "true" or "false".
              this.addParameter("expanded", new Boolean(expanded).toString());
      }
    }
    

    
}
