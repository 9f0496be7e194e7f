/*
 * Holds one Personas theme: id, name, description and thumbnail fixed at construction, an optional
 * list of restriction names, and lists of SimpleChange grouped by a (type, subtype) pair. The list
 * and the map are created on the first add, so getChangeTypes returns null until addTypeChanges
 * has run. The public constants name UI element types and the style attribute keys that
 * PersonasThemeUtil maps to Synth states and resource ids.
 */
package com.sap.platin.r3.personas;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersonasTheme {
	public static final String ATTR_CUSTOM_STYLE = "customStyle";
	public static final String ATTR_BACKGROUND_IMAGE = "backgroundImage";
	
	public static final String UI_BUTTON       = "GuiButton";
	/**
	 * Composite key "GuiButton/toolbar", in the same type + "/" + subtype form that
	 * PersonasThemeManager uses when it stores delegates.
	 */
	public static final String UI_TOOLBARBUTTON = UI_BUTTON + "/toolbar";
	public static final String UI_VCONTAINER   = "GuiVContainer";
	public static final String UI_FRAME_WINDOW = "GuiFrameWindow";
	public static final String UI_USER_AREA    = "GuiUserArea";
	public static final String UI_STICKY_NOTE  = "GuiStickyNote";
	public static final String UI_RADIO_BUTTON = "GuiRadioButton";
	public static final String UI_COMBOBOX     = "GuiComboBox";
	public static final String UI_CHECK_BOX    = "GuiCheckBox";
	public static final String UI_HTML_CONTROL = "GuiHtmlControl";
	public static final String UI_TEXT_FIELD   = "GuiTextField";
	public static final String UI_LABEL        = "GuiLabel";
	
    /**
     *   Custom font and background properties for GUI elements.
     */
    public static final String     CUSTOM_FONT_FAMILY              = "fontFamily";
    public static final String     CUSTOM_FONT_COLOR               = "fontColor";
    public static final String     CUSTOM_FONT_WEIGHT              = "fontWeight";
    public static final String     CUSTOM_FONT_SIZE                = "fontSize";
    public static final String     CUSTOM_FONT_STYLE               = "fontStyle";
    public static final String     CUSTOM_FONT_TEXTDECORATION      = "textDecoration";
    public static final String     CUSTOM_BACKGROUND               = "backgroundColor";
    public static final String     CUSTOM_BACKGROUND_HOVER         = "hoverBackgroundColor";
    public static final String     CUSTOM_FONT_COLOR_HOVER         = "hoverFontColor";
    public static final String     CUSTOM_BACKGROUND_DISABLED      = "disabledBackgroundColor";
    public static final String     CUSTOM_FONT_COLOR_DISABLED      = "disabledFontColor";
    
    /**
     *   Custom font and background properties for emphasized buttons.
     */
    public static final String     CUSTOM_FONT_COLOR_EMPHASIZED             = "emphasizedFontColor";
    public static final String     CUSTOM_BACKGROUND_EMPHASIZED             = "emphasizedBackgroundColor";
    public static final String     CUSTOM_BACKGROUND_HOVER_EMPHASIZED       = "emphasizedHoverBackgroundColor";
    public static final String     CUSTOM_FONT_HOVER_EMPHASIZED             = "emphasizedHoverFontColor";
    public static final String     CUSTOM_BACKGROUND_EMPHASIZED_DISABLED    = "emphasizedDisabledBackgroundColor";
    public static final String     CUSTOM_FONT_EMPHASIZED_DISABLED          = "emphasizedDisabledFontColor";
    
    /**
     *   Custom border-radius property value for Buttons.
     */
    public static final String		CUSTOM_BORDER_RADIUS					 = "borderRadius";
    
	private String mId;
	private String mName;
	private String mDescription;
	private String mThumbnail;
	
    private List<String> mRestrictions;
    /**
     * Keyed by a (type, subtype) SimpleEntry, and SimpleEntry equality compares both parts. A
     * lookup therefore needs an entry built from the same two strings, and a null subtype is a
     * separate key.
     */
    private Map<AbstractMap.SimpleEntry<String, String>, List<SimpleChange>> mTypeChanges;
    
    public PersonasTheme(String id, String name, String description, String thumb) {
    	mId = id;
    	mName = name;
    	mDescription = description;
    	// A null thumbnail is stored as an empty string, so getThumbnail never returns null; the
    	// other three fields keep null as given.
    	mThumbnail =  thumb != null ? thumb : "";
    }
    
    /**
     * The list is created on the first call, and duplicate names are kept.
     */
    public void addRestriction(String themeName) {
    	if (mRestrictions == null) {
    		mRestrictions = new ArrayList<String>();
    	}
    	mRestrictions.add(themeName);
    }
    
    public void addTypeChanges(String type, String subtype, List<SimpleChange> changes) {
    	if (mTypeChanges == null) {
    		mTypeChanges = new HashMap<AbstractMap.SimpleEntry<String, String>, List<SimpleChange>>();
    	}
    	// Putting the same (type, subtype) pair again replaces the earlier list instead of
    	// appending to it.
    	mTypeChanges.put(new AbstractMap.SimpleEntry<String, String>(type, subtype), changes);
    }
    
    /**
     * Returns the map's live key view, so later addTypeChanges calls show up in it; null means no
     * changes were ever added.
     */
    public Set<AbstractMap.SimpleEntry<String, String>> getChangeTypes() {
    	if (mTypeChanges != null) {
    		return mTypeChanges.keySet();
    	} else {
    		return null;
    	}    	
    }
    
    /**
     * Valid only after at least one addTypeChanges call, because the map is still null before
     * that. It returns null for a pair that was never added.
     */
    public List<SimpleChange> getTypeChanges(AbstractMap.SimpleEntry<String, String> type) {
    	return mTypeChanges.get(type);
    }
    
	public String getDescription() {
		return mDescription;
	}

	public String getThumbnail() {
		return mThumbnail;
	}

	public String getId() {
		return mId;
	}
	
	public String getName() {
		return mName;
	}
	    
}
