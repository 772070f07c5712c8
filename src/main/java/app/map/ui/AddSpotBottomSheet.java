/*
 * Shows a full-height bottom sheet that previews one place on a Google map. onCreateView inflates
 * and binds the layout, then requests the map asynchronously. onStart sizes the sheet, makes it
 * non-cancellable and wires the cancel, add, zoom-in and zoom-out buttons to listeners that call
 * back into this fragment. onMapReady stores the map, draws the marker and positions the camera,
 * and moveMapCamera serves the zoom buttons. googleMap stays null until onMapReady runs, so code
 * that uses it checks for null first. binding must be set by onCreateView before onStart reads it.
 */
package app.map.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import app.binding.AddSpotBottomSheetBinding;

import clicks.IndexedClickListener;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralato.ikuzo.R;
import com.bralato.ikuzo.model.IkPlace;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import markers.MarkerIcons;

/**
 * Bottom sheet showing a map centred on one place with a marker, plus cancel, add and zoom
 * buttons. It receives the map through OnMapReadyCallback.
 */
public final class AddSpotBottomSheet extends BottomSheetDialogFragment implements OnMapReadyCallback {

    /**
     * onMapReady reads getGps() from this place without a check, so the place and its GPS data
     * must be non-null by then.
     */
    public final IkPlace place;
    /**
     * Zoom level used for the first camera position in onMapReady.
     */
    public final float zoom;

    /**
     * Checked for null in the constructor, so a listener is always required.
     */
    public final AddSpotListener listener;

    /**
     * Null until onMapReady; click handlers test it before zooming.
     */
    public GoogleMap googleMap;

    public static final int DEFAULT_STATE = 0;

    /**
     * Assigned in onCreateView; every read in onStart throws if it is still unset.
     */
    public AddSpotBottomSheetBinding binding;

    public AddSpotBottomSheet(IkPlace place, float zoom, AddSpotListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "addSpotListener");

        this.place = place;
        this.zoom = zoom;
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must run before the dialog is built, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Ikuzo_BottomSheet);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflates with the fragment's own inflater; the inflater parameter is only checked for
        // null.
        LayoutInflater layoutInflater = getLayoutInflater();

        View root = layoutInflater.inflate(R.layout.add_spot_bottom_sheet, container, false);
        // missingId always names the view being looked up. The first lookup that returns null
        // falls through to the exception below, which reports that id.
        int missingId = R.id.add_spot_cv;
        CardView addSpotCv = (CardView) ViewBindings.findChildViewById(root, R.id.add_spot_cv);
        if (addSpotCv != null) {
            missingId = R.id.cancel_tv;
            TextView cancelTv = (TextView) ViewBindings.findChildViewById(root, R.id.cancel_tv);
            if (cancelTv != null) {
                // The root view itself must be the ConstraintLayout. The title view is only
                // checked for presence and is not kept in the binding.
                ConstraintLayout layout = (ConstraintLayout) root;
                missingId = R.id.title_tv;
                if ((TextView) ViewBindings.findChildViewById(root, R.id.title_tv) != null) {
                    missingId = R.id.zoom_in_cv;
                    CardView zoomInCv = (CardView) ViewBindings.findChildViewById(root, R.id.zoom_in_cv);
                    if (zoomInCv != null) {
                        missingId = R.id.zoom_out_cv;
                        CardView zoomOutCv = (CardView) ViewBindings.findChildViewById(root, R.id.zoom_out_cv);
                        if (zoomOutCv != null) {
                            this.binding = new AddSpotBottomSheetBinding(layout, addSpotCv, cancelTv, zoomInCv, zoomOutCv);
                            // The map fragment is looked up in the child fragment manager. If it
                            // is absent, onMapReady never runs and googleMap stays null.
                            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.add_place_map_fragment);
                            if (mapFragment != null) {
                                mapFragment.getMapAsync(this);
                            }

                            AddSpotBottomSheetBinding currentBinding = this.binding;
                            if (currentBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            return currentBinding.root;
                        }
                    }
                }
            }
        }

        // Builds the message from the resource name of the first required view that was not found.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ADJUST_RESIZE makes the window resize when the soft keyboard opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            // design_bottom_sheet is the Material bottom-sheet container. Clearing its tint drops
            // the default background tint, and a height of -1 (MATCH_PARENT) fills the screen.
            View sheetView = dialog.findViewById(R.id.design_bottom_sheet);
            sheetView.setBackgroundTintList(null);
            sheetView.getLayoutParams().height = -1;
            BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
            Intrinsics.checkNotNullExpressionValue(behavior, "from(...)");
            // Peek height and max height both equal the screen height, so the sheet opens fully
            // expanded instead of half-open.
            behavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels);
            behavior.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
            View rootView = getView();
            if (rootView != null) {
                // Requests a new layout so the changed height and behaviour settings take effect.
                rootView.requestLayout();
            }
        }

        // Both the fragment and its dialog are marked non-cancellable, so back presses and outside
        // taps do not close the sheet; the cancel button does.
        setCancelable(false);
        Dialog cancelableDialog = getDialog();
        if (cancelableDialog != null) {
            cancelableDialog.setCancelable(false);
        }

        AddSpotBottomSheetBinding cancelBinding = this.binding;
        if (cancelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Mode 0 dismisses the sheet.
        AddSpotClickListener cancelListener = new AddSpotClickListener(this, 0);
        cancelBinding.cancelTv.setOnClickListener(cancelListener);

        AddSpotBottomSheetBinding addSpotBinding = this.binding;
        if (addSpotBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        IndexedClickListener addSpotListener = new IndexedClickListener(6, this);
        addSpotBinding.addSpotCv.setOnClickListener(addSpotListener);

        AddSpotBottomSheetBinding zoomInBinding = this.binding;
        if (zoomInBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        IndexedClickListener zoomInListener = new IndexedClickListener(2, this);
        zoomInBinding.zoomInCv.setOnClickListener(zoomInListener);

        AddSpotBottomSheetBinding zoomOutBinding = this.binding;
        if (zoomOutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Mode 1 zooms out, centred on the place.
        AddSpotClickListener zoomOutListener = new AddSpotClickListener(this, 1);
        zoomOutBinding.zoomOutCv.setOnClickListener(zoomOutListener);
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // Stored first so that the steps below and the button listeners see the map.
        this.googleMap = googleMap;

        Context context = this.getContext();
        // The map is populated whenever the sheet is attached; none of it needs the location.
        if (context != null) {
            // Clearing removes markers from any earlier call, so only the current place's marker
            // remains.
            GoogleMap googleMap2 = this.googleMap;
            if (googleMap2 != null) {
                try {
                    RemoteException exception = null;

                    if (false) {
                        throw exception;
                    }

                    googleMap2.clear();

                } catch (RemoteException remoteException) {
                    throw new RuntimeRemoteException(remoteException);
                }
            }

            IkPlace place = this.place;
            // The marker sits at the place's coordinates with its title and description.
            // requireContext cannot fail here because the context was just checked non-null.
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(place.getGps().getLat(), place.getGps().getLng())).title(place.getTitle()).snippet(place.getDescription()).icon(MarkerIcons.create(null, requireContext()));
            Intrinsics.checkNotNullExpressionValue(markerOptions, "icon(...)");
            GoogleMap googleMap3 = this.googleMap;
            if (googleMap3 != null) {
                googleMap3.addMarker(markerOptions);
            }

            GoogleMap googleMap4 = this.googleMap;
            if (googleMap4 != null) {
                // Installs a listener that ignores taps, so map clicks do nothing here.
                GoogleMap.OnMapClickListener onMapClickListener = latLng -> { };

                GoogleMap mapInterface = googleMap4;

                try {
                    RemoteException exception = null;

                    if (false) {
                        throw exception;
                    }

                    mapInterface.setOnMapClickListener(onMapClickListener);

                } catch (RemoteException remoteException) {
                    throw new RuntimeRemoteException(remoteException);
                }

            }

            GoogleMap googleMap5 = this.googleMap;
            if (googleMap5 != null) {
                // Moves the camera instantly, without animation, to the place at the zoom given to
                // the constructor.
                googleMap5.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(place.getGps().getLat(), place.getGps().getLng()), this.zoom));
            }
        }
    }

    /**
     * Multiplies the current zoom by 1.25 when zooming in or 0.75 when zooming out, clamps it to
     * the map's min/max zoom, and moves the camera to lat/lng. Example: zoom 12 zooming out gives
     * 9; zoom 20 zooming in gives 25, which is clamped to the map's maximum. Because the zoom is
     * scaled rather than stepped, each press changes a high zoom more than a low one.
     */
    public final void moveMapCamera(GoogleMap map, Double lat, Double lng, boolean moveIn) {

        GoogleMap iGoogleMap = map;
        float scaleFactor = moveIn ? 1.25F : 0.75F;

        Projection projection;
        VisibleRegion visibleRegion;

        try {
            RemoteException exception = null;
            if (false) {
                throw exception;
            }

            projection = iGoogleMap.getProjection();

        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }

        try {
            RemoteException exception = null;
            if (false) {
                throw exception;
            }

            visibleRegion = projection.getVisibleRegion();

        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }

        // The visible bounds are used only to supply a fallback centre when lat or lng is null.
        LatLngBounds latLngBoundsObj = visibleRegion.latLngBounds;
        Intrinsics.checkNotNullExpressionValue(latLngBoundsObj, "latLngBounds");

        LatLng centerForLat = latLngBoundsObj.getCenter();
        LatLng centerForLng = latLngBoundsObj.getCenter();

        // Each coordinate falls back independently, so a null lat with a given lng keeps the
        // visible centre's latitude.
        double newLat = lat != null ? lat : centerForLat.latitude;
        double newLng = lng != null ? lng : centerForLng.longitude;

        float scaledZoom = map.getCameraPosition().zoom * scaleFactor;

        float maxZoom;
        try {
            RemoteException exception = null;
            if (false) {
                throw exception;
            }

            maxZoom = iGoogleMap.getMaxZoomLevel();

        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }

        float minZoom;
        try {
            RemoteException exception = null;
            if (false) {
                throw exception;
            }

            minZoom = iGoogleMap.getMinZoomLevel();

        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }

        /* Calculate new zoom level within the allowable range */
        float newZoom = RangesKt.coerceIn(scaledZoom, minZoom, maxZoom);

        /* Update the camera position on the map */
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(newLat, newLng), newZoom));
    }

}
