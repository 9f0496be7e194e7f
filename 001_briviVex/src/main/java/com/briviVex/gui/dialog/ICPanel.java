/*
 * Base panel for the dialog pages that stores the UI manager and system environment, creates a
 * graphics environment from the system environment, and holds an optional evaluation list.
 * Subclasses override installEvList to build that list, and applyEvList then applies it. With the
 * default installEvList the list is null and applyEvList does nothing.
 */
package com.briviVex.gui.dialog;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.ICUIManager;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class ICPanel extends JPanel
{
    public ICUIManager uiManager;
    public ICUIItemEvaluationList uiItemEvList;
    public boolean changed = false;

    protected ICSystemEnvironment envSys;
    protected ICGfxEnvironment envGfx;

    public ICPanel(ICSystemEnvironment envSys, ICUIManager uiManager, ICFactoryColor factColor)
    {
        super();
        this.envSys = envSys;
        // No graphics environment is created without a system environment; a colour factory, when
        // given, is passed as the only argument.
        if (envSys != null)
            if (factColor == null)
                envGfx = (ICGfxEnvironment)envSys.createGfxEnvironment(new Object[] {});
            else envGfx = (ICGfxEnvironment)envSys.createGfxEnvironment(new Object[] {factColor});
        this.uiManager = uiManager;
    }

    public ICPanel(ICSystemEnvironment envSys, ICUIManager uiManager, ICFactoryColor factColor, LayoutManager mgrLayout)
    {
        super(mgrLayout);
        this.envSys = envSys;
        if (envSys != null)
            if (factColor == null)
                envGfx = (ICGfxEnvironment)envSys.createGfxEnvironment(new Object[] {});
            else envGfx = (ICGfxEnvironment)envSys.createGfxEnvironment(new Object[] {factColor});
        this.uiManager = uiManager;
    }
    
    protected void installEvList()
    {
        uiItemEvList = null;
    }

    public void applyEvList()
    {
        if (uiItemEvList != null)
            uiItemEvList.apply();
    }
    
    /**
     * Paints the whole panel area in the look and feel's "control" colour.
     */
    protected void fillBack(Graphics g)
    {
        Dimension d = this.getSize ();
        g.setColor(UIManager.getColor("control"));

        g.fillRect(0, 0, d.width, d.height);
    }
    
}
