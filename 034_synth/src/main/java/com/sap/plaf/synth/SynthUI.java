/*
 * Contract for UI delegates that build a SynthContext for a component and paint its border with
 * it.
 */
package com.sap.plaf.synth;

import java.awt.Graphics;

import javax.swing.JComponent;

public interface SynthUI extends SynthConstants
{
    SynthContext getContext(JComponent pComp);
    void paintBorder(SynthContext pCtx, Graphics pGraphics, int x, 
                     int y, int pWidth, int pHeight);
}
