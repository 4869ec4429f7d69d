// Stand-in for Glide's Transition (not served as a jar with its AAR-only dependencies): how a loaded resource is shown.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
