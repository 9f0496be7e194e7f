package com.sap.platin.base.control;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.control.accessibility.AccAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * Group box panel with a text caption, drawn by its UI delegate.
 * 
 */
public class AWTGroupBox extends JPanel
    implements GroupContainerI
{

  private static final long       serialVersionUID     = 3721080997460075750L;

  /**
   * ID for Perforce synchronization
   */
  public static final String      __PerforceId         = (
      "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/control/AWTGroupBox.java#2 $");

  private static final String     uiClassID            = "AWTGroupBoxUI";

  /**
   * Index passed to FontInfo.getFontString to choose the UIManager font key; the setter accepts
   * any value without checking.
   */
  private int mFontIndex = 3;

  private String                  mText                = null;
  private int                     mTextGap             = 0;
  /**
   * A ColorUIResource marks the default as coming from the look and feel, so a UI delegate
   * installing defaults may replace it, while colors set by the caller are kept.
   */
  private Color                   mColor               = new ColorUIResource(
      Color.black);

  private Insets                  mMargin              = new Insets(0, 0, 0, 0);

  /**
   * Standard constructor
   */
  public AWTGroupBox()
  {
        super();
    // Client property that UI delegates can test to recognise this panel as a group box.
    putClientProperty("GroupBox", Boolean.TRUE);
        // Called explicitly so the UI delegate registered under "AWTGroupBoxUI" is installed when
        // the box is constructed.
        updateUI();
  }

  /**
   * 
   * @return String representing the UI class ID.
   */
  public String getUIClassID()
  {
    return uiClassID;
  }

  /**
   * updates the UI of the GUI component
   */
  public void updateUI()
  {
    setUI(UIManager.getUI(this));
  }

  /**
   * paints the GUI component on the graphics context specified by the
   * parameter.
   * 
   * @param gc
   *          - drawing area context
   */
  public void paint(Graphics gc)
  {
    super.paint(gc);
  }

  /**
   * Define the margins around the text.
   * 
   * @param margin -
   *          new margin
   */
  public void setMargin(Insets margin)
  {
    mMargin = margin;
  }

  /**
   * get the margin around the text.
   * 
   * @return the margin of the group box
   */
  public Insets getMargin()
  {
    return mMargin;
  }

  /**
   * Define the text caption of the box.
   * 
   * @param text -
   *          new text
   */
  public void setText(String text)
  {
    String oldValue = mText;
    mText = text;
    firePropertyChange("text", oldValue, mText);
    repaint();
  }

  /**
   * get the text in the box.
   * 
   * @return e.g. description, prompt or text for the box
   */
  public String getText()
  {
    return mText;
  }

  /**
   * Define the gap used around the text of the box.
   * 
   * @param textGap new textGap value
   */
  public void setTextGap(int textGap)
  {
    // Unlike setText, this fires no property change and does not repaint, so callers must trigger
    // layout themselves.
    mTextGap = textGap;
  }

  /**
   * Return the configured text gap.
   * @return the text gap value 
   */
  public int getTextGap()
  {
    return mTextGap;
  }

  /**
   * Get the default font or const font size font for controls
   * 
   * @return font configured for various GUI elements.
   */
  public Font getFont()
  {
    // A client property "useConstFontSize" with any non-null value overrides the font index, and
    // the font returned is always taken from UIManager, not from setFont.
    if (getClientProperty("useConstFontSize") != null) {
      return UIManager.getFont("controlFontConstSize");
    }
    return UIManager.getFont(FontInfo.getFontString(mFontIndex));
  }


  /**
   * Set the font type that should be used for the control.  
   * @param value
   */
  public void setFontIndex(int value)
  {
    mFontIndex = value;
  }

  /**
   * get color
   * 
   * @return the set foreground color of the group box
   */
  public Color getForeground()
  {
    return mColor;
  }

  /**
   * Stores the foreground color of the group box.
   * 
   * @param color - the new foreground color.
   */
  public void setForeground(Color color)
  {
    // Only stores the color: no property change is fired and nothing is repainted.
    mColor = color;
  }

  /**
   * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#isGroupingContainer()
   */
  public boolean isGroupingContainer()
  {
    return true;
  }

  /** 
   * @see com.sap.platin.base.control.accessibility.basic.GroupContainerI#shouldMindComponentsOnSameLevel()
   */
  public boolean shouldMindComponentsOnSameLevel()
  {
    return false;
  }


  public boolean isInitialFocused()
  {
    return false;
  }


  public void setInitialFocused(boolean focused)
  {
  }


  public boolean shouldReceiveEndMarker()
  {
    return false;
  }

  public String getComponentKey()
  {
    return null;
  }

  public AccAbstractContextDispatcherFactory getContextDispatcher()
  {
    // No accessiblity context
    return null;
  }
}
