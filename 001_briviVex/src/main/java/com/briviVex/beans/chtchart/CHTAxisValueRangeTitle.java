package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartAxisValueRangeTitle;
import com.briviVex.graphics.ICLabel;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Class representing a cube chart axis value range title. It
 * is part of the cube chart axis classes.
 */
public class CHTAxisValueRangeTitle extends ChartObject
{
	CHTFont font;

	CHTInterior interior;

	CHTBorder border;

	ICLabel icLabel;

	/* Constructor and initialization */

	CHTAxisValueRangeTitle(ICShapeChart chart, ICLabel icLabel)
	{
		super(chart);

		// The label belongs to the value range graphics. The constructor clears its text and sets
		// padding to 50, overwriting what it held.
		this.icLabel = icLabel;
		this.icLabel.setText("");
		this.icLabel.padX = 50;
		this.icLabel.padY = 50;

		border = new CHTBorder(chart, icLabel.stroke);
		interior = new CHTInterior(chart, icLabel.paint);
		font = new CHTFont(chart, icLabel.font);

		// The border and interior wrap the label's own stroke and paint, so these defaults apply
		// directly to the drawn label.
		border.stroke.set(-2, 2);
		interior.paint.set(-2, 1);
	}

	/* Properties */

	/**
	 * Returns the text displayed in the label.
	 */
	public String getText()
	{
		return icLabel.getText();
	}

	/**
	 * Sets the text displayed in a label.
	 *
	 * @param s the text
	 */
	public void setText(String s)
	{
		icLabel.setText(s);
		// Visibility follows the text: an empty string hides the label. A null string throws
		// NullPointerException after setText has already been called.
		if (s.length() > 0)
		{
			icLabel.visible = true;
		}
		else
		{
			icLabel.visible = false;
		}
		repaint();
	}

	/**
	 * Returns the border instance.
	 *
	 * @return the border
	 */
	public CHTBorder getBorder()
	{
		return border;
	}

	/**
	 * Returns the interior instance.
	 *
	 * @return the interior
	 */
	public CHTInterior getInterior()
	{
		return interior;
	}

	/**
	 * Returns the font instance.
	 *
	 * @return the font
	 */
	public CHTFont getFont()
	{
		return font;
	}

	/* Other methods */

	void setComponent(Component component)
	{
		icLabel.setComponent(component);
	}

	void getExchangeData(ExchangeChartAxisValueRangeTitle exchangeObject)
	{
		exchangeObject.orientation = icLabel.getOrientation();
		exchangeObject.offsetX = icLabel.offsetX;
		exchangeObject.offsetY = icLabel.offsetY;
		exchangeObject.title = icLabel.getText();
		border.getExchangeData(exchangeObject.border);
		interior.getExchangeData(exchangeObject.interior);
		font.getExchangeData(exchangeObject.font);
	}

	void setExchangeData(ExchangeChartAxisValueRangeTitle exchangeObject) throws IllegalArgumentException
	{
		// Orientation is checked before anything is written. A null title fails later, after
		// orientation and offsets are set.
		if ((exchangeObject.orientation < CT_ORIENTATION_DOWNWARD) || (exchangeObject.orientation > CT_ORIENTATION_VERTICAL))
		{
			throw new IllegalArgumentException("ChartAxisValueRangeTitle.orientation : " + exchangeObject.orientation);
		}
		icLabel.setOrientation(exchangeObject.orientation);
		icLabel.offsetX = exchangeObject.offsetX;
		icLabel.offsetY = exchangeObject.offsetY;
		icLabel.setText(exchangeObject.title);
		if (exchangeObject.title.length() > 0)
		{
			icLabel.visible = true;
		}
		else
		{
			icLabel.visible = false;
		}
		border.setExchangeData(exchangeObject.border);
		interior.setExchangeData(exchangeObject.interior);
		font.setExchangeData(exchangeObject.font);
	}

	/**
	 * The write order must match restoreUndo: label, border, interior, font.
	 */
	public void storeUndo(ObjectOutputStream oos) throws IOException
	{
		icLabel.storeUndo(oos);
		border.storeUndo(oos);
		interior.storeUndo(oos);
		font.storeUndo(oos);
	}

	public void restoreUndo(ObjectInputStream ois) throws ClassNotFoundException, IOException
	{
		icLabel.restoreUndo(ois);
		border.restoreUndo(ois);
		interior.restoreUndo(ois);
		font.restoreUndo(ois);
	}
}
