package com.sap.platin.base.util;

import java.awt.Component;
import java.awt.Container;

/**
 * Interface to control special actions & navigation to a
 * focus container.
 * A focus container is a special SAPFocusTraversalPolicy
 * driven and focus traversed Compound component.
 **/

public interface SAPFocusContainerI {
    /**
     * Returns whether this focus container currently is focus owner or
     * has got a child focus owner.
     * @return true  - this focus container is focus owner or has got a
     *                 child focus owner
     *         false - otherwise
     **/
    boolean isFocusContainerActive();

    /**
     * Focuses the previous component in the Tab sequence. <p>
     * If nothing is currently selected, the first component in the
     * Tab sequence of this focus container is focused.
     * @param doScroll - true    scroll component into visible area
     * @param selectText - true  select text in input field
     * @return the focused Component, <code>null</code> if no component has got the focus.
     */
    Component focusPreviousComponent( boolean doScroll
            , boolean selectText
    );

    /**
     * Focuses the next component in the Tab sequence. <p>
     * If nothing is currently selected, the first component in the
     * Tab sequence of this focus container is focussed.
     * @param doScroll - true    scroll component into visible area
     * @param selectText - true  select text in input field
     * @return the focused Component, <code>null</code> if no component has got the focus.
     */
    Component focusNextComponent( boolean doScroll
            , boolean selectText
    );

    /**
     * Focuses the component beneath the currently focussed one in the  Tab sequence
     * of this focus container, that is, the next focusable component in the next row (List).
     * @return the focused Component, or <code>null</code> if no component can be focused.
     */
    Component focusComponentBelow();

    /**
     * Focuses the component above the currently selected one in the tab sequence
     * of this focus container, that is, the previous focusable component in
     * the previous row (List).
     * @return the focused Component, or <code>null</code> if no component can be focused.
     */
    Component focusComponentAbove();

    /**
     * Focuses the first component in the Tab sequence in the current row (List).
     * If nothing is currently selected, no component is selected. <p>
     * @return the focused Component, or <code>null</code> if no component can be focused.
     */
    Component focusFirstComponentInRow();

    /**
     * Focuses the last component in the Tab sequence in the current row (List).
     * If nothing is currently selected, no component is selected. <p>
     * @return the focused Component, or <code>null</code> if no component can be focused.
     */
    Component focusLastComponentInRow();

    /**
     * Focuses the first Component in the Tab sequence.
     * @return the focused Component, or <code>null</code> if no component can be focused.
     */
    Component focusFirstComponent();

    /**
     * Focuses the last component in the Tab sequence.
     * @return the focused Component, or <code>null</code> if no component can be focused.
     */
    Component focusLastComponent();

    /**
     * Focuses the first component in the next or previous page
     * (depending on boolean direction) in the Tab sequence.
     * @param down Direction to the last component of the next page, top to the
     *             first component of the previous page.
     * @return the focused Component, or <code>null</code> if no component can be focused.
     */
    Component focusComponentPageVertical(boolean down);

    /**
     * Focuses the first focus traversable component of given list column
     * in the tab sequence of this table. <p>
     * @param col - the column of the list for which the focus should
     *             be set on the first focus traversable component.
     * @return the focused Component, or <code>null</code> if no component can be focused.
     */
    Component focusHeaderCell(int col);
    /**
     * Returns the editor container for the table.
     * @param editor The editor whose container is returned.
     * @return Component The container for the table.
     */
    public Component getEditorContainer(Component editor);

    /**
     * Returns true if focus container is currently processing an navigation.
     * @return true     Focus container processing an navigation
     *         false    otherwise
     */
    boolean isProcessingNavigation();

    /**
     * Sets the container as being currently processing an navigation.
     */
    void setProcessingNavigation(boolean isProcessingNavigation);

    /**
     * Returns whether the keyboard and mouse access listener is enabled
     * or not.
     * @return boolean <code>true</code> if keyboard access listener is enabled<br>
     *                 <code>false</code> if keyboard access listener is disabled
     */
    boolean isAccessListenerEnabled();

    /**
     * Enables or disables keyboard and mouse access listener feature
     * If this component is focus container the operation is done only on it
     * else the call is propagated to its focus container ancestor (if there is one).
     * Note: Use with care!!!
     * @param enabled true  - Enable keyboard access listener
     *               false - Disable keyboard access listener
     */
    public void setAccessListenerEnabled(boolean enabled);

    /**
     * Returns a reference to the owner component of this focus container.
     * @return a reference to the owner of this focus container.
     */
    public java.awt.Container getParent();
}
