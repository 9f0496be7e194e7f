/*
 * Holds the environments, UI manager and locale-bound text resources shared by chart objects.
 * setLocale rebuilds the text format factory and the format and control string lists, and
 * registers the chart text bundle with the UI manager. writeDefaultNumberFormats stores the
 * factory's first 44 default formats as one record, which readDefaultNumberFormats opens by the
 * same id.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.ICUIManager;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.text.format.ICTextFormatFactory;
import com.briviVex.util.ICSystemEnvironment;
import com.briviVex.util.ICVectorString;

import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Chart Data that Globally Used
 *
 */
class ChartGlobalData {

	// Standard NumberGlobalData Preview
	static final String NFMT_PREVIEW = "1.0";
	// The System Environment
	ICSystemEnvironment envSys;
	// The Graphics Environment
	ICGfxEnvironment envGfx;
	// The User Interface Manager
	ICUIManager uiManager;
	// Text Format Factory
	private ICTextFormatFactory factoryTextFormat;
	// UI Strings
	private ICUIItemList textControls;
	private ICUIItemList textTextFormat;
	private ICUIItemList textDateFormat;
	// the Local for which all is done
	private Locale locale;

	/**
	 * Constructor
	 * 
	 * @param envSys System Environment
	 */
	ChartGlobalData(ICSystemEnvironment envSys, ICUIManager uiManager, ICGfxEnvironment envGfx, Locale locale) {
		this.envSys = envSys;
		this.envGfx = envGfx;
		this.uiManager = uiManager;
		// This call must follow the uiManager assignment, since setLocale adds a bundle to
		// uiManager.listItems.
		setLocale(locale);
	}

	/**
	 * Get Locale
	 */
	public final Locale getLocale() {
		return locale;
	}

	/**
	 * Set Local
	 */
	public final void setLocale(Locale locl) {
		// Each call replaces the factory and both format lists, and hands the chart text bundle to
		// the UI manager again.
		locale = locl;
		// text formats
		factoryTextFormat = new ICTextFormatFactory(locl);
		// The strings are loaded before the two getters below read them.
		factoryTextFormat.loadUIStrings();
		textTextFormat = factoryTextFormat.getUIStrings();
		textDateFormat = factoryTextFormat.getUIStringsDate();
		// controls
		textControls = new ICUIItemList(ResourceBundle.getBundle("com.briviVex.gui.dialog.control.ICControlText", locl));
		// texts
		uiManager.listItems.add(ResourceBundle.getBundle("com.briviVex.beans.chtchart.ChartText", locl));
	}

	/**
	 * Text Factories
	 */
	public final ICTextFormatFactory getTextFormatFactory() {
		return factoryTextFormat;
	}

	/**
	 * UI Factories
	 */
	public final ICUIItemList getResourcesControls() {
		return textControls;
	}

	public final ICUIItemList getResourcesTextFormats() {
		return textTextFormat;
	}

	public final ICUIItemList getResourcesDateFormats() {
		return textDateFormat;
	}

	/*
	 * Read Default Number Formats
	 */
	void readDefaultNumberFormats(ICRecordInputStream stream) throws IOException {
		stream.openRecord(24616);
		stream.closeRecord();
	}

	/*
	 * Write Default Number Formats
	 */
	void writeDefaultNumberFormats(ICRecordOutputStream stream) throws IOException {
		ICVectorString vectorLocalized = factoryTextFormat.getFormatListDefault();
		// The size is 4 bytes for the count int, then each string's length plus 2: 44 strings of 5
		// chars give 4 + 44*7 = 312.
		int lengthSize = 4;
		// The count is fixed, so the default list must hold at least 44 entries.
		int countFormats = 44;
		for (int i = 0; i < countFormats; i++) {
			String str = vectorLocalized.getAt(i);
			lengthSize += str.length() + 2;
		}
		// The declared length is computed to cover the count and strings written below.
		stream.openRecord(24616, lengthSize);
		stream.writeInt(countFormats);
		for (int i = 0; i < countFormats; i++)
			stream.writeString(vectorLocalized.getAt(i));
		stream.closeRecord();
	}
}
