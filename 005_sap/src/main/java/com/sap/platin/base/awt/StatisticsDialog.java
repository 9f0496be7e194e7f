package com.sap.platin.base.awt;

import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.base.util.Language;
import com.sap.platin.base.util.Statistics;
import com.sap.platin.base.util.StatisticsViewI;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * 
 * A statistics dialog for showing server and client side system statistics to the user.
 * The dialog supports the deletion of already retrieved statistics data and has a
 * checkbox, which says if the displayed data is cleared before each communication.
 * 
 * 
 */
public class StatisticsDialog
    extends DisposeJFrame
    implements StatisticsViewI, ActionListener {
    /* Formatting Constants */
    private static final String kATTR_value = "value"; //$NON-NLS-1$
    private static final String kATTR_unit = "unit"; //$NON-NLS-1$
    private static final String kATTR_name = "name"; //$NON-NLS-1$
    private JTextArea mTextArea = null;
    /**
     * Toggled by the checkbox, which starts selected. It decides whether clear() empties the text
     * before the next communication.
     */
    private boolean mClearAfterCommunication = true;

    /**
     * The constructor creates the first empty statistics dialog box and make it
     * visible on the screen.
     */
    public StatisticsDialog() {
        //Add Listeners
        addWindowListener(new SymWindow());

        //Do necessary initializations to display the dialog on the screen later
        initialize();

        //Set the size and location of the statistics dialog
        int width = 500;
        Rectangle screen = GuiSystem.getScreenBounds(getGraphicsConfiguration());
        // Places a 500x500 frame at the right edge of the screen. The x position uses only the
        // screen width and ignores screen.x, while the y position uses screen.y.
        setBounds(screen.width - width, screen.y, width, 500);

        //Make the dialog visible to the user and show the result
        setVisible(true);
    }

    /**
     * This method creates the graphical components of the dialog.
     */
    public void initialize() {
        //Set title of statistics dialog
        setTitle(Language.getLanguageString("WdpStatistic", "Statistics"));

        //Create content pane
        JPanel workingArea = new JPanel();
        workingArea.setLayout(new BorderLayout());
        workingArea.setBorder(LayoutUtilities.getWindowBorder());

        //Add content pane to statistics dialog
        getContentPane().add(workingArea);

        //Create a sub content pane for CheckBox and Buttons
        JPanel downPanel = new JPanel();
        downPanel.setLayout(new BorderLayout());

        //Add sub content pane to main content pane
        workingArea.add(downPanel, BorderLayout.SOUTH);

        //Create CheckBox
        JCheckBox checkBox = new JCheckBox(Language.getLanguageString("gstat_clearCom", "Clear before communication"));
        checkBox.setActionCommand("Check");
        checkBox.setSelected(true);
        checkBox.addActionListener(this);

        //Add CheckBox
        downPanel.add(checkBox, BorderLayout.WEST);

        //Create panel for buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));

        //Add panel for buttons
        downPanel.add(buttonPanel, BorderLayout.EAST);

        //Create and add Clear Button
        JButton clearButton = new JButton(Language.getLanguageString("gstat_clear", "Clear"));
        clearButton.setActionCommand("Clear");
        clearButton.addActionListener(this);
        buttonPanel.add(clearButton);

        //Create and add Close Button
        JButton button = new JButton(Language.getLanguageString("gstat_close", "Close"));
        button.setActionCommand("close");
        button.addActionListener(this);
        buttonPanel.add(button);

        //Create scroll pane for text area
        JScrollPane scroller = new JScrollPane();

        //Add scroll pane to main content pane
        workingArea.add(scroller);

        //Create text area
        mTextArea = new BasicJTextArea();
        mTextArea.setFont(UIManager.getFont("fixedFont"));

        //Add text area to scroll pane
        scroller.getViewport().add(mTextArea);

        //Make text area not editable for user
        mTextArea.setEditable(false);
    }

    /**
     * Clears the statistics dialog box if clearing before communication is enabled.
     */
    public void clear() {
        if (mClearAfterCommunication) {
            // Only clears when the option is on. The Clear button empties the text
            // unconditionally.
            mTextArea.setText("");
        }
    }

    /**
     * Display server statistics on statistics dialog box
     * @param serverStatistics - statistics data to be displayed
     */
    public void setServerStatistics(XMLNode serverStatistics) {
        String textBlock = "======================== SERVER STATISTICS DATA ==========================\n\n";

        // Each statistic child becomes one line, and the block is appended, so earlier output
        // stays until cleared.
        for (int i = 0; i < serverStatistics.getNumOfChildren(); i++) {
            XMLNode curStatistic = serverStatistics.getChildAt(i);
            textBlock += formatText(curStatistic) + "\n";
        }

        textBlock += "\n";

        String oldText = mTextArea.getText();

        mTextArea.setText(oldText + textBlock);
    }

    /**
     * Display client statistics on statistics dialog box
     * @param clientStatistics - statistics data to be displayed
     */
    public void setClientStatistics(XMLNode clientStatistics) {
        String textBlock = "======================== CLIENT STATISTICS DATA ==========================\n\n";

        for (int i = 0; i < clientStatistics.getNumOfChildren(); i++) {
            XMLNode curStatistic = clientStatistics.getChildAt(i);
            textBlock += formatText(curStatistic) + "\n";
        }

        textBlock += "\n";

        String oldText = mTextArea.getText();

        mTextArea.setText(oldText + textBlock);
    }

    /**
     * 
     * Performs the option chosen by the user (Clear Button, Close Button
     * or CheckBox).
     * 
     */
    public void actionPerformed(ActionEvent e) {
        // Commands are case sensitive and must match the ones set in initialize(): "Clear",
        // "Check" and "close".
        String com = e.getActionCommand();

        if (com.equals("Clear")) {
            mTextArea.setText("");
        } else if (com.equals("Check")) {
            // The toggle assumes the flag and the checkbox started in sync (both true). Any state
            // set elsewhere will invert it.
            mClearAfterCommunication = !mClearAfterCommunication;
        } else if (com.equals("close")) {
            setVisible(false);
            closeWindow();
        }
    }

    /**
     * Creates a statistic data string for displaying it later on the statistics dialog
     * 
     * @param curStatistic - current statistic data to be prepared
     * @return formatted statistic string for displaying
     */
    private String formatText(XMLNode curStatistic) {
        int i;

        //Read out statistic value
        String value = curStatistic.getAttribute(kATTR_value);

        if (value == null) {
            value = "";
        }

        //Format value string
        int length = value.length();

        // Left-pads the value to 15 characters so values right-align in the fixed font. Longer
        // values are not truncated.
        for (i = 1; i <= (15 - length); i++) {
            value = " " + value;
        }

        //Read out statistic unit
        String unit = curStatistic.getAttribute(kATTR_unit);

        if (unit == null) {
            unit = "";
        }

        //Format unit string
        length = unit.length();

        // Pads the unit to width 10 the same way. A null name prints as "null".
        for (i = 1; i <= (10 - length); i++) {
            unit = " " + unit;
        }

        //Read out statistic name
        String name = curStatistic.getAttribute(kATTR_name);

        //Concatenate statistic value, statistic unit and statistic name
        String retVal = value + " " + unit + " " + name;

        return retVal;
    }

    /**
     * Hide and close the statistics dialog box.
     * 
     * @see com.sap.platin.base.awt.swing.DisposeJFrame#closeWindow()
     * 
     */
    public void closeWindow() {
        T.race("SHUTDOWN", "StatisticsDialog.closeWindow()");

        setVisible(false);
        dispose();

        //Make sure, that it is possible to open and display statistics dialog more than once per session.
        Statistics.enableStatisticsMenu();
    }

    class SymWindow extends WindowAdapter {

        /**
         * Closes the statistics dialog box when the window is closing.
         */
        public void windowClosing(WindowEvent event) {
            closeWindow();
        }
    }
}
