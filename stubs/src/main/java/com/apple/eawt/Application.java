// Stand-in for macOS's com.apple.eawt.Application (the host's own application API, not available
// off macOS). It keeps the handlers the program registers and hands the dock image and menu on to
// java.awt.Taskbar where the desktop supports it.
package com.apple.eawt;

import java.awt.Image;
import java.awt.PopupMenu;
import java.awt.Taskbar;
import javax.swing.JMenuBar;

public class Application {
    private static Application sApplication;

    /**
     * These handlers and the menu bar are only stored here; the macOS class calls the handlers on
     * About, Preferences, Quit and Open Files.
     */
    private AboutHandler mAboutHandler;
    private PreferencesHandler mPreferencesHandler;
    private QuitHandler mQuitHandler;
    private OpenFilesHandler mOpenFilesHandler;
    private JMenuBar mDefaultMenuBar;
    private boolean mSuddenTermination = true;

    public static synchronized Application getApplication() {
        if (sApplication == null) {
            sApplication = new Application();
        }
        return sApplication;
    }

    public void setDockIconImage(Image image) {
        if (Taskbar.isTaskbarSupported() && Taskbar.getTaskbar().isSupported(Taskbar.Feature.ICON_IMAGE)) {
            Taskbar.getTaskbar().setIconImage(image);
        }
    }

    public void setDockMenu(PopupMenu menu) {
        if (Taskbar.isTaskbarSupported() && Taskbar.getTaskbar().isSupported(Taskbar.Feature.MENU)) {
            Taskbar.getTaskbar().setMenu(menu);
        }
    }

    public void setDefaultMenuBar(JMenuBar menuBar) {
        mDefaultMenuBar = menuBar;
    }

    public void disableSuddenTermination() {
        mSuddenTermination = false;
    }

    public void setAboutHandler(AboutHandler handler) {
        mAboutHandler = handler;
    }

    public void setPreferencesHandler(PreferencesHandler handler) {
        mPreferencesHandler = handler;
    }

    public void setQuitHandler(QuitHandler handler) {
        mQuitHandler = handler;
    }

    public void setOpenFileHandler(OpenFilesHandler handler) {
        mOpenFilesHandler = handler;
    }
}
