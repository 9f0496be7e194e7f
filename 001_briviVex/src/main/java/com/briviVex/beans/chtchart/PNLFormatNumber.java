/*
 * Lets the user pick a number format from category and format lists supplied by the global text
 * format factory, or type a format string, and previews the result of formatting "1.0". set clones
 * the given format, selects its category and format, fills the edit field, and only then attaches
 * the listeners. A category change reloads the format list and selects its first entry. A format
 * selection builds the format by index and copies its string into the edit field. Typing in the
 * focused field builds a temporary format and marks it custom, which get turns into a permanent
 * format.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICEditText;
import com.briviVex.text.format.ICTextFormat;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* Number format panel.
*/
class PNLFormatNumber extends ChartPanel implements ListSelectionListener, ChangeListener {
	ICEditText edtEditFormat;
	JPanel pnlNfPreview;
	JList lstNfCategories;
	JList lstNfFormat;
	JLabel lblNfPreview;
	JLabel lblNfCategories;
	JLabel lblNfFormat;
	JLabel lblEditFormat;
	ICTextFormat textformat;
	String[] categories;
	String[] formats;
	/**
	 * Set by typing into the edit field; it makes get build a permanent format from the field
	 * text.
	 */
	boolean customFormatCreated = false;


	/**
	* Constructs default PNLFormatNumber.
	*/
	PNLFormatNumber(ICShapeChart owner) {
		super(owner,new FlowLayout(FlowLayout.LEFT));
		pnlNfPreview = new JPanel(new GridLayout(1,0));
		// Starts with the factory's format 0 and the formats of the first category, matching the
		// category list's initial selection of index 0.
		textformat = globals.getTextFormatFactory().create(0);
		categories = globals.getTextFormatFactory().getCategoryList();
		formats = globals.getTextFormatFactory().getFormatListByCategory(categories[0]);
		edtEditFormat = new ICEditText("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
		// The long placeholder text only sizes the field; fixing the preferred size keeps it from
		// resizing when shorter or longer format strings are set later.
		edtEditFormat.setPreferredSize(edtEditFormat.getPreferredSize());
		lblEditFormat = uiManager.createLabel(26307,edtEditFormat);
		lblNfPreview = new JLabel("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
		pnlNfPreview.setBorder(uiManager.createTitledBorder(26305));
		pnlNfPreview.add(lblNfPreview);
		pnlNfPreview.setPreferredSize(pnlNfPreview.getPreferredSize());
		lstNfCategories = new JList(categories);
		lstNfCategories.setBorder(BorderFactory.createLoweredBevelBorder());
		lstNfCategories.setPrototypeCellValue("XXXXXXXXXXXXXXXXXX");
		lstNfCategories.setVisibleRowCount(10);
		// Selected before any listener exists, so this triggers no reload of the format list.
		lstNfCategories.setSelectedIndex(0);
		lstNfFormat = new JList(formats);
		lstNfFormat.setBorder(BorderFactory.createLoweredBevelBorder());
		lstNfFormat.setPrototypeCellValue("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
		lstNfFormat.setVisibleRowCount(10);
		lblNfCategories = uiManager.createLabel(26301,lstNfCategories);
		lblNfFormat = uiManager.createLabel(26303,lstNfFormat);
		JScrollPane pane1 = new JScrollPane();
		pane1.getViewport().add(lstNfCategories);
		JScrollPane pane2 = new JScrollPane();
		pane2.getViewport().add(lstNfFormat);
        
		JPanel pnlPrivate1 = new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(pnlPrivate1, lblNfCategories,
				  2, 0, 0, 1, 1,1.0, 0.0);
		ICGuiUtil.addComponent(pnlPrivate1, pane1,
				  0, 0, 1, 1, 1,1.0, 0.0);
		ICGuiUtil.addComponent(pnlPrivate1, lblNfFormat,
				  2, 1, 0, 1, 1,1.0, 1.0);
		ICGuiUtil.addComponent(pnlPrivate1, pane2,
				  2, 1, 1, 1, 1,1.0, 1.0);

		JPanel pnlPrivate2 = new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(pnlPrivate2, lblEditFormat,
				  0, 0, 0, 1, 1,0.0, 1.0);
		ICGuiUtil.addComponent(pnlPrivate2, edtEditFormat,
				  2, 1, 0, 1, 1,1.0, 1.0);

		JPanel pnlPrivate3 = new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(pnlPrivate3, pnlPrivate1,
				  0, 0, 0, 1, 1,0.0, 0.0);
		ICGuiUtil.addComponent(pnlPrivate3, pnlPrivate2,
				  2, 0, 1, 1, 1,1.0, 1.0);
		ICGuiUtil.addComponent(pnlPrivate3, pnlNfPreview,
				  2, 0, 2, 1, 1,1.0, 1.0);
						
		add(pnlPrivate3);
	}

	@Override
	protected void installEvList() {
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		uiItemEvList.add(26300, this);
		uiItemEvList.add(26301, lblNfCategories);
		uiItemEvList.add(26302, lstNfCategories);
		uiItemEvList.add(26303, lblNfFormat);
		uiItemEvList.add(26304, lstNfFormat);
		uiItemEvList.add(26303, lblEditFormat);
		uiItemEvList.add(26304, edtEditFormat);
		uiItemEvList.add(26305, pnlNfPreview);
		uiItemEvList.add(26306, lblNfPreview);
	}


	/**
	 * set calls this at its end, so no selection or edit event is handled until a format has been
	 * loaded.
	 */
	protected void initListening() {
		lstNfCategories.addListSelectionListener(this);
		lstNfFormat.addListSelectionListener(this);
		edtEditFormat.addChangeListener(this);
	}

	public void valueChanged(ListSelectionEvent event) {
		if (event.getSource() == lstNfCategories) {			
			// If the factory returns null, the format list keeps its old entries; an empty list
			// leaves nothing selected.
			formats = globals.getTextFormatFactory().getFormatListByCategory(categories[lstNfCategories.getSelectedIndex()]);
			if( formats != null ) {
				lstNfFormat.setListData(formats);
				if( formats.length > 0)
					lstNfFormat.setSelectedIndex(0);
				else
					lstNfFormat.setSelectedIndex(-1);						
			}
		}
		if (event.getSource() == lstNfFormat) {
			// A format is only created for a real selection whose index is not 255; otherwise
			// textformat keeps its previous value. Creation looks up the selected string to get
			// its factory index.
			if((lstNfFormat.getSelectedIndex() >= 0) && (lstNfFormat.getSelectedIndex() != 255) && (lstNfFormat.getSelectedValue() != null))
				textformat = globals.getTextFormatFactory().create( globals.getTextFormatFactory().getIndexByFormatString(((String)lstNfFormat.getSelectedValue())) );
			
			// Copying the string into the edit field does not count as a custom edit, because
			// stateChanged ignores changes while the field lacks focus.
			edtEditFormat.setText((String)lstNfFormat.getSelectedValue());
			
			if(textformat != null)
				lblNfPreview.setText(textformat.getFormatedString("1.0"));
			else
				lblNfPreview.setText("!! null !!");	
		}
	}


	public void stateChanged(ChangeEvent evt) {
		// The focus check separates typing from the setText calls made by valueChanged and set.
		if (evt.getSource() == edtEditFormat && edtEditFormat.hasFocus()) {
				customFormatCreated = true;
				//this will create a temporary custom textformat
				textformat = globals.getTextFormatFactory().createTemporary(edtEditFormat.getText(),textformat.getCategory());
			  if (textformat != null)
					lblNfPreview.setText(textformat.getFormatedString("1.0"));
			  else
					lblNfPreview.setText("!! null !!");	
		}
	}

	/**
	* Get.
	*/
	public ICTextFormat get() {
		// After any typed edit, each call creates a permanent format from the current field text;
		// otherwise the format chosen from the lists or loaded by set is returned as is.
		if( customFormatCreated ) {
			//this will create a permanent custom textformat
			textformat = globals.getTextFormatFactory().create(edtEditFormat.getText(),textformat.getCategory());
		}
				
		return textformat; 
	}

	/**
	* Set.
	*/
	public void set(ICTextFormat iftemp) {		
		ICTextFormat textformatOriginal = iftemp;
		// Null leaves the panel unchanged and, because it returns early, attaches no listeners.
		if(textformatOriginal == null) return;
		// Works on a clone, so the panel's textformat is a separate object from the caller's.
		textformat = (ICTextFormat)textformatOriginal.clone();
		int currentCategoryPos = textformatOriginal.getCategoryIndex();
		int currentFormatPos = textformatOriginal.getCategoryFormatIndex();
		lstNfCategories.setSelectedIndex(currentCategoryPos);
		formats = globals.getTextFormatFactory().getFormatListByCategory(categories[currentCategoryPos]);
		if(formats != null) {
			lstNfFormat.setListData(formats);
			switch(currentFormatPos) {
				 
				 // A format index of 255 is shown as the category's first entry; any other index
				 // selects that entry directly, so 3 selects and shows formats[3].
				 case 255: {
					 lstNfFormat.setSelectedIndex(0);
					 edtEditFormat.setText(formats[0]);
					 break;
				 }
				 default: {
					 lstNfFormat.setSelectedIndex(currentFormatPos); 
					 edtEditFormat.setText(formats[currentFormatPos]);
				 }
			}
		}		
		// The preview uses the passed format rather than the list entry, so it matches what was
		// loaded even for index 255.
		lblNfPreview.setText(textformatOriginal.getFormatedString("1.0"));
		initListening();
	}
}
