package com.sap.jnet.apps.aii;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcDialogFrame;
import com.sap.jnet.u.U;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

/**
 * This class is responsible for invoking the dialog which is used to
 * display the properties of an activity.
 *
 */
public class ActivityParametersDlg
    extends JNcDialogFrame
{
    private JNetNodePic node_;

    /**
     * Construct. Create panel. Set size.
     */
    public ActivityParametersDlg(JNet jnet, JNetNodePic node)
    {
        super(jnet);
        setSize(500,500);
        node_=node;
        // The title is built from a text resource with the activity name merged in.
        title_ = U.mergeStrings(jnet_.getText("PROPS_DLG.TITLE"), new String[]{node.getActivityName()},38);
        contentPane_ = createPanel();
    }
	
    public ParametersPanel getPanel()
    {
        return (ParametersPanel)contentPane_;
    }

    /**
     * If OK is pressed, then the parameters of the nodes are updated
     */
    public void actionPerformed(ActionEvent e)
    {
		String cmd = e.getActionCommand();
        // Only OK writes the panel's values back to the node; every command is still passed to the
        // superclass, which handles closing.
        if ("OK".equals(cmd)){
			node_.updateRuntimeProps(getPanel().getActiveParameterList());
			node_.updateTypeProps(getPanel().getParameterDefList());
            // Runtime props must be updated before the parameter node is refreshed from them, and
            // the tooltip last so it shows the new values.
            node_.updateRuntimeParamNodeOfAct(node_.getParameterNodeSuccessor());
			node_.setToolTipText();
		}
        super.actionPerformed(e);
    }

	/**
	 * getPanel casts contentPane_ to ParametersPanel, so this must keep returning one.
	 */
	private JPanel createPanel() {
        return new ParametersPanel();
	}
}
