package com.sap.platin.base.protocol.security;

import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * <p>Wraps the default X509TrustManager so we will be
 * able to pop up a dialog in case we can't verify the
 * authenticity of the server.</p>
 */
public class GuiTrustManager implements X509TrustManager {
    /** The SAP keystore file containing all trusted certificates. */
    public static final File SAPKEYSTORE_PATH = PathInfo.getCurrent().locatePath(PathInfo.F_SYSTEMKEYSTORE);
    /** The user keystore, also used when adding a certificate to the trusted list. */
    public static final File USERKEYSTORE_PATH = PathInfo.getCurrent().locatePath(PathInfo.F_USERKEYSTORE);


    /** Keystore password. Has to be exactly this string. */
    public final static char[] KEYSTORE_PWD = new String("changeit").toCharArray();

    /**
     * Created eagerly, so the keystores are read when the class loads; failures are only traced,
     * which leaves mTrustManager and mCheckedCerts null.
     */
    private static GuiTrustManager mInstance = new GuiTrustManager();

    private TrustManager mTrustManager = null;      //The default X.509 trustmanager
    private KeyStore mUserKeyStore = null;          //The custom user keystore
    private KeyStore mKeyStore = null;              //Contains a merge of JDK cert, Platin cert, UserKeyStore cert
    private Hashtable<X509Certificate, Boolean> mCheckedCerts = null; //Already checked certificates (and the result)

    private GuiTrustManager() {
        try {
            init();
        } catch (Exception e) {
            T.raceError("GuiTrustManager(): GuiTrustManager could not be instantiated, got exception: " + e.getClass()
                    + ", message =  " + e.getMessage());
        }
    }

    /** Returns the GuiTrustManager object. */
    public static GuiTrustManager getTrustManager() {
        return mInstance;
    }

    /** Initializes the GuiTrustManager object. */
    public static void initTrustManager() {
        try {
            // Re-runs the full load on the shared instance and replaces the merged store, trust
            // manager and decision cache, so all cached decisions are dropped.
            mInstance.init();
        } catch (Exception e) {
            T.raceError("GuiTrustManager.initTrustManager(): GuiTrustManager could not be initialized, "
                    + "got exception: " + e.getClass()
                    + ", message =  " + e.getMessage());
        }
    }


    /**
     * <p>Checks for the existence of the keystore in the old directory (user.home)
     * and copies it to the new location if needed.
     * @return the result of the copy, or {@code true} if no copy was carried out.
     */
    private boolean moveUserKeystore() {
        boolean failed = true;
        File oldKeyStore = new File(System.getProperty("user.home"), "wdpcacerts");
        // Copies only when the old file exists and the new one does not, so an existing user
        // keystore is never overwritten.
        if (oldKeyStore.exists() && !USERKEYSTORE_PATH.exists()) {
            try {
                failed = IOUtils.transferData(oldKeyStore, USERKEYSTORE_PATH);
            } catch (IOException e) {
                T.raceError("GuiTrustManager.moveUserKeystore(): "
                        + "Can't copy old keystore from \"" + oldKeyStore + "\" to \"" + USERKEYSTORE_PATH, e);
            }
        }

        // Stays true when no copy was attempted or when the copy threw an exception.
        return failed;
    }

    private void init() throws Exception {
        moveUserKeystore();
        // Order matters: the old keystore must be copied before the user keystore is loaded, and
        // the user store is merged before the SAP store, so on an alias clash the SAP entry wins.
        mKeyStore = getJavaDefaultKeystore();               //JDK keystore
        mUserKeyStore = initKeystore(USERKEYSTORE_PATH, KEYSTORE_PWD);  //User keystore
        if (mUserKeyStore != null) {
            addCertificates(mKeyStore, mUserKeyStore);      //Merge
        }

        KeyStore sapKeyStore = initKeystore(SAPKEYSTORE_PATH, KEYSTORE_PWD);
        if (sapKeyStore != null) {
            addCertificates(mKeyStore, sapKeyStore);        //Merge
        }

        // Create a TrustManagerFactory and get a default X509TrustManager
        TrustManagerFactory trustMgrFactory = null;
        try {
            trustMgrFactory = TrustManagerFactory.getInstance("SunX509");
        } catch (NoSuchAlgorithmException nsae) {
            //SUN version is not present, try with IBM version
            trustMgrFactory = TrustManagerFactory.getInstance("IbmX509");
        }
        trustMgrFactory.init(mKeyStore);
        mTrustManager = trustMgrFactory.getTrustManagers()[0];
        // The factory is built from the merged store, so JDK, user and SAP certificates all count
        // as trust anchors; only the first manager returned is used and cast to X509TrustManager
        // later.
        if (mTrustManager == null) {
            throw new SSLException("Could not get default TrustManager instance.");
        }

        mCheckedCerts = new Hashtable<X509Certificate, Boolean>();
    }


    /** Store keystore in a file.
     * @param keystorepath File path
     * @param keystorepwd  password
     * @param keystore reference to the keystore
     * @return true if keystorefile has been created, false otherwise
     */

    public static boolean storeKeystore(File keystorepath, char[] keystorepwd, KeyStore keystore) {
        // The file is opened, and so truncated, before store() runs, so a failure during store can
        // leave an empty or partial keystore.
        FileOutputStream keyStoreOStream = null;
        try {
            keyStoreOStream = new FileOutputStream(keystorepath);
            keystore.store(keyStoreOStream, keystorepwd);
        } catch (Exception e) {
            T.raceError("GuiTrustManager.storeKeystore(): got exception of type: " + e.getClass()
                + ", message =  " + e.getMessage());
            return false;
        } finally {
            if (keyStoreOStream != null) {
                try {
                    keyStoreOStream.close();
                } catch (IOException ioe) {
                    T.raceError("GuiTrustManager.storeKeystore(): error closing output stream: " + ioe, ioe);
                }
            }
        }

        // Reached only when both opening and storing succeeded; an error while closing is traced
        // but still returns true.
        return true;
    }
    /**
     * Initialize selected keystore
     * @param keystorepath The path to the (user) keystore
     * @param keystorepwd  Password for the keystore
     * @param jre_keystore true if Java default keystore, false otherwise
     * @return  return reference to the keystore
     */

    public static KeyStore initKeystore(File keystorepath, char[] keystorepwd, boolean jre_keystore) {
        KeyStore keystore = null;
        if (jre_keystore) {
            keystore = getJavaDefaultKeystore();
        } else {
            keystore = initKeystore(keystorepath, keystorepwd);
        }

        return keystore;
    }
    /** Get the certificates from a keystore.
     *
     * @param keystore reference to the keystore
     *
     * @return Certificates that are included to the keystore
     */

    public static Vector<Certificate> getKeystoreCerts(KeyStore keystore) {
        Vector<Certificate> certs = new Vector<Certificate>();
        // A null keystore or an enumeration error yields an empty or partial list rather than an
        // exception.
        if (keystore == null) {
            return certs;
        }

        try {
            Enumeration<String> e = keystore.aliases();
            while (e.hasMoreElements()) {
                String nextAlias = e.nextElement();
                // Key entries are skipped; only trusted-certificate entries are listed.
                if (keystore.isCertificateEntry(nextAlias)) {
                    Certificate cert = keystore.getCertificate(nextAlias);
                    certs.add(cert);
                }
            }
        } catch (KeyStoreException kse) {
            return certs;
        }
        return certs;
    }

    /** Remove the certificate.
     *
     * @param keystore reference to the keystore
     * @param cert certificate to be removed
     */

    public static void removeCertificate(KeyStore keystore, Certificate cert) {
        // Only the first matching certificate entry is deleted, and only in memory; storeKeystore
        // must be called to persist it.
        if (cert == null) {
            return;
        }

        try {
            Enumeration<String> e = keystore.aliases();
            while (e.hasMoreElements()) {
                String nextAlias = e.nextElement();
                if (keystore.isCertificateEntry(nextAlias)) {
                    Certificate nextCert = keystore.getCertificate(nextAlias);
                    if (nextCert.equals(cert)) {
                        keystore.deleteEntry(nextAlias);
                        break;
                    }
                }
            }
        } catch (KeyStoreException kse) {
            return;
        }
    }

    // Helper methods

    private static KeyStore getJavaDefaultKeystore() {
        KeyStore keystore = null;
        //Use defaults for Java keystore "cacerts" file
        String jdk_keystore = System.getProperty("java.home") + File.separator
                              + "jre" + File.separator + "lib" + File.separator + "security" + File.separator
                              + "cacerts";
        // Java home does not directly point to the locations of the certificates
        // if you run Java directly from a JDK installation
        if (!new File(jdk_keystore).exists()) {
            // Falls back to the JDK layout where java.home already points at the runtime
            // directory.
            jdk_keystore = System.getProperty("java.home") + File.separator
                           + "lib" + File.separator + "security" + File.separator + "cacerts";
        }
        FileInputStream inputStream = null;
        try {
            keystore = KeyStore.getInstance("JKS");
            inputStream = new FileInputStream(jdk_keystore);
            keystore.load(inputStream, KEYSTORE_PWD);
        } catch (Exception e) {
            // On failure the KeyStore may still be returned, unloaded, since getInstance succeeded
            // before the error.
            T.raceError("Java default keystore \"cacerts\" could not be loaded: " + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioe) {
                    T.raceError("GuiTrustManager.getJavaDefaultKeystore(): error closing input stream: " + ioe, ioe);
                }
            }
        }
        return keystore;
    }

    // public methods
    /** {@inheritDoc} */
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (T.race("SECURITY")) {
            T.race("SECURITY", "GuiTrustManager.checkClientTrusted(): "
                    + "client authentication is required.");
        }

        ((X509TrustManager)mTrustManager).checkClientTrusted(chain, authType);
    }

    /** {@inheritDoc} */
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (T.race("SECURITY")) {
            String traceString = "";
            for (int i = 0; i < chain.length; i++) {
                traceString += "\nchain[" + i + "]:" + chain[i].getIssuerDN().getName();
            }
            T.race("SECURITY", "GuiTrustManager.checkServerTrusted(): got X509 certificate from server: "
                    + traceString);
        }

        // look up the certificate among the already checked certificates
        boolean match;
        // Cached decisions are matched on the leaf certificate only, and a denial is cached too,
        // so once refused the server is refused without asking again until init() clears the
        // table.
        Enumeration<X509Certificate> e = mCheckedCerts.keys();
        while (e.hasMoreElements()) {
            X509Certificate currentCert = e.nextElement();
            match = true;
            if (!currentCert.equals(chain[0])) {
                match = false;
            }
            if (match) {
                //found a match for the certificate in the list of checked certificates, return the trust decision
                boolean trust = mCheckedCerts.get(currentCert).booleanValue();
                if (trust) {
                    return;
                } else {
                    throw new CertificateException("Certificate has been denied");
                }
            }
        }
        //Certificate has not yet been checked, continue with the check
        try {
            ((X509TrustManager)mTrustManager).checkServerTrusted(chain, authType);
            // A chain that passes the default check is cached as trusted, so later handshakes with
            // the same leaf skip the full check.
            mCheckedCerts.put(chain[0], Boolean.TRUE);
            return;
        } catch (CertificateException ce) {
            if (T.race("SECURITY")) {
                T.race("SECURITY", "GuiTrustManager.checkServerTrusted(): TrustManager failed to verify server certificate of the authType = "
                        + authType
                        + ", got certificate exception: " + ce.getMessage());
            }

            // Reached only after the default manager has already used chain; a null chain would
            // have failed earlier, so this mainly stops the dialog for an empty chain.
            if (chain == null || chain.length == 0) {
                throw ce;
            }

            boolean rootCANotValid = false;
            boolean timeNotValid = false;
            // Every certificate in the chain is checked, so one unverifiable or out-of-date entry
            // is enough to flag the whole chain in the dialog.
            for (int i = 0; i < chain.length; i++) {
                // check if any certificate in the chain cannot be verified
                // against a certificate of the keystore
                if (!verifyCertificate(mKeyStore, chain[i])) {
                    rootCANotValid = true;
                }

                try {
                    chain[i].checkValidity();
                } catch (CertificateExpiredException cee) {
                    timeNotValid = true;
                } catch (CertificateNotYetValidException cnyve) {
                    timeNotValid = true;
                }
            }
            // let user decide whether to trust this certificate
            // (1 or -1: deny, 0: allow once, 2: add to the user keystore)
            GuiTrustDeciderDialog trustdeciderdialog = new GuiTrustDeciderDialog(chain, rootCANotValid, timeNotValid);
            int selected_option = trustdeciderdialog.showDialog();
            // Dialog results: 1 or -1 deny and cache the refusal, 0 trusts for this session only,
            // 2 also writes the leaf to the user keystore, any other value rethrows without
            // caching.
            if (selected_option == 1 || selected_option == -1) {
                mCheckedCerts.put(chain[0], Boolean.FALSE);
                throw ce;
            } else if (selected_option == 0) {
                mCheckedCerts.put(chain[0], Boolean.TRUE);
            } else if (selected_option == 2) {
                FileOutputStream keyStoreOStream = null;
                try {
                    // No user keystore could be loaded at start, so an empty one is created;
                    // load(null, ...) initialises it without reading a file.
                    if (mUserKeyStore == null) {
                        //Create keystore on the fly
                        mUserKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                        mUserKeyStore.load(null, KEYSTORE_PWD);
                    }
                    // Store the server certificate in the user keystore, aliased by its hash code
                    mUserKeyStore.setCertificateEntry(Integer.toString(chain[0].hashCode()), chain[0]);
                    // The whole user keystore is rewritten to USERKEYSTORE_PATH each time;
                    // mKeyStore and the default manager are not rebuilt, so the new entry only
                    // takes effect through the cache until the next init().
                    keyStoreOStream = new FileOutputStream(USERKEYSTORE_PATH);
                    mUserKeyStore.store(keyStoreOStream, KEYSTORE_PWD);
                    mCheckedCerts.put(chain[0], Boolean.TRUE);
                    if (T.race("SECURITY")) {
                        T.race("SECURITY", "GuiTrustManager.checkServerTrusted(): certificate chain added to the user keystore "
                                + USERKEYSTORE_PATH);
                    }
                } catch (Exception ee) {
                    T.raceError("GuiTrustManager.checkServerTrusted(): got exception of type: " + ee.getClass()
                            + ", message =  " + ee.getMessage());
                    // If saving fails the certificate is cached as denied, so the same server is
                    // refused without a new dialog.
                    mCheckedCerts.put(chain[0], Boolean.FALSE);
                    throw ce;
                } finally {
                    if (keyStoreOStream != null) {
                        try {
                            keyStoreOStream.close();
                        } catch (IOException ioe) {
                            //Nothing to do here
                        }
                    }
                }
            } else {
                throw ce;
            }
        }
        return;
    }

    /** {@inheritDoc} */
    public X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] defaultCertificates = ((X509TrustManager)mTrustManager).getAcceptedIssuers();
        X509Certificate[] allCertificates = null;

        if (T.race("SECURITY")) {
            String traceString = "";
            for (int i = 0; i < defaultCertificates.length; i++) {
                traceString += "\nchain[" + i + "]:" + defaultCertificates[i].getIssuerDN().getName()
                        + "\t\t[" + defaultCertificates[i].getSubjectDN().getName() + "]";
            }
            T.race("SECURITY", "GuiTrustManager.getAcceptedIssuers(): " + traceString);
        }

        if (mUserKeyStore != null) {

            try {
                Enumeration<String> userCerts = mUserKeyStore.aliases();
                Vector<Certificate> userCertsVect = new Vector<Certificate>();
                while (userCerts.hasMoreElements()) {
                    Object cert = userCerts.nextElement();
                    // Every alias is taken, not only certificate entries, and each is later cast
                    // to X509Certificate.
                    userCertsVect.add(mUserKeyStore.getCertificate(cert.toString()));
                }

                // Copy the certificates of the jdk keystore
                // (defaultCertificates) and append the user certificates.
                int newLength = defaultCertificates.length + userCertsVect.size();
                allCertificates = new X509Certificate[newLength];
                Iterator<Certificate> it = userCertsVect.iterator();
                // Result layout: the default issuers first, then every user keystore entry in
                // alias order; e.g. 3 defaults and 2 user entries give an array of 5 with user
                // certificates at 3 and 4.
                for (int i = 0; i < newLength; i++) {
                    if (i < defaultCertificates.length) {
                        allCertificates[i] = defaultCertificates[i];
                    } else {
                        allCertificates[i] = (X509Certificate)it.next();
                    }
                }
            } catch (KeyStoreException kse) {
                T.raceError("GuiTrustManager.getAcceptedIssuers(): got exception of type: " + kse.getClass()
                            + ", message =  " + kse.getMessage());
            }
        }
        if (T.race("SECURITY") && allCertificates != null) {
            String traceString = "";
            for (int i = 0; i < allCertificates.length; i++) {
                traceString += "\nallCertificates[" + i + "]:" + allCertificates[i].getIssuerDN().getName()
                        + "\t\t[" + allCertificates[i].getSubjectDN().getName() + "]";
            }
            T.race("SECURITY", "GuiTrustManager.getAcceptedIssuers(): \n" + traceString);
        }
        // Without a user keystore, or after a KeyStoreException, only the default issuers are
        // returned.
        if (allCertificates == null) {
            // no user certificates available, fall back to the default ones
            return defaultCertificates;
        }
        return allCertificates;
    }
    /**
     * Initialize selected keystore.
     * @param keystorepath  The path to the keystore
     * @param keystorepwd   Password for the keystore
     */
    private static KeyStore initKeystore(File keystorepath, char[] keystorepwd) {
        KeyStore retValue = null;

        // Initialize the keystore
        FileInputStream keyStoreIStream = null;
        try {
            keyStoreIStream = new FileInputStream(keystorepath);
            retValue = KeyStore.getInstance(KeyStore.getDefaultType());
            retValue.load(keyStoreIStream, keystorepwd);
        } catch (Exception e) {
            if (T.race("SECURITY")) {
                T.race("SECURITY", "GuiTrustManager.initKeystore() initializing keystore "
                        + keystorepath + " failed: "
                        + e.getMessage());
            }
            // Any failure, including a missing file or wrong password, yields null, so callers
            // treat it as no keystore.
            retValue = null;
        } finally {
            if (keyStoreIStream != null) {
                try {
                    keyStoreIStream.close();
                } catch (IOException ioe) {
                    //Nothing to do here
                }
            }
        }
        return retValue;
    }

    /**
     * Merge the certificates from the <code>from</code>-keystore into the <code>to</code>-keystore
     * @param to_keystore   The target keystore
     * @param from_keystore The source keystore to use
     */
    private void addCertificates(KeyStore to_keystore, KeyStore from_keystore) {
        try {
            String nextAlias;
            for (Enumeration<String> enumeration = from_keystore.aliases();
                 enumeration.hasMoreElements();) {
                nextAlias = enumeration.nextElement();
                // Key entries carry a chain and every certificate in it is copied; plain
                // certificate entries are handled below.
                Certificate[] nextCertChain = from_keystore.getCertificateChain(nextAlias);
                if (nextCertChain != null) {
                    for (int i = 0; i < nextCertChain.length; i++) {
                        if (nextCertChain[i] instanceof X509Certificate) {
                            // Entries are aliased by issuer DN, so two certificates from the same
                            // issuer overwrite each other and only the last one merged stays in
                            // the target store.
                            to_keystore.setCertificateEntry(((X509Certificate)nextCertChain[i]).getIssuerDN().toString(),
                                                            nextCertChain[i]);
                        }
                    }
                    continue;
                }
                Certificate nextCert = from_keystore.getCertificate(nextAlias);
                if (nextCert != null
                    && nextCert instanceof X509Certificate) {
                    to_keystore.setCertificateEntry(((X509Certificate)nextCert).getIssuerDN().toString(),
                                                    nextCert);
                }
            }
        } catch (Exception exc) {
            T.raceError("GuiTrustManager.addCertificates(): got exception of type: " + exc.getClass()
                        + ", message =  " + exc.getMessage());
        }

    }
    /**
     * Verify the certificate against all certificates in the keystore.
     * @param keystore The keystore to check against
     * @param cert The certificate to verify
     * @return {@code true} if it was possible to verify the certificate,
     *         otherwise return {@code false}.
     */
    private boolean verifyCertificate(KeyStore keystore, Certificate cert) {
        try {
            String nextAlias;
            Certificate nextCert;
            for (Enumeration<String> enumeration = keystore.aliases();
                 enumeration.hasMoreElements();) {
                nextAlias = enumeration.nextElement();
                nextCert = keystore.getCertificate(nextAlias);
                try {
                    // True as soon as any keystore entry's public key verifies the signature;
                    // self-signed leaves pass only if their own certificate is in the store.
                    cert.verify(nextCert.getPublicKey());
                    return true;
                } catch (Exception exc) {
                    if (T.race("SECURITY")) {
                        T.raceError("GuiTrustManager.verifyCertificate(): got exception of type: " + exc.getClass()
                                    + ", message =  " + exc.getMessage());
                    }
                    continue;
                }
            }
        } catch (Exception exc) {
            if (T.race("SECURITY")) {
                T.raceError("GuiTrustManager.verifyCertificate(): got exception of type: " + exc.getClass()
                                    + ", message =  " + exc.getMessage());
            }
        }
        return false;
    }
}
