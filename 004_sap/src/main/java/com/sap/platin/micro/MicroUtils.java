/*
 * Provides static helpers for the installer code: a colon-separated version tag for an
 * installation, line joining, message dialogs, and plain-text reports on the system, build and
 * environment. The report path runs from getInstallationSystemInfo through the shared instance
 * mInstance to getSystemInfo. getSystemInfo in turn calls getBuildDate and getBuildDetails, which
 * load com.sap.platin.BuildID reflectively and keep the answer in static fields. One static
 * SimpleDateFormat is shared by the report's Date line and the message formatting.
 */
package com.sap.platin.micro;

import com.sap.platin.micro.installer.InstallationOptions;
import com.sap.platin.trace.TraceHookI;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class MicroUtils implements TraceHookI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/micro/MicroUtils.java#2 $";

    /**
     * Modes for showMessage: kWarning and kError pick their own cases, and any other value, kNote
     * included, falls to the default case.
     */
    public static final int kNote = 0;
    public static final int kWarning = 1;
    public static final int kError = 2;

    /**
     * Its pattern has day, month and time down to milliseconds but no year, so stamps read like
     * "03.11. 14:05:09.120".
     */
    private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd.MM. HH:mm:ss.SSS", Locale.getDefault());
    /**
     * Caches for getBuildDate and getBuildDetails, where null means not yet computed.
     */
    private static String mBuildDate    = null;
    private static String mBuildDetails = null;


    /**
     * Tags an installation with its version dump, its application directory and whether it is the
     * default installation for its product type.
     */
    public static String getEmbeddedVersion(Installation inst)
    {
        Version vers = inst.getVersion();
        boolean isDefault = false;

        // If no default installation exists for the product type, isDefault stays false; otherwise
        // it is true only when Version.equals finds both versions equal.
        Installation defInst = InstallationInfo.getDefaultInstallation(vers.getProductType());
        if (defInst != null) {
            Version defVer = defInst.getVersion();
            isDefault = vers.equals(defVer);
        }

        // With a version dump V, directory D and a matching default, the result is "V:D:true".
        return vers.dumpVersion() + ":" + inst.getApplicationDir() + ":" + Boolean.valueOf(isDefault).toString();
    }

    /**
     * Joins the text lines into one string. Each line is prefixed with the
     * indent; the delimiter is appended between lines unless a line already
     * ends with it.
     */
    public static String join(List<String> lines, String indent, String delimiter)
    {
        // Returns an empty string for an empty list, since the loop never runs.
        StringBuffer retVal = new StringBuffer();
        java.util.Iterator<String> l = lines.iterator();

        while (l.hasNext()) {
            String line = l.next();
            retVal.append(indent).append(line);
            // The delimiter goes only between lines, never after the last one, and is skipped when
            // the line already ends with it. For ["a","b;","c"] with indent " " and delimiter ";",
            // the steps give " a;", then " a; b;", then " a; b; c".
            if (l.hasNext() &&
                !line.endsWith(delimiter)) {
                retVal.append(delimiter);
            }
        }

        return retVal.toString();
    }

    public static void showMessage(String title, String text, int mode)
    {
        String prefix = null;
        String postfix = null;
        String textprefix = null;
        int type = JOptionPane.INFORMATION_MESSAGE;
        boolean disableUI = false;

        // With the dialog in use, a warning maps to WARNING_MESSAGE, an error to ERROR_MESSAGE,
        // and every other mode to PLAIN_MESSAGE, which shows no icon.
        switch (mode) {
        case kWarning:
            if (disableUI) {
                prefix = mSimpleDateFormat.format(new Date()) + "  ==============================================================" + com.sap.platin.trace.T.LINESEP;
                prefix += mSimpleDateFormat.format(new Date()) + "  WARNING: ";
                postfix = mSimpleDateFormat.format(new Date()) + "  ==============================================================";
                textprefix = mSimpleDateFormat.format(new Date()) + "           ";
            } else {
                type = JOptionPane.WARNING_MESSAGE;
            }
            break;
        case kError:
            if (disableUI) {
                prefix = mSimpleDateFormat.format(new Date()) + "  ============================================================" + com.sap.platin.trace.T.LINESEP;
                prefix += mSimpleDateFormat.format(new Date()) + "  ERROR: ";
                postfix = mSimpleDateFormat.format(new Date()) + "  ============================================================";
                textprefix = mSimpleDateFormat.format(new Date()) + "         ";
            } else {
                type = JOptionPane.ERROR_MESSAGE;
            }
            break;
        default:
            if (disableUI) {
                prefix = mSimpleDateFormat.format(new Date()) + "  ================================================================" + com.sap.platin.trace.T.LINESEP;
                prefix += mSimpleDateFormat.format(new Date()) + "  INFO: ";
                postfix = mSimpleDateFormat.format(new Date()) + "  ================================================================";
                textprefix = mSimpleDateFormat.format(new Date()) + "        ";
            } else {
                type = JOptionPane.PLAIN_MESSAGE;
            }
        }
        if (disableUI) {
            if (InstallationOptions.verbose.booleanValue()) {
                System.out.print(prefix);
                StringTokenizer st = new StringTokenizer(text, "\n");
                System.out.println(st.nextToken());
                while (st.hasMoreTokens()) {
                    System.out.println(textprefix + st.nextToken());
                }
                System.out.println(postfix);
            }
        } else {
            // A JTextArea keeps the line breaks in text. Making it non-opaque and read-only lets
            // it blend into the option pane as a plain label would.
            JTextArea area = new JTextArea(text);
            area.setOpaque(false);
            area.setEditable(false);
            JOptionPane jop = new JOptionPane(area, type);
            // JOptionPane.createDialog returns a modal dialog, so setVisible blocks until the user
            // closes it. Only after that does dispose release the window, centred on screen by the
            // null parent.
            JDialog jd = jop.createDialog(null, title);
            jd.setLocationRelativeTo(null);
            jd.setVisible(true);
            jd.dispose();
        }
    }


    /**
     * @return Details of the current build, e.g. host, SID, change
     */
    public static String getBuildDetails()
    {
        // Computed on the first call only. Later calls return the cached string even if the first
        // lookup failed.
        if (mBuildDetails == null) {
            // The fallback is stored first, so it stays cached whenever the BuildID class cannot
            // be created.
            mBuildDetails = "Unofficial Development Build";

            DResult result = new DResult();
            Class<?> bc = Dynamic.createClass(result, "com.sap.platin.BuildID", MicroUtils.class.getClassLoader());
            if (result.isFailure() == false) {
                String host = (String) Dynamic.getProperty(bc, "HOST");
                String change = (String) Dynamic.getProperty(bc, "CHANGE");
                String sid = (String) Dynamic.getProperty(bc, "SID");
                // A null or blank SID becomes "no version", giving e.g. "host1, no version, 123".
                // HOST and CHANGE are joined as they are, and a null prints as "null".
                if ((sid == null) || (sid.trim().length() == 0)) {
                    sid = "no version";
                }
                mBuildDetails = host + ", " + sid + ", " + change;
            }
        }
        return mBuildDetails;
    }

    /**
     * @return The date when the current build was compiled
     */
    public static String getBuildDate()
    {
        // The fallback is cached like the details. If the DATE lookup yields null, the field is
        // null again, so the next call repeats the whole lookup.
        if (mBuildDate == null) {
            mBuildDate = "No date available";

            DResult result = new DResult();
            Class<?> bc = Dynamic.createClass(result, "com.sap.platin.BuildID", MicroUtils.class.getClassLoader());
            if (result.isFailure() == false) {
                mBuildDate = (String) Dynamic.getProperty(bc, "DATE");
            }
        }
        return mBuildDate;
    }

    public static String getInstallationSystemInfo()
    {
        StringBuffer sb = new StringBuffer();
        String line = "-----------------------------------------------------------"
                      + "\n";

        // getSystemInfo is an instance method, so this static report goes through the shared
        // mInstance.
        sb.append(mInstance.getSystemInfo()).append("\n");

        sb.append(line);
        sb.append("Java system properties").append("\n");
        sb.append(line);

        // Dump all properties
        Properties p = System.getProperties();

        sb.append("System properties" + " [" + p.getClass().getName() + "@"
                  + Integer.toHexString(System.identityHashCode(p)) + "]: ").append("\n");

        // Loop through the properties and write them to the dump
        TreeSet<String> props = new TreeSet<String>();
        // Entries are gathered as "key: value" strings in a TreeSet so they print sorted by key.
        // propertyNames also lists keys that exist only in the defaults.
        Enumeration<?> en = p.propertyNames();
        while (en.hasMoreElements()) {

            String k = en.nextElement().toString();
            Object o = p.get(k);
            // Properties.get looks only at the object's own table, so a key coming from the
            // defaults gives null there; getProperty also searches the defaults.
            if (o == null) {
                o = (Object) p.getProperty(k);
            }
            final String v = o != null
                             ? o.toString()
                             : "<null>";
            // Each entry already ends with a newline, and another one is appended when printing,
            // so entries come out separated by blank lines.
            props.add(k + ": " + v + "\n");
        }
        Iterator<?> propIt = props.iterator();
        while (propIt.hasNext()) {
            sb.append((String) propIt.next()).append("\n");
        }

        Map<String, String> env = System.getenv();
        // The section is left out when the environment is empty. Variables are printed in the
        // map's iteration order, unsorted.
        if (env.size() > 0) {
            sb.append(line);
            sb.append("Environment Variables").append("\n");
            sb.append(line);
            Iterator<Map.Entry<String,String>> it = env.entrySet().iterator();
            while (it.hasNext()) {
              Map.Entry<String, String> entry = it.next();
              sb.append(entry.getKey()).append(" = ").append(entry.getValue()).append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * Returns the advanced system info; currently the same as the system info.
     *
     * @return String System information as string.
     */
    public String getAdvancedSystemInfo()
    {
        return getSystemInfo();
    }

    /**
     * The single shared instance used by getInstallationSystemInfo.
     */
    public final static MicroUtils mInstance = new MicroUtils();

    /**
     * Returns the system info
     *
     * @return String System information as string.
     */
    public final String getSystemInfo()
    {
        // The property reads run inside doPrivileged, so under a security manager only this
        // class's permissions are checked, not those of its callers.
        return 
            AccessController.doPrivileged 
                (new PrivilegedAction<String>() 
                    {
                        public String run()
                        {
                            StringBuffer sb = new StringBuffer();
                            String line =
                                "-----------------------------------------------------------"
                                + "\n";

                            Version version = Version.CURRENT;
                            final String javaVersion = version.getFullProductName();
                            String versionString = javaVersion;
                            String libversion = Version.getLibVersion();
                            if (libversion != null && !javaVersion.equals(libversion)) {
                                versionString += " (java), " + libversion + " (lib)\n";
                            }
                            // An InputStreamReader built without a charset uses the platform
                            // default, and getEncoding reports that default's name. The empty byte
                            // stream is never read.
                            final String defaultEncoding = new InputStreamReader(new ByteArrayInputStream(new byte[] {})).getEncoding();

                            sb.append(line);
                            sb.append("Date: ").append(
                                mSimpleDateFormat.format(new Date())).append("\n");

                            sb.append(line);
                            sb.append("System Details").append("\n");
                            sb.append(line);
                            sb.append("Java VM: ").append(
                                System.getProperty("java.vendor")).append(" Version ").append(
                                System.getProperty("java.runtime.version")).append("\n");
                            sb.append("Bit Mode: ").append(SystemInfo.getBitMode()).append(
                                "\n");
                            sb.append("OS: ").append(
                                System.getProperty("os.name")).append("(").append(
                                System.getProperty("os.arch")).append(")" + " Version ").append(
                                System.getProperty("os.version")).append("\n");
                            sb.append("Java Directory: ").append(
                                System.getProperty("java.home")).append("\n");
                            sb.append("Home Directory: ").append(
                                System.getProperty("user.home")).append("\n");
                            sb.append("Current Directory: ").append(
                                System.getProperty("user.dir")).append("\n");
                            sb.append("Locale: ").append(
                                Locale.getDefault().getDisplayName()).append("\n");
                            sb.append("Default Character Encoding: ").append(
                                defaultEncoding).append("\n");

                            sb.append(line);
                            sb.append("Product Details").append("\n");
                            sb.append(line);
                            sb.append(versionString).append("\n");
                            // Both build lines come from the cached lookups, so BuildID is loaded
                            // at most once per value that was found.
                            sb.append(getBuildDate()).append("\n");
                            sb.append(getBuildDetails()).append("\n");
                            sb.append(
                                "(Version ID " + version.getFullNumericVersionString() + ")").append(
                                "\n");
                            return sb.toString();
                        }
                    });
    }
}
