/*
 * Extends JToolBar into a non-floating, opaque toolbar that marks itself and its children with the
 * client properties "flavour", "system" and "theme", and keeps them in step. setSystem, setTheme
 * and set3DButtons push a change to the existing direct children. Every add overload stamps the
 * stored values onto each new child before handing it to the superclass. addNotify picks the
 * toolbar's flavour from the first matching ancestor. setOrientation(int, boolean) installs one of
 * three layout managers, and updateUI keeps that layout across look-and-feel changes.
 */
package com.sap.components.controls.toolBar;

import com.sap.components.controls.toolBar.buttons.SapTBCLSeparator;
import com.sap.components.controls.toolBar.buttons.SapTBCLToolbarDropMenuButton;
import com.sap.platin.r3.control.GuiTitleBar;
import com.sap.platin.r3.control.sapawt.SAPToolBar;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * The SapToolBarInt is a Swing Toolbar tailored to R/3 needs.
 */
public class ToolBarInt extends JToolBar implements SapToolBarConstants, PersonasStyleI
{

    public static final String __PerforceId =
        "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/ToolBarInt.java#2 $";

    /**
     * Same key as the literal "flavour" set on the toolbar in the constructor and addNotify, but
     * here it is written on the child buttons.
     */
    static final String THREE_D_BUTTON_TYPE_KEY = "flavour";
    static final String THREE_D_BUTTON_TYPE_VALUE = "AppToolBarChild";
    static final int SEPARATOR_HORIZ_HEIGHT = 6;

    /**
     * Starts false, and set3DButtons returns early on an unchanged value, so children are touched
     * only on a real switch.
     */
    private boolean threeDButtons = false;
    /**
     * Remembered so that children added later get the same value; null until setSystem is called.
     */
    private String mSystem = null;
    /**
     * Remembered for later children like mSystem; null until setTheme is called.
     */
    private String mTheme = null;
    /**
     * Null means no styles are set; the getter hands the map out as stored.
     */
    private Map<Integer, Map<Integer, String>> mPersonasStyles;

    /**
     * Constructor for SapToolBarInt
     */
    public ToolBarInt(int orientation)
    {
        super();
        traceOutput("ToolBarInt(int orientation=" + orientation + ")");
        // This is JToolBar's one-argument setOrientation, so the toolbar keeps JToolBar's default
        // layout until setOrientation(int, boolean) is called.
        setOrientation(orientation);
        setFloatable(false);
        setOpaque(true);
        // Baseline flavour, which addNotify may overwrite when the toolbar is placed inside a
        // matching ancestor.
        putClientProperty("flavour", "ControlToolBar");
        init();
    }

    /**
     * Sets the flavour depending on the toolbar this one is placed in
     */
    public void addNotify()
    {
        // If this is child of GosToolBar_, set flavour to GosToolBarChild
        java.awt.Container parent = getParent();
        // Walks up the ancestors, stopping before the JRootPane, and the nearest match wins; with
        // no match the current flavour is kept rather than reset.
        while (parent != null && !(parent instanceof JRootPane))
        {
            if (parent instanceof GuiTitleBar.GOSToolBar)
            {
                putClientProperty("flavour", "GosToolBarChild");
                break;
            }
            else if(parent instanceof SAPToolBar && ((SAPToolBar)parent).getToolbarType()==1 )
            {
                // A parent SAPToolBar whose getToolbarType() is 1 marks this toolbar as
                // right-aligned with the AppToolBarChild flavour.
                putClientProperty("rightAligned", Boolean.TRUE);
                putClientProperty("flavour", "AppToolBarChild");
                
                //change the flavour of the components
                if (getComponentCount()>0)
                {
                	// Only the first child is checked; when it is a drop-menu button, its down
                	// part and its main button each get their own flavour.
                	if(getComponent(0) instanceof SapTBCLToolbarDropMenuButton)
                	{
                		SapTBCLToolbarDropMenuButton dmb = (SapTBCLToolbarDropMenuButton)getComponent(0);
                		dmb.getDownButton().putClientProperty("flavour", "choice2");
                        dmb.getButton().putClientProperty("flavour", "ClickButton2");
                	}
                }
                
                break;
            }
            if (parent != null)
            {
                parent = parent.getParent();
            }
        }
        // Runs after the properties are set, so the superclass's addNotify already finds the final
        // flavour.
        super.addNotify();
    }

    private void init()
    {
        traceOutput("ToolBarInt.init()");
        set3DButtons(is3DButtons());
    }

    /**
     * keeps the current layout across UI updates
     */
    public void updateUI()
    {
        // super.updateUI installs a new UI delegate, which can replace the layout; restoring the
        // saved one keeps what setOrientation(int, boolean) chose, and nothing is restored when
        // none was set.
        LayoutManager lay = getLayout();
        super.updateUI();
        if (lay != null)
        {
            setLayout(lay);
        }
    }

    /**
     * Only direct JComponent children get the value; any nested sub-components are left alone.
     */
    public void setSystem(String system)
    {
        mSystem = system;
        putClientProperty("system", system);
        for (int i = 0; i < getComponentCount(); i++)
        {
            if (getComponent(i) instanceof JComponent)
            {
                ((JComponent)getComponent(i)).putClientProperty("system", system);
            }
        }
    }

    /**
     * Same pattern as setSystem, for the "theme" property.
     */
    public void setTheme(String theme)
    {
        mTheme = theme;
        putClientProperty("theme", theme);
        for (int i = 0; i < getComponentCount(); i++)
        {
            if (getComponent(i) instanceof JComponent)
            {
                ((JComponent)getComponent(i)).putClientProperty("theme", theme);
            }
        }
    }

    /**
     * returns the child's index
     * @param c the component that has the index
     * @return the child's index
     */
    public int getComponentIndex(Component c)
    {
        // A sub-button of a drop-menu button maps to the drop-menu's own index, so if child 2 is a
        // drop-menu, its down button yields 2; a component that is not found yields -1.
        int ncomponents = this.getComponentCount();
        Component[] component = this.getComponents();
        for (int i = 0; i < ncomponents; i++)
        {
            Component comp = component[i];
            if (comp == c)
            {
                return i;
            }
            if (comp instanceof SapTBCLToolbarDropMenuButton)
            {
                SapTBCLToolbarDropMenuButton dcomp = (SapTBCLToolbarDropMenuButton)comp;
                if (dcomp.getButton() == c || dcomp.getDownButton() == c)
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * set to true if the buttons of this toolbar can be 3d buttons
     * @param threeDButtons true iff there can be 3d buttons in this toolbar
     */
    public void set3DButtons(boolean threeDButtons)
    {
        traceOutput("ToolBarInt.set3DButtons(boolean threeDButtons=" + threeDButtons + ")");
        // An unchanged value returns before any child is touched and before the repaint.
        if (is3DButtons() == threeDButtons)
        {
            return;
        }

        this.threeDButtons = threeDButtons;
        // Only drop-menu buttons, JButtons and JToggleButtons are affected; switching off stores
        // null under the key, which removes the property.
        if (threeDButtons)
        {
            Component[] components = getComponents();
            for (int i = 0; i < getComponentCount(); i++)
            {
                if (components[i] instanceof SapTBCLToolbarDropMenuButton
                    || components[i] instanceof JButton
                    || components[i] instanceof JToggleButton)
                {
                    JComponent jc = (JComponent)components[i];
                    jc.putClientProperty(THREE_D_BUTTON_TYPE_KEY, THREE_D_BUTTON_TYPE_VALUE);
                }
            }
        }
        else
        {
            Component[] components = getComponents();
            for (int i = 0; i < getComponentCount(); i++)
            {
                if (components[i] instanceof SapTBCLToolbarDropMenuButton
                    || components[i] instanceof JButton
                    || components[i] instanceof JToggleButton)
                {
                    JComponent jc = (JComponent)components[i];
                    jc.putClientProperty(THREE_D_BUTTON_TYPE_KEY, null);
                }
            }
        }
        this.repaint();
    }

    /**
     * Returns true if the buttons in this toolbar are 3d buttons
     * @return boolean true iff the buttons in this toolbar are 3d buttons
     * @see #set3DButtons
     */
    public boolean is3DButtons()
    {
        traceOutput("ToolBarInt.is3DButtons() => " + this.threeDButtons);
        return this.threeDButtons;
    }

    /**
     * Modified version of the setOrientation function - allows you to set the orientation to VERTICAL or to
     * HORIZONTAL/wrap and installs the matching layout.
     * @param orientation The orientation (HORIZONTAL,VERTICAL) of the toolbar. One of the following constants:
     * VERTICAL, HORIZONTAL.
     * @param wrap true selects HORIZONTAL/wrap.
     * @see JToolBar#setOrientation
     */
    public void setOrientation(int orientation, boolean wrap)
    {
        // Checks the trace first, so the message string is built only when TBCL_EXT tracing is on.
        if (traceOutput())
            traceOutput("ToolBarInt.setOrientation() "
                + (orientation == HORIZONTAL ? "HORIZONTAL" : "VERTICAL")
                    + (wrap ? "   WRAP" : "   NOwrap")
                    );

        Object o = null;
        // Wrapping forces HORIZONTAL whatever was passed, using a left-aligned ToolBarLayout with
        // hgap 2 and vgap 3.
        if (wrap)
        {
            ToolBarLayout layout = new ToolBarLayout(FlowLayout.LEFT, 2, 3);
            layout.setWrap(true);
            o = layout;
            if (orientation != HORIZONTAL)
            {
                orientation = HORIZONTAL;
            }
        }
        else if (orientation == VERTICAL)
        {
            o = new VerticalLayout();
        }
        else if (orientation == HORIZONTAL)
        {
            o = new HorizontalLayout();
            // Only the non-wrapping horizontal case sets a border (1 pixel at the bottom); the
            // other branches keep the current border.
            setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));
        }
        // Clears any fixed preferred size so the new layout's own size calculation takes effect.
        setPreferredSize(null);
        setLayout((LayoutManager)o);
        setOrientation(orientation);
    }

    /**
     * The toolbar's orientation is read only when a component is added, so later orientation
     * changes do not revisit existing children; system and theme are written even when they are
     * still null.
     */
    private void udateUIforAdd(Component c)
    {
        if (c instanceof JComponent)
        {
            JComponent jc = (JComponent)c;
            jc.setAlignmentX(0.5f);
            jc.putClientProperty("system", mSystem);
            jc.putClientProperty("theme", mTheme);
            if ((jc instanceof SapTBCLToolbarDropMenuButton
                || jc instanceof JButton
                || jc instanceof JToggleButton)
                && is3DButtons())
            {
                jc.putClientProperty(THREE_D_BUTTON_TYPE_KEY, THREE_D_BUTTON_TYPE_VALUE);
            }
            if (getOrientation() == VERTICAL)
            {
                int hAlign = SwingConstants.LEFT;
                if (jc instanceof JButton || jc instanceof JToggleButton)
                {
                    ((AbstractButton)jc).setHorizontalAlignment(hAlign);
                }
                else if (jc instanceof SapTBCLToolbarDropMenuButton)
                {
                    ((SapTBCLToolbarDropMenuButton)jc).setHorizontalAlignment(hAlign);
                }
            }
        }

    }

    /**
     * adds the specified component to the toolbar at the given index, passing on system, theme and the 3d button
     * flavour.
     * @param c The component to add.
     * @return The component.
     */
    public Component add(Component c, int index)
    {
        traceOutput("ToolBarInt.add(Component c=" + c + "\n    , " + index + ")");
        // Properties are set before super.add, so the child already carries them when it joins the
        // toolbar.
        udateUIforAdd(c);
        return super.add(c, index);
    }
    public Component add(Component c)
    {
        // An index of -1 appends at the end, following the Container.add convention.
        return add(c, -1);
    }

    /**
     * Unlike add(Component, int), this sets LEFT_ALIGNMENT and applies neither the 3D flavour nor
     * the vertical button alignment.
     */
    public void add(Component c, String o)
    {
        traceOutput("ToolBarInt.add(Component c=" + c + ", String o=" + o + ")");
        if (c instanceof JComponent)
        {
            ((JComponent)c).setAlignmentX(Component.LEFT_ALIGNMENT);
            ((JComponent)c).putClientProperty("system", mSystem);
            ((JComponent)c).putClientProperty("theme", mTheme);
        }
        super.add(c, o);
    }

    /**
     * create a TBCLSeparator
     */
    public SapTBCLSeparator createTBCLSeparatorSeparator(String fCode)
    {
        return new SapTBCLSeparator(fCode);
    }

    /**
     * add a separator to this toolbar - this appears as a blank space between buttons
     */
    public void addSeparator()
    {
        // Replaces JToolBar's own separator with a SapTBCLSeparator with a null fCode, added
        // through add so it gets system and theme too.
        SapTBCLSeparator sep = this.createTBCLSeparatorSeparator(null);
        this.add(sep);
    }

    /**
     * remove all the children of this toolbar
     */
    public void removeAll()
    {
        traceOutput("ToolBarInt.removeAll()");
        super.removeAll();
    }

    /**
     * remove this component from this toolbar
     */
    public void remove(Component comp)
    {
        traceOutput("ToolBarInt.remove(Component parm1=" + comp + ")");
        // Only this overload clears system and theme on the removed child, after removal;
        // remove(int) and removeAll do not.
        super.remove(comp);
        if (comp instanceof JComponent)
        {
            ((JComponent)comp).putClientProperty("system", null);
            ((JComponent)comp).putClientProperty("theme", null);
        }
    }

    public void remove(int index)
    {
        traceOutput("ToolBarInt.remove(int parm1=" + index + ")");
        super.remove(index);
    }

    public Dimension getMaximumSize()
    {
        Dimension dim = super.getMaximumSize();
        traceOutput("ToolBarInt.getMaximumSize(): " + dim);
        return dim;
    }

    public Rectangle getBounds(Rectangle rv)
    {
        traceOutput("ToolBarInt.getBounds(Rectangle): " + super.getBounds(rv));
        return super.getBounds(rv);
    }

    public Map<Integer, Map<Integer, String>> getPersonasStyles()
    {
        return mPersonasStyles;
    }

    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles)
    {
        // The old and new values always differ, so the event is always fired: listeners see false
        // as the new value when a map is set and true when it is cleared.
        mPersonasStyles = personasStyles;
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
     * writes the text to the TBCL_EXT trace
     */
    public static void traceOutput(String text)
    {

        // Writes only when T.race("TBCL_EXT") returns true.
        if (T.race("TBCL_EXT"))
        {
            T.race("TBCL_EXT", text);
        }

    }
    /**
     * returns true if the TBCL_EXT trace is active
     */
    public static boolean traceOutput()
    {
        return T.race("TBCL_EXT");
    }

    public void paint(Graphics g)
    {

        super.paint(g);
        // When T.race("GCO") returns true, a pink outline is drawn; width-1 and height-1 keep the
        // right and bottom edges inside the toolbar.
        if(T.race("GCO")){
            g.setColor(Color.PINK);
            g.drawRect(0,0,this.getSize().width-1,this.getSize().height-1);
        }
    }
}
