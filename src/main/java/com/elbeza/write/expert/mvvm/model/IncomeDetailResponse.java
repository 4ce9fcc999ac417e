/*
 * Groups three IncomeDetailBean objects under the names all, twolevel and onelevel. Each is null
 * until set, and the getters return the stored objects themselves, so edits made through them
 * change this response.
 */
package com.elbeza.write.expert.mvvm.model;

public class IncomeDetailResponse {

    private IncomeDetailBean all;
    private IncomeDetailBean twolevel;
    private IncomeDetailBean onelevel;

    public IncomeDetailBean getAll() {
        return all;
    }

    public IncomeDetailBean getTwolevel() {
        return twolevel;
    }

    public IncomeDetailBean getOnelevel() {
        return onelevel;
    }

    public void setAll(IncomeDetailBean all) {
        this.all = all;
    }

    public void setTwolevel(IncomeDetailBean twolevel) {
        this.twolevel = twolevel;
    }

    public void setOnelevel(IncomeDetailBean onelevel) {
        this.onelevel = onelevel;
    }
}
