/*
 * Maps the shared text keys to Thai strings for ResourceBundle lookups on a locale whose language
 * is th. ListResourceBundle supplies all the lookup logic and builds its map from the array that
 * getContents returns, so the data in contents is all this class adds. The keys match those of the
 * sv bundle. A key added to only one locale falls back to the parent chain in the others.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * The Thai characters are written directly in the literals, so javac must be given the encoding
 * the file was saved in. With a wrong encoding, the strings may compile into garbled text.
 */
public class JNetTexts_th extends ListResourceBundle
{
  /**
   * The comma after the last row is legal in a Java array initializer and adds no empty row, so
   * the table still holds only key/value pairs. Every value is a String, so getString works for
   * each key; a non-String value would make getString throw ClassCastException. The &1 marker is
   * kept as written, so getString("FontSize") returns "&1 พอยท์".
   */
  static final Object[][] contents = { { "CEColor.Back",            "สีแบคกราวน์ #&1" },
                                       { "CEColor.Link",            "สีบรรทัด #&1"    },
                                       { "CEColor.Note",            "สีหมายเหตุ #&1"     },
                                       { "CEColor.Text",            "สีข้อความ #&1"     },
                                       { "CMD.ADD_TO_GROUP",        "เพิ่มในกลุ่ม"  },
                                       { "CMD.NODE_ADD",            "เพิ่มหมายเหตุ"    },
                                       { "CMD.SHOW_OUTPORTS",       "Effect Arrow ใหม่"  },
                                       { "FontSize",                "&1 พอยท์"       },
                                       { "FontStyle.0",             "ธรรมดา"         },
                                       { "FontStyle.1",             "ตัวหนา"              },
                                       { "FontStyle.2",             "ตัวเอน"           },
                                       { "FontStyle.3",             "ตัวหนา-ตัวเอน"       },
                                       { "Header.T.NAME",           "วัตถุประสงค์/การวัด" },
                                       { "Header.T.PLAN",           "ตามแผน" },
                                       { "Header.T.ACTUAL",         "ค่าจริง"  },
                                       { "Header.T.ASSESSMENT",     "การประเมิน"   },
                                       { "Header.T.SCORE",          "คะแนน"     },
                                       { "Header.T.TARGET",         "เป้าหมาย"      },
                                       { "Header.T.TREND",          "แนวโน้ม"       },
                                       { "JNetGraphPic$EPDlg.L.COLOR",   "สี:"       },
                                       { "JNetGraphPic$EPDlg.L.THCKNSS", "ความหนา:"      },
				       { "JNetGraphPic$EPDlg.TITLE",     "คุณสมบัติสำหรับการเชื่อมโยงจาก '&1' ไปยัง '&2'"},
                                       { "Objective$PropsDlg.L.BACKCLR", "สีแบคกราวน์:" },
                                       { "Objective$PropsDlg.L.FONTSTL", "รูปแบบตัวอักษร:" },
                                       { "Objective$PropsDlg.L.FONTSZ",  "ขนาดตัวอักษร:" },
                                       { "Objective$PropsDlg.L.TEXT",    "ข้อความโหนด:"},
                                       { "Objective$PropsDlg.L.TEXTCLR", "สีข้อความ:" },
                                       { "Objective$PropsDlg.TITLE",     "คุณสมบัติสำหรับวัตถุประสงค์ '&1'" },
                                       { "PostIt$PropsDlg.TITLE",        "คุณสมบัติสำหรับหมายเหตุ '&1'"},
                                       };


  // -------------------------------------------------------------------------

  public Object [][] getContents() { return contents; }

}
