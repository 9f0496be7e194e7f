/*
 * Builds and keeps the two button rows of the preference frame: a view row with help and defaults
 * buttons on the left and an apply button on the right, and a window row with save and cancel
 * aligned right. A single lazily created instance holds the buttons in fields, so each call to a
 * create method replaces the buttons that the other methods act on. The constructor builds both
 * rows once with no listener, and the frame builds them again wired to its action handler.
 * setState switches apply and save together from action command strings, and isInModifiedState
 * reads the apply button back, so the modified flag follows setState.
 */
package com.sap.platin.base.preference;

import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJGroupPanel;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.util.Language;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This manages all buttons of the preferences dialogs.
 *
 */
public class PrefButtonManager {

    /**
     * Pixel gaps used for the empty borders, the struts and the FlowLayout spacing of both rows.
     */
    private static final int GAP_HORIZONTAL = 10;
    private static final int GAP_VERTICAL = 5;

    /**
     * These localized labels are also the action commands of save, apply and defaults, so setState
     * compares incoming commands against the same strings.
     */
    public static final String SAVE = Language.getLanguageString("cp_saveButton", "Save");
    public static final String APPLY = Language.getLanguageString("cp_apply", "Apply");
    public static final String CANCEL = Language.getLanguageString("cp_cancel", "Cancel");
    public static final String DEFAULT = Language.getLanguageString("vsp_mDefaultButton", "Defaults");
    public static final String HELP = Language.getLanguageString("Help", "Help");
    
    /**
     * Fixed, non-localized action command of the help button, used in place of its label.
     */
    public static final String kComHelp = "comHelp";
    

    /**
     * Created on first getInstance call, with no locking.
     */
    private static PrefButtonManager instance;

    public static PrefButtonManager getInstance() {
        if (instance == null) {
            instance = new PrefButtonManager();
        }
        return instance;
    }

    /**
     * Always the buttons from the most recent create call; setState, changeFont and the visibility
     * setters act only on those.
     */
    private BasicJButton mSaveButton;
    private BasicJButton mCancelButton;
    private BasicJButton mApplyButton;
    private BasicJButton mDefaultButton;
    private BasicJButton mHelpButton;
    private Component mHelpButtonGap;


    /**
     * Building both rows here means every button field is set before setState or changeFont can
     * run; with a null listener the buttons get no working handler until the frame builds its own
     * rows.
     */
    private PrefButtonManager() {
        createViewButtonPanel(null);
        createWindowButtonPanel(null);
    }

    /**
     * Creates button panel for views: default, help, apply.
     * Note: for preference frame.
     * @param listener
     * @return button panel
     */
    public JPanel createViewButtonPanel(PrefFrameHandler.ActionHandler listener) {

        // Width may grow, but the maximum height is pinned to the minimum height, so a vertical
        // BoxLayout parent never stretches this row taller.
        BasicJGroupPanel panel =  new BasicJGroupPanel() {
            public Dimension getMaximumSize() {
                Dimension max = super.getMaximumSize();
                Dimension min = super.getMinimumSize();
                return new Dimension(max.width , min.height);
            }
        };
        // Set Empty Border for the ButtonPanel
        panel.setBorder(BorderFactory.createEmptyBorder(GAP_VERTICAL, GAP_HORIZONTAL, GAP_VERTICAL, GAP_HORIZONTAL));

        mDefaultButton = new BasicJButton(DEFAULT);
        mDefaultButton.setActionCommand(DEFAULT);
        mDefaultButton.addActionListener(listener);
        // Stays hidden until setDefaultButtonEnabled(true).
        mDefaultButton.setVisible(false);

        Icon helpIcon = LayoutUtilities.getIcon("PrefFrame_Info.png");
        // Only an ImageIcon exposes an Image to scale down to 12 by 12; any other Icon type is
        // used unscaled.
        if (helpIcon instanceof ImageIcon) {
            helpIcon = new ImageIcon(((ImageIcon)helpIcon).getImage().getScaledInstance(12, 12, Image.SCALE_DEFAULT));
        }
        mHelpButton = new BasicJButton(HELP, helpIcon);
        mHelpButton.setActionCommand(kComHelp);
        mHelpButton.addActionListener(listener);
        mHelpButton.setVisible(false);

        // The gap is shown and hidden together with the help button, so no empty space is left in
        // front of the defaults button.
        mHelpButtonGap = Box.createHorizontalStrut(GAP_HORIZONTAL);
        mHelpButtonGap.setVisible(false);
        
        mApplyButton = new BasicJButton(APPLY);
        mApplyButton.setActionCommand(APPLY);
        mApplyButton.addActionListener(listener);
        // Starts disabled and is enabled by setState on "user_interaction" or DEFAULT.
        mApplyButton.setEnabled(false);


        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

        // Left: Help and Default Button
        panel.add(mHelpButton);
        panel.add(mHelpButtonGap);
        panel.add(mDefaultButton);
        // Right: Apply Button
        panel.add(Box.createHorizontalGlue());
        panel.add(Box.createHorizontalStrut(GAP_HORIZONTAL));
        
        panel.add(mApplyButton);

        return panel;
    }

    /**
     * Creates button panel for window: cancel, save
     * Note: for preference frame.
     * @param listener button listener
     * @return button panel
     */
    public JPanel createWindowButtonPanel(PrefFrameHandler.ActionHandler listener) {

        WindowButtonPanel panel =  new WindowButtonPanel();

        mSaveButton = new BasicJButton(SAVE);
        mSaveButton.setActionCommand(SAVE);
        mSaveButton.addActionListener(listener);

        mCancelButton = new BasicJButton(CANCEL);
        mCancelButton.setActionCommand(CANCEL);
        mCancelButton.addActionListener(listener);

        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, GAP_HORIZONTAL, GAP_VERTICAL));
        panel.add(mSaveButton);
        panel.add(mCancelButton);

        return panel;
    }

    /**
     * APPLY, SAVE, "reset_button_state" or "revert_user_interaction" disable both apply and save;
     * "user_interaction" or DEFAULT enable both; any other command changes nothing. The argument
     * must not be null, since equals is called on it.
     */
    public void setState(String actionCommand) {
        if ( actionCommand.equals(APPLY)
                || actionCommand.equals(SAVE)
                || actionCommand.equals("reset_button_state")
                || actionCommand.equals("revert_user_interaction") ) {
            mApplyButton.setEnabled(false);
            mSaveButton.setEnabled(false);
        } else if (actionCommand.equals("user_interaction")
                || actionCommand.equals(DEFAULT) ) {
            mApplyButton.setEnabled(true);
            mSaveButton.setEnabled(true);
        }
    }
    
    /**
     * Shows / hides default button
     */
    public void setDefaultButtonEnabled(boolean visible){
        mDefaultButton.setVisible(visible);
    }
    
    /**
     * Only decides visibility: a null or empty string hides the help button and its gap, and any
     * other string shows both. The string itself is not stored.
     */
    public void setHelpButtonURL(String urlString){
        boolean helpVisible =  (urlString != null && urlString.length() > 0);
        mHelpButton.setVisible(helpVisible);
        mHelpButtonGap.setVisible(helpVisible);
    }
    
    /**
     * Check the modified state.
     * 
     * <p>
     * Returns <code>true</code>, when apply button is enabled (modified state).
     * 
     * @return
     *      true, if the view is modified
     */
    public boolean isInModifiedState() {
        // Only as accurate as the calls to setState, since nothing else enables or disables apply.
        return mApplyButton.isEnabled(); 
    }

    
    public void changeFont() {
        Font genFont = UIManager.getFont("genFont");
        mSaveButton.setFont(genFont);
        mApplyButton.setFont(genFont);
        mCancelButton.setFont(genFont);
        mDefaultButton.setFont(genFont);
        mHelpButton.setFont(genFont);
    }

    /**
     * Internal JPanel acting as an outer border-box.
     * Sets a line border and paints its own background.
     */
    private class WindowButtonPanel extends BasicJGroupPanel {
        public WindowButtonPanel() {
            super.setBorder(
                    BorderFactory.createLineBorder(
                                            new Color(UIManager.getColor(
                                                   "preference.windowButtonPanel.BORDER.COLOR").getRGB()
                                                   ), 1));
        }

        /**
         * Fills the whole bounds with the background color itself instead of calling the
         * superclass, so the panel's opaque flag has no effect on its background.
         */
        protected void paintComponent(Graphics g) {
            g.setColor(
                    new Color(UIManager.getColor(
                                           "preference.windowButtonPanel.BGR.COLOR").getRGB()
                                           ));
            g.fillRect(0,0, this.getWidth(), this.getHeight());
        }
    }
}
