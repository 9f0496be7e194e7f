/*
 * Builds a non-resizable find dialog that collects a search string, a match-case choice and an
 * up/down direction, and passes them to a FindI target when Find Next is pressed. The constructor
 * builds the widgets and wires the listeners before it stores the target, and setFindComponent can
 * swap the target later. Every edit in the text field runs a check that enables Find Next only
 * while the field holds text. Cancel disposes the dialog. The labels are read once, when the class
 * loads.
 */
package com.sap.platin.wdp.awt.find;

import com.sap.platin.base.util.Language;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class FindDialog extends JDialog implements ActionListener, DocumentListener
{

    /**
     * Each text is looked up with an English default, and the find label gets a colon and two
     * spaces appended.
     */
    private static String mFindLabelNames = Language.getLanguageString("fdlg_what", "Find what") + ":  ";
    private static String mMatchCaseLabel = Language.getLanguageString("fdlg_match", "Match case");
    private static String mFindNextText = Language.getLanguageString("fdlg_next", "Find Next");
    private static String mCancelText = Language.getLanguageString("fdlg_cancel", "Cancel");
    private static String mTitleText = Language.getLanguageString("fdlg_title", "Find");
    private static String mDirectionText = Language.getLanguageString("fdlg_direction", "Direction");
    private static String mUp = Language.getLanguageString("fdlg_up", "Up");
    private static String mDown = Language.getLanguageString("fdlg_down", "Down");

    JCheckBox mMatchCaseCheckBox;
    JButton mFindNextButton;
    JButton mCancelButton;
    JRadioButton mRadioButtonUp;
    JRadioButton mRadioButtonDown;

    JTextField mFindwhatTextField;

    /**
     * This is the receiver of search requests, and it must be set before Find Next is pressed,
     * because actionPerformed calls it directly.
     */
    FindI mFinder;

    public FindDialog(JFrame frame, FindI textComponent)
    {
        super(frame);
	// The widgets and listeners are built before the target is stored, since the target is only
	// read when a button fires.
	initComponents();
        setResizable(false);
        mFinder = textComponent;
    }

    public void setFindComponent(FindI textComponent)
    {
        mFinder = textComponent;
    }

    private void initComponents()
    {
	setTitle(mTitleText);
	JPanel basePanel = new JPanel();
	basePanel.setBorder(BorderFactory.createEmptyBorder(7,7,7,7));
	getContentPane().add(basePanel);
	// The horizontal box holds the input area on the left, a 10-pixel strut, then the button
	// column on the right.
	basePanel.setLayout(new BoxLayout(basePanel, BoxLayout.X_AXIS));

	// find content panel
	JPanel leftPanel = new JPanel();
	JPanel rightPanel = new JPanel();
	basePanel.add(leftPanel);
	basePanel.add(Box.createHorizontalStrut(10));
	basePanel.add(rightPanel);

	// ------- left part -----------------
	// construct label and textfield row
	JPanel labelTextPanel = new JPanel();
	labelTextPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,1));
	leftPanel.setLayout(new BoxLayout(leftPanel,BoxLayout.Y_AXIS));
	JLabel findwhatLabel = new JLabel(mFindLabelNames);
	mFindwhatTextField = new JTextField();
	labelTextPanel.add(findwhatLabel);
	labelTextPanel.add(mFindwhatTextField);

        // calculate width of the textfield
        FontMetrics fm = mFindwhatTextField.getFontMetrics(mFindwhatTextField.getFont());
        // The field width is the rendered width of a fixed run of 'w' characters in the field's
        // own font, so it follows the font size; the height stays at the field's preferred height.
        final int width = SwingUtilities.computeStringWidth(fm, "wwwwwwwwwwwwwwwwwwwwww");
        mFindwhatTextField.setPreferredSize(new Dimension(width, 
            mFindwhatTextField.getPreferredSize().height));
        
	// A left-aligned flow with zero gaps keeps the label and the field side by side at their
	// preferred sizes.
	labelTextPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	leftPanel.add(labelTextPanel);

	// construct match and direction row
	JPanel matchDirectionPanel = new JPanel();
	mMatchCaseCheckBox = new JCheckBox(mMatchCaseLabel);
	matchDirectionPanel.setLayout(new BoxLayout(matchDirectionPanel, BoxLayout.X_AXIS));
	// This adds a 13-pixel gap between the search-text row and the options row.
	leftPanel.add(Box.createVerticalStrut(13));
	leftPanel.add(matchDirectionPanel);

	JPanel matchCasePanel = new JPanel();
	matchCasePanel.setLayout(new BoxLayout(matchCasePanel, BoxLayout.Y_AXIS));
	// Glue above the checkbox pushes it to the bottom of its column, near the bottom edge of the
	// direction box beside it.
	matchCasePanel.add(Box.createVerticalGlue());
	matchCasePanel.add(mMatchCaseCheckBox);
	matchCasePanel.setBorder(BorderFactory.createEmptyBorder(0,0,1,0));
	matchDirectionPanel.add(matchCasePanel);
	matchDirectionPanel.add(Box.createHorizontalGlue());

	// create button group
	JPanel buttonGroupPanel = new JPanel();
	mRadioButtonUp = new JRadioButton(mUp);
	mRadioButtonDown = new JRadioButton(mDown);
	// Down is selected at start, so searches go forward until the user picks Up.
	mRadioButtonDown.setSelected(true);
	matchDirectionPanel.add(buttonGroupPanel);
	buttonGroupPanel.setBorder(BorderFactory.createTitledBorder(mDirectionText));
	buttonGroupPanel.add(mRadioButtonUp);
	buttonGroupPanel.add(mRadioButtonDown);
	// The group makes the two radio buttons mutually exclusive; adding them to the panel alone
	// would not.
	ButtonGroup buttonGroup = new ButtonGroup();
	buttonGroup.add(mRadioButtonUp);
	buttonGroup.add(mRadioButtonDown);

	// --------right part ---------------------
	rightPanel.setAlignmentY(Component.BOTTOM_ALIGNMENT);
	rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
	mFindNextButton = new JButton(mFindNextText);
	// actionPerformed tells the buttons apart by these command strings, so both places must match.
	mFindNextButton.setActionCommand("findnext");
        // Find Next starts disabled because the field starts empty, and updateFindNextButton
        // enables it once text is typed.
        mFindNextButton.setEnabled(false);
	mCancelButton = new JButton(mCancelText);
	mCancelButton.setActionCommand("cancel");
	// calculate size
	mFindNextButton.setMaximumSize(new Dimension(Short.MAX_VALUE,
						     mFindNextButton.getPreferredSize().height));
	mCancelButton.setMaximumSize(new Dimension(Short.MAX_VALUE,
						   mCancelButton.getPreferredSize().height));

	rightPanel.add(mFindNextButton);
	rightPanel.add(Box.createVerticalStrut(6));
	rightPanel.add(mCancelButton);	

	// The listeners are attached last, after every widget they use exists.
	initListener();
    }

    protected void initListener()
    {
	mFindNextButton.addActionListener(this);
	mCancelButton.addActionListener(this);
        mFindwhatTextField.getDocument().addDocumentListener(this);
    }

    // ActionListener
    public void actionPerformed(ActionEvent e)
    {
	String command = e.getActionCommand();
	if (command.equals("cancel")) {
	    dispose();
	} else if (command.equals("findnext")) {
	    // The target gets the field text, true for forward when Down is selected, and the case
	    // flag. The dialog stays open for repeated searches.
	    mFinder.findText(mFindwhatTextField.getText(), mRadioButtonDown.isSelected(), mMatchCaseCheckBox.isSelected());
	}
    }

    // Document Listener
    public void insertUpdate(DocumentEvent e) {
        // Insert, remove and attribute-change events all re-run the same check, so the button
        // state follows every edit.
        updateFindNextButton();
    }

    public void removeUpdate(DocumentEvent e) {
        updateFindNextButton();
    }

    public void changedUpdate(DocumentEvent e) {
        updateFindNextButton();
    }

    private void updateFindNextButton() {
        final String aText = mFindwhatTextField.getText();
        // Any non-empty text enables the button, even whitespace alone: typing " " enables Find
        // Next, and deleting it back to "" disables it.
        if (!"".equals(aText)) {
            mFindNextButton.setEnabled(true);
        } 
        else {
            
            mFindNextButton.setEnabled(false);
        }
    }

}
