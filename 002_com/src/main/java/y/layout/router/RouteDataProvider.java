/*
 * Serves values stored per Route through the data provider interface, keeping them in a HashMap
 * that putValue fills and get reads.
 */
package y.layout.router;

import java.util.HashMap;

import y.util.DataProviderAdapter;

class RouteDataProvider extends DataProviderAdapter {
	private HashMap values;

	public RouteDataProvider() {
		values = new HashMap();
	}

	/* (non-Javadoc)
	 * @see y.util.DataProviderAdapter#defined(java.lang.Object)
	 */
	public boolean defined(Object dataHolder) {
		// True for any Route, stored or not; get returns null for a route never passed to
		// putValue.
		if (dataHolder instanceof Route)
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
	 * Storing the same route again replaces the earlier value.
	 */
	public void putValue(Route route, Object value) {
		values.put(route, value);
	}
}
