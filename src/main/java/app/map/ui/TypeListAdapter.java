/*
 * Shows every place type as a row with a capitalised name and an icon. It highlights the row whose
 * identifier matches the one given at construction. Each row's click goes to a
 * MapOptionClickListener given this adapter, which carries the selection callback, along with code
 * 5 and the row's type.
 */
package app.map.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralato.ikuzo.R;
import com.bralato.ikuzo.model.IkType;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class TypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Identifier of the type to highlight; it must be non-null.
     */
    public final String currentTypeIdentifier;
    public final TypeSelectListener updateTypeListener;
    public final Context context;
    /**
     * Types are fetched once per adapter, so the row count stays the same for the adapter's life.
     */
    public final IkType[] types = IkType.Companion.getOrderedAll();

    public TypeListAdapter(String currentTypeIdentifier, TypeSelectListener updateTypeListener, Context context) {
        super();
        Intrinsics.checkNotNullParameter(currentTypeIdentifier, "currentTypeIdentifier");
        Intrinsics.checkNotNullParameter(updateTypeListener, "updateTypeListener");
        this.currentTypeIdentifier = currentTypeIdentifier;
        this.updateTypeListener = updateTypeListener;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.types.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder viewHolder = (TypeViewHolder) holder;
        IkType type = types[position];
        String name = type.getName();
        // Only the first character changes, and only if it is lowercase, using the default locale:
        // "park" becomes "Park". An empty name is left as is, which avoids calling charAt(0) on
        // it.
        if (name.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char charAt = name.charAt(0);
            String valueOf = Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.getDefault()) : String.valueOf(charAt);
            sb.append(valueOf);
            String substring = name.substring(1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            sb.append(substring);
            name = sb.toString();
        }
        viewHolder.nameView.setText(name);
        int icon = type.getIcon();
        Context context = this.context;
        // The type's icon is a drawable resource id resolved through this adapter's context.
        Drawable drawable = ContextCompat.getDrawable(context, icon);
        viewHolder.iconView.setImageDrawable(drawable);

        viewHolder.container.setOnClickListener(new MapOptionClickListener(this, 5, type));
        // Non-matching rows get a null background so a recycled holder doesn't keep an earlier
        // highlight.
        viewHolder.container.setBackground(Intrinsics.areEqual(this.currentTypeIdentifier, type.getIdentifier()) ? ContextCompat.getDrawable(context, R.color.purple) : null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.types_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new TypeViewHolder(inflate);
    }

    /**
     * Looks up the row's container, name and icon views once per holder so binding can reuse them.
     */
    public static final class TypeViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final TextView nameView;
        public final ImageView iconView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.main_ll);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.container = (LinearLayout) findViewById;
            View findViewById2 = itemView.findViewById(R.id.name_tv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.nameView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.type_iv);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.iconView = (ImageView) findViewById3;
        }
    }
}
