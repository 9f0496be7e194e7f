package com.sap.platin.micro;

import com.sap.platin.micro.installer.InstallationOptions;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class checks and maintains the available installations for the SAPGUI.
 * 
 * Installation data is read from a system and a user registry file.
 */
public class InstallationInfo {
  // P4 revision string:
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/micro/InstallationInfo.java#4 $";
    
  // Singleton class (hah)!  
  private static InstallationInfo mInstance = null;
  
  private Installation mRunningInstallation = null;
  
  // the available system and user installations:
  private InstallationProperties mSystemInstallations = null;
  private InstallationProperties mUserInstallations = null;
  
  // VISTA support:
  private Boolean mVistaAuthorizationState = null;
   
  /**
   * Private constructor to build the singleton.
   * It reads the settings from the system and user registry files.
   */
  private InstallationInfo() {
    init();
  }
 
  /** 
   * Returns the instance of InstallationInfo (the singleton).
   * 
   * @return The singleton object for this class.
   */
  public static final InstallationInfo getInstance() {
    // Created lazily on first use. The constructor reads both registry files and may write them.
    if (mInstance == null) {
      mInstance = new InstallationInfo();
    }
    return mInstance;    
  }
  
  /** 
   * The data files are read again (re-initialization).
   * This is useful if the data files have been changed outside.
   */
  public static void updateData() {
    getInstance().updateDataImpl();
  }
  
  public static boolean registerInstallation(Installation inst, boolean isDefault) {
    return getInstance().registerInstallationImpl(inst, isDefault);
  }
  
  /**
   * Returns true if this is the local installation repository
   * @return if the current installation is a user local installaton       
   */
  public static boolean isUserLocalInstallation() {
    InstallationInfo info = InstallationInfo.getInstance();
    return ! info.shouldUseSystemRepository();
  }
  
  
  public static boolean remove(Installation inst) {
    return getInstance().deRegisterInstallationImpl(inst);
  }
  
  public static Installation getInstallation(Version v) {
    Installation retVal = getInstance().getInstallationImpl(v);
    return retVal;
  }

  public static Installation getDefaultInstallation() {
    Installation retVal = getDefaultInstallation(Version.CURRENT.getProductType());
    return retVal;
  }
  
  public static Installation getSystemDefaultInstallation() {
    Installation retVal = getInstance().getSystemDefaultInstallationImpl(Version.CURRENT.getProductType());
    return retVal;
  }
  
  public static Installation getUserDefaultInstallation() {
    Installation retVal = getInstance().getUserDefaultInstallationImpl(Version.CURRENT.getProductType());
    return retVal;
  }
  
  public static Installation getSystemDefaultInstallation(int type) {
    Installation retVal = getInstance().getSystemDefaultInstallationImpl(type);
    return retVal;
  }

  public static Installation getUserDefaultInstallation(int type) {
    Installation retVal = getInstance().getUserDefaultInstallationImpl(type);
    return retVal;
  }
  
  public static Installation getDefaultInstallation(int type) {
    Installation retVal = getInstance().getDefaultInstallationImpl(type);
    return retVal;
  }
  
  public static boolean removeDefault() {
    return getInstance().removeDefaultImpl();
  }

  public static boolean setDefault(Installation inst) {
    return getInstance().setDefaultImpl(inst);
  }

  public static boolean setStaticApplicationLinks(Installation inst) {
    return getInstance().setStaticApplicationLinksImpl(inst);
  }
  
  public static Installation getNewestInstallation(int type) {
    Installation retVal = getInstance().getNewestInstallationImpl(type);
    return retVal;
  }

  public static Installation getInstallation(File prodDir) {
    Installation retVal = getInstance().getInstallationImpl(prodDir);
    return retVal;
  }

  public static List<Installation> getInstallations() {
    return getInstallations(Version.CURRENT.getProductType());
  }
  
  public static List<Installation> getInstallations (int type) {
    return getInstance().getInstallationsImpl(type);
  }
  
  public static void setCurrent(Installation inst) {
    getInstance().setCurrentImpl(inst);
  }
 
  /**
   * Preference order: the default installation if it is at least version v, then an exact
   * registration of v, then the newest installation if it is at least v. Returns null if none
   * fits.
   */
  public static Installation findAppropriateInstallation(Version v) {
    Installation installation = null;
    Installation newestInst = InstallationInfo.getNewestInstallation(v.getProductType());
    Installation defaultInst = InstallationInfo.getDefaultInstallation (v.getProductType());
    Installation registered = InstallationInfo.getInstallation(v);
    
    // e.g.: the user has installed a higher version -> take the 
    // default installation      
    if ((defaultInst != null) && (defaultInst.getVersion().compareTo(v) >= 0)) {
      installation = defaultInst;
    } else
    // e.g.: default installation or newest installation is lower -> 
    // a fixpack has installed which is not registered yet
    if (registered != null) {
      installation = registered;
    } else {
      // no SAPGUI installed yet or installed version lower
      // in both cases take the newest installation, which might be
      // higher than the requested one.
      if ((newestInst != null) && (newestInst.getVersion().compareTo(v) >= 0)) {
        installation = newestInst;
      }
    }
    
    if (T.race("APPLET")) {
      StringBuilder sb = new StringBuilder();
      sb.append("The minimal required version is : ").append(v).append("\n");
      sb.append("The user defined default version: ").append(defaultInst).append("\n");
      sb.append("The newest installed version is : ").append(newestInst).append("\n");
      sb.append("The selected version is         : ").append(installation).append("\n");
      sb.append("The exact specified version is ").append((registered != null) ? " installed.\n" : " not available.\n");
      T.race("APPLET", sb.toString());
    }
    return installation;
  }
  
  public static Installation getRunningInstallation() {
    return getInstance().getRunningInstallationImpl();
  }

  /////////////////////////////////////////////////////////////
  //                                                         //
  //  Beginning of the non-static parts of the class.        //
  //                                                         //
  /////////////////////////////////////////////////////////////

  private boolean registerInstallationImpl(Installation inst, boolean isDefault) {
    // flag, which is returned. It is or'ed with the return code
    // of subroutines.
    boolean failed = (inst == null);
    boolean done = false;

    // check objects for modified data.
    boolean systemInstallationChanged = false;
    boolean userInstallationChanged = false;
    
    // The null check repeats the one in failed. Both guard the same case.
    if ((!failed) && (inst != null)) {
      String key = inst.getKey();

      File prefix = (File)InstallationOptions.prefix.value();
      if (prefix != null) {
        // Only runs when an install prefix is set. mkdirs() returns false when the directory
        // already exists, and that false is ORed into the result as a failure.
        failed |= !(mSystemInstallations.getDataFile().getParentFile().mkdirs());
      }

      if (shouldUseSystemRepository() && IOUtils.isWritable(mSystemInstallations.getDataFile()))   {
        // write it first to the public registry
        systemInstallationChanged |= mSystemInstallations.putInstallation(inst, isDefault);
        
        if (mUserInstallations.containsKey(key)) {
          // remove it from the private database
          if (isDefault == mUserInstallations.getDefaultState(inst)) {
            mUserInstallations.remove(inst);
            userInstallationChanged = true;
          }
          // The user file holds an inactive default for this key. Registering as default makes
          // that record redundant. Registering as non-default re-puts the installation as default
          // in the user file, so the user's default choice is kept.
          if (mUserInstallations.mInactiveDefaultMap.containsKey(key)) {
            // a inactive default value is stored in the 
            // user registry -> check if it should not be found in 
            // the system registry
            if (isDefault) {
              mUserInstallations.mInactiveDefaultMap.remove(key);
              userInstallationChanged = true;
            } else {
              userInstallationChanged |= mUserInstallations.putInstallation(inst, true);
            }
          }
        }  
        
        done = true;
      }
      // Reached when the system repository is not used or not writable. The installation then
      // lands only in the user file.
      if (!done) {
        userInstallationChanged |= mUserInstallations.putInstallation(inst, isDefault);
      }
      
      // write the new data files
      if (systemInstallationChanged) {
        failed |= mSystemInstallations.writeData();
      }
      if (userInstallationChanged) {
        failed |= mUserInstallations.writeData();
      }  
    }
    return failed;
  }
  
  /**
   * Returns true on failure, including a null inst. The system entry is removed first. A user
   * entry with the same key is removed too, but only when it points to the same installation path,
   * so a separate user copy of that version survives.
   */
  private boolean deRegisterInstallationImpl(Installation inst)  {
    boolean failed = true;
    boolean systemInstallationChanged = false;
    boolean userInstallationChanged = false;
    if (inst != null) {
      // start with success
      failed = false;

      // set when the installation was removed from the system repository
      boolean done = false;
      
      String key = inst.getKey();

      // remove it from the public database 
      if (shouldUseSystemRepository() && IOUtils.isWritable(mSystemInstallations.getDataFile()))  {
        Object obj = mSystemInstallations.remove(inst);
        if (obj != null) {
          mSystemInstallations.mInactiveDefaultMap.remove(key);
          systemInstallationChanged = true;

          if (mUserInstallations.containsKey(key)) {
            // remove it from the private database
            Installation iu = mUserInstallations.get(key);
            if (iu.getInstallationValue().equals(inst.getInstallationValue())) {              
              mUserInstallations.remove(inst);
              mUserInstallations.mInactiveDefaultMap.remove(key);
              userInstallationChanged = true;
            }  
          }  
          done = true;
        }  
      } 
      // Falls back to the user file when the system file is not used, not writable, or does not
      // hold this installation.
      if (!done) {
        // remove it from the private database
        Object obj = mUserInstallations.remove(inst);
        if (obj != null) {
          mUserInstallations.mInactiveDefaultMap.remove(key);
          userInstallationChanged = true;
        }  
      }  

      // remove the registered files and directories of the 
      // installation.
      failed |= removeSystemSpecificData(inst);
      removeStaticApplicationLinks(inst, true);

      // write the new data files
      if (systemInstallationChanged) {
        failed |= mSystemInstallations.writeData();
      }
      if (userInstallationChanged) {
        failed |= mUserInstallations.writeData();
      }  
    }

    return failed;
  }
  
  private boolean removeSystemSpecificData(Installation inst) {
    // flag, which is returned. It is or'ed with the return code
    // of subroutines.
    boolean failed = false;

    // OS class 1 is UNIX per the switch comments. Other classes have no extra data to remove here.
    switch (SystemInfo.getOSClass()) {
      case 1:  failed |= removeUnixSpecificData(inst); break; // UNIX
      default:
    }

    return failed;
  }

  private boolean removeUnixSpecificData(Installation inst) {
    boolean failed = false;

    // remove the desktop link:
    File desktopFileName = PathInfo.get(inst).locatePath(20011);
    if (desktopFileName.exists()) {
      desktopFileName.delete();
    }

    return failed;
  }

  /** 
   * The running installation can be changed if the user selects a different
   * version as it was originally detected.
   * mRunningInstallation is set.
   */
  private void setCurrentImpl(Installation inst) {
    mRunningInstallation = inst;
  }

  /**
   * The result is computed once and cached in mRunningInstallation until setCurrent() replaces it.
   * Lookup order: a registered installation at the running GUI base dir, then the installation
   * described by the running file (registered on the fly), then a RUNNING placeholder for
   * Version.CURRENT.
   */
  private Installation getRunningInstallationImpl() {
    // Consider the following tasks for the running installation:
    // 1.) if the user didn't change the current installation try
    //     determine the info from the calling JVM file.
    // 2.) If there is no jvm information available (e.g. the GUI has started
    //     from a binary directory) test if an installation with that
    //     version exists.
    // 3.) Use the information from #1.
    // 4.) If nothing is available use the base GUI installation info.
    
    // If the user hasn't changed the running installation determine it.
    if (mRunningInstallation == null)	{
      Installation retVal = null;
      
      File baseDir = Installation.getRunningGuiBase();
      Installation runInst = Installation.getRunningInstallationFromFile();
      Installation regInst = getInstallationImpl(baseDir);
      
      if (regInst != null) {
        retVal = regInst;
      
      // if there isn't a record of that one try to register it
      } else if (runInst != null) {
        // #2.
      	boolean def = getDefaultState(runInst);
        registerInstallationImpl(runInst, def);
        // Looked up again because registration may fail, for example when neither registry file is
        // writable.
        regInst = getInstallationImpl(baseDir);
        
        if (regInst != null)	{
          retVal = regInst;
        
        } else {
          // #3.
          retVal = runInst;
          retVal.setInstallationType(Installation.Type.INSTALLED);
          retVal.setInstallationValue(baseDir);	
        }
      } else { 
        // #4.
        retVal = Installation.valueOf(Version.CURRENT, Installation.Type.RUNNING);
        retVal.setInstallationValue(baseDir);
      }
      mRunningInstallation = retVal;
    }
    
    return mRunningInstallation;
  }
    

  /**
   * True if either file marks inst as default, whether as an active or an inactive default.
   */
  private boolean getDefaultState(Installation inst) {
    // The value is true if the record is default in one of the files.
    return mSystemInstallations.getDefaultState(inst) || mUserInstallations.getDefaultState(inst);
  }
  
  /**
   * The user file takes precedence over the system file for the same key.
   */
  private Installation getInstallationImpl(Version v) {
    // first search the user file, 
    String key = Record.getKey(v);
    // and read the installation file
    Installation retVal = mUserInstallations.get(key);
    if (retVal == null) {
      retVal = mSystemInstallations.get(key);
    }
    return retVal;
  }

  private Installation getInstallationImpl(File prodDir) {
    // first search the user file, 
    Installation retVal = mUserInstallations.get(prodDir);
    if (retVal == null) {
      retVal = mSystemInstallations.get(prodDir);
    }
    return retVal;
  }

  /**
   * User entries come first. System entries are appended only if an equal Installation, as decided
   * by Installation.equals, is not already in the list.
   */
  private List<Installation> getInstallationsImpl(int type) {
    // merge the user and system file
    List<Installation> retVal = new ArrayList<Installation>();
    for (Iterator<Installation> it = mUserInstallations.getInstallations().iterator(); it.hasNext();) {
      Installation inst = it.next();
      if (inst.getVersion().isOfSameType(type)) {
        retVal.add(inst);
      }
    }
    for (Iterator<Installation> it = mSystemInstallations.getInstallations().iterator(); it.hasNext();) {
      Installation inst = it.next();
      if (inst.getVersion().isOfSameType(type)) {
        if (!retVal.contains(inst)) {
          retVal.add(inst);
        }
      }  
    }
    return retVal;
  }

  /**
   * The comparison is a strict ">", so on equal installations the one found first in the user file
   * wins. Returns null when no installation of this type exists.
   */
  private Installation getNewestInstallationImpl(int type) {
    Installation retVal = null;
    
    // first search the user file, then the system file, so use 
    // a value of the user file with precedence.
    for (Iterator<Installation> it = mUserInstallations.getInstallations().iterator(); it.hasNext();) {
      Installation inst = it.next();
      if ((inst.getVersion().isOfSameType(type)) && ((retVal == null) || (inst.compareTo(retVal) > 0))) {
        retVal = inst;
      }
    }
    for (Iterator<Installation> it = mSystemInstallations.getInstallations().iterator(); it.hasNext();) {
      Installation inst = it.next();
      if ((inst.getVersion().isOfSameType(type)) && ((retVal == null) || (inst.compareTo(retVal) > 0))) {
        retVal = inst;
      }
    }
    
    return retVal;
  }

  private Installation getSystemDefaultInstallationImpl(int type) {
    // search the system file only
    Installation retVal = mSystemInstallations.getDefault(type);
    return retVal;
  }
  
  private Installation getUserDefaultInstallationImpl(int type) {
    // search the user file only
    Installation retVal = mUserInstallations.getDefault(type);
    return retVal;
  }
  
  /**
   * A user default hides the system default for the same product type.
   */
  private Installation getDefaultInstallationImpl(int type) {
    // first search the user file, then the system file
    Installation retVal = mUserInstallations.getDefault(type);
    if (retVal == null) {
      retVal = mSystemInstallations.getDefault(type);
    }
    return retVal;
  }

  /**
   * Only the user file's default is removed and written. A system default for the same type stays
   * in place and is returned by getDefaultInstallation() afterwards. Returns true when writing
   * fails.
   */
  private boolean removeDefaultImpl() {
    int type = Version.CURRENT.getProductType();
    Installation defaultInst = getDefaultInstallationImpl(type);
    
    // remove it from the user default map
    mUserInstallations.removeDefault(Version.CURRENT.getProductType());
    removeStaticApplicationLinks(defaultInst);
    
    return mUserInstallations.writeData();
  }
  
  private boolean setDefaultImpl(Installation inst) {
    boolean failed = (inst == null);
    
    // Only store the default if
    // 1.) It's not registered at any other location or 
    // 2.) The location of the default is not identical to the 
    //     location of a non default, because in such a case the patch 
    //     level of the non-default would be hidden, i.e. any patch 
    //     level higher than the default would override the non-
    //     default.

    // check if the Installation is default already (in either file)
    if (!mSystemInstallations.isDefault(inst) && !mUserInstallations.isDefault(inst))  {
      // if Installation is not default (in either file)
      if (!failed && (inst != null))	{
        // and if inst exists as an record mark it as default 
        // in user's file and set the application links
        mUserInstallations.setDefault(inst);
        failed |= mUserInstallations.writeData();
        setStaticApplicationLinksImpl(inst);  
      }  
    } else {
      // if the default is marked as default in either file do nothing
    }
    
    return failed;
  }
  
  /**
   * Setting of static directories for access to start files.
   * @param inst the installation for which the Application link should be set
   * @return always false
   */
  private boolean setStaticApplicationLinksImpl(Installation inst) {
    boolean failed = false;
    if (inst != null) {
      removeStaticApplicationLinks(inst);
      File [] fileArr;
      File dstDir, srcDir, prefix;
      switch (SystemInfo.getOSClass()) {
        case 2: // Windows
          dstDir = new File(inst.getStaticProductDir(), "bin");
          srcDir = new File(inst.getProductDir(), "bin");
          fileArr = new File[] { new File(srcDir, "guilogon.bat"), 
                                 new File(srcDir, "guistart.bat"),
                                 new File(srcDir, "guilgn2.bat")};
          if (IOUtils.isWritable(dstDir)) {
            for (File file2 : fileArr) {
              copyFile(file2, dstDir);
            }  
          }  
          break;
        case 1: // UNIX
          prefix = (File)InstallationOptions.prefix.value();
          dstDir = new File(inst.getStaticProductDir(), "bin");
          srcDir = new File(inst.getProductDir(), "bin");
          fileArr = new File[] { 
                           new File(srcDir, "guilogon"), 
                           new File(srcDir, "guistart")};
          // With an install prefix, the target is moved under the prefix root, the same way the
          // registry file paths are.
          if (prefix != null) {
            dstDir = IOUtils.patchRoot(prefix, dstDir);                
          }  
          if (IOUtils.isWritable(dstDir)) {
            for (File file2 : fileArr) {
              linkFile(file2, new File(dstDir, file2.getName()));
            }
          }
          break;
        case 3: // Mac
          prefix = (File)InstallationOptions.prefix.value();
          dstDir = new File(inst.getStaticProductDir(), inst.getVersion().getCompressedName() + ".app");
          srcDir = inst.getApplicationDir();
          if (prefix != null) {
            dstDir = IOUtils.patchRoot(prefix, dstDir);
          }
          // On Mac the link itself is the target, so its parent directory is checked for
          // writability rather than the target.
          if (IOUtils.isWritable(dstDir.getParentFile())) {
            linkFile(srcDir, dstDir);
          }  
          break;
      }
    }  
    return failed;
  }
  
  /**
   * A missing source file is skipped without any message. A failure to create the target dir is
   * only traced.
   */
  private void copyFile(File file, File dstDir)
  {
    StringBuilder message = new StringBuilder();
    if (file.exists()) {
      if(! dstDir.exists()) {
        dstDir.mkdirs();
      }
      if(dstDir.exists()) {
        IOUtils.copyFile(message, file, new File(dstDir, file.getName()));
      } else {
        T.raceError("InstallationInfo.copyFile(): "
                     +"could not create directories along: \n"
                     +dstDir+"\"\n"
                     +"Copy of "+file+" failed.");
      }
    }
  }
  
  /**
   * Returns true when "ln -s" exits with a non-zero code. An existing target is deleted first
   * because ln -s does not overwrite it. An IOException is traced, but the method still returns
   * false.
   */
  private boolean linkFile(File file, File dstFile)
  {
    boolean failed = false;
    if (dstFile.exists()) {
      dstFile.delete();
    }
    if(! dstFile.getParentFile().exists()) {
      dstFile.getParentFile().mkdirs();
    }  
    try
    {
      String [] cmdArr = { "ln", "-s", file.getAbsolutePath(), dstFile.getAbsolutePath()};
      Process p = Runtime.getRuntime().exec(cmdArr);
      p.waitFor();
      failed = (p.exitValue() != 0);
    } catch (IOException e) {
        failed = false;
        T.raceError("Can't link "+file+" to "+dstFile, e);
    } catch (InterruptedException e) {
        T.raceError("Link creation interrupted: "+file+" to "+dstFile, e);
    }
    return failed;
  }

  /**
   * removes all link and cleans up empty directories.
   * @param inst the installation to remove
   * @return the enabled state for return value failure */
  public static boolean removeStaticApplicationLinks(Installation inst)  {
    return removeStaticApplicationLinks(inst, false);
  }

  /**
   * 
   * @param inst the installation to remove
   * @param cleanup if empty folders should be cleaned up casually
   * @return the enabled state for return value failure 
   */
  public static boolean removeStaticApplicationLinks(Installation inst, boolean cleanup)  {
    boolean failed = false;
    if (inst != null) {
      File spDir = inst.getStaticProductDir();
      File dstDir = new File(spDir, "bin");
      if (spDir.exists()) {
        if (IOUtils.isWritable(spDir)) {
          File [] delFiles;
          switch (SystemInfo.getOSClass()) {
            case 2: // Windows
              delFiles = new File[] { new File(dstDir, "guilogon.bat"), 
                                      new File(dstDir, "guistart.bat"),
                                      new File(dstDir, "guilgn2.bat")};
              for (File file : delFiles) {
                file.delete();
              }  
              dstDir.delete();
              spDir.delete();
              break;
            case 1: // UNIX
              delFiles = new File[] { new File(dstDir, "guilogon"), 
                                      new File(dstDir, "guistart")};
              for (File file : delFiles) {
                if (cleanup) {
                  if (! file.exists()){
                    file.delete();
                    IOUtils.deleteEmptyDirectories(new StringBuilder(), spDir);
                  }  
                } else {
                  file.delete();
                  dstDir.delete();
                  spDir.delete();
                }
              }
              break;
            case 3: // Mac
              File app = new File(spDir, inst.getVersion().getCompressedName() + ".app");
              if (cleanup) {
                if (! app.exists()){
                  app.delete();
                  IOUtils.deleteEmptyDirectories(new StringBuilder(), spDir);
                }
              } else {
                app.delete();
                spDir.delete();
              }
              break;
          }
        }
      }
    }  
    return failed;
  }

  // Checks if the SAPGUI can write the system repository.
  private boolean shouldUseSystemRepository() {
    boolean retVal = true;
    
    if (SystemInfo.getOSClass() == 2 &&
        Float.parseFloat(SystemInfo.getOSVersion()) >= 6.0F)  {
      // Windows vista or higher detected
      
      if (mVistaAuthorizationState == null) {
        mVistaAuthorizationState = false;
        
        // Run a few sanity checks
        String progFilesName = System.getenv("ProgramFiles");
        if (progFilesName != null) {
          File programFilesDir = new File(progFilesName);
          if (programFilesDir.exists()) {
            // Can we write?
            if (IOUtils.isWritable(programFilesDir, ".exe")) {
              // Well we've passed all tests so now we keep our fingers crossed and assume administrator 
              mVistaAuthorizationState = true;
              T.race("MICRO", "VISTA: Assign escalated rights.");
            } else {
              T.race("MICRO", "VISTA: Assign limited rights because of system restrictions!");
            }
          } else {
            T.race("MICRO", "VISTA: Assign limited rights because program folder ("+programFilesDir+") does not exist!");
          }
        } else {
          T.race("MICRO", "VISTA: Assign limited rights because environment variable (%ProgramFiles%) is not set!");
        }
      }
      retVal = mVistaAuthorizationState;
    }
    return retVal;
  }
  
  /**
   * Gets repository file location regarding the property override and the repository location.
   * @param repository folder id for directory
   * @param repositoryOption command line option for repository override of the form "XXX.properties.path"
   * @return repository file (registry for GUI installations)
   */
  public static File getRepositoryFile(int repository, String repositoryOption) {
    File prefix = (File)InstallationOptions.prefix.value();
    String dirName = System.getProperty(repositoryOption);
    File dir = (dirName != null) ? new File(dirName) : SystemAccess.locatePath(repository);
    File retVal = new File(dir, "sapgui.registry");
    retVal = IOUtils.patchRoot(prefix, retVal);
    return retVal;
  }

  /** 
   * Performs the initialization of the object by reading the 
   * properties from the system and user props file.
   */
  private void init()  {
    // determine the file to read:
    File systemPropFile = getRepositoryFile(6, "platin.properties.path");
    File userPropFile = getRepositoryFile(5, "user.platin.properties.path");
    mSystemInstallations = new InstallationProperties(systemPropFile);
    boolean dataChanged = mSystemInstallations.readData();
    dataChanged |= mSystemInstallations.cleanup();
    
    // write to system if possible 
    if (dataChanged)	{
      mSystemInstallations.writeData();
    }
    
    mUserInstallations = new InstallationProperties(userPropFile);
    dataChanged = mUserInstallations.readData();
    dataChanged |= mUserInstallations.cleanup();
    
    // write to users registry if necessary
    if (dataChanged) {
      mUserInstallations.writeData();       
    }
     
    // finally determine the current installation
    mRunningInstallation = getRunningInstallationImpl();
  }

  // implementation of the externally available method updateData().
  private void updateDataImpl() {
    mSystemInstallations.readData();
    mUserInstallations.readData();
  }
  
  /**
   * One line of the installation registry file.
   */
  public static class Record  {  
    /**
     * PATHMARKER between data key and application path. 
     */
    private static String PATHMARKER = ":Path:";
    
    // track Installation information for version compatibility checks.
    // These flags represent the Installation object.
    Version mVersion = null;
    String mOSName = null;
    boolean mDefault = false;
    File mResourceDir = null;
    String [] mUnusedData = null;

    // Defines if there was a resource (install dir). Needed, because an install dir
    // might removed, but the information that the installation was the default shall
    // be stored:
    boolean mDefined = false;
    
    public Record(Installation inst, boolean def) {
      this(inst.getVersion(), def, inst.getOSName(), inst.getUnusedData(), inst.getInstallationValue());
    }
    
    private Record(Version version, boolean def, String osName, String [] unused, File resourceDir)  {
      mVersion = version;
      mDefault = def;
      mOSName = osName;
      mUnusedData = unused;
      mResourceDir = resourceDir;
      mDefined = (resourceDir != null);
    }
    
    /** parses a line as written by formatLine(); returns null if the line is not a valid record. */
    public static Record createRecord(String line) {
      // Line format: "<version>:<default or empty>:<os>[:extra...]:Path:<dir>". For example,
      // "<v>::<os>:a:b:Path:<dir>" gives a non-default record with unused data {"a","b"}. A dir of
      // "<REMOVED>" gives a null resource dir, so isDefined() is false.
      Record retVal = null;
      if (line.contains(PATHMARKER)) {
        // The split on ":Path:" happens before the split on ":". A ":" inside the path is
        // therefore kept, but a path that itself contains ":Path:" would be cut at that marker.
        String [] records = line.trim().split(PATHMARKER);
        File value =  "<REMOVED>".equals(records[1]) ? null : new File(records[1]);
        String [] token = records[0].split(":");
        // At least version, default flag and OS name are required. Every token after the third is
        // kept as unused data and written back by formatLine().
        if (token.length >= 3) {
          Version v = Version.valueOf(token[0]);
          if (v != null) {
            boolean def = "default".equals(token[1]);
            String os = token[2];
            String [] unused = null;
            if (token.length > 3) {
              int num = token.length - 3;
              unused = new String[num];
              System.arraycopy(token, 3, unused, 0, num);
            }
            retVal = new Record(v, def, os, unused, value);
          }
        }
      }
      return retVal;
    }
    
    /**
     * Same key format as the instance getKey(), but it uses the running OS name. It only matches
     * records of the current operating system.
     */
    public static String getKey(Version v) {
      return v.getFullNumericVersionString() + ":" + SystemInfo.getOperatingSystemName();
    }
    
    /** returns the key of the record, built from version and operating system name. */
    public String getKey() {
      return mVersion.getFullNumericVersionString() + ":" + getOSName();
    }
    
    public String formatLine()  {
      StringBuffer retVal = new StringBuffer();
      
      retVal.append(mVersion.getFullNumericVersionString());
      // The default field is written as an empty string between two colons when the record is not
      // the default. createRecord reads anything other than "default" as false.
      retVal.append(":").append(mDefault ? "default" : "");
      retVal.append(":").append(mOSName);
      
      // Write the unused data fields so they are kept in the file.
      if (mUnusedData != null) {
        for (String s : mUnusedData) {
          retVal.append(":").append(s);  
        }  
      }  
      retVal.append(PATHMARKER);
      // A record without a resource dir is written as "<REMOVED>". createRecord then reads it back
      // as an inactive default rather than a live installation.
      retVal.append(isDefined() ? mResourceDir : "<REMOVED>");
   
      return retVal.toString();
    }
    
    public Version getVersion() {
      return mVersion;
    }
    
    public boolean isDefault() {
      return mDefault;
    } 
    
    public boolean isDefined() {
      return mDefined;
    }
    
    public File getResourceDir() {
      return mResourceDir;
    }
    
    public String getOSName() {
      return mOSName;
    }
    
    public String [] getUnusedData() {
      return mUnusedData;
    }
  }
  
  
  /**
   * The installations registered in one registry file, together with the
   * defaults per product type, the inactive defaults and the records of
   * other operating systems.
   */
  public static class InstallationProperties {
    /**
     * The access maps. The keys are the String returned by Record.getKey(),
     * the installation file or the product type for the defaults.
     */
    private Map<String, Installation> mInstallationsByKey = new HashMap<String, Installation>();
    private List<Record> mUnusedRecords = new ArrayList<Record>();
    private Map<File, Installation> mInstallationsByPath = new HashMap<File, Installation>();
    private Map<Integer, Installation> mDefaultMap = new HashMap<Integer, Installation>();
    private Map<String, Record> mInactiveDefaultMap = new HashMap<String, Record>();
    private File mDataFile = null;
    
    /**
     * Sets file. The file is not automatically read/written.
     * @param f the file to read/write installation database entries
     */
    public InstallationProperties(File f)  {
      mDataFile = f;
    }
    
    private boolean isDefault(Installation inst) {
      boolean retVal = false;
      if (inst != null) {
        retVal = mDefaultMap.containsValue(inst);
      }
      return retVal;
    }
    
    /**
     * True for an active default, or for an inactive record stored under the same key that carries
     * the default flag.
     */
    private boolean getDefaultState(Installation inst)  {
      boolean retVal = false;
      if (inst != null) {
        String key = inst.getKey();
        Record r = mInactiveDefaultMap.get(key);

        // The value is true if mDefaultMap contains inst (i.e. the record is 
        // default) or if mInactiveDefaultMap contains a record with key and a
        // the default flag of the record is true.
        // mDefaultMap is active value, mInactiveDefaultMap is a default value, 
        // which is hidden by the dead file. This means that the value can be 
        // reactivated with instDir again.
        retVal = mDefaultMap.containsValue(inst) || ((r != null) && r.isDefault());
      }
      return retVal;
    }

    /** checks if the installations (whose key is in mInstallationsByKey) still
      * exist (their product dir and manifest file). If the product dir path is
      * not found or if the manifest file does not exist within that directory,
      * the installation is removed from the repository.
      * @return true, if the dataChanged, else false. */
    public boolean cleanup()
    {
      boolean changed = false;        
      
      List<Installation> toRemove = new ArrayList<Installation>();
      
      for (Installation inst : mInstallationsByKey.values()) {
        // determine if the dir and the product file exist, 
        // if not remove the installation.
        File productDir = inst.getProductDir();
        File manifestFile = inst.getManifestFile();
        // An installation counts as stale when its product dir is missing or is not a directory,
        // or when its manifest file is missing.
        if ((! productDir.exists() || ! productDir.isDirectory() ||
             ! manifestFile.exists())) {
          toRemove.add(inst);
        }
      }

      // remove all marked Installation records.
      for (Installation inst : toRemove) {
        boolean wasDefault = isDefault(inst);
        Installation old = remove(inst);
        if (old != null) {
          changed = true;
          if (wasDefault) {
            // use a null value for the resource dir, so the record is
            // marked as inactive default.
            Record r = new Record(inst.getVersion(), wasDefault, inst.getOSName(),
                inst.getUnusedData(), null);
            mInactiveDefaultMap.put(r.getKey(), r);
          } 
        }
      }
      return changed;
    }
    
    /** returns a copy of all installations. */
    public List<Installation> getInstallations() {
      return new ArrayList<Installation>(mInstallationsByKey.values());
    }
    
    /**
     * Writes the contents of the InstallationProperties into mDataFile.
     * @return true for failure on write
     */
    public boolean writeData() {
      // Writes the whole file from memory: active installations first, then the inactive defaults
      // and the records of other operating systems. Returns true on failure, and also when the
      // file is not writable, so callers OR the result into their own failure flag.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss zzz", Locale.getDefault());
      String generationTime = simpleDateFormat .format(new Date());

      // make sure the parent directory exists!
      File parent = mDataFile.getParentFile(); 
      if (parent != null && ! parent.exists()) {
        parent.mkdirs();    
      }  
      
      boolean canWrite = IOUtils.isWritable(mDataFile);
      boolean fileWritten = false;
      
      if(canWrite) {
        FileLock lock = null;
        FileOutputStream fo = null;
        OutputStreamWriter osw = null;
        PrintWriter writer = null;
        try {
          fo = new FileOutputStream(mDataFile);
          osw = new OutputStreamWriter(fo, "UTF-8");
          writer = new PrintWriter(osw);
          // Obtain a lock
          lock = fo.getChannel().lock();

          // The header and records are written only while the lock is held. fileWritten stays
          // false otherwise, and the method then reports failure.
          if (lock != null) {
            writer.println("# SAPGUI for Java installation database");
            writer.println("# Please don't change this file by hand.");
            writer.println("# Content encoding: UTF-8");
            writer.println("# Format          : Version:Default:OS:Path:Application Path");
            writer.println("# Last written    : " +generationTime);
            
            // An installation is marked "default" when it is a value in mDefaultMap, the one
            // active default per product type. The Installation objects carry no default flag of
            // their own.
            for (Installation inst : mInstallationsByKey.values()) {
              boolean d = mDefaultMap.containsValue(inst);
              writer.println(inst.formatLine(d));
            }
            
            // Inactive defaults and foreign-OS records are written back unchanged, so they survive
            // a rewrite made on this machine.
            Collection<Record> cr = new ArrayList<Record>(mInactiveDefaultMap.values());
            cr.addAll(mUnusedRecords);
            for (Record r : cr) {
              writer.println(r.formatLine());              
            }
            

          writer.flush();
          
          fileWritten = true;  
         } 
          
        } catch (IOException e) {
          if (writer != null) {
            writer.close();
            writer = null;
          }
          if (T.race("MICRO")) {
            T.race("MICRO", "InstallationInfo.writeData(): "
                    + "Can't get FileOutputStream.\n"
                    + T.formatStackTrace("MICRO", e));
          }
        } finally  {
          try {
            // Release the lock
            if (lock != null) {
              lock.release();
            }  
          } catch (IOException e)  {
            T.raceError("InstallationInfo.writeData(): Can't release file lock: " + e, e);
          }  
          if (writer != null) {
            writer.close();
          }  
          if (osw != null) {
            try {
              osw.close();
            } catch(IOException e) {
              T.raceError("InstallationInfo.InstallationProperties.writeData(): error closing output stream writer: " + e, e);
            }  
          }
          if (fo != null) {
            try {
              fo.close();
            } catch(IOException e) {
              T.raceError("InstallationInfo.InstallationProperties.writeData(): error closing file output stream: " + e, e);
            }  
          }
        }
      }  
      
      // true if the file could not be written
      return !fileWritten;
    }
    
    /**
     * reads the properties from the file mDataFile.
     */
    public boolean readData()  {
      // Adds the file's lines to the current maps and does not clear them first. A re-read through
      // updateData() can therefore only add or replace entries, never drop ones that were removed
      // from the file. A missing file leaves everything unchanged and returns false.
      boolean dataChanged = false;        

      if (IOUtils.fileExists(mDataFile))      {
        FileInputStream fi = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;

        try {
          fi = new FileInputStream(mDataFile);
          isr = new InputStreamReader(fi, "UTF-8"); 
          reader = new BufferedReader(isr);
          String line = "";
          try {
            while ((line = reader.readLine()) != null) {
              line = line.trim();
              // Blank lines and "#" header lines are skipped, and createRecord drops any line it
              // cannot parse. A damaged line is lost at the next writeData().
              if (!"".equals(line) && !line.startsWith("#")) {
                Record r = Record.createRecord(line);
                if (r != null) {
                  // if the Operating System of the Record is different 
                  // from the runtime or if it is not defined the Property
                  // cannot be read, but should be saved.
                  if (SystemInfo.getOperatingSystemName().equals(r.getOSName())) {
                    if (r.isDefined()) {
                      Installation inst = Installation.valueOf(r);
                      // The default flag of a live record goes through putInstallation. If a later
                      // line is also marked default for the same product type, it replaces the
                      // earlier default in mDefaultMap.
                      dataChanged |= putInstallation(inst, r.isDefault());
                    } else {
                      // keep the information about default installations that have been
                      // removed.
                      mInactiveDefaultMap.put(r.getKey(), r);
                    }
                  } else {
                    // keep the information about previously installed installation
                    // on a different OS (or to a dfferent version of the OS).
                    mUnusedRecords.add(r);
                  }
                }
              }
            }
            reader.close();
            
            // Resolve the record of "mInactiveDefaultMap";
            for (Iterator<Record> iter = mInactiveDefaultMap.values().iterator(); iter.hasNext();) {
              Record i = iter.next();
              // the entry is obsolete, if there is a default record
              // for the same product type, which is alive.
              if (mDefaultMap.containsKey(i.getVersion().getProductType())) {
                iter.remove();
                dataChanged = true;
              }
            }
          } catch(IOException e) {
            e.printStackTrace();
          }
        } catch(FileNotFoundException e)  {
          // go with empty properties object
        } catch(UnsupportedEncodingException e)  {
          // go with empty properties object
        } finally  {
          if (reader != null)  {
            try  {
              reader.close();
            } catch(IOException e)  {
              T.raceError("InstallationInfo.InstallationProperties.readData(): error closing reader: " + e, e);
            }
          }
          if (isr != null)  {
            try  {
              isr.close();
            } catch(IOException e)  {
              T.raceError("InstallationInfo.InstallationProperties.readData(): error closing input stream reader:" + e, e);
            }  
            if (fi != null)  {
              try  {
                fi.close();
              } catch(IOException e)  {
                T.raceError("InstallationInfo.InstallationProperties.readData(): error closing file input stream: " + e, e);
                e.printStackTrace();
              }
            } 
          }
        }
      }
      return dataChanged;
    }

    
    /**
     * Adds an installation and marks it as default if requested or if an
     * inactive default record exists for it.
     * 
     * @param inst The installation to add.
     * @param isDefault Shall the installation record become the new default.
     * @return True, if new data was registered.
     */
    public boolean putInstallation(Installation inst, boolean isDefault) {
      boolean dataChanged = false;
      
      if (inst != null) {
        String key = inst.getKey();
        // A stored inactive default for this key hands its unused data to inst and makes inst the
        // default again, even when isDefault is false.
        Record r = mInactiveDefaultMap.get(key);
        if (r != null)  {
          inst.setUnusedData(r.getUnusedData());
        }  
        dataChanged |= putInstallation(inst);
      

        if (isDefault || ((r != null) && r.isDefault())) {
          // get the appropriate default map.
          dataChanged |= setDefault(inst);
        }
      }
      return dataChanged;
    }
    
    /**
     * The installation is stored only if its key is new or its installation path differs from the
     * stored one. Returns true when something was stored.
     */
    private boolean putInstallation(Installation inst) {
      boolean dataChanged = false;
      
      // store the installation if the key is new or its path has changed
      String key = inst.getKey();
      File value = inst.getInstallationValue();
      Installation i = mInstallationsByKey.get(key); 
      if ((i == null) || (!i.getInstallationValue().equals(inst.getInstallationValue()))) {
        mInstallationsByKey.put(key, inst);
        mInstallationsByPath.put(value, inst);
        dataChanged = true;
      }
      return dataChanged;
    }

    
    /**
     * @param key the installation record to check
     * @return if record is found in this InstallationProperties.
     */
    public boolean containsKey(String key)  {
      return mInstallationsByKey.containsKey(key);
    }

    /**
     * @param key the installation record to check
     * @return if record is found in this InstallationProperties.
     */
    public boolean containsKey(File key)  {
      return mInstallationsByPath.containsKey(key);
    }

    /**
     * @param key the registration ID to look up
     * @return assigned Installation object
     */
    public Installation get(String key)  {
      return mInstallationsByKey.get(key);
    }
    
    /** returns the mDataFile File. */
    public File getDataFile() {
      return mDataFile;
    }
    
    /**
     * @param key the installation path to look up
     * @return assigned Installation object
     */
    public Installation get(File key)  {
      // Has the side effect of marking the returned installation as INSTALLED.
      Installation retVal = mInstallationsByPath.get(key);
      if (retVal != null) {
        retVal.setInstallationType(Installation.Type.INSTALLED);
      }
      return retVal;
    }
    
    /**
     * @param t the product type to look up
     * @return assigned default Installation object
     */
    public Installation getDefault(int t)  {
      Installation retVal = mDefaultMap.get(t);
      if (retVal != null) {
        retVal.setInstallationType(Installation.Type.INSTALLED);
      }
      return retVal;
    }
    
    /**
     * Removes an existing installation.
     * 
     * @param inst The existing installation.
     * @return The old installation
     */
    public Installation remove(Installation inst) {
      // Also drops any inactive default for the key. The default slot of the product type is
      // cleared only when the removed installation was the active default.
      Installation old = mInstallationsByKey.remove(inst.getKey());
      mInstallationsByPath.remove(inst.getInstallationValue());
      mInactiveDefaultMap.remove(inst.getKey());
      if ((old != null) && (mDefaultMap.containsValue(old))) {
        mDefaultMap.remove(old.getProductType());
      }  
      return old;
    }
   
    
    /**
     * Returns true only if a default existed for this type.
     */
    public boolean removeDefault(int type) {
      Installation old = mDefaultMap.remove(type);
      return (old != null);
    }
    
    /**
     * Sets the inst. as default record; the installation is added first
     * if it is not yet contained in InstallationProperties. 
     * 
     * @return true, if new data was registered.
     */
    public boolean setDefault(Installation inst) {
      // Adds inst first if its key is missing. Clears any inactive record for the key, and
      // replaces whatever default the product type had before.
      boolean dataChanged = false;
      
      String key = inst.getKey();
      Integer t = inst.getProductType();
      if (!containsKey(key)) {
        putInstallation(inst);
        dataChanged = true;
      }
      mInactiveDefaultMap.remove(key);
      if (!mDefaultMap.containsValue(inst)) {
        mDefaultMap.put(t, inst);
        dataChanged = true;
      }

      return dataChanged;
    }
  } 
  
  public static void main(String [] args) {
    Installation current = InstallationInfo.getRunningInstallation();
    Installation newestInst1 = InstallationInfo.getNewestInstallation(1);
    Installation newestInst2 = InstallationInfo.getNewestInstallation(2);
    System.err.println("Current: " + current + ", at " + current.getInstallationDir().toString());
    System.err.println("Newest SAPGUI : " + newestInst1);
    System.err.println("Newest SAPWDP : " + newestInst2);
  }
  
}
