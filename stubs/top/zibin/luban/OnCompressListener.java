// Stand-in for Luban, which no registry serves here: receives the progress of a compression, on
// the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Called before each loaded image is handled. */
    void onStart();

    /** The compressed file, or the original one when it was not compressed. */
    void onSuccess(File file);

    void onError(Throwable e);
}
