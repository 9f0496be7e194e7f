package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.ContextMenuHandlerI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.awt.swing.WdpJLabel;
import com.sap.platin.wdp.awt.swing.WdpJTextField;
import com.sap.platin.wdp.control.Standard.AccordionItemViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Implementation of an accordionItem panel. It consists of an outer
 * shell which is implemented here, a content panel and the TitleBar
 * with toggle, icon and title components. Components added through
 * <code>add(Component, Object)</code> are placed into the content panel.
 *
 */
public class WdpAccordionItem extends WdpPanel
    implements AccordionItemViewI, 
    WdpStateChangedSourceI,
    FocusListener, 
    WdpResetI, 
    ContextMenuHandlerI {

    /**
     * To identify the UI class within the UIManager.
     */
    private static final String uiClassID = "WdpAccordionItemUI";
    /**
     * Indicates whether the mouse pointer is hovering over the taskPane or not.
     */
    private boolean mMouseOver = false;
    /**
     * The component serving as a container for the content of this task pane.
     */
    private WdpPanel mContentPanel = null;
    /**
     * The component serving to display the TaskPane's toggle icon.
     */
    private WdpJLabel mToggleLabel = null;
    /**
     * The component serving as the TaskPane's Title bar.
     */
    private WdpAccordionTitleBar mTitlePanel = null;
    /**
     * The component serving to display the TaskPane's icon.
     */
    private WdpJLabel mIconLabel = null;
    /**
     * The component serving to display the TaskPane's title.
     */
    private WdpJTextField mTitleField = null;
    /**
     * Holds the display state of this swing implementation
     * (1 = expanded, 2 = collapsed).
     */
    private int mState = 2;
    /**
     * Handler to process events.
     */
    private AccordionMouseHandler mHandler = null;
    /**
     * Inner document listener to process changes of the input field of the
     * AccordionItem's title.
     *
     */
    private InnerDocumentListener mDocListener = null;
    /**
     * Constructor; creates a TaskPane with all inner components.
     */
    public WdpAccordionItem() {
        super();
        init();
    }

    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Adds the component to the content panel; the constraints are ignored.
     */
    public void add(Component comp, Object constraints) {
        mContentPanel.add(comp, BorderLayout.CENTER);
    }

    /**
     * Returns the minimum size of this component. For a more detailed
     * description see <code>javax.swing.JComponent.getMinimumSize()</code>
     * 
     * @return the minimum size of this component
     */
    public Dimension getMinimumSize() {
        Dimension retVal = super.getMinimumSize();
        // While collapsed (state 2) only the title bar plus this panel's insets counts, so the
        // hidden content panel adds nothing; any other state uses the layout's own minimum size.
        if (mState == 2) {
            Insets insets = getInsets();
            Dimension titleDim = mTitlePanel.getMinimumSize();
            retVal = new Dimension(titleDim);
            retVal.width += (insets.left + insets.right);
            retVal.height += (insets.top + insets.bottom);
        }
        return retVal;
    }

    /**
     * Returns the preferred size of this component. For a more detailed
     * description see <code>javax.swing.JComponent.getPreferredSize()</code>
     * 
     * @return the preferred size of this component
     */
    public Dimension getPreferredSize() {
        Dimension retVal = super.getPreferredSize();
        // Collapsed items report the title bar's preferred size plus insets. For example, a 200x24
        // title with 2-pixel insets on every side gives 204x28.
        if (mState == 2) {
            Insets insets = getInsets();
            Dimension titleDim = mTitlePanel.getPreferredSize();
            retVal = new Dimension(titleDim);
            retVal.width += (insets.left + insets.right);
            retVal.height += (insets.top + insets.bottom);

        }
        return retVal;
    }

    /**
     * Returns the maximum size of this component. For a more detailed
     * description see <code>javax.swing.JComponent.getMaximumSize()</code>
     * 
     * @return the maximum size of this component
     */
    public Dimension getMaximumSize() {
        Dimension retVal = super.getMaximumSize();
        // Collapsed height is capped at the title bar's preferred height plus vertical insets.
        // Width keeps the inherited maximum, so the item can still stretch horizontally in its
        // container.
        if (mState == 2) {
            Insets insets = getInsets();
            Dimension titleDim = mTitlePanel.getPreferredSize();
            retVal = new Dimension(titleDim);
            retVal.width = super.getMaximumSize().width;
            retVal.height += (insets.top + insets.bottom);
        }
        return retVal;
    }

    /**
     * The context menu has to be handled by the view called.
     * Event will be dispatched to the controller class and made accessible
     * as a Wdp event.
     *  
     * @param x x position where to place the menu.
     * @param y y position where to place the menu.
     */
    public void handleContextMenu(int x, int y) {
        // The code -1000 marks this as a context-menu request rather than a state change. The x
        // and y coordinates follow as the first and second event parameters, and listeners depend
        // on that order.
        WdpStateChangedEvent ev =
            new WdpStateChangedEvent(
                this,
                -1000);
        ev.addParameter(new Integer(x));
        ev.addParameter(new Integer(y));
        fireWdpStateChanged(ev);
    }

    /**
     * Reset component to release all listeners and free up memory.
     */
    public void reset() {
        // Undoes the registrations made in init and setReadOnly. The mouse handler listeners stay
        // attached to the inner components.
        mTitleField.removeFocusListener(this);
        if (mDocListener != null) {
            // The listener is also set to null, so isTitleChanged reports false after a reset.
            mTitleField.getDocument().removeDocumentListener(mDocListener);
            mDocListener = null;
        }
    }
    
    /**
     * Reset component to release all listeners and free up memory.
     */
    public void reset(WdpComponent component) {
        reset();
    }

    /**
     * Set the enabled state of the component.
     * @param enabled the requested state.
     * @see javax.swing.JComponent
     */
    public void setEnabled(boolean enabled) {
        // The title field is enabled separately because disabling the container does not reach its
        // children. Disabled items also ignore clicks in AccordionMouseHandler.
        super.setEnabled(enabled);
        mTitleField.setEnabled(enabled);
    }

    /**
     * This method is ignored inside this interface implementation.
     * @param hasContentPadding true if content padding is enabled.
     */
    public void hasContentPadding(boolean hasContentPadding) {
    }

    /**
     * @see AccordionItemViewI#setImage(java.awt.Image)
     */
    public void setImage(Image image) {
        // A null image hides the label instead of clearing its icon. Any previous icon stays set
        // but is not shown.
        if (image != null) {
            mIconLabel.setVisible(true);
            mIconLabel.setIcon(new ImageIcon(image));
        } else {
            mIconLabel.setVisible(false);
        }
    }

    /**
     * @see AccordionItemViewI#setReadOnly(boolean)
     */
    public void setReadOnly(boolean readOnly) {
        // A read-only title behaves like the rest of the title bar: a click on it toggles the
        // item. An editable title does not toggle, so clicks can place the caret.
        mTitleField.setEditable(!readOnly);
        if (readOnly) {
            mTitleField.addMouseListener(mHandler);
            if (mDocListener != null) {
                mTitleField.getDocument().removeDocumentListener(mDocListener);
                mDocListener = null;
            }
        }
        else {
            mTitleField.removeMouseListener(mHandler);
            // A fresh listener starts unchanged. The previous one is not removed here, so calling
            // this twice with false attaches two listeners to the document, and only the newest is
            // queried.
            mDocListener = new InnerDocumentListener();
            mTitleField.getDocument().addDocumentListener(mDocListener);
        }
    }

    /**
     * @see AccordionItemViewI#setTitle(java.lang.String)
     */
    public void setTitle(String title) {
        // Null is ignored and the current text is kept. setText also triggers the document
        // listener while the title is editable.
        if (title != null) {
            mTitleField.setText(title);
        }
    }

    /**
     * @see AccordionItemViewI#isTitleChanged()
     */
    public boolean isTitleChanged() {
        // Always false while the title is read-only, because no document listener exists then.
        return mDocListener != null ? mDocListener.isChanged() : false;
    }

    /**
     * @see AccordionItemViewI#getTitle()
     */
    public String getTitle() {
        return mTitleField.getText();
    }

    /**
     * @see AccordionItemViewI#setToolTip(java.lang.String)
     */
    public void setToolTip(String tooltip) {
        // Null leaves the existing tooltip in place, so a tooltip cannot be cleared through this
        // method.
        if (tooltip != null) {
            setToolTipText(tooltip);
        }
    }

    /**
     * @see AccordionItemViewI#setVisible(
     *      com.sap.platin.wdp.api.Core.Visibility)
     */
    public void setVisible(Visibility visible) {
    	if (visible != null) {
    	    // Values 2 and 4 show the item, while 0, 1 and 3 hide it. Any other value is traced
    	    // and leaves visibility unchanged.
    	    switch (visible.intValue()) {
    	        case Visibility.BLANK_VALUE :
    	        case Visibility.NONE_VALUE :
    	        case Visibility.NOTYET_VALUE :
    	            setVisible(false);
    	        break;
    	        case Visibility.VISIBLE_VALUE :
    	        case Visibility.ALWAYS_VALUE :
                    setVisible(true);
                break;
    	        default :
    	            T.raceError("WdpAccordionItem.setVisible()"
    	                + " unknown visibility mode: " + visible.intValue());
    	    }
    	}
    }

    /**
     * @see com.sap.platin.wdp.control.Standard.AccordionItemViewI#setTextDirection
     * (com.sap.platin.wdp.api.Standard.TextDirection)
     */
    public void setTextDirection(TextDirection textDirection) {
    	// ignored
    }

    /**
     * @see AccordionItemViewI#showToggleIcon(boolean)
     */
    public void showToggleIcon(boolean showToggleIcon) {
        mToggleLabel.setVisible(showToggleIcon);
    }

    /**
     * @see AccordionItemViewI#setState(int, boolean)
     */
    public void setState(int state, boolean animateIt) {
        int oldValue = mState;
        // Only a real change triggers a new layout. The property change below is fired either way,
        // but PropertyChangeSupport drops it when the old and new values are equal.
        if (mState != state) {
            mState = state;
            revalidate();
            // animateIt is ignored
            if (mState == 1) {
                // Deferred so the scroll runs after revalidate has laid out the expanded size.
                // Otherwise getWidth and the scroll position would still reflect the collapsed
                // item.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // scroll the top of the expanded item into view
                        Rectangle scrollRect = 
                            new Rectangle(
                                0, 
                                0, 
                                getWidth(), 
                                1);
                        scrollRectToVisible(scrollRect);
                    }
                });
            }
        }
        firePropertyChange(
            "state", 
            oldValue, 
            mState);
    }
    
    /**
     * @see #setState(int, boolean)
     * 
     * @return the current state (1 = expanded, 2 = collapsed)
     */
    public int getState() {
        return mState;
    }

    /**
     * Registers a listener for state changed events.
     */ 
    public void addStateChangedListener(WdpStateChangedListener l) {
        // Shares JComponent's listenerList, keyed by the listener class, so these listeners are
        // kept separate from other listener types.
        listenerList.add(WdpStateChangedListener.class, l);
    }

    /**
     * Removes a listener for state changed events.
     */ 
    public void removeStateChangedListener(WdpStateChangedListener l) {
        listenerList.remove(WdpStateChangedListener.class, l);
    }

    /**
     * Notify all listeners that have registered interests for notification on
     * this event type.
     * 
     * @param ev The change state event to be propagate
     */
    protected void fireWdpStateChanged(WdpStateChangedEvent ev) {
        // Guaranteed to return a non-null array
        EventListener[] listeners =
            listenerList.getListeners(WdpStateChangedListener.class);

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 1; i >= 0; i--) {
            // inform the change state listeners
            ((WdpStateChangedListener) listeners[i]).wdpStateChanged(ev, null);
        }
    }

    /**
     * @see java.awt.event.FocusListener#focusGained(FocusEvent)
     */
    public void focusGained(FocusEvent e) {
        // reset indicator whether TaskPane's title was changed or not
        if (mDocListener != null) {
            // Gaining focus starts a fresh edit session, so typing done earlier is not counted.
            mDocListener.setChanged(false);
        }
    }
    
    /**
     * @see java.awt.event.FocusListener#focusLost(FocusEvent)
     */
    public void focusLost(FocusEvent e) {
        // Temporary focus loss, for example to a popup, does not end the edit. Only a permanent
        // loss reports a changed title with event code 3.
        if (!e.isTemporary()) {
            boolean changed = mDocListener != null ? mDocListener.isChanged() : false;
            if (changed) {
                WdpStateChangedEvent ev =
                    new WdpStateChangedEvent(this,
                                             3);
                fireWdpStateChanged(ev);
            }
        }
        // reset indicator whether TaskPane's title was changed or not
        if (mDocListener != null) {
            // Cleared after every focus loss, temporary or not, so one edit is reported at most
            // once.
            mDocListener.setChanged(false);
        }
    }
    
    private void init() {
        setLayout(new BorderLayout());

        // The content sits in a scroll pane so that setState's scrollRectToVisible has an
        // enclosing viewport. The panel and viewport are transparent so this item's background
        // shows through.
        mContentPanel = new WdpPanel();
        mContentPanel.setOpaque(false);
        mContentPanel.setLayout(new BorderLayout());

        WdpScrollPane sp = new WdpScrollPane(mContentPanel);
        sp.setOpaque(false);
        sp.getViewport().setOpaque(false);
        // super.add is required because this class's add(Component, Object) redirects into
        // mContentPanel. That would nest the scroll pane inside its own content.
        super.add(sp, BorderLayout.CENTER);

        mToggleLabel = new WdpJLabel();
        mToggleLabel.setName("Toggle");

        mIconLabel = new WdpJLabel();
        mIconLabel.setName("Icon");

        mTitleField = new WdpJTextField();
        mTitleField.setName("Title");
        // Focus on the title field drives the change tracking in focusGained and focusLost.
        mTitleField.addFocusListener(this);

        mTitlePanel = new WdpAccordionTitleBar();
        mTitlePanel.setName("TitlePane");
        // LINE_AXIS lays out the toggle, icon and title in reading order for the component
        // orientation.
        mTitlePanel.setLayout(new BoxLayout(mTitlePanel, BoxLayout.LINE_AXIS));
        mTitlePanel.add(mToggleLabel);
        mTitlePanel.add(mIconLabel);
        mTitlePanel.add(mTitleField);
        super.add(mTitlePanel, BorderLayout.NORTH);

        // The title field only gets this handler while it is read-only; see setReadOnly.
        mHandler = new AccordionMouseHandler();
        mToggleLabel.addMouseListener(mHandler);
        mIconLabel.addMouseListener(mHandler);
        mTitlePanel.addMouseListener(mHandler);
    }

    /**
     * Returns the icon component for this item
     * 
     * @return this item's icon component
     */
    public JComponent getIconComponent() {
        return mIconLabel;
    }

    /**
     * Returns the title component of this item
     * 
     * @return this item's title component
     */
    public JComponent getTitleComponent() {
        return mTitleField;
    }

    /**
     * Returns the toggle component of this item (the component 
     * representing the expand button and/or icon)
     * 
     * @return this item's toggle component
     */
    public JComponent getToggleComponent() {
        return mToggleLabel;
    }

    /**
     * Returns the titlebar part of this item (the component 
     * that includes the toggle component, icon component and title) 
     * 
     * @return this item's title bar component
     */
    public JComponent getTitleBar() {
        return mTitlePanel;
    }

    /**
     * Shared by the toggle label, icon label and title bar, and by the title field while it is
     * read-only. Every handled release asks listeners for the opposite state.
     */
    protected class AccordionMouseHandler extends MouseAdapter {

        /**
         * mouseReleased handler - used to detect click on title or 
         * toggle icon
         */
        public void mouseReleased(MouseEvent e) {
            // handle the mouse released event as a click only if our
            // component is enabled
            if (isEnabled()) {
                // request the opposite of the current state (1 expanded, 2 collapsed)
                int newRequestedState =
                    (
                        mState == 1 
                            ? 2 
                            : 1);
                WdpStateChangedEvent ev =
                    new WdpStateChangedEvent(
                        WdpAccordionItem.this,
                        newRequestedState);
                fireWdpStateChanged(ev);
            }
        }

        /**
         * mouseEntered handler - used to inform our outer class' listeners
         * about state changes for a potential rollover icon that
         * should be displayed within our toggle label.
         */
        public void mouseEntered(MouseEvent e) {
            super.mouseEntered(e);
            // Enter and exit on any of the inner components update the same flag. Moving between
            // child components can therefore briefly report false.
            setMouseOver(true);
        }
        
        /**
         * mouseExited handler - used to inform our outer class' listeners
         * about state changes for a potential rollover icon that
         * should be displayed within our toggle label.
         */
        public void mouseExited(MouseEvent e) {
            super.mouseExited(e);
            setMouseOver(false);
        }
    }

    /**
     * Updates this component's mouse over state possibly allowing
     * listeners to influence the appearance of this component
     * (i.e. show a "rollover" icon).
     * @param mouseOver true if mouse pointer hovers above this
     * component, false else.
     */
    protected void setMouseOver(boolean mouseOver) {
        boolean oldValue = mMouseOver;
        mMouseOver = mouseOver;
        // Listeners for "mouseover" can swap in a rollover toggle icon. Repeated equal values are
        // dropped by PropertyChangeSupport.
        firePropertyChange(
            "mouseover", 
            oldValue, 
            mMouseOver);
    }
    
    /**
     * Returns the mouse over state of this accordion item
     * @see #setMouseOver(boolean)
     * 
     * @return current mouse over state of this item (true for mouse being 
     *         hovered over this component, false else)
     */
    public boolean isMouseOver() {
        return mMouseOver;
    }

    /**
     * Class representing the title bar of this accordion item
     * 
     */
    public class WdpAccordionTitleBar extends WdpPanel {

        /**
         * To identify the UI class within the UIManager.
         */
        private static final String uiClassID = "WdpAccordionTitleBarUI";

        public String getUIClassID() {
            return uiClassID;
        }
    }

    /**
     * Document listener to keep track of changes inside this item's 
     * text field.
     * State (i.e. changed or not changed) is kept and can be requested
     * by a client to see if this text field needs processing.
     * Change state needs to be reset by the client.
     * 
     */
    class InnerDocumentListener implements DocumentListener {

        /**
         * Indicates that the contents of the text field have been 
         * changed (will be set to false only by the outer class's client)
         */
        private boolean mChanged = false;

        public void changedUpdate(DocumentEvent e) {
            mChanged = true;
        }
        public void insertUpdate(DocumentEvent e) {
            mChanged = true;
        }
        public void removeUpdate(DocumentEvent e) {
            mChanged = true;
        }
        
        public boolean isChanged() {
            return mChanged;
        }
        
        public void setChanged(boolean changed) {
            mChanged = changed;
        }
    }
}
