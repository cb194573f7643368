// Stand-in for the Singular SDK's link params (an ad-attribution service, not rebuilt).
package K

import android.net.Uri

class n_2(
    @JvmField val deeplink: String?,
    @JvmField val passthrough: String?,
    @JvmField val isDeferred: Boolean,
    @JvmField val uri: Uri,
)
