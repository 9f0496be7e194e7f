package com.sap.platin.r3.personas;

import com.sap.components.controls.toolBar.GuiSapToolBar;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiDataSubscribeI;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.util.GuiWindowManager;
import com.sap.platin.base.util.PersistenceManager;
import com.sap.platin.r3.api.event.GuiSystemAction;
import com.sap.platin.r3.api.event.GuiTextFieldChange;
import com.sap.platin.r3.api.event.GuiToggleButtonChange;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.GuiBox;
import com.sap.platin.r3.control.GuiFrameWindowI;
import com.sap.platin.r3.control.GuiMainWindow;
import com.sap.platin.r3.control.GuiMenu;
import com.sap.platin.r3.control.GuiTab;
import com.sap.platin.r3.dataprovider.GuiDataProvider;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiMainWindowI;
import com.sap.platin.r3.personas.api.PersonasGuiScriptI;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidScript;
import com.sap.platin.r3.personas.api.exception.PersonasResourceNotFound;
import com.sap.platin.r3.personas.calculatecolor.PersonasStyleManager;
import com.sap.platin.r3.personas.event.GuiLocalPersonasRunnableEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasScriptEvent;
import com.sap.platin.r3.personas.util.PersonasComboBoxValue;
import com.sap.platin.r3.personas.util.PersonasLanguage;
import com.sap.platin.r3.personas.util.PersonasShortcut;
import com.sap.platin.r3.personas.util.PersonasThread;
import com.sap.platin.r3.personas.util.PersonasThreadObject;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.util.GuiIModeListener;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;
import com.sap.platin.trace.TraceFilterableI;
import com.sap.xml.XMLNode;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.swing.event.EventListenerList;

public class PersonasManager implements GuiIModeListener {
	// property names send to property change listener
	public static final String PROPERTY_ENABLED = "personasEnabled";
	public static final String PROPERTY_EDITABLE = "personasEditable";
	public static final String PROPERTY_ADMIN_ENABLED = "personasAdminEnabled";
	public static final String PROPERTY_XML_CHANGED = "personasXMLChanged";
	public static final String PROPERTY_UPDATED = "personasUpdated";
	public static final String PROPERTY_FLAVORGALLERY = "personasFlavorGallery";
	public static final String PROPERTY_FLAVORSELECTOR = "personasFlavorSelector";
	

	// property values send by the server in a change node
	public static final String PROPERTY_CREATE = "create";
	public static final String PROPERTY_NEW = "new";
	public static final String PROPERTY_PROXY = "proxy";


	// known properties in a change node
	public static final String PROPERTY_URL = "url";
	public static final String PROPERTY_ICONURL = "iconUrl";
	public static final String PROPERTY_BACKGROUNDURL = "backgroundImage";
	public static final String PROPERTY_FONTSIZE = "fontSize";
	public static final String PROPERTY_ORIGINALID = "originalId";
	public static final String PROPERTY_ORIGINALACTIVATIONID = "originalActivationId";
	public static final String PROPERTY_PARENTID = "parentId";
	public static final String PROPERTY_VISIBLE = "visible";
	public static final String PROPERTY_CUSTOMSTYLE = "customStyle";
	public static final String PROPERTY_COLUMNORDER = "columnOrder";
	public static final String PROPERTY_GROUPID = "groupId";
	public static final String PROPERTY_STRETCH = "stretch";
	public static final String PROPERTY_TABTOELEMENT = "tabToElement";
	public static final String PROPERTY_SHORTCUT = "shortcut";
	public static final String PROPERTY_SHOWF4HELP = "showF4Help";
	public static final String PROPERTY_SHOWTYPEAHEAD = "showTypeAhead";


	// types for change nodes referencing scripts or images libraries
	public static final String TYPE_SCRIPT = "GuiScript";
	public static final String TYPE_PICTURE = "GuiPicture";


	// properties referencing script parts
	public static final String SCRIPT_NAME = "name";
	public static final String SCRIPT_DESCRIPTION = "description";
	public static final String SCRIPT_SCRIPT = "script";


	public static final String PERSONAS_OBJ_PREFIX = "com.sap.platin.r3.personas.api.Personas";
	private static final String PERSONAS_CONFIG_URL = "SAPR3://PERSONAS/USER.CONFIG";
	private static final String PERSONAS_DATEFORMAT = "DATEFORMAT";
	private static final String PERSONAS_DECIMALFORMAT = "DECIMALFORMAT";
	private static final String PERSONAS_USERTIMEZONE = "USERTIMEZONE";
	private static final String PERSONAS_SYSTEMTIMEZONE = "SYSTEMTIMEZONE";

	private static final String PERSONAS_WHITELIST_URL = "SAPR3://PERSONAS/URL.WHITELIST";
	
	private static final String PERSONAS_I18N_URL = "SAPR3://PERSONAS/I18N.PROPERTIES";

	public static final String kPersonasOkCode = "%_GS 0 4";


	//
	// XML node and attribute names of the Personas data
	//
	public static final String kPersonasNode = "PERSONAS";

	public static final String kFlavorSetActiveNode = "FLAVOR_SETACTIVE";
	public static final String kFlavorSetDefaultNode = "FLAVOR_SETDEFAULT";

	public static final String kFlavorlistSearchNode = "FLAVORLIST_SEARCH";

	public static final String kFlavorDeleteNode     = "FLAVOR_DELETE";
	public static final String kFlavorsUpdateNode    = "FLAVORS_UPDATE";
	public static final String kFlavorsNode          = "FLAVORS";
	public static final String kFlavorNode           = "FLAVOR";
	public static final String kFlavorlistQuery      = "QUERY";

	public static final String kFlavorIdNode = "ID";

	public static final String kFlavorResetNode = "FLAVOR_RESET";
	
	public static final String kCallTransactionNode = "CALL_TRANSACTION";

	public static final String kThemeSetActiveNode = "THEME_SETACTIVE";
	
	public static final String kResourcesLoadNode = "RESOURCES_LOAD";
	public static final String kResourcesNode = "RESOURCES";
	public static final String kResourceNode = "RESOURCE";
	
	public static final String kShowF4HelpNode = "SHOW_F4HELP";
	public static final String kSidNode        = "SID";
	public static final String kPropertyNode   = "PROPERTY";
	public static final String kTabnameNode    = "TABNAME";
	public static final String kFieldnameNode  = "FIELDNAME";
	public static final String kTcodeNode	   = "TCODE";
	public static final String kValueNode	   = "VALUE";

	public static final String kFlavorAugmentNode = "FLAVOR_AUGMENT";
	public static final String kFlavorBatchNode = "BATCH";
	public static final String kFlavorCommandNode = "COMMAND";
	public static final String kFlavorChangesNode = "CHANGES";
	public static final String kFlavorChangeNode = "CHANGE";
	
	public static final String kCallRfcNode = "CALL_RFC";
	
	public static final String kSetMessageNode = "SET_MESSAGE";
	
	public static final String kLogMeasurementNode = "LOG_MEASUREMENT";
	public static final String kTimeNode = "TIME";
	public static final String kDataNode = "DATA";
	
	public static final String kTextNode = "TEXT";
	public static final String kTypeNode = "TYPE";
	
	public static final String kRfcFunctionNode    = "FUNCTION";
	public static final String kRfcDestinationNode = "DESTINATION";
	public static final String kRfcParamsNode      = "PARAMS";
	public static final String kRfcParamNode       = "PARAM";
	public static final String kRfcRequestNode     = "REQUEST";

	public static final String kArrayNode = "ARRAY";
	public static final String kItemNode = "Item";
	public static final String kHashNode = "HASH";
	public static final String kIdNode = "ID";

	public static final String kTypeAttr = "type";
	public static final String kPropertyAttr = "property";
	public static final String kIdAttr = "id";
	public static final String kNameAttr = "name";
	
	public static final String kParentIDAttr = "parentId";
	public static final String kProxyIDAttr = "proxyId";
	public static final String kOriginalIDAttr = "originalId";
	public static final String kOriginalActivationIDAttr = "originalActivationId";
	public static final String kVisibleAttr = "visible";
	public static final String kIndexAttr = "index";
	
	public static final String kFormatAttr = "format";
	
	private static final int kPersonasVersion = 301;


	public final static String kProxyHumanReadableIdentifier = "_proxy";
	public final static String kLazyProxyHumanReadableIdentifier = "_lazyProxy";

	private static boolean sPersonasSetupInitialized = false;

	// variable to determine if personas data (for the mainwindow) ere already initialized
	private boolean mPersonasDataInitialized = false;

	// the following variables are used to configure Personas;
	// they are taken from the server update in setupPersonas()
	private boolean mPersonasServerEnabled = false;
	private boolean mPersonasEditable = false;
	private boolean mPersonasServerShowFlavorSelector = false;
	private boolean mAdminEnabled = false;
	private boolean mXmlChanged = false;


	/** The personas context of the session.
	 */
	private PersonasContext                mContext;
	
	private HashMap<String, GuiComponentI> mPersonasControls;
	/**
	 * A map id -> PersonasFlavorBase delegate. There is no impact on the real
	 * (guiservices) components. Used e. g. for copying reused theme deleagte properties
	 * to the delegate of the component.
	 */
	private HashMap<String, PersonasFlavorBaseI> mPersonasDelegates;
	private Vector<GuiComponentI>		   mPersonasDelegateControls;
	private HashMap<String, String>        mPersonasProxyList;
	// reference on the current list of flavors
	// references are updated every time setupPersonas() is called
	private FlavorList mFlavorList;
	// reference on the current flavor gallery
	// references are updated every time setupPersonas() is called
	private FlavorGallery mFlavorGallery;
	private PersonasProxyManager mProxyManager;
	private PersonasResourceManager mImageManager;
	private PersonasScriptManager mScriptManager;
	private PersonasThemeManager mThemeManager;
	private PersonasStyleManager mStyleManager;


	private GuiVComponentI mLastFocussedComponent;

	// store an event during script execution
	private GuiLocalPersonasRunnableEvent mRunnableEvent = null;
	
	// notification about property changes
	protected EventListenerList mListenerList = new EventListenerList();
	
	// backpointer
	private GuiSession mSession;
	
	/** The last Personas update received from the server. */
	private PersonasUpdate mCurrentUpdate;

	// true after cleanupPersonas() until resetFlavorOrContextChanged() is called
	private boolean mFlavorOrContextChanged = false;

	private HashMap<String, GuiRFC> mRFCCalls = null;
	
	private HashMap<String, String> mGroupIdMap = null;
	
	// Mutex to wait for an asynchronously loaded script
	private Object mAsyncScriptMutex = null;
	
	// Set if the asynchronous loading of a script failed
	private boolean mAsyncScriptError = false;
	
	// the personas thread states per window name
	private ConcurrentHashMap<String, PersonasThreadState> mPersonasThreads = null;
	
	// contains the url whitelist
	private HashMap<String, String> mUrlWhiteList = null;
	
	/**
	 * Structure that keeps language strings as key value pair.
	 */
	private PersonasLanguage mPersonasLanguage = null;

	/**
	 * Set to true, if the cleanupChanges()-method is performing a complete
	 * delegate cleanup.
	 */
	private boolean mArePerformingCompleteCleanup = false;

	/**
	 * Cached value if personas are disabled for the user.
	 */
	private boolean mPersonasPreferencesOnForSession = false;

	/**
	 * Cache session iMode for cleanupPersonas
	 */
	private String mIMode = null;


	/**
	 * Constructor
	 */
	public PersonasManager(GuiSession session) {
		// The two static maps are filled on every construction; repeated puts of the same pairs
		// leave them unchanged, and they are read by handleCustomStyle and fix301Bugs.
		kPropertyMap.put("textAlign", "horizontalAlign");
		kPropertyMap.put("headerBackgroundColor", "borderColor");
		
		kValueMap.put("auto", "none");
		kValueMap.put("100% 100%", "stretch");
		kValueMap.put("contain", "fit");
		kValueMap.put("cover", "fill");
		kValueMap.put("NORMAL", "none");
		kValueMap.put("FITCENTER", "fit");

		mSession = session;
		mProxyManager = new PersonasProxyManager(session, this);
		mImageManager = new PersonasResourceManager(session, this);
		mScriptManager = new PersonasScriptManager(session);
		mThemeManager = new PersonasThemeManager(this);
		mStyleManager = new PersonasStyleManager(session, this);

		mPersonasControls = new HashMap<String, GuiComponentI>();
		mPersonasDelegates = new HashMap<String, PersonasFlavorBaseI>();
		mPersonasProxyList = new HashMap<String, String>();
		mPersonasDelegateControls = new Vector<GuiComponentI>();
		
		mRFCCalls = new HashMap<String, GuiRFC>();		
		mGroupIdMap = new HashMap<String, String>();
		mAsyncScriptMutex = new Object();
		mPersonasThreads = new ConcurrentHashMap<String, PersonasThreadState>();
		mPersonasLanguage = new PersonasLanguage();
		
		mSession.addGuiIModeListener(this);
		
		// The cache class setup is process-wide and runs once for the first manager; later
		// sessions reuse the static flag and do not reread the cache size.
		if (!sPersonasSetupInitialized) {
			setupFromConfig();
			sPersonasSetupInitialized = true;
		}
		// Read once here, so changing the "personasDisabled" setting later does not affect this
		// session's isPersonasEnabled().
		mPersonasPreferencesOnForSession = isPersonasPreferencesOn();
	}

	/**
	 * Cleanup all references
	 */
	public void cleanup() {
		// Stops listening to iMode deletions first, so cleanupPersonas() cannot be triggered while
		// the managers below are being nulled.
		mSession.removeGuiIModeListener(this);
		mProxyManager.cleanUp();
		mProxyManager = null;
		mImageManager.cleanUp();
		mImageManager = null;
		mScriptManager.cleanUp();
		mScriptManager = null;
		mThemeManager.cleanUp();
		mThemeManager = null;
		mStyleManager.cleanUp();
		mStyleManager = null; 
		mPersonasControls = null;
		mPersonasDelegates = null;
		mPersonasProxyList = null;
		mPersonasDelegateControls = null;
		mRFCCalls = null;
		mGroupIdMap = null;
		mAsyncScriptMutex = null;
		mSession = null;
		mLastFocussedComponent = null;
		mPersonasLanguage = null;
		mIMode = null;
		
		// Runs last; the thread map itself is not nulled, so shutdown can still iterate it after
		// the other references are gone.
		shutDownPersonasThreads();
	}


	/**
	 * Handle the "Elements" property of a node in the form:
	 * <ARRAY depth='1' index='1' name=''>
	 *   <Item depth='2' index='1' name=''>
	 *     <HASH depth='3' index='1' name=''>
	 *       <Item depth='4' index='1' name='key'>0019</Item>
	 *       <Item depth='4' index='2' name='label'>JavaScript</Item>
	 *       <Item depth='4' index='3' name='delete'>false</Item>
	 *     </HASH>
	 *   </Item>
	 * </ARRAY>
	 * and fill the elements array. 
	 * 
	 * @param value the XML value of the property
	 * @return the elements array filled with the data of the node
	 * 
	 * @category Personas-Helper
	 */
	public static ArrayList<PersonasComboBoxValue> handleElementsProperty(String value) {
		ArrayList<PersonasComboBoxValue> elementsArray = new ArrayList<PersonasComboBoxValue>();
		if (value != null && value.length() > 0) {
			try {
				XMLNode arrayNode = XMLNode.parseFrom(value, 0);
				Enumeration<XMLNode> arrayChildren = arrayNode.getChildren();
				while (arrayChildren.hasMoreElements()) {
					XMLNode currArrayItem = arrayChildren.nextElement();
					if (currArrayItem.getName().equals(kItemNode)) {
						XMLNode hashNode = currArrayItem.getChildAt(0);
						if (hashNode.getName().equals(kHashNode)) {
							String key=""; 
							String label="";
							boolean delete=false;
							Enumeration<XMLNode> hashChildren = hashNode.getChildren();
							while (hashChildren.hasMoreElements()) {
								XMLNode currHashItem = hashChildren.nextElement();
								switch (currHashItem.getAttribute(kNameAttr)) {
								case "key": key = currHashItem.getValue();
									break;
								case "label": label = currHashItem.getValue();
									break;
								case "delete": delete = Boolean.valueOf(currHashItem.getValue());
									break;
								default: T.raceWarning("SimpleChange.handleElementsProperty() unknown Item with " + kNameAttr + "='" + currHashItem.getAttribute(kNameAttr) + "' in the Elements HASH.");
								}
							}
							PersonasComboBoxValue pv = new PersonasComboBoxValue(key, label, delete);
							elementsArray.add(pv);
						}
					}
				}
			} catch (Exception e) {
				T.raceError("SimpleChange.handleElementsProperty() exception occured: ", e);
			}
		}
		return elementsArray;
	}

	public static ArrayList<PersonasShortcut> handleShortcutsProperty(HashMap<String, String> value) {
		ArrayList<PersonasShortcut> elementsArray = new ArrayList<PersonasShortcut>();
		if (value != null && value.containsKey("keycode")) {
			boolean shift = Boolean.valueOf(value.get("shift"));
			boolean ctrl = Boolean.valueOf(value.get("ctrl"));
			boolean alt = Boolean.valueOf(value.get("alt"));
			Integer keycode = Integer.valueOf(value.get("keycode"));
			PersonasShortcut pv = new PersonasShortcut(shift, ctrl, alt, keycode);
			elementsArray.add(pv);
		}
		return elementsArray;
	}

	/**
	 * set up the Personas cache class with the cache size (MB) taken from the configuration
	 */
	public static void setupFromConfig() {
		if(PersistenceManager.isCachingActive()) {
			final int cacheSize = GuiConfiguration.getIntValue("personasCacheSize");
			PersistenceManager.setCacheClassGCMode(PersistenceManager.kClass_PersRes, PersistenceManager.kClassGCMode_Size);
			PersistenceManager.setCacheClassMax(PersistenceManager.kClass_PersRes, cacheSize*1024*1024);
		}
	}
	
	public static void clearPersonasCache() {
		PersistenceManager.clearCacheClass(PersistenceManager.kClass_PersRes);
	}
	
	public static boolean isPersonasPreferencesOn() {
		return !GuiConfiguration.getBooleanValue("personasDisabled");
	}
	
	public static boolean isCachingOn() {
		return !GuiConfiguration.getBooleanValue("personasCacheDisabled");
	}
	
	public static boolean isPersonasSetupInitialized() {
		return sPersonasSetupInitialized;
	}
	
	public boolean isPersonasDataInitialized() {
		return mPersonasDataInitialized;
	}

	public void newIMode(String iMode) {
	}
	
	public void delIMode(String iMode) {
		// Only the iMode recorded when the current flavor or context was applied triggers a
		// cleanup; deleting any other iMode leaves Personas state intact.
		if (iMode.equals(mIMode)) {
			cleanupPersonas();
		}
	}
	
	public void lockPersonasThread(boolean locked, GuiSession.GuiPersonasRunModeElement forModeElement) {
		if (getPersonasThread() != null) {
			getPersonasThread().setLocked(locked, forModeElement);
		}
	}
	
	public boolean hasWorkPending() {
		boolean retVal = false;
		if (isPersonasActive()) {
			if (getPersonasThread() != null) {
				retVal =  getPersonasThread().hasWorkPending();
			}
		}
		return retVal;
	}
	
	public void stopPersonas() {
		if (getPersonasThread() != null) {
			getPersonasThread().clearQueue();
		}
	}
	
	private PersonasThread getPersonasThread() {
		PersonasThread retVal = null;
		
		if (mSession != null) {
			// Personas threads are keyed by the name of the topmost modal window, so each modal
			// window gets its own queue; a thread is created and started here on first lookup.
			retVal = computePersonasThread(mSession.getTopMostModalWindow().getName());
		}
		
		return retVal;
	}
	
	public void waitForTabMergeResume(String windowName) {
		PersonasThreadState ts = computePersonasThreadState(windowName);
		// Blocks the calling thread until resumeTabMerge, setTabMergeStop with notify, or a thread
		// shutdown notifies the same state object; the wait flag is set inside the lock so a
		// notifier sees it.
		synchronized(ts) {
			try {
				ts.setWaitState(true);
				// An interrupt only prints the stack trace and returns, leaving the wait flag set
				// to true.
				ts.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void resumeTabMerge(String windowName) {
		PersonasThreadState ts = computePersonasThreadState(windowName);
		synchronized(ts) {
			ts.setWaitState(false);
			ts.notifyAll();
		}
	}
	
	/**
	 * Start loading an image on another thread
	 * @param urlString the url for the resource
	 * @param consumer the caller
	 * @param cookie any object that is passed on completion / failure
	 */
	public void loadImage(String urlString, PersonasResourceConsumerI<Image> consumer, Object cookie) {
		mImageManager.loadResource(urlString, consumer, cookie, Image.class);
	}

	/**
	 * Start loading a text resource on another thread
	 * @param urlString the url for the resource
	 * @param consumer the caller
	 * @param cookie any object that is passed on completion / failure
	 */
	public void loadResource(String urlString, PersonasResourceConsumerI<String> consumer, Object cookie) {
		mImageManager.loadResource(urlString, consumer, cookie, String.class);		
	}
	
	public void registerProxy(GuiVComponentI proxy) {
		mProxyManager.registerProxy(proxy);
	}
	public PersonasProxyManager getProxyManager() {
		return mProxyManager;
	}
	
	public PersonasScriptManager getScriptManager() {
		return mScriptManager;
	}
	
	public PersonasThemeManager getThemeManager() {
		return mThemeManager;
	}

	public void resetFlavorOrContextChanged() {
		mFlavorOrContextChanged = false;
	}

	public boolean flavorOrContextChanged() {
		return mFlavorOrContextChanged;
	}

	/**
	 * Cleanup stuff, when a flavor or context change occurs.
	 *
	 */
	public void cleanupPersonas() {
		// Released first so no tab merge stays blocked on controls that are about to be destroyed.
		stopPendingTabMerges();
		if (mCurrentUpdate != null) {
			// Destroys the controls and delegates created for the previous update before the
			// sub-managers drop their own state.
			cleanupChanges(mCurrentUpdate.changes);
		}
		mProxyManager.cleanUp();
		mThemeManager.cleanUp();
		mImageManager.cleanUp();
		mScriptManager.cleanUpScripts();
		// Tells applyCurrentChanges to reset the AWT init flag of delegate controls; stays true
		// until resetFlavorOrContextChanged().
		mFlavorOrContextChanged = true;
	}
	
	/**
	 * Set the flavor id and name in the session info
	 * @param update
	 */
	private void updateGuiSessionInfo(PersonasUpdate update) {
		// Assumes update.flavors is not null; the caller only calls this when the update carries
		// a flavor list.
		mSession.getInfo().setFlavorId(update.flavors.getActiveFlavorId());
		String flavorName = update.flavors.getActiveFlavorName();
		// Falls back to the flavor list entry when the update does not name the active flavor; the
		// name stays null if that id is unknown too.
		if (flavorName == null) {
			FlavorDetails details = update.flavors.getFlavorById(update.flavors.getActiveFlavorId());
			if (details != null) {
				flavorName = details.getName();
			}
		}
		mSession.getInfo().setFlavorName(flavorName);
	}
	
	/**
	 * Evaluate mCurrentUpdateValue and fire property changes if any of
	 * the flags changed
	 */
	private void setupPersonas() {
		// Each flag fires a property change only when its value actually differs from the stored
		// one, so listeners see real transitions only.
		if (mPersonasServerEnabled != mCurrentUpdate.isPersonasEnabled) {
			boolean oldValue = mPersonasServerEnabled;
			mPersonasServerEnabled = mCurrentUpdate.isPersonasEnabled;
			firePropertyChanged(PROPERTY_ENABLED, oldValue, mPersonasServerEnabled);
		}
		if (mPersonasEditable != mCurrentUpdate.isPersonasEditable) {
			boolean oldValue = mPersonasEditable;
			mPersonasEditable = mCurrentUpdate.isPersonasEditable;
			firePropertyChanged(PROPERTY_EDITABLE, oldValue, mPersonasEditable);
		}
		if (mAdminEnabled != mCurrentUpdate.isAdminEnabled) {
			boolean oldValue = mAdminEnabled;
			mAdminEnabled = mCurrentUpdate.isAdminEnabled;
			firePropertyChanged(PROPERTY_ADMIN_ENABLED, oldValue, mAdminEnabled);
		}
		if (mXmlChanged != mCurrentUpdate.isXmlChanged) {
			boolean oldValue = mXmlChanged;
			mXmlChanged = mCurrentUpdate.isXmlChanged;
			firePropertyChanged(PROPERTY_XML_CHANGED, oldValue, mXmlChanged);
		}
		if (mPersonasServerShowFlavorSelector != mCurrentUpdate.isFlavorSelector) {
			boolean oldValue = mPersonasServerShowFlavorSelector;
			mPersonasServerShowFlavorSelector = mCurrentUpdate.isFlavorSelector;
			firePropertyChanged(PROPERTY_FLAVORSELECTOR, oldValue, mPersonasServerShowFlavorSelector);
		}

		if (mCurrentUpdate.personasTheme != null) {
			updateTheme(mCurrentUpdate.personasTheme);
		}
		
		// Must run before the update is stored so a matching RFC result is handed to its GuiRFC
		// and cleared from the update.
		checkForRFCResults(mCurrentUpdate);

		mContext = mCurrentUpdate.personasContext;
		// store changes from update in own data set
		mFlavorList = mCurrentUpdate.flavors;
		mFlavorGallery = mCurrentUpdate.gallery;
		
		// notify listeners
		firePropertyChanged(PROPERTY_UPDATED, null, mCurrentUpdate);
	}

	/**
	 * Parse the update XML from host
	 * @param xml update XML
	 */
	public void update (String xml) { 
		// The first update loads config, URL whitelist and i18n strings once; if preferences
		// disable Personas, every update is ignored and nothing is initialized.
		if (!mPersonasDataInitialized) {
			if (!isPersonasPreferencesOn()) {
				return;
			}
			initalizePersonas();
			mPersonasDataInitialized = true;
		}
		PersonasUpdate update = PersonasParser.parse(xml);
		// A new context or a new active flavor id means all earlier Personas controls are
		// obsolete; otherwise the update is treated as a delta for the current flavor.
		if ((update.personasContext != null && !update.personasContext.equals(getContext())) 
			|| (update.flavors != null && !update.flavors.getActiveFlavorId().equals(getFlavorId()))) {
			cleanupPersonas();
			if (update.flavors != null) {
				updateGuiSessionInfo(update);
			}
			// Older change lists are rewritten into the 301 form before being stored, so the apply
			// steps only see "new" and "proxy" create changes.
			if (update.version < kPersonasVersion) {
				updateChangeListTo301(update);
			}
			mCurrentUpdate = update;
			mFlavorList = update.flavors;
			// Remembers the iMode so that deleting it later cleans up this flavor (see delIMode).
			mIMode = mSession.getIMode();
		} else {
			mCurrentUpdate = update;
		}
		setupPersonas();
	}
	
	public void checkForRFCResults(PersonasUpdate update) {
		// Only a result whose id matches a pending call is consumed; the call is removed so a
		// second result with the same id is ignored.
		if (mRFCCalls.size() > 0) {		
			if (update.rfc != null) {
				GuiRFC rfc = mRFCCalls.get(update.rfc.getId());
				if (rfc != null) {
					mRFCCalls.remove(update.rfc.getId());
					rfc.setResults(update.rfc.getResults());
					rfc.setExceptionType(update.rfc.getExceptionType());
					rfc.setExceptionText(update.rfc.getExceptionText());
					rfc.setReturnValue(update.rfc.getReturnValue());
					// Cleared so the same result is not delivered again.
					update.rfc = null;
				}
			}		
		}
	}
	
	public GuiComponentI createAndAddPersonasControl(String type, String sid, BasicContainerI container, boolean isProxy) {
		
		GuiVComponentI retVal = null;
		
		if (T.race("PERSONASLIFETIME")) {
			T.race("PERSONASLIFETIME", "PersonasProxyManager.createAndAddPersonasControl(): " + type + ", container: " + container + ", sid: " + sid);
    	}		
		
		try { 
			// Returns null and logs when the factory knows no class for the type; any exception is
			// logged and the partially set up control is still returned.
			retVal = (GuiVComponentI)PersonasObjectFactory.createGuiObject(type, isProxy);
			
			if (retVal == null) {
				T.raceError("PersonasManager.createAndAddPersonasControl() failed: " + type + ", sid: " + sid);
				return null;
			}
	
			if (container != null) {
				container.add(retVal);
			}
			
			if (sid != null) {
				retVal.setScriptingID(sid);
				// 47 is the '/' character; the name is the last path segment of the scripting id.
				int lastIndex = sid.lastIndexOf(47);
				if (lastIndex >= 0) {
					String nameString = sid.substring(lastIndex + 1);
					// Strips the type id prefix from the segment, e.g. "btnSave" with type id
					// "btn" gives the name "Save"; this assumes the segment starts with the type
					// id.
					nameString = nameString.substring(retVal.getTypeId().length());
					retVal.setName(nameString);
				}
			}

			
			// Registered even when sid is null, under the null key.
			mPersonasControls.put(sid, retVal);

		} catch (Exception ex) {
			T.raceError("PersonasManager.createAndAddPersonasControl() failed: " + type + ", sid: " + sid + "exception: " + ex);
		}
		
		return retVal;
	}
	
	public GuiVComponentI getPersonasControl(String sid) {
		return (GuiVComponentI)mPersonasControls.get(sid);
	}
	
	/**
	 * Remove the given control from the list of controls with personas delegates.
	 * This is for example necessary, if the delegate must be replaced because an original
	 * control was embedded in an lazy proxy.
	 * @param control
	 */
	public void cleanupChangesForControl(GuiComponentI control) {
		if (T.race("PERSONASLIFETIME")) {
			T.race("PERSONASLIFETIME", "------- PersonasProxyManager.cleanupChanges()  -----------");
    	}
		
		// abort with no action, if we are in the loop called by cleanupChanges() below
		if (mArePerformingCompleteCleanup) {
			return;
		}
		
		String controlScriptingId = control.getScriptingID();
		// clear the reference from the control to the delegate
		control.setPersonasDelegate(null);
		// remove the control from the list of controls with personas delegate
		mPersonasControls.remove(controlScriptingId);
		// remove the mapping if necessary from original id to proxy id
		mPersonasProxyList.remove(controlScriptingId);
		// remove group ids
		mGroupIdMap.remove(controlScriptingId);
			
		
		if (T.race("PERSONASLIFETIME")) {
			T.race("PERSONASLIFETIME", "----------------------------------------------------------");
    	}
	}
	
	public void cleanupChanges(ChangeList changeList) {
		// abort, if for every control the thing will be done anyhow
		mArePerformingCompleteCleanup = true;
		if (T.race("PERSONASLIFETIME")) {
			T.race("PERSONASLIFETIME", "------- PersonasProxyManager.cleanupChanges()  -----------");
    	}
		
		// remove all listeners
		for (GuiComponentI control : mPersonasDelegateControls) {
			control.setPersonasDelegate(null);
		}
		
		mPersonasDelegates.clear();
		mPersonasDelegateControls.clear();
		
		// collect first, then destroy, to prevent ConcurrentModificationException
		List<GuiComponentI> deleteList = new ArrayList<GuiComponentI>();
		for (Map.Entry<String, GuiComponentI> control : mPersonasControls.entrySet()) {
			GuiComponentI gc = control.getValue();
			String id = gc.getId();
			// Controls already destroyed with a parent container are no longer known to the
			// dispatcher and must not be destroyed twice.
			if (GuiAutomationDispatcher.lookupObject(gc)) {
				if (T.race("PERSONASLIFETIME")) {
					T.race("PERSONASLIFETIME", "   -> mark control for destroy: " + id);
		    	}
				deleteList.add(gc);
			} else {
				if (T.race("PERSONASLIFETIME")) {
					T.race("PERSONASLIFETIME", "   -> " + id + " not found, was destroyed by the cleanUp() mechanism of a parent container");
		    	}						
			}
		}
		for (GuiComponentI control : deleteList) {
			String id = control.getId();
			GuiAutomationDispatcher.destroyObject(control);			
			if (T.race("PERSONASLIFETIME")) {
				T.race("PERSONASLIFETIME", "   -> destroyed control: " + id);
	    	}
		}  
		
		mPersonasControls.clear();
		mPersonasProxyList.clear();
		mGroupIdMap.clear();
		mArePerformingCompleteCleanup = false;
		
		if (T.race("PERSONASLIFETIME")) {
			T.race("PERSONASLIFETIME", "----------------------------------------------------------");
    	}
		
	}
	
	/**
	 * Removes the Personas controls from the GuiTree, but does not delete the objects.
	 * Controls whose parent is a Personas proxy stay in place.
	 */
	public void removePersonasControls() {
		// Only detaches from the tree; the controls remain registered and can be added again by
		// addOrRemovePersonasControlsFromTree().
		for (Map.Entry<String, GuiComponentI> entry : mPersonasControls.entrySet()) {
			GuiComponent personasControl = (GuiComponent)entry.getValue();
			if (personasControl.getParent() != null) {
				// Children of a proxy stay attached because they move together with the proxy.
				if (!((GuiComponent) personasControl.getParent()).isPersonasProxy()) {
					((BasicContainerI) personasControl.getParent()).remove(personasControl);
				}
			}
		}
	}

	/**
	 * Apply the changes of the current update: create the Personas controls and proxies,
	 * set up the delegates and initialize their properties (e.g. after fixing 301 bugs).
	 * Images are loaded via the PersonasResourceManager.
	 */
	public void applyCurrentChanges() {

	    try {

		if (mCurrentUpdate != null) {
			if (mCurrentUpdate.changes != null) {			
				List<Change> changeList = mCurrentUpdate.changes.getChangeList();
				
				PersonasChangesTraceFilterable traceFilter = null;

				// some debug traces
				if (T.race("PERSONAS_CHANGES") && T.isFilterActiveForKey("PERSONAS_CHANGES") && !T.isFilterAvailableForKey("PERSONAS_CHANGES")) {
					traceFilter = new PersonasChangesTraceFilterable();
					T.setFilter("PERSONAS_CHANGES", traceFilter);
				}
				
				// Generated group ids start at 10000, presumably above the numeric ids sent by the
				// server; the generator is fresh per apply, so ids can repeat across updates while
				// mGroupIdMap keeps earlier mappings.
				AtomicInteger groupIdGenerator = new AtomicInteger(10000);
				
				for (Change change : changeList) {
	
					if (T.race("PERSONAS_CHANGES")) {
						if (traceFilter != null) {
							traceFilter.setCurrentchange(change);
						}
						T.race("PERSONAS_CHANGES", change.toString());
					}
			
					// "new" creates a control (or stores a script), "proxy" replaces an original
					// control; every other property is a property change on an existing or
					// precreated delegate.
					if (PROPERTY_NEW.equals(change.getProperty())) {
						if (TYPE_SCRIPT.equals(change.getType())) {
							mScriptManager.updateScript(change);
						} else {
							// A new visual Personas control must be created
							createPersonasControl(change);
						} 
					} else if (PROPERTY_PROXY.equals(change.getProperty())) {
						createPersonasProxy(change);
					} else {
						// Returns null when the change was fully handled (custom style), or a
						// replacement change with converted values.
						change = fix301Bugs(change, groupIdGenerator);

						if (change == null) {
							continue;
						} else {
							// Trim url values and start loading the referenced images
							switch (change.getProperty()) {
							case PROPERTY_URL:
								change.trimString();
								if (TYPE_PICTURE.equals(change.getType())) {
									// load all images for image controls
									loadImage(change.getValueAsString(), null , null);
								}
								break;
							case PROPERTY_ICONURL:
								change.trimString();
								loadImage(change.getValueAsString(), null , null);
								break;
							case PROPERTY_BACKGROUNDURL:
								change.trimString();
								loadImage(change.getValueAsString(), null , null);
								break;
							case PROPERTY_FONTSIZE:
								change.removePtMetric();
								break;
							case PROPERTY_TABTOELEMENT:
								// get delegate for element
								PersonasFlavorBase componentDelegate = (PersonasFlavorBase)setupDelegateForChange(change, change.getValueAsString());
								// set "hide on tab" on this delegate
								componentDelegate.setTabBackToElement(change.getId());
								break;
							default:
								// unknown / uninteresting
								break;
							}
	
							// Hand-over changes to the following methods
							if (TYPE_SCRIPT.equals(change.getType())) {
								mScriptManager.updateScript(change);
	
							} else {
								// Here comes the handling of the property changes for the
								// visible components...
	
								PersonasBasicComponentI componentDelegate2 = setupDelegateForChange(change);
	
								String property = change.getProperty();
								Object value = change.getValue();
	
								try {
									// A failing property is logged and skipped so the remaining
									// changes still apply.
									componentDelegate2.initializeProperty(property, value);
										
								} catch (Exception ex) {
									T.raceError("PersonasManager.applyPersonasChanges() initialize property: " + property + ", sid: " + change.getId() + ", exception occured: ", ex);								
								}
							}
						}
					}
				}
			}

			

			if (T.race("PERSONAS_CHANGES")) {
				T.removeFilter("PERSONAS_CHANGES");
			}
			
			
			// TODO for strict mode, we will need to do this for all changes in case they are at the same time as switch scheme...
			if (flavorOrContextChanged()) {
				// Only after a flavor or context switch, so components re-run their AWT
				// initialisation with the new delegates.
				resetAWTInitFlag();
			}
			if (!T.race("PERSONASDELEGATE_KILLCOLORCALCULATION") && !T.race("PERSONASDELEGATE_KILLCOLOURCALCULATION") && !T.race("PERSONASDELEGATE_KILLCC")) {
				// Colors are computed after all properties are set because missing colors are
				// derived from the other delegate and theme values.
				mStyleManager.calculateAndApplyMissingColors(mPersonasDelegates, mThemeManager.getThemeDelegates());
			}
			if (!T.race("PERSONASDELEGATE_KILLNC")) {
				PersonasStyleManager.normalizePersonasColorsToWebguiOnDelegates(mPersonasDelegates);
			}
			
			if (T.race("PERSONASDELEGATE_PROPERTIES")) {
				for (Map.Entry<String, PersonasFlavorBaseI> entry : mPersonasDelegates.entrySet()) {
					T.race("PERSONASDELEGATE_PROPERTIES", entry.getValue().toString());
				}
			}
			
			// Check for status bar message
			if (mCurrentUpdate.messageType != null) {
				GuiFrameWindowI window = mSession.getMainWindow();
				if (window != null) {
					window.getStatusBar().setText(mCurrentUpdate.messageText);
					window.getStatusBar().setMessageType(mCurrentUpdate.messageType);
					mCurrentUpdate.messageType = null;
					mCurrentUpdate.messageText = null;
				}
			}
			
		}
	    } catch( Exception e) {
		T.raceError("PersonasManager.applyChanges() exception occured.", e);
	    }
	}

	/**
	 * Setup the component's delegate to set all properties. In case
	 * of a proxy change, the component change is only setup, if it already
	 * exists. 
	 * @param change
	 */
	private PersonasBasicComponentI setupDelegateForChange(Change change) {
		return setupDelegateForChange(change, change.getId());
	}
	/**
	 * Setup the component's delegate to set all properties. In case
	 * of a proxy change, the component change is only setup, if it already
	 * exists.
	 * @param change change
	 * @param controlId id of the change, might be the id of the change's proxy
	 */
	private PersonasBasicComponentI setupDelegateForChange(Change change, String controlId) {
		if (T.race("PERSONASDELEGATE_SETUP") && T.isFilterActiveForKey("PERSONASDELEGATE_SETUP") && !T.isFilterAvailableForKey("PERSONASDELEGATE_SETUP")) {
			TraceFilterableI traceFilter = new TraceFilterableI(){
				public boolean filter(List<String> activeFilterArguments) {
				    	if (activeFilterArguments.contains(change.getType())) {
				    		return true;
				    	}
				    	if (activeFilterArguments.contains(change.getId())) {
				    		return true;
				    	}
				    	return false;
				    }
				};
			T.setFilter("PERSONASDELEGATE_SETUP", traceFilter);				
		}
				
		if (T.race("PERSONASDELEGATE_SETUP")) {
			T.race("PERSONASDELEGATE_SETUP", "Setting up delegate for " + controlId + " with change: " + change.toString());
		}
		
		// Lookup order: live component in the session, then a registered proxy for the id, then a
		// Personas control with the id itself.
		GuiComponentI comp = (GuiComponentI)mSession.findByIdPersonas(controlId);
		if (comp == null) {
			String proxyId = proxyExists(controlId);
			if (proxyId == null) {
				comp = mPersonasControls.get(controlId);
			} else {
				comp = mPersonasControls.get(proxyId);
			}
		}
		

		PersonasBasicComponentI componentDelegate = null;

		
		if (T.race("PERSONASDELEGATE_SETUP")) {
			if (comp == null) {
				T.race("PERSONASDELEGATE_SETUP", "Component for " + controlId + " does not exist, yet!");
			} else {
				T.race("PERSONASDELEGATE_SETUP", "Component for " + controlId + " does exist already!");
			} 
		}

		// create personas delegate only on first change for component
		if (comp != null) {
			// An existing delegate is reused so later changes accumulate on the same object.
			componentDelegate = comp.getBasicPersonasDelegate();
		}
		
		if (componentDelegate == null) {
			if (T.race("PERSONASDELEGATE_SETUP")) {
				T.race("PERSONASDELEGATE_SETUP", "Componentdelegate needs to be created...");
				T.race("PERSONASDELEGATE_SETUP", "\t--> try to find precreated delegate...");
			}
			
			// maybe we could not find a precreated delegate for the change, so at least
			// build a delegate of the right type for the change...
			componentDelegate = (PersonasBasicComponentI)getBasicPersonasDelegate(controlId);
			if (componentDelegate == null) {
								
				if (T.race("PERSONASDELEGATE_SETUP")) {
					T.race("PERSONASDELEGATE_SETUP", "\t\t==> not found --> build for type: " + change.getType());
				}
				
				// Only attached when the component exists; otherwise it stays in
				// mPersonasDelegates and checkControlsForAddedDelegates() attaches it later.
				componentDelegate = createPersonasDelegateForPersonasTypes(controlId, change.getType());

				if (comp != null) {
					comp.setPersonasDelegate(componentDelegate);
					mPersonasDelegateControls.add(comp);
				}
			} else {
				if (T.race("PERSONASDELEGATE_SETUP")) {
					T.race("PERSONASDELEGATE_SETUP", "\t\t==> found");
				} 
			}
		}
		
		if (T.race("PERSONASDELEGATE_SETUP")) {
			if (T.isFilterActiveForKey("PERSONASDELEGATE_SETUP")) {
				T.removeFilter("PERSONASDELEGATE_SETUP");
			}
		}
		
		return componentDelegate;
	}
	
	public void resetAWTInitFlag() {
		for (GuiComponentI comp : mPersonasDelegateControls) {
			if (comp instanceof GuiVComponent) {
				((GuiVComponent)comp).resetAWTInit();
			}
		}
	}
	
	/**
	 * Add new created Personas control to GuiTree.
	 * After this step the control and all it's child controls will be rendered.
	 */
	public void addOrRemovePersonasControlsFromTree() {
		if (mCurrentUpdate == null || mCurrentUpdate.changes == null) {
			return;
		}
			
		List<Change> changeList = mCurrentUpdate.changes.getChangeList();
			
		for (Change change : changeList) {
			if (PROPERTY_NEW.equals(change.getProperty())) { 
				if (!TYPE_SCRIPT.equals(change.getType())) { 
					// Add the "new" control to it's parent (parent ID passed as value)
					addOrRemovePersonasControlFromTree(change, false);
				}
			} else if (PROPERTY_PROXY.equals(change.getProperty())) { 
				// Add the "new" control to it's parent (parent ID passed as value)
				addOrRemovePersonasControlFromTree(change, true);
			} else {
				// attach precreated delegates to the existing controls
				if (!TYPE_SCRIPT.equals(change.getType())) {
					checkControlsForAddedDelegates(change);					
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked") 
	private void addOrRemovePersonasControlFromTree(Change change, boolean isProxy) {
		if (mSession == null) {
			return;
		}
		String controlId = null; 

		if (isProxy) {
			// Proxy controls are registered under the original id plus the "_proxy" suffix,
			// matching createPersonasProxy().
			controlId = change.getId() + kProxyHumanReadableIdentifier; 
		} else {
			controlId = change.getId();
		}
		
		Map<String, String> hashMap = null;
		
		if (isProxy) {
			// Proxy values are already maps; "new" values are hash strings that still need
			// converting.
			hashMap = (Map<String, String>)change.getValue();
		} else {
			hashMap = change.convertHashValueToMap((String)change.getValue());
		}

		String parentId = hashMap.containsKey(PROPERTY_PARENTID) ? hashMap.get(PROPERTY_PARENTID)  : null;

		BasicContainerI container = null;

		BasicComponentI temp = mSession.findByIdPersonas(parentId);
		
		// in case the parent is a toolbar we need to a gain the parent shell as a container
		// in order to add the control to the components tree
		if (temp instanceof GuiSapToolBar) {
			// Controls under a toolbar are placed in the toolbar's shell, since the toolbar itself
			// is not the container in the tree.
			String shellId = ((GuiSapToolBar) temp).getShellId(parentId);
			temp = mSession.findByIdPersonas(shellId);
		}

		if (temp instanceof BasicContainerI) {
			container = (BasicContainerI) temp;
		}

		GuiComponentI control = mPersonasControls.get(controlId);
		
		if (control != null) {
			if (isProxy) {
				// hide the original control
				hideOriginalControl(change.getId());
			}
			
			if (container != null) {
			    if(!container.contains(control)) {
				container.add(control);
			    }
			    ((GuiVComponentI) control).setScriptingID(controlId);
			} else {
			    // no parent container found: detach the control from its current container
			    if (control.getParentContainer() != null) {
				control.getParentContainer().remove(control);
			    }
			}
		} else {
			T.raceError("Personasmanager.addOrRemovePersonasControlFromTree(): control was not found!!"); 
		}
	}
	
	public void checkControlsForAddedDelegates(Change change) {
		if (mSession == null) {
			return;
		}
		
		GuiComponentI control = (GuiComponentI)mSession.findByIdPersonas(change.getId());
		if (control != null) {
			PersonasBasicComponentI controlDelegate = control.getBasicPersonasDelegate();
			if (controlDelegate == null) {
				controlDelegate = (PersonasBasicComponentI)getBasicPersonasDelegate(change.getId());
				if (controlDelegate != null) {
					control.setPersonasDelegate(controlDelegate);
					mPersonasDelegateControls.add(control);
				} else {
					T.raceError("PersonasManager.checkForAddedDelegates(): We could not find a precreated delegate for control " + change.getId());
				}
			}
		}
	}
	
	/**
	 * Add a change to the change list
	 *
	 * @param type
	 * @param property
	 * @param id
	 * @param value
	 */
	public void addTempChange(String type, String property, String id, String value) {
		Change change = new Change(id, property, value, type);

		// The change is built but dropped when no update was received yet.
		if (mCurrentUpdate == null) {
			return;
		} 
		if (mCurrentUpdate.changes == null) {
			mCurrentUpdate.changes = new ChangeList();
		}
		mCurrentUpdate.changes.addChange(change);
	}

	/**
	 * Process updated theme
	 * @param theme
	 */
	void updateTheme(PersonasTheme theme) {
		Set<AbstractMap.SimpleEntry<String, String>> changeTypes = theme.getChangeTypes();
		
		if (changeTypes == null) {
			return;
		}
		
		for (AbstractMap.SimpleEntry<String, String> type : changeTypes) {
			// get all changes for guicontrols of this type
			List<SimpleChange> changes = theme.getTypeChanges(type);
			for (SimpleChange change : changes) {
				// process and calculate control specific changes for these canges
				mThemeManager.handleTypeChange(type.getKey(), type.getValue(), change);
			}
		}
	}
	
	/**
	 * Create the Personas control
	 * 
	 * The control hierarchy is created on the fly here.
	 * 
	 * @param change
	 */
	@SuppressWarnings("unchecked")  
	private void createPersonasControl(Change change) { 
		String controlId = change.getId(); 
		
		Map<String, String> hashMap = change.convertHashValueToMap((String)change.getValue());
		
		String parentId = hashMap.containsKey(PROPERTY_PARENTID) ? hashMap.get(PROPERTY_PARENTID): null;
		
		BasicContainerI container = null;

		BasicComponentI temp = mSession.findByIdPersonas(parentId);

		// try to find the parent
		// if this fails the control will NOT be added.
		if (temp instanceof BasicContainerI) {
			container = (BasicContainerI) temp;
		}
		
		// For GuiBox parent is always the parent of the Box and not the box itself
		// TODO: maybe it would be nice to put this into GuiBox.add()
		if (temp instanceof GuiBox) {
			container = temp.getParentContainer();
		}

		// in case the parent is a toolbar we need to a gain the parent shell as a container
		// in order to add the control to the componts tree
		if (temp instanceof GuiSapToolBar){
			// Unlike the proxy path, the shell id here is the parent id without its last segment,
			// e.g. "wnd/shell/toolbar" gives "wnd/shell".
			String shellId = parentId.substring(0, parentId.lastIndexOf("/"));
			temp = mSession.findByIdPersonas(shellId);
			if (temp instanceof BasicContainerI) {
				container = (BasicContainerI) temp;
			}
		}
		
		 // it's possible, that the parent was not found in case of an embedded proxy (Lazy Proxy)
		 // in this case the control will be added anyway but it delegate will not be created, yet...
		GuiComponentI control = mPersonasControls.get(controlId);
		
		if (control == null) {
			control = createAndAddPersonasControl(change.getType(), controlId, container, false);
			if (control != null) {
				// The parent id is stored on the delegate even when no container was found, e.g.
				// inside a lazy proxy.
				PersonasGuiComponentI delegate = control.getOrCreateBasicPersonasDelegate(this);
				delegate.initializeProperty(PROPERTY_PARENTID, parentId);
				// TODO: remove this when support for embedded controls is implemented
				if (temp instanceof GuiBox) {
					((GuiBox)temp).setNewPersonasControl(control);
				}
			} else {
				return;
			}
		}		
		
		if (control instanceof GuiMenu) {
			GuiMenu guiMenu = ((GuiMenu)control);
			if (change.getType().equals("GuiMenuSeparator")) {
				// A "GuiMenuSeparator" change creates a GuiMenu switched to menu type 3.
				guiMenu.setMenuType(3);
			}
		}
	}
	
	@SuppressWarnings("unchecked")  
	private void createPersonasProxy(Change change) { 
		String originalId = change.getId();
				
		Map<String, String> hashMap = (Map<String, String>)change.getValue();
				
		String proxyId = originalId + kProxyHumanReadableIdentifier;
						
		String parentId = hashMap.containsKey(PROPERTY_PARENTID) ? hashMap.get(PROPERTY_PARENTID): null;
		
		// A proxy needs both the original id and a parent id; otherwise the change is dropped.
		if (originalId.length() == 0 || parentId == null) {
			System.out.println(change);
			T.raceError("PersonasManager.createPersonasProxy() can't create proxy because one or more ids are missing: " +  originalId + ", " + parentId);
			return;
		}
		
		BasicContainerI container = null;
		
		BasicComponentI temp = mSession.findByIdPersonas(parentId);
		
		
		// in case the parent is a toolbar we need to a gain the parent shell as a container
		// in order to add the control to the componts tree
		if (temp instanceof GuiSapToolBar){
			String shellId = ((GuiSapToolBar) temp).getShellId(parentId);
			temp = mSession.findByIdPersonas(shellId);
		}
	
		 // try to find the parent
		 // if this fails the control WILL NOT be added.
		if (temp instanceof BasicContainerI) {
			container = (BasicContainerI) temp;
		}
		
		// For GuiBox parent is always the parent of the Box and not the box itself
		// TODO: maybe it would be nice to put this into GuiBox.add()
		if (temp instanceof GuiBox) {
			container = temp.getParentContainer();
		}
	
		 // it's possible, that the parent was not found in case of an embedded proxy (Lazy Proxy)
		 // in this case the control will be added anyway but it delegate will not be created, yet...
		GuiComponentI control = mPersonasControls.get(proxyId);
		if (control == null) {
			control = createAndAddPersonasControl(change.getType(), proxyId, container, true);
			if (control != null) {
				// TODO: remove this when support for embedded controls is implemented
				if (temp instanceof GuiBox) {
					((GuiBox)temp).setNewPersonasControl(control);
				}
				
				PersonasGuiComponentI delegate = null;
				// Shells get a delegate chosen by the Personas type from the change, not from the
				// component class.
				if (control instanceof GuiShell) {
					delegate = createPersonasDelegateForPersonasTypes(proxyId, change.getType());
					if (delegate != null) {
						control.setPersonasDelegate(delegate);
						mPersonasDelegateControls.add(control);					
					}
				} else {
					delegate = control.getOrCreateBasicPersonasDelegate(this);
				}
				if (delegate != null) {
					delegate.initializeProperty(kIdAttr, proxyId);
					delegate.initializeProperty(PROPERTY_ORIGINALID, originalId);
					delegate.initializeProperty(PROPERTY_PARENTID, parentId);
				}
				// Lets later changes addressed to the original id find the proxy (see
				// setupDelegateForChange).
				addOrigControlToProxyMapping(originalId, proxyId);
				
				String originalActivationId = hashMap.containsKey(PROPERTY_ORIGINALACTIVATIONID) ? hashMap.get(PROPERTY_ORIGINALACTIVATIONID): null;
				
				if (originalActivationId != null) {
					
					try {			
						XMLNode arrayNode = XMLNode.parseFrom(originalActivationId, 0);
						ArrayList<ProxyActivationObject> activationArray = new ArrayList<ProxyActivationObject>();
						Enumeration<XMLNode> arrayChildren = arrayNode.getChildren();
						while (arrayChildren.hasMoreElements()) {
							XMLNode currArrayItem = arrayChildren.nextElement();
							ProxyActivationObject ao = new ProxyActivationObject();
							activationArray.add(ao);
							
							// An item is either a hash with id, type and parent, or a plain id;
							// plain ids of GuiTab controls get their tab strip as parent.
							if (currArrayItem.getNumOfChildren() > 0) {
								
								XMLNode hashNode = currArrayItem.getChildAt(0);
								Enumeration<XMLNode> hashChildren = hashNode.getChildren();
								while (hashChildren.hasMoreElements()) {
									XMLNode currHashItem = hashChildren.nextElement();
									if (kIdAttr.equals(currHashItem.getAttribute(kNameAttr))) {
										ao.setId(currHashItem.getValue());
									} else if (kTypeAttr.equals(currHashItem.getAttribute(kNameAttr))) {
										ao.setType(currHashItem.getValue());
									} else if ("parent".equals(currHashItem.getAttribute(kNameAttr))) {
										ao.setParent(currHashItem.getValue());
									}
								}
									
							} else {
								ao.setId(currArrayItem.getValue());
								GuiVComponentI activationContainer = (GuiVComponentI)mSession.findById(currArrayItem.getValue());
								if (activationContainer != null && (activationContainer instanceof GuiTab)) {
									ao.setType("GuiTab");
									String tabStripId = ((GuiVComponentI)activationContainer.getParent()).getPersonasId();
									ao.setParent(tabStripId);
								}
							}
						}	
						if (delegate != null) { 
							delegate.setOriginalActivationId(activationArray);							
						} 
					} catch (Exception e) {
						e.printStackTrace();
					}
				}	
			} else {
				return;
			}
		} 
		
		if (control instanceof GuiVComponentI) {
			((GuiVComponentI)control).registerProxy(this);
		}
		
		// Runs also when the proxy already existed, so the original stays hidden on repeated
		// updates.
		hideOriginalControl(originalId);		
	}
	
	public void hideOriginalControl(String originalId) {
		// hide the original control
		GuiComponentI origControl = (GuiComponentI)mSession.findById(originalId);
		if (origControl != null) {
			PersonasBasicComponentI delegate = origControl.getBasicPersonasDelegate();
			if (delegate == null) {
				// Original controls without a delegate get one created so their visibility can be
				// overridden.
				delegate = createPersonasDelegateForGuiComponent(origControl);
				origControl.setPersonasDelegate(delegate);
			}
			if (delegate == null) {
				T.raceError("PersonasManager.hideOriginalControl() delegate == null originalId <" + originalId + ">");
			} else {
				delegate.initializeProperty(PROPERTY_VISIBLE, false);
			}
		}
	}
	
	public PersonasGuiComponentI createPersonasDelegateForGuiComponent(GuiComponentI comp) {
		return createPersonasDelegateForGuiComponent(comp, null);
	}
	
	public PersonasGuiComponentI createPersonasDelegateForGuiComponent(GuiComponentI comp, GuiComponentI original) {
		PersonasFlavorBase retVal = null;
		// Shells are matched by their bean first; if this shell has none, the bean of the given
		// original shell is used.
		if (comp instanceof GuiShell) {
			Object bean = ((GuiShell)comp).getBean();
			if (bean == null) {
				if (original != null && original instanceof GuiShell) {
					bean = ((GuiShell)original).getBean();
				}
			} 
			if (bean != null) {
				retVal = PersonasObjectFactory.createPersonasDelegateForGuiControl(bean);
			}
		} 
		if (retVal == null) {
			retVal = PersonasObjectFactory.createPersonasDelegateForGuiControl(comp);
		}
		
		if (retVal != null) {
			retVal.setThemeManager(mThemeManager);
			retVal.setType(comp.getPersonasType(), comp.getPersonasSubtype());
			mPersonasDelegates.put(comp.getId(), retVal);
		}
		// The component is recorded even when no delegate was created, so it is still included in
		// cleanup and AWT reset.
		mPersonasDelegateControls.add(comp);
		return (PersonasGuiComponentI)retVal;
	}
	
	public PersonasGuiComponentI createPersonasDelegateForPersonasTypes(String id, String personasType) {
		PersonasFlavorBase retVal = null;
		
		retVal = PersonasObjectFactory.createPersonasDelegate(personasType);
		
		if (retVal != null) {
			retVal.setId(id);
			retVal.setThemeManager(mThemeManager);
			retVal.setType(personasType, null);	
			mPersonasDelegates.put(id, retVal);
		}
		
		return (PersonasGuiComponentI)retVal;
	}
	
	/* custom style stuff to map css properties/values into PP property/values...
	 * some of them just can be ignored * 
	 * Custom style example:
		<cellspacing>4px</cellspacing>
		<color>rgb(255, 255, 255)</color>
		<background-color>rgb(38, 50, 56)</background-color>
		<font-size>28px</font-size>
		<text-align>left</text-align>
		<font-family>&apos;Open Sans&apos;, sans-serif</font-family>
		<font-weight>300</font-weight>
		<padding>6px 3px 8px 3px</padding>
	 */
	
	private static final Map<String, String> kPropertyMap = new HashMap<String, String>();
	private static final Map<String, String> kValueMap = new HashMap<String, String>();
	
	private void handleCustomStyle(String sid, Map<String, String> styleMap) {
		GuiComponentI comp = (GuiComponentI)mSession.findByIdPersonas(sid);
		if (comp == null) {
			T.raceError("PersonasManager.handleCustomStyle(): no control found for id: " + sid);
			return;
		}
		PersonasBasicComponentI componentDelegate = comp.getOrCreateBasicPersonasDelegate(this);
		
		for (Map.Entry<String, String> entry : styleMap.entrySet()) {
			String property = entry.getKey();
			String value = entry.getValue();
			
			// map css to PersonasFlavorBase.
			if (kPropertyMap.containsKey(property)) {
				property = kPropertyMap.get(property);
			}
			// Value mapping applies to any property, e.g. "cover" becomes "fill" and "auto"
			// becomes "none".
			if (kValueMap.containsKey(value)) {
				value = kValueMap.get(value);
			}
			
			try {
				componentDelegate.initializeProperty(property, value);				
			} catch (Exception e) {
				T.raceError("PersonasManager.handleCustomStyle() exception: ", e);
			}
		}
	}
	
	public void addOrigControlToProxyMapping(String origId, String proxyId) {
		mPersonasProxyList.put(origId, proxyId);
	}
	
	public void removeOrigControlToProxyMapping(String proxyId) {
		boolean found = false;
		// Removes only the first mapping that points to the proxy id.
		for(Iterator<String> it = mPersonasProxyList.values().iterator(); it.hasNext() && !found; ) {
		    if(it.next().equals(proxyId)) {
		        it.remove();
		        found = true;
		    }
		}
	}
	
	public String proxyExists(String origId) {
		return mPersonasProxyList.get(origId);
	}
	
	private void loadImagesForCustomStyle(Map<String, String> styleMap) {
		for (String property : styleMap.keySet()) {
			if (PROPERTY_BACKGROUNDURL.equals(property)) {
				loadImage(styleMap.get(property), null , null);
			}
		}
	}
	
	/**
	 * Add a property change listener.
	 *
	 * @param listener new listener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		mListenerList.add(PropertyChangeListener.class, listener);
	}

	/**
	 * Remove a property change listener
	 * @param listener listener to be removed
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		mListenerList.remove(PropertyChangeListener.class, listener);
	}

	/**
	 * Fire a property change event
	 * @param property name of the property
	 * @param oldValue old value
	 * @param newValue new value 
	 */
	protected void firePropertyChanged(String property, Object oldValue, Object newValue) {
		Object[] listeners = mListenerList.getListenerList();
		// EventListenerList stores class/listener pairs; walking backwards notifies the most
		// recently added listener first.
		for (int i = listeners.length-2; i >= 0; i -= 2) {
			if (listeners[i] == PropertyChangeListener.class) {
				((PropertyChangeListener)listeners[i+1]).propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
			}
		}
	}	

	/**
	 * Check whether Personas should be in editing mode
	 * @return flag
	 */
	public boolean isPersonasEditable() {
		return mPersonasEditable;
	}

	/**
	 * Get the list of flavors
	 * @return the flavors list - reference which might get invalid after the next setupPersonas call
	 */
	public FlavorList getFlavorList() {
		return mFlavorList;
	}

	/**
	 * Get the list of flavors in the flavor gallery
	 * @return the flavors list - reference which might get invalid after the next setupPersonas call
	 */
	public FlavorGallery getFlavorGallery() {
		return mFlavorGallery;
	}


	/**
	 * Get the active flavor
	 * @return active flavor id
	 */
	public String getFlavorId() {
		String retVal = null;
		if (mFlavorList != null) {
			retVal = mFlavorList.getActiveFlavorId();
		}
		return retVal;
	}

	/**
	 * Get the current Personas context of the session
	 * @return context
	 */
	public PersonasContext getContext() {
		return mContext;
	}

	/**
	 * @return Personas preferences is turned on/off for session.
	 * 
	 * Caution: this value is stored when the Personas Manager is created
	 * and is not updated in runtime. 
	 */
	public boolean isPersonasPreferencesOnForSession() {
		return mPersonasPreferencesOnForSession;
	}

	/**
	 *  @return flag from server update
	 */
	public boolean isPersonasServerEnabled() {
		return mPersonasServerEnabled;
	}

	/**
	 * Check if Personas is enabled
	 * use this instead of isPersonasServerEnable
	 * @return boolean value
	 */
	public boolean isPersonasEnabled() { 
		return isPersonasServerEnabled() && isPersonasPreferencesOnForSession();  
	}
		
	/**
	 * @return flavor selector flag from server update
	 */
	public boolean showPersonasFlavorSelector() {
		return mPersonasServerShowFlavorSelector;
	}

	/**
	 * @return admin mode flag
	 */
	public boolean isAdminEnabled() {
		return mAdminEnabled;
	}

	/**
	 * @return true if the Personas XML was changed from standard 
	 */
	public boolean isXMLChanged() {
		return mXmlChanged;
	}

	/**
	 * Get the version of the last changes
	 * @return last changes version
	 */
	public float getVersion() {
		// Returns -1 without an update, while getChangesVersion returns 0 in the same case.
		float retVal = -1;
		if (mCurrentUpdate != null) {
			retVal = mCurrentUpdate.version;
		}
		return retVal;
	}

	/**
	 * Get the version of the last changes
	 * @return last changes version
	 */
	public float getChangesVersion() {
		float retVal = 0;
		if (mCurrentUpdate != null) {
			retVal = mCurrentUpdate.version;
		}
		return retVal;
	}

	/**
	 * @return is Personas currently active?
	 */
	public boolean isPersonasActive() {
		boolean retVal = false;
		if (mCurrentUpdate != null && isPersonasEnabled()) {
			retVal = true;
		}
		return retVal;
	}
	
	/**
	 * @return Personas context or null
	 */
	public PersonasContext getPersonasContext() {
		return mContext;
	}

	// WORKAROUND to set last focussed component...
	public void setLastFocussedComponent(GuiVComponentI comp) {
		mLastFocussedComponent = comp;
	}

	public GuiVComponentI getLastFocussedComponent() {
		return mLastFocussedComponent;
	}

	/** Find a script in internal list of scripts by id */
	PersonasGuiScriptI findScriptById(String id) {
		return mScriptManager.findScriptById(id);
	}

	/**
	 * Check whether we should put the content of the given URL to PP
	 * This is only allowed, if the URL is configured in the whitelist
	 * OR is directly loaded internally
	 * @param url
	 * @return true: we can send the URL to PP, false otherwise
	 */
	public boolean checkUrl(String url) {
		if ("".equals(url) || "about:blank".equals(url)) {
			return true;
		}
		if (url.startsWith("SAPR3://")) {
			return true;
		}
		if (mUrlWhiteList != null) {
			for (Map.Entry<String, String> entry : mUrlWhiteList.entrySet()) {
				String regexString = entry.getValue();
				// Whitelist values are regular expressions that must match the whole URL.
				if (url.matches(regexString)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	private void initalizePersonas() {
		GuiDataProvider dp = new GuiDataProvider(mSession.getDataManager());
		try {
			dp.SetDataFromUrl("pers", "config", PERSONAS_CONFIG_URL);
			GuiRowSet rowSet = dp.GetDataAsR3Table("pers", "config");
			if (rowSet != null) {
				// R3 table rows and columns are 1-based; column 1 is the key and column 2 the
				// value.
				for (int i=1; i<=rowSet.getRowCount(); i++) {
					rowSet.setIndex(i);
					String key = (String)rowSet.getColumnItem(1);
					String value = (String)rowSet.getColumnItem(2);
					switch(key) {
					case PERSONAS_DATEFORMAT: mSession.getInfo().setDateFormat(value);
						break;
					case PERSONAS_DECIMALFORMAT: mSession.getInfo().setDecimalFormat(value);
						break;
					case PERSONAS_USERTIMEZONE: mSession.getInfo().setUserTimeZone(value);
						break;
					case PERSONAS_SYSTEMTIMEZONE: mSession.getInfo().setSystemTimeZone(value);
						break;
					default: T.raceError("PersonasManager.initalizePersonas(): unknown user data: " + key + ", value: " + value);	
					}
				}
			}
		} catch (IOException | GuiDataProviderException e) {
			// Without the config table the session formats are reset to null.
			mSession.getInfo().setDateFormat(null);
			mSession.getInfo().setDecimalFormat(null);
			if (T.race("PERSONAS")) {
				T.race("PERSONAS", "PersonasManager.initalizePersonas() no configuration table available for url: " + PERSONAS_CONFIG_URL);			
			}		
		}
		
		try {
			dp.SetDataFromUrl("pers", "white", PERSONAS_WHITELIST_URL);
			GuiRowSet rowSet = dp.GetDataAsR3Table("pers", "white");
			if (rowSet != null) {
				// The whitelist exists only if the table could be read; otherwise checkUrl allows
				// every URL.
				mUrlWhiteList = new HashMap<String, String>();
				for (int i=1; i<=rowSet.getRowCount(); i++) {
					rowSet.setIndex(i);
					String key = (String)rowSet.getColumnItem(1);
					String value = (String)rowSet.getColumnItem(2);
					mUrlWhiteList.put(key, value);
				}
			}
		} catch (IOException | GuiDataProviderException e) {
			if (T.race("PERSONAS")) {
				T.race("PERSONAS", "PersonasManager.initalizePersonas() no url whitelist table available for url: " + PERSONAS_WHITELIST_URL);			
			}		
		}
		
		try {
			dp.SetDataFromUrl("pers", "i18n", PERSONAS_I18N_URL);
			GuiRowSet rowSet = dp.GetDataAsR3Table("pers", "i18n");
			if (rowSet != null) {
				mPersonasLanguage.setStrings(rowSet);
				if (T.race("PERSONASLANGUAGE")) {
					mPersonasLanguage.dump();
				}				
			}
		} catch (IOException | GuiDataProviderException e) {
			if (T.race("PERSONAS")) {
				T.race("PERSONAS", "PersonasManager.initalizePersonas() no i18n string table available for url: " + PERSONAS_I18N_URL);			
			}		
		}
	}
	
	/**
	 * Stop all tab merges that are waiting to be resumed.
	 */
	public void stopPendingTabMerges() {
		for (Map.Entry<String, PersonasThreadState> entry : mPersonasThreads.entrySet()) {
			String windowName = entry.getKey();
			PersonasThreadState ts = entry.getValue();
			if (ts != null && ts.isInWaitState()) {
				if (T.race("PERSONAS")) {
					T.race("PERSONAS", "PersonasManager.stopPendingTabMerges() stop tab merge for window: " + windowName);			
				}
				// The stop flag is set before waking the thread so the woken tab merge can see it
				// should abort.
				ts.setStop(true);
				resumeTabMerge(windowName);
			}
		}
	}

	public boolean isTabMergeWaiting(String windowName) {
		boolean retVal = false;
		PersonasThreadState ts = mPersonasThreads.get(windowName);
		if (ts != null) {
			retVal = ts.isInWaitState();
		}
		return retVal;
	}

	public void setTabMergeStop(String windowName, boolean stop) {
		setTabMergeStop(windowName, stop, false);
	}
	
	public void setTabMergeStop(String windowName, boolean stop, boolean notify) {
		PersonasThreadState ts = mPersonasThreads.get(windowName);
		if (ts != null) {
			ts.setStop(stop);
			if (notify) {
				synchronized(ts) {
					ts.setWaitState(false);
					ts.notifyAll();
				}
			}
		}		
	}

	public boolean shouldTabMergeStop(String windowName) {
		boolean retVal = false;
		PersonasThreadState ts = mPersonasThreads.get(windowName);
		if (ts != null) {
			retVal = ts.shouldStop();
		}
		return retVal;
	}

	/**
	 * Retrieve or create a new thread state object for a window.
	 * The thread is started on first usage.
	 * @param windowName
	 * @return new or existing PersonasThreadState
	 */
	private PersonasThreadState computePersonasThreadState(String windowName) {
		// Check and insert are separate steps, so two concurrent callers for a new window could
		// each start a thread; the later put wins.
		if (!mPersonasThreads.containsKey(windowName)) {
			PersonasThread t = new PersonasThread(windowName);
			// Started immediately, so even lookups like hasWorkPending create a thread for the
			// window.
			t.initAndStart(mSession, mSession.getPersonasManager().getScriptManager());
			PersonasThreadState ts = new PersonasThreadState(t);
			mPersonasThreads.put(windowName, ts);
		}
		return mPersonasThreads.get(windowName);
	}
	
	/**
	 * Retrieve or create a new thread for a window. 
	 * Is started on first usage.
	 * @param windowName
	 * @return new or existing PersonasThread
	 */
	private PersonasThread computePersonasThread(String windowName) {
		PersonasThread retVal = null;
		PersonasThreadState ts = computePersonasThreadState(windowName);

		if (ts != null) {
			retVal = ts.getThread();
		}
		return retVal;
	}
	
	
	/**
	 * Shutdown the threads...
	 */
	private void shutDownPersonasThreads() {
		if (T.race("PERSONAS")) {
			T.race("PERSONAS", "PersonasManager.shutDownPersonasThreads()");
		}
		for (Map.Entry<String, PersonasThreadState> entry : mPersonasThreads.entrySet()) {
			shutDownPersonasThread(entry.getKey(), entry.getValue());
		}
	}
	
	public void interruptPersonasThread(String key) {
		PersonasThreadState ts = mPersonasThreads.get(key); 
		if (ts != null) {
			interruptPersonasThread(key, ts);
		}
	}
	
	public void interruptPersonasThread(String key, PersonasThreadState ts) {
		if (T.race("PERSONAS")) {
			T.race("PERSONAS", "PersonasManager.interruptPersonasThread(): " + ts);
		}
		if (ts != null) {
			// Interrupts without terminate and drops the state, so the next lookup starts a fresh
			// thread.
			ts.getThread().interrupt();
		}
		mPersonasThreads.remove(key);
	}
	
	public void shutDownPersonasThread(String key) {
		PersonasThreadState ts = mPersonasThreads.get(key); 
		if (ts != null) {
			shutDownPersonasThread(key, ts);
		}
	}

	/**
	 * Shutdown the personas thread of the window and release a waiting tab merge.
	 * @param key name of the window
	 * @param ts thread state of the window
	 * 
	 * TODO Maybe timeout detection needed.
	 */
	public void shutDownPersonasThread(String key, PersonasThreadState ts) {
		if (T.race("PERSONAS")) {
			T.race("PERSONAS", "PersonasManager.shutDownPersonasThread(): " + ts);
		}
		if (ts != null) {
			// A thread waiting in a tab merge is released with the stop flag set before it is
			// terminated, so it does not block on the lock forever.
			if (ts.isInWaitState()) {
				ts.setStop(true);
				synchronized(ts) {
					ts.setWaitState(false); // actually not necessary, since thread will die and state will be recreated on next usage
					ts.notifyAll();
				}
			}
			ts.getThread().terminate();
		}
		mPersonasThreads.remove(key);		
	}
	
	/**
	 * Get the style map for a control
	 * @param comp the component
	 * @return style map or null if no map set on the delegate
	 */
	public HashMap<Integer, Map<Integer, String>> getStyleMap(GuiComponent comp) {
		HashMap<Integer, Map<Integer, String>> retVal = null;
		// A style map on the control's own delegate takes precedence over the theme delegate for
		// its type.
		if (comp.getBasicPersonasDelegate() != null && comp.getBasicPersonasDelegate().getStyleMap() != null) {
			retVal = comp.getBasicPersonasDelegate().getStyleMap();
		} else {
			PersonasFlavorBaseI delegate = mThemeManager.getThemeDelegate(comp.getPersonasType(), comp.getPersonasSubtype());
			if (delegate != null) {
				retVal = delegate.getStyleMap();
			}
		}
		return retVal;
	}
	

	public Integer getPersonasTop() {
		Integer retVal = null;
		PersonasGuiMainWindowI delegate = (PersonasGuiMainWindowI)mThemeManager.getThemeDelegate("GuiMainWindow", null); 
		if (delegate != null && delegate.getTop() != null) {
			if (T.race("PERSONAS")) {
				T.race("PERSONAS", "PersonasManager.getPersonasTop(): " + delegate.getTop());
			}
			retVal = delegate.getTop();
		}
		return retVal;
	}
	
	public Integer getPersonasWidth() {
		Integer retVal = null;
		PersonasGuiMainWindowI delegate = (PersonasGuiMainWindowI)mThemeManager.getThemeDelegate("GuiMainWindow", null); 
		if (delegate != null && delegate.getWidth() != null) {
			if (T.race("PERSONAS")) {
				T.race("PERSONAS", "PersonasManager.getPersonasWidth(): " + delegate.getWidth());
			}
			retVal = delegate.getWidth();
		}
		return retVal;
	}
	
	public Integer getPersonasHeight() {
		Integer retVal = null;
		PersonasGuiMainWindowI delegate = (PersonasGuiMainWindowI)mThemeManager.getThemeDelegate("GuiMainWindow", null);
		if (delegate != null && delegate.getHeight() != null) {
			if (T.race("PERSONAS")) {
				T.race("PERSONAS", "PersonasManager.getPersonasHeight(): " + delegate.getHeight());
			}
			retVal = delegate.getHeight();
		}
		return retVal;
	}

	/**
	 * Process a value change event for personas controls.
	 * @param valueChangeEvent
	 */
	public void processValueChangeEvent(GuiValueChangeEvent valueChangeEvent, boolean systemEventPending) {
		if (T.race("PERSONAS")) {
			T.race("PERSONAS", "PersonasManager.processValueChangeEvent(): " + valueChangeEvent.getClass().getName() + ": " + ((GuiVComponentI)valueChangeEvent.getEventSource()).getPersonasId());
		}
		
		GuiVComponentI eventSource = (valueChangeEvent.getEventSource() instanceof GuiVComponentI) ? (GuiVComponentI)valueChangeEvent.getEventSource() : null;
		
		if (eventSource == null) {
			T.raceError("PersonasManager.processValueChangeEvent(); no event source available");
			return;
		}
		
		// Proxy events are handled by the proxy manager; other sources only augment "text" for
		// text fields and "selected" for toggle buttons.
		if (eventSource.isPersonasProxy()) {
			if (T.race("PERSONAS")) {
				T.race("PERSONAS", "   -> proxy event");
			}
			mProxyManager.processValueChangeEvent(valueChangeEvent);
		} else if (valueChangeEvent instanceof GuiTextFieldChange) {
			String text = ((GuiTextFieldChange)valueChangeEvent).getValue();
			if (text != null) {				
				// Augment
				String type = eventSource.getPersonasType();
				String property = "text";
				String id = eventSource.getPersonasId();
				String value = ((GuiTextFieldChange)valueChangeEvent).getValue(); 
				addFlavorAugment(type, property, id, value);
					
			} else {
				T.raceError("PersonasManager.processValueChangeEvent() no text available for a GuiTextFieldChange event");
			}
		} else if (valueChangeEvent instanceof GuiToggleButtonChange) {
				boolean selected = ((GuiToggleButtonChange)valueChangeEvent).isValue();
				// Augment
				String type = eventSource.getPersonasType();
				String property = "selected";
				String id = eventSource.getPersonasId();
				String value = Boolean.toString(selected); 
				addFlavorAugment(type, property, id, value);
		}  
	}
	
	/**
	 * execute script immediately on this thread
	 * @param scriptId the script
	 * @param source any object passed as param with name "source" into the scripting engine
	 */
	public boolean executeScript(String scriptId, Object source){
		boolean retVal = false;
		PersonasGuiScriptI script = findScriptById(scriptId); 
		if (script == null) {
			T.raceError("PersonasManager.processScriptEvent() no script found for id: '" + scriptId + "'");
			return false;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("source", source);
		// The script result is converted via its string form, so only a result that prints as
		// "true" (any case) counts as success.
		retVal = Boolean.valueOf(String.valueOf(mScriptManager.executeScript("executeScript", script.getScript(), params, scriptId)));
		return retVal;
	}

	public boolean executeScriptInCurrentContext(String scriptId, Object source){
		boolean retVal = false;
		PersonasGuiScriptI script = findScriptById(scriptId); 
		if (script == null) {
			T.raceError("PersonasManager.processScriptEvent() no script found for id: '" + scriptId + "'");
			return false;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("source", source);
		retVal = Boolean.valueOf(String.valueOf(mScriptManager.executeScriptInCurrentContext("executeScript", script.getScript(), params, scriptId)));
		return retVal;
	}
	
	public boolean executeScript(String scriptId, HashMap<String, Object> params){
		boolean retVal = false;
		PersonasGuiScriptI script = findScriptById(scriptId); 
		if (script == null) {
			T.raceError("PersonasManager.processScriptEvent() no script found for id: '" + scriptId + "'");
			return false;
		}
		retVal = Boolean.valueOf(String.valueOf(mScriptManager.executeScript("executeScript", script.getScript(), params, scriptId)));
		return retVal;
	}
	public boolean executeScriptViaScriptString(String script, HashMap<String, Object> params){
		boolean retVal = false;
		if (script == null) {
			T.raceError("PersonasManager.processScriptEvent() no script found for id: '" + script + "'");
			return false;
		}
		// The fixed id "BLA" is passed as script id for ad-hoc script strings.
		retVal = Boolean.valueOf(String.valueOf(mScriptManager.executeScript("executeScript", script, params, "BLA")));
		return retVal;
	}

	
	/**
	 * Include a script by id. If it is not in the local script pool,
	 * it is loaded from the server.
	 * @param scriptId
	 */
	public Object includeScript(String scriptId) throws PersonasResourceNotFound, PersonasInvalidScript {
		Object retVal = null;
		
		if (T.race("PERSONAS")) {
			T.race("PERSONAS", "PersonasManager.includeScript(): " + scriptId);
		}

		
		PersonasGuiScriptI script = findScriptById(scriptId);
		
		if (script == null) {
			// Retrieve the script from server now
			GuiDataProvider dp = new GuiDataProvider(mSession.getDataManager());
			try {
				PersonasResourceSubscriber subscriber = new PersonasResourceSubscriber(scriptId);
				String strUrl = "SAPR3://" + scriptId;
				// A true result means the data is already available and is read synchronously;
				// otherwise the script is requested from the server and this thread waits.
				if (dp.SetDataFromUrlAsync("", "", strUrl, subscriber)) {
					if (T.race("PERSONAS")) {
						T.race("PERSONAS", "   -> data available. No async resource loading.");
					}
					InputStream in = dp.GetDataAsStream("", "");
					InputStreamReader isr = new InputStreamReader(in);
					BufferedReader buffer = new BufferedReader(isr);
					String scriptString = buffer.lines().collect(Collectors.joining("\n"));
					buffer.close();
					isr.close();
					if (in != null) {
						in.close();
					}					
					if (scriptString != null) {
						retVal = mScriptManager.includeScript("includeScript", scriptString, scriptId);
					}	
				} else {
					if (T.race("PERSONAS")) {
						T.race("PERSONAS", "   -> data NOT available. Async resource loading...");
					}
					// Queues a RESOURCES_LOAD command and sends the Personas ok code so the
					// request reaches the server.
					loadResource(scriptId);
					GuiSystemAction ev = new GuiSystemAction(mSession, kPersonasOkCode);
					mSession.guiEventOccurred(ev);
					synchronized(mAsyncScriptMutex) {
						// Waits without a timeout until the subscriber has reported; a report
						// that arrived before this wait starts is seen through its flag.
						while (!subscriber.mDone) {
							mAsyncScriptMutex.wait();
						}
					}
					// The error flag is reset so the next load starts clean, then reported as a
					// missing resource.
					if (mAsyncScriptError) {
						mAsyncScriptError = false;
						throw(new PersonasResourceNotFound("no resource for id: \"" + scriptId + "\" found."));
					}
					// A fresh provider re-reads the now loaded resource by the same URL.
					dp = new GuiDataProvider(mSession.getDataManager());
					dp.SetDataFromUrl("", "", strUrl);									
					{
						InputStream in = dp.GetDataAsStream("", ""); 
						InputStreamReader isr = new InputStreamReader(in);
						BufferedReader buffer = new BufferedReader(isr);
						String scriptString = buffer.lines().collect(Collectors.joining("\n"));
						buffer.close();
						isr.close();
						if (in != null) {
							in.close();
						}			
						retVal = mScriptManager.includeScript("includeScript", scriptString, scriptId);
					}
				}
			} catch (IOException | InterruptedException | GuiDataProviderException e) {
				T.raceError("PersonasManager.includeScript(): exception occured: " + e);
				e.printStackTrace();
			}
		} else {
			if (T.race("PERSONAS")) {
				T.race("PERSONAS", "   -> script in local script pool available.");
			}
			retVal = mScriptManager.includeScript("includeScript", script.getScript(), scriptId);
		}
		
		return retVal;
	}
	
	/**
	 * Wakes the thread blocked in includeScript; the script id passed in is not stored.
	 */
	class PersonasResourceSubscriber implements GuiDataSubscribeI {

		private boolean mDone = false;

		public PersonasResourceSubscriber(String scriptId) { }
		
		@Override
		public void subscribeDataAvailable(String url) {
			if (T.race("PERSONAS")) {
				T.race("PERSONAS", "PersonasManager.PersonasResourceSubscriber.subscribeDataAvailable(): " + url);
			}
			// The error flag is written before the notify so the woken thread reads it after the
			// wait.
			mAsyncScriptError = false;
			synchronized(mAsyncScriptMutex){
				mDone = true;
				mAsyncScriptMutex.notifyAll();
			}
		}

		@Override
		public void subscribeError(String url) {
			T.raceError("PersonasManager.PersonasResourceSubscriber.subscribeError(): " + url);
			mAsyncScriptError = true;
			synchronized(mAsyncScriptMutex){
				mDone = true;
				mAsyncScriptMutex.notifyAll();
			}
		}
	}

	/**
	 * Process a script control event
	 * @param scriptEvent
	 * @param synchronous execute the script immediately instead of queueing it
	 */
	public String processScriptEvent(GuiLocalPersonasScriptEvent scriptEvent, boolean synchronous) {
		String retVal = null;

		if (T.race("SCRIPT")) {			
			// Dereferences scriptEvent before the null check below, so a null event fails in this
			// trace line when tracing is on.
			T.race("SCRIPT", "PersonasManager.processScriptEvent(): " + scriptEvent.getClass().getName() + ", source: " + scriptEvent.getEventSource().getClass().getName() + ", synchronous: " + synchronous);			
		}

		if (scriptEvent != null) {
			PersonasGuiScriptI script = null;
			if (scriptEvent.hasScriptingId()) {
				script = findScriptById(scriptEvent.getScriptId()); 
			} 
			if (script != null) {
				PersonasThreadObject to = new PersonasThreadObject(scriptEvent.getEventName(), script.getScript(), scriptEvent.getEventParams(), scriptEvent.getScriptId(), scriptEvent.getCallBackId(), scriptEvent.getContext()); 
				// Synchronizes on a new object only this thread holds, so it does not coordinate
				// with other threads.
				synchronized(to) {
					// Scripts run at once when asked to or while scripting mode is active;
					// otherwise they are queued on the thread of the topmost modal window and this
					// returns null.
					if (synchronous || mSession.isPersonasScriptingActive()) {
						if (T.race("SCRIPT")) {
							T.race("SCRIPT", "   -> execute script synchron");
						}
						retVal = String.valueOf(mScriptManager.executeScript(to.getEventName(), to.getScript(), to.getParams(), to.getScriptId()));
						if (to.getCallbackId() != null) {
							// TODO: check if the component is still valid!!!
							BasicComponentI comp = mSession.findByIdPersonas(to.getCallbackId());
							// The result goes to the callback component; if none takes it, only a
							// false result is logged.
							if (comp != null && (comp instanceof PersonasScriptCallbackI)) {
								((PersonasScriptCallbackI)comp).scriptCallback(to.getContext(), retVal);
							} else if (Boolean.valueOf(retVal) == false) {
								// TODO: we should do this for events in general...
								T.raceError("PersonasManager.processScriptEvent(): script result can not be dispatched to the caller");
							}
						}
						
					} else {
						if (T.race("SCRIPT")) {
							T.race("SCRIPT", "   -> queue script");							
						}
						getPersonasThread().appendThreadObject(to);
					}	
				}
			} else {
				// TODO throw new exception
				T.raceError("PersonasManager.processScriptEvent() no script found for id: '" + scriptEvent.getScriptId() + "'");
			}
			
		} else {
			T.raceError("PersonasManager.processScriptEvent() event is null.");
		}
		
		return retVal;
	}
	
	public void processRunnableEvent(GuiLocalPersonasRunnableEvent runnableEvent) {
		if (T.race("SCRIPT")) {
			T.race("SCRIPT", "PersonasManager.processRunnableEvent()");			
		}
				
		if (runnableEvent != null) {
			if (runnableEvent.getRunnable() != null) {
				
				// in the normal and server run modes the runnable is queued in the Personas thread,
				// in scripting mode it is executed in a separate thread
				if (mSession.isPersonasNormalMode() 
					|| mSession.isPersonasToServerMode() 
					|| mSession.isPersonasFromServerMode()) {
					
					if (T.race("SCRIPT")) {
						T.race("SCRIPT", "   -> queue runnable in Personas thread");							
					}
					PersonasThreadObject to = new PersonasThreadObject(runnableEvent.getRunnable()); 
					if (runnableEvent.hasPrio()) {
						getPersonasThread().prependThreadObject(to);
					} else {
						getPersonasThread().appendThreadObject(to);
					}
				} else if (mSession.isPersonasScriptingActive()) {
					if (T.race("SCRIPT")) {
						T.race("SCRIPT", "   -> execute runnable in a fire-and-forget-Thread because we are in a scripting mode.");							
					}
					Thread fireAndForgetThread = new Thread(runnableEvent.getRunnable());
					if (mSession != null) {
						// Set before the thread starts so the flag is in place when the runnable
						// begins.
						mSession.setPersonasReadNotExecutedViaEndUpdate(true);
					}
					fireAndForgetThread.start();
				} else {
					T.raceError("PersonasManager.processRunnableEvent() not supported session run mode: " + mSession.getCurrentRunMode());	
				}
					
			} else {
				T.raceError("PersonasScriptManager.processRunnableEvent() no runnable available");
			}
		} else {
			T.raceError("PersonasScriptManager.processRunnableEvent() event is null.");
		}
	}
	
	public boolean hasPersonasRunnable() {
		return mRunnableEvent != null;
	}
	
	public GuiLocalPersonasRunnableEvent getPersonasRunnable() {
		GuiLocalPersonasRunnableEvent retVal = mRunnableEvent;
		// Hands the stored event out once; the next call returns null.
		mRunnableEvent = null;
		return retVal;
	}
	
	public void deleteFlavor(String id) {
		XMLNode batchNode = computeBatchNode();
		XMLNode command = new XMLNode(kFlavorCommandNode);
		batchNode.add(command);
		XMLNode deleteNode = new XMLNode(kFlavorDeleteNode);
		command.add(deleteNode);
		XMLNode idNode = new XMLNode(kFlavorIdNode);
		deleteNode.add(idNode);
		idNode.setValue(id);
	}

	public void setActiveFlavor(String id) {
		XMLNode batchNode = computeBatchNode();
		XMLNode command = new XMLNode(kFlavorCommandNode);
		batchNode.add(command);
		XMLNode dataSetActiveNode = new XMLNode(kFlavorSetActiveNode);
		command.add(dataSetActiveNode);
		XMLNode idNode = new XMLNode(kFlavorIdNode);
		dataSetActiveNode.add(idNode);
		idNode.setValue(id);
	}
	
	public void setDefaultFlavor(String id) {
		XMLNode batchNode = computeBatchNode();
		XMLNode command = new XMLNode(kFlavorCommandNode);
		batchNode.add(command);
		XMLNode defaultFlavorNode = new XMLNode(kFlavorSetDefaultNode);
		command.add(defaultFlavorNode);
		XMLNode idNode = new XMLNode(kFlavorIdNode);
		defaultFlavorNode.add(idNode);
		idNode.setValue(id);
	}
			
	public void updateFlavors(List<FlavorDetails> flavorList) {
		XMLNode batchNode = computeBatchNode();
		XMLNode command = new XMLNode(kFlavorCommandNode);
		batchNode.add(command);
		XMLNode flavorsUpdateNode = new XMLNode(kFlavorsUpdateNode);
		command.add(flavorsUpdateNode);
		XMLNode flavorsNode = new XMLNode(kFlavorsNode);
		flavorsUpdateNode.add(flavorsNode);
		// The index attribute keeps the list order, starting at 0.
		for(int index = 0; index < flavorList.size(); index++) {
			FlavorDetails detail = flavorList.get(index);
			XMLNode flavorNode = new XMLNode(kFlavorNode);
			flavorNode.setAttribute(kIndexAttr, index);
			flavorNode.setAttribute(kIdAttr, detail.getId());
			flavorNode.setAttribute(kNameAttr, detail.getName());
			flavorsNode.add(flavorNode);
		}
	}
	
	public void searchFlavorList(String query) {
		XMLNode batchNode = computeBatchNode();
		XMLNode command = new XMLNode(kFlavorCommandNode);
		batchNode.add(command);
		XMLNode flavorlistSearchNode = new XMLNode(kFlavorlistSearchNode);
		command.add(flavorlistSearchNode);
		XMLNode queryNode = new XMLNode(kFlavorlistQuery);
		flavorlistSearchNode.add(queryNode);
		queryNode.setValue(query);
	}
	
	
	public void callTransaction(String transaction) {
		XMLNode batchNode = computeBatchNode();
		XMLNode command = new XMLNode(kFlavorCommandNode);
		batchNode.add(command);
		XMLNode callTransactionNode = new XMLNode(kCallTransactionNode);
		command.add(callTransactionNode);
		XMLNode tcodeNode = new XMLNode(kTcodeNode);
		callTransactionNode.add(tcodeNode);
		tcodeNode.setValue(transaction);
	}

	public void setTheme(String themeId) {
		XMLNode batchNode = computeBatchNode();
		XMLNode command = new XMLNode(kFlavorCommandNode);
		batchNode.add(command);
		XMLNode themeSetActiveNode = new XMLNode(kThemeSetActiveNode);
		command.add(themeSetActiveNode);
		XMLNode idNode = new XMLNode(kFlavorIdNode);
		themeSetActiveNode.add(idNode);
		idNode.setValue(themeId);		
	}

	public void loadResource(String resourceId) {
		XMLNode batchNode = computeBatchNode();
		XMLNode command = new XMLNode(kFlavorCommandNode);
		batchNode.add(command);
		XMLNode resourcesLoadNode = new XMLNode(kResourcesLoadNode);
		command.add(resourcesLoadNode);
		XMLNode resourcesNode = new XMLNode(kResourcesNode);
		resourcesLoadNode.add(resourcesNode);
		XMLNode resourceNode = new XMLNode(kResourceNode);
		resourcesNode.add(resourceNode);
		resourceNode.setAttribute(kIdAttr, resourceId);
	}

	public void showF4Help(String sid, String table, String field, String value) {
		XMLNode batchNode = computeBatchNode();
		XMLNode command = new XMLNode(kFlavorCommandNode);
		batchNode.add(command);
		XMLNode f4HelpNode = new XMLNode(kShowF4HelpNode);
		command.add(f4HelpNode);
		XMLNode sidNode = new XMLNode(kSidNode);
		f4HelpNode.add(sidNode);
		sidNode.setValue(sid);
		XMLNode tabnameNode = new XMLNode(kTabnameNode);
		f4HelpNode.add(tabnameNode);
		if (table != null) {
			tabnameNode.setValue(table);			
		}
		XMLNode filednameNode = new XMLNode(kFieldnameNode);
		f4HelpNode.add(filednameNode);
		if (field != null) {
			filednameNode.setValue(field);
		}
		XMLNode valueNode = new XMLNode(kValueNode);
		f4HelpNode.add(valueNode);
		if (value != null) {
			valueNode.setValue(value);
		}
		
	}

	/**
	 * Add an augment node.
	 * @param type personas type of the component
	 * @param property property of the component (e.g. text for TextField)
	 * @param id personas id of the component
	 * @param value value that should be set
	 */
	public void addFlavorAugment(String type, String property, String id, String value) {
		XMLNode batchNode = computeBatchNode();
		// Augments share one FLAVOR_AUGMENT node per batch, and all changes in the batch go into
		// its single CHANGES node.
		XMLNode flavorAugmentNode = computeFlavorAugmentNode(batchNode);
		// compute changes node - create a new one if it does not exist
		XMLNode changesNode = flavorAugmentNode.getChildByName(kFlavorChangesNode);
		if (changesNode == null) {
			changesNode = new XMLNode(kFlavorChangesNode);
			flavorAugmentNode.add(changesNode);
		}
		XMLNode changeNode = new XMLNode(kFlavorChangeNode);
		changesNode.add(changeNode);
		changeNode.setAttribute(kTypeAttr, type);
		changeNode.setAttribute(kPropertyAttr, property);
		changeNode.setAttribute(kIdAttr, id);
		changeNode.setValue(value);
		
		// also record the change in the current change list
		addTempChange(type, property, id, value);
	}
	
	public void resetFlavorState(String id, String property) {
		XMLNode batchNode = computeBatchNode();
		XMLNode command = new XMLNode(kFlavorCommandNode);
		batchNode.add(command);
		XMLNode flavorResetNode = new XMLNode(kFlavorResetNode);
		command.add(flavorResetNode);
		if (id != null) {
			XMLNode sidNode = new XMLNode(kSidNode);
			flavorResetNode.add(sidNode);
			sidNode.setValue(id);
		}
		if (property != null) {
			XMLNode propertyNode = new XMLNode(kPropertyNode);
			flavorResetNode.add(propertyNode);
			propertyNode.setValue(property);
		}
	}
	
	public void logMeasurement(String id, String jsonData, String time) {
		XMLNode batchNode = computeBatchNode();
		XMLNode command = new XMLNode(kFlavorCommandNode);
		batchNode.add(command);
		XMLNode logMeasurementNode = new XMLNode(kLogMeasurementNode);
		command.add(logMeasurementNode);
		XMLNode idNode = new XMLNode(kIdNode);
		logMeasurementNode.add(idNode);
		idNode.setValue(id);
		if (time != null) {
			XMLNode timeNode = new XMLNode(kTimeNode);
			logMeasurementNode.add(timeNode);
			timeNode.setValue(time);
		}
		if (jsonData != null) {
			XMLNode dataNode = new XMLNode(kDataNode);
			dataNode.setAttribute(kFormatAttr, "json");
			logMeasurementNode.add(dataNode);
			dataNode.setValue(jsonData);
		}
	}
	
	public void setMessage(String text, String type) {
		XMLNode batchNode = computeBatchNode();
		XMLNode command = new XMLNode(kFlavorCommandNode);
		batchNode.add(command);
		XMLNode setMessageNode = new XMLNode(kSetMessageNode);
		command.add(setMessageNode);
		XMLNode textNode = new XMLNode(kTextNode);
		setMessageNode.add(textNode);
		textNode.setValue(text);
		XMLNode typeNode = new XMLNode(kTypeNode);
		setMessageNode.add(typeNode);
		typeNode.setValue(type);
		
	}
	
	public void callRFC(GuiRFC rfc) {
		// Registered before sending so checkForRFCResults can match the result by id.
		mRFCCalls.put(rfc.getId(), rfc);
		
		XMLNode batchNode = computeBatchNode();
		
		// create the command
		XMLNode commandNode = new XMLNode(kFlavorCommandNode);
		batchNode.add(commandNode);

		XMLNode rfcNode = new XMLNode(kCallRfcNode);
		commandNode.add(rfcNode);
		rfcNode.setAttribute("id", rfc.getId());
		
		if (rfc.getFunctionName() != null) {
			XMLNode functionNode = new XMLNode(kRfcFunctionNode);
			rfcNode.add(functionNode);
			functionNode.setValue(rfc.getFunctionName());
		}

		// An empty destination is omitted like a null one.
		if (rfc.getDestination() != null && rfc.getDestination().length() > 0) {
			XMLNode destinationNode = new XMLNode(kRfcDestinationNode);
			rfcNode.add(destinationNode);
			destinationNode.setValue(rfc.getDestination());
		}
		
		if (!rfc.getParams().isEmpty()) {
			XMLNode paramsNode = new XMLNode(kRfcParamsNode);
			rfcNode.add(paramsNode);

			for (Map.Entry<String, String> e : rfc.getParams().entrySet()) {
				XMLNode paramNode = new XMLNode(kRfcParamNode);
				paramsNode.add(paramNode);
				paramNode.setAttribute("name", e.getKey());
				paramNode.setValue(e.getValue());
			}
		}
		
		if (rfc.getRequestedResults() != null) {
			XMLNode requestNode = new XMLNode(kRfcRequestNode);
			rfcNode.add(requestNode);
			requestNode.setValue(rfc.getRequestedResults());
		}
		
	}
	
	/**
	 * All commands of one round trip collect in a single BATCH node under the session's PERSONAS
	 * node.
	 */
	private XMLNode computeBatchNode() {
		XMLNode personasNode = mSession.getXMLManager().getNode(kPersonasNode);
		XMLNode batchNode = personasNode.getChildByName(kFlavorBatchNode);
		if (batchNode == null) {
			batchNode = new XMLNode(kFlavorBatchNode);
			personasNode.add(batchNode);
		}
		return batchNode;
	}
	
	private XMLNode computeFlavorAugmentNode(XMLNode batchNode) {
		XMLNode flavorAugmentNode = null;
		// it may happen that all commands have been removed but the batch still exists
		// to find the flavor augmention we therefore can't just take the first child in the hope that
		// this is a COMMAND node containing a FLAVOR_AUGMENT child
		for (Iterator<XMLNode> it = batchNode.getChildrenIterator(); it.hasNext(); ) {
			XMLNode currCommandNode = it.next();
			if (currCommandNode.getChildByName(kFlavorAugmentNode) != null) {
				flavorAugmentNode = currCommandNode.getChildByName(kFlavorAugmentNode);
			}
		}
		if (flavorAugmentNode == null) {
			XMLNode commandNode = new XMLNode(kFlavorCommandNode);
			// A new augment command is inserted first in the batch, ahead of other commands.
			batchNode.add(commandNode, 0);
			flavorAugmentNode = new XMLNode(kFlavorAugmentNode);
			commandNode.add(flavorAugmentNode);
		}
		return flavorAugmentNode;
	}
	
	private class ChangeUpdate {
		private String mId;
		private String mType;
		private String mParentId;
		private String mOriginalId;
		private String mOriginalActivationId;
	}
	
	@SuppressWarnings("unchecked")
	private Change fix301Bugs(Change change, AtomicInteger groupIdGenerator) {
		switch (change.getProperty()) {
			case PROPERTY_CUSTOMSTYLE :
				Map<String, String> cStyleMap = (Map<String, String>) change.getValue();
				loadImagesForCustomStyle(cStyleMap);
				handleCustomStyle(change.getId(), cStyleMap);
				return null;
			case PROPERTY_COLUMNORDER :
				// A JSON array is converted into the ARRAY XML form; a null or empty value throws
				// here.
				if (((String) change.getValue()).charAt(0) == '[') {
					return convertJSONtoARRAY(change);
				}
				break;
			case PROPERTY_GROUPID :	
					// If we come here the right groupId is not a number but a refernece to a group which 
					// might be used by more than one checkbox PP. Normally PP should have replaced the group name
					// with a unique id. The real group can thence be identified by the id. But because the current PP
					// release does not set these group ids we will define our own id's for each group and use it.
					// If on the other hand the groupId is a number we can simply use if.
				try {
					// Numeric group ids are used unchanged; any other value is a group name mapped
					// to a generated id.
					Integer.valueOf(change.getValueAsString());
				} catch (Exception e) {
					// groupId is not an Integer
					if (!mGroupIdMap.containsKey(change.getValue())) {
						// The same group name gets the same generated id, so checkboxes of one
						// group stay linked.
						mGroupIdMap.put((String) change.getValue(), Integer.toString(groupIdGenerator.getAndIncrement()));						
					}
					return new Change(change.getId(), change.getProperty(), mGroupIdMap.get(change.getValue()), change.getType());
				}
				break;
			case PROPERTY_STRETCH :
				String value = (String) change.getValue();
				if (kValueMap.containsKey(value)) {
					return new Change(change.getId(), change.getProperty(), kValueMap.get(value), change.getType());
				}
				break;
		}
		
		return change;
	}
	
	private void updateChangeListTo301(PersonasUpdate update) {
		// FIXME No error handling here; 
		if (T.race("PERSONAS")) {
			T.race("PERSONAS", "PersonasManager.updateChangeList() from version 0.0 to version 1.0");
		}
		
		// Marked as 301 first, so the change list is converted only once.
		update.version = kPersonasVersion;
		if (update.changes != null) {
			Vector<String> originalHidings = new Vector<String>();
			HashMap<String, ChangeUpdate> createList = new HashMap<String, ChangeUpdate>();
			
			List<Change> changeList = update.changes.getChangeList();
					
			
			// Get the property originalActivationId and add it to the HashMap
			// of changes where it belongs to.
			// Save call neccessary for all createChanges's with the same id
			// to ensure we bind the correct activationChange (which mostly has no id)
			// to the correct createChange.
			Iterator<Change> iter = changeList.iterator();
			while(iter.hasNext())
			{
				Change change = iter.next();
				
				// A "create" change carries the new id as value and the parent as id; it is
				// collected and removed, to be re-added as a "new" or "proxy" change.
				if (change.getProperty().equals(PROPERTY_CREATE)) {
					ChangeUpdate u = new ChangeUpdate();
					u.mId = (String)change.getValue();
					u.mType = change.getType();
					u.mParentId = change.getId();
					createList.put(u.mId, u);
					iter.remove();
				}
				if (change.getProperty().equals(PROPERTY_ORIGINALID))
				{
					// Assumes the matching "create" change came earlier in the list; otherwise
					// this throws.
					ChangeUpdate u = createList.get(change.getId());
					u.mOriginalId = (String)change.getValue();
					originalHidings.add((String)change.getValue());
					iter.remove();
				}
				if (change.getProperty().equals(PROPERTY_ORIGINALACTIVATIONID))
				{
					ChangeUpdate u = createList.get(change.getId());
					u.mOriginalActivationId = (String)change.getValue();
					iter.remove();
				}
			}
			
			// if the change changes a control which was a created control of 'create' nodes in this update
			// the change needs to change the control id which calls the change to the original id
			
			Iterator<Change> iter1 = changeList.iterator();
			while(iter1.hasNext())
			{
				Change change = iter1.next();
				// Changes to a created proxy are moved to the original id, which proxy lookup maps
				// to the proxy.
				if (createList.containsKey(change.getId()) && createList.get(change.getId()).mOriginalId != null) {
					change.setId(createList.get(change.getId()).mOriginalId);
				}
			}
			
			// Set the original activation Id and add the new proxy changes to
			// the changelist (before all other changes!). There might be several create new
			// create changes in the changelist, which results in several new create nodes.
			Iterator<Map.Entry<String,ChangeUpdate>> it = createList.entrySet().iterator();
			while(it.hasNext())
			{
				Map.Entry<String,ChangeUpdate> entry = it.next();
				ChangeUpdate u = entry.getValue();
				XMLNode hashNode = new XMLNode(kHashNode);
				XMLNode parentIdItem = new XMLNode(kItemNode);
				parentIdItem.setAttribute(kNameAttr, kParentIDAttr);
				parentIdItem.setValue(u.mParentId);
				hashNode.add(parentIdItem);
				if (u.mOriginalId != null ){
					// If 'create'-id is taken, it must be stored in the proxyId item, this node will
					// have the proxy type, the 'create'-id is the placeholder; the original id is the creating id
					
					XMLNode proxyIdItem = new XMLNode(kItemNode);
					proxyIdItem.setAttribute(kNameAttr, kProxyIDAttr);
					proxyIdItem.setValue(u.mId);
					hashNode.add(proxyIdItem);
					
					if (u.mOriginalActivationId != null) {
						XMLNode originalActivationIdItem = new XMLNode(kItemNode);
						originalActivationIdItem.setAttribute(kNameAttr, kOriginalActivationIDAttr);
						XMLNode arrayNode = new XMLNode(kArrayNode);
						XMLNode itemNode = new XMLNode(kItemNode);
						itemNode.setAttribute(kIndexAttr, 1);
						itemNode.setValue(u.mOriginalActivationId);
						arrayNode.add(itemNode);
						originalActivationIdItem.add(arrayNode);
						hashNode.add(originalActivationIdItem);
					}
					
					Change createChange = new Change(u.mOriginalId, PROPERTY_PROXY , hashNode.dumpSpecialESC(), u.mType);
					// Inserted at index 0 so the controls exist before their property changes are
					// applied.
					changeList.add(0, createChange);
				} else {
					Change createChange = new Change(u.mId, PROPERTY_NEW , hashNode.dumpSpecialESC(), u.mType);
					changeList.add(0, createChange);
				}
			}
			
			// Remove the visible changes of the original controls; the proxy
			// creation hides the original control anyway.
			Iterator<Change> iter2 = changeList.iterator();
			// For each hidden original, only the first "visible" change on it is removed, because
			// the proxy hides the original anyway.
			while(iter2.hasNext() && originalHidings.size() > 0)
			{
				Change change = iter2.next();
				if (change.getProperty().equals(PROPERTY_VISIBLE)) {
					for (String currHideId : originalHidings) {
						if (change.getId().equals(currHideId)) {
							iter2.remove();
							// Safe to remove during the loop because it breaks right after.
							originalHidings.remove(currHideId);
							break;
						}
					}
				}
			}
			
			if (T.race("PERSONASXML")) {
				T.race("PERSONASXML", "=================== MODIFIED CHANGES VERSION FROM 0.0 to 1.0 ======================");
				T.race("PERSONASXML", update.changes.toString());	
				T.race("PERSONASXML", "===================================================================================");
			}
		}
	}
	
	private Change convertJSONtoARRAY(Change change){
		// Splits on any run of quotes, brackets and commas, e.g. ["a","b"] gives tokens "", "a",
		// "b"; empty tokens are skipped, so items are indexed 0 and 1.
		String delims = "[\"\\[,\\]]+";
		String[] tokens = ((String) change.getValue()).split(delims);
		
		XMLNode arrayNode = new XMLNode(kArrayNode);
		
		if (tokens.length > 0) {
			int index = 0;
			for (String token : tokens){
				if (token.length() > 0) {
					XMLNode itemNode = new XMLNode(kItemNode);
					itemNode.setAttribute(kIndexAttr, index++);
					itemNode.setValue(token);
					arrayNode.add(itemNode);
				}
			}
		}
		return new Change(change.getId(), PROPERTY_COLUMNORDER, arrayNode.dump(), change.getType());
	}
	   
	public static PersonasManager getPersonasManager() {
		GuiSession session = null;
		PersonasManager retVal = null;
		Object theWindow;
		GuiMainWindow mainwindow = null;
		
		// Resolves the manager of the active main window's session; null if the window is not a
		// GuiMainWindow or has no session.
		theWindow = GuiWindowManager.getWindowManager().getActiveMainWindow();
		
		if (theWindow instanceof GuiMainWindow) {
			mainwindow = (GuiMainWindow) theWindow;
		}	
		
		if (mainwindow != null) {
			GuiParentInfo guiParentInfo = mainwindow.getParentInfo();
			if (guiParentInfo != null) {
				session = (GuiSession) guiParentInfo.getSessionRoot();
				if (session != null) {
					retVal = session.getPersonasManager();
				}		
			}
		}
		
		return retVal;
	}

	public static ArrayList<String> getValueAsArray(String value) {
		ArrayList<String> array = new ArrayList<String>();
		try {
			XMLNode arrayNode = XMLNode.parseFrom(value, 0);
			Iterator<XMLNode> items = arrayNode.getChildrenIterator();
			while (items.hasNext()) {
				XMLNode item = items.next();
				String attrValue = null;
				// Items with child nodes return the dumped XML of the first child; plain items
				// return their text. A parse error returns null, not an empty list.
				if (item.getNumOfChildren() > 0) {
					attrValue = item.getChildAt(0).dump();
				} else {
					attrValue = item.getValue();
				}
				array.add(attrValue);
			}			
		} catch (Exception e) {
			e.printStackTrace();
			array = null;
		}
		return array;
	}

	/**
	 * @param id id of control
	 * @return created delegate
	 */
	public PersonasFlavorBaseI getBasicPersonasDelegate(String id) {
		return mPersonasDelegates.get(id);
	}

	/**
	 * add the control to the list of controls with personas delegate
	 * @param comp
	 */
	public void addPersonasDelegateControl(GuiComponentI comp) {
		mPersonasDelegateControls.add(comp);
	}
	
	/**
	 * Shared by the Personas thread and the UI thread; the wait flag is set and cleared under the
	 * object's lock, and the object is also the monitor for waiting tab merges.
	 */
	private class PersonasThreadState {
		private PersonasThread mThread;
		private boolean mWaitState;
		private boolean mStop;
		
		public PersonasThreadState(PersonasThread t) {
			mThread = t;
			mWaitState = false;
			mStop = false;
		}
		
		public PersonasThread getThread() {
			return mThread;
		}
		
		public void setStop(boolean stop) {
			mStop = stop;
		}
		
		public boolean shouldStop() {
			return mStop;
		}
		
		public void setWaitState(boolean state) {
			mWaitState = state;
		}
		
		public boolean isInWaitState() {
			return mWaitState;
		}
	}
	/**
	 * Helper class for TRACE
	 */
	private static class PersonasChangesTraceFilterable implements TraceFilterableI {
		private Change mCurrentChange = null;
		
		public PersonasChangesTraceFilterable() {
		}
		
		public void setCurrentchange(Change change) {
			mCurrentChange = change;
		}
		
		public boolean filter(List<String> activeFilterArguments) {
	    	// Assumes setCurrentchange was called first; the filter matches on type, id or
	    	// property of the current change.
	    	if (activeFilterArguments.contains(mCurrentChange.getType())) {
	    		return true;
	    	}
	    	if (activeFilterArguments.contains(mCurrentChange.getId())) {
	    		return true;
	    	}
	    	if (activeFilterArguments.contains(mCurrentChange.getProperty())) {
	    		return true;
	    	}

	    	return false;
	    }	
	}	
	
	public PersonasLanguage getPersonasLanguage() {
		return mPersonasLanguage;
	}

	
}
