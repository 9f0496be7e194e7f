/*
 * A small Swing window for stepping through a list of files: the "<" and ">" buttons send PREV and
 * NEXT to one registered listener, and "Automatic" starts a timed run that the caller keeps going
 * by calling activateAutoMode. The Delay and Repeat fields are read only when Automatic is
 * pressed, and they stay locked until Stop is pressed. updateConsoleWindow stores the list length,
 * and that length is used to turn the repeat count into a count of steps. The window builds and
 * shows itself in the constructor.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.WdpConsoleListenerI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The console provide navigation and play buttons. 
 */
public class WdpConsoleWindow extends JFrame implements ActionListener {

    private static final String kConsoleTitel    = "Player";
    private static final String kPrev = "PREV";
    private static final String kNext = "NEXT";
    private JButton             mAutoButton      = null;
    private JButton             mStopButton      = null;
    private WdpConsoleListenerI mConsoleListener = null;
    private boolean             mAutoMode          = false;
    private JTextField          mDelayTextField    = null;
    /**
     * Read from the Delay field when Automatic is pressed; a value that is not a number becomes 0,
     * which means no pause.
     */
    private int                 mDelay             = 0;  // in seconds
    private JTextField          mRepeatTextField   = null;
    /**
     * Steps left in automatic mode; -1 means endless, because activateAutoMode decrements it and
     * from -1 it never reaches the 0 that stops the run.
     */
    private int                 mRepeat            = -1;
    /**
     * Set only by updateConsoleWindow, so a repeat count entered before the first update is
     * multiplied by 0.
     */
    private int                 mFileListLength    = 0;


    public WdpConsoleWindow() {
        super(kConsoleTitel);
        setupConsole();
    }

    /**
     * Add a listener-instance to receive console events
     */
    public void addConsoleListener(WdpConsoleListenerI listener) {
        // Only one listener is kept; a second call replaces the first.
        mConsoleListener = listener;
    }

    /**
     * This method update window titel.
     */
    public void updateConsoleWindow(String fileName, int fileCounter, int fileListLength) {
        mFileListLength = fileListLength;
        String windowTitle = fileName;
        // Only a dot after the first character is cut, so "demo.xml" becomes "demo" but ".xml" is
        // kept whole.
        int extension = fileName.indexOf(".");
        if (extension > 0) {
            windowTitle = fileName.substring(0, extension);
        }
        windowTitle += " (" + fileCounter + "/" + fileListLength;
        // Example: "demo.xml", counter 3, length 5, mRepeat 10 gives the title "demo (3/5/10
        // repeat)"; an endless run of -1 leaves out the repeat part.
        if (mRepeat>0) {
            windowTitle += "/" + mRepeat + " repeat";
        }
        windowTitle+=")";
        setTitle(windowTitle);
    }
    
    public void actionPerformed(ActionEvent e) {
        String eventParam = null;
        boolean fireEvent = true;
        // The button is identified by its label text, so changing a label in setupConsole also
        // requires changing the matching string here.
        if (((JButton) e.getSource()).getText().equals("<")) {
            eventParam = kPrev;
        }
        if (((JButton) e.getSource()).getText().equals("Stop")) {
            mAutoMode = false;
            mAutoButton.setEnabled(true);
            mStopButton.setEnabled(false);
            mDelayTextField.setEnabled(true);
            mDelayTextField.setEditable(true);
            mRepeatTextField.setEnabled(true);
            mRepeatTextField.setEditable(true);
            // Stop only unlocks the controls and sends no event; a pending activateAutoMode call
            // then does nothing because mAutoMode is false.
            fireEvent = false;
        }
        if (((JButton) e.getSource()).getText().equals(">")) {
            eventParam = kNext;
        }
        if (((JButton) e.getSource()).getText().equals("Automatic")) {
            try {
                mDelay = new Integer(mDelayTextField.getText()).intValue();
            }
            catch (Exception ex) {
                System.err.println("Non numeric delay entered. Set delay to 0 sec.");
                mDelay = 0;
            }
            try {
                int repeat = new Integer(mRepeatTextField.getText()).intValue();
                if (repeat == 0) {
                    mRepeat = -1;
                } 
                else {
                    // Example: a repeat of 2 with 5 files gives 10 steps; a repeat of 0 means
                    // endless.
                    mRepeat = repeat * mFileListLength;
                }
            }
            catch (Exception ex) {
                System.err.println("Non numeric delay entered. Set repeat to 0 (enless).");
                mRepeat = -1;
            }
            mAutoMode = true;
            mAutoButton.setEnabled(false);
            mStopButton.setEnabled(true);
            mDelayTextField.setEnabled(false);
            mDelayTextField.setEditable(false);
            mRepeatTextField.setEnabled(false);
            mRepeatTextField.setEditable(false);
            // Starting automatic mode sends one NEXT right away; later steps come from
            // activateAutoMode.
            eventParam = kNext;
        }
        
        if (mConsoleListener != null && fireEvent) {
            mConsoleListener.fireConsoleEvent(eventParam);
        }
    }

    public void activateAutoMode() {
        // Each call sends at most one NEXT; with mRepeat 10, ten calls fire and the eleventh finds
        // 0 and does nothing.
        if (mAutoMode && mRepeat!=0) {
            mRepeat-- ;
            if (mDelay > 0) {
                try {
                    // The sleep blocks whichever thread calls this method for the full delay
                    // before NEXT is sent.
                    Thread.sleep(((long) (mDelay * 1000)));
                }
                catch (Exception ex) {
                    System.err.println("exception during delay waiting: " + ex);
                }
            }
            if (mConsoleListener != null) {
                mConsoleListener.fireConsoleEvent(kNext);
            }
        } 
    }

    /**
     * This method create and setup the laf console.
     */
    private void setupConsole() {
        getContentPane().setLayout(new BorderLayout());
        JPanel upperPanel = new JPanel();
        upperPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10,5));
        JPanel lowerPanel = new JPanel();
        lowerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10,5));
        getContentPane().add(upperPanel, "North");
        getContentPane().add(lowerPanel, "Center");
        JButton nextButton = new JButton(">");
        mStopButton = new JButton("Stop");
        JButton prevButton = new JButton("<");
        mAutoButton = new JButton("Automatic");
        mDelayTextField = new JTextField("0");
        mDelayTextField.setColumns(2);
        mDelayTextField.setToolTipText("delay (sec) for the automatic mode");
        mRepeatTextField = new JTextField("0");
        mRepeatTextField.setColumns(3);
        mRepeatTextField.setToolTipText("automatic repeate N times (0 means endless)");
        upperPanel.add(prevButton);
        upperPanel.add(mStopButton);
        upperPanel.add(nextButton);
        lowerPanel.add(new JLabel("Delay:"));
        lowerPanel.add(mDelayTextField);
        lowerPanel.add(mAutoButton);
        lowerPanel.add(new JLabel("Repeat:"));
        lowerPanel.add(mRepeatTextField);
        //install event handler
        prevButton.addActionListener(this);
        mStopButton.addActionListener(this);
        nextButton.addActionListener(this);
        mAutoButton.addActionListener(this);
        // Stop is enabled only while automatic mode runs; actionPerformed switches it on and off
        // together with Automatic.
        mStopButton.setEnabled(false);
        pack();
        setResizable(true);
        // Clicking the window's close control does nothing, so the console can only be closed by
        // code.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setVisible(true);
    }
}
