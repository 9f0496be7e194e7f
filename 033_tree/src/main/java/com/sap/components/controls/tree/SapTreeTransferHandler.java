package com.sap.components.controls.tree;

import com.sap.platin.trace.T;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

/**
 * 
 * Transfer handler class for transfer of data <BR>
 * with drag and drop<BR>
 *  
 */

public class SapTreeTransferHandler extends TransferHandler {

  /**
   * Flavor for tree node data.
   */
  public static DataFlavor kSapTreeNodeFlavor =
    createConstant("application/x-java-jvm-local-" + "objectref;class="
                  + "com.sap.components.controls.tree.TableTreeNode", "SAP TableTreeNode");
  
  /**
   * Flavor for File list data from the shell drop.
   */
  public static final TextURIListFlavor kTextURIListFlavor = new TextURIListFlavor();  
  
  /** List of all supported data. */
  private static ArrayList<DataFlavor> kSupportedFlavors;
  
  /** If this tree drop files or not */
  private boolean mDropFiles;
   
  public SapTreeTransferHandler() {
    super("SapTreeTransferHandlerProperty");
    // kSupportedFlavors is static and shared by all instances, so it is created only once and
    // file flavors added earlier through setDropFiles are kept.
    if (kSupportedFlavors == null) {
      kSupportedFlavors = new ArrayList<DataFlavor>();
  /* Add the data types we accept for drop */
      kSupportedFlavors.add(kSapTreeNodeFlavor);
    }
  }
  
  @Override
  public boolean canImport(TransferSupport transferSupport) {
    if (T.race("DND"))
      T.race("DND", "SapTreeTransferHandler.canImport()");
    // This returns true only when the target is a ShiftableTree; otherwise the decision falls to
    // the base class.
    if (isDataFlavorSupported(transferSupport.getDataFlavors())) {
      if (transferSupport.getComponent() instanceof ShiftableTree) {
        return true;
      }
      
    }
    return super.canImport(transferSupport);
  }
  
  @Override
  public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
    if (isDataFlavorSupported(transferFlavors)) {
      return true;
    }
    
    return super.canImport(comp, transferFlavors);
  }
  
  @Override
  public boolean importData(TransferSupport support) {
    // A supported flavor is reported as imported without reading any data; the transfer itself is
    // done elsewhere.
    if (isDataFlavorSupported(support.getDataFlavors())) {
      return true;
      
    }
    return super.importData(support);
  }
  
  @Override
  /**
   * This is the import data method that is called when data has been
   * dropped. Supported flavors are handed to the tree's local drop.
   **/
  public boolean importData(JComponent comp, Transferable t) {    
    DataFlavor[] transferFlavors = t.getTransferDataFlavors();
    for(int i=0; i < transferFlavors.length; i++) {
      // The component is cast to ShiftableTree without a check, so any other component throws
      // ClassCastException. The drop is handed to dropLocal with all flavors and the data; the
      // loop stops at the first flavor whose dropLocal returns true.
      if(  (kSupportedFlavors.contains(transferFlavors[i]) || transferFlavors[i].getMimeType().equals(kTextURIListFlavor.getMimeType()) ) &&
                ((ShiftableTree)comp).dropLocal(transferFlavors,t) )
      return true;
    }
    return super.importData(comp, t);
  }
  
  public boolean isDataFlavorSupported(DataFlavor[] transferFlavors) {
    for(int i=0; i < transferFlavors.length; i++) {
      if (kSupportedFlavors.contains(transferFlavors[i])) {
        return true;
      }
      // Shell drop actions arrive as text/uri-list
      else {
        // The MIME types are compared, so a text/uri-list flavor with any representation class
        // matches even when it is not in the list.
        if (transferFlavors[i].getMimeType().equals(kTextURIListFlavor.getMimeType())){
          return true;
        }
      }
    }
    return false;
  }
  
  
  @Override
  protected Transferable createTransferable(JComponent component) {
    if (T.race("DND"))
      T.race("DND", "SapTreeTransferHandler.createTransferable()");
    
    JTree tree = (JTree) component;
    
    // Only the first selected path is transferred; it may be null when nothing is selected.
    return new SapTreeTransferable(tree.getSelectionPath());
  }
  
  /**
   * Used by applications for drag and drop in SAP application scope.
   * @param component the tree to use
   * @return the transferable generated for this component and action
   */
  public Transferable createSAPTansferable(JComponent component) 
  {
    return createTransferable(component); 
  }
  
  
  @Override
  public int getSourceActions(JComponent component) {
    if (component instanceof ShiftableTree) {
      final ShiftableTree st = (ShiftableTree)component;
      final ShiftableTree.DragDropTypeLocal dt = st.getDragDropTypeLocal();
      int actions = NONE;
      // Both operands test the same flag, so only DropFolders decides whether COPY and MOVE are
      // offered.
      if (dt.canDoAction(ShiftableTree.DragDropTypeLocal.DropFolders) || dt.canDoAction(ShiftableTree.DragDropTypeLocal.DropFolders)) {
        actions = COPY | MOVE;
      }
      if (isDropFiles()) {        
        // With file drop enabled, COPY is offered even when the tree allows no folder drops.
        actions |= COPY;
      }
      return actions;
    }
    return super.getSourceActions(component);
  }
  
  
  /**
   * This is the transferable for the tree.
   */
  public class SapTreeTransferable implements Transferable {
   
    /** path to transfer */
    private TreePath mPath;
    
    /**
     * Create the Transferable object.
     * @param path the path to transfer
     */
    public SapTreeTransferable (TreePath path) {
      if (T.race("DND"))
        T.race("DND", "SapTreeTransferHandler.SapTreeTransferable.<init>(TreePath) ");
      this.mPath = path;
    }
    
    public DataFlavor[] getTransferDataFlavors() {
      return kSupportedFlavors.toArray(new DataFlavor[kSupportedFlavors.size()]);
    }
    
    public boolean isDataFlavorSupported(DataFlavor flavor) {
      return kSupportedFlavors.contains(flavor);
    }
    
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
      // Only the node flavor returns data; every other listed flavor, including the file flavors,
      // yields null instead of throwing.
      if (flavor.equals(kSapTreeNodeFlavor)) {
        return mPath;
      }
      return null;
    }
  }

  
  private static DataFlavor createConstant(String mimeType, String humanPresentableName) {
    try {
        return new DataFlavor(mimeType, humanPresentableName);
    } catch (Exception e) {
        // Any failure to build the flavor yields null, so kSapTreeNodeFlavor may be null.
        return null;
    }
  }
  
  /**
   * Subclass for TextURIListFlavor,<BR>
   * it enables the drop of a text file URI List.
   */
  public static class TextURIListFlavor extends DataFlavor {

   TextURIListFlavor() {
       super("text/uri-list;class=java.lang.String", "URI List (String)");
   }
   
   /**
    * Creates a File List from the given filesURIList.
    * @param filesURIList
    * @return  A List with files from the given filesURIList.
    */
   public static List<File> getFileList (String filesURIList) {
     ArrayList<File> fileList = null;
     // Entries are split on newline and trimmed, so CRLF-separated lists lose their carriage
     // returns. For example, "file:/a\r\n/b" yields a File from the URI file:/a and File("/b").
     String[] fileNames = filesURIList.split("\n");
     fileList = new ArrayList<File>();
     // Blank lines, including a trailing one, become File objects with an empty path.
     for (int i = 0; fileNames != null && i < fileNames.length; i++) {
       String fileName = fileNames[i].trim();
       try {
         File tmpFile = null;         
         // Only entries starting with "file:" are parsed as URIs; anything else is taken as a
         // plain path.
         if (fileName.startsWith("file:")) {
            URI uri = new URI (fileName);
            tmpFile = new File (uri);            
         } else {
           tmpFile = new File(fileName);
         }
         fileList.add(tmpFile);
         
       } catch (URISyntaxException e) {
         // A malformed URI, or one File rejects such as a URI with a query or authority, skips
         // that entry and the rest are kept.
         if (T.race("DND"))
           T.raceError("TextURIListFlavor.getFileList(String filesURIList) URISyntaxException when creating URI from: <" + fileName+">", e);
       } catch (IllegalArgumentException e) {
         if (T.race("DND"))
           T.raceError("TextURIListFlavor.getFileList(String filesURIList) URISyntaxException when creating URI from: <" + fileName+">", e);
       }
     }
     
     return fileList;
    }
  }

  /**
   * Check if this tree can drop files from a desktop or not.
   * @return true if files can be dropped
   */
  protected boolean isDropFiles() {
    return mDropFiles;
  }


  /**
   * Set if this tree should be able to drop files from a desktop or not.
   * A list with all DataFlavors this TransferHandler is thought to support:
   * <ul>
   * <li> JavaFileListFlavor
   * <li> TextURIListFlavor
   * </ul>
   * @param dropFiles if it should be able to drop files
   */
  protected void setDropFiles(boolean dropFiles) {
    this.mDropFiles = dropFiles;
    if (dropFiles) {
      // The contains checks keep repeated calls from adding the same flavor twice; because the
      // list is static, this changes the flavors for every handler instance.
      if (!kSupportedFlavors.contains(DataFlavor.javaFileListFlavor)) {
        kSupportedFlavors.add(DataFlavor.javaFileListFlavor);
      }
      if (!kSupportedFlavors.contains(kTextURIListFlavor)) {
        kSupportedFlavors.add(kTextURIListFlavor);
      }

    }
    else {
      kSupportedFlavors.remove(DataFlavor.javaFileListFlavor);
      kSupportedFlavors.remove(kTextURIListFlavor);
    }
  } 
}
