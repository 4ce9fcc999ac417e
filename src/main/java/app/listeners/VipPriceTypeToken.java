/*
 * Captures the full generic type ArrayList<VipPriceModel> in a TypeToken subclass, so the element
 * type stays readable at runtime despite erasure.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.model.VipPriceModel;

import java.util.ArrayList;

class VipPriceTypeToken extends typetoken.TypeToken<ArrayList<VipPriceModel>> {
    public VipPriceTypeToken() {}
}
