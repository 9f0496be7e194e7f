package com.sap.components.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Hash table that maps <tt>Objects</tt> to primitive <tt>int</tt> values.
 * It works much like <tt>Hashtable</tt>, except that it is not synchronised.
 * Missing keys are reported as <code>Integer.MIN_VALUE</code>.
 */

public final class IntMap
{

  /**
   * One node of a bucket's singly linked chain. New nodes are pushed at the head, so a chain holds
   * the most recently added key first.
   */
  class IntMapEntry
  {
    private Object  key;

    private int     value;

    private IntMapEntry next;

    public IntMapEntry(Object key, int value, IntMapEntry next)
    {
      this.key = key;
      this.value = value;
      this.next = next;
    }
  }

  /**
   * Walks the buckets from the highest index down and each chain front to back. It reads the table
   * array it was given, so if a put rehashes afterwards, it keeps walking the old array.
   */
  class KeyEnumerator implements Enumeration
  {

    int index;

    IntMapEntry[] table;

    IntMapEntry entry;

    public KeyEnumerator(IntMapEntry[] table)
    {
      this.table = table;
      this.index = table.length;
    }

    public boolean hasMoreElements()
    {
      if (entry != null)
      {
        return true;
      }
      // Post-decrement moves index onto the next lower bucket before it is read. Once index
      // reaches -1, later calls return false without touching the array.
      while (index-- > 0)
      {
        if ((entry = table[index]) != null)
        {
          return true;
        }
      }
      return false;
    }

    public Object nextElement()
    {
      // Lets nextElement work without a prior hasMoreElements call by scanning for the next
      // non-empty bucket itself.
      if (entry == null)
        while ((index-- > 0) && ((entry = table[index]) == null))
          ;
      if (entry != null)
      {
        IntMapEntry e = entry;
        entry = e.next;
        return e.key;
      }
      throw new NoSuchElementException("KeyEnumerator");
    }
  }

  /**
   * Same walk as KeyEnumerator, but it yields the int values. It follows the same order, so the
   * n-th value belongs to the n-th key.
   */
  class ValueEnumerator implements IntEnumeration
  {

    int index;

    IntMapEntry[] table;

    IntMapEntry entry;

    public ValueEnumerator(IntMapEntry[] table)
    {
      this.table = table;
      this.index = table.length;
    }

    public boolean hasMoreElements()
    {
      if (entry != null)
        return true;
      while (index-- > 0)
      {
        if ((entry = table[index]) != null)
          return true;
      }
      return false;
    }

    public int nextElement()
    {
      if (entry == null)
        while ((index-- > 0) && ((entry = table[index]) == null))
          ;
      if (entry != null)
      {
        IntMapEntry e = entry;
        entry = e.next;
        return e.value;
      }
      throw new NoSuchElementException("ValueEnumerator");
    }
  }

  /**
   * The hash table data.
   */
  private IntMapEntry table[];

  /**
   * The total number of entries in the hash table.
   */
  private int count;

  /**
   * Rehashes the table when count reaches this threshold.
   */
  int threshold;

  /**
   * The load factor for the hashtable.
   */
  private float loadFactor;

  /**
   * Constructor for IntMap.
   * 
   * @param initialCapacity
   *          Min capacity for table
   * @param loadFactor
   *          the share of the hash map that may be filled up
   *          before resizing.
   */
  public IntMap(int initialCapacity, float loadFactor)
  {
    this.init(initialCapacity, loadFactor);
  }

  /**
   * Constructor for IntMap
   * 
   * @param initialCapicity
   *          Min capicity of the table
   */
  public IntMap(int initialCapicity)
  {
      this.init(initialCapicity, (float)0.75);
  }

  public IntMap()
  {
      this.init(20, (float)0.75);
  }

  private void init(int initialCapicity, float loadFactor)
  {
      this.loadFactor = loadFactor;
      table = new IntMap.IntMapEntry[initialCapicity];
      // With the default capacity of 20 and load factor 0.75, this gives 15. The 16th distinct put
      // first grows the table to 41 buckets.
      threshold = (int) (initialCapicity * loadFactor);
  }

  /**
   * Returns the number of keys in this hashtable.
   * 
   * @return the number of keys in this hashtable.
   */
  public int size()
  {
    return count;
  }

  public boolean isEmty()
  {
    return count == 0;
  }

  /**
   * Maps the specified <tt>key</tt> to the specified <tt>value</tt> in this
   * hashtable. The key cannot be <code>null</code>. <p>
   * 
   * The value can be retrieved by calling the <code>get</code> method with a
   * key that is equal to the original key.
   * 
   * @param key
   *          the hashtable key.
   * @param value
   *          the value.
   * @return the previous value in the hashtable, or
   *         <code>java.lang.Integer.MIN_VALUE</code> if it didn't have any.
   * @see Object#equals
   * @see IntMap#get
   * @exception NullPointerException
   *              if the key is <code>null</code>.
   */
  public int put(Object key, int value)
  {
    // The check runs before the key is looked up. So replacing the value of an existing key can
    // also trigger a rehash once count has reached the threshold.
    if (count >= threshold)
    {
      // Rehash the table if the threshold is reached
      rehash();

      // Retries on the enlarged table. The new threshold is above count unless the load factor is
      // tiny, and a threshold of zero would recurse again on every call.
      return put(key, value);
    }

    // A null key fails here with NullPointerException, unlike get and remove, which return
    // Integer.MIN_VALUE.
    int hashKey = key.hashCode();
    // Masking off the sign bit keeps the remainder non-negative. For example, a hashCode of -7
    // masks to 2147483641 before the modulo.
    int index = (key.hashCode() & 0x7FFFFFFF) % table.length;

    // Try to find a slot
    for (IntMapEntry e = table[index]; e != null; e = e.next)
    {
      if ((e.key.hashCode() == hashKey) && e.key.equals(key))
      {
        int old = e.value;
        e.value = value;

        return old;
      }
    }

    // Didn't found the key, so add it here:
    table[index] = new IntMapEntry(key, value, table[index]);
    ++count;

    // The same value that marks "no previous mapping" can also be stored as a real value. Callers
    // cannot tell the two apart from the return value alone.
    return java.lang.Integer.MIN_VALUE;
  }

  /**
   * Removes the key (and its corresponding value) from this hashtable. This
   * method does nothing if the key is not in the hashtable.
   * 
   * @param key
   *          the key that needs to be removed.
   * @return the value to which the key had been mapped in this hashtable,
   *         or <code>Integer.MIN_VALUE</code> if the key is <code>null</code>
   *         or did not have a mapping.
   */
  public int remove(Object key) {
    if (key == null)
    	return Integer.MIN_VALUE;

    int hashKey = key.hashCode();
    int index = (key.hashCode() & 0x7FFFFFFF) % table.length;

    for (IntMapEntry e = table[index], prev = null;
         e != null; prev = e, e = e.next)
    {
      if ((e.key.hashCode() == hashKey) && e.key.equals(key))
      {
          // Unlinks the node. When it is the chain head, the bucket slot itself has to move to the
          // successor.
          if (prev != null)
              prev.next = e.next;
          else
              table[index] = e.next;

        --count;
        return e.value;
      }
    }

    // Didn't found element
    return Integer.MIN_VALUE;
  }

  /**
   * Returns the value to which the specified key is mapped in this hashtable.
   * 
   * @param key
   *          a key in the hashtable.
   * @return the value for the key in this hashtable, or
   *         <code>Integer.MIN_VALUE</code> if the key is <code>null</code>
   *         or nothing is mapped to the key
   * @see IntMap#put
   */
  public int get(Object key)
  {
    if (key == null)
      return Integer.MIN_VALUE;

    int hashKey = key.hashCode();
    int index = (key.hashCode() & 0x7FFFFFFF) % table.length;

    // Try to find the key
    for (IntMapEntry e = table[index]; e != null; e = e.next)
    {
      if ((e.key.hashCode() == hashKey) && e.key.equals(key))
      {
        return e.value;
      }
    }

    // A stored value of Integer.MIN_VALUE is returned just like a missing key. Use containsKey to
    // tell the two cases apart.
    return Integer.MIN_VALUE;
  }

  /**
   * Clears this hashtable so that it contains no keys.
   */
  public void clear() {
    // Assignes a new array, old garbage collectible:
    table = new IntMapEntry[table.length];
    count = 0;
  }

  /**
   * Returns an enumeration of the keys in this hashtable.
   * 
   * @return an enumeration of the keys in this hashtable.
   * @see Enumeration
   * @see IntMap#elements()
   */
  public Enumeration<?> keys() {
    return new KeyEnumerator(table);
  }

  /**
   * Returns an enumeration of the values in this hashtable. Use the Enumeration
   * methods on the returned object to fetch the elements sequentially.
   * 
   * @return an enumeration of the values in this hashtable.
   * @see IntMap#keys()
   */
  public IntEnumeration elements()
  {
    return new ValueEnumerator(table);
  }

  /**
   * Tests if some key maps into the specified value in this hashtable. This
   * operation is more expensive, since it has to search all the elements
   * in the table to find out if this is the case.
   * 
   * @param value
   *          a value to search for.
   * @return <code>true</code> if some key maps to the <code>value</code>
   *         argument in this hashtable; <code>false</code> otherwise.
   */
  public boolean contains(int value)
  {
    // Iterate over all allocated entries
    for (int i = table.length; i-- > 0;)
    {
      for (IntMapEntry e = table[i]; e != null; e = e.next)
      {
        if (e.value == value)
          return true;
      }
    }

    return false;
  }

  /**
   * Tests if the specified <tt>key</tt> is a key in this hashtable.
   * 
   * @param key
   *          possible key.
   * @return <code>true</code> if the specified <tt>key</tt> is a key in
   *         this IntMap; <code>false</code> otherwise.
   * @see IntMap#put
   */
  public boolean containsKey(Object key)
  {
    // There is no null guard here, so a null key throws NullPointerException.
    int hashKey = key.hashCode();
    int index = (key.hashCode() & 0x7FFFFFFF) % table.length;

    // Try to find the key
    for (IntMapEntry e = table[index]; e != null; e = e.next)
    {
      if ((e.key.hashCode() == hashKey) && e.key.equals(key))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Increases the capacity of and internally reorganizes this hashtable, in
   * order to accommodate and acess its entries more efficiently. This method is
   * called automatically when the number of keys in the hashtable reaches this
   * hashtable's capacity times its load factor.
   */
  private void rehash()
  {
    int oldCapacity = table.length;
    IntMapEntry oldTable[] = table;

    // Doubling plus one keeps the capacity odd. For example, 20 grows to 41 and then to 83.
    int newCapacity = oldCapacity * 2 + 1;
    table = new IntMapEntry[newCapacity];

    threshold = (int)(newCapacity * loadFactor);

    for (int i = oldCapacity; i-- > 0;)
    {
      for (IntMapEntry old = oldTable[i]; old != null;)
      {
        IntMapEntry e = old;
        old = old.next;

        // The bucket is recomputed from the key's current hashCode. Entries are pushed onto their
        // new chain heads, so the order within a chain is reversed.
        int index = (e.key.hashCode() & 0x7FFFFFFF) % newCapacity;
        e.next = table[index];
        table[index] = e;
      }
    }
  }

  /**
   * Returns a String description of this IntMap, suitable for debugging.  This
   * includes a count of how many keys-value mappings are included in this
   * IntMap.
   * @return String describing this IntMap.
   */
  public String toString()  {
    return "IntMap (" + size() + " elements)";
  }
}
