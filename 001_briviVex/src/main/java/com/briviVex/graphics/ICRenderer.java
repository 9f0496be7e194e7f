/*
 * Builds a flat colour at a set transparency over a rectangle and can clip it to a polygon, acting
 * as its own ImageProducer. paint records the target rectangle in bounds, passes this producer to
 * ICGfxUtil.getImage and draws the result. When a consumer starts production, render builds an
 * optional polygon mask, then renderContext sends one scanline at a time filled by renderRow,
 * which subclasses may override. bounds, ptX/ptY and rasterMask are state shared between paint and
 * production, so the polygon points exist only during the masked paint call.
 */
package com.briviVex.graphics;

import com.briviVex.util.ICVectorObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

public abstract class ICRenderer implements ImageProducer
{
    protected ICVectorObject consumers = new ICVectorObject();
    protected ICInsets bounds = new ICInsets(0, 0, 0, 0);

    protected Color color;
    /**
     * Stored on a 0–255 scale; the public getter and setter use percent.
     */
    protected double transparency = 255;

    /**
     * Kept already shifted into the top byte of an ARGB int; the default is fully opaque.
     */
    protected int alpha = 0xff << 24;
    protected int rgb;

    ImageObserver observer;

    int ptX[]; // NOT FINAL
    int ptY[]; // NOT FINAL

    protected ICRaster rasterMask;

    public ICRenderer()
    {
    }

    public ICRenderer(int transparency)
    {
        setTransparency(transparency);
    }

    public ICRenderer(Color color, int transparency)
    {
        this.color = color;
        // Must run after color is assigned, because setTransparency builds rgb from color.
        setTransparency(transparency);
    }

    public int getAlpha()
    {
        return alpha >>> 24;
    }

    public int getTransparency()
    {
        // Converts back to percent, e.g. 50 is stored as 127.5 and reads back as 50.
        return (int)(transparency * 100.0 / 255.0);
    }

    public void setTransparency(int transparency)
    {
        this.transparency = transparency * 255.0 / 100.0;
        // Transparency is inverted into alpha: 25% gives 63.75, and 255 - 63.75 truncates to 191
        // (0xBF); 100% gives alpha 0.
        alpha = ((int)(255.0 - this.transparency) & 0xff) << 24;
        if (color != null)
        {
            // Keeps the colour's low 24 bits and replaces its alpha; with no colour, rgb 0 draws
            // fully transparent black.
            rgb = alpha | color.getRGB() & 0x00ffffff;
        }
        else
        {
            rgb = 0;
        }
    }

    public void setObserver(ImageObserver observer)
    {
        this.observer = observer;
    }

    public void paint(Graphics g, int _x, int _y, int _width, int _height)
    {
        bounds.left = _x;
        bounds.top = _y;
        bounds.right = _x + _width;
        bounds.bottom = _y + _height;
        paint(g, observer);
    }

    public void paint(Graphics g,
                     int _maskShape[],
                     int _maskScan[],
                     int _offsetX,
                     int _offsetY,
                     int _width,
                     int _height)
    {
        this.ptX = _maskShape;
        this.ptY = _maskScan;
        bounds.left = _offsetX;
        bounds.top = _offsetY;
        bounds.right = _offsetX + _width;
        bounds.bottom = _offsetY + _height;
        paint(g, observer);
        // Clears the points so a later unmasked paint does not reuse this polygon.
        ptX = ptY = null;
    }

    public void paint(Graphics g, ImageObserver o)
    {
        g.drawImage(ICGfxUtil.getImage(this), bounds.left, bounds.top, o);
    }

    public void addConsumer(ImageConsumer consumer)
    {
        consumers.add(consumer);
    }

    public boolean isConsumer(ImageConsumer consumer)
    {
        for (int i = consumers.getSize() - 1; i >= 0; i--)
        {
            if (consumer == (ImageConsumer)consumers.getAt(i))
            {
                return true;
            }
        }

        return false;
    }

    public void removeConsumer(ImageConsumer consumer)
    {
        consumers.remove(consumer);
    }

    public void startProduction(ImageConsumer consumer)
    {
        consumer.setHints(ImageConsumer.TOPDOWNLEFTRIGHT |
                          ImageConsumer.COMPLETESCANLINES |
                          ImageConsumer.SINGLEPASS |
                          ImageConsumer.SINGLEFRAME);

        // The scanlines from renderContext go top to bottom in full rows, matching the hints
        // above.
        consumer.setDimensions(bounds.getWidth(), bounds.getHeight());
        render(consumer);
        consumer.imageComplete(ImageConsumer.STATICIMAGEDONE);
    }

    public void requestTopDownLeftRightResend(ImageConsumer consumer)
    {
        // Not supported
    }

    protected void render(ImageConsumer consumer)
    {
        if (ptX != null && ptY != null)
        {
            int width = bounds.getWidth();
            int height = bounds.getHeight();
            int offsetX = bounds.left;
            int offsetY = bounds.top;
            Image maskImage = ICGfxUtil.getImage(width, height);
            Graphics maskContext = maskImage.getGraphics();
            // Moves the points so they are relative to the mask image's origin; the opposite
            // translate after filling moves them back.
            ICTransform2D.createTranslate(-offsetX, -offsetY).apply(ptX, ptY);
            maskContext.setColor(Color.black);
            // Black outside, white inside the polygon; the point count is limited to the shorter
            // array.
            maskContext.fillRect(0, 0, width, height);
            maskContext.setColor(Color.white);
            maskContext.fillPolygon(ptX, ptY, Math.min(ptX.length, ptY.length));
            ICTransform2D.createTranslate(offsetX, offsetY).apply(ptX, ptY);
            // Index 0 of this two-entry palette is black, which renderRow treats as outside the
            // polygon.
            rasterMask = new ICRaster(0, 0, new int[]{
                            0xff000000, 0x00ffffff
                            });

            rasterMask.receive(maskImage.getSource());
        }

        renderContext(consumer);

        if (rasterMask != null)
        {
            // The mask is released after each render so it never carries into the next production.
            rasterMask.dispose();
            rasterMask = null;
        }
    }

    protected void renderContext(ImageConsumer consumer)
    {
        int width = bounds.getWidth();
        int height = bounds.getHeight();
        // One row buffer is reused for every scanline, with scansize equal to the width.
        int _w[] = new int[width];

        for (int i = 0; i < height; i++)
        {
            renderRow(i, width, height, _w);
            consumer.setPixels(0, i,
                               width,
                               1,
                               ColorModel.getRGBdefault(),
                               _w,
                               0,
                               width);
        }

    }
    
    protected void renderRow(int _row, int _width, int _height, int _rgb[])
    {
        for (int i = _width - 1; i >= 0; i--)
        {
            // Pixels outside the mask become fully transparent; all others get the same flat rgb.
            if (rasterMask != null && rasterMask.getIndex(i, _row) == 0)
            {
                _rgb[i] = 0x00000000;
            }
            else
            {
                _rgb[i] = rgb;
            }
        }
    }
}
