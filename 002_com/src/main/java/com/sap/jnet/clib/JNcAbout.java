package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetConstants;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.g.c.UGCFlowLayout;

import java.awt.Font;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class JNcAbout
extends JNcDialogFrame
implements JNetConstants
{

  /**
   * Selectors for getText; any other value yields the empty string.
   */
  public static final int TEXT_VERSION = 0,
                          TEXT_BUILD = 1,
                          TEXT_COPYRIGHT = 2;

  private static final String CN = "JNcAbout";
  private static final String NIL = "";

  // build strings *************************************************************
  private static final String BUILD_STAMP        = "01-Dec-2013 21:32:19",
                              BUILD_VM           = "Java HotSpot(TM) Client VM 1.4.2_38-b03 (Sun Microsystems Inc.)",
                              BUILD_HOST         = "buildhost.example",
                              DC_RELEASE         = "",
                              P4_CHANGELIST      = "",
                              P4_SERVER          = "",
                              MAKE_RELEASE       = "";


  /**
   * A label whose font is plain and one point smaller than the default, used for every entry in
   * the details grid.
   */
  private static class LightLabel extends JLabel
  {
    private final JNcAbout about;

    LightLabel(JNcAbout outer, String text)
    {
      super(text);
      about = outer;
      Font font = getFont();
      setFont(new Font(font.getName(), Font.PLAIN, font.getSize() - 1));
    }

  }

  public JNcAbout(JNet jnet)
  {
    // Modal, with an OK button and no Cancel button; the empty title lets an interactive base
    // dialog take its title from the language resource under the key TITLE.
    super(jnet, NIL, true, true, false);

    JPanel clanePane = new JPanel();
    clanePane.setBorder(new EmptyBorder(20, 20, 20, 20));
    clanePane.setLayout(new UGCFlowLayout());

    ImageIcon imageAddOn = jnet.getImageIcon("icon64.gif");
    JLabel labelTitle = new JLabel(getText(jnet, TEXT_VERSION), imageAddOn, SwingConstants.CENTER);
    final Font font = labelTitle.getFont();
    labelTitle.setFont(new Font(font.getName(), Font.BOLD, font.getSize() + 3));
    labelTitle.setIconTextGap(32);
    clanePane.add(labelTitle);

    clanePane.add(new JLabel(getText(jnet, TEXT_BUILD)));
    clanePane.add(new JLabel(getText(jnet, TEXT_COPYRIGHT)));
    clanePane.add(new JLabel()); //add an empty one

    // now details
    JPanel panelDetails = new JPanel();
    panelDetails.setBorder(new CompoundBorder(
                      new TitledBorder(jnet.getText("JNcAbout.BUILD_DETAILS")),
                      new EmptyBorder(10, 10, 10, 10)));

    // Three fixed rows (date, host, VM), four more when DC_RELEASE holds text, and one for the
    // source version. With DC_RELEASE empty as declared and a source version present, cRows is 4.
    int cRows = 3;
    if (isString(DC_RELEASE))
      cRows += 4;
    String buildSrcVersion = buildSourceVersion();
    if (U.isString(buildSrcVersion))
      cRows++;
    panelDetails.setLayout(new UGCColumnGridLayout(cRows, 2, 5, 5));
    panelDetails.add(new LightLabel(this, jnet.getText("JNcAbout.BUILD_DATE")));
    panelDetails.add(new LightLabel(this, BUILD_STAMP));
    panelDetails.add(new LightLabel(this, jnet.getText("JNcAbout.BUILD_HOST")));
    panelDetails.add(new LightLabel(this, BUILD_HOST));
    panelDetails.add(new LightLabel(this, jnet.getText("JNcAbout.BUILD_VM")));
    panelDetails.add(new LightLabel(this, BUILD_VM));
    // Each value here falls back to the N_A text through getString when it is empty or the literal
    // "null".
    if (isString(DC_RELEASE))
    {
      panelDetails.add(new LightLabel(this, jnet.getText("JNcAbout.DC_RELEASE")));
      panelDetails.add(new LightLabel(this, getString(jnet, DC_RELEASE)));
      panelDetails.add(new LightLabel(this, jnet.getText("JNcAbout.P4_SERVER")));
      panelDetails.add(new LightLabel(this, getString(jnet, P4_SERVER)));
      panelDetails.add(new LightLabel(this, jnet.getText("JNcAbout.P4_CHANGELIST")));
      panelDetails.add(new LightLabel(this, getString(jnet, P4_CHANGELIST)));
      panelDetails.add(new LightLabel(this, jnet.getText("JNcAbout.MAKE_RELEASE")));
      panelDetails.add(new LightLabel(this, getString(jnet, MAKE_RELEASE)));
    }
    if (U.isString(buildSrcVersion))
    {
      panelDetails.add(new LightLabel(this, jnet.getText("JNcAbout.SRC_DETAILS")));
      panelDetails.add(new LightLabel(this, buildSrcVersion));
    }
    clanePane.add(panelDetails);
    // The base dialog's doShow places contentPane_ in the center and shows nothing while it is
    // null, so this assignment is what makes the dialog displayable.
    contentPane_ = clanePane;
  }

  /**
   * Like U.isString, but also treats the literal text "null" as absent.
   */
  private static final boolean isString(String str)
  {
    return U.isString(str) && !"null".equals(str);
  }

  private static final String getString(JNet jnet, String str)
  {
    return isString(str) ? str : jnet.getText("JNcAbout.N_A");
  }

  /**
   * Returns what follows ": " with one trailing "$", one trailing space and one leading "#"
   * removed, or the empty string when there is no colon. For example, "$Name: #7 $" gives "#7 $",
   * then "#7 ", then "#7", then "7".
   */
  private static final String getRCSKey(String key)
  {
    if (!isString(key))
      return NIL;
    int wiq = key.indexOf(':');
    if (wiq < 0)
      return NIL;
    String wk = key.substring(wiq + 2, key.length());
    if (wk.endsWith("$"))
      wk = wk.substring(0, wk.length() - 1);
    if (wk.endsWith(" "))
      wk = wk.substring(0, wk.length() - 1);
    if (wk.startsWith("#"))
      wk = wk.substring(1);
    return wk;
  }

  /**
   * Joins the three keys as "change.revision; datetime (1380)"; if any key comes back empty, only
   * the fixed number is returned.
   */
  private static final String buildSourceVersion()
  {
    String changelist = getRCSKey("$Change: 607948 $");
    String revision = getRCSKey("$Revision: #367 $");
    String datetime = getRCSKey("$DateTime: 2013/11/20 13:05:31 $");
    if (
      U.isString(changelist) && U.isString(revision) && U.isString(datetime))
    {
      return new StringBuffer()
       .append(changelist).append('.').append(revision)
       .append("; ")
       .append(datetime)
       .append(" (").append(1380).append(')')
       .toString();
    }
    return Integer.toString(1380);
  }

  /**
   *  Retrieves the about dialog's text of kind <CODE>sw</CODE> from
   *  the <CODE>jnet</CODE>'s language resource.
   *
   *  @see #TEXT_VERSION
   *  @see #TEXT_BUILD
   *  @see #TEXT_COPYRIGHT
   */
  public static String getText(JNet jnet, int sw)
  {
    String s = NIL;
    switch (sw)
    {
      case TEXT_VERSION:
        // The application's lower-cased name and version are appended only when the app name is
        // set and a "version_" property exists for it.
        s = "JNet " + jnet.getText("JNcAbout.VERSION") + " " + "1.1380";
        String appName = jnet.getAppName();
        String appVersion = null;
        if (U.isString(appName))
          appVersion = jnet.getProperty("version_" + appName);
        if (U.isString(appVersion))
          s += " (" + appName.toLowerCase(Locale.ENGLISH) + " " + appVersion + ")";
        break;
  
      case TEXT_BUILD:
        s = jnet.getText("JNcAbout.BUILD") + " " + "13335";
        break;
  
      case TEXT_COPYRIGHT:
        s = jnet.getText("JNcAbout.COPYRIGHT");
        // When the text contains the placeholder "&1", U.mergeStrings fills it with the current
        // year.
        if (s.indexOf("&1") >= 0)
        {
          int y = Calendar.getInstance().get(Calendar.YEAR);
          s = U.mergeStrings(s, new String[] { Integer.toString(y) }, '&');
        }
        break;
    }
    return s;
  }

  public static void show(JNet jnet)
  {
    // Each call builds a new dialog; because the dialog is modal unless the base class drops
    // modality, setVisible may block until it is closed.
    JNcAbout about = new JNcAbout(jnet);
    about.setVisible(true);
  }

}
