package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.wdp.api.Standard.BarColor;
import com.sap.platin.wdp.api.Standard.MarkerType;
import com.sap.platin.wdp.awt.swing.WdpJLabel;
import com.sap.platin.wdp.awt.valuecomparison.WdpValuePainter;
import com.sap.platin.wdp.awt.valuecomparison.WdpValuePanel;
import com.sap.platin.wdp.control.Standard.ValueComparisonViewI;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;

/**
 * Implementation of the view for rendering the
 * WDP Value Comparison 
 **/
public class WdpValueComparison
extends WdpPanel 
implements 
ValueComparisonViewI,
WdpStateChangedSourceI,
ContextMenuHandlerI,
PropertyChangeListener {

	/**
	 * This view borrows the focus panel UI delegate.
	 */
	private static final String uiClassID = "WdpFocusPanelUI";


	/** 
	 * panel for the text 
	 **/
	JPanel mTextPanel;

	/** 
	 * panel for the value painting 
	 **/
	WdpValuePanel mValuePanel;

	/**
	 * label for the title(left label) text 
	 **/
	WdpJLabel mTextLabel;

	/** 
	 * componente for the drawing of wdpvalue 
	 **/
	WdpValuePainter mValuePainter;


	/* attributes */
	double mBarValue;
	double mBoxValue;
	double mLtValue;
	double mUtValue;
	BarColor mAboveThresholdColor;
	BarColor mBelowThresholdColor;
	BarColor mBetweenThresholdColor;
	double mMarkerValue;
	int mWidth;
	MarkerType mMarkerType;
	double mMaxValue;
	// TODO: What happens if this Value is less than barValue?
	


	/**
	 * Create the panel
	 **/
	public WdpValueComparison() {
		super();
		
		// Registering before init lets the font handling reach mTextLabel through propertyChange.
		addPropertyChangeListener(this);
		init();
	} 

	/**
	 * Initialize the panel 
	 */
	public void init() {

		// The label panel goes north and the value bar south; every setter below depends on both
		// being created here.
		setLayout(new BorderLayout());
		setOpaque(false);

		// create the text panel at top with left-adjusted Label.
		mTextPanel = new JPanel();
		mTextPanel.setFocusable(false);
		mTextPanel.setOpaque(false);

		mTextLabel = new WdpJLabel();
		mTextLabel.setOpaque(false);
		mTextLabel.setFocusable(false);
		
		add("North", mTextPanel);
		mTextPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0,0));
		mTextPanel.add(mTextLabel);
		// Without borders on the label and panel, the text lines up with the left edge of the bar.
		mTextLabel.setBorder(null);
		mTextPanel.setBorder(null);

		// the wdpvalue-painter below the text
		mValuePanel = new WdpValuePanel(this);
		add("South", mValuePanel);
	}

	public String getUIClassID() {
		return uiClassID;
	}

	/**
	 * Method for setting the text on the text label
	 * @param text The new text to be set
	 */	
	public void setText(String text)
	{	
		mTextLabel.setText(text);	
		
		revalidate();
		repaint();
	}

	/**
	 * Width available for the value bar.
	 **/
	public void setWdpWidth(int width) {
		mWidth = width;		
		// Each setter stores its value first and then calls update, so the painter always reads
		// the new value.
		mValuePanel.update();		
	}

	/**
	 * Threshold value of the upper bar (below boxValue)
	 **/
	public void setBarValue(double barValue) {
		mBarValue = barValue;
		mValuePanel.update();
	}
	/**
	 *Threshold value of the lower bar which starts from 
	 * 0 to boxValue and shows a bar within the upper Bar(barValue)
	 */
	public void setBoxValue(double boxValue) {
		mBoxValue = boxValue;
		mValuePanel.update();
	}


	/**
	 * Lower threshold value Bar below this Threshold 
	 * value box shows color using "LowerThresholdColor"
	 */
	public void setLowerThresholdValue(double ltValue) {
		mLtValue = ltValue;
		mValuePanel.update();		
	}

	/** 
	 * Upper threshold value; the bar above it is shown
	 * in the above threshold color.
	 */
	public void setUpperThresholdValue(double utValue) {
		mUtValue = utValue;
		mValuePanel.update();		
	}

	/**
	 * BarColor to be used for the part of the bar between
	 * the limits of mUpperThresholdValue and 
	 * mLowerThresholdValue.
	 */
	public void setBetweenThresholdColor(BarColor btValue) {
		mBetweenThresholdColor = btValue;
		mValuePanel.update();
	}

	/**
	 * BarColor to be used for the part of the bar above
	 * the upper threshold value.
	 */
	public void setAboveThresholdColor(BarColor aboveThresholdColor) {
		mAboveThresholdColor = aboveThresholdColor;
		mValuePanel.update();
	}

	/**
	 * BarColor to be used for the part of the bar below
	 * the lower threshold value.
	 */
	public void setBelowThresholdColor(BarColor belowThresholdColor) {
		mBelowThresholdColor = belowThresholdColor;
		mValuePanel.update();		
	}

	/**
	 * Measurevalue, which is invariant of other values which can shown by a freely definable icon.
	 */

	public void setMarkerValue(double markerValue) {
		mMarkerValue = markerValue;		
		mValuePanel.update();		
	}

	/**
	 * Type of the marker.
	 */

	public void setMarkerType(MarkerType markerType) {
		mMarkerType = markerType;
		mValuePanel.update();
	}


	/**
	 * MaxValue for the whole ValueCompare-range
	 */
	public void setMaxValue(double maxValue){
		mMaxValue = maxValue;
		mValuePanel.update();
	}


	/**
	 * Returns the values needed for the ValuePainter of ValueComparison
	 */
	public int getValuePainterHeight() {
		return mValuePanel.getValuePainterHeightHeight();
	}

	/**
	 * Returns the values needed for the ValuePainter of ValueComparison
	 */
	public double getBarValue() {
		return mBarValue;
	}
	
	/**
	 * Returns the value needed for the ValuePainter of ValueComparison
	 */
	public double getLtValue() {
		return mLtValue;
	}
	
	/**
	 * Returns the value needed for the ValuePainter of ValueComparison
	 */
	public BarColor getAboveThresholdColor() {
		return mAboveThresholdColor;
	}

	/**
	 * Returns the value needed for the ValuePainter of ValueComparison
	 */
	public BarColor getBelowThresholdColor() {
		return mBelowThresholdColor;
	}

	/**
	 * Returns the value needed for the ValuePainter of ValueComparison
	 */
	public BarColor getBetweenThresholdColor() {
		return mBetweenThresholdColor;
	}
	
	/**
	 * Returns the value needed for the ValuePainter of ValueComparison
	 */
	public MarkerType getMarkerType() {
		return mMarkerType;
	}
	
	/**
	 * Returns the value needed for the ValuePainter of ValueComparison
	 */
	public double getMarkerValue() {
		return mMarkerValue;
	}
	
	/**
	 * Returns the value needed for the ValuePainter of ValueComparison
	 */
	public double getUtValue() {
		return mUtValue;
	}
	
	/**
	 * Returns the value needed for the ValuePainter of ValueComparison
	 */
	private int getWdpWidth() {
		return mWidth;
	}


	/**
	 * Calculation for the real width of the ValuePainter
	 */
	public double getCalcWidth() {
		return getWdpWidth();
	}

	/**
	 * Calculation for position of WdpValueMarker
	 */
	public int getCalcMarkerValue() {		
			// Scales the marker into pixels relative to the bar: marker 50, bar 100, bar pixels 80
			// gives 40. A bar value of zero makes the double division infinite or NaN before the
			// int cast.
			return (int) ((getMarkerValue() / mBarValue) * getCalcBarValue());
	}

	/**
	 * Calculation for LowThreshold of the WdpValuePainter.
	 */
	public int getCalcLowerThresholdValue() {
		// Calculation for the lower threshold range
		// The point where the lower threshol color turns into barcolor		
		//limit the min value to calcBarValue
		int retVal = Math.min(getCalcBarValue(), (int)((mLtValue / mBarValue) * getCalcBarValue()));
		  // The result never goes past the bar end: lower threshold 150, bar 100, bar pixels 80
		  // gives min(80, 120) = 80.
		  return retVal;		
	}

	/**
	 * Calculation for upperThreshold of the WdpValuePainter.
	 */
	public int getCalcUpperThresholdValue() {
		// Calculation for the upper threshold range
		// The point where the barcolor turns into upper threshold color		
		int retVal = (int)((mUtValue / mBarValue) * getCalcBarValue());
		// Not clamped, so an upper threshold above the bar value lands beyond the bar end.
		return retVal;
	}

	/**
	 * Calculation for the Boxvalue(WdpBox)
	 */
	public int getCalcBoxValue() {
		int retVal;		
		// IndicatorBox bar which reaches from null to boxValue
		// Translation in WdpValuePainter posA = boxValue, posB = 0
		if ((mBoxValue / mBarValue) < 1) {
			// Box value 50, bar 100, bar pixels 80 gives 40.
			retVal = (int) ((mBoxValue / mBarValue) * getCalcBarValue());
		}
		else {
			// A box at or above the bar value starts from the full width rather than from the bar
			// length.
			retVal  = mWidth;
		}
		//Take Maximum value in account (The WDPBox should fill the Space until MaxValue if
		//MaxValue < Box)
		if ((mBoxValue / mMaxValue) < 1) {
			// Scaled down again when the box is below the maximum: box 50, max 200, width 40 gives
			// 10.
			retVal = (int)((mBoxValue / mMaxValue) * retVal);
		}
		return retVal;
	}

	/**
	 * Calculation for the barValue(attribute barValue)
	 */
	public int getCalcBarValue() {
		int retVal;		
		// Bar 50, max 100, width 200 gives 100; a bar above the maximum stays at the full width.
		retVal = Math.min(mWidth, (int)((mBarValue / mMaxValue) * mWidth));
			
		//Take Maximum value in account: The WDPBar should fill the Space until MaxValue if
		//MaxValue < Bar
		if ((mMaxValue / mBoxValue) < 1) {
			// When the box value is above the maximum, the bar shrinks by max/box: max 100, box
			// 200, width 200 gives 100.
			retVal = (int)((mMaxValue / mBoxValue) * retVal);
		}
		return retVal;
	}
	
	/**
  	 * Check for focus  
  	 * @return success of focus   	
  	 */
  	public boolean isFocusable() { 
    	// Always focusable so keyboard users can reach this display-only view.
    	return true;
  	}
	/**
	 * Check for focus  
	 * @return success of focus
	 */
	public boolean isFocusTraversable() {
		return isFocusable();
	}

	/**
	 * Focustraversal keys
	 * @return traversalkeys enabled
	 */
	public boolean getFocusTraversalKeysEnabled() {
		boolean retVal = isFocusOwner();
		// In accessibility mode the focus traversal keys stay active even when this view is not
		// the focus owner.
		if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
			return true;
		}
		return retVal;
	}
	
	/**
	 * Return the tooltip-text for this view .
	 */
	public String getToolTipText() {
		return AccTooltipManager.getExtendedTooltip(this, super.getToolTipText());
	}	

	/** 
	 * Get the accessible context for this class
	 * @return AccessibleContext for this class
	 */
	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			accessibleContext = new AccessibleWdpContainer("AccUR.ValueCompare");		
		}
		return accessibleContext;
	}

	/**
	 * Accessible context whose name has the structure: type: otherELements
	 */
	protected class AccessibleWdpContainer extends AccessibleJPanel {  
				
		// translation-key for the accessible name
		String mKey;
		/** 
		 * Construct an accessible context
		 * 
		 * @param componentKey the translation-key for the accessible name
		 */
		public AccessibleWdpContainer( String componentKey )  
		{ 
			super();

			// set translation-key
			mKey = componentKey;
		}

		/**
		 * Get the accessible name for this container
		 * that is the "base accessible" name on the set prefix
		 * 
		 * @return the accessible name
		 */
		public String getAccessibleName()   
		{           
			AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
			// A name that was set explicitly takes precedence over the one built from the key and
			// the label text.
			if (accessibleName != null) {
				return accessibleName;
			}   
			String ret = acd.getAccName(mKey, WdpValueComparison.this, 
					mTextLabel.getAccessibleContext().getAccessibleName());  
			return ret;
		}
	}	
	
	/* ===============================================
	 * functions for wdp state change events
	 * ===============================================
	 */ 
	public void addStateChangedListener(WdpStateChangedListener l) {
		listenerList.add(WdpStateChangedListener.class, l);
	}

	public void removeStateChangedListener(WdpStateChangedListener l) {
		listenerList.remove(WdpStateChangedListener.class, l);
	}

	protected void fireWdpStateChanged(WdpStateChangedEvent ev) {
		EventListener[] listeners = (EventListener[]) listenerList.getListeners(WdpStateChangedListener.class);
		for (int i = listeners.length-1; i>=0; --i) {
			((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
		}
	}

	public void handleContextMenu(int x, int y) {
		// -1000: open context menu event
		WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
		ev.addParameter(new Integer(x));
		ev.addParameter(new Integer(y));
		fireWdpStateChanged(ev);
	}
	
	/**
	 * When the font changes, pass the info to the text-label
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName(); 
		//relevant properties can be added
		if ("fontchange".equals(propertyName)){
			// Only font changes are passed on to the label; every other property is ignored.
			mTextLabel.putClientProperty(propertyName, evt.getNewValue());
		}
	}

}
