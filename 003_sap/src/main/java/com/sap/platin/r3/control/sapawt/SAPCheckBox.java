package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.control.accessibility.AccSAPMultiLabelRepresentative;
import com.sap.platin.r3.control.sapawt.util.SAPComponentTypes;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.plaf.basic.BasicSAPCheckBoxUI;

import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Platinum CheckBox
 * A check box with an SAP toggle button model, a context for the PLAF,
 * icon alignment settings and accessibility support.
 */
public class SAPCheckBox extends JCheckBox
	implements SAPResetI, SAPToggleButtonI, PersonasStyleI
{

	public static final String __PerforceId =
	"$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPCheckBox.java#17 $";
		
	/** UI class SAPCheckBoxUI */
	private static final String uiClassID = "SAPCheckBoxUI";
	
	/** The sap icon */
	private Icon mSapIcon = null;
	/** The mContext */
	protected int mContext = 0;
	/** The font index */
	private int mFontIndex = 3;
	/** boolean selected for rendering */
	private boolean mSelected = false;

	/** JList derived List color */
	private int mListColorBackground = -1;
	
	/** The icon alignment */
	private boolean mIconFirst = true;

	/** the informations, if we are in a table cell */
	private boolean mIsInTable = false;
	/** whether the icon has a right aligned behavior */
	private boolean mIsToAlignIconRight = true;

	private String mAccessibleTooltip = null;
	private String mDefaultTooltip = null;
	
	/** PersonasStyles map */
	private Map<Integer, Map<Integer, String>> mPersonasStyles = null;

	/** Type of SAPComponent */
	protected SAPComponentTypes mSAPComponentTypes;
	
	/** The identifier information */
	private AccIdentifierInformation mIdentifierInfo;

	/**
	 * @see javax.swing.JComponent#updateUI
	 */
	public void updateUI() {
    	// Falls back to BasicSAPCheckBoxUI when the look and feel has no "SAPCheckBoxUI" entry.
    	if (UIManager.getString(getUIClassID()) != null)
            setUI(UIManager.getUI(this));
		else
			setUI(new BasicSAPCheckBoxUI());
	}
        
    /**
     * Returns the name of the L&F class that renders this component. 
     *
     * @return the string "SAPCheckBoxUI"
     * @see JComponent#getUIClassID
     * @see UIDefaults#getUI
     */
    public String getUIClassID() {
        return uiClassID;
    }
	
    /**
	 * Constructor for the SAPCheckBox object
	 */
	public SAPCheckBox()
	{
		this(null, null, false);
		// Only this constructor sets mSAPComponentTypes; every other constructor leaves it null.
		mSAPComponentTypes = new SAPComponentTypes();
	}


	/**
	 * Constructor for the SAPCheckBox object
	 *
	 * @param icon Icon to be used
	 */
	public SAPCheckBox(Icon icon)
	{
		this(null, icon, false);
	}


	/**
	 * Constructor for the SAPCheckBox object
	 *
	 * @param icon     Icon to be used
	 * @param selected Determines if the check box is selected
	 */
	public SAPCheckBox(Icon icon, boolean selected)
	{
		this(null, icon, selected);
	}


	/**
	 * Constructor for the SAPCheckBox object
	 *
	 * @param text Text to be set
	 */
	public SAPCheckBox(String text)
	{
		this(text, null, false);
	}


	/**
	 * Constructor for the SAPCheckBox object
	 *
	 * @param text     Text to be set
	 * @param selected Determines if the check box is selected
	 */
	public SAPCheckBox(String text, boolean selected)
	{
		this(text, null, selected);
	}


	/**
	 * Constructor for the SAPCheckBox object
	 *
	 * @param text Text to be set
	 * @param icon Icon to be used
	 */
	public SAPCheckBox(String text, Icon icon)
	{
		this(text, icon, false);
	}


	/**
	 * Constructor for the SAPCheckBox object
	 *
	 * @param text     Text to be set
	 * @param icon     Icon to be used
	 * @param selected Determines if the check box is selected
	 */
	public SAPCheckBox(String text, Icon icon, boolean selected)
	{
		super(text, icon, selected);
		// Replaces the default model. isChangeable() and setChangeable() cast the model to
		// SAPToggleButtonModel, so any other model set later makes them throw ClassCastException.
		setModel(new SAPToggleButtonModel());
		setBorderPainted(false);
		setHorizontalAlignment(SwingConstants.LEADING);
		// Applies the default font index 3 through the "fontType" client property.
		setFontIndex(mFontIndex);
	}

    protected void setRendererSelected(boolean selected)
    {
        boolean oldValue = mSelected;
        this.mSelected = selected;
        // Fires "rendererSelected" so the UI can repaint the selection state.
        firePropertyChange("rendererSelected", oldValue, this.mSelected);
    }

    public boolean isRendererSelected()
    {
        return mSelected;
    }
    
	/**
	 * Reset the checkbox
	 *
	 * @see com.sap.platin.r3.control.sapawt.SAPResetI
	 */
	public void reset()
	{
		// Returns the reused check box to its defaults: hidden, zero size, no icon, leading
		// alignment, context 0 and no list color.
		setVisible(false);
		setBounds(0, 0, 0, 0);
		setSapIcon(null);
		setHorizontalAlignment(SwingConstants.LEADING);
		setContext(0);
		setListColorBackground(-1);
	}


	public void reset(GuiComponent component)
	{
		// Listeners of the owning component are detached before the state is reset.
		component.detachListeners(this);
		reset();
	}
	
	/**
	 * Call the ui method to perform the relevant alignment calculation when iconLast or iconFirst is set
	 * 
	 */
	public void realizeConfiguration()
	{
		// Has no effect with any UI other than BasicSAPCheckBoxUI.
		if (getUI() instanceof BasicSAPCheckBoxUI)
			((BasicSAPCheckBoxUI)getUI()).setupComponent(mContext, this);
	}

	/**
	 * Set the JList derived color; -1 means no color
     *
     * @param color Color for the list background
     */
    public void setListColorBackground(int color)
    {
        this.mListColorBackground = color;
        // A color other than -1, or a selected renderer, makes the box opaque. Opacity is never
        // turned off here.
        if (color != -1) {
            setOpaque(true);
        } else if (isRendererSelected()) {
            setOpaque(true);
        }
    }
	/**
	 * Return the renderer color
	 */
	public int getListColorBackground() {
		return mListColorBackground;
	}
	
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPResetI
	 */
	public void setSapIcon(Icon icon)
	{
		mSapIcon = icon;
	}


	/**
	 * Gets the sapIcon attribute of the SAPCheckBox object
	 */
	public Icon getSapIcon()
	{
		return mSapIcon;
	}


	/**
	 * Sets the sapIcon attribute of the SAPCheckBox object to null
	 */
	public void removeSapIcon()
	{
		mSapIcon = null;
	}


	/**
	 * Sets the context for PLAF
	 *
	 * @param context Context
	 */
	public void setContext(int context)
	{
		int oldContext = mContext;
		mContext = context;
		firePropertyChange("context", oldContext, mContext);
	}


	/**
	 * Gets the context previous set
	 */
	public int getContext()
	{
		return mContext;
	}

	/**
	 * Set the font index
	 *
	 * @param index Index
	 */
	public void setFontIndex(int index)
	{
		mFontIndex = index;
		Font oldFont = getFont();
		// The font comes from the "fontType" client property, so the old and new fonts are read
		// around setting it.
		putClientProperty("fontType", index);
		firePropertyChange("font", oldFont, getFont());
	}

	public void setFont() {}

	/**
	 * Traversal keys are enabled if the check box is changeable or owns the
	 * focus, and always in accessibility mode
	 */
	public boolean getFocusTraversalKeysEnabled()
	{
		// Keys are enabled when the superclass allows them and the box is changeable, or when it
		// owns focus. In accessibility mode they are always enabled.
		boolean retVal = super.getFocusTraversalKeysEnabled() && isChangeable();
        retVal |= isFocusOwner();
        
		if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus())
			return true;
        return retVal;
	}
    
    /**
     * Overridden in order to always let a SAPCheckBox accept focus
     *
     * @see java.awt.Component#isFocusable()
     */
    public boolean isFocusable() {
        // The box accepts focus even when it cannot be changed.
        return true;
    }
    
    /**
     * Return the Accessible Tooltip Text
     * @return String
     */
	public String getAccessibleToolTipText() {
		return mAccessibleTooltip;
	}

    /**
     * Return the default Tooltip Text
     * @return String
     */
	public String getDefaultToolTipText() {
		return mDefaultTooltip;
	}
    
    public void setDefaultToolTipText(String text) {
        mDefaultTooltip = text;
    }

    public void setAccessibleToolTipText(String tip) {
        mAccessibleTooltip = tip;
    }

    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
        mPersonasStyles = personasStyles;
        // A non-null map fires true to false, and null fires false to true. The old and new values
        // always differ, so the event is never suppressed.
        if (mPersonasStyles != null)
          firePropertyChange("personas", true, false);
        else
          firePropertyChange("personas", false, true);
    }
    
    public Map<Integer, Map<Integer, String>> getPersonasStyles() {
        return mPersonasStyles;
    }
    
    /*
     * Sets the components serving as identifiers on the left and right
     * side for accessibility
     */
    public void setSpecialIdentifiers(Component leftIdentifier,
                                      Component rightIdentifier) {
      AccSAPMultiLabelRepresentative.setupSpecialRelations(this, leftIdentifier, rightIdentifier);
    }

    /*
     * A list of components which can identify the field 
     */
    public void setExtendedIdentifiers(ArrayList<Component> labeledByList) {
      AccSAPMultiLabelRepresentative.setupRelations(this, labeledByList);
    }
    
    /*
     * Sets the identifier information
     */    
    public void setIdentifierInformation(AccIdentifierInformation identifierInfo) {
      mIdentifierInfo = identifierInfo;
    }
    
    /*
     * Returns the IdentifierInformation
     */
    public AccIdentifierInformation getIdentifierInformation() {
      return mIdentifierInfo;
    }

    /**
     * @see javax.accessibility.Accessible
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // Created lazily once, keyed by getComponentKey() so subclasses can supply their own
            // key.
            accessibleContext = new AccessibleSAPCheckBox(getComponentKey());
        }
        return accessibleContext;
    }
    
    protected String getComponentKey() { return "AccSAP.Checkbox"; }

    protected class AccessibleSAPCheckBox extends AccessibleJCheckBox
    {
        private String mKey;
    
        public AccessibleSAPCheckBox(String role)
        {
          mKey = role;
        }
    
        /**
         * Get the accessible name of this object.  
         *
         * @return the localized name of the object -- can be null if this
         * object does not have a name
         * see Accessible#getAccessibleName
         */
        public String getAccessibleName() {
          AccSAPContextDispatcherFactory acd = AccSAPContextDispatcherFactory.getInstance();
          // The dispatcher receives the superclass name as a fallback value.
          String ret = acd.getAccName(mKey, SAPCheckBox.this, super.getAccessibleName());        
    
          return ret;
        }
    
        /**
         * Get the accessible description of this object.  
         *
         * @return the localized description of the object -- can be null if this
         * object does not have a description
         * see Accessible#getAccessibleDescription
         */
        public String getAccessibleDescription() {
          AccSAPContextDispatcherFactory acd = AccSAPContextDispatcherFactory.getInstance();
          String ret = acd.getAccDescription(mKey, SAPCheckBox.this, super.getAccessibleDescription());
          return ret;
        }

        public void addPropertyChangeListener(PropertyChangeListener listener) {
          // Removing first keeps the same listener from being registered twice.
          removePropertyChangeListener(listener);
          super.addPropertyChangeListener(listener);  
        }

    }

    // ----------- Icon alignment stuff -------------------------------------
    /**
     * Set the alignment to icon first
     */
    public void setIconFirst() {
        mIconFirst = true;
    }
    
    /**
     * Set the alignment to icon last
     */
    public void setIconLast() {
        mIconFirst = false;
    }
    
    /**
     * Returns true if the Icon should be drawn first
     *
     * @return boolean
     */
    public boolean isIconFirst() {
        return mIconFirst;
    }
    
    /**
     * Set if we are in a table cell
     *
     * @param isInTable
     */
    public void setIsInTable(boolean isInTable) {
        mIsInTable = isInTable;
    }
    
    /**
     * Check if we are in a table
     *
     * @return boolean
     */
    public boolean isInTable() {
        return mIsInTable;
    }
    
    /**
     * If true the icon has a right aligned behavior
     *
     * @param iconRightAligned
     */
    public void setIconRightAlignedBehavior(boolean iconRightAligned) {
        mIsToAlignIconRight = iconRightAligned;
    }
    
    /**
     * Returns true if the icon has a right aligned behavior
     */
    public boolean hasIconRightAlignedBehavior() {
        return mIsToAlignIconRight;
    }
    
     
    // ----------- Changeable stuff -------------------------------------
    
    /**
     * If the checkbox state can be changed
     *
     * @return boolean
     */
    public boolean isChangeable() {
        return getSapButtonModel().isChangeable();
    }
    
    /**
     * Sets whether the checkbox state can be changed
     *
     * @param _changeable
     */
    public void setChangeable(boolean _changeable) {
        getSapButtonModel().setChangeable(_changeable);
        // The "disabledIcon" client property is true when the state cannot be changed.
        putClientProperty("disabledIcon", !_changeable);
    }

    /**
     * Utility method
     *
     * @return SAPToggleButtonModel
     */
    private SAPToggleButtonModel getSapButtonModel() {
        // The cast relies on the model set in the constructor.
        return (SAPToggleButtonModel)getModel();
    }

}
