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
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Class responsible for loading resources for Personas.
 *
 */
public class PersonasResourceLoader {

	 /**
	  * Loads a resource either from the cache on the local filesystem or from the server by using
      * Connection Manager.
      * Callback is performed either synchronously for cached icons or asynchronously when the resource is about
      * to be loaded from the server.
	  * @param urlString - the url to retrieve the resource from.
	  * @param session - the GUI session used to get to the connection manager and/or cache manager for loading the
      * resource.
      * @param resourceManager - the resource manager.
	  */
	 public static void loadResource(String urlString, GuiSession session,
            PersonasResourceManager<String> resourceManager) {
		if (T.race("PERSONAS")) {
			T.race("PERSONAS", "PersonasResourceLoader.loadResource(): " + urlString);
		}

		if (urlString != null && resourceManager != null) {
			try {
				// Only URLs starting with "SAP" in any letter case go through the persistent cache
				// and the session's data provider; any other URL goes through the whitelist check
				// and a separate thread.
				if (urlString.toUpperCase().startsWith("SAP")) {
					// A cache hit calls setResource synchronously, so consumers are notified
					// before this method returns and no server round trip is made.
					if (!loadResourceFromPersistenceCache(urlString, resourceManager)) {
						if (session != null) {
							// This call may already deliver the resource synchronously when
							// SetDataFromUrlAsync returns true; otherwise the subscriber delivers
							// it later.
							loadResourceFromDataProviderAsync(urlString, session.getDataManager(), resourceManager);
							// send a system action to the session unless it is changing or in Personas server mode
							if (!session.isChanging() && !session.isPersonasToServerMode()) {
								// The system action is fired after the data request is registered,
								// so the round trip it triggers can carry the pending request. It
								// is skipped while the session is changing or in Personas server
								// mode.
								GuiSystemAction ev = new GuiSystemAction(session, "%_GS 0 4");
								session.guiEventOccurred(ev);
							}
						}
						else {
							T.raceError("PersonasResourceLoader.loadResource(): session parameter is null!");
						}
					}
				}
				else {
					// A URL that fails the whitelist check is only traced. setResource is never
					// called, so consumers queued for it in the manager are never notified.
					if (resourceManager.getPersonasManager().checkUrl(urlString)) {
						PersonasResourceRetriever imgRetriever
								= new PersonasResourceRetriever<String>(String.class, urlString, resourceManager);
						imgRetriever.start();
					}
					else {
						if (T.race("PERSONASIMAGE")) {
							T.race("PERSONASIMAGE", "PersonasResourceLoader.loadResource(): Url " + urlString
									+ " is not in whitelist!");
						}
					}
				}
			} catch (Exception e) {
				// Any exception is swallowed and no setResource follows, so queued consumers stay
				// waiting for this URL.
				T.raceError("PersonasResourceLoader.loadImage(): exception occured: " + e);
				e.printStackTrace();
			}
		}
		else {
			T.raceError("PersonasResourceLoader.loadImage(): either session or image manager is null: " + session + ", "
					+ resourceManager);
		}
    }


    ////////////////////////////////////////////////////////////////////////////////////////////
    // IMAGE
    ////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Loads an image either from the cache on the local filesystem or from the server by using
     * Connection Manager.
	 * Callback is performed either synchronously for cached icons or asynchronously when the icon is about
	 * to be loaded from the server.
     * @param urlString The url to retrieve the image from.
     * @param session The GUI session used to get to the connection manager and/or cache manager for loading the file
     * @param imageManager The image manager.
     */
    public static void loadImage(String urlString, GuiSession session, PersonasResourceManager<Image> imageManager) {

		if (T.race("PERSONAS")) {
			T.race("PERSONAS", "PersonasResourceLoader.loadImage(): " + urlString);
		}

		if (urlString != null && imageManager != null) {
			try {
				// The branching mirrors loadResource, but results are stored and cached as images
				// rather than strings.
				if (urlString.toUpperCase().startsWith("SAP")) {
					if (!loadFromPersistenceCache(urlString, imageManager)) {
						if (session != null) {
							loadImageFromDataProviderAsync(urlString, session.getDataManager(), imageManager);
							// send a system action to the session unless it is changing or in Personas server mode
							if (!session.isChanging() && !session.isPersonasToServerMode()) {
								GuiSystemAction ev = new GuiSystemAction(session, "%_GS 0 4");
								session.guiEventOccurred(ev);
							}
						}
						else {
							T.raceError("PersonasResourceLoader.loadImage(): session parameter is null!");
						}
					}
				}
				else {
					if (imageManager.getPersonasManager().checkUrl(urlString)) {
                        PersonasResourceRetriever imgRetriever
                                = new PersonasResourceRetriever<Image>(Image.class, urlString, imageManager);
						imgRetriever.start();
					}
					else {
						if (T.race("PERSONASIMAGE")) {
							T.race("PERSONASIMAGE", "PersonasResourceLoader.loadImage(): Url " + urlString
									+ " is not in whitelist!");
						}
					}
				}
			} catch (Exception e) {
				T.raceError("PersonasResourceLoader.loadImage(): exception occured: " + e);
				e.printStackTrace();
			}
		}
		else {
			T.raceError("PersonasResourceLoader.loadImage(): either session or image manager is null: " + session
                    + ", " + imageManager);
		}
    }


	/**
	 * Helper method which looks for the given image in the cache and returns it if present.
	 * @param urlString - the image url.
	 * @param imageManager - the image manager to set the image if found.
	 * @return - true if the image has been found, false otherwise.
	 */
	private static boolean loadFromPersistenceCache(String urlString, PersonasResourceManager imageManager) {
		boolean retVal = false;

		if (PersonasManager.isCachingOn()) {
            // The cache key is the MD5 hex of the full URL string, so URLs that differ only in
            // case get separate cache entries. The same key is used when writing in
            // loadImageFromInputStream.
            String key = GuiUtilities.getMd5HexString(urlString);

            // Store 4 is shared with string resources. A cached String under this key would fail
            // the ImageIcon cast, and the exception propagates to the catch in loadImage.
            if (PersistenceManager.exists(PersistenceManager.kClass_PersRes, key)) {
                ImageIcon imageIcon = (ImageIcon)PersistenceManager.readObject(
                                        4,
                                        key);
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
	 * This is the string counterpart of loadFromPersistenceCache and reads the same store 4 with
	 * the same MD5 key. It returns true only if a non-null String was found and handed to the
	 * manager.
	 */
	private static boolean loadResourceFromPersistenceCache(String urlString,
            PersonasResourceManager resourceManager) {
		boolean retVal = false;

		if (PersonasManager.isCachingOn()) {
            String key = GuiUtilities.getMd5HexString(urlString);

            if (PersistenceManager.exists(PersistenceManager.kClass_PersRes, key)) {
                String resource = (String)PersistenceManager.readObject(
                        4,
                        key);
                if (resource != null) {
	                if (T.race("PERSONAS")) {
		                T.race("PERSONAS", "   -> found in persisted cache");
	                }
	                resourceManager.setResource(urlString, resource);
					retVal = true;
				}
			}
		}
		return retVal;
	}

	/**
	 * This thread fetches a whitelisted non-"SAP" URL directly with URLConnection. Its results are
	 * never written to the persistent cache.
	 */
	private static class PersonasResourceRetriever<TT> extends Thread {

	    @SuppressWarnings("rawtypes")
	    private Class mType = null;
        private String mUrlString = null;
        private PersonasResourceManager<TT> mImageManager = null;


        /**
         * Constructor.
         * @param type - the type of the resource.
         * @param urlString - the URL.
         * @param imageManager - the ImageManager.
         */
	    @SuppressWarnings("rawtypes")
	    public PersonasResourceRetriever(Class type, String urlString, PersonasResourceManager<TT> imageManager) {
            mType = type;
            mUrlString = urlString;
            mImageManager = imageManager;
        }

        /**
         * Loads the resource from the URL and passes it to the resource manager.
         */
        public void run() {
            InputStream in = null;
            TT resource = null;
            try {
                URL url = new URL(mUrlString);
                URLConnection urlCon = url.openConnection();
                in = urlCon.getInputStream();
                // mType is compared by identity, so only exactly Image.class or String.class load
                // anything. Any other type leaves resource null.
                if (mType == Image.class) {
                    // we don't cache urls via Personas image loader
                    resource = (TT)PersonasResourceLoader.loadImageFromInputStream(in, false, null);
                }
                else if (mType == String.class) {
                    resource = (TT)PersonasResourceLoader.loadResourceFromInputStream(in, false, null);
                }
            } catch (Exception e) {
                T.raceError("PersonasResourceRetriever.doInBackground(): exception occured: " + e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        T.raceError("PersonasResourceRetriever.doInBackground(): exception occured: " + e);
                    }
                }
            }
            // setResource runs even after a failure, so consumers always get a callback, possibly
            // with null. It runs on this worker thread, not the caller's.
            mImageManager.setResource(mUrlString, resource);
        }
    }


	/**
	 * Asynchronous image loading via the dataProvider.
	 * @param strUrl - the image URL.
	 * @param dataMgr - the data manager used to get/load the image.
	 * @param imageManager - the image manager.
	 */
	private static void loadImageFromDataProviderAsync(String strUrl, GuiDataMgr dataMgr,
            PersonasResourceManager<Image> imageManager) {
		InputStream in = null;
		GuiDataProvider dp = new GuiDataProvider(dataMgr);
		try {
			ResourceDataSubscriber<Image> subscriber = new ResourceDataSubscriber(Image.class, dataMgr, imageManager);
			// A true result means the data is already available and is read immediately. Otherwise
			// the subscriber's subscribeDataAvailable or subscribeError delivers the result later.
			if (dp.SetDataFromUrlAsync("", "", strUrl, subscriber)) {
		        in = dp.GetDataAsStream("", "");
		        // The cacheable flag comes from the row set attributes, so only data that the
		        // server marks as cacheable is persisted.
		        boolean isCacheable = dp.getRowSetAttribute("", "").getApiAttributes().mIsCacheable;
		        Image image = loadImageFromInputStream(in, isCacheable, strUrl);
		        imageManager.setResource(strUrl, image);
			}
		} catch (Exception e) {
			T.raceError("PersonasResourceLoader.loadImageFromDataProviderAsync(): exception occured: " + e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					T.raceError("PersonasResourceLoader.loadImageFromDataProviderAsync(): exception occured: " + e);
				}
			}
		}
	}


	/**
	 * Asynchronous resource loading via the dataProvider.
	 * @param strUrl - the resource URL.
	 * @param dataMgr - the data manager used to get/load the resource.
	 * @param resourceManager - the resource manager.
	 */
	private static void loadResourceFromDataProviderAsync(String strUrl, GuiDataMgr dataMgr,
            PersonasResourceManager<String> resourceManager) {
		InputStream in = null;
		GuiDataProvider dp = new GuiDataProvider(dataMgr);
		try {
			ResourceDataSubscriber<String> subscriber
			        = new ResourceDataSubscriber(String.class, dataMgr, resourceManager);
			if (dp.SetDataFromUrlAsync("", "", strUrl, subscriber)) {
		        in = dp.GetDataAsStream("", "");
		        boolean isCacheable = dp.getRowSetAttribute("", "").getApiAttributes().mIsCacheable;
		        String resource = loadResourceFromInputStream(in, isCacheable, strUrl);
		        resourceManager.setResource(strUrl, resource);
			}
		} catch (Exception e) {
			T.raceError("PersonasResourceLoader.loadResourceFromDataProviderAsync(): exception occured: " + e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					T.raceError("PersonasResourceLoader.loadResourceFromDataProviderAsync(): exception occured: " + e);
				}
			}
		}
	}


	/**
	 * The whole stream is read into memory in 4096-byte chunks. An empty stream yields null rather
	 * than "", and null is never cached.
	 */
	private static String loadResourceFromInputStream(InputStream in, boolean cacheIt, String strUrl) {
		String retVal = null;
		try {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            // convert byte array to string
            if (result.size() > 0) {
                // we assume always UTF8
                retVal = result.toString("UTF-8");
            }
	   } catch (IOException e) {
			T.raceError("PersonasResourceLoader.loadResourceFromInputStream(): exception occured: " + e);
			e.printStackTrace();
		}

        if ((retVal != null) && cacheIt) {
			if (PersonasManager.isCachingOn()) {
                String key = GuiUtilities.getMd5HexString(strUrl);
                // The key derivation must match the one used in loadResourceFromPersistenceCache,
                // or cached entries will never be found.
                PersistenceManager.writeObject(PersistenceManager.kClass_PersRes, key, retVal, false);
			}
		}
        return retVal;
	}

	private static Image loadImageFromInputStream(InputStream in, boolean cacheIt, String strUrl) {
		ImageIcon retVal = null;
		try {
            // Disabling the ImageIO disk cache here changes a global ImageIO setting, which
            // affects the whole process.
            ImageIO.setUseCache(false);

	        // ImageIO.read returns null for an unrecognised format. No ImageIcon is created
	        // then and null is returned.
	        BufferedImage bufImg = ImageIO.read(in);
	        retVal = bufImg != null ? new ImageIcon(bufImg) : null;

			if (cacheIt && retVal != null) {
				if (PersonasManager.isCachingOn()) {
                    String key = GuiUtilities.getMd5HexString(strUrl);
					PersistenceManager.writeObject(PersistenceManager.kClass_PersRes, key, retVal, false);
				}
			}
		} catch (IOException e) {
			T.raceError("PersonasResourceLoader.loadImageFromInputStream(): exception occured: " + e);
			e.printStackTrace();
		}
		// The ImageIcon is what gets persisted, because the cache reader casts the stored object
		// to ImageIcon. Callers receive only the Image inside it.
		return retVal != null ? retVal.getImage() : null;
	}


	/**
	 * Implementation of the dataSubscriber interface.
	 * Used to load resources via the data provider in an asynchronous fashion.
	 */
	private static class ResourceDataSubscriber<TT> implements GuiDataSubscribeI {

        private final Class<TT> mType;
        private GuiDataMgr mDataMgr = null;
		private PersonasResourceManager<TT> mResourceManager  = null;

		public ResourceDataSubscriber(Class<TT> type, GuiDataMgr dataMgr,
                PersonasResourceManager<TT> imageManager) {
            mType = type;
            mDataMgr = dataMgr;
			mResourceManager = imageManager;
		}

		public void subscribeDataAvailable(String urlString) {
            TT image = loadImageFromDataProvider(urlString, mDataMgr);
            mResourceManager.setResource(urlString, image);
		}

		public void subscribeError(String urlString) {
	    	T.raceError("PersonasResourceLoader.subscribeError(): can't load image. " + urlString);
            mResourceManager.setResource(urlString, null);
		}

		/**
		 * Despite the name, this method loads either images or strings depending on mType. It
		 * fetches synchronously, because it runs only after the data is reported available.
		 */
		private TT loadImageFromDataProvider(String strUrl, GuiDataMgr dataMgr) {
			InputStream in = null;
	        TT retVal = null;
			GuiDataProvider dp = new GuiDataProvider(dataMgr);
			try {
                dp.SetDataFromUrl("", "", strUrl);
                boolean isCacheable = dp.getRowSetAttribute("", "").getApiAttributes().mIsCacheable;

                in = dp.GetDataAsStream("", "");
                if (mType == Image.class) {
        	        retVal = (TT)PersonasResourceLoader.loadImageFromInputStream(in, isCacheable, strUrl);
                }
                else if (mType == String.class) {
                    retVal = (TT)PersonasResourceLoader.loadResourceFromInputStream(in, isCacheable, strUrl);
                }
			} catch (Exception e) {
				T.raceError("PersonasResourceLoader.loadImageFromDataProvider(): exception occured: " + e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						T.raceError("PersonasResourceLoader.loadImageFromDataProvider(): exception occured: " + e);
					}
				}
			}
			return retVal;
		}
	}
}
