// Stand-in for the DataBindingComponent interface the data-binding compiler generates (not served as a jar): the app declares no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
