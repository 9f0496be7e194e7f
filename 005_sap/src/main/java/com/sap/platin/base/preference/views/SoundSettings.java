/*
 * Preference page with one checkbox that turns the "audiofeedback" boolean on or off.
 * updateComponents loads the checkbox from GuiConfiguration, and prepareViewDefaults loads it from
 * the Defaults table. doApply stores the checkbox state. Clicking the box only reports a user
 * interaction to the view listener; nothing is stored until doApply runs.
 */
package com.sap.platin.base.preference.views;

import com.sap.platin.base.awt.swing.BasicJCheckBox;
import com.sap.platin.base.config.Defaults;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.views.basics.AbstractDescriptionComponent;
import com.sap.platin.base.preference.views.basics.AbstractTitleComponent;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.Language;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import javax.swing.UIManager;

public class SoundSettings extends AbstractViewComponent implements ActionListener {

	private BaseGroupBox mSoundSettingsBox;
	private BasicJCheckBox mActivateAudioFeedbackCheckBox;

	private static String mAudioFeedbackName = Language.getLanguageString("pref_AudioFeedbackname", "Audio feedback");
	private static String mSoundSettingsCheckBoxName = Language.getLanguageString("pref_SoundSettingsCheckBoxname", "SoundSettings CheckBox");
	
	private final static String mViewName =Language.getLanguageString("pref_SoundSettings", "Sound Settings");

	private static String mDescription = Language.getLanguageString("pref_genSoundSettingsDescr",
			"Activate audio feedback for all applications (R3, WebDynpro and general)");

	public SoundSettings(AbstractDescriptionComponent descr, AbstractTitleComponent title) {
		super(new DefaultDescriptionComponent(mDescription), new DefaultTitleComponent(mViewName, getCategory()));

	}

	public SoundSettings() {
		super(new DefaultDescriptionComponent(mDescription), new DefaultTitleComponent(mViewName, getCategory()));

	}

	/**
	 * Returns all four localized strings the view shows: group title, checkbox label, view name
	 * and description.
	 */
	public static ArrayList<String> getStrings() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(mAudioFeedbackName);
		list.add(mSoundSettingsCheckBoxName);
		list.add(mViewName);
		list.add(mDescription);
		return list;
	}

	public static Category getCategory() {
		return Category.DESIGN;
	}

	public static String getViewName() {
		return mViewName;
	}

	public static int getViewRanking() {
		// Ranking 0, while the system color view in the same DESIGN category returns 1.
		return 0;
	}

	protected void initComponents() {
		initMembers();
		initLayout();
	}

	private void initMembers() {

		mActivateAudioFeedbackCheckBox = new BasicJCheckBox(mSoundSettingsCheckBoxName);
		mSoundSettingsBox = LayoutUtilities.createBox(mAudioFeedbackName);
	}

	private void initLayout() {
		// The checkbox is added to the box after the box is added to this view; only this one
		// control sits inside it.
		add(mSoundSettingsBox);
		mSoundSettingsBox.add(mActivateAudioFeedbackCheckBox);
	}

	protected void initInternalListeners() {
		mActivateAudioFeedbackCheckBox.addActionListener(this);
	}

	protected void removeComponents() {

	}

	protected void removeInternalListeners() {
		mActivateAudioFeedbackCheckBox.removeActionListener(this);
	}

	protected void updateComponents() {

		// Shows the stored setting, not any unapplied checkbox state.
		mActivateAudioFeedbackCheckBox.setSelected(GuiConfiguration.getBooleanValue("audiofeedback"));

	}

	protected void updateFonts() {
		Font genFont = getGeneralFont();

		LayoutUtilities.updateFont(this, genFont);

	}

	protected void prepareViewDefaults() {
		Defaults def = Defaults.getDefaults();

		// The default stored for "audiofeedback" must be a Boolean; a missing value would fail
		// when unboxed.
		boolean audiofeedback = (Boolean) def.getDefaultValue("audiofeedback");
		mActivateAudioFeedbackCheckBox.setSelected(audiofeedback);
	}

	public boolean isProvidingDefaults() {
		return false;
	}

	protected void doApply() {
		// The same value goes under the same key into both GuiConfiguration and UIManager.
		GuiConfiguration.put("audiofeedback", mActivateAudioFeedbackCheckBox.isSelected());
		UIManager.put("audiofeedback", mActivateAudioFeedbackCheckBox.isSelected());

	}

	/**
	 * Each click sends a user_interaction event with null old and new values; the listener only
	 * learns that something changed.
	 */
	public void actionPerformed(ActionEvent e) {
		//Send property change event (user interaction)
		getViewListener().propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));

	}

}
