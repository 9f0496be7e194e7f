/*
 * Presents the inherited collection vector as data labels, casting each entry returned by
 * iteration or index lookup to CHTDataLabel.
 */
package com.briviVex.beans.chtchart;

public class CHTDataLabels extends ChartObjectCollection {

CHTSeries series = null;

CHTDataLabels(ICShapeChart chart) {
	super(chart);
	}

public CHTDataLabel next() {
	return (CHTDataLabel)icVector.next();
	}

public CHTDataLabel item(int index) {
	return (CHTDataLabel)icVector.getAt(index);
	}

public CHTDataLabel item(String identifier) {
	return null;
	}

}
