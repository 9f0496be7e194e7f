/*
 * A preference view for three font settings: the label font, the fixed entry field font and the
 * proportional entry field font. Each row shows a name, a read-only preview that shows its own
 * font's name and size in that font, and a button whose SetFontActionListener runs a FontChooser
 * and writes the result into the preview. The previews hold the pending choice: updateComponents
 * fills them from UIManager, prepareViewDefaults fills them from FontInfo, and doApply copies
 * their fonts back into UIManager and GuiConfiguration before notifying listeners. initComponents
 * must run before initInternalListeners, and removeInternalListeners must run before
 * removeComponents, because each of the later methods reads the buttons array.
 */
package com.sap.platin.r3.preference.views;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.util.PrefInternalViewI;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.preference.views.basics.FontChooser;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.Language;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * View to set the font settings for R3 Components.
 * 
 */
public class R3FontSettingsView extends AbstractViewComponent implements PrefInternalViewI {
  //////////////////////////////////////////////////////////////////////////////////////////////////
  // MEMBER VARIABLES
  //////////////////////////////////////////////////////////////////////////////////////////////////
  private static String mViewName = Language.getLanguageString("pref_r3FontSettingsTitle", "Fonts for Web AS ABAP");
  private static String mDescription = Language.getLanguageString("pref_r3FontDescr", "Choose your font for R3. You may select a font for Labels, Fixed and Proportional Text Fields");
  private static String mLabelName = Language.getLanguageString("vsp_mLabels", "Labels Font");
  private static String mInpFieldLengthName = Language.getLanguageString("vsp_mLabelEntryfieldFixed", "Entryfield Fixed Font");
  private static String mInpFieldPropName = Language.getLanguageString("vsp_mLabelEntryfieldProp", "Entryfield Proportional Font");
  private static String mPreviewName = Language.getLanguageString("gsw_preview", "Preview");
  
  /**
   * Row indexes. Each one selects a button in mSetFontButton, the preview that setPreviewFont
   * updates, and the filter FontChooser uses for that row.
   */
  private static final int kLABELFONT = 0;
  private static final int kENTRYFIELDFIXEDFONT = 1;
  private static final int kENTRYFIELDPROPFONT = 2;

  private BasicJLabel mLabelNameLabel, mFixedNameLabel, mPropNameLabel;
  private BasicJLabel mLabelLabel;
  private BasicJTextField mEntryFieldFixedField, mEntryFieldPropField;
  private BasicJButton[] mSetFontButton;
  private SetFontActionListener mLabelFontListener;
  private SetFontActionListener mFixedFontListener;
  private SetFontActionListener mPropFontListener;
  
  /**
   * Returns an ArrayList of the Strings used in this class.
   * @return ArrayList 
   */
  public static ArrayList<String> getStrings(){
	  // Lists six texts: the description, the view name, the three row names and the preview
	  // caption. The shared button caption is not included.
	  ArrayList<String> list = new ArrayList<String>();
	  list.add(mDescription);
	  list.add(mViewName);
	  list.add(mLabelName);
	  list.add(mInpFieldLengthName);
	  list.add(mInpFieldPropName);
	  list.add(mPreviewName);
	  return list;
  }
  //////////////////////////////////////////////////////////////////////////////////////////////////
  // METHODS
  //////////////////////////////////////////////////////////////////////////////////////////////////
  
  /**
   * Get the name of this View.
   */
  public static String getViewName() {
    return mViewName;
  }
  
  public R3FontSettingsView() {
    super(new DefaultDescriptionComponent(mDescription),
          new DefaultTitleComponent(mViewName, getCategory()));
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////
  // INITIALIZATION
  //////////////////////////////////////////////////////////////////////////////////////////////////
 
  protected void initComponents() {
    // Members must exist before initLayout adds them to the panel.
    initMembers();
    initLayout();
  }

  ////////////////////////////////////////////////////////////////////////
  // COMPONENT INITIALIZATION
  ////////////////////////////////////////////////////////////////////////

  private void initMembers() {
    // Font Buttons
    mSetFontButton = new BasicJButton[3];
    for (int i = 0; i < 3; i++) {
      mSetFontButton[i] = new BasicJButton(Language.getLanguageString("vsp_FontChoose", "Choose..."));
    }
    // Labels
    mLabelNameLabel = new BasicJLabel(mLabelName);
    mFixedNameLabel = new BasicJLabel(mInpFieldLengthName);
    mPropNameLabel  = new BasicJLabel(mInpFieldPropName);
    // preview fields
    mLabelLabel = new BasicJLabel();
    mEntryFieldFixedField = new BasicJTextField();
    mEntryFieldPropField = new BasicJTextField();
    // The previews are read-only; their text only reports the font they are shown in.
    mEntryFieldFixedField.setEditable(false);
    mEntryFieldPropField.setEditable(false);
  }

  private void initLayout() {
    JPanel mainPanel = new JPanel(new LabelLayout());
    // design the default size from the preview fields
    mEntryFieldFixedField.setMaximumSize(new Dimension(200, Integer.MAX_VALUE));
    // layout field by field to have proper alignment
    LayoutUtilities.addField(mainPanel, mLabelNameLabel, mLabelLabel, mSetFontButton[kLABELFONT]);
    LayoutUtilities.addField(mainPanel, mFixedNameLabel, mEntryFieldFixedField, mSetFontButton[kENTRYFIELDFIXEDFONT]);
    LayoutUtilities.addField(mainPanel, mPropNameLabel, mEntryFieldPropField, mSetFontButton[kENTRYFIELDPROPFONT]);
    
    add(mainPanel);
  }
  
  
  /**
   * Init listeners.
   */
  protected void initInternalListeners() {
    // Each listener is bound to its row's preview and index, so a button opens the chooser on that
    // preview's current font.
    mLabelFontListener = new SetFontActionListener(mLabelLabel, kLABELFONT);
    mSetFontButton[kLABELFONT].addActionListener(mLabelFontListener);
    mFixedFontListener = new SetFontActionListener(mEntryFieldFixedField, kENTRYFIELDFIXEDFONT);
    mSetFontButton[kENTRYFIELDFIXEDFONT].addActionListener(mFixedFontListener);
    mPropFontListener = new SetFontActionListener(mEntryFieldPropField, kENTRYFIELDPROPFONT);
    mSetFontButton[kENTRYFIELDPROPFONT].addActionListener(mPropFontListener);
    // If the UI mgr supports listening for changes
    // to UI, pass them on to it.
    if (UIManager.getLookAndFeel() instanceof PropertyChangeListener ) {
      addPropertyChangeListener( ((PropertyChangeListener)UIManager.getLookAndFeel()));
    }
  }

  /**
   * Free components
   */
  protected void removeComponents() {
    // Only references are cleared here, not listeners. removeInternalListeners still reads
    // mSetFontButton, so it must be called first.
    mEntryFieldFixedField = null;
    mEntryFieldPropField = null;
    mLabelLabel = null;
    mSetFontButton = null;
  }
  
  protected void removeInternalListeners() {
    mSetFontButton[kLABELFONT].removeActionListener(mLabelFontListener);
    mLabelFontListener = null;
    mSetFontButton[kENTRYFIELDFIXEDFONT].removeActionListener(mFixedFontListener);
    mFixedFontListener = null;
    mSetFontButton[kENTRYFIELDPROPFONT].removeActionListener(mPropFontListener);
    mPropFontListener = null;
    if (UIManager.getLookAndFeel() instanceof PropertyChangeListener ) {
      removePropertyChangeListener( ((PropertyChangeListener)UIManager.getLookAndFeel()));
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  // UPDATE
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  protected void updateComponents() {
    // load all fonts from LaF
    Font currFont;
    // These are the keys doApply writes. Each must hold a font, since fillFontLabel reads its name
    // and size, and UIManager.getFont returns null for a missing key.
    currFont = UIManager.getFont("labelFont");
    fillFontLabel(mLabelLabel, currFont);
    currFont = UIManager.getFont("fixedFont");
    fillFontLabel(mEntryFieldFixedField, currFont);
    currFont = UIManager.getFont("propFont");
    fillFontLabel(mEntryFieldPropField, currFont);
  }
  
  /**
   * Enter the font parameters into label
   * @param inComponent
   * @param inFont
   */
  private void fillFontLabel(JComponent inComponent, Font inFont) {
    // The preview is shown in the font it describes, with text such as "Dialog, 12 pt". A
    // component that is neither a text component nor a label only gets the font.
    inComponent.setFont(inFont);
    if (inComponent instanceof JTextComponent) {
      ((JTextComponent)inComponent).setText(inFont.getName() + ", " + inFont.getSize() + " pt");      
    } else if (inComponent instanceof JLabel) {
      ((JLabel)inComponent).setText(inFont.getName() + ", " + inFont.getSize() + " pt"); 
    }
    
  }
  
  /**
   * Update fonts of labels and buttons
   */
  protected void updateFonts() {
    // Only the row names and buttons take the general font; the previews keep the fonts they
    // describe.
    Font genFont = getGeneralFont();
    mLabelNameLabel.setFont(genFont);
    mFixedNameLabel.setFont(genFont);
    mPropNameLabel.setFont(genFont);

    for (int i = 0; i < 3; i++) {
      mSetFontButton[i].setFont(genFont);
    }
  }

  
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  // DEFAULT
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  

  /**
   * Prepare default values (fonts)
   */
  protected void prepareViewDefaults() {
    // Use FontInfo for the recommended default values for the fonts
    Font labelFont = new Font(FontInfo.getFontName(2),Font.PLAIN, FontInfo.getDefaultFontSize(2));
    // FontInfo entry 2 feeds the label row above, entry 1 the fixed row and entry 0 the
    // proportional row. Each font is plain, at that entry's default size.
    Font fixedFont = new Font(FontInfo.getFontName(1), Font.PLAIN, FontInfo.getDefaultFontSize(1));
    Font propFont = new Font(FontInfo.getFontName(0), Font.PLAIN, FontInfo.getDefaultFontSize(0));
    // fill labels with the default fonts
    fillFontLabel(mLabelLabel, labelFont);
    fillFontLabel(mEntryFieldFixedField, fixedFont);
    fillFontLabel(mEntryFieldPropField, propFont);
  }
  
  public boolean isProvidingDefaults() {
    return true;
  }
  
  protected void doApply() {
    // get fonts
    Font labelFont = mLabelLabel.getFont();
    Font fixedFont = mEntryFieldFixedField.getFont();
    Font propFont = mEntryFieldPropField.getFont();
    // These are the same keys updateComponents reads, so a later update shows the applied fonts.
    UIManager.put("labelFont", labelFont);
    UIManager.put("fixedFont", fixedFont);
    UIManager.put("propFont", propFont);

    // Only name and size go into the configuration; the style and attributes of a chosen font are
    // not written there.
    GuiConfiguration.put("labelFontSize", labelFont.getSize());
    GuiConfiguration.put("fixedFontSize", fixedFont.getSize());
    GuiConfiguration.put("propFontSize", propFont.getSize());
    GuiConfiguration.put("labelFont", labelFont.getName());
    GuiConfiguration.put("fixedFont", fixedFont.getName());
    GuiConfiguration.put("propFont", propFont.getName());
    
    // Every notification from here on runs after UIManager and the configuration already hold the
    // new fonts.
    addStatus(DefaultStatusComponent.APPLY_STATUS);
    // Also update GuiMetric to reflect font changes.
    GuiMetric.getGlobalMetric().initializeMetric();
    
    // set the property change so we can trigger a lookandfeel change
    firePropertyChange("r3Fonts", null, new Font[] {labelFont, fixedFont, propFont} );
    // trigger lookandfeel/font change
    GuiApplication.currentApplication().notifyLookAndFeelListeners(GuiLookAndFeelListenerI.FONT);
    // notify the ambient properties relay about the font change
    GuiApplication.getGuiAmbiPropsRelay().fontChanged();
    
  }
  
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  // CLASSES
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  
  class SetFontActionListener  implements ActionListener {
    /**
     * The preview whose font the chooser starts from. It stays null only through the no-argument
     * constructor, which makes actionPerformed return at once.
     */
    private JComponent mFontComponent = null;
    /**
     * One of the k constants. It picks the anchor button, the chooser filter and the preview to
     * update.
     */
    private int mFieldType = 0;
    
    private SetFontActionListener() {
    }
    public SetFontActionListener(JComponent fontCompo, int fieldType) {
      mFontComponent = fontCompo;
      mFieldType = fieldType;
    }

    /**
     * Does nothing if the component or its font is missing; otherwise runs the chooser, the preview
     * update and the view listener call on the event dispatch thread.
     */
    public void actionPerformed(ActionEvent e) {
      if (mFontComponent == null)
        return;
      // Read now, on the calling thread, and captured by the Runnable below.
      Font theFont = mFontComponent.getFont();
      if (theFont == null)
        return;
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // The chooser is anchored to this row's button and filtered for this row's type.
          Font theResFont = FontChooser.getFont(mSetFontButton[mFieldType],theFont, FontChooser.FontFilterFactory.getFilter(mFieldType));
          // A null result leaves the preview unchanged and sends no event. Otherwise the view
          // listener gets a user_interaction change whose old and new values are both null.
          if (theResFont != null) {
            setPreviewFont(mFieldType, theResFont);
            
            getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
          }          
        }
      });
    }

    /**
     * Overwrite the current font of the expeted component
     * 
     * @param inFont - font object to set
     */
    private void setPreviewFont(int inFieldType, Font inFont) {
      // The preview is picked by field type rather than by mFontComponent; for listeners built in
      // initInternalListeners both name the same component. An unknown type changes nothing.
      switch (inFieldType) {
      case kLABELFONT:
        fillFontLabel(mLabelLabel, inFont);
        mLabelLabel.setFont(inFont);
        break;
      case kENTRYFIELDFIXEDFONT:
        fillFontLabel(mEntryFieldFixedField, inFont);
        mEntryFieldFixedField.setFont(inFont);
        break;
      case kENTRYFIELDPROPFONT:
        fillFontLabel(mEntryFieldPropField, inFont);
        mEntryFieldPropField.setFont(inFont);
        break;
      }
    }
  }
  
}
