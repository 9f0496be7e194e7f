package com.sap.components.util;

/**
 * An unbounded array of ints, not synchronized.
 */
public final class IntVector {
  /**
   * The arrays storage where elements are stored.
   */
  private int[] values;
  /**
   * The used capacity, i.e. the amount of values used so far.
   */
  private int usedCapacity;

  /**
   * Constructor creates an empty Vector so that its internal data array has
   * size 1.
   */
  public IntVector()  {
    this(1);
  }

  /**
   * Constructor creates an empty Vector with the specified initial capacity.
   * @param initialCapacity initial capacity of the vector.
   */
  public IntVector(int initialCapacity)  {
    if (initialCapacity < 1)  {
      throw new IllegalArgumentException("initial capacity must exceed zero");
    }

    values       = new int[initialCapacity];
    usedCapacity = 0;
  }

  /**
   * Doubles our current capacity
   */
  private void doubleCapacity()  {
    // The constructors reject capacities below 1, but an empty trimmed vector has a length-0
    // array, so the new capacity is at least 1.
    int[] temp = new int[Math.max(1, 2 * values.length)];
    System.arraycopy(values, 0, temp, 0, values.length);

    values = temp;
  }

  /**
   * Swaps two elements based on their index.
   * @param i Index for A
   * @param j Index for B
   */
  public void swap(
      int i,
      int j)  {
    if ( (i < 0) || (i >= usedCapacity) || (j < 0) ||
         (j >= usedCapacity))  {
      throw new IllegalArgumentException("illegal index");
    }
    else  {
      int a    = values[i];
      values[i] = values[j];
      values[j] = a;
    }
  }

  /**
   * Moves element from index A to B. This moves all elements between A and B
   * accordingly, so that A gets inserted at B and all elements between A and B
   * are shifted accordingly to one of their directions.
   * @param i Index for A
   * @param j Index for B
   */
  public void move(
      int i,
      int j)  {
    if ( (i < 0) || (i >= usedCapacity) || (j < 0) ||
         (j >= usedCapacity))  {
      throw new IllegalArgumentException("illegal index");
    }

    int a = values[i];

    if (i > j)  {
      // Shifts from the high end down so that each slot is read before it is overwritten.
      for (int k = i; k > j; k--)  {
        values[k] = values[k - 1];
      }

      values[j] = a; // worst case: j==0. high index's first
    }
    else if (j > i)  {
      // Shifts from the low end up for the same reason, moving the block between i and j one slot
      // down.
      for (int k = i; k < j; k++)  {
        values[k] = values[k + 1];
      }

      values[j] = a; // worst case: j==n. low index's first
    }

    // if i==j then do nothing.
  }

  /**
   * Adds a value at the end of this Vector. It grows if needed.
   * @param value int value to add
   */
  public void add(int value)  {
    if (usedCapacity == values.length)  {
      doubleCapacity();
    }

    values[usedCapacity] = value;
    usedCapacity++;
  }

  /**
   * Removes one of the elements of this array.
   * @param index index of element to be removed
   */
  public void removeElementAt(int index)  {
    if ( (index < 0) || (index >= usedCapacity))  {
      throw new IndexOutOfBoundsException("invalid index: " + index);
    }

    // Source and destination overlap. System.arraycopy copies as if through a temporary buffer, so
    // the tail shifts down one slot correctly.
    System.arraycopy(values, index + 1, values, index,
                     usedCapacity - index - 1);
    usedCapacity -= 1;
  }

  /**
   * Deletes all matching values from this Vector.
   * @param value the value
   */
  public void remove(int value)  {
    for (int i = 0; i < usedCapacity; i++)  {
      if (values[i] == value)  {
        removeElementAt(i);
        // Re-checks the same index after the shift, so runs of equal values are all removed.
        i--; // the next element has moved into this slot
      }
    }
  }

  /**
   * Deletes all values from this IntVector, setting the size to 0.
   */
  public void removeAllElements()  {
    // Zeroes the whole backing array and not just the used part. A later setSize that grows the
    // vector therefore exposes zeros.
    for (int i = 0; i < values.length; i++)  {
      values[i] = 0;
    }

    usedCapacity = 0;
  }

  /**
   * Sets an element at the specified index.
   * @param index Position of integer to be set
   * @param value New value for the index
   */
  public void setValueAt(int index, int value)  {
    if ( (index < 0) || (index >= usedCapacity))  {
      throw new IndexOutOfBoundsException("invalid index: " + index);
    }

    values[index] = value;
  }

  /**
   * Inserts the specified object as a component in this vector at the
   * specified index. Each component in this vector with an index greater or
   * equal to the specified index is shifted upward to have an index one
   * greater than the value it had previously.
   * @param index  index at which the object is to be inserted
   * @param value the value
   */
  public void insertAt(
      int index,
      int value)  {
    if ( (index < 0) || (index > usedCapacity))  {
      throw new IndexOutOfBoundsException("invalid index: " + index);
    }

    if (usedCapacity == values.length)  {
      doubleCapacity();
    }

    // Opens a gap at index. Inserting at usedCapacity copies nothing and simply appends.
    System.arraycopy(values, index, values, index + 1, usedCapacity - index);

    values[index] = value;
    usedCapacity++;
  }

  /**
   * Returns the number of components in this vector.
   * @return number of components in this vector
   */
  public int size()  {
    return usedCapacity;
  }

  /**
   * Returns the array element at the specified position in this vector.
   * @param index index of element to return.
   * @return int object at the specified index
   */
  public int valueAt(int index)  {
    if ( (index < 0) || (index >= usedCapacity))  {
      throw new IndexOutOfBoundsException("invalid index: " + index);
    }

    return values[index];
  }

  /**
   * Tests if the specified value is a component in this vector.
   * @param value value to check
   * @return true if and only if the specified object is the same as a
   *         component in this vector
   */
  public boolean contains(int value)  {
    for (int i = 0; (i < usedCapacity) && (i < values.length); i++)  {
      if (values[i] == value) {
        return true;
      }
    }

    return false;
  }

  /**
   * Searches for the first occurence of the given argument.
   * @param value value to search for
   * @return The index of the first occurrence of the argument in this
   *         vector, and -1 if the argument is not found.
   */
  public int firstIndexOf(int value)  {
    for (int i = 0; (i < usedCapacity) && (i < values.length); i++)  {
      if (values[i] == value) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Trims the vector to its current size. This is done by rearranging and using
   * a new internal array.
   */
  public void trimToSize()  {
    // When the vector is empty, this makes a length-0 array. A following add then calls
    // doubleCapacity, which grows it to a length of at least 1.
    int[] temp = new int[usedCapacity];
    System.arraycopy(values, 0, temp, 0, usedCapacity);

    values = temp;
  }

  /**
   * Sets the size of this vector. This is achieved by changing the used
   * capacity of this vector. If doubling is needed, it will be performed as
   * long as needed to reach the given size. If the given size is less than the
   * size is before change, this uset capacity will be set to that smaller
   * value.
   * @param newSize the new size of this vector
   */
  public void setSize(int newSize)  {
    // A negative newSize skips both loops and leaves usedCapacity negative.
    while (newSize > values.length) {
       doubleCapacity();
    }

    // Clears everything from the smaller of the old and new sizes onward. Growing exposes zeros
    // and not stale values, and shrinking drops old values beyond newSize.
    for (int i = Math.min(usedCapacity, newSize); i < values.length; i++) {
      values[i] = 0;
    }

    usedCapacity = newSize;
  }
}
