/*
 * Immutable value holding a search query, a GPS point and a radius.
 */
package com.bralato.ikuzo.map

import com.bralato.ikuzo.model.IkGPS

data class SearchRequest(val query: String, val location: IkGPS, val radius: Double)
