package com.sap.jnet.apps.productcockpit;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;

/**
 * The (jnet specific) implementation of a <CODE>DrawingArea</CODE>.
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
{
  boolean isEditor_ = false;

    public JNcDrawingArea (JNet jnet)
    {
        super(jnet);
    }

  /**
   *  Process a command; 'VIEW_EDIT' toggles between editor (3) and viewer (1) mode.
   */
  public boolean processCommand(JNetCommand cmd)
    {
		String name = cmd.getName();
		if ("VIEW_EDIT".equals(name))
		{
      // Each VIEW_EDIT flips the mode; the first one switches to editor mode 3.
      isEditor_ = !isEditor_;

      if (isEditor_)
        win_.setEditMode(3);
      else
        win_.setEditMode(1);

      return true;
    }
    else
      return super.processCommand(cmd);
  }
}
