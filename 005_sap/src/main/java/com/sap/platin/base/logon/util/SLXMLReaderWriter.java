package com.sap.platin.base.logon.util;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.SortedSet;

import javax.swing.Timer;

/**
 * Reads and writes the tree structure of a SystemListModel (folders, connections, links and
 * favorites) as a connection tree XML file:
 * <pre>
 * &lt;SAPTREE version="1.0"&gt;
 *   &lt;Nodes&gt;
 *     &lt;Connections ...&gt; &lt;Node ...&gt; &lt;Item .../&gt; &lt;/Node&gt; &lt;/Connections&gt;
 *     &lt;Favorites ...&gt; ... &lt;/Favorites&gt;
 *   &lt;/Nodes&gt;
 * &lt;/SAPTREE&gt;
 * </pre>
 * Elements and attributes the model does not know are kept by the root element and written back.
 */
public class SLXMLReaderWriter {

   private static final String kXMLPrefix = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

   /** Delay of a lazy save; further lazy saves within it are written together. */
   private static final int kLazyDelay = 2000;

   private SystemListModel mModel;

   // Location of the Windows connection tree, written into the Windows format
   private String mWinConTree;

   private Timer mLazyTimer;

   public SLXMLReaderWriter(SystemListModel model) {
      mModel = model;
   }

   public void setWinConTree(String winConTree) {
      mWinConTree = winConTree;
   }

   /**
    * The connection tree file of the current user, or null if there is none.
    */
   private File getTreeFile() {
      PathInfo pi = PathInfo.getCurrent();
      // Null when there is no current PathInfo. Loading then builds the empty model, and saving
      // writes nothing.
      return pi != null ? pi.locatePath(PathInfo.F_CONNECTIONTREE) : null;
   }

   /**
    * Rebuilds the model from the connection tree file. A missing or unreadable file gives a model
    * with empty Connections and Favorites.
    */
   public void loadTreeStucture() {
      XMLNode rootXML = null;
      File file = getTreeFile();
      if (file != null && file.exists()) {
         LandscapeUtil.LSReader reader = null;
         try {
            reader = LandscapeUtil.getLSReader(file.toURI().toString(), "UTF-8");
            if (reader != null && reader.getBr() != null) {
               rootXML = XMLNode.parseFrom(reader.getBr());
            }
         }
         catch (Exception e) {
            T.raceError("SLXMLReaderWriter.loadTreeStucture() error reading <" + file + ">", e);
            // A document that failed part way is discarded, so the model is built exactly as for a
            // missing file.
            rootXML = null;
         }
         finally {
            if (reader != null) {
               // The reader is closed even when parsing throws.
               reader.close();
            }
         }
      }
      // A document without the Nodes element is treated like a missing file, so createModel only
      // gets trees that contain it.
      if (rootXML != null && rootXML.getChildByName(SystemListElement.XMLNodes) == null) {
         T.raceError("SLXMLReaderWriter.loadTreeStucture() <" + SystemListElement.XMLNodes + "> missing in <" + file + ">");
         rootXML = null;
      }
      // A null root makes createModel build empty Connections and Favorites.
      mModel.createModel(rootXML);
   }

   /**
    * Builds the XML document of the model's tree.
    */
   XMLNode toXML(boolean winVersion) {
      XMLNode rootXML = new XMLNode(SystemListElement.XMLRootNodeName);
      rootXML.setAttribute(SystemListElement.XMLAttrVersion, SystemListElement.XMLCurrentVersion);
      // The Files element holding the Windows tree location is written only in the Windows format,
      // and only when a location was set.
      if (winVersion && mWinConTree != null) {
         XMLNode files = new XMLNode(SystemListElement.XMLFiles);
         XMLNode file = new XMLNode(SystemListElement.XMLFile);
         file.setAttribute(SystemListElement.XMLAttrName, mWinConTree);
         files.add(file);
         rootXML.add(files);
      }
      XMLNode nodes = new XMLNode(SystemListElement.XMLNodes);
      rootXML.add(nodes);

      SystemListElement conRoot = mModel.getConnectionRoot();
      if (conRoot != null) {
         // In the file, Connections come first, then Favorites.
         toXML(conRoot, nodes, winVersion);
      }
      SystemListElement favRoot = mModel.getFavoritesRoot();
      if (favRoot != null) {
         toXML(favRoot, nodes, winVersion);
      }
      SystemListElement root = (SystemListElement)mModel.getRoot();
      if (root != null) {
         // Elements and attributes kept from the loaded file are added last, so a load and save
         // round trip keeps them.
         root.addOriginalXML(rootXML);
      }
      return rootXML;
   }

   private void toXML(SystemListElement element, XMLNode parentXML, boolean winVersion) {
      // The returned node becomes the parent of the children's nodes.
      XMLNode node = element.toXMLNode(parentXML, winVersion);
      if (!element.isLeaf()) {
         // all children, also the ones the filter hides
         ArrayList<SystemListElement> children = mModel.children(element, false);
         for (SystemListElement child : children) {
            toXML(child, node, winVersion);
         }
      }
   }

   /**
    * Writes the model's tree to the given file, through a temporary file in the same directory so
    * that a failed write leaves the old file intact.
    */
   public void saveTreeStucture(File file, boolean winVersion) throws IOException {
      // The whole document is built in memory before any file is touched, so an exception in toXML
      // leaves the old file as it was.
      String xmlData = kXMLPrefix + "\n" + toXML(winVersion).dump(true);
      File dir = file.getAbsoluteFile().getParentFile();
      if (dir != null && !dir.exists()) {
         // If the directory cannot be created, createTempFile below throws an IOException.
         dir.mkdirs();
      }
      // The temporary file sits in the target directory so the move below stays within one
      // directory.
      File tmp = File.createTempFile("tmp", "", dir);
      BufferedWriter writer = null;
      try {
         writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8"));
         writer.write(xmlData);
         // Closed before the move so all data is flushed. Setting writer to null tells the finally
         // block there is nothing left to close.
         writer.close();
         writer = null;
         try {
            // The old file is replaced only once the new content is complete on disk.
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
         }
         catch (IOException e) {
            throw new IOException("SLXMLReaderWriter.saveTreeStucture() <" + tmp + "> could not be renamed to <" + file + ">", e);
         }
      }
      finally {
         if (writer != null) {
            try { writer.close(); } catch (IOException e) { }
         }
         if (tmp.exists()) {
            // After a successful move tmp no longer exists. After any failure the leftover is
            // deleted.
            tmp.delete();
         }
      }
   }

   /**
    * Saves the tree structure to the connection tree file now. Nothing is written while the model
    * is being rebuilt, or when the model is not a tree.
    */
   public synchronized void saveForce() {
      if (mLazyTimer != null) {
         // A pending lazy save is cancelled because this save covers it.
         mLazyTimer.stop();
      }
      // mSaveIt is false while resetToServerStructure rebuilds the model. Only models of type
      // kSystemListModel_SELF are written.
      if (!mModel.mSaveIt || mModel.getType() != SystemListModel.kSystemListModel_SELF) {
         return;
      }
      File file = getTreeFile();
      if (file == null) {
         T.raceError("SLXMLReaderWriter.saveForce() no connection tree file");
         return;
      }
      try {
         saveTreeStucture(file, false);
         T.race("GLF", "SLXMLReaderWriter.saveForce() saved <" + file + ">");
      }
      catch (IOException e) {
         // Write errors are traced, not thrown, so callers such as the lazy timer need no error
         // handling.
         T.raceError("SLXMLReaderWriter.saveForce() error writing <" + file + ">", e);
      }
   }

   /**
    * Saves the tree structure a little later; saves asked for in the meantime are written once.
    */
   public synchronized void saveLazy() {
      if (mLazyTimer == null) {
         // A Swing Timer fires on the event dispatch thread, so the delayed saveForce runs there.
         mLazyTimer = new Timer(kLazyDelay, e -> saveForce());
         mLazyTimer.setRepeats(false);
      }
      // restart moves the deadline on each call. Five calls 1 s apart give a single write 2 s
      // after the last one.
      mLazyTimer.restart();
   }

   /**
    * Drops the local tree structure: the model is rebuilt with all configured connections directly
    * under Connections and an empty Favorites.
    * @param save whether the new structure replaces the connection tree file
    */
   public void resetToServerStructure(boolean save) {
      boolean saveIt = mModel.mSaveIt;
      // Saving is off while the model is rebuilt, so saves triggered by createModel or addElement
      // write nothing. The old value is restored afterwards.
      mModel.mSaveIt = false;
      mModel.createModel(null);
      SystemListElement conRoot = mModel.getConnectionRoot();
      SortedSet<String> systemNames = GuiConfiguration.getConnectionKeys();
      if (conRoot != null && systemNames != null) {
         for (String name : systemNames) {
            mModel.addElement(conRoot.createChildItem(name));
         }
      }
      mModel.mSaveIt = saveIt;
      // Listeners are told once, after all connections were added.
      mModel.fireTreeStructureChanged();
      if (save) {
         // Runs after mSaveIt is restored. With mSaveIt still false, saveForce would write
         // nothing.
         saveForce();
      }
   }

   /**
    * Copies the memos of the model's elements to the clipboard, one "name: memo" block per
    * element that has a memo.
    */
   public void exportMemo(SystemListModel model) {
      StringBuilder buf = new StringBuilder();
      // Reads the given model, which need not be the one this writer saves.
      for (SystemListElement sle : model.getElements()) {
         String memo = sle.getMemo();
         if (memo != null && memo.length() > 0) {
            buf.append(sle.getSystemName()).append(": ").append(memo).append('\n');
         }
      }
      StringSelection selection = new StringSelection(buf.toString());
      // The selection is also passed as the clipboard owner.
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
   }
}
