package com.sap.components.controls.toolbarcontainer;

import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.toolBar.buttons.SapTBCLToolbarDropMenuButton;
import com.sap.components.controls.toolbarcontainer.util.MenuDataPicker;
import com.sap.components.controls.toolbarcontainer.util.MenuDataPickerComponentI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.accessibility.AccSAPComponentKey;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;

/**
 * A GUI component that performs an action when pressed.
 * <p>
 * Toolbar developers should use this class
 *
 * @see         SapTBDropDownButtonWrapper
 * @see         SapTBDropDownButtonAbapI
 * @see         SapTBDropDownButtonEncEventAdaptor
 */
public class SapTBDropDownButton extends SapTBCLToolbarDropMenuButton implements
  SapTBDropDownButtonAbapI,
  GuiServiceUserI,
  GuiScriptServiceUserI,
  SapTBComponentI,
  GuiHostComponentServiceConsumerI,
  MenuDataPickerComponentI{

 /**
   * The GuiService of this component
   */
  private GuiServiceI          mGuiService;
  /**
   * The GuiScriptService of this component
   */
  private GuiScriptServiceI    mGuiScriptService;
  /**
   * The GuiHostComponentService
   */
  private GuiHostComponentServiceI mGuiHostComponentService;
  /**
   * Component theme
   */
  private String               mTheme;
  /**
   * Component system
   */
  private String               mSystem;
  /**
   * Component client
   */
  private String               mClient;
  /**
   * Component text
   */
  private String               mText;
  /**
   * Component icon
   */
  private String               mIconStr;
  /**
   * Component tooltip text
   */
  private String               mTooltipText;
 /**
  * Variable to determine if the button text should be done as
  * "show only when overflown"
  */

  private boolean              mTextOverflowOnly;

  /**
   * Flag that controls if any UI interaction should be sent.
   * @see #lockEvents()
   * @see #unlockEvents()
   */
  private boolean              mLocked = false;

  /**
   * EventHandler
   */
  private Handler              mHandler;

  /**
   * MenuDataPicker for menu fillup
   */
  private MenuDataPicker       mMdp;
  /**
   * toolbar Menu
   */
  private GuiContextMenu       mCTM;

  /**
   * Class default method for objects constructing
   */
  public SapTBDropDownButton() {
    // The true argument goes to the drop-menu button base class; its meaning is defined there.
    super(true);
    T.race("STC", "SapTBDropDownButton.<init>" );
    setName("SapTBDropDownButton");
    mHandler = new Handler();
    // The action commands set here are what Handler.actionPerformed switches on, so renaming
    // either string breaks the dispatch to fireClickAction or fireFcodeAction.
    getDownButton().setActionCommand("handleDropdownclick");
    getDownButton().addActionListener(mHandler);
    getButton().setActionCommand("handleMenuFcode");
    getButton().addActionListener(mHandler);
  }

  /* ---------------------------------------------------------
   * Methods to fulfill the SapTBDropDownButtonAbapI interface
   * ---------------------------------------------------------
   */

  /**
   * Returns the text <code>String</code>
   * @see    SapTBDropDownButtonAbapI#getTextAbap()
   * @return the text as a <code>String</code> object.
   */
  public String getTextAbap() {
    return mText;
  }

  /**
   * Sets the text <code>String</code>
   * @see   SapTBDropDownButtonAbapI#setTextAbap(String _text)
   * @param _text    the text <code>String</code>.
   */
  public void setTextAbap(final String _text) {
    if(T.race("STC")){
      T.race("STC", "SapTBDropDownButton.setText(<"+_text+">)" );
    }
    mText = _text;
  }

  /**
   * Returns the icon path <code>String</code>
   * @see    SapTBDropDownButtonAbapI#getIconAbap()
   * @return the icon path as a <code>String</code> object.
   */
  public String getIconAbap() {
    return mIconStr;
  }

  /**
   * Sets the icon path <code>String</code>
   * @see   SapTBDropDownButtonAbapI#setIconAbap(String _icon)
   * @param _icon   the icon path <code>String</code>.
   */
  public void setIconAbap(final String _icon) {
    mIconStr = _icon;
  }

  /**
   * Returns the tooltip <code>String</code>
   * @see    SapTBDropDownButtonAbapI#getTooltipAbap()
   * @return the tooltip as a <code>String</code> object.
   */
  public String getTooltipAbap() {
    return mTooltipText;
  }

  /**
   * Sets the tooltip <code>String</code>
   * @see   SapTBDropDownButtonAbapI#setTooltipAbap(String _tooltip)
   * @param _tooltip the tooltip <code>String</code>.
   */
  public void setTooltipAbap(final String _tooltip) {
    mTooltipText = _tooltip;
  }

  /**
   * Returns the fcode <code>String</code>
   * @see    SapTBDropDownButtonAbapI#getFcode()
   * @return the fcode as a <code>String</code> object.
   */
  public String getFcode() {
    return super.getFCode();
  }

  /**
   * Sets the fcode <code>String</code>
   * @see   SapTBDropDownButtonAbapI#setFcode(String _fcode)
   * @param _fcode the fcode <code>String</code>.
   */
  public void setFcode(final String _fcode) {
    super.setFCode(_fcode);
  }

  /* ---------------------------------------------------------
   * Standard Button listeners
   * ---------------------------------------------------------
   */

  /**
   * Dummy method for automation
   */
  public void dropdownclick(final String fcode, final int posx, final int posy ) {}

  /**
   * Automation entry: fires the given function code and hides the menu.
   */
  public void menuFcode(final String source, final String fcode ) {
    if(T.race("STC")){
      T.race("STC", "SapTBDropDownButton.menuFcode() <"+source+","+fcode+">  mCTM: "
          + " <"+mCTM+">");
    }
    // The event is dropped while the button is locked, but the menu is still hidden afterwards.
    fireFcodeAction(new FCodeEvent(source, fcode));
    cleanupMenu();
  }

  /**
   * Fires a dropdown click event with the given position.
   */
  protected void fireclick(final int posx, final int posy){
    // 1001 equals ActionEvent.ACTION_PERFORMED; the command string matches the listener method
    // that fireClickAction calls.
    ClickEvent ce = new ClickEvent(1001, "handleDropdownclick", posx, posy);
    fireClickAction(ce);
  }
  
  /**
   * Storing the picker before the click makes unlockEvents hand the resulting menu to the picker
   * instead of showing it. Position 0/0 is sent because no real click happened.
   */
  public void pickMenu(final MenuDataPicker mdp){
    mMdp = mdp;
    fireclick(0, 0);
  }
  
  /**
   * Implements the abstract method addSapTBDropDownButtonListener
   *
   * @see         SapTBDropDownButtonAbapI#addSapTBDropDownButtonListener(SapTBDropDownButtonListener listener)
   */
  public void addSapTBDropDownButtonListener(SapTBDropDownButtonListener listener) {
    listenerList.add(SapTBDropDownButtonListener.class, listener);
  }

  /**
   * Implements the abstract method removeSapTBDropDownButtonListener
   *
   * @see         SapTBDropDownButtonAbapI#removeSapTBDropDownButtonListener(SapTBDropDownButtonListener listener)
   */
  public void removeSapTBDropDownButtonListener(SapTBDropDownButtonListener listener) {
    listenerList.remove(SapTBDropDownButtonListener.class, listener);
  }

  /**
   * Implements the abstract method getBeanSubtype
   *
   * @see         SapTBComponentI#getBeanSubtype()
   *
   * @return  the sub type of the class
   */
  public String getBeanSubtype(){
    return SapTBDropDownButtonWrapper.getBeanSubtype();
  }

  /**
   * Setup the component after the Gui Service is connected.
   */
  public void setupComponentImpl(){
    if(T.race("STC2")){
      T.race("STC2", "SapTBDropDownButton.setupComponentImpl() "+hashCode());
    }
    // These client properties are copied from fields set earlier through setSystem, setTheme and
    // setClient, so those setters must run before this method.
    putClientProperty("system", mSystem);
    putClientProperty("theme",  mTheme);
    putClientProperty("client", mClient);

    setToolTipText(getTooltipAbap());

    // In overflow-only mode the visible text is cleared here; mText itself keeps the value.
    if (isTextOverflowOnly()) {
      setText(null);
    } else {
      setText(getTextAbap());
    }

    setIcon(SapTBUtil.getIcon(this));
  }

  /**
   * Set the GuiService
   */
  public void setGuiService(GuiServiceI guiService) {
    mGuiService = guiService;
  }

  /**
   * Get the GuiService
   */
  public GuiServiceI getGuiService() {
    return mGuiService;
  }

  /**
   * Set the GuiScriptService
   */
  public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
    mGuiScriptService = guiScriptService;
  }

  /**
   * Get the GuiScriptService
   */
  public GuiScriptServiceI getGuiScriptService() {
    return mGuiScriptService;
  }

  /**
   * Set the GuiHostComponentService
   * @param service the GuiHostComponentService
   *
   * @see GuiHostComponentServiceConsumerI
   */
  public void setGuiHostComponentService(GuiHostComponentServiceI service) {
    mGuiHostComponentService = service;
  }

  /**
   * Get the GuiHostComponentService
   *
   * @return GuiHostComponentService
   * @see    GuiHostComponentServiceConsumerI
   */
  public GuiHostComponentServiceI getGuiHostComponentService() {
    return mGuiHostComponentService;
  }

  /**
   * Lock the button so that the frontend locks.
   */
  public void lockEvents() {
    mLocked = true;
  }

  public void cleanupMenu(){
    if(mCTM!=null){
      // The cast assumes the menu built in setToolBarMenu is always a SapContextMenu.
      SapContextMenu _cm = (SapContextMenu) mCTM.getSAPContextMenu();
      if(_cm!=null && _cm.isVisible()){
        _cm.hide();
      }
    }
  }

  /**
   * Unlock the button so that the frontend unlocks for UI interaction.
   * A pending menu is either handed to the menu data picker or shown.
   */
  public void unlockEvents() {
    // The lock is cleared first so that events fired by the callback or by the shown menu are not
    // dropped.
    mLocked = false;
    if(mCTM != null) {
      // The menu is copied to a final local because the Runnable runs later, when
      // popupMenuWillBecomeInvisible may already have set mCTM to null.
      final GuiContextMenu ctmToDisplay = mCTM;
      if(mMdp!=null){
        if(T.race("STC")){
          T.race("STC", "SapTBDropDownButton.unlockEvents() calling sendMenu");
        }
        // With a picker waiting, the menu goes to it and both fields are reset, so one pickMenu
        // call consumes exactly one menu.
        mMdp.sendMenuCallback(this, mCTM);
        mCTM = null;
        mMdp = null;
      }else{
        // Showing is deferred to the event thread; mCTM stays set until the popup closes.
        SwingUtilities.invokeLater( new Runnable(){
          public void run(){
            SapContextMenu _cm = (SapContextMenu) ctmToDisplay.getSAPContextMenu();
            Point p = _cm.getLocation();
            // Without a stored location the menu opens at the button's x, directly below it, e.g.
            // a 22-pixel-high button gives y = 22.
            if (p == null) {
              p = new Point(getX(), getSize().height);
            }
            if(T.race("STC")){
              T.race("STC", "SapTBDropDownButton.unlockEvents() show menu at "
                  + p.x + "/" + p.y);
            }
            _cm.show(SapTBDropDownButton.this, p.x, p.y);
          }
        });
      }
    }
  }

  /**
   * Return true if the frontend is locked.
   */
  public boolean isLocked() {
    return mLocked;
  }

  /**
   * Let the app fetch the bean focus for requestFocus actions.
   */
  public void requestBeanFocus() {
    if(T.race("FOCUS")) {
      T.race("FOCUS", "SapTBDropDownButton.requestBeanFocus()");
    }
    // While the menu is open, focus goes to the menu so keyboard navigation stays in it.
    if(mCTM!=null && mCTM.isVisible()){
      if(T.race("STC2")) {
        T.race("STC2", "SapTBDropDownButton.requestBeanFocus() CTM visible");
      }
      // Give the focus to the context menu instead
	    if (mCTM.getSAPContextMenu() != null) {
	      ((Component)mCTM.getSAPContextMenu()).requestFocus();
	    }
    }else{
      if(T.race("STC2")) {
        T.race("STC2", "SapTBDropDownButton.requestBeanFocus() CTM INvisible");
      }
      requestFocusInWindow();
    }
  }

  /**
   * Used for destroying the attributes of this object
   */
  public void destroy(){
    mSystem = null;
    mTheme  = null;
    mClient = null;
    mGuiService = null;
    mText = null;
    mTooltipText = null;
    // mGuiScriptService, mGuiHostComponentService, mMdp and mHandler are not cleared here.
    mCTM = null;
  }

  /**
   * Sets the system for this component.
   * 
   * @param system the system
   */
  public void setSystem(final String system) {
    mSystem = system;
  }

  public void setTheme(final String theme) {
    mTheme = theme;
  }
  
  public void setClient(final String client) {
    mClient = client;
  }

  public void endComponentUpdate(){

  }

  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
  }
  
  public class ClickEvent extends ActionEvent {
    private int mX, mY;
    public ClickEvent(int id, String command, int x, int y){
      super(SapTBDropDownButton.this, id, command);
      mX = x;
      mY = y;
    }

    /**
     * A real mouse click carries no menu position, so the menu anchor becomes the bottom-left
     * corner of the button: x 0, y the button height.
     */
    public ClickEvent(ActionEvent e){
      super(SapTBDropDownButton.this, e.getID(), e.getActionCommand(),
          e.getWhen(), e.getModifiers());
      mX = 0;
      mY = SapTBDropDownButton.this.getHeight();
    }
    public Object[] getArgs() {
      // Argument order is fcode, x, y, matching the dropdownclick(fcode, posx, posy) automation
      // method; x and y are autoboxed to Integer.
      Object o[] = { new String(getFcode()), mX, mY};
      return o;
    }
  }

  public class FCodeEvent extends ActionEvent {
    private String mSource;
    private String mFcode;
    public FCodeEvent(String source, String fcode){
      // Always id 1001 with command "handleMenuFcode", the listener method that fireFcodeAction
      // calls.
      super(SapTBDropDownButton.this, 1001, "handleMenuFcode");
      mSource = source;
      mFcode = fcode;
    }
    public Object[] getArgs() {
      // Order is source then fcode, matching menuFcode(source, fcode). A null source or fcode
      // makes new String throw NullPointerException.
      Object o[] = { new String(mSource), new String(mFcode) };
      return o;
    }
  }

  private class Handler implements ActionListener, SapContextMenuListener {
    /*
     * Handles events from the button, will be redirected to the event listener
     */
    public void actionPerformed(ActionEvent e){
      // Focus moves to the button before the event is forwarded, so it is already focused when
      // listeners run.
      requestFocusInWindow();

        String com = e.getActionCommand();

        if(com.equals("handleDropdownclick")){
         ClickEvent ce = new ClickEvent(e);
         fireClickAction(ce);
        }else if(com.equals("handleMenuFcode")){
         // A press on the main button part sends the button's own fcode with source "pressButton".
         FCodeEvent ce = new FCodeEvent("pressButton", getFcode());
         fireFcodeAction(ce);
        }
    }

    public void handleContextMenuSelected(FunctionCodeEvent e){
      // A menu item choice sends its function code with source "selectMenuItem".
      FCodeEvent fe = new FCodeEvent("selectMenuItem", e.getFunctionCode());
      fireFcodeAction(fe);
    }
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
      // Host cleanup is deferred to the event thread and runs only when a menu was still attached;
      // mCTM is then cleared in either case.
      if(mCTM != null) {
        final Runnable exec = new Runnable(){
          public void run(){
            if((getGuiHostComponentService() != null) &&
               (((GuiShell)getGuiHostComponentService()).getCurrentContextMenu() != null )) {
              ((GuiShell)getGuiHostComponentService()).cleanUpContextMenu();
            }
          }
        };
        SwingUtilities.invokeLater(exec);
      }
      mCTM = null;
      requestFocusInWindow();
    }
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
  }


  /**
   * Helper method to fire an action event to waiting listeners.
   *
   * @param event an action event object
   */
  private synchronized void fireClickAction(ActionEvent event) {
    if(T.race("STC")){
      T.race("STC", "SapTBDropDownButton.fireClickAction(ActionEvent) <"+event+">" );
    }
    if(isLocked()) {
      if(T.race("STC")){
        T.race("STC", " *** event not sent because frontend is locked! ***");
      }
      return;
    }
    Object[] ll = listenerList.getListeners(
            SapTBDropDownButtonListener.class);
    // Every registered listener is called in listener-list order; an exception from one stops the
    // rest.
    for (int i = 0; i < ll.length; ++i) {
      ((SapTBDropDownButtonListener)ll[i]).handleDropdownclick(event);
    }
  }

  /**
   * Helper method to fire an action event to waiting listeners.
   *
   * @param event an action event object
   */
  private synchronized void fireFcodeAction(ActionEvent event) {
    if(T.race("STC")){
      T.race("STC", "SapTBDropDownButton.fireFcodeAction(ActionEvent) <"+event+">" );
    }
    if(isLocked()) {
      if(T.race("STC")){
        T.race("STC", " *** event not sent because frontend is locked! ***");
      }
      return;
    }
    Object[] ll = listenerList.getListeners(
            SapTBDropDownButtonListener.class);
    for (int i = 0; i < ll.length; ++i) {
      ((SapTBDropDownButtonListener)ll[i]).handleMenuFcode(event);
    }
  }

  public GuiScriptEventI fireValueChanges(){
    return null;
  }

  /* (non-Javadoc)
   * @see com.sap.components.controls.toolbarcontainer.SapTBDropDownButtonAbapI#setToolBarMenu(com.sap.guiservices.dataprovider.DPDataI, int, int)
   */
  public void setToolBarMenu(DPDataI inDPDataI, final int x, final int y) {
      if(T.race("STC")){
        T.race("STC", "SapTBDropDownButton.setToolBarMenu(DPDataI, "+x+", "+y+")");
      }
      GuiHostComponentServiceI hostComponent = getGuiHostComponentService();
      // Needs the host component service to be set beforehand, otherwise a NullPointerException is
      // thrown.
      GuiContextMenu guiContextMenu = hostComponent.buildAndSetContextMenu(
          inDPDataI, getGuiService());

      SapContextMenu contextMenu =
          (com.sap.components.controls.contextMenu.SapContextMenu)
            guiContextMenu.getSAPContextMenu();
      // The menu is only stored here; it is shown or handed to a picker later in unlockEvents.
      contextMenu.addSapContextMenuListener(mHandler);
      contextMenu.setInvoker(SapTBDropDownButton.this);
      // This location is the one unlockEvents reads back when it shows the menu.
      contextMenu.setLocation(x, y);
      mCTM = guiContextMenu;
  }

  protected AccSAPComponentKey getAccSAPComponentKey() {
    return AccSAPComponentKey.ROLE_TOOLBAR_DROPDOWNBUTTON;
  }

  /**
   * Returns true if the button text should only be shown if toolbar overflows
   * horizontally.
   *
   * @return Returns true if only shown when overflown
   */
  public boolean isTextOverflowOnly() {
    return mTextOverflowOnly;
  }

  /**
   * Sets if the text should be shown only when the toolbar overflows
   * horizontally
   *
   * @param _TextOverflowOnly A new value for textOverflowOnly
   */
  public void setTextOverflowOnly(boolean _TextOverflowOnly) {
    mTextOverflowOnly = _TextOverflowOnly;
  }

  public Object getProperty(String property) {
    return getClientProperty(property);
  }

  public void putProperty(String property, Object value) {
    putClientProperty(property, value);
  }

} // SapTBDropDownButton
