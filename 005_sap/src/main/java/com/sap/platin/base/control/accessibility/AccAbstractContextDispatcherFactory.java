package com.sap.platin.base.control.accessibility;

import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.AccBasicAccessibilityUtilities;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.trace.T;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;

/**
 * <p>Base Class for all context dispatcher classes</p>
 * <p>This class is used to provide accessible context
 * strings depending on the currently used screen reader.</p>
 * <p>Each screen reader is identified by one of the SR_XXX constants.</p>
 **/
public abstract class AccAbstractContextDispatcherFactory extends AccBasicAbstractContextDispatcherFactory{

    /** Constant for undefined Screen Readers */
	public final static int SR_UNDEFINE = 0;
	/** Constant for JAWS Screen Reader */
	public final static int  SR_JAWS = 1;

	/** A list of all currently used instances. Store the instance to have a chance to reset it. */
	private static ArrayList<AccAbstractContextDispatcherFactory> mInstancesList = null;
	/** Identifier for the currently used context dispatcher factory */
	protected static int sSReader = GuiConfiguration.getIntValue("accessibleReader");

	/**
	 * Set the corresponding context dispatcher type
	 * @param dispatcherType One contant SR_XXX
	 */
	public static void setCurrentContextDispatcherType(final int dispatcherType) {
		// Nothing is reset when the type is unchanged, so repeated calls with the current value
		// leave cached state in place.
		if (sSReader != dispatcherType) {
		    sSReader = dispatcherType;
		    if (mInstancesList != null) {
		        Iterator<AccAbstractContextDispatcherFactory> iter = mInstancesList.iterator();
		        // Every factory built so far is reset, because cached dispatchers and texts were
		        // chosen for the previous screen reader.
		        while (iter.hasNext()) {
		            // reset instance because the screen reader changed
		            iter.next().reset();
		        }	        
		    }
		}
	}

	/**
	 * Returns the corresponding context dispatcher type
	 * @return One contant SR_XXX
	 */
	public static int getCurrentContextDispatcherType() {
		// The value starts from the "accessibleReader" configuration entry and only changes
		// through setCurrentContextDispatcherType.
		return sSReader;
	}

	/**
	 * Returns the string identifying the given SR_XXX constant
	 * @param dispatcherType A number returned by SR_XXX.
	 * @return The name of the dispatcher type or null if no string found.
	 */
	public static String getContextDispatcherNameForType(int dispatcherType){
	    if(dispatcherType == SR_UNDEFINE) return "undefined";
	    if(dispatcherType == SR_JAWS) return "Jaws";
	    
	    // Any number other than the known SR_XXX constants has no name, so callers must handle
	    // null.
	    return null;
	}


	/**
	 * Returns the constant SR_XXX for the string identifying the Context dispatcher.
	 * @param contextDispatcherName A string identifying the context dispatcher.
	 * @return the corresponding SR_XXX constant number or -1 if no corresponding constant found.
	 */
	public static int getContextDispatcherTypeForName(String contextDispatcherName){
		if(contextDispatcherName!=null){
		// Names are compared ignoring case, so "JAWS", "jaws" and "Jaws" all give SR_JAWS.
		if(contextDispatcherName.equalsIgnoreCase(getContextDispatcherNameForType(SR_JAWS))) return SR_JAWS;
		if(contextDispatcherName.equalsIgnoreCase(getContextDispatcherNameForType(SR_UNDEFINE))) return SR_UNDEFINE;
		}
		// A null name and an unknown name both give -1, which is not one of the SR_XXX constants.
		return -1;
	}

	/**
	 * This returns the defintion of the extension wished concerning the TableCellInformation
	 * made available by Java Accessibility, as read from the configuration.
	 * @return true if extension should occour, false otherwise
	 */
	public static boolean isExtendingTableCellOutput() {
		// The configuration is read on every call, so a change takes effect without a restart.
		return GuiConfiguration.getBooleanValue("accessibleExtendTableInfo");
	}

	//**************************** Non static ********************************************

	/**
	 * Constructor. Call this from every derived class.
	 */
	protected AccAbstractContextDispatcherFactory() {
	    // The list is created lazily by the first instance; it only grows, so instances stay
	    // reachable for reset.
	    if (mInstancesList == null) {
	        mInstancesList = new ArrayList<AccAbstractContextDispatcherFactory>(); 
	    }
	    
	    // Registering here is what lets setCurrentContextDispatcherType reach this instance later.
	    mInstancesList.add(this);
	}
	
	/**
	 * Override this method to return the corresponding
	 * speech loader capable of loading GUI strings \w
	 * resolved placeholders depending on the current
	 * selected screen reader.
	 * @return instance of the speech loader
	 */
	abstract protected AccAbstractSpeechLoader getSpeechLoader();

	/**
	 * Generates the name for a GUI Element using <code>key</code>, <code>comp</code>, <code>javaName</code> and the default parameters.
	 * The default parameters are embedded in the name from the properties file using URs ({0}, {1}, {2}, ...)
	 * @param key The unique key of the element
	 * @param comp The component
	 * @param javaName The constant string to be used as name
	 * @param defParam The object array holding all specialized parameters to be embedded in the name from the properties
	 * @param detParam The object array holding all specialized parameters to be embedded in the details from the properties
	 * @return The <code>composed</code> name
	 */
	@Override
	public final String getExtendedAccName(final String key, final JComponent comp, final String javaName, final Object[] defParam, final Object[] detParam){
		AccAbstractSpeechLoader speechLoader = getSpeechLoader();
		String accName = null;
		String accDetail = null;
		// The name is always built, but is returned unchanged when defParam is null.
		accName = replaceAttributesInString(getAccName(key, comp, javaName),defParam);
		// Details are looked up under key + ".DETAILS" only when detail parameters are given.
		if(detParam!=null){
			accDetail = replaceAttributesInString(speechLoader.getText(key+".DETAILS"),detParam);
		}
		// With details the result reads "name - details", for example "Save - stores the file";
		// without them only the name is returned.
		return accName + ((accDetail!=null)?(" - "+accDetail):(""));
	}

	/**
	 * Will announce the end of the group. Only use this when the group already has been started.
	 * @param current The current component which should be used for accessibility communication.
	 * @param group The container holding all started but not ended groups.
	 */
	@Override
	public void announceGroupEnd(JComponent current, GroupContainerI group) {
		AccessibleContext accessibleContext = current.getAccessibleContext();
		if (accessibleContext != null) {
			// The end text is looked up under the group key with ".END" appended, for example "X"
			// becomes "X.END".
			String key = group.getComponentKey()+AccConstants.ATTRIBUTE_END;
			String endText = getSpeechLoader().getText(key);
			AccBasicAccessibilityUtilities.triggerInformationAnnouncement(accessibleContext,endText);
		}
	}	

	/**
	 * This method is used internally for filling up a text between special brackets given
	 * by getAttributeDelimiters() with a special object from an array given by the
	 * caller. The object is converted to a string using a toString-Operation.
	 * @param text the text holding {0}, {1}, ...
	 * @param parameters if null, the same string is returned as text, otherwise the property
	 * {x} is replaced by parameters[x].toString() where x is replace according this convetion:
	 * When not startingFromZero, {1} returns parameters[0], otherwise, {0} returns parameters[0].
	 * @return the compiled string
	 */
	final protected String replaceAttributesInString(String text, Object[] parameters){
		// A null text gives "", not null, so callers can append the result safely.
		String ret = "";
		if(text==null) return ret;
		if(parameters==null) return text;
		// Braces act only as separators: "Row {0} of {1}" splits into "Row ", "0", " of ", "1".
		StringTokenizer tok = new StringTokenizer(text,getAttributeDelimiters());
		Pattern p = Pattern.compile("\\d+");
		while(tok.hasMoreTokens()){
			String temp = tok.nextToken();
			Matcher m = p.matcher(temp);
			// Only tokens made entirely of digits are placeholders, so a plain number written
			// between spaces is replaced as well.
			if(m.matches()){
				int i = Integer.parseInt(temp);
				// With one-based counting {1} maps to parameters[0]; {0} then becomes index -1,
				// which passes the bound check and throws.
				if(!isAttributeDelimitersStartingWithZero()) i--;
				// An index beyond the array is traced and the placeholder is dropped from the
				// output.
				if(i<parameters.length){
					Object o = parameters[i];
					// A null parameter drops its placeholder silently, without a trace.
					if(o!=null){
						temp = o.toString();
						// A space is added only when neither side already has one, so "Row" + "5"
						// becomes "Row 5", not "Row5".
						if(ret.length()>0 && (!(temp.startsWith(" ")) && !(ret.endsWith(" ")))) ret+=" ";
						ret+=o.toString();
					}
				}else{
					T.raceError("Wrong number of attributes given for UR property: "+text);
				}
			}else{
				// Text that is only whitespace is appended with no extra space added before it.
				if(ret.length()>0 && (temp.trim().length()!=0 && !(temp.startsWith(" ")))) ret+=" ";
				ret+=temp;
			}
		}
		return ret;
	}

    /**
     * Get the delimiters telling between which characters to replace a parameter.
     * @return The String holding all delimiter characters.
     */
	protected String getAttributeDelimiters(){
		// Every character in this string is a separate delimiter, not a pair, so an override such
		// as "[]" splits on either bracket.
		return "{}";
	}


	/**
	 * A flag for counting the attributeDelimiters starting from zero.
	 * When set, {0} returns parameters[0], etc.
	 * When not set, {1} returns parameters[0], etc.
	 * @return boolean holding the value for startingFromZero behaviour.
	 */
	protected boolean isAttributeDelimitersStartingWithZero(){
		// The default is zero-based, so {0} is the first parameter.
		return true;
	}

}
