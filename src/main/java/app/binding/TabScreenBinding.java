/*
 * Keeps typed references to the views of a screen built around a Material TabLayout and a
 * ViewPager2, each held in a final field. The constructor copies its view arguments into
 * same-named fields and then fills a second set of alias fields from the same parameters, so each
 * aliased view is reachable under two names. No argument is checked, so nulls are kept as given
 * and an instance never changes after construction.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Data binding model for tab screen with ViewPager.
 * All properties are final and set once in constructor.
 */
public final class TabScreenBinding {

    public final CardView cardTop;
    /**
     * Same object as autumnCv.
     */
    public final CardView cardMiddle;
    /**
     * Same object as blackCv.
     */
    public final CardView cardBottom;
    public final TextView textHeading;
    public final CardView cardItemOne;
    public final CardView cardItemTwo;
    public final CardView cardItemThree;
    /**
     * Shares its type with editInput, so swapping those two arguments compiles but exchanges the
     * fields.
     */
    public final EditText editSearch;
    public final TextView textFirst;
    public final TextView textSecond;
    public final CardView cardItemFour;
    public final RelativeLayout relativeHeader;
    public final CardView cardItemFive;
    /**
     * Both this field and the unstored first constructor argument are ConstraintLayouts. Passing
     * the root in this slot therefore compiles and makes mainCl refer to the root.
     */
    public final ConstraintLayout constraintBody;
    public final CardView cardItemSix;
    public final CardView cardItemSeven;
    public final LinearLayout linearFilters;
    public final CardView cardItemEight;
    public final TextView textThird;
    public final NestedScrollView scrollContent;
    public final TextView textFourth;
    public final CardView cardItemNine;
    public final TextView textFifth;
    public final CardView cardItemTen;
    public final TabLayout tabBar;
    public final EditText editInput;
    public final TextView textSixth;
    public final CardView cardItemEleven;
    public final ImageView imageMark;
    public final TextView textSeventh;
    public final CardView cardItemTwelve;
    public final TextView textEighth;
    /**
     * Typed as the AndroidX ViewPager2, so the older ViewPager widget cannot be passed here.
     */
    public final ViewPager2 pagerContent;
    public final FrameLayout frameContainer;
    public final CardView cardItemThirteen;
    public final CardView cardItemFourteen;
    public final CardView cardItemFifteen;

    /**
     * The id-based names the edit sheet's code uses for fifteen of the views above (the same
     * objects).
     */
    public final ConstraintLayout mainCl;
    /**
     * Reference-equal to scrollContent, so a scroll position set through one is read back through
     * the other.
     */
    public final NestedScrollView scrollView;
    /**
     * ikuzoCv and the card aliases after it each point at a numbered cardItem field or at
     * cardMiddle or cardBottom. The assignments at the constructor's end give the exact mapping.
     */
    public final CardView ikuzoCv;
    public final CardView tovisitCv;
    public final CardView visitedCv;
    public final CardView draftCv;
    public final CardView redCv;
    public final CardView orangeCv;
    public final CardView yellowCv;
    public final CardView pinkCv;
    public final CardView blackCv;
    public final CardView springCv;
    public final CardView summerCv;
    public final CardView autumnCv;
    public final CardView winterCv;

    /**
     * Stores the given views.
     * @param root Root view, not stored
     */
    public TabScreenBinding(ConstraintLayout root, CardView cardTop, CardView cardMiddle, CardView cardBottom, TextView textHeading, CardView cardItemOne,
            CardView cardItemTwo, CardView cardItemThree, EditText editSearch, TextView textFirst, TextView textSecond, CardView cardItemFour,
            RelativeLayout relativeHeader, CardView cardItemFive, ConstraintLayout constraintBody, CardView cardItemSix, CardView cardItemSeven,
            LinearLayout linearFilters, CardView cardItemEight, TextView textThird, NestedScrollView scrollContent, TextView textFourth,
            CardView cardItemNine, TextView textFifth, CardView cardItemTen, TabLayout tabBar, EditText editInput, TextView textSixth,
            CardView cardItemEleven, ImageView imageMark, TextView textSeventh, CardView cardItemTwelve, TextView textEighth, ViewPager2 pagerContent,
            FrameLayout frameContainer, CardView cardItemThirteen, CardView cardItemFourteen, CardView cardItemFifteen) {
        // The copies are positional. With many CardView and TextView parameters side by side,
        // swapping two of one type compiles but rebinds the view. For example, swapping the
        // cardItemNine and cardItemTen arguments would exchange springCv and summerCv.
        this.cardTop = cardTop;
        this.cardMiddle = cardMiddle;
        this.cardBottom = cardBottom;
        this.textHeading = textHeading;
        this.cardItemOne = cardItemOne;
        this.cardItemTwo = cardItemTwo;
        this.cardItemThree = cardItemThree;
        this.editSearch = editSearch;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.cardItemFour = cardItemFour;
        this.relativeHeader = relativeHeader;
        this.cardItemFive = cardItemFive;
        this.constraintBody = constraintBody;
        this.cardItemSix = cardItemSix;
        this.cardItemSeven = cardItemSeven;
        this.linearFilters = linearFilters;
        this.cardItemEight = cardItemEight;
        this.textThird = textThird;
        this.scrollContent = scrollContent;
        this.textFourth = textFourth;
        this.cardItemNine = cardItemNine;
        this.textFifth = textFifth;
        this.cardItemTen = cardItemTen;
        this.tabBar = tabBar;
        this.editInput = editInput;
        this.textSixth = textSixth;
        this.cardItemEleven = cardItemEleven;
        this.imageMark = imageMark;
        this.textSeventh = textSeventh;
        this.cardItemTwelve = cardItemTwelve;
        this.textEighth = textEighth;
        this.pagerContent = pagerContent;
        this.frameContainer = frameContainer;
        this.cardItemThirteen = cardItemThirteen;
        this.cardItemFourteen = cardItemFourteen;
        this.cardItemFifteen = cardItemFifteen;
        // The alias mapping does not follow argument order. yellowCv takes cardItemFifteen while
        // pinkCv takes cardItemSeven, so reordering or renumbering cards silently changes which
        // card each name reaches.
        this.mainCl = constraintBody;
        this.scrollView = scrollContent;
        this.ikuzoCv = cardItemFive;
        this.tovisitCv = cardItemEleven;
        this.visitedCv = cardItemThirteen;
        this.draftCv = cardItemFour;
        this.redCv = cardItemEight;
        this.orangeCv = cardItemSix;
        this.yellowCv = cardItemFifteen;
        this.pinkCv = cardItemSeven;
        // blackCv and autumnCv come from cardBottom and cardMiddle rather than from numbered
        // items. cardTop, cardItemOne to cardItemThree and cardItemTwelve get no alias.
        this.blackCv = cardBottom;
        this.springCv = cardItemNine;
        this.summerCv = cardItemTen;
        this.autumnCv = cardMiddle;
        this.winterCv = cardItemFourteen;
    }
}
