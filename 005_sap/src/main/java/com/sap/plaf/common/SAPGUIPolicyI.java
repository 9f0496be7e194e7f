package com.sap.plaf.common;

import java.security.CodeSource;
import java.security.Permissions;
import java.security.Principal;
import java.util.Collection;

/**
 * Access interface of the central SAP GUI policy. The look and feel publishes the
 * active policy and the user subject in its defaults under the names of
 * {@link PolicyKeys}.
 */
public interface SAPGUIPolicyI {

    /**
     * Keys of the look and feel defaults holding the policy objects.
     */
    public static enum PolicyKeys {
        /** the active policy instance */
        SAPGUIPolicy,
        /** the subject of the GUI user */
        SAPGUIUserSubject
    }

    /**
     * Fixed keys of temporary permissions, which are not bound to a session.
     */
    public static enum TemporaryPermissionKeys {
        /** permissions granted for the file chooser */
        FileChooser
    }

    /**
     * Adds temporary permissions stored under the given key.
     * @param key the permission key
     * @param perms set of permissions
     * @param principals principals the permissions are bound to, or <code>null</code>
     * @param cs codesource the permissions are bound to, or <code>null</code>
     */
    public void addTemporaryPermissions(String key, Permissions perms, Collection<Principal> principals, CodeSource cs);

    /**
     * Removes the temporary permissions stored under the given key.
     * @param key the permission key
     */
    public void removeTemporaryPermissions(String key);

    /**
     * Forces the currently active policy to reload its policy data.
     */
    public void refreshPolicy();

    /**
     * Provides a human readable representation of the current temporary permissions.
     * @return string dump of the temporary permissions, or <code>null</code>, if none exist
     */
    public String dumpTemporaryPermissions();
}
