/*
 * Shows a modal log-on dialog that collects a user ID and password and stores them as a
 * Base64-encoded "user:password" string. The constructor builds the widgets and opens the dialog,
 * and because the dialog is modal it returns only once Log on, Cancel or the window's close
 * control has closed it. The caller reads the result afterwards through getAuthorization, which is
 * null unless Log on was pressed. The two button listeners share that result by writing it into
 * the dialog before disposing it.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.wdp.protocol.http.GuiHttpAuthorizationDialogViewI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Base64;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Helper dialog for login purposes.
 *
 */
public class WdpAuthorizationDialog extends JDialog implements GuiHttpAuthorizationDialogViewI
{

    /**
     * string holding authorization data
     */
    private String mAuthorization = null;

    /**
     * constructor
     */
    public WdpAuthorizationDialog()
    {
        super();
        // Blocks here until the dialog closes, because initializeDialog ends by making this modal
        // dialog visible.
        initializeDialog();
    }

     /**
     * @param authorization new authorization string
     */
    protected void setAuthorization(String authorization)
    {
        // Called by the button listeners just before they dispose the dialog, so the value is
        // already in place when the modal show returns to the constructor.
        mAuthorization = authorization;
    }
    
    /**
     * @return authorization string
     */
    public String getAuthorization()
    {
        // Returns null after Cancel, and also after the window is closed from its title bar, since
        // no listener then sets a value.
        return mAuthorization;
    }

    /**
     * Initialize dialog contents.
     */
    private  void initializeDialog()
    {
        Container contentPane = getContentPane();

        // Modality must be set before the setVisible call at the end, or the constructor would
        // return before the user has answered.
        setModal(true);
        setResizable(false);
        setTitle("Authorization");
        contentPane.setLayout(new BorderLayout());
        
        setSize(500,310);
        // Runs after setSize so that centering on the screen uses the final 500 by 310 size.
        setLocationRelativeTo(null);
        
        JLabel imageLabel = new JLabel();
        imageLabel.setIcon(GuiBitmapMgr.getIcon("login_imagery"));
        imageLabel.setName("LoginImage");
        contentPane.add(imageLabel, BorderLayout.NORTH);

        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(new EmptyBorder(10, 15, 10,15));
        panel.setBackground(Color.white);
        panel.setName("backg_Panel");
        contentPane.add(panel, BorderLayout.CENTER);
      
        JLabel captionLabel = new JLabel();
        captionLabel.setIcon(GuiBitmapMgr.getIcon("login_caption"));
        captionLabel.setName("LoginCaption");
        panel.add(captionLabel, BorderLayout.NORTH);
        
        JPanel textPanel = new JPanel();
        // With no layout manager the setBounds calls below fix each widget's position: the label
        // column starts at x 0, the inputs at x 100, the rows at y 30 and 60, and the buttons at y
        // 105.
        textPanel.setLayout(null);
        textPanel.setBackground(Color.white);
        textPanel.setName("text_Panel");
        panel.add(textPanel);
        
        // user label
        JLabel user = new JLabel("User ID:");
        user.setBounds(0,30,100,20);
        user.setName("user_Label");
        textPanel.add(user);
        // user text
        final JTextField userText = new JTextField();
        userText.setBounds(100,30,150,20);
        userText.setName("user_Input");
        textPanel.add(userText);

        // password label
        JLabel passwd = new JLabel("Password:");
        passwd.setBounds(0,60,100,20);
        passwd.setName("pass_Label");
        textPanel.add(passwd);
        // password text
        final JPasswordField passwdText = new JPasswordField();
        passwdText.setBounds(100,60,150,20);
        passwdText.setName("pass_Text");
        textPanel.add(passwdText);

        // Ok Button
        JButton ok = new JButton("Log on");
        ok.setBounds(0,105,70,20);
        ok.setName("ok_Button");
        textPanel.add(ok);
        // Cancel Button
        JButton cancel = new JButton("Cancel");
        cancel.setBounds(100,105,70,20);
        cancel.setName("cancel_Button");
        textPanel.add(cancel);
        
        JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.setBackground(Color.white);
        bottomPanel.setName("bottom_Panel");
        panel.add(bottomPanel, BorderLayout.SOUTH);
        
        // Copyright
        JLabel copyrightLabel = new JLabel("Copyright (c) 2002-2005 Example Corp. All Rights Reserved.");
        copyrightLabel.setName("copyright_Label");
        bottomPanel.add(copyrightLabel, BorderLayout.WEST);

        // Logo
        JLabel logoLabel = new JLabel();
        logoLabel.setIcon(GuiBitmapMgr.getIcon("login_logo.gif"));
        logoLabel.setName("logo_Label");
        bottomPanel.add(logoLabel, BorderLayout.EAST);

        // Add listener
        ok.addActionListener(new OkActionListener(this, userText, passwdText));
        
        cancel.addActionListener(new CancelActionListener(this));
        
        // dialog default button (Ok)
        getRootPane().setDefaultButton(ok);
        
        // Moves keyboard focus to the user ID field each time the dialog is activated, including
        // when it first opens.
        addWindowListener(new WindowAdapter()
        {
            public void windowActivated(WindowEvent e)
            {
                userText.requestFocusInWindow();
            }
        });
        
        // show dialog
        setVisible(true);
    }
    
    /**
     * ActionListener for <code>Log on</code> button
     */
    private class OkActionListener implements ActionListener
    {
        private WdpAuthorizationDialog mDialog = null;
        private JTextField mUserText = null;
        private JPasswordField mPasswdText = null;
        
        /**
         * Constructor
         * @param dialog dialog that receives the authorization string
         * @param userText user id input field
         * @param passwdText password input field
         */
        public OkActionListener(
            WdpAuthorizationDialog dialog, 
            JTextField userText, 
            JPasswordField passwdText)
        {
            mDialog = dialog;
            mUserText = userText;
            mPasswdText = passwdText;
        }

        /**
         * <code>actionPerformed</code> method
         */
        public void actionPerformed(ActionEvent e)
        {
            // Joins the two inputs with a colon, so user "a" and password "b" give "a:b", and two
            // empty fields give ":".
            String authenticate = mUserText.getText() + ":" + new String(mPasswdText.getPassword());
            // getBytes uses the platform default charset; for example "a:b" encodes to "YTpi".
            String base64 = Base64.getEncoder().encodeToString(authenticate.getBytes());
            // set authorization string first
            mDialog.setAuthorization(base64);
        
            // .. and then dispose dialog
            mDialog.dispose();
        }
    }

    /**
     * Class ActionListener for Button <code>Cancel</code> button
     */
    private class CancelActionListener implements ActionListener
    {
        /**
         * Holds the dialog whose result this listener clears.
         */
        private WdpAuthorizationDialog mDialog = null;
        
        /**
         * Constructor
         */
        public CancelActionListener(WdpAuthorizationDialog dialog)
        {
            mDialog = dialog;
        }

        /**
         * <code>actionPerformed</code> method
         */
        public void actionPerformed(ActionEvent e)
        {
            // clear authorization and dispose dialog
            mDialog.setAuthorization(null);
            // Disposing ends the modal show, so the constructor returns with a null authorization.
            mDialog.dispose();
        }
    }
}
