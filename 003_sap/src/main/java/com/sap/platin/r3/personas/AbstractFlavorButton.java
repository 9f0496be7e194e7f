package com.sap.platin.r3.personas;

import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.Region;
import com.sap.plaf.synth.SynthButtonUI;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.plaf.synth.SynthStyle;
import com.sap.platin.base.util.GuiBitmapMgr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Abstract class for flavor buttons in the gallery and in the selector view
 * 
 */
public abstract class AbstractFlavorButton extends JToggleButton implements ActionListener, ChangeListener {

    String mFlavorId;

    JToggleButton mInfoButton;

    /**
     * Default foreground used by setText until the first stateChanged replaces it with the color
     * from the synth style.
     */
    Color mTextColor = UIManager.getColor("Button.foreground");

    String mText = "";

    /**
     * Public and not final, so changing it resizes every flavor button that is laid out
     * afterwards.
     */
    public static int FLAVORBUTTONWIDTH = 190;

    public static int FLAVORBUTTONHEIGHT = 112;

    public AbstractFlavorButton() {
        init();
    }

    /**
     * Init method for the flavor button
     */
    protected void init() {
        putClientProperty("type", "FLAVOR_SETACTIVE");
        setVerticalTextPosition(JButton.BOTTOM);
        setHorizontalTextPosition(JButton.CENTER);
        setIconTextGap(0);
        putClientProperty("paintTextBackground", Boolean.TRUE);
        putClientProperty("blur", true);
        putClientProperty("lock", Boolean.FALSE);
        putClientProperty("flavour", "PersonasFlavorButton");
        // Every state change of this button re-reads the style color and rewraps the text in it,
        // so the text follows pressed, selected and rollover states.
        getModel().addChangeListener(this);
        Font origFont = getFont();
        // Flavor text is drawn plain and 4 points larger than the inherited font.
        setFont(new Font(origFont.getName(), Font.PLAIN, origFont.getSize() + 4));
        mInfoButton = new FlavorInternalButton();
        mInfoButton.putClientProperty("lock", Boolean.FALSE);
        mInfoButton.setOpaque(false);
        // Hidden until rollover; stateChanged shows it only while this button's model is rolled
        // over.
        mInfoButton.setVisible(false);
        mInfoButton.getModel().addChangeListener(this);
        mInfoButton.setRolloverIcon(GuiBitmapMgr.getIcon("WebFont_78"));
        mInfoButton.setIcon(GuiBitmapMgr.getIcon("WebFont_78"));
        mInfoButton.setActionCommand("InfoFlavorAction");
        mInfoButton.addActionListener(this);
    }

    /**
     * Update the flavor id for the button
     * 
     * @param mId
     */
    public void setFlavorId(String mId) {
        setActionCommand(mId);
        // Fired before the field is assigned so listeners receive the previous id as old value.
        firePropertyChange("flavorId", mFlavorId, mId);
        mFlavorId = mId;
    }

    /**
     * Return the flavor id for the button
     * 
     * @return
     */
    public String getFlavorId() {
        return mFlavorId;
    }

    /**
     * Set the text on the flavor button and keep the color code of the text
     * 
     * @param text
     */
    @Override
    public void setText(String text) {
        // Just to keep the orginal text
        mText = text;
        // Add the Hex-Color code to the string to be able to use always the
        // default color
        // which will be set by the stateChanged method
        super.setText("<html><font color=#" + Integer.toHexString(mTextColor.getRGB()).substring(2) + ">" + text);
    }

    /**
     * Update the text color from the current style and show the info button
     * on rollover
     */
    public void stateChanged(ChangeEvent e) {
        // Requires a SynthButtonUI to be installed, otherwise the cast below throws
        // ClassCastException.
        SynthStyle newStyle = SynthLookAndFeel
                .getStyleFactory(this).getStyle(this, Region.TOGGLE_BUTTON);
        mTextColor = newStyle
                .getColor(((SynthButtonUI) getUI()).getContext(this), ColorType.FOREGROUND);
        // Rewraps the stored plain text; e.g. getRGB 0xFF336699 gives "ff336699", and dropping the
        // alpha pair yields color=#336699.
        setText(mText);
        if (getModel().isRollover()) {
            mInfoButton.setVisible(true);
        }
        else {
            mInfoButton.setVisible(false);
        }
    }

    public void setInfoButtonVisible(boolean visible) {
        mInfoButton.setVisible(visible);
    }

    /*
     * Needed to make the buttons specific size
     */
    @Override
    public Dimension getPreferredSize() {
        // Fixed 190x112 whatever the text or icon; minimum and maximum return the same size so
        // layouts cannot stretch or shrink it.
        return new Dimension(FLAVORBUTTONWIDTH, FLAVORBUTTONHEIGHT);
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    public void actionPerformed(ActionEvent e) {

    }

    @Override
    public void doLayout() {
        super.doLayout();
        Dimension mInfoPrefSize = mInfoButton.getPreferredSize();
        // Anchored 6 px from the left edge with its bottom 5 px above ours; e.g. height 112 and
        // preferred height 20 give y = 87.
        mInfoButton.setBounds(6, getHeight() - 5 - mInfoPrefSize.height, mInfoPrefSize.width,
                mInfoPrefSize.height);
    }

    public class FlavorInternalButton extends JToggleButton implements PropertyChangeListener {

        private static final long serialVersionUID = 1L;

        @Override
        protected void init(String text, Icon icon) {
            // Runs from the JToggleButton constructor, before any field initialisers of this
            // class.
            super.init(text, icon);
            setOpaque(false);
            putClientProperty("flavour", "ButtonNoStyle");
        }

        public void propertyChange(PropertyChangeEvent evt) {

        }
    }

}
