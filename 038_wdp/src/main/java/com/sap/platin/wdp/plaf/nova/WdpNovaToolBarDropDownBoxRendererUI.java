package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.NovaComboBoxUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.platin.wdp.awt.WdpAbstractToolBarDropDownRender;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;

/**
 * The UI delegate for the toolbar drop down box.<br>
 * For the proper functioning of composite component
 * it is necessary to makes some changes in
 * this UI class.<br>
 * The only things which are changed here are:<br>
 * 1. Adding space of 10 pixel between label and combobox<br>
 * 2. Changing the layout for combobox
 */
public class WdpNovaToolBarDropDownBoxRendererUI extends WdpNovaDropDownBoxRendererUI {

	// Width in Pixles between Label and Combobox
	static public int LABELCOMBOBOXSPACE = 10;
	
    /**
     * create UI for NovaDropDownBoxRenderer  components
     * @param c component for which the UI is constructed
     * \sa javax.swing.plaf.ComponentUI#createUI
     */
    public static ComponentUI createUI(JComponent c) {
        // Returns a new delegate per combo box because layout and size caches are kept per
        // instance.
        return new WdpNovaToolBarDropDownBoxRendererUI();
    }
    

    /**
     * creates layout manager
     * @return WdpToolBarComboBoxLayoutManager
     * \sa NovaComboBoxUI#createLayoutManager
     */
    protected LayoutManager createLayoutManager() {
        return new WdpToolBarComboBoxLayoutManager();
    }
    
    /**
     * {@inheritDoc}
     * Initializes the UI and makes the component non-opaque.
     */
    public void installUI(JComponent c) {
        super.installUI(c);
        // installDefaults is called again after installUI, so defaults are set even if the
        // superclass order skipped them; opaque is then forced false so the label area stays
        // unpainted.
        super.installDefaults();
        
        LookAndFeel.installProperty(c, "opaque", Boolean.FALSE);
        
    }
    
    /**
     * {@inheritDoc}
     * Uses the getDisplaySize method (instead of  getSize) to compute 
     * the minimum size. The size of the combo editor is not considered 
     * for the minimum size calculation in case the combo box is non-editable.
     * It also adds the label width and the separation between the label
     * and combobox.
     */
    public Dimension getMinimumSize(JComponent c) {
        // The cached size is returned as a copy so callers cannot alter the cache; propertyChange
        // clears the flag when the label text changes.
        if (!isMinimumSizeDirty) {
            return new Dimension(cachedMinimumSize);
        }
        Dimension size = null;
        Insets insets = comboBox.getInsets();
        
        if(!comboBox.isEditable() && arrowButton != null) {
        	Insets buttonInsets = arrowButton.getInsets();
        	size = getDisplaySize();
        	size.width += insets.left + insets.right;
        	size.width += buttonInsets.left + buttonInsets.right;
        	// Adds a fixed extra 10 pixels on the non-editable path, separate from the label
        	// spacing added below.
        	size.width += 10;
        	size.height += insets.top + insets.bottom;
        } else {
        	size = getDisplaySize();
        	size.height += insets.top + insets.bottom;
        	// This equals the display height before insets were added, so the button is assumed to
        	// be square.
        	int buttonSize = size.height -  (insets.top + insets.bottom);
        	size.width += insets.left + insets.right + buttonSize;
        }
        
        // add the width of Label
        int labelWidth = (int) 
        	((WdpAbstractToolBarDropDownRender) comboBox).getTextLabel().getMinimumSize().getWidth();
        // Example: a display width of 80, insets of 2 on each side, a label of 40 and spacing of
        // 10 gives 84 + 40 + 10 = 134; an empty label adds 0 and no spacing.
        size.width = size.width + labelWidth + getLabelComboboxSpace();
        
        cachedMinimumSize.setSize(size.width, size.height);
        isMinimumSizeDirty = false;
        
        return new Dimension(cachedMinimumSize);
    }

    
    /**
     * custom layout manager for combo box
     */
    public class WdpToolBarComboBoxLayoutManager extends NovaComboBoxUI.Layouter {

        /**
         * creates new instance
         */
        public WdpToolBarComboBoxLayoutManager() {
            super();
        }

        /**
         * lays out container
         * @param parent container to be laid out
         */
        public void layoutContainer(Container parent) {
            // Layout is delegated to the outer UI so it can position the text label that the
            // standard layouter does not know about.
            layoutComboBox(parent, this);
        }
    }
    
    /**
     * layout all components
     */
    public void layoutComboBox(Container parent, WdpToolBarComboBoxLayoutManager manager){
        JComboBox cb = (JComboBox)parent;
        int width = cb.getWidth();
        int buttonSize = getArrowButtonWidth();
        
        JLabel textLabel = ((WdpAbstractToolBarDropDownRender) comboBox).getTextLabel();
        Dimension labelDimension = textLabel.getMinimumSize();
        
        Insets insets = getInsets();

        if (arrowButton != null) {
            if (cb.getComponentOrientation().isLeftToRight()){
            	// In left-to-right mode the button sits 1 pixel in from the right, top and bottom
            	// edges, and the label is vertically centred at the left inset.
            	arrowButton.setBounds(width - (0 + buttonSize + 1), 
            			1, buttonSize, cb.getHeight() - 2);
            	textLabel.setBounds(insets.left, (comboBox.getHeight() - (int)labelDimension.getHeight())/2, 
            			labelDimension.width, labelDimension.height);
            }
            else{
                // In right-to-left mode the button sits at the left edge and the label is
                // vertically centred at the right inset.
                arrowButton.setBounds(0, 0, buttonSize, cb.getHeight());
                textLabel.setBounds(width - (insets.right + labelDimension.width), (comboBox.getHeight() - (int)labelDimension.getHeight())/2, 
                		labelDimension.width, labelDimension.height);
            }
        }
        if (editor != null) {
            Rectangle cvb= rectangleForCurrentValue();
            editor.setBounds(cvb);
        }
    }
    

    /**
     * {@inheritDoc}
     * Returns the rectangle for the current value of combo box
     */
    protected Rectangle rectangleForCurrentValue() {
        int width = comboBox.getWidth();
        int height = comboBox.getHeight();
        Insets insets = getInsets();
        // Falls back to a square button the height of the content area when there is no arrow
        // button.
        int buttonSize = height - (insets.top + insets.bottom);
        
        JLabel textLabel = ((WdpAbstractToolBarDropDownRender) comboBox).getTextLabel();
        Dimension labelDimension = textLabel.getMinimumSize();
        
        if (arrowButton != null) {
             buttonSize = arrowButton.getWidth();
        }
        if (comboBox.getComponentOrientation().isLeftToRight()) {
        	// The value area starts after the label and spacing, and its width is reduced by
        	// them, so it ends at the arrow button.
        	return new Rectangle(getLabelComboboxSpace() + insets.left + labelDimension.width, insets.top,
                    width - (insets.left + insets.right + buttonSize + labelDimension.width + getLabelComboboxSpace()),
                    height - (insets.top + insets.bottom));
        } else {
        	return new Rectangle(insets.left+buttonSize, insets.top,
                    width - (insets.left + insets.right + buttonSize + labelDimension.width + getLabelComboboxSpace()),
                    height - (insets.top + insets.bottom));
        }
    }

    /**
     * {@inheritDoc}
     * Paints the combobox background starting to the right of the label,
     * so label and combobox field appear as one component.
     */
    public void update(Graphics g, JComponent c) {
        SynthContext context = getContext(c);
        
        Rectangle comboRect = getComboRect();
        
        g.setColor(style.getColor(context, ColorType.BACKGROUND));
        // Only the area right of the label is filled, so the label sits on the parent's background
        // and label plus field read as one control.
        g.fillRect(comboRect.x, 0, comboRect.width , comboRect.height);
        
//      Fill the combo box background
        context.getPainter().paintComboBoxBackground( context, g, 
        		comboRect.x, 
    			0, c.getBounds().width - comboRect.x, c.getHeight());             

        paint(context, g);
        context.dispose();
    }
    
    /**
     * Gets the rectangle bounds from the combobox and add the 
     * label width and the spacing between label and combobox
     */
    private Rectangle getComboRect()
    {
    	Rectangle retVal = comboBox.getBounds();
    	
    	JLabel textLabel = ((WdpAbstractToolBarDropDownRender) comboBox).getTextLabel();
        Dimension labelDimension = textLabel.getMinimumSize();
    	
    	// x becomes label width plus spacing, a local offset, while width and height keep the
    	// combo box's own bounds.
    	retVal.x = labelDimension.width + getLabelComboboxSpace();
    	
    	return retVal;
    }
    
    /**
     * Gets the defined space defined between the Label and Combobox
     * @return the space, or 0 if the label has no width
     */
    private int getLabelComboboxSpace()
    {
    	
    	int labelWidth = (int) ((WdpAbstractToolBarDropDownRender) 
    				comboBox).getTextLabel().getMinimumSize().getWidth();    	

    	// With no label width there is no gap, so an unlabelled box starts at x 0.
    	return (labelWidth > 0) ? LABELCOMBOBOXSPACE : 0;
    	
    }
    
    
    /**
     * PropertyChangeListerner.
     * Overide the PropertyChangeListener of the componentUI
     */
    public void propertyChange(PropertyChangeEvent e){    	
    	super.propertyChange(e);
    	String propertyName = e.getPropertyName();
    	JComponent comp = (JComponent) e.getSource();
    	
    	if ("labeltext".equals(propertyName)){
    		// New label text changes the label width, so the cached minimum size is invalidated
    		// and a new layout is requested.
    		isMinimumSizeDirty = true;
    		comp.revalidate();
    	}
    }
       
}
