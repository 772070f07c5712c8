/*
 * Holds the settings screen's views as public final fields set by the constructor. They are a
 * scrolling root and eight children covering the avatar, current map, nickname, search-mode switch
 * and sign-out card.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

/**
 * Holds the views of the settings_view_fragment layout.
 */
public final class SettingsViewBinding {

    /**
     * The root is a ScrollView here, unlike the ConstraintLayout roots of the other bindings, so
     * code written against one root type does not fit all screens.
     */
    public final ScrollView root;

    public final ImageView avatarIv;

    public final LinearLayout avatarLl;

    public final LinearLayout currentMapLl;

    public final TextView currentMapTv;

    public final LinearLayout nicknameLl;

    public final TextView nicknameTv;

    public final SwitchCompat searchModeSwitch;

    public final CardView signOutCv;

    public SettingsViewBinding(ScrollView root, ImageView avatarIv, LinearLayout avatarLl, LinearLayout currentMapLl, TextView currentMapTv, LinearLayout nicknameLl, TextView nicknameTv, SwitchCompat searchModeSwitch, CardView signOutCv) {
        this.root = root;
        this.avatarIv = avatarIv;
        this.avatarLl = avatarLl;
        this.currentMapLl = currentMapLl;
        this.currentMapTv = currentMapTv;
        this.nicknameLl = nicknameLl;
        this.nicknameTv = nicknameTv;
        this.searchModeSwitch = searchModeSwitch;
        this.signOutCv = signOutCv;
    }
}
