/*
 * Provides one shared TapHttp client with authorization enabled, built lazily on first access.
 */
package com.taptap.sdk.review.internal

import com.taptap.sdk.kit.internal.http.TapHttp

internal val reviewHttp: TapHttp by lazy {
    TapHttp.newBuilder("TapSDKCore", "4.10.3").enableAuthorization().build()
}
