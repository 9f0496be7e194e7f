/*
 * Supplies the user-interface strings for the locale code ja as a ListResourceBundle, a fixed
 * table of key/value pairs that the standard Java resource-bundle lookup reads through
 * getContents. ResourceBundle.getBundle picks this class by its _ja name suffix when a ja locale
 * is asked for. Keys missing here are looked up in the parent bundles of the normal
 * resource-bundle chain, so this table may leave out entries. Keys follow a group prefix plus a
 * dotted suffix, such as CBLanguage.J or SCHEDULE.2.ENGLISH. Some groups, like BUTTONS or LINES,
 * also have a bare group key next to their numbered entries.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
* Resource class for the customized texts.
* 
* @see <code>JNetTexts</code>
*/
public class JNetTexts_ja extends ListResourceBundle {
    /**
     * Each row must be exactly {key, value} with a String key and a non-null value, or
     * ListResourceBundle fails when it builds its lookup table. That table is a hash map filled in
     * row order, so if a key appeared twice the later row would silently win. Keys match exactly
     * and are case-sensitive. CBLanguage.D and CBLanguage.DE are two separate entries that happen
     * to hold the same text, and so are CBLanguage.E and CBLanguage.EN. The key CBLanguage. with
     * nothing after the dot is its own entry, so a lookup built from that prefix plus an empty
     * code finds it rather than falling through to a parent bundle. Values are returned verbatim:
     * the tokens &1 and &2 and the (&C)-style markers are not processed by the bundle. Edits must
     * keep them unchanged for any code that relies on them. The ERR_LINES value carries its
     * surrounding double quotes as part of the text.
     */
    static final Object[][] contents= {
      { "BUTTONS", "\u30dc\u30bf\u30f3" },
      { "BUTTONS.0", "\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb" },
      { "BUTTONS.1", "\u5185\u5bb9\u8aac\u660e" },
      { "BUTTONS.2", "\u30ad\u30fc" },
      
      { "CBLanguage.", "<\u8a00\u8a9e\u6307\u5b9a\u306a\u3057>" },
      { "CBLanguage.0", "\u30bb\u30eb\u30d3\u30a2\u8a9e" },
      { "CBLanguage.1", "\u4e2d\u56fd\u8a9e" },
      { "CBLanguage.2", "\u30bf\u30a4\u8a9e" },
      { "CBLanguage.3", "\u97d3\u56fd\u8a9e" },
      { "CBLanguage.4", "\u30eb\u30fc\u30de\u30cb\u30a2\u8a9e" },
      { "CBLanguage.5", "\u30b9\u30ed\u30d9\u30cb\u30a2\u8a9e" },
      { "CBLanguage.6", "\u30af\u30ed\u30a2\u30c1\u30a2\u8a9e" },
      { "CBLanguage.7", "\u30de\u30ec\u30fc\u30b7\u30a2\u8a9e" },
      { "CBLanguage.8", "\u30a6\u30af\u30e9\u30a4\u30ca\u8a9e" },
      { "CBLanguage.9", "\u30a8\u30b9\u30c8\u30cb\u30a2\u8a9e" },
      { "CBLanguage.A", "\u30a2\u30e9\u30d3\u30a2\u8a9e" },
      { "CBLanguage.B", "\u30d8\u30d6\u30e9\u30a4\u8a9e" },
      { "CBLanguage.C", "\u30c1\u30a7\u30b3\u8a9e\u3000" },
      { "CBLanguage.D", "\u30c9\u30a4\u30c4\u8a9e" },
      { "CBLanguage.DE", "\u30c9\u30a4\u30c4\u8a9e" },
      { "CBLanguage.E", "\u82f1\u8a9e" },
      { "CBLanguage.EN", "\u82f1\u8a9e" },
      { "CBLanguage.F", "\u30d5\u30e9\u30f3\u30b9\u8a9e" },
      { "CBLanguage.G", "\u30ae\u30ea\u30b7\u30e3\u8a9e" },
      { "CBLanguage.H", "\u30cf\u30f3\u30ac\u30ea\u30fc\u8a9e" },
      { "CBLanguage.I", "\u30a4\u30bf\u30ea\u30a2\u8a9e\u3000" },
      { "CBLanguage.J", "\u65e5\u672c\u8a9e" },
      { "CBLanguage.K", "\u30c7\u30f3\u30de\u30fc\u30af\u8a9e" },
      { "CBLanguage.L", "\u30dd\u30fc\u30e9\u30f3\u30c9\u8a9e" },
      { "CBLanguage.M", "\u4e2d\u56fd\u8a9e (\u7e41\u4f53\u5b57)" },
      { "CBLanguage.N", "\u30aa\u30e9\u30f3\u30c0\u8a9e" },
      { "CBLanguage.O", "\u30ce\u30eb\u30a6\u30a8\u30fc\u8a9e" },
      { "CBLanguage.P", "\u30dd\u30eb\u30c8\u30ac\u30eb\u8a9e" },
      { "CBLanguage.Q", "\u30b9\u30ed\u30d0\u30ad\u30a2\u8a9e" },
      { "CBLanguage.R", "\u30ed\u30b7\u30a2\u8a9e\u3000" },
      { "CBLanguage.S", "\u30b9\u30da\u30a4\u30f3\u8a9e" },
      { "CBLanguage.T", "\u30c8\u30eb\u30b3\u8a9e\u3000\u3000" },
      { "CBLanguage.U", "\u30d5\u30a3\u30f3\u30e9\u30f3\u30c9\u8a9e" },
      { "CBLanguage.V", "\u30b9\u30a6\u30a7\u30fc\u30c7\u30f3\u8a9e" },
      { "CBLanguage.W", "\u30d6\u30eb\u30ac\u30ea\u30a2\u8a9e" },
      { "CBLanguage.X", "\u30ea\u30c8\u30a2\u30cb\u30a2\u8a9e" },
      { "CBLanguage.Y", "\u30e9\u30c8\u30d3\u30a2\u8a9e" },
      
      { "CBLinePos.CENTRIC", "\u30de\u30fc\u30b8\u3055\u308c\u305f\u30a8\u30c3\u30b8" },
      { "CBLinePos.DISTRIBUTED", "\u4ea4\u5dee\u3059\u308b\u30a8\u30c3\u30b8\u306e\u5206\u96e2" },
      { "CBLinePos.DISTRIBUTED_LAYERED", "\u30a8\u30c3\u30b8\u306e\u5206\u96e2" },

      { "CMD.EDGE_ADD", "\u884c\u8ffd\u52a0" },
      { "CMD.EDGE_ADD_RECOMMENDED", "\u63a8\u5968\u30b3\u30fc\u30b9" },
      { "CMD.EDGE_ADD_REQUIRED", "\u5fc5\u9808\u30b3\u30fc\u30b9" },
      { "CMD.EDGE_PROPS", "\u7dda\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u3092\u7de8\u96c6..." },
      { "CMD.EDGE_REMOVE", "\u7dda\u306e\u524a\u9664" },

      { "CMD.NEW.TOOLTIP", "\u65b0\u898f\u306e\u30d1\u30b9\u3092\u767b\u9332" },
      { "CMD.NODE_ADD", "\u30b3\u30fc\u30b9\u306e\u8ffd\u52a0(&C)" },
      { "CMD.NODE_ADD_DETAILED", "\u8a73\u7d30\u30b3\u30fc\u30b9(&D)" },
      { "CMD.NODE_ADD_FOUNDATION", "\u57fa\u672c\u30b3\u30fc\u30b9(&F)" },
      { "CMD.NODE_ADD_OVERVIEW", "\u6982\u8981\u30b3\u30fc\u30b9(&O)" },
      { "CMD.NODE_ADD_TEXTBOX", "\u30c6\u30ad\u30b9\u30c8\u30dc\u30c3\u30af\u30b9\u306e\u8ffd\u52a0(&T)" },
      { "CMD.NODE_ADD_TEXTBOX2", "\u8abf\u6574\u53ef\u80fd\u30c6\u30ad\u30b9\u30c8\u30dc\u30c3\u30af\u30b9\u306e\u8ffd\u52a0(&A)" },
      { "CMD.NODE_PROPS", "\u30b3\u30fc\u30b9\u3068\u30ea\u30f3\u30af\u306e\u30d7\u30ed\u30d1\u30c6\u30a3..." },
      { "CMD.NODE_PROPS_TEXTBOX", "\u30c6\u30ad\u30b9\u30c8\u30dc\u30c3\u30af\u30b9\u30d7\u30ed\u30d1\u30c6\u30a3\u306e\u7de8\u96c6..." },
      { "CMD.NODE_REMOVE", "\u30b3\u30fc\u30b9\u306e\u524a\u9664" },
      { "CMD.NODE_REMOVE_TEXTBOX", "\u30c6\u30ad\u30b9\u30c8\u30dc\u30c3\u30af\u30b9\u306e\u524a\u9664" },
      { "CMD.OPEN.TOOLTIP", "\u65e2\u5b58\u306e\u30d1\u30b9\u3092\u958b\u304f" },
      { "CMD.PRINT.TOOLTIP", "\u73fe\u5728\u306e\u30d1\u30b9\u3092\u5370\u5237" },
      { "CMD.SAVE.TOOLTIP", "\u73fe\u5728\u306e\u30d1\u30b9\u3092\u4fdd\u5b58" },
      { "CMD.SOCKET_ADD", "\u5165\u529b\u3092\u8ffd\u52a0" },
      { "CMD.SOCKET_REMOVE", "\u5165\u529b\u3092\u524a\u9664" },
      
      { "CORPORATE", "\u4f01\u696d" },
      { "CORPORATE.0", "\u4f01\u696d" },
      
      { "CURRICULUM", "\u30ab\u30ea\u30ad\u30e5\u30e9\u30e0" },
      { "CURRICULUM.0", "\u30b0\u30ed\u30fc\u30d0\u30eb" },
      { "CURRICULUM.1", "Dynpro" },
      { "CURRICULUM.2", "\u5370\u5237" },
      { "CURRICULUM.3", "\u4e00\u62ec\u5370\u5237" },
      { "CURRICULUM.CMD.LINK_SMP", "SMP \u306b\u63a5\u7d9a" },
      { "CURRICULUM.CMD.PREVIEW.TOOLTIP", "HTML \u30d7\u30ec\u30d3\u30e5\u30fc" },
      { "CURRICULUM.CMD.SAVE_LOCAL", "\u30ed\u30fc\u30ab\u30eb\u4fdd\u5b58" },
      { "CURRICULUM.CMD.SAVE_SAPNET", "SAPNet \u306b\u4fdd\u5b58" },
      { "CURRICULUM.CMD.SETTINGS", "\u8a2d\u5b9a" },
      { "CURRICULUM.CMD.SETTINGS.TOOLTIP", "\u30e6\u30fc\u30b6\u8a2d\u5b9a" },

      { "DEFAULT_FILE_LOCATION", "\u30c7\u30d5\u30a9\u30eb\u30c8\u30d5\u30a1\u30a4\u30eb\u306e\u5834\u6240" },
      { "DEFAULT_FILE_LOCATION.0", "\u73fe\u5728\u306e\u30d1\u30b9" },
      { "DEFAULT_FILE_LOCATION.1", "\u30b9\u30bf\u30a4\u30eb\u30b7\u30fc\u30c8" },
      { "DEFAULT_FILE_LOCATION.2", "\u30b0\u30e9\u30d5\u30a3\u30c3\u30af" },

      { "DESCRIPTION", "\u5185\u5bb9\u8aac\u660e" },
      { "DESCRIPTION.0", "\u30b5\u30fc\u30d3\u30b9\u540d" },
      { "DESCRIPTION.1", "\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u4e00\u89a7\u4f7f\u7528" },
      { "DESCRIPTION.2", "\u30b5\u30fc\u30d3\u30b9\u540d" },

      { "EDlg.L.TYPE.CurLinkRecommended", "\u63a8\u5968\u306e\u7dda" },
      { "EDlg.L.TYPE.CurLinkRequired", "\u5fc5\u9808\u306e\u7dda" },
      
      { "FILE", "\u30d5\u30a1\u30a4\u30eb" },
      { "FILE_NAMES", "\u30d5\u30a1\u30a4\u30eb\u540d" },
      { "FILE_NAMES.0", "HTML \u62e1\u5f35" },
      { "FILE_NAMES.1", "HTML \u62e1\u5f35 (\u5370\u5237)" },
      
      { "GRAPHICS", "\u30b0\u30e9\u30d5\u30a3\u30c3\u30af" },
      
      { "HTMLVIEWER.0", "HTML \u30d3\u30e5\u30fc\u30a2 (\u30d6\u30e9\u30a6\u30b6)" },
      
      { "JNcAppWindow$SettingsDlg.TITLE", "&1 \u306e\u30e6\u30fc\u30b6\u8a2d\u5b9a" },
      { "JNcAppWindow$SettingsDlg2.TITLE", "\u30e6\u30fc\u30b6\u8a2d\u5b9a" },
      { "JNcEdgeDialog.L.TYPE", "\u7dda\u30bf\u30a4\u30d7" },
      { "JNcEdgeDialog.TITLE", "&1 \u304b\u3089 &2 \u306e\u7dda\u30d7\u30ed\u30d1\u30c6\u30a3" },

      { "JNetGraphPic$NdDlg.ARBITRARY", "\u4efb\u610f" },
      { "JNetGraphPic$NdDlg.CLLCTN", "\u30b3\u30ec\u30af\u30b7\u30e7\u30f3" },
      { "JNetGraphPic$NdDlg.COUNTRY", "\u56fd" },
      { "JNetGraphPic$NdDlg.COURSE_PROPS", "\u30b3\u30fc\u30b9\u30d7\u30ed\u30d1\u30c6\u30a3" },
      { "JNetGraphPic$NdDlg.DSCRPTN", "\u5185\u5bb9\u8aac\u660e" },
      { "JNetGraphPic$NdDlg.LANGUAGE", "\u8a00\u8a9e" },
      { "JNetGraphPic$NdDlg.LINK_PROPS", "\u30ea\u30f3\u30af\u30d7\u30ed\u30d1\u30c6\u30a3" },
      { "JNetGraphPic$NdDlg.LPOS", "\u7dda\u306e\u4f4d\u7f6e" },
      { "JNetGraphPic$NdDlg.NO_LINK", "\u30ea\u30f3\u30af\u306a\u3057" },
      { "JNetGraphPic$NdDlg.SCHEDULE", "\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb" },
      { "JNetGraphPic$NdDlg.SMP", "\u30b5\u30fc\u30d3\u30b9\u30de\u30fc\u30b1\u30c3\u30c8\u30d7\u30ec\u30a4\u30b9" },
      { "JNetGraphPic$NdDlg.TITLE", "\u8868\u984c" },
      { "JNetGraphPic$NdDlg.URL", "URL" },

      { "JNetGraphPic$TxtBxDlg.ERR_LINES", "\"5 \u884c\u3092\u8d85\u3048\u3066\u3044\u307e\u3059 - \u30c6\u30ad\u30b9\u30c8\u306f\u5207\u308a\u6368\u3066\u3089\u308c\u307e\u3059\"" },
      { "JNetGraphPic$TxtBxDlg.L.TEXT", "\u30c6\u30ad\u30b9\u30c8" },
      { "JNetGraphPic$TxtBxDlg.L.URL", "URL" },
      { "JNetGraphPic$TxtBxDlg.TITLE", "\u30c6\u30ad\u30b9\u30c8\u30dc\u30c3\u30af\u30b9\u30d7\u30ed\u30d1\u30c6\u30a3" },
      
      { "LCountry.21", "SAP \u30bd\u30ea\u30e5\u30fc\u30b7\u30e7\u30f3" },
      { "LCountry.25", "STEEB \u30c8\u30ec\u30fc\u30cb\u30f3\u30b0" },
      { "LCountry.26", "SAP Retail" },
      { "LCountry.85", "SAP LABS MANNHEIM" },
      { "LCountry.AN", "\u30aa\u30fc\u30b9\u30c8\u30e9\u30ea\u30a2/\u30cb\u30e5\u30fc\u30b8\u30fc\u30e9\u30f3\u30c9" },
      { "LCountry.AR", "\u30a2\u30eb\u30bc\u30f3\u30c1\u30f3" },
      { "LCountry.AT", "\u30aa\u30fc\u30b9\u30c8\u30ea\u30a2" },
      { "LCountry.AU", "\u30aa\u30fc\u30b9\u30c8\u30e9\u30ea\u30a2" },
      { "LCountry.BE", "\u30d9\u30eb\u30ae\u30fc" },
      { "LCountry.BR", "\u30d6\u30e9\u30b8\u30eb" },
      { "LCountry.CA", "\u30ab\u30ca\u30c0" },
      { "LCountry.CH", "\u30b9\u30a4\u30b9" },
      { "LCountry.CL", "\u30c1\u30ea" },
      { "LCountry.CO", "\u30b3\u30ed\u30f3\u30d3\u30a2" },
      { "LCountry.CZ", "\u30c1\u30a7\u30b3\u5171\u548c\u56fd" },
      { "LCountry.DE", "\u30c9\u30a4\u30c4" },
      { "LCountry.DK", "\u30c7\u30f3\u30de\u30fc\u30af" },
      { "LCountry.EP", "EPF \u6a19\u6e96\u30b3\u30fc\u30b9" },
      { "LCountry.ES", "\u30b9\u30da\u30a4\u30f3" },
      { "LCountry.FI", "\u30d5\u30a3\u30f3\u30e9\u30f3\u30c9" },
      { "LCountry.FR", "\u30d5\u30e9\u30f3\u30b9" },
      { "LCountry.GB", "\u30a4\u30ae\u30ea\u30b9" },
      { "LCountry.GC", "\u4e2d\u83ef\u4eba\u6c11\u5171\u548c\u56fd" },
      { "LCountry.GR", "\u30ae\u30ea\u30b7\u30e3" },
      { "LCountry.HU", "\u30cf\u30f3\u30ac\u30ea\u30fc" },
      { "LCountry.ID", "\u30a4\u30f3\u30c9\u30cd\u30b7\u30a2" },
      { "LCountry.IN", "\u30a4\u30f3\u30c9" },
      { "LCountry.IT", "\u30a4\u30bf\u30ea\u30a2" },
      { "LCountry.JP", "\u65e5\u672c" },
      { "LCountry.KR", "\u97d3\u56fd" },
      { "LCountry.LU", "\u30eb\u30af\u30bb\u30f3\u30d6\u30eb\u30af" },
      { "LCountry.MC", "\u30e2\u30ca\u30b3" },
      { "LCountry.MX", "\u30e1\u30ad\u30b7\u30b3" },
      { "LCountry.MY", "\u30de\u30ec\u30fc\u30b7\u30a2" },
      { "LCountry.NA", "\u5317\u7c73 (\u30a2\u30e1\u30ea\u30ab\u5408\u8846\u56fd/\u30ab\u30ca\u30c0)" },
      { "LCountry.NL", "\u30aa\u30e9\u30f3\u30c0" },
      { "LCountry.NO", "\u30ce\u30eb\u30a6\u30a7\u30fc" },
      { "LCountry.NZ", "\u30cb\u30e5\u30fc\u30b8\u30fc\u30e9\u30f3\u30c9" },
      { "LCountry.PE", "\u30da\u30eb\u30fc" },
      { "LCountry.PH", "\u30d5\u30a3\u30ea\u30d4\u30f3" },
      { "LCountry.PL", "\u30dd\u30fc\u30e9\u30f3\u30c9" },
      { "LCountry.PM", "\u88fd\u54c1\u7ba1\u7406\u7d44\u7e54" },
      { "LCountry.PR", "\u30d7\u30a8\u30eb\u30c8\u30ea\u30b3" },
      { "LCountry.PT", "\u30dd\u30eb\u30c8\u30ac\u30eb" },
      { "LCountry.RU", "\u30ed\u30b7\u30a2" },
      { "LCountry.SA", "\u5357\u30a2\u30d5\u30ea\u30ab" },
      { "LCountry.SE", "\u30b9\u30a6\u30a7\u30fc\u30c7\u30f3" },
      { "LCountry.SG", "\u30b7\u30f3\u30ac\u30dd\u30fc\u30eb" },
      { "LCountry.TH", "\u30bf\u30a4" },
      { "LCountry.UN", "SAP University" },
      { "LCountry.US", "\u30a2\u30e1\u30ea\u30ab\u5408\u8846\u56fd" },
      { "LCountry.VE", "\u30d9\u30cd\u30ba\u30a8\u30e9" },
      { "LCountry.VV", "\u30d0\u30fc\u30c1\u30e3\u30eb\u30af\u30e9\u30b9\u30eb\u30fc\u30e0 - \u56fd" },
      { "LCountry.YY", "EPF \u6a19\u6e96\u30b3\u30fc\u30b9" },
      { "LCountry.ZA", "\u5357\u30a2\u30d5\u30ea\u30ab" },

      { "LINES", "\u884c" },
      { "LINES.0", "\u5b9f\u7dda" },
      { "LINES.1", "\u7834\u7dda" },
      { "LINES.2", "\u30d0\u30c3\u30af\u30b0\u30e9\u30a6\u30f3\u30c9" },
      
      { "PREFIXES", "\u7bc0\u982d\u8f9e" },
      { "PREFIXES.0", "\u5185\u5bb9\u8aac\u660e" },
      { "PREFIXES.1", "\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb" },
      { "PREFIXES.2", "\u30c6\u30ad\u30b9\u30c8 (\u77ed)" },
      
      { "SCHEDULE", "\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb" },
      { "SCHEDULE.0", "\u30b5\u30fc\u30d3\u30b9\u540d (\u30c9\u30a4\u30c4\u8a9e UI)" },
      { "SCHEDULE.1", "\u30b5\u30fc\u30d3\u30b9\u540d (\u82f1\u8a9e UI)" },
      { "SCHEDULE.2", "UI \u8a00\u8a9e" },
      { "SCHEDULE.2.ENGLISH", "\u82f1\u8a9e" },
      { "SCHEDULE.2.GERMAN", "\u30c9\u30a4\u30c4\u8a9e" },
      { "SCHEDULE.3", "\u30c0\u30a4\u30a2\u30ed\u30b0\u30bf\u30a4\u30d7" },
      { "SCHEDULE.3.RESULT_LIST", "\u5373\u6642\u7d50\u679c\u4e00\u89a7" },
      { "SCHEDULE.3.SELECTION_MASK", "\u9078\u629e\u30de\u30b9\u30af\u306e\u53d6\u8fbc" },

      { "SHORT_TEXT", "\u30c6\u30ad\u30b9\u30c8 (\u77ed)" },
      { "STYLE_SHEET", "\u30b9\u30bf\u30a4\u30eb\u30b7\u30fc\u30c8" },
      { "TEST", "\u30c6\u30b9\u30c8" },
      
      { "XSL_HTML.0", "XSL \u30b9\u30af\u30ea\u30d7\u30c8 (HTML)" },
      { "XSL_SVG.0", "XSL \u30b9\u30af\u30ea\u30d7\u30c8 (SVG)" },
      
      
    };

    /**
    * Returns an array of the contents of this <code>ListResourceBundle</code>.
    *
    * @return  the contents of this <code>ListResourceBundle</code>.
    */
    public Object[][] getContents() {
        // Returns the shared static array itself, so callers see and could alter the same rows.
        // ListResourceBundle calls this when a bundle instance first needs its lookup table and
        // then serves keys from that table. Changes to the array after that point therefore do not
        // reach lookups on an already loaded bundle.
        return contents;
    }
}
