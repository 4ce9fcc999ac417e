/*
 * Scans device storage for AudioImportFragment on an Rx subscription and handles taps on the
 * resulting list. subscribe clears the fragment's fileList and fills it through the fragment's
 * collect methods. It emits TRUE when anything was found, and FALSE when nothing was found or the
 * scan threw. onItemClick reads the tapped TxtFileBean, serialises it with Gson and returns it as
 * the hosting activity's result. Both methods depend on the fragment's shared fileList.
 */
package aide;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.TxtFileBean;
import com.elbeza.write.expert.mvvm.view.activity.ImportDocumentActivity;

import java.io.File;

public final class DocumentScanListener implements io.reactivex.ObservableOnSubscribe, OnItemClickListener
{
    public final AudioImportFragment fragment;

    public DocumentScanListener(AudioImportFragment audioImportFragment)
    {
        this.fragment = audioImportFragment;
    }
    
    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter)
    {
        AudioImportFragment audioImportFragment = this.fragment;
        try
        {
            // Only mounted external storage is scanned. When storage is not mounted, fileList is
            // not cleared, so its previous contents decide the emitted value.
            if (Environment.getExternalStorageState().equals("mounted"))
            {
                audioImportFragment.fileList.clear();
                // The two named tabs each scan their own fixed directory (pathLevelA or
                // pathLevelB) one level deep via collectFiles. Every other tab walks the whole
                // external storage root with collectFilesRecursive.
                if ("微信".equals(audioImportFragment.tabName))
                {
                    audioImportFragment.collectFiles(new File(audioImportFragment.pathLevelA).listFiles());
                } else if ("QQ".equals(audioImportFragment.tabName))
                {
                    audioImportFragment.collectFiles(new File(audioImportFragment.pathLevelB).listFiles());
                } else
                {
                    audioImportFragment.collectFilesRecursive(Environment.getExternalStorageDirectory().listFiles());
                }
            }
            if (audioImportFragment.fileList.size() > 0)
            {
                // Exactly one value is emitted per subscription, and onComplete is not called
                // here.
                emitter.onNext(Boolean.TRUE);
            } else
            {
                emitter.onNext(Boolean.FALSE);
            }
        } catch (Exception exception)
        {
            // Any exception becomes a FALSE emission instead of onError, so subscribers only ever
            // receive Boolean values.
            exception.printStackTrace();
            emitter.onNext(Boolean.FALSE);
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        AudioImportFragment audioImportFragment = this.fragment;
        if (audioImportFragment.fileList.size() != 0)
        {
            // Out-of-range positions are ignored. For example, position 5 with 5 files returns
            // without doing anything.
            if (position < 0 || position >= audioImportFragment.fileList.size())
            {
                return;
            }
            // The bounds are checked against fileList, but the item is read from the adapter's
            // data, so both lists must hold the same items in the same order.
            TxtFileBean item = (TxtFileBean) adapter.getData().get(position);
            AudioImportFragment.ImportListener callback = audioImportFragment.listener;
            if (callback != null)
            {
                // 将选中的文件回传给导入页面并关闭
                Activity activity = (ImportDocumentActivity) callback;
                Intent intent = new Intent();
                intent.putExtra("txtFileBeanStr", new Gson().toJson(item));
                // The receiving side must check for result code 501 and read the JSON from the
                // txtFileBeanStr extra.
                activity.setResult(501, intent);
                activity.finish();
            }
        }
    }
}
