/*
 * Declares the input field's control surface: get and set its text, set prompt, label and button
 * look, switch on the find button, history and auto-submit, and add or remove submit listeners.
 */
package com.sap.components.controls.inputfield;

public interface SapInputFieldAbapI {

	String getText();
	
	void setText(String value);

	void setInputPrompt(String value);

	void setLabelText(String labelValue);
	
	void setLabelWidth(int labelWidth);

	void setButtonIcon(String buttonIcon);

	void setButtonTooltip(String btnTooltip);

	void activateFindButton();
	
	void activateHistory();
	
	void activateAutoSubmit();
	
	void addSapInputFieldListener(SapInputFieldListener listener);

	void removeSapInputFieldListener(SapInputFieldListener listener);
}
