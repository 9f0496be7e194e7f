/*
 * Text-pane UI delegate on the Synth text-pane UI that sets a fixed margin and font, draws the
 * focus marker, and moves the visible outline between the pane and its enclosing scroll pane. It
 * listens to its own component for property changes, which feed the font updater, and for resizes,
 * which call updateBorder. With no scroll bar visible the pane draws a one-pixel TextPaneBorder
 * and the scroll pane has none; otherwise the scroll pane gets a line border and the pane only a
 * margin border.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.UIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicBorders;

public class NovaTextPaneUI extends SynthTextPaneUI implements PropertyChangeListener, ComponentListener {

	public final static String FONTNAME = "TextPane.font";

	public static ComponentUI createUI(JComponent c) {
		return new NovaTextPaneUI();
	}

	@Override
	protected void uninstallListeners() {
		super.uninstallListeners();
		getComponent().removePropertyChangeListener(this);
		getComponent().removeComponentListener(this);
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		// Margin of 1 top, 2 left, 1 bottom and 1 right between border and text.
		getComponent().setMargin(new Insets(1, 2, 1, 1));
		NovaFontUpdater.updateFont(getComponent(), getFontName());
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		getComponent().addPropertyChangeListener(this);
		getComponent().addComponentListener(this);
	}

	protected String getFontName() {
		return FONTNAME;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		super.propertyChange(e);
		NovaFontUpdater.propertyChange(e, getFontName());
	}

	protected void updateBorder() {
		// Acts only when the grandparent is a JScrollPane and both UIManager colours exist;
		// otherwise both borders stay as they are.
		if (getComponent().getParent() != null && getComponent().getParent().getParent() instanceof JScrollPane) {
			JScrollPane pane = (JScrollPane) getComponent().getParent().getParent();
			Color borderColor = UIManager.getColor("TextPane.borderColor");
			Color scrollBorderColor = UIManager.getColor("ScrollPane.textpaneBorderColor");
			if (borderColor != null && scrollBorderColor != null) {
				// Rechecked on each resize because scroll-bar visibility can change with size, so
				// exactly one of the two components shows an outline.
				if (!pane.getVerticalScrollBar().isVisible() && !pane.getHorizontalScrollBar().isVisible()) {
					getComponent().setBorder(new TextPaneBorder(borderColor));
					pane.setBorder(null);
				} else {
					getComponent().setBorder(new BasicBorders.MarginBorder());
					pane.setBorder(new LineBorder(scrollBorderColor));
				}
			}
		}
	}

	protected void paint(SynthContext context, Graphics g) {
		UIUtils.updateRenderingHints(g);
		super.paint(context, g);
		if (getComponent().hasFocus())
			NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(getComponent());
	}

	/**
	 * Synth border with 1-pixel insets whose paint draws a plain rectangle in the given colour and
	 * restores the previous Graphics colour.
	 */
	public class TextPaneBorder extends SynthBorder{

		Color mBorderColor;
		
		TextPaneBorder(Color borderColor){
			super(NovaTextPaneUI.this, new Insets(1, 1, 1, 1));
			mBorderColor = borderColor;
		}

		@Override
		public void paintBorder(Component c, Graphics g, int x, int y,
				int width, int height) {
			Color restoreColor = g.getColor();
			g.setColor(mBorderColor);
			// Subtracting one keeps the right and bottom edges inside the area: for 100x20 at 0,0
			// the lines fall at x 0 and 99, y 0 and 19.
			g.drawRect(x, y, width-1, height-1);
			g.setColor(restoreColor);
		}

	}

	@Override
	public void componentResized(ComponentEvent e) {
		updateBorder();
	}

	@Override
	public void componentMoved(ComponentEvent e) {

	}

	@Override
	public void componentShown(ComponentEvent e) {

	}

	@Override
	public void componentHidden(ComponentEvent e) {

	}

}
