/*
 * Tags a group as TP_DEPENDS or another type; toString names ndMain for non-TP_DEPENDS groups.
 */
package com.sap.jnet.graph;

public class JNetGroup {
  public static final int TP_DEPENDS = 0;
  private int type_ = TP_DEPENDS;

  public JNetNode ndMain;

  JNetGroup(int type) {
    type_ = type;
  }

  public String toString() {
    return(JNetGroup.TP_DEPENDS==type_ ? "Group" :
          "CGroup("+ndMain.id_ + ")");
  }
}
