package com.sap.platin.wdp.dmgr;

import com.sap.platin.trace.T;

import java.util.StringTokenizer;

/**
 * A binding key is a data container name followed by node names, with one index slot per node; the
 * number of slots is the node count plus getIndexOffset(), so a node key has one fewer slot than
 * nodes and an element key has one per node. An index of -1 marks an unresolved element.
 */
public abstract class BindingKey {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/dmgr/BindingKey.java#3 $";

    //////////////    Elements
    private Integer mHashCode = null;
    private String mContainer = null;
    private String[] mNodes = null;
    private int[] mIndices = null;

    //////////    Constants
    // Parser state values
    protected static final int PARSER_START        = 0;
    protected static final int PARSER_FINDCONTAINER  = 1;
    protected static final int PARSER_FINDNODE       = 2;
    protected static final int PARSER_FINDINDEX      = 3;
    protected static final int PARSER_END          = 4;

    // Supported BindingKey types
    public static final int UNDEFINED    = 0;
    public static final int ATTRIBUTE    = 1;
    public static final int NODE         = 2;
    public static final int ELEMENT      = 3;

    /**
     * Creates a new BindingKey based on a String. The value of the parameter
     * that is passed must be in 'dot-notation', e.g. "dataSource.Booking.Flights.4".
     * A BindingKey instance represents either a NodeKey or an ElementKey. The
     * child classes take care of using the correct type.
     *
     * @param key must be in 'dot-notation' ( e.g. "dataSource.Booking.Flights.4")
     * @see AttributeKey
     * @see NodeKey
     * @see ElementKey
     */
    protected BindingKey(String key) {
        parse(key);
    }

    /**
     * Derives a key with offset nodes added (offset > 0) or removed (offset < 0). Added nodes are
     * left null for the caller to fill, and index slots not copied from the source are set to -1.
     * Example: source with 3 nodes and offset -1 gives 2 nodes; with getIndexOffset() of 0 that is
     * 2 indices, copied from the first 2 source slots.
     */
    protected BindingKey(BindingKey key, int offset) {
        // copy container, only reference!!!
        mContainer = key.mContainer;
        // Determine length of new node array
        int numNodes = key.mNodes.length + offset;
        // Element array might be longer than node array  (e.g. offset points to first element in last node)
        int numIndices = numNodes + getIndexOffset();
        // make sure array can be constructed
        if(numIndices < 0) {
            numIndices = 0;

		}
        // create nodes and indices array
        mNodes = new String[numNodes];
        mIndices = new int[numIndices];
        // now copy all valid entries
        int endNodeIndex = Math.min(numNodes, key.mNodes.length);
        // The source may have fewer index slots than the new key, for instance when a node key
        // becomes an element key; only the overlap is copied.
        int endIndicesIndex = Math.min(numIndices,key.mIndices.length);
        System.arraycopy(key.mNodes, 0,  mNodes,  0, endNodeIndex ) ;
        System.arraycopy(key.mIndices, 0,  mIndices,  0, endIndicesIndex) ;
        // The elements that are not in range can decently be sorted to
        // be marked unresolved
        for(int i = endIndicesIndex; i < mIndices.length; i++) {
            mIndices[i] = -1;
    	}
    }

    /**
     * Same derivation, but the last index slot is then set to the given index. This fails with an
     * index error if the derived key has no index slots.
     */
    public BindingKey(BindingKey key, int offset, int index) {
        this(key, offset);
        // only set index
        mIndices[mIndices.length-1] = index;
	}

    /**
     * True only when there is at least one index slot and none of them holds -1. A key with no
     * index slots is never unique.
     */
    public boolean isUnique() {
        // At least one must exist and all others must be defined
        boolean retVal = false;
        if(mIndices != null && mIndices.length > 0) {
            retVal = true;
            // ok check single indices
            for(int i = 0; i < mIndices.length; i++) {
                if(mIndices[i] == -1) {
                    retVal = false;
                    break;
				}
			}
		}
        return retVal;
	}

    /**
     * Counts the container name plus all nodes; getElementAt(0) is the container name and
     * getElementAt(i) is node i-1.
     */
    public int getNumElements() {
        return getDepth() + 1;
	}

    public String getElementAt(int index) {
        String retVal = "";
        if(index == 0) {
           retVal = getDataContainerName();
		} else if(index >= 1) {
            retVal = getNodeNameAt(index-1);
		}
        return retVal;
	}

    public int getDepth() {
        return mNodes.length;
	}

    public String getDataContainerName() {
        return mContainer;
    }

    /**
     * Uses only the depth of the passed key, so it returns this key's node at that key's last
     * position, or "" when out of range.
     */
    public String getNodeNameAt(BindingKey key) {
        return getNodeNameAt(key.mNodes.length -1);
    }

    public String getNodeNameAt(int index) {
        String retVal = "";
        if(index >= 0 && index < mNodes.length) {
            retVal = mNodes[index];
		}
        return retVal;
    }

    /**
     * Returns the name of the last object in the key.
     *
     * @return the name of the last node, or an empty string if the key
     * has no nodes.
     */
    public String getTarget() {
        // An empty node array gives index -1, which getNodeNameAt answers with "".
        return getNodeNameAt(mNodes.length - 1);
    }

    /**
     * Returns the index of the last node in key.
     *
     * @return -1 if not defined, the index of the last node in key otherwise
     */
    public int getIndexAt(BindingKey key) {
        // Gives -1 both for an unresolved slot and for a position outside this key's index array.
        return getIndexAt(key.mNodes.length-1);
    }


    public int getIndexAt(int index) {
        int retVal = -1;
        if(index >= 0 && index < mIndices.length) {
            retVal = mIndices[index];
		}
        return retVal;
    }

	/////////	 The information /////////////////
	/**
	 * Returns the type of the binding key, e.g. UNDEFINED
	 * @return the constant of the key type.
	 *
	 * @see UNDEFINED
	 * @see ATTRIBUTE
	 * @see NODE
	 * @see ELEMENT
	 */
    public abstract int getType();

    /**
     * Returns the offset of indices contained in the key.
     * This value is somehow linked to the BindingKey and to its type.
     */
    protected int getIndexOffset() { 
        return -1;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //////////////   Functionality  //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////

    public BindingKey expandKey(ResolutionInfo bindingInfo) {
        BindingKey retVal = null;
        BindingKey dataSourceKey = bindingInfo.getDataSourceKey();
        BindingKey parentNodeKey = bindingInfo.getParentNodeKey();
        int elementIndex = bindingInfo.getElementIndex();
        int attrIndex = dataSourceKey.getDepth();
        int parentIndex = dataSourceKey.getDepth();
        int valueIndex = parentNodeKey.getDepth();

        /**
         * Compare the to be resolved key with the parent node key of the binding.
         * Both keys must start with identical node names. The index of the last
         * class node within the parent node (e.g. the node where the binding
         * is defined at) is determined. After that the key can be expanded using
         * the elementIndex and all the remaining nodes of the expansion key.
         */
        while(parentIndex < valueIndex &&
              !mNodes[attrIndex].equals(parentNodeKey.mNodes[parentIndex])) {
            parentIndex++;
        }
        // When no match is found, attrIndex stays at the data source depth and every remaining
        // node of this key is appended.
        if(parentIndex < valueIndex) {
            while(attrIndex < mNodes.length &&
                  parentIndex < parentNodeKey.mNodes.length &&
                  mNodes[attrIndex].equals(parentNodeKey.mNodes[parentIndex])) {

                attrIndex++;
                parentIndex++;
            }
        } // if: parentIndex < valueIndex

        int numNodes = getDepth() - attrIndex;
        // The derived key has valueIndex + numNodes nodes; parentIndex can exceed valueIndex only
        // when the parent key is longer, so the copy below starts at valueIndex.
        retVal = parentNodeKey.deriveKey(getType(), numNodes, -1);
        retVal.mIndices[parentNodeKey.mIndices.length] = elementIndex;
        System.arraycopy(mNodes,attrIndex,retVal.mNodes,valueIndex,numNodes);

        if(T.race("WDPKEYS")) {
            T.race("WDPKEYS", "BindingKey.expandKey() ----------------------------");
            T.race("WDPKEYS", "   dataSource: " + dataSourceKey.dumpQualifiedKey());
            T.race("WDPKEYS", "   parentNode: " + parentNodeKey.dumpQualifiedKey());
            T.race("WDPKEYS", "   index     : " + elementIndex);
            T.race("WDPKEYS", "   attribute : " + dumpShortKey());
            T.race("WDPKEYS", "   exp. key  : " + retVal.dumpQualifiedKey());
        }
        return retVal;
    }

    /**
     * If node names the same node as this key, the result is an element of this key. Otherwise
     * this key is copied and the slot at node's last position receives the element.
     */
    public BindingKey resolveToElement(BindingKey node, int element) {
        BindingKey retVal = this;
        if(equalsIgnoreIndices(node)) {
            retVal = createElement(element);
        } else {
            retVal = deriveKey(0);
            retVal.mIndices[node.getDepth()-1] = element;
        }

        return retVal;
    }

    /**
     * An index equal to the depth means the key itself is resolved to an element. An index outside
     * the slot range returns this key unchanged.
     */
    public BindingKey resolveToElement(int index, int element) {
        BindingKey retVal = this;
        if(index == getDepth()) {
            retVal = createElement(element);
        } else {
            if(index >= 0 && index < mIndices.length) {
                retVal = deriveKey(0);
                retVal.mIndices[index] = element;
            }
        }
        return retVal;
    }

    /**
     * Creates a key for the child node with the given name below the node
     * pointed to by the current key.
     *
     * @return the node key that refers to the child node of the current key.
     * @see #createNodeKeyWithLastComponent(String nodeName)
     */
    public NodeKey createChildNode(String child) {
        // Returns null for attribute keys, since attributes have no children.
        BindingKey retVal = null;
        // If the key denotes an attribute we can't derive a child
        if(getType() != BindingKey.ATTRIBUTE) {
            retVal = deriveKey(BindingKey.NODE, 1, -1);
            retVal.mNodes[retVal.mNodes.length - 1] = child;
		}
        return (NodeKey) retVal;
    }

    public AttributeKey createAttribute(String child) {
        BindingKey retVal = null;
        // If the key denotes an attribute we can't derive a child
        if(getType() != BindingKey.ATTRIBUTE) {
            retVal = deriveKey(BindingKey.ATTRIBUTE, 1, -1);
            retVal.mNodes[retVal.mNodes.length - 1] = child;
		}
        return (AttributeKey) retVal;
    }

    public ElementKey createElement(int index) {
        BindingKey retVal = null;
        // Only node keys can become element keys; any other type gives null.
        if(getType() == BindingKey.NODE) {
            retVal = deriveKey(BindingKey.ELEMENT, 0, index);
		}
        return (ElementKey) retVal;
    }

    /**
     * Returns a key that points to the last node in the key with the given name.
     */
    public NodeKey createNodeKeyWithLastComponent(String nodeName) {
        BindingKey retVal = null;
        if(nodeName != null && nodeName.length() > 0) {
            for(int i = mNodes.length-1; i >= 0; i--) {
                if(nodeName.equals(mNodes[i])) {
                    retVal = deriveKey(BindingKey.NODE,
                                       i-mNodes.length+1,
                                       -1);
                    break;
                }
            }
        }
        return (NodeKey) retVal;
    }

    /**
     * Same as createNodeKeyWithLastComponent, but cuts at the first node with that name instead of
     * the last.
     */
    public NodeKey createNodeKeyWithFirstComponent(String nodeName) {
        BindingKey retVal = null;
        if(nodeName != null && nodeName.length() > 0) {
            for(int i = 0; i < mNodes.length; i++) {
                if(nodeName.equals(mNodes[i])) {
                    retVal = deriveKey(BindingKey.NODE,
                                       i - mNodes.length + 1,
                                       -1);
                    break;
                }
            }
        }
        return (NodeKey) retVal;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //////////////   BindingKey specific operations  ///////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Creates a new instance of a shared, immutable BindingKey.
     *
     * @return a copy of the this BindingKey instance.
     */
    public static BindingKey copy(BindingKey me) {
        return me.deriveKey(0);
    }

    protected abstract BindingKey deriveKey(int offset);

    /**
     * An unknown type gives null, which callers then cast or dereference.
     */
    protected BindingKey deriveKey(int type, int offset, int index) {
        BindingKey retVal = null;
        switch(type) {
            case BindingKey.ATTRIBUTE:
                retVal = AttributeKey.valueOf(this,offset);
                break;
            case BindingKey.NODE:
                retVal = NodeKey.valueOf(this,offset);
                break;
            case BindingKey.ELEMENT:
                retVal = ElementKey.valueOf(this, offset, index);
                break;
            default:
                break;
		}
        return retVal;
	}

    /**
     * Returns the parent node of this binding key
     *
     * @return the parent node pointed to by this binding key
     */
    public BindingKey getParentKey() {
        BindingKey retVal = null;
        // A key with only a container name has no parent.
        if(getNumElements() > 1) {
            retVal = deriveKey(BindingKey.NODE, -1, -1);
        }
        return retVal;
    }

    /**
     * Returns the element key of the parent of this binding key.
     *
     * @return the parent element key of this binding key
     */
    public ElementKey getParentElementKey() {
        return ElementKey.valueOf(this, -1);
    }

    /**
     * Returns the element pointed to by a different binding via index
     * information stored in the current binding and the node target
     * position
     *
     * @return the correct node pointed most probably by a different binding
     */
    public ElementKey getElementKeyAt(BindingKey key) {
        ElementKey retVal = null;
        // Succeeds only when this key is a prefix of key; the positive offset then lengthens this
        // key to key's depth, with the new nodes left null.
        if(key.contains(this)) {
            int offset = key.getDepth() - this.getDepth();
            retVal = ElementKey.valueOf(this, offset);
        }
        return retVal;
    }

    /**
     * Returns the node at the position of the passed key. This method
     * in particular can be used for binding that do not point to nodes
     * but point to attributes, e.g.
     * dataSource.dataSource.Booking.FlightData.3.FlightDate
     * is in reality bound to
     * dataSource.dataSource.Booking.FlightData.3
     * which means it is bound to its parent, an element of FlightData
     *
     * @return the correct node pointed most probably by a different binding
     */
    public BindingKey getNodeKeyAt(BindingKey key) {
        BindingKey retVal = null;
        if(key.contains(this)) {
            int offset = key.getDepth() - this.getDepth();
            retVal = NodeKey.valueOf(this, offset);
        }
        return retVal;
    }

    /**
     * A copy with every index slot set to -1, so only the names are kept.
     */
    public BindingKey getUnresolvedKey() {
        BindingKey retVal = deriveKey(0);
        for(int i = 0; i < retVal.mIndices.length; i++) {
            retVal.mIndices[i] = -1;
        }
        return retVal;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //////////////   Publics for anyone //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    public String dumpShortKey() {
        StringBuffer retValBuf = new StringBuffer();
        retValBuf.append(mContainer);
        for(int i = 0; i < mNodes.length; i++) {
            retValBuf.append(".").append(mNodes[i]);
        }
        return retValBuf.toString();
    }

    /**
     * Unresolved indices (-1) are left out, so the string can be parsed back to the same key type.
     */
    public String dumpQualifiedKey() {
        StringBuffer retValBuf = new StringBuffer();
        retValBuf.append(mContainer);
        for(int i = 0; i < mNodes.length; i++) {
            retValBuf.append(".").append(mNodes[i]);
            if((i < mIndices.length) && (mIndices[i] >= 0)) {
                retValBuf.append('.').append(mIndices[i]);
			}
		}
        return retValBuf.toString();
    }

    /**
     * Unlike dumpQualifiedKey, this also writes -1 indices.
     */
    public String dumpFullKey() {
        StringBuffer retValBuf = new StringBuffer();
        retValBuf.append(mContainer);
        for(int i = 0; i < mNodes.length; i++) {
            retValBuf.append(".").append(mNodes[i]);
            if(i < mIndices.length) {
                retValBuf.append(".").append(mIndices[i]);
			}
		}
        return retValBuf.toString();
    }

    public String dumpElementKey(int elementIndex) {
        return this.dumpQualifiedKey() + '.' + Integer.toString(elementIndex);
    }

    /**
     * Check whether this key contains another key
     *
     * @return true if the passed key is contained in this key otherwise false
     */
    public boolean contains(BindingKey key) {
        boolean retVal = false;
        if(key != null) {
            retVal = true;
            // node name must equal
            if(!mContainer.equals(key.mContainer)) {
                return false;
			}

            // BUT: Node length must fit
            if(mNodes.length > key.mNodes.length) {
                return false;
			}

            // Compare all node names
            for(int i = 0; i < mNodes.length; i++) {
                if(!mNodes[i].equals(key.mNodes[i])) {
                    return false;
				}
			}
		}
        return retVal;
	}

    public boolean equals (Object obj) {
        boolean retVal = false;
        if(obj == null || !(obj instanceof BindingKey)) {
           return retVal;
		}

        BindingKey key = (BindingKey)obj;
        retVal = true;
        // node name must equal
        if(!mContainer.equals(key.mContainer)) {
            return false;
		}

        // Node length and index slot count must fit
        if(mNodes.length != key.mNodes.length || mIndices.length != key.mIndices.length) {
            return false;
		}

        // Compare all node names
        for(int i = 0; i < mNodes.length; i++) {
            if(!mNodes[i].equals(key.mNodes[i])) {
                return false;
			}
            // Indices take part in equality, so an element and its unresolved form are not equal.
            if(i < mIndices.length && mIndices[i] != key.mIndices[i]) {
                return false;
			}
		}
        return retVal;
    }

    public boolean equalsIgnoreIndices(Object obj) {
        boolean retVal = false;
        if(obj == null || !(obj instanceof BindingKey)) {
           return retVal;
		}

        BindingKey key = (BindingKey)obj;
        retVal = true;
        // node name must equal
        if(!mContainer.equals(key.mContainer)) {
            return false;
		}

        // Node length must fit
        if(mNodes.length != key.mNodes.length) {
            return false;
		}

        // Compare all node names
        for(int i = 0; i < mNodes.length; i++) {
            if(!mNodes[i].equals(key.mNodes[i])) {
                return false;
			}
		}
        return retVal;
    }

    /**
     * The hash is cached on first use, so nodes and indices must not change after it has been
     * computed. Indices are included, which matches equals.
     */
    public int hashCode() {
        if(mHashCode == null) {
            int retVal   = 17;
            int hashMultiplier = 59;
            retVal += hashMultiplier*mContainer.hashCode();
            for(int i = 0; i < mNodes.length; i++) {
                retVal += hashMultiplier*mNodes[i].hashCode();
                if(i < mIndices.length) {
                    retVal += hashMultiplier*mIndices[i];
                }
            }
            mHashCode = new Integer(retVal);
        }
        return mHashCode.intValue();
    }

    ///////////////////////////////////////////////////////////////////////////////
    //////////////   Private error handling stuff //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////
    public class ParseError extends Error {
        public ParseError() {
            super();
		}

        public ParseError(String message, Throwable cause) {
            super(message, cause);
		}

        public ParseError(String message) {
            super(message);
		}

        public ParseError(Throwable cause) {
            super(cause);
		}
    }

    /**
     * Marks the failing token in brackets, for example "ds.A.[3]". The error is returned, not
     * thrown; the caller must throw it.
     */
    private ParseError handleParseError(String key, int count, int state, String message) throws ParseError {
        StringBuffer msgBuf = new StringBuffer("Error parsing binding key\n");
        StringTokenizer tokens = new StringTokenizer(key,".");
        int numTokens = tokens.countTokens();
        msgBuf.append("Binding key    : [").append(key).append("]\n");
        msgBuf.append("Error position : ");
        for(int i = 0; i < numTokens; i++ ){
            msgBuf.append(tokens.nextToken()).append('.');
            if(i == count-1) {
                msgBuf.append('[');
			}
		}
        msgBuf.deleteCharAt(msgBuf.length()-1);
        if(count < numTokens) {
            msgBuf.append(']');
		}
        msgBuf.append("\nParse error    : ").append(message);
        return new ParseError(msgBuf.toString());
    }
    ///////////////////////////////////////////////////////////////////////////////
    //////////////   Private Parser stuff //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Parsers the passed String. The parser employs a synchronized
     * finite state machine to assign the data from the original key.
     * If a parser error occurs a ParseError is thrown.
     *
     * @param key the string to be parsed
     * @throws ParseError if an error occurs.
     */
    private void parse(String key) {
        int parsingState = BindingKey.PARSER_START;
        if(key == null) {
            // The returned error is dropped here, so a null key reaches the StringTokenizer and
            // fails there instead.
            this.handleParseError(key, 0, parsingState, "Key is null");
		}
        StringTokenizer tokens = new StringTokenizer(key,".");
        int numTokens = tokens.countTokens();
        // The arrays are sized in advance from a separate count of the non-index tokens, so count
        // never goes past mNodes.
        int numNodes = countNodes(key);
        int count   = 0;
        int parsedTokens = 0;
        if(tokens.hasMoreTokens()) {
            // throw out container name
            parsingState = BindingKey.PARSER_FINDCONTAINER;
            mContainer   = tokens.nextToken();
            parsedTokens++;
        }

        if(parsingState != BindingKey.PARSER_FINDCONTAINER) {
           throw handleParseError(key, parsedTokens, parsingState, "Key is empty");
        }

        // Element array might be longer than node array  (in case there are no nodes)
        int numIndices = numNodes + this.getIndexOffset();
        // make sure array can be constructed
        if(numIndices < 0) {
            numIndices = 0;

		}
        // create nodes and indices array
        mNodes     = new String[numNodes];
        mIndices   = new int[numIndices];

        if(tokens.hasMoreTokens()) {
            String part   = tokens.nextToken();

            // The first token after the container is checked here, outside the loop, because an
            // index can never directly follow the container name.
            if(isElementIndex(part)) {
                throw handleParseError(key, parsedTokens, parsingState,
                                       "There is no element index allowed after data container name");
            }

            while(parsedTokens < numTokens){

                // State out of sync?
                if(parsingState == BindingKey.PARSER_FINDCONTAINER) {
                    parsingState = BindingKey.PARSER_FINDNODE;
				}

                // Mandatory state change
                if(parsingState != BindingKey.PARSER_FINDNODE &&
                   parsingState != BindingKey.PARSER_FINDINDEX) {
                    throw handleParseError(key, parsedTokens, parsingState, "Malformed input form for key");
                }

                if(isElementIndex(part)) {
                   // Oops there was not nodeName before
                    if(parsingState != BindingKey.PARSER_FINDNODE) {
                        throw handleParseError(key, parsedTokens, parsingState, "Doubled element indices");
                    } else if(count-1 >= mIndices.length){
                        throw handleParseError(key, parsedTokens, parsingState, "Dangling element index");
                    } else {

                        parsingState = BindingKey.PARSER_FINDINDEX;
                        try {
                            mIndices[count-1] = Integer.parseInt(part);
                            // -1 is allowed and means unresolved; any other negative value is
                            // rejected.
                            if(mIndices[count-1] < 0 && mIndices[count-1] != -1) {
                                throw handleParseError(key, parsedTokens, parsingState,
                                                       "Illegal element index. Inex  < 0 but not -1");
                            }
                        } catch(NumberFormatException e) {
                            throw handleParseError(key, parsedTokens, parsingState,
                                                   "Can't parse element index: number format exception");
                        }
                    } // if - else
                    parsedTokens++;
                } else {

                    parsingState = BindingKey.PARSER_FINDNODE;
                    mNodes[count] = part;
                    if(count < mIndices.length) {
                        mIndices[count] =  -1;
					}
                    count++;
                    parsedTokens++;
				}
                if(tokens.hasMoreElements()) 
                    part = tokens.nextToken();
			}
		}
	}

    /**
     * A token is treated as an index if it starts with a digit, or with '-' followed by a digit;
     * "1a" therefore counts as an index and then fails to parse. An empty token would fail here,
     * but the tokenizer never returns one.
     */
    private boolean isElementIndex(String part) {
        return ((Character.isDigit(part.charAt(0))) || (part.length() >= 2 &&
               part.charAt(0) == '-' && Character.isDigit(part.charAt(1))));
	}

    /**
     * Counts the number of node and attribute entries in a key.
     * All the tokens that are not element indices are counted.
     *
     * @param key the key to count the element in
     * @return the number of nodes and attributes within the string
     */
    private int countNodes(String key) {
      int retVal = 0;
      StringTokenizer tokens = new StringTokenizer(key,".");
      if(tokens.hasMoreTokens()) tokens.nextToken(); // throw out container name
      while(tokens.hasMoreTokens()) {
         String part = tokens.nextToken();
         if(!isElementIndex(part)) {
            retVal++;
     	}
       }
       return retVal;
    }

    public String toString() {
        return dumpQualifiedKey();
	}
}
