package com.sap.platin.base.preference.views;

import com.sap.plaf.frog.customizing.CustomizeFrame;
import com.sap.plaf.frog.customizing.HueShiftDialogI;
import com.sap.plaf.frog.customizing.SaveAsDialog;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.HueShiftTheme;
import com.sap.plaf.synth.signature.SigHueShiftUtil;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJCheckBox;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseSeparator;
import com.sap.platin.base.plaf.DesignLookAndFeel;
import com.sap.platin.base.plaf.frog.hueshift.PlatinFrogHueShift;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.Version;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.ImageProducer;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * @class ColorSettingsView
 * 
 * Preference view for the color settings. Supplies user interface and its
 * logic for handling a hue shift. Also supplied are saving, deleting and
 * restoring themes, a hue shift preview and the display of the currently
 * selected scheme.
 *  
 */
public class ColorSettingsView extends AbstractViewComponent implements HueShiftDialogI, ChangeListener {

  private static String mViewName = Language.getLanguageString("vsp_JTabbedPane11", "Colors");
  private static String mDescription = mViewName;
  private static String mThemeName = Language.getLanguageString("gsw_theme", "Theme") + ":";
  private static String mPreviewName = Language.getLanguageString("gsw_preview", "Preview");
  private static String mSchemeName = Language.getLanguageString("gsw_scheme", "Scheme") + ":";
  private static String mForegroundName = Language.getLanguageString("hsp_foregr", "Foreground Color") + ":";
  private static String mBackgroundName = Language.getLanguageString("hsp_backgr", "Background Color") + ":";
  private static String mThemeLabelName = Language.getLanguageString("pref_currentTheme", "Current Theme") + ":";
  private static String mSigHueShiftLabelName = Language.getLanguageString("pref_sigHueShift", "Hue shift value [Degrees]") + ":";
  private static String mAcceptSystemColor = Language.getLanguageString("pref_AcceptSystemColor", "Accept default color defined by SAP system");

  /**
   * These are static, so every instance of this view shares the last known bar positions used for
   * drag detection.
   */
  private static int mOldForegroundScrollValue;
  private static int mOldBackgroundScrollValue;

  // List of all registered action listeners
  private Vector<ActionListener> mActionListeners;

  private BasicJComboBox mThemeNameComboBox;
  private BasicJLabel mSchemeLabel; // showing title of selected scheme
  private JScrollPane mScrollPane;
  private JList mThemeList;
  private BasicJLabel mCurrentTheme;
  private BasicJLabel mLinkLabel;
  private BasicJLabel mThemeNameLabel;
  private BasicJLabel mSchemeNameLabel;
  private BasicJLabel mForeGroundLabel; // Textlabel for fg-scrollbar
  private BasicJLabel mBackgroundNameLabel; // Textlabel for bg-scrollbar
  private int mLeftWidth = 188; // This is the width of the left area
  private Image mRainbowImage;
  private BasicJButton mSaveAsButton;
  private BasicJButton mDeleteButton;
  private BasicJButton mRestoreButton;

  private ImageIcon mPreviewPicFrog;
  private ImageIcon mPreviewPicSig;

  private BasicJCheckBox mConnectColorsCheckBox;
  private BasicJCheckBox mPreDefinedSAPColorCheckBox;

  private JScrollBar
      mForegroundScrollBar,
      mBackgroundScrollBar;
  private JSlider mSigHueValueBar;
  private JTextField mSigValueTextfield;
  private JLabel mSigHueShiftLabel;

  // This is the name of the theme currently being created
  private String mCreatedThemeName;
  private JPanel mPanicard; // panel that supports card layout
  private JLabel mPreviewLabelFrog; // label taking picFrog image
  private JLabel mPreviewLabelSig; // label taking picSig image
  private JLabel mRainbowForegroundLabel3;

  private boolean updateSelection;
  private SaveAsDialog mSaveAsDialog; // dialog opens when clicking
  // SaveAsButton

  // Listener
  private SymAdjustment mAdjustListener;
  private SymMouse mSymMouseListener;
  private SymListSelection mSymListListener;

  /**
   * Get the Category.
   * 
   * @return The Category.
   */
  public static Category getCategory() {
    return Category.DESIGN;
  }

  /**
   * Returns all strings that are used in any way in this class.
   */
  public static ArrayList<String> getStrings() {
    ArrayList<String> list = new ArrayList<String>();
    list.add(mDescription);
    list.add(mThemeName);
    list.add(mPreviewName);
    list.add(mSchemeName);
    list.add(mForegroundName);
    list.add(mBackgroundName);
    return list;
  }

  /**
   * Get the View name.
   * 
   * @return The View name.
   */
  public static String getViewName() {
    return mViewName;
  }

  /**
   * Get Ranking of the view.
   * 
   * @return A ranking to sort the views.
   */
  public static int getViewRanking() {
    return 1;
  }

  /**
   * Constructor.
   */
  public ColorSettingsView() {
    super(new DefaultDescriptionComponent(mDescription),
        new DefaultTitleComponent(mViewName, getCategory()));
  }

  /**
   * Initialize the view components.
   */
  protected void initComponents() {
    initMembers();
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    Box box = Box.createHorizontalBox();

    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

    Box northBox = Box.createVerticalBox();
    JPanel pani = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pani.add(mThemeNameLabel); // label
    pani.add(mThemeNameComboBox); // combobox
    mThemeNameComboBox.setPrototypeDisplayValue("Signature Design         ");
    // Blank label used as trailing spacing after the combo box.
    pani.add(new JLabel("            "));
    northBox.add(pani);
    pani = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pani.add(mSchemeNameLabel);
    pani.add(mSchemeLabel);
    northBox.add(pani);
    mainPanel.add(northBox);

    Box colorAndButtonBox = Box.createHorizontalBox();

    // pani contains all stuff for scrollpane "Colorpanel"
    GridBagConstraints c = new GridBagConstraints();

    pani = new JPanel() {
      public Dimension getPreferredSize() {
        Dimension retVal = super.getPreferredSize();
        retVal.width = mLeftWidth;
        return retVal;
      }

      public Dimension getMinimumSize() {
        Dimension retVal = super.getMinimumSize();
        retVal.width = mLeftWidth;
        return retVal;
      }
    };
    pani.setLayout(new GridBagLayout());

    c.weightx = 0.0;
    c.fill = GridBagConstraints.BOTH;

    // set scrollpane weight = 1.0 to align scrollpane
    // width panel range
    c.weighty = 1.0;
    // The height of -1 leaves the height to the layout, while the width is fixed by mLeftWidth.
    mScrollPane.setPreferredSize(new Dimension(100, -1));
    pani.add(mScrollPane, c);

    // set align to NW
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;
    c.weighty = 0.0;

    // move to next line
    c.gridy = 1;
    c.insets = new Insets(10, 0, 0, 0);

    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridy = 2;
    c.insets = new Insets(5, 0, 2, 0);

    c.insets = new Insets(5, 37, 10, 37);
    c.anchor = GridBagConstraints.CENTER;
    c.gridy = 3;
    c.fill = GridBagConstraints.NONE;
    mRainbowForegroundLabel3 = new JLabel(new ImageIcon(mRainbowImage));

    // add first column
    colorAndButtonBox.add(pani);

    // pani holds the three buttons for saveAs,
    // delete and restore
    c.gridx = 1;
    c.gridy = GridBagConstraints.RELATIVE;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.NORTH;
    c.insets = new Insets(0, 20, 15, 20); // indicates gap
    // between buttons
    pani = new JPanel(new GridBagLayout());

    // add buttons to panel pani
    pani.add(mSaveAsButton, c);
    pani.add(mDeleteButton, c);
    pani.add(mRestoreButton, c);
    c.fill = GridBagConstraints.NONE;
    c.weighty = 1.0;
    c.anchor = GridBagConstraints.SOUTH;

    // add to the second column
    c.weighty = 0.0;
    colorAndButtonBox.add(pani);

    // mPanicard holds the hue shift card
    mPanicard = new JPanel();
    mPanicard.setLayout(new CardLayout());

    // subpanel for Frog; it is not added to the card layout
    pani = new JPanel();
    pani.setLayout(new GridBagLayout());
    c.insets = new Insets(0, 0, 0, 0);
    c.anchor = GridBagConstraints.NORTH;
    c.fill = GridBagConstraints.NONE;
    c.weighty = 1.0;
    c.gridx = 3;
    c.gridy = 0;
    mPreviewLabelFrog = new JLabel(mPreviewPicFrog);
    pani.add(mPreviewLabelFrog, c);
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.NONE;
    c.weighty = 0.0;
    c.gridy = 1;
    c.insets = new Insets(10, 10, 0, 0);
    pani.add(mBackgroundNameLabel, c);
    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridy = 2;
    c.insets = new Insets(5, 10, 2, 10);
    pani.add(mBackgroundScrollBar, c);

    // card for Signature
    JPanel sigCard = new JPanel();
    sigCard.setLayout(new BoxLayout(sigCard, BoxLayout.Y_AXIS));
    mPreviewLabelSig = new JLabel(mPreviewPicSig);
    sigCard.add(mPreviewLabelSig);
    mSigHueShiftLabel = new JLabel(mSigHueShiftLabelName);
    mSigHueShiftLabel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    // BoxLayout ignores the constraints object passed here.
    sigCard.add(mSigHueShiftLabel, c);

    JPanel xPanel = new JPanel();
    xPanel.setLayout(new BoxLayout(xPanel, BoxLayout.X_AXIS));
    sigCard.add(xPanel);

    mSigHueValueBar = new JSlider(JSlider.HORIZONTAL);
    mSigHueValueBar.setMinimum(-180);
    mSigHueValueBar.setMaximum(180);

    mSigHueValueBar.setPreferredSize(new Dimension(148, 26));
    mSigHueValueBar.setMaximumSize(new Dimension(148, 26));
    xPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    xPanel.setAlignmentY(JComponent.TOP_ALIGNMENT);

    xPanel.add(mSigHueValueBar);

    mSigValueTextfield = new JTextField("22");
    mSigValueTextfield.setPreferredSize(new Dimension(60, 26));
    mSigValueTextfield.setMaximumSize(new Dimension(60, 26));
    xPanel.add(mSigValueTextfield);

    mPanicard.add(sigCard, "SignatureHueShiftCard");

    // set current card to display here
    ((CardLayout) mPanicard.getLayout()).show(mPanicard, "SignatureHueShiftCard");

    // add Signature HueShiftpanel to main
    colorAndButtonBox.add(mPanicard);
    colorAndButtonBox.add(Box.createHorizontalGlue());

    mainPanel.add(colorAndButtonBox);

    box.add(mainPanel);
    add(box);

    box.setAlignmentX(0f);

    JPanel defaultColorPanel = new JPanel();
    defaultColorPanel.setLayout(new BoxLayout(defaultColorPanel, BoxLayout.Y_AXIS));

    defaultColorPanel.add(new JCheckBox("diif"));

    BaseSeparator sep = new BaseSeparator();
    sep.setGapPercentage(0.09);

    // the part, where a checkbox is located
    JPanel panel = new JPanel();
    mPreDefinedSAPColorCheckBox = new BasicJCheckBox(mAcceptSystemColor);

    // the checkbox is not shown for product type 2
    if (Version.CURRENT.getProductType() != 2) {
      panel.add(mPreDefinedSAPColorCheckBox);
    }

    panel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(BorderFactory.createEmptyBorder(0, 7, 0, 0));

    mPreDefinedSAPColorCheckBox.setAlignmentX(JComponent.LEFT_ALIGNMENT);

    mPreDefinedSAPColorCheckBox.setSelected(GuiConfiguration.getBooleanValue("acceptSystemColor"));

    // the separator is only shown together with the checkbox
    if (Version.CURRENT.getProductType() != 2) {
      add(sep);
    }
    add(panel);
  }

  /**
   * Create all the Member Vars and Var Members.
   */
  private void initMembers() {
    mActionListeners = new Vector<ActionListener>();

    // Combo box widget for Theme names
    mThemeNameComboBox = new BasicJComboBox() {
      public void setSelectedIndex(int anIndex) {
        super.setSelectedIndex(anIndex);
      }

      public void setSelectedItem(Object anObject) {
        super.setSelectedItem(anObject);
      }
    };

    // Label that is to the right of the labels on the left
    mCurrentTheme = new BasicJLabel(mThemeLabelName + "  " + PlatinFrogHueShift.getCurrentTheme().getRootThemeName());

    // Scheme label for currently selected scheme
    mSchemeLabel = new BasicJLabel();

    mLinkLabel = new BasicJLabel("<- " + Language.getLanguageString("hsp_link", "Link") + " ->");

    mThemeNameLabel = new BasicJLabel(mThemeName + "    ");
    mSchemeNameLabel = new BasicJLabel(mSchemeName + "  ");

    mForeGroundLabel = new BasicJLabel(mForegroundName);
    mBackgroundNameLabel = new BasicJLabel(mBackgroundName);

    mThemeList = new JList();
    mScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED) {
      public Dimension getPreferredSize() {
        Dimension retVal = super.getPreferredSize();
        retVal.width = mLeftWidth;
        return retVal;
      }

      public Dimension getMinimumSize() {
        Dimension retVal = super.getMinimumSize();
        retVal.width = mLeftWidth;
        return retVal;
      }
    };
    mScrollPane.getViewport().add(mThemeList);

    // load the image from file
    mRainbowImage = getImage("com/sap/plaf/frog/resources/Rainbow.gif");

    // Buttons
    mSaveAsButton = new BasicJButton(Language.getLanguageString("gcd2_saveAsButton", "Save As..."));
    mDeleteButton = new BasicJButton(Language.getLanguageString("glf_deleteButton", "Delete"));
    mRestoreButton = new BasicJButton(Language.getLanguageString("hsp_restore", "Restore"));

    mPreviewPicFrog = new ImageIcon();
    mPreviewPicSig = new ImageIcon();

    // Checkbox for connecting foreground and background colors
    mConnectColorsCheckBox = new BasicJCheckBox();

    mForegroundScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
    mBackgroundScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);

    // The name of the theme being created
    mCreatedThemeName = new String();

  }

  /**
   * Loads the image at the given location.
   * 
   * @param path
   *          The classfile relativ path to the image file
   */
  private Image getImage(String path) {
    URL url = null;
    Image image = null;
    MediaTracker mMediaTracker = new MediaTracker(this);

    try {
      url = this.getClass().getResource(path);
      ClassLoader loader = CustomizeFrame.class.getClassLoader();

      if (loader != null) {
        url = loader.getResource(path);
        if (url == null) {
          url = ClassLoader.getSystemResource(path);
        }
      }
      else {
        url = ClassLoader.getSystemResource(path);
      }
      // The resource must resolve to an ImageProducer. On failure the error is printed and null is
      // returned. The CustomizeFrame class loader is tried first, then the system loader.
      ImageProducer ip = (ImageProducer) url.getContent();
      image = createImage(ip);
      mMediaTracker.addImage(image, 0);
      // Blocks until the image has loaded, so its size is known when it is wrapped in an
      // ImageIcon.
      mMediaTracker.waitForID(0);
    }
    catch(Exception e) {
      System.err.println("FrogCustomizeWindow.loadImages: " + path + " Can't read image from file");
      e.printStackTrace();
    }

    return image;
  }

  /**
   * 
   * Initialize the listeners that are fully controlled inside the frog
   * component.
   */
  protected void initInternalListeners() {
    // Registers this view with SigHueShiftUtil. removeInternalListeners clears the masks through
    // PlatinFrogHueShift instead.
    SigHueShiftUtil.setHueShiftDialogMask(this);
    SigHueShiftUtil.setSystemDialogMask(this);

    // Listener
    mSaveAsButton.addActionListener(this);
    mDeleteButton.addActionListener(this);
    mRestoreButton.addActionListener(this);

    mAdjustListener = new SymAdjustment();
    mSigHueValueBar.addChangeListener(this);
    mBackgroundScrollBar.addAdjustmentListener(mAdjustListener);
    mForegroundScrollBar.addAdjustmentListener(mAdjustListener);

    mSymMouseListener = new SymMouse();
    mThemeList.addMouseListener(mSymMouseListener);
    mSymListListener = new SymListSelection();
    mThemeList.addListSelectionListener(mSymListListener);

    mThemeNameComboBox.addActionListener(this);
    mSigValueTextfield.addActionListener(this);

    mPreDefinedSAPColorCheckBox.addActionListener(this);
  }

  /**
   * 
   * Release all resources used by the component including sub components.
   */
  protected void removeComponents() {
    if (mActionListeners != null) {
      mActionListeners.clear();
    }

    mBackgroundScrollBar = null;
    mConnectColorsCheckBox = null;
    mCreatedThemeName = null;
    mDeleteButton = null;
    mForegroundScrollBar = null;
    mActionListeners = null;
    mPreviewPicFrog = null;
    mPreviewPicSig = null;
    mRestoreButton = null;
    mSaveAsButton = null;
    mSaveAsDialog = null;
    mSchemeLabel = null;
    mScrollPane = null;
    mThemeNameComboBox = null;
    mAdjustListener = null;
    mSymMouseListener = null;
    mSymListListener = null;
  }

  /**
   * Remove the listeners that are fully controlled inside the frog component.
   * 
   * This will work together with initInternalListeners to remove all listeners
   * that effect the functionality of the specialized component.
   */
  protected void removeInternalListeners() {
    PlatinFrogHueShift.setHueShiftDialogMask(null);
    PlatinFrogHueShift.setSystemDialogMask(null);

    // Listener
    mSaveAsButton.removeActionListener(this);
    mDeleteButton.removeActionListener(this);
    mRestoreButton.removeActionListener(this);

    mBackgroundScrollBar.removeAdjustmentListener(mAdjustListener);
    mForegroundScrollBar.removeAdjustmentListener(mAdjustListener);

    mThemeList.removeMouseListener(mSymMouseListener);
    mThemeList.removeListSelectionListener(mSymListListener);

    mThemeNameComboBox.removeActionListener(this);
  }

  /**
   * Read the actual changed values from the Internal Lists and update the
   * caches.
   */
  protected void updateComponents() {
    // Update the schemelabel size whenever someone wants to see this view
    mSchemeLabel.setPreferredSize(new Dimension(420, mSchemeLabel.getPreferredSize().height));
    initSelection();
  }

  private void initSelection() {
    for (int i = 0; i < mThemeNameComboBox.getItemCount(); i++) {

      // Selects the design that matches the current look and feel. If none matches, the first
      // entry is used, which needs at least one design to have been added.
      if (mThemeNameComboBox.getItemAt(i).equals(UIManager.get("lookAndFeel"))) {
        mThemeNameComboBox.setSelectedItem(mThemeNameComboBox.getItemAt(i));
        break;
      }
    }

    if (mThemeNameComboBox.getSelectedItem() == null) {
      mThemeNameComboBox.setSelectedIndex(0);
    }

    // With nothing selected in the theme list, index 0 is selected, and the scheme label shows
    // that value.
    if (mThemeList.getSelectedValue() == null)
      mThemeList.setSelectedIndex(0);

    mSchemeLabel.setText((String) mThemeList.getSelectedValue());

    fireActionPerformed(new ActionEvent(
        this,
        ActionEvent.ACTION_PERFORMED,
        "VisualSetting.ThemeSelected." + mThemeNameComboBox.getSelectedItem()));
  }

  protected void updateFonts() {
    Font genFont = getGeneralFont();
    mThemeNameComboBox.setFont(genFont);
    mCurrentTheme.setFont(genFont);
    mThemeList.setFont(genFont);
    mSaveAsButton.setFont(genFont);
    mDeleteButton.setFont(genFont);
    mRestoreButton.setFont(genFont);
    mSchemeLabel.setFont(genFont);
    mLinkLabel.setFont(genFont);
    mThemeNameLabel.setFont(genFont);
    mSchemeNameLabel.setFont(genFont);
    mForeGroundLabel.setFont(genFont);
    mBackgroundNameLabel.setFont(genFont);
  }

  /** Not implemented for this view; only traces an error. */
  protected void prepareViewDefaults() {
    com.sap.platin.trace.T.raceError("This method needs to be implemented");
  }

  public boolean isProvidingDefaults() {
    return false;
  }

  /**
   * Get the HTML page for the view.
   * 
   * @return The URL for the online help.
   */
  public String getHelpURL() {
    return "redirects/design.html";
  }

  /**
   * Apply changes.
   */
  protected void doApply() {
    realizeThemeChange();
    GuiConfiguration.put("acceptSystemColor", mPreDefinedSAPColorCheckBox.isSelected());
    GuiApplication.currentApplication().notifyLookAndFeelListeners(GuiLookAndFeelListenerI.HUESHIFT);

    // When the chosen design is not the current one, the scheme cannot take effect yet, so a
    // warning is shown instead of success.
    if (!DesignLookAndFeel.getCurrentDesign().equals(getSelectedDesignName())) {

      // $JL-I18N$
      String text = "In order to be able to activate the chosen scheme it is required to switch to {0} theme and restart {1}.";
      text = Language.getLanguageString("pref_themeMismatch", text, getSelectedDesignName(), Version.CURRENT
          .getLongName());

      addStatus(new DefaultStatusComponent(text, "Warning"));
    }
    else {
      String text = Language.getLanguageString("pref_designChanged", "Visual Design successfully changed");
      addStatus(new DefaultStatusComponent(text, "Ok"));
    }
  }

  private void realizeThemeChange() {
    String oldThemeName = PlatinFrogHueShift.getCurrentThemeName();
    String oldRootThemeName = PlatinFrogHueShift.getCurrentTheme().getRootThemeName();

    // The path changes only for the Enjoy root theme while the look and feel is Systemdependent.
    // In that case the theme change is always realized. Otherwise Signature and Blue Crystal just
    // save their default.
    if (!UIManager.getString("lookAndFeel").equals("Systemdependent")
        || !PlatinFrogHueShift.getTheme(getSelectedThemeName()).getRootThemeName().equals("Enjoy")) {
      // Save the last theme selected so changes are
      // persistent
      if ("Signature Design".equals(mThemeNameComboBox.getSelectedItem())
          || "Blue Crystal".equals(mThemeNameComboBox.getSelectedItem())) {
        saveAsDefault(getSelectedThemeName());
        SigHueShiftUtil.updateSystemColorChange();
        GuiApplication.getGuiAmbiPropsRelay().colorChanged();
      }
      else {
        if (getSelectedThemeName() != null)
          saveAsDefault(getSelectedThemeName());

        // only realize the change when the selected design is the current one
        if (oldRootThemeName.equals(getSelectedDesignName())) {
          PlatinFrogHueShift.realizeThemeChange();
          UIManager.put("currentTheme", PlatinFrogHueShift.getCurrentThemeName());
          GuiApplication.currentApplication().notifyLookAndFeelListeners(GuiLookAndFeelListenerI.HUESHIFT);
          GuiApplication.getGuiAmbiPropsRelay().colorChanged();
        }

        repaint();
      }
    }
    else {
      PlatinFrogHueShift.realizeThemeChange();
      saveAsDefault(getSelectedThemeName());

      UIManager.put("currentTheme", PlatinFrogHueShift.getCurrentThemeName());
      GuiApplication.currentApplication().notifyLookAndFeelListeners(GuiLookAndFeelListenerI.HUESHIFT);
      GuiApplication.getGuiAmbiPropsRelay().colorChanged();

      // switching to or from Streamline needs an additional notification
      if ((oldThemeName.equals("Streamline") && !getSelectedThemeName().equals("Streamline"))
          || (!oldThemeName.equals("Streamline") && getSelectedThemeName().equals("Streamline")))
        GuiApplication.currentApplication().notifyLookAndFeelListeners(GuiLookAndFeelListenerI.LOOKANDFEELSWITCH);
    }

    // Runs on every path, so the converted name of the selected theme is always stored as the
    // look-and-feel default.
    GuiConfiguration.put("lookAndFeelDefault", SigHueShiftUtil
        .reConvertThemeName(getSelectedThemeName()));
  }

  /**
   * Stores the given theme as default for the selected design.
   */
  public void saveAsDefault(String themeName) {

    // Each design stores its default under its own configuration and UIManager keys. Frog root
    // themes are stored only when FrogHueShift reports that their scheme data has been saved.
    if ("Signature Design".equals(mThemeNameComboBox.getSelectedItem())) {

      // announce new signature theme to UIManager
      UIManager.put("SignatureDefault", themeName);

      // Only Signature names are converted back before they are stored. Blue Crystal names are
      // stored as they are.
      themeName = SigHueShiftUtil.reConvertThemeName(themeName);
      GuiConfiguration.put("signatureDefault", themeName);
    }
    else if ("Blue Crystal".equals(mThemeNameComboBox.getSelectedItem())) {
      // announce new Blue Crystal theme to UIManager
      UIManager.put("BlueCrystalDefault", themeName);
      GuiConfiguration.put("blueCrystalDefault", themeName);
    }
    else {

      HueShiftTheme theme = PlatinFrogHueShift.getTheme(themeName);

      if (theme != null) {

        if (theme.getRootThemeName().equals("Enjoy")) {
          if (FrogHueShift.isSchemeDataSaved(theme)) {
            GuiConfiguration.put("theme", theme.getName());
            UIManager.put("EnjoyDefault", theme.getName());
          }
        }
        else if (theme.getRootThemeName().equals("Streamline")) {
          if (FrogHueShift.isSchemeDataSaved(theme)) {
            GuiConfiguration.put("streamlineDefault", theme.getName());
            UIManager.put("StreamlineDefault", theme.getName());
          }
        }
        else if (theme.getRootThemeName().equals("Tradeshow")) {
          if (FrogHueShift.isSchemeDataSaved(theme)) {
            GuiConfiguration.put("tradeshowDefault", theme.getName());
            UIManager.put("TradeshowDefault", theme.getName());
          }
        }
      }
    }
  }

  /**
   * Returns the backgroundValue.
   * 
   * @return int
   */
  public int getBackgroundValue() {
    // This compares the text of the selected item, as setBackgroundValue does.
    if ("Signature Design".equals(mThemeNameComboBox.getSelectedItem())) {
      // For this design the hue slider, range -180 to 180, stands in for the background scrollbar.
      return mSigHueValueBar.getValue();
    }
    return mBackgroundScrollBar.getValue();
  }

  /**
   * Returns the createdThemeName.
   * 
   * @return String
   */
  public String getCreatedThemeName() {
    return mCreatedThemeName;
  }

  /**
   * Returns the foregroundValue.
   * 
   * @return int
   */
  public int getForegroundValue() {
    return mForegroundScrollBar.getValue();
  }

  /**
   * Returns the selected design name
   * 
   * return String
   */
  public String getSelectedDesignName() {
    return (String) mThemeNameComboBox.getSelectedItem();
  }

  /**
   * Sets the backgroundValue.
   * 
   * @param backgroundValue
   *          The backgroundValue to set
   */
  public void setBackgroundValue(int backgroundValue) {
    // Records the value before moving the control, so the adjustment event the move raises
    // compares equal and is not treated as a user drag.
    mOldBackgroundScrollValue = backgroundValue;
    // For this design the value goes to the hue slider and its text field instead of the
    // background scrollbar.
    if ("Signature Design".equals(mThemeNameComboBox.getSelectedItem())) {
      mSigHueValueBar.setValue(backgroundValue);
      mSigValueTextfield.setText(Integer.toString(backgroundValue));
    }
    else {
      mBackgroundScrollBar.setValue(backgroundValue);
    }
  }

  /**
   * Sets the scheme label to the selected theme name
   */
  public void setCurrentThemeName(String name) {
    mSchemeLabel.setText(name);
  }

  /**
   * Sets the delete button to be enabled or disabled.
   * 
   * @param enabled
   *          boolean
   */
  public void setDeleteButtonEnabled(boolean enabled) {
    mDeleteButton.setEnabled(enabled);
  }

  /**
   * Sets the foregroundValue.
   * 
   * @param foregroundValue
   *          The foregroundValue to set
   */
  public void setForegroundValue(int foregroundValue) {
    // Recorded before setValue for the same reason as in setBackgroundValue.
    mOldForegroundScrollValue = foregroundValue;
    mForegroundScrollBar.setValue(foregroundValue);
  }

  /**
   * Sets the rainbowImage.
   * 
   * @param rainbowImage
   *          The rainbowImage to set
   */
  public void setRainbowImage(Image rainbowImage) {
    mRainbowImage = rainbowImage;
  }

  /**
   * Sets the mSaveAsDialog
   * 
   * @param dialog
   *          The Dialog to set
   */
  public void setSaveAsDialog(JDialog dialog) {
    // Dialogs that are not SaveAsDialog are ignored.
    if (dialog instanceof SaveAsDialog) {
      mSaveAsDialog = (SaveAsDialog) dialog;
      mSaveAsDialog.addActionListener(this);
    }
  }

  /**
   * Selects the given theme in the theme list
   */
  public void setThemeListSelectedValue(String name) {
    String convertedValue = SigHueShiftUtil.convertThemeName(name);
    mThemeList.setSelectedValue(convertedValue, true);
  }

  /**
   * Updates the theme list and the selected theme.
   * 
   * @param stringList
   *          The theme names.
   * @param item
   *          The selected theme name.
   */
  public void update(String[] stringList, String item, Image img) {
    fillThemeList(stringList);
    setCurrentThemeName(SigHueShiftUtil.convertThemeName(item));
    setThemeListSelectedValue(item);
  }

  /**
   * Fill the theme List with all entry located in the argument.
   * 
   * @param filling
   *          This Array contains all Elements that should be appended to the
   *          theme List.
   */
  private void fillThemeList(String[] filling) {
    // Sorts the caller's array in place before it is shown.
    Arrays.sort(filling);
    if (mThemeList == null) {
      mThemeList = new JList(filling);
    }
    else {
      mThemeList.setListData(filling);
    }
  }

  /**
   * Add a new ActionListener
   */
  public void addActionListener(ActionListener listener) {
    // Only append the listener if not already in listener-list
    if (!mActionListeners.contains(listener)) {
      mActionListeners.addElement(listener);
    }
  }

  /**
   * Returns the selected theme name
   * 
   * return String
   */
  public String getSelectedThemeName() {
    return (String) mThemeList.getSelectedValue();
  }

  public JList getSystemList() {
    return null;
  }

  /**
   * Remove the ActionListener
   */
  public void removeActionListener(ActionListener listener) {
    mActionListeners.removeElement(listener);
  }

  /**
   * Sets the preview image of the given type.
   * 
   * @param prev
   *          The preview image.
   * @param type
   *          "Frog" or "Sig".
   */
  public void setPreviewImage(Image prev, String type) {

    if ("Frog".equals(type)) {
      if (mPreviewPicFrog == null) {
        mPreviewPicFrog = new ImageIcon(prev);
      }
      else {
        mPreviewPicFrog.setImage(prev);
      }
    }
    else if ("Sig".equals(type)) {
      if (mPreviewPicSig == null) {
        mPreviewPicSig = new ImageIcon(prev);
      }
      else {
        mPreviewPicSig.setImage(prev);
      }
    }

    repaint();
  }

  /**
   * Does nothing in this view.
   */
  public void setImages() {
  }

  /* Handles the buttons, the combo box, the text field, the checkbox and the Save As dialog */

  public void actionPerformed(ActionEvent event) {
    String actionCommand = event.getActionCommand();
    Object object = event.getSource();

    if (object == mSaveAsButton) {
      // If the "SaveAs-Dialog" instance doesn't exist,
      // create one here.
      if (mSaveAsDialog == null) {
        Frame frame = (Frame) SwingUtilities.getWindowAncestor(this);
        mSaveAsDialog = new SaveAsDialog(frame);
        mSaveAsDialog.addActionListener(this);
      }
      openSaveAsDialogue();
    }
    else if (object == mRestoreButton) {
      fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
          "VisualSetting.RestoreThemes"));
    }
    else if (object == mDeleteButton) {
      fireActionPerformed(new ActionEvent(
          this,
          ActionEvent.ACTION_PERFORMED,
          "VisualSetting.DeleteTheme." + mThemeNameComboBox.getSelectedItem()));
    }
    // This is a separate if chain from the button checks above, so a button event also falls
    // through to these checks on its action command. It needs a non-null action command.
    if (actionCommand.equals("CancelSaveAsDialog")) {
      // Only dialog events carry this command, and those only come from a dialog that was already
      // created and registered.
      mSaveAsDialog.dispose();
    }

    else if (actionCommand.equals("OKSaveAsDialog")) {
      saveTheme();
    }

    else if (object == mThemeNameComboBox) {

      fireActionPerformed(new ActionEvent(
          this,
          ActionEvent.ACTION_PERFORMED,
          "VisualSetting.DesignSelected"));
      // Signature shows the hue slider card with all three buttons. Blue Crystal shows the same
      // card with the slider hidden and only Restore enabled.
      if ("Signature Design".equals(mThemeNameComboBox.getSelectedItem())) {
        mForegroundScrollBar.setVisible(false);
        mRainbowForegroundLabel3.setVisible(false);
        mForeGroundLabel.setVisible(false);
        mLinkLabel.setText("");
        mConnectColorsCheckBox.setVisible(false);
        ((CardLayout) mPanicard.getLayout()).show(mPanicard, "SignatureHueShiftCard");
        mSaveAsButton.setVisible(true);
        mDeleteButton.setVisible(true);
        mRestoreButton.setVisible(true);
        mSigHueShiftLabel.setVisible(true);
        mSigHueValueBar.setVisible(true);
        mSigValueTextfield.setVisible(true);
      }
      else if ("Blue Crystal".equals(mThemeNameComboBox.getSelectedItem())) {
        mForegroundScrollBar.setVisible(false);
        mRainbowForegroundLabel3.setVisible(false);
        mForeGroundLabel.setVisible(false);
        mLinkLabel.setText("");
        mConnectColorsCheckBox.setVisible(false);
        ((CardLayout) mPanicard.getLayout()).show(mPanicard, "SignatureHueShiftCard");
        mSaveAsButton.setVisible(false);
        mDeleteButton.setVisible(false);
        mRestoreButton.setVisible(true);
        mSigHueShiftLabel.setVisible(false);
        mSigHueValueBar.setVisible(false);
        mSigValueTextfield.setVisible(false);
      }
    }
    else if (object == mSigValueTextfield) {
      String text = mSigValueTextfield.getText();
      int sliderValue = mSigHueValueBar.getValue();

      try {
        // If the text is not a whole number, the slider keeps its current value and the field is
        // reset to it. The slider clamps values outside -180 to 180.
        sliderValue = Integer.parseInt(text);
      }
      catch(Exception e) {
        System.err.println("value is not an integer");
        mSigValueTextfield.setText(Integer.toString(sliderValue));
      }

      mSigHueValueBar.setValue(sliderValue);
    }
    else if (object == mPreDefinedSAPColorCheckBox && getViewListener() != null) {
      {
        // enable apply 
        getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
      }
    }
  }

  /**
   * Save a new theme
   */
  private void saveTheme() {
    mCreatedThemeName = mSaveAsDialog.getText();
    // An empty name closes the dialog and shows a warning without firing SaveTheme.
    if (mCreatedThemeName.equals("")) {
      mSaveAsDialog.dispose();
      String invalidName = Language.getLanguageString("hsp_SaveAsDiagInvalid", "This was not a valid name");
      JOptionPane.showMessageDialog(
          ColorSettingsView.this,
          invalidName,
          "Save Error Dialog",
          JOptionPane.WARNING_MESSAGE);
    }
    else {
      // Listeners read the new name through getCreatedThemeName, so mCreatedThemeName must be set
      // before this event fires.
      fireActionPerformed(new ActionEvent(
          this,
          ActionEvent.ACTION_PERFORMED,
          "VisualSetting.SaveTheme"));

      mSaveAsDialog.dispose();
      addStatus(DefaultStatusComponent.APPLY_STATUS);
    }
  }

  /** Notifies the view listener and all action listeners. */
  private void fireActionPerformed(ActionEvent event) {
    // The view listener is told first, which enables Apply, and then each registered action
    // listener gets the event in the order it was added.
    PrefFrameHandler.ViewPropertyChangeListener listener = getViewListener();
    ActionListener actionListener = null;
    Enumeration<ActionListener> en = mActionListeners.elements();

    if (listener != null)
      listener.propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));

    while (en.hasMoreElements()) {
      actionListener = en.nextElement();
      actionListener.actionPerformed(event);
    }
  }

  /**
   * Open the "Save As" dialog centered on the enclosing frame
   */
  private void openSaveAsDialogue() {
    JFrame ancestorFrame;
    Rectangle r = null;
    Component comp = null;
    int x = 0, y = 0;
    if (mSaveAsDialog != null) {
      mSaveAsDialog.setText(mSchemeLabel.getText());
      comp = getParent();
      while (comp != null) {
        if (comp instanceof JFrame) {
          ancestorFrame = (JFrame) comp;
          r = ancestorFrame.getBounds();
          comp = null;
        }
        else
          comp = comp.getParent();
      }
      if (r != null) {
        // Centers the dialog on the first JFrame ancestor. For example, a frame at x 100 with
        // width 800 and a dialog 300 wide gives x = 100 + 400 - 150 = 350. With no frame ancestor
        // the dialog goes to 0,0.
        x = r.x + (r.width / 2) - (mSaveAsDialog.getSize().width / 2);
        y = r.y + (r.height / 2) - (mSaveAsDialog.getSize().height / 2);
      }
      mSaveAsDialog.setLocation(x, y);
      mSaveAsDialog.setVisible(true);
    }
  }

  /**
   * Check if the Foreground scrollbar has been manually dragged.
   * 
   * @return boolean
   *         <code>true</code> Scroll bar has been manually dragged and
   *         scrolled <code>false</code> programmatically
   */

  private boolean isForegroundScrollbarManualDragged() {
    // Treats any difference from the last recorded value as a user drag. Values set through
    // setForegroundValue update the recorded value first, so programmatic changes compare equal
    // and are ignored.
    if ((mForegroundScrollBar.getValue()) - mOldForegroundScrollValue != 0)
      return true;

    return false;
  }

  /**
   * Check if the Background scrollbar has been manually dragged.
   * 
   * @return boolean
   *         <code>true</code> Scroll bar has been manually dragged and
   *         scrolled <code>false</code> programmatically
   */

  private boolean isBackgroundScrollbarManualDragged() {
    // Same rule as the foreground check. setBackgroundValue records the new value before moving
    // the bar, so moves made by the code do not count as drags.
    if ((mBackgroundScrollBar.getValue()) - mOldBackgroundScrollValue != 0)
      return true;

    return false;
  }

  /**
   * JList selection listener for Themes list Changes current theme name
   *  
   */
  public class SymListSelection implements ListSelectionListener {

    public void valueChanged(ListSelectionEvent event) {

      JList source = mThemeList;
      Object object = event.getSource();

      if (object == source) {
        // This event is fired twice per selection if not excluded here
        if (!((JList) object).getValueIsAdjusting()) {
          try {
            String currentThemeName = (String) source.getSelectedValue();
            source.setEnabled(true);

            // The ThemeSelected command carries the design name from the combo box, not the theme
            // name from the list.
            fireActionPerformed(new ActionEvent(
                this,
                ActionEvent.ACTION_PERFORMED,
                "VisualSetting.ThemeSelected." + mThemeNameComboBox.getSelectedItem()));

            ColorSettingsView.this.setCurrentThemeName(currentThemeName);

          }
          catch(Exception exception) {
          }
        }
      }
    }
  }

  /**
   * Mouse listener for Themes list Changes current theme name
   *  
   */
  public class SymMouse extends MouseAdapter {

    public void mousePressed(MouseEvent event) {
      JList source = mThemeList;
      Object object = event.getSource();
      if (object == source) {
        try {
          String currentThemeName = (String) source.getSelectedValue();
          source.setEnabled(true);

          fireActionPerformed(new ActionEvent(
              this,
              ActionEvent.ACTION_PERFORMED,
              "VisualSetting.ThemeSelected." + mThemeNameComboBox.getSelectedItem()));

          ColorSettingsView.this.setCurrentThemeName(currentThemeName);
        }
        // do nothing
        catch(Exception ex) {
        }
      }
    }
  }

  /**
   * AdjustmentListener of Scrollbars
   *  
   */
  public class SymAdjustment implements AdjustmentListener {

    int mRangeValue;

    /**
     * Adjustment on the two scrollbars: if "Connect Color" is selected,
     * scrolling one bar moves the other one by the same amount, wrapping
     * around at the ends.
     *  
     */

    public void adjustmentValueChanged(AdjustmentEvent event) {
      Object object = event.getSource();
      JScrollBar bgScrollBar = mBackgroundScrollBar;
      JScrollBar fgScrollBar = mForegroundScrollBar;
      JCheckBox connectionColorCB = mConnectColorsCheckBox;

      if ((object == fgScrollBar) && isForegroundScrollbarManualDragged()) {

        if (connectionColorCB.isSelected()) {
          // Wraps the linked bar around its track instead of clamping. The usable range is maximum
          // minus visible amount. For example, with a maximum of 100 and a visible amount of 10, a
          // target of 95 becomes 0 and a target of -3 becomes 90.
          int maxExtent = (bgScrollBar.getMaximum()) - bgScrollBar.getVisibleAmount();
          // The background moves by the same delta the foreground just moved, measured from the
          // last value this listener recorded. If the foreground goes from 40 to 45 and the
          // background is at 20, the target is 25.
          mRangeValue = getBackgroundValue() + (getForegroundValue() - mOldForegroundScrollValue);

          if (mRangeValue > maxExtent)
            mRangeValue = 0;
          else if (mRangeValue < 0)
            mRangeValue = maxExtent;

          setBackgroundValue(mRangeValue);

          fireActionPerformed(new ActionEvent(
              this,
              ActionEvent.ACTION_PERFORMED,
              "VisualSetting.BackgroundChanged"));

          // Re-records the background value after the linked move. Without this, the adjustment
          // event that move fires would be taken as a manual drag and would move the foreground
          // back.
          mOldBackgroundScrollValue = bgScrollBar.getValue();
        }

        fireActionPerformed(new ActionEvent(
            this,
            ActionEvent.ACTION_PERFORMED,
            "VisualSetting.ForegroundChanged"));
        // Records the new foreground position so the next event measures its delta from here.
        mOldForegroundScrollValue = fgScrollBar.getValue();
      }

      if ((object == bgScrollBar) && isBackgroundScrollbarManualDragged()) {

        int maxExtent = (fgScrollBar.getMaximum()) - fgScrollBar.getVisibleAmount();

        if (connectionColorCB.isSelected()) {
          // Mirror of the foreground case: the foreground follows the background's delta and wraps
          // using the foreground bar's own range.
          mRangeValue = getForegroundValue() + (getBackgroundValue() - mOldBackgroundScrollValue);

          if (mRangeValue > maxExtent)
            mRangeValue = 0;
          else if (mRangeValue < 0)
            mRangeValue = maxExtent;

          setForegroundValue(mRangeValue);

          fireActionPerformed(new ActionEvent(
              this,
              ActionEvent.ACTION_PERFORMED,
              "VisualSetting.ForegroundChanged"));
          // Re-records the foreground value after the linked move, so the event that move raises
          // is not taken as a drag.
          mOldForegroundScrollValue = fgScrollBar.getValue();
        }

        fireActionPerformed(new ActionEvent(
            this,
            ActionEvent.ACTION_PERFORMED,
            "VisualSetting.BackgroundChanged"));
        // Records the new background position. This must run after the events above are fired,
        // because listeners may read the values meanwhile.
        mOldBackgroundScrollValue = bgScrollBar.getValue();
      }

    }
  }

  /**
   * Appends the designs after any that are already in the combo box; duplicates are not filtered
   * out.
   */
  public void addHueShiftDesigns(String[] designs) {

    // Stays true once it has been set. It also becomes true when the combo box has nothing
    // selected before the designs are added.
    updateSelection = updateSelection || mThemeNameComboBox.getSelectedItem() == null;

    for (int i = 0; i < designs.length; ++i) {
      mThemeNameComboBox.addItem(designs[i]);
    }
  }

  /**
   * Keeps the text field in step with the slider and reports each slider move as a background
   * change.
   */
  public void stateChanged(ChangeEvent event) {
    if (event.getSource() == mSigHueValueBar) {
      mSigValueTextfield.setText(Integer.toString(mSigHueValueBar.getValue()));
      fireActionPerformed(new ActionEvent(
          this,
          ActionEvent.ACTION_PERFORMED,
          "VisualSetting.BackgroundChanged"));
    }
  }
}
