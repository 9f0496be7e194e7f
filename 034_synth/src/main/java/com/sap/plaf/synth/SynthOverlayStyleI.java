package com.sap.plaf.synth;

import javax.swing.JComponent;

/**
 * Interface to retrieve an overlay style for a component.
 */
public interface SynthOverlayStyleI
{
    /**
     * Returns the overlay style for the given component.
     * 
     * @param pComponent  the component for which to return the overlay style.
     * @return  the overlay style for the given component or <code>null</code>,
     *          if no specific overlay style has been registered.
     */
    public DefaultSynthStyle getOverlayStyle(JComponent pComponent);
}
