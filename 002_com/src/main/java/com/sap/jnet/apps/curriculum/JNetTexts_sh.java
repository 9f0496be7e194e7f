/*
 * Maps fixed string keys to Serbo-Croatian (locale code "sh") user-interface texts for the
 * curriculum application, so the Java resource-bundle mechanism can find this table when that
 * locale is requested. The class only hands the key/value table to ListResourceBundle, which
 * builds its own lookup map from it and answers getString or getObject calls. Keys are grouped by
 * prefix (command labels, language and country names, dialog titles, settings labels), and each
 * group's entries are reached only by an exact string match on the full key. A key missing here
 * falls back to a parent bundle if one was chained; otherwise the lookup throws
 * MissingResourceException.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
 * The class name is the bundle's base name plus the "_sh" suffix, which is how
 * ResourceBundle.getBundle picks it for that locale, so renaming the class or moving the package
 * breaks that lookup. No constructor or extra state is needed: the only input ListResourceBundle
 * asks for is getContents. For example, getString("LCountry.DE") on this bundle returns "Nemačka",
 * and getString("CMD.EDGE_REMOVE") returns "Ukloni red".
 */
public class JNetTexts_sh extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it first needs to resolve a key and turns each
     * two-element row into a map entry, key first and value second. A null key or value in any row
     * makes that load throw NullPointerException, and no lookup then succeeds. Keys are compared
     * exactly, so "CBLanguage." with its trailing dot is its own entry, separate from
     * "CBLanguage.EN" and the single-letter and digit codes. Values such as "Svojstva reda &1 do
     * &2" keep their &1 and &2 markers; the bundle returns them unchanged, and any replacement of
     * those markers has to happen in the calling code.
     */
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so every instance shares one table and a
        // caller that writes into a row changes it for all of them. Because the row list ends with
        // a trailing comma, which Java array initializers allow, a new entry can be appended after
        // the last one without editing it. Each value is a String, so getString works for every
        // key here. Some values, such as "CBLanguage.EN" and "CBLanguage.E", repeat the same text
        // under different keys, and both keys must stay for their lookups to succeed.
        return contents;
    }

    // LOCALIZE THIS
    static final Object[][] contents = {
        // curriculum strings
        {"CURRICULUM", "Plan rada"},
        {"CURRICULUM.0", "Globalno"},
        {"CURRICULUM.1", "Ekran"},
        {"CURRICULUM.CMD.PREVIEW.TOOLTIP", "HTML pregled"},
        {"CURRICULUM.CMD.SAVE_LOCAL", "Sa\u010duvaj lokalno"},
        {"CURRICULUM.CMD.SAVE_SAPNET", "Sa\u010duvaj u SAPNet"},
        {"CURRICULUM.CMD.LINK_SMP", "Veze do SMP"},
        {"CURRICULUM.CMD.SETTINGS", "Pode\u0161avanja"},
        {"CURRICULUM.CMD.SETTINGS.TOOLTIP", "Korisni\u010dka pode\u0161avanja"},
        {"CBLanguage.", "<jezik nije naveden>"},
        {"CBLanguage.EN", "Engleski"},
        {"CBLanguage.DE", "Nema\u010dki"},
        {"CBLanguage.A", "Arapski"},
        {"CBLanguage.B", "Hebrejski"},
        {"CBLanguage.C", "Češki"},
        {"CBLanguage.D", "Nemački"},
        {"CBLanguage.E", "Engleski"},
        {"CBLanguage.F", "Francuski"},
        {"CBLanguage.G", "Grčki"},
        {"CBLanguage.H", "Mađarski"},
        {"CBLanguage.I", "Italijanski"},
        {"CBLanguage.J", "Japanski"},
        {"CBLanguage.K", "Danski"},
        {"CBLanguage.L", "Poljski"},
        {"CBLanguage.M", "Tradicionalni kineski"},
        {"CBLanguage.N", "Holandski"},
        {"CBLanguage.O", "Norveški"},
        {"CBLanguage.P", "Portugalski"},
        {"CBLanguage.Q", "Slovački"},
        {"CBLanguage.R", "Ruski"},
        {"CBLanguage.S", "Španski"},
        {"CBLanguage.T", "Turski"},
        {"CBLanguage.U", "Finski"},
        {"CBLanguage.V", "Švedski"},
        {"CBLanguage.W", "Bugarski"},
        {"CBLanguage.X", "Litvanski"},
        {"CBLanguage.Y", "Letonski"},
        {"CBLanguage.0", "Srpski"},
        {"CBLanguage.1", "Kineski"},
        {"CBLanguage.2", "Tajlandski"},
        {"CBLanguage.3", "Korejski"},
        {"CBLanguage.4", "Rumunski"},
        {"CBLanguage.5", "Slovenački"},
        {"CBLanguage.6", "Hrvatski"},
        {"CBLanguage.7", "Malezijski"},
        {"CBLanguage.8", "Ukrajinski"},
        {"CBLanguage.9", "Estonski"},
        {"CORPORATE", "Korporativno"},
        {"CORPORATE.0", "Korporativno"},
        {"DESCRIPTION", "Opis"},
        {"DESCRIPTION.0", "Naziv usluge"},
        {"DESCRIPTION.1", "S listom rasporeda"},
        {"DESCRIPTION.2", "Naziv usluge"},
        {"PREFIXES", "Prefiksi"},
        {"PREFIXES.0", "Opis"},
        {"PREFIXES.1", "Raspored"},
        {"PREFIXES.2", "Kratki tekst"},
        {"SHORT_TEXT", "Kratki tekst"},
        {"CURRICULUM.2", "\u0160tampaj"},
        {"CURRICULUM.3", "Globalno \u0161tampanje"},
        {"HTMLVIEWER.0", "HTML pregledač (pretraživač)"},

        // File strings
        {"FILE", "Fajl"},
        
        // curriculum page settings strings
        {"LINES", "Redovi"},
        {"LINES.0", "Pune linije"},
        {"LINES.1", "Isprekidane linije"},
        {"LINES.2", "Pozadina"},
        {"FILE_NAMES", "Nazivi fajlova"},
        {"FILE_NAMES.0", "HTML ekstenzija"},
        {"FILE_NAMES.1", "HTML ekstenzija (štampanje)"},
        {"DEFAULT_FILE_LOCATION", "Standardna lokacija fajla"},
        {"DEFAULT_FILE_LOCATION.0", "Trenutni putevi"},
        {"DEFAULT_FILE_LOCATION.1", "Stilski obrasci"},
        {"DEFAULT_FILE_LOCATION.2", "Grafici"},

        // schedule strings
        {"SCHEDULE", "Raspored"},
        {"SCHEDULE.0", "Naziv usluge (nemački UI)"},
        {"SCHEDULE.1", "Naziv usluge (engleski UI)"},
        {"SCHEDULE.2", "UI jezik"},
        {"SCHEDULE.2.ENGLISH", "Engleski"},
        {"SCHEDULE.2.GERMAN", "Nemački"},
        {"SCHEDULE.3", "Tip dijaloga"},
        {"SCHEDULE.3.SELECTION_MASK", "Uključi masku odabira"},
        {"SCHEDULE.3.RESULT_LIST", "Momentalna lista rezultata"},
        
        // test
        {"TEST", "Test"},
        
        // buttons
        {"BUTTONS", "Dugmad"},
        {"BUTTONS.0", "Raspored"},
        {"BUTTONS.1", "Opis"},
        {"BUTTONS.2", "Ključ"},
        
        // style sheet strings
        {"STYLE_SHEET", "Stilski obrazac"},
        {"XSL_HTML.0", "XSL script (HTML)"},
        {"XSL_SVG.0", "XSL script (SVG)"},
        
        // Graphics strings
        {"GRAPHICS", "Grafici"},
        
        // LCountry strings
        {"LCountry.NA", "Severna Amerika (SAD & Kanada)"},
        {"LCountry.US", "SAD"},
        {"LCountry.GB", "Velika Britanija"},
        {"LCountry.DE", "Nemačka"},
        {"LCountry.FR", "Francuska"},
        {"LCountry.NL", "Holandija"},
        {"LCountry.ES", "Španija"},
        {"LCountry.CH", "Švajcarska"},
        {"LCountry.SE", "Švedska"},
        {"LCountry.GR", "Grčka"},
        {"LCountry.RU", "Rusija"},
        {"LCountry.NO", "Norveška"},
        {"LCountry.BE", "Belgija"},
        {"LCountry.DK", "Danska"},
        {"LCountry.FI", "Finska"},
        {"LCountry.AT", "Austrija"},
        {"LCountry.IT", "Italija"},
        {"LCountry.IN", "Indija"},
        {"LCountry.SG", "Singapur"},
        {"LCountry.AU", "Australija"},
        {"LCountry.AN", "Australija/Novi Zeland"},
        {"LCountry.JP", "Japan"},
        {"LCountry.ZA", "Južnoafrička Republika"},
        {"LCountry.PT", "Portugal"},
        {"LCountry.BR", "Brazil"},
        {"LCountry.MX", "Meksiko"},
        {"LCountry.CA", "Kanada"},
        {"LCountry.CZ", "Češka Republika"},
        {"LCountry.PL", "Poljska"},
        {"LCountry.TH", "Tajland"},
        {"LCountry.KR", "Koreja"},
        {"LCountry.HU", "Mađarska"},
        {"LCountry.CL", "Čile"},
        {"LCountry.VE", "Venecuela"},
        {"LCountry.PH", "Filipini"},
        {"LCountry.GC", "Kina"},
        {"LCountry.NZ", "Novi Zeland"},
        {"LCountry.PR", "Portoriko"},
        {"LCountry.AR", "Argentina"},
        {"LCountry.CO", "Kolumbija"},
        {"LCountry.MC", "Monako"},
        {"LCountry.LU", "Liksemburg"},
        {"LCountry.SA", "Južna Azija"},
        {"LCountry.PE", "Peru"},
        {"LCountry.MY", "Malezija"},
        {"LCountry.ID", "Indonezija"},
        // SAP specific country
        {"LCountry.UN", "SAP univerzitet"},
        {"LCountry.EP", "EPF standardni kursevi"},
        {"LCountry.YY", "EPF standardni kursevi"},
        {"LCountry.PM", "Organizacija upravljanja proizvodom"},
        {"LCountry.21", "SAP SOLUTIONS"},
        {"LCountry.25", "STEEB OBUKA"},
        {"LCountry.26", "SAP RETAIL"},
        {"LCountry.85", "SAP LABS MANNHEIM"},
        {"LCountry.VV", "Zemlja virtuelne učionice"},

        // some strings for JNcEdgeDialog
        {"JNcEdgeDialog.TITLE", "Svojstva reda &1 do &2"},
        {"JNcEdgeDialog.L.TYPE", "Tip linije"},
        {"EDlg.L.TYPE.CurLinkRequired", "Zahtevani red"},
        {"EDlg.L.TYPE.CurLinkRecommended", "Preporučeni red"},
        
        // some strings for the node dialog
        {"JNetGraphPic$NdDlg.TITLE", "Naslov"},
        {"JNetGraphPic$NdDlg.DSCRPTN", "Opis"},
        {"JNetGraphPic$NdDlg.COURSE_PROPS", "Svojstva kursa"},
        {"JNetGraphPic$NdDlg.LINK_PROPS", "Svojstva veze"},
        {"JNetGraphPic$NdDlg.URL", "URL"},
        {"JNetGraphPic$NdDlg.NO_LINK", "Nema veze"},
        {"JNetGraphPic$NdDlg.SMP", "SAP Service Marketplace"},
        {"JNetGraphPic$NdDlg.COUNTRY", "Zemlja"},
        {"JNetGraphPic$NdDlg.ARBITRARY", "Proizvoljno"},
        {"JNetGraphPic$NdDlg.CLLCTN", "Kolekcija"},
        {"JNetGraphPic$NdDlg.LANGUAGE", "Jezik"},
        {"JNetGraphPic$NdDlg.SCHEDULE", "Raspored"},
        {"JNetGraphPic$NdDlg.LPOS", "Pozicija reda"},

        // some strings for the text box dialog
        {"JNetGraphPic$TxtBxDlg.TITLE", "Svojstva polja teksta"},
        {"JNetGraphPic$TxtBxDlg.ERR_LINES", "\"Više od pet redova - tekst će biti skraćen!\""},
        {"JNetGraphPic$TxtBxDlg.L.TEXT", "Tekst"},
        {"JNetGraphPic$TxtBxDlg.L.URL", "URL"},

        // some strings for JNcAppWindow
        {"JNcAppWindow$SettingsDlg.TITLE", "Korisnička podešavanja za &1"},
        {"JNcAppWindow$SettingsDlg2.TITLE", "Korisnička podešavanja"},

        // commands
        {"CMD.NODE_ADD", "Dodaj kurs"},
        {"CMD.NODE_ADD_FOUNDATION", "Osnovni kurs"},
        {"CMD.NODE_ADD_DETAILED", "Detaljni kurs"},
        {"CMD.NODE_ADD_OVERVIEW", "Pregled kursa"},
        {"CMD.NODE_ADD_TEXTBOX", "Dodaj polje teksta"},
        {"CMD.NODE_ADD_TEXTBOX2", "Dodaj polje teksta koje se može uskladiti"},
        {"CMD.NODE_PROPS", "Svojstva kursa i veze ..."},
        {"CMD.NODE_PROPS_TEXTBOX", "Uredi svojstva polja teksta ..."},
        {"CMD.NODE_REMOVE", "Ukloni kurs"},
        {"CMD.NODE_REMOVE_TEXTBOX", "Ukloni polje teksta"},

        {"CMD.EDGE_ADD", "Dodaj red"},
        {"CMD.EDGE_ADD_RECOMMENDED", "Preporučeni kurs"},
        {"CMD.EDGE_ADD_REQUIRED", "Zahtevani kurs"},
        {"CMD.EDGE_PROPS", "Uredi svojstva reda..."},
        {"CMD.EDGE_REMOVE", "Ukloni red"},

        {"CMD.SOCKET_ADD", "Dodaj unos"},
        {"CMD.SOCKET_REMOVE", "Ukloni unos"},

        {"CMD.NEW.TOOLTIP", "Kreiraj novi put"},
        {"CMD.OPEN.TOOLTIP", "Otvori postojeći put"},
        {"CMD.PRINT.TOOLTIP", "Štampaj trenutni put"},
        {"CMD.SAVE.TOOLTIP", "Sačuvaj trenutni put"},

        // Combobox for curriculum edge positions
        {"CBLinePos.CENTRIC", "Spojene veze"},
        {"CBLinePos.DISTRIBUTED", "Odvoji presek veza"},
        {"CBLinePos.DISTRIBUTED_LAYERED", "Odvojene veze"},
        
    };
}
