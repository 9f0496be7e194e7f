/*
 * Paints SAPTextField text fields with an optional icon at the left edge and, for clickable
 * fields, an underline under the text. installUI stores the component in mEditor, and every
 * SAP-specific painting step reads it from there. getVisibleEditorRect moves the text area right,
 * past the icon, so the text and its underline clear the icon. paintSafely draws the superclass
 * content first, then the icon, then the underline. All instances share one editor kit whose
 * select-word action does nothing.
 */
package com.sap.platin.r3.plaf.basic;

import com.sap.plaf.common.UITextUtilities;
import com.sap.platin.r3.control.sapawt.SAPTextField;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.ViewFactory;

public class BasicSAPTextFieldUI extends MetalTextFieldUI implements ViewFactory, SAPTextFieldUII {
    static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/plaf/basic/BasicSAPTextFieldUI.java#1 $";
    private static final SAPDefaultEditorKit mDefalutEditorKit = new SAPDefaultEditorKit();
    private JTextComponent   mEditor = null;

    public static ComponentUI createUI(JComponent c) {
        return new BasicSAPTextFieldUI();
    }
    /**
     * Forwards to setupComponent, which is empty here.
     */
    public void setupSAPTextField(int context, JComponent c) { setupComponent(context, c); }
    public void setupComponent(int context, JComponent c) {
    }
    public void installUI(JComponent c) {
	// Only text components are stored; otherwise the SAP painting steps skip, since mEditor is not
	// a SAPTextField.
	if (c instanceof JTextComponent) {
	    mEditor = (JTextComponent) c;
	}
	super.installUI(c);
    }
    protected void paintSafely(Graphics g) {
        super.paintSafely(g);
        paintIcon(g);
        paintUnderline(g);
    }
    protected Rectangle getVisibleEditorRect() {
	Rectangle rect = super.getVisibleEditorRect();
	if (rect != null) {
	    rect = new Rectangle(rect); // copy so the rectangle of the superclass stays unchanged
	    if (mEditor instanceof SAPTextField) {
		SAPTextField stc = (SAPTextField) mEditor;
		if (stc.hasSapIcon()) {
		    String text = stc.getText();
		    Icon icon = stc.getSapIcon();
		    // The gap counts only when there is text: with icon width 16, gap 4 and text "abc", x
		    // grows by 20 and width shrinks by 20; with empty text, both change by 16.
		    int gap = ((text == null) || (text.length() == 0)) ? 0 : stc.getGap();
		    rect.x += gap + icon.getIconWidth();
		    rect.width -=gap + icon.getIconWidth();
		}
	    }
	}
	return rect;
    }
    protected void paintUnderline(Graphics g) {
	// First test the simple case
	// TODO: Avoid the cast everywhere by using context!!!
	if (mEditor instanceof SAPTextField) {
	    SAPTextField stc = (SAPTextField) mEditor;
	    String  txt = stc.getText();
	    if (stc.isClickable() && txt != null && !"".equals(txt)) {
		Rectangle rect = getVisibleEditorRect();
		int w = SwingUtilities.computeStringWidth(mEditor.getFontMetrics(mEditor.getFont()), txt);
		int alignment = stc.getHorizontalAlignment();
		// Right-aligned text ends at the right edge: with rect.x 20, width 100 and text width 40,
		// the line starts at 80. Every other alignment starts at rect.x.
		int x = (alignment == JTextField.RIGHT) ? rect.x + rect.width - w
                    : rect.x;
		int y = rect.y + rect.height -3;
		g.setColor(stc.getForeground());
		g.drawLine(x, y, x + w, y);
		// Tricky stuff: determine the selection and underline this part separately
		// need to take care of the other cases, too
		int selStart = stc.getSelectionStart();
		int selEnd = stc.getSelectionEnd();
		// The selected part is drawn again over the full line; its ends are the widths of the text
		// prefixes up to selStart and selEnd.
		if (selStart != selEnd) {
		    String startText = txt.substring(0, selStart);
		    String endText = txt.substring(0, selEnd);
                    int start = SwingUtilities.computeStringWidth(mEditor.getFontMetrics(mEditor.getFont()), startText);
                    int end = SwingUtilities.computeStringWidth(mEditor.getFontMetrics(mEditor.getFont()), endText);
		    int offset = (alignment == JTextField.RIGHT) ? rect.x + rect.width - w
			: rect.x;
		    if (stc.hasFocus())
			g.setColor(stc.getSelectedTextColor());
		    else
			g.setColor(stc.getForeground());
		    g.drawLine(offset + start, y, offset + end, y);
		}
	    }
	}
    }

    /**
     * Paint the SAP icon of the text field, scaled to the field if needed.
     */
    private void paintIcon(Graphics g)
    {
	if (mEditor instanceof SAPTextField) {
	    SAPTextField stc = (SAPTextField) mEditor;
	    Icon icon = stc.getSapIcon();
	    if (icon != null) {
		Rectangle      bounds = mEditor.getBounds();
		bounds.y = 0;
		bounds.x = 0;
		int iconHeight = icon.getIconHeight();
		int refline = bounds.height/2;
		// Centres the icon on half the field height: height 20 and icon 16 give iconY 2. An icon
		// taller than the field gets a negative y.
		int iconY = refline - iconHeight/2;
		int iconX = bounds.x;
		int delta = (iconHeight - bounds.height) > 0 ? iconHeight - bounds.height : 0;
		// The clip is extended upward by at least one pixel, and by the overflow of a too-tall
		// icon.
		delta = Math.max(delta,1);
		Rectangle rc = g.getClipBounds();
		Rectangle nClip = bounds.intersection(mEditor.getVisibleRect());
		nClip.y -= delta;
		nClip.height += delta;

		Dimension iconDim1 = null;
		Dimension iconDim2 = null;
		boolean scaleIcon = true;
		iconDim1 = new Dimension(icon.getIconWidth(), icon.getIconHeight());
		iconDim2 = UITextUtilities.getIconDimension(icon, bounds);
		int diff = iconDim2.width - iconDim1.width;

		// In context 1, if the fitted width is at most 2 pixels below the natural width, the icon
		// is painted unscaled and the clip is widened by 2.
		if (diff >= -2 && ((SAPTextField) mEditor).getContext() == 1) {
                        nClip.width += 2;
                        scaleIcon = false;
		}

		// Only an ImageIcon has an image that drawImage can scale.
		scaleIcon &= icon instanceof ImageIcon;
		g.setClip(nClip);
		if (scaleIcon)
		{
		    g.drawImage(((ImageIcon)icon).getImage(),
			    iconX, iconY, iconDim2.width, iconDim2.height, null);
		}
		else
		    icon.paintIcon(stc, g, iconX, iconY);
		// Restores the caller's clip so later painting is not confined to the icon area.
		g.setClip(rc);
	    }
	}
    }
    public EditorKit getEditorKit(JTextComponent tc) {
	return mDefalutEditorKit;
    }
}
