// Stands in for Luban (top.zibin.luban, image compression; no registry serves the API the app uses): says which paths are to be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
