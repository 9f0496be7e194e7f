package com.sap.platin.base.security;

import com.sap.platin.base.security.SAPPolicyParser.GrantEntry;
import com.sap.platin.base.security.SAPPolicyParser.ParsingException;
import com.sap.platin.base.security.SAPPolicyParser.PermissionEntry;
import com.sap.platin.base.security.SAPPolicyParser.PrincipalEntry;
import com.sap.platin.base.security.descriptor.GenericPermissionDescriptor;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.KeyStore;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Policy;
import java.security.Principal;
import java.security.ProtectionDomain;
import java.security.UnresolvedPermission;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * Policy implementation working on the SAP policy data. The grant clauses are read
 * from the private and the global SAPGUI.policy files (in this order, so the
 * trust level clauses of the private file come first) and checked the
 * way a Java policy file is checked: a grant applies to a protection domain if its
 * code base and signers imply the code source, and if every listed principal is found
 * in the domain. Principal classes implementing {@link SAPPrincipalComparator} are
 * compared through their own <code>implies</code> method, all others by class and name.
 * Temporary permissions are kept in memory, stored under a key.
 */
public abstract class SAPPolicyImpl extends Policy {

    /** the permission holding all permissions */
    protected final Permission mAllPermissions = new AllPermission();

    /** the policy data read from the policy files */
    private volatile PolicyEntryList mPolicyData = null;
    /** the temporary permissions per key */
    private final HashMap<String, List<PolicyEntry>> mTemporaryPermissions = new HashMap<String, List<PolicyEntry>>();
    /** cache of the installed code sources */
    private volatile Set<URL> mInstalledCodeSources = null;
    /** set while the current thread is evaluating or loading policy data */
    private final ThreadLocal<Boolean> mInPolicy = new ThreadLocal<Boolean>();

    protected SAPPolicyImpl() {
        refresh();
    }

    /*-----------------------------------------------------------------------*/
    /*                     H O O K S                                         */
    /*-----------------------------------------------------------------------*/

    /**
     * Extracts the policy entry bound to a specific trust level principal.
     * @param principalClass the principal class
     * @param principalName the principal name
     * @return the policy entry, or <code>null</code>, if none exists
     */
    protected abstract PolicyEntry extractTLPermissionsImpl(String principalClass, String principalName);

    /**
     * Extracts the trust level policy entries per principal class.
     * @return the trust level policy entries per principal class
     */
    protected abstract HashMap<String, List<PolicyEntry>> extractTLs();

    /**
     * Calculates the set of internal codesources.
     * @param includeExternalOptions also add the installed external options
     * @return set of internal codesources
     */
    protected abstract Set<URL> getInternalCodeSourcesImpl(boolean includeExternalOptions);

    /*-----------------------------------------------------------------------*/
    /*                     P O L I C Y                                       */
    /*-----------------------------------------------------------------------*/

    /**
     * Reloads the policy data from the policy files.
     */
    @Override
    public void refresh() {
        Boolean prev = enter();
        try {
            // The new list is filled completely before it is published to the volatile field.
            // Concurrent checks therefore see either the old data or the new data, never a partly
            // read list.
            PolicyEntryList data = new PolicyEntryList();
            PathInfo pi = PathInfo.getCurrent();
            File[] files = { pi.locatePath(PathInfo.F_PRIVATEUSERPOLICY), pi.locatePath(PathInfo.F_GLOBALUSERPOLICY) };
            for (File f : files) {
                // Missing files are skipped, so no policy file at all leaves an empty list and
                // nothing is granted by file data.
                if ((f != null) && f.exists()) {
                    readPolicyFile(f, data);
                }
            }
            mPolicyData = data;
            // Clears the cache, so the installed code sources are computed again on next use.
            mInstalledCodeSources = null;
        } finally {
            leave(prev);
        }
    }

    /**
     * Checks the permission against the policy data and the temporary permissions.
     * @param pd protection domain
     * @param perm permission to check
     * @return <code>true</code> if access is permitted, otherwise <code>false</code>
     */
    @Override
    public boolean implies(ProtectionDomain pd, Permission perm) {
        boolean retVal = false;
        Boolean prev = enter();
        try {
            CodeSource cs = pd.getCodeSource();
            Principal[] principals = pd.getPrincipals();
            // The first entry that implies the permission grants it; the remaining entries are not
            // checked.
            for (PolicyEntry pe : getApplicableEntries()) {
                if (pe.implies(cs, principals, perm)) {
                    retVal = true;
                    break;
                }
            }
        } finally {
            leave(prev);
        }
        return retVal;
    }

    @Override
    public PermissionCollection getPermissions(ProtectionDomain pd) {
        Permissions retVal = new Permissions();
        Boolean prev = enter();
        try {
            for (PolicyEntry pe : getApplicableEntries()) {
                if (pe.appliesTo(pd.getCodeSource(), pd.getPrincipals())) {
                    pe.addPermissionsTo(retVal);
                }
            }
        } finally {
            leave(prev);
        }
        return retVal;
    }

    @Override
    public PermissionCollection getPermissions(CodeSource codesource) {
        Permissions retVal = new Permissions();
        Boolean prev = enter();
        try {
            for (PolicyEntry pe : getApplicableEntries()) {
                // A code source alone carries no principals, so entries bound to principals never
                // apply here.
                if (pe.appliesTo(codesource, new Principal[0])) {
                    pe.addPermissionsTo(retVal);
                }
            }
        } finally {
            leave(prev);
        }
        return retVal;
    }

    /**
     * Code running while this thread evaluates or loads the policy data is not checked
     * again, so the policy never recurses into itself.
     * @param pd protection domain of the check
     * @return <code>true</code> if the check is to be granted without evaluation
     */
    protected boolean bailOut(ProtectionDomain pd) {
        // Any non-null marker means this thread is already inside a policy call, so the check is
        // granted without evaluation.
        return mInPolicy.get() != null;
    }

    /**
     * Provides the installed code sources, i.e. the internal ones and the ones of the
     * installed external options.
     * @return set of installed codesources
     */
    protected Set<URL> getInstalledCodeSources() {
        Set<URL> retVal = mInstalledCodeSources;
        if (retVal == null) {
            Boolean prev = enter();
            try {
                // The set is computed while the marker is set, so checks triggered inside the hook
                // are granted. Two threads may both compute it; the last assignment stays.
                retVal = Collections.unmodifiableSet(getInternalCodeSourcesImpl(true));
                mInstalledCodeSources = retVal;
            } finally {
                leave(prev);
            }
        }
        return retVal;
    }

    /**
     * @return the policy data read from the policy files
     */
    protected PolicyEntryList getPolicyData() {
        return mPolicyData;
    }

    /*-----------------------------------------------------------------------*/
    /*                     T E M P O R A R Y   P E R M I S S I O N S         */
    /*-----------------------------------------------------------------------*/

    /**
     * @return the storage of the temporary permissions
     */
    protected HashMap<String, List<PolicyEntry>> getTemporaryPermissionsStorage() {
        return mTemporaryPermissions;
    }

    /**
     * Adds temporary permissions to the storage. Several calls with one key add up.
     * @param storage the storage
     * @param key the permission key
     * @param perms the permissions
     * @param principals the principals, or <code>null</code>
     * @param cs the codesource, or <code>null</code>
     */
    protected void addTemporaryPermissionsImpl(HashMap<String, List<PolicyEntry>> storage, String key, Permissions perms,
                                               List<PrincipalEntry> principals, CodeSource cs) {
        PolicyEntry pe = new PolicyEntry(perms, principals, cs);
        // dumpTempData and getApplicableEntries lock mTemporaryPermissions. This lock excludes
        // them only when storage is that same map.
        synchronized (storage) {
            List<PolicyEntry> l = storage.get(key);
            if (l == null) {
                l = new ArrayList<PolicyEntry>();
                storage.put(key, l);
            }
            l.add(pe);
        }
        if (T.race("POLICY")) {
            T.race("POLICY", "SAPPolicyImpl.addTemporaryPermissionsImpl(): " + key + ": " + pe.dumpData());
        }
    }

    /**
     * Removes all temporary permissions stored under the key.
     * @param storage the storage
     * @param key the permission key
     */
    protected void removeTemporaryPermissionsImpl(HashMap<String, List<PolicyEntry>> storage, String key) {
        synchronized (storage) {
            storage.remove(key);
        }
    }

    /**
     * @return string dump of all temporary permissions, or <code>null</code>, if none exist
     */
    protected String dumpTempData() {
        String retVal = null;
        synchronized (mTemporaryPermissions) {
            if (!mTemporaryPermissions.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                sb.append("// Temporary permissions").append(SAPPolicyParser.LINESEP);
                for (Map.Entry<String, List<PolicyEntry>> e : mTemporaryPermissions.entrySet()) {
                    for (PolicyEntry pe : e.getValue()) {
                        sb.append("// key: ").append(e.getKey()).append(SAPPolicyParser.LINESEP);
                        sb.append("grant ").append(pe.dumpData()).append(SAPPolicyParser.LINESEP);
                    }
                }
                retVal = sb.toString();
            }
        }
        return retVal;
    }

    /**
     * Provides a human readable representation of the complete policy data.
     * @return string dump of the policy data, the trust levels and the temporary permissions
     */
    public String dumpData() {
        StringBuilder sb = new StringBuilder();
        PolicyEntryList data = getPolicyData();
        if (data != null) {
            for (File f : data.mFiles) {
                sb.append("// policy file: ").append(f).append(SAPPolicyParser.LINESEP);
            }
            for (PolicyEntry pe : data.getPolicyEntries()) {
                sb.append("grant ").append(pe.dumpData()).append(SAPPolicyParser.LINESEP);
            }
        }
        for (Map.Entry<String, List<PolicyEntry>> e : extractTLs().entrySet()) {
            sb.append("// trust levels of ").append(e.getKey()).append(": ").append(e.getValue().size()).append(SAPPolicyParser.LINESEP);
        }
        String temp = dumpTempData();
        if (temp != null) {
            sb.append(temp);
        }
        return sb.toString();
    }

    /*-----------------------------------------------------------------------*/
    /*                     H E L P E R                                       */
    /*-----------------------------------------------------------------------*/

    /**
     * Canonicalizes a file path, keeping a trailing "*" wildcard.
     * @param path the path
     * @return the canonical path
     * @throws IOException if the path can not be resolved
     */
    public static String canonPath(String path) throws IOException {
        String retVal;
        if (path.endsWith("*")) {
            retVal = new File(path.substring(0, path.length() - 1) + "-").getCanonicalPath();
            retVal = retVal.substring(0, retVal.length() - 1) + "*";
        } else {
            retVal = new File(path).getCanonicalPath();
        }
        return retVal;
    }

    protected Boolean enter() {
        // The previous marker is returned so nested calls can tell whether they are the outermost
        // one.
        Boolean retVal = mInPolicy.get();
        mInPolicy.set(Boolean.TRUE);
        return retVal;
    }

    protected void leave(Boolean prev) {
        // Only the outermost call removes the marker. Inner calls keep it set, so bailOut stays
        // true until the outermost policy call returns.
        if (prev == null) {
            mInPolicy.remove();
        }
    }

    private List<PolicyEntry> getApplicableEntries() {
        // A snapshot is taken so the entries can be evaluated without holding the
        // temporary-permission lock. Policy file entries come first, then temporary ones.
        List<PolicyEntry> retVal = new ArrayList<PolicyEntry>();
        PolicyEntryList data = getPolicyData();
        if (data != null) {
            retVal.addAll(data.getPolicyEntries());
        }
        synchronized (mTemporaryPermissions) {
            for (List<PolicyEntry> l : mTemporaryPermissions.values()) {
                retVal.addAll(l);
            }
        }
        return retVal;
    }

    private static void readPolicyFile(File f, PolicyEntryList data) {
        SAPPolicyParser parser = new SAPPolicyParser(true);
        List<GrantEntry> grants = null;
        try (Reader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8))) {
            grants = parser.parsePolicyEntry(r);
        } catch (ParsingException e) {
            T.raceError("SAPPolicyImpl.readPolicyFile(): syntax error in policy file \"" + f + "\": " + e.getMessage(), e);
        } catch (IOException e) {
            T.raceError("SAPPolicyImpl.readPolicyFile(): can not read policy file \"" + f + "\"", e);
        }
        // A file that fails to parse adds no entries and is not listed in mFiles.
        if (grants != null) {
            KeyStore ks = loadKeyStore(f, parser);
            for (GrantEntry ge : grants) {
                data.mEntries.add(new PolicyEntry(ge, ks));
            }
            data.mFiles.add(f);
            if (T.race("POLICY")) {
                T.race("POLICY", "SAPPolicyImpl.readPolicyFile(): " + grants.size() + " grant entries read from " + f);
            }
        }
    }

    /**
     * Loads the keystore named by the policy file, relative URLs are resolved against
     * the policy file location.
     */
    private static KeyStore loadKeyStore(File policyFile, SAPPolicyParser parser) {
        KeyStore retVal = null;
        String ksUrl = parser.getKeyStoreUrl();
        if (ksUrl != null) {
            try {
                // Relative keystore and password URLs are resolved against the policy file's
                // location.
                URL base = policyFile.toURI().toURL();
                char[] pass = null;
                String passUrl = parser.getStorePassURL();
                if (passUrl != null) {
                    // Only the first line of the password file is used. An empty file gives an
                    // empty password.
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL(base, passUrl).openStream(),
                                                                                      StandardCharsets.UTF_8))) {
                        String line = br.readLine();
                        pass = (line != null) ? line.toCharArray() : new char[0];
                    }
                }
                KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                try (InputStream is = new URL(base, ksUrl).openStream()) {
                    ks.load(is, pass);
                }
                retVal = ks;
            } catch (Exception e) {
                T.raceError("SAPPolicyImpl.loadKeyStore(): can not load keystore \"" + ksUrl + "\"", e);
            }
        }
        return retVal;
    }

    /**
     * Resolves a comma separated alias list, <code>null</code> if an alias is unknown.
     */
    private static Certificate[] getCertificates(KeyStore ks, String aliases) {
        List<Certificate> certs = new ArrayList<Certificate>();
        if (ks == null) {
            return null;
        }
        try {
            // Aliases are split at commas and trimmed. One unknown alias, or a lookup error, makes
            // the whole list null.
            for (String alias : aliases.split(",")) {
                Certificate c = ks.getCertificate(alias.trim());
                if (c == null) {
                    return null;
                }
                certs.add(c);
            }
        } catch (Exception e) {
            return null;
        }
        return certs.toArray(new Certificate[certs.size()]);
    }

    /**
     * Creates the permission of a permission entry. A class which can't be loaded
     * yet gives an unresolved permission, a permission whose signers can't be
     * verified gives <code>null</code>.
     */
    private static Permission createPermission(PermissionEntry pe, KeyStore ks) {
        String type = pe.getPermission();
        String name = pe.getName();
        String actions = pe.getAction();
        Certificate[] certs = null;
        if (pe.getSignedBy() != null) {
            certs = getCertificates(ks, pe.getSignedBy());
            // An unknown alias or a missing keystore drops this permission only, not the whole
            // grant.
            if (certs == null) {
                return null;
            }
        }
        Class<?> cls;
        try {
            // The class is loaded without running its static initializer. A class that can't be
            // found yet becomes an UnresolvedPermission, which is resolved later when the class is
            // available.
            cls = Class.forName(type, false, SAPPolicyImpl.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return new UnresolvedPermission(type, name, actions, certs);
        }
        if (certs != null) {
            Object[] signers = cls.getSigners();
            // Every listed certificate must be among the class's own signers; otherwise the
            // permission is dropped.
            if ((signers == null) || !Arrays.asList(signers).containsAll(Arrays.asList(certs))) {
                return null;
            }
        }
        boolean noName = (name == null) || (name.length() == 0);
        // With actions, only a (name, actions) constructor is tried. Without a name, (), ("") and
        // ("", null) are tried. With a name, (name) and (name, null) are tried. The first
        // constructor that succeeds wins.
        Object[][] argLists = (actions != null) ? new Object[][] { { name, actions } }
                            : noName ? new Object[][] { {}, { "" }, { "", null } }
                            : new Object[][] { { name }, { name, null } };
        for (Object[] args : argLists) {
            try {
                Class<?>[] types = new Class<?>[args.length];
                Arrays.fill(types, String.class);
                Constructor<?> c = cls.getConstructor(types);
                return (Permission) c.newInstance(args);
            } catch (Exception e) {
                // try the next constructor
            }
        }
        T.raceError("SAPPolicyImpl.createPermission(): can not create permission " + pe);
        return null;
    }

    /**
     * Resolves the comparator for principal classes implementing SAPPrincipalComparator.
     */
    private static SAPPrincipalComparator createComparator(PrincipalEntry pe) {
        SAPPrincipalComparator retVal = null;
        // Wildcard class or name entries are never given a comparator; they are matched by class
        // and name in appliesTo.
        if (!"*".equals(pe.getPrincipalClass()) && !"*".equals(pe.getPrincipalName())) {
            try {
                // The class is initialized here because an instance is created from it when it
                // implements SAPPrincipalComparator.
                Class<?> cls = Class.forName(pe.getPrincipalClass(), true, SAPPolicyImpl.class.getClassLoader());
                if (SAPPrincipalComparator.class.isAssignableFrom(cls)) {
                    retVal = (SAPPrincipalComparator) cls.getConstructor(String.class).newInstance(pe.getPrincipalName());
                }
            } catch (Exception e) {
                // compared by class and name
            }
        }
        return retVal;
    }

    /*-----------------------------------------------------------------------*/
    /*                     D A T A                                           */
    /*-----------------------------------------------------------------------*/

    /**
     * One grant clause: its code source, principals and permissions.
     */
    public static class PolicyEntry {
        private CodeSource mCodeSource = null;
        private List<PrincipalEntry> mPrincipals = null;
        private Map<PrincipalEntry, SAPPrincipalComparator> mComparators = new LinkedHashMap<PrincipalEntry, SAPPrincipalComparator>();
        private Permissions mPermissions = new Permissions();
        private GrantEntry mGrantEntry = null;
        /** false if the code base or a signer can't be resolved, the entry applies to nothing */
        private boolean mValid = true;

        PolicyEntry(GrantEntry ge, KeyStore ks) {
            mGrantEntry = ge;
            mPrincipals = ge.getPrincipals();
            Certificate[] certs = null;
            if (ge.getSigner() != null) {
                certs = getCertificates(ks, ge.getSigner());
                // An unknown signer makes the whole grant apply to nothing.
                mValid = (certs != null);
            }
            // The code source is built only when a code base or signers are given. A null code
            // source means the grant is not restricted by code.
            if (mValid && ((ge.getCodeBase() != null) || (certs != null))) {
                try {
                    URL u = (ge.getCodeBase() != null) ? new URL(ge.getCodeBase()) : null;
                    mCodeSource = new CodeSource(u, certs);
                } catch (MalformedURLException e) {
                    T.raceError("SAPPolicyImpl.PolicyEntry(): invalid code base \"" + ge.getCodeBase() + "\"", e);
                    mValid = false;
                }
            }
            for (PermissionEntry pe : ge.permissionElements()) {
                Permission p = createPermission(pe, ks);
                if (p != null) {
                    mPermissions.add(p);
                }
            }
            initComparators();
        }

        PolicyEntry(Permissions perms, List<PrincipalEntry> principals, CodeSource cs) {
            mPrincipals = principals;
            mCodeSource = cs;
            Enumeration<Permission> en = perms.elements();
            // The permissions are copied, so later changes to perms do not reach this entry.
            while (en.hasMoreElements()) {
                mPermissions.add(en.nextElement());
            }
            initComparators();
        }

        private void initComparators() {
            if (mPrincipals != null) {
                for (PrincipalEntry pe : mPrincipals) {
                    mComparators.put(pe, createComparator(pe));
                }
            }
        }

        /**
         * @return the principals of this entry, or <code>null</code> if not bound to principals
         */
        public List<PrincipalEntry> getPrincipals() {
            return mPrincipals;
        }

        /**
         * @return the entry in policy file syntax, without the leading "grant" keyword
         */
        public String dumpData() {
            StringBuilder sb = new StringBuilder();
            String sep = "";
            if (mGrantEntry != null) {
                // the grant clause as read, including the permissions
                sb.append(mGrantEntry.toString().substring("grant".length()).trim());
            } else {
                if (mCodeSource != null && mCodeSource.getLocation() != null) {
                    sb.append("codeBase \"").append(mCodeSource.getLocation()).append('"');
                    sep = "," + SAPPolicyParser.LINESEP + "    ";
                }
                if (mPrincipals != null) {
                    for (PrincipalEntry pe : mPrincipals) {
                        sb.append(sep).append(pe.toString());
                        sep = "," + SAPPolicyParser.LINESEP + "    ";
                    }
                }
                // The space before "{" is added only when a code base or principal precedes it.
                sb.append((sb.length() > 0) ? " {" : "{").append(SAPPolicyParser.LINESEP);
                Enumeration<Permission> en = mPermissions.elements();
                while (en.hasMoreElements()) {
                    sb.append("    ").append(GenericPermissionDescriptor.formatPermissionRuleSyntax(en.nextElement()))
                      .append(SAPPolicyParser.LINESEP);
                }
                sb.append("};");
            }
            return sb.toString();
        }

        boolean implies(CodeSource cs, Principal[] principals, Permission perm) {
            return appliesTo(cs, principals) && mPermissions.implies(perm);
        }

        void addPermissionsTo(Permissions perms) {
            Enumeration<Permission> en = mPermissions.elements();
            while (en.hasMoreElements()) {
                perms.add(en.nextElement());
            }
        }

        /**
         * The entry applies if its code source implies the given one and every
         * principal of the entry is found.
         */
        boolean appliesTo(CodeSource cs, Principal[] principals) {
            if (!mValid) {
                return false;
            }
            // An entry bound to a code source never applies to a null code source. An entry with
            // no code source applies to any code source.
            if (mCodeSource != null && (cs == null || !mCodeSource.implies(cs))) {
                return false;
            }
            if (mPrincipals != null && !mPrincipals.isEmpty()) {
                if (principals == null) {
                    principals = new Principal[0];
                }
                Subject subject = null;
                for (PrincipalEntry pe : mPrincipals) {
                    SAPPrincipalComparator cmp = mComparators.get(pe);
                    boolean found = false;
                    if (cmp != null) {
                        if (subject == null) {
                            // A read-only Subject holding the domain's principals is built once
                            // per call, and only when a comparator needs it.
                            subject = new Subject(true, new HashSet<Principal>(Arrays.asList(principals)),
                                                  Collections.emptySet(), Collections.emptySet());
                        }
                        found = cmp.implies(subject);
                    } else {
                        for (Principal p : principals) {
                            // Principals are compared by class name and principal name; "*"
                            // matches any value. One matching principal satisfies this entry.
                            if (("*".equals(pe.getPrincipalClass()) || pe.getPrincipalClass().equals(p.getClass().getName()))
                                && ("*".equals(pe.getPrincipalName()) || pe.getPrincipalName().equals(p.getName()))) {
                                found = true;
                                break;
                            }
                        }
                    }
                    // All principals of the entry must be found: a single miss rejects the whole
                    // entry.
                    if (!found) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * The policy entries read from the policy files.
     */
    public static class PolicyEntryList {
        private List<PolicyEntry> mEntries = new ArrayList<PolicyEntry>();
        private List<File> mFiles = new ArrayList<File>();

        /**
         * @return the policy entries in the order read
         */
        public List<PolicyEntry> getPolicyEntries() {
            return Collections.unmodifiableList(mEntries);
        }
    }
}
