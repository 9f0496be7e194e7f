package com.sap.platin.base.security.descriptor;

import java.security.Principal;

/**
 * Implemented by Principal Implementation Classes providing a meaningful
 * text representation of principals.
 */
public interface PrincipalDescriptor {
   /**
    * Text shown in place of the bare name of a principal.
    */
   public String describePrincipal(Principal princ);
}
