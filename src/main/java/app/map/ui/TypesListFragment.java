/*
 * Shows a list of spot types on a panel with rounded top corners and reports the user's choice.
 * onCreateView inflates the layout, requires its back row, top card and list to exist, stores them
 * in a QuadViewGroups binding and reads the current typeIdentifier from the arguments. onStart
 * styles the panel, wires the back row and fills the list with a TypeListAdapter that calls back
 * into onTypeSelected. A selection is sent as a local broadcast, and the parent fragment's child
 * back stack is popped.
 */
package app.map.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bralato.ikuzo.R;
import com.bralato.ikuzo.model.IkType;

import app.binding.QuadViewGroups;
import app.common.CloseTypesListener;
import kotlin.jvm.internal.Intrinsics;

public final class TypesListFragment extends Fragment implements TypeSelectListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Stays empty when no identifier argument is supplied; onStart passes it to TypeListAdapter.
     */
    public String typeIdentifier = "";
    /**
     * Assigned in onCreateView and read in onStart, so onStart relies on onCreateView having
     * completed.
     */
    public QuadViewGroups binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflate the layout
        View root = inflater.inflate(R.layout.types_list_fragment, container, false);

        // id tracks the view currently being looked up, so the exception at the end names the
        // first one that is missing.
        int id = R.id.back_ll;
        LinearLayout backLl = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (backLl != null) {
            LinearLayout topLl = (LinearLayout) root;
            id = R.id.top_cv;
            CardView cardView = (CardView) ViewBindings.findChildViewById(root, id);
            if (cardView != null) {
                id = R.id.types_rv;
                RecyclerView typesRv = (RecyclerView) ViewBindings.findChildViewById(root, id);
                if (typesRv != null) {
                    // Built from the root, the back row, the root again and the list, in that
                    // order. The root is returned as groupOne and styled as groupThree.
                    this.binding = new QuadViewGroups(
                            topLl, backLl, topLl, typesRv);

                    // Retrieve arguments (e.g., color, identifier)
                    Bundle args = getArguments();
                    if (args != null) {
                        int color = args.getInt("spotColor");
                    }
                    String key = "typeIdentifier";
                    // A missing bundle or key leaves typeIdentifier as an empty string.
                    Bundle args1 = getArguments();
                    String id1 = args1 != null ? args1.getString(key) : null;
                    typeIdentifier = id1 != null ? id1 : "";

                    QuadViewGroups binding = this.binding;
                    if (binding != null) {
                        return (LinearLayout) binding.groupOne;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        // Reached only when a lookup fails; the numeric id is turned into its resource name for
        // the NullPointerException message.
        String missingId = root.getResources().getResourceName(id);
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(missingId));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Create rounded background drawable with top corners
        GradientDrawable roundedDrawable = new GradientDrawable();
        Context context = getContext();
        // Without a context the drawable gets no color but still gets its corner shape.
        if (context != null) {
            roundedDrawable.setColor(context.getColor(R.color.gray_purple));
        }

        float radius = 40f;
        // GradientDrawable reads eight values, an x and y radius for each corner, so the first
        // four values round the top two corners by 40 pixels and the bottom corners stay square.
        roundedDrawable.setCornerRadii(new float[]{
                radius, radius, radius, radius, // top-left, top-right
                0f, 0f, 0f, 0f                  // bottom-right, bottom-left
        });

        // Apply rounded background
        QuadViewGroups binding = this.binding;
        if (binding != null) {
            ((LinearLayout) binding.groupThree).setBackground(roundedDrawable);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        QuadViewGroups binding1 = this.binding;
        if (binding1 != null) {
            // CloseTypesListener with id 3 handles taps on the back row.
            CloseTypesListener closeTypesListener = new CloseTypesListener(3, this);
            ((LinearLayout) binding1.groupTwo).setOnClickListener(closeTypesListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Setup RecyclerView
        Context context1 = getContext();
        // The list is set up only when a context exists; without one the RecyclerView gets no
        // layout manager or adapter.
        if (context1 != null) {
            // Orientation 1 is vertical, and false means items are not laid out in reverse.
            QuadViewGroups binding3 = this.binding;
            if (binding3 != null) {
                ((RecyclerView) binding3.groupFour).setLayoutManager(new LinearLayoutManager(context1, 1, false));

                QuadViewGroups binding4 = this.binding;
                // The adapter gets the stored typeIdentifier and this fragment as its selection
                // callback, which routes picks to onTypeSelected.
                if (binding4 != null) {
                    ((RecyclerView) binding4.groupFour).setAdapter(new TypeListAdapter(typeIdentifier, this, context1));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final void onTypeSelected(IkType type) {
        // Send broadcast
        Context ctx = getContext();
        if (ctx != null) {
            // Receivers registered with LocalBroadcastManager for the action updateType get the
            // chosen identifier under the key typeIdentifier.
            Intent intent = new Intent("updateType");
            intent.putExtra("typeIdentifier", type.getIdentifier());
            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
        }

        // Popping the parent's child back stack reverses its most recent transaction. With no
        // parent fragment nothing is popped, but the broadcast has already been sent.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
            }
        }
    }
}
