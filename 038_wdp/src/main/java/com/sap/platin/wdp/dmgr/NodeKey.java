package com.sap.platin.wdp.dmgr;

/**
 * A key that ends at a node: it uses the base offset of -1, so the last node has no index slot.
 */
public final class NodeKey extends BindingKey {

    private NodeKey(String key) {
        super(key);
    }

    private NodeKey(BindingKey key, int offset) {
        super(key, offset);
	}

    /**
     * Factory method for creation of a shared, immutable NodeKey instance
     *
     * @param key the key to be used. This parameter must be a valid String in
     * 'dot-notation', e.g. "dataSource.Booking.BookingData.BookingID"
     * @return an NodeKey instance that holds the data from passed parameter key.
     */
    public static NodeKey valueOf(String key) {
        NodeKey retVal = null;
        if(key == null) return null;
        try {
            retVal = new NodeKey(key);
        } catch(BindingKey.ParseError e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * Factory method for creation of a NodeKey instance derived from
     * another key, shortened or extended by the given node offset.
     *
     * @param key the key to derive from
     * @param offset the number of nodes to add to or remove from the key
     * @return an NodeKey instance derived from the passed key.
     */
    public static NodeKey valueOf(BindingKey key, int offset) {
        NodeKey retVal = null;
        if(key == null) return null;
        retVal = new NodeKey(key, offset);
        return retVal;
    }

    /**
     * Creates a new NodeKey derived from the current NodeKey instance,
     * shortened or extended by the node offset specified by the passed parameter.
     *
     * @return a new instance derived from this NodeKey instance.
     */
    protected BindingKey deriveKey(int offset) {
        return new NodeKey(this, offset);
    }

    public int getType() {
        return BindingKey.NODE;
    }
}
