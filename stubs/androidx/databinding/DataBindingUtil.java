// Stand-in for androidx.databinding's DataBindingUtil (databinding-runtime, not served as a jar): inflates a layout and builds its binding class (XxxBindingImpl next to the abstract XxxBinding that asked).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public class DataBindingUtil {

    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    /** The abstract binding class whose static inflate/bind called into ViewDataBinding. */
    static Class<?> callerBindingClass() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement e : trace) {
            String name = e.getClassName();
            if (name.startsWith("androidx.databinding.")) {
                continue;
            }
            try {
                Class<?> c = Class.forName(name, false, DataBindingUtil.class.getClassLoader());
                if (ViewDataBinding.class.isAssignableFrom(c)) {
                    return c;
                }
            } catch (ClassNotFoundException ignored) {
                // keep looking
            }
        }
        throw new IllegalStateException("No binding class found for this call");
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                 boolean attachToParent, Object bindingComponent, Class<?> bindingClass) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        // When attaching, the library binds every view the inflation added to parent, which is
        // several for a merge layout; this stub binds only the parent's last child.
        if (attachToParent && parent != null) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) bind(root, bindingComponent, bindingClass);
    }

    static ViewDataBinding bind(View root, Object bindingComponent, Class<?> bindingClass) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null && bindingClass.isInstance(existing)) {
            return existing;
        }
        Class<?> impl = bindingClass;
        // The library picks the binding from its generated DataBinderMapper by layout id, not by
        // class name.
        if (Modifier.isAbstract(bindingClass.getModifiers())) {
            try {
                impl = Class.forName(bindingClass.getName() + "Impl", true, bindingClass.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("No implementation for binding " + bindingClass.getName(), e);
            }
        }
        try {
            Constructor<?> c = impl.getConstructor(DataBindingComponent.class, View.class);
            return (ViewDataBinding) c.newInstance(bindingComponent instanceof DataBindingComponent
                    ? bindingComponent : null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create binding " + impl.getName(), e);
        }
    }
}
