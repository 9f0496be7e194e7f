package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Component to create a table row.<br>
 *
 */
public abstract class TableRowCreatorBase
    extends ViewElement
{

    /**
     * Properties
     */

    public static final String
      ENABLED = "enabled";

    /**
     * Events
     */

    public static final String
      CREATE_EVENT = "onCreate";

    /**
     * Constructor
     */
    public TableRowCreatorBase() {
      super();
      
       /*
        * Binding Mode Definitions
        */
      setAttributeProperty(ENABLED, "bindingMode", "BINDABLE");

      
    }

    /**
     * 
     * The new enabled to be set.
     * @param wdpEnabled the new enabled to be set.
     * @jsString
     */
    public void setWdpEnabled(boolean _wdpEnabled) {
      Boolean tmpValue;
      tmpValue = new Boolean(_wdpEnabled);
      // Boxed, since properties are stored as objects of the given class.
      setProperty(Boolean.class, ENABLED, tmpValue);
    }

    /**
     * 
     * Returns the current enabled.
         * 
     * @return the current enabled.
     * @jsString
     */
    public boolean isWdpEnabled() {
      // returning default value for not yet bound attributes and events
      boolean retVal = true;
      // An unset property reads as null, so enabled defaults to true.
      Boolean tmpVal = (Boolean)getProperty(Boolean.class, ENABLED);
      if (tmpVal != null) {
        retVal = tmpVal.booleanValue();
      }
      return retVal;
    }

    /**
     * @wdp:hidden
     */
    public BindingKey getKeyWdpEnabled(){
      return getPropertyKey(ENABLED);
    }


    /**
     * Creates a cell with content.<br>
     *
     * Parameters:
     * <ul>
     * <li>col column index (0-based)</li>
     * </ul>
     */

    public class CreateEvent extends WdpActionEvent {
    
      /**
       * Constructor
       */
      public CreateEvent(String col) {
        // Inner class: the event carries the ids of the enclosing row creator.
        super(1, TableRowCreatorBase.this,
                   TableRowCreatorBase.this.CREATE_EVENT,
                  TableRowCreatorBase.this.getViewId(),
                  TableRowCreatorBase.this.getUIElementId());

        // The column index is passed on as given, without parsing or range checks.
        this.addParameter("col", col);
      }
    }
    


}
