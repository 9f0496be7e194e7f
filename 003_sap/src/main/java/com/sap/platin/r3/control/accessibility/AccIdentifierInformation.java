package com.sap.platin.r3.control.accessibility;

/**
 * Identifier information that a screen element keeps for accessibility; the elements store and
 * return it as set by the application.
 */
public class AccIdentifierInformation {

    /**
     * Whether the labeled components of the element take part in focus traversal, so that the
     * element itself gives up its Ctrl-Tab traversal keys while it does not hold the focus.
     */
    private final boolean mFocusTraversableEnabledLabeledComponents;

    /**
     * @param focusTraversableEnabledLabeledComponents true if the labeled components are reached
     *        by focus traversal instead of the element
     */
    public AccIdentifierInformation(boolean focusTraversableEnabledLabeledComponents) {
        mFocusTraversableEnabledLabeledComponents = focusTraversableEnabledLabeledComponents;
    }

    /**
     * Fixed at construction because there is no setter, so a change needs a new instance.
     */
    public boolean getFocusTraversableEnabledLabeledComponents() {
        return mFocusTraversableEnabledLabeledComponents;
    }
}
