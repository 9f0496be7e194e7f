package com.sap.platin.r3.control.sapawt;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;
import com.sap.platin.r3.control.accessibility.AccSAPMultiLabelRepresentative;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * SAPPanel<br>
 * <br>
 * 
 */
public class SAPPanel
	extends JPanel
	implements SAPEditorComponentI, SAPResetI, PersonasStyleI {

	////////////////////////////////////////////////////////////////////////////
	//Version ID
	////////////////////////////////////////////////////////////////////////////
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPPanel.java#5 $";
	
	////////////////////////////////////////////////////////////////////////////
	//Attributes
	////////////////////////////////////////////////////////////////////////////
	private int mFontIndex = 0;
	private String mAccessibleTooltip = null;
	private String mDefaultTooltip = null;
	private AccIdentifierInformation mIdentifierInfo;
	protected Map<Integer,Map<Integer,String>> mPersonasStyles = null;
	
    ////////////////////////////////////////////////////////////////////////////
    //Constructor
	////////////////////////////////////////////////////////////////////////////
	public SAPPanel() {
		super();
        // A null layout means children are placed only by their explicit bounds; nothing lays them
        // out again on resize.
        setLayout(null);
	}
	
    ////////////////////////////////////////////////////////////////////////////
	//Public Methods
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPResetI 
 	 */
	public void reset() {
            // Returns the panel to its freshly built state so it can be reused: hidden, zero size,
            // transparent and without a layout manager.
            setVisible(false);
            setBounds(0,0,0,0);
            setOpaque(false);
            setLayout(null);
		}
        
	
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPResetI 
 	 * @param component {@linkplain com.sap.platin.r3.cfw.GuiComponent component}
 	 */
	public void reset(GuiComponent component) {
		// Listeners of the given component are detached before the state reset so no events reach
		// the component while the panel is hidden.
		component.detachListeners(this);
		reset();
	}
	
	/**
	 * Set the preferred size of the component
	 * @param preferredSize {@linkplain java.awt.Dimension Dimension} with the new size of the component.
	 */
	public void setPreferredSize(Dimension preferredSize) {
		super.setPreferredSize(preferredSize);
	}
	/**
	 * Set the minimum size of the component
	 * @param minimumSize {@linkplain java.awt.Dimension Dimension} with the new size of the component.
	 */
	public void setMinimumSize(Dimension minimumSize) {
		super.setMinimumSize(minimumSize);
	}
	/**
	 * Set the maximum size of the component
	 * @param maximumSize {@linkplain java.awt.Dimension Dimension} with the new size of the component.
	 */
	public void setMaximumSize(Dimension maximumSize) {
		super.setMaximumSize(maximumSize);
	}
	
	/**
	 * Children are painted first so the trace overlays of bounds and grid are drawn on top of
	 * them.
	 */
	public void paint(Graphics g) {
		// Paint components
		super.paint(g);
		// Bounds, switched on with GCO trace flag
		if (T.race("GCO")) {
			paintBounds(g,Color.red);
		}
		// Grid, switched on with GSIC_R trace flag
		if (T.race("GSIC_R")) {
			// Magenta grid
			paintGrid(g,Color.magenta);
    		}
		}

	/**
	 * Paint grid. Normaly one cell width. Overwrite for multiline component
	 * @param g
	 * @param color
	 */
	protected void paintGrid(Graphics g, Color color) {
		// Zero lines selects the single-line cell height; multi-line subclasses call the
		// three-argument variant with their own line count.
		paintGrid(0,g,color);
	}

	/**
	 * Get the component that hosts this edittable component.
	 * Normally the GuiVComponent that created this component.
	 * @return GuiVComponent
	 */
	public GuiVComponent getHostComponent() {
		GuiVComponent retVal = null;
		@SuppressWarnings("unchecked")
		WeakReference<GuiVComponent> host = (WeakReference<GuiVComponent>)getClientProperty("guihostcomponent");
		if (host != null) {
			retVal = host.get();
		}
		return retVal;
	}

	/**
	 * Draws lines at every cell step from the top-left inset corner. With a cell of 8 by 20 and a
	 * left inset of 2, vertical lines fall at x = 2, 10, 18 and so on. A cell width or height of
	 * zero or less would keep the matching loop from ending.
	 */
	protected void paintGrid(int metric, Graphics g, Color color) {
		// Assume the global metric as default
		GuiMetricI m = GuiMetric.getGlobalMetric();
		// Get session metric, if this component has a host
		GuiVComponent gvc = getHostComponent();
		if (gvc != null) {
			// The session metric of the host takes precedence over the global one, since cell
			// sizes can differ between sessions.
			m = gvc.getSessionMetric();
		}
		Dimension cellDimensions = m.getCellDimension(metric);
		Insets myInsets = getInsets();
		Dimension size = getSize();
		g.setColor(color);
		// Vertical lines
		for (int x = myInsets.left; x < size.width; x+=cellDimensions.width) {
			g.drawLine(x,myInsets.top,x,size.height - myInsets.bottom);
		}
		// Horizontal lines
		for (int y = myInsets.top; y < size.height; y+=cellDimensions.height) {
			g.drawLine(myInsets.left,y,size.width - myInsets.right,y);
		}
	}

	protected void paintBounds(Graphics g, Color color) {
		Dimension size = getSize();
		g.setColor(color);
		// One is subtracted because drawRect covers width plus one pixels; without it the right
		// and bottom edges would fall outside the panel.
		g.drawRect(0, 0, size.width - 1, size.height - 1);
	}
	
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI
	 */
	public void setFontIndex(final int value) {
		mFontIndex = value;
	}
	
    /**
     * returns the font for the current font index
     */
    public Font getFont(){
        // The font always follows the font index and the look and feel defaults; a font passed to
        // setFont is not returned here.
        return UIManager.getFont(FontInfo.getFontString(mFontIndex));
    }

	/*
	 * Returns the regular tooltip of the component.
	 * This method is put in interface SAPEditorComponentI
	 */
	public String getToolTipText(){
		return super.getToolTipText();
	}

	/*
	 * Returns the accessible tooltip.
	 * This method is put in interface SAPEditorComponentI
	 */
	public String getAccessibleToolTipText(){
		return mAccessibleTooltip;
	}

	/*
	 * Sets the accessible tooltip.
	 * This method is put in interface SAPEditorComponentI
	 */
	public void setAccessibleToolTipText(String tooltip){
		mAccessibleTooltip = tooltip;
	}

	public String getDefaultToolTipText() {
		return mDefaultTooltip;
	}

	public void setDefaultToolTipText(String tooltip) {
		mDefaultTooltip = tooltip;
	}

	/**
	 * @see com.sap.platin.r3.personas.PersonasStyleI#setPersonasStyles(Map)
	 */
	public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
		mPersonasStyles = personasStyles;
		if(mPersonasStyles != null) {
			// The old and new values always differ, so the change is always fired, even when the
			// same map is set twice in a row. Listeners read the styles again rather than use the
			// event values.
			firePropertyChange("personas", true, false);
		} else {
			firePropertyChange("personas", false, true);
		}
	}

	/**
	 * @see com.sap.platin.r3.personas.PersonasStyleI#getPersonasStyles()
	 */
	public Map<Integer, Map<Integer, String>> getPersonasStyles() {
		return mPersonasStyles;
	}

	/**
	 * Set previous and next element for Accessibility
	 */
	public void setSpecialIdentifiers(Component leftIdentifier, Component rightIdentifier) {
		AccSAPMultiLabelRepresentative.setupSpecialRelations(this, leftIdentifier, rightIdentifier);
	}

	public void setExtendedIdentifiers(ArrayList<Component> labeledByList) {
		AccSAPMultiLabelRepresentative.setupRelations(this, labeledByList);
	}

	public void setIdentifierInformation(AccIdentifierInformation identifierInfo) {
		mIdentifierInfo = identifierInfo;
	}

	public AccIdentifierInformation getIdentifierInformation() {
		return mIdentifierInfo;
	}

	/**
     * Accessible context that never registers the same listener twice.
     */
    protected class AccessibleSAPPanel extends JPanel.AccessibleJPanel {
        protected AccessibleSAPPanel() {
            super();
        }
    	/**
     	* {@inheritDoc}
		*/
    	public void addPropertyChangeListener(PropertyChangeListener listener) {
    		// Removing first keeps one listener from being registered twice, so it is called only
    		// once per change.
    		removePropertyChangeListener(listener); // Remove old listener
    		super.addPropertyChangeListener(listener);
    	}
    }
    
    /**
    * {@inheritDoc}
    */
    public AccessibleContext getAccessibleContext() {
        // The context is created lazily once and then reused for the life of the panel.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleSAPPanel();
        }
        return accessibleContext;
    }		
}
