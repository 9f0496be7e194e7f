package com.sap.platin.base.awt.swing;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.application.GuiApplicationComponentI;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.trace.T;

import java.awt.GraphicsConfiguration;

import javax.swing.JFrame;

/**Class JFrame with arranged dispose methods.
 * 
 * For every JFrame which is a childclass of this class, a DummyComponent is created when the
 * JFrame is made visible, and it is removed by the dispose()-Method. When the application closes
 * its components, the DummyComponent closes the JFrame.
 *
 */
public abstract class DisposeJFrame extends JFrame
{
  /** User data: DummyComponent */
  private BasicComponent mDummyComponent;

  /**Default Constructor.*/
  public DisposeJFrame()
  {
    super();
  }

  /**Constructor with title.
   * 
   * @param title Title of the created JFrame
   */
  public DisposeJFrame(String title)
  {
    super(title);
  }
  /**Constructor with GraphicsConfiguration.
   *
   * @param gc GraphicsConfiguration of the created JFrame
   */
  public DisposeJFrame(GraphicsConfiguration gc)
  {
    super(gc);
  }
  /**Constructor with title and GraphicsConfiguration.
   * 
   * @param title Title of the created JFrame
   * @param gc GraphicsConfiguration of the created JFrame
   */
  public DisposeJFrame(String title, GraphicsConfiguration gc)
  {
    super(title, gc);
  }
  /**Beside the functionality of the SuperClass, the assigned DummyComponent
   * is created when the JFrame is shown.
   */
  @Override
  public void setVisible(boolean b)
  {
    // Registration happens only on show, not in the constructors, so a frame that is never made
    // visible never joins the application.
    super.setVisible(b);
    if (b)
      initDummyObjectInfo();
  }
  
  /**Extends the SuperClass dispose() method with the removal of allocated objects.
   * 
   * These removed objects are: the menu of this JFrame and the GuiApplicationComponent
   * (DummyComponent).
   */
  @Override
  public void dispose()
  {
    // The menu is removed before super.dispose() and the dummy component only afterwards.
    GuiWindowManager.removeMenu(this, this);
    super.dispose();
    removeAplicationComponent();
  }
  /**Initializes the DummyComponent.*/
  protected void initDummyObjectInfo()
  {
    // The null check stops repeated setVisible(true) calls from registering more than one dummy
    // component.
    if (mDummyComponent == null && GuiApplication.currentApplication() != null)
    {
      mDummyComponent = new DummyComponent();
      // As in DisposeJDialog, the dummy component is only registered when a current application
      // exists.
      GuiApplication.currentApplication().add((BasicComponentI)mDummyComponent);
    }
  }
  /**Removes the DummyComponent in the correct manner.*/
  private void removeAplicationComponent()
  {
    if (mDummyComponent != null)
    {
      GuiAutomationDispatcher.destroyObject(mDummyComponent);
    }
    // The field is reset so that a later setVisible(true) can register a new component.
    mDummyComponent = null;
  }
  /**Abstract Method which closes the JFrame exactly like the X-Button on Titelbar is pressed on JFrame.*/
  public abstract void closeWindow();

  /**Inner DummyComponent Class.
   * 
   * The DummyComponent represents the JFrame as application component, so that the JFrame
   * gets closed together with the application.
   *
   */
  class DummyComponent extends BasicComponent implements GuiApplicationComponentI
  {
    public DummyComponent()
    {
      super();
      setName("Dummy[" + GuiObjectInfo.getClassName(DisposeJFrame.this) + "]");
    }
    /**All DummyComponents have the same TypeId.
     * 
     * @return TypId unique for all DummyComponents.
     */
    @Override
    public String getTypeId()
    {
      return "dummy";
    }
    /**All DummyComponents are deactivated in their registration
     * 
     * @return false
     */
    @Override
    protected boolean shouldRegisterScriptingID()
    {
      // Dummy components get no scripting ID.
      return false;
    }
    /**Reference to the DisposeJFrames closeWindow()-Method,
     * because this is the easiest way to control the associated DisposeJFrame.
     */
    @Override
    public Thread closeApplicationComponent()
    {
      T.race("SHUTDOWN", "DisposeJFrame.DummyComponent.closeApplicationComponent() "+ this.getName());
      DisposeJFrame.this.closeWindow();
      // The component is removed after closeWindow(). If closeWindow already called dispose(), the
      // field is already null and this step does nothing.
      DisposeJFrame.this.removeAplicationComponent();
      return null;
    }
   
  }
}
