package com.sap.platin.r3.control.sapawt;

import com.sap.guiservices.sapawt.LimitedDocument;
import com.sap.guiservices.sapawt.OverwriteCaret;
import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.control.accessibility.AccSAPMultiLabelRepresentative;
import com.sap.platin.r3.plaf.basic.SAPTextFieldUII;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Map;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.CaretListener;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.Caret;
import javax.swing.text.Document;

/**
 * SAPPasswordField<br>
 * A password field with overwrite caret and limited document that can also
 * be used as table cell renderer and editor.
 */
public class SAPPasswordField 
	extends JPasswordField
	implements SAPTextFieldI, 
			   TableCellRenderer,
			   TableCellEditor,
			   SAPResetI     {
	
	
	////////////////////////////////////////////////////////////////////////////
	//Attributes
	////////////////////////////////////////////////////////////////////////////

    /** Only one ChangeEvent is needed per instance since the
     * event's only (read-only) state is the source property.  The source
     * of events generated, is always "this".*/
    private transient ChangeEvent changeEvent = null;
    /* Use a String here, to avoid a dependence on the editor plugin */
	private static final String uiClassID = "SAPTextFieldUI";
    /**
     * The cell model currently being edited; it is non-null only between
     * getTableCellEditorComponent and endEdit.
     */
    private GuiEditableComponentI mEditableComponent = null;
    private boolean mRequired = false;
    private int mContext = 0;
    private boolean mSelected = false;
	/** Handle focusEvents */
	private FocusHandler mFocusHandler = null;	
	/** Font index, start with default */
    private int mFontIndex = 0; 
	private String mAccessibleTooltip = null;
    private String mDefaultTooltip = null;
    private Map<Integer,Map<Integer,String>> mPersonasStyles = null;
	private AccIdentifierInformation mIdentifierInfo;

    ////////////////////////////////////////////////////////////////////////////
    //Constructor
	////////////////////////////////////////////////////////////////////////////
	public SAPPasswordField() {
		super();

        // The margin and opacity set here are set again by reset, so a reused field looks the same
        // as a new one.
        setMargin(new Insets(1,1,1,1));
        setOpaque(true);
		mFocusHandler = new FocusHandler();
		addOverwriteCaret();
		// Calling setFontIndex with the default index stores the client property and fires the
		// font change once, so the UI picks up the indexed font right away.
		setFontIndex(mFontIndex);
		}

	/**
	 * @param c
	 */
	public void setCaret(Caret c) {
		super.setCaret(c);
}

	/**
	 * This constructor skips the margin and opacity set by the default one; it still creates
	 * mFocusHandler, which attachListeners and endEdit depend on.
	 */
	public SAPPasswordField(final String text) {
		super(text);
		mFocusHandler = new FocusHandler();
		addOverwriteCaret();
	}

	/**
	 * Add overwrite caret and key listener to handle mode change
	 */
	private void addOverwriteCaret() {
		OverwriteCaret caret = new OverwriteCaret();
		// Blink rate in milliseconds.
		caret.setBlinkRate(500);
		setCaret(caret);
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// INSERT or CTRL + HELP changes mode
				if((e.getKeyCode() == KeyEvent.VK_INSERT) ||
					(e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_HELP))) {					
					// The overwrite mode is a static flag on OverwriteCaret, so toggling it here
					// changes it for every field that uses that caret.
					OverwriteCaret.setOverwriteMode(! OverwriteCaret.getOverwriteMode());
				}				
		}
		});
	}

	
	public String getUIClassID(){
		return uiClassID;
	}

	public void redispatchInputMethodEvent(InputMethodEvent env){
		processInputMethodEvent(env);
	}

	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPResetI 
	 */
	public void reset() {
        setVisible(false);
        setBounds(0,0,0,0);
        setMargin(new Insets(1,1,1,1));
        setOpaque(true);
	}
	
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPResetI 
	 */
	public void reset(final GuiComponent component) {
		component.detachListeners(this);
		reset();
	}

    /**
     * Pastes the clipboard text only if it is a single line.
     */
	public void paste() {
		Clipboard clipboard = getToolkit().getSystemClipboard();
		// Passing this as requestor lets the clipboard owner know who asks for the content.
		Transferable content = clipboard.getContents(this);
		if(content != null) {
			try {
				String dstData = (String)content.getTransferData(DataFlavor.stringFlavor);
				// Text with a line break is dropped without notice, since a single-line field
				// cannot hold it.
				if(dstData.indexOf('\n') == -1) {
					replaceSelection(dstData);	
				}
			}
			catch (Exception e) {
				// A failed transfer, such as non-text content, gives an error sound and leaves the
				// field unchanged.
				GuiUtilities.playErrorSound(this);
    }
	}
	}

	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI
	 */
	public void setUncheckedText( final String text ){
		setText(text);
	}

	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI
	 */
	public void setSapIcon( final Icon sapIcon ) {
	}

	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI
	 */
	public Icon getSapIcon() {
		return null;
	}

	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI
	 */
	public void removeSapIcon() {
	}

	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI
	 */
	public void autoSelect( final boolean focus ){
		if (focus) {
			// Put in edit mode if allowed
			if (isEditable()) {
				// Set the color to selection color
				setCaretColor(getSelectionColor());
				// Select text string
				selectAll();
			}
		}
	}
	
	/**
	 * Document that limits the number of characters
	 */
	protected Document createDefaultModel() {
		// The limited document enforces the maximum length; setMaxChars and getMaxChars cast to it
		// and depend on this model being kept.
		return new LimitedDocument(this);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setContentEncoding(String encoding) {
		// The encoding is set statically on LimitedDocument, so it applies to all limited
		// documents and not only to this field.
		LimitedDocument.setAutomationEncoding(encoding);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setMaxChars(int maxChars) {
		((LimitedDocument)getDocument()).setMaxChars(maxChars);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getMaxChars() {
		return ((LimitedDocument)getDocument()).getMaxChars();
	}

	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI
	 */
	public boolean hasSapIcon(){
		return false;
	}

	public int getGap(){
		return 0 ;
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public void setDragRelateVisualization(boolean visualization) {
	}

	/**
     * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI  
     */
	public void setInvalidatedDragSource(boolean invalid) {
	}

	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public int getSapIconGap() {
		return 0;
	}

	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI
	 */
	public void realizeConfiguration(){
		// The context is applied only when the installed UI supports it; another UI leaves the
		// field as it is.
		if (getUI() instanceof SAPTextFieldUII) {
			((SAPTextFieldUII)getUI()).setupComponent(getContext(),this);
		}
	}

	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public void setContext(int context) {
		mContext = context;
    }
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public void setListColorForeground(int forecolor) {
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public void setListColorBackground(int backcolor) {
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public int getListColorForeground() {
		return 0;
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public int getListColorBackground() {
		return 0;
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public void setHighlighted(boolean highlighted) {
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public boolean isHighlighted() {
		return false;
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public void setClickable(boolean clickable) {
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public boolean isClickable() {
		return false;
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public boolean isNumerical() {
		return false;
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public void setNumerical(boolean numerical) {
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public int getContext() {
		return mContext;
    }
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public void setOutputField(int fieldtype) {
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public int getOutputField() {
		return 0;
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public void set3DBorder(boolean b) {
	}
	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPEditorComponentI 
	 */
	public boolean has3DBorder() {
		return false;
	}

	/*
	 * Set the font of this component to the index given and
	 * fire a font property change.
	 * This method is put in interface SAPEditorComponentI
	 */
	public void setFontIndex(int index){
		mFontIndex = index;
		// The old font is read after the index is stored, so old and new values may be equal and
		// the change event may then not be delivered.
		Font oldFont = getFont();
		putClientProperty("fontType", Integer.valueOf(index));
		firePropertyChange("font", oldFont, getFont());
	}

	public void setFont(){
	}

	/**
	 * @see com.sap.platin.r3.control.sapawt.SAPTextFieldI 
	 */
	public void setHistoryName(String historyName) {
	}

	public String getHistoryName() {
		return null;
	}

	/* TABLE RENDERER IMPLEMENTATION */
	/**
	 * Returns the component used for drawing the cell.  This method is
	 * used to configure the renderer appropriately before drawing.
	 *
	 * @param   table       the JTable that is asking the renderer to draw; can be null
	 * @param   value       the value of the cell to be rendered.  It is
	 *                          up to the specific renderer to interpret
	 *                          and draw the value.  For example, if value
	 *                          is the string "true", it could be rendered as a
	 *                          string or it could be rendered as a check
	 *                          box that is checked.
	 * @param   isSelected  is the cell selected
	 * @param   hasFocus    true is any cell is focused
	 * @param   row         row index
	 * @param   column      column index
	 * @return  Component   the renderer, used to draw the current cell
	 */
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Renderer and editor share one instance, so the selection state is reset for every cell.
		setRendererSelected(isSelected);
		// Placed in a table - get state from GUI model
		if (value != null) {
			// Get special interface from the GUI Model
			GuiEditableComponentI obj = (GuiEditableComponentI)value;
			
			// The text is cleared before setup when the field is still hidden from a previous
			// cell.
			if (!isVisible()) {
           //Text shall be set empty for invisible component
				setText("");								
			}
			obj.setupComponent(this);
			// For an invisible model, the text is cleared after setup too, so setupComponent
			// cannot leave a value on screen.
			if (!obj.isVisible()) {
           //Text shall be set empty for invisible component
				setText("");			
				setEnabled(false);			
			}
			setVisible(obj.isVisible());
		} else {		// Value == null
			// A null cell value is only traced; the field is returned with whatever state the
			// previous cell left.
			T.raceError("SAPPasswordField.getTableCellRendererComponent(): value at " + row + ", " + column + " should not be NULL");
		}	
		return this;
	}
	
	public boolean isRequired(){
		return mRequired;
	}

	public void setRequired(boolean required) {
		mRequired = required;
	}

	/* TABLE_CELL_EDITOR IMPLEMENTATION */

    /**
     * Sets an initial <code>value</code> for the editor.  This will cause
     * the editor to <code>stopEditing</code> and lose any partially
     * edited value if the editor is editing when this method is called. <p>
     * 
     * Returns the component that should be added to the client's
     * <code>Component</code> hierarchy.  Once installed in the client's
     * hierarchy this component will then be able to draw and receive
     * user input.
     *
     * @param	table		the JTable that is asking the editor to edit; can be null
     * @param	value		the value of the cell to be edited; it is
     *				  up to the specific editor to interpret
     *				  and draw the value.  For example, if value is
     *				  the string "true", it could be rendered as a
     *				  string or it could be rendered as a check
     *				  box that is checked.  null is a valid value
     * @param	isSelected	is the cell selected
     * @param	row     	the row of the cell to edit, where 0 is the first row
     * @param	column  	the column of the cell to edit, where 0 is the first column
     * @return	the component for editing
     */
    public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row, int column){
	    setRendererSelected(isSelected);
	    // Placed in a table - get state from GUI model
	    if (null != value) {
        // Get special interface from the GUI Model
		    GuiEditableComponentI obj = (GuiEditableComponentI)value;
		    // The model is kept so endEdit can notify it and detach the same listeners later.
		    mEditableComponent = obj;
		    obj.editorStarted( this);
            	    // Add listeners
		    // Important, to enable cursor movement
		    attachListeners(obj);

 				obj.setupComponent(this);

		    if (!obj.isVisible()) {
           //Text shall be set empty for invisible component
				setText("");								
				setEnabled(false);			
			}
		
            setVisible(obj.isVisible());
            // Show the start of the text for non editable fields
			if (!isEditable()) {
				// A read-only field shows the start of its text rather than the end.
				setCaretPosition(0);
			}
		} else {		// Value == null
			T.raceError("SAPPasswordField.getTableCellEditorComponent(): value at " + row + ", " + column + " should not be NULL");
		}	
		return this;
	} //END getTableCellEditorComponent
    
	  /**
	 * Returns whether the renderer/editor cell is selected
	 */
	public boolean isRendererSelected() {
		return mSelected;
	}

	private void setRendererSelected(boolean selected) {
		boolean oldValue = mSelected;
		mSelected = selected;
		firePropertyChange("rendererSelected", oldValue, mSelected);
	}

	 /** 
	 * 	Add key, mouse and focus listeners
	 */
	private void attachListeners(GuiVComponentI c) {
		// Each call adds the listeners again; endEdit must run between two edits or events would
		// be delivered twice.
		addKeyListener(c);
		addMouseListener(c);
		addFocusListener(mFocusHandler);
    } //END attachListeners
    
	/**
	 * Remove listeners
	 */
	private void detachListeners(GuiVComponentI c) {
		removeKeyListener(c);
		removeMouseListener(c);
	    removeFocusListener(mFocusHandler);
    }
    
	/**
	 * Add a listener to the list that's notified each time a change
	 * to the data model occurs.
	 * @param   l		the CellEditorListener
	 */
	public void addCellEditorListener(CellEditorListener l) {
		listenerList.add(CellEditorListener.class, l);
	}
	    
	/**
	 * Remove a listener from the list that's notified
	 * @param   l		the CellEditorListener
	 */
	public void removeCellEditorListener(CellEditorListener l) {
		listenerList.remove(CellEditorListener.class, l);
		// Removing a cell editor listener also ends the current edit, so the table leaving the
		// editor detaches the model.
		endEdit();
	}
    
	/**
	 * Returns the value contained in the editor
	 * @return the value contained in the editor
	 */
	public Object getCellEditorValue() {
		// The editor value is the field itself; the table reads the content from the component and
		// not from a separate value object.
		return this;
    }
    
	/**
	 * Asks the editor if it can start editing using <code>anEvent</code>.
	 * <code>anEvent</code> is in the invoking component coordinate system.
	 * The editor can not assume the Component returned by
	 * <code>getCellEditorComponent</code> is installed.  This method
	 * is intended for the use of client to avoid the cost of setting up
	 * and installing the editor component if editing is not possible.
	 * If editing can be started this method returns true.
	 *
	 * @param   anEvent		the event the editor should use to consider
	 *                              whether to begin editing or not
	 * @return	true if editing can be started
	 * @see <code>shouldSelectCell</code>
	 */
	public boolean isCellEditable(EventObject anEvent) {
		return true;
	}
	/**
	 * Returns true if the editing cell should be selected, false otherwise.
	 * Typically, the return value is true, because is most cases the editing
	 * cell should be selected.  However, it is useful to return false to
	 * keep the selection from changing for some types of edits.
	 * eg. A table that contains a column of check boxes, the user might
	 * want to be able to change those checkboxes without altering the
	 * selection.
	 * Of course, it is up to the client of the editor to use the return
	 * value, but it doesn't need to if it doesn't want to. 
	 *
	 * @param	anEvent		the event the editor should use to start editing
	 * @return	true if the editor would like the editing cell to be selected;
	 *    otherwise returns false
	 * @see <code>isCellEditable</code>
	 */
	public boolean shouldSelectCell(EventObject anEvent) {
		// Editing a cell does not change the table selection.
		return false; 
	}
    
	/**
	 * Does nothing when no edit is active, so stopping or cancelling twice is harmless.
	 */
	protected void endEdit(){
		if (mEditableComponent != null) {
			// Notify the editable component of the focus loss
			mFocusHandler.focusLost(null);
			detachListeners(mEditableComponent);
			mEditableComponent.editorStopped(this);
			// Clearing the model last ensures that the focus notice and editorStopped still reach
			// it.
			mEditableComponent = null;
		}
	}
    
	/**
	 * Tells the editor to stop editing and accept any partially edited
	 * value as the value of the editor.  The editor returns false if
	 * editing was not stopped; this is useful for editors that validate
	 * and can not accept invalid entries.
	 *
	 * @return	true if editing was stopped; false otherwise
	 */
	public boolean stopCellEditing() {
		// Editing always stops; no validation can refuse it.
		endEdit();
		if (T.race("STFP")) T.race("STFP", "Editing stopped");
		fireEditingStopped();
		return true;
    }
    
	/**
	 * Tells the editor to cancel editing and not accept any partially
	 * edited value.
	 */
	public void cancelCellEditing(){
		endEdit();
		if (T.race("STFP")) T.race("STFP", "Editing canceled");
		fireEditingCanceled();
	}
    
    /**
     * Notifies all listeners that have registered interest for
     * notification on this event type.
     * @see EventListenerList
     */
    protected void fireEditingStopped() {
	// Guaranteed to return a non-null array
	Object[] listeners = listenerList.getListenerList();
	// Process the listeners last to first, notifying
	// those that are interested in this event
	for (int i = listeners.length-2; i>=0; i-=2) {
	    // The list holds class and listener pairs, so every step moves by two and index i+1 is the
	    // listener.
	    if (listeners[i]== CellEditorListener.class) {
		// The event is created once and reused, since its only state is the source.
		if (changeEvent == null) changeEvent = new ChangeEvent(this);
		((CellEditorListener)listeners[i+1]).editingStopped(changeEvent);
	    }	       
	}
    }


    /**
     * Notifies all listeners that have registered interest for
     * notification on this event type.
     * @see EventListenerList
     */
    protected void fireEditingCanceled() {
	// Guaranteed to return a non-null array
	Object[] listeners = listenerList.getListenerList();
	// Process the listeners last to first, notifying
	// those that are interested in this event
	for (int i = listeners.length-2; i>=0; i-=2) {
	    if (listeners[i]== CellEditorListener.class) {
		if (changeEvent == null) changeEvent = new ChangeEvent(this);
		((CellEditorListener)listeners[i+1]).editingCanceled(changeEvent);
	    }	       
	}
    }
    
    /**
     * @see java.awt.Component#processKeyEvent
     */
	protected void processKeyEvent(final KeyEvent e){
		int code = e.getKeyCode();
		if (code == KeyEvent.VK_TAB){
			// Tab release selects all text so the next typed key replaces it.
			if ((e.getID() == KeyEvent.KEY_RELEASED)){
				if (getText() != null) {
					selectAll();
				} else {
					select(0,0);
				}
			}
		}
		// Superclass processing runs after selection so normal key handling still sees the event.
		super.processKeyEvent(e);
		
	}
	
	public boolean isFocusable(){
		return true;
	}
	

	/**
	 * @see java.awt.Component#processFocusEvent
	 */
	protected void processFocusEvent(final FocusEvent e){
		super.processFocusEvent(e);
		final int id = e.getID();
		if (id == FocusEvent.FOCUS_LOST){
			// Losing focus clears the selection and restores the caret color that autoSelect
			// changed.
			select(0,0);
			setCaretColor(Color.black);
            
		}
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
	 * Forwards focus events to the editable component and stops
	 * editing when focus moves to another table container
	 */ 
	protected class FocusHandler
	implements FocusListener
	{
	   public void focusGained (FocusEvent e) {
		   if (T.race("TFOCUS")){
			   T.race("TFOCUS","SAPPasswordField gained focus");
		   }

		  // Tell editor that focus has changed
		  if (mEditableComponent != null) {
			  mEditableComponent.focusGained(e);
		  }
	   }

	   public void focusLost (FocusEvent e) {
		   if (T.race("TFOCUS")){
			   T.race("TFOCUS","SAPPasswordField lost focus");
		   }
	   
		  // Tell editor that focus has changed
		  if (mEditableComponent != null) {
			  mEditableComponent.focusLost(e);
		  }
		  //Stop editing if the focus moves into a different table container
		  if (e != null){
			  // The container is looked up for both sides of the focus change.
			  SAPFocusContainerI tbl = DefaultTableActions.getTableContainer(e.getComponent());
			  SAPFocusContainerI tbl2 = DefaultTableActions.getTableContainer(e.getOppositeComponent());
			  // Editing stops only when focus moves into another table container; moving out of
			  // all tables, where tbl2 is null, keeps the edit open.
			  if (tbl != tbl2 && tbl2 != null){
				  stopCellEditing(); 
			  }
		  }  
	   } // END focusLost()
	} // END class FocusHandler
		
     protected String getComponentKey() {
         return "AccSAP.Passwordfield";
     } 

    /**
     * The AccessibleSAPPasswordField class is providing the UI-specific
     * AccessibleContext for the class SAPPasswordField.
     */
    protected class AccessibleSAPPasswordField extends JPasswordField.AccessibleJPasswordField {
    private String mKey;
    
    public AccessibleSAPPasswordField(String role) { 
    	super();
    	mKey = role;
    }
	
    /**
     * {@inheritDoc}
     */
    public String getAccessibleName() {
        AccSAPContextDispatcherFactory acd = AccSAPContextDispatcherFactory.getInstance();
        // The dispatcher may replace the standard name; the standard one is passed in as fallback.
        String ret = acd.getAccName(mKey, SAPPasswordField.this, super.getAccessibleName());
        return ret;
        }    

       /**
     * {@inheritDoc}
     */
    public String getAccessibleDescription() {
        AccSAPContextDispatcherFactory acd = AccSAPContextDispatcherFactory.getInstance();
        String ret = acd.getAccDescription(mKey, SAPPasswordField.this, super.getAccessibleDescription());
        return ret;
        } 
    
    }

    // Focus traversal keys are always enabled in accessibility mode or when
    // this field owns the focus; otherwise only for editable, enabled fields.
    public boolean getFocusTraversalKeysEnabled() {
    	// Outside accessibility mode, a field that does not hold focus takes traversal keys only
    	// when it is editable and enabled; otherwise they are always enabled.
    	boolean acceptFocus = (super.isFocusable());
        if ( !GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus() && 
				!isFocusOwner()  ) {
		   	if (!isEditable() || !isEnabled()){ 
  				acceptFocus = false;
			}
        } else  { 
  					acceptFocus = true;
        }
   		return acceptFocus;

    }
	public int getHorizontalIconPosition(){
		return SwingConstants.LEADING ;
	}
        
    /**
     * {@inheritDoc}
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // The context is created lazily with the component key, so subclasses that override
            // getComponentKey get their own accessible name source.
            accessibleContext = new AccessibleSAPPasswordField(getComponentKey());
        }
        return accessibleContext;
    }

	// Register/unregister listeners on the document and caret
	public void addGuiDocumentListener(DocumentListener l) {
		// Listeners are attached to the current document; after the document is replaced they stay
		// on the old one.
		getDocument().addDocumentListener(l);
	}

	public void removeGuiDocumentListener(DocumentListener l) {
		getDocument().removeDocumentListener(l);
	}

	public void addGuiCaretListener(CaretListener l) {
		addCaretListener(l);
	}

	public void removeGuiCaretListener(CaretListener l) {
		removeCaretListener(l);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
		mPersonasStyles = personasStyles;

		if(mPersonasStyles != null) {
			// The old and new values always differ, so the change is fired on every call, even
			// with the same map.
			firePropertyChange("personas", true, false);
		} else {
			firePropertyChange("personas", false, true);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<Integer, Map<Integer, String>> getPersonasStyles() {
		return mPersonasStyles;
	}

	public void setPersonasF4Mode( boolean mode ){
    }

	public void hasF4Button(boolean show) {
	}	
}
