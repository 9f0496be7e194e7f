/*
 * Shows a horizontal status bar for the designer tool with a fixed-width label for the scaled
 * mouse position, a field for the combined drag bounds, a color search field and a string search
 * field. Other code pushes values in through setMousePoint, setDragRect and setColorSearch, and
 * reads the color back through getSearchColor. The panel listens to its own search fields: Enter
 * in either one hands its text to the designer tool, and a text change on the color field recolors
 * that field and repaints the front panel.
 */
package com.sap.plaf.common.designer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

class StatusBarPanel extends JPanel implements KeyListener, PropertyChangeListener
{
  JLabel mPointDisplay;
  JTextField mDragRectangle;

  JTextField mSearchColorField;
  JTextField mStringSearchField;
  JButton button;
  int width, height;

  StatusBarPanel()
  {
    // X_AXIS places the widgets left to right in the order they are added below, so the size
    // limits set on each one decide how the bar shares its width.
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    String badChars = "+-";

    mPointDisplay = new JLabel("       ");
    width = SwingUtilities.computeStringWidth(mPointDisplay.getFontMetrics(mPointDisplay.getFont()), "000,000");
    height = (int) mPointDisplay.getPreferredSize().getHeight();
    mPointDisplay.setMinimumSize(new Dimension(70, height));
    mPointDisplay.setPreferredSize(new Dimension(70, height));
    mPointDisplay.setMaximumSize(new Dimension(70, height));

    mDragRectangle = new JTextField("");
    // The field is sized to fit a sample bounds string with three-digit values, but its maximum
    // width is capped at 200 pixels.
    width = SwingUtilities.computeStringWidth(mDragRectangle.getFontMetrics(mDragRectangle.getFont()), "l=\"000\"0t=\"000\"0r=\"000\"0b=\"000\"");
    height = (int) mDragRectangle.getPreferredSize().getHeight();
    mDragRectangle.setMinimumSize(new Dimension(width, height));
    mDragRectangle.setPreferredSize(new Dimension(width, height));
    Dimension preSize = mDragRectangle.getPreferredSize();
    mDragRectangle.setMaximumSize(new Dimension(200, preSize.height));

    // the color field swallows '+' and '-' key strokes
    mSearchColorField = new JTextField("")

    {
      protected void processKeyEvent(KeyEvent e)
      {
        // Not calling super drops the whole event, so this panel's key listener never sees these
        // characters either.
        if ((badChars.indexOf(e.getKeyChar()) == -1))
          super.processKeyEvent(e);
      }

    };
    width = SwingUtilities.computeStringWidth(mSearchColorField.getFontMetrics(mPointDisplay.getFont()), "  255,255,255");
    // height still holds the drag field's preferred height from above, so the color field gets the
    // same height.
    mSearchColorField.setMinimumSize(new Dimension(width, height));
    mSearchColorField.setPreferredSize(new Dimension(width, height));
    mSearchColorField.setMaximumSize(new Dimension(width, height));
    add(new JLabel("  "));
    add(mPointDisplay);
    add(new JLabel("  CombinedBounds: "));
    add(mDragRectangle);
    add(new JLabel("       SearchColor: "));
    add(mSearchColorField);

    add(new JLabel("       SearchString: "));
    mStringSearchField = new JTextField("");
    add(mStringSearchField);
    mStringSearchField.setMinimumSize(new Dimension(120, height));
    mStringSearchField.setMaximumSize(new Dimension(120, height));

    // One listener serves both fields; keyPressed tells them apart by the event source.
    mStringSearchField.addKeyListener(this);

    mSearchColorField.addKeyListener(this);
    mSearchColorField.addPropertyChangeListener(this);
  }

  public void setColorSearch(String txt)
  {
    mSearchColorField.setText(txt);
    DesignerTool.getSapfrontPanel().repaint();
    DesignerTool.getSapfrontShellPanel().repaint();
  }

  public void setMousePoint(Point p)
  {
    // Panel coordinates are divided by the designer tool's scaling, so the label shows unscaled
    // positions as "x; y".
    mPointDisplay.setText("" + p.x / DesignerTool.getDesignerTool().getScaling() + "; " + p.y / DesignerTool.getDesignerTool().getScaling());
  }

  public void setDragRect(Rectangle rect)
  {
    // For Rectangle(10, 20, 30, 40) this gives l="10" t="20" r="40" b="60", with right and bottom
    // computed as x + width and y + height.
    mDragRectangle.setText("l=\"" + rect.x + "\" t=\"" + rect.y + "\" r=\"" + (rect.x + rect.width) + "\" b=\"" + (rect.y + rect.height) + "\"");
    // Selects the whole new text, ready to be copied or overtyped.
    mDragRectangle.selectAll();
  }


  /**
   * Parses the field as r,g,b. For "12,34,56" the first comma at 2 gives r="12", the next comma
   * searched from 3 gives g="34", and the rest from 6 gives b="56". Empty or blank text returns
   * null without a message.
   */
  public Color getSearchColor()
  {
    Color retVal = null;
    String text = mSearchColorField.getText();
    try
    {
      if (mSearchColorField.getText().length() > 0 && text.trim().length() > 0)
      {
        String r = mSearchColorField.getText().substring(0, text.indexOf(",", 0));
        String g = mSearchColorField.getText().substring(r.length() + 1, text.indexOf(",", r.length() + 1));
        String b = mSearchColorField.getText().substring(r.length() + 1 + g.length() + 1, text.length());
        retVal = new Color(Integer.valueOf(r).intValue(), Integer.valueOf(g).intValue(), Integer.valueOf(b).intValue());
      }
    }
    catch (Exception e)
    {
      // A missing comma, a non-number (including spaces around a number) or a value outside 0..255
      // throws, so a syntax hint is appended to the console and null is returned.
      Document doc = DesignerTool.getDesignerTool().getConsole().getDocument();
      try
      {
        doc.insertString(doc.getLength(), "Syntax of search color is false should be: 0..255,0..255,0..255\n", null);
      }
      catch (BadLocationException e1)
      {
        e1.printStackTrace();
      }
    }
    return retVal;
  }

  public String getSeachColorText()
  {
    return mSearchColorField.getText();
  }


  @Override
  public void keyTyped(KeyEvent e)
  {
  }


  @Override
  public void keyPressed(KeyEvent e)
  {
    // Only Enter acts; every other key is ignored.
    if (e.getKeyCode() == KeyEvent.VK_ENTER)
    {
      if (e.getSource() == mStringSearchField)
      {
       DesignerTool.getDesignerTool().showSearchString(mStringSearchField.getText());
      }
      else
      {
        if (e.getSource() == mSearchColorField)
        {
          DesignerTool.getSapfrontPanel().repaint();
          DesignerTool.getSapfrontShellPanel().repaint();
          // Clearing the console first leaves only the output of the two trace calls that follow.
          DesignerTool.getDesignerTool().getConsole().setText("");
          DesignerTool.getDesignerTool().traceSearchColorResults();
          DesignerTool.getDesignerTool().traceSnippetColorResults();
        }
      }
    }

  }

  @Override
  public void keyReleased(KeyEvent e)
  {
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Only a "text" property event from the color field is handled; the new background comes from
    // the designer tool's search color.
    if ("text".equals(evt.getPropertyName()) && mSearchColorField == evt.getSource())
    {
      mSearchColorField.setBackground(DesignerTool.getDesignerTool().getSearchColor());
      DesignerTool.getSapfrontPanel().repaint();
    }
  }
}
