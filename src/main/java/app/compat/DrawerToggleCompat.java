/*
 * Container for a margin layout-params type that adds a gravity field and for a no-argument
 * Callback interface; the abstract outer class holds nothing else.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.R;

public abstract class DrawerToggleCompat {
    public static class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity;

        public DrawerLayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
            // Default for params built in code: start edge, centered vertically.
            this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }

        public DrawerLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            this.gravity = 0;

            TypedArray array = c.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
            // Index 0 of the ActionBarLayout styleable is read as the gravity, falling back to 0
            // when the XML leaves it unset.
            this.gravity = array.getInt(0, 0);
            array.recycle();
        }

        public DrawerLayoutParams(DrawerLayoutParams source) {
            super(source);
            this.gravity = 0;
            this.gravity = source.gravity;
        }

        public DrawerLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            // The source is typed as generic params, so only its width and height copy over and
            // gravity stays 0.
            this.gravity = 0;
        }

    }

    public interface Callback {
        void invoke();
    }
}
