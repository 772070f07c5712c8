/*
 * Robolectric checks of several helper classes against platform and library behaviour. They cover
 * the Material radio button's theme tint, LollipopFabImpl's elevation animator and padding, the
 * rotation pre-draw listener, a sign-in binder callback, the window-insets helpers, the reflection
 * access helper, a card height animator and plain holder types. JUnit builds a new instance for
 * each test, so each test gets its own activity and its own shadow stub. The stub reports
 * compatPadding and records the last padding it was given, and the FAB test flips that flag
 * between calls.
 */
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.view.ViewGroup
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.CompoundButtonCompat
import apiclient.SignInCallbackReceiver
import app.binding.SearchBarBinding
import app.ui.anim.CardHeightAnimator
import com.bralato.ikuzo.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.signin.internal.zak
import com.google.android.material.color.MaterialColors
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.shadow.ShadowViewDelegate
import com.google.gson.JsonIOException
import functional.callback.Callback
import functional.callback.ResultCallback
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pairs.PairHolder
import radiobutton.MaterialRadioButton
import reflect.access.AccessibleObjectHelper
import fab.LollipopFabImpl
import fab.PreDrawListener
import window.insets.WindowInsetsHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LibraryCopiesTest {
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

  private fun eq(expected: Float, actual: Float) = assertEquals(expected, actual, 1e-4f)

  @Test
  fun radioButtonTakesTheThemeTintOnceAttachedUnlessATintIsGiven() {
    // Only useMaterialThemeColors is set and buttonTint is not, so the tint checked below comes
    // from onAttachedToWindow, which runs when setContentView attaches the button.
    val themed = MaterialRadioButton(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build())
    activity.setContentView(themed)
    val tint = CompoundButtonCompat.getButtonTintList(themed)!!
    val surface = MaterialColors.getColor(themed, R.attr.colorSurface)
    val onSurface = MaterialColors.getColor(themed, R.attr.colorOnSurface)
    val checked = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
    assertEquals(MaterialColors.layer(surface, MaterialColors.getColor(themed, R.attr.colorControlActivated), 1f), tint.getColorForState(checked, 0))
    // Enabled but not checked matches only the second row of ENABLED_CHECKED_STATES, which gives
    // the 0.54 blend. Checked but not enabled matches the third row, which gives 0.38.
    assertEquals(MaterialColors.layer(surface, onSurface, 0.54f), tint.getColorForState(intArrayOf(android.R.attr.state_enabled), 0))
    assertEquals(MaterialColors.layer(surface, onSurface, 0.38f), tint.getColorForState(intArrayOf(android.R.attr.state_checked), 0))
    // Turning the flag off clears the tint, even though the cached list is kept.
    themed.setUseMaterialThemeColors(false)
    assertNull(CompoundButtonCompat.getButtonTintList(themed))

    // buttonTint is given and the theme flag defaults to false, so attaching does not replace the
    // tint the constructor set.
    val red = MaterialRadioButton(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#ffff0000").build())
    activity.setContentView(red)
    assertEquals(0xffff0000.toInt(), CompoundButtonCompat.getButtonTintList(red)!!.getColorForState(checked, 0))
  }

  /**
   * isCompatPaddingEnabled reports compatPadding. shadowPadding holds the last four values passed
   * to setShadowPadding, or stays empty if there were none.
   */
  private var compatPadding = false
  private val shadowPadding = mutableListOf<Int>()
  private val shadow = object : ShadowViewDelegate {
    override fun getRadius() = 0f
    override fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) { shadowPadding.clear(); shadowPadding += listOf(left, top, right, bottom) }
    override fun setBackgroundDrawable(background: Drawable?) {}
    override fun isCompatPaddingEnabled() = compatPadding
  }

  private fun fab() = FloatingActionButton(activity).also { activity.setContentView(it) }

  @Test
  fun fabElevationAnimatorFollowsThePressedStateAndPadsACompatShadow() {
    val fab = fab()
    val impl = LollipopFabImpl(fab, shadow)
    val foreign = fab.stateListAnimator
    // The view already has a state list animator, and this call leaves it in place.
    impl.onElevationsChanged(4f, 6f, 8f)
    assertSame(foreign, fab.stateListAnimator)
    fab.stateListAnimator = null
    // Once the view's animator is cleared, the same call installs the impl's own animator.
    impl.onElevationsChanged(4f, 6f, 8f)
    assertSame(impl.stateListAnimator, fab.stateListAnimator)
    fab.isPressed = true
    // Advancing the main looper by 300 ms lets the pressed animation finish: translationZ reaches
    // the pressed value 8 and elevation stays at 4.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    eq(4f, fab.elevation); eq(8f, fab.translationZ)
    assertEquals(emptyList<Int>(), shadowPadding)
    compatPadding = true
    impl.onElevationsChanged(4f, 6f, 8f)
    // With compat padding on, elevation 4 gives 4 on each side and ceil(4 × 1.5) = 6 above and
    // below, as getPadding computes.
    assertEquals(listOf(4, 6, 4, 6), shadowPadding)
  }

  @Test
  fun preDrawListenerFollowsTheFabRotationAndLetsDrawingGoOn() {
    val fab = fab()
    val impl = LollipopFabImpl(fab, shadow)
    fab.viewTreeObserver.addOnPreDrawListener(PreDrawListener(impl))
    fab.rotation = 45f
    // dispatchOnPreDraw returns true only when a listener cancels the draw, so false means drawing
    // goes on. By this point the impl has taken the view's 45 degree rotation.
    assertFalse(fab.viewTreeObserver.dispatchOnPreDraw())
    eq(45f, impl.rotation)
  }

  @Test
  fun signInCallbackCode8PostsTheResultToTheReceiversHandler() {
    val results = mutableListOf<zak>()
    val receiver = object : SignInCallbackReceiver(Handler(Looper.getMainLooper())) {
      override fun onSignInResult(result: zak) { results += result }
    }
    val descriptor = "com.google.android.gms.signin.internal.ISignInCallbacks"
    // Transaction data: the interface token the receiver checks, a leading 1, then a
    // safe-parcelable object. Its field 1 is an int and its field 2 a ConnectionResult with
    // SIGN_IN_FAILED.
    val data = Parcel.obtain().apply { writeInterfaceToken(descriptor); writeInt(1) }
    val start = SafeParcelWriter.beginObjectHeader(data)
    SafeParcelWriter.writeInt(data, 1, 1)
    SafeParcelWriter.writeParcelable(data, 2, ConnectionResult(ConnectionResult.SIGN_IN_FAILED), 0, false)
    SafeParcelWriter.finishObjectHeader(data, start)
    val reply = Parcel.obtain()
    assertTrue(receiver.transact(8, data, reply, 0))
    reply.readException()
    // The result is posted to the handler, not delivered during transact, so the list is still
    // empty until the main looper is idled.
    assertEquals(emptyList<zak>(), results)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(ConnectionResult.SIGN_IN_FAILED, results.single().zaa().errorCode)
    // A transaction code the receiver does not handle returns false.
    assertFalse(receiver.transact(5, Parcel.obtain().apply { writeInterfaceToken(descriptor) }, reply, 0))
  }

  @Test
  fun insetsHelperClearsOnlyItsOwnLightBarAndSetsTheSurroundingText() {
    val controller = activity.window.insetsController!!
    val both = APPEARANCE_LIGHT_STATUS_BARS or APPEARANCE_LIGHT_NAVIGATION_BARS
    // Both light-bar flags are set first, so each helper's effect shows as the one flag it clears.
    controller.setSystemBarsAppearance(both, both)
    WindowInsetsHelper.resetSystemBarsAppearance(controller)
    assertEquals(APPEARANCE_LIGHT_NAVIGATION_BARS, controller.systemBarsAppearance and both)
    controller.setSystemBarsAppearance(both, both)
    WindowInsetsHelper.clearLightNavigationBars(controller)
    assertEquals(APPEARANCE_LIGHT_STATUS_BARS, controller.systemBarsAppearance and both)

    val info = EditorInfo().apply { initialSelStart = 5; initialSelEnd = 5 }
    // The selection is collapsed at index 5. Asking for 10 characters before the cursor returns
    // only the five that exist, and the rest of the text comes after the cursor.
    WindowInsetsHelper.setSurroundingSubText(info, "Kyoto station")
    assertEquals("Kyoto", info.getInitialTextBeforeCursor(10, 0).toString())
    assertEquals(" station", info.getInitialTextAfterCursor(10, 0).toString())
  }

  class Hidden { private val secret = "kept" }

  @Test
  fun accessibleObjectHelperOpensPrivateMembersOrSaysWhyNot() {
    val field = Hidden::class.java.getDeclaredField("secret")
    AccessibleObjectHelper.instance.makeAccessible(field)
    assertEquals("kept", field.get(Hidden()))
    // On this runtime, access to String's private value field is refused, and the helper reports
    // the refusal as JsonIOException.
    assertThrows(JsonIOException::class.java) {
      AccessibleObjectHelper.instance.makeAccessible(String::class.java.getDeclaredField("value"))
    }
  }

  @Test
  fun cardHeightFollowsTheAnimatorOnEveryFrame() {
    val card = CardView(activity).apply { layoutParams = ViewGroup.LayoutParams(100, 10) }
    var frames = 0
    // Calling start() and then end() gives more than one update, the last at 120, which ends up as
    // the card's layout height.
    ValueAnimator.ofInt(10, 120).apply { addUpdateListener(CardHeightAnimator(card) { frames++ }); start(); end() }
    assertEquals(120, card.layoutParams.height)
    assertTrue(frames > 1)
  }

  @Test
  fun holdersKeepWhatTheyAreGiven() {
    val request = Request.Builder().url("http://127.0.0.1/maps").build()
    val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
    // Each holder returns the same instances it was given.
    val pair = PairHolder(request, response)
    assertSame(request, pair.first); assertSame(response, pair.second)
    val row = LinearLayout(activity)
    val bar = SearchBarBinding(LinearLayout(activity), row, RelativeLayout(activity), EditText(activity), TextView(activity))
    assertSame(row, bar.rootLayout)
    // ResultCallback must stay a subtype of the empty Callback interface.
    assertTrue(Callback::class.java.isAssignableFrom(ResultCallback::class.java))
  }
}
