package com.sap.platin.r3.dataprovider;

import com.sap.guiservices.dataprovider.DPBaseTable;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.DPGuiRowSet;
import com.sap.guiservices.dataprovider.DPTableI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.dataprovider.GuiRowSetOnDemand;
import com.sap.platin.trace.T;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Data object of the data provider. It holds the data either as row set
 * or as input stream and offers it in the supported formats.
 */

public class GuiDataProviderData extends InputStream implements DPDataI, Cloneable
{	
   static final public String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/GuiDataProviderData.java#3 $";

   private boolean mHasData;
   private GuiApiRowSet mRowSet;
   private InputStream mInputStream;
   private String mUrl;
   private String mLifetime;
   private String mMimeType;
   private String mSubType;
   
   public GuiDataProviderData(String Url, String Lifetime, String MimeType, String SubType)
   {
      if(T.race("DP"))
      {
         T.race("DP", "new GuiDataProviderData with url: " + Url + " lifetime: " + Lifetime );
      }
      
      mHasData = false;
      mRowSet = null;
      mInputStream = null;
      mUrl = Url;
      mLifetime = Lifetime; 
      mMimeType = MimeType;
      mSubType = SubType;
   }

   /**
    * Helper method to remove any data objects, this should be automatically
    * garbage collected.
    */
   public void releaseData()
   {
      // Clears both the rowset and the stream. The held stream is not closed here.
      mRowSet = null;
      mInputStream = null;
      mHasData = false;
   }

   /**
    * Return the hasData flag for this object instance, which indicates if there is 
    * any data inside this object. 
    */
   public boolean hasData()
   {
      return mHasData;
   }
   
   public String getUrl()
   {
      return mUrl;
   }
   
   public String getLifeTime()
   {
      return mLifetime;
   }

   public void setMimeType(String sMime)
   {
      mMimeType = sMime;
   }
   
   public String getMimeType()
   {
      return mMimeType;
   }
   
   public void setSubType(String sSubType)
   {
      mSubType = sSubType;
   }

   public String getSubType()
   {
      return mSubType;
   }
   
   /**
    * Create a clone of this object.
    */
   public synchronized Object clone()
   {
      Object theClone = null;
      
      try
      {
         // The clone is shallow: it shares the rowset and stream with this object. A failure
         // yields null.
         theClone = super.clone();
      }
      catch( Exception ce )
      {
      }
      
      return theClone;
   }
   

    
   /*****************************************************************
    *
    *     Implementation of interface DPDataI
    *
    *****************************************************************/   
   
   /**
    * Return predefined list of supported formats.
    * @return flags, if format is supported or not
    */
   public boolean[] getSupportedFormats()
   {
      boolean[] flags = new boolean[ 6 ];
      
      // Index 0 is supported when either a stream or a rowset is held. Indices 1 to 4 need a
      // rowset, and index 5 is never supported.
      flags[0] = (mInputStream != null) || (mRowSet != null);
      
      flags[1] = (mRowSet != null);
      
      flags[5] = false;
      
      flags[2] = (mRowSet != null);
      
      flags[3] = (mRowSet != null);

      flags[4] = (mRowSet != null);

      return flags;
   }
   
   /**
    * Return the data object as InputStream.
    */
   public InputStream getDataAsInputStream() throws GuiDataProviderException
   {
      // A stored stream takes precedence over the rowset. The same stream object is returned on
      // every call, so data that has already been read is not replayed.
      if (mInputStream != null)
      {
         return mInputStream;
      }
      else if (mRowSet != null)
      {
         return new GuiRowSetInputStream(mRowSet);
      }
      else
      {
         throw new GuiDataProviderException(2);
      }
   }
   
   /**
    * Return the data object as OutputStream.
    */
   public OutputStream getDataAsOutputStream() throws GuiDataProviderException
   {
      if (mRowSet != null)
      {
         // The output stream writes back into this data object. It is offered only when a rowset
         // exists; stream-only data fails with code 2.
         return new GuiRowSetOutputStream(this);
      }
      else
      {
         throw new GuiDataProviderException(2);
      }
   }
   
    /**
     * Return the data object as GuiRowSet object.
     */
    public GuiRowSet getDataAsRowSet() throws GuiDataProviderException
    {
        GuiRowSet retval = null; 
        
        if (mRowSet != null)
        {
            // The row count in the metadata is refreshed before the rowset is wrapped, so
            // consumers see the current number of rows.
            updateMetaData();
            
            retval = new DPGuiRowSet(mRowSet);
        }
        else
        {
            throw new GuiDataProviderException(2);
        }
        
        return retval;
    }
    
    /**
    * Return the data object as GuiRowSetOnDemand object; not available.
    */
    public GuiRowSetOnDemand getDataAsRowSetOnDemand() throws GuiDataProviderException
    {
        // Always returns null; callers must check for null rather than expect an exception.
        return null;
    }
   
   /**
    * Deliver data in format DPTableI.
    */
   public DPTableI getDataAsInternalTable() throws GuiDataProviderException
   {
      if (mRowSet != null)
      {
          updateMetaData();
          return new DPBaseTable(mRowSet);
      }
      else
      {
         throw new GuiDataProviderException(2);
      }
   }

    
    /*****************************************************************
     *
     *     Implementation of extension for java InputStream
     *
     *****************************************************************/   
    
    /**
     * Return length of the data stream, if data of this type are available as mInputStream. 
     */
    public int available() throws IOException
    {
       // The InputStream methods delegate to the held stream. Rowset-only data is not readable
       // through them, and calls throw IOException.
       if (mInputStream != null)
       {
          if(T.race("DP"))
          {
             T.race("DP", "GuiDataProviderData.available() for url='" + mUrl + "' instance=" + this);
          }
          
          return mInputStream.available();
       }
       else
       {
          throw new IOException("GuiDataProviderData.available no stream available.");
       }
    }
    
    public void close() throws IOException
    {
       if (mInputStream != null)
       {
          if(T.race("DP"))
          {
             T.race("DP", "GuiDataProviderData.close() for url='" + mUrl + "' instance=" + this);
          }
          
          mInputStream.close();
       }
       else
       {
          throw new IOException("GuiDataProviderData.close no stream available.");
       }
    }
    
    
    
    /**
     * Without a stream this is silently ignored, whereas reset() throws.
     */
    public synchronized void mark(int readlimit)
    {
       if (mInputStream != null)
       {
          mInputStream.mark(readlimit);
       }
    }
    
    public synchronized void reset() throws IOException
    {
       if (mInputStream != null)
       {
          mInputStream.reset();
       }
       else
       {
          throw new IOException("GuiDataProviderData.reset no stream available.");
       }
    }
    
    
    public boolean markSupported()
    {
       if (mInputStream != null)
       {
          return mInputStream.markSupported();
       }
       else
       {
          return false;
       }
    }
    
    
    public int read() throws IOException
    {
       if (mInputStream != null)
       {
          return mInputStream.read();
       }
       else
       {
          throw new IOException("GuiDataProviderData.read no stream available.");
       }
    }
   
        
   /*****************************************************************
    *
    *     Implementation of extension for java Object automation 
    *              
    *****************************************************************/   
    
    /**
     * Return object as java object for object automation.
     */
    public Object getDataAsAutomationObject() throws GuiDataProviderException
    {
       // The data object itself is the automation object.
       return (Object)this;
    }

    
    /**
    * Return reference to internal rowset.
    * @return mRowSet - the internal rowset, is <code>null</code> if not available
    */
   public GuiApiRowSet getGuiApiRowSet()
   {
      return mRowSet;
   }

   /*****************************************************************
    *
    *     Implementation of internal methods 
    *              
    *****************************************************************/   
   
   /**
    * Return the protocol handle; always -1.
    */

   public int getHandle()
   {
      // Always returns -1, whatever the data held.
      return -1;
   }

   /**
    * Set data from row set.
    * @param rowSet		the data.
    */

      public void setDataAsRowSet(GuiApiRowSet rowSet)
      {
         // Setting a rowset leaves any stored stream in place. Because the stream takes precedence
         // in getDataAsInputStream, that stream is still what stream readers receive.
         mRowSet = rowSet;
         mHasData = true;
      }

      public void setDataAsStream(InputStream aStream)
      {
         mInputStream = aStream;
         mHasData = true;
      }
      
   /**
    * Set data from java object.
    * @param oData		the data.
    */

   public void setDataAsAutomationObject(Object oData)
   {
      // determine size of string
      byte[] lBytes = oData.toString().getBytes();
      
      // convert to inputStream - save data as input stream
      mInputStream = new ByteArrayInputStream(lBytes);
      
      mHasData = true;
   } 
        
   /**
    * Update the row count in the meta data of the row set.
    */
   private void updateMetaData()
   {
      if (mRowSet != null)
      {
         RS_METADATA metaData;
         
         metaData = mRowSet.getMetaData();
         // Copies the current row count into the rowset's metadata, which is not otherwise kept in
         // step with the rows.
         metaData.mNumRows = mRowSet.getRowCount();
      }
   }   
}
