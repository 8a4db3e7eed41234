/*
 * Wraps a scanned QR code string so it can be passed to the scan-notify service call.
 */
package com.galmetra.android.defaults.qrc.api

data class RequestQrcode(
    val qrCode: String
)
