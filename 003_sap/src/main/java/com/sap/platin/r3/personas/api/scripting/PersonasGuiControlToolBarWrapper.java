/*
 * Lets scripts read and write the Personas display properties of a toolbar control. The control
 * may be a GuiShell or a GuiSapToolBar, and each public accessor works the same way. It traces the
 * call, checks the token, rejects a null mScriptObject, then runs the real work in
 * Subject.doAsPrivileged, choosing a branch by the object's type. Getters read from the
 * component's Personas delegate, or for position and size from a resolved container. They return
 * null, -1 or false when nothing applies. Setters create the delegate on first use, push the value
 * into it, and record it with the Personas manager through addFlavorAugment. _getProperty and
 * _setProperty map string property names onto these accessors and pass any other name up to the
 * superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiControlToolBarI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Declares no fields of its own. Every method reads mScriptObject, getSubject() and checkToken()
 * from the superclass chain, and it overrides both property dispatchers so toolbar names are
 * resolved here first.
 */
public class PersonasGuiControlToolBarWrapper extends PersonasGuiContainerShellWrapper {

   /**
    * Both arguments go unchanged to the superclass constructor. Nothing here validates them, so an
    * invalid script object is only caught by the null check at the start of each accessor.
    */
   public PersonasGuiControlToolBarWrapper(Object scriptObject, Object cachedCompList) {
      super(scriptObject, cachedCompList);
   }

   /**
    * Returns the border color of the object.
    * @return The border color.
    */
   public Object getBorderColor() {
      // Tracing comes before the token check, so a call that is then rejected still leaves a
      // "started" entry without a matching "returns" entry.
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() started");
      // The token is checked before mScriptObject is touched; if this throws, nothing below runs.
      checkToken();
      // A null mScriptObject means the wrapper is no longer usable. Every public accessor in this
      // class fails fast with this same RuntimeException instead of returning a default.
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      // The lambda runs as the wrapper's subject. The null third argument means the caller's own
      // stack frames contribute no permissions to the action. GuiShell and GuiSapToolBar are
      // handled in separate branches, each with its own cast, even though both offer
      // getBasicPersonasDelegate.
      final Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
               if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  // Getters never create a delegate. Until some setter has run on this component
                  // there is none, and the method falls through to return null.
                  if (comp.getBasicPersonasDelegate() != null) {
                     // The cast requires the component's delegate to implement
                     // PersonasGuiControlToolBarI; any other delegate type raises
                     // ClassCastException inside the privileged action.
                     return ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).getBorderColor();
                  }
               } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() != null) {
                     return ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).getBorderColor();
                  }
              }
              // Reached for an object of neither type, or for a component with no delegate yet, so
              // the caller cannot tell "never set" from "unsupported object".
              return null;
            }, null);
      // The token is checked a second time after the privileged work, before the result is traced
      // and returned.
      checkToken();
      // String concatenation renders a null result as 'null' in the trace text.
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() returns '" + retval + "'");
      return retval;
   }

   /**
    * Sets the border color of the object.
    * @param _borderColor Border color.
    */
   public void setBorderColor(final Object _borderColor) {
      // The argument is concatenated into the trace, so a null color appears as 'null'.
      traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderColor('" + _borderColor + "') started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      // The result of doAsPrivileged is discarded here; the action exists only for its side
      // effects and yields null on every path.
      Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  // Lazy delegate creation: the first setter on a component asks its Personas
                  // manager for a delegate and attaches it. Later getters on that component then
                  // find a non-null delegate. The new delegate is read back through
                  // getBasicPersonasDelegate on the following line rather than used from the
                  // local.
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);
                  // The change is also recorded with the manager, keyed by the component's
                  // Personas type, the literal property name and its Personas id. String.valueOf
                  // turns a null color into the text "null", so the recorded value is never null.
                  // The delegate is updated first, so if that call throws, no augment is recorded.
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(), String.valueOf(_borderColor));
              } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);
                  // This is the same recording step as in the GuiShell branch. The literal
                  // "borderColor" is the same name that _getProperty and _setProperty dispatch on.
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(), String.valueOf(_borderColor));
              }
              // Any other object type is ignored silently: no delegate, no augment and no
              // exception.
              return null;
            }, null);
      checkToken();
   }

   /**
    * Returns the border radius of the object.
    * @return The border radius.
    */
   public String getBorderRadius() {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      final String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
               if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  if (comp.getBasicPersonasDelegate() != null) {
                     // The delegate's value is returned as its toString text so scripts receive a
                     // string. A null stays null rather than becoming "null".
                     final Object _borderRadius = ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).getBorderRadius();
                     return ((_borderRadius != null) ? _borderRadius.toString() : null);
                  }
               } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() != null) {
                     final Object _borderRadius = ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).getBorderRadius();
                     // Same conversion for the toolbar branch; both branches must keep returning
                     // text so the String lambda type still holds.
                     return ((_borderRadius != null) ? _borderRadius.toString() : null);
                  }
               }
               return null;
            }, null);
      checkToken();
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() returns '" + retval + "'");
      return retval;
   }

   /**
    * Sets the border radius of the object.
    * @param _borderRadius Border radius.
    */
   public void setBorderRadius(final String _borderRadius) {
      // Tracing and the checks below follow the same order as every other setter in this class.
      traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderRadius('" + _borderRadius + "') started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setBorderRadius(com.sap.platin.r3.personas.api.PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));
                  // The augment stores the caller's original text, not the converted enum. For
                  // example, setBorderRadius("8px") records "8px" while the delegate receives the
                  // result of fromString("8px").
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderRadius", comp.getPersonasId(), String.valueOf(_borderRadius));
              } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setBorderRadius(com.sap.platin.r3.personas.api.PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderRadius", comp.getPersonasId(), String.valueOf(_borderRadius));
              }
              return null;
            }, null);
      checkToken();
   }

   /**
    * Returns the value of the property 'borderWidth'.
    * @return The border width.
    */
   public String getBorderWidth() {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      final String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
               if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  if (comp.getBasicPersonasDelegate() != null) {
                     // As with border radius, a non-null delegate value comes back as its toString
                     // text and a missing value as null.
                     final Object _borderWidth = ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).getBorderWidth();
                     return ((_borderWidth != null) ? _borderWidth.toString() : null);
                  }
               } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() != null) {
                     final Object _borderWidth = ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).getBorderWidth();
                     return ((_borderWidth != null) ? _borderWidth.toString() : null);
                  }
               }
               return null;
            }, null);
      checkToken();
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() returns '" + retval + "'");
      return retval;
   }

   /**
    * Sets the value of the property 'borderWidth'.
    * @param _borderWidth Border width.
    */
   public void setBorderWidth(final String _borderWidth) {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderWidth('" + _borderWidth + "') started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setBorderWidth(com.sap.platin.r3.personas.api.PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));
                  // Example: setBorderWidth("2") sends fromString("2") to the delegate and records
                  // the augment value "2" under "borderWidth".
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(), String.valueOf(_borderWidth));
              } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setBorderWidth(com.sap.platin.r3.personas.api.PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));
                  // Same recording as the GuiShell branch; the property key must match the case
                  // label "borderWidth" in both dispatchers.
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(), String.valueOf(_borderWidth));
              }
              return null;
            }, null);
      checkToken();
   }

   /**
    * Returns the value of the property 'hoverBorderColor'.
    * @return The hover border color.
    */
   public Object getHoverBorderColor() {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      final Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
               if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  if (comp.getBasicPersonasDelegate() != null) {
                     // The hover color is returned exactly as the delegate holds it, with no
                     // toString, which is why the method's return type stays Object.
                     return ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).getHoverBorderColor();
                  }
               } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() != null) {
                     return ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).getHoverBorderColor();
                  }
              }
              return null;
            }, null);
      checkToken();
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() returns '" + retval + "'");
      return retval;
   }

   /**
    * Sets the value of the property 'hoverBorderColor'.
    * @param _hoverBorderColor Hover border color.
    */
   public void setHoverBorderColor(final Object _hoverBorderColor) {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverBorderColor('" + _hoverBorderColor + "') started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setHoverBorderColor(_hoverBorderColor);
                  // The recorded value is the color's String.valueOf text, so a color object is
                  // stored in its string form and null is stored as "null".
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBorderColor", comp.getPersonasId(), String.valueOf(_hoverBorderColor));
              } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setHoverBorderColor(_hoverBorderColor);
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBorderColor", comp.getPersonasId(), String.valueOf(_hoverBorderColor));
              }
              return null;
            }, null);
      checkToken();
   }

   /**
    * Returns the value of the property 'disabledBorderColor'.
    * @return The disabled border color.
    */
   public Object getDisabledBorderColor() {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      final Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
               if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  if (comp.getBasicPersonasDelegate() != null) {
                     // Like the other color getters, this returns null when the component has no
                     // delegate yet.
                     return ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).getDisabledBorderColor();
                  }
               } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() != null) {
                     return ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).getDisabledBorderColor();
                  }
              }
              return null;
            }, null);
      checkToken();
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() returns '" + retval + "'");
      return retval;
   }

   /**
    * Sets the value of the property 'disabledBorderColor'.
    * @param _disabledBorderColor Disabled border color.
    */
   public void setDisabledBorderColor(final Object _disabledBorderColor) {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBorderColor('" + _disabledBorderColor + "') started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setDisabledBorderColor(_disabledBorderColor);
                  // The augment is keyed "disabledBorderColor", the same name that _setProperty
                  // routes here.
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", comp.getPersonasId(), String.valueOf(_disabledBorderColor));
              } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setDisabledBorderColor(_disabledBorderColor);
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", comp.getPersonasId(), String.valueOf(_disabledBorderColor));
              }
              return null;
            }, null);
      checkToken();
   }

   /**
    * Returns the value of the property 'borderStyle'.
    * @return The border style.
    */
   public String getBorderStyle() {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      final String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
               if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  if (comp.getBasicPersonasDelegate() != null) {
                     // The style comes back as the toString text of whatever the delegate stores.
                     final Object _borderStyle = ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).getBorderStyle();
                     return ((_borderStyle != null) ? _borderStyle.toString() : null);
                  }
               } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() != null) {
                     final Object _borderStyle = ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).getBorderStyle();
                     return ((_borderStyle != null) ? _borderStyle.toString() : null);
                  }
               }
               return null;
            }, null);
      checkToken();
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() returns '" + retval + "'");
      return retval;
   }

   /**
    * Sets the value of the property 'borderStyle'.
    * @param _borderStyle Border style.
    */
   public void setBorderStyle(final String _borderStyle) {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderStyle('" + _borderStyle + "') started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setBorderStyle(com.sap.platin.r3.personas.api.PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));
                  // The original style text is recorded, not the enum, so what is recorded and
                  // what the delegate holds can differ in form.
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(), String.valueOf(_borderStyle));
              } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setBorderStyle(com.sap.platin.r3.personas.api.PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(), String.valueOf(_borderStyle));
              }
              return null;
            }, null);
      checkToken();
   }

   /**
    * Returns the current top position of the component.
    * @return The position of the top edge.
    */
   public int getTop() {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      // For a GuiShell, the position is read from the GuiVContainer that
      // traverseUpAndFindPersonasHandlingControl returns, not from the shell itself. The lambda's
      // Integer is unboxed into the int result.
      final int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            if (mScriptObject instanceof GuiShell) {
               GuiShell _comp = (GuiShell) mScriptObject;
               // The same traversal is used by setTop, so a set and a later get on the same shell
               // address the same container.
               final GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
               return comp.getPersonasTop();
            } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
               // A GuiSapToolBar answers directly from its own getPersonasTop, with no traversal
               // or delegate involved.
               return ((com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject).getPersonasTop();
            } else {
               // -1 is the result for an object of neither type. A real position of -1 could not
               // be told apart from it.
               return -1;
            }
         }, null);
      checkToken();
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() returns '" + retval + "'");
      return retval;
   }

   /**
    * Sets the position of the top edge of the component.
    * @param _top The new value.
    */
   public void setTop(final int _top) {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".setTop('" + _top + "') started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
         if (mScriptObject instanceof GuiShell) {
            GuiShell _comp = (GuiShell) mScriptObject;
            // The setter resolves the container the same way getTop does, so the delegate and
            // augment below belong to that container, not the shell.
            final GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            // Delegate creation is done for the resolved container, using that container's own
            // Personas manager.
            if (comp.getBasicPersonasDelegate() == null) {
               PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
               comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setTop(_top);
            // The augment is recorded under the container's Personas type and id. For example,
            // setTop(40) records the text "40" under "top".
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));
         } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
            com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
               PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
               comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setTop(_top);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));
         }
         return null;
      }, null);
      checkToken();
   }

   /**
    * Returns the current left position of the component.
    * @return The position of the left edge.
    */
   public int getLeft() {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      // Same resolution as getTop: a shell reads from its resolved container, a toolbar from
      // itself, and anything else yields -1.
      final int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            if (mScriptObject instanceof GuiShell) {
               GuiShell _comp = (GuiShell) mScriptObject;
               final GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
               return comp.getPersonasLeft();
            } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
               return ((com.sap.components.controls.toolBar.GuiSapToolBar) mScriptObject).getPersonasLeft();
            } else {
               // The -1 sentinel is shared by all four position and size getters.
               return -1;
            }
         }, null);
      checkToken();
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() returns '" + retval + "'");
      return retval;
   }

   /**
    * Sets the position of the left edge of the component.
    * @param _left The new value.
    */
   public void setLeft(final int _left) {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".setLeft('" + _left + "') started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
         if (mScriptObject instanceof GuiShell) {
            GuiShell _comp = (GuiShell) mScriptObject;
            // Resolving the container here keeps setLeft consistent with getLeft for shells.
            final GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            if (comp.getBasicPersonasDelegate() == null) {
               PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
               comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setLeft(_left);
            // Example: setLeft(15) records "15" under "left" for the resolved container.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));
         } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
            com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
               PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
               comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setLeft(_left);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));
         }
         return null;
      }, null);
      checkToken();
   }

   /**
    * Returns the current width of the component.
    * @return The width of the component.
    */
   public int getWidth() {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      // Width follows the same two paths and the same -1 fallback as the position getters.
      final int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            if (mScriptObject instanceof GuiShell) {
               GuiShell _comp = (GuiShell) mScriptObject;
               final GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
               // The width comes from the resolved container, which may be larger than the shell
               // itself.
               return comp.getPersonasWidth();
            } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
               return ((com.sap.components.controls.toolBar.GuiSapToolBar) mScriptObject).getPersonasWidth();
            } else {
               return -1;
            }
         }, null);
      checkToken();
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() returns '" + retval + "'");
      return retval;
   }

   /**
    * Sets the width of the component.
    * @param _width The new value.
    */
   public void setWidth(final int _width) {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + _width + "') started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
         if (mScriptObject instanceof GuiShell) {
            GuiShell _comp = (GuiShell) mScriptObject;
            final GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            if (comp.getBasicPersonasDelegate() == null) {
               PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
               comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setWidth(_width);
            // Recorded as String.valueOf of the int. For example, a width of 300 is stored as
            // "300".
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));
         } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
            com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
               PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
               comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setWidth(_width);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));
         }
         return null;
      }, null);
      checkToken();
   }

   /**
    * Returns the current height of the component.
    * @return The height of the component.
    */
   public int getHeight() {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      // Height completes the set of four geometry getters that share this traversal logic.
      final int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            if (mScriptObject instanceof GuiShell) {
               GuiShell _comp = (GuiShell) mScriptObject;
               final GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
               // Read from the same container as getTop, getLeft and getWidth, so all four
               // describe one box.
               return comp.getPersonasHeight();
            } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
               return ((com.sap.components.controls.toolBar.GuiSapToolBar) mScriptObject).getPersonasHeight();
            } else {
               return -1;
            }
         }, null);
      checkToken();
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() returns '" + retval + "'");
      return retval;
   }

   /**
    * Sets the height of the component.
    * @param _height The new value.
    */
   public void setHeight(final int _height) {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeight('" + _height + "') started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
         if (mScriptObject instanceof GuiShell) {
            GuiShell _comp = (GuiShell) mScriptObject;
            final GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            if (comp.getBasicPersonasDelegate() == null) {
               PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
               comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setHeight(_height);
            // Example: setHeight(24) records "24" under "height".
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));
         } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
            com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
               PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
               comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setHeight(_height);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));
         }
         return null;
      }, null);
      checkToken();
   }

   /**
    * Returns the value of the property 'tooltip'.
    * @return The tooltip of this component.
    */
   public String getTooltip() {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      final String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
               if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  // For a GuiShell the tooltip is read from the SapToolBar bean returned by
                  // getObject, not from the delegate that setTooltip writes to. The cast throws
                  // ClassCastException if the shell's object is not a SapToolBar.
                  final SapToolBar theBean = (SapToolBar)comp.getObject();
                  return theBean.getPersonasTooltip();
               } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  // A GuiSapToolBar supplies the tooltip through its own getPersonasTooltip.
                  return ((com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject).getPersonasTooltip();
                }
                // Returns null for an object of neither type.
                return null;
            }, null);
      checkToken();
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() returns '" + retval + "'");
      return retval;
   }

   /**
    * Sets the value of the property 'tooltip'.
    * @param _tooltip Tooltip.
    */
   public void setTooltip(final String _tooltip) {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".setTooltip('" + _tooltip + "') started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
              if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
                  // A null tooltip is recorded as the text "null" because of String.valueOf.
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
              } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  com.sap.components.controls.toolBar.GuiSapToolBar comp = (com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject;
                  if (comp.getBasicPersonasDelegate() == null) {
                     PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                     comp.setPersonasDelegate(componentDelegate);
                  }
                  ((PersonasGuiControlToolBarI)comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
                  comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
              }
              return null;
            }, null);
      checkToken();
   }

   /**
    * Returns the value of the property 'visible'.
    * @return True, if this component is visible, otherwise false.
    */
   @Override
   public boolean isVisible() {
      traceExecution("JavaScript call: " + this.getClass().getName() + ".isVisible() started");
      checkToken();
      if (mScriptObject == null) {
         throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
      }
      // This override reads visibility from the toolbar bean for a shell and from the control
      // itself for a GuiSapToolBar. It never consults a delegate, and nothing in this class sets
      // visibility.
      final boolean retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
               if (mScriptObject instanceof GuiShell) {
                  GuiShell comp = (GuiShell)mScriptObject;
                  final SapToolBar theBean = (SapToolBar)comp.getObject();
                  // The cast to SapToolBar has the same requirement as in getTooltip.
                  return theBean.isPersonasVisible();
               } else if (mScriptObject instanceof com.sap.components.controls.toolBar.GuiSapToolBar) {
                  return ((com.sap.components.controls.toolBar.GuiSapToolBar)mScriptObject).isPersonasVisible();
                }
                // False is the result for an object of neither type, so "invisible" and
                // "unsupported" look the same to the caller.
                return false;
            }, null);
      checkToken();
      traceExecution("JavaScript call: " + this.getClass().getName() + ".isVisible() returns '" + retval + "'");
      return retval;
   }

   /**
    * Each read goes through the public accessor for its name, so it gets the same token checks,
    * tracing and privileged call as a direct script call. Name matching is exact and
    * case-sensitive: "Width" is not caught here and goes to the superclass.
    */
   @Override
   protected String _getProperty(final String name) throws com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess, com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument {
      switch (name) {
         case "id":
            return this.getId();
         case "type":
            return this.getType();
         case "parentID":
            return this.getParentID();
         case "visible":
            // Booleans are turned into the literal strings "true" or "false".
            return (this.isVisible() ? "true" : "false");
         case "width": 
            // An int becomes its decimal text. For example, a width of 300 gives "300" and the
            // unsupported-object sentinel gives "-1".
            return String.valueOf(this.getWidth());
         case "left": 
            return String.valueOf(this.getLeft());
         case "top": 
            return String.valueOf(this.getTop());
         case "height": 
            return String.valueOf(this.getHeight());
         case "tooltip": 
            return this.getTooltip();
         case "highlighted":
            // isHighlighted comes from the superclass chain; only its boolean result is formatted
            // here.
            return (this.isHighlighted() ? "true" : "false");
         case "hoverBorderColor": {
            // The color Object is converted to text, while null passes through as null, matching
            // the other color cases.
            final Object _hoverBorderColor = this.getHoverBorderColor();
            return ((_hoverBorderColor != null) ? _hoverBorderColor.toString() : null);
         }
         case "disabledBorderColor": {
            final Object _disabledBorderColor = this.getDisabledBorderColor();
            return ((_disabledBorderColor != null) ? _disabledBorderColor.toString() : null);
         }
         case "borderStyle": {
            // getBorderStyle already returns a String, so toString returns the same text; the null
            // check keeps a missing style as null.
            final Object _borderStyle = this.getBorderStyle();
            return ((_borderStyle != null) ? _borderStyle.toString() : null);
         }
         case "borderWidth": {
            final Object _borderWidth = this.getBorderWidth();
            return ((_borderWidth != null) ? _borderWidth.toString() : null);
         }
         case "borderRadius": {
            final Object _borderRadius = this.getBorderRadius();
            return ((_borderRadius != null) ? _borderRadius.toString() : null);
         }
         case "borderColor": {
            final Object _borderColor = this.getBorderColor();
            return ((_borderColor != null) ? _borderColor.toString() : null);
         }
         case "backgroundColor": {
            // backgroundColor uses the inherited getter but is formatted here like the other
            // colors.
            final Object _backgroundColor = this.getBackgroundColor();
            return ((_backgroundColor != null) ? _backgroundColor.toString() : null);
         }
         case "parent":
            // parent cannot be read because it has no string form; this throws
            // PersonasInvalidArgument rather than PersonasIllegalAccess.
            throw new com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
         case "shellId": 
            // String.valueOf turns the shellId result into text whatever its type.
            return String.valueOf(this.getShellId());
         case "contextMenuVisible":
         case "elementOrder":
            // These two names are recognized but rejected as unreadable through getProperty.
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("getProperty(): The property '" + name + "' is NOT Readable property.");
          case "clickable":
            // isClickable comes from the superclass chain and is formatted as "true" or "false".
            return (this.isClickable() ? "true" : "false");
         case "customStyle":
             // customStyle is also rejected as unreadable, with the same exception type and
             // message pattern.
             throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("getProperty(): The property '" + name + "' is NOT Readable property.");
         default:
            // Any name not listed above is resolved by the container shell wrapper's own
            // dispatcher.
            return super._getProperty(name);
      }
   }

   /**
    * Writes a property by name through the matching public setter, converting the untyped value
    * first. Read-only names throw PersonasIllegalAccess before any accessor runs, and unmatched
    * names go to the superclass.
    */
   @Override
   protected void _setProperty(final String name, final Object value) throws com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument, com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess {
      switch (name) {
         case "id":
         case "type":
         case "parentID":
         case "visible":
            // visible is read-only here, so scripts can read it but this dispatcher never changes
            // it.
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
         case "width":
            // The value's text is trimmed and parsed. For example, " 120 " becomes 120, while
            // "12.5" or "abc" throws NumberFormatException before setWidth is called.
            this.setWidth(((value != null) ? Integer.valueOf(value.toString().trim()) : null));
            return;
         case "left":
            // Left is parsed the same way as width, so surrounding whitespace is tolerated but
            // only whole numbers are accepted.
            this.setLeft(((value != null) ? Integer.valueOf(value.toString().trim()) : null));
            return;
         case "top":
            // Top uses the same trim-and-parse conversion.
            this.setTop(((value != null) ? Integer.valueOf(value.toString().trim()) : null));
            return;
         case "height":
            // Height uses the same trim-and-parse conversion, which completes the four geometry
            // properties.
            this.setHeight(((value != null) ? Integer.valueOf(value.toString().trim()) : null));
            return;
         case "tooltip":
            // Any object is accepted as a tooltip through its toString text.
            this.setTooltip(((value != null) ? value.toString() : null));
            return;
         case "highlighted":
            // Boolean.valueOf yields true only for "true" in any letter case. "yes", "1" or "on"
            // all give false rather than an error.
            this.setHighlighted(((value != null) ? Boolean.valueOf(value.toString()) : null));
            return;
         case "hoverBorderColor":
            // The color is passed as its toString text, so a non-string value reaches
            // setHoverBorderColor as its string form.
            this.setHoverBorderColor(((value != null) ? value.toString() : null));
            return;
         case "disabledBorderColor":
            // The disabled border color is converted to text the same way as the hover color.
            this.setDisabledBorderColor(((value != null) ? value.toString() : null));
            return;
         case "borderStyle":
            // The text then goes through the PersonasEnum_borderStyle conversion inside
            // setBorderStyle.
            this.setBorderStyle(((value != null) ? value.toString() : null));
            return;
         case "borderWidth":
            // The text is converted inside setBorderWidth; here it is only stringified.
            this.setBorderWidth(((value != null) ? value.toString() : null));
            return;
         case "borderRadius":
            // The text is converted inside setBorderRadius, with the original text kept for the
            // augment.
            this.setBorderRadius(((value != null) ? value.toString() : null));
            return;
         case "borderColor":
            // borderColor receives a String even though setBorderColor accepts any Object.
            this.setBorderColor(((value != null) ? value.toString() : null));
            return;
         case "backgroundColor":
            // backgroundColor is routed to the inherited setter with the same string conversion.
            this.setBackgroundColor(((value != null) ? value.toString() : null));
            return;
         case "parent":
            // parent is read-only here, while reading it throws PersonasInvalidArgument instead.
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
         case "shellId":
            // shellId can be read through _getProperty but not written.
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'shellId' is Read-Only property.");
         case "contextMenuVisible":
         case "elementOrder":
         case "clickable":
         case "customStyle":
            // All four names share one read-only message. contextMenuVisible, elementOrder and
            // customStyle are also unreadable, so this dispatcher accepts neither direction for
            // them.
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property '" + name + "' is Read-Only property.");
         default:
            // Unmatched names go to the superclass dispatcher, which decides whether the property
            // exists and can be written.
            super._setProperty(name, value);
      }
   }

}
