/*
 * Connects the application to java.awt.Desktop as its handler for preferences, quit, about,
 * open-file and open-URI events, registering each one only where the platform reports that action
 * as supported. Quitting takes two steps: an accepted quit request keeps its QuitResponse, and
 * finalQuit later completes it. removeApplicationListener schedules finalQuit on a thread after
 * one second and then unregisters every handler. Opening files and URIs, and setting or clearing
 * those two handlers, run through Subject.doAsPrivileged with a subject from GuiPrincipal.
 */
package com.sap.platin.base.awt.desktop;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.ApplicationHandlerI;
import com.sap.platin.base.logon.ConnectionDocumentReader;
import com.sap.platin.base.menu.GuiFileMenu;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Desktop;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.OpenFilesEvent;
import java.awt.desktop.OpenFilesHandler;
import java.awt.desktop.OpenURIEvent;
import java.awt.desktop.OpenURIHandler;
import java.awt.desktop.PreferencesEvent;
import java.awt.desktop.PreferencesHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;
import java.io.File;
import java.net.URI;
import java.security.PrivilegedAction;
import java.util.List;

import javax.security.auth.Subject;

public class ApplicationHandler9 implements PreferencesHandler, QuitHandler,
    AboutHandler, OpenFilesHandler, OpenURIHandler, ApplicationHandlerI
{
  /**
   * Response of an accepted quit, held until finalQuit performs it; null means no quit is pending.
   */
  private QuitResponse mQuitResponse; 
  public ApplicationHandler9()
  {
    final Desktop desktop = Desktop.getDesktop();
    // With sudden termination disabled, the system must go through the quit handler instead of
    // ending the process directly.
    if (desktop.isSupported(Desktop.Action.APP_SUDDEN_TERMINATION)) {
      desktop.disableSuddenTermination();
    }    
  }

  
  /**
   * MacOS X preferences handler: opens the preferences.
   */
  public void handlePreferences(PreferencesEvent pe)
  {
    traceOutput("ApplicationHandler9.handlePreferences() MacOS X preferences handler: open preferences");
    GuiFileMenu.doPreferences();
  }

  public void traceOutput(String txt)
  {
    if (T.race("APP")) {
      T.race("APP", txt);
    }
  }

  
  public void handleQuitRequestWith(QuitEvent qe, QuitResponse qresp) {
    traceOutput("ApplicationHandler9.handleQuitRequestWith()");
    try {
      // A true result accepts the quit without performing it yet: the response is stored for
      // finalQuit. A false result cancels, so the application keeps running.
      if (GuiFileMenu.doQuit()) {
        mQuitResponse = qresp;
      }
      else {
         qresp.cancelQuit();
      }
    } catch (IllegalStateException e) {
    }
  }

  /**
   * Performs the pending quit, if a quit request was accepted.
   */
  public void finalQuit() {
    if (mQuitResponse != null) {
       traceOutput("ApplicationHandler9.finalQuit() calling performQuit() on the quitresponse.");
      mQuitResponse.performQuit();
      // Clearing the field makes any later finalQuit call a no-op, so performQuit runs at most
      // once for each stored response.
      mQuitResponse = null;
    }
  }

  
  /**
   * Call MacOs X Apple menu About...
   * @param ab
   */
  public void handleAbout(AboutEvent ab)
  {
    traceOutput("ApplicationHandler9.handleAbout()");
    // the about box is opened on a separate thread
    new Thread()
    {

      public void run()
      {
        // Runs on the new thread, so handleAbout returns as soon as the thread is started.
        GuiApplication.currentApplication().openAboutBox();
      }

    }.start();
  }

  public void openFiles(final OpenFilesEvent appEvent) {
    traceOutput("ApplicationHandler9.openFiles()");
    // For this version type no file is opened, and only an error is traced.
    if (Version.CURRENT.isOfType(Version.VT_SAPNWBC)) {
      T.raceError(Version.CURRENT.getFullProductName() + " can not handle SAP-Connection files by now!");
    } else {
      final List<File> files = appEvent.getFiles();
      // An empty list skips the privileged block. Otherwise each file is passed to doOpenDocument
      // in list order, under the GuiPrincipal subject.
      if (!files.isEmpty())
      {
        Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
              new PrivilegedAction<Object>()
        { public Object run()
          {
            for (int i = 0; i < files.size(); i++) {
              File file = files.get(i);
              ConnectionDocumentReader.doOpenDocument(file);
            }
            return null;
          }
        }, null);
      }
    }
  }

  
  public void addApplicationListener() {
    final Desktop desktop = Desktop.getDesktop();
    if (desktop.isSupported(Desktop.Action.APP_PREFERENCES)) {
      desktop.setPreferencesHandler(this);
    }
    if (desktop.isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
      desktop.setQuitHandler(this);
    }
    if (desktop.isSupported(Desktop.Action.APP_ABOUT)) {
      desktop.setAboutHandler(this);
    }
    // Passing null as the context means only the given subject's permissions apply while the
    // open-URI and open-file handlers are set.
    Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
           new PrivilegedAction<Object>()
    { public Object run()
      {
        if (desktop.isSupported(Desktop.Action.APP_OPEN_URI)) {
          desktop.setOpenURIHandler(ApplicationHandler9.this);
        }
        if (desktop.isSupported(Desktop.Action.APP_OPEN_FILE)) {
          desktop.setOpenFileHandler(ApplicationHandler9.this);
        }
        return null;
      }
    }, null);
  }


  public void removeApplicationListener() {
    // finalQuit() is called on a separate thread after a delay of one second
    Thread t = new Thread(new Runnable()
    {
      public void run()
      {
        try {
          // The one-second wait delays finalQuit. If the wait is interrupted, the interruption is
          // traced and finalQuit still runs.
          Thread.sleep(1000L);
        } catch (InterruptedException e) {
          T.raceError("ApplicationHandler9.removeApplicationListener(): interrupted.", e);
        }
        if (T.race("APP")) {
          T.race("APP","MacApplicationHandler9.removeApplicationListener() call: finalQuit()");
        }
        finalQuit();
      }
    });
    // The thread starts before the handlers are cleared below, so the clearing happens while the
    // delay is running.
    t.start();

    final Desktop desktop = Desktop.getDesktop();
    if (desktop.isSupported(Desktop.Action.APP_PREFERENCES)) {
      desktop.setPreferencesHandler(null);
    }
    if (desktop.isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
      desktop.setQuitHandler(null);
    }
    if (desktop.isSupported(Desktop.Action.APP_ABOUT)) {
      desktop.setAboutHandler(null);
    }
    Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
           new PrivilegedAction<Object>()
    { public Object run()
      {
        if (desktop.isSupported(Desktop.Action.APP_OPEN_URI)) {
          desktop.setOpenURIHandler(null);
        }
        if (desktop.isSupported(Desktop.Action.APP_OPEN_FILE)) {
          desktop.setOpenFileHandler(null);
        }
        return null;
      }
    }, null);
  }

  /**
   * The URI is turned into a File and opened under the GuiPrincipal subject.
   */
  public void openURI(final OpenURIEvent event) {
    Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
           new PrivilegedAction<Object>()
    { public Object run()
      {
        final URI uri = event.getURI();
        try {
          // new File(URI) accepts only absolute file URIs. Any other URI throws, and the exception
          // is caught below and traced with the URI, so nothing is opened.
          File file = new File(uri);
          ConnectionDocumentReader.doOpenDocument(file);
        }
        catch (Exception ex) {
          T.raceError("Error opening URI <" + uri + ">", ex);
        }
        return null;
      }
    }, null);
  }

}
