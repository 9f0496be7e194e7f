/*
 * Supplies display texts for the curriculum application as ResourceBundle key/value pairs for the
 * locale suffix th. ResourceBundle.getBundle picks this class when the requested locale matches
 * the suffix. It then reads the pairs through getContents and answers getString or getObject calls
 * by exact key. The class holds no other state and needs no setup beyond being found on the class
 * path with this name. Keys this bundle lacks are looked up in its parent bundle, which getBundle
 * chains by locale. Lookup fails with MissingResourceException only when no bundle in the chain
 * has the key.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so the only thing this class must provide is the contents array. Its
 * fully qualified name with the _th ending is what getBundle searches for, so renaming the class
 * or moving its package stops the texts from loading for that locale. Other locales fall back to
 * sibling classes or to the base bundle instead. The superclass builds its key-to-value map from
 * getContents on first lookup, and that map serves all later calls.
 */
public class JNetTexts_th extends ListResourceBundle
{
/**
 * Each row is a two-element pair: a String key first, then the value returned for it. A null key
 * or value makes the superclass throw NullPointerException when it builds its map. If a key
 * appeared twice, the later row would overwrite the earlier one. The keys here are distinct,
 * though some values repeat. For example, CBLanguage.D and CBLanguage.DE both return German.
 * Lookups match the whole key string exactly. CBLanguage. with its trailing dot is a key in its
 * own right, unrelated to any key without the dot. The block comments between rows are source
 * comments only and never become entries.
 */
static final Object[][] contents =
{

  /**  Button labels */
  {"BUTTONS",                           "ปุ่ม"},
  {"BUTTONS.0",                         "ตารางเวลา"},
  {"BUTTONS.1",                         "คำอธิบาย"},
  {"BUTTONS.2",                         "คีย์"},

  /**  Options for characteristic Language */
  {"CBLanguage.",                       "<ไม่ได้ระบุภาษา>"},
  {"CBLanguage.0",                      "Serbian"},
  {"CBLanguage.1",                      "Chinese"},
  {"CBLanguage.2",                      "Thai"},
  {"CBLanguage.3",                      "Korean"},
  {"CBLanguage.4",                      "Romanian"},
  {"CBLanguage.5",                      "Slovene"},
  {"CBLanguage.6",                      "Croatian"},
  {"CBLanguage.7",                      "Malaysian"},
  {"CBLanguage.8",                      "Ukrainian"},
  {"CBLanguage.9",                      "Estonian"},
  {"CBLanguage.A",                      "Arabic"},
  {"CBLanguage.B",                      "Hebrew"},
  {"CBLanguage.C",                      "Czech"},
  {"CBLanguage.D",                      "German"},
  {"CBLanguage.DE",                     "German"},
  {"CBLanguage.E",                      "English"},
  {"CBLanguage.EN",                     "English"},
  {"CBLanguage.F",                      "French"},
  {"CBLanguage.G",                      "Greek"},
  {"CBLanguage.H",                      "Hungarian"},
  {"CBLanguage.I",                      "Italian"},
  {"CBLanguage.J",                      "Japanese"},
  {"CBLanguage.K",                      "Danish"},
  {"CBLanguage.L",                      "Polish"},
  {"CBLanguage.M",                      "Chinese Trad."},
  {"CBLanguage.N",                      "Dutch"},
  {"CBLanguage.O",                      "Norwegian"},
  {"CBLanguage.P",                      "Portuguese"},
  {"CBLanguage.Q",                      "Slovakian"},
  {"CBLanguage.R",                      "Russian"},
  {"CBLanguage.S",                      "Spanish"},
  {"CBLanguage.T",                      "Turkish"},
  {"CBLanguage.U",                      "Finnish"},
  {"CBLanguage.V",                      "Swedish"},
  {"CBLanguage.W",                      "Bulgarian"},
  {"CBLanguage.X",                      "Lithuanian"},
  {"CBLanguage.Y",                      "Latvian"},

  /**  Options for the line layout */
  {"CBLinePos.CENTRIC",                 "ขอบที่รวม"},
  {"CBLinePos.DISTRIBUTED",             "แยกขอบที่เป็นจุดตัด"},
  {"CBLinePos.DISTRIBUTED_LAYERED",     "แยกขอบ"},

  /**  Commands */
  {"CMD.EDGE_ADD",                      "เพิ่มบรรทัด"},
  {"CMD.EDGE_ADD_RECOMMENDED",          "หลักสูตรที่แนะนำ"},
  {"CMD.EDGE_ADD_REQUIRED",             "หลักสูตรที่ต้องการ"},
  {"CMD.EDGE_PROPS",                    "แก้ไขคุณสมบัติของบรรทัด ..."},
  {"CMD.EDGE_REMOVE",                   "ย้ายบรรทัดออก"},
  {"CMD.NEW.TOOLTIP",                   "สร้างพาธใหม่"},
  {"CMD.NODE_ADD",                      "เพิ่มหลักสูตร (&C)"},
  {"CMD.NODE_ADD_DETAILED",             "หลักสูตรโดยละเอียด (&D)"},
  {"CMD.NODE_ADD_FOUNDATION",           "หลักสูตรพื้นฐาน (&F)"},
  {"CMD.NODE_ADD_OVERVIEW",             "หลักสูตรภาพรวม (&O)"},
  {"CMD.NODE_ADD_TEXTBOX",              "เพิ่มกล่องข้อความ (&T)"},
  {"CMD.NODE_ADD_TEXTBOX2",             "เพิ่มกล่องข้อความที่สามารถปรับได้ (&A)"},
  {"CMD.NODE_PROPS",                    "คุณสมบัติของหลักสูตรและลิงก์ ..."},
  {"CMD.NODE_PROPS_TEXTBOX",            "แก้ไขคุณสมบัติของกล่องข้อความ ..."},
  {"CMD.NODE_REMOVE",                   "ย้ายหลักสูตรออก"},
  {"CMD.NODE_REMOVE_TEXTBOX",           "ย้ายกล่องข้อความออก"},
  {"CMD.OPEN.TOOLTIP",                  "เปิดพาธที่มีอยู่"},
  {"CMD.PRINT.TOOLTIP",                 "พิมพ์พาธปัจจุบัน"},
  {"CMD.SAVE.TOOLTIP",                  "เก็บบันทึกพาธปัจจุบัน"},
  {"CMD.SOCKET_ADD",                    "เพิ่มอินพุท"},
  {"CMD.SOCKET_REMOVE",                 "ย้ายอินพุทออก"},

  /**  Options for characteristic CORPORATE */
  {"CORPORATE",                         "บริษัท"},
  {"CORPORATE.0",                       "บริษัท"},

  /**  Curriculum */
  {"CURRICULUM",                        "หลักสูตรการอบรม"},
  {"CURRICULUM.0",                      "ทั่วไป"},
  {"CURRICULUM.1",                      "จอภาพ"},
  {"CURRICULUM.2",                      "พิมพ์"},
  {"CURRICULUM.3",                      "พิมพ์ทั่วไป"},
  {"CURRICULUM.CMD.LINK_SMP",           "เชื่อมโยงไปยัง SMP"},
  {"CURRICULUM.CMD.PREVIEW.TOOLTIP",    "ตัวอย่าง HTML"},
  {"CURRICULUM.CMD.SAVE_LOCAL",         "การเก็บบันทึกเฉพาะที่"},
  {"CURRICULUM.CMD.SAVE_SAPNET",        "การเก็บบันทึก SAPNet"},
  {"CURRICULUM.CMD.SETTINGS",           "การกำหนดค่า"},
  {"CURRICULUM.CMD.SETTINGS.TOOLTIP",   "การกำหนดค่าผู้ใช้"},

  /**  File location options*/
  {"DEFAULT_FILE_LOCATION",             "สถานที่ตั้งไฟล์ตั้งต้น"},
  {"DEFAULT_FILE_LOCATION.0",           "พาธปัจจุบัน"},
  {"DEFAULT_FILE_LOCATION.1",           "สไตล์ชีท"},
  {"DEFAULT_FILE_LOCATION.2",           "กราฟฟิก"},

  {"DESCRIPTION",                       "คำอธิบาย"},
  {"DESCRIPTION.0",                     "ชื่อบริการ"},
  {"DESCRIPTION.1",                     "ที่มีรายการกำหนดการ"},
  {"DESCRIPTION.2",                     "ชื่อบริการ"},

  {"EDlg.L.TYPE.CurLinkRecommended",    "บรรทัดแนะนำ"},
  {"EDlg.L.TYPE.CurLinkRequired",       "บรรทัดที่จำเป็น"},

  {"FILE",                              "ไฟล์"},
  {"FILE_NAMES",                        "ชื่อไฟล์"},
  {"FILE_NAMES.0",                      "ส่วนขยาย HTML"},
  {"FILE_NAMES.1",                      "ส่วนขยาย HTML (พิมพ์)"},
  {"GRAPHICS",                          "กราฟฟิก"},

  {"HTMLVIEWER.0",                      "HTML Viewer (บราวเซอร์)"},

  /** Dialog texts */
  {"JNcAppWindow$SettingsDlg.TITLE",    "การกำหนดค่าผู้ใช้สำหรับ &1"},
  {"JNcAppWindow$SettingsDlg2.TITLE",   "การกำหนดค่าผู้ใช้"},
  {"JNcEdgeDialog.L.TYPE",              "ประเภทบรรทัด"},
  {"JNcEdgeDialog.TITLE",               "คุณสมบัติของบรรทัด &1 ถึง &2"},
  {"JNetGraphPic$NdDlg.ARBITRARY",      "โดยไม่มีกฎเกณฑ์"},
  {"JNetGraphPic$NdDlg.CLLCTN",         "คอลเลคชัน"},
  {"JNetGraphPic$NdDlg.COUNTRY",        "ประเทศ"},
  {"JNetGraphPic$NdDlg.COURSE_PROPS",   "คุณสมบัติหลักสูตร"},
  {"JNetGraphPic$NdDlg.DSCRPTN",        "คำอธิบาย"},
  {"JNetGraphPic$NdDlg.LANGUAGE",       "ภาษา"},
  {"JNetGraphPic$NdDlg.LINK_PROPS",     "คุณสมบัติของลิงก์"},
  {"JNetGraphPic$NdDlg.LPOS",           "ตำแหน่งบรรทัด"},
  {"JNetGraphPic$NdDlg.NO_LINK",        "ไม่มีลิงก์"},
  {"JNetGraphPic$NdDlg.SCHEDULE",       "ตารางเวลา"},
  {"JNetGraphPic$NdDlg.SMP",            "Service Marketplace"},
  {"JNetGraphPic$NdDlg.TITLE",          "ชื่อเรื่อง"},
  {"JNetGraphPic$NdDlg.URL",            "URL"},

  {"JNetGraphPic$TxtBxDlg.ERR_LINES",   "\"มากกว่าห้าบรรทัด - ข้อความจะได้รับการตัด!\""},
  {"JNetGraphPic$TxtBxDlg.L.TEXT",      "ข้อความ"},
  {"JNetGraphPic$TxtBxDlg.L.URL",       "URL"},
  {"JNetGraphPic$TxtBxDlg.TITLE",       "คุณสมบัติของกล่องข้อความ"},

  /**  Country region options for categorization */
  {"LCountry.21",                       "SAP SOLUTIONS"},
  {"LCountry.25",                       "STEEB TRAINING"},
  {"LCountry.26",                       "SAP RETAIL"},
  {"LCountry.85",                       "SAP LABS MANNHEIM"},
  {"LCountry.AN",                       "Australia/New Zealand"},
  {"LCountry.AR",                       "Argentina"},
  {"LCountry.AT",                       "Austria"},
  {"LCountry.AU",                       "Australia"},
  {"LCountry.BE",                       "Belgium"},
  {"LCountry.BR",                       "Brazil"},
  {"LCountry.CA",                       "แคนาดา"},
  {"LCountry.CH",                       "Switzerland"},
  {"LCountry.CL",                       "Chile"},
  {"LCountry.CO",                       "Columbia"},
  {"LCountry.CZ",                       "Czech Republic"},
  {"LCountry.DE",                       "Germany"},
  {"LCountry.DK",                       "Denmark"},
  {"LCountry.EP",                       "หลักสูตรมาตรฐาน EPF"},
  {"LCountry.ES",                       "Spain"},
  {"LCountry.FI",                       "Finland"},
  {"LCountry.FR",                       "France"},
  {"LCountry.GB",                       "Great Britain"},
  {"LCountry.GC",                       "China"},
  {"LCountry.GR",                       "Greece"},
  {"LCountry.HU",                       "Hungary"},
  {"LCountry.ID",                       "Indonesia"},
  {"LCountry.IN",                       "India"},
  {"LCountry.IT",                       "Italy"},
  {"LCountry.JP",                       "Japan"},
  {"LCountry.KR",                       "Korea"},
  {"LCountry.LU",                       "Luxembourg"},
  {"LCountry.MC",                       "Monaco"},
  {"LCountry.MX",                       "Mexico"},
  {"LCountry.MY",                       "Malaysia"},
  {"LCountry.NA",                       "North America (USA & Canada)"},
  {"LCountry.NL",                       "Netherlands"},
  {"LCountry.NO",                       "Norway"},
  {"LCountry.NZ",                       "New Zealand"},
  {"LCountry.PE",                       "Peru"},
  {"LCountry.PH",                       "Philippines"},
  {"LCountry.PL",                       "Poland"},
  {"LCountry.PM",                       "Product Management Organization"},
  {"LCountry.PR",                       "Puerto Rico"},
  {"LCountry.PT",                       "Portugal"},
  {"LCountry.RU",                       "Russia"},
  {"LCountry.SA",                       "South Asia"},
  {"LCountry.SE",                       "Sweden"},
  {"LCountry.SG",                       "Singapore"},
  {"LCountry.TH",                       "Thailand"},
  {"LCountry.UN",                       "SAP University"},
  {"LCountry.US",                       "USA"},
  {"LCountry.VE",                       "Venezuela"},
  {"LCountry.VV",                       "Virtual Classroom - ประเทศ"},
  {"LCountry.YY",                       "หลักสูตรมาตรฐาน EPF"},
  {"LCountry.ZA",                       "South Africa"},

  /**  Line styles */
  {"LINES",                             "บรรทัด"},
  {"LINES.0",                           "เส้นทึบ"},
  {"LINES.1",                           "เส้นประ"},
  {"LINES.2",                           "แบคกราวน์"},

  /**  Description prefixes */
  {"PREFIXES",                          "คำนำหน้า"},
  {"PREFIXES.0",                        "คำอธิบาย"},
  {"PREFIXES.1",                        "ตารางเวลา"},
  {"PREFIXES.2",                        "ข้อความแบบสั้น"},

  /**  Options for SCHEDULE */
  {"SCHEDULE",                          "ตารางเวลา"},
  {"SCHEDULE.0",                        "ชื่อบริการ (German UI)"},
  {"SCHEDULE.1",                        "ชื่อบริการ (English UI)"},

  /**  UI languages and dialog types */
  {"SCHEDULE.2",                        "ภาษา UI"},
  {"SCHEDULE.2.ENGLISH",                "English"},
  {"SCHEDULE.2.GERMAN",                 "German"},
  {"SCHEDULE.3",                        "ประเภทไดอะล็อก"},
  {"SCHEDULE.3.RESULT_LIST",            "รายการผลลัพธ์แบบทันที"},
  {"SCHEDULE.3.SELECTION_MASK",         "รวมมาส์กการเลือก"},

  /** Short text */
  {"SHORT_TEXT",                        "ข้อความแบบสั้น"},

  /** Style sheet */
  {"STYLE_SHEET",                       "สไตล์ชีท"},

  {"TEST",                              "ทดสอบ"},

  {"XSL_HTML.0",                        "สคริปต์ XSL (HTML)"},

  {"XSL_SVG.0",                         "สคริปต์ XSL (SVG)"},
};

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle calls this method
     * when it first needs a value and copies the pairs into its own map at that time. For example,
     * a bundle for this locale asked for BUTTONS.2 finds that row in the map and returns its
     * value. A value containing markers such as &1 and &2, like JNcEdgeDialog.TITLE, comes back
     * with the markers as written, because this class does no substitution. Likewise, the escaped
     * quotes in TxtBxDlg.ERR_LINES are part of the returned string.
     */
    public Object[][] getContents() {
        // A value is returned as the plain String from its row, with no formatting applied.
        // Prefix-and-index keys such as BUTTONS.0 to BUTTONS.2 or LINES.0 to LINES.2 are unrelated
        // entries to the bundle itself. A caller must build each full key string. An index that
        // has no row, such as BUTTONS.3, falls through to the parent bundle. If no bundle in the
        // chain has it, getString throws MissingResourceException. Adding a text means adding a
        // row with a new distinct key. Changing the array after the first lookup does not alter a
        // map that has already been built.
        return contents;
    }
}
