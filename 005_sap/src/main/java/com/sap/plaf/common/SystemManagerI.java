package com.sap.plaf.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * A manager that delivers the theme resources for a component, e.g. depending
 * on the system the component belongs to. The managers are registered in the
 * {@link com.sap.plaf.ResManager}, which asks them in turn; a manager returns
 * null (or 0) for a resource it does not know.
 */
public interface SystemManagerI {

    /**
     * Each method returns null (or 0) for an unknown uiResource key, which makes the ResManager
     * ask the next manager.
     */
    public Insets getCalcInsets(JComponent c, String uiResource);

    public Border getCalcBorder(JComponent c, String uiResource);

    public Color getCalcColor(JComponent c, String uiResource);

    public Font getCalcFont(JComponent c, String uiResource);

    public Icon getCalcIcon(JComponent c, String uiResource);

    public String getCalcResource(JComponent c, String uiResource);

    public Object[] getCalcArray(JComponent c, String uiResource);

    /**
     * 0 stands for "unknown", so a known value of zero cannot be told apart from it.
     */
    public int getCalcInt(JComponent c, String uiResource);
}
