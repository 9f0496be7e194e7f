package com.briviVex.gui.dialog;

import com.briviVex.util.ICSystemEnvironment;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Modal message box. The type is the set of buttons shown, one bit each: 1 and 2 (e.g. yes and
 * no), 4 (OK) and 8 (cancel), so type 3 shows the first two and type 4 the OK button alone. The
 * icon type picks the icon: 0 information, 1 question, 2 warning, 3 error.
 */
public class ICMessageBox extends JDialog implements ActionListener
{
	/**
	 * The order matches buttonTexts and is the left-to-right order of the buttons.
	 */
	private static final int[] BUTTONS = { 1, 2, 4, 8 };

	protected ICSystemEnvironment envSys;

	private int type;
	private int iconType;
	private String message = "";
	private String[] buttonTexts = { "Yes", "No", "OK", "Cancel" };
	private int result = 0;

	public ICMessageBox(ICSystemEnvironment envSys, Frame parent, int type)
	{
		this(envSys, parent, type, 0);
	}

	public ICMessageBox(ICSystemEnvironment envSys, Frame parent, int type, int iconType)
	{
		super(parent, true);
		this.envSys = envSys;
		this.type = type;
		this.iconType = iconType;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setIconType(int iconType)
	{
		this.iconType = iconType;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	/**
	 * @param text the text of the button
	 * @param button the bit of the button (1, 2, 4 or 8)
	 */
	public void setButtonText(String text, int button)
	{
		// A button value not among these bits is ignored, and so is a combined value such as 3.
		for (int i = 0; i < BUTTONS.length; i++)
			if (BUTTONS[i] == button)
				buttonTexts[i] = text;
	}

	/**
	 * The answer to a question: the bit of the button that closed a box of several buttons; 0
	 * when the box only informed or was closed otherwise.
	 */
	public int getResult()
	{
		// Type 4 (OK alone) gives 0 even after the click. Type 12 (OK and cancel) gives 4 or 8, or
		// 0 if the window was closed.
		return Integer.bitCount(type) > 1 ? result : 0;
	}

	/**
	 * Builds the box from the message, icon and buttons set and shows it until a button closes it.
	 */
	public void show()
	{
		// The result is reset so that a box shown again reports 0 when it is closed without a
		// button.
		result = 0;
		// The content is rebuilt on each show, so changes made with setType, setMessage and
		// setButtonText take effect.
		getContentPane().removeAll();
		getContentPane().setLayout(new BorderLayout(10, 10));

		String[] icons = { "OptionPane.informationIcon", "OptionPane.questionIcon", "OptionPane.warningIcon", "OptionPane.errorIcon" };
		// An out-of-range icon type is clamped: -1 shows information and 7 shows error.
		Icon icon = UIManager.getIcon(icons[Math.max(0, Math.min(icons.length - 1, iconType))]);
		JLabel labelIcon = new JLabel(icon);
		labelIcon.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
		getContentPane().add(labelIcon, BorderLayout.WEST);

		JTextArea text = new JTextArea(message);
		text.setEditable(false);
		// A non-opaque text area looks like a label but keeps the line breaks of the message.
		text.setOpaque(false);
		text.setFont(UIManager.getFont("Label.font"));
		text.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 10));
		getContentPane().add(text, BorderLayout.CENTER);

		JPanel panelButton = new JPanel(new FlowLayout(FlowLayout.CENTER));
		for (int i = 0; i < BUTTONS.length; i++)
		{
			if ((type & BUTTONS[i]) != 0)
			{
				JButton button = new JButton(buttonTexts[i]);
				button.setActionCommand(Integer.toString(BUTTONS[i]));
				button.addActionListener(this);
				panelButton.add(button);
				// The first button in bit order becomes the default button, pressed by Enter.
				if (getRootPane().getDefaultButton() == null)
					getRootPane().setDefaultButton(button);
			}
		}
		getContentPane().add(panelButton, BorderLayout.SOUTH);

		pack();
		setLocationRelativeTo(getOwner());
		// The dialog is modal, so this call blocks until actionPerformed or the window closes it.
		super.show();
	}

	public void actionPerformed(ActionEvent e)
	{
		// The action command is the button's bit as text, set when the box was built.
		result = Integer.parseInt(e.getActionCommand());
		dispose();
	}
}
