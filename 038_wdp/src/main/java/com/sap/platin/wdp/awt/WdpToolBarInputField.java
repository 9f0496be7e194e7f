package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.platin.wdp.awt.swing.WdpJLabel;
import com.sap.platin.wdp.control.Standard.ToolBarInputFieldViewI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.JLabel;

/**
 * This class is responsible to display an input field with a label in a tool bar.
 */
public class WdpToolBarInputField extends WdpInputFieldRenderer implements ToolBarInputFieldViewI, WdpCollapsibleI {

    private static final String uiClassID = "WdpToolBarInputFieldUI";
    private boolean mCollapsible;
  
    private WdpJLabel mTextLabel;

    /**
     * Filler is used to enlarge the space between text and label. 
     */
    private Box.Filler mGapStrut;
  
    // the dafault gap in pixels between the text and the label
    private int LABELTEXTFIELDGAP = 2;

    /**
     * Creates new ToolBarInputField renderer - a combination of a label and a text field
     */
    public WdpToolBarInputField() {
	// The label is inserted at index 0 and the strut at index 1, so the label comes before the
	// strut and the input field in child order.
	mTextLabel = new WdpJLabel();
	mTextLabel.setFont(ResManager.getFont(this, "Ur.LabelToolBarInputField.font"));
	add(mTextLabel,0);

        putClientProperty("flavour", "ToolBarInputField");
        mTextLabel.putClientProperty("flavour", "ToolBarInputFieldLabel");
        
	// The strut is LABELTEXTFIELDGAP (2) pixels wide and separates the label from the text field.
	mGapStrut = (Box.Filler)Box.createHorizontalStrut(LABELTEXTFIELDGAP);
	add(mGapStrut,1);
    }
    

    public String getUIClassID() {
	return uiClassID;
    }

    /**
     * Returns the WdpLabel. Internal use only.
     *
     * @return Reference to the mTextLabel.
     */
    public JLabel getTextLabel() {
	return mTextLabel;
    }

    /**
     * Returns the Filler. Internal use only.
     *
     * @return Reference to the mGapStrut.
     */
    public Box.Filler getStrut() {
	return mGapStrut;
    }
    /**
     * The preferred width will be adjusted according to the actual ToolBarInputField
     * TextField and Label size
     *
     * @return Dimension of preferred size.
     */
    public Dimension getPreferredSize(){
        Dimension retValue = super.getPreferredSize();

        Dimension labelSize = mTextLabel.getPreferredSize();

        Dimension glueSize = mGapStrut.getPreferredSize();

	// The label and the strut are added to the width. For example, a 100 px field, a 40 px label
	// and a 2 px strut give a preferred width of 142 px.
	retValue.width += labelSize.width + glueSize.width;
    return retValue;
    }

    /**
     * set / get for the capsible property
     * @param collapsible 
     */
    public void setCollapsible(boolean collapsible) {
        boolean oldValue = mCollapsible;
        mCollapsible = collapsible;
        if (mCollapsible != oldValue) {
            // A collapsed input field hides only the text field, and the label stays. revalidate
            // recomputes the preferred size of this component and its parents.
            mInputField.setVisible(!mCollapsible);                
            revalidate();
        }
    }
    
    public boolean isCollapsible() {
        return mCollapsible;
    }

    /**
     * Here we overwrite isVisible() and take into account that we have
     * set a different visibility (means more than visible vs. invisible) by
     * using WdpUtilities.isVisibleWDState()
     */
    public boolean isVisible() { 
        return WdpUtilities.isVisibleWDState(this,super.isVisible());
    }
    
    /**
     * Should we use focus traversal keys?
     *
     * Returns false if this component does not own the focus and is collapsible.
     * All other cases, the call will be delegated to the super class (JComponent).
     */
    public boolean getFocusTraversalKeysEnabled() {
      if ( !isFocusOwner() && isCollapsible() ) {
        return false;
      }
      return super.getFocusTraversalKeysEnabled();
    }

    /**
     * This sets the labeledby components for the inputfield!
     * inputfield <--> textlabel
     */
    public void setLabelText(String text) {
	mTextLabel.setText(text);
	// The label is re-registered as the labeled-by target each time the text changes, and the
	// layout is revalidated because the label width changes.
	setLabeledByProperty(mTextLabel);
        revalidate();
    }


 /**
   * compute the layout positions for the Label and TextField.
   *
   */
  public void layout() {
      // The layout from the super class runs first, and the code below only corrects the positions
      // it produced.
      super.layout();

    // don't display an empty textLabel
    if (mTextLabel.getText()==null || "".equals(mTextLabel.getText())){
        // An empty or null label text collapses both the label and the strut to zero size. The
        // input field then moves to the left inset, so no blank gap remains.
        mGapStrut.setBounds(0,0,0,0);
        mTextLabel.setBounds(0,0,0,0);
        Rectangle inputRect = mInputField.getBounds();
        inputRect.x = getInsets().left;
        mInputField.setBounds(inputRect);
        return;
    }

      // set the Location of the JWdpLabel on the left.
      Point p = mTextLabel.getLocation();
      // Only the x position is forced, so the label sits at the left edge and keeps the vertical
      // position the super class gave it.
      mTextLabel.setLocation(0, p.y);
  }

}
