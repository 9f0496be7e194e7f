/*
 * Find dialog for the pro app: a search field with a NEXT button, and a CLOSE button beside a
 * status label. Enter or NEXT searches, and Escape or CLOSE disposes the dialog. Each search
 * builds a FindRequest, passes it through checkLastFind and then the app window's findNext, and
 * shows a no-result text when nothing was found. For node searches the hit is also reported to the
 * window: NODE_FOUND when graph flag 7 is set, or EXPANDED with a collapse-tree path when the
 * found info has an end node. Closing the window calls findDialogClosed(0) on the app window.
 */
package com.sap.jnet.apps.pro;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeBorder;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGC;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class JNcFindDialog
extends com.sap.jnet.clib.JNcFindDialog
{

private static final String
  TITLE=		    "TITLE",
  FIND=		      "FIND",
  NEXT=		      "NEXT",
  CLOSE=	      "CLOSE";

private JTextField      tf_ = null;
private JLabel          statusText_ = null;
    protected JNcAppWindow  win_ = null;
	  protected FindRequest   findReq_ = null;
    protected boolean       isGantt_ = false;
    //-----------------------------------------------------------------//
	public JNcFindDialog
	  (JNet jnet                        // application
		)
	{
		super(jnet);
    // Component 1 must be a JNcAppWindow, because the cast fails otherwise; the same window
    // receives the dialog's events.
    win_ = (JNcAppWindow)jnet.getComponent(1);
    setListener(win_);
		// The pro texts are loaded only when the FIND text is missing, so a bundle that is already
		// loaded is not replaced.
		if (null == getText(FIND)) {
			jnet.loadResourceBundle("apps.pro.JNetTexts", null);
    }
    title_ = getText(TITLE);
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));
		p.setBorder(BorderFactory.createEmptyBorder(9,15,0,15));
		//-------------------------------------------------//
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEADING,0,0));
		JLabel tx = new JLabel(getText(FIND));
		tx.setFont(new Font(tx.getFont().getName(),Font.BOLD,tx.getFont().getSize()));
		panel.add(tx);
		panel.add(Box.createHorizontalStrut(2));
		tf_ = new JTextField();
    Dimension d = tf_.getPreferredSize();
    d.width = 150;
    tf_.setPreferredSize(d);
    panel.add(tf_);
		panel.add(Box.createHorizontalStrut(14));
    // Enter or NEXT searches, Escape or CLOSE closes the dialog
    AbstractAction action = new AbstractAction(){
                public void actionPerformed(ActionEvent ev)
                {
                  // Matches either a button's command string or a command whose first character
                  // has the key code of Enter (10) or Escape (27).
                  if (NEXT.equals(ev.getActionCommand()) || (int)ev.getActionCommand().charAt(0)==KeyEvent.VK_ENTER) {
                    performNEXT();
                  }  	  
                  else  if (CLOSE.equals(ev.getActionCommand()) || (int)ev.getActionCommand().charAt(0)==KeyEvent.VK_ESCAPE) {
                    dispose();
                  }  	  
                }
              };
    this.addWindowListener(
            new WindowAdapter(){
              public void windowClosed(WindowEvent e)
              {
                // Runs on every close, whether it came from CLOSE, Escape or the window frame.
                win_.findDialogClosed(0);
              }
            });
    UGC.createInputMap(p, action, new KeyStroke[]{KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0) ,KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)});
    JButton cmd = new JButton(getText(NEXT));
    cmd.addActionListener(action);
    cmd.setActionCommand(NEXT);
    // As default button, NEXT also fires on Enter through the root pane.
    getRootPane().setDefaultButton(cmd);
    panel.add(cmd);
		p.add(panel);
		//-------------------------------------------------//
		p.add(Box.createVerticalStrut(9));
		//-------------------------------------------------//
    JComponent pnl = new JPanel();
    // A 250 by 1 pixel colored panel serves as a horizontal separator line.
    pnl.setPreferredSize(new Dimension(250,1));
    pnl.setBackground(new Color(148,170,194));
    pnl.setOpaque(true);
		p.add(pnl);
		//-------------------------------------------------//
		p.add(Box.createVerticalStrut(9));
		//-------------------------------------------------//
		panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEADING,0,0));
		//-------------------------------------------------//
	  JButton cmd2 = new JButton(getText(CLOSE));
    cmd2.addActionListener(action);
    cmd2.setActionCommand(CLOSE);
	  panel.add(cmd2);
		//-------------------------------------------------//
		panel.add(Box.createHorizontalStrut(30));
		//-------------------------------------------------//
		statusText_ = new JLabel("");
		panel.add(statusText_);
		
		
	
		//-------------------------------------------------//
		p.add(panel);
				
		
		
		//-------------------------------------------------//
    contentPane_ = p;
    // The whole layout lives in contentPane_, and no separate button pane is used.
    buttonPane_ = null;
	}
  //-----------------------------------------------------------------//
  //                                                 //
  private static JNetTypeBorder         markerFrame_ = null;
  
  protected void performNEXT()       
                 
  {
    String s  = tf_.getText();
    // When U.isString rejects the text, the dialog closes instead of searching.
    if (!U.isString(s))
      dispose();
    else {
      // The marker border is created once and kept in a static field, so every dialog instance
      // shares it.
      if (markerFrame_==null)
        markerFrame_ = JNetTypeBorder.createInstance(
          (JNetTypeColor)jnet_.getType(1,"PROColor.Selection"),
          4,true);
      findReq_ = 
          new FindRequest(s, false,
          false, true, false, true, markerFrame_);
      // checkLastFind may hand back a different request, and its result is the one searched.
      findReq_=
        checkLastFind(findReq_);
      win_.findNext(findReq_);
      // A hit clears the status text; otherwise the NO_RES text is shown.
      if (!U.isArray(findReq_.getFound()))
        statusText_.setText(getText("NO_RES"));
      else
        statusText_.setText("");
      if (!isGantt_) {                    // looking for a node
        JNcAppWindow.FoundInfo fi = 
          win_.getFoundInfo();
        // Node reporting only happens when the window supplies found info.
        if (fi != null) {
          com.sap.jnet.graph.JNetNodePic startNd = fi.getNode(false);
          com.sap.jnet.graph.JNetNodePic endNd = fi.getNode(true);
          Event event = null;
          // The start node's parent is cast to this package's graph, which gives access to its
          // props and collapse tree.
          JNetGraphPic gp =
            (JNetGraphPic)startNd.getParent();
          if (endNd == null) {
            if (gp.props.getBoolean(7))
              event = new Event(jnet_, Event.NODE_FOUND, null,
                new String[] {startNd.getID()});
          }
          else {
          // report the path between endNd and the found node as expanded
            JNetGraph.Tree root = gp.getCollapseTree();
            if (root != null) {
              // The ids from endNd to the found node are sent as EXPANDED; Event puts several ids
              // into PATH and a single id into NODE.
              String path[] = root.getPath(endNd,startNd);
              event = new Event(jnet_, Event.EXPANDED, null,
                    path);
            }
          }
          if (event != null)
            win_.eventHappened(event);
        }
      }
      // The found index is advanced only after the event has been sent to the window.
      findReq_.incFoundIndex();
    }
  }
  //-----------------------------------------------------------------//
	}
//eor JNcFindDialog
//###################################################################
