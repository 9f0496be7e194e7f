package com.sap.platin.wdp.contmgr.content;

import com.sap.platin.base.util.PersistenceManager;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.ImageIcon;

/**
 * This class is the same as WdpBMPContent except that an ImageIcon is returned.
 */
public class WdpBMPIconContent extends WdpBMPContent {

  /**
   * Requests that this renderer loads the given content from the given <code>InputStream</code>
   * and returns the content object.
   *
   * @param is - the <code>InputStream</code> from which the content can be loaded.
   * @param contentURL - the URL of the content to be loaded.
   * @return the loaded content object.
   *
   * @see #loadImageFromBmp
   */
  public Object loadContent(InputStream is, String contentURL, long maxAge) {
    // The superclass decodes the BMP bytes into an Image; this override only wraps that Image in
    // an ImageIcon for callers that need an Icon.
    Image img = (Image)super.loadContent(is, contentURL, maxAge);
    return new ImageIcon(img);
  }

  /**
   * Overridden so that the cache holds this class's own Persistence type, whose getContent
   * rebuilds the entry from the stored BMP bytes.
   */
  void writeImageToCache(String url, long maxAge, byte [] content) {
    // The raw BMP bytes are stored rather than the decoded Image, so the cached object stays
    // serializable.
    Persistence p = new Persistence(maxAge, content);
    PersistenceManager.writeObject(1, url, p, false /* sync */);
  }

  /**
   * Only maxAge and the raw bytes are written, with maxAge first; readObject must read them back
   * in the same order.
   */
  class Persistence implements Serializable, WdpCachedContentI {
    static final long serialVersionUID = 612709196634212091L;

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
      // A null buffer yields a null content object instead of an exception.
      if(mByteBuffer != null)
        image = loadImageFromBmp(new BMP(mByteBuffer));
      return (image != null) ? (Object)new ImageIcon(image) : null;
    }

    public long getMaxAge() {
      return mMaxAge;
    }
  }

}
