/*
 * Provides a one-column table model over the owner DefaultModel's tree, giving each row its node's
 * header object. Root, tree and row lookup are all delegated to the owner, so both models show the
 * same rows. The column name comes from the owner's headerValue. Cells report as not editable, yet
 * setValueAt still writes text into the header object for column 0.
 */
package com.sap.jnet.u.g.c.treetable;

class HeaderModel extends DefaultModel {

    private final DefaultModel owner;

    /**
     * super(root) builds an empty column list, which the fixed single column never uses.
     */
    public HeaderModel(final DefaultModel owner, final ITreeTableNode root) {
        super(root);
        this.owner = owner;
    }

    
    public Object getRoot() {
        return owner.getRoot();
    }

    public InnerTree getTree() {
        return owner.getTree();
    }

    /**
     * Setting the tree here sets it on the owner.
     */
    public void setTree(InnerTree tree) {
        owner.setTree(tree);
    }


    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(final int columnIndex) {
        if (null == owner.headerValue) return null;
        return owner.headerValue.getText();
    }
    
    public Object getColumnValue(final int columnIndex) {
        return owner.headerValue;    
    }

    public Class getColumnClass(final int columnIndex) {
        return DefaultModel.objectClass == null ? (DefaultModel.objectClass = classForName("java.lang.Object")) : DefaultModel.objectClass;
    }

    public boolean isCellEditable(final int row, final int column) {
        return false;
    }

    /**
     * The column index is ignored: every column yields the row node's header object, or null when
     * the row has no node.
     */
    public Object getValueAt(final int row, final int column) {
        final Object object = owner.nodeForRow(row);
        return (null == object) ? null : ((ITreeTableNode)object).getHeaderObject();
    }

    public void setValueAt(final Object value, final int row, final int column) {
        if (column != 0) return;
        final Object object = this.owner.nodeForRow(row);
        if (null != object && object instanceof ITreeTableNode) {
            final IUserObject headerObj = ((ITreeTableNode)object).getHeaderObject();
            if (null != headerObj) {
                headerObj.setText(value.toString());
            }
        }
    }

    /**
     * Updates this model first, then the owner.
     */
    public void updateModel() {
        super.updateModel();
        owner.updateModel();
    }

}
