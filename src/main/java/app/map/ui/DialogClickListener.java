/*
 * One click listener class serves three unrelated actions. mode picks the action, and primary and
 * secondary hold the objects it needs, cast only at click time. Mode 0 opens a dialog asking for a
 * new map name. Mode 1 launches an avatar-selection coroutine on the main dispatcher. Any other
 * mode, set to 2 by the two-argument constructor, launches the sign-out coroutine in the
 * fragment's lifecycle scope. If the stored objects do not match the mode, the casts throw
 * ClassCastException on click.
 */
package app.map.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bralato.ikuzo.R;
import com.bralato.ikuzo.model.Avatar;
import com.bralato.ikuzo.settings.SettingsViewFragment;
import com.bralato.ikuzo.settings.SignOutCoroutineKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import settingsui.AvatarAdapter;
import settingsui.AvatarSelectCoroutine;

public final class DialogClickListener implements View.OnClickListener {

    public final int mode;
    public final Object primary;
    public final Object secondary;

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0: {
                Context context = (Context) primary;
                MapsBottomSheet handler = (MapsBottomSheet) secondary;

                int i = MapsBottomSheet.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(context, "$context");

                Intrinsics.checkNotNullParameter(handler, "this$0");

                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle(context.getString(R.string.CREATE_NEW_MAP));

                // The EditText holds the typed name; it goes to CreateMapClickListener together
                // with the handler and context so the positive button can read it.
                EditText editText = new EditText(context);

                builder.setView(editText);
                builder.setPositiveButton(context.getString(R.string.CREATE), new CreateMapClickListener(editText, handler, context));
                builder.setNegativeButton(context.getString(R.string.cancel), new CancelDialogListener());
                builder.show();

                break;
            }

            case 1: {
                AvatarAdapter firstMember = (AvatarAdapter) primary;
                Avatar secondMember = (Avatar) secondary;

                Intrinsics.checkNotNullParameter(firstMember, "this$0");

                Intrinsics.checkNotNullParameter(secondMember, "$avatar");

                MainCoroutineDispatcher coroutineContext = Dispatchers.getMain();

                AvatarSelectCoroutine coroutine = new AvatarSelectCoroutine(firstMember, secondMember, null);
                // Launched as a child of the scope stored on the adapter, so cancelling that scope
                // cancels the selection.
                BuildersKt.launch(firstMember.lifecycleScope, coroutineContext, CoroutineStart.DEFAULT, coroutine);

                break;
            }

            default: {
                SettingsViewFragment fragment = (SettingsViewFragment) secondary;
                Context context = (Context) primary;
                int i = SettingsViewFragment.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                Intrinsics.checkNotNullParameter(context, "$context");

                // Adapts signOutCoroutine to the (scope, continuation) shape launch expects; the
                // scope argument is ignored.
                Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (s, c) -> SignOutCoroutineKt.signOutCoroutine(context, fragment, c);

                // EmptyCoroutineContext adds nothing, so the lifecycle scope's own dispatcher runs
                // the block, and the job is cancelled when the fragment's lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);

                break;
            }
        }

    }

    /**
     * Fixes mode 2 (sign-out). The context goes into primary and the fragment into secondary, the
     * order the default branch casts them in.
     */
    public DialogClickListener(SettingsViewFragment viewFragment, Context context) {
        mode = 2;

        this.secondary = viewFragment;
        this.primary = context;
    }

    /**
     * Callers must pass types that match the mode: (Context, MapsBottomSheet) for 0 and
     * (AvatarAdapter, Avatar) for 1.
     */
    public DialogClickListener(Object primary, int mode, Object secondary) {
        this.mode = mode;

        this.primary = primary;
        this.secondary = secondary;
    }
}
