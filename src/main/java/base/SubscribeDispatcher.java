package base;

import android.os.Environment;

import java.io.File;

import aide.ImportAudioFragment;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Background source whose kind picks the work. Kind 16 scans the WeChat download directory of an
 * ImportAudioFragment into its audio list and emits whether any file was found.
 */
public final class SubscribeDispatcher implements ObservableOnSubscribe<Boolean> {
    public final int kind;
    public final Object target;

    public SubscribeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        switch (kind) {
            default:
                ImportAudioFragment fragment = (ImportAudioFragment) target;
                try {
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        fragment.audioFiles.clear();
                        fragment.collectFiles(new File(fragment.wechatDirPath).listFiles());
                    }
                    emitter.onNext(fragment.audioFiles.size() > 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(Boolean.FALSE);
                }
                break;
        }
    }
}
