/* Stand-in for the class of the same name of the yFiles graph layout library (not served by a package registry). */
package y.layout;

import y.base.EdgeCursor;

/** After the core layout, gives each edge label the parameter of its preferred placement. */
public class LabelLayoutTranslator extends AbstractLayoutStage {
  public LabelLayoutTranslator() {
  }

  public void doLayout(LayoutGraph g) {
    doLayoutCore(g);
    for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
      EdgeLabelLayout[] ls = g.getLabelLayout(ec.edge());
      for (int i = 0; i < ls.length; i++) {
        if (ls[i] instanceof EdgeLabelLayoutImpl && ls[i].getLabelModel() != null) {
          EdgeLabelLayoutImpl l = (EdgeLabelLayoutImpl) ls[i];
          l.setModelParameter(l.getLabelModel().createModelParameter(l.getPreferredPlacement()));
        }
      }
    }
  }
}
