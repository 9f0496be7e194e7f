package com.sap.platin.wdp.dmgr;

/**
 * A key that ends at an element: it has one index slot per node, so the last node also carries an
 * index.
 */
public final class ElementKey extends BindingKey {

    private ElementKey(String key) {
        super(key);
    }

    private ElementKey(BindingKey key, int offset) {
        super(key, offset);
	}

    private ElementKey(BindingKey key, int offset, int index) {
        super(key, offset, index);
	}

    /**
     * Factory method for creation of a shared, immutable ElementKey instance
     *
     * @param key the key to be used. This parameter must be a valid String in
     * 'dot-notation', e.g. "dataSource.Booking.BookingData.BookingID.3"
     * @return an ElemenKey instance that holds the data from passed parameter key.
     */
    public static ElementKey valueOf(String key) {
        ElementKey retVal = null;
        if(key == null) return null;
        try {
            retVal = new ElementKey(key);
        } catch(BindingKey.ParseError e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * Factory method for creation of an ElementKey instance derived from
     * another key, shortened or extended by the given node offset.
     *
     * @param key the key to derive from
     * @param offset the number of nodes to add to or remove from the key
     * @return an ElemenKey instance derived from the passed key.
     */
    protected static ElementKey valueOf(BindingKey key, int offset) {
        ElementKey retVal = null;
        if(key == null) return null;
        retVal = new ElementKey(key, offset);
        return retVal;
    }

    /**
     * Factory method for creation of an ElementKey instance derived from
     * another key, shortened or extended by the given node offset, with the
     * last element index set to the given index.
     *
     * @param key the key to derive from
     * @param offset the number of nodes to add to or remove from the key
     * @param index the index of the last element
     * @return an ElemenKey instance derived from the passed key.
     */
    protected static ElementKey valueOf(BindingKey key, int offset, int index) {
        ElementKey retVal = null;
        if(key == null) return null;
        retVal = new ElementKey(key, offset, index);
        return retVal;
    }

    /**
     * Creates a new ElementKey derived from the current ElementKey instance,
     * shortened or extended by the node offset specified by the passed parameter.
     *
     * @return a new instance derived from this ElementKey instance.
     */
    protected BindingKey deriveKey(int offset) {
        // Derived keys get -1 as their last index, so they are unresolved until an index is set.
        return new ElementKey(this,offset,-1);
    }

    public int getType() {
        return BindingKey.ELEMENT;
    }

    protected int getIndexOffset() {
        return 0;
    }
}
