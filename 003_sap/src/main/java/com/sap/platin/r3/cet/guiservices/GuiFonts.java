/*
 * Reports the name and size of fonts held by FontInfo, chosen by a small index: 0 maps to FontInfo
 * font 1, while 1 and 2 both map to font 0.
 */
package com.sap.platin.r3.cet.guiservices;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.trace.T;

public class GuiFonts {

  public GuiFonts() {

  }

  public long getFontSize(int index) {
    long fontSize = 0;
    // Sizes are converted from pixels at a fixed 96 dpi to points and multiplied by 10000, so a
    // font of size 12.0 gives 10000 × 0.75 × 12 = 90000.
    final double cDefaultDPI = 96.0;
    double dpi = cDefaultDPI;
    switch (index) {
      case 0:
        fontSize = (long) (10000.0 * (72.0 / dpi) * FontInfo.getFont(1).getSize2D());

        break;

      case 1:
        fontSize = (long) (10000.0 * (72.0 / dpi) * FontInfo.getFont(0).getSize2D());
        break;

      case 2:
        fontSize = (long) (10000.0 * (72.0 / dpi) * FontInfo.getFont(0).getSize2D());
        break;

      // An unknown index is traced as a warning and yields 0 here, or the placeholder text in
      // getFontName.
      default:
        T.raceWarning("GuiService -> GuiFonts: Application developer is requesting unknown Font size by index=" + index);
        break;
    }

    return fontSize;
  }

  public String getFontName(int index) {
    String fontName = "FontName is not available";
    switch (index) {
      case 0:
        fontName = FontInfo.getFont(1).getName();
        break;

      case 1:
        fontName = FontInfo.getFont(0).getName();
        break;

      case 2:
        fontName = FontInfo.getFont(0).getName();
        break;

      default:
        T.raceWarning("GuiService -> GuiFonts: Application developer is requesting unknown Font name by index=" + index);
        break;
    }

    return fontName;
  }
}
