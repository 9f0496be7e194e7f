package com.sap.components.controls.toolbarcontainer;

/**
 * ABAP interface to toolbarcontainer.SapTBInputField component
 *
 */
public interface SapTBInputFieldAbapI
{
    /**
     * fcode of inputfield
     */
    public String getFcode();

    /**
     * fcode of inputfield
     */
    public void setFcode(String fcode);

    /**
     * initial text of inputfield
     * @sap.property name="TOOLBAR.INPUTFIELD.TEXT" displayName = "TOOLBAR.INPUTFIELD.TEXT", customizer="ScriptCustomizerText"
     */
    public String getTextAbap();

    /**
     * initial text of inputfield
     * @sap.property name="TOOLBAR.INPUTFIELD.TEXT" displayName = "TOOLBAR.INPUTFIELD.TEXT", customizer="ScriptCustomizerText"
     */
    public void setTextAbap(String _text);

    /**
     * width of the inputfield
     * @sap.property name="TOOLBAR.INPUTFIELD.WIDTH" displayName = "TOOLBAR.INPUTFIELD.WIDTH"
     */
    public void setWidthAbap(int _width);

    /**
     * with this property you can change the tooltip of the control
     * @sap.property name="TOOLBAR.INPUTFIELD.TOOLTIP" displayName = "TOOLBAR.INPUTFIELD.TOOLTIP", customizer="ScriptCustomizerText"
     */
    public String getTooltipAbap();

    /**
     * with this property you can change the tooltip of the control
     * @sap.property name="TOOLBAR.INPUTFIELD.TOOLTIP" displayName = "TOOLBAR.INPUTFIELD.TOOLTIP", customizer="ScriptCustomizerText"
     */
    public void setTooltipAbap(String _tooltip);

    /**
     * with this property you can change the prompt text of the control.  The prompt is removed when the input field receives the focus.
     * @sap.property name="TOOLBAR.INPUTFIELD.INPUTPROMPT" displayName = "TOOLBAR.INPUTFIELD.INPUTPROMPT", customizer="ScriptCustomizerText"
     */
    public void setInputPrompt(String _inputPrompt);

    /**
     * calling this method puts an history icon on the right side of the control
     * @sap.property name="TOOLBAR.INPUTFIELD.HISTORY" displayName = "TOOLBAR.INPUTFIELD.HISTORY"
     */
    public void activateHistory();

    /**
     * calling this method puts a find icon on the right side of the control
     * @sap.property name="TOOLBAR.INPUTFIELD.FIND" displayName = "TOOLBAR.INPUTFIELD.FIND"
     */
    public void activateFindButton();

    /**
     * calling this method submits the content of the control as soon as there is a change
     * no action any more is needed
     * @sap.property name="TOOLBAR.INPUTFIELD.AUTOSUBMIT" displayName = "TOOLBAR.INPUTFIELD.AUTOSUBMIT"
     */
    public void activateAutoSubmit();

    /**
     * you can change the icon on the right side of the control with this property
     * @sap.property name="TOOLBAR.INPUTFIELD.BUTTONICON" displayName = "TOOLBAR.INPUTFIELD.BUTTONICON"
     */
    public void setButtonIcon(String _ButtonIcon);

    /**
     * This function sets the label text for the component.
     * @sap.property name="TOOLBAR.INPUTFIELD.LABELTEXT" displayName = "TOOLBAR.INPUTFIELD.LABELTEXT"
     * @deprecated don't call this method
     */
    public void setLabelText(String  _labelText);

    /**
     * This function sets the label width for the component.
     * @sap.property name="TOOLBAR.INPUTFIELD.LABELWIDTH" displayName = "TOOLBAR.INPUTFIELD.LABELWIDTH"
     * @deprecated don't call this method
     */
    public void setLabelWidth(int    _width);

    /**
     * adding a listener
     */
    void addSapTBInputFieldListener(SapTBInputFieldListener listener);

    /**
     * removing a listener
     */
    void removeSapTBInputFieldListener(SapTBInputFieldListener listener);
}
