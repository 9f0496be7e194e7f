package com.sap.platin.r3.dataprovider.valueset;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.trace.T;

import java.awt.FontMetrics;
import java.util.Arrays;
import java.util.Vector;

/**
 * A ValueSet is a list of keys and values. Keys as well as values are Strings. The
 * ValueSet is intended to display a list of choosable values, e.g. for a combo-box or a list.
 * An object of this class is constructed from a given String name.
 */
public class GuiValueSet implements Cloneable {

    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/valueset/GuiValueSet.java#11 $";
    private String mValueSetName;
    private Vector<GuiValue> mValues;
    private GuiValue[] mArrayValues = null;
    private FontMetrics mFontMetrics = null;
    private String mMaxKeyString = "";
    private String mMaxValueString = "";
    private int mMaxKeyWidth = 0;
    private int mMaxValueWidth = 0;
    private int mSelectedIndex = -1;
    private boolean mIsKeySameAsValue = true;
        
    /**
     * Constructor.
     * @param name the value set name.
     */
    public GuiValueSet(String name) {
        
        if (T.race("DRV")){
          T.race("DRV", "new GuiValueSet (" + name + ")");  
        }
        
        // The font metrics come from a throwaway combo box using the "controlFont" look-and-feel
        // font, so measured widths match what a combo box would draw.
        mValueSetName = name;
        mValues = new Vector<GuiValue>();
        BasicJComboBox boxHelper = new BasicJComboBox();
        boxHelper.setFont(javax.swing.UIManager.getFont("controlFont"));
        mFontMetrics = boxHelper.getFontMetrics(boxHelper.getFont());
       
    }
    
    public void setSelectedIndex(int index){
        
        mSelectedIndex = index;
        
        
    }

    /**
     * set a value with a given name for a given key, i.e. a value set item.
     * @param key the value set item name.
     * @param value the value for the key.
     * @return the prepared GuiValue Object 
     */
    public Object setValue(String key, String value) {
        if (T.race("DRV")){  
          T.race("DRV", "GuiValueSet.setValue (" + key + ", " + value + ")");
        }
        // Any change invalidates the cached sorted array; it is rebuilt lazily on the next sorted
        // access.
        mArrayValues = null;
        
        // Once a single pair differs, the flag stays false for the life of the set; removing
        // values never resets it.
        if ( !key.equals(value) ){
        	mIsKeySameAsValue = false;
        }
        GuiValue newValue = new GuiValue(key, value ,this);
        mValues.addElement(newValue);
        // The maximum widths only ever grow; removing the widest entry leaves the old maximum and
        // its string in place.
        int keyWidth = mFontMetrics.stringWidth(key);
        int valueWidth = mFontMetrics.stringWidth(value);
        if (keyWidth > mMaxKeyWidth){
            mMaxKeyWidth = keyWidth;
            mMaxKeyString = key;
        }
        if(valueWidth > mMaxValueWidth){
            mMaxValueWidth = valueWidth;
            mMaxValueString = value;
        }
        
        return newValue;
    }

   /**
    * Removes the ValueSet item with the given index from the set.
    * @param indx the index to be deleted.
    */
   public void removeValue(int indx) {
       // The sorted cache is dropped before the bounds check, so even an ignored index forces a
       // re-sort. A negative index is not guarded and throws.
       mArrayValues = null;
       if (T.race("DRV")){ 
          T.race("DRV", "GuiValueSet.removeValue with index = " + indx);
       }
       if ( indx < mValues.size()){
          mValues.removeElementAt(indx) ;
       }
       
   }   
    /**
    * Removes the ValueSet item with the given key from the set.
    * @param key the key of the ValueSet item to be deleted.
    * @param isNumeric numeric or not 
    */
    public void removeValue(String key, boolean isNumeric) {
        
        if (T.race("DRV")){          
           T.race("DRV", "GuiValueSet.removeValue with key =<" +key + ">"); 
        }
        
        // Unlike the index overload, this path drops the sorted cache only when an item is
        // actually removed.
        Object item = getItemFromKey(key, isNumeric);
        if (item != null){
           mValues.remove(item);
           mArrayValues = null;
        }
        
    }   

    
    /**
     * Returns the number of values in the value set
     * @return the number of values in the value set
     */    
    public int getNumOfValues(){
        return mValues.size();
    }
    
    /**
     * Returns the name of this value set.
     * @return the name of this value set.
     */
    public String getName(){
        return mValueSetName;
    }

    /**
     * Returns the key-string of the ValueSet item, to whom the given GuiValue object belongs.
     * @param guivalue The value, whose belonging key item we need to have 
     * @return the key-string of the ValueSet item, to whom the given GuiValue object belongs.
     */
  public String getKey(Object guivalue) {
      String retValue = "";
      if ( guivalue instanceof GuiValue ){
          retValue = ((GuiValue) guivalue).getKey();
        }
		return retValue;
    }

  public String getValueText(Object guivalue) {
      String retValue = "";
      if (guivalue instanceof GuiValue ){
          retValue = ((GuiValue) guivalue).getValue();
          
      }
      return retValue;
    }
    
	/**
	 * returns the index of the ValueSet Item with the 
	 * key, whose string representation matches the specified parameter
	 * 
	 * @param key specifies the key
	 * @param isKeyNumeric is the key numeric or not 
	 * @return the index of the key item in the valueSet
	 */
    public int getKeyIndex(String key, boolean isKeyNumeric) {

		// When sorting by key, indexes refer to the sorted array; otherwise to insertion order.
		// The flag is read on every call, so it must not change between calls that exchange
		// indexes.
		boolean sortByKey = isSortByKey();
		GuiValue theValue = null;

		if (key != null) {

			maySortArray();
			for ( int ii = 0; ii < mValues.size(); ii++) {
				
				if (sortByKey) {
					theValue  = mArrayValues[ii];
				}
				else {
					theValue = mValues.elementAt(ii);
				}

				// Comparison is exact; isKeyNumeric is not used here, so "007" does not match "7".
				if (theValue.getKey().equals(key)) {
					return ii;
				}

			}

		}

		return -1;
	}

    /**
     * Drops '.' and ',' and then leading zeros, keeping an optional leading '-' and at least one
     * digit. For example, " 0.012 " becomes "12", "-007" becomes "-7" and "000" becomes "0".
     */
    public String normalizeNumericKey(String key) {
        
        String retVal = key;
        
        if (key != null){
            String helper = key.trim();
            retVal = "";
            
            for (int ii=0; ii < helper.length(); ii++){
                
                if ( '.' != helper.charAt(ii) && ',' != helper.charAt(ii)){
                    retVal = retVal + helper.charAt(ii);
                }
                
            }
            helper = retVal;
            // A single character is returned as is, so "0" stays "0" and "-" stays "-".
            if (helper.length() > 1){
                
                retVal = "";
                
                for (int ii = 0; ii < helper.length(); ii++ ){
                    
                    // A lone "-0" ends up as "-0", since the last zero is kept after the sign.
                    if ( ii==0 && '-' == helper.charAt(ii)) {
                       retVal = "-";
                    } else if ( '0' != helper.charAt(ii)){
                      
                      retVal  = retVal + helper.substring(ii, helper.length());
                        break;
                        
                    } else if (ii == (helper.length() - 1)){
                        
                        retVal  = retVal + helper.substring(ii, helper.length());
                        break;
                        
                    }
                          
                }
               
            }
             
        }
        
        return retVal;
        
    }
    
	/**
	 * Returns the index of the ValueSet Item with the 
	 * key, whose string representation matches the given GuiValue canditate,
	 * 
	 * @param value the GuiValue candidate
	 * @param isKeyNumeric is the key numeric or not 
	 * @return the index of the key item in the valueSet
	 */    
    
    public int getIndex(Object value, boolean isKeyNumeric){
        
        boolean sortByKey = isSortByKey();
        
        if ( null != value && value instanceof GuiValue ){
            
            GuiValue theValue = null;
            GuiValue theValue1 = (GuiValue) value;
            
            maySortArray();
            
            // Fast path that tries the last found index first. Only indexes below size-1 are
            // tried, so the last entry is always found by the loop below.
            if ((-1 != mSelectedIndex) &&  mSelectedIndex < (mValues.size() - 1)){
                
                
                if(sortByKey){
                    theValue = mArrayValues[mSelectedIndex];
                }else{
                    
                    theValue = mValues.elementAt(mSelectedIndex);
                }
                // A stale mSelectedIndex that still points to a matching key is returned without a
                // search.
                if ( theValue.getKey().equals(theValue1.getKey())){
                    return mSelectedIndex;
                }
                
            }
            
            for(int ii=0;  ii< mValues.size(); ii++){
                
                if(sortByKey){
                    
                    theValue = mArrayValues[ii];
                    
                }else
                {
                    theValue = mValues.elementAt(ii);
                }
                
                if ( theValue.getKey().equals(theValue1.getKey())){
                    // The found position is cached so repeated lookups of the same item skip the
                    // scan.
                    setSelectedIndex(ii);
                    return ii;
                }
                
            }
            
        }else if ( "".equals(value) ){
            
                // An empty string maps to the position one past the last element.
                return mValues.size();
            
        }
        
        
        //not found
        return -1;
        
        
    }
    
    /**
     * Returns a Valueset element object with the given index.
     * When the listbox is sorted by key, the index refers to the key order.
     * 
     * @param indx of the element to be returned
     * @return the value set object, or an empty string if the index is out of range
     * 
     */
    public Object getElementAt(int indx){
        Object retItem = ""; 
        boolean sortByKey = isSortByKey();
        
           
        // This builds the cache without the empty-key special case in maySortArray, so the order
        // can differ depending on which method filled the cache first.
        if ( sortByKey && null == mArrayValues ){
           
           mArrayValues = new GuiValue[ mValues.size()];
           mArrayValues = mValues.toArray(mArrayValues);
           Arrays.sort(mArrayValues);
           
        }
           
        // Negative indexes are not checked and throw; indexes past the end give "".
        if ( indx < mValues.size()){
              
            if ( sortByKey){
               retItem = mArrayValues[indx];
            }else{
                 retItem = mValues.elementAt(indx);
            }
              
        }
        
        return retItem;
    }

	/**
	 * returns the ValueSet Element, whose key equals the given string.
	 * 
	 * @param key the compare key-string.
	 * @param isKeyNumeric is the key numeric or not.
	 * @return the ValueSet Element which contains the given key.
	 */
    public Object getItemFromKey(String key, boolean isKeyNumeric) { 

    	GuiValue retItem = null;
    	GuiValue helper = null;
    	
    	String trimmedKey = null;
    	String helperKey = null;
    	
        if (key != null) {
            
        	// The lookup key and each stored key are both normalized, so "0012", "12" and "1.2"
        	// all match one another.
        	trimmedKey = normalizeNumericKey(key);
        	
            for (int ii = 0; ii < mValues.size(); ii++) {
                
                helper = mValues.elementAt(ii); 
                
                if ( isKeyNumeric ){
                    
                    helperKey = helper.getKey();
                	helperKey = removeLeadingZeros(helperKey);
                    
                    // Stored keys that are blank after trimming never match a numeric lookup.
                    if (helperKey != null && !"".equals(helperKey.trim()) &&
                    	trimmedKey != null && !"".equals(trimmedKey))
                    {
                    
                        helperKey = normalizeNumericKey(helperKey);
                        if ( helperKey.equals(trimmedKey) ){
                            retItem =  helper;
                            break;
                        }
                    
                    } 
                    
                } else{
                    
                    if (helper.getKey().equals(key)){
                        retItem =  helper;
                        break;
                    }
                    
                }
                
            }
            
        }

        return retItem;        
    
    }

    /**
     * Strips leading '0' characters but always keeps the last character, so "000" becomes "0",
     * "0070" becomes "70" and "" stays "".
     */
    public static String removeLeadingZeros(String str) {
   	  
   	  if (str == null) { return null; }
   	  
   	  char[] val = str.toCharArray();
   	  int len = str.length();
   	  int tmpPos = 0;
   	  
   	  while ((tmpPos < len) && (val[tmpPos] == '0')) {
   	  	  
   	  	  if (tmpPos == (len-1)) { break; }
   	  	  
   	  	  tmpPos++;
   	  	  
   	  }
   	  
   	  return ((tmpPos == 0) ? str : str.substring(tmpPos));
   
   }
    

	/**
	 * returns the ValueSet Element, whose value equals the given string.
	 * 
	 * @param value the compare value-string.
	 * @return the ValueSet Element which contains the given value.
	 */
    public Object getItemFromValue(String value) {
            
        GuiValue retItem = null;
        GuiValue helper = null;
        
        for (int ii=0; ii < mValues.size(); ii++){
            
            helper = mValues.elementAt(ii);
            
            if ( helper.getValue().equals( value) ){
                retItem =  helper;
                break;
            }
           
        }
        
        return retItem;
        
    }
	/**
	 * Compares Value and Key of this valueSet object with all values and Keys of the
	 * ValueSet entries whether one of them is equal to the given String s.
	 * 
	 * @param s the compare string.
	 * @return true if key or value of at least one GuiValueObject, which is content of
	 *         this valueSet object, are equal to the specified parameterr; otherwise false. 
	 */
	
    public boolean containsValueOrKey(String s) {

        GuiValue aValue = null;

        for (int ii = 0; ii < mValues.size(); ii++) {
            aValue = mValues.elementAt(ii);
            // The key is checked before the value, and the first match ends the scan.
            if (aValue.getKey().equals(s)) {
                return true;
            }
            else if (aValue.getValue().equals(s)) {
                return true;
            }
        }
        
        return false;
    
    }

	/**
	 * returns the longest key of this value set.
	 * 
	 * @return String the longest key of this value set.
	 */
	public String getMaxKeyString() {

		return mMaxKeyString;
	}

	/**
	 * returns the longest value followed by the longest key of this value set.
	 * 
	 * @return String the longest value followed by the longest key of this value set.
	 */
	public String getMaxItemString() {
		// The result is just the two maximum strings joined, so it is the longest display text
		// only when the same entry holds both maximums.
		return mMaxValueString + mMaxKeyString;
	}

	/**
	 * Returns the longest value of this value set.
	 * 
	 * @return String the longest value of this value set.
	 */
	public String getMaxValueString() {
		return mMaxValueString;
	}
	/**
	 * Returns true, if key and value of all value set elements are exactly equal; 
	 * otherwise false.
	 * @return true, if key and value of all value set elements are exactly equal; 
	 * otherwise false.
	 */    
	public boolean isKeySameAsValue(){
		return mIsKeySameAsValue;
	}    

    /**
     * A numeric key that is blank after trimming becomes a single space, which keeps an empty cell
     * visible. A non-numeric key loses one trailing '-' only when it is longer than one character.
     * A null key throws.
     */
    public String shapeKey(String key, boolean isKeyNumeric){
    	
        String shapedKey = key;

        if (isKeyNumeric){

            shapedKey = key.trim();
            if (shapedKey.equals("")){ shapedKey = " ";
                                       return shapedKey; }
        
            else {

                // Throws on a null key because of the trim above.
                return formNumField(shapedKey);
            
            }

        }
        
        else{
            // strip a trailing minus sign
            if ( shapedKey.length() > 1 && '-' == shapedKey.charAt(shapedKey.length()-1)){
                
                shapedKey = shapedKey.substring(0,shapedKey.length()-1);
                
            }
      
        }
        
    
        return shapedKey;  
    
    }
    
    private String formNumField(String key){
        
        StringBuffer shapedKeyBuffer = new StringBuffer();
        
        for (int ii = 0; ii < key.length(); ii++){
                    
            // A '-' is kept only at the first or last position; any other character aborts shaping
            // and the original key is returned unchanged. For example, "1.234-" becomes "1234-".
            if ((key.charAt(ii) >= '0' && key.charAt(ii) <= '9') || (key.charAt(ii) == '-') && (ii == 0)){ 
                    
                shapedKeyBuffer.append(key.charAt(ii));
                
            }else if (key.charAt(ii) == '-' && (ii == (key.length()-1))){ 
                
                shapedKeyBuffer.append(key.charAt(ii));
                
            }else if (key.charAt(ii) == '.' || key.charAt(ii) == ','){
                
                // separators are dropped
                    
            }else{
                
                return key;
                
            }
                
        }
            
        int start = 0;
        
        // Leading zeros are skipped, but the last character is always kept, so "000" gives "0". A
        // leading '-' stops the skip, so "-007" stays "-007".
        for (int ii = 0; ii < shapedKeyBuffer.length(); ii++ ){
            
            if (shapedKeyBuffer.charAt(ii) != '0' || ii == shapedKeyBuffer.length() - 1){ 
                
                break;
                
            }else
            {
                
                start++;
                
            }
            
        }
            
        return shapedKeyBuffer.toString().substring(start, shapedKeyBuffer.length());
        
    }
    
    private void maySortArray(){
        
        boolean sortByKey = isSortByKey();
        
        if (sortByKey && null == mArrayValues && mValues.size() > 0){
            
              mArrayValues = new GuiValue[ mValues.size()];
              mArrayValues = mValues.toArray(mArrayValues);
              Arrays.sort(mArrayValues);
              
              // When the last inserted entry has an empty key, it is kept at the end and only the
              // rest is sorted. Since the whole array was already sorted above, this re-sort works
              // on the already sorted order.
              if (mValues.get(mValues.size()-1).getKey().equals("")){
                  
                  Arrays.sort(mArrayValues,0, mArrayValues.length-1);
                  
              }else{
                  
                  Arrays.sort(mArrayValues);
                  
              }
               
            
        }
        
    }
    
    /**
     * The copy is shallow: the clone shares mValues and the cached array with the original, so
     * changing one changes both.
     */
    public Object clone() {

	    try { 
	    	return super.clone(); 
	    }

	    catch(CloneNotSupportedException e) { 
	        throw new InternalError(e);
	    }

	   
	}
    
    /**
     * Only the list is replaced. The sorted cache, maximum widths, selected index and key-same
     * flag keep their old state.
     */
    public void resetValues(){
        mValues = new Vector<GuiValue>();
    }
    
    /** Sort order set for this value set; null follows the user setting for list boxes. */
    private Boolean mSortKeys;

    /**
     * Sets whether the values are sorted by key, instead of following the user setting.
     */
    public void setSortKeys(boolean sortKeys) {
        if (mSortKeys == null || mSortKeys.booleanValue() != sortKeys) {
            mSortKeys = Boolean.valueOf(sortKeys);
            // the sorted cache belongs to the former order
            mArrayValues = null;
        }
    }

    private boolean isSortByKey() {
        return (mSortKeys != null) ? mSortKeys.booleanValue() : GuiApplication.isListboxSortByKey();
    }

    private boolean mGuiComboBoxShowKeyAlways;
    
    public boolean isShowKeyAlways(){
        return mGuiComboBoxShowKeyAlways;
    }
    
    public void setShowKeyAlways(boolean mGuiComboBoxShowKeyAlways){
        this.mGuiComboBoxShowKeyAlways= mGuiComboBoxShowKeyAlways;
    }  
    
    /**
     * Returns a string representation of this GuiValueset.
     * @return the value set name followed by the string representation
     * of its values.
     */      
    public String toString(){
        
        String retVal = getName() + ": ";
        for ( int ii = 0; ii < getNumOfValues(); ii++){
            // The whole vector is appended once per element, so n values give n copies of the
            // list.
            retVal = retVal + mValues.toString();
        }
        return retVal;
        
    }   
    
    /**
     * This is an inner class, so each item can read its set's show-key-always flag and shapeKey
     * directly.
     */
    public class GuiValue implements Comparable<Object>
    {
        String mKey;
        String mValue;
        boolean mShowKey = true;
        GuiValueSet mGuiValueSet = null;
        
        public GuiValue(String key, String value) {
            mKey = key;
            mValue = value;
        }
        
        public GuiValue(String key, String value, GuiValueSet guiValueSet) {
            mKey = key;
            mValue = value;
            mGuiValueSet = guiValueSet;
        }
        
        public String getKey(){
            return mKey;
        }
        
        public String getValue(){
            return mValue;
        }
        
        /**
         * Ordering is by raw key string, so "10" sorts before "9". A non-GuiValue argument throws
         * ClassCastException.
         */
        public int compareTo(Object o){
            String objectKey = ((GuiValue) o).getKey();
            return mKey.compareTo(objectKey);
        }             
        
        /**
         * returns a shaped String representation of this GuiValueItem,
         * i.e. the leading zeros of the numeric keys are deleted
         * 
         * @param isKeyNumeric whether the key is numeric or not
         * @return the String-representation of the GuiValueSetItem of this object
         */
        public String toString(boolean isKeyNumeric){
            return calcString(true, isKeyNumeric);
        }
        /**
         * returns a String representation of this GuiValueSetItem. 
         * 
         * @return the String-representation of the GuiValueSetItem of this object
         */        
        public String toString(){
            return calcString(false, false);
        }
        
        public String calcString(boolean shape, boolean isKeyNumeric){
            String retString;
	    	String key = "";
	    	String value = "";            
            
            // This permanently clears mShowKey once the set reports identical keys and values;
            // later additions cannot turn it back on.
            if( mGuiValueSet != null && mGuiValueSet.isKeySameAsValue() ){
            	mShowKey = false;
            }
            
            if ( mGuiComboBoxShowKeyAlways && mShowKey ){
                
                if (shape){
                    key = shapeKey(getKey(),isKeyNumeric);
                }else{
                    key = getKey();
                }
                
                value = getValue();
                
                
                // An entry with an empty value shows only its key, with no tab separator.
                if ( "".equals(value)){
                    retString = key;
                }else retString = key + "\t" + value;
                
            }else{
                
                retString = getValue();
                
                // When the value is empty, the key is shown instead, so an entry never renders
                // blank unless both are empty.
                if (retString.equals("")){
                    if (shape){
                        retString = shapeKey(getKey(),isKeyNumeric);
                    }else retString = getKey();
                }
                
            }
            
            return retString;
            
        }

    }
    
}
