package com.sap.platin.r3.cfw;

import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiVComponentAutoI;
import com.sap.platin.r3.control.sapawt.SAPListComponentI;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.session.GuiFrameFocusListenerI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.List;

/**
 * Common interface of the visual GUI components.
 */

public interface GuiVComponentI extends GuiComponentI, GuiVComponentAutoI, MouseListener, FocusListener, KeyListener {
    /**
     * Every implementor is also an AWT mouse, focus and key listener and must supply all of their
     * methods, even as empty bodies.
     */
    public final static String __PerforceId =
        "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cfw/GuiVComponentI.java#7 $";

    // Context constants for renderer
    public static final int DEFAULT              = 0;
    /**
     * Context values 0, 1 and 3 are used here, and 2 and 4 are used by the editor constants in
     * GuiEditableComponentI, so new contexts must not reuse any of them.
     */
    public static final int TABLE_RENDERER       = 1;
    public static final int LIST_RENDERER        = 3;



    /**
     * Port of validate() function.
     */
    public void doLayout();

    /**
     * isChanging indicates that the control is currently received data from
     * SAP application i.e. that it should ignore focusGained and focusLost
     * events that are generated during this change
     * @return is changing
     */
    public boolean isChanging();


    /**
     * Written without a modifier, this is still public like every interface method, as is
     * setFocus(boolean).
     */
    void setVParent(Container parent);

    /**
     * Return the guiBounds instance
     *
     * @return Bounds as GuiRectangle
     */
    public GuiRectangle getGuiBounds();

    /**
     * Compute bounds dependent on the context the control is placed in.
     * sometimes it is only temporary used e.g. with listOfValue component.
     * @param context as int from VComponent constants (TABLE, LISTTBOX ...)
     * @return the temporary bounds
     */
    public GuiRectangle getCurrentGuiBounds(int context);


    /**
     * Creates a new (non singleton) editor.
     * Normally editors for controls in context of a table.
     * @return Component
     */
    public Component createDefaultEditor();


    /**
     * Switch for the keyboardfunctionality of the control
     * @param hasFocus
     */
    void setFocus(boolean hasFocus);


    /**
     * hasFocus indicates that control has current focus
     * @return boolean
     */
    public boolean hasFocus();


    /**
     * set the active flag for the control
     * @param active
     */
    public void setActive(boolean active);


    /**
     * true if event handlers are enabled for the comp (for functionality see setActive() )
     * @return true if comp is active and event handlers are enabled
     */
    public boolean isActive();

    /*
     * Reset changes to bounds and return the old ones..
     */
    public Rectangle resetGuiBounds();


    /**
     * return the visible state of the control. Normally this is equal to the
     * visible property of the component.
     * @return whether visible
     */
    public boolean isVisible();


    /**
     * isDelegateShowing informs about the showing state of the delegate
     * which may be different to the value of the property visible.
     * @return true if attached component is always on screen
     */
    public boolean isDelegateShowing();


    /**
     * Validate tree of components
     */
    public void validate();


    /**
     * Is the component changeable? Similar to visible
     */
    public boolean isChangeable();


    /**
     * Excecute post-action after a complete WebRequest..
     */
    public void endComponentUpdate();


    /**
     * on request of serverstate this method starts proxy cration for components
     * which cares about complete web service e.g. rebuilding all table elements
     * including it's properties.
     */
    public void registerProxy(PersonasManager mgr);


    public void updateUIChanges();


    /**
     * repaint all onscreen servers host components (layered component) and
     * updates the properties
     */
    public void repaint();


    /**
     * Calculate layout rectangle for this component
     */
    public com.sap.platin.base.util.GuiRectangle calcLayout();

    /**
     * Calculate layout rectangle for this component
     */
    public com.sap.platin.base.util.GuiRectangle calcLayout(GuiRectangle givenBounds);

    /**
     * Get proposed text for this component of text based controls
     */
    public String getText();

    /**
     * Get proposed tooltip for this component. A function instead of direct getter command needed
     */
    public String getTooltip();

    /**
     * setupComponent synchronizes the properties with the manifested visual implementation of the control
     * e.g the mainband of a custom control. It works
     * on single component (like the mainband) not on a colleciton of part controls (e.g. editors)
     */
    public void setupComponent();


    /**
     * setupComponent synchronizes the properties with the manifested visual implementation of the control
     * e.g the mainband of a custom control. It works
     * on single component (like the mainband) not on a colleciton of part controls (e.g. editors)
     * @param mainband the component to be setup.
     */
    public void setupComponent(Component mainband);


    /**
     * setup the control in the context of the editor which has been started already and can be accessed.
     * setup is done e.g. table context after stop of table editing
     * @param editor
     */
    public void setupFromEditor(Component editor);


    /**
     * setup the control from context window - normally currently painted component in context of table
     */
    public void setupFromEditor();


    /**
     * save the current state of the control
     */
    public void saveComponentState();


    public void setupListComponent(SAPListComponentI listComponent);

    /**
     * Determine the borderWidth for the control
     */
    public int getBorderWidth();


    /**
     * Set context for the control
     * @param context
     */
    public void setContext(int context);


    /**
     * Is component used in a christmas tree (for dropdown component).
     * normally a table or list (used in table or list) provide such functionality
     */
    public boolean isInTable();
    /**
     * Companion of isInTable for the list context.
     */
    public boolean isInList();

    /**
     * Returns the containing window, the one registerFocussedComponent registers with.
     */
    public GuiVContainer getWindow();

    /**
     * a call to this method lets the control register as 'current focused' control at
     * it's containing window.
     */
    public void registerFocussedComponent();

    /**
     * check if last focus change was handled already - or if the registration
     * would be still active
     */
    public boolean isRegisteringFocusedComponent();


    /**
     * collect focus change including value changes check for the component
     * e.g. needed for a coherent registration of focus changes which came from
     * a accessibility logic
     * @param eventList
     */
    public void getFocusChange(java.util.List<GuiValueChangeEvent> eventList);

    /**
     * Every listener added here should be removed again with the matching remove call.
     */
    public void addFrameFocusListener(GuiFrameFocusListenerI l);
    public void removeFrameFocusListener(GuiFrameFocusListenerI l);
    /**
     * GuiPersonasComponentI declares getParent() returning BasicComponent, so a class implementing
     * both interfaces must return a type that satisfies both.
     */
    public BasicComponentI getParent();

    /**
     * Initialize the Personas Proxy from the original control
     *
     * @param manager
     */
    public void getProxyStateFromOriginalControl(PersonasManager manager);

    /**
     * does the proxy has dirty attributes?
     */
    public boolean isProxyDirty();

    public boolean isRegisteredPersonasProxy();
    public void proxyForceUpdate();
    public boolean proxyNeedsUpdate();
    public boolean shouldCreatePersonasLazyProxy();
    /**
     * Counterpart of getProxyStateFromOriginalControl, moving state from the proxy back to the
     * original control.
     */
    public void setProxyStateToOriginalControl(PersonasManager manager);
    /**
     * Same signature as in GuiPersonasVComponentI, so one method satisfies both.
     */
    public PersonasManager getPersonasManager();

    /**
     * Returns the name of the icon of the component, or null.
     */
    public String getIconString();

    /**
     * Sets the name of the icon of the component.
     */
    public void setIconString(String iconString);
}
