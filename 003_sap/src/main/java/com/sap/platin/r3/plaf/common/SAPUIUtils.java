package com.sap.platin.r3.plaf.common;

import com.sap.plaf.common.UIUtils;
import com.sap.platin.r3.personas.PersonasStyleI;

import javax.swing.JComponent;

/**
 * UI utilities that also treat components with Personas styles
 * as custom modified.
 */
public class SAPUIUtils extends UIUtils {

    /* Checks if the component is customized; components with
     * Personas styles are always treated as custom modified.
     */
    protected boolean isCustomModifiedHelper(JComponent c) {
        // The superclass result is kept. Personas styles can only turn the result to true, never
        // to false.
        boolean retVal = super.isCustomModifiedHelper(c);
        
        // Components with Personas styles count as custom modified
        if (c instanceof PersonasStyleI) {
            // Any non-null styles object counts, even an empty one.
            if (((PersonasStyleI) c).getPersonasStyles()!= null)
                retVal = true;
        }
        return retVal;
    }
}
