/*
 * Wraps one X.509 certificate as a tree node object whose text is "subject (issuer)". The names
 * come from CN values, with O values as a fallback and localized "unknown" texts when neither is
 * found. extractSubjectAndIssuer picks those names, eliminateQuote cuts a single attribute value
 * out of a distinguished name string, and compareTo orders wrappers by the same text.
 */
package com.sap.platin.base.protocol.security;

import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.security.Principal;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;

/**
 * Wraps an X509 certificate for display in the certificate chain tree.
 */
public class GuiCertificateInfo implements  Comparable<Object> {

    private X509Certificate mCert;

    public String toString(){
        // No root certificate is passed, so both names come from this certificate.
        Object[] subject_issuer = extractSubjectAndIssuer(mCert, null);
        MessageFormat formatter = new MessageFormat("{0} ({1})");
        return formatter.format(subject_issuer);
    }

    public X509Certificate getCertificate() { return mCert; }

    public GuiCertificateInfo(X509Certificate cert) {
        mCert = cert;
    }

    public static Object[] extractSubjectAndIssuer(X509Certificate cert, X509Certificate root_cert) {
        String subject_string = Language.getLanguageString("wci_subject", "Unknown subject");
        String issuer_string = Language.getLanguageString("wci_issuer", "Unknown issuer");
        try{
            Principal subject_dn = cert.getSubjectDN();
            Principal issuer_dn;
            // get issuer from root cert if it exists
            if(root_cert != null)
                issuer_dn = root_cert.getIssuerDN();
            else
                issuer_dn = cert.getIssuerDN();

            String subject_name = subject_dn.getName();
            String issuer_name = issuer_dn.getName();
            subject_string = eliminateQuote(subject_name, "CN=");
            // The O= fallback for the subject is tried only when no root certificate is given.
            if(root_cert == null && subject_string == null) {
                subject_string = eliminateQuote(subject_name, "O=");
            }
            if(subject_string == null) {
                subject_string = Language.getLanguageString("wci_subject", "Unknown subject");
            }
            if(root_cert == null) {
                issuer_string = eliminateQuote(issuer_name, "CN=");
            }
            // With a root certificate the CN step is skipped, so issuer_string still holds the
            // localized default and the O= value of the root's issuer is used.
            if(issuer_string == null || issuer_string.equals(Language.getLanguageString("wci_issuer", "Unknown issuer"))) {
                issuer_string = eliminateQuote(issuer_name, "O=");
            }
            if(issuer_string == null) {
                issuer_string = Language.getLanguageString("wci_issuer", "Unknown issuer");
            }
        }catch(Exception e){
             // On an exception the names reached so far are returned, which may still be the
             // localized defaults.
             T.raceError("GuiCertificateInfo.extractSubjectAndIssuer(): got exception of type: "
                                +e.getClass()+", message =  "+e.getMessage());
        }

        return (new Object[] {subject_string, issuer_string});
    }

    /**
     * Returns the value of the first occurrence of prefix, up to the next comma or, when quoted,
     * up to the closing quote; returns null if prefix is absent. For example, "CN=host, O=Org"
     * with "CN=" gives host, and O="A, B", C=DE with "O=" gives A, B.
     */
    public static String eliminateQuote(String name, String prefix)
    {
        int  beginIndex;
        int  endIndex = 0;

        if(name == null) return null;
        beginIndex = name.indexOf(prefix);
        if (beginIndex >= 0) {
            beginIndex += prefix.length();
            if(name.charAt(beginIndex) == '"'){
                beginIndex++;
                endIndex = name.indexOf('"',  beginIndex);
            }else{
                endIndex = name.indexOf(',',  beginIndex);
            }
            // With no terminator the value runs to the end of the string.
            if (endIndex < 0) {
                return name.substring(beginIndex);
            }
            return name.substring(beginIndex, endIndex);
        }
        return null;
    }

    /**
     * Throws ClassCastException for any argument that is not a GuiCertificateInfo.
     */
    public int compareTo(Object obj){
        return toString().compareTo(((GuiCertificateInfo) obj).toString());
    }
}
