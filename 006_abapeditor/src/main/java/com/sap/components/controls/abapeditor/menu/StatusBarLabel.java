package com.sap.components.controls.abapeditor.menu;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 * Utility class to have a basic status bar label.
 * Custom features are: 
 * <ul>
 * <li>component can be set to be shrinkable or not</li>
 * <li>margins are set in a convenient way</li>
 * <li>tooltip updates automatically</li>
 * </ul>
 */
public class StatusBarLabel extends JLabel
{
  /**
   * The same value is used as top and bottom border, so it also sets the label's vertical padding.
   */
  private static final int kMarginHeight = 5;
  /**
   * One pixel above the bottom of the top border, so the tooltip lines up with the text area.
   */
  private static final int kTooltipY = kMarginHeight - 1;
  private static final int kLeftMargin = 3;
  private StatusBarLabelAdapter mAdapter;

  public StatusBarLabel()
  {
    this(false);
  }
  
  public StatusBarLabel(boolean isShrinkable)
  {
    setFocusable(false);
    setOpaque(false);
    putClientProperty("borderPainted", Boolean.FALSE);
    
    mAdapter = new StatusBarLabelAdapter();
    addComponentListener(mAdapter);
    // Runs after the listener is attached; the empty border below is applied whatever the shrink
    // setting.
    shouldShrink(isShrinkable);

    // set empty borders, to leave some space in left side
    setBorder(new EmptyBorder(kMarginHeight, kLeftMargin, kMarginHeight, 0));
  }
  
  /**
   * Zero minimum and preferred size lets a layout squeeze the label to nothing, so a cut-off text
   * then shows in the tooltip.
   */
  private void shouldShrink(boolean should)
  {
    if (should)
    {
      setMinimumSize(new Dimension(0, 0));
      setPreferredSize(new Dimension(0, 0));
      setMaximumSize(new Dimension(32767, 32767));
    }
  }

  /**
   * After this call resizes no longer refresh the tooltip; only setText still does.
   */
  public void destroy()
  {
    removeComponentListener(mAdapter);
    mAdapter = null;
  }
  
  @Override
  public AccessibleContext getAccessibleContext()
  {
    return null;
  }
  
  /**
   * Places the tooltip at a fixed location at the left edge, just above the bottom of the top margin.
   */
  @Override
  public Point getToolTipLocation(MouseEvent e)
  {
    return new Point(0, kTooltipY);
  }

  @Override
  public void setText(String text)
  {
    super.setText(text);
    // Width comparison uses the current width, so a label not yet laid out (width 0) gets a
    // tooltip for any non-empty text.
    updateTooltip();
  }
  
  /**
   * Adds tooltip only if text is cut off due to resized component.
   * Prevents showing text in a tooltip which is already visible.
   */
  private void updateTooltip()
  {
    if (this.getFont() == null || getFontMetrics(getFont()) == null)
      return;

    FontMetrics fm = getFontMetrics(this.getFont());
    // For example, text 120 pixels wide in an 80-pixel label gets a tooltip; at 80 pixels or wider
    // it is cleared.
    int textWidth = fm.stringWidth(getText());
    int labelWidth = getWidth();
    
    if (textWidth > labelWidth)
    {
      setToolTipText(getText());
    }
    else
    {
      setToolTipText(null);
    }
  }
  
  private class StatusBarLabelAdapter extends ComponentAdapter
  {
    @Override
    public void componentResized(ComponentEvent e)
    {
      updateTooltip();
    }
  }
}
