/*
 * Builds and runs a preference page for the Personas feature: a main on/off switch, a local cache
 * group (on/off, a size in MB and an immediate clear action), and three display options. The page
 * lifecycle calls initComponents to create and lay out the widgets, then initInternalListeners to
 * attach this view as listener, updateComponents or prepareViewDefaults to load values, and
 * doApply to write them to GuiConfiguration; removeInternalListeners and removeComponents undo the
 * first two steps. Every user action is reported to the view listener as a "user_interaction"
 * property change. Enablement of the dependent controls is derived from the radio selections in
 * enableViewControls.
 */
package com.sap.platin.r3.preference.views;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJCheckBox;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.BasicJRadioButton;
import com.sap.platin.base.awt.swing.NumberInputField;
import com.sap.platin.base.config.Defaults;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.control.BaseSeparator;
import com.sap.platin.base.preference.PrefFrame;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.Language;
import com.sap.platin.base.util.TraverseTreeAction;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.menu.GuiPersonasMenu;
import com.sap.platin.r3.personas.PersonasManager;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import javax.accessibility.AccessibleContext;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class R3PersonasView
  extends AbstractViewComponent
  implements ActionListener
{
 /**
  *  Language keys and default strings
  */
  private static final String  kPersonas         = "pref_Personas";
  private static final String  kDescription      = "pref_PersDesc";

  private static final String  kCache            = "pref_PersCache";
  private static final String  kCacheOn          = "pref_PersCacheOn";
  private static final String  kCacheOff         = "pref_PersCacheOff";
  private static final String  kMaxSize          = "pref_PersCacheMaxSize";
  private static final String  kUnit             = "pref_PersCacheMaxSizeUnit";
  private static final String  kClearCache       = "pref_PersCacheClear";

  private static final String  kOptions          = "pref_PersOptions";
  private static final String  kUseColors        = "pref_PersUseColors";
  private static final String  kUseImages        = "pref_PersUseImages";

  /**
   * Public configuration keys read and written through GuiConfiguration and Defaults; the first
   * two store "disabled" flags, so their stored value is the inverse of the matching On radio
   * button.
   */
  public static final String   kPersonasDisabled = "personasDisabled";
  public static final String   kPersonasCacheDisabled = "personasCacheDisabled";
  public static final String   kPersonasCacheSize     = "personasCacheSize";
  public static final String   kPersonasColorsEnabled = "personasColorsEnabled";
  public static final String   kPersonasImagesEnabled = "personasImagesEnabled";
  public static final String   kPersonasExtraIconOn   = "personasExtraIconOn";
  private static final String  kPersExtraIconOnLang   = "pref_PersExtraIcon";


  // Personas view name and description
  private static String  mViewName    = Language.getLanguageString( kPersonas, "Personas");
  private static String  mDescription = Language.getLanguageString( kDescription, "Settings for local Personas cache");

  private static String  mPersonasMsgSessOn  = Language.getLanguageString("pref_PersonasMsgSessOn","Switching Personas on will affect new sessions only.");
  private static String  mPersonasMsgSessOff = Language.getLanguageString("pref_PersonasMsgSessOff","Switching Personas off will affect new sessions only.");


 /**
  *  Defining view elements
  */
  // Personas RadioButtons (On / Off)
  private BasicJRadioButton  mPersonasOn;
  private BasicJRadioButton  mPersonasOff;

  // Cache RadioButtons (On / Off)
  private BasicJRadioButton  mCacheOn;
  private BasicJRadioButton  mCacheOff;
  private BasicJLabel        mCacheMaxSizeLab;
  private NumberInputField   mCacheMaxSize;
  private BasicJLabel        mCacheMaxSizeUnit;
  private BasicJButton       mCacheClear;

  // check box for personas colors and images
  private BasicJCheckBox     mUseColors;
  private BasicJCheckBox     mUseImages;
  
  //check box for extra Personas icon in menu
  private BasicJCheckBox     mPersonasExtraIconOn;
  
  // Field listener (Personas cache size)
  private PersonasFieldListener mFieldListener;
  
  // Personas setting as last applied
  private boolean mIsPersonasOn = false;

 /**
  * Returns all strings needed by this view.
  *
  * @return list of strings
  */
  public static ArrayList<String> getStrings()
  {
    // Holds the resolved display texts, not their keys; each lookup falls back to the given
    // default when the key has no translation.
    ArrayList<String> list = new ArrayList<String>();
    list.add( mDescription );
    list.add( mViewName );
    list.add( Language.getLanguageString( kCache, "Cache" ) );
    list.add( Language.getLanguageString( kClearCache, "Clear Cache" ) );
    list.add( Language.getLanguageString( kUnit, "MB" ) );
    list.add( Language.getLanguageString( kMaxSize, "Size" ) );
    list.add( Language.getLanguageString( kCacheOn, "On" ) );
    list.add( Language.getLanguageString( kCacheOff, "Off" ) );
    list.add( Language.getLanguageString( kUseColors, "Use flavor and theme specific colors" ) );
    list.add( Language.getLanguageString( kUseImages, "Use background images" ) );
    list.add( Language.getLanguageString( kPersExtraIconOnLang, "Show extra Personas Icon in Menu" ) );
    
    return list;
  }

 /**
  *  Class constructor
  */
  public R3PersonasView()
  {
    // getCategory is static, so it can be called here, before the superclass constructor has
    // finished.
    super( new DefaultDescriptionComponent( mDescription ), new DefaultTitleComponent( mViewName, getCategory() ));

    // Records the Personas state as currently stored, so the first doApply can tell whether the
    // user actually switched Personas on or off.
    mIsPersonasOn = !GuiConfiguration.getBooleanValue( kPersonasDisabled );
    
  }

 /**
  * Returns the preference category of this view.
  * @return preference Category
  */
  public static Category getCategory() {
    return Category.R3_CONFIG;
  }

 /**
  * Returns the preference name of that viewcomponent
  * @return preference name as string
  */
  public static String getViewName() {
    return mViewName;
  }

 /**
  *  ActionListener
  */
  public void actionPerformed( ActionEvent event )
  {
    // Only the four radio buttons change enablement; the check boxes fall through and only trigger
    // the notification below.
    if ( event.getSource() == mPersonasOn || event.getSource() == mPersonasOff ||
         event.getSource() == mCacheOn    || event.getSource() == mCacheOff )
    {
      // Update on/off controls
      enableViewControls();
    }
    else if ( event.getSource() == mCacheClear )
    {
      // Clearing runs at once when clicked, not deferred to doApply, so Cancel cannot undo it.
      PersonasManager.clearPersonasCache();
      
    }
    // Runs for every registered source, including Clear Cache and the check boxes, with null old
    // and new values, so listeners learn only that something changed.
    getViewListener().propertyChange( new PropertyChangeEvent( this, "user_interaction", null, null) );
  }

 /**
  * init view components
  */
  protected void initComponents()
  {
    // init view components
    initMembers();

    // init view layout and composition
    initLayout();
  }

 /**
  *  Register internal listeners
  */
  protected void initInternalListeners()
  {   
    // Register Personas listeners
    mPersonasOn.addActionListener(this);
    // Assumes initComponents has already run; called earlier, these fields are null and
    // registration throws a NullPointerException.
    mPersonasOff.addActionListener(this);
    
    mCacheOn.addActionListener(this);
    mCacheOff.addActionListener(this);
    mCacheClear.addActionListener(this);

    mUseColors.addActionListener(this);
    mUseImages.addActionListener(this);
    
    mPersonasExtraIconOn.addActionListener(this);
    
    // Register CacheMaxSize rule field listener
    if ( mFieldListener == null )
      mFieldListener = new PersonasFieldListener();
      
    // The same listener instance is kept in mFieldListener so removeInternalListeners can detach
    // exactly the object attached here; repeated init calls reuse it instead of stacking new ones.
    mCacheMaxSize.addKeyListener( mFieldListener );

  }

 /**
  *  Deregister internal listeners
  */
  protected void removeInternalListeners()
  {   
    // Remove Personas listeners
    mPersonasOn.removeActionListener(this);
    mPersonasOff.removeActionListener(this);
    
    mCacheOn.removeActionListener(this);
    mCacheOff.removeActionListener(this);
    mCacheClear.removeActionListener(this);

    mUseColors.removeActionListener(this);
    mUseImages.removeActionListener(this);
    
    mPersonasExtraIconOn.removeActionListener(this);
    
    // Remove Cache MaxSize rule field listener
    mCacheMaxSize.removeKeyListener( mFieldListener );
  }

 /**
  *  Remove components
  */
  protected void removeComponents()
  {
    // Drops the references only; a later use of the view needs initComponents and
    // initInternalListeners again, which also create a fresh field listener.
    mPersonasOn = null;
    mPersonasOff = null;
    
    mCacheOn = null;
    mCacheOff = null;
    mCacheMaxSizeLab = null;
    mCacheMaxSize = null;
    mCacheMaxSizeUnit = null;
    mCacheClear = null;
    mFieldListener = null;
    
    mUseColors = null;
    mUseImages = null;
    
    mPersonasExtraIconOn = null;
  }

 /**
  *  Update components (fonts and layout)
  */
  protected void updateComponents()
  {
    // restore options
    updateState(false);

    // update layout
    updateLayout();

    // Retrieve default font from general preferences
    updateFonts();

    // Enable/disable configuration controls
    enableViewControls();
  }

 /**
  * Update new components only
  */
  protected void updateFonts()
  {
    // Apply general font to all view components
    Font genFont = getGeneralFont();
    // Fonts change the preferred field width, so updateLayout is repeated here; updateComponents
    // and prepareViewDefaults therefore size the field twice, the second time with the final font.
    LayoutUtilities.updateFont( this, genFont );

    updateLayout();
  }

 /**
  * Prepare components with default values
  */
  protected void prepareViewDefaults()
  {
    // restore default options
    updateState(true);

    // update layout
    updateLayout();

    // Update fonts
    updateFonts();

    // Enable/disable configuration controls
    enableViewControls();
  }

 /**
  * Get info about defaults support
  * @return support of defaults by view
  */
  public boolean isProvidingDefaults()
  {
    // Returning true lets the preference frame call prepareViewDefaults to reset this page.
    return true;
  }

 /**
  * Apply preferences (initialize or update preference pool with view values)   
  */  
  protected void doApply()
  {   
    // Brings the persistent Personas setup up to date from the configuration before the new values
    // are compared and stored.
    if ( ! PersonasManager.isPersonasSetupInitialized() )
    {
      // call setup manager to update persistent storage
      PersonasManager.setupFromConfig();
    }
    
    // get personas on/off status
    boolean isPersonasOn = mPersonasOn.isSelected();
    
    // The dialog appears only when the switch differs from the last applied state; for example,
    // stored disabled=true gives mIsPersonasOn false, and selecting On then shows the "new
    // sessions only" message for switching on.
    if ( mIsPersonasOn != isPersonasOn )
    {
      String msgText = "";
      
      // show message dialog (changings have effect on next opened session)
      if ( isPersonasOn )
        msgText = mPersonasMsgSessOn;
      else
        msgText = mPersonasMsgSessOff;
        
      BasicJOptionPane.showMessageDialog( PrefFrame.getInstance(), msgText );
    }
    
    // Updating the snapshot here keeps a second apply without changes from showing the dialog
    // again.
    mIsPersonasOn = isPersonasOn;
    
    
    // update configuration values
    GuiConfiguration.put( kPersonasDisabled, !mPersonasOn.isSelected() );    
    // Flags are stored inverted: with On selected, kPersonasCacheDisabled is written as false.
    GuiConfiguration.put( kPersonasCacheDisabled, !mCacheOn.isSelected() );

    // The size text is handed to the shared helper together with its key and a descriptive label,
    // rather than being parsed here.
    LayoutUtilities.saveIntVal( mCacheMaxSize, kPersonasCacheSize, "maximum resource size" );

    GuiConfiguration.put( kPersonasColorsEnabled, mUseColors.isSelected() );
    GuiConfiguration.put( kPersonasImagesEnabled, mUseImages.isSelected() );
    // After this line all six settings are stored; the menus and the component tree below are
    // refreshed from these new values, so this order must stay.
    GuiConfiguration.put( kPersonasExtraIconOn, mPersonasExtraIconOn.isSelected() );
     
    // update Personas menus
    GuiPersonasMenu.updaetAll();
    
    
    // set up all GUI components of the application again
    GuiApplication.currentApplication().traverseTree(
        GuiApplication.currentApplication(),
        new TraverseTreeAction() { public void action(Object c) { if (c !=null ) { if (c instanceof GuiVComponent) { GuiVComponent comp = (GuiVComponent)c; comp.setupComponent(); }} } }
    );
    
  }    

  /**
   * Removes every stored Personas key from GuiConfiguration.
   */
  private void removeConfiguration() {
    GuiConfiguration.removeValue(kPersonasDisabled);
    GuiConfiguration.removeValue(kPersonasCacheDisabled);
    GuiConfiguration.removeValue(kPersonasCacheSize);
    GuiConfiguration.removeValue(kPersonasColorsEnabled);
    GuiConfiguration.removeValue(kPersonasImagesEnabled);
    GuiConfiguration.removeValue(kPersonasExtraIconOn);
  }

 /**
  *   Internal methods
  */
  private void initMembers()
  {
    // views
    mPersonasOn    = new BasicJRadioButton( Language.getLanguageString( kCacheOn, "On" ) );
    // Both Personas radios reuse the cache On/Off texts, so they share the kCacheOn and kCacheOff
    // translations.
    mPersonasOff   = new BasicJRadioButton( Language.getLanguageString( kCacheOff, "Off" ) );

    // The group makes the two buttons exclusive, so selecting one in updateState clears the other.
    ButtonGroup mainGroup = new ButtonGroup();
    mainGroup.add(mPersonasOn);
    mainGroup.add(mPersonasOff);

    mCacheOn    = new BasicJRadioButton( Language.getLanguageString( kCacheOn, "On" ) );
    mCacheOff   = new BasicJRadioButton( Language.getLanguageString( kCacheOff, "Off" ) );

    ButtonGroup cacheGroup = new ButtonGroup();
    cacheGroup.add(mCacheOn);
    cacheGroup.add(mCacheOff);
    
    // The colon is appended in code, not stored in the language text.
    mCacheMaxSizeLab = new BasicJLabel( Language.getLanguageString( kMaxSize, "Size" ) + ":" );
    
    mCacheMaxSizeUnit = new BasicJLabel( Language.getLanguageString( kUnit, "MB" ) );
    
    // Starts empty; updateState fills in the size. The unit label is passed in so the field's
    // accessible name can include it.
    mCacheMaxSize = new CacheViewField( "", mCacheMaxSizeUnit );

    mCacheClear = new BasicJButton( Language.getLanguageString( kClearCache, "Clear Cache" ) );
    
    mUseColors = new BasicJCheckBox( Language.getLanguageString( kUseColors, "Use flavor and theme specific colors" ));
    mUseImages = new BasicJCheckBox( Language.getLanguageString( kUseImages, "Use background images" ));
    
    mPersonasExtraIconOn = new BasicJCheckBox( Language.getLanguageString( kPersExtraIconOnLang, "Show extra Personas Icon in Menu" ));
  }

  private void initLayout()
  {
    JPanel contentPannel = new JPanel();
    contentPannel.setLayout( new BoxLayout( contentPannel, BoxLayout.Y_AXIS ));
    // The three group boxes are stacked vertically in this panel: Personas, Cache, then Options,
    // with separators after the first two.
    add( contentPannel );

    // Personas on/off controls --------------------
    
    final BaseGroupBox personasPanelGroup = LayoutUtilities.createBox(mViewName);

    final JPanel personasPanel = new JPanel();
    LabelLayout personasPanelLayout = new LabelLayout( 3 );
    personasPanel.setLayout( personasPanelLayout );

    JPanel rbPanel = new JPanel();
    rbPanel.setLayout( new BoxLayout( rbPanel, BoxLayout.Y_AXIS ) );

    rbPanel.add( mPersonasOn );
    rbPanel.add( mPersonasOff );

    BasicJLabel rbLabel = new BasicJLabel( mViewName + ":" );
    personasPanelLayout.setConstraint( rbLabel, "prefH" );
    
    // The label takes the first slot and the vertical pair of radio buttons the second; no
    // trailing component is given.
    LayoutUtilities.addField( personasPanel, rbLabel, rbPanel, null );

    personasPanelGroup.add(personasPanel);
    personasPanelGroup.setAlignmentX(Component.LEFT_ALIGNMENT);

    contentPannel.add( personasPanelGroup );
    contentPannel.add( new BaseSeparator() );

    
    // Cache on/off controls --------------------
    final BaseGroupBox cachePanelGroup = LayoutUtilities.createBox( Language.getLanguageString( kCache, "Cache" ) );

    final JPanel cachePanel = new JPanel();
    LabelLayout cachePanelLayout = new LabelLayout( 3 );
    cachePanel.setLayout( cachePanelLayout );

    rbPanel = new JPanel();
    rbPanel.setLayout( new BoxLayout( rbPanel, BoxLayout.Y_AXIS ) );

    rbPanel.add( mCacheOn );
    rbPanel.add( mCacheOff );

    rbLabel= new BasicJLabel( Language.getLanguageString( kCache, "Cache" ) + ":" );
    cachePanelLayout.setConstraint( rbLabel, "prefH" );
    LayoutUtilities.addField( cachePanel, rbLabel, rbPanel, null );

    LayoutUtilities.addFieldSeparator( cachePanel );

    // The unit label is passed as the trailing component, so "MB" sits after the size field.
    LayoutUtilities.addField( cachePanel, mCacheMaxSizeLab, mCacheMaxSize, mCacheMaxSizeUnit );
    // A null label leaves the label slot empty, so the button is placed in the field column.
    LayoutUtilities.addField( cachePanel, null, mCacheClear, null );
    

    cachePanelGroup.setAlignmentX(Component.LEFT_ALIGNMENT);
    cachePanelGroup.add(cachePanel);

    contentPannel.add( cachePanelGroup );
    contentPannel.add( new BaseSeparator() );

    // options
    
    final BaseGroupBox optionsPanelGroup = LayoutUtilities.createBox( Language.getLanguageString( kOptions, "Options" ) );
    
    JPanel optionsPanel = new JPanel();

    optionsPanel.setLayout(new BoxLayout(optionsPanel,BoxLayout.Y_AXIS));
    
    // Check box order on screen is images, colors, extra icon, independent of the order used
    // elsewhere.
    optionsPanel.add(mUseImages);
    optionsPanel.add(mUseColors);
    optionsPanel.add(mPersonasExtraIconOn);
        

    optionsPanelGroup.setAlignmentX(Component.LEFT_ALIGNMENT);
    optionsPanelGroup.add(optionsPanel);

    contentPannel.add( optionsPanelGroup );
    
  }

  private void updateLayout()
  {
    // Sixteen digits in the general font give a width that follows the current font size rather
    // than a fixed pixel value.
    String str16char = "0123456789012345"; // String with 16 chars
    JTextField test = new JTextField();
    test.setFont( getGeneralFont() );
    test.setText( str16char );
    mCacheMaxSize.setPreferredSize( test.getPreferredSize() );
    // Setting the maximum as well stops the surrounding layout from stretching the field beyond
    // that width.
    mCacheMaxSize.setMaximumSize( test.getPreferredSize() );
  }

  private void updateState( boolean useDefaults )
  {
    // Restoring defaults reads the values from the Defaults table; the stored keys change only on
    // apply.
    Defaults def = Defaults.getDefaults();
    boolean prop = false;
    
    // With useDefaults true, the Defaults table must hold a Boolean for this key; another type or
    // a missing entry fails in the cast or unboxing.
    prop = !useDefaults ? GuiConfiguration.getBooleanValue( kPersonasDisabled ) : ((Boolean) def.getDefaultValue( kPersonasDisabled )).booleanValue();
    // Inverts the stored "disabled" flag into the On selection; for example, stored false selects
    // mPersonasOn.
    prop = !prop;
    if ( prop )
      mPersonasOn.setSelected( true );
    else
      mPersonasOff.setSelected( true );
        
    prop = !useDefaults ? GuiConfiguration.getBooleanValue( kPersonasCacheDisabled ) : ((Boolean) def.getDefaultValue( kPersonasCacheDisabled )).booleanValue();
    // Same inversion for the cache flag: disabled=true selects mCacheOff.
    prop = !prop;
    if ( prop )
      mCacheOn.setSelected( true );
    else
      mCacheOff.setSelected( true );
      
    // The size is shown as plain decimal text; for example, a stored 100 becomes "100". The
    // default for this key must be an Integer.
    mCacheMaxSize.setText( "" + (!useDefaults ? GuiConfiguration.getIntValue( kPersonasCacheSize ) : ((Integer) def.getDefaultValue( kPersonasCacheSize )).intValue()) );

    // Colors, images and the extra icon are stored positively, so they are applied without
    // inversion.
    prop = !useDefaults ? GuiConfiguration.getBooleanValue( kPersonasColorsEnabled ) : ((Boolean) def.getDefaultValue( kPersonasColorsEnabled )).booleanValue();
    mUseColors.setSelected(prop);

    prop = !useDefaults ? GuiConfiguration.getBooleanValue( kPersonasImagesEnabled ) : ((Boolean) def.getDefaultValue( kPersonasImagesEnabled )).booleanValue();
    mUseImages.setSelected(prop);    
    
    prop = !useDefaults ? GuiConfiguration.getBooleanValue(kPersonasExtraIconOn) : ((Boolean) def.getDefaultValue(kPersonasExtraIconOn)).booleanValue();
    mPersonasExtraIconOn.setSelected(prop);    
    
  }

  /**
   * Must run after the radio selections are set, since it reads them; both callers and
   * actionPerformed call it last.
   */
  private void enableViewControls()
  {
    // Main personas controls
    boolean theEnable = mPersonasOn.isSelected();
    
    // Personas Off disables every dependent control; the two Personas radios themselves are never
    // disabled.
    mCacheOn.setEnabled( theEnable );
    mCacheOff.setEnabled( theEnable );
    mCacheMaxSize.setEnabled( theEnable );
    mCacheClear.setEnabled( theEnable );
    mUseColors.setEnabled( theEnable );
    mUseImages.setEnabled( theEnable );
    mPersonasExtraIconOn.setEnabled( theEnable );    


    // A second level applies only when Personas is On: size and Clear Cache then follow the cache
    // radio; for example, Personas On and Cache Off leaves the cache radios and options enabled
    // but disables the size field and Clear Cache.
    if ( theEnable )
    {
      // Cache controls
      theEnable = mCacheOn.isSelected();
      mCacheMaxSize.setEnabled( theEnable );
      mCacheClear.setEnabled( theEnable );
    }
  }



 /**
  * Specific field for access to it's additional information label.
  */
  private class CacheViewField extends NumberInputField
  {
    // Additional information label (visible field information)
    private JLabel mAdditionalInfoLabel;
    
    /**
     * Wraps a number field whose accessible name also names a neighbouring label, so the unit is
     * part of what assistive tools read out.
     */
    public CacheViewField( String text, JLabel addInfoLabel )
    {
      super();
      
      // set initial text of the field
      setText( text );
      
      // store the corresponding label
      mAdditionalInfoLabel = addInfoLabel;
      // Restricts entries to non-negative integers up to Integer.MAX_VALUE.
      setMinMax( 0,  Integer.MAX_VALUE);
    }
    
    public AccessibleContext getAccessibleContext() 
    {
      // Created lazily once and cached in the inherited accessibleContext field, so all callers
      // get the same object.
      if (accessibleContext == null) 
      {
        accessibleContext = new AccessibleCacheViewField();
      }
      return accessibleContext;
    }

    protected class AccessibleCacheViewField extends JTextField.AccessibleJTextField
    {
      protected AccessibleCacheViewField()
      {
        super();
      }

     /**
      * Get the accessible name of this object.
      * It is generated from the normal name plus the name of
      * the corresponding <code>info</code> label.
      *
      * @return the localized name of the object -- can be null if this
      * object does not have a name
      * @see setAccessibleName
      */
      public String getAccessibleName()
      {
        // The base name comes from the standard text field lookup; the label text is appended to
        // it.
        String ret = super.getAccessibleName();

        JLabel infoLabel = mAdditionalInfoLabel;
        if (infoLabel != null && infoLabel.getText() != null)
        {
          // For example, a base name "Size" with the unit label "MB" yields "Size - MB"; a null
          // label or null label text leaves the base name as it is.
          ret += " - " + infoLabel.getText();
        }
        return ret;
      }
    }    
  }

 /**
  * Key listener for the cache size field
  * 
  */
  private class PersonasFieldListener implements KeyListener
  {
    /**
     * Pressed and released are ignored, so each typed character triggers exactly one notification
     * through keyTyped.
     */
    public void keyPressed( KeyEvent e )
    {
    }

    public void keyReleased( KeyEvent e )
    {
    }

    /**
     * The event source is this listener object, not the view, unlike the notifications from
     * actionPerformed; listeners only see that input occurred.
     */
    public void keyTyped( KeyEvent e )
    {
      // Information view that changes are made
      getViewListener().propertyChange( new PropertyChangeEvent( this, "user_interaction", null, null) );
    }
  }
}
