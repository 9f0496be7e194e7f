package com.sap.jnet;

import java.util.Vector;

/**
 * A command that bundles other commands, kept in insertion order.
 */
public class JNetCommandScript extends JNetCommand {

  private Vector vCmds_ = new Vector();


  /**
   * Creates an empty command script with the given originator type.
   */
  public JNetCommandScript(int originator) {
    // Command type CMD_SCRIPT identifies a script.
    super(CMD_SCRIPT, originator, null);
  }


  public void addCommand(JNetCommand cmd) {
    // Null commands are silently dropped, so getCommands never yields null entries.
    if (cmd != null) 
      vCmds_.add(cmd);
  }
  

  /**
   * Returns a new array each call; changing it does not affect the script.
   */
  public JNetCommand [] getCommands() {
    return (JNetCommand []) vCmds_.toArray(new JNetCommand[vCmds_.size()]);
  }

}
