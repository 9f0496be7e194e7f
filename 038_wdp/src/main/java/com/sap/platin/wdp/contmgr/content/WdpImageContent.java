package com.sap.platin.wdp.contmgr.content;

import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.PersistenceManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.protocol.http.GuiHttpWdpClientRequest;
import com.sap.platin.wdp.util.Statics;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * Loads image content from a given URL or <code>GuiHttpWdpClientRequest</code>
 * and gives back the content as an <code>Image</code> object.
 * <p>
 * If caching is active and a positive max age is given, the raw image bytes
 * are written to the persistence cache.
 */
public class WdpImageContent {

  /**
   * A dummy component exists only because MediaTracker needs one; it is never shown.
   */
  protected static final Component mComponent = new Component() {};
  /**
   * One tracker is shared by all instances, so waitForLoad synchronizes on it and always uses the
   * same ID.
   */
  protected static final MediaTracker mTracker = new MediaTracker(mComponent);

  /**
   * Requests that this renderer loads the given content from the given <code>URL</code>
   * and returns the content object.
   *
   * @param url - the URL of the content to be loaded.
   * @return the loaded content object.
   */
  public Object loadContent(URL url, long maxAge) 
  {
    if (T.race("WDPCONTENT")) {
      T.race("WDPCONTENT", "WdpImageContent.loadContent()");
    }
    Image img = null;
    try {
      // The whole body is read first so that the same bytes can both be decoded and written to the
      // cache.
      ByteBuffer imageBytes = Statics.readURL(url);
      img = Toolkit.getDefaultToolkit().createImage(imageBytes.array());
      // createImage decodes asynchronously; waiting here makes sure the image is complete before
      // it is returned or cached.
      waitForLoad(img, url.toString());
      // Nothing is cached unless caching is enabled and maxAge is positive, so a maxAge of 0 or
      // less means do not cache.
      if (PersistenceManager.isCachingActive() && maxAge > 0) {
        String urlStr = url.toExternalForm();
        // The cache key is the MD5 hex string of the external URL form, so equal URLs map to the
        // same cache entry.
        String key = GuiUtilities.getMd5HexString(urlStr);
        writeImageToCache(key, maxAge, imageBytes.array());
      }
    } catch (Exception e1) {
      // On failure the error is only traced; img may still hold a partly loaded image, or null if
      // the read itself failed.
      T.raceError("WdpImageContent.loadContent() Error: " + e1);
    }
    return (Object)img;
  }

  /**
   * Requests that this renderer loads the given content from the given
   * <code>GuiHttpWdpClientRequest</code> and returns the content object.
   *
   * @param clientRequest - the <code>GuiHttpWdpClientRequest</code> from which
   *                        the content is read.
   * @return the loaded content object, or null if loading failed.
   *
   * @see #loadContent(URL, long)
   */
  public Object loadContent(GuiHttpWdpClientRequest clientRequest, long maxAge)
  {
    if (T.race("WDPCONTENT")) {
      T.race("WDPCONTENT", "WdpImageContent.loadContent(GuiHttpWdpClientRequest clientRequest)");
    }
    try {
      // The bytes come from the request body, and the cache key is taken from the URL of the
      // request's connection.
      byte[] imageBytes = clientRequest.readBlob();
      Image img = Toolkit.getDefaultToolkit().createImage(imageBytes);
      waitForLoad(img, clientRequest.toString());
      if (PersistenceManager.isCachingActive() && maxAge > 0) {
        URL url = clientRequest.getURLConnection().getURL();
        String urlStr = url.toExternalForm();
        String key = GuiUtilities.getMd5HexString(urlStr);
        writeImageToCache(key, maxAge, imageBytes);
      }
      return (Object)img;
    }
    catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }    
  }
  
  /**
   * A load error or an interruption is only traced; the image is returned either way, so callers
   * cannot tell a failed load from here.
   */
  protected static Image waitForLoad(Image image, String urlString) 
  {
    // Holding the lock keeps concurrent callers from sharing ID 1 at the same time, since
    // waitForID would otherwise wait for other callers' images too.
    synchronized (mTracker) {
      mTracker.addImage(image, 1);
      try {
        mTracker.waitForID(1);
      } catch (InterruptedException e) {
        T.raceError("WdpImageContent.waitForLoad(Image) <" + urlString + ">   "  + e.getMessage());
      }
      int loadStatus = mTracker.statusID(1, false);
      if ((loadStatus & MediaTracker.ERRORED) != 0) {
        T.raceError("WdpImageContent.waitForLoad(Image) Error in loading image! " + urlString);
      }
      // The image is removed so the shared tracker does not keep references to every image ever
      // loaded.
      mTracker.removeImage(image, 1);
    }
    return image;
  }

  void writeImageToCache(String url, long maxAge, byte [] content) {
    Persistence p = new Persistence(maxAge, content);
    PersistenceManager.writeObject(1, url, p, false /* sync */);
  }
  
  /**
   * The serialized form is maxAge followed by the byte array; readObject must read in the same
   * order.
   */
  class Persistence implements Serializable, WdpCachedContentI {
    static final long serialVersionUID = 383995410944723586L;

    protected long mMaxAge = 0;
    protected byte[] mByteBuffer = null;

    public Persistence(long maxAge, byte [] byteBuffer) {
      mMaxAge = maxAge;
      mByteBuffer = byteBuffer;
    }

    private void writeObject(ObjectOutputStream s) throws IOException {
      s.writeLong(mMaxAge);
      s.writeObject(mByteBuffer);
    }

    private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException {
      mMaxAge = s.readLong();
      mByteBuffer = (byte[])s.readObject();
    }

    public Object getContent() {
      Image image = null;
      if(mByteBuffer != null) {
        // The image is decoded again on each call, so every cache hit yields a new Image.
        image = Toolkit.getDefaultToolkit().createImage(mByteBuffer);
        WdpImageContent.waitForLoad(image, "read from Cache");
      }
      return (Object)image;  
    }

    public long getMaxAge() {
      return mMaxAge;
    }
  }

}
