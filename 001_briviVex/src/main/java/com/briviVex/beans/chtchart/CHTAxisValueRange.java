/*
 * Exposes an axis value range as chart properties backed by one ICAxisValueRange2D: its maximum,
 * minimum and optimum values and their types, its visibility, two borders, an interior and three
 * titles. The borders and titles are built on that object's own stroke and labels, so a change
 * made through them lands in what it paints. Property setters write into it and then call repaint.
 * On a mouse release, an undo entry is stored before the 2D object handles the event and a
 * change-data event is fired after it. The exchange and undo methods copy the same state out and
 * back in fixed orders.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartAxisValueRange;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICUndoLabelBounds;
import com.briviVex.graphics.gfx2D.ICAxisValueRange2D;
import com.briviVex.text.format.ICFormatDate;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTAxisValueRange extends ChartObject
{
	CHTAxisValueRangeTitle titleMax;

	CHTAxisValueRangeTitle titleMin;

	CHTAxisValueRangeTitle titleOpt;

	CHTInterior interior;

	CHTBorder border;

	CHTBorder borderOpt;

	/**
	 * Field initializers run after super(chart) returns and before the constructor body, so this
	 * object already exists when the constructor hands its strokes, paint and labels to the
	 * wrappers.
	 */
	ICAxisValueRange2D valueRange2D = new ICAxisValueRange2D(globals.envGfx);

	CHTAxisValueRange(ICShapeChart chart)
	{
		super(chart);

		// The borders and titles keep references to the 2D object's strokes and labels rather than
		// making their own. For the borders, the trailing integer becomes the automatic color
		// index.
		border = new CHTBorder(chart, valueRange2D.stroke, 3);
		borderOpt = new CHTBorder(chart, valueRange2D.strokeOpt, 9);
		interior = new CHTInterior(chart, valueRange2D.paint, 17);
		titleMax = new CHTAxisValueRangeTitle(chart, valueRange2D.labelMax);
		titleMin = new CHTAxisValueRangeTitle(chart, valueRange2D.labelMin);
		titleOpt = new CHTAxisValueRangeTitle(chart, valueRange2D.labelOpt);
	}

	public int getMaximumType()
	{
		return valueRange2D.typeMax;
	}

	/**
	 * Type setters store any value; only setExchangeData rejects types outside 0 to 2.
	 */
	public void setMaximumType(int typeMax)
	{
		valueRange2D.typeMax = typeMax;
		repaint();
	}

	public int getMinimumType()
	{
		return valueRange2D.typeMin;
	}

	public void setMinimumType(int typeMin)
	{
		valueRange2D.typeMin = typeMin;
		repaint();
	}

	public int getOptimumType()
	{
		return valueRange2D.typeOpt;
	}

	public void setOptimumType(int typeOpt)
	{
		valueRange2D.typeOpt = typeOpt;
		repaint();
	}

	/**
	 * These aliases read and write the same fields as the matching ...Value methods.
	 */
	public double getMaximum()
	{
		return getMaximumValue();
	}

	public void setMaximum(double maximum)
	{
		setMaximumValue(maximum);
	}

	public double getMinimum()
	{
		return getMinimumValue();
	}

	public void setMinimum(double minimum)
	{
		setMinimumValue(minimum);
	}

	public double getOptimum()
	{
		return getOptimumValue();
	}

	public void setOptimum(double optimum)
	{
		setOptimumValue(optimum);
	}

	public double getMaximumValue()
	{
		return valueRange2D.valueMax;
	}

	public void setMaximumValue(double valueMax)
	{
		valueRange2D.valueMax = valueMax;
		repaint();
	}

	public double getMinimumValue()
	{
		return valueRange2D.valueMin;
	}

	public void setMinimumValue(double valueMin)
	{
		valueRange2D.valueMin = valueMin;
		repaint();
	}

	public double getOptimumValue()
	{
		return valueRange2D.valueOpt;
	}

	public void setOptimumValue(double valueOpt)
	{
		valueRange2D.valueOpt = valueOpt;
		repaint();
	}

	public boolean getVisible()
	{
		return valueRange2D.visible;
	}

	public void setVisible(boolean visible)
	{
		valueRange2D.visible = visible;
		repaint();
	}

	public CHTBorder getBorder()
	{
		return border;
	}

	public CHTBorder getOptimumBorder()
	{
		return borderOpt;
	}

	public CHTInterior getInterior()
	{
		return interior;
	}

	public CHTAxisValueRangeTitle getMaximumTitle()
	{
		return titleMax;
	}

	public CHTAxisValueRangeTitle getMinimumTitle()
	{
		return titleMin;
	}

	public CHTAxisValueRangeTitle getOptimumTitle()
	{
		return titleOpt;
	}

	void paint(ICGraphics g, int backId)
	{
		valueRange2D.paint(g, backId);
	}

	void setComponent(Component component)
	{
		titleMax.setComponent(component);
		titleMin.setComponent(component);
		titleOpt.setComponent(component);
	}

	void storeSelection()
	{
		valueRange2D.storeSelection();
	}

	void restoreSelection(boolean doPaint)
	{
		valueRange2D.restoreSelection(doPaint);
	}

	void autoScale()
	{
		valueRange2D.autoScale();
	}

	/**
	 * Both switch blocks act only on a release (id 502) whose event.repaint() is true. The first
	 * runs before valueRange2D.processMouseEvent and stores undo data; the second runs after it
	 * and fires the change-data event.
	 */
	public void processMouseEvent(ICGfxMouseEvent event)
	{
		switch (event.id())
		{
			case 502 : /* mouse released */
			{
				if (event.repaint())
				{
					// Selection 0 is the range itself, whose index 0, 1 or 2 picks the maximum,
					// minimum or optimum. Selections 1, 2 and 3 are the min, max and opt labels,
					// in that order.
					switch (valueRange2D.selection)
					{
						case 0 : /* valueRange2D.object */
						{
							switch (valueRange2D.selectionIndex)
							{
								case 0 : /* Maximum */
								case 1 : /* Minimum */
								// An entry is stored only if the pointer moved along the axis:
								// cXnow must be non-zero when axis.direction is 0, and cYnow when
								// it is 1. For example, cXnow 0 on a direction-0 axis records
								// nothing.
								case 2 : /* Optimum */
								{
									/*****************/
									/* !! Undo !! */
									/* Value changed */
									/*****************/

									if (((event.cXnow != 0) && (valueRange2D.axis.direction == 0))
											|| ((event.cYnow != 0) && (valueRange2D.axis.direction == 1)))
									{
										chart.storeUndoItem(this, globals.uiManager.listItems.get(22077).text);
									}
									break;
								}
							}
							break;
						}
						case 1 : /* Label min */
						{
							// A label drag stores only that label's bounds, not the whole range
							// object.
							chart.storeUndoItem(new ICUndoLabelBounds(chart.getShapeContainer(), valueRange2D.labelMin, globals.uiManager.listItems.get(15002).text));
							break;
						}
						case 2 : /* Label max  */
						{
							chart.storeUndoItem(new ICUndoLabelBounds(chart.getShapeContainer(), valueRange2D.labelMax, globals.uiManager.listItems.get(15002).text));
							break;
						}
						case 3 : /* Label opt  */
						{
							chart.storeUndoItem(new ICUndoLabelBounds(chart.getShapeContainer(), valueRange2D.labelOpt, globals.uiManager.listItems.get(15002).text));
							break;
						}
					}
				}
				break;
			}
		}

		valueRange2D.processMouseEvent(event);

		switch (event.id())
		{
			case 502 : /* mouse released */
			{
				if (event.repaint())
				{
					switch (valueRange2D.selection)
					{
						case 0 : /* valueRange2D.object */
						{
							switch (valueRange2D.selectionIndex)
							{
								case 0 : /* Maximum */
								case 1 : /* Minimum */
								case 2 : /* Optimum */
								{
									/***************************/
									/* changeData if value changed */
									/***************************/

									if (((event.cXnow != 0) && (valueRange2D.axis.direction == 0))
											|| ((event.cYnow != 0) && (valueRange2D.axis.direction == 1)))
									{
										// This uses the same movement test as the undo branch.
										// Label moves never fire the event, because only selection
										// 0 is checked here.
										chart.fireChangeDataEvent();
									}
									break;
								}
							}
							break;
						}
					}
				}
				break;
			}
		}
	}

	public void processMouseMotionEvent(ICGfxMouseEvent event)
	{
		valueRange2D.processMouseMotionEvent(event);
	}

	/**
	 * Values and types are copied raw, and each value is also rendered as a date string by one
	 * formatter. Each nested wrapper then fills its own sub-object.
	 */
	void getExchangeData(ExchangeChartAxisValueRange exchangeObject)
	{
		exchangeObject.maximumValue = valueRange2D.valueMax;
		exchangeObject.minimumValue = valueRange2D.valueMin;
		exchangeObject.optimumValue = valueRange2D.valueOpt;
		exchangeObject.maximumType = valueRange2D.typeMax;
		exchangeObject.minimumType = valueRange2D.typeMin;
		exchangeObject.optimumType = valueRange2D.typeOpt;

		ICFormatDate df = globals.getTextFormatFactory().createDate(4, 0);
		exchangeObject.maximumDate = df.getDateString(valueRange2D.valueMax, 50);
		exchangeObject.minimumDate = df.getDateString(valueRange2D.valueMin, 50);
		exchangeObject.optimumDate = df.getDateString(valueRange2D.valueOpt, 50);

		border.getExchangeData(exchangeObject.border);
		borderOpt.getExchangeData(exchangeObject.optimumBorder);
		interior.getExchangeData(exchangeObject.interior);
		titleMax.getExchangeData(exchangeObject.maximumTitle);
		titleMin.getExchangeData(exchangeObject.minimumTitle);
		titleOpt.getExchangeData(exchangeObject.optimumTitle);
	}

	/**
	 * Each type must lie in 0 to 2 and is checked just before it is assigned. So a bad maximumType
	 * throws after typeMin is already written, leaving the values and nested objects untouched.
	 * Values are taken unchecked, and no repaint follows.
	 */
	void setExchangeData(ExchangeChartAxisValueRange exchangeObject) throws IllegalArgumentException
	{
		if ((exchangeObject.minimumType < 0) || (exchangeObject.minimumType > 2))
		{
			throw new IllegalArgumentException("ChartAxisValueRange.minimumType : " + exchangeObject.minimumType);
		}
		valueRange2D.typeMin = exchangeObject.minimumType;
		if ((exchangeObject.maximumType < 0) || (exchangeObject.maximumType > 2))
		{
			throw new IllegalArgumentException("ChartAxisValueRange.maximumType : " + exchangeObject.maximumType);
		}
		valueRange2D.typeMax = exchangeObject.maximumType;
		if ((exchangeObject.optimumType < 0) || (exchangeObject.optimumType > 2))
		{
			throw new IllegalArgumentException("ChartAxisValueRange.optimumType : " + exchangeObject.optimumType);
		}
		valueRange2D.typeOpt = exchangeObject.optimumType;

		globals.getTextFormatFactory().createDate(4, 0);
		valueRange2D.valueMin = exchangeObject.minimumValue;
		valueRange2D.valueMax = exchangeObject.maximumValue;
		valueRange2D.valueOpt = exchangeObject.optimumValue;

		border.setExchangeData(exchangeObject.border);
		borderOpt.setExchangeData(exchangeObject.optimumBorder);
		interior.setExchangeData(exchangeObject.interior);
		titleMax.setExchangeData(exchangeObject.maximumTitle);
		titleMin.setExchangeData(exchangeObject.minimumTitle);
		titleOpt.setExchangeData(exchangeObject.optimumTitle);
	}

	/**
	 * restoreUndo must read back in exactly this order: three type ints (min, max, opt), three
	 * doubles in the same order, the visible flag, then titles min, max and opt, the border, the
	 * optimum border and the interior.
	 */
	public void storeUndo(ObjectOutputStream oos) throws IOException
	{
		oos.writeInt(valueRange2D.typeMin);
		oos.writeInt(valueRange2D.typeMax);
		oos.writeInt(valueRange2D.typeOpt);

		oos.writeDouble(valueRange2D.valueMin);
		oos.writeDouble(valueRange2D.valueMax);
		oos.writeDouble(valueRange2D.valueOpt);

		oos.writeBoolean(valueRange2D.visible);

		/* !! Other objects !! */

		titleMin.storeUndo(oos);
		titleMax.storeUndo(oos);
		titleOpt.storeUndo(oos);
		border.storeUndo(oos);
		borderOpt.storeUndo(oos);
		interior.storeUndo(oos);
	}

	public void restoreUndo(ObjectInputStream ois) throws ClassNotFoundException, IOException
	{
		valueRange2D.typeMin = ois.readInt();
		valueRange2D.typeMax = ois.readInt();
		valueRange2D.typeOpt = ois.readInt();

		valueRange2D.valueMin = ois.readDouble();
		valueRange2D.valueMax = ois.readDouble();
		valueRange2D.valueOpt = ois.readDouble();

		valueRange2D.visible = ois.readBoolean();

		/* !! Other objects !! */

		titleMin.restoreUndo(ois);
		titleMax.restoreUndo(ois);
		titleOpt.restoreUndo(ois);
		border.restoreUndo(ois);
		borderOpt.restoreUndo(ois);
		interior.restoreUndo(ois);
	}
}
