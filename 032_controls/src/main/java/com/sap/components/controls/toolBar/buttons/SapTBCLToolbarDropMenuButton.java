package com.sap.components.controls.toolBar.buttons;

import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.components.controls.toolBar.SapToolBarConstants;
import com.sap.components.controls.toolBar.ToolBarInt;
import com.sap.plaf.common.SAPChangeableI;
import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.control.sapawt.SAPButtonViewI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiDropDownButtonI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;

/**
 * Toolbar button made of a click button and, for the dropdown type, an
 * additional arrow button that opens the menu.
 *
 */
public class SapTBCLToolbarDropMenuButton
    extends JPanel
    implements FCodeSender, SapToolBarConstants, SapTBCLButtonI, ActionListener, SAPButtonViewI {
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/SapTBCLToolbarDropMenuButton.java#8 $";

    static final String ICON_NAME = "ComboBox.iconButton";

    public static final String CLIENT_PROP_KEY = "dropbuttonType";
    public static final String DROPDOWN_BUTTON_VAL = "dropbutton";
    public static final String DROPDOWN_MENU_VAL = "dropmenu";

    protected final static String kMenuCommand = "menu";
    protected final static String kClickCommand = "click";

    private Boolean mDropDownType;

    protected AbstractButton mClickButton;
    protected AbstractButton mDownButton;

    private boolean ownList = false; // True if this button has its own function menu list created.

    // The last saved FCode.
    protected String fCode = "";
    private Vector<FCodeListener> fcodeListeners;

    protected String mIconString;

    protected DropDownButtonListener mDownButtonListener;

    // Personas Delegate
    private PersonasBasicComponentI mPersonasDelegate;

    private GuiComponentI mPersonasGuiComp;
    private Integer mPersonasWidth;
    private Integer mPersonasHeight;

    private Map<Integer, Map<Integer, String>> mPersonasStyles;

    private boolean mChangeable;

    /**
     * This constructs a new SapTBCLToolbarDropMenuButton of the menu type.
     */
    public SapTBCLToolbarDropMenuButton() {
        this(false);
    }

    /**
     * This constructs a new SapTBCLToolbarDropMenuButton.
     * @param dropDownType type of button to create (dropDown or DropMenu)
     */
    public SapTBCLToolbarDropMenuButton(boolean dropDownType) {
        setChangeable(true);

        // Hide it to begin with. The button will appear when needed.
        setVisible(false);
        fcodeListeners = new Vector<FCodeListener>();
        setLayout(new BorderLayout());
        mDownButtonListener = new DropDownButtonListener();
        addPropertyChangeListener(mDownButtonListener);

        setFocusable(false);

        setupType(dropDownType);
    }

    public boolean isDropDownType() {
        return mDropDownType;
    }

    public void setupType(boolean dropDownType) {
        // mDropDownType is null only before the first call, so the first call always builds the
        // parts; later calls rebuild only when the type really changes. The old listeners are
        // detached first so a discarded part cannot still call actionPerformed.
        if (mDropDownType == null || mDropDownType.booleanValue() != dropDownType) {
            mDropDownType = dropDownType;
            removeActionListener();
            if (mClickButton != null)
                remove(mClickButton);
            if (mDownButton != null)
                remove(mDownButton);
            if (dropDownType) {
                setupDropDown();
            }
            else {
                setupMenuButton();
            }
            // Must run after the parts are built, because it wires whichever mClickButton and
            // mDownButton the setup just created. For the menu type both commands resolve to
            // kMenuCommand, so a click opens the menu instead of firing the FCode.
            addActionListener(kMenuCommand, kClickCommand);
            // The key bindings live on the click part, since the down part is not focusable and
            // would never receive F4 or alt DOWN.
            addMenuActions(mClickButton);
        }
    }

    private void setupDropDown() {
        // The click part reports this panel as its focus component, so the focus can be painted
        // around the whole control rather than only the click area.
        mClickButton = new ClickButton();
        mClickButton.putClientProperty("useFocusComponent", Boolean.TRUE);
        mClickButton.putClientProperty("focusComponent", this);
        mDownButton = new DownButton();
        add(mClickButton, BorderLayout.CENTER);
        add(mDownButton, BorderLayout.EAST);
    }

    private void setupMenuButton() {
        mDownButton = null;
        mClickButton = new MenuClickButton();
        add(mClickButton, BorderLayout.CENTER);
    }

    private void addMenuActions(final AbstractButton button) {
        InputMap im = button.getInputMap();
        im.put(KeyStroke.getKeyStroke("F4"), "openMenu");
        im.put(KeyStroke.getKeyStroke("alt DOWN"), "openMenu");

        button.getActionMap().put("openMenu", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The menu type has no down part, so its click part opens the menu itself; the
                // dropdown type delegates to the arrow part.
                if (mDropDownType != null && !mDropDownType) {
                    mClickButton.doClick();
                }
                else {
                    mDownButton.doClick();
                }
            }
        });
    }

    public void destroy() {
        // After destroy the button cannot be used any more: fireFCode, fireDropDown and add or
        // remove of listeners would hit a null listener list.
        mDownButtonListener = null;
        fcodeListeners = null;
        if (mClickButton != null)
            mClickButton.removeActionListener(this);
        mClickButton = null;
        if (mDownButton != null)
            mDownButton.removeActionListener(this);
        mDownButton = null;
    }

    /**
     * Switches the given button to the requested type and returns it.
     */
    public static Component getOrCreateButton(boolean split, Component but) {
        SapTBCLToolbarDropMenuButton ddb = (SapTBCLToolbarDropMenuButton) but;
        // The given component must be a SapTBCLToolbarDropMenuButton, otherwise ClassCastException
        // is thrown. The same instance is returned, switched to the requested type.
        ddb.setupType(split);
        return but;
    }

    /**
     * Convenience method for adding this as an ActionListener to the buttons that
     * make up the drop down button and setting their action commands, so that
     * actionPerformed can tell which part was clicked.
     */
    protected void addActionListener(String commDownButton, String commClickButton) {
        // add ActionListener
        if (mDownButton != null) {
            mDownButton.setActionCommand(commDownButton);
            mDownButton.addActionListener(this);
        }
        if (mClickButton != null) {
            // In the dropdown type the two parts send different commands; in the menu type the
            // single part sends the menu command, so actionPerformed never fires an FCode for it.
            if (mDropDownType) {
                mClickButton.setActionCommand(commClickButton);
            }
            else {
                mClickButton.setActionCommand(commDownButton);
            }
            mClickButton.addActionListener(this);
        }
    }

    /**
     * Convenience method for removing the ActionListener added above if we have to switch
     * between the dropdown and the menu type.
     */
    protected void removeActionListener() {
        if (mDownButton != null)
            mDownButton.removeActionListener(this);
        if (mClickButton != null)
            mClickButton.removeActionListener(this);
    }

    /**
     * Overwritten to set font on both buttond instead of the parent.
     * @param font The font to set.
     */
    public void setFont(Font font) {
        // Fonts are given only to the child parts. If the type is switched later, the new parts do
        // not get the font again.
        Component[] comps = getComponents();
        for (int i = 0; i < comps.length; i++) {
            comps[i].setFont(font);
        }
    }

    /**
     * Overwritten to ensure that the button content is ok.
     * @return the preferred size.
     */
    public Dimension getPreferredSize() {
        // A hidden button takes no space, so the toolbar can keep unused instances without leaving
        // gaps.
        if (!isVisible())
            return new Dimension(0, 0);

        Dimension dim = super.getPreferredSize();

        // The width is the sum of both parts and the height is the taller of the two, but never
        // less than what the layout reports. Example: a click part of 40x22 and an arrow part of
        // 12x20 give 52x22.
        Dimension prefClickButtonSize = mClickButton.getPreferredSize();
        int height = prefClickButtonSize.height;
        int width = prefClickButtonSize.width;
        if (mDownButton != null) {
            Dimension prefDownButtonSize = mDownButton.getPreferredSize();
            height = Math.max(height, prefDownButtonSize.height);
            width += prefDownButtonSize.width;
        }

        dim.height = Math.max(height, dim.height);
        dim.width = Math.max(width, dim.width);

        // When Personas sizes are set they replace the computed width or height entirely, even if
        // the result is smaller than the content.
        if (getPersonasDelegate() != null) {
            Integer integer = getPersonasWidth();
            if (integer != null) {
                dim.width = Integer.valueOf(integer);
            }
            integer = getPersonasHeight();
            if (integer != null) {
                dim.height = Integer.valueOf(integer);
            }
            return dim;
        }

        return dim;
    }

    public void setPreferredSize(Dimension d) {
        super.setPreferredSize(d);
    }

    public void setEnabled(boolean e) {
        if (mClickButton != null)
            mClickButton.setEnabled(e);

        if (mDownButton != null)
            mDownButton.setEnabled(e);

        super.setEnabled(e);
    }

    public void setMaximumSize(Dimension d) {
        super.setMaximumSize(d);
    }

    public Dimension getMaximumSize() {
        if (!isVisible())
            return new Dimension(0, 0);

        return getPreferredSize();
    }

    public Dimension getMinimumSize() {
        // The minimum size is the same as the preferred size.
        return getPreferredSize();
    }

    /**
     * Sets a tooltip to the button.
     * @param text The tooltip text.
     */
    public void setToolTipText(String text) {
        // The click part always exists once the constructor has run, so it is not checked for null
        // here.
        if (mDownButton != null)
            mDownButton.setToolTipText(text);
        mClickButton.setToolTipText(text);
    }

    public boolean isPressed() {
        if (mClickButton.getModel().isPressed() || (mDownButton != null && mDownButton.getModel().isPressed()))
            return true;
        else
            return false;
    }

    protected static boolean isPresSel(AbstractButton b) {
        ButtonModel m = b.getModel();
        if (b instanceof JToggleButton) {
            // A toggle counts as down when it is selected, or while it is armed and pressed during
            // a mouse click; a plain button counts as down only while it is pressed.
            return (m.isSelected() || m.isArmed() && m.isPressed()) ? true : false;
        }
        return m.isPressed();
    }

    /**
     * Sets rollover on both inner buttons.
     */
    public void setRolloverEnabled(boolean b) {
        mClickButton.setRolloverEnabled(b);
        if (mDownButton != null)
            mDownButton.setRolloverEnabled(b);
    }

    /**
     * Propagates the client property to the inner buttons.
     * @param key The key.
     * @param value The value.
     */
    public void putClientProperty(String key, String value) {
        if (mClickButton != null)
            mClickButton.putClientProperty(key, value);
        if (mDownButton != null)
            mDownButton.putClientProperty(key, value);
        super.putClientProperty(key, value);
    }

    /**
     * Performs an action event on a special or user defined event.
     * @param e The action event.
     */
    public void actionPerformed(ActionEvent e) {
        if (ToolBarInt.traceOutput())
            ToolBarInt.traceOutput("SapTBCLToolbarDropMenuButton.actionPerformed(ActionEvent): " + e);

        if (e.getActionCommand().equals(kClickCommand)) {
            fireFCode();
        }
        else if (e.getActionCommand().equals(kMenuCommand)) {
            fireDropDown();
        }

        // For the dropdown type, bring the focus back to this button if neither part owns it.
        if (mDropDownType && !mClickButton.isFocusOwner() && !mDownButton.isFocusOwner()) {
            requestFocusInWindow();
        }

        if (ToolBarInt.traceOutput())
            ToolBarInt.traceOutput("SapTBCLToolbarDropMenuButton.actionPerformed(ActionEvent): <- END ");
    }

    /**
     * Returns the part of the button that contains arrows for dropping
     * down the menu for the dropdown button.
     * Returns always <code>null</code> for dropdown menu button.
     * @return mDownButton The down button only for type dropdown button.
     */
    public AbstractButton getDownButton() {
        return mDownButton;
    }

    /**
     * Returns the button part of the toolbar button (without arrows).
     * @return mClickButton The button for dropdownmenubutton or dropdownbutton.
     */
    public AbstractButton getButton() {
        return mClickButton;
    }

    /**
     * this is the button that provides access to the context menu.
     * In case of a dropdown it's the arrow, in the case of a
     * menu button it's the button itsself.
     * @return menu button
     */
    public AbstractButton getMenuButton() {
        if (mDropDownType)
            return getDownButton();
        return getButton();
    }

    /**
     * Sets the button down.
     * @param p True if the button should be down.
     */
    public void setButtonDown(boolean p) {
        AbstractButton button = getMenuButton();
        if (button != null) {
            ButtonModel m = button.getModel();
            // Nothing changes if the button already looks pressed or selected the way p asks. When
            // the selected flag differs from p it is the flag that gets set, and a leftover
            // pressed state is cleared when releasing; otherwise only the pressed state is
            // changed.
            if (p != isPresSel(button)) {
                if (!m.isSelected() == p) {
                    m.setSelected(p);
                    if (!p && m.isPressed())
                        m.setPressed(p);
                }
                else
                    m.setPressed(p);
            }

        }
    }

    public void setToggleSelected(boolean selected) {

    }

    public boolean isToggleSelected() {
        if (mDownButton != null)
            mDownButton.isSelected();
        return false;
    }

    public void pressButton() {
        ((BasicToolbarButton) mClickButton).pressButton();
    }

    public boolean requestFocusInWindow() {
        // The inner part takes the focus, because the panel itself is not focusable.
        if (mDropDownType)
            return ((ClickButton) mClickButton).requestFocusInWindow();
        return ((MenuClickButton) mClickButton).requestFocusInWindow();
    }

    public void pressContextButton() {
        if (mDropDownType)
            ((DownButton) mDownButton).pressButton();
        else
            ((MenuClickButton) mClickButton).pressButton();
    }

    public SapToolBar.BUTTONSID getType() {
        if (mDropDownType)
            return SapToolBar.BUTTONSID.Dropdown;
        return SapToolBar.BUTTONSID.Menu;
    }

    public String getText() {
        return mClickButton.getText();
    }

    public void setText(String text) {
        mClickButton.setText(text);
    }

    public String getToolTipText() {
        return mClickButton.getToolTipText();
    }

    public Point getPopAtXY() {
        // Example: panel at (100, 4) with height 22 and arrow part at x = 60 gives (160, 26).
        return new Point(getX() + getMenuButton().getX(), getY() + getMenuButton().getY() + getHeight());
    }

    /**
     * This method sets the FCode that should be fired when someone
     * presses the button.
     */
    public void setFCode(String fc) {
        fCode = fc;
    }

    /**
     * Returns the current FCode.
     * @return the current FCode.
     */
    public String getFCode() {
        return fCode;
    }

    public int getGroupId() {
        return -1;
    }

    /*
     * Listeners.
     */
    public void addFCodeListener(FCodeListener l) {
        fcodeListeners.addElement(l);
    }

    public void removeFCodeListener(FCodeListener l) {
        fcodeListeners.removeElement(l);
    }

    public void fireFCode() {
        fireFCode(fCode);
    }

    public void fireFCode(String fc) {
        if (ToolBarInt.traceOutput())
            ToolBarInt.traceOutput("SapTBCLToolbarDropMenuButton.fireFCode(): " + fCode);

        Enumeration<FCodeListener> e = fcodeListeners.elements();
        while (e.hasMoreElements()) {
            e.nextElement().processFCode(fc);
        }
    }

    public void fireDropDown() {
        if (ToolBarInt.traceOutput())
            ToolBarInt.traceOutput("SapTBCLToolbarDropMenuButton.fireDropDown()");
        // getPopAtXY is evaluated twice, once for each coordinate; the position is the menu part's
        // top-left corner inside this panel, shifted down by the panel height so the menu opens
        // just below the button.
        fireDropDown(fCode, getPopAtXY().x, getPopAtXY().y, this);
    }

    public void fireDropDown(String _fCode, int x, int y, FCodeSender contextListener) {
        if (ToolBarInt.traceOutput())
            ToolBarInt.traceOutput("SapTBCLToolbarDropMenuButton.fireDropDown(_fCode: " + _fCode + ", " + x + ", " + y
                + ", FCodeSender)");
        Enumeration<FCodeListener> e = fcodeListeners.elements();
        while (e.hasMoreElements())
            e.nextElement().processDropDown(_fCode, x, y, contextListener);
        // After the listeners have handled the dropdown the menu part is released, so it does not
        // stay drawn pressed.
        setButtonDown(false);
    }

    public void setHorizontalAlignment(int alignment) {
        mClickButton.setHorizontalAlignment(alignment);
    }

    public void contextMenuHide(Object o) {
        setButtonDown(false);
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // The menu is going away, so release and deselect the button parts.
        contextMenuHide(e);
        if (mDownButton != null)
            mDownButton.getModel().setSelected(false);
        if (mClickButton != null) {
            mClickButton.getModel().setSelected(false);
            // Put the focus back on the button once the menu has closed.
            SwingUtilities.invokeLater(() -> {
                mClickButton.requestFocusInWindow();
            });
        }
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    /**
     * Marks whether this button has its own function list that may be updated by the application.
     */
    public void setOwnList(boolean own) {
        ownList = own;
    }

    public boolean hasOwnList() {
        return ownList;
    }

	public String getIconString() {
	    return mIconString;
	}

	public void setIconString(String iconString) {
	    mIconString = iconString;
	}

	public void setIcon(Icon icon) {
        setSapIcon(icon);
	}

    /**
     * @return  the personasDelegate
     */
    public PersonasGuiDropDownButtonI getPersonasDelegate() {
        return (PersonasGuiDropDownButtonI)mPersonasDelegate;
    }

    /**
     * @param delegate the personasDelegate to set
     */
    public void setPersonasDelegate(PersonasBasicComponentI delegate) {
        this.mPersonasDelegate = delegate;
    }

    public void doClick() {
        mClickButton.doClick();
    }

    public void setupComponentImpl() {
    }

    public void setGuiComponent(GuiComponentI guicomp) {
        mPersonasGuiComp = guicomp;
    }

    public GuiComponentI getGuiComponent() {
        return mPersonasGuiComp;
    }

    /**
     * @return  the personasWidth
     */
    public Integer getPersonasWidth() {
        return mPersonasWidth;
    }

    /**
     * @param personasWidth the personasWidth to set
     */
    public void setPersonasWidth(Integer personasWidth) {
        this.mPersonasWidth = personasWidth;
    }

    /**
     * @return  the personasHeight
     */
    public Integer getPersonasHeight() {
        return mPersonasHeight;
    }

    /**
     * @param personasHeight the personasHeight to set
     */
    public void setPersonasHeight(Integer personasHeight) {
        this.mPersonasHeight = personasHeight;
    }

    class DropDownButtonListener implements PropertyChangeListener {
        /**
         * Forwards the system and theme properties to the inner buttons.
         */
        public void propertyChange(PropertyChangeEvent e) {
            String propertyName = e.getPropertyName();
            if (propertyName.equals("system") || propertyName.equals("theme")) {
                // Only the "system" and "theme" properties are forwarded to the parts, so both
                // parts follow the panel's look.
                mClickButton.putClientProperty(propertyName, e.getNewValue());
                if (mDownButton != null)
                    mDownButton.putClientProperty(propertyName, e.getNewValue());
            }
        }
    }

    /**
     * Return the changeable state
     * 
     * @return  changeable state
     */
    public boolean isChangeable() {
        // When the click part tracks the changeable state itself, that state is returned;
        // mChangeable is used only as the fallback.
        if (mClickButton != null && mClickButton instanceof SAPChangeableI)
            return  ((SAPChangeableI)mClickButton).isChangeable(); 
        else
            return mChangeable;
    }

    /**
     * Sets the changeable state of the Control
     * 
     * @param _changeable changeable state
     */
    public void setChangeable(boolean _changeable) {
        // In the constructor no parts exist yet, so only mChangeable is recorded there; setupType
        // does not push the state to parts it creates later.
        if (mClickButton != null && mClickButton instanceof SAPChangeableI)
            ((SAPChangeableI)mClickButton).setChangeable(_changeable);
        if (mDownButton != null && mDownButton instanceof SAPChangeableI)
            ((SAPChangeableI)mDownButton).setChangeable(_changeable);
        mChangeable = _changeable;
    }
    
    /**
     * Sets the position of the icon relative to the text of the button
     * to the left.
     */
    public void setIconFirst() {
        getButton().setHorizontalTextPosition(SwingConstants.TRAILING);
    }
    
    /**
     * Sets the position of the icon relative to the text of the button
     * to the right.
     */
    public void setIconLast() {
        getButton().setHorizontalTextPosition(SwingConstants.LEADING);
    }
    
    public void setSapIcon(Icon icon) {
        getButton().setIcon(icon);
    }
    
    public Icon getSapIcon() {
        return getButton().getIcon();
    }
    // click part of the dropdown button
    public static class ClickButton extends BasicToolbarButton implements NovaFocusPaintI {
        // focus painted when component surrounding the control has focus
        public ClickButton() {
            super();
            putClientProperty(CLIENT_PROP_KEY, DROPDOWN_BUTTON_VAL);
            putClientProperty("NoBorderRight", Boolean.TRUE);
            putClientProperty("flavour", "ClickButton");
        }

        /**
         * This methode returns the assessibility key
         * 
         * @return  accessibility key
         */
        protected AccSAPComponentKey getAccSAPComponentKey () {
            return AccSAPComponentKey.ROLE_TOOLBAR_DROPDOWNBUTTON;
        } 
        
        /**
         * Return the rectangle to paint the focus around.
         * 
         * @return  focus rectangle
         */
        public Rectangle getFocusInScreenBounds() {
            final Rectangle rect = getBounds();
            Container cont = getParent();
            // The focus rectangle spans the whole parent panel width, so in the dropdown type it
            // also covers the arrow part.
            if (cont != null)
                rect.width = (int)cont.getBounds().getWidth();
            Point p = new Point(rect.x, rect.y);
            SwingUtilities.convertPointToScreen(p, this);
            rect.setLocation(p);
            return  rect;
        } 
    } 
    public static class DownButton extends BasicToolbarButton {
        public DownButton() {
            super();
            // With zero margins the arrow part stays narrow, and it is kept out of the focus cycle
            // so keyboard focus always lands on the click part.
            setMargin(new Insets(0, 0, 0, 0));
            putClientProperty(CLIENT_PROP_KEY, DROPDOWN_BUTTON_VAL);
            putClientProperty("flavour", "choice");
            setFocusable(false);
        }

        /**
         * Returns a string that specifies the name of the ui class
         * 
         * @return  LAF specific ID
         */
        public String getUIClassID() {
            return  (javax.swing.UIManager.get("SAPTBButtonChoiceUI") != null) ? "SAPTBButtonChoiceUI" : super.getUIClassID();
        } 

        /**
         * This methode returns the assessibility key
         * 
         * @return  accessibility key
         */
        protected AccSAPComponentKey getAccSAPComponentKey () {
            return AccSAPComponentKey.ROLE_TOOLBAR_MENUBUTTON;
        }   
    } 
    public static class MenuClickButton extends BasicToolbarButton {
        private static final String uiClassIDClickButton = "SAPTBButtonChoiceUI";

        public MenuClickButton() {
            super();
            putClientProperty(CLIENT_PROP_KEY, DROPDOWN_MENU_VAL);
            putClientProperty("NoBorderRight", Boolean.TRUE);
            putClientProperty("flavour", "MenuClickButton");
        } 

        /**
         * This method returns a string that specifies the name of the look and feel
         * 
         * @return  look and feel specific ID
         */
        public String getUIClassID() {
            return  (javax.swing.UIManager.get(uiClassIDClickButton) != null) ? uiClassIDClickButton : super.getUIClassID();
        } 

        /**
         * This methode returns the assessibility key
         * 
         * @return  accessibility key
         */
        protected AccSAPComponentKey getAccSAPComponentKey ()
        {
            return AccSAPComponentKey.ROLE_TOOLBAR_MENUBUTTON;
        }   
    } 

    /**
     * Resets the parameters of the DropDownButtons implementations,
     */
    public void reset() {
        setVisible(false);
        setBounds(0, 0, 0, 0);
        getButton().setIcon(null);
        // Clearing the cached accessible context makes it be built again for the next use of this
        // recycled button.
        accessibleContext = null;

        // The "reset" event is fired so that listeners can drop their state; changeable is turned
        // back on after that.
        firePropertyChange("reset", false, true);

        setChangeable(true);
    }

    /**
     * Resets the parameters of the DropDownButtons implementations,
     * 
     * @param component Gui component
     */
    public void reset(GuiComponent component) {
        // Detach this button from the component's listeners.
        component.detachListeners(this);
        reset();
    }

    @Override
    public void setPersonasResourceCallback(String url, Image resource, Object cookie) {
      
    }

    @Override
    public void setPersonasStyles(Map<Integer, Map<Integer, String>> _personasStyles) {
       mPersonasStyles = _personasStyles;
       // The old and new values of the "personas" event differ in both branches, so the event is
       // always delivered.
       if (mPersonasStyles != null) {
           firePropertyChange("personas", true, false);
       } else {
           firePropertyChange("personas", false, true);
       }
    }

    @Override
    public Map<Integer, Map<Integer, String>> getPersonasStyles() {
        return mPersonasStyles;
    }
    
    public void resetButtonState() {
        // no support
    }
    
}
