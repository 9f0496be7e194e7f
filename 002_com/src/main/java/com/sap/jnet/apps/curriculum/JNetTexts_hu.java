/*
 * Supplies the Hungarian display texts for the curriculum editor's dialogs, menu commands,
 * tooltips, combo-box entries and settings pages through the standard ListResourceBundle
 * mechanism. ResourceBundle.getBundle picks this class for a Hungarian locale because of the _hu
 * suffix on the base name. It then calls getContents and builds its key-to-value lookup from the
 * returned table. Callers then ask for strings by key through getString or getObject. Any key not
 * found in this table is searched for in the parent bundle that ResourceBundle attaches by its
 * usual locale fallback rules.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
 * Hungarian language resource bundle.
 *
*/
public class JNetTexts_hu extends ListResourceBundle {
  static final Object[][] contents= {
   {"EDlg.L.TYPE.CurLinkRecommended", "Ajánlott él" },
   {"EDlg.L.TYPE.CurLinkRequired", "Szükséges él" },
   {"JNcAppWindow$SettingsDlg.TITLE", "&1 felhasználói beállításai" },
   {"JNcAppWindow$SettingsDlg2.TITLE", "Felhasználói beállítások" },
   {"JNcEdgeDialog.L.TYPE", "Éltípus" },
   {"JNcEdgeDialog.TITLE", "&1 - &2 sortulajdonságok" },
   {"JNetGraphPic$NdDlg.ARBITRARY", "Tetszőleges" },
   {"JNetGraphPic$NdDlg.CLLCTN", "Kollekció" },
   {"JNetGraphPic$NdDlg.COUNTRY", "Ország" },
   {"JNetGraphPic$NdDlg.COURSE_PROPS", "Tanfolyamtulajdonságok" },
   {"JNetGraphPic$NdDlg.DSCRPTN", "Leírás" },
   {"JNetGraphPic$NdDlg.LANGUAGE", "Nyelv" },
   {"JNetGraphPic$NdDlg.LINK_PROPS", "Hivatkozás - tulajdonságok" },
   {"JNetGraphPic$NdDlg.LPOS", "Élpozíció" },
   {"JNetGraphPic$NdDlg.NO_LINK", "N. link" },
   {"JNetGraphPic$NdDlg.SCHEDULE", "Ütemezés" },
   {"JNetGraphPic$NdDlg.SMP", "SAP Service Marketplace" },
   {"JNetGraphPic$NdDlg.TITLE", "Cím" },
   {"JNetGraphPic$NdDlg.URL", "URL" },
   {"JNetGraphPic$TxtBxDlg.ERR_LINES", "Több mint öt sor - a szöveg levágására kerül" },
   {"JNetGraphPic$TxtBxDlg.L.TEXT", "Szöveg" },
   {"JNetGraphPic$TxtBxDlg.L.URL", "URL" },
   {"JNetGraphPic$TxtBxDlg.TITLE", "Szövegmező-tulajdonságok" },
   {"BUTTONS", "Nyomógombok" }, // buttons
   {"BUTTONS.0", "Ütemezés" }, // schedule
   {"BUTTONS.1", "Leírás" }, // description
   {"BUTTONS.2", "Kulcs" }, // key
   {"CBLanguage.",  "Nincs meghatározva nyelv>" },
   {"CBLanguage.0", "Szerb" },
   {"CBLanguage.1", "Kínai" },
   {"CBLanguage.2", "Thaiföldi" },
   {"CBLanguage.3", "Koreai" },
   {"CBLanguage.4", "Román" },
   {"CBLanguage.5", "Szlovén" },
   {"CBLanguage.6", "Horvát" },
   {"CBLanguage.7", "Maláj" },
   {"CBLanguage.8", "Ukrán" },
   {"CBLanguage.9", "Észt" },
   {"CBLanguage.A", "Arab" },
   {"CBLanguage.B", "Héber" },
   {"CBLanguage.C", "Cseh" },
   {"CBLanguage.D", "Német" },
   {"CBLanguage.DE", "Német" },
   {"CBLanguage.E", "Angol" },
   {"CBLanguage.EN", "Angol" },
   {"CBLanguage.F", "Francia" },
   {"CBLanguage.G", "Görög" },
   {"CBLanguage.H", "Magyar" },
   {"CBLanguage.I", "Olasz" },
   {"CBLanguage.J", "Japán" },
   {"CBLanguage.K", "Dán" },
   {"CBLanguage.L", "Lengyel" },
   {"CBLanguage.M", "Hagyományos kínai" },
   {"CBLanguage.N", "Holland" },
   {"CBLanguage.O", "Norvég" },
   {"CBLanguage.P", "Portugál" },
   {"CBLanguage.Q", "Szlovák" },
   {"CBLanguage.R", "Orosz" },
   {"CBLanguage.S", "Spanyol" },
   {"CBLanguage.T", "Török" },
   {"CBLanguage.U", "Finn" },
   {"CBLanguage.V", "Svéd" },
   {"CBLanguage.W", "Bolgár" },
   {"CBLanguage.X", "Litván" },
   {"CBLanguage.Y", "Lett" },
   {"CBLinePos.CENTRIC", "Élek központozása" },
   {"CBLinePos.DISTRIBUTED", "Élek elválasztása" },
   {"CBLinePos.DISTRIBUTED_LAYERED", "Élek elválasztása" },
   {"CMD.EDGE_ADD", "Sor hozzáadása" },
   {"CMD.EDGE_ADD_RECOMMENDED", "Ajánlott tanfolyam" },
   {"CMD.EDGE_ADD_REQUIRED", "Szükséges tanfolyam" },
   {"CMD.EDGE_PROPS", "Sortulajdonságok feldolgozása ..." },
   {"CMD.EDGE_REMOVE", "Sor eltávolítása" },
   {"CMD.NEW.TOOLTIP", "Új elérési út létrehozása" },
   {"CMD.NODE_ADD", "Tanfolyam hozzáadása" },
   {"CMD.NODE_ADD_DETAILED", "Részletes tanfolyam" },
   {"CMD.NODE_ADD_FOUNDATION", "Alaptanfolyam" },
   {"CMD.NODE_ADD_OVERVIEW", "Áttekintő tanfolyam" },
   {"CMD.NODE_ADD_TEXTBOX", "Szövegmező hozzáadása" },
   {"CMD.NODE_ADD_TEXTBOX2", "Igazítható szövegmező hozzáadása" },
   {"CMD.NODE_PROPS", "Tanfolyam- és linktulajdonságok ..." },
   {"CMD.NODE_PROPS_TEXTBOX", "Szövegmező-tulajdonságok feldolgozása ..." },
   {"CMD.NODE_REMOVE", "Tanfolyam eltávolítása" },
   {"CMD.NODE_REMOVE_TEXTBOX", "Szövegmező eltávolítása" },
   {"CMD.OPEN.TOOLTIP", "Meglévő elérési út megnyitása" },
   {"CMD.PRINT.TOOLTIP", "Aktuális elérési út nyomtatása" },
   {"CMD.SAVE.TOOLTIP", "Aktuális elérési út mentése" },
   {"CMD.SOCKET_ADD", "Bevitel hozzáadása" },
   {"CMD.SOCKET_REMOVE", "Bevitel eltávolítása" },
   {"CORPORATE", "Váll. átfogó" }, // company
   {"CORPORATE.0", "Váll. átfogó" },
   {"CURRICULUM", "Curriculum" }, // curriculum
   {"CURRICULUM.0", "Globális" }, // global
   {"CURRICULUM.1", "Dynpro" }, // dynpro
   {"CURRICULUM.2", "Nyomtatás" }, // print
   {"CURRICULUM.3", "Globális nyomtatás" }, // global print
   {"CURRICULUM.CMD.LINK_SMP", "Kapcsolat SMP-vel" },
   {"CURRICULUM.CMD.PREVIEW.TOOLTIP", "HTML-kép" },
   {"CURRICULUM.CMD.SAVE_LOCAL", "Lokális mentés" },
   {"CURRICULUM.CMD.SAVE_SAPNET", "Mentés SAPNetben" },
   {"CURRICULUM.CMD.SETTINGS", "Beállítások" },
   {"CURRICULUM.CMD.SETTINGS.TOOLTIP", "Felhasználói beállítások" },
   {"DEFAULT_FILE_LOCATION", "Standard fájltároló" }, // global file location
   {"DEFAULT_FILE_LOCATION.0", "Aktuális elérési utak" }, // curriculum paths
   {"DEFAULT_FILE_LOCATION.1", "Stylesheets" }, // stylesheets
   {"DEFAULT_FILE_LOCATION.2", "Grafika" }, // graphics
   {"DESCRIPTION", "Leírás" }, // description
   {"DESCRIPTION.0", "Szolgáltatásnév" }, // service name
   {"DESCRIPTION.1", "Határidőlistával" }, // deadline list
   {"DESCRIPTION.2", "Szolgáltatásnév" }, // service name
   {"FILE", "Fájl" }, // file
   {"FILE_NAMES", "Fájlnevek" }, // file names
   {"FILE_NAMES.0", "HTML-bővítés" }, // html curriculum
   {"FILE_NAMES.1", "HTML-bővítés (nyomtatás)" }, // html print curriculum
   {"GRAPHICS", "Grafika" }, // format
   {"SCHEDULE", "Ütemezés" }, // schedule
   {"SCHEDULE.0", "Szolgáltatásnév (német UI)" }, // service name (German UI)
   {"SCHEDULE.1", "Szolgáltatásnév (angol UI)" }, // service name (English UI)
   {"SCHEDULE.2", "UI-nyelv" }, // UI language
   {"SCHEDULE.2.ENGLISH", "Angol" },
   {"SCHEDULE.2.GERMAN", "Német" },
   {"SCHEDULE.3", "Dialógustípus" }, // dialog type
   {"SCHEDULE.3.RESULT_LIST", "Azonnali eredménylista" },
   {"SCHEDULE.3.SELECTION_MASK", "Kiválasztási maszk beszúrása" },
   {"HTMLVIEWER.0", "HTML Viewer (browser)" },
   {"LCountry.21", "SAP-MEGOLDÁSOK" },
   {"LCountry.25", "STEEB-oktatás" },
   {"LCountry.26", "SAP RETAIL" },
   {"LCountry.85", "SAP LABS MANNHEIM" },
   {"LCountry.AN", "Ausztrália/Új-Zéland" },
   {"LCountry.AR", "Argentína" },
   {"LCountry.AT", "Ausztria" },
   {"LCountry.AU", "Ausztrália" },
   {"LCountry.BE", "Belgium" },
   {"LCountry.BR", "Brazília" },
   {"LCountry.CA", "Kanada" },
   {"LCountry.CH", "Svájc" },
   {"LCountry.CL", "Chile" },
   {"LCountry.CO", "Kolumbia" },
   {"LCountry.CZ", "Cseh Köztársaság" },
   {"LCountry.DE", "Németország" },
   {"LCountry.DK", "Dánia" },
   {"LCountry.EP", "EPF-standard tanfolyamok" },
   {"LCountry.ES", "Spanyolország" },
   {"LCountry.FI", "Finnország" },
   {"LCountry.FR", "Franciaország" },
   {"LCountry.GB", "Nagy-Britannia" },
   {"LCountry.GC", "Kína" },
   {"LCountry.GR", "Görögország" },
   {"LCountry.HU", "Magyarország" },
   {"LCountry.ID", "Indonézia" },
   {"LCountry.IN", "India" },
   {"LCountry.IT", "Olaszország" },
   {"LCountry.JP", "Japán" },
   {"LCountry.KR", "Korea" },
   {"LCountry.LU", "Luxemburg" },
   {"LCountry.MC", "Monaco" },
   {"LCountry.MX", "Mexikó" },
   {"LCountry.MY", "Malajzia" },
   {"LCountry.NA", "Észak-Amerika (USA & Kanada)" },
   {"LCountry.NL", "Hollandia" },
   {"LCountry.NO", "Norvégia" },
   {"LCountry.NZ", "Új-Zéland" },
   {"LCountry.PE", "Peru" },
   {"LCountry.PH", "Fülöp-szigetek" },
   {"LCountry.PL", "Lengyelország" },
   {"LCountry.PM", "Termékmenedzsment-szervezet" },
   {"LCountry.PR", "Puerto Rico" },
   {"LCountry.PT", "Portugália" },
   {"LCountry.RU", "Oroszország" },
   {"LCountry.SA", "Dél-Ázsia" },
   {"LCountry.SE", "Svédország" },
   {"LCountry.SG", "Szingapúr" },
   {"LCountry.TH", "Thaiföld" },
   {"LCountry.UN", "SAP University" },
   {"LCountry.US", "Amerikai Egyesült Államok" },
   {"LCountry.VE", "Venezuela" },
   {"LCountry.VV", "Virtuális osztálytéren - ország" },
   {"LCountry.YY", "EPF-standard tanfolyamok" },
   {"LCountry.ZA", "Dél-afrikai Köztársaság" },
   {"LINES", "Vonalak" }, // lines
   {"LINES.0", "Folyamatos vonalak" }, // full lines
   {"LINES.1", "Szaggatott vonalak" }, // dotted lines
   {"LINES.2", "Háttér" }, // background
   {"PREFIXES", "Prefixumok" }, // prefixes
   {"PREFIXES.0", "Leírás" }, // description
   {"PREFIXES.1", "Ütemezés" }, // schedule
   {"PREFIXES.2", "Rövid szöveg" }, // short text
   {"SHORT_TEXT", "Rövid szöveg" }, // short text
   {"STYLE_SHEET", "Stylesheet" }, // style sheet
   {"TEST", "Teszt" }, // test
      // XSLT scripts
   {"XSL_HTML.0", "XSL-Script (HTML)" },
   {"XSL_SVG.0", "XSL-Script (SVG)" },
  };

  /**
   * Returns the shared static array itself rather than a copy. ListResourceBundle calls this
   * method lazily the first time a key is looked up and copies the rows into its own map. Later
   * changes to the array elements therefore do not affect a bundle instance that has already
   * loaded, while changes made before that first lookup do. The method does no filtering or
   * formatting. Every row is used exactly as it appears in contents.
   */
  public Object[][] getContents() { return contents; }
}
