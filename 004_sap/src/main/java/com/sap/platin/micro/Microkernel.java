package com.sap.platin.micro;

import com.sap.platin.base.splash.SplashWindow;
import com.sap.platin.micro.installer.AbstractInstallationFilter;
import com.sap.platin.micro.installer.InstallationController;
import com.sap.platin.micro.installer.InstallationFilter;
import com.sap.platin.micro.installer.InstallationOptions;
import com.sap.platin.micro.installer.Installer;
import com.sap.platin.micro.installer.LogWriter;
import com.sap.platin.micro.installer.MsgType;
import com.sap.platin.trace.T;

import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Microkernel startup class.
 */

public class Microkernel {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/"
        + "micro/Microkernel.java#15 $";

    /** Classname of the GuiEventQueue implementation */
    private static final String kEventQueueClass =
        "com.sap.platin.micro.event.GuiEventQueue";

    /**
     * Creates the installer on the AWT event dispatch thread and lets
     * the caller wait for the installation result.
     */
    public static class InstallerRunnable implements Runnable {

        /** Stores the installer for later retrieval. */
        private Installer mInstaller = null;
        /** Set when run() ends, also when the installer could not be created. */
        private volatile boolean mRunDone = false;
        /**
         * Action to be performed on the AWT event thread.
         */
        public void run() {
            try {
                mInstaller = new Installer();
            } finally {
                mRunDone = true;
            }
        }
        /**
         * Waits until the installer has been created and has finished.
         * @return the result of the installer, Failed if it could not be created.
         */
        public InstallationFilter.Result waitForInstaller() {
            InstallationFilter.Result retVal = null;

            try {
                // wait for the installer to be created
                while (!mRunDone) {
                    Thread.sleep(100L);
                }
                // no installer window (e.g. no display): there is nothing to wait for
                if (mInstaller == null) {
                    return InstallationFilter.Result.Failed;
                }
                if (EventQueue.isDispatchThread()) {
                    // On the event thread the installer's own events must still be dispatched, so
                    // a secondary loop runs them until the closed installer's window is gone.
                    final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
                    mInstaller.addWindowListener(new WindowAdapter() {
                        public void windowClosed(WindowEvent e) {
                            loop.exit();
                        }
                    });
                    while (!mInstaller.isClosed()) {
                        loop.enter();
                    }
                }
                // The installer notifies on itself when it closes; its closed flag keeps a notify
                // sent before this wait starts from being missed.
                synchronized (mInstaller) {
                    while (!mInstaller.isClosed()) {
                        mInstaller.wait();
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            retVal = mInstaller.getResult();
            return retVal;
        }
    }

    /**
     * Different Mode for installation and deinstallation process.
     */
    public static enum InstallationMode {
        /**
         * The int value is kept apart from ordinal(): ordinal() follows declaration order, so
         * ABORT and EXIT have ordinals 0 and 1 while their int values are -2 and -1.
         */
        ABORT(-2,null), EXIT(-1,null), UNDEFINED(0,null), INSTALL(1, "install"), DEINSTALL(2, "uninstall"),
        REINSTALL(3, "reinstall"), VERSION(4, "version"), INSTALLATIONS(5, "installations"), CONVERT(6,"convert");

        private int mIntValue = 0;
        private String mCommand = null;

        /**
         * The command string is matched against args[0] in main; modes with a null command can
         * never be chosen from the command line.
         */
        InstallationMode(int ordinal, String cmd) {
            mIntValue = ordinal;
            mCommand = cmd;
        }

        public int intValue() {
            return mIntValue;
        }
        public String commandValue() {
            return mCommand;
        }
    }

    private Boolean mIsolateClassloader = Boolean.FALSE;

    private ClassLoader mMicroURLClassLoader = null;

    private Class<?> mStartClass = null;

    public static boolean startApplication(String[] args)
    {
        // Returns true on failure, matching the instance startApplication.
        boolean failed = false;
        // init application context at earliest time
        GuiAppContext.getAppContext();

        // check if the platform and JVM is supported
        StringBuffer sb = new StringBuffer();

        // An OS class of 0 stops startup before any other requirement is tested.
        if (SystemInfo.getOSClass() == 0)
        {
            failed = true;
            handleMissingRequirements(sb);
        }
        else
        {

            if (!SystemAccess.isSupported(sb))
            {
                failed = true;
                handleMissingRequirements(sb);
            }
            else
            {
                if (!SystemAccess.meetsRequirement(2, sb))
                {
                    failed = true;
                    handleMissingRequirements(sb);
                }
                else if (!SystemAccess.meetsRequirement(4, sb))
                {
                    failed = true;
                    handleMissingRequirements(sb);
                }
            }
        }

        // Requirement 3 is checked even when startup has already failed; it only warns and never
        // sets failed.
        sb.setLength(0);
        if (!SystemAccess.meetsRequirement(3, sb))
        {
            SplashWindow.disposeSplash();
            String errMsg = sb.toString();
            T.raceError("The system reqirements are not met.\n" + " \n" + errMsg);
            MicroUtils.showMessage(Version.CURRENT.getFullProductName() + ": Warning",
                errMsg, 1);
        }

        // Requirement 1 never blocks startup; the system property only chooses between a dialog
        // and a trace entry.
        sb.setLength(0);
        if (!SystemAccess.meetsRequirement(1, sb))
        {
            SplashWindow.disposeSplash();
            String errMsg = sb.toString();
            boolean sloppyRequirements =
                Boolean.valueOf(System.getProperty("com.sap.platin.ignoreSystemRequirements")).booleanValue();
            if (!sloppyRequirements) {
                MicroUtils.showMessage(Version.CURRENT.getLongProductName() + ": Warning",
                        "The system reqirements are not met.\n" + errMsg, 1);
            } else {
                errMsg += "\n \nFurthermore someone has decided not to report this failure,\n" + "but"
                        + " to just ignore the fact.";
                T.raceError("The system reqirements are not met.\n" + " \n" + errMsg);
            }
        }

        // The start class is loaded and run only when none of the blocking requirement checks
        // failed.
        if (!failed)
        {
            Microkernel microKernel = new Microkernel();
            Installation runningInst = InstallationInfo.getRunningInstallation();
            failed =
                microKernel.startApplication(runningInst,
                        "com.sap.platin.base.logon.GuiImpl", args);
        }
        return failed;
    }
    /**
     * Show an error message in case the SystemRequirements are not met.
     * @param sb the StringBuffer carrying information about the problem.
     */
    private static void handleMissingRequirements(StringBuffer sb) {
        SplashWindow.disposeSplash();
        T.raceError("The system reqirements are not met.\n" + " \n" + sb.toString());
        MicroUtils.showMessage(Version.CURRENT.getFullProductName() + ": Error",
            "The system reqirements are not met.\n" + sb.toString(), 2);
    }

    /**
     * Starting microkernel with arguments.
     *
     * @param args command line arguments.
     * @return execution result of installation.
     *         true - in case of error,
     *         false - everything goes fine.
     */
    public static boolean install(String[] args) {

        // The deployment model is set before parsing, so parsing sees the applet model.
        InstallationOptions.setDeploymentModel(InstallationOptions.DeploymentModel.APPLET);

        boolean failed = false;

        /* Parsing aruments from input line */
        StringBuilder sb = new StringBuilder();
        List<String> argList = new ArrayList<String>();
        int rc = InstallationOptions.parse(sb, args, argList);

        // A negative parse code skips the installation and still reports success, since failed
        // stays false.
        if (rc >= 0) {
            InstallationFilter.Result retVal;
            retVal = install();
            if (retVal.failed()) {
                failed = true;
            }
        }
        return failed;
    }
    /**
     * Each entry has the form "version:directory:isDefault"; for example a default installation
     * gives "<dumpVersion>:<dir>:true". The directory may itself contain ':' so splitting on ':'
     * is not reliable.
     */
    public List<String> getInstallations(int type) {
        List<String> retVal = Collections.emptyList();

        // get all installations of the given type and describe each as "version:directory:isDefault".
        List<Installation> instList = InstallationInfo.getInstallations(type);

        retVal = new ArrayList<String>(instList.size());

        for (Installation inst: instList) {
            Version vers = inst.getVersion();
            boolean isDefault = false;

            // The default installation is looked up again for every entry; it does not depend on
            // the loop variable.
            Installation defInst = InstallationInfo.getDefaultInstallation(type);
            if (defInst != null) {
                Version defVer = defInst.getVersion();
                isDefault = vers.equals(defVer);
            }
            retVal.add(vers.dumpVersion() + ":" + inst.getApplicationDir() + ":" + Boolean.valueOf(isDefault).toString());
        }

        return retVal;
    }

    /**
     * Run the installer.
     * @return the result of the installation.
     */
    public static InstallationFilter.Result install() {
        InstallationFilter.Result retVal = InstallationFilter.Result.Unknown;

        // The instance is discarded; only the constructor's side effects, if any, matter here.
        new Microkernel();

        Installation runningInst = InstallationInfo.getRunningInstallation();
        // The running installation is marked CHANGING before either the GUI or headless path runs.
        runningInst.setInstallationType(Installation.Type.CHANGING);
        // open the standard installation window.
        if (InstallationOptions.gui.booleanValue()) {

            InstallerRunnable ir = new InstallerRunnable();

            // Off the event thread the installer must be created there; on it, run() executes
            // directly and waitForInstaller keeps dispatching events while it waits.
            if (!EventQueue.isDispatchThread()) {
                EventQueue.invokeLater(ir);
            }
            else {
                ir.run();
            }

            retVal = ir.waitForInstaller();
        }
        else {
            // Headless mode is set before any AWT class creates a toolkit; a toolkit created
            // earlier keeps its mode.
            System.setProperty("java.awt.headless", "true");
            InstallationFilter instCtrl =
                AbstractInstallationFilter.createInstallationFilter(null, null);

            // An installed current version is reinstalled only with the force option; otherwise an
            // add is attempted even if the version exists.
            if (InstallationController.isVersionInstalled(Version.CURRENT) &&
                    InstallationOptions.force.booleanValue()) {

                retVal = instCtrl.reinstallInstallation();
                if (T.race("MICRO")) {
                    T.race("MICRO", "Microkernel.install(): REINSTALLATION done.");
                }
            }
            else {
                retVal = instCtrl.addInstallation();

                if (T.race("MICRO")) {
                    T.race("MICRO", "Microkernel.install(): INSTALLATION done.");
                }
            }
        }
        return retVal;
    }

    public static InstallationFilter.Result uninstall()
    {
        InstallationFilter.Result retVal = InstallationFilter.Result.Unknown;

        new Microkernel();

        System.setProperty("java.awt.headless", "true");
        InstallationFilter instCtrl = AbstractInstallationFilter.createInstallationFilter(null, null);

        retVal = instCtrl.removeInstallation();
        if (T.race("MICRO")) {
            T.race("MICRO", "Microkernel.uninstall(): UNINSTALL done. ");
        }

        return retVal;
    }

    public static InstallationFilter.Result reinstall()
    {
        InstallationFilter.Result retVal = InstallationFilter.Result.Unknown;

        if (T.race("MICRO")) {
            T.race("MICRO", "Microkernel.reinstall(): enter REINSTALL");
        }

        new Microkernel();

        System.setProperty("java.awt.headless", "true");
        InstallationFilter instCtrl = AbstractInstallationFilter.createInstallationFilter(null, null);

        retVal = instCtrl.reinstallInstallation();

        if (T.race("MICRO")) {
            T.race("MICRO", "Microkernel.reinstall(): REINSTALL done.");
        }

        return retVal;
    }

    /**
     * Always returns false, so the version mode never fails.
     */
    private static boolean showVersion() {

        System.out.println("Build date           : " + MicroUtils.getBuildDate());
        System.out.println("Build Info           : " + MicroUtils.getBuildDetails());

        System.out.println("Product type         : " + Version.CURRENT.getProductType());
        System.out.println("Numeric Version      : " + Version.CURRENT.getFullNumericVersionString());
        System.out.println("Short Version Number : " + Version.CURRENT.getShortVersion());
        System.out.println("Long Version Number  : " + Version.CURRENT.getLongVersion());
        System.out.println("Short Version        : " + Version.CURRENT.getCompressedProductName());
        System.out.println("Long Version         : " + Version.CURRENT.getLongProductName());
        System.out.println("Full Version         : " + Version.CURRENT.getFullProductName());
        System.out.println("Official Version     : " + Version.CURRENT.getOfficialProductName());
        System.out.println();

        return false;
    }

    /**
     * Always returns false. Lists installation types 1, 2 and 5, each sorted, with the default
     * marked by "* ".
     */
    private static boolean showInstallations() {
        boolean defaultVersionFound = false;
        File systemPropFile = InstallationInfo.getRepositoryFile(6,
                "platin.properties.path");

        File userPropFile = InstallationInfo.getRepositoryFile(5,
                "user.platin.properties.path");

        System.out.println("======================================================");
        System.out.println("Installation repository: " + systemPropFile);
        System.out.println("User repository        : " + userPropFile);
        System.out.println("======================================================");

        System.out.println("Installation summary");
        System.out.println("======================================================");

        int types[] = { 1, 2, 5 };

        for (int type : types) {
            System.out.println(Version.getLongName(type));
            System.out.println("------------------------------------------------------");

            // get all installations of the given type.
            List<Installation> instList = InstallationInfo.getInstallations(type);
            // Sorting works in place on the returned list, so that list must be modifiable.
            Collections.sort(instList);

            for (Installation inst : instList) {
                Version vers = inst.getVersion();
                boolean isDefault = false;

                Installation defInst = InstallationInfo.getDefaultInstallation(type);
                if (defInst != null) {
                    Version defVer = defInst.getVersion();
                    isDefault = vers.equals(defVer);
                    // The flag is set when any default exists for a type and is never reset
                    // between types, so the "no default" line is printed per entry and only until
                    // some type had a default.
                    defaultVersionFound = true;
                }

                StringBuilder installationDescription = new StringBuilder();

                installationDescription.append(isDefault ? "* " : "  ").append(vers.getLongProductName())
                    .append(", ");

                installationDescription.append(vers.getFullNumericVersionString()).append(", ");

                installationDescription.append(inst.getApplicationDir());

                System.out.println(installationDescription.toString());

                if (!defaultVersionFound) {
                    System.out.println("No " + Version.getShortName(type) + " installation is designated as default.");
                }
            }
            System.out.println("======================================================");
        }

        return false;
    }

    /**
     * Runs the converter's main through the same class loader setup as the GUI.
     */
    private static boolean startConverter(String[] args) {
        Microkernel mk = new Microkernel();
        Installation runningInst = InstallationInfo.getRunningInstallation();
        boolean failed =
                mk.startApplication(runningInst, "com.sap.platin.landscape.LSConverter", args);
        return failed;
    }
    /**
     * Load start class and call it's main method with given arguments.
     * @param inst Installation that contains the requested start class
     * @param startClass start class name. Must include full package name as in get Class.
     * @return true in case of error, false if everything goes fine.
     */
    private boolean startApplication(Installation inst, String startClass, String[] args) {

        boolean failed = false;
        Class<?> cls = null;
        Method mainMethod = null;
        try {
            // Set before the attempt so any exception not caught below still leaves the method
            // having failed; cleared only after main returns.
            failed = true;
            cls = loadStartClass(inst, startClass);
            //call the start class main to finish initialization.
            mainMethod = cls.getDeclaredMethod("main", new Class[] {String[].class});
            // main is static, so the receiver is null; args is wrapped so the array is passed as
            // one argument rather than spread as varargs.
            mainMethod.invoke(null, new Object[] {args});
            failed = false;
        }
        catch (java.lang.ClassNotFoundException e) {
            failed = true;
            T.raceError("Microkernel.startApplication(): starting application "
                + "failed with: " + e, e);
            JOptionPane.showMessageDialog(null, inst.getVersion().getLongProductName()
                    + " can't start. Microkernel can't load start class.\n" + "Error:\n"
                    + e, inst.getVersion().getLongProductName(), JOptionPane.ERROR_MESSAGE);
        }
        catch (java.lang.SecurityException e) {
            failed = true;
            T.raceError("Microkernel.startApplication(): Security restrictions prevent this "
                + "installation from starting: " + e, e);
            JOptionPane.showMessageDialog(null, inst.getVersion().getLongProductName()
                    + " can't start. Microkernel can't find main method"
                    + " for start class\n" + "Error:\n" + e, inst.getVersion()
                    .getLongProductName(), JOptionPane.ERROR_MESSAGE);
        }
        catch (java.lang.NoSuchMethodException e) {
            failed = true;
            T.raceError("Microkernel.startApplication(): starting application "
                + "failed with: " + e, e);

            JOptionPane.showMessageDialog(null, inst.getVersion().getLongProductName()
                + " can't start. Microkernel can't find main method"
                + " for start class\n" + "Error:\n"
                + e, inst.getVersion().getLongProductName(), JOptionPane.ERROR_MESSAGE);
        }
        catch (java.lang.reflect.InvocationTargetException e) {
            // An exception thrown inside main is traced with its cause but shows no dialog, unlike
            // load and lookup errors.
            failed = true;
            T.raceError("Microkernel.startApplication(): starting application "
                + "failed with exception somewhere below "
                + String.valueOf(cls) + "." + String.valueOf(mainMethod)
                + "(): " + e.getTargetException(), e.getTargetException());
        }
        catch (IllegalArgumentException e) {
            failed = true;
            T.raceError("Microkernel.startApplication(): illegal argument calling "
                + startClass + ".main()" + e, e);
        }
        catch (IllegalAccessException e) {
            failed = true;
            T.raceError("Microkernel.startApplication(): can't access method "
                + startClass + ".main()" + e, e);
        }
        return failed;
    }

    /**
     * Isolate the classloader, ignore the delegation model.
     * By default the delegation model is used.
     * Pass TRUE to override this behaviour.
     * Default: FALSE.
     * This method must be invoked before loadStartClass is called.
     */
    public void isolateClassloader(Boolean b) {
        // Also sets strict mode on the current version; must happen before the loader is created,
        // because the loader is built only once.
        mIsolateClassloader = b;
        Version.CURRENT.setStrict(mIsolateClassloader);
    }

    /**
     * Load a class from the jars of the specified installation.
     * @param inst the installation to be found on the classpath.
     * @param className the class to be loaded.
     * @throws ClassNotFoundException if the requested class could bot be laoded
     */
    public Class<?> loadStartClass(Installation inst, String className)
        throws ClassNotFoundException {
        return loadStartClass(inst, className, null);
    }

    /**
     * Load a class given by the class name given. The first installation found to match the
     * version will be used to access classes for call the start class.
     *
     * @param version
     *            the version string
     * @param className
     *            the class to be loaded.
     * @throws ClassNotFoundException
     *             if the requested class could bot be laoded
     */
    public Class<?> loadStartClass(String version, String className) throws ClassNotFoundException {
        Version v = Version.valueOf(version);
        Installation inst = InstallationInfo.findAppropriateInstallation(v);
        // Makes the found installation current before loading; a null from the lookup is passed on
        // unchecked.
        InstallationInfo.setCurrent(inst);
        return loadStartClass(inst, className, null);
    }

    /**
     * Load a class given by the class name given. The installation matching the current
     * version will be used to access classes, otherwise the running installation.
     *
     * @param className
     *            the class to be loaded.
     * @throws ClassNotFoundException
     *             if the requested class could bot be laoded
     */
    public Class<?> loadStartClass(String className) throws ClassNotFoundException {

        Installation inst = InstallationInfo.findAppropriateInstallation(Version.CURRENT);

        if (inst == null) {
            // If no matching installation has been found use the running one.
            inst = InstallationInfo.getRunningInstallation();
        }
        /**
         * Load the start class from the selected installation.
         */
        mStartClass = loadStartClass(inst, className, null);
        return mStartClass;
    }

    /**
     * Load a class through the Microkernel class loader set up for the given installation.
     *
     * @param inst
     *            the installation to be found on the classpath.
     * @param className
     *            the class to be loaded.
     * @param parent
     *            The parent classloader to register to. When initialized with 'null', the
     *            system classloader will be used in case of 'use classloader semantic' (@see
     *            isolateClassloader()).
     * @throws ClassNotFoundException
     *             if the requested class could bot be laoded
     */
    public Class<?> loadStartClass(Installation inst, String className, ClassLoader parent)
        throws ClassNotFoundException {

        Class<?> retVal = null;

        ClassLoader actualClassLoader = null;

        /**
         * Create the MicroURLClassLoader and set the start classloader as the context classloader.
         * This loader will also set the context classloader of the AWT EventThread.
         */
        synchronized (System.class) {
            // Without isolation the system classloader is the default parent.
            if (!mIsolateClassloader && parent == null) {
                parent = ClassLoader.getSystemClassLoader();
            }

            // Overwrite properties with extended properties implementation.
            Properties props = System.getProperties();
            // Compared by name, not instanceof, so a SAPProperties loaded by another class loader
            // is still recognised.
            if (!"com.sap.platin.micro.SAPProperties".equals(props.getClass().getName())) {
                T.race("JPLATIN", "Microkernel.loadStartClass(): created new properties table. "
                        + "Old table instance : " + props.getClass().getName() + "@"
                        + Integer.toHexString(System.identityHashCode(props)));
                props = new SAPProperties(props);
            }

            // The loader is kept in the system properties so every Microkernel instance, and any
            // loader that shares this System class, reuses the first one.
            mMicroURLClassLoader = (ClassLoader)props.get("platin.classloader");

            if (T.race("JPLATIN")) {
                // System.class.getClass() is Class itself, so this logs the loader of
                // java.lang.Class.
                ClassLoader cl = System.class.getClass().getClassLoader();
                T.race("JPLATIN", "Microkernel.loadStartClass(): System.class instance     : "
                        + System.class.getName() + "@"
                        + Integer.toHexString(System.identityHashCode(System.class))
                        + " loaded by " + (cl != null ? cl.toString() : "Bootstrap class loader"));

                T.race("JPLATIN", "Microkernel.loadStartClass(): Properties table instance : "
                        + props.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(props)));

                T.race("JPLATIN", "Microkernel.loadStartClass(): platin.classloader        : " + mMicroURLClassLoader);

                T.dumpSystemProperties("JPLATIN");
            }

            // Only the first call decides the installation and parent; later calls reuse that
            // loader whatever inst or parent they pass.
            if (mMicroURLClassLoader == null) { // set up MicroURLClassLoader only once.
                mMicroURLClassLoader = new MicroURLClassLoader(inst, parent);
                props.put("platin.classloader", mMicroURLClassLoader);
                // Installing the table is tied to creating the loader; a newly wrapped table is
                // dropped when a loader already exists.
                System.setProperties(props);
            }

            actualClassLoader = mMicroURLClassLoader;
            // setting the initial thread context classloader
            Thread.currentThread().setContextClassLoader(actualClassLoader);

            UIManager.put("ClassLoader", actualClassLoader);

            // reset the SystemEventQueue to an GuiEventQueue instance if
            // different
            EventQueue sysevq = Toolkit.getDefaultToolkit().getSystemEventQueue();
            Class<?> evqc = Dynamic.createClass(kEventQueueClass, actualClassLoader);
            // The GuiEventQueue is pushed only if the current queue is not already an instance
            // loaded through this loader.
            if (evqc != null && !evqc.isAssignableFrom(sysevq.getClass())) {
                DResult rc = new DResult();

                EventQueue guiEventQueue = (EventQueue)Dynamic.createObject(rc, kEventQueueClass,
                    new Class[] {}, new Object[] {}, actualClassLoader);
                if (rc.isSuccess()) {
                    sysevq.push(guiEventQueue);
                } else {
                    T.raceError("Microkernel.loadStartClass() can't push GuiEventQueue: "
                        + rc.get());
                }
            }

            // set the context classloader of the AWT event dispatch thread as well
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setContextClassLoader(mMicroURLClassLoader);
                }
            };

            // invokeAndWait on the event thread would throw an Error, so the runnable runs
            // directly there.
            if (EventQueue.isDispatchThread()) {
                r.run();
            }
            else {
                try {
                    EventQueue.invokeAndWait(r);
                } catch (InterruptedException e) {
                    T.raceError("Microkernel.loadStartClass(): runnable interrupted,"
                            + " while setting AWT context class loader.", e);
                } catch (InvocationTargetException e) {
                    T.raceError("Microkernel.loadStartClass(): unable to set "
                            + "AWT context class loader.", e);
                }
            }
        }

        // Loading happens outside the lock with initialization, so static initializers of the
        // start class run here.
        retVal = Class.forName(className, true, mMicroURLClassLoader);
        return retVal;
    }

    public Object invokeConstructor(Class<?>[] paramClasses, Object[] params) throws Throwable{
        Object startObject = null;

        // Requires a prior call to loadStartClass(String), the only place mStartClass is set;
        // otherwise this throws a NullPointerException.
        Constructor<?> constructor = mStartClass.getConstructor(paramClasses);
        try {
            startObject = constructor.newInstance(params);
        }catch (InvocationTargetException e) {
            Throwable target = e.getTargetException();
            throw target;
        }

        return startObject;
    }
    public void setInstallBase(String ib) {
    }

    public void setGuiVersion(String ver) {
    }

    /**
     * Call installation script with a specific command.
     * @param installation Installation the command should be invoked for
     * @param cmd command which should be execute.
     * @return true in case of error, false in case of success.
     */
    public static boolean callInstallScript(Installation installation, String cmd) {
        // Returns true only when an exception occurs; a missing script or a failing exit code
        // still returns false.
        boolean retVal = true;

        try {
            File script = PathInfo.get(installation).locatePath(20004);

            if (script.exists()) {
                String[] command = { script.getAbsolutePath(), cmd,
                        installation.getProductDir().getAbsolutePath(),
                        installation.getVersion().getProductDirName() };

                String cmdLog = command[0] + " " + command[1]
                        + " " + command[2] + " " + command[3];
                LogWriter.writeLog(MsgType.info, "MicroKernel.callInstallScript() execute install script: " + cmdLog);

                // The process output is discarded, so the script never blocks on a full pipe.
                Process shell = new ProcessBuilder(command).redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                shell.waitFor();

                // Only negative exit values are logged as errors; positive codes pass silently.
                if (shell.exitValue() < 0) {
                    LogWriter.writeLog(MsgType.error,
                           "MicroKernel.callInstallScript() execute install script failed: "
                           + " error = " + shell.exitValue());
                }
            }
            retVal = false;
        } catch (Exception e) {
            LogWriter.writeLog(MsgType.error,
                               "MicroKernel.callInstallScript() failed with exception: " + e.getMessage());
        }

        return retVal;
    }

    /**
     * parse inputfile for known system variables.
     * @param mode installation mode already configured
     * @param responseFile input file configuration
     * @return installation mode.
     */
    private static InstallationMode parseInputFile(InstallationMode mode, File responseFile) {
        InstallationMode retVal = mode;

        if ((responseFile != null) && responseFile.exists() && ! responseFile.isDirectory()) {
            Properties p = new Properties();
            BufferedInputStream input = null;
            try {
                // read the properties from the response file
                input = new BufferedInputStream(new FileInputStream(responseFile));
                p.load(input);
                input.close();
            } catch (FileNotFoundException e) {
                T.raceError("Can't find installation response file: " + responseFile, e);
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e1) {
                        T.raceError("Can't close missing installation response file after error.", e1);
                    }
                }
            } catch (IOException e) {
                T.raceError("Can't read data from file: " + responseFile, e);
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e1) {
                        T.raceError("Can't close installation response file after error.", e1);
                    }
                }
            }

            // The loop also runs after a read error with whatever entries were loaded, possibly
            // none.
            Iterator<?> i = p.keySet().iterator();
            while (i.hasNext()) {
                String key = ((String) i.next()).trim();
                String val = p.getProperty(key).trim();

                // Each file entry applies only when the command line has not set that option, so
                // arguments win over the response file. disableui and noshortcuts are inverted.
                if (key.equals("disableui") && !InstallationOptions.gui.isValueSet()) {
                    InstallationOptions.gui.setValue(!Boolean.parseBoolean(val));
                } else if (key.equals("automatic") && !InstallationOptions.standard.isValueSet()) {
                    InstallationOptions.standard.setValue(Boolean.parseBoolean(val));
                } else if (key.equals("registerapplication") && !InstallationOptions.register.isValueSet()) {
                    InstallationOptions.register.setValue(Boolean.parseBoolean(val));
                } else if (key.equals("noshortcuts") && !InstallationOptions.desktopicons.isValueSet()) {
                    InstallationOptions.desktopicons.setValue(!Boolean.parseBoolean(val));
                } else if (key.equals("reinstall") && !InstallationOptions.force.isValueSet()) {
                    InstallationOptions.force.setValue(Boolean.parseBoolean(val));
                } else if ((key.equals("installdir") || key.equals("installpath")) && !InstallationOptions.installdir.isValueSet()) {
                    File dir;
                    if ("default".equalsIgnoreCase(val)) {
                        // pass null as instInfo, because user choose to install to default product dir
                        dir = PathInfo.get(null).locatePath(10015);
                    } else {
                        dir = new File(val);
                    }
                    InstallationOptions.installdir.setValue(dir);
                } else if (key.equals("logfile") && !InstallationOptions.logfile.isValueSet()) {
                    InstallationOptions.logfile.setValue(new File(val));
                } else if (key.equals("traceKeys") && !InstallationOptions.trace.isValueSet()) {
                    InstallationOptions.trace.setValue(val);
                } else if (key.equals("uninstall")) {
                    retVal = InstallationMode.DEINSTALL;
                }
            }
        }

        return retVal;
    }

    private static InstallationMode processArguments(InstallationMode mode, String[] arguments) {
        InstallationMode retVal = mode;
        int rc = 0;
        List<String> argList = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();

        /* Parsing aruments from input line */
        rc = InstallationOptions.parse(sb, arguments, argList);

        // Slave mode forces headless, non-elevated, forced installation and overrides the command
        // line.
        if (InstallationOptions.slave.booleanValue()) {
            InstallationOptions.gui.setValue(false);
            InstallationOptions.elevated.setValue(false);
            InstallationOptions.force.setValue(true);
        }

        if (rc < 0) {
            //for further error handling just write message into stderr.
            System.err.println(sb.toString());
            // A code of -1 exits normally; any other negative code aborts with failure.
            retVal = (rc == -1 ? InstallationMode.EXIT : InstallationMode.ABORT);
        }
        else {
            if (InstallationOptions.inputfile.value() != null) {
                // The original mode is passed on, so a response file can only change it to
                // DEINSTALL.
                retVal = parseInputFile(mode, (File)InstallationOptions.inputfile.value());
            }
        }
        return retVal;
    }

    private static void preloadToolkit(InstallationMode mode) {
        // ordinal() > UNDEFINED's ordinal (2) selects INSTALL and later modes; ABORT and EXIT are
        // excluded.
        if ((mode.ordinal() > InstallationMode.UNDEFINED.ordinal()) && InstallationOptions.gui.booleanValue()) {
            if (EventQueue.isDispatchThread()) {
                Toolkit.getDefaultToolkit();
            } else {
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        Toolkit.getDefaultToolkit();
                    }
                });
            }
        }
    }

    public static void main(String[] args) {
        InstallationFilter.Result retVal = InstallationFilter.Result.Unknown;
        Version v = Version.CURRENT;

        InstallationMode mode = InstallationMode.UNDEFINED;

        // Only a first argument not starting with '-' can name a mode; it is removed from args
        // once matched.
        if (args.length > 0 && !args[0].startsWith("-")) {
            String command = args[0];
            for (InstallationMode m : InstallationMode.values()) {
                if (command.equals(m.commandValue())) {
                    mode = m;
                    break;
                }
            }
            if (mode != InstallationMode.UNDEFINED) {
                String[] newArgs = new String[args.length - 1];
                if (newArgs.length > 0) {
                    System.arraycopy(args, 1, newArgs, 0, newArgs.length);
                }
                args = newArgs;
            }
        }

        // No or an unknown command means install, and an unknown word stays in args for the option
        // parser.
        if (mode == InstallationMode.UNDEFINED) {
            mode = InstallationMode.INSTALL;
        }

        if (mode == InstallationMode.INSTALL
                || mode == InstallationMode.DEINSTALL
                || mode == InstallationMode.REINSTALL) {
            mode = processArguments(mode, args);
            if (mode == InstallationMode.ABORT) {
                // argument parsing failed
                retVal = InstallationFilter.Result.Failed;
            }
        }
        preloadToolkit(mode);

        // Tracing is set up only after argument parsing, so earlier trace calls use whatever
        // default state T has.
        T.raceSetup((String)InstallationOptions.trace.value(), ":;,|");

        if (T.race("MICRO")) {
            T.race("MICRO", "Microkernel.main(): start Traces");
        }

        // ABORT and EXIT skip all work; ABORT has already set the result to Failed, while EXIT
        // keeps Unknown.
        if (mode.ordinal() > InstallationMode.UNDEFINED.ordinal()) {
            switch (mode) {
            case INSTALL:
                retVal = install();
                break;

            case DEINSTALL:
                retVal = uninstall();
                break;

            case REINSTALL:
                retVal = reinstall();
                break;

            case VERSION:
                if (showVersion()) {
                    retVal = InstallationFilter.Result.Failed;
                }
                break;

            case INSTALLATIONS:
                if (showInstallations()) {
                    retVal = InstallationFilter.Result.Failed;
                }
                break;

            case CONVERT:
                if (startConverter(args)) {
                    retVal = InstallationFilter.Result.Failed;
                }
                break;
            default:
                retVal = InstallationFilter.Result.Failed;
                break;
            }
        }
        // Exit code -1 on failure, 0 otherwise, including the Unknown result.
        System.exit(retVal.failed() ? -1 : 0);
    }
}
