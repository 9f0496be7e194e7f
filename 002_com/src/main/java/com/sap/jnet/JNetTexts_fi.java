/*
 * Supplies Finnish display strings for JNet's exception and error messages, menu commands,
 * tooltips, dialog labels, layouter names and printer paper sizes as a Java ResourceBundle. By the
 * standard naming convention, the _fi suffix lets ResourceBundle.getBundle choose this class for a
 * Finnish locale under the base name com.sap.jnet.JNetTexts. All text sits in one static key/value
 * table. getContents hands that table to ListResourceBundle, which builds its lookup map from it
 * the first time a key is asked for and answers later getString and getObject calls from that map.
 * Values may carry markers such as &1, &2 and &3, and this class returns them unchanged.
 */
package com.sap.jnet;

import java.util.ListResourceBundle;

/**
 * This class provides informative messages in Finnish.
 * 
 */
public class JNetTexts_fi extends ListResourceBundle {
    /**
     * Each row must be a pair with the String key first and the value second, because
     * ListResourceBundle reads the key as a String and throws NullPointerException when a key or
     * value is null. Lookup matches the key exactly. A key that is renamed here stops matching its
     * callers. A key that is absent here is looked up in the parent bundle, if there is one, and
     * otherwise raises MissingResourceException. When a key is repeated, the later row replaces
     * the earlier one in the map; CMD.INSERT appears twice with the same text, so either row
     * yields "Lisää...". Rows split with + become a single string at compile time.
     */
    static final Object[][] contents= new Object[][] {
    { "JNetException.OK", "Ei poikkeusta" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.UNSPEC_EXCEPTION", "JNet-poikkeus: &1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.SYSTEM_EXCEPTION", "java.lang.poikkeus: &1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.VM_NOT_SUPPORTED", "Java VM:ää ei tueta" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.ILLEGAL_ARGUMENT", "Ei-sallittu argumentti menetelmää &1 varten: &2" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.OBJ_NOT_INITIALZD", "Objektia ei ole alustettu: &1; &2" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.NOT_SUPPORTED", "Toimintoa ei (vielä) tueta: &1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.CFG_COMMAND", "JNet-käskyominaisuuksia ei löytynyt: \"&1\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.COMPONENT", "JNet-komponenttia \"&1\" ei voi luoda" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.ABORT", "JNet keskeytetty (koodi=&1)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.XMLS_NO_DOM", "Virhe XML-skeemassa: ei voi sarjanumeroida - &1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.XMLS_NO_CLASS", "Virhe XML-skeemassa: luokkaa ei ole rekisteröity - \"&1\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.XMLS_WRONG_CLASS", "Virhe XML-skeemassa: luokka \"&1\" != luokka \"&2\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.XMLS_NAME_UNKNOWN", "Virhe XML-skeemassa: nimi \"&1\" ei ole XML-kaaviossa" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.XML_ENCODING", "Virhe XML-salauksessa (kirjoittaminen)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.XML_DECODING", "Virhe XML-salauksen avaamisessa (lukeminen). Rivi &1,"
        + " sarake &2, sanoma: &3" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.XML_TYPE_DEF", "?" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.XML_DEC_RECURSION", "Rekursio tyyppitietohakemiston luvussa; ID "
        + " = \"&1\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.XML_DEC_NUM_FORMAT", "Virhe XML-salauksen avaamisessa: lukujen jäsentämistä"
        + " tunnisteessa/määritteessä \"&1\" (&2) ei voida suorittaa" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.HTML_FORMAT", "Virhe HTML-muodossa merkkijonossa \"&1\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.GR_INCONSISTENT", "Graafi epäyhtenäinen: &1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.GR_PLUG_INDEX", "Graafi epäyhtenäinen: virheellinen liitäntäindeksi (&2)"
        + " solmulle &1: &3" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.GR_SOCKET_INDEX", "Graafi epäyhtenäinen: virheellinen yhteyden sisääntulo"
        + " ind. (&2) solmulle &1: &2" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.GR_SOCKMIN_REACHED", "Yhteyden sisääntuloa ei voi poistaa; minimilukumäärä "
        + "saavutettu solmulle &1: &2" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.GR_SOCKMAX_REACHED", "Yhteyden sisääntuloa ei voi poistaa; maksimilukumäärä"
        + " saavutettu solmulle &1: &2" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.GR_LINK_NO_FROM", "Yhteys ilman \"alku\"-solmua" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.GR_FROM_NOT_FOUND", "\"Alku\"-solmua ei löytynyt: &1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.GR_LINK_NO_TO", "Yhteys ilman \"loppu\"-solmua" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.GR_TO_NOT_FOUND", "\"Kohde\"-solmua ei löytynyt: &1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.GR_SOCKET_USE", "Solmun &1 yhteyden sisääntulo indeksi &2 ei ole valmis" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetException.GANTT_DATA", "Ei-sallitut GANTT-tiedot: &1" }, //$NON-NLS-1$//$NON-NLS-2$

    {  "JNetError.OK", "Ei virheitä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.UNKNOWN_ERROR", "Tuntematon virhenumero: &1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CUSTOM_ERROR", "&1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.VM_NOT_SUPPORTED", 
      "Java VM:ää ei tueta: &1.\n "
      +"JNet ei tue tätä Java VM:ää. Tiedustele järjestelmän pääkäyttäjältä, mikä JNet tukee VM:ää" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.XML", "XML-virhe jäsennyksessä\n&1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.INITIALISATION", "Alustusvirhe: JNet täytyy käynnistää voimassa olevan datatiedoston kanssa" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.FILE_NOT_FOUND", "Resurssia \"&1\" ei voi avata.\nSyy on lokitiedostossa (Java Console)."
     +" Aseta jäljitystasoksi \"2\" ja käynnistä JNet uudelleen, jos tarvitaan tarkempia sanomia." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.MALFORMED_SERVER_URL", "Ei-sallittu palvelin-URL: \"&1\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.SERVER_NOT_FOUND", "Palvelimeen '&1' ei voida muodostaa yhteyttä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.WRITE_TO_SERVER", "Tiedostoa \"&1\" ei voida lähettää palvelimelle" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.ILLEGAL_FILE_NAME", "Ei-sallittu tiedostonimi: '&1'" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.UNKNOWN_FORMAT_READ", "Tietomuoto ei tuettu lukemista varten: \"&1\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.UNKNOWN_FORMAT_WRITE", "Tiedostomuotoa ei tueta kirjoittamiseen:\"&1\"\n"
      +"Tämä JNet-konfiguraatio tukee seuraavia tulostusmuotoja: "
      +"XML (vakio), GML, DOT&2&3" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.UNKNOWN_FORMAT_WRITE.2", "ja seuraavia kuvamuotoja" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.NO_PRINTING", "Tulostaminen ei ole sallittu ympäristössä, jossa JNet suoritetaan" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.NO_PRINTER", "Kirjoitinta ei ole asennettu. Asenna kirjoitin ja yritä uudelleen ... "
      +"\n\nPoikkeuksen lisätiedot: &1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.DATA_NO_VERSION", "Versiotietoja ei löytynyt - XML-tunniste <&1>. "
      +"Tämä JNetin versio tukee versiota &2 tai suurempaa" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.DATA_WRONG_VERSION", "Väärä versio - XML-tunniste <&1>:&2. "
      +"Tämä JNetin versio tukee versiota &3 tai pienempää" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.DATA_INCOMPATIBLE", "Tiedoston &1 tiedot ja JNet-instanssi eivät sovi yhteen. "
      +"Käynnistä JNet uud. käyttäen param. \"-appname=&2\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.DATA_NO_GRAPH", "Tietoja ei löytynyt graafia varten datatietueessa &1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.DATA_SEMANTICS", "Virhe tiedoissa: &1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.APPLET_CONNECTION", "Ongelmia sovelmassa/palvelinyhteydessä (getCodeBase())" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.HREF_NOT_FOUND", "Resurssitiedostoa (&1), johon viitattiin datatiedostossa, "
         +"ei voitu ladata: &2" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.GRED_SOCKET_OCCUPIED", "Tämä sisääntulo on varattu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.GRED_CYCLE", "Tämä yhteys saisi aikaan kielletyn syklin" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.GRED_DELEG_SOCKET_OCC", "Tätä kaarta ei voi poistaa, sillä siihen kuuluva"
     +" solmun sisääntulo ei ole vapaa." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.GRED_NOT_A_TREE", "Rakenne solmun \"&1\" alla ei ole puu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.GRED_ILLEGAL_NODE_POS", "Valittujen solmujen sijainti ei ole sallittu. "+
      "Siirrä vapaisiin sijainteihin" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.GRED_DELETE_MIN_EDGE", "Tätä kaarta ei voi poistaa, sillä lähtevien"
       +" yhteyksien minimilukumäärä tätä solmutyyppiä \"&1\" varten on saavutettu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_APPLET_NOT_READY", "JNet virhe käskyssä: sovelma ei valmis käsittelemään käskyä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_EMPTY_CMD_STRING", "JNet virhe käskyssä: tyhjä käskymerkkijono" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_UNKNOWN_COMMAND", "JNet virhe käskyssä: tuntematon käsky: \"&1\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_COMMAND_DISABLED", "JNet virhe käskyssä: käskyn \"&\" aktivointi"
                                          +" on (tällä hetkellä) poistettu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_UNKNOWN_WINID", "JNet virhe käskyssä: tuntematon ikkunan tunnus: \"&1\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_EMPTY_WINID", "JNet virhe käskyssä: ikkunan tunnus ei saa olla tyhjä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_DUPLICATE_WINID", "JNet virhe käskyssä: kaksinkertainen ikkunan tunnus \"&1\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_NOTHING_SELECTED", "JNet-virhe käskyssä: käskylle &1 täytyy olla valittuna vähintään "+ //$NON-NLS-1$
                                          "yksi objekti (ei toteudu)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_ILLEGAL_OBJECT_REF", "JNet virhe käskyssä: ei-sallittu objektiviite (&1) käskylle \"&2\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_ILGL_OBJ_FOR_CMD", "JNet virhe käskyssä: ei-sallittu objektityyppi (&1) käskylle \"&2\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_ILLEGAL_PARAMTERS", "JNet virhe käskyssä: ei-sall. param. (&1) käskylle \"&2\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_NO_MODEL", "JNet virhe käskyssä: käsky &1 vaatii mallin (jota ei tällä hetkellä ole)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_MODEL_NOT_EDITABLE", "JNet virhe käskyssä: nykyistä mallia ei voida käsitellä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.CMD_WAIT_INTERRUPTED", "JNet virhe käskyssä: käskyn tuloksen odottaminen keskeytetty &1 sekunnin jälkeen" }, //$NON-NLS-1$//$NON-NLS-2$

    {  "JNetError.TYPE_UNKNOWN", "Tyyppi \"&1\" luokkaa \"&2\" varten tuntematon" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.TYPE_ILLEGAL", "Tyyppi ei-sallittu: &1" }, //$NON-NLS-1$//$NON-NLS-2$

    {  "JNetError.LAYOUTER_NO_JAR", "&1-tyyppiselle Laoyouterille ei löytynyt luokkia" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.LAYOUTER_NO_MEMORY", "Muistitilavirhe asettelun luonnissa. Yritä muuttaa "+ //$NON-NLS-1$
                                     "asetteluvalintoja tai suurentaa Javan "+ //$NON-NLS-1$
                                     "kekomuistitilaa (katso ExampleSoft-ohje 1014381)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.LAYOUTER_EXCEPTION", "Layouter-poikkeus: &1\n"+ //$NON-NLS-1$
                                     "Layouter ilmoitti yllä olevasta virheestä. Voit jatkaa ja tallentaa, "+ //$NON-NLS-1$
                                     "mutta solmujen, kaarien ja tekstin asettelu ei luultavasti ole optimaalinen." }, //$NON-NLS-1$//$NON-NLS-2$

    {  "JNetError.NO_FILTER_SPECIFIED", "Suodatinoperaatiota varten ei ole ilmoitettu suodatinta" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.EMPTY_FILTER_REFERENCE", "Suodatinoperaatio tarvitsee täytetyn viitteen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.ILGL_FILTER_REFERENCE", "Suodattimen \"&1\" viitemäärää ei ole tässä graafissa.\n"+ //$NON-NLS-1$
                                        "Viitemääräksi oli ilmoitettu \"&2\". Sen täytyy olla solmutunnus, "+ //$NON-NLS-1$
                                        "(pilkulla erotettu) solmutunnusluettelo tai tyhjä (ts. nykyinen "+ //$NON-NLS-1$
                                        "valinta). Muussa tapauksessa kaikkien solmujen on oltava olemassa." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.EMPTY_FILTER_SET", "Suodatinoperaatio tuotti tyhjän solmutietueen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.APPLICATION", "Sovellusvirhe: &1" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetError.LAST", "Tätä virhettä ei pitäisi ilmetä" }, //$NON-NLS-1$//$NON-NLS-2$

    {  "CMD.CHAR_MNEMONIC", "&" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.SWITCH_FRAME.TOOLTIP", "Vaihda kehykset muokkausohjelmaa varten" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.FILE", "Tiedosto" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.NEW", "Uusi" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.NEW.TOOLTIP", "Luo uusi malli" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.OPEN", "Avaa..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.OPEN.TOOLTIP", "Lataa uusi malli" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.INSERT", "Lisää..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.INSERT.TOOLTIP", "Lisää uudet tiedot nykyiseen malliin" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.LOAD_LAST_SAVED", "Lataa viimeinen asiakirjaversio" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.LOAD_LAST_SAVED.TOOLTIP", "Lataa ensin tallennetut tiedot" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.SAVE", "Tallenna" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.SAVE.TOOLTIP", "Tallenna nykyinen malli" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.SAVE_AS", "Tallenna nimellä..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.SAVE_AS.TOOLTIP", "Tallenna nimellä..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.INSERT", "Lisää..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.PRINT", "Tulosta..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.PRINT.TOOLTIP", "Tulosta nykyinen malli" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.PRINT_PREVIEW", "Tulostuksen esikatselu..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.PRINT_PREVIEW.TOOLTIP", "Konfiguroi tulostus" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.PRINT_PAGE", "Tulosta yhdelle sivulle..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.EXPORT", "Vie bittikartaksi..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.OPTIONS", "Vaihtoehdot" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.OPTIONS.TOOLTIP", "Käsittele JNet-vaihtoehtoja" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.CLOSE", "Sulje" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.EXIT", "Lopeta" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.EDIT", "Käsittele" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.UNDO", "Peruuta" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.UNDO.TOOLTIP", "Peruuta viimeinen toimi" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.REDO", "Toista" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.REDO.TOOLTIP", "Palauta viimeinen \"Peruutettu\"-toimi" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.CUT", "Leikkaa" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.CUT.TOOLTIP", "Poista ja kopioi leikepöydälle" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.COPY", "Kopioi" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.COPY.TOOLTIP", "Kopioi leikepöydälle" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.PASTE", "Lisää" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.PASTE.TOOLTIP", "Lisää leikepöydältä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.EXTRACT", "Poimi" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.EXTRACT.TOOLTIP", "Kopioi uuteen asiakirjaan" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.DELETE", "Poista" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.SELECT", "Valitse" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.SELECT_ALL", "Valitse kaikki" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.FIND", "Hae" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.FIND.TOOLTIP", "Hae solmut nimityksiä varten" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.FIND_AGAIN", "Jatka hakua" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.COLLAPSE", "Tiivistä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.COLLAPSE.TOOLTIP", "Tiivistä säilösolmu tai puu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.EXPAND", "Laajenna" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.EXPAND.TOOLTIP", "Laajenna säilösolmu tai puu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.GRAPH_PROPS", "Muuta graafin ominaisuuksia..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.NODE_PROPS", "Käsittele solmuominaisuuksia..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.NODE_ADD", "Lisää solmut" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.NODE_REMOVE", "Poista solmu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.SOCKET_ADD", "Lisää solmun syöttö" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.SOCKET_REMOVE", "Poista solmun syöttö" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.EDGE_ADD", "Lisää kaari" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.EDGE_REMOVE", "Poista kaari" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.EDGE_PROPS", "Käsittele kaariominaisuuksia..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.VIEW", "Näkymä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.SET_VIEWPORT", "Selaa ikkunaa" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.SET_VIEWPORT.TOOLTIP", "Selaa ikkunassa ilmoitettuun riviin" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.FIT", "Sovita ikkunaan" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.ZOOM_IN", "Suurenna" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.ZOOM_IN.TOOLTIP", "Suurenna" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.ZOOM_OUT", "Pienennä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.ZOOM_OUT.TOOLTIP", "Pienennä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.ZOOM_RESET", "Zoomaa alkuperäiseen kokoon" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.TOGGLE_GRID", "Vaihda taustaruudukko" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.TOGGLE_GRID.TOOLTIP", "Vaihda taustaruudukko" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.NAVIGATE", "Vaihda navigointi-ikkuna" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.NAVIGATE.TOOLTIP", "Vaihda navigointi-ikkuna" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.CENTER_NODE", "Selaa ikkunassa &solmuun" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.CENTER_NODE.TOOLTIP", "Selaa ikkunassa, kunnes annettu solmu tulee näkyviin" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.FILTER", "Suodata" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.FILTER.TOOLTIP", "Suorita nykyinen suodatusoperaatio" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.FILTER_OPTIONS", "Suodatinvaihtoehdot..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.FILTER_OPTIONS.TOOLTIP", "Luo ja muuta suodatin" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.HELP", "Ohje" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.HELP_HELP", "Ohje..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.HELP_ABOUT", "Tietoja JNetistä..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.HELP_ABOUT.TOOLTIP", "Katso kentässä \"Yli\"" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.ZOOM", "Suurenna" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.ZOOM.TOOLTIP", "Zoomaa nykyinen näkymä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.ZOOM.VALUES", "50 %,100 %,150 %,200 %,300 %,400 %, FIT" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.LAYOUT", "Asettelu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.LAYOUT.TOOLTIP", "Automaattinen asettelu nykyiselle mallille" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.LAYOUT.VALUES", "Satunnainen, puu, hierarkkinen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.LAYOUT_OPTIONS", "Asetteluvaihtoehdot" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.LAYOUT_OPTIONS.TOOLTIP", "Määritä automaattisen Layouterin vaihtoehdot" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "CMD.LOADGUID.TOOLTIP", "Lataa tiedot GUID:stä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetApplet.TITLE", "JNet &1 - [&2&3]" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetApplet.TITLE_NAVIGATION", "JNet-navigointi" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetApplet.TITLE_PREVIEW", "JNet-tulostuksen esikatselu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.TITLE", "Tietoja JNetistä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.VERSION", "Versio" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.APPVERSION", "version_" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.COPYRIGHT", "Copyright (c) 2001-&1 by ExampleSoft" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.BUILD", "Versio" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.BUILD_DETAILS", "Buildin lisätiedot" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.BUILD_VM", "Myyjä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.BUILD_DATE", "Päivämäärä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.BUILD_HOST", "Pääkone" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.MAKE_RELEASE", "Make-Release" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.DC_RELEASE", "DC-versio" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.P4_SERVER", "Lähdepalvelin" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.P4_CHANGELIST", "Muutosluettelo" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.SRC_DETAILS", "Lähdeversio" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAbout.N_A", "(ei tietoja)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcStatusBar.READY", "Valmiina" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcStatusBar.NODES", "Solmu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcStatusBar.LINKS", "Vasemmalla" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcStatusBar.SIZE", "Koko" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcJNetOptionsDialog.TITLE", "JNet-vaihtoehdot" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcJNetOptionsDialog.L.TRACELVL", "Jäljitystaso" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcJNetOptionsDialog.L.UI", "Optinen ulkoasu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAppWindow.CONFIRM_SAVED", "Tiedosto &1 tallennettu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcAppWindow.FN_EXTRACTION", "Poimi &1/&2" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcDrawingArea.CMD.GRAPH", "Graafi" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcDrawingArea.CMD.NODE", "Solmu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcDrawingArea.CMD.EDGE", "Kaari" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcDialogFrame.CMD.OK", "OK" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcDialogFrame.CMD.CANCEL", "Keskeytä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcOptionDialog.CONF_OVER.TITLE", "Vahvista tiedoston korvaaminen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcOptionDialog.CONF_OVER.MSG", "Tiedosto \"&1\" on jo olemassa. Haluatko korvata sen?" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcOptionDialog.SAVE_MODEL.TITLE", "Tallenna nykyinen malli" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcOptionDialog.SAVE_MODEL.MSG", "Nykyistä mallia ei ole tallennettu. Haluatko tallentaa sen?" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFileChooser.CONF_OVER.TITLE", "Vahvista tiedoston korvaaminen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFileChooser.CONF_OVER.MESSAGE", "Tiedosto \"&1\" on jo olemassa. Haluatko korvata sen?" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFileChooser$Filter.FILETYPE", "&1 tiedostoa" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.TITLE", "&1 &2 ilmoitus (build &3)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.ERROR", "Virheitä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.EXCEPTION", "Poikkeus" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.DETAILS", "Virheen lisätiedot" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.MORE_DETAILS", "Muut lisätiedot" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.LINE", "Rivi" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.COL", "Sarake" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.IDS", "Ts:t" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.SOURCE", "Lähdeasiakirja" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.CALLSTACK", "Kutsupino" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.CMD.CONFIRM", "Vahvista" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.CMD.CONFIRM.TOOLTIP", "Vahvista virhe ja jatka JNetillä napsauttamalla tässä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.CMD.CCOPY", "Kopioi leikepöydälle" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.CMD.CCOPY.TOOLTIP", "Kopioi pitkä sanomateksti järjestelmän leikepöydälle"+ //$NON-NLS-1$
                                      " napsauttamalla tässä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.CMD.IGNORE", "Ohita" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.CMD.IGNORE.TOOLTIP", "Ohita poikkeus (ja yritä jatkaa)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.CMD.ABORT", "Pysäytä JNet" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.CMD.ABORT.TOOLTIP", "Keskeytä ohjelman suoritus" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.CMD.RESTART", "Käynnistä uudelleen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcErrDlg.CMD.RESTART.TOOLTIP", "Keskeytä tämä istunto ja käynnistä uusi" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFindDialog.TITLE", "JNet-haku" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFindDialog.L.FIND_WHAT", "Hae:" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFindDialog.L.MATCH_WORD", "Hae vain kokonaiset sanat" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFindDialog.L.MATCH_CASE", "Ota kirjainkoko huomioon" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFindDialog.L.INCLUDE_EDGES", "Lisää kaaren tekstit" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFindDialog.L.INCLUDE_HIDDEN", "Lisää piilotetut objektit" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFindDialog.L.INCLUDE_TABLE", "Lisää taulu(t)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFindDialog.L.STATUS", "Löytyneiden elementtien lukumäärä:" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFindDialog.CMD.FIND_NEXT", "Jatka hakua" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFindDialog.CMD.MARK_ALL", "Valitse kaikki" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFindDialog.CMD.CANCEL", "Keskeytä" }, //$NON-NLS-1$//$NON-NLS-2$
    
    {  "JNetLayouter.DEFAULT_OPTIONS", "Tätä asettelua varten ei ole konfiguroitavia vaihtoehtoja" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNetLayouter.WORKING_MESSAGE", "Layouter käynnissä - odota..." }, //$NON-NLS-1$//$NON-NLS-2$

    /*--- YOptionsDialog ----------------------------------------------------*/
    
    {  "YOptsDlg.STYLE", "Asettelutyyli" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.STYLE.PENDULUM", "Heiluri" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.STYLE.LINEAR_SEGMENTS", "Lineaariset segmentit" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.STYLE.POLYLINE", "Murtoviiva" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.STYLE.TREE", "Puu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.STYLE.SIMPLEX", "Yksinkertainen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.STYLE.BCC_COMPACT", "Tiivis" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.STYLE.BCC_ISOLATED", "Eristetty" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.STYLE.SINGLE_CYCLE", "Yksittäinen sykli" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.OFFSET", "Siirt." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.OFFSET_HORZ", "Vaakasuora" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.OFFSET_VERT", "Pystysuora" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.DISTANCES", "Minimietäisyydet" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.DIST_LAYERS", "Tasojen välillä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.DIST_NODES", "Solmujen välillä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.DIST_EDGES", "Kaarien välillä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.DIST_HORZ", "Vaakasuora" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.DIST_VERT", "Pystysuora" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.GENTREE_OPTS", "Puun erityisvaihtoehdot" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RP", "Useiden juurien järjestys" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RP.NODE_DISTANCE", "Solmuvälin mukaan" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RP.EVADE_SUBTREE", "Optimoi vierekkäisten alipuiden järjestys" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.CP", "Alatason solmun sijoittuminen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.CP.HORIZONTAL_DOWNWARD", "Vaaka alas" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.CP.HORIZONTAL_UPWARD", "Vaaka ylös" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.CP.VERTICAL_TO_LEFT", "Pysty vasemmalle" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.CP.VERTICAL_TO_RIGHT", "Pysty oikealle" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RA", "Juuren tasaus" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RA.LEADING_OFFSET", "Ennen alatason solmuja" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RA.LEADING", "Ensimmäiseen alatason solmuun" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RA.CENTER", "Alatason solmujen keskelle" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RA.MEDIAN", "Yhdyspisteiden keskelle" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RA.TRAILING", "Viimeiseen alatason solmuun" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RA.TRAILING_OFFSET", "Kaikkien alatason solmujen jälkeen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RS", "Reititystyyli" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RS.FORK", "Taivutetut kaaret; mutka lähellä alatason solmua" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RS.FORK_AT_ROOT", "Taivutetut kaaret; mutka lähellä juurta" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RS.POLY_LINE", "Suorat kaaret alipuun liittimeen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.RS.STRAIGHT", "Pakotetut suorat kaaret" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LINES", "Kaarivaihtoehdot" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LINES_BENT", "Tyyli" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LINES_BENT_GROUPING", "Bus-design" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.DEV_ANGLE", "Maksimipoikkeamakulma" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.BENT", "Ortogonaalinen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.BUS_DESIGN", "(Vain ortogonaalisia kaaria varten)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LINES_LABELS", "Selitteet" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LABELS", "Kaaritekstien asettelut" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LPOS_CUSTOM", "Yhtenäinen tekstiasettelu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LABELS_POS", "Tekstirivit" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LPosAlongLn.SOURCE", "Lähde" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LPosAlongLn.CENTER", "Keski" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LPosAlongLn.TARGET", "Kohde" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LPosAlongLn.ANYWHERE", "Kaikkialla" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LPosOnLn.LEFT", "Vasemmalla (lähdesolmusta)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LPosOnLn.OVER", "Ylös" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "YOptsDlg.LPosOnLn.RIGHT", "Oikealla (lähdesolmusta)" }, //$NON-NLS-1$//$NON-NLS-2$

    
    /*--- standard layouter types -------------------------------------------*/
    
    { "JNetLayouter.Type.RANDOM"       , "Satunnainen" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNetLayouter.Type.TREE"         , "Puu" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNetLayouter.Type.GENERIC_TREE" , "Geneerinen puu" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNetLayouter.Type.HIERARCHIC"   , "Hierarkkinen" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNetLayouter.Type.HIER_INC"     , "Lisäävästi hierarkkinen" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNetLayouter.Type.CIRCULAR"     , "Ympyränmuot." }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNetLayouter.Type.ORGANIC"      , "Orgaaninen" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNetLayouter.Type.EDGE_ROUTER"  , "Kaarien ohjaus" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNetLayouter.Type.UML_SEQUENCE" , "UML-järjestyskaavio" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNetLayouter.Type.INNER_NODES"  , "Sisemmät solmut" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNetLayouter.Type.PROJECT"      , "Projektiverkko" }, //$NON-NLS-1$//$NON-NLS-2$
    
    /*--- JNetLayoutDialog --------------------------------------------------*/
    
    {  "JNcLayoutDialog.TITLE", "JNet-Layouter-vaihtoehdot" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcLayoutDialog.L.LAYOUT_TYPE", "Aktiivinen asettelutyyppi" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcLayoutDialog.L.LAYOUT_POLICY", "Asettelustrategia" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcLayoutDialog.L.EACH_CHANGE", "Asettelu jokaisen muutoksen jälkeen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcLayoutDialog.L.ON_DEMAND", "Haluttu asettelu" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcLayoutDialog.L.RESCALE", "Skaalaa uudelleen asettelun jälkeen" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcLayoutDialog.L.LAYOUT_PROPS", "Vaihtoehdot asettelutyyppejä varten" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcLayoutDialog.L.LAYOUT_NAME", "Asettelunimi & versio:" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcLayoutDialog.CMD.OK", "OK" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcLayoutDialog.CMD.CANCEL", "Keskeytä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcLayoutDialog.CMD.DOLAYOUT", "Asettelu" }, //$NON-NLS-1$//$NON-NLS-2$
    
    /*--- JNetGraphFilter ---------------------------------------------------*/
    
    {  "JNetGraphFilter.CUSTOM", "Käyttäjän määrittämä suodatin" }, //$NON-NLS-1$//$NON-NLS-2$
    
    /*--- JNetGraphFilterDialog ---------------------------------------------*/
    
    {  "JNcFilterDialog.TITLE", "JNet-suodatinvaihtoehdot" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.L.NAME", "Suodattimen nimi:" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.TITLE.REFERENCE", "Viite" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.L.REFERENCE", "Viitesolmu:" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.DEF_REFERENCE", "<- Nykyinen valinta ->" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.TITLE.FILTER", "Suodatin" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.L.PREDECESSORS", "Edeltäjä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.L.SUCCESSORS", "Seuraaja" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.L.CYCLES", "Sisällytä syklejä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.INFINITE", "Päättymätön" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.L.LEVELS", "Taso(t)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.L.MAXLEVELS", "Tasojen maksimilukumäärä:" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.L.INC_REF", "Lisää viite" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.L.INVERT", "Käännä päinvastaiseksi (suodatintuloksen kokonaismäärä)" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.TITLE.ACTION", "Toimi" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.L.ACTION", "Mitä tulosjoukolle tapahtuu:" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.CMD.OK", "OK" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.CMD.CANCEL", "Keskeytä" }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcFilterDialog.CMD.DOFILTER", "Suorita" }, //$NON-NLS-1$//$NON-NLS-2$
    
    
    /*--- JNcNodeDialog -----------------------------------------------------*/
    
    { "JNcNodeDialog.TITLE", "Solmun &1 ominaisuudet" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcNodeDialog.ID", "Solmu \"&1\"" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcNodeDialog.L.LABEL", "Solmuteksti numero &1:" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcNodeDialog.CMD.OK", "OK" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcNodeDialog.CMD.CANCEL", "Keskeytä" }, //$NON-NLS-1$//$NON-NLS-2$
    
    /*--- JNcEdgeDialog -----------------------------------------------------*/
    
    { "JNcEdgeDialog.TITLE", "Kaaren \"&1\"-\"&2\" ominaisuudet" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcEdgeDialog.L.TYPE", "Kaarityyppi:" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcEdgeDialog.L.LABELS", "Kaaren tekstit" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcEdgeDialog.L.BENDING_STRATEGY", "Taivutusmenettely" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcEdgeDialog.BS.SOURCE", "Lähdesolmussa" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcEdgeDialog.BS.CENTER", "Keskitetty" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcEdgeDialog.BS.TARGET", "Kohdesolmussa" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcEdgeDialog.BS.SMART", "Älykäs" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcEdgeDialog.BS.LAYERED", "Erotettu muista kaaren lähdöistä" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcEdgeDialog.L.LABEL", "Kaaren teksti numero &1:" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcEdgeDialog.L.COLOR", "Kaaren väri:" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcEdgeDialog.L.THICKNESS", "Kaaren paksuus:" }, //$NON-NLS-1$//$NON-NLS-2$
    
    /*--- JNcPreviewArea ----------------------------------------------------*/
    
    { "JNcPreviewArea.PORTRAIT", "Pysty" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.LANDSCAPE", "Vaaka" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.PAGE_NUMBERS", "Tulosta sivumäärät" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.SNAP_GRID", "Tasaa ruudukkoon" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.ZOOM_PREVIEW", "Zoomauksen esikatselu" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.SCALE_GRAPH", "Skaalaa graafi" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.NUM_PAGES", "Sivujen lukumäärä" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.NUM_PAGES_HORZ", "Vaakasuora" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.NUM_PAGES_VERT", "Pystysuora" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.CANCEL", "Sulje" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.PRINT", "Tulosta" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.PAGE", "Sivu" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.PRINTER", "Kirjoitin" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.PAGESIZE", "Sivun koko" }, //$NON-NLS-1$//$NON-NLS-2$
    { "JNcPreviewArea.PRINT_IMDT", "Tulosta heti" }, //$NON-NLS-1$//$NON-NLS-2$
    
    /*--- JNcPrinter its MediaSize selection --------------------------------*/
    
    { "Prt.MSz.a", "Letter/ANSI A" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.b", "Tabloid/ANSI B" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.c", "ANSI C" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.d", "ANSI D" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.e", "ANSI E" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.f", "ANSI F" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.executive", "Executive" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.folio", "Folio" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.invoice", "Statement" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.iso-a0", "A0" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-a1", "A1" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-a2", "A2" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-a3", "A3" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-a4", "A4" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-a5", "A5" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-a6", "A6" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-a7", "A7" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-a8", "A8" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-a9", "A9" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-a10", "A10" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.iso-b0", "B0" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-b1", "B1" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-b2", "B2" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-b3", "B3" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-b4", "B4" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-b5", "B5" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-b6", "B6" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-b7", "B7" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-b8", "B8" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-b9", "B9" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-b10", "B10" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.iso-c0", "Kirjekuori C0" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-c1", "Kirjekuori C1" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-c2", "Kirjekuori C2" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-c3", "Kirjekuori C3" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-c4", "Kirjekuori C4" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-c5", "Kirjekuori C5" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.iso-c6", "Kirjekuori C6" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.iso-designated-long", "Kirjekuori DL" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.italian-envelope", "Kirjekuori Italia" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.oufuko-postcard", "Tuplapostikortti käännetty - Japani" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.japanese-postcard", "Postikortti Japani" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.jis-b0", "B0 (JIS)" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.jis-b1", "B1 (JIS)" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.jis-b2", "B2 (JIS)" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.jis-b3", "B3 (JIS)" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.jis-b4", "B4 (JIS)" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.jis-b5", "B5 (JIS)" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.jis-b6", "B6 (JIS)" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.jis-b7", "B7 (JIS)" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.jis-b8", "B8 (JIS)" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.jis-b9", "B9 (JIS)" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.ledger", "Pääkirja" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.monarch-envelope", "Kirjekuori Monarch" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.na-10x13-envelope", "Kirjekuori nro 13 1/2" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-10x14-envelope", "Kirjekuori 10x14" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-10x15-envelope", "Kirjekuori 10x15" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-5x7", "Valokuva 5x7" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-6x9-envelope", "Kirjekuori 6x9" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-7x9-envelope", "Kirjekuori 7x9" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-8x10", "Kortti 8x10" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-9x11-envelope", "Kirjekuori 9x11" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-9x12-envelope", "Kirjekuori 9x12" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-legal", "Legal" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-letter", "Letter" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-number-10-envelope", "Kirjekuori nro 10" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-number-11-envelope", "Kirjekuori nro 11" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-number-12-envelope", "Kirjekuori nro 12" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-number-14-envelope", "Kirjekuori nro 14" }, //$NON-NLS-1$//$NON-NLS-2$
    { "Prt.MSz.na-number-9-envelope", "Kirjekuori nro 9" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.personal-envelope", "Kirjekuori nro 6 3/4" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.quarto", "Quatro" }, //$NON-NLS-1$//$NON-NLS-2$
    
    { "Prt.MSz.tabloid", "Tabloid" }, //$NON-NLS-1$//$NON-NLS-2$
    
    /*--- JNcProgressWindow -------------------------------------------------*/
    
    {  "JNcProgressWindow.TITLE", "Etenemisen valvonta" }, //$NON-NLS-1$//$NON-NLS-2$
    
    {  "JNcProgressWindow.LOADING", "Lataa tiedot \"&1\" ..." }, //$NON-NLS-1$//$NON-NLS-2$
    {  "JNcProgressWindow.CREATING", "Graafiobjekteja luodaan ..." } //$NON-NLS-1$//$NON-NLS-2$
    };
    
    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle calls this once per
     * bundle instance, while it builds its lookup map, and copies each key/value reference into
     * that map. Inside a value, each marker's number, not its position, tells which argument it
     * stands for: GR_PLUG_INDEX places &2 before &1. List-like values such as CMD.ZOOM.VALUES and
     * CMD.LAYOUT.VALUES are stored as one comma-separated string, and nothing here splits them.
     */
    public Object[][] getContents() {
        return contents;
    }

}
