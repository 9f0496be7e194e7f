/*
 * Wraps an ICStroke and exposes its style, weight and colors as chart border properties. The
 * stroke's color indices sit one above the public numbering, and the accessors convert between the
 * two. Constructors either create their own stroke or adopt one supplied by the caller, and in the
 * second case the stroke is shared with that caller. The stroke is also moved to and from exchange
 * objects, undo streams and record 24581 of the chart file, each with its own index-shifting
 * rules.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartBorder;
import com.briviVex.graphics.ICStroke;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Class representing the border of a cube chart shape.
 */
public class CHTBorder extends ChartObject
{
	/**
	 * When this comes from a constructor argument, the caller keeps the same object, so edits made
	 * here change the caller's stroke too.
	 */
	ICStroke stroke;

	/* Constructor and initialization */

	CHTBorder(ICShapeChart chart)
	{
		super(chart);

		stroke = globals.envGfx.createStroke();
	}

	CHTBorder(ICShapeChart chart, ICStroke stroke)
	{
		super(chart);

		this.stroke = stroke;
	}

	CHTBorder(ICShapeChart chart, int colorIndexAutomatic)
	{
		super(chart);

		stroke = globals.envGfx.createStroke();
		stroke.set(colorIndexAutomatic);
	}

	CHTBorder(ICShapeChart chart, ICStroke stroke, int colorIndexAutomatic)
	{
		super(chart);

		this.stroke = stroke;
		this.stroke.set(colorIndexAutomatic);
	}

	CHTBorder(ICShapeChart chart, int colorIndex, int colorIndexAutomatic)
	{
		super(chart);

		stroke = globals.envGfx.createStroke();
		stroke.set(colorIndex, colorIndexAutomatic);
	}

	/**
	 * This builds a fresh stroke and fills it through set, so the new border never holds the other
	 * border's stroke object.
	 */
	CHTBorder(CHTBorder exchangeCHTBorder)
	{
		super(exchangeCHTBorder.chart);

		stroke = globals.envGfx.createStroke();

		set(exchangeCHTBorder);
	}

	/* Properties */

	/**
	 * Returns the line style.
	 *
	 * @return the line style
	 */
	public int getStyle()
	{
		return stroke.style;
	}

	/**
	 * Sets the line style.
	 *
	 * @param style the line style
	 */
	public void setStyle(int style)
	{
		stroke.style = style;
		repaint();
	}

	/**
	 * Returns the line weight.
	 *
	 * @return the line weight
	 */
	public int getWeight()
	{
		// Each branch returns the value it just found equal, so the result is always
		// stroke.weight, custom weights included.
		if (stroke.weight == CT_BORDER_WEIGHT_HAIRLINE)
		{
			return CT_BORDER_WEIGHT_HAIRLINE;
		}
		if (stroke.weight == CT_BORDER_WEIGHT_25)
		{
			return CT_BORDER_WEIGHT_25;
		}
		if (stroke.weight == CT_BORDER_WEIGHT_50)
		{
			return CT_BORDER_WEIGHT_50;
		}
		if (stroke.weight == CT_BORDER_WEIGHT_75)
		{
			return CT_BORDER_WEIGHT_75;
		}
		if (stroke.weight == CT_BORDER_WEIGHT_THIN)
		{
			return CT_BORDER_WEIGHT_THIN;
		}
		if (stroke.weight == CT_BORDER_WEIGHT_MEDIUM)
		{
			return CT_BORDER_WEIGHT_MEDIUM;
		}
		if (stroke.weight == CT_BORDER_WEIGHT_THICK)
		{
			return CT_BORDER_WEIGHT_THICK;
		}
		return stroke.weight;
	}

	/**
	 * Sets the line weight.
	 *
	 * @param weight the line weight
	 */
	public void setWeight(int weight)
	{
		// Any weight is accepted: the named cases and the default case all store the argument as
		// given. Only setExchangeData checks the weight's range.
		switch (weight)
		{
			case CT_BORDER_WEIGHT_HAIRLINE :
			{
				stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
				break;
			}
			case CT_BORDER_WEIGHT_THIN :
			{
				stroke.weight = CT_BORDER_WEIGHT_THIN;
				break;
			}
			case CT_BORDER_WEIGHT_MEDIUM :
			{
				stroke.weight = CT_BORDER_WEIGHT_MEDIUM;
				break;
			}
			case CT_BORDER_WEIGHT_THICK :
			{
				stroke.weight = CT_BORDER_WEIGHT_THICK;
				break;
			}
			case CT_BORDER_WEIGHT_25 :
			{
				stroke.weight = CT_BORDER_WEIGHT_25;
				break;
			}
			case CT_BORDER_WEIGHT_50 :
			{
				stroke.weight = CT_BORDER_WEIGHT_50;
				break;
			}
			case CT_BORDER_WEIGHT_75 :
			{
				stroke.weight = CT_BORDER_WEIGHT_75;
				break;
			}
			default :
			{
				stroke.weight = weight;
			}
		}
		repaint();
	}

	/**
	 * Returns the line color.
	 *
	 * @return the line color
	 */
	public Color getColor()
	{
		return stroke.getColorInstance();
	}

	/**
	 * Sets the line color.
	 *
	 * @param color the line color
	 */
	public void setColor(Color color)
	{
		stroke.setColorInstance(color);
		repaint();
	}

	/**
	 * Returns the color index for the line color.
	 *
	 * @return the color index
	 * @see #getColor
	 */
	public int getColorIndex()
	{
		// The stored index is one above the public one: setColorIndex(4) stores 5, and this then
		// returns 4. The automatic index follows the same rule.
		return stroke.colorIndex - 1;
	}

	/**
	 * Sets the color index for the line color.
	 *
	 * @param colorIndex the color index
	 * @see #getColor
	 */
	public void setColorIndex(int colorIndex)
	{
		stroke.colorIndex = colorIndex + 1;
		repaint();
	}

	/**
	 * Returns the color index to use for automatic colors.
	 *
	 * @return the automatic color index
	 */
	public int getColorIndexAuto()
	{
		return stroke.colorIndexAutomatic - 1;
	}

	/**
	 * Sets the color index for automatic colors.
	 *
	 * @param colorIndex the color index
	 */
	public void setColorIndexAuto(int colorIndex)
	{
		stroke.colorIndexAutomatic = colorIndex + 1;
		repaint();
	}

	/* Other methods */

	void set(CHTBorder exchangeObject)
	{
		stroke.set(exchangeObject.stroke);
	}

	void getExchangeData(ExchangeChartBorder exchangeObject)
	{
		// A stroke with color NONE is reported as style NULL, and an automatic color reports the
		// automatic index instead. The result is shifted down by one unless it is -2; for example,
		// automatic with colorIndexAutomatic 3 gives 2.
		if (stroke.colorIndex == CT_COLORINDEX_NONE)
		{
			exchangeObject.style = CT_BORDER_STYLE_NULL;
		}
		else
		{
			exchangeObject.style = stroke.style;
		}
		if (stroke.colorIndex == CT_COLORINDEX_AUTOMATIC)
		{
			exchangeObject.colorIndex = stroke.colorIndexAutomatic;
		}
		else
		{
			exchangeObject.colorIndex = stroke.colorIndex;
		}
		if (exchangeObject.colorIndex != -2)
		{
			exchangeObject.colorIndex -= 1;
		}
		exchangeObject.weight = stroke.weight;
	}

	void setExchangeData(ExchangeChartBorder exchangeObject) throws IllegalArgumentException
	{
		// Style NULL is stored as a continuous style with color NONE, which getExchangeData turns
		// back into NULL. Other color indices are shifted up by one, except -2. The weight is
		// checked only after style and color are written, so a bad weight throws with those
		// already changed. colorIndexAutomatic is left as it was.
		if ((exchangeObject.style < CT_BORDER_STYLE_NULL) || (exchangeObject.style > CT_BORDER_STYLE_3DHEAVYUP))
		{
			throw new IllegalArgumentException("ChartBorder.style : " + exchangeObject.style);
		}
		if (exchangeObject.style == CT_BORDER_STYLE_NULL)
		{
			stroke.style = CT_BORDER_STYLE_CONTINUOUS;
			stroke.colorIndex = CT_COLORINDEX_NONE;
		}
		else
		{
			stroke.style = exchangeObject.style;
			if (exchangeObject.colorIndex != -2)
			{
				stroke.colorIndex = exchangeObject.colorIndex + 1;
			}
			else
			{
				stroke.colorIndex = exchangeObject.colorIndex;
			}
		}
		if ((exchangeObject.weight < CT_BORDER_WEIGHT_HAIRLINE) || (exchangeObject.weight > CT_BORDER_WEIGHT_75))
		{
			throw new IllegalArgumentException("ChartBorder.weight : " + exchangeObject.weight);
		}
		stroke.weight = exchangeObject.weight;
	}

	public void storeUndo(ObjectOutputStream oos) throws IOException
	{
		stroke.storeUndo(oos);
	}

	public void restoreUndo(ObjectInputStream ois) throws ClassNotFoundException, IOException
	{
		stroke.restoreUndo(ois);
	}

	/* ICChart file */

	public void read(ICRecordInputStream ris) throws IOException
	{
		// Fields come in write's order. The color index is shifted up unless it is NONE or
		// AUTOMATIC, and the automatic index is always shifted. The two weightCustom ints exist
		// only from file version 16, and the second one read is the one kept.
		ris.openRecord(24581);

		stroke.style = ris.readInt();
		stroke.weight = ris.readInt();

		stroke.colorIndex = ris.readInt();
		if (stroke.colorIndex != CT_COLORINDEX_NONE && stroke.colorIndex != CT_COLORINDEX_AUTOMATIC)
		{
			stroke.colorIndex++;
		}
		stroke.colorIndexAutomatic = ris.readInt() + 1;

		/* Custom weight is available from version 16 on. */
		if (ris.version >= 16)
		{
			stroke.weightCustom = ris.readInt();
			stroke.weightCustom = ris.readInt();
		}

		ris.closeRecord();
	}

	public void write(ICRecordOutputStream ros) throws IOException
	{
		// The declared size of 24 bytes covers the six ints written below. The weightCustom pair
		// is always written, which matches what read expects at version 16 or later.
		ros.openRecord(24581, 6 * 4);
		ros.writeInt(stroke.style);
		ros.writeInt(stroke.weight);

		if (stroke.colorIndex != CT_COLORINDEX_NONE && stroke.colorIndex != CT_COLORINDEX_AUTOMATIC)
		{
			ros.writeInt(stroke.colorIndex - 1);
		}
		else
		{
			ros.writeInt(stroke.colorIndex);
		}
		ros.writeInt(stroke.colorIndexAutomatic - 1);
		ros.writeInt(stroke.weightCustom);
		ros.writeInt(stroke.weightCustom);
		ros.closeRecord();
	}
}
