package com.sap.platin.base.logon;

import com.sap.platin.base.util.GuiBitmapMgr;

import javax.swing.Icon;

/**
 * Interface implemented by the logon panels. This allows to
 * initialize the panels from the connection data, e.g. tab panels in the connection dialog,
 * as well as to store the connection data changed by the end-user in the connection document.
 */
public interface GuiLogonStateListenerI
{
    /**
     * Initialized when the interface is first used; may be null if neither icon is found.
     */
    public static Icon ERRORICON = getErrIcon();
    /**
     * Invisible placeholder sized like ERRORICON, so tabs keep the same layout whether valid or
     * not.
     */
    public static Icon VALIDICON = new ValidIcon();
    
    static Icon getErrIcon() {
        // Falls back to the "error" icon when "F_CANC" is unavailable.
        Icon errIcon = GuiBitmapMgr.getIcon("F_CANC");
        if (errIcon == null)
            errIcon = GuiBitmapMgr.getIcon("error");
        
        return errIcon;
    }

    /**
     * This method is called for all panels on initialization. The design data specific
     * to panel will be initialized here.
     *
     * @param entry entered with values specific to the logon panel
     */
    public void init(BasicConnectionDocument entry);
    
    /**
     * This method is called for all panels to share connection information.
     *
     * @param entry entered with values specific to the logon panel, but might forward
     *   values to all others.
     * @param event the connection configured with this panel
     */
    public void initComponentsData(BasicConnectionDocument entry, GuiConnectionDialog.GuiConnectionPanelEvent event);
    
    /**
     * 
     * This method is called for all panels that get a change
     * information.
     *
     * @param entry entered with values specific to the logon panel.
     * @param event the event with the state of this panel
     */
    public void updateState(BasicConnectionDocument entry, GuiConnectionDialog.GuiConnectionPanelEvent event);
    
    /**
     * Add a listener to the state of the panel content. The panelStateChanged method will
     * be called when the state changes.
     * @param li The GuiLogonPanelListenerI to receive events.
     */
    public void addGuiLogonPanelListener(GuiLogonPanelListenerI li);

    /**
     * Remove a listener from the state of the panel content.
     * @param li The GuiLogonPanelListenerI to be removed.
     */
    public void removeGuiLogonPanelListener(GuiLogonPanelListenerI li);

    /** Provides an flag whether the data entered into a panel are valid
     * @return true data are valid, i.e. data entry was OK
     */
    public boolean isDataValid();

    /** Provides a formated human readible substring of the data entered by the user
     * to be appended to the list of connection data
     * @return substring containing the connection data entered by the user
     */
    public String getData();
    /**
     * Provides the name of HTML manual file appropriate to the ExtensionPanel
     * 
     * @return name of HTML manual concerning the Extension Panel's section of Logon Advanced settings
     */
    public String getManual();
    /**
     * Provides an icon with indicator of valid/invalid state of input fields.
     * @return error icon for invalid state or ok icon for valid state of the panel.
     */
    public Icon getTabIcon();
}
