/*
 * Places a container's visible children one after another, top to bottom when vertical (the
 * default) or left to right otherwise, starting at the container's position plus its top and left
 * insets. Labels are sized against the inner area before placement, and each child is aligned
 * across the flow using its align_h_ or align_v_ value.
 */
package com.sap.jnet.u.g;

/**
 * Description  : Class layouting elements horizontally or vertically.
 *				  Assumes the parent has a size
 */

public class UGFlowLayout extends UGLayouter
{
	private boolean isVertical_ = true;

	public UGFlowLayout(boolean vIsVertical)
	{ isVertical_ = vIsVertical; }

	public UGFlowLayout()
	{ }

	public void layoutContainer(UGContainer contr)
	{
		java.awt.Insets borders_ = contr.getInsets();
		if (borders_ == null)
			borders_ = new java.awt.Insets(0, 0, 0, 0);

		java.awt.Dimension size_ = contr.getSize();
		size_.width -= borders_.left + borders_.right;
		size_.height -= borders_.top + borders_.bottom;

		java.awt.Point relPos = contr.getPos();

		int x = relPos.x + borders_.left;
		int y = relPos.y + borders_.top;

		UGObject children[] = contr.getComponents();
		if (children == null)
			return;

		for (int i = 0; i < children.length; ++i)
		{
			if (children[i] == null || children[i].isVisible() == false)
				continue;

			java.awt.Dimension d = children[i].getSize();

			if (children[i] instanceof UGLabel)
			{
				// A label is capped to the inner width when vertical, or given the full inner
				// height when horizontal; if w ends up 0, its size is left unchanged.
				int w = isVertical_ ? size_.width : 0;
				if (d.width > 0)
					w = isVertical_ ? Math.min(d.width, w) : d.width;

				int h = isVertical_ ? Math.max(0, d.height) : size_.height;
				if (w > 0)
				{
					// keep dimension if unknown
					children[i].setSize (w, h);
					d.width = w;
					d.height = h;
				}

				// force dimension computation
				((UGLabel)children[i]).ensureDimension(null);
			}

			if (isVertical_)
			{
				x = relPos.x + borders_.left;
				// Value 2 centres and 1 right-aligns; any other value keeps the left inset, e.g.
				// inner width 100 and child width 40 gives an offset of 30 when centred.
				switch (children[i].align_h_)
				{
					case 2:
						x += (size_.width - d.width) / 2;
						break;
					case 1:
						x += size_.width - d.width;
						break;
				}
			}
			else // horizontal
			{
				y = relPos.y + borders_.top;
				switch (children[i].align_v_)
				{
					case 2:
						y += (size_.height - d.height) / 2;
						break;
					case 4:
						y += size_.height - d.height;
						break;
				}
			}

			children[i].setPos(x, y);

			// fill in sequence
			if (isVertical_)
				y += d.height;
			else
				x += d.width;
		}
	}
}
