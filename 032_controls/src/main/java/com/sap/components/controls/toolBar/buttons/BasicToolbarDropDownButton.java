/*
 * Builds a toolbar control from a click button and an optional down button, which subclasses
 * create in the protected fields and wire with addActionListener. Their action events come back to
 * actionPerformed, which sends the "click" command to fireFCode and the "menu" command to
 * fireDropDown. Both notify every FCodeListener with the stored fCode, and the drop-down event
 * also passes popup coordinates from the subclass's getPopAtXY. Sizing combines both buttons and
 * lets delegate width and height override it. setupComponentImpl applies text, tooltip and
 * visibility from a delegate, saving the originals so they can be restored once the delegate is
 * cleared.
 */
package com.sap.components.controls.toolBar.buttons;

import com.sap.components.controls.toolBar.SapToolBarConstants;
import com.sap.components.controls.toolBar.ToolBarInt;
import com.sap.plaf.common.SAPChangeableI;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiButtonI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;

/**
 * Creates a toolbar drop down button which can select to display text, icon or
 * both (if they are assigned to the button).
 * 
 */
public abstract class BasicToolbarDropDownButton extends JPanel implements
		FCodeSender, SapToolBarConstants, SapTBCLButtonI, ActionListener {
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/BasicToolbarDropDownButton.java#3 $";

	/**
	 * Fallback UIManager key for the down-arrow icon, used when the primary menu-button key yields
	 * null.
	 */
	static final String ICON_NAME = "ComboBox.iconButton";
    /**
     *  The key for the client property that specifieses the type of DropDownButton.
     */
    public static final String CLIENT_PROP_KEY = "dropbuttonType";
    /**
     *  The value of the client property for a real DropDown button (down button is pressed)
     */
    public static final String DROPDOWN_BUTTON_VAL = "dropbutton";
    /**
     *  The value of the client property for a menu DropDown button (down button just presents a menu)
     */
    public static final String DROPDOWN_MENU_VAL = "dropmenu";

    /**
     * Action commands that actionPerformed matches; addActionListener must be given these exact
     * strings, or the events are ignored.
     */
    protected static final String kMenuCommand = "menu";
    protected static final String kClickCommand = "click";

    /**
     * Several methods (getPreferredSize, setToolTipText, isPressed, getText, setRolloverEnabled,
     * doClick) use this without a null check, so a subclass must assign it before they run.
     */
    protected AbstractButton clickButton;
	/**
	 * Optional; every use checks it for null, so a click-only control works too.
	 */
	protected AbstractButton downButton;
	private boolean ownList = false;

	/**
	 * Sent unchanged to listeners by both fireFCode and fireDropDown; it stays empty until
	 * setFCode is called.
	 */
	protected String fCode = "";

	/**
	 * Vector allows duplicates: a listener added twice is notified twice, and removeFCodeListener
	 * drops only the first occurrence.
	 */
	private Vector<FCodeListener> fcodeListeners;

	/**
	 * Static, so it is shared by all instances and loaded by the first constructor that finds an
	 * icon; getDownIcon does its own lookup instead of reading this.
	 */
	protected static Icon downImage;

	protected String mIconString;

	/**
	 * Consulted only when the click button does not implement SAPChangeableI.
	 */
	private boolean mChangeable = true;

	private Map<Integer, Map<Integer, String>> mPersonasStyles;
    
    /** This is needed to be able to get a propertychange
     * from ui delegate.
     */
    protected DropDownButtonListener mDownButtonListener;
	/**
	 * Constructor
	 * 
	 */
	public BasicToolbarDropDownButton() {
		fcodeListeners = new Vector<FCodeListener>();
        // If both lookups return null, the field stays null and the next construction tries again.
        if (downImage == null) {
            try {
                downImage = UIManager.getIcon("SAPMenuButton.icon");
                if(downImage == null) {
                	downImage = UIManager.getIcon(ICON_NAME);
                }
            } catch (Exception e) {
                // A lookup failure is only printed; construction continues with a null icon.
                System.err.println("Image not found: " + e);
            }
        }  
        setLayout(new BorderLayout());
        mDownButtonListener=new DropDownButtonListener();
        // Registered on the panel itself so that "system" and "theme" changes set on this panel
        // reach both child buttons.
        addPropertyChangeListener(mDownButtonListener);
        setFocusable(false); //disable access to component through keyboard focus

	}

    /**
     * Call once, after the buttons exist; AbstractButton keeps duplicate listeners, so a second
     * call would make each click fire twice.
     */
    protected void addActionListener(String commDownButton, String commClickButton){
        if (downButton != null) {
            downButton.setActionCommand(commDownButton);
            downButton.addActionListener(this);
        }
        if (clickButton != null) {
            clickButton.setActionCommand(commClickButton);
            clickButton.addActionListener(this);
        }
    }

	/**
	 * Sets the font only on the child components; the panel's own font is left unchanged because
	 * super is not called.
	 */
	public void setFont(Font font) {
        Component comps[] = getComponents();
        for (int i =0; i<comps.length; i++){
            comps[i].setFont(font);
        }
	}

	public Dimension getPreferredSize() {
        // An invisible control reports 0x0, so the toolbar leaves no gap for it.
        if(!isVisible()) {
            return new Dimension(0,0);
        }
		// Example: a click part of 60x20 and a down part of 12x16 give a width of 60+12=72 and a
		// height of max(20,16)=20; each dimension is then raised to the layout's value if that one
		// is larger.
		Dimension dim = super.getPreferredSize();
		Dimension prefClickButtonSize = clickButton.getPreferredSize();
		int height = prefClickButtonSize.height;
		int width = prefClickButtonSize.width;
		if(downButton != null){
			Dimension prefDownButtonSize = downButton.getPreferredSize();
			height = Math.max(height, prefDownButtonSize.height);
			width += prefDownButtonSize.width;
		}
		dim.height = Math.max(height, dim.height);
		dim.width = Math.max(width, dim.width);
        // With a delegate, a non-null stored width or height replaces that dimension on its own; a
        // null one keeps the computed value.
        if (getPersonasDelegate() != null) {
            Integer integer;
            integer = getPersonasWidth();
            if (integer != null) {
                dim.width = integer.intValue();
            }
            integer = getPersonasHeight();
            if (integer != null) {
                dim.height = integer.intValue();
            }
           return dim;
        }
        return dim;
    }

    public void setPreferredSize(Dimension d) {
        super.setPreferredSize(d);
    }

    public void setEnabled(boolean e) {
        if(clickButton != null) clickButton.setEnabled(e);
        if(downButton != null) downButton.setEnabled(e);
        super.setEnabled(e);
    }

    public void setMaximumSize(Dimension d) {
        super.setMaximumSize(d);
    }

    /**
     * Returns the maximum size of this component. Doesnt return the
     * maximum size which a user has defined with setMaximumSize.
     * @return the preferred size, or an empty size when invisible
     */
    public Dimension getMaximumSize() {
        // Ignores any size given to setMaximumSize and follows the preferred size, so layouts
        // never stretch the control.
        if(!isVisible()) {
            return new Dimension(0,0);
        }
        return getPreferredSize();
    }

    public Dimension getMinimumSize() {
        // Minimum equals preferred, so layouts cannot shrink the control below its buttons'
        // combined size.
        return getPreferredSize();
    }

	public void setToolTipText(String text) {
		if (downButton != null) {
			downButton.setToolTipText(text);
		}
		clickButton.setToolTipText(text);
	}
    
	public boolean isPressed() {
		if(clickButton.getModel().isPressed() || 
                ((downButton != null) && downButton.getModel().isPressed())) {
			return true;
		} else {
			return false;
		}
	}


	/** 
	 * Returns whether the button is pressed, or selected if it is a toggle button.
     */
    protected static boolean isPresSel(AbstractButton b) {
//		counts for the real button if it is a toggle button
		ButtonModel m = b.getModel();
		// A toggle counts while it is selected, or while it is held down (armed and pressed); a
		// plain button counts only while pressed.
		if (b instanceof JToggleButton) {
			return m.isSelected() || (m.isArmed() && m.isPressed());
		} else {
			return m.isPressed();
		}
	}

    
    /**
     * Looked up again on every call, so it follows the current enabled state and look-and-feel;
     * both states fall back to the combo-box icon key.
     */
    public Icon getDownIcon(){
    	Icon retVal;
    	
    	if(isEnabled()) {
    		retVal = UIManager.getIcon("SAPMenuButton.icon");
    	} else {
    		retVal = UIManager.getIcon("SAPMenuButton.disabledIcon");
    	}
    	
    	if(retVal == null) {
    		retVal = UIManager.getIcon(ICON_NAME);
    	}
    	
    	return retVal;
    }

	/**
	 * @see javax.swing.AbstractButton#setRolloverEnabled(boolean)
	 */
    public void setRolloverEnabled(boolean b) {
        clickButton.setRolloverEnabled(b);
        if (downButton != null) {
            downButton.setRolloverEnabled(b);
        }
    }

    /**
     * This overloads rather than overrides putClientProperty(Object, Object), so only calls with a
     * String value are copied to the child buttons as well as the panel.
     */
    public void putClientProperty(String key, String value){
        if(clickButton != null) {
            clickButton.putClientProperty(key, value);
        }
        if (downButton != null) {
            downButton.putClientProperty(key, value);
        }
        super.putClientProperty(key, value);
    }

	/**
	 * Called when this button is realized.
	 * 
	 */
	public void addNotify() {
		super.addNotify();
        // Runs after the native peer exists and replaces any earlier preferred size: an 8x8 icon
        // gives 12x8 (width plus 4), and no icon gives 12x16.
        if (downButton != null) {
            Icon img;
            if ((img = downButton.getIcon()) != null) {
                downButton.setPreferredSize(new Dimension(img.getIconWidth() + 4, img
                        .getIconHeight()));
            } else {
                downButton.setPreferredSize(new Dimension(12, 16));
            }
        }
	}

	/**
	 * Fires a FCode-event and a DropDown-event if an event of click a button is
	 * catched.
	 * 
	 * 
	 */
	public void actionPerformed(ActionEvent e) {
		if (ToolBarInt.traceOutput()) {
			ToolBarInt.traceOutput("DropDownButtonBase.actionPerformed(ActionEvent): " + e );
		}

        // Any other command is ignored, so only the two commands set through addActionListener
        // have an effect.
        if (e.getActionCommand().equals(kClickCommand)) {
			fireFCode();
        } else if (e.getActionCommand().equals(kMenuCommand)) {
			fireDropDown();
		}
		if (ToolBarInt.traceOutput()) {
			ToolBarInt.traceOutput("DropDownButtonBase.actionPerformed(ActionEvent): <- END ");
		}
	}

    public AbstractButton getDownButton() {
		return this.downButton;
	}
    
	public AbstractButton getButton() {
		return this.clickButton;
	}
    
	/**
	 * Does nothing when the state isPresSel reports already equals p. Otherwise it changes the
	 * selection when that differs from p, and else the pressed state; for example, p=false on a
	 * selected toggle deselects it.
	 */
	public void setButtonDown(boolean p) {
        if (downButton != null) {
            ButtonModel m = downButton.getModel();
            if (p != isPresSel(downButton)) {
                if (!m.isSelected() == p) {
                    m.setSelected(p);
                } else {
                    m.setPressed(p);
                }
            }
        }
	}

	/**
	 * Text and tooltip are read only from the click part; setToolTipText writes to both parts.
	 */
	public String getText() {
		return clickButton.getText();
	}

	public void setText(String text) {
		clickButton.setText(text);
	}

	public String getToolTipText() {
		return clickButton.getToolTipText();
	}

	/**
	 * Returns the point where the popup menu will be displayed.
	 * 
	 */
	public abstract Point getPopAtXY();

    /**
     * Shows the icon on the click part of the button.
     */
    public void setIcon(Icon icon) {
        if (clickButton != null) {
            clickButton.setIcon(icon);
        }
    }

    /**
     * A drop down button is never toggled, so the selection is not kept.
     */
    public void setToggleSelected(boolean flag) {
    }

    public boolean isToggleSelected() {
        return false;
    }

    /**
     * The button is changeable while its click part is, or as set when it has no such part.
     */
    public boolean isChangeable() {
        if (clickButton instanceof SAPChangeableI)
            return ((SAPChangeableI) clickButton).isChangeable();
        return mChangeable;
    }

    public void setChangeable(boolean changeable) {
        // Applies the flag to each part that supports it and also keeps it locally, for
        // isChangeable's fallback.
        if (clickButton instanceof SAPChangeableI)
            ((SAPChangeableI) clickButton).setChangeable(changeable);
        if (downButton instanceof SAPChangeableI)
            ((SAPChangeableI) downButton).setChangeable(changeable);
        mChangeable = changeable;
    }

    public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
        mPersonasStyles = personasStyles;
        // Old and new values are chosen so that they always differ, because firePropertyChange
        // skips events with equal values; a non-null map fires true->false and null fires
        // false->true.
        if (mPersonasStyles != null) {
            firePropertyChange("personas", true, false);
        } else {
            firePropertyChange("personas", false, true);
        }
    }

    public Map<Integer, Map<Integer, String>> getPersonasStyles() {
        return mPersonasStyles;
    }

    /**
     * @see com.sap.components.controls.toolBar.buttons.SapTBCLButtonI#getGroupId()
     */
    public int getGroupId() {
        // -1 marks a button that belongs to no group.
        return -1;
    }

    public void setFCode(String fc) {
        this.fCode = fc;
    }

    /**
     * Returns the FCode which will be sent to the backend if this DropDownButton is
     * pressed.
     * 
     * @return the FCode
     */
    public String getFCode() {
        return fCode;
    }

    public void addFCodeListener(FCodeListener l) {
        this.fcodeListeners.addElement(l);
    }

    public void removeFCodeListener(FCodeListener l) {
        this.fcodeListeners.removeElement(l);
    }

    public void fireFCode() {
        if (ToolBarInt.traceOutput()) {
            ToolBarInt.traceOutput("DropDownButtonBase.fireFCode(): " + fCode);
        }

        // Listeners run in registration order on the calling thread, each receiving the same
        // fCode.
        Enumeration<FCodeListener> e = this.fcodeListeners.elements();
        while (e.hasMoreElements()) {
            e.nextElement().processFCode(fCode);
        }
    }

    public void fireDropDown() {
        if (ToolBarInt.traceOutput()) {
            ToolBarInt.traceOutput("DropDownButtonBase.fireDropDown()");
        }

        Enumeration<FCodeListener> e = this.fcodeListeners.elements();
        while (e.hasMoreElements()) {
            // getPopAtXY is called twice for each listener, once for x and once for y.
            e.nextElement().processDropDown(fCode, getPopAtXY().x,
                    getPopAtXY().y, this);
        }
        // Releases the down button only after every listener has returned.
        setButtonDown(false);
    }
    
    public void setHorizontalAlignment(int alignment){
        clickButton.setHorizontalAlignment(alignment);
    }

	/**
	 * 
	 * Releases the down button when the context menu is hidden.
	 */
	public void contextMenuHide(Object e) {
		// The event argument is not used; hiding the menu only releases the down button.
		setButtonDown(false);
	}

    public void popupMenuCanceled(PopupMenuEvent arg0) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		contextMenuHide(e);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    /** 
     * Used for when the drop down button is only a menu. No separate command
     * will be send for each menu item.
     * 
     * @param menu
     */
    public void setOwnList(boolean menu) {
    	ownList = menu;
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

    public PersonasGuiButtonI getPersonasDelegate() {
        // The cast happens here rather than in the setter, so a delegate that is not a
        // PersonasGuiButtonI fails only when it is read.
        return (PersonasGuiButtonI) mPersonasDelegate;
    }
    
    public void setPersonasDelegate(PersonasBasicComponentI delegate) {
        mPersonasDelegate = delegate;
    }

    /**
     * The mGui fields hold original values saved by setupComponentImpl; null means nothing has
     * been saved or it has already been restored.
     */
    private PersonasBasicComponentI mPersonasDelegate;
    private String mGuiText = null;
    private String mGuiToolTip = null;
    private Boolean mGuiVisible = null;
    private GuiComponentI mPersonasGuiComp;
    private Integer mPersonasWidth;
    private Integer mPersonasHeight;

    /**
     * @see javax.swing.AbstractButton#doClick()
     */
    public void doClick() {
        // Goes through the click part, so with addActionListener wired it ends in fireFCode.
        clickButton.doClick();
    }

    class DropDownButtonListener implements PropertyChangeListener {
        /**
         * Only "system" and "theme" are forwarded; clickButton must already be set when they fire,
         * since it is not null-checked.
         */
        public void propertyChange(PropertyChangeEvent e) {
            String propertyName = e.getPropertyName();
            if (propertyName.equals("system")||propertyName.equals("theme")) {
                clickButton.putClientProperty(propertyName,e.getNewValue());
                if(downButton != null){
                    downButton.putClientProperty(propertyName,e.getNewValue());
                }
            }
        }
    }

    public void setupComponentImpl() {
        if (getPersonasDelegate() != null) {
            PersonasGuiButtonI but = getPersonasDelegate();
            if (but.isVisible() != null) {
                // Each original is saved only if nothing is saved yet, so repeated setups keep the
                // value from before the first override.
                if (mGuiVisible == null) {
                    mGuiVisible = Boolean.valueOf(isVisible());
                }
                setVisible(but.isVisible().booleanValue());
            }
            if (but.getTooltip() != null) {
                if (mGuiToolTip == null) {
                    // The tooltip to restore is taken from the click part, which setToolTipText
                    // also writes.
                    mGuiToolTip = getButton().getToolTipText();
                }
                setToolTipText(but.getTooltip());
            }
            if (but.getText() != null) {   
                if (mGuiText == null) {
                    mGuiText = getButton().getText();
                }
                getButton().setText(but.getText());
            }
        } else {
            // With the delegate cleared, each saved original is put back and forgotten: text
            // "Save" overridden by "Store" becomes "Save" again.
            if (mGuiText != null) {
                getButton().setText(mGuiText);
                mGuiText=null;
            }
            if (mGuiToolTip != null) {
                setToolTipText(mGuiToolTip);
                mGuiToolTip=null;
            }
            if (mGuiVisible != null) {
                setVisible(mGuiVisible.booleanValue());
                mGuiVisible=null;
            }
        }
    }

    public void setGuiComponent(GuiComponentI guicomp) {
        // Only stored here and returned by getGuiComponent; nothing else in this class reads it.
        mPersonasGuiComp=guicomp;
    }

    /** Interface implementation */
    public GuiComponentI getGuiComponent() {
        return mPersonasGuiComp;
    }
    /**
     * Used when we are in Personas mode.
     * @return The saved personas width.
     */
    public Integer getPersonasWidth() {
        return mPersonasWidth;
    }

    /**
     * Set when we are in personasMode
     * @param personasWidth
     */
    public void setPersonasWidth(Integer personasWidth) {
        mPersonasWidth = personasWidth;
    }

    /**
     * Height counterpart of getPersonasWidth; getPreferredSize uses it only while a delegate is
     * set.
     */
    public Integer getPersonasHeight() {
        return mPersonasHeight;
    }

    public void setPersonasHeight(Integer personasHeight) {
        mPersonasHeight = personasHeight;
    }
}
