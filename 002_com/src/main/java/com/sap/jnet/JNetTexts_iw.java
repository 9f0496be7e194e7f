/*
 * Supplies a fixed table of localized message and label strings to the Java ResourceBundle lookup.
 * The ListResourceBundle base class calls getContents, builds its own key-to-value lookup from the
 * returned pairs, and answers getString or getObject requests from it. The keys are grouped by a
 * dotted prefix: exception and error texts, menu and toolbar commands, dialog labels, layouter
 * options, print media sizes and progress messages. Nothing here formats or translates at run
 * time; values such as "&1" or "&2" markers come back verbatim, so whatever fills them in lives
 * with the caller.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * Because the name ends in "_iw", ResourceBundle.getBundle can pick this class as a candidate
 * bundle for a locale whose language code is "iw". It does this by appending the locale suffix to
 * a base name in the same package. When getBundle loads it that way with a parent bundle, any key
 * missing from this table resolves through that parent instead of failing. A key found nowhere in
 * the chain ends in a MissingResourceException.
 */
public class JNetTexts_iw extends ListResourceBundle
{

    /**
     * The body is empty, yet the constructor must stay public and take no arguments.
     * ResourceBundle.getBundle creates class-based bundles reflectively through such a
     * constructor, and a constructor that is absent or hidden would make the class unusable as a
     * bundle. All real state lives in the static contents table, so every instance shares the same
     * data.
     */
    public JNetTexts_iw()
    {
    }

    /**
     * ListResourceBundle calls this when it first builds its lookup, not on every getString. Each
     * inner array must be a pair whose first element is a String key and whose second is the
     * value; a null key or value makes that load fail with a NullPointerException. Rows are read
     * in array order, so if two rows share a key, only one value survives in the lookup.
     */
    public Object[][] getContents()
    {
        // Each call hands back the same static array object, not a fresh copy. Changing an element
        // through the returned reference would change the shared table for every instance of this
        // class. Lookups already built from earlier calls would keep their old entries, because
        // the base class copies the pairs into its own map when it loads.
        return contents;
    }

    /**
     * Each row is a {key, value} pair of Strings. The Unicode escapes are turned into characters
     * by the Java compiler, so at run time the values hold the real text and no further decoding
     * happens. Some values carry "\n" line breaks, escaped double quotes, or "&" characters placed
     * inside labels. Keys are case-sensitive and must match the caller's strings exactly,
     * including prefixes such as "JNetError." or "Prt.MSz.". Adding a row only makes a new key
     * resolvable; renaming a key breaks every lookup that uses the old name.
     */
    static final Object contents[][] = {
        {
            "JNetException.OK", "\u05D0\u05D9\u05DF \u05D7\u05E8\u05D9\u05D2\u05D4"
        }, {
            "JNetException.UNSPEC_EXCEPTION", "\u05D7\u05E8\u05D9\u05D2\u05EA JNet: &1"
        }, {
            "JNetException.SYSTEM_EXCEPTION", "\u05D7\u05E8\u05D9\u05D2\u05EA java.lang. \u05D0\u05E8\u05E2\u05D4: &1"
        }, {
            "JNetException.VM_NOT_SUPPORTED", "Java VM \u05D0\u05D9\u05E0\u05D5 \u05E0\u05EA\u05DE\u05DA"
        }, {
            "JNetException.ILLEGAL_ARGUMENT", "\u05D0\u05E8\u05D2\u05D5\u05DE\u05E0\u05D8 \u05D1\u05DC\u05EA\u05D9 \u05D7\u05D5\u05E7\u05D9 \u05E2\u05D1\u05D5\u05E8 \u05E9\u05D9\u05D8\u05D4 &1: &2"
        }, {
            "JNetException.OBJ_NOT_INITIALZD", "\u05D4\u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 \u05DC\u05D0 \u05D0\u05D5\u05EA\u05D7\u05DC: &1; &2"
        }, {
            "JNetException.NOT_SUPPORTED", "\u05DE\u05D0\u05E4\u05D9\u05D9\u05DF \u05D6\u05D4 \u05D0\u05D9\u05E0\u05D5 \u05E0\u05EA\u05DE\u05DA (\u05E2\u05D3\u05D9\u05D9\u05DF): &1"
        }, {
            "JNetException.CFG_COMMAND", "\u05EA\u05DB\u05D5\u05E0\u05D5\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA \u05D4-JNet \u05DC\u05D0 \u05E0\u05DE\u05E6\u05D0\u05D5: '&1'"
        }, {
            "JNetException.COMPONENT", "\u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05D9\u05E6\u05D5\u05E8 \u05E8\u05DB\u05D9\u05D1 JNet '&1'"
        }, {
            "JNetException.ABORT", "JNet \u05D1\u05D5\u05D8\u05DC (\u05E7\u05D5\u05D3=&1)"
        }, {
            "JNetException.XMLS_NO_DOM", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05EA\u05E8\u05E9\u05D9\u05DD XML: &1 \u05D0\u05D9\u05E0\u05D5 DOM \u05D4\u05E0\u05D9\u05EA\u05DF \u05DC\u05DE\u05E1\u05E4\u05D5\u05E8 \u05E2\u05D5\u05E7\u05D1"
        }, {
            "JNetException.XMLS_NO_CLASS", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05EA\u05E8\u05E9\u05D9\u05DD XML: \u05DC\u05D0 \u05E0\u05E8\u05E9\u05DD Class \u05E2\u05D1\u05D5\u05E8 '&1'"
        }, {
            "JNetException.XMLS_WRONG_CLASS", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05EA\u05E8\u05E9\u05D9\u05DD XML: Class '&1' != Class '&2'"
        }, {
            "JNetException.XMLS_NAME_UNKNOWN", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05EA\u05E8\u05E9\u05D9\u05DD XML: \u05D4\u05E9\u05DD '&1' \u05D0\u05D9\u05E0\u05D5 \u05DE\u05D5\u05E4\u05D9\u05E2 \u05D1\u05EA\u05E8\u05E9\u05D9\u05DD \u05D4-XML"
        }, {
            "JNetException.XML_ENCODING", "\u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E2\u05EA \u05E7\u05D9\u05D3\u05D5\u05D3 XML (\u05DB\u05EA\u05D9\u05D1\u05D4)"
        }, {
            "JNetException.XML_DECODING", "\u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E2\u05EA \u05E4\u05E2\u05E0\u05D5\u05D7 XML (\u05E7\u05E8\u05D9\u05D0\u05D4). \u05E9\u05D5\u05E8\u05D4 &1, \u05E2\u05DE\u05D5\u05D3\u05D4 &2, \u05D4\u05D5\u05D3\u05E2\u05D4: &3"
        }, {
            "JNetException.XML_TYPE_DEF", "?"
        }, {
            "JNetException.XML_DEC_RECURSION", "\u05D1\u05E7\u05E9\u05D4 \u05E8\u05E7\u05D5\u05E8\u05E1\u05D9\u05D1\u05D9\u05EA \u05DC\u05E4\u05E2\u05E0\u05D5\u05D7 \u05E1\u05D5\u05D2 \u05DE\u05D0\u05D2\u05E8; \u05D6\u05D9\u05D4\u05D5\u05D9 = '&1'"
        }, {
            "JNetException.XML_DEC_NUM_FORMAT", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E2\u05E0\u05D5\u05D7 XML: \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05E0\u05EA\u05D7 \u05DE\u05E1\u05E4\u05E8\u05D9\u05DD \u05D1\u05EA\u05D5\u05D5\u05D9\u05EA/\u05EA\u05DB\u05D5\u05E0\u05D4 '&1' (&2)"
        }, {
            "JNetException.HTML_FORMAT", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05D5\u05E8\u05DE\u05D8 HTML \u05D1\u05DE\u05D7\u05E8\u05D5\u05D6\u05EA '&1'"
        }, {
            "JNetException.GR_INCONSISTENT", "\u05D2\u05E8\u05E3 \u05DC\u05D0 \u05E2\u05E7\u05D1\u05D9: &1"
        }, {
            "JNetException.GR_PLUG_INDEX", "\u05D2\u05E8\u05E3 \u05DC\u05D0 \u05E2\u05E7\u05D1\u05D9: \u05D0\u05D9\u05E0\u05D3\u05E7\u05E1 Plug \u05DC\u05D0 \u05D7\u05D5\u05E7\u05D9 (&2) \u05E2\u05D1\u05D5\u05E8 \u05E6\u05D5\u05DE\u05EA &1: &3"
        }, {
            "JNetException.GR_SOCKET_INDEX", "\u05D2\u05E8\u05E3 \u05DC\u05D0 \u05E2\u05E7\u05D1\u05D9: \u05D0\u05D9\u05E0\u05D3\u05E7\u05E1 Socket \u05DC\u05D0 \u05D7\u05D5\u05E7\u05D9 (&2) \u05E2\u05D1\u05D5\u05E8 \u05E6\u05D5\u05DE\u05EA &1: &2"
        }, {
            "JNetException.GR_SOCKMIN_REACHED", "\u05D0\u05D9\u05DF \u05D0\u05E4\u05E9\u05E8\u05D5\u05EA \u05DC\u05D4\u05E1\u05D9\u05E8 Socket; \u05D4\u05DE\u05D9\u05E0\u05D9\u05DE\u05D5\u05DD \u05D4\u05D5\u05E9\u05D2 \u05E2\u05D1\u05D5\u05E8 \u05E6\u05D5\u05DE\u05EA &1: &2"
        }, {
            "JNetException.GR_SOCKMAX_REACHED", "\u05D0\u05D9\u05DF \u05D0\u05E4\u05E9\u05E8\u05D5\u05EA \u05DC\u05D4\u05D5\u05E1\u05D9\u05E3 Socket; \u05D4\u05DE\u05E7\u05E1\u05D9\u05DE\u05D5\u05DD \u05D4\u05D5\u05E9\u05D2 \u05E2\u05D1\u05D5\u05E8 \u05E6\u05D5\u05DE\u05EA &1: &2"
        }, {
            "JNetException.GR_LINK_NO_FROM", "\u05E7\u05D9\u05E9\u05D5\u05E8 \u05DC\u05DC\u05D0 \u05E6\u05D5\u05DE\u05EA '\u05DE-'"
        }, {
            "JNetException.GR_FROM_NOT_FOUND", "\u05E6\u05D5\u05DE\u05EA '\u05DE-' \u05DC\u05D0 \u05E0\u05DE\u05E6\u05D0: &1"
        }, {
            "JNetException.GR_LINK_NO_TO", "\u05E7\u05D9\u05E9\u05D5\u05E8 \u05DC\u05DC\u05D0 \u05E6\u05D5\u05DE\u05EA '\u05E2\u05D3'"
        }, {
            "JNetException.GR_TO_NOT_FOUND", "\u05E6\u05D5\u05DE\u05EA '\u05E2\u05D3' \u05DC\u05D0 \u05E0\u05DE\u05E6\u05D0: &1"
        }, {
            "JNetException.GR_SOCKET_USE", "Socket #&2 \u05E9\u05DC \u05E6\u05D5\u05DE\u05EA &1 \u05D0\u05D9\u05E0\u05D5 \u05DE\u05D5\u05DB\u05DF"
        }, {
            "JNetException.GANTT_DATA", "\u05E0\u05EA\u05D5\u05E0\u05D9 GANTT \u05DC\u05D0 \u05D7\u05D5\u05E7\u05D9\u05D9\u05DD: &1"
        }, {
            "JNetError.OK", "\u05D0\u05D9\u05DF \u05E9\u05D2\u05D9\u05D0\u05D4"
        }, {
            "JNetError.UNKNOWN_ERROR", "\u05DE\u05E1\u05E4\u05E8 \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05DC\u05EA\u05D9 \u05D9\u05D3\u05D5\u05E2: &1"
        }, {
            "JNetError.CUSTOM_ERROR", "&1"
        }, {
            "JNetError.VM_NOT_SUPPORTED", "Java VM \u05D0\u05D9\u05E0\u05D5 \u05E0\u05EA\u05DE\u05DA: &1.\n\u05D0\u05EA\u05D4 \u05DE\u05E8\u05D9\u05E5 JNet \u05E2\u05DC Java VM \u05E9\u05D0\u05D9\u05E0\u05D5 \u05E0\u05EA\u05DE\u05DA \u05E2\u05DC \u05D9\u05D3\u05D9 JNet. \u05D1\u05E7\u05E9 \u05DE\u05DE\u05E0\u05D4\u05DC \u05D4\u05DE\u05E2\u05E8\u05DB\u05EA \u05E9\u05DC\u05DA \u05E9\u05D9\u05E1\u05E4\u05E7 \u05DC\u05DA VM \u05E9\u05E0\u05D9\u05EA\u05DF \u05DC\u05D4\u05E8\u05D9\u05E5 \u05E2\u05DD JNet"
        }, {
            "JNetError.XML", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E0\u05D9\u05EA\u05D5\u05D7 XML\n&1"
        }, {
            "JNetError.INITIALISATION", "\u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05D0\u05EA\u05D7\u05D5\u05DC. JNet \u05DE\u05D5\u05DB\u05E8\u05D7 \u05DC\u05E4\u05E2\u05D5\u05DC \u05E2\u05DD \u05E7\u05D5\u05D1\u05E5 \u05E0\u05EA\u05D5\u05E0\u05D9\u05DD \u05D7\u05D5\u05E7\u05D9"
        }, {
            "JNetError.FILE_NOT_FOUND", "\u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05E4\u05EA\u05D5\u05D7 \u05D0\u05EA \u05D4\u05DE\u05E9\u05D0\u05D1 '&1'. /n \u05D4\u05E1\u05D9\u05D1\u05D4 \u05E0\u05E8\u05E9\u05DE\u05D4 \u05DC\u05E7\u05D5\u05D1\u05E5 \u05D4\u05D9\u05D5\u05DE\u05DF - Java Console -. \u05D9\u05E9 \u05DC\u05E7\u05D1\u05D5\u05E2 \u05D0\u05EA \u05E8\u05DE\u05EA \u05D4\u05DE\u05E2\u05E7\u05D1 \u05DC\"2\" \u05D5\u05DC\u05D4\u05E8\u05D9\u05E5 \u05D0\u05EA JNET \u05E9\u05E0\u05D9\u05EA \u05D0\u05DD \u05D4\u05D5\u05D3\u05E2\u05D5\u05EA \u05D9\u05D5\u05EA\u05E8 \u05E1\u05E4\u05E6\u05D9\u05E4\u05D9\u05D5\u05EA \u05E0\u05D3\u05E8\u05E9\u05D5\u05EA."
        }, {
            "JNetError.MALFORMED_SERVER_URL", "URL \u05E9\u05DC \u05E9\u05E8\u05EA \u05D1\u05DC\u05EA\u05D9 \u05D7\u05D5\u05E7\u05D9\u05EA: '&1'"
        }, {
            "JNetError.SERVER_NOT_FOUND", "\u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05E4\u05EA\u05D5\u05D7 \u05D0\u05EA \u05D4\u05D7\u05D9\u05D1\u05D5\u05E8 \u05DC\u05E9\u05E8\u05EA '&1'"
        }, {
            "JNetError.WRITE_TO_SERVER", "\u05D0\u05D9\u05DF \u05D0\u05E4\u05E9\u05E8\u05D5\u05EA \u05DC\u05E9\u05DC\u05D5\u05D7 \u05D0\u05EA \u05D4\u05E7\u05D5\u05D1\u05E5 '&1' \u05DC\u05E9\u05E8\u05EA"
        }, {
            "JNetError.ILLEGAL_FILE_NAME", "\u05E9\u05DD \u05E7\u05D5\u05D1\u05E5 \u05D1\u05DC\u05EA\u05D9 \u05D7\u05D5\u05E7\u05D9: '&1'"
        }, {
            "JNetError.UNKNOWN_FORMAT_READ", "\u05E4\u05D5\u05E8\u05DE\u05D8 \u05E0\u05EA\u05D5\u05E0\u05D9\u05DD \u05D0\u05D9\u05E0\u05D5 \u05E0\u05EA\u05DE\u05DA \u05DC\u05E7\u05E8\u05D9\u05D0\u05D4: '&1'"
        }, {
            "JNetError.UNKNOWN_FORMAT_WRITE", "\u05E4\u05D5\u05E8\u05DE\u05D8 \u05E0\u05EA\u05D5\u05E0\u05D9\u05DD \u05D0\u05D9\u05E0\u05D5 \u05E0\u05EA\u05DE\u05DA \u05DC\u05DB\u05EA\u05D9\u05D1\u05D4: '&1'\n\u05EA\u05E6\u05D5\u05E8\u05D4 \u05D6\u05D0\u05EA \u05E9\u05DC JNet \u05EA\u05D5\u05DE\u05DB\u05EA \u05D1\u05E4\u05D5\u05E8\u05DE\u05D8\u05D9 \u05D4\u05E4\u05DC\u05D8 \u05D4\u05D1\u05D0\u05D9\u05DD: XML (\u05D1\u05E8\u05D9\u05E8\u05EA \u05DE\u05D7\u05D3\u05DC), GML, DOT&2&3"
        }, {
            "JNetError.UNKNOWN_FORMAT_WRITE.2", "\u05D5\u05E4\u05D5\u05E8\u05DE\u05D8\u05D9 \u05D4\u05EA\u05DE\u05D5\u05E0\u05D4 \u05D4\u05D1\u05D0\u05D9\u05DD:"
        }, {
            "JNetError.NO_PRINTING", "\u05E1\u05D1\u05D9\u05D1\u05EA \u05D4\u05D4\u05E8\u05E6\u05D4 \u05E9\u05DC JNet \u05D0\u05D9\u05E0\u05D4 \u05DE\u05D0\u05E4\u05E9\u05E8\u05EA \u05D4\u05D3\u05E4\u05E1\u05D4"
        }, {
            "JNetError.NO_PRINTER", "\u05DC\u05D0 \u05D4\u05D5\u05EA\u05E7\u05E0\u05D4 \u05DE\u05D3\u05E4\u05E1\u05EA. \u05D4\u05EA\u05E7\u05DF \u05DE\u05D3\u05E4\u05E1\u05EA \u05D5\u05E0\u05E1\u05D4 \u05E9\u05E0\u05D9\u05EA...\n\n\u05E4\u05E8\u05D8\u05D9 \u05D7\u05E8\u05D9\u05D2\u05D4: &1"
        }, {
            "JNetError.DATA_NO_VERSION", "\u05DC\u05D0 \u05E0\u05DE\u05E6\u05D0 \u05DE\u05D9\u05D3\u05E2 \u05E2\u05DC \u05D2\u05E8\u05E1\u05D4 \u05D1\u05EA\u05D5\u05D5\u05D9\u05EA XML <&1>. \u05D2\u05E8\u05E1\u05EA  JNet \u05D6\u05D5 \u05EA\u05D5\u05DE\u05DB\u05EA \u05D1\u05D2\u05E8\u05E1\u05D4 &2 \u05D5\u05DE\u05E2\u05DC\u05D4"
        }, {
            "JNetError.DATA_WRONG_VERSION", "\u05D2\u05E8\u05E1\u05D4 \u05E9\u05D2\u05D5\u05D9\u05D4 \u05E9\u05DC \u05EA\u05D5\u05D5\u05D9\u05EA XML <&1>: &2. \u05D2\u05E8\u05E1\u05D4 \u05D6\u05D5 \u05E9\u05DC JNet \u05EA\u05D5\u05DE\u05DB\u05EA \u05D1\u05D2\u05E8\u05E1\u05D4 &3 \u05D5\u05DE\u05D8\u05D4"
        }, {
            "JNetError.DATA_INCOMPATIBLE", "\u05D4\u05E0\u05EA\u05D5\u05E0\u05D9\u05DD \u05D1\u05E7\u05D5\u05D1\u05E5 &1 \u05D0\u05D9\u05E0\u05DD \u05EA\u05D5\u05D0\u05DE\u05D9\u05DD \u05D0\u05EA \u05D4\u05DE\u05D5\u05E4\u05E2 \u05E9\u05DC JNet. \u05D9\u05E9 \u05DC\u05D0\u05EA\u05D7\u05DC \u05D0\u05EA JNet \u05D1\u05D0\u05DE\u05E6\u05E2\u05D5\u05EA \u05D4\u05E4\u05E8\u05DE\u05D8\u05E8 \"-appname=&2\"."
        }, {
            "JNetError.DATA_NO_GRAPH", "\u05DC\u05D0 \u05E0\u05DE\u05E6\u05D0\u05D5 \u05E0\u05EA\u05D5\u05E0\u05D9 \u05D3\u05D2\u05DD \u05D2\u05E8\u05E3 \u05D1\u05D6\u05E8\u05D9\u05DE\u05EA \u05E0\u05EA\u05D5\u05E0\u05D9\u05DD &1"
        }, {
            "JNetError.DATA_SEMANTICS", "\u05E9\u05D2\u05D9\u05D0\u05D4 \u05D1\u05E0\u05EA\u05D5\u05E0\u05D9\u05DD: &1"
        }, {
            "JNetError.APPLET_CONNECTION", "\u05D1\u05E2\u05D9\u05D5\u05EA \u05D1\u05D7\u05D9\u05D1\u05D5\u05E8 \u05DC\u05D9\u05D9\u05E9\u05D5\u05DD \u05E7\u05D8\u05DF/\u05E9\u05E8\u05EA (getCodeBase())"
        }, {
            "JNetError.HREF_NOT_FOUND", "\u05E7\u05D5\u05D1\u05E5 \u05DE\u05E9\u05D0\u05D1\u05D9\u05DD (&1) \u05E9\u05D9\u05E9 \u05DC\u05D5 \u05E1\u05D9\u05DE\u05D5\u05DB\u05D9\u05DF \u05D1\u05E7\u05D5\u05D1\u05E5 \u05E0\u05EA\u05D5\u05E0\u05D9\u05DD \u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05D8\u05E2\u05D9\u05E0\u05D4: &2"
        }, {
            "JNetError.GRED_SOCKET_OCCUPIED", "socket \u05D6\u05D4 \u05D4\u05D9\u05E0\u05D5 \u05EA\u05E4\u05D5\u05E1!"
        }, {
            "JNetError.GRED_CYCLE", "\u05E7\u05D9\u05E9\u05D5\u05E8 \u05D6\u05D4 \u05D9\u05D9\u05E6\u05D5\u05E8 \u05DE\u05D7\u05D6\u05D5\u05E8 \u05D1\u05DC\u05EA\u05D9 \u05D7\u05D5\u05E7\u05D9"
        }, {
            "JNetError.GRED_DELEG_SOCKET_OCC", "\u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05DE\u05D7\u05D5\u05E7 \u05D0\u05EA Edge \u05D6\u05D4 \u05DE\u05DB\u05D9\u05D5\u05D5\u05DF \u05D4-Socket \u05EA\u05E4\u05D5\u05E1"
        }, {
            "JNetError.GRED_NOT_A_TREE", "\u05D4\u05DE\u05D1\u05E0\u05D4 \u05EA\u05D7\u05EA \u05E6\u05D5\u05DE\u05EA '&1' \u05D0\u05D9\u05E0\u05D5 \u05E2\u05E5"
        }, {
            "JNetError.GRED_ILLEGAL_NODE_POS", "\u05D4\u05E6\u05D5\u05DE\u05EA/\u05D9\u05DD \u05D4\u05DE\u05E1\u05D5\u05DE\u05E0\u05D9\u05DD \u05DE\u05DB\u05D9\u05DC\u05D9\u05DD \u05E4\u05D5\u05D6\u05D9\u05E6\u05D9\u05D5\u05EA \u05D1\u05DC\u05EA\u05D9 \u05D7\u05D5\u05E7\u05D9\u05D5\u05EA. \u05D9\u05E9 \u05DC\u05E2\u05D1\u05D5\u05E8 \u05DC\u05E4\u05D5\u05D6\u05D9\u05E6\u05D9\u05D5\u05EA \u05D7\u05D5\u05E4\u05E9\u05D9\u05D5\u05EA"
        }, {
            "JNetError.GRED_DELETE_MIN_EDGE", "\u05DC\u05D0 \u05E0\u05D9\u05EA\u05DF \u05DC\u05DE\u05D7\u05D5\u05E7 \u05D0\u05EA Edge \u05DE\u05DB\u05D9\u05D5\u05D5\u05DF \u05E9\u05D4\u05DE\u05E1\u05E4\u05E8 \u05D4\u05DE\u05D9\u05E0\u05D9\u05DE\u05DC\u05D9 \u05E9\u05DC \u05E7\u05E6\u05D4 \u05E2\u05D1\u05D5\u05E8 \u05E6\u05D5\u05DE\u05EA '&1' \u05D4\u05D5\u05E9\u05D2"
        }, {
            "JNetError.CMD_APPLET_NOT_READY", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05D9\u05D9\u05E9\u05D5\u05DD \u05D0\u05D9\u05E0\u05D5 \u05DE\u05D5\u05DB\u05DF \u05DC\u05E2\u05D9\u05D1\u05D5\u05D3 \u05E4\u05E7\u05D5\u05D3\u05D4"
        }, {
            "JNetError.CMD_EMPTY_CMD_STRING", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05DE\u05D7\u05E8\u05D5\u05D6\u05EA \u05E4\u05E7\u05D5\u05D3\u05D5\u05EA \u05E8\u05D9\u05E7\u05D4"
        }, {
            "JNetError.CMD_UNKNOWN_COMMAND", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05E4\u05E7\u05D5\u05D3\u05D4 \u05D1\u05DC\u05EA\u05D9 \u05D9\u05D3\u05D5\u05E2\u05D4 '&1'"
        }, {
            "JNetError.CMD_COMMAND_DISABLED", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05E4\u05E7\u05D5\u05D3\u05D4 '&1' \u05D4\u05D9\u05E0\u05D4 \u05DE\u05D1\u05D5\u05D8\u05DC\u05EA \u05DB\u05E8\u05D2\u05E2"
        }, {
            "JNetError.CMD_UNKNOWN_WINID", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05D6\u05D9\u05D4\u05D5\u05D9 \u05D7\u05DC\u05D5\u05DF \u05D1\u05DC\u05EA\u05D9 \u05D9\u05D3\u05D5\u05E2: '&1'"
        }, {
            "JNetError.CMD_EMPTY_WINID", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05D6\u05D9\u05D4\u05D5\u05D9 \u05D7\u05DC\u05D5\u05DF \u05D0\u05D9\u05E0\u05D5 \u05D9\u05DB\u05D5\u05DC \u05DC\u05D4\u05D9\u05D5\u05EA \u05E8\u05D9\u05E7"
        }, {
            "JNetError.CMD_DUPLICATE_WINID", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05D6\u05D9\u05D4\u05D5\u05D9 \u05D7\u05DC\u05D5\u05DF \u05E9\u05DB\u05E4\u05D5\u05DC: '&1'"
        }, {
            "JNetError.CMD_NOTHING_SELECTED", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05D4\u05E4\u05E7\u05D5\u05D3\u05D4 &1 \u05D3\u05D5\u05E8\u05E9\u05EA \u05E9\u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 \u05D0\u05D7\u05D3 \u05DC\u05E4\u05D7\u05D5\u05EA \u05D9\u05D9\u05D1\u05D7\u05E8 - \u05DE\u05D4 \u05E9\u05D0\u05D9\u05E0\u05D5 \u05D4\u05DE\u05E7\u05E8\u05D4 \u05E9\u05DC\u05E4\u05E0\u05D9\u05E0\u05D5"
        }, {
            "JNetError.CMD_ILLEGAL_OBJECT_REF", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05E1\u05D9\u05DE\u05D5\u05DB\u05D9\u05DF \u05DC\u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 \u05D1\u05DC\u05EA\u05D9 \u05D7\u05D5\u05E7\u05D9 (&1) \u05E2\u05D1\u05D5\u05E8 \u05E4\u05E7\u05D5\u05D3\u05D4 '&2'"
        }, {
            "JNetError.CMD_ILGL_OBJ_FOR_CMD", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05E1\u05D5\u05D2 \u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8 \u05D1\u05DC\u05EA\u05D9 \u05D7\u05D5\u05E7\u05D9 (&1) \u05E2\u05D1\u05D5\u05E8 \u05E4\u05E7\u05D5\u05D3\u05D4 '&2'"
        }, {
            "JNetError.CMD_ILLEGAL_PARAMTERS", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05E4\u05E8\u05DE\u05D8\u05E8\u05D9\u05DD \u05D1\u05DC\u05EA\u05D9 \u05D7\u05D5\u05E7\u05D9\u05D9\u05DD (&1) \u05E2\u05D1\u05D5\u05E8 \u05E4\u05E7\u05D5\u05D3\u05D4 '&2'"
        }, {
            "JNetError.CMD_NO_MODEL", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05DD\u05E7\u05D5\u05D3\u05EA JNet: \u05E4\u05E7\u05D5\u05D3\u05D4 &1 \u05D3\u05D5\u05E8\u05E9\u05EA \u05D3\u05D2\u05DD - \u05E9\u05D0\u05D9\u05E0\u05D5 \u05E7\u05D9\u05D9\u05DD"
        }, {
            "JNetError.CMD_MODEL_NOT_EDITABLE", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05D4\u05D3\u05D2\u05DD \u05D4\u05E0\u05D5\u05DB\u05D7\u05D9 \u05D0\u05D9\u05E0\u05D5 \u05E0\u05D9\u05EA\u05DF \u05DC\u05E2\u05E8\u05D9\u05DB\u05D4"
        }, {
            "JNetError.CMD_WAIT_INTERRUPTED", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05E4\u05E7\u05D5\u05D3\u05EA JNet: \u05D4\u05D4\u05DE\u05EA\u05E0\u05D4 \u05DC\u05EA\u05D5\u05E6\u05D0\u05EA \u05D4\u05E4\u05E7\u05D5\u05D3\u05D4 \u05D4\u05D5\u05E4\u05E8\u05E2\u05D4 \u05DC\u05D0\u05D7\u05E8 &1 \u05E9\u05E0\u05D9\u05D5\u05EA"
        }, {
            "JNetError.TYPE_UNKNOWN", "\u05E1\u05D5\u05D2 '&1' \u05D0\u05D9\u05E0\u05D5 \u05D9\u05D3\u05D5\u05E2 \u05E2\u05D1\u05D5\u05E8 Class '&2'"
        }, {
            "JNetError.TYPE_ILLEGAL", "\u05E1\u05D5\u05D2 \u05D1\u05DC\u05EA\u05D9 \u05D7\u05D5\u05E7\u05D9: &1"
        }, {
            "JNetError.LAYOUTER_NO_JAR", "\u05DC\u05D0 \u05E0\u05DE\u05E6\u05D0\u05D5 \u05E1\u05D9\u05D5\u05D5\u05D2\u05D9\u05DD \u05E2\u05D1\u05D5\u05E8 Layouter \u05DE\u05E1\u05D5\u05D2 &1"
        }, {
            "JNetError.LAYOUTER_NO_MEMORY", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05D6\u05D9\u05DB\u05E8\u05D5\u05DF \u05D1\u05DE\u05D4\u05DC\u05DA \u05D4\u05E4\u05E8\u05D9\u05E1\u05D4. \u05E0\u05E1\u05D4 \u05DC\u05E9\u05E0\u05D5\u05EA \u05D0\u05EA \u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA \u05D4\u05E4\u05E8\u05D9\u05E1\u05D4 \u05D0\u05D5 \u05DC\u05D4\u05D2\u05D3\u05D9\u05DC \u05D0\u05EA \u05E9\u05D8\u05D7 \u05D0\u05D7\u05E1\u05D5\u05DF Java (\u05E8\u05D0\u05D4 \u05D4\u05D5\u05D3\u05E2\u05EA SAP 1014381)"
        }, {
            "JNetError.LAYOUTER_EXCEPTION", "\u05D7\u05E8\u05D9\u05D2\u05EA Layouter: &1\n \u05D4-layouter \u05D3\u05D9\u05D5\u05D5\u05D7 \u05E2\u05DC \u05D4\u05E9\u05D2\u05D9\u05D0\u05D4 \u05DC\u05DE\u05E2\u05DC\u05D4. \u05D1\u05D0\u05E4\u05E9\u05E8\u05D5\u05EA\u05DA \u05DC\u05D4\u05DE\u05E9\u05D9\u05DA \u05D5\u05DC\u05E9\u05DE\u05D5\u05E8 \u05D0\u05EA \u05E2\u05D1\u05D5\u05D3\u05EA\u05DA \u05D0\u05DA \u05DB\u05DB\u05DC \u05D4\u05E0\u05E8\u05D0\u05D4 \u05D4\u05EA\u05D1\u05E0\u05D9\u05EA \u05E9\u05DC \u05D4\u05E6\u05DE\u05EA\u05D9\u05DD, \u05E7\u05E6\u05D5\u05D5\u05EA \u05D5\u05EA\u05D5\u05D5\u05D9\u05D5\u05EA \u05DC\u05D0 \u05D9\u05D4\u05D9\u05D5 \u05D0\u05D5\u05E4\u05D8\u05D9\u05DE\u05DC\u05D9\u05D9\u05DD"
        }, {
            "JNetError.NO_FILTER_SPECIFIED", "\u05DC\u05D0 \u05E6\u05D5\u05D9\u05D9\u05DF \u05DE\u05E1\u05E0\u05DF \u05E2\u05D1\u05D5\u05E8 \u05E4\u05E2\u05D5\u05DC\u05EA \u05E1\u05D9\u05E0\u05D5\u05DF"
        }, {
            "JNetError.EMPTY_FILTER_REFERENCE", "\u05DC\u05E4\u05E2\u05D5\u05DC\u05EA \u05D4\u05DE\u05E1\u05E0\u05DF \u05D9\u05E9 \u05E6\u05D5\u05E8\u05DA \u05D1\u05E1\u05D9\u05DE\u05D5\u05DB\u05D9\u05DF \u05E9\u05D0\u05D9\u05E0\u05DD \u05E8\u05D9\u05E7\u05D9\u05DD"
        }, {
            "JNetError.ILGL_FILTER_REFERENCE", "\u05DC\u05E1\u05D9\u05DE\u05D5\u05DB\u05D9\u05DF \u05DC\u05DE\u05E1\u05E0\u05DF '&1' \u05D0\u05D9\u05DF \u05D4\u05EA\u05D0\u05DE\u05D5\u05EA \u05E2\u05D1\u05D5\u05E8 \u05D2\u05E8\u05E3 \u05D6\u05D4. /n \u05D4\u05E1\u05D9\u05DE\u05D5\u05DB\u05D9\u05DF \u05D4\u05D5\u05D2\u05D3\u05E8 \u05DB- '&2'. \u05D4\u05D5\u05D0 \u05D7\u05D9\u05D9\u05D1 \u05DC\u05D4\u05D9\u05D5\u05EA \u05D6\u05D9\u05D4\u05D5\u05D9 \u05E6\u05D5\u05DE\u05EA, \u05E8\u05E9\u05D9\u05DE\u05EA \u05D6\u05D9\u05D4\u05D5\u05D9\u05D9 \u05E6\u05DE\u05EA\u05D9\u05DD - \u05E9\u05DE\u05D5\u05E4\u05E8\u05D3\u05D9\u05DD \u05E2\"\u05D9 \u05E4\u05E1\u05D9\u05E7\u05D9\u05DD, \u05D0\u05D5 \u05E8\u05D9\u05E7 - \u05DC\u05D3\u05D5\u05D2\u05DE\u05D4"
        }, {
            "JNetError.EMPTY_FILTER_SET", "\u05EA\u05D5\u05E6\u05D0\u05EA \u05E4\u05E2\u05D5\u05DC\u05EA \u05D4\u05E1\u05D9\u05E0\u05D5\u05DF \u05D4\u05D9\u05D0 \u05E1\u05D8 \u05E8\u05D9\u05E7 \u05E9\u05DC \u05E6\u05DE\u05EA\u05D9\u05DD"
        }, {
            "JNetError.APPLICATION", "\u05E9\u05D2\u05D9\u05D0\u05EA \u05D9\u05D9\u05E9\u05D5\u05DD: &1"
        }, {
            "JNetError.LAST", "\u05E2\u05DC \u05E9\u05D2\u05D9\u05D0\u05D4 \u05D6\u05D5 \u05DC\u05D0 \u05DC\u05E7\u05E8\u05D5\u05EA \u05DC\u05E2\u05D5\u05DC\u05DD"
        }, {
            "CMD.CHAR_MNEMONIC", "&"
        }, {
            "CMD.SWITCH_FRAME.TOOLTIP", "\u05D4\u05D7\u05DC\u05E4\u05EA \u05DE\u05E1\u05D2\u05E8\u05D5\u05EA \u05E2\u05D1\u05D5\u05E8 \u05D4\u05E2\u05D5\u05E8\u05DA"
        }, {
            "CMD.FILE", "&\u05E7\u05D5\u05D1\u05E5"
        }, {
            "CMD.NEW", "&\u05D7\u05D3\u05E9"
        }, {
            "CMD.NEW.TOOLTIP", "\u05D9\u05E6\u05D9\u05E8\u05EA \u05DE\u05D5\u05D3\u05DC \u05D7\u05D3\u05E9"
        }, {
            "CMD.OPEN", "\u05E4\u05EA\u05D9\u05D7\u05D4..."
        }, {
            "CMD.OPEN.TOOLTIP", "\u05D8\u05E2\u05D9\u05E0\u05EA \u05DE\u05D5\u05D3\u05DC \u05D7\u05D3\u05E9"
        }, {
            "CMD.INSERT", "&\u05D4\u05DB\u05E0\u05E1\u05D4..."
        }, {
            "CMD.INSERT.TOOLTIP", "\u05D4\u05DB\u05E0\u05E1\u05EA \u05E0\u05EA\u05D5\u05E0\u05D9\u05DD \u05D7\u05D3\u05E9\u05D9\u05DD \u05DC\u05EA\u05D5\u05DA \u05D4\u05D3\u05D2\u05DD \u05D4\u05E0\u05D5\u05DB\u05D7\u05D9"
        }, {
            "CMD.LOAD_LAST_SAVED", "\u05D8\u05E2\u05D9\u05E0\u05EA \u05D4\u05D0\u05D7\u05E8\u05D5\u05DF \u05E9\u05E0\u05E9\u05DE\u05E8"
        }, {
            "CMD.LOAD_LAST_SAVED.TOOLTIP", "\u05D8\u05E2\u05D9\u05E0\u05EA \u05E0\u05EA\u05D5\u05E0\u05D9\u05DD \u05E9\u05E0\u05E9\u05DE\u05E8\u05D5 \u05D0\u05D7\u05E8\u05D5\u05E0\u05D9\u05DD"
        }, {
            "CMD.SAVE", "&\u05E9\u05DE\u05D9\u05E8\u05D4"
        }, {
            "CMD.SAVE.TOOLTIP", "\u05E9\u05DE\u05D9\u05E8\u05EA \u05D4\u05D3\u05D2\u05DD \u05D4\u05E0\u05D5\u05DB\u05D7\u05D9"
        }, {
            "CMD.SAVE_AS", "\u05E9\u05DE\u05D9\u05E8\u05D4 \u05D1\u05E9\u05DD..."
        }, {
            "CMD.SAVE_AS.TOOLTIP", "\u05E9\u05DE\u05D9\u05E8\u05D4 \u05D1\u05E9\u05DD..."
        }, {
            "CMD.INSERT", "&\u05D4\u05DB\u05E0\u05E1\u05D4..."
        }, {
            "CMD.PRINT", "\u05D4\u05D3\u05E4\u05E1\u05D4..."
        }, {
            "CMD.PRINT.TOOLTIP", "\u05D4\u05D3\u05E4\u05E1\u05EA \u05D4\u05D3\u05D2\u05DD \u05D4\u05E0\u05D5\u05DB\u05D7\u05D9"
        }, {
            "CMD.PRINT_PREVIEW", "\u05D4\u05E6\u05D2\u05D4 \u05DC\u05E4\u05E0\u05D9 \u05D4\u05D3\u05E4\u05E1\u05D4..."
        }, {
            "CMD.PRINT_PREVIEW.TOOLTIP", "\u05E7\u05D1\u05D9\u05E2\u05EA \u05EA\u05E6\u05D5\u05E8\u05EA \u05D4\u05D4\u05D3\u05E4\u05E1"
        }, {
            "CMD.PRINT_PAGE", "\u05D4\u05D3\u05E4\u05E1\u05D4 \u05E2\u05DC \u05E2\u05DE\u05D5\u05D3 \u05D0\u05D7\u05D3..."
        }, {
            "CMD.EXPORT", "\u05D9\u05D9\u05E6\u05D5\u05D0 \u05DB- &Bitmap..."
        }, {
            "CMD.OPTIONS", "&\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA"
        }, {
            "CMD.OPTIONS.TOOLTIP", "\u05E2\u05E8\u05D9\u05DB\u05EA \u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA JNet"
        }, {
            "CMD.CLOSE", "\u05E1\u05D2\u05D9\u05E8\u05D4"
        }, {
            "CMD.EXIT", "\u05D9\u05E6\u05D9\u05D0\u05D4"
        }, {
            "CMD.EDIT", "&\u05E2\u05E8\u05D9\u05DB\u05D4"
        }, {
            "CMD.UNDO", "&\u05D1\u05D9\u05D8\u05D5\u05DC \u05E4\u05E2\u05D5\u05DC\u05D4"
        }, {
            "CMD.UNDO.TOOLTIP", "\u05D1\u05D9\u05D8\u05D5\u05DC \u05D4\u05E4\u05E2\u05D5\u05DC\u05D4 \u05D4\u05D0\u05D7\u05E8\u05D5\u05E0\u05D4"
        }, {
            "CMD.REDO", "\u05D1\u05D9\u05E6\u05D5\u05E2 \u05D7\u05D5\u05D6\u05E8"
        }, {
            "CMD.REDO.TOOLTIP", "\u05E9\u05D7\u05D6\u05D5\u05E8 \u05E4\u05E2\u05D5\u05DC\u05D4 '\u05D1\u05D9\u05D8\u05D5\u05DC \u05E4\u05E2\u05D5\u05DC\u05D4' \u05D0\u05D7\u05E8\u05D5\u05E0\u05D4"
        }, {
            "CMD.CUT", "&\u05D2\u05D6\u05D9\u05E8\u05D4"
        }, {
            "CMD.CUT.TOOLTIP", "\u05DE\u05D7\u05D9\u05E7\u05D4 \u05D5\u05D4\u05E2\u05EA\u05E7\u05D4 \u05DC\u05DC\u05D5\u05D7 \u05E2\u05E8\u05D9\u05DB\u05D4"
        }, {
            "CMD.COPY", "&\u05D4\u05E2\u05EA\u05E7\u05D4"
        }, {
            "CMD.COPY.TOOLTIP", "\u05D4\u05E2\u05EA\u05E7\u05D4 \u05DC\u05DC\u05D5\u05D7 \u05E2\u05E8\u05D9\u05DB\u05D4"
        }, {
            "CMD.PASTE", "&\u05D4\u05D3\u05D1\u05E7\u05D4"
        }, {
            "CMD.PASTE.TOOLTIP", "\u05D4\u05D3\u05D1\u05E7\u05D4 \u05DE\u05DC\u05D5\u05D7 \u05E2\u05E8\u05D9\u05DB\u05D4"
        }, {
            "CMD.EXTRACT", "\u05E9\u05DC\u05D9\u05E4\u05D4"
        }, {
            "CMD.EXTRACT.TOOLTIP", "\u05D4\u05E2\u05EA\u05E7\u05D4 \u05DC\u05EA\u05D5\u05DA \u05DE\u05E1\u05DE\u05DA \u05D7\u05D3\u05E9"
        }, {
            "CMD.DELETE", "&\u05DE\u05D7\u05D9\u05E7\u05D4"
        }, {
            "CMD.SELECT", "&\u05D1\u05D7\u05D9\u05E8\u05D4"
        }, {
            "CMD.SELECT_ALL", "\u05D1\u05D7\u05D9\u05E8\u05EA \u05D4\u05DB\u05DC"
        }, {
            "CMD.FIND", "&\u05D7\u05D9\u05E4\u05D5\u05E9"
        }, {
            "CMD.FIND.TOOLTIP", "\u05D7\u05D9\u05E4\u05D5\u05E9 \u05E6\u05DE\u05EA\u05D9\u05DD \u05E2\u05D1\u05D5\u05E8 \u05EA\u05D5\u05D5\u05D9\u05D5\u05EA"
        }, {
            "CMD.FIND_AGAIN", "\u05D7\u05D9\u05E4\u05D5\u05E9 \u05DE\u05D7\u05D3\u05E9"
        }, {
            "CMD.COLLAPSE", "\u05E6\u05DE\u05E6\u05D5\u05DD"
        }, {
            "CMD.COLLAPSE.TOOLTIP", "\u05E6\u05DE\u05E6\u05D5\u05DD \u05E2\u05E5 \u05D0\u05D5 \u05E6\u05DE\u05EA\u05D9 \u05DE\u05DB\u05D5\u05DC\u05D4"
        }, {
            "CMD.EXPAND", "\u05D4\u05E8\u05D7\u05D1\u05D4"
        }, {
            "CMD.EXPAND.TOOLTIP", "\u05D4\u05E8\u05D7\u05D1\u05EA \u05E6\u05DE\u05EA\u05D9 \u05DE\u05DB\u05D5\u05DC\u05D4 \u05D0\u05D5 \u05E2\u05E5"
        }, {
            "CMD.GRAPH_PROPS", "\u05E2\u05E8\u05D9\u05DB\u05EA \u05EA\u05DB\u05D5\u05E0\u05D5\u05EA \u05D2\u05E8\u05E3..."
        }, {
            "CMD.NODE_PROPS", "\u05E2\u05E8\u05D9\u05DB\u05EA \u05EA\u05DB\u05D5\u05E0\u05D5\u05EA \u05E6\u05D5\u05DE\u05EA..."
        }, {
            "CMD.NODE_ADD", "\u05D4\u05D5\u05E1\u05E4\u05EA \u05E6\u05DE\u05EA\u05D9\u05DD"
        }, {
            "CMD.NODE_REMOVE", "\u05D4\u05E1\u05E8\u05EA \u05E6\u05DE\u05EA\u05D9\u05DD"
        }, {
            "CMD.SOCKET_ADD", "\u05D4\u05D5\u05E1\u05E4\u05EA \u05E7\u05DC\u05D8 \u05E6\u05D5\u05DE\u05EA"
        }, {
            "CMD.SOCKET_REMOVE", "\u05D4\u05E1\u05E8\u05EA \u05E7\u05DC\u05D8 \u05E6\u05D5\u05DE\u05EA"
        }, {
            "CMD.EDGE_ADD", "\u05D4\u05D5\u05E1\u05E4\u05EA \u05E7\u05E6\u05D4"
        }, {
            "CMD.EDGE_REMOVE", "\u05D4\u05E1\u05E8\u05EA \u05E7\u05E6\u05D4"
        }, {
            "CMD.EDGE_PROPS", "\u05E2\u05E8\u05D9\u05DB\u05EA \u05EA\u05DB\u05D5\u05E0\u05D5\u05EA \u05E7\u05E6\u05D4..."
        }, {
            "CMD.VIEW", "&\u05EA\u05E6\u05D5\u05D2\u05D4"
        }, {
            "CMD.SET_VIEWPORT", "&\u05D7\u05DC\u05D5\u05DF \u05D2\u05DC\u05d9\u05DC\u05D4"
        }, {
            "CMD.SET_VIEWPORT.TOOLTIP", "\u05D9\u05E9 \u05DC\u05D2\u05DC\u05D5\u05DC \u05D0\u05EA \u05D4\u05D7\u05DC\u05D5\u05DF \u05DC\u05DE\u05D9\u05E7\u05D5\u05DD \u05D4\u05DE\u05E6\u05D5\u05D9\u05D9\u05DF"
        }, {
            "CMD.FIT", "\u05D4\u05EA\u05D0\u05DE\u05D4 \u05DC\u05D2\u05D5\u05D3\u05DC \u05D7\u05DC\u05D5\u05DF"
        }, {
            "CMD.ZOOM_IN", "\u05D4\u05EA\u05DE\u05E7\u05D3\u05D5\u05EA"
        }, {
            "CMD.ZOOM_IN.TOOLTIP", "\u05D4\u05EA\u05DE\u05E7\u05D3\u05D5\u05EA"
        }, {
            "CMD.ZOOM_OUT", "\u05D4\u05EA\u05E8\u05D7\u05E7\u05D5\u05EA"
        }, {
            "CMD.ZOOM_OUT.TOOLTIP", "\u05D4\u05EA\u05E8\u05D7\u05E7\u05D5\u05EA"
        }, {
            "CMD.ZOOM_RESET", "\u05D2\u05D5\u05D3\u05DC \u05D4\u05EA\u05DE\u05E7\u05D3\u05D5\u05EA \u05DE\u05E7\u05D5\u05E8\u05D9"
        }, {
            "CMD.TOGGLE_GRID", "\u05D4\u05D7\u05DC\u05E4\u05EA \u05E8\u05E9\u05EA \u05E8\u05E7\u05E2"
        }, {
            "CMD.TOGGLE_GRID.TOOLTIP", "\u05D4\u05D7\u05DC\u05E4\u05EA \u05E8\u05E9\u05EA \u05E8\u05E7\u05E2"
        }, {
            "CMD.NAVIGATE", "\u05D4\u05D7\u05DC\u05E4\u05EA \u05D7\u05DC\u05D5\u05DF &\u05E0\u05D9\u05D5\u05D5\u05D8"
        }, {
            "CMD.NAVIGATE.TOOLTIP", "\u05D4\u05D7\u05DC\u05E4\u05EA \u05D7\u05DC\u05D5\u05DF \u05E0\u05D9\u05D5\u05D5\u05D8"
        }, {
            "CMD.CENTER_NODE", "\u05D7\u05DC\u05D5\u05DF \u05D2\u05DC\u05D9\u05DC\u05D4 \u05E2\u05D1\u05D5\u05E8 &\u05E6\u05D5\u05DE\u05EA"
        }, {
            "CMD.CENTER_NODE.TOOLTIP", "\u05D9\u05E9 \u05DC\u05D2\u05DC\u05D5\u05DC \u05D0\u05EA \u05D4\u05D7\u05DC\u05D5\u05DF \u05E2\u05D3 \u05E9\u05D4\u05E6\u05D5\u05DE\u05EA \u05E9\u05E6\u05D5\u05D9\u05D9\u05DF \u05D4\u05D5\u05E4\u05DA \u05DC\u05D2\u05DC\u05D5\u05D9"
        }, {
            "CMD.FILTER", "\u05DE\u05E1\u05E0\u05DF"
        }, {
            "CMD.FILTER.TOOLTIP", "\u05D1\u05D9\u05E6\u05D5\u05E2 \u05E4\u05E2\u05D5\u05DC\u05EA \u05DE\u05E1\u05E0\u05DF \u05E0\u05D5\u05DB\u05D7\u05D9\u05EA"
        }, {
            "CMD.FILTER_OPTIONS", "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA \u05DE\u05E1\u05E0\u05DF..."
        }, {
            "CMD.FILTER_OPTIONS.TOOLTIP", "\u05D9\u05E6\u05D9\u05E8\u05EA \u05D5\u05E9\u05D9\u05E0\u05D5\u05D9 \u05DE\u05E1\u05E0\u05E0\u05D9\u05DD"
        }, {
            "CMD.HELP", "\u05E2\u05D6\u05E8\u05D4"
        }, {
            "CMD.HELP_HELP", "\u05E2\u05D6\u05E8\u05D4..."
        }, {
            "CMD.HELP_ABOUT", "\u05D0\u05D5\u05D3\u05D5\u05EA JNet..."
        }, {
            "CMD.HELP_ABOUT.TOOLTIP", "\u05E8\u05D0\u05D4 \u05D0\u05EA \u05D4\u05EA\u05D9\u05D1\u05D4 \u05DC\u05DE\u05E2\u05DC\u05D4"
        }, {
            "CMD.ZOOM", "\u05D4\u05EA\u05DE\u05E7\u05D3\u05D5\u05EA"
        }, {
            "CMD.ZOOM.TOOLTIP", "\u05D4\u05EA\u05DE\u05E7\u05D3\u05D5\u05EA \u05D4\u05EA\u05E6\u05D5\u05D2\u05D4 \u05D4\u05E0\u05D5\u05DB\u05D7\u05D9\u05EA"
        }, {
            "CMD.ZOOM.VALUES", "50 %,100 %,150 %,200 %,300 %,400 %,FIT"
        }, {
            "CMD.LAYOUT", "\u05E4\u05E8\u05D9\u05E1\u05D4"
        }, {
            "CMD.LAYOUT.TOOLTIP", "\u05E4\u05E8\u05D9\u05E1\u05D4 \u05D0\u05D5\u05D8\u05D5\u05DE\u05D8\u05D9\u05EA \u05E2\u05D1\u05D5\u05E8 \u05D4\u05D3\u05D2\u05DD \u05D4\u05E0\u05D5\u05DB\u05D7\u05D9"
        }, {
            "CMD.LAYOUT.VALUES", "\u05D0\u05E7\u05E8\u05D0\u05D9, \u05E2\u05E5, \u05D4\u05D9\u05E8\u05E8\u05DB\u05D9"
        }, {
            "CMD.LAYOUT_OPTIONS", "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA \u05E4\u05E8\u05D9\u05E1\u05D4"
        }, {
            "CMD.LAYOUT_OPTIONS.TOOLTIP", "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA \u05E2\u05D1\u05D5\u05E8 \u05D9\u05D5\u05E6\u05E8 \u05D4\u05E4\u05E8\u05D9\u05E1\u05D5\u05EA \u05D4\u05D0\u05D5\u05D8\u05D5\u05DE\u05D8\u05D9"
        }, {
            "CMD.LOADGUID.TOOLTIP", "\u05D8\u05E2\u05D9\u05E0\u05EA \u05E0\u05EA\u05D5\u05E0\u05D9\u05DD \u05DE-GUID"
        }, {
            "JNetApplet.TITLE", "JNet &1 - [&2&3]"
        }, {
            "JNetApplet.TITLE_NAVIGATION", "\u05E0\u05D9\u05D5\u05D5\u05D8 \u05D1-JNet"
        }, {
            "JNetApplet.TITLE_PREVIEW", "\u05EA\u05E6\u05D5\u05D2\u05EA \u05DE\u05E7\u05D3\u05D9\u05DE\u05D4 \u05E9\u05DC \u05D4\u05D3\u05E4\u05E1\u05EA JNet"
        }, {
            "JNcAbout.TITLE", "\u05D0\u05D5\u05D3\u05D5\u05EA JNet"
        }, {
            "JNcAbout.VERSION", "\u05D2\u05E8\u05E1\u05D4"
        }, {
            "JNcAbout.APPVERSION", "\u05D2\u05E8\u05E1\u05D4_"
        }, {
            "JNcAbout.COPYRIGHT", "\u05D6\u05DB\u05D5\u05D9\u05D5\u05EA \u05D9\u05D5\u05E6\u05E8\u05D9\u05DD (c) 2001-&1 \u05E2\u05DC \u05D9\u05D3\u05D9 Example Software Ltd"
        }, {
            "JNcAbout.BUILD", "\u05D1\u05E0\u05D9\u05D9\u05D4"
        }, {
            "JNcAbout.BUILD_DETAILS", "\u05DE\u05D9\u05D3\u05E2 \u05D1\u05E0\u05D9\u05D9\u05D4 \u05E0\u05D5\u05E1\u05E3"
        }, {
            "JNcAbout.BUILD_VM", "VM"
        }, {
            "JNcAbout.BUILD_DATE", "\u05EA\u05D0\u05E8\u05D9\u05DA"
        }, {
            "JNcAbout.BUILD_HOST", "\u05DE\u05D7\u05E9\u05D1 \u05DE\u05D0\u05E8\u05D7"
        }, {
            "JNcAbout.MAKE_RELEASE", "\u05D2\u05E8\u05E1\u05EA \u05E2\u05E9\u05D9\u05D9\u05D4"
        }, {
            "JNcAbout.DC_RELEASE", "\u05D2\u05E8\u05E1\u05EA DC"
        }, {
            "JNcAbout.P4_SERVER", "\u05E9\u05E8\u05EA \u05DE\u05E7\u05D5\u05E8"
        }, {
            "JNcAbout.P4_CHANGELIST", "\u05E8\u05E9\u05D9\u05DE\u05EA \u05E9\u05D9\u05E0\u05D5\u05D9\u05D9\u05DD"
        }, {
            "JNcAbout.SRC_DETAILS", "\u05D2\u05E8\u05E1\u05EA \u05DE\u05E7\u05D5\u05E8"
        }, {
            "JNcAbout.N_A", "(\u05DC\u05D0 \u05D6\u05DE\u05D9\u05DF)"
        }, {
            "JNcStatusBar.READY", "\u05DE\u05D5\u05DB\u05DF"
        }, {
            "JNcStatusBar.NODES", "\u05E6\u05DE\u05EA\u05D9\u05DD"
        }, {
            "JNcStatusBar.LINKS", "\u05E7\u05D9\u05E9\u05D5\u05E8\u05D9\u05DD"
        }, {
            "JNcStatusBar.SIZE", "\u05D2\u05D5\u05D3\u05DC"
        }, {
            "JNcJNetOptionsDialog.TITLE", "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA JNet"
        }, {
            "JNcJNetOptionsDialog.L.TRACELVL", "\u05E8\u05DE\u05EA \u05DE\u05E2\u05E7\u05D1"
        }, {
            "JNcJNetOptionsDialog.L.UI", "Look and Feel"
        }, {
            "JNcAppWindow.CONFIRM_SAVED", "\u05E7\u05D5\u05D1\u05E5 &1 \u05E0\u05E9\u05DE\u05E8"
        }, {
            "JNcAppWindow.FN_EXTRACTION", "\u05E9\u05DC\u05D9\u05E4\u05EA &1 \u05E9\u05DC &2"
        }, {
            "JNcDrawingArea.CMD.GRAPH", "\u05D2\u05E8\u05E3"
        }, {
            "JNcDrawingArea.CMD.NODE", "\u05E6\u05D5\u05DE\u05EA"
        }, {
            "JNcDrawingArea.CMD.EDGE", "\u05E7\u05E6\u05D4"
        }, {
            "JNcDialogFrame.CMD.OK", "OK"
        }, {
            "JNcDialogFrame.CMD.CANCEL", "\u05D1\u05D9\u05D8\u05D5\u05DC"
        }, {
            "JNcOptionDialog.CONF_OVER.TITLE", "\u05D0\u05D9\u05E9\u05D5\u05E8 \u05E9\u05DB\u05EA\u05D5\u05D1 \u05E7\u05D5\u05D1\u05E5"
        }, {
            "JNcOptionDialog.CONF_OVER.MSG", "\u05E7\u05D5\u05D1\u05E5 '&1' \u05DB\u05D1\u05E8 \u05E7\u05D9\u05D9\u05DD. \u05D4\u05D0\u05DD \u05D1\u05E8\u05E6\u05D5\u05E0\u05DA \u05DC\u05E9\u05DB\u05EA\u05D1 \u05D0\u05D5\u05EA\u05D5?"
        }, {
            "JNcOptionDialog.SAVE_MODEL.TITLE", "\u05E9\u05DE\u05D9\u05E8\u05EA \u05D3\u05D2\u05DD \u05E0\u05D5\u05DB\u05D7\u05D9"
        }, {
            "JNcOptionDialog.SAVE_MODEL.MSG", "\u05D4\u05D3\u05D2\u05DD \u05D4\u05E0\u05D5\u05DB\u05D7\u05D9 \u05DC\u05D0 \u05E0\u05E9\u05DE\u05E8. \u05D4\u05D0\u05DD \u05D1\u05E8\u05E6\u05D5\u05E0\u05DA \u05DC\u05E9\u05DE\u05D5\u05E8 \u05D0\u05D5\u05EA\u05D5?"
        }, {
            "JNcFileChooser.CONF_OVER.TITLE", "\u05D0\u05D9\u05E9\u05D5\u05E8 \u05E9\u05DB\u05EA\u05D5\u05D1 \u05E7\u05D5\u05D1\u05E5"
        }, {
            "JNcFileChooser.CONF_OVER.MESSAGE", "\u05E7\u05D5\u05D1\u05E5 '&1' \u05DB\u05D1\u05E8 \u05E7\u05D9\u05D9\u05DD. \u05D4\u05D0\u05DD \u05D1\u05E8\u05E6\u05D5\u05E0\u05DA \u05DC\u05E9\u05DB\u05EA\u05D1 \u05D0\u05D5\u05EA\u05D5?"
        }, {
            "JNcFileChooser$Filter.FILETYPE", "\u05E7\u05D1\u05E6\u05D9\u05DD &1"
        }, {
            "JNcErrDlg.TITLE", "\u05D4\u05D5\u05D3\u05E2\u05D4 &1 &2 (\u05D1\u05E0\u05D9\u05D9\u05EA &3)"
        }, {
            "JNcErrDlg.ERROR", "\u05E9\u05D2\u05D9\u05D0\u05D4"
        }, {
            "JNcErrDlg.EXCEPTION", "\u05D7\u05E8\u05D9\u05D2\u05D4"
        }, {
            "JNcErrDlg.DETAILS", "\u05E4\u05E8\u05D8\u05D9 \u05E9\u05D2\u05D9\u05D0\u05D4"
        }, {
            "JNcErrDlg.MORE_DETAILS", "\u05E4\u05E8\u05D8\u05D9\u05DD \u05E0\u05D5\u05E1\u05E4\u05D9\u05DD"
        }, {
            "JNcErrDlg.LINE", "\u05E9\u05D5\u05E8\u05D4"
        }, {
            "JNcErrDlg.COL", "\u05E2\u05DE\u05D5\u05D3\u05D4"
        }, {
            "JNcErrDlg.IDS", "\u05D6\u05D9\u05D4\u05D5\u05D9\u05D9\u05DD"
        }, {
            "JNcErrDlg.SOURCE", "\u05DE\u05E1\u05DE\u05DA \u05DE\u05E7\u05D5\u05E8"
        }, {
            "JNcErrDlg.CALLSTACK", "\u05E2\u05E8\u05D9\u05DE\u05EA \u05E7\u05E8\u05D9\u05D0\u05D5\u05EA"
        }, {
            "JNcErrDlg.CMD.CONFIRM", "\u05D0\u05D9\u05E9\u05D5\u05E8"
        }, {
            "JNcErrDlg.CMD.CONFIRM.TOOLTIP", "\u05DC\u05D7\u05E5 \u05DB\u05D0\u05DF \u05DB\u05D3\u05D9 \u05DC\u05D0\u05E9\u05E8 \u05D0\u05EA \u05D4\u05E9\u05D2\u05D9\u05D0\u05D4 \u05D5\u05DC\u05D4\u05DE\u05E9\u05D9\u05DA \u05E2\u05DD JNet"
        }, {
            "JNcErrDlg.CMD.CCOPY", "\u05D4\u05E2\u05EA\u05E7\u05D4 \u05DC\u05DC\u05D5\u05D7 \u05E2\u05E8\u05D9\u05DB\u05D4"
        }, {
            "JNcErrDlg.CMD.CCOPY.TOOLTIP", "\u05DC\u05D7\u05D9\u05E6\u05D4 \u05DB\u05D0\u05DF \u05DB\u05D3\u05D9 \u05DC\u05D4\u05E2\u05EA\u05E7\u05EA \u05D4\u05D8\u05E7\u05E1\u05D8 \u05D4\u05D0\u05E8\u05D5\u05DA \u05DC\u05DC\u05D5\u05D7 \u05D4\u05E2\u05E8\u05D9\u05DB\u05D4 \u05E9\u05DC \u05D4\u05DE\u05E2\u05E8\u05DB\u05EA"
        }, {
            "JNcErrDlg.CMD.IGNORE", "\u05D4\u05EA\u05E2\u05DC\u05DE\u05D5\u05EA"
        }, {
            "JNcErrDlg.CMD.IGNORE.TOOLTIP", "\u05D4\u05EA\u05E2\u05DC\u05DD \u05DE\u05D7\u05E8\u05D9\u05D2\u05D4 \u05D6\u05D5 (\u05D5\u05E0\u05E1\u05D4 \u05DC\u05D4\u05DE\u05E9\u05D9\u05DA)"
        }, {
            "JNcErrDlg.CMD.ABORT", "\u05E2\u05E6\u05D9\u05E8\u05EA JNet"
        }, {
            "JNcErrDlg.CMD.ABORT.TOOLTIP", "\u05D1\u05D9\u05D8\u05D5\u05DC \u05D1\u05D9\u05E6\u05D5\u05E2 \u05D4\u05EA\u05D5\u05DB\u05E0\u05D9\u05EA"
        }, {
            "JNcErrDlg.CMD.RESTART", "\u05E0\u05D9\u05E1\u05D5\u05D9 \u05D4\u05EA\u05D7\u05DC\u05D4 \u05DE\u05D7\u05D3\u05E9"
        }, {
            "JNcErrDlg.CMD.RESTART.TOOLTIP", "\u05D1\u05D9\u05D8\u05D5\u05DC \u05D7\u05DC\u05D5\u05DF \u05E2\u05D1\u05D5\u05D3\u05D4 \u05D6\u05D4 \u05D5\u05D4\u05EA\u05D7\u05DC\u05EA \u05D7\u05DC\u05D5\u05DF \u05D7\u05D3\u05E9"
        }, {
            "JNcFindDialog.TITLE", "\u05D7\u05D9\u05E4\u05D5\u05E9 JNet"
        }, {
            "JNcFindDialog.L.FIND_WHAT", "\u05D7\u05D9\u05E4\u05D5\u05E9:"
        }, {
            "JNcFindDialog.L.MATCH_WORD", "\u05D4\u05EA\u05D0\u05DE\u05EA \u05D4\u05DE\u05D9\u05DC\u05D4 \u05D4\u05E9\u05DC\u05DE\u05D4 \u05D1\u05DC\u05D1\u05D3"
        }, {
            "JNcFindDialog.L.MATCH_CASE", "\u05D4\u05EA\u05D0\u05DE\u05EA \u05D2\u05D5\u05D3\u05DC \u05D0\u05D5\u05EA"
        }, {
            "JNcFindDialog.L.INCLUDE_EDGES", "\u05D4\u05DB\u05DC\u05DC\u05EA \u05EA\u05D5\u05D5\u05D9\u05D5\u05EA \u05E7\u05E6\u05D4"
        }, {
            "JNcFindDialog.L.INCLUDE_HIDDEN", "\u05D9\u05E9 \u05DC\u05DB\u05DC\u05D5\u05DC \u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8\u05D9\u05DD \u05DE\u05D5\u05E1\u05EA\u05E8\u05D9\u05DD"
        }, {
            "JNcFindDialog.L.INCLUDE_TABLE", "\u05D4\u05DB\u05DC\u05DC\u05EA \u05D8\u05D1\u05DC\u05D0\u05D5\u05EA"
        }, {
            "JNcFindDialog.L.STATUS", "\u05DE\u05E1\u05E4\u05E8 \u05E6\u05DE\u05EA\u05D9\u05DD \u05E9\u05E0\u05DE\u05E6\u05D0\u05D5:"
        }, {
            "JNcFindDialog.CMD.FIND_NEXT", "\u05D7\u05D9\u05E4\u05D5\u05E9 \u05D4\u05D1\u05D0"
        }, {
            "JNcFindDialog.CMD.MARK_ALL", "\u05D1\u05D7\u05D9\u05E8\u05EA \u05D4\u05DB\u05D5\u05DC"
        }, {
            "JNcFindDialog.CMD.CANCEL", "\u05D1\u05D9\u05D8\u05D5\u05DC"
        }, {
            "JNetLayouter.DEFAULT_OPTIONS", "\u05D0\u05D9\u05DF \u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA \u05D4\u05E0\u05D9\u05EA\u05E0\u05D5\u05EA \u05DC\u05E2\u05D9\u05E6\u05D5\u05D1 \u05EA\u05E6\u05D5\u05E8\u05D4 \u05E2\u05D1\u05D5\u05E8 layouter \u05D6\u05D4"
        }, {
            "JNetLayouter.WORKING_MESSAGE", "Layouter \u05E2\u05D5\u05D1\u05D3 - \u05D0\u05E0\u05D0 \u05D4\u05DE\u05EA\u05DF..."
        }, {
            "YOptsDlg.STYLE", "\u05E1\u05D2\u05E0\u05D5\u05DF \u05E4\u05E8\u05D9\u05E1\u05D4"
        }, {
            "YOptsDlg.STYLE.PENDULUM", "\u05DE\u05D8\u05D5\u05D8\u05DC\u05EA"
        }, {
            "YOptsDlg.STYLE.LINEAR_SEGMENTS", "\u05DE\u05E7\u05D8\u05E2\u05D9\u05DD \u05DC\u05D9\u05E0\u05D0\u05E8\u05D9\u05D9\u05DD"
        }, {
            "YOptsDlg.STYLE.POLYLINE", "\u05E9\u05D5\u05E8\u05D4 \u05DE\u05E8\u05D5\u05D1\u05D4"
        }, {
            "YOptsDlg.STYLE.TREE", "\u05E2\u05E5"
        }, {
            "YOptsDlg.STYLE.SIMPLEX", "\u05E1\u05D9\u05DE\u05E4\u05DC\u05E7\u05E1"
        }, {
            "YOptsDlg.STYLE.BCC_COMPACT", "\u05E7\u05D5\u05DE\u05E4\u05E7\u05D8\u05D9"
        }, {
            "YOptsDlg.STYLE.BCC_ISOLATED", "\u05DE\u05D1\u05D5\u05D3\u05D3"
        }, {
            "YOptsDlg.STYLE.SINGLE_CYCLE", "\u05DE\u05D7\u05D6\u05D5\u05E8 \u05D9\u05D7\u05D9\u05D3"
        }, {
            "YOptsDlg.OFFSET", "\u05D4\u05D9\u05E1\u05D8\u05D9\u05DD"
        }, {
            "YOptsDlg.OFFSET_HORZ", "\u05D0\u05D5\u05E4\u05E7\u05D9"
        }, {
            "YOptsDlg.OFFSET_VERT", "\u05D0\u05E0\u05DB\u05D9"
        }, {
            "YOptsDlg.DISTANCES", "\u05DE\u05E8\u05D7\u05E7\u05D9\u05DD \u05DE\u05D9\u05E0\u05D9\u05DE\u05DC\u05D9\u05D9\u05DD"
        }, {
            "YOptsDlg.DIST_LAYERS", "\u05D1\u05D9\u05DF \u05E9\u05DB\u05D1\u05D5\u05EA"
        }, {
            "YOptsDlg.DIST_NODES", "\u05D1\u05D9\u05DF \u05E6\u05DE\u05EA\u05D9\u05DD"
        }, {
            "YOptsDlg.DIST_EDGES", "\u05D1\u05D9\u05DF \u05E7\u05E6\u05D5\u05D5\u05EA"
        }, {
            "YOptsDlg.DIST_HORZ", "\u05D0\u05D5\u05E4\u05E7\u05D9"
        }, {
            "YOptsDlg.DIST_VERT", "\u05D0\u05E0\u05DB\u05D9"
        }, {
            "YOptsDlg.GENTREE_OPTS", "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA \u05E2\u05E5 \u05DE\u05D9\u05D5\u05D7\u05D3\u05D5\u05EA"
        }, {
            "YOptsDlg.RP", "\u05D4\u05E0\u05D7\u05EA \u05E9\u05D5\u05E8\u05E9 \u05DE\u05E8\u05D5\u05D1\u05D4"
        }, {
            "YOptsDlg.RP.NODE_DISTANCE", "\u05D1\u05D4\u05EA\u05D0\u05DD \u05DC\u05DE\u05E8\u05D7\u05E7 \u05E6\u05D5\u05DE\u05EA"
        }, {
            "YOptsDlg.RP.EVADE_SUBTREE", "\u05E1\u05D9\u05D3\u05D5\u05E8 \u05E2\u05E6\u05D9 \u05DE\u05E9\u05E0\u05D4 \u05E1\u05DE\u05D5\u05DB\u05D9\u05DD"
        }, {
            "YOptsDlg.CP", "\u05DE\u05D9\u05E7\u05D5\u05DD \u05D1\u05DF"
        }, {
            "YOptsDlg.CP.HORIZONTAL_DOWNWARD", "\u05D0\u05D5\u05E4\u05E7\u05D9 \u05DB\u05DC\u05E4\u05D9 \u05DE\u05D8\u05D4"
        }, {
            "YOptsDlg.CP.HORIZONTAL_UPWARD", "\u05D0\u05D5\u05E4\u05E7\u05D9 \u05DB\u05DC\u05E4\u05D9 \u05DE\u05E2\u05DC\u05D4"
        }, {
            "YOptsDlg.CP.VERTICAL_TO_LEFT", "\u05D0\u05E0\u05DB\u05D9 \u05DC\u05E9\u05DE\u05D0\u05DC"
        }, {
            "YOptsDlg.CP.VERTICAL_TO_RIGHT", "\u05D0\u05E0\u05DB\u05D9 \u05DC\u05D9\u05DE\u05D9\u05DF"
        }, {
            "YOptsDlg.RA", "\u05D9\u05D9\u05E9\u05D5\u05E8 \u05E9\u05D5\u05E8\u05E9"
        }, {
            "YOptsDlg.RA.LEADING_OFFSET", "\u05DE\u05DC\u05E4\u05E0\u05D9 \u05D4\u05D1\u05E0\u05D9\u05DD"
        }, {
            "YOptsDlg.RA.LEADING", "\u05DC\u05D1\u05DF \u05E8\u05D0\u05E9\u05D5\u05DF"
        }, {
            "YOptsDlg.RA.CENTER", "\u05DC\u05DE\u05E8\u05DB\u05D6 \u05D4\u05D1\u05E0\u05D9\u05DD"
        }, {
            "YOptsDlg.RA.MEDIAN", "\u05DC\u05D7\u05E6\u05D9\u05D5\u05DF \u05E9\u05DC \u05D4\u05E0\u05E7\u05D5\u05D3\u05D5\u05EA \u05D4\u05DE\u05D7\u05D1\u05E8\u05D5\u05EA"
        }, {
            "YOptsDlg.RA.TRAILING", "\u05DC\u05D1\u05DF \u05D0\u05D7\u05E8\u05D5\u05DF"
        }, {
            "YOptsDlg.RA.TRAILING_OFFSET", "\u05D0\u05D7\u05E8\u05D9 \u05DB\u05DC \u05D4\u05D1\u05E0\u05D9\u05DD"
        }, {
            "YOptsDlg.RS", "\u05E1\u05D2\u05E0\u05D5\u05DF \u05E0\u05D9\u05EA\u05D5\u05D1"
        }, {
            "YOptsDlg.RS.FORK", "\u05E7\u05D5\u05D5\u05D9\u05DD \u05DE\u05E2\u05D5\u05E7\u05DC\u05D9\u05DD; \u05DE\u05EA\u05E2\u05E7\u05DC\u05D9\u05DD \u05E7\u05E8\u05D5\u05D1 \u05DC\u05E6\u05DE\u05EA\u05D9 \u05D1\u05DF"
        }, {
            "YOptsDlg.RS.FORK_AT_ROOT", "\u05E7\u05D5\u05D5\u05D9\u05DD \u05DE\u05E2\u05D5\u05E7\u05DC\u05D9\u05DD; \u05DE\u05EA\u05E2\u05E7\u05DC\u05D9\u05DD \u05E7\u05E8\u05D5\u05D1 \u05DC\u05E9\u05D5\u05E8\u05E9"
        }, {
            "YOptsDlg.RS.POLY_LINE", "\u05E7\u05D5\u05D5\u05D9\u05DD \u05D9\u05E9\u05E8\u05D9\u05DD \u05DC\u05DE\u05D7\u05D1\u05E8 \u05E2\u05E5 \u05DE\u05E9\u05E0\u05D4"
        }, {
            "YOptsDlg.RS.STRAIGHT", "\u05E7\u05D5\u05D5\u05D9\u05DD \u05D9\u05E9\u05E8\u05D9\u05DD \u05DE\u05D0\u05D5\u05DC\u05E6\u05D9\u05DD"
        }, {
            "YOptsDlg.LINES", "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA \u05E7\u05D5"
        }, {
            "YOptsDlg.LINES_BENT", "\u05E1\u05D2\u05E0\u05D5\u05DF"
        }, {
            "YOptsDlg.LINES_BENT_GROUPING", "\u05E2\u05D9\u05E6\u05D5\u05D1 Bus"
        }, {
            "YOptsDlg.DEV_ANGLE", "\u05D6\u05D5\u05D5\u05D9\u05EA \u05E1\u05D8\u05D9\u05D9\u05D4 \u05DE\u05E7\u05E1\u05D9\u05DE\u05DC\u05D9\u05EA"
        }, {
            "YOptsDlg.BENT", "\u05D0\u05D5\u05E8\u05EA\u05D5\u05D2\u05D5\u05E0\u05DC\u05D9"
        }, {
            "YOptsDlg.BUS_DESIGN", "(\u05E7\u05D5\u05D5\u05D9\u05DD \u05D0\u05D5\u05E8\u05EA\u05D5\u05D2\u05D5\u05E0\u05DC\u05D9\u05D9\u05DD \u05D1\u05DC\u05D1\u05D3)"
        }, {
            "YOptsDlg.LINES_LABELS", "\u05EA\u05D5\u05D5\u05D9\u05D5\u05EA"
        }, {
            "YOptsDlg.LABELS", "\u05EA\u05D5\u05D5\u05D9\u05D5\u05EA \u05E7\u05D5 \u05E9\u05DC \u05E4\u05E8\u05D9\u05E1\u05D4"
        }, {
            "YOptsDlg.LPOS_CUSTOM", "\u05E4\u05E8\u05D9\u05E1\u05EA \u05EA\u05D5\u05D5\u05D9\u05EA \u05DE\u05D0\u05D5\u05D7\u05D3\u05EA"
        }, {
            "YOptsDlg.LABELS_POS", "\u05DE\u05D9\u05E7\u05D5\u05DE\u05D9 \u05EA\u05D5\u05D5\u05D9\u05EA"
        }, {
            "YOptsDlg.LPosAlongLn.SOURCE", "\u05DE\u05E7\u05D5\u05E8"
        }, {
            "YOptsDlg.LPosAlongLn.CENTER", "\u05DE\u05E8\u05DB\u05D6"
        }, {
            "YOptsDlg.LPosAlongLn.TARGET", "\u05D9\u05E2\u05D3"
        }, {
            "YOptsDlg.LPosAlongLn.ANYWHERE", "\u05D1\u05DB\u05DC \u05DE\u05E7\u05D5\u05DD"
        }, {
            "YOptsDlg.LPosOnLn.LEFT", "\u05E9\u05DE\u05D0\u05DC (\u05E9\u05DC \u05DE\u05E7\u05D5\u05E8)"
        }, {
            "YOptsDlg.LPosOnLn.OVER", "\u05DE\u05E2\u05DC"
        }, {
            "YOptsDlg.LPosOnLn.RIGHT", "\u05D9\u05DE\u05D9\u05DF (\u05E9\u05DC \u05DE\u05E7\u05D5\u05E8)"
        }, {
            "JNetLayouter.Type.RANDOM", "\u05D0\u05E7\u05E8\u05D0\u05D9"
        }, {
            "JNetLayouter.Type.TREE", "\u05E2\u05E5"
        }, {
            "JNetLayouter.Type.GENERIC_TREE", "\u05E2\u05E5 \u05D2\u05E0\u05E8\u05D9"
        }, {
            "JNetLayouter.Type.HIERARCHIC", "\u05D4\u05D9\u05E8\u05E8\u05DB\u05D9"
        }, {
            "JNetLayouter.Type.HIER_INC", "\u05D4\u05D9\u05E8\u05E8\u05DB\u05D9 \u05E2\u05DD \u05D2\u05D9\u05D3\u05D5\u05DC"
        }, {
            "JNetLayouter.Type.CIRCULAR", "\u05DE\u05E2\u05D2\u05DC\u05D9"
        }, {
            "JNetLayouter.Type.ORGANIC", "\u05D0\u05D5\u05E8\u05D2\u05E0\u05D9"
        }, {
            "JNetLayouter.Type.EDGE_ROUTER", "\u05E0\u05EA\u05D1 \u05E7\u05E6\u05D4"
        }, {
            "JNetLayouter.Type.UML_SEQUENCE", "\u05EA\u05E8\u05E9\u05D9\u05DD \u05E8\u05E6\u05E3 UML"
        }, {
            "JNetLayouter.Type.INNER_NODES", "\u05E6\u05DE\u05EA\u05D9\u05DD \u05E4\u05E0\u05D9\u05DE\u05D9\u05D9\u05DD"
        }, {
            "JNetLayouter.Type.PROJECT", "\u05E8\u05E9\u05EA \u05E4\u05E8\u05D5\u05D9\u05E7\u05D8"
        }, {
            "JNcLayoutDialog.TITLE", "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA \u05DE\u05D1\u05E6\u05E2 \u05E4\u05E8\u05D9\u05E1\u05D5\u05EA JNet"
        }, {
            "JNcLayoutDialog.L.LAYOUT_TYPE", "\u05E1\u05D5\u05D2 \u05E4\u05E8\u05D9\u05E1\u05D4 \u05E4\u05E2\u05D9\u05DC"
        }, {
            "JNcLayoutDialog.L.LAYOUT_POLICY", "\u05DE\u05D3\u05D9\u05E0\u05D9\u05D5\u05EA \u05E4\u05E8\u05D9\u05E1\u05D4"
        }, {
            "JNcLayoutDialog.L.EACH_CHANGE", "\u05E4\u05E8\u05D9\u05E1\u05D4 \u05DC\u05D0\u05D7\u05E8 \u05DB\u05DC \u05E9\u05D9\u05E0\u05D5\u05D9"
        }, {
            "JNcLayoutDialog.L.ON_DEMAND", "\u05E4\u05E8\u05D9\u05E1\u05D4 \u05DC\u05E4\u05D9 \u05D3\u05E8\u05D9\u05E9\u05D4"
        }, {
            "JNcLayoutDialog.L.RESCALE", "\u05D3\u05D9\u05E8\u05D5\u05D2 \u05DE\u05D7\u05D3\u05E9 \u05DC\u05D0\u05D7\u05E8 \u05E4\u05E8\u05D9\u05E1\u05D4"
        }, {
            "JNcLayoutDialog.L.LAYOUT_PROPS", "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA \u05E2\u05D1\u05D5\u05E8 \u05E1\u05D5\u05D2\u05D9 \u05E4\u05E8\u05D9\u05E1\u05D5\u05EA"
        }, {
            "JNcLayoutDialog.L.LAYOUT_NAME", "\u05E9\u05DD \u05E4\u05E8\u05D9\u05E1\u05D4 \u05D5\u05D2\u05E8\u05E1\u05D4:"
        }, {
            "JNcLayoutDialog.CMD.OK", "OK"
        }, {
            "JNcLayoutDialog.CMD.CANCEL", "\u05D1\u05D9\u05D8\u05D5\u05DC"
        }, {
            "JNcLayoutDialog.CMD.DOLAYOUT", "\u05E4\u05E8\u05D9\u05E1\u05D4"
        }, {
            "JNetGraphFilter.CUSTOM", "\u05DE\u05E1\u05E0\u05DF \u05DE\u05D5\u05EA\u05D0\u05DD \u05D0\u05D9\u05E9\u05D9\u05EA"
        }, {
            "JNcFilterDialog.TITLE", "\u05D0\u05E4\u05E9\u05E8\u05D5\u05D9\u05D5\u05EA \u05E1\u05D9\u05E0\u05D5\u05DF JNet"
        }, {
            "JNcFilterDialog.L.NAME", "\u05E9\u05DD \u05DE\u05E1\u05E0\u05DF:"
        }, {
            "JNcFilterDialog.TITLE.REFERENCE", "\u05E1\u05D9\u05DE\u05D5\u05DB\u05D9\u05DF"
        }, {
            "JNcFilterDialog.L.REFERENCE", "\u05E6\u05DE\u05EA\u05D9 \u05E1\u05D9\u05DE\u05D5\u05DB\u05D9\u05DF:"
        }, {
            "JNcFilterDialog.DEF_REFERENCE", "<- \u05D1\u05D7\u05D9\u05E8\u05D4 \u05E0\u05D5\u05DB\u05D7\u05D9\u05EA ->"
        }, {
            "JNcFilterDialog.TITLE.FILTER", "\u05DE\u05E1\u05E0\u05DF"
        }, {
            "JNcFilterDialog.L.PREDECESSORS", "\u05E7\u05D5\u05D3\u05DE\u05D9\u05DD"
        }, {
            "JNcFilterDialog.L.SUCCESSORS", "\u05E2\u05D5\u05E7\u05D1\u05D9\u05DD"
        }, {
            "JNcFilterDialog.L.CYCLES", "\u05D4\u05DB\u05DC\u05DC\u05EA \u05DE\u05D7\u05D6\u05D5\u05E8\u05D9\u05DD"
        }, {
            "JNcFilterDialog.INFINITE", "\u05D0\u05D9\u05E0\u05E1\u05D5\u05E4\u05D9"
        }, {
            "JNcFilterDialog.L.LEVELS", "\u05E8\u05DE\u05D5\u05EA"
        }, {
            "JNcFilterDialog.L.MAXLEVELS", "\u05DE\u05E7\u05E1\u05D9\u05DE\u05D5\u05DD \u05DE\u05E1\u05E4\u05E8 \u05E8\u05DE\u05D5\u05EA:"
        }, {
            "JNcFilterDialog.L.INC_REF", "\u05D4\u05DB\u05DC\u05DC\u05EA \u05E1\u05D9\u05DE\u05D5\u05DB\u05D9\u05DF"
        }, {
            "JNcFilterDialog.L.INVERT", "\u05D4\u05D9\u05E4\u05D5\u05DA - \u05D4\u05DE\u05E9\u05DC\u05D9\u05DD \u05DC\u05EA\u05D5\u05E6\u05D0\u05D4"
        }, {
            "JNcFilterDialog.TITLE.ACTION", "\u05E4\u05E2\u05D5\u05DC\u05D4"
        }, {
            "JNcFilterDialog.L.ACTION", "\u05DE\u05D4 \u05DC\u05E2\u05E9\u05D5\u05EA \u05E2\u05DD \u05E1\u05D8 \u05D4\u05EA\u05D5\u05E6\u05D0\u05D5\u05EA?"
        }, {
            "JNcFilterDialog.CMD.OK", "OK"
        }, {
            "JNcFilterDialog.CMD.CANCEL", "\u05D1\u05D9\u05D8\u05D5\u05DC"
        }, {
            "JNcFilterDialog.CMD.DOFILTER", "\u05D1\u05D9\u05E6\u05D5\u05E2"
        }, {
            "JNcNodeDialog.TITLE", "\u05EA\u05DB\u05D5\u05E0\u05D5\u05EA \u05E6\u05D5\u05DE\u05EA &1"
        }, {
            "JNcNodeDialog.ID", "\u05E6\u05D5\u05DE\u05EA '&1'"
        }, {
            "JNcNodeDialog.L.LABEL", "\u05EA\u05D5\u05D5\u05D9\u05EA \u05E6\u05D5\u05DE\u05EA #&1:"
        }, {
            "JNcNodeDialog.CMD.OK", "OK"
        }, {
            "JNcNodeDialog.CMD.CANCEL", "\u05D1\u05D9\u05D8\u05D5\u05DC"
        }, {
            "JNcEdgeDialog.TITLE", "\u05EA\u05DB\u05D5\u05E0\u05D5\u05EA \u05E7\u05E6\u05D4 \u05DE-'&1' \u05E2\u05D3 '&2'"
        }, {
            "JNcEdgeDialog.L.TYPE", "\u05E1\u05D5\u05D2 \u05E7\u05E6\u05D4:"
        }, {
            "JNcEdgeDialog.L.LABELS", "\u05EA\u05D5\u05D5\u05D9\u05D5\u05EA \u05E7\u05E6\u05D4"
        }, {
            "JNcEdgeDialog.L.BENDING_STRATEGY", "\u05D0\u05E1\u05D8\u05E8\u05D8\u05D2\u05D9\u05D9\u05EA \u05DB\u05D9\u05E4\u05D5\u05E3"
        }, {
            "JNcEdgeDialog.BS.SOURCE", "\u05D1\u05DE\u05E7\u05D5\u05E8"
        }, {
            "JNcEdgeDialog.BS.CENTER", "\u05DE\u05DE\u05D5\u05E8\u05DB\u05D6"
        }, {
            "JNcEdgeDialog.BS.TARGET", "\u05D1\u05D9\u05E2\u05D3"
        }, {
            "JNcEdgeDialog.BS.SMART", "\u05D7\u05DB\u05DD"
        }, {
            "JNcEdgeDialog.BS.LAYERED", "\u05D4\u05E4\u05E8\u05D3\u05D4 \u05DE\u05E9\u05D5\u05E8\u05D5\u05EA \u05D9\u05D5\u05E6\u05D0\u05D5\u05EA \u05D0\u05D7\u05E8\u05D5\u05EA"
        }, {
            "JNcEdgeDialog.L.LABEL", "\u05EA\u05D5\u05D5\u05D9\u05EA \u05E7\u05E6\u05D4 #&1:"
        }, {
            "JNcEdgeDialog.L.COLOR", "\u05E6\u05D1\u05E2 \u05E7\u05E6\u05D4:"
        }, {
            "JNcEdgeDialog.L.THICKNESS", "\u05E2\u05D5\u05D1\u05D9 \u05E7\u05E6\u05D4:"
        }, {
            "JNcPreviewArea.PORTRAIT", "\u05DC\u05D0\u05D5\u05E8\u05DA"
        }, {
            "JNcPreviewArea.LANDSCAPE", "\u05E1\u05D1\u05D9\u05D1\u05D4"
        }, {
            "JNcPreviewArea.PAGE_NUMBERS", "\u05D4\u05D3\u05E4\u05E1\u05EA \u05DE\u05E1\u05E4\u05E8\u05D9 \u05E2\u05DE\u05D5\u05D3\u05D9\u05DD"
        }, {
            "JNcPreviewArea.SNAP_GRID", "\u05D4\u05E6\u05DE\u05D3 \u05DC\u05E8\u05E9\u05EA"
        }, {
            "JNcPreviewArea.ZOOM_PREVIEW", "\u05D4\u05EA\u05DE\u05E7\u05D3\u05D5\u05EA \u05D1\u05EA\u05E6\u05D5\u05D2\u05D4 \u05DE\u05E7\u05D3\u05D9\u05DE\u05D4"
        }, {
            "JNcPreviewArea.SCALE_GRAPH", "\u05D2\u05E8\u05E3 \u05D3\u05D9\u05E8\u05D5\u05D2"
        }, {
            "JNcPreviewArea.NUM_PAGES", "\u05DE\u05E1\u05E4\u05E8 \u05E9\u05DC \u05E2\u05DE\u05D5\u05D3\u05D9\u05DD"
        }, {
            "JNcPreviewArea.NUM_PAGES_HORZ", "\u05D0\u05D5\u05E4\u05E7\u05D9"
        }, {
            "JNcPreviewArea.NUM_PAGES_VERT", "\u05D0\u05E0\u05DB\u05D9"
        }, {
            "JNcPreviewArea.CANCEL", "\u05E1\u05D2\u05D9\u05E8\u05D4"
        }, {
            "JNcPreviewArea.PRINT", "\u05D4\u05D3\u05E4\u05E1\u05D4"
        }, {
            "JNcPreviewArea.PAGE", "\u05E2\u05DE\u05D5\u05D3"
        }, {
            "JNcPreviewArea.PRINTER", "\u05DE\u05D3\u05E4\u05E1\u05EA"
        }, {
            "JNcPreviewArea.PAGESIZE", "\u05D2\u05D5\u05D3\u05DC \u05D3\u05E3"
        }, {
            "JNcPreviewArea.PRINT_IMDT", "\u05D4\u05D3\u05E4\u05E1 \u05DE\u05D9\u05D9\u05D3\u05D9\u05EA!"
        }, {
            "Prt.MSz.a", "Letter/ANSI A"
        }, {
            "Prt.MSz.b", "Tabloid/ANSI B"
        }, {
            "Prt.MSz.c", "ANSI C"
        }, {
            "Prt.MSz.d", "ANSI D"
        }, {
            "Prt.MSz.e", "ANSI E"
        }, {
            "Prt.MSz.f", "ANSI F"
        }, {
            "Prt.MSz.executive", "\u05DE\u05E0\u05D4\u05DC"
        }, {
            "Prt.MSz.folio", "Folio"
        }, {
            "Prt.MSz.invoice", "\u05D3\u05D5\u05D7"
        }, {
            "Prt.MSz.iso-a0", "A0"
        }, {
            "Prt.MSz.iso-a1", "A1"
        }, {
            "Prt.MSz.iso-a2", "A2"
        }, {
            "Prt.MSz.iso-a3", "A3"
        }, {
            "Prt.MSz.iso-a4", "A4"
        }, {
            "Prt.MSz.iso-a5", "A5"
        }, {
            "Prt.MSz.iso-a6", "A6"
        }, {
            "Prt.MSz.iso-a7", "A7"
        }, {
            "Prt.MSz.iso-a8", "A8"
        }, {
            "Prt.MSz.iso-a9", "A9"
        }, {
            "Prt.MSz.iso-a10", "A10"
        }, {
            "Prt.MSz.iso-b0", "B0"
        }, {
            "Prt.MSz.iso-b1", "B1"
        }, {
            "Prt.MSz.iso-b2", "B2"
        }, {
            "Prt.MSz.iso-b3", "B3"
        }, {
            "Prt.MSz.iso-b4", "B4"
        }, {
            "Prt.MSz.iso-b5", "B5"
        }, {
            "Prt.MSz.iso-b6", "B6"
        }, {
            "Prt.MSz.iso-b7", "B7"
        }, {
            "Prt.MSz.iso-b8", "B8"
        }, {
            "Prt.MSz.iso-b9", "B9"
        }, {
            "Prt.MSz.iso-b10", "B10"
        }, {
            "Prt.MSz.iso-c0", "\u05DE\u05E2\u05D8\u05E4\u05D4 C0"
        }, {
            "Prt.MSz.iso-c1", "\u05DE\u05E2\u05D8\u05E4\u05D4 C1"
        }, {
            "Prt.MSz.iso-c2", "\u05DE\u05E2\u05D8\u05E4\u05D4 C2"
        }, {
            "Prt.MSz.iso-c3", "\u05DE\u05E2\u05D8\u05E4\u05D4 C3"
        }, {
            "Prt.MSz.iso-c4", "\u05DE\u05E2\u05D8\u05E4\u05D4 C4"
        }, {
            "Prt.MSz.iso-c5", "\u05DE\u05E2\u05D8\u05E4\u05D4 C5"
        }, {
            "Prt.MSz.iso-c6", "\u05DE\u05E2\u05D8\u05E4\u05D4 C6"
        }, {
            "Prt.MSz.iso-designated-long", "\u05DE\u05E2\u05D8\u05E4\u05D4 DL"
        }, {
            "Prt.MSz.italian-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 \u05D0\u05D9\u05D8\u05DC\u05E7\u05D9\u05EA"
        }, {
            "Prt.MSz.oufuko-postcard", "\u05D2\u05DC\u05D5\u05D9\u05D4 \u05D9\u05E4\u05E0\u05D9\u05EA \u05DB\u05E4\u05D5\u05DC\u05D4 \u05DE\u05E1\u05D5\u05D1\u05D1\u05EA"
        }, {
            "Prt.MSz.japanese-postcard", "\u05D2\u05DC\u05D5\u05D9\u05D4 \u05D9\u05E4\u05E0\u05D9\u05EA"
        }, {
            "Prt.MSz.jis-b0", "B0 (JIS)"
        }, {
            "Prt.MSz.jis-b1", "B1 (JIS)"
        }, {
            "Prt.MSz.jis-b2", "B2 (JIS)"
        }, {
            "Prt.MSz.jis-b3", "B3 (JIS)"
        }, {
            "Prt.MSz.jis-b4", "B4 (JIS)"
        }, {
            "Prt.MSz.jis-b5", "B5 (JIS)"
        }, {
            "Prt.MSz.jis-b6", "B6 (JIS)"
        }, {
            "Prt.MSz.jis-b7", "B7 (JIS)"
        }, {
            "Prt.MSz.jis-b8", "B8 (JIS)"
        }, {
            "Prt.MSz.jis-b9", "B9 (JIS)"
        }, {
            "Prt.MSz.ledger", "\u05E1\u05E4\u05E8 \u05D7\u05E9\u05D1\u05D5\u05E0\u05D5\u05EA"
        }, {
            "Prt.MSz.monarch-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 Monarch"
        }, {
            "Prt.MSz.na-10x13-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 #13 1/2"
        }, {
            "Prt.MSz.na-10x14-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 10x14"
        }, {
            "Prt.MSz.na-10x15-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 10x15"
        }, {
            "Prt.MSz.na-5x7", "\u05EA\u05DE\u05D5\u05E0\u05D4 5x7"
        }, {
            "Prt.MSz.na-6x9-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 6x9"
        }, {
            "Prt.MSz.na-7x9-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 7x9"
        }, {
            "Prt.MSz.na-8x10", "\u05DB\u05E8\u05D8\u05D9\u05E1 \u05D0\u05D9\u05E0\u05D3\u05E7\u05E1 8x10"
        }, {
            "Prt.MSz.na-9x11-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 9x11"
        }, {
            "Prt.MSz.na-9x12-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 9x12"
        }, {
            "Prt.MSz.na-legal", "\u05D7\u05D5\u05E7\u05D9"
        }, {
            "Prt.MSz.na-letter", "\u05DE\u05DB\u05EA\u05D1"
        }, {
            "Prt.MSz.na-number-10-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 #10"
        }, {
            "Prt.MSz.na-number-11-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 #11"
        }, {
            "Prt.MSz.na-number-12-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 #12"
        }, {
            "Prt.MSz.na-number-14-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 #14"
        }, {
            "Prt.MSz.na-number-9-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 #9"
        }, {
            "Prt.MSz.personal-envelope", "\u05DE\u05E2\u05D8\u05E4\u05D4 #6 3/4"
        }, {
            "Prt.MSz.quarto", "Quatro"
        }, {
            "Prt.MSz.tabloid", "Tabloid"
        }, {
            "JNcProgressWindow.TITLE", "\u05DE\u05E2\u05E7\u05D1 \u05D4\u05EA\u05E7\u05D3\u05DE\u05D5\u05EA"
        }, {
            "JNcProgressWindow.LOADING", "\u05D8\u05E2\u05D9\u05E0\u05EA \u05E0\u05EA\u05D5\u05E0\u05D9\u05DD \u05DE'&1'..."
        }, {
            "JNcProgressWindow.CREATING", "\u05D9\u05E6\u05D9\u05E8\u05EA \u05D0\u05D5\u05D1\u05D9\u05D9\u05E7\u05D8\u05D9 \u05D2\u05E8\u05E3..."
        }
    };

}
