/*
 * Contract for objects that carry a connection root; clone is redeclared public so callers can
 * copy an instance through this interface.
 */
package com.sap.platin.base.util;

import com.sap.platin.base.connection.GuiConnectionRootI;

public interface BasicParentInfoI
  extends Cloneable
{
  public static final String __PerforceId="$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/BasicParentInfoI.java#2 $";

  public void setConnectionRoot(GuiConnectionRootI aConnectionRoot);
  public GuiConnectionRootI getConnectionRoot();

  public Object clone();
}
