/*
 * Shows a modal dialog for a certificate chain. A tree on the left lists the chain, a table on the
 * right shows fields of the certificate picked in the tree, and a text area under the table shows
 * the full value of the table row picked. showDialog builds the tree and wires its selection to
 * showCertificateInfo, which replaces the table model and reselects the signature row so that the
 * row listener refills the text area. When the constructor's flag is set, a button adds the
 * selected tree certificate to the user keystore if no equal certificate is stored there yet.
 * Nothing is shown for an empty array.
 */
package com.sap.platin.base.protocol.security;

import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.awt.swing.BasicJTree;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Displays a certificate dialog, to view (and optionally trust) a certificate (chain).
 */
public class GuiCertificateDialog {
    /**
     * Built in showDialog and null until then; the tree and button listeners read it.
     */
    private JTree       mCertChainTree = null;
    private JTable      mCertInfoTable =  new JTable();
    private JTextArea   mTextArea = new BasicJTextArea();
    /**
     * Chain as given to the constructor. Index 0 becomes the tree root and is shown first, and
     * each element is cast to X509Certificate when displayed.
     */
    private Certificate[] mCerts;
    private JButton     mTrustButton;
    /**
     * Decides whether mTrustButton is created. The tree listener touches the button only when this
     * is true, because otherwise the button stays null.
     */
    private boolean     mAddTrustButton = false;

    /** Creates a new instance of GuiCertificateDialog
     *@param certificates */
    public GuiCertificateDialog(Certificate[] certificates, boolean addTrustButton) {
        mCerts = certificates;
        mAddTrustButton = addTrustButton;
    }

    /** Displays the dialog box.
     *@param parent */
    public void showDialog(final Component parent) {

        // An empty array shows no dialog at all; buildCertChainTree would otherwise produce a tree
        // with a null root.
        if(mCerts.length > 0) {

            mCertChainTree = buildCertChainTree(mCerts, 0, mCerts.length);
            // add a listener for the tree
            mCertChainTree.addTreeSelectionListener(
                new TreeSelectionListener() {
                    public void valueChanged(TreeSelectionEvent e) {
                        // With single selection the last selected path component is the chosen
                        // node, or null when the selection is cleared.
                        DefaultMutableTreeNode node = (DefaultMutableTreeNode) mCertChainTree.getLastSelectedPathComponent();

                        if (node == null){
                            //nothing is selected...now disable the trustbutton
                            if(mAddTrustButton)mTrustButton.setEnabled(false);
                            return;
                        }
                        if(mAddTrustButton)mTrustButton.setEnabled(true);
                        // Every node's user object is a GuiCertificateInfo made in
                        // buildCertChainTree, so this cast holds.
                        GuiCertificateInfo certinfo = (GuiCertificateInfo)node.getUserObject();
                        showCertificateInfo(certinfo.getCertificate());
                    }
                });

            //now show the contents of the root cert...
            showCertificateInfo((X509Certificate)mCerts[0]);

            //allow one row to be selectable
            mCertInfoTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // This listener is added before row 6 is selected below, so that selection already
            // fills the text area.
            ListSelectionModel rowSM = mCertInfoTable.getSelectionModel();
            rowSM.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    int selected_row = mCertInfoTable.getSelectedRow();
                    // getSelectedRow returns -1 when the selection is cleared, for example while a
                    // new table model is being set.
                    if(selected_row == -1)return;
                    // Column 1 holds the value strings built in showCertificateInfo, so a long
                    // value such as the signature hex can be read here in full with wrapping.
                    String value = (String)mCertInfoTable.getValueAt(selected_row, 1);
                    mTextArea.setText(value);
                    mTextArea.repaint();
                }
            });
            mTextArea.setLineWrap(true);
            mTextArea.setEditable(false);
            mTextArea.setRows(10);
            mTextArea.setColumns(40);
            // Row 6 is the last of the seven rows, the signature. Selecting it fires the listener
            // above and puts the signature hex into the text area.
            mCertInfoTable.setRowSelectionInterval(6,6);

            JPanel detailPanel = new JPanel();
            detailPanel.setLayout(new BorderLayout());
            //fix the height of the table viewport
            Dimension d = mCertInfoTable.getPreferredScrollableViewportSize();
            // Keeps the table's preferred width but fixes the visible height at 120 pixels; the
            // scroll pane handles the remaining rows.
            d.setSize ( d.getWidth(), 120);
            mCertInfoTable.setPreferredScrollableViewportSize(d);
            JScrollPane scrollPane = new JScrollPane(mCertInfoTable);
            //impose some spacing between the center one and the south one
            scrollPane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(0, 0, 5, 0), scrollPane.getBorder()));
            detailPanel.add(scrollPane, BorderLayout.CENTER);
            detailPanel.add(new JScrollPane(mTextArea), BorderLayout.SOUTH);
            detailPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

            JPanel contentsPanel = new JPanel();
            contentsPanel.setLayout(new BorderLayout());

            d = mCertChainTree.getPreferredScrollableViewportSize();
            // The tree pane's preferred size is fixed at 200 by 100 pixels regardless of the
            // tree's own preference.
            d.setSize(200, 100);
            scrollPane = new JScrollPane(mCertChainTree);
            scrollPane.setPreferredSize(d);

            JPanel leftPanel = new JPanel();
            leftPanel.setLayout(new BorderLayout());
            leftPanel.add(scrollPane, BorderLayout.CENTER);

            if(mAddTrustButton){
                mTrustButton = new javax.swing.JButton(Language.getLanguageString("wcd_trustbutton","Install Certificate"));
                mTrustButton.setPreferredSize(new Dimension(100,20));
                // Starts disabled because no tree node is selected yet. The tree listener enables
                // it on selection and disables it when the selection is cleared.
                mTrustButton.setEnabled(false);

                mTrustButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        DefaultMutableTreeNode node = (DefaultMutableTreeNode) mCertChainTree.getLastSelectedPathComponent();

                        if (node != null){
                            GuiCertificateInfo certinfo = (GuiCertificateInfo)node.getUserObject();
                            Certificate trustedCert = certinfo.getCertificate();
                            // May return null. In that case a new empty keystore of the default
                            // type is created below and later written to the same path, so the
                            // file is created on first use.
                            KeyStore keystore = GuiTrustManager.initKeystore(GuiTrustManager.USERKEYSTORE_PATH, GuiTrustManager.KEYSTORE_PWD, false);
                            FileOutputStream keyStoreOStream = null;
                            try {
                                if (keystore == null) {
                                    keystore = KeyStore.getInstance(KeyStore.getDefaultType());
                                    keystore.load(null, GuiTrustManager.KEYSTORE_PWD);
                                }
                                // write into the user keystore only when the certificate does not already exist
                                boolean existCert = false;
                                // Scans every alias with equals, so installing the same
                                // certificate twice leaves both the keystore and the file
                                // unchanged.
                                Enumeration aenum = keystore.aliases();
                                while (aenum.hasMoreElements()) {
                                    String alias = (String) aenum.nextElement();
                                    Certificate cert = keystore.getCertificate(alias);
                                    if (cert.equals(trustedCert)) {
                                        existCert = true;
                                    }
                                }
                                if (!existCert) {
                                   // The alias is the certificate's hash code in decimal; for
                                   // example, hash 12345 gives alias "12345". The whole keystore
                                   // is then stored with the shared password.
                                   keystore.setCertificateEntry(Integer.toString(trustedCert.hashCode()), trustedCert);
                                   keyStoreOStream = new FileOutputStream(GuiTrustManager.USERKEYSTORE_PATH);
                                   keystore.store(keyStoreOStream, GuiTrustManager.KEYSTORE_PWD);
                                   if (T.race("SECURITY")) {
                                       T.race("SECURITY", "GuiCertificateDialog.mTrustButton.actionPerformed(): certificate was added to the user keystore "+ GuiTrustManager.USERKEYSTORE_PATH);
                                   }
                                }
                            } catch(Exception ex){
                                // Any failure while loading, adding or storing is only traced. The
                                // user sees no message and the dialog stays open.
                                T.raceError("GuiCertificateDialog..mTrustButton.actionPerformed(): got exception of type: "+ex.getClass()+", message =  "+ex.getMessage());
                            }finally {
                                // The stream exists only when a store was attempted, and it is
                                // closed here even if store threw.
                                if(keyStoreOStream != null) {
                                    try{
                                        keyStoreOStream.close();
                                    }catch(IOException e1){
                                        T.raceError("GuiCertificateDialog.showDialog(): error closing output stream: "+e1, e1);
                                    }
                                }
                            }
                        }
                    }
                } );

                JPanel bottomPanel = new JPanel();
                bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
                bottomPanel.add(mTrustButton);
                leftPanel.add(bottomPanel, BorderLayout.SOUTH);
            }
            contentsPanel.add(leftPanel, BorderLayout.WEST);
            contentsPanel.add(detailPanel, BorderLayout.EAST);

            // JOptionPane renders each element of a message array in turn, so the single panel
            // becomes the whole message body.
            Object[] object = new Object[1];
            object[0] = contentsPanel;
            Object[] options = new Object [1];
            options[0] =  Language.getLanguageString("got_okButton", "Close");

            // The only option is the localized Close label, which also closes the modal dialog.
            showOptionDialog(
                parent,
                object,
                Language.getLanguageString("wcd_title", "Details - Certificate"),
                options,
                options[0]);
        }
    }

    /**
     * Builds the chain as a single path. The element at top_level is the root, and each following
     * element is the child of the one before, up to index depth minus one. For three certificates
     * with top_level 0 and depth 3 the tree is certs[0] > certs[1] > certs[2]. Each element must
     * be an X509Certificate or the cast throws.
     */
    private JTree buildCertChainTree(Certificate[] certs, int top_level, int depth){

        DefaultMutableTreeNode root = null;
        DefaultMutableTreeNode parent = null;
        for(int i=top_level; i < certs.length && i<depth; i++){
            DefaultMutableTreeNode child = new DefaultMutableTreeNode(new GuiCertificateInfo((X509Certificate)certs[i]));
            // The first element sets both root and parent. After that parent is never null, so
            // each later element is appended under the previous one.
            if(root == null) {
                root = child;
                parent = root;
            }else if(parent!=null){
                parent.add(child);
                parent=child;
            }
        }

        // With an empty range root stays null; showDialog avoids that by requiring at least one
        // certificate.
        JTree tree = new BasicJTree(root);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        return tree;
    }

    /**
     * Replaces the table model with seven read-only rows for the given certificate and reselects
     * the signature row, so the text area follows the new certificate.
     */
    private void showCertificateInfo(X509Certificate cert){
        String version = "V"+cert.getVersion();
        // The serial number is shown through its int value, in brackets.
        String serialnumber = "["+ cert.getSerialNumber().intValue() + "]";
        String sigAlg = "["+ cert.getSigAlgName() + "]";
        Principal issuerDN = cert.getIssuerDN();
        String issuer = formatDNString(issuerDN.toString());

        // The localized pattern gets the validity start and end dates as arguments {0} and {1}.
        String validFrom = Language.getLanguageString("wcd_validFromTo","[From: {0} To: {1}]", cert.getNotBefore(), cert.getNotAfter());

        Principal subjectDN = cert.getSubjectDN();
        String subject = formatDNString(subjectDN.toString());

        // The raw signature bytes are shown as space-separated hex in the table's last row.
        byte[] sigArr = cert.getSignature();
        String signature = byteArrayToHex(sigArr);

        Object[][] tableData = { {Language.getLanguageString("wcd_version","Version"), version},
                        {Language.getLanguageString("wcd_serialnumber","SerialNumber"),  serialnumber},
                        {Language.getLanguageString("wcd_sigalg","Signature Algorithm"), sigAlg},
                        {Language.getLanguageString("wcd_issuer","Issuer"), issuer},
                        {Language.getLanguageString("wcd_validity", "Validity"), validFrom},
                        {Language.getLanguageString("wcd_subject", "Subject"), subject},
                        {Language.getLanguageString("wcd_signature","Signature"), signature} };

        String   columnNames[] = { Language.getLanguageString("wcd_field","Field"), Language.getLanguageString("wcd_value","Value")};

        // The anonymous model returns false for every cell, so neither column can be edited.
        mCertInfoTable.setModel(new DefaultTableModel(tableData, columnNames) {
                public boolean isCellEditable(int rowIndex, int mColIndex) {
                    return false;
                }
            }
        );
        // Setting a new model clears the selection, so row 6 is selected again here to refresh the
        // text area through the row listener.
        mCertInfoTable.setRowSelectionInterval(6,6);
        mCertInfoTable.repaint();
        mTextArea.repaint();
    }

    /**
     * Builds the dialog from a JOptionPane instance rather than a static helper, so it can be
     * packed, made fixed-size and made modal before it is shown.
     */
    private void showOptionDialog(Component parent, Object[] contents, String title, Object[] choices, Object choice){
        JOptionPane optionPane = new  JOptionPane();
        optionPane.setOptions(choices);
        optionPane.setInitialValue(choice);
        optionPane.setWantsInput(false);
        final JDialog dialog = optionPane.createDialog(parent, title);
        // The message is set after the dialog is created; the following pack sizes the dialog to
        // this content.
        optionPane.setMessage(contents);

        dialog.pack();
        dialog.setResizable(false);
        // As a modal dialog, show blocks the calling thread until the user closes it.
        dialog.setModal(true);
        dialog.show();
        dialog.toFront();
    }

    /**
     * Formats bytes as uppercase two-digit hex pairs separated by single spaces. For example,
     * {0x0A, (byte)0xFF} gives "0A FF", and an empty array gives an empty string.
     */
    private String byteArrayToHex(byte[] byteData) {

        StringBuffer sbData = new StringBuffer();
        for (int i = 0; i < byteData.length; ++i) {
            if(i != 0)sbData.append(" ");
            // Masking with 0xFF maps a negative byte into 0 to 255. For example, byte -1 becomes
            // 255 and prints as "FF" rather than a sign-extended value.
            int tmp = byteData[i] & 0xFF;
            String ss = Integer.toHexString(tmp);
            // Values below 16 give one hex digit, so a zero is prefixed to keep two digits per
            // byte.
            if(ss.length()==1) sbData.append("0");
            sbData.append(ss.toUpperCase());
        }
        return sbData.toString();
    }

    /**
     * Puts a line break after each comma that lies outside quotes, so long distinguished names
     * wrap in the table and text area. For example, CN=a, O="b, c" becomes CN=a, then a new line,
     * then O="b, c".
     */
    private String formatDNString(String certInfo){
        boolean inQuote = false;
        StringBuffer retval = new StringBuffer();

        for(int i=0; i<certInfo.length(); i++) {
            char c = certInfo.charAt(i);
            // Single and double quotes both toggle the same flag, so one kind may close a span
            // opened by the other.
            if(c=='\"' || c=='\'')inQuote=!inQuote;
            if(c==',' && ! inQuote){
                retval.append(",\n");
            }else{
                retval.append(c);
            }
        }
        return retval.toString();
    }
}
