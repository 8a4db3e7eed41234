// Stand-in for Luban, which no registry serves here: decides which loaded images get compressed.
package top.zibin.luban;

public interface CompressionPredicate {

    /** True to compress the image at this path, false to pass it through unchanged. */
    boolean apply(String path);
}
