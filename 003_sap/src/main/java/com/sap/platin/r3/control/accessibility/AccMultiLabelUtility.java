package com.sap.platin.r3.control.accessibility;

import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.control.sapawt.SAPEditorComponentI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Resolves the identifier names that the server sends for a screen element (left, right and
 * extended identifiers) into the AWT components of the named sibling elements.
 */
public class AccMultiLabelUtility {

  /** Separators between the names of the extended identifiers. */
  private static final String kIdentifierSeparators = ";, \t";

  /**
   * Returns the AWT component of the element named <code>name</code> within the container of
   * <code>comp</code>, or null if there is none.
   */
  public static Component getIdentifierComponent(GuiVComponent comp, String name) {
    // An empty name finds nothing, just like a null name.
    if (name == null || name.length() == 0) {
      return null;
    }
    BasicContainerI parent = comp.getParentContainer();
    if (parent instanceof GuiVContainerI) {
      // The lookup covers only the parent container of comp. A parent that is not a GuiVContainerI
      // yields null.
      GuiVComponent identifier = ((GuiVContainerI) parent).findByName(name, "");
      // An element never counts as its own identifier.
      if (identifier != null && identifier != comp) {
        return identifier.getAWTComponent();
      }
    }
    return null;
  }

  /**
   * Returns the AWT components of all elements named in <code>names</code>, or null if none is
   * found.
   */
  public static ArrayList<Component> getExtendedIdentifierComponentList(GuiVComponent comp, String names) {
    if (names == null) {
      return null;
    }
    ArrayList<Component> ret = new ArrayList<Component>();
    // "A; B,C" gives A, B and C. A run of separators yields no empty token.
    StringTokenizer tok = new StringTokenizer(names, kIdentifierSeparators);
    while (tok.hasMoreTokens()) {
      Component c = getIdentifierComponent(comp, tok.nextToken());
      // A name given twice, or two names that resolve to the same component, adds that component
      // once. Unknown names are skipped.
      if (c != null && !ret.contains(c)) {
        ret.add(c);
      }
    }
    // An empty result becomes null, as for null names, so callers only test for null.
    return ret.isEmpty() ? null : ret;
  }

  /**
   * Traces the identifier setup of an editor, before and after the identifiers are set.
   */
  public static void traceIdentifierSetup(SAPEditorComponentI editor, boolean before) {
    // The message is built only when this first check passes.
    if (T.race("ACC")) {
      T.race("ACC", (before ? "setting up identifiers of " : "identifiers set up for ") + editor
          + ((!before && editor instanceof Component)
              ? ": " + ((Component) editor).getAccessibleContext().getAccessibleName() : ""));
    }
  }
}
