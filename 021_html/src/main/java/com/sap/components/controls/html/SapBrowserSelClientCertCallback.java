/*
 * Lets the user choose a client certificate when the embedded browser asks for one. With no
 * certificates the request is cancelled, and with exactly one it is selected at once. With more
 * than one, each certificate is parsed into a text label, and a label that matches the stored
 * default picks that certificate without a dialog. Otherwise a modal dialog shows the labels and
 * can save the chosen label as the new default. The browser always gets a select or cancel answer
 * through tell.
 */
package com.sap.components.controls.html;

import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.Language;
import com.teamdev.jxbrowser.browser.callback.SelectClientCertificateCallback;
import com.teamdev.jxbrowser.net.tls.Certificate;
import com.teamdev.jxbrowser.net.tls.X509Certificates;
import com.teamdev.jxbrowser.view.swing.BrowserView;
import com.teamdev.jxbrowser.view.swing.callback.DefaultCallback;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class SapBrowserSelClientCertCallback extends DefaultCallback implements SelectClientCertificateCallback {
    /**
     * Short-style date format for the default locale, used for the validity start date in each
     * label.
     */
    DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);

    protected SapBrowserSelClientCertCallback(BrowserView parent) {
        super(parent);
    }

    @Override
    public void on(Params params, Action tell) {
        List<Certificate> certificates = params.certificates();
        if(certificates.isEmpty()) {
            tell.cancel();
            return;
        }
        // A single certificate is chosen without a dialog, and the stored default is not
        // consulted.
        if(certificates.size() == 1) {
            tell.select(0);
            return;
        }

        // Labels, the default lookup and the modal dialog all run later on the Swing event thread,
        // so tell is answered from there and not before on returns.
        SwingUtilities.invokeLater(() -> {
            List<String> selectionValues = new ArrayList<>();
            try {
                for (Iterator<Certificate> iterator = certificates.iterator(); iterator.hasNext();) {
                    Certificate certificate = iterator.next();
                    InputStream is = new ByteArrayInputStream(certificate.derEncodedValue());
                    X509Certificate x509Certificate = X509Certificates.of(is);
                    Principal subjPrcp = x509Certificate.getSubjectX500Principal();
                    Principal issuerPrcp = x509Certificate.getIssuerX500Principal();

                    String certSubjName = getEntityValue(subjPrcp, "cn");
                    String certIssName = getEntityValue(issuerPrcp, "cn");

                    // The label is the subject CN, the issuer CN and the start date, e.g. "Client,
                    // Issuing CA, " plus the short date; a name with no CN adds the text "null".
                    selectionValues.add(certSubjName + ", " + certIssName + ", " + df.format(x509Certificate.getNotBefore()));
                }
            } catch (Exception e) {
                // If any one certificate fails to decode or has an unparsable name, the whole
                // request is cancelled.
                e.printStackTrace();
                tell.cancel();
                return;
            }


            int certIdx = -1;
            // The stored default is matched by exact label text; if several certificates share a
            // label, indexOf returns the first one.
            String defaultAuthCert = GuiConfiguration.getStringValue("defaultAuthCert");
            if (defaultAuthCert != null) {
                certIdx = selectionValues.indexOf(defaultAuthCert);
            }

            if(certIdx < 0) {
                String title = params.title();
                String message = params.message();
                String selectActionText = params.selectActionText();
                String cancelActionText = params.cancelActionText();

                JComboBox<String> comboBox = new JComboBox<>(selectionValues.toArray(new String[0]));
                JCheckBox defaultBox = new JCheckBox(Language.getLanguageString("dac_setdefault",
                                "Set as default for authentication (Reset in Preferences Dialog)"));
                Object[] components = new Object[] {new JLabel(message), comboBox, defaultBox};

                Object[] options = new Object[] {selectActionText, cancelActionText};
                // The dialog's return value is the index into options, so 0 means the select text
                // was chosen; cancel or closing the dialog gives another value.
                int returnValue = BasicJOptionPane.showOptionDialog((Component) widget(), components, title,
                            JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
                if(returnValue == 0 && comboBox.getSelectedIndex() != -1) {
                    certIdx = comboBox.getSelectedIndex();
                    if (defaultBox.isSelected()) {
                        // The label is stored rather than the index, so the default is found again
                        // wherever the certificate appears in a later list.
                        GuiConfiguration.put("defaultAuthCert", selectionValues.get(certIdx));
                    }
                }
            } 
            if(certIdx >= 0) {
                tell.select(certIdx);
            } else {
                tell.cancel();
            }

        });
    }

    /**
     * Parses the principal's name as an LDAP distinguished name and returns the value of the first
     * RDN whose type matches entity, ignoring case, or null if none does. An InvalidNameException
     * is passed to the caller's catch, which cancels the request.
     */
    private String getEntityValue(Principal prcp, String entity) throws InvalidNameException {
        LdapName ldapName = new LdapName(prcp.getName());
        for (Rdn rdn : ldapName.getRdns()) {
            if (rdn.getType().equalsIgnoreCase(entity)) {
                return rdn.getValue().toString();
            }
        }
        return null;
    }

}
