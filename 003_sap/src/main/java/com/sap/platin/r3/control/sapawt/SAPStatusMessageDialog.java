package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.awt.swing.BasicJTextArea;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class holds a <code>StatusMessageBox</code> GUI object
 *
 * @see javax.swing.JOptionPane
 * @version $Revision: #1 $
 */
public class SAPStatusMessageDialog extends JOptionPane {
    /**
     * The UIClassID for this object.
     */
    private static final String uiClassID = "SAPMessagePaneUI";

	/**
     * type that is stored in the parent class but is not available there
	 * Use the SAPStatusMessageDialog.SUCCESS_MESSAGE to access this type
     */
	public static final int SUCCESS_MESSAGE = 4;

	/**
	 * Constructor
	 * @param message The message
	 * @param messageType The type of the message
	 */
	public SAPStatusMessageDialog(String message, String messageType) {
		// The UI delegate for this pane is the SAPMessagePaneUI (see getUIClassID)
		super(SAPStatusMessageDialog.getMessage(message), SAPStatusMessageDialog.getMessageType(messageType), JOptionPane.DEFAULT_OPTION);
    }
	 
	 /**
     * Notification from the <code>UIManager</code> that the L&F has changed. 
     * Replaces the current UI object with the latest version from the 
     * <code>UIManager</code>. Subclasses can override this to wrap the UI
	  * ComponentUI delegate in another ComponentUI delegate.
     *
     * @see JComponent#updateUI
     * @see UIManager#getUI
	  */
	 public void updateUI() {
		 // This override only delegates, so the L&F resolves the UI through getUIClassID as
		 // SAPMessagePaneUI.
		 super.updateUI();
	 }


	 /**
	  * Wraps the message text in a transparent, read-only, word-wrapping
	  * text area inside a scroll pane.
	  */
	 protected static Object getMessage(String message) {
		 JTextArea messageArea = new BasicJTextArea();
		 JScrollPane p = new JScrollPane(messageArea);
		 
		 messageArea.setOpaque(false);
		 messageArea.setBorder(null);
		 messageArea.setEditable(false);
		 messageArea.setLineWrap(true);
		 // With 40 columns the row count below estimates one row per 40 characters; for example
		 // 130 characters give 3 rows.
		 messageArea.setColumns(40);
		 messageArea.setWrapStyleWord(true);
		 messageArea.setText(message);
		 // Integer division gives 0 rows for messages under 40 characters, and a null message
		 // throws here.
		 messageArea.setRows(message.length() / 40);

		 p.setOpaque(false);
		 p.setBorder(null);
		 p.getViewport().setOpaque(false);
		 p.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		 p.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		 return p;
	}
	protected static int getMessageType(String _messageType) {
		int messageType = JOptionPane.PLAIN_MESSAGE;
		// A null type code throws a NullPointerException; codes other than S, W and E give a plain
		// message.
		if(_messageType.equals("S"))
			messageType = SAPStatusMessageDialog.SUCCESS_MESSAGE;
		else if(_messageType.equals("W"))
			messageType = JOptionPane.WARNING_MESSAGE;
		else if(_messageType.equals("E"))
			messageType = JOptionPane.ERROR_MESSAGE;
		
	 	return messageType;
	}

    /**
     * @see JComponent#getUIClassID
     */
    public String getUIClassID() {
	return uiClassID;
    }


	 /**
	  * Sets the option pane's message-type level.
	  * newType should be one of the following values:
	  * <ul>
	  * <li><code>ERROR_MESSAGE</code>
	  * <li><code>INFORMATION_MESSAGE</code>
	  * <li><code>WARNING_MESSAGE</code>
	  * <li><code>QUESTION_MESSAGE</code>
	  * <li><code>PLAIN_MESSAGE</code>
	  * <li><code>SUCCESS_MESSAGE</code>
	  * </ul>
	  * <p>
	  * This method fires a property change event for the value
	  * <code>"messageType"</code>.
	  * <p>
	  * A <code>RuntimeException</code> is thrown if newType is an
	  * illegal value.
	  */
	 public void setMessageType(int newType) {
		 if(newType != ERROR_MESSAGE      && 
			 newType != QUESTION_MESSAGE  &&
			 newType != WARNING_MESSAGE   &&
			 newType != INFORMATION_MESSAGE && 
			 newType != PLAIN_MESSAGE &&
			 newType != -1 &&
			 newType != SUCCESS_MESSAGE)
			 throw new RuntimeException("SAPStatusMessagePane: type must be one of JOptionPane.ERROR_MESSAGE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.WARNING_MESSAGE, JOptionPane.QUESTION_MESSAGE or JOptionPane.PLAIN_MESSAGE or SAPStatusMessageDialog.SUCCESS_MESSAGE");
		 int oldType = messageType;
		 messageType = newType;
		 // Listeners get a "messageType" property change with the old and new values.
		 firePropertyChange("messageType", oldType, messageType);
	 }

}
