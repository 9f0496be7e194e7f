/*
 * Installs JVM-wide HTTP support in two steps: first the cookie manager from GuiCookieManager,
 * then a default java.net.Authenticator, which is the private nested authenticator unless the
 * caller passes another. When the JDK's HTTP stack needs credentials it calls
 * getPasswordAuthentication on that authenticator. Requests whose URL carries the logoff marker
 * get no credentials. Every other request opens a Swing dialog on the event dispatch thread while
 * the network thread waits, and the typed user name and password are handed back, or null if the
 * user does not confirm.
 */
package com.sap.platin.base.protocol;

import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.protocol.cookie.GuiCookieManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * global manager for the gui normal connection. For use of HTTP.
 * This class is meant to get more methods which control the
 * global behaviour of all gui connections.
 *
 */

public final class GuiConnectionManager {

    /**
     * private constructor. Not instanciatable class
     */
    private GuiConnectionManager() {
        // empty
    }

    /**
     * Set up the network connection (http) with the platin program.
     */
    public static void setupConnections() {
        // A new authenticator instance is created per call, so the user's answers are not cached
        // between calls of this method.
        setupConnections(new NetworkAuthentificationManager());
    }


    /**
     * Set up the network connection (http) with the platin program.
     * @param authent the authenticator to register as default
     */
    public static void setupConnections(Authenticator authent) {
        // The cookie manager is installed before the authenticator and stays installed even if
        // registering the authenticator fails below.
        GuiCookieManager.installCookieManager();

        // set our authentificator
        try {
        	// setDefault replaces any authenticator registered earlier for the whole JVM; a
        	// security manager may refuse it with a SecurityException.
        	Authenticator.setDefault(authent);
        } catch (SecurityException e) {
        	// The refusal is only traced as a warning, so the method still returns normally with
        	// cookies set up but the previous default authenticator left in place.
        	T.raceWarning("GuiConnectionManager - Could not register Network-Authentification-Manager", e);
        }
    }



    /**
     * Network-Authentification-Manager. Asks the User for Username and Password.
     */
    private static class NetworkAuthentificationManager extends Authenticator {

        /**
         * marker in the path or query of logoff requests, which get no authentication dialog
         */
        private static String kException = "sap-sessioncmd=USR_LOGOFF";

        /**
         * Returning null tells the JDK networking code that no credentials are available, so the
         * request goes on without authentication.
         */
        protected PasswordAuthentication getPasswordAuthentication() {
            URL u = getRequestingURL();
            if (u != null) {
                // getFile returns the path together with the query, so the marker is found in
                // either part; for example, a query of "?x=1&" followed by the marker returns null
                // without showing any dialog.
                String path = u.getFile();
                if (path != null && path.contains(kException)) {

                    // we ignore certain messages refering relogin-actions!

                    return null;
                }
            }

            // Any other request, including one where no requesting URL is known, prompts the user.
            return requestUserInformation();
        }

        /**
         * Methode ask user for login-information
         * @return null (no access) or PasswordAuthentication Object containing username-password
         */
        private PasswordAuthentication requestUserInformation() {
            T.race("HTTPCON", "start: requestUserInformation in " + System.currentTimeMillis() + " ms");

            // A Runnable cannot return a value, so the local class keeps the result in the field
            // pa, which stays null unless the user confirms.
            class TR implements Runnable {
                public PasswordAuthentication pa = null;

                public void run() {
                    JTextField userField = new JTextField();
                    JPasswordField passwordField = new JPasswordField();

                    T.race("HTTPCON", "creating Dialog: requestUserInformation in " + System.currentTimeMillis() + " ms");
                    // showConfirmDialog blocks until the user answers; the null parent means the
                    // dialog is not attached to any window.
                    int option = BasicJOptionPane.showConfirmDialog(null, createDialogContent(userField, passwordField),
                                                              Language.getLanguageString("net_auth_title",
                                                              "Enter authentification data"), JOptionPane.OK_CANCEL_OPTION,
                                                              JOptionPane.PLAIN_MESSAGE);
                    T.race("HTTPCON", "got response from user: requestUserInformation in " + System.currentTimeMillis() + " ms");
                    // Cancel or closing the dialog gives a value other than OK_OPTION and leaves
                    // pa null.
                    if (option == JOptionPane.OK_OPTION) {
                        pa = new PasswordAuthentication(userField.getText(), passwordField.getPassword());
                    }
                }
            }
            TR r = new TR();
            try {
                // Swing components must be built on the event dispatch thread; if we are already
                // on it the dialog runs directly, because invokeAndWait called from that thread
                // throws an Error.
                if (SwingUtilities.isEventDispatchThread()) {
                    r.run();
                } else {
                    // invokeAndWait blocks the calling network thread until run has finished, so
                    // r.pa is final when it returns.
                    SwingUtilities.invokeAndWait(r);
                }
            } catch (Exception e) {
                // An interrupt or an exception from run is only traced; the method then returns
                // whatever pa holds, normally null.
                T.race("HTTPCON", "exception: requestUserInformation in " + System.currentTimeMillis() + " ms");
            }
            T.race("HTTPCON", "end:   requestUserInformation in " + System.currentTimeMillis() + " ms");

            return r.pa;
        }

        /**
         * The two fields come from the caller so that run can read their contents after the dialog
         * closes.
         */
        private Component createDialogContent(JTextField uf, JPasswordField pf) {
            JPanel mainPanel = new JPanel();
            JPanel headerPanel = new JPanel();
            // Two rows by two columns with 3 pixel gaps: user label and field on the first row,
            // password label and field on the second.
            JPanel contentPanel = new JPanel(new GridLayout(2, 2, 3, 3));
            String hostName = getRequestingHost();
            String[] promptLines = Notify.formatLines(getRequestingPrompt(), 50) ;
            // The host name is passed as the argument for the {0} placeholder of the text.
            final String infoText = Language.getLanguageString("net_auth_info1", "[{0}] requests authentification for the selected resource.", hostName);
            final String provText = Language.getLanguageString("net_auth_info2", "Server provided the following information");
            final String userText = Language.getLanguageString("net_auth_ulabel", "Username");
            final String pwdText = Language.getLanguageString("net_auth_plabel", "Password");
            // The same gap sets the outer margin, the inner padding and the strut between header
            // and field grid.
            final int gap = 6;

            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
            // Nested borders give, from outside in, a 6 pixel empty margin, a 1 pixel gray line
            // and 6 pixels of padding.
            mainPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(gap, gap, gap, gap),
                                                                   BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY, 1),
                                                                                                      BorderFactory.createEmptyBorder(gap, gap, gap, gap))));

            headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.Y_AXIS));

            headerPanel.add(new JLabel(infoText));
            headerPanel.add(Box.createVerticalStrut(5));
            headerPanel.add(new JLabel(provText + ":"));
            for (int i = 0; i < promptLines.length; i++) {
                headerPanel.add(new JLabel(promptLines[i]));
            }

            JLabel userLabel = new JLabel(userText + ":");
            // Linking label and field lets assistive technology and mnemonics reach the field
            // through its label.
            userLabel.setLabelFor(uf);

            JLabel pwdLabel = new JLabel(pwdText + ":");
            pwdLabel.setLabelFor(pf);

            contentPanel.add(userLabel);
            contentPanel.add(uf);
            contentPanel.add(pwdLabel);
            contentPanel.add(pf);

            // Both children need the same X alignment in the vertical BoxLayout, otherwise they
            // are shifted against each other.
            headerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            contentPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

            mainPanel.add(headerPanel);
            mainPanel.add(Box.createVerticalStrut(gap));
            mainPanel.add(contentPanel);

            return mainPanel;
        }
    } // class NetworkAuthentificationManager
}
