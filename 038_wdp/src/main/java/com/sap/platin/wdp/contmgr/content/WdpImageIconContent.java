package com.sap.platin.wdp.contmgr.content;

import com.sap.platin.base.util.PersistenceManager;
import com.sap.platin.wdp.protocol.http.GuiHttpWdpClientRequest;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class is similar to {@link WdpImageContent} except that an ImageIcon is returned.
 */
public class WdpImageIconContent extends WdpImageContent {

  /**
   * Requests that this renderer loads the given content from the given
   * <code>GuiHttpWdpClientRequest</code> and returns the content object.
   *
   * @param clientRequest - the <code>GuiHttpWdpClientRequest</code> from which
   *                        the content is read.
   * @return the loaded content object.
   *
   * @see #loadContent(URL, long)
   */
  public Object loadContent(GuiHttpWdpClientRequest clientRequest, long maxAge) {
    Image img = (Image)super.loadContent(clientRequest, maxAge);
    // A failed load stays null instead of becoming an ImageIcon around a null image.
    return (img != null) ? new ImageIcon(img) : null;
  }

  /**
   * Requests that this renderer loads the given content from the given <code>URL</code>
   * and returns the content object.
   *
   * @param url - the URL of the content to be loaded.
   * @return the loaded content object.
   */
  public Object loadContent(URL url, long maxAge) {
    ImageIcon imgIcon = null;
    Image img = (Image)super.loadContent(url, maxAge);
    if(img != null) imgIcon = new ImageIcon(img);
    return imgIcon;
  }

  /**
   * Overridden so that a cache hit for this loader returns an ImageIcon rather than a plain Image.
   */
  void writeImageToCache(String url, long maxAge, byte [] content) {
    Persistence p = new Persistence(maxAge, content);
    PersistenceManager.writeObject(1, url, p, false /* sync */);
  }
  
  /**
   * This Persistence is a distinct serializable class with its own serialVersionUID, so entries
   * written by one loader class are not read back as another's type.
   */
  class Persistence implements Serializable, WdpCachedContentI {
    static final long serialVersionUID = -6053093373118041139L;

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
      ImageIcon imageIcon = null;
      if(mByteBuffer != null) {
        Image image = Toolkit.getDefaultToolkit().createImage(mByteBuffer);
        WdpImageContent.waitForLoad(image, "read from Cache");
        imageIcon = new ImageIcon(image);
      }
      return  imageIcon;
    }

    public long getMaxAge() {
      return mMaxAge;
    }
  }

}
