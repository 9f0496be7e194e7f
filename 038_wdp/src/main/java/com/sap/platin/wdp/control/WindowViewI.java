package com.sap.platin.wdp.control;

import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.mgr.WdpMessageManager;

import java.net.URL;

/**
 * Interface class for the Window View.
 */
public interface WindowViewI extends UIElementViewI, WdpStateChangedSourceI  {
    /**
     * Set modality of the window.
     * @param isModal
     *            true if the window is modal, false otherwise
     */
    void setModal(boolean isModal);

    /**
     * Marks this window as value help window.
     * @param isValueHelp
     *            true if the window is a value help, false otherwise
     */
    void setValueHelp(boolean isValueHelp);

    /**
     * Initiates the window setup.
     */
    void setupWindow();

    /**
     * Sets the title of the window if a title is supported.
     * @param title
     *            the new title, <code>null</code> if no title should be set
     */
    void setTitle(String title);

    /**
     * The window gets resizeable if parameter is true.
     * @param isResizeable
     *            true to make window resizeable
     */
    void setResizeable(boolean isResizeable);

    /**
     * Set default message area for this window.
     */
    void setDefaultMessageArea();

    /**
     * The window gets closeable if parameter is true.
     * @param isCloseable
     *            true to make window closeable
     */
    void setCloseable(boolean isCloseable);

    /**
     * Position of the window relative to parent (Constants: WindowPos)
     * @param positioning
     */
    void setPositioning(int positioning);

    /**
     * Align the window with the specified PlatinUI element
     * @param component
     *            the element to align with
     */
    void setAlignWithComponent(Object component);

    /**
     * Width of the window
     * @param w
     *            the width of the window
     */
    void setWidth(int w);

    /**
     * Height of the window
     * @param h
     *            the height of the window
     */
    void setHeight(int h);

    /**
     * X-position of the window
     * @param x
     *            the x-position of the window
     */
    void setLeft(int x);

    /**
     * Y-position of the window
     * @param y
     *            the y-position of the window
     */
    void setTop(int y);
    
    /**
     * Creates window
     * @param parentWindow
     *            the window this view is created for.
     * @param windowMessageManager
     *            Childmessagemanager for window.
     * @param wrapper
     *            the wrapper object
     */
    Object createView(Window parentWindow, WdpMessageManager windowMessageManager, Object wrapper);
    
    /**
     * Releases resources held by the view; the window is not expected to be used afterwards.
     */
    void cleanUp();
    
    /**
     * While locked, repaints of the window are held back, which lets several changes appear as one
     * update.
     */
    void lockRepaint(boolean lock);
    
    /**
     * While locked, validation of the window is held back; each lock is expected to be followed by
     * an unlock.
     */
    void lockValidate(boolean lock);
    
    /**
     * Set an opaque Panel over the window to receive all mouse events 
     * @param show If <code>true</code> the glass pane will be set 
     */
    void showGlassPane(boolean show);    
    
    /**
     * Displays a new console window.
     */
    void createConsoleWindow();
    
    /**
     * Used to update the console window if its defined.
     * 
     * @param msg the message to show
     * @param row internal row (for use with LOG and TRACES)
     * @param length number of rows 
     */
    void updateConsoleWindow(String msg, int row, int length);

    /**
     * Activates the auto mode of the window view.
     */
    void activateAutoMode();
    
    /**
     * Set the icon for the window
     * 
     * @param iconUrl The icon url.
     */
    void setIcon(URL iconUrl);
    
    /**
     * Define if this Window can be maximized and un-maximized via a button in the titel bar. 
     * Not all window implementations may support this feature.
     * @param showMaxButton true if Button should be displayed
     */
    void setMaximize(boolean showMaxButton);
    
    /**
     * Make this window front - and active
     */
    void toFront();
    
    /**
     * Returns if this is currently an icon
     * @return true it iconified, false otherwise
     */
    boolean isIconified();
    
    /**
     * Controls the animation of the window.
     * @param ajax the animation flag
     */
    void suppressAnimation(boolean ajax);
}
