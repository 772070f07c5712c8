/*
 * Value type pairing a name and an image name with an integer resource.
 */
package com.bralato.ikuzo.model

data class Avatar(val name: String, val imageName: String, val resource: Int) {
}
