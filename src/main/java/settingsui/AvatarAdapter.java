/*
 * Shows every avatar from the AvatarList singleton as a RecyclerView row and highlights the one
 * matching the user's current avatar. onCreateViewHolder inflates avatar_item and keeps its
 * main_ll layout and avatar_iv image in an AvatarViewHolder. onBindViewHolder then fills that
 * holder for a position: it sets the image, picks the background colour and attaches a
 * DialogClickListener. The list is fetched once in the constructor, and both counting and binding
 * index that same list.
 */
package settingsui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import com.bralato.ikuzo.R;
import com.bralato.ikuzo.model.Avatar;
import com.bralato.ikuzo.model.AvatarList;
import com.bralato.ikuzo.model.IkUser;

import app.map.ui.DialogClickListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final IkUser user;
    public final LifecycleCoroutineScope lifecycleScope;
    public final AvatarUpdateListener listener;
    public final List<Avatar> avatars;


    public AvatarAdapter(
            IkUser user,
            LifecycleCoroutineScope lifecycleScope,
            AvatarUpdateListener listener,
            Context context
    ) {
        // Only the listener and context are checked here, but user must be non-null before any row
        // is bound, because onBindViewHolder reads its avatar.
        Intrinsics.checkNotNullParameter(listener, "updateAvatarListener");
        Intrinsics.checkNotNullParameter(context, "context");
        this.user = user;
        this.lifecycleScope = lifecycleScope;
        this.listener = listener;
        this.context = context;
        AvatarList avatarListUtils = AvatarList.INSTANCE;
        // The list reference is taken once and kept, so getItemCount and onBindViewHolder always
        // agree on which list they index.
        this.avatars = avatarListUtils.getAvatarList();
    }

    @Override
    public final int getItemCount() {
        return this.avatars.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an AvatarViewHolder.
        AvatarViewHolder avatarViewHolder = (AvatarViewHolder) holder;
        Avatar avatar = this.avatars.get(position);
        avatarViewHolder.avatarImage.setImageDrawable(ContextCompat.getDrawable(this.context, avatar.getResource()));
        // purple_dark when areEqual holds for the user's avatar and this avatar's image name,
        // gray_purple otherwise.
        int color = this.context.getColor(Intrinsics.areEqual(this.user.getAvatar(), avatar.getImageName()) ? R.color.purple_dark : R.color.gray_purple);
        LinearLayout bgColor = avatarViewHolder.mainLayout;
        bgColor.setBackgroundColor(color);
        // A new listener is made on every bind and carries the adapter, the code 1 and this
        // avatar, so a recycled row never keeps a click target from its earlier position.
        bgColor.setOnClickListener(new DialogClickListener(this, 1, avatar));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while the
        // parent still supplies the row's layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        return new AvatarViewHolder(itemView);
    }

    /**
     * Looks up the row's views once when the row is created, so each later bind needs no searches;
     * the null checks fail at once if the layout lacks main_ll or avatar_iv.
     */
    public static final class AvatarViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout mainLayout;
        public final ImageView avatarImage;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.main_ll);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.mainLayout = (LinearLayout) view;
            View view2 = itemView.findViewById(R.id.avatar_iv);
            Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
            this.avatarImage = (ImageView) view2;
        }
    }
}
