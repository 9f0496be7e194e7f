/*
 * Builds the preferences page for choosing a visual theme: a combo box of design type names, a
 * preview image for the selected name, and checkboxes for animated focus, animation, window
 * decoration and Corbu icons. initComponents must run initMembers before initLayout, because the
 * layout places the combo box and preview panel that initMembers creates. updateComponents copies
 * the stored look-and-feel name and GuiConfiguration flags into the controls. One
 * StateChangedHandler reacts to changes in any control by refreshing the preview and reporting
 * user interaction. doApply then writes the choice back through GuiApplication, DesignLookAndFeel,
 * GuiConfiguration and UIManager, showing a restart dialog for changes that are not applied live.
 */
package com.sap.platin.base.preference.views;

import com.sap.plaf.common.ThemeType;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJCheckBox;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.config.Defaults;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.plaf.BaseThemeType;
import com.sap.platin.base.plaf.DesignLookAndFeel;
import com.sap.platin.base.plaf.frog.hueshift.PlatinFrogHueShift;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.ImageProducer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Implementation class for the Theme view
 */
public class ThemeView extends AbstractViewComponent {

  /**
   * Adds the strings of this view to a given list. These strings will be retrieved using Language.getLanguageStrings()
	 */
	public static ArrayList<String> getStrings() {
		// The list holds the description, the two field labels, the group title and four checkbox
		// labels; mViewName and mOptions are not added here.
		ArrayList<String> list = new ArrayList<String>();

		list.add(mDescription);
		list.add(mChooseThemeName);
		list.add(mPreviewName);

    list.add(mStandardTheme);
    list.add(mShowWindowDecoration);
    list.add(mShowAnimatedFocus);
    list.add(mShowAnimationOn);
    list.add(mShowCorbuIconsOn);

		return list;
  }

  /**
   * Returns the category this view belongs to
   */
  public static Category getCategory() {
    return Category.DESIGN;
  }  
  
  /**
   * Returns the title of this view which will appear in the navigation tree
   * and in the overview window
   */
  public static String getViewName() {
    return mViewName;
  }
  
  /**
   * Describes the position in the navigation tree in relation to other views
   * of the same category. The highest ranked view will appear on top of its category.
   */
  public static int getViewRanking() {
    // Fixed rank among the DESIGN views; a higher number ranks this view higher in its category.
    return 2;
  }

  // Strings from language database
	private static String mViewName =
			 Language.getLanguageString("gsw_theme",
																								                              "Theme");
	/**
	 * Each label is looked up once, when the class is initialized, with the second argument as the
	 * default text passed to Language.getLanguageString.
	 */
	private static String mDescription =
			 Language.getLanguageString("pref_themeDescr",
																								                              "Specify the color flavour that is used by the GUI. The look of the 'Systemdependent' theme depends on the platform the GUI is running on.");
	/**
	 * The colon is appended after the lookup, so the translated text itself carries no label
	 * punctuation.
	 */
	private static String mPreviewName =
			 Language.getLanguageString("gsw_preview", "Preview") + ":";
	private static String mChooseThemeName =
	    Language.getLanguageString("vsp_ChooseTheme", "Choose Theme") + ":";
    private static String mStandardTheme = Language.getLanguageString("pref_GenThemeSwitch", 
            "Standard Theme");
    /**
     * Used only for mOptionsLabel, whose visibility updateVisibility switches.
     */
    private static String mOptions = Language.getLanguageString("pref_Options", "Options") + ":";
    private static String mShowWindowDecoration =
        Language.getLanguageString("pref_NovaWindowDecoration", 
                                                        "Design window decoration");
    private static String mShowAnimatedFocus =
        Language.getLanguageString("pref_AnimatedFocus", 
                                                        "Animated focus"); 
    private static String mShowAnimationOn = Language.getLanguageString("pref_AnimationOn",
						            "Animation");
    private static String mShowCorbuIconsOn = Language.getLanguageString("pref_corbuIconStyle",
                                            "Use Corbu style icons");
	/**
	 * The view components which need to be updated in this view implementation
	 * subclass may at this place be defined.
	 */
	private String []mAvailableThemeTypes;
	/**
	 * Its entries are the strings from BaseThemeType.getDesignTypes(); showThemePreview and
	 * doApply identify themes by comparing these names as strings.
	 */
	private BasicJComboBox mThemeComboBox;
	private BaseGroupBox mMainPanel;
    private BasicJCheckBox mNovaWindowDecoration;
    private BasicJCheckBox mNovaAnimatedFocus;
    private BasicJCheckBox mNovaAnimationOn;
    private BasicJCheckBox mCorbuIconsOn;
    private BasicJLabel mOptionsLabel;
    /**
     * Sized from its current image, and the combo box width is copied from it in
     * updateThemeBoxSizes.
     */
    private PicturePanel mPreviewPic;
	/**
	 * One preview per theme name handled in showThemePreview, loaded once in initImages; an image
	 * whose load fails stays null.
	 */
	private Image mEnjoyImage, mStreamlineImage, mTradeshowImage, mSystemDependentImage, mNovaTheme,
	              mHighContrastImage, mCorbuImage, mBlueCrystalImage, mBelizeImage;
    /**
     * A single handler instance shared by the combo box and all four checkboxes.
     */
    private StateChangedHandler mComboListener;

  
  /**
   * Component constructor
   */
	public ThemeView() {
    // The description and title are built from static strings, so they exist before initComponents
    // creates any control.
    super (new DefaultDescriptionComponent(mDescription),
           new DefaultTitleComponent(mViewName, getCategory()));
	}
		

  /**
   * Creates the view components and adds them to this panel.<br>
   * If you overwrite this method you must stick to the following order
   * to avoid exceptions:
   * <ol>
   * <li>call <code>initMembers</code>
   * <li>call <code>initlayout</code>
   * </ol>
   * @see #initMembers
   * @see #initLayout
   */
  protected void initComponents() {
    // initLayout passes mThemeComboBox and mPreviewPic to LayoutUtilities.addField, so calling it
    // first would add null fields.
    initMembers();
    initLayout();
  }

  
  /**
   * Initiates all member variables used in this view component.
   */
  private void initMembers() {
        // The design type names are fetched again each time initMembers runs, so the combo box
        // reflects the list at creation time.
        mAvailableThemeTypes = BaseThemeType.getDesignTypes();

		mThemeComboBox = new BasicJComboBox(mAvailableThemeTypes);

        // Marks the combo box with the client property "type" = "themeview" for code that reads
        // that property.
        mThemeComboBox.putClientProperty("type", "themeview");
        // When GuiSystem is not standalone the theme can be seen but not changed here; the
        // checkboxes are left enabled.
        if (!GuiSystem.isStandalone()) {
            mThemeComboBox.setEnabled(false);
        }
		/* The Panel with the preview pic */
		mPreviewPic = new PicturePanel();
    // Not opaque, so the group box background shows around the image.
    mPreviewPic.setOpaque(false);
		/* load the images */
		initImages();
  }

  /**
   * Load the corresponding images.
   */
  protected void initImages() {
    // Class-path resource names without a leading slash, as ClassLoader.getResource expects; a
    // missing resource leaves the field null after getImage logs the error.
    mEnjoyImage = getImage("com/sap/platin/base/preference/views/basics/resources/enjoyPreview.jpg");
    mStreamlineImage = getImage("com/sap/platin/base/preference/views/basics/resources/streamlinePreview.jpg");
    mTradeshowImage = getImage("com/sap/platin/base/preference/views/basics/resources/tradeshowPreview.jpg");
    mSystemDependentImage = getImage("com/sap/platin/base/preference/views/basics/resources/sysdependentPreview.gif");
    mNovaTheme =  getImage("com/sap/platin/base/preference/views/basics/resources/signaturePreview.jpg");
    mHighContrastImage = getImage("com/sap/platin/base/preference/views/basics/resources/highcontrastPreview.jpg");
    mCorbuImage =  getImage("com/sap/platin/base/preference/views/basics/resources/corbuPreview.jpg");
    mBlueCrystalImage =  getImage("com/sap/platin/base/preference/views/basics/resources/bluecrystalPreview.png");
    mBelizeImage =  getImage("com/sap/platin/base/preference/views/basics/resources/belizePreview.png");
  }

	/**
	 * Resolves the resource, creates the image through this component, then blocks on a
	 * MediaTracker until it is fully loaded, so PicturePanel can read a real width and height. Any
	 * exception, including a NullPointerException from a missing URL, is traced and null is
	 * returned.
	 */
	private Image getImage(String path) {

		URL url = null;
		Image pic = null;
		MediaTracker mt = new MediaTracker(this);
				
		try {

			/* look up the resource via the class loader, falling back to the system class loader */
			url = getClass().getResource(path);
			// Whatever getClass().getResource returned is replaced here: this class's loader is
			// tried first, and the system class loader is used when there is no loader or it finds
			// nothing.
			ClassLoader classLoader = ThemeView.class.getClassLoader();
			if (classLoader != null) {
				url = classLoader.getResource(path);
				if (url == null) {
					url = ClassLoader.getSystemResource(path);
				}
			}
			else {
				url = ClassLoader.getSystemResource(path);
			}	

			// The content of an image URL is expected to be an ImageProducer; any other type
			// throws ClassCastException, which the catch below traces.
			ImageProducer ip = (ImageProducer)url.getContent();
			pic = createImage(ip);			

			// waitForID(0) blocks the calling thread until every image registered with ID 0 has
			// loaded or failed; interruption throws InterruptedException, which is also caught.
			mt.addImage(pic, 0);
			
			// wait until the image is fully loaded...
			mt.waitForID(0);
					
		} catch (Exception e) {
			// The trace includes the path; pic may be null or an image that did not load.
			T.raceError("FrogCustomizeWindow.loadImages: " + path +
									" Can't read image from file", e);
		}

		return pic;
	}
      

  
  private void initLayout() {
    // The group box is titled with the standard-theme label and stacks its children vertically.
    mMainPanel = new BaseGroupBox(mStandardTheme);
    mMainPanel.setLayout(new BoxLayout(mMainPanel, BoxLayout.Y_AXIS));
    JPanel themePanel = new JPanel();
    // LabelLayout arranges the label/field rows that LayoutUtilities.addField adds.
    LabelLayout layout = new LabelLayout();
    themePanel.setLayout(layout);
    JLabel previewLabel = new BasicJLabel(mPreviewName);
    mOptionsLabel = new BasicJLabel(mOptions);
    mNovaWindowDecoration = new BasicJCheckBox(mShowWindowDecoration);
    mNovaAnimatedFocus = new BasicJCheckBox(mShowAnimatedFocus);
    mNovaAnimationOn = new BasicJCheckBox(mShowAnimationOn);
    mCorbuIconsOn    = new BasicJCheckBox(mShowCorbuIconsOn);

    /* add components to GUI */
    String themeLabelName = mViewName + ":";
    LayoutUtilities.addField(themePanel, new BasicJLabel(themeLabelName), mThemeComboBox, null);
    // previewLabel gets LabelLayout's "prefH" constraint before it is added as a row label below.
    layout.setConstraint(previewLabel, "prefH");
    // Two separators space the combo box row from the preview row.
    LayoutUtilities.addFieldSeparator(themePanel);
    LayoutUtilities.addFieldSeparator(themePanel);
		
    LayoutUtilities.addField(themePanel,previewLabel, mPreviewPic, null);
    
    LayoutUtilities.addFieldSeparator(themePanel);
    // The animated focus row is skipped when Version.CURRENT.isOfType(5) holds. mOptionsLabel and
    // mNovaWindowDecoration are created above but are not added to themePanel.
    if (!Version.CURRENT.isOfType(5)) {
        // An empty label keeps each checkbox in the field column, aligned under the combo box.
        LayoutUtilities.addField(themePanel, new BasicJLabel(""), mNovaAnimatedFocus, null);
    }
    LayoutUtilities.addField(themePanel, new BasicJLabel(""), mNovaAnimationOn, null);
    LayoutUtilities.addField(themePanel, new BasicJLabel(""), mCorbuIconsOn, null);
    
    mMainPanel.add(themePanel);
    // The group box becomes the content of this view component.
    add(mMainPanel);
  }
  
  /**
   * Register internal listeners which are not relevant for preference functionality
   * (e.g. user interaction notification). This method does nothing by default.
   * See removeInternalListeners()
   */
  protected void initInternalListeners() {
	  // The same handler receives item events from the combo box and from each checkbox, so any of
	  // them triggers a preview refresh and a user-interaction notice.
	  mComboListener = new StateChangedHandler();
	  mThemeComboBox.addItemListener(mComboListener);
      mNovaAnimatedFocus.addItemListener(mComboListener);
      mNovaWindowDecoration.addItemListener(mComboListener);
      mNovaAnimationOn.addItemListener(mComboListener);
      mCorbuIconsOn.addItemListener(mComboListener);
      mThemeComboBox.addItemListener(mComboListener);
      // When the current look-and-feel object also implements PropertyChangeListener, it is
      // registered on this view, so the animatedFocus and animationOn property changes fired in
      // doApply reach it directly.
      if (UIManager.getLookAndFeel() instanceof PropertyChangeListener) {
          addPropertyChangeListener((PropertyChangeListener) UIManager.getLookAndFeel());
      }
  }

  /**
   * Removes all components instantiated in initMembers().
   */
  protected void removeComponents() {
    // Drops references to the controls and some of the images; initMembers must run again before
    // any method that uses mThemeComboBox or mPreviewPic.
    mAvailableThemeTypes = null;
    mPreviewPic = null;
		
		mThemeComboBox = null;
		
    mEnjoyImage = null;
    mStreamlineImage = null;
    mSystemDependentImage = null;
    mTradeshowImage = null;    
  }
  
  /**
   * Removes the listeners registered in initInternalListeners(). 
   * This method does nothing by default.
   */
  protected void removeInternalListeners() {
	  // Detaches the handler from the combo box and clears the reference.
	  mThemeComboBox.removeItemListener(mComboListener);
	  mComboListener = null;
  }
  
	/*------------------------- update methods ---------------------------*/

  /**
   * Updates all values of the view components to the current settings
   * given by the GuiConfiguration. This method may also be used to update
   * all internal members of the component implementation, if necessary.
   */
  protected void updateComponents() {

	  // determineCurrLaF must run first, because it sets the preview image and updateThemeBoxSizes
	  // derives the combo box width from the size of that image.
	  determineCurrLaF();
      updateThemeBoxSizes();
    // The checkboxes are reloaded from GuiConfiguration on each update, replacing any unapplied
    // edits.
    mNovaWindowDecoration.setSelected(GuiConfiguration.getBooleanValue("novaWindowDecoration"));
    // Under the isOfType(5) version check the decoration checkbox still shows the stored value but
    // cannot be changed.
    if (Version.CURRENT.isOfType(5)) {
        mNovaWindowDecoration.setEnabled(false);
    }

    mNovaAnimatedFocus.setSelected(GuiConfiguration.getBooleanValue("animatedFocus"));
    mNovaAnimationOn.setSelected(GuiConfiguration.getBooleanValue("animationOn"));
    mCorbuIconsOn.setSelected(GuiConfiguration.getBooleanValue("corbuIconsOn"));

  }
  
  /**
   * Clears the combo box's size hints, gives it the view's font, and then fixes its width to the
   * preview panel's width while keeping the height that the combo box computes for that font. The
   * hints are cleared first so that the getters return sizes computed for the new font rather than
   * values stored by an earlier call.
   */
  private void updateThemeBoxSizes() {
	  
	  /* update style of the component and recompute sizes */
	  
	  mThemeComboBox.setPreferredSize(null);
	  mThemeComboBox.setMinimumSize(null);
	  mThemeComboBox.setMaximumSize(null);
	  
	  // The combo box receives a new Font built from the name, style and size of this view's font.
	  mThemeComboBox.setFont(new Font(getFont().getName(),
			  getFont().getStyle(),
			  getFont().getSize()));
	  
	  // Worked case: a preview image 300 pixels wide gives a combo box 300 wide at whatever height
	  // its font needs, so the two fields line up.
	  mThemeComboBox.setPreferredSize(new Dimension(
			  mPreviewPic.getPreferredSize().width,
			  mThemeComboBox.getPreferredSize().height));
	  mThemeComboBox.setMinimumSize(new Dimension(
			  mPreviewPic.getPreferredSize().width,
			  mThemeComboBox.getMinimumSize().height));
	  // PicturePanel reports the image size as its maximum as well, so minimum, preferred and
	  // maximum widths are all the image width.
	  mThemeComboBox.setMaximumSize(new Dimension(
			  mPreviewPic.getMaximumSize().width,
			  mThemeComboBox.getMaximumSize().height));
	  
	  /* invalidate and recompute */

	  mThemeComboBox.invalidate(); 
	  // revalidate queues a new layout pass, so the changed hints take effect in the enclosing
	  // panel.
	  mThemeComboBox.revalidate();  
  }
  
  /**
   * Determines the current LAF, marks it in the combo box and
   * shows the corresponding image
   */
  private void determineCurrLaF() {
	    
    // The theme is stored as a name string under UIManager's "lookAndFeel" key; doApply sets the
    // same key.
    String currentLookAndFeel = UIManager.getString("lookAndFeel");
    
    if (currentLookAndFeel != null) {
        // Falls back to "Tradeshow" when the stored name is not among the design types; for
        // example, a stored name missing from getDesignTypes() makes the combo box show Tradeshow.
        String selectedItem = "Tradeshow";
    	    	
        for (int i = 0; i < mAvailableThemeTypes.length; i++) {
            if (mAvailableThemeTypes[i].equals(currentLookAndFeel)) {
                selectedItem = currentLookAndFeel;
            }
        }

        // While listeners are registered, this selection change fires itemStateChanged, which also
        // refreshes the preview and reports user interaction.
        mThemeComboBox.setSelectedItem(selectedItem);

    } else {
        /* if no current LaF is specified, then the default is tradeshow
         */
        mThemeComboBox.setSelectedItem("Tradeshow");
    }
    
    // show image of LaF
    showThemePreview(mThemeComboBox.getSelectedItem().toString());
  }
  
  protected void showThemePreview(String selectedTheme) {
	  
	  // Set only for Signature Design, High Contrast, Corbu, Blue Crystal and Belize. The other
	  // four names leave it false and hide the options; an unknown name also keeps the previous
	  // image.
	  boolean isFrog = false;
	  
      if (selectedTheme.equals("Enjoy")) {
          mPreviewPic.setImage(mEnjoyImage);
      } else if (selectedTheme.equals("Streamline")) {
          mPreviewPic.setImage(mStreamlineImage);
      } else if (selectedTheme.equals("Tradeshow")) {
          mPreviewPic.setImage(mTradeshowImage);
      } else if (selectedTheme.equals("Systemdependent")) {
          mPreviewPic.setImage(mSystemDependentImage);
      } else if (selectedTheme.equals("Signature Design")) {
          mPreviewPic.setImage(mNovaTheme);
          isFrog = true;
      } else if (selectedTheme.equals("High Contrast")) {
          mPreviewPic.setImage(mHighContrastImage);
          isFrog = true;
      } else if (selectedTheme.equals("Corbu")) {
          mPreviewPic.setImage(mCorbuImage);
          isFrog = true;
      } else if (selectedTheme.equals("Blue Crystal")) {
          mPreviewPic.setImage(mBlueCrystalImage);
          isFrog = true;
      } else if (selectedTheme.equals("Belize")) {
          mPreviewPic.setImage(mBelizeImage);
          isFrog = true;
      }
      /* 
       *  make the options visible only for the design themes
       */
      
      updateVisibility(isFrog);
  }
  
  /**
   * Shows the design options only when isFrog is true. The null checks let this run while the
   * checkboxes, which initLayout creates, do not exist yet.
   */
  protected  void updateVisibility(boolean isFrog) {
	  
      if (mNovaAnimatedFocus != null) { 
    	  mNovaAnimatedFocus.setVisible(isFrog);
      }
      if (mNovaAnimationOn != null) {
    	  mNovaAnimationOn.setVisible(isFrog);
      }
      if (mNovaWindowDecoration != null) {
    	  mNovaWindowDecoration.setVisible(isFrog);
      }
      if (mOptionsLabel != null) {
    	  mOptionsLabel.setVisible(isFrog);
      }
      
      if (mCorbuIconsOn != null) {
          // The Corbu icons checkbox depends only on Signature Design being selected, not on
          // isFrog; with Corbu selected, isFrog is true but this checkbox stays hidden.
          if (mThemeComboBox.getSelectedItem().equals("Signature Design")) {
              mCorbuIconsOn.setVisible(true);
          } else {
              mCorbuIconsOn.setVisible(false);
          }
      }
      
  }

  /**
   * Sets the current fonts in the general panel
   */
  protected void updateFonts() {
    // The general font is applied starting from this view through LayoutUtilities.updateFont.
    Font genFont = getGeneralFont();
    LayoutUtilities.updateFont(this, genFont);
  }
  
	/*------------------------ default/apply ------------------------*/

  
  /**
   * Sets the defaults for this view.
   */
  protected void prepareViewDefaults() {
    // JComboBox ignores setSelectedItem for an object that is not in its list, so a default name
    // missing from the design types leaves the current selection unchanged.
    Defaults def = Defaults.getDefaults();
    
    Object defTheme = def.getDefaultValue("lookAndFeel");

    mThemeComboBox.setSelectedItem(defTheme);
    
    //
    // update the checkboxes
    //
    boolean novaWindowDeco = ((Boolean)def.getDefaultValue("novaWindowDecoration")).booleanValue();
    // Each default must be a non-null Boolean; null throws NullPointerException on unboxing, and
    // any other type throws ClassCastException.
    boolean animatedFocus = ((Boolean)def.getDefaultValue("animatedFocus")).booleanValue();
    boolean animationOn = ((Boolean)def.getDefaultValue("animationOn")).booleanValue();
    boolean corbuIconsOn = ((Boolean)def.getDefaultValue("corbuIconsOn")).booleanValue();
    
    	// Only the controls change here; GuiConfiguration is written only in doApply.
    	mNovaAnimatedFocus.setSelected(animatedFocus);
    	mNovaAnimationOn.setSelected(animationOn);
    	mNovaWindowDecoration.setSelected(novaWindowDeco);
        mCorbuIconsOn.setSelected(corbuIconsOn);
  }

  /**
   * Returns <code>true</code>, if this view implementation provides a 
   * mechanism to modify the defaults
   */
  public boolean isProvidingDefaults() {      
    return true;
  }

  /**
   * Returns the URL to the online help reference.
   * See subclass HelpView for description of the URL format.
   */
  public String getHelpURL() {
    // A relative path, returned unchanged for each request.
    return  "redirects/design.html";
  }
  
  /*------------------------ apply ---------------------------*/
  
  /**
   * This method will get called if something in this view changes.
   */
  protected void doApply() {
	  
      // The ComboBox gives the selected theme!!!
       
      String selectedItem = (String) mThemeComboBox.getSelectedItem();
      
      // The theme type is handed to GuiApplication before any branch runs, so it is set even when
      // only a restart message follows.
      GuiApplication.setThemeType(selectedItem);
      
      /* color and border changes by the look and feel itself:
       * we put them to the relay after change (global coloring)
       */
      GuiApplication.getGuiAmbiPropsRelay().colorChanged();
      // Color and border change notices go to the relay on every apply, whether or not the theme
      // changed.
      GuiApplication.getGuiAmbiPropsRelay().borderChanged();

      // The name stored before this apply; each test below compares it with the new combo box
      // selection.
      Object currentLF = UIManager.getString("lookAndFeel");
      
      // First case: both names are Synth themes and the decoration checkbox differs from the
      // stored flag. The design is stored and a restart is requested, while the flag itself is
      // written at the end of doApply.
      if (ThemeType.isSynth(selectedItem) && ThemeType.isSynth(currentLF) &&
    	  GuiConfiguration.getBooleanValue("novaWindowDecoration") != mNovaWindowDecoration.isSelected()) {
            DesignLookAndFeel.putCurrentDesign(selectedItem);
            BasicJOptionPane.showMessageDialog(GuiUtilities.getParentFrame(this),
                                               Language.getLanguageString("nova_themeChanged", "Program restart required for changes to take effect"));
            addStatus(new DefaultStatusComponent(Language.getLanguageString("pref_decorationChanged","Window decoration successfully changed"),
                                                 "Ok"));
        } else if ((ThemeType.isSynth(currentLF) != ThemeType.isSynth(selectedItem))
            || ("High Contrast".equals(selectedItem) &&
                ("Signature Design".equals(currentLF) 
                 || "Blue Crystal".equals(currentLF) || "Corbu".equals(currentLF)))
                 || ("High Contrast".equals(currentLF) && ("Signature Design".equals(selectedItem) || "Blue Crystal".equals(currentLF) || "Corbu".equals(selectedItem)))
                 || ("Signature Design".equals(selectedItem) && ("Corbu".equals(currentLF) || "Blue Crystal".equals(currentLF)))
                 || ("Corbu".equals(selectedItem) && ("Signature Design".equals(currentLF) || "Blue Crystal".equals(currentLF)))
                 || ("Blue Crystal".equals(selectedItem) && ("Signature Design".equals(currentLF) || "Corbu".equals(currentLF)))
            ||  !(selectedItem.equals(currentLF))) {
            /* else change theme by setting the property and restarting the
             * application
             */ 
            DesignLookAndFeel.putCurrentDesign(selectedItem);
            // This branch runs whenever the two names differ, because the last clause alone covers
            // that. For example, current "Corbu" and selected "Belize" lead to the restart dialog
            // and the status "Visual Theme successfully changed - Belize".
            BasicJOptionPane.showMessageDialog(GuiUtilities.getParentFrame(this),
                    Language.getLanguageString("nova_themeChanged", "Program restart required for changes to take effect"));            
            addStatus(new DefaultStatusComponent(Language.getLanguageString("pref_themeChanged",
    	            																								"Visual Theme successfully changed") + " - " +
		            																								selectedItem,
		            																								"Ok"));
      } else if (selectedItem.equals(currentLF)) {
          
          // With the same name, a non-Synth theme is switched live: the UIManager key is updated,
          // the design is stored, the hue shift is realized and listeners get LOOKANDFEELSWITCH.
          // For a Synth theme, nothing is done here.
          if (!ThemeType.isSynth(currentLF)) {
              UIManager.put("lookAndFeel", selectedItem);           
              DesignLookAndFeel.putCurrentDesign(selectedItem);
              PlatinFrogHueShift.realizeLFChange();
              GuiApplication.currentApplication().notifyLookAndFeelListeners(GuiLookAndFeelListenerI.LOOKANDFEELSWITCH);            
          }
      }
      
      
      // When both names are Synth themes and none of the three option flags changed, the current
      // design is stored again.
      if (ThemeType.isSynth(selectedItem) && ThemeType.isSynth(currentLF) &&
    	  GuiConfiguration.getBooleanValue("animatedFocus") == mNovaAnimatedFocus.isSelected() && 
    	  GuiConfiguration.getBooleanValue("animationOn") == mNovaAnimationOn.isSelected() && 
    	  GuiConfiguration.getBooleanValue("novaWindowDecoration") == mNovaWindowDecoration.isSelected()) {
    	  DesignLookAndFeel.putCurrentDesign(selectedItem);
      } 
      
      // An animated-focus change is applied live: GuiConfiguration and UIManager are updated, and
      // the change is fired with its old and new values to property listeners, such as a look and
      // feel registered in initInternalListeners.
      if (ThemeType.isSynth(selectedItem) && ThemeType.isSynth(currentLF) &&
    	  GuiConfiguration.getBooleanValue("animatedFocus") != mNovaAnimatedFocus.isSelected()) {
    	  boolean oldValue = GuiConfiguration.getBooleanValue("animatedFocus");
    	  GuiConfiguration.put("animatedFocus", mNovaAnimatedFocus.isSelected());
    	  UIManager.put("animatedFocus", mNovaAnimatedFocus.isSelected());
    	  firePropertyChange("animatedFocus", oldValue, mNovaAnimatedFocus.isSelected());
      }
      
      // The same live update as for animated focus, applied to the animationOn flag.
      if (ThemeType.isSynth(selectedItem) && ThemeType.isSynth(currentLF) &&
    	  GuiConfiguration.getBooleanValue("animationOn") != mNovaAnimationOn.isSelected()) {
          boolean oldValue = GuiConfiguration.getBooleanValue("animationOn");
          GuiConfiguration.put("animationOn", mNovaAnimationOn.isSelected());
          UIManager.put("animationOn", mNovaAnimationOn.isSelected());
          firePropertyChange("animationOn", oldValue, mNovaAnimationOn.isSelected());
      }
      
      // The Corbu icon flag is saved to GuiConfiguration and UIManager, but no property change is
      // fired; the user is told to restart.
      if (ThemeType.isSynth(selectedItem) && ThemeType.isSynth(currentLF) &&
      	  GuiConfiguration.getBooleanValue("corbuIconsOn") != mCorbuIconsOn.isSelected()) {
            GuiConfiguration.put("corbuIconsOn", mCorbuIconsOn.isSelected());
            UIManager.put("corbuIconsOn", mCorbuIconsOn.isSelected());
            JOptionPane.showMessageDialog(GuiUtilities.getParentFrame(this), Language.getLanguageString("nova_themeChanged", "Program restart required for changes to take effect"));
            addStatus(new DefaultStatusComponent(Language.getLanguageString("pref_corbuIconsOnChanged","Corbu style icons successfully changed"),
                                                 "Ok"));
      }
      
      // The decoration flag is written last, so the comparison in the first case above still sees
      // the old value; writing it earlier would stop that restart message from appearing.
      if (GuiConfiguration.getBooleanValue("novaWindowDecoration") != mNovaWindowDecoration.isSelected()) {
          GuiConfiguration.put("novaWindowDecoration", mNovaWindowDecoration.isSelected());
      }
    
  }
  
  /**
   * Reacts only to events from the combo box. High Contrast unchecks and disables window
   * decoration; any other theme enables it again and restores the stored flag, which discards an
   * unapplied checkbox edit.
   */
  private void updateWindowDecoration(ItemEvent e) {  
      
      // case task: switch on theme combo 
      if (e != null && e.getSource() == mThemeComboBox) {
          if (mNovaWindowDecoration != null) { 
              if (mThemeComboBox.getSelectedItem() == "High Contrast") {
                  mNovaWindowDecoration.setEnabled(false);
                  mNovaWindowDecoration.setSelected(false);
              } else {
                  mNovaWindowDecoration.setEnabled(true);
                  mNovaWindowDecoration.setSelected(GuiConfiguration.getBooleanValue("novaWindowDecoration"));
              }
          }
      }  
  }

	/*------------------------------ private inner classes ---------------------------*/

	private class PicturePanel extends JPanel {

		/**
		 * Null until setImage is first called; paint and the size getters read it.
		 */
		Image mPic = null;

		/**
		 * Repaints on every call, even when the image is unchanged.
		 */
		public void setImage(Image pic) {
			if (pic != mPic)
				mPic = pic;
			repaint();
		}

		public void paint(Graphics g) {
			super.paint(g);

			// The image is drawn at its natural size from the top-left corner and is not scaled to
			// the panel bounds.
			if (mPic != null) // to avoid exceptions before first loading
				g.drawImage(mPic, 0, 0, mPic.getWidth(null), mPic.getHeight(null), null);
			else
				System.err.println("ERROR: PicPanel.paint(): Image ist null!");
		}

		/**
		 * The panel's size is the image size, so mPic must be set before layout asks for it;
		 * Image.getWidth returns -1 while the width is unknown, which is why getImage waits for
		 * loading to finish.
		 */
		public Dimension getPreferredSize() {
			return new Dimension(mPic.getWidth(null), mPic.getHeight(null));
		}

		public Dimension getMinimumSize() {
			return new Dimension(mPic.getWidth(null), mPic.getHeight(null));
		}

		public Dimension getMaximumSize() {
			return new Dimension(mPic.getWidth(null), mPic.getHeight(null));
		}
	}

	/**
	 * A combo box selection change delivers both a DESELECTED and a SELECTED event, so this
	 * handler runs more than once for one user choice.
	 */
	private class StateChangedHandler implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // Runs before the preview refresh so that the decoration checkbox matches the new
            // theme before visibility is recomputed.
            updateWindowDecoration(e);
            Object source = e.getSource();
            if (source == mThemeComboBox 
                || source == mNovaAnimatedFocus
                || source == mNovaAnimationOn
                || source == mNovaWindowDecoration
                || source == mCorbuIconsOn) {
            	/* put picture on screen */
				String selectedTheme = mThemeComboBox.getSelectedItem().toString();
				showThemePreview(selectedTheme);			
				/* set the button for apply */
				if (getViewListener() != null) {
					// The event's source is this handler, not the view, and its old and new values
					// are null; only the "user_interaction" name carries meaning.
					getViewListener().propertyChange(
							new PropertyChangeEvent(this, "user_interaction", null,
									null));
				}
			}
		}
	}

}
