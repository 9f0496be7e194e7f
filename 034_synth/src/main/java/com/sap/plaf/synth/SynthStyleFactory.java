/*
 * Abstract source of the SynthStyle for a component and region.
 */
package com.sap.plaf.synth;

import javax.swing.JComponent;

public abstract class SynthStyleFactory
{
    public abstract SynthStyle getStyle(JComponent pComponent, Region pRegion);
}
