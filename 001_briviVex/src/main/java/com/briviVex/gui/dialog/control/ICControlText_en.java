/*
 * English resource bundle with the same ID-to-label pairs as the default bundle, chosen by
 * ResourceBundle lookup for English locales ahead of the default.
 */
package com.briviVex.gui.dialog.control;

import java.util.ListResourceBundle;

public class ICControlText_en extends ListResourceBundle {

	static final Object[][] contents = {
		{"4402", "None"},

		{"4403", "Text"},
		{"4404", "Linear"},
		{"4405", "Logarithmic"},
		{"4406", "Potential"},
		{"4407", "Exponential"},
		{"4408", "Moving"},
		{"4409", "Average"},

		{"4415", "Actual Size"},
		{"4416", "Tiled"},
		{"4417", "Stretch to fit"},
		{"4418", "Best fit"},
		{"4408", "Crop fit"}

		};


	public Object[][] getContents() {
		return contents;
	}

}
