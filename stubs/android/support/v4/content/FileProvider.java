// Stand-in for the support library's v4 FileProvider (not served as a jar): the androidx FileProvider stand-in under its old name.
package android.support.v4.content;

public class FileProvider extends androidx.core.content.FileProvider {
}
