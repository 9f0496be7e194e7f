package com.sap.platin.base.security.descriptor;

import java.security.Permission;

/**
 * Generic Utility class to display permission specifications in policy
 * rule syntax.
 */
public class GenericPermissionDescriptor {
  /**
   * Formats a Permission in policy rule syntax, e.g.
   * permission java.io.FilePermission "name", "actions";
   *
   * @return Formatted String
   */
  public static String formatPermissionRuleSyntax(Permission p) {
    StringBuilder sb = new StringBuilder();
    sb.append("permission " + p.getClass().getName());
    if (p.getName() != null) {
      sb.append(" \"").append(p.getName()).append("\"");
    }
    // Null or empty actions give no actions part, e.g. permission java.security.AllPermission;
    if (p.getActions() != null && p.getActions().length() > 0) {
      sb.append(", \"").append(p.getActions()).append("\";");
    } else {
      sb.append(";");
    }
    return sb.toString();
  }

}
