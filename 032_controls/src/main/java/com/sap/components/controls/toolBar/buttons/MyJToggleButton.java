package com.sap.components.controls.toolBar.buttons;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Icon;

/** Toolbar toggle button with an icon string and a function code
 * taken from its action command.
 */
public class MyJToggleButton
  extends BasicToolbarToggleButton
  implements SapToolbarButtonI
{
  public static final String __PerforceId =
      "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/MyJToggleButton.java#3 $";

  private String mIconString = null;

  public MyJToggleButton()
  {
    setMargin(new Insets(0, 0, 0, 0));
  }

  /** Return iconString */
  public String getIconString()
  {
    return mIconString;
  }

  /** Set icon string */
  public void setIconString(String iconString)
  {
    mIconString = iconString;
  }

  /**
   * Returns the function code which will be fired by
   * this button.
   *
   * @return The function code.
   */
  public String getFCode()
  {
    return getActionCommand();
  }

  /** Get preferred size */
  public Dimension getPreferredSize()
  {
    Dimension dim = super.getPreferredSize();
    // Two pixels are removed from the height the UI computes.
    dim.height -= 2;
    return dim;
  }

  /**
   * Same rule as MyJButton with a literal 2: any non-empty text, or an existing non-zero margin,
   * leaves the right margin at 2.
   */
  private void updateMargin()
  {
    String text = getText();
    Insets ins = getMargin();
    int right = 0;
    if (text != null && text.length() > 0)
      if (ins.right != 2)
        right = 2;
    if (right != ins.right)
    {
      ins.right = 2;
      setMargin(ins);
    }
  }

  public void setText(String text)
  {
    super.setText(text);
    updateMargin();
  }

  public void setIcon(Icon defaultIcon)
  {
    super.setIcon(defaultIcon);
    updateMargin();
  }
}
