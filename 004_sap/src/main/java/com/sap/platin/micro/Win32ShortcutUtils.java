/*
 * Keeps one shared instance that finds a helper executable in an installation's binary directory
 * and runs it as a child process, either to look up a special folder path by numeric id or to
 * create a shortcut from a file. Callers must go through getCurrent with a non-null installation
 * before the helper path is known; until a lookup succeeds, the instance methods do nothing and
 * return their failure values. getWinShortcutPaths combines those folder lookups into four
 * expected shortcut locations for the product. The nested WindowsShortcut class reads a .lnk file
 * into memory and walks its little-endian header and link-info block to rebuild the target path.
 */
package com.sap.platin.micro;

import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * This class aims to provide simple, straightforward access to the Windows shortcut both in
 * Java and native mode. It provides a simple means to retrieve the path of special system
 * folders like the My Documents folder as well as a possibility to create a shortcut from a
 * specified file. 
 * 
 * 
 */
public class Win32ShortcutUtils {
      /**
       * Name of the helper executable that init looks for inside the directory returned by
       * PathInfo.locatePath.
       */
      private static final String LIBEXENAME = "JPathShortcut.exe";
      /**
       * Stays null until init finds the helper on disk; every Impl method checks it through
       * getExePath and skips the process call while it is null.
       */
      private File mUtilityCommand = null;
      private Installation mInstallation;

      /**
       * Folder ids are passed unchanged as decimal text to the helper's getPath command; the
       * numbering has gaps (15, 50 to 52 and 60 are not defined).
       */
      public static final int DESKTOP = 0;
      public static final int INTERNET = 1;
      public static final int PROGRAMS = 2;
      public static final int CONTROLS = 3;
      public static final int PRINTERS = 4;
      public static final int PERSONAL = 5;
      public static final int FAVORITES = 6;
      public static final int STARTUP = 7;
      public static final int RECENT = 8;
      public static final int SENDTO = 9;
      public static final int BITBUCKET = 10;
      public static final int STARTMENU = 11;
      public static final int MYDOCUMENTS = 12;
      public static final int MYMUSIC = 13;
      public static final int MYVIDEO = 14;
      public static final int DESKTOPDIRECTORY = 16;
      public static final int DRIVES = 17;
      public static final int NETWORK = 18;
      public static final int NETHOOD = 19;
      public static final int FONTS = 20;
      public static final int TEMPLATES = 21;
      public static final int COMMON_STARTMENU = 22;
      public static final int COMMON_PROGRAMS = 23;
      public static final int COMMON_STARTUP = 24;
      public static final int COMMON_DESKTOPDIRECTORY = 25;
      public static final int APPDATA = 26;
      public static final int PRINTHOOD = 27;
      public static final int LOCAL_APPDATA = 28;
      public static final int ALTSTARTUP = 29;
      public static final int COMMON_ALTSTARTUP = 30;
      public static final int COMMON_FAVORITES = 31;
      public static final int INTERNET_CACHE = 32;
      public static final int COOKIES = 33;
      public static final int HISTORY = 34;
      public static final int COMMON_APPDATA = 35;
      public static final int WINDOWS = 36;
      public static final int SYSTEM = 37;
      public static final int PROGRAM_FILES = 38;
      public static final int MYPICTURES = 39;
      public static final int PROFILE = 40;
      public static final int SYSTEMX86 = 41;
      public static final int PROGRAM_FILESX86 = 42;
      public static final int PROGRAM_FILES_COMMON = 43;
      public static final int PROGRAM_FILES_COMMONX86 = 44;
      public static final int COMMON_TEMPLATES = 45;
      public static final int COMMON_DOCUMENTS = 46;
      public static final int COMMON_ADMINTOOLS = 47;
      public static final int ADMINTOOLS = 48;
      public static final int CONNECTIONS = 49;
      public static final int COMMON_MUSIC = 53;
      public static final int COMMON_PICTURES = 54;
      public static final int COMMON_VIDEO = 55;
      public static final int RESOURCES = 56;
      public static final int RESOURCES_LOCALIZED = 57;
      public static final int COMMON_OEM_LINKS = 58;
      public static final int CDBURN_AREA = 59;
      public static final int COMPUTERSNEARME = 61;

      // flags - this checks to see if the path does not exist - if it doesn't create it
      public static final int FLAG_CREATE = 32768;
      // this retrieves the path even if the folder does not exist.
      public static final int FLAG_DONT_VERIFY = 16384;
      // return the unexpanded %windir% syntax
      public static final int FLAG_NO_ALIAS = 4096;
      // this will return the user path if an interactive user is logged in - if not the default
      // profile
      public static final int FLAG_PER_USER_INIT = 2048;
      // mask these out
      public static final int FLAG_MASK = 65280;
      
      /**
       * One instance is shared by all callers, so the installation that first sets the helper path
       * applies to later calls that pass a different installation.
       */
      private static Win32ShortcutUtils mMicroUtil = null;

      /**
       * Private so that instances come only from getCurrent.
       */
      private Win32ShortcutUtils() {
      }

      /**
       * Runs the lookup only while either field is still null. Once both are set, later
       * installations are ignored. If the helper file is absent, both fields stay null and the
       * next call tries again.
       */
      private void init(Installation inst) {
           
            if ( (mInstallation == null) || (mUtilityCommand == null)) {
                  //Locate the command
                  File binDir = PathInfo.get(inst).locatePath(10006);
                  File util = new File(binDir, LIBEXENAME);
                  if(util.exists()) {
                        mInstallation = inst;
                        mUtilityCommand = util;
                  }
            }          
      }      
      
      /**
       * Creates the shared instance on first use. A null installation skips init, so the returned
       * instance may still have no helper path.
       */
      public static Win32ShortcutUtils getCurrent(Installation inst) {
            if( mMicroUtil == null ) {
                  mMicroUtil = new Win32ShortcutUtils();
            }
            
            if( inst != null ) {
                  mMicroUtil.init(inst);
            }
            
            return mMicroUtil;
      }
      
      /**
       * Returns the path of the utility executable.
       * @return the path of the utility executable, or null if it was not found.
       */
      public File getExePath() {
          // Null until init has found the helper executable.
          return mUtilityCommand;
      }
      
      /**
       * Returns the installation used by this utility.
       * @return the installation used by this utility.
       */
      public Installation getInstallation() {
          return mInstallation;
      }      
      
      /**
       * Returns null when the helper is missing or the process call fails, and an empty string
       * when the helper prints nothing.
       */
      public static String getFolderLocation(Installation inst, int type) {
          return Win32ShortcutUtils.getCurrent(inst).getFolderLocationImpl(type);
      }

      public static boolean createShortcutFromFile(Installation inst, File fileName) {
          return Win32ShortcutUtils.getCurrent(inst).createShortcutFromFileImpl(fileName);
        }

      /**
       * Builds four candidate shortcut files in a fixed order: common desktop, user desktop,
       * common programs menu, user programs menu. The desktop entries use just the link name; the
       * menu entries put the link under the subfolder given by PathInfo.getPart. When a folder
       * lookup returns null, the two-argument File constructor treats the child path as a path on
       * its own, so the entry becomes relative.
       */
      public static File[] getWinShortcutPaths(Installation inst) {
          File retValue[];
          // For a product directory name "X" the link name is "X.lnk".
          String linkText = inst.getVersion().getProductDirName() + ".lnk";

          String menuShortCut = PathInfo.get(inst)
                        .getPart( 30036 ) + File.separator + linkText;

          File shortcutPathCommonDesktop = new File(getFolderLocation(inst, COMMON_DESKTOPDIRECTORY), linkText);

          File shortcutPathDesktop = new File(getFolderLocation(inst, DESKTOP), linkText);

          File shortcutPathCommonProgram = new File(getFolderLocation(inst, COMMON_PROGRAMS), menuShortCut);

          File shortcutPathProgram = new File(getFolderLocation(inst, PROGRAMS), menuShortCut);

          retValue = new File[] { shortcutPathCommonDesktop, shortcutPathDesktop, shortcutPathCommonProgram, shortcutPathProgram };

          return retValue;
        }

        /**
         * Runs the helper with createShortcutFromFile -f and the file's absolute path, then waits
         * for it to exit. rc stays -1 when the helper is missing or an exception is caught, so the
         * result is false only in those cases; any non-negative exit code, non-zero included,
         * counts as success.
         */
        public boolean createShortcutFromFileImpl(File fileName) {
            String[] command = null;
            int rc = -1;
            
            if (getExePath() != null) {
                Process p = null;
                command = new String[4];
                command[0] = getExePath().getAbsolutePath();
                command[1] = "createShortcutFromFile";
                command[2] = "-f";
                // fileName must not be null, because its absolute path is taken here before the
                // try block.
                command[3] = fileName.getAbsolutePath();
                
                try {
                    p = Runtime.getRuntime().exec(command);
                    rc = p.waitFor();
                } catch (java.io.IOException e) {
                    T.raceError(
                        "Win32ShortcutUtils.createShortcutFromFile(): IOException while creating shortcut", e);
                } catch (InterruptedException e) {
                    T.raceError("Win32ShortcutUtils.createShortcutFromFile(): InterruptedException while creating shortcut", e);
                }
            }
            return rc >= 0;
        }

        /**
         * Returns null when reading or parsing fails, because the nested parser catches every
         * exception.
         */
        public static File getLinkLocation(File lnkFile) {
            return WindowsShortcut.getLinkTarget(lnkFile);
        }
        
      /**
       * Runs the helper's getPath command with the folder id, waits for the exit code, and only
       * then reads the first output line. A missing line becomes an empty string, which keeps "no
       * output" apart from the null returned when the helper is missing or an exception was
       * caught.
       */
      public String getFolderLocationImpl(int type) {
            int rc = -1;
            String retValue = null;
            
            if (getExePath() != null) {
                  String[] command = new String[4];
                  command[0] = getExePath().getAbsolutePath();
                  command[1] = "getPath";
                  command[2] = "-l";
                  command[3] = Integer.toString(type);

                  try {
                        Process p =  Runtime.getRuntime().exec(command);
                        rc = p.waitFor();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
                        String line = reader.readLine();

                        if (rc >= 0) {
                            retValue = (line == null ? "" : line);
                        }
                        reader.close();
                  } catch (Exception e) {
                      e.getCause();
                      e.printStackTrace();
                  }
            }
            return retValue;
      }
      
           /**
           * Reader for the Windows shell link (.lnk) file format.
           */
          public static class WindowsShortcut {
                /**
                 * Header fields in file order, each holding its size in bytes. getOffset adds up
                 * the sizes of the fields before it, so LinkFlags starts at 4 + 16 = 20 and
                 * FileAttributes at 24.
                 */
                public enum SHELL_LINK_HEADER {
                      HeaderSize(4), LinkCLSID(4 * 4), LinkFlags(4), FileAttributes(4), CreationTime(2 * 4), AccessTime(2 * 4), WriteTime(2 * 4), FileSize(2 * 4), IconIndex(4), ShowCommand(4), HotKey(2), Reserved1(2), Reserved2(4), Reserved3(4);

                      int mSize;

                      private SHELL_LINK_HEADER(int size) {
                            mSize = size;
                      }

                      public int getSize() {
                            return mSize;
                      }

                      /**
                       * Walks values() in declaration order and stops at this constant, which
                       * means declaration order must match the file layout.
                       */
                      public int getOffset() {
                            int offset = 0;
                            for (SHELL_LINK_HEADER value : SHELL_LINK_HEADER.values()) {
                                  if (!value.equals(this)) {
                                        offset += value.getSize();
                                  } else {
                                        break;
                                  }
                            }
                            return offset;
                      }

                      /**
                       * read() compares the first 4-byte header field with this value and drops
                       * the data on a mismatch; getLinkTarget also uses it as the start of the
                       * data that follows the header.
                       */
                      static int getHeaderSize() {
                            int size = 76;
                            return size;
                      }
                }

                /**
                 * Each ordinal is used as a bit number by isFileAttributSet, so
                 * FILE_ATTRIBUTE_DIRECTORY (ordinal 4) tests mask 0x10.
                 */
                public enum FileAttributesFlags {
                      FILE_ATTRIBUTE_READONLY, FILE_ATTRIBUTE_HIDDEN, FILE_ATTRIBUTE_SYSTEM, Reserved1, FILE_ATTRIBUTE_DIRECTORY, FILE_ATTRIBUTE_ARCHIVE, Reserved2, 
                      FILE_ATTRIBUTE_NORMAL, FILE_ATTRIBUTE_TEMPORARY, FILE_ATTRIBUTE_SPARSE_FILE, FILE_ATTRIBUTE_REPARSE_POINT, FILE_ATTRIBUTE_COMPRESSED, FILE_ATTRIBUTE_OFFLINE, 
                      FILE_ATTRIBUTE_NOT_CONTENT_INDEXED, FILE_ATTRIBUTE_ENCRYPTED
                }

                /**
                 * Only the 2-byte size field has a fixed size; IDList reports 0 because its length
                 * is read from IDListSize in getLinkHeaderSize.
                 */
                public enum LinkTargetIDList {
                      IDListSize, IDList;

                      public int getSize() {
                            if (equals(IDListSize)) {
                                  return 2;
                            }
                            return 0;
                      }
                }

                /**
                 * The first nine constants use the no-argument constructor and are 4 bytes each,
                 * so getOffset gives LinkInfoFlags 8, LocalBasePathOffset 16,
                 * CommonNetworkRelativeLinkOffset 20 and CommonPathSuffixOffset 24. The later
                 * constants are marked -1, and getLinkTarget uses only the fixed fields.
                 */
                public enum LINKINFO {
                      LinkInfoSize, LinkInfoHeaderSize, LinkInfoFlags, VolumeIDOffset, LocalBasePathOffset, CommonNetworkRelativeLinkOffset, CommonPathSuffixOffset, LocalBasePathOffsetUnicode, CommonPathSuffixOffsetUnicode, VolumeID(
                                                                                                                                                                                                                                       -1), LocalBasePath(
                                                                                                                                                                                                                                                          -1), CommonNetworkRelativeLink(
                                                                                                                                                                                                                                                                                         -1), CommonPathSuffix(
                                                                                                                                                                                                                                                                                                               -1), LocalBasePathUnicode(
                                                                                                                                                                                                                                                                                                                                         -1), CommonPathSuffixUnicode(
                                                                                                                                                                                                                                                                                                                                                                      -1);
                      int mSize;

                      private LINKINFO() {
                            mSize = 0x04;
                      }

                      private LINKINFO(int size) {
                            mSize = size;
                      }

                      public int getSize() {
                            return mSize;
                      }

                      public int getOffset() {
                            int offset = 0;
                            for (LINKINFO value : LINKINFO.values()) {
                                  if (!value.equals(this)) {
                                        offset += value.getSize();
                                  } else {
                                        break;
                                  }
                            }
                            return offset;
                      }
                }

                /**
                 * Fields before NetName are 4 bytes each, so NetNameOffset sits at 8 within the
                 * network block; the string fields report -1.
                 */
                public enum CommonNetworkRelativeLink {
                      CommonNetworkRelativeLinkSize, CommonNetworkRelativeLinkFlags, NetNameOffset, DeviceNameOffset, NetworkProviderType, NetNameOffsetUnicode, DeviceNameOffsetUnicode, NetName, DeviceName, NetNameUnicode, DeviceNameUnicode;

                      public int getOffset() {
                            if (ordinal() < NetName.ordinal()) {
                                  return ordinal() * 4;
                            } else {
                                  return -1;
                            }
                      }
                }

                /**
                 * Get the file name from a windows shortcut.
                 * 
                 * @param shortcutfile the shortcut file to read
                 * @return a file object of the target file.
                 */
                public static File getLinkTarget(File shortcutfile) {
                      // Any exception, including a missing file or one whose header was rejected
                      // and left the data empty, is logged and gives a null result.
                      File ret = null;
                      WindowsShortcut ws = new WindowsShortcut();
                      try {
                            ws.read(shortcutfile);
                            String target = ws.getLinkTarget();
                            ret = new File(target);
                      } catch (Exception e) {
                            T.raceError("WindowsShortcut.getLinkTarget() error", e);
                      }
                      return ret;
                }

                /**
                 * Raw bytes of the last file read; empty until read() runs, and emptied again when
                 * the header check fails, so later reads of values throw
                 * IndexOutOfBoundsException.
                 */
                private byte[] mSCData = new byte[0];

                /**
                 * Size of the target ID list that follows the header. It is used only when bit 0
                 * of LinkFlags is set: the 2-byte size field at offset 76 plus the value stored
                 * there, so a stored 20 gives 22. Otherwise the result is 0.
                 */
                private int getLinkHeaderSize() {
                      int shell_len = 0;
                      byte has_shell_mask = 1;
                      long flags = getValue(SHELL_LINK_HEADER.LinkFlags);
                      if ((flags & 0x01) > 0) {
                            shell_len = LinkTargetIDList.IDListSize.getSize();
                            int offsetLinkHeader = SHELL_LINK_HEADER.getHeaderSize();
                            shell_len += bytes2short(offsetLinkHeader);
                      }
                      return shell_len;
                }

                /**
                 * Tests the bit whose number is the flag's ordinal in the FileAttributes header
                 * field.
                 */
                public boolean isFileAttributSet(FileAttributesFlags flag) {
                      long fileAttr = getValue(SHELL_LINK_HEADER.FileAttributes);
                      int bitNum = flag.ordinal();
                      return ((fileAttr & (0x01 << bitNum)) > 0);
                }

                public boolean isDirectory() {
                      return isFileAttributSet(FileAttributesFlags.FILE_ATTRIBUTE_DIRECTORY);
                }

                public long getValue(SHELL_LINK_HEADER headerField) {
                      return getValue(headerField, false);
                }

                /**
                 * Picks the reader by field size; sizes other than 2, 4, 8 and 16 return 0. A
                 * 16-byte field yields only one 8-byte half, and high selects the upper half.
                 */
                private long getValue(SHELL_LINK_HEADER headerField, boolean high) {
                      long ret = 0;
                      switch (headerField.getSize()) {
                            case 2:
                                  ret = getValue2(headerField.getOffset());
                                  break;
                            case 4:
                                  ret = getValue4(headerField.getOffset());
                                  break;
                            case 8:
                                  ret = getValue8(headerField.getOffset());
                                  break;
                            case 16:
                                  ret = getValue16(headerField.getOffset(), high);
                                  break;
                            default:
                                  break;
                      }
                      return ret;
                }

                private long getValue2(int off) {
                      return bytes2short(off);
                }

                /**
                 * Combines little-endian halves: bytes 01 02 03 04 give 0x04030201.
                 */
                private long getValue4(int off) {
                      long low = getValue2(off);
                      long high = getValue2(off + 2); // High bytes
                      long ret = (high << 16) | low; // Map to long
                      return ret;
                }

                /**
                 * Same little-endian rule applied to two 4-byte halves, with the upper half
                 * shifted by 32 bits.
                 */
                private long getValue8(int off) {
                      long low = getValue4(off);
                      long high = getValue4(off + 4); // High bytes
                      long ret = (high << 32) | low; // Map to long
                      return ret;
                }

                private long getValue16(int off, boolean h) {
                      long ret = h ? getValue8(off + 8) : getValue8(off);
                      return ret;
                }

                /**
                 * Reads two bytes little-endian; for example, the bytes 0x4C 0x00 give 76. The
                 * second byte is bounds-checked inside getValue.
                 */
                private int bytes2short(int off) {
                      if (off >= mSCData.length) {
                            throw new IndexOutOfBoundsException("offset " + off + " > SCData.length " + mSCData.length);
                      }
                      int low = (getValue(off, 0));
                      int high = getValue(off + 1, 8);
                      // Map to short
                      return 0x0000 | low | high;
                }

                /**
                 * Returns only the single unsigned byte at off, without combining it with later
                 * bytes.
                 */
                private int getValue(int off) {
                      return getValue(off, 0);
                }

                // returns the unsigned byte at off, shifted left by shift bits
                private int getValue(int off, int shift) {
                      if (off >= mSCData.length) {
                            throw new IndexOutOfBoundsException("offset " + off + " > SCData.length " + mSCData.length);
                      }
                      // Converts the signed Java byte to 0..255, so -1 becomes 255, before
                      // shifting.
                      return (mSCData[off] < 0 ? mSCData[off] + 256 : mSCData[off]) << shift;
                }

                public String getCarset() {
                      return "ISO-8859-1";
                }

                /**
                 * Scans forward to a zero byte or to the end of the data and decodes those bytes
                 * as one byte per character; the terminating zero is not included.
                 */
                private String getString(int off) {
                      // assume 1 byte per character
                      int len = 0;
                      while (off + len < mSCData.length && getValue(off + len) != 0) {
                            len++;
                      }
                      String ret = null;
                      try {
                            ret = new String(mSCData, off, len, getCarset());
                      } catch (UnsupportedEncodingException e) {
                            // do noting assumed byte per character
                      }
                      if (ret == null) {
                            ret = new String(mSCData, off, len);
                      }
                      return ret;
                }

                /**
                 * Loads the whole file in 256-byte chunks and then checks the header size field. A
                 * file shorter than 2 bytes makes that check throw IndexOutOfBoundsException out
                 * of this method, while the loaded bytes stay in place.
                 */
                public void read(File f) throws IOException {
                      // Resets the data first so that a failed open or read leaves no bytes from
                      // an earlier file.
                      mSCData = new byte[0];
                      FileInputStream fis = null;
                      ByteArrayOutputStream bout = null;
                      try {
                            fis = new FileInputStream(f);
                            bout = new ByteArrayOutputStream();
                            byte[] buff = new byte[256];
                            while (true) {
                                  int n = fis.read(buff);
                                  if (n == -1) {
                                        break;
                                  }
                                  bout.write(buff, 0, n);
                            }
                            mSCData = bout.toByteArray();
                            long size = getValue(SHELL_LINK_HEADER.HeaderSize);
                            // A mismatch empties the data instead of throwing, so getLinkTarget
                            // fails later with an index error.
                            if (size != SHELL_LINK_HEADER.getHeaderSize()) {
                                  mSCData = new byte[0];
                            }
                      } finally {
                            // Each stream is closed in its own try, so a failure on one is logged
                            // and does not stop the other from closing.
                            try {
                                  if (bout != null) {
                                        bout.close();
                                  }
                            } catch (Exception e) {
                                  // Ignore,probably already closed
                                  T.raceError("Win32ShortcutUtils.WindowsShortcut.read(): unable to close input stream", e);
                            }
                            try {
                                  if (fis != null) {
                                        fis.close();
                                  }
                            } catch (Exception e) {
                                  // Ignore,probably already closed
                                  T.raceError("Win32ShortcutUtils.WindowsShortcut.read(): unable to close input stream", e);
                            }
                      }
                }

                /**
                 * The link-info block starts after the header and the optional ID list. Bit 0x2 of
                 * its flags picks the branch: when clear, the local base path is joined with the
                 * common path suffix; when set, the share name from the network block, a backslash
                 * and the suffix are joined. Every stored offset is relative to the start of the
                 * block; for example, a block at 98 with a LocalBasePathOffset of 28 puts the base
                 * path at 126.
                 */
                public String getLinkTarget() {
                      int file_start = SHELL_LINK_HEADER.getHeaderSize() + getLinkHeaderSize();
                      int file_location_info_flag = getValue(file_start + LINKINFO.LinkInfoFlags.getOffset());
                      // CNC_Part_MASK = 0x2
                      boolean isLocal = (file_location_info_flag & 2) == 0;
                      // Offset to the filename info or 0
                      int finalname_offset = getValue(file_start + LINKINFO.CommonPathSuffixOffset.getOffset()) + file_start;
                      // Read the actual filrname
                      String finalname = getString(finalname_offset);
                      String real_file;
                      if (isLocal) {
                            int basename_offset = getValue(file_start + LINKINFO.LocalBasePathOffset.getOffset()) + file_start;
                            String basename = getString(basename_offset);
                            real_file = basename + finalname;
                      } else {
                            // The network block's own offsets, such as NetNameOffset at 8, are
                            // relative to the start of that block, not to the link-info block.
                            int networkVolumeTable_offset = getValue(file_start + LINKINFO.CommonNetworkRelativeLinkOffset.getOffset())
                                                            + file_start;
                            int shareName_offset = getValue(networkVolumeTable_offset + CommonNetworkRelativeLink.NetNameOffset.getOffset())
                                                   + networkVolumeTable_offset;
                            String shareName = getString(shareName_offset);
                            real_file = shareName + "\\" + finalname;
                      }
                      return real_file;
                }
          }
}
