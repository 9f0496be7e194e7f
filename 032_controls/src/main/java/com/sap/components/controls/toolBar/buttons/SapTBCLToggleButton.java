package com.sap.components.controls.toolBar.buttons;

import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.control.GuiToolBarToggleButton;
import com.sap.platin.r3.control.accessibility.AccIdentifierInformation;
import com.sap.platin.r3.control.accessibility.AccSAPMultiLabelRepresentative;
import com.sap.platin.r3.control.sapawt.SAPToggleButtonI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiToggleButtonI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * A class with minimal functionality for a JComponent, especially regarding to
 * JAWS
 *
 * <pre>
 * Responsibilities: userinput(buttonclick),paint
 *
 *
 * Collaborators: parent JComponent
 * </pre>
 */
public class SapTBCLToggleButton extends BasicToolbarToggleButton implements SapTBCLButtonI,
    SAPToggleButtonI
{
    public static final String __PerforceId =
        "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/SapTBCLToggleButton.java#3 $";

    private String mIconString = null;
    private int mGroupId = -1;
    private boolean mIconFirst;
    private boolean mIsInTable;
    private boolean mIsToAlignIconRight;
    private AccIdentifierInformation mIdentifierInfo;

    private GuiComponentI mPersonasGuiComp;
    private PersonasBasicComponentI mPersonasDelegate;
    private Integer mPersonasWidth;
    private Integer mPersonasHeight;

    /**
     * Default constructor, clears the margin and sets the default font index and group ID
     */
    public SapTBCLToggleButton()
    {
        super();
        // Margins start at zero; updateMargin adds room on the right only once there is text.
        setMargin(new Insets(0, 0, 0, 0));
        // Index 0 is stored as the "fontType" client property before any text or icon is set.
        setFontIndex(0);

        // The field is declared as -1 but every constructed button starts in group 0; callers set
        // another group through setGroupId.
        mGroupId = 0;
    }

    /**
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#getIconString()
     */
    @Override
    public String getIconString()
    {
        return mIconString;
    }

    /**
     * 
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#setIconString(java.lang.String)
     */
    @Override
    public void setIconString(String iconString)
    {
        mIconString = iconString;
    }

    /**
     * @return the command ID for this button to react on
     */
    @Override
    public String getFCode()
    {
        // The function code is the Swing action command, so setActionCommand is the way it is set.
        return getActionCommand();
    }

    @Override
    public Dimension getMinimumSize()
    {
        return super.getMinimumSize();
    }

    /**
     * Height is reduced by 2 pixels from the look-and-feel value. When a Personas delegate is
     * present, a set width or height replaces the computed one; a null width or height keeps the
     * computed value for that axis. For example, a base size of 80x24 with Personas width 120 and
     * no height gives 120x22.
     */
    public Dimension getPreferredSize()
    {
        Dimension dim = super.getPreferredSize();
        dim.height = dim.height - 2;

        // Handle Personas development
        if (getPersonasDelegate() != null)
        {
            Integer integer = getPersonasWidth();

            if (integer != null)
            {
                dim.width = integer.intValue();
            }

            integer = getPersonasHeight();

            if (integer != null)
            {
                dim.height = integer.intValue();
            }

            return dim;
        }

        return dim;
    }

    /**
     * Update margin depending on label/icon.
     */
    private void updateMargin()
    {
        // Only the right inset is adjusted. A non-empty text asks for a right inset of 2; an empty
        // or null text asks for 0.
        String text = getText();
        Insets ins = getMargin();
        int right = 0;
        if (text != null && text.length() > 0)
        {
            if (ins.right != 2)
            {
                right = 2;
            }
        }
        // setMargin is called only when the wanted right inset differs from the current one, so
        // unchanged text or icon does not trigger a new margin and relayout.
        if (right != ins.right)
        {
            ins.right = 2;
            setMargin(ins);
        }
    }

    /**
     * Override to be able to change right margin.
     * 
     * @see javax.swing.JButton#setText
     */
    public void setText(String text)
    {
        super.setText(text);
        // The margin depends on the text, so it is refreshed after the superclass has stored the
        // new value.
        updateMargin();
    }

    /**
     * Override to be able to change right margin.
     * 
     * @see javax.swing.JButton#setIcon
     */
    public void setIcon(Icon defaultIcon)
    {
        // Same refresh as in setText, since the icon change can come without a text change.
        super.setIcon(defaultIcon);
        updateMargin();
    }

    /**
     * Set group ID of this toggle button
     * <p>
     * Toggle button group IDs control toggle button relationships in a tool bar. Tool bars use the
     * group ID property to detect which buttons belong together.
     * 
     * @param groupId group ID of this toggle button
     */
    public void setGroupId(int groupId)
    {
        mGroupId = groupId;
    }

    /**
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#getGroupId()
     */
    public int getGroupId()
    {
        return mGroupId;
    }

    @Override
    public void setupComponentImpl()
    {
        if (getPersonasDelegate() != null)
        {

        }
    }

    /**
     * @see com.sap.platin.r3.personas.api.PersonasGuiToggleButtonI#setGuiComponent(com.sap.platin.r3.cfw.GuiComponentI)
     */
    @Override
    public void setGuiComponent(GuiComponentI guicomp)
    {
        mPersonasGuiComp = guicomp;

        // Only buttons backed by a GuiToolBarToggleButton get the "AppToolBarButton" flavour
        // client property; other components leave any earlier flavour in place.
        if (guicomp instanceof GuiToolBarToggleButton)
        {
            putClientProperty("flavour", "AppToolBarButton");
        }
    }

    /**
     * @see com.sap.platin.r3.personas.api.PersonasGuiToggleButtonI#getGuiComponent()
     */
    @Override
    public GuiComponentI getGuiComponent()
    {
        return mPersonasGuiComp;
    }

    /**
     * @see com.sap.platin.r3.personas.api.PersonasGuiToggleButtonI#getPersonasDelegate()
     */
    @Override
    public PersonasGuiToggleButtonI getPersonasDelegate()
    {
        // The delegate is stored as a PersonasBasicComponentI and cast on every read, so a
        // delegate that is not a PersonasGuiToggleButtonI fails here with a ClassCastException.
        return (PersonasGuiToggleButtonI)mPersonasDelegate;
    }

    /**
     * @see com.sap.platin.r3.personas.api.PersonasGuiToggleButtonI#setPersonasDelegate(com.sap.platin.r3.personas.api.PersonasBasicComponentI)
     */
    @Override
    public void setPersonasDelegate(PersonasBasicComponentI delegate)
    {
        mPersonasDelegate = delegate;
    }

    /**
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#getType()
     */
    @Override
    public SapToolBar.BUTTONSID getType()
    {
        return SapToolBar.BUTTONSID.Togglebutton;
    }

    /**
     * @see com.sap.platin.r3.personas.api.PersonasGuiToggleButtonI#getPersonasWidth()
     */
    @Override
    public Integer getPersonasWidth()
    {
        return mPersonasWidth;
    }

    /**
     * @see com.sap.platin.r3.personas.api.PersonasGuiToggleButtonI#setPersonasWidth(java.lang.Integer)
     */
    @Override
    public void setPersonasWidth(Integer personasWidth)
    {
        mPersonasWidth = personasWidth;
    }

    /**
     * @see com.sap.platin.r3.personas.api.PersonasGuiToggleButtonI#getPersonasHeight()
     */
    @Override
    public Integer getPersonasHeight()
    {
        return mPersonasHeight;
    }

    /**
     * @see com.sap.platin.r3.personas.api.PersonasGuiToggleButtonI#setPersonasHeight(java.lang.Integer)
     */
    @Override
    public void setPersonasHeight(Integer personasHeight)
    {
        mPersonasHeight = personasHeight;
    }

    @Override
    public void setToggleSelected(final boolean selected)
    {
        // Selection may be changed from threads other than the dispatch thread, so the Swing state
        // change is always marshalled onto the dispatch thread and waited for before returning.
        postAWTwait(new Runnable() {
            public void run()
            {
                setSelected(selected);
            }
        });
    }

    @Override
    public boolean isToggleSelected()
    {
        // A one-element array lets the anonymous Runnable write the result, since it can only
        // capture effectively final locals. If postAWTwait swallows an interruption before the
        // task runs, the value stays false.
        final boolean[] ret = new boolean[1];
        postAWTwait(new Runnable() {
            public void run()
            {
                ret[0] = isSelected();
            }
        });
        // Reading after postAWTwait is visible here because invokeAndWait finishes the task before
        // it returns.
        return ret[0];
    }

    /**
     * Override to be able to change selected.
     * 
     * @see javax.swing.JButton#isSelected
     */
    @Override
    public boolean isSelected()
    {
        return super.isSelected();
    }

    /**
     * Override to be able to change selected.
     * 
     * @see javax.swing.JButton#setSelected
     */
    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
    }

    /**
     * Override to be able to change visible.
     * 
     * @see javax.swing.JButton#setVisible
     */
    @Override
    public void setVisible(boolean _visible)
    {
        super.setVisible(_visible);
    }

    /**
     * Override to be able to change visible.
     * 
     * @see javax.swing.JButton#isVisible
     */
    @Override
    public boolean isVisible()
    {
        return super.isVisible();
    }

    /**
     * Override to be able to change changeable.
     */
    public void setChangeable(boolean changeable)
    {
        super.setChangeable(changeable);
    }

    /**
     * Override to be able to change changeable.
     */
    public boolean isChangeable()
    {
        return super.isChangeable();
    }

    /**
     * Set font type.
     * 
     * @param index Gui font index
     */
    public void setFontIndex(int index)
    {
        // The old font is read before the client property changes, and the new one afterwards, so
        // listeners see the font that results from the new index.
        Font oldFont = getFont();
        // The index is kept as a client property rather than a field so that the look and feel can
        // read it through getClientProperty.
        putClientProperty("fontType", new Integer(index));
        firePropertyChange("font", oldFont, getFont());
    }

    private String mAccessibleTooltip = null;
    private String mDefaultTooltip = null;

    /**
     * Sets the tooltip text used for accessibility.
     */
    public void setAccessibleToolTipText(String tooltip)
    {
        mAccessibleTooltip = tooltip;
    }

    /**
     * Returns the tooltip text used for accessibility.
     */
    public String getAccessibleToolTipText()
    {
        return mAccessibleTooltip;
    }

    /**
     * Sets the default tooltip text.
     */
    public void setDefaultToolTipText(String tooltip)
    {
        mDefaultTooltip = tooltip;
    }

    /**
     * Returns the default tooltip text.
     */
    public String getDefaultToolTipText()
    {
        return mDefaultTooltip;
    }

    /**
     * Method to setup the "labeled by" relation for a single identifier to the left or right. It is
     * also possible to apply no identifiers to the left or right.
     * 
     * @param leftIdentifier identifier on the left of this component, can be null
     * @param rightIdentifier identifier on the right of this component, can be null
     */
    public void setSpecialIdentifiers(Component leftIdentifier, Component rightIdentifier)
    {
        // Either identifier may be null; this button is passed as the component that is labelled
        // by them.
        AccSAPMultiLabelRepresentative.setupSpecialRelations(this, leftIdentifier, rightIdentifier);
    }

    /**
     * Method to setup the "labeled by" relation for an extended list of identifiers. The identifier
     * list "normal" and "reverse" will get an unique number as identifier.
     * 
     * @param labeledByList list of identifiers to get labeled by from, can be null
     */
    public void setExtendedIdentifiers(ArrayList<Component> labeledByList)
    {
        // The list may be null. It is handed on without copying, so later changes to it depend on
        // what setupRelations keeps.
        AccSAPMultiLabelRepresentative.setupRelations(this, labeledByList);
    }

    /**
     * Sets the identifer information of this component.
     * 
     * @param identifierInfo identifier information of this component, can be null
     */
    public void setIdentifierInformation(AccIdentifierInformation identifierInfo)
    {
        mIdentifierInfo = identifierInfo;
    }

    /**
     * @return the identifier information of this component
     */
    public AccIdentifierInformation getIdentifierInformation()
    {
        return mIdentifierInfo;
    }
    
    /**
     * Goes through setIcon, so the right margin is recomputed as well.
     */
    public void setSapIcon(Icon icon)
    {
        setIcon(icon);
    }
    
    public Icon getSapIcon()
    {
        return getIcon();
    }

    public void realizeConfiguration()
    {
    }
    
    /**
     * Only stores the order. Nothing in this class reads it while painting; callers query
     * isIconFirst.
     */
    public void setIconFirst()
    {
        mIconFirst = true;
    }

    public void setIconLast()
    {
        mIconFirst = false;
    }

    public boolean isIconFirst()
    {
        return mIconFirst;
    }

    public void setIsInTable(boolean isInTable)
    {
        mIsInTable = isInTable;
    }

    public boolean isInTable()
    {
        return mIsInTable;
    }
    
    /**
     * Only stores the flag for callers of hasIconRightAlignedBehavior.
     */
    public void setIconRightAlignedBehavior(boolean iconRightAligned)
    {
        mIsToAlignIconRight = iconRightAligned;
    }
    
    public boolean hasIconRightAlignedBehavior()
    {
        return mIsToAlignIconRight;
    }

    /**
     * Runs the task on the event dispatch thread and blocks until it is done. On that thread it
     * runs directly, because invokeAndWait called from the dispatch thread throws an Error instead
     * of queueing. Interruption and exceptions thrown by the task are traced and not rethrown, so
     * callers return normally with whatever state the task left behind.
     */
    private void postAWTwait(Runnable runnable)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            runnable.run();
        }
        else
        {
            try
            {                
                SwingUtilities.invokeAndWait(runnable); 
            }
            catch(InterruptedException e)
            {
                T.raceError("SapTBCLToggleButton.postAWTwait()", e);
            }
            catch(InvocationTargetException e)
            {
                T.raceError("SapTBCLToggleButton.postAWTwait()", e);
            }
        }
    }

    private Map<Integer, Map<Integer, String>> mPersonasStyles;

    /**
     * Get the Personas styles to apply.
     * 
     * @return the styles
     */
    public Map<Integer, Map<Integer, String>> getPersonasStyles()
    {
        return mPersonasStyles;
    }
   
    /**
     * Set the Personas styles to apply. Fire change for table layout.
     * 
     * @param styles the Personas styles to apply
     */
    public void setPersonasStyles(Map<Integer, Map<Integer, String>> styles)
    {
        // The old and new values always differ, so the property change is always delivered;
        // listeners such as a table layout get notified both when styles are set and when they are
        // cleared to null.
        mPersonasStyles = styles;

        if (mPersonasStyles != null)
        {
            firePropertyChange("personas", true, false);
        }
        else
        {
            firePropertyChange("personas", false, true);
        }
    }

    /**
     * Paints the component and lets the focus paint manager check the focused component.
     * 
     * @param g the Graphics used to paint with
     */
    @Override
    public void paint(Graphics g)
    {
        // The focus paint manager is asked about this button only after the normal painting is
        // finished, so any focus decoration it draws ends up on top of the button content.
        super.paint(g);
        if (NovaFocusPaintManager.getCurrentManager() != null) NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(this);
    }
}
