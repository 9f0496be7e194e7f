package com.sap.jnet.types;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetConstants;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.ArrayList;
import java.util.Locale;

/**
 *	JNetTypeRepository is a static cache of type definitions for JNet
 */
public class JNetTypeRepository {

/**************************************************************
 *	data
 */
	private static ArrayList alIDs_ = new ArrayList();
	private static JNetTypeRepository trDefault_ = null;
	private static JNet jnet_ = null;

	/**
	 *	the typerep's id, as specified in XML, if any
	 */
	String id = null;
	/**
	 *	the typerep's version, as specified in XML, if any
	 */
	String version = null;

	/**
	 * Clearing the loaded ids lets repositories with the same id load again. Clearing jnet_ makes
	 * the next constructor reset the known types.
	 */
	public final static void resetStatics() {
		alIDs_ = new ArrayList();
		trDefault_ = null;
		jnet_ = null;
	}

/**************************************************************
 *	construction
 */
	/**
	 *	constructor for JNetTypeRepository; the new instance becomes the default repository;
	 *	the known types are reset when no jnet was set before
	 *
     * @param jnet which jnet we're working for
     */
	public JNetTypeRepository(JNet jnet) {
		// The known types are reset only when no jnet is set, so later repositories add to the
		// types already loaded.
		if (JNetTypeRepository.jnet_ == null)
			JNetType.reset();
		JNetTypeRepository.jnet_ = jnet;
		trDefault_ = this;
	}

/**************************************************************
 *	DOM serialization
 */
	/**
	 *	read the type definitions from a &lt;TypeRepository&gt; element; children named 'types'
	 *	specify their class via the 'class' attribute
	 */
	public void fromDOMElement(UDOMElement e) {
		if (e == null)
			return;
		if (!e.getName().equals("TypeRepository"))
			return;
		String name = null;

		/* check whether we have already loaded this one */
		id = e.getAttribute("id");
		// A repository without an id is read every time. One with an id is read only once, until
		// resetStatics. The id is recorded before its children are read.
		if (U.isString(id)) {
			if (alIDs_.contains(id))
				return;
			alIDs_.add(id);
		}
		version = e.getAttribute("version");

		UDOMElement[] ee = e.getChildren();
		for (int i = 0; i < ee.length; i++) {
			name = ee[i].getName();
			// A "types" child names its class in the "class" attribute; any other child uses its
			// element name as the class name. Children without a name are skipped.
			if ("types".equals(name)) {
				name = ee[i].getAttribute("class");
			}
			if (U.isString(name))
				JNetType.classFromDOMElement(name, ee[i]);
		}
	}

	/**
	 *	get a JNetType that is categorized as the kind specified, and equals the type name given
	 *
     * @param kind what kind of type we're looking for
     * @param name name of the type we're looking for
     * @return the type for the kind and name specified
     */
	public final static JNetType getType(int kind, String name) {
		return (JNetType.getType(kind, name, true));
	}

	/**
	 *	get the JNetType that is equal to the type name given, the type must be part of the category with the name
	 *	specified
	 *
     * @param category the category name
     * @param name the type name to look for
     * @return the JNetType specified for the category and name given
     */
	public final static JNetType getType(String category, String name) {
		return (JNetType.getType(category, name, true));
	}

	/**
	 *	get all the ID's that were loaded successfully up to now
	 *
     * @return all the ids of the type repositories read so far
     */
	public static String[] getIDs() {
		// The ids come back in the order they were loaded.
		return ((String[])alIDs_.toArray(new String[alIDs_.size()]));
	}

/**************************************************************
 *	specialties
 */
	/**
	 *	load the types specified by this DOM element into the default repository; a repository whose id
	 *	has been loaded already is skipped
	 *
     * @param e DOM element specifying the new TypeRepository
     */
	public static void loadFromDOMElement(UDOMElement e) {
		// A repository must have been constructed first, since trDefault_ is null until then.
		trDefault_.fromDOMElement(e);
	}

	/**
	 *	load the type repositories for the ID's provided that have not been read yet
	 *
     * @param ids typereps needed to be loaded from xml
     */
	public static void testIDs(String[] ids) {
		String[] s = getIDs();
		for (int i = 0; i < ids.length; i++)
			if (U.indexOf(s, ids[i]) < 0) {
				/* we have a typerep to be loaded... */
				UDOMElement ee = jnet_.getResourceDOM(ids[i] + ".xml");
				if (ee != null) {
					ee = ee.getChild("TypeRepository");
					if (ee != null)
						loadFromDOMElement(ee);
				}
				// The app path is tried only for ids found in JNetConstants.GraphTypes at a
				// position above 0, ignoring case.
				if (U.indexOf(s, ids[i]) < 0 && U.indexOfIgnoreCase(JNetConstants.GraphTypes, ids[i]) > 0) {
					// Locale.ENGLISH keeps the lowercase path independent of the default locale.
					ee = jnet_.getResourceDOM("apps/" + ids[i].toLowerCase(Locale.ENGLISH) + "/TypeRepository.xml");
				}
				if (ee != null) {
					ee = ee.getChild("TypeRepository");
					if (ee != null)
						loadFromDOMElement(ee);
				}
			}
	}

	/**
	 *	dump the ids read and all types as known
	 *
     * @param testpass passed on to JNetType.dumpAll
     */
	public static void dump(boolean testpass) {
		UTrace.out.println("========== JNet TypeRepository ==========");
		String[] ss = getIDs();
		UTrace.out.println("=== " + ss.length + " typerep(s) read:");
		for (int i = 0; i < ss.length; i++)
			UTrace.out.println("=== '" + ss[i] + "'");
		JNetType.dumpAll(testpass);
		UTrace.out.println("========== JNet TypeRepository ======End=");
	}
}
