/*
 * Wraps an ICFont for chart text and keeps the text colour as the colour index of a border's
 * stroke. Setters forward to the font and repaint the chart. Exchange data shifts colour indices
 * by one at the boundary and rejects a negative size. read and write handle a fixed 72-byte record
 * that stores the weight rather than a bold flag, the family in a zero-padded 32-byte field and
 * the colour as an RGB value.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartFont;
import com.briviVex.graphics.ICFont;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTFont extends ChartObject
{
	CHTBorder border;
    ICFont icFont = globals.envGfx.createFont();
    
    CHTFont(ICShapeChart chart)
    {
    	super(chart);
	    border = new CHTBorder(chart);
	    // The text colour lives in the border stroke's colorIndex, and both constructors start it
	    // at 2.
	    border.stroke.colorIndex = 2;
	    icFont = globals.envGfx.createFont();
	    icFont.component = chart.getShapeContainer();
	    // The font draws with the border's stroke, so the colour index set on the border is the
	    // one the text uses.
	    icFont.stroke = border.stroke;
	    icFont.setFamily("SansSerif");
    }

    CHTFont(ICShapeChart chart, ICFont icFont)
    {
    	super(chart);
	    this.icFont = icFont;
	    this.icFont.component = chart.getShapeContainer();
	    this.icFont.setFamily("SansSerif");
	    // This border is built around the supplied font's existing stroke, and that stroke's
	    // colour index is then set to 2.
	    border = new CHTBorder(chart, icFont.stroke);
	    border.stroke.colorIndex = 2;
    }

	public int getSize()
	{
		return icFont.getSize();
	}
	
	public void setSize(int size)
	{
		icFont.setSize(size);
		repaint();
	}
	
	public int getColor()
	{
		return 0;
	}
	
	public void setColor(int color)
	{
	}
	
	public int getColorIndex()
	{
		return 0;
	}
	
	public void setColorIndex(int colorIndex)
	{
	}
	
	public int getBackground()
	{
		return 0;
	}
	
	public void setBackground(int background)
	{
	}
	
	public boolean getBold()
	{
		return icFont.getBold();
	}
	
	public void setBold(boolean bold)
	{
		icFont.setBold(bold);
		repaint();
	}
	
	public boolean getItalic()
	{
		return icFont.getItalic();
	}
	
	public void setItalic(boolean italic)
	{
		icFont.setItalic(italic);
		repaint();
	}
	
	public boolean getUnderline()
	{
		return icFont.getUnderline();
	}
	
	public void setUnderline(boolean underline)
	{
		icFont.setUnderline(underline);
		repaint();
	}
	
	public boolean getStrikethrough()
	{
		return icFont.getStrikethrough();
	}
	
	public void setStrikethrough(boolean strikethrough)
	{
		icFont.setStrikethrough(strikethrough);
		repaint();
	}
	
	public String getName()
	{
		return icFont.getFamily();
	}
	
	public void setName(String fontName)
	{
		icFont.setFamily(fontName);
		repaint();
	}
	
	public String getFontStyle()
	{
		return new String();
	}
	
	public void setFontStyle(String style)
	{
	}
	
	public CHTBorder getBorder()
	{
		return border;
	}

	void set(CHTFont font)
	{
		// Only the font attributes are copied; the border and its colour index stay as they were.
		icFont.set(font.icFont);
	}

	void getExchangeData(ExchangeChartFont font)
	{
		font.size = icFont.getSize();
		font.bold = icFont.getBold();
		font.weight = icFont.getWeight();
		// An automatic colour is exported as the index it currently resolves to. As an example of
		// the shift below, internal index 5 is exported as 4, -2 passes through unchanged, and
		// setExchangeData adds the 1 back.
		if (border.stroke.colorIndex == CT_COLORINDEX_AUTOMATIC)
			font.colorIndex = border.stroke.colorIndexAutomatic;
		else
			font.colorIndex = border.stroke.colorIndex;
		// exchanged color indices are one lower than the internal ones
		if (font.colorIndex != -2)
			font.colorIndex--;
		font.italic = icFont.getItalic();
		font.underline = icFont.getUnderline();
		font.strikethrough = icFont.getStrikethrough();
		font.family = icFont.getFamily();
	}
	
	void setExchangeData(ExchangeChartFont font) throws IllegalArgumentException
	{
		// The size is checked before any field is set, so a rejected call leaves the font
		// unchanged.
		if (font.size < 0)
			throw new IllegalArgumentException("ChartFont.size : " + font.size);

		icFont.setSize(font.size);
		icFont.setBold(font.bold);
		icFont.setWeight(font.weight);
        // exchanged color indices are one lower than the internal ones
		if (font.colorIndex != -2)
			border.stroke.colorIndex = font.colorIndex + 1;
		else
			border.stroke.colorIndex = font.colorIndex;
		icFont.setItalic(font.italic);
		icFont.setUnderline(font.underline);
		icFont.setStrikethrough(font.strikethrough);
		icFont.setFamily(font.family);
	}
	
	@Override
	public void storeUndo(ObjectOutputStream out) throws IOException
	{
		border.storeUndo(out);
        icFont.storeUndo(out);
	}

	@Override
	public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException, IOException
	{
		border.restoreUndo(in);
		icFont.restoreUndo(in);
	}

	public void read(ICRecordInputStream inp) throws IOException
	{
        // The body is the size, three unused ints, the weight, three style bytes, five padding
        // bytes, the 32-byte family, the colour, one unused int and, from version 15 on, one more
        // int. That adds up to 4+12+4+3+5+32+4+4+4 = 72 bytes.
        inp.openRecord(24582);
        icFont.setSize(inp.readInt());
        inp.readInt();					// not used
        inp.readInt();					// not used
        inp.readInt();					// not used
        icFont.setWeight(inp.readInt());
        icFont.setItalic(inp.readByteBoolean());
        icFont.setUnderline(inp.readByteBoolean());
        icFont.setStrikethrough(inp.readByteBoolean());
        inp.readByte();					// not used
        inp.readByte();					// not used
        inp.readByte();					// not used
        inp.readByte();					// not used
        inp.readByte();					// not used
        byte buffer[] = inp.readBytes(32);
        // The 32-byte field is decoded with the platform charset up to the first zero padding byte.
        int familyLength = 0;
        // The scan stops at the first zero or at 32, so a name that fills the whole field without
        // a terminator still decodes.
        while (familyLength < buffer.length && buffer[familyLength] != 0)
        	familyLength++;
        String family = new String(buffer, 0, familyLength);
        icFont.setFamily(family);
        // The colour is stored as an RGB value and turned back into a palette index through the
        // colour factory.
        int colorIndex = globals.envGfx.facColor.getIndexByRGBs(inp.readInt());
        border.stroke.colorIndex = colorIndex;
        inp.readInt();					// not used
        // Older streams end after the first unused int. write always emits the extra int, filled
        // with the font size.
        if (inp.version >= 15)
        	inp.readInt();				// not used
        inp.closeRecord();
	}

	public void write(ICRecordOutputStream out) throws IOException
	{
        out.openRecord(24582, 72);
        out.writeInt(icFont.getSize());
        out.writeInt(0);					// not used
        out.writeInt(0);					// not used
        out.writeInt(0);					// not used
        out.writeInt(icFont.getWeight());
        out.writeByteBoolean(icFont.getItalic());
        out.writeByteBoolean(icFont.getUnderline());
        out.writeByteBoolean(icFont.getStrikethrough());
        out.writeByte((byte)0);				// not used
        out.writeByte((byte)0);				// not used
        out.writeByte((byte)0);				// not used
        out.writeByte((byte)0);				// not used
        out.writeByte((byte)0);				// not used
        // getBytes uses the platform charset. A longer name is cut at 32 bytes, and a shorter one
        // is zero-padded, which read uses as its end marker.
        byte buffer[] = icFont.getFamily().getBytes();
        // the family name field has a fixed length of 32 bytes
        byte familyBytes[] = new byte[32];
        System.arraycopy(buffer, 0, familyBytes, 0, Math.min(buffer.length, familyBytes.length));
		out.writeBytes(familyBytes);
		int colorRGBs = globals.envGfx.facColor.getRGBs(border.stroke.colorIndex);
        out.writeInt(colorRGBs);
        // This fixed value goes into the slot that read skips.
        out.writeInt(16777215);
        out.writeInt(icFont.getSize());
        out.closeRecord();
	}
}
