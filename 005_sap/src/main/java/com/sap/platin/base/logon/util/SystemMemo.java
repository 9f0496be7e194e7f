package com.sap.platin.base.logon.util;

import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

/**
 * Panel to display the info/memo.
 *
 */
public class SystemMemo extends JPanel
{
    // Target for description.
    private Object mSle;
    private Landscape mLand;
    private BasicJTextArea mMemoText;

    public static final String kPropertyHide = "glf_memoShowHide";
    public static final String kPropertySaved = "glf_memoSaved";

    public SystemMemo()
    {
        initComponents();
    }

    /**
     * Open the memo/description field for the given
     * SystemListElement.
     * @param sle SystemListElement whose description should be showed in this object.
     */
    public void setSystemListElement(SystemListElement sle)
    {
        // Switching to a different element saves the old memo first; the saved text goes to the
        // element that is still held in mSle.
        if(mSle != null && !mSle.equals(sle)){
            // Save the values since the target has been changed
            saveDescription();
        }
        mSle = sle;
        T.race("GLF2", "SystemMemo.setSystemListElement() " + sle);

        String desc = null;
        // A link without a target, or a non-leaf element, shows empty text and cannot be edited.
        if(sle != null && sle.isLeaf() && hasTarget()){
            desc = ((SystemListElement)getTarget()).getMemo();
            mMemoText.setEditable(true);
        }else{
            mMemoText.setEditable(false);
        }
        mMemoText.setText(desc == null ? "" : desc);
        mMemoText.setCaretPosition(0); // Always start at begining
    }

    /**
     * Open the memo/description field for the given
     * LandscapeWorkspaceTreeNode.
     * @param land Lanscape which contains sle.
     * @param sle LandscapeWorkspaceTreeNode data element whose description should be showed in this object.
     */
    public void setSystemListElement(Landscape land, LandscapeWorkspaceTreeNode sle)
    {
        // mLand is replaced only after the save, so the previous memo is written with the previous
        // landscape.
        if(mSle != null && !mSle.equals(sle)){
            // Save the values since the target has been changed
            saveDescription();
        }
        mSle = sle;
        mLand = land;
        T.race("GLF2", "SystemMemo.setSystemListElement() " + sle);

        String desc = null;
        if(sle != null && sle.isLeaf() && hasTarget()){
            desc = ((LandscapeItem)getTarget()).getMemo(mLand);
            // The text is editable only if the item's service in this landscape allows editing.
            mMemoText.setEditable(((LandscapeItem)getTarget()).getService(mLand).isEditable());
        }else{
            mMemoText.setEditable(false);
        }
        mMemoText.setText(desc == null ? "" : desc);
        mMemoText.setCaretPosition(0); // Always start at begining
    }

    private void initComponents()
    {
        // Create components

        // Use a BorderLayout
        this.setLayout(new BorderLayout());
        setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        mMemoText = new BasicJTextArea();
        mMemoText.setRows(10);
        mMemoText.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
        JScrollPane sp = new JScrollPane(mMemoText);
        add(sp, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        add(buttonPanel, BorderLayout.SOUTH);
        JButton but;
        Handler handler = new Handler();

        String memoStr = Language.getLanguageString("glf_memo", "Memo");
        memoStr = Language.getLanguageString("glf_hideDetailCol","Hide {0}",memoStr);
        but = new JButton(memoStr);
        but.setActionCommand("cancel");
        but.addActionListener(handler);
        buttonPanel.add(but);
    }


    /**
     * The save must run before the fields are cleared, because saveDescription reads mMemoText and
     * mSle. No setter may be called after this.
     */
    public void cleanUp()
    {
        saveDescription();
        mMemoText = null;
        mSle = null;
        mLand = null;
    }


    //==========================================================================

    @Override
    public void setVisible(boolean visible) {
        // Text is saved on hide only, so an edit made while shown stays in the text area until
        // hide, a target switch or cleanUp.
        if(!visible)
            saveDescription();
        super.setVisible(visible);
    }

    /**
     * When hiding set this panel it must always set the description, e.g. the text must
     * be saved before.
     */
    private void saveDescription()
    {
        if(mSle == null)
            return;

        if(mSle instanceof SystemListElement){
            SystemListElement sle = (SystemListElement)mSle;
            if(sle != null && sle.isLeaf() && hasTarget()){
                // The target is a system, set description
                SystemListElement target = (SystemListElement)getTarget();
                String text = mMemoText.getText();
                if(text.length() == 0)
                    text = null;
                // When the stored memo is null this always saves, even if text is also null, so
                // clearing an already empty memo still fires kPropertySaved.
                if(target.getMemo() == null || !target.getMemo().equals(text)){
                    target.setMemo(text);
                    firePropertyChange(kPropertySaved, target, text);
                }
            }
        }else{
            // Any mSle that is not a SystemListElement is taken to be a LandscapeWorkspaceTreeNode
            // and is cast as a LandscapeItem below.
            LandscapeWorkspaceTreeNode sle = (LandscapeWorkspaceTreeNode)mSle;
            if(sle != null && sle.isLeaf() && hasTarget()){
                // The target is a system, set description
                LandscapeItem lse = (LandscapeItem)mSle;
                String text = mMemoText.getText();
                if(text.length() == 0)
                    text = null;
                String current = lse.getMemo(mLand);
                // Null and empty are treated alike, so an empty text over a null memo does not
                // count as a change.
                if((current == null && text != null) || (current != null && !current.equals(text))) {
                    lse.setMemo(mLand, text);
                    firePropertyChange(kPropertySaved, lse, text);
                }
            }
        }
    }


    /**
     * A link resolves to its target, so the memo is read from and written to the target. A link
     * without a target falls back to itself.
     */
    private Object getTarget()
    {
        if(mSle instanceof SystemListElement){
            SystemListElement sle = (SystemListElement)mSle;
            SystemListElement target = sle;
            // For links use the link target if there is one.
            if(sle.isLink()){
                target = sle.getLinkTarget();
                if(target == null)
                    target = sle;
            }
            return target;
        }else{
            return mSle;
        }
    }

    /**
     * Checks whether the current target has a valid target or not.
     * @return true if the target exists else false,
     */
    private boolean hasTarget()
    {
        if(mSle instanceof SystemListElement){
            // Check if this is a link and the link is valid.
            SystemListElement sle = (SystemListElement)mSle;
            if(sle.isLink() && sle.getLinkTarget() == null)
                return false;
        }
        // All other cases have a valid target.
        return true;
    }


    class Handler implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            String command = e.getActionCommand();
            if(command.equals("cancel")){
                // Old TRUE and new FALSE always differ, so the hide event always reaches the
                // listeners.
                firePropertyChange(kPropertyHide, Boolean.TRUE, Boolean.FALSE);
            }
        }
    }
}
