package com.sap.platin.base.preference.views.basics;

import com.sap.platin.base.util.Language;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Creates the default status component for app option components.
 */
public class DefaultStatusComponent extends AbstractStatusComponent {
    
    /**
     * The status which occurs when OK or APPLY is executed successfully.
     */
    public static final DefaultStatusComponent APPLY_STATUS = new DefaultStatusComponent(Language.getLanguageString("msg_dataSaved", "Data has been saved"), AbstractStatusComponent.T_OK);
    
    /**
     * The status which occurs when RESET is done.
     */
    public static final DefaultStatusComponent RESET_STATUS = new DefaultStatusComponent(Language.getLanguageString("msg_dataDiscarded", "Data has been discarded"), AbstractStatusComponent.T_WARNING);
    
    /**
     * The status which occurs when an error occurs.
     */
    public static final DefaultStatusComponent ERROR_STATUS = new DefaultStatusComponent(Language.getLanguageString("vrs_err02", "Your changes were not saved."), AbstractStatusComponent.T_ERROR);

    /**
     * Status message Label
     */
    private JLabel mLabel;

    /**
     * Constructor of DefaultStatusComponent.
     *
     * @param data The status text.
     * @param type The type of status (OK, WARNING or ERROR)
     */
    public DefaultStatusComponent(String data, String type) {
        super(data, type);
        // Switches to BorderLayout after the superclass has already added its own label under the
        // previous layout.
        super.setLayout(new BorderLayout());
        // Besides the label added by the superclass, a second label with the same text and icon is
        // placed at the west edge.
        mLabel = new JLabel(data, getIcon(type), JLabel.LEFT);
        updateFont(UIManager.getFont("genFont"));
        add(mLabel, BorderLayout.WEST);
    }
    
    /**
     * Routed to updateFont, so any font set here is applied to the label as bold.
     */
    public void setFont(Font font) {
        updateFont(font);
    }
    
    /**
     * Sets a bold variant of the given font on the status label.
     *
     * @param genFont The new "genFont" value.
     */
    public void updateFont(Font genFont) {
        // A null font throws a NullPointerException here.
        Font boldFont = new Font(genFont.getName(), Font.BOLD, genFont.getSize());
        // The superclass constructor can call setFont before mLabel is created, so it may still be
        // null.
        if (mLabel != null) {
            mLabel.setFont(boldFont);
        }
    }
}
