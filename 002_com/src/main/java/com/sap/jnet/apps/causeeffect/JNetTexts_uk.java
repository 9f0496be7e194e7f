/*
 * Gives the Ukrainian translations of the package's texts to ResourceBundle, which loads this
 * class for locales with language uk under the base name JNetTexts. Each value is resolved through
 * ListResourceBundle's map built from contents. The bundle's parent, which getBundle sets from the
 * candidate chain, answers any key not listed here.
 */
package com.sap.jnet.apps.causeeffect;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden. handleGetObject and handleKeySet come from ListResourceBundle,
 * and both see exactly the rows of contents.
 */
public class JNetTexts_uk extends ListResourceBundle
{
  /**
   * Cyrillic text appears directly in the literals, so the source encoding must match at compile
   * time. The FontSize value keeps its &1 at the start, so a caller substituting 12 would show "12
   * крапка(-и(-пок))". The parenthesised endings are part of the value and come back unchanged.
   */
  static final Object[][] contents = { { "CEColor.Back",            "Колір фону #&1" },
                                       { "CEColor.Link",            "Колір лінії #&1" },
                                       { "CEColor.Note",            "Колір нотатки #&1" },
                                       { "CEColor.Text",            "Колір тексту #&1" },
                                       { "CMD.ADD_TO_GROUP",        "Додати до групи" },
                                       { "CMD.NODE_ADD",            "Додати нотатку" },
                                       { "CMD.SHOW_OUTPORTS",       "Нова стрілка ефекту" },
                                       { "FontSize",                "&1 крапка(-и(-пок))" },
                                       { "FontStyle.0",             "Простий" },
                                       { "FontStyle.1",             "Жирний" },
                                       { "FontStyle.2",             "Курсив" },
                                       { "FontStyle.3",             "Жирний курсив" },
                                       { "Header.T.NAME",           "Ціль/показник" },
                                       { "Header.T.PLAN",           "Заплановано" },
                                       { "Header.T.ACTUAL",         "Фактичний" },
                                       { "Header.T.ASSESSMENT",     "Розкладка" },
                                       { "Header.T.SCORE",          "Оцінка" },
                                       { "Header.T.TARGET",         "Ціль" },
                                       { "Header.T.TREND",          "Тренд" },
                                       { "JNetGraphPic$EPDlg.L.COLOR",   "Колір:" },
                                       { "JNetGraphPic$EPDlg.L.THCKNSS", "Товщина:" },
                                       { "JNetGraphPic$EPDlg.TITLE",     "Властивості для посилання з '&1' до '&2'"},
                                       { "Objective$PropsDlg.L.BACKCLR", "Колір фону:" },
                                       { "Objective$PropsDlg.L.FONTSTL", "Стиль шрифту:" },
                                       { "Objective$PropsDlg.L.FONTSZ",  "Розмір шрифту:" },
                                       { "Objective$PropsDlg.L.TEXT",    "Текст вузла:"},
                                       { "Objective$PropsDlg.L.TEXTCLR", "Колір тексту:" },
                                       { "Objective$PropsDlg.TITLE",     "Властивості для цілі '&1'" },
                                       { "PostIt$PropsDlg.TITLE",        "Властивості для нотатки '&1'"}
                                       };


  // -------------------------------------------------------------------------

  public Object [][] getContents() { return contents; }

}
