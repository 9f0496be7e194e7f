package com.sap.components.controls.toolBar.buttons;

import java.awt.Insets;

import javax.swing.Icon;

/**
 * Toolbar button with an icon string and a function code
 * taken from its action command.
 */
public class MyJButton
  extends BasicToolbarButton
  implements SapToolbarButtonI
{
  public static final String __PerforceId =
      "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/MyJButton.java#4 $";

  protected static final int kTextInsetRight = 2;

  private String mIconString = null;

  public MyJButton()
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

  /**
   * Any non-empty text forces the right margin to kTextInsetRight; with no text, a non-zero right
   * margin is also set to kTextInsetRight instead of 0.
   */
  private void updateMargin()
  {
    String text = getText();
    Insets ins = getMargin();
    int right = 0;
    if (text != null && text.length() > 0)
      if (ins.right != kTextInsetRight)
        right = kTextInsetRight;
    if (right != ins.right)
    {
      ins.right = kTextInsetRight;
      // The Insets object returned by getMargin is changed in place and then set again.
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
