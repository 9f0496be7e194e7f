// Stand-in for the RND parser runtime's pointer to a stack frame (the type of Path.m_BP and
// Stackframe.m_save_BP); a null pointer stands for the bottom of the stack.
package com.sap.rnd.rndrt.resolver.base;

public class FramePtr {
    private final Stackframe mFrame;

    public FramePtr(Stackframe frame) {
        mFrame = frame;
    }

    public boolean is_null() {
        return mFrame == null;
    }

    public Stackframe getStackframe() {
        return mFrame;
    }
}
