/*
 * Opens a browser view in its own frame. The title comes from the page, or from the URL when the
 * title is empty, and later title changes update both the frame and the window menu. Closing the
 * window only asks the browser to close, and the frame hides and disposes itself when the browser
 * reports BrowserClosed. A resize listener keeps mCurrentSize up to date for updateBounds and
 * setDefaultSize, and activation changes are reported to the window manager.
 */
package com.sap.components.controls.html;

import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.menu.GuiMenuBarManager;
import com.sap.platin.base.menu.GuiWindowMenu;
import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiWindowManager;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.event.BrowserClosed;
import com.teamdev.jxbrowser.browser.event.TitleChanged;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/**
 * Standard Browser Window
 * 
 */
public class SapSimpleBrowser extends DisposeJFrame implements GuiWindowMenuI {


    /**
     * Last known frame size, taken from the resize listener or from calculateDefaultSize.
     */
    Dimension mCurrentSize;
    BrowserView mBrowserView;
    /**
     * Requested first bounds; null means the platform picks the location and the default size is
     * used.
     */
    Rectangle mInitBounds;
    
    public SapSimpleBrowser(BrowserView browserView, Rectangle initialBounds) {
        mBrowserView = browserView;
        mInitBounds = initialBounds;
        add(mBrowserView, BorderLayout.CENTER);

        Browser browser = mBrowserView.getBrowser();

        // initial title; later changes arrive via callback
        String title = browser.title();
        // Only an empty title falls back to the URL; a null title is passed to setTitle as it is.
        if(title != null && title.length() == 0) {
            title = browser.url();
        }
        setTitle(title);
        setIconImage(GuiBitmapMgr.getFrameIcon(1));

        // enable select all, undo and redo in the edit menu
        JMenu jm = GuiMenuBarManager.getMenu(GuiMenuBarManager.getMenuBar(this), 
                                             "m_GMB_EDIT");
        GuiMenuBarManager.getMenuItem(jm,"mi_GuiEditMenu_SELALL").setEnabled(true);
        GuiMenuBarManager.getMenuItem(jm,"mi_GuiEditMenu_UNDO").setEnabled(true);
        GuiMenuBarManager.getMenuItem(jm,"mi_GuiEditMenu_REDO").setEnabled(true);


        // closing the window closes the browser; the frame itself is closed on BrowserClosed
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // The frame is not disposed here; that happens in the BrowserClosed handler once
                // the browser has closed.
                SwingUtilities.invokeLater(browser::close);
            }
        });

        // create sub menus such as window menu
        GuiWindowManager.setupMenu(this, this);

        updateBounds(mInitBounds);

        // Browser event handlers post their work to the Swing event thread before they touch the
        // frame or the window menu.
        browser.on(TitleChanged.class, (event) -> {
            SwingUtilities.invokeLater(()->{
                setTitle(event.title());
                GuiWindowMenu.updateWindowList(); // update window menu
            });
        });

        browser.on(BrowserClosed.class, (event) -> {
            SwingUtilities.invokeLater(() -> closeWindow());
        });

        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                Rectangle bounds = getBounds();
                mCurrentSize = bounds.getSize();
            }
        });

        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                GuiWindowManager.getWindowManager().setActiveWindow(SapSimpleBrowser.this, SapSimpleBrowser.this);
            }

            public void windowDeactivated(WindowEvent e) {
                GuiWindowManager.getWindowManager().setActiveWindow(null, null);
            }

        });


    }


    /**
     * With null bounds the platform picks the location and mCurrentSize is used. Otherwise the
     * bounds size is applied to the content pane and pack adds the frame decorations, so the frame
     * ends up larger than the given size.
     */
    private void updateBounds(Rectangle bounds) {
        if(mCurrentSize == null) {
            mCurrentSize = calculateDefaultSize();
        }

        if(bounds == null) {
            setLocationByPlatform(true);
            setSize(mCurrentSize);
        } else {
            setLocation(bounds.getLocation());
            getContentPane().setPreferredSize(bounds.getSize());
            pack();
        }
    }

    /**
     * Takes the default screen's bounds minus its insets, then uses 2/5 of the width and 4/5 of
     * the height, dividing first. For example, a usable area of 1920x1040 gives 1920/5*2 = 768 and
     * 1040/5*4 = 832.
     */
    Dimension calculateDefaultSize() {
        GraphicsConfiguration gCon = GraphicsEnvironment.getLocalGraphicsEnvironment().
                getDefaultScreenDevice().getDefaultConfiguration();
        Insets ins = Toolkit.getDefaultToolkit().getScreenInsets(gCon);
        Rectangle screenSize = gCon.getBounds();
        screenSize.setSize( screenSize.width - ins.left - ins.right,
                                            screenSize.height - ins.top - ins.bottom);

        return new Dimension(screenSize.width / 5 * 2, screenSize.height / 5 * 4);
    }

    public int getWindowType() {
        return 6;
    }

    public String getWindowLanguage() {
        return null;
    }
    
    /**
     * Recomputes the default size from the current screen, so a change in screen or insets is
     * picked up.
     */
    public void setDefaultSize() {
        mCurrentSize = calculateDefaultSize();
        setSize(mCurrentSize);
    }

    @Override
    public Component getMainWindowFrame() {
        return this;
    }

    @Override
    public String getDelegateTitle() {
        return getTitle();
    }
       @Override
    public void closeWindow() {
            // Reached from BrowserClosed, after the browser has finished closing.
            setVisible(false);
            dispose();
    }    

}
