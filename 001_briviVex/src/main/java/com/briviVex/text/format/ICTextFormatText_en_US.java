/*
 * Supplies English texts for a text-format feature as a ListResourceBundle. Keys 22600 to 22610
 * map to category labels. Keys 200000 and 200001 map to two more labels, and keys from 200100 on
 * map to number, date, time and text format patterns.
 */
package com.briviVex.text.format;

import java.util.ListResourceBundle;

//=====================
// ICTextFormatText_en_US
// English language text resources
//=====================
public class ICTextFormatText_en_US extends ListResourceBundle
//=======
{
  /**
   * Each row is a key/value pair, and ResourceBundle lookup needs an exact match on the key
   * string, so keys must stay unique. Several patterns hold two or four sections separated by ';'.
   * The value of 200142 is joined with '+' at compile time into one constant.
   */
  static final Object[][] contents= {
      {"22600", "All"},
      {"22601", "Custom"},
      {"22602", "Number"},
      {"22603", "Bookkeeping"},
      {"22604", "Date"},
      {"22605", "Time"},
      {"22606", "Percent"},
      {"22607", "Fraction"},
      {"22608", "Science"},
      {"22609", "Text"},
      {"22610", "Currency"},
      {"200000", "Standard"},
      {"200001", "Custom"},
      {"200100", "0"},
      {"200101", "0,00"},
      {"200102", "#.##0"},
      {"200103", "#.##0,00"},
      {"200104", "#.##0 _D_M;-#.##0 _D_M"},
      {"200105", "#.##0 _D_M;[Red]-#.##0 _D_M"},
      {"200106", "#.##0,00 _D_M;-#.##0,00 _D_M"},
      {"200107", "#.##0 DM;-#.##0 DM"},
      {"200108", "#.##0 DM;[Red]-#.##0 DM"},
      {"200109", "#.##0,00 DM;-#.##0,00 DM"},
      {"200110", "#.##0,00 DM;[Red]-#.##0,00 DM"},
      {"200111", "0%"},
      {"200112", "0,00%"},
      {"200113", "0,00E+00"},
      {"200114", "##0,0E+0"},
      {"200115", "# ?/?"},
      {"200116", "# ??/??"},
      {"200117", "DD.MM.YYYY"},
      {"200118", "DD.MM.YY"},
      {"200119", "DD.MM."},
      {"200120", "MM.YY"},
      {"200121", "DD.MMM YYYY"},
      {"200122", "DD.MMM YY"},
      {"200123", "DD.MMM"},
      {"200124", "MMM YY"},
      {"200125", "DD.MMMM YYYY"},
      {"200126", "DD.MMMM YY"},
      {"200127", "DD.MMMM"},
      {"200128", "MMMM YY"},
      {"200129", "DD.MM.YYYY hh:mm"},
      {"200130", "DD.MM.YYYY hh:mm:ss"},
      {"200131", "h:mm AM/PM"},
      {"200132", "h:mm:ss AM/PM"},
      {"200133", "hh:mm"},
      {"200134", "hh:mm:ss"},
      {"200135", "mm:ss"},
      {"200136", "mm:ss,0"},
      {"200137", "[h]:mm:ss"},
      {"200138", "@"},
      {"200139",
          "_-* #.##0 DM_-;-* #.##0 DM_-;_-* '-' DM_-;_-@_-"},
      {"200140",
          "_-* #.##0 _D_M_-;-* #.##0 _D_M_-;_-* '-' _D_M_-;_-@_-"},
      {"200141",
          "_-* #.##0,00 DM_-;-* #.##0,00 DM_-;_-* '-'?? DM_-;_-@_-"},
      {"200142",
          "_-* #.##0,00 _D_M_-;-* #.##0,00 _D_M_-;_-* '-'"
              + "?? _D_M_-;_-@_-"},
  };

//------
// Returns a reference to the static class contents. May be overwritten to return customized texts.
  public Object[][] getContents()
//--------------------------
  {
    // Returns the shared static array itself, not a copy, so a change made through this reference
    // is seen by every instance. A subclass can override this method to supply other texts.
    return contents;
  } // getContents()

} // ICTextFormatText_en_US
