package app.map.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.TabScreenBinding;

import com.bralato.ikuzo.R;
import com.bralato.ikuzo.model.IkSpot;

import kotlin.jvm.internal.Intrinsics;

/**
 * action 0 saves the edited spot; any other value opens TypesListFragment over the editor.
 */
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
                // owner.spot is changed in place before the request is launched. Its fields are
                // read from the binding at click time.
                IkSpot localSpot = this.owner.spot;

                TabScreenBinding localBinding = this.owner.binding;
                if (localBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String localStr = localBinding.editInput.getText().toString();
                localSpot.setTitle(localStr);

                localBinding = this.owner.binding;
                if (localBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                localSpot = this.owner.spot;
                // The description is read from editSearch.
                localStr = localBinding.editSearch.getText().toString();
                localSpot.setDescription(localStr);
                this.owner.spot.setImage(this.owner.images);
                this.owner.spot.setStatus(this.owner.spotStatus);
                this.owner.spot.setType(this.owner.spotType);
                this.owner.spot.setPeriod(this.owner.seasons);

                // The spot is turned into JSON text using the pattern assigned to g. The value
                // built from that text goes under "spot" in the payload.
                x4.k_2 gsonBuilder = new x4.k_2();
                gsonBuilder.g = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
                var gson = gsonBuilder.a();
                String spotJson = gson.f(this.owner.spot);

                var spotData = f6.x_2.g(spotJson).a();
                x4.r_2 payload = new x4.r_2();
                payload.b("spot", spotData);

                // UpdateSpotCoroutine runs in the scope of the owner bottom sheet.
                z2.a_2.B(androidx.activity.y.o(this.owner), null, new UpdateSpotCoroutine(this.owner, payload, null), 3);
                return;
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                TabScreenBinding headerBinding = this.owner.binding;
                if (headerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The header is made visible before the types list opens.
                headerBinding.relativeHeader.setVisibility(View.VISIBLE);
                Context context = this.owner.q();
                // Without a context, typeReceiver is not registered for "updateType", but the
                // fragment still opens. Each click registers the receiver again.
                if (context != null) {
                    BroadcastReceiver receiver = this.owner.typeReceiver;
                    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
                    IntentFilter filter = new IntentFilter("updateType");
                    broadcastManager.registerReceiver(receiver, filter);
                }
                androidx.fragment.app.i0_2 childFragmentManager = this.owner.p();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(childFragmentManager);
                transaction.b = R.anim.slide_in_from_right;
                transaction.c = R.anim.slide_out_to_left;
                transaction.d = R.anim.slide_in_from_left;
                transaction.e = R.anim.slide_out_to_right;
                // The list receives the spot's current color and type identifier.
                Bundle arguments = new Bundle();
                arguments.putInt("spotColor", owner.selectedColor);
                arguments.putString("typeIdentifier", owner.spot.getType());
                androidx.fragment.app.p_2 fragment = new TypesListFragment();
                fragment.Y(arguments);
                transaction.g(R.id.home_fragment_login_fragment_container, fragment, null, 1);
                // Add to the back stack, then commit
                if (!transaction.h) {
                    // Throws when this transaction disallows the back stack, before anything is
                    // committed.
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                transaction.g = true;
                transaction.i = null;
                transaction.e();
                return;
        }
    }
}
