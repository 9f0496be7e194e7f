/*
 * Installs, paints and sizes Nova labels. getComponentState adds flags for selection, table
 * context and read-only use to the Synth state. update paints the background (narrowed for
 * group-box labels under one look and feel), then paint draws the icon and text, with an optional
 * underline. propertyChange keeps a " *" suffix in line with the "required" property, maps "type"
 * to "flavour" and refreshes font icons. The size methods return an empty dimension when a label
 * would paint nothing but its insets.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.FontIconI;
import com.sap.plaf.common.UIUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.font.TextAttribute;
import java.beans.PropertyChangeEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;

/**
 * Extension to SynthLabelUI to provide custom painting in Nova style.
 */

public class NovaLabelUI extends SynthLabelUI {
	public static final String TABLECONTEXT = "TABLE";

	public static final String FONTNAME = "Label.font";
	public static final String TITLEPANEFONTNAME = "TitlePane.font";
	public static final String BLOCKHEADERFONTNAME = "BlockHeader.font";
	private static final String propertyPrefix = "Label.";

	/**
	 * One instance, returned by all three size methods whenever a label consists only of insets.
	 */
	protected static Dimension EMPTYDIMENSION = new Dimension();

	public static ComponentUI createUI(JComponent c) {
		return new NovaLabelUI();
	}

	@Override
	protected void installDefaults(JLabel b) {
		super.installDefaults(b);
		// Wrapping the color in ColorUIResource marks the black foreground as set by the UI rather
		// than by the application.
		b.setForeground(new ColorUIResource(Color.black));
		updateFont(b);
	}

	protected String getFontName() {
		return FONTNAME;
	}

	@Override
	protected int getComponentState(JComponent c) {
		int state = SynthLookAndFeel.getComponentState(c);
		if (SynthLookAndFeel.getSelectedUI() == this) {
			// Selection is merged in only when the state is exactly ENABLED. For example, a
			// disabled label keeps its own state even when this UI is the selected one.
			if (state == SynthConstants.ENABLED) {
				state = SynthLookAndFeel.getSelectedUIState() | SynthConstants.ENABLED;
			}
		}
		if (TABLECONTEXT.equals(c.getClientProperty("Context"))) {
			// The table and read-only flags are OR-ed in whatever the other state bits are.
			state = state | SynthConstants.TABLE;
		}
		if (Boolean.TRUE.equals(c.getClientProperty("tableReadOnly"))) {
			state = state | SynthConstants.READONLY;
		}

		return state;
	}

	@Override
	public void update(Graphics g, JComponent c) {
        SynthContext context = getContext(c);

        if ("Signature Design".equals(UIManager.get("lookAndFeel")) && "GroupBoxLabel".equals(c.getClientProperty("flavour"))) {
   				Rectangle newBounds = c.getBounds();
  				// Paints a subregion 1 px in from the left and 2 px narrower, so a width of 100
  				// becomes x 1, width 98. The original x is not kept.
  				newBounds.width = newBounds.width - 2;
  				newBounds.x = 1;
          SynthLookAndFeel.updateSubregion(context, g, newBounds);
  			} else {
          SynthLookAndFeel.update(context, g);
  			}
        context.getPainter().paintLabelBackground(context, g, 0, 0,
                                            c.getWidth(), c.getHeight());

	    paint(context, g);

        context.dispose();
	}

	 @Override
     protected void paint(SynthContext context, Graphics g) {

		Rectangle textRect = null;

		UIUtils.updateRenderingHints(g);
		JLabel label = (JLabel) context.getComponent();

		Icon icon;
		// A font icon with no explicit disabled icon is still drawn when the label is disabled,
		// instead of falling back to a null disabled icon.
		if (label.getIcon() instanceof FontIconI && label.getDisabledIcon() == null) {
		  icon = label.getIcon();
    } else {
  		icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
		}			

		g.setColor(context.getStyle().getColor(context, ColorType.TEXT_FOREGROUND));
		g.setFont(style.getFont(context));

		textRect = context.getStyle().getGraphicsUtils(context).paintText(context, g, label.getText(), icon,
				label.getHorizontalAlignment(), label.getVerticalAlignment(), label.getHorizontalTextPosition(),
				label.getVerticalTextPosition(), label.getIconTextGap(), label.getDisplayedMnemonicIndex(),
				0);
		Object underline = label.getClientProperty(TextAttribute.UNDERLINE);
		// This is an identity check, so only the UNDERLINE_ON constant itself turns the underline
		// on.
		if (underline == TextAttribute.UNDERLINE_ON) {
			drawUnderline(label, context, g, label.getText(), textRect);
		}
	}

	protected void drawUnderline(JLabel l, SynthContext context, Graphics g, String s, Rectangle textRect) {
		g.setColor(context.getStyle().getColor(context, ColorType.TEXT_FOREGROUND));
		FontMetrics fontmetrics = l.getFontMetrics(l.getFont());
		int w = SwingUtilities.computeStringWidth(fontmetrics, s);
		if (w > 0) {
			// The line runs along the bottom pixel row of the text rectangle for the measured
			// width of the text. An empty text measures 0, so nothing is drawn.
			g.drawLine(textRect.x, textRect.y + textRect.height - 1, textRect.x + w, textRect.y + textRect.height - 1);
		}
	}

	protected String getPropertyPrefix() {
		return propertyPrefix;
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	@Override
    public void propertyChange(PropertyChangeEvent e) {
		super.propertyChange(e);
		NovaFontUpdater.propertyChange(e, getFontName());
		// Icon font data of an icon belonging to a label
		// need to be updated as soon as this label gets
		// its font updated
		String propName = e.getPropertyName();
		JLabel label = (JLabel) e.getSource();

		if ("required".equals(propName)) {
			// Only Boolean.TRUE adds the suffix. Any other new value clears the flag and strips a
			// trailing " *".
			if (Boolean.TRUE == e.getNewValue()) {
				label.putClientProperty("paintRequired", Boolean.TRUE);
				label.setText(label.getText() + " *");
			} else {
				String text = label.getText();
				label.putClientProperty("paintRequired", null);
				if (text != null && text.endsWith(" *")) {
					// Removes exactly the two characters of " *".
					label.setText(text.substring(0, text.length() - 2));
				}
			}
		}

		if ("text".equals(propName) && Boolean.TRUE == label.getClientProperty("paintRequired")) {
			// setText here fires another "text" event. That event sees the suffix and stops, so
			// the append happens only once. Texts of two characters or fewer never get the suffix.
			if (label.getText() != null && label.getText().length() > 2 && !label.getText().endsWith(" *")) {
				label.setText(label.getText() + " *");
			}
		} else if ("icon".equals(propName) || "font".equals(propName)) {
			if (label.getIcon() instanceof FontIconI) {
				updateIconData(label);
			}
		} else if ("type".equals(propName)) {
			if (e.getNewValue() == null) {
				label.putClientProperty("flavour", null);
			} else if ("GroupContainerLabel".equals(e.getNewValue())) {
				label.putClientProperty("flavour", "GroupBoxLabel");
			} else {
				label.putClientProperty("flavour", e.getNewValue());
			}
		}
	}

	/**
	 * Updates the icon font data of label's icon. Called if the icon itself is
	 * new or if the font of the label has changed.
	 * 
	 * @param label
	 */
	protected void updateIconData(JLabel label) {
		Icon icon = label.getIcon();
		if (icon instanceof FontIconI) {
			((FontIconI) icon).updateFontIconData(label);
		}
	}

	protected void updateFont(JLabel label) {
		// The font key follows the flavour. Any other flavour uses getFontName, which subclasses
		// can override.
		if ("ContainerBlockHeader".equals(label.getClientProperty("flavour"))) {
			NovaFontUpdater.updateFont(label, BLOCKHEADERFONTNAME);
		} else if ("TitlePane".equals(label.getClientProperty("flavour"))) {
			NovaFontUpdater.updateFont(label, TITLEPANEFONTNAME);
		} else {
			NovaFontUpdater.updateFont(label, getFontName());
		}
	}

	/**
	 * @see javax.swing.plaf.ComponentUI#getPreferredSize(javax.swing.JComponent)
	 */
	@Override
	public Dimension getPreferredSize(JComponent c) {
		Dimension retVal = super.getPreferredSize(c);
		Insets insets = c.getInsets();

		// check if only empty space is painted
		if (insets.left + insets.right == retVal.width && insets.top + insets.bottom == retVal.height) {
			retVal = EMPTYDIMENSION;
		}
		return retVal;
	}

	/**
	 * @see javax.swing.plaf.ComponentUI#getMinimumSize(javax.swing.JComponent)
	 */
	@Override
	public Dimension getMinimumSize(JComponent c) {
		Dimension retVal = super.getMinimumSize(c);
		Insets insets = c.getInsets();
		// check if only empty space is painted
		if (insets.left + insets.right == retVal.width && insets.top + insets.bottom == retVal.height) {
			retVal = EMPTYDIMENSION;
		}
		return retVal;
	}

	/**
	 * @see javax.swing.plaf.ComponentUI#getMaximumSize(javax.swing.JComponent)
	 */
	@Override
	public Dimension getMaximumSize(JComponent c) {
		Dimension retVal = super.getMaximumSize(c);
		Insets insets = c.getInsets();
		// check if only empty space is painted
		if (insets.left + insets.right == retVal.width && insets.top + insets.bottom == retVal.height) {
			retVal = EMPTYDIMENSION;
		}
		return retVal;
	}
}
