/*
 * Draws the title bar of an internal frame. paintComponent paints the Synth background, then draws
 * the title into the gap between the frame icon and the nearest visible button. paint and update
 * also run mUi over the pane. createButtons and setButtonIcons give each button a "flavour" client
 * property that names its style. The nested layout puts the menu button at one edge and steps the
 * other buttons inward from the opposite edge. The layout, getInsets() and the title painting all
 * read the mInsets field.
 */
package com.sap.plaf.synth;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.Icon;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Extension to SynthInternalFrameTitlePane to provide custom painting in Nova
 * style.
 */

public class NovaInternalFrameTitlePane extends SynthInternalFrameTitlePane {
	NovaDecorationUI mUi = new NovaDecorationUI();
	/**
	 * Returned as-is by getInsets() and read directly by the layout and title code, so its top
	 * value moves buttons and text down. setInsets replaces the object rather than copying it.
	 */
	Insets mInsets = new Insets(3, 9, 0, 9);
	private static final String uiClassID = "DecorationUI";

	public NovaInternalFrameTitlePane(JInternalFrame f) {
		super(f);
		putClientProperty("flavour", "toppane");
	}

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	@Override
	public void paint(Graphics g) {
		// The decoration is painted first, so the title and buttons that super.paint draws end up
		// on top of it.
		mUi.update(g, this);
		super.paint(g);
	}

	@Override
	public Insets getInsets() {
		return mInsets;
	}

	public void setInsets(Insets rect) {
		mInsets = rect;
	}

	@Override
	public Insets getInsets(Insets insets) {
		return super.getInsets(insets);
	}
	@Override
	protected void setButtonIcons() {
		super.setButtonIcons();
		// The flavour follows the frame state: an iconified frame shows a restore style, otherwise
		// a minimize style.
		if (frame.isIcon()) {
			iconButton.putClientProperty("flavour", "MainFrameButtonRestore");
		} else {
			iconButton.putClientProperty("flavour", "MainFrameButtonMinimize");
		}
	}

	@Override
	protected void createButtons() {
		super.createButtons();
		closeButton.setOpaque(false);
		closeButton.putClientProperty("flavour", "MainFrameButtonClose");
		iconButton.setOpaque(false);
		maxButton.setOpaque(false);
		maxButton.putClientProperty("flavour", "MainFrameButtonMaximize");
		menuButton.setOpaque(false);
	}

	@Override
	public void update(Graphics g) {
		super.update(g);
		mUi.update(g, this);
	}

	@Override
    public void paintComponent(Graphics g) {
		SynthContext context = getContext(this);
        SynthLookAndFeel.update(context, g);
        context.getPainter().paintInternalFrameTitlePaneBackground(context, g, 0, 0, this.getWidth(), this.getHeight());
        paint(context, g);
        String frameTitle = this.frame.getTitle();
		boolean leftToRight = frame.getComponentOrientation().
			      isLeftToRight();
		int titleLength = 0;
		// Left-to-right, the text starts past a 5 px margin, a 16 px frame icon and the left
		// inset, so with an inset of 9 it starts at 30. Right-to-left, this is the right end of
		// the text, and the title width is subtracted later.
		int xOffset = leftToRight ? 5 + 16 + getInsets().left : getWidth() - 5 - 16 - getInsets().right;

		if (frameTitle != null) {
			Font f = getFont();
			g.setFont(f);
			FontMetrics fm =  this.frame.getFontMetrics(this.frame.getFont());
			int fontHeight = fm.getHeight();

			g.setColor(getForeground());

			// paint title
			int yOffset = (getHeight() - fm.getHeight()) / 2 + fm.getAscent() + mInsets.top;
			Rectangle rect = new Rectangle(0, 0, 0, 0);
	        int titleW;
			// Picks the innermost visible button, checked in the order iconify, maximize, close.
			// If none of them is visible, rect stays all zeros.
			if (frame.isIconifiable())
				rect = iconButton.getBounds();
			else if (frame.isMaximizable())
				rect = maxButton.getBounds();
			else if (frame.isClosable())
				rect = closeButton.getBounds();
			if (leftToRight) {
				// An x of 0 means there are no usable button bounds, so the right limit falls back
				// to the frame's right edge minus its right inset minus 2.
				if (rect.x == 0) {
					rect.x = frame.getWidth() - frame.getInsets().right - 2;
				}
				// Width left for the title. For example, a button at x 200 with xOffset 30 leaves
				// 200-30-4 = 166, and getTitle is given that width to fit the text into.
				titleW = rect.x - xOffset - 4;
				frameTitle = getTitle(frameTitle, fm, titleW);
			} else {
			    titleW = xOffset - rect.x - rect.width - 4;
			    frameTitle = getTitle(frameTitle, fm, titleW);
					// Right-to-left, the start point moves left by the text width so that the text
					// ends at the computed offset.
					xOffset -= SwingUtilities.computeStringWidth(fm,
							frameTitle);
			}
			titleLength = SwingUtilities.computeStringWidth(fm, frameTitle);
      // A mnemonic index of -1 leaves every character without an underline.
      BasicGraphicsUtils.drawStringUnderlineCharAt(g, frameTitle, -1, xOffset, yOffset);
      xOffset += leftToRight ? titleLength + 21 : -21;
		}
        context.dispose();
	}
	@Override
	protected void addSubComponents() {
		super.addSubComponents();
	}

	/**
	 * Creates layout manager for this title bar.
	 * 
	 * @return The layout manager used for this title bar.
	 */
	@Override
	protected LayoutManager createLayout() {
		SynthContext context = getContext(this);
		// A layout set in the style under this key takes precedence, and NovaTitlePaneLayout is
		// used only when none is set.
		LayoutManager lm = (LayoutManager) style.get(context, "InternalFrameTitlePane.titlePaneLayout");
		context.dispose();
		return (lm != null) ? lm : new NovaTitlePaneLayout();
	}

	/**
	 * The title pane layout builds on the synth layout by a custom layout
	 * manager
	 */
	protected class NovaTitlePaneLayout extends SynthTitlePaneLayout {
		protected NovaTitlePaneLayout() {
			super();
		}

		/**
		 * Returns the minimum size of the title pane.
		 * 
		 * @param c The title pane
		 * @return The minimum size of the title pane
		 */
		@Override
        public Dimension minimumLayoutSize(Container c) {
			Dimension retVal = super.minimumLayoutSize(c);
			retVal.height += 12;
			// With the default insets of 9 and 9, this adds 78 px of width to the Synth minimum.
			// The height gains a flat 12 px.
			retVal.width += mInsets.left + mInsets.right + 60;
			return retVal;

		}

		/**
		 * Layouts the title pane.
		 * 
		 * @param c The title pane
		 */
		@Override
        public void layoutContainer(Container c) {
			boolean leftToRight = SynthLookAndFeel.isLeftToRight(frame);

			int w = getWidth();
			int h = getHeight();

			Icon closeIcon = closeButton.getIcon();
			// The close icon's height is used only to centre the buttons vertically. It defaults
			// to 16 when there is no icon and to 12 when the icon reports 0.
			int buttonHeight = closeIcon != null ? closeIcon.getIconHeight() : 16;

			if (buttonHeight == 0) {
				buttonHeight = 12;
			}
			Icon icon = frame.getFrameIcon();
			int iconHeight = icon != null ? icon.getIconHeight() : buttonHeight;

			Insets insets = mInsets;
			int x = leftToRight ? insets.left : w - 17 - insets.right;
			// Every button is 18x16 at y = (h - buttonHeight)/2 + top inset. For example, h 30,
			// button height 16 and top inset 3 give y = 10.
			menuButton.setBounds(x, (h - buttonHeight) / 2 + mInsets.top, 18, 16);

			// Starting at the far edge, each visible button moves the next one 19 px inward. The
			// order is close, then maximize, then iconify, and a hidden button leaves no gap.
			x = leftToRight ? w - 17 - insets.right : insets.left;
			if (frame.isClosable()) {
				closeButton.setBounds(x, (h - buttonHeight) / 2 + mInsets.top, 18, 16);
				x += leftToRight ? -19 : 19;
			}

			if (frame.isMaximizable()) {
				maxButton.setBounds(x, (h - buttonHeight) / 2 + mInsets.top, 18, 16);
				x += leftToRight ? -19 : 19;
			}

			if (frame.isIconifiable()) {                
				iconButton.setBounds(x, (h - buttonHeight) / 2 + mInsets.top, 18, 16);
			}
		}
	}

	@Override
    public void propertyChange(PropertyChangeEvent evt) {

		// Only events that affect the style are handled. Nothing is passed on to the superclass.
		if (SynthLookAndFeel.shouldUpdateStyle(evt)) {
			this.updateStyle(this);
		}
	}

}
