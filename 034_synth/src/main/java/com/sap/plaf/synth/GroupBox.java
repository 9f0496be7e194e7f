package com.sap.plaf.synth;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * <code>GroupBox</code> is a JPanel with an optional text label, a text gap, a margin
 * and its own foreground color. It uses the "GroupBoxUI" UI delegate when one is
 * registered and falls back to <code>BasicPanelUI</code> otherwise.
 */
public class GroupBox extends JPanel
{
    public static final String __PerforceId =
        "$Id: //javagui/750_REL/src/java_base/com/sap/plaf/synth/GroupBox.java#1 $";

    private static final String uiClassID = "GroupBoxUI";
    private String mText = null;
    private int mTextGap = 0;
    private Color mColor = Color.black;
    private Insets mMargin;

    public GroupBox()
    {
        super();
        // This client property is set before updateUI so the UI delegate can read it when it
        // installs.
        putClientProperty( "flavour", "GroupBoxContainerWithLabel");
        updateUI();
    }

    public String getUIClassID()
    {
        return uiClassID;
    }

    public void updateUI()
    {
        // The registered delegate is used only when UIManager has an entry for "GroupBoxUI".
        // Otherwise BasicPanelUI is the fallback.
        if(UIManager.getString(getUIClassID()) != null) 
             setUI(UIManager.getUI(this));
        else
             setUI(new BasicPanelUI());
    }

    public void setMargin( Insets m )
    {
        mMargin = m;
    }

    public Insets getMargin(   )
    {
        return mMargin;
    }

    public void setText( String text )
    {
        String oldText = mText;
        mText = text;
        // Listeners receive a "text" event. Margin, text gap and foreground changes fire no
        // events.
        firePropertyChange("text", oldText, mText);
        repaint();
    }

    public String getText(   )
    {
        return mText;
    }

    public int getTextGap(   )
    {
        return mTextGap;
    }

    public void setTextGap( int textGap )
    {
        // Changing the gap triggers no repaint or revalidate.
        mTextGap = textGap;
    }

    /**
     * The foreground is held in its own field, so JComponent's foreground is never changed. It
     * starts as black.
     */
    public Color getForeground(  )
    {
        return mColor;
    }

    public void setForeground( Color color )
    {
        mColor = color;
    }
}
