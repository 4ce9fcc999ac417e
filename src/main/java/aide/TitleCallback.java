/*
 * Handles the title dialog's result for AiResultFragment, and also acts as an RxJava Consumer
 * whose accept only dismisses loading. onTitleSubmitted stores the name in workName. When the
 * fragment's title is "编辑" it renames the existing work identified by workId; otherwise it saves a
 * new work with the template, domain id and company type. Both paths show the same loading message
 * before calling worksViewModel.
 */
package aide;

import toast.ToastUtil;
import io.reactivex.functions.Consumer;
import app.dialog.TitleInputFragment;

public final class TitleCallback implements TitleInputFragment.TitleListener, Consumer {
    public final AiResultFragment fragment;

    public TitleCallback(AiResultFragment aiResultFragment) {
        this.fragment = aiResultFragment;
    }

    @Override // j8.AnswerCallback
    public final void accept(Object error) {
        // The received value is ignored; only the loading indicator is closed.
        this.fragment.getClass();
        ToastUtil.dismissLoading();
    }

    @Override // app.dialog.TitleInputFragment.TitleListener
    public final void onTitleSubmitted(String name) {
        AiResultFragment aiResultFragment = this.fragment;
        aiResultFragment.workName = name;
        if ("编辑".equals(aiResultFragment.title)) {
            aiResultFragment.showLoading(aiResultFragment.getResources().getString(2131755258));
            aiResultFragment.worksViewModel.updateWorkName(aiResultFragment, aiResultFragment.workId, aiResultFragment.workName, aiResultFragment.copyText);
            return;
        }
        aiResultFragment.showLoading(aiResultFragment.getResources().getString(2131755258));
        aiResultFragment.worksViewModel.saveWorkName(aiResultFragment, aiResultFragment.workName, aiResultFragment.template, aiResultFragment.copyText, aiResultFragment.domainId, aiResultFragment.companyType);
    }
}
