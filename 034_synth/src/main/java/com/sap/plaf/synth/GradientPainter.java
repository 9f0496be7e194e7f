/*
 * Paints panel backgrounds either as a flat hue-shifted colour or, when T.race("GRAD") is true, as
 * a white-to-colour vertical gradient overlaid with a white pixel pattern. The pattern lives in
 * one static image shared by every instance and is rebuilt only when a larger area is requested.
 */
package com.sap.plaf.synth;

import com.sap.plaf.synth.signature.SigHueShiftUtil;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Gradient painter for a single region.
 */
public class GradientPainter extends SynthPainter
{
    /**
     * Starts null so the first paint builds the pattern at the initial 2200 by 1300 size.
     */
    static BufferedImage bufImg = null;
    static int height = 1300;
    static int width = 2200;
    static Color DEFAULTCOLOR;
    static Color MEDIUMDEFAULTCOLOR;

    static {
        DEFAULTCOLOR = new Color (205, 229, 243, 255);

        MEDIUMDEFAULTCOLOR = new Color (237, 245, 250, 255);
    }

    /**
     * creates new GradientPainter
     *
     */
    public GradientPainter()
    {
	}

    /**
     * paints the background with gradient according to the
     * specified parameters
     */
    public void paintPanelBackground(SynthContext context, Graphics gx, int x, int y, int w, int h)
    {
        if( bufImg == null || w > width || h > height )
        {
            // Grows only the exceeded dimension, adding 200 pixels of headroom: a 2500-wide
            // request makes the width 2700 while the height stays 1300.
            height = height < h ? height = h + 200:height;
            width = width < w ? width = w + 200: width;
            bufImg = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D gImg = bufImg.createGraphics();
            gImg.setColor(Color.white);
            // Each step advances by five (i+4, then i++), so the lines below stamp one 5 by 5
            // pattern tile per step.
            for( int i = 0; i < height-1; i=i+4,i++ )
            for( int j = 0; j < width-1; j=j+4,j++ )
            {
                gImg.drawLine(j, i, j+1, i);
                gImg.drawLine(j, i+1, j, i+1);

                gImg.drawLine(j+4, i+1, j+4, i+1);

                gImg.drawLine(j+3, i+2, j+4, i+2);

                gImg.drawLine(j+2, i+3, j+3,i+3);

                gImg.drawLine(j+1, i+4, j+2, i+4);
            }
        }

        if( T.race("GRAD"))
        {
          Graphics2D g2 = (Graphics2D) gx;
          Color col = SigHueShiftUtil.getHueColor(DEFAULTCOLOR, context.getComponent());

          GradientPaint grdp = new GradientPaint(x,y,Color.WHITE,x,y+h,col);
          g2.setPaint(grdp);
          g2.fillRect(x,y,w,h);
          g2.drawImage(bufImg, x, y, null);
        }
        else
        {
            gx.setColor(SigHueShiftUtil.getHueColor(MEDIUMDEFAULTCOLOR, context.getComponent()));
            gx.fillRect(x,y,w,h);
        }
    }
 }
