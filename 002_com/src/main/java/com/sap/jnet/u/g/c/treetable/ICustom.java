/*
 * Appearance settings for a cell: colours, font, alignment, icon, tooltip, maximum text length and
 * icon-text gap. HeaderCellHandler reads the icon and the gap from it.
 */
package com.sap.jnet.u.g.c.treetable;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

public interface ICustom
{
    /**
     * Special alignment values, as declared.
     */
    public static final int DEFAULT_ALIGNMENT = 10;
    public static final int NO_ALIGNMENT = -4711;
    
    public Color getBackground();
    public Color getForeground();
    public Font getFont();
    public int getAlignment();
    public Icon getIcon();
    public int getMaximumTextLength();
    public String getToolTipText();
    public int getIconTextGap();
}
