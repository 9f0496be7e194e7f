package com.sap.platin.r3.control;

import com.sap.components.controls.toolBar.GuiSapToolBarComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.r3.api.GuiButtonAutoI;
import com.sap.platin.r3.api.GuiButtonProxyI;
import com.sap.platin.r3.api.event.GuiButtonAction;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.control.sapawt.SAPButtonRenderer;
import com.sap.platin.r3.control.sapawt.SAPToolBar;
import com.sap.platin.r3.personas.PersonasIconGuiConsumerI;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiButtonI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnClickEvent;
import com.sap.platin.r3.personas.util.PersonasShortcut;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiControlState;
import com.sap.platin.r3.util.GuiKeyTable;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.r3.util.GuiUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Objects;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
* Button component.
*
* @see       GuiToolBar
*/
public class GuiButton extends GuiVComponent implements ActionListener, GuiButtonAutoI, GuiEditableComponentI, GuiButtonProxyI, PersonasScriptCallbackI, PersonasIconGuiConsumerI
{
  /**
  * Perforce Label
  */
  public static final String __PerfId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiButton.java#87 $";


  /**
  * Icon associated with button
  */
  private Icon mIcon = null;

  /**
  * Is selected
  */
  protected boolean mSelected = false;

  /**
  * Keyborad accelerator used to activate button as alternative to mouse.
  */
  protected int mAccelerator = 0;

  /**
  * Constructor.
  */
  public GuiButton() {
    if (com.sap.platin.trace.T.race("GBT"))
      com.sap.platin.trace.T.race("GBT","new GuiButton");
    // Buttons really should have caching delegates as they don't vary much in size,
    // and often are redrawn (when on toolbars)
    mCacheDelegate = true;
    // explicitely set font, sometimes button font is smaller than text field font
    setFont(3);
  }


  /**
  * Callback informing client to make changes prior to size setting
  * Usually it will return true, but toolbar-buttons of toolbar type 0 return false
  */
  protected boolean allowSizeSetting(Component comp) {
    // Toolbars of type 0 size their own buttons, so the component's size is left alone there; any
    // other parent, including none, allows size setting.
    if ((comp.getParent() instanceof SAPToolBar) && (((SAPToolBar)comp.getParent()).getToolbarType() == 0))
      return false;
    else
      return true;
  }

  /**
  * Callback informing client to make necessary things to
  * the component and its children to start editing.
  * @see com.sap.platin.r3.cfw.GuiComponentI#attachListeners()
  */
  public void attachListeners(Component comp) {
    // Every listener added here must be removed again in detachListeners, or a detached renderer
    // keeps calling back into this control.
    comp.addKeyListener(this);
    comp.addMouseListener(this);
    comp.addFocusListener(this);
    ((JButton)comp).addActionListener(this);
  }

  /**
  * Callback informing client to make necessary things to
  * the component and its children to stop editing.
  * @see com.sap.platin.r3.cfw.GuiComponentI#detachListeners()
  */
  public void detachListeners(Component comp) {
    comp.removeKeyListener(this);
    comp.removeMouseListener(this);
    comp.removeFocusListener(this);
    ((JButton)comp).removeActionListener(this);
  }

  /**
  * Overridden to minimize special treatment
  * @return the border width defined in the look and feel
  */
  public int getBorderWidth() {
    // The look and feel must define "Button.borderWidth" as an Integer; a missing key throws here.
    int result = ((Integer)UIManager.get("Button.borderWidth")).intValue();

    return result;
  }

  /**
  * Get the icon name of the button
  *
  * @return          String - icon name
  */
  public String getIcon()
  {
     return mIconString;
  }

  /**
  * Set the icon name of the button
  *
  * @param           name - icon name
  */
  public void setIcon(String name)
  {
    // The name is kept even when the icon cannot be built yet; only a null name also drops the
    // resolved icon, and setupComponent rebuilds the button from the name.
    mIconString = name;
    if (name == null) {
      mIcon = null;
    }
    setupComponent();
  }

  /**
  * Set the icon component of the button
  *
  * @param           icon - icon comp
  */
  public void setIcon(Icon icon)
  {
    // This overload does not call setupComponent, so the rendered button changes only on the next
    // setup pass.
    mIcon = icon;
    if (icon == null) {
      mIconString = null;
    }
  }

  /**
  * Remove icon
  */
  protected void removeIcon()
  {
    mIcon = null;
  }

  /**
  * Indicates if button is selected
  *
  * @return          boolean - true if button is selected
  */
  public boolean isSelected()
  {
     return mSelected;
  }

  /**
  * Set selected
  *
  * @param           selected - set true if the button should be selected
  */
  public void setSelected(boolean selected)
  {
     mSelected = selected;
  }


  /* (non-Javadoc)
   * @see com.sap.platin.base.cfw.BasicComponent#cleanUp()
   */
  public void cleanUp() {
    // The icon name client property is cleared together with the icon, so a reused renderer does
    // not show a stale icon.
    removeIcon();
    putClientProperty("iconName", null);

    super.cleanUp();
  }

  /**
  * Sets appearance of component according to parameters (background color, foreground color, active etc.).
  * By default the method is called from setupComponent().
  * Overridden to set button text and icon.
  *
  * @param c AWT component which will be setup
  * @see com.sap.platin.base.cfw.GuiAbstractComponent#setupComponent
  * @see GuiUTBCellEditorI#uncoverEditorComponent
  * @see GuiUTBCellRendererI#setupRendererComponent
  */
  protected void setupComponentImpl(Component c)
  {
     // may happen when in table
     if(c == null)
       return;

     // Only SAPButtonRenderer components are expected here; any other component fails the cast.
     SAPButtonRenderer button = (SAPButtonRenderer) c;

     // Reset componenet also regarding selection
     // for toolbar-buttons from now also needed
     button.resetButtonState();

     // The Personas delegate is fetched once and reused for the shortcut, font and alignment
     // decisions below.
     PersonasGuiButtonI personasObj = getPersonasDelegate();     
     
     // Give a key stroke from the Personas shortcut.
     KeyStroke shortcutAccelerator =
         PersonasShortcut.getKeyStroke(
             (personasObj != null ? personasObj.getShortcut() : null));
     // The Personas shortcut is set as mnemonic even when it is null, which clears a mnemonic left
     // from an earlier setup.
     button.setKeyStrokeAsMnemonic(shortcutAccelerator);
     
     // Give a key stroke from the keyboard shortcut only if no Personas
     // shortcut was defined.
     KeyStroke keyStroke =
      (shortcutAccelerator == null ? getAcceleratorKeyStroke() : shortcutAccelerator);
    // Compared by reference, so an equal but distinct key stroke is set again; setting it only
    // when it differs avoids needless re-registration on each redraw.
    if( button.getAcceleratorKeyStroke() != keyStroke )
     button.setAcceleratorKeyStroke(keyStroke);

     // Super sets up text, enable state etc, nothing else.
     super.setupComponentImpl(c);
     // Without Personas the font set by the superclass setup is reset to null, so the button uses
     // its inherited font again.
     if(personasObj == null)
        button.setFont(null);

        // we need to align the label (and button), as the default, left aligned when side by side with text-object looks strange
        if(personasObj != null && personasObj.getHorizontalAlign() != null) {
        // A Personas alignment the branches below do not match leaves the alignment from
        // resetButtonState unchanged.
        PersonasEnum_horizontalAlign value = personasObj.getHorizontalAlign();
        if(value == PersonasEnum_horizontalAlign.LEFT) {
          button.setHorizontalAlignment(SwingConstants.LEADING);
        } else if(value == PersonasEnum_horizontalAlign.RIGHT) {
          button.setHorizontalAlignment(SwingConstants.TRAILING);
        } else if("".equals(value.getValue()) || value == PersonasEnum_horizontalAlign._UNDEFINED_ || value == PersonasEnum_horizontalAlign.CENTER) {
          button.setHorizontalAlignment(SwingConstants.CENTER);
        }
      }
      else {
        // Buttons are centered by default, whether or not Personas is active.
        button.setHorizontalAlignment(SwingConstants.CENTER);
      }

      // Set the icon and/or the text
      GuiUtilities.setupComponentIcon(this, button);
      // Personas may override the changeable state; it is written only when it differs, to avoid
      // needless repaints.
      if(this.isPersonasEnabled() != button.isChangeable())
         button.setChangeable(this.isPersonasEnabled());
      // The Personas text wins over the text set by super.setupComponentImpl and may be null,
      // which Objects.equals handles.
      if(!Objects.equals(this.getPersonasText(), button.getText()))
         button.setText(this.getPersonasText());
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.cfw.AbstractGuiComponent#copyPropertiesFrom(com.sap.platin.r3.cfw.GuiComponentI)
   */
  public void copyPropertiesFrom(BasicComponentI from)
  {
    // The common properties are copied first; text and icon from a toolbar component are layered
    // on top.
    super.copyPropertiesFrom(from);
    // take over text and icon from a toolbar component
    if (from instanceof GuiSapToolBarComponent) {
      GuiSapToolBarComponent fromTBC = (GuiSapToolBarComponent) from;
      this.setText(fromTBC.getText());
      // Goes through setIcon(String), so the copied name also triggers setupComponent.
      this.setIcon(fromTBC.getIconString());
    }
  }

  /**
  * Save component specific attributes that are not common to all components.
  */
  public void saveComponentState()
  {
    super.saveComponentState();
  }



  // next method needed for interface
  /**
  * Callback informing client to make necessary things to
  * the component and its children to start editing.
  */
  public void editorStarted(Component comp)
    {} // nothing to do

  /**
  * Callback informing client to stop the editing of the component.
  */
  public void editorStopped(Component comp)
    {} // nothing to do

  /**
  * Get the default editor class. This method is subject
  * to change and may not be supported in its current form in
  * the next version of the interface. The same applies for the
  * other editor and renderer methods
  */
  public Class<?> getEditorClass() {
    // Editing and rendering use the same class, so every editor type maps to the renderer.
    return getEditorClass(0);
  }

  /**
   * Get the predominant utb cell type for the component to be used
   * on a Command Field. This type may be used for protocol mapping.
   */
  public CellType getCellType() {
    return GuiEditableComponentI.CellType.Button;
  }

  /**
  * Get the editor class specified by type.
  */
  public Class<?> getEditorClass(int editorClassType) {
    // buttons work the same for editing and rendering
    return getRendererClass();
  }

  /**
  * Get the default renderer class.
  */
  public Class<?> getRendererClass() {
    return getRendererClass(0);
  }

  /**
  * Get the utb-editor class specified by type
  * @see com.sap.platin.r3.cfw.GuiEditableComponentI#getRendererClass(int)
  */
  public Class<?> getRendererClass(int rendererClassType) {
    return SAPButtonRenderer.class;
  }
  // end editor/render interface



  /**
  * Callback needed to perform the action. Atleast such action
  * as Enter is just a Hit on the button.
  */
  public void actionPerformed(ActionEvent e)
  {
    if (com.sap.platin.trace.T.race("GBT"))
      com.sap.platin.trace.T.race("GBT","GuiButton.actionPerformed");
    // since the personas event is asynchron, we only proceed if the event was not fired
    if ( isChangeable() && ! firePersonasOnClickEvent() ) {
      // Reached only when no Personas click event was sent; otherwise scriptCallback decides later
      // whether the action still fires.
      fireButtonAction();
    }
  }

  /**
  * Simulate the behaviour of a press on this button,
  * (e.g. during an Edit session).
  */
  public void press() {
    if(isChangeable()) {
      // A new Personas control never fires GuiButtonAction directly; its behavior comes only from
      // the Personas script.
      if(this.isPersonasNewControl())
        firePersonasOnClickEvent();
      else
        fireButtonAction();
    }
  }

  /**
  * Send the GuiButtonAction event to the parent container.
  */
  private void fireButtonAction()
  {
    // getParentContainer() must not be null when a button action fires.
    GuiEventI event = new GuiButtonAction(this);
    getParentContainer().guiEventOccurred(event);
  }

  /**
    Fires a <code>GuiLocalPersonasOnClickEvent</code> event to the
    parent container, if any such event is defined. If the  <code>Click</code> property
    is not defined, nothing happens. If the event is sent asynchronously, the sending
    of an <code>GuiButtonAction</code> event should be postponed until the end of the
    script running and done by callback to the <code>scriptCallback</code> methode.

    @return -  <code>true</code> if the event was sent or this is a new Personas control,
               so no <code>GuiButtonAction</code> event should be sent now;
               <code>false</code> otherwise.
  */

  private boolean  firePersonasOnClickEvent()
  {
    boolean retVal = false;
    PersonasGuiButtonI pd = getPersonasDelegate();
    if(pd != null){
      String script = pd.getOnClick();
      if(script != null){
        GuiLocalPersonasOnClickEvent event = null;
        if (isPersonasNewControl())
          event = new GuiLocalPersonasOnClickEvent(this, script);
        else
        {
          // An existing control passes its Personas id so the script can be tied to the control it
          // changes.
          event = new GuiLocalPersonasOnClickEvent(this, script, getPersonasId(), null);
        }
        getParentContainer().guiEventOccurred(event);
        // Once the event is sent, the plain button action is held back until scriptCallback
        // answers.
        retVal = true;
      }
      else if( this.isPersonasNewControl())
        retVal = true;
    }
    return retVal;
  }

  /**
    Receives the reaction of the Personas script. If the script returned
    "true", then no <code>GuiButtonAction</code> event should be sent.
  */

  public void scriptCallback(Object context, String result)
  {
    // Only the text "true" in any letter case stops the action; null or any other text lets it go
    // on.
    boolean stopAction = (Boolean.valueOf(result)).booleanValue();
    if (!stopAction) {
      // New Personas controls get no GuiButtonAction even when the script does not stop it.
      if (!this.isPersonasNewControl())
      fireButtonAction();
    } else {
      if (com.sap.platin.trace.T.race("SCRIPT"))
        com.sap.platin.trace.T.race("SCRIPT",
		   "GuiButton.scriptCallback(): action event supressed.");
    }
  }

  /**
    Returns the corresponding component, if this is the Personas proxy.
    Returns <code>null</code>, if this is not the Personas proxy or
    the original has been not found.
  */

  protected BasicComponentI getOriginalControl()
  {
    // if this is not the Personas proxy, nothigh to do.
    if (!isPersonasProxy()) return null;

    // The proxy is found by its id; the original has the same id without the "_proxy" suffix.
    BasicComponentI comp = null;
    // creates the id of the original control
    String scriptingID = getScriptingID();
    // With no scripting id, the legacy id is used as it stands, without a base prefix.
    if (scriptingID == null || scriptingID.length() == 0)
      scriptingID = getLegacyID();
    else
    {
      // the scripting id can be the absolute one, if it is on main screen of a custom transaction
      // e.g. wnd[0]/usr/... or relative IDs e.g. ctxt_DY_DATUM (on popups - should also work on main screen)
      if (scriptingID.startsWith("wnd["))
      {
        // An absolute id such as "wnd[0]/usr/x" is prefixed with the session id, giving
        // "<session>/wnd[0]/usr/x".
        GuiParentInfo pi = getParentInfo();
        GuiSessionRootI ses = pi.getSessionRoot();
        String baseID =  ses.getId();
        scriptingID = baseID +"/"+scriptingID;
      }
      else
      {
        // A relative id is resolved against the parent's id.
        String baseID = getParent().getId();
        scriptingID = baseID + "/" + scriptingID;
      }
    }
    // Ids without the "_proxy" suffix give null, just as a missing original does.
    if(scriptingID.endsWith("_proxy")) {
        String id = scriptingID.substring(0, scriptingID.length() - "_proxy".length());
        BasicContainerI container = getParentContainer();
        comp = container.findById(id);
    }
    return comp;
 }

  // overidden to eliminate some of the default keyboard handling
  public void keyReleased(KeyEvent keyEvent) {
    // Enter is already turned into a press by the action listener, so the default release handling
    // would handle it a second time.
    if (keyEvent.getKeyCode() != KeyEvent.VK_ENTER)
      super.keyReleased(keyEvent);
  }

  public int getAccelerator() {
    return mAccelerator;
  }

  public void setAccelerator(int _accelerator) {
    mAccelerator = _accelerator;
  }

  /**
   * Get the accelerator key stroke of the component.
   *
   * This method should be synchronized with GuiMenuItem.getAcceleratorKeyStroke()
   */
  private KeyStroke getAcceleratorKeyStroke() {
    KeyStroke retVal = null;
    // mParentInfo must be a GuiParentInfo; only a null session root is guarded against.
    GuiSession session = (GuiSession)((GuiParentInfo)mParentInfo).getSessionRoot();
    if (session != null) {
      GuiKeyTable keyTable = session.getVKeyTable();
      // An accelerator of 0 means none, so no key stroke is looked up.
      if ((keyTable != null) && (getAccelerator() != 0)) {
        Enumeration<KeyStroke>keys = keyTable.getKeyStroke(getAccelerator());
        if (keys != null) {
          // Only the first key stroke mapped to the accelerator is used; an empty enumeration
          // would throw here.
          retVal = keys.nextElement();
        }
      }
    }
    return retVal;
  }

  /**
   * Sets up the Layout Constraints for Button.
   * Nothing is set up if the metric is 5.
   * @param comp the AWT component.
   * @param size the instance AWT size.
   */
  public void setupLayoutConstraints(Component comp, Dimension size) {
    // At metric 5 the layout constraints are left as they are.
    if(getMetric() != GuiMetric.IMPLICIT) {
        super.setupLayoutConstraints(comp,size);
    }

  }


  public GuiCollection dumpState(String part) {
    GuiControlState state = new GuiControlState();
    state.addEntry("GPR", "changeable", new Boolean(isChangeable()));
    state.addEntry("GPR", "text", getText());
    return (GuiCollection)state.getState();
  }

  public PersonasGuiButtonI getPersonasDelegate()
  {
    return (PersonasGuiButtonI) getBasicPersonasDelegate();
  }

  public Object getPersonasScript() {
    Object retVal = null;
    if(getPersonasDelegate() != null)
      retVal =  getPersonasDelegate().getOnClick();
    return retVal;
  }

  public String getPersonasSubtype() {
    String subType = null;
    // Buttons in a toolbar or a shell count as "toolbar" buttons for Personas; all others are
    // "standard".
    if(getParent() instanceof GuiToolBar || getParent() instanceof GuiShell)
      subType = "toolbar";
    else
      subType = "standard";
    return subType;
  }

  /**
   *  Returns the icon name of the button.
   */
  public String getIconString() {
    return mIconString;
  }

  public Icon getIconNormalized() {
    return mIcon;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.personas.PersonasIconGuiConsumerI#getPersonasIconUrl()
   */
  public String getPersonasIconUrl() {
    return getIconUrl();
  }

  public void setPersonasIconId(String _iconId)
  {
    // first mirror to augments
      getPersonasManager().addFlavorAugment(getType(), "iconId", getPersonasId(), String.valueOf(_iconId));

      // then clear the counter part if anything is set
      if (!((_iconId == null) || _iconId.isEmpty()))
      {
        // Icon id and icon URL exclude each other: setting one clears the other in the delegate
        // and in the augments.
        this.getPersonasDelegate().setIconUrl(null);

        getPersonasManager().addFlavorAugment(getType(), "iconUrl", getPersonasId(), null);

        //the standard has no 'mHasIcon' setter but internally uses this anyway
        this.getPersonasDelegate().setHasIcon(Boolean.TRUE);
        getPersonasManager().addFlavorAugment(getType(), "hasIcon", getPersonasId(), String.valueOf(true));
      }
      else
      {
        // A null or empty id marks the button as having no icon, but leaves any icon URL in place.
        this.getPersonasDelegate().setHasIcon(Boolean.FALSE);
        getPersonasManager().addFlavorAugment(getType(), "hasIcon", getPersonasId(), String.valueOf(false));
      }
  }

  /* (non-Javadoc)
   * @see com.sap.platin.r3.personas.PersonasIconGuiConsumerI#setPersonasIconUrl(java.lang.String)
   */
  public void setPersonasIconUrl(String _iconUrl)
  {
    // first mirror to augments
      getPersonasManager().addFlavorAugment(getType(), "iconUrl", getPersonasId(), String.valueOf(_iconUrl));

      // then clear the counter part if anything is set
      if (!((_iconUrl == null) || _iconUrl.isEmpty()))
      {
        this.getPersonasDelegate().setIconId(null);

        getPersonasManager().addFlavorAugment(getType(), "iconId", getPersonasId(), null);

        //the standard has no 'mHasIcon' setter but internally uses this anyway
        this.getPersonasDelegate().setHasIcon(Boolean.TRUE);
        getPersonasManager().addFlavorAugment(getType(), "hasIcon", getPersonasId(), String.valueOf(true));
      }
      else
      {
        this.getPersonasDelegate().setHasIcon(Boolean.FALSE);
        getPersonasManager().addFlavorAugment(getType(), "hasIcon", getPersonasId(), String.valueOf(false));
      }

  }
}
