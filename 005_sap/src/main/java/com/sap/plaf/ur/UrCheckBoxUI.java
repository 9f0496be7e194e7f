/*
 * Paints Swing checkboxes in the Ur look, with one shared UI object serving every checkbox.
 * installDefaults loads the state icons, the font and a compound focus/invalidate border through
 * ResManager and UIManager, and records the component in mCheckBox. installListeners then
 * registers this object on that recorded component, so it depends on installDefaults having run
 * first. paint lays out the icon and text, draws the state icon picked by getIcon, and calls
 * paintText, which also draws the focus frame sized by getFocusRect. A "fontchange" property event
 * reloads the font.
 */
package com.sap.plaf.ur;

import com.sap.plaf.ResManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalCheckBoxUI;
import javax.swing.text.View;

public class UrCheckBoxUI extends MetalCheckBoxUI implements PropertyChangeListener
{
	/**
	 * createUI returns this single instance for every checkbox, so per-component state cannot live
	 * in fields; paint is synchronized on this shared object.
	 */
	private static final UrCheckBoxUI mCheckBoxUI = new UrCheckBoxUI();
	/**
	 * Holds only the most recently installed checkbox; getDisabledTextColor and paintFocus read it
	 * instead of their argument.
	 */
	protected JComponent mCheckBox = null;

    public static ComponentUI createUI(JComponent c)
    {
        return mCheckBoxUI;
    }

	/**
	 * @see javax.swing.plaf.basic.BasicButtonUI#installDefaults(AbstractButton b)
	 */
	public void installDefaults(AbstractButton c)
	{
		// Set first because installListeners and getDisabledTextColor read this field rather than
		// their parameter.
		mCheckBox = c;
		super.installDefaults(c);
		c.setIcon(ResManager.getIcon(c, "Ur.CheckBox.icon"));
		c.setDisabledIcon(ResManager.getIcon(c, "Ur.CheckBox.disabledIcon"));
		c.setSelectedIcon(ResManager.getIcon(c, "Ur.CheckBox.selectedIcon"));
		c.setDisabledSelectedIcon(ResManager.getIcon(c, "Ur.CheckBox.disabledSelectedIcon"));

        // The focus border is on the outside and the invalidate border inside; getFocusRect reads
        // the same invalidate insets to size the focus frame.
        c.setBorder(BorderFactory.createCompoundBorder(UIManager.getBorder("Ur.focusBorder"),
        UIManager.getBorder("Ur.invalidateBorder")));
		c.setFont(ResManager.getFont(c, "Ur.CheckBox.font"));
		// Transparent by default, so paint skips the background fill unless opacity is switched
		// back on.
		c.setOpaque(false);
	}

	/**
	 * @see javax.swing.plaf.basic.BasicButtonUI#installListeners(AbstractButton b)
	 */
	public void installListeners(AbstractButton b)
	{
		super.installListeners(b);
		// Registers on mCheckBox, which is the component passed to the preceding installDefaults,
		// because BasicButtonUI.installUI calls installDefaults before installListeners.
		mCheckBox.addPropertyChangeListener(this);
	}

	/**
	 * @see javax.swing.plaf.basic.BasicButtonUI#uninstallListeners(AbstractButton b)
	 */
	public void uninstallListeners(AbstractButton b)
	{
		super.uninstallListeners(b);
		b.removePropertyChangeListener(this);
	}

	/**
	 * @see javax.swing.plaf.metal.MetalRadioButtonUI#getDisabledTextColor()
	 */
    protected Color getDisabledTextColor()
	{
	    return ResManager.getColor(mCheckBox, "Ur.CheckBox.disabledforeground");
    }

	/**
	 * @see javax.swing.plaf.basic.BasicButtonUI#paint(Graphics g, JComponent c)
	 */
	public synchronized void paint(Graphics g, JComponent c)
	{
		AbstractButton b = (AbstractButton)c;

		Dimension size = c.getSize();
		Font f = c.getFont();

		g.setFont(f);
		FontMetrics fm = g.getFontMetrics();
		Rectangle viewRect = new Rectangle(size);
		Rectangle iconRect = new Rectangle();
		Rectangle textRect = new Rectangle();
		Insets i = c.getInsets();

		// Shrinks the view by the insets; for a 100x20 box with insets of 2 on every side, x
		// becomes 2 and width 100-(2+2)=96.
		viewRect.x += i.left;
		viewRect.y += i.top;
		viewRect.width -= (i.right + viewRect.x);
		viewRect.height -= (i.bottom + viewRect.y);

		Icon altIcon = getIcon(b);

		// Fills iconRect and textRect and returns the text, clipped to fit; the default icon
		// stands in for layout when no state icon is set.
		String text = SwingUtilities.layoutCompoundLabel(
			c, fm, b.getText(), altIcon != null ? altIcon : getDefaultIcon(),
			b.getVerticalAlignment(), b.getHorizontalAlignment(),
			b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
								viewRect, iconRect, textRect,
								b.getIconTextGap());

    	if (c.isOpaque())
			{
				g.setColor(b.getBackground());
				g.fillRect(0,0,size.width,size.height);
		}

	if (altIcon != null)
	{
		altIcon.paintIcon(c, g, iconRect.x, iconRect.y);
	}
	else getDefaultIcon().paintIcon(c, g, iconRect.x, iconRect.y);

        paintText(g,c,text,textRect,iconRect,size,fm);
    }

    /**
	 * Method to paint the text of the label
          *
          * @param g the graphics object to be used
	 */
    protected void paintText(Graphics g, JComponent c, String text, Rectangle textRect, Rectangle iconRect
        , Dimension size, FontMetrics fm)
	{

		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();

		// With no text, neither the text nor the focus frame is drawn.
		if ( text == null ) return;

         // HTML labels are painted by the View stored as a client property, which skips the
         // mnemonic underline, the disabled colour and the focus frame.
         View v = (View) c.getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey);

		if (v != null)
            v.paint(g, textRect);
        else
		{
			int mnemIndex = b.getDisplayedMnemonicIndex();

		if (model.isEnabled())
			{
				g.setColor(b.getForeground());
				BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,
					mnemIndex, textRect.x, textRect.y + fm.getAscent());
			}
			else
			{
				g.setColor(getDisabledTextColor());
				BasicGraphicsUtils.drawStringUnderlineCharAt(g,text,mnemIndex,
						textRect.x, textRect.y + fm.getAscent());
			}
			if (b.hasFocus() && b.isFocusPainted())
				paintFocus(g, textRect, b, iconRect, size);
	}

    }

	/**
	 * Chooses the icon by precedence: disabled (selected or not), then rollover-selected falling
	 * back to selected, then unselected rollover; any null result falls back to the plain icon.
	 */
	protected Icon getIcon(AbstractButton b)
	{
		Icon retIcon = null;
    	ButtonModel model = b.getModel();

    	if (!model.isEnabled())
		{
			if (model.isSelected()) retIcon = b.getDisabledSelectedIcon();
		else retIcon = b.getDisabledIcon();
		}
		else if (model.isSelected())
		{
			if (b.isRolloverEnabled() && model.isRollover())
			{
				retIcon = b.getRolloverSelectedIcon();
				if (retIcon == null) retIcon = b.getSelectedIcon();
		}
		else retIcon = b.getSelectedIcon();
		}
    else if (b.isRolloverEnabled() && model.isRollover())
			retIcon = b.getRolloverIcon();

		if (retIcon == null) retIcon = b.getIcon();

		return retIcon;
	}

	/**
	 * Computes the focus rectangle around icon and text, starting at the
	 * left edge of the button and enlarged by the invalidate border insets.
	 */
    protected Rectangle getFocusRect(Graphics g, Rectangle textRect, AbstractButton b, Rectangle iconRect
        , Dimension size)
	{
		Rectangle retValue = new Rectangle();
		Border invalidateBorder = UIManager.getBorder("Ur.invalidateBorder");
		Rectangle biggerRect;

		// The taller of text and icon sets the vertical extent; on equal heights the icon
		// rectangle is used.
		if (textRect.height > iconRect.height) biggerRect = textRect;
		else biggerRect = iconRect;

		int iconTextGap;

		// A label with no text drops the icon-text gap, so the frame hugs the icon.
		if (textRect.width == 0) iconTextGap = 0;
		else iconTextGap = b.getIconTextGap();

		final int offset = 1;

		retValue.x = 0;
		// With biggerRect y=4 and height 14 and invalidate insets of 1 top and bottom, y=4-1-1=2
		// and height=14+1+1+2=18.
		retValue.y = biggerRect.y - invalidateBorder.getBorderInsets(b).top - offset;
		// Width adds icon, gap, text and both horizontal button insets, measured from x=0.
		retValue.width = textRect.width + iconRect.width + iconTextGap
			+ b.getInsets().right + b.getInsets().left;
		retValue.height =  biggerRect.height + invalidateBorder.getBorderInsets(b).bottom
			+ invalidateBorder.getBorderInsets(b).top + 2 * offset;
                return retValue;
	}
    protected void paintFocus(Graphics g, Rectangle t, AbstractButton b, Rectangle iconRect
        , Dimension size)
	{
		Rectangle focusRect = getFocusRect(g, t, b, iconRect, size);

            UrBorders.UrFocusBorder.paintBorder2(mCheckBox,g,0, focusRect.y, focusRect.width, focusRect.height);
	}
	protected void paintInvalidate(Graphics g, String text, int mnemIndex, Rectangle textRect
        , AbstractButton b, Rectangle iconRect, Dimension size,  FontMetrics fm)
	{
	}

  public void propertyChange(PropertyChangeEvent evt)
	{
		final String propertyName = evt.getPropertyName();
		final Object obj = evt.getSource();

		// Only this property name triggers a font reload, and only when the event source is a
		// JComponent.
		if ("fontchange".equals(propertyName) && obj instanceof JComponent)
		{
            ((JComponent)obj).setFont(ResManager.getFont((JComponent)obj, "Ur.CheckBox.font"));
		}
	}
}
