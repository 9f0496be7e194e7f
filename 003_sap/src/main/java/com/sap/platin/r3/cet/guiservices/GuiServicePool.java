/*
 * Caches one service object per class name. Each service is created on its first request through
 * the automation dispatcher and is handed the pool's control manager. Call setCtlMgr before the
 * first getService, because a service receives the manager only when it is created.
 */
package com.sap.platin.r3.cet.guiservices;

import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.trace.T;

import java.util.Enumeration;
import java.util.Hashtable;

class GuiServicePool
{
  private Hashtable<String, GuiCetServiceI> mServiceTable = null;
  private GuiCtlMgr mCtlMgr = null;

  public GuiServicePool() {
    super();
    mServiceTable = new Hashtable<String, GuiCetServiceI>();
  }

  /**
   * Each cached service is released from the dispatcher regardless of its reference count and then
   * destroyed. The table itself is not cleared.
   */
  public void destroy() {

    Enumeration<GuiCetServiceI> serviceEnum = mServiceTable.elements();
    while (serviceEnum.hasMoreElements() ) {
      GuiCetServiceI service = serviceEnum.nextElement();
      GuiAutomationDispatcher.destroyObjectIgnoringRefCount( service );
      service.destroy();
    }
  }

  public void setCtlMgr(GuiCtlMgr ctlMgr) {
    mCtlMgr = ctlMgr;
  }

  public Object getService(String className) {
    Object service = mServiceTable.get(className);
    if (service == null) {
      // If creation or setup throws, the error is traced and nothing is cached, so a later call
      // for the same name tries again.
      try {
        service = createGuiService(className);
        // submit to service the only CtlMgr to be used
        ((GuiCetServiceI)service).setCtlMgr(mCtlMgr);
        if (T.race("SRV"))
          T.race("SRV", "   created new service: " + className);
        mServiceTable.put(className,(GuiCetServiceI)service);
      }
      catch (Exception ex) {
        T.raceError( "***GuiServices.getServiceByName: Can't create new service: " + className);
      }
    }
    return service;
  }

	// creates the service through the automation dispatcher
	private Object createGuiService(String className) throws Exception {
		return GuiAutomationDispatcher.createObject( "java:" + className);
	}
}
