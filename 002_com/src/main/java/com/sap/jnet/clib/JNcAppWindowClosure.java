/*
 * Dispatches window actions by the first character of the action command: relabel and repaint,
 * open the debug options dialog, open the command frame, zoom in or out, open print preview, or
 * reload test data. Reloading walks a list of files taken from the FILE_LIST parameter and keeps
 * its position across calls. When no list can be had, it derives the next numbered file name from
 * the window's current file.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.AbstractAction;

class JNcAppWindowClosure
extends AbstractAction
{

  /**
   * Cached reload list; it is filled once and reused on later reloads.
   */
  private String[] fnsReload_;
  /**
   * Index of the next list entry to load.
   */
  private int iFnsReload_;
  /**
   * Index the list wraps back to after its last entry; it stays 0 unless an entry is marked
   * ",REPEAT".
   */
  private int iFnsRepeat_;
  private int qReloads_;
  private final JNcAppWindow window;

  JNcAppWindowClosure(JNcAppWindow win)
  {
    window = win;
    fnsReload_ = new String[0];
    iFnsReload_ = 0;
    iFnsRepeat_ = 0;
    qReloads_ = 0;
  }

  /**
   * For "data.3.xml" the number 3 becomes 4, giving "data.4.xml"; for "data.xml" the reload count
   * is inserted, giving "data.2.xml" on the second reload. Returns null when the name does not end
   * in ".xml" or the derived file does not exist.
   */
  private String getTestFileName()
  {
    if (!U.isString(window.fn_))
      return null;
    if (!window.fn_.endsWith(".xml"))
      return null;
    String fn = null;
    String s = window.fn_.substring(0, window.fn_.length() - 4);
    int q = qReloads_;
    int p = s.lastIndexOf('.');
    if (p > 0)
    {
      q = U.parseInt(s.substring(p + 1), -1);
      if (q > 0) {
        q++;
      } else {
        q = qReloads_;
      }
      s = s.substring(0, s.lastIndexOf('.'));
    }
    s += "." + Integer.toString(q) + ".xml";
    if (U.isString(s) && !(new File(s)).isFile())
    {
      return null;
    }
    else
    {
      return s;
    }
  }

  public void actionPerformed(ActionEvent event)
  {
    // the first character of the action command selects the action
    char c = event.getActionCommand().charAt(0);
    switch (c)
    {
      case '\013':
        window.pg_.localizeLabels();
        window.repaintAll();
        break;

      case '\004':
        new JNcAppWindow.DebugOptionsDialog(window).setVisible(true);
        break;

      case '\003':
        new JNcAppWindow.CommandFrame(window.jnet_);
        break;

      case '\030':
        window.jnet_.processCommand(new JNetCommand(JNetCommand.ZOOM_IN, JNetCommand.Originator.COMMAND), null);
        break;

      case '\031':
        window.jnet_.processCommand(new JNetCommand(JNetCommand.ZOOM_OUT, JNetCommand.Originator.COMMAND), null);
        break;

      case '\020':
        window.jnet_.processCommand(new JNetCommand(JNetCommand.PRINT_PREVIEW, JNetCommand.Originator.COMMAND), null);
        break;

      // The count is raised before getTestFileName runs, so the first reload of "data.xml" looks
      // for "data.1.xml".
      case '\f':
      {
        qReloads_++;
        String[] params = fnsReload_;
        if (!U.isArray(fnsReload_))
          fnsReload_ = params = U.parseParameterList(window.jnet_.getParam(JNet.Params.FILE_LIST), 40, ";");
        // If the parameter does not parse into a list, it is treated as the path of a file holding
        // one name per line. On an IOException the error is traced and the numbered-name fallback
        // below is used.
        if (!U.isArray(params))
        {
          String fileName = window.jnet_.getParam(JNet.Params.FILE_LIST);
          try
          {
            BufferedReader reader = new BufferedReader(new FileReader(fileName));
            ArrayList list = new ArrayList();
            while (reader.ready())
            {
              String line = reader.readLine();
              if (line != null)
                list.add(line);
            }
            reader.close();
            fnsReload_ = params = (String[])list.toArray(new String[list.size()]);
          }
          catch (IOException e)
          {
            UTrace.dump(e);
            UTrace.out.println("Error when loading test data: " + e.getMessage());
          }
        }
        if (U.isArray(params))
        {
          String fileName = params[iFnsReload_];
          // The marker sets where the loop restarts. For [a, "b,REPEAT", c], the loads run a, b,
          // c, b, c and so on.
          if (fileName.endsWith(",REPEAT"))
          {
            fileName = fileName.substring(0, fileName.length() - 7);
            iFnsRepeat_ = iFnsReload_;
          }
          window.loadTestdata(fileName);
          iFnsReload_++;
          if (iFnsReload_ >= params.length)
            iFnsReload_ = iFnsRepeat_;
        }
        else
        {
          String fileName = getTestFileName();
          window.loadTestdata(fileName);
        }
        break;
      }
    }
  }

}
