package com.sap.platin.base.preference.views.basics;

import com.sap.platin.base.plaf.DesignLookAndFeel;
import com.sap.platin.base.preference.PrefFrame;
import com.sap.platin.base.preference.PrefOverviewPanel;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the system color settings for the current design.
 */
public class SystemColorManager {

	private static SystemSchemeWindow mSystemSchemeWindow;

	/**
	 * Shows the System Dialog in the Preferences.
	 * 
	 * @param system
	 *            system that should be set up in the preferences
	 * @param client
	 *            client that should be set up in the preferences
	 * @param themetype
	 *            the theme type passed to the system scheme window
	 * @param systemThemeName
	 *            the design name used for this system
	 */
	public static void showSystemDialog(String system, String client, String themetype, String systemThemeName) {
		// The Signature Design and Blue Crystal designs reopen the preferences frame; Enjoy uses
		// the separate scheme window. Any other design does nothing.
		if ("Signature Design".equals(DesignLookAndFeel.getCurrentDesign())
				|| "Blue Crystal".equals(DesignLookAndFeel.getCurrentDesign())) {
			try {
				// Disposes the current frame before asking getInstance again, so the code below
				// works on the instance returned after disposal.
				PrefFrame.getInstance().dispose();
				PrefFrame prefFrame = PrefFrame.getInstance();
				List<PrefOverviewPanel.CategoryBox> categories = prefFrame.getOverviewPanel().getCategories();
				Iterator<PrefOverviewPanel.CategoryBox> iter = categories.iterator();
				while (iter.hasNext()) {
					PrefOverviewPanel.CategoryBox box = iter.next();
					Component[] items = box.getItems();
					for (int i = 0; i < items.length; i++) {
						if (items[i] instanceof PrefOverviewPanel.CategoryBox.ItemComponent) {
							PrefOverviewPanel.CategoryBox.ItemComponent itemcomp = (PrefOverviewPanel.CategoryBox.ItemComponent) items[i];
							// Items are matched by their localized display text, so the key and
							// default here must match the text the overview panel uses.
							if (Language.getLanguageString("pref_SystemViewName", "Colors in System").equals(
									itemcomp.getActionCommand())) {
								prefFrame.setSelectedItem(itemcomp);
								itemcomp.setEnabled(true);
								prefFrame.setSystem(system);
								prefFrame.setClient(client);
								prefFrame.setSystemThemeName(systemThemeName);
								// Leaves only the item loop; the remaining category boxes are
								// still scanned.
								break;
							}
						}
					}
				}
				prefFrame.toFront();
			} catch (Exception e) {
				T.raceError("SystemColorManager: Could not initialize PreferenceWindow", e);
			}

		} else if ("Enjoy".equals(DesignLookAndFeel.getCurrentDesign())) {
			try {
				// Only one scheme window is kept; the previous one is disposed before the new one
				// is created.
				if (mSystemSchemeWindow != null) {
					mSystemSchemeWindow.dispose();
				}
				mSystemSchemeWindow = new SystemSchemeWindow();
				mSystemSchemeWindow.setSystemData(system, themetype);
			} catch (Exception e) {
				T.raceError("SystemColorManager: Could not initialize SystemSchemeWindow");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Checks whether the current design supports system color schemes.
	 * 
	 * @return true, when the current design has a system color scheme
	 */

	public static boolean isSchemeSupported() {
		// Must list the same designs that showSystemDialog handles, or callers may offer a dialog
		// that does nothing.
		boolean supported = "Blue Crystal".equals(DesignLookAndFeel.getCurrentDesign())
				|| "Signature Design".equals(DesignLookAndFeel.getCurrentDesign())
				|| "Enjoy".equals(DesignLookAndFeel.getCurrentDesign());
		return supported;
	}

}
