package com.sap.platin.base.preference.views.basics;

import com.sap.platin.base.preference.util.LayoutUtilities;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Abstract class for status component.
 * It shows the status as 'Text with Icon'.
 */
public abstract class AbstractStatusComponent extends JPanel {
    
    // Status types
    public static final String T_ERROR = "Error";
    public static final String T_WARNING = "Warning";
    public static final String T_OK = "Ok";
    
    /** Text of the status */
    protected String mData;
    
    /** Status type */
    protected String mType;
    
    /**
     * Constructor of abstract status component class.
     *
     * @param data      describes the status
     * @param type      status type (T_OK, T_WARNING or T_ERROR)
     */
    public AbstractStatusComponent(String data, String type) {
        mData = data;
        mType = type;
        // Resolved from the type before the label is built; an unknown type gives a label without
        // an icon.
        Icon icon = getIcon(mType);
        JLabel statusLabel = new JLabel(data, icon, JLabel.LEADING);
        add(statusLabel);
    }
    
    /**
     * Gets the status type.
     *
     * @return one of T_OK, T_WARNING, or T_ERROR
     */
    public String getType() {
        return mType;
    }
    
    /**
     * Get status description.
     *
     * @return status description.
     */
    public String toString() {
        return mData;
    }
    
    /**
     * Gets the image icon to use in the status component.
     *
     * @param type the status type
     * @return the image icon to show.
     */
    public Icon getIcon(String type) {
        // A null type throws a NullPointerException; the comparison is case sensitive, so "error"
        // does not match T_ERROR.
        if (type.equals(T_ERROR)) {
            Icon errorIcon = LayoutUtilities.getIcon("PrefFrame_Error.png");
            return errorIcon;
        } else if (type.equals(T_WARNING)) {
            Icon warningIcon = LayoutUtilities.getIcon("PrefFrame_Warning.png");
            return warningIcon;
        } else if (type.equals(T_OK)) {
            Icon okayIcon = LayoutUtilities.getIcon("PrefFrame_Success.png");
            return okayIcon;
        }
        
        // Any type other than the three constants yields no icon.
        return null;
    }
    
    /**
     * Updates all parts of this component with the given font.
     *
     * @param genFont The new "genFont" value.
     */
    abstract public void updateFont(Font genFont);}
