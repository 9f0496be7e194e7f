/*
 * Builds a grant entry in policy-file syntax: principal clauses, optional signedBy clauses, a
 * codeBase clause, then each permission on its own indented line inside braces.
 */
package com.sap.platin.base.security.descriptor;

import java.security.CodeSigner;
import java.security.CodeSource;
import java.security.Permission;
import java.security.Principal;

/**
 * Generic utility class for formatting grant entries in policy rule syntax.
 */
public class GenericGrantEntryDescriptor {
  
  public static String formatRuleSyntax(boolean outputSigners, Principal[] principals, CodeSource codeSource, Permission[] perms) {
    StringBuilder sb = new StringBuilder();
    // The separator starts empty, so the first clause has no leading comma. Later clauses start on
    // a new line indented to align under the first.
    String sep = "";

    sb.append("grant ");
    if (principals.length > 0) {
      for (Principal p : principals) {
        sb.append(sep).append("principal ").append(p.getClass().getName()).append(" \"").append(p.getName()).append("\"");
        sep = ",\n      ";
      }
    }
    // Signers and codeBase are emitted only when a location exists. Setting sep to a space keeps
    // the opening brace on the codeBase line, e.g. codeBase "file:/x" {.
    if (codeSource != null && codeSource.getLocation() != null) {
      CodeSigner[] signers = codeSource.getCodeSigners();
      if (outputSigners && signers != null) {
        for (CodeSigner cs : signers) {
          sb.append(sep).append("signedBy \"").append(cs).append(" \"");
          sep = ",\n      ";
        }
      }
      sb.append(sep).append("codeBase \"").append(codeSource.getLocation()).append("\"");
      sep = " ";
    }
    // With no principals and no location sep is still empty, giving grant {.
    sb.append(sep).append("{\n");
    for (Permission perm : perms) {
      sb.append("    ").append(GenericPermissionDescriptor.formatPermissionRuleSyntax(perm)).append("\n");
    }
    sb.append("}\n");
    return sb.toString();
  }
}
