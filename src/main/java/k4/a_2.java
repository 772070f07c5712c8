package k4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.activity.y;
import androidx.appcompat.widget.u_2;

import com.bralato.ikuzo.R;

import g4.n_2;

import l4.c;

import p0.b_2;

/** Material themed extension of {@link u_2}. */
public final class a_2 extends u_2 {

  /**
   * Each row fixes both enabled and checked, so exactly one row matches any state. Row i takes
   * colors[i] in getMaterialThemeColorsTintList, so the two orders must stay in step.
   */
  public static final int[][] h =
      new int[][] {
        {android.R.attr.state_enabled, android.R.attr.state_checked},
        {android.R.attr.state_enabled, -android.R.attr.state_checked},
        {-android.R.attr.state_enabled, android.R.attr.state_checked},
        {-android.R.attr.state_enabled, -android.R.attr.state_checked},
      };
  /**
   * Built on first use and then reused, so theme attributes are read only once per instance.
   */
  public ColorStateList f;
  /**
   * Whether the Material theme tint is wanted. It is read from attribute index 1 and defaults to
   * false.
   */
  public boolean g;

  public a_2(Context context, AttributeSet attrs) {
    super(
        v4.a_2.a(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs);
    Context context2 = getContext();
    TypedArray a =
        n_2.d(
            context2,
            attrs,
            y.l0,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // Index 0 is read only when present. Otherwise nothing is passed to b_2.c here.
    if (a.hasValue(0)) {
      b_2.c(this, c.a(context2, a, 0));
    }
    g = a.getBoolean(1, false);
    // Recycled once both indexes are read. The array must not be touched after this.
    a.recycle();
  }

  /**
   * Lazily builds the four-state list and stores it in f.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (f == null) {
      int[][] states = h;
      int colorPrimary = z2.a_2.u(this, R.attr.colorControlActivated);
      int colorControlNormal = z2.a_2.u(this, R.attr.colorOnSurface);
      int colorSurface = z2.a_2.u(this, R.attr.colorSurface);

      int[] colors =
          new int[] {
            // Enabled and checked.
            z2.a_2.C(1.0F, colorSurface, colorPrimary),
            // Enabled and unchecked.
            z2.a_2.C(0.54F, colorSurface, colorControlNormal),
            // Disabled and checked.
            z2.a_2.C(0.38F, colorSurface, colorControlNormal),
            // Disabled and unchecked.
            z2.a_2.C(0.38F, colorSurface, colorControlNormal)
          };
      f = new ColorStateList(states, colors);
    }
    return f;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // If using Material theme colors but no button tint has been set, apply the tint.
    if (g && b_2.a(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.g = useMaterialThemeColors;
    // Turning the flag off passes null but keeps f cached for a later true.
    b_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }
}
