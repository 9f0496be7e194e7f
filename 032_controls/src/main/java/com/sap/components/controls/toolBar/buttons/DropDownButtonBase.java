package com.sap.components.controls.toolBar.buttons;

import com.sap.components.controls.toolBar.SapToolBarConstants;
import com.sap.components.controls.toolBar.ToolBarInt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;

/**
 * Panel holding a click button and an optional down button; subclasses create clickButton before
 * most methods here are used, since several of them dereference it without a null check.
 */
public abstract class DropDownButtonBase
  extends JPanel
  implements FCodeSender, SapToolBarConstants, SapToolbarButtonI, ActionListener
{
  public static final String __PerforceId =
      "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/DropDownButtonBase.java#1 $";

  static final String ICON_NAME = "ComboBox.iconButton";

  // constants for dropButton.
  public static final String CLIENT_PROP_KEY  = "dropbuttonType";
  public static final String DROPDOWN_BUTTON_VAL     = "dropbutton";
  public static final String DROPDOWN_MENU_VAL       = "dropmenu";

  // constants for identifying action commands from
  // the two components of the dropbutton
  protected static final String kMenuCommand = "menu";
  protected static final String kClickCommand = "click";

  protected AbstractButton clickButton;
  protected AbstractButton downButton;

  private boolean ownList = false;
  protected String fCode = "";
  private Vector fcodeListeners = new Vector();

  protected static Icon downImage;

  protected String mIconString;
  
  protected DropDownButtonListener mDownButtonListener;

  /**
   * Constructor for the dropdown button base class.
   * Loads the icon to use for the dropdown portion of this
   * component if it hasn't already been done and adds
   * a property change listener for the system and theme properties.
   */
  public DropDownButtonBase()
  {
    // The down icon is static and loaded once for all instances; a look-and-feel change after the
    // first construction does not refresh it.
    if (downImage == null)
    {
      try
      {
        // The SAP-specific key is tried first, falling back to the combo box arrow when the look
        // and feel does not define it.
        downImage = UIManager.getIcon("SAPMenuButton.icon");
        if (downImage == null)
          downImage = UIManager.getIcon(ICON_NAME);
      }
      catch (Exception e)
      {
        System.err.println("Image not found: " + e);
      }
    }

    setLayout(new BorderLayout());

    mDownButtonListener = new DropDownButtonListener();
    // Forwards "system" and "theme" property changes from this panel to the child buttons.
    addPropertyChangeListener(mDownButtonListener);

    // The panel which contains the main button and the dropdown button
    // is not focusable.
    setFocusable(false);
  }

  /**
   * Sets up an action listener to listen for events from the
   * two buttons which comprise the tool bar drop down button and
   * sets their respective action commands.
   *
   * @param commDownButton A string containing the command
   *   from events originating from the drop down button.
   * @param commClickButton A string containing the command
   *   from events originating from the click button.
   */
  protected void addActionListener(
    String commDownButton, 
    String commClickButton)
  {
    // Either button may still be null, so each is wired only if present; calling this twice
    // registers this listener twice and fires events twice.
    if(downButton != null)
    {
      downButton.setActionCommand(commDownButton);
      downButton.addActionListener(this);
    }
    if(clickButton != null)
    {
      clickButton.setActionCommand(commClickButton);
      clickButton.addActionListener(this);
    }
  }

  /**
   * Set the font for each component which comprises
   * the drop down button.
   *
   * @param font The font to use.
   */
  public void setFont(Font font)
  {
    // Only the child components get the font; the panel's own font is left unchanged.
    Component[] comps = getComponents();
    for (int i = 0; i < comps.length; i++)
      comps[i].setFont(font);
  }

  /**
   * Take the various components of this button
   * and get their preferred sizes, then return the
   * appropriate dimensions for their collective preferred
   * size.
   *
   * @return A Dimension object which describes the
   *   preferred size of this button.
   */
  public Dimension getPreferredSize()
  {
    // An invisible button reports zero size so the tool bar collapses it instead of leaving a gap.
    if(!isVisible())
      return new Dimension(0,0);

    Dimension dim = super.getPreferredSize();

    // Widths add up and heights take the maximum, because the buttons sit side by side: a 20x16
    // click button and a 12x18 down button give 32x18, unless the layout's own size is larger.
    Dimension prefClickButtonSize = clickButton.getPreferredSize();
    int height = prefClickButtonSize.height;
    int width = prefClickButtonSize.width;

	if (downButton != null)
	{
	    Dimension prefDownButtonSize = downButton.getPreferredSize();
	    height = Math.max(height, prefDownButtonSize.height);
	    width += prefDownButtonSize.width;
	}

    dim.height = Math.max(height, dim.height);
    dim.width = Math.max(width, dim.width);

    return dim;
  }

  public void setPreferredSize(Dimension d)
  {
    super.setPreferredSize(d);
  }

  /**
   * Sets the enabled flag for each of the two
   * comprising buttons to the specified
   * value.
   *
   * @param e boolean value which determines
   *   the enabled state of the button.
   */
  public void setEnabled(boolean e)
  {
    if(clickButton != null)
      clickButton.setEnabled(e);
    if (downButton != null)
      downButton.setEnabled(e);
    super.setEnabled(e);
  }

  /**
   * Sets the maximum size of the backing
   * panel.
   *
   * @param d Dimension object describing size
   *   constraint.
   */
  public void setMaximumSize(Dimension d)
  {
    super.setMaximumSize(d);
  }

  /**
   * Gets the maximum size of the backing
   * panel. The maximum size is the preferred
   * size, or zero if the panel is not visible.
   *
   * @return Dimension object describing the maximum
   *   size of this panel.
   */
  public Dimension getMaximumSize()
  {
    // Maximum and minimum equal the preferred size, so a layout cannot stretch or shrink this
    // button.
    if(!isVisible())
      return new Dimension(0,0);

    return getPreferredSize();
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  /**
   * Sets the tool tip text for the backing
   * buttons in this panel to "text".
   *
   * @param text A String value containing the tool tip text.
   *   If text is null, the tool tip is not shown.
   */
  public void setToolTipText(String text)
  {
    if (downButton != null)
      downButton.setToolTipText(text);
    // The panel itself keeps no tool tip; getToolTipText reads it back from clickButton.
    clickButton.setToolTipText(text);
  }

  /**
   * Returns whether or not the button is being
   * pressed by the users.
   */
  public boolean isPressed()
  {
    if((clickButton.getModel().isPressed()) ||
       (downButton != null && downButton.getModel().isPressed()))
      return true;
    return false;
  }

  /**
   * Returns if the button is being pressed or pressed and selected;
   * can still be disabled.
   *
   * @param btn An abstract button.
   * @return TRUE if it is pressed or pressed and selected. FALSE otherwise.
   */
   protected static boolean isPresSel (AbstractButton btn)
  {
    ButtonModel mdl = btn.getModel();
    
    // A toggle button counts as down while selected, or while armed and pressed; other buttons
    // count only while pressed.
    if (btn instanceof JToggleButton)
    {
      return (mdl.isSelected() || (mdl.isArmed() && mdl.isPressed()));
    }

    return (mdl.isPressed());
  }

  /**
   * Gets the "down" icon for the button.
   *
   * @return Icon describing the down drop down arrow.
   */
  public Icon getDownIcon()
  {
    Icon retVal;

    if (isEnabled())
      retVal = UIManager.getIcon("SAPMenuButton.icon");
    else
      retVal = UIManager.getIcon("SAPMenuButton.disabledIcon");

    if(retVal == null)
      retVal = UIManager.getIcon(ICON_NAME);

    return retVal;
  }

  /**
   * Turns rollover on or off for all of the elements of this button.
   *
   * @param b A boolean value that determines if rollover is on or off.
   */
  public void setRolloverEnabled(boolean b)
  {
    clickButton.setRolloverEnabled(b);
    if (downButton != null)
      downButton.setRolloverEnabled(b);
  }

  /**
   * The dropdown button implementation requires the
   * "dropbuttonType" attribute to be set on the components. It
   * is advisable that the tool bar uses putClientProperty in
   * order for this value to be preserved in the case of property
   * change events.
   *
   * @param key A string containing the key for the added property.
   * @param value A string containing the value to be associated with the key.
   */
  public void putClientProperty(String key, String value)
  {
    // Copied to both children and the panel so the "dropbuttonType" value stays consistent
    // whichever component a listener inspects.
    if(clickButton != null)
      clickButton.putClientProperty(key, value);
    if(downButton != null)
      downButton.putClientProperty(key, value);
    super.putClientProperty(key, value);
  }

  /**
   * When this panel is added to a displayable hierarchy, sets the
   * preferred size of the down button from its icon.
   */
  public void addNotify()
  {
    // Runs after the superclass so the down button is displayable; the 4 extra pixels widen it
    // beyond its icon, and 12x16 is used when it has no icon.
    super.addNotify();
    if (downButton != null)
    {
	    Icon img;
	    if((img = downButton.getIcon()) != null)
	      downButton.setPreferredSize(new Dimension(img.getIconWidth() + 4,
	                                                img.getIconHeight()));
	    else
	      downButton.setPreferredSize(new Dimension(12, 16));
    }
  }

	/**
	 * We implement ActionListener to be notified about events that
	 * come from our two buttons.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (ToolBarInt.traceOutput())
		{
			ToolBarInt.traceOutput("DropDownButtonBase.actionPerformed(ActionEvent): " + e);
		}
	
		// Commands other than these two are ignored.
		if (e.getActionCommand().equals(kClickCommand))
		{
			fireFCode();
		}
		else if (e.getActionCommand().equals(kMenuCommand))
		{
			fireDropDown();
		}
	
		if (ToolBarInt.traceOutput())
		{
			ToolBarInt.traceOutput("DropDownButtonBase.actionPerformed(ActionEvent): <- END ");
		}
	}

  public AbstractButton getDownButton()
  {
    return downButton;
  }

  public AbstractButton getButton()
  {
    return clickButton;
  }

    /**
     * Sets the state of the autodropping button.
     * state, true is the pressed state
     */
    public void setButtonDown(boolean pressed)
    {
        // Changes state only when the current state differs; an unselected model is driven through
        // selection, otherwise through pressed.
        if (null != downButton) {
		ButtonModel m = downButton.getModel();
		   if (pressed != isPresSel(downButton)) {
			if (!m.isSelected() == pressed) {
			    m.setSelected(pressed);
			} else {
			    m.setPressed(pressed);
			}
		    }
		}
    }

  public String getText()
  {
    return clickButton.getText();
  }

  public String getToolTipText()
  {
    return clickButton.getToolTipText();
  }

  /** Must return the point at which menu pops up */
  protected abstract Dimension getPopAtXY();

  /** Set the function code for these buttons */
  public void setFCode(String fc)
  {
    fCode = fc;
  }

  /**
   * Returns the function code which will be fired by
   * this button.
   *
   * @return The function code.
   */
  public String getFCode()
  {
    return fCode;
  }

  /**
   * Adds an FCodeListener to the panel's pool of registered FCodeListeners.
   *
   * @param l The FCodeListener to add.
   */
  public void addFCodeListener(FCodeListener l)
  {
    fcodeListeners.addElement(l);
  }

  /**
   * Removes the specified FCodeListener from the pool of registered FCodeListeners.
   *
   * @param l The FCodeListener to remove.
   */
  public void removeFCodeListener(FCodeListener l)
  {
    fcodeListeners.removeElement(l);
  }

  /**
   * Fires a fcode notification to all registered FCodeListeners.
   */
  public void fireFCode()
  {
    if (ToolBarInt.traceOutput())
    {
      ToolBarInt.traceOutput("DropDownButtonBase.fireFCode(): " + fCode);
    }

    // Iterates over a Vector enumeration, so listeners added or removed during dispatch can cause
    // elements to be skipped or visited twice.
    Enumeration e = fcodeListeners.elements();

    while (e.hasMoreElements())
      ((FCodeListener) e.nextElement()).processFCode(fCode);
  }

  /**
   * Fires a notification to all registered listeners when the drop down
   * arrow has been pressed.  Passes them the x and y coordinates where the
   * pop up should show.
   */
  public void fireDropDown()
  {
    if (ToolBarInt.traceOutput())
	{
      ToolBarInt.traceOutput("DropDownButtonBase.fireDropDown()");
	}

    Enumeration e = fcodeListeners.elements();

    while (e.hasMoreElements())
      ((FCodeListener) e.nextElement()).processDropDown(fCode, getPopAtXY().width,
                                                        getPopAtXY().height, this);

    // The down button is released after every listener has handled the drop-down.
    setButtonDown(false);
  }

  /**
   * Sets the horizontal alignment of the contents of this button.
   *
   * @param alignment An integer designating alignment.  The value should be one of
   *   SwingConstants.LEFT, SwingConstants.RIGHT, or SwingConstants.CENTER.
   */
  public void setHorizontalAlignment(int alignment)
  {
    clickButton.setHorizontalAlignment(alignment);
  }

  /* methods for menu popup listener */

  /**
   * Called when the menu is hidden.  Releases the
   * pressed state of the down button.
   */
	public void contextMenuHide(Object o)
  {
    setButtonDown(false);
  }

  /** Called when the popup menu is canceled */
  public void popupMenuCanceled(PopupMenuEvent e)
  {
  }

  /** Called when the popup menu will become invisible */
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
  {
    // Any hiding of the popup, including cancellation, releases the down button.
    contextMenuHide(e);
  }

  /** Called when the popup menu will become visible */
  public void popupMenuWillBecomeVisible(PopupMenuEvent e)
  {
  }


  /** Set the own list of this component */
  public void setOwnList(boolean own)
  {
    ownList = own;
  }

  /** Returns if the toolbar has its own list */
  public boolean hasOwnList()
  {
    return ownList;
  }

  /** Return iconString */
  public String getIconString()
  {
    return mIconString;
  }

  /** Set icon string */
  public void setIconString(String iconString)
  {
    mIconString = iconString;
  }
  
  class DropDownButtonListener
  implements PropertyChangeListener
  {
  	public void propertyChange(PropertyChangeEvent e)
  	{
  		String propertyName = e.getPropertyName();

  		// Values arrive as Objects and are passed to the buttons unchanged; clickButton must
  		// already exist when these properties change.
  		if(propertyName.equals("system") || propertyName.equals("theme"))
  		{
  			clickButton.putClientProperty(propertyName, e.getNewValue());
  			if(downButton != null)
  				downButton.putClientProperty(propertyName, e.getNewValue());
  		}
  	}
  }
}
