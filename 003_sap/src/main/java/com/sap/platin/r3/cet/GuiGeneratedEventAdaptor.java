package com.sap.platin.r3.cet;

import com.sap.guiservices.events.GuiEncEventAdaptorBase;
import com.sap.guiservices.events.GuiEncEventAdaptorI;
import com.sap.guiservices.events.GuiEncEventListener;
import com.sap.platin.base.util.ULibClass;

import java.lang.reflect.Method;

/**
 * Bridging class that loads the generated encenv event source adaptor
 * by name and refers to it by the normal GuiEncEventAdaptorI interface.
 */
class GuiGeneratedEventAdaptor implements GuiEncEventAdaptorI {
  /* Sub package holding the generated adaptors in the fall back case */
  private static final String ADAPTOR_PACKAGE = "adaptors";
  /**
   * Every interface method forwards to this adaptor.
   */
  GuiEncEventAdaptorI eventAdaptor;

  public GuiGeneratedEventAdaptor(Class<?> eventSourceClass) throws Exception {
    try {
      /* Try the adaptor next to the event source class first. */
      String adaptorClassName = eventSourceClass.getName() + GuiEncEventAdaptorBase.getAdaptorSuffix();
      Class<?> adaptorClass = Class.forName(adaptorClassName);

      /* Instantiate the generated adaptor */
      eventAdaptor = (GuiEncEventAdaptorI)adaptorClass.newInstance();
    } catch (Exception e) {
      /* Try the fall back variant (absolute path) */
      String myPackageName = ULibClass.getPackageName(getClass());
      // The fallback uses only the simple name under the "adaptors" subpackage of this class's
      // package; if it also fails the exception reaches the caller.
      String adaptorClassName = myPackageName + "." + ADAPTOR_PACKAGE + "." + eventSourceClass.getSimpleName();

      Class<?> adaptorClass = Class.forName(adaptorClassName);

      /* Instantiate the generated adaptor */
      eventAdaptor = (GuiEncEventAdaptorI)adaptorClass.newInstance();
    }
  }

  @Override
  public void setEventSource(Object eventSource) {
    eventAdaptor.setEventSource(eventSource);
  }

  @Override
  public int getListenerMethodID(Method listenerMethod) {
    return eventAdaptor.getListenerMethodID(listenerMethod);
  }

  @Override
  public void addGuiEncEventListener(GuiEncEventListener l) throws Exception {
    eventAdaptor.addGuiEncEventListener(l);
  }

  @Override
  public void removeGuiEncEventListener(GuiEncEventListener l)throws Exception {
    eventAdaptor.removeGuiEncEventListener(l);
  }
}
