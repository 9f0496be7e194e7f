/*
 * Installs, removes and reinstalls the current client version. Each public entry opens a log, runs
 * a guarded chain of steps, writes a success or failure summary through the message handler and
 * returns a Result. Installation checks system access, chooses and creates the product directory,
 * takes a lock file, lets a MicroTransaction load every described resource, then runs post-install
 * scripts, registration and desktop shortcuts. Removal locks a valid installation, verifies its
 * files can be deleted, undoes shortcuts and registration, deletes the files and then any empty
 * directories. Work that differs per operating system goes to one InstProcessor subclass chosen
 * from SystemInfo.getOSClass; its methods, like the private helpers here, return true to signal
 * failure.
 */
package com.sap.platin.micro.installer;

import com.sap.platin.micro.DownloadResource;
import com.sap.platin.micro.Installation;
import com.sap.platin.micro.InstallationDescription;
import com.sap.platin.micro.InstallationInfo;
import com.sap.platin.micro.MicroTransaction;
import com.sap.platin.micro.MicroUtils;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemAccess;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.micro.Win32RegistryUtils;
import com.sap.platin.micro.Win32ShortcutUtils;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.micro.util.XDGInfo;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This is the class that represents the SAP GUI Installer.
 */
public class InstallationController implements InstallationFilter {

    /**
     * Description used by every install run: its resource list drives the downloads and the
     * progress range, and its dump is written to the log before any file is created.
     */
    private InstallationDescription mInstallationDescription = InstallationDescription.createInstance();
    /**
     * Both handlers stay null until setHandler runs; the no-argument constructor does not call it,
     * so callers using that constructor must call setHandler before any install or removal,
     * because every entry point sends messages through these fields.
     */
    private MessageHandler mMessageHandler = null;
    private ProgressHandler mProgressHandler = null;

    /**
     * The initializer runs while the field is still null, so getInstallationProcessor picks the
     * processor once per controller from the OS class. For a class with no processor the field
     * stays null, and every helper that delegates to it then reports no failure.
     */
    private InstProcessor mInstallationProcessor = getInstallationProcessor();

    /**
     * Lock file taken by createLockFile and released by unlock. Keeping it in a field lets unlock
     * run from any exit path, including finally blocks, without knowing which installation was
     * locked.
     */
    private File mLockFile = null;

    public InstallationController() {}
    
    public InstallationController( MessageHandler messageHandler, ProgressHandler progressHandler) {
        this.setHandler(messageHandler, progressHandler);
    }
    
    @Override
    public void setHandler(MessageHandler messageHandler, ProgressHandler progressHandler) {
        mMessageHandler = messageHandler;
        mProgressHandler = progressHandler;
        
        // Null arguments are replaced by the default handlers, so after this call both handler
        // fields are non-null.
        if (mMessageHandler == null) mMessageHandler = new DefaultMessageHandler();
        if (mProgressHandler == null) mProgressHandler = new DefaultProgressHandler();
    }
    
    /**
     * Checks if a previous installation exists and removes it in that case.
     * @return <code>Successful</code> is returned if the installation was successfull.
     */
    @Override
    public Result reinstallInstallation() {
        
        // Unknown doubles as "nothing was removed": when the version is not installed, removal is
        // skipped and Unknown still lets the installation step run.
        Result retVal = Result.Unknown;
        
        if (T.race("MICRO")) {
            T.race("MICRO", "InstallationController.reinstallInstallation(): Start reinstallation, remove old version ...");
        }
        
        // Only an installation that validates as VALID counts as installed. Removal runs with
        // reinstall set to true, which changes only the wording of its summary.
        if (InstallationController.isVersionInstalled(Version.CURRENT)) {
            retVal = this.removeInstallationImpl(true);

            if (T.race("MICRO")) {
                T.race("MICRO", "InstallationController.reinstallInstallation(): old installation has been removed.");
            }
        }
        
        // Removal can itself end with Unknown, for example when the installation validates as
        // EMPTY or has no product directory, and installation still follows. A Failed removal
        // stops here and that result is returned without installing.
        if (retVal == Result.Successful || retVal == Result.Unknown) {
            
            if (T.race("MICRO")) {
                T.race("MICRO", "InstallationController.reinstallInstallation(): Start installation process ...");
            }
            
            // addInstallation reports its own result to the handler; the call below then reports
            // the same final value once more.
            retVal = this.addInstallation();
        }
        
        if (T.race("MICRO")) {
            T.race("MICRO", "InstallationController.reinstallInstallation(): End of reinstallation process.");
        }
        
        mMessageHandler.setReturnValue(retVal);
        
        return retVal;
    }

    @Override
    public Result removeInstallation() {

        Result retVal = Result.Unknown;

        if (T.race("MICRO")) {
            T.race("MICRO", "InstallationController.reinstallInstallation(): Start deinstallation process ...");
        }
        
        // The flag is false here, so the summary reads as a plain removal rather than part of a
        // reinstall.
        retVal = this.removeInstallationImpl(false);
        
        if (T.race("MICRO")) {
            T.race("MICRO", "InstallationController.reinstallInstallation(): End of deinstallation process.");
        }
        
        mMessageHandler.setReturnValue(retVal);
        
        return retVal;
    }

    @Override
    public Result addInstallation() {

        Result retVal = Result.Unknown;

        if (T.race("MICRO")) {
            T.race("MICRO", "InstallationController.addInstallation(): Start installation process ...");
        }

        // The flag only selects the summary wording; the installation steps are the same for
        // install and reinstall.
        retVal = this.addInstallationImpl(false);
        
        if (T.race("MICRO")) {
            T.race("MICRO", "InstallationController.addInstallation(): End of installation process.");
        }
        
        mMessageHandler.setReturnValue(retVal);
        
        return retVal;
    }
    
    /**
     * Runs the whole installation inside the labelled try: opens the log, exits early when the
     * version is already installed, then checks access, prepares directories, locks, downloads,
     * post-installs, registers and creates shortcuts, each step only when all earlier ones passed.
     * Failures set retVal to Failed and skip the remaining steps; the summary at the end is chosen
     * from retVal. Any Throwable becomes a failure summary with a stack trace, and finally always
     * closes the log.
     */
    private Result addInstallationImpl(boolean reinstall) {
        
        Result retVal = Result.Unknown;

        // Default log location from PathInfo with no installation yet; the logfile option replaces
        // it below, and the chosen file is quoted in every summary so the user can find details.
        File logFile = PathInfo.get(null).locatePath(20001);
        Version version = Version.CURRENT;

        // open log file
        if (T.race("MICRO")) {
            T.race("MICRO", "InstallationController.addInstallationImpl(): open log file " + logFile);
        }

        // The label lets the failed system-access check jump straight out of the try, skipping
        // directory setup and the summary; the finally block still closes the log.
        install: try{
            if (InstallationOptions.logfile.isValueSet()) {
                logFile = (File)InstallationOptions.logfile.value();
            }

            // openLog returns true on failure, the same convention the private helpers use. The
            // blank lines and header below are still sent to the handler even when the log could
            // not be opened.
            if (LogWriter.openLog(logFile)) {
                // this is important because we can not write to the log file of the installation
                retVal = Result.Failed;
            }
            
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "");
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "");
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "");
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.header2, "Installation details.");
                
            if ( !retVal.failed() ) {
                
                // An existing valid installation is left untouched unless the force or gui option
                // is set; in that case only the log lines below are written and the success
                // summary still follows. With either option set, the full installation path runs
                // again.
                if ( InstallationController.isVersionInstalled(version) && !InstallationOptions.force.booleanValue() && !InstallationOptions.gui.booleanValue()) {
                    // version is already installed
                    LogWriter.writeLog(MsgType.success, "=============================================================================");
                    LogWriter.writeLog(MsgType.success, "Install " + version.getLongProductName());
                    LogWriter.writeLog(MsgType.success, "-----------------------------------------------------------------------------");
                    LogWriter.writeLog(MsgType.success, " This version is already installed.");
                    LogWriter.writeLog("=============================================================================");

                    retVal = Result.Successful;
                } else {
                    // Collects the reasons SystemAccess gives for unmet requirements; the text is
                    // shown to the user and written to the log.
                    StringBuffer sb = new StringBuffer();
                    // check if system access is granted
                    if (!SystemAccess.meetsRequirement(1, sb) || !SystemAccess.meetsRequirement(2, sb)) {
                        // Installation needs both requirement levels 1 and 2, while removal checks
                        // only level 1.
                        retVal = Result.Failed;

                        mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "System reqirements are not met.");
                        mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, sb.toString());
                        LogWriter.writeLog(MsgType.error, "Fatal error during installation: System reqirements are not met.\n" + sb.toString());
                        break install;
                    } else if (SystemInfo.getOSClass() == 0) {
                        mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Your operating system is not supported.");
                        LogWriter.writeLog(MsgType.error, "Fatal error during installation: The operating system is not supported.");
                        // Returns straight out of the try with the result still Unknown; finally
                        // closes the log, and no summary is written on this path.
                        return retVal;
                    } else {

                        // Installation record that every later step fills in; its manifest
                        // collects created files through addEntry and is closed once shortcuts are
                        // done.
                        Installation installation = Installation.valueOf(version, Installation.Type.CHANGING);
                        installation.setPrefix(this.getPrefix());
            
                        // Precedence for the target directory: an explicit installdir option wins;
                        // without a prefix option the path with id 10015 is used, with a prefix
                        // the one with id 10014.
                        if (InstallationOptions.installdir.isValueSet()) {
                            installation.setInstallationDir((File)InstallationOptions.installdir.value());
                        } else if ( !InstallationOptions.prefix.isValueSet() ) {
                            installation.setInstallationDir(PathInfo.get(null).locatePath(10015));
                        } else {
                            installation.setInstallationDir(PathInfo.get(null).locatePath(10014));
                        }

                        LogWriter.writeLog("------------------------------------------------------------");
                        LogWriter.writeLog("System Information");
                        LogWriter.writeLog("------------------------------------------------------------");
                        // System information and the description dump go to the log before
                        // anything is written to disk, so even a failed run records what was
                        // attempted.
                        LogWriter.writeLog(MicroUtils.getInstallationSystemInfo());
                        LogWriter.writeLog("------------------------------------------------------------");
                        LogWriter.writeLog(mInstallationDescription.dump());
        
                        // check if the products directory already exists
        
                        File productDir = PathInfo.get(installation).locatePath(10004);

                        // create product dir
                        madeDir: {
                            // Every failure inside the madeDir block breaks out to the unlock call
                            // after it, so the lock is released whichever step failed. A failure
                            // before the lock is taken leaves mLockFile null, and unlock then does
                            // nothing.
                            if ( !productDir.exists()) {
                            
                                // mkdirs also creates missing parents; a false result is reported
                                // below as a lack of write privileges on the installation
                                // directory.
                                if (!productDir.mkdirs()) {
                                    retVal = Result.Failed;
                                }

                                if (retVal.failed()) {
                                    String message = "The versioned product directory : " + productDir + " could not be created. This usually means you do not have the necessary privileges to write into " + installation.getInstallationDir();
                                    
                                    mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, message, true);
                                    break madeDir;
                                }
                            }
                        
                        
                            // The lock file location depends on the installation record, so it is
                            // resolved only after the installation directory and prefix have been
                            // set.
                            File lockFile = PathInfo.get(installation).locatePath(20002);
                        
                            // check if installation dir is already locked
                            if (lockFile.exists()) {
                                // An existing lock file is taken as another run in progress or a
                                // crashed one. The installer does not delete it; the message asks
                                // the user to check and remove it.
                                retVal = Result.Failed;
                            }
                        
                            if (retVal.failed()) {
                                String message = "The installation directory is locked. Either there is another installation process already running or a previous installation failed without being able to clear the lock.Please check if another installation is running and remove " + productDir;
                            
                                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, message, true);
                                break madeDir;
                            }
                                
                            // createLockFile returns true on failure. Because it relies on
                            // createNewFile, a lock that appears between the exists() check above
                            // and this call is still detected.
                            if (this.createLockFile(installation)) {
                                retVal = Result.Failed;
                            }
                        
                            if (retVal.failed()) {
                                String message = "Unable to lock installation directory: " + lockFile.getParent() + ". This usually means you do not have the privileges to install into ths directory.";
                            
                                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, message, true);
                                break madeDir;
                            } 

                            // Delegates to the OS processor: on Windows it creates the
                            // installation directory and probes that plain files, executables,
                            // batch files and libraries can be written there; the Unix and macOS
                            // processors always pass.
                            if (this.checkInstallationConditions(installation)) {
                                retVal = Result.Failed;
                            
                                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "The installation requirements are not met, installation has been aborted.", true);
                                break madeDir;
                            }

                            // open transaction.
                            MicroTransaction transaction = MicroTransaction.openTransaction(installation, mMessageHandler, mProgressHandler);

                            // openTransaction yields null when it cannot start a transaction; the
                            // message below attributes that to another installation running in the
                            // same Java VM.
                            if (transaction ==  null) {
                                retVal = Result.Failed;
                            } 

                            if (transaction ==  null) {
                                String message = "The installation could not start. It seems that there is another installation running inside this Java VM.";

                                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, message, true);
                            } else {
                                // Progress runs from 0 to the number of resources plus 3.
                                // Downloads report values 0 to n-1, then post-install,
                                // registration and shortcuts step the value on. With 5 resources
                                // the range is 0..8, downloads report 0..4, and the later steps
                                // set 5, 6, 7 and finally 8.
                                mProgressHandler.setTaskTitle("Install " + version.getFullProductName());
                                int numResources = mInstallationDescription.getNumberOfResources();
                                mProgressHandler.setRange(0, numResources + 3);// + 3 = finish + post install + housekeeping 
                                mProgressHandler.setValue(0);

                                // downloading resources
                                if (T.race("MICRO")) {
                                    T.race("MICRO", "InstallationController.addInstallationImpl(): download resources.");
                                }
                                // downloadResources returns true on failure. A failed download
                                // aborts the transaction instead of closing it; a failed close,
                                // which also returns true, counts as failure as well.
                                if (this.downloadResources(installation, transaction, mInstallationDescription)) {
                                    if (T.race("MICRO")) {
                                        T.race("MICRO", "InstallationController.addInstallationImpl(): abort transaction");
                                    }
                                    transaction.abortTransaction(installation);
                                    retVal = Result.Failed;
                                } else {
                                    // downloading resources succeed. lets close transaction
                                    if (T.race("MICRO")) {
                                        T.race("MICRO", "InstallationController.addInstallationImpl(): close transaction");
                                    }
                                    if (transaction.closeTransaction(installation)) {
                                        retVal = Result.Failed;
                                    }
                                }

                                // counter starts at numResources, continuing right after the last
                                // value downloadResources reported.
                                if (!retVal.failed()) {
                                    // copy resources succeed

                                    int counter = numResources;
                                    mProgressHandler.setValue(counter ++ );
                                    mProgressHandler.setSubTaskTitle("Setup " + version.getFullProductName());
                                    mProgressHandler.setText("Create start scripts");
                                    mMessageHandler.addLogMessage(MsgType.info, MsgSubType.header3, "Setup " + version.getFullProductName());

                                    // On Windows this writes the start and uninstall scripts; on
                                    // macOS it creates language folders, framework links and a
                                    // documentation alias; the Unix processor does nothing and
                                    // reports success.
                                    if (this.postInstallation(installation)) {
                                        retVal = Result.Failed;
                                    }

                                    if (!retVal.failed()) {
                                        // post installation succeed
                                        mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "Start scripts have been created.");
                                        mProgressHandler.setValue(counter ++ );
                                        // Registration: Windows writes uninstall registry values
                                        // and optionally an App Paths entry, Unix optionally links
                                        // the executable into usr/bin, and macOS does nothing.
                                        mProgressHandler.setText("Register installation");

                                        // register installation
                                        if (this.registerInstallation(installation)) {
                                            retVal = Result.Failed;
                                        }

                                        if (!retVal.failed()) {
                                            // registration of installation succeed
                                            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "Installation has been registered.");
                                            mProgressHandler.setValue(counter ++ );
                                            mProgressHandler.setText("Create desktop icons");

                                            if (T.race("MICRO")) {
                                            	T.race("MICRO", "InstallationController.addInstallationImpl(): start housekeeping");
                                            }

                                            // Shortcuts are created only when the desktopicons
                                            // option is true. A failure here makes the result
                                            // Failed, although files and registration stay in
                                            // place. The manifest is closed right after this call
                                            // whether or not the shortcuts succeeded.
                                            if (this.createDesktopShortcuts(installation)) {
                                                retVal = Result.Failed;
                                            }
                                            // remember to close manifest file.
                                            installation.closeManifest();
                                            
                                            if (T.race("MICRO")) {
                                            		T.race("MICRO", "InstallationController.addInstallationImpl(): manifest closed");
                                            }

                                            if (retVal.failed()) {
                                                // post installation for registration of desktop and/or startmenu entries failed.
                                                
                                                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Desktop shortcuts and/or start menu entries could not be created. At least user specific shortcuts should not fail.");
                                            } else {
                                                // post installation for registration of desktop and/or startmenu entries succeed
                                                mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "Desktop icons have been created.");

                                                // Static application links are set only once
                                                // shortcuts succeeded; removal undoes them on OS
                                                // classes other than 2.
                                                InstallationInfo.setStaticApplicationLinks(installation);

                                                mProgressHandler.setValue(counter ++ );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        
                        // unlock installation dir
                        unlock();
                    }
                }
                    
                // the summary is written in any case, also if the version is already installed.
                if (!retVal.failed()) {
                    // installation finished successfully

                    // write installation summary
                            
                    if (reinstall) {
                        // The summary title follows the reinstall flag; both branches end with the
                        // absolute log file path so the user can read the details.
                        mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.header2, "Reinstallation of " + version.getFullProductName(), true);
                    } else {
                        mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.header2, "Installation of " + version.getFullProductName(), true);
                    }
                    mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.header2, "Installed succesfully");
                    mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.blockStart, "");
                    mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.header3, "Installation has finished.", true);
                    mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.body, "The installation of the " + version.getLongName() + " has completed successfully.", true);
                    mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.body, "Please find the installation log file here: \"" + logFile.getAbsolutePath() + "\"", true);
                    mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.blockEnd, "");
                    // Set explicitly because retVal is still Unknown when every step passed; the
                    // steps above only ever set Failed.
                    retVal = Result.Successful;
                } else {
                    // installation finished with errors
                    // write installation summary
                            
                    if (reinstall) {
                        mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header2, "Reinstallation of " + version.getFullProductName(), true);
                    } else {
                        mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header2, "Installation of " + version.getFullProductName(), true);
                    }
                    mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header2, "Installation failed");
                    mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.blockStart, "");
                    mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header3, "Installation has failed.", true);
                    mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.body, "The installation of the " + version.getLongName() + " has failed with fatal errors.", true);
                    mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.body, "Please check the installation log file: \"" + logFile.getAbsolutePath() + "\"", true);
                    mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.blockEnd, "");
                }
                
                // Closing rule of the log entry; written after either summary.
                LogWriter.writeLog("============================================================");
            } else {
                // Reached only when openLog failed, so this message goes to the handler alone and
                // no summary is written.
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Unable to open installation log file \"" + logFile + "\".");
                retVal = Result.Failed;
            }
        } catch( Throwable e) {
                
            // Any Throwable, including errors raised by the steps above, ends in the failure
            // summary, a stack trace wrapped in a pre block for the handler, and the same
            // exception in the log.
            if (reinstall) {
                mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header2, "Reinstallation of " + version.getFullProductName(), true);
            } else {
                mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header2, "Installation of " + version.getFullProductName(), true);
            }
            mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header2, "Installation has not finished succesfully.");
            mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.blockStart, "");
            mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header3, "Installation has failed.", true);
            mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.body, "The installation of the " + Version.CURRENT.getLongName() + " has failed with fatal errors.", true);
            mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.body, "Please check the installation log file: \"" + logFile.getAbsolutePath() + "\"", true);
            mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.blockEnd, "");
            
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.header2, "Exception details.");
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.header3, "Internal exception: " + e);
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "<pre>\n" + T.formatStackTrace("", e) + "\n</pre>\n");
                                
            LogWriter.writeLog(MsgType.error, "Internal exception during installation", e);
            LogWriter.writeLog("=============================================================================");

            retVal = Result.Failed;
        } finally {
            // Runs on every path, including the early return for an unsupported OS and the break
            // for unmet system requirements.
            LogWriter.closeLog();
        }
        mMessageHandler.setReturnValue(retVal);

        if (T.race("MICRO")) {
            T.race("MICRO", "InstallationController.addInstallation(): Now installation is done, leave addInstallation.");
        }
                    
        // Reset once the run is over and the log is closed; the early return for an unsupported OS
        // leaves before this line.
        PathInfo.reset();
        return retVal;
    }
    
    /**
     * Removes the current version: opens the log, finds the installation record, checks access,
     * locks, verifies that every listed file can be deleted, then removes shortcuts and
     * registration, deletes files, menu folders and empty directories. Early returns for EMPTY or
     * missing product directories keep the result Unknown. The summary is chosen from retVal, and
     * finally closes the log and releases the lock on every exit.
     */
    private Result removeInstallationImpl(boolean reinstall) {
        
        if (T.race("MICRO")) {
            T.race("MICRO", "InstallationController.removeInstallation(): Begin deinstallation");
        }
        
        Version version = Version.CURRENT;

        File logFile = PathInfo.get(null).locatePath(20001);
        // A directory name from PathInfo part 30036; it decides which start menu folders are
        // removed and whether the installation directory itself is removed once empty.
        String sapClients = PathInfo.getCurrent().getPart(30036);
           
        Result retVal = Result.Unknown;

        // The label lets a missing installation record and failed access checks jump to finally
        // without writing a summary; finally still closes the log and releases any lock.
        remove: try{
                    
            if (InstallationOptions.logfile.isValueSet()) {
                logFile = (File)InstallationOptions.logfile.value();
            }

            // open log file

            if (LogWriter.openLog(logFile)) {
                // the log file could not be opened
                retVal = Result.Failed;
            }

            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "");
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "");
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "");
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.header2, "Remove installation details.");

            LogWriter.writeLog(MsgType.info, "-----------------------------------------------------------");
            LogWriter.writeLog(MsgType.info, "Remove " + version.getFullProductName());
            LogWriter.writeLog(MsgType.info, "-----------------------------------------------------------");
                
            if ( !retVal.failed() ) {
                // open log file succeed

                if ( InstallationController.isVersionInstalled(version) ) {

                    // Looked up again even though isVersionInstalled just found a valid one. A
                    // null here is still counted as Successful, because there is nothing left to
                    // remove.
                    Installation inst = InstallationInfo.getInstallation(Version.CURRENT);
            
                    if (inst == null) {
                        retVal = Result.Successful;
                    
                        mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "An installation of " + version.getFullProductName() + " could not be located.");
                        break remove;
                    } else {
                        // Lock file, product directory and installation directory are captured up
                        // front and reused after InstallationInfo.remove(inst) runs further down.
                        File lockFile = PathInfo.get(inst).locatePath(20002);
                        File productDir = inst.getProductDir();
                        File instDir = inst.getInstallationDir();
                    
                        StringBuffer sb = new StringBuffer();
                        // check if system access is granted
                        if (!SystemAccess.meetsRequirement(1, sb)) {
                            // Removal needs only requirement level 1, whereas installation also
                            // needs level 2.
                            retVal = Result.Failed;
                        }

                        if (retVal.failed()) {
                            mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "System reqirements are not met.");
                            mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, sb.toString());
                            break remove;
                        } else {
                        
                            Installation.Validation installationState = inst.isValid();
                    
                            // An EMPTY installation or one without a product directory returns
                            // with the result still Unknown, which reinstallInstallation treats
                            // like a successful removal.
                            if (installationState == Installation.Validation.EMPTY) {
                                // the installation is empty, so installation is already deinstalled.
                                return retVal;
                            } else {
                                if (!productDir.exists()) {
                                    // there is no product dir, so there is nothing to remove
                                    return retVal;
                                }

                                // From here on retVal starts as Successful and is turned to Failed
                                // by any step that fails.
                                retVal = Result.Successful;
                   
                                mProgressHandler.setTaskTitle("Remove " + version.getFullProductName());
                                mProgressHandler.setSubTaskTitle("Check if the installation can be removed");
                                mMessageHandler.addLogMessage(MsgType.info, MsgSubType.header3, "Check if the installation can be removed.");
                            
                                // check if installation is locked
                                if (lockFile.exists()) {
                                    // A leftover lock file blocks removal just as it blocks
                                    // installation, and the messages below ask the user to delete
                                    // it.
                                    retVal = Result.Failed;
                                }
                    
                                if (retVal.failed()) {
                                    // installation is locked
                                    mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Another installer process is currently running or a previous installation failed without removing its lock file.");
                                    mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Please check if another installer process is running or remove \"" + lockFile + "\"");
                                    // This early return leaves through finally, which closes the
                                    // log; unlock there does nothing because this run took no
                                    // lock.
                                    return retVal;
                                } else {
                     
                                    // lock installation
                                    if (this.createLockFile(inst)) {
                                        retVal = Result.Failed;
                                    }
                    
                                    if (retVal.failed()) {
                                        mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Unable to lock installation for removal.\nThis usually means you do not have the necessary privileges to remove " + version.getFullProductName() + " at this location: " + inst.getProductDir());
                                        return retVal;
                                    } else {

                                        // Files come from the installation's own list, or from a
                                        // scan of its directories when that list is empty. When
                                        // both are empty nothing is removed and the result stays
                                        // Successful.
                                        File[] files = this.getFilesToDelete(inst);

                                        // check if all files could be deleted
                                        if (files.length  > 0) {
                                        
                                            mProgressHandler.setText("Check deinstallation preconditions");
                                        
                                            // Every file is checked before anything is touched, so
                                            // a privilege problem stops removal while the
                                            // installation is still intact.
                                            if (this.checkUninstallPreconditions(inst, files)) {
                                                retVal = Result.Failed;
                                            }
                                
                                            if (retVal.failed()) {
                                                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Can not verify all prerequisites to remove the " + version.getLongName() + ".\nUsually this means files can not be deleted because of missing privileges.");
                                                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "You can check the exact reason for the failure in the installation log file.");
                                            } else {

                                                mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "All prerequisites to remove " + version.getLongName() + " have been verified.");

                                                mProgressHandler.setSubTaskTitle("Remove installation");
                                                mMessageHandler.addLogMessage(MsgType.info, MsgSubType.header3, "Remove installation");

                                                mProgressHandler.setText("Remove desktop icons");

                                                // All three processors report success here without
                                                // doing anything; the .lnk files handled in the
                                                // deletion loop below are deleted as ordinary files.
                                                if ( this.removeDesktopShortcuts(inst)) {
                                                    retVal = Result.Failed;
                                                }

                                                if (retVal.failed()) {
                                                    mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "The deinstaller was unable to remove the shortcuts on the desktop and / or application menu entries. The exact reason should be found in the installation log file.");
                                                } else {

                                                    mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "Desktop icons have been removed.");

                                                    // deregister installation
                                                    if (this.deregisterInstallation(inst)) {
                                                        retVal = Result.Failed;
                                                    }

                                                    if (retVal.failed()) {
                                                        mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "The deinstaller was unable to deregister the installation with your desktop management system. The exact reason for this failure should be found in the installation log file.");
                                                    } else {

                                                        mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "Installation registration has been removed.");

                                                        // pre deinstallation
                                                        if (this.preDeinstallation(inst)) {
                                                            retVal = Result.Failed;
                                                        } 

                                                        if (InstallationInfo.remove(inst)) {
                                                            retVal = Result.Failed;
                                                        }

                                                        mProgressHandler.setText("Installation has been deregistered.");

                                                        // delete all files
                                                        boolean f = false;
                                                        // Used only to shorten file paths in the progress
                                                        // text. For product dir /opt/gui and file
                                                        // /opt/gui/bin/x.jar the label becomes bin/x.jar;
                                                        // the extra 1 drops the separator.
                                                        String prodDirName = productDir.getAbsolutePath();
                                                        // A HashSet, so a menu folder holding several
                                                        // shortcuts is tried only once.
                                                        Set<File> menuDirs = new HashSet<File>();
                                                        for (int i = 0; i < files.length; i++) {
                                                            File file = files[i];

                                                            String label = file.getAbsolutePath();
                                                            if (label.startsWith(prodDirName)) {
                                                                label = label.substring(prodDirName.length() + 1);
                                                            }
                                                            // remember the menu directories of the shortcuts
                                                            if (file.getName().endsWith(".lnk")) {
                                                                // Only shortcuts that sit directly in a folder named
                                                                // sapClients mark that folder for removal; other
                                                                // menu folders are never touched.
                                                                File parentDir = file.getParentFile();
                                                                if (parentDir.getName().equals(sapClients)) {
                                                                    menuDirs.add(parentDir);
                                                                }
                                                            }
                                                            
                                                            mProgressHandler.setText("Remove file: " + label);
                                     
                                                            // The return value of delete is ignored; the
                                                            // exists() check afterwards decides, so a file that
                                                            // was already gone counts as removed.
                                                            file.delete();

                                                            if (file.exists()) {
                                                                // a remaining GuiStartS.jar is not reported to the user.
                                                                if (!file.getName().equals("GuiStartS.jar")) {
                                                                    // The generated Windows uninstall script deletes
                                                                    // GuiStartS.jar itself after this Java process ends,
                                                                    // so a copy still present here is not reported to
                                                                    // the user.
                                                                    LogWriter.writeLog(MsgType.info, "   can't delete " + file);

                                                                    mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Can't delete file: " + file);
                                                                    f = true;
                                                                }
                                                            }
                                                        }   
                                                
                                                        // Any file that could not be deleted fails the
                                                        // removal; the messages point the user at the
                                                        // product directory for manual cleanup.
                                                        if (f) {
                                                            // deletion of some files failed
                                                        
                                                            String message = "Some files from your gui installation could not be removed. The most common reason for this is that some other process still uses or locks these files.";
                                                                    
                                                            mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, message);
                                                            mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "You should find more information in the installation log file: " + logFile);
                                                            mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Please consider manually removing the remaining files below\n" + productDir);
                                                        
                                                            retVal = Result.Failed;
                                                        } else {
                                                            // deletion of all files has succeed
                                                        
                                                            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "Installed files have been removed.");
                                                        }

                                                        // remove the empty menu directories
                                                        if (SystemInfo.getOSClass() == 2) {
                                                            // Menu folders are removed only for OS class 2 and
                                                            // only when empty; the collected messages are
                                                            // discarded.
                                                            for (File menuDir : menuDirs) {
                                                                StringBuilder msg = new StringBuilder();
                                                                IOUtils.deleteEmptyDirectory(msg, menuDir);
                                                            }
                                                        }
                                                        
                                                        // unlock installation
                                                        unlock();

                                                        // delete all directories

                                                        StringBuilder msg = new StringBuilder();
                                                        // deleteEmptyDirectories returns true when something
                                                        // could not be removed; its reasons collect in msg
                                                        // and are written to the log below.
                                                        boolean results = IOUtils.deleteEmptyDirectories(msg, productDir);

                                                        // Static application links are removed on every OS
                                                        // class except 2, matching the links set at the end
                                                        // of installation.
                                                        if (SystemInfo.getOSClass() != 2) {
                                                            // removal of static application links
                                                            InstallationInfo.removeStaticApplicationLinks(inst, true);
                                                        }

                                                        // The installation directory itself is removed only
                                                        // when its name equals sapClients, and only when it
                                                        // is empty; its outcome is combined with the sweep
                                                        // result.
                                                        if(instDir.getName().equals(sapClients)){
                                                            results |= IOUtils.deleteEmptyDirectory(msg, instDir);
                                                        }

                                                        // Leftover directories are reported as information
                                                        // only and do not change the result.
                                                        if (results) {
                                                            // deletion of some directories
                                                            LogWriter.writeLog(MsgType.error, msg.toString());

                                                            String message = "The deinstaller was unable to remove some directories from your gui installation."
                                                                + "The most common reason for this is that some other process still uses or locks the directories."
                                                                + "Another common reason are files not related to the installation. So the directories might"
                                                                + "not be empty after removing the installation.";
                                                                    
                                                            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, message);
                                                            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "You should find more information in the installation log file: " + logFile);
                                                            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "Please consider manually removing the remaining files below\n" + productDir);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }  
                    }
        
                } else {
                    // Reached when the version is not installed; retVal is still Unknown, so the
                    // success summary below follows.
                    LogWriter.writeLog(MsgType.success, "=============================================================================");
                    LogWriter.writeLog(MsgType.success, "Remove " + version.getLongProductName());
                    LogWriter.writeLog(MsgType.success, "-----------------------------------------------------------------------------");
                    LogWriter.writeLog(MsgType.success, "This version is not installed.");
                    LogWriter.writeLog(MsgType.success, "=============================================================================");
                }
                        
                // The summary wording follows the reinstall flag; in the reinstall case it tells
                // the user that the previous installation was removed.
                if (!retVal.failed()) {
                    // deinstallation finished successfully

                    // write result to log
                    if (reinstall) {
                        mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.header2, "Reinstall " + version.getFullProductName(), false);
                        mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.header2, "Previous installation removed");
                    } else {
                        mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.header2, "Remove " + version.getFullProductName(), false);
                        mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.header2, "Installation removed");
                    }
                    mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.blockStart, null);
                    mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.header3, "Deinstallation has finished.", true);
                    mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.body, "The installation of the " + version.getLongName() + " has been removed successfully.", true);
                    mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.body, "Please also find the installation log file here: \"" + logFile.getAbsolutePath() + "\"", true);
                    mMessageHandler.addSummaryMessage(MsgType.success, MsgSubType.blockEnd, null);
                } else {
                // deinstallation finished with errors

                    // write result to log
                
                    if (reinstall) {
                        mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header2, "Reinstall " + version.getFullProductName(), false);
                    } else {
                        mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header2, "Remove " + version.getFullProductName(), false);
                    }
                    mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header2, "Deinstallation has not finished succesfully.");
                    mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.blockStart, null);
                    mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header3, "Deinstallation has finished.", true);
                    mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.body, "There were errors removing the installation.", true);
                    mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.body, "Please check the installation log file:" + logFile.getAbsolutePath() + "\"", true);
                    mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.blockEnd, null);
                }
            } else {
                // Reached only when openLog failed; retVal was already set to Failed above, and no
                // summary is written.
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Unable to open installation log file \"" + logFile + "\".");
            }
        } catch(Throwable e) {
      
            // Any Throwable produces the failure summary, the stack trace for the handler and the
            // exception in the log.
            if (reinstall) {
                mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header2, "Reinstall " + version.getFullProductName(), false);
            } else {
                mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header2, "Remove " + version.getFullProductName(), false);
            }
            mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.blockStart, null);
            mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.header3, "Deinstallation has finished.", true);
            mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.body, "There were errors removing the installation.", true);
            mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.body, "Please check the installation log file:" + logFile.getAbsolutePath() + "\"", true);
            mMessageHandler.addSummaryMessage(MsgType.failure, MsgSubType.blockEnd, null);
            
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.header3, "Exception details.");
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.header3, "Internal exception: " + e);
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.body, "<pre>\n" + T.formatStackTrace("", e) + "\n</pre>");
            LogWriter.writeLog(MsgType.error, "Installation has not been removed due to internal exception", e);
            LogWriter.writeLog("============================================================");
        } finally {
            // Closes the log and releases the lock on every exit; unlock does nothing when the
            // lock was already released above or never taken.
            LogWriter.closeLog();
            unlock();
        }

        if (T.race("MICRO")) {
            T.race("MICRO", "InstallationController.removeInstallation(): Now deinstallation is done, leave removeInstallation.");
        }

        PathInfo.reset();
        return retVal;
    }

    /**
     * Only an installation whose validation is VALID counts; no record or any other state gives
     * false.
     */
    public static boolean isVersionInstalled(Version v) {
        boolean retVal = false;
        Installation installation = InstallationInfo.getInstallation(v);
        if (installation != null) {
            Installation.Validation installationState = installation.isValid();
            if (installationState == Installation.Validation.VALID) {
                retVal = true;
            }
        }
        return retVal;
    }
    
    /**
     * Picks the processor lazily: class 2 gets Win32InstProcessor, 3 gets MacInstProcessor, 1 gets
     * UnixInstProcessor. Any other class leaves the field null, so later calls repeat the switch
     * and again return null.
     */
    private InstProcessor getInstallationProcessor() {
        if (mInstallationProcessor == null) {
            int systemClass = SystemInfo.getOSClass();
            switch (systemClass) {
            case 2:
                mInstallationProcessor = new Win32InstProcessor();
                break;
            case 3:
                mInstallationProcessor = new MacInstProcessor();
                break;
            case 1:
                mInstallationProcessor = new UnixInstProcessor();
                break;
            default:
            }
        }
        
        return mInstallationProcessor;
    }
    
    private File getPrefix() {
        // The prefix option value; it is null when the option is unset, which the Unix processor
        // checks for before using it.
        return (File)InstallationOptions.prefix.value();
    }
    
    /**
     * Returns true on failure. createNewFile checks for and creates the file in one step, so of
     * two runs only one gets the lock. On success deleteOnExit removes the lock should the VM exit
     * before unlock runs. mLockFile is set even when creation fails.
     */
    private boolean createLockFile(Installation inst) {
        boolean failed = false;
        
        try {
            mLockFile = PathInfo.get(inst).locatePath(20002);
            failed |= !mLockFile.createNewFile();
            if (!failed) {
                // ensure the lock file is deleted after the installation or deinstallation
                mLockFile.deleteOnExit();
            } else {
                LogWriter.writeLog(MsgType.error, "MicroTransaction.createLockFile(): another update is currently running.");
            }
        } catch( IOException e) {
            failed = true;
            LogWriter.writeLog(MsgType.error, "MicroTransaction.createLockFile() failed with exception: " + e.getMessage());
        }
        
        return failed;
    }

    /**
     * Deletes the held lock file and forgets it; it returns true when the deletion failed, and a
     * second call does nothing.
     */
    private boolean unlock() {
        boolean failed = false;
        
        if (mLockFile != null) {
            failed |= !mLockFile.delete();
            mLockFile = null;
        }
        return failed;
    }
    
    /**
     * Falls back to scanning the installation directories when the installation lists no files, so
     * a record without a file list can still be cleaned up.
     */
    private File[] getFilesToDelete(Installation inst) {
        File[] files = inst.getFiles();
        
        if (files.length == 0) {
            // no files are listed for the installation,
            // in this case we try to clean up by deleting everything from all directories.
            files = getInstalledFiles(inst);
        }
        
        return files;
    }
    
    private File[] getInstalledFiles(Installation inst) {
        
        Set<File> files = new TreeSet<File>();
        
        // Compared against each scanned directory below so that a path resolving to the product
        // directory itself is skipped.
        File prodDir = PathInfo.get(inst).locatePath(10004);
        
        // loop over all directories and get all entries
        File[] directories = new File[] {
            PathInfo.get(inst).locatePath(10006),
            PathInfo.get(inst).locatePath(10008),
            PathInfo.get(inst).locatePath(10011),
            PathInfo.get(inst).locatePath(10010),
            PathInfo.get(inst).locatePath(10009)
        };
        
        // A TreeSet sorts the files by path and drops duplicates, so a file reached from two
        // overlapping directories is listed once. Any directory equal to the product directory is
        // skipped, so the scan never covers everything below it.
        for (int i = 0; i < directories.length; i++) {
            if (!prodDir.equals(directories[i])) {
                File dir = directories[i];
                files.addAll(IOUtils.getFilesBelow(dir));
            }
        }

        return files.toArray(new File[files.size()]);
    }
    
    /**
     * Returns true on failure; with no processor for this OS the check passes.
     */
    private boolean checkInstallationConditions(Installation inst) {
        boolean failed = false;
        
        InstProcessor instProc = this.getInstallationProcessor();
        
        if (instProc != null) {
           failed |= instProc.checkInstallationRequirements(inst);
        }
        
        return failed;
    }
    
    /**
     * Returns true on failure. The processor check and every file check all run, so the log lists
     * each file that cannot be deleted, not only the first.
     */
    private boolean checkUninstallPreconditions(Installation inst, File[] files) {
        boolean failed = false;
        
        InstProcessor instProc = this.getInstallationProcessor();
        
        if (instProc != null) {
           failed |= instProc.checkUninstall(inst);
        }
        
        // check if we can delete all files
        StringBuilder sb = new StringBuilder();

        // Only files that still exist are checked; files already gone do not block removal.
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            
            if ( file.exists() && !IOUtils.canDelete(file)) {
                sb.append("Can not delete file: ").append(file).append("\n");
                failed = true;
            }
        }
        
        if (failed) {
            LogWriter.writeLog(MsgType.error, "InstallationController.checkUninstallPreconditions(): \n" + sb);
        }
        
        return failed;
    }
    
    /**
     * Returns true on failure; when the desktopicons option is false no shortcut is created and
     * the step passes.
     */
    private boolean createDesktopShortcuts(Installation installation) {
        boolean failed = false;
        
        InstProcessor instProc = this.getInstallationProcessor();
        
        if (instProc != null && InstallationOptions.desktopicons.booleanValue()) {
            failed |= instProc.createDesktopShortcuts(installation);
        }
        
        return failed;
    }
    
    private boolean removeDesktopShortcuts(Installation inst) {
        boolean failed = false;
        
        InstProcessor instProc = this.getInstallationProcessor();
        
        if (instProc != null) {
            failed |= instProc.removeDesktopShortcuts(inst);
        }
        
        return failed;
    }
    
    /**
     * Returns true on failure; with no processor for this OS the step passes, as do the other
     * delegating helpers below.
     */
    private boolean registerInstallation(Installation installation) {
        boolean failed = false;
        
        InstProcessor instProc = this.getInstallationProcessor();
        
        if (instProc != null) {
            failed |= instProc.registerInstallation(installation);
        }
        
        return failed;
    }
    
    private boolean deregisterInstallation(Installation inst) {
        boolean failed = false;
        
        InstProcessor instProc = this.getInstallationProcessor();
        
        if (instProc != null) {
            failed |= instProc.deregisterInstallation(inst);
        }
        
        return failed;
    }
    
    private boolean postInstallation(Installation inst) {
        boolean failed = false;
        
        InstProcessor instProc = this.getInstallationProcessor();
        
        if (instProc != null) {
            failed |= instProc.postInstallation(inst);
        }
        
        return failed;
    }
    
    private boolean preDeinstallation(Installation inst) {
        boolean failed = false;
        
        InstProcessor instProc = this.getInstallationProcessor();
        
        if (instProc != null) {
            failed |= instProc.preDeinstallation(inst);
        }
        
        return failed;
    }

    /**
     * Returns true on failure. Loads the description's resources in order through loadResource
     * into the transaction. A null transaction fails at once. A null resource entry marks failure,
     * after which the remaining entries are only counted. Optional resources that fail are logged
     * as skipped and do not fail the run; the first required failure ends the loop.
     */
    public boolean downloadResources(Installation inst, MicroTransaction transaction, InstallationDescription jnlp) {
        boolean failed = transaction == null;

        if (!failed) {
            LogWriter.writeLog("Loading resources from " + jnlp.getCodebase());

            mProgressHandler.setSubTaskTitle("Copy Resources");
            mMessageHandler.addLogMessage(MsgType.info, MsgSubType.header3, "Copy Resources");

            int counter = 0;
            // The progress value equals the resource's index, which matches the range set in
            // addInstallationImpl.
            for (DownloadResource resource : jnlp.getDownloadResources() ) {

                failed |= (resource == null);

                if ( !failed && resource != null) {
                    String message = "Load" + (resource.isNative()?" native":"") + (resource.isOptional()?" optional":"") + " resource : " + resource.getResource();

                    mProgressHandler.setValue(counter);
                    mProgressHandler.setText(message);
                    LogWriter.writeLog( "   " + message );
                    
                    // load resource
                    boolean f = this.loadResource(inst, transaction, jnlp.getCodebase(), jnlp.getAlternateCodebase(), resource);
                    MsgType t = MsgType.info;

                    // f is loadResource's failure flag. A failed optional resource is logged as
                    // skipped at info level; only a failed required one is logged as an error.
                    if (!f) {
                        message = "Installed " + (resource.isNative()?" native":"") + (resource.isOptional()?" optional":"") + " resource : " + resource.getResource();
                    } else if (resource.isOptional()) {
                        message = "Skipped " + (resource.isNative()?" native":"") + (resource.isOptional()?" optional":"") + " resource : " + resource.getResource();
                    } else {
                        message = "Failed to install " + (resource.isNative()?" native":"") + (resource.isOptional()?" optional":"") + " resource : " + resource.getResource();
                        t = MsgType.error;
                    }

                    mMessageHandler.addLogMessage(t, MsgSubType.body, message);
                    
                    // Only required resources count toward failure, and the loop stops at the
                    // first one that fails.
                    if (!resource.isOptional()) {
                        failed |= f;
                    }
                    if (failed) {
                        break;
                    }
                }
                counter ++;
            }
        } else {
            LogWriter.writeLog(MsgType.error, "MicroLoader.startLoading(): no transaction running.");
            failed = true;
        }

        return failed;
    }

    /**
     * Returns true on failure. Builds the source URI from the codebase, switching optional
     * resources to the alternate codebase when one is given, opens a stream (checking the HTTP
     * status for http and https URLs), and hands the stream to the transaction, which writes the
     * resource. The stream is closed before returning.
     */
    private boolean loadResource(Installation inst, MicroTransaction transaction, URI codebase, URI alternateCodebase, DownloadResource dr) {
        boolean failed = false;

        URL resourceUrl = null;
        InputStream resourceInputStream = null;
        URI resourceURI = null;

        try {
            resourceURI = new URI(codebase + dr.getResource());
            //if available use the alternate codebase(aka sapiwejvm from network share) as source for optional resources
            if(alternateCodebase!=null && dr.isOptional() && "file".equalsIgnoreCase(alternateCodebase.getScheme())){
                // A file alternate is used only when the file exists; otherwise the primary URI
                // built above stays in place.
                File resourceFile = null;
                resourceFile = new File(new URI(alternateCodebase + dr.getResource()));
                if(resourceFile.exists()){
                    resourceURI = resourceFile.toURI();
                    LogWriter.writeLog(MsgType.info, "      external package for optional resource : " + resourceFile);
                }else{
                    LogWriter.writeLog(MsgType.info, "      no external package for optional resource : " + resourceFile);
                }
            }else if(alternateCodebase!=null && dr.isOptional()){
                // A non-file alternate codebase is taken without checking that the resource exists
                // there.
                resourceURI = new URI(alternateCodebase + dr.getResource());
                LogWriter.writeLog(MsgType.info, "      external package for optional resource : " + resourceURI);
            }
        } catch (URISyntaxException e) {
            // After a syntax error resourceURI keeps the primary URI when only the alternate was
            // malformed, or stays null when the primary was.
            LogWriter.writeLog(MsgType.error, "InstallationController.loadResource(): illegal resource URL: \"" + alternateCodebase + dr.getResource() + "\"");
        }

        if (resourceURI != null) {
            try {
                resourceUrl = resourceURI.toURL();
            } catch (MalformedURLException e) {
                LogWriter.writeLog(MsgType.error, "InstallationController.loadResource(): illegal resource URL: \"" + resourceUrl + "\"");
                failed = true;
            }

            if (!failed && resourceUrl != null) {
                try {
                    // URLs whose protocol does not start with "http", such as file URLs, are
                    // opened directly; http and https go through HttpURLConnection so the status
                    // code can be checked.
                    if (!resourceUrl.getProtocol().startsWith("http")){
                        // the resource is on disk, open peacefully
                        resourceInputStream = resourceUrl.openStream();
                    } else {
                        // when opening the input stream over network we have to expect a server response and check if this one is true
                        HttpURLConnection httpUrlconnection = (HttpURLConnection)resourceUrl.openConnection();
                        // HttpURLConnection follows redirects only within the same protocol, so an
                        // http to https redirect is not followed.
                        httpUrlconnection.setInstanceFollowRedirects(true);
                        // A status of 400 or above counts as failure.
                        failed |= httpUrlconnection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST;
                        resourceInputStream = httpUrlconnection.getInputStream();

                        // A failed optional resource returns here after closing its stream, and
                        // downloadResources then logs it as skipped.
                        if (failed && dr.isOptional()) {
                            LogWriter.writeLog(MsgType.info, "      load optional resource failed:" + httpUrlconnection.getResponseMessage());
                            resourceInputStream.close();
                            return failed;
                        } else if (failed){
                            LogWriter.writeLog(MsgType.error, "MicroLoader.loadResource() failed: " + httpUrlconnection.getResponseMessage());
                        }

                    }
                } catch (IOException e) {
                    // On an I/O error an optional resource returns true after closing its stream;
                    // a required one logs the error and falls through with failed set, so the
                    // transaction is not called.
                    if (dr.isOptional()) {
                        LogWriter.writeLog(MsgType.info, "      load optional resource failed: " + e);

                        if (resourceInputStream != null) {
                            try {
                                resourceInputStream.close();
                            } catch (IOException e1) {
                                LogWriter.writeLog(MsgType.info, "      ubnable to close input stream after I/O-Error." + e);
                                e1.printStackTrace();
                            }
                        }
                        return true;
                    } else {
                        if (resourceInputStream != null) {
                            try {
                                resourceInputStream.close();
                            } catch (IOException e1) {
                                LogWriter.writeLog(MsgType.info, "      ubnable to close input stream after I/O-Error." + e);
                                e1.printStackTrace();
                            }
                        }
                        
                        LogWriter.writeLog(MsgType.error, "MicroLoader.loadResource(): I/O error while loading resource " + resourceUrl + ": " + e.getMessage());
                        failed = true;
                    }
                }
            }
        }
        
        // The transaction receives the open stream together with the resource's native and
        // optional flags and writes the resource; it returns true on failure.
        if (!failed) {
            mProgressHandler.setText("Loading resource " + dr.getResource());
            failed |= transaction.loadResource(inst, resourceURI, resourceInputStream, dr.getResource(), dr.isNative(), dr.isOptional());
        }

        // The stream is closed here on every path that reaches the end, including after the
        // transaction has read it.
        if (resourceInputStream != null) {
            try {
                resourceInputStream.close();
            } catch (IOException e) {
                T.raceError("InstallationController.loadResource(): error closing resource input stream: " + e, e);
            }
        }

        return failed;
    }

    /**
     * OS-specific steps, each returning true on failure. Installation calls
     * checkInstallationRequirements, postInstallation, registerInstallation and
     * createDesktopShortcuts in that order; removal calls checkUninstall, removeDesktopShortcuts,
     * deregisterInstallation and preDeinstallation.
     */
    private abstract class InstProcessor {

        public abstract boolean checkInstallationRequirements(Installation installation);

        public abstract boolean postInstallation(Installation installation);

        public abstract boolean registerInstallation(Installation installation);

        public abstract boolean createDesktopShortcuts(Installation installation);

        public abstract boolean removeDesktopShortcuts(Installation installation);

        public abstract boolean deregisterInstallation(Installation installation);

        public abstract boolean preDeinstallation(Installation installation);

        public abstract boolean checkUninstall(Installation installation);
    }


    private class Win32InstProcessor extends InstProcessor {

        /**
         * Cache for getLocalCodepage; it stays null when no code page could be read.
         */
        private String mLocalCodepage = null;

        private Win32InstProcessor() {
        }

        /**
         * Write shortcut control file, to be read to create the shortcut using the parameters given.
         */
        private void writeShortcutControlFile(File filePath, String linkText, String comment, File shortcutPaths, 
                                              File startTarget, String startArguments, File startIn, File iconPath, int iconIndex) {
            // Writes one value per line in this fixed order, which is the form handed to
            // Win32ShortcutUtils.createShortcutFromFile. A FileNotFoundException is only logged;
            // the caller still tries to create the shortcut afterwards.
            PrintStream writer = null;

            try {
                writer = new PrintStream(new FileOutputStream(filePath));
                writer.println(linkText);
                writer.println(comment);
                writer.println(shortcutPaths.getAbsolutePath());
                writer.println(startTarget.getAbsolutePath());
                writer.println(startArguments);
                writer.println(startIn.getAbsolutePath());
                writer.println(iconPath.getAbsolutePath());
                writer.println(Integer.toString(iconIndex));
                writer.close();
            } catch (FileNotFoundException e) {
                LogWriter.writeLog(MsgType.error, "Win32InstProcessor.writeWinShortcutFile(): FileNotFoundException: " +
                                   filePath + "\n" + T.formatStackTrace("", e));
            }
        }

        @Override
        public boolean checkInstallationRequirements(Installation installation) {
            // Returns true on failure. Creates the installation directory if needed, then probes
            // that a plain file, an .exe, a .bat and a .dll can be created there. A null directory
            // fails at once, and any failure adds two user-visible messages.
            boolean failed = false;
            File installDir = installation.getInstallationDir();

            if (installDir != null) {
                // create installation dir
                if (!installDir.exists()) {
                    failed |= !installDir.mkdirs();
                }

                if (!failed) {
                    // check filesystem rights
                    // check for failure after each try in case one fails
                    if (failed |= !IOUtils.isWritable(installDir)) {
                        LogWriter.writeLog(MsgType.info, "Insufficient process rights - not able to create a file in " +
                                           installDir.getAbsolutePath());
                    }
                    if (failed |= !IOUtils.isWritable(installDir, ".exe")) {
                        LogWriter.writeLog("Insufficient process rights - not able to create an executable [EXE] in " +
                                           installDir.getAbsolutePath());
                    }
                    if (failed |= !IOUtils.isWritable(installDir, ".bat")) {
                        LogWriter.writeLog("Insufficient process rights - not able to create an executable [BAT] in " +
                                           installDir.getAbsolutePath());
                    }
                    if (failed |= !IOUtils.isWritable(installDir, ".dll")) {
                        LogWriter.writeLog("Insufficient process rights - not able to create a library [DLL] in " +
                                           installDir.getAbsolutePath());
                    }
                } else {
                    LogWriter.writeLog("Directory for installation could not be created!");
                }
            } else {
                // This is because installDir is null
                failed = true;
            }

            if (failed) {
                // write error to console and log file
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "The installation process could not create files in \"" + installDir + "\"", true);
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "You probably don't have the necessary access rights.", true);
            }

            return failed;
        }

        @Override
        public boolean createDesktopShortcuts(Installation inst) {
            // Returns true on failure. Follows the slot order of getWinShortcutPaths: desktop
            // shortcut first in the all-users slot 0, falling back to the current-user slot 1,
            // then start menu entry in slot 2 with fallback to slot 3. User-local installations go
            // straight to the current-user slots. Only failures of the current-user attempts
            // count, and each created shortcut path is recorded with addEntry.
            boolean failed = false;
            Version version = inst.getVersion();
            File binDir = PathInfo.get(inst).locatePath(10006);
            String linkText = version.getLongProductName();
            String comment = "";
            // Versions of type 2 use wdp.ico; the others take the icon from JPlatin.dll, at index
            // 0 in both cases.
            File iconPath = version.isOfType(2)? new File(binDir, "wdp.ico"): new File(binDir, "JPlatin.dll");
            File guilogon = new File(binDir, "guilogon.bat");
            int iconIndex = 0;

            // find paths for desktop shortcuts
            File path = null;
            boolean resultdesktop = false;
            boolean resultprogram = false;

            // Four shortcut targets; the comments below give their order as all-users desktop,
            // current-user desktop, all-users menu, current-user menu.
            File[] shortcutPaths = Win32ShortcutUtils.getWinShortcutPaths(inst);
            
            // A single temporary control file in the bin directory serves every shortcut and is
            // deleted after each use.
            File filePath = new File(binDir, "shortcut.txt");
            
            // create desktop shortcuts if not a user installation
            if (!InstallationInfo.isUserLocalInstallation()) {
                // all users desktop
                path = shortcutPaths[0];
                // create the parent directory if needed
                resultdesktop = path.getParentFile().exists();
                if (!resultdesktop) {
                    resultdesktop = path.getParentFile().mkdirs();
                }
                if (resultdesktop) {
                    // only write control file if directory can be created
                    writeShortcutControlFile(filePath, linkText, comment, path, guilogon, "", binDir, iconPath, iconIndex);
                    // The all-users result is not added to failed; false only triggers the
                    // current-user fallback below.
                    resultdesktop = Win32ShortcutUtils.createShortcutFromFile(inst, filePath);
                    filePath.delete();
                }
            }
            
            // try current users desktop, if we are a user-local installer or all users shortcut could not be created
            if (!resultdesktop) {
                
                // log only if all-user-shortcut desktop target could not be reached
                if (!InstallationInfo.isUserLocalInstallation()) {
                    LogWriter.writeLog(MsgType.info, "Win32InstProcessor.createDesktopShortcuts(): " + 
                                       "shortcut on all users desktop could not be written: " + shortcutPaths[0]);
                }
                
                // Fallback to the current user's desktop, also the only desktop target for
                // user-local installations.
                path = shortcutPaths[1];
                // note: mkdirs() does not do anything if directory already exists
                resultdesktop = path.getParentFile().exists();
                if (!resultdesktop) {
                    resultdesktop = path.getParentFile().mkdirs();
                }
                if (resultdesktop) {
                    // only write control file if directory can be created
                    writeShortcutControlFile(filePath, linkText, comment, path, guilogon, "", binDir, iconPath, iconIndex);
                    // Only the current-user attempt counts as a failure of this method.
                    failed |= !Win32ShortcutUtils.createShortcutFromFile(inst, filePath);
                    filePath.delete();
                }
                
                // give warning for failed desktop shortcut
                if (failed) {
                    // The path is cleared so a shortcut that was not created is not recorded with
                    // addEntry.
                    path = null;
                    LogWriter.writeLog(MsgType.info, "Win32InstProcessor.createDesktopShortcuts(): " + 
                                       "shortcut on the current users desktop could not be written: " + shortcutPaths[1]);
                }
            }
            
            if (path != null) {
                inst.addEntry(path);
            }

            // create start menu entries
            if (!InstallationInfo.isUserLocalInstallation()) {
                // all users program menu
                path = shortcutPaths[2];
                
                // create the parent directory if needed
                resultprogram = path.getParentFile().exists();
                if (!resultprogram) {
                    resultprogram = path.getParentFile().mkdirs();
                }
                if (resultprogram) {
                    // only write control file if directory can be created
                    writeShortcutControlFile(filePath, linkText, comment, path, guilogon, "", binDir, iconPath, iconIndex);
                    // As with the desktop, the all-users menu result only decides whether the
                    // current-user fallback runs.
                    resultprogram = Win32ShortcutUtils.createShortcutFromFile(inst, filePath);
                    filePath.delete();
                }
            }

            // try current users program menu, if we are a user-local installer or all users shortcut could not be created
            if (!resultprogram) {
                
                // log only if all-user-shortcut start menu target could not be reached
                if (!InstallationInfo.isUserLocalInstallation()) {
                    LogWriter.writeLog(MsgType.info, "Win32InstProcessor.createDesktopShortcuts(): " + 
                                       "start menu entry in the all users start menu could not be written: " + shortcutPaths[2]);
                }
                
                // Fallback to the current user's start menu.
                path = shortcutPaths[3];
                
                // create the parent directory if needed
                resultprogram = path.getParentFile().exists();
                if (!resultprogram) {
                    resultprogram = path.getParentFile().mkdirs();
                }
                if (resultprogram) {
                    // only write control file if directory can be created
                    writeShortcutControlFile(filePath, linkText, comment, path, guilogon, "", binDir, iconPath, iconIndex);
                    failed |= !Win32ShortcutUtils.createShortcutFromFile(inst, filePath);
                    filePath.delete();
                }
                
                // give warning for failed program shortcut
                if (failed) {
                    path = null;
                    LogWriter.writeLog(MsgType.error, "Win32InstProcessor.createDesktopShortcuts(): " + 
                                       "shortcut in the current users start menu could not be written: " + shortcutPaths[3]);
                }
            }
            
            if (path != null) {
                inst.addEntry(path);
            }

            return failed;
        }

        private String getUninstallKey(Installation inst) {
            // Registry key for the uninstall entry, named by the version's compressed full product
            // name; register, check and deregister all use it.
            String key = "HKLM\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\" + inst.getVersion().getCompressedFullProductName();
            return key;
        }

        private String getAppPathKey(String commonExeName) {
            String appPath = "HKLM\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\" + commonExeName;
            return appPath;
        }

        @Override
        public boolean checkUninstall(Installation inst) {
            // check if we can really write to this entry
            // if not we have not enough rights and have to fail
            boolean failed = false;
            // Write probe: the existing DisplayName is read and written back unchanged, so a
            // failure shows the user cannot change this key. When there is no value, no check is
            // made and the step passes.
            String key = getUninstallKey(inst);
            String value = "DisplayName";

            String data = Win32RegistryUtils.getRegistryData(key, value);

            if (data != null) {
                failed |= !Win32RegistryUtils.setRegistryData(key, value, data);
            }

            if (failed) {
                // we do not have enough rights to write this entry, so we have to fail
                LogWriter.writeLog(MsgType.error, "MicroTransaction.checkWinUninstall(): user has no privileges to remove registry hirarchy below " + key);
            }

            return failed;
        }

        @Override
        public boolean registerInstallation(Installation inst) {
            // Returns true on failure. Only installations that are not user-local write the
            // uninstall values under HKLM. Afterwards failures count only for OS class 2 with an
            // OS version of at least 6.0: a version string of 5.1 yields success even if every
            // write failed, while 6.1 keeps the failure.
            boolean failed = false;

            if (!InstallationInfo.isUserLocalInstallation()) {
                // add registry entry for the uninstaller
                File uninstaller = PathInfo.get(inst).locatePath(20006);
                File dllPath = PathInfo.get(inst).locatePath(20013);
                String regKeyPath = getUninstallKey(inst);

                if (!Win32RegistryUtils.setRegistryData(regKeyPath, "DisplayName", inst.getVersion().getFullProductName())) {
                    LogWriter.writeLog(MsgType.info, "Win32InstProcessor.registerInstallation(): can not create registry value DisplayName, " + regKeyPath);
                    failed = true;
                }
                if (!Win32RegistryUtils.setRegistryData(regKeyPath, "DisplayVersion", inst.getVersion().getLongVersion())) {
                    LogWriter.writeLog(MsgType.info, "Win32InstProcessor.registerInstallation(): can not create registry value DisplayVersion, " + regKeyPath);
                    failed = true;
                }
                if (!Win32RegistryUtils.setRegistryData(regKeyPath, "UninstallString", uninstaller.getAbsolutePath())) {
                    LogWriter.writeLog(MsgType.info, "Win32InstProcessor.registerInstallation(): can not create registry value UninstallString: " + regKeyPath);
                    failed = true;
                }
                if (!Win32RegistryUtils.setRegistryData(regKeyPath, "DisplayIcon", dllPath.getAbsolutePath() + ",0")) {
                    LogWriter.writeLog(MsgType.info, "Win32InstProcessor.registerInstallation(): can not create registry alue DisplayIcon:" + regKeyPath);
                    failed = true;
                }
                if (!Win32RegistryUtils.setRegistryData(regKeyPath, "Publisher", "SAP AG")) {
                    LogWriter.writeLog(MsgType.info, "Win32InstProcessor.registerInstallation(): can not create registry value Publisher: "  + regKeyPath);
                    failed = true;
                }
                // NoModify is written as REG_DWORD; all other values use the default type of
                // setRegistryData.
                if (!Win32RegistryUtils.setRegistryData(regKeyPath, "NoModify", "1", "REG_DWORD")) {
                    LogWriter.writeLog(MsgType.info, "Win32InstProcessor.registerInstallation(): can not create registry value NoModify: " + regKeyPath);
                    failed = true;
                }

                // add the app paths entry if option is set
                if (InstallationOptions.register.booleanValue()) {
                    // The App Paths entry sets the key's default value (null name) to the common
                    // executable; its result is not checked and never fails registration.
                    String commonExeName = PathInfo.get(inst).getPart(30034);
                    File commonExeFile = PathInfo.get(inst).locatePath(20023);
                    String appPath = getAppPathKey(commonExeName);
                    Win32RegistryUtils.setRegistryData(appPath, null, commonExeFile.getAbsolutePath());
                }
            }
            
            // registry failures only count on Windows 6.0 or later
            failed &= SystemInfo.getOSClass() == 2 && Float.parseFloat(SystemInfo.getOSVersion()) >= 6.0F;

            // done
            return failed;
        }

        @Override
        public boolean postInstallation(Installation inst) {
            boolean failed = false;

            // Returns true when any script could not be written.
            failed |= createScripts(inst);
            
            return failed;
        }

        /**
         * Runs "cmd.exe /C chcp" and reads its output; a line of non-digits followed by digits,
         * for example "page: 850", yields "850", and the last matching line wins. The result is
         * cached once found; when nothing matches, null is cached and the command runs again on
         * the next call.
         */
        public String getLocalCodepage() {
            if (null == mLocalCodepage) {
                mLocalCodepage = null;
                Pattern pattern = Pattern.compile("\\D*(\\d+)");
                String retVal = null;
                String match = null;
                String chcpCmd = "cmd.exe /C chcp";
                try {
                    if (T.race("MICRO")) {
                        T.race("PRINT", "Win32InstProcessor.getLocalCodepage(): Try to get codepage for cmd.exe call: " +
                                        chcpCmd);
                    }

                    Process p = Runtime.getRuntime().exec(chcpCmd);
                    BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    String line = null;
                    boolean found = false;
                    while ((line = br.readLine()) != null) {
                        Matcher matcher = pattern.matcher(line);
                        if (!found && line.length() > 0 && matcher.matches() && 1 == matcher.groupCount()) {
                            match = matcher.group(1);
                            if (null != match && match.length() > 0) {
                                retVal = match;
                            }
                        }
                    }
                }
                catch (IOException e) {
                    T.raceError("Win32InstProcessor.getLocalCodepage(): IOException while cmd.exe code page: " + e, e);
                }
                mLocalCodepage = retVal;
            }
            return mLocalCodepage;
        }
        /*
         * Write the batch file for guilogon or guistart creation
         */
        private boolean writeStartBatch(Installation inst, File jarDir, File batchFile, String startParam, boolean simple) {
            // Returns true on failure. Writes a batch file that starts the VM from PLATIN_JAVA, or
            // javaw.exe when that variable is empty, with GuiStartS.jar from jarDir on the
            // classpath, the start class, the given start parameter and all batch arguments. The
            // full form switches the console code page around the start; the simple form does not.
            // The file is recorded with addEntry.
            boolean failed = false;
            
            // get local codepage
            String localCodePage = getLocalCodepage();

            // Start class taken from PathInfo part 30017.
            String startClass = PathInfo.get(inst).getPart(30017);
            String classpath = "-cp \"" + jarDir +  "\\GuiStartS.jar\"";
            // %* passes every argument given to the batch file on to the start class.
            String params = "%*";
            String vmParams = "";
            String defaultVM = "javaw.exe";

            // get code page of the file encoding
            Pattern pattern = Pattern.compile("\\D*(\\d+)");
            // The number is taken from the default encoding name, for example Cp1252 becomes 1252;
            // a name that does not match the pattern is used whole.
            String codePage = System.getProperty("file.encoding");
            Matcher matcher = pattern.matcher(codePage);

            if (matcher.matches() && 1 == matcher.groupCount()) {
                String match = matcher.group(1);
                if (null != match && match.length() > 0) {
                    codePage = match;
                }
            }

            try {
                // delete file if exists
                if (batchFile.exists()) {
                    // An existing script is deleted first so the new content fully replaces it.
                    batchFile.delete();
                }

                // create the commands
                PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(batchFile)));
                
                if (simple) {
                    // The simple form runs the VM through STARTUPCMD: with MAPCLIENT_DEBUG empty
                    // it is started minimized with start, otherwise it runs directly in the
                    // current console.
                    writer.println("if \"%PLATIN_JAVA%\" == \"\" set PLATIN_JAVA=" + defaultVM);
                    writer.println("set STARTUPCMD=\"%PLATIN_JAVA%\"");
                    writer.println("if \"%MAPCLIENT_DEBUG%\" == \"\" set STARTUPCMD=start \"\" /MIN \"%PLATIN_JAVA%\"");
                    
                    writer.println("%STARTUPCMD% " + vmParams + " " + classpath + " %PLATIN_JVMOPT% " + startClass + " " + startParam + " " + params);
                } else {
                    // The full form switches the console to the encoding's code page, starts the
                    // VM minimized, and then restores the local code page when one could be read.
                    writer.println("mode con: cp select=" + codePage);
                    
                    // use the default VM if PLATIN_JAVA is not set
                    writer.println("if \"%PLATIN_JAVA%\" == \"\" set PLATIN_JAVA=" + defaultVM);
                    writer.println("start \"\" /MIN \"%PLATIN_JAVA%\" " + vmParams + " " + classpath + " %PLATIN_JVMOPT% "
                                   + startClass + " " + startParam + " " + params);
                    if (null != localCodePage) {
                        writer.println("mode con: cp select=" + localCodePage);
                    }
                }
                
                writer.close();

                // add string to manifest
                inst.addEntry(batchFile);

            } catch (IOException e) {
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Installation is unable to write the start scripts.");
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Exception while writing to " + batchFile + "\nTechnical reason:\n" + e.getMessage());
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "See log file for complete error message and stack trace.");

                LogWriter.writeLog(MsgType.error, "InstallationController.postInstallation(): I/O Exception writing to file: " + batchFile + ", exception: " + e + "\n" + T.formatStackTrace("", e));
                failed = true;
            }
            
            return failed;
        }

        private boolean createScripts(Installation inst) {
            // Returns true when any script fails. Writes the guistart script with "-n -o", the
            // guilogon script, the simple guilogon2 script and, when it is a different file, the
            // common executable script, then the uninstall script. Every write runs even after an
            // earlier failure.
            boolean failed = false;
            File instDir = inst.getInstallationDir();
            File appDir = inst.getApplicationDir();
            File jarDir = PathInfo.get(inst).locatePath(10008);
            File guistart = PathInfo.get(inst).locatePath(20008);
            File guilogon = PathInfo.get(inst).locatePath(20007);
            File guilogon2 = PathInfo.get(inst).locatePath(20025);
            File commonExec = PathInfo.get(inst).locatePath(20023);
            
            File uninstaller = PathInfo.get(inst).locatePath(20006);
            
            /*
             * Start the creation of the different start scripts.
             */
            
            // Start Script for guistart
            failed |= writeStartBatch(inst, jarDir, guistart, "-n -o", false);
            
            // Start Script for guilogon
            failed |= writeStartBatch(inst, jarDir, guilogon, "", false);
            
            // Start Script for guilogon2 and the common executable
            failed |= writeStartBatch(inst, jarDir, guilogon2, "", true);
            // When the common executable and guilogon2 resolve to the same file it is written only
            // once.
            if (!commonExec.equals(guilogon2)) {
                failed |= writeStartBatch(inst, jarDir, commonExec, "", true);
            }
        
            // write the uninstall script
            try {
                // The uninstall script runs the uninstall command through GuiStartS.jar and, only
                // when that exits with errorlevel 0, deletes the jar and the remaining
                // directories; any other exit leaves with -1.
                PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(uninstaller)));
                
                writer.println("java -cp \"" + jarDir.getAbsolutePath() + File.separator + "GuiStartS.jar\" com.sap.platin.micro.Microkernel uninstall");
                writer.println("if %errorlevel% == 0 goto deleteFiles");
                writer.println("");
                writer.println("exit -1");
                writer.println("");

                // label
                writer.println(":deleteFiles");
                writer.println("del \"" + jarDir.getAbsolutePath() + File.separator + "GuiStartS.jar\" 2>NUL:");
                writer.println("rmdir \"" + jarDir.getAbsolutePath() + "\" 2>NUL:");
                // The last commands are chained with & on one line; cmd parses the whole line
                // before running it, so the directories are still removed after the script deletes
                // itself.
                writer.print("del \"" + uninstaller.getAbsolutePath() + "\" 2>NUL: & ");
                writer.print("rmdir \"" + appDir.getAbsolutePath() + "\" 2>NUL: & ");
                writer.println("rmdir \"" + instDir.getAbsolutePath() + "\" 2>NUL:");

                // close writer
                writer.close();
            } catch (IOException e) {
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Installation is unable to write the uninstall script.");
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Exception while writing to " + uninstaller);
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "Technical reason: " + e.getMessage());
                mMessageHandler.addLogMessage(MsgType.error, MsgSubType.body, "See log file for complete error message and stack trace.");

                LogWriter.writeLog( MsgType.error, "InstallationController.postInstallation(): I/O Exception writing to file: " + uninstaller + ", exception: " + e + "\n" + T.formatStackTrace("", e));
                
                failed = true;
            }
            
            return failed;
        }

        @Override
        public boolean removeDesktopShortcuts(Installation inst) {
            boolean failed = false;
        
            // nothing to do here.
        
            return failed;
        }


        @Override
        public boolean deregisterInstallation(Installation inst) {
            // remove the uninstall entry
            String topLevelKey = getUninstallKey(inst);
            // The uninstall key is deleted only when its DisplayName exists.
            String data = Win32RegistryUtils.getRegistryData(topLevelKey, "DisplayName");
            if (data != null) {
                Win32RegistryUtils.deleteRegistryKey(topLevelKey);
            }

            // remove the app paths entry only if it has been set by us.
            // so first read it and compare it against our own app paths.

            String commonExeName = PathInfo.get(inst).getPart(30034);
            File binDir = PathInfo.get(inst).locatePath(10006);
            String appPath = getAppPathKey(commonExeName);
            // A null name reads the key's default value, the one registerInstallation set.
            String execFileName = Win32RegistryUtils.getRegistryData(appPath, null);

            if (execFileName != null && execFileName.length() > 0) {
                File execFile = new File(execFileName);
                // The App Paths key is deleted only when the registered executable lies directly
                // in this installation's bin directory, so an entry pointing at another
                // installation stays.
                if (binDir.equals(execFile.getParentFile())) {
                    Win32RegistryUtils.deleteRegistryKey(appPath);
                }
            }

            // Registry clean-up never reports failure.
            return false;
        }

        @Override
        public boolean preDeinstallation(Installation inst) {
            // remove the uninstaller only if it does not belong to the running installation

            boolean failed = false;

            // The parent of the running GUI base is treated as the running installation; an
            // uninstaller below it is kept so the script that is running is not deleted. With no
            // running base, the uninstaller is always deleted when it exists.
            File instDir = Installation.getRunningGuiBase();
            if (instDir != null) {
                instDir = instDir.getParentFile();
            } 
            File uninstaller = PathInfo.get(inst).locatePath(20006);
            if (uninstaller != null && uninstaller.exists() 
                && (instDir == null || !uninstaller.getAbsolutePath().startsWith(instDir.getAbsolutePath()))) {
                // A failed delete is the only failure this step reports.
                failed |= !uninstaller.delete();
            }

            return failed;
        }
    }

    private class UnixInstProcessor extends InstProcessor {

        private UnixInstProcessor() {
        }

        @Override
        public boolean checkInstallationRequirements(Installation installation) {
            // No requirement check on Unix; the step always passes.
            return false;
        }

        @Override
        public boolean postInstallation(Installation installation) {
            boolean failed = false;
            return failed;
        }

        @Override
        public boolean registerInstallation(Installation installation) {
            // link the executable into usr/bin if registration is requested
            
            if (InstallationOptions.register.booleanValue()) {
                // Returns false in every case. With a prefix, the prefix is stripped from the link
                // target so the link works once the prefix becomes the root: prefix /tmp/root and
                // target /tmp/root/opt/app/bin/x give link target /opt/app/bin/x, linked as
                // /tmp/root/usr/bin plus the executable name.
                File prefix = (File)InstallationOptions.prefix.value();
                String prefixName = (prefix!= null?prefix.getAbsolutePath():"");
                
                File linkTarget = PathInfo.get(installation).locatePath(20023);
                if (linkTarget.getAbsolutePath().startsWith(prefixName)) {
                    linkTarget = new File(linkTarget.getAbsolutePath().substring(prefixName.length()));
                }
                
                // Without a prefix the link goes into /usr/bin.
                File execDir = new File(prefix!= null?prefix.getPath():"/", "usr/bin");
                File execFile = new File(execDir, PathInfo.get(installation).getPart(30034));

                try {
                    String targetName = linkTarget.getCanonicalPath();
                    if (!execDir.exists()) {
                        execDir.mkdirs();
                    }
                    // ln -sf replaces an existing link of the same name. The process is not waited
                    // for, and I/O errors are ignored.
                    Runtime.getRuntime().exec(new String[] {"ln", "-sf", targetName, execFile.getPath()});
                } catch (IOException e) {
                }
            }

            return false;
        }

        @Override
        public boolean createDesktopShortcuts(Installation installation) {
            // Returns true when any of the three desktop files could not be written. Without a
            // prefix the .desktop, .directory and .menu paths come from PathInfo; with one, the
            // standard XDG locations below the prefix are used. An icon set failure is only
            // logged, and only the .desktop file is recorded with addEntry.
            boolean failed = false;
        
            // on unix systems we create a shortcut on the desktop and in the desktop menu
            File prefix = (File)InstallationOptions.prefix.value();
            File desktopFileName = (prefix == null? PathInfo.get(installation).locatePath(20011): new File(prefix, "usr/share/applications/" + installation.getVersion().getCompressedProductName() + ".desktop"));
        
            File desktopDirFile = (prefix == null? PathInfo.get(installation).locatePath(20012): new File(prefix, "usr/share/desktop-directories/SAPClients.directory"));
            File desktopMenuFile = (prefix == null? PathInfo.get(installation).locatePath(20018): new File(prefix, "etc/xdg/menus/applications-merged/SAPClients.menu"));
        
            StringBuffer msg = new StringBuffer();
            File iconSet = PathInfo.get(installation).locatePath(10012);

            // installIconSet returns true on failure; that failure is only logged and does not
            // fail the step.
            if (XDGInfo.installIconSet(msg, iconSet)) {
                LogWriter.writeLog(MsgType.info, "Could not install icon set for desktop icons.\n" + msg.toString());
            }
        
            // create all base directories if necessary
            File[] baseDirectories =
                {desktopFileName.getParentFile(), desktopDirFile.getParentFile(), desktopMenuFile.getParentFile()};
            for (File basedir : baseDirectories) {
                if (basedir != null && !basedir.exists()) {
                    basedir.mkdirs();
                }
            }
        
            // find all text strings to write to the files
            StringBuffer desktopFileText = new StringBuffer();
            StringBuffer desktopDirText = new StringBuffer();
            StringBuffer desktopMenuText = new StringBuffer();
        
            // text for *.desktop-file
            String exePath = PathInfo.get(installation).locatePath(20007).getAbsolutePath();
            // The Exec path has the prefix stripped so the entry points at the installed location
            // once the prefix becomes the root.
            if (prefix != null && exePath.startsWith(prefix.getAbsolutePath())) {
                exePath = exePath.substring(prefix.getAbsolutePath().length());
            }
            // The Categories line carries the custom category that the menu file below includes,
            // which places this entry in the menu group defined by the .directory file.
            desktopFileText.append("[Desktop Entry]\n")
                .append("Exec=\"").append(exePath).append("\"\n")
                .append("Type=Application\n")
                .append("Icon=guilogon\n")
                .append("Name=").append(installation.getVersion().getLongProductName()).append("\n")
                .append("Categories=X-SAPClients;Office;");
    
            // text for *.directory-file
            desktopDirText.append("[Desktop Entry]\n\n")
                .append("Comment=Directory for SAP Clients\n")
                .append("Type=Directory\n")
                .append("Icon=SAPClients\n")
                .append("Name=SAP Clients\n");
        
    
            // text for *.menu-file
            desktopMenuText.append("<!DOCTYPE Menu PUBLIC \"-//freedesktop//DTD Menu 1.0//EN\" \"http://www.freedesktop.org/standards/menu-spec/1.0/menu.dtd\">\n")
                .append("<Menu>\n")
                .append("  <Menu>\n")
                .append("      <Name>SAP Clients</Name>\n")
                .append("      <Directory>SAPClients.directory</Directory>\n")
                .append("      <Include>\n")
                .append("      <Category>X-SAPClients</Category>\n")
                .append("      </Include>\n")
                .append("  </Menu>\n")
                .append("</Menu>\n");
        
            // write *.desktop file
            failed |= this.writeDesktopFile(desktopFileName, desktopFileText.toString());
            // The .desktop file is added only when no write has failed so far.
            if (!failed) {
                // add to manifest if creation was done
                installation.addEntry(desktopFileName);
            }
        
            // write SAPClients.directory file
            failed |= this.writeDesktopFile(desktopDirFile, desktopDirText.toString());
        
            // write SAPClients.menu file
            failed |= this.writeDesktopFile(desktopMenuFile, desktopMenuText.toString());
        
            try {
                // Asks the desktop to refresh its icon cache; the process is not waited for and a
                // missing command is only logged.
                Runtime.getRuntime().exec(new String[] {"xdg-icon-resource", "forceupdate"});
            } catch (IOException e) {
                LogWriter.writeLog(MsgType.info, "Can't call \"xdg-icon-resource forceupdate\"\n" +
                                   "usually this just means your system is not xdg compliant.\n" +
                                   e.getClass().getName() + " " + e.getMessage());
            }
        
            // all done
            return failed;
        }
    
        private boolean writeDesktopFile(File file, String text) {
            // Starts as failed and is cleared only after the text has been written; a
            // FileNotFoundException leaves it set.
            boolean failed = true;
            try {
                if (file.exists()) {
                    file.delete();
                }
                // create the parent directory if needed
                File parentDirectory = file.getParentFile();
                if (parentDirectory != null && !parentDirectory.exists()) {
                    parentDirectory.mkdirs();
                }
                // open file for writing
                PrintStream writer = new PrintStream(new FileOutputStream(file));
                writer.println(text);
                writer.close();
                // file creation succeed
                failed = false;
            } catch (FileNotFoundException e) {
                LogWriter.writeLog(MsgType.error, "UnixInstProcessor.writeDesktopFile(): could not find path: \"" +
                                   file + "\"");
            }
        
            return failed;
        }

        @Override
        public boolean removeDesktopShortcuts(Installation inst) {
            boolean failed = false;
        
            // nothing to do here
        
            return failed;
        }

        @Override
        public boolean deregisterInstallation(Installation inst) {
            // try to delete the executable.
            // this call will only succeed if the executable is really linked
            // to this installation
            File binDir = PathInfo.get(inst).locatePath(10006);
            // The fixed /usr/bin path ignores any prefix used at registration.
            String execFileName = "/usr/bin/" + PathInfo.get(inst).getPart(30034);
            File execFile = new File(execFileName);

            if (execFile.exists()) {
                try {
                    File canonicalFile = execFile.getCanonicalFile();
                    // The canonical form follows the symlink, so the entry is deleted only when it
                    // resolves into this installation's bin directory; I/O errors are ignored and
                    // the step always succeeds.
                    if (binDir.equals(canonicalFile.getParentFile())) {
                        execFile.delete();
                    }
                } catch (IOException e) {
                }
            }
            return false;
        }

        @Override
        public boolean preDeinstallation(Installation inst) {
            return false;
        }

        @Override
        public boolean checkUninstall(Installation inst) {
            return false;
        }

    }

    private class MacInstProcessor extends InstProcessor {

        /**
         * Error text shared between executeOSAScript and postInstallation; it is written to the
         * log when alias creation fails.
         */
        private String mErrorString;
        
        private MacInstProcessor() {
        }

        @Override
        public boolean checkInstallationRequirements(Installation installation) {
            return false; // installation requirements are always met on MAC OS X
        }

        @Override
        public boolean postInstallation(Installation installation) {
            // Returns true on failure. Creates language folders, then for versions of type 1 the
            // framework symlinks, then a Finder alias to the manual in the product directory. Only
            // link failures, I/O errors and thread-state errors fail the step; a failed alias is
            // only logged. The application icon refresh runs at the end either way.
            boolean failed = false;

            PathInfo instPathInfo = PathInfo.get(installation);
            
            File productDir = instPathInfo.locatePath(10004);
            File resourceDir = instPathInfo.locatePath(10005);
            File docDir = instPathInfo.locatePath(10010);
            // Alias name from PathInfo part 30039; the alias is created in the product directory
            // and points at manual.html in the documentation directory.
            String docName = instPathInfo.getPart(30039);
            File docLink = new File(productDir, docName);
            String manFileName = new File(docDir, "manual.html").getAbsolutePath();
            String[] langs = {"English.lproj", "French.lproj", "German.lproj", "Japanese.lproj", "Italian.lproj"}; 
            for (int i=0;i<langs.length;i++) {
                File langDir = new File(resourceDir, langs[i]);
                if (!langDir.exists()) {
                    try {
                        // mkdir returns false on failure instead of throwing; the catch only
                        // covers runtime exceptions.
                        langDir.mkdir();
                    } catch (java.lang.RuntimeException e) {
                        LogWriter.writeLog(MsgType.warning, "InstallationController.postInstallation() Failed to create language folder " + langs[i]);
                    }
                }
            }
            
            
            try {
                // Framework links are built only for versions of type 1 and only when the
                // directory with id 10007 exists.
                if (installation.getVersion().isOfType(1)) {
                    File gmuxDir = instPathInfo.locatePath(10007);
                    if (gmuxDir.exists()) {
                        File gawibDir = new File(gmuxDir, "SAP Graphics/gawib.framework");

                        File f = new File(gawibDir, "Versions/Current");
                        // Relative link targets: Versions/Current points at A, and Resources and
                        // gawib point through Versions/Current, so the links stay valid if the
                        // framework is moved as a whole.
                        failed |= this.createLink(installation, "A", f);
                            
                        f = new File(gawibDir, "Resources");
                        failed |= this.createLink(installation, "Versions/Current/Resources", f);

                        f = new File(gawibDir, "gawib");
                        failed |= this.createLink(installation, "Versions/Current/gawib", f);
                    }
                }
                
                // F1 Help Alias
                String[] script = {"tell application \"Finder\"",
                                   "   set fileNamePosix to \"" + manFileName + "\"",
                                   "   set fileName to POSIX file fileNamePosix as alias",
                                   "   set folderNamePosix to \".\"",
                                   "   set folderName to POSIX file folderNamePosix as alias",
                                   "   make alias file to file fileName at folderName with properties {name:\"" + docName + "\"}",
                                   "end tell"};
                
                boolean deleted = true;
                int exitVal = 0;
                // An existing alias is removed first; if it cannot be deleted the script is not
                // run and the error text explains why.
                if (docLink.exists()) {
                    deleted = docLink.delete();
                }
                if (deleted) {
                    // The script's folder "." resolves against productDir, the working directory
                    // passed to executeOSAScript, so the alias lands in the product directory.
                    exitVal = this.executeOSAScript(script, productDir);
                } else {
                    mErrorString = "Could't delete existing file!";
                }
                // Alias problems are only a warning, and the alias is recorded with addEntry only
                // when it was created.
                if (exitVal != 0 || !deleted) {
                    LogWriter.writeLog(MsgType.warning, "Failed to create finder alias to documentation: " + docLink.getAbsolutePath() +
                                       "\n" + mErrorString);
                } else {
                    // finder alias created, so everything is fine: add to manifest
                    installation.addEntry(docLink);
                }
                
            } catch (IOException e) {
                failed = true;
                
                LogWriter.writeLog(MsgType.info, "InstallationController.postInstallation() " + e.getMessage());
            } catch (IllegalThreadStateException exState){
                failed = true;
                LogWriter.writeLog(MsgType.error, "InstallationController.postInstallation() " + exState.getMessage());
            }

            // Update the application icon using noteFSChange
            this.noteFileSystemChangedAtPathR(installation);
            
            return failed;
        }

        private boolean createLink(Installation installation, String source, File targetFile) throws IOException {
            boolean failed = false;
            int exitValue = 0;

            // Returns true on failure. The argument array avoids shell parsing, so the space in
            // the framework directory path reaches ln intact; an IOException from exec propagates
            // to postInstallation.
            Process p = Runtime.getRuntime().exec(new String[] {"ln", "-s", source, targetFile.getAbsolutePath()});
            try {
                // Waits for ln so its exit value can decide success; the link is recorded with
                // addEntry only on success.
                p.waitFor();
                exitValue = p.exitValue();
                failed |= exitValue != 0;
            } catch (InterruptedException e) {
                failed = true;
                LogWriter.writeLog(MsgType.error, "InstallationController.postInstallation() creating link <"  + source + "> " + e.getMessage() + "\n" + T.formatStackTrace("",  e));
            }

            if (failed) {
                LogWriter.writeLog(MsgType.error, "InstallationController.createLink() creating link <" +
                                   source + "> failed with exit value <" +exitValue + "> !");
            } else {
                // only add if link has been created
                installation.addEntry(targetFile);
            }
            
            return failed;
        }
        
        @Override
        public boolean registerInstallation(Installation installation) {
            return false;
        }

        @Override
        public boolean createDesktopShortcuts(Installation installation) {
            return false;
        }

        @Override
        public boolean removeDesktopShortcuts(Installation installation) {
            return false;
        }
        
        @Override
        public boolean deregisterInstallation(Installation installation) {
            return false;
        }

        @Override
        public boolean preDeinstallation(Installation installation) {
            return false;
        }        

        @Override
        public boolean checkUninstall(Installation inst) {
            return false;
        }
        
        private int executeOSAScript(String[] script, File workFolder) {
            // Returns the osascript exit value, 2 for an I/O error or 3 for an interruption; the
            // initial 1 remains only if an exception other than these two is raised.
            int exitVal = 1;
            mErrorString = "";
            String line;
            String sh = "osascript";

            // Each script line becomes a "-e" argument pair after three fixed arguments: seven
            // script lines give 3 + 2 * 7 = 17 entries.
            String[] comm = new String[3 + 2*script.length];
            comm[0] = sh;
            // The -s flags ask osascript for human-readable results and for errors on standard
            // error, the stream read below.
            comm[1] = "-s";
            comm[2] = "he";
            for (int i=0, k=3;i<script.length;i++, k=k+2) {
                comm[k] = "-e";
                comm[k+1] = script[i];
            }
            
            try {
                workFolder = new File(workFolder.getAbsolutePath());
                Process p = Runtime.getRuntime().exec(comm, null, workFolder);
                // Standard error is read to its end before waitFor, so a full error pipe cannot
                // block the child while this thread waits; standard output is not read.
                BufferedReader error = new BufferedReader(new InputStreamReader(p.getErrorStream(), "UTF-8"));
                line = "";
                StringBuffer errorStringBuf = new StringBuffer();
                while ((line = error.readLine()) != null) {
                    errorStringBuf.append(line + "\n");
                }
                p.waitFor();
                exitVal = p.exitValue();
                // The collected error text is kept only for a non-zero exit, for postInstallation
                // to log.
                if (exitVal != 0) {
                    mErrorString = errorStringBuf.toString();
                }
            } catch (IOException e) {
                exitVal = 2;
                mErrorString = "InstallationController.executeScriptOSAScript: " + e.getMessage();
                LogWriter.writeLog(MsgType.warning, mErrorString);
            } catch (InterruptedException e) {
                exitVal = 3;
                mErrorString = "InstallationController.executeScriptOSAScript: " + e.getMessage();
                LogWriter.writeLog(MsgType.warning, mErrorString);
            }
            return exitVal;
        }

        private void noteFileSystemChangedAtPathR(Installation installation) {
            try {
                // Path with id 10009 is the path whose icon is refreshed; the noteFSChange tool is
                // taken from the directory with id 10012.
                String appPath = PathInfo.get(installation).locatePath(10009).getPath();
                String toolPath = new File(PathInfo.get(installation).locatePath(10012), "noteFSChange").getPath();
                // The -v flag is added when the MACOSX trace is on.
                String[] cmdarray = T.race("MACOSX")
                                  ? new String[] {toolPath, "-v", appPath}
                                  : new String[] {toolPath, appPath};
                Process p = Runtime.getRuntime().exec(cmdarray);
                // A non-zero exit is only logged, and any Throwable is caught below, so this
                // refresh never fails postInstallation.
                p.waitFor();
				if(p.exitValue() != 0) {
					LogWriter.writeLog(MsgType.warning, "noteFSChange exit status = " + p.exitValue() + " !");
				}
            }
            catch (Throwable e) {
                LogWriter.writeLog(MsgType.warning, "Couldn't update application icon! " +
                                   e.getClass().getName() + " " + e.getMessage());
            }
        }
    }
}
