// Stand-in for androidx.lifecycle:lifecycle-livedata-core's Observer (not served as a jar).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
