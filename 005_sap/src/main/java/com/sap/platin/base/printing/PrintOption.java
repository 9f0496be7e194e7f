/*
 * Describes one printing-system option: its name, value and display label, plus a value type that
 * marks whether its values come from a fixed set or are arbitrary.
 */
package com.sap.platin.base.printing;

/**
 * Common interface for all printing specific options.
 */

public interface PrintOption {
    public static final int FIXED_VALUES_TYPE       = 0;
    public static final int ARBITRARY_VALUES_TYPE   = 1;
    
    public static final String DEFAULT_VALUE        = "default";
    
    public String getName();
    public String getValue();
    public String getLabel();
    public void setLabel(String label);
    public void setValue(String value);
    public int getValueType();
}
