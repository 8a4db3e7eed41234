// Stand-in for the CC component bus library (com.billy.cc), which no registry serves here:
// a component answers the calls addressed to its name; see CC.
package com.billy.cc.core.component;

public interface IComponent {

    /** The name that callers pass to CC.obtainBuilder(name). */
    String getName();

    /**
     * Handles a call. Returns false when the result was already sent with CC.sendCCResult, true when
     * it will be sent later (the call stays open until then).
     */
    boolean onCall(CC cc);
}
