/*
 * Holds how an axis's tick labels look (orientation, number format and font) on a single ICLabel,
 * and saves those settings. Number formats come from the global text format factory: predefined
 * ones by their number, custom ones by pattern and category. init resets the format to number 0
 * and records the owning axis. Undo keeps only the format number, while the record stream also
 * keeps the category and pattern.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartTickLabels;
import com.briviVex.graphics.ICLabel;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.text.format.ICTextFormatFactory;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTTickLabels extends ChartObject
 {
	CHTFont font;
	ICLabel icLabel = globals.envGfx.createLabel();
	CHTAxis axis;

	CHTTickLabels(ICShapeChart newchart) {
		super(newchart);
		icLabel.zoomValues = false;
		icLabel.setOrientation(CT_ORIENTATION_AUTOMATIC);
		icLabel.textformat = globals.getTextFormatFactory().create(0);
		icLabel.setUseTextFormat(true);
		font = new CHTFont(newchart);
		// The label and the CHTFont share one font object, so font changes reach the label.
		icLabel.font = font.icFont;

	}
	public int getOrientation() {
		return icLabel.getOrientation();
	}

	public void setOrientation(int newOrientation) {
		icLabel.setOrientation(newOrientation);
		repaint();
	}
	public String getNumberFormat() {
		return icLabel.textformat.getPattern();
	}

	public void setNumberFormat(String newNumberF) {
		// Keeps the current category and replaces only the pattern.
		icLabel.textformat = globals.getTextFormatFactory().create(newNumberF, icLabel.textformat.getCategory());
		repaint();
	}
	public CHTFont getFont() {
		return font;
	}

	void init(ICShapeChart newchart,CHTAxis axs) {
		icLabel.textformat = globals.getTextFormatFactory().create(0);
		icLabel.setUseTextFormat(true);
		axis=axs;
	}

	void setComponent(Component comp) {
		icLabel.setComponent(comp);
	}

	
	// -------------------------External data exchange---------------------------
	void getExchangeData(ExchangeChartTickLabels data)
	{
		data.orientation=icLabel.getOrientation();
		font.getExchangeData(data.font);
	}

	void setExchangeData(ExchangeChartTickLabels data)
	throws IllegalArgumentException
	{
		// An orientation outside DOWNWARD..VERTICAL is rejected before the font is touched,
		// leaving the label unchanged.
		if ((data.orientation>=CT_ORIENTATION_DOWNWARD)&&
		    (data.orientation<=CT_ORIENTATION_VERTICAL))
			icLabel.setOrientation(data.orientation);
		else
			throw new IllegalArgumentException("ChartTickLabels.orientation : "+
			                                   data.orientation);

		font.setExchangeData(data.font);
	}

	// store/restore
	public void storeUndo(ObjectOutputStream os)
	throws java.io.IOException
	{
		// Only the predefined format number is kept for undo, or -1 for no format; a custom
		// pattern comes back as the factory format for that number.
		if (icLabel.textformat != null)
			os.writeInt(icLabel.textformat.getCategoryFormat());
		else
			os.writeInt(-1);

		icLabel.storeUndo(os);
		font.storeUndo(os);
	}

	public void restoreUndo(ObjectInputStream is)
	throws java.lang.ClassNotFoundException, java.io.IOException
	{
		int format = is.readInt();

		icLabel.restoreUndo(is);
		font.restoreUndo(is);

		// The format is set after the label and font restores, so it replaces any format those
		// restores leave; -1 restores no format at all.
		if (format >= 0)
			icLabel.textformat = globals.getTextFormatFactory().create(format);
		else
			icLabel.textformat = null;
	}

	// read/write
	public void read(ICRecordInputStream is)
	throws java.io.IOException
	{
		is.openRecord(24587);
		// The fields must be read in the order write puts them.
		icLabel.setOrientation(is.readInt());
		// A predefined format comes back from its number, a custom one from its pattern; a custom
		// format stored without its pattern keeps the format in use.
		int categoryFormat = is.readInt();
		int category = is.readInt();
		String pattern = is.readString();
		is.closeRecord();
		if (categoryFormat < ICTextFormatFactory.FORMATS_CUSTOM)
			icLabel.textformat = globals.getTextFormatFactory().create(categoryFormat);
		else if (pattern.length() > 0)
			icLabel.textformat = globals.getTextFormatFactory().create(pattern, category);
		font.read(is);
	}

	public void write(ICRecordOutputStream os)
	throws java.io.IOException
	{
		// The pattern is fetched first because the record size needs its byte length.
		String sPattern = icLabel.textformat.getPattern();

		// Size is three ints plus a 2-byte string length and the pattern's bytes.
		os.openRecord(24587, 4+4+4+2+sPattern.getBytes().length);
		os.writeInt(icLabel.getOrientation());
		os.writeInt(icLabel.textformat.getCategoryFormat());
		os.writeInt(icLabel.textformat.getCategory());
		os.writeString(sPattern);
		os.closeRecord();
		font.write(os);
	}

}
