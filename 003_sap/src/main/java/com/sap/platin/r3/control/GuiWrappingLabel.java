package com.sap.platin.r3.control;

import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.control.sapawt.SAPWrappingLabel;
import com.sap.platin.r3.personas.api.PersonasGuiWrappingLabelI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnClickEvent;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

/**
* GUI component for display of WrappingLabels
*/
public class GuiWrappingLabel extends GuiMultiLineComponent implements GuiWrappingLabelI {
    
    /**
    * Attach needed listeners.
    * @param aComponent_IN The component listeners are attached to
    */
    public void attachListeners(final Component aComponent_IN) {
        // The label listens to its own AWT component; detachListeners must remove the same
        // instance.
        aComponent_IN.addMouseListener(this);
    }

    /**
    * Detach listeners from the component.
    * @param aComponent_IN The component listeners are detached from
    */
    public void detachListeners(final Component aComponent_IN) {
        aComponent_IN.removeMouseListener(this);
    }

    /*========================================================================================*\
          Event handling
    \*========================================================================================*/

    /**
    * Handle click events.
    * @param aEvent_IN a mouse event
    */
    public void mouseClicked(MouseEvent aEvent_IN) {
        // Every click goes to handleClick, which does nothing unless a Personas onClick script
        // exists.
        handleClick();
    }

    /**
     Typesafe access to the AWT component.
     @return The delegate
    */
    protected SAPWrappingLabel delegate() {
         return (SAPWrappingLabel)mAWTComponent;
    }

    /*----------------------------------------------------------------------------------------*\
    Handle mouseEntered. Change cursor type for a personas control.
    \*----------------------------------------------------------------------------------------*/

    public void mouseEntered(MouseEvent e) {
        SAPWrappingLabel c = delegate();
        // The text area may be null before the AWT component is built; the cursor is then left as
        // it is.
        Component comp = c.getSAPTextArea();
        if (comp != null) {
            if (showHandCursor()) {
                comp.setCursor(new Cursor(Cursor.HAND_CURSOR));
            } else {
                comp.setCursor(new Cursor(Cursor.TEXT_CURSOR));
            }
        }
    }

    /**
    * initPersonasControl
    */
    public void initPersonasControl() {
        super.initPersonasControl();

       // set to 'not changeable'
       setChangeable(false);
    }

    /*----------------------------------------------------------------------------------------*\
     Setup the AWT component for rendering.

     @param aAWTRendererObj_IN In this case specialized for this control, still used as
                                    renderer and editor.
   \*----------------------------------------------------------------------------------------*/

   protected void setupComponentImpl(Component aAWTRendererObj_IN) {
       // Called with null, setup is skipped entirely, superclass setup included.
       if (aAWTRendererObj_IN == null) {
           return;
       }

       super.setupComponentImpl(aAWTRendererObj_IN);

       // Setup Personas control from here
       PersonasGuiWrappingLabelI pd = getPersonasDelegate();
       SAPWrappingLabel te = (SAPWrappingLabel)aAWTRendererObj_IN;

       // False is passed, so the wrapped text is set up without the scroll bar policy this control
       // would otherwise get.
       te.setScrollBarPolicy(false);

       te.setHostObject(this);

       if (pd != null) {
           // the personas script needs to fire on mouse click
           if (pd.getOnClick() != null) {
               // The AWT label is told a script exists, so it can treat clicks as script triggers.
               te.setPersonasScriptAssigned(true);
           }
       }

       boolean clickable = false;

       clickable = isClickable();

       if (pd != null) {
           String script = pd.getOnClick();
           if (script != null) {
               // An onClick script makes the label clickable even when isClickable() is false.
               clickable = true;
           }
       }

       // The setter is called only when the value changes, to avoid redundant updates.
       if (te.isClickable() != clickable) {
           te.setClickable(clickable);
       }
   }

    /**
    * Get the class for the renderer.
    * @param aRenderingDepth_IN Depth for renderer to use
    * @return The renderer class
    */
    public Class<?> getRendererClass(int aRenderingDepth_IN) {
       return SAPWrappingLabel.class;
    }

   /*----------------------------------------------------------------------------------------*\
     Personas Methods
   \*----------------------------------------------------------------------------------------*/

   /**
   * Returns my personas delegate.
   * @return the personas adapter
   */
   protected PersonasGuiWrappingLabelI getPersonasDelegate() {
      return (PersonasGuiWrappingLabelI)super.getPersonasDelegate();
   }

   /**
   * Returns the individual label's text or from the delegate, if any
   *
   * @return The appropiate text
   */
   protected String getPersonasText(String aText_IN) {
      String retVal = aText_IN;
      // A non-null Personas text overrides the backend text; an empty string still counts as an
      // override.
      if (getPersonasDelegate() != null && getPersonasDelegate().getText() != null) {
          retVal = getPersonasDelegate().getText();
      }
      return retVal;
   }
   
   /**
   * Returns the scripts to handle clicks on the label to R3 if a script has been defined.
   *
   * @return The appropiate script or null if not defined.
   */
   public Object getPersonasScript() {
      Object retVal = null;
      if (getPersonasDelegate() != null) {
          retVal = getPersonasDelegate().getOnClick();
      }
      return retVal;
   }

   /**
   * Method that processes click events on this control
   */
   public void pressPersonas() {
      press();
   }

   /**
   * Method that processes press events on this control.
   */   
   public void press() {
      // press only acts for new Personas controls; otherwise it is a no-op.
      if (this.isPersonasNewControl()) {
           handleClick();
      }
   }

   /**
   * Method that processes click events emitted by this control
   */
   public void handleClick() {
      if (getPersonasDelegate() != null && getPersonasDelegate().getOnClick() != null) {
          GuiLocalPersonasOnClickEvent event = new GuiLocalPersonasOnClickEvent(this, getPersonasDelegate().getOnClick());
          // While Personas scripting is active, the script runs in the Personas manager; otherwise
          // the event goes to the parent container.
          if (getSessionRoot().isPersonasScriptingActive()) {
              getSessionRoot().getPersonasManager().processScriptEvent(event, true);
          }
          else {
              getParentContainer().guiEventOccurred(event);
          }
      }
   }
   
   /**
   * Checks for Personas hand cursor handling on mouseEntered.
   */
   public boolean showHandCursor() {
      boolean isHandCursor = false;

      PersonasGuiWrappingLabelI pd = getPersonasDelegate();
      if (pd != null) {
          String script = pd.getOnClick();
          if (script != null) {
              isHandCursor = true;
          }
      }
      
      return isHandCursor;
   }

   /*----------------------------------------------------------------------------------------*\
      Request activation/focus of associated Java component.

      Calling this method on the Java component may result in a
      keyboard or mouse focus transfer and usage of cursor keys.

      @param aDefaultFocus_IN    Mark [not] as default focus
   \*----------------------------------------------------------------------------------------*/

   protected void requestAWTFocus(boolean aDefaultFocus_IN) {
       SAPWrappingLabel c = delegate();
       Component comp = c.getSAPTextArea();
       // Without a text area, focus is routed to the parent, which can focus this child once it
       // exists.
       if (comp != null) {
           T.race("FOCUSEVENTS", "GuiVComponent.setFocus() - backend requested " + (aDefaultFocus_IN ? "DEFAULT" : "FRAME") + " focus for " + comp);
           comp.requestFocusInWindow();
           GuiKeyboardFocusManager.scrollComponentToView(comp);
       } else {
           // No AWT component yet, let the parent container route the focus
           GuiVContainerI parentContainer = (GuiVContainerI)getParentContainer();
           if (parentContainer != null) {
               T.race("FOCUSEVENTS", "GuiVComponent.setFocus() - backend requested " + (aDefaultFocus_IN ? "DEFAULT" : "FRAME") + " focus for component that doesn't have a awt representant yet, route it to parent " + (parentContainer));
               parentContainer.focusChild(this);
           } else {
               T.race("FOCUSEVENTS", "GuiVComponent.setFocus() - Couldn't set " + (aDefaultFocus_IN ? "DEFAULT" : "FRAME") + " focus to component requested by backend for controller " + this);
           }
       }
   }

}
