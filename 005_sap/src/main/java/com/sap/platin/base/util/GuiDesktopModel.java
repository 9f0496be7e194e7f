/*
 * Picks one platform-specific desktop integration, keeps it as a shared instance, and sends
 * requests to open documents, streams and named external commands through it. The static methods
 * resolve that instance on first use. They try the configured desktop manager, then the best
 * detected one, then the internal integration, and create each one reflectively from a class name
 * indexed by the DSK constants. Opening follows one path: find an application (a stored user
 * choice, a platform default or a modal dialog), expand it with the document path or first
 * parameter, split it into an argument vector, locate the executable named by the first entry and
 * start a process. User overrides of named commands live in a per-model persistent map that is
 * loaded lazily and keeps only values that differ from the defaults. Subclasses supply mime-type
 * lookup, command expansion, parsing, executable location and the default command list.
 */
package com.sap.platin.base.util;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.micro.util.XDGInfo;
import com.sap.platin.trace.T;

import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FilePermission;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.Permissions;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Subclasses need an accessible no-argument constructor, because getDesktopModel(int) creates them
 * with Class.newInstance. The static fields below are shared by every subclass.
 */
public abstract class GuiDesktopModel {

    public static final String __PerforceId =
        "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiDesktopModel.java#7 $";

    /* Desktop manager variables */
    public static final int DSK_UNDEFINED = 0;
    /**
     * Each DSK value is an index into both mDesktopModelClass and DSK_Description. DSK_UNDEFINED
     * (0) also has entries, but DSK_MIN starts the reverse lookup at 1.
     */
    public static final int DSK_INTERNAL = 1;
    public static final int DSK_KDE = 2;
    public static final int DSK_GNOME = 3;
    public static final int DSK_FINDER9 = 4;
    public static final int DSK_FINDER10 = 5;
    public static final int DSK_WINDOWS = 6;
    public static final int DSK_WPS = 7;
    public static final int DSK_MIN = 1;
    public static final int DSK_MAX = 7;

    /* Application variables */
    public static final String APP_BROWSER = "Browser";
    /**
     * These keys name commands in the external-application map and in getDefaultCommands.
     * describeCommand has text for only four of them.
     */
    public static final String APP_EDITOR = "Editor";
    public static final String APP_SPOOLER = "Spooler";
    public static final String APP_SPOOLER2 = "InvisibleSpooler";
    public static final String APP_DOWNLOAD = "DownloadDirectory";
    public static final String APP_UPLOAD = "UploadDirectory";

    /* Keys to identify the raised exception */
    public static final String EXC_ILLEGAL_APPLICATION = "Illegal Application";
    /**
     * The open methods throw IOExceptions whose message is one of these strings, so a caller can
     * tell the failure apart by comparing getMessage() with them.
     */
    public static final String EXC_NO_APPLICATION = "No Application for mime type";
    public static final String EXC_UNKOWN_MIME_TYPE = "Unkown mime type";
    public static final String EXC_DOCUMENT_NOT_FOUND = "Document not found";
    public static final String EXC_APPLICATION_NOT_FOUND = "Application not found";

    /**
     * Built once when the class loads, in the same order as the class-name table, so
     * DSK_Description[DSK_GNOME] is the label for the DSK_GNOME integration.
     */
    public static final String[] DSK_Description = initDesktopModelDescriptions();

    /**
     * Several slots hold the same internal integration class, so a reverse lookup by class name
     * returns the lowest such index, DSK_INTERNAL.
     */
    private static final String[] mDesktopModelClass = initDesktopModelClasses();
    /**
     * A one-element path list handed to ExternalAppMap: an "externalCommands" file in the user
     * preferences directory. It is resolved once, when the class loads.
     */
    private static final String[] mCommandListPath = new String[] {
        PathInfo.getCurrent().locatePath(
                PathInfo.D_USERPREFERENCES, true).getAbsolutePath()
                + File.separator + "externalCommands" };

    /**
     * Filled by the first call to getBestDesktopModel or getDesktopManagerList and kept for the
     * rest of the run; nothing here resets it.
     */
    private static List<Integer> mDesktopManagers = null;
    /**
     * The shared instance behind every static forwarding method. It is set lazily by
     * getDesktopModel() or directly by setDesktopModel.
     */
    private static GuiDesktopModel mDesktopModel = null;

    /**
     * Per-instance store of user command overrides. It stays null until getExternalCommandMap or
     * getCommandPathImpl first needs it.
     */
    private ExternalAppMap mExternalApps = null;

    /**
     * Protected so that only subclasses, typically created through reflection, can build an
     * instance.
     */
    protected GuiDesktopModel() {
    } // GuiDesktopModel

    /**
     * Returns display text for the dialog shown when no application is set. Editor,
     * InvisibleSpooler and any other key get null.
     */
    private static String describeCommand(String command) {
        if (APP_BROWSER.equals(command)) {
            return "Web Browser";
        }
        if (APP_SPOOLER.equals(command)) {
            return "Spooler Application";
        }
        if (APP_DOWNLOAD.equals(command)) {
            return "Path to the download directory";
        }
        if (APP_UPLOAD.equals(command)) {
            return "Path to a upload directory";
        }

        return null;

    } // describeCommand

    /**
     * Sized DSK_MAX + 1 so that every constant from 0 to 7 is a valid index. Mac OS 9 Finder and
     * the OS/2 Workplace Shell fall back to the internal integration class.
     */
    private static String[] initDesktopModelClasses() {
        String[] retVal = new String[DSK_MAX + 1];
        retVal[DSK_UNDEFINED] = "com.sap.platin.base.util.SapguiInternalIntegration";
        retVal[DSK_INTERNAL] = "com.sap.platin.base.util.SapguiInternalIntegration";
        retVal[DSK_KDE] = "com.sap.platin.base.util.SapguiKDEIntegration";
        retVal[DSK_GNOME] = "com.sap.platin.base.util.SapguiGnomeIntegration";
        retVal[DSK_FINDER9] = "com.sap.platin.base.util.SapguiInternalIntegration";
        retVal[DSK_FINDER10] = "com.sap.platin.base.util.SapguiFinderXIntegration";
        retVal[DSK_WINDOWS] = "com.sap.platin.base.util.SapguiWindowsIntegration";
        retVal[DSK_WPS] = "com.sap.platin.base.util.SapguiInternalIntegration";
        return retVal;
    }

    /**
     * A parallel table of labels, with one slot for each DSK constant including the undefined one.
     */
    private static final String[]  initDesktopModelDescriptions() {
        String[] retVal = new String[DSK_MAX + 1];
        retVal[DSK_UNDEFINED] = "undefined";
        retVal[DSK_INTERNAL] = "SAPGUI";
        retVal[DSK_KDE] = "KDE";
        retVal[DSK_GNOME] = "Gnome";
        retVal[DSK_FINDER9] = "Mac OS 9 Finder";
        retVal[DSK_FINDER10] = "Mac OS X Finder";
        retVal[DSK_WINDOWS] = "Windows";
        retVal[DSK_WPS] = "OS/2 Workplace Shell";
        return retVal;
    }

    /**
     * Initialization hook for subclasses; does nothing by default.
     */
    protected void init() {
    } // init


    /**
     * The trimmed class name of the concrete subclass goes to the map's line parser, formatter and
     * filter, so each map reads and writes its records under that model name. The two flags load
     * the file from disk and create it when it is missing.
     */
    private void initApps() {
        String gdm = GuiObjectInfo.trimClassName(this.getClass().getName());
        mExternalApps = new ExternalAppMap("External Applications", gdm, mCommandListPath, null, null,
           true /*load data from disk */, true /* create data file if not available */);
    }  // initApps

    /**
     * Static method to check if the given URL is a real absolute URL
     * @param urlString The URL as a string
     * @return true if urlString is a URL, false otherwise
     */
    public static final boolean isURL(String urlString) {
        // Returns true only when both java.net.URL and the multi-argument URI constructor accept
        // the string. A relative path such as "docs/a.txt" has no protocol, so new URL throws
        // MalformedURLException and the result is false.
        boolean retVal = false;
        try {
            URL url = new URL(urlString);
            new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), url.getRef());
            retVal = true;
        } catch (URISyntaxException e) {
        } catch (MalformedURLException e) {
        }
        return retVal;
    }

    /* manipulation methods on desktop manager job */
    public static final String getApplicationForMimeType(File document, String mimeType) {
        // The static methods from here through getEnvironmentVariable each forward to the one
        // shared instance returned by getDesktopModel(), and create it on first use.
        return getDesktopModel().getApplicationForMimeTypeImpl(document, mimeType);
    } // getApplicationForMimeType

    public static final Process startProcess(
            String cmd, String parameter, boolean isSynchron) throws IOException {
        return getDesktopModel().startProcessImpl(cmd, parameter, isSynchron);
    } // startProcess

    /* manipulation methods on desktop manager job */
    public static final Process openDocument(File document) throws IOException {
        // Uses the non-waiting variant; the mime type is detected from the file itself.
        return openDocument(document, false);
    } // openDocument

    /*
     * Open a document with an external application
     */
    public static final Process openDocument(File document, String mimeType) throws IOException {
        // Takes the caller's mime type instead of detecting one, and does not wait for the
        // process.
        return getDesktopModel().openDocumentImpl(document, mimeType);
    } // openDocument

    /* manipulation methods on desktop manager job */
    public static final Process openDocument(File document, boolean isSynchron) throws IOException {
        return getDesktopModel().openDocumentImpl(document, isSynchron);
    } // openDocument

    /*
     * Open a document with an external application. This mehtod take the given stream
     * and writes it into the userWorkDir. After that its treat as openDocument. The
     * temporary file is deleted when the virtual machine exits.
     */
    public static final Process openStream(BufferedInputStream stream, String mimeType)
            throws IOException {
        // The stream is written to a temporary file first, so the caller gets back a process that
        // opens a copy and not the stream itself.
        return getDesktopModel().openStreamImpl(stream, mimeType);
    } // openStream

    public static final String[] getDocumentHandlerByGlob(String glob) {
        return getDesktopModel().getDocumentHandlerByGlobImpl(glob);
    } // getDocumentHandlerByGlob

    public static final List<File> getFontPath() {
        return getDesktopModel().getFontPathImpl();
    }

    public static final Process openCommand(
            String cmd, String[] params) throws IOException {
        // Same as the three-argument form with isSynchron false.
        return openCommand(cmd, params, false);
    } // openCommand

    public static final Process openCommand(
            String cmd, String[] params, boolean isSynchron) throws IOException {

        // This variant expands the command with params[0] only and takes no macro map.
        return getDesktopModel().openCommandImpl(cmd, params, isSynchron);
    } // openCommand

    public static final Process openCommand(
            String cmd, String[] params, Map<Character, String> macros) throws IOException {
        // Same as the four-argument form with isSynchron false.
        return openCommand(cmd, params, macros, false);
    } // openCommand

    public static final Process openCommand(String cmd, String[] params, Map<Character, String> macros,
            boolean isSynchron) throws IOException {

        // This variant also passes the macro map to the three-argument expandCommand.
        return getDesktopModel().openCommandImpl(cmd, params, macros, isSynchron);
    } // openCommand

    /*
     * External application handling
     */
    public static final File getCommandPath(String key) {
        return getDesktopModel().getCommandPathImpl(key);
    } // getCommandPath

    public static String quoteFilePath(String filePath) {
        // The current desktop model decides the quoting, so a subclass may override the default
        // double-quote rule.
        return getDesktopModel().quoteFilePathImpl(filePath);
    } // quoteFilePath

    public static String unquoteFilePath(String filePath) {
        return getDesktopModel().unquoteFilePathImpl(filePath);
    } // unquoteFilePath

    /*
     * Command parsing
     */
    public static final String[] parseCommand(String command) {
        return getDesktopModel().parseCommandImpl(command);
    } // parseCommand

    public static final File locateCommand(String command) {
        return getDesktopModel().locateCommandImpl(command);
    } // locateCommand

    /*
     * Desktop area: respect implications from desktop manager jobs
     */
    public static Rectangle getDesktopWorkArea(GraphicsConfiguration gc) {
        return getDesktopModel().getDesktopWorkAreaImpl(gc);
    }

    public static Rectangle getWorkAreaForBounds(Rectangle bounds) {
        return getDesktopModel().getWorkAreaForBoundsImpl(bounds);
    }

    public static GraphicsConfiguration getGraphicsConfigurationForBounds(Rectangle bounds) {
        return getDesktopModel().getGraphicsConfigurationForBoundsImpl(bounds);
    }

    public static GraphicsConfiguration getGraphicsConfigurationForPoint(Point p) {
        return getDesktopModel().getGraphicsConfigurationForPointImpl(p);
    }

    /*
     * Get environment variable
     */
    public static final String getEnvironmentVariable(String name) {
        return getDesktopModel().getEnvironmentVariableImpl(name);
    } // getEnvironmentVariable

    /*
     * Desktop manager handling
     */
    private static final int getDesktopManager() {
        // A negative configured value means "not set", so the best detected manager is used. A
        // configured value outside 0..DSK_MAX would fail later at the table lookup in
        // getDesktopModel(int).
        int retVal = GuiConfiguration.getIntValue("desktopManager");
        if (retVal < 0) {
            retVal = getBestDesktopModel();
        }
        return retVal;
    }

    /**
     * Model must be between 0 and DSK_MAX, or the table access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final GuiDesktopModel getDesktopModel(int model) {
        String[] className = new String[] {
            mDesktopModelClass[model]
        };
        GuiDesktopModel retVal = null;

        // go through the class name list
        for (int index = 0; index < className.length && retVal == null; index++) {
            try {
                Class<?> c = Class.forName(className[index]);
                // Class.newInstance needs an accessible no-argument constructor. Its absence shows
                // up as InstantiationException or IllegalAccessException below.
                retVal = (GuiDesktopModel)c.newInstance();
            } catch (ClassNotFoundException e) {
                T.raceError("GuiDesktopModel.getDesktopModel(int): " +
                        "Can't find class " + className[index] + ";\n [" + e + "]");
            } catch (InstantiationException e) {
                // A failure to instantiate is only traced when the GDM trace is on, while the
                // other two failures always go to the error trace.
                if (T.race("GDM")) {
                    T.race("GDM", "GuiDesktopModel.getDesktopModel(int): Can't instantiate class "
                            + className[index] + ";\n [" + e + "]");
                }
           } catch (IllegalAccessException e) {
                T.raceError("GuiDesktopModel.getDesktopModel(int): Can't access class "
                        + className[index] + ";\n [" + e + "]");
            }
        }
        return retVal;
    } // getDesktopModel

    /**
     * Maps an instance back to its DSK number by exact class name and returns -1 when no slot
     * matches. A null argument throws at getClass().
     */
    public static final int getDesktopModelNumber(GuiDesktopModel desktopModel) {
        int retVal = -1;
        String modelClass = desktopModel.getClass().getName();
        // Starts at DSK_MIN and stops at the first match. For the internal integration class that
        // gives 1 (DSK_INTERNAL), never 4 or 7, although those slots hold the same name. A
        // subclass of a listed class does not match.
        for (int i = DSK_MIN; i < mDesktopModelClass.length; i++) {
            String className = mDesktopModelClass[i];

            if (modelClass.equals(className)) {
                retVal = i;
                break;
            }
        }
        return retVal;
    }

    public static final GuiDesktopModel getDesktopModel() {
        // The configured manager is read on every call, but it is used only while no instance has
        // been cached yet.
        int model = getDesktopManager();
        if (mDesktopModel == null) {
            // Fallback order: configured manager, best detected manager, internal integration. The
            // first one that instantiates becomes the shared instance.
            int[] models = new int[] { model, getBestDesktopModel(), DSK_INTERNAL };
            for (int i = 0; i < models.length && mDesktopModel == null; i++) {
                mDesktopModel = getDesktopModel(models[i]);
            }
        }
        return mDesktopModel;
    }

    /**
     * Replaces the shared instance right away, then stores the choice in the configuration. The
     * return value is the OR of the configuration call's result. A null model throws in
     * getDesktopModelNumber after mDesktopModel has already been set.
     */
    public static final boolean setDesktopModel(GuiDesktopModel model) {
        boolean failed = false;

        mDesktopModel = model;
        int modelNumber = getDesktopModelNumber(model);
        // Only a choice that differs from autodetection is stored. If detection gives DSK_GNOME
        // and the user picks DSK_GNOME, the key is removed so that later runs detect again.
        if (getBestDesktopModel() != modelNumber) {
            failed = failed | GuiConfiguration.put("desktopManager", modelNumber);
        } else {
            failed = failed | GuiConfiguration.removeValue("desktopManager");
        }

        return failed;
    }

    public static final boolean setDesktopModel(int model) {
        return setDesktopModel(getDesktopModel(model));
    }

    /**
     * The list always ends with DSK_INTERNAL, so get(0) never fails. It gives the
     * platform-specific entry when one was found, otherwise DSK_INTERNAL.
     */
    public static final int getBestDesktopModel() {
        if (mDesktopManagers == null) {
            mDesktopManagers = findDesktopManagers();
        }
        return mDesktopManagers.get(0).intValue();
    }

    /**
     * Returns the cached list itself, so a caller that changes it also changes what
     * getBestDesktopModel reports.
     */
    public static final List<Integer> getDesktopManagerList() {
        if (mDesktopManagers == null) {
            mDesktopManagers = findDesktopManagers();
        }
        return mDesktopManagers;
    }

    /**
     * Builds at most one platform-specific entry followed by DSK_INTERNAL. Each probe creates a
     * throwaway instance only to prove that its class loads and instantiates.
     */
    private static final List<Integer> findDesktopManagers() {
        List<Integer> desktopManagers = new ArrayList<Integer>();

        if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX) {
            GuiDesktopModel test = getDesktopModel(DSK_FINDER10);
            if (test != null) {
                desktopManagers.add(Integer.valueOf(DSK_FINDER10));
            }
        } else if (SystemInfo.getOSClass() == SystemInfo.CLASS_WINDOWS) {
            GuiDesktopModel test = getDesktopModel(DSK_WINDOWS);
            if (test != null) {
                desktopManagers.add(Integer.valueOf(DSK_WINDOWS));
            }
        } else if (SystemInfo.getOperatingSystem() == 3) {
            switch (XDGInfo.getDesktopEnvironment()) {
                case GNOME:
                    if (getDesktopModel(DSK_GNOME) != null) {
                        desktopManagers.add(Integer.valueOf(DSK_GNOME));
                    }
                    break;
                case KDE:
                    if (getDesktopModel(DSK_KDE) != null) {
                        desktopManagers.add(Integer.valueOf(DSK_KDE));
                    }
                    break;
            }
        }
        // Always appended last, which keeps the list non-empty and gives a final fallback.
        desktopManagers.add(Integer.valueOf(DSK_INTERNAL));

        return desktopManagers;
    }

    /**
     * The document argument can be null: getDocumentHandlerByGlobImpl calls this with a mime type
     * only.
     */
    protected abstract String getApplicationForMimeTypeImpl(File document, String mimeType);

    /**
     * The keys of this array decide which commands getExternalCommands reports and which stored
     * overrides setExternalCommands treats as matching a default.
     */
    public abstract GuiApplicationInfo[] getDefaultCommands();

    /**
     * A null result means the executable was not found, and every caller then throws
     * EXC_APPLICATION_NOT_FOUND.
     */
    protected abstract File locateCommandImpl(String command);

    /**
     * Replaces placeholders in a command template with the parameter, usually a document path. The
     * open methods then split the result with parseCommandImpl.
     */
    public abstract String expandCommand(String command, String parameter);
    protected abstract String expandCommand(String command,
                                            String parameter,
                                            Map<Character,String> macros);

    /**
     * Callers treat element 0 of the result as the executable and the rest as its arguments.
     */
    protected abstract String[] parseCommandImpl(String command);

    protected abstract List<File> getFontPathImpl();

    /**
     * A non-null value makes the Browser command run this script instead of the browser when
     * exactly three parameters are passed.
     */
    private final String getBrowserScript() {
        return GuiConfiguration.getStringValue("sapBrowser");
    }

    protected final String getEnvironmentVariableImpl(String variable) {
        // System.getenv returns null for an unset variable, and that null is passed straight back.
        String retVal = System.getenv(variable);
        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "GuiDesktopModel.getEnvironmentVariableImpl(): variable = "
                    + variable + ", value = " + retVal);
        }
        return retVal;
    }

    protected Rectangle getWorkAreaForBoundsImpl(Rectangle bounds) {
        // The monitor is chosen from the window's corners. If no corner lies on a screen, the null
        // configuration makes getDesktopWorkAreaImpl use the default screen.
        GraphicsConfiguration gc = getGraphicsConfigurationForBoundsImpl(bounds);
        return getDesktopWorkAreaImpl(gc);
    } // getWorkAreaForBoundsImpl

    protected GraphicsConfiguration getGraphicsConfigurationForBoundsImpl(Rectangle bounds) {
        GraphicsConfiguration gc = null;
        // Corners are tried in this order: top-left, bottom-left, top-right, bottom-right, and the
        // first one on a screen wins. Rectangle.contains excludes the right and bottom edges, so
        // the last three corners can miss a screen the window touches.
        gc = getGraphicsConfigurationForPointImpl(new Point(bounds.x, bounds.y));
        if (gc == null) {
            gc = getGraphicsConfigurationForPointImpl(new Point(bounds.x, bounds.y + bounds.height));
        }
        if (gc == null) {
            gc = getGraphicsConfigurationForPointImpl(new Point(bounds.x + bounds.width, bounds.y));
        }
        if (gc == null) {
            gc = getGraphicsConfigurationForPointImpl(new Point(bounds.x + bounds.width, bounds.y + bounds.height));
        }
        return gc;
    } // getGraphicsConfigurationForBoundsImpl

    protected GraphicsConfiguration getGraphicsConfigurationForPointImpl(Point p) {
        GraphicsConfiguration gc = null;
        GraphicsDevice gd[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        for (int i = 0; i < gd.length; i++) {
            // Only raster screens count, and each one is tested with its default configuration
            // only. Printers and image buffers are skipped.
            if (gd[i].getType() == GraphicsDevice.TYPE_RASTER_SCREEN) {
                GraphicsConfiguration dgc = gd[i].getDefaultConfiguration();
                if (dgc.getBounds().contains(p)) {
                    gc = dgc;
                    break;
                }
            }
        }
        return gc;
    } // getGraphicsConfigurationForPointImpl

    protected String quoteFilePathImpl(String filePath) {
        // Embedded double quotes are escaped first, and the whole path is wrapped only if it has a
        // space. For example, my "a".txt becomes "my \"a\".txt". A null path throws.
        String retVal = filePath. replace("\"", "\\\"");
        // quote the path if it contains spaces
        if (retVal.contains(" ")) {
            retVal = "\"" + retVal + "\"";
        }
        return retVal;
    } // quoteFilePathImpl

    protected String unquoteFilePathImpl(String filePath) {
        // A null input gives an empty string. Escaped quotes are restored before the outer pair is
        // stripped, so "my \"a\".txt" returns to my "a".txt.
        String retVal = filePath != null ? filePath : "";

        // Unquote characters
        retVal = retVal.replace("\\\"", "\"");

        // unquote the path if it contains spaces
        if (retVal.startsWith("\"") && retVal.endsWith("\"")) {
            retVal = retVal.substring(1, retVal.length() - 1);
        }

        return retVal;
    } // unquoteFilePathImpl

    protected Rectangle getDesktopWorkAreaImpl(GraphicsConfiguration gc) {
        if (gc == null) {
            // Used when the bounds lookup found no screen.
            gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
        }
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Insets screenInsets = toolkit.getScreenInsets(gc);
        Rectangle r = gc.getBounds();
        Rectangle retVal = new Rectangle(r.x, r.y, r.width, r.height);
        // correct x and y because screeninsets gives absolute pixel values
        // x and y could be different from 0 if we have a second monitor
        retVal.x = screenInsets.left + r.x;
        retVal.y = screenInsets.top + r.y;
        retVal.width -= Math.abs(screenInsets.left + screenInsets.right);
        retVal.height -= Math.abs(screenInsets.top + screenInsets.bottom);
        return retVal;
    }

    /**
     * Creates, and may load from disk, the override map on first use. Every later call returns the
     * same map.
     */
    private ExternalAppMap getExternalCommandMap() {
       if (mExternalApps == null) {
          initApps();
       }
       return(mExternalApps);
    }

    private GuiApplicationInfo getExternalAppData(String key) {
        ExternalAppMap externalApps = getExternalCommandMap();
        // Returns null when the user has stored no override for the key.
        GuiApplicationInfo appInfo = (GuiApplicationInfo)externalApps.get(key);
        return(appInfo);
    }

    public GuiApplicationInfo[] getExternalCommands() {
        GuiApplicationInfo[] defaultApps = getDefaultCommands();
        // The result has the same length and order as the defaults. A stored override replaces a
        // default with the same key, and stored keys that match no default are left out.
        GuiApplicationInfo[] apps = new GuiApplicationInfo[defaultApps.length];
        ExternalAppMap externalApps = getExternalCommandMap();

        for (int i = 0; i < defaultApps.length; i++) {
            if (externalApps.get(defaultApps[i].getKey()) != null) {
                apps[i] = (GuiApplicationInfo)externalApps.get(defaultApps[i].getKey());
            } else {
                apps[i] = defaultApps[i];
            } // if
            if (T.race()) {
               T.race("DESKTOP", "GuiDesktopModel.getExternalCommands(): application " + i + ": " + apps[i]);
            }
        }

        return apps;
    } // getExternalCommands
    /**
     * Searches the merged list from getExternalCommands, so a stored override wins over the
     * default. A null cmd or an unknown key gives null.
     */
    public GuiApplicationInfo getExternalCommand(String cmd) {
        GuiApplicationInfo retVal = null;
        if (cmd != null) {
            GuiApplicationInfo[] appInfos = getExternalCommands();

            for(int i = 0; i < appInfos.length; i++) {
               if (cmd.equals(appInfos[i].getKey())) {
                  retVal = appInfos[i];
                  break;
               }
            }
        } // if cmd != null
        return retVal;
    } // getExternalCommand

    /**
     * Searches only the subclass defaults and ignores stored overrides.
     */
    public GuiApplicationInfo getDefaultCommand(String cmd) {
        GuiApplicationInfo retVal = null;
        if (cmd != null) {
            GuiApplicationInfo[] appInfos = getDefaultCommands();

            for(int i = 0; i < appInfos.length; i++) {
               if (cmd.equals(appInfos[i].getKey())) {
                  retVal = appInfos[i];
                  break;
               }
            }
        } // if cmd != null
        return retVal;
    } // getDefaultCommand

    public void resetExternalCommands() {
        if (mExternalApps != null) {
          // Copying the keys first lets entries be removed without iterating over the live key
          // set. Nothing is written to disk here, and a map that was never loaded is left alone.
          Object[] elements = mExternalApps.keySet().toArray();

          for (int i = 0; i < elements.length; i++) {
             Object element = elements[i];
             mExternalApps.remove(element);

             if (T.race("DESKTOP")) {
                T.race("DESKTOP", "GuiDesktopModel.resetExternalCommands(): remove application: " + element);
             }
          }
       }
    } // resetExternalCommands

    /**
     * Only values that differ from the defaults are kept. If the Browser default is "x", setting
     * "x" removes any stored override, while setting "y" stores it. Keys without a default are
     * always stored.
     */
    public boolean setExternalCommands(GuiApplicationInfo[] commands) {
        boolean failed = false;
        ExternalAppMap externalApps = getExternalCommandMap();

        // The following loop adds the command into external applications if
        // the commands differ from the default settings or deletes the
        // command if the non-default application info is already set and
        // the new setting matches the default application info
        for (int i = 0; i < commands.length; i++) {
            GuiApplicationInfo info = commands[i];
            String key = info.getKey();
            // Read before the key check, so a null or empty key is still looked up here, then
            // skipped.
            GuiApplicationInfo storedApp = (GuiApplicationInfo)externalApps.get(key);

            if (key != null && key.length() > 0) {
                // Compute the default application for the given key
                String newApp = info.getApplication();
                GuiApplicationInfo defInfo = getDefaultCommand(key);
                String defApp = "";

                if (defInfo != null) {
                    defApp = defInfo.getApplication();
                }

                // The inner newApp.equals(defApp) test repeats the outer one, so a value equal to
                // the default triggers removal only when an override is actually stored.
                if (defInfo != null && newApp.equals(defApp)) {
                   if (newApp.equals(defApp) && storedApp != null) {
                       // The default application exists and the new
                       // value matches the default: delete the stored value
                       externalApps.remove(key);

                       if (T.race("DESKTOP")) {
                           T.race("DESKTOP", "GuiDesktopModel.setExternalCommands(): remove application for " + key);
                       }
                   }
                } else {
                  externalApps.put(key, info);
                  if (T.race("DESKTOP")) {
                     T.race("DESKTOP", "GuiDesktopModel.setExternalCommands(): set new value for " + key + ": " + newApp);
                  }
               }
            }
        }

        // The file is written once after the loop, even when no entry changed. The write result is
        // passed back as the return value.
        failed = failed | externalApps.writeData();

        if (T.race("DESKTOP")) {
           T.race("DESKTOP", "GuiDesktopModel.setExternalCommands(): changes written");
        }

        return failed;
    }

    /**
     * Rejects a missing file before detecting its mime type, then runs the full open path.
     */
    protected final Process openDocumentImpl(File document, boolean isSynchron) throws IOException {
        if (!IOUtils.fileExists(document)) {
            throw new IOException(EXC_DOCUMENT_NOT_FOUND);
        }

        // Retrieve the mime type for this object
        String mimeType = MimeMagic.getMimeType(document);
        return openDocumentImpl(document, mimeType, isSynchron);
    } // openDocument

    /**
     * The two-argument form never waits for the process.
     */
    protected final Process openDocumentImpl(File document, String mimeType) throws IOException {
        return openDocumentImpl(document, mimeType, false);
    } // openDocument

    protected final Process openDocumentImpl(File document, String mimeType, boolean isSynchron)
            throws IOException {
        Process retVal = null;
        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "GuiDesktopModel.openDocumentImpl(): " + "document = "
                        + document + ", mimeType = " + mimeType);
        }

        // Checked again here because this entry point is also reached directly with a
        // caller-supplied mime type.
        if (!IOUtils.fileExists(document)) {
            throw new IOException(EXC_DOCUMENT_NOT_FOUND);
        }

        // Look up the configured application for this mime type
        GuiDocInfo docInfo = GuiDesktopInfo.getDocInfo(mimeType);
        String appName = null;

       if (docInfo != null && docInfo.getApplication() != null) {
            appName = docInfo.getApplication();
        } else {
            // Try platform specific methods to find a correct application for the mime type
            appName = getApplicationForMimeTypeImpl(document, mimeType);
        }
        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "GuiDesktopModel.openDocumentImpl(): appName = " + appName);
        }

        // Fails only when both are null. With a known mime type the dialog below still gets a
        // chance to choose.
        if (mimeType == null && appName == null) {
            throw new IOException(EXC_UNKOWN_MIME_TYPE);
        }

        boolean issuePermission = false;

        // application name is null or empty; let the user choose an application
        if (appName == null || appName.length() == 0) {
            JFrame parentFrame = GuiLogonManager.get().getLogonFrameInstance();
            ApplicationForMimeTypePanel dialog = new ApplicationForMimeTypePanel(parentFrame, mimeType, document.getAbsolutePath());

            if (!dialog.isCanceled()) {
                appName = dialog.getApplication();
            }

            // Set even when the dialog was canceled; a canceled choice leaves appName null and the
            // method throws just below.
            issuePermission = true;
            dialog.dispose();
        }

        // No application chosen
        if (appName == null) {
            throw new IOException(EXC_NO_APPLICATION);
        }

        // Expand the variable information into the command string
        appName = expandCommand(appName, document.getAbsolutePath());
        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "GuiDesktopModel.openDocumentImpl(): expanded command: " + appName);
        }

        // Parse the command name and start the application
        String[] cmdList = parseCommandImpl(appName);

        // At least two entries are needed, the executable plus at least one argument. A template
        // that expands to a bare program name is rejected as not found.
        if (cmdList != null && cmdList.length >= 2) {
            File appFile = locateCommandImpl(cmdList[0]);

            if (appFile == null) {
                throw new IOException(EXC_APPLICATION_NOT_FOUND);
            }
            if (T.race("DESKTOP")) {
                T.race("DESKTOP", "GuiDesktopModel.openDocumentImpl(): resolved executable: " + appFile.getAbsolutePath());
            }
            // Replaces the program name with the located path, so the process starts that exact
            // file.
            cmdList[0] = appFile.getPath();
            // Only an application chosen in the dialog gets a temporary execute permission. It is
            // named after the file plus "-temporary" and removed after execCommand returns.
            if (issuePermission) {
                Permissions pList = new Permissions();
                pList.add(new FilePermission(appFile.getAbsolutePath(), "execute"));
                SAPGUIPolicy.getInstance().addTemporaryPermissions(appFile.getName() + "-temporary", pList, null, null);
            }
            retVal = execCommand(cmdList, isSynchron);
            if (issuePermission) {
                SAPGUIPolicy.getInstance().removeTemporaryPermissions(appFile.getName() + "-temporary");
            }
            return retVal;
        } else {
            throw new IOException(EXC_APPLICATION_NOT_FOUND);
        } // else
    } // openDocumentImpl

    /*
     * Open a document with an external application. This mehtod take the given stream
     * and writes it into the userWorkDir. After that its treat as openDocument. The
     * temporary file is deleted when the virtual machine exits.
     */
    protected final Process openStreamImpl(BufferedInputStream stream, String mimeType)
          throws IOException {
        if (T.race("DESKTOP")) {
           T.race("DESKTOP", "GuiDesktopModel.openStreamImpl(): open input stream");
        }

        // Checked before anything is written, so a missing type leaves no temporary file.
        if (mimeType == null) {
            throw new IOException(EXC_UNKOWN_MIME_TYPE);
        }

        File workDir = PathInfo.getCurrent().locatePath(PathInfo.D_GUITMPDIR, true);
        // The file gets a unique "doc…tmp" name in the GUI temporary directory, which is created
        // if needed.
        File tmpFile = File.createTempFile("doc", ".tmp", workDir);

        IOUtils.transferData(stream, tmpFile);
        // Deleted when the JVM exits, not when the opened process ends, so the external
        // application can still read it while the JVM runs.
        tmpFile.deleteOnExit();

        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "GuiDesktopModel.openStreamImpl(): " +
                    "write input stream (" + mimeType + ")into temorary file: " + tmpFile);
        }
        // Opens without waiting and with the caller's mime type, skipping detection.
        return openDocumentImpl(tmpFile, mimeType);
    } // openStreamImpl

    protected final Process openCommandImpl(
            String cmd, String[] params, Map<Character, String> macros,
            boolean isSynchron) throws IOException {
        if (T.race("DESKTOP") || T.race("PRINT")) {
            T.raceLog("DESKTOP", "GuiDesktopModel.openCommandImpl(): open " + cmd);
        }
        // A stored override that is missing or has an empty application falls back to the default
        // command with the same key.
        GuiApplicationInfo appInfo = getExternalAppData(cmd);

        // if the application is not found, take the default entry
        if (appInfo == null || appInfo.getApplication() == null || appInfo.getApplication().length() == 0) {
            appInfo = getDefaultCommand(cmd);
        }

        // A null parameter array becomes empty, which keeps the length checks below valid.
        if (params == null)
            params = new String[0];
        if (appInfo == null) {
            throw new IOException(EXC_ILLEGAL_APPLICATION);
        }
        String app = appInfo.getApplication();

        // With neither an override nor a default application, a modal dialog asks the user. An OK
        // with the save box ticked stores the choice through setExternalCommands.
        if (app == null || app.length() == 0) {
            // open a dialog on appInfo
            JFrame parentFrame = GuiLogonManager.get().getLogonFrameInstance();
            ApplicationInfoPanel dialog = new ApplicationInfoPanel(parentFrame, cmd);

            if (!dialog.isCanceled()) {
                app = dialog.getApplication();
            }

            dialog.dispose();
        }
        // A canceled dialog or a whitespace-only choice ends here.
        if (app == null || app.trim().length() == 0) {
            throw new IOException(EXC_APPLICATION_NOT_FOUND);
        }

        //If a browsr is expected to start and the variable includes the
        //script declaration start this instead of the expected browser
        String browserScript = getBrowserScript();
        // Three parameters are joined into params[0] and then swapped for the configured browser
        // script; the joined parameter alone is used to expand the command, nothing is appended.
        if (APP_BROWSER.equals(cmd) && browserScript != null && params.length == 3) {
            params = new String[] { params[0] + params[1] + params[2] };
            app = browserScript;
        }

        if (T.race("DESKTOP") || T.race("PRINT")) {
            T.raceLog("DESKTOP", "GuiDesktopModel.openCommandImpl(): application: " + app);
        }
        // Expansion runs when there is a first parameter or a non-empty macro map. Otherwise the
        // template is used as it is.
        if (params.length > 0 || (macros != null && !macros.isEmpty())) {
            app = expandCommand(app, (params.length == 0 ? null : params[0]), macros);
        }

        if (T.race("DESKTOP") || T.race("PRINT")) {
            T.raceLog("DESKTOP", "GuiDesktopModel.openCommandImpl(): expanded command: " + app);
        }
        String[] list = parseCommandImpl(app);

        if (list != null && list.length != 0) {
            File commandFile = locateCommandImpl(list[0]);
            if (commandFile == null) {
                throw new IOException(EXC_APPLICATION_NOT_FOUND);
            }
            list[0] = commandFile.getPath();
            // params[0] was consumed by expansion, and the rest are appended. A parse of
            // ["viewer","f.pdf"] with params ["f.pdf","-p","2"] gives [located viewer
            // path,"f.pdf","-p","2"].
            int paramsLength = Math.max(0, params.length - 1);
            String[] cmdList = new String[paramsLength + list.length];

            System.arraycopy(list, 0, cmdList, 0, list.length);

            if (paramsLength > 0) {
                System.arraycopy(params, 1, cmdList, list.length, paramsLength);
            } // if paramsLength

            if (T.race("DESKTOP") || T.race("PRINT")) {
                T.raceLog("DESKTOP", "GuiDesktopModel.openCommandImpl(): resolved executable: " + list[0]);
            }

            return execCommand(cmdList, isSynchron);
        } else {
            throw new IOException(EXC_APPLICATION_NOT_FOUND);
        } // else
    } // openCommandImpl

    /**
     * Returns the canonical path of the command's executable, or null when the key is null or no
     * application is known.
     */
    protected final File getCommandPathImpl(final String key) {
       if (key == null)
          return(null);

       // The map is created outside the privileged block, so its file access runs with the
       // caller's permissions.
       if (mExternalApps == null) {
          initApps();
       }

       // With a null access control context, the block runs with only the permissions granted to
       // the core subject.
       return Subject.doAsPrivileged(
          GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUICore), new PrivilegedAction<File>() {
             public File run() {
                File retVal = null;
                GuiApplicationInfo appInfo = getExternalAppData(key);

                // Same fallback as the open methods: an empty or missing override uses the default
                // entry.
                if (appInfo == null || appInfo.getApplication() == null || appInfo.getApplication().length() == 0) {
                   appInfo = getDefaultCommand(key);
                }

                if (appInfo != null) {
                   retVal = appInfo.getPath();

                   try {
                      // Get the canonical file name
                      if (retVal != null) {
                         // Resolves symbolic links and relative parts. When this fails, the
                         // non-canonical path is traced and still returned.
                         retVal = retVal.getCanonicalFile();
                      }
                   }
                   catch (IOException e) {
                      T.raceError("GuiDesktopModel.getCommandPathImpl(): canonical path for " +
                                  "\"" + retVal + "\" is not available.", e);
                   }
                }

                // Logging
                if (T.race("DESKTOP")) {
                   T.race("DESKTOP", "GuiDesktopModel.getCommandPathImpl(): command " + key + ": " + retVal);
                }

             return (retVal);
             }
          }, null);
    } // getCommandPathImpl



    /**
     * The argument is used as a mime type for the handler lookup, and no document exists at this
     * point.
     */
    protected final String[] getDocumentHandlerByGlobImpl(String mimeType) {
        // Look up the configured application for this mime type
        GuiDocInfo docInfo = GuiDesktopInfo.getDocInfo(mimeType);
        String appName = null;
        if (docInfo != null && docInfo.getApplication() != null) {
            appName = docInfo.getApplication();
        } else {
            // Try platform specific methods
            appName = getApplicationForMimeType(null, mimeType);
        }

        // Expand the variable information into the command string
        appName = getDesktopModel().expandCommand(appName, "");

        // Parse the command name
        return parseCommand(appName);
    } // getDocumentHandlerByGlobImpl

    /**
     * Unlike the macro variant, this one removes params[0] from a working list after expansion and
     * appends whatever remains.
     */
    protected final Process openCommandImpl(
            String cmd, String[] params, boolean isSynchron) throws IOException {
        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "GuiDesktopModel.openCommandImpl(): open " + cmd);
        }

        GuiApplicationInfo appInfo = getExternalAppData(cmd);

        // if the application is not found, take the default entry
        if (appInfo == null || appInfo.getApplication() == null || appInfo.getApplication().length() == 0) {
            appInfo = getDefaultCommand(cmd);
        }

        // A mutable copy, so removing the expanded first parameter does not touch the caller's
        // array, except in the browser-script case below.
        List<String> paramList;
        if (params != null) {
            paramList = new ArrayList<String>(Arrays.asList(params));
        }
        else {
            paramList = new ArrayList<String>(Arrays.asList(new String[0]));
        }

        if (appInfo == null) {
            throw new IOException(EXC_ILLEGAL_APPLICATION);
        }
        String app = appInfo.getApplication();

        if (app == null || app.length() == 0) {
            // open a dialog on appInfo
            JFrame parentFrame = GuiLogonManager.get().getLogonFrameInstance();
            ApplicationInfoPanel dialog = new ApplicationInfoPanel(parentFrame, cmd);

            if (!dialog.isCanceled()) {
                app = dialog.getApplication();
            }

            dialog.dispose();
        }
        if (app == null || app.trim().length() == 0) {
            throw new IOException(EXC_APPLICATION_NOT_FOUND);
        }

        //If a browsr is expected to start and the variable includes the
        //script declaration start this instead of the expected browser
        String browserScript = getBrowserScript();
        // The joined params[0] replaces the three entries of paramList, which was copied from
        // params before this point, so the parts are not appended again as extra arguments.
        if (APP_BROWSER.equals(cmd) &&  browserScript != null && params != null && params.length == 3) {
            // This writes the joined value back into the caller's array.
            params[0] = params[0] + params[1] + params[2];
            paramList = new ArrayList<String>(Arrays.asList(params[0]));
            app = browserScript;
        }

        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "GuiDesktopModel.openCommandImpl(): application: " + app);
        }

        // Only the first parameter is substituted into the template. The rest follow the parsed
        // command as separate arguments.
        if (paramList.size() > 0) {
            app = expandCommand(app, paramList.get(0));
            paramList.remove(0);
        }
        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "GuiDesktopModel.openCommandImpl(): expanded command: " + app);
        }
        String[] list = parseCommandImpl(app);

        if (list != null && list.length != 0) {
            File commandFile = locateCommandImpl(list[0]);
            if (commandFile == null) {
                throw new IOException(EXC_APPLICATION_NOT_FOUND);
            }

            list[0] = commandFile.getPath();

            if (T.race("DESKTOP")) {
                T.race("DESKTOP", "GuiDesktopModel.openCommandImpl(): resolved executable: " + list[0]);
            }

            // Example: parse gives ["viewer","f.pdf"] and paramList holds ["-p","2"], so cmdList
            // is [located viewer path,"f.pdf","-p","2"].
            String[] cmdList = new String[paramList.size() + list.length];
            System.arraycopy(list, 0, cmdList, 0, list.length);

            int i = list.length;
            Iterator<String> iter = paramList.iterator();
            while (iter.hasNext()) {
                String element = iter.next();
                cmdList[i++] = element;
            }

            return execCommand(cmdList, isSynchron);
        } else {
            throw new IOException(EXC_APPLICATION_NOT_FOUND);
        } // else
    } // openCommandImpl

    /**
     * Runs a named executable directly, without the override map or dialogs. An empty or null cmd
     * gives EXC_ILLEGAL_APPLICATION.
     */
    protected final Process startProcessImpl(String cmd, String parameter, boolean isSynchron)
            throws IOException {
        Process retVal = null;
        if (T.race("DESKTOP")) {
            T.race("DESKTOP", "GuiDesktopModel.startProcessImpl(): cmd = " + cmd + ", parameter = " + parameter);
        }

        if (cmd != null && cmd.length() != 0) {
            // The parameter string is split by the subclass parser. If it yields ["-d","q"] for
            // cmd "lp", cmdList becomes [located lp path,"-d","q"].
            String[] list = parseCommandImpl(parameter);
            String[] cmdList = new String[list.length + 1];

            File cmdFile = locateCommandImpl(cmd);
            if (cmdFile == null) {
                throw new IOException(EXC_APPLICATION_NOT_FOUND);
            }
            cmdList[0] = cmdFile.getPath();
            if (T.race("DESKTOP")) {
                T.race("DESKTOP", "GuiDesktopModel.startProcessImpl(): resolved command: " + cmdList[0]);
            }
            if (list.length > 0) {
                System.arraycopy(list, 0, cmdList, 1, list.length);
            }

            retVal = execCommand(cmdList, isSynchron);
            return retVal;
        } else {
            throw new IOException(EXC_ILLEGAL_APPLICATION);
        } // else
    } // startProcessImpl


    /**
     * Builds the dialog's starting values. An existing default for the command is reused;
     * otherwise a blank entry is made with describeCommand's text.
     */
    private GuiApplicationInfo getNewApplicationInfo(String command) {
        GuiApplicationInfo retVal = null;
        GuiApplicationInfo[] appInfoList = getDefaultCommands();

        // Check if there is already a default value for this command
        for (int i = 0; i < appInfoList.length; i++) {
            // There is no break, so when several defaults share the key the last one wins.
            if (appInfoList[i].getKey().equals(command)) {
                retVal = appInfoList[i];
            }
        }

        // No default value found: create a new one from command
        if (retVal == null) {
            retVal = new GuiApplicationInfo(command, "", "", describeCommand(command), "");
        }

        return retVal;
    } // getNewApplicationInfo

    protected Process execCommand(String[] cmdList, boolean isSynchron) throws IOException {
        if (T.race("DESKTOP")) {
            String cmd = "";
            String delim = "";

            for (int i = 0; i < cmdList.length; i++) {
                // The trace wraps each argument in > and <, giving ">prog< >a b<", so embedded
                // spaces and empty arguments stay visible.
                cmd = cmd + delim + ">" + cmdList[i] + "<";
                if (!" ".equals(delim)) delim = " ";
            }
            T.race("DESKTOP", "GuiDesktopModel.execCommand(): command list: " + cmd);
        }

        // Each array element is one argument, with no shell parsing. ProcessBuilder.start returns
        // the running Process without waiting for it to end.
        ProcessBuilder pb = new ProcessBuilder (cmdList);
        return pb.start ();
    } // execCommand

    /*
     * Percent-encodes the bytes of the URI that are considered unsafe.
     * The method isUnsafeChar(int) tests if a byte has to be encoded.
     */
    protected static URI repairURL(URI uri) {
       // Returns the same URI object when nothing needs encoding or when re-parsing fails.
       // Otherwise it returns a new URI with each unsafe byte replaced by a percent escape.
       if (uri == null) {
          return null;
       }

       String urlString = uri.toString();
       byte[] urlArr = null;

       try {
          // Each character becomes one byte, so the loops below can work byte by byte.
          urlArr = urlString.getBytes("ISO-8859-1");
       }
       catch (UnsupportedEncodingException ex) {
          ex.printStackTrace();
          return uri;
       }

       // First pass: only counts, so a URI with nothing unsafe returns without allocating.
       int len = 0;
       for (int i = 0; i < urlArr.length; i++) {
          if (isUnsafeChar(urlArr[i])) {
             len = len + 3;
          }
       }
       if (len == 0) {
          return uri;
       } // if no encoding necessary return the given URI

       // len now allows 3 bytes for each unsafe byte plus 1 for every input byte, more than the
       // output needs. j tracks the filled part, and only that prefix becomes the string.
       len = len + urlArr.length;
       byte[] newArr = new byte[len];

       // copy every byte untouched if encoding is not necessary
       int j = 0;
       for (int k = 0; k < urlArr.length; k++) {
          if (isUnsafeChar(urlArr[k])) {
             newArr[j++] = '%';
             // Java bytes are signed, so a high byte such as 0xE9 arrives as -23 and is lifted to
             // 233 before formatting.
             int numI = (int)urlArr[k];
             if (numI < 0) {
                numI = numI + 256;
             }
             // Radix 16 gives lowercase digits, so 233 is written as %e9 and a space (32) as %20.
             String str = Integer.toString(numI, 16);
             byte[] num = str.getBytes();

             if (num.length == 1) {
                newArr[j++] = (byte)'[';
             }

             newArr[j++] = num[0];
             if (num.length > 1) {
                newArr[j++] = num[1];
             }
          } else {
             newArr[j++] = urlArr[k];
          }
       }

       try {
          urlString = new String(newArr, 0, j, "ISO-8859-1");
       }
       catch (UnsupportedEncodingException ex) {
          ex.printStackTrace();
          return uri;
       }
       try {
          // If re-parsing fails, the stack trace is printed and the original argument is returned,
          // because uri is not reassigned.
          uri = new URI(urlString);
       } catch (URISyntaxException e) {
          e.printStackTrace();
       }

       return uri;
    } // repairURL

    /*
     * Checks if a byte is unsafe
     */
    private static boolean isUnsafeChar(int byteVal) {
       // The order of tests matters. Negative values are high bytes sign-extended from byte. '_'
       // (0x5F) and '$'/'%' return false before the ranges that contain them, so only '#', '&' and
       // '\'' are encoded in 0x23..0x27. Values like '/', ':', '?' and '=' fall through to false.
       if (byteVal >= 0x80 || byteVal < 0) { // high bytes
          return true;
       }
       if (byteVal <= 0x20) { // <space>
          return true;
       }
       if (byteVal >= 0x7b) { // { | } ~ DEL
          return true;
       }
       if (byteVal == '_') { // underscore
          return false;
       }
       if (byteVal >= 0x5b && byteVal <= 0x60) { // [ \ ] ^ `
          return true;
       }
       if (byteVal >= 0x40 && byteVal <= 0x7a) { // @ A..Z  a..z
          return false;
       }
       if (byteVal == '$') { // $
          return false;
       }
       if (byteVal == '%') { // %
          return false;
       }
       if (byteVal >= 0x23 && byteVal <= 0x27) { // # $ %  & '
          return true;
       }

       return false;
    } // isUnsafeChar

    /**
     * Subclasses must supply a text form.
     */
    public abstract String toString();

    /**
     * Returns null for a null or empty string. Text starting with "file:/" is converted through a
     * URI, so %20 and similar escapes are decoded; anything else is used as a plain path.
     */
    protected File getDocumentAsFile(String doc) {
        File retVal = null;
        if (doc == null || doc.length() == 0) {
            return retVal;
        }
        if (doc.startsWith("file:/")) {
            try {
                URI uri = new URI(doc);
                retVal = new File(uri);
            } catch (URISyntaxException e) {
                // A malformed file URI is traced and gives null rather than an exception.
                T.raceError("SapguiUnixIntegration.getDocumentAsFile(): Can't convert to URI: \"" + doc + "\"");
            }
        } else {
            retVal = new File(doc);
        }
        return retVal;
    } // getDocumentAsFile

    /**
     * Uses the same URL-then-URI route as isURL, but returns the URI, or null with a trace entry
     * on failure. The multi-argument URI constructor quotes characters that a URI does not allow.
     */
    protected URI getDocumentAsURI(String doc) {
        URI retVal = null;
        if (doc == null || doc.length() == 0) {
            return retVal;
        }

        try {
            URL url = new URL(doc);
            retVal =  new URI(url.getProtocol(), url.getAuthority(), url.getPath(), url.getQuery(), url.getRef());
        } catch (URISyntaxException e) {
            T.raceError("GuiDesktopModel.getDocumentAsURI(): Can't convert to URI: \"" + doc + "\"");
        } catch (MalformedURLException e) {
            T.raceError("GuiDesktopModel.getDocumentAsURI(): Can't convert to URL: \"" + doc + "\"");
        }

        return retVal;
    } // getDocumentAsURI


    /**
     * A persistent map whose record format comes from GuiApplicationInfo. It is non-static, so
     * each instance belongs to one desktop model.
     */
    public class ExternalAppMap extends AbstractPersistentHashMap {

      private String mModel = null;
      public ExternalAppMap(String name, String gdm, URI[] external, String internal, AbstractPersistentHashMap parent, boolean loadData, boolean createFile) {
         super(name);
         // Set before init, which may load the file, so the parse and filter callbacks already see
         // the model name.
         mModel = gdm;
         init(name, external, internal, parent, loadData, createFile);
      }
      public ExternalAppMap(String name, String gdm, String[] external, String internal, AbstractPersistentHashMap parent, boolean loadData, boolean createFile) {
         super(name);
         mModel = gdm;
         init(name, external, internal, parent, loadData, createFile);
      }
      /**
       * The callbacks below convert between file lines and map entries, keyed by command name with
       * GuiApplicationInfo values.
       */
      public Map.Entry<String, Object> parseLine(String line) {
         return(GuiApplicationInfo.parseLine(line, mModel));
      };
      public String formatLine(Object key, Object value) {
         return(GuiApplicationInfo.formatLine(key, value, mModel));
      };
      public boolean acceptRecord(String line) {
         return(GuiApplicationInfo.acceptRecord(line, mModel));
      };
   }

   /**
    * A modal dialog for picking an executable when no application is known for a mime type. All
    * work happens in the constructor, which returns only after the dialog is hidden.
    */
   public class ApplicationForMimeTypePanel extends JDialog implements PropertyChangeListener {
      private JOptionPane mOptionPane = null;
      private String mMimeType = null;
      private String mDocument = null;
      private FileSelector mFileSelector = null;
      private JCheckBox mSaveCheckBox = null;
      /**
       * The option objects double as button labels. getValue recognises OK by comparing the pane
       * value with element 0.
       */
      private Object[] mSelOpt = {"OK", "Cancel"};

      public ApplicationForMimeTypePanel(Frame owner, String type, String document) {
         // Modal, so setVisible(true) at the end of init blocks the constructor until the dialog
         // is hidden.
         super(owner, true);
         mMimeType = type;
         mDocument = document;
         init();
      }

      private void init() {
         GuiApplicationInfo appInfo = new GuiApplicationInfo("", "", "", "", "Executable");
         mFileSelector = FileSelector.createFSwithPanel(appInfo);

         mSaveCheckBox = new JCheckBox("Always use this application");
         mSaveCheckBox.setSelected(true);
         // For an unknown type disable this checkbox
         if ("application/unknown".equals(mMimeType) || "application/octet-stream".equals(mMimeType)) {
            mSaveCheckBox.setSelected(false);
            mSaveCheckBox.setEnabled(false);
         }
         Object[] array = {"There is no application registered to handle:",
                                 " ",
                                 ((mDocument != null)?"File name\t\t: " + mDocument:""),
                                 "Document type\t: " + mMimeType,
                                 " ",
                                 mFileSelector.getJPanel(),
                                 mSaveCheckBox
         };

         mOptionPane = new JOptionPane(array, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, mSelOpt );

         setTitle("Choose application");
         setContentPane(mOptionPane);
         mOptionPane.addPropertyChangeListener(this);
         // Closing the window is turned into a Cancel press, so it goes through the same
         // property-change path and hides the dialog.
         setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
         addWindowListener(new WindowAdapter() {
                 public void windowClosing(WindowEvent we) {
                    mOptionPane.setValue(mSelOpt[1]);
                 }
              });
         pack();
         setLocation(getStandardLocation());
         // Must be the last step: for a modal dialog this call blocks until propertyChange hides
         // the window.
         setVisible(true);
      }

      private Point getStandardLocation() {
         GraphicsConfiguration gc = getGraphicsConfiguration();
         Rectangle gcBounds = gc.getBounds();
         int width = gcBounds.width;
         int height = gcBounds.height;
         // Centres the dialog on its screen. On a 1920x1080 screen at x=0, a 400x300 dialog is
         // placed at (760,390).
         Point retVal = new Point(gcBounds.x + (width - getSize().width) / 2,
                                  gcBounds.y + (height - getSize().height) / 2);
         return retVal;
      }

      public void propertyChange(PropertyChangeEvent e) {
         String prop = e.getPropertyName();

         // The visibility check ignores value changes that arrive after the dialog has been
         // hidden.
         if (isVisible() && "value".equals(prop)) {
            if (!isCanceled()) {
               // With OK and the box ticked, the chosen executable becomes the registered
               // application for this mime type. A new document entry is created if none exists.
               if (saveApplication()) {
                  GuiApplicationInfo appInfo = mFileSelector.getData();
                  GuiDocInfo docInfo = GuiDesktopInfo.getDocInfo(mMimeType);
                  if(docInfo == null) {
                     docInfo = GuiDesktopInfo.getNewDocInfo(mMimeType);
                  }

                  if (appInfo.getApplication() != null) {
                     docInfo.setApplication(appInfo.getApplication());
                  }

                  GuiDesktopInfo.addApplication(docInfo);
               }
            }
            setVisible(false);
         }
      }

      public boolean isCanceled() {
         // Anything other than OK counts as canceled, including Cancel, the window close and a
         // pane with no value yet.
         return(getValue() != JOptionPane.OK_OPTION);
      }

      public int getValue() {
         int retVal = JOptionPane.CLOSED_OPTION;
         if ((mSelOpt[0]).equals(mOptionPane.getValue())) {
            retVal = JOptionPane.OK_OPTION;
         }

         return retVal;
      }

      public String getApplication() {
         GuiApplicationInfo appInfo = mFileSelector.getData();
         String retVal = appInfo.getApplication();
         return retVal;
      }

      public GuiApplicationInfo getApplicationInfo() {
         GuiApplicationInfo retVal = mFileSelector.getData();
         return retVal;
      }

      public boolean saveApplication() {
         boolean retVal = mSaveCheckBox.isSelected();
         return retVal;
      }


   } // Inner class ApplicationForMimeTypePanel


   /**
    * A modal dialog for choosing the executable of a named command such as Browser. It works like
    * ApplicationForMimeTypePanel, but saves through the command override map.
    */
   public class ApplicationInfoPanel extends JDialog implements PropertyChangeListener {
      private JOptionPane mOptionPane = null;
      private String mCommand = null;
      private FileSelector mFileSelector = null;
      private JCheckBox mSaveCheckBox = null;
      private Object[] mSelOpt = {"OK", "Cancel"};

      public ApplicationInfoPanel(Frame owner, String command) {
         super(owner, true);
         mCommand = command;
         init();
      }

      private void init() {
         // Starts from the subclass default for the command when one exists, so the selector shows
         // its description and fields.
         GuiApplicationInfo appInfo = getNewApplicationInfo(mCommand);
         mFileSelector = FileSelector.createFSwithPanel(appInfo);

         mSaveCheckBox = new JCheckBox("Always use this application");
         mSaveCheckBox.setSelected(true);

         Object[] array = {"You have not chosen a " + describeCommand(mCommand),
                           " ",
                           mFileSelector.getJPanel(),
                           mSaveCheckBox
         };

         mOptionPane = new JOptionPane(array, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, mSelOpt );

         setTitle("Choose application");
         setContentPane(mOptionPane);
         mOptionPane.addPropertyChangeListener(this);
         setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
         addWindowListener(new WindowAdapter() {
                 public void windowClosing(WindowEvent we) {
                    mOptionPane.setValue(mSelOpt[1]);
                 }
              });
         pack();
         setLocation(getStandardLocation());
         setVisible(true);
      }

      private Point getStandardLocation() {
         GraphicsConfiguration gc = getGraphicsConfiguration();
         Rectangle gcBounds = gc.getBounds();
         int width = gcBounds.width;
         int height = gcBounds.height;
         Point retVal = new Point(gcBounds.x + (width - getSize().width) / 2,
                                  gcBounds.y + (height - getSize().height) / 2);
         return retVal;
      }

      public void propertyChange(PropertyChangeEvent e) {
         String prop = e.getPropertyName();

         if (isVisible() && "value".equals(prop)) {
            if (!isCanceled()) {
               if (saveApplication()) {
                  GuiApplicationInfo appInfo = mFileSelector.getData();
                  if (appInfo.getApplication() != null) {
                     // Calls the enclosing model's setExternalCommands. An entry equal to the
                     // default is therefore not stored, and the file is written straight away.
                     setExternalCommands(new GuiApplicationInfo[] { appInfo });
                  }
               }
            }
            setVisible(false);
         }
      }

      public boolean isCanceled() {
         return(getValue() != JOptionPane.OK_OPTION);
      }

      public int getValue() {
         int retVal = JOptionPane.CLOSED_OPTION;
         if ((mSelOpt[0]).equals(mOptionPane.getValue())) {
            retVal = JOptionPane.OK_OPTION;
         }

         return retVal;
      }

      public String getApplication() {
         GuiApplicationInfo appInfo = mFileSelector.getData();
         String retVal = appInfo.getApplication();
         return retVal;
      }

      public GuiApplicationInfo getApplicationInfo() {
         GuiApplicationInfo retVal = mFileSelector.getData();
         return retVal;
      }

      public boolean saveApplication() {
         boolean retVal = mSaveCheckBox.isSelected();
         return retVal;
      }


   } // Inner class ApplicationInfoPanel


    /**
     * A path counts as quoted when it is wrapped in double or single quotes, or when any space in
     * it is escaped with a backslash. "a b" and my\ file give true, while a b gives false. A null
     * path throws.
     */
    public static boolean isquotedFilePath(String filePath) {
        int idx = -1;
        boolean retVal = false;

        // Check if given file name is enclosed in double quotes
        retVal = filePath.startsWith("\"") && filePath.endsWith("\"");

        // If not test single quotes
        if (!retVal) {
            retVal = filePath.startsWith("'") && filePath.endsWith("'");
        }

        // Test if this path contains one or more spaces and if one of the spaces
        // is escaped by a backslash
        if (!retVal && filePath.indexOf(" ") > 0) {
            idx = filePath.indexOf(" ");

            while (idx >= 0) {
                // The character just before the space must be a backslash. Each later space is
                // checked in turn until one matches.
                if (idx > 0 && filePath.substring(idx - 1, idx).equals("\\")) {
                    // Mark it as quoted
                    retVal = true;
                    break;
                } // if

                idx = filePath.indexOf(" ", idx + 1);
            } // while idx >= 0
        } // if

        return(retVal);
    } // isquotedFilePath


    /*
     * getExecutable
     */
    public static String getExecutable(String app) {
        File retVal = null;

        // Expand the variable information into the command string
        String appName = getDesktopModel().expandCommand(app, null);

        // Here we have to filter the parameters as well
        String[] cmdList = getDesktopModel().parseCommandImpl(appName);
        if (cmdList != null && cmdList.length > 0) {
            retVal = getDesktopModel().locateCommandImpl(cmdList[0]);
        } // if
        return(retVal != null ? retVal.getAbsolutePath() : null);
    } // getExecutable
} // GuiDesktopModel
