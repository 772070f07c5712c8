package markers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bralato.ikuzo.model.IkType;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Marker icons for the maps.
 */
public final class MarkerIcons {

    private MarkerIcons() {
    }

    /**
     * The icon of the given spot type, drawn from its drawable; with no type, the map's default
     * marker.
     */
    public static BitmapDescriptor create(String typeIdentifier, Context context) {
        if (typeIdentifier == null) {
            return BitmapDescriptorFactory.defaultMarker();
        }
        Drawable drawable = ContextCompat.getDrawable(context, IkType.getFor(typeIdentifier).getIcon());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
