/*
 * Handles two buttons of ModifyBottomSheet chosen by action. With 0 it copies the edited title,
 * description, images, status, type and seasons from the sheet into its spot, serializes the spot
 * with Gson and launches the update coroutine with a {"spot":{...}} payload. Any other value shows
 * the sheet's header, registers the sheet's type receiver for "updateType" local broadcasts and
 * pushes a TypesListFragment onto the back stack, passing the selected color and current type.
 */
package app.map.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.TabScreenBinding;

import com.bralato.ikuzo.R;
import com.bralato.ikuzo.model.IkSpot;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EditorSaveClickListener implements View.OnClickListener {

    public final int action;

    public final ModifyBottomSheet owner;

    public EditorSaveClickListener(ModifyBottomSheet modifyBottomSheet, int i) {
        this.action = i;
        this.owner = modifyBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // The spot is changed in place before the request starts, so the sheet's spot
                // keeps the edited values whatever the update coroutine later does.
                IkSpot localSpot = this.owner.spot;

                TabScreenBinding localBinding = this.owner.binding;
                if (localBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The title comes from editInput and the description from editSearch, both taken
                // as plain strings without trimming.
                String localStr = localBinding.editInput.getText().toString();
                localSpot.setTitle(localStr);

                localBinding = this.owner.binding;
                if (localBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                localSpot = this.owner.spot;
                localStr = localBinding.editSearch.getText().toString();
                localSpot.setDescription(localStr);
                // This is the same images list that EditorActionClickListener removes entries
                // from, so deletions made in the sheet are saved here.
                this.owner.spot.setImage(this.owner.images);
                this.owner.spot.setStatus(this.owner.spotStatus);
                this.owner.spot.setType(this.owner.spotType);
                this.owner.spot.setPeriod(this.owner.seasons);

                GsonBuilder gsonBuilder = new GsonBuilder();
                // Date fields of the spot are written with this pattern, with millisecond
                // precision and a numeric zone offset.
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                Gson gson = gsonBuilder.create();
                String spotJson = gson.toJson(this.owner.spot);

                // The JSON text is parsed back into a JsonObject so it can be nested under the
                // "spot" key of the request payload.
                JsonObject spotData = JsonParser.parseString(spotJson).getAsJsonObject();
                JsonObject payload = new JsonObject();
                payload.add("spot", spotData);

                // Launched in the sheet's own lifecycle scope, so the update is cancelled if the
                // sheet is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> UpdateSpotCoroutineKt.updateSpot(this.owner, payload, c));
                return;
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                TabScreenBinding headerBinding = this.owner.binding;
                if (headerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                headerBinding.relativeHeader.setVisibility(View.VISIBLE);
                Context context = this.owner.getContext();
                // getContext is null when the sheet is not attached to a host; then no receiver is
                // registered, but the fragment is still added.
                if (context != null) {
                    BroadcastReceiver receiver = this.owner.getTypeBroadcastReceiver();
                    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
                    IntentFilter filter = new IntentFilter("updateType");
                    broadcastManager.registerReceiver(receiver, filter);
                }
                FragmentManager childFragmentManager = this.owner.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // The enter and exit animations slide in from the right, and the pop pair slides
                // back when the back stack is popped.
                transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                Bundle arguments = new Bundle();
                // TypesListFragment gets the sheet's selected color and current spot type under
                // these two keys.
                arguments.putInt("spotColor", owner.selectedColor);
                arguments.putString("typeIdentifier", owner.spotType);
                Fragment fragment = new TypesListFragment();
                fragment.setArguments(arguments);
                transaction.add(R.id.home_fragment_login_fragment_container, fragment);
                // Add to the back stack, then commit
                if (!transaction.isAddToBackStackAllowed()) {
                    // Thrown only when the transaction forbids back-stack entries; addToBackStack
                    // must come before commit, so that Back later pops the fragment.
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                transaction.addToBackStack(null);
                transaction.commit();
                return;
        }
    }
}
