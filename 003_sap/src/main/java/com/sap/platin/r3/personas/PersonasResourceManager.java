package com.sap.platin.r3.personas;

import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.awt.Image;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class for getting Personas resources (Images,JS-scripts,etc...).
 * Whenever a resource is requested, each consumer that used this method as
 * callback will be notified and gets the resource back.
 *
 * @param <TT> the type of resource.
 */
public class PersonasResourceManager<TT> {

    private GuiSession mSession;
    private PersonasManager mPersonasManager;
	/**
	 * A URL present here, even with a null value after a failed load, counts as loaded. It is
	 * never requested again until cleanUp.
	 */
	private HashMap<String, TT> mResourceStorage;
	/**
	 * This holds the pending consumers per URL. An entry exists only while a load is in flight and
	 * is removed once notifyConsumers runs.
	 */
	private HashMap<String, Vector<NotificationClass<TT>>> mResourceSubscribers;

    /**
     * Constructor.
     * @param session the GuiSession used to access cache-manager and/or connection manager.
     * @param pManager the PersonasManager to perform URL whitelist check.
     */
    public PersonasResourceManager(GuiSession session, PersonasManager pManager) {
        trace("PersonasResourceManager", " constructor");
        mSession = session;
        mPersonasManager = pManager;
        mResourceStorage = new HashMap<String, TT>();
		mResourceSubscribers = new HashMap<String, Vector<NotificationClass<TT>>>();
	}

    /**
     * Cleans all used members in this class.
     */
    public void cleanUp() {
        trace("cleanUp", "");
        mResourceStorage.clear();
		mResourceSubscribers.clear();
    }

    /**
     * Gets access to the PersonasManager.
     * @return - the PersonasManager.
     */
    public PersonasManager getPersonasManager() {
        return mPersonasManager;
    }

    /**
     * Loads the resource by URL and notifies the consumer when it is available.
     * @param url - the resource URL.
     * @param consumer - the callback - may be null to only start loading.
     * @param cookie - an object which is passed back to the consumer.
     * @param type - the type of resource (supported are Image.class, String.class)
     */
    public void loadResource(String url, PersonasResourceConsumerI<TT> consumer, Object cookie, Class type) {
        trace("loadResource", "url='" + url + "', " + consumer);
		if (consumer == null) {
			// With no consumer, a load starts only if the URL is neither stored nor already in
			// flight. The empty vector marks it as in flight.
			if (!mResourceStorage.containsKey(url)) {
				Vector<NotificationClass<TT>> notificationVector = mResourceSubscribers.get(url);
				if (notificationVector == null) {
					trace("loadResource", "   start image loading.");
					notificationVector = new Vector<NotificationClass<TT>>();
					// The vector must be registered before the loader is called, because a cache
					// hit calls setResource synchronously and needs the entry in order to clear
					// it.
					mResourceSubscribers.put(url, notificationVector);
	                if (type == Image.class) {
	                    PersonasResourceLoader.loadImage(url, mSession, (PersonasResourceManager<Image>)this);
	                }
	                else if (type == String.class) {
	                    PersonasResourceLoader.loadResource(url, mSession, (PersonasResourceManager<String>)this);
	                }
				}
				else {
					trace("loadResource", "   image is already on its way");
				}
			}
			else {
                trace("loadResource", "   image is already on its way");
			}
		}
		else {
			// we have a consumer
			if (mResourceStorage.containsKey(url)) {
				TT resource = mResourceStorage.get(url);
                trace("loadResource", "   found in cache.");
                if (resource instanceof Image) {
                    consumer.setPersonasResourceCallback(url, resource, cookie);
                }
                else if (resource instanceof String) {
                    consumer.setPersonasResourceCallback(url, resource, cookie);
                }
			}
			else {
				// This check is always true because the outer branch already excluded stored URLs.
				if (!mResourceStorage.containsKey(url)) {
					boolean needToLoadResource = false;
					Vector<NotificationClass<TT>> notificationVector = mResourceSubscribers.get(url);
					if (notificationVector == null) {
						notificationVector = new Vector<NotificationClass<TT>>();
						mResourceSubscribers.put(url, notificationVector);
						needToLoadResource = true;
					}
					trace("loadResource", "   add consumer to notification vector.");
					NotificationClass<TT> nc = new NotificationClass<TT>(consumer, cookie);
					// The consumer is queued before loading starts, so a synchronous cache hit
					// inside loadImage still notifies this consumer.
					notificationVector.add(nc);
					trace("loadResource", "   consumer#: " + notificationVector.size());
					if (needToLoadResource) {
						trace("loadResource", "   start image loading.");
		                // A type other than Image.class or String.class leaves the vector
		                // registered with nothing loading it, so these consumers are never
		                // notified.
		                if (type == Image.class) {
		                    PersonasResourceLoader.loadImage(url, mSession, (PersonasResourceManager<Image>)this);
		                }
		                else if (type == String.class) {
		                    PersonasResourceLoader.loadResource(url, mSession, (PersonasResourceManager<String>)this);
		                }
					}
				}
			}
		}
    }


    /**
     * Protected method for setting a resource.
     * Called from the PersonasResourceLoader.
     * @param url - the resource URL.
     * @param resource - the resource.
     */
    protected void setResource(String url, TT resource) {
        trace("setResource", " url='" + url + "', " + resource);
		// The value is stored before notification, so a consumer that calls loadResource from its
		// callback receives the stored value directly.
		mResourceStorage.put(url, resource);
		// notify the consumers
		notifyConsumers(url, resource);
    }

	/**
	 * Notifies all consumers which requested the resource referenced by the URL.
	 * @param urlString - The resource URL.
	 * @param image - The resource.
	 */
	private void notifyConsumers(String urlString, TT image) {
        trace("notifyConsumers", " url='" + urlString + "', " + image);
		Vector<NotificationClass<TT>> notificationVector = mResourceSubscribers.get(urlString);
		if (notificationVector != null) {
            trace("notifyConsumers", "   consumers: " + notificationVector.size());
            Iterator<NotificationClass<TT>> it = notificationVector.iterator();
			while (it.hasNext()) {
				NotificationClass<TT> nc = it.next();
				PersonasResourceConsumerI<TT> currConsumer = nc.getConsumer();
				Object cookie = nc.getCookie();
				// a consumer may not accept the resource type, so a ClassCastException is caught and traced
				try {
				    // Only ClassCastException is caught. Any other exception from a consumer stops
				    // the loop, and the remove below is skipped.
				    currConsumer.setPersonasResourceCallback(urlString, image, cookie);
				}
				catch (ClassCastException e) {
					T.raceError("PersonasResourceManager.notifyConsumers() class cast exception occured. ", e);
				}
			}
			// The subscriber entry is removed only after all consumers have been notified. Later
			// requests are served from mResourceStorage.
			mResourceSubscribers.remove(urlString);
		}
		else {
            trace("notifyConsumers", "   No consumers in the queue");
		}
	}


    /**
     * Helper method for tracing the resource methods.
     * @param methodName - the name of the method where the trace comes from
     * @param trace - the trace-string.
     */
    private static void trace(String methodName, String trace) {
        if (T.race("PERSONAS")) {
            T.race("PERSONAS", "PersonasResourceManager." + methodName + "(): " + trace);
        }
	}


	/**
	 * Data container holding a consumer and its cookie.
	 */
    private class NotificationClass<T> {
		private PersonasResourceConsumerI<T> mConsumer;
		private Object mCookie;
		public NotificationClass(PersonasResourceConsumerI<T> conusmer, Object cookie) {
			this.mConsumer = conusmer;
			this.mCookie = cookie;
		}
		public PersonasResourceConsumerI<T> getConsumer() {
			return mConsumer;
		}
		public Object getCookie() {
			return mCookie;
		}
	}
}
