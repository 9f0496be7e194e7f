/*
 * Holds the curriculum application's settings as an array of GlobalProperty objects and uses them
 * to drive file locations, settings dialogs and external tools. The constructor can restore the
 * array from user properties marked with a matching BUILD value; otherwise newData builds it from
 * the Property children of the first data element. In either case newData then lets same-named
 * JNet properties override the values. The SETTINGS, SAVE_LOCAL, SAVE_SAPNET and LINK_SMP commands
 * open Swing dialogs built from the settings, grouped by tab and by group, and OK writes the
 * edited values back. Saving writes HTML through FormatCurriculumHTML for applets or version 1, or
 * runs a Saxon transform as an external Java process for version 2 and above. PREVIEW saves,
 * transforms and launches a configured viewer, and EXIT persists the non-temporary settings.
 */
package com.sap.jnet.apps.curriculum;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetData;
import com.sap.jnet.clib.JNcDialogFrame;
import com.sap.jnet.clib.JNcPopupMenu;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.g.c.UGCTextField;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JNcAppWindow extends com.sap.jnet.clib.JNcAppWindow implements Cloneable
{
    /**
     * Always true, so runSaxon always takes the saxon8.jar branch.
     */
    private static final boolean SAXON8_JAR = true;
    private static final String FN_PROPS_ = "Curriculum.properties";

    /**
     * Set in newData from data.getDOMElement(0, 0); putHTML returns early while it is null and
     * reads the header, middle and footer texts from it.
     */
    private      UDOMElement     deApp_ = null;
    /**
     * All settings, each stored at the slot given by its index; null until the constructor
     * restores them or newData builds them. Every lookup method loops over it, so they only work
     * after one of those has filled it.
     */
    GlobalProperty[]     Settings = null;
    /**
     * Used only as the fallback target in storeSettings; that write is skipped while this is null.
     */
    private String       fnProps_ = null;
	  /**
	   * Parsed from the version_curriculum property, defaulting to 1. Version 1 uses the popup
	   * settings menu and HTML export, 2 and above use the SETTINGS-<version> dialog and Saxon
	   * transforms, and 3 and above also load the JNetTexts3 bundle.
	   */
	  int                  appVersion = 1;

    /**
     * Loads the text bundles, sets the version title, then tries to restore Settings from stored
     * user properties. Every early return leaves Settings null, so newData builds it from the
     * loaded data instead.
     */
    public JNcAppWindow (JNet jnet)
    {
    	super (jnet);
    	
    	jnet.loadResourceBundle ("apps.curriculum.JNetTexts", null);
    	jnet.setProperty (JNet.Params.names[50], com.sap.jnet.clib.JNcDrawingArea.ClipboardPolicy.names[1]);
    	
      String s = jnet.getProperty ("version_curriculum");
      
      if (U.isString (s)) {
      	appVersion = (int) U.getVersionFromString (s, 1);
      }
      
      if (appVersion == 2) {
      	sVersionTitle_ = "2.0";
      }
      
      if (appVersion >= 3) {
      	sVersionTitle_ = "3.0";
    	  jnet.loadResourceBundle ("apps.curriculum.JNetTexts3", null);
      }

      Properties properties = new Properties ();
      
      
      // Applets keep the empty Properties, so the size check below returns for them.
      if (!jnet_.isApplet ()) {
    	  properties = jnet.getUserProperties();
      }
      
      // Fewer than two entries cannot hold the BUILD marker plus even one setting.
      if (properties.size () < 2) return;
      
      // only reuse stored settings written by this build
      String s2 = properties.getProperty ("BUILD");

      // storeSettings writes this same literal under BUILD, so only properties it saved are
      // accepted.
      if (!"13335".equals (s2)) return;
      
      Vector v = new Vector ();
      int i = 0;

      // Each key is handed to GlobalProperty together with its value; entries whose constructor
      // throws are skipped silently, and only non-negative indexes are kept.
      for (Enumeration e = properties.keys (); e.hasMoreElements () ; i++) {
        String s1 = (String) e.nextElement ();

        try {
          GlobalProperty gp = new GlobalProperty (s1, properties.getProperty (s1));
          
          if (gp.index >= 0) v.add (gp);
        }
        catch (Exception e1) {}
      }

      // The array length is the number of accepted entries, but each entry goes to the slot named
      // by its own index, not to its position in the enumeration. For example, indexes read in the
      // order 2, 0, 1 fill slots 2, 0, 1.
      Settings = new GlobalProperty[v.size ()];
      
      for (int k=0; k < v.size (); k++) {
      	GlobalProperty gp = (GlobalProperty) v.get (k);
        Settings[gp.index] = gp;
      }
    }

    /**
     * Delegates to the superclass clone and narrows the result to this class.
     */
    public Object clone ()
    throws CloneNotSupportedException
    {
        return (JNcAppWindow) super.clone();
    }

    /**
     * Linear search for the first setting whose dialog and key both match; returns null when none
     * does. Callers that read .value directly therefore need the setting to exist.
     */
    GlobalProperty getSetting (String dialog, String key)
    {
        for (int i = 0; i < Settings.length; i++) {
            if (Settings[i].dialog.equals (dialog)&&
                Settings[i].key.equals (key))
                return Settings[i];
        }

        return null;
    }

    /**
     * Same lookup, except that the literal placeholder ${user-dir} is replaced by
     * U.getUserDirectory("JNet"). Any other value is returned as stored.
     */
    String getPathSetting (String dialog, String key)
    {
    	  String value = getSetting (dialog, key).value;
    	  
    	  if ("${user-dir}".equals (value)) {
    	  	value = U.getUserDirectory ("JNet");
    	  }

        return value;
    }

    /**
     * Settings of one dialog in array order, leaving out those whose tab is _HIDE_; a null tab
     * counts as visible.
     */
    GlobalProperty[] settingsForDialog (String s)
    {
        ArrayList list;
        GlobalProperty result[];
        list = new ArrayList ();
        for (int i = 0; i < Settings.length; i++) {
            if (Settings[i].dialog.equals (s)) {
            	boolean bHide = false;
                if (Settings[i].tab != null) bHide = "_HIDE_".equals (Settings[i].tab);
                if (!bHide) list.add (Settings[i]);
            }
        }
        result = new GlobalProperty[list.size ()];
        result = (GlobalProperty[]) list.toArray (result);
        return result;
    }

    /**
     * Keeps only the settings of one exact group name, in their given order; MyColumnPanel builds
     * one bordered panel from each result.
     */
    GlobalProperty[] settingsForGroup (GlobalProperty props[], String s)
    {
        ArrayList list;
        GlobalProperty result[];
        list = new ArrayList ();
        for (int i = 0; i < props.length; i++)
            if (props[i].group.equals (s))
                list.add (props[i]);

        result = new GlobalProperty[list.size ()];
        result = (GlobalProperty[]) list.toArray (result);
        return result;
    }

    /**
     * Keeps only the settings of one exact tab name, in their given order; SettingsDlg builds one
     * column panel from each result.
     */
    GlobalProperty[] settingsForTab (GlobalProperty props[], String s)
    {
        ArrayList list;
        GlobalProperty result[];
        list = new ArrayList ();
        for (int i = 0; i < props.length; i++)
            if (props[i].tab.equals (s))
                list.add (props[i]);

        result = new GlobalProperty[list.size ()];
        result = (GlobalProperty[]) list.toArray (result);
        return result;
    }

    /**
     * Distinct group names in order of first appearance; the Hashtable only records what has been
     * seen, while the list keeps the order. For example, groups A, B, A, C give A, B, C.
     */
    String[] getGroupsFromSettings (GlobalProperty props[])
    {
        ArrayList names = new ArrayList ();
        Hashtable seen = new Hashtable ();
        for (int i = 0; i < props.length; i++)
            if (!seen.containsKey (props[i].group))
            {
                seen.put (props[i].group, props[i]);
                names.add (props[i].group);
            }

        String result[] = new String[names.size ()];
        result = (String[]) names.toArray (result);
        return result;
    }

    /**
     * Distinct tab names in order of first appearance, using the same scheme; the result decides
     * how many tabs SettingsDlg shows.
     */
    private String[] getTabsFromSettings (GlobalProperty props[])
    {
        ArrayList names = new ArrayList ();
        Hashtable seen = new Hashtable ();
        for (int i = 0; i < props.length; i++)
            if (!seen.containsKey (props[i].tab))
            {
                seen.put (props[i].tab, props[i]);
                names.add (props[i].tab);
            }

        String result[] = new String[names.size ()];
        result = (String[]) names.toArray (result);
        return result;
    }

    /**
     * Factory hook so the superclass uses the curriculum drawing area, with this window passed in
     * as its owner.
     */
    protected com.sap.jnet.clib.JNcDrawingArea createDrawingArea (JNet jnet, int index, UDOMElement element)
    {
        return new JNcDrawingArea (jnet, index, this, element);
    }

    /**
     * After the superclass loads the data, keeps the first DOM element, builds Settings from its
     * Property children if nothing was restored, and applies JNet property overrides.
     */
    public void newData (JNetData data)
    {
        super.newData (data);
        deApp_ = data.getDOMElement (0, 0);
        
        if (Settings == null) {
        	UDOMElement xml2[] = deApp_.findChildren ("Property");
        	Settings = new GlobalProperty[xml2.length];
        	for (int i = 0; i < xml2.length; i++) { 
        		Settings[i] = new GlobalProperty (xml2[i]);
        		// The index is the position among the Property children, which is the slot
        		// storeSettings and the constructor round-trip.
        		Settings[i].index = i;
        	}
        }

        for (int i = 0; i < Settings.length; i++) {
            String s = jnet_.getProperty (Settings[i].key);
            
            if (U.isString (s)) {
            	// we ignore values for version specific dialogs which are for another version
            	if (!Settings[i].dialog.startsWith("SETTINGS-") || Integer.toString (appVersion).equals (Settings[i].dialog.substring(9))) {
	                Settings[i].value = s;
	                Settings[i].isTemporary = true;   // prohibit store 
	                // STORE_COMMANDLINE set to TRUE, in any case, makes these overrides
	                // persistent, so storeSettings writes them on EXIT.
	                if ("TRUE".equalsIgnoreCase (jnet_.getProperty ("STORE_COMMANDLINE"))) {
	                	Settings[i].isTemporary = false;
	                }
            	}
            }
        }
        
        // In applets, or when jnet_.isAvailable(2) is false, PREVIEW, SETTINGS and SAVE_AS are
        // hidden; a command that is not found is skipped.
        if (jnet_.isApplet () || !jnet_.isAvailable (2)) {
          // hide commands
          JNetCommand command = jnet_.getCommand ("PREVIEW");
          if (command != null) command.setVisible (false);
          command = jnet_.getCommand ("SETTINGS");
          if (command != null) command.setVisible (false);
          command = jnet_.getCommand ("SAVE_AS");
          if (command != null) command.setVisible (false);
        }
    }

    /**
     * Writes the BUILD marker the constructor checks for, then each non-null, non-temporary
     * setting under its own property key and value. If storeUserProperties returns false, the
     * properties go to fnProps_ when it is set, and IO errors are only traced.
     */
    private void storeSettings ()
    {
    	  if (jnet_.isApplet ()) {
    	  	return;
    	  }

        Properties props = jnet_.getUserProperties();
        props.setProperty ("BUILD", "13335");

        for (int i = 0; i < Settings.length; i++) {
        	if (Settings[i] == null) continue;
        	if (!Settings[i].isTemporary) {
            props.setProperty (Settings[i].toPropertyKey (), Settings[i].toPropertyValue ());
        	}
        }
        
        boolean b = jnet_.storeUserProperties ();
        
        if (b) return;

        try {
            if (fnProps_ != null) props.store (new FileOutputStream (fnProps_), null);
        }
        catch (IOException ioe) {
            jnet_.getTracingStream ().println ((new StringBuffer ()).append ("*** Error saving Curriculum Settings: ").append (ioe).toString ());
        }
    }

    /**
     * Writes three HTML files from the current graph using FormatCurriculumHTML modes 0, 1 and 2.
     * The first file is the given name with extension htm. The other two use that name's base with
     * the suffixes SAVE_LOCAL FILE_NAMES.0 and FILE_NAMES.1 appended. Nothing is written for an
     * empty graph or before newData.
     */
    private void putHTML (String s)
    {
        String mHeadFoot[] = new String[3];

        if (pg_.getNumNodes () == 0)
           return;
        if (deApp_ == null)
           return;
        
        String fn = U.setFileNameExtension (s, "htm");
        
        // In applets the file name is placed under apps/curriculum/.
        if (jnet_.isApplet ()) {
        	fn = new StringBuffer ().append ("apps/curriculum/").append (U.setFileNameExtension (s, "htm")).toString ();
        }

        mHeadFoot[0] = UDOM.getChildText (deApp_, "header", null);
        mHeadFoot[1] = UDOM.getChildText (deApp_, "middle", null);
        mHeadFoot[2] = UDOM.getChildText (deApp_, "footer", null);

        FormatCurriculumHTML flatcurr = new FormatCurriculumHTML (jnet_, this, pg_, mHeadFoot, 0);
        String s1 = flatcurr.toString ();
        
        saveData (fn, s1);

        flatcurr = new FormatCurriculumHTML (jnet_, this, pg_, mHeadFoot, 1);
        String s2 = flatcurr.toString ();
        String s3     = getSetting ("SAVE_LOCAL", "FILE_NAMES.0").value;
        String fnTOC = U.setFileName (fn, (new StringBuffer ()).append (U.getFileName (fn, true)).append (s3).toString ());

        saveData (fnTOC, s2);

        flatcurr = new FormatCurriculumHTML (jnet_, this, pg_, mHeadFoot, 2);
        s2 = flatcurr.toString ();
        s3 = getSetting ("SAVE_LOCAL", "FILE_NAMES.1").value;
        fnTOC = U.setFileName (fn, (new StringBuffer ()).append (U.getFileName (fn, true)).append (s3).toString ());
        
        saveData (fnTOC, s2);
    }

    /**
     * Titled grid with one label row and one editor per setting, titled with the first setting's
     * group text. No values gives a text field, exactly FALSE then TRUE gives a checkbox, and
     * anything else gives a combo box of localized key.value texts. Each editor is stored in the
     * setting's comp so getValue can read it on OK.
     */
    private class MyBorderedPanel extends JPanel
    {

      /**
       * Toggling the checkbox switches which of the panel's first and third settings is editable:
       * checked enables the third and disables the first, unchecked does the reverse.
       */
      private class CBListener implements ItemListener
      {
      	public void itemStateChanged (ItemEvent ie)
      	{
      		if (((JCheckBox) ie.getSource ()).isSelected ()) {
      			ssDesc_[0].comp.setEnabled (false);
      			ssDesc_[2].comp.setEnabled (true);
      		}
      		else {
      			ssDesc_[0].comp.setEnabled (true);
      			ssDesc_[2].comp.setEnabled (false);
      		} 
      	}
      }

      private int wdLabels_;
      private int wdTextFields_;
      /**
       * Widest label preferred width in this panel; MyColumnPanel takes the maximum over its
       * panels.
       */
      int wdLabs;
      private UGCColumnGridLayout lt_;
      private GlobalProperty[] ssDesc_;

      MyBorderedPanel (JNet jnet, GlobalProperty aGP[])
      {
      	wdLabels_ = 150;
      	wdTextFields_ = 100;
      	wdLabs = 0;

      	lt_ = new UGCColumnGridLayout (aGP.length, 2, 10, 10);
      	lt_.setPreferredHeights (true);
      	this.setLayout (lt_);
        // Reads aGP[0], so the panel needs at least one setting; settingsForGroup is only called
        // with group names that occur, which gives it one.
        this.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createTitledBorder (BorderFactory.createEtchedBorder (), jnet.getText (aGP[0].group)), BorderFactory.createEmptyBorder (10, 10, 10, 10)));

      	for (int i=0; i < aGP.length; i++) {
      		JLabel lab = new JLabel (jnet.getText (aGP[i].key));
      		Dimension d = lab.getPreferredSize ();
      		wdLabs = Math.max (wdLabs,  d.width);
      		this.add (lab);
      		
      		if (aGP[i].values == null) {
      			aGP[i].comp = new UGCTextField (aGP[i].value);
      		}
      		else if (aGP[i].values.length == 2 && "FALSE".equals (aGP[i].values[0]) && "TRUE".equals (aGP[i].values[1])) {
      			// Checkbox
      			ssDesc_ = aGP;
      			JCheckBox cBox = new JCheckBox ();
      			aGP[i].comp = cBox;
      			cBox.setSelected ("TRUE".equals (aGP[i].value));
      			cBox.addItemListener (new CBListener ());
      		}
      		else {
      			// Combobox
            JComboBox combo = new JComboBox ();
            aGP[i].comp = combo;
            
            for (int j = 0; j < aGP[i].values.length; j++) {
            	String s = jnet.getText (new StringBuffer ().append (aGP[i].key).append (".").append (aGP[i].values[j]).toString ());
            	combo.addItem (s);
            }
            
        		// Selects the combo entry at the current value's position in values; an unknown
        		// value leaves the combo's default selection.
        		int slash = U.indexOf (aGP[i].values, aGP[i].value);
            if (slash != -1) {
            	combo.setSelectedIndex (slash);
            }
      		}

          this.add (aGP[i].comp);
      	}
      	
      	// HACK because it represents a checkbox
      	if (aGP.length == 3 && "DESCRIPTION.2".equals (aGP[2].key)) {
      		// The starting state matches CBListener: if the middle value is TRUE the first editor
      		// starts disabled, otherwise the third does.
      		if ("TRUE".equals (aGP[1].value)) { 
				aGP[0].comp.setEnabled(false);
			}
      		else {
				aGP[2].comp.setEnabled(false);
      		}
      	}
      	
      }

      /**
       * Forces the label column width so that labels in every group of one tab line up.
       */
      void setLabelWidth (int oneLabelWidth)
      {
      	lt_.setWidth (0, oneLabelWidth);
      }
    }

    /**
     * Stacks one bordered panel per group with 10-pixel spacers. It takes two passes because the
     * widest label is only known after every panel has been built.
     */
    private class MyColumnPanel extends JPanel
    {
      MyBorderedPanel panels[];

      MyColumnPanel (JNet jnet, GlobalProperty aGP[])
      {
  			this.setLayout (new BoxLayout (this, BoxLayout.Y_AXIS));
        this.setBorder (BorderFactory.createEmptyBorder (10, 10, 10, 10));
        int labs = 0;
        String[] gNames = getGroupsFromSettings (aGP);
        panels = new MyBorderedPanel[gNames.length];
        
        for (int i=0; i < gNames.length; i++) {
        	if (i > 0) {
        		this.add (Box.createRigidArea (new Dimension (0,10)));
        	}
      		panels[i] = new MyBorderedPanel (jnet, 
  						             settingsForGroup (aGP, gNames[i]));
      		labs = Math.max (labs, panels[i].wdLabs);
      		this.add (panels[i]);
        }
        
        for (int i=0; i < gNames.length; i++) {
  			  panels[i].setLabelWidth (labs);
  		  }
        
      }
    }

    /**
     * One MyColumnPanel per distinct tab, placed in a JTabbedPane when there are several tabs. The
     * title merges TITLE with the localized CURRICULUM.CMD.<dialog> text, using the first
     * setting's dialog.
     */
    private class SettingsDlg extends JNcDialogFrame
    {
        private String sTabs[];
        private MyColumnPanel pTabs[];
        private GlobalProperty[] ss_;

        SettingsDlg (JNet jnet, GlobalProperty aGP[])
        {
        	super (jnet);
        	title_ = U.mergeStrings (getText ("TITLE"), new String[] {jnet.getText ((new StringBuffer ()).append ("CURRICULUM.CMD.").append (aGP[0].dialog).toString ())}, 38);
        	ss_ = aGP;

        	String[] tNames = getTabsFromSettings (aGP);
        	sTabs = new String[tNames.length];
        	pTabs = new MyColumnPanel[tNames.length];
        	
        	for (int i=0; i < tNames.length; i++) {
          	sTabs[i] = jnet_.getText (tNames[i]);
          	GlobalProperty[] aGPTab = settingsForTab (aGP, tNames[i]);
          	pTabs[i] = new MyColumnPanel (jnet, aGPTab);
        	}
        	
          if (pTabs.length > 1) {
          	JTabbedPane w = new JTabbedPane ();
          	
          	for (int i=0; i < sTabs.length; i++) {
              w.addTab (sTabs[i], pTabs[i]);
          	}
          	
          	contentPane_ = w;
          }
          else {
          	// With a single tab the column panel is used directly, without tab headers.
          	contentPane_ = pTabs[0];
          }
          
          ((JComponent) getContentPane ()).setBorder (BorderFactory.createEmptyBorder (10, 10, 10, 10));
          
        }

        /**
         * OK copies each editor's current content into value through getValue and closes the
         * dialog; the values reach storage only when storeSettings runs on EXIT. Other actions go
         * to the base dialog.
         */
        public void actionPerformed (ActionEvent ae)
        {
            if (ae.getActionCommand ().equals ("OK")) {
            	for (int i=0; i < ss_.length; i++) {
                ss_[i].value = ss_[i].getValue ();
            	}
            	
            	dispose ();
            }
            else {
            	super.actionPerformed (ae);
            }
        }
    }

    // version 2 : zero tabs
    private class SettingsDlg2 extends JNcDialogFrame
    {
        private GlobalProperty[] ss_;

        /**
         * Puts every setting into one bordered panel, so they share the first setting's group
         * title regardless of their tab or group.
         */
        SettingsDlg2 (JNet jnet, GlobalProperty aGP[])
        {
        	super (jnet);
        	title_ = getText ("TITLE");
        	ss_ = aGP;

          contentPane_ = new MyBorderedPanel (jnet, aGP);
          
          ((JComponent) getContentPane ()).setBorder (BorderFactory.createEmptyBorder (10, 10, 10, 10));
          
        }

        /**
         * Same OK handling as SettingsDlg: values are copied from the editors, then the dialog
         * closes.
         */
        public void actionPerformed (ActionEvent ae)
        {
            if (ae.getActionCommand ().equals ("OK")) {
            	for (int i=0; i < ss_.length; i++) {
                ss_[i].value = ss_[i].getValue ();
            	}
            	
            	dispose ();
            }
            else {
            	super.actionPerformed (ae);
            }
        }
    }

    /**
     * Dialog name for the running version; for example, appVersion 2 gives SETTINGS-2, the suffix
     * newData compares against.
     */
    private String buildSETTINGS ()
    {
    	String SETTINGS = "SETTINGS";
      return (new StringBuffer ()).append (SETTINGS).append ("-").append (appVersion).toString ();
    }

    /**
     * Transforms the current file fn_ into toFile with Saxon's net.sf.saxon.Transform, run from
     * saxon8.jar in the stylesheet's folder, and waits for it to finish. The stylesheet is
     * XSL_SVG.0 when bSaveSAPElearning is set, otherwise XSL_HTML.0. Returns null in applets or
     * when exec throws IOException, which is only traced.
     */
    private Process runSaxon (String toFile, boolean bSaveSAPElearning)
    throws Exception 
    {
    	Process process = null;
    	if (jnet_.isApplet ()) {
    		return process;
    	}
        String SETTINGS = buildSETTINGS ();
        String xslFile;
        if (bSaveSAPElearning) {
          xslFile = getSetting (SETTINGS, "XSL_SVG.0").value;
        }
        else {
          xslFile = getSetting (SETTINGS, "XSL_HTML.0").value;
        }
        
        // Relative paths are resolved against the working directory, and installPath is the
        // stylesheet's folder.
        String xmlFile = new File (fn_).getAbsolutePath ();
        xslFile = new File (xslFile).getAbsolutePath ();
        String installPath = U.getFilePath (new File (xslFile).getAbsolutePath ());
        
        // comJ, comDel and prg only build the quoted command string that gets traced; the process
        // is started from args, where each argument is passed separately and needs no quotes.
        String comJ = "java -cp ";
        String comDel = "\"";
        String prg = "saxon "; 
        ArrayList args = new ArrayList ();
        args.add ("java");
        args.add ("-cp");
        
        if (SAXON8_JAR) {
          prg = "net.sf.saxon.Transform ";
          String jar = comDel+installPath+  "\\saxon8.jar" +comDel;
          comJ = "java -cp "+jar+" ";
          args.add (installPath + "\\saxon8.jar");
          args.add ("net.sf.saxon.Transform");
        }
        else {
          args.add ("saxon");
        }
        args.add ("-o");
        args.add (toFile);
        args.add (xmlFile);
        args.add (xslFile);
        String command = comJ+
                	    prg+
                	    "-o " + comDel + toFile +comDel + " " +
                      comDel+xmlFile+comDel+ " " +
                      comDel+xslFile+comDel;
        
        // HTML output gets the parameter enduser=local; SVG output does not.
        if (!bSaveSAPElearning) {
        	command += " enduser=local";
        	args.add ("enduser=local");
        }
        
        if (U.isString (installPath)) {
        	// A trailing separator is trimmed, so C:\x\ becomes C:\x before it is passed as
        	// installpath=.
        	if (installPath.endsWith (File.separator)) {
        		installPath = installPath.substring (0, installPath.length ()-1);
        	}
        	command += " installpath="+comDel + installPath + comDel;
        	args.add ("installpath=" + installPath);
        }
        
        jnet_.getTracingStream ().print ("\nStarting '" +command+ "'...");
        try {
          process = Runtime.getRuntime ().exec ((String[]) args.toArray (new String[args.size ()]));
        }
        catch (IOException exc) {
          jnet_.getTracingStream ().print ("\n*** "+exc);
        }
        // Blocking here makes sure the output file is complete before the caller uses it.
        if (process != null) process.waitFor ();
        jnet_.getTracingStream ().println ("Done.");
        return process;
    }
    
    
    /**
     * Last preview process started; it is destroyed before a new preview and on EXIT.
     */
    private Process pPreview_ = null;

    /**
     * SETTINGS on version 2 and above opens SettingsDlg2 for SETTINGS-<version>. Version 1 shows
     * the CURRICULUM SETTINGS popup menu just below the source component. Every other action goes
     * to the superclass.
     */
    public void actionPerformed (ActionEvent ae) {
    	String cmd = ae.getActionCommand ();

		if (cmd.equals ("SETTINGS")) {
		    if (appVersion > 1 ) {
		     new SettingsDlg2 (jnet_, settingsForDialog (buildSETTINGS ())).setVisible (true);
		    }
		    else {
		      JNcPopupMenu pm;
		      pm = new JNcPopupMenu (jnet_, null, "CURRICULUM", "SETTINGS", this);
		      Component c = (Component) ae.getSource();
		      Rectangle r = c.getBounds();
		      pm.show (c.getParent(), r.x, r.y + r.height);
		    }
		  }
		  else {
		  	super.actionPerformed (ae);
		  }
    }

    /**
     * Dispatches EXIT, OPEN, PREVIEW and the settings dialogs; other commands except SAVE and
     * SAVE_AS go to the superclass. SAVE and SAVE_AS save and then export. Any exception goes to
     * jnet_.handleException and the command still counts as handled.
     */
    public boolean processCommand (JNetCommand cmdObj)
    {

      try {
          String sCmd = cmdObj.getName ();
          
          if (sCmd.equals ("EXIT")) {
              storeSettings ();
              if (pPreview_ != null) pPreview_.destroy ();
              return super.processCommand (cmdObj);
          }
          
          if (!sCmd.equals ("SAVE") && !sCmd.equals ("SAVE_AS")) {
              if (sCmd.equals ("OPEN")) {
                  if (!jnet_.isApplet ()) {
                  	// Keeps only the file name of fn_ and places it in DEFAULT_FILE_LOCATION.0,
                  	// taken from SAVE_LOCAL for version 1 or SETTINGS-<version> otherwise, before
                  	// the superclass opens.
                  	String fp = getSetting ("SAVE_LOCAL", "DEFAULT_FILE_LOCATION.0").value;
                  	if (appVersion > 1) {
                    	fp = getSetting (buildSETTINGS (), "DEFAULT_FILE_LOCATION.0").value;
                  	}
              		fn_ = U.buildFileName (fp, U.getFileName (fn_, false));
                  }
                  return super.processCommand (cmdObj);
              }
              
              if (sCmd.equals ("PREVIEW")) {
            	  String HTMLVIEWER;
            	  String command;
            	  String fnLocal;
            	  String fnPath;

            	  // Saves through this same method, so the export below also runs; a save error
            	  // ends the preview.
            	  JNetCommand cmdSave = new JNetCommand (JNetCommand.SAVE, JNetCommand.Originator.UNDEFINED, null);
                  boolean b = this.processCommand (cmdSave);
                  
                  if (cmdSave.getError () != null) return b;

                  if (pPreview_ != null) pPreview_.destroy ();
                  
                  try 
                  {
                      // The preview file is <base>_local.htm. It goes into PATH_PREVIEW.0 when
                      // that is set, with ${user-dir} expanded, and is otherwise resolved against
                      // the working directory; version 1 places it beside fn_.
                      fnLocal = (new StringBuffer ()).append (U.getFileName (fn_, true)).append ("_local").toString ();
                      fnLocal = U.setFileNameExtension (fnLocal, "htm");
                	        
                      if (appVersion > 1) {
                    	  String dir = getPathSetting (buildSETTINGS (), "PATH_PREVIEW.0");
                    	  if (U.isString (dir)) {
                    		  fnPath = U.buildFileName (dir, fnLocal);
                    	  }
                    	  else {
                        	    fnPath = new File (fnLocal).getCanonicalPath ();
                    	  }
                      }
                      else {
                  	      fnPath = new File (fn_).getCanonicalPath ();
                  	      fnPath = (new StringBuffer ()).append (U.getFilePath (fnPath)).append (fnLocal).toString ();
                      }
                	        
                	        // Only version 2 and above generate the preview HTML here. pPreview_
                	        // briefly holds the finished transform process before it is replaced
                	        // by the viewer.
                	        if (appVersion > 1 ) {
                	        	pPreview_ = runSaxon (fnPath, false);
                	        }
                	        
                	        HTMLVIEWER = getSetting (buildSETTINGS (), "HTMLVIEWER.0").value;
                	        
                	        command = (new StringBuffer ()).append (HTMLVIEWER).append (" \"file://").append(fnPath).append ("\"").toString ();
                	        jnet_.getTracingStream ().println ((new StringBuffer ()).append ("Starting '").append (command).append ("'...").toString ());
                	        
                	        ArrayList viewerArgs = new ArrayList ();
                	        StringTokenizer st = new StringTokenizer (HTMLVIEWER);
                	        while (st.hasMoreTokens ()) {
                	        	viewerArgs.add (st.nextToken ());
                	        }
                	        viewerArgs.add ((new StringBuffer ()).append ("file://").append (fnPath).toString ());
                	        
                	        pPreview_ = Runtime.getRuntime ().exec ((String[]) viewerArgs.toArray (new String[viewerArgs.size ()]));
                	        
                	        jnet_.getTracingStream ().println ((new StringBuffer ()).append ("Preview: ").append (pPreview_).toString ());
                	        
                	        return true;
                	        }
                	        
                          catch (Exception e1)
                          {
                	        // Failures are only traced; the command still reports true.
                	        jnet_.getTracingStream ().println ((new StringBuffer ()).append ("*** JNet error: Unable to start HTML Viewer due to exception ").append (e1).toString ());
                        }

                	        return true;
              }
              
              // Each of these opens SettingsDlg with the settings whose dialog equals the command
              // name.
              if ((sCmd.equals ("SAVE_SAPNET") || sCmd.equals ("SAVE_LOCAL")) || sCmd.equals ("LINK_SMP")) {
                  SettingsDlg settings = new SettingsDlg (jnet_, settingsForDialog (sCmd));
                  
                  settings.setVisible (true);
                  
                  return true;
              }
              else {
                  return super.processCommand (cmdObj);
              }
          }
          
          // For SAVE_AS or a new model outside applets, the target keeps its file name but moves
          // to the default location; version 2 and above read SETTINGS-<version> with ${user-dir}
          // expansion.
          if (!jnet_.isApplet () && (sCmd.equals ("SAVE_AS") || bModelNew_)) {
            String dir = getSetting ("SAVE_LOCAL", "DEFAULT_FILE_LOCATION.0").value;
        	  if (appVersion > 1) {
                dir = getPathSetting (buildSETTINGS (), "DEFAULT_FILE_LOCATION.0");
        	  }
        		fn_ = U.buildFileName (dir, U.getFileName (fn_, false));
          }

          boolean bSucces = super.processCommand (cmdObj);
          
          // Export only follows a save the superclass finished without an error.
          if (cmdObj.getError () != null) return bSucces;
          
          // HTML export runs for applets, and for version 1 when rcFileChooser_ is 0.
          if (jnet_.isApplet () || (appVersion < 2 && rcFileChooser_ == 0)) {
              putHTML (fn_);
          }
          
          if (!jnet_.isApplet () && (appVersion > 1)) {
    	    // The Saxon SVG output gets the saved file's canonical path with the extension svg,
    	    // placed beside it.
    	    String fnPath = U.setFileNameExtension (new File (fn_).getCanonicalPath (), "svg");
    	    runSaxon (fnPath, true);
          }
          
          return true;
      }
      catch (Exception e) {
          // Exceptions, including those from external processes, are reported here instead of
          // being propagated.
          jnet_.handleException (e);
      }
      
      return true;
    }

}
