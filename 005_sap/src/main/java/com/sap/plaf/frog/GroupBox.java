package com.sap.plaf.frog;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * <code>GroupBox</code> holds group of components and displays them
 * with a group box like border around them containing a caption.
 *
 *
 */
public class GroupBox extends JPanel
{
    public static final String __PerforceId =
        "$Id: //javagui/750_REL/src/java_base/com/sap/plaf/frog/GroupBox.java#1 $";

    /**
     * UI delegate key looked up in UIManager.
     */
    private static final String uiClassID = "GroupBoxUI";



    /**
     * Group box text used in the border.
     */
    private String mText = null;

    /**
     * Gap between the left of the group box and the
     * caption of group box.
     */
    private int mTextGap = 0;

    /**
     * Color used to draw the caption and the group box.
     */
    private Color mColor = Color.black;

    /**
     * Margin for inserting the group box.
     */
    private Insets mMargin;

    /**
     * Construct an instance.
     */
    public GroupBox()
    { updateUI();
    }


    /**
     * @see javax.swing.JComponent#getUIClassID
     */
    @Override
    public String getUIClassID()
    {  return uiClassID;
    }



    /**
     * Reset the UI property to a value from the current look and feel.
     *
     * @see javax.swing.JComponent#updateUI
     */
    @Override
    public void updateUI()
    {  if (UIManager.getString(getUIClassID()) != null)
           setUI(UIManager.getUI(this));
       else
           setUI(new BasicPanelUI());
    }


    /**
     * Change the margin between the inside of the border and the component.
     *
     * @param margin The new margin.
     */
    public void setMargin( Insets margin )
    {  mMargin = margin;
    }


    /**
     * Return current margin between the inside of the border and the component.
     *
     * @return The current margin.
     */
    public Insets getMargin()
    {  return mMargin;
    }


    /**
     * Set the text of the group box.
     *
     * @param text text for the group box
     */
    public void setText( String text )
    {  mText = text;
       // Only the text change triggers a repaint. Margin, gap and colour changes wait for the next
       // paint.
       repaint();
    }


    /**
     * Get the text of the group box.
     *
     * @return text of the group box
     */
    public String getText()
    {  return mText;
    }


    /**
     * Get the gap between the left border margin and the
     * caption of the group box.
     *
     * @return The gap.
     */
    public int getTextGap()
    {  return mTextGap;
    }


    /**
     * Set the gap between the left border margin and the
     * caption of the group box.
     *
     * @param textGap The gap.
     */
    public void setTextGap( int textGap )
    {  mTextGap = textGap;
    }


    /**
     * Get the color of the group box and the caption in it.
     * @return Color of the group box.
     */
    @Override
    public Color getForeground()
    {  return mColor;
    }


    /**
     * Set the color of the group box and the caption in it.
     *
     * @param color Color of the group box and the caption in it.
     */
    @Override
    public void setForeground( Color color )
    {  mColor = color;
    }

}
