package com.sap.jnet.apps.aii;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class DocumentationDlg extends JFrame {
	/** Creates new form DocumentationFrame */
	public DocumentationDlg() {
		initComponents();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		jScrollPane1 = new javax.swing.JScrollPane();
		jEditorPane1 = new javax.swing.JEditorPane();

		// Hiding instead of disposing lets the same window be shown again with new text.
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setResizable(false);
		jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 600));
		jEditorPane1.setBackground(new java.awt.Color(255, 255, 204));
		jEditorPane1.setEditable(false);
		// Text passed to setText is rendered as HTML.
		jEditorPane1.setContentType("text/html");
		jScrollPane1.setViewportView(jEditorPane1);

		getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

		pack();
	}

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				new DocumentationDlg().setVisible(true);
			}
		});
	}

	/**
	 * Set the text and place the cursor at top of the returned HTML.
	 **/
	public void setText(String html) {
		getJEditorPane().setText(html);
		// Without moving the caret to 0 the pane would scroll to the end of long text.
		getJEditorPane().setCaretPosition(0);
	}
	
	public JEditorPane getJEditorPane() {
		return jEditorPane1;
	}

	public JScrollPane getJScrollPane() {
		return jScrollPane1;
	}

	private JEditorPane jEditorPane1;
	private JScrollPane jScrollPane1;

}
