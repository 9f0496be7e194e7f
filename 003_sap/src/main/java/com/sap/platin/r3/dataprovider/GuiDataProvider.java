package com.sap.platin.r3.dataprovider;

import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.dataprovider.GuiDataSubscribeI;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AccessControlException;
import java.security.Permissions;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * An object of type GuiDataProvider provides access to data on the
 * front end. This object is for usage in with scripting. It is also
 * used internally, if components do not use object automation.
 */

public class GuiDataProvider extends GuiComponent implements GuiDataProviderI
{
   static final public String __PerforceId2 = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/GuiDataProvider.java#3 $";

   /**
    * The protocol part of sap URLs.
    */
   static final public String SAP_URL = "sapr3:";
   /**
    * Return code, ok
    */
   static final public long kReturnOk = 0;
   /**
    * Return code, error
    */
   static final public long kReturnError = -1;

   private GuiDataMgr mDataManager;
   private GuiDataProviderFormats mFormats;

   public GuiDataProvider()
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "new GuiDataProvider" );
      }
   }

   public GuiDataProvider(GuiDataMgr dataManager)
   {
      mDataManager = dataManager;
      
      // create formats container
      mFormats = new GuiDataProviderFormats(mDataManager);
   }

   /**
    * Set session root.
    */
    public void setSessionRoot(GuiSessionRootI sessionRoot)
    {
        // A null root is only traced. Both fields then stay as they were, and they remain null if
        // the no-argument constructor was used.
        if (sessionRoot != null)
        {
           // An existing manager, for example one passed to the constructor, is kept; the session
           // root's manager is used only when none is set.
           if (mDataManager == null)
            {
               // take the data manager of the session root
               mDataManager = sessionRoot.getDataManager(); 
            }
            
            // Formats are created after the manager is set, so the container is bound to the final
            // manager. With a null manager from the session root, the container is created with
            // null.
            if (mFormats == null)
            {
               // create formats container
               mFormats = new GuiDataProviderFormats(mDataManager);
            }
        }
        else
        {
            com.sap.platin.trace.T.raceError("GuiDataProvider() no session root.");
        }
    }


   /**
    * Standard finalize method
    */
   protected void finalize() throws Throwable
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "GuiDataProvider.finalize()" );
      }

      super.finalize();
   }
   
   // Cleanup object on exit
   public void cleanUp()
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "GuiDataProvider.cleanUp()" );
      }
      
      // Call superclass
      super.cleanUp();
   }  

   /**
    * The superclass is informed first. The session root is then taken from parentInfo, which must
    * be a GuiParentInfo whenever parent is non-null, otherwise the cast fails.
    */
   public void setParent(BasicContainerI parent, BasicParentInfoI parentInfo)
   {
        super.setParent(parent, parentInfo);
            
        if (parent != null)
        {
            // Runs on every non-null parent, but setSessionRoot changes fields only while they are
            // still null.
            setSessionRoot(((GuiParentInfo)parentInfo).getSessionRoot());
        }
    }
   
   /**
    * Save data identified by item type and subtype to file url.
    * @param sType			The item type.
    * @param sSubType		The item subtype.
    * @param sUrl			The url of the file.
    * @return 			The result of the format's save operation.
    */
   public String SaveDataToUrl(String sType, String sSubType, String sUrl) 
      throws GuiDataProviderException
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "GuiDataProvider.SaveDataToUrl. Type: " +
               sType + " SubType: " + sSubType + " URL: " + sUrl);
      }

       // Both strings are normalized before the lookup. The other methods here pass type and
       // subtype to getItem unchanged.
       sType    = GuiDataProviderGlobals.adjustTypeString(sType);
       sSubType = GuiDataProviderGlobals.adjustTypeString(sSubType);

      // get data to save
      GuiDataProviderFormat Fmt = 
         mFormats.findFormat(sType, sSubType, 10);
      // An unknown item fails with code 2 here, while the getter methods below use code 5 for the
      // same case.
      if(Fmt == null)
      {
         throw new GuiDataProviderException("Item " + sType + "/" + sSubType + " does not exist", 
               2);
      }
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "   Format found");
      }

      return Fmt.SaveDataToUrl(sUrl);
   }

   /**
    * Any exception, and also a null result from the format's save, is turned into kReturnError.
    * Nothing is thrown to the caller.
    */
   public long SecureSaveDataToUrl(String sType, String sSubType, String sUrl)
   {
      long retval = kReturnOk;

      try {
         String retCode = SaveDataToUrl(sType, sSubType, sUrl);
         if (retCode == null)
         {
            retval = kReturnError;
         }
      }
      catch(Exception ex) 
      {
         retval = kReturnError;
      }

      return retval;
   }


   /**
    * Set data from file url.
    * @param sType			The item type.
    * @param sSubType		The item subtype.
    * @param sUrl			The url of the file.
    */
    public void SetDataFromUrl(String sType, String sSubType, String sUrl) 
       throws IOException, GuiDataProviderException
    {
       if(com.sap.platin.trace.T.race("DP"))
       {
          com.sap.platin.trace.T.race("DP", "GuiDataProvider.SetDataFromUrl. Type: " +
                sType + " SubType: " + sSubType + " URL: " + sUrl);
       }

       // Setting data on an unknown type/subtype creates a new format with the URL as its source,
       // instead of failing as the getters do.
       GuiDataProviderFormat Fmt = mFormats.getItem(sType, sSubType);
       if(Fmt == null)
       {
          if(com.sap.platin.trace.T.race("DP"))
          {
             com.sap.platin.trace.T.race("DP", "   add new Format");
          }

          Fmt = mFormats.add(sType, sSubType, sUrl, "", "");
       }    
       else
       {
          if(com.sap.platin.trace.T.race("DP"))
          {
             com.sap.platin.trace.T.race("DP", "   Format found");
          }
       }

       Fmt.SetDataFromUrl(sUrl);
    }



    /**
     * Set data from file url asynchronously.
     * @param sType			The item type.
     * @param sSubType		The item subtype.
     * @param sUrl			The url of the file.
     * @param caller		Request handler to be called back when data has been returned with sUrl
     */
    public boolean SetDataFromUrlAsync(String sType, String sSubType, String sUrl, 
          GuiDataSubscribeI caller) throws IOException, GuiDataProviderException
    {
       if(com.sap.platin.trace.T.race("DP"))
       {
          com.sap.platin.trace.T.race("DP", "GuiDataProvider.SetDataFromUrlAsync. Type: " +
                sType + " SubType: " + sSubType + " URL: " + sUrl);
       }

       // As in SetDataFromUrl, a missing format is created first, so the asynchronous request
       // always has a format to deliver into.
       GuiDataProviderFormat Fmt = mFormats.getItem(sType, sSubType);
       if(Fmt == null)
       {
          if(com.sap.platin.trace.T.race("DP"))
          {
             com.sap.platin.trace.T.race("DP", "   add new Format");
          }

          Fmt = mFormats.add(sType, sSubType, sUrl, "", "");
       }    
       else
       {
          if(com.sap.platin.trace.T.race("DP"))
          {
             com.sap.platin.trace.T.race("DP", "   Format found");
          }
       }

       // The result of the format's asynchronous request is passed straight back to the caller.
       return Fmt.SetDataFromUrlAsync(sUrl, caller);
    }



   /**
    * All exceptions are swallowed and reported only as kReturnError.
    */
   public long SecureSetDataFromUrl(String sType, String sSubType, String sUrl)
   {
      long retval = kReturnOk;

      try {
         SetDataFromUrl(sType, sSubType, sUrl);
      }
      catch(Exception ex) 
      {
         retval = kReturnError;
      }

      return retval;
   }
   

   /**
    * Append data to url.
    * @param sType			The item type.
    * @param sSubType		The item subtype.
    * @param sUrl			The url of the target file.
    */
   public void AppendToUrl(String sType, String sSubType, String sUrl) throws GuiDataProviderException
   {
      // get the session
      // the file permission check needs a subject, which must be the one
      // associated with the GuiSession instance
      final GuiSession session = (GuiSession)mDataManager.getParent();
      
      // the write to the client file system is run as a "privileged" operation
      
      // Subject for using with doAsPrivileged()
      final Subject s = session.getSubject("The back end wants to append data to \"" + sUrl+"\"", true, true);

      // The append runs under the session's Subject through Subject.doAsPrivileged with a null
      // access context, so permission checks see only this Subject's principals and not the
      // caller's stack. A GuiDataProviderException is returned from run() rather than thrown,
      // because PrivilegedAction.run cannot throw checked exceptions; it is rethrown after
      // doAsPrivileged returns.
      GuiDataProviderException retVal = Subject.doAsPrivileged(s, new PrivilegedAction<GuiDataProviderException>(){
         public GuiDataProviderException run() {

            GuiDataProviderException result = null;
            
            // grant temporary permissions on the download directory
            String permissionKey = null;

            // Temporary permissions are granted only when a download directory is configured. If
            // it is not, permissionKey stays null and no extra permissions are added before the
            // write.
            File downloadPath = GuiDesktopModel.getCommandPath("DownloadDirectory");
            if (downloadPath != null)
            {
                // The key combines the session key with the directory name, so each session's
                // grant can be removed separately by removeTemporaryPermissions below.
                permissionKey = session.getSessionKey() + ":" + "DownloadDirectory";

                Permissions pList = new Permissions();
                // Three entries cover the directory itself, its direct children ("*") and every
                // file below it ("-"). Appending also grants delete on files, which SaveDataToFile
                // does not.
                pList.add(new FilePermission(downloadPath.getAbsolutePath(), "read,write"));
                pList.add(new FilePermission(downloadPath.getAbsolutePath()+File.separator+"*", "read,write,delete"));
                pList.add(new FilePermission(downloadPath.getAbsolutePath()+File.separator+"-", "read,write,delete"));
                SAPGUIPolicy.getInstance().addTemporaryPermissions(permissionKey, pList, s.getPrincipals(), null);
            }
            
      // Both branches below fall through to the revoke step, so the temporary permissions are
      // removed whether the append succeeds or fails.
      try {
         if(com.sap.platin.trace.T.race("DP"))
         {
            com.sap.platin.trace.T.race("DP", "GuiDataProvider.SetDataFromUrl. Type: " +
                  sType + " SubType: " + sSubType + " URL: " + sUrl);
         }

         GuiDataProviderFormat Fmt = mFormats.getItem(sType, sSubType);
         if(Fmt == null)
         {
            if(com.sap.platin.trace.T.race("DP"))
            {
               com.sap.platin.trace.T.race("DP", "   add new Format");
            }

            Fmt = mFormats.add(sType, sSubType, sUrl, "", "");
         }    
         else
         {
            if(com.sap.platin.trace.T.race("DP"))
            {
               com.sap.platin.trace.T.race("DP", "   Format found");
            }
         }

         // perform the write operation on the client file system
         Fmt.AppendToUrl(sUrl);
      }
      catch( AccessControlException e )
      {
         // A denied write is reported to the user through Notify and is not returned, so
         // AppendToUrl completes without throwing in that case.
         String errorMessage = "Write access to url \"" + sUrl + "\" has been denied.";   // !!! I18N !!!
         Notify.accessViolation( errorMessage, e );
      }
      catch(GuiDataProviderException e)
      {
         // The exception is carried out of the privileged block and rethrown by the enclosing
         // method.
         result = e;
      }
      
            // revoke the temporary permissions
            SAPGUIPolicy.getInstance().removeTemporaryPermissions(permissionKey);
            
            return result;
         }
      }, null);
      
      // A non-null value means the format's append failed with GuiDataProviderException inside the
      // privileged block.
      if ( retVal != null )
      {
         throw retVal;
      }
}



   /**
    * Any exception from AppendToUrl, including a rethrown format error, yields kReturnError. An
    * access denial inside AppendToUrl is not thrown, so it yields kReturnOk.
    */
   public long SecureAppendToUrl(String sType, String sSubType, String sUrl)
   {
      long retval = kReturnOk;

      try {
         AppendToUrl(sType, sSubType, sUrl);
      }
      catch(Exception ex) 
      {
         retval = kReturnError;
      }

      return retval;
   }

   /**
    * Return formats container.
    */
   public GuiDataProviderFormats getFormats()
   {
      return mFormats;
   }

   /**
    * Check whether data is available for the url.
    * @param url
    * @param lifetime
    * @param counter
    * @return true if data is available for the url
    */
   public boolean PublishUrl(String url, String lifetime, Long counter)
       throws GuiDataProviderException
   {
       if(com.sap.platin.trace.T.race("DP"))
       {
           com.sap.platin.trace.T.race("DP", "GuiDataProvider.PublishUrl. url: " + url
                  + " Lifetime: " + lifetime + " Counter: " + counter );
       }

       // A throw-away format with empty type and subtype is built only to check the URL. It is not
       // added to mFormats.
       GuiDataProviderFormat Fmt = new GuiDataProviderFormat ("", "", url, mDataManager);

       boolean retVal = Fmt.checkDataForUrl(url);

       if(com.sap.platin.trace.T.race("DP"))
       {
           com.sap.platin.trace.T.race("DP", "data available: "+retVal );
       }

       return retVal;
   }


   /**
    * Remove the request handler that is waiting for the return of sUrl.
    */
   public void RequestFailed(String sUrl)
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "GuiDataProviderFormat.RequestFailed() for url: " + sUrl);
      }
      // This drops whatever subscriber is registered for this URL in the data manager.
      mDataManager.removeSubscriberUrlOnError(sUrl);
   }



   /*****************************************************************
    *
    *    GuiDataProviderI implementation
    *
    *****************************************************************/

   /**
    * Set the provided data object.
    */

   public void setData(String sType, String sSubType, DPDataI oDataObj)
      throws GuiDataProviderException
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "GuiDataProvider.setData. Type: " + sType + " SubType: " + sSubType);
      }

      // check for the correct data object type
      if( !( oDataObj instanceof GuiDataProviderData ) )
      {
         // data object has incorrect type
         throw new GuiDataProviderException(10);
      }

      GuiDataProviderFormat Fmt = mFormats.getItem(sType, sSubType);
      if(Fmt == null)
      {
         if(com.sap.platin.trace.T.race("DP"))
         {
            com.sap.platin.trace.T.race("DP", "   add new Format");
         }

         // A new format created from in-memory data gets empty strings for its URL and the other
         // two values.
         Fmt = mFormats.add(sType, sSubType, "", "", "");
      }
      else
      {
         if(com.sap.platin.trace.T.race("DP"))
         {
            com.sap.platin.trace.T.race("DP", "   Format found");
         }
      }

      // this call may throw an exception in case the supplied object type does not exist as format
      Fmt.setDPDataI( (GuiDataProviderData) oDataObj);
   }



   /**
    * Get object interface for the provided type and subtype.
    */

   public DPDataI getData(String sType, String sSubType) throws GuiDataProviderException
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "GuiDataProvider.getData. Type: " +
               sType + " SubType: " + sSubType);
      }

      GuiDataProviderFormat Fmt =  mFormats.getItem(sType, sSubType);

      if( Fmt == null ) 
         throw new GuiDataProviderException(5);

      return Fmt.getData();
   }

   /**
    * Get data as inputstream.
    */

   public InputStream GetDataAsStream(String sType, String sSubType)
      throws GuiDataProviderException
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "GuiDataProvider.GetDataAsStream. Type: " +
               sType + " SubType: " + sSubType);
      }

      GuiDataProviderFormat Fmt = mFormats.getItem(sType, sSubType);
      if( Fmt == null )
      {
         throw new GuiDataProviderException(5);
      }

      return Fmt.getStream();
   }

   
   /**
    * Get data as outputstream.
    */

   public OutputStream getDataAsOutputStream(String sType, String sSubType)
      throws GuiDataProviderException
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "GuiDataProvider.getDataAsOutputStream. Type: " +
               sType + " SubType: " + sSubType);
      }

      GuiDataProviderFormat Fmt = mFormats.getItem(sType, sSubType);
      if(Fmt == null)
      {
         throw new GuiDataProviderException(5);
      }

      return Fmt.getOutputStream();
   }

   
   /**
    * Get data in r3 table format.
    */

   public GuiRowSet GetDataAsR3Table(String sType, String sSubType)
      throws GuiDataProviderException
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "GuiDataProvider.GetDataAsR3Table. Type: " +
               sType + " SubType: " + sSubType);
      }

      GuiDataProviderFormat Fmt = mFormats.getItem(sType, sSubType);
      if(Fmt == null)
      {
         throw new GuiDataProviderException(5);
      }

      return Fmt.getR3Table();
   }

   public GuiApiRowSetAttr getRowSetAttribute(String sType, String sSubType)
   throws GuiDataProviderException
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "GuiDataProvider.getRowSetAttribute. Type: " +
               sType + " SubType: " + sSubType);
      }
      
      GuiDataProviderFormat Fmt = mFormats.getItem(sType, sSubType);
      
      if(Fmt == null)
      {
         throw new GuiDataProviderException(5);
      }

      // first check if the rowset is available in Fmt, otherwise ask the data manager
      
      GuiApiRowSet rowSet = Fmt.getData().getGuiApiRowSet();
      // The rowset is looked up in the format's data first and, only if absent there, in the data
      // manager under the format's URL.
      if ( rowSet == null )
      {
         // maybe the rowset is not included in the format but in the data manager
         
         String _url = Fmt.getUrl();
         if ( _url.startsWith("guisaphtml://") ) _url = _url.substring(3);

         GuiDataProviderData _gdpd = mDataManager.getData(_url);
         if ( _gdpd != null )
         {
            GuiApiRowSet _t1 = _gdpd.getGuiApiRowSet();
            if ( _t1 != null )
            {
               GuiApiRowSetAttr _rowApiSet = _t1.getAttributes();
               if ( _rowApiSet != null ) return _rowApiSet;
            }
         }
        
         // Code 2 is thrown when neither the format nor the data manager has rowset attributes.
         throw new GuiDataProviderException(2);
      }
      else
      {
         return Fmt.getData().getGuiApiRowSet().getAttributes();
      }
    }

   /**
    * Get data as Automationobject.
    */

   public Object GetDataAsAutomationObject(String sType, String sSubType)
         throws GuiDataProviderException
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "GuiDataProvider.GetDataAsAutomationObject. Type: " +
               sType + " SubType: " + sSubType);
      }

      GuiDataProviderFormat Fmt = mFormats.getItem(sType, sSubType);
      if( Fmt == null) 
         throw new GuiDataProviderException(5);
      
      return Fmt.getAutomationObject();
   }
   
   public GuiDataProviderFormat GetDataAsFormat(String sType, String sSubType)
   {
      if(com.sap.platin.trace.T.race("DP")) {
         com.sap.platin.trace.T.race("DP", "GuiDataProvider.GetDataAsFormat. Type: " +
                 sType + " SubType: " + sSubType);
      }

      // Unlike the other getters, this returns null for a missing format instead of throwing.
      return mFormats.getItem(sType, sSubType);
   }

   /**
    * Set data as Automationobject.
    */

   public void SetDataAsAutomationObject(String sType, String sSubType,
         Object oObj) throws GuiDataProviderException
   {
      if(com.sap.platin.trace.T.race("DP"))
      {
         com.sap.platin.trace.T.race("DP", "GuiDataProvider.SetDataAsAutomationObject. Type: " +
               sType + " SubType: " + sSubType);
      }

      GuiDataProviderFormat Fmt = mFormats.getItem(sType, sSubType);
      if(Fmt == null)
      {
         if(com.sap.platin.trace.T.race("DP"))
         {
            com.sap.platin.trace.T.race("DP", "   add new Format");
         }

         Fmt = mFormats.add(sType, sSubType, "", "", "");
      }    
      else
      {
         if(com.sap.platin.trace.T.race("DP"))
         {
            com.sap.platin.trace.T.race("DP", "   Format found");
         }
      }

      Fmt.setAutomationObject(oObj);
   }

   /**
    * Always replaces the format's data with a new, empty rowset, even when the format already
    * exists. A newly added format here gets null for its URL and the other two values, not empty
    * strings.
    */
   public void createDefaultFormat(String sType, String sSubType)
      throws GuiDataProviderException
   {
      GuiDataProviderFormat Fmt = mFormats.getItem(sType, sSubType);
      if (Fmt == null)
      {
         // Format not found: add it
         Fmt = mFormats.add(sType, sSubType, null, null, null);
      }
      
      // create GuiDataProviderData object
      GuiDataProviderData lData = new GuiDataProviderData("", "V", sType, sSubType);

      // create default object
      lData.setDataAsRowSet(new GuiApiRowSet());
      Fmt.setDPDataI(lData);
   }

   /**
    * Reset user info; does nothing.
    */
   public void ResetUserInfo()
   {
   }

    /**
    * This method is responsible for saving the document data associated to the
    * arguments <code>type</code> and <code>subtype</code> to the document with the path
    * <code>filePath</code>.
    * @param type the type of the document for which the data is to be saved
    * @param subType the subtype
    * @param filePath the path of the target document
    * @throws IOException an IO error has occurred during storing the data
    */
    public void SaveDataToFile(String type, String subType, final String filePath) 
   throws IOException, GuiDataProviderException
    {
      // get the session
      // the file permission check needs a subject, which must be the one
      // associated with the GuiSession instance
      final GuiSession session = (GuiSession)mDataManager.getParent();
      
      // get the document content stream
      GuiDataProviderFormat Fmt = mFormats.getItem(type, subType);
      // The lookup happens before the Subject is requested, so a missing format fails with code 5
      // without prompting for file access.
      if(Fmt == null)
      {
         throw new GuiDataProviderException(5);
      }
   
      // the write to the client file system is run as a "privileged" operation
      
      // Subject for using with doAsPrivileged()
      final Subject s = session.getSubject("The back end wants to download a document to \"" + filePath+"\"", true, true);
      
      // The file is written under the session's Subject with a null access context, so only that
      // Subject's principals decide file access. IOException is returned rather than thrown,
      // because run() cannot throw checked exceptions.
      IOException ex = Subject.doAsPrivileged(s, new PrivilegedAction<IOException>(){
         public IOException run() {
         
         IOException retVal = null;
         
         // The target path is used exactly as given. The download-directory grant below extends
         // write access only to paths under that directory.
         File lDownload = new File(filePath);

         // grant temporary permissions on the download directory
         String permissionKey = null;

         // The download directory is granted read and write on itself and on everything below it
         // for the duration of this write only.
         final File downloadPath = GuiDesktopModel.getCommandPath("DownloadDirectory");
         if (downloadPath != null)
         {
             permissionKey = session.getSessionKey() + ":" + "DownloadDirectory";

             Permissions pList = new Permissions();
             pList.add(new FilePermission(downloadPath.getAbsolutePath(), "read,write"));
             pList.add(new FilePermission(downloadPath.getAbsolutePath()+File.separator+"*", "read,write"));
             pList.add(new FilePermission(downloadPath.getAbsolutePath()+File.separator+"-", "read,write"));
             SAPGUIPolicy.getInstance().addTemporaryPermissions(permissionKey, pList, s.getPrincipals(), null);
         }
      
         FileOutputStream fileOs = null;
         try {
            // Opening the stream creates or truncates the target file before any data is written.
            fileOs = new FileOutputStream(lDownload);
            // write the data to the outputstream.
            Fmt.SaveData(fileOs);
         }
         catch( AccessControlException e )
         {
            String errorMessage = "Write access to file \"" + filePath + "\" has been denied.";   // !!! I18N !!!
            // A denied write is reported to the user and not returned, so SaveDataToFile does not
            // throw in that case.
            Notify.accessViolation( errorMessage, e );
         }
         catch( IOException e )
         {
            retVal = e;
         }
         finally
         {
            // The stream is always closed when it was opened. A close failure overwrites any
            // earlier IOException in retVal.
            if( fileOs != null )
            {
              try
              {
                 fileOs.close();
              }
              catch(IOException e)
              {
                 retVal = e;
              }
            }
         }

         // register the written file with the session
         if (lDownload.exists()==true)
         {
            // Any file that exists afterwards is registered with the session, including one left
            // partly written by a failed save or one that already existed before.
            session.addFile(lDownload);
         }
         
         // revoke the temporary permissions
         SAPGUIPolicy.getInstance().removeTemporaryPermissions(permissionKey);
         
         return retVal;
         }
      }, null);   
      
      // if an error occured, throw exception
      if ( ex != null ) throw ex;
   }
}
