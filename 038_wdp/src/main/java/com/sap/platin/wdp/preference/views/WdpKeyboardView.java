/*
 * Shows a preference view with two groups of controls that turn access-key and hot-key handling on
 * or off and choose whether access keys are forced for all components. The inherited hooks build
 * the controls, register this view as item listener on every one of them, and fill them from
 * either the live SlippyKeyManager state or the Defaults values. Each user change recomputes
 * whether the force checkbox is enabled and notifies the view listener. doApply writes the three
 * flags to GuiConfiguration and then has SlippyKeyManager recheck its configuration.
 */
package com.sap.platin.wdp.preference.views;

import com.sap.platin.base.awt.swing.BasicJCheckBox;
import com.sap.platin.base.awt.swing.BasicJRadioButton;
import com.sap.platin.base.config.Defaults;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.control.BaseSeparator;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.Language;
import com.sap.platin.wdp.control.usability.SlippyKeyManager;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The view itself is the ItemListener, so a single itemStateChanged handles events from all five
 * buttons.
 */
public class WdpKeyboardView extends AbstractViewComponent implements ItemListener
{
  /**
   * Name of this view.
   */
  private static final String mViewName;
  private static final String mDescription;
  
  /**
   * Localized once in the static block, before any instance exists, so every instance shares the
   * same texts.
   */
  private static final String sAccessKeyBox;
  private static final String sAccessKeyHelp1;
  private static final String sAccessKeyHelp2;
  private static final String sAccessKeyForce;
  private static final String sHotKeyBox;
  private static final String sHotKeyHelp1;
  private static final String sHotKeyHelp2;
  
  private BaseGroupBox mAccessKeyGroup;
  private BaseGroupBox mHotKeyGroup;

  /**
   * The ON and OFF buttons of each pair share a ButtonGroup, so at most one of them is selected;
   * prepareValues always selects one.
   */
  private BasicJRadioButton mAccessKeyONButton;
  private BasicJRadioButton mAccessKeyOFFButton;
  /**
   * Enabled only while mAccessKeyONButton is selected; both prepareValues and itemStateChanged
   * keep this rule.
   */
  private BasicJCheckBox mAccessKeyForceButton;
  
  private BasicJRadioButton mHotKeyONButton;
  private BasicJRadioButton mHotKeyOFFButton;
  
  
  
  static 
  {
    mViewName = Language.getLanguageString("ap_viewtitle", "Extended Navigation");
    mDescription = Language.getLanguageString("ap_viewdescr", "Allows you to enable or disable application dependent navigation functionality.");
    
    sAccessKeyBox  = Language.getLanguageString("ap_accessKey", "Access Key functionality");
    sAccessKeyHelp1 = Language.getLanguageString("ap_accessKey_help1", "Access keys can be used to jump to a component rapidly.");
    sAccessKeyHelp2 = Language.getLanguageString("ap_accessKey_help2", "To display the prepared keys in your application press the following key");
    sAccessKeyForce  = Language.getLanguageString("ap_accessKey_force", "Force access key allocation for all components");

    sHotKeyBox = Language.getLanguageString("ap_hotKey", "Hot Key functionality");
    sHotKeyHelp1 = Language.getLanguageString("ap_hotKey_help1", "Hot keys are used to trigger the action of a component quickly.");
    sHotKeyHelp2 = Language.getLanguageString("ap_hotKey_help2", "To display the prepared keys in your application press the following key");
  }
  
  
  
  
  /**
   * Returns a list containing all strings which may be localized for this
   * view.
   */
  public static ArrayList<String> getStrings()
  {
    // Only the description and the view name are listed.
    ArrayList<String> list = new ArrayList<String>();
    list.add(mDescription);
    list.add(mViewName);
    
    return list;
  }
  
  /**
   * Returns the category where this view wants to appear.
   */
  public static Category getCategory()
  {
    return Category.WD_CONFIG;
  }
  
  /** 
   * Returns the name of this view.
   */
  public static String getViewName()
  {
    return mViewName;
  }
  

  /**
   * Returns an icon to be displayed in the left tree view
   */
  public static ImageIcon getViewIcon() 
  {
    return null;
  }
  
  public WdpKeyboardView() 
  {
    // getCategory is static, so it can be called in the super arguments before the instance is
    // initialized.
    super(new DefaultDescriptionComponent(mDescription),
          new DefaultTitleComponent(mViewName, getCategory()));
  }
  
  
  
  /**
   * Constructs and initializes the GUI components.
   */
  protected void initComponents()
  {
    // The members must exist before initLayout adds them to panels.
    initMember();
    initLayout();
  }
  

  /**
   * Constructs the GUI compoenents. 
   */
  private void initMember()
  {
    mAccessKeyONButton = new BasicJRadioButton(Language.getLanguageString("pref_AccessKeyOn", "On"));
    mAccessKeyOFFButton = new BasicJRadioButton(Language.getLanguageString("pref_AccessKeyOff", "Off"));
    ButtonGroup group = new ButtonGroup();
    group.add(mAccessKeyONButton);
    group.add(mAccessKeyOFFButton);
    
    mAccessKeyForceButton = new BasicJCheckBox(sAccessKeyForce);

    mHotKeyONButton = new BasicJRadioButton(Language.getLanguageString("pref_HotKeyOn", "On"));
    mHotKeyOFFButton = new BasicJRadioButton(Language.getLanguageString("pref_HotKeyOff", "Off"));
    
    // A fresh ButtonGroup keeps the hot-key pair exclusive on its own, so the access-key and
    // hot-key choices stay independent.
    group = new ButtonGroup();
    group.add(mHotKeyONButton);
    group.add(mHotKeyOFFButton);
  }
  
  /**
   * Lays out the GUI compoenents
   */
  private void initLayout()
  {
    // Create the main panel
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
    
    // Combine the access key group

    mAccessKeyGroup = new BaseGroupBox(sAccessKeyBox);
    // The group box and the inner panel both stack their children vertically: help lines first,
    // then the radio buttons, then the checkbox.
    mAccessKeyGroup.setLayout(new BoxLayout(mAccessKeyGroup,BoxLayout.Y_AXIS));
    JPanel akPanel = new JPanel();
    akPanel.setLayout(new BoxLayout(akPanel,BoxLayout.Y_AXIS));
    akPanel.add(new JLabel(sAccessKeyHelp1));

    // Turns the access key manager's modifier mask into readable text; for example a mask of
    // InputEvent.ALT_DOWN_MASK gives "Alt", and the label then ends with ":    [Alt]".
    String akModText = KeyEvent.getModifiersExText(
      SlippyKeyManager.getInstance().getAccessKeyManager().getKeyModifier());
    akPanel.add(new JLabel(sAccessKeyHelp2+":    ["+akModText+"]"));
      
    // Ten-pixel gaps separate the help text from the radio buttons and the radio buttons from the
    // checkbox.
    akPanel.add(Box.createVerticalStrut(10));
    akPanel.add(mAccessKeyONButton);
    akPanel.add(mAccessKeyOFFButton);
    akPanel.add(Box.createVerticalStrut(10));
    akPanel.add(mAccessKeyForceButton);
    mAccessKeyGroup.add(akPanel);

    // Combine the hot key group

    mHotKeyGroup = new BaseGroupBox(sHotKeyBox);
    mHotKeyGroup.setLayout(new BoxLayout(mHotKeyGroup,BoxLayout.Y_AXIS));
    JPanel hkPanel = new JPanel();
    hkPanel.setLayout(new BoxLayout(hkPanel,BoxLayout.Y_AXIS));
    hkPanel.add(new JLabel(sHotKeyHelp1));

    String hkModText = KeyEvent.getModifiersExText(
      SlippyKeyManager.getInstance().getHotKeyManager().getKeyModifier());
    hkPanel.add(new JLabel(sHotKeyHelp2+":    ["+hkModText+"]"));

    hkPanel.add(Box.createVerticalStrut(10));
    hkPanel.add(mHotKeyONButton);
    hkPanel.add(mHotKeyOFFButton);
    mHotKeyGroup.add(hkPanel);

    // Add
    mainPanel.add(mAccessKeyGroup);
    mainPanel.add(new BaseSeparator());
    mainPanel.add(mHotKeyGroup);
    
    add(mainPanel);
  }

  
  /**
   * Register the actions.
   */
  protected void initInternalListeners()
  {
    // With Swing radio buttons, a click fires one event for the newly selected button and one for
    // the button it deselects, so a single click can call itemStateChanged twice.
    mAccessKeyONButton.addItemListener(this);
    mAccessKeyOFFButton.addItemListener(this);
    mAccessKeyForceButton.addItemListener(this);

    mHotKeyONButton.addItemListener(this);
    mHotKeyOFFButton.addItemListener(this);
  }
  
  /**
   * Release the member variables.
   */
  protected void removeComponents()
  {
    // removeInternalListeners dereferences these fields, so it has to run before this method, or
    // it throws a NullPointerException.
    mAccessKeyONButton = null;
    mAccessKeyOFFButton = null;
    mAccessKeyForceButton = null;
    
    mHotKeyONButton = null;
    mHotKeyOFFButton = null;
  }

  /**
   * Unregisters the actions.
   */
  protected void removeInternalListeners()
  {
    mAccessKeyONButton.removeItemListener(this);
    mAccessKeyOFFButton.removeItemListener(this);
    mAccessKeyForceButton.removeItemListener(this);
    
    mHotKeyONButton.removeItemListener(this);
    mHotKeyOFFButton.removeItemListener(this);
  }

  
  /**
   * Sets the initial values of the GUI components from the current
   * key handling state.
   */
  protected void updateComponents()
  {
    // false means the controls show the live SlippyKeyManager state rather than the defaults.
    prepareValues(false);
  }
  
  /**
   * <p>This method sets the GUI components from the key handling values.</p>
   * <p>You can switch between the current and the default values</p>
   * @param useDefaults If true, default/factory values are used.
   */
  private void prepareValues(boolean useDefaults)
  {
    Defaults def = Defaults.getDefaults();
    SlippyKeyManager skm = SlippyKeyManager.getInstance();
    
    // With useDefaults set, each value is cast to Boolean and unboxed, so a missing default (null)
    // or a value of another type throws instead of falling back.
    boolean accessKeyOn = !useDefaults ? skm.isAccessKeyHandlingEnabled() : ((Boolean)def.getDefaultValue("accessKeyMode")).booleanValue();
    boolean accessKeyForce = !useDefaults ? skm.isForceAccessKeyState() : ((Boolean)def.getDefaultValue("accessKeyForce")).booleanValue();
    // Selecting one button deselects its partner through the ButtonGroup; if listeners are already
    // registered, these calls also fire itemStateChanged.
    if(accessKeyOn)
      mAccessKeyONButton.setSelected(true);
    else
      mAccessKeyOFFButton.setSelected(true);
    mAccessKeyForceButton.setSelected(accessKeyForce);
    // For example, with defaults accessKeyMode=false and accessKeyForce=true, OFF gets selected
    // and the checkbox is ticked but disabled.
    mAccessKeyForceButton.setEnabled(mAccessKeyONButton.isSelected());


    boolean hotKeyOn = !useDefaults ? skm.isHotKeyHandlingEnabled() : ((Boolean)def.getDefaultValue("hotKeyMode")).booleanValue();
    if(hotKeyOn)
      mHotKeyONButton.setSelected(true);
    else
      mHotKeyOFFButton.setSelected(true);
  }
  
  protected void updateFonts()
  {
    Font f = getGeneralFont();
    // Sets the general font on this view's component tree through LayoutUtilities, not on each
    // field by name.
    LayoutUtilities.updateFont(this,f);
  }

  
  protected void prepareViewDefaults()
  {
    // true takes the values from Defaults instead of the SlippyKeyManager.
    prepareValues(true);
  }
  
  
  public boolean isProvidingDefaults()
  {
    return true;
  }
  
  
  /**
   * Saves the changes into the configuration.
   */
  protected void doApply()
  {
    // The values come straight from the selection state; the force flag is stored even while its
    // checkbox is disabled.
    GuiConfiguration.put("accessKeyMode", mAccessKeyONButton.isSelected());
    GuiConfiguration.put("accessKeyForce", mAccessKeyForceButton.isSelected());
    
    GuiConfiguration.put("hotKeyMode", mHotKeyONButton.isSelected());
    
    // Called after all three puts, so the manager reads the values just written.
    SlippyKeyManager.getInstance().checkConfiguration();
    
    addStatus(DefaultStatusComponent.APPLY_STATUS);
  }

  /**
  * <p>This method is called by the implemented Listener interfaces. It
  * updates the enabled state of the force option and reports the change.</p>
  */
  public void itemStateChanged(ItemEvent e)
  {
    // Recomputed on every event, whichever button sent it, because the ON state can change through
    // either radio button.
    mAccessKeyForceButton.setEnabled(mAccessKeyONButton.isSelected());
    
    fireViewPropertyChange();
  }

  /**
  * <p>Fires a new property change at the registered view listener.</p>
  */
  private void fireViewPropertyChange()
  {
    PrefFrameHandler.ViewPropertyChangeListener pcl = getViewListener();

    // With no registered view listener, the change goes unreported.
    if(pcl != null)
    {
      pcl.propertyChange(
        new PropertyChangeEvent(this, "user_interaction", null, null));
    }
  }



}
