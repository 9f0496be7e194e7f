/*
 * Shared constants that implementing types inherit together with those of JNetBuildInfo: trace
 * switches, the product name and version, dialog result codes with their string forms, the default
 * character encoding, the XML root tag and two lists of graph type names. The booleans and numbers
 * are compile-time constants, so their values are inlined into the code that uses them and
 * changing one requires recompiling that code; branches guarded by a false flag can be left out of
 * the compiled output.
 */
package com.sap.jnet;

/**
 * Contains JNet constants.<br>
 *
 */
public interface JNetConstants extends JNetBuildInfo {


    /* Trace thresholds */

    public static final int TRC_MINLEVEL = Integer.MIN_VALUE;

    /**
     * TRC_MINLEVEL and TRC_MAXLEVEL are the extremes of int, so any level falls within them.
     */
    public static final int TRC_MAXLEVEL = Integer.MAX_VALUE;

    /**
     * Every TRC_ switch and PROFILE and PROGRESS are false here, so the trace paths they guard
     * stay off unless a value is changed and the users recompiled.
     */
    public static final boolean TRC_SYSTEM         = false;

    public static final boolean TRC_JS             = false;

    public static final boolean TRC_IO             = false;

    public static final boolean TRC_IMAGE          = false;

    public static final boolean TRC_DATA           = false;

    public static final boolean TRC_TYPES          = false;

    public static final boolean TRC_EVENTS         = false;
    
    public static final boolean TRC_GRAPH_EVENTS   = false;

    public static final boolean TRC_UNDO           = false;

    public static final boolean TRC_THREADS        = false;

    public static final boolean TRC_XML            = false;

    public static final boolean TRC_EDT_CONFIG     = false;

    public static final boolean TRC_EDT_CONTENT    = false;

    public static final boolean TRC_MOUSE          = false;

    public static final boolean TRC_DATA_UUENCODED = false;

    public static final boolean PROFILE            = false;

    public static final boolean PROGRESS           = false;


    public static final boolean TEST_CV            = true;

    public static final boolean DO_CV              = true;

    public static final boolean HEADLESS_COMPONENTS= true;

    /** Name of JNet */
    public static final String JNET_NAME = "JNet";

    /** Version of JNet */
    public static final int JNET_VERSION_MAJOR = 1;

    /**
     * JNET_VERSION concatenates major and minor as "1.1380", and JNET_TITLE prefixes the name to
     * give "JNet 1.1380".
     */
    public static final int JNET_VERSION_MINOR = 1380;

    /** complete version name of JNet */
    public static final String JNET_VERSION = JNET_VERSION_MAJOR + "." + JNET_VERSION_MINOR;

    /** title of JNet: name and version */
    public static final String JNET_TITLE = JNET_NAME + " " + JNET_VERSION;

    public static final String JNET_RESOURCES = "JNetTexts";

    /**
     * The result codes are distinct values from -1 to 3 and are meant to be compared by equality,
     * not by order.
     */
    public static final int RC_ERROR         = -1;

    public static final int RC_CANCEL        = 0;

    public static final int RC_OK            = 1;

    public static final int RC_YES           = 2;

    public static final int RC_NO            = 3;


    /**
     * String forms of the CANCEL, OK, YES and NO result codes, spelled like the constant names.
     */
    public static final String CANCEL        = "CANCEL";

    public static final String OK            = "OK";

    public static final String YES           = "YES";

    public static final String NO            = "NO";


    /**
     * ISO-8859-1 maps each byte value 0 to 255 to exactly one char, so conversions between bytes
     * and chars in that range lose nothing in either direction.
     */
    public static final String DEFAULT_CHAR_ENCODING = "ISO-8859-1";

    public static final String XML_TAG = "SAPJNetData";

    public static final String [] GraphTypes = {

      "JNET",
      "WORKFLOW",
      "TMS",
      "TLS",
      "NEWMAN",
      "CAMPAUTO",
      "PPM",
      "CIM",
      "FLOWCHART",
      "CURRICULUM",
      "PERT",
      "MAPPER",
      "BUYINGCENTER",
      "DTREE",
      "DTREEPLATO",
      "PROCMON",
      "SOLMAN",
      "JPS",
      "BWRELBR",
      "GUIDEDPROCEDURES",
      "MIR",
      "JAB",
      "SLM",
      "ORGCHART",
      "PRODUCTCOCKPIT",
      "JDI",
      "GANTT",
      "UPSTREAM",
      "IPPE",
      "PORTFOLIO",
      "ROUTING",
      "EM-DF",
      "NWF",
      "FACTORYLAYOUT",
      "OEBB",
      "CATMAN",
      "MCOS",
      "CAUSEEFFECT",
      "DRILLDOWN",
      "VALUEDRIVER",
      "AII",
      "NWDI",
      "CLNET",
      "MOM",
      "C42",
      "RFID",
      "WHLAYOUT"
    };

    /**
     * Not a subset of GraphTypes, since SAMPLE appears only here; the trailing comma after SLM is
     * legal and adds no element.
     */
    public static final String [] GraphTypesWithAppWindow = {

      "BWRELBR",
      "CURRICULUM",
      "FACTORYLAYOUT",
      "FLOWCHART",
      "GANTT",
      "MCOS",
      "PORTFOLIO",
      "PROCMON",
      "ROUTING",
      "SAMPLE",
      "SLM",
    };

}
