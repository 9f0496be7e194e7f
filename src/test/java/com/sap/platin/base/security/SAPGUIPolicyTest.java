/*
 * Exercises the installed SAPGUIPolicy against the private user policy file, which the tests
 * rewrite and reload. Script code is modelled as a ProtectionDomain with no code location that
 * carries a GuiSessionPrincipal, and Policy.implies decides what it may do. The tests cover grants
 * to a trust level and to a system pattern, a permission name taken from a settings list, the
 * PolicyEditor cycle of edit, validate and save, and rebuilding the trust level table. The file's
 * original bytes are read once before all tests and written back after them, so every test shares
 * that file and the static trust level assignments.
 */
package com.sap.platin.base.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.security.policyEditor.PolicyEditor;
import com.sap.platin.micro.PathInfo;

import java.awt.BorderLayout;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.CodeSource;
import java.security.Permission;
import java.security.Policy;
import java.security.Principal;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PropertyPermission;

import javax.swing.JPanel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Session code of a script (no code location) runs with the session principal; what it may do
 * follows the grant clauses of the trust level its system is classified with.
 */
class SAPGUIPolicyTest {

    private static final String GUI_PRINCIPAL = GuiSessionPrincipal.class.getName();
    /** the program's own code (from files) keeps all permissions, so only the principal grants decide for scripts */
    private static final String OWN_CODE = "grant codeBase \"file:/-\" {\n    permission java.security.AllPermission;\n};\n";
    /**
     * Read access to one system property, which the grant clauses in these tests name as "h29.x".
     */
    private static final Permission READ_X = new PropertyPermission("h29.x", "read");

    /**
     * Located once in installPolicy, then overwritten by usePolicy and by the editor's save.
     * sOldPolicy keeps its first content for restorePolicy.
     */
    private static File sPolicyFile;
    private static byte[] sOldPolicy;

    @BeforeAll
    static void installPolicy() throws Exception {
        // The policy is installed before the file is located. H29TRUSTED is mapped to Level4 and
        // H29UNTRUSTED to Level1, while H29UNCLASSIFIED, used later, gets no level.
        SAPGUIPolicy.installPolicy();
        sPolicyFile = PathInfo.getCurrent().locatePath(PathInfo.F_PRIVATEUSERPOLICY);
        sOldPolicy = Files.readAllBytes(sPolicyFile.toPath());
        GuiConfiguration.assignTrustLevel("H29TRUSTED", TrustLevel.valueOf("Level4"));
        GuiConfiguration.assignTrustLevel("H29UNTRUSTED", TrustLevel.valueOf("Level1"));
    }

    @AfterAll
    static void restorePolicy() throws Exception {
        // Writing the bytes back is followed by refreshPolicy so that the installed policy reads
        // the restored text.
        Files.write(sPolicyFile.toPath(), sOldPolicy);
        SAPGUIPolicy.getInstance().refreshPolicy();
    }

    private static void usePolicy(String text) throws Exception {
        // Prefixes OWN_CODE to every test policy, then refreshes the installed policy so that the
        // new text is used.
        Files.write(sPolicyFile.toPath(), (OWN_CODE + text).getBytes(StandardCharsets.UTF_8));
        SAPGUIPolicy.getInstance().refreshPolicy();
    }

    /** what script code of a session of the system may do */
    private static boolean scriptOf(String system, Permission perm) {
        Principal session = new GuiSessionPrincipal(system + ":SE38:*:1a2b");
        // A null URL makes a code source without a location, which the file:/- codeBase grant does
        // not imply. Only the principal grants can then allow the permission.
        CodeSource script = new CodeSource(null, (Certificate[]) null);
        return Policy.getPolicy().implies(new ProtectionDomain(script, null, null, new Principal[] { session }), perm);
    }

    private static PolicyEditor openEditor() {
        // Keys each trust level with a leading "#", the form that grant clauses use, keeps the
        // table's order, and loads the current level's text into a new editor.
        Map<String, TrustLevelDescriptor> levels = new HashMap<String, TrustLevelDescriptor>();
        List<String> order = new ArrayList<String>();
        for (TrustLevel t : TrustLevel.getTrustLevels()) {
            levels.put("#" + t.getKey(), t.getTrustLevelDescriptor());
            order.add("#" + t.getKey());
        }
        PolicyEditor editor = new PolicyEditor(new JPanel(new BorderLayout()));
        editor.setTrustLevelProperties(levels, order, TrustLevel.getDefaultLevel().getKey());
        editor.loadCurrentTrustLevel();
        return editor;
    }

    @Test
    void trustLevelEditorChangesWhatTheSessionsOfATrustLevelMayDo() throws Exception {
        // An empty user policy shows that the permission is missing before the edit.
        usePolicy("");
        assertFalse(scriptOf("H29TRUSTED", READ_X));

        PolicyEditor editor = openEditor();
        String head = "grant principal " + GUI_PRINCIPAL + " \"#Level4\" {";
        assertTrue(editor.getText().contains(head), editor.getText());
        // The permission line is inserted right after the Level4 clause header, so it falls inside
        // that clause.
        editor.setText(editor.getText().replace(head, head + "\n    permission java.util.PropertyPermission \"h29.x\", \"read\";"));
        assertTrue(editor.isDataChanged());
        assertTrue(editor.isDocumentValid());
        // The same file serves as both arguments. The refresh that follows lets the saved clause
        // take effect for the next checks.
        editor.writePrivatePolicy(sPolicyFile, sPolicyFile);
        SAPGUIPolicy.getInstance().refreshPolicy();

        assertTrue(scriptOf("H29TRUSTED", READ_X));
        // Level1 sessions still lack the permission, the editor reports no pending change after
        // saving, and the OWN_CODE clause is still in the file.
        assertFalse(scriptOf("H29UNTRUSTED", READ_X));
        assertFalse(editor.isDataChanged());
        assertTrue(Files.readString(sPolicyFile.toPath()).contains("codeBase \"file:/-\""), "the user clauses are kept");
        // shown again as saved
        assertTrue(openEditor().getText().contains("\"h29.x\", \"read\""));
    }

    @Test
    void aGrantGoesOnlyToTheTrustLevelOrSystemItNames() throws Exception {
        // One grant names the Level4 trust level, the other names the H29UNTRUSTED system with
        // wildcards for the remaining principal fields.
        usePolicy("grant principal " + GUI_PRINCIPAL + " \"#Level4\" {\n"
                  + "    permission java.util.PropertyPermission \"h29.x\", \"read\";\n};\n"
                  + "grant principal " + GUI_PRINCIPAL + " \"H29UNTRUSTED:*:*:*\" {\n"
                  + "    permission java.util.PropertyPermission \"h29.y\", \"read\";\n};\n");
        assertTrue(scriptOf("H29TRUSTED", READ_X));
        assertFalse(scriptOf("H29UNTRUSTED", READ_X));
        // An unclassified system matches neither grant. Write is a different action from the
        // granted read, so it is refused.
        assertFalse(scriptOf("H29UNCLASSIFIED", READ_X));
        assertFalse(scriptOf("H29TRUSTED", new PropertyPermission("h29.x", "write")));

        Permission readY = new PropertyPermission("h29.y", "read");
        assertTrue(scriptOf("H29UNTRUSTED", readY));
        assertFalse(scriptOf("H29TRUSTED", readY));
        // a refusal is recorded for the thread
        assertTrue(SAPGUIPolicy.getLastAuditLogEntry().formatEntry().contains("h29.y"));
    }

    @Test
    void aPermissionNamedBySettingsListIsGrantedForEachListedValue() throws Exception {
        // The grant's permission name refers to the h29.properties setting, whose value is a
        // semicolon-separated list. Each of the two listed names must then be granted on its own.
        GuiConfiguration.put("h29.properties", "h29.a;h29.b");
        usePolicy("grant principal " + GUI_PRINCIPAL + " \"H29UNTRUSTED:*:*:*\" {\n"
                  + "    permission java.util.PropertyPermission \"$[Settings:;\\\"h29.properties\\\"]\", \"read\";\n};\n");
        assertTrue(scriptOf("H29UNTRUSTED", new PropertyPermission("h29.a", "read")));
        assertTrue(scriptOf("H29UNTRUSTED", new PropertyPermission("h29.b", "read")));
    }

    @Test
    void anEmptyListOfActiveTrustLevelsKeepsTheBuiltInLevels() {
        String active = GuiConfiguration.getStringValue("activeTrustLevels");
        try {
            GuiConfiguration.put("activeTrustLevels", "");
            // initTable rebuilds the level table from activeTrustLevels, and an empty value must
            // still give the five built-in levels. The old value is put back and the table rebuilt
            // again, since the other tests read the same table.
            TrustLevel.initTable();
            assertEquals(5, TrustLevel.getTrustLevels().size());
        } finally {
            GuiConfiguration.put("activeTrustLevels", active);
            TrustLevel.initTable();
        }
    }

    @Test
    void anEditedClauseForAnUnknownTrustLevelIsNotSaved() throws Exception {
        usePolicy("");
        PolicyEditor editor = openEditor();
        // The editor text is replaced by a clause for a level that is not in the table. The
        // document is then invalid, and the write leaves the file holding only the OWN_CODE text
        // from usePolicy.
        editor.setText("grant principal " + GUI_PRINCIPAL + " \"#NoSuchLevel\" {\n};\n");
        assertFalse(editor.isDocumentValid());
        editor.writePrivatePolicy(sPolicyFile, sPolicyFile);
        assertEquals(OWN_CODE, Files.readString(sPolicyFile.toPath()));
    }
}
