package com.sap.platin.base.util;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;

public class LanguageSlimReader {

    /**
     * The allowed group names of a SLIM file together with their descriptions.
     */
	
	public static final String[][] kGroupNAMES = {
		{"XBLI", "Bullet List Item Text"},
		{"XBUT", "Pushbutton Text"},
		{"XCKL", "Label for Checkbox"},
		{"XCOL", "Column Header"},
		{"XFLD", "Field Label"},
		{"XGRP", "Group Title"},
		{"XLNK", "Hyperlink Text"},
		{"XLOG", "Log Entry"},
		{"XLST", "(Dropdown) List Box Item"},
		{"XMEN", "Menu Header"},
		{"XMIT", "Menu Option"},
		{"XMSG", "Message Text"},
		{"XRBL", "Label for Radiobutton"},
		{"XSEL", "Selection Text (obsolete)"},
		{"XTBS", "Tabstrip Text"},
		{"XTIT", "Title"},
		{"XTOL", "Quick Info Text"},
		{"XTND", "Tree Node Text"},
		{"XTXT", "General Text"},
		{"YBLI", "Bullet List Item Text"},
		{"YDEF", "Definition"},
		{"YDES", "Description"},
		{"YINS", "Instruction"},
		{"YTXT", "General Text"},
		{"YLOG", "Log Entry"},
		{"YTIC", "Ticker / Marquee"},
		{"YMSG", "Message Text"},
		{"YINF", "Information"},
		{"YTEC", "Technical Text (for developers, consultants, administrators)"}	
	};
	
	/** the default group we should use if all fails */
	public static final String kDefaultGroupName = "XTXT";
	public static final int kDefaultLen = 50;
	
    /** the filename for the current document, could be an empty non existing file! */
    private File mFile;
    
    /** in case we have a stream -> no file*/
    private InputStream mStream;
    
    /** header data of the file */
    private SlimHeader mHeader = new SlimHeader();
    
    /** the current document */
    private XMLNode mRootNode;
    
    private static final String kXMLVersion = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    
    private static final String kSLIMVersion = "slimEd=\"1.0\" xmlns=\"www.sap.com/slim\"";
    
    private static final String kNodeSLIM = "slim";
    
    private static final String kNodeHeader = "header";
    private static final String kNodeHeaderLocale = "locale";
    private static final String kNodeHeaderLocaleDevel = "develLc";
    private static final String kNodeHeaderLocaleContent = "contentLc"; 
    // optional "xmlLc", "translLc" ; 
    // ISO 639 code xxx if the germanOnly translation type is used, xxx . if the germanSap is used
    private static final String kNodeHeaderObjType = "objType"; // or "file"
    private static final String kNodeHeaderCollection = "collection";
    private static final String kNodeHeaderDomain = "domain"; // = "BC-FES-JAV"
    private static final String kNodeHeaderContentName = "contentName"; // optional "contentRelease"
    private static final String kNodeHeaderDefaults = "defaults";
    private static final String kNodeHeaderMaxLength = "maxL"; // value as int
    private static final String kNodeHeaderWorkflow = "workflow";

    private static final String kNodeHeaderContact = "contacts";
    private static final String kNodeHeaderDeveloper = "developer";
    
    private static final String kNodeHeaderApplSpec = "applSpec"; // -> recommended
    private static final String kNodeHeaderApplSpecDesc = "ASD"; // description
    
    private static final String kAttrKey = "tK";  
    
    private static final String kNodeBody = "body";
    private static final String kNodeGroup = "loGrp";
    private static final String kAttrGroupClass = "grpClass";
    //Type of text container (dependent on grpName)
    //textType Value/label text container. Exactly one loC. Default type (value texts).
    //longText Text container for multiline values or multiline labels. Exactly one loC.
    //longLabel Long form label. Repeat loC containers with subscript. Is associated directly to 
    //        a value text container with one loC.
    private static final String kAttrGroupName = "grpName";
    
    private static final String kNodeLO = "lo"; // line object + gateway + inline object
    private static final String kAttrLOmaxLen = "maxL";  // Maximum text length
   
    private static final String kNodeLoC = "loC"; // language child
    private static final String kAttrGroupClassValText = "textType"; // default is textType
    
	/** the basic default document */
	private static final String kDefaultDoc = kXMLVersion + "<" + kNodeSLIM + " " + kSLIMVersion + ">\n</" + kNodeSLIM + ">\n";

    /** all the keys for faster access */
	private HashMap<String, Integer> mPropertiesIdx;
	
    /** the list of the different properties */
    private ArrayList<LangProperty> mProperties;
    
    /**
     * Default constructor.
     *
     * @param file the slim file
     */
    public LanguageSlimReader(File file) {
    	this(file, Locale.ENGLISH);
    }
    
    /**
     * Default constructor.
     *
     * @param str the slim file content
     */
    public LanguageSlimReader(InputStream str) {
    	this(str, Locale.ENGLISH);
    }
    
    /**
     * Default constructor.
     *
     * @param file the slim file
     */
    public LanguageSlimReader(File file, Locale locale) {
    	setFile(file, locale);
    	// set the default locale data the rest is taken from the xml file all though the getter/ setter
    	// of the slimHeader are available to set
    	getHeadData().setLang(locale);
    }
    
    /**
     * Default constructor.
     *
     * @param str the slim file content
     */
    public LanguageSlimReader(InputStream str, Locale locale) {
    	setFile(str, locale);
    	// set the default locale data the rest is taken from the xml file all though the getter/ setter
    	// of the slimHeader are available to set
    	getHeadData().setLang(locale);
    }   
    

    /**
     * Get the head data information object
     */
    protected SlimHeader getHeadData() {
    	return mHeader;
    }
    
    /**
     * Set the file we should use for parsing
     *
     * @param file file to set
     */
    private void setFile(File file, Locale locale) {
    	mRootNode = parseDocument(file);
    	getHeadData().setLang(locale);
    	updateFromDoc();
    }
    
    /**
     * Set the stream we should use for parsing
     *
     * @param file stream to set
     * @param locale the related locale
     */
    private void setFile(InputStream file, Locale locale) {
    	// The T.race check keeps the message string from being built when the LANG trace is off.
    	if (T.race("LANG")) {
    		T.race("LANG", "LanguageSlimReader.setFile(InputStream, Locale) Locale: " + locale);
    	}
    	getHeadData().setLang(locale);
    	mRootNode = parseDocument(file);
    	// The stream constructor fails hard on an unparsable stream, while the file constructor
    	// falls back to the empty default document.
    	if (mRootNode == null) {
    		throw new RuntimeException("XML Parser Error");
    	}
    	updateFromDoc();
    }
    
    private XMLNode parseDocument() {
        XMLNode root = null;
        try {
            // The file is preferred when it exists. A missing file falls through to the stream,
            // and if neither gives a tree an empty slim document is parsed instead.
            if (mFile != null && mFile.exists()) {
                root = loadNode(mFile.getPath());
            }else if (mStream != null) {
            	root = loadNode(mStream);
            }
            
            if (root == null) {
            	T.race("LANG", "LanguageSlimReader.parseDocument() default document created");
            	root = loadNode(new StringReader(kDefaultDoc));
            }
        } catch (Exception exc) {
        	if (mFile != null && mFile.exists()) {
        		T.raceError("Exception parsing file <" + mFile.getPath() + ">", exc);
        	}else {
        		T.raceError("Exception parsing InputStream", exc);
        	}
        }
    	return root;
    }
    
    /**
     * Parses the File and return the Document DOM tree.
     *
     * @param inFile the file of the document
     * @return the document DOM tree
     */
    private XMLNode parseDocument(File inFile) {
        // This uri is built but never used. Parsing reads mFile directly.
        String uri = "file:" + inFile.getAbsolutePath();
        if (File.separatorChar == '\\') {
        	uri = uri.replace('\\', '/');
        }
        mFile = inFile;
        mStream = null;
        return parseDocument();
    }
    

    /**
     * Parses the inputstream and return the Document DOM tree.
     *
     * @param stream the stream of the document
     * @return the document DOM tree
     */
    private XMLNode parseDocument(InputStream stream) {
        // Unlike the file path, this creates the property list before parsing. updateFromDoc also
        // creates it if it is still missing.
        if (mProperties == null) {
        	mProperties = new ArrayList<LangProperty>();
        }

        mFile = null;
        mStream = stream;
    	return parseDocument();
    }
    
    
    
    private XMLNode getRootNode(){
    	// Lazy parse: on first access the tree is read from mFile or mStream, or from the default
    	// document, and must have the slim root element.
    	if (mRootNode == null) {
    		mRootNode = parseDocument();
    		// parseDocument returns null after a parse exception, which makes this line throw
    		// NullPointerException.
    		if (!kNodeSLIM.equals(mRootNode.getName())) {
        		// throw exception
        		throw new IllegalArgumentException("No SLIM file: <" + mRootNode.getName() +">");
    		}
    		// Called for their side effect. A missing header is inserted at position 0 and a
    		// missing body is appended, so later lookups always find both.
    		getHeader();
    		getBody();
    	}
    	return mRootNode;
    }
    
    
    private XMLNode getChildByName(XMLNode parent, String name){
    	return getChildByName(parent, name, false);
    }
    
    
    /**
     * Returns the first direct child with the given name. With create set, a missing child is
     * appended at the end, otherwise null is returned.
     */
    private XMLNode getChildByName(XMLNode parent, String name, boolean create){
    	Enumeration<XMLNode> childs = parent.getChildren();
    	while (childs.hasMoreElements()) {
			XMLNode node = childs.nextElement();
			if (node.getName().equals(name)) {
				return node;
			}
		}
    	// nicht gefunden
    	XMLNode node = null;
    	if (create) {
    		node = new XMLNode(name);
    		parent.add(node);
    	}
    	return node;
    }
    
    
    private XMLNode getGroupByName(String groupName) {
    	// Unknown or null group names are replaced by kDefaultGroupName, so any lookup lands in a
    	// valid group.
    	groupName = checkGroupName(groupName);
    	XMLNode body = getBody();
    	Enumeration<XMLNode> childs = body.getChildren();
    	while (childs.hasMoreElements()) {
			XMLNode node = childs.nextElement()	;
			if (node.getName().equals(kNodeGroup)) {
				String nodeName = node.getAttribute(kAttrGroupName);
				if (nodeName != null) {
					if (nodeName.equals(groupName)) {
						return node;
					}
				}
			}
			
		}
    	// gruppe gibt es noch nicht somit muss ich ne neue erstellen
    	return createGroup(groupName);
    }
    
    
    private XMLNode createGroup(String groupName) {
    	// createGroup checks the name again and throws for names outside kGroupNAMES, but
    	// checkGroupName has already mapped such names to XTXT.
    	if (groupName != null && hasGroupName(groupName)) {
        	XMLNode body = getBody();
        	XMLNode groupNode = new XMLNode(kNodeGroup);
        	groupNode.setAttribute(kAttrGroupName, groupName);
        	// New groups always get the textType class. Existing groups keep whatever class they
        	// had when read.
        	groupNode.setAttribute(kAttrGroupClass, kAttrGroupClassValText); 
        	body.add(groupNode);    		
        	return groupNode;
    	}
    	throw new IllegalArgumentException("Group <" + groupName + "> not allowed");
    }
    
    /**
     * With create set, a missing attribute on a non-null node is written as "" and "" is returned.
     * A null node always gives null.
     */
    private String getAttribute(XMLNode node, String key, boolean create) {
    	String val = null;
    	if (node != null) {
    		val = node.getAttribute(key);
    	}
    	
    	if (create) {
    		if (val == null && node != null) {
    			node.setAttribute(key, "");
    			val = "";
    		}
    	}
    	return val;
    }

  
    private XMLNode getHeader(){
    	// getRootNode may parse and then call getHeader again. That inner call creates the header,
    	// so this lookup finds it.
    	XMLNode header = getChildByName(getRootNode(), kNodeHeader);
    	if (header == null) {
        	XMLNode root = getRootNode();
        	header = new XMLNode(kNodeHeader);
        	// The header has to be the first child of slim, so it is inserted at index 0 rather
        	// than appended.
        	root.add(header, 0); // needs to be the first tag
    	}
    	return header;
    }
    
    private XMLNode getBody(){
    	XMLNode body = getChildByName(getRootNode(), kNodeBody);
    	if (body == null) {
        	XMLNode root = getRootNode();
        	body = new XMLNode(kNodeBody);
        	root.add(body);
    	}
    	return body;
    }
    
    
    private XMLNode getGroupXMLNode(String groupName, String propKey){
    	XMLNode groupNode = getGroupByName(groupName);
    	Enumeration<XMLNode> childs = groupNode.getChildren();
    	while (childs.hasMoreElements()) {
			XMLNode elem = childs.nextElement();
			if (elem.getName().equals(kNodeLO)) {
				// With create set to true, an lo without tK gets an empty tK attribute written to
				// it, so the key is never null.
				String key = getAttribute(elem, kAttrKey, true);
				if (key.equals(propKey)) {
					return elem;
				}
			}
		}
    	// language object wurde noch nicht gefunden somit muss ich eins bauen
    	XMLNode elem = new XMLNode(kNodeLO);
    	elem.setAttribute(kAttrKey, propKey);
    	XMLNode elemC = new XMLNode(kNodeLoC);
    	elemC.setValue("");
    	elem.add(elemC);
    	groupNode.add(elem);
    	return elem;
    }
    
    
    
    
    /**
     * Set the text of node with given property
     * 
     * @param key the property key
     * @param groupName the group in which the property is defined
     * @param text the text to set
     * @param length -1 if there is no size available
     */
    public void setXMLNode(String key, String groupName, int length, String text) {
    	groupName = checkGroupName(groupName);
    	XMLNode prop = getGroupXMLNode(groupName, key);
    	// Existing maxL is overwritten for lengths above 0 and removed for 0 or -1. No attribute
    	// is written when the length is 0 or less.
    	String attr = getAttribute(prop, kAttrLOmaxLen, false);
    	if (attr == null) {  // no found
    		if (length > 0) {
        		attr = getAttribute(prop, kAttrLOmaxLen, true); // create the maxlength
    		}
    	}
    	if (attr != null) { // we have the attribut
    		if (length > 0) {
    			prop.setAttribute(kAttrLOmaxLen, length);
    		}else { // remove the value because we don't have defined a length
    			prop.removeAttribute(kAttrLOmaxLen);
    		}
    	}

    	// Assumes the lo has a loC child. Nodes created here always have one, but a read lo
    	// without loC gives NullPointerException.
    	XMLNode propLoC = getChildByName(prop, kNodeLoC);
    	propLoC.setValue(text);
    }
    
    
    /**
     * dump document to system out
     */
    public void dumpDocument() {
        // mFile is null for readers created from a stream, so this line fails for them.
        System.out.println("          URI: "+ mFile.getPath());
        // mLocale is null until setLang(Locale) has been called. Both constructors call it.
        System.out.println("     language: "+ getHeadData().mLang +"   locale: "+ getHeadData().mLocale.getDisplayName());

        XMLNode root = getRootNode();
        System.out.println(kXMLVersion + "\n" + root.prettyPrint());
    }
    
    
    private static String checkGroupName(String groupName) {
    	if (hasGroupName(groupName)) {
    		return groupName;
    	}
    	return kDefaultGroupName;
    }
    
    private static boolean hasGroupName(String groupName) {
    	return getGroupNameIdx(groupName) >= 0;
    }
    
    protected static int getGroupNameIdx(String groupName) {
    	if (groupName != null) {
        	for (int i = 0; i < kGroupNAMES.length; i++) {
        		String[] vals = kGroupNAMES[i];
    			if (groupName.equals(vals[0])) {
    				return i;
    			}
    		}
    	}
    	return -1;
    }
    
    
    /**
     * get the filePath out of a 
     * file name expect files like <file_name>.slim and file_name_<lang=2byte>.slim to access the
     * different objects
     * @param baseFile the base slim file incl. path and default lang
     * @param locale language file to load
     * @return the new filePath
     */
    static File getFileForLocale(File baseFile, Locale locale) {
    	// Builds a sibling file named base_lang.ext. For example, a base file text.slim with the
    	// language code EN gives text_EN.slim.
    	File file = null;
    	String folder = baseFile.getParent();
    	String baseFileName = baseFile.getName();
    	String ext = getExtension(baseFileName);
    	// If there is no extension, the whole name is kept and .slim is used. A name ending in "."
    	// gives "" and also gets .slim.
    	if (ext == null || ext.length() <= 0) {
    		ext = "slim"; //$NON-NLS-1$
    	}else {
    		// Strips ".ext" from the name. For example, "a.slim" has 4 extension characters plus 1
    		// for the dot, which leaves "a".
    		baseFileName = baseFileName.substring(0, baseFileName.length() - ext.length() - 1);
    	}
    	
    	String saploc = LanguageSlimReader.localeToSAPlang(locale);
    	if (saploc == null || saploc.length() <= 0) {
    		T.raceError("getFileForLocale() no saplocale foud defaults to <" + locale.toString() + ">");
    		// If no language code is known, the Locale.toString() form is used, for example
    		// "de_DE" gives text_de_DE.slim.
    		saploc = "_" + locale.toString();
    	}else {
    		saploc = "_" + saploc; //$NON-NLS-1$
    	}
    	
    	String fileName = baseFileName +  saploc + "." + ext;    	
    	file = new File(folder, fileName);
    	return file;
    }
    
    
    /**
     * get the locale out of the given file
     * @param file the slim file
     * @return the locale found in the file name or an empty locale
     */
    public static Locale getLocale(File file) {
    	Locale locale = null;
    	String fileName = file.getName();
    	String ext = getExtension(fileName);
    	if (ext != null) {
    		String baseName = fileName.substring(0, fileName.length() - ext.length() - 1);
    		// Everything after the first underscore is taken as the language. For example,
    		// my_file_de.slim gives the locale "file_de", and a leading underscore is ignored
    		// because idx must be above 0.
    		int idx = baseName.indexOf("_"); //$NON-NLS-1$
    		if (idx > 0) {
    			String locStr = baseName.substring(idx + 1).toLowerCase();
    			locale = new Locale(locStr);
    		}
    	}
    	
    	if (locale == null) {
    		// If there is no extension or no underscore, the result is the empty locale, never
    		// null.
    		locale = new Locale("", ""); // domain not known //$NON-NLS-1$ //$NON-NLS-2$
    	}
    	return locale;
    }
    
    
    /** Class to get only the slim files, which belongs to given filter parameter */
	class SlimFilter implements FilenameFilter {
		String mExt;
		String mBase;
		SlimFilter(String base, String ext) {
			mExt = ext;
			mBase = base;
		}
		public boolean accept(File dir, String name) {
			// A file matches when its name starts with the base and its extension equals mExt
			// exactly. For example, a base of "text" with ext "slim" accepts text_de.slim and
			// textfoo.slim.
			if (name.startsWith(mBase)) {
				String ext = getExtension(name);
				return mExt.equals(ext);
			}
			return false;
		}
	}
    

    /**
     * Get the URI of the current document.
     *
     * @return the URI
     */
    public String getDocumentURI() {
        // Null for stream-based readers, like dumpDocument.
        return mFile.getPath();
    }

    /**
     * Set the URI of the current document.
     *
     * @param fileName the URI of the document
     */
    public void setDocumentURI(String fileName) {
        mFile = new File(fileName);
    }

    /**
     * Add a property. (if missing will be created)
     *
     * @param key key value (unique text)
     * @param group the group to which this property is set
     * @param text the property to insert, correct slim format, values like " should be replaced by &quot
     */
    public void appendProperty(String key, String group, int lenght, String text) {

    	setProperty(key, group, lenght, text);
    }

    /**  
     * Insert a property at the correct place. (if missing will be created)
     *
     * @param key key value (unique text)
     * @param group the group to which this property is set
     * @param text a line of text, correct slim format, with " replaced by &quot
     **/
    public void setProperty(String key, String group, int length, String text) {
    	group = checkGroupName(group);
    	// Lookup is by key alone. An existing key in another group is moved to the new group
    	// rather than duplicated.
    	LangProperty prop = getProperty(key);
    	if (prop == null) {
    		prop = new LangProperty(key, group, length, text);
    		addProperty(prop);
    		// addProperty already rebuilt the index, so this second rebuild gives the same result.
    		updatePropertiesIdx();
    	}else {
    		prop.setGroup(group);
    		prop.setLength(length);
    		prop.setText(text);
    	}
    	
    }
    
    private void addProperty(LangProperty prop) {
    	// Insertion sort by key. The new property goes before the first key that compares greater,
    	// so equal keys keep their insertion order and an empty list gets index 0.
    	int idx = mProperties.size();
    	for (int i = 0; i < mProperties.size(); i++) {
    		LangProperty lp = mProperties.get(i);
    		if (prop.getKey().compareTo(lp.getKey()) < 0 ) {
    			idx = i;
    			break;
    		}
    	}
    	mProperties.add(idx, prop);
    	// Every stored position shifts by one after the insert, so the whole key-to-index map is
    	// rebuilt.
    	updatePropertiesIdx();
    }

    
    /**
     * Check if the property is found.
     * @param key search key.
     */
    public boolean containsProperty(String key) {
    	// The index holds one entry per distinct key, so duplicate keys in the XML count only
    	// once.
    	return mPropertiesIdx.containsKey(key);
    }

    /**
     * get the key at a special position
     * @param index the index for which we want the key
     * @return the key value
     */
    public String getPropertyKey(int index) {
        // Positions follow the key sort order of mProperties. An index out of range throws
        // IndexOutOfBoundsException.
        LangProperty prop = mProperties.get(index);
        return prop.mKey;
    }

    /**
     * get the Text from a Property.
     *
     * @param key search key for finding the property.
     * @return one line that was found as first parameter in one line
     */
    public String getPropertyText(String key) {
    	String ret = "";
    	LangProperty lp = getProperty(key);
    	if (lp != null) {
    		ret = lp.getText();
    	}
    	return ret;
    }
    
    /**
     * Set the text of node with the given name
     * @param key name of the property
     * @param text the text to set
     */
    public void setPropertyText(String key, String text) {
    	// Throws NullPointerException for an unknown key. getPropertyText returns "" for one
    	// instead.
    	getProperty(key).setText(text);
    }
    
    /**
     * set the group of the property
     * @param key name of property to change
     * @param group group al property should belong to
     */
    public void setPropertyType(String key, String group) {
    	// Throws NullPointerException for an unknown key. Unknown group names are mapped to XTXT
    	// by setGroup.
    	getProperty(key).setGroup(group);
    }

    
    /**
     * get the property with the key
     * @param key name of the property
     * @return the LangProperty instance with key or null if not defined
     */
    public LangProperty getProperty(String key) {
    	if (mPropertiesIdx.containsKey(key)) {
    		int index = mPropertiesIdx.get(key).intValue();
    		return mProperties.get(index);
    	}
    	return null;
    }

    
    /**
     * retrieves the group object for the key
     * if the key is not found the default group is returned
     * @param key property key we search for
     * @return group name we are interested inb
     */
    public String getPropertyType(String key) {
    	String grp = kDefaultGroupName; // the defaultgroup
    	LangProperty lp = getProperty(key);
    	if (lp != null) {
    		grp = lp.mGroup;
    	}
    	return grp;
    }
    
    
    /**
     * retrieves the length for the key
     * if the key is not found 0 is returned
     * @param key property key we search for
     * @return the maximum text length of the property
     */
    public int getPropertyLen(String key) {
    	int len = 0;
    	LangProperty lp = getProperty(key);
    	if (lp != null) {
    		len = lp.getLength();
    	}
    	return len;
    }
    
    /**
     * set the length
     * @param key name of the property
     * @param length the maximum text length
     */
    public void setPropertyLen(String key, int length) {
    	LangProperty lp = getProperty(key);
    	if (lp != null) {
    		lp.setLength(length);
    	}
    }
    
    /**
     * get the number of properties in the file
     * @return the number of properties
     */
    public int numProperties() {
    	// Counts distinct keys, which can be fewer than mProperties.size() when a key repeats
    	// across groups.
    	return mPropertiesIdx.size();
    }
    
    
    
    /**
     * remove the key and the corresponding value
     * @param key key of the key that should be removed.
     */
    public void removeProperty(String key) {
    	// Locks only the index object. Other methods read and write the list without this lock.
    	synchronized(mPropertiesIdx) {
        	// Detach the lo node from its group before dropping the list entry. The later index
        	// rebuild then closes the gap left in the positions.
        	getProperty(key).removeKey();
			// The lookup must run before mProperties.remove, because every position after it moves
			// down once removed.
			int index = mPropertiesIdx.get(key).intValue();
			mProperties.remove(index);
			updatePropertiesIdx();
    	}
    }

    public void removeAllProperties() {
		synchronized(mPropertiesIdx) {
			// Clears the whole body, including any non-loGrp children, so the XML tree and the
			// list stay empty together.
			getBody().removeAll();
			mProperties.clear();
			updatePropertiesIdx();
		}
	}
	
    public class LangProperty implements Comparable<LangProperty> {
    	private String mKey;
    	private String mGroup;
    	private XMLNode mGroupNode;
    	private XMLNode mPropNode;
    	
    	/**
    	 * construction of a lang property created out of the element if defined or the parameters
    	 * if no element there is provided
    	 * @param key key of the property
    	 * @param group group of the property
    	 * @param len length of the text
    	 * @param text text of the property
    	 */
		public LangProperty(String key, String group, int len, String text) {
    		
    		mKey = key;
    		mGroup = group;
    		
    		mGroupNode = getGroupByName(group);
    		mPropNode = getGroupXMLNode(group, key);
    		
    	    setText(text);
    		setLength(len);
		}

		public LangProperty(XMLNode propNode, XMLNode groupNode) {
    		mGroupNode = groupNode;
    		mPropNode = propNode;
    		mGroup = getGroupFromXML();
    		// The key is read with create set, so an lo without tK is stored under "" and gains an
    		// empty tK attribute.
    		mKey = getAttribute(mPropNode, kAttrKey, true);
    	}

    	public int compareTo(LangProperty o) {
    		if (o == null) {
    			return 1;
    		}
    		// Orders by group first, then by key. mGroup can be "" for a group without grpName,
    		// but it is never null here.
    		int ret = mGroup.compareTo(o.mGroup);
    		if (ret == 0) {
    			ret = mKey.compareTo(o.mKey);
    		}
    		return ret;
    	}
    	
    	
    	public String getKey() {
    		return mKey;
    	}
    	
    	public String getGroup() {
    		return mGroup;
    	}
    	
    	private String getGroupFromXML() {
    	   	return getAttribute(mGroupNode, kAttrGroupName, true);
    	}
    	    	
    	/**
    	 * The name is first mapped to an allowed group, with unknown names becoming XTXT. The node
    	 * is moved only when the group attribute of the current node differs.
    	 */
    	public void setGroup(String group) {
    		group = checkGroupName(group);
    		mGroup = group;
    		
    		String grp = getGroupFromXML();
    		if (!grp.equals(group)) {
    			// wenn unterschiedlich dann alte node loeschen und neu auflegen
    			mGroupNode.remove(mPropNode);    			
    	        if (mGroupNode.getNumOfChildren() == 0) {
    	        	getBody().remove(mGroupNode);
		        }
    			
    	        // getGroupByName creates the target group when it does not exist yet.
    	        mGroupNode = getGroupByName(group);
    	        mGroupNode.add(mPropNode);
    		}
    	}
    	
    	
    	public void setText(String text) {
    		XMLNode propLoC = getChildByName(mPropNode, kNodeLoC);
    		propLoC.setValue(text);
    	}
    	
    	
    	
    	public String getText() {
    		XMLNode propLoC = getChildByName(mPropNode, kNodeLoC);
    		return propLoC.getValue();
    	}
    	
    	
    	
    	/**
    	 * Same rule as setXMLNode: a positive length sets maxL, for example 40 gives maxL="40",
    	 * and 0 or less removes the attribute.
    	 */
    	public void setLength(int length) {
    		String attr = getAttribute(mPropNode, kAttrLOmaxLen, false);
        	if (attr == null) {  // no found
        		if (length > 0) {
            		attr = getAttribute(mPropNode, kAttrLOmaxLen, true); // create the maxlength
        		}
        	}
        	if (attr != null) { // we have the attribut
        		if (length > 0) {
        			mPropNode.setAttribute(kAttrLOmaxLen, length);
        		}else { // remove the value because we don't have defined a length
        			mPropNode.removeAttribute(kAttrLOmaxLen);
        		}
        	}
    	}
    	
    	public int getLength() {
    		int val = 0;
    		try {
    			// A non-numeric maxL is printed and treated as 0, the same value as a missing
    			// attribute.
    			if (mPropNode.hasAttribute(kAttrLOmaxLen)) {
    				val = mPropNode.getAttributeAsInt(kAttrLOmaxLen);
    			}
    		}catch(NumberFormatException pe) {
    			pe.printStackTrace();
    		}
    		return val;
    	}
    	
    	public void removeKey() {
    		mGroupNode.remove(mPropNode);
    	}
    	
    }

	/**
	 * rebuild the key index from the list of properties
	 */
	private void updatePropertiesIdx() {
		
		if (mPropertiesIdx == null) {
			mPropertiesIdx = new HashMap<String, Integer>();
		}
		mPropertiesIdx.clear();
		for (int i = 0; i < mProperties.size(); i++) {
			mPropertiesIdx.put(mProperties.get(i).getKey(), Integer.valueOf(i));
		}
	}
	
	private void updateFromDoc() {

		if (mProperties == null) {
			mProperties = new ArrayList<LangProperty>();
		}
		mProperties.clear();
		
		XMLNode body = getBody();
    	Enumeration<XMLNode> groups = body.getChildren();
    	while (groups.hasMoreElements()) {
    		XMLNode groupNode = groups.nextElement();
    		if (groupNode.getName().equals(kNodeGroup)) {
    	    	Enumeration<XMLNode> nlKeys = groupNode.getChildren();    	
    	    	while (nlKeys.hasMoreElements()) {
    	    		XMLNode  keyNode = nlKeys.nextElement();
    	    		if (keyNode.getName().equals(kNodeLO)) {
    	    			// addProperty keeps the list sorted by key only, not by group. Keys that
    	    			// repeat across groups both stay in the list, and the index keeps the
    	    			// later position for that key.
    	    			addProperty(new LangProperty(keyNode, groupNode));
    	    		}

    	    	}
    		}

    	}
    	// The index must be rebuilt after the list changes, because getProperty reads positions
    	// from mPropertiesIdx and a stale index returns the wrong LangProperty.
    	updatePropertiesIdx();
	}



    /**
     * The Enumeration of the properties
     */
    class PropEnum implements Enumeration<String> {
    	ArrayList<String> al;
    	int idx = 0;
    	
    	/**
    	 * The keys are copied up front, so later changes to the properties do not affect an
    	 * enumeration already in progress.
    	 */
    	PropEnum(ArrayList<LangProperty> propertys) {
    		// get only the keys from the ArrayList of Properties
    		al = new ArrayList<String>(propertys.size());
    		for(int i = 0; i < propertys.size(); i++) {
    			LangProperty prop = propertys.get(i);
    			al.add(prop.getKey());
    		}
    		
    	}
		public boolean hasMoreElements() {
			return idx < al.size();
		}
		public String nextElement() {
			return al.get(idx++);
		}
    }
    

    /**
     * Enumeration for nl-keys
     * @return Iteration over all Keys
     */
    public Enumeration<String> getKeys() {
    	return new PropEnum(mProperties);
    }
    
    
    /**
     * HashMap key -> text
     * @return export copy of map
     */
    public HashMap<String, String> getKeyHashMap() {
    	// When keys repeat, the entry with the higher list position wins.
    	HashMap<String, String> hashMap = new HashMap<String, String>();
    	
    	for (int i = 0; i < mProperties.size(); i++) {
    		LangProperty prop = mProperties.get(i);
    		hashMap.put(prop.getKey(), prop.getText());
    	}
    	return hashMap;
    }
    
    public static String localeToSAPlang(Locale locale) {
    	return GuiLocaleInfo.getLanguageByLocaleString(locale.toString());
    }

    
	class SlimHeader {
    

    // Locales minimum 
    	private Locale mLocale;				// the real locale
        private String mLang;               // 2 byte lang -> from locale
        
    // Size infos
        private int mMaxLen = 255; // default value
        // Maximum length, default maximum text length for one item.
        // One line has no definite meaning for these files. We assume a line has one item.
        private ArrayList<String> mDeveloper; // Email address
        private String mCollection = "translation.intranet.example Site";
        private String mDomain = "BC-FES-JAV";
        private String mContentName = "content.intranet.example"; // sap software
        
        private String mApplSpec = "JavaGUI";
        private String mApplSpecDesc = "SAPGUI for the Java Environment";

        
        SlimHeader() {
        	mDeveloper = new ArrayList<String>();
        	addDeveloper("developer@mail.example");
            
        }
        
        String localeToSAPlang() {
        	return LanguageSlimReader.localeToSAPlang(mLocale);
        }
        
        public String getLang() {
            return mLang;
        }
        /**
         * set the language
         * @param language
         */
        public void setLang(String language) {
        	mLang = language;
        }
        
        /**
         * set the language
         */
        public void setLang(Locale locale) {
        	// mLang comes from the locale string through GuiLocaleInfo. setLang(String) changes
        	// only mLang and leaves mLocale as it was.
        	mLocale = locale;
        	mLang = GuiLocaleInfo.getLanguageByLocaleString(locale.toString());
        }
        
        /**
         * get the locale as real local information
         * @return save the locale information
         */
        public Locale getLocale() {
        	return mLocale;
        }
        
        public ArrayList<String> getDeveloper() {
			return mDeveloper;
		}
        
        public void addDeveloper(String developer) {
			this.mDeveloper.add(developer);
		} 
        
        public void removeAllDeveloper() {
			mDeveloper.clear();
		} 

        /** 
         * adds all the xml data to the document
         */
        private void setHeadXMLData() {
        	XMLNode node;
        	XMLNode header = getHeader();
        	XMLNode nodeLoc = getChildByName(header, kNodeHeaderLocale, true);
        	node = getChildByName(nodeLoc, kNodeHeaderLocaleDevel, true);
        	node.setValue(mLang);
        	node = getChildByName(nodeLoc, kNodeHeaderLocaleContent, true);
        	node.setValue(mLang);
        	        	
        	node = getChildByName(header, kNodeHeaderObjType, true);
        	node.setValue("line");
        	
        	node = getChildByName(header, kNodeHeaderCollection, true);
        	node.setValue(mCollection);
        	
        	node = getChildByName(header, kNodeHeaderDomain, true);
        	node.setValue(mDomain);
        	
        	node = getChildByName(header, kNodeHeaderContentName, true);
        	node.setValue(mContentName);
        	
            XMLNode nodeDef = getChildByName(header, kNodeHeaderDefaults, true);
            node = getChildByName(nodeDef, kNodeHeaderMaxLength, true);
            // The int is written as text, for example the default 255 gives "255".
            node.setValue(mMaxLen + "");
            
            XMLNode work = getChildByName(header, kNodeHeaderWorkflow, true);
            XMLNode contact = getChildByName(work, kNodeHeaderContact, true);
            // Contacts are rebuilt from the list each time, so developers removed from the list
            // also disappear from the XML.
            contact.removeAll();
            for (int i = 0; i < getDeveloper().size(); i++) {
            	node = new XMLNode(kNodeHeaderDeveloper);
            	node.setValue(getDeveloper().get(i));
            	contact.add(node);
            }
            
        	XMLNode applSpec = getChildByName(header, kNodeHeaderApplSpec, true);
        	applSpec.setAttribute(kAttrKey, mApplSpec);
           	XMLNode applSpecDesc = getChildByName(applSpec, kNodeHeaderApplSpecDesc, true);
           	applSpecDesc.setValue(this.mApplSpecDesc);
        }
		

        //*************************** Getter and setter ****************************

        public int getMaxLen() {
        	return mMaxLen;
        }
        
        public void setMaxLen(int maxLen) {
        	mMaxLen = maxLen;
        }
        
        public String getCollection() {
        	return mCollection;
        }
        
        public void setCollection(String collection) {
        	mCollection = collection;
        }
        
        public String getDomain() {
        	return mDomain;
        }

        public void setDomain(String domain) {
        	mDomain = domain;
        }
        
        public String getContentName() {
        	return mContentName;
        }
        
        public void setContentName(String contentName) {
        	mContentName = contentName;
        }

        public String getApplSpec() {
        	return mApplSpec;
        }
        
        public void setApplSpec(String applSpec) {
        	mApplSpec = applSpec;
        }
        
        public String getApplSpecDesc() {
        	return mApplSpecDesc;
        }
        
        public void setApplSpecDesc(String applSpecDesc) {
        	mApplSpecDesc = applSpecDesc;
        }        
	}
	
	private static String getExtension(String fileName) {
		// Works on the part from the last separator on, so a dot in a folder name is never taken
		// as the extension.
		int pos = fileName.lastIndexOf(File.separator);
		if (pos >= 0) {
			fileName = fileName.substring(pos);
		}
		return getExtensionName(fileName);
	}
	
	
	private static String getExtensionName(String fileName) {
		int pos = fileName.lastIndexOf(".");
		if (pos < 0) {
			return null; // no filetype available
		}
		// Returns "" for a name ending in "." and null when there is no dot. Callers treat the two
		// cases differently.
		if (pos == fileName.length() - 1) {
			return ""; // filendded with "."
		}
		return fileName.substring(pos + 1);
	}
	
	
	private static XMLNode loadNode(String fileName) {
		XMLNode node = null;
		Reader reader = getReader(fileName ); 
		if (reader != null) {
			try {
				node = loadNode(reader);
			}
			catch (Exception exc) {
				T.raceError("XMLFileWriter.loadNode() ", exc);
			}finally {
				try {
					// The reader is closed in finally whether parsing worked or not. Close errors
					// are ignored because the node has already been read or discarded.
					reader.close();
					reader = null;
				}catch (IOException ioe) {
				} 
			}
		}
		return node;
	}
	
	private static XMLNode loadNode(InputStream inputStream) {
		XMLNode node = null;
		Reader reader = getReader(inputStream); 
		if (reader != null) {
			try {
				node = loadNode(reader);
			}
			catch (Exception exc) {
				T.raceError("XMLFileWriter.loadNode() ", exc);
				throw new RuntimeException(exc);
			}finally {
				try {
					// Closing the reader also closes the caller's InputStream.
					reader.close();
					reader = null;
				}catch (IOException ioe) {
				} 
			}
		}
		return node;
	}


	private static   Reader getReader(String fileName) { 
		InputStreamReader reader;
		try {
			FileInputStream fInStream = new FileInputStream(fileName);
			reader = null;
			try {
				// SLIM files are always read as UTF-8, whatever the default platform charset is.
				reader = new InputStreamReader(fInStream, "UTF-8");  //$NON-NLS-1$
			}catch (UnsupportedEncodingException uee) {
				try {
					// If the reader cannot be made, the raw stream is closed here because nothing
					// else would close it.
					fInStream.close();
				}catch (IOException ioe) {
				}
				T.raceError("LanguageSlimReader.getReader()", uee); //$NON-NLS-1$
				reader = null;
				return null;
			}
		}catch (FileNotFoundException exc) {
			exc.printStackTrace();
			return null;
		}
		// debug info			
		T.race("XML", "File Encoding: " + reader.getEncoding());  //$NON-NLS-1$ //$NON-NLS-2$
		return reader;
	}


	private static Reader getReader(InputStream inputStream) {
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(inputStream, "UTF-8");  //$NON-NLS-1$
		}catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			return null;
		}
		// debug info			
		T.race("XML", "File Encoding: " + reader.getEncoding());  //$NON-NLS-1$ //$NON-NLS-2$
		return reader;
	}


	private static XMLNode loadNode(Reader reader) throws Exception {
		BufferedReader br = new BufferedReader (reader); 
		XMLNode node = XMLNode.parseFrom(br);
		return node;
	}
	
}
