/*
 * Undo step for an ICLabel's bounds and offsets. It snapshots the label's bounds along with
 * offsetX and offsetY. restore puts them back on the label and then invalidates, revalidates and
 * repaints the owning Swing component so the change is shown.
 */
package com.briviVex.graphics;

import com.briviVex.util.ICUndoItem;

import javax.swing.JComponent;

//=================================================================================================
public class ICUndoLabelBounds extends ICUndoBounds
{
	protected ICLabel label;
	protected JComponent component;
	protected int offsetX, offsetY;

	//------------------------------------------------------------------------
	public ICUndoLabelBounds(JComponent cmp, ICLabel lbl, String sName)
	{
		// The new ICInsets only fills the base-class restore target. restore is overridden here
		// and writes to the label instead.
		super(sName, new ICInsets(), lbl.getBounds());
		component = cmp;
		label = lbl;
		offsetX = label.offsetX;
		offsetY = label.offsetY;
	}

	//------------------------------------------------------------------------
	public void restore()
	{
		label.offsetX = offsetX;
		label.offsetY = offsetY;
		label.setBounds(insStored.left, insStored.top, insStored.right, insStored.bottom);
		component.invalidate();
		component.revalidate();
		component.repaint();
	}

	//------------------------------------------------------------------------
	public boolean equals(ICUndoItem undo)
	{
		if ((undo instanceof ICUndoLabelBounds) == false)
			return false;

		ICUndoLabelBounds undoLabel = (ICUndoLabelBounds)undo;

		if (label != undoLabel.label || super.equals(undo) == false)
			return false;

		return true;
	}

}
//=================================================================================================
