package com.briviVex.graphics;

import com.briviVex.util.ICVectorInt;
import com.briviVex.util.ICVectorObject;

/**
 * Graphic axis: holds its value ranges, label, paint, grid strokes, selection state and a cached
 * axis order.
 */
public class ICAxis extends ICGfxObject
{
	public static final int UNDEFINED = -1;

        //*** initial value ***
	public static final int NONE  = 0;

        //*** crossing axes ***
	public static final int PRIMARY   = 0;
	public static final int SECONDARY = 1;

        //*** position of cutting ***
	public static final int AUTOMATIC = 0;
	public static final int MIN  = 1;
	public static final int MAX  = 2;
	public static final int CUSTOM = 3;

        //*** position of tick marks, labels ***
	public static final int INSIDE  = 1;
	public static final int OUTSIDE = 2;
	public static final int CROSS   = 3;

        //*** position labels ***
	public static final int LOW       = 1;
	public static final int HIGH      = 2;
	public static final int NEXTTOAXIS = 3;

        //*** scale style flags ***
	public static final int GRID       = 1;
	public static final int AXIS       = 2;
	public static final int VALUERANGE = 4;
	public static final int AXISWALL   = 8;
	public static final int AXISLABEL  = 16;

        //*** orders for axes ***
	public static final int XPRI_MINREV   = 0;
	public static final int XPRI_MIN      = 1;
	public static final int XPRI_MAXREV   = 2;
	public static final int XPRI_MAX      = 3;
	public static final int XPRI_INRNGREV = 4;
	public static final int XPRI_INRNG    = 5;
	public static final int XSEC_MINREV   = 6;
	public static final int XSEC_MIN      = 7;
	public static final int XSEC_MAXREV   = 8;
	public static final int XSEC_MAX      = 9;

	public static final int YPRI_MINREV   = 20;
	public static final int YPRI_MIN      = 21;
	public static final int YPRI_MAXREV   = 22;
	public static final int YPRI_MAX      = 23;
	public static final int YPRI_INRNGREV = 24;
	public static final int YPRI_INRNG    = 25;
	public static final int YSEC_MINREV   = 26;
	public static final int YSEC_MIN      = 27;
	public static final int YSEC_MAXREV   = 28;
	public static final int YSEC_MAX      = 29;

	public static final int ZPRI_MINREV   = 30;
	public static final int ZPRI_MIN      = 31;
	public static final int ZPRI_MAXREV   = 32;
	public static final int ZPRI_MAX      = 33;
	public static final int ZPRI_INRNGREV = 34;
	public static final int ZPRI_INRNG    = 35;

	/**
	 * The vector of absolute value ranges.
	 */
	public ICVectorObject valueRanges = new ICVectorObject();

	/**
	 * The label object for the axis ticks.
	 */
	public ICLabel tickLabels;

	/**
	 * The paint object for this axis.
	 */
	public ICPaint paint;

	/**
	 * The stroke to draw major grid lines.
	 */
	public ICStroke strokeGridMajor;

	/**
	 * The stroke to draw minor grid lines.
	 */
	public ICStroke strokeGridMinor;

	/**
	 * The axis is visible?
	 */
	public boolean visible = true;

	public boolean visibleGridMajor = false;
	public boolean visibleGridMinor = false;
	public boolean reversePlotOrder = false;

	/**
	 * These integer settings use the named constants declared above.
	 */
	public int crosses  = AUTOMATIC;
	public int direction = PRIMARY;
	public int axesgroup = PRIMARY;

	public int distance = 0;
	public int tickMarkMajor  = OUTSIDE;
	public int tickMarkMinor  = NONE;
	public int tickMarkLengthMajor = 150;
	public int tickMarkLengthMinor = 100;
	public int tickMarkSpacing = 1;
	public int tickLabelSpacing = 1;
	public int tickLabelPosition = NEXTTOAXIS;

	protected ICVectorInt storedSel = new ICVectorInt();
	protected boolean selectable = true;
	protected int selection = -1;
	protected int selectionIndex = -1;
	/**
	 * Cached result of getAxisOrder; UNDEFINED means it must be computed again.
	 */
	private int axisOrder = UNDEFINED;

	/**
	 * Constructs an axis element.
	 *
	 * @param gfxEnvironment The graphics environment to use for this object.
	 */
	public ICAxis(ICGfxEnvironment gfxEnvironment)
	{
		// The strokes, paint and label come from the environment and are never null after
		// construction.
		super(gfxEnvironment);

		// set default values
		strokeGridMajor = gfxEnvironment.createStroke();
		strokeGridMinor = gfxEnvironment.createStroke();
		paint = gfxEnvironment.createPaint();
		tickLabels = gfxEnvironment.createLabel();

		// Tick labels are not clipped and use text formatting.
		tickLabels.clip = false;
		tickLabels.useTextFormat = true;
	}

	/**
	 * Returns whether the axis is selectable.
	 *
	 * @return The axis is selectable?
	 */
	public boolean getSelectable()
	{
		return(selectable);
	}

	/**
	 * Sets whether the axis is selectable.
	 *
	 * @param selectable Axis is selectable?
	 */
	public void setSelectable(boolean selectable)
	{
		this.selectable = selectable;
	}

	/**
	 * Returns the selected part or -1 for no selection.
	 *
	 * @return The selected part.
	 */
	public int getSelection()
	{
		return(selection);
	}

	/**
	 * Sets the selected part or -1 for no selection.
	 *
	 * @param selection The new selected part.
	 */
	public void setSelection(int selection)
	{
		this.selection = selection;
	}

	/**
	 * Returns the index of the selected part.
	 *
	 * @return The index of the selected part.
	 */
	public int getSelectedIndex()
	{
		return(selectionIndex);
	}

	/**
	 * Sets the index of the selected part.
	 *
	 * @param index The index of the selected part.
	 */
	public void setSelectionIndex(int index)
	{
		selectionIndex = index;
	}

	/**
	 * Returns the order of this axis
	 *
	 * @param maxCut the maximum value where the other axis crosses
	 * @param minCut the minimum value where the other axis crosses
	 * @param valueCut the cutting value
	 * @param crossAt minimum, maximum or free cutting point (valueCut)
	 * @param isReversed the axis order is reversed?
	 *
	 * @return The order of this axis.
	 */
	public int getAxisOrder(double maxCut, double minCut, double valueCut, int crossAt, boolean isReversed)
	{
		// order already generated?
		if (axisOrder != UNDEFINED)
			return(axisOrder);

		// order depends on axis direction, crossing position and axes group
		switch (direction) {
		// The cases 0, 1 and 2 are direction values. Any other direction, or an unhandled crossAt
		// value, leaves the order UNDEFINED, so it is computed again on the next call.
		case 0: { // x axis
			switch (crossAt) {
			case ICAxis.AUTOMATIC:
			case ICAxis.CUSTOM:
				if (axesgroup == PRIMARY) { 
					// Primary group: valueCut at or below minCut gives MIN, at or above maxCut
					// gives MAX, otherwise the in-range code. For example min 0, max 10 and cut 5
					// give XPRI_INRNG.
					if (valueCut <= minCut)
						axisOrder = isReversed ? XPRI_MINREV : XPRI_MIN;
					else if (valueCut >= maxCut)
						axisOrder = isReversed ? XPRI_MAXREV : XPRI_MAX;
					else
						axisOrder = isReversed ? XPRI_INRNGREV : XPRI_INRNG;
				} else {
					// The secondary group has no in-range code; any cut below maxCut counts as
					// MIN.
					if (valueCut >= maxCut)
						axisOrder = isReversed ? XSEC_MAXREV : XSEC_MAX;
					else
						axisOrder = isReversed ? XSEC_MINREV : XSEC_MIN;
				}
				break;
			case ICAxis.MIN: {
				if (axesgroup == PRIMARY)
					axisOrder = isReversed ? XPRI_MINREV : XPRI_MIN;
				else
					axisOrder = isReversed ? XSEC_MINREV : XSEC_MIN;
				break;
			}
			case ICAxis.MAX: {
				if (axesgroup == PRIMARY)
					axisOrder = isReversed ? XPRI_MAXREV : XPRI_MAX;
				else
					axisOrder = isReversed ? XSEC_MAXREV : XSEC_MAX;
				break;
			}} break;
		}
		case 1: { // y axis
			switch (crossAt) {
			case ICAxis.AUTOMATIC:
			case ICAxis.CUSTOM:
				if (axesgroup == PRIMARY) {
					if (valueCut <= minCut)
						axisOrder = isReversed ? YPRI_MINREV : YPRI_MIN;
					else if (valueCut >= maxCut)
						axisOrder = isReversed ? YPRI_MAXREV : YPRI_MAX;
					else
						axisOrder = isReversed ? YPRI_INRNGREV : YPRI_INRNG;
				} else {
					if (valueCut >= maxCut)
						axisOrder = isReversed ? YSEC_MAXREV : YSEC_MAX;
					else
						axisOrder = isReversed ? YSEC_MINREV : YSEC_MIN;
				}
				break;
			case ICAxis.MIN: {
				if (axesgroup == PRIMARY)
					axisOrder = isReversed ? YPRI_MINREV : YPRI_MIN;
				else
					axisOrder = isReversed ? YSEC_MINREV : YSEC_MIN;
				break;
			}
			case ICAxis.MAX: {
				if (axesgroup == PRIMARY)
					axisOrder = isReversed ? YPRI_MAXREV : YPRI_MAX;
				else
					axisOrder = isReversed ? YSEC_MAXREV : YSEC_MAX;
				break;
			}} break;
		}
		case 2: { // z axis
			switch (crossAt) {
			case ICAxis.AUTOMATIC:
			case ICAxis.CUSTOM:
				// The Z axis ignores axesgroup and always uses the primary codes.
				if (valueCut <= minCut)
					axisOrder = isReversed ? ZPRI_MINREV : ZPRI_MIN;
				else if (valueCut >= maxCut)
					axisOrder = isReversed ? ZPRI_MAXREV : ZPRI_MAX;
				else
					axisOrder = isReversed ? ZPRI_INRNGREV : ZPRI_INRNG;
				break;
			case ICAxis.MIN:
				axisOrder = isReversed ? ZPRI_MINREV : ZPRI_MIN;
				break;
			case ICAxis.MAX:
				axisOrder = isReversed ? ZPRI_MAXREV : ZPRI_MAX;
				break;
			} break;
		}}

		return(axisOrder);
	}

	/**
	 * Removes the specified value range.
	 *
	 * @param index The index of a value range to remove.
	 */
	public void removeValueRange(int index)
	{
		valueRanges.removeAt(index);
	}

	/**
	 * Removes all value range.
	 */
	public void removeValueRanges()
	{
		valueRanges.removeAll();
	}

	/**
	 * Add new value range.
	 *
	 * @param object The value range object, that should be added.
	 * @return The index of the inserted object.
	 */
	public int addValueRange(ICAxisValueRange object)
	{
		valueRanges.add(object);

		// Returns the index where the range was added; indices after a removed range move down by
		// one.
		return(valueRanges.getSize() - 1);
	}

	/**
	 * Invalidates the axis order and the tick labels.
	 */
	public void invalidate()
	{
		// axis order is recomputed on next request
		axisOrder = UNDEFINED;

		tickLabels.invalidate();
	}

	/**
	 * Resets the selection.
	 */
	public void resetSelection()
	{
		selection = -1;
		selectionIndex = -1;

		// Null entries are skipped here and in the other loops, so the list may hold nulls.
		for (int i = 0;i < valueRanges.getSize();i++) {
			if (valueRanges.getAt(i) != null)
				((ICAxisValueRange)valueRanges.getAt(i)).resetSelection();
		}
	}

	/**
	 * Saves the axis selection.
	 */
	public void storeSelection()
	{
		// Pushes selection and then index; restoreSelection pops them in reverse order. The value
		// ranges keep their own stacks.
		storedSel.push(selection);
		storedSel.push(selectionIndex);

		for (int i = 0;i < valueRanges.getSize();i++) {
			if (valueRanges.getAt(i) != null)
				((ICAxisValueRange)valueRanges.getAt(i)).storeSelection();
		}
	}

	/**
	 * Restores the axis selection.
	 *
	 * @param discard Discards the last selection?
	 */
	public void restoreSelection(boolean discard)
	{
		// Restoring pops one saved state; discarding clears the whole stack, not only the last
		// entry. Popping without a matching store is an error.
		if (!discard) {
			selectionIndex = storedSel.pop();
			selection = storedSel.pop();
		} else
			storedSel.removeAll();

		for (int i = 0;i < valueRanges.getSize();i++) {
			if (valueRanges.getAt(i) != null)
				((ICAxisValueRange)valueRanges.getAt(i)).restoreSelection(discard);
		}
	}

	// ICGfxObject interface methods
	public void zoomObjects(double zoom)
	{
		// Zoom and resolution reach the tick labels and all three labels of each value range.
		tickLabels.font.setZoom(zoom);

		for (int i = 0;i < valueRanges.getSize();i++) {
			ICAxisValueRange axv = (ICAxisValueRange)valueRanges.getAt(i);

			if (axv != null) {
				axv.labelMin.font.setZoom(zoom);
				axv.labelMax.font.setZoom(zoom);
				axv.labelOpt.font.setZoom(zoom);
			}
		}
	}

	public void setResolution(int resolution)
	{
		tickLabels.font.setResolution(resolution);

		for (int i = 0;i < valueRanges.getSize();i++) {
			ICAxisValueRange axv = (ICAxisValueRange)valueRanges.getAt(i);

			if (axv != null) {
				axv.labelMin.font.setResolution(resolution);
				axv.labelMax.font.setResolution(resolution);
				axv.labelOpt.font.setResolution(resolution);
			}
		}
	}
}
