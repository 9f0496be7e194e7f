/*
 * Represents a product version as six integer components plus a product type code. It parses
 * either a 12-digit numeric form with an optional type letter, or a free-form string made of a
 * product name followed by major, two-digit minor, release type and release numbers. Both parsers
 * fill the same component array, and when parsing leaves the type unknown, valueOf falls back to
 * guessVersionType, which checks a system property, class resources and a product file in turn.
 * The formatting methods render the components as a zero-padded numeric string or a long or short
 * dotted form, or join them to product names; the numeric string also drives ordering and
 * equality. CURRENT is built once at class load from the version string supplied by VersionInfo.
 */
package com.sap.platin.micro;

import java.io.Serializable;
import java.net.URL;
import java.security.AccessControlException;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class for version specific information. Version strings can be described in
 * several format:<br>
 * 
 * <pre>
 * Product name: SAP GUI, SAP WDP, SAP Netweaver Business Client (others may follow)
 * Version:
 * 		Numeric - 12 digits describing the version of the product.
 * 		Long Version - Major.Minor [Release Type Release Version [Update Version]].Revision
 * 					i.e. 4.0 rev 3.4
 * 		Short Version - Major.MinorReleaseTypeReleaseVersion.Revision
 * 					i.e. 4.0rev3.4
 * </pre>
 */

public class Version implements Comparable<Version>, Serializable {
    private static final long serialVersionUID = -4177049200287884854L;
    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/micro/Version.java#8 $";

    /**
     * Pads each component to two digits, so 7 becomes "07" and 50 stays "50"; the numeric string
     * is a fixed 12 characters, and orders correctly, only while every component stays below 100.
     */
    private static final DecimalFormat COMPONENT_FORMAT = new DecimalFormat("00");

    /**
     * Type codes double as offsets from '@' in the full numeric string: 0 gives '@', 1 gives 'A',
     * 2 gives 'B' and 5 gives 'E', the same letters NUMERICPATTERN accepts as a prefix.
     */
    public static final int VT_UNKOWN = 0;

    public static final int VT_SAPGUI = 1;

    public static final int VT_SAPWDP = 2;

    /**
     * With the value 5, isOfType treats this type as containing VT_SAPGUI as well, since 5 & 1
     * equals 1.
     */
    public static final int VT_SAPNWBC = 5;
    
    /**
     * Groups are 1 major, 2 exactly two minor digits, 3 release type word or letter, 4 release
     * version digits and 5 up to two update digits after an optional dot; the third stored
     * component has no group here. The input must already be lower case and free of spaces, which
     * parseFromString ensures. A one-digit minor such as "8.0" does not match.
     */
    private static final Pattern STRINGPATTERN =
        Pattern.compile("([0-9]+)\\.?([0-9]{2,2})(alpha|beta|rc|rev|a|b|r)?([0-9]+){0,2}\\.{0,1}([0-9]{0,2})",
                        Pattern.CASE_INSENSITIVE);

    // Optional type letter followed by 12 decimal digits describing the grade of the version uniquely
    private static final Pattern NUMERICPATTERN =
        Pattern.compile("([@ABE]{0,1})([0-9]{2,2})([0-9]{2,2})([0-9]{2,2})([0-9]{2,2})([0-9]{2,2})([0-9]{2,2})",
                        Pattern.CASE_INSENSITIVE);

    /**
     * When true, setProductType throws instead of ignoring a change away from an already known
     * type. The copy constructor does not carry this setting over.
     */
    private boolean mStrict = true;

    /**
     * Indexed by component 3, the release type: 0 empty, 1 alpha, 2 beta, 3 rc, 4 rev.
     */
    private String mTypeToString[] = null;

    /**
     * Six components in order: major, minor, a third component set only by numeric parsing,
     * release type, release version and update version.
     */
    private int mVersionComponents[] = null;

    private int mProductType = VT_UNKOWN;

    /**
     * Filled lazily by hashCode; null means not computed yet, and both constructors reset it to
     * null.
     */
    private Integer mHashCode;
    
    /**
     * Declared after the patterns and COMPONENT_FORMAT because static fields initialize in textual
     * order; placed above them, getCurrent would run valueOf while those fields are still null.
     */
    public static final Version CURRENT = getCurrent();

    /**
     * VersionInfo strips the dollar signs and the Revision keyword, so the bare digits can match
     * NUMERICPATTERN; with no letter prefix the type falls to guessVersionType.
     */
    private static Version getCurrent() {
        // Get java version string from generated revision info file :
        Version v = valueOf(VersionInfo.getJavaVersion());
        return v;
    }

    /**
     * Returns native library version, e.g. 7.50.4.1.0 or 8.0.0.0.0 determined dynamically using
     * the platin class loader. If no version info available because no jni loaded, null is returned.
     * 
     * @return Version string or null.
     */
    public static String getLibVersion()
    {
        // Resolved through the class loader stored in the platin.classloader system property;
        // without that loader or the adaptor class the result is null.
        return VersionInfo.getLibVersion();
    }
    
    /**
     * Starts with the default components and an unknown type; only valueOf uses it, and then runs
     * one of the parsers.
     */
    private Version() {
        mTypeToString = initTypeToString();
        mVersionComponents = initVersionComponents();
        mHashCode = null;
    }

    /**
     * Copies type and components into a fresh array, so later changes to either object do not
     * affect the other; mStrict keeps its default of true instead of the source's setting.
     */
    public Version(Version v) {
        mTypeToString = initTypeToString();
        mVersionComponents = initVersionComponents();
        this.mProductType = v.mProductType;
        System.arraycopy(v.mVersionComponents, 0, this.mVersionComponents, 0, v.mVersionComponents.length);
        mHashCode = null;
    }

    /**
     * Parse the given version string. The type of this new Version will be set
     * to the given type.
     * 
     * @param v
     *            Version String
     * @param vType
     *            Product type
     * @return Version Object
     */
    public static Version valueOf(String v, int vType) {
        Version retVal = Version.valueOf(v);
        // Overwrites whatever type parsing or guessing produced, without the strict check of
        // setProductType, so any int is accepted.
        retVal.mProductType = vType;
        return retVal;
    }

    /**
     * Parse the given version string. Type will be guessed from available
     * classes.
     * 
     * @param v
     *            Versions String
     * @return Version Object
     */
    public static Version valueOf(String v) {
        Version retVal = new Version();
        // Default: 12 digits numeric specification of the version/revision
        Matcher m = NUMERICPATTERN.matcher(v);
        // A string counts as numeric only if it is wholly the optional letter plus exactly 12
        // digits; anything else, including 11 or 13 digits, goes to the string parser.
        if (m.matches())
            retVal.parseFromNumeric(v);
        else
            retVal.parseFromString(v);
        // Guessing for missing version type
        if (retVal.mProductType == VT_UNKOWN)
            retVal.mProductType = guessVersionType();
        return retVal;
    }

    /**
     * Shared defaults for both parsers: a component the input leaves out keeps these values, so
     * "7.50" yields {7, 50, 0, 4, 0, 0}, which prints as the long version "7.50".
     */
    private int[] initVersionComponents() {
        // First version in java frontend had the following Version settings
        return new int[] { 0, 0, 0, 4, 0, 0 };
    }

    private String[] initTypeToString() {
        return new String[] { "", "alpha", "beta", "rc", "rev" };
    }

    private void parseFromString(String v) {
        String tmpVersionString = v;
        // Lower-casing lets the name checks and the type words match in any case; each name
        // literal is lower-cased as well before comparing.
        tmpVersionString = tmpVersionString.toLowerCase();

        // Within each family the longer name is checked first, so "SAPGUI for Java" is removed
        // whole instead of leaving "forjava" behind; the first name found sets the type and no
        // later name is tried.
        if (tmpVersionString.indexOf("SAPGUI for Java".toLowerCase()) >= 0) {
            tmpVersionString = tmpVersionString.replaceAll("SAPGUI for Java".toLowerCase(), "");
            mProductType = VT_SAPGUI;
        } else if (tmpVersionString.indexOf("SAPGUI".toLowerCase()) >= 0) {
            tmpVersionString = tmpVersionString.replaceAll("SAPGUI".toLowerCase(), "");
            mProductType = VT_SAPGUI;
        } else if (tmpVersionString.indexOf("SAPWDP Client for Java".toLowerCase()) >= 0) {
            tmpVersionString = tmpVersionString.replaceAll("SAPWDP Client for Java".toLowerCase(), "");
            mProductType = VT_SAPWDP;
        } else if (tmpVersionString.indexOf("SAPWDP".toLowerCase()) >= 0) {
            tmpVersionString = tmpVersionString.replaceAll("SAPWDP".toLowerCase(), "");
            mProductType = VT_SAPWDP;
        } else if (tmpVersionString.indexOf("SAPNWBC Client for Java".toLowerCase()) >= 0) {
            tmpVersionString = tmpVersionString.replaceAll("SAPNWBC Client for Java".toLowerCase(), "");
            mProductType = VT_SAPNWBC;
        } else if (tmpVersionString.indexOf("SAPNWBC".toLowerCase()) >= 0) {
            tmpVersionString = tmpVersionString.replaceAll("SAPNWBC".toLowerCase(), "");
            mProductType = VT_SAPNWBC;
        } else if (tmpVersionString.indexOf("SAP Frontend".toLowerCase()) >= 0) {
            tmpVersionString = tmpVersionString.replaceAll("SAP Frontend".toLowerCase(), "");
            // Generic Value resulting in guessing the type
            mProductType = VT_UNKOWN;
        } else {
            // If nothing was found, assume VT_UNKNOWN
            mProductType = VT_UNKOWN;
        }

        // Delete ".app" from SAPFrontEnd string for MAC installations
        tmpVersionString = tmpVersionString.replaceAll(".app", "");

        // Delete spaces
        tmpVersionString = tmpVersionString.replaceAll(" ", "");

        // Example: "SAPGUI 7.50 rev 4.1" arrives here as "7.50rev4.1", with groups "7", "50",
        // "rev", "4" and "1", giving components {7, 50, 0, 4, 4, 1}.
        Matcher m = STRINGPATTERN.matcher(tmpVersionString);
        // Skip first group; initial group index will set to 1
        int groupNum = 0;
        // If the cleaned string does not match, the components keep the constructor defaults and
        // no error is raised.
        if (m.matches()) {
            mVersionComponents = initVersionComponents();
            // Implicit rule: Missing numbers are set to 0
            for (int a = 0; a < mVersionComponents.length; a++) {
                // Skip third component, which is not part of the string format
                if (a != 2) {
                    // The group number advances only for components other than 2, so components 0,
                    // 1, 3, 4 and 5 read groups 1 to 5.
                    groupNum++;
                    int start = m.start(groupNum);
                    int end = m.end(groupNum);
                    // An optional group that took no part in the match reports -1 and the
                    // component keeps its default; for the type group this means a string without
                    // a type word stays at 4, rev.
                    if (start < 0 || end < 0)
                        continue;

                    String grp = tmpVersionString.substring(start, end);
                    // Translate type to an integer value for the release type component
                    if (a == 3) {
                        if ("alpha".equals(grp) || "a".equals(grp))
                            mVersionComponents[a] = 1;
                        else if ("beta".equals(grp) || "b".equals(grp))
                            mVersionComponents[a] = 2;
                        else if ("rc".equals(grp) || "rc".equals(grp))
                            mVersionComponents[a] = 3;
                        else if ("rev".equals(grp) || "r".equals(grp))
                            mVersionComponents[a] = 4;
                    } else {
                        // Group 5 can match empty, as in "7.50rev4", so an empty group is skipped
                        // instead of being passed to parseInt.
                        if (grp.length() > 0)
                            mVersionComponents[a] = Integer.parseInt(grp);
                    }
                }
            }
        }
    }

    /**
     * Example: "A075000040401" gives type 'A' - '@' = 1, VT_SAPGUI, and components {7, 50, 0, 4,
     * 4, 1} from the six two-digit groups 2 to 7.
     */
    private void parseFromNumeric(String v) {
        Matcher m = NUMERICPATTERN.matcher(v);
        // Skip first group; initial group index will set to 1
        int groupNum = 1;
        if (m.matches()) {
            // Guess version type
            if (m.start(1) >= 0 && m.end(1) >= 0 && m.start(1) != m.end(1)) {
                String grp = v.substring(m.start(1), m.end(1));
                // An '@' prefix yields 0, which leaves the type unknown so valueOf guesses it;
                // with no prefix the type is not touched here.
                mProductType = (grp.charAt(0) - '@');
            }
            for (int a = 0; a < mVersionComponents.length; a++) {
                // groupNum starts at 1 and is raised before use, so component 0 reads group 2,
                // past the type-letter group.
                groupNum++;
                int start = m.start(groupNum);
                int end = m.end(groupNum);
                if (start < 0 || end < 0 || start < 0 || end < 0)
                    continue;

                String grp = v.substring(start, end);
                // Adding a group component:
                if (grp.length() > 0)
                    mVersionComponents[a] = Integer.parseInt(grp);
            }
        }
    }

    /**
     * Each name lookup maps VT_UNKOWN and any unlisted code to the generic frontend name, so none
     * of them returns null.
     */
    public static String getOfficialName(int type) {
        String retVal = null;
        switch (type) {
        case VT_SAPGUI:
            retVal = "SAP GUI for the Java Environment";
            break;
        case VT_SAPWDP:
            retVal = "Web Dynpro Client for Java";
            break;
        case VT_SAPNWBC:
            retVal = "SAP Netweaver Business Client";
            break;
        case VT_UNKOWN:
        default:
            retVal = "SAP Frontend";
        }
        return retVal;
    }

    public static String getShortName(int type) {
        String retVal = null;
        switch (type) {
        case VT_SAPGUI:
            retVal = "SAP GUI";
            break;
        case VT_SAPWDP:
            retVal = "SAP WDP";
            break;
        case VT_SAPNWBC:
            retVal = "SAP NWBC";
            break;
        case VT_UNKOWN:
        default:
            retVal = "SAP Frontend";
        }
        return retVal;
    }

    public static String getLongName(int type) {
        String retVal = null;
        switch (type) {
        case VT_SAPGUI:
            retVal = "SAP GUI for Java";
            break;
        case VT_SAPWDP:
            retVal = "SAP WDP Client for Java";
            break;
        case VT_SAPNWBC:
            retVal = "SAP Netweaver Business Client";
            break;
        case VT_UNKOWN:
        default:
            retVal = "SAP Frontend";
        }
        return retVal;
    }

    /**
     * Names without spaces, used by getCompressedProductName and, for OS classes 1 and 3, as the
     * directory name.
     */
    public static String getCompressedName(int type) {
        String retVal = null;
        switch (type) {
        case VT_SAPGUI:
            retVal = "SAPGUI";
            break;
        case VT_SAPWDP:
            retVal = "SAPWDP";
            break;
        case VT_SAPNWBC:
            retVal = "SAPNWBC";
            break;
        case VT_UNKOWN:
        default:
            retVal = "SAPFrontend";
        }
        return retVal;
    }

    /**
     * Used by getCompressedFullProductName and, for OS class 2, as the static directory name.
     */
    private static String getCompressedLongName(int type) {
        String retVal = null;
        switch (type) {
        case VT_SAPGUI:
            retVal = "SAPGUI for Java";
            break;
        case VT_SAPWDP:
            retVal = "SAPWDP Client for Java";
            break;
        case VT_SAPNWBC:
            retVal = "SAP Netweaver Business Client";
            break;
        case VT_UNKOWN:
        default:
            retVal = "SAPFrontend";
        }
        return retVal;
    }

    /**
     * Sources are tried in a fixed order and the first that answers decides: the
     * com.sap.platin.productType property, then which description class the loader finds, then the
     * product file read by Installation, then the presence of GUI application classes; if none
     * answers, the result stays unknown.
     */
    static int guessVersionType() {
        int retVal = VT_UNKOWN;
        String productType = null;
        // Access to system properties may be denied for security reasons.
        // We have to catch that here:
        try
        {
            // A security manager may refuse the property read; that case is handled exactly like
            // an absent property.
            productType = System.getProperty("com.sap.platin.productType");
        }
        catch (AccessControlException acex)
        {
            // no problem, simply skip here.
        }
        if (productType == null) {
            // A null loader stands for the bootstrap loader, so resource lookups go through the
            // system loader instead.
            ClassLoader cl = Version.class.getClassLoader();
            if (cl == null)
                cl = ClassLoader.getSystemClassLoader();

            String descrs[] = 
                new String[] { "com/sap/platin/micro/SAPGUIDescription.class",
                               "com/sap/platin/micro/SAPWDPDescription.class",
                               "com/sap/platin/micro/SAPNWBCDescription.class" };
            URL resourceUrl = null;
            String name = null;
            // The array order sets precedence: if several description classes are present, the GUI
            // one wins, then WDP, then NWBC.
            for (String r : descrs) {
                resourceUrl = cl.getResource(r);
                if (resourceUrl != null) {
                    name = r;
                    break;
                }
            }

            if (name != null) {
                if (descrs[0].equals(name))
                    retVal = Version.VT_SAPGUI;
                else if (descrs[1].equals(name))
                    retVal = Version.VT_SAPWDP;
                else if (descrs[2].equals(name))
                    retVal = Version.VT_SAPNWBC;
            } else {
                // general trial: try to detect with reading a product details file.
                Version v = Installation.getRunningVersionFromFile();
                if (v != null)
                    retVal = v.getProductType();
                else {
                    // detection with class locating did not work and also no product details file.
                    // Try other way out: Use a class from gui first.
                    URL url = cl.getResource("com/sap/platin/base/application/GuiApplication.class");
                    
                    // R3Tag is checked only after GuiApplication was found: present gives
                    // VT_SAPGUI, absent VT_SAPWDP; without GuiApplication the type stays unknown.
                    if (url != null)
                    {
                        url = cl.getResource("com/sap/platin/r3/R3Tag.class");
                        retVal = (url != null ? Version.VT_SAPGUI : Version.VT_SAPWDP);
                    }
                }
            }
        // com.sap.platin.productType - system property available
        } else {
            // Values are matched case-sensitively against the compressed names; any other value
            // gives unknown and, unlike an absent property, skips the class-based checks.
            if ("SAPGUI".equals(productType))
                retVal = Version.VT_SAPGUI;
            else if ("SAPWDP".equals(productType))
                retVal = Version.VT_SAPWDP;
            else if ("SAPNWBC".equals(productType))
                retVal = Version.VT_SAPNWBC;
        }
        return retVal;
    }

    public void setStrict(boolean strict) {
        this.mStrict = strict;
    }

    /**
     * Changing the type of version information. Changing a defined version can
     * cause an IllegalStateException, if strict mode is aktive.
     * 
     * @param type
     *            - Product type
     * @see #VT_SAPGUI
     * @see #VT_SAPWDP
     * @see #VT_UNKOWN
     */
    public void setProductType(int type) {
        // Requesting the current type does nothing; this method replaces the type only while it is
        // VT_UNKOWN, and in non-strict mode a differing request is silently dropped.
        if (type != this.mProductType) {
            if (this.mProductType == VT_UNKOWN)
                this.mProductType = type;
            else if (mStrict)
                throw new IllegalStateException("Can't change already defined product type " + this.mProductType
                                                + " to " + type + ".");
        }
    }

    public boolean isOfSameType(Version v) {
        boolean retVal = false;
        // A null argument gives false rather than an exception.
        if (v != null)
            retVal = getProductType() == v.getProductType();
        return retVal;
    }

    public boolean isOfSameType(int type) {
        return getProductType() == type;
    }

    public boolean isOfType(Version v) {
        return isOfType(v.getProductType());
    }

    /**
     * Bit test rather than equality: true when every bit of type is set here, so an NWBC version
     * (5) passes for VT_SAPGUI (1), and every version passes for VT_UNKOWN (0).
     */
    public boolean isOfType(int type) {
        return (getProductType() & type) == type;
    }

    public int getProductType() {
        return this.mProductType;
    }

    public String getShortName() {
        return Version.getShortName(getProductType());
    }

    public String getLongName() {
        return Version.getLongName(getProductType());
    }

    public String getOfficialName() {
        return Version.getOfficialName(getProductType());
    }

    private String getCompressedLongName() {
        return Version.getCompressedLongName(getProductType());
    }

    public String getCompressedName() {
        return Version.getCompressedName(getProductType());
    }

    /**
     * Concatenates the six two-digit fields; {7, 50, 0, 4, 4, 1} gives "075000040401". This is the
     * string compareTo orders.
     */
    public String getNumericVersionString() {
        String retVal = "";
        for (int a = 0; a < mVersionComponents.length; a++)
            retVal += COMPONENT_FORMAT.format(mVersionComponents[a]).toString();
        return retVal;
    }

    /**
     * Returns the "Codeline" as a String (e.g. "750" for SAPGUI 7.50)
     */
    public String getCodeline() {
        // Example: major 7 and minor 50 give 7 * 100 + 50 = 750.
        int v = mVersionComponents[0] * 100 + mVersionComponents[1];
        return String.valueOf(v);
    }

    public String getFullNumericVersionString() {
        // Prefixing the type letter lets valueOf read the result back with its type for codes 1, 2
        // and 5, e.g. "A075000040401".
        String retVal = getStringForType(getProductType());
        retVal += getNumericVersionString();
        return retVal;
    }

    private String getStringForType(int type) {
        return new String(new char[] { (char) ('@' + type) });
    }

    /**
     * Release type and numbers appear only when release or update version is non-zero: {7, 50, 0,
     * 4, 4, 1} gives "7.50 rev 4.1", {7, 50, 0, 4, 0, 0} just "7.50". Component 2 never appears.
     */
    public String getLongVersion() {
        String retVal = "";
        String relMinor = COMPONENT_FORMAT.format(mVersionComponents[1]).toString();
        retVal += mVersionComponents[0] + "." + relMinor;
        String relType = mTypeToString[mVersionComponents[3]];
        if ((mVersionComponents[4] > 0) || (mVersionComponents[5] > 0)) {
            retVal += " " + relType + " " + mVersionComponents[4];
            // The update is appended only when non-zero, so a zero release with update 1 prints
            // "7.50 rev 0.1".
            if (mVersionComponents[5] > 0)
                retVal += "." + mVersionComponents[5];
        }
        return retVal;
    }

    /**
     * Same rules as getLongVersion without spaces: {7, 50, 0, 4, 4, 1} gives "7.50rev4.1", which
     * parseFromString reads back to the same components apart from component 2.
     */
    public String getShortVersion() {
        String retVal = "";
        String relMinor = COMPONENT_FORMAT.format(mVersionComponents[1]).toString();
        retVal += mVersionComponents[0] + "." + relMinor;
        String relType = mTypeToString[mVersionComponents[3]];
        if ((mVersionComponents[4] > 0) || (mVersionComponents[5] > 0)) {
            retVal += relType + mVersionComponents[4];
            if (mVersionComponents[5] > 0)
                retVal += "." + mVersionComponents[5];
        }
        return retVal;
    }

    /**
     * OS classes 1 and 3 use the compressed name and class 2 the compressed long name; any other
     * class returns null.
     */
    public String getStaticProductDirName() {
        String retVal = null;
        switch (SystemInfo.getOSClass()) {
        case 1:
        case 3:
            retVal = getCompressedName();
            break;
        case 2:
            retVal = getCompressedLongName();
            break;
        default:
            break;
        }
        return retVal;
    }

    /**
     * Static product directory name followed by the short version, separated
     * by a space for some OS classes; null for other OS classes.
     */

    public String getProductDirName() {
        String retVal = null;
        switch (SystemInfo.getOSClass()) {
        // Example: a GUI version 7.50 rev 4.1 gives "SAPGUI7.50rev4.1" for OS class 1 and "SAPGUI
        // 7.50rev4.1" for OS class 3.
        case 1:
            retVal = getStaticProductDirName() + getShortVersion();
            break;
        case 2:
        case 3:
            retVal = getStaticProductDirName() + " " + getShortVersion();
            break;
        default:
            break;
        }
        return retVal;
    }

    public String getOfficialProductName() {
        String retVal = getOfficialName() + " " + getLongVersion();
        return retVal;
    }

    public String getFullProductName() {
        String retVal = getLongName() + " " + getLongVersion();
        return retVal;
    }

    public String getCompressedFullProductName() {
        String retVal = getCompressedLongName() + " " + getLongVersion();
        return retVal;
    }

    public String getLongProductName() {
        // Pairs the short product name with the long version, e.g. "SAP GUI 7.50 rev 4.1".
        String retVal = getShortName() + " " + getLongVersion();
        return retVal;
    }

    public String getCompressedProductName() {
        // No space between name and version here, e.g. "SAPGUI7.50rev4.1".
        String retVal = getCompressedName() + getShortVersion();
        return retVal;
    }

    @Override
    public String toString() {
        return getFullProductName();
    }

    public String dumpVersion() {
        StringBuilder buf = new StringBuilder();
        // Joins type code, numeric string and long product name with colons, e.g.
        // "1:075000040401:SAP GUI 7.50 rev 4.1".
        buf.append(getProductType()).append(":").append(getNumericVersionString());
        buf.append(":").append(getLongProductName());
        return buf.toString();
    }

    /**
     * Static comparison method of two versions. Versions will be compared as
     * strings, therefore they have to be a usually 12 digits number describing
     * the version/revision.
     * 
     * @param name1
     * @param name2
     * @return difference between the numeric versions.
     */
    public static final int compare(String name1, String name2) {
        // Each string is parsed on its own, so a missing type in either is guessed from the
        // environment first; types that still differ make compareTo throw.
        Version v1 = Version.valueOf(name1);
        Version v2 = Version.valueOf(name2);

        return v1.compareTo(v2);
    }

    /**
     * Object based version comparison.
     * 
     * @param that
     *            Version to compare with
     * @return difference between the numeric versions.
     */
    @Override
    public int compareTo(Version that) {
        int retVal = -1;
        if (that == null)
            throw new IllegalArgumentException("Can't compare " + getFullNumericVersionString() + " with <null>");
        // Different product types throw IllegalArgumentException instead of yielding an order, so
        // sorting a mixed collection fails at the first such pair.
        if (this.getProductType() != that.getProductType())
            throw new IllegalArgumentException("Product type " + this.getProductType()
                                               + " is not comparable to  " + that.getProductType());
        // Fixed-width fields make string order follow the components left to right: "075000040401"
        // against "075000040500" first differs at the release version, 4 before 5, giving a
        // negative result; only the sign is meaningful.
        retVal = this.getNumericVersionString().compareTo(that.getNumericVersionString());
        return retVal;
    }

    @Override
    public boolean equals(Object obj) {
        boolean retVal = false;
        if (obj != null && (obj instanceof Version)) {
            Version that = (Version) obj;
            // The full numeric string covers the type letter and all six components; unlike
            // compareTo, differing types give false rather than an exception.
            retVal =
                getFullNumericVersionString().equals(that.getFullNumericVersionString());
        }
        return retVal;
    }

    @Override
    public int hashCode() {
        // Computed once and cached: 29 plus 59 times each component and the type, so {7, 50, 0, 4,
        // 4, 1} with type 1 gives 29 + 59 * 67 = 3982; equal versions share type and components,
        // so their hashes agree.
        if (mHashCode == null) {
            int retVal = 29;
            int hashMultiplier = 59;
            for (int a = 0; a < mVersionComponents.length; a++) {
                retVal += hashMultiplier * mVersionComponents[a];
            }
            retVal += hashMultiplier * mProductType;
            mHashCode = new Integer(retVal);
        }
        return mHashCode.intValue();
    }

    public static void main(String[] args) {
        Version v = Version.CURRENT;
        // Without arguments every form is printed and the JVM exits with status 0; otherwise the
        // first argument picks one form, and an unknown keyword prints nothing.
        if (args.length == 0) {
            System.out.println("Version type            : " + v.getProductType());
            System.out.println("Numeric Version         : " + v.getFullNumericVersionString());
            System.out.println("Short Version           : " + v.getShortVersion());
            System.out.println("Long Version            : " + v.getLongVersion());
            System.out.println("Short Name              : " + v.getShortName());
            System.out.println("Long Name               : " + v.getLongName());
            System.out.println("Compressed Product Name : " + v.getCompressedProductName());
            System.out.println("Long Product Name       : " + v.getLongProductName());
            System.out.println("Full Product Name       : " + v.getFullProductName());
            System.out.println("Official Product Name   : " + v.getOfficialProductName());
            System.exit(0);
        }
        if ("JavaFullVersion".equals(args[0])) {
            System.out.println(v.getFullProductName());
        } else if ("JavaVersion".equals(args[0])) {
            System.out.println(v.getLongVersion());
        } else if ("VersionNumber".equals(args[0])) {
            System.out.println(v.getNumericVersionString());
        } else if ("ShortVersion".equals(args[0])) {
            System.out.println(v.getShortVersion());
        }
    }
}
