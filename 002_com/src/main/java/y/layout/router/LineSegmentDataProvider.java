/*
 * Serves values stored per line segment through the data provider interface, keeping them in a
 * HashMap that putValue fills and get reads.
 */
package y.layout.router;

import java.util.HashMap;

import y.geom.LineSegment;
import y.util.DataProviderAdapter;

class LineSegmentDataProvider extends DataProviderAdapter {
	private HashMap values;
	public LineSegmentDataProvider() {
		values = new HashMap();
	}

	/* (non-Javadoc)
	 * @see y.util.DataProviderAdapter#defined(java.lang.Object)
	 */
	public boolean defined(Object dataHolder) {
		// True for any LineSegment, stored or not; get on a segment that was never stored returns
		// null.
		if (dataHolder instanceof LineSegment)
			return true;
		else
			return false;
	}

	/* (non-Javadoc)
	 * @see y.util.DataProviderAdapter#get(java.lang.Object)
	 */
	public Object get(Object dataHolder) {
		return values.get(dataHolder);
	}

	/**
	 * Storing the same segment again replaces the earlier value.
	 */
	public void putValue(LineSegment segment, Object value) {
		values.put(segment, value);
	}
}
