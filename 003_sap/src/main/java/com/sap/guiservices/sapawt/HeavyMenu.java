package com.sap.guiservices.sapawt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Wrap a JMenu that popups menus. It ensures that the popup of a JMenu
 * will be heavy weight if it intersects with another heavy weight.
 *
 */

public abstract class HeavyMenu extends JMenu
{
	/**
	 * Reports whether the given component, or the given popup bounds, overlap a heavyweight
	 * component.
	 */
	public abstract boolean checkForHeavyWeight(Component component);
	/**
	 * The rectangle is in the same form as getPopupMenuBounds(): an origin relative to this menu
	 * plus the popup size.
	 */
	public abstract boolean checkForHeavyWeight(Component component, Rectangle r);

	/**
	 * Set the visibility of this menu.
	 */
	public void setPopupMenuVisible(boolean b)
	{
		// The popup mode is set before super shows the popup, because the mode only affects popups
		// shown after it is set; hiding leaves the mode unchanged.
		if (b)
		{
			JPopupMenu popupMenu = getPopupMenu();
			if (popupMenu != null)
			{
				boolean heavyWeight = true;
				Container parent = getParent();
				if (parent instanceof JPopupMenu)
				{
					// A submenu copies the lightweight setting of the popup it sits in; a
					// top-level menu starts with lightweight enabled.
					heavyWeight = ((JPopupMenu)parent).isLightWeightPopupEnabled();
				}
				// Overlapping a heavyweight component forces a heavyweight popup, so the popup is
				// not drawn underneath it.
				if (heavyWeight && popIntersectsHeavyWeight())
				{
					heavyWeight = false;
				}
				popupMenu.setLightWeightPopupEnabled(heavyWeight);
			}
		}
		super.setPopupMenuVisible(b);
	}

	/**
	 * Check if the popupMenu will intersect
	 * with a heavyweight boundary.
	 */
	public boolean popIntersectsHeavyWeight()
	{
		boolean result = false;
		Rectangle bounds = getPopupMenuBounds();

		// If the popup has no size yet, only the menu itself is checked.
		if (bounds.width == 0)
		{
			result = checkForHeavyWeight(this);
		}
		else
		{
			result = checkForHeavyWeight(this, bounds);
		}

		return result;
	}

	/**
	 * To decide if a JMenu's popup will intersect with a heavy weight is
	 * somewhat convoluted, so we create this function to decouple the
	 * calculation of the JMenu's popup size.
	 * Get the size of this menu's popup.
	 */
	public Dimension getPopupMenuSize()
	{
		JPopupMenu popUpMenu = getPopupMenu();
		Dimension popupMenuSize = popUpMenu.getSize();
		return popupMenuSize;
	}

	/**
	 * Return Rectangle describing current bounds of popup menu.
	 */
	public Rectangle getPopupMenuBounds()
	{
		Dimension popUpMenuSize = getPopupMenuSize();
		Point popUpMenuOrigin = getPopupMenuLocation();
		Rectangle bounds = new Rectangle(popUpMenuOrigin, popUpMenuSize);
		return bounds;
	}

	/**
	 * Get the location of this menu's popup relative to the menu.
	 */
	private Point getPopupMenuLocation()
	{
		int x = 0;
		int y = 0;

		// Placement decides right or left and down or up against the primary screen size only.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension s = getSize();
		Dimension pmSize = getPopupMenuSize();
		Point position = getLocationOnScreen();

		Container parent = getParent();
		// A submenu opens beside its item; a top-level menu opens below or above its bar item.
		if ((parent instanceof JPopupMenu)) // submenu
		{
			// if popup stays right or left
			if (position.x + s.width + pmSize.width < screenSize.width)
			{
				// Example: at x 900, menu width 100, popup width 200 on a 1024-wide screen, 1200
				// is not less than 1024, so the popup opens to the left at x = -200.
				x = s.width;
			}
			else
			{
				x = 0 - pmSize.width;
			}
			// if popup pops up or down
			if (position.y + pmSize.height < screenSize.height)
			{
				y = 0;
			}
			else
			{
				// Bottom edges are aligned, so the popup grows upward from the item.
				y = s.height - pmSize.height;
			}
		}
		else
		{
			// if popup stays right or left
			if (position.x + pmSize.width < screenSize.width)
			{
				x = 0;
			}
			else
			{
				x = s.width - pmSize.width;
			}
			// if popup pops up or down
			if (position.y + s.height + pmSize.height < screenSize.height)
			{
				y = s.height;
			}
			else
			{
				y = 0 - pmSize.height;
			}
		}

		return new Point(x, y);
	}

}
