/*
 * Turns one XML string into a PersonasUpdate by looking up fixed child tags directly under the
 * root: global flags, context, theme, changes, flavors, flavor list, MDUI, RFC and messages. Each
 * section found fills the matching field of the update, and an absent section leaves its field as
 * the constructor set it. The flavor selector flag is the exception: it is assigned whether or not
 * MDUI is present. The tag and attribute constants name every lookup. Any exception is caught in
 * one place, so the caller still gets the update with whatever sections were filled before the
 * failure.
 */
package com.sap.platin.r3.personas;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.util.ArrayList;
import java.util.Enumeration;

/**
 * class to parse and create elements from personas xml
 */
public class PersonasParser {


	// toplevel xml tags
	public final static String TAG_GLOBAL_FLAGS		= "GLOBAL_FLAGS";
	// gflags
	public static final String TAG_GF_PERSONAS_ENABLED	= "PERSONAS_ENABLED";
	public static final String TAG_GF_EDIT_MODE        = "EDIT_MODE";
	public static final String TAG_GF_ADMIN_ENABLED    = "ADMIN_ENABLED";
	public static final String TAG_GF_XML_CHANGED      = "XML_CHANGED";

	// context tags
	public static final String TAG_CONTEXT				= "CONTEXT";
	public final static String TAG_CTX_USER			= "USER";
	public final static String TAG_CTX_TCODE			= "TCODE";
	public final static String TAG_CTX_PROGRAM			= "PROGRAM";
	public final static String TAG_CTX_SCREEN			= "SCREEN";
	public final static String TAG_CTX_OVERWRITE_RULES	= "OVERWRITE_RULES";
	public final static String TAG_CTX_MATCH			= "MATCH";
	public final static String TAG_CTX_ALIAS			= "ALIAS";
	
	public static final String TAG_THEME				= "THEME";
	/**
	 * TYPE_CHANGES groups inside THEME hold CHANGE children, which carry a property attribute and
	 * a text value.
	 */
	public static final String TAG_THEME_TYPE_CHANGES	= "TYPE_CHANGES";
	public static final String TAG_THEME_CHANGE		= "CHANGE";
	public static final String TAG_THEME_RESTRICTIONS	= "RESTRICTIONS";
	public static final String TAG_THEME_GUITHEME		= "GUI_THEME";

	public static final String TAG_MDUI				= "MDUI";

	// theme attr
	public static final String ATTR_THEME_ID			= "id";
	public static final String ATTR_THEME_NAME			= "name";
	public static final String ATTR_THEME_DESC			= "description";
	public static final String ATTR_THEME_THUMB		= "thumbnail";
	public static final String ATTR_PROPERTY 			= "property";
	public static final String ATTR_TYPE 				= "type";
	public static final String ATTR_THEME_SUBTYPE      = "subtype";

	// changes tags, changes attrs
	public static final String TAG_CHANGES				= "CHANGES";
	/**
	 * Same text as TAG_THEME_CHANGE. This one is matched only among the children of CHANGES, and
	 * the other only inside a theme's TYPE_CHANGES, so the two lookups never meet.
	 */
	public static final String TAG_CHANGE				= "CHANGE";
	public static final String ATTR_CHANGES_VERSION	= "version";
	public static final String ATTR_CHANGE_ID			= "id";
	public static final String ATTR_CHANGE_TYPE		= "type";
	
	// flavor enum tags, flavors attrs
	public static final String TAG_FLAVORS				= "FLAVORS";
	public static final String ATTR_FLAVORS_ACTIVE		= "active";
	public static final String ATTR_FLAVORS_ACTIVE_NAME= "activeName";
	public static final String ATTR_FLAVORS_DEFAULT	= "default";
	
	// flavor gallery tags, flavor gallery attr
	public static final String TAG_FLAVORLIST          = "FLAVORLIST";
	public static final String ATTR_FLAVORLIST_COUNT	= "count";
	
	// flavor details tags, flavor details attrs
	public static final String TAG_FLAVOR				= "FLAVOR";
	public static final String ATTR_FLAVOR_INDEX		= "index";
	public static final String ATTR_FLAVOR_SUPPORTED	= "supported";
	public static final String ATTR_FLAVOR_BYROLE		= "by-role";
	public static final String ATTR_FLAVOR_NAME		= "name";
	public static final String ATTR_FLAVOR_DESCRIPTION	= "description";
	public static final String ATTR_FLAVOR_OWNER		= "owner";
	public static final String ATTR_FLAVOR_OWNEDBY		= "ownedby";
	public static final String ATTR_FLAVOR_ID			= "id";
	public static final String ATTR_FLAVOR_THUMBNAIL	= "thumbnail";
	public static final String ATTR_FLAVOR_CHANGEDBYUID= "changedbyuid";
	public static final String ATTR_FLAVOR_CHANGEDON	= "changedon";
	public static final String ATTR_FLAVOR_CHANGEDBY	= "changedby";
	public static final String ATTR_FLAVOR_CREATEDON	= "createdon";

	// rfc update tags
	public final static String TAG_RFC				    = "RFC";
	public final static String RFC_RETURN			    = "RETURN";
	public final static String RFC_RESULTS			    = "RESULTS";
	public final static String RFC_RESULT			    = "RESULT";
	public final static String RFC_EXCEPTION		    = "EXCEPTION";
	// rfc attributes
	public final static String ATTR_RFC_ID 		    = "id";
	public final static String ATTR_RFC_NAME 		    = "name";
	public final static String ATTR_RFC_TYPE 		    = "type";
	
	public final static String TAG_HASH				= "HASH";
	public final static String TAG_HASH_ITEM			= "Item";
		public final static String ATTR_NAME 		    = "name";
	
	// message updates 
	public static final String TAG_MESSAGES			= "MESSAGES";
	public static final String TAG_MESSAGE				= "MESSAGE";
	public static final String TAG_TYPE				= "TYPE";
	public static final String TAG_TEXT				= "TEXT";

		
	/**
	 * parses the XML (string) and creates the corresponding java objects.
	 */
	public static PersonasUpdate parse(String insightXml) {
		// Created before the try so that it is returned even when parsing fails part way.
		PersonasUpdate persUpd = new PersonasUpdate();

		try {
			// All later lookups use this root's direct children, so section tags nested deeper are
			// not seen.
			XMLNode node = XMLNode.parseFrom(insightXml, 0);
			// The pretty print is built only when the PERSONASXML trace is on, so there is no
			// formatting cost otherwise.
			if (T.race("PERSONASXML")) {
				T.race("PERSONASXML", "PersonasParser.parse(): " + node.prettyPrintWithoutEscape());         	
			}
			XMLNode flagsNode = node.getChildByName(TAG_GLOBAL_FLAGS);
			if (flagsNode != null) {
				// The XMLNode overload yields false for a missing flag child, so each of the four
				// flags defaults to false independently.
				persUpd.isPersonasEnabled = getBooleanValue(flagsNode.getChildByName(TAG_GF_PERSONAS_ENABLED));
				persUpd.isPersonasEditable = getBooleanValue(flagsNode.getChildByName(TAG_GF_EDIT_MODE));
				persUpd.isAdminEnabled = getBooleanValue(flagsNode.getChildByName(TAG_GF_ADMIN_ENABLED));
				persUpd.isXmlChanged = getBooleanValue(flagsNode.getChildByName(TAG_GF_XML_CHANGED));
			}
			
			XMLNode ctxNode = node.getChildByName(TAG_CONTEXT);
			if (ctxNode != null) {
				// USER, TCODE, PROGRAM and SCREEN are chained without null checks. If one is
				// absent, the call on the missing child throws, the catch prints it, and every
				// later section is skipped.
				String			usrName     = ctxNode.getChildByName(TAG_CTX_USER).getValue();
				String			tcode       = ctxNode.getChildByName(TAG_CTX_TCODE).getValue();
				String			program     = ctxNode.getChildByName(TAG_CTX_PROGRAM).getValue();
				// Integer.valueOf parses decimal text, so "0100" gives 100. Non-numeric text
				// throws NumberFormatException, which aborts the rest of the parse.
				int				screen      = Integer.valueOf(ctxNode.getChildByName(TAG_CTX_SCREEN).getValue());
				PersonasContext	context		= new PersonasContext(usrName,tcode,program,screen);

				XMLNode  rulesNode = ctxNode.getChildByName(TAG_CTX_OVERWRITE_RULES);
				if (rulesNode != null) {
					// Every child of OVERWRITE_RULES is taken as a rule whatever its tag name.
					// Each child must contain MATCH and ALIAS, or the chained getValue calls
					// throw.
					for (Enumeration<XMLNode> enr = rulesNode.getChildren(); enr.hasMoreElements();) {
						XMLNode currentNode = enr.nextElement();
						String	rmatch  = currentNode.getChildByName(TAG_CTX_MATCH).getValue();
						String	ralias  = currentNode.getChildByName(TAG_CTX_ALIAS).getValue();
						context.addOverwriteRule(new PersonasContext.OverwriteRule(rmatch,ralias));
					}
				}

				// Assigned only after all rules are added, so a failure inside the rule loop
				// leaves personasContext unset.
				persUpd.personasContext = context;
			}
			
			XMLNode themeNode =  node.getChildByName(TAG_THEME);
			if (themeNode != null) {
				//create a new theme
				String		id		= themeNode.getAttribute(ATTR_THEME_ID);
				String		name	= themeNode.getAttribute(ATTR_THEME_NAME);
				String		desc	= themeNode.getAttribute(ATTR_THEME_DESC);
				String		thumb	= themeNode.getAttribute(ATTR_THEME_THUMB);
				PersonasTheme	theme	= new PersonasTheme(id,name,desc,thumb);
				
				//parse all sub-tags
				for (Enumeration<XMLNode> themeTagsEnum = themeNode.getChildren(); themeTagsEnum.hasMoreElements();) {
					XMLNode ttNode = themeTagsEnum.nextElement();
					// Only RESTRICTIONS and TYPE_CHANGES children are handled. Others, GUI_THEME
					// among them, are skipped.
					if (ttNode.getName().equals(TAG_THEME_RESTRICTIONS)) {
						//add every child value as restriction, no matter what tag name
						for (Enumeration<?> resEnum = ttNode.getChildren(); resEnum.hasMoreElements();) {
							theme.addRestriction(((XMLNode)resEnum.nextElement()).getValue());
						}
					} else if (ttNode.getName().equals(TAG_THEME_TYPE_CHANGES)) {
						String	tType       = ttNode.getAttribute(ATTR_TYPE);
						String  tSubType	= ttNode.getAttribute(ATTR_THEME_SUBTYPE);
						ArrayList<SimpleChange> changeList = new ArrayList<SimpleChange>();
						for (Enumeration<?> chEnum = ttNode.getChildren(); chEnum.hasMoreElements();) {
							XMLNode ctNode = (XMLNode)chEnum.nextElement();
							if (ctNode.getName().equals(TAG_THEME_CHANGE)) {
								String property = ctNode.getAttribute(ATTR_PROPERTY);
								// A CHANGE with no text becomes an empty-string value instead of
								// null, so consumers always receive a string.
								String cValue = (ctNode.getValue() == null ? "" : ctNode.getValue());
								SimpleChange chn = new SimpleChange(property,cValue);
								changeList.add(chn);
							}
						}
						// A TYPE_CHANGES group with no CHANGE children is dropped rather than
						// added as an empty entry.
						if (changeList.size() > 0) {
							//if we have at least one change
							theme.addTypeChanges(tType,tSubType,changeList);
						}
					}
				}
				persUpd.personasTheme = theme;
			}

			XMLNode changeNode = node.getChildByName(TAG_CHANGES);
			// An empty CHANGES element is treated like a missing one: neither changes nor version
			// is set.
			if ((changeNode != null) && (changeNode.getNumOfChildren() > 0)) {
				// The version is read only when the attribute exists and is non-empty. The trim
				// lets " 3 " parse to 3, while text like "v3" throws and ends the parse.
				if (changeNode.hasAttribute(ATTR_CHANGES_VERSION) && (changeNode.getAttribute(ATTR_CHANGES_VERSION).length() > 0)) {
					String version = changeNode.getAttribute(ATTR_CHANGES_VERSION);
					persUpd.version = Integer.parseInt(version.trim());
				}
				ChangeList changeList = new ChangeList();
				for (Enumeration<?> changEnum = changeNode.getChildren(); changEnum.hasMoreElements();) {
					XMLNode ct = (XMLNode)changEnum.nextElement();
					// Children of CHANGES with other tag names are ignored. Matching CHANGE
					// entries are added in document order.
					if (ct.getName().equals(TAG_CHANGE)) {
						String id       = ct.getAttribute(ATTR_CHANGE_ID);
						String property = ct.getAttribute(ATTR_PROPERTY);
						String value    = (ct.getValue() == null ? "" : ct.getValue());
						String type     = ct.getAttribute(ATTR_CHANGE_TYPE);
						Change chn      = new Change(id, property, value, type);
						changeList.addChange(chn);
					}
				}
				persUpd.changes = changeList;
			}

			XMLNode flavorsItem = node.getChildByName(TAG_FLAVORS);
			if (flavorsItem != null) {
				String activeFlavor = flavorsItem.getAttribute(ATTR_FLAVORS_ACTIVE);
				String activeFlavorName = flavorsItem.getAttribute(ATTR_FLAVORS_ACTIVE_NAME);
				String defaultFlavor = flavorsItem.getAttribute(ATTR_FLAVORS_DEFAULT);
				
				// Built from the root FLAVORS attributes; an attribute that is missing is passed
				// as whatever getAttribute returns for it.
				FlavorList flavorList = new FlavorList(activeFlavor,activeFlavorName,defaultFlavor);
				
				for (Enumeration<?> flEnum = flavorsItem.getChildren(); flEnum.hasMoreElements();) {
					XMLNode flNode = (XMLNode)flEnum.nextElement();
					
					if (flNode.getName().equals(TAG_FLAVOR)) {
						//get all attributes
						String id				= flNode.getAttribute(ATTR_FLAVOR_ID);
						String name				= flNode.getAttribute(ATTR_FLAVOR_NAME);
						// Uses the String overload, so a by-role value of "X", "1" or "Y" counts
						// as true and anything else counts as false.
						boolean byRole			= getBooleanValue(flNode.getAttribute(ATTR_FLAVOR_BYROLE));
						String description		= flNode.getAttribute(ATTR_FLAVOR_DESCRIPTION);
						String index			= flNode.getAttribute(ATTR_FLAVOR_INDEX);
						String owner			= flNode.getAttribute(ATTR_FLAVOR_OWNER);
						String ownedBy			= flNode.getAttribute(ATTR_FLAVOR_OWNEDBY);
						String changedByUid		= flNode.getAttribute(ATTR_FLAVOR_CHANGEDBYUID);
						String changedOn		= flNode.getAttribute(ATTR_FLAVOR_CHANGEDON);
						String ChangedBy		= flNode.getAttribute(ATTR_FLAVOR_CHANGEDBY);
						String createdOn		= flNode.getAttribute(ATTR_FLAVOR_CREATEDON);
						boolean supported		=	getBooleanValue(flNode.getAttribute(ATTR_FLAVOR_SUPPORTED));
						String thumbnail		= flNode.getAttribute(ATTR_FLAVOR_THUMBNAIL);
						
						// The constructor takes the values in a different order from how they are
						// read. Keep this argument list in step with the FlavorDetails
						// constructor.
						FlavorDetails fd = new FlavorDetails(name,description,owner,id,thumbnail,index,supported,byRole,ownedBy,changedByUid,changedOn,ChangedBy,createdOn);
                        flavorList.addFlavor(fd);
					}
					
				}
	
                persUpd.flavors = flavorList;
			}
			 
            // FLAVORLIST is read with the same per-FLAVOR attribute extraction as FLAVORS, but the
            // entries go into a FlavorGallery instead of a FlavorList.
            XMLNode flavors = node.getChildByName(TAG_FLAVORLIST);
            if (flavors != null) {
                // Stays 0 when the count attribute is absent, so a gallery without a count still
                // gets built.
                int count           = 0;
                if (flavors.hasAttribute(ATTR_FLAVORLIST_COUNT)) {
                    count           = flavors.getAttributeAsInt(ATTR_FLAVORLIST_COUNT);
                }
                FlavorGallery flavorGallery = new FlavorGallery(count);
                
                //Loop through all FLAVOR details objects
                
                for (Enumeration<?> flEnum = flavors.getChildren(); flEnum.hasMoreElements();) {
                    XMLNode flNode = (XMLNode)flEnum.nextElement();
                    
                    if (flNode.getName().equals(TAG_FLAVOR)) {
                        //get all attributes
                        String id				= flNode.getAttribute(ATTR_FLAVOR_ID);
                        String name				= flNode.getAttribute(ATTR_FLAVOR_NAME);
                        boolean byRole			= getBooleanValue(flNode.getAttribute(ATTR_FLAVOR_BYROLE));
                        String description		= flNode.getAttribute(ATTR_FLAVOR_DESCRIPTION);
                        String index			= flNode.getAttribute(ATTR_FLAVOR_INDEX);
                        String owner			= flNode.getAttribute(ATTR_FLAVOR_OWNER);
                        String ownedBy			= flNode.getAttribute(ATTR_FLAVOR_OWNEDBY);
                        String changedByUid		= flNode.getAttribute(ATTR_FLAVOR_CHANGEDBYUID);
                        String changedOn		= flNode.getAttribute(ATTR_FLAVOR_CHANGEDON);
                        String ChangedBy		= flNode.getAttribute(ATTR_FLAVOR_CHANGEDBY);
                        String createdOn		= flNode.getAttribute(ATTR_FLAVOR_CREATEDON);
                        boolean supported		=	getBooleanValue(flNode.getAttribute(ATTR_FLAVOR_SUPPORTED));
                        String thumbnail		= flNode.getAttribute(ATTR_FLAVOR_THUMBNAIL);
                        
                        FlavorDetails fd = new FlavorDetails(name,description,owner,id,thumbnail,index,supported,byRole,ownedBy,changedByUid,changedOn,ChangedBy,createdOn);
                        flavorGallery.addFlavor(fd);
                    }
                    
                }
    
                persUpd.gallery = flavorGallery;
            }
		
			XMLNode mduiNode = node.getChildByName(TAG_MDUI);
			if (mduiNode != null) {				
				
				 // flavor selector only when TAG_MDUI contains child tags
				if (mduiNode.getNumOfChildren() > 0) {					
					persUpd.isFlavorSelector = true;
				} else {
					persUpd.isFlavorSelector = false;					
				}			
			} else {
				// Assigned in both branches, so a previous true value is never carried over once
				// parsing reaches this point.
				persUpd.isFlavorSelector = false;
			}
			
			XMLNode rfcNode = node.getChildByName(TAG_RFC);
			if (rfcNode != null) {
				
				// build rfc object
				PersonasRFCUpdate rfcUpdate = new PersonasRFCUpdate(rfcNode.getAttribute(ATTR_RFC_ID));
				
				XMLNode retNode = rfcNode.getChildByName(RFC_RETURN);
				if (retNode != null) {
					// Boolean.valueOf gives true only for "true" in any case, and false for null.
					// An ABAP-style "X" therefore reads as false here, unlike the global flags.
					rfcUpdate.setReturnValue(Boolean.valueOf(retNode.getValue()));
				}
				XMLNode resultNode = rfcNode.getChildByName(RFC_RESULTS);
				if (resultNode != null) {
					for (Enumeration<?> enr = resultNode.getChildren(); enr.hasMoreElements();) {
						XMLNode resultValueNode  = (XMLNode)enr.nextElement();
						// Each RESULT is stored under its name attribute in the RFC update's
						// HashMap. A repeated name keeps only the last value, and children with
						// other tags are ignored.
						if (resultValueNode.getName().equals(RFC_RESULT)) {
							rfcUpdate.setResult(resultValueNode.getAttribute(ATTR_RFC_NAME), resultValueNode.getValue());
						}
					}
				}
				XMLNode exceptionNode =  rfcNode.getChildByName(RFC_EXCEPTION);
				if (exceptionNode != null) {
					// Type and text come from the same EXCEPTION node: type from its attribute,
					// text from its value.
					rfcUpdate.setExceptionType(exceptionNode.getAttribute(ATTR_RFC_TYPE));
					rfcUpdate.setExceptionText(exceptionNode.getValue());
				}
				
				// set object in personasUpdate object
				persUpd.rfc = rfcUpdate;
			}
			
			// MESSAGES
			XMLNode messagesNode = node.getChildByName(TAG_MESSAGES);
			// Each MESSAGE overwrites messageType and messageText, so only the last message's
			// values survive. A MESSAGE without a TYPE keeps the type from an earlier message.
			if (messagesNode != null) {
                for (Enumeration<?> enm = messagesNode.getChildren(); enm.hasMoreElements();) {
                    XMLNode messageNode = (XMLNode)enm.nextElement();
                    if (messageNode.getName().equals(TAG_MESSAGE)) {
                        XMLNode typeNode = messageNode.getChildByName(TAG_TYPE);
                        if (typeNode != null) {
                            persUpd.messageType = typeNode.getValue();
                        }
                        XMLNode textNode = messageNode.getChildByName(TAG_TEXT);
                        if (textNode != null) {
                            persUpd.messageText = textNode.getValue();
                        }
                    }
                }
			}

		} catch (Exception x) {
			// Failures, including missing required context children and bad numbers, are only
			// printed. Callers cannot tell a partial result from a complete one.
			x.printStackTrace();
		}
		
		return persUpd;
	}
	
	/**
	 * check if String represents ABAP boolean value 
	 */
	static boolean getBooleanValue(String abapValue) {
        // Only the first character counts. "X", "1", "Yes" and "Y" are true, while "x", "0", "N",
        // an empty string and null are false.
        if ((abapValue != null) && (abapValue.length() > 0)) {
            char bChar = abapValue.charAt(0);
            return ((bChar == 'X') || (bChar == '1') || (bChar == 'Y'));
        } else {
            return false;
        }
    
    }
	
	/**
	 * check XML node value if it represents ABAP boolean value
	 */
	static boolean getBooleanValue(XMLNode node) {
        // A missing node is false. A node with a null value is also false, because the String
        // overload checks for null.
        if (node == null) {
            return false;
        }
        String bString = node.getValue();
        return getBooleanValue(bString);
    	
     }

	
}
