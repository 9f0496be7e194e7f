package com.sap.guiservices.misc;

/**
 * Listener that is notified when a props value of a given type is changed.
 */

public interface GuiAmbiPropsChangeListener
{
    /**
     * Each method only signals that a value of that type changed; no old or new value is passed,
     * so listeners must read the current value themselves.
     */
    public void intChanged();
    public void stringChanged();
    public void objectChanged();
    public void borderChanged();
    public void insetsChanged();
    public void colorChanged();
    public void fontChanged();
    public void dimensionChanged();
    public void iconChanged();
}
