package com.sap.platin.base.logon.util;

import com.sap.platin.base.config.ClientConfigurationService;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeInclude;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.protocol.security.GuiSimpleTrustManager;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.trace.T;

import java.io.File;
import java.net.URI;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Control loading of landscape files
 *
 */
public class GlobalConnectionData {

    // cache ON/OFF
    final private static String kLSCachOnOfConfig   = "LandscapeCacheOn";
    // remember last local central files
    final private static String kLSLastCentralLS    = "LandscapeLastCentralLS";

	// CCS provider service
	public final static String kCCSKey = "CLIENTCONFIGSERVICE";

	/**
	 * Load landscape.
	 */
	public static MergeLandscape loadLandscape() {
		
			// get URI of central landscape
			final String serverLocation  = GuiConfiguration.getStringValue("SAPUILANDSCAPE");
			
			// get location of landscape edited by GUI
			final File landFile = PathInfo.getCurrent().locatePath(PathInfo.F_SAPGUILANDSCAPE);
			
			// Old location of connection file, for migration
			final File connections = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERPREFERENCES), "connections");
			
			// connection tree file
			final File conTreeFile = PathInfo.getCurrent().locatePath(PathInfo.F_CONNECTIONTREE);
		    
			// Loading runs in a privileged block as the SAP GUI user subject, using the paths
			// resolved above.
			MergeLandscape mergeLand = (MergeLandscape)Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
					new PrivilegedAction<Object>() {
			    		@Override
						public Object run() {
							String ccsurl = null;
							// The CCS URL is read only when the CCS trace flag is on; otherwise
							// null is passed and no CCS loading happens.
							if (T.race("CCS")) {
								ccsurl = GuiConfiguration.getStringValue(GlobalConnectionData.kCCSKey);
							}
							MergeLandscape mergeLand = loadLandscape(serverLocation,landFile, connections, conTreeFile, ccsurl);
							
							return mergeLand;
			    		}
					},
					null
				);

		// Dumping settings is for tracing only and runs after the merged landscape has been built.
		if (T.race("CONFIG2"))
			dumpSettings(mergeLand);
		return mergeLand;
	}
	
	/**
	 * dump settings
	 */
	private static void dumpSettings(MergeLandscape mergeLand) {
		final String settings = GuiConfiguration.getSettingsTable().dumpData();
		T.race("CONFIG2","------------------------------------------");
		T.race("CONFIG2","GlobalConnectionData.dumpSettings()");
		T.race("CONFIG2","-- SETTINGS  ----------------------------------------");
		T.race("CONFIG2",settings);
		T.race("CONFIG2","-- LANDSCAPE local ----------------------------------------");
		T.race("CONFIG2",mergeLand.getLocal().getXMLNode().prettyPrint());
		T.race("CONFIG2","-- LANDSCAPE central ----------------------------------------");
		if (mergeLand.getExternal() != null)
			T.race("CONFIG2",mergeLand.getExternal().getXMLNode().prettyPrint());
		else
			T.race("CONFIG2","  !!! NO CENTRAL LANDSCAPE !!!");

		T.race("CONFIG2","------------------------------------------");
	}
	
	/** Loads the landscape data from the given locations.
	 * @param serverLocation URI of the central landscape file (may be <code>null</code>)
	 * @param landFile File of the locally saved landscape file
	 * @param connections File of the locally saved old connection file
	 * @param conTreeFile File of the locally saved landscape file of the connection tree.
	 * @param ccs Name of ClientConfigurationService to be loaded.
	 * @return the loaded landscape.
	 */
	public static MergeLandscape loadLandscape(String serverLocation, File landFile, File connections, File conTreeFile, String ccs) {
		if (T.race("CONFIG")) {
			T.race("CONFIG", "GlobalConnectionData.loadLandscape(): MergeLandscapeandscape (<" + landFile + ">, <" + serverLocation + ">)");
		}
		
		// initialize cache
		setupCache();
		
		// initialize trust (e.g. for the local and server http connection)
		GuiSimpleTrustManager.initialize();
	
		long start = 0;
		long end = 0;
		
		if (T.race("LANDSCAPE")) {
			start = System.nanoTime();
			T.race("LANDSCAPE", "GlobalConnectionData.loadLandscape()");
		}
	
		// make sure, creation of serverSL works
		SystemMergeLandscape.setupSLFactory();
		// create server landscape 
		Landscape serverLand = null;
		URI serverURI = null;
		// A null or empty central location skips central loading, but the fallback below is still
		// tried.
		if (serverLocation != null && serverLocation.length() > 0) {
			serverURI = LandscapeUtil.makeURI(serverLocation);
			serverLand = LandscapeUtil.getCachedLandscape(serverURI);
			// remember last loaded central landscape if loaded without error
			if (serverLand != null && serverLand.getLandscapeError() == Landscape.kLSRetNoError) {
				GuiConfiguration.put(kLSLastCentralLS, serverURI.toString());
			}
		}
		
		// if current central landscape cannot be loaded, try previous server landscape from last run
		if (serverLand == null) {
			final String lastCentral = GuiConfiguration.getStringValue(kLSLastCentralLS);
			if (lastCentral != null && lastCentral.length() > 0) {
				URI lastCentralURI = LandscapeUtil.makeURI(lastCentral);
				if (serverURI != null && lastCentralURI != null && !lastCentralURI.equals(serverURI)) {
					serverLand = LandscapeUtil.getCachedLandscape(lastCentralURI);
				}
			}
			if (serverLand != null) {
				Notify.info(
						Language.getLanguageString("gcd_uilandscapecent", "Central SAP UI Landscape"),
						null, Language.getLanguageString("glf_landscapelastcache", "Using last cached SAP UI Landscape <{0}>", serverLand.getConfigFile()));
			}
		}
		
		// create local landscape
		final URI localURI = LandscapeUtil.makeURI(landFile.toURI().toString());
		Landscape localLand = null;
		// If no local landscape file exists, the old connection file is migrated instead of
		// loading a file.
		if(!landFile.exists()) {
			// try to migrate from connection file
			if (connections != null && connections.exists()) {
				
				if (T.race("LANDSCAPE"))T.race("LANDSCAPE", "GlobalConnectionData.loadLandscape() migration start <" + localURI + ">");
				try {
					
					// deactivate creation of backup
					boolean cache = isCacheOn();
					// Backup caching is turned off during migration and turned back on afterwards.
					// An exception skips the restore, so the cache stays off in that case.
					if (cache)
						setCacheOn(false);
		
					// anzahl imported messageserver und router hole ich mir mit imported ...
					int[] imported = {-1, -1};
					localLand = SystemMergeLandscape.importSystemListModel(serverLocation,connections.getAbsolutePath(), conTreeFile.getAbsolutePath(), false, true, imported);

					if (localLand != null) {
						
						// The local file URI is set before persistDOM, so the migrated landscape
						// is written to the standard local file.
						localLand.setLocalConfigFile(localURI);						
						// save generated DOM in update case directly to file.
						localLand.persistDOM();
						
						// create dialog
						String heading = Language.getLanguageString("glf_lsmig", "SAP UI Landscape migration");
						String msg = Language.getLanguageString("glf_lsmigfinish", "SAP UI Landscape migration finished.");
						
						// other messages, if central landscape loaded or not loaded
						boolean central = false;
						if (serverLocation != null && serverLocation.length() > 0) {
							if (T.race("LANDSCAPE"))T.race("LANDSCAPE", "GlobalConnectionData.loadLandscape() using central SAP UI Landscape <" + serverLocation + ">");
							msg += "\n";
							msg += Language.getLanguageString("glf_lsmigusecentral", "Using central SAP UI Landscape <{0}>", serverLocation);
							central = true;
						}
						else {
							if (T.race("LANDSCAPE"))T.race("LANDSCAPE", "GlobalConnectionData.loadLandscape() no central SAP UI Landscape configured.");
							msg += "\n";
							msg += Language.getLanguageString("glf_lsmignocentral", "No central SAP UI Landscape configured.");
						}
						// give user a hint, if there are still ConnectionTree connections
						if (!central) {
							int anz = SystemLandscape.getServerConnection730Num();
							if (anz > 0) {
								if (T.race("LANDSCAPE"))T.race("LANDSCAPE", "GlobalConnectionData.loadLandscape() Central connections (" + anz + ") have not been imported.");
								msg += "\n";
								msg += Language.getLanguageString("glf_lsmignumconimp", "{0} Central connections have not been imported.", anz);
							}
						}
						// some messages for leftover they cannot be imported!
						if (!central && localLand.getMS().size() > 0) {
							if (T.race("LANDSCAPE"))T.race("LANDSCAPE", "GlobalConnectionData.loadLandscape() Created " + localLand.getMS().size() + " messageservers.");
							msg += "\n";
							int anz = localLand.getMS().size();
							if (anz == 1) {
								msg += Language.getLanguageString("glf_lsmigcreatedmsg1", "Created one messageserver");
							}
							else {	
								msg += Language.getLanguageString("glf_lsmigcreatedmsg", "Created {0} messageservers.", anz);
							}
							
							// import results: how many central messageserver have been imported?
							if (imported[0] > 0) {
								msg += "\n";
								if (imported[0] == 1) {
									msg += Language.getLanguageString("glf_lsmignummsgimp1", "One central messagserver has been imported into the user data.");
								}
								else {
									msg += Language.getLanguageString("glf_lsmignummsgimp", "{0} central messagservers have been imported into the user data.", imported[0]);
								}
							}
							else if (!central && imported[0] < 0) {
								msg += "\n" + Language.getLanguageString("glf_lsmignomsg", "No central messagservers have been configured.");
							}
						}
						
						// some messages for leftover they cannot be imported!
						if (!central && localLand.getRouters().size() > 0) {
							if (T.race("LANDSCAPE"))T.race("LANDSCAPE", "GlobalConnectionData.loadLandscape() Created " + localLand.getRouters().size() + " routers.");
							msg += "\n";
							int anz = localLand.getRouters().size();
							if (anz == 1) {
								msg += Language.getLanguageString("glf_lsmigcreatedrouter1", "Created one router");
							}
							else {
								msg += Language.getLanguageString("glf_lsmigcreatedrouter", "Created {0} routers.", localLand.getRouters().size());
							}
							
							// import results: how many central router have been imported?
							if (imported[1] > 0) {
								msg += "\n";
								if (imported[1] == 1) {
									msg += Language.getLanguageString("glf_lsmignumrouterimp1", "One central router has been imported into the user data.");
								}
								else {
									msg += Language.getLanguageString("glf_lsmignumrouterimp", "{0} central routers have been imported into the user data.", imported[1]);
								}
							}
							else if (!central && imported[1] < 0) {
								msg += "\n" + Language.getLanguageString("glf_lsmignorouterimp", "No central routers have been configured.");
							}
						}
						
						// An info notice is used when a central landscape exists; otherwise a
						// warning is used, because leftovers may need attention.
						if (central) {
							Notify.info(heading,	null, msg);
						}
						else {
							Notify.warning(heading,	null, msg, null, null);
						}
						
					} 
					// if localLand is null, there is something wrong !
					else {
						T.raceError("GlobalConnectionData.loadLandscape() local file not created (localLand==null)");
					}
										
					// reactivate creation of backup
					if (cache) 
						setCacheOn(true);

				}
				catch (Exception e) {
					// cancel immediately
					T.raceError("GlobalConnectionData.loadLandscape() during call to importSystemListModel()",e);						
					// Any migration failure drops the partial result, and an empty landscape is
					// built further down.
					localLand = null;
				}
				if (T.race("LANDSCAPE"))T.race("LANDSCAPE", "GlobalConnectionData.loadLandscape() migration end");
			}
		}
		// load landscape
		else {
			localLand = SystemMergeLandscape.create(localURI);
			
			// A landscape that fails to load is reported but still used. updateOrigin runs only on
			// landscapes that loaded cleanly.
			if (localLand.getLandscapeError() != Landscape.kLSRetNoError) {
				String msg = Language.getLanguageString("glf_lsloaderror", "Error loading SAP UI Landscape.");
				String title = Language.getLanguageString("gcd_uilandscape", "SAP UI Landscape"); 
				Notify.error(title,	null, msg + "\n<" + landFile + ">", null, null);
			}
			// avoid modification of invalid xml
			else {
				localLand.updateOrigin();
			}
			
			// add server landscape
			if (serverURI != null && serverURI.toString().length() > 0) {
				String serverURIstring = serverURI.toString();
				
				if (localLand.getIncludes().isEmpty()) {
					LandscapeInclude inc0 = new LandscapeInclude(serverURI);
					inc0.setDescription("SAP Reserved");
					localLand.add(inc0);
				}
				else {
					// use the first include
					LandscapeInclude inc0 = localLand.getIncludes().get(0);
					
					// If this include exists already as item or not?
					if (!inc0.getURL().equals(serverURIstring) && localLand.indexofInclude(serverURIstring) < 0) {
						
						if (inc0.getDescription() == null) {
							inc0.setDescription("SAP Reserved");
						}
						inc0.setURL(serverURI);
					}
				}
			}
			
		} 
		
		// Both migration failure and a missing connection file end here, so the caller always gets
		// a non-null local landscape.
		if (localLand == null) {
			localLand = new Landscape();
			localLand.setLocalConfigFile(localURI);
		}
		
		// Tied to the same CCS trace flag as the URL lookup, so CCS loading and the URL are
		// enabled together.
		if (T.race("CCS")) {
			serverLand = loadCCS(ccs, serverLand);
		}
		
		MergeLandscape mergeLand = new SystemMergeLandscape(localLand,serverLand);
		
		if (T.race("LANDSCAPE")) {
			end = System.nanoTime();
			T.race("LANDSCAPE", "GlobalConnectionData.loadLandscape() end " + (end-start)/1000/1000 + " ms ");
		}
		return mergeLand;
	}
	
	/** Loads the landscape data from the CCS URLs.
	 * @param url URL of the central CCS landscape service
	 * @param serverLand Landscape loaded before!
	 * @return the loaded server landscape.
	 */
	public static Landscape loadCCS(String url, Landscape serverLand) {
		// A null or empty URL, or a load failure, returns the previous server landscape unchanged.
		if (url != null && url.length() > 0) {
			try {
    			serverLand = ClientConfigurationService.loadCCS(url,serverLand);
			}
			catch (Exception e) {
				T.raceError("GlobalConnectionData.loadCCS(<" + url + ">, Landscape)", e);
			}
		}
		return serverLand;
	}
	
	
	/**
	 * Find out, if configured local landscape file is the default local landscape file (SAPUILANDSCAPE)
	 * 
	 * @param land merge landscape to check
	 * @return true if its local landscape file is the default local landscape file
	 */
	public static boolean isLocalLand(MergeLandscape land) {

		// get local / user landscape file from merge landscape
		final URI editURI = land.getLocal().getConfigFile();
		
		// get default local landscape file
		final File landFile = PathInfo.getCurrent().locatePath(PathInfo.F_SAPGUILANDSCAPE);
		
		// create URI of default local landscape file
		final URI userURI = LandscapeUtil.makeURI(landFile.toURI().toString());
		
		// A null config URI counts as not the default local file.
		return editURI != null && editURI.equals(userURI);
	}
	
	
	/**
	 * reload all configuration sets
	 */
	public static void reloadConfiguration() {
		// reset merge landscape
		GuiConfiguration.getCurrent().resetLandscape(); 
		// Refresh all loaded configuration tables by loading them into memory
		GuiConfiguration.reloadTables();
	}
	

	public static void setCacheFolder(String localFolder) {
		LandscapeUtil.get().setBackupFolder(localFolder);
	}
	
	public static String getCacheFolderPath() {
		File backupFolder = PathInfo.getCurrent().locatePath(PathInfo.D_SAPGUILANDSCAPECACHE);
		return backupFolder.getPath(); 
	}
	public static void clearCache() {
		// reset landscape
		GuiConfiguration.put(kLSLastCentralLS, null);
		LandscapeUtil.get().clearBackup();
	}
	
	public static int getBackupSize() {
		return LandscapeUtil.get().getBackupSize();
	}
	public static boolean isCacheOn() {
		return GuiConfiguration.getBooleanValue(kLSCachOnOfConfig);
	}

	public static void setCacheOn(boolean cacheOn) {
		GuiConfiguration.put(kLSCachOnOfConfig, cacheOn);
		// activate new settings
		setupCache();
		if (cacheOn) {
			// Enabling the cache also checks the backup store.
			LandscapeUtil.get().checkDB();
		}
	}

	/** Activate or deactivate the landscape cache folder according to the configuration. */
	public static void setupCache() {
		boolean cacheOn = isCacheOn();
		// Nothing changes when the backup state already matches the configuration. A null folder
		// turns backup off.
		if (cacheOn == LandscapeUtil.get().isBackupActive())
			return;
		if (cacheOn) {
			String bf = getCacheFolderPath();
			GlobalConnectionData.setCacheFolder(bf);
		}
		else {
			GlobalConnectionData.setCacheFolder(null);
		}
	}
	
	
	
	
	
}
