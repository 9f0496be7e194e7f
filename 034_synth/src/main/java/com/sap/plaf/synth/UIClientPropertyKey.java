package com.sap.plaf.synth;

/**
 * Marker interface for UI client property keys.
 */
public interface UIClientPropertyKey {
}
