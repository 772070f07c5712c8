package radiobutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.bralato.ikuzo.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/** Material themed extension of {@link AppCompatRadioButton}. */
public final class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Each row fixes both enabled and checked, so exactly one row matches any state. Row i takes
   * colors[i] in getMaterialThemeColorsTintList, so the two orders must stay in step.
   */
  public static final int[][] ENABLED_CHECKED_STATES =
      new int[][] {
        {android.R.attr.state_enabled, android.R.attr.state_checked},
        {android.R.attr.state_enabled, -android.R.attr.state_checked},
        {-android.R.attr.state_enabled, android.R.attr.state_checked},
        {-android.R.attr.state_enabled, -android.R.attr.state_checked},
      };
  /**
   * Built on first use and then reused, so theme attributes are read only once per instance.
   */
  public ColorStateList materialThemeColorsTintList;
  /**
   * Whether the Material theme tint is wanted. It is read from useMaterialThemeColors and defaults to
   * false.
   */
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    super(
        MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs);
    Context context2 = getContext();
    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context2,
            attrs,
            R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // buttonTint is read only when present. Otherwise no tint is set here.
    if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2, a, R.styleable.MaterialRadioButton_buttonTint));
    }
    useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
    // Recycled once both indexes are read. The array must not be touched after this.
    a.recycle();
  }

  /**
   * Lazily builds the four-state list and stores it in materialThemeColorsTintList.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeColorsTintList == null) {
      int colorPrimary = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorControlNormal = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

      int[] colors =
          new int[] {
            // Enabled and checked.
            MaterialColors.layer(colorSurface, colorPrimary, 1.0F),
            // Enabled and unchecked.
            MaterialColors.layer(colorSurface, colorControlNormal, 0.54F),
            // Disabled and checked.
            MaterialColors.layer(colorSurface, colorControlNormal, 0.38F),
            // Disabled and unchecked.
            MaterialColors.layer(colorSurface, colorControlNormal, 0.38F)
          };
      materialThemeColorsTintList = new ColorStateList(ENABLED_CHECKED_STATES, colors);
    }
    return materialThemeColorsTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // If using Material theme colors but no button tint has been set, apply the tint.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Turning the flag off passes null but keeps the list cached for a later true.
    CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }
}
