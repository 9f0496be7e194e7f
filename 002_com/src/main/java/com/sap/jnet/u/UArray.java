package com.sap.jnet.u;

import java.lang.reflect.Array;
import java.util.Hashtable;

/**
 * <P>Array wrapper offering more comfort than a plain Object array.
 *
 * restrictions:
 * 	- only arrays of Object, no arrays of primitives
 *  - when using add() with allowMultiple=false, then the search for duplicates works
 * 	  on '.equals()'; a duplicate is not added at all. When an 'equal' object shall
 *  'overwrite' the stored one, use 'remove' and 'add'.
 *
 * features:
 *      - perform null comparisons without raising NullPointerException
 *      - reuse holes (null entries) left by 'remove' when adding
 *      - allow duplicate entries
 *      - accepts arbitrary derived objects as elements
 *      - keep track of size and count
 *      - grow as required, shrink on 'compress'
 *      - optionally keep an element-to-index Hashtable for fast lookups
 *
 */ 
 
public class UArray
{
  public  Object [] elementData;
  private int       size_;
  private int       cntElements_;
  private boolean   allowMultiple_ = true;
  private Hashtable htIndeces_ = null;
  static final boolean HASH = true;

  /**
   * LIFO of slot indices freed by remove() and clear(), so that add() can refill a hole without
   * scanning. It grows in steps of 10 and never shrinks.
   */
  private class IntStack
  {
    int head = -1;
    int stk[] = new int[10];

    private void enlarge()
    {
      int [] tmp = stk;
      stk = new int[tmp.length + 10];
      System.arraycopy(tmp, 0, stk, 0, tmp.length);
    }

    void push(int i)
    {
      if (head + 1 == stk.length)
      {
        enlarge();
      }
      ++ head;
      stk[head] = i;
    }

    int pop()
    {
      // -1 means "no freed slot known", which add() takes as the cue to scan or append.
      if (head < 0) return -1;
      return stk[head --];
    }
  }

  /**
   * Every operation that moves elements or fills a slot directly replaces this stack, because an
   * index on it may no longer point to a null.
   */
  private IntStack is_ = new IntStack();

  public UArray(Object [] init)
  {
    this(init, true, false, HASH);
  }

  public UArray(Object [] init, boolean allowMultiple)
  {
    this(init, allowMultiple, false, HASH);
  }

  public UArray(Object [] init, boolean allowMultiple, boolean clone)
  {
    this(init, allowMultiple, clone, HASH);
  }

  /**
   * withHashtable builds an element-to-index table. Lookups then go through Hashtable
   * hashCode/equals, and equal elements share one key.
   */
  public UArray(Object [] init, boolean allowMultiple, boolean clone, boolean withHashtable)
  {
    if (clone)
    {
      elementData = (Object[])Array.newInstance(init.getClass().getComponentType(), init.length);
      System.arraycopy(init, 0, elementData, 0, init.length);
    }
    else elementData = init;
    doCountElements();
    allowMultiple_ = allowMultiple;
    if (withHashtable) updateHashtable();
  }

  /**
   * size_ becomes one past the last non-null slot, so trailing nulls are not counted. Example: [a,
   * null, b, null] gives size_ 3 and cntElements_ 2.
   */
  private void doCountElements()
  {
    for (size_ = elementData.length - 1; size_ >= 0  && elementData[size_] == null; size_ --) ;
    ++ size_;
    cntElements_ = 0;
    for (int i = 0; i < size_; i ++)
    {
      if (elementData[i] != null) ++ cntElements_;
    }
  }

  private void rangeCheck(int index)
  {
    if (index >= size_ || index < 0)
    {
      throw new IndexOutOfBoundsException("Index: "+index+", Size: "+size_);
    }
  }

  /**
   * ignoreNull=true counts only non-null entries; false returns the used length including holes.
   */
  public int  size(boolean ignoreNull)
  {
    return ignoreNull ? cntElements_ : size_;
  }

  public int  size() { return size(false); }

  public int  countElements() { return cntElements_; }

  public boolean isEmpty()
  {
    return  cntElements_ == 0;
  }

  ///< checks if the given element is already in the array
  public boolean contains(Object testElement)
  {
    if (htIndeces_ != null)
    {
      return htIndeces_.containsKey(testElement);
    }
    return indexOf(testElement) >= 0;
  }

  /// increases the underlying array, so that it holds at least 'minCapacity' elements
  public Object [] ensureCapacity(int minCapacity)
  {
    // Growth is 1.5x + 1, or exactly minCapacity if that is larger. Example: 10 grows to 16, but a
    // request for 40 gives 40. Only the first size_ slots are copied.
    final int oldCapacity = elementData.length;
    if (minCapacity > oldCapacity)
    {
      Object [] oldData = elementData;
      int newCapacity = (oldCapacity * 3)/2 + 1;
      if (newCapacity < minCapacity) newCapacity = minCapacity;
      elementData = (Object [])Array.newInstance(oldData.getClass().getComponentType(), newCapacity);
      System.arraycopy(oldData, 0, elementData, 0, size_);
    }
    return elementData;
  }


  /// returns the stored object at the given index. If the index is beyond the array length, then a 'null' is returned
  public Object get(int index)
  {
    // Indexes at or past the array length return null, but a negative index still throws
    // ArrayIndexOutOfBoundsException.
    return  elementData.length > index ? elementData[index] : null;
  }

  public void set(int index, Object elem)
  {
    // set() may write past size_; size_ is raised to index+1 and any gap below stays null.
    ensureCapacity(index+1);
    boolean newElem = elementData[index] == null ? true : false;
    try
    {
      elementData[index] = elem;
    }
    catch(ArrayStoreException e)
    {
      throw new ArrayStoreException("'"+elem.getClass()+"' is not a '"+elementData.getClass().getComponentType()+"'");
    }
    // invalidate the null indeces
    is_ = new IntStack();
    size_  = Math.max(size_, index + 1);
    if (newElem && elem != null) ++ cntElements_;
    else if (!newElem && elem == null) -- cntElements_;
    if (htIndeces_ != null)
    {
      htIndeces_.put(elem, new Integer(index));
    }
  }

  public int indexOf(Object searchElement)
  {
    if (htIndeces_ != null)
    {
      // If the table has no entry, the linear scan below still runs.
      Integer i = (Integer)htIndeces_.get(searchElement);
      if (i != null) return i.intValue();
    }
    if (searchElement == null)
    {
      for (int i = 0; i < size_; i ++) if (elementData[i] == null) return i;
    }
    else
    {
      for (int i = 0; i < size_; i ++) if (searchElement.equals(elementData[i])) return i;
    }
    return -1;
  }

  /**
   * adds a new element at either a recently freed slot, the first 'null' entry or the end.
   */
  public Object [] add(Object newElement, boolean allowMultiple)
  {
    if (!allowMultiple && contains(newElement))
    {
      return elementData;
    }

    // A popped slot can lie beyond size_, because remove() of the last element shrinks size_ via
    // doCountElements(). Hence size_ is raised again here.
    int index = is_.pop();
    if (index != -1)
    {
      size_ = Math.max(size_, index+1);
      elementData[index] = newElement;
    }
    else if (size_ != cntElements_)
    {
      for (index = 0; index < size_; index ++)
      {
        if (elementData[index] == null)
        {
          elementData[index] = newElement;
          break;
        }
      }
    }
    else
    {
      // no 'null' so append
      ensureCapacity(size_+1);
      index = size_;
      try
      {
        elementData[index] = newElement;
      }
      catch(ArrayStoreException e)
      {
        UTrace.dump(e, "attempt to store "+newElement.getClass().getName()+
                       " into array of "+elementData[0].getClass().getName());
        throw e;
      }
      ++ size_;
    }
    ++ cntElements_;
    if (htIndeces_ != null)
    {
      htIndeces_.put(newElement, new Integer(index));
    }
    return elementData;
  }

  /**
   * adds a new element at either a recently freed slot, the first 'null' entry or the end.
   */
  public Object [] add(Object newElement)
  {
    return add(newElement, allowMultiple_);
  }

  public Object [] add(int index, Object newElement)
  {
    if (index > size_ || index < 0)
    {
      throw new IndexOutOfBoundsException("Index: "+index+", Size: "+size_);
    }
    // index == size_ is accepted and appends. Capacity is ensured first so that the shift by one
    // up to size_ has room.
    ensureCapacity(size_+1);
    if (elementData[index] != null)
    {
      System.arraycopy(elementData, index, elementData, index + 1, size_ - index);
    }
    try
    {
      elementData[index] = newElement;
    }
    catch(ArrayStoreException e)
    {
      throw new ArrayStoreException("'"+newElement.getClass()+"' is not a '"+elementData.getClass().getComponentType()+"'");
    }
    is_ = new IntStack();
    ++ size_;
    ++ cntElements_;
    if (htIndeces_ != null)
    {
      htIndeces_.put(newElement, new Integer(index));
    }
    return elementData;
  }

  /**
   * removes a given object from the array and returns the removed element/object.
   *
   * @param index   index of the element which shall be removed
   * @return        the removed element
   */
  public Object remove(int index)
  {
    // remove(Object) of an absent element arrives here as -1 and is rejected with
    // IndexOutOfBoundsException.
    rangeCheck(index);

    Object oldElem = elementData[index];
    if (oldElem == null) return null;
    elementData[index] = null;
    is_.push(index);
    // Removing the last element recounts, so size_ can drop over several trailing nulls at once.
    if (index == size_ - 1) doCountElements();
    else -- cntElements_;

    if (htIndeces_ != null)
    {
      htIndeces_.remove(oldElem);
    }
    return oldElem;
  }

  public Object remove(Object elem)
  {
    return remove(indexOf(elem));
  }

  public void remove(Object [] elems)
  {
    if (elems != null)
    {
      for (int i = 0; i < elems.length; i ++)
      {
        remove(elems[i]);
      }
    }
  }

  public void remove(int indices[])
  {
    if (indices != null)
    {
      for (int i = 0; i < indices.length; i ++)
      {
        if (elementData[indices[i]] != null)
        {
          elementData[indices[i]] = null;
          is_.push(indices[i]);
        }
      }
    }
    doCountElements();
  }


  ///< reset the UArray to 'empty'
  public void clear()
  {
    for (int i = 0; i < size_; i ++)
    {
      if (elementData[i] != null)
      {
        elementData[i] = null;
        // Freed indices are kept for reuse even though size_ drops to 0; add() raises size_ again
        // when it pops one.
        is_.push(i);
      }
    }
    if (htIndeces_ != null)
    {
      htIndeces_ = new Hashtable(size_);
    }
    cntElements_ = size_ = 0;
  }


  /**
   * replaces an old element with a new element; if the old element is not found, the new element is added.
   */
  public void replace(Object oldElem, Object newElem)
  {
    // If oldElem is absent, the new element goes through add() and so respects allowMultiple_.
    int index = indexOf(oldElem);
    if (index >= 0)
    {
      elementData[index] = newElem;
      if (htIndeces_ != null)
      {
        htIndeces_.remove(oldElem);
        htIndeces_.put(newElem, new Integer(index));
      }
    }
    else
    {
      add(newElem);
    }
  }


  ///< returns the next array element differing from 'null', beginning at 'from'
  public Object getFirst(int from)
  {
    for (int i = from; i < size_; i ++)
    {
      if (elementData[i] != null) return elementData[i];
    }
    return null;
  }

  ///< returns a list of indices derived from a given class or interface
  public int[] getIndicesOfClass(Class clazz)
  {
    // Sized to the array length as an upper bound, then trimmed to the qi matches found.
    int intx[] = new int[elementData.length];
    int qi = 0;
    for (int i = 0; i < size_; i ++)
    {
      if (elementData[i] != null && clazz.isInstance(elementData[i]))
      {
        intx[qi++] = i;
      }
    }
    int intRet[] = new int[qi];
    System.arraycopy(intx,0,intRet,0,qi);
    return intRet;
  }

  ///< returns a list of indices derived from a given class or interface
  public int[] getIndicesOfClass(Object reference)
  {
    return getIndicesOfClass(reference.getClass());
  }


  /**
   * Swap the position of 2 elements in the array
   *
   * @param indexFrom
   * @param indexTo
   *
   * @return  if the swapping was successful
   * @see #moveElement
   *
   */
  public boolean swapElements(int indexFrom, int indexTo)
  {
    if (indexFrom != indexTo && 
        indexFrom >= 0 && indexFrom < size_ &&
        indexTo   >= 0 && indexTo   < size_)
    {
      Object elem = elementData[indexFrom];
      elementData[indexFrom] = elementData[indexTo];
      elementData[indexTo] = elem;
      is_ = new IntStack();
      if (htIndeces_ != null)
      {
        // Both keys are removed before putting, so each stored key is the object now at that
        // index.
        htIndeces_.remove(elementData[indexFrom]);
        htIndeces_.remove(elementData[indexTo]);
        htIndeces_.put(elementData[indexFrom], new Integer(indexFrom));
        htIndeces_.put(elementData[indexTo], new Integer(indexTo));
      }
      return true;
    }
    return false;
  }


  /**
   * move a given number of array elements from a certain position to another.
   * Will explain better with an example:
   *
   * Given the array elements indexed 2,3 and 4 they shall be moved to the
   * location 5,6,7.
   * This statement expects to be invoked as: shiftElements(2,5,3)
   */
  public boolean shiftElements(int from, int to, int count)
  {
    return shiftElements(from, to, count, true);
  }

  private boolean shiftElements(int from, int to, int count, boolean updateHT)
  {
    // System.arraycopy handles the overlapping ranges as if through a temporary copy.
    // Non-overlapping source slots keep their old values.
    if (count >= 1 && from + count <= size_ && to + count <= size_ && to < size_)
    {
      System.arraycopy(elementData, from, elementData, to, count);
      is_ = new IntStack();
      if (updateHT && htIndeces_ != null)
      {
        for (int i = from; i < from + count; i ++)
        {
          if (elementData[i] != null)
          {
            htIndeces_.remove(elementData[i]);
            htIndeces_.put(elementData[i], new Integer(i));
          }
        }
        // The destination range is refreshed after the source range, so an element present in both
        // ends up mapped to its destination index.
        for (int i = to; i < to + count; i ++)
        {
          if (elementData[i] != null)
          {
            htIndeces_.remove(elementData[i]);
            htIndeces_.put(elementData[i], new Integer(i));
          }
        }
      }
      return true;
    }
    return false;
  }

  /**
   * move one given element to another location.
   * moves the element to the target location and shifts the neighboring elements so
   * that there are no gaps.
   *
   * @param from    index of the element which shall be moved
   * @param to      index of the target location
   *
   * @return        if the move was successful
   */
  public boolean moveElement(int from, int to)
  {
    // no changes necessary, if element shall
    // be moved to the same location
    if (from != to && from < size_ && to < size_)
    {
      Object elem = elementData[from];

      // move the array elements so that the moving element fits
      int n = Math.abs(from - to);
      // Example for the shifts below: moveElement(5,2) shifts indices 2..4 to 3..5 and then stores
      // the element at 2. moveElement(2,5) shifts 3..5 to 2..4 and then stores it at 5.
      if (n == 1)
      {
        // simply swap the two neighbors
        elementData[from] = elementData[to];
      }
      else if (from > to)
      {
        // The table is not updated here, because updateHashtable() below refreshes the whole range
        // min(from,to) .. +n.
        shiftElements(to, to + 1, n, false);
      }
      else
      {
        shiftElements(from + 1, from, n, false);
      }
      // move the previous location to the target position
      elementData[to] = elem;
      is_ = new IntStack();
      if (htIndeces_ != null)
      {
        updateHashtable(Math.min(from, to), n+1);
      }
      return true;
    }
    return false;
  }

  /**
   * return a subset of the stored non-null elements as Object []
   * The caller has to know that the result may end with nulls when fewer elements are available
   *
   * @param from   the array index of the first element to be returned
   * @param count  the size of the returned subelement set. may be more or less than actually available
   *
   * @return the extracted elements
   */
  public Object [] toArray(int from, int count)
  {
    // The result has the backing array's component type. Slots beyond the available non-null
    // elements stay null.
    Object[] elems = (Object[])Array.newInstance(elementData.getClass().getComponentType(), count);
    int n = 0;
    for (int i = from; i < size_ && n < count; i ++)
    {
      if (elementData[i] != null)
      {
        elems[n++] = elementData[i];
      }
    }
    return elems;
  }

  ///< same as above, but using an already existing Object[] to be filled
  public Object [] toArray(Object [] targetElements)
  {
    if (targetElements == null) return null;
    int n = 0;
    for (int i = 0; i < size_ && n < targetElements.length; i ++)
    {
      if (elementData[i] != null)
      {
        targetElements[n++] = elementData[i];
      }
    }
    return targetElements;
  }

  /** returns an Object [], which has NO holes but
   *  where all elements are stored without any gaps/nulls
   */
  public Object [] toArray()
  {
    // Sized to cntElements_, so the result is filled completely, with no nulls.
    return toArray(0, cntElements_);
  }


  /** condenses the array so, that it does not hold 'holes'.
   * Holes may be regenated using 'remove'
   *
   * @param forceCopy   if this variable is false, then a copy is only created
   *                    when holes have been determined otherwise a copy
   *                    is created in any case (unless the array is completely filled).
   * @return            a reference to the compressed array
   */
  public Object [] compress(boolean forceCopy)
  {
    // A completely filled array has no holes and is returned as is.
    if (cntElements_ == elementData.length)
    {
      return elementData;
    }
    if (forceCopy || size_ != cntElements_) // don't compact when it's only the
    {                                       // last element(s) which are null
      // The new array is exactly cntElements_ long, so the next add() has to grow it.
      Object [] elemDataNew = (Object[])Array.newInstance(elementData.getClass().getComponentType(), cntElements_);
      for (int i = 0, j = 0; i < size_; i ++)
      {
        if (elementData[i] != null)
        {
          elemDataNew[j++] = elementData[i];
        }
      }
      elementData = elemDataNew;
      size_ = cntElements_;
      is_ = new IntStack();
      if (htIndeces_ != null)
      {
        updateHashtable();
      }
    }
    return elementData;
  }

  public Object [] compress()
  {
    return compress(false);
  }

  /** updates the index of every Element in the HashTable
   *
   * @param from      the index of the first element which shall be updated
   * @param count     number of elements which shall be updated; if not positive,
   *                  the whole Hashtable is rebuilt
   */
  public void updateHashtable(int from, int count)
  {
    if (htIndeces_ == null) return;
    
    boolean cleanup = true;
    // A non-positive count rebuilds the table from scratch, so no stale entries need removing.
    if (count <= 0)
    {
      cleanup = false;
      from = 0;
      count = size_;
      htIndeces_ = new Hashtable(size_);
    }

    for (int i = from; i < from + count; i ++)
    {
      if (elementData[i] != null)
      {
        // remove before put so that the stored key is the current object. Hashtable.put on an
        // equal key keeps the old key object.
        if (cleanup)
        {
          htIndeces_.remove(elementData[i]);
        }
        htIndeces_.put(elementData[i], new Integer(i));
      }
    }
  }

  public void updateHashtable()
  {
    updateHashtable(0, -1);
  }

  /**
   * True when there is no hole below size_.
   */
  public boolean isClean()
  {
    return size_ == cntElements_;
  }

  public void dump(String prefix)
  {
    UTrace.out.println(prefix+"Array: "+elementData+"["+elementData.length+"]"+
                     ", size_: "+size_+
                     ", cE: "+cntElements_);
    UTrace.out.print("  Nulls: [");
    // Prints the whole stack buffer, including stale entries above head; the head entry is shown
    // in parentheses.
    for (int i = 0; i < is_.stk.length; i ++)
    {
      if (i == is_.head) UTrace.out.print("(");
      UTrace.out.print(is_.stk[i]);
      if (i == is_.head) UTrace.out.print(")");
      if (i + 1 < is_.stk.length) UTrace.out.print(",");
    }
    UTrace.out.println("]  head: "+is_.head);
    UTrace.dumpArray("", elementData);
  }

  public void dump()
  {
    dump("");
  }
}
