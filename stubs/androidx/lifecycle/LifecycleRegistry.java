// Stand-in for androidx.lifecycle:lifecycle-runtime's LifecycleRegistry (not served as a jar): keeps the state and tells observers of every event in order.
package androidx.lifecycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the owner's state and, while the owner is reachable, steps each observer one event at a
 * time up or down to it, in the order observers were added.
 */
public class LifecycleRegistry extends Lifecycle {

    private final WeakReference<LifecycleOwner> mOwner;
    private final LinkedHashMap<LifecycleObserver, Entry> mObservers = new LinkedHashMap<>();
    private State mState = State.INITIALIZED;

    private static final class Entry {
        State state;
        final LifecycleEventObserver observer;

        Entry(LifecycleObserver o, State s) {
            observer = Lifecycling.lifecycleEventObserver(o);
            state = s;
        }
    }

    /**
     * Unlike the library, this stub never checks that calls come from the main thread.
     */
    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = new WeakReference<>(owner);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void setCurrentState(State state) {
        moveTo(state);
    }

    public void handleLifecycleEvent(Event event) {
        moveTo(event.getTargetState());
    }

    private void moveTo(State next) {
        if (mState == next) {
            return;
        }
        mState = next;
        sync();
        if (mState == State.DESTROYED) {
            mObservers.clear();
        }
    }

    private void sync() {
        LifecycleOwner owner = mOwner.get();
        if (owner == null) {
            return;
        }
        for (Map.Entry<LifecycleObserver, Entry> e : new ArrayList<>(mObservers.entrySet())) {
            if (!mObservers.containsKey(e.getKey())) {
                continue;
            }
            bring(owner, e.getValue(), mState);
        }
    }

    private static void bring(LifecycleOwner owner, Entry entry, State target) {
        while (entry.state.compareTo(target) < 0) {
            Event up = Event.upFrom(entry.state);
            if (up == null) {
                break;
            }
            entry.state = up.getTargetState();
            entry.observer.onStateChanged(owner, up);
        }
        while (entry.state.compareTo(target) > 0) {
            Event down = Event.downFrom(entry.state);
            if (down == null) {
                break;
            }
            entry.state = down.getTargetState();
            entry.observer.onStateChanged(owner, down);
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        Entry entry = new Entry(observer, mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        mObservers.put(observer, entry);
        LifecycleOwner owner = mOwner.get();
        if (owner != null && mState != State.DESTROYED) {
            bring(owner, entry, mState);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }
}
