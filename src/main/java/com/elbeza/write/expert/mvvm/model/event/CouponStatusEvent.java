/*
 * Event holding one status string, stored as given without checking its value.
 */
package com.elbeza.write.expert.mvvm.model.event;

/**
 * @describe 优惠券状态变化（"get" 领取、"timeout" 过期），刷新优惠券列表
 */

public class CouponStatusEvent {

    private String status;

    public CouponStatusEvent(String status) {
        this.status = status;
    }
}
