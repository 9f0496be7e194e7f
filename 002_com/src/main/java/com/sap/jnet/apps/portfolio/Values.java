/*
 * Parses one portfolio value set from a values element into a text grid and a matching grid of
 * numbers, and writes it back in the same form. Row 0 of texts_ holds the column headers and
 * column 0 of each later row its row header; values_ holds the remaining body cells, parsed with
 * the element's locale. Labels for the set are indexed row by row over texts_, which
 * setTextForLabelIndex relies on.
 */
package com.sap.jnet.apps.portfolio;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

class Values
{
	private	JNet jnet_;

	private String category_ = null;
	private String separator_ = ";";
	private Locale locale_    = Locale.getDefault();
	private	String[][] texts_;
	private	double[][] values_;			// Berechnung auf double spaltenweise !

	Values(JNet jnet, UDOMElement vElem)
	{
		if (vElem == null) throw new IllegalArgumentException("Serious Problem: no DOM Element for Values");

		jnet_ = jnet;
		Values defaults = ((JNcAppWindow)jnet_.getRootWindow()).getDefaultValues();
		// When defaults is this object, a missing category is accepted and separator and locale
		// fall back to this object's initial values.
		if (defaults == null) defaults = this; // activate "category attribute must be set" check !!

		fromDOMElement(vElem, defaults); // try to adopt default values, e.g. reasonable locale
	}

	private void
	fromDOMElement(
		UDOMElement vElem,
		Values defaults 
	) {
		category_  = vElem.getAttribute(Names.CATEGORY);
		// A missing category throws only when the window supplied defaults.
		if (!U.isString(category_) && defaults != this)
			throw new IllegalArgumentException("Portfolio data: category MUST be specified in <"+Names.VALUES+"> tag!");

		separator_ = UDOM.getAttribute(vElem, Names.SEPARATOR,
							defaults.separator_);
		locale_    = U.createLocale(UDOM.getAttribute(vElem, Names.LOCALE,
												defaults.locale_.toString()));
		
		UDOMElement[] cols = vElem.getChildren(Names.COLUMN);
		UDOMElement[] rows = vElem.getChildren(Names.ROW);

		// Without at least one column and one row element, parsing stops and texts_ and values_
		// stay null.
		if (!(   U.isArray(cols, 1, -1) && U.isArray(rows, 1, -1)))   
			return;

		if (cols.length < 2)  throw new IllegalArgumentException("Portfolio data: < 2 <"+Names.COLUMN+"> tags!");
		if (rows.length < 2)  throw new IllegalArgumentException("Portfolio data: < 2 <"+Names.ROW+"> tags!");
		
		// headers in texts_
		texts_ = new String[rows.length +1][cols.length];

		// Example: columns A, B, C and two rows give a 3-by-3 texts_; row 0 is A, B, C and rows 1
		// and 2 start with their header attribute.
		for (int i=0; i<cols.length; i++)
			texts_[0][i] = cols[i].getText();
		for (int i=0; i<rows.length; i++)
		{	// take content from first column from attribute,
		   	texts_[i+1][0] = rows[i].getAttribute(Names.HEADER);
			// rest from data body
			String[] data = U.tokenizeString(rows[i].getText(), separator_);
			// Tokens fill columns 1 onward, so a row may hold at most cols.length minus 1 of them,
			// or arraycopy throws IndexOutOfBoundsException.
			System.arraycopy(data, 0, texts_[i+1], 1, data.length);
		}			
		
		// not only the headers as strings, but also 2D-matrix of parsed doubles !!

		NumberFormat npr = NumberFormat.getInstance(locale_);
		if (npr==null) throw new IllegalArgumentException("Portfolio data: unable to create NumberFormat for locale "+locale_);
		
		// One row and column smaller than texts_: values_[i][j] comes from texts_[i+1][j+1],
		// skipping both header lines.
		values_ = new double[texts_.length -1][texts_[0].length -1];

	double[][] val = values_;

		for (int i=0; i<val.length; i++)
			for (int j=0; j<val[0].length; j++)
			{

				try
				{
					Number n = npr.parse(texts_[i+1][j+1]);
					val[i][j] = n.doubleValue();
				} 
				catch (ParseException ex)
				{
					// NumberFormat.parse accepts a leading number, so "12x" yields 12; text with
					// no leading number aborts the whole set here.
					throw new IllegalArgumentException("Portfolio data: "+ex.getMessage());
				}
			}
	}//fromDOMElement

	UDOMElement toDOMElement(UDOMElement parent)
	{
		UDOMElement vElem= new UDOMElement(parent, Names.VALUES);

		vElem.addAttribute(Names.CATEGORY,  category_);
		vElem.addAttribute(Names.SEPARATOR, separator_);
		vElem.addAttribute(Names.LOCALE,    locale_.toString());

		// Mirrors fromDOMElement: column texts from row 0, then one row element per later row with
		// its header as attribute and body cells joined by separator_.
		for (int i=0; i<texts_[0].length; i++)
			new UDOMElement(vElem, Names.COLUMN,  texts_[0][i]);

		for (int i=1; i<texts_.length; i++)
		{

			UDOMElement row = new UDOMElement(vElem, Names.ROW);

			row.addAttribute(Names.HEADER, texts_[i][0]);
			String data = "";
			for (int j=1; j<texts_[0].length; j++)
			{
				if (j>1) data += separator_;
				data += texts_[i][j];
			}
			row.setText(data);
		}

		return vElem;
	}

	String getCategory()
		{   return category_;  }

	String[][] getTexts()
		{   return texts_;  }
	double[][] getValues()
	    {   return values_;  }

	/**
	 * Both counts include the header row and column; a 3-by-3 texts_ goes with a 2-by-2 values_.
	 */
	int getWidth() {   return texts_[0].length;  }
	int getHeight(){   return  texts_.length;  }
	String[] getHeaderCol()
	    {
			String[] result = new String[texts_.length -1];
			for (int i=0; i<result.length; i++)
				result[i] = texts_[i+1][0];
			 return result;
		}
	/**
	 * col indexes values_, so 0 is the first body column, which is texts_ column 1.
	 */
	double[] getValueCol(int col)
		{
			double[] result = new double[values_.length];
			for (int i=0; i<result.length; i++)
				result[i] = values_[i][col];
			return result;
		}
	/**
	 * Example: width 3 and index 7 give row 2, column 1; an index whose row lies past the grid is
	 * ignored.
	 */
	void setTextForLabelIndex(int index, String newText)
	{	// re-map label index ==> row and column
		int c = index % texts_[0].length;
		int r = index / texts_[0].length;

		if (r < texts_.length)       // sanity check, for house-keeping labels, e.g. diagram
			texts_[r][c] = newText;
	}

	// link to array of labels
	UGLabel[] labels = null;

}//class Values
