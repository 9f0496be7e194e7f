/*
 * A toolbar toggle button whose properties are set through the Abap accessors and are only pushed
 * to the visible Swing state when setupComponentImpl runs. Clicks arrive two ways: a user action
 * goes through Handler, while scripted click and select go through fireclick. Both copy the new
 * state into mSelected and pass a ClickEvent to fireClickAction, which notifies every registered
 * SapTBToggleButtonListener unless events are locked. mState_selected holds a snapshot of
 * mSelected, taken on unlockEvents and fireValueChanges.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.r3.control.sapawt.SAPTBToggleButton;
import com.sap.platin.trace.T;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SapTBToggleButton extends SAPTBToggleButton
								 implements 
									 SapTBToggleButtonAbapI,
								GuiServiceUserI,
								GuiScriptServiceUserI,
								SapTBComponentI {

	/**
	 * Click event carrying the selection state of the button.
	 */
	static public class ClickEvent extends ActionEvent {
    	 
		private boolean mSelected;

		public ClickEvent(Object source, ActionEvent e, boolean selected) {
		    // Copies the id, command, timestamp and modifiers from the wrapped event, but reports
		    // the given source instead of the wrapped one.
		    super(source, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers());
		    mSelected = selected;
		}
		
		public boolean isSelected() { return mSelected; }

		public Object[] getArgs() {
			// Boxes the state into a one-element array, e.g. {Boolean.TRUE} for a pressed button.
			Object[] o = {isSelected()};
			return o;
		}

		public String toString() {
		    return new String("ClickEvent: selected = " + isSelected());
		}
	}

	/**
	 * Selection as seen by the Abap accessors; it can differ from the Swing isSelected() state
	 * until setupComponentImpl copies it across.
	 */
	private boolean mSelected;
	private GuiServiceI mGuiService;
	private GuiScriptServiceI mGuiScriptService;
	
	private String mTheme;
	private String mSystem;
	private String mClient;
	private String mText;
	private String mIconStr;
	private String mFcode;
	private String mTooltipText;
	private boolean mTextOverflowOnly;
	private boolean mLocked=false;
	private Handler mHandler;
	/**
	 * Snapshot of mSelected written only by saveState.
	 */
	private boolean mState_selected;
	
	public SapTBToggleButton() {
		super();
		T.race("STC", "SapTBToggleButton.<init>");
		setName("SapTBButton");
   		putClientProperty("flavour", "ControlToolBarChild");
		
		mHandler = new Handler();
		
		setFocusTraversalKeysEnabled(true);
		setActionCommand("click");
		// Every Swing action on the button reaches Handler, carrying the action command "click".
		addActionListener(mHandler);
	}
	
	// -------------------------------------------------------------------------
	// implementation SapTBToggleButtonAbapI
	
	public String getTextAbap() { return mText;}
	
	public void setTextAbap(String _text) {
		if(T.race("STC")) {
			T.race("STC",getClass().getSimpleName()+".setText(<"+_text+">)");
		}
		mText = _text;
	}
	
	public String getIconAbap() { return mIconStr;}
	
	public void setIconAbap(String _icon) {
		mIconStr = _icon;
	}

	public boolean isTextOverflowOnly() { return mTextOverflowOnly;}

	public void setTextOverflowOnly(boolean _TextOverflowOnly) {
		mTextOverflowOnly = _TextOverflowOnly;
	}

	public String getTooltipAbap() { return mTooltipText;}
	
	
	public void setTooltipAbap(String _tooltip) {
		mTooltipText = _tooltip;
	}

	public String getFcode() { return mFcode;}

	public void setFcode(String _fcode) {
		mFcode = _fcode;
	}

	public String getBeanSubtype() {
		return SapTBToggleButtonWrapper.getBeanSubtype(); 
	}
	// implement SapTBToggleButtonAbapI interface
	
	public boolean isSelectedAbap() { return mSelected;}
	
	public void setSelectedAbap(boolean _selected) {
		if(T.race("STC")) T.race("STC", getClass().getSimpleName()+".setSelectedAbap(<"+_selected+">) Fcode:<"+getFcode()+">");
		mSelected = _selected;
	}

	// -------------------------------------------------------------------------
	// interface SapTBComponentI
	public void endComponentUpdate() {
	}

	public void setupComponentImpl()
	{
		putClientProperty("system", mSystem);
		putClientProperty("theme", mTheme);
		putClientProperty("client", mClient);
		
		setToolTipText(getTooltipAbap());
		
		// with TextOverflowOnly the button itself shows no text
		if(isTextOverflowOnly()) {
			setText(null);
		} else {
		  setText(getTextAbap());
		}
		// Copies the Abap selection into the Swing state; without this a scripted click would
		// change mSelected but not the pressed look.
		setSelected(isSelectedAbap());

		// set icon
		javax.swing.Icon icon = SapTBUtil.getIcon(this);
		setIcon(icon);
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
	}
	
	/**
	 * used by SapTBToggleButtonWrapper.click()
	 * @param selected
	 */
	public void click(boolean selected) {
		// Listeners see the requested state first, and the refresh after it makes the pressed look
		// match, e.g. click(true) on an unpressed button ends pressed.
		fireclick(selected);
		setupComponentImpl(); // update selected visual state
	}

	/**
	 * fires a click with the inverted selection state
	 */
	public void select() {
		// Uses the Swing state, not mSelected: if isSelected() is true, listeners receive
		// selected=false and mSelected becomes false, but no visual refresh happens here.
		fireclick(!isSelected());
	}
	
	protected void fireclick(boolean selected) {
		// mSelected is updated even when events are locked and the event is later dropped.
		setSelectedAbap(selected);

		// Built with the three-argument constructor, so its timestamp and modifiers are 0 and the
		// ClickEvent inherits those zeros.
		ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "click");
		ClickEvent ce = new ClickEvent(this, ae, selected);
		fireClickAction(ce);
	}

	// listener support (1)
	public void addSapTBToggleButtonListener(SapTBToggleButtonListener listener) {
		listenerList.add(SapTBToggleButtonListener.class, listener);
	}
	// listener support (2)
	public void removeSapTBToggleButtonListener(SapTBToggleButtonListener listener) {
		listenerList.remove(SapTBToggleButtonListener.class, listener);
	}
	
	public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
		mGuiScriptService = guiScriptService;
	}
	public GuiScriptServiceI getGuiScriptService() {
		return mGuiScriptService;
	}
	
	public void setGuiService(GuiServiceI guiService) {
		mGuiService = guiService;
	}
	public GuiServiceI getGuiService() {
		return mGuiService;
	}

	public void lockEvents() {
		// While locked, fireClickAction discards click events instead of queuing them.
		mLocked = true;
	}

	public void unlockEvents() {
		mLocked = false;
		// Unlocking resets the mState_selected baseline to the current selection.
		saveState();
	}
	
	public void requestBeanFocus() {
		requestFocusInWindow();
	}
	
	public void destroy() {
		mSystem = null;
		mTheme = null;
		mClient = null;
		mGuiService = null;
		mGuiScriptService = null;
		mText = null;
		mTooltipText = null;
	}

	
	public void setSystem(String system) {
		mSystem = system;
	}

	public void setTheme(String theme) {
		mTheme = theme;
	}

	public void setClient(String client) {
		mClient = client;
	}
	

	// -------------------------------------------------------------------------
	// implementation
	
	private class Handler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Reads the Swing selection after the action and mirrors it into mSelected before
			// notifying listeners.
			setSelectedAbap(isSelected());
			ClickEvent ce = new ClickEvent(SapTBToggleButton.this, e, isSelected());
			fireClickAction(ce);
		}
	}
    
	/**
	 * Synchronized on the button, so events fired from two threads at once are delivered one after
	 * the other.
	 */
	private synchronized void fireClickAction(ClickEvent event) {
		if(T.race("STC")) T.race("STC", "SapTBToggleButton.fireClickAction(ClickEvent) <"+event+">");
	    if (mLocked) {
			if(T.race("STC")) T.race("STC", " *** event not sent because frontend is locked! ***");
	    	return;
	    }
	    
		// getListeners returns a fresh array, so a listener that removes itself during handleClick
		// does not disturb this loop.
		Object[] ll = listenerList.getListeners(SapTBToggleButtonListener.class);
		for (int i = 0; i < ll.length; i++) {
			((SapTBToggleButtonListener) ll[i]).handleClick(event);
		}
	}
    

	/**
	 * Moves the snapshot to the current selection and returns null.
	 */
	public GuiScriptEventI fireValueChanges() {
		GuiScriptEventI scriptEvent = null;
		if(isSelectedAbap() != mState_selected) {
		}
		saveState();
		return scriptEvent;
	}
	
	private void saveState() {
		mState_selected = isSelectedAbap();
	}

	}
