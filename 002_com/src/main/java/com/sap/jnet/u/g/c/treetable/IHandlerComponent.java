/*
 * Setters shared by cell handler components so that appearance settings can be applied to them
 * uniformly; HeaderCellHandler's JLabel-based renderer gets them from JLabel.
 */
package com.sap.jnet.u.g.c.treetable;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

public interface IHandlerComponent
{
    public void setHorizontalAlignment(int i);

    public void setForeground(Color c);

    public void setBackground(Color c);

    public void setFont(Font font);

    public void setIcon(Icon icon);
}
