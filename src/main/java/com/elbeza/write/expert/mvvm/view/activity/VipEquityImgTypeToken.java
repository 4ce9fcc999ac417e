/*
 * Supplies the VipEquityImgBean type for Gson in OpenVipActivity.initData.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import typetoken.TypeToken;
import com.elbeza.write.expert.mvvm.model.VipEquityImgBean;

class VipEquityImgTypeToken extends TypeToken<VipEquityImgBean> {
    public VipEquityImgTypeToken() {}
}
