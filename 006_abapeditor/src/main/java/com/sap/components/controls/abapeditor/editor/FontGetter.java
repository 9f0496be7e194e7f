package com.sap.components.controls.abapeditor.editor;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Responsible for getting the preferred font from the UI manager (fixedFont)
 */
public class FontGetter implements FontGetterI, GuiLookAndFeelListenerI {

    /**
     * Cached so that get() does not query the UI manager each time; refreshed on every
     * look-and-feel change.
     */
    private Font mFont;

    /**
     * Registers with the application, so destroy() must be called to release this listener.
     */
    public FontGetter() {

        GuiApplication.currentApplication().addLookAndFeelListener(this);
        // May be null if the look and feel defines no "fixedFont" entry.
        mFont = UIManager.getFont("fixedFont");

    }


    public Font get() {
        return mFont;
    }


    /*
     *
     * Implementation of the GuiLookAndFeelListenerI interface:
     *
     *   +lookAndFeelChanged(I)V
     *
     */


    public void lookAndFeelChanged(int id) {
        // Callers that stored the previous font keep using it until they call get() again.
        mFont = UIManager.getFont("fixedFont");
    }


    /*
     *
     * Implementation of the DestructableI interface:
     *
     *   +destroy()V
     *
     */


    public void destroy() {
        // Without this the application keeps a reference to this object and keeps notifying it.
        GuiApplication.currentApplication().removeLookAndFeelListener(this);
    }

}
