/*
 * Decides whether a TLS connection may proceed by checking the requested host name against the
 * server certificate. The host name is upper-cased and compared with the certificate's DNS and IP
 * subject alternative names, or with its subject CN values when there are none of those. A single
 * leading "*." label acts as a wildcard. On no match the user is asked through a modal Yes/No
 * warning, and only Yes lets the connection continue.
 */
package com.sap.platin.base.protocol.security;

import com.sap.platin.base.util.Language;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.swing.JOptionPane;

public class GuiHostnameVerifier implements HostnameVerifier {
    /** Called by Handshake to check the fullhost name of the peer.
     *@param hostname The host we originally wanted to connect to.
     *@param session A handle to the SSL Session.
     *@return <code>true</code> if the connection should proceed,
     * <code>false</code> otherwise.
     */
    public boolean verify(String hostname, SSLSession session){
        boolean verified = false;
        // Upper-casing here and in matchesName makes the name comparison case-insensitive.
        hostname = hostname.toUpperCase();

        // check first if hostname matches the names in the peer's certificate
        if(matchesPeerCertificate(hostname, session)){
            verified = true;
        }

        if(!verified){
            Object[] options = new Object [2];
            String MSG_YES = Language.getLanguageString("msg_Yes3","Yes");
            String MSG_NO = Language.getLanguageString("msg_No3","No");

            options[0] =  MSG_YES;
            options[1] =  MSG_NO;

            int choice = JOptionPane.showOptionDialog(null, Language.getLanguageString("whv_msg1","The hostname on the security certificate is invalid or does not match the hostname in this connection:")
                                        + "\n" + Language.getLanguageString("whv_msg1_2","Hostname of the connection:") + " " + hostname
                                        + "\n" + Language.getLanguageString("whv_msg2","Hostname of the security certificate:") + " " + session.getPeerHost()
                                        + "\n" + Language.getLanguageString("whv_msg3","Do you want to proceed?"),
                                        Language.getLanguageString("msg_Warning","Warning"),
                                        JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                                        null, options, options[0]);
            // Index 0 is Yes. Choosing No, or closing the dialog, which returns -1, rejects the
            // connection.
            if(choice == 0){
                verified = true;
            }
        }
        return verified;
    }

    private boolean matchesPeerCertificate(String hostname, SSLSession session){
        try{
            // Only the first certificate, the peer's own, is checked.
            Certificate[] certs = session.getPeerCertificates();
            if(certs == null || certs.length == 0 || !(certs[0] instanceof X509Certificate)){
                return false;
            }
            X509Certificate cert = (X509Certificate) certs[0];
            Collection<List<?>> altNames = cert.getSubjectAlternativeNames();
            if(altNames != null){
                boolean hasNames = false;
                for(List<?> entry : altNames){
                    Object type = entry.get(0);
                    // Types 2 and 7 are dNSName and iPAddress in X.509 subject alternative names,
                    // and element 1 holds the name as a string.
                    if(entry.size() > 1 && (Integer.valueOf(2).equals(type) || Integer.valueOf(7).equals(type))){
                        hasNames = true;
                        if(matchesName(hostname, String.valueOf(entry.get(1)))){
                            return true;
                        }
                    }
                }
                // If the certificate lists any DNS or IP name and none of them matched, the
                // subject CN is not consulted.
                if(hasNames){
                    return false;
                }
            }
            LdapName subject = new LdapName(cert.getSubjectX500Principal().getName());
            for(Rdn rdn : subject.getRdns()){
                if("CN".equalsIgnoreCase(rdn.getType()) && matchesName(hostname, String.valueOf(rdn.getValue()))){
                    return true;
                }
            }
        } catch (Exception exp){
        }
        // Any exception while reading the certificate or parsing the subject is treated as no
        // match.
        return false;
    }

    /**
     * "*.EXAMPLE.COM" matches "HOST.EXAMPLE.COM" because both tails from the first dot are
     * ".EXAMPLE.COM". It does not match "A.B.EXAMPLE.COM" (tail ".B.EXAMPLE.COM") or
     * "EXAMPLE.COM". Without a wildcard the names must be equal.
     */
    private boolean matchesName(String hostname, String certName){
        certName = certName.toUpperCase();
        if(certName.startsWith("*.")){
            int dot = hostname.indexOf('.');
            // dot > 0 requires at least one character before the first dot of the host name.
            return dot > 0 && hostname.substring(dot).equals(certName.substring(1));
        }
        return hostname.equals(certName);
    }
}
