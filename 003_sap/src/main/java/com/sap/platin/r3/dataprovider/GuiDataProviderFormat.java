package com.sap.platin.r3.dataprovider;

import com.sap.componentServices.browser.BrowserUtils;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiDataSubscribeI;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.AccessControlException;
import java.security.Permissions;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * The class represents one data format of the data stored under one identifier.
 * A number of formats can be stored for an item of data and are referenced
 * by this class. The class provides functions to specifiy and reveal the actual
 * data stored in the format represented by the class.
 */
public class GuiDataProviderFormat {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/GuiDataProviderFormat.java#10 $";

  /** definition of the mime data URL */
  private String mUrl;

  /** definition of the mime type */
  private String mType;

  /** definition of the mime subtype */
  private String mSubType;

  /** reference to the Data Manager */
  private GuiDataMgr mDataMgr;

  /** the data */
  private GuiDataProviderData Data;

  /**
   * Constructor for the GuiDataProviderFormat class
   * @param type Type of the data to be handled
   * @param subType Subtype of the data to be handled
   * @param url URL of the data to be loaded
   * @param dataManager Reference to the data manager to be used
   */
  public GuiDataProviderFormat(String type, String subType, String url,
                               GuiDataMgr dataManager) {
    if (T.race("DP")) {
      T.race("DP", "new GuiDataProviderFormat type: " + type + " subType: " + subType + " url: " + url);
    }

    Data = new GuiDataProviderData(url, "V", type, subType);

    if (url != null)
      mUrl = new String(url);
    if (type != null)
      mType = new String(type);
    if (subType != null)
      mSubType = new String(subType);

    mDataMgr = dataManager;
  }

  protected void finalize()
    throws Throwable {

    if (T.race("DP"))
      T.race("DP", "GuiDataProviderFormat.finalize()");
    super.finalize();
  }

  /**
   * Registers the subscriber at the data manager for the given url.
   *
   * @param url url for data request
   * @param subscriber reference of the object implementing
   * GuiDataSubscribeI interface
   */
  void requestData(String url, GuiDataSubscribeI subscriber) {

    if (T.race("DP"))
      T.race("DP", "GuiDataProviderFormat.requestData() for url: " + url +
             " subscriber: " + subscriber.getClass().getName());

    mDataMgr.addSubscriber(url, subscriber);
  }

  /**
   * Sets a copy of the given data, or empty data if none is given
   * @param theData the data
   */
  public void setData(GuiDataProviderData theData) {
    if (theData != null)
      this.Data = (GuiDataProviderData) theData.clone();
    else
      this.Data = new GuiDataProviderData("", "V", getType(), getSubType());
  }

  /**
   * Sets the given data itself, or empty data if none is given
   * @param theData the data
   */
  public void setDPDataI(GuiDataProviderData theData) {
    if (theData != null)
      this.Data = theData;
    else
      this.Data = new GuiDataProviderData("", "V", getType(), getSubType());
  }

  /**
   * Set the content of the represented format as R/3 table data
   * @param rowSet The R/3 table to be set
   */
  public void setR3Table(GuiApiRowSet rowSet) {
    releaseData();
    Data.setDataAsRowSet(rowSet);
  }

  /**
   * Sets the content of the represented format as Automation object.
   *
   * @param oObj The Automation object to be set
   */
  public void setAutomationObject(Object oObj) {
    releaseData();
    Data.setDataAsAutomationObject(oObj);
  }

  /**
   * Sets the content of the represented format as Stream object.
   *
   * @param stream The InputStream object to be set
   */
  public void setStream(InputStream stream) {
    releaseData();
    Data.setDataAsStream(stream);
  }

  /**
   * Reveals the my data
   * @return The represented format's data
   */
  public GuiDataProviderData getData() {
    return Data;
  }

  /**
   * Reveals the represented format's data as R/3 table
   * @return The represented format's data as R/3 table
   */

  public GuiRowSet getR3Table() throws GuiDataProviderException {
    return Data.getDataAsRowSet();

  }

  /**
   * Reveals the represented format's data as Stream.
   *
   * @return The represented format's data as InputStream
   */
  public InputStream getStream() {
    try {
      return Data.getDataAsInputStream();
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * Reveals the represented format's data as Stream.
   *
   * @return The represented format's data as OutputStream
   */
  public OutputStream getOutputStream() {
    try {
      return Data.getDataAsOutputStream();
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * Reveals the represented format's data as Automation object
   * @return The represented format's data as Automation object
   */
  public Object getAutomationObject() {
    return Data;
  }

  /**
   * Reveals the mime type of the represented format's data
   * @return The represented format's mime type
   */
  public String getType() {
    return mType;
  }

  /**
   * Reveals the mime sub type of the represented format's datat
   * @return The represented format's mime sub type
   */
  public String getSubType() {
    return mSubType;
  }

  /**
   * Function reveals whether data for the format exists.
   * @return Is true if the data exists within the represented format
   */
  public boolean getHasData() {
    return Data.hasData();
  }

  /**
   * returns the url of this format
   * @return The url for this format
   */
  public String getUrl() {
    return mUrl;
  }

  /**
   * Checks for data in an URL and if the URl is of SAP specific form.
   * @param url The string composed according an URL syntax
   * @return True if data has been prepared for the URL, False otherwise.
   * @throws GuiDataProviderException When the url is null.  */
  public boolean checkDataForUrl(String url)
    throws GuiDataProviderException {
    boolean retVal = false;
    if (T.race("DP"))
      T.race("DP", "GuiDataProviderFormat:checkDataForUrl: " + url);

    if (url == null)
      throw new GuiDataProviderException(6);

    mUrl = new String(url);

    if (mUrl.toLowerCase().startsWith("sapr3") ||
        mUrl.toLowerCase().startsWith("saphtml") ||
        mUrl.toLowerCase().startsWith("saphtmlp")) {
      if (T.race("DP"))
        T.race("DP", "   SAP specific protocol");

      retVal = mDataMgr.checkForData(removeReferenceFromURL(mUrl));
    }
    return retVal;
  }

  /**
   * Sets data for the format with an asynchronous mechanism
   * @param url The string composed according an URL syntax.
   * @param subscriber Subscriber to be notified when the data is loaded asynchronously
   * @throws GuiDataProviderException When the url is null.
   * @throws IOException If error occurs when reading data from the URL
   * @return True if data has been set, False if data has been set asynchronously later on.
   */
  public boolean SetDataFromUrlAsync(String url, GuiDataSubscribeI subscriber)
    throws IOException,
    GuiDataProviderException {
    if (T.race("DP"))
      T.race("DP", "GuiDataProviderFormat:SetDataFromUrl");

    if (url == null)
      throw new GuiDataProviderException(6);

    mUrl = new String(url);

    if (mUrl.toLowerCase().startsWith("sapr3") ||
        mUrl.toLowerCase().startsWith("saphtml") ||
        mUrl.toLowerCase().startsWith("saphtmlp")) {

      if (T.race("DP"))
        T.race("DP", "   SAP specific protocol");

      Data = mDataMgr.getData(removeReferenceFromURL(mUrl));
      if (Data == null) {
        if (T.race("DP"))
          T.race("DP", "   no DataMgr object found -> async load for url: " +
                 mUrl);
        requestData(url, subscriber);
        return false;
      }

      // In case Virtual links, we don't have to do anything further
      if (Data.getLifeTime().equals("V"))
        mUrl = null;
      else
        mUrl = new String(url);

      if (T.race("DP"))
        T.race("DP", "   found data object for this url");

    }
    else {
      // full qualified URL (file or http)
      handleFileUrl(url);
    }
    return true;
  }

  /**
     * Sets data for the format by means of the given URL.
     *
     * URLs of the SAP specific sapr3 and saphtml protocols are looked up
     * at the data manager; any other URL is read directly, either from
     * a local file or from the stream of the URL.
     * @param url The string composed according an URL syntax.
     * @throws GuiDataProviderException When the url is null or no data exists for it.
     * @throws IOException If error occurs when reading data from the URL
     */

  public void SetDataFromUrl(String url) throws IOException,
      GuiDataProviderException {
    if (T.race("DP")) {
      T.race("DP", "GuiDataProviderFormat:SetDataFromUrl(" + url + ")");
    }

    if (url == null) {
      throw new GuiDataProviderException(6);
    }

    mUrl = new String(url);
    String mUrlLowerCase = mUrl.toLowerCase();

    // Remove preceding "gui" if it's present and represents a suffix of some protocol name

    if (mUrlLowerCase.startsWith("guisaphtml")) {
      mUrl = mUrl.substring(3);
    }
    if (mUrlLowerCase.startsWith("sapr3") ||mUrlLowerCase.startsWith("saphtml") || mUrlLowerCase.startsWith("saphtmlp")) {
      if (T.race("DP")) {
        T.race("DP", "   SAP specific protocol");
      }

      Data = mDataMgr.getData(removeReferenceFromURL(mUrl));
      if (Data == null) {
        if (T.race("DP")) {
          T.race("DP",
                 "   no DataMgr object found for URL: '" + mUrl + "'");
        }
        throw new GuiDataProviderException(9);
      }

      // In case of virtual links, we don't have to do anything further
      if ("V".equals(Data.getLifeTime())) {
        mUrl = null;
      }

      if (T.race("DP")) {
        T.race("DP", "   found data object for this url");
      }
    } else { // full qualified URL (file or http)
      handleFileUrl(url);
    }
  }


/**
 * Reads the data from a local file or from the stream of the given URL.
 * @throws IOException
 * @throws GuiDataProviderException
 */
  private void handleFileUrl(final String url) throws IOException, GuiDataProviderException {
    URL theURL = null;
    try {
      theURL = new URL(url);
    } catch (MalformedURLException e) {
      T.raceWarning("DP:   Issue with handling the following URL='" + url + "'");
      return;
    }

    if (theURL.getProtocol().equals("file")) {

      final GuiSession session = (GuiSession)mDataMgr.getParent();
      Subject s = session.getSubject("The back end wants to upload a document from \"" +
                                     url + "\"", true, true);

      Exception result =
        Subject.doAsPrivileged(s, new PrivilegedAction<java.lang.Exception>() {
          public Exception run() {
            Exception retVal = null;
            File file = null;
            try {

              file = BrowserUtils.repairFileUrl2(url);
              if (file == null) {
                file = new File(new URL(url).getFile());
              }

              file = new File(new URI(BrowserUtils.repairFileUrl(url)));

              // Adding temporary file policies to SAPGUI_UploadDirectory
              final File uploadPath = GuiDesktopModel.getCommandPath("UploadDirectory");
              String permissionKey = session.getSessionKey() + ":" + "UploadDirectory";

              if (uploadPath != null) {
              // Array of Permissions, which will return if implies method is called.
              Permissions pList = new Permissions();

              pList.add(new FilePermission(uploadPath.getAbsolutePath(), "read"));
              pList.add(new FilePermission(uploadPath.getAbsolutePath() + File.separator+"*", "read"));
              pList.add(new FilePermission(uploadPath.getAbsolutePath() + File.separator+"-", "read"));

              SAPGUIPolicy.getInstance().addTemporaryPermissions(permissionKey, pList,
                                                                 s.getPrincipals(), null);
              }

              FileInputStream fileIs = new FileInputStream(file);
              Data.setDataAsStream(fileIs);

              // Removing temporary file policies to SAPGUI_UploadDirectory
              if (uploadPath != null)
                SAPGUIPolicy.getInstance().removeTemporaryPermissions(permissionKey);

            } catch (AccessControlException e) {
              String errorMessage = "SetDataFromUrl(): read access to local file \"" + file + "\" has been denied.";
              Notify.accessViolation(errorMessage, e);
            } catch (URISyntaxException e) {
              retVal = new GuiDataProviderException(5);
            } catch (IOException e) {
              retVal = e;
            }
            return retVal;
          }
        },
        null);

      if (result != null) {
        if (result instanceof GuiDataProviderException) {
          throw (GuiDataProviderException)result;
        } else if (result instanceof IOException) {
          throw (IOException)result;
        }
      }

    } else { // read from the URL's stream
      Data.setDataAsStream(theURL.openStream());
    }
  }

  /**
   * In a URL a possible reference is removed. The processing is of similar to
   * correspondent operation in the constructor of the <code>URL</code> class.
   * @param spec URL referece to be removed.
   * @return URL string after the reference has been removed.
   */
  private String removeReferenceFromURL(String spec) {
    try {
      // Note, adding "gui" is just a trick to be able to use the
      // java.net.URL class. Resulting URL object will not be used
      // anymore, just the temporary reference is used.
      URL sapUrl = new URL("gui" + spec);
      String ref = sapUrl.getRef();

      // null means no reference
      if (ref == null) {
        return spec;
      }
      int index = spec.indexOf("#" + ref);

      // reference not found in the original spec
      if (index == -1) {
        return spec;
      }

      return spec.substring(0, index);

    } catch (Exception e) {
      return spec;
    }
  }

  /**
   * Saves the represented format's data as a file
   * @param desiredUrl The URL indicated where the file is to be stored to
   */
  public String SaveDataToUrl(String desiredUrl)
    throws GuiDataProviderException {
    if (desiredUrl == null)
      throw new GuiDataProviderException(6);
    else {

      if (desiredUrl.toLowerCase().startsWith("sapr3") ||
          desiredUrl.toLowerCase().startsWith("saphtml") ||
          desiredUrl.toLowerCase().startsWith("saphtmlp")) {
        mUrl = new String(desiredUrl);
        if (mDataMgr != null) {
          Data.setMimeType(getType());
          Data.setSubType(getSubType());
          mDataMgr.insertData(mUrl, Data);
        }
      }
      else {
        if (desiredUrl.substring(0, 5).equalsIgnoreCase("file:")) { // File as destination
          final GuiSession session = (GuiSession)mDataMgr.getParent();
          Subject s = session.getSubject("The back end wants download a document to \"" + desiredUrl + "\"", true, true);
          return Subject.doAsPrivileged(s, new PrivilegedAction<String>() {
                    public String run() {
              String retVal = null;

              FileOutputStream fileOs = null;

              File outFile = null;
              final File downloadPath = GuiDesktopModel.getCommandPath("DownloadDirectory");
              String permissionKey = null;

              try {

                outFile = BrowserUtils.repairFileUrl2(desiredUrl);
                if (outFile == null) {
                  outFile = new File(new URL(desiredUrl).getFile());
                }

                if (downloadPath != null) {
                  // Adding temporary file policies to SAPGUI_DownloadDirectory
                  permissionKey = session.getSessionKey() + ":" + "DownloadDirectory";
                  // Array of Permissions, which will return if implies method is called.
                  Permissions pList = new Permissions();

                  pList.add(new FilePermission(downloadPath.getAbsolutePath(), "read,write"));
                  pList.add(new FilePermission(downloadPath.getAbsolutePath()+ File.separator+"*",
                                               "read,write,delete"));
                  pList.add(new FilePermission(downloadPath.getAbsolutePath()+ File.separator+"-",
                                               "read,write,delete"));

                  SAPGUIPolicy.getInstance().addTemporaryPermissions(permissionKey, pList,
                                                                     s.getPrincipals(), null);
                }

                if (outFile.getParent() != null) {
                  File parentDir = outFile.getParentFile();
                  if (!IOUtils.fileExists(parentDir))
                    parentDir.mkdirs();
                }

                // replace an existing file
                if (IOUtils.fileExists(outFile))
                  outFile.delete();

                fileOs = new FileOutputStream(outFile);
                SaveData(fileOs);
                retVal = String.valueOf(outFile);
                session.addFile(outFile);
              }
              catch (IOException e) {
                T.raceError("GuiDataProviderFormat.SaveDataToUrl: can't write file: " +
                            desiredUrl, e);
              } catch (AccessControlException e) {
                String errorMessage = "Write access to file \"" + desiredUrl + "\" denied.";
                Notify.accessViolation(errorMessage, e);
                retVal = null;
              }
              finally {
                try {
                  if (fileOs != null)
                    fileOs.close();
                }
                catch (IOException e) {
                  T.raceError("GuiDataProviderFormat.SaveDataToUrl: can't close file stream.", e);
                }
                // Removing temporary file policies to SAPGUI_DownloadDirectory
                SAPGUIPolicy.getInstance().removeTemporaryPermissions(permissionKey);
              }
              return retVal;
            }
          } , null);
        } else { // assume this is a url
          URL theURL = null;
          try {
            theURL = new URL(desiredUrl);
          }
          catch (MalformedURLException e) {
            T.raceError("GuiDataProviderFormat.SaveDataToUrl: can't write to URL: " +
                        desiredUrl + " Exception: " + e);
            return null;
          }

          if (theURL.getProtocol().equals("http")) {
            HttpURLConnection conn = null;
            OutputStream os = null;

            try {
              conn = (HttpURLConnection)theURL.openConnection();
              conn.setRequestMethod("PUT");
              conn.setDoOutput(true);
              conn.setDoInput(true);
              conn.setAllowUserInteraction(true);
              HttpURLConnection.setFollowRedirects(true);
              conn.setUseCaches(false);
              if (getType() != null && getSubType() != null)
                conn.setRequestProperty("content-type",
                                        getType() + "/" + getSubType());
              conn.connect();
              os = conn.getOutputStream();
              SaveData(os);
              int ret = conn.getResponseCode(); // trigger server operation
              if (T.race("DP"))
                T.race("DP", "GuiDataProviderFormat.SaveDataToUrl: url: " +
                       desiredUrl + " retcode: " + ret);
            }
            catch (ProtocolException e) {
              T.raceError("GuiDataProviderFormat.SaveDataToUrl: can't write to URL: " +
                          desiredUrl + " Exception: " + e);
              return null;
            }
            catch (IOException e) {
              T.raceError("GuiDataProviderFormat.SaveDataToUrl: can't write to URL: " +
                          desiredUrl + " Exception: " + e);
              return null;
            }
            finally {
              try {
                if (os != null)
                  os.close();
              }
              catch (IOException e1) {
                T.raceError("GuiDataProviderFormat.SaveDataToUrl: can't close stream. ",
                            e1);
              }
            }
          }
          else {
            // Other protocols not supported at the moment
            throw new GuiDataProviderException(8);
          }
          return desiredUrl;
        }
      }
    }
    return mUrl;
  }

  /**
   * Saves the represented format data as a new part of an existing file
   * @param desiredUrl URL of the file to attach the data to
   */
  public void AppendToUrl(String desiredUrl)
    throws GuiDataProviderException {
    if (desiredUrl != null) {
      try {
        URL theURL = new URL(desiredUrl);
        if (theURL.getProtocol().equals("file")) { // File as destination
          final GuiSession session = (GuiSession)mDataMgr.getParent();
          final Subject s = session.getSubject("The back end wants to append a document to \"" + desiredUrl + "\"", true, true);
          GuiDataProviderException gde =
            Subject.doAsPrivileged(s, new PrivilegedAction<GuiDataProviderException>() {
              public GuiDataProviderException run() {
                GuiDataProviderException retVal = null;
                FileOutputStream fileOs = null;
                String permissionKey = null;
                final File downloadPath = GuiDesktopModel.getCommandPath("DownloadDirectory");
                try {

                  File outfile = BrowserUtils.repairFileUrl2(desiredUrl);
                  if (outfile == null) {
                    String filename = new URL(desiredUrl).getFile();
                    outfile = new File(filename);
                  }

                  if (downloadPath != null) {
                    // Adding temporary file policies to SAPGUI_DownloadDirectory
                    permissionKey = session.getSessionKey() + ":" + "DownloadDirectory";
                    // Array of Permissions, which will return if implies method is called.
                    Permissions pList = new Permissions();

                    pList.add(new FilePermission(downloadPath.getAbsolutePath(), "read,write"));
                    pList.add(new FilePermission(downloadPath.getAbsolutePath()+ File.separator+"*",
                                                 "read,write"));
                    pList.add(new FilePermission(downloadPath.getAbsolutePath()+ File.separator+"-",
                                                 "read,write"));

                    SAPGUIPolicy.getInstance().addTemporaryPermissions(permissionKey, pList,
                                                                       s.getPrincipals(), null);
                  }

                  File parentDirectory = outfile.getParentFile();
                  if (outfile.getParent() != null && !IOUtils.fileExists(parentDirectory))
                    parentDirectory.mkdirs();

                  fileOs = new FileOutputStream(outfile, true);
                  SaveData(fileOs);
                }
                catch (AccessControlException e) {
                  String errorMessage = "Write access to file \"" + desiredUrl + "\" has been denied.";
                  Notify.accessViolation(errorMessage, e);
                  retVal = new GuiDataProviderException(7);
                }
                catch (FileNotFoundException e) {
                  T.raceError("GuiDataProviderFormat.AppendToUrl: can't append to nonexistant file: " +
                              desiredUrl, e);
                  retVal = new GuiDataProviderException(2);
                }
                catch (IOException e) {
                  T.raceError("GuiDataProviderFormat.AppendToUrl: can't write to file: " +
                              desiredUrl, e);
                  retVal = new GuiDataProviderException(7);
                }
                finally{
                  try {
                    if (fileOs != null)
                      fileOs.close();
                  }
                  catch (IOException e) {
                    T.raceError("GuiDataProviderFormat.AppendToUrl: can't close stream. ", e);
                    retVal = new GuiDataProviderException(7);
                  }
                  // Removing temporary file policies to SAPGUI_DownloadDirectory
                  if (permissionKey != null)
                    SAPGUIPolicy.getInstance().removeTemporaryPermissions(permissionKey);
                }
                return retVal;
              }
            }, null);
          if (gde != null)
            throw gde;
        }
        else {
          T.raceError("GuiDataProviderFormat.AppendToUrl: unsupported protocol: " +
                      theURL.getProtocol());
          throw new GuiDataProviderException(6);
        }
      }
      catch (MalformedURLException e) {
        T.raceError("GuiDataProviderFormat.AppendToUrl: malformed url: " + e);
        throw new GuiDataProviderException(6);
      }
    }
  }

  /**
   * delivers data to consumer
   * @param os OutputStream for the data to be delivered to
   * @throws IOException if reading the data stream or writing the output fails
   */
  public void SaveData(OutputStream os) throws IOException {
    byte[] buffer = new byte[1024];
    int len = 0;
    InputStream stream = null;

    if (T.race("DP"))
      T.race("DP", "GuiDataProviderFormat.SaveData: ");

    try {
      stream = Data.getDataAsInputStream();
      while ( (len = stream.read(buffer)) > 0)
        os.write(buffer, 0, len);
    }
    catch (GuiDataProviderException e) {
      T.raceError("GuiDataProviderFormat.SaveData() can't write data: " + e, e);
    }
    catch (IOException e1) {
      T.raceError("GuiDataProviderFormat.SaveData() error writing data to stream: " +
                  e1, e1);
      throw e1;
    }
    finally {
      try {
        if (os != null) {
          os.flush();
          os.close();
        }
      }
      catch (IOException e2) {
        T.raceError("GuiDataProviderFormat.SaveData() can't close output stream. ", e2);
      }
      try {
        if (stream != null) {
          stream.close();
        }
      }
      catch (IOException e2) {
        T.raceError("GuiDataProviderFormat.SaveData() can't close input stream. ", e2);
      }
    }
  }

  /**
   * Cleans the object to its initial state with no data
   */
  private void releaseData() {
    Data.releaseData();
  }

}
