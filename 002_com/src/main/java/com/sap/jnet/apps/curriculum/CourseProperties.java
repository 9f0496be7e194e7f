/*
 * Holds a course's title and three settings groups: description, schedule and additional. Each
 * group keeps a selection index and three strings, and Schedule and Additional add fields of their
 * own. equals and hashCode compare the groups through U.equals, and clone copies each group so
 * edits to a copy leave the original's groups alone.
 */
package com.sap.jnet.apps.curriculum;

import com.sap.jnet.u.U;

class CourseProperties
  implements Cloneable
{
  class Description
    implements Cloneable
  {
    int iSelected = 0;
    String collection, language, arbitrary;
    /**
     * Requiring the exact same class means a Description never equals a Schedule or an Additional,
     * even when the shared fields match.
     */
    public boolean equals (Object o)
    {
      if (o == null || o.getClass() != getClass()) return false;
      Description d = (Description) o;
      if (iSelected != d.iSelected || !U.equals (collection, d.collection) 
      ||  !U.equals(language, d.language) || !U.equals(arbitrary, d.arbitrary))
        return false;

      return true;
    }
    /**
     * Subclasses keep this hash of the base fields only. That stays consistent with their wider
     * equals, because equal objects always share these fields.
     */
    public int hashCode ()
    {
      return java.util.Objects.hash (iSelected, collection, language, arbitrary);
    }
    public Object clone ()
    {
      try {
        return super.clone ();
      }
      catch (CloneNotSupportedException e) {
        return null;
      }
    }
  }

  class Schedule extends Description
  {
    String country;
    String country_strict;
    
    /**
     * country_strict is not compared.
     */
    public boolean equals (Object o)
    {
      // The cast cannot fail, because super.equals already required the same class.
      if (!super.equals(o)) return false;
      if (!U.equals(country, ((Schedule) o).country)) return false;
      
      return true;
    }

  }

  class Additional extends Description
  {
    String label, url;
    public boolean equals (Object o)
    {
      return (super.equals (o) && U.equals (label, ((Additional) o).label) && U.equals (url, ((Additional) o).url));
    }
  }

  Description description = new Description ();
  Schedule schedule = new Schedule ();
  Additional additional = new Additional ();
  String title;

  /**
   * Uses the usual 17/37 fold over the parts and skips null parts, so a null title contributes
   * nothing.
   */
  public int hashCode() {
    int r = 17;
    if (description != null)
      r = 37*r + description.hashCode();
    if (schedule != null)
      r = 37*r + schedule.hashCode();
    if (additional != null)
      r = 37*r + additional.hashCode();
    if (title != null)
      r = 37*r + title.hashCode();
    return r;
  }

  public boolean equals(Object oth)
  {
    if (this == oth)
      return true;

    // instanceof, unlike the nested classes' class check, also accepts subclasses of
    // CourseProperties.
    if (!(oth instanceof CourseProperties))
      return false;

    CourseProperties other = (CourseProperties)oth;

    if (U.equals (description, other.description) && U.equals (schedule, other.schedule)
    && U.equals (additional, other.additional) && U.equals(title, other.title))
      return true;

    return false;

  }
  /**
   * Each group is cloned separately, so changing the copy's description, schedule or additional
   * leaves the original unchanged. The strings are shared between the two.
   */
  public Object clone()
  {
    CourseProperties cln = null;
    try {
      cln = (CourseProperties) super.clone();
      cln.description = (Description) description.clone();
      cln.schedule = (Schedule) schedule.clone();
      cln.additional = (Additional) additional.clone();
    }
    catch (CloneNotSupportedException e) {
    }
    return cln;
  }
  /**
   * Only the description and schedule fields appear; title, additional and country_strict are left
   * out.
   */
  public String toString()
  {
    return "D: " + description.iSelected + "/" + description.collection + "/"
            + description.language + "/" + description.arbitrary
            + ", S: " + schedule.iSelected + "/" + schedule.collection + "/"
            + schedule.language + "/" + schedule.country + "/"
            + schedule.arbitrary;

  }

}
