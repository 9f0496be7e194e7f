package com.sap.platin.micro;

import java.security.Principal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * 
 * A principal identified by a name. The principals used by the GUI
 * are defined by the enum {@link Subjects}.
 *
 */
public class GuiPrincipal implements Principal {
  /**
   * These are the mPrincipalName keys for all principals used by the GUI.
   * These principals represent the resource code (libs / binaries),
   * the current user, its configuration, user scripts and so on.
   */
  public static enum Subjects {
    /**
     * The keys become principal names, so changing one changes the identity seen by anything that
     * checks principals by name.
     */
    SAPGUICore          ("SAPGUI:Core"),
    SAPGUIUser          ("SAPGUI:User"),
    SAPGUIUserScript    ("SAPGUI:UserScript"),
    SAPGUIPersonasScript("SAPGUI:PersonasScript"),
    SAPGUIConfiguration ("SAPGUI:Config"),
    SAPGUITrace         ("SAPGUI:Trace");
    
    private String mKey = "";
    /**
     * Enum constants are shared across the JVM, so the cached subject is reused by every caller.
     */
    private Subject mSubject = null;

    Subjects(String key) {
      mKey = key;
    }
    
    public String key() {
      return mKey;
    }
    
    public Subject subject() {
      return mSubject;
    }

    public void subject(Subject subject) {
      mSubject = subject;
    }
  }

  /**
   * This is the identifier of the principal.
   */
  String mPrincipalName = "<undefined>";
  
  /**
   * A null principal name is accepted and then returned by getName and toString.
   */
  public GuiPrincipal(String principalName) {
    mPrincipalName = principalName;
  }
  
  /** {@inheritDoc} */
  public String getName() {
    return mPrincipalName;
  }
  @Override
  public String toString() {
    return getName();
  }
  
  /**
   * Simple factory method to create a subject from an enum type.
   * @param s The enum associated with the Subject.
   * @return The subject associated with the enumeration.
   */
  public static Subject createSubject(Subjects s) {
    // The lookup and store are not synchronized, so two threads can each create a subject and the
    // last store wins.
    Subject retVal = s.subject();
    
    if (retVal == null) {
      // subject does not exist. create it.
      Principal p = new GuiPrincipal(s.key());
      Set<Principal> principals = Collections.synchronizedSet(new HashSet<Principal>());
      principals.add(p);
      // The subject is read only, so its principal and credential sets cannot be changed after
      // this point.
      Subject sub = new Subject(true, principals, Collections.emptySet(), Collections.emptySet());
      // The cache lets later calls with the same enum constant return this same subject.
      s.subject(sub);
      retVal = sub;
    }
    
    return retVal;
  }

}
