package com.sap.platin.r3.api;

/**
 * Proxy-side view of the status bar. It carries getters for values that GuiStatusBarAutoI can only
 * set, and copyProxyProperties reads them.
 */
public interface GuiStatusBarProxyI extends GuiVComponentProxyI {

    /**
     * Messagetype of the last message.
     * 
     * @beaninfo
     *      bound: true
     *      archivable: true
     */

    String getMessageType();

    /**
     * Messagetype of the last message.
     * 
     * @beaninfo
     *      bound: false
     *      archivable: true
     */

    void setMessageType(String messageType);

    /**
     * Messagenumber of the last message.
     * 
     * @beaninfo
     *      bound: true
     *      archivable: true
     */

    String getMessageNumber();

    /**
     * Messagenumber of the last message
     * 
     * @beaninfo
     *      bound: false
     *      archivable: true
     */

    void setMessageNumber(String nmbr);

    /**
     * Messageid of the last message.
     * 
     * @beaninfo
     *      bound: true
     *      archivable: true
     * @delphisignature property MessageId: String read getMessageId;
     */

    String getMessageId();

    /**
     * Messageid of the last message.
     * 
     * @beaninfo
     *      bound: false
     *      archivable: true
     * @delphisignature property MessageId: String read getMessageId;
     */

    void setMessageId(String messageText);
    
    /**
     * Set property "MessageAsPopup".
     *
     * <p>Set value of the property "MessageAsPopup".
     * </p>
     *
     * @beaninfo
     *      bound: true
     *      constrained: false
     *      preferred: false
     *      automation: true
     * @delphisignature property MessageAsPopup: Boolean read isMessageAsPopup write setMessageAsPopup;
     */
    public void setMessageAsPopup(boolean messageAsPopup);
    
    /**
     * Get property "MessageAsPopup".
     *
     * <p>Get value of the property "MessageAsPopup".
     * </p>
     *
     * @beaninfo
     *      bound: true
     *      constrained: false
     *      automation: true
     * @delphisignature property MessageAsPopup: Boolean read isMessageAsPopup write setMessageAsPopup;
     */
    public boolean isMessageAsPopup();
    
    
    /**
     * Read only by the proxy copy. The automation interface has a setter for this value but no
     * getter.
     */
    public String getServerInfo();
    
    public void setServerInfo(String info);
    
    /**
     * The status bar icon name. Like the server info, it is copied between proxies only.
     */
    public String getIcon();
    
    public void setIcon(String icon);
    
    /**
     * Get property "ServiceRequest".
     *
     * <p>Get value of the property "ServiceRequest".
     * </p>
     *
     * @beaninfo
     *      bound: true
     *      constrained: false
     *      automation: true
     */
    boolean isServiceRequest();
    
    /**
     * Set property "ServiceRequest".
     *
     * <p>Set value of the property "ServiceRequest".
     * </p>
     *
     * @beaninfo
     *      bound: true
     *      constrained: false
     *      automation: true
     */    
    void setServiceRequest(boolean serviceRequest);
    
    /**
     * Get property "ServiceRequestText".
     *
     * <p>Get value of the property "ServiceRequestText".
     * </p>
     *
     * @beaninfo
     *      bound: true
     *      constrained: false
     *      automation: true
     */
    String getServiceRequestText();
    
    /**
     * Set property "ServiceRequestText".
     *
     * <p>Set value of the property "ServiceRequestText".
     * </p>
     *
     * @beaninfo
     *      bound: true
     *      constrained: false
     *      automation: true
     */    
    void setServiceRequestText(String serviceRequestText);    

}
