/*
 * Takes the title typed into the title dialog and saves the generated article; the same object
 * serves as the error consumer that ends the loading indicator.
 */
package app.listeners;

import com.elbeza.write.expert.R;
import io.reactivex.functions.Consumer;
import app.dialog.TitleInputFragment;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import toast.ToastUtil;

/*
 * 生成结果的标题提交与出错回调
 *
 */
public final class CreateResultCallback implements TitleInputFragment.TitleListener, Consumer {
    public final CreateResultActivity host;

    public CreateResultCallback(CreateResultActivity host) {
        this.host = host;
    }

    @Override
    public void onTitleSubmitted(String title) {
        this.host.wkName = title;
        // When the host's title is 编辑, the existing article wkId is updated; any other title saves
        // a new article with template, doMainId and companyType. wkName is set first, so both
        // calls get the submitted title.
        if ("编辑".equals(this.host.title)) {
            ToastUtil.showLoading(this.host, this.host.getResources().getString(R.string.wk_save));
            this.host.articleViewModel.updateArticle(this.host, this.host.wkId, this.host.wkName, this.host.extraInfo);
            return;
        }
        ToastUtil.showLoading(this.host, this.host.getResources().getString(R.string.wk_save));
        this.host.articleViewModel.saveArticle(this.host, this.host.wkName, this.host.template, this.host.extraInfo, this.host.doMainId, this.host.companyType);
    }

    @Override
    public void accept(Object event) {
        Throwable error = (Throwable) event;
        this.host.getClass();
        ToastUtil.dismissLoading();
    }
}
