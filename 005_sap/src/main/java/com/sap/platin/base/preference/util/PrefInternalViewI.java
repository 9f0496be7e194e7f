package com.sap.platin.base.preference.util;

/**
 * Used to identify internal views, that are views that need direct access to other
 * views in PrefFrame without using the PropertyChangeSupport mechanism. LoadingView
 * is an example.
 *
 */
public interface PrefInternalViewI {
}
