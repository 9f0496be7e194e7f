package com.sap.platin.base.security;

import com.sap.plaf.common.SAPGUIPolicyI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.security.SAPPolicyParser.GrantEntry;
import com.sap.platin.base.security.SAPPolicyParser.PrincipalEntry;
import com.sap.platin.base.security.audit.AuditLogEntry;
import com.sap.platin.base.security.audit.AuditLogI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.micro.Installation;
import com.sap.platin.micro.InstallationInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessControlContext;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Policy;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * This is the central java policy implementation of the SAP GUI.
 * Code from internal codesources is checked against the SAP policy data,
 * all other code is delegated to the previously active policy.
 */
public class SAPGUIPolicy extends SAPPolicyImpl implements Thread.UncaughtExceptionHandler, SAPGUIPolicyI{

   /** Singleton instance of the SAPGUIPolicy */
   private static SAPGUIPolicy mPolicyInstance = null;
   /** last audit log entry */
   private ThreadLocal<AuditLogEntry> mLastAuditLogEntry = new ThreadLocal<AuditLogEntry>();
   /** the policy being active before this one was installed */
   private Policy mPolicyDelegate = null; 


   /**
    * Private constructor of the singleton
    */
   private SAPGUIPolicy() {}
   
   /**
    * Provide return the currently active policy singleton
    * @return the policy instance, or <code>null</code>, if not installed
    */
   public static SAPGUIPolicyI getInstance(){
       return mPolicyInstance;
   }

   /**
    * replace the policy
    */
   public static void installPolicy() {
       AccessController.doPrivileged(new PrivilegedAction<Object>() {
           public Object run() {
               // create the default configuration instance for the policy
               GuiConfiguration.createFromTemplate("SAPGUI.policy");
               
               // get current Policy to make it being the delegate design pattern
               Policy policyDelegate = Policy.getPolicy();
               // The instanceof check makes a second call a no-op, so the policy never ends up
               // delegating to itself and no extra handler or security manager gets installed.
               if(!(policyDelegate instanceof SAPGUIPolicy)) {
                  // get SecurityManager during policy change
                  SecurityManager sm = System.getSecurityManager();

                   if (T.race("POLICY")) {
                       T.race("POLICY", "SAPGUIPolicy.installPolicy(): Previous active policy: " + 
                               policyDelegate.getClass().getName());
                   }
                   
                  // set the new policy
                  if (mPolicyInstance == null) {
                    // The instance is created only once. A later install after another policy took
                    // over reuses it, together with its temporary permissions and delegate.
                    mPolicyInstance = new SAPGUIPolicy();
                  }

                  // activate policy delegate
                  if (sm != null) {
                      // The delegate is kept only when a security manager already existed. Without
                      // one, the previous policy is not consulted, and uncontrolled code gets
                      // delegateImplies' default of true.
                      mPolicyInstance.setPolicyDelegate(policyDelegate);
                  }
                   
                  // register the default exception handler
                  if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                      // Any handler that is already registered is left as it is. This handler is
                      // installed only when no default exists.
                      Thread.setDefaultUncaughtExceptionHandler(mPolicyInstance);
                  }

                  // replace the policy
                  Policy.setPolicy(mPolicyInstance);

                   if (T.race("POLICY")) {
                       T.race("POLICY", "SAPGUIPolicy.installPolicy(): Current Policy: " + 
                               mPolicyInstance.getClass().getName());
                   }

                  // if no security manager is existing, install a new default manager
                  if (System.getSecurityManager() == null) {
                      // This comes after setPolicy so the new manager's checks go through the SAP
                      // policy. It runs only when none existed, and never replaces a manager that
                      // was already active.
                      System.setSecurityManager(new SecurityManager());
                  }
              }
              
              return null;
          }  
       });
   }
   
   /**
    * Forces the currently active policy to reload its policy data.
    */
   public final void refreshPolicy() {
       AccessController.doPrivileged(new PrivilegedAction<Object>() {
           public Object run() {
               // The reload is asked of whatever policy is active now, which need not be this
               // instance.
               Policy p = Policy.getPolicy();
               if(p != null){
                   if (T.race("POLICY")) {
                       T.race("POLICY", "SAPGUIPolicy.refreshPolicy(): Reload policy data: " + p.getClass().getName());
                   }
                   p.refresh();
               }

               return null;
           }
       });
   }
   
   /** ----------------------------------------------------------------------*/
   /** - specialified policy methods for pure SAPGUIPolicy purposes          -*/
   /** ----------------------------------------------------------------------*/

   /**
    * Enables the Policy delegation mechanism to chain policy wrappers.
    * @param _policy the delegate policy
    */
   protected void setPolicyDelegate(Policy _policy) {
       mPolicyDelegate = _policy;
   }
   
   /**
    * get the currently defined policy delegate
    * @return the policy being called in the delegate pattern
    */
   public Policy getPolicyDelegate() {
       return mPolicyDelegate;
   }

   
   /** ----------------------------------------------------------------------*/
   /** - protected methods providing the SAPPolicyImpl dependent "hooks"     -*/
   /** ----------------------------------------------------------------------*/

   
   /**
    * Adds a new temporary permission.
    * For a session key (starting with #AutomationID: or #TAAutomationID:),
    * the permission gets stored for the key of the related session or its
    * transaction.
    * @param key the permission key
    * @param perms set of permissions
    * @param principals list of principals
    * @param cs codesource
    */
   public void addTemporaryPermissions(String key, Permissions perms, Collection<Principal> principals, CodeSource cs){
       // A key without one of the two automation prefixes finds no session, so it is used
       // unchanged as the storage key.
       GuiSessionI session = getSessionForKey(key);
       String permissionKey = key;
       if (session != null) {
           permissionKey = session.getSessionKey();
           // For "#TAAutomationID:" keys, the permission is stored under the transaction key and
           // not the session key, so it applies to the whole transaction.
           if (key.startsWith("#TAAutomationID:")){
               //if the session can be found then use its transaction key
               permissionKey = session.getTransactionKey();
           } else if (key.startsWith("#AutomationID:") && principals == null){
               //no principal given, but single session prefix
               //get the principals of the session's subject
               Subject s = session.getSubject("Temporary Permission", false, false);
               //add those principals to the new list
               principals = new ArrayList<Principal>();
               // Only "#AutomationID:" keys with no explicit principals inherit the session
               // subject's principals. An empty collection passed in is kept and is not replaced.
               principals.addAll(s.getPrincipals());
           }
       }
       // With null perms nothing is stored, although the key may already have been resolved to a
       // session.
       if (perms != null) {
           List<PrincipalEntry> peList = null;
           // A null principal collection is handed on as a null list and is not made into an empty
           // one.
           if (principals != null) {
               peList = new ArrayList<PrincipalEntry>();
               for (Principal pr : principals) {
                   PrincipalEntry pe = new PrincipalEntry(pr.getClass().getName(), pr.getName());
                   peList.add(pe);
               }
           }

           addTemporaryPermissionsImpl(getTemporaryPermissionsStorage(), permissionKey, perms, peList, cs);
       }
   }

    /**
     * Using a key from the scripting interface to retrieve the session related to this one.
     * @param key the session key as used in the scripting interface.
     * @return the session object.
     */
   private GuiSessionI getSessionForKey(String key){
       //implementation is very dependent to the key structure
       GuiSessionI retVal = null;
       String sessionName = "";
       // For an unprefixed key, sessionName stays empty and the split gives a single part, so no
       // lookup happens.
       if (key.startsWith("#AutomationID:")){
           //single session prefix
           sessionName = key.substring("#AutomationID:".length());
       } else if (key.startsWith("#TAAutomationID:")){
           //transaction prefix
           sessionName = key.substring("#TAAutomationID:".length());
       }
       // The key body starts with "/", so parts[0] is empty. For example,
       // "#AutomationID:/app/con[0]/ses[0]/wnd[0]" gives parts "", "app", "con[0]", "ses[0]",
       // "wnd[0]", and only the first three path levels "/app/con[0]/ses[0]" name the session.
       String[] parts = sessionName.split("/"); //split at / as separator (leading slash)
       // Paths with fewer than three levels after the leading slash yield no session.
       if (parts.length >= 4){
           sessionName = "/"+parts[1]+"/"+parts[2]+"/"+parts[3];
           retVal = (GuiSessionI)GuiApplication.staticFindById(sessionName);
       }
       return retVal;
   }
   
   /**
    * Removes a key-attached permission  
    * @param key
    */
   public void removeTemporaryPermissions(String key){
      if (key != null) {
          removeTemporaryPermissionsImpl(getTemporaryPermissionsStorage(), key);
      }
   }
   
   /**
    * Extracts the permission bound to a specific TL.
    * @param principalClass the principal class
    * @param principalName  the principal name
    * @return the policy data (or null, if no permissions exist)
    */
   @Override
   protected PolicyEntry extractTLPermissionsImpl(String principalClass, String principalName){
      PolicyEntry retVal = null;
      
      PrincipalEntry pe = new PrincipalEntry(principalClass, principalName);
      // Take the complete policy list and check each entry whether is contains
      // the specified principal values
      PolicyEntryList pi = getPolicyData();
      if (pi != null) {
         List<PolicyEntry> policyEntries = pi.getPolicyEntries();
         for (PolicyEntry polEntry : policyEntries) {
            List<PrincipalEntry> principals = polEntry.getPrincipals();
            if (principals != null) {
               for (PrincipalEntry prEntry : principals) {
                  // PrincipalEntry equality decides the match, so both the principal class and the
                  // name have to agree.
                  if (prEntry.equals(pe)) {
                     // the first matching entry is taken
                     retVal = polEntry;
                     break;
                  }
               }
            }

            // Only the first policy entry that contains the principal is returned. Later entries
            // that name the same principal are ignored.
            if (retVal != null) {
               break;
            }
         } 
      }
      
      return retVal;
   }
   
   /**
    * Extracts the currently active TLs supplied in the runtime/policy file.
    * The complete content of TL is returned containing the trustlevel and it's
    * permissions.
    * @return the TL policy entries per principal class
    */
   @Override
   protected HashMap<String, List<PolicyEntry>> extractTLs() {
       HashMap<String, List<PolicyEntry>> retVal = new HashMap<String, List<PolicyEntry>>();
       String[] prClasses = new String[] {GuiSessionPrincipal.class.getName(), WdpSessionPrincipal.class.getName()};
       
       // Take the complete policy list and check each entry whether is is related to
       // available TL principals types.
       // Each matching entry is added once to the list.
       PolicyEntryList pi = getPolicyData();
       if (pi != null) {
          List<PolicyEntry> policyEntries = pi.getPolicyEntries();
          nextEntry:
          for (PolicyEntry polEntry : policyEntries) {
             List<PrincipalEntry> principals = polEntry.getPrincipals();
             Iterator<PrincipalEntry> prEntryIt;
             for(String clsName : prClasses){
                 // This assumes getPrincipals() is non-null here, unlike extractTLPermissionsImpl,
                 // which checks for null.
                 prEntryIt = principals.iterator();
                 while(prEntryIt.hasNext()){
                    PrincipalEntry prEntry = prEntryIt.next();
                    // Only principal names starting with "#" count as trust level principals.
                    if (prEntry.getPrincipalName().startsWith("#")) {
                        if (prEntry.getPrincipalClass().equals(clsName)) {
                            // it fits
                            List<PolicyEntry> peList = retVal.get(clsName);
                            if(peList == null){
                                peList = new ArrayList<PolicyEntry>();
                                retVal.put(clsName, peList);
                            }
                            peList.add(polEntry);
                            // The jump to the next policy entry keeps each entry in at most one
                            // class list, under the first class in prClasses that matches.
                            continue nextEntry;
                        }
                    }
                 }
             }
          }
       }
       
       // for Testing Output
       List<PolicyEntry> l =  retVal.get(prClasses[0]);
       if (l != null) {
           for(PolicyEntry pe : l){
               System.err.println(pe.dumpData());
           }
       }
       
       return retVal;
   }
   
   /**
    * Writes policy file containing user and TL assigned permissions (in one run).
    * The generated policy file has two sections, containing the permissions for 
    * the listed user group/persons and the permissions being assigned to the 
    * various TLs.
    * The file-written is using a temporary file (being replaced upon
    * successful write) to reduce the risk of losing all data.
    * @param policyFile    file to be written
    * @param userPolicy    list of GrantEntry objects holding user grant clauses
    * @param trustLevels   list of GrantEntry objects holding TL grant clauses 
    */
   public static void writePolicy(File policyFile, List<GrantEntry> userPolicy, List<GrantEntry> trustLevels) {
       SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss zzz", Locale.getDefault());
       String generationTime = simpleDateFormat.format(new Date());
       
       // create temporary file, which is to be moved to the policy file name location
       File tmpFile = new File(policyFile.getAbsolutePath() + ".$$$");
       // A leftover temporary file from an earlier run is removed so that PrintWriter starts with
       // empty content.
       if (tmpFile.exists()) {
           tmpFile.delete();
       }

       PrintWriter writer = null;
       
       try {
           writer = new PrintWriter(tmpFile);

           // write UserData to PrintWriter
           
           // write header info into file
           writer.println("//============================================================");
           writer.println("//");
           writer.println("// file        :  SAPGUI.policy");
           writer.println("// last written: " + generationTime);
           writer.println("//");
           writer.println("//============================================================");
           writer.println("");
           writer.println("// User defined policy grant clauses");
           writer.println("");

           for (GrantEntry entry : userPolicy) {
               entry.write(writer);
           }

           // write TrustLevel data to PrintWriter
           writer.println("");
           writer.println("//============================================================");
           writer.println("// Trust level definitions");
           writer.println("");

           for (GrantEntry entry : trustLevels) {
               List<PrincipalEntry> principalList = entry.getPrincipals();
               // Each trust level entry must have at least one principal. The first principal's
               // name, minus its leading "#", must be a TrustLevel constant, or valueOf throws.
               PrincipalEntry pe = principalList.get(0);
               TrustLevel tl = TrustLevel.valueOf(pe.getPrincipalName().substring(1));
               writer.println("// " + tl.getValue() + ", " + tl.getDescription());

               entry.write(writer);
               writer.println("");
           }

       } catch (FileNotFoundException e) {
           e.printStackTrace();
           return;
       } finally {
           if(writer != null) {
               writer.close();
           }
       }
       
       // rename/move temporary file to main file 
       if(policyFile.exists()) {
           policyFile.delete();
       }
       tmpFile.renameTo(policyFile);
       
   }
   
   /**
    * Helper method calculating the set of internal codesources. 
    * This set is used to tell the controlled codesources apart from those
    * whose permissions are managed by a policy delegate.
    * @return set of internal codesource
    */
   @Override
   protected final Set<URL> getInternalCodeSourcesImpl(boolean includeExternalOptions) {
       Installation inst = InstallationInfo.getRunningInstallation();
       
       // all internal code sources known to the system 
       Set<URL> retVal = new HashSet<URL>();
       
       // get all codesources known to the application classloader
       Set<URL> classPath = new HashSet<URL>(Arrays.asList(inst.getClasspath()));
       
       // build list of all internal jar files
       Set<URL> jarList = new HashSet<URL>();
       // add the codesource of the start classes to the jarlist
       CodeSource guistartCS = Version.class.getProtectionDomain().getCodeSource();
       // The start code's own location counts as internal even if it is not among the listed
       // installation jars.
       jarList.add(guistartCS.getLocation());
       
       Set<File> fileSet = inst.getInternalJarFiles();
       if (includeExternalOptions) {
           // This adds to the set that the installation returned, so the code assumes that set can
           // be modified.
           fileSet.addAll(inst.getInstalledJarFiles());
       }
       for (File f : fileSet) {
           try {
               jarList.add(f.toURI().toURL());
           } catch (MalformedURLException e) {
               e.printStackTrace();
           }
       }
       
       // ok, now forth to finding out which codesources of the 
       // application classloaders belong to the SAPGUI installation
       for (URL u : classPath) {
           // Only URLs that are both on the classpath and in the jar list count as internal. A jar
           // that is installed but not on the classpath is left out.
           if (jarList.contains(u)) {
               retVal.add(u);
           }
       }
       
       return retVal;
   }

   private boolean isControlled(CodeSource cs) {
       boolean retVal = false;
       if(cs != null){
           Set<URL> internalCodesources = getInstalledCodeSources(); 
           URL location = cs.getLocation();
           // Code without a location (generated or eval()ed via some scripting engine) is
           // always controlled, otherwise only the installed codesources are.
           retVal = (location == null)? true : internalCodesources.contains(location);
       }
       return retVal;
   }
   
   /**
    * Checks if the permission is granted, means, if it is known/internal codesource.
    * All others are delegated to the chained policy. 
    * @param pd protection domain
    * @param perm permission to check
    */
   @Override
   public final boolean implies(final ProtectionDomain pd, final Permission perm){
       // check whether to be bailed out ;)
       if(bailOut(pd)){
           return true;
       } // else
       
       // The check runs privileged, so the lookups it does itself, such as the codesource set and
       // the delegate policy, do not recurse into the caller's permission checks.
       return AccessController.doPrivileged(new PrivilegedAction<Boolean>() {
           public Boolean run() {
               boolean retVal = false;
               CodeSource cs = pd.getCodeSource();
               boolean controlled = isControlled(cs);
               // uumhhh, is this code from a controlled source ?
               if (controlled) {
                   retVal = policyImplies(pd, perm);
               } else {
                   retVal = delegateImplies(pd, perm);
               }
               // handle the exception logging
               // taking note of the last permission implies ;)
               if (!(perm instanceof AllPermission) && !retVal) {
                   // the entry is built inside the recursion guard, so its own checks are not refused
                   Boolean prev = enter();
                   // store the active thread permissions
                   AccessControlContext acc = AccessController.getContext();
                   AuditLogEntry logEntry = new AuditLogEntry(pd, perm, acc, controlled);

                   // remember the entry in the thread local variable
                   mLastAuditLogEntry.set(logEntry);

                   if (T.race("POLICYEXCEPTION")) {
                       // dump the stack for analysis
                       T.raceError(logEntry.formatEntry(), new Exception("Stack Trace"));
                   }
                   leave(prev);
                }

                return retVal;
            }
        }, null).booleanValue();
    }
   
   /**
    * decides whether the policy to used is the internal policy or a external delegate 
    * @param pd
    * @return
    */
   @Override
   public PermissionCollection getPermissions(ProtectionDomain pd) {
       Permissions all = new Permissions();
       // mAllPermissions is added to the fallback collection, which is returned only when the
       // domain is uncontrolled and there is no delegate.
       all.add(mAllPermissions);

       boolean controlled = isControlled(pd.getCodeSource());

       if (controlled) {
           return super.getPermissions(pd);
       }

       Policy p = getPolicyDelegate();
       if (p != null) {
           return p.getPermissions(pd);
       }

       return all;
   }

   /**
    * decides whether the policy to used is the internal policy or a external delegate 
    * @param codesource
    * @return
    */
   @Override
   public PermissionCollection getPermissions(CodeSource codesource) {
       boolean controlled = isControlled(codesource);

       if (controlled) {
           return super.getPermissions(codesource);
       }
       // else

       Policy p = getPolicyDelegate();
       if (p != null) {
           return p.getPermissions(codesource);
       }

       // This is the same fallback as the ProtectionDomain overload: uncontrolled code with no
       // delegate gets mAllPermissions.
       Permissions retVal = new Permissions();
       retVal.add(mAllPermissions);
       return retVal;
   }
   
   /**
    * implies call into SAPPolicyImpl 
    * @param pd protection domain
    * @param perm permission to check
    * @return <code>true</code> if access is permitted, otherwise <code>false</code> 
    */
   private boolean policyImplies(ProtectionDomain pd, Permission perm){
       boolean retVal = super.implies(pd, perm);
       return retVal;
   }
   
   /**
    * implies call into external policy delegate
    * @param pd protection domain
    * @param perm permission to check
    * @return <code>true</code> if access is permitted, otherwise <code>false</code> 
    */
   private boolean delegateImplies(ProtectionDomain pd, Permission perm){
       // handle other codesource calls
       boolean retVal = true;
       Policy p = getPolicyDelegate();
       if (p != null) {
           retVal = p.implies(pd, perm);

       }
       return retVal;
   }
       
   /**
    * Provides a human readable representation for the current temporary permissions.
    * @return string dump of all temporary policy permissions
    */
   @Override
   public String dumpTemporaryPermissions() {
       return dumpTempData();
   }
       
   
   /*-----------------------------------------------------------------------*/
   /*                           A C C E S S                                 */
   /*-----------------------------------------------------------------------*/

   /**
    * Access method to fetch the currently active audit log entry.
    * @return the last audit log entry, or <code>null</code>, if none existing
    */
   public static AuditLogI getLastAuditLogEntry(){
       AuditLogI retVal = null;
       if (mPolicyInstance != null) {
           // The entry belongs to the calling thread, so it holds the last denial seen on this
           // thread only.
           retVal = (AuditLogI) mPolicyInstance.mLastAuditLogEntry.get();
        }

       return retVal;
   }

   /**
    * Access method to fetch the currently active policy data, added by one
    * (or several) trustlevelprincipal
    * @param principalClass principal class of the TL
    * @param principalName name of the TL
    * @return the extracted policy data, or <code>null</code>, if none existing
    */
   public static PolicyEntry extractTrustLevelPermissions(String principalClass, String principalName) {
       PolicyEntry retVal = null;
       if (mPolicyInstance != null) {
          retVal = mPolicyInstance.extractTLPermissionsImpl(principalClass, principalName);
        }

       return retVal;
   }

   /*-----------------------------------------------------------------------*/
   /*                  U N C A U G H T     E X C E P T I O N                */
   /*-----------------------------------------------------------------------*/

   @Override
   public void uncaughtException(Thread t, Throwable e){
       // dispatch reaction depending on the unhandled exception
       if(e instanceof AccessControlException){
           // access exception, log it !
           String errorMessage = "There has been an uncaught AccessControlException: \n" + e.getMessage();
           Notify.accessViolation(errorMessage, e);
       }
       // ThreadDeath is not printed. AccessControlExceptions are both reported through Notify and
       // printed.
       if (! (e instanceof java.lang.ThreadDeath)) {
           System.err.print("Exception in thread \""+ t.getName() + "\" ");
           e.printStackTrace(System.err);
       }
   }
}
