/*
 * Separator delegate that gives toolbar separators a fixed size and a centered line of the style's
 * thickness. Installation marks the background as always painted and sizes JToolBar.Separator
 * instances by orientation. A toolbarseparator property change sets or clears the ToolBarSeparator
 * flavour and pins all three sizes, and an orientation change resizes the separator again. Under
 * two named look and feels, painting skips every separator not typed as a menu separator.
 */
package com.sap.plaf.synth;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
* UI delegate for the TradeShowPlus look&Feel regarding (Toolbar-) separators.
*
*/
public class NovaSeparatorUI extends SynthSeparatorUI {
    private static final Dimension HORIZONTALSIZE = new Dimension(35, 10);
    private static final Dimension VERTICALSIZE = new Dimension(8, 12);
    
    public static ComponentUI createUI(JComponent c) {
        return new NovaSeparatorUI();
    }
    
    public void installDefaults(JSeparator c) {
        super.installDefaults(c);
        
        c.putClientProperty( "BackgroundAlwaysPainted", Boolean.TRUE );
        updateSize(c);
    }
    
    protected void paint(SynthContext context, Graphics g) {
        JSeparator separator = (JSeparator)context.getComponent();
        
        String LFname = UIManager.getLookAndFeel().getName();
        if ((LFname.equals("Blue Crystal") || LFname.equals("Belize"))
                && ! ("MenuSeparator".equals(separator.getClientProperty("type")))) {
            return;
        }
    
        // Example for a vertical toolbar separator 8 wide with thickness 2: the line starts at x 3
        // and is 2 wide. Other separators use the inherited painting.
        if (separator instanceof JToolBar.Separator || "ToolBarSeparator".equals(separator.getClientProperty("flavour"))) {
            int thickness = context.getStyle().getInt(context, "Separator.thickness", 2);
            Insets insets = separator.getInsets();
            
            if (separator.getOrientation() == SwingConstants.VERTICAL) {
                context.getPainter().paintSeparatorForegroundVertical(context, g,
                        separator.getWidth()/2 - thickness/2, insets.top,
                        thickness, separator.getHeight() - insets.bottom);
            } else {
                context.getPainter().paintSeparatorForegroundHorizontal(context, g,
                        insets.left, separator.getHeight()/2 - thickness/2,
                        separator.getWidth() - insets.right, thickness);
            }
        } else {
            super.paint(context, g);
        }
    }
    
    /**
     * Listens to changes of the toolbar separator property and of the orientation
     * to update the flavour and the size of the separator.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange( evt );
        String propName = evt.getPropertyName();
        // The name is compared case-insensitively. Only the Boolean.TRUE instance itself turns the
        // flavour on, and any other value clears it.
        if ("toolbarseparator".equals(propName.toLowerCase())) {
            JSeparator comp = (JSeparator)evt.getSource();
                        if ( evt.getNewValue() == Boolean.TRUE ) {
                            comp.putClientProperty("flavour", "ToolBarSeparator");
                        } else {
                            comp.putClientProperty("flavour", null);
			}
                        Dimension sepSize;
            if (comp.getOrientation() == SwingConstants.HORIZONTAL) {
                sepSize = HORIZONTALSIZE;
            } else {
                sepSize = VERTICALSIZE;
            }
            // Setting the minimum, preferred and maximum to the same size keeps layouts from
            // stretching or shrinking the separator, for example 35 by 10 when horizontal.
            comp.setMinimumSize(sepSize);
            comp.setPreferredSize(sepSize);
            comp.setMaximumSize(sepSize);

        } else if ("orientation".equals(propName)) {
            updateSize((JSeparator)evt.getSource());
        }
    }
    
    /**
     * Only JToolBar.Separator instances are resized here; other separators keep their size.
     */
    protected void updateSize(JSeparator c) {
        if (c instanceof JToolBar.Separator) {
            if (c.getOrientation() == SwingConstants.HORIZONTAL) {
                ((JToolBar.Separator)c).setSeparatorSize(HORIZONTALSIZE);
            } else {
                ((JToolBar.Separator)c).setSeparatorSize(VERTICALSIZE);
            }
        }
    }
    
}
