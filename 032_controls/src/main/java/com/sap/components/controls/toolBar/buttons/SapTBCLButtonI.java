package com.sap.components.controls.toolBar.buttons;

import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.plaf.common.SAPChangeableI;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;

import java.awt.Rectangle;

import javax.swing.Icon;

/**
 * A class to implement the SapToolBar buttons.
 */
public interface SapTBCLButtonI extends SAPChangeableI, PersonasStyleI {
    /**
     * Returns the icon id.
     * @return The icon id string of the button
     */
    public String getIconString();

    /**
     * Sets the icon.
     * @param icon a icon to use
     */
    public void setIcon(Icon icon);

    /**
     * Setup icon by id.
     * @param iconString
     */
    public void setIconString(String iconString);

    /**
     * @see javax.swing.JComponent#isEnabled
     * @return True if button is enabled, else false.
     */
    public boolean isEnabled();

    /**
     * @see javax.swing.JComponent#isVisible
     * @return True if button is visible, else false.
     */
    public boolean isVisible();

    /**
     * If no icon is displayed this text will be displayed.
     * @see javax.swing.AbstractButton#setText
     * @return The text of the button
     */
    public String getText();

    /**
     * @see javax.swing.AbstractButton#setText
     * @see javax.swing.AbstractButton#getText
     * @param text The text of the button
     */
    public void setText(String text);

    /**
     * Returns the tooltip.
     * @see javax.swing.JComponent#setToolTipText
     * @return The ToolTipText of the button
     */
    public String getToolTipText();

    /**
     * @see javax.swing.JComponent#getToolTipText
     * @see javax.swing.JComponent#setToolTipText
     * @param toolTipText The ToolTipText of the button
     */
    public void setToolTipText(String toolTipText);

    /**
     * A method to access the assigned Function Code, which will be send to R/3 on activation,
     * of this particular button. Be aware this function code is not the same as the button id.
     * In other words the qualified FCode is equal to the ActionCommand.
     *
     * @return the function code for this button
     */
    public String getFCode();

    /**
     * Kind of toolbar element, used to tell buttons from separators and other entries.
     */
    public SapToolBar.BUTTONSID getType();

    /**
     * Dummy function, which does nothing, but can be called on all SapTBCLButton. There is only
     * an implementation for ToggleButtons.
     * @param flag If true, setSelected is performed.
     */
    public void setToggleSelected(boolean flag);

    /**
     * Dummy function, which does return the selected status, but can be called on all SapTBCLButton. There is only
     * an implementation for ToggleButtons.
     * @return isSelected if this is ToggleButtons, else false
     */
    public boolean isToggleSelected();

    /**
     * Get the id of the toolbar group, the button belongs to.
     * @return id
     */
    public int getGroupId();

    /**
     * This function is called, to allow the component to initialize itself.
     */
    public void setupComponentImpl();

    /**
     * Enables the association of a GUI component with the configuration component (e.g. GuiTextField)
     * this button belongs to.
     * @param guiComponent The gui component this button belongs to
     */
    public void setGuiComponent(GuiComponentI guiComponent);

    /**
     * Returns to which GUI component this button belongs
     * @return GUI component -- can be null if there is no configuration component.
     */
    public GuiComponentI getGuiComponent();

    /**
     * Allow querying the (optional) Personas Delegate class attached to the GUI button.
     * @return delegate
     */
    public PersonasBasicComponentI getPersonasDelegate();

    /**
     * Allow setting the (optional) Personas Delegate class attached to the GUI button.
     * @param delegate
     */
    public void setPersonasDelegate(PersonasBasicComponentI delegate);

    /**
     * Method to provide functionality equal to the button press, so that
     * applications can trigger actions on buttons programmatically.
     */
    public void pressButton();

    /**
     * Method to provide functionality equal to the context button press.
     */
    public void pressContextButton();

    /**
     * Get the bounds or bounding rectangle for this component.
     * The bounds specify this component's width, height, and location relative to its parent.
     * @return - a rectangle indicating this component's bounds
     */
    public Rectangle getBounds();
    /**
     * Get the width  from the personas styles for this element.
     * @return width as integer.
     */
    public Integer getPersonasWidth();

    /**
     * Set the width in the preferred size from the personas styles.
     * @param personasWidth
     */
    public void setPersonasWidth(Integer personasWidth);

    /**
     * Get the height from the personas styles for this element.
     * @return height as integer.
     */
    public Integer getPersonasHeight();

    /**
     * Set the height in the preferred size from the personas styles.
     * @param personasHeight
     */
    public void setPersonasHeight(Integer personasHeight);
}
