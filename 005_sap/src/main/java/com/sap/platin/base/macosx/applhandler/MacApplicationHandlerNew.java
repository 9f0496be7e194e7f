package com.sap.platin.base.macosx.applhandler;

import com.apple.eawt.AboutHandler;
import com.apple.eawt.AppEvent;
import com.apple.eawt.Application;
import com.apple.eawt.OpenFilesHandler;
import com.apple.eawt.PreferencesHandler;
import com.apple.eawt.QuitHandler;
import com.apple.eawt.QuitResponse;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.ApplicationHandlerI;
import com.sap.platin.base.logon.ConnectionDocumentReader;
import com.sap.platin.base.menu.GuiFileMenu;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.io.File;
import java.util.List;

/**
 * This class implement the handling of the special MAC OS X menu items.
 *
 */
public class MacApplicationHandlerNew implements
        PreferencesHandler,
        QuitHandler,
        AboutHandler,
        OpenFilesHandler,
        ApplicationHandlerI {

    /**
     * Response to a pending quit request; performed later in finalQuit().
     */
    private QuitResponse mQuitResponse;

    /**
     * Creates a new MacApplicationHandler object.
     */
    public MacApplicationHandlerNew() {
        // Sudden termination is turned off so the system cannot kill the process without first
        // going through the quit handler below.
        Application app = Application.getApplication();
        app.disableSuddenTermination();
    }

    /**
     * Handles the special Mac menu item. This will open the preference box
     */
    public void handlePreferences(AppEvent.PreferencesEvent event) {
        traceOutput(
            "MacApplicationHandlerNew.handlePreferences() MacOS X preferences handler: open preferences");
        GuiFileMenu.doPreferences();
    }
    
    public void traceOutput(String txt) {
        if (T.race ("APP")) {
            T.race("APP", txt);
        }        
    }

    /**
     * Handles the quit request. This quit request will only handle the exit
     * application menu item (or press Apple + Q) on the Apple menu and not
     * in any other menu item.
     */
    public void handleQuitRequestWith(AppEvent.QuitEvent event, QuitResponse quitResponse) {
        // A quit that is not cancelled is left pending: the response is stored and only performed
        // later in finalQuit(), so the application can finish its own shutdown first.
        traceOutput("MacApplicationHandlerNew.handleQuitRequestWith()");
        try {
            if (GuiFileMenu.doQuit()) {
                mQuitResponse = quitResponse;
            } else {
                // An IllegalStateException from doQuit() or cancelQuit() is swallowed, which
                // leaves the request neither stored nor cancelled.
                quitResponse.cancelQuit();
            }
        } catch (IllegalStateException ise) {
            // ignored
        }
    }

    /**
     * Do the final part of the quit
     */
    public void finalQuit() {
        // Does nothing unless a quit was accepted in handleQuitRequestWith(). The field is cleared
        // afterwards so a second call cannot perform the same response twice.
        if (mQuitResponse != null) {
            traceOutput(
                "MacApplicationHandlerNew.finalQuit() calling performQuit() on the quitresponse.");
            mQuitResponse.performQuit();
            mQuitResponse = null;
        }
    }

    /**
     * Handles the special Mac menu item. This will open the about box
     */
    public void handleAbout(AppEvent.AboutEvent event) {
        traceOutput("MacApplicationHandlerNew.handleAbout()");
        // The about box is opened on a new thread so the event callback returns at once.
        new Thread() {
                @Override
                public void run() {
                    GuiApplication.currentApplication().openAboutBox();
                }
            }.start();
    }

    /**
     * Open files handler, to handle the opening of .sap files.
     */
    public void openFiles(AppEvent.OpenFilesEvent appEvent) {
        traceOutput("MacApplicationHandlerNew.openFiles()");
        // Products of type 5 refuse connection files and only log an error, so the files in the
        // event are never opened.
        if (Version.CURRENT.isOfType(5)) {
            // Can not handle this file.
            T.raceError(Version.CURRENT.getFullProductName() +
                        " can not handle SAP-Connection files by now!");
        } else {
            // Open the file (or list of files)
            List <File> files = appEvent.getFiles();
            if (!files.isEmpty()) {
                // Files are opened one by one in the order the event lists them; an empty list
                // opens nothing.
                for (int i = 0; i < files.size(); i++) {
                    ConnectionDocumentReader.doOpenDocument(files.get(i));
                }
            }
        }
    }

    /**
     * Add handling, this method will add the handlers.
     */
    @Override
    public void addApplicationListener() {
        // The same instance is registered for all four handlers, so one object holds the pending
        // quit response.
        Application application = Application.getApplication();
        application.setPreferencesHandler(this);
        application.setQuitHandler(this);
        application.setAboutHandler(this);
        application.setOpenFileHandler(this);
    }

    /**
     * Remove the handling, this method removes the handlers.
     */
    @Override
    public void removeApplicationListener() {
        // Will always do a quit when it comes here.
        finalQuit();
        // finalQuit() runs before the handlers are cleared, so a pending quit is still performed
        // when listeners are removed.
        Application application = Application.getApplication();
        application.setPreferencesHandler(null);
        application.setQuitHandler(null);
        application.setAboutHandler(null);
        application.setOpenFileHandler(null);
    }
}
