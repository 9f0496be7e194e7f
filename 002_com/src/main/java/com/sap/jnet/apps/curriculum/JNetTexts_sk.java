/*
 * Supplies Slovak display texts for the curriculum application as a list-based resource bundle,
 * where a single static table pairs each string key with its translated value. Java's
 * ResourceBundle machinery finds the class by the _sk suffix on its name when a Slovak locale is
 * requested. It then calls getContents to read the table and answers key lookups from it. A key
 * that is absent here is looked up in the bundle's parent chain, and a key found nowhere makes
 * getObject or getString throw MissingResourceException.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, only getContents has to be written. The superclass
 * turns the returned pairs into its lookup map and builds handleGetObject and getKeys on top of
 * it. The class must stay public and keep its exact name so the default bundle loader can locate
 * and create it.
 */
public class JNetTexts_sk extends ListResourceBundle {
    /**
     * The default loader creates the bundle reflectively through a public no-argument constructor,
     * so removing this constructor or narrowing its access would stop a Slovak lookup from using
     * this class. The constructor holds no state, since every text comes from the static table.
     */
    public JNetTexts_sk() {
    }

    /**
     * ListResourceBundle calls this once per bundle instance, on the first lookup, and copies the
     * pairs into a hash map. In that copy a later pair with the same key replaces an earlier one,
     * and a null key or value raises a NullPointerException. Each inner array must hold the key
     * first, as a String, and the value second.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so a change made to its rows
        // would be seen by any bundle instance that reads it afterwards.
        return contents;
    }

    /**
     * Keys are grouped by prefix with dotted numeric or named suffixes: for example, SCHEDULE.2 is
     * followed by SCHEDULE.2.GERMAN and SCHEDULE.2.ENGLISH as its choices, and CBLanguage.D or
     * LCountry.AT pair a prefix with a code after the dot. Lookups are exact and case-sensitive,
     * so CBLanguage.E and CBLanguage.EN are separate keys, although both hold the Slovak word for
     * English. The key CBLanguage. with nothing after the dot holds the text meaning that no
     * language is set. Markers such as &1, &2 and a leading & stay in the values as written for
     * whatever code displays them.
     */
    static final Object[][] contents = new Object[][] {
    // Settings
    {"CURRICULUM", "Životopis"}, {"CURRICULUM.0", "Globálne"}, {"CURRICULUM.1", "Dynpro"},
    {"CURRICULUM.2", "Tlač"}, {"CURRICULUM.3", "Globálna tlač"},
    {"SCHEDULE", "Naplánovanie"}, {"SCHEDULE.0", "Názov služby (nemecké UI)"},
    {"SCHEDULE.1", "Názov služby (anglické UI)"}, {"SCHEDULE.2", "Jazyk UI"},
    {"SCHEDULE.2.GERMAN", "Nemčina"}, {"SCHEDULE.2.ENGLISH", "Angličtina"},
    {"SCHEDULE.3", "Typ dialógu"}, {"SCHEDULE.3.RESULT_LIST", "Okamžitý zoznam výsledkov"},
    {"SCHEDULE.3.SELECTION_MASK", "Vloženie výberovej masky"},
    {"DESCRIPTION", "Popis"}, {"DESCRIPTION.0", "Náz.služby"},
    {"DESCRIPTION.1", "So zoznamom termínov"}, {"DESCRIPTION.2", "Náz.služby"},
    {"SHORT_TEXT", "Krátky text"},
    {"CORPORATE", "Pre celý podnik"}, {"CORPORATE.0", "Pre celý podnik"},
    {"PREFIXES", "Prefixy"}, {"PREFIXES.0", "Popis"},
    {"PREFIXES.1", "Naplánovanie"}, {"PREFIXES.2", "Krátky text"},
    {"FILE", "Súbor"}, {"FILE_NAMES", "Názvy súborov"},
    {"FILE_NAMES.0", "Rozšírenie HTML"}, {"FILE_NAMES.1", "Rozšírenie HTML (tlač)"},
    {"STYLE_SHEET", "Formátovacia šablóna"}, {"TEST", "Test"},
    {"DEFAULT_FILE_LOCATION", "Štandardná archivácia súboru"},
    {"DEFAULT_FILE_LOCATION.0", "Aktuálne cesty"},
    {"DEFAULT_FILE_LOCATION.1", "Tabuľky štýlov"},
    {"DEFAULT_FILE_LOCATION.2", "Grafika"},
    {"LINES", "Čiary"}, {"LINES.0", "Plné čiary"}, {"LINES.1", "Čiarkované čiary"},
    {"LINES.2", "Pozadie"},
    {"GRAPHICS", "Grafika"},
    {"BUTTONS", "Tlačidlá"}, {"BUTTONS.0", "Naplánovanie"}, {"BUTTONS.1", "Popis"},
    {"BUTTONS.2", "Kľúč"},
    // Curriculum properties
    {"XSL_HTML.0","Skript XSL (HTML)"}, {"XSL_SVG.0","Skript XSL (SVG)"},

    // Graphical user interface: Commands
    // ==================================
    {"CMD.NEW.TOOLTIP","Založenie novej cesty"},
    {"CMD.OPEN.TOOLTIP","Otvorenie existujúcej cesty"},
    {"CMD.SAVE.TOOLTIP","Uloženie aktuálnej cesty"},
    {"CMD.PRINT.TOOLTIP","Tlač aktuálnej cesty"},
    {"CMD.NODE_ADD","&Pridanie kurzu"},
    {"CMD.NODE_ADD_FOUNDATION","&Základný kurz"},
    {"CMD.NODE_ADD_OVERVIEW","&Prehľad.kurz"},
    {"CMD.NODE_ADD_DETAILED","&Detailný kurz"},
    {"CMD.NODE_ADD_TEXTBOX","&Pripojenie textového poľa"},
    {"CMD.NODE_ADD_TEXTBOX2","&Pripojenie text.poľa s možnosťou úpravy"},
    {"CMD.NODE_REMOVE","Odstránenie kurzu"},
    {"CMD.NODE_REMOVE_TEXTBOX","Odstránenie textového poľa"},
    {"CMD.SOCKET_ADD","Pridanie zadania"},
    {"CMD.SOCKET_REMOVE","Odstránenie zadania"},
    {"CMD.NODE_PROPS_TEXTBOX","Spracovanie vlastností textového poľa ..."},
    {"CMD.NODE_PROPS","Vlastnosti kurzu a odkazu ..."},
    {"CMD.EDGE_ADD","Pridanie riadka"},
    {"CMD.EDGE_ADD_REQUIRED","Potrebný kurz"},
    {"CMD.EDGE_ADD_RECOMMENDED","Odporučený kurz"},
    {"CMD.EDGE_REMOVE","Odstránenie riadka"},
    {"CMD.EDGE_PROPS","Spracovanie vlastností riadka ..."},

    {"CURRICULUM.CMD.SAVE_LOCAL", "Lokálne uloženie"},
    {"CURRICULUM.CMD.SAVE_SAPNET", "Uloženie na SAPNet"},
    {"CURRICULUM.CMD.LINK_SMP", "Spojenie s SMP"},
    {"CURRICULUM.CMD.SETTINGS.TOOLTIP", "Užívateľské nastavenia"},
    {"CURRICULUM.CMD.SETTINGS", "Nastavenia"},
    {"CURRICULUM.CMD.PREVIEW.TOOLTIP", "Náhľad HTML"},


    // Graphical user interface: Dialog boxes
    // ======================================

    // Graph node properties dialog
    {"JNetGraphPic$NdDlg.COURSE_PROPS", "Vlastnosti kurzu"},
    {"JNetGraphPic$NdDlg.SCHEDULE", "Naplánovanie"},
    {"JNetGraphPic$NdDlg.LANGUAGE", "Jazyk"},
    {"JNetGraphPic$NdDlg.SMP", "SAP Service Marketplace"},
    {"JNetGraphPic$NdDlg.ARBITRARY", "Ľubovoľné"},
{"JNetGraphPic$NdDlg.LPOS", "Pozícia hrany"},
    {"JNetGraphPic$NdDlg.LINK_PROPS", "Vlastnosti odkazu"},
    {"JNetGraphPic$NdDlg.URL", "URL"},
    {"JNetGraphPic$NdDlg.CLLCTN", "Kolekcia"},
    {"JNetGraphPic$NdDlg.COUNTRY", "Štát"},
    {"JNetGraphPic$NdDlg.DSCRPTN", "Popis"},
    {"JNetGraphPic$NdDlg.NO_LINK", "Bez odkazu"},
    {"JNetGraphPic$NdDlg.TITLE", "Titul"},
    // Edge Dialog
    {"EDlg.L.TYPE.CurLinkRequired", "Potrebná hrana"},
    {"EDlg.L.TYPE.CurLinkRecommended", "Odporučená hrana"},
    {"JNcEdgeDialog.L.TYPE", "Typ hrany"},
    {"JNcEdgeDialog.TITLE", "Vlastnosti riadkov &1 až &2"},
    {"JNetGraphPic$TxtBxDlg.TITLE", "Vlastnosti textového poľa"},
    {"JNetGraphPic$TxtBxDlg.L.TEXT", "Text"},
    {"JNetGraphPic$TxtBxDlg.L.URL", "URL"},
    {"JNetGraphPic$TxtBxDlg.ERR_LINES", "Viac ako päť riadkov - text sa odstrihne"},

    {"JNcAppWindow$SettingsDlg.TITLE", "Užívateľské nastavenia pre &1"},
    {"JNcAppWindow$SettingsDlg2.TITLE", "Užívateľské nastavenia"},


    {"HTMLVIEWER.0","Viewer HTML (prehliadač)"},

    {"CBLanguage.", "<Nie je stanovený žiadny jazyk>"},
    {"CBLanguage.0","Srbčina"},
    {"CBLanguage.1","Čínština"},
    {"CBLanguage.2","Thajčina"},
    {"CBLanguage.3","Kórejčina"},
    {"CBLanguage.4","Rumunčina"},
    {"CBLanguage.5","Slovinčina"},
    {"CBLanguage.6","Chorvátčina"},
    {"CBLanguage.7","Malajčina"},
    {"CBLanguage.8","Ukrajinčina"},
    {"CBLanguage.9","Estónčina"},
    {"CBLanguage.A","Arabčina"},
    {"CBLanguage.B","Hebrejčina"},
    {"CBLanguage.C","Čeština"},
    {"CBLanguage.D","Nemčina"},
    {"CBLanguage.E","Angličtina"},
    {"CBLanguage.F","Francúzština"},
    {"CBLanguage.G","Gréčtina"},
    {"CBLanguage.H","Maďarčina"},
    {"CBLanguage.I","Taliančina"},
    {"CBLanguage.J","Japončina"},
    {"CBLanguage.K","Dánčina"},
    {"CBLanguage.L","Poľština"},
    {"CBLanguage.M","Trad.čínština"},
    {"CBLanguage.N","Holandčina"},
    {"CBLanguage.O","Nórčina"},
    {"CBLanguage.P","Portugalčina"},
    {"CBLanguage.Q","Slovenčina"},
    {"CBLanguage.R","Ruština"},
    {"CBLanguage.S","Španielčina"},
    {"CBLanguage.T","Turečtina"},
    {"CBLanguage.U","Fínčina"},
    {"CBLanguage.V","Švédčina"},
    {"CBLanguage.W","Bulharčina"},
    {"CBLanguage.X","Litovčina"},
    {"CBLanguage.Y","Lotyština"},
    {"CBLanguage.EN","Angličtina"},
    {"CBLanguage.DE","Nemčina"},

    {"CBLinePos.CENTRIC","Centrovanie hrán"},
    {"CBLinePos.DISTRIBUTED","Oddelenie hrán"},
    {"CBLinePos.DISTRIBUTED_LAYERED","Oddelenie hrán"},

    {"LCountry.21","RIEŠENIA SAP"},
    {"LCountry.25","Školenie STEEB"},
    {"LCountry.26","SAP RETAIL"},
    {"LCountry.85","SAP LABS MANNHEIM"},
    {"LCountry.AN","Austrália/Nový Zéland"},
    {"LCountry.AR","Argentína"},
    {"LCountry.AT","Rakúsko"},
    {"LCountry.AU","Austrália"},
    {"LCountry.BE","Belgicko"},
    {"LCountry.BR","Brazília"},
    {"LCountry.CA","Kanada"},
    {"LCountry.CH","Švajčiarsko"},
    {"LCountry.CL","Čile"},
    {"LCountry.CO","Kolumbia"},
    {"LCountry.CZ","Česká republika"},
    {"LCountry.DE","Nemecko"},
    {"LCountry.DK","Dánsko"},
    {"LCountry.EP","Štandardné kurzy EPF"},
    {"LCountry.ES","Španielsko"},
    {"LCountry.FI","Fínsko"},
    {"LCountry.FR","Francúzsko"},
    {"LCountry.GB","Veľká Británia"},
    {"LCountry.GC","Čína"},
    {"LCountry.GR","Grécko"},
    {"LCountry.HU","Maďarsko"},
    {"LCountry.ID","Indonézia"},
    {"LCountry.IN","India"},
    {"LCountry.IT","Taliansko"},
    {"LCountry.JP","Japonsko"},
    {"LCountry.KR","Kórea"},
    {"LCountry.LU","Luxembursko"},
    {"LCountry.MC","Monako"},
    {"LCountry.MX","Mexiko"},
    {"LCountry.MY","Malajzia"},
    {"LCountry.NA","Severná Amerika (USA & Kanada)"},
    {"LCountry.NL","Holandsko"},
    {"LCountry.NO","Nórsko"},
    {"LCountry.NZ","Nový Zéland"},
    {"LCountry.PE","Peru"},
    {"LCountry.PH","Filipíny"},
    {"LCountry.PL","Poľsko"},
    {"LCountry.PM","Organizácia manažmentu produktov"},
    {"LCountry.PR","Portoriko"},
    {"LCountry.PT","Portugalsko"},
    {"LCountry.RU","Rusko"},
    {"LCountry.SA","Južná Ázia"},
    {"LCountry.SE","Švédsko"},
    {"LCountry.SG","Singapur"},
    {"LCountry.TH","Thajsko"},
    {"LCountry.UN","SAP University"},
    {"LCountry.US","USA"},
    {"LCountry.VE","Venezuela"},
    {"LCountry.VV","Virtuálna učebňa - štát"},
    {"LCountry.YY","Štandardné kurzy EPF"},
    {"LCountry.ZA","Južná Afrika"},

};


}
