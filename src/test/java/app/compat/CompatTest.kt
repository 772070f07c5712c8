/*
 * Robolectric checks of the drawer and AppCompat compatibility classes. They cover the drawer
 * toggle's arrow progress and up-button descriptions, the state listener that makes an AppCompat
 * delegate and installs it as the view factory, the state saver, and drawer layout params with
 * their gravity. Two small activity subclasses set the scene. One uses a framework action bar
 * theme. The other lets a test replace its delegate after the activity is created.
 */
package app.compat

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import com.bralato.ikuzo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CompatTest {
  /** An activity with the framework action bar, which DrawerToggle drives when no delegate is given. */
  class ActionBarActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
      // The theme is set before super.onCreate, so the window is built with the framework dark
      // action bar.
      setTheme(android.R.style.Theme_Material_Light_DarkActionBar)
      super.onCreate(savedInstanceState)
    }
  }

  /** An AppCompat activity whose delegate a test can swap after it was created. */
  class SwappedDelegateActivity : AppCompatActivity() {
    var swapped: AppCompatDelegate? = null
    /**
     * Returns the normal delegate until swapped is set, so the activity's setup runs with the
     * default one.
     */
    override fun getDelegate(): AppCompatDelegate = swapped ?: super.getDelegate()
  }

  /**
   * Depth-first search for the first framework Toolbar in the view tree. The test reads the
   * navigation description from it.
   */
  private fun View.toolbar(): Toolbar? = this as? Toolbar
    ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).toolbar() } }

  @Test
  fun drawerToggleMovesTheArrowAndDescribesTheUpButton() {
    val activity = Robolectric.buildActivity(ActionBarActivity::class.java).setup().get()
    activity.actionBar!!.setDisplayHomeAsUpEnabled(true)
    val drawer = DrawerLayout(activity)
    val toggle = DrawerToggle(activity, drawer)
    val bar = activity.window.decorView.toolbar()!!
    assertTrue(toggle.delegate.isHomeAsUpEnabled)

    toggle.onDrawerSlide(drawer, 0.4f)
    assertEquals(0.4f, toggle.arrowDrawable.progress, 1e-4f)
    // A slide offset above 1 is clamped to full progress.
    toggle.onDrawerSlide(drawer, 1.2f)
    assertEquals(1f, toggle.arrowDrawable.progress, 1e-4f)
    toggle.onDrawerOpened(drawer)
    // Opening and closing the drawer set the up button's description to these two strings, and
    // closing also resets the arrow to 0.
    assertEquals("Close", bar.navigationContentDescription)
    toggle.onDrawerClosed(drawer)
    assertEquals(0f, toggle.arrowDrawable.progress, 1e-4f)
    assertEquals("Menu", bar.navigationContentDescription)
  }

  @Test
  fun stateListenerInstallsTheViewFactoryAndCreatesTheDelegateAndTheSaverSavesNothing() {
    val activity = Robolectric.buildActivity(SwappedDelegateActivity::class.java).setup().get()
    // With nothing to save, the saver's bundle is empty.
    assertTrue(ActivityStateSaver(activity).saveState().isEmpty)

    val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Ikuzo)
    val delegate = AppCompatDelegate.create(themed, Dialog(themed).window!!, null)
    activity.swapped = delegate
    // There is no factory before the listener runs, so the later assertion shows that the listener
    // installed the swapped delegate as the inflater's factory.
    assertNull(LayoutInflater.from(themed).factory2)
    AppCompatStateListener(activity).onContextAvailable(activity)
    assertSame(delegate, LayoutInflater.from(themed).factory2)
  }

  @Test
  fun drawerLayoutParamsCarryTheirGravity() {
    val attrs = Robolectric.buildAttributeSet()
      .addAttribute(android.R.attr.layout_width, "wrap_content")
      .addAttribute(android.R.attr.layout_height, "wrap_content")
      .addAttribute(android.R.attr.layout_gravity, "end").build()
    val fromXml = DrawerToggleCompat.DrawerLayoutParams(RuntimeEnvironment.getApplication(), attrs)
    assertEquals(Gravity.END, fromXml.gravity)
    assertEquals(Gravity.END, DrawerToggleCompat.DrawerLayoutParams(fromXml).gravity)
    // The no-argument constructor defaults to START | CENTER_VERTICAL. Copying from plain
    // ViewGroup params gives gravity 0.
    assertEquals(Gravity.START or Gravity.CENTER_VERTICAL, DrawerToggleCompat.DrawerLayoutParams().gravity)
    assertEquals(0, DrawerToggleCompat.DrawerLayoutParams(ViewGroup.LayoutParams(10, 10)).gravity)
  }
}
