package com.sap.platin.base.util;

import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.SystemInfo;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

public class FileSelector implements ActionListener {

  private JPanel mFSPanel;
  private boolean mVisible = true;
  private boolean mEnabled = true;

  private static final String BROWSE_FILE = "BrowseFile";

  private GuiApplicationInfo mApplicationInfo = null;

  public BasicJLabel mLabel = new BasicJLabel();
  public BasicJTextField mTextField = new BasicJTextField();
  public BasicJButton mButton = new BasicJButton(Language.getLanguageString("dip_dipFSel", "Browse ..."));

  private FileFilter mFileFilter;

  // the constructor does not create the containing panel,
  // use the method createFSwithPanel() instead, this method sets up the contained
  // panels
  public FileSelector(GuiApplicationInfo info) {
    mApplicationInfo = info;
    initComponentsNew();
    setVisible(true);
  }
  
  /**
   * The panel lays out label, text field and button in one row; a selector built with the plain
   * constructor has no panel and getJPanel() returns null.
   */
  public static FileSelector createFSwithPanel(GuiApplicationInfo info) {
    FileSelector fs = new FileSelector(info);
    // createJPanel runs after the constructor, so the setVisible(true) in the constructor found no
    // panel; a new JPanel is visible by default.
    fs.createJPanel();
    fs.mFSPanel.add(fs.mLabel);
    fs.mFSPanel.add(Box.createHorizontalStrut(4));
    fs.mFSPanel.add(fs.mTextField);
    fs.mFSPanel.add(Box.createHorizontalStrut(4));
    fs.mFSPanel.add(fs.mButton);
    //  A single glue makes the panel to take up all extra space, with textfield also
    // takes up all extra space.
    fs.mFSPanel.add(Box.createHorizontalGlue());
    return fs;
  }
  
  private void createJPanel() {
    if (mFSPanel == null) {
      mFSPanel = new JPanel();
      mFSPanel.setLayout(new BoxLayout(mFSPanel, BoxLayout.X_AXIS));
      mFSPanel.setOpaque(false);
    }
  }

  /**
   * Initializes components
   */
  private void initComponentsNew() {
    mButton.setActionCommand(BROWSE_FILE);
    mButton.addActionListener(this);
    updateData();

    // set up drag and drop, quoting the path if needed
    FileTransferHandler.setupTransferHandler( mTextField, isShouldQuote() ) ;
  }

  /**
   * Sets the InternalAppInfo with the given GuiApplicationInfo and update the view
   */
  public void setData(GuiApplicationInfo info) {
    mApplicationInfo = info;
    updateData();
  }

  /**
   * Quote for JTextField and JFileChooser only if the mApplicationInfo is set and it is 
   * an Executable
   */
  private boolean isShouldQuote() {
    if (mApplicationInfo == null) {
      return false;
    }
    return "Executable".equals(mApplicationInfo.getFileType());
  }

  /**
   * Returns the GuiApplicationInfo with the current data
   */
  public GuiApplicationInfo getData() {

    // Update data from view to model
    // Only if the model is set
    String applicationText = mTextField.getText();
    // Without a model the typed text is lost and null is returned; isValidData reports this case.
    if (mApplicationInfo != null) {
      mApplicationInfo.setApplication(applicationText);
    }

    return mApplicationInfo;
  }

  /**
   *  Checks the validity of the data
   */
  public boolean isValidData() {
    return (mApplicationInfo != null);
  }

  /**
   * Update the view from the current GuiApplicationInfo
   */
  private void updateData() {

    // Label is optional
    String labelText = (mApplicationInfo != null && mApplicationInfo.getLabel().length() > 0 ? mApplicationInfo.getLabel() + ":" : "");
    mLabel.setText(labelText);
    mLabel.setVisible(isVisible() && labelText.length() > 0);
    // Help the assistive technology to give the user a hint what the data field is about 
    // (if this is not already done by the label)
    if (labelText.length() == 0) {
      // Without visible label text the field still gets an accessible name; with a label it is
      // cleared to null.
      mTextField.getAccessibleContext().setAccessibleName("Path to application");
    } else {
      mTextField.getAccessibleContext().setAccessibleName(null);
    }

    // Check optional ApplicationInfo
    String appDefault = "";
    if (mApplicationInfo != null && mApplicationInfo.getApplication() != null) {
      appDefault = mApplicationInfo.getApplication();
    }
    mTextField.setText(appDefault);

    // The transfer handler does not receive setData messages,
    // so its quoting setting is updated here
    if (mTextField.getTransferHandler() instanceof FileTransferHandler) {
      FileTransferHandler th = (FileTransferHandler) mTextField.getTransferHandler();
      th.setQuotePath(isShouldQuote());
    }
    if (mApplicationInfo != null) {
      mButton.setToolTipText(mApplicationInfo.getDescription());
    }
  }

  /**
   * Change visibility
   */
  public void setVisible(boolean flag) {
    mVisible = flag;
    if (mFSPanel != null) {
      mFSPanel.setVisible(flag);
    }
    // The null check guards calls made during field initialization; the label, text field and
    // button are changed together.
    if (mLabel != null) {
      mLabel.setVisible(flag && mLabel.getText().length() > 0);
      mTextField.setVisible(flag);
      mButton.setVisible(flag);
    }
  }

  /**
   * Is visible
   */
  public boolean isVisible() {
    return mVisible;
  }

  /**
   * Set enabled flag
   */
  public void setEnabled(boolean flag) {
    mEnabled = flag;
    if (mFSPanel != null) {
      mFSPanel.setEnabled(flag);
    }
    if (mLabel != null) {
      mLabel.setEnabled(flag);
      mTextField.setEnabled(flag);
      mButton.setEnabled(flag);
    }
  }

  /**
   * Get enabled flag
   */
  public boolean isEnabled() {
    return mEnabled;
  }

  /**
   * Set new Font for the panel, label, text field and button
   */
  public void setFont(Font font) {
    if (mFSPanel != null) {
      mFSPanel.setFont(font);
    }
    if (mLabel != null) {
      mLabel.setFont(font);
      mTextField.setFont(font);
      mButton.setFont(font);
    }
  }

  /**
   * Action performed after pressing the button
   */
  public void actionPerformed(ActionEvent e) {

    // The chooser runs under the SAPGUIUser subject with a null access control context, so it gets
    // only the permissions of that subject and this code.
    Subject SAPGUIUser = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);
    Subject.doAsPrivileged(SAPGUIUser, new PrivilegedAction<Object>() {
      public Object run() {
        String command = e.getActionCommand();
        if (BROWSE_FILE.equals(command)) {
          JFileChooser chooser = new JFileChooser();
          //setup the file select component in the case of Applications
          File directory = null;

          String appText = mTextField.getText();
          if (appText != null && appText.length() > 0) {
            // in case that quoted path also contains arguments 
            // determine pure filepath
            if (isShouldQuote()) {
              String[] cmd = GuiDesktopModel.parseCommand(appText);
              appText = cmd[0];
            }

            File file = new File(appText);
            // on OS class 3 a directory is not used directly as start directory,
            // its parent is used instead
            if (file.isDirectory() && SystemInfo.getOSClass() != SystemInfo.CLASS_MACOSX) {
              directory = file;
            } else {
              if (file.getParentFile() != null && file.getParentFile().isDirectory()) {
                directory = file.getParentFile();
              }
            }
            if (directory != null) {
              chooser.setCurrentDirectory(directory);
            }
          }

          String chooserText = null;
          // For a file type outside the four known ones, the defaults remain: FILES_ONLY and a
          // null title.
          int selectionMode = JFileChooser.FILES_ONLY;
          if (mApplicationInfo != null && "Object".equals(mApplicationInfo.getFileType())) {
            chooserText = mLabel.getText() + " ";
            chooserText += Language.getLanguageString("dip_dipFSelfd", "File or Directory");
            selectionMode = JFileChooser.FILES_AND_DIRECTORIES;
          }
          if (mApplicationInfo != null && "File".equals(mApplicationInfo.getFileType())) {
            chooserText = mLabel.getText() + " ";
            chooserText += Language.getLanguageString("dip_dipFSelfile", "File");
            selectionMode = JFileChooser.FILES_ONLY;
          }
          // Executables allow directories too, since on some platforms an application may be a
          // directory.
          if (isShouldQuote()) {
            chooserText = mLabel.getText() + " ";
            chooserText += Language.getLanguageString("dip_dipFSelExec", "Executable");
            selectionMode = JFileChooser.FILES_AND_DIRECTORIES;
          }
          if (mApplicationInfo != null && "Directory".equals(mApplicationInfo.getFileType())) {
            chooserText = mLabel.getText() + " ";
            chooserText += Language.getLanguageString("dip_dipFSelDir", "Directory");
            selectionMode = JFileChooser.DIRECTORIES_ONLY;
          }
          if (mFileFilter != null) {
            chooser.setFileFilter(mFileFilter);
          }

          FileTransferHandler.setupTransferHandler( chooser ) ;
        
          chooser.setDialogTitle(chooserText);
          chooser.setFileSelectionMode(selectionMode);

          // Show dialog for choosing the file and process the result
          int returnVal = chooser.showOpenDialog(mButton);
          // Only CANCEL_OPTION returns early; an error result falls through, and the text is set
          // only if a file is selected.
          if (returnVal == JFileChooser.CANCEL_OPTION) {
            // cancel was pressed, do nothing
            return null;
          }
          if (chooser.getSelectedFile() != null) {
            String path = chooser.getSelectedFile().toString();
            // The quoting matches the drag and drop handler, so executable paths with spaces are
            // quoted both ways.
            if (isShouldQuote()) {
              path = GuiDesktopModel.quoteFilePath(path); // we need quoting in this case
            }
            mTextField.setText(path);
          }
        }
        return null;
      }
    }, null);
  }

 
  public void addDocumentListener( DocumentListener l ) {
    mTextField.getDocument().addDocumentListener( l ) ;    
  }
  
  public void removeDocumentListener( DocumentListener l ) {
    mTextField.getDocument().removeDocumentListener( l ) ;    
  }
  
  public JPanel getJPanel() {
    return mFSPanel;
  }

  /**
   * @param fileFilter The fileFilter to set.
   */
  public void setFileFilter(FileFilter fileFilter) {
    mFileFilter = fileFilter;
  }

}
