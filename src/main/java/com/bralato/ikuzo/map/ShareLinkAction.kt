/*
 * Callback that takes a link and opens the system share chooser with a plain-text URL built from
 * the link's slug.
 */
package com.bralato.ikuzo.map

import android.content.Intent
import com.bralato.ikuzo.model.IkLink

class ShareLinkAction(private val fragment: MapViewFragment): Function1<IkLink?, Unit> {
    override fun invoke(link: IkLink?) {
        link?.let {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, "https://links.example/link/${it.slug}")
            fragment.startActivity(Intent.createChooser(intent, ""))
        }
        // Clears the loading state whether or not a link arrived, so a null link still ends
        // loading.
        fragment.setLoading(false)
    }
}
