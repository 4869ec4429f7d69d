// Stand-in for Material Components' ShapeAppearanceModel (not served as a jar): keeps the corner family and size.
package com.google.android.material.shape;

public class ShapeAppearanceModel {

    public static final class Builder {
        private int mCornerFamily;
        private float mCornerSize;

        public Builder setAllCorners(int cornerFamily, float cornerSize) {
            mCornerFamily = cornerFamily;
            mCornerSize = cornerSize;
            return this;
        }

        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(mCornerFamily, mCornerSize);
        }
    }

    private final int mCornerFamily;
    private final float mCornerSize;

    private ShapeAppearanceModel(int cornerFamily, float cornerSize) {
        mCornerFamily = cornerFamily;
        mCornerSize = cornerSize;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** 0 is rounded corners, 1 cut corners. */
    public int getCornerFamily() {
        return mCornerFamily;
    }

    public float getCornerSize() {
        return mCornerSize;
    }
}
