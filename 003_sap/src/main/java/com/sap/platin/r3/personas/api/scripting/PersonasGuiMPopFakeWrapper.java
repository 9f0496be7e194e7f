/*
 * Gives scripts a hide() on a GuiMPopFake. The call does not act on the popup itself: it hides the
 * context menu found at the popup's window name plus "/usr/mnu", reusing that menu's Personas
 * delegate or creating one, and records visible=false as a flavor augment under that id.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiMPopFake;
import com.sap.platin.r3.personas.api.PersonasGuiContextMenu;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class PersonasGuiMPopFakeWrapper extends PersonasBasicComponentWrapper { 

  public PersonasGuiMPopFakeWrapper(Object obj, Object session) { 
    super(obj, session);
  }

  public void hide() { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".hide() started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        GuiMPopFake comp = (GuiMPopFake) mScriptObject;
        // For a window named W the target id is "W/usr/mnu"; the same string is rebuilt as the
        // augment id below.
        String routedToId = comp.getWindowName() + "/usr/mnu";
        String routedToType = "GuiContextMenu";
        // First try the existing delegate; create one only if none is found
        PersonasGuiContextMenu routedDelegate = (PersonasGuiContextMenu) comp.getPersonasManager().getBasicPersonasDelegate(routedToId);
        if (routedDelegate == null) {
          routedDelegate = (PersonasGuiContextMenu) comp.getPersonasManager().createPersonasDelegateForPersonasTypes(routedToId, routedToType);
        }
        // The cast above requires that the delegate at this id, whether found or created, is a
        // PersonasGuiContextMenu.
        routedDelegate.setVisible(false);
        // The augment is keyed by the routed type and id, not by this popup's own Personas type or
        // id.
        comp.getPersonasManager().addFlavorAugment(routedToType, "visible", comp.getWindowName() + "/usr/mnu", String.valueOf(false));
        return null;
      }
    }, null);
    checkToken();
  }


}
