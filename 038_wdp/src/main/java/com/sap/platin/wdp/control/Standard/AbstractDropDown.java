package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.AbstractDropDownBase;
import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.util.WdpSize;

/**
 * Drop-down model that also exposes a 'required' state for labels.
 */
public class AbstractDropDown extends AbstractDropDownBase  implements LabelForViewI {

  /**
   * Constant id string that no logic in this class reads.
   */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/AbstractDropDown.java#1 $";

  /**
   * Setup the Component
   * @param component Component that should be setup properties from bean
   */
  protected void setupComponentImpl(Object component) {
    // The superclass runs before the type check, so it also sees views of other types.
    super.setupComponentImpl(component);

    if ( (component == null) || ! (component instanceof AbstractDropDownViewI)) {
      return;
    }
    AbstractDropDownViewI view = (AbstractDropDownViewI) component;

    // Converts the width property with WdpSize.valueOf before handing it to the view.
    view.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
    // Required is true only when the state equals State.REQUIRED; a null state throws
    // NullPointerException.
    view.setRequired(getWdpState().equals(State.REQUIRED));
    view.setReadOnly(isWdpReadOnly());

   }

   /**
    * Is this component required?
    * @return true if required
    */
   public boolean isRequired() {
     // Same rule as setup: only State.REQUIRED counts as required.
     return getWdpState().equals(State.REQUIRED);
   }

   /**
    * Key to a 'required'-property of this component.
    * @return BindingKey
    */
   public BindingKey getRequiredKey() {
     // The 'required' flag is derived from the state property, so its binding key is the state
     // key.
     return getKeyWdpState();
   }


}
