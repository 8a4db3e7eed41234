/*
 * Loads the inherited formatted web URL with one extra query parameter appended.
 */
package com.galmetra.biz.web.ui

class AnnualBill2019WebActivity : TbcWebActivity() {

    override fun formatWebUrl() = super.formatWebUrl() + "&__LUO__UP__COOKIE__=true"
}
