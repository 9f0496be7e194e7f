package com.sap.platin.wdp.control.Standard;

import javax.swing.ComboBoxModel;

/**
 * View contract for a dropdown by key. The element fills it in setupComponentImpl and reads the
 * selected key back in setupFromEditorImpl.
 */
public interface AbstractDropDownByKeyViewI extends AbstractDropDownViewI {
    public final static int ITEM_SELECTED 
    								= 0;
    public final static int COMBOPOPUP_SHOW 
    								= 1;

    public abstract void setModel(ComboBoxModel aModel);

   /**
	* Returns the selected key.
	*
	* @return the selected key.
	*/
    public abstract String getSelectedKey();


	/**
	 * Sets the quiet flag.
	 *
	 * @param aQuiet
	 */

    public abstract void setQuiet(boolean aQuiet);


	/**
	 * Sets the prototype display value.
	 *
	 * @param aValue the prototype value
	 */
    public abstract void setPrototypeDisplayValue(Object aValue);
    
    /**
	 * Returns the prototype display value.
	 *
	 * @return the prototype value
	 */
    public abstract Object getPrototypeDisplayValue();
    
    
    public abstract void setWdpSuggestValues(boolean aValue);

	/**
	 * Returns the model of the combo box.
	 *
	 * @return the model of the combo box.
	 */
	public abstract ComboBoxModel getModel();

}
