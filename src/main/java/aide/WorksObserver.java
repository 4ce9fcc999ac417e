/*
 * Routes WorksFragment LiveData results by kind: a page of the works list, the outcome of an audio
 * export, or the outcome of deleting a work. A list page is appended to owner.works and the
 * adapter, and the last-page flag sets the footer and load-more. A successful export deletes
 * owner.mp3Dir if it exists, then shares the MP3, shows its path, or continues with exportMp4. A
 * successful delete reloads the list from page one.
 */
package aide;

import com.elbeza.write.expert.mvvm.model.WorksResponse;

import databinding.FragmentWorksBinding;
import app.util.AppInstallUtils;
import utils.FileUtils;
import toast.ToastUtil;

public final class WorksObserver implements androidx.lifecycle.Observer {

    /**
     * 0: 作品列表
     * 1: 导出
     * 2: 删除作品
     */
    public final int kind;

    public final WorksFragment owner;

    public WorksObserver(WorksFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {

        switch (kind) {
            case 0: {
                WorksResponse response = (WorksResponse) o;
                // 处理获取作品列表响应
                ToastUtil.dismiss();

                // Stored on the owner so the footer and load-more setting below follow the
                // server's last-page flag.
                owner.noMoreData = response.isLastPage();

                // Page 1 replaces the adapter data with this page, and later pages append to it;
                // owner.works is appended in both cases.
                if (owner.pageIndex == 1) {
                    owner.works.addAll(response.getList());

                    owner.adapter.setNewInstance(response.getList());
                } else {
                    owner.works.addAll(response.getList());

                    owner.adapter.addData(response.getList());
                }

                // 是否还有更多数据
                if (owner.noMoreData) {
                    // On the last page the footer is shown and load-more is disabled. Otherwise
                    // the footer is removed so pulling up can request the next page.
                    owner.adapter.setFooterView(owner.footerView);
                    ((FragmentWorksBinding) owner.binding).refreshLayout.setEnableLoadMore(false);
                } else {
                    owner.adapter.removeFooterView(owner.footerView);
                    ((FragmentWorksBinding) owner.binding).refreshLayout.setEnableLoadMore(true);
                }
                break;
            }

            case 1: {
                Boolean success = (Boolean) o;
                if (success) {
                    if (FileUtils.exists(owner.mp3Dir)) {
                        FileUtils.deleteFile(owner.activity, owner.mp3Dir);
                    }
                    ToastUtil.dismiss();
                    // sourceType selects the target: "weChat" and "QQ" share the MP3 with last
                    // arguments 0 and 2, and any other value shows the save path. For any type
                    // other than "mp3", every target continues with exportMp4.
                    if ("weChat".equals(owner.sourceType)) {
                        if ("mp3".equals(owner.exportType)) {
                            AppInstallUtils.shareFile(owner.activity, owner.mp3Path, true, 0);
                        } else {
                            owner.exportMp4();
                        }
                    } else if ("QQ".equals(owner.sourceType)) {
                        if ("mp3".equals(owner.exportType)) {
                            AppInstallUtils.shareFile(owner.activity, owner.mp3Path, true, 2);
                        } else {
                            owner.exportMp4();
                        }
                    } else {
                        if ("mp3".equals(owner.exportType)) {
                            owner.showTip("文件路径：存储卡/Download/com.elbeza.write.expert/audio_mp3/" + owner.workName + ".mp3");
                        } else {
                            owner.exportMp4();
                        }
                    }

                } else {
                    // A failed export shows a failure toast and leaves mp3Dir untouched.
                    owner.showToast("导出失败，请稍后再试");
                    ToastUtil.dismiss();
                }
                break;
            }

            default: {
                Boolean success = (Boolean) o;
                ToastUtil.dismiss();
                // A failed delete only calls ToastUtil.dismiss and shows no message.
                if (success) {
                    owner.showToast("删除作品成功");
                    // 刷新列表
                    owner.pageIndex = 1;
                    // The page index is reset and the list cleared before reloading, so the reply
                    // takes the page-1 path and replaces the adapter data.
                    owner.works.clear();
                    owner.loadWorks();
                }
                break;
            }
        }
    }
}
