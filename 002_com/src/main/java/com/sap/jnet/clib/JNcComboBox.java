package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGCComboBox;

import java.util.ArrayList;

/**
 *  A JNcComboBox extends a UGCComboBox so that the texts of its
 *  items are taken from the language resource.
 *  Therefore, items are added to a JNcComboBox by their resource key.
 */
public class JNcComboBox
extends UGCComboBox
{

  private JNet jnet_;
  private String cn_;
  private ArrayList alKeys;


  /**
   *  Creates a new combo box whose entries are shown according to the
   *  current language.
   *
   *  @param jnet   reference to provider of runtime context
   *  @param cn resource specifier for retrieval of defined items
   */
  public JNcComboBox (JNet jnet, String cn)
  {
    super();
    alKeys = new ArrayList();
    // The trimmed class name is the default resource section; a non-null cn replaces it.
    cn_ = U.trimClassName(getClass().getName(), true);

    jnet_ = jnet;
    if (cn != null)
    {
      cn_ = cn;
    }
  }

  /**
   *  Same as {@link #JNcComboBox(JNet, String)} but
   *  with the class name as resource specifier.
   */
  public JNcComboBox (JNet jnet)
  {
    this(jnet, null);
  }

  /**
   *  Adds an item with the given resource key and the text found for
   *  that key in the language resource. If no text is found, a
   *  placeholder text is used.
   */
  public void addItem (String key)
  {
    // The key is stored as the item value and the localized text is shown, so lookups stay
    // independent of language.
    String value = jnet_.getText(cn_, key);
    if (value == null)
    {
      value = "? unknown language ?";
    }

    super.addItem(key, value);
  }

}
