package com.sap.platin.base.awt.swing;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.application.GuiApplicationComponentI;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;

import java.awt.Window;

import javax.swing.JDialog;

/**Class JDialog with arranged dispose methods.
 * 
 * For every JDialog which is a childclass of this class, a DummyComponent is created in the constructor
 * and registered at the current application. When the application closes its components, the
 * DummyComponent closes the JDialog and destroys itself.
 *
 */
public abstract class DisposeJDialog extends JDialog
{
  /** User data: DummyComponent */
  private BasicComponent mDummyComponent;

  /**Default Constructor.*/
  public DisposeJDialog()
  {
    // The no-argument constructor registers a component with the current application, so each
    // dialog is closed when the application closes its components.
    initDummyObjectInfo();
  }

  public DisposeJDialog(Window owner)
  {
    super(owner);
    initDummyObjectInfo();
  }
  /**Initializes the DummyComponent.*/
  private void initDummyObjectInfo()
  {
    if (mDummyComponent == null)
    {
      mDummyComponent = new DummyComponent();
      // Without a current application the dummy component is created but never registered, so it
      // will not close the dialog.
      if (GuiApplication.currentApplication() != null)
        GuiApplication.currentApplication().add((BasicComponentI)mDummyComponent);
    }
  }
  /**Removes the DummyComponent of a dialog that is never displayed.*/
  protected void unregisterDummyObject()
  {
    if (mDummyComponent != null)
    {
      GuiAutomationDispatcher.destroyObject(mDummyComponent);
    }
    mDummyComponent = null;
  }

  /**Abstract Method which closes the JDialog exactly like the X-Button on Titelbar is pressed on JDialog.*/
  public abstract void closeWindow();

  /**Inner DummyComponent Class.
   * 
   * The DummyComponent represents the JDialog as application component, so that the JDialog
   * gets closed together with the application.
   *
   */
  class DummyComponent extends BasicComponent implements GuiApplicationComponentI
  {
    public DummyComponent()
    {
      super();
      setName("Dummy " + DisposeJDialog.this.getClass().getName());
    }

    @Override
    public Thread closeApplicationComponent()       
    {
      // The dialog is closed the same way as with the title bar X button, and then the dummy
      // component is destroyed.
      DisposeJDialog.this.closeWindow();
      GuiAutomationDispatcher.destroyObject(this);
      // Returning null means no thread is returned to the caller for waiting.
      return null;
    }
   
  }
}
