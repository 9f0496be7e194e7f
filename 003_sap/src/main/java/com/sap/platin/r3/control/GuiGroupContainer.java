package com.sap.platin.r3.control;

import com.sap.guiservices.scripting.base.PersonasScriptWrapper;
import com.sap.guiservices.scripting.base.PersonasScriptWrapperUserI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.r3.api.GuiGroupContainerAutoI;
import com.sap.platin.r3.api.GuiGroupContainerProxyI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.cfw.event.GuiLocalPopupTriggerEvent;
import com.sap.platin.r3.control.sapawt.SAPBackgroundImage;
import com.sap.platin.r3.control.sapawt.SAPBackgroundImageCompI;
import com.sap.platin.r3.control.sapawt.SAPGroupContainer;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.PersonasGuiBoxI;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * A class representing GroupContainer controls from R/3.
 * This is sometimes also called <i>Boxes</i>
 */
public class GuiGroupContainer extends GuiVContainer implements GuiGroupContainerAutoI,
        GuiGroupContainerProxyI, PersonasScriptWrapperUserI {

    /**
     * Version information.
     */
    public static final String __PerforceID = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiGroupContainer.java#32 $";

    protected JScrollPane mScrollPane = null;
    /**
     * Flag indicating if the frame is visible, default is true.
     */
    protected boolean mFrameVisible = true;

    /**
     * The PersonSriptWrapper object for this AutoI.
     * This is used in personas mode only, it is null in classic mode.
     */
    protected PersonasScriptWrapper mPersonasScriptWrapper;

    /**
     * Creates a new GuiGroupContainer.
     */
    public GuiGroupContainer() {
        if (T.race("COM")) {
            T.race("COM", "new GuiGroupContainer");
        }
    }

    /**
     * Returns the containerID of the parent container if there is one,
     * otherwise the containerID of this container.
     *
     * @return The containerID.
     */
    public String getContainerID() {
        String retVal;
        retVal = super.getContainerID();
        BasicContainerI p = getParentContainer();
        if (p != null) {
            retVal = p.getContainerID();
        }
        return retVal;
    }

    public GuiRectangle calcLayout(GuiRectangle rect) {
        GuiRectangle bounds = super.calcLayout(rect);
        // Half a cell height is taken off for the title, so with a cell height of 20 the available
        // height shrinks by 10.
        if (mFrameVisible) {
            // Take title height into account (add the half height BEFORE the contained components)
            bounds.height -= getSessionMetric().getCellHeight(GuiMetric.DYNPRO) / 2;
        }
        return bounds;
    }

    /**
     * Get the default rendering component
     *
     * @return The default rendering component
     */
    public Component createDefaultRenderer() {
        // The cached component is stored in mAWTComponent by createContent; that field, not the
        // local panel, is returned.
        JComponent panel = createContent();
        panel.setOpaque(false);
        return mAWTComponent;
    }

    public Component createDefaultEditor() {
        return createDefaultRenderer();
    }

    protected void setupComponentImpl(Component c) {
        // Type check
        if (c == null) {
            return;
        }

        // The background image is set up before the superclass setup and before the cast to
        // SAPGroupContainer.
        setupBackgroundImage(c);

        super.setupComponentImpl(c);

        SAPGroupContainer awtGroupContainer = (SAPGroupContainer) c;

        // Set the title text
        if (!Objects.equals(getPersonasText(), awtGroupContainer.getTitleText())) {
            awtGroupContainer.setTitleText(getPersonasText());
        }

        // Set the tooltip
        String personasTooltip = getPersonasTooltip();
        // Without a personas tooltip the existing tooltip is left unchanged rather than cleared.
        if (personasTooltip != null) {
            // support of multi-line tooltips
            personasTooltip = GuiUtilities.convertStringToMultilineTooltipHtml(personasTooltip);
            if (!Objects.equals(awtGroupContainer.getToolTipText(), personasTooltip)) {
                awtGroupContainer.setToolTipText(personasTooltip);
            }
        }

        awtGroupContainer.setFrameVisible(mFrameVisible);

        PersonasGuiBoxI pd = getPersonasDelegate();
        // Set the scrollbar policies
        JScrollPane scrollPane = awtGroupContainer.getScrollPane();
        if (scrollPane != null) {
            // Scrollbars should be visible only if personas container width or height is defined
            if (((pd != null) && (pd.getWidth() != null)) || ((pd != null) && (pd.getHeight() != null))) {
                scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            } else {
                scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
            }
        }
    }

    /**
     * Cleanup for recycling
     */
    public void cleanUp() {
        // The scroll pane and component references are dropped after the superclass cleanup, so
        // the next render creates or fetches a new component.
        super.cleanUp();
        mScrollPane = null;
        mAWTComponent = null;
    }

    /*
     * @see com.sap.platin.r3.cfw.GuiVComponent#attachListeners(Component)
     */
    public void attachListeners(Component component) {
        // We have to install the class itself as Listener to catch popup menu events
        component.addMouseListener(this);
    }

    /*
     * @see com.sap.platin.r3.cfw.GuiVComponent#detachListeners(Component)
     */
    public void detachListeners(Component component) {
        // We have to deinstall the class itself as Listener
        component.removeMouseListener(this);
    }

    /**
     * Create a new SAPGroupContainer or retrieve one from the cache
     *
     * @return The created container
     */
    protected JComponent createContent() {
        // The component may come from the object cache, so earlier state may remain on it until
        // setupComponentImpl runs again.
        mAWTComponent = (SAPGroupContainer) GuiObjectCache.createObject(SAPGroupContainer.class, mCacheDelegate);
        return (JComponent) mAWTComponent;
    }

    /**
     * Event for PopUpMenu
     *
     * @param c     The source component
     * @param e     The event
     * @param subComponentIndex The index of the sub component for which the popup is triggered.
     */
    protected void evaluatePopUp(GuiVComponent c, MouseEvent e, int subComponentIndex) {
        boolean isContextMenu = c.isContextMenu();
        // The context menu flag is kept only when the event source is a JComponent whose "command"
        // client property is "ContextMenu".
        if (!(
            (e.getComponent() instanceof JComponent)
                && "ContextMenu".equals(((JComponent) e.getComponent()).getClientProperty("command"))))
        {
            // Undo the changes for ContextMenu, since this is really no context menu!
            isContextMenu =false;
        }
        if (e.isPopupTrigger()) {
            Point mouseClickPoint = new Point(e.getPoint());
            // The point is converted to screen coordinates because the parent container positions
            // the popup from it.
            SwingUtilities.convertPointToScreen(mouseClickPoint, (Component) e.getSource());
            GuiLocalPopupTriggerEvent localPopupTriggerEvent =
                new GuiLocalPopupTriggerEvent(c, mouseClickPoint, isContextMenu, subComponentIndex);
            BasicContainerI parentContainer = getParentContainer();
            if (parentContainer != null) {
                parentContainer.guiEventOccurred(localPopupTriggerEvent);
            }
            // The event is consumed only after a popup trigger, so other mouse events still reach
            // other listeners.
            e.consume();
        }
    }

    /**
     * Returns true if the frame is visible, otherwise false.
     * @return the visibility of the frame
     */
    public boolean isFrameVisible() {
        return mFrameVisible;
    }

    /**
     * Sets the frame visibility.
     *
     * @param _frameVisible the new frame visibility
     */
    public void setFrameVisible(boolean _frameVisible) {
        mFrameVisible = _frameVisible;
    }

    /**
     * Returns the class name used for scripting.
     *
     * @return the scripting class name
     */
    public String getScriptingClassName() {
        // Scripting reports this control under the GuiBox class name.
        return GuiBox.class.getName();
    }

    // ----- PersonasScriptWrapperUserI interface ----------

    /**
     * {@inheritDoc}
     */
    public void setPersonasScriptWrapper(PersonasScriptWrapper scriptWrapper) {
        mPersonasScriptWrapper = scriptWrapper;
    }

    /**
     * {@inheritDoc}
     */
    public void removePersonasScriptWrapper() {
        mPersonasScriptWrapper = null;
    }

    /**
     * {@inheritDoc}
     */
    public PersonasScriptWrapper getPersonasScriptWrapper() {
        return mPersonasScriptWrapper;
    }

    /**
     * Gets the personas delegate object
     * @return the personas delegate
     */
    private PersonasGuiBoxI getPersonasDelegate() {
        return (PersonasGuiBoxI) getBasicPersonasDelegate();
    }

    /**
     * Get the personas text for the container.
     * Returns the personas text if one exist, otherwise the text of the control
     * @return Text to be displayed
     */
    public String getPersonasText() {
        String retVal;
        retVal = getText();
        PersonasGuiBoxI pd = getPersonasDelegate();
        // Personas text overrides the control text only when it is not null.
        if ((pd != null) && (pd.getText() != null)) {
            retVal = pd.getText();
        }
        return retVal;
    }

    /**
     * Update the background image for the component
     *
     * @param c     The component
     */
    protected void setupBackgroundImage(Component c) {
        // This assumes the session root is a GuiSession; any other root type makes the cast throw.
        PersonasManager pManager = ((GuiSession) getSessionRoot()).getPersonasManager();
        SAPBackgroundImage.setupBackgroundImage((SAPBackgroundImageCompI) c, getPersonasDelegate(), pManager);
    }
}
