package com.sap.jnet.apps.nwf;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

class JNetNodePic
	extends com.sap.jnet.graph.JNetNodePic
{
	/**
	 * Indexed by the Property constants and sized by Property.names; the constructor fills it with
	 * default entries, so it is never null after construction.
	 */
	Property properties[]=null;
	private Properties pBase_= null;
	private static final int ILAB_DETAILS_=3;
	private static final int ILAB_STATUS_=4;

	public JNetNodePic(JNetGraph parent, JNetTypeNode nodeType) {
		super(parent, nodeType);
		// Init properties
		properties=new Property[Property.names.length];
		for (int i=0; i< properties.length;i++)
			properties[i]=new Property();
	}
    
    // <properties-dialog>
    /**
     * Opens the properties dialog when the details label is hit.
     */
    public int getSelectableLabel (int x, int y) {
        // When the superclass reports ILAB_DETAILS_, the parent graph's dialog opens and the
        // result is still returned unchanged; parent_ must be this package's JNetGraphPic.
        int rc= super.getSelectableLabel (x, y);
        if (ILAB_DETAILS_ == rc) {
            ((JNetGraphPic)parent_).nodeDialog (this);
        }
        return rc;
    }
    // </properties-dialog>

	void fromDOMElement(UDOMElement xNd) {

		// When the element carries no properties, every value falls back to the defaults.
		Properties props= UDOM.getProperties(xNd, null);

		// NodeProperties
		if (null!=props) {
			// fromProperties returns null only for null input, which this branch excludes.
			properties=Property.fromProperties(props);
		} else
			properties=Property.createDefaults();

        // Keep a copy of the loaded properties
        pBase_= Property.toProperties(properties);

        // Get pictorial attributes
        String nmLnStat= properties[Property.Status].getValue();
        // Only ROT and GELB, compared ignoring case, set a status icon; any other value leaves the
        // label as it is.
        if (U.isString(nmLnStat)) {
            if ("ROT".equalsIgnoreCase(nmLnStat))
                labels_[ILAB_STATUS_].setIcon(jnet_.getImage("apps/nwf/state-red.gif"));
            else if ("GELB".equalsIgnoreCase(nmLnStat))
                labels_[ILAB_STATUS_].setIcon(jnet_.getImage("apps/nwf/state-yellow.gif"));
        }
	}

	public UDOMElement toDOMElement(UDOMElement xNet, String xmlTag) {
		UDOMElement xNd=super.toDOMElement(xNet, xmlTag);
		// A node never loaded from XML still writes its default properties, because the
		// constructor fills the array.
		if (null!=properties)
			UDOM.putProperties(xNd, Property. toProperties(properties), null, false);

		return xNd;
	}

	// <properties>
	static Class propertyClass;
    /**
     * Turns a missing class into NoClassDefFoundError, so the failure shows up while the static
     * names arrays are initialised.
     */
    static Class classForName (String className) {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException cnf) {
            throw new NoClassDefFoundError (cnf.getMessage());
        }
    }
	static class Property {
		public static final int Berechtigung=0;
		public static final int Nachfolger=1;
		public static final int Verband=2;
		public static final int HOSTID=3;
		public static final int LONO=4;
		public static final int Fachrollen=5;
		public static final int eigenerAntrag=6;
		public static final int Status=7;
		public static final int AntragErhalten=8;
		public static final int AntragBearbeitet=9;
		
		/**
		 * The Property class is loaded by its binary name once and kept in propertyClass for later
		 * use.
		 */
		public static final String[] names=
            U.getEnumNames(propertyClass == null
                            ? (propertyClass=classForName("com.sap.jnet.apps.nwf.JNetNodePic$Property"))
							: propertyClass, false, AntragBearbeitet);
		
		/**
		 * HOSTID through eigenerAntrag, indices 3 to 6, are the boolean properties;
		 * getFirstBoolean and the dialog's check-box loop rely on them being contiguous.
		 */
		static boolean isBoolean (int index) {
			return index==HOSTID||
					index==LONO||
					index==Fachrollen||
					index==eigenerAntrag;
		}
		
		static boolean isInteger (int index) {
			return index==Berechtigung||
					index==Status;
		}

		static int getFirstBoolean () {
		    return HOSTID;
		}
		// Creates properties for a new node
		private static  Property[] createDefaults() {
			Property[] ps=new Property[names.length];
			for (int i=0;i<ps.length;i++)
				ps[i]=new Property();
			return ps;
		}

		private static  Property[] fromProperties(Properties pBase) {
			if (null==pBase)
				return null;
			Property ps[]=new Property[names.length];
			String prop=null;
			for (int i=0; i<names.length;i++) {
				ps[i]=new Property();
				prop=pBase.getProperty(names[i]);
				// A missing entry leaves all three slots at their defaults; otherwise the raw text
				// is always stored, so boolean and Berechtigung entries keep their text as well.
				if (U.isString(prop)) {
					ps[i].setValue(prop);
					if (isBoolean(i))
						ps[i].setValue( U.parseBoolean(pBase.getProperty(names[i]),
															ps[i].getBooleanValue()));
					else {
                        switch(i) {
                            case (Property.Berechtigung): {
                                // An unknown name leaves the default index in place.
                                // toProperties later uses it as an array index.
                                int ix= U.indexOf (Berechtigungen.names, prop);
                                if (ix >= 0)
                                    ps[i].setValue (ix);
                                break;
                            }
                            default: {
                                // Everything else stays a string
                            }
                        }
					}
				}

			}
			return ps;
		}

		private static  Properties toProperties(Property[] p) {

			Properties pBase=new Properties();
			for (int i=0; i<names.length; i++) {
			    // Booleans are written as true or false text and Berechtigung as the name at its
			    // index; other properties are written only when U.isString accepts their string.
			    // Status is stored and written as a string.
			    if (isBoolean(i))
					pBase.setProperty(names[i],new Boolean(p[i].bValue_).toString());
				else {
	                switch(i) {
	                    case (Property.Berechtigung): {
			                pBase.setProperty(names[i], Berechtigungen.names[p[i].iValue_]);
	                        break;
	                    }
	                    default: {
		                    if (U.isString(p[i].sValue_))
				    	        pBase.setProperty(names[i], p[i].sValue_);
	                    }
	                }
		        }
			}

			return pBase;
		}

		/**
		 * Every Property keeps all three slots; isBoolean and the Berechtigung case decide which
		 * slot is read and written.
		 */
		private String sValue_=null;
		private int iValue_=0;
		private boolean bValue_=false;

		void setValue(String value) {
			sValue_=value;
		}
		void setValue(int value) {
			iValue_=value;
		}
		void setValue(boolean value) {
			bValue_=value;
		}
		String getValue() {
			return sValue_;
		}
		int getIntValue() {
			return iValue_;
		}
		boolean getBooleanValue() {
			return bValue_;
		}
	}
	// </properties>

	// <enumerations>
	static Class berechtigungenClass;
	/**
	 * The constants follow the order of the dialog's combo items and of the BRCHTGNG text keys.
	 */
	private static class Berechtigungen {
		public static final int N=0;	// Neuantrag stellen
		public static final int V=1;	// Validieren	
		public static final int A=2;	// Ausführen
		public static final int E=3;	// Entscheiden
		public static final int B=4;	// Anlegen Benutzer
		public static final int C=5;	// Abschliessen Antrag

		public static final String[] names=
            U.getEnumNames (   berechtigungenClass == null
                                ? (berechtigungenClass=classForName("com.sap.jnet.apps.nwf.JNetNodePic$Berechtigungen"))
                                : berechtigungenClass  , false, C);
	}
	// </enumerations>
}
