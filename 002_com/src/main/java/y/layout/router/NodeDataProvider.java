/*
 * Serves values stored per Waypoint through the data provider interface, keeping them in a HashMap
 * that putValue fills and get reads.
 */
package y.layout.router;

import java.util.HashMap;

import y.util.DataProviderAdapter;

class NodeDataProvider extends DataProviderAdapter {
	private HashMap values;

	public NodeDataProvider() {
		values = new HashMap();
	}

	/* (non-Javadoc)
	 * @see y.util.DataProviderAdapter#defined(java.lang.Object)
	 */
	public boolean defined(Object dataHolder) {
		// Only Waypoint holders count as defined, whether or not a value was stored; get returns
		// null for unstored ones.
		if (dataHolder instanceof Waypoint)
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

	public void putValue(Waypoint waypoint, Object value) {
		values.put(waypoint, value);
	}
}
