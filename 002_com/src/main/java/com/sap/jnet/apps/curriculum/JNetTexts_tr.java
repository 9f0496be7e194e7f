/*
 * Supplies the Turkish display texts for the curriculum application as a Java resource bundle, for
 * use when the base name com.sap.jnet.apps.curriculum.JNetTexts is looked up for a Turkish locale.
 * The static table holds two-column rows, each pairing a string key with its translated text.
 * Related keys share a prefix and end in a numeric index or a code, so "CBLanguage.D" and
 * "CBLanguage.DE" both give the same label. Some texts carry "&1" and "&2" markers, as in "&1 ->
 * &2 satır özellikleri"; nothing here fills them in, so the caller must replace them after lookup.
 * A key missing from this table is looked up in the parent bundle, following the usual
 * ResourceBundle fallback.
 */
package com.sap.jnet.apps.curriculum;

import java.util.ListResourceBundle;

/**
 *
 * Turkish language translations.
 *
 */
public class JNetTexts_tr extends ListResourceBundle {

  /*
   * Localized contents --------------
   */

  static final Object[][] contents = {
      {
          "BUTTONS", "Düğmeler"
      }, {
          "BUTTONS.0", "Planla"
      }, {
          "BUTTONS.1", "Tanım"
      }, {
          "BUTTONS.2", "Anahtar"
      }, {
          "CBLanguage.", "<dil belirlenemedi>"
      }, {
          "CBLanguage.0", "Sırpça"
      }, {
          "CBLanguage.1", "Çince"
      }, {
          "CBLanguage.2", "Tayland dili"
      }, {
          "CBLanguage.3", "Korece"
      }, {
          "CBLanguage.4", "Romence"
      }, {
          "CBLanguage.5", "Slovence"
      }, {
          "CBLanguage.6", "Hırvatça"
      }, {
          "CBLanguage.7", "Malayca (Malezya dili)"
      }, {
          "CBLanguage.8", "Ukraynaca"
      }, {
          "CBLanguage.9", "Estçe (Est dili)"
      }, {
          "CBLanguage.A", "Arapça"
      }, {
          "CBLanguage.B", "İbranice"
      }, {
          "CBLanguage.C", "Çekçe"
      }, {
          "CBLanguage.D", "Almanca"
      }, {
          "CBLanguage.DE", "Almanca"
      }, {
          "CBLanguage.E", "İngilizce"
      }, {
          "CBLanguage.EN", "İngilizce"
      }, {
          "CBLanguage.F", "Fransızca"
      }, {
          "CBLanguage.G", "Yunanca"
      }, {
          "CBLanguage.H", "Macarca"
      }, {
          "CBLanguage.I", "İtalyanca"
      }, {
          "CBLanguage.J", "Japonca"
      }, {
          "CBLanguage.K", "Danca"
      }, {
          "CBLanguage.L", "Lehçe"
      }, {
          "CBLanguage.M", "Geleneksel Çince"
      }, {
          "CBLanguage.N", "Hollandaca"
      }, {
          "CBLanguage.O", "Norveççe"
      }, {
          "CBLanguage.P", "Portekizce"
      }, {
          "CBLanguage.Q", "Slovakça"
      }, {
          "CBLanguage.R", "Rusça"
      }, {
          "CBLanguage.S", "İspanyolca"
      }, {
          "CBLanguage.T", "Türkçe"
      }, {
          "CBLanguage.U", "Fince"
      }, {
          "CBLanguage.V", "İsveççe"
      }, {
          "CBLanguage.W", "Bulgarca"
      }, {
          "CBLanguage.X", "Litvanca"
      }, {
          "CBLanguage.Y", "Letonca"
      }, {
          "CBLinePos.CENTRIC", "Bağlantıları ortala"
      }, {
          "CBLinePos.DISTRIBUTED", "Bağlantıları ayır"
      }, {
          "CBLinePos.DISTRIBUTED_LAYERED", "Bağlantıları ayır"
      }, {
          "CMD.EDGE_ADD", "Satır ekle"
      }, {
          "CMD.EDGE_ADD_RECOMMENDED", "Önerilen kurs"
      }, {
          "CMD.EDGE_ADD_REQUIRED", "Gerekli kurs"
      }, {
          "CMD.EDGE_PROPS", "Satır özelliklerini düzenle ..."
      }, {
          "CMD.EDGE_REMOVE", "Satırı kaldır"
      }, {
          "CMD.NEW.TOOLTIP", "Yeni yol yarat"
      }, {
          "CMD.NODE_ADD", "Kurs ekle"
      }, {
          "CMD.NODE_ADD_DETAILED", "Ayrıntılı kurs"
      }, {
          "CMD.NODE_ADD_FOUNDATION", "Hazırlık kursu"
      }, {
          "CMD.NODE_ADD_OVERVIEW", "Genel bakış kursu"
      }, {
          "CMD.NODE_ADD_TEXTBOX", "Metin alanı ekle"
      }, {
          "CMD.NODE_ADD_TEXTBOX2", "Ayarlanabilir metin alanı ekle"
      }, {
          "CMD.NODE_PROPS", "Kurs ve bağlantı özellikleri ..."
      }, {
          "CMD.NODE_PROPS_TEXTBOX", "Metin alanı özelliklerini düzenle ..."
      }, {
          "CMD.NODE_REMOVE", "Kursu kaldır"
      }, {
          "CMD.NODE_REMOVE_TEXTBOX", "Metin alanını kaldır"
      }, {
          "CMD.OPEN.TOOLTIP", "Mevcut yolu aç"
      }, {
          "CMD.PRINT.TOOLTIP", "Güncel yolu yazdır"
      }, {
          "CMD.SAVE.TOOLTIP", "Güncel yolu sakla"
      }, {
          "CMD.SOCKET_ADD", "Giriş ekle"
      }, {
          "CMD.SOCKET_REMOVE", "Girişi kaldır"
      }, {
          "CORPORATE", "İşletme çapında"
      }, {
          "CORPORATE.0", "İşletme çapında"
      }, {
          "CURRICULUM", "Eğitim programı"
      }, {
          "CURRICULUM.0", "Genel"
      }, {
          "CURRICULUM.1", "Ekran"
      }, {
          "CURRICULUM.2", "Yazdır"
      }, {
          "CURRICULUM.3", "Genel yazdırma"
      }, {
          "CURRICULUM.CMD.LINK_SMP", "SMP'ye bağlantı"
      }, {
          "CURRICULUM.CMD.PREVIEW.TOOLTIP", "HTML öngörünüm"
      }, {
          "CURRICULUM.CMD.SAVE_LOCAL", "Yerel saklama"
      }, {
          "CURRICULUM.CMD.SAVE_SAPNET", "SAPNet içinde sakla"
      }, {
          "CURRICULUM.CMD.SETTINGS", "Ayarlar"
      }, {
          "CURRICULUM.CMD.SETTINGS.TOOLTIP", "Kullanıcı ayarları"
      }, {
          "DEFAULT_FILE_LOCATION", "Standart dosya saklama"
      }, {
          "DEFAULT_FILE_LOCATION.0", "Güncel yollar"
      }, {
          "DEFAULT_FILE_LOCATION.1", "Biçem sayfaları"
      }, {
          "DEFAULT_FILE_LOCATION.2", "Grafik"
      }, {
          "DESCRIPTION", "Tanım"
      }, {
          "DESCRIPTION.0", "Servis adı"
      }, {
          "DESCRIPTION.1", "Termin listesi ile"
      }, {
          "DESCRIPTION.2", "Servis adı"
      }, {
          "EDlg.L.TYPE.CurLinkRecommended", "Önerilen bağlantı"
      }, {
          "EDlg.L.TYPE.CurLinkRequired", "Gerekli bağlantı"
      }, {
          "FILE", "Dosya"
      }, {
          "FILE_NAMES", "Dosya adları"
      }, {
          "FILE_NAMES.0", "HTML genişletmesi"
      }, {
          "FILE_NAMES.1", "HTML genişletmesi (yazdırma)"
      }, {
          "GRAPHICS", "Grafik"
      }, {
          "HTMLVIEWER.0", "HTML görüntüleyici (tarayıcı)"
      }, {
          "JNcAppWindow$SettingsDlg.TITLE", "&1 için kullanıcı ayarları"
      }, {
          "JNcAppWindow$SettingsDlg2.TITLE", "Kullanıcı ayarları"
      }, {
          "JNcEdgeDialog.L.TYPE", "Bağlantı tipi"
      }, {
          "JNcEdgeDialog.TITLE", "&1 -> &2 satır özellikleri"
      }, {
          "JNetGraphPic$NdDlg.ARBITRARY", "Herhangi bir"
      }, {
          "JNetGraphPic$NdDlg.CLLCTN", "Koleksiyon"
      }, {
          "JNetGraphPic$NdDlg.COUNTRY", "Ülke"
      }, {
          "JNetGraphPic$NdDlg.COURSE_PROPS", "Eğitim özellikleri"
      }, {
          "JNetGraphPic$NdDlg.DSCRPTN", "Tanım"
      }, {
          "JNetGraphPic$NdDlg.LANGUAGE", "Dil"
      }, {
          "JNetGraphPic$NdDlg.LINK_PROPS", "Bağlantı özellikleri"
      }, {
          "JNetGraphPic$NdDlg.LPOS", "Bağlantı konumu"
      }, {
          "JNetGraphPic$NdDlg.NO_LINK", "Bağlantı yok"
      }, {
          "JNetGraphPic$NdDlg.SCHEDULE", "Planla"
      }, {
          "JNetGraphPic$NdDlg.SMP", "SAP Service Marketplace"
      }, {
          "JNetGraphPic$NdDlg.TITLE", "Başlık"
      }, {
          "JNetGraphPic$NdDlg.URL", "URL"
      }, {
          "JNetGraphPic$TxtBxDlg.ERR_LINES", "Beş satırdan fazla - metin kesiliyor"
      }, {
          "JNetGraphPic$TxtBxDlg.L.TEXT", "Metin"
      }, {
          "JNetGraphPic$TxtBxDlg.L.URL", "URL"
      }, {
          "JNetGraphPic$TxtBxDlg.TITLE", "Metin alanı özellikleri"
      }, {
          "LCountry.21", "SAP ÇÖZÜMLERİ"
      }, {
          "LCountry.25", "STEEB eğitimi"
      }, {
          "LCountry.26", "SAP RETAIL"
      }, {
          "LCountry.85", "SAP LABS MANNHEIM"
      }, {
          "LCountry.AN", "Avustralya/Yeni Zellanda"
      }, {
          "LCountry.AR", "Arjantin"
      }, {
          "LCountry.AT", "Avusturya"
      }, {
          "LCountry.AU", "Avustralya"
      }, {
          "LCountry.BE", "Belçika"
      }, {
          "LCountry.BR", "Brezilya"
      }, {
          "LCountry.CA", "Kanada"
      }, {
          "LCountry.CH", "İsviçre"
      }, {
          "LCountry.CL", "Şili"
      }, {
          "LCountry.CO", "Kolombiya"
      }, {
          "LCountry.CZ", "Çek Cumhuriyeti"
      }, {
          "LCountry.DE", "Almanya"
      }, {
          "LCountry.DK", "Danimarka"
      }, {
          "LCountry.EP", "EPF standart kursları"
      }, {
          "LCountry.ES", "İspanya"
      }, {
          "LCountry.FI", "Finlandiya"
      }, {
          "LCountry.FR", "Fransa"
      }, {
          "LCountry.GB", "İngiltere"
      }, {
          "LCountry.GC", "Çin"
      }, {
          "LCountry.GR", "Yunanistan"
      }, {
          "LCountry.HU", "Macaristan"
      }, {
          "LCountry.ID", "Endonezya"
      }, {
          "LCountry.IN", "Hindistan"
      }, {
          "LCountry.IT", "İtalya"
      }, {
          "LCountry.JP", "Japonya"
      }, {
          "LCountry.KR", "Kore"
      }, {
          "LCountry.LU", "Lüksemburg"
      }, {
          "LCountry.MC", "Monako"
      }, {
          "LCountry.MX", "Meksika"
      }, {
          "LCountry.MY", "Malezya"
      }, {
          "LCountry.NA", "Kuzey Amerike (ABD & Kanada)"
      }, {
          "LCountry.NL", "Hollanda"
      }, {
          "LCountry.NO", "Norveç"
      }, {
          "LCountry.NZ", "Yeni Zelanda"
      }, {
          "LCountry.PE", "Peru"
      }, {
          "LCountry.PH", "Filipinler"
      }, {
          "LCountry.PL", "Polonya"
      }, {
          "LCountry.PM", "Ürün yönetimi organizasyonu"
      }, {
          "LCountry.PR", "Porto Riko"
      }, {
          "LCountry.PT", "Portekiz"
      }, {
          "LCountry.RU", "Rusya"
      }, {
          "LCountry.SA", "Güney Asya"
      }, {
          "LCountry.SE", "İsveç"
      }, {
          "LCountry.SG", "Singapur"
      }, {
          "LCountry.TH", "Tayland"
      }, {
          "LCountry.UN", "SAP University"
      }, {
          "LCountry.US", "ABD"
      }, {
          "LCountry.VE", "Venezuela"
      }, {
          "LCountry.VV", "Sanal sınıf - ülke"
      }, {
          "LCountry.YY", "EPF standart kursları"
      }, {
          "LCountry.ZA", "Güney Afrika"
      }, {
          "LINES", "Çizgiler"
      }, {
          "LINES.0", "Kesiksiz çizgi"
      }, {
          "LINES.1", "Kesikli çizgi"
      }, {
          "LINES.2", "Artalan"
      }, {
          "PREFIXES", "Önekler"
      }, {
          "PREFIXES.0", "Tanım"
      }, {
          "PREFIXES.1", "Planla"
      }, {
          "PREFIXES.2", "Kısa metin"
      }, {
          "SCHEDULE", "Planla"
      }, {
          "SCHEDULE.0", "Servis adı (Almanca kullanıcı arayüzü)"
      }, {
          "SCHEDULE.1", "Servis adı (İngilizce kullanıcı arayüzü)"
      }, {
          "SCHEDULE.2", "Kullanıcı arayüzü dili"
      }, {
          "SCHEDULE.2.ENGLISH", "İngilizce"
      }, {
          "SCHEDULE.2.GERMAN", "Almanca"
      }, {
          "SCHEDULE.3", "Diyalog tipi"
      }, {
          "SCHEDULE.3.RESULT_LIST", "Hızlı sonuç listesi"
      }, {
          "SCHEDULE.3.SELECTION_MASK", "Seçim maskesi ekle"
      }, {
          "SHORT_TEXT", "Kısa metin"
      }, {
          "STYLE_SHEET", "Biçem sayfası"
      }, {
          "TEST", "Deneme"
      }, {
          "XSL_HTML.0", "XSL skripti (HTML)"
      }, {
          "XSL_SVG.0", "XSL skripti (SVG)"
      } };

  //~--- methods ------------------------------------------------------------

  /**
   * Override of <code>getContents</code> in class <code>ListResourceBundle</code>
   */
  public Object[][] getContents() {
    // Returns the shared static table itself, not a copy. ListResourceBundle calls this when it
    // first needs a lookup and copies the pairs into its own map, so each row must be a {key,
    // value} pair. A null key or value makes that load fail with a NullPointerException. Changes
    // made to the array after that first load are not seen by lookups.
    return contents;
  }
}
