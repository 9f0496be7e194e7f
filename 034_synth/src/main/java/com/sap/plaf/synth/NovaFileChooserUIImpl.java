/*
 * Builds a file chooser from three rows: a directory-chain combo with an up button, a list over
 * the UI's file model with an optional accessory panel, and a bottom area holding the file name,
 * the filter choice and the approve and cancel buttons. The combos push user choices to the
 * JFileChooser, and the property change listener pushes chooser changes back into the widgets. The
 * mUpdating flag is raised while the combo models are refilled, so programmatic refills are not
 * mistaken for user choices. The listener does nothing until installComponents has created the
 * file list.
 */
package com.sap.plaf.synth;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * The file chooser of the Nova look and feel: the directory chain to choose the folder from and
 * a button to go up, the list of the folder's files, the file name field, the filter choice and
 * the approve and cancel buttons.
 */
public class NovaFileChooserUIImpl extends NovaFileChooserUI {

	private JComboBox<File> mDirectoryComboBox;
	/**
	 * Holds the current directory and all of its parents, with the root first.
	 */
	private DefaultComboBoxModel<File> mDirectoryModel = new DefaultComboBoxModel<File>();
	private JComboBox<FileFilter> mFilterComboBox;
	private DefaultComboBoxModel<FileFilter> mFilterModel = new DefaultComboBoxModel<FileFilter>();
	private JList<Object> mFileList;
	private JTextField mFileNameTextField;
	private JButton mApproveButton;
	private JButton mCancelButton;
	private JPanel mButtonPanel;
	/**
	 * True while updateDirectories or updateFilters refills a model; the combo action listeners
	 * ignore events while it is set.
	 */
	private boolean mUpdating;

	public NovaFileChooserUIImpl(JFileChooser filechooser) {
		super(filechooser);
	}

	@Override
	public void installComponents(JFileChooser fc) {
		fc.setLayout(new BorderLayout(0, 6));
		fc.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		// top: the directory chain and the up button
		JPanel topPanel = new JPanel(new BorderLayout(6, 0));
		topPanel.setOpaque(false);
		JLabel lookInLabel = new JLabel(UIManager.getString("FileChooser.lookInLabelText"));
		topPanel.add(lookInLabel, BorderLayout.WEST);
		mDirectoryComboBox = new JComboBox<File>(mDirectoryModel);
		mDirectoryComboBox.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value instanceof File) {
					// Shows the file system's display name and system icon rather than the raw
					// path.
					FileSystemView fsv = getFileChooser().getFileSystemView();
					setText(fsv.getSystemDisplayName((File) value));
					setIcon(fsv.getSystemIcon((File) value));
				}
				return this;
			}
		});
		mDirectoryComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object dir = mDirectoryComboBox.getSelectedItem();
				// Skips refills and reselection of the current directory; setCurrentDirectory
				// fires a directory change, which would refill this combo again.
				if (!mUpdating && dir instanceof File && !dir.equals(getFileChooser().getCurrentDirectory())) {
					getFileChooser().setCurrentDirectory((File) dir);
				}
			}
		});
		lookInLabel.setLabelFor(mDirectoryComboBox);
		topPanel.add(mDirectoryComboBox, BorderLayout.CENTER);
		JButton upButton = new JButton(getChangeToParentDirectoryAction());
		// The action's own text is cleared so the button shows the icon; if the defaults supply no
		// icon, ".." is shown instead.
		upButton.setText(null);
		upButton.setIcon(UIManager.getIcon("FileChooser.upFolderIcon"));
		upButton.setToolTipText(UIManager.getString("FileChooser.upFolderToolTipText"));
		if (upButton.getIcon() == null) {
			upButton.setText("..");
		}
		topPanel.add(upButton, BorderLayout.EAST);
		fc.add(topPanel, BorderLayout.NORTH);

		// center: the files of the current directory
		mFileList = new JList<Object>(getModel());
		mFileList.setName("FileChooser.list");
		// The selection mode follows the chooser's multi-selection setting, and the listener below
		// keeps it in step.
		mFileList.setSelectionMode(fc.isMultiSelectionEnabled() ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: ListSelectionModel.SINGLE_SELECTION);
		mFileList.setCellRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value instanceof File) {
					// The chooser's getName and getIcon are used, so any file view installed on
					// the chooser applies.
					setText(getFileChooser().getName((File) value));
					setIcon(getFileChooser().getIcon((File) value));
				}
				return this;
			}
		});
		mFileList.addListSelectionListener(createListSelectionListener(fc));
		mFileList.addMouseListener(createDoubleClickListener(fc, mFileList));
		JScrollPane scrollPane = new JScrollPane(mFileList);
		fc.add(scrollPane, BorderLayout.CENTER);
		// The accessory is added only when the UI provides an accessory panel.
		if (getAccessoryPanel() != null) {
			if (fc.getAccessory() != null) {
				getAccessoryPanel().add(fc.getAccessory());
			}
			fc.add(getAccessoryPanel(), BorderLayout.EAST);
		}

		// bottom: file name, filter and the buttons
		JPanel bottomPanel = new JPanel();
		bottomPanel.setOpaque(false);
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
		JPanel namePanel = new JPanel(new BorderLayout(6, 0));
		namePanel.setOpaque(false);
		JLabel nameLabel = new JLabel(UIManager.getString("FileChooser.fileNameLabelText"));
		namePanel.add(nameLabel, BorderLayout.WEST);
		mFileNameTextField = new JTextField();
		nameLabel.setLabelFor(mFileNameTextField);
		// Pressing Enter in the name field approves the selection, just as the approve button
		// does.
		mFileNameTextField.addActionListener(getApproveSelectionAction());
		namePanel.add(mFileNameTextField, BorderLayout.CENTER);
		bottomPanel.add(namePanel);
		bottomPanel.add(Box.createVerticalStrut(4));

		JPanel filterPanel = new JPanel(new BorderLayout(6, 0));
		filterPanel.setOpaque(false);
		JLabel filterLabel = new JLabel(UIManager.getString("FileChooser.filesOfTypeLabelText"));
		filterPanel.add(filterLabel, BorderLayout.WEST);
		mFilterComboBox = new JComboBox<FileFilter>(mFilterModel);
		mFilterComboBox.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value instanceof FileFilter) {
					// Each filter is shown by its description.
					setText(((FileFilter) value).getDescription());
				}
				return this;
			}
		});
		mFilterComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object filter = mFilterComboBox.getSelectedItem();
				// A refill adds and selects filters itself; the flag keeps that from calling
				// setFileFilter back on the chooser.
				if (!mUpdating && filter instanceof FileFilter) {
					getFileChooser().setFileFilter((FileFilter) filter);
				}
			}
		});
		filterLabel.setLabelFor(mFilterComboBox);
		filterPanel.add(mFilterComboBox, BorderLayout.CENTER);
		bottomPanel.add(filterPanel);

		mButtonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 6, 0));
		mButtonPanel.setOpaque(false);
		mApproveButton = new JButton(getApproveSelectionAction());
		mApproveButton.setText(getApproveButtonText(fc));
		mApproveButton.setToolTipText(getApproveButtonToolTipText(fc));
		mApproveButton.setMnemonic(getApproveButtonMnemonic(fc));
		mButtonPanel.add(mApproveButton);
		mCancelButton = new JButton(getCancelSelectionAction());
		mCancelButton.setText(UIManager.getString("FileChooser.cancelButtonText"));
		mCancelButton.setToolTipText(UIManager.getString("FileChooser.cancelButtonToolTipText"));
		mButtonPanel.add(mCancelButton);
		// Honours the chooser's control-buttons-shown setting; the listener updates it when the
		// setting changes.
		mButtonPanel.setVisible(fc.getControlButtonsAreShown());
		bottomPanel.add(Box.createVerticalStrut(6));
		bottomPanel.add(mButtonPanel);
		fc.add(bottomPanel, BorderLayout.SOUTH);

		// Fills both combos last, after their listeners and mUpdating guards are in place.
		updateDirectories(fc.getCurrentDirectory());
		updateFilters();
	}

	@Override
	public void uninstallComponents(JFileChooser fc) {
		// Clears the models as well, so a later installComponents starts from empty combos.
		fc.removeAll();
		mDirectoryModel.removeAllElements();
		mFilterModel.removeAllElements();
	}

	@Override
	public JButton getDefaultButton(JFileChooser fc) {
		return mApproveButton;
	}

	@Override
	public String getFileName() {
		// Returns null before the components are installed.
		return (mFileNameTextField != null) ? mFileNameTextField.getText() : null;
	}

	@Override
	public void setFileName(String fileName) {
		if (mFileNameTextField != null) {
			mFileNameTextField.setText(fileName);
		}
	}

	@Override
	public void ensureFileIsVisible(JFileChooser fc, File f) {
		if (mFileList != null) {
			// Files that are not in the model give -1 and are skipped.
			int index = getModel().indexOf(f);
			if (index >= 0) {
				mFileList.ensureIndexIsVisible(index);
			}
		}
	}

	@Override
	public void rescanCurrentDirectory(JFileChooser fc) {
		getModel().validateFileCache();
	}

	/**
	 * Shows the directory and its parents, the root first, in the directory choice.
	 */
	private void updateDirectories(File directory) {
		mUpdating = true;
		try {
			mDirectoryModel.removeAllElements();
			FileSystemView fsv = getFileChooser().getFileSystemView();
			List<File> chain = new ArrayList<File>();
			// Walks up through getParentDirectory until it returns null, inserting each directory
			// at the front; for /a/b/c the chain becomes /, /a, /a/b, /a/b/c.
			for (File f = directory; f != null; f = fsv.getParentDirectory(f)) {
				chain.add(0, f);
			}
			for (File f : chain) {
				mDirectoryModel.addElement(f);
			}
			// A null directory leaves the model empty with nothing selected.
			if (directory != null) {
				mDirectoryModel.setSelectedItem(directory);
			}
		} finally {
			// The flag is cleared in finally, so an exception during the walk does not leave the
			// combos deaf.
			mUpdating = false;
		}
	}

	/**
	 * Shows the chooser's filters in the filter choice.
	 */
	private void updateFilters() {
		mUpdating = true;
		try {
			mFilterModel.removeAllElements();
			for (FileFilter filter : getFileChooser().getChoosableFileFilters()) {
				mFilterModel.addElement(filter);
			}
			FileFilter current = getFileChooser().getFileFilter();
			if (current != null) {
				// A current filter that is not among the choosable filters is appended, so the
				// combo can still show it as selected.
				if (mFilterModel.getIndexOf(current) < 0) {
					mFilterModel.addElement(current);
				}
				mFilterModel.setSelectedItem(current);
			}
		} finally {
			mUpdating = false;
		}
	}

	@Override
	public PropertyChangeListener createPropertyChangeListener(final JFileChooser fc) {
		// Wraps the superclass listener, which runs first for every event.
		final PropertyChangeListener basic = super.createPropertyChangeListener(fc);
		return new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (basic != null) {
					basic.propertyChange(e);
				}
				String name = e.getPropertyName();
				// Events that arrive before installComponents, or after it has not run, are
				// ignored.
				if (mFileList == null) {
					return;
				}
				if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(name)) {
					updateDirectories(fc.getCurrentDirectory());
					// The old selection belonged to the previous directory, so it is cleared.
					mFileList.clearSelection();
				} else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(name)) {
					File f = (File) e.getNewValue();
					// A null file leaves the name field unchanged, and so does a directory while
					// directory selection is disabled.
					if (f != null && !(fc.isDirectorySelectionEnabled() == false && f.isDirectory())) {
						setFileName(fc.getName(f));
					}
				} else if (JFileChooser.CHOOSABLE_FILE_FILTER_CHANGED_PROPERTY.equals(name)
						|| JFileChooser.FILE_FILTER_CHANGED_PROPERTY.equals(name)) {
					updateFilters();
				} else if (JFileChooser.MULTI_SELECTION_ENABLED_CHANGED_PROPERTY.equals(name)) {
					mFileList.setSelectionMode(fc.isMultiSelectionEnabled()
							? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
				} else if (JFileChooser.CONTROL_BUTTONS_ARE_SHOWN_CHANGED_PROPERTY.equals(name)) {
					mButtonPanel.setVisible(fc.getControlButtonsAreShown());
				} else if (JFileChooser.APPROVE_BUTTON_TEXT_CHANGED_PROPERTY.equals(name)
						|| JFileChooser.DIALOG_TYPE_CHANGED_PROPERTY.equals(name)) {
					// The dialog type also affects the approve text and tooltip, so both events
					// refresh them.
					mApproveButton.setText(getApproveButtonText(fc));
					mApproveButton.setToolTipText(getApproveButtonToolTipText(fc));
				} else if (JFileChooser.ACCESSORY_CHANGED_PROPERTY.equals(name)) {
					if (e.getOldValue() != null) {
						// The old accessory is swapped for the new one inside the accessory panel.
						getAccessoryPanel().remove((JComponent) e.getOldValue());
					}
					if (e.getNewValue() != null) {
						getAccessoryPanel().add((JComponent) e.getNewValue());
					}
				}
			}
		};
	}
}
