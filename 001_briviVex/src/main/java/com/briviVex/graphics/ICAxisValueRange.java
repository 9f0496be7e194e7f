package com.briviVex.graphics;

import com.briviVex.util.ICVectorInt;

/**
 * Band on an axis between valueMin and valueMax, with an optimum line and one label for each
 * marker.
 */
public class ICAxisValueRange extends ICGfxObject
{
	public static final int AUTOMATIC = 0;
	public static final int INVISIBLE = 1;
	public static final int CUSTOM    = 2;

	/**
	 * Selection values for a range part; NONE means nothing is selected.
	 */
	public static final int NONE      = -1;
	public static final int VALUERANGE = 0;
	public static final int LABEL_MIN  = 1;
	public static final int LABEL_MAX  = 2;
	public static final int LABEL_OPT  = 3;

        //*** rendering mode ***
	public static final int DRAW_LINES  = 1;
	public static final int DRAW_AREA   = 2;
	public static final int DRAW_TITLES = 4;

	/**
	 * The label object for the maximum value marker.
	 */
	public ICLabel labelMax;

	/**
	 * The label object for the minimum value marker.
	 */
	public ICLabel labelMin;

	/**
	 * The label object for the optimum value marker.
	 */
	public ICLabel labelOpt;

	/**
	 * The paint for the value range.
	 */
	public ICPaint paint;

	/**
	 * The stroke for the range borders.
	 */
	public ICStroke stroke;

	/**
	 * The stroke for the optimum line.
	 */
	public ICStroke strokeOpt;

	/**
	 * The axis value range is visible?
	 */
	public boolean visible = true;

	/**
	 * Default band is 5 to 95 with the optimum at 50.
	 */
	public double valueMax = 95.0;
	public double valueMin = 5.0;
	public double valueOpt = 50.0;

	/**
	 * Each marker type uses AUTOMATIC, INVISIBLE or CUSTOM.
	 */
	public int typeMin = AUTOMATIC;
	public int typeMax = AUTOMATIC;
	public int typeOpt = AUTOMATIC;

	public int selection = NONE;
	public int selectionIndex = -1;
	protected ICVectorInt storedSel = new ICVectorInt();

	/**
	 * Constructs an axis value range.
	 *
	 * @param gfxEnvironment The graphics environment to use for this object.
	 */
	public ICAxisValueRange(ICGfxEnvironment gfxEnvironment)
	{
		super(gfxEnvironment);

		// set default values
		stroke = gfxEnvironment.createStroke(3);
		strokeOpt = gfxEnvironment.createStroke(9);
		paint = gfxEnvironment.createPaint(17);

		labelMax = gfxEnvironment.createLabel();
		labelMin = gfxEnvironment.createLabel();
		labelOpt = gfxEnvironment.createLabel();

		labelMax.padX = 4;
		labelMax.padY = 4;
		labelMin.padX = 4;
		labelMin.padY = 4;
		labelOpt.padX = 4;
		labelOpt.padY = 4;
	}

	/**
	 * Resets the selection.
	 */
	public void resetSelection()
	{
		selection = NONE;
		selectionIndex = -1;

		labelMax.selection = -1;
		labelMin.selection = -1;
		labelOpt.selection = -1;
	}

	/**
	 * Saves the value range selection.
	 */
	public void storeSelection()
	{
		// Pushes five values per call; restoreSelection pops them in exact reverse order, so both
		// methods must change together.
		storedSel.push(selection);
		storedSel.push(selectionIndex);

		storedSel.push(labelMax.selection);
		storedSel.push(labelMin.selection);
		storedSel.push(labelOpt.selection);
	}

	/**
	 * Restores the value range selection.
	 *
	 * @param discard Discards the last selection?
	 */
	public void restoreSelection(boolean discard)
	{
		// Pops in reverse push order, labels first and then index and selection. Discarding clears
		// every saved state.
		if (!discard) {
			labelOpt.selection = storedSel.pop();
			labelMin.selection = storedSel.pop();
			labelMax.selection = storedSel.pop();

			selectionIndex = storedSel.pop();
			selection = storedSel.pop();
		} else
			storedSel.removeAll();
	}
}
