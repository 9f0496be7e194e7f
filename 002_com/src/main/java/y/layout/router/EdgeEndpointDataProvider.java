/*
 * Serves values stored per node through the data provider interface, keeping them in a HashMap
 * that putValue fills and get reads.
 */
package y.layout.router;

import java.util.HashMap;

import y.base.Node;
import y.util.DataProviderAdapter;

class EdgeEndpointDataProvider extends DataProviderAdapter {
	private HashMap values;

	public EdgeEndpointDataProvider() {
		values = new HashMap();
	}

	/* (non-Javadoc)
	 * @see y.util.DataProviderAdapter#defined(java.lang.Object)
	 */
	public boolean defined(Object dataHolder) {
		// True for every Node, even one never passed to putValue; get then returns null for it.
		if (dataHolder instanceof Node)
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
	 * Putting the same node again replaces its earlier value.
	 */
	public void putValue(Node edgeEndpoint, Object value) {
		values.put(edgeEndpoint, value);
	}
}
