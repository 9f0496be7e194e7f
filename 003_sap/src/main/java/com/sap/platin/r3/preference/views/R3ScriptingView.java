/*
 * Provides the preference page where the user switches scripting on or off, picks notification
 * options, chooses how recorded scripts identify controls and context menus, edits a list of
 * script directories and sets a file output directory. The base view drives its life cycle:
 * initComponents builds the widgets and layout, initInternalListeners wires them to this view,
 * updateComponents or prepareViewDefaults loads either the current settings or the defaults into
 * them, and doApply writes the selections back. Every action on a registered control and every
 * edit of the output directory text ends in fireChangeEvent, which tells the view listener about
 * user interaction. The mScriptsDirs list is shared state: the Add and Remove handlers edit it,
 * and doApply saves it.
 */
package com.sap.platin.r3.preference.views;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJCheckBox;
import com.sap.platin.base.awt.swing.BasicJList;
import com.sap.platin.base.awt.swing.BasicJRadioButton;
import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.base.config.Defaults;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.control.BaseSeparator;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.menu.GuiScriptingMenu;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.scripting.javaScript.GuiScriptDirectories;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.util.FileSelector;
import com.sap.platin.base.util.GuiApplicationInfo;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.GuiPrincipal;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.security.PrivilegedAction;
import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <p>Configuration view for scripting preferences.</p>
 */
public class R3ScriptingView extends AbstractViewComponent
                             implements ActionListener {

  /**
   * The label texts are static, so they are resolved once when the class loads and are shared by
   * all instances, by getStrings and by the layout code.
   */
  private static String mViewName = Language.getLanguageString("gmb_scriptMenuItem", "Scripting");
  private static String mDescription = Language.getLanguageString("pref_scriptDescr",
                                                                  "Activate Script Settings to receive messages upon connection of scripts. Choose what of the context menu you want to save (keys).");
  private static String mActivateScriptName = Language.getLanguageString("pref_scriptActivate",
                                                                         "Activate Scripting");
  private static String mMessScriptAttachName = Language.getLanguageString("pref_scriptMessConnect",
                                                                         "Notify when an external script accesses SAP GUI");
  private static String mMessScriptOpenConnName = Language.getLanguageString("pref_scriptMessBuild",
                                                                          "Notify when an external script attempts to open a connection");
  private static String mRelativeIdRecordName = Language.getLanguageString("mp_mRelativeIdRecordButton", "Record with relative id");
  private static String mAbsoluteIdRecordName = Language.getLanguageString("mp_mAbsoluteIdRecordButton", "Record with absolute id");
  private static String mCommonIdRecordName = Language.getLanguageString("mp_mCommonIdRecordButton", "Record with common SAP GUI id");
  private static String mCtxMnuPosRecordName = Language.getLanguageString("mp_mCtxMnuPosRecordButton", "Record contextmenu by position");
  private static String mCtxMnuKeyRecordName = Language.getLanguageString("mp_mCtxMnuKeyRecordButton", "Record contextmenu by key");
  private static String mCtxMnuTextRecordName = Language.getLanguageString("mp_mCtxMnuTextRecordButton", "Record contextmenu by text");
  private static String mFileOutputDirGroup = Language.getLanguageString("scr_FileOutputDir", "File output directory");
  private static String mScriptDirGroup = Language.getLanguageString("scr_ScriptDirs", "Scripts directories");
 
   /**
    * On and Off are joined in one ButtonGroup by initMembers, and updateSelection always selects
    * one of them, so exactly one is selected once the view has been updated.
    */
   private BasicJRadioButton mActivateScriptCheckOn;
   private BasicJRadioButton mActivateScriptCheckOff;
   private BasicJCheckBox mMessScriptAttachCheck;
   private BasicJCheckBox mMessScriptOpenConnCheck;
   private BasicJRadioButton mRelativeIdRecordRadio;
   private BasicJRadioButton mAbsoluteIdRecordRadio;
   private BasicJRadioButton mCommonIdRecordRadio;
   private BasicJRadioButton mCtxMnuPosRecordRadio;
   private BasicJRadioButton mCtxMnuKeyRecordRadio;
   private BasicJRadioButton mCtxMnuTextRecordRadio;
   /**
    * The output directory text field; its edits reach the view through mFileSelectorListener
    * rather than through actionPerformed.
    */
   private FileSelector mFileOutputDirSelector;
   private FileSelectorListener mFileSelectorListener;
   /**
    * The widget shows only an array snapshot of mScriptsDirs, so after each change to the list,
    * setListData must be called again or the display goes stale.
    */
   private BasicJList<String> mScriptsDirList;
   /**
    * The list that the Add and Remove handlers edit and that doApply passes to
    * GuiScriptDirectories.putScriptDirectories.
    */
   private ArrayList<String> mScriptsDirs;
   private BasicJButton mAddScriptDirButton;
   private BasicJButton mRemoveScriptDirButton;
   
   /**
    * Strings of the view: description, checkboxes, radio buttons and group titles
    * @return List of the view's strings
    */
  public static ArrayList<String> getStrings() {
    // A new list is built on each call, so a caller may change it without touching the static
    // strings.
    ArrayList<String> list = new ArrayList<String>();
    list.add(mDescription);
    list.add(mActivateScriptName);
    list.add(mMessScriptAttachName);
    list.add(mMessScriptOpenConnName);
    list.add(mRelativeIdRecordName);
    list.add(mAbsoluteIdRecordName);
    list.add(mCommonIdRecordName);
    list.add(mCtxMnuPosRecordName);
    list.add(mCtxMnuKeyRecordName);
    list.add(mCtxMnuTextRecordName);
    list.add(mFileOutputDirGroup);

    return list;
  }

  public static Category getCategory() {
    return Category.R3_CONFIG;
  }

  public static String getViewName() {
    return mViewName;
  }

  /**
   * Scripting view constructor.
   */
  public R3ScriptingView() {
    // The description and title components are built from the static strings, so they exist before
    // initComponents runs.
    super(new DefaultDescriptionComponent(mDescription),
          new DefaultTitleComponent(mViewName, getCategory()));
  }

  protected void initComponents() {
    // Members must be created first, because initLayout adds these very widgets to panels and
    // would fail on null fields.
    initMembers();
    initLayout();
  }

  /**
   * Initialize member variables
   */
  private void initMembers() {
    // Checks and radios
    mActivateScriptCheckOn = new BasicJRadioButton(Language.getLanguageString("pref_CacheOn", "On"));
    mActivateScriptCheckOff = new BasicJRadioButton(Language.getLanguageString("pref_CacheOff", "Off"));

    // The ButtonGroup keeps at most one of On and Off selected; the buttons keep a reference to
    // their group, so the local variable can be reused below.
    ButtonGroup bGroup = new ButtonGroup();
    bGroup.add(mActivateScriptCheckOn);
    bGroup.add(mActivateScriptCheckOff);

    mMessScriptAttachCheck = new BasicJCheckBox(mMessScriptAttachName);
    mMessScriptOpenConnCheck = new BasicJCheckBox(mMessScriptOpenConnName);

    mRelativeIdRecordRadio = new BasicJRadioButton(mRelativeIdRecordName);
    mAbsoluteIdRecordRadio = new BasicJRadioButton(mAbsoluteIdRecordName);
    mCommonIdRecordRadio = new BasicJRadioButton(mCommonIdRecordName);
    
    mCtxMnuPosRecordRadio = new BasicJRadioButton(mCtxMnuPosRecordName);
    mCtxMnuKeyRecordRadio = new BasicJRadioButton(mCtxMnuKeyRecordName);
    mCtxMnuTextRecordRadio = new BasicJRadioButton(mCtxMnuTextRecordName);
    
    // The second group covers the three id-recording radios, independent of the On and Off pair.
    bGroup = new ButtonGroup();

    bGroup.add(mRelativeIdRecordRadio);
    bGroup.add(mAbsoluteIdRecordRadio);
    bGroup.add(mCommonIdRecordRadio);
    
    // The third group covers the three context-menu recording radios.
    bGroup = new ButtonGroup();
    
    bGroup.add(mCtxMnuKeyRecordRadio);
    bGroup.add(mCtxMnuPosRecordRadio);
    bGroup.add(mCtxMnuTextRecordRadio);
    
    // The current output directory pre-fills the selector; doApply later reads it back from the
    // selector's data.
    File outputDir = GuiScriptDirectories.getOutputDir();
    GuiApplicationInfo appInfo = new GuiApplicationInfo(null, 
        outputDir.getPath(),
        Language.getLanguageString("dip_dipFSelDir", "Directory"),
        null,
        "Directory");
    mFileOutputDirSelector = FileSelector.createFSwithPanel(appInfo);
    mScriptsDirs = GuiScriptDirectories.getScriptDirectories();
    mScriptsDirList = new BasicJList<String>();
    mScriptsDirList.setListData(mScriptsDirs.toArray(new String[0]));
    mAddScriptDirButton = new BasicJButton(Language.getLanguageString("scr_AddDotsButton", "Add ..."));
    // These action commands are how actionPerformed tells the Add and Remove buttons apart from
    // the radios and checkboxes.
    mAddScriptDirButton.setActionCommand("AddAction");
    mRemoveScriptDirButton = new BasicJButton(Language.getLanguageString("scr_RemoveButton", "Remove"));
    mRemoveScriptDirButton.setActionCommand("RemoveAction");
  }

  /**
   * The layout of the view panel.
   */
  private void initLayout() {

    JPanel contentPannel = new JPanel();
    // Group boxes and separators stack top to bottom in the order they are added below.
    contentPannel.setLayout(new javax.swing.BoxLayout(contentPannel, BoxLayout.Y_AXIS));
    add(contentPannel);
    
    // Groupbox (view name) with the on/off radios
    BaseGroupBox onOffBoxPanelGroup = LayoutUtilities.createBox(mViewName);
    JPanel onOffPanel = new JPanel();
    onOffPanel.setLayout(new javax.swing.BoxLayout(onOffPanel, BoxLayout.Y_AXIS));
    onOffPanel.add(mActivateScriptCheckOn);
    onOffPanel.add(mActivateScriptCheckOff);
    onOffBoxPanelGroup.add(onOffPanel);
    // Every group box is set to LEFT_ALIGNMENT so that the Y_AXIS BoxLayout lines up their left
    // edges; mixing alignments would shift the boxes sideways.
    onOffBoxPanelGroup.setAlignmentX(Component.LEFT_ALIGNMENT);
    contentPannel.add(onOffBoxPanelGroup);
    // separator
    contentPannel.add(new BaseSeparator());
    // Groupbox (options), checkboxes and radios

    JPanel checkBoxPanel = new JPanel();
    checkBoxPanel.setLayout(new javax.swing.BoxLayout(checkBoxPanel, BoxLayout.Y_AXIS));
    Box messageBox = Box.createVerticalBox();
    messageBox.add(mMessScriptAttachCheck);
    messageBox.add(mMessScriptOpenConnCheck);
    checkBoxPanel.add(messageBox);
    checkBoxPanel.add(Box.createVerticalStrut(10));
    
    Box recordBox = Box.createVerticalBox();
    // The display order here (absolute, relative, common) differs from the mode numbers 0
    // relative, 1 absolute, 2 common; only the radios themselves map to the values.
    recordBox.add(mAbsoluteIdRecordRadio);
    recordBox.add(mRelativeIdRecordRadio);
    recordBox.add(mCommonIdRecordRadio);
    checkBoxPanel.add(recordBox);
    checkBoxPanel.add(Box.createVerticalStrut(10));
    
    Box ctxMnuBox = Box.createVerticalBox();
    ctxMnuBox.add(mCtxMnuPosRecordRadio);
    ctxMnuBox.add(mCtxMnuKeyRecordRadio);
    ctxMnuBox.add(mCtxMnuTextRecordRadio);
    checkBoxPanel.add(ctxMnuBox);
    
    BaseGroupBox cbBoxPanelGroup = LayoutUtilities.createBox(Language.getLanguageString("gpf_mOtherConfig", "Options"));
    cbBoxPanelGroup.add(checkBoxPanel);
    cbBoxPanelGroup.setAlignmentX(Component.LEFT_ALIGNMENT);
    contentPannel.add(cbBoxPanelGroup);
    
    // separator
    contentPannel.add(new BaseSeparator());
    
    // Scripts dirs panel
    BaseGroupBox scriptDirBoxPanel = LayoutUtilities.createBox(mScriptDirGroup);
    JPanel dirPanel = new JPanel();
    dirPanel.setLayout(new javax.swing.BoxLayout(dirPanel, BoxLayout.X_AXIS));
    
    JPanel scDirs = new JPanel();
    scDirs.setLayout(new BorderLayout());
    
    JScrollPane scrollPane = new JScrollPane(mScriptsDirList);
    scDirs.add(scrollPane, BorderLayout.CENTER);
    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(mAddScriptDirButton);
    buttonPanel.add(Box.createHorizontalStrut(10));
    buttonPanel.add(mRemoveScriptDirButton);
    Insets ins = LayoutUtilities.getStdInsets();
    // Standard insets are used on top, left and bottom, with the right inset set to zero.
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(ins.top, ins.left, ins.bottom, 0));
    scDirs.add(buttonPanel, BorderLayout.SOUTH);

    dirPanel.add(scDirs);
    scriptDirBoxPanel.add(dirPanel);
    scriptDirBoxPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    contentPannel.add(scriptDirBoxPanel);

    // separator
    contentPannel.add(new BaseSeparator());

    // Dir panel, dir field and text
    BaseGroupBox dirBoxPanel = LayoutUtilities.createBox(mFileOutputDirGroup);
    // LabelLayout is set before LayoutUtilities.addField places the selector in the box.
    dirBoxPanel.setLayout(new LabelLayout());
    LayoutUtilities.addField(dirBoxPanel,
                             mFileOutputDirSelector);
    dirBoxPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    contentPannel.add(dirBoxPanel);
  }

  protected void initInternalListeners() {
    // This view is the single ActionListener for all radios, checkboxes and buttons, and
    // actionPerformed sorts them by source and action command.
    mActivateScriptCheckOn.addActionListener(this);
    mActivateScriptCheckOff.addActionListener(this);
    mMessScriptAttachCheck.addActionListener(this);
    mMessScriptOpenConnCheck.addActionListener(this);
    mRelativeIdRecordRadio.addActionListener(this);
    mAbsoluteIdRecordRadio.addActionListener(this);
    mCommonIdRecordRadio.addActionListener(this);
    mCtxMnuPosRecordRadio.addActionListener(this);
    mCtxMnuKeyRecordRadio.addActionListener(this);
    mCtxMnuTextRecordRadio.addActionListener(this);
    // Typing in the file selector produces document events, not action events, so a separate
    // DocumentListener is needed to report those edits.
    mFileSelectorListener = new FileSelectorListener();
    mFileOutputDirSelector.addDocumentListener(mFileSelectorListener);
    mAddScriptDirButton.addActionListener(this);
    mRemoveScriptDirButton.addActionListener(this);
  }

  protected void removeComponents() {
    // This only clears references; removeInternalListeners dereferences these fields, so it has to
    // run before this method.
    mActivateScriptCheckOn = null;
    mActivateScriptCheckOn = null;
    mMessScriptAttachCheck = null;
    mMessScriptOpenConnCheck = null;
    mRelativeIdRecordRadio = null;
    mAbsoluteIdRecordRadio = null;
    mCommonIdRecordRadio = null;
    mCtxMnuPosRecordRadio = null;
    mCtxMnuKeyRecordRadio = null;
    mCtxMnuTextRecordRadio = null;
    mFileSelectorListener = null;
    mFileOutputDirSelector = null;
  }

  protected void removeInternalListeners() {
    // Mirrors initInternalListeners one for one; every field must still be non-null here.
    mActivateScriptCheckOn.removeActionListener(this);
    mActivateScriptCheckOff.removeActionListener(this);
    mMessScriptAttachCheck.removeActionListener(this);
    mMessScriptOpenConnCheck.removeActionListener(this);
    mRelativeIdRecordRadio.removeActionListener(this);
    mAbsoluteIdRecordRadio.removeActionListener(this);
    mCommonIdRecordRadio.removeActionListener(this);
    mCtxMnuPosRecordRadio.removeActionListener(this);
    mCtxMnuKeyRecordRadio.removeActionListener(this);
    mCtxMnuTextRecordRadio.removeActionListener(this);
    mFileOutputDirSelector.removeDocumentListener(mFileSelectorListener);
    mAddScriptDirButton.removeActionListener(this);
    mRemoveScriptDirButton.removeActionListener(this);
  }

  protected void updateComponents() {
    // Loads the stored settings before setting the enabled state, because setEnableScriptElements
    // reads the On radio that this call selects.
    updateSelection(false);
    setEnableScriptElements();
  }
  
  /**
   * useDefaults picks the source of every value: stored settings when false, the Defaults table
   * when true. The default entries must exist with Boolean or Integer type, or the cast or
   * unboxing throws. For example, a stored scriptRecording of 2 selects the common id radio, while
   * an out-of-range 5 falls back to the relative id radio; a context-menu mode of 7 falls back to
   * by key.
   */
  private void updateSelection(boolean useDefaults) {
    Defaults def = Defaults.getDefaults();
      boolean scriptOn = false;
      if (!useDefaults) {
        scriptOn = !GuiApplication.isScriptingDisabledByUser();
      } else {
        scriptOn = !((Boolean) def.getDefaultValue("scriptingDisabled")).booleanValue();
      }
      // One of the two buttons is always selected, so the enable logic and doApply never see the
      // pair with neither selected.
      if (scriptOn) {
        mActivateScriptCheckOn.setSelected(true);
      } else {
        mActivateScriptCheckOff.setSelected(true); 
      }
      mMessScriptAttachCheck.setSelected(!useDefaults ? GuiApplication.getScriptingNotifyAttach() :
          ((Boolean) def.getDefaultValue("scriptingNotifyAttach")).booleanValue());
      mMessScriptOpenConnCheck.setSelected(!useDefaults ? GuiApplication.getScriptingNotifyOpenConn() :
                                           ((Boolean) def.getDefaultValue("scriptingNotifyOpenConn")).booleanValue());
      int scriptRecording = (!useDefaults ? GuiConfiguration.getIntValue("scriptRecording") :
                             ((Integer)def.getDefaultValue("scriptRecording")).intValue());
      int ctxMnuScriptMode = (!useDefaults ? GuiApplication.getCtxMnuScriptRecordingMode() :
          ((Integer)def.getDefaultValue("scriptCtxMnuRecording")).intValue());
      // 0 = relative id, 1 = absolute id, 2 = common SAP GUI id
      switch(scriptRecording) {
      case 0: 
        mRelativeIdRecordRadio.setSelected(true); break;
      case 1: 
        mAbsoluteIdRecordRadio.setSelected(true); break;
      case 2: 
        mCommonIdRecordRadio.setSelected(true); break;
      default: mRelativeIdRecordRadio.setSelected(true); break;
      }
      // 0 = by key, 1 = by text, 2 = by position
      switch(ctxMnuScriptMode) {
      case 0: 
        mCtxMnuKeyRecordRadio.setSelected(true); break;
      case 1: 
        mCtxMnuTextRecordRadio.setSelected(true); break;
      case 2: 
        mCtxMnuPosRecordRadio.setSelected(true); break;
      default: mCtxMnuKeyRecordRadio.setSelected(true); break;
      }
    }

  protected void updateFonts() {
    Font genFont = getGeneralFont();
    // Applies the general font to this view and its children.
    LayoutUtilities.updateFont(this, genFont);
  }
  
  protected void prepareViewDefaults() {
    // Defaults only fill the widgets here; nothing is stored until doApply runs.
    updateSelection(true);
    setEnableScriptElements();
  }

  public boolean isProvidingDefaults() {
    return true;
  }

  public String getHelpURL() {
    return "redirects/scripting.html";
  }

  public void doApply() {
    // The scripting flag is stored as its inverse, disabled = not On, and the scripting menu is
    // switched to match the On state.
    GuiApplication.setScriptingDisabled(!mActivateScriptCheckOn.isSelected());
    GuiLogonManager.get().activateScriptingMenu(mActivateScriptCheckOn.isSelected());
    GuiConfiguration.put("scriptingNotifyOpenConn",
                         mMessScriptOpenConnCheck.isSelected());
    GuiConfiguration.put("scriptingNotifyAttach", mMessScriptAttachCheck.isSelected());
    // The mode numbers match those read in updateSelection: 0 relative, 1 absolute, 2 common. If
    // no radio in a group were selected, that mode would be left unchanged.
    if (mRelativeIdRecordRadio.isSelected()) {
      GuiApplication.setScriptRecordingMode(0);
    } else if (mAbsoluteIdRecordRadio.isSelected()) {
      GuiApplication.setScriptRecordingMode(1);
    } else if (mCommonIdRecordRadio.isSelected()) {
      GuiApplication.setScriptRecordingMode(2);
    }
    // Context-menu modes use 0 by key, 1 by text, 2 by position, the same mapping as in
    // updateSelection.
    if (mCtxMnuKeyRecordRadio.isSelected()) {
      GuiApplication.setCtxMnuScriptRecordingMode(0);
    } else if (mCtxMnuTextRecordRadio.isSelected()) {
      GuiApplication.setCtxMnuScriptRecordingMode(1);
    } else if (mCtxMnuPosRecordRadio.isSelected()) {
      GuiApplication.setCtxMnuScriptRecordingMode(2);
    }
    
    addStatus(DefaultStatusComponent.APPLY_STATUS);
    // The output directory is the application value held in the selector's data, which holds
    // whatever text the user last typed.
    GuiScriptDirectories.putOutputDir(
        mFileOutputDirSelector.getData().getApplication());
    GuiScriptDirectories.putScriptDirectories(mScriptsDirs);
    // The scripting menu and the policy are refreshed only after the directories have been stored.
    GuiScriptingMenu.refresh();
    SAPGUIPolicy.getInstance().refreshPolicy();
  }

  public void actionPerformed(final ActionEvent event) {
    String actionCommand = event.getActionCommand();
    // The On and Off radios only re-run the enable logic. Other radios and checkboxes match
    // neither action command and go straight to fireChangeEvent, as do Add and Remove after their
    // work.
    if (event.getSource() == mActivateScriptCheckOn || event.getSource() == mActivateScriptCheckOff) {
      setEnableScriptElements();
    } else 
      if (actionCommand.equals("AddAction")) {
        // The chooser runs inside Subject.doAsPrivileged with a subject built for the user
        // principal and a null access control context. It starts in the selected directory,
        // otherwise the first stored one, otherwise user.home; with no selection and an empty list
        // it opens in the home directory.
        Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser), new PrivilegedAction<Object>() {
          public Object run() {
            String selectedScriptsDir = mScriptsDirList.getSelectedValue();
            if (selectedScriptsDir == null) {
              if (!mScriptsDirs.isEmpty()) {
                selectedScriptsDir = mScriptsDirs.get(0);
              } else {
                selectedScriptsDir = System.getProperty("user.home");
              }
            }
            JFileChooser chooser = new JFileChooser(selectedScriptsDir);
            FileTransferHandler.setupTransferHandler(chooser);
            chooser.setDialogTitle("Choose directory");
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            chooser.setCurrentDirectory(new File(selectedScriptsDir));
            int returnVal = chooser.showOpenDialog(R3ScriptingView.this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
              // Duplicates are checked by exact path string, so two spellings of the same folder,
              // such as with and without a trailing separator, would both be added.
              if (!mScriptsDirs.contains(chooser.getSelectedFile().getPath())) {
                mScriptsDirs.add(chooser.getSelectedFile().getPath());
                mScriptsDirList.setListData(mScriptsDirs.toArray(new String [ 0 ]));
              }
            }
            return null;
          }
        }, null);
      } else if (actionCommand.equals("RemoveAction")) {
        // With nothing selected, getSelectedValue returns null and remove finds no match unless
        // the list holds a null entry, so the list stays the same, yet the widget is still
        // refreshed.
        mScriptsDirs.remove(mScriptsDirList.getSelectedValue());
        mScriptsDirList.setListData(mScriptsDirs.toArray(new String [ 0 ]));
      }
    // Fired even when the action changed nothing, such as a cancelled chooser.
    fireChangeEvent();
  }

  /**
   * Every kind of document change, whether insert, remove or attribute change, counts as user
   * interaction.
   */
  class FileSelectorListener implements DocumentListener {
    public void changedUpdate(DocumentEvent e) {
      fireChangeEvent();
    }

    public void insertUpdate(DocumentEvent e) {
      fireChangeEvent();
    }

    public void removeUpdate(DocumentEvent e) {
      fireChangeEvent();
    }
  }

  private void fireChangeEvent() {
    // The property name is user_interaction, with null old and new values, so the listener learns
    // only that something changed, not what; getViewListener must return a listener by now.
    getViewListener().propertyChange(new PropertyChangeEvent(this,
                                                             "user_interaction",
                                                             null, null));
  }

  private void setEnableScriptElements() {
    // Everything except the On and Off radios follows the On state, so choosing Off greys out the
    // options, directory list, buttons and output selector while keeping their values for doApply.
    boolean theEnable = mActivateScriptCheckOn.isSelected();
    mFileOutputDirSelector.setEnabled(theEnable);
    mMessScriptAttachCheck.setEnabled(theEnable);
    mMessScriptOpenConnCheck.setEnabled(theEnable);
    mAbsoluteIdRecordRadio.setEnabled(theEnable);
    mRelativeIdRecordRadio.setEnabled(theEnable);
    mCommonIdRecordRadio.setEnabled(theEnable);
    mCtxMnuKeyRecordRadio.setEnabled(theEnable);
    mCtxMnuTextRecordRadio.setEnabled(theEnable);
    mCtxMnuPosRecordRadio.setEnabled(theEnable);
    mAddScriptDirButton.setEnabled(theEnable);
    mRemoveScriptDirButton.setEnabled(theEnable);
    mScriptsDirList.setEnabled(theEnable);
  }

}
