/*
 * Supplies Thai display texts for the command labels and the navigation title under the keys
 * shared by the sibling bundles. getBundle chooses this class for a Thai locale by its _th suffix
 * and reads getContents to build its key-to-text map.
 */
package com.sap.jnet.apps.mom;

import java.util.ListResourceBundle;

/**
 * The 22 rows map each key to its text; CMD.STEP_IN and CMD.STEP_OUT keep English wording here,
 * and CMD.NAVIGATE shares its text with JNetApplet.TITLE_NAVIGATION.
 */
public class JNetTexts_th extends ListResourceBundle {

    //Thai translation
    static final Object[][] contents = {
        {"CMD.ACTIVE_PROPERTIES",             "คุณสมบัติที่ใช้งานได้"},
        {"CMD.ASSIGN_PEOPLE",                 "กำหนดบุคคล"},
        {"CMD.COLLAPSE_ALL",                  "ย่อรวมทั้งหมด"},
        {"CMD.CREATE",                        "สร้าง"},
        {"CMD.DUMMY",                         "(ที่จะระบุ)"},
        {"CMD.EXPAND_ALL",                    "ขยายทั้งหมด"},
        {"CMD.FLIP_TEMPLATES",                "ซ่อน/แสดงแบบร่าง"},
        {"CMD.NAVIGATE",                      "ผู้ช่วยการเนวิเกต"},
        {"CMD.NODE_REMOVE",                   "ย้ายออก"},
        {"CMD.PRINT",                         "พิมพ์"},
        {"CMD.PRINT_PREVIEW",                 "ตัวอย่างก่อนพิมพ์"},
        {"CMD.RELOCATE",                      "ย้ายที่ตั้งใหม่"},
        {"CMD.RENAME",                        "เปลี่ยนชื่อ"},
        {"CMD.SET_DIVIDER",                   "กำหนดที่ตั้งของตัวแบ่ง"},
        {"CMD.STEP_IN",                       "Step In"},
        {"CMD.STEP_OUT",                      "Step Out"},
        {"CMD.SWITCH_FRAME",                  "สลับเฟรม"},
        {"CMD.ZOOM_100",                      "ขยายเป็น 100%"},
        {"CMD.ZOOM_FIT",                      "พอดีกับวินโดว์"},
        {"CMD.ZOOM_IN",                       "ขยาย"},
        {"CMD.ZOOM_OUT",                      "ย่อ"},
        {"JNetApplet.TITLE_NAVIGATION",       "ผู้ช่วยการเนวิเกต"}
    };

    /**
     * Each row must hold a String key first and its text second, the pair layout
     * ListResourceBundle reads.
     */
    public Object[][] getContents() {
        // Hands back the shared static array, so every instance of this bundle sees the same rows.
        return contents;
    }
    
}
