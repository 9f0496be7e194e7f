package com.sap.platin.wdp.preference.views;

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

import java.awt.Component;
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
 * (Pseudo)Internal class implementing the view of the Web Dynpro font preferences.
 */
public class WdpFontSettingsView extends AbstractViewComponent implements PrefInternalViewI 
{
  /**
   * Filled once in the static initializer from the localized string table; every instance shares
   * the same texts.
   */
  private static String mViewName;
  private static String mDescription;
  private static String mPreviewName;
  private static String mLabelName, mInpFieldLengthName, mInpFieldPropName;

  /* GUI Components */
  private BasicJLabel mLabelNameLabel, mFixedNameLabel, mPropNameLabel;
  private BasicJLabel mLabelLabel;
  private BasicJTextField mEntryFieldFixedField, mEntryFieldPropField;
  private BasicJButton mChooseButton1, mChooseButton2, mChooseButton3;
    
  /**
   * Listener for the three buttons responsible for updating the preview fields when
   * the font is changed.
   */
  private SetFontActionListener mLabelFontListener, mFixedFontListener, mPropFontListener;

  
  /* -------------------------------------------------------------------
   *
   * Constants
   *
   * -------------------------------------------------------------------*/
  
  private static final int kLABELFONT = 0;
  /**
   * Field type codes also index FontChooser.FontFilterFactory.getFilter and select the matching
   * choose button in SetFontActionListener, so they must stay 0, 1 and 2.
   */
  private static final int kENTRYFIELDFIXEDFONT = 1;
  private static final int kENTRYFIELDPROPFONT = 2;


  /* -------------------------------------------------------------------
   *
   * Static initialization
   *
   * -------------------------------------------------------------------*/

  
  static 
  {
    mViewName = Language.getLanguageString("pref_wdpFontSettingsTitle"," Fonts for Web Dynpro");
    mDescription = Language.getLanguageString("pref_wdpFontDescr"
                                              ,"Choose your font for Web Dynpro. You may select a font for Labels, Fixed and Proportional Text Fields.");
    
    mLabelName = Language.getLanguageString("vsp_mLabels","Labels Font");
    mInpFieldLengthName = Language.getLanguageString("vsp_mLabelEntryfieldFixed","Entryfield Fixed Font");
    mInpFieldPropName = Language.getLanguageString("vsp_mLabelEntryfieldProp","Entryfield Proportional Font");
    mPreviewName = Language.getLanguageString("gsw_preview","Preview");
  }

  
  /**
   * Returns a list containing all strings which may be localized for this view.
   */
  public static ArrayList<String> getStrings()
  {
    ArrayList<String> list = new ArrayList<String>();
    
    // The view name is not part of this list, only the description, the three field captions and
    // the preview caption.
    list.add(mDescription);
    list.add(mLabelName);
    list.add(mInpFieldLengthName);
    list.add(mInpFieldPropName);
    list.add(mPreviewName);

    return list;
  }
  
  /**
   * Returns the name of this view.
   */
  public static String getViewName()
  {
    return mViewName;
  }

  /**
   * Creates new WdpFontSettingsView
   */
  public WdpFontSettingsView()
  {
    // getCategory is not declared in this class, so the category comes from the inherited static
    // method.
    super(
          new DefaultDescriptionComponent(mDescription),
          new DefaultTitleComponent(mViewName,getCategory()));
  }

  /**
   * Constructs and initializes the GUI components.
   */
  protected void initComponents()
  {
    // Members must exist before initLayout adds them to the panel, otherwise the layout receives
    // null components.
    this.initMembers();

    this.initLayout();
  }

  /**
   * Constructs the GUI compoenents
   */
  private void initMembers()
  {
    String chooseString;        
    chooseString = Language.getLanguageString("vsp_FontChoose","Choose...");
    mChooseButton1 = new BasicJButton(chooseString);
    mChooseButton2 = new BasicJButton(chooseString);
    mChooseButton3 = new BasicJButton(chooseString);

    mLabelNameLabel = new BasicJLabel(mLabelName);
    mFixedNameLabel = new BasicJLabel(mInpFieldLengthName);
    mPropNameLabel = new BasicJLabel(mInpFieldPropName);

    mLabelLabel = new BasicJLabel();
    mEntryFieldFixedField = new BasicJTextField();
    mEntryFieldPropField = new BasicJTextField();
    mEntryFieldFixedField.setEditable(false);
    mEntryFieldPropField.setEditable(false);


  }

  /**
   * Lays out the GUI compoenents
   */
  private void initLayout()
  {
    JPanel mainPanel = new JPanel( new LabelLayout() );

    // Caps only the fixed-font preview at 200 pixels wide; the height stays unbounded so the
    // layout can stretch it vertically.
    mEntryFieldFixedField.setMaximumSize(new Dimension(200, Integer.MAX_VALUE));

    /* Add the compoenents */
    LayoutUtilities.addField(
             mainPanel,                       // add to this panel
             mLabelNameLabel,               // name label
             mLabelLabel,                     // font preview
             mChooseButton1);                  // Choose Button
    LayoutUtilities.addField(
             mainPanel,                       // add to this panel
             mFixedNameLabel,               // name label
             mEntryFieldFixedField,         // font preview
             mChooseButton2);                  // Choose Button
    LayoutUtilities.addField(
             mainPanel,                       // add to this panel
             mPropNameLabel,               // name label
             mEntryFieldPropField,         // font preview
             mChooseButton3);                  // Choose Button


    /* Add the  main panel to the view */
    this.add(mainPanel);
  }


  /**
   * The three listeners are kept in fields so removeInternalListeners can detach exactly the same
   * instances.
   */
  protected void initInternalListeners()
  {
    // here internal listener are added, including the internal itemlistener
    // that fires the event for the component update.
    mLabelFontListener = new SetFontActionListener(mLabelLabel,kLABELFONT);
    mChooseButton1.addActionListener(mLabelFontListener);

    mFixedFontListener = new SetFontActionListener(mEntryFieldFixedField,kENTRYFIELDFIXEDFONT);
    mChooseButton2.addActionListener(mFixedFontListener);

    mPropFontListener = new SetFontActionListener(mEntryFieldPropField,kENTRYFIELDPROPFONT);
    mChooseButton3.addActionListener(mPropFontListener);
    
    // The current look and feel is registered only if it implements PropertyChangeListener; it
    // then receives the "urFonts" event fired in doApply.
    if(UIManager.getLookAndFeel() instanceof PropertyChangeListener)
      this.addPropertyChangeListener((PropertyChangeListener)UIManager.getLookAndFeel());
    
    
  }



  /**
   * removeInternalListeners still dereferences the choose buttons, so it has to run before this
   * method nulls them.
   */
  protected void removeComponents()
  {
    mLabelLabel = null;
    mEntryFieldFixedField = null;
    mEntryFieldPropField = null;
    mChooseButton1 = null;
    mChooseButton2 = null;
    mChooseButton3 = null;
  }


  protected void removeInternalListeners()
  {
    mChooseButton1.removeActionListener(mLabelFontListener);
    mLabelFontListener = null;
    mChooseButton2.removeActionListener(mFixedFontListener);
    mFixedFontListener = null;
    mChooseButton3.removeActionListener(mPropFontListener);
    mPropFontListener = null;
    // The look and feel is queried again here, so a look and feel switched since registration may
    // not be the one that gets removed.
    if(UIManager.getLookAndFeel() instanceof PropertyChangeListener)
      this.removePropertyChangeListener((PropertyChangeListener)UIManager.getLookAndFeel());
  }

  /**
   * Sets the initial values of the GUI components from the current
   * UI fonts.
   */
  protected void updateComponents()
  {
    // Reads the fonts currently stored in UIManager under the "ur" keys, the same keys doApply
    // writes, so reopening the view shows the last applied values.
    Font currFont = UIManager.getFont("urLabelFont");
    fillFontLabel(mLabelLabel, currFont);
    
    currFont = UIManager.getFont("urFixedFont");
    fillFontLabel(mEntryFieldFixedField, currFont);
    
    currFont = UIManager.getFont("urPropFont");
    fillFontLabel(mEntryFieldPropField, currFont);
  }
  

  /**
   * Shows the description of a font at the component which should show it.
   * The  description contains the font name and size in points.
   * The font is set as well to be the own font of the component.
   * @param inComponent the component to be filled with the font description.
   * @param inFont a Font description to be shown.
   */
  private void fillFontLabel(JComponent inComponent,Font inFont)
  {
    // The preview component takes the chosen font as its own, so doApply later reads the selection
    // back from the component instead of from a separate field.
    inComponent.setFont(inFont);

    // Example text: a 12 point font named Dialog shows as "Dialog, 12 pt". A null font would fail
    // on getName here.
    if (inComponent instanceof JTextComponent)
      ((JTextComponent)inComponent).setText(inFont.getName() + ", " + inFont.getSize() + " pt");
    else if (inComponent instanceof JLabel)
      ((JLabel)inComponent).setText(inFont.getName() + ", " + inFont.getSize() + " pt");

  }

  
  
  protected void updateFonts()
  {
    Font genFont = this.getGeneralFont();
    mLabelNameLabel.setFont(genFont);
    mFixedNameLabel.setFont(genFont);
    mPropNameLabel.setFont(genFont);
    mChooseButton1.setFont(genFont);
    mChooseButton2.setFont(genFont);
    mChooseButton3.setFont(genFont);
  }


  /**
   * Prepares the default values for this view.
   */
  protected void prepareViewDefaults()
  {
    String fontFamily;
    Font labelFont, fixedFont, propFont;
    
    // FontInfo index 2 serves the label, 1 the fixed field and 0 the proportional field, the
    // reverse of the k constants' order.
    fontFamily = FontInfo.getFontName(2);
    labelFont = new Font(fontFamily, Font.PLAIN, FontInfo.getDefaultReducedFontSize(2));
    fontFamily = FontInfo.getFontName(1);
    fixedFont = new Font(fontFamily, Font.PLAIN, FontInfo.getDefaultReducedFontSize(1));
    fontFamily = FontInfo.getFontName(0);
    propFont = new Font(fontFamily, Font.PLAIN, FontInfo.getDefaultReducedFontSize(0));
    
    fillFontLabel(mLabelLabel, labelFont);
    fillFontLabel(mEntryFieldFixedField, fixedFont);
    fillFontLabel(mEntryFieldPropField, propFont);
  }

  
  public boolean isProvidingDefaults()
  {
    return true;
  }
  
  
  protected void doApply()
  {
    Font labelFont, fixedFont, propFont;
    // The selected fonts live only in the preview components; whatever font they hold now is what
    // gets applied.
    labelFont = mLabelLabel.getFont();
    fixedFont = mEntryFieldFixedField.getFont();
    propFont = mEntryFieldPropField.getFont();
    // Fonts are written to UIManager for the running session and, as separate size and name
    // entries, to GuiConfiguration for persistence.
    UIManager.put("urLabelFont", labelFont);
    UIManager.put("urFixedFont", fixedFont);
    UIManager.put("urPropFont", propFont);
    
    GuiConfiguration.put("urLabelFontSize", labelFont.getSize());
    GuiConfiguration.put("urFixedFontSize", fixedFont.getSize());
    GuiConfiguration.put("urPropFontSize", propFont.getSize());
    
    GuiConfiguration.put("urLabelFont", labelFont.getName());
    GuiConfiguration.put("urFixedFont", fixedFont.getName());
    GuiConfiguration.put("urPropFont", propFont.getName());

    addStatus(DefaultStatusComponent.APPLY_STATUS);
    // The metric is reinitialised after the new fonts are stored so that listeners notified below
    // measure against the new sizes.
    GuiMetric.getGlobalMetric().initializeMetric();
    // The old value is null so PropertyChangeSupport always fires, even when the fonts are
    // unchanged.
    firePropertyChange("urFonts", null, new Font[]{labelFont, fixedFont, propFont} );
    GuiApplication.currentApplication().notifyLookAndFeelListeners(GuiLookAndFeelListenerI.FONT);
    GuiApplication.getGuiAmbiPropsRelay().fontChanged();
  }

  /**
   * Listener for fontchanging events. It stores the font label to be changed and open
   * the FontChooser if it is activated.
   */
  class SetFontActionListener implements ActionListener
  {
    private JComponent mFontComponent = null;
    private int mFieldType = 0;

    private SetFontActionListener() {}

    /**
     * Creates a new label font listener
     * @param fontCompo The font component which is changed by this listener
     * @param fieldType The type of the field. This type decides
     * how to filter fonts.
     */
    public SetFontActionListener(
      JComponent fontCompo,
      int fieldType)
    {
      mFontComponent = fontCompo;
      mFieldType = fieldType;
    }

    /**
     * This method updates the preview field.
     * Basically it fetches the old font and tries to use its properties for the actual
     * selection dialog. Then a FontChooser is opened to choose the actual font.
     */
    public void actionPerformed(ActionEvent e)
    {
      // A component with no font yet opens no chooser; the click is ignored.
      final Font theFont = mFontComponent.getFont();
      if(theFont==null)
      {
        return;
      }
      // The chooser runs later on the event dispatch thread, so the button's event handler returns
      // at once; the preview is then updated on that thread too.
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          Component c;
          // Any type other than label or fixed falls through to the third button, which parents
          // the chooser dialog.
          if(mFieldType==kLABELFONT)
          {
            c = mChooseButton1;
          }
          else if(mFieldType==kENTRYFIELDFIXEDFONT)
          {
            c = mChooseButton2;
          }
          else
          {
            c = mChooseButton3;
          }
          Font theResFont = FontChooser.getFont(c,theFont,FontChooser.FontFilterFactory.getFilter(mFieldType));
          // A null result means the chooser returned no font, so nothing is changed and no user
          // interaction is reported.
          if(theResFont!=null)
          {
            setPreviewFont(mFieldType,theResFont);
            // The event source is the anonymous runnable, not the view. getViewListener is used
            // without a null check here.
            getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
          }
          
        }
      });

      
    }

    
    
    /**
     * Sets a preview font.
     */
    private void setPreviewFont(int inFieldType,Font inFont)
    {
      // Unknown field types leave every preview unchanged.
      switch(inFieldType)
      {
        case kLABELFONT:
          fillFontLabel(mLabelLabel,inFont);
          // fillFontLabel has already set this font; the second setFont call has no further
          // effect.
          mLabelLabel.setFont(inFont);
          break;
        case kENTRYFIELDFIXEDFONT:
          fillFontLabel(mEntryFieldFixedField,inFont);
          mEntryFieldFixedField.setFont(inFont);
          break;
        case kENTRYFIELDPROPFONT:
          fillFontLabel(mEntryFieldPropField,inFont);
          mEntryFieldPropField.setFont(inFont);
          break;
        default:
          return;
      }
    }

  }
}
