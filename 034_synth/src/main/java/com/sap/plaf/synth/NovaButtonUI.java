/*
 * Customises the Synth button UI in four ways: it applies the look and feel's button font,
 * rebuilds the border insets when the text changes, paints focus after the content, and applies
 * background rules for table cells, table column headers and toolbar-style buttons. Property
 * changes feed the font, the style and the icon data. paintContent records the text bounds in
 * textRect for later painting, and setFocusAnimated drives the rollover state of the model.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.UIUtils;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * Button UI that adds the Nova fonts, focus painting, reduced insets when there is no text, and
 * the table and toolbar background rules; it follows NovaToggleButtonUI.
 */
public class NovaButtonUI extends SynthButtonUI implements FocusAnmationI {

	public final static String FONTNAME = "Button.font";

	/**
	 * A single shared instance, returned as is for every button that shows only an icon.
	 */
	private static Insets noTextInsets = new Insets(2, 3, 2, 3);

	/** The bounds of the text painted last. */
	protected Rectangle textRect = new Rectangle();

	public static ComponentUI createUI(JComponent c) {
		return new NovaButtonUI();
	}

	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		NovaFontUpdater.updateFont(b, getFontName());
	}

	public void propertyChange(PropertyChangeEvent e) {
		super.propertyChange(e);
		String propertyName = e.getPropertyName();
		NovaFontUpdater.propertyChange(e, getFontName());
		// The insets depend on whether text is present.
		if ("text".equals(propertyName)) {
			// Rebuilds the style so that updateStyle can switch between the text insets and the
			// no-text insets.
			updateStyle((AbstractButton) e.getSource());
		} else if ("icon".equals(propertyName) || "font".equals(propertyName)) {
			updateIconData((AbstractButton) e.getSource());
		}
	}

	/**
	 * The prefix of the font keys of this kind of button.
	 */
	protected String getFontPrefix() {
		return TradeshowPlusLookAndFeel.getFontPrefix();
	}

	/**
	 * The defaults key of the button font.
	 */
	protected String getFontName() {
		// The prefix comes from the look and feel; FONTNAME is appended to it to form the defaults
		// key.
		return getFontPrefix() + FONTNAME;
	}

	@Override
	protected void updateStyle(AbstractButton b) {
		super.updateStyle(b);
		Border border = b.getBorder();
		// Only null, UIResource or SynthBorder borders are replaced, so a border the application
		// set itself is kept.
		if (border == null || border instanceof BorderUIResource || border instanceof SynthBorder) {
			SynthContext context = getContext(b);
			Insets insets = context.getStyle().getInsets(context, null);
			context.dispose();
			b.setBorder(new SynthBorder(this, updateInsets(b, insets)));
		}
	}

	/**
	 * Table column headers get 3 pixels left and right; a button without text gets the shared
	 * no-text insets.
	 */
	protected Insets updateInsets(AbstractButton b, Insets insets) {
		// Column headers get 3 pixels on the left and right, but a header that has an icon and no
		// text still ends up with noTextInsets.
		if (Boolean.TRUE.equals(b.getClientProperty("TableColHeader"))) {
			insets.right = 3;
			insets.left = 3;
		}
		// Empty or null text together with an icon gives the 2, 3, 2, 3 insets; empty text with no
		// icon keeps the style insets.
		return (b.getText() == null || "".equals(b.getText())) && b.getIcon() != null ? noTextInsets : insets;
	}

	protected void paint(SynthContext context, Graphics g) {
		AbstractButton b = (AbstractButton) context.getComponent();
		// The rendering hints are set before super.paint so the content is drawn with them, and
		// focus is checked afterwards so it lands on top.
		UIUtils.updateRenderingHints(g);
		super.paint(context, g);
		if (b.isFocusPainted() && b.hasFocus()) {
			paintFocus(g, b);
		}
	}

	@Override
	protected Rectangle paintContent(SynthContext context, Graphics g) {
		textRect = super.paintContent(context, g);
		return textRect;
	}

	/**
	 * Underlines the text s within textRect in the current color.
	 */
	protected void drawUnderline(AbstractButton b, Graphics g, String s, Rectangle textRect) {
		FontMetrics fontmetrics = b.getFontMetrics(b.getFont());
		int w = SwingUtilities.computeStringWidth(fontmetrics, s);
		if (w > 0) {
			g.drawLine(textRect.x, textRect.y + textRect.height - 1, textRect.x + w, textRect.y + textRect.height - 1);
		}
	}

	protected void paintFocus(Graphics g, JComponent b) {
		NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(b);
	}

	public void paintBackground(SynthContext context, Graphics g, JComponent c) {
		int height = c.getHeight();
		int width = c.getWidth();
		int x = 0, y = 0;
		Object tableButtonProp = c.getClientProperty("TableButton");
		// A TableButton with any value other than "Top" starts one pixel higher and is one pixel
		// taller; for example, an 80x20 button is painted at (0,-1) with size 80x21.
		if (tableButtonProp != null && !tableButtonProp.equals("Top")) {
			y--;
			height++;
		} else if (Boolean.TRUE.equals(c.getClientProperty("TableColHeader"))) {
			// Column headers grow one pixel to the left and one pixel in height.
			x--;
			width++;
			height++;
		}
		// A non-opaque button in the "TABLE" context still gets its background painted.
		if (!c.isOpaque() && "TABLE".equals(c.getClientProperty("Context"))) {
			context.getPainter().paintButtonBackground(context, g, x, y, width, height);
		} else if (isBackgroundPainted(c)) {
			context.getPainter().paintButtonBackground(context, g, x, y, width, height);
		}
	}

	protected boolean isBackgroundPainted(JComponent c) {
		Object flavour = c.getClientProperty("flavour");
		AbstractButton b = (AbstractButton) c;
		// Toolbar and combo-box flavours paint a background while rolled over or pressed, even
		// when they are not opaque.
		if (("TopToolBar".equals(flavour) || "ToolBarButton".equals(flavour) || "AppToolBarButton".equals(flavour)
				|| "ComboBoxButton".equals(flavour) || "SAPComboBoxButton".equals(flavour))
				&& (b.getModel().isRollover() || b.getModel().isPressed())) {
			return true;
		}
		return c.isOpaque();
	}

	@Override
	public void setFocusAnimated(boolean animate, JComponent comp) {
		AbstractButton b = (AbstractButton) comp;
		// The focus animation is shown through the rollover state, so the button is painted as if
		// hovered.
		b.getModel().setRollover(animate);
	}
}
