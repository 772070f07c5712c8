/*
 * Edits an existing spot in a full-height bottom sheet. onCreate copies the spot's images, type,
 * status and seasons into mutable fields. onCreateView builds the binding, and onStart wires the
 * status and season cards before calling selectStatus. selectStatus calls refreshUi, and refreshUi
 * calls toggleSeason, so one status change recolors the whole sheet. refreshUi computes
 * selectedColor before the season cards are painted with it. A local broadcast carrying a type
 * identifier also triggers refreshUi, and removeSpot deletes the spot through ApiClient using the
 * token held by the shared MapViewModel.
 */
package app.map.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabScreenBinding
import app.result.ResultCallback
import app.touch.HideKeyboardTouchListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.bralato.ikuzo.R
import com.bralato.ikuzo.model.IkImage
import com.bralato.ikuzo.model.IkSeason
import com.bralato.ikuzo.model.IkSpot
import com.bralato.ikuzo.model.IkStatus
import com.bralato.ikuzo.model.IkType
import com.bralato.ikuzo.model.UserResponse
import app.data.ApiClient
import app.data.errorMessage
import app.data.toast
import app.data.MapViewModel
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * The spot supplies the starting values of the working fields below, and its _id is used when
 * deleting.
 */
class ModifyBottomSheet(@JvmField val spot: IkSpot): BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Static entry point that only delegates to the instance's suspend removeSpot.
         */
        @JvmStatic
        suspend fun removeSpot(sheet: ModifyBottomSheet) = sheet.removeSpot()
    }

    lateinit var binding: TabScreenBinding
    lateinit var mapService: MapViewModel
    lateinit var resultLauncher: ActivityResultLauncher<String>
    /**
     * Holds a resolved color int set by refreshUi, not a resource id. It stays 0 until the first
     * refresh, and toggleSeason derives the faded season color from it.
     */
    @JvmField var selectedColor = 0
    /**
     * Holds a copy of spot.image, so changes here do not touch the spot's own list. When it is
     * empty, refreshUi shows the placeholder instead of the pager.
     */
    @JvmField var images: ArrayList<IkImage> = ArrayList()
    @JvmField var spotType: String? = null
    @JvmField var spotStatus: String? = null
    /**
     * Can become null when spot.period is null; toggleSeason treats null as an empty list.
     */
    @JvmField var seasons: List<String>? = ArrayList()
    /**
     * Position i must match entry i of IkStatus.getOrderedAll, because selectStatus colors card i
     * from that entry. Index 8 is handled apart.
     */
    var statusCards: ArrayList<CardView> = ArrayList()
    var seasonCards: ArrayList<CardView> = ArrayList()
    // One mediator and one page callback serve every refresh.
    var tabMediator: TabLayoutMediator? = null
    /**
     * Unregistered and re-registered on every refresh that has images, so the pager never holds it
     * twice.
     */
    val pageChangeListener = PageChangeListener()
    val typeBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reads the "typeIdentifier" extra, which is null when missing; refreshUi then looks
            // the type up with an empty string.
            spotType = intent.getStringExtra("typeIdentifier")
            refreshUi()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Ikuzo_BottomSheet)

        // One MapViewModel is shared through MapViewModel.instance and is created here only if none
        // exists yet.
        if (MapViewModel.instance == null) {
            MapViewModel.instance = MapViewModel(this)
        }

        // This reference supplies the bearer token and reloadMap call used by removeSpot.
        mapService = MapViewModel.instance
        images = if(spot.image != null) ArrayList(spot.image) else ArrayList()
        spotType = spot.type
        spotStatus = spot.status
        seasons = spot.period

        // Registered in onCreate because AndroidX requires launchers to be registered before the
        // fragment starts. GetContent takes a MIME type string as input.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent(),
            ResultCallback(this)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = layoutInflater.inflate(R.layout.modify_spot_bottom_sheet, container, false) as ConstraintLayout

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> find(id: Int): T = layout.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        // Arguments are positional and layout is passed twice. Lookups wrapped in also are only
        // checked to exist and are not stored; the outer view is what gets passed.
        binding = TabScreenBinding(
            layout,
            find(R.id.add_photo_cv),
            find(R.id.autumn_cv),
            find(R.id.black_cv),
            find(R.id.black_tv),
            find(R.id.delete_cv),
            find(R.id.delete_image_cv),
            find(R.id.description_cv),
            find(R.id.description_et),
            find(R.id.description_tv),
            find(R.id.dismiss_tv),
            find<CardView>(R.id.draft_cv).also { find<TextView>(R.id.editing_title_tv) },
            find(R.id.home_fragment_login_fragment_container),
            find(R.id.ikuzo_cv),
            layout,
            find(R.id.orange_cv),
            find<CardView>(R.id.pink_cv).also { find<ImageView>(R.id.placeholder_iv) },
            find<LinearLayout>(R.id.placeholder_ll).also { find<TextView>(R.id.placeholder_tv) },
            find(R.id.red_cv),
            find(R.id.save_tv),
            find<NestedScrollView>(R.id.scroll_view).also { find<LinearLayout>(R.id.seasons_ll) },
            find<TextView>(R.id.seasons_tv).also { find<CardView>(R.id.spot_image_cv) },
            find<CardView>(R.id.spring_cv).also { find<LinearLayout>(R.id.status_ll) },
            find(R.id.status_tv),
            find(R.id.summer_cv),
            find(R.id.tab_layout),
            find(R.id.title_et),
            find<TextView>(R.id.title_tv).also { find<CardView>(R.id.top_cv) },
            find(R.id.tovisit_cv),
            find(R.id.type_iv),
            find(R.id.type_tv),
            find(R.id.types_cv),
            find(R.id.types_title_tv),
            find(R.id.view_pager),
            find(R.id.view_pager_fl),
            find(R.id.visited_cv),
            find(R.id.winter_cv),
            find(R.id.yellow_cv),
        )
        // Filled once per view; refreshUi leaves these fields alone so typed text is kept.
        binding.editInput.setText(spot.title)
        binding.editSearch.setText(spot.description)

        return layout
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

            // Forces the dialog's sheet container to exist; without it the sheet fails here.
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)!!
            bottomSheet.backgroundTintList = null
            // Setting match-parent height with peek and max height equal to the screen height
            // makes the sheet open at full height instead of half expanded.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = resources.displayMetrics.heightPixels
            behavior.maxHeight = resources.displayMetrics.heightPixels
            // Re-lays out the content so the new height takes effect on this start.
            view?.requestLayout()
        }

        val permissionStatus1 = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Storage permission is only requested here; the sheet continues to set up whether or not
        // it is granted.
        if (permissionStatus1 != PackageManager.PERMISSION_GRANTED) {
            val permissionsToRequest = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            ActivityCompat.requestPermissions(requireActivity(), permissionsToRequest, 123)
        }

        // Rebuilt on every onStart, so the listeners below are attached again each time the sheet
        // starts. IkStatus.getOrderedAll must hold at least eight entries, since cards 0 to 7 read
        // from it.
        statusCards = arrayListOf(
            binding.ikuzoCv,
            binding.tovisitCv,
            binding.visitedCv,
            binding.draftCv,
            binding.redCv,
            binding.orangeCv,
            binding.yellowCv,
            binding.pinkCv,
            binding.blackCv
        )

        seasonCards = arrayListOf(
            binding.springCv,
            binding.summerCv,
            binding.autumnCv,
            binding.winterCv
        )

        // Each listener is given its card index, which selectStatus later uses as the position.
        for (i in 0 until statusCards.size) {
            statusCards[i].setOnClickListener(TabClickListener(this, i))
        }

        for (i in 0 until seasonCards.size) {
            seasonCards[i].setOnClickListener(TabSelectClickListener(this, i))
        }

        // Must run after the card lists exist. With null, the highlighted card comes from the
        // spot's current status, and the whole UI is refreshed.
        selectStatus(null)

        // Each listener type is shared by two views, and the second argument tells them apart.
        binding.textSecond.setOnClickListener(EditorActionClickListener(this, 0))
        binding.textThird.setOnClickListener(EditorSaveClickListener(this, 0))
        binding.cardTop.setOnClickListener(PickImageClickListener(this, 0))

        binding.cardItemTwo.setOnClickListener(EditorActionClickListener(this, 1))
        binding.cardItemTwelve.setOnClickListener(EditorSaveClickListener(this, 1))
        binding.cardItemOne.setOnClickListener(PickImageClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Local broadcasts are unregistered when the fragment is destroyed, as long as it still
        // has a context.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(typeBroadcastReceiver) }
    }

    /**
     * Does nothing when detached. On success it reloads the map before broadcasting "spotRemoved"
     * and dismissing. A null _id is sent as an empty string.
     */
    suspend fun removeSpot() {
        context?.let {
            try {
                val response = ApiClient.getApi().deleteSpot("Bearer ${mapService.searchText}", spot._id ?: "")
                if (response.isSuccessful) {
                    mapService.loadMap(it)
                    LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("spotRemoved"))
                    dismiss()
                } else {
                    // The message falls back from the parsed error, to the body's message, to a
                    // fixed text.
                    toast(it, errorMessage(response) ?: (response.body() as? UserResponse)?.message ?: "Unknown error -> removeSpot")
                }
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Exception) {
                val message = "NetworkError, Erreur lors de la requête réseau : ${cause.message}"
                println(message)
                toast(it, message)
            }
        }
    }

    /**
     * A null position only repaints the cards. Otherwise the season at that index of
     * IkSeason.getOrderedAll is toggled; for example, seasons ["spring"] toggled on spring becomes
     * an empty list. The position must be a valid index into that list.
     */
    fun toggleSeason(position: Int?) {
        val mutableList = seasons?.toMutableList() ?: mutableListOf()
        if(position != null) {
            val season = IkSeason.getOrderedAll()[position]
            val contains = mutableList.any { it == season.identifier }
            if (contains) {
                mutableList.removeAll {
                    it == season.identifier
                }
            } else {
                mutableList.add(season.identifier)
            }
            seasons = mutableList.toList()
        }
        context?.let {
            // 115 of 255 alpha leaves unselected seasons at about 45% opacity of the status color.
            val inactiveColor = ColorUtils.setAlphaComponent(selectedColor, 115)
            // Cards are matched by literal identifiers, so they only light up if the season
            // identifiers use exactly these strings.
            binding.springCv.setCardBackgroundColor(if (mutableList.contains("spring")) selectedColor else inactiveColor)
            binding.summerCv.setCardBackgroundColor(if (mutableList.contains("summer")) selectedColor else inactiveColor)
            binding.autumnCv.setCardBackgroundColor(if (mutableList.contains("autumn")) selectedColor else inactiveColor)
            binding.winterCv.setCardBackgroundColor(if (mutableList.contains("winter")) selectedColor else inactiveColor)
        }
    }

    /**
     * With null, the index comes from spotStatus; the last matching entry wins, and 0 is used when
     * none matches. A non-null position updates spotStatus only when it is inside the list;
     * otherwise spotStatus is left as it was.
     */
    fun selectStatus(position: Int?) {
        val all = IkStatus.getOrderedAll()
        var index = 0
        if(position == null) {
            for (i in all.indices) {
                if(spotStatus == all[i].identifier) {
                    index = i
                }
            }
        } else {
            if(all.size > position) {
                index = position
                spotStatus = all[index].identifier
            }
        }

        context?.let {
            for (i in 0 until statusCards.size) {
                // Card 8 uses white rather than a status color. The selected card gets full alpha
                // 255, and the others get 110.
                val color = if(i != 8) all[i].color else R.color.white
                val cardColor = ColorUtils.setAlphaComponent(it.getColor(color), if(i == index) 255 else 110)
                statusCards[i].setCardBackgroundColor(cardColor)
                if(i == 8) {
                    // Runs whenever the loop reaches card 8, whether or not that card is selected.
                    binding.textHeading.setTextColor(it.getColor(R.color.black))
                }
            }
        }

        // Refreshing after the status is stored lets selectedColor follow the new status.
        refreshUi()
    }

    fun refreshUi() {
        // Returns without any change when the fragment is detached.
        val context = context ?: return

        binding.mainCl.setOnTouchListener(HideKeyboardTouchListener(1, binding.mainCl))
        binding.scrollView.setOnTouchListener(HideKeyboardTouchListener(1, binding.scrollView))

        // A status starting with "default" uses the grey filter color. Any other status, including
        // null looked up as an empty string, uses that status's color.
        selectedColor = context.getColor(
            if(spotStatus?.startsWith("default") == true) R.color.grey_filter_btn else IkStatus.getFor(
                spotStatus ?: ""
            ).color)

        val gd = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(selectedColor,Color.BLACK)
        )
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left. This rounds only the top corners by 40 px.
        gd.cornerRadii = floatArrayOf(40F, 40F, 40F, 40F, 0F, 0F, 0F, 0F)
        binding.mainCl.background = gd

        binding.cardTop.setCardBackgroundColor(selectedColor)
        binding.textSixth.setTextColor(selectedColor)
        binding.textFirst.setTextColor(selectedColor)
        binding.editInput.backgroundTintList = ColorStateList.valueOf(selectedColor)
        binding.cardItemThree.setCardBackgroundColor(ColorUtils.setAlphaComponent(selectedColor, 115))
        binding.textFifth.setTextColor(selectedColor)
        binding.textEighth.setTextColor(selectedColor)
        binding.cardItemTwelve.setCardBackgroundColor(selectedColor)
        // Capitalises only the first character using the default locale, so a type name "park"
        // shows as "Park".
        binding.textSeventh.text = IkType.getFor(spotType ?: "").name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()) else it.toString() }
        binding.imageMark.setImageDrawable(ContextCompat.getDrawable(context, IkType.getFor(spotType ?: "").icon))
        binding.textFourth.setTextColor(selectedColor)

        // With no images, the pager, its frame and the delete-image card are hidden and the
        // placeholder is shown; with images, it is the other way round.
        val invisible = if (images.isEmpty()) View.GONE else View.VISIBLE
        binding.cardItemTwo.visibility = invisible
        binding.frameContainer.visibility = invisible
        binding.linearFilters.visibility = if(images.isEmpty()) View.VISIBLE else View.GONE

        if(images.isNotEmpty()) {
            // A new adapter is built on every refresh, so changes to images appear once refreshUi
            // runs.
            binding.pagerContent.adapter = ImageAdapter(images, context)
            // The old mediator is detached before a new one is attached, so the tab bar is bound
            // to the pager only once. The empty lambda leaves the tabs without labels.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(binding.tabBar, binding.pagerContent) { _, _ ->
            }.apply { attach() }
            // Moves the tab indicator to the pager's current page after the rebind.
            binding.tabBar.setScrollPosition(binding.pagerContent.currentItem, 0f, true, true)
            binding.pagerContent.unregisterOnPageChangeCallback(pageChangeListener)
            binding.pagerContent.registerOnPageChangeCallback(pageChangeListener)
        }

        // Runs last because it paints the season cards with the selectedColor computed above.
        toggleSeason(null)
    }

    /**
     * ViewPager2 listener.
     */
    class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Do nothing...
        }
    }
}
