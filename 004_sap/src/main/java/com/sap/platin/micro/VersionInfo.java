package com.sap.platin.micro;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Properties;

/**
 * Java frontend version information used by Version.
 */
public class VersionInfo {
    /**
     * The value is kept in the form of a revision keyword wrapped in dollar signs;
     * trimVersionString strips it down to the 12-digit number.
     */
    private static final String mJavaVersionNumber = "$Revision: 075000040100 $";

    /**
     * Return java version as 12 digit string of following format:
     * AABBCCDDEEFF with following substrings:
     * AA - Major release version
     * BB - Minor release version
     * CC - Revision version
     * DD - Release type
     * EE - Release version
     * FF - Update version
     */
    public static String getJavaVersion()
    {
        return trimVersionString(mJavaVersionNumber);
    }
    
    /**
     * Returns native library version, e.g. 7.50.4.1.0 or 8.0.0.0.0. If the
     * platin class loader is available, the JniTraceAdaptor class is loaded
     * and asked for the library version string. Otherwise null is returned.
     * 
     * @return Version string or null.
     */
    public static String getLibVersion()
    {
        // Runs privileged so that reading system properties and loading classes works under a
        // security manager.
        String libVersionString = AccessController.doPrivileged(new PrivilegedAction<String>(){
            @Override
            public String run()
            {
                String _libVersionString = null;
                Properties props = System.getProperties();
                // The loader is looked up as an object stored in the system properties, so
                // getProperty, which returns only strings, cannot be used.
                ClassLoader microURLClassLoader =
                    (ClassLoader) props.get("platin.classloader");
                if (microURLClassLoader != null) {
                    DResult rc = new DResult();
                    Class<?> c =
                        Dynamic.createClass(rc, "com.sap.platin.r3.util.JniTraceAdaptor",
                                            microURLClassLoader);
                    if (rc.isSuccess() && c != null) {

                        _libVersionString =
                            (String) Dynamic.callMethod(c, "getLibVersionString",
                                                       new Class[] {  },
                                                       new Object[] {  });
                        if(_libVersionString != null)
                        {
                            _libVersionString = trimVersionString(_libVersionString);
                        }
                    }
                }
                return _libVersionString;
            }
        });
        return libVersionString;
    }

    private static String trimVersionString(String versionString)
    {
        // remove the $ delimiters and the revision key word, then surrounding whitespace.
        versionString = versionString.replaceAll("^\\$|\\$$|Revision:","");
        return versionString.trim();
    }
    
}
