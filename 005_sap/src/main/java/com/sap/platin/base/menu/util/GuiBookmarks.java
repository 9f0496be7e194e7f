package com.sap.platin.base.menu.util;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * GuiBookmarks is responsible for creating a bookmark list.
 */
public class GuiBookmarks {
	/** The bookmark file name. */
	private static final String kBookmarkFile = "com/sap/platin/base/menu/util/bookmarks.xml";
	/** The bookmark XML node name. */
	private static final String kBookmarNode = "bookmark";
	/** The bookmark name attribute. */
	private static final String kBookmarAttrName = "name";
	/** The icon attribute. */
	private static final String kIconAttrName = "icon";
	
	/**
	 * Gets the bookmarks. The bookmark file is loaded through the class loader
	 * of GuiBookmarks, or the system class loader if there is none. If the
	 * bookmark file can not be found, an empty list is returned.
	 *  
	 * @return the bookmark list
	 */
	public static ArrayList<Bookmark> getBookmarks() {
		ArrayList<Bookmark> bookmarks = new ArrayList<>();
		InputStream stream = null;
		// Resources are looked up from the root of the class path, so the path has no leading
		// slash; a null loader means the bootstrap loader, which cannot serve this resource.
		ClassLoader loader = GuiBookmarks.class.getClassLoader();

		if (loader == null) {
			stream = ClassLoader.getSystemResourceAsStream(kBookmarkFile);
		} else {
			stream = loader.getResourceAsStream(kBookmarkFile);
		}

		if (stream != null) {
			try {
				// Closing the reader also closes the stream; the finally block below closes the
				// stream again, which is harmless.
				try (InputStreamReader isr = new InputStreamReader(stream)) {
					try (BufferedReader bis = new BufferedReader(isr)) {
						XMLNode root = XMLNode.parseFrom(bis);
						Enumeration<XMLNode> children = root
								.getChildren();
						while (children.hasMoreElements()) {
							XMLNode child = children.nextElement();
							// Only direct children of the root named "bookmark" count; other
							// elements are skipped, and nested ones are never visited.
							if (child.getName().equals(kBookmarNode)) {
								// Missing name or icon attributes go in as whatever XMLNode
								// returns; the element text becomes the URL and is trimmed.
								Bookmark bm = new Bookmark(child
										.getAttribute(kBookmarAttrName), child
										.getValue(), child
										.getAttribute(kIconAttrName));
								
								bookmarks.add(bm);
							}
						}	
					}
				} catch (java.io.IOException e) {
					T.raceError("GuiBookmarks.getBookmarks(): Error closing buffered reader: "+e, e);
				}
			} catch (Exception e) {
				if (T.race("APP")) {
					T.raceError("GuiBookmarks.getBookmarks() Error when reading " + "bookmark file <" + kBookmarkFile + ">", e);
				}
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						T.raceError("GuiBookmarks.getBookmarks(): Error closing stream: "+e, e);
					}
				}
			}
		} else {
			if (T.race("APP")) {
				T.raceError("GuiBookmarks.getBookmarks() file not found! <" + kBookmarkFile + ">");
			}
		}

		return bookmarks;
	}

	/**
	 * The bookmark class is responsible for every bookmark item. It has the
	 * name of the bookmark. The URL is the location and the icon is the icon
	 * for the bookmark.
	 */
	public static class Bookmark {
		/**
		 * The bookmark item name.
		 */
		private String mName;
		/**
		 * The URL as string.
		 */
		private String mUrlString;
		/**
		 * The icon.
		 */
		private String mIcon;

		/**
		 * Bookmark constructor.
		 * 
		 * @param name The bookmark name.
		 * @param urlString The URL.
		 * @param icon The icon.
		 */
		public Bookmark(String name, String urlString, String icon) {
			mName = name;
			// A null URL stays null; anything else loses leading and trailing whitespace, so "  x
			// " becomes "x".
			mUrlString = (urlString == null) ? null : urlString.trim();
			mIcon = icon;
		}

		/**
		 * Gets the bookmark name.
		 * 
		 * @return The name.
		 */
		public String getName() {
			return mName;
		}

		/**
		 * Gets the URL.
		 * 
		 * @return The URL.
		 */
		public String getUrlString() {
			return mUrlString;
		}

		/**
		 * Gets the icon.
		 * 
		 * @return The icon.
		 */
		public String getIcon() {
			return mIcon;
		}
	}
}
