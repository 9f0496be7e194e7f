package com.sap.platin.base.security.policyEditor;

import com.sap.platin.base.security.GuiSessionPrincipal;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.security.SAPPolicyImpl.PolicyEntry;
import com.sap.platin.base.security.SAPPolicyParser;
import com.sap.platin.base.security.SAPPolicyParser.GrantEntry;
import com.sap.platin.base.security.SAPPolicyParser.PrincipalEntry;
import com.sap.platin.base.security.TrustLevelDescriptor;
import com.sap.platin.base.security.WdpSessionPrincipal;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * Text editor for the trust level grant clauses of the policy. The document holds
 * one grant clause per trust level in policy file syntax; the first principal of
 * each clause names the trust level ("#" followed by the trust level key).
 * Every change of the changed state is reported as "dataChanged" property.
 */
public class PolicyEditor extends JTextArea implements DocumentListener {
    /** principal classes carrying trust level principals */
    private static final String[] TL_PRINCIPAL_CLASSES = { GuiSessionPrincipal.class.getName(), WdpSessionPrincipal.class.getName() };

    /**
     * Replaced by a copy in setTrustLevelProperties and handed out as a copy, so callers never
     * share this map.
     */
    private Map<String, TrustLevelDescriptor> mTrustLevelMap = new HashMap<String, TrustLevelDescriptor>();
    private List<String> mOrderingList = new ArrayList<String>();
    private String mDefaultLevel = null;
    /** the text as loaded, to tell whether the document has changed */
    private String mLoadedText = "";
    /**
     * True while the text differs from mLoadedText; it is set only in updateDataChanged.
     */
    private boolean mDataChanged = false;

    /**
     * Creates the editor and places it with its status bar into the host.
     * @param host the container showing the editor
     */
    public PolicyEditor(Container host) {
        super();
        PEStatusbar statusbar = new PEStatusbar();
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(this), BorderLayout.CENTER);
        panel.add(statusbar, BorderLayout.SOUTH);
        statusbar.configure(this);
        // Every edit then recomputes the changed state.
        getDocument().addDocumentListener(this);
        host.add(panel, BorderLayout.CENTER);
    }

    /**
     * Sets the trust levels edited.
     * @param levels the trust level descriptors per key ("#" followed by the trust level key)
     * @param order the keys, most trusted level first
     * @param defaultLevel the key of the default trust level
     */
    public void setTrustLevelProperties(Map<String, TrustLevelDescriptor> levels, List<String> order, String defaultLevel) {
        // Copies, so later changes to the caller's collections do not reach the editor.
        mTrustLevelMap = new HashMap<String, TrustLevelDescriptor>(levels);
        mOrderingList = new ArrayList<String>(order);
        mDefaultLevel = defaultLevel;
    }

    /**
     * Loads the grant clauses of the trust levels from the active policy. A level
     * without a clause gets an empty one.
     */
    public void loadCurrentTrustLevel() {
        StringBuilder sb = new StringBuilder();
        List<PolicyEntry> loaded = new ArrayList<PolicyEntry>();
        // Clauses are written in mOrderingList order, so the text lists the most trusted level
        // first.
        for (String key : mOrderingList) {
            boolean found = false;
            for (String cls : TL_PRINCIPAL_CLASSES) {
                PolicyEntry pe = SAPGUIPolicy.extractTrustLevelPermissions(cls, key);
                // An entry equal to one already written is skipped, so a clause found for both
                // principal classes appears only once.
                if (pe != null && !loaded.contains(pe)) {
                    loaded.add(pe);
                    sb.append("grant ").append(pe.dumpData()).append(SAPPolicyParser.LINESEP).append(SAPPolicyParser.LINESEP);
                    found = true;
                }
            }
            // A level with no clause still gets an empty clause under the first principal class,
            // so every ordered level appears in the text.
            if (!found) {
                GrantEntry ge = new GrantEntry(false);
                ge.add(new PrincipalEntry(TL_PRINCIPAL_CLASSES[0], key));
                sb.append(ge.toString()).append(SAPPolicyParser.LINESEP).append(SAPPolicyParser.LINESEP);
            }
        }
        // This is set before setText, so the document events that setText fires compare against
        // the new text, and the flag ends up false.
        mLoadedText = sb.toString();
        setText(mLoadedText);
        // Puts the caret at the first clause instead of the end of the text.
        setCaretPosition(0);
        updateDataChanged();
    }

    /**
     * @return <code>true</code>, if the document parses and each clause names a known trust level first
     */
    public boolean isDocumentValid() {
        return parseDocument() != null;
    }

    /**
     * @return <code>true</code>, if the document differs from the loaded one
     */
    public boolean isDataChanged() {
        return mDataChanged;
    }

    public List<String> getTrustLevelOrder() {
        return new ArrayList<String>(mOrderingList);
    }

    public Map<String, TrustLevelDescriptor> getTrustLevelProperties() {
        return new HashMap<String, TrustLevelDescriptor>(mTrustLevelMap);
    }

    public String getDefaultLevel() {
        return mDefaultLevel;
    }

    /**
     * Writes the private policy: the user grant clauses of the source file (all clauses
     * not bound to a trust level) followed by the trust level clauses of this document.
     * @param source the policy file to take the user grant clauses from
     * @param target the policy file to be written
     */
    public void writePrivatePolicy(File source, File target) {
        // An invalid document writes nothing and leaves the changed state as it was.
        List<GrantEntry> trustLevels = parseDocument();
        if (trustLevels == null) {
            return;
        }
        List<GrantEntry> userPolicy = new ArrayList<GrantEntry>();
        // A missing source file means there are no user clauses, so the target gets only the trust
        // level clauses.
        if (source.exists()) {
            try (Reader r = new InputStreamReader(new FileInputStream(source), StandardCharsets.UTF_8)) {
                for (GrantEntry ge : new SAPPolicyParser(false).parsePolicyEntry(r)) {
                    // Trust level clauses from the source are dropped because this document
                    // replaces them, so none are written twice.
                    if (!isTrustLevelEntry(ge)) {
                        userPolicy.add(ge);
                    }
                }
            } catch (SAPPolicyParser.ParsingException e) {
                T.raceError("PolicyEditor.writePrivatePolicy(): policy file \"" + source + "\" not written: " + e.getMessage(), e);
                // On a parse or read error nothing is written and the document stays marked as
                // changed.
                return;
            } catch (IOException e) {
                T.raceError("PolicyEditor.writePrivatePolicy(): can not read policy file \"" + source + "\"", e);
                return;
            }
        }
        SAPGUIPolicy.writePolicy(target, userPolicy, trustLevels);
        // The written text becomes the new baseline, so the document counts as unchanged again.
        mLoadedText = getText();
        updateDataChanged();
    }

    /**
     * @param offset offset in the document
     * @return the line of the offset, or -1 if the offset is invalid
     */
    public int getOffsetToLine(int offset) {
        try {
            return getLineOfOffset(offset);
        } catch (BadLocationException e) {
            return -1;
        }
    }

    /**
     * @param line line of the document
     * @return the offset of the line start, or -1 if the line is invalid
     */
    @Override
    public int getLineStartOffset(int line) {
        // The checked exception is turned into -1, so callers must test for -1.
        try {
            return super.getLineStartOffset(line);
        } catch (BadLocationException e) {
            return -1;
        }
    }

    /**
     * Inserts, removes and attribute changes all recompute the flag the same way.
     */
    public void insertUpdate(DocumentEvent e) {
        updateDataChanged();
    }

    public void removeUpdate(DocumentEvent e) {
        updateDataChanged();
    }

    public void changedUpdate(DocumentEvent e) {
        updateDataChanged();
    }

    private void updateDataChanged() {
        boolean old = mDataChanged;
        // The whole text is compared, so an edit that is undone by hand counts as unchanged again.
        mDataChanged = !mLoadedText.equals(getText());
        // A property change fires only when the value really flips, because equal non-null old and
        // new values are not reported.
        firePropertyChange("dataChanged", Boolean.valueOf(old), Boolean.valueOf(mDataChanged));
    }

    /**
     * @return the trust level grant clauses of the document, or <code>null</code> if it is not valid
     */
    private List<GrantEntry> parseDocument() {
        List<GrantEntry> retVal = null;
        try {
            retVal = new SAPPolicyParser(false).parsePolicyEntry(new StringReader(getText()));
        } catch (SAPPolicyParser.ParsingException e) {
            return null;
        } catch (IllegalArgumentException e) {
            // A parser IllegalArgumentException also means the document is invalid.
            return null;
        }
        for (GrantEntry ge : retVal) {
            // Only the name of the first principal is checked: it must be a key of mTrustLevelMap,
            // "#" followed by the trust level key. Its class is not checked.
            if (ge.getPrincipals().isEmpty() || !mTrustLevelMap.containsKey(ge.getPrincipals().get(0).getPrincipalName())) {
                return null;
            }
        }
        return retVal;
    }

    private boolean isTrustLevelEntry(GrantEntry ge) {
        for (PrincipalEntry pe : ge.getPrincipals()) {
            for (String cls : TL_PRINCIPAL_CLASSES) {
                // Any principal of the clause counts, not just the first. Any "#" name matches,
                // even one that is not a known key.
                if (cls.equals(pe.getPrincipalClass()) && pe.getPrincipalName().startsWith("#")) {
                    return true;
                }
            }
        }
        return false;
    }
}
