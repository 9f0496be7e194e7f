package com.sap.platin.base.logon.landscape.intern;

import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;

/**
 * Listener for importing services
 *
 */
public class ServerChangeListener implements ServerChangeListenerI {
	/**
	 * Shows import progress in a modal dialog and records whether the user cancelled.
	 */
	private JDialog mDlg;
	private JProgressBar mPb;
	private int[] mAnzSe;
	private int[] mReplaced;
	private boolean mCanceled;

	/**
	 * Create a Dialog for showing the import progress. 
	 * 
	 * @param owner frame for which the dialog is modal
	 * @param listener listener for showing changes
	 * @param anz total sum of services
	 * @param anzSe sum of services from each server
	 * @param enableCancel true if the dialog should have a cancel button
	 * @param cancelText text of cancel button
	 * @return dialog
	 */
	static public JDialog createDialog(Window owner, final ServerChangeListener listener, int anz, int[] anzSe, boolean enableCancel, String cancelText) {
		// The dialog is application modal, so showing it blocks the calling thread until it is
		// hidden.
		final JDialog dlg = new JDialog(owner, Dialog.ModalityType.APPLICATION_MODAL);
		// The window close box does nothing, so the dialog can only close through the button or a
		// termination event.
		dlg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dlg.setResizable(false);
		// The bar runs from 0 to the total service count, and the text reads "done of total".
		JProgressBar pb = new JProgressBar(0,anz);
		pb.setValue(0);
		pb.setStringPainted(true);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(pb,BorderLayout.NORTH);
		JPanel panelButten = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panel.add(panelButten,BorderLayout.SOUTH);
		JButton but = new JButton(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				dlg.setVisible(false);
				dlg.dispose();
				// This only sets a flag; the worker thread has to poll isCanceled() and stop by
				// itself.
				listener.cancelProcess();
			}
		});
		but.setEnabled(enableCancel);
		but.setText(cancelText);
		panelButten.add(but);
		dlg.setContentPane(panel);
		dlg.pack();
		// Fixed width of 300 pixels, using the height that pack() computed.
		dlg.setSize(300,dlg.getPreferredSize().height);
		// The same listener object is reused, so setup resets its dialog, bar, per-server sums and
		// cancel flag.
		listener.setup(dlg,pb,anzSe);
		return dlg;
	}
	


	/**
	 * The dialog appears only if the import is still running after about a second, so short
	 * imports never show it.
	 */
	static public void startThread(JDialog dlg, Thread replaceThread) {
		replaceThread.start();
		// check if thread ends, after one second.
    	try {
    		Thread.sleep(1000);
    	}
    	catch (InterruptedException e1) {e1.printStackTrace();}
    	// if it still runs, show dialog
    	if (replaceThread.isAlive()) {
    		// setVisible on a modal dialog blocks here until the dialog is hidden, usually by the
    		// -1 event or by cancel.
    		dlg.setVisible(true);
    		// The thread may still be finishing after the dialog closes, so this waits for it to
    		// end.
    		while (replaceThread.isAlive()) {
	    		try {
	    			Thread.sleep(100);
	    		}
	    		catch (InterruptedException e1) {e1.printStackTrace();}
    		}
    		dlg.setVisible(false);
    	}
	}

	
	/**
	 * Constructor
	 * @param dlg dialog to be updated
	 * @param pb progress bar to be updated
	 * @param anzSe sum of services from each server
	 */
	public ServerChangeListener(JDialog dlg, JProgressBar pb, int[] anzSe) {
		this.mDlg = dlg;
		this.mPb = pb;
		this.mAnzSe = anzSe;
		mCanceled = false;
	}
	/**
	 * Reset settings for new trans action
	 * @param dlg dialog to be updated
	 * @param pb progress bar to be updated
	 * @param anzSe sum of services from each server
	 */
	public void setup(JDialog dlg, JProgressBar pb, int[] anzSe) {
		this.mDlg = dlg;
		this.mPb = pb;
		this.mAnzSe = anzSe;
		mCanceled = false;
	}
	/**
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e) {
		// The cast assumes only ServerChangeEvents are delivered; any other ChangeEvent throws
		// ClassCastException.
		ServerChangeEvent se = (ServerChangeEvent) e;
		// server == -1 => request termination
		if (se.getServer() == -1) {
			// make sure, dialog is closed by swing thread
			SwingUtilities.invokeLater(new Runnable() {
				// The event may come from the worker thread, so the dialog is closed on the Swing
				// event thread.
				public void run() {
					mDlg.setVisible(false);
					mDlg.dispose();
				}
			});				
		}
		else {
			if (T.race("LANDSCAPE"))T.race("LANDSCAPE","stateChanged: "+se.getServer()+"  "+se.getAnz()+"  "+se.getIdx());
			// mAnzSe holds running totals, so entry server-1 is the count of all earlier servers.
			// Example: sums {5,12} with server 1 and idx 3 give a bar value of 8.
			int base = 0; 
			if (se.getServer() > 0)
				base = mAnzSe[se.getServer()-1];
			mPb.setValue(base+se.getIdx()); 
			mPb.setString((base+se.getIdx())+" of "+mPb.getMaximum());
		}
	}
	
	/**
	 * @return true wenn canceled wurde
	 */
	public boolean isCanceled() {
		return mCanceled;
	}

	/**
	 * Called from the dialog's cancel button, which has already closed the dialog.
	 */
	public void cancelProcess() {
		T.race("LANDSCAPE", "Process canceled");
		mCanceled = true;
	}
	
	public int[] getReplaced() {
		return mReplaced;
	}
	
	public void setReplaced(int[] replaced) {
		mReplaced = replaced;
	}
	
	
}
