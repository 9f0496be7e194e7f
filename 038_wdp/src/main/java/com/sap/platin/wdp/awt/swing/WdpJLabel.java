package com.sap.platin.wdp.awt.swing;

import com.sap.plaf.ur.UrUtilities;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.plaf.IconUIResource;

/**
 * Label whose effective enabled state is the Swing state ANDed with a separate Web Dynpro enabled
 * flag.
 */
public class WdpJLabel extends JLabel implements UIElementViewI, WdpResetI {
    private static final String uiClassID = "WdpJLabelUI";
    private boolean selectStep = false;
    private Icon mDisabledIcon = null;
    
    /** The wdp enabled state */
    private boolean mWdpEnabled = true;

    /** The visibility */
    private Visibility mVisibility;
    
    
    public WdpJLabel() {
        super();
        // Pushes the initial WDP enabled state through setWdpEnabled so the Swing state matches
        // it. Only the no-argument constructor does this.
        setWdpEnabled(mWdpEnabled);
        setFocusable(true);
    }

    public WdpJLabel(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
        // Labels built this way take focus; the String-only constructor leaves focusability at the
        // JLabel default.
        setFocusable(true);
    }

    public WdpJLabel(Icon image) {
        super(image);
        setFocusable(true);
    }

    public WdpJLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        setFocusable(true);
    }

    public WdpJLabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        setFocusable(true);
    }

    public WdpJLabel(String text) {
        super(text);
    }

    /**
     * Returns the L&F class ID.
     *
     * @return a <code>String</code> containing the ID
     * @see JComponent#getUIClassID
     */
    public String getUIClassID() {
        return uiClassID;
    }

    /** 
     * Traces the preferred size.
    **/
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        if (T.race("PREF")) 
            T.race("PREF", "WdpJLabel.getPreferredSize(" + getName() + "): " + dim );
 
        return dim;
    }

    
    /**
     * Returns the disabled icon for the label.  If none is set and
     * the regular icon is an <code>ImageIcon</code>, a disabled
     * image is derived from it.
     *
     * @return disabledIcon the <code>Icon</code> used as the disabled image
     * @see #setDisabledIcon
     */
    public Icon getDisabledIcon() {
        // A disabled icon is derived lazily, and only from an ImageIcon, then cached. Other icon
        // types leave it null. A later setIcon clears a derived cached icon.
        if (mDisabledIcon == null && getIcon() != null)
        {
            if (getIcon() instanceof ImageIcon)
            {
                // Wrapping it as an IconUIResource marks the icon as supplied by the UI, not by
                // the application.
                mDisabledIcon = new IconUIResource(new ImageIcon(UrUtilities.createDisabledImage(((ImageIcon) getIcon()).getImage())));
            }
        }
        return mDisabledIcon;
    }

    public void setIcon(Icon icon) {
        if (icon != getIcon() && mDisabledIcon instanceof IconUIResource) {
            mDisabledIcon = null;
        }
        super.setIcon(icon);
    }
    
    /**
     * Set the icon to be displayed if component is disabled.
     *
     * @param disabledIcon is the <code>Icon</code> to display
     *        when the label is disabled.
     * @see #getDisabledIcon
     */

    public void setDisabledIcon(Icon disabledIcon) {
        Icon oldValue = mDisabledIcon;
        mDisabledIcon = disabledIcon;
        firePropertyChange("disabledIcon", oldValue, disabledIcon);
        if(accessibleContext != null) {
             accessibleContext.firePropertyChange(
                AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                oldValue, disabledIcon);
        }         if (disabledIcon != oldValue) {
            if ((disabledIcon == null) || (oldValue == null) ||
                (disabledIcon.getIconWidth() != oldValue.getIconWidth()) ||
                (disabledIcon.getIconHeight() != oldValue.getIconHeight())) {
                revalidate();
            }
            if (!isEnabled()) {
                repaint();
            }
        }
    }
    
    public void setSelected(boolean selected) {
        // The selection state is kept only here and affects painting only; no event is fired.
        selectStep = selected;
        repaint();
    }

    public boolean isSelected() {
        return selectStep;
    }

    /**
     * Sets the background color.
     * @param c
     */
    public void setBackground(Color c) {
        super.setBackground(c);
    }    	
    
    
    public boolean isFocusable() {
    	return super.isFocusable();
    }

    /** In accessibility mode the label always receives traversal keys,
     /* otherwise only while it owns the focus 
     **/
    public boolean getFocusTraversalKeysEnabled() {
    	// In accessibility mode a label always receives traversal keys. Otherwise it gets them
    	// only while it holds the focus.
    	if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus())
            return true;
    	
        return isFocusOwner();
    }

    /**
	 *  add compound text to tooltip  
     * {@inheritDoc}
	 */
	public String getToolTipText() {
			// Adds extra Web Dynpro accessibility text to the plain tooltip on every call.
			return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText(), new AccWdpTooltipExtension(this));
	}

	/** 
     * {@inheritDoc}
     */
	public void setEnabled(boolean enabled){
		// A label that is WDP-disabled stays disabled even when setEnabled(true) is called; for
		// example, enabled=true with mWdpEnabled=false gives false.
		boolean newEnabled = enabled && mWdpEnabled;
		super.setEnabled(newEnabled);
		//Note: the wdp enable state is considered here.
	}


    /** {@inheritDoc} */
    public Object getResponsibleContainer(Object c, Object constraints) {
        // This label takes responsibility for any Component child; for any other object it returns
        // null.
        return c instanceof Component ? this : null;
    }	

	/** 
     * {@inheritDoc} 
     */
	public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        if (visible != null) {
            // Codes 0, 1 and 3 hide the label, 2 and 4 show it, and any other code is traced as an
            // error and leaves visibility as it was. A null value is stored but changes nothing.
            switch (visible.intValue()) {
	        case Visibility.BLANK_VALUE:
	        case Visibility.NONE_VALUE:
	        case Visibility.NOTYET_VALUE:
	            setVisible(false);
	            break;
	        case Visibility.VISIBLE_VALUE:
	        case Visibility.ALWAYS_VALUE:
	            setVisible(true);
	            break;
	        default:	
	            T.raceError("WdpJLabel.setWdpVisible() unknown visibility mode: " + visible.intValue());
	        }
        }
	}

	/** 
     * {@inheritDoc}
     */
	public Visibility getWdpVisible() {
        return mVisibility;
	}

	/** 
     * {@inheritDoc} 
     */
	public void setWdpEnabled(boolean enabled) {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;
        // The Swing enabled state is updated before the property change event fires, so listeners
        // see the new state.
        WdpUtilities.setSwingEnableState(this, enabled, oldValue);
        firePropertyChange("wdpenabled", oldValue, enabled);
	}

	/** 
     * {@inheritDoc} 
     */
	public boolean isWdpEnabled() {
		return mWdpEnabled;
	}
	
    //
    // ----------- Accessibility ---------
    //
    /** {@inheritDoc} */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // Created lazily, with "AccUR.Label" as the key for looking up the accessible name and
            // description.
            accessibleContext = new AccessibleWdpJLabel("AccUR.Label");
        }
        return accessibleContext;
    }  

    protected class AccessibleWdpJLabel extends AccessibleJLabel {
        String mKey;
        public AccessibleWdpJLabel(String componentKey) {
            super();
            mKey = componentKey;
        }

        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            // An accessible name set explicitly takes precedence over the name from the
            // dispatcher.
            if (accessibleName != null) {
                return accessibleName;
            }
            return acd.getAccName(mKey, WdpJLabel.this, super.getAccessibleName());
        }
        public String getAccessibleDescription() {
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            return acd.getAccDescription(mKey, WdpJLabel.this, super.getAccessibleDescription() );
        }
        
    }

    /** {@inheritDoc}   */
    public void reset() {
        mVisibility = null;
        // The WDP flag is restored before setEnabled runs, because setEnabled ANDs its argument
        // with that flag.
        mWdpEnabled = true;
        setEnabled(true);     
    }

    /** {@inheritDoc}   */
    public void reset(WdpComponent component) {
            reset();
    }    
}
