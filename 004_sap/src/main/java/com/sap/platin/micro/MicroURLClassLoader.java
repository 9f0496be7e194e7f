package com.sap.platin.micro;

import java.io.File;
import java.net.URI;
import java.net.URLClassLoader;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Grants AllPermission only to code sources that are signed with at least the loader's own
 * signers.
 */
public class MicroURLClassLoader extends URLClassLoader {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/micro/MicroURLClassLoader.java#1 $";
    // array of trusted certificates (the signers of this loader class)
    private Object[] mTrustedCertificateList = getClass().getSigners();
    private CodeSource mGuiStartCodeSource = null;

    /**
     * Create URLClassLoader for given installation
     */
    public MicroURLClassLoader(Installation inst,
            ClassLoader parent) {
        super(inst.getClasspath(), parent);
        mGuiStartCodeSource = getClass().getProtectionDomain().getCodeSource();
        // A null code source never equals a real one, so only the privileged jar names can then be
        // granted.
        if (mGuiStartCodeSource != null) {
            // if the codesource is a directory, don't set codesource because in
            // this case the security manager won't be activated for the package.
            // (security is only checked for the first sourcepath of a package)
            if ("file".equals(mGuiStartCodeSource.getLocation().getProtocol().toLowerCase())) {
                File jar = new File(mGuiStartCodeSource.getLocation().getFile());
                if (jar.isDirectory()) {
                    mGuiStartCodeSource = null;
                }
            }
        }
    }

    /**
     * Get the permissions for a code source. If the codesource is identical with the protectiondomain of the
     * loader class or is one of the privileged jars, and "SkipCertificateCheck" is not set,
     * checkCertificateList is used to check if the jar has been signed with a certificate known by the loader.
     * If the check is successful, the collection of permissions is extended to include all permissions.
     */
    @Override
    protected PermissionCollection getPermissions(CodeSource codesource) {
        String name = null;
        Set<String> priviledgedJars = new HashSet<String>(Arrays.asList(new String[]{"platinsecS.jar", "platincoreS.jar"}));
        PermissionCollection permissioncollection = super.getPermissions(codesource);

        // name stays null for non-file URLs, and the contains check then always fails.
        if ("file".equalsIgnoreCase(codesource.getLocation().getProtocol())) {
            File f = new File(URI.create(codesource.getLocation().toExternalForm()));
            name = f.getName();
        }

        // if class loaded from codesource + systemproperty SkipCertificateCheck isn't set, check if the
        // jar has been signed with the loader's certificates.
        if (((codesource.equals(mGuiStartCodeSource) || priviledgedJars.contains(name)) && ((System.getProperty("SkipCertificateCheck") != null || checkCertificateList(codesource.getCertificates()))))) {
            permissioncollection.add(new AllPermission());
        }
        return permissioncollection;
    }

    /**
     * True when every loader signer appears somewhere in certificateList, in any order. An
     * unsigned jar is accepted only when the loader itself has no signers.
     */
    private boolean checkCertificateList(Object[] certificateList) {
        if ((certificateList != null) && (mTrustedCertificateList != null)) {
            // if the certificate list of the LOADER is larger than the certification list of the
            // checked jar, return false
            if (certificateList.length < mTrustedCertificateList.length) {
                return false;
            }

            // check if all certificates of the loader class also occur in the given list
            // the sequence of the certificates doesn't have to be identical (including the list of certificates of the jar is sufficient)
            for (int i = 0; i < mTrustedCertificateList.length; i++) {
                boolean found = false;
                // The search starts at index i, which is the fast case when both lists have the
                // same order, and then wraps around to 0..i-1.
                int j = i;
                // search from position i
                for (; j < certificateList.length; j++) {
                    if (mTrustedCertificateList[i].equals(certificateList[j])) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    // no match from position i search from position 0
                    for (j = 0; j < i; j++) {
                        if (mTrustedCertificateList[i].equals(certificateList[j])) {
                            found = true;
                            break;
                        }
                    }
                    // no match in the whole list
                    if (!found) {
                        return false;
                    }
                }

            }
            return true;   //return true only if all trusted certificates have been found in certificateList
        } else {
            return mTrustedCertificateList == null; // true only if loader has no certificates.
        }
    }
}
