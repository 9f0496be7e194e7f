package com.sap.platin.wdp.awt.test;

import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.wdp.awt.WdpTransparentContainer;
import com.sap.platin.wdp.control.Core.UIElementContainerViewI;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.BorderLayout;

import javax.swing.JComponent;


/**
 * An ActiveX control Widget
 */
public class WdpActiveXControl extends WdpTransparentContainer implements UIElementContainerViewI
  {
  Object mJavaObject = null;

  /**
   * Create a default renderer.
   */
  public WdpActiveXControl()
    {
    createDefaultRenderer();
    }


  /**
   * A null width falls back to WdpSize(100.0, 3) instead of being passed on.
   */
  public void setLocalWidth(WdpSize _width)
    {
    System.err.println("setLocalWidth: " + _width);
    super.setLocalWidth(_width == null ? new WdpSize(100.0, 3) : _width);
    }


  /**
   * Unknown class ids map to null, so createObject receives "java:null" and its failure is only
   * logged.
   */
  public void setClassId(String classId)
    {
    classId = mapClassId(classId);

    try
      {
      // try instanciating as bean
      mJavaObject = GuiAutomationDispatcher.createObject("java:" + classId);
      // Only JComponent beans are added to the container; other beans are kept for setParameter
      // but not shown.
      if (mJavaObject instanceof JComponent)
        {
        add((JComponent) mJavaObject);
        }
      }
    catch (Exception e)
      {
      System.err.println("can't instanciate bean: " + classId);
      }

    System.err.println("setClassId: " + classId + ", object: " + mJavaObject);
    }


  public void setParameter(String name, String value)
    {
    if (mJavaObject != null)
      {
      // try setting attribute
      Object[] params = new Object[1];
      params[0] = value;
      try
        {
        // The value is passed as a single String argument to the method given by name.
        GuiAutomationDispatcher.invoke(mJavaObject, name, params, 3);
        }
      catch (Throwable t)
        {
        System.err.println("can't set parameter: " + name);
        }
      }
    }


  /**
   * Does this component container a GroupingRenderer
   * @return boolean true, if it does.
   */
  public boolean isGroupingContainer()
    {
    return false;
    }


  /**
   *  return true, if the renderer wants to receive
   *  an END_MARKER at the end (only possible, if
   *  the Renderer is a Simple and does not implement
   *  the <code>SelfLayout</code> or <code>SelfRendering</code> interface.
   */
  public boolean shouldReceiveEndMarker()
    {
    return false;
    }


  /**
   * Create default renderer.
   */
  public void createDefaultRenderer()
    {
    super.setLayout(new BorderLayout());
    }


  // maps the ActiveX class id to a Java bean class name, null if unknown
  private String mapClassId(String classId)
    {
    // Only this one ActiveX class id has a Java replacement.
    if (classId.equals("{483668A0-0621-4027-86BE-11CA4C225761}"))
      {
      return "com.sap.components.controls.textEdit.SapTextEdit";
      }
    return null;
    }
  }
