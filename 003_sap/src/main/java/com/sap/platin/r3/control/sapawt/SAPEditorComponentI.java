package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

/**
 * Component methods shared by the SAP editor components.
 */
public interface SAPEditorComponentI
{

    public abstract ComponentUI getUI();
    /** @param pIndex set the index for the required Font */
    public abstract void setFontIndex(int pIndex);

    public abstract void putClientProperty(Object pKey,
                                           Object pValue);

    public abstract Object getClientProperty(Object pKey);

    public abstract Insets getInsets();

    public abstract void updateUI();

    public abstract void setBorder(Border pBorder);

    public abstract Border getBorder();

    public abstract String getToolTipText();

    public abstract void setToolTipText(String pText);

    public abstract String getAccessibleToolTipText();

    public abstract void setAccessibleToolTipText(String pText);

    public abstract String getDefaultToolTipText();

    public abstract void setDefaultToolTipText(String pText);

    public abstract boolean hasFocus();

    public abstract void setAlignmentX(float pAlignmentX);

    public abstract float getAlignmentX();

    public abstract void setAlignmentY(float pAlignmentY);

    public abstract float getAlignmentY();

    public abstract void setPreferredSize(Dimension pDimension);

    public abstract Dimension getPreferredSize();

    public abstract Dimension getMinimumSize();

    public abstract void setMinimumSize(Dimension pDimension);

    public abstract Dimension getMaximumSize();

    public abstract void setMaximumSize(Dimension pDimension);

    public abstract void repaint();

    public abstract void scrollRectToVisible(Rectangle pRectangle);

    /**
     * Method SAPEditorComponentI.setSpecialIdentifiers()
     * @param pBefore preceeding accessible component
     * @param pAfter appending accessible component
     */
    public void setSpecialIdentifiers(Component pBefore, Component pAfter);

    /**
     * Method SAPEditorComponentI.setExtendedIdentifiers()
     * @param pExtendedIdentifiers ArrayList of accessible components for the extended title
     */
    public void setExtendedIdentifiers(ArrayList<Component> pExtendedIdentifiers);

    /**
     * Method SAPEditorComponentI.setIdentifierInformation()
     * used to set specia information is AccIdentifierInformation of the component.
     * @param pInf information container holding the special information
     */
    public void setIdentifierInformation(AccIdentifierInformation pInf);

    /**
     * Method SAPEditorComponentI.getIdentifierInformation()
     * @return identifier information, or null if no special informatiopn available
     */
    public AccIdentifierInformation getIdentifierInformation();

}
