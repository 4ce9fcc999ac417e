/*
 * Binds example entries into the adapter_example row with name, description, word count and style,
 * plus a one-based rank badge whose background and colour depend on the rank.
 */
package com.elbeza.write.expert.mvvm.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.NumStyleResponse;

/**
 * 范例市场适配
 */
public class ExampleAdapter extends BaseQuickAdapter<NumStyleResponse, BaseViewHolder> {

    public ExampleAdapter(){
        super(R.layout.adapter_example);
    }

    @Override
    public final void convert(BaseViewHolder helper, NumStyleResponse item) {
        helper.setText(R.id.make_tv, item.getDescname());
        helper.setText(R.id.desp_tv, item.getDesctext());
        helper.setText(R.id.wordnum_tv, "字数 " + item.getNumwords());
        helper.setText(R.id.tones_tv, "风格 " + item.getTones());
        //顺序
        int pos = getItemPosition(item) + 1;
        // pos is the item's index in the adapter data plus one, so the first item shows 1; it is
        // worked out at bind time, so after inserts or removals only re-bound rows show updated
        // ranks.
        helper.setText(R.id.index_tv, String.valueOf(pos));
        //背景色
        if (pos == 1) {
            // Ranks 1 to 3 each get their own badge drawable with the index_text colour; rank 4
            // and beyond, e.g. the sixth item, share bitmap4 with text_title_color.
            helper.setBackgroundResource(R.id.index_tv, R.drawable.bitmap1)
                    .setTextColor(R.id.index_tv, getContext().getResources().getColor(R.color.index_text));
        } else if (pos == 2) {
            helper.setBackgroundResource(R.id.index_tv, R.drawable.bitmap2)
                    .setTextColor(R.id.index_tv, getContext().getResources().getColor(R.color.index_text));
        } else if (pos == 3) {
            helper.setBackgroundResource(R.id.index_tv, R.drawable.bitmap3)
                    .setTextColor(R.id.index_tv, getContext().getResources().getColor(R.color.index_text));
        } else {
            helper.setBackgroundResource(R.id.index_tv, R.drawable.bitmap4)
                    .setTextColor(R.id.index_tv, getContext().getResources().getColor(R.color.text_title_color));
        }
    }

}
