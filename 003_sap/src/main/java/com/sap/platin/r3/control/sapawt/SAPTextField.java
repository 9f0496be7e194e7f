package com.sap.platin.r3.control.sapawt;

import com.sap.guiservices.sapawt.LimitedDocument;
import com.sap.guiservices.sapawt.OverwriteTextField;
import com.sap.plaf.synth.signature.SigHueShiftUtil;
import com.sap.platin.base.awt.swing.BasicHistoryJTextField;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.history.HistoryControl;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.GuiLabelI;
import com.sap.platin.r3.control.GuiTextField;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.control.accessibility.AccSAPMultiLabelRepresentative;
import com.sap.platin.r3.personas.PersonasIconComponentConsumerI;
import com.sap.platin.r3.plaf.basic.BasicSAPTextFieldUI;
import com.sap.platin.r3.plaf.basic.SAPTextFieldUII;
import com.sap.platin.r3.util.GuiColor;
import com.sap.platin.trace.T;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleText;
import javax.swing.BoundedRangeModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * This class defines a SAP branded text input field GUI control, which provides a
 * single line text input.
 */
public class SAPTextField extends OverwriteTextField
    implements SAPLabelI, SAPResetI, ContainerListener, KeyListener,
               PersonasIconComponentConsumerI{

   public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPTextField.java#38 $";

   public static final int BUTTON_WIDTH = 16;
   /** The look and feel UI class ID. Usually "SAPTextFieldUI" */
   private static final String uiClassID = "SAPTextFieldUI";

   private ComboButtonListener mButtonListener = new ComboButtonListener();
   private boolean mPersonasF4Mode = false;
   private Container mParent = null;
   protected SAPF4Button mComboButton;
	private boolean mShowF4Button;
   private Icon mSapIcon = null;
   private int mIconGap = (UIManager.get("SAPTextField.textIconGap") != null)?UIManager.getInt("SAPTextField.textIconGap"):4;
   private boolean mDragRelateVisualization = false;
   private int mContext = 1;
   private int mListColorBackground = 0;
   private int mListColorForeground = 0;
   private boolean mHighlighted = false;
   private int mOutputField = 0;
   private boolean mChangeable = true;
   private boolean mRequired = false;
   private boolean m3DBorder = false;
   private boolean mNumeric = false;
   private int mFontIndex = 2;
   private boolean mInvalidatedDragSource = false;
    private boolean mSelected = false;
   private int mHorizontalIconPosition = SwingConstants.LEADING;
   private boolean mClickable;
   private String mHistoryName;
   private KeyListener mKeyListener;
private String mAccessibleTooltip = null;  //The tooltip exposed to accessiblity
private String mDefaultTooltip = null;
   private Map<Integer,Map<Integer,String>> mPersonasStyles;
  private AccIdentifierInformation mIdentifierInfo;

    /**
     * Constructs a new <code>SAPTextField</code> with no text and default text alignment.
     */
    public SAPTextField() {
        this("");
        addPropertyChangeListener(this);
    }

    /**
     * Constructs a new <code>SAPTextField</code> with the given text and default text alignment.
     */
    public SAPTextField(String text) {
        super(text);
        this.setOpaque(true);
        setToolTipText("");
        this.setFontIndex(mFontIndex);
        addPropertyChangeListener(this);
    }
    
    public boolean isRendererSelected() {
        return mSelected;
    }

    protected void setRendererSelected(boolean selected) {
        boolean oldValue = mSelected;
        mSelected = selected;
        firePropertyChange("rendererSelected", oldValue, mSelected);
    }

    protected void createF4Button(){
        mComboButton = new SAPF4Button();
        mComboButton.setVisible(isButtonCurrentlyVisible());
        mComboButton.putClientProperty("flavour","SAPF4Button");
        mComboButton.updateUI();
        mComboButton.addActionListener(mButtonListener);
        // The flavour is set once before updateUI, so the UI is installed with the base flavour.
        // It is then replaced with the typeahead variant where needed.
        mComboButton.putClientProperty("flavour",isTypeaheadSearch()?"SAPF4ButtonTypeAhead":"SAPF4Button");
        mComboButton.putClientProperty("doNoReorder",Boolean.TRUE);
		}
    protected void addF4Button() {
		if(mParent != null && mComboButton != null){
			// The parent is listened to so the button can be removed when this field is removed
			// from it, as done in componentRemoved.
			mParent.addContainerListener(this);
			// Index 0 puts the button at the front of the parent's z-order, so it is painted over
			// neighbouring components. It is placed directly to the right of this field's bounds.
			mParent.add(mComboButton,0);
			mComboButton.setupButtonBounds(getBounds());			
			}
		}    
    protected void removeF4Button(){
        if(mComboButton !=null){
            // Listener and parent registration are undone before the reference is dropped, so the
            // container does not keep calling back into this field.
            mComboButton.removeActionListener(mButtonListener);
            Container parent = mComboButton.getParent();
            if(parent != null){
                parent.removeContainerListener(this);
				parent.remove(mComboButton);
            }
            mComboButton = null;
        }		
    }    
	/** 
	 * Sets whether or not the field has an F4 button attached.
     */   
    public void hasF4Button(boolean show) {
		mShowF4Button = show;
		if(mShowF4Button){
			if(mComboButton == null){
				createF4Button();
			}
			addF4Button();		
			showButton();
		}else{
			hideButton();
			removeF4Button();
		}
    }
    public boolean hasF4Button() {
        return mShowF4Button;
    }
    /*
     * Adds textfield to its parent and also adds SAPF4Button immediately next to the gui textfield.
     * 
     * @see javax.swing.JComponent#addNotify()
     */
    public void addNotify() {
        // The parent is captured here because the F4 button is added as a sibling into the same
        // container, not as a child of this field.
        if (T.race("SCT")) T.race("SCT", this.getClass().getName() + ".addNotify()");
        super.addNotify();
		mParent = getParent();
		// A button that was created before the field had a parent is attached now that the parent
		// is known.
		if(mComboButton != null && mComboButton.getParent() == null){
			addF4Button();
			showButton();
		}		
    }

    /**
     * @see PlatinComponentI#reset()
     */
    public void reset() {
        // Reset returns the field to its constructed defaults so the instance can be reused for
        // another control. It hides the field and zeroes its bounds first.
        setVisible(false);
        setBounds(0,0,0,0);
        setDragRelateVisualization(false);
        removeSapIcon();
        putClientProperty("cut", Boolean.FALSE);
        putClientProperty("paste", Boolean.FALSE);
        setMaxChars(Integer.MAX_VALUE);
        setCaretPosition(0);
        // setText is skipped while no font is set.
        if (getFont() != null) {
            setText("");
        }
        setContext(1);
        setListColorBackground(0);
        setListColorForeground(0);
        setHighlighted(false);
        setOutputField(0);
		set3DBorder(false);
		// The key listener registered in realizeConfiguration is removed, so a later call
		// registers it again exactly once.
		removeKeyListener(mKeyListener);
		mKeyListener = null;
		HistoryControl.resetCurrentInvoker();
        putClientProperty("write", null);
        setNumerical(false);
        setForeground(null);
        putClientProperty("flavour", null);
        putClientProperty("isTextCut", null);
        putClientProperty("personasEnabled", null);
		setChangeable(true);
		if (mComboButton != null) {
		    mComboButton.setVisible(false);
		    if (mComboButton.getParent() != null) {
		        mComboButton.getParent().remove(mComboButton);
		    }
		}
		// The button is dropped from its parent without hideButton or removeF4Button, so the
		// action listener stays on the discarded button object.
		mComboButton = null;
		mParent = null;
        mShowF4Button = false;
    }
    
    @Override
    protected Document createDefaultModel() {
        return new SAPTextFieldDocument(this);
    }


    /**
     * Detaches the listeners of the given component from this field and resets it.
     *
     * @param component     Component whose listeners are detached
     */
    public void reset(GuiComponent component) {
        component.detachListeners(this);
        reset();
    }

    /**
     * @see BasicHistoryJTextField#paste()
     */
    @Override
    public void paste(){
        // The "paste" and "cut" client properties are TRUE only for the duration of the operation,
        // so code reacting to document changes can tell these edits apart.
        putClientProperty("paste", Boolean.TRUE);
        if (isEditable()){
            Clipboard clipboard = getToolkit ().getSystemClipboard ();
            Transferable content = clipboard.getContents(this);
            if (content != null){
                try {
                    String dstData = (String)(content.getTransferData(DataFlavor.stringFlavor));
                    // Clipboard text that contains a newline is silently dropped, because this is
                    // a single-line field.
                    if(dstData.indexOf('\n') == -1) {
                        replaceSelection(dstData);
                    }
                } catch (Exception e) {
                    GuiUtilities.playErrorSound(this);
                }
            }
        }
        putClientProperty("paste", Boolean.FALSE);
    }

    @Override
    public void cut() {
        putClientProperty("cut", Boolean.TRUE);
        super.cut(); 
        putClientProperty("cut", Boolean.FALSE);
    }

    @Override
    public void updateUI() {
        if (UIManager.getString(this.getUIClassID()) != null) {
            setUI(UIManager.getUI(this));
        }
        else {
            setUI(new BasicSAPTextFieldUI());
        }
    }

    public String getUIClassID() {
        return uiClassID;
    }
    /*
     * @see com.sap.platin.r3.control.sapawt.SAPLabelI#realizeConfiguration()
     */
    public void realizeConfiguration() {
      // Realize application context dependencies
        if(this.getUI() instanceof SAPTextFieldUII) {
            ((SAPTextFieldUII)getUI()).setupComponent(this.getContext(),
                                                                        this);
        }
        // Only context 1 has its background replaced by the list color. Under Signature Design,
        // list color 6 is additionally hue-shifted.
        if (getContext() == 1) {
            if("Signature Design".equals(UIManager.get("lookAndFeel")))
            {
                if(6 == getListColorBackground())
                {
                    setBackground(SigHueShiftUtil.getHueColor(
                        UIManager.getColor(
                        GuiColor.getColorString(getListColorBackground())),
                        this));
                }
                else
                {
                    setBackground(UIManager.getColor(
                        GuiColor.getColorString(getListColorBackground())));
                }
                
            }
            else
                setBackground(UIManager.getColor(
                    GuiColor.getColorString(getListColorBackground())));
        }
			// This guard keeps this field from being registered as its own key listener more than
			// once when it is configured repeatedly.
			if(mKeyListener == null) {
				mKeyListener = this;
				addKeyListener(mKeyListener);
			}
    }
	protected boolean isButtonCurrentlyVisible(){
		// The button is only shown while the field has focus, so at most the focused field shows
		// its F4 button.
		return mShowF4Button && this.hasFocus();
	}
	/**
	 * Makes the combobox button visible if it has focus and mShowF4Button has been set.
	 * Also sets the system and theme on the button.
	 */
	public void showButton() {
        if (T.race("STF")) T.race("STF", this.getClass().getName() + ".showButton()");
	   // The button may be null even while mShowF4Button is true, for example after this field
	   // was removed from its parent, so nothing is done then.
	   if(mShowF4Button && mComboButton != null){
			boolean visible = isVisible() && mShowF4Button && hasFocus();
			mComboButton.putClientProperty("system",getClientProperty("system"));
			mComboButton.putClientProperty("theme",getClientProperty("theme"));
			mComboButton.setVisible(visible);        	
	   }
	}

	/**
	 * Makes the combobox button not visible. Sets the system and theme on the button.
	 */
	public void hideButton() {
        if (T.race("STF")) T.race("STFC", this.getClass().getName() + ".showButton()");
	   if (mComboButton != null){ 
         mComboButton.putClientProperty("system",getClientProperty("system"));
         mComboButton.putClientProperty("theme",getClientProperty("theme"));
         mComboButton.setVisible(false);        	
		}        
	}	

 public SAPF4Button getButton() {
		return mComboButton;
	}

    /**
     * @see SAPInputI#setClickable(boolean)
     */
    public void setClickable(boolean clickable) {
        boolean oldValue = this.mClickable;
        this.mClickable = clickable;
        firePropertyChange("clickable",oldValue,mClickable);
        repaint();
    }

    /**
     * @see com.sap.platin.r3.control.sapawt.SAPInputI#isClickable()
     */
    public boolean isClickable() {
        return mClickable;
    }

    /**
     * Returns the history name used to access the HistoryManager
     */
    public String getHistoryName() {
        return mHistoryName;
    }


    public void setNumerical(boolean numeric) {
        mNumeric = numeric;
    }

    public boolean isNumerical() {
        return mNumeric;
    }


    /**
     * Sets an icon to be displayed inside the {@code JTextField}.
     * <p>
     * Changing this property to {@code null} will cause the {@code JTextField}
     * to no longer display an icon.
     *
     * @param icon the icon to display or {@code null} to not display an icon
     * @see #getSapIcon
     * @see #setHorizontalIconPosition
     */
    public void setSapIcon(Icon icon) {
        Icon oldicon = mSapIcon;

        this.mSapIcon = icon;

        firePropertyChange("icon", oldicon, icon);
    }


    /**
     * Gets an icon that is placed inside the {@code JTextField}.
     *
     * @return the icon shown with the text
     * @see #setSapIcon
     */
    public Icon getSapIcon() {
        return mSapIcon;
    }


    /**
     * Removes an icon placed inside the text field.
     *
     * @see #setSapIcon
     */
    public void removeSapIcon() {
        setSapIcon(null);
    }

    /**
     * Returns {@code true} if this field has an icon set to be drawn.
     *
     * @return true if the icon is drawn, else false
     * @see #setSapIcon
     * @see #getSapIcon
     */
    public boolean hasSapIcon() {
        return getSapIcon() != null;
    }


    /**
     * Sets the gap between the <code>JTextField</code>s icon and text.  The
     * gap will be used to calculate the bounding range for the icon.
     *
     * @param gap  the amount of pixels between the icon and text
     */
    public void setGap(int gap) {
        this.mIconGap = gap;
    }


    public int getGap() {
        return mIconGap;
    }


    public int getSapIconGap() {
        int retVal = 0;
        if (mSapIcon != null) {
            // The gap is added only when an icon exists. For example, a 16 px icon with the
            // default gap of 4 reserves 20 px; with no icon, the result is 0.
            retVal = getSapIcon().getIconWidth() + getGap();
        }
        return retVal;
    }



    public void setContext(int context) {
        mContext = context;
    }

    public int getContext() {
        return mContext;
    }

    public void setHighlighted(boolean highlighted) {
        mHighlighted = highlighted;
    }

    public boolean isHighlighted() {
        return mHighlighted;
    }

    public void setRequired(boolean required) {
        mRequired = required;
    }

    public boolean isRequired() {
        return mRequired;
    }


    public void set3DBorder(boolean border) {
        m3DBorder = border;
    }

    public boolean has3DBorder() {
        return m3DBorder;
    }


    public void setListColorBackground(int listColorBackground) {
        this.mListColorBackground = listColorBackground;
    }

	/**
	 * Sets text without the numerical input check of the document
	 */
    public void setUncheckedText(final String text) {
        SAPTextFieldDocument std = (SAPTextFieldDocument)getDocument();
        // The numerical check is switched off only for this one setText call and switched back on
        // afterwards. If setText throws a runtime exception, the flag is not restored and the
        // check stays off for all later input.
        std.mCheck = false;
        // Off the event dispatch thread the text is set synchronously through invokeAndWait, so
        // the check flag is only restored after the text has been set.
        if (SwingUtilities.isEventDispatchThread() == true){
            setText(text);
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        setText(text);
                    }
                });
            }catch (InterruptedException | InvocationTargetException e) {
            	// If the wait is interrupted or the Runnable fails, the failure is only traced;
            	// the flag is still restored below.
            	if (T.race("SCT")) T.raceWarning(this.getClass().getName() + ".setUncheckedText(): ", e);
            }
        }
        std.mCheck = true;
    }

    public int getListColorBackground() {
        return mListColorBackground;
    }

    public void setListColorForeground(int listColorForeground) {
        mListColorForeground = listColorForeground;
    }

    public int getListColorForeground() {
        return mListColorForeground;
    }

    public void setOutputField(int outputField) {
        mOutputField = outputField;
    }

    /**
     * Returns whether the component is changeable or not.
     *
     * @return true (default) or false
     */
    public boolean isChangeable(){
        return mChangeable;
    }


    public void setChangeable(boolean changeable){
        boolean oldValue = mChangeable;
        mChangeable = changeable;
		firePropertyChange("changeable", oldValue,mChangeable);

    }

    public int getOutputField() {
        return mOutputField;
    }

    /**
     * Sets the history name used to access the HistoryManager.
     */
    public void setHistoryName(String historyName) {
        this.mHistoryName = historyName;
    }


    /**
     * Modifies the scroll rectangle (visibility).
     *
     * @param r the actual displayed rectangle.
     */
    @Override
    public void scrollRectToVisible(Rectangle r) {
        BoundedRangeModel visibility = this.getHorizontalVisibility();
        int x = r.x + visibility.getValue();
        int gap = getSapIconGap();
        int ve = visibility.getExtent();
        int vv = visibility.getValue();
        Insets insets = getInsets();

        // The icon gap is taken into account only when scrolling left, so the icon area stays
        // clear of the text. For example, with a 16 px icon, a gap of 4, x = 30 and value 40, the
        // new value is 30 - 20 - insets.left.
        if((x-gap) < vv) {
            visibility.setValue(x-gap-insets.left);
        } else if (x > vv+ve) {
            // Scrolling right moves the visible range just far enough that x sits at its right
            // edge. Positions inside the range leave it unchanged.
            visibility.setValue(x - ve+insets.left);
        }
    }
    /**
     * Gets the focus traversal keys for this SAPTextField
     */
    public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
        if (HistoryControl.isPopupVisible()){
            return GuiTraversalKeys.getModifiedTraversalSet(this, super.getFocusTraversalKeys(id) , id, 1,false);
        }
        return super.getFocusTraversalKeys(id);
    }

    /**
     * Sets the character encoding that should be used when the
     * content of this JTextField is passed to automation.
     * @param encoding       character encoding
     *
     */
    public void setContentEncoding(String encoding) {
    	LimitedDocument.setAutomationEncoding(encoding);
    }


    /**
     * Sets the max chars for this JTextField
     * @param maxChars       max number of characters
     */
    public void setMaxChars(int maxChars) {
        if(T.race("EDIT")) T.race("EDIT", "SAPTextField.setMaxChars(): maxChars = " + maxChars);
        ((LimitedDocument)getDocument()).setMaxChars(maxChars);
    }

    /**
     * Get the max chars for this JTextField
     * @return int       max number of characters
     */
    public int getMaxChars() {
        return ((LimitedDocument)this.getDocument()).getMaxChars();
    }

    public void setDragRelateVisualization(boolean visualization) {
        this.mDragRelateVisualization = visualization;
        mInvalidatedDragSource = false;
    }

    /**
     * Just a helper method.  See the documentation of {@link
     * com.sap.guiservices.control.common.GuiDragSourceI#setInvalidatedDragSource(boolean)
     * setInvalidatedDragSource} to see what is behind it
     *
     * @param invalid
     */
    public void setInvalidatedDragSource(boolean invalid) {
        if (!mInvalidatedDragSource) {
            // Once invalidated, the drag source stays invalid until setDragRelateVisualization
            // resets the flag. Calls made while it is already invalid do nothing.
            mInvalidatedDragSource = invalid;
            repaint();
        }
    }
    public void paint(Graphics g) {
        super.paint(g);
        if (mDragRelateVisualization) {
            Rectangle bounds = this.getBounds();
            if (!mInvalidatedDragSource) {
                g.setColor(new Color(51, 125, 255));
            } else {
                g.setColor(new Color(153, 153, 153));
            }
            // A 3 px strip is painted at the right edge: blue while the drag source is valid, grey
            // once it has been invalidated.
            g.fillRect(bounds.width-3 /* x */, 1 /* y */, bounds.width /* w */,
                       bounds.height-2 /* h */);
        }
    }

    /**
     * Repaints the field on focus gain and loss and updates the F4 button visibility.
     *
     * @param event  the FocusEvent
     */
    protected void processFocusEvent(FocusEvent event) {

    	switch (event.getID()) {
          case FocusEvent.FOCUS_GAINED :
              this.repaint();
              break;
          case FocusEvent.FOCUS_LOST :
              this.repaint();
              break;
        }
        super.processFocusEvent(event);
		// Button visibility is updated after the superclass has handled the focus change, so
		// hasFocus() already reflects the new state.
		showButton();
    }

    /**
     * Sets the <code>fontIndex</code> property, which defines the final
     * SAP font that can be used to paint the textfield.
     *
     * @param index    The new fontIndex
     */
    public void setFontIndex(int index) {
        // The font comes from the "fontType" client property, so the old and new values are read
        // around setting it. That lets listeners see the change.
        Font oldFont = getFont();
        putClientProperty("fontType",Integer.valueOf(index));
        firePropertyChange("font", oldFont, getFont());
    }

    /**
     * Does nothing. Font is defined by fontIndex.
     */
    public void setFont(){
    }
    public boolean isFocusable() {
    	return true;
    }
    public void keyTyped(KeyEvent event) {		
		
   	}

   	public void keyPressed(KeyEvent event) {
		// The history popup is opened here only when history is active and the manager is not set
		// to show it immediately.
		if(!HistoryManager.isShowImmediately() && isHistoryActived()){
			showHistoryPopup(event);
		}   		
   	}

   	public void keyReleased(KeyEvent event) {
   		
   	}       
 
	/**
	 * Get the AccessibleContext for this JTextField.
	 *
	 * @return the AccessibleContext
	 */
	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			accessibleContext = new AccessibleSAPTextField();
		}
		return accessibleContext;
	}
	 /**
	   * Gets the accessible tooltip text
	   * @return the tooltip of this JTextField to be exposed to accessbility
	   */
    public String getAccessibleToolTipText() {
        return mAccessibleTooltip;
    }
	
    /**
     * Sets the accessible tooltip text
     * @param tooltip The tooltip to be exposed to accessibility
     */
    public void  setAccessibleToolTipText(String tooltip) {
        mAccessibleTooltip  = tooltip;
    }

    /**
     * Gets the default tooltip text
     * @return the tooltip of this JTextField set by the application
     */
    public String getDefaultToolTipText() {
        return mDefaultTooltip;
    }

    /**
     * Sets the default tooltip text
     * @param defaultTooltip The tooltip of this JTextField as set by the application
     */
    public void  setDefaultToolTipText(String defaultTooltip) {
      mDefaultTooltip = defaultTooltip;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.platin.r3.control.accessibility.AccIdentifierAccessibleI#setSpecialIdentifiers(java.awt.Component, java.awt.Component)
     */
    public void setSpecialIdentifiers(Component leftIdentifier, Component rightIdentifier) {
        AccSAPMultiLabelRepresentative.setupSpecialRelations(this,leftIdentifier,rightIdentifier);
    }
    /*
     * (non-Javadoc)
     * @see com.sap.platin.r3.control.accessibility.AccIdentifierAccessibleI#setExtendedIdentifiers(java.util.ArrayList)
     */
    public void setExtendedIdentifiers(ArrayList<Component> labeledByList) {
        AccSAPMultiLabelRepresentative.setupRelations(this,labeledByList);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.platin.r3.control.accessibility.AccIdentifierAccessibleI#setIdentifierInformation(com.sap.platin.r3.control.accessibility.AccIdentifierInformation)
     */
    public void setIdentifierInformation(AccIdentifierInformation identifierInfo) {
        mIdentifierInfo = identifierInfo;

    }
    /*
     * (non-Javadoc)
     * @see com.sap.platin.r3.control.accessibility.AccIdentifierAccessibleI#getIdentifierInformation()
     */
    public AccIdentifierInformation getIdentifierInformation(){
        return mIdentifierInfo;
    }
    /*
     * (non-Javadoc)
     * @see java.awt.Component#getFocusTraversalKeysEnabled()
     */
    public boolean getFocusTraversalKeysEnabled() {
        // A clickable field always takes part in focus traversal. Otherwise, when it is not the
        // focus owner, a field that cannot be edited or is disabled is skipped. This happens when
        // the identifier information enables labeled components, or when accessibility mode is
        // off.
        boolean acceptFocus = super.isFocusable();
		if (isClickable() == true) {
			return true;
		} else if(mIdentifierInfo != null && mIdentifierInfo.getFocusTraversableEnabledLabeledComponents() &&
                !this.isFocusOwner() && (!isEditable() || !isEnabled())) {
            acceptFocus = false;
        } else if (!GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus() && !this.isFocusOwner()) {
            if(!isEditable() || !isEnabled())
                acceptFocus = false;
        } else {
            // In accessibility mode, or while the field holds focus, traversal stays enabled even
            // for read-only fields.
            acceptFocus = true;
        }
        return acceptFocus;
    }

	/*
	 * (non-Javadoc)
	 * @see com.sap.platin.base.control.accessibility.AccBasicContextDispatcherInstanceI#getContextDispatcherFactory()
	 */
	public AccBasicAbstractContextDispatcherFactory getContextDispatcher() {
		return AccSAPContextDispatcherFactory.getInstance();
	}

    /**
     * This method is responsible for identifying the suib-component of a composite represented by the SAPTextField
     * based on whether the SAPTextField is editable and has an icon also.
     * @return subcomponent key. Can be one of the below two values- "AccSAP.Icon" for an icon sub-component
     * or "AccSAP.Textfield" for the the textfield sub-component.
     */
    protected String getComponentKey() {
    	// The field is exposed to accessibility as an icon only when it has an icon, is read-only
    	// or disabled, and shows no text.
    	if(getSapIcon() != null && (!isEditable() || !isEnabled()) && (getText() == null || getText().length()==0)) {
    		return "AccSAP.Icon";
    	}
    	return "AccSAP.Textfield";
    }
    /**
     * This class provides accessibility support for the SAPTextField.
     * In addition this class represents the accessible code for Identifier Specialisation feature.
     *
     */
    protected class AccessibleSAPTextField extends BasicHistoryJTextField.AccessibleHistoryInputField {
        /**
         * Creates the accessible context for the enclosing SAPTextField.
         */
        protected AccessibleSAPTextField() {
            super(SAPTextField.this);
        }
      	/**
		 * Specialisation of the original getAccessibleRole method.
		 * Returns different accessible role expected by accessibility, based on the type of composite subcomponent,
		 * namely SAPTextfield and Icon.
		 * @return different accessible role expected by accessibility, based on the type of composite subcomponent,
		 * namely SAPTextfield and Icon.
		 */
		public AccessibleRole getAccessibleRole() {
			if ("AccSAP.Icon".equals(getComponentKey())) {
				return AccessibleRole.ICON;
			}
			return super.getAccessibleRole();						
		}

	    /**
	     * {@inheritDoc}
	     */
	    public AccessibleIcon[] getAccessibleIcon() {
	            if ("AccSAP.Icon".equals(getComponentKey())) {
	                    Icon icon = SAPTextField.this.getSapIcon();
	                    if (icon instanceof ImageIcon && ((ImageIcon)icon).getAccessibleContext() != null) {
	                            return ((ImageIcon)icon).getAccessibleContext().getAccessibleIcon();
	                    }
	            }
	            return super.getAccessibleIcon();              	                        
	    }

	    /**
	     * Specialisation of the original getAccessibleText method.
	     * Returns null for the "AccSAP.Icon" sub-component.
	     * @return null for the "AccSAP.Icon" sub-component
	     */
	    public AccessibleText getAccessibleText() {
	            if ("AccSAP.Icon".equals(getComponentKey())) {
	            	return null;
	            } 
	            return super.getAccessibleText();                        
	    }
    } // End of AccessibleSAPTextField

    protected class SAPTextFieldDocument extends LimitedDocument {
    	final String goodchars = "0123456789=,.:/ +-!*";
    	private boolean mCheck = true;

    	public SAPTextFieldDocument(JTextComponent hostComponent) {
    		super(hostComponent);
    	}

    	/**
    	 * Inserts a string of content.  We handle special cases here
    	 * for numerical fields where we do not allow characters other than
    	 * numbers.  An exception is possible, however: some field are made
    	 * up of a formula (e.g. '5+3') so we allow properly formatted formulae,
    	 * as well as trheir entry within a numerical field.
    	 */
    	@Override
    	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
    		String curStr = SAPTextField.this.getText();
    		if (str == null) {
    			// A null string is rejected with an exception, not ignored.
    			throw new BadLocationException("Attempt to insert null string at:", offs);
    		}
    		if(SAPTextField.this.isNumerical() && mCheck) {
    			// A formula in a numerical field?
    			if((curStr.startsWith("=") && SAPTextField.this.getCaretPosition() > 0) || (str.startsWith("=") && curStr.length() == 0)) {
    				super.insertString(offs, str, a);
    			} else {
    				// Check for invalid characters in input, if any skip
    				// the input.
    				boolean allowInsert = true;
    				// Outside a formula, the whole insert is rejected if it holds even one
    				// character outside goodchars. Nothing is trimmed, so a paste of "12a" inserts
    				// nothing.
    				for(int i = 0; i < str.length(); i++) {
    					if(goodchars.indexOf(str.charAt(i)) == -1) {
    						allowInsert = false;
    						break;
    					}
    				}
    				if(allowInsert) {
    					super.insertString(offs, str, a);
    				}
    				// A rejected insert returns without any error or sound.
    				return;
    			}
    		} else {
    			super.insertString(offs, str, a);
    		}
    	}
    }
	
	public boolean allowTextInsertion(String inputStr){
		final String goodchars = "0123456789=,.:/ +-!*";  //!* are needed for multiplication
		boolean allowInsert = true;
		// Input longer than the max char limit is refused even for non-numerical fields. A null
		// input is always allowed.
		if(inputStr != null && inputStr.length() > getMaxChars()){
			allowInsert = false;
		}else if(isNumerical() && inputStr != null) {
			for(int i = 0; i < inputStr.length(); i++) {
				if(goodchars.indexOf(inputStr.charAt(i)) == -1) {
					allowInsert = false;
					break;
				}
			}
		}
		return allowInsert;
	} 

    /* (non-Javadoc)
    * @see com.sap.platin.r3.personas.PersonasGuiComponentConsumerI#getPersonasStyles()
    */
   @Override
   public Map<Integer,Map<Integer,String>> getPersonasStyles(){
       return mPersonasStyles;
   }

	public void setPersonasStyles(Map<Integer,Map<Integer,String>> personasStyles) {
   		this.mPersonasStyles = personasStyles;
		if (this.mPersonasStyles != null) {
			// The old and new values are always different booleans, so the "personas" event is
			// always delivered. Non-null styles fire true to false, and null fires false to true.
			firePropertyChange("personas", true, false);
		}
		else {
			firePropertyChange("personas", false, true);
		}
	}
	
	/** 
     * Adds document listener
     * @param l document listener of interests
     */
	public void addGuiDocumentListener(DocumentListener l) {
		getDocument().addDocumentListener(l);
	}	

	/** 
     * Removes document listener
     * @param l document listener to be removed
     */
	public void removeGuiDocumentListener(DocumentListener l) {
		getDocument().removeDocumentListener(l);
	}	
	/** 
     * Adds caret listener
     * @param l caret listener to be added
     */
	public void addGuiCaretListener(CaretListener l) {
		addCaretListener(l);
	}
		
	/** 
     * Removes Caret listener
     * @param l caret listener to be removed
     */
	public void removeGuiCaretListener(CaretListener l) {
		removeCaretListener(l);
	}	

   /**
    * Sets the icon to left of the text
    */
   public void setIconFirst() {
	   setHorizontalIconPosition(SwingConstants.LEADING);
   }
   
   /**
    * Sets the icon to the right of the text
    */
   public void setIconLast() {
	   setHorizontalIconPosition(SwingConstants.TRAILING);
   }
	
   /**
    * Sets the icon to the location specified
    * @param iconPosition (10 = start, 11 = end)
    */
   public void setHorizontalIconPosition(int iconPosition) {        
       // Setting the current value again returns before validation and fires no event; any value
       // other than LEADING or TRAILING throws. The change event is fired before the field is updated, so
       // listeners that read getHorizontalIconPosition() during the event still see the old value.
       if (iconPosition == mHorizontalIconPosition) return; 
       if (iconPosition != SwingConstants.LEADING && iconPosition != SwingConstants.TRAILING) {
           throw new IllegalArgumentException("Wrong value for horizontalIconPosition: " + iconPosition);
       }
       int oldValue = mHorizontalIconPosition;
       firePropertyChange("horizontalIconPosition", oldValue, iconPosition);
       mHorizontalIconPosition = iconPosition;        
   }
	
   /**
    * Gets the location of the icon, if one exists
    * @return current icon position (10 = start of text, 11 = end of text) 
    */
   public int getHorizontalIconPosition() {
       return mHorizontalIconPosition;
   }

	/**
	 * Delegates space key presses to the handleClick method of the host component,
	 * if the host component is a GuiLabelI.
     */	
	public void handleSpacePressed() {
	  GuiVComponent hostComponent =  getHostComponent();
      if (hostComponent != null && hostComponent instanceof GuiLabelI) {
         GuiLabelI guiLabelHostComponent = (GuiLabelI) hostComponent;
         guiLabelHostComponent.handleClick();
      }
	}

    /** 
     * Returns the tooltip of the textfield. If the displayed text is cut, the text
     * is composed into the tooltip.
     * @return the tooltip text
     */
    public String getToolTipText(){
        if(Boolean.TRUE.equals(getClientProperty("isTextCut"))) {            
            return GuiUtilities.composeTooltipTextAndUiText(super.getToolTipText(), getText());            
        } else {
            return super.getToolTipText();
        }
    }

    /**
     * Returns the host component for this invoker, if one exists. The host
     * component is stored as GUIHOSTCOMPONENT client property.
     * 
     * @return Host component or null if it doesn't exist
     */
    public GuiVComponent getHostComponent(){
       GuiVComponent retVal = null;
       // The host is held weakly, so this returns null once the host has been collected, as well
       // as when none was set.
       WeakReference<GuiVComponent> host = (WeakReference<GuiVComponent>)getClientProperty("guihostcomponent");
       if (host != null) {
    	   retVal = host.get();
       }
       return retVal;
    }
	
	/* (non-Javadoc)
	 * @see com.sap.platin.r3.control.sapawt.PersonasIconComponentConsumerI#setPersonasF4Mode(boolean)
	 */
	public void setPersonasF4Mode(boolean personasF4Mode){
		mPersonasF4Mode = personasF4Mode;
	}
    /**
     * If the host component is a GuiTextField, focuses it and either invokes its showF4Help
     * method (Personas F4 mode) or dispatches an F4 key press to this field.
     */
    public void fireF4KeyEvent(){
        GuiVComponent vc = getHostComponent();
        if(vc instanceof GuiTextField) {
            GuiTextField tf = (GuiTextField)vc;
            vc.setFocus();
            // In Personas mode the host's F4 help is called directly. Otherwise the host is
            // updated first, and a synthetic F4 key press is sent through this field's own event
            // processing.
            if(mPersonasF4Mode){
                tf.showF4Help();
            }    
            else{
                int keyCode = KeyEvent.VK_F4;
                long when = System.currentTimeMillis();
                int id = KeyEvent.KEY_PRESSED;
                int mod = 0;
                tf.proxyForceUpdate();
                KeyEvent ev = new KeyEvent(this,id,when,mod,keyCode,KeyEvent.CHAR_UNDEFINED);
                processEvent(ev);
            }
        }
    }

    /**
     * Returns whether the given subcomponent has a typeahead search or not
     * @return whether the search is typeahead or no
     */
    public boolean isTypeaheadSearch() {
        return false;
    }

    public void componentAdded(ContainerEvent e) {}

    public void componentRemoved(ContainerEvent e) {
    	// Only the removal of this field itself detaches the button; the removal of other children
    	// is ignored.
    	if(e.getChild().equals(this)){
    		e.getContainer().removeContainerListener(this);
    		removeF4Button();
    	}
    }
    public int getButtonWidth() {
        if (T.race("SCT"))
            T.race("SCT", this.getClass().getName()
                + ".getButtonWidth()");
        return BUTTON_WIDTH; 
    }

    public void setBounds(Rectangle bounds){
        if (T.race("SCT"))
            T.race("SCT", this.getClass().getName()
                + ".setBounds()");
    	super.setBounds(bounds);    	
    }
	class ComboButtonListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
	        if (T.race("SCT"))
	            T.race("SCT", getClass().getName()
	                + ".actionPerformed()");
			fireF4KeyEvent();
		}
	}	
	public class SAPF4Button extends javax.swing.JButton{
		private static final String uiClsID = "SAPF4ButtonUI";
 		  /**
		 * Returns "SAPF4ButtonUI"
		 * @return "SAPF4ButtonUI"
		 */
		public String getUIClassID() { return uiClsID; }
        public boolean isFocusable() {
        	return false;
        }

        /* (non-Javadoc)
         * @see java.awt.Component#getFocusTraversalKeysEnabled()
         */
        public boolean getFocusTraversalKeysEnabled() {
          return false;
        }
		public boolean isTypeAheadSearch(){
			return SAPTextField.this.isTypeaheadSearch();
		}
		/**
		 * A hidden button is given zero width, so it takes up no space next to the field, not just
		 * no paint.
		 */
		public void setVisible(boolean visible){
			Rectangle buttonBounds = new Rectangle(this.getBounds());
			if(visible) {
				buttonBounds.width = BUTTON_WIDTH;
			} else {
				buttonBounds.width = 0;
			}
			setBounds(buttonBounds);
			super.setVisible(visible);
		}

		public void setupButtonBounds(Rectangle r){
			Rectangle buttonBounds = new Rectangle(r);
			buttonBounds.width = BUTTON_WIDTH;
			// The button's x position is the field's right edge; the height follows the field.
			buttonBounds.x = r.x + r.width; 
			buttonBounds.height = r.height;


			this.setBounds(buttonBounds);
		}

	}
}
