/*
 * Defines the view that an input field element fills during setup and reads text back from. It
 * also defines the trigger codes: 1 makes the element fire an OpenVS service event, and 2 makes it
 * fire an enter event.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Core.ValueHelpDesign;
import com.sap.platin.wdp.awt.WdpRequiredI;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.awt.text.WdpUndoComponentComposerI;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import javax.swing.text.Document;

public interface AbstractInputFieldViewI extends UIElementViewI, WdpElementWidthSizeI, WdpRequiredI, WdpResetI,
    WdpStateChangedSourceI, WdpUndoComponentComposerI, AbstractOnChangeHandlerI
{

    // Special events for InputField
    public final static int
        F4LOOKUP_BUTTON = 1,
        ENTER_KEY       = 2,
        CHANGE_EVENT    = 3;
    
        
	public void setText(String aText);
	
	public String getText();

	public void setLength(int aLength);
	
	public void setEditable(boolean aEditable);
	
	public Document getDocument();

	public void showInputError(String aText, boolean aError);

	public void setValueHelp(ValueHelpDesign aValueHelp);

	/**
	 * Makes this a password field.
	 */
	public void setPasswordField(boolean aValue);
	
	public void setAlignment(int aAlign);

	public void setFormat(String aFormat);
	
	/**
	 * During setup the element first sets Integer.MAX_VALUE, then sets the simple type's maxLength
	 * if it is 0 or more, otherwise its length if 0 or more.
	 */
	public void setMaxLength(int aValue);

	public void setValueType(String aValue);
	
	public void checkTooltip();

  public void setWdpHistory( boolean aValue);
   
  
}
