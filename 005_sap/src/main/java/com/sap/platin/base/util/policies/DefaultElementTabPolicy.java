package com.sap.platin.base.util.policies;

import com.sap.platin.trace.T;

import java.awt.Component;

/**
 * <p>Policy for handling  of tabstops on elements. The policy overwrites
 * the base class, so that non focusable elements are also raise the tab chain.</p>
 *
 * @see DefaultTabPolicy
 */
public class DefaultElementTabPolicy extends DefaultTabPolicy {

    /**
     * This method can be used in policy implementation to alter the original
     * algorithm behaviour, d.h. elements which normaly not accepted by the component,
     * are simulated accepted.
     *
     * @param aComponent Component to be checked
     * @return boolean  true  if aComponent has to be accepted
     *                  false if aComponent has not to be accepted caused by the normal behaviour of accept()
     */
    public static boolean acceptExtended(Component aComponent) {
        // Only disabled components qualify here. Enabled focusable ones are left to the base
        // accept, so this adds elements that are disabled but otherwise reachable.
        if (    aComponent.isFocusable() &&
                aComponent.isShowing() &&
                aComponent.isVisible() &&
                aComponent.isDisplayable() &&
                aComponent.getFocusTraversalKeysEnabled() &&
                !aComponent.isEnabled()) {
            if (T.race("TABCHAIN")) {
                T.race("TABCHAIN", "  ElementTab raised " +  aComponent.getName() + " (" +  aComponent.getClass().getName() + ") to TabChain.");
            }
            return true;
        }
        return false;
    }
    /**
     * @see com.sap.platin.base.util.policies.DefaultTabPolicy#accept(java.awt.Component)
     */

    protected boolean accept(Component aComponent) {
        // The extension is asked only when the base policy rejects, so it can add components but
        // never drop one.
        if (!super.accept(aComponent)) {
            return acceptExtended(aComponent);
        }
        else {
            return true;
        }
    }

}
