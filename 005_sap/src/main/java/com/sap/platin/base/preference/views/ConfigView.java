/*
 * Builds the logon-configuration page of the preferences frame: it reads the stored configuration
 * values into text fields, tracks user edits, and writes valid values back when the user applies.
 * Its labels load once into static fields when the class initializes. Each instance then runs
 * initMembers before initLayout, and which widgets exist depends on GuiLogonManager.isNewGLF() and
 * on Version.CURRENT.isOfType. setupPanel fills the fields from GuiConfiguration, and one
 * SymDocument listener compares them with isChanged to raise or revert the dirty state. doApply
 * calls saveData, which checks each URI with isDocumentValid before storing it; actionPerformed
 * handles the file chooser, the cache controls and the background replacement of local server
 * definitions.
 */
package com.sap.platin.base.preference.views;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJList;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.BasicJRadioButton;
import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.control.BaseSeparator;
import com.sap.platin.base.logon.GuiLogonLS;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.logon.landscape.LandscapeInclude;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.landscape.intern.ServerChangeListener;
import com.sap.platin.base.logon.util.GlobalConnectionData;
import com.sap.platin.base.preference.PrefFrame;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.security.PrivilegedAction;
import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * This view lists all the configuration-settings.
 *
 * @see com.sap.platin.base.preference.PrefFrame
 *
 */
public class ConfigView extends AbstractViewComponent implements ActionListener
{
    /**
     * Localized view title shared by every instance; setupStaticString fills it from the static
     * block, so it is set before any constructor or getViewName reads it.
     */
    private static String mViewName;
    private static String mDescriptionText;

    /**
     * Label texts for the older logon frame; the trailing comments name the configuration keys
     * their fields pair with.
     */
    private static String mConfigLabelName;    // INCLUDE
    private static String mMessageLabelName; // MESSAGESERVER
    private static String mRouterLabelName; // ROUTER
    private static String mSystemDescLabelName; // SYSTEMDESC
    /**
     * Holds either the landscape label or the connection-hierarchy label, depending on isNewGLF()
     * at class-initialization time.
     */
    private static String mConnectionTreeName;
    private static String mABAPStatusLabelName;
    private static String mABAPSingleStatusLabelName;
    private static String mCCSLabelName;
    /**
     * Button and explanation texts for removing local server overwrites; setupStaticString
     * guarantees the explanation ends with a period.
     */
    private static String mLSReplaceLocalServButName;
    private static String mLSReplaceLocalServLabelName;

    //Components
    private BasicJButton mButton;
    /**
     * Edits the INCLUDE value; it is created in both modes and is the first field every listener
     * method touches.
     */
    private BasicJTextField mConfigTextField;
    /**
     * The message server, router and system description fields and icons exist only when
     * isNewGLF() is false in initMembers; in the other mode they stay null, so every use sits
     * behind a mode check.
     */
    private BasicJTextField mMessageTextField;
    private BasicJLabel mMessageTextIcon;
    private BasicJTextField mRouterTextField;
    private BasicJLabel mRouterTextIcon;
    /**
     * Created in every mode but added to the layout only for version type 5.
     */
    private BasicJTextField mNWBCTextField;
    private BasicJLabel mNWBCTextIcon;
    /**
     * Kept so updateFonts can recompute each box's maximum height; a box that initLayout never
     * built stays null.
     */
    private BaseGroupBox mGeneralGroup;
    private BaseGroupBox mWebASGroup;
    private BaseGroupBox mNwbcGroup;
    /**
     * Status URL, single status URL and CCS widgets are created only for the new logon frame.
     */
    private BasicJTextField mABAPStatusField;
    private BasicJLabel mABAPStatusIcon;
    private BasicJTextField mABAPSingleStatusField;
    private BasicJLabel mABAPSingleStatusIcon;
    private BasicJTextField mCCSField;
    private BasicJLabel mCCSIcon;
    /**
     * Shows the include URLs of the current landscape; setupPanel rebuilds its model and marks
     * cached includes with a "* " prefix.
     */
    private BasicJList<String> mLSIncludes;

    /**
     * Action commands that actionPerformed uses to tell the cache controls apart; both radio
     * buttons share kCachOnOff.
     */
    private static final String kCachClearAction = "pref_CacheClear";
    private static final String kCachOnOff = "pref_CacheOnOff";
    private BasicJButton mCacheClear;
    private BasicJRadioButton mCacheOn;
    private BasicJRadioButton mCacheOff;

    /**
     * Action command of the replace-local-servers button, dispatched in actionPerformed.
     */
    private static final String mLSReplaceServers = "glf_replacemsrout";
    private BasicJButton mLSReplaceLocalServers;
    private BasicJTextArea mLSReplaceLocalServersLabel;
    /**
     * Lock icon and tooltip that mark a field whose value comes from central configuration; they
     * are static and reassigned by every initMembers call.
     */
    private static Icon mServerConfigIcon;
    private static String mServerConfigIconTT;

    private BasicJTextField mSystemDescTextField;
    private BasicJTextField mConnectionTreeField;
    private BasicJLabel mSystemDescTextIcon;
    private BasicJLabel mConnectionTreeIcon;


    /**
     * Dirty flag. saveData writes configuration values only while it is true; SymDocument and the
     * cache radio buttons set it, and setupPanel clears it.
     */
    private boolean mConfigFileChanged = false;
    /**
     * A single listener shared by all text field documents; somethingChanged works out which field
     * changed by comparing documents.
     */
    private SymDocument mDocListener;
    
    /**
     * True when the logon frame reports landscape edit mode; it disables the status and replace
     * controls and changes what saveData stores and reloads.
     */
    private boolean mLandEditMode = false;

  /**
   * Return the string parameter in this view, will
   * be used for translation and searching
   * @return A list with all strings
   */
    public static ArrayList<String> getStrings()
    {    	
    	// The strings returned depend on the mode: the new logon frame contributes its cache,
    	// replace and optional CCS texts, and the older frame contributes its field labels.
    	ArrayList<String> list = new ArrayList<String>();
		list.add(mViewName);
		list.add(mConnectionTreeName);
		if(GuiLogonManager.get().isNewGLF())
		{

			// The cache texts are fetched directly with the same keys initMembers uses, because no
			// static field holds them.
			list.add(Language.getLanguageString("pref_WdpCacheLab","Cache"));
            list.add(Language.getLanguageString("pref_CacheClear","Clear Cache"));
            list.add(Language.getLanguageString("pref_CacheOn", "On"));
            list.add(Language.getLanguageString("pref_CacheOff", "Off"));
            list.add(mLSReplaceLocalServLabelName);
            // Uses the same condition under which setupStaticString assigns mCCSLabelName, so the
            // label is added only when it has been loaded.
            if (T.race("CCS"))
            {
                list.add(mCCSLabelName);
            }
		}
		else
		{	
		    list.add(mDescriptionText);
		    list.add(mConfigLabelName);
		    list.add(mMessageLabelName);
		    list.add(mRouterLabelName);
		    list.add(mSystemDescLabelName);
		}
        return list;
    }

    /**
     * Loads the static texts of this view
     */
    private static void setupStaticString() {
    	
    	// Runs once from the static block, so these texts are not refreshed if isNewGLF() later
    	// returns a different value.
    	mViewName           = Language.getLanguageString("cp_fileConfig","Logon");
    	mDescriptionText    = Language.getLanguageString("gcd_JLabel3",null);
        mConfigLabelName    = Language.getLanguageString("gcd_JLabel0",null);
        mMessageLabelName   = Language.getLanguageString("gcd_JLabel1",null);
        mRouterLabelName    = Language.getLanguageString("gcd_JLabel2",null);
        mSystemDescLabelName = Language.getLanguageString("gcd_SystemDescLabel", "System Description");
    
    	if(GuiLogonManager.get().isNewGLF()){
        	mConnectionTreeName = Language.getLanguageString("gcd_uilandscape","SAP UI Landscape");
        	mABAPStatusLabelName = Language.getLanguageString("pref_status", "Status URL");
            mABAPSingleStatusLabelName = Language.getLanguageString("pref_systemstatus", "System Status URL");
            mLSReplaceLocalServButName = Language.getLanguageString("pref_removeoverwrite", "Remove local overwrites");
            mLSReplaceLocalServLabelName = Language.getLanguageString("pref_lshascentral", "Some connections are using local definitions of messageservers or routers that also exist in the central configuration");
            // The confirm dialog appends a question after this text, so a trailing period is added
            // when the translation lacks one.
            if (!mLSReplaceLocalServLabelName.endsWith(".")) {
                mLSReplaceLocalServLabelName +=".";
            }
            // mCCSLabelName is assigned only under this condition; getStrings and initLayout test
            // the same condition before reading it.
            if (T.race("CCS")) {
                mCCSLabelName = Language.getLanguageString("pref_ccs", "Client Configuration Service");
            }
    	}else{
        	mConnectionTreeName = Language.getLanguageString("gcd_ConnectionTree","Connection Hierarchy");
    	}
    }
    
    /**
     * Return the category this view belongs to.
     *
     * @return Category this view belongs to
     */
    public static Category getCategory() {
        return Category.CONFIG;
    }

    /**
     * Return the name of view
     *
     * @return name of view
     */
    public static String getViewName() {
        return mViewName;
    }

    /**
     * Returns the ranking of this view. This order will be used when
     * ordering the views in GUI. Lowest ranking first.
     * This method must return a value!
     *
     * @return ranking of this view
     */
    public static int getViewRanking() {
        // A lower ranking sorts earlier among the views; this view reports 2.
        return 2;
    }

    /**
     * Construct this view, default constructor.
     */
    public ConfigView() {
        // The static texts passed here are already loaded, because the static block ran when the
        // class initialized.
        super(new DefaultDescriptionComponent(mDescriptionText), new DefaultTitleComponent(mViewName, getCategory()));
    }

    /**
     * Initialize the view components
     */
    protected void initComponents() {
        // initMembers must run first, since initLayout adds the fields it creates.
        initMembers();
        initLayout();
    }

    private void initMembers() {
        mConfigTextField = new BasicJTextField();
        mButton = new BasicJButton(Language.getLanguageString("dip_dipFSel", "Choose..."));
        // This branch fixes which set of fields exists for the lifetime of the instance; the
        // listener, fill, save and compare methods all branch the same way.
        if(GuiLogonManager.get().isNewGLF()){
            // Edit mode is read only when a logon frame instance exists; otherwise it keeps its
            // default of false. The cast expects the new-mode frame to be a GuiLogonLS.
            if(GuiLogonManager.get().getLogonFrameInstance() != null){
                GuiLogonLS lf = (GuiLogonLS)GuiLogonManager.get().getLogonFrame();
                mLandEditMode = lf.isLandEditMode();
            }
            
			mCacheClear = new BasicJButton(Language.getLanguageString(
					"pref_CacheClear", "Clear Cache"));
			mCacheClear.setActionCommand(kCachClearAction);
			mCacheOn = new BasicJRadioButton(Language.getLanguageString(
					"pref_CacheOn", "On"));
			mCacheOn.setActionCommand(kCachOnOff);
			mCacheOff = new BasicJRadioButton(Language.getLanguageString(
					"pref_CacheOff", "Off"));
			mCacheOff.setActionCommand(kCachOnOff);
			// Grouping makes On and Off mutually exclusive, so isChanged and saveData can read the
			// state from mCacheOn alone.
			ButtonGroup group = new ButtonGroup();
			group.add(mCacheOn);
			group.add(mCacheOff);

			mABAPSingleStatusIcon = new BasicJLabel();
			mABAPSingleStatusField = new BasicJTextField();
			mABAPStatusIcon = new BasicJLabel();
			mABAPStatusField = new BasicJTextField();
            
            mCCSField = new BasicJTextField();
            mCCSIcon = new BasicJLabel();
            
            // The ellipsis shows that the button opens a confirmation dialog before acting.
            mLSReplaceLocalServers = new BasicJButton(mLSReplaceLocalServButName + "...");
            mLSReplaceLocalServers.setActionCommand(mLSReplaceServers);
            // The text area acts as a wrapping multi-line label: it is read-only, borderless and
            // transparent.
            mLSReplaceLocalServersLabel = new BasicJTextArea(mLSReplaceLocalServLabelName);
            mLSReplaceLocalServersLabel.setEditable(false);
            mLSReplaceLocalServersLabel.setWrapStyleWord(true);
            mLSReplaceLocalServersLabel.setLineWrap(true);
            mLSReplaceLocalServersLabel.setBorder(null);
            mLSReplaceLocalServersLabel.setOpaque(false);
            DefaultListModel<String> model = new DefaultListModel<String>();
            mLSIncludes = new BasicJList<String>(model);
            mLSIncludes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // The prototype value fixes the cell size from one 50-character sample, so entries are
            // not measured one by one.
            mLSIncludes.setPrototypeCellValue("00000000000000000000000000000000000000000000000000");
		}
		else
		{        
			mMessageTextField = new BasicJTextField();
			mMessageTextIcon = new BasicJLabel("");
			mRouterTextField = new BasicJTextField();
			mRouterTextIcon = new BasicJLabel();
			mSystemDescTextField = new BasicJTextField();
			mSystemDescTextIcon = new BasicJLabel("");
		}
        // These fields exist in every mode, so registering listeners on them and comparing them in
        // isChanged need no mode check.
        mNWBCTextField = new BasicJTextField();
        mNWBCTextIcon = new BasicJLabel();
        
        mServerConfigIcon = getServerDefinedIcon();
        mServerConfigIconTT = Language.getLanguageString("pref_CentralStoredTT", "Centrally stored setting.");

        mConnectionTreeField = new BasicJTextField();
        mConnectionTreeIcon = new BasicJLabel("");
        
    }

    public static Icon getServerDefinedIcon() {
        return LayoutUtilities.getIcon("Locked.png");
    }

    /**
     * Provides a default dimension for the text fields.
     * To get a good UI.
     */
    private Dimension getDefaultDimesion() {
        // Measures the preferred size of a long sample text in the current general font, so the
        // config field is wide enough for typical URLs; updateFonts calls this again after a font
        // change.
        JTextField tf = new JTextField("http://configserver.example:1080/config/webdynpro.ini 0123456789");
        tf.setFont(getGeneralFont());
        
        return tf.getPreferredSize();
    }
    
    private void initLayout() {
            // Group boxes stack vertically; each box's maximum height is capped at its preferred
            // height so the box does not stretch.
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        mGeneralGroup = new BaseGroupBox(Language.getLanguageString("gcd_General", "General"));
        mGeneralGroup.setLayout(new LabelLayout());
        mGeneralGroup.setAlignmentX(Component.LEFT_ALIGNMENT);

        // The preferred size is set before the field is added, so the general box's preferred
        // height reflects it.
        mConfigTextField.setPreferredSize(getDefaultDimesion());
            LayoutUtilities.addField(mGeneralGroup, new JLabel(mConfigLabelName),
            			       mConfigTextField, null);
            
        //Adapt max size, normal dimension might look weird
        mGeneralGroup.setMaximumSize(new Dimension(Integer.MAX_VALUE, mGeneralGroup.getPreferredSize().height));
        add(mGeneralGroup);

        // The Web AS box is built for version type 1, or for type 2 with the new logon frame;
        // setupPanel and saveData use the same test, so the fields filled and saved are exactly
        // the ones shown. Type 5 gets the NWBC box instead, and any other type gets only the
        // general box.
        if (Version.CURRENT.isOfType(1) ||
            (GuiLogonManager.get().isNewGLF() && Version.CURRENT.isOfType(2)))
        {
            add(new BaseSeparator());
            mWebASGroup = new BaseGroupBox(Language.getLanguageString("gcd_WebAS","Web AS"));
            LabelLayout layout = new LabelLayout();
            mWebASGroup.setLayout(layout);
            mWebASGroup.setAlignmentX(Component.LEFT_ALIGNMENT);
            
            // The older frame shows message server, router and system description rows ahead of
            // the connection row.
            if(!GuiLogonManager.get().isNewGLF()){
		        LayoutUtilities.addField(mWebASGroup, new JLabel(mMessageLabelName),
		        			                 mMessageTextField, mMessageTextIcon);
		        LayoutUtilities.addField(mWebASGroup, new JLabel(mRouterLabelName), 
		                                     mRouterTextField, mRouterTextIcon);
		        LayoutUtilities.addField(mWebASGroup, new JLabel(mSystemDescLabelName + ":"),
		        			                 mSystemDescTextField, mSystemDescTextIcon);
            }
            
            // The row label comes from mConnectionTreeName, and its stored key comes from
            // getConfigString; both depend on the mode.
            LayoutUtilities.addField(mWebASGroup, new JLabel(mConnectionTreeName + ":"),
                         mConnectionTreeField, mConnectionTreeIcon);
            
            // Adds the cache rows after the connection row; the overload does nothing for the
            // older frame.
            initLayout(mWebASGroup, layout);

            if(GuiLogonManager.get().isNewGLF()){
                // A separator sets the status URL rows apart from the cache rows above them.
                LayoutUtilities.addFieldSeparator(mWebASGroup);

				LayoutUtilities.addField(
						mWebASGroup,
						new JLabel(mABAPStatusLabelName + ":"),
						mABAPStatusField,
						mABAPStatusIcon);
				LayoutUtilities.addField(
						mWebASGroup,
						new JLabel(mABAPSingleStatusLabelName + ":"),
						mABAPSingleStatusField,
						mABAPSingleStatusIcon);
                
                // The CCS row is added only when T.race("CCS") returns true; the field exists
                // regardless.
                if (T.race("CCS")) {
                    LayoutUtilities.addField(mWebASGroup, new JLabel(mCCSLabelName + ":"), mCCSField, mCCSIcon);
                }                
            }
            
            //Adapt max size, normal dimension might look weird
            mWebASGroup.setMaximumSize(new Dimension(Integer.MAX_VALUE, mWebASGroup.getPreferredSize().height));
            add(mWebASGroup);
            
            if(GuiLogonManager.get().isNewGLF()){
            	
            	add(new BaseSeparator());	

            	// The landscape box stacks a caption, the scrollable include list, a 20-pixel gap,
            	// the replace button and its explanation.
            	BaseGroupBox lsactions = new BaseGroupBox(Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape"));
            	lsactions.setLayout(new BoxLayout(lsactions, BoxLayout.Y_AXIS));
            	lsactions.setAlignmentX(Component.LEFT_ALIGNMENT);

                // Each FlowLayout panel has zero gaps and leading alignment, so the caption and
                // the button line up with the box's left edge.
                JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            	panel.add(new JLabel(Language.getLanguageString("pref_loadedLSconfig", "Loaded SAP UI Landscape Configuration")));
            	lsactions.add(panel);

                JScrollPane sp = new JScrollPane(mLSIncludes);
                lsactions.add(sp);
                lsactions.add(Box.createVerticalStrut(20));

            	panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            	mLSReplaceLocalServers.setAlignmentY(Component.TOP_ALIGNMENT);
            	panel.add(mLSReplaceLocalServers);
            	lsactions.add(panel);
                lsactions.add(mLSReplaceLocalServersLabel);
            	
	        	add(lsactions);
            }
        }else if(Version.CURRENT.isOfType(5))
        {
            // The NWBC box reuses the general config label for its single field.
            add(new BaseSeparator());
            mNwbcGroup = new BaseGroupBox(Language.getLanguageString("gcd_NWBC","Netweaver Business Client"));
            mNwbcGroup.setLayout(new LabelLayout());
            mNwbcGroup.setAlignmentX(Component.LEFT_ALIGNMENT);
        
            LayoutUtilities.addField(mNwbcGroup, new JLabel(mConfigLabelName),
                         mNWBCTextField, mNWBCTextIcon);
            
            //Adapt max size, normal dimension might look weird
            mNwbcGroup.setMaximumSize(new Dimension(Integer.MAX_VALUE, mNwbcGroup.getPreferredSize().height));
            add(mNwbcGroup);
        }
    }

    /**
     * Adds three cache rows labeled only on the first (On, Off, Clear), then gives LabelLayout the
     * "maxPrefW" constraint for the clear button.
     */
    private void initLayout(BaseGroupBox groupBox, LabelLayout layout) {
        if(GuiLogonManager.get().isNewGLF()){
        	BasicJLabel label = new BasicJLabel(Language.getLanguageString("pref_WdpCacheLab","Cache") + ":");
        	LayoutUtilities.addField(groupBox, label, mCacheOn, null);
        	LayoutUtilities.addField(groupBox, null, mCacheOff, null);
        	LayoutUtilities.addField(groupBox, null, mCacheClear, null);
            layout.setConstraint(mCacheClear, "maxPrefW");
        }
    }


    /**
     * Register the internal listeners, for the components
     * in this view.
     */
    protected void initInternalListeners() {
        // A new listener is made at each registration; removeComponents drops the reference
        // afterwards.
        mDocListener = new SymDocument();

        // Add register of Document:
        mConfigTextField.getDocument().addDocumentListener(mDocListener);
        // Registers only on fields that exist in the current mode, because the other mode's fields
        // are null.
        if(GuiLogonManager.get().isNewGLF()){
        	mCacheClear.addActionListener(this);
        	mCacheOn.addActionListener(this);
        	mCacheOff.addActionListener(this);
        	
			mABAPStatusField.getDocument().addDocumentListener(mDocListener);
			mABAPSingleStatusField.getDocument().addDocumentListener(mDocListener);
            // The CCS field is listened to even when its row is hidden, and somethingChanged
            // handles it by document comparison.
            mCCSField.getDocument().addDocumentListener(mDocListener);
            mLSReplaceLocalServers.addActionListener(this);
        }else{
	        mMessageTextField.getDocument().addDocumentListener(mDocListener);
	        mRouterTextField.getDocument().addDocumentListener(mDocListener);
	        mSystemDescTextField.getDocument().addDocumentListener(mDocListener);
        }
        // The connection and NWBC fields exist in every mode, so they are registered outside the
        // branch.
        mConnectionTreeField.getDocument().addDocumentListener(mDocListener);        
        mNWBCTextField.getDocument().addDocumentListener(mDocListener);

        // Add listener for mButton:
        mButton.addActionListener(this);
    }

    /**
     * Called when View is unvisible
     */
    protected void removeComponents() {
        // Set some things to null => to save some memory:
        mButton = null;
        // These references are nulled after use; removeInternalListeners dereferences
        // mConfigTextField, mButton and mDocListener, so it has to run before this method.
        mConfigTextField = null; 
        mMessageTextField = null;
        mRouterTextField = null;
        mNWBCTextField = null;
        mSystemDescTextField = null;
        mConnectionTreeField = null;
        mDocListener = null;
    }

    /**
     * Follows the same mode branch as initInternalListeners, so it touches only fields that exist
     * in the current mode.
     */
    protected void removeInternalListeners() {
        // Remove document and radiobutton listeners
        mConfigTextField.getDocument().removeDocumentListener(mDocListener);
        if(GuiLogonManager.get().isNewGLF()){
        	mCacheClear.removeActionListener(this);
        	mCacheOn.removeActionListener(this);
        	mCacheOff.removeActionListener(this);
        }else{
	        mMessageTextField.getDocument().removeDocumentListener(mDocListener);
	        mRouterTextField.getDocument().removeDocumentListener(mDocListener);
	        mSystemDescTextField.getDocument().removeDocumentListener(mDocListener);
        }
        mConnectionTreeField.getDocument().removeDocumentListener(mDocListener);        
        mNWBCTextField.getDocument().removeDocumentListener(mDocListener);

        // Remove mButton listener:
        mButton.removeActionListener(this);
    }

    /**
     * Update the premissions and  values in the components, but not set the listener
     * etc.
     */
    protected void updateComponents() {
        // Refreshes values from storage without registering listeners again.
        setupPanel();
    }

  /**
   * Sets all data in the components to ones from the database
   */
    private void setupPanel() {
        // Get config-filename-property
        String include = GuiConfiguration.getStringValue("INCLUDE");
        // setText fires document events here, which can set the dirty flag mid-fill; the flag is
        // cleared at the end of setupPanel.
        mConfigTextField.setText(include);
        
        // The same version and mode test that initLayout uses to decide whether the Web AS box
        // exists.
        if(Version.CURRENT.isOfType(1) ||
        	 (GuiLogonManager.get().isNewGLF() && Version.CURRENT.isOfType(2))){
            if(GuiLogonManager.get().isNewGLF()){
            	// The radio buttons mirror the stored cache flag; updateState(null) then
            	// recalculates whether Clear is enabled.
            	boolean cacheOn = GlobalConnectionData.isCacheOn();
            	mCacheOn.setSelected(cacheOn);
            	mCacheOff.setSelected(!cacheOn);            	
            	updateState(null);
            	
            	// The status URLs come from getStringValueLS and get their lock icon from
            	// isEditableLS, unlike the plain keys.
            	setupTextFieldLS(mABAPStatusField, mABAPStatusIcon, "SystemStatusURL");
            	setupTextFieldLS(mABAPSingleStatusField, mABAPSingleStatusIcon, "SingleSystemStatusURL");
                setupTextField(mCCSField, mCCSIcon, "CLIENTCONFIGSERVICE");            

            	MergeLandscape landscape = GuiConfiguration.getCurrent().getLandscape();
            	// Any element above zero enables the replace controls; for example {0,2,0} enables
            	// them, while {0,0,0} or an empty array leaves them disabled.
            	int[] replaced = landscape.replaceByExternal(true);
            	boolean enabled = false;
            	for(int i=0;i < replaced.length;i++){
            		if(replaced[i] > 0){ enabled = true;break; }
            	}
            	mLSReplaceLocalServers.setEnabled(enabled);
                mLSReplaceLocalServersLabel.setEnabled(enabled);
            	
            	@SuppressWarnings("unchecked")
				DefaultListModel<String> model = (DefaultListModel<String>)mLSIncludes.getModel();
            	model.clear();
            	for (int i=0; i < landscape.getIncludes().size(); i++){
            		LandscapeInclude lsInc = landscape.getIncludes().get(i);
            		model.add(i, (lsInc.isCached() ? "* " : "") +  lsInc.getURL());
            	}
            	
            	// Edit mode overrides the enabled state computed above and locks the status fields
            	// and the replace controls.
            	if(mLandEditMode){
            		mABAPStatusField.setEnabled(false);
            		mABAPSingleStatusField.setEnabled(false);
            		mLSReplaceLocalServers.setEnabled(false);
                    mLSReplaceLocalServersLabel.setEnabled(false);
            	}
            }else{
            	setupTextField(mMessageTextField, mMessageTextIcon, "MESSAGESERVER");            	
            	setupTextField(mRouterTextField, mRouterTextIcon, "ROUTER");
            	setupTextField(mSystemDescTextField, mSystemDescTextIcon, "SYSTEMDESC");            	
            }

            // The connection field is filled in both modes; only its key differs.
            setupTextField(mConnectionTreeField, mConnectionTreeIcon, getConfigString());
        }

        if(Version.CURRENT.isOfType(5)){
            setupTextField(mNWBCTextField, mNWBCTextIcon, "NWBCCONFIG");
        }
        // Clears the dirty flag that the setText calls above may have set through SymDocument
        // while the fields were only partly filled.
        mConfigFileChanged = false;
            
    }
    
    /**
     * A null source means a full refresh from setupPanel; otherwise only events from the cache
     * controls update the clear button.
     */
    private void updateState(Object source){
    	//Enable disable
    	if( source == null || 
    		source.equals(mCacheOn) || 
    		source.equals(mCacheOff) ||
    		source.equals(mCacheClear)){
    		if(GuiLogonManager.get().isNewGLF()){
    			// Clear is enabled only when caching is On and a backup exists; for example, On
    			// with a backup size of 0 leaves it disabled.
    			mCacheClear.setEnabled(mCacheOn.isSelected() && (GlobalConnectionData.getBackupSize() > 0));
    		}
    	}
    }

    /**
     * After filling the field, the caret goes to position 0 so the start of a long URL stays
     * visible.
     */
    private void setupTextField(JTextField field, JLabel label, String key) {
        field.setText(GuiConfiguration.getStringValue(key));
        field.setCaretPosition(0);
        setupTextFieldIcon(field, label, key);
    }
    
    /**
     * The lock icon shows only while the text equals the stored value and the key is not locally
     * defined; editing the text removes it, and restoring the stored text brings it back.
     */
    private void setupTextFieldIcon(JTextField field, JLabel label, String key) {
        Icon icon = null;
        if (field.getText().equals(GuiConfiguration.getStringValue(key)) &&
                !GuiConfiguration.isLocallyDefined(key)) {
            icon = mServerConfigIcon;
        }
        label.setIcon(icon);
        label.setToolTipText(icon == null ? null : mServerConfigIconTT);
    }

    /**
     * The landscape-scoped counterpart of setupTextField, reading through getStringValueLS.
     */
    private void setupTextFieldLS(JTextField field, JLabel label, String key) {
        field.setText(GuiConfiguration.getStringValueLS(key));
        field.setCaretPosition(0);
        setupTextFieldIconLS(field, label, key);
    }
    
    /**
     * The icon shows when the text matches the landscape value and isEditableLS reports the key as
     * not editable.
     */
    private void setupTextFieldIconLS(JTextField field, JLabel label, String key) {
        Icon icon = null;
        if (field.getText().equals(GuiConfiguration.getStringValueLS(key)) &&
                !GuiConfiguration.isEditableLS(key)) {
            icon = mServerConfigIcon;
        }
        label.setIcon(icon);
        label.setToolTipText(icon == null ? null : mServerConfigIconTT);
    }

    /**
     * Recomputing the config field's preferred size and each box's maximum height keeps the boxes
     * matched to the new font; the null checks skip boxes that initLayout never built.
     */
    protected void updateFonts()
    {
        // Sets it now to the new font
        Font genFont = getGeneralFont();
        mButton.setFont(genFont);
        LayoutUtilities.updateFont(this, genFont);
        
        mConfigTextField.setPreferredSize(getDefaultDimesion()); // force new preferred size!
        if (mGeneralGroup != null) mGeneralGroup.setMaximumSize(new Dimension(Integer.MAX_VALUE, mGeneralGroup.getPreferredSize().height));
        if (mWebASGroup != null) mWebASGroup.setMaximumSize(new Dimension(Integer.MAX_VALUE, mWebASGroup.getPreferredSize().height));
        if (mNwbcGroup != null) mNwbcGroup.setMaximumSize(new Dimension(Integer.MAX_VALUE, mNwbcGroup.getPreferredSize().height));
    }


    /**
     * Prepare some default-values that can be used e.g. from a reset-button
     * If supported the defaults must be available
     * before the user presses apply(-button)
     * This View does not provide defaults
     */
    protected void prepareViewDefaults() {
        // This view has no defaults; isProvidingDefaults returns false, so callers are not
        // expected to reach this method.
        T.raceError("This method needs to be implemented");
    }

    /**
     * Returns bool if this view provides defaults, if true
     * the calling view can ask for the defaults.
     *
     * @return boolean whether this view provides defaults
     */
    public boolean isProvidingDefaults() {
        return false;
    }

    public String getHelpURL()
    {
        // A help path relative to the help base.
        return "redirects/configuration.html";
    }

  /**
   * Apply given values
   */
    protected void doApply() {
        // On success, setupPanel reloads the fields from storage, which also clears the dirty
        // flag; on failure, the invalid fields keep their red marking and a file error status is
        // added.
        if (saveData()) {
            setupPanel();
            addStatus(DefaultStatusComponent.APPLY_STATUS);
        } else {
            // error -> fire an error message for user
            addStatus(new DefaultStatusComponent(Language.getLanguageString("msg_fileError", "File not found"), "Error"));
        }
    }

    /**
     * Save data for this panel
     */
    private boolean saveData() {
        // done starts true and each failed step lowers it; config keys are written only while the
        // dirty flag is set, but the cache setting below is saved on every call.
        boolean done = true;
        if (mConfigFileChanged) {
        	
        	// A null URI counts as valid in isDocumentValid and causes INCLUDE to be removed
        	// rather than stored.
        	URI includeUrl = GuiConfiguration.makeURI(mConfigTextField.getText().trim());
        	
            //Only change value if the xml file can be read!
            if (isDocumentValid(includeUrl)) {
                // Set black
                mConfigTextField.setForeground(Color.black);

                // Set new value:
                if (includeUrl == null) {
                    GuiConfiguration.removeValue("INCLUDE");
                } else {
                    GuiConfiguration.put("INCLUDE", mConfigTextField.getText().trim());
                }
            } else {
                // set red
                mConfigTextField.setForeground(Color.red);

                // clear the values that are not defined locally
                if(!GuiLogonManager.get().isNewGLF()){
	                // Only the older frame has these fields, so the branch avoids touching null
	                // fields in the new mode.
	                if(!GuiConfiguration.isLocallyDefined("MESSAGESERVER")){
	                    mMessageTextField.setText("");
	                }
	                if(!GuiConfiguration.isLocallyDefined("ROUTER")){
	                    mRouterTextField.setText("");
	                }
	                if(!GuiConfiguration.isLocallyDefined("SYSTEMDESC")){
	                    mSystemDescTextField.setText("");
	                }
                }
                
                if(!GuiConfiguration.isLocallyDefined("NWBCCONFIG")){
                    mNWBCTextField.setText("");
                }

                if(!GuiConfiguration.isLocallyDefined(getConfigString())){
                    mConnectionTreeField.setText("");
                }
                // has an error
                done = false;
            }

            // The same guard initLayout uses, so only the fields on screen are saved.
            if (Version.CURRENT.isOfType(1) ||
                (GuiLogonManager.get().isNewGLF() && Version.CURRENT.isOfType(2))) {
            	String oldUrl = null;
            	if(!GuiLogonManager.get().isNewGLF()){
            		done = saveField(mMessageTextField, mMessageTextIcon, "MESSAGESERVER", done);
            		done = saveField(mRouterTextField, mRouterTextIcon, "ROUTER", done);
            		done = saveField(mSystemDescTextField, mSystemDescTextIcon, "SYSTEMDESC", done);
            	}else{
                    if (!mLandEditMode) {
                        // A null icon makes saveFieldLS skip the URI check, so the status URLs are
                        // stored as typed.
                        done = saveFieldLS(mABAPStatusField, null, "SystemStatusURL", done);
                        done = saveFieldLS(mABAPSingleStatusField, null, "SingleSystemStatusURL", done);            
                        done = saveField(mCCSField, mCCSIcon, "CLIENTCONFIGSERVICE", done);
                        // Get old value of property
                        oldUrl = GuiConfiguration.getStringValue(getConfigString());
                    }

            	}
                // The connection key is saved in both modes; done is passed through, so an earlier
                // failure stays recorded.
                done = saveField(mConnectionTreeField, mConnectionTreeIcon, getConfigString(), done);
            	// The previous landscape include is dropped only if every save succeeded and
            	// oldUrl was captured, which happens only in the new mode outside edit mode.
            	if(GuiLogonManager.get().isNewGLF() && done && oldUrl != null){
                    if (!mLandEditMode) {
                        // Remove the old one - at least the not saved landscape information for old entry
                        GuiConfiguration.getCurrent().getLandscape().removeInclude(oldUrl);
                    }
            	}
            }

            if (Version.CURRENT.isOfType(5)) {
            	done = saveField(mNWBCTextField, mNWBCTextIcon, "NWBCCONFIG", done);
            }

            // The current landscape object is saved before reloadTables; edit mode puts it back so
            // unsaved landscape edits survive, and otherwise the logon list is refreshed.
            if (done) {
                // saving data exists without any error
                // Keep the current landscape
                MergeLandscape ls = GuiConfiguration.getCurrent().getLandscape();
                // Reload the tables
                GuiConfiguration.reloadTables();
                
                if(mLandEditMode){
                	GuiConfiguration.getCurrent().setLandscape(ls);
                }else{
	                // Reload the GUI
	                GuiLogonManager.get().updateList();
                }

                // -> no new error again!
                mConfigFileChanged = false;
            }
        }
        
		// The cache flag is written outside the dirty check and only when the selection differs
		// from the stored value.
		if (GuiLogonManager.get().isNewGLF()){
			// Save cache
			boolean cacheOn = GlobalConnectionData.isCacheOn();		
			if(cacheOn != mCacheOn.isSelected()){
				GlobalConnectionData.setCacheOn(mCacheOn.isSelected());
			}
        }        

        return done;
    }

    /**
     * An empty or valid entry is stored as the normalized URI string, or removed when null. An
     * invalid entry sets done to false, turns the field red and clears its icon. done is never
     * raised, so a false passed in stays false.
     */
    private boolean saveField(JTextField field, JLabel icon, String configKey, boolean done) {
        URI uri = GuiConfiguration.makeURI(field.getText().trim());
        if (isDocumentValid(uri)) {
            // set black still
            field.setForeground(Color.black);

            // add new property
            if (uri == null) {
                GuiConfiguration.removeValue(configKey);
            } else {
                GuiConfiguration.put(configKey, uri.toString());
            }
        } else {
            // yes failed write error
            done = false;

            // set red still
            field.setForeground(Color.red);

            // there must be an icon to be changed
            icon.setIcon(null);
        }
        
        return done;
    }
    
    /**
     * The URI check runs only when an icon is passed. Unlike saveField, it stores the raw trimmed
     * text, and an empty text becomes null.
     */
    private boolean saveFieldLS(JTextField field, JLabel icon, String configKey, boolean done) {
        String uriStr = field.getText().trim();
        boolean checkURI = icon != null;
        // With no icon the condition is always true, so the else branch runs only for a checked
        // URI that failed validation.
        if (!checkURI ? true : isDocumentValid(GuiConfiguration.makeURI(uriStr))) {
            // set black still
            field.setForeground(Color.black);

            // add new property
            if (uriStr.length() == 0) {
                uriStr = null;
            }
			GuiConfiguration.putStringValueLS(configKey, uriStr);
        } else if(checkURI){
            // yes failed write error
            done = false;
            // set red still
            field.setForeground(Color.red);
            // there must be an icon to be changed
            icon.setIcon(null);
        }

        return done;
    }

  /**
   * Check if a document is valid url,
   * returns false if not ok.
   *
   * @param url  the URI of the url to be checked
   */
    private boolean isDocumentValid(URI url) {
        // Null counts as valid. A "file" URI must name an existing readable file, any other scheme
        // must open as a stream, and text without a scheme is checked as a plain path.
        boolean isUrlValid = true;

        // Is it valid?
        if (url != null) {
            isUrlValid = false;

            String scheme = url.getScheme();
            if (scheme != null && scheme.length() != 0) {
                // URL
                if ("file".equals(scheme)) {
                    // URL with file-scheme
                    try {
                        // File(URI) throws IllegalArgumentException for file URIs it cannot map to
                        // a path; the catch leaves the result false.
                        File f = new File(url);
                        isUrlValid = f.exists() && f.canRead();
                    } catch (IllegalArgumentException ex) {
                        T.raceError("Exception in ConfigView.isDocumentValid(" + url + ")", ex);
                    }
                } else {
                    // URL - generic handling
                    InputStream s = null;
                    try {
                        // The stream is opened only to prove the resource is reachable; the
                        // finally block closes it whether or not this succeeds.
                        s = url.toURL().openStream();
                        if (s != null) {
                            // no exception means it looks like valid url
                            isUrlValid = true;
                        } else {
                            // same as returning false
                            T.raceError("Exception in ConfigView.isDocumentValid(" + url + ") Stream == null");
                        }
                    } catch (java.io.IOException e) { //cannot open stream => url invalid
                        T.raceError("Exception in ConfigView.isDocumentValid(" + url + ")", e);
                    } catch (IllegalArgumentException ex2) {
                        T.raceError("Exception in ConfigView.isDocumentValid(" + url + ")", ex2);
                    } finally {
                        // close stream
                        try {
                            if (s != null) {
                                s.close();
                            }
                        } catch (IOException e) {
                            // just give debug-info
                            T.raceError("ConfigView.isDocumentValid(): Error closing input stream after error.", e);
                        }
                    }
                } // not file-URL
            } else {
                // no scheme -> treat it as a plain file path
                File f = new File(url.toString());
                // For example, a bare path such as "conf/logon.xml" is valid only if that file
                // exists and is readable.
                isUrlValid = f.exists() && f.canRead();
            }
        }

        return isUrlValid;
    }
  
  /**
   * Action Listener - waiting for pressed button
   */
    public void actionPerformed(ActionEvent e) {
        // Events are matched by source for the config field and the chooser button, and by action
        // command for the cache and replace buttons.
        String command = e.getActionCommand();
        if (e.getSource() == mConfigTextField) {

            // Send event when document has been changed:
            getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null) );
        } else if (e.getSource() == mButton) {
            // The chooser runs in doAsPrivileged under the SAPGUI user subject, with a null access
            // control context.
            Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser), new PrivilegedAction<Object>(){
                public Object run(){
                    // Create a file chooser
                    JFileChooser fc = new JFileChooser();

                    // Use some file to set directory
                    File file = fc.getSelectedFile();

                    // Hit return with OK
                    int returnVal = fc.showOpenDialog(ConfigView.this);
                    // Only an approved choice writes the path, and that setText also reaches
                    // SymDocument, which sets the dirty flag.
                    if(returnVal == JFileChooser.APPROVE_OPTION) {
                        file = fc.getSelectedFile();
                        mConfigTextField.setText(file.getPath());

                        // Send event when document has been changed:
                        getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null) );
                    }
                    
                    return null;
                }
            },null);
        } else if(command.equals(kCachClearAction)){
        	// After clearing the cache and showing a message, updateState recalculates whether
        	// Clear stays enabled from the new backup size.
        	GlobalConnectionData.clearCache();
			BasicJOptionPane.showMessageDialog(PrefFrame.getInstance(), Language.getLanguageString("gcd_LScleared", "SAP UI Landscape cache is cleared!"));
        	updateState(e.getSource());
        }else if(command.equals(kCachOnOff)){
            // Send event when document has been changed:
            PrefFrameHandler.ViewPropertyChangeListener listener = getViewListener();

            // Both branches set the dirty flag, so the next apply goes through the config-writing
            // part of saveData.
            if(listener != null){
	            if(isChanged()){
	                listener.propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null) );
	                mConfigFileChanged = true;
	            }else{
	                listener.propertyChange(new PropertyChangeEvent(this, "revert_user_interaction", null, null) );
	                mConfigFileChanged = true;
	            }
            }
        	updateState(e.getSource());
        }else if(command.equals(mLSReplaceServers))
        {
            // The confirmation combines the explanation with a warning that the step cannot be
            // undone; only Yes starts the work.
            int ret = BasicJOptionPane.showConfirmDialog(this, mLSReplaceLocalServLabelName + "\n" + Language.getLanguageString("glf_proceedmsg", "This cannot be undone! Do you want to proceed?"),
                    mLSReplaceLocalServButName, BasicJOptionPane.YES_NO_OPTION);
            if (ret == BasicJOptionPane.YES_OPTION)
            {
                // The work runs on its own thread, so this event-handler call returns before the
                // replacement starts.
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        replaceExtServers();
                    }
                }, "ReplaceLSbase");
                thread.start();
            }
        }
    }
    /**
     * Holds the per-kind replacement counts that the ReplaceLS thread writes; replaceExtServers
     * reads them after startThread returns.
     */
    int[] mReplaced = new int[3];

    static {
        // Runs at class initialization, before any constructor or getStrings reads the static
        // texts.
        setupStaticString();
    }
    
    /**
     * Closes the preferences window and, in standalone mode, hides the logon frame. It then runs
     * the replacement under a progress dialog, persists the result unless the user canceled,
     * reloads the landscape, reports the counts and shows the logon frame again.
     */
    private void replaceExtServers(){
        PrefFrame.getInstance().closeWindow();
        JFrame glf = null;
        if (GuiSystem.isStandalone()){
			glf = GuiLogonManager.get().getLogonFrameInstance();
			if(glf != null && glf.isVisible()){
				GuiLogonManager.get().setVisibleLogonFrame(false);
			}
        }
        
        final MergeLandscape landscape = GuiConfiguration.getCurrent().getLandscape();
        // anzSe holds cumulative boundaries; for example, 2 message servers, 3 routers and 1 LDAP
        // give {2,5,6} and anz 6. With no external landscape it stays {0,0,0} and anz stays 3.
        int[] anzSe = new int[3];
        int anz = 3;
        
        if(landscape.getExternal() != null){
        	anzSe[0] = landscape.getExternal().getMS().size();
        	anzSe[1] = anzSe[0] + landscape.getExternal().getRouters().size();
        	anzSe[2] = anzSe[1] + landscape.getExternal().getLDAPs().size();
        	anz = anzSe[2];
        }
        
        final ServerChangeListener listener = new ServerChangeListener(null, null, anzSe);
        // The dialog receives the total and the boundaries, so it can track progress across the
        // three kinds.
        final JDialog dlg = ServerChangeListener.createDialog(null, listener, anz,anzSe,true,Language.getLanguageString("gcd_cancelButton", "Cancel"));
        
        Thread replaceThread = new Thread(new Runnable() {
            public void run() {
            	mReplaced = landscape.replaceByExternal(false, listener);
            }
        },"ReplaceLS");
        
        // The cancel state and mReplaced are read only after startThread returns.
        ServerChangeListener.startThread(dlg, replaceThread);

        if(! listener.isCanceled()){
        	// Sorted saving is switched on before persistDOM, and both run only when the user did
        	// not cancel.
        	landscape.setSaveSorted(true);
        	landscape.persistDOM();
        }
        // reload all new
        GuiConfiguration.getCurrent().resetLandscape();

        String txt = "";
        if(!listener.isCanceled()){
        
        	// Each report line is added only if the result array is long enough to hold that
        	// count.
        	if(mReplaced.length > 0){txt += Language.getLanguageString("glf_replacemsg", "Replaced message servers")  + " : (" + mReplaced[0] + ") \n";}
        	if(mReplaced.length > 1){txt += Language.getLanguageString("glf_replacerouter", "Replaced routers") + " : (" + mReplaced[1] + ") \n";}
        	if(mReplaced.length > 2){txt += Language.getLanguageString("glf_replaceldap", "Replaced LDAP server") + " : (" + mReplaced[2] + ") \n";}
        
        	BasicJOptionPane.showMessageDialog(null, txt);
        }

        // In standalone mode the logon frame is made visible again at the end.
        if (GuiSystem.isStandalone()){
        	GuiLogonManager.get().setVisibleLogonFrame(true);
        }
    }

    /**
     * Local Data Listener
     */
    private class SymDocument implements DocumentListener
    {
      /**
       * Waits for all updates in documents
       * and send an event when changes
       */
      public void insertUpdate(DocumentEvent e) {
          // All three document event kinds route to the same handler.
          somethingChanged(e);
      }

      public void removeUpdate(DocumentEvent e) {
          somethingChanged(e);
      }

      public void changedUpdate(DocumentEvent e) {
          somethingChanged(e);
      }

      /**
       * Acts only while a view listener exists. It resets the changed field's color and lock icon,
       * then uses isChanged to send either user_interaction or revert_user_interaction and to set
       * or clear the dirty flag.
       */
      private void somethingChanged(DocumentEvent e) {
        PrefFrameHandler.ViewPropertyChangeListener listener = getViewListener();

        if(listener != null){
            // Which component are updated
            Document doc = e.getDocument();
            // Fields present in every mode are compared first; mode-specific fields are compared
            // only inside their own mode branch, because the other mode's fields are null.
            if (doc.equals(mConfigTextField.getDocument())) {
                // config file field updated
                mConfigTextField.setForeground(Color.black);
            } else if (doc.equals(mConnectionTreeField.getDocument())) {
                setupTextFieldIcon(mConnectionTreeField, mConnectionTreeIcon, getConfigString());
                mConnectionTreeField.setForeground(Color.black);
            } else if (doc.equals(mNWBCTextField.getDocument())) {
                setupTextFieldIcon(mNWBCTextField, mNWBCTextIcon, "NWBCCONFIG");
                mNWBCTextField.setForeground(Color.black);
            } else { // all others just reset to normal black color

            	if(!GuiLogonManager.get().isNewGLF()){
	                if (doc.equals(mMessageTextField.getDocument())) {
	                    setupTextFieldIcon(mMessageTextField, mMessageTextIcon, "MESSAGESERVER");
	                    mMessageTextField.setForeground(Color.black);
	                } else if (doc.equals(mRouterTextField.getDocument())) {
	                    setupTextFieldIcon(mRouterTextField, mRouterTextIcon, "ROUTER");
	                    mRouterTextField.setForeground(Color.black);
	                } else if (doc.equals(mSystemDescTextField.getDocument())) {
	                    setupTextFieldIcon(mSystemDescTextField, mSystemDescTextIcon, "SYSTEMDESC");
	                    mSystemDescTextField.setForeground(Color.black);
	                } 
            	}else if(GuiLogonManager.get().isNewGLF()){
    	            if (doc.equals(mABAPSingleStatusField.getDocument())) {
    	                setupTextFieldIconLS(mABAPSingleStatusField, mABAPSingleStatusIcon, "SingleSystemStatusURL");
    	                mABAPSingleStatusField.setForeground(Color.black);
                    } else if (doc.equals(mABAPStatusField.getDocument())) {
    	                setupTextFieldIconLS(mABAPStatusField, mABAPStatusIcon, "SystemStatusURL");
    	                mABAPStatusField.setForeground(Color.black);
                    } else if (doc.equals(mCCSField.getDocument())) {
                        setupTextFieldIcon(mCCSField, mCCSIcon, "CLIENTCONFIGSERVICE");
                        mCCSField.setForeground(Color.black);
	            	}
            	}
            }
            
            // Typing text back to its stored value makes isChanged false, which reverts the dirty
            // state instead of keeping it.
            if(isChanged()){

                // Send event when document has been changed:
                listener.propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null) );

                // Set flag that description-file has been changed
                mConfigFileChanged = true;
            }else{
                // Send event when document has been reset:

                // Note: this uses the PropertyChangeListener also for reset of this status
                listener.propertyChange(new PropertyChangeEvent(this, "revert_user_interaction", null, null) );
                
                // Reset -> set it not dirty
                mConfigFileChanged = false;
            }
        }
      }
    }
    
    /**
     * Starts as changed and becomes false only when every field in the current mode equals its
     * stored value. NWBC counts only for version type 5, and the cache radio counts only in the
     * new mode.
     */
    private boolean isChanged(){
    	boolean changed = true;
    	
    	if( mConfigTextField.getText().equals(GuiConfiguration.getStringValue("INCLUDE")) &&
    		(!Version.CURRENT.isOfType(5) ||
				mNWBCTextField.getText().equals(GuiConfiguration.getStringValue("NWBCCONFIG"))) &&
			mConnectionTreeField.getText().equals(GuiConfiguration.getStringValue(getConfigString())))
    	{

        	if(GuiLogonManager.get().isNewGLF()){
            	boolean cacheOn = GlobalConnectionData.isCacheOn();
            	if(cacheOn == mCacheOn.isSelected()){
                	String str = GuiConfiguration.getStringValueLS("SystemStatusURL");
                	// A null landscape or CCS value is compared as an empty string, so an empty
                	// field matches a missing entry.
                	if(mABAPStatusField.getText().equals(str == null ? "" : str)){
                    	str = GuiConfiguration.getStringValueLS("SingleSystemStatusURL");
                    	if(mABAPSingleStatusField.getText().equals(str == null ? "" : str)){
                            str = GuiConfiguration.getStringValue("CLIENTCONFIGSERVICE");
                            if(mCCSField.getText().equals(str == null ? "" : str)){
        		    		    changed = false;
                            }
                    	}
                	}
                }
        	}else{
	    		if( mMessageTextField.getText().equals(GuiConfiguration.getStringValue("MESSAGESERVER")) &&
	        		mRouterTextField.getText().equals(GuiConfiguration.getStringValue("ROUTER")) &&
                    mSystemDescTextField.getText().equals(GuiConfiguration.getStringValue("SYSTEMDESC")))
	    		{		    		    
	    		    changed = false;
	    		}
        	}
    	}
    	return changed;
    }

    /**
     * Evaluated on every call, so it returns "SAPUILANDSCAPE" or "CONNECTIONTREE" according to the
     * mode at that moment.
     */
    private String getConfigString(){
        String configString = "CONNECTIONTREE";
        if(GuiLogonManager.get().isNewGLF()){
            configString = "SAPUILANDSCAPE";
        }
        return configString;
    }

}
