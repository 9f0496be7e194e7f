package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.NovaComboBoxUI;
import com.sap.plaf.synth.SynthComboBoxUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLabelUI;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.plaf.synth.SynthStyle;
import com.sap.platin.base.control.usability.TextTransferHandler;
import com.sap.platin.wdp.awt.WdpDropDownBoxRenderer;
import com.sap.platin.wdp.plaf.ur.WdpComboPopup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Nova UI delegate for the <B>DropDownBox</B> renderer, a combination of a text
 * field and a drop-down list whose list portion is shown on demand.
 * @see     WdpDropDownBoxRenderer
*/
public class WdpNovaDropDownBoxRendererUI extends NovaComboBoxUI {

    //=======================================================================
    // Static Factory Methods
    //=======================================================================

    /** Creates a new UI object. */
    public static ComponentUI createUI(JComponent c) {
        // A new instance per component, because this delegate keeps per-combo-box state such as
        // comboBox, popup, listBox and arrowButton.
        return new WdpNovaDropDownBoxRendererUI();
    }


    //=======================================================================
    // L&F methods
    //=======================================================================
    /**
     * Installs the defaults and requests the calculation of the maximum string length.
     */
    protected void installDefaults() {
        // Defaults from the superclass are installed first. The client property is added on top of
        // them.
        super.installDefaults(); 
         
        ((JComponent)comboBox).putClientProperty("ComboBox.calculateMaxStringLength", Boolean.TRUE);
    }

    /**
     * Installs the inherited keyboard actions and adds the drop down box
     * specific key bindings and the text transfer handler.
     */
    protected void installKeyboardActions() {
        // The parent bindings must exist first. modifyInputMap and modifyActionMap then overwrite
        // or extend those entries, so reversing the order would lose the drop-down specific
        // bindings.
        super.installKeyboardActions();     //Install keyboard actions from parent (Combobox UI)
        modifyInputMap();
        modifyActionMap();
        
        // The copy, cut and paste actions put into the action map work through this component's
        // transfer handler.
        comboBox.setTransferHandler(TextTransferHandler.getTextTransferHandler());   
    }
    
    
    /**
     * getFontPrefix()
     * Provides a hook to de- and encapsulate the call to WdpNovaUtilities.getFontPrefix()
     */
    protected String getFontPrefix() {
        return WdpNovaUtilities.getFontPrefix();
    }
	 
	 /**
	  * <p>Returns the name of the default font in the UI</p>
	  */
	 protected String getFontName(){
	 return getFontPrefix()+"ComboBox.font"; 
	 }

    /**
     * modify input map by adding the entries defined in the UIManager
     * under "Nova.DropDownbox.ancestorInputMap"
     */
    private void modifyInputMap() {
        // -- modify ancestor input map of the combo box
        InputMap im = SwingUtilities.getUIInputMap(comboBox, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // If the UIManager has no such entry, nm is null and the ancestor map stays as inherited.
        // Keystrokes already bound in im are rebound to nm's action names.
        InputMap nm = (InputMap)UIManager.get("Nova.DropDownbox.ancestorInputMap");
        if (nm != null) {
            KeyStroke[] nk = nm.allKeys();
            for (int i = 0; i < nk.length; i++)
                im.put(nk[i], nm.get(nk[i]));
        }
        
    }
    

    /**
     * These entries replace the inherited actions under the same names, so existing keystroke
     * bindings now reach these classes.
     */
    private void modifyActionMap() {
        // -- modify action map of focused component 
        ActionMap map = comboBox.getActionMap();
        // -- add now some entries to the receiving map
        map.put("enterPressed", new EnterAction());
        // SpaceAction extends EnterAction and reuses it to commit and close when the popup is
        // already open.
        map.put("spacePopup", new SpaceAction());
        
        // true selects upward (previous), false downward (next).
        map.put("selectPrevious", new UpDownAction(true));
        map.put("selectNext", new UpDownAction(false));
        
        // -- add now copy, cut and paste to the action map
        map.put("copy", TransferHandler.getCopyAction());
        map.put("cut", TransferHandler.getCopyAction());
        map.put("paste", TransferHandler.getPasteAction()); 
        
    }
 
    
    /**
     * Updates the opaque and pressed state when the box is displayed as text.
     */
    public void updateComponentStates() {
        
        // The superclass runs first; the opacity set below overrides whatever it chose.
        super.updateComponentStates();
        
        // Assumes the combo box is always a WdpDropDownBoxRenderer; any other component causes a
        // ClassCastException here.
        WdpDropDownBoxRenderer wdpDropDown = (WdpDropDownBoxRenderer)comboBox;
        // Only the display-as-text flavour adjusts opacity. It is opaque while the popup is open
        // or the arrow is rolled over on an enabled box, and transparent when disabled or not
        // rolled over.
        if(wdpDropDown.isDisplayAsText()){
            
            if (comboBox.isPopupVisible()) {
                comboBox.setOpaque(true);
            }  else if (comboBox.isEnabled() == false){
                    comboBox.setOpaque(false);
                }
            else {
                if (arrowButton.getModel().isRollover() && comboBox.isEnabled()&& !isComponentReadOnly()) 
                    comboBox.setOpaque(true);
                else if (arrowButton.getModel().isRollover() && comboBox.isEnabled()&& isComponentReadOnly())
                    comboBox.setOpaque(true);
                else if (comboBox.isEnabled())
                    if (arrowButton.getModel().isRollover()) 
                        comboBox.setOpaque(true);
                    else
                        comboBox.setOpaque(false);
            }
            // Keeps the arrow in the pressed state while the list is open. getIcon in
            // WdpArrowButtonUI hides the icon in that state.
            if (comboBox.isPopupVisible()) 
                arrowButton.getModel().setPressed(true); 
            
            // Table context wins over all of the above: a display-as-text box inside a table is
            // never opaque.
            if ("TABLE".equals(((JComponent)comboBox).getClientProperty("Context"))) {
                comboBox.setOpaque(false);
            }
        }
        
    }
    
    /**
     * update style only if underlying context is a WdpDropdownbox
     */
    protected void updateStyle(JComboBox comboBox) {
        
        super.updateStyle(comboBox);
        
        // The "flavour" client property selects the display-as-text style. null removes it so the
        // default style applies again.
        if (((WdpDropDownBoxRenderer)comboBox).isDisplayAsText()){
            ((JComponent)comboBox).putClientProperty("flavour", "DisplayAsText");
            
        } else {
            ((JComponent)comboBox).putClientProperty("flavour", null);
        }
    }
    
    /**
     * create our own dropdown box popup version, which is able to render the 
     * button-view.
     */
    protected ComboPopup createPopup() {
        // This UI registers as a listener, so the popup's property changes also reach
        // propertyChange below.
        WdpComboPopup popup = new WdpComboPopup(comboBox);
        
        // -- register as listener on popup for changes in visibility
        popup.addPropertyChangeListener(this);
        
        // -- make the combo box the accessible parent of the popup
        popup.getAccessibleContext().setAccessibleParent(comboBox);
        
        return popup;
    }
    
    protected ListCellRenderer createRenderer() {
        return new WdpNovaComboBoxRenderer();
    }
    
    
    /**
     * Determines if component should be in display-only mode or not
     * @return true if component is in read-only mode, otherwise false
     */
    protected boolean isComponentReadOnly() {
        boolean retVal = false;
        
        retVal = ((WdpDropDownBoxRenderer)comboBox).isReadOnly();
        
        return retVal;
    }
    
    /** 
     * Called whenever a property (i.e. style) changed 
     */
    public void propertyChange(PropertyChangeEvent e) {
        // -- delegate to the superclass
        super.propertyChange(e);
        
        
        String propertyName = e.getPropertyName();
        
        // Re-evaluates the flavour whenever the display-as-text setting changes.
        if (propertyName.equals("displayastext")) {
            updateStyle(comboBox);
        }
    }
    
    
    /**
     * ArrowButton has to get the valid state from underlying dropdown-box
     */
    protected ComboArrowButtonUI createArrowButtonUI() {
        return new WdpArrowButtonUI();
    }
    
    protected class WdpArrowButtonUI extends ComboArrowButtonUI {
        /**
         * Initialised when the inner object is constructed, from the enclosing comboBox at that
         * moment.
         */
        WdpDropDownBoxRenderer wdpDropDownbox = (WdpDropDownBoxRenderer)comboBox;
        
        protected WdpArrowButtonUI() { super(); }
        
        /** 
         * Called to determine if we need to paint invalid rings or not.
         * @return true if combo box is invalid, otherwise false
         */
        protected boolean isComponentInvalid() {
            return (wdpDropDownbox.isInvalid())? true: false;
        }
        
        protected Icon getIcon(AbstractButton b) {
            // In display-as-text mode the arrow icon is hidden while the button is pressed or the
            // popup is open.
            if (wdpDropDownbox.isDisplayAsText()
            && (arrowButton.getModel().isPressed() || comboBox.isPopupVisible()) ) {
                return null;
            }
            return super.getIcon(b);
        }
        
        
    }
    
    /**
     * Select the next entry of the possible values if there is one.
     * Called by the key stroke handler.
     */
    protected void selectNextPossibleValue() {
        // With no selection (-1) this selects index 0. With an empty model, -1 < -1 fails and
        // nothing happens. The last entry does not wrap around.
        int si = listBox.getSelectedIndex();
        if (si < comboBox.getModel().getSize() - 1) {
            listBox.setSelectedIndex(si + 1);
            listBox.ensureIndexIsVisible(si + 1);
            comboBox.repaint();
        }
    }
    
    /**
     * Select the previous entry of the possible values if there is one.
     * Called by the key stroke handler.
     */
    protected void selectPreviousPossibleValue() {
        int si = listBox.getSelectedIndex();
        // At the first entry, or with no selection, nothing changes; there is no wrap-around.
        if (si > 0) {
            listBox.setSelectedIndex(si - 1);
            listBox.ensureIndexIsVisible(si - 1);
            comboBox.repaint();
        }
    }
    
    
    /**
     * Specialized list cell renderer used by this UI delegate.
     */
    public class WdpNovaComboBoxRenderer extends SynthComboBoxRenderer  {
        
        /**
         * A separate UI class ID lets UIManager resolve a dedicated label UI for list cells.
         */
        private static final String uiClassID = "WdpJLabelUI";
        
        /**
         * Creates a new WdpNovaComboBoxRenderer object.
         */
        public WdpNovaComboBoxRenderer() {
            super();
        }
        
        public String getUIClassID() {
            return uiClassID;
        }
        
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setName("ComboBox.listRenderer");
            // Reset before every cell so the selected or mouse-over state of the previous cell
            // does not carry over.
            SynthLookAndFeel.resetSelectedUI();
            // if the index doesn't equal the selected index in the model
            // don't paint it as selected
            if (index!=-1){
                // Index -1 is the closed box's display cell rather than a list row, so it gets no
                // list-label flavour.
                putClientProperty("flavour", "ComboBoxLabel");
            }else{
                putClientProperty("flavour", null);
            }
            
            // Compares against the combo box selection, not isSelected, so the model's selected
            // item is painted as selected even while another row is hovered.
            if (comboBox.getSelectedIndex() == index) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
                // The display cell (-1) keeps the plain foreground without the selected-UI state.
                if (!isUseListColors() && index != -1) {
                    SynthContext context = getContext(comboBox);
                    SynthStyle style2 = WdpNovaDropDownBoxRendererUI.this.style;
                    setForeground(style2.getColor(context, ColorType.TEXT_FOREGROUND));
                    SynthLookAndFeel.setSelectedUI((SynthLabelUI)SynthLookAndFeel.getUIOfType(getUI(), SynthLabelUI.class), true, cellHasFocus, list.isEnabled(), false);
                }
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
                if (!isUseListColors()) {
                    setForeground(style.getColor(getContext(comboBox),  ColorType.TEXT_FOREGROUND));
                }
            }
            // In the popup list, isSelected marks the row under the mouse. The settings here
            // override the colours chosen above.
            if(list instanceof WdpComboPopup.MyList) {
                if (isSelected) {
                    SynthLookAndFeel.resetSelectedUI();
                    setBackground(list.getSelectionBackground());
                    setForeground(list.getSelectionForeground());
                    if (!isUseListColors()) {
                        setForeground(style.getColor(getContext(comboBox),  ColorType.TEXT_FOREGROUND));
                        SynthLookAndFeel.setMouseOverUI((SynthLabelUI)SynthLookAndFeel.getUIOfType(getUI(), SynthLabelUI.class), isSelected,
                                 cellHasFocus, list.isEnabled());
                    }
               }
            }

            setFont(list.getFont());
            if (value instanceof Icon) {
                setIcon((Icon)value);
                setText("");
            } else {
                String text;
                if (value == null) {
		    // null and empty items become one blank so the cell keeps a normal text height instead
		    // of collapsing.
		    text = " ";
                } else {
		    text = value.toString();
                    if ("".equals(text)) {
			text = " ";  // empty items are shown as a blank
                    }
                }
                setText(text);
            }
            return this;
        }
    }
    
    
    private class EnterAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {

            // Uses the event source rather than the delegate's field, so the action acts on
            // whichever combo box fired it.
            JComboBox comboBox = (JComboBox) e.getSource();
            if (!comboBox.isEnabled()) {
		return;
	    }
            if (!comboBox.isEditable()) {
		// Commits the row highlighted in the popup list. A list index of -1 clears the selection.
		comboBox.setSelectedIndex(popup.getList().getSelectedIndex());
	    }
            comboBox.setPopupVisible(false);
        }
    }

    private class SpaceAction extends EnterAction {

        public void actionPerformed(ActionEvent e) {

            JComboBox comboBox = (JComboBox) e.getSource();
            if (!comboBox.isEnabled()
            || comboBox.isEditable()) {
		return;
	    }
            if (comboBox.isPopupVisible()) {
                super.actionPerformed(e);
            } else {
                ComboPopup popup = WdpNovaDropDownBoxRendererUI.this.popup;
                // inside a table the selection is committed instead of toggling the popup
                Boolean tableEdit = (Boolean) comboBox.getClientProperty("JComboBox.isTableCellEditor");

                // first check if we are inside the table
                if (tableEdit != null && tableEdit)
                {
                    // Inside a table, space commits the highlighted row instead of opening the
                    // popup.
                    comboBox.setSelectedIndex(popup.getList().getSelectedIndex());

                } else {
                    comboBox.setPopupVisible(!comboBox.isPopupVisible());
                }
            }
        }
    }

    private class UpDownAction extends AbstractAction {
        private boolean mUp;

        public UpDownAction(boolean up) {
            mUp = up;
        }

        public void actionPerformed(ActionEvent e) {
            JComboBox comboBox = (JComboBox) e.getSource();

            if (!comboBox.isEnabled()) {
		return;
	    }
            // Ignores keys for a box that is not on screen.
            if (!comboBox.isShowing()) {
		return;
	    }
            // -- this may be a list selection (with isPopupVisible) or a alternative direct item selection
            if (comboBox.isPopupVisible()) {
                // -- up or down, depending in set members mUp variable 
                if (mUp) {
                    selectPreviousPossibleValue();
                } else {
                    selectNextPossibleValue();
                }
            } else {
                // -- up or down, depending in set members mUp variable 
                int index = comboBox.getSelectedIndex();
                if (mUp) {
                    index--;
                } else {
                    ++index;
                }
                // Out-of-range indices are ignored, so neither end wraps. Up with no selection (-1
                // becomes -2) does nothing.
                if (index >= 0 && index < comboBox.getModel().getSize()) {
                    comboBox.setSelectedIndex(index);
                }
            }
        }
    }

}
