package com.briviVex.gui.dialog.control;

import com.briviVex.gui.dialog.ICPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Small analog clock face showing the hour and minute fields as two hands; it has no own
 * background beyond what fillBack paints.
 */
public class ICPreviewClock extends ICPanel
{
  int hour = 3;
  int minute = 25;

  //==========================================================================
  //  L i f e c y c l e
  //==========================================================================

  public ICPreviewClock() {
    super(null, null, null, null);
    setOpaque(false);
  }

  //==========================================================================
  //  B e a n   A c c e s s o r s ,   L o c a l
  //==========================================================================

  public void setHour(int _hour) {
    hour = _hour;
    invalidate();
    repaint();
  }

  public void setMinute(int _minute) {
    minute = _minute;
    invalidate();
    repaint();
  }

  public void setTime(int _hour, int _minute) {
    hour = _hour;
    minute = _minute;
    invalidate();
    repaint();
  }

  //==========================================================================
  //  P a i n t
  //==========================================================================

  public Dimension getPreferredSize() {
    return new Dimension(50, 50);
  }

  public void paintComponent(Graphics g) {
    fillBack(g);

    Dimension dGet = getSize();
    Color oldColor = g.getColor();
    g.setColor(new Color(128, 128, 128));
    g.drawOval(5, 5, dGet.width-11, dGet.height-11);  // track color
    g.setColor(Color.black);

    // Hand length is the track radius less two pixels; e.g. width 50 gives (39/2)-2 = 17, and the
    // hour hand gets 17*3/5 = 10.
    int step = ((dGet.width-11) / 2) - 2;
    paintPointer(g, minute, 60, step);
    // The hour hand uses only the whole hour, so it never moves between hour marks as minutes
    // pass.
    paintPointer(g, hour, 12, step*3/5);
  }

  protected void paintPointer(Graphics g, long _val, long _div, int _size) {
    Dimension dGet = getSize();

    // share of a full turn in degrees, then converted to radians
    double val = (_val*100.0 / (double)(_div)) * 3.6d;
          val = val * Math.PI / 180.0;
    int x0 = (dGet.width-1) / 2;
    int y0 = (dGet.height-1) / 2;

    // Sine for x and cosine for y make zero point straight up and turn clockwise; y is subtracted
    // because screen y grows downward.
    int sx = (int)(Math.sin(val) * _size);
    int sy = (int)(Math.cos(val) * _size);

    g.drawLine(x0, y0, x0+sx, y0-sy);
  }
}
