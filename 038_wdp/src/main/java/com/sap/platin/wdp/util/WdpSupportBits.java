package com.sap.platin.wdp.util;

import java.util.BitSet;
import java.util.StringTokenizer;

/**
 SupportBits define the optional functions that the server and the client support. 
 */
public class WdpSupportBits {

    /**
     * In this BitSet the bits are saved. 
     * Internal: here the bit 0 on BitSet corresponds to the bit 0 in Bitstring
     */
    private BitSet supportBits = null;

    /**
     * A special supportBits set, that means no SupportBits are defined. 
     */
    public static final int kNoSupportBits = -1;

    /**
     * Set if the client runs on a low-speed connection.
     */
    public static final int kLowSpeedConnection = 0;

    /**
     * Set if the client supports elementapging. Paging
     * is the delivery of parts of containers. The first
     * element of a container is always delivered. Otherwise
     * the container is not able to be used by RowViews.    
     */
    public static final int kElementPaging = 1;

    // bit 2 is reserved
    public static final int kReserverd = 2;

    /**
     * Set if the client provides Statistiscs (Clent-Logs) Error messages.
     */
    public static final int kClientStatistics = 3;

    /**
     * Set to tell the client, that statistics are send with 
     * (server error messages, search array). 
     * For that the client needs a statistics object.
     */
    public static final int kServerStatistics = 4;

    /**
     * Set, that the client uses windows toolbars what is not compatible 
     * with following programming models: 
     *  PMG, Inner Portal. A server may switch off this feature 
     *  if it uses this client as soon as this models.
     */
    public static final int kWindowToolbar = 5;

    /**
     * Set if the client supports deltadataheads or compact 
     * format for setremove simple types (ALWAYS SET)
     */
    public static final int kSetRemoveSimpleType = 6;

    /**
     * Set if the client supports the old style of data containers, 
     * i.e. a data container is a complex element with 
     * deltadatahead and a datascopeobject (ALWAYS SET).
     */
    public static final int kDeltaContainerTypeObjects = 7;

    /**
     *  Set if the client support (server-side) node based paging. 
     *  Element Paging is always supported. 
     */
    public static final int kNodePaging = 8;

    /**
     * Part of delta-detection implementation: enables optimized 
     * actions setremove on communication layer (ALWAYS SET)
     */
    public static final int kSetRemoveActions = 9;

    /**
     * Part of delta-detection implementation: Responses are allowed 
     * to contain delta-blobs (ALWAYS SET).
     */
    public static final int kResponseMergeData = 10;

    /**
     * With this supportBit, the element-paging can be done on model-level 
     * of the client and no longer only on the server side. Pre-requesite: 
     * server can handle this new paging behaviour
     */
    public static final int kViewElementPaging = 11;

    /**
     * same attribute names can be used if tagged to the corresponding View Id
     */
    public static final int kAttributeNameAliases = 12;

    /**
     * to implement context menu paging new Supportbit is needed
     * this bit has to be send from the client to the server
     */
    public static final int kContextMenuPaging = 13;

    /**
     * Set if the client supports SetRemove of a View. 
     */
    public static final int kSetRemoveViews = 14;

    /**
     * support new UseSelectionModel from ModelPropertyElement
     */
    public static final int kElementSelectionMode = 15;

    /**
     * Set if the client supports complex types.
     */
    public static final int kComplexTypes = 16;

    /**
     * Default Attributes are supported.
     */
    public static final int kDefaultAttributes = 17;

    /**
     * Tagging is supported.
     */
    public static final int kTagging = 18;

    /**
     * Range Selections is supported.
     */
    public static final int kRangeSelection = 19;

    /**
     * Client requests dynamic simpletypes.
     */
    public static final int kRequestDynamicSimpleType = 20;

    /**
     * The libraries that are analytic enabled: chart, map, completed by
     * calendar that is not analytic enabled but can be used within analytical models 
     * <br>
     * To check what analytic components are actually available
     * take a look into messagemanager properties
     */
    public static final int kAnalyticLibrarySupport = 21;

    /**
     * support View Alias binding
     */
    public static final int kViewAliasBinding = 22;

    /**
     * Client supports ViewCaching  
     */
    public static final int kCacheView = 23;

    /**
     * Client supports SimpleType caching  
     */
    public static final int kCacheSimpleType = 24;

    /**
     * The number of defined support bits 
     * (one more than the highest bit)
     */
    public static final int kMaxSupportBit = 25;

    /**
     * Starts with no bits set.
     */
    public WdpSupportBits() {
        supportBits = new BitSet();
    }

    public WdpSupportBits(String value) throws SupportBitStringException {
        setupFromString(value);
    }

    /**
     * Switch all Bits on client side what are the default
     * SupportBits on the client. Only set bits that are
     * always on the client enabled.
     */
    public void setDefaultBits() {
        set(kElementPaging);
        set(kClientStatistics);
        // The server statistics bit is only offered while statistics collection is active.
        if (com.sap.platin.base.util.Statistics.isActive()) {
            set(kServerStatistics);
        }
        set(kWindowToolbar);
        set(kSetRemoveSimpleType);
        set(kDeltaContainerTypeObjects);
        set(kSetRemoveActions);
        set(kResponseMergeData);
        set(kAttributeNameAliases);
        set(kContextMenuPaging);
        set(kSetRemoveViews);
        set(kElementSelectionMode);
        set(kComplexTypes);
        set(kDefaultAttributes);
        set(kTagging);

        set(WdpSupportBits.kViewAliasBinding);
 
        if (com.sap.platin.wdp.mgr.WdpCacheManager.isActive()) {
            set(kCacheSimpleType);
        }

        // System properties run last, so they can override any of the default bits above.
        checkSystemProperties();
        if (com.sap.platin.trace.T.race("SUPBIT"))
            com.sap.platin.trace.T.race("SUPBIT", dump("client", this));
    }

    /**
     * Set a single Bit to <code>value</code>.
     */
    public void set(int bit, boolean value) {
        supportBits.set(bit, value);
    }

    /**
     * Set the bit to <code>true</code>.
     */
    public void set(int bit) {
        supportBits.set(bit);
    }

    /**
     * Get the bit as <code>true</code> or <code>false</code>. 
     */
    public boolean get(int bitIndex) {
        return supportBits.get(bitIndex);
    }

    /**
     * Setup the bits with a String representation. The
     * representation format is in hexadecimal 00-FF followed
     * by the next chunk. The next byte corresponds to bit 8-15 and so on.
     * @var String value should be in HEX-format e.g. 00FF4020
     */
    private void setupFromString(String value) throws SupportBitStringException {
        if (value == null)
            throw new SupportBitStringException("SupportBits string is null");
        int len = value.length();
        // Each hex character holds 4 bits, so this is the needed capacity.
        supportBits = new BitSet(len * 4);
        if (len > 0) {
            value = value.toUpperCase();
            // An odd length is rejected, because each byte needs two characters.
            if ((len % 2) != 0) {
      	        throw new SupportBitStringException();
            }
            for (int i = 0; i < len; i += 2) {
    	        // Within each byte pair, the second character holds the low nibble. For example,
    	        // "21" sets bit 0 from '1' and bit 5 from '2', since 2 shifted to index 4 is bit
    	        // 5.
    	        addCharToBits(value.charAt(i + 1), (i * 4));
    	        addCharToBits(value.charAt(i), ((i + 1) * 4));
            }
        }
    }

    /**
     * Add a Hex-Character to the supportBits Data internal structure.
     * @var char v should be either [0-9] or [A-F] (upper case)
     * @var int index give at what index the HexChar is. Must be >= 0.
     */
    private final void addCharToBits(char v, int index) throws SupportBitStringException {
        int value = 0;
        
        if ((v >= 'A') && (v <= 'F')) {
            // 'A' is 65, so 'A' through 'F' map to 10 through 15. Lower case is already gone
            // through toUpperCase.
            value = (v - 65) + 10;
        } else if ((v < '0') || (v > '9')) {
            throw new SupportBitStringException("Symbol '" + v + "' not correct");
        } else {
            value = v - 48;
        }
        // Bit 0 of the nibble goes to index, bit 3 to index + 3.
        if ((value & 1) != 0)
            supportBits.set(index);
        if ((value & 2) != 0)
            supportBits.set(index + 1);
        if ((value & 4) != 0)
            supportBits.set(index + 2);
        if ((value & 8) != 0)
            supportBits.set(index + 3);
    }

    /**
     * Calculate the supportBits
     * @see join
     */
    public static WdpSupportBits join(WdpSupportBits sb1, WdpSupportBits sb2) {
        // Throws NullPointerException if sb1 is null.
        return sb1.join(sb2);
    }

    /**
     * Combine the given SB and sb in this Object. 
     * @see #join(WdpSupportBits sb)
     */
    public void and(WdpSupportBits sb) {
        // Changes this object in place: only the bits set in both stay set.
        supportBits.and(sb.supportBits);
    }

    /**
     * Join two SupportBit sets by AND-combining them.
     */
    public WdpSupportBits join(WdpSupportBits joinBits) {
        WdpSupportBits theRes = new WdpSupportBits();
        
        // Works on a clone, so neither input is changed by the join.
        theRes.supportBits = (BitSet) supportBits.clone();
        theRes.and(joinBits);
        return theRes;
    }

    /**
     * Create a hexadecimal String representation of the supportBits,
     * two characters per byte (bits 0-7, then 8-15 and so on).
     */
    public String toString() {
        // length() is the highest set bit plus one, so trailing zero bytes are left out. With bits
        // 0 and 5 set, length is 6, giving one byte and the string "21".
        int len = supportBits.length();
        
        if (len > 0) {
            int size = (len + 7) / 8;
            StringBuffer sb = new StringBuffer(size * 2);
            for (int i = 0; i < size; i++) {
                int value = 0;
                int y;
                for (y = 7; y >= 4; y--) {
                    // Bitorder per definition is like byteorder high order first
                    // sp byte 0: Bit7, Bit6, Bit5 onto Bit0
                    if (supportBits.get((i * 8) + y))
                        value += 1 << (y - 4);
                }
                // The high nibble comes first, the same order that setupFromString reads, so
                // parsing this string gives back the same set.
                sb.append((value >= 10) ? (char) (65 + (value - 10)) : (char) (48 + value));
                value = 0;
                for (y = 3; y >= 0; y--) {
                    if (supportBits.get((i * 8) + y))
                        value += 1 << y;
                }
                sb.append((value >= 10) ? (char) (65 + (value - 10)) : (char) (48 + value));
            }
            return sb.toString();
        }
        return "";
    }

    public static boolean isSupportBitSet(WdpSupportBits supportBits, int supportBit) {
        boolean retVal = false;
        
        // A null set counts as having no bits.
        if (null != supportBits) {
            retVal = supportBits.get(supportBit);
        }
        return retVal;
    }

    /**
     * For debug and test purposes, supportBits can be set
     * using system properties.
     */
    private void checkSystemProperties() {
        String addSupportBits = System.getProperty("com.sap.platin.addSupportBits");
        if (addSupportBits != null) {
            // Lists of bit numbers may be split by commas or spaces, e.g. "8, 11".
            StringTokenizer tokenizer = new StringTokenizer(addSupportBits, ", ");
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                try {
                    int bit = Integer.parseInt(token);
                    set(bit, true);
                } catch (Exception e) {
                    com.sap.platin.trace.T.raceError
                    ("WdpSupportBits.checkSystemProperties() can't add supportBits: " + addSupportBits);
                }
            }
        }

        // Removal runs after addition, so a bit named in both lists ends up off.
        String removeSupportBits = System.getProperty("com.sap.platin.removeSupportBits");
        if (removeSupportBits != null) {
            StringTokenizer tokenizer = new StringTokenizer(removeSupportBits, ", ");
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                try {
                    int bit = Integer.parseInt(token);
                    set(bit, false);
                } catch (Exception e) {
                    com.sap.platin.trace.T.raceError
                    ("WdpSupportBits.checkSystemProperties() can't remove supportBits: " + removeSupportBits);
                }
            }
        }

    }

    public static String dump(String mode, WdpSupportBits bits) {
        String retVal = "\n----------- SupportBits set by " + mode + ": " + bits + " -----------\n";
       
        // Bits 19 through 24 fall to the default case and are reported with their index only.
        for (int i = 0; i < WdpSupportBits.kMaxSupportBit; ++i)
            switch (i) {
                case kLowSpeedConnection:
                    retVal += "LowSpeedConnection (0): \t\t" + bits.checkIt(i) + "\n";
                    break;
                case kElementPaging:
                    retVal += "ElementPaging (1): \t\t\t" + bits.checkIt(i) + "\n";
                    break;
                case kReserverd:
                    retVal += "Reserved (2): \t\t\t" + bits.checkIt(i) + "\n";
                    break;
                case kClientStatistics:
                    retVal += "ClientStatistics (3): \t\t" + bits.checkIt(i) + "\n";
                    break;
                case kServerStatistics:
                    retVal += "ServerStatistics (4): \t\t" + bits.checkIt(i) + "\n";
                    break;
                case kWindowToolbar:
                    retVal += "WindowToolbar (5): \t\t\t" + bits.checkIt(i) + "\n";
                    break;
                case kSetRemoveSimpleType:
                    retVal += "SetRemoveSimpleType (6): \t\t" + bits.checkIt(i) + "\n";
                    break;
                case kDeltaContainerTypeObjects:
                    retVal += "DeltaContainerTypeObjects (7): \t" + bits.checkIt(i) + "\n";
                    break;
                case kNodePaging:
                    retVal += "NodePaging (8): \t\t\t" + bits.checkIt(i) + "\n";
                    break;
                case kSetRemoveActions:
                    retVal += "SetRemoveActions (9): \t\t" + bits.checkIt(i) + "\n";
                    break;
                case kResponseMergeData:
                    retVal += "ResponseMergeData (10): \t\t" + bits.checkIt(i) + "\n";
                    break;
                case kViewElementPaging:
                    retVal += "ViewElementPaging (11): \t\t" + bits.checkIt(i) + "\n";
                    break;
                case kAttributeNameAliases:
                    retVal += "AttributeNameAliases (12): \t\t" + bits.checkIt(i) + "\n";
                    break;
                case kContextMenuPaging:
                    retVal += "ContextMenuPaging (13): \t\t" + bits.checkIt(i) + "\n";
                    break;
                case kSetRemoveViews:
                    retVal += "SetRemoveViews (14): \t\t" + bits.checkIt(i) + "\n";
                    break;
                case kElementSelectionMode:
                    retVal += "ElementSelectionMode (15): \t\t" + bits.checkIt(i) + "\n";
                    break;
                case kComplexTypes:
                    retVal += "ComplexTypes (16): \t\t\t" + bits.checkIt(i) + "\n";
                    break;
                case kDefaultAttributes:
                    retVal += "DefaultAttributes (17): \t\t" + bits.checkIt(i) + "\n";
                    break;
                case kTagging:
                    retVal += "Tagging (18): \t\t\t" + bits.checkIt(i) + "\n";
                    break;
                default:
                    retVal += "missing supportbit [" + i + "]: \t" + bits.checkIt(i) + "\n";
            }
        retVal += "-----------------------------------------";
        return retVal;
    }

    private String checkIt(int supbit) {
        if (supportBits.get(supbit))
            return "ON";
        return "off";
    }

}
