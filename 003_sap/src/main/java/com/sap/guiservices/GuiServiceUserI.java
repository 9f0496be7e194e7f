/*
 * Objects of this type are the keys GuiServiceFactory maps to services and URL keys. They receive
 * a service and take calls for event locking, focus, system, theme, client and update steps.
 */
package com.sap.guiservices;

public interface GuiServiceUserI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/GuiServiceUserI.java#6 $";
    public void setGuiService(GuiServiceI guiService);
    public void lockEvents();
    public void unlockEvents();
    public void requestBeanFocus();
    public java.lang.String getBeanSubtype();
    public void destroy();
     public  void setSystem(String systemName);
     public  void setTheme(String themeName);
     public  void setClient(String clientName);
     public  void endComponentUpdate();
    public void setupComponentImpl();
}
