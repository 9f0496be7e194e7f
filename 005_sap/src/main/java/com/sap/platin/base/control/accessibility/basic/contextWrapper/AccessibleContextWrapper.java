package com.sap.platin.base.control.accessibility.basic.contextWrapper;

import java.awt.IllegalComponentStateException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleEditableText;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleText;
import javax.accessibility.AccessibleValue;

/**
 * a base wrapper class for AccessibleContext implementations. This class
 * allows you to combine the functionalities of different AccessibleContext
 * implementations by wrapping all AccessibleContexts and forwarding some methods
 * to the wrapped insatnces.<br>
 * For example, a compound component might want to map the state of their
 * internals to the parent to a more simple abstraction, e.g a a slider like
 * component could be built based on an JComboBox and the AccessibleContext
 * of the slider is wrapper of Accessible Context of the slider and the
 * combobox.
 *
 *
 */
public class AccessibleContextWrapper extends AccessibleContext {

    /**
     * the delegate context of this wrapper.
     */
    private AccessibleContext mDelegate;

    /**
     * the DelegateListener for listen to changes in the delegate.
     */
    private DelegateListener mDelegateListener;

    /**
     * constructor for a new AccessibleContextWrapper.
     *
     * @param   delegate    the AccessibleContext whose methods this wrapper
     *                      class forwards.
     */
    public AccessibleContextWrapper(AccessibleContext delegate) {
        // Any null delegate makes every forwarding call below throw.
        mDelegate = delegate;
    }

    /**
     * Utility method to get the delegate of this wrapper object.
     *
     * @return  the delegte of this wrapper object
     */
    protected AccessibleContext getDelegate() {
        // Subclasses use this to reach parts of the delegate that the wrapper does not forward.
        return mDelegate;
    }

    /**
     * calls delegate.getAccessibleName.
     *
     * @return   the return of the delegates method
     * @see      javax.accessibility.AccessibleContext#getAccessibleName
     */
    public String getAccessibleName() {
        return mDelegate.getAccessibleName();
    }

    /**
     * calls delegate.getAccessibleDescription.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleDescription
     */
    public String getAccessibleDescription() {
        return mDelegate.getAccessibleDescription();
    }

    /**
     * calls delegate.getAccessibleAction.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleAction
     */
    public AccessibleAction getAccessibleAction() {
        return mDelegate.getAccessibleAction();
    }

    /**
     * calls delegate.getAccessibleIndexInParent.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleIndexInParent
     */
    public int getAccessibleIndexInParent() {
        return mDelegate.getAccessibleIndexInParent();
    }


    /**
     * calls delegate.getAccessibleStateSet.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleStateSet
     */
    public AccessibleStateSet getAccessibleStateSet() {
        return mDelegate.getAccessibleStateSet();
    }

    /**
     * calls delegate.getLocale.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getLocale
     */
    public Locale getLocale() throws IllegalComponentStateException {
        return mDelegate.getLocale();
    }

    /**
     * calls delegate.getAccessibleRole.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleRole
     */
    public AccessibleRole getAccessibleRole() {
        return mDelegate.getAccessibleRole();
    }

    /**
     * calls delegate.getAccessibleSelection.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleSelection
     */
    public AccessibleSelection getAccessibleSelection() {
        return mDelegate.getAccessibleSelection();
    }

    /**
     * calls delegate.getAccessibleParent.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleParent
     */
    public Accessible getAccessibleParent() {
        return mDelegate.getAccessibleParent();
    }

    /**
     * calls delegate.getAccessibleText.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleText
     */
    public AccessibleText getAccessibleText() {
        return mDelegate.getAccessibleText();
    }

    /**
     * calls delegate.getAccessibleEditableText.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleEditableText
     */
    public AccessibleEditableText getAccessibleEditableText() {
        return mDelegate.getAccessibleEditableText();
    }

    /**
     * calls delegate.getAccessibleValue.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleValue
     */
    public AccessibleValue getAccessibleValue() {
        return mDelegate.getAccessibleValue();
    }

    /**
     * calls delegate.getAccessibleIcon.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleIcon
     */
    public AccessibleIcon[] getAccessibleIcon() {
        return mDelegate.getAccessibleIcon();
    }

    /**
     * calls delegate.getAccessibleRelationSet.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleRelationSet
     */
    public AccessibleRelationSet getAccessibleRelationSet() {
        return mDelegate.getAccessibleRelationSet();
    }

    /**
     * calls delegate.getAccessibleTable.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleTable
     */
    public AccessibleTable getAccessibleTable() {
        return mDelegate.getAccessibleTable();
    }

  /**
     * calls delegate.getAccessibleChild.
     *
     * @param     i
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleChild
     */
    public Accessible getAccessibleChild(int i) {
        // Children are the delegate's own, so their accessible parent is the delegate and not this
        // wrapper.
        return mDelegate.getAccessibleChild(i);
    }

    /**
     * calls delegate.getAccessibleChildrenCount.
     *
     * @return    the return of the delegates method
     * @see       javax.accessibility.AccessibleContext#getAccessibleChildrenCount
     */
    public int getAccessibleChildrenCount() {
        return mDelegate.getAccessibleChildrenCount();
    }


    /**
     * calls delegate.setAccessibleName.
     *
     * @param      name
     * @see        javax.accessibility.AccessibleContext#setAccessibleName
     */
    public void setAccessibleName(String name) {
        // Setters change the delegate's state. Any property event that follows reaches this
        // wrapper's listeners through the delegate listener.
        mDelegate.setAccessibleName(name);
    }

    /**
     * calls delegate.setAccessibleDescription.
     *
     * @param      description
     * @see        javax.accessibility.AccessibleContext#setAccessibleDescription
     */
    public void setAccessibleDescription(String description) {
        mDelegate.setAccessibleDescription(description);
    }

    /**
     * calls delegate.setAccessibleParent.
     *
     * @param      parent
     * @see        javax.accessibility.AccessibleContext#setAccessibleParent
     */
    public void setAccessibleParent(Accessible parent) {
        // Sets the parent of the delegate, not of this wrapper. The wrapper also reports the
        // delegate's parent.
        mDelegate.setAccessibleParent(parent);
    }

    /**
     * adds a PropertyChangeListener which receives the delegate's
     * property changes with this wrapper as source.
     *
     * @param      listener
     * @see        javax.accessibility.AccessibleContext#addPropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // The listener is created on first use, and only then attaches itself to the delegate. It
        // stays attached even after all wrapper listeners are removed.
        if (mDelegateListener == null) {
            mDelegateListener = new DelegateListener();
        }
        // Listeners added here are kept in the delegate listener and are also registered with the
        // base class support, so firePropertyChange on this wrapper reaches them.
        mDelegateListener.addWrapperListener(listener);
        super.addPropertyChangeListener(listener);
    }

    /**
     * removes a PropertyChangeListener.
     *
     * @param      listener
     * @see        javax.accessibility.AccessibleContext#removePropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // Removing a listener that was never added, or removing before any add, does nothing.
        if (mDelegateListener != null) {
            mDelegateListener.removeWrapperListener(listener);
        }
        super.removePropertyChangeListener(listener);
    }

    /**
     * calls super.firePropertyChange.
     *
     * @param       property
     * @param       oldValue
     * @param       newValue
     * @see         javax.accessibility.AccessibleContext#firePropertyChange
     */
    public void firePropertyChange(String property, Object oldValue, Object newValue) {
        // Fire events to 'this' instead of the delegate.
        super.firePropertyChange(property, oldValue, newValue);
    }

    /**
     * Re-fires the delegate's property events with this wrapper as the source, so listeners see
     * the wrapper and not the inner context.
     */
    private class DelegateListener implements PropertyChangeListener {
        private ArrayList<PropertyChangeListener> mListeners;

        public DelegateListener () {
            // Registers with the delegate while still being constructed, before the listener list
            // exists. An event arriving during this call would find a null list.
            mDelegate.addPropertyChangeListener(this);
            mListeners = new ArrayList<PropertyChangeListener>(3);
        }

        public void addWrapperListener(PropertyChangeListener listener) {
            // Duplicates are allowed, so a listener added twice is notified twice, and each remove
            // takes out one entry.
            mListeners.add(listener);
        }

        public void removeWrapperListener(PropertyChangeListener listener) {
            mListeners.remove(listener);
        }

        public void propertyChange(PropertyChangeEvent pce) {
            PropertyChangeEvent event = new PropertyChangeEvent(AccessibleContextWrapper.this,
                pce.getPropertyName(), pce.getOldValue(), pce.getNewValue());
            // Keeps the propagation id so that listeners matching events by id still link the
            // re-fired event to the original.
            event.setPropagationId(pce.getPropagationId());
            // Iterates the live list, so a listener that adds or removes a listener while handling
            // the event causes a ConcurrentModificationException.
            for (PropertyChangeListener listener : mListeners)
                listener.propertyChange(event);
        }
    }
}
