package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.control.accessibility.AccTooltipManager;
import com.sap.platin.base.control.usability.TextTransferHandler;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.DropDownListBoxSize;
import com.sap.platin.wdp.control.Standard.DropDownByIndexViewI;
import com.sap.platin.wdp.control.Standard.DropDownByKeyViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.accessibility.AccWdpContextDispatcherFactory;
import com.sap.platin.wdp.control.accessibility.AccWdpSpeechLoader;
import com.sap.platin.wdp.control.accessibility.AccWdpTooltipExtension;
import com.sap.platin.wdp.control.usability.AccessKeyComponentI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.EventListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;

/**
 * WDP DropDownBoxRenderer
 *
 * Customz with changed default key selection behavior
 *
 */
public class WdpDropDownBoxRenderer
    extends BasicJComboBox
    implements ActionListener,
               WdpStateChangedSourceI,
               ContextMenuHandlerI,
               WdpComponentSizeI,
               DropDownByKeyViewI,
               DropDownByIndexViewI,
               WdpResetI,
               WdpReadonlyI,
               AccessKeyComponentI,
               TextTransferHandler.TextPasteComponentI {

    public static final String __PerforceId =
    "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/WdpDropDownBoxRenderer.java#1 $";

    /** ID for getUIClass() */
    private static final String uiClassID = "WdpComboBoxUI";
    /** Required and optional */
    private boolean mRequired = false;

    /** to force firing a ChangeEvent */
    protected ChangeEvent changeEvent = null;

    /** The readonly status of the control */
    private boolean mReadOnly = false;

    /** The dsiplayastext status of the control */
    private boolean mDisplayAsText = false;

    /** The size  */
    private DropDownListBoxSize mSize = null;

    /** Flag for quite data transfer and no events should be fired */
    private boolean mQuiet = false;

    /** Indicates whether newly added values should be proposed */
    private boolean mWdpSuggestValues = false;

    /** the enable state from WDP */
    private boolean mWdpEnabled = true;

    /** the visibility of the control */
    private Visibility mVisibility = null;

    /** property for firePropertyChange() */
    public static final String SIZE_CHANGED_PROPERTY = "size";

    /** flag for accessibility */
    private boolean mIsCreatingAccContext = false;

    /**
      * Determines if accessing the model to determine, if WDP has to send a new value,
      * is allowed or forbidden.
      * If the WDP includes a List of titles for the plain keys of a table, this table has to be avoided. (time conditions)
      */
    private boolean mIsProcessingInvoke = false;

    /** shows the state of an error message */
    private boolean mInvalid = false;

    /**
     * @see javax.swing.JComponent#getUIClassID()
     */
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Creates a WdpDropDownBoxRenderer.
     */
    public WdpDropDownBoxRenderer() {
        // NOTE Only one for WDP
        addActionListener(this);
        setWdpEnabled(mWdpEnabled);
    }

    protected JComboBox.KeySelectionManager createDefaultKeySelectionManager() {
        return new BufferedKeyItemSelector(this);
    }

    /**
     * Returns the prefered size of the JComponent. With other width, then WDP give us.
     * @return prefered size as Dimension
     */
    public Dimension getPreferredSize() {
        /** correct the width */
        return WdpSize.calcMinSize4Width(width, super.getPreferredSize());
    }

    /**
     * Returns the minimum size of the JComponent. With other width, then WDP give us.
     * @return minimum size as Dimension
     */
    public Dimension getMinimumSize() {
        /** correct the width */
        return WdpSize.calcMinSize4Width(width, super.getMinimumSize());
    }

    /**
     * Returns the maximum size of the JComponent, which is the prefered size.
     * @return maximum size as Dimension
     */
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    /**
     * Sets the selected index.
     * @param anIndex the index of the element to be selected.
     */
    public void setSelectedIndex(int anIndex) {
        // With an empty or missing model, calling super.setSelectedIndex would fail or leave a
        // default top entry showing. The selection is cleared through setSelectedItem instead.
        int size = getModel() != null ? getModel().getSize() : 0;
        if (size > 0) {
            super.setSelectedIndex(anIndex);
        } else {
            // if setSelectedItem() isn't called and no entries are in the box
            // the default "topline" has set.
            // Force this topline to null
            setSelectedItem(null);
        }
    }

    /**
     * Sets the selected item in the JComboBox to be the item parameter value.
     * Additionally it considers the readonly state.
     * @param obj the item be be selected from the model
     */
    public void setSelectedItem(Object obj) {
        // In read-only mode every selection change is ignored, including selections coming from
        // key typing and from setSelectedIndex.
        if (!mReadOnly) {
            super.setSelectedItem(obj);
        }
    }

    /**
     * Sets the Font property for the comp operation.
     * @param font the font object with the metrics information
     */
    public void setFont(Font font) {
        super.setFont(font);
        /** force a relayout of all the components */
        Object proto = getPrototypeDisplayValue();
        // Setting a different prototype and then the old one forces the combo box to recompute its
        // cached size with the new font. Setting only the same value would fire no change.
        setPrototypeDisplayValue(new Integer(1));
        setPrototypeDisplayValue(proto);
    }

    /**
     * Enables or disables the component.
     * @param enabled the enable state
     */
    public void setEnabled(boolean enabled) {
        // Swing enablement can only be turned on while the WDP enable flag is also true, so
        // setEnabled(true) cannot override a disabled WDP state.
        super.setEnabled(enabled && mWdpEnabled);
    }

    /**
     * Sets the selected String from the model, specified by its key.
     */
    public void setSelectedKey(String key) {
        ComboBoxModel cm = getModel();
        if (cm instanceof WdpDropDownByKeyModel) {
            ((WdpDropDownByKeyModel)cm).setSelectedKey(key);
            // Listener to the WdpComponent is needed to forward value change to the global data container
            fireActionEvent();
        }
    }

    /**
     * Returns the selected String.
     */
    public String getSelectedKey() {
        String retVal = null;
        ComboBoxModel cm = getModel();
        if (cm instanceof WdpDropDownByKeyModel) {
            retVal = ((WdpDropDownByKeyModel)cm).getSelectedKey();
        }
        return retVal;
    }



    /**
     * Sets the read-only state of this control.
     * @param readOnly true means read-only
     */
    public void setReadOnly(boolean readOnly) {
        boolean oldValue = mReadOnly;
        mReadOnly = readOnly;
        firePropertyChange("readonly", oldValue, readOnly);
        repaint();
    }

    /**
     * Is this control read-only.
     * @return true = control is read-only
     */
    public boolean isReadOnly() {
        return mReadOnly;
    }



    /**
     * Sets displayastext status of the control.
     * @param displayAsText true means display as text
     */
    public void setDisplayAsText(boolean displayAsText) {
        boolean oldValue = mDisplayAsText;
        mDisplayAsText = displayAsText;
        firePropertyChange("displayastext", oldValue, displayAsText);
        repaint();
    }

    /**
     * Indicates whether this control displays as text only.
     * @return true = control is displayed as text
     */
    public boolean isDisplayAsText() {
        return mDisplayAsText;
    }


    public Object getResponsibleContainer(Object awtC, Object constraints) {
        if (!(awtC instanceof Component)) {
            return null;
        }
        return this;
    }


    /**
     * Sets the invalid status of this control.
     * @param invalid true means invalid
     */
    public void setInvalid(boolean invalid) {
        boolean oldInvalid = mInvalid;
        mInvalid = invalid;
        firePropertyChange("invalid", oldInvalid, mInvalid);
        repaint();
    }

    /**
     * Is this control invalid.
     * @return true = control is invalid
     */
    public boolean isInvalid() {
        return mInvalid;
    }


    /**
     * Sets a flag that determines if accessing the model to determine if wdp has to set the new value is allowed or forbidden.
     * If the WDP includes a List of titles for the plain keys of a table, this table has to be avoided. (time conditions)
     * @param isProcessing WDP has to check every value by itself
     */
    public void setProcessingInvoke(boolean isProcessing) {
        mIsProcessingInvoke = isProcessing;
    }

    /**
     * Just return the isProcessing Invoke flag.
     * If this flag returns true wdp has to check every value by itself, instead of taking the array of titles from the model.
     * @return is WDP has to do every value by itself
     */
    private boolean isProcessingInvoke() {
        return mIsProcessingInvoke;
    }


    /**
     * Sets the visibility in WDP
     */
    public void setWdpVisible(Visibility visible) {
        mVisibility = visible;
        // search a api-constants for this ---> com.sap.tc.webdynpro.core
        // and also simpel_visibility, interactive, user and none
        if (visible != null) {
            switch (visible.intValue()) {
                case Visibility.BLANK_VALUE: // WdpVisibility.SIMPLE
                case Visibility.NONE_VALUE: // WdpVisibility.INTERACTIVE
                case Visibility.NOTYET_VALUE: // WdpVisibility.NONE
                    // For WDP don't care if we are simple, interactive or none
                    setVisible(false);
                    break;

                // Only visibility codes 2 and 4 show the control. Codes 0, 1 and 3 hide it.
                case Visibility.VISIBLE_VALUE: // WdpVisibility.USER
                case Visibility.ALWAYS_VALUE: // WdpVisibility.VISIBLE
                    setVisible(true);
                    break;

                default:
                    T.raceError("WdpDropDownBoxRenderer.setWdpVisible() unknown visibility mode: " + visible.intValue());
            }
        }
    }

    /**
      * Returns the visbility set by WDP.
      * @return visibility
      */
    public Visibility getWdpVisible() {
        return mVisibility;
    }


    /**
     * Sets the enablement state of the WDP attribute.
     * NEVER call setEnabled
     * @param enabled true: enabled
     */
    public void setWdpEnabled(boolean enabled) {
        boolean oldValue = mWdpEnabled;
        mWdpEnabled = enabled;

        WdpUtilities.setSwingEnableState(this, enabled, oldValue);

        firePropertyChange("wdpenabled", oldValue, enabled);
    }

    /**
     * Returns if the attributes for the WDP control are enabled.
     * @return boolean
     */
    public boolean isWdpEnabled() {
        return mWdpEnabled;
    }

    /**
     * Sets quiet, to force to silently update the status.
     * @param quiet true means quiet
     */
    public void setQuiet(boolean quiet) {
        mQuiet = quiet;
    }

    /**
     * Sets the size of the control and fires a property change.
     * @param size The Size of the control
     */
    public void setAWTSize(DropDownListBoxSize size) {
        DropDownListBoxSize oldValue = mSize;
        mSize = size;
        firePropertyChange(SIZE_CHANGED_PROPERTY,oldValue,mSize);
    }

    /**
     * @return the size value defined by AWT.
     */
    public DropDownListBoxSize getAWTSize() {
        return mSize;
    }

    /**
     * Sets the autoappend flag.
     * @param wdpSuggestValues true appends new values
     */
     public void setWdpSuggestValues(boolean wdpSuggestValues) {
        mWdpSuggestValues = wdpSuggestValues;
    }

    /**
     * Flag to control if we should try to find newly inputed item.
     */
    public boolean isWdpSuggestValues() {
        return mWdpSuggestValues;
    }

    /**
     * Reset all internal attributes as if just constructed withh public default constructor.
     * AVOID USING THIS IN AWT CONTROLS.
     */
    public void reset() {
        // Reset local width
        width = null;
        // The WDP flag is set before setEnabled, because setEnabled combines its argument with
        // that flag.
        mWdpEnabled = true;
        setEnabled(true);
    }


    /**
     * Does nothing for this control.
     */
    public void reset(WdpComponent c) {
    }

    /**
     * Sets the required status of this control.
     * @param required true means required
     */
    public void setRequired(boolean required) {
        mRequired = required;
    }

    /**
     * Is this control required.
     * @return true = control is required
     */
    public boolean isRequired() {
        return mRequired;
    }

    /**
     * Indicates whether or not this component can conceivably
     * paste some text into it.
     */
    public boolean canPasteText() {
        // If enabled & editable then true
        return isEnabled() && !isReadOnly();
    }

    /**
     * Sends a string as events to the control.
     * @see com.sap.platin.base.control.usability.TextTransferHandler.TextPasteComponentI#performPasteText(java.lang.String)
     */
    public boolean performPasteText(String text) {
        // Only the final keystroke runs with quiet off, so WDP receives a single notification for
        // the whole pasted text. An empty string sends no events at all.
        setQuiet(true);
        for (int i = 0; i < text.length(); i++) {
            KeyStroke stroke = KeyStroke.getKeyStroke(text.charAt(i));

            if(i+1 == text.length()) {
                setQuiet(false);
            }

            // Every character is sent only as KEY_PRESSED, with the current time as its timestamp.
            processKeyEvent(
                new KeyEvent(
                    this,
                    KeyEvent.KEY_PRESSED,
                    (new Date()).getTime(),
                    stroke.getModifiers(),
                    stroke.getKeyCode(),
                    stroke.getKeyChar()
                )
            );

        }
        setQuiet(false);

        return true;
    }


    /**
     * Requests focus to this control because its access key was pressed.
     * @param index not used here
     * @return true if focus was gained
     */
    public boolean accessKeyPerformed(int index) {
        return getAccessKeyComponent(index).requestFocusInWindow();
    }

    /**
     * Returns the keyboard input component for the specified access key index.
     * @param index gives the index of the access key that should return this component
     * @return a Component that works with the key index
       */
    public Component getAccessKeyComponent(int index) {
        return this;
    }




    /**
     * Returns true if the popup list box should be opened, otherwise false.
     * This method also takes care to send a re-/loading event to WDP
     */
    public boolean canShowPopup() {
        ComboBoxModel model = this.getModel();

        if (mReadOnly) {
            return false;
        }

        if (model instanceof WdpDropDownByKeyModel) {
            // A lazy model that still needs data sends reload event type 1 and keeps the popup
            // closed. The popup is expected to open on a later request, once the data has arrived.
            // A loaded but empty model also keeps the popup closed.
            if (!this.isProcessingInvoke() && ((WdpDropDownByKeyModel)model).reloadRequired()) {
                // reload request
                WdpStateChangedEvent ev = new WdpStateChangedEvent(this, 1);
                // Tell WDP to transfer the information!
                fireWdpStateChanged(ev);
                return false;
            } else {
                return (model.getSize() != 0);
            }
        }

        return true;
    }



    /**
     * Returns true if the entry with the empty String ist selected.
     * It is important to know this, because as soon as there are minselect=0 and one of this entries selected,
     * WDP needs to know. Thus we send a re-/loading event, to transfer the information!
    */
    public boolean isEmptyEntrySelected() {
        ComboBoxModel cm = getModel();

        if (cm instanceof WdpDropDownByIndexModel) {
            return ((WdpDropDownByIndexModel)cm).isEmptyEntrySelected();
        } else {
            return false;
        }
    }




    //////////////////////////////////////////////////////////////
    // Set a listener for events from the WDP Adapter
    // to send focus and selection back to the WDP Adapter
    //////////////////////////////////////////////////////////////

    /**
     * Adds a WdpStateChangedListener to all listeners for this control.
     * @param l new listener
     * @see WdpStateChangedListener
     */
    public void addStateChangedListener(WdpStateChangedListener l) {
        this.listenerList.add(WdpStateChangedListener.class, l);
    }

    /**
     * Removes a specific WdpStateChangedListener from this control.
     * @param l old listener
     * @see WdpStateChangedListener
     */
    public void removeStateChangedListener(WdpStateChangedListener l) {
        this.listenerList.remove(WdpStateChangedListener.class, l);
    }


    /**
     * Sends a state-changed event to all listeners.
     * @param ev event which encapsulate the state information
     */
    protected void fireWdpStateChanged(WdpStateChangedEvent ev) {
        // In quiet mode no state events reach WDP. During a paste, every character except the last
        // is processed quietly.
        if (!mQuiet) {
            EventListener[] listeners = this.listenerList.getListeners(WdpStateChangedListener.class);
            // Listeners are notified from last added to first added.
            for (int i = listeners.length-1; i >= 0; --i) {
                ((WdpStateChangedListener)listeners[i]).wdpStateChanged(ev, null);
            }
        }
    }


    /**
     * Handles a context menu request.
     * @param x x position of the menu
     * @param y y position of the menu
     */
    public void handleContextMenu(int x, int y) {
        /** Send an event to WDP Adapter to trigger the callback event */
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, -1000);
        /** also tell where the click came from */
        ev.addParameter(new Integer(x));
        ev.addParameter(new Integer(y));
        fireWdpStateChanged(ev);
    }

    public void processKeyEvent(KeyEvent e) {
        //Pressing enter while list is closed should destroy this component
        if (e.getKeyCode() == KeyEvent.VK_ENTER &&
            !isPopupVisible()) {
            getParent().dispatchEvent(e);
        } else {
            super.processKeyEvent(e);
        }
    }

    /**
     * Implementation of ActionListener, called when the user made a selection
     * on the user interface.
     */
    public void actionPerformed(ActionEvent e) {
        // Event type 0 is the selection notification.
        WdpStateChangedEvent ev = new WdpStateChangedEvent(this, 0);
        /** Send an event to WDP to trigger the select event */
        fireWdpStateChanged(ev);
    }


    /** Width of the Control */
    private WdpSize width = null;
    /**
     * Set the control width, must be called by WDP immediate after construction.
     */
    public void setLocalWidth(WdpSize _width) {
        width = _width;
    }
    /**
     * What was the prefered width of the control.
     * @return prefered width of control (WdpSize)
     */
    public WdpSize getLocalWidth() {
        return width;
    }
    /**
     * calculate the size of a WDP control. For WDP-spec pixel this is quite easy,
     * for *EX and applicaton defined pixels Core_ApplicationFacade.getWdpSizeInfo() is called.
     * For existing Java-WdpSizeI controls this is needed to get the optimal size,
     * and for composite controls this is used by all WDP-sub controls.
     * @param _width is the current width of/in the parent control
     * @param _height is the current height of/in the parent control
     * @return preferd dimension of a control
     */
    public Dimension getWdpSize(int _width, int _height) {
        return WdpSize.calcWdpSize4Width(_width, _height, width, this);
    }


    /**
     * Is focus possible?
     * @return focusable boolean feature
       */
    public boolean isFocusable() {
        return true;
    }

    /**
     * Return true if this Component is focus traversable
     * @return boolean
     */
    public boolean isFocusTraversable() {
       return isFocusable();
    }

    /**
     * Are older keyboard based focus traversals keys now enabled.
     * True in accessibility modus, otherwise true if not readonly
       * @see java.awt.Component#setFocusTraversalKeysEnabled(boolean)
       */
    public boolean getFocusTraversalKeysEnabled() {
        // Outside accessibility mode, and only while this box does not own focus, a read-only box
        // turns its traversal keys off. The focus owner always keeps them on.
        if(!GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()
            && !isFocusOwner()) {
            if (isReadOnly()) {
               return false;
            } else {
               return super.getFocusTraversalKeysEnabled();
            }
        } else {
            return true;
        }
    }


    /**
     * Add selection text for screen reader support.
     */
    public String getToolTipText() {
        AccessibleContext ac = getAccessibleContext();
        if (ac != null) {
            AccessibleSelection as = ac.getAccessibleSelection();
            AccWdpSpeechLoader sl = AccWdpSpeechLoader.getInstance();
            int scount = as.getAccessibleSelectionCount();
            String tooltip = super.getToolTipText();
            String info = null;
            String s = null;

            // Exactly one selection adds its name to the tooltip, unless the blank entry is
            // selected. More than one selection uses the "MULTIPLE" text. No selection adds
            // nothing.
            if (scount == 1) {
                if (!isEmptyEntrySelected() && as.getAccessibleSelection(0) != null) {
                    info = as.getAccessibleSelection(0).getAccessibleContext().getAccessibleName();
                }
            } else if (scount == 0) { // nothing
            } else {
                // return "multiple selected ..."
                info = sl.getText(getURComponentKey() + ".MULTIPLE");
            }

            // When there is no base tooltip, s stays null even if selection info exists. Only the
            // tooltip extension is then applied.
            if (tooltip != null) {
                s = tooltip.trim()
                + ((tooltip.trim().length() > 0 && info != null) ? " - " : "")
                + (info != null ? info : "");
            }

            return AccTooltipManager.getExtendedTooltip(this, s, new AccWdpTooltipExtension(this));
        }
        else
            return super.getToolTipText();
    }


    /**
     * Get the AccessibleContext accociated with this JComboBox
     *
     * @return the AccessibleContext of this JComboBox
     * @see AccessibleJComboBox
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // Building the accessible context can re-enter this getter. While it is being built,
            // null is returned to stop the recursion, so callers must handle null.
            if (mIsCreatingAccContext) {
                // here we do nothing, because we have to break the recursion
                return null;
            }

            mIsCreatingAccContext = true;
            accessibleContext = new AccessibleDropDownBox(getURComponentKey());
            mIsCreatingAccContext = false;
        }
        return accessibleContext;
    }

    /**
     * Returns WDP UR component key
     * @return AccUR.Combobox
     */
    public String getURComponentKey() {
        return "AccUR.Combobox";
    }


    /** Class for differentiated key selections which preserve custom data on focus change */
    private static class BufferedKeyItemSelector
        implements KeySelectionManager, FocusListener {
        /** Buffer of search characters */
        private static StringBuffer mBuffer = new StringBuffer();

        /** Flag if focus listener was created */
        private static boolean mFocusListenerFlag = false;

        /** Timer which empties the buffer after 1 second */
        private static Timer mTimer = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mTimer.stop();
                resetBuffer();
            }
        });

        /** Combo box this instance is associated with */
        private WdpDropDownBoxRenderer mComboBox = null;

        /** Ruff constructor */
        public BufferedKeyItemSelector(WdpDropDownBoxRenderer cb) {
            mComboBox = cb;
        }

        /**
         * Searches for similar items in the comp box
         * @param model model of the combo box
         * @param buffer search characters
         * @param index index where the search should begin
         * @return comp box index of the item
         */
        private static int searchForCorrespondingItem(ComboBoxModel model, StringBuffer buffer, int index) {
            // index of the code point of the browsed string
            for (int bufIndex = 0; bufIndex < buffer.length(); bufIndex++) {
                // index for the comp box items
                for (int comIndex = index; comIndex < model.getSize(); comIndex++) {
                    // Matching is case-insensitive only on the item side: the item is lowercased
                    // here, and the buffer holds only characters that were lowercased when typed.
                    String item = model.getElementAt(comIndex).toString();

                    if (item != null && bufIndex < item.length()) {
                        item = item.toLowerCase();

                        if (buffer.charAt(bufIndex) == item.charAt(bufIndex)) {
                            index = comIndex;
                            break;
                        }
                    }
                    // Each buffered character must match some item at or after the index found for
                    // the previous character. Otherwise -1 is returned. Example: with the buffer
                    // "ab", 'a' fixes the start row and 'b' is then searched from that row onward.
                    if (comIndex == model.getSize() - 1) return -1;
                }
            }
            return index;
        }

        /** Resets the String buffer */
        private static void resetBuffer() {
            if (mBuffer.length() > 0) {
                mBuffer = new StringBuffer();
            }
        }

        /**
         * Search for a corresponding item on one character
         * @param c The typed character
         * @param aModel model of the combo box
         */
        public int selectionForKey(char c, ComboBoxModel aModel) {
            int index = -1;

            if (c != KeyEvent.CHAR_UNDEFINED && mComboBox.isEnabled() && !mComboBox.isReadOnly()) {
                // The listener is attached on the first typed character and removed again in
                // focusLost. The static flag stops it from being added twice while focus stays.
                if (!mFocusListenerFlag) {
                    mComboBox.addFocusListener(this);
                    mFocusListenerFlag = true;
                }

                mBuffer.append(Character.toLowerCase(c));
                index = searchForCorrespondingItem(aModel, mBuffer, 0);
                // Restart timer
                mTimer.restart();
            }
            // When the match is already the selected item, -1 is returned so the combo box keeps
            // its selection instead of reselecting it; a match at index 0 is never checked,
            // because the test needs index > 0.
            if (index > 0 && aModel.getSelectedItem() != null && aModel.getSelectedItem().equals(mComboBox.getItemAt(index))) return -1;

            return index;

        }

        // Implementation of focus listener interface

        /** Nothing to do on focus gain */
        public void focusGained(FocusEvent e) {
        }

        /** On a focus change reset key buffer */
        public void focusLost(FocusEvent e) {
            // The source is cast to JComboBox, which holds because this listener is only ever
            // added to a combo box.
            JComboBox cb = (JComboBox) e.getSource();
            cb.removeFocusListener(this);

            mFocusListenerFlag = false;
            mTimer.stop();
            resetBuffer();
        }
    }

     /**
      * Accessible context of the drop down box which delegates name and description
      * to the WDP accessibility dispatcher and removes the enabled state if the control is read-only.
      *
      * @see javax.swing.JComboBox#getAccessibleContext
      * @see WdpDropDownBoxRenderer
     */
     protected class AccessibleDropDownBox extends AccessibleJComboBox{

         /** Key for accessibilty rendering */
         String mKey;

        /** Default constructor */
        public AccessibleDropDownBox(String componentKey) {
            super();
            mKey = componentKey;
        }


        /**
         * Get the accessible name of this object.
         *
         * @return the localized name of the object
         */
        public String getAccessibleName() {
            AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
            String ret = acd.getAccName(mKey, WdpDropDownBoxRenderer.this, super.getAccessibleName());

            return ret;
        }


        /**
         * Get the accessible description of this object.
         *
         * @return the localized description of the object
         */
        public String getAccessibleDescription() {
             AccWdpContextDispatcherFactory acd = AccWdpContextDispatcherFactory.getInstance();
             String ret = acd.getAccDescription(mKey, WdpDropDownBoxRenderer.this, super.getAccessibleDescription());

             return ret;
        }

        public AccessibleStateSet getAccessibleStateSet(){
           AccessibleStateSet set = super.getAccessibleStateSet();
           // A read-only box is reported as not enabled to assistive technology, even when Swing
           // enablement is on.
           if ( WdpDropDownBoxRenderer.this.isReadOnly() ){
              set.remove( AccessibleState.ENABLED );
           }
           return set;
        }

     }
}
