package com.sap.plaf.common;

import java.beans.PropertyChangeListener;

/**
 * A look and feel that reports changes of its settings (e.g. "animatedFocus")
 * to registered listeners.
 */
public interface PropertyChangeSupportI {

    /**
     * The listener is told of changes to the look and feel settings.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);
}
