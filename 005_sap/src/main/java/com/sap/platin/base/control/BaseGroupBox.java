package com.sap.platin.base.control;

import com.sap.platin.base.awt.swing.BasicJGroupPanel;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JPanel;

/**
 * This class provides a group box with an optional caption, used for grouping content.
 * <p>
 * The initial focus property of the group box can be set by calling <code>setInitialFocused(boolean)</code>.
 * 
 */
public class BaseGroupBox extends BasicJGroupPanel
{
  private static final String uiClassID            = "BaseGroupBoxUI";
  private String  mText;
  private Insets  mMargin              = new Insets(0, 0, 0, 0);
  private boolean mIsFocusedInital;


  /**
   * Create a new group box
   */
  public BaseGroupBox()
  {
    this(null);
  }

  /**
   * Create a new group box with a text title.
   * @param text - the title of the box.
   */
  public BaseGroupBox(String text)
  {
    super();
    setText(text);
    BasicGroupContainerUtils.getInstance().setupGroupContainerFocusListener(this);     
  }

  /**
   * Get the classname of the used Look-And-Feel.
   * 
   * @see javax.swing.JComponent#getUIClassID()
   * @return string defining the UI class for the group box.
   */
  public String getUIClassID()
  {
    return uiClassID;
  }

  /**
   * define the text of the group box
   * 
   * @param text - Title of the group box.
   */
  public void setText(String text)
  {
    String oldValue = mText;
    mText = text;
    // The update is skipped only when both old and new text are non-null and equal; any change
    // involving null always revalidates.
    if ((text == null) || (oldValue == null) || !text.equals(oldValue)) {
      // The accessible context is created lazily, so its description is updated only once it
      // exists.
      if (accessibleContext != null) {
        accessibleContext.setAccessibleDescription(mText);
      }
      revalidate();
      repaint();
    }
  }

  /**
   * Get the text of the group box.
   * 
   * @return the text of the group box.
   */
  public String getText()
  {
    return mText;
  }

  /**
   * Define the margins of the group box.
   * @param margin the margins of the inner area. 
   */
  public void setMargin(Insets margin)
  {
    mMargin = margin;
  }

  /**
   * Return the margins of the group box.
   * @return the margins of the group box.
   */
  public Insets getMargin()
  {
    return mMargin;
  }

  /**
   * Set the font of the groupbox to bold.
   * 
   * @param font - input font (ignored since group box always uses bold).
   */
  public void setFont(Font font)
  {
    // The argument is ignored; the configured general font in bold always replaces it, including
    // the call made from the superclass during setup.
    super.setFont(getGroupBoxFont());
  }

  /**
   * Get a bold font of configured type 
   * @return group box font
   */
  public static Font getGroupBoxFont()
  {
    return new Font(GuiConfiguration.getStringValue("genFont"), Font.BOLD, GuiConfiguration.getIntValue("genFontSize"));
  } 

  /**
   * @return the width of the text
   */
  private int getTextWidth()
  {
    int retValue = 0;
    String text = getText();

    if ((text != null) && (text.length() > 0)) {
      // pad minimum size to at least size of title
      FontMetrics fm = getFontMetrics(getFont());
      int minWidth = fm.stringWidth(getText());

      // The insets are added so the title is not clipped by the border; with text 80 pixels wide
      // and insets of 5 on the left and right, the result is 90.
      retValue = minWidth + getInsets().left + getInsets().right;
    }
    return retValue;
 }

  /**
  * Returns the minimum size of the component on this screen.
  * @return component's minimum size
  */
  public Dimension getMinimumSize()
  {
    Dimension retValue = super.getMinimumSize();
    // Each size only widens to fit the title; the height is left as the superclass reports it.
    retValue.width = Math.max(getTextWidth(), retValue.width);

    return retValue;
  }

 /**
  * Returns the preferred size of the component on this screen.
  * @return component's preferred size
  */
  public Dimension getPreferredSize()
  {
    Dimension retValue = super.getPreferredSize();
    retValue.width = Math.max(getTextWidth(), retValue.width);

    return retValue;
  }

 /**
 * Returns the maximum size of this component.
 * @return component's maximum size
  */
  public Dimension getMaximumSize()
  {
    Dimension retValue = super.getMaximumSize();
    retValue.width = Math.max(getTextWidth(), retValue.width);

    return retValue;
  }

  /**
   * Sets whether the group box is initially focused.
   */
  public void setInitialFocused(boolean focused)
  {
     mIsFocusedInital = focused;
  }

  /**
   * Returns whether the group box is initially focused.
   */
  public boolean isInitialFocused()
  {
    return mIsFocusedInital;
  }

  /**
   * This is an override of the call to getAccessibleContext() in JComponent.
   * 
   * @return The AccessibleContext for this JComponent
   */
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null) {
      accessibleContext = new AccessibleBaseGroupBox();
    }
    return accessibleContext;
  }

  /**
   * This class implements accessibility support for the <code>BaseGroupBox</code> class.
   */
  protected class AccessibleBaseGroupBox extends AccessibleJPanel
  {
    protected AccessibleBaseGroupBox()
    {
      super();
    }

    public String getAccessibleName()
    {
      return mText;
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.UNKNOWN;
    }
  }
}
