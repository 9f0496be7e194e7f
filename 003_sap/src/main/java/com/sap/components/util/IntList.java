package com.sap.components.util;

/** IntList is a rolling list of int primitives.
* User only specifies intial capacity. If more room is needed,
* capacity of internal array will double transparently of client.
* <p>
* The internal array of int primitives is always sorted.
*/
public class IntList
{
  //----------------------------------------------------------------------------------------

  // Internal list of ints
  private int [] list;

  // # of items in list
  private int size;


  //----------------------------------------------------------------------------------------

  /** Create a 0-length IntList with ability to grow if necessary. */
  public IntList()
  {
    // The array stays null until the first insertI; methods check for null before using it.
    size = 0;
  }

  /** Create a 0-length IntList with ability to grow if necessary. */
  public IntList(int initialSize)
  {
    list = new int [initialSize];
    size = 0;
  }


  /** Return the size of this Int List. */

  public int getSize()
  {
      return size;
  }

/** Get the offset, continuing the search from #startIndex#. */

  private int getRecOffsetPosition(int oriIndex, int newIndex, int startIndex)
  {
    int i;
    // Counts list entries at or below the candidate position, then repeats from there with the
    // raised position until no new entries are passed.
    for(i = startIndex;i < size && list[i] <= newIndex ;i++ ){}
    if(i == startIndex)
        return newIndex;
    if(i == size)
        return oriIndex + i;
    return getRecOffsetPosition(oriIndex, oriIndex + i, i);
  }

  /** Increment every element >= #value#. */

  public void incElements(int value)
  {
    // Walks the whole array, slots past size included; those stale slots may change too but stay
    // unused.
    if (list == null || list.length == 0)
        return;
    for (int i = 0; i < list.length; i++)
    {
      if(list[i] >= value)
          list[i]++;
    }
  }

  /** Decrement every element >= #value#. */
  public void decElements(int value)
  {
    if (list == null || list.length == 0)
        return;
    for (int i=0; i < list.length; i++)
    {
      if(list[i] >= value)
          list[i]--;
    }
  }

  /** Get position translated by the number of positions
   * in this list that are at or before it.
   */

  public int getOffsetPosition(int index)
  {
    if (list == null || list.length == 0)
      return index;

    int i;
    for (i = 0; i < size && list[i] <= index; i++) {}

    if (i == 0)
        return index;
    // Every entry lies at or below index, so it moves up by the whole size.
    if (i ==  size)
        return index + i;
    return getRecOffsetPosition(index, index + i, i);
  }

  /** @returns 0 if the list is empty.
   *  @returns Returns position of value# in #list# for insertion */

  private int getPosition(int value)
  {
      // Get position of first value in #list# > #value#.

      if (size == 0) return 0;      // Special case: First entry in list for insertion.
      for (int i = 0; i< size; i++)
      {
          // Returns the first slot holding a larger value, so equal values go after existing ones
          // and duplicates are kept.
          if (list[i] > value)
          {
              return i;
          }
      }
      return size;  // => value at end of list.
  }

  /** Insert value #i# into list position get via getPosition(#i#) and increase
   * list size. */
  public void insertI(int i)
  {
      // After removeI or removeAll the array is null and growth starts again from one slot.
      if (list == null || list.length == 0)
      {
          // No array yet.
          list = new int[1];
      }
      else if (size == list.length)
      {
          int[] temp = new int[2 * list.length];
          System.arraycopy(list, 0, temp, 0, list.length);
          list = temp;
      }

      // Growth happens first, so the shift below always has room for one more element.
      int position = getPosition(i);

      if (position != size)
      {
          // Shift all values to the right (up) of where we are insert value.
          System.arraycopy(list, position, list, position + 1, size - position);
      }

      list[position] = i;
      size++;
  }

  /** Remove value #i# from list and decrease list size. */
  public void removeI(int i)
  {
      if (size == 0)
      {
          return;           // Nothing can happen.
      }

      // Removes only the first match; a missing value leaves the list unchanged.
      for (int j = 0; j < size; j++)
      {
          if (list[j] == i)
          {
              if (size == 1)
              {
                  // list will be empty after this method is called.
                  list = null;
                  size = 0;
              }
              else
              {
                  // Each removal makes a new array of exactly size-1, so the next insert must grow
                  // again.
                  int[] temp = new int[size - 1];
                  System.arraycopy(list, 0, temp, 0, j);
                  System.arraycopy(list, j + 1, temp, j, size - j - 1);
                  list = temp;
                  size -- ;
              }
              break;    // Only one value can be removed at a time.
          }
      }
  }


  /** Re-set everything to an empty list. */
  public void removeAll()
  {
      list = null;
      size = 0;
  }


  /** @returns true if the int #i# is in the list. */
  public boolean includesI(int i)
  {
      if (size == 0)        // Empty list.
      {
          return false;
      }

      for (int j = 0; j < size; j++)
      {
          if (list[j] == i)
          {
              // int is in list.
              return true;
          }
      }
      // Didn't find int in list:
      return false;
  }


}

// end of file
