package com.sap.platin.r3.api;

/**
 * Text field automation view, adding output, required, drag-and-relate and history flags to the
 * text component properties.
 */
public interface GuiTextFieldAutoI extends GuiTextComponentAutoI {
    /*========================= property: OutputField ========================= */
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
    /*========================= property: Required ========================= */
    /**
     * determines whether the field is required or not.
     */
    public boolean isRequired();
    /**
     * Sets whether the field is required or not.
     */
    public void setRequired(boolean required);

    /*========================= property: DragAndRelateURL ========================= */
    /**
     * Returns the URL which should be executed in case of drag and relate
     */
    public String getDragAndRelateURL();
    /**
     * Sets the URL which should be executed in case of drag and relate
     */
    public void setDragAndRelateURL(String url);

    /*========================= property: ValueForHistory ========================= */
    /**
     * determines whether the Field is a Field which value should be added to/read from the local history.
     */
    public boolean isValueForHistory();
    /**
     * Sets whether the field value should be added to/read from the local history.
     */
    public void setValueForHistory(boolean valueForHistory);

    /*========================= property: HistoryEnabled ========================= */
    /**
     * determines whether the history feature on the field is enabled or not.
     */
    public boolean isHistoryEnabled();
    /**
     * Sets whether the history feature on the field is enabled or not.
     */
    public void setHistoryEnabled(boolean historyEnabled);

    /* defaults */
    public static final boolean DEFAULT_OUTPUTFIELD 			= false;
    /**
     * By default a field is editable, optional and has no drag-and-relate target.
     */
    public static final boolean DEFAULT_REQUIRED          = false;
    public static final String DEFAULT_DRAGANDRELATEURL = "";
    public static final boolean DEFAULT_VALUEFORHISTORY = false;
    /**
     * History is enabled by default but no value is recorded until valueForHistory is set.
     */
    public static final boolean DEFAULT_HISTORYENABLED = true;
}
