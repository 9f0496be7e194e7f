package com.sap.platin.r3.api;

/**
 * Proxy interface for GuiComboBox.  
 */
public interface GuiComboBoxProxyI 
extends GuiVComponentProxyI
{
    /**
     * Returns the value of the valueID property.
     * @return the value valueID property. 
     */
    String getValueID();

    /**
     * Sets the value of the valueID property.
     * @param valueID the value of the valueID property. 
     */
    void setValueID(String valueID);

    /**
     * Returns the value of the required property.
     * @return the value required property. 
     */
    boolean isRequired();

    /**
     * Sets the value of the required property.
     * @param required the value of the required property. 
     */
    void setRequired(boolean required);

    /**
     * Returns the value of the recommended property.
     * @return the value recommended property. 
     */
    boolean isRecommended();

    /**
     * Sets the value of the recommended property.
     * @param recommended the value of the recommended property. 
     */
    void setRecommended(boolean recommended);

    /**
     * Returns the value of the flushing property.
     * @return the value flushing property. 
     */
    boolean isFlushing();

    /**
     * Sets the value of the flushing property.
     * @param flushing the value of the flushing property. 
     */
    void setFlushing(boolean flushing);

    /**
     * Returns the value of the keyShown property.
     * @return the value keyShown property. 
     */
    boolean isKeyShown();

    /**
     * Sets the value of the keyShown property.
     * @param keyShown the value of the keyShown property. 
     */
    void setKeyShown(boolean keyShown);
}
