/*
 * Push-style contract for components drawn in list-like views. Callers set font index, colors,
 * list color codes, icon, text, hotspot, tooltip, centering, changeability, orientation,
 * highlight, list mode and content encoding. Only list mode can be read back.
 */
package com.sap.platin.r3.control.sapawt;

import java.awt.Color;

import javax.swing.Icon;

public interface SAPListComponentI
{
    public void setFontIndex(int fontIndex);

    public void setForeColor(Color foreColor);

    public void setBackColor(Color backColor);

    public void setListColorForeground(int listForeColor);

    public void setListColorBackground(int listBackColor);

    public void setIcon(Icon icon);

    public void setText(String text);

    public void setHotspot(boolean hotspot);

    public void setToolTip(String toolTip);

    public void setFromCenter(boolean fromCenter);

    public void setToCenter(boolean toCenter);

    public void setChangeable(boolean changeable);

    public void setIsVertical(boolean isVertical);

    public void setHighlighted(boolean highlighted);

    public void setListMode(boolean listMode);

    public boolean isListMode();

    public void setContentEncoding(String encoding);
}
