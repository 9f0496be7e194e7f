/*
 * Lays out and paints a Synth toggle button (radio button or check box) that can show a second,
 * SAP-supplied icon beside the usual state icon and its text. paint() first stores the button's
 * insets in mInsets. It then calls layoutSapCompoundLabel, which reads mInsets to place both icons
 * and the possibly clipped text inside the button. paint() then draws the state icon, the SAP
 * icon, the text with an ellipsis and focus, in that order, at the rectangles the layout filled
 * in. propertyChange switches the "flavour" client property for table use and reinstalls the font
 * when the font type changes.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.UITextUtilities;
import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.plaf.synth.NovaRadioButtonUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.plaf.synth.SynthStyle;
import com.sap.platin.r3.control.sapawt.SAPCheckBox;
import com.sap.platin.r3.control.sapawt.SAPRadioButton;
import com.sap.platin.r3.control.sapawt.SAPToggleButtonI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.trace.T;
import com.sap.vmint.swing.SwingUtilities2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * This class is based on com.sap.plaf.synth.NovaRadioButtonUI and adds the SAP icon layout and Personas behavior on top of it.
 */
public class SAPNovaToggleButtonUI extends NovaRadioButtonUI {

    /**
     * 
     * global inset values from toggle button's inset for this component
     */
    private Insets mInsets;

    /**
     * A fresh instance is returned per button because mInsets is written on every paint and would
     * be shared between buttons otherwise.
     */
    public static ComponentUI createUI(JComponent b) {
        return new SAPNovaToggleButtonUI();
    }

    /**
     * The "flavour" client property selects the SAPToggleButton style, and the icon-to-text gap
     * comes from the UIManager key, overriding whatever gap the superclass installed.
     */
    public void installUI(JComponent c) {
        super.installUI(c);
        c.putClientProperty("flavour", "SAPToggleButton");
        ((AbstractButton)c).setIconTextGap(UIManager.getInt("SAPToggleButton.textIconGap"));
    }

    /**
     * Compute and return the location of the icons origin, the location of origin of the text baseline, and a possibly clipped version of the compound labels string. Locations are
     * computed relative to the viewR rectangle.
     * <p>
     * This layout Method handles the SAP RadioButton Icon also considering it's position and sap to text gap provided
     */
    public String layoutSapCompoundLabel(Component comp, FontMetrics fm, String text, Icon icon1, Icon icon2, int verticalAlignment, int horizontalAlignment, int verticalTextPosition,
            int horizontalTextPosition, Rectangle viewR, Rectangle icon1R, Rectangle icon2R, Rectangle textR, int textIconGap, boolean isIconFirst, boolean isInTable, boolean isToAlignIconRight) {

        // Fills icon1R, icon2R and textR in place and returns the text to draw, clipped if needed;
        // mInsets must already hold the button's insets (paint sets it first), otherwise every
        // non-table path fails on the first inset read.
        boolean orientationIsLeftToRight = true;
        int hAlign = horizontalAlignment;

        if (comp != null && !comp.getComponentOrientation().isLeftToRight()) {
            orientationIsLeftToRight = false;
        }

        // Translate LEADING/TRAILING values in horizontalAlignment
        // to LEFT/RIGHT values depending on the components ComponentOrientation
        switch (horizontalAlignment) {
        case SwingConstants.LEADING:
            hAlign = (orientationIsLeftToRight) ? SwingConstants.LEFT : SwingConstants.RIGHT;
            break;
        case SwingConstants.TRAILING:
            hAlign = (orientationIsLeftToRight) ? SwingConstants.RIGHT : SwingConstants.LEFT;
            break;
        default:
            break;
        }

        // Table cells use the standard Swing layout with only the first icon, so icon2R keeps the
        // empty rectangle paint passed in and the untranslated horizontalAlignment is used.
        if (isInTable) {
            return SwingUtilities.layoutCompoundLabel((JComponent)comp, fm, text, icon1, verticalAlignment, horizontalAlignment, verticalTextPosition, horizontalTextPosition, viewR, icon1R, textR,
                    textIconGap);
        }

        // Vertical room inside the top and bottom insets; every part is centred in it
        // independently of the others.
        int availableHeight = viewR.height - mInsets.top - mInsets.bottom;
        int gap1 = textIconGap;
        // gap1 is always reserved, even with no first icon; the second gap only exists when there
        // is a SAP icon to separate.
        int gap2 = (icon2 == null) ? 0 : textIconGap;

        // A missing icon gets a zero-size rectangle, so the position formulas below need no null
        // checks.
        textR.height = fm.getHeight();
        textR.width = SwingUtilities.computeStringWidth(fm, text);
        icon1R.height = (icon1 == null) ? 0 : icon1.getIconHeight();
        icon1R.width = (icon1 == null) ? 0 : icon1.getIconWidth();
        icon2R.height = (icon2 == null) ? 0 : icon2.getIconHeight();
        icon2R.width = (icon2 == null) ? 0 : icon2.getIconWidth();

        // set y value
        textR.y = viewR.y + mInsets.top + (availableHeight - textR.height) / 2;
        // Example: height 24, insets 2 and 2, icon 16 high gives availableHeight 20 and y = 2 +
        // (20 - 16) / 2 = 4.
        icon1R.y = viewR.y + mInsets.top + (availableHeight - icon1R.height) / 2;
        icon2R.y = viewR.y + mInsets.top + (availableHeight - icon2R.height) / 2;

        // find available text width
        int icon1Width = (icon1 == null) ? 0 : icon1.getIconWidth();
        int icon2Width = (icon2 == null) ? 0 : icon2.getIconWidth();
        // Insets are not subtracted here; example: width 100, icons 13 and 16, gap 4 with a SAP
        // icon gives 100 - 13 - 16 - 4 - 4 = 63 pixels for the text.
        int availTextWidth = viewR.width - icon1Width - icon2Width - gap1 - gap2;
        JComponent c = (JComponent)comp;
        textR.width = SwingUtilities2.stringWidth(c, fm, text);
        // When the text does not fit, the "isTextCut" client property is set so other code can
        // tell the label was shortened, and the width is re-measured on the clipped string.
        if (textR.width > availTextWidth) {
            if (c != null) {
                c.putClientProperty("isTextCut", Boolean.TRUE);
            }
            // With Personas styles present, the width of one ellipsis character is taken off
            // first, leaving room for the ellipsis paint() appends.
            if ((c instanceof PersonasStyleI) && (((PersonasStyleI)c).getPersonasStyles() != null)) {
                availTextWidth = availTextWidth - SwingUtilities2.stringWidth(c, fm, "\u2026");
            }
            text = UITextUtilities.clipString(c, fm, text, availTextWidth);
            textR.width = SwingUtilities2.stringWidth(c, fm, text);
        } else if (c != null) {
            // Clearing the property when the text fits again keeps a stale "cut" flag from
            // surviving a resize.
            c.putClientProperty("isTextCut", null);
        }

        // Right alignment works from the inner right edge, viewR.width minus the right inset,
        // leftwards; viewR.x is not added because paint builds viewR at the origin.
        if (hAlign == SwingConstants.RIGHT) {
            if (SwingConstants.LEFT == horizontalTextPosition) {
                if (isIconFirst) {
                    // Text to the left of the state icon: the state icon sits at the right edge,
                    // then gap1, the text, gap2 and the SAP icon leftmost when isIconFirst.
                    icon2R.x = viewR.width - mInsets.right - icon1Width - gap1 - textR.width - gap2 - icon2R.width;
                    textR.x = viewR.width - mInsets.right - icon1Width - gap1 - textR.width;
                    icon1R.x = viewR.width - mInsets.right - icon1Width;
                } else {
                    textR.x = viewR.width - mInsets.right - icon1Width - gap1 - icon2R.width - gap2 - textR.width;
                    icon2R.x = viewR.width - mInsets.right - icon1Width - gap1 - icon2R.width;
                    icon1R.x = viewR.width - mInsets.right - icon1Width;
                }
            }
            else {
                // Text to the right: the text ends at the inner right edge and the icons precede
                // it, their order again decided by isIconFirst.
                if (isIconFirst) {
                    // icon1R is the leftmost part, separated by gap1 from icon2R
                    icon1R.x = viewR.width - mInsets.right - textR.width - gap2 - icon2R.width - gap1 - icon1R.width;
                    // icon2R is placed left of the text
                    icon2R.x = viewR.width - mInsets.right - textR.width - gap2 - icon2R.width;
                    textR.x = viewR.width - mInsets.right - textR.width;
                } else {
                    // icon1R is the leftmost part, separated by gap1 from the text
                    icon1R.x = viewR.width - mInsets.right - icon2R.width - gap2 - textR.width - gap1 - icon1R.width;
                    textR.x = viewR.width - mInsets.right - icon2R.width - gap2 - textR.width;
                    icon2R.x = viewR.width - mInsets.right - icon2R.width;
                }
            }
        } else if (hAlign == SwingConstants.CENTER) {
            /*
             * Following code centers the icon,text group in the available space
             */
            int viewRmedian = Math.round((viewR.width - mInsets.left - mInsets.right) / 2) + mInsets.left;
            // Example: width 100, insets 2 and 2 give viewRmedian 48 + 2 = 50; content 13 + 4 + 40
            // + 4 + 16 = 77 gives contentMedian 38 after integer division, so the group starts at
            // x = 12.
            int contentMedian = Math.round((icon1R.width + gap1 + textR.width + gap2 + icon2R.width) / 2); // Median = length of all content / 2
            if (SwingConstants.LEFT == horizontalTextPosition) {
                if (isIconFirst) {
                    // Left margin of the centered content
                    icon2R.x = viewR.x + viewRmedian - contentMedian;
                    // Gap separates icon2R and the text
                    textR.x = viewR.x + viewRmedian - contentMedian + icon2R.width + gap2;
                    // icon1R is separated from the text by gap1
                    icon1R.x = viewR.x + viewRmedian - contentMedian + icon2R.width + gap2 + textR.width + gap1;
                } else {
                    // Left margin of the centered content
                    textR.x = viewR.x + viewRmedian - contentMedian;
                    // Gap separates the text and icon2R
                    icon2R.x = viewR.x + viewRmedian - contentMedian + textR.width + gap2;
                    // icon1R is separated from icon2R by gap1
                    icon1R.x = viewR.x + viewRmedian - contentMedian + textR.width + gap2 + icon2R.width + gap1;
                }
            } else if (isIconFirst) {
                // Text on the right and isIconFirst: state icon, SAP icon, then text from the
                // common left start.
                icon1R.x = viewR.x + viewRmedian - contentMedian;
                icon2R.x = viewR.x + viewRmedian - contentMedian + icon1R.width + gap1;
                textR.x = viewR.x + viewRmedian - contentMedian + icon1R.width + gap1 + icon2R.width + gap2;
            } else {
                // Without isIconFirst the text sits between the two icons.
                icon1R.x = viewR.x + viewRmedian - contentMedian;
                textR.x = viewR.x + viewRmedian - contentMedian + icon1R.width + gap1;
                icon2R.x = viewR.x + viewRmedian - contentMedian + icon1R.width + gap1 + textR.width + gap2;
            }
        } else {
            // Left, leading, trailing and other alignments land here; only a
            // horizontalTextPosition equal to LEFT puts the text before the state icon.
            if (SwingConstants.LEFT == horizontalTextPosition) {
                // Without right-aligned-icon behaviour the whole group is packed against the inner
                // right edge, state icon outermost.
                if (!isToAlignIconRight) {
                    if (isIconFirst) {
                        icon1R.x = viewR.width - icon1Width - mInsets.right;
                        textR.x = viewR.width - icon1Width - mInsets.right - gap1 - textR.width;
                        icon2R.x = viewR.width - icon1Width - mInsets.right - gap1 - textR.width - gap2 - icon2R.width;
                    } else {
                        icon1R.x = viewR.width - icon1Width - mInsets.right;
                        icon2R.x = viewR.width - icon1Width - mInsets.right - gap1 - icon2R.width;
                        textR.x = viewR.width - icon1Width - mInsets.right - gap1 - icon2R.width - gap2 - textR.width;
                    }
                } else {
                    // Right-aligned-icon behaviour pins only the state icon to the right edge;
                    // with isIconFirst the SAP icon and text start at the left inset, otherwise
                    // the SAP icon stays beside the state icon and the text starts at the left
                    // inset.
                    if (isIconFirst) {
                        icon1R.x = viewR.width - icon1Width - mInsets.right;
                        textR.x = viewR.x + mInsets.left + gap2 + icon2R.width;
                        icon2R.x = viewR.x + mInsets.left;
                    } else {
                        icon1R.x = viewR.width - icon1Width - mInsets.right;
                        icon2R.x = viewR.width - icon1Width - gap1 - icon2Width - mInsets.right;
                        textR.x = viewR.x + mInsets.left;
                    }
                }

            }
            else {
                // Default case, text on the right: everything is packed from the left inset using
                // the raw icon widths, which are zero for missing icons.
                if (isIconFirst) {
                    icon1R.x = viewR.x + mInsets.left;
                    icon2R.x = viewR.x + mInsets.left + icon1Width + gap1;
                    textR.x = viewR.x + mInsets.left + icon1Width + gap1 + icon2Width + gap2;
                } else {
                    icon1R.x = viewR.x + mInsets.left;
                    textR.x = viewR.x + mInsets.left + icon1Width + gap1;
                    icon2R.x = viewR.x + mInsets.left + icon1Width + gap1 + textR.width + gap2;
                }
            }
        }

        // The returned string may be shorter than the button text; paint compares the two lengths
        // to decide on the ellipsis.
        return text;
    }

    /**
     * This method fetches the icon from the corresponding AWT component and repaints it.
     */
    public void paint(SynthContext context, Graphics g) {

        // Replaces the superclass painting of the icon and text entirely, so every part the button
        // shows is drawn here.
        UIUtils.updateRenderingHints(g);
        AbstractButton b = (AbstractButton)context.getComponent();
        ButtonModel model = b.getModel();
        Dimension size = b.getSize();
        // Must be stored before layoutSapCompoundLabel runs, which reads it for all margins.
        mInsets = b.getInsets();

        Font f = b.getFont();
        g.setFont(f);
        FontMetrics fm = g.getFontMetrics();

        // The view rectangle covers the whole button from (0,0); insets are applied inside the
        // layout, not here.
        Rectangle viewRect = new Rectangle(size);
        Rectangle icon1Rect = new Rectangle(); // AWT toggleButton icon area
        Rectangle icon2Rect = new Rectangle(); // SAP toggleButton icon area
        Rectangle textRect = new Rectangle();

        Icon altIcon = b.getIcon();

        Icon sapIcon = null;

        // Get the SAP icon in place of icon2
        if (b instanceof SAPRadioButton) {
            // Only SAPRadioButton and SAPCheckBox supply a SAP icon; for any other button it stays
            // null and its rectangle stays empty.
            sapIcon = ((SAPRadioButton)b).getSapIcon();
        } else if (b instanceof SAPCheckBox) {
            sapIcon = ((SAPCheckBox)b).getSapIcon();
        }

        // The button must implement SAPToggleButtonI, otherwise these casts throw before anything
        // is painted.
        boolean isIconFirst = ((SAPToggleButtonI)b).isIconFirst();
        boolean isInTable = ((SAPToggleButtonI)b).isInTable();
        boolean isToAlignIconRight = ((SAPToggleButtonI)b).hasIconRightAlignedBehavior();

        // The first icon is the button's own icon when set, otherwise the look and feel's default
        // radio/check icon from getIcon(b).
        String text = layoutSapCompoundLabel(b, fm, b.getText(), (altIcon != null) ? altIcon : getIcon(b), sapIcon, b.getVerticalAlignment(), b.getHorizontalAlignment(),
                b.getVerticalTextPosition(), b.getHorizontalTextPosition(), viewRect, icon1Rect, icon2Rect, textRect, b.getIconTextGap(), isIconFirst, isInTable, isToAlignIconRight);

        /* Paint the toggle button icon */
        if (T.race("TBUI")) {
            T.race("TBUI", "Paint toggle button icon at (" + icon1Rect.x + "," + icon1Rect.y + ")");
        }
        // Picks the state variant of a custom icon in priority order: disabled, pressed and armed
        // (falling back to selected), selected, then rollover.
        if (altIcon != null) {
            if (!model.isEnabled()) {
                altIcon = b.getDisabledIcon();
            } else if (model.isPressed() && model.isArmed()) {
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

            // Any variant the button does not define falls back to the plain icon, so paintIcon is
            // never called on null here.
            if (altIcon == null) {
                // Use default icon
                altIcon = b.getIcon();
            }

            altIcon.paintIcon(b, g, icon1Rect.x, icon1Rect.y);
        } else {
            // Without a custom icon the look and feel's default icon is drawn, which may itself be
            // absent.
            Icon defIcon = getIcon(b);
            if (defIcon != null) {
                getIcon(b).paintIcon(b, g, icon1Rect.x, icon1Rect.y);
            }
        }

        // paint SAP icon
        if (sapIcon != null) {
            sapIcon.paintIcon(b, g, icon2Rect.x, icon2Rect.y);
            if (T.race("TBUI")) {
                T.race("TBUI", "Paint sap icon at (" + icon2Rect.x + "," + icon2Rect.y + ")");
            }
        }

        /* Paint text */
        if (T.race("TBUI")) {
            T.race("TBUI", "Paint text at (" + textRect.x + "," + textRect.y + ")");
        }
        // The text colour comes from the current Synth style and state rather than the button's
        // foreground.
        if (text != null) {
            g.setColor(context.getStyle().getColor(context, ColorType.TEXT_FOREGROUND));
            // A layout-clipped string is recognised by being shorter than the button text, and
            // gets one ellipsis character appended.
            if (text.length() < b.getText().length()) {
                text += (char)0x2026; // ellipsis
            }
            // textR.y is the top of the text box, so the font ascent is added to reach the
            // baseline; the mnemonic character is underlined.
            BasicGraphicsUtils.drawString(g, text, model.getMnemonic(), textRect.x, textRect.y + fm.getAscent());
        }

        /* Paint focus */
        if (b.hasFocus() && b.isFocusPainted()) {
            // Focus is painted by NovaFocusPaintManager rather than in this method, which is why
            // paintFocus does nothing.
            NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(b);
        }
    }

    /**
     * Paints nothing; focus is handled by com.sap.plaf.synth.NovaFocusPaintManager.
     */
    protected void paintFocus(Graphics g, Rectangle t, Dimension d) {
    }

    /**
     * Extends the superclass behavior: changes the flavour of SAPCheckBox and SAPRadioButton when used in a table context and reinstalls the font when the font type changes.
     */
    public void propertyChange(PropertyChangeEvent e) {
        // The superclass reacts first, so the style updates below are applied on top of its own
        // handling.
        super.propertyChange(e);

        JToggleButton button = (JToggleButton)e.getSource();

        if ("context".equals(e.getPropertyName())) {
            // change flavour if the button is used in a table context
            int context = 0;
            if (e.getSource() instanceof SAPCheckBox) {
                context = ((SAPCheckBox)e.getSource()).getContext();
                // Only context value 2 switches to the table flavour; other values leave the
                // current flavour untouched, so it is never switched back here.
                if (context == 2) {
                    ((JComponent)e.getSource()).putClientProperty("flavour", "SAPCheckBoxTable");
                }

            } else if (e.getSource() instanceof SAPRadioButton) {
                context = ((SAPRadioButton)e.getSource()).getContext();
                if (context == 2) {
                    ((JComponent)e.getSource()).putClientProperty("flavour", "SAPRadioButtonTable");
                }
            }
        } else if ("fontType".equals(e.getPropertyName())) {
            // reinstall the font from the current style
            SynthContext context = getContext(button, getComponentState(button));
            // The style is looked up again for the button and its region so the font matching the
            // new font type is installed.
            SynthStyle newStyle = SynthLookAndFeel.getStyle(context.getComponent(), context.getRegion());
            newStyle.installFont(context);
        }
    } // end of propertyChange()
}
