/*
 * Supplies the ArrayList of VipPriceModel type Gson needs to parse jbviplist tiers.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import typetoken.TypeToken;
import com.elbeza.write.expert.mvvm.model.VipPriceModel;

import java.util.ArrayList;

class VipPriceListTypeToken extends TypeToken<ArrayList<VipPriceModel>> {
    public VipPriceListTypeToken() {}
}
