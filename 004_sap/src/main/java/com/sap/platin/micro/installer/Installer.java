/*
 * Runs a Swing wizard that steps through the states of InstallationStates, shows one card per
 * state in a CardLayout and runs an install, remove or reinstall operation. Each button in
 * EventController carries an InstallationActions name as its action command, and a press comes
 * back to actionPerformed and then changeState. changeState always calls exitState on the old
 * state, computes the new state, calls setInstallationState to update the buttons and notify
 * StateDisplay, and then calls enterState. Entering ACTION starts a worker thread that runs an
 * InstallationFilter against the shared ProgressDisplay and SummaryDisplay, stores the result in
 * mFailed and fires doNext. closeInstaller sets mClosed and calls notifyAll on this frame for any
 * thread waiting on it.
 */
package com.sap.platin.micro.installer;

import com.apple.eawt.Application;
import com.sap.platin.micro.MicroUtils;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * This is the main class of the installer.
 */
public class Installer extends JFrame implements ActionListener {

    /**
     * getPreferredSize returns this fixed 800 x 600 size, so pack() in initComponents always gives
     * the frame this size whatever its content asks for.
     */
    private final Dimension mPreferredSize = new Dimension(800, 600);
    /**
     * Side panel that listens for the "installationState" property change fired in
     * setInstallationState, and also gets direct update(ACTION) calls whenever the label of the
     * ACTION state changes.
     */
    private StateDisplay mStateDisplay = null;
    /**
     * Stays null until the first changeState call. exitState does nothing for null, and
     * doPrevious/doNext fall back to InstallationStates.firstState() while it is null.
     */
    private InstallationStates mCurrentState = null;
    private EventController mController = null;
    private JPanel mInstallationPanel = null;
    /**
     * Set when ACTION is entered and cleared to null when ACTION is exited. Clearing the reference
     * does not stop a thread that is still running.
     */
    private Thread mActionThread = null;
    /**
     * Indexed by state ordinal. Slots of skipped states stay null and are never added to the card
     * panel, so code that indexes this array must handle null for those states.
     */
    private JComponent[] mPanels = new JComponent[InstallationStates.values().length];
    /**
     * Result of the last operation. The worker thread resets it to Unknown before it runs,
     * enterState(SUMMARY) reads it to decide whether to close on its own, and getResult/setResult
     * expose it.
     */
    private InstallationFilter.Result mFailed = InstallationFilter.Result.Unknown;
    /** Set with the notify of closeInstaller(), so a thread that comes to wait later sees it. */
    private boolean mClosed = false;
    /**
     * Serves as the ACTION card and is also passed to every InstallationFilter as its progress
     * handler, so the running operation updates this panel directly.
     */
    private ProgressDisplay mProgressHandler = new ProgressDisplay();
    /**
     * Serves as the SUMMARY card and as the message handler of every InstallationFilter. It
     * collects messages during the operation and shows them when SUMMARY is entered.
     */
    private SummaryDisplay mMessageHandler = new SummaryDisplay("");
    /**
     * Provides the product names shown on the intro page, and is the version that isInstalled
     * checks for.
     */
    private Version mVersion = Version.CURRENT;

    /**
     * Creates new form Installer
     */
    public Installer() {
        // initComponents builds the whole window and already enters the first state, so the
        // installer is running as soon as this constructor returns.
        initComponents();

        setVisible(true);
    }

    /**
     * Builds the intro page as HTML with body class "i", which matches the margin rule in
     * TextDisplay's stylesheet. This method never returns null, so the INTRO state is never
     * skipped.
     */
    private String getIntroduction() {
        StringBuilder sb = new StringBuilder();

        sb.append("<html>\n<body class=\"i\">\n");
        sb.append("<h2>").append(mVersion.getLongName()).append(" Installation</h2>\n");
        sb.append("<h3>").append(mVersion.getFullProductName()).append("</h3>\n");
        sb.append("<p>This program will guide you through the installation of the " + mVersion.getFullProductName() + ".</p>");
        sb.append(
                "<p>If this version is already installed you can remove the installation, or replace the old installation with a new one.\n</p>");
        sb.append("<p></p><p></p>");
        sb.append("<h3>Build Information</h3>");
        // Version and build details come from Version and MicroUtils at run time, so the page
        // always describes the running build.
        sb.append("<p>Version ID: ").append(mVersion.getFullNumericVersionString()).append("<br />\n");
        sb.append("Build Date: ").append(MicroUtils.getBuildDate()).append("<br />\n");
        sb.append("Build Info: ").append(MicroUtils.getBuildDetails()).append("<br />\n");
        sb.append("</p>\n");

        sb.append("</body>\n</html>");

        return sb.toString();
    }

    /**
     * Returns null when the readme resource is missing from the class path, and initComponents
     * then marks README as skipped.
     */
    private String getReadme() {
        return getResourceAsString("com/sap/platin/micro/installer/resources/readme.html");
    }

    /**
     * Always returns null, so initComponents always marks LICENSE as skipped and never builds a
     * license card.
     */
    private String getLicense() {
        return null;
    }

    /**
     * Reads a class-path resource as UTF-8 text. Each line gets a "\n" after it, so "a\r\nb"
     * becomes "a\nb\n". The method returns null only when the resource is absent. When a read
     * error occurs, the stack trace is printed and the text read up to that point is returned.
     */
    protected String getResourceAsString(String resourceName) {
        ClassLoader cl = Installer.class.getClassLoader();

        // A null class loader means the class came from the bootstrap loader, which cannot be
        // asked for resources in this way, so the system class loader is used instead.
        if (cl == null) {
            cl = ClassLoader.getSystemClassLoader();
        }

        InputStream stream = cl.getResourceAsStream(resourceName);

        if (stream != null) {
            StringBuilder sb = new StringBuilder();

            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                String line;

                while ((line = reader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Runs in finally so the resource stream is closed whether the read finished
                    // or failed.
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return sb.toString();
        }

        return null;
    }


    /**
     * Builds the frame layout with a header at the top, the state list on the west, the cards in
     * the centre and the buttons at the bottom. It then computes which states are skipped and
     * enters the first state.
     */
    private void initComponents() {
        ClassLoader cl = Installer.class.getClassLoader();

        if (cl == null) {
            cl = ClassLoader.getSystemClassLoader();
        }

        // ImageIcon loads its image from this URL, so the icon resource must be on the class path
        // next to this class's package resources.
        URL iconURL = cl.getResource("com/sap/platin/micro/installer/resources/icon48.png");
        ImageIcon icon = new ImageIcon(iconURL);

        this.setDockImage(icon.getImage());

        JPanel content = new JPanel();

        content.setBackground(Color.white);

        this.setContentPane(content);
        this.setTitle("SAP GUI for Java: Installation");

        HeaderImage hi = new HeaderImage();

        // Closing the window from its title bar only disposes the frame. Only the doCancel path
        // goes through closeInstaller, and only that path sets mClosed and notifies waiting
        // threads.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        content.setLayout(new java.awt.BorderLayout());

        mInstallationPanel = new JPanel();
        // Each card is registered under its state's toString(), and enterState shows cards by that
        // same name.
        mInstallationPanel.setLayout(new java.awt.CardLayout());
        mInstallationPanel.setBorder(BorderFactory.createEmptyBorder(16, 0, 0, 8));
        content.add(mInstallationPanel, java.awt.BorderLayout.CENTER);

        String introText = getIntroduction();
        String readmeText = getReadme();
        String licenseText = getLicense();

        // setSkipped changes the enum constant itself, which is static state, so a skipped state
        // stays skipped for every later Installer in the same JVM.
        if (introText != null) {
            mPanels[InstallationStates.INTRO.ordinal()] = new TextDisplay(introText);
        } else {
            InstallationStates.INTRO.setSkipped(true);
        }

        if (readmeText != null) {
            mPanels[InstallationStates.README.ordinal()] = new TextDisplay(readmeText);
        } else {
            InstallationStates.README.setSkipped(true);
        }

        if (licenseText != null) {
            mPanels[InstallationStates.LICENSE.ordinal()] = new TextDisplay(licenseText);
        } else {
            InstallationStates.LICENSE.setSkipped(true);
        }

        // OPTIONS, ACTION and SUMMARY always get panels. ACTION and SUMMARY reuse the handler
        // objects that the InstallationFilter writes to.
        mPanels[InstallationStates.OPTIONS.ordinal()] = new OptionsDisplay();
        mPanels[InstallationStates.ACTION.ordinal()] = mProgressHandler;
        mPanels[InstallationStates.SUMMARY.ordinal()] = mMessageHandler;

        // With the standard option set, the wizard starts directly in ACTION. getDefaultAction
        // then picks install or reinstall, so the operation starts without any questions.
        if (InstallationOptions.standard.booleanValue()) {
            InstallationStates.setFirstState(InstallationStates.ACTION);
        }

        // Cards are added in enum order and skipped states are left out. Until show() is called,
        // CardLayout displays the first card that was added.
        for (InstallationStates s : InstallationStates.values()) {
            if (!s.isSkipped()) {
                mInstallationPanel.add(mPanels[s.ordinal()], s.toString());
            }
        }

        // Sets the label that StateDisplay shows for ACTION before the user picks an operation.
        // changeState later replaces it with Install, Remove or Reinstall.
        if (isInstalled()) {
            // We add defaults for existing installations right here
            InstallationStates.ACTION.setLabel("Remove/Install");
        } else {
            InstallationStates.ACTION.setLabel("Install");
        }

        // The listener is registered before changeState runs below, so the first
        // setInstallationState already reaches the side panel.
        mStateDisplay = new StateDisplay();
        mStateDisplay.update(InstallationStates.ACTION);
        this.addPropertyChangeListener(mStateDisplay);

        mController = new EventController();
        mController.addActionListener(this);
        mController.setOpaque(true);
        // Gives the button bar the same background as the state list so the two strips look like
        // one area.
        mController.setBackground(mStateDisplay.getBackground());
        content.add(hi, java.awt.BorderLayout.NORTH);
        content.add(mStateDisplay, java.awt.BorderLayout.WEST);
        content.add(mController, java.awt.BorderLayout.SOUTH);

        // mCurrentState is still null here, so exitState does nothing and the default action
        // decides the start. Example: firstState is INTRO, the default action is doNext, and
        // because mCurrentState is null the new state is firstState(), so INTRO is shown. When
        // firstState is ACTION, the default is doInstall or doReinstall and the worker thread
        // starts at once.
        changeState(InstallationStates.firstState(), null);
        pack();
        setVisible(true);
    }

    /**
     * Always sets the frame icon. When the reported OS class is 3, it also tries to set the dock
     * icon, first through the Apple Application extension and then through java.awt.Desktop found
     * by reflection.
     */
    private void setDockImage(Image image) {
        this.setIconImage(image);

        if (SystemInfo.getOSClass() == 3) {
            boolean tryDesktop = false;

            try {
                // This will throw an error if the Apple application extensions are not there
                Application app;

                // The catch below takes Throwable so that a missing extension class, which
                // surfaces as an Error rather than an Exception, also leads to the Desktop
                // fallback.
                app = Application.getApplication();
                app.setDockIconImage(image);
            } catch (Throwable e) {
                // Ok, let's see if the new desktop API is present.
                tryDesktop = true;
            }

            if (tryDesktop) {
                /* 
                 * Get the desktop handle for the current desktop and set
                 * the dock icon through reflection.
                 */
                try {
                    Class<Desktop> desktopClazz = Desktop.class;
                    // getDesktop is static, so it is invoked with a null target. Both methods are
                    // looked up by name, so the code compiles even where they do not exist.
                    Method getApp = desktopClazz.getMethod("getDesktop");
                    Object desktop = getApp.invoke(null);
                    Method setDefMb = desktopClazz.getMethod("setDockIconImage", Image.class);

                    setDefMb.invoke(desktop, image);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
                    // Reflection failures are passed to T.raceError and not rethrown, so the
                    // installer keeps running with only the frame icon.
                    T.raceError("Installer.setDockImage(): error accessing the desktop infrastructure.", e);
                }
            }
        }
    }

    /**
     * Decides which buttons are visible in a state. ACTION has no case and gets an empty set, so
     * all buttons are hidden while the worker thread runs. SUMMARY offers only cancel, which
     * enterState relabels as Close.
     */
    private EnumSet<InstallationActions> getTriggerSet(InstallationStates currentState) {
        EnumSet<InstallationActions> retVal = EnumSet.noneOf(InstallationActions.class);

        InstallationStates first = InstallationStates.firstState();

        switch (currentState) {
            case INTRO:
            case README:
            case LICENSE:

                // Previous is offered only when the current state's ordinal is greater than that
                // of the first state. Example: with INTRO first, README gets Previous, while INTRO
                // itself does not.
                if (first.ordinal() < currentState.ordinal()) {
                    retVal.add(InstallationActions.doPrevious);
                }

                if (isLicenseAccepted()) {
                    retVal.add(InstallationActions.doNext);
                }

                retVal.add(InstallationActions.doCancel);

                break;

            case OPTIONS:

                if (first.ordinal() < currentState.ordinal()) {
                    retVal.add(InstallationActions.doPrevious);
                }

                // An installed version is offered remove and reinstall, and a new one is offered
                // install. These are the actions that changeState maps onto ACTION with a matching
                // label.
                if (isInstalled()) {
                    retVal.add(InstallationActions.doRemove);
                    retVal.add(InstallationActions.doReinstall);
                } else {
                    retVal.add(InstallationActions.doInstall);
                }


                retVal.add(InstallationActions.doCancel);

                break;

            case SUMMARY:
                retVal.add(InstallationActions.doCancel);

                break;
        }

        return retVal;
    }

    /**
     * Always true, so intro and readme pages always offer Next.
     */
    private boolean isLicenseAccepted() {
        return true;
    }

    /**
     * The action command must be the name of an InstallationActions constant, or valueOf throws
     * IllegalArgumentException. Commands set by updateAction and fireAction use toString(), and
     * this only works as long as toString() gives the constant name.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        InstallationActions action = InstallationActions.valueOf(e.getActionCommand());

        changeState(mCurrentState, action);
    }

    /**
     * Performs the given action immediately on the calling thread.
     *
     * @param action The action to be performed
     */
    public void fireAction(InstallationActions action) {
        // Runs the full state change synchronously on the calling thread. The worker thread and
        // enterState(SUMMARY) call it, so changeState can run off the event thread and can also
        // run nested inside another changeState.
        actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action.toString()));
    }

    /**
     * doNext for every state except ACTION. ACTION gets reinstall when the version is already
     * installed, and install otherwise.
     */
    private InstallationActions getDefaultAction(InstallationStates state) {
        InstallationActions retVal = InstallationActions.doNext;

        if (state == InstallationStates.ACTION) {
            retVal = isInstalled() ? InstallationActions.doReinstall : InstallationActions.doInstall;
        }

        return retVal;
    }

    /**
     * exitState runs first so that leaving OPTIONS saves the field values into InstallationOptions
     * before an operation started in enterState reads them. Callers pass the current state as the
     * state argument, so doPrevious and doNext move relative to it.
     */
    private void changeState(InstallationStates state, InstallationActions action) {
        exitState(mCurrentState, action);

        InstallationStates newState = state;

        if (action == null) {
            action = getDefaultAction(newState);
        }

        switch (action) {
            case doPrevious:
                // When no state has been entered yet, both directions resolve to the first state,
                // which is how the first call from initComponents reaches its start page.
                newState = (mCurrentState != null) ? state.previous() : InstallationStates.firstState();

                break;

            case doNext:
                newState = (mCurrentState != null) ? state.next() : InstallationStates.firstState();

                break;

            case doInstall:
                // The label is set before StateDisplay.update so that the side panel names the
                // chosen operation. The same label pattern repeats for remove and reinstall.
                InstallationStates.ACTION.setLabel("Install");
                newState = InstallationStates.ACTION;
                mStateDisplay.update(newState);

                break;

            case doRemove:
                InstallationStates.ACTION.setLabel("Remove");
                newState = InstallationStates.ACTION;
                mStateDisplay.update(newState);

                break;

            case doReinstall:
                InstallationStates.ACTION.setLabel("Reinstall");
                newState = InstallationStates.ACTION;
                mStateDisplay.update(newState);

                break;

            case doCancel:
                // newState is left null, so setInstallationState is skipped. enterState below
                // still runs for the unchanged current state with doCancel, which matters for the
                // SUMMARY auto-close guard.
                closeInstaller();
                newState = null;

                break;
        }

        if (newState != null) {
            setInstallationState(newState);
        }

        // Passes the action through so that enterState(ACTION) knows which operation to run. After
        // a cancel, mCurrentState still holds the state that was current before.
        enterState(mCurrentState, action);
    }

    /**
     * Each run creates a new filter wired to the shared summary and progress panels, and returns
     * the filter's result to the worker thread. doRemove and doInstall below follow the same
     * pattern.
     */
    private InstallationFilter.Result doReinstall() {
        InstallationFilter instCtrl = AbstractInstallationFilter.createInstallationFilter(mMessageHandler, mProgressHandler);
        InstallationFilter.Result retVal = instCtrl.reinstallInstallation();

        return retVal;
    }

    private InstallationFilter.Result doRemove() {
        InstallationFilter instCtrl = AbstractInstallationFilter.createInstallationFilter(mMessageHandler, mProgressHandler);
        InstallationFilter.Result retVal = instCtrl.removeInstallation();

        return retVal;
    }

    private InstallationFilter.Result doInstall() {
        InstallationFilter instCtrl = AbstractInstallationFilter.createInstallationFilter(mMessageHandler, mProgressHandler);
        InstallationFilter.Result retVal = instCtrl.addInstallation();

        return retVal;
    }

    /**
     * Shows the card registered under the state's name. ACTION starts the operation and SUMMARY
     * fills in the messages. Other states only switch the card.
     */
    private void enterState(InstallationStates state, InstallationActions action) {
        CardLayout cl = (CardLayout) mInstallationPanel.getLayout();

        cl.show(mInstallationPanel, state.toString());

        switch (state) {
            case ACTION:

                // The anonymous thread can only capture a final local, so the action is copied
                // here before the thread is created.
                final InstallationActions pendingAction = action;

                // Runs the operation off the event thread so the window keeps painting progress.
                // When it finishes, it fires doNext, which moves from ACTION to the state after
                // it. If the pending action is none of the three operations, mFailed stays
                // Unknown.
                mActionThread = new Thread() {

                    @Override
                    public void run() {
                        // Resetting first means a result from an earlier run is never reported for
                        // this one.
                        mFailed = InstallationFilter.Result.Unknown;

                        switch (pendingAction) {
                            case doInstall:
                                mFailed = doInstall();
                                break;

                            case doRemove:
                                mFailed = doRemove();
                                break;

                            case doReinstall:
                                mFailed = doReinstall();
                                break;
                        }

                        // Called on the worker thread, so the whole next state change, including
                        // entering SUMMARY, runs on this thread.
                        fireAction(InstallationActions.doNext);
                    }
                };
                mActionThread.start();

                break;

            case SUMMARY:
                // Puts the summary part first and then the log part into the editor pane.
                mMessageHandler.reload();
                // setupTrigger has already run for SUMMARY, so updateAction is called again to
                // show the new Close label right away.
                InstallationActions.doCancel.setLabel("Close");
                mController.updateAction(InstallationActions.doCancel);

                if (!mFailed.failed()) {
                    // Closes on its own only after an operation that did not fail, in standard
                    // mode. The action check ends the recursion, because fireAction(doCancel)
                    // re-enters this method for SUMMARY with doCancel. Example: install succeeds,
                    // doNext enters SUMMARY, doCancel closes, enterState(SUMMARY, doCancel)
                    // reloads and stops.
                    if (InstallationOptions.standard.booleanValue() && action != InstallationActions.doCancel) {
                        fireAction(InstallationActions.doCancel);
                    }
                }

                break;
        }
    }

    /**
     * Leaving OPTIONS writes the widgets back into InstallationOptions. Leaving ACTION drops the
     * thread reference. Other states have nothing to tear down.
     */
    private void exitState(InstallationStates state, InstallationActions action) {
        if (state != null) {
            switch (state) {
                case OPTIONS:
                    ((InstallerComponent)mPanels[state.ordinal()]).doSave();

                    break;

                case ACTION:
                    mActionThread = null;

                    break;
            }
        }
    }

    /**
     * The flag is set and notifyAll is called while holding this frame's monitor, so a thread that
     * later waits on the frame sees mClosed through isClosed. dispose() runs outside the lock.
     */
    private void closeInstaller() {
        synchronized (this) {
            mClosed = true;
            notifyAll();
        }

        this.dispose();
    }

    /**
     * @return true once the installer has been closed through closeInstaller()
     */
    public synchronized boolean isClosed() {
        return mClosed;
    }

    /**
     * Checked again on each call, so labels and trigger sets reflect whether the version is
     * installed at that moment.
     */
    private boolean isInstalled() {
        return InstallationController.isVersionInstalled(mVersion);
    }

    /**
     * Returns the result of the installation.
     *
     * @return the installation result
     */
    public InstallationFilter.Result getResult() {
        return mFailed;
    }

    /**
     * Sets the result to the given value.
     *
     * @param result the installation result
     */
    public void setResult(InstallationFilter.Result result) {
        mFailed = result;
    }

    @Override
    public Dimension getPreferredSize() {
        return mPreferredSize;
    }

    /**
     * The trigger set is computed from the new state before the event fires. firePropertyChange
     * notifies nobody when the old and new values are the same non-null state.
     */
    private void setInstallationState(InstallationStates s) {
        InstallationStates oldState = mCurrentState;

        mCurrentState = s;

        EnumSet<InstallationActions> triggerSet = getTriggerSet(mCurrentState);

        mController.setupTrigger(triggerSet);
        firePropertyChange("installationState", oldState, mCurrentState);
    }

    /*
     * Opens the installer interactively.
     */
    public static void main(String[] args) {
        // The constructor builds the frame, shows it and enters the first state, so nothing else
        // is needed here.
        new Installer();
    }

    /**
     * Paints a banner from three images: a fixed left part, a fixed right part and a middle part
     * stretched to fill the gap between them.
     */
    private class HeaderImage extends JComponent {

        ImageIcon mHLeft = null;
        ImageIcon mHMiddle = null;
        ImageIcon mHRight = null;

        public HeaderImage() {
            // Falls back to the system class loader for the same reason as getResourceAsString.
            ClassLoader cl = getClass().getClassLoader();

            if (cl == null) {
                cl = ClassLoader.getSystemClassLoader();
            }

            URL urlLeft = cl.getResource("com/sap/platin/micro/installer/resources/headLeft.png");
            URL urlMiddle = cl.getResource("com/sap/platin/micro/installer/resources/headMiddle.png");
            URL urlRight = cl.getResource("com/sap/platin/micro/installer/resources/headRight.png");

            mHLeft = new ImageIcon(urlLeft);
            mHMiddle = new ImageIcon(urlMiddle);
            mHRight = new ImageIcon(urlRight);

            setVisible(true);
        }

        @Override
        public Dimension getPreferredSize() {
            // The minimum useful width is the left image plus the right image, because the middle
            // part has no width of its own. The height follows the left image.
            Dimension retVal = new Dimension(mHLeft.getIconWidth() + mHRight.getIconWidth(), mHLeft.getIconHeight());

            return retVal;
        }

        @Override
        public Dimension getMinimumSize() {
            Dimension retVal = new Dimension(mHLeft.getIconWidth() + mHRight.getIconWidth(), mHLeft.getIconHeight());

            return retVal;
        }

        @Override
        public void paint(Graphics g) {
            // Only the width of the bounds is used. All images are drawn from y = 0 in the
            // component's own coordinates.
            Rectangle rc = getBounds();
            int widthL = mHLeft.getIconWidth();
            int widthR = mHRight.getIconWidth();
            int heightL = mHLeft.getIconHeight();
            int heightR = mHRight.getIconHeight();
            // Example: a width of 800 with a 300-pixel left image and a 200-pixel right image
            // gives a stretch of 300.
            int stretch = rc.width - (widthL + widthR);

            if (stretch > 0) {
                // We have space and need to stretch the middle element
                g.drawImage(mHRight.getImage(), rc.width - widthR, 0, rc.width, heightR, 0, 0, widthR, heightR, this);
                g.drawImage(mHLeft.getImage(), 0, 0, widthL, heightL, 0, 0, widthL, heightL, this);
                // We stretch the middle part to fit the rest of the header image
                g.drawImage(mHMiddle.getImage(), widthL, 0, rc.width - widthR, heightL, 0, 0, 1, heightL, this);
            } else {
                // We have no space. First draw the right element, then overwrite the left one
                g.drawImage(mHRight.getImage(), rc.width - widthR, 0, rc.width, heightR, 0, 0, widthR, heightR, this);
                g.drawImage(mHLeft.getImage(), 0, 0, widthL, heightL, 0, 0, widthL, heightL, this);
            }
        }
    }

    /**
     * exitState casts the OPTIONS card to this type to call doSave. TextDisplay and OptionsDisplay
     * implement it.
     */
    private interface InstallerComponent {

        public void setText(String value);

        public void doSave();
    }


    /**
     * This component handles and displays the navigation through the states
     * of the installation.
     */
    public class EventController extends Box implements ActionListener {

        /**
         * Replaced as a whole by each setupTrigger call, and only the buttons for actions in this
         * set are visible.
         */
        EnumSet<InstallationActions> mActiveActions = EnumSet.noneOf(InstallationActions.class);
        /**
         * Holds one button per action at the index of that action's ordinal. initComponents adds
         * them in values() order, which is why get(ordinal) finds the right button.
         */
        List<JButton> mTriggerButtons = new ArrayList<JButton>();

        public EventController() {
            super(BoxLayout.X_AXIS);
            initComponents();
        }

        private void initComponents() {
            // The height of a sample button sets a vertical strut, so the bar keeps its height
            // even in ACTION, when every button is hidden.
            int h = new JButton("M").getPreferredSize().height;

            // Glue added before the buttons pushes them to the right end of the bar.
            add(Box.createHorizontalGlue());
            add(Box.createVerticalStrut(h));

            setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

            for (InstallationActions a : InstallationActions.values()) {
                // The button must be in the list before updateAction, which looks it up by the
                // action's ordinal.
                mTriggerButtons.add(new JButton());

                JButton b = updateAction(a);

                b.addActionListener(this);
                b.setVisible(true);
                add(b);

                // Every button except the doCancel button gets a 3-pixel spacer after it. The
                // spacer is stored on the button so setupTrigger can hide it together with the
                // button. createHorizontalStrut returns a Box.Filler, reachable here as Filler
                // because this class extends Box.
                if (a != InstallationActions.doCancel) {
                    b.putClientProperty("SPACER", Box.createHorizontalStrut(3));
                    add((Filler)b.getClientProperty("SPACER"));
                }
            }
        }

        /**
         * Removes the buttons from the box, removes their listeners and empties the list. The
         * spacers stay in the box. updateAction and setupTrigger index into the list, so they
         * cannot be used until it is filled again.
         */
        public void reset() {
            for (JButton b : mTriggerButtons) {
                remove(b);
                b.removeActionListener(this);
            }

            mTriggerButtons.clear();
        }

        /**
         * A null set is treated as empty, so every button and spacer is hidden.
         */
        public void setupTrigger(EnumSet<InstallationActions> triggerSet) {
            if (triggerSet == null) {
                triggerSet = EnumSet.noneOf(InstallationActions.class);
            }

            mActiveActions = triggerSet;

            // Show only the buttons of the active actions, together with
            // their spacers; all other buttons are hidden.
            for (InstallationActions a : InstallationActions.values()) {
                int idx = a.ordinal();

                // Labels on enum constants can change at run time, as doCancel changes to Close,
                // so each button's text is refreshed here.
                updateAction(a);

                JButton b = mTriggerButtons.get(idx);
                Filler filler = (Filler)b.getClientProperty("SPACER");

                if (mActiveActions.contains(a)) {
                    b.setVisible(true);

                    if (filler != null) {
                        filler.setVisible(true);
                    }
                } else {
                    b.setVisible(false);

                    if (filler != null) {
                        filler.setVisible(false);
                    }
                }
            }

            // Visibility changes affect the box layout, so the bar is laid out again.
            revalidate();
        }

        /**
         * Copies the action's current command and label onto its button, and returns the button so
         * initComponents can wire it up.
         */
        public JButton updateAction(InstallationActions action) {
            JButton b = mTriggerButtons.get(action.ordinal());

            b.setActionCommand(action.toString());
            b.setText(action.getLabel());

            return b;
        }

        /**
         * Forwards the button's event unchanged, so listeners see the pressed button as the source
         * and the action name as the command.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            /*
             We received an event from one of our buttons. We will pass it on
             to the registered listeners.
             */
            fireActionEvent(e);
        }

        public void addActionListener(ActionListener l) {
            // Uses the EventListenerList inherited from JComponent, so listeners are stored with
            // the component's other listeners.
            listenerList.add(ActionListener.class, l);
        }

        public void removeActionListener(ActionListener l) {
            listenerList.remove(ActionListener.class, l);
        }

        /**
         * Each registered ActionListener gets the same event. Installer is the only listener that
         * initComponents adds.
         */
        private void fireActionEvent(ActionEvent e) {
            if (listenerList != null) {
                Object[] list = listenerList.getListeners(ActionListener.class);

                for (int i = 0; i < list.length; i++) {
                    ActionListener target = (ActionListener)list[i];

                    target.actionPerformed(e);
                }
            }
        }
    }


    /**
     * This class displays HTML text like, for example, the welcome page.
     */
    public class TextDisplay extends JPanel implements InstallerComponent {

        /**
         * Replaced by a second JEditorPane at the end of the constructor. Only that second pane
         * gets the HTML editor kit and is shown.
         */
        protected JEditorPane mEditorPane = null;

        /**
         * Sets up an HTML editor pane but does not add it to the panel. The constructors that take
         * a URL or text call initComponents to do that.
         */
        public TextDisplay() {
            Font font = UIManager.getFont("Label.font");

            mEditorPane = new JEditorPane();

            HTMLEditorKit editorKit = new HTMLEditorKit();
            // A new HTMLEditorKit returns the default StyleSheet shared by all HTMLEditorKit
            // instances, so these rules apply to every HTML pane in the JVM and are added again by
            // each TextDisplay.
            StyleSheet ss = editorKit.getStyleSheet();

            // One margin rule per body class. The intro page uses class "i" and the HTML from
            // SummaryDisplay uses class "s".
            ss.addRule("body.i       {margin:8px;}");
            ss.addRule("body.r       {margin:8px;}");
            ss.addRule("body.l       {margin:8px;}");
            ss.addRule("body.s       {margin:8px;}");
            // Takes the font family from the look-and-feel label font, so HTML text matches the
            // Swing labels around it.
            ss.addRule("body         {font-family: " + font.getFamily() + ";}");
            ss.addRule("body         {color: #003366}");
            // These class names match what SummaryDisplay builds from "s" plus a MsgType name. For
            // example, an info heading gets class "sinfo".
            ss.addRule("div.ssuccess {padding:8px;border-style:solid;border-width:2;border-color:#699943;background-color: #90d363}");
            ss.addRule("div.sfailure {padding:8px;border-style:solid;border-width:2;border-color:red;background-color: #ff93b0}");

            ss.addRule("h1.sinfo     {padding-left:3px;padding-right:3px;}");
            ss.addRule("h2.sinfo     {padding-left:3px;padding-right:3px;}");
            ss.addRule("h3.sinfo     {padding-left:3px;padding-right:3px;}");
            ss.addRule("h1.swarning  {padding-left:3px;padding-right:3px;}");
            ss.addRule("h2.swarning  {padding-left:3px;padding-right:3px;}");
            ss.addRule("h3.swarning  {padding-left:3px;padding-right:3px;}");
            ss.addRule("h1.serror    {padding-left:3px;padding-right:3px;}");
            ss.addRule("h2.serror    {padding-left:3px;padding-right:3px;}");
            ss.addRule("h3.serror    {padding-left:3px;padding-right:3px;}");
            ss.addRule("h1.ssuccess  {padding-left:3px;padding-right:3px;}");
            ss.addRule("h2.ssuccess  {padding-left:3px;padding-right:3px;}");
            ss.addRule("h3.ssuccess  {padding-left:3px;padding-right:3px;}");
            ss.addRule("h1.sfailure  {padding-left:3px;padding-right:3px;}");
            ss.addRule("h2.sfailure  {padding-left:3px;padding-right:3px;}");
            ss.addRule("h3.sfailure  {padding-left:3px;padding-right:3px;}");
            ss.addRule("p            {color:#000000}");
            ss.addRule("p.ssuccess   {margin:0;padding-left:3px;padding-right:3px;color:#000000}");
            ss.addRule("p.sfailure   {margin:0;padding-left:3px;padding-right:3px;background-color:#ff93b0;color:#000000}");
            ss.addRule("p.sinfo      {margin:0;padding-left:3px;padding-right:3px;color:#000000}");
            ss.addRule("p.swarning   {margin:0;padding-left:3px;padding-right:3px;color:#000000}");
            ss.addRule("p.serror     {margin:0;padding-left:3px;padding-right:3px;background-color:#ff93b0;color:#000000}");

            mEditorPane = new JEditorPane();
            // With the HTML kit installed, setText parses its argument as HTML instead of showing
            // it as plain text.
            mEditorPane.setEditorKit(editorKit);
        }

        /**
         * If loading the URL fails, the stack trace is printed and the panel is still built around
         * an empty pane.
         */
        public TextDisplay(URL url) {
            this();

            try {
                mEditorPane.setPage(url);
            } catch (IOException e) {
                e.printStackTrace();
            }

            initComponents();
        }

        /**
         * The caret is moved to 0 after the text is set, so a long page opens scrolled to the top.
         */
        public TextDisplay(String text) {
            this();
            initComponents();
            setText(text);
            mEditorPane.setCaretPosition(0);
        }

        @Override
        public void setText(String text) {
            mEditorPane.setText(text);
        }

        @Override
        public void doSave() {
            // Nothing to save.
        }

        /**
         * The pane is read-only and wrapped in a scroll pane that fills the panel through
         * BorderLayout's default centre position.
         */
        protected void initComponents() {
            setLayout(new BorderLayout());
            mEditorPane.setEditable(false);
            mEditorPane.setBackground(Color.white);
            add(new JScrollPane(mEditorPane));
        }
    }


    /**
     * This displays the installation options.
     */
    public class OptionsDisplay extends JPanel implements InstallerComponent, ActionListener {

        /**
         * List order sets row order in the form, and doSave only writes back the options in this
         * list.
         */
        private List<InstallationOptions> mOptionSet = new ArrayList<InstallationOptions>();
        private EnumMap<InstallationOptions, JLabel> mLabels = new EnumMap<InstallationOptions, JLabel>(
                InstallationOptions.class);
        private EnumMap<InstallationOptions, JComponent> mComponents = new EnumMap<InstallationOptions, JComponent>(
                InstallationOptions.class);
        private EnumMap<InstallationOptions, JButton> mButtons = new EnumMap<InstallationOptions, JButton>(
                InstallationOptions.class);
        private JLabel mTitle = new JLabel("Installation Options");
        private Font mTitleFont = new Font("Dialog", Font.BOLD, 24);
        private Font mTextFont = new Font("DialogInput", Font.PLAIN, 12);

        public OptionsDisplay() {
            // The elevated option is offered only when an elevated filter is available. Otherwise
            // its row is never built and doSave never touches it.
            boolean canElevate = AbstractInstallationFilter.isFilterAvailable(InstallationFilter.ControllerType.ElevatedSlave);

            mOptionSet.add(InstallationOptions.installdir);

            if (canElevate) {
                mOptionSet.add(InstallationOptions.elevated);
            }

            mOptionSet.add(InstallationOptions.desktopicons);
            mOptionSet.add(InstallationOptions.verbose);
            mOptionSet.add(InstallationOptions.logfile);
            initComponents();
        }

        /**
         * Builds a form of three columns (labels, fields, Browse buttons). Every cell in a row
         * gets the same height, maxHeight, and an empty cell gets a strut of that height, so the
         * rows line up across the columns.
         */
        private void initComponents() {
            JPanel p = new JPanel();

            BorderLayout outerLayout = new BorderLayout();

            outerLayout.setHgap(0);
            setLayout(outerLayout);
            add(new JScrollPane(p));

            p.setBorder(BorderFactory.createEmptyBorder(24, 8, 0, 8));

            BorderLayout innerLayout = new BorderLayout();

            innerLayout.setHgap(8);
            p.setLayout(innerLayout);
            p.setBackground(Color.white);

            Box labelColumn = new Box(BoxLayout.Y_AXIS);
            Box fieldColumn = new Box(BoxLayout.Y_AXIS);
            Box buttonColumn = new Box(BoxLayout.Y_AXIS);

            mTitle.setFont(mTitleFont);
            p.add(mTitle, BorderLayout.NORTH);
            p.add(labelColumn, BorderLayout.WEST);
            p.add(fieldColumn, BorderLayout.CENTER);
            p.add(buttonColumn, BorderLayout.EAST);

            // An equal top strut in each column keeps the first row aligned across all three
            // columns under the title.
            labelColumn.add(Box.createVerticalStrut(26));
            fieldColumn.add(Box.createVerticalStrut(26));
            buttonColumn.add(Box.createVerticalStrut(26));

            int maxHeight = 0;

            for (InstallationOptions o : mOptionSet) {
                JLabel l = null;
                JComponent c = null;
                JButton b = null;
                // Starts from the computed default and uses the option's own value instead when
                // one has been set.
                String val = getDefaultValue(o);

                if (o.isValueSet() && (o.value() != null)) {
                    val = String.valueOf(o.value());
                }

                switch (o.getType()) {
                    case BOOLEAN:
                        // A checkbox carries its own label, so BOOLEAN rows leave the label and
                        // button cells empty, and the columns fill them with struts.
                        c = new JCheckBox(o.getLabel());
                        c.setBackground(Color.white);
                        ((JCheckBox)c).setSelected(o.booleanValue());

                        break;

                    case FILE:
                    case DIRECTORY:
                        l = new JLabel(o.getLabel() + ": ");
                        c = new JTextField(val);
                        c.setFont(mTextFont);
                        b = new JButton("Browse...");
                        b.addActionListener(this);
                        // The option name becomes the command, and actionPerformed turns it back
                        // into the option with valueOf.
                        b.setActionCommand(o.name());

                        break;

                    default:
                        l = new JLabel(o.getLabel() + ": ");
                        c = new JTextField(val);
                        c.setFont(mTextFont);

                        break;
                }

                c.setAlignmentX(JComponent.LEFT_ALIGNMENT);

                mLabels.put(o, l);
                mComponents.put(o, c);
                mButtons.put(o, b);
                // maxHeight becomes the tallest field or button preferred height across all rows.
                // Example: a 20-pixel text field and a 26-pixel button give 26 for every row.
                maxHeight = Math.max(c.getPreferredSize().height, maxHeight);

                if (b != null) {
                    maxHeight = Math.max(b.getPreferredSize().height, maxHeight);
                }
            }

            for (InstallationOptions o : mOptionSet) {
                JLabel l = mLabels.get(o);
                JComponent c = mComponents.get(o);
                JButton b = mButtons.get(o);

                if (l != null) {
                    labelColumn.add(l);
                } else {
                    labelColumn.add(Box.createVerticalStrut(maxHeight));
                }

                fieldColumn.add(c);


                if (b != null) {
                    buttonColumn.add(b);
                } else {
                    buttonColumn.add(Box.createVerticalStrut(maxHeight));
                }

                if (c != null) {
                    Dimension ps = c.getPreferredSize();

                    // The preferred height is fixed to the row height. The maximum width is
                    // unbounded, so the field stretches sideways in the BoxLayout column but never
                    // grows taller.
                    c.setPreferredSize(new Dimension(ps.width, maxHeight));

                    c.setMaximumSize(new Dimension(Integer.MAX_VALUE, maxHeight));
                }

                if (l != null) {
                    Dimension ps = l.getPreferredSize();

                    l.setPreferredSize(new Dimension(ps.width, maxHeight));
                    l.setMinimumSize(new Dimension(ps.width, maxHeight));
                }

                if (b != null) {
                    Dimension ps = b.getPreferredSize();

                    ps.height = maxHeight;
                    b.setPreferredSize(ps);
                }
            }

            // Glue at the bottom keeps the rows packed at the top when the panel is taller than
            // the form.
            labelColumn.add(Box.createVerticalGlue());
            fieldColumn.add(Box.createVerticalGlue());
        }

        /**
         * Copies the widgets back into InstallationOptions. A checkbox is written only when it
         * differs from the current value. An empty text field falls back to the default, and the
         * text is then converted by option type. URI.create throws IllegalArgumentException for
         * text that is not a valid URI.
         */
        @Override
        public void doSave() {
            for (InstallationOptions o : mOptionSet) {
                if (o.getType() == OptionType.BOOLEAN) {
                    JCheckBox cb = (JCheckBox)mComponents.get(o);
                    boolean val = cb.isSelected();

                    if (val != o.booleanValue()) {
                        o.setValue(val);
                    }
                } else {
                    JTextField tf = (JTextField)mComponents.get(o);
                    String val = tf.getText();

                    // Example: clearing the installdir field stores the default install path
                    // rather than an empty file name.
                    if (val.length() == 0) {
                        val = getDefaultValue(o);
                    }

                    switch (o.getType()) {
                        case FILE:
                        case DIRECTORY:
                            o.setValue(new File(val));

                            break;

                        case URI:
                            o.setValue(URI.create(val));

                            break;

                        case STRING:
                            o.setValue(String.valueOf(val));

                            break;
                    }
                }
            }
        }

        /**
         * The form gets its content from InstallationOptions, so text pushed in from outside is
         * ignored.
         */
        @Override
        public void setText(String text) {
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            fillInFilename(InstallationOptions.valueOf(e.getActionCommand()));
        }

        /**
         * Only installdir and logfile have computed defaults, and every other option gets "".
         * installdir picks one of two PathInfo locations depending on whether the prefix option
         * has a value. String.valueOf turns a null path into the text "null".
         */
        private String getDefaultValue(InstallationOptions option) {
            String retVal = "";

            switch (option) {
                case installdir:
                    if (!InstallationOptions.prefix.isValueSet()) {
                        retVal = String.valueOf(PathInfo.get(null).locatePath(10015));
                    } else {
                        retVal = String.valueOf(PathInfo.get(null).locatePath(10014));
                    }

                    break;

                case logfile:
                    retVal = String.valueOf(PathInfo.get(null).locatePath(20001));

                    break;
            }

            return retVal;
        }

        /**
         * Opens the chooser at the path currently in the field and writes the chosen path back
         * only on approval, so cancelling leaves the field as it was.
         */
        private void fillInFilename(InstallationOptions option) {
            JTextField tf = (JTextField)mComponents.get(option);
            JFileChooser chooser = new JFileChooser();
            File f = new File(tf.getText());

            chooser.setDialogTitle("Choose file");

            if (option.getType() == OptionType.DIRECTORY) {
                chooser.setDialogTitle("Choose directory");
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            }

            chooser.setSelectedFile(f);

            // When the reported OS class is 3, an AccessoryJFileChooser built from this chooser is
            // attached as its accessory.
            if (SystemInfo.getOSClass() == 3) {
                chooser.setAccessory(new AccessoryJFileChooser(chooser));
            }

            int retVal = chooser.showOpenDialog(this);

            if (retVal == JFileChooser.APPROVE_OPTION) {
                File file = chooser.getSelectedFile();

                tf.setText(file.getPath());
            }
        }
    }


    /**
     * This class provides the text display for all messages and the
     * final summary, and writes messages to the log where requested.
     */
    public class SummaryDisplay extends TextDisplay implements MessageHandler {

        /**
         * The log part is rebuilt by addLogMessage and emptied by clearMessages. mSummary holds
         * the summary part and is never cleared.
         */
        private StringBuilder mMessages = new StringBuilder();
        private StringBuilder mSummary = new StringBuilder();

        /**
         * TextDisplay's no-argument constructor does not add the pane, so this constructor calls
         * initComponents itself.
         */
        public SummaryDisplay() {
            super();
            initComponents();
        }

        public SummaryDisplay(String text) {
            this();
            setText(text);
        }

        /**
         * Called when SUMMARY is entered. It replaces the pane's content with the summary followed
         * by the log.
         */
        public void reload() {
            mEditorPane.setText(getMessages());
        }

        @Override
        public void addLogMessage(MsgType type, MsgSubType subType, String paragraph) {
            addLogMessage(type, subType, paragraph, false);
        }

        /**
         * Messages of any type other than info are always logged, and info messages are logged
         * only on request. Example: warning, header2, "Copy" appends <h2
         * class="swarning">Copy</h2> and writes a line of "=", the text and a line of "-". Block
         * start and block end are never logged, and callers must pair them to close the div.
         */
        @Override
        public void addLogMessage(MsgType type, MsgSubType subType, String paragraph, boolean log) {
            if (type != MsgType.info) {
                log = true;
            }

            switch (subType) {
                case blockStart:
                    mMessages.append("<div class=\"s").append(type.name()).append("\">\n");

                    break;

                case header1:
                    mMessages.append("<h1 class=\"s").append(type.name()).append("\">").append(paragraph).append("</h1>\n");

                    if (log) {
                        LogWriter.writeLog(MsgType.info, "===========================================================");
                        LogWriter.writeLog(MsgType.info, paragraph);
                        LogWriter.writeLog(MsgType.info, "===========================================================");
                    }

                    break;

                case header2:
                    mMessages.append("<h2 class=\"s").append(type.name()).append("\">").append(paragraph).append("</h2>\n");

                    if (log) {
                        LogWriter.writeLog(MsgType.info, "===========================================================");
                        LogWriter.writeLog(MsgType.info, paragraph);
                        LogWriter.writeLog(MsgType.info, "-----------------------------------------------------------");
                    }

                    break;

                case header3:
                    mMessages.append("<h3 class=\"s").append(type.name()).append("\">").append(paragraph).append("</h3>\n");

                    if (log) {
                        LogWriter.writeLog(MsgType.info, "-----------------------------------------------------------");
                        LogWriter.writeLog(MsgType.info, paragraph);
                        LogWriter.writeLog(MsgType.info, "-----------------------------------------------------------");
                    }

                    break;

                case body:
                    mMessages.append("<p class=\"s").append(type.name()).append("\">").append(paragraph).append("\n</p>\n");

                    if (log) {
                        // Body text is logged with its own message type, while the separators
                        // around headers are always logged as info.
                        LogWriter.writeLog(type, paragraph);
                    }

                    break;

                case blockEnd:
                    mMessages.append("</div>\n");

                    break;

            }
        }

        @Override
        public void addSummaryMessage(MsgType type, MsgSubType subType, String paragraph) {
            addSummaryMessage(type, subType, paragraph, false);
        }

        /**
         * Unlike the log part, the log flag here is used as given for every type. Body paragraphs
         * always get class "sinfo" and are logged as info whatever their type, and a level-3
         * heading logs only its text and a closing line.
         */
        @Override
        public void addSummaryMessage(MsgType type, MsgSubType subType, String paragraph, boolean log) {
            switch (subType) {
                case blockStart:
                    mSummary.append("<div class=\"s").append(type.name()).append("\">\n");

                    break;

                case header1:
                    mSummary.append("<h1 class=\"s").append(type.name()).append("\">").append(paragraph).append("</h1>\n");

                    if (log) {
                        LogWriter.writeLog(MsgType.info, "===========================================================");
                        LogWriter.writeLog(MsgType.info, paragraph);
                        LogWriter.writeLog(MsgType.info, "===========================================================");
                    }

                    break;

                case header2:
                    mSummary.append("<h2 class=\"s").append(type.name()).append("\">").append(paragraph).append("</h2>\n");

                    if (log) {
                        LogWriter.writeLog(MsgType.info, "===========================================================");
                        LogWriter.writeLog(MsgType.info, paragraph);
                        LogWriter.writeLog(MsgType.info, "-----------------------------------------------------------");
                    }

                    break;

                case header3:
                    mSummary.append("<h3 class=\"s").append(type.name()).append("\">").append(paragraph).append("</h3>\n");

                    if (log) {
                        LogWriter.writeLog(MsgType.info, paragraph);
                        LogWriter.writeLog(MsgType.info, "-----------------------------------------------------------");
                    }

                    break;

                case body:
                    mSummary.append("<p class=\"s").append(MsgType.info.name()).append("\">").append(paragraph).append("\n</p>\n");

                    if (log) {
                        LogWriter.writeLog(MsgType.info, paragraph);
                    }

                    break;

                case blockEnd:
                    mSummary.append("</div>\n");

                    break;

            }
        }

        /**
         * Empties only the log part. Summary entries stay and appear in the next reload.
         */
        @Override
        public void clearMessages() {
            mMessages.setLength(0);
        }

        @Override
        public void setReturnValue(final InstallationFilter.Result value) {
            // Nothing to do, has only been included for the interface. This is
            // not needed when we simply display the messages.
        }

        /**
         * Utility method that returns the log part of the current set of
         * messages.
         *
         * @return the log messages as HTML
         */
        @Override
        public String getLog() {
            // Wraps the log part in a body of class "s", which TextDisplay's stylesheet gives an
            // 8-pixel margin.
            return "<html>\n<body class=\"s\">\n" + mMessages.toString() + "\n</body>\n</html>";
        }

        /**
         * Utility method that returns the summary part of the current set of
         * messages.
         *
         * @return the summary messages as HTML
         */
        @Override
        public String getSummary() {
            return "<html>\n<body class=\"s\">\n" + mSummary.toString() + "\n</body>\n</html>";
        }

        /**
         * Utility method that returns the full set of messages as it is
         * displayed to the user. This includes the summary.
         *
         * @return the summary and log messages as HTML
         */
        @Override
        public String getMessages() {
            // The summary comes before the log, so the outcome is at the top of the page after
            // reload.
            return "<html>\n<body class=\"s\">\n" + mSummary.toString() + mMessages.toString() + "\n</body>\n</html>";
        }
    }


    /**
     * Handler that displays the progress of the installation process.
     */
    public class ProgressDisplay extends JPanel implements ProgressHandler {

        /**
         * Indeterminate until setRange is given two different bounds.
         */
        private JProgressBar mProgressBar = new JProgressBar();
        private JLabel mTaskTitle = new JLabel();
        private JLabel mSubTaskTitle = new JLabel();
        private JLabel mText = new JLabel();
        private Font mTitleFont = new Font("Dialog", Font.BOLD, 24);
        private Font mSubTitleFont = new Font("Dialog", Font.BOLD, 18);
        private Font mTextFont = new Font("Dialog", Font.PLAIN, 12);
        private Color mForeground = new Color(0x00, 0x34, 0x66);

        public ProgressDisplay() {
            initComponents();
        }

        /**
         * Stacks the title, subtitle, text and progress bar in a vertical box inside a scroll
         * pane. Glue above the subtitle and below the bar spreads the free space around them.
         */
        private void initComponents() {
            Box p = new Box(BoxLayout.Y_AXIS);
            BorderLayout bl0 = new BorderLayout();

            bl0.setHgap(0);

            setLayout(bl0);
            add(new JScrollPane(p));

            p.setOpaque(true);
            p.setBackground(Color.white);
            p.setBorder(BorderFactory.createEmptyBorder(30, 50, 0, 30));

            mProgressBar.setIndeterminate(true);
            mTaskTitle.setFont(mTitleFont);
            mTaskTitle.setForeground(mForeground);
            p.add(mTaskTitle);
            p.add(Box.createVerticalGlue());
            mSubTaskTitle.setFont(mSubTitleFont);
            mSubTaskTitle.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            mSubTaskTitle.setForeground(mForeground);
            p.add(mSubTaskTitle);
            mText.setFont(mTextFont);
            mText.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            mText.setForeground(mForeground);
            p.add(mText);
            p.add(Box.createVerticalStrut(25));
            mProgressBar.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            p.add(mProgressBar);
            p.add(Box.createVerticalGlue());
        }

        @Override
        public void setText(String text) {
            mText.setText(text);
        }

        @Override
        public void setTaskTitle(String text) {
            mTaskTitle.setText(text);
        }

        @Override
        public void setSubTaskTitle(String text) {
            mSubTaskTitle.setText(text);
        }

        /**
         * Equal bounds switch the bar back to indeterminate. Unequal bounds are ordered before
         * use, so setRange(100, 0) gives a minimum of 0 and a maximum of 100.
         */
        @Override
        public void setRange(int min, int max) {
            if (min != max) {
                mProgressBar.setIndeterminate(false);
                mProgressBar.setMinimum(Math.min(min, max));
                mProgressBar.setMaximum(Math.max(min, max));
            } else {
                mProgressBar.setIndeterminate(true);
            }
        }

        @Override
        public void setValue(int value) {
            // The bar's default model keeps the value within the current minimum and maximum.
            // While the bar is indeterminate, the value is not shown.
            mProgressBar.setValue(value);
        }
    }
}
