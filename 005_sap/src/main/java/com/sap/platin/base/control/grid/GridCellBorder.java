/*
 * Draws a grid cell's border in three layers: optional coloured custom edges, then one-pixel grid
 * lines, then a focus rectangle. The setters for focusability, top and left grid lines, and
 * margins each change the shared insets by their own delta. getBorderInsets then hands out a copy,
 * so the cell reserves room for whatever is drawn. Because every setter adds or removes only its
 * own share, they can be called in any order and repeatedly without drifting.
 */
package com.sap.platin.base.control.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Grid control cell border class. Implements own border functionality of grid cell including
 * focus indicator and grid lines.
 */
public class GridCellBorder implements Border
{
  /**
   * Running total of reserved space. It starts at one pixel top and left and two bottom and right,
   * with focusability on and no grid lines or margins.
   */
  private Insets insets = new Insets(1, 1, 2, 2);
  /**
   * Last margin applied, kept so setMargin can take it back out before adding the new one.
   */
  private Insets margin = new Insets(0, 0, 0, 0);
  private Color moGridLineColor;
  private Color moFocusColor;
  private Color moCustomTopColor;
  private Color moCustomLeftColor;
  private Color moCustomBottomColor;
  private Color moCustomRightColor;
  private boolean mbGridLineTop;
  private boolean mbGridLineLeft;
  private boolean mbGridLineBottom;
  private boolean mbGridLineRight;
  private boolean mbCustomLineTop;
  private boolean mbCustomLineLeft;
  private boolean mbCustomLineBottom;
  private boolean mbCustomLineRight;
  private boolean mbFocused;
  private boolean isFocusable = true;

  public void setFocusable(boolean value)
  {
    // The XOR guard applies the one-pixel change only on a real transition, so calling
    // setFocusable(false) twice shrinks the insets once, from (1,1,2,2) to (0,0,1,1).
    if (value ^ isFocusable)
    {
      insets.top += value ? 1 : -1;
      insets.left += value ? 1 : -1;
      insets.bottom += value ? 1 : -1;
      insets.right += value ? 1 : -1;
      isFocusable = value;
    }
  }

  public boolean isFocusable()
  {
    return isFocusable;
  }

  public void setGridLineVisible(int location, boolean value)
  {
    // Only the top and left lines change the insets; bottom and right set just their flag. Unknown
    // locations are ignored.
    switch (location)
    {
      case SwingConstants.TOP:
        if (value ^ mbGridLineTop)
        {
          mbGridLineTop = value;
          insets.top += value ? 1 : -1;
        }
        break;
      case SwingConstants.LEFT:
        if (value ^ mbGridLineLeft)
        {
          mbGridLineLeft = value;
          insets.left += value ? 1 : -1;
        }
        break;
      case SwingConstants.BOTTOM:
        mbGridLineBottom = value;
        break;
      case SwingConstants.RIGHT:
        mbGridLineRight = value;
        break;
    }
  }

  public void setGridLineColor(Color color)
  {
    moGridLineColor = color;
  }

  public void setFocusColor(Color color)
  {
    moFocusColor = color;
  }

  public void setFocused(boolean value)
  {
    mbFocused = value;
  }

  public void setCustomBorder(int location, boolean value, Color color)
  {
    // A colour is stored only when the flag flips, so calling again with true and a new colour
    // keeps the first colour; switch the side off first to change it.
    switch (location)
    {
      case SwingConstants.TOP:
        if (value ^ mbCustomLineTop)
        {
          mbCustomLineTop = value;
          moCustomTopColor = color;
        }
        break;
      case SwingConstants.LEFT:
        if (value ^ mbCustomLineLeft)
        {
          mbCustomLineLeft = value;
          moCustomLeftColor = color;
        }
        break;
      case SwingConstants.BOTTOM:
          if (value ^ mbCustomLineBottom)
          {
            mbCustomLineBottom = value;
            moCustomBottomColor = color;
          }
          break;
      case SwingConstants.RIGHT:
          if (value ^ mbCustomLineRight)
          {
            mbCustomLineRight = value;
            moCustomRightColor = color;
          }
          break;
    }
  }

  public void setMargin(int top, int left, int bottom, int right)
  {
    // Each side adds the difference between new and old margin. Moving margin.top from 0 to 3
    // gives insets.top -= (0 - 3), i.e. +3, and setting it back to 0 removes those 3 again.
    insets.top -= margin.top - top;
    margin.top = top;
    insets.bottom -= margin.bottom - bottom;
    margin.bottom = bottom;
    insets.left -= margin.left - left;
    margin.left = left;
    insets.right -= margin.right - right;
    margin.right = right;
  }

  public Insets getMargin()
  {
    // Returns a copy, so callers cannot alter the stored margin that setMargin uses for its
    // deltas.
    return new Insets(margin.top, margin.left, margin.bottom, margin.right);
  }
  
  /**
   * Passes null colours; sides that are already off are not touched because each side updates only
   * on a flip.
   */
  public void resetCustomBorder()
  {
    setCustomBorder(SwingConstants.TOP, false, null);
    setCustomBorder(SwingConstants.LEFT, false, null);
    setCustomBorder(SwingConstants.BOTTOM, false, null);
    setCustomBorder(SwingConstants.RIGHT, false, null);
  }

  public Insets getBorderInsets(Component c)
  {
    return new Insets(insets.top, insets.left, insets.bottom, insets.right);
  }

  public boolean isBorderOpaque()
  {
    return false;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    // w and h are offsets of the last pixel, so lines drawn at x + w and y + h stay inside the
    // component.
    int w = width - 1;
    int h = height - 1;

    // Saved so the Graphics colour is restored at the end for whatever paints next.
    Color defColor = g.getColor();

    // paint custom border lines
    if (mbCustomLineTop)
    {
      g.setColor(moCustomTopColor);
      g.fillRect(x, y, w, y + 2);
    }
    if (mbCustomLineLeft)
    {
      g.setColor(moCustomLeftColor);
      g.fillRect(x, y, x + 2, y + h + 1);
    }    
    if (mbCustomLineBottom)
    {
      g.setColor(moCustomBottomColor);
      g.fillRect(x, y + h - 2, x + w, y + h + 1);
    }
    if (mbCustomLineRight)
    {
      g.setColor(moCustomRightColor);
      g.fillRect(x + w - 2, y, x + w, y + h + 1);
    }
    
    // Grid lines are drawn after the custom edges, so they appear on top of them.
    g.setColor(moGridLineColor);
    // paint grid framework
    if (mbGridLineTop)
      g.drawLine(x, y, x + w, y);
    if (mbGridLineLeft)
      g.drawLine(x, y, x, y + h);
    if (mbGridLineBottom)
      g.drawLine(x, y + h, x + w, y + h);
    if (mbGridLineRight)
      g.drawLine(x + w, y, x + w, y + h);
    
    // paint focus ring around cell
    if (mbFocused)
    {
      g.setColor(moFocusColor);
      // When left or top grid lines are shown, the ring moves inward past them so it does not
      // cover them.
      if(mbGridLineLeft) {
        x++; w -= 2;
      }
      if(mbGridLineTop) {
        y++; h--;
      }
      g.drawRect(x, y, x + w - 1, y + h - 1);
  	}

    // restore default color
    g.setColor(defColor);
  }
}
