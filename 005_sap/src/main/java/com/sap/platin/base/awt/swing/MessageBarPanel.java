package com.sap.platin.base.awt.swing;

import com.sap.platin.base.awt.MessageComponentI;
import com.sap.platin.base.control.accessibility.basic.AccBasicAccessibilityUtilities;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class MessageBarPanel extends JPanel {

    /**
     * Default cap on how many messages the scroll viewport sizes itself to show; later rows are
     * reached by scrolling.
     */
    private static final int kMaxVisibleComponents = 4;

    /**
     * Property name for every list-change event. Its new value is the index of the affected row,
     * or null after a full clear.
     */
    private static final String LIST_CHANGED = "msgListChanged";

    private MessagePanel mMessagePanel = null;

    /**
     * Texts of the "system" messages that are shown. cleanupMessages rebuilds their components
     * from this list, so it must stay in step with the panel.
     */
    protected Vector<String> mSystemMessages = null;

    private int mMaxVisibleComponents = kMaxVisibleComponents;

    /**
     * A simple constructor, calls setupMessageBarPanel().
     *
     */
    public MessageBarPanel() {
        super();

        setupMessageBarPanel();
    }

    /**
     * Initializes the panel.
     */
    public void setupMessageBarPanel() {
        // Created before the message panel, because the add and remove methods use both.
        mSystemMessages = new Vector<String>();

        setBorder(null);
        setLayout(new BorderLayout());

        mMessagePanel = new MessagePanel();

        JScrollPane scrollPane = new JScrollPane(mMessagePanel);
        // Rows are never wrapped or scrolled sideways, so the message panel keeps its full
        // preferred width.
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(null);
        scrollPane.getViewport().setBorder(null);

        add(scrollPane, BorderLayout.CENTER);

        // The scroll pane and viewport are see-through so the stripes drawn by paintComponent show
        // behind the rows.
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);

        setOpaque(true);
    }

    /**
     * Returns the number of visible message components.
     * @return the number of visible messages
     */
    public int numOfMessages() {
        return mMessagePanel.getVisibleComponentCount();
    }

    /**
     * Moves the focus to the message component with the given
     * <b>index</b>.
     * @param index the position of the <b>MsgComponent</b>
     * @return true if the focus was requested successfully
     */
    public boolean focusMessageComponent(int index) {
        // Bounded by the visible count, but getComponent indexes every child. With hidden rows, an
        // index can therefore reach a hidden component.
        if (index < 0 || index >= numOfMessages()) {
            return false;
        } else {
            MessageComponentI messageComp = (MessageComponentI) mMessagePanel.getComponent(index);
            if (messageComp != null) {
                return messageComp.focusMessageDialog();
            } else {
                return false;
            }
        }
    }
    protected void paintComponent(Graphics g) {

        // Row stripes alternate dark and light, starting dark at the top row.
        Color dark = UIManager.getColor("MessageBar.dark");
        Color light = UIManager.getColor("MessageBar.light");

        g.setColor(light);
        g.fillRect(0, 0, getWidth(), getHeight());

        if (mMessagePanel.getComponentCount() > 0) {
            JComponent comp = (JComponent) mMessagePanel.getComponent(0);
            if (comp != null) {
                int y = 0;
                // Every stripe uses the first row's height plus 4, the same as kVGap. For example,
                // a 20 px row gives 24 px stripes, so stripes line up with rows only while all
                // rows share that height. Hidden rows still get a stripe.
                int height = comp.getPreferredSize().height + 4;

                for (int i = 0; i < mMessagePanel.getComponentCount(); i++) {
                    if (i % 2 == 0) {
                        g.setColor(dark);
                    } else {
                        g.setColor(light);
                    }
                    g.fillRect(0, y, getWidth(), height);
                    y += height;
                }
            }
        }
    }
    /**
     * Returns this panel as the responsible container if the given
     * object is a component.
     * @param awtC the object to check
     * @param constraints the constraints (not used)
     * @return this panel if <b>awtC</b> is a component, otherwise null.
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        if (!(awtC instanceof Component)) { return null; }
        return this;
    }

    /**
     * Sets the maximale number of visible components.
     * @param maxMessages the new maximum number of visible components
     */
    public void setMaxVisibleMessages(int maxMessages) {
        // 0 restores the default of 4. Any other value is raised to at least 3, so 1 becomes 3 and
        // 10 stays 10.
        if (maxMessages == 0) {
            mMaxVisibleComponents = kMaxVisibleComponents;
        } else {
            mMaxVisibleComponents = Math.max(maxMessages, kMaxVisibleComponents - 1);
        }
    }

    /**
     * Adds a new message component to the MessagePanel.
     * @param messageComp the new message which should added to the MessagePanel
     */
    public void addMessage(MessageComponentI messageComp, String type) {
        int position = -1;
        // "system" and "r3" messages go to the top. Only "system" texts are remembered for
        // rebuilding in cleanupMessages. Other types are appended at the bottom.
        if (type.equals("system") || type.equals("r3")) {
            position = 0;
            if (type.equals("system")) {
                mSystemMessages.add(messageComp.getMessage());
            }
        }
        mMessagePanel.addMessage(messageComp, type, position);
        if (type.equals("system") || type.equals("r3")) {
            // The event value is the row index of the new message: 0 for top insertions, otherwise
            // the last row.
            firePropertyChange(LIST_CHANGED, null, Integer.valueOf(0));
        } else {
            firePropertyChange(LIST_CHANGED, null, Integer.valueOf(mMessagePanel.getComponentCount() - 1));
        }
    }

    /**
     * Removes a message component from the MessagePanel.
     * @param messageComp the message which should removed
     */
    public void removeMessage(MessageComponentI messageComp) {
        // Stays 0 when the component is not found in the panel, so the event then reports row 0.
        int position = 0;
        for (int i = 0; i < mMessagePanel.getComponentCount(); i++) {
            if (mMessagePanel.getComponent(i) == messageComp) {
                position = i;
                break;
            }
        }

        mMessagePanel.remove((JComponent) messageComp);

        if (messageComp.getType().equals("system")) {
            String message = messageComp.getMessage();
            int index = -1;
            // Only the first matching text is dropped. If the same system text appears twice, one
            // entry stays in the list.
            for (int i = 0; i < mSystemMessages.size(); i++) {
                if (mSystemMessages.elementAt(i).equals(message)) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                mSystemMessages.remove(index);
            }
        }

        firePropertyChange(LIST_CHANGED, null, Integer.valueOf(position));
    }

    /**
     * Adds a new system message to the MessagePanel.
     * @param message the text of the new message
     * @param type the type of the new message (should be 'system' or 'r3')
     */
    public void addSystemMessage(String message, String type) {
        MessageComponentI messageComp = createSystemMessageComponent(message, type);
        // Always inserted at the top, whatever the type. The text is recorded even when type is
        // "r3".
        mMessagePanel.addMessage(messageComp, type, 0);
        mSystemMessages.add(message);

        firePropertyChange(LIST_CHANGED, null, Integer.valueOf(0));
    }

    /**
     * Removes a system message from the MessagePanel.
     * @param message the text which should removed
     */
    public void removeSystemMessage(String message) {
        int index = -1;
        for (int i = 0; i < mSystemMessages.size(); i++) {
            if (mSystemMessages.elementAt(i).equals(message)) {
                index = i;
                break;
            }
        }
        // Does nothing when the text was not added as a system message. Unlike the other add and
        // remove methods, this one fires no list-change event.
        if (index >= 0) {
            MessageComponentI messageComp = null;
            for (int j = 0; j < mMessagePanel.getComponentCount(); j++) {
                // Matches the first row with equal text, which need not be the system component
                // itself.
                if (((MessageComponentI) mMessagePanel.getComponent(j)).getMessage().equals(message)) {
                    messageComp = (MessageComponentI) mMessagePanel.getComponent(j);
                    break;
                }
            }

            if (messageComp != null) {
                mMessagePanel.remove((Component) messageComp);
            }
            mSystemMessages.remove(index);
        }
    }

    /**
     * Removes all messages except the system messages (no sap-messages)
     * from the MessagePanel.
     */
    public void cleanupMessages() {
        // All rows go first, then every remembered system text is recreated. Each one is inserted
        // at index 0, so the last list entry ends up on top.
        mMessagePanel.removeAll();

        // An old value of -1 and a new value of null signal that the whole list was cleared.
        firePropertyChange(LIST_CHANGED, -1, null);

        for (int i = 0; i < mSystemMessages.size(); i++) {
            String currSystemMessage = mSystemMessages.elementAt(i);
            MessageComponentI messageComp = createSystemMessageComponent(currSystemMessage, "system");
            mMessagePanel.addMessage(messageComp, "system", 0);

            firePropertyChange(LIST_CHANGED, null, Integer.valueOf(0));
        }
    }

    /**
     * Add a property change listener for listening to change of the message list
     * of the message bar.
     * @param modListener the property change listener.
     */
    public void addMessageListListener(PropertyChangeListener modListener) {
        addPropertyChangeListener(LIST_CHANGED, modListener);
    }

    /**
     * Removes a property change listener for listening to change of the message list
     * of the message bar.
     * @param modListener the property change listener.
     */
    public void removeMessageListListener(PropertyChangeListener modListener) {
        removePropertyChangeListener(LIST_CHANGED, modListener);
    }

    public void setName(String name) {
        super.setName(name);

        String sName = getName();
        // Children are renamed after this panel, so their names follow when the name changes.
        mMessagePanel.setName(sName + "_msgPane");
        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).setName(sName + "." + i);
        }

    }

    /**
     * Reporting the preferred size as the minimum keeps the enclosing layout from shrinking the
     * bar below its content.
     */
    public Dimension getMinimumSize() {
        return super.getPreferredSize();
    }

    /**
     * Creates a new system message component.
     * @param message the message text
     * @param type the message type
     */
    private MessageComponentI createSystemMessageComponent(String message, String type) {
        SystemMessageComponent comp = new SystemMessageComponent(message, type);

        return comp;
    }

    /* **************************************** */
    /* *** inner Classes                    *** */
    /* **************************************** */

    /**
     * This is a MessagePanel. It is a JPanel which contains
     * message components.
     */
    public class MessagePanel extends JPanel implements Scrollable {

        protected static final int kVGap = 4;

        /**
         * A simple Constructor, calls setupMessagePanel().
         */
        public MessagePanel() {
            super();

            setupMessagePanel();
        }

        public void setupMessagePanel() {
            // The 2 px top and bottom insets plus the 4 px row gap are what the layout and
            // scrolling math add to row heights.
            setBorder(new EmptyBorder(2

                    , 6, 2, 6));
            setLayout(new MessagePanelLayout());
            setOpaque(false);
        }

        public int getVisibleComponentCount() {
            int retVal = 0;
            for (int i = 0; i < getComponentCount(); i++) {
                if (getComponent(i).isVisible()) {
                    retVal++;
                }
            }
            return retVal;
        }

        /**
         * Adds a new message component to the MessagePanel.
         * @param messageComp the new message which should added to the MessagePanel
         * @param type the message type
         * @param index the position to insert at, or -1 to append
         */
        public void addMessage(MessageComponentI messageComp, String type, int index) {
            if (index == -1) {
                add((JComponent) messageComp);
            } else {
                add((JComponent) messageComp, index);
            }

            // Registering with the tooltip manager is what makes getToolTipText get called on
            // hover.
            ToolTipManager.sharedInstance().registerComponent((JComponent) messageComp);

            AccBasicAccessibilityUtilities.triggerAccessibleNameAnnouncement((Accessible) messageComp);
            
            focusErrorMessage(type, messageComp);
        }

        private void focusErrorMessage(String type, MessageComponentI messageComponent) {
            if (GuiFocusTraversalPolicyManager.instance().isInGlobalAccessibilityModus()) {
                // In accessibility mode, focus moves to a new error only when it is the sole error
                // row. A second error leaves focus where it is.
                if ("error".equals(messageComponent.getType())) {
                    boolean shouldFocus = true;
                    Component[] msgs = this.getComponents();

                    for (int i = 0; i < msgs.length; i++) {
                        MessageComponentI msg = (MessageComponentI) msgs[i];
                        if (msg != messageComponent
                                && "error".equals(msg.getType())) {
                            shouldFocus = false;
                            break;
                        }
                    }

                    if (shouldFocus) {
                        messageComponent.requestOwnFocus();
                    }
                }
            }
        }

        public Dimension getPreferredScrollableViewportSize() {
            Dimension dim = new Dimension(0, 0);
            Insets insets = getInsets();
            int numOfComponents = getComponentCount();
            if (numOfComponents > 0) {
                for (int i = 0; i < numOfComponents; i++) {
                    Component c = getComponent(i);
                    // Width is the widest row of all rows. Height counts only the first
                    // mMaxVisibleComponents rows, so more rows make the viewport scroll. For
                    // example, 3 rows of 20 px with a cap of 4 give 3*24-4+4 = 72 px.
                    if (dim.width < c.getPreferredSize().width) {
                        dim.width = c.getPreferredSize().width;
                    }
                    if (i < mMaxVisibleComponents) {
                        dim.height += (c.getPreferredSize().height + kVGap);
                    }
                }
                dim.height -= kVGap;
                dim.width += insets.left + insets.right;
                dim.height += insets.top + insets.bottom;
            }
            return dim;
        }

        public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
            int increment = 1;
            if (getComponentCount() > 0) {
                // Scrolling moves by one row (first row height plus gap), or 1 px when the panel
                // is empty.
                increment = getComponent(0).getHeight() + kVGap;
            }
            return increment;
        }

        public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
            int increment = 1;
            if (getComponentCount() > 0) {
                increment = getComponent(0).getHeight() + kVGap;
            }
            return increment;
        }

        /**
         * False in both directions, so the panel keeps its preferred size and the viewport scrolls
         * vertically.
         */
        public boolean getScrollableTracksViewportWidth() {
            return false;
        }

        public boolean getScrollableTracksViewportHeight() {
            return false;
        }

    }

    /**
     * Layout Manager for MessagePanel.
     */
    public class MessagePanelLayout implements LayoutManager2 {

        public final static int kVGap = 4;

        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        public Dimension preferredLayoutSize(Container parent) {
            Dimension dim = new Dimension(0, 0);
            Insets insets = parent.getInsets();
            int numOfComponents = parent.getComponentCount();
            if (numOfComponents > 0) {
                for (int i = 0; i < numOfComponents; i++) {
                    Component c = parent.getComponent(i);
                    // Hidden rows take no space. Without the height check below, an all-hidden
                    // panel would come out 4 px negative.
                    if (c.isVisible()) {
                        if (dim.width < c.getPreferredSize().width) {
                            dim.width = c.getPreferredSize().width;
                        }
                        dim.height += (c.getPreferredSize().height + kVGap);
                    }
                }
                if (dim.height > 0) {
                    dim.height -= kVGap;
                    dim.width += insets.left + insets.right;
                    dim.height += insets.top + insets.bottom;
                }
            }
            return dim;
        }

        public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
        }

        public void layoutContainer(Container parent) {
            Insets insets = parent.getInsets();
            int x = insets.left;
            int y = insets.top;

            int numOfComponents = parent.getComponentCount();
            for (int i = 0; i < numOfComponents; i++) {
                Component c = parent.getComponent(i);
                if (c.isVisible()) {

                    c.setBounds(x, y, c.getPreferredSize().width, c.getPreferredSize().height);
                    ((MessageComponentI) c).checkTooltip();

                    y += c.getPreferredSize().height + kVGap;
                }
            }
        }

        public void addLayoutComponent(Component comp, Object constraints) {
        }

        public float getLayoutAlignmentX(Container parent) {
            return Component.LEFT_ALIGNMENT;
        }

        public float getLayoutAlignmentY(Container parent) {
            return Component.LEFT_ALIGNMENT;
        }

        public void invalidateLayout(Container parent) {
        }

        public Dimension maximumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
        }

    }

    class SystemMessageComponent extends JButton implements MessageComponentI {

        private static final String uiClassID = "SystemMessageUI";

        private String mType = null;

        /**
         * Gets the name of the UIClass in the UIDefaults.
         */
        public String getUIClassID() {
            return uiClassID;
        }

        /**
         * A constructor, initializes the SystemMessageComponent.
         * @param text the text or name of the component
         * @param type the component type
         */
        public SystemMessageComponent(String text, String type) {
            super(text);
            mType = type;
            init();
        }

        public String getType() {
            return mType;
        }

        public String getMessage() {
            return getText();
        }

        public boolean focusMessageDialog() {
            return false;
        }

        public void requestOwnFocus() {
            // not needed for system message component. does nothing.
        }

        public String getToolTipText() {
            String tooltip = super.getToolTipText();
            // With no explicit tooltip, the button text is used as the tooltip.
            if ((tooltip == null) || (tooltip.length() == 0)) {
                tooltip = getText();
            }
            if ((tooltip != null) && (tooltip.length() > 0)) {
                FontMetrics fm = this.getFontMetrics(this.getFont());
                int textWidth = (int) fm.getStringBounds(tooltip, this.getGraphics()).getWidth();
                int windowWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
                // Text wider than the screen is wrapped with HTML set to the screen width, so the
                // whole message stays readable.
                if (textWidth > windowWidth) {
                    // text doesn't fit in available width -> use html formatting to wrap and show the complete text in the tooltip
                    tooltip = "<html><body width=" + windowWidth + ">" + tooltip + "</body></html>";
                }
            }
            return tooltip;
        }

        public void checkTooltip() {
            // Clearing the tooltip text makes getToolTipText fall back to the button text.
            this.setToolTipText("");
        }

        /* (non-Javadoc)
         * @see javax.swing.JComponent#getFocusTraversalKeysEnabled()
         */
        public boolean getFocusTraversalKeysEnabled() {
            // Tab keys move focus out only while this row holds focus or accessibility mode is on.
            return (isFocusOwner()
                    || GuiFocusTraversalPolicyManager.instance().isInGlobalAccessibilityModus());
        }

        /**
         * Initializes the system message component.
         * Sets some properties of the MessageButton.
         */
        private void init() {
            setFocusable(true);
            setOpaque(false);
            setBorder(null);
            setForeground(Color.RED);
            setIcon(UIManager.getIcon("Messagebar.warningIcon"));
            Font theFont = getFont();
            Font theNewFont = new Font(theFont.getFontName(), Font.BOLD, 12);
            setFont(theNewFont);
        }

    }
}
