/*
 * Applet shell that shows a centered splash image and runs every lifecycle call on one daemon
 * worker thread, in the order the calls were made. The Init task finds an installation matching
 * Version.CURRENT, or runs the installer and looks again. It then builds a class loader over
 * GuiStartS.jar from that installation and creates a Microkernel in it. Next it checks that the
 * kernel carries the same certificates as this applet's own Microkernel class, and loads and
 * constructs GuiAppletImpl, keeping it in mAppletInstance. Start, Stop and Destroy are queued
 * behind Init and forward to that instance only when it exists. destroy also shuts the worker down
 * and waits for it.
 */
package com.sap.platin;

import com.sap.platin.micro.DResult;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.micro.Installation;
import com.sap.platin.micro.InstallationInfo;
import com.sap.platin.micro.Microkernel;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public abstract class GuiAppletBase2 extends JApplet {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/GuiAppletBase2.java#6 $";
    
    /** Thread counter to uniquely name spawn worker threads */
    private static int threadInitNumber = 0;
    
    
    /** Task execution thread counter */
    private static int workerThreadNumber = 0;

    // == inner class: SplashImage
    
    private static class SplashImage extends JComponent {

        /**
         * Loaded during field initialization, before the constructor body runs, so the image is
         * fixed for the component's lifetime.
         */
        ImageIcon mImage = getSplashImage();
     
        public SplashImage() {
            setVisible(true);
        }

        /**
         * Product types 1, 2 and 5 each select their own resource. Any other type, or a selected
         * resource that cannot be found, falls back to SAPGUISplash.jpg. The method returns null
         * only when that fallback resource is missing as well.
         */
        private ImageIcon getSplashImage() {
            ImageIcon retVal = null;
            // fall back to the system class loader if Version has no own class loader
            final ClassLoader cl = Version.class.getClassLoader() == null ? ClassLoader.getSystemClassLoader() : Version.class.getClassLoader();
            URL splashUrl = null;
          
            switch (Version.CURRENT.getProductType()){
            case 1:
                splashUrl = cl.getResource("com/sap/platin/base/splash/SAPGUISplash.jpg");
                break;
            case 2:
                splashUrl = cl.getResource("com/sap/platin/base/splash/SAPWDPSplash.jpg");
                break;    
            case 5:
                splashUrl = cl.getResource("com/sap/platin/base/splash/NWBCSplash.jpg");
                break;    
            default:
                break;    
            }
            
            if(splashUrl == null) {
                splashUrl = cl.getResource("com/sap/platin/base/splash/SAPGUISplash.jpg");
            }            
            
            if(splashUrl != null) {
                retVal = new ImageIcon(splashUrl);
            }     
            return retVal;    
        }

        /**
         * Preferred, minimum and maximum sizes all equal the icon's dimensions, so layout requests
         * the exact image size.
         */
        public Dimension getPreferredSize() {
            Dimension retVal = new Dimension(mImage.getIconWidth(), mImage.getIconHeight());
            return retVal;
        }

        public Dimension getMinimumSize() {
            Dimension retVal = new Dimension(mImage.getIconWidth(), mImage.getIconHeight());
            return retVal;
        }

        public Dimension getMaximumSize() {
            Dimension retVal = new Dimension(mImage.getIconWidth(), mImage.getIconHeight());
            return retVal;
        }
 
        public void paint(Graphics g) {
            Rectangle rc = getBounds();
            int width = mImage.getIconWidth();
            int height = mImage.getIconHeight();
            // Centers the image inside the bounds. For example, a width of 800 and an image width
            // of 400 give x = 200. An image larger than the bounds gets a negative offset and is
            // cropped evenly on both sides.
            g.drawImage(mImage.getImage(), (rc.width-width)/2, (rc.height-height)/2, this);
        }        
    }

    // == inner class: RunnableTask
    
    public abstract class RunnableTask implements Runnable {
        /** Title of task */
        private String mTitle = "Unnamed";

        /**
         * Initialize <code>RunnableTask</code> instance.
         * @param title Title of task
         */
        public RunnableTask(String title) {
            mTitle = title;
        }

        /**
         * Get title of current task.
         * @return Task title
         */
        public String getTitle() {
            return mTitle;
        }
    }

    /**
     * Woker thread to execute applet start/stop/init/destroy tasks
     */
    public class AppletWorkThread extends Thread {
        /** Queue of pending tasks */
        private BlockingQueue<RunnableTask> mWorkQueue = new LinkedBlockingQueue<RunnableTask>();
        
        /** Flag that signals the worker thread is running */
        private boolean mRunning = false;
        
        /**
         * Initialize <code>AppletWorkThread</code> instance.
         */
        public AppletWorkThread() {
            // The static counter gives each worker a distinct name. Being a daemon, the worker
            // does not keep the JVM alive.
            super("AppletWorkThread[" + nextWorkThreadNum() + "]");
            setDaemon(true);
        }
    
        /**
         * Implements the worker thread part to fetch tasks from the queue and execute them.
         */
        public void run() {
            T.race("APPLET", "GuiAppletBase2.AppletWorkerThread.run(): Worker Thread is now running.");
            try {
                mRunning = true;
                
                // take blocks until a task arrives. The condition is checked only after a task has
                // run, so the loop keeps going while mRunning is set or tasks remain. Tasks queued
                // before the shutdown task are therefore still executed.
                do {
                    RunnableTask r = mWorkQueue.take();
                    
                    T.race("APPLET", "GuiAppletBase2.AppletWorkerThread.run(): Starting task: " + r.getTitle());
                    try {
                        // Only RuntimeException is caught, so one failing task is logged and the
                        // loop continues. An Error thrown by a task ends the worker thread.
                        r.run();
                    } catch (RuntimeException e) {
                        T.raceError("GuiAppletBase2.AppletWorkerThread.run(): Task failed: " + r.getTitle(), e);
                    }
                    T.race("APPLET", "GuiAppletBase2.AppletWorkerThread.run(): Task ended: " + r.getTitle());
                } while (mRunning || !mWorkQueue.isEmpty());
            } catch (InterruptedException e) {
                // stop processing when interrupted
                mRunning = false;
            }
        }
    
        /**
         * Push a new task to the back of the queue.
         * @param task Task to push to back of queue.
         */
        public void addTask(RunnableTask task) {
            T.race("APPLET", "GuiAppletBase2.AppletWorkerThread.addTask(): Adding task: " + task.getTitle());
            // The LinkedBlockingQueue is created without a capacity, so add does not block the
            // caller.
            mWorkQueue.add(task);
        }
        
        /**
         * Shutdown the worker thread for applet destroy().
         * <p>
         * Queues a final task and waits for the worker thread to process
         * all pending tasks and finish.
         */
        public void shutdown() {
            T.race("SHUTDOWN", "Shut down applet worker thread.");
            // Clearing the flag alone would not wake a worker blocked in take. The queued task
            // wakes it, and after that task the loop sees mRunning false and exits once the queue
            // is empty.
            mRunning = false;
            addTask(new RunnableTask("Shutdown") {
                public void run() {
                    // All previous tasks have been executed when this task runs,
                    // so the worker loop may end now.
                    mRunning = false;
                }
            });
            // Wait for worker thread to finish its tasks and shutdown 
            try {
                // Blocks the caller until the worker has drained its queue. If the thread was
                // never started, join returns at once and the queued tasks never run.
                join();
            } catch (InterruptedException e) {
                T.race("APPLET", "GuiAppletBase2.AppletWorkerThread.shutdown(): Worker thread has been interrupted");
            }
            T.race("APPLET", "GuiAppletBase2.AppletWorkerThread.shutdown(): Worker thread has stopped");
        }
    }

    /** Reference to the private applet class that implements it's functionality */
    private Object mAppletInstance = null;
    
    /** Worker thread instance */
    private AppletWorkThread mAppletWorkThread = new AppletWorkThread();
    
    /** Splash image */
    private SplashImage mSplashImage = new SplashImage();
 
    public GuiAppletBase2() throws HeadlessException {

        Version v = Version.CURRENT;

        if (T.race("APPLET")) {
            T.race("APPLET","===========================================================");
            T.race("APPLET","GuiAppletBase2 created.");
            T.race("APPLET","            Instance: GuiApplet2@"+ Integer.toHexString(System.identityHashCode(this)));
            T.race("APPLET","            Product : "+ v.getFullProductName());
            T.race("APPLET","-----------------------------------------------------------");
            T.race("APPLET","Current environment:");
            T.race("APPLET","   Current Applet thread: "+Thread.currentThread().getName()
                    +" instance "+Thread.currentThread().getClass().getName()+"@"+ Integer.toHexString(System.identityHashCode(Thread.currentThread())));
            T.race("APPLET","   Current ThreadGroup  : "+Thread.currentThread().getThreadGroup().getName());
            T.race("APPLET","===========================================================");
        }
        
        // disable URLConnection caching by default
        URLConnection uc = new URLConnection(null) {
            // The URL is null and connect does nothing; the instance exists only so that
            // setDefaultUseCaches can be called. That setting applies to every URLConnection
            // created afterwards.
            public void connect() {
            }
        };
        uc.setDefaultUseCaches(false);
        // this applet does not provide a focus traversal policy
        setFocusTraversalPolicyProvider(false);
    }

    /**
     * Runs on the caller's thread and returns quickly, leaving the installation and loading work
     * to the queued Init task. The worker is started here, so a second init call would make
     * Thread.start throw IllegalThreadStateException.
     */
    public void init() {
        Thread.currentThread().setName("GuiAppletBase2[" + nextThreadNum() + "]");
        
        // Start worker thread immediately
        mAppletWorkThread.start();
        if (T.race("APPLET")) {
            T.race("APPLET", "Applet worker thread started.");
        }
        
        // Set up the UI for splash screen
        getContentPane().setLayout(new BorderLayout());
        add(mSplashImage);
        getContentPane().setBackground(Color.white);
        
        // String.valueOf turns a null base into "null". System.setProperty would reject a null
        // value, so the conversion keeps this call from failing.
        System.setProperty("com.sap.platin.applet.codebase", String.valueOf(getCodeBase()));
        System.setProperty("com.sap.platin.applet.documentbase", String.valueOf(getDocumentBase()));
        RunnableTask r = this.new RunnableTask("Init") {
            public void run() {
                if (T.race("APPLET")) {
                    T.race("APPLET","GuiAppletBase2.init(): running init on instance "+GuiAppletBase2.this.getClass().getName()+"@"+ Integer.toHexString(System.identityHashCode(this)));
                }
                // Saved so that the locale can be restored after the installer has run with en_US.
                Locale defaultLocale = Locale.getDefault();
                // prevents that multiple applets trying to install the same
                // product concurrently
                synchronized (System.class) {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    // Find a suitable installation or install one
                    Object microKernel = null;

                    // A null result leads to the installer. Its arguments come from
                    // parseParameters, and the lookup is repeated afterwards; a null at that point
                    // means nothing usable was installed.
                    Installation inst = InstallationInfo.findAppropriateInstallation(Version.CURRENT);
                    boolean instFailed = false;
                    if(inst == null){
                        Locale.setDefault(new Locale("en","US"));
                        Class<?> microKernelClass = Dynamic.createClass("com.sap.platin.micro.Microkernel", getClass().getClassLoader());
                        if (T.race("APPLET")) {
                            T.race("APPLET","GuiAppletBase2.init(): instantiated Microkernel.class: "+microKernelClass);
                        }
                        // The Boolean result is kept in instFailed, which only chooses the wording
                        // of the error dialog shown below.
                        instFailed = ((Boolean) Dynamic.callMethod(microKernelClass,"install",new Class[]{String[].class},new Object[]{parseParameters()})).booleanValue();
                        inst = InstallationInfo.getInstallation(Version.CURRENT);
                        if (T.race("APPLET")) {
                            T.race("APPLET","GuiAppletBase2.init(): installed gui version: "+inst);
                        }
                        Locale.setDefault(defaultLocale);
                    }


                    // First remove Splash..
                    getContentPane().remove(mSplashImage);
                    
                    if(inst == null) {
                        JOptionPane.showMessageDialog(null, "There is no suitable version of the " + Version.CURRENT.getLongName() + " installed (Installation " + (instFailed ? " failed with error." : " aborted by user)."),Version.CURRENT.getFullProductName(), JOptionPane.ERROR_MESSAGE);
                    } else {
                        if (T.race("APPLET")) {
                            T.race("APPLET","===========================================================");
                            T.race("APPLET","GuiAppletBase2.init(): try to start Version :  "+inst.toString()+" ("+inst.getVersion().getFullNumericVersionString()+") ");
                            T.race("APPLET","                         product directory  : <"+ inst.getProductDir()+">");
                            T.race("APPLET","                        jarFactory callback :");
                            T.race("APPLET","===========================================================");
                        }
                        
                        // The installation's PathInfo directory for 10008 must contain
                        // GuiStartS.jar. A malformed file URL is caught below and logged, with no
                        // dialog.
                        File jarDir = PathInfo.get(inst).locatePath(10008);
                        File guiStartFile = new File(jarDir,"GuiStartS.jar");
                        try {
                            URL[] urls = new URL[]{guiStartFile.toURI().toURL()};
                            DResult dRes = new DResult();
                            // The new loader covers only GuiStartS.jar and receives this class's
                            // loader as its parent argument. Microkernel is then instantiated
                            // through this loader rather than this class's own.
                            ClassLoader startClassLoader = (ClassLoader) Dynamic.createObject(dRes,"com.sap.platin.micro.MicroAppletClassLoader",new Class[]{URL[].class},new Object[]{urls},getClass().getClassLoader());

                            // Each step gets a fresh DResult, so a failure is attributed to that
                            // step only. Later steps are skipped once one step fails.
                            if (!dRes.isFailure()) {
                                dRes = new DResult();
                                microKernel = Dynamic.createObject(dRes,"com.sap.platin.micro.Microkernel",new Class[]{},new Object[]{},startClassLoader);
                            }

                            if (dRes.isFailure() || microKernel == null) {
                                String msg = "Cannot start " + inst.getVersion().getFullProductName() + ".";
                                T.raceError(msg, dRes.get());
                                JOptionPane.showMessageDialog(null,msg,Version.CURRENT.getFullProductName(),JOptionPane.ERROR_MESSAGE);
                            } else {

                            CodeSource cs0 = Microkernel.class.getProtectionDomain().getCodeSource();
                            CodeSource cs1 = microKernel.getClass().getProtectionDomain().getCodeSource();

                            // CodeSource.equals compares location and certificates. Pairing the
                            // loaded kernel's location with the certificates of this applet's
                            // Microkernel class means the check passes only when the installed
                            // kernel carries the same certificates.
                            CodeSource cs2 = new CodeSource(cs1.getLocation(), cs0.getCertificates());

                            if(!cs2.equals(cs1)) {
                                String msg = "Cannot start " + inst.getVersion().getFullProductName()  + ".\n The signatures of the applet and the installed version don't match.";
                                T.raceError(msg, dRes.get());
                                JOptionPane.showMessageDialog(null,msg,Version.CURRENT.getFullProductName(),JOptionPane.ERROR_MESSAGE);

                            } else {

                                dRes = new DResult();

                                // The start class is loaded through the installed kernel, so it
                                // resolves against the installed jars rather than the applet's
                                // own.
                                Class<?> startClass = (Class) Dynamic.callMethod(dRes,microKernel,"loadStartClass",
                                        new Class[]{String.class},new Object[]{"com.sap.platin.applet.GuiAppletImpl"});

                                if (T.race("APPLET")) {
                                    T.race("APPLET","GuiAppletBase2.init(): startClass: "+startClass);
                                }
                                if(dRes.isFailure()) {
                                    String msg = "Cannot load class: com.sap.platin.applet.GuiAppletImpl.";
                                    T.raceError(msg, dRes.get());
                                    JOptionPane.showMessageDialog(null,msg,Version.CURRENT.getFullProductName(),JOptionPane.ERROR_MESSAGE);
                                } else {

                                    dRes = new DResult();
                                    // GuiAppletImpl must have a constructor taking a JApplet; this
                                    // applet is passed in, and its init is called only after
                                    // construction succeeds.
                                    mAppletInstance = Dynamic.createObject(dRes,startClass,new Class[]{JApplet.class},new Object[]{GuiAppletBase2.this});

                                    if (T.race("APPLET")) {
                                        T.race("APPLET","GuiAppletBase2.init(): mAppletInstance: "+mAppletInstance);
                                    }

                                    if (dRes.isFailure()) {
                                        String msg = "Cannot construct start class: "+startClass.getName();
                                        T.raceError(msg, dRes.get());
                                        JOptionPane.showMessageDialog(null,msg,Version.CURRENT.getFullProductName(),JOptionPane.ERROR_MESSAGE);
                                    }
                                    else {
                                        // The result of the forwarded init is not checked.
                                        Dynamic.callMethod(mAppletInstance,"init", new Class[]{}, new Object[0]);
                                    }

                                }

                            }

                            
                            }
                        }catch(MalformedURLException e) {
                            T.raceError("GuiAppletBase2.init(): Can't create valid URL from File: " + '"' + guiStartFile + '"', e);
                        }
                    }

            
                }
                // Reached after the synchronized block whatever the outcome. The cursor is reset,
                // and repaint shows the content pane without the splash.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                
                repaint();
                if (T.race("APPLET")) {
                    T.race("APPLET","GuiAppletBase2.init() done.");
                }
            }
        };
        // The Init task is the first one queued, so any Start, Stop or Destroy task runs after it
        // and sees its final mAppletInstance.
        mAppletWorkThread.addTask(r);
        
        if (T.race("APPLET")) {
            T.race("APPLET","GuiAppletBase2.init(): have scheduled init task, leaving.");
        }
    }

    /**
     * Get next unique thread number.
     * @return Unique thread number
     */
    private static synchronized int nextThreadNum() {
        // Synchronized so that applets initializing at the same time get distinct numbers;
        // post-increment makes the first number 0.
        return threadInitNumber++;
    }

    /**
     * Get next unique worker thread number.
     * @return Unique worker thread number
     */
    private static synchronized int nextWorkThreadNum() {
        return workerThreadNumber++;
    }

    /**
     * Queued behind Init, so mAppletInstance is read only after Init has finished. When Init
     * failed, the field is still null and the task does nothing.
     */
    public void start() {
        RunnableTask r = this.new RunnableTask("Start") {
            public void run() {
                if (T.race("APPLET")) {
                    T.race("APPLET","GuiAppletBase2.start() ...");
                }
                if (mAppletInstance != null) {
                    Dynamic.callMethod(mAppletInstance,"start", new Class[]{}, new Object[0]);
                }
                if (T.race("APPLET")) {
                    T.race("APPLET","GuiAppletBase2.start() done.");
                }
            }
        };
        mAppletWorkThread.addTask(r);
        if (T.race("APPLET")) {
            T.race("APPLET","GuiAppletBase2.start(): have scheduled start task, leaving.");
        }
    }

    public void stop() {
        RunnableTask r = this.new RunnableTask("Stop") {
            public void run() {
                if (T.race("APPLET")) {
                    T.race("APPLET","GuiAppletBase2.stop() ...");
                }
                if (mAppletInstance != null) {
                    Dynamic.callMethod(mAppletInstance,"stop", new Class[]{}, new Object[0]);
                }
                if (T.race("APPLET")) {
                    T.race("APPLET","GuiAppletBase2.stop() done.");
                }
            }
        };
        mAppletWorkThread.addTask(r);
        if (T.race("APPLET")) {
            T.race("APPLET","GuiAppletBase2.stop(): have scheduled stop task, leaving.");
        }
    }

    public void destroy() {
        RunnableTask r = this.new RunnableTask("Destroy") {
            public void run() {
                if (T.race("APPLET")) {
                    T.race("APPLET","GuiAppletBase2.destroy() ...");
                }
                // Takes the same lock as the Init task, so destroying one applet does not overlap
                // another applet's installation or start-up in the same JVM.
                synchronized (System.class) {
                    if (mAppletInstance != null) {
                        Dynamic.callMethod(mAppletInstance, "destroy", new Class[]{}, new Object[0]);
                    }
                    if (T.race("APPLET")) {
                        T.race("APPLET","GuiAppletBase2.destroy() done");
                    }
                }
            }
        };
        mAppletWorkThread.addTask(r);

        if (T.race("APPLET")) {
            T.race("APPLET","GuiAppletBase2.destroy(): have scheduled destroy task, leaving.");
        }
        
        // Shutdown worker thread and wait for it
        mAppletWorkThread.shutdown();
        if (T.race("APPLET")) {
            T.race("APPLET","GuiAppletBase2.destroy(): shutdown task completed.");
        }
    }
    
    /**
     * Methods forwarded to the applet implementation instance.
     */
    public void setEPCMObject(Object epcm){
        // These forwards run directly on the caller's thread, not through the queue. They can
        // therefore run before the Init task has set mAppletInstance, or after Init has failed and
        // left it null.
        Dynamic.callMethod(mAppletInstance, "setEPCMObject", new Class[]{Object.class}, new Object[]{epcm});
    }

    public void redirectPortalEvent(Object epcm){
        Dynamic.callMethod(mAppletInstance, "redirectPortalEvent", new Class[]{Object.class}, new Object[]{epcm});
    }
    
    public Object getApplication() {
        return Dynamic.callMethod(mAppletInstance, "getApplication", new Class[]{}, new Object[0]);
    }


    /**
     * Get the installation product type for this applet. Override to implement.
     * @param message StringBuffer for an optional message
     * @return product type
     */
    protected abstract int getProductType(StringBuffer message);

    /**
     * Translate applet parameters set in the applet HTML tag to command 
     * line parameters to be passed to the micro installer.
     * @return String[] containing the micro kernel command line
     */
    private String[] parseParameters() {
        // Each applet parameter maps to one installer switch, always added in the same order. A
        // non-empty installdir adds "-d" followed by its value, and each flag parameter counts
        // only when Boolean.parseBoolean accepts it, which means "true" in any case. For example,
        // installdir=/opt/x with silent=TRUE gives {"-d", "/opt/x", "-V"}.
        ArrayList<String> args = new ArrayList<String>();
        
        String value = getParameter("installdir");
        if (value != null && value.length() > 0) {
            args.add("-d");
            args.add(value);
        }
        
        value = getParameter("noshortcuts");
        if(value != null && Boolean.parseBoolean(value) && Boolean.parseBoolean(value)) {
            args.add("-M");
        }

        value = getParameter("disableui");
        if(value != null && Boolean.parseBoolean(value) && Boolean.parseBoolean(value)) {
            args.add("-G");
        }
        
        value = getParameter("silent");
        if(value != null && Boolean.parseBoolean(value) && Boolean.parseBoolean(value)) {
            args.add("-V");
        }
        
        value = getParameter("automatic");
        if(value != null && Boolean.parseBoolean(value) && Boolean.parseBoolean(value)) {
            args.add("-s");
        }

        value = getParameter("reinstall");
        if(value != null && Boolean.parseBoolean(value) && Boolean.parseBoolean(value)) {
            args.add("-f");
        }
        
        return args.toArray(new String[args.size()]);
    }
    
    /**
     * Ignores the message buffer and returns the product type of Version.CURRENT.
     */
    protected int findProductType(StringBuffer message){
        return Version.CURRENT.getProductType();
    }
}
