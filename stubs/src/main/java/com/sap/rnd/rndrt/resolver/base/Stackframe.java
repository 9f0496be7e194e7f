// Stand-in for the RND parser runtime's com.sap.rnd.rndrt.resolver.base.Stackframe: the frame of a grammar
// rule being run, linked to the frame it was called from.
package com.sap.rnd.rndrt.resolver.base;

public class Stackframe {
    /** The rule's description (an IRuleInfo). */
    public Object m_rule_info;
    /** The frame this rule was called from. */
    public FramePtr m_save_BP;

    /** @return the number of frames below this one */
    public int getParentDepth() {
        int depth = 0;
        for (FramePtr p = m_save_BP; !p.is_null(); p = p.getStackframe().m_save_BP) {
            depth++;
        }
        return depth;
    }

    @Override
    public String toString() {
        return String.valueOf(m_rule_info);
    }
}
