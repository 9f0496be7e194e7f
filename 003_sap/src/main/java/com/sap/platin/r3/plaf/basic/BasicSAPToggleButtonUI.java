package com.sap.platin.r3.plaf.basic;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.platin.r3.control.sapawt.SAPCheckBox;
import com.sap.platin.r3.control.sapawt.SAPRadioButton;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalRadioButtonUI;

/**
 * Radio and check button UI that lays out the default indicator, an optional SAP icon and the text
 * without the extra gap of the standard layout.
 */
public class BasicSAPToggleButtonUI extends MetalRadioButtonUI {
    static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/plaf/basic/BasicSAPToggleButtonUI.java#2 $";

    /**
     * A single shared instance serves all buttons. mToggleButton and mInsets therefore belong to
     * whichever button was installed or painted most recently, and paint is synchronized because
     * of that shared state.
     */
    private static final BasicSAPToggleButtonUI sapToggleButtonUI = new BasicSAPToggleButtonUI();
    private Insets mInsets;
    protected JComponent mToggleButton;

    public static ComponentUI createUI(JComponent c) {
	return sapToggleButtonUI;
    }
    public void installDefaults(AbstractButton b) {
	super.installDefaults(b);
	mToggleButton = b;
	mInsets = b.getInsets();
        // The gap between icon and text comes from the look-and-feel defaults.
        b.setIconTextGap(UIManager.getInt("SAPToggleButton.textIconGap"));
        b.putClientProperty("SAPToggleButton", Boolean.TRUE);
    }
    protected void uninstallDefaults(AbstractButton b) {
	super.uninstallDefaults(b);
    }

    /**
     * Same as in BasicGraphicsUtils but removed the extra gap
     */
    public String layoutSapCompoundLabel(Component comp,
	    FontMetrics fm,
	    String text,
	    Icon icon1,
            Icon icon2,
	    int verticalAlignment,
	    int horizontalAlignment,
	    int verticalTextPosition,
	    int horizontalTextPosition,
	    Rectangle viewR,
	    Rectangle icon1R,
            Rectangle icon2R,
	    Rectangle textR,
	    int textIconGap)
    {
	/* Initialize the alignment to know if the subclasses want to use the common algorithm or they want
	 * to algorithm on their own.
	 */
	boolean orientationIsLeftToRight = true;
	int hAlign = horizontalAlignment;
        // Orientation is treated as left-to-right unless the component says otherwise; a null
        // component keeps left-to-right.
        if (comp != null && !comp.getComponentOrientation().isLeftToRight()) orientationIsLeftToRight = false;

        // Translate LEADING/TRAILING values in horizontalAlignment
        // to LEFT/RIGHT values depending on the components orientation
        switch (horizontalAlignment) {
            case SwingConstants.LEADING:
                hAlign = (orientationIsLeftToRight) ?
                         SwingConstants.LEFT : SwingConstants.RIGHT;
                break;
            case SwingConstants.TRAILING:
                hAlign = (orientationIsLeftToRight) ?
                         SwingConstants.RIGHT : SwingConstants.LEFT;
                break;
        }

        // Only left alignment uses the custom layout. All other alignments go to SwingUtilities,
        // and the second icon is then placed beside the indicator.
        if (hAlign == SwingConstants.LEFT) {

            /* The possible values of vAlign, hAlign, vTextPos and hTextPos are only those values which
             * are supported by this method, but in future someone might want to implement the other
             * values by overriding the method... but as long as the above mentioned parameters have
             * these values and one of these leading/trailing textPos value this algorithm can be used...
	     */
           int availableHeight = viewR.height - mInsets.top - mInsets.bottom;

	    // The second gap applies only when a SAP icon exists, so text does not drift right without
	    // one.
	    int gap1 = textIconGap;
	    int gap2 = (icon2 == null) ? 0 : textIconGap;
	    /**
	     * NOTE: icon may not be null, but it's width and height are 0.
	     */
	    textR.height = fm.getHeight();
            textR.width = SwingUtilities.computeStringWidth(fm, text);
	    icon1R.height = (icon1 == null) ? 0 : icon1.getIconHeight();
	    icon1R.width = (icon1 == null) ? 0 : icon1.getIconWidth();
            icon2R.height = (icon2 == null) ? 0 : icon2.getIconHeight();
            icon2R.width = (icon2 == null) ? 0 : icon2.getIconWidth();

	    /* Position the textR.y and iconR.y in the middle of availableHeight.
	     * This is needed to support both top and bottom alignment, though the later one is not
	     * needed right now
	     */

	    textR.y = viewR.y + mInsets.top + (availableHeight - textR.height)/2;
	    // Each icon is centered vertically within the height left after the insets, just like the
	    // text.
	    icon1R.y = viewR.y + mInsets.top + (availableHeight - icon1R.height)/2;
	    icon2R.y = viewR.y + mInsets.top + (availableHeight - icon2R.height)/2;

	    int icon1Width = (icon1 == null) ? 0 : icon1.getIconWidth();
            int icon2Width = (icon2 == null) ? 0 : icon2.getIconWidth();

	    /* Calculate the horizontal positions for the icon and text.
	     */
	    if (SwingConstants.LEFT == horizontalTextPosition) {
                // With text on the left, the indicator is right-aligned and the SAP icon sits one
                // gap to its left. These x values leave out viewR.x, so they assume the view
                // starts at 0.
                icon1R.x = viewR.width - icon1Width - mInsets.right;
                icon2R.x = viewR.width - icon1Width - gap1 - icon2Width  - mInsets.right;
		textR.x = viewR.x + mInsets.left;
	    } else {
		icon1R.x = viewR.x + mInsets.left;
                icon2R.x = viewR.x + mInsets.left + icon1Width + gap1;
                // Default order is indicator, gap, SAP icon, gap, text. Example: indicator 13, gap
                // 4, SAP icon 16 and left inset 2 put the text at x = 2+13+4+16+4 = 39.
                textR.x = viewR.x + mInsets.left + icon1Width + gap1 + icon2Width + gap2;
	    }
	} else {

	    /* The above if block is not executed that means the algorithm for the above four values has
	     * to be handled by the base class.
	     */
            text = SwingUtilities.layoutCompoundLabel((JComponent) comp, fm, text, icon1,
                                         verticalAlignment,
                                         horizontalAlignment,
                                         verticalTextPosition,
                                         horizontalTextPosition,
                                         viewR, icon1R, textR,
                                         textIconGap);
            if (icon2 != null) {
                icon2R.width = icon2.getIconWidth();
                icon2R.height = icon2.getIconHeight();
                icon2R.y = icon1R.y + (icon1R.height - icon2R.height)/2;
                int shift = icon2R.width + textIconGap;
                if (textR.x < icon1R.x) {
                    icon2R.x = icon1R.x - shift;
                    textR.x -= shift;
                } else {
                    icon2R.x = icon1R.x + icon1R.width + textIconGap;
                    textR.x += shift;
                }
            }
	}
	return text;
    }

    /**
     * Same as MetalToggleButtonUI with lay out using layoutSapCompoundLabel
     */
    public synchronized void paint(Graphics g, JComponent c) {
	AbstractButton b = (AbstractButton)c;
	ButtonModel model = b.getModel();
	Dimension size = c.getSize();
	// Insets are refreshed for every paint because the shared instance may serve buttons with
	// different insets.
	mInsets = c.getInsets();
	Font f = c.getFont();
	g.setFont(f);
	FontMetrics fm = g.getFontMetrics();
	Rectangle viewRect = new Rectangle(size);
	Rectangle icon1Rect = new Rectangle();
        Rectangle icon2Rect = new Rectangle();
	Rectangle textRect = new Rectangle();
	Icon altIcon = b.getIcon();
        Icon sapIcon = null;

        if(c instanceof SAPRadioButton)
            sapIcon = ((SAPRadioButton)c).getSapIcon();
        else if(c instanceof SAPCheckBox)
            sapIcon = ((SAPCheckBox)c).getSapIcon();

        // When the button has no icon of its own, the look-and-feel default indicator is laid out
        // in its place.
        String text = layoutSapCompoundLabel(c, fm, b.getText(), (altIcon!=null)? altIcon:getDefaultIcon(c), sapIcon,
                b.getVerticalAlignment(), b.getHorizontalAlignment(),
                b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
                viewRect, icon1Rect, icon2Rect, textRect, b.getIconTextGap());
        if (T.race("TBUI")) T.race("TBUI", "Paint toggle button icon at ("+icon1Rect.x+","+icon1Rect.y+")");
	// The state icon is chosen in the order disabled, pressed-and-armed, selected, rollover. If
	// the chosen state icon is missing, the button's base icon is used.
	if (altIcon!= null) {
	    if (!model.isEnabled()) {
		altIcon = b.getDisabledIcon();
	    } else if (model.isPressed() && model.isArmed()) {
		    // A pressed button with no pressed icon falls back to the selected icon, which may
		    // also be null.
		    altIcon = b.getPressedIcon();
		    if (altIcon == null) {
			// Use selected icon
			altIcon = b.getSelectedIcon();
		    }
	    } else if (model.isSelected()) {
		altIcon = b.getSelectedIcon();
	    } else if (b.isRolloverEnabled() && model.isRollover()) {
		altIcon = b.getRolloverIcon();
	    }

	    if (altIcon == null) {
		altIcon = b.getIcon();
	    }

            altIcon.paintIcon(c, g, icon1Rect.x, icon1Rect.y);
        }else{
            getDefaultIcon(c).paintIcon(c, g, icon1Rect.x, icon1Rect.y);
        }
        if (sapIcon!=null) {
            sapIcon.paintIcon(c, g, icon2Rect.x, icon2Rect.y);
            if (T.race("TBUI")) T.race("TBUI", "Paint sap icon at ("+icon2Rect.x+","+icon2Rect.y+")");
        }
        if (T.race("TBUI")) T.race("TBUI", "Paint text at ("+textRect.x+","+textRect.y+")");
	if (text != null) {
	    if (model.isEnabled()) {
		/**
		 * paint the text normally
		 */
		g.setColor(b.getForeground());
		BasicGraphicsUtils.drawString(g, text, model.getMnemonic(),
				      textRect.x, textRect.y + fm.getAscent());
	    }else {
		  /**
                 * paint the text disabled
                 */
               g.setColor(SystemHueShift.getColor(c,"ToggleButton.disabledText"));
                    BasicGraphicsUtils.drawString(g, text, model.getMnemonic(),
		    textRect.x, textRect.y + fm.getAscent());
	    }
	}
	// The focus rectangle surrounds only the text.
	if(b.hasFocus() && b.isFocusPainted()) {
	    paintFocus(g,textRect,size);
	}
    }

    protected void paintFocus(Graphics g,Rectangle t,Dimension d) {
        g.setColor(getFocusColor());
        // The rectangle starts one pixel left of the text and reaches to the right by the button's
        // right inset.
        g.drawRect(t.x-1,t.y,t.width + mToggleButton.getInsets().right,t.height);
    }
    /**
     * The default indicator icon is looked up under the property prefix plus "icon" and tinted
     * through the hue shift.
     */
    protected Icon getDefaultIcon(JComponent c)
    {
        return SystemHueShift.getIcon(c,getPropertyPrefix() + "icon");
    }

}
