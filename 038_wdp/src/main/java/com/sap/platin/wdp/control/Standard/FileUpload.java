/*
 * Keeps a local file picked in the upload view and posts it to the server when
 * processBeforeBackendRequest is called. Editor setup stores the chosen file, together with the
 * binding info current at that moment, in a map keyed by the bound element. The post step restores
 * that binding, sends each file that still exists over HTTP, writes the returned URL into the
 * resource property, and then empties the map. The view is enabled only when the element is
 * enabled and a resource or data property is present.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.util.MimeMagic;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.wdp.api.Standard.FileUploadBase;
import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.awt.WdpFileUpload;
import com.sap.platin.wdp.control.WdpPrivateTimingI;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.util.Statics;
import com.sap.platin.wdp.util.WdpSize;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;

public class FileUpload
  extends FileUploadBase
  implements WdpPrivateTimingI
{
  protected void setupComponentImpl(Object c)
  {
    if (c == null)
    {
      return;
    }

    super.setupComponentImpl(c);

    if (c instanceof FileUploadViewI)
    {
      FileUploadViewI theView = (FileUploadViewI)c;

      Object resourceObj = getProperty (Object.class, "resource");
      Object dataObj     = getProperty (Object.class, "data");
      // The upload URL is built from resource or data, so without either the view stays disabled
      // even when the element is enabled.
      boolean enabled = isWdpEnabled() && ((resourceObj != null) || (dataObj != null));

      theView.setWdpEnabled(enabled);
      theView.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
      String fileName = getWdpFileName();
      File file = null;
      // An empty file name leaves the view with a null file rather than a File for an empty path.
      if (fileName.length() > 0)
      {
        file = new File(fileName);
      }

      theView.setFile(file);
      // Required marking comes only from the state being REQUIRED.
      theView.setRequired(getWdpState().equals(State.REQUIRED));
    }
  }
  
  /**
   * Reads the file chosen in the editor, which must be a WdpFileUpload, and queues it for upload;
   * a null editor is ignored.
   */
  protected void setupFromEditorImpl(Object c) 
  {
    if (c != null)
    {
      super.setupFromEditorImpl(c);
      WdpFileUpload fileUpload = (WdpFileUpload)c;
      File uploadFile = fileUpload.getFile();
      storeUploadData(uploadFile);
    }
  }

  protected void processWdpStateChange(WdpStateChangedEvent ev)
  {
    super.processWdpStateChange(ev);
  }

  /**
   * Queues only files that exist. A later pick for the same bound element replaces the earlier
   * entry, because the map key is that element's full key.
   */
  private void storeUploadData(File uploadFile)
  {
    if (uploadFile != null && IOUtils.fileExists(uploadFile))
    {
      String fileName = uploadFile.getAbsolutePath();

      // The absolute path is written back only when it differs from the stored file name.
      if(!fileName.equals(getWdpFileName())) 
      {
        setWdpFileName(fileName);
      }

      // The binding info is captured now so that the post step can point the element back at this
      // file's data element.
      FileUploadInfo fi = new FileUploadInfo(uploadFile, getBindingInfo());
      mFileUploadInfos.put(fi.toString(), fi);
    }
  }

  /**
   * Runs the whole upload loop synchronously as a privileged action under the GUI user subject
   * created by GuiPrincipal.
   */
  private void postDataWithHTTPRequest()
  {
    Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
                           new PrivilegedAction<Object>(){

      // Posts every stored file to the server and keeps the returned resource URL.
      public Object run()
      {
        Iterator<Map.Entry<String, FileUploadInfo>> iter = mFileUploadInfos.entrySet().iterator();

        while (iter.hasNext())
        {
          Map.Entry<String, FileUploadInfo> entry = iter.next();
          FileUploadInfo fileUploadInfo = entry.getValue();
          File file = fileUploadInfo.getFile();
          // An entry whose file no longer exists is skipped, but it is still dropped when the map
          // is cleared.
          if (file.exists())
          {
            // Points the element at the stored binding, so the resource and data read below and
            // the resource set afterwards belong to this file's element; clearBindingInfo undoes
            // this at the end of each pass.
            setBindingInfo(fileUploadInfo.getResolutionInfo());

            String sessionUrl = mViewRoot.getSessionRoot().getSessionUrl();

            Object resourceObj = getProperty (Object.class, "resource");
            Object dataObj     = getProperty (Object.class, "data");
            // The target is the resource, else the data, else an empty string; the chosen value is
            // then resolved against the session URL.
            String urlString   = resourceObj != null ? resourceObj.toString() : (dataObj != null ? dataObj.toString() : "");

            String url = Statics.resolveRelativeUrl(sessionUrl, urlString);

            String filePar = file.toURI().toString();
            // Keeps the last segment of the file URI, so the name stays URI-encoded; for example,
            // a path ending in my file.txt gives my%20file.txt.
            filePar = filePar.substring(filePar.lastIndexOf('/') + 1);

            // An ampersand is appended unless the URL already ends with one, so the file name
            // parameter is added as another query item; for example, x?a=1 becomes x?a=1& followed
            // by the parameter.
            if (url.charAt(url.length()-1) != '&')
              url += '&';
            url += "sap.webresource.filename="+ filePar;
            String responseUrl = null;
            // Falls back to application/octet-stream when MimeMagic returns no type.
            String mimeType = MimeMagic.getMimeType(file);
            if (mimeType == null)
            {
              mimeType = "application/octet-stream";
            }
            if (com.sap.platin.trace.T.race("FILEUPLOAD"))
            {
              com.sap.platin.trace.T.race("FILEUPLOAD", "FileUpload.postDataWithHTTPRequest(): upload file \"" + file + "\" to the URL \"" + url + "\"");
            }
            FileInputStream is = null;
            OutputStream os = null;
            BufferedReader reader = null;
            try
            {
              is = new FileInputStream(file);
              // Content-Length is taken from available() on the newly opened file stream;
              // IOUtils.transferData then writes the body from the file itself.
              int contentLength = is.available();
              HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
              connection.setDoOutput(true);
              connection.setDoInput(true);
              connection.setRequestMethod("POST");
              connection.setRequestProperty("Content-Length", Integer.toString(contentLength));
              connection.setRequestProperty("Content-Type", mimeType);
              connection.setRequestProperty("Content-Disposition", "inline; filename="+file.getName());
              os = connection.getOutputStream();
              IOUtils.transferData(file, os);
              os.flush();
              os.close();
              // Only HTTP 200 counts as success; any other code is traced and leaves responseUrl
              // null.
              if (connection.getResponseCode() != java.net.HttpURLConnection.HTTP_OK)
              {
                com.sap.platin.trace.T.raceError("FileUpload.postDataWithHTTPRequest()): error at file upload: " + connection.getResponseCode() + " , " + connection.getResponseMessage());
              }
              else
              {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                // Only the first line of the reply is read, and it is used as the new resource
                // URL.
                responseUrl = reader.readLine();
              }
            }
            catch (Exception e)
            {
              // Any failure while connecting, writing or reading is only traced, so the loop moves
              // on to the next file.
              com.sap.platin.trace.T.raceError("FileUpload.postDataWithHTTPRequest()): error at file upload: " + e);
            }
            finally
            {
                // Each stream is closed in its own try block, so a failure closing one does not
                // stop the others from being closed.
                if (reader != null)
                {
                    try
                    {
                        reader.close();
                    }
                    catch (IOException e)
                    {
                        com.sap.platin.trace.T.raceError("FileUpload.postDataWithHTTPRequest(): Error closing reader: " + e, e);
                    }
                }
                if (is != null)
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException e)
                    {
                        com.sap.platin.trace.T.raceError("FileUpload.postDataWithHTTPRequest(): Error closing input stream: " + e, e);
                    }
                }
                if (os != null)
                {
                    try
                    {
                        os.close();
                    }
                    catch (IOException e)
                    {
                        com.sap.platin.trace.T.raceError("FileUpload.postDataWithHTTPRequest(): Error closing output stream: " + e, e);
                    }
                }
            }
            // Only a non-empty first line replaces the resource property; otherwise the previous
            // resource stays and an error is traced.
            if (responseUrl != null && responseUrl.length() > 0)
            {
              if (com.sap.platin.trace.T.race("FILEUPLOAD"))
              {
                com.sap.platin.trace.T.race("FILEUPLOAD", "FileUpload.postDataWithHTTPRequest(): responseURL = " + responseUrl);
              }
              setProperty(String.class, "resource", responseUrl);
            }
            else
            {
              com.sap.platin.trace.T.raceError("FileUpload.postDataWithHTTPRequest()): no response URL from server");
            }

            // Runs for every existing file, whether or not the post succeeded, so the next entry
            // starts without a stale binding.
            clearBindingInfo();
          }
        }

        // Cleared after the loop, so each queued entry is attempted once per call and a failed
        // upload is not retried unless the file is picked again.
        mFileUploadInfos.clear();
        return null;
      }
    }, null);
  }

  /**
   * Entry point from WdpPrivateTimingI; it posts all queued files synchronously on the calling
   * thread.
   */
  public void processBeforeBackendRequest()
  {
    postDataWithHTTPRequest();
  }

  /**
   * Pending uploads keyed by FileUploadInfo.toString(), which is the bound element's full key, or
   * "default" when there is no binding info.
   */
  private Map<String, FileUploadInfo> mFileUploadInfos = new HashMap<String, FileUploadInfo>();

  /**
   * Pairs a picked file with the binding info that was current when it was picked.
   */
  class FileUploadInfo
  {
    private File mUploadFile = null;
    private ResolutionInfo mResInfo= null;

    public FileUploadInfo (File filename, ResolutionInfo resInfo)
    {
      mUploadFile = filename;
      mResInfo = resInfo;
    }

    public File getFile ()
    {
      return (mUploadFile);
    }

    public ResolutionInfo getResolutionInfo ()
    {
      return mResInfo;
    }

    /**
     * Builds the map key: with binding info it is the full key of the data source element at the
     * stored index; without binding info it is "default", so all unbound picks share one entry.
     */
    public String toString ()
    {
      String retVal = "default";
      if (mResInfo != null)
      {
        retVal = mResInfo.getDataSourceKey().createElement(mResInfo.getElementIndex()).dumpFullKey();
      }

      return retVal;
    }
  }
}
