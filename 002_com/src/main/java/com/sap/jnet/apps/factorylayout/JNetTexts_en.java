/*
 * English texts for the factory layout node dialog, supplied as a ListResourceBundle; the
 * JNetTexts_en name matches the base name and English locale that the graph's constructor passes
 * to loadResourceBundle.
 */
package com.sap.jnet.apps.factorylayout;

import java.util.ListResourceBundle;

public class JNetTexts_en extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }
  static final Object[][] contents = {
    {"JNetGraphPic$NdDlg.TITLE", "Factory Layout"},
    {"JNetGraphPic$NdDlg.RESID", "Resource ID"},
    {"JNetGraphPic$NdDlg.RESTYPE", "Resource Type"},
    {"JNetGraphPic$NdDlg.RESTYPE.M", "Machine"},
    {"JNetGraphPic$NdDlg.RESTYPE.W", "Workers"},
    {"JNetGraphPic$NdDlg.RESTYPE.S", "Storage"},
    {"JNetGraphPic$NdDlg.RESNAME", "Name"},
    {"JNetGraphPic$NdDlg.RESLOCID", "Location"},
    {"JNetGraphPic$NdDlg.RESDESC", "Description"},
    {"JNetGraphPic$NdDlg.RESCAPAC", "Capacity"},
    {"JNetGraphPic$NdDlg.RESSHIFT", "Shift"}

  };
}
