package app.common;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.map.ui.TypesListFragment;

/**
 * The back row of the types list: closes the list by popping it off its parent's child back stack.
 */
public final class CloseTypesListener implements View.OnClickListener {
    public final int action;
    public final TypesListFragment fragment;

    public CloseTypesListener(int action, TypesListFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment != null) {
            parentFragment.getChildFragmentManager().popBackStack();
        }
    }
}
