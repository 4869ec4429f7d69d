package com.beldalin.brivaren.widget.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * A map marker that can be grouped with nearby markers into one cluster.
 */
public interface ClusterItem {

	/** The position of this marker. */
	LatLng getPosition();

	/** The icon drawn for this marker when it is shown on its own. */
	BitmapDescriptor getBitmapDescriptor();
}
