package com.sap.platin.r3.api;

/**
 * Interface for (raw bean) implementations of GuiComboBox.
 */
public interface GuiComboBoxAutoI extends GuiVComponentAutoI {
    /** 
     * Default value for the valueID property 
     */
    public static final String DEFAULT_VALUEID = "";

    /** 
     * Default value for the required property 
     */
    public static final boolean DEFAULT_REQUIRED = false;
    /** 
     * Default value for the recommended property 
     */
    public static final boolean DEFAULT_RECOMMENDED = false;

    /** 
     * Default value for the flushing property 
     */
    public static final boolean DEFAULT_FLUSHING = false;

    /** 
     * Default value for the keyShown property 
     */
    public static final boolean DEFAULT_KEYSHOWN = false;

    /**
     * Gets the value id.
     */
    public  String getValueID();
    /**
     * Sets the value id.
     */
    public  void setValueID(String aValueId);

    /**
     * Gets if a value is required.
     */
    public  boolean isRequired();
    /**
     * Sets if a value is required.
     */
    public  void setRequired(boolean aRequiredFlag);

    /**
     * Gets if a value is recommended.
     */
    public  boolean isRecommended();
    /**
     * Sets if a value is recommended.
     */
    public  void setRecommended(boolean aRecommendedFlag);

    /**
     * Gets the flushing flag.
     */
    public  boolean isFlushing();
    /**
     * Sets the flushing flag.
     */
    public  void setFlushing(boolean aFlushingFlag);

    /**
     * Gets if the key is shown.
     */
    public  boolean isKeyShown();
    /**
     * Sets if the key is shown.
     */
    public  void setKeyShown(boolean aKeyShownFlag);

}
