package com.sap.platin.base.printing;

/**
 * Plain mutable holder for one print option; name and value type are fixed at construction, while
 * value and label may change.
 */
public class GenericPrintOption implements PrintOption {

    private String mName;
    private String mValue;
    private String mLabel;
    private int mValueType;

    /**
     * Constructs a print option item.
     * The initial label is equal to the print option name.
     * @param name the symbolic option name
     * @param type the attribute value type
     */
    public GenericPrintOption(String name, int type) {
        // New options start with the value "default" and use the option name as their label until
        // setLabel is called.
        this(name, "default", type, name);
    }

    /**
     * Constructs a print option item.
     * @param name the symbolic option name
     * @param value the option value
     * @param type the attribute value type
     * @param label the option label
     */
    public GenericPrintOption(String name, String value, int type, String label) {
        mName = name;
        mValue = value;
        mValueType = type;
        mLabel = label;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getValue() {
        return mValue;
    }

    @Override
    public void setValue(String value) {
        mValue = value;
    }

    @Override
    public int getValueType() {
        return mValueType;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public void setLabel(String label) {
        mLabel = label;
    }

}
