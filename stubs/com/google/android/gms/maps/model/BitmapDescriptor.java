// Stand-in for Google Maps (play-services-maps): a marker icon, here a drawable resource id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    // Stand-in only: the drawable that GoogleMap shows for the marker.
    public int getResourceId() {
        return resourceId;
    }
}
