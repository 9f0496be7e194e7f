/*
 * Holds the fill settings of one chart element in an ICPaint and exposes them as bean properties,
 * reaching the owning chart through the ChartObject base. Public colour indices are zero-based
 * while the paint keeps them one higher, so each colour-index getter subtracts one and each setter
 * adds one. getExchangeData and setExchangeData translate to and from an ExchangeChartInterior,
 * checking ranges on the way in. read and write move the same state through record 24583 of the
 * record streams, reading later fields only when the stream version is high enough.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartInterior;
import com.briviVex.graphics.ICPaint;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTInterior extends ChartObject 
{
    /**
     * Passed through exchange data, undo snapshots and record streams, but never stored in the
     * paint; starts false.
     */
    boolean invertIfNegative = false;

    // Bitmap-ID (bei vorgegebenen Symbolen)
	int sembitmapID;

    /**
     * Depending on the constructor, this is either a fresh paint from the graphics factory or the
     * caller's own object, which later setters then modify directly.
     */
    ICPaint paint;

    CHTInterior(ICShapeChart chart)
    {
        super(chart);
        paint = globals.envGfx.createPaint();
    }

    /**
     * Stores p itself without copying, so the caller's paint and this interior stay linked.
     */
    CHTInterior(ICShapeChart chart, ICPaint p)
    {
        super(chart);
        paint = p;
    }

    /**
     * Creates a fresh paint from the environment's graphics factory, then presets it from a
     * palette slot through paint.set(int).
     */
    CHTInterior(ICShapeChart chart, int paletteIndex)
    {
        super(chart);
        paint = globals.envGfx.createPaint();
        paint.set(paletteIndex);
    }

    /**
     * Unlike the int-only overload, this one changes the caller's p by applying the palette index
     * to it.
     */
    CHTInterior(ICShapeChart chart, ICPaint p, int paletteIndex)
    {
        super(chart);
        paint = p;
        paint.set(paletteIndex);
    }

    CHTInterior(ICShapeChart chart, int paletteIndex, int transparency)
    {
        super(chart);
        paint = globals.envGfx.createPaint();
        paint.set(paletteIndex, transparency);
    }

    /**
     * Copy constructor: the copy gets its own paint object and then loads the source's settings
     * through set, so the two never share one ICPaint reference.
     */
    CHTInterior(CHTInterior i)
    {
        super(i.chart);
        paint = globals.envGfx.createPaint();
        set(i);
    }

    public int getStyle()
    {
        return paint.style;
    }

    public void setStyle(int newVal)
    {
        paint.style = newVal;
        repaint();
    }

    /**
     * The paint stores the index one higher, so a stored 1 reads back as 0.
     */
    public int getColorIndex()
    {
        return paint.colorIndex - 1;
    }

    /**
     * Inverse of getColorIndex: index 5 is stored as 6.
     */
    public void setColorIndex(int newVal)
    {
        paint.colorIndex = newVal + 1;
        repaint();
    }

    public int getColorIndexAuto()
    {
        return paint.colorIndexAutomatic - 1;
    }

    public void setColorIndexAuto(int newVal)
    {
        paint.colorIndexAutomatic = newVal + 1;
        repaint();
    }

	public Color getColor()
	{
		return paint.getColorInstance();
	}

	public void setColor(Color newVal)
	{
		paint.setColorInstance(newVal);
		repaint();
	}

    public int getPattern()
    {
        return 0;
    }

    public void setPattern(int newVal)
    {
        paint.style = CT_INTERIOR_STYLE_PATTERN;
        repaint();
    }

    public int getPatternColorIndex()
    {
        return paint.colorIndexFore - 1;
    }

    public void setPatternColorIndex(int newVal)
    {
        paint.colorIndexFore = newVal + 1;
    }

	public Color getPatternColor()
	{
		return paint.getColorInstanceFore();
	}

	public void setPatternColor(Color newVal)
	{
		paint.setColorInstanceFore(newVal);
		repaint();
	}

    public int getGradient()
    { 
        return paint.gradientType;
    }

    /**
     * Choosing a gradient also switches the fill style, so the style follows whichever of
     * setGradient, setTexture or setPattern was called last.
     */
    public void setGradient(int newVal)
    {
        paint.gradientType = newVal;
        paint.style = CT_INTERIOR_STYLE_GRADIENT;
        repaint();
    }

    public int getTexture()
    {
        return paint.texture.getType();
    }

    public void setTexture(int newVal)
    {
        paint.texture.setType(newVal);
        paint.style = CT_INTERIOR_STYLE_TEXTURE;
        repaint();
    }

    public int getImageStyle()
    {
        return 0;
    }

    public void setImageStyle(int newVal)
    {
    }

    public int getImageColorIndex()
    {
        return 0;
    }

    public void setImageColorIndex(int newVal)
    {
    }

    public int getTransparency()
    {
        return paint.transparency;
    }

    public void setTransparency(int newVal)
    {
        paint.transparency = newVal;
    }

    public boolean getTransparent()
    {
        return paint.transparent;
    }

    public void setTransparent(boolean newVal)
    {
        paint.transparent = newVal;
    }

    public boolean getInvertIfNegative()
    { 
        return invertIfNegative;
    }

    public void setInvertIfNegative(boolean newVal)
    {
        invertIfNegative = newVal;
    }

    public String getImagePath()
    {
        return new String();
    }

    public void setImagePath(String newVal)
    {
    }

    /**
     * Copies only the paint settings from i; invertIfNegative and sembitmapID keep their current
     * values.
     */
    void set(CHTInterior i)
    {
        paint.set(i.paint);
    }

	/**
	 * The ID is recorded even when it is not one of the three listed. Only those three load a
	 * preset paint from ChartButton and set styleTextureCustom to 2; any other ID leaves the paint
	 * as it was.
	 */
	void setToSEMBitmap(int bitmapID)
	{
		sembitmapID = bitmapID;
		
		switch (bitmapID)
		{
			case 0x561C: // IDBITMAP_SEM1
			paint.set(ChartButton.SAPSEM_BUT1);
			paint.styleTextureCustom = 2;
			break;
			
			case 0x561D: // IDBITMAP_SEM2
			paint.set(ChartButton.SAPSEM_BUT2);
			paint.styleTextureCustom = 2;
			break;
			
			case 0x561E: // IDBITMAP_SEM3
			paint.set(ChartButton.SAPSEM_BUT3);
			paint.styleTextureCustom = 2;
			break;
			
			default:
			break;
		}
	}

    /**
     * Uses style -1 when no colour is set. When the colour is automatic, the automatic index is
     * used instead. Indices drop by one except for -2, so paint.colorIndex 6 becomes
     * data.colorIndex 5.
     */
    void getExchangeData(ExchangeChartInterior data)
    {
        if (paint.colorIndex == CT_COLORINDEX_NONE)
            data.style = -1; // automatic
        else
            data.style = paint.style;

        if (paint.colorIndex == CT_COLORINDEX_AUTOMATIC)
            data.colorIndex = paint.colorIndexAutomatic;
        else
            data.colorIndex = paint.colorIndex;

        // -2 passes through unchanged here and in setExchangeData, so it survives a round trip.
        if (data.colorIndex != -2)
            data.colorIndex--;

        data.patternType = paint.pattern.getType();
        data.patternColorIndex = paint.colorIndexFore;
        // The foreground index is always shifted down, with no special values spared.
        data.patternColorIndex--;

        data.gradientType = paint.gradientType;
        data.textureType = paint.texture.getType();
        data.transparent = paint.transparent;
        data.transparency = paint.transparency;
    }

    /**
     * Each field is checked just before it is stored, so an exception partway through leaves the
     * earlier fields already changed. Accepted ranges are style -1..3, patternType 0..17,
     * patternColorIndex -2..63, gradientType and textureType 0..15, and transparency 0..100.
     */
    void setExchangeData(ExchangeChartInterior data) throws IllegalArgumentException
    {
        if ((data.style < -1) || (data.style > 3))
            throw new IllegalArgumentException("ChartInterior.style : " + data.style);

        // -1 is the exchange form of "no colour": it becomes solid style with CT_COLORINDEX_NONE,
        // the reverse of what getExchangeData produces.
        if (data.style == -1)
        {
            paint.style = CT_INTERIOR_STYLE_SOLID;
            paint.colorIndex = CT_COLORINDEX_NONE;
        }
        else 
        {
            paint.style = data.style;
            if (data.colorIndex != -2)
                paint.colorIndex = data.colorIndex + 1;
            else
                paint.colorIndex = data.colorIndex;
        }

        if ((data.patternType < 0) || (data.patternType > 17))
            throw new IllegalArgumentException("ChartInterior.patternType : " + data.patternType);

        paint.pattern.setType(data.patternType);
        if ((data.patternColorIndex < -2) || (data.patternColorIndex > 63))
            throw new IllegalArgumentException("ChartInterior.patternColorIndex : " + data.patternColorIndex);
        // For example, -1 becomes 0 and 63 becomes 64.
        paint.colorIndexFore = data.patternColorIndex + 1;

        if ((data.gradientType < 0) || (data.gradientType > 15))
            throw new IllegalArgumentException("ChartInterior.gradientType : " + data.gradientType);
        paint.gradientType = data.gradientType;

        if ((data.textureType < 0) || (data.textureType > 15))
            throw new IllegalArgumentException("ChartInterior.textureType : " + data.textureType);
        paint.texture.setType(data.textureType);

        paint.transparent = data.transparent;

        if ((data.transparency < 0) || (data.transparency > 100))
            throw new IllegalArgumentException("ChartInterior.transparency : " + data.transparency);
        paint.transparency = data.transparency;
    }

    /**
     * restoreUndo reads in this same order, the flag before the paint.
     */
    public void storeUndo(ObjectOutputStream oos)
    throws IOException
    {
        oos.writeBoolean(invertIfNegative);
        paint.storeUndo(oos);
    }

    public void restoreUndo(ObjectInputStream ois)
    throws ClassNotFoundException, IOException
    {
        invertIfNegative = ois.readBoolean();
        paint.restoreUndo(ois);
    }

    /**
     * Reads the fields in the order write emits them. Fields from newer formats are read only when
     * ris.version is high enough; otherwise the current values stay.
     */
    public void read(ICRecordInputStream ris) 
    throws IOException 
    {
        ris.openRecord(24583);
        
        paint.style = ris.readInt();

        paint.colorIndex = ris.readInt();
        // The two special values are stored unshifted, while ordinary indices move up by one, so a
        // stored 0 becomes 1.
        if ((paint.colorIndex != CT_COLORINDEX_NONE) && (paint.colorIndex != CT_COLORINDEX_AUTOMATIC))
            paint.colorIndex++;

        paint.colorIndexAutomatic = ris.readInt() + 1;

        invertIfNegative = ris.readIntBoolean();

        if (ris.version >= 6) {
            paint.transparent = ris.readIntBoolean();
        }
        if (ris.version >= 10) {
			// The stream holds a pattern index, which is converted back to a percentage; index 2
			// yields 50.
			paint.transparency = patternIndexToTransparency(ris.readInt());
        }
        
        paint.colorIndexFore = ris.readInt();
        // A negative foreground index becomes 1, which write turns back into 0.
        if (paint.colorIndexFore < 0)
            paint.colorIndexFore = 1;
        else 
            paint.colorIndexFore++;

        paint.pattern.setType(ris.readInt());

        paint.gradientType = ris.readInt();
        // Negative gradient types are clamped to 0.
        if (paint.gradientType < 0) paint.gradientType = 0;

        paint.texture.setType(ris.readInt());

        if (ris.version >= 12) 
        {
            paint.styleTextureCustom = ris.readInt();
            paint.colorIndexTextureCustom = ris.readInt();
            // Shifted up like colorIndex, except for CT_COLORINDEX_NONE.
            if (paint.colorIndexTextureCustom != CT_COLORINDEX_NONE) 
                paint.colorIndexTextureCustom++;

            paint.textureCustomPath = ris.readString();
            // image path, not used
            ris.readString();
        }

        // The bitmap ID is optional at the end of the record, so records without it still load and
        // keep the current sembitmapID.
        if (!ris.isRecordEndReached()) 
        {
            // Bitmap-ID
		    sembitmapID = ris.readInt();
            setToSEMBitmap(sembitmapID);
        }

        ris.closeRecord();
    }

	/**
	 * Always writes the newest layout, including every field that read accepts only from later
	 * stream versions. The declared size counts thirteen 4-byte ints plus 2 * (length + 2) for the
	 * texture path.
	 */
	public void write(ICRecordOutputStream ros)
	throws IOException
	{
        ros.openRecord(
			24583, 
			13 * 4 + 2 * (paint.textureCustomPath.length() + 2));

		ros.writeInt(paint.style);

		// Mirrors read: the special values are written as is, and ordinary indices are shifted
		// back down by one.
		if ((paint.colorIndex == CT_COLORINDEX_NONE) || (paint.colorIndex == CT_COLORINDEX_AUTOMATIC))
			ros.writeInt(paint.colorIndex);
		else
			ros.writeInt(paint.colorIndex - 1);

        ros.writeInt(paint.colorIndexAutomatic - 1);

        ros.writeIntBoolean(invertIfNegative);
        ros.writeIntBoolean(paint.transparent);
        // Transparency is reduced to a band index: 30 is written as 2 and read back as 50.
        ros.writeInt(transparencyToPatternIndex(paint.transparency));

        ros.writeInt(paint.colorIndexFore - 1);

        ros.writeInt(paint.pattern.getType());

        ros.writeInt(paint.gradientType);

        ros.writeInt(paint.texture.getType());

        ros.writeInt(paint.styleTextureCustom);

        if (paint.colorIndexTextureCustom == CT_COLORINDEX_NONE)
            ros.writeInt(paint.colorIndexTextureCustom);
        else
            ros.writeInt(paint.colorIndexTextureCustom - 1);

        ros.writeString(paint.textureCustomPath);

        // write_ImagePath
        ros.writeString(paint.textureCustomPath);

        // Bitmap-ID
		ros.writeInt(sembitmapID);

        ros.closeRecord();
	}

    /**
     * Maps a percentage to a band index: 0..12 gives 11, 13..25 gives 1, 26..50 gives 2, 51..75
     * gives 3, 76..87 gives 4 and 88..93 gives 5. Negative values and anything above 93 give 0.
     */
    protected static int transparencyToPatternIndex(int n)
    {
		        if ((n >= 0) && (n <= 12)) return 11;
		   else if ((n > 12) && (n <= 25)) return 1;
		   else if ((n > 25) && (n <= 50)) return 2;
		   else if ((n > 50) && (n <= 75)) return 3;
		   else if ((n > 75) && (n <= 87)) return 4;
		   else if ((n > 87) && (n <= 93)) return 5;
		   else return 0;
	}
	
    /**
     * Used by read as the reverse mapping. Several indices share a value, for example 6 to 10 all
     * give 50, and any index outside 0..17 gives 0.
     */
    protected static int patternIndexToTransparency(int n)
	{
		switch (n)
		{
			case 0: return 100;
			case 1: return 25;
			case 2: return 50;
			case 3: return 75;
			case 4: return 87;
			case 5: return 93;
			case 6: return 50;
			case 7: return 50;
			case 8: return 50;
			case 9: return 50;
			case 10: return 50;
			case 11: return 12;
			case 12: return 75;
			case 13: return 75;
			case 14: return 75;
			case 15: return 75;
			case 16: return 65;
			case 17: return 62;
			default: return 0;
		}
	}


}
