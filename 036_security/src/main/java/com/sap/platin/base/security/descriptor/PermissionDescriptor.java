package com.sap.platin.base.security.descriptor;

import java.security.Permission;

/**
 * Implemented by Permission Classes providing a meaningful text
 * representation of permissions.
 */
public interface PermissionDescriptor {
   /**
    * Text shown in place of the bare rule syntax of a permission.
    */
   public String describePermission(Permission perm);
}
