/*
 * Lets a file dropped or pasted onto a JFileChooser set its selected file or directory, or onto a
 * text component set its text to the file's path, and passes everything else to the component's
 * previous transfer handler. Each constructor saves the component's current handler before
 * setupTransferHandler replaces it. On import, the java file list flavor is tried before
 * text/uri-list, and only the first file is used. A chooser import that succeeds returns true,
 * while a text import, a failed import or an unsupported drop continues to the saved handler.
 * Exports go only to the saved handler.
 */
package com.sap.platin.base.awt.swing;

import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;

/** 
 * Drag and Drop Handler for File usage. It supports drag and drop to JFileChoosers and TextComponents,
 * whereas it uses either the setSelectedFile or setText method. 
 * 
 * Supported data flavors are the java file list flavor and the text/uri-list flavor.
 * All other operations, and imports of data this handler cannot handle, are delegated to the
 * original transfer handler of the component.
 */
public class FileTransferHandler extends TransferHandler {
	public static final TextURIListFlavor kTextURIListFlavor = new TextURIListFlavor();
	/**
	 * Shared by all instances and filled lazily by getSupportedFlavors; the insertion order sets
	 * which flavor importData tries first.
	 */
	private static ArrayList<DataFlavor> kSupportedFlavors;
	/**
	 * May be null if the component had no handler, in which case the fallbacks return false or do
	 * nothing.
	 */
	private TransferHandler mParentTransferHandler;
	/**
	 * Only one of mFc and mText is set, depending on which constructor was used; the other stays
	 * null.
	 */
	private JFileChooser mFc;
	private JTextComponent mText;
	/**
	 * Only read on the text component path of importData.
	 */
	private boolean mQuotePath;

	/** 
	 * Data flavor for text/uri-list, a list of URIs given as String.
	 */
	static class TextURIListFlavor extends DataFlavor {
		
		TextURIListFlavor() {
			super("text/uri-list;class=java.lang.String", "URI List (String)");
		}
		static List<File> getFileList(String filesURIList) {
			// Possible formats of the string to parse are:
			// file://source1 
			// 			OR
			// file://source1\r\nfile://source2
			URI uri;
			ArrayList<File> fileList = null;
			String[] fileNames = filesURIList.split("\n");
			
			fileList = new ArrayList<File>();
			for(int i=0;fileNames!=null && i<fileNames.length;i++) {
				String fileName = fileNames[i].trim();
				try {
					uri = new URI(fileName);
					fileList.add(new File(uri.getPath()));
				} catch (URISyntaxException e) {
					if (T.race("DND"))
						T.raceError("TextURIListFlavor.getFileList(String filesURIList) URISyntaxException when creating URI from: <"+fileName+">");
				}
			}
			return fileList;
		}
	};

	public FileTransferHandler(final JFileChooser fc) {
		mFc = fc;
		// Read before setupTransferHandler installs this handler, so it holds the component's
		// earlier handler rather than this one.
		mParentTransferHandler = fc.getTransferHandler();
	}
	
	public FileTransferHandler(final JTextComponent text) {
		mText = text;
		mParentTransferHandler = text.getTransferHandler();
	}
	
	/** Creates transfer handler and sets it to fc
	 * 
	 * @param fc
	 */
	public static void setupTransferHandler(final JFileChooser fc) {
		final FileTransferHandler th = new FileTransferHandler(fc);
		fc.setTransferHandler(th);
	}
	
	public static void setupTransferHandler(final JTextComponent text, final boolean quotePath) {
		final FileTransferHandler th = new FileTransferHandler(text);
		// The flag is set before installation, so the first drop already uses it.
		th.setQuotePath(quotePath);
		text.setTransferHandler(th);
	}
	
	public void setQuotePath(final boolean quote) {
		mQuotePath = quote;
	}
	
	public ArrayList<DataFlavor> getSupportedFlavors() {
		if(kSupportedFlavors == null) {
			kSupportedFlavors = new ArrayList<DataFlavor>();
			kSupportedFlavors.add(DataFlavor.javaFileListFlavor);
			kSupportedFlavors.add(kTextURIListFlavor);
		}
		return kSupportedFlavors;
	}
	
	protected JFileChooser getFileChooser() {
		return mFc;
	}

	protected JTextComponent getTextComponent() {
		return mText;
	}

	/**
	 * Overrides parents canImport function to check for supported flavor and let the parent decide upon the supported actions
	 */
	@Override
	public boolean canImport(final TransferHandler.TransferSupport support) {
		if (T.race("DND"))
			T.race("DND", "FileTransferHandler.canImport(TransferSupport support)");
		
		final DataFlavor flav[] = support.getDataFlavors();
		for (int i=0;i<flav.length;i++) {
			// Accepts as soon as any offered flavor is supported, without checking the drop
			// action; only otherwise is the saved handler asked.
			if (getSupportedFlavors().contains(flav[i])) {
				return true;
			}
		}
		
		if (mParentTransferHandler != null) {
			return mParentTransferHandler.canImport(support);
		}
		return false;
	}

	@Override
	public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
		if (T.race("DND"))
		{
			T.race("DND", "FileTransferHandler.canImport(JComponent comp, DataFlavor[] transferFlavors)");
		}
		// This older form only adds a trace and then uses TransferHandler's default behavior.
		return super.canImport(comp, transferFlavors);
	}
	

	@Override
	public boolean importData(final TransferHandler.TransferSupport support) {
		final ArrayList<DataFlavor> supFlav = getSupportedFlavors();

		// Flavors are tried in the order of getSupportedFlavors, so a file list wins over a URI
		// list when both are offered.
		for (int i=0;i<supFlav.size();i++) {

			final DataFlavor df = supFlav.get(i);
			if(support.isDataFlavorSupported(df)) {
				try {
					final Object obj = support.getTransferable().getTransferData(df);
					if (df.equals(DataFlavor.javaFileListFlavor) || df.equals(kTextURIListFlavor)) {
						List<?> list = null;
						if (df.equals(DataFlavor.javaFileListFlavor))
						{
							list = (List<?>)obj;
						}
						else if (df.equals(kTextURIListFlavor))
						{
							list = TextURIListFlavor.getFileList(obj.toString());
						}
						if(list!=null && list.size() > 0) {
							// Only the first entry is used; any further files are ignored.
							final File file = (File)list.get(0);
							if(file != null)
							{
								if (T.race("DND"))
									T.race("DND", "FileTransferHandler.importData() path: " + file.getPath());

								if(getFileChooser() == null) {
									// This path never returns true, so the loop moves on to the
									// next flavor and importData finally also hands the support to
									// the saved handler.
									if(getTextComponent() != null) {
										String path = file.getPath();
										if(mQuotePath) {
											path = GuiDesktopModel.quoteFilePath(path);
										}
										final String pathForText = path;
										
										// The drop event is not necessarily handled on the event dispatch
										// thread, so the GUI update is wrapped in invokeLater.
										SwingUtilities.invokeLater(new Runnable() {
											public void run() {
												getTextComponent().setText(pathForText);
											}
										});
									}
								}
								else {
									final Component comp = support.getComponent();
									// The drop may land on the chooser itself or on its inner file
									// pane, which is recognised only by the class name.
									if (comp.equals(getFileChooser()) || comp.getClass().getName().contains("sun.swing.FilePane") ||
											comp.getClass().getName().contains("com.sap.plaf.synth.NovaFilePane"))
									{
										// An accepted file becomes the selection; otherwise the
										// selection is cleared and the chooser moves to the
										// dropped directory, or to the file's parent.
										if (getFileChooser().accept(file))
											getFileChooser().setSelectedFile(file);
										else {
											getFileChooser().setSelectedFile(null);
											if(file.isDirectory())
												getFileChooser().setCurrentDirectory(file);
											else
												getFileChooser().setCurrentDirectory(file.getParentFile());
										}
										return true;
									}
									else
									{
										if (T.race("DND"))
											T.race("DND", "   component not supported: " + comp.getClass());
									}
								}
							}
						}
					}
				}
				catch (final Exception e) {
					
					if (T.race("DND"))
						T.raceError("FileTransferHandler.importData() exception occurrd", e);
					// After the first exception no further flavors are tried; control goes to the
					// saved handler.
					break;
				}
			}
		}
		
		if (mParentTransferHandler != null) {
			return mParentTransferHandler.importData(support);
		}
		return false;
	}
	
	@Override
	public void exportToClipboard(final JComponent comp, final Clipboard clip, final int action)
	throws IllegalStateException {
		// Without a saved handler a clipboard export does nothing.
		if (mParentTransferHandler != null) {
			mParentTransferHandler.exportToClipboard(comp, clip, action);
		}
	}

	@Override
	public void exportAsDrag(final JComponent comp, final InputEvent e, final int action) {
		if (mParentTransferHandler != null) {
			mParentTransferHandler.exportAsDrag(comp, e, action);
		}
	}

}
