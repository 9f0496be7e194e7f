package com.sap.guiservices.sapawt;

import com.sap.platin.base.awt.swing.BasicHistoryJTextField;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.r3.control.sapawt.SAPListComponentI;
import com.sap.platin.r3.control.sapawt.SAPListPanel;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.text.Caret;
import javax.swing.text.Document;

/**
 * This class implements the overwrite capabilities for BasicHistoryJTextField.
 */

public class OverwriteTextField
            extends BasicHistoryJTextField 
            implements PropertyChangeListener {

    /**
     * Set only while processKeyEvent runs, so handleAutoTab can tell a keyboard edit from a
     * programmatic one.
     */
    private KeyEvent mLastKeyEvent = null;
	
	/**
	 * Constructor for overwrite text field.
	 */
	public OverwriteTextField(){
		super();
		// Every constructor installs the overwrite caret and the Insert key listener.
		addOverwriteCaret();
	}

	/**
	 * Constructor for overwrite text field.
	 *
	 * @param columns the columns of the textfield
	 */
	public OverwriteTextField(int columns){
		super(columns);
		addOverwriteCaret();
	}


	/**
	 * Constructor for overwrite text field.
	 *
	 * @param text the text of the textfield
	 */
	public OverwriteTextField(String text){
		super(text);
		addOverwriteCaret();
	}

	/**
	 * Constructor for overwrite text field.
	 *
	 * @param text the text of the textfield.
	 * @param columns the columns of the textfield
	 */
	public OverwriteTextField(String text, int columns){
		super(text, columns);
		addOverwriteCaret();
	}

	/**
	 * Constructor for overwrite text field.
	 *
	 * @param doc the document model for the textfield
	 * @param text the text of the textfield.
	 * @param columns the columns of the textfield
	 */
	public OverwriteTextField(Document doc, String text, int columns){
		super(doc, text, columns);
		addOverwriteCaret();
	}

	/**
	 * Adds overwrite capability to the current text field.
	 */
	public void addOverwriteCaret() {
        
        // Add support for insert/overwrite caret
        OverwriteCaret caret = new OverwriteCaret();
        caret.setBlinkRate(500);
        setCaret(caret);

        // Change overwrite mode on keypressed as required.
        this.addKeyListener(new KeyAdapter(){
                                public void keyPressed(KeyEvent e){
                                    // toggle overwrite mode when ins key (or ctrl+help) pressed
                                    if (e.getKeyCode() == KeyEvent.VK_INSERT
                                    || (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_HELP)){
                                        // toggle overwrite mode
                                        OverwriteCaret.setOverwriteMode(!OverwriteCaret.getOverwriteMode());
                                    }
                                }
                            });
    }
	
    /**
     * Redispatches an input method event to this text field.
     * @param env event to redispatch
     */
    public void redispatchInputMethodEvent(InputMethodEvent env) {
    	    processInputMethodEvent(env);
        }

    /** 
     * Get main window of this textfield.
     * @return main window
     */
    protected Window getRootWindow() {
        Container rootWin = this;
        while (rootWin != null) {
            if (rootWin instanceof Window)
                break;
            rootWin = rootWin.getParent();
        }
        // Returns null if the field is not yet inside a window.
        return (Window) rootWin;
    }
    
    /**
     * <p>
     * Handle autoTab mode.
     * <p>
     */
    protected void handleAutoTab() {

        // If the last keyevent is null, we can't evaluate if it
        // was a normal char event and therefore skip to next
        // field. Or if there is no window (yet)
        if (mLastKeyEvent == null) {
            return;
        }
        // Enter never triggers auto-tab, even when the field is full.
        if (mLastKeyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            return;
        }

        Window window = SwingUtilities.getWindowAncestor(this);
        if (window == null) {
            return;
        }

        // The event is used up here so that one keystroke causes at most one focus move.
        mLastKeyEvent = null;
        
        // get the document and position
		Document d = getDocument();
        if (!(d instanceof LimitedDocument)) {
            return;
        }
        LimitedDocument document = (LimitedDocument)d;
        // If we support autotabing
        // and the last input was from a keyboard / userevent
        if (OverwriteCaret.getAutoTabMode()) {
            // 1) verify if caret position == max length of field
            // 2) verify that no chars are currently marked
            // 3) verify whether we have reached maximum chars

            int maxChars = document.getMaxChars();
            int countChars = document.getLength();
            int caretPos = getCaretPosition();
            int selectionStart = getSelectionStart();
            int selectionEnd = getSelectionEnd();

            // Auto-tab only fires when the field is exactly full, the caret sits at the end and
            // nothing is selected; for example, with a maximum of 4, typing the 4th character
            // moves on.
            if ((countChars == maxChars) && (caretPos == maxChars) &&
                (selectionStart == selectionEnd)){
                //Below code is made to check if the control has focus manager implemented
                SAPFocusContainerI sfc = null;
                boolean fmProcessing = true;

                Container parent = this.getParent();
                T.race("TABCHAIN", "AutoTab starting focustransfer"); 
                
                while (parent != null){
                    if (parent instanceof SAPFocusContainerI) {
                        sfc = (SAPFocusContainerI)parent;
                        // for SapListComponentI implemented only.
                        // otherwise fallback to old style.
                        // 
                        if (sfc instanceof SAPListComponentI) {
                            // Inside a SAPListComponentI, list mode uses the container's own
                            // focusNextComponent, other modes use the generic search; any other
                            // SAPFocusContainerI always uses its own.
                            fmProcessing = !((SAPListComponentI)sfc).isListMode ();
                        }
                        else {
                            fmProcessing = false;
                        }
                        break;
                    }
                    else 
                        parent = parent.getParent();
                } //while

                // With no SAPFocusContainerI ancestor at all, fmProcessing stays true and the
                // generic search is used.
                if (fmProcessing) {
                    // Selection is ALWAYS set as last action, therefor
                    // checking for selectionstart == end works fine!

                    // Request focus on the next editable text field,
                    // limited to the enclosing list component if there is one.
                    Component newC = getNextAutoTabField(getFocusCycleRootAncestor(),  
                        this);
                    if (newC != null) {
                        newC.requestFocusInWindow();
                        // The new field is scrolled into view so auto-tab into a hidden field
                        // stays visible.
                        GuiKeyboardFocusManager.scrollComponentToView(newC);
                    }
                    return;
                }
                else {
                    //old style
                    sfc.focusNextComponent (true, false);
                    return;
                }
            }
        }
    }

    /**
     * <p>
     * Get next autoTab field
     * <p>
     */
    protected static JTextField getNextAutoTabField(Container cycleRoot, Component focused) {
        FocusTraversalPolicy fp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy();
        JTextField ret = null;
        Component tmp = focused;

        // see if in a control and if so limit search to within control
        Container ua = focused.getParent();
        // ua is the nearest SAPListComponentI ancestor, or null; when set, candidates must lie
        // inside it.
        while (ua != null && !(ua instanceof SAPListComponentI)) {
            ua = ua.getParent(); 
        }
                    
        // The traversal wraps round the cycle root and stops on coming back to the start field;
        // null means no editable JTextField was found.
        do {
            tmp = fp.getComponentAfter (cycleRoot, tmp);
            if (tmp instanceof javax.swing.text.JTextComponent) {
                if ((tmp instanceof JTextField) && (((JTextField)tmp).isEditable())) {
                    if (ua == null || SwingUtilities.isDescendingFrom (tmp, ua)) {
                        ret = (JTextField)tmp;
                        break;
                    }
                }
            }
        } while (tmp != focused);
        return ret;
    }

    /**
     * <p>
     * Process key events in same order for textfields, but remember last event.
     * <p>
     */
    protected void processKeyEvent(KeyEvent e) {
        // Remember the last keyevent in this component
        mLastKeyEvent = e;
        // The last event is cleared after handling, so a document change made afterwards is not
        // mistaken for typing.
        super.processKeyEvent(e);
        // Clear keyevent as we have already handled it
        mLastKeyEvent = null;
    }

    /**
	 * <p>Creates a LimitedDocument as the default model.
	 * @return A document model.
	 */
	protected Document createDefaultModel() {
		return new LimitedDocument(this);
	}

    /**
     * Specifies how <code>autoSelect</code> of a
     * <code>OverwriteTextField</code> should work.
     * @return autoSelect mode on(true) or off(false)
     */
    public static boolean isAutoSelectMode(){
        return GuiConfiguration.getBooleanValue("autoSelect");
    }

    public void autoSelect(boolean focus){
        
        boolean listMode = false;
        Container parent = this.getParent();
        if (parent != null && parent instanceof SAPListPanel) {
            listMode = ((SAPListPanel)parent).isListMode();
        }
        
        // Auto-select is skipped for empty text, in overwrite mode, for read-only fields, in list
        // mode, and when the global setting is off.
        if ( !getText().equals("") && focus && !listMode &&
              !OverwriteCaret.getOverwriteMode() &&
              this.isEditable() && isAutoSelectMode() ){
            selectAll();
        }
    }

    /**
     * Specifies how <code>autoSelect</code> of a
     * <code>OverwriteTextfield</code> should work.
     * If the <code>autoSelect</code> mode is on(true),
     * the whole text is selected when the field gets the focus.
     * @param autoSelectMode turn <code>autoSelect</code> mode on(true) or off(false)
     */
    public static void setAutoSelectMode(boolean autoSelectMode){
         GuiConfiguration.put("autoSelect",autoSelectMode);
    }

    /**
     * Hides the selection when the focus is lost.
     */
    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        if (e.getID() == FocusEvent.FOCUS_LOST) {
            // The selection is only hidden, not cleared, so it comes back when the field regains
            // focus.
            if ((isDisplayable()) && (getSelectionStart() != getSelectionEnd())) {
                Caret c = getCaret();
                if (c != null) {
                    c.setSelectionVisible(false);
                }
            }
        }
    }
    
    /**
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if ("isTextCut".equals(evt.getPropertyName())) {
            // null to TRUE registers the field for tooltips; TRUE to null unregisters it only when
            // no explicit tooltip text is set.
            if (evt.getOldValue() == null && Boolean.TRUE.equals(evt.getNewValue())) {
                ToolTipManager.sharedInstance().registerComponent(this);
            } 
            if (Boolean.TRUE.equals(evt.getOldValue()) 
                    && evt.getNewValue() == null 
                    && super.getToolTipText() == null) {
                ToolTipManager.sharedInstance().unregisterComponent(this);
            }
        }
    }
}
