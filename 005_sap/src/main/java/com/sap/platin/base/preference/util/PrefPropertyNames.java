package com.sap.platin.base.preference.util;

/**
 * This class inherits names for predefined property actions like the set interactive
 * etc.
 *
 */
public class PrefPropertyNames {

    /** Indicates a status set in the view, e.g. error notifications etc.. */
    public static final String PROPERTY_STATUS = "status";

    /** Indicates that the user has changed something in the current view */
    public static final String PROPERTY_CHANGED = "user_interaction";

    /** Indicates that the current view turns to an unchanged state */
    public static final String PROPERTY_UNCHANGED = "revert_user_interaction";

    /** Indicates that the user has pressed a link that has to be followed */
    public static final String PROPERTY_LINKS = "link_pressed";

    /** Indicates that the current view turns to a state that has to be reset again */
    public static final String PROPERTY_RESET = "reset_button_state";

    /** Indicates that the current view caused the DefaultFonts to be changed */
    public static final String PROPERTY_FONT_CHANGED = "property_font_changed";
}
