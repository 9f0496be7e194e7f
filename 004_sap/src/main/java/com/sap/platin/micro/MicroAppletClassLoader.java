package com.sap.platin.micro;

import java.net.URL;
import java.net.URLClassLoader;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.PermissionCollection;

/**
 * A general classloader that could be used outside the guistartS.jar file.
 *
 *
 */
public class MicroAppletClassLoader extends URLClassLoader
{
    private Object[] mTrustedCertificateList;
    
    /**
     * Instantiates a new MicroAppletClassLoader.
     * @param urls list of URLs for the applets name space
     */
    public MicroAppletClassLoader(URL[] urls)
    {
        super(urls);
        mTrustedCertificateList = getClass().getSigners();
    }

    /**
     * Gets the permissions for the given classloader.
     * @param codesource a representation of a digitally signed jar file 
     * @return PermissionCollection a list of permissions 
     */
    @Override
    protected PermissionCollection getPermissions(CodeSource codesource)  {
        
        PermissionCollection permissioncollection = super.getPermissions(codesource);

        if (checkCertificateList(codesource.getCertificates())) {
            permissioncollection.add(new AllPermission());
        } 
        return permissioncollection;
    }

    /**
     * Returns wether the List contains the same certificates the applet was
     * signed with.
     * 
     * @param certificateList
     * @return TRUE if at least the same certificates are present as the
     * applet is signed with.
     */
    private boolean checkCertificateList(Object[] certificateList) {
        boolean retVal = true;
        
        if (certificateList != null && mTrustedCertificateList != null) {
            // does not make sence if there are fewer values than needed
            if (certificateList.length < mTrustedCertificateList.length) {
                retVal = false;
            } else {
                // each Certificate we want to be present here
                search_loop:
                for (int x = 0; x < mTrustedCertificateList.length; x++) {
                    boolean found = false;
                    Object certToFind = mTrustedCertificateList[x];
                    // we have to check all certificates we found
                    for (int y = x; !found && y < certificateList.length; y++) {
                        if (certToFind.equals(certificateList[y])) {
                            // we found it, lets continue with the next one
                            found = true;
                            break;
                        }
                    }
                    // also search the certificates before position x
                    if (!found) {
                        for (int y = 0; !found && y < x; y++) {
                            if (certToFind.equals(certificateList[y])) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found) {
                        // OK ... we shall stop here, as we did not found what we are looking for
                        retVal = false;
                        break search_loop;
                    }
                }
            }
        } else if (mTrustedCertificateList != null) {
            // no certificates found but signed applet
            retVal = false;           
        }
        // no certificates found but unsigned applet
        // no checking is done in this case

        return retVal;
    }
}
