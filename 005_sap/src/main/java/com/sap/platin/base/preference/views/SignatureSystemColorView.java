/*
 * Shows a preference page that picks a hue-shift color theme for the current system and,
 * separately, for one client of that system, each with a preview image. Each list gets a pseudo
 * entry at index 0. "Default Configuration" in the system list means no system key is stored.
 * "System setting" in the client list means the client follows the system theme. updateComponents
 * reloads both lists from GuiConfiguration for the system and client held by PrefFrame. Selection
 * changes redraw the previews and report user interaction. doApply writes or removes the two keys,
 * broadcasts the color change and reloads the lists. initComponents must run before the listener
 * and update methods, since those use the lists it creates.
 */
package com.sap.platin.base.preference.views;

import com.sap.plaf.synth.signature.SigHueShiftTheme;
import com.sap.plaf.synth.signature.SigHueShiftUtil;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.control.BaseSeparator;
import com.sap.platin.base.preference.PrefFrame;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.views.basics.AbstractDescriptionComponent;
import com.sap.platin.base.preference.views.basics.AbstractTitleComponent;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.Language;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SignatureSystemColorView extends AbstractViewComponent implements PropertyChangeListener {

	/**
	 * Group box title; updateComponents appends the system id, and for the lower box also the
	 * client id, to this text.
	 */
	private static String mGroupTitle = Language.getLanguageString("pref_SystemColor", "Color Setting for SAP system");

	private static String mViewName = Language.getLanguageString("pref_SystemViewName", "Colors in System");

	private static String mDescription = Language.getLanguageString("pref_SystemColorDescr",
			"Choose your color setting for the SAP System");

	/**
	 * Pseudo entry put at index 0 of the system list; it stands for "no system key stored" rather
	 * than a theme name.
	 */
	private static String mDefaultConfiguration = Language.getLanguageString("pref_DefaultConfiguraion",
			"Default Configuration");

	/**
	 * Pseudo entry put at index 0 of the client list; it means the client uses whatever the system
	 * resolves to.
	 */
	private static String mSystemSetting = Language.getLanguageString("pref_SystemSetting", "System setting");

	private BaseGroupBox mUpperPanel;

	private BaseGroupBox mLowerPanel;

	private JScrollPane mSystemColorScrollPane;

	private JScrollPane mClientColorScrollPane;

	private JList mSystemColorList;

	private JList mClientColorList;

	private ViewHandler mViewHandler;

	protected SigHueShiftTheme mSelectedSystemTheme;
	
	protected SigHueShiftTheme mSelectedClientTheme;

	private PicturePanel mSystemPreviewPic;

	private PicturePanel mClientPreviewPic;

	public SignatureSystemColorView(AbstractDescriptionComponent descr, AbstractTitleComponent title) {
		super(descr, title);
	}

	public SignatureSystemColorView() {
		super(new DefaultDescriptionComponent(mDescription), new DefaultTitleComponent(mViewName, getCategory()));
	}

	/**
	 * Only the group title is listed here; the other localized strings of this view are not
	 * included.
	 */
	public static ArrayList<String> getStrings() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(mGroupTitle);

		return list;
	}

	public static Category getCategory() {
		return Category.DESIGN;
	}

	public static String getViewName() {
		return mViewName;
	}

	public static int getViewRanking() {
		return 1;
	}

	protected void initComponents() {
		initMembers();
		initLayout();
	}

	/**
	 * Resolves in three steps: the current list selection, else the value stored under the
	 * system's color key, else the Default Configuration pseudo entry. So with nothing selected
	 * and no stored key, the result is mDefaultConfiguration and never null.
	 */
	private String getSelectedSystemThemeName() {
		String retVal = (String)mSystemColorList.getSelectedValue();
		if (retVal == null) {
			// No selection yet - return default system value
			retVal = GuiConfiguration.getStringValue(SigHueShiftUtil.getSystemColorKey(PrefFrame.getInstance().getSystem()));
			if (retVal == null) {
				retVal = mDefaultConfiguration;
			}
		}
		
		return retVal;
	}

	/**
	 * Same three-step fallback as the system list, using the key built from both system and
	 * client, and ending at the System setting pseudo entry.
	 */
	private String getSelectedClientThemeName() {
		String retVal = (String) mClientColorList.getSelectedValue();
		if (retVal == null) {
			// No selection yet - return default client value
			String clientThemeName = GuiConfiguration.getStringValue(SigHueShiftUtil.getClientColorKey(PrefFrame.getInstance().getSystem(), PrefFrame.getInstance().getClient()));
			if (clientThemeName != null) {
				retVal = clientThemeName;
			} else {
				retVal = mSystemSetting;
			}
		}
		
		return retVal;

	}

	private void initMembers() {
		// Any lookAndFeel value other than exactly "Blue Crystal" selects the "Signature Design"
		// theme set.
		String type = UIManager.get("lookAndFeel").equals("Blue Crystal") ? "Blue Crystal" : "Signature Design";

		mSystemColorList = new JList();
		mSystemColorScrollPane = new JScrollPane(mSystemColorList);
		mSystemPreviewPic = new PicturePanel();
		// The size matches PicturePanel's fixed 208x143, so list and preview line up side by side.
		mSystemColorScrollPane.setPreferredSize(new Dimension(208, 143));
		mSystemColorScrollPane.setMaximumSize(new Dimension(208, 143));

		mUpperPanel = new BaseGroupBox(mGroupTitle);
		mUpperPanel.setAlignmentX(LEFT_ALIGNMENT);
		mUpperPanel.setAlignmentY(TOP_ALIGNMENT);

		mLowerPanel = new BaseGroupBox(mGroupTitle);
		mLowerPanel.setAlignmentX(LEFT_ALIGNMENT);
		
		// Filled here with plain theme names; updateComponents replaces this data with the pseudo
		// entry prepended.
		mClientColorList = new JList(SigHueShiftUtil.getThemeNames(type));
		mClientColorScrollPane = new JScrollPane(mClientColorList);

		mSystemPreviewPic = new PicturePanel();
		mClientPreviewPic = new PicturePanel();

		mClientColorScrollPane.setPreferredSize(new Dimension(208, 143));
		mClientColorScrollPane.setMaximumSize(new Dimension(208, 143));

	}

	private void initLayout() {
		// Vertical stack of upper box, separator and lower box; each box holds one horizontal row:
		// list, 8-pixel gap, preview.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		mUpperPanel.setLayout(new BoxLayout(mUpperPanel, BoxLayout.Y_AXIS));
		
		JPanel mUpperPanelChild = new JPanel();
		mUpperPanelChild.setAlignmentX(LEFT_ALIGNMENT);
		mUpperPanelChild.setLayout(new BoxLayout(mUpperPanelChild, BoxLayout.X_AXIS));
		mUpperPanelChild.add(mSystemColorScrollPane);
		mUpperPanelChild.add(Box.createRigidArea(new Dimension(8, 0)));
		mUpperPanelChild.add(mSystemPreviewPic);
		mUpperPanel.add(mUpperPanelChild);
		add(mUpperPanel);
		
		add(new BaseSeparator());
		mLowerPanel.setLayout(new BoxLayout(mLowerPanel, BoxLayout.Y_AXIS));
		JPanel mLowerPanelChild = new JPanel();
		mLowerPanelChild.setAlignmentX(LEFT_ALIGNMENT);
		mLowerPanelChild.setLayout(new BoxLayout(mLowerPanelChild, BoxLayout.X_AXIS));
		mLowerPanelChild.add(mClientColorScrollPane);
		mLowerPanelChild.add(Box.createRigidArea(new Dimension(8, 0)));
		mLowerPanelChild.add(mClientPreviewPic);
		mLowerPanel.add(mLowerPanelChild);


		add(mLowerPanel);
	}

	protected void initInternalListeners() {

		// One handler serves both lists; valueChanged tells them apart by the event source.
		mViewHandler = new ViewHandler();

		mSystemColorList.addListSelectionListener(mViewHandler);
		mClientColorList.addListSelectionListener(mViewHandler);

	}

	protected void removeComponents() {

	}

	protected void removeInternalListeners() {
		// Must mirror initInternalListeners so the handler is detached from both lists.
		mSystemColorList.removeListSelectionListener(mViewHandler);
		mClientColorList.removeListSelectionListener(mViewHandler);
	}

	protected void updateComponents() {
		String type = UIManager.get("lookAndFeel").equals("Blue Crystal") ? "Blue Crystal" : "Signature Design";

		mUpperPanel.setText(mGroupTitle + " " + PrefFrame.getInstance().getSystem());
		mLowerPanel.setText(mGroupTitle + " " + PrefFrame.getInstance().getSystem() + " Client " + PrefFrame.getInstance().getClient());

		// One slot more than the theme count for the pseudo entry; with 5 themes the list holds 6
		// entries, themes at indices 1 to 5.
		String[] systemThemeNameList = new String[SigHueShiftUtil.getThemeNames(type).length + 1];
		systemThemeNameList[0] = mDefaultConfiguration;
		System.arraycopy(SigHueShiftUtil.getThemeNames(type), 0, systemThemeNameList, 1, SigHueShiftUtil.getThemeNames(type).length);
		// Clearing the selection first makes getSelectedSystemThemeName below fall back to the
		// stored configuration instead of the previous selection.
		mSystemColorList.setSelectedIndex(-1);
		mSystemColorList.setListData(systemThemeNameList);
		// If the converted name equals no entry, JList leaves the selection empty.
		mSystemColorList.setSelectedValue(SigHueShiftUtil.convertThemeName(getSelectedSystemThemeName()), true);

		String[] clientThemeNameList = new String[SigHueShiftUtil.getThemeNames(type).length + 1];
		clientThemeNameList[0] = mSystemSetting;
		System.arraycopy(SigHueShiftUtil.getThemeNames(type), 0, clientThemeNameList, 1, SigHueShiftUtil.getThemeNames(type).length);
		mClientColorList.setSelectedIndex(-1);
		mClientColorList.setListData(clientThemeNameList);
		mClientColorList.setSelectedValue(SigHueShiftUtil.convertThemeName(getSelectedClientThemeName()), true);

		// System preview
		updatePreview(mSystemPreviewPic, getSystemPreviewThemeName());

		// Client preview
		if (mSystemSetting.equals(mClientColorList.getSelectedValue())) {
			updatePreview(mClientPreviewPic, getSystemPreviewThemeName());
		} else {
			updatePreview(mClientPreviewPic, getSelectedClientThemeName());
		}

	}

	protected void updateFonts() {
	}

	protected void prepareViewDefaults() {

	}

	public boolean isProvidingDefaults() {
		return false;
	}

	protected void doApply() {

		// Choosing "Default Configuration" removes the system key instead of storing the
		// pseudo-entry. A list without a selection falls back to its stored value.
		String systemTheme = getSelectedSystemThemeName();
		String clientTheme = getSelectedClientThemeName();
		// The pseudo entry is never stored as a value; choosing it deletes the system key.
		if (!systemTheme.equals(mDefaultConfiguration)) {

			GuiConfiguration.put(SigHueShiftUtil.getSystemColorKey(PrefFrame.getInstance().getSystem()), systemTheme);
		} else {
			GuiConfiguration.removeValue(SigHueShiftUtil.getSystemColorKey(PrefFrame.getInstance().getSystem()));
		}

		// The client key is kept only when it differs from the system choice and is not the pseudo
		// entry. Example: system "X" and client "X" removes the key, so the client follows the
		// system.
		if (!systemTheme.equals(clientTheme) && !clientTheme.equals(mSystemSetting)) {
			GuiConfiguration.put(SigHueShiftUtil.getClientColorKey(PrefFrame.getInstance().getSystem(), PrefFrame.getInstance().getClient()), clientTheme);
		} else {
			GuiConfiguration.removeValue(SigHueShiftUtil.getClientColorKey(PrefFrame.getInstance().getSystem(), PrefFrame.getInstance().getClient()));
		}

		// After the keys are written, the change is pushed to the hue-shift utility, the
		// look-and-feel listeners (HUESHIFT) and the ambient property relay. updateComponents then
		// reloads both lists from the values just stored.
		SigHueShiftUtil.updateSystemColorChange();
		GuiApplication.currentApplication().notifyLookAndFeelListeners(GuiLookAndFeelListenerI.HUESHIFT);
		GuiApplication.getGuiAmbiPropsRelay().colorChanged();

		// Update all components
		updateComponents();

	}

	/**
	 * Preview panel with a fixed 208x143 size in preferred, minimum and maximum, so BoxLayout
	 * never stretches it.
	 */
	private class PicturePanel extends JPanel {
		/**
		 * The Picture 
		 */
		Image mPic = null;

		public void setImage(Image pic) {
			if (pic != mPic)
				mPic = pic;
			repaint();
		}

		public void paint(Graphics g) {
			super.paint(g);

			//paint the pixels of the image
			if (mPic != null) {
				// The image is scaled to fill the whole panel whatever its own size.
				g.drawImage(mPic, 0, 0, getWidth(), getHeight(), null);
			} else {
				System.err.println("ERROR: PicPanel.paint(): Image ist null!");
			}

		}

		public Dimension getPreferredSize() {
			return new Dimension(208, 143);		
		}

		public Dimension getMinimumSize() {
			return new Dimension(208, 143);
		}

		public Dimension getMaximumSize() {
			return new Dimension(208, 143);

		}

	}

	protected void updatePreview(PicturePanel panel, String selectedValue) {
		// Maps the theme name to its theme value, then renders a preview image for this component
		// with it.
		panel.setImage(SigHueShiftUtil.calculateCurrentPreviewImage(this, SigHueShiftUtil.getThemeValue(selectedValue)));

	}

	/**
	 * Apply is triggered from outside through a property change named "doApply"; other property
	 * names are ignored.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();

		if ("doApply".equals(propertyName)) {
			doApply();
		}
	}

	/**
	 * Resolves the theme the system preview should show. For the Default Configuration entry it
	 * uses the system's own theme name from PrefFrame, but only when acceptSystemColor is true and
	 * that name is not empty. Otherwise it uses the UIManager "SignatureDefault" string. Any other
	 * selection is returned as is.
	 */
	private String getSystemPreviewThemeName() {
		String selectedValue = getSelectedSystemThemeName();
		if (mDefaultConfiguration.equals(selectedValue)) {
			if (GuiConfiguration.getBooleanValue("acceptSystemColor") && !"".equals(PrefFrame.getInstance().getSystemThemeName())) {
				return PrefFrame.getInstance().getSystemThemeName();
			} else {
				return UIManager.getString("SignatureDefault");
			}
		} else {
			return getSelectedSystemThemeName();
		}
	}

	private class ViewHandler implements ListSelectionListener {

		/**
		 * A system list change also redraws the client preview while the client follows the
		 * system, so both previews stay consistent.
		 */
		public void valueChanged(ListSelectionEvent e) {

			// Handle event source
			JList list = (JList) e.getSource();

			// Selection in system color list
			if (list == mSystemColorList) {
				updatePreview(mSystemPreviewPic, getSystemPreviewThemeName());
				
				// Client uses the system setting: refresh client preview too
				if (mSystemSetting.equals(getSelectedClientThemeName())) {
					updatePreview(mClientPreviewPic, getSystemPreviewThemeName());
					
				}
			}

			// Selection in client color list
			if (list == mClientColorList) {
				String selectedValue = getSelectedClientThemeName();

				if (mSystemSetting.equals(selectedValue)) {
					updatePreview(mClientPreviewPic, getSystemPreviewThemeName());

				} else {
					updatePreview(mClientPreviewPic, getSelectedClientThemeName());

				}

			}

			// Send property change event (user interaction)
			PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();
			// The listener may be absent, so the user_interaction event is only sent when one is
			// set.
			if (viewListener != null)
				viewListener.propertyChange(new PropertyChangeEvent(this, "user_interaction", null, null));
		}

	}

}
