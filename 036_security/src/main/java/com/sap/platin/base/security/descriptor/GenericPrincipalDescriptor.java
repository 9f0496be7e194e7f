package com.sap.platin.base.security.descriptor;

import java.security.Principal;

/**
 * Generic utility class for formatting principals.
 */
public class GenericPrincipalDescriptor {
  /**
   * Formats a Principal list for display, separating by ",".
   *
   * @param principals the principals to list
   * @return the names of the principals, separated by ", "
   */
  public static String formatPrincipalList(Principal[] principals) {
    StringBuilder sb = new StringBuilder();
    // Empty array yields an empty string; the separator starts empty so no leading ", " appears.
    if (principals.length > 0) {
      String d = "";
      for (Principal p : principals) {
        sb.append(d).append(p.getName());
        d = ", ";
      }
    }
    return sb.toString();
  }
}
