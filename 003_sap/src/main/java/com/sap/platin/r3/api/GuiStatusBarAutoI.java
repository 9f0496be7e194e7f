package com.sap.platin.r3.api;

/**
 * JavaBean interface definition for building a control proxy.
 *
 */
public interface GuiStatusBarAutoI extends GuiVComponentAutoI {
	/*
	 *	Property definitions
	 */
	
    /**
     * Get property "MessageType".
     *
     * @returns value of "MessageType"
     * @beaninfo
     *      bound: false
     *      archivable: true
     *      automation: true
     *      suspendedMethod: false
     */
    String getMessageType();
    /**
     * Set property "MessageType".
     *
     * @param messageType new value of "MessageType"
     * @beaninfo
     *      bound: false
     *      archivable: true
     *      automation: true
     *      suspendedMethod: false
     */
    void setMessageType(String messageType);
    /**
     * Default definition for MessageType.
     */    
    static final String DEFAULT_MESSAGETYPE = "";

    /**
     * Get property "MessageNumber".
     *
     * @returns value of "MessageNumber"
     * @beaninfo
     *      bound: false
     *      archivable: true
     *      automation: true
     *      suspendedMethod: false
     */
    String getMessageNumber();
    /**
     * Set property "MessageNumber".
     *
     * @param messageNumber new value of "MessageNumber"
     * @beaninfo
     *      bound: false
     *      archivable: true
     *      automation: true
     *      suspendedMethod: false
     */
    void setMessageNumber(String messageNumber);
    /**
     * Default definition for MessageNumber.
     */    
    static final String DEFAULT_MESSAGENUMBER = "";
    
    /**
     * Get property "MessageId".
     *
     * @returns value of "MessageId"
     * @beaninfo
     *      bound: false
     *      archivable: true
     *      automation: true
     *      suspendedMethod: false
     */
    String getMessageId();
    /**
     * Set property "MessageId".
     *
     * @param messageId new value of "MessageId"
     * @beaninfo
     *      bound: false
     *      archivable: true
     *      automation: true
     *      suspendedMethod: false
     */
    void setMessageId(String messageId);
    /**
     * Default definition for MessageId.
     */    
    static final String DEFAULT_MESSAGEID = "";
        
    
    /**
     * Set property "MessageAsPopup".
     *
     * <p>Write value of the property "MessageAsPopup".
     * </p>
     *
     * @param messageAsPopup new value of "MessageAsPopup"
     * @beaninfo
     *      bound: false
     *      archivable: false
     *      automation: true
     *      suspendedMethod: false
     */
    void setMessageAsPopup(boolean messageAsPopup);
    
    
    /**
     * Set message parameter
     *
     * @param position
     * @param parameterValue
     * @beaninfo 
     *      bound: false
     *      archivable: false
     *      automation: true
     *      suspendedMethod: false
     *      parameters: parameterValue                          
     */
    void setMessageParameter(int position, String parameterValue);
    
    /**
     * Get message parameter
     *
     * @param position
     * @returns the message parameter
     * @beaninfo
     *      bound: false
     *      archivable: false
     *      automation: true
     *      suspendedMethod: false
     *      parameters: position
     */
    String getMessageParameter(int position);
    
    /**
     * updateSAPSystemInfo
     *
     * @param SAPSystemInfoText current text displayed in systeminfo part
     * @param SAPSystemToolTipText current tooltiptext displayed in systeminfo part
     * @beaninfo 
     *      bound: false
     *      archivable: false
     *      automation: true
     *      suspendedMethod: false
     *      parameters: SAPSystemInfoText, SAPSystemToolTipText      
     */
    public void updateSAPSystemInfo(String SAPSystemInfoText, String SAPSystemToolTipText);
    
    /**
     * Remove systeminfotext from statusbar
     *
     * @beaninfo
     *      bound: false
     *      archivable: false
     *      automation: true
     *      suspendedMethod: false
     */
    void removeAllSystemInfoText();
    
    
    /**
     * setServerInfo
     *
     * @param ServerText server text to be set
     * @beaninfo 
     *      bound: false
     *      archivable: false
     *      automation: true
     *      suspendedMethod: false
     *      parameters: ServerText
     */
    void setServerInfo(String ServerText);
    
    /**
     * setProgressIndicator
     *
     * @param Percent percent progress of the progress bar
     * @param Text text to be displayed in the progress bar
     * @beaninfo 
     *      bound: false
     *      archivable: false
     *      automation: true
     *      suspendedMethod: false
     *      parameters: Percent, Text
     */
    void setProgressIndicator(int Percent, String Text);
    
    /**
     * setIcon
     *
     * @param iconName set icon with the current name in the status bar
     * @beaninfo 
     *      bound: false
     *      archivable: false
     *      automation: true
     *      suspendedMethod: false
     *      parameters: iconName
     */
    void setIcon(String iconName);
    
    
    
    /**
     * Set property "ServiceRequest".
     *
     * @param serviceRequest new value of "ServiceRequest"
     * @beaninfo
     *      bound: false
     *      archivable: false
     *      automation: true
     */    
    void setServiceRequest(boolean serviceRequest);
    
        
    /**
     * Set property "ServiceRequestText".
     *
     * @param serviceRequestText new value of "ServiceRequestText"
     * @beaninfo
     *      bound: false
     *      archivable: false
     *      automation: true
     */    
    void setServiceRequestText(String serviceRequestText);  
}
