package com.sap.platin.r3.personas;

import com.sap.guiservices.dataprovider.GuiDataSubscribeI;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.PersistenceManager;
import com.sap.platin.r3.api.event.GuiSystemAction;
import com.sap.platin.r3.dataprovider.GuiDataMgr;
import com.sap.platin.r3.dataprovider.GuiDataProvider;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Loads images for Personas resources.
 * Image urls starting with "sap" (case-insensitive) are loaded from
 * the SAP system directly, otherwise it tries to load the images
 * from the external location.
 */
public class PersonasImageLoader {

    /**
     * loadImage - loads the image from the given url string and
     * registers this image in the given imageManager.
     * We look for the trigger "sap" at the beginning of the image
     * url string. If the trigger is there, we try to get the image
     * from the persisted cache or the application server, otherwise
     * we try to load the image from the external location if it is
     * in the whitelist.
     */
    public static void loadImage(String urlString, GuiSession session, PersonasResourceManager imageManager) {
        if (T.race("PERSONAS")) {
            T.race("PERSONAS", "PersonasImageLoader.loadImage(): " + urlString);
        }
        
        if (urlString != null && imageManager != null) {
            try {
                if (urlString.toUpperCase().startsWith("SAP")) {
                    // The persisted cache is consulted first; only on a miss is the server asked,
                    // so a cached image never causes a server round trip.
                    if (!loadFromPersistenceCache(urlString, imageManager)) {
                        if (session != null) {
                            // The image may arrive either synchronously here or later through
                            // ImageDataSubscriber; both paths end in setResource for the same url.
                            loadImageFromDataProviderAsync(urlString, session.getDataManager(), imageManager);

                            // The system action is raised only when the session is idle and not in
                            // Personas-to-server mode, so the pending data request is flushed
                            // without disturbing a running change.
                            if (!session.isChanging() && !session.isPersonasToServerMode()) {
                                GuiSystemAction ev = new GuiSystemAction(session, "%_GS 0 4");
                                session.guiEventOccurred(ev);
                            }
                        } else {
                            // Without a session there is no data manager, so the image is neither
                            // loaded nor registered as failed.
                            T.raceError("PersonasImageLoader.loadImage(): session parameter is null!");
                        }
                    }
                } else {
                    // Non-SAP urls are fetched only when the Personas manager accepts them;
                    // rejected urls get no setResource call at all, only a trace entry.
                    if (imageManager.getPersonasManager().checkUrl(urlString)) {
                        // URL is in white list, so we can get it
                        PersonasImageRetriever imgRetriever = new PersonasImageRetriever(urlString, imageManager);
                        // Fetching runs on its own thread so a slow external host does not block
                        // the caller.
                        imgRetriever.start();
                    } else {
                        if (T.race("PERSONASIMAGE")) {
                            T.race("PERSONASIMAGE", "PersonasImageLoader.loadImage(): Url " + urlString + " is not in whitelist!");
                        }
                    }
                }
            } catch (Exception e) {
                T.raceError("PersonasImageLoader.loadImage(): exception occured: " + e);
                e.printStackTrace();
            }
        } else {
            // Reached when urlString or imageManager is null; a null session alone does not land
            // here.
            T.raceError("PersonasImageLoader.loadImage(): either session or image manager is null: " + session + ", " + imageManager);
        }
    }

    /**
     * Load image from local persisted cache and set to resource manager side cache.
     *
     * @param urlString to get the image
     * @param imageManager to get the cached image
     * @return true if loaded
     */
    private static boolean loadFromPersistenceCache(String urlString, PersonasResourceManager imageManager) {
        boolean retVal = false;

        if (PersonasManager.isCachingOn()) {
            // The cache key is the MD5 hex of the full url string, so the same key must be used
            // when writing in loadImageFromInputStream.
            String key = GuiUtilities.getMd5HexString(urlString);
            if (PersistenceManager.exists(PersistenceManager.kClass_PersRes, key)) {
                // Store 4 holds ImageIcon objects written by loadImageFromInputStream; reading and
                // writing must agree on both store number and key.
                ImageIcon imageIcon = (ImageIcon)PersistenceManager.readObject(PersistenceManager.kClass_PersRes, key);
                if (imageIcon != null) {
                    if (T.race("PERSONAS")) {
                        T.race("PERSONAS", "   -> found in persisted cache");
                    }

                    imageManager.setResource(urlString, imageIcon.getImage());
                    retVal = true;
                }
            }
        }

        return retVal;
    }

    /**
     * Load image from data provider asynchronously and register it in the image manager.
     *
     * @param strUrl to get the image from
     * @param dataMgr needed for the data provider
     * @param imageManager receives the loaded image
     */
    private static void loadImageFromDataProviderAsync(String strUrl, GuiDataMgr dataMgr, PersonasResourceManager imageManager) {
        InputStream in = null;
        GuiDataProvider dp = new GuiDataProvider(dataMgr);

        try {
            ImageDataSubscriber subscriber = new ImageDataSubscriber(dataMgr, imageManager);
            // A true result means the data is already available, so it is read at once; otherwise
            // the subscriber delivers it later.
            boolean asyncSuccess = dp.SetDataFromUrlAsync("", "", strUrl, subscriber);
            if (asyncSuccess) {
                in = dp.GetDataAsStream("", "");
                // Server-side cacheability decides whether the decoded image is written to the
                // persisted cache.
                boolean isCacheable = dp.getRowSetAttribute("", "").getApiAttributes().mIsCacheable;
                Image image = loadImageFromInputStream(in, isCacheable, strUrl);
                // A null image is also registered when decoding failed, marking the url as
                // finished.
                imageManager.setResource(strUrl, image);
            }
        } catch (Exception e) {
            T.raceError("PersonasImageLoader.loadImageFromDataProviderAsync(): exception occured: " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    T.raceError("PersonasImageLoader.loadImageFromDataProviderAsync(): exception occured: " + e);
                }
            }
        }
    }

    /**
     * Load image from inputstream from an url adress.
     *
     * @param in to get the image from
     * @param cacheIt toggles caching of image
     * @param strUrl needed for caching
     * @return image if found otherwise null
     */
    private static Image loadImageFromInputStream(InputStream in, boolean cacheIt, String strUrl) {
        ImageIcon retVal = null;

        try {
            // Disables the ImageIO disk cache so decoding works purely in memory.
            ImageIO.setUseCache(false);
            // ImageIO.read returns null for an unrecognised format; ImageIcon is then built from
            // null.
            BufferedImage bufImg = ImageIO.read(in);
            retVal = new ImageIcon(bufImg);
            // Written to disk only when the source allows caching and caching is globally on;
            // external images pass false and are never persisted.
            if (cacheIt && PersonasManager.isCachingOn()) {
                String key = GuiUtilities.getMd5HexString(strUrl);
                PersistenceManager.writeObject(PersistenceManager.kClass_PersRes, key, retVal, false);
            }

        } catch (Exception e) {
            T.raceError("PersonasImageLoader.loadImage(): exception occured: " + e);
            e.printStackTrace();
        }

        // Null on any exception, so callers register a null image for the url.
        return retVal != null ? retVal.getImage() : null;

    }
    
    /**
     * One thread per external image request; it always ends by calling setResource, with null on
     * failure.
     */
    private static class PersonasImageRetriever extends Thread {
       	private String mUrlString = null;
        private PersonasResourceManager mImageManager = null;
               
		public PersonasImageRetriever(String urlString, PersonasResourceManager imageManager) {
			mUrlString = urlString;
			mImageManager = imageManager;
		}
		
		@Override
        public void run() {
			InputStream in = null;
            Image image = null;
			try {
				URL url = new URL(mUrlString);
		        URLConnection urlCon = url.openConnection();
		        in = urlCon.getInputStream();
		        // External images are never persisted, hence cacheIt false and no url key.
		        image = loadImageFromInputStream(in, false, null);
		        
			} catch (Exception e) {
				T.raceError("PersonasImageRetriever.doInBackground(): exception occured: " + e);
			} finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        T.raceError("PersonasImageRetriever.doInBackground(): exception occured: " + e);
                    }
                }
            }

            // Called outside the try so the manager is notified even when the download failed.
            mImageManager.setResource(mUrlString, image);
		}
	}
    
    /**
     * Callback for asynchronous server loads; each notification re-reads the data for that url and
     * registers the result.
     */
    private static class ImageDataSubscriber implements GuiDataSubscribeI {
        private GuiDataMgr mDataMgr = null;
        private PersonasResourceManager mImageManager = null;

        public ImageDataSubscriber(GuiDataMgr dataMgr, PersonasResourceManager imageManager) {
            mDataMgr = dataMgr;
            mImageManager = imageManager;
        }

        public void subscribeDataAvailable(String urlString) {
            Image image = loadImageFromDataProvider(urlString, mDataMgr);
            mImageManager.setResource(urlString, image);
        }

        public void subscribeError(String urlString) {
            T.raceError("PersonasImageLoader.subscribeError(): can't load image." + urlString);
            // Registers null so the resource is marked finished even on failure.
            mImageManager.setResource(urlString, null);
        }

        /**
         * Load image from data provider.
         *
         * @param strUrl to get the image from
         * @param dataMgr needed for the data provider
         * @return image if found otherwise null
         */
        private Image loadImageFromDataProvider(String strUrl, GuiDataMgr dataMgr) {
            InputStream in = null;
            Image retVal = null;
            GuiDataProvider dp = new GuiDataProvider(dataMgr);

            try {
                // Synchronous fetch; by the time this callback fires the data is expected to be
                // available.
                dp.SetDataFromUrl("", "", strUrl);
                boolean isCacheable = dp.getRowSetAttribute("", "").getApiAttributes().mIsCacheable;

                in = dp.GetDataAsStream("", "");
                retVal = loadImageFromInputStream(in, isCacheable, strUrl);

            } catch (Exception e) {
                T.raceError("PersonasImageLoader.loadImageFromDataProvider(): exception occured: " + e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        T.raceError("PersonasImageLoader.loadImageFromDataProvider(): exception occured: " + e);
                    }
                }
            }
            return retVal;
        }
    }
}
