package com.galmetra.android.defaults.vip.domain;

import java.io.Serializable;

/**
 * A purchased VIP course: its goods, and the order item or redeem-code item it was bought with.
 */
public class VipCourseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsId;
    private String orderItemId;
    private String codeItemId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getCodeItemId() {
        return codeItemId;
    }

    public void setCodeItemId(String codeItemId) {
        this.codeItemId = codeItemId;
    }
}
