/*
 * Supplies the Slovenian texts for the curriculum application as a Java resource bundle. It is a
 * fixed table of string keys, each paired with a display string such as a button caption, command
 * label, tooltip, dialog title, language name or country name. The JDK's ResourceBundle machinery
 * calls getContents on the first lookup and builds its own key map from the returned pairs. That
 * table is the only state, and no other call has to come first. Keys are grouped by dotted
 * prefixes, with numbered or lettered suffixes for the members of each group, and lookups match
 * them exactly and case-sensitively.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class through the _sl suffix on its name when the requested
 * locale's language is sl. A key missing here is looked up in the parent bundle of the chain, and
 * getString throws MissingResourceException if no bundle in the chain has it. Every value is a
 * String, so getString and getObject both work for any key listed. ListResourceBundle rejects a
 * null key or value with a NullPointerException when it loads the table, and a key listed twice
 * would have its later pair replace the earlier one in the map.
 */
public class JNetTexts_sl extends ListResourceBundle
{
    /**
     * The contents
     */
    static final Object[][] contents =
    {
        {"BUTTONS", "Tipke"},
        {"BUTTONS.0", "Planiranje"},
        {"BUTTONS.1", "Opis"},
        {"BUTTONS.2", "Ključ"},
        
        {"CBLanguage.", "<Jezik ni določen>"},
        {"CBLanguage.0", "Srbščina"},
        {"CBLanguage.1", "Kitajščina"},
        {"CBLanguage.2", "Tajščina"},
        {"CBLanguage.3", "Korejščina"},
        {"CBLanguage.4", "Romunščina"},
        {"CBLanguage.5", "Slovenščina"},
        {"CBLanguage.6", "Hrvaščina"},
        {"CBLanguage.7", "Malajščina"},
        {"CBLanguage.8", "Ukrajinščina"},
        {"CBLanguage.9", "Estonščina"},
        {"CBLanguage.A", "Arabščina"},
        {"CBLanguage.B", "Hebrejščina"},
        {"CBLanguage.C", "Češčina"},
        {"CBLanguage.D", "Nemščina"},
        {"CBLanguage.DE", "Nemščina"},
        {"CBLanguage.E", "Angleščina"},
        {"CBLanguage.EN", "Angleščina"},
        {"CBLanguage.F", "Francoščina"},
        {"CBLanguage.G", "Grščina"},
        {"CBLanguage.H", "Madžarščina"},
        {"CBLanguage.I", "Italijanščina"},
        {"CBLanguage.J", "Japonščina"},
        {"CBLanguage.K", "Danščina"},
        {"CBLanguage.L", "Poljščina"},
        {"CBLanguage.M", "Tradicionalna kitajščina"},
        {"CBLanguage.N", "Nizozemščina"},
        {"CBLanguage.O", "Norveščina"},
        {"CBLanguage.P", "Portugalščina"},
        {"CBLanguage.Q", "Slovaščina"},
        {"CBLanguage.R", "Ruščina"},
        {"CBLanguage.S", "Španščina"},
        {"CBLanguage.T", "Turščina"},
        {"CBLanguage.U", "Finščina"},
        {"CBLanguage.V", "Švedščina"},
        {"CBLanguage.W", "Bolgarščina"},
        {"CBLanguage.X", "Litovščina"},
        {"CBLanguage.Y", "Letonščina"},

        {"CBLinePos.CENTRIC", "Centriranje roba"},
        {"CBLinePos.DISTRIBUTED", "Ločitev roba"},
        {"CBLinePos.DISTRIBUTED_LAYERED", "Ločitev roba"},

        {"CMD.EDGE_ADD", "Dodajanje vrstice"},
        {"CMD.EDGE_ADD_RECOMMENDED", "Priporočeni tečaj"},
        {"CMD.EDGE_ADD_REQUIRED", "Potrebni tečaj"},
        {"CMD.EDGE_PROPS", "Obdelava ciljnih lastnosti..."},
        {"CMD.EDGE_REMOVE", "Odstranitev vrstice"},
        {"CMD.NEW.TOOLTIP", "Kreiranje nove poti"},
        {"CMD.NODE_ADD", "Dodajanje tečaja"},
        {"CMD.NODE_ADD_DETAILED", "Detajlni tečaj"},
        {"CMD.NODE_ADD_FOUNDATION", "Osnovni tečaj"},
        {"CMD.NODE_ADD_OVERVIEW", "Pregledni tečaj"},
        {"CMD.NODE_ADD_TEXTBOX", "Dodajanje tekstovnega polja"},
        {"CMD.NODE_ADD_TEXTBOX2", "Dodajanje tekstovnega polja z možnostjo prilagoditve"},
        {"CMD.NODE_PROPS", "Lastnosti tečaja in povezave ..."},
        {"CMD.NODE_PROPS_TEXTBOX", "Obdelava lastnosti tekstovnega polja ..."},
        {"CMD.NODE_REMOVE", "Odstranitev tečaja"},
        {"CMD.NODE_REMOVE_TEXTBOX", "Odstranitev tekstovnega polja"},
        {"CMD.OPEN.TOOLTIP", "Odpiranje obstoječe poti"},
        {"CMD.PRINT.TOOLTIP", "Izpis aktualne poti"},
        {"CMD.SAVE.TOOLTIP", "Shranjevanje aktualne poti"},
        {"CMD.SOCKET_ADD", "Dodajanje vnosa"},
        {"CMD.SOCKET_REMOVE", "Odstranitev vnosa"},
        
        {"CORPORATE", "Za celo podjetje"},
        {"CORPORATE.0", "Za celo podjetje"},
        
        {"CURRICULUM", "Curriculum"},
        {"CURRICULUM.0", "Globalno"},
        {"CURRICULUM.1", "Ekran"},
        {"CURRICULUM.2", "Izpis"},
        {"CURRICULUM.3", "Splošni izpis"},
        {"CURRICULUM.CMD.LINK_SMP", "Povezava s SMP"},
        {"CURRICULUM.CMD.PREVIEW.TOOLTIP", "HTML predogled"},
        {"CURRICULUM.CMD.SAVE_LOCAL", "Lokalno shranjevanje"},
        {"CURRICULUM.CMD.SAVE_SAPNET", "Shranjevanje v SAPNet"},
        {"CURRICULUM.CMD.SETTINGS", "Nastavitve"},
        {"CURRICULUM.CMD.SETTINGS.TOOLTIP", "Uporabniške nastavitve"},
        
        {"DEFAULT_FILE_LOCATION", "Standardno odložišče datotek"},
        {"DEFAULT_FILE_LOCATION.0", "Aktualna pot"},
        {"DEFAULT_FILE_LOCATION.1", "Slogovne predloge"},
        {"DEFAULT_FILE_LOCATION.2", "Grafika"},

        {"DESCRIPTION", "Opis"},
        {"DESCRIPTION.0", "Naziv storitve"},
        {"DESCRIPTION.1", "S seznamom terminov"},
        {"DESCRIPTION.2", "Naziv storitve"},

        {"EDlg.L.TYPE.CurLinkRecommended", "Priporočeni rob"},
        {"EDlg.L.TYPE.CurLinkRequired", "Potrebni rob"},

        {"FILE", "Datoteka"},
        
        {"FILE_NAMES", "Imena datotek"},
        {"FILE_NAMES.0", "HTML razširitev"},
        {"FILE_NAMES.1", "HTML razširitev (izpis)"},

        {"GRAPHICS", "Grafika"},
        
        {"HTMLVIEWER.0", "HTML pregledovalnik (brskalnik)"},
        
        {"JNcAppWindow$SettingsDlg.TITLE", "Uporabniške nastavitve za &1"},
        {"JNcAppWindow$SettingsDlg2.TITLE", "Uporabniške nastavitve"},

        {"JNcEdgeDialog.L.TYPE", "Tip roba"},
        {"JNcEdgeDialog.TITLE", "Lastnosti vrstic &1 do &2"},

        {"JNetGraphPic$NdDlg.ARBITRARY", "Poljubno"},
        {"JNetGraphPic$NdDlg.CLLCTN", "Kolekcija"},
        {"JNetGraphPic$NdDlg.COUNTRY", "Država"},
        {"JNetGraphPic$NdDlg.COURSE_PROPS", "Lastnosti tečaja"},
        {"JNetGraphPic$NdDlg.DSCRPTN", "Opis"},
        {"JNetGraphPic$NdDlg.LANGUAGE", "Jezik"},
        {"JNetGraphPic$NdDlg.LINK_PROPS", "Lastnosti povezave"},
        {"JNetGraphPic$NdDlg.LPOS", "Pozicija roba"},
        {"JNetGraphPic$NdDlg.NO_LINK", "Ni povezave"},
        {"JNetGraphPic$NdDlg.SCHEDULE", "Planiranje"},
        {"JNetGraphPic$NdDlg.SMP", "SAP Service Marketplace"},
        {"JNetGraphPic$NdDlg.TITLE", "Naslov"},
        {"JNetGraphPic$NdDlg.URL", "URL"},

        {"JNetGraphPic$TxtBxDlg.ERR_LINES", "Več kot pet vrstic - tekst bo odsekan"},
        {"JNetGraphPic$TxtBxDlg.L.TEXT", "Tekst"},
        {"JNetGraphPic$TxtBxDlg.L.URL", "URL"},
        {"JNetGraphPic$TxtBxDlg.TITLE", "Lastnosti tekstovnega polja"},

        {"LCountry.21", "SAP REŠITVE"},
        {"LCountry.25", "STEEB usposabljanje"},
        {"LCountry.26", "SAP RETAIL"},
        {"LCountry.85", "SAP LABS MANNHEIM"},
        {"LCountry.AN", "Avstralija/Nova Zelandija"},
        {"LCountry.AR", "Argentina"},
        {"LCountry.AT", "Avstrija"},
        {"LCountry.AU", "Avstralija"},
        {"LCountry.BE", "Belgija"},
        {"LCountry.BR", "Brazilija"},
        {"LCountry.CA", "Kanada"},
        {"LCountry.CH", "Švica"},
        {"LCountry.CL", "Čile"},
        {"LCountry.CO", "Kolumbija"},
        {"LCountry.CZ", "Češka republika"},
        {"LCountry.DE", "Nemčija"},
        {"LCountry.DK", "Danska"},
        {"LCountry.EP", "EPF standardni tečaji"},
        {"LCountry.ES", "Španija"},
        {"LCountry.FI", "Finska"},
        {"LCountry.FR", "Francija"},
        {"LCountry.GB", "Velika Britanija"},
        {"LCountry.GC", "Kitajska"},
        {"LCountry.GR", "Grčija"},
        {"LCountry.HU", "Madžarska"},
        {"LCountry.ID", "Indonezija"},
        {"LCountry.IN", "Indija"},
        {"LCountry.IT", "Italija"},
        {"LCountry.JP", "Japonska"},
        {"LCountry.KR", "Koreja"},
        {"LCountry.LU", "Luksemburg"},
        {"LCountry.MC", "Monako"},
        {"LCountry.MX", "Mehika"},
        {"LCountry.MY", "Malezija"},
        {"LCountry.NA", "Severna Amerika (ZDA & Kanada)"},
        {"LCountry.NL", "Nizozemska"},
        {"LCountry.NO", "Norveška"},
        {"LCountry.NZ", "Nova Zelandija"},
        {"LCountry.PE", "Peru"},
        {"LCountry.PH", "Filipini"},
        {"LCountry.PL", "Poljska"},
        {"LCountry.PM", "Organizacija managementa kampanj"},
        {"LCountry.PR", "Portoriko"},
        {"LCountry.PT", "Portugalska"},
        {"LCountry.RU", "Rusija"},
        {"LCountry.SA", "Južna Azija"},
        {"LCountry.SE", "Švedska"},
        {"LCountry.SG", "Singapur"},
        {"LCountry.TH", "Tajska"},
        {"LCountry.UN", "SAP University"},
        {"LCountry.US", "ZDA"},
        {"LCountry.VE", "Venezuela"},
        {"LCountry.VV", "Navidezna učilnica - država"},
        {"LCountry.YY", "EPF standardni tečaji"},
        {"LCountry.ZA", "Južnoafriška republika"},
        
        {"LINES", "Črte"},
        {"LINES.0", "Neprekinjene črte"},
        {"LINES.1", "Prekinjene črte"},
        {"LINES.2", "Ozadje"},
        
        {"PREFIXES", "Predpone"},
        {"PREFIXES.0", "Opis"},
        {"PREFIXES.1", "Planiranje"},
        {"PREFIXES.2", "Kratki tekst"},
        
        {"SCHEDULE", "Planiranje"},
        {"SCHEDULE.0" , "Naziv storitve (UV v nemščini)"},
        {"SCHEDULE.1" , "Naziv storitve (UV v angleščini)"},
        {"SCHEDULE.2" , "Jezik uporabniškega vmesnika"},
        {"SCHEDULE.2.ENGLISH" , "Angleščina"},
        {"SCHEDULE.2.GERMAN" , "Nemščina"},
        {"SCHEDULE.3" , "TipDialog"},
        {"SCHEDULE.3.RESULT_LIST" , "Takojšnji seznam rezultatov"},
        {"SCHEDULE.3.SELECTION_MASK" , "Vstavljanje predloge izbire"},
        
        {"SHORT_TEXT", "Kratki tekst"},

        {"STYLE_SHEET", "Slogovna predloga"},
        
        {"TEST", "Test"},

        {"XSL_HTML.0", "XSL Script (HTML)"},

        {"XSL_SVG.0", "XSL Script (SVG)"},
    };
    
    
    /**
     * Hands ListResourceBundle the key-value pairs, with each inner array holding the key at index
     * 0 and the text at index 1. Texts come back exactly as stored, so the &1 and &2 markers in
     * the dialog titles and the trailing dots on command labels reach the caller unchanged.
     * Related keys stay separate entries. For example, CBLanguage.D and CBLanguage.DE are two keys
     * that happen to share the same text, while a lookup of CBLanguage.d finds neither because
     * matching is case-sensitive. Keys containing a dollar sign are plain strings to the bundle
     * and need no escaping.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy. ListResourceBundle reads it
        // once per bundle instance, on the first lookup, to fill its own map, so changing array
        // elements after that lookup does not reach bundles already loaded. Adding or renaming an
        // entry means editing the literal above while keeping each key unique and both halves
        // non-null.
        return contents;
    }
}
