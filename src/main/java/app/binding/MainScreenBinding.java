/*
 * Bundles typed references to the views of one screen so calling code reaches each view through a
 * field instead of a lookup. Every field is final and set once in the constructor. The constructor
 * copies each argument into the field of the same name, then points extra alias fields at objects
 * already passed in, so some views can be reached under two names. Nothing is created, checked or
 * attached here. Any argument, null included, is stored exactly as given, and an instance never
 * changes after construction.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds references to the views of one layout, set once in the constructor.
 */
public final class MainScreenBinding
{
    /**
     * Filled from the first constructor argument. No other field stores a second copy of it, so
     * this is the binding's only handle on the coordinator layout.
     */
    public final CoordinatorLayout coordinatorRoot;

    public final CardView cardHeader;

    /**
     * Same object as addSpotCl, so setting constraints or visibility through either field changes
     * the one view.
     */
    public final ConstraintLayout constraintContent;

    /**
     * Same object as bottomSheet, so a change made through either name shows on the one card.
     */
    public final CardView cardFooter;

    public final ImageView imageAvatar;

    public final ImageView imageBanner;

    public final LinearLayout linearToolbar;

    public final CardView cardFirst;

    public final CardView cardSecond;

    public final ImageView imageIcon;

    public final CardView cardThird;

    public final CardView cardFourth;

    public final CardView cardFifth;

    public final LinearLayout linearActions;

    /**
     * Typed as the AndroidX DrawerLayout, so the caller must pass that class or a subclass of it.
     */
    public final DrawerLayout drawerMenu;

    public final CardView cardSixth;

    public final TextView textTitle;

    public final CardView cardSeventh;

    public final ImageView imageLogo;

    public final TextView textSubtitle;

    public final CardView cardEighth;

    public final RecyclerView recyclerList;

    public final CardView cardNinth;

    public final CardView cardTenth;

    public final RelativeLayout relativeOverlay;

    public final CardView cardEleventh;

    public final TextView textCaption;

    public final LinearLayout linearFooter;

    public final CardView cardTwelfth;

    public final ImageView imageArrow;

    public final TextView textHint;

    public final CardView cardThirteenth;

    public final CardView cardFourteenth;

    public final CardView cardFifteenth;

    public final ProgressBar progressLoading;

    public final RecyclerView recyclerGrid;

    /**
     * Declared with the AppCompat SearchView imported above, not android.widget.SearchView, so
     * passing the framework widget will not compile.
     */
    public final SearchView searchQuery;

    public final RelativeLayout relativeEmpty;

    public final CardView cardSixteenth;

    public final CardView cardSeventeenth;

    public final CardView cardEighteenth;

    public final TextView textBadge;

    public final LinearLayout linearTabs;

    public final LinearLayout linearSecondary;

    public final ImageView imageNext;

    public final ImageView imagePrevious;

    public final TextView textDate;

    public final TextView textTime;

    public final ImageView imageStar;

    public final ImageView imageShare;

    public final CardView cardNineteenth;

    public final CardView cardTwentieth;

    public final TextView textLabel;

    public final RelativeLayout relativeBanner;

    public final TextView textCounter;

    public final CardView cardTwentyFirst;

    /**
     * Also published as topButtonsLl, and both fields hold the one LinearLayout.
     */
    public final LinearLayout linearDetails;

    public final RelativeLayout relativeBody;

    /**
     * Also published as userLocationCv.
     */
    public final CardView cardTwentySecond;

    public final CardView cardTwentyThird;

    public final CardView cardTwentyFourth;

    public final CardView cardTwentyFifth;

    /**
     * Also published as zoomInCv.
     */
    public final CardView cardTwentySixth;

    /**
     * Also published as zoomOutCv. Keep its argument distinct from cardTwentySixth's, or both zoom
     * fields end up on the same card.
     */
    public final CardView cardTwentySeventh;

    /**
     * The names the map screen's code uses for six of the views above (the same objects).
     */
    public final ConstraintLayout addSpotCl;

    /**
     * These aliases are assigned from constructor parameters, not from the fields above. Each one
     * therefore always equals its source field by reference, and bottomSheet == cardFooter holds
     * for every instance.
     */
    public final CardView bottomSheet;

    public final LinearLayout topButtonsLl;

    public final CardView userLocationCv;

    public final CardView zoomInCv;

    public final CardView zoomOutCv;

    /**
     * Arguments bind by position only. Many neighbouring parameters share the CardView type, so
     * swapping two of them still compiles but binds the wrong view. For example, exchanging the
     * cardTwentySixth and cardTwentySeventh arguments would leave zoomInCv and zoomOutCv pointing
     * at each other's cards.
     */
    public MainScreenBinding(
        CoordinatorLayout coordinatorRoot,
        CardView cardHeader,
        ConstraintLayout constraintContent,
        CardView cardFooter,
        ImageView imageAvatar,
        ImageView imageBanner,
        LinearLayout linearToolbar,
        CardView cardFirst,
        CardView cardSecond,
        ImageView imageIcon,
        CardView cardThird,
        CardView cardFourth,
        CardView cardFifth,
        LinearLayout linearActions,
        DrawerLayout drawerMenu,
        CardView cardSixth,
        TextView textTitle,
        CardView cardSeventh,
        ImageView imageLogo,
        TextView textSubtitle,
        CardView cardEighth,
        RecyclerView recyclerList,
        CardView cardNinth,
        CardView cardTenth,
        RelativeLayout relativeOverlay,
        CardView cardEleventh,
        TextView textCaption,
        LinearLayout linearFooter,
        CardView cardTwelfth,
        ImageView imageArrow,
        TextView textHint,
        CardView cardThirteenth,
        CardView cardFourteenth,
        CardView cardFifteenth,
        ProgressBar progressLoading,
        RecyclerView recyclerGrid,
        SearchView searchQuery,
        RelativeLayout relativeEmpty,
        CardView cardSixteenth,
        CardView cardSeventeenth,
        CardView cardEighteenth,
        TextView textBadge,
        LinearLayout linearTabs,
        LinearLayout linearSecondary,
        ImageView imageNext,
        ImageView imagePrevious,
        TextView textDate,
        TextView textTime,
        ImageView imageStar,
        ImageView imageShare,
        CardView cardNineteenth,
        CardView cardTwentieth,
        TextView textLabel,
        RelativeLayout relativeBanner,
        TextView textCounter,
        CardView cardTwentyFirst,
        LinearLayout linearDetails,
        RelativeLayout relativeBody,
        CardView cardTwentySecond,
        CardView cardTwentyThird,
        CardView cardTwentyFourth,
        CardView cardTwentyFifth,
        CardView cardTwentySixth,
        CardView cardTwentySeventh
    ) {
        // These are plain copies, one per parameter, with no null checks. A missing view surfaces
        // only later, when calling code dereferences the field.
        this.coordinatorRoot = coordinatorRoot;
        this.cardHeader = cardHeader;
        this.constraintContent = constraintContent;
        this.cardFooter = cardFooter;
        this.imageAvatar = imageAvatar;
        this.imageBanner = imageBanner;
        this.linearToolbar = linearToolbar;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.imageIcon = imageIcon;
        this.cardThird = cardThird;
        this.cardFourth = cardFourth;
        this.cardFifth = cardFifth;
        this.linearActions = linearActions;
        this.drawerMenu = drawerMenu;
        this.cardSixth = cardSixth;
        this.textTitle = textTitle;
        this.cardSeventh = cardSeventh;
        this.imageLogo = imageLogo;
        this.textSubtitle = textSubtitle;
        this.cardEighth = cardEighth;
        this.recyclerList = recyclerList;
        this.cardNinth = cardNinth;
        this.cardTenth = cardTenth;
        this.relativeOverlay = relativeOverlay;
        this.cardEleventh = cardEleventh;
        this.textCaption = textCaption;
        this.linearFooter = linearFooter;
        this.cardTwelfth = cardTwelfth;
        this.imageArrow = imageArrow;
        this.textHint = textHint;
        this.cardThirteenth = cardThirteenth;
        this.cardFourteenth = cardFourteenth;
        this.cardFifteenth = cardFifteenth;
        this.progressLoading = progressLoading;
        this.recyclerGrid = recyclerGrid;
        this.searchQuery = searchQuery;
        this.relativeEmpty = relativeEmpty;
        this.cardSixteenth = cardSixteenth;
        this.cardSeventeenth = cardSeventeenth;
        this.cardEighteenth = cardEighteenth;
        this.textBadge = textBadge;
        this.linearTabs = linearTabs;
        this.linearSecondary = linearSecondary;
        this.imageNext = imageNext;
        this.imagePrevious = imagePrevious;
        this.textDate = textDate;
        this.textTime = textTime;
        this.imageStar = imageStar;
        this.imageShare = imageShare;
        this.cardNineteenth = cardNineteenth;
        this.cardTwentieth = cardTwentieth;
        this.textLabel = textLabel;
        this.relativeBanner = relativeBanner;
        this.textCounter = textCounter;
        this.cardTwentyFirst = cardTwentyFirst;
        this.linearDetails = linearDetails;
        this.relativeBody = relativeBody;
        this.cardTwentySecond = cardTwentySecond;
        this.cardTwentyThird = cardTwentyThird;
        this.cardTwentyFourth = cardTwentyFourth;
        this.cardTwentyFifth = cardTwentyFifth;
        this.cardTwentySixth = cardTwentySixth;
        this.cardTwentySeventh = cardTwentySeventh;
        // The alias assignments read the parameters directly, so their order relative to the
        // copies above does not matter. Each alias ends up reference-equal to its source, e.g.
        // addSpotCl == constraintContent.
        this.addSpotCl = constraintContent;
        this.bottomSheet = cardFooter;
        // The top-buttons alias comes from linearDetails, an argument placed late in the list, not
        // from linearToolbar or linearActions.
        this.topButtonsLl = linearDetails;
        // userLocationCv, zoomInCv and zoomOutCv take the twenty-second, twenty-sixth and
        // twenty-seventh numbered cards respectively. The cards numbered in between get no alias.
        this.userLocationCv = cardTwentySecond;
        this.zoomInCv = cardTwentySixth;
        this.zoomOutCv = cardTwentySeventh;
    }
}
