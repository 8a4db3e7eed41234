// Stand-in for the CC component bus library (com.billy.cc), which no registry serves here:
// receives the result of an asynchronous component call.
package com.billy.cc.core.component;

public interface IComponentCallback {

    void onResult(CC cc, CCResult result);
}
