/*
 * A Swing label base for list entries that carries the system and graphics environments, the UI
 * item list and a selected flag for subclasses to paint with. One constructor takes a ready
 * graphics environment and reads the system environment from it. The others ask the system
 * environment to create a graphics environment, passing the color factory when one is given. Every
 * constructor makes the label opaque.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.util.ICSystemEnvironment;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ICListItem extends JLabel {

    //=====================================================================================
    // protected fields
    //------------------------------------------------------------------------------------

    protected static ImageIcon[] icons = null;

    protected ICSystemEnvironment envSys = null;
    protected ICGfxEnvironment envGfx = null;

    protected ICUIItemList uiItems = null;

    protected boolean selected = false;

    //====================================================================================
    // public constructors
    //------------------------------------------------------------------------------------

    public ICListItem(ICGfxEnvironment envGfx, ICUIItemList uiItems, boolean selected) {

        envSys = envGfx.envSys;
        this.envGfx = envGfx;
        this.uiItems = uiItems;
        this.selected = selected;
        // Opaque, so the label fills its own background.
        this.setOpaque(true);
    }

    //====================================================================================
    // public constructors
    //------------------------------------------------------------------------------------

    public ICListItem(ICSystemEnvironment javaEnv, ICFactoryColor facColor, ICUIItemList uiItems) {

        this(javaEnv, facColor, uiItems, false);
    }

    public ICListItem(ICSystemEnvironment envSys, ICFactoryColor facColor, ICUIItemList uiItems, boolean selected) {

        this.envSys = envSys;

        // With a null system environment, envGfx stays null.
        if (envSys != null) {

            if (facColor == null) {

                // Passes an empty argument array without a color factory, or a one-element array
                // holding it.
                this.envGfx = (ICGfxEnvironment)envSys.createGfxEnvironment(new Object[]{ });
            }
            else {

                this.envGfx = (ICGfxEnvironment)envSys.createGfxEnvironment(new Object[]{ facColor });
            }
        }

        this.uiItems = uiItems;
        this.selected = selected;
        this.setOpaque(true);
    }
}
