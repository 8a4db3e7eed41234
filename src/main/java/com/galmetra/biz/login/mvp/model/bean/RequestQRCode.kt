/*
 * Immutable holder for a single QR code string.
 */
package com.galmetra.biz.login.mvp.model.bean

data class RequestQRCode(val qrCode: String)
