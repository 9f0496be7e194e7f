package com.sap.platin.base.notification;

import com.sap.platin.base.util.Language;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Dialog that shows a {@link Notify.Note}: the icon of its type, its headline
 * as title and its combined text (message, actions, technical details).
 * The dialog shows itself when it is created; it is modal when the note is.
 */
public class NotificationDialog extends JDialog {

    public NotificationDialog(Notify.Note note) {
        this(note, null);
    }

    public NotificationDialog(Notify.Note note, Window parent) {
        // With a null parent the dialog has no owner, and setLocationRelativeTo(null) centers it
        // on the screen.
        super(parent, note.getHeadLine(),
              note.isModal() ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        // Closing the window disposes the dialog, just as OK does.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        JPanel content = new JPanel(new BorderLayout(12, 12));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        JLabel iconLabel = new JLabel(Notify.Note.getIconForType(note.getType()));
        iconLabel.setVerticalAlignment(JLabel.TOP);
        content.add(iconLabel, BorderLayout.WEST);

        JTextArea text = new JTextArea(note.getCombinedText());
        text.setEditable(false);
        // The text area, the scroll pane and its viewport are all non-opaque, so the dialog
        // background shows behind the text.
        text.setOpaque(false);
        text.setFont(text.getFont().deriveFont(Font.PLAIN));
        // Caret at 0 keeps the view at the top of a long text.
        text.setCaretPosition(0);
        JScrollPane scroll = new JScrollPane(text);
        scroll.setBorder(null);
        scroll.setOpaque(false);
        scroll.getViewport().setOpaque(false);
        content.add(scroll, BorderLayout.CENTER);

        JButton ok = new JButton(Language.getLanguageString("msg_OK", "OK"));
        ok.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttons.add(ok);
        content.add(buttons, BorderLayout.SOUTH);

        setContentPane(content);
        // Enter presses OK.
        getRootPane().setDefaultButton(ok);
        pack();
        // The text area wraps no lines of its own; very long notes are limited to a readable size.
        setSize(Math.min(getWidth(), 800), Math.min(getHeight(), 600));
        setLocationRelativeTo(parent);
        // For a modal note, setVisible blocks until the dialog is closed, so the constructor
        // returns only then.
        setVisible(true);
    }
}
