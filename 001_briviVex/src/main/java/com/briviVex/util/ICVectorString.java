package com.briviVex.util;

/**
 * 
 * <b>Class ICVectorString:</b>
 * <i>
 * A growable array of strings, more efficient than a Vector for large amount of objects
 * </i>
 */
public class ICVectorString {

    /**
     * Capacity may exceed size when growBy is above 1. The slots from size up to vector.length
     * hold null until they are filled.
     */
    String [] vector = new String [0];

    int position=0;
	int growBy = 1; //grow indice, nb of string that should be added when size is augmented
	int size = 0; //current number of string in vector, size of vector is not the same

    /** Create a new ICVectorString
    */
    public ICVectorString() {}

    /** Create a new ICVectorString
    * @param aSize Size to allocate
    */
    public ICVectorString(int aSize) {
    	vector = new String [aSize];
		// All aSize null slots count as elements at once.
		size = aSize;
     }

    /** Creates a new vector
    * Constructor.
    * @param aVector The string vector to clone
	*/
    public ICVectorString(String [] aVector) {
    	vector = new String [aVector.length];
		System.arraycopy(aVector,0,vector,0,aVector.length);
		size = aVector.length;
     }

	/** Creates a new vector
	* Constructor.
	* @param aVector The string vector to clone
	*/
	public ICVectorString(ICVectorString aVector) {
		// Copies the source's full capacity, and size becomes the source's size.
		vector = new String [aVector.vector.length];
		System.arraycopy(aVector.vector,0,vector,0,vector.length);
		size = aVector.size;
	}

	/** returns real size of the vector
	* @return Real size of array. Returns <b>0</b> if no strings is add in vector
	*/
	public int getSize() {
		return size;
	}

    /** sets allocated size of the vector
    * @param aSize The new allocated size
    */
    public void setSize(int aSize) {
        // Sets both capacity and size to aSize, and growing pads the end with null. Callers that
        // need another size must set it afterwards.
        if (aSize!=vector.length) {
			String [] temp = vector;
			vector = new String[aSize];
			if (aSize>temp.length) System.arraycopy(temp, 0, vector, 0, temp.length);
		        else
					System.arraycopy(temp, 0, vector, 0, vector.length);
			size = aSize;
        }
    }

    /** returns cut size of size array
    * @return cut size of array
    */
    public int getGrowBy() {
    	return growBy;
    }

    /** Set element growth of the array
    * @param aSize Cut size to set. Note : default value is 1 (add only one string each time)
    */
    public void setGrowBy(int aSize) {
    	growBy = aSize;
    }

    /** returns a String at the given index
    * @param anIndex The index of the string
    * @return the string at anIndex position
    */
    public String getAt(int anIndex) {
        return vector[anIndex];
    }

    /** sets the string at the given index
    * @param anIndex The index of the string
    * @param aString The string to set
    */
    public void setAt(int anIndex, String aString) {
        vector[anIndex] = aString;
    }

    /** test if the vector contains the given string
    * @param aString The string to test
    * @return <b>true</b> if aString is in the vector array, else return <b>false</b>
    */
    public boolean hasElement(String aString) {
    	// Scans only up to size; null slots never match.
    	for (int i=size-1;i>=0;i--)
    		if (vector[i]!=null && vector[i].equals(aString)) return true;
    	return false;
    }

    /** Set the given string vector
    * @param aVector The string vector to be set
    */
    public void set(String [] aVector) {
        vector = new String[aVector.length];
		System.arraycopy(aVector,0,vector,0,aVector.length);
		size = aVector.length;
    }

    /** Add a new string at the end of vector.
	* The vector is automatically incremented if necessary
    * @param aString the string to be added
    * @see getGrowBy
    * @see setGrowBy
    */
    public void add(String aString) {
        // With growBy 3, the first add allocates 3 slots. The next two adds fill slots 1 and 2. At
        // size 3 the array is full, so capacity grows to 6 and the string goes to index 3.
        if (size==0) {
			setSize(growBy);
			// setSize set size to growBy, so it is put back to 0 to make the first string land at
			// index 0.
			size = 0;
        } else if (size >= vector.length) {
			setSize(vector.length+growBy);
			// Undoes setSize's size=capacity, so size points at the first newly added slot.
			size = vector.length-growBy;
        }
		vector[size] = aString;
		size++;
    }

    /** empty the vector
    */
	public void removeAll() {
        vector = new String [0];
		size = 0;
	}

    /** remove the string at the specified index
    * @param anIndex The index of the string to be removed
	*/
	public void removeAt(int anIndex) {
        // Shrinks capacity by one and decrements size by one.
        if (anIndex<vector.length) {
			String [] temp = vector;
			vector = new String[vector.length-1];
			if (anIndex>0) System.arraycopy(temp, 0, vector, 0, anIndex);
			if (anIndex<vector.length) System.arraycopy(temp, anIndex+1, vector, anIndex, temp.length - anIndex - 1);
			size--;
        }
	}

    /** set the size of the vector to the number of elements
    */
	public void releaseElements() {
        // Trims capacity down to size, so iteration and toArray then see only the added strings.
        setSize(size);
	}

	/** push a string on the vector
    * @param aString The string to be pushed
    * @see pop
	*/
    public void push(String aString) {
    	// Ignores growBy and works on the end of the array.
    	setSize(size+1);
    	size = vector.length;
    	vector[size-1] = aString;
    }

    /** pop a string from the vector
    * @return The popped string
    * @see push
	*/
    public String pop() {
    	// On an empty vector, size-1 is -1 and this throws ArrayIndexOutOfBoundsException.
    	String result = vector[size-1];
    	setSize(size-1);
    	return result;
    }

    /** Resets the iterator
    * @see next
    * @see hasMoreElements
    */
    public void reset() {
    	position = 0;
    }

    /** Returns the next element
    * @return The next string in the vector
    * @see reset
    * @see hasMoreElements
    */
    public String next() {
    	return vector[position++];
    }

    /** Skips the next element
    * @see next
    * @see reset
    */
    public void skip() {
    	position++;
    }

    /** Returns <b>true</b> if the enumeration contains more elements; <b>false</b> otherwise
    * @return <b>true</b> if the enumeration contains more elements; <b>false</b> otherwise
    * @see reset
    * @see next
    */
    public boolean hasMoreElements() {
    	// Compares against capacity, not size, so unused null slots are also visited unless
    	// releaseElements was called first.
    	return (position<vector.length);
    }

     public String [] toArray() {
        // Copies the whole capacity, including unused null slots.
        String [] data = new String[vector.length];
        System.arraycopy(vector,0,data,0,vector.length);
        return data;
     }

    public String toString() {
    	String result = "ICVectorString : ";
        int i = 0;
        if (i<vector.length) result += ""+vector[i++];
	    while (i<vector.length) result += ";"+vector[i++];
    	return result;
    }

}
