package com.sap.platin.r3.api;

/**
 * Proxy counterpart of GuiTextFieldAutoI; every property has a getter and setter so all of them
 * copy between proxies.
 */
public interface GuiTextFieldProxyI extends GuiTextComponentProxyI {
    /**
     * determines whether the field is an output field or not.
     * Output field is read-only and appear right aligned.
     */
    public boolean isOutputField();
    /**
     * determines whether the field is an output field or not.
     * Output field is read-only and appear right aligned.
     */
    public void setOutputField(boolean outputField);

    /**
     * determines whether the field is required or not.
     */
    public boolean isRequired();
    /**
     * Sets whether the field is required or not.
     */
    public void setRequired(boolean required);
    
    /**
     * Returns the URL which should be executed in case of drag and relate
     */
    public String getDragAndRelateURL();
    /**
     * Sets the URL which should be executed in case of drag and relate
     */
    public void setDragAndRelateURL(String url);

    /**
     * determines whether the Field is a Field which value should be added to/read from the local history.
     */
    public boolean isValueForHistory();
    /**
     * Sets whether the field value should be added to/read from the local history.
     */
    public void setValueForHistory(boolean valueForHistory);

    /**
     * determines whether the history feature on the field is enabled or not.
     */
    public boolean isHistoryEnabled();
    /**
     * Sets whether the history feature on the field is enabled or not.
     */
    public void setHistoryEnabled(boolean historyEnabled);
}
