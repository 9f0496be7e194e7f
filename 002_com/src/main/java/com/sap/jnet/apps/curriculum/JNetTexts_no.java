/*
 * Holds the Norwegian texts for the curriculum application's user interface as a
 * ListResourceBundle. ResourceBundle.getBundle finds this class by its "_no" suffix when the
 * requested locale's language is "no" and the base name is com.sap.jnet.apps.curriculum.JNetTexts.
 * The only data is one static key/value table, which getContents hands to the ListResourceBundle
 * machinery. Lookups such as getString("LCountry.NO") return "Norge". A key not found here is
 * passed to the bundle's parent chain, and if no bundle has it, getString throws
 * MissingResourceException.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
 * The superclass calls getContents on the first lookup and copies every pair into its own lookup
 * table. After that, all key lookups on this instance use that table and do not read the array
 * again. Because of this, edits to contents after the first lookup are not seen by a bundle that
 * is already loaded.
 */
public class JNetTexts_no extends ListResourceBundle {
    /**
     * Each row is a {key, value} pair, and the keys are matched exactly, with case counting. Row
     * order has no effect on lookup, but if two rows used the same key, the later row would
     * silently replace the earlier one. A null key or null value would make the first lookup throw
     * NullPointerException. Keys follow a prefix scheme: a bare group name like "LINES" is a
     * heading, and "LINES.0", "LINES.1" and so on are its numbered items. "CBLanguage." has an
     * empty suffix and gives the text for a language that is not set. Values such as
     * "Linjeegenskaper &1 til &2" keep their &1 and &2 markers as literal text, so filling them in
     * is left to whoever reads the value.
     */
    static final Object[][] contents = {
        {"BUTTONS",             "Knapper"},
        {"BUTTONS.0",           "Inkluder i planlegging"},
        {"BUTTONS.1",           "Beskrivelse"},
        {"BUTTONS.2",           "Nøkkel"},

        {"CBLanguage.",         "<Språk ikke fastsatt>"},
        {"CBLanguage.0",        "Serbisk"},
        {"CBLanguage.1",        "Kinesisk"},
        {"CBLanguage.2",        "Thailandsk"},
        {"CBLanguage.3",        "Koreansk"},
        {"CBLanguage.4",        "Rumensk"},
        {"CBLanguage.5",        "Slovensk"},
        {"CBLanguage.6",        "Kroatisk"},
        {"CBLanguage.7",        "Malaysisk"},
        {"CBLanguage.8",        "Ukrainsk"},
        {"CBLanguage.9",        "Estisk"},
        {"CBLanguage.A",        "Arabisk"},
        {"CBLanguage.B",        "Hebraisk"},
        {"CBLanguage.C",        "Tsjekkisk"},
        {"CBLanguage.D",        "Tysk"},
        {"CBLanguage.DE",       "Tysk"},
        {"CBLanguage.E",        "Engelsk"},
        {"CBLanguage.EN",       "Engelsk"},
        {"CBLanguage.F",        "Fransk"},
        {"CBLanguage.G",        "Gresk"},
        {"CBLanguage.H",        "Ungarsk"},
        {"CBLanguage.I",        "Italiensk"},
        {"CBLanguage.J",        "Japansk"},
        {"CBLanguage.K",        "Dansk"},
        {"CBLanguage.L",        "Polsk"},
        {"CBLanguage.M",        "Trad. kinesisk"},
        {"CBLanguage.N",        "Hollandsk"},
        {"CBLanguage.O",        "Norsk"},
        {"CBLanguage.P",        "Portugisisk"},
        {"CBLanguage.Q",        "Slovakisk"},
        {"CBLanguage.R",        "Russisk"},
        {"CBLanguage.S",        "Spansk"},
        {"CBLanguage.T",        "Tyrkisk"},
        {"CBLanguage.U",        "Finsk"},
        {"CBLanguage.V",        "Svensk"},
        {"CBLanguage.W",        "Bulgarsk"},
        {"CBLanguage.X",        "Litauisk"},
        {"CBLanguage.Y",        "Latvisk"},

        {"CBLinePos.CENTRIC",           "Midtstill linjer"},
        {"CBLinePos.DISTRIBUTED",       "Del linjer"},
        {"CBLinePos.DISTRIBUTED_LAYERED","Del linjer"},

        {"CMD.EDGE_ADD",                "Opprett linje"},
        {"CMD.EDGE_ADD_RECOMMENDED",    "Anbefalt kurs"},
        {"CMD.EDGE_ADD_REQUIRED",       "Nødvendig kurs"},
        {"CMD.EDGE_PROPS",              "Behandle linjeegenskaper..."},
        {"CMD.EDGE_REMOVE",             "Fjern linje"},
        {"CMD.NEW.TOOLTIP",             "Opprett ny bane"},
        {"CMD.NODE_ADD",                "Tilføy kurs"},
        {"CMD.NODE_ADD_DETAILED",       "Detaljert kurs"},
        {"CMD.NODE_ADD_FOUNDATION",     "Grunnkurs"},
        {"CMD.NODE_ADD_OVERVIEW",       "Oversiktskurs"},
        {"CMD.NODE_ADD_TEXTBOX",        "Tilføy tekstfelt"},
        {"CMD.NODE_ADD_TEXTBOX2",       "Tilføy tekstfelt som kan tilpasses"},
        {"CMD.NODE_PROPS",              "Kurs- og lenkeegenskaper ..."},
        {"CMD.NODE_PROPS_TEXTBOX",      "Rediger tekstfeltegenskaper ..."},
        {"CMD.NODE_REMOVE",             "Fjern kurs"},
        {"CMD.NODE_REMOVE_TEXTBOX",     "Fjern tekstfelt"},
        {"CMD.OPEN.TOOLTIP",            "Åpne eksisterende bane"},
        {"CMD.PRINT.TOOLTIP",           "Skriv ut aktuell bane"},
        {"CMD.SAVE.TOOLTIP",            "Lagre aktuell bane"},
        {"CMD.SOCKET_ADD",              "Tilføy inndata"},
        {"CMD.SOCKET_REMOVE",           "Fjern inndata"},

        {"CORPORATE",           "Bedriftsuavhengig"},
        {"CORPORATE.0",         "Bedriftsuavhengig"},

        {"CURRICULUM",          "Kursprogram"},
        {"CURRICULUM.0",        "Global"},
        {"CURRICULUM.1",        "Skjermbilde"},
        {"CURRICULUM.2",        "Skriv ut"},
        {"CURRICULUM.3",        "Global utskrift"},
        {"CURRICULUM.CMD.LINK_SMP",         "Forbindelse til SMP"},
        {"CURRICULUM.CMD.PREVIEW.TOOLTIP",  "HTML-forhåndsvisning"},
        {"CURRICULUM.CMD.SAVE_LOCAL",       "Lagre lokalt"},
        {"CURRICULUM.CMD.SAVE_SAPNET",      "Lagre i SAPNet"},
        {"CURRICULUM.CMD.SETTINGS",         "Innstillinger"},
        {"CURRICULUM.CMD.SETTINGS.TOOLTIP", "Brukerdefinerte innstillinger"},

        {"DEFAULT_FILE_LOCATION",   "Standardfilarkiv"},
        {"DEFAULT_FILE_LOCATION.0", "Aktuelle baner"},
        {"DEFAULT_FILE_LOCATION.1", "Stilark"},
        {"DEFAULT_FILE_LOCATION.2", "Grafikk"},

        {"DESCRIPTION",         "Beskrivelse"},
        {"DESCRIPTION.0",       "Tjenestenavn"},
        {"DESCRIPTION.1",       "Med avtaleliste"},
        {"DESCRIPTION.2",       "Tjenestenavn"},

        {"EDlg.L.TYPE.CurLinkRecommended",  "Anbefalt linje"},
        {"EDlg.L.TYPE.CurLinkRequired",     "Nødvendig linje"},

        {"FILE",                "Fil"},
        {"FILE_NAMES",          "Filnavn"},
        {"FILE_NAMES.0",        "HTML-utvidelse"},
        {"FILE_NAMES.1",        "HTML-utvidelse (utskrift)"},

        {"GRAPHICS",            "Grafikk"},

        {"HTMLVIEWER.0",        "HTML Viewer (nettleser)"},

        {"JNcAppWindow$SettingsDlg.TITLE",  "Brukerdefinerte innstillinger for &1"},
        {"JNcAppWindow$SettingsDlg2.TITLE", "Brukerdefinerte innstillinger"},

        {"JNcEdgeDialog.L.TYPE",    "Linjetype"},
        {"JNcEdgeDialog.TITLE",     "Linjeegenskaper &1 til &2"},

        {"JNetGraphPic$NdDlg.ARBITRARY",        "Valgfri"},
        {"JNetGraphPic$NdDlg.CLLCTN",           "Samling"},
        {"JNetGraphPic$NdDlg.COUNTRY",          "Land"},
        {"JNetGraphPic$NdDlg.COURSE_PROPS",     "Kursegenskaper"},
        {"JNetGraphPic$NdDlg.DSCRPTN",          "Beskrivelse"},
        {"JNetGraphPic$NdDlg.LANGUAGE",         "Språk"},
        {"JNetGraphPic$NdDlg.LINK_PROPS",       "Lenkeegenskaper"},
        {"JNetGraphPic$NdDlg.LPOS",             "Linjeposisjon"},
        {"JNetGraphPic$NdDlg.NO_LINK",          "Ingen lenke"},
        {"JNetGraphPic$NdDlg.SCHEDULE",         "Inkluder i planlegging"},
        {"JNetGraphPic$NdDlg.SMP",              "SAP Service Marketplace"},
        {"JNetGraphPic$NdDlg.TITLE",            "Tittel"},
        {"JNetGraphPic$NdDlg.URL",              "URL"},
        {"JNetGraphPic$TxtBxDlg.ERR_LINES",     "Mer enn fem linjer. Teksten blir kuttet."},
        {"JNetGraphPic$TxtBxDlg.L.TEXT",        "Tekst"},
        {"JNetGraphPic$TxtBxDlg.L.URL",         "URL"},
        {"JNetGraphPic$TxtBxDlg.TITLE",         "Tekstfeltegenskaper"},

        {"LCountry.21",         "SAP-LØSNINGER"},
        {"LCountry.25",         "STEEB-kurs"},
        {"LCountry.26",         "SAP RETAIL"},
        {"LCountry.85",         "SAP LABS MANNHEIM"},
        {"LCountry.AN",         "Australia / New Zealand"},
        {"LCountry.AR",         "Argentina"},
        {"LCountry.AT",         "Østerrike"},
        {"LCountry.AU",         "Australia"},
        {"LCountry.BE",         "Belgia"},
        {"LCountry.BR",         "Brasil"},
        {"LCountry.CA",         "Canada"},
        {"LCountry.CH",         "Sveits"},
        {"LCountry.CL",         "Chile"},
        {"LCountry.CO",         "Colombia"},
        {"LCountry.CZ",         "Tsjekkia"},
        {"LCountry.DE",         "Tyskland"},
        {"LCountry.DK",         "Danmark"},
        {"LCountry.EP",         "EPF-standardkurs"},
        {"LCountry.ES",         "Spania"},
        {"LCountry.FI",         "Finland"},
        {"LCountry.FR",         "Frankrike"},
        {"LCountry.GB",         "Storbritannia"},
        {"LCountry.GC",         "Kina"},
        {"LCountry.GR",         "Hellas"},
        {"LCountry.HU",         "Ungarn"},
        {"LCountry.ID",         "Indonesia"},
        {"LCountry.IN",         "India"},
        {"LCountry.IT",         "Italia"},
        {"LCountry.JP",         "Japan"},
        {"LCountry.KR",         "Korea"},
        {"LCountry.LU",         "Luxemburg"},
        {"LCountry.MC",         "Monaco"},
        {"LCountry.MX",         "Mexico"},
        {"LCountry.MY",         "Malaysia"},
        {"LCountry.NA",         "Nord-Amerika (USA og Canada)"},
        {"LCountry.NL",         "Nederland"},
        {"LCountry.NO",         "Norge"},
        {"LCountry.NZ",         "New Zealand"},
        {"LCountry.PE",         "Peru"},
        {"LCountry.PH",         "Filippinene"},
        {"LCountry.PL",         "Polen"},
        {"LCountry.PM",         "Produktstyringsorganisasjon"},
        {"LCountry.PR",         "Puerto Rico"},
        {"LCountry.PT",         "Portugal"},
        {"LCountry.RU",         "Russland"},
        {"LCountry.SA",         "Sør-Asia"},
        {"LCountry.SE",         "Sverige"},
        {"LCountry.SG",         "Singapore"},
        {"LCountry.TH",         "Thailand"},
        {"LCountry.UN",         "SAP University"},
        {"LCountry.US",         "USA"},
        {"LCountry.VE",         "Venezuela"},
        {"LCountry.VV",         "Virtuelt klasserom - land"},
        {"LCountry.YY",         "EPF-standardkurs"},
        {"LCountry.ZA",         "Sør-Afrika"},

        {"LINES",               "Linjer"},
        {"LINES.0",             "Heltrukne linjer"},
        {"LINES.1",             "Stiplede linjer"},
        {"LINES.2",             "Bakgrunn"},

        {"PREFIXES",            "Prefikser"},
        {"PREFIXES.0",          "Beskrivelse"},
        {"PREFIXES.1",          "Inkluder i planlegging"},
        {"PREFIXES.2",          "Korttekst"},

        {"SCHEDULE",            "Inkluder i planlegging"},
        {"SCHEDULE.0",          "Tjenestenavn (tysk UI)"},
        {"SCHEDULE.1",          "Tjenestenavn (engelsk UI)"},
        {"SCHEDULE.2",          "UI-språk"},
        {"SCHEDULE.2.ENGLISH",  "Engelsk"},
        {"SCHEDULE.2.GERMAN",   "Tysk"},
        {"SCHEDULE.3",          "Dialogtype"},
        {"SCHEDULE.3.RESULT_LIST",      "Direkte resultatliste"},
        {"SCHEDULE.3.SELECTION_MASK",   "Sett inn utvalgsmaske"},

        {"SHORT_TEXT",          "Korttekst"},
        {"STYLE_SHEET",         "Stilark"},

        {"TEST",                "Test"},

        {"XSL_HTML.0",          "XSL-skript (HTML)"},
        {"XSL_SVG.0",           "XSL-skript (SVG)"}
    };


    /**
     * Returns the shared static array itself, not a copy, so every instance of this bundle reads
     * the same rows. The ListResourceBundle base class calls this method when it builds its lookup
     * table, so the returned array must never be null and must contain only two-element rows.
     */
    public Object[][] getContents() { return(contents); }
}
