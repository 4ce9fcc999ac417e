/*
 * Runs one deferred job picked by index against a loosely typed host: leaving the splash screen,
 * advancing a text-to-speech segment counter, or cancelling queued file transcriptions. The
 * constructor only stores the two values, and run() switches on index once per call. The TTS case
 * shares state with its activity. After each step it writes doneSegments and posts message 300 to
 * the activity's handler, so whatever handles 300 reads progress from that field.
 */
package app.listeners;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elbeza.write.expert.R;
import aide.LocalVideoToTextFragment;
import com.elbeza.write.expert.mvvm.view.activity.InterestActivity;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import toast.ToastUtil;
import utils.PrefsUtil;

/**
 * The host type depends on index: 1 needs SplashActivity, 2 TtsActivity, and any other value above
 * that LocalVideoToTextFragment. 0 does nothing. A mismatched host throws ClassCastException.
 */
public final class BackgroundTaskRunnable implements Runnable {
	public final int index;
	public final Object host;

	public BackgroundTaskRunnable(int index, Object host)
	{
		this.index = index;
		this.host = host;
	}

	public final void run()
	{
		switch (this.index)
		{
		case 0:
		{
			break;
		}
		case 1: {
			SplashActivity splashActivity = (SplashActivity)this.host;
			// The getClass() result is unused; on a null host the call throws NullPointerException
			// before any other work.
			splashActivity.getClass();
			NetworkInfo activeNetworkInfo = ((ConnectivityManager) splashActivity.getSystemService("connectivity")).getActiveNetworkInfo();
			// No network only adds a toast. The next page opens either way: the interest tags until
			// they are submitted or skipped, then MainActivity.
			int c = (activeNetworkInfo != null) && (activeNetworkInfo.isAvailable()) ? 1 : 0;
			if (c != 0);
			else {
				ToastUtil.showToast(splashActivity, splashActivity.getResources().getString(R.string.wk_no_wifi));
			}
			splashActivity.openActivity(PrefsUtil.getBoolean(splashActivity, "config_interest", false) ? MainActivity.class : InterestActivity.class);
			// closePage() follows openActivity(), so the next page is already requested when the
			// splash page goes away.
			splashActivity.closePage();
			break;
		}
		case 2: {

			TtsActivity activity = (TtsActivity)this.host;
			activity.getClass();
			// Example: totalSegments 5 and doneSegments 0 give five one-second sleeps, five
			// increments and five 300 messages, about five seconds in all; if doneSegments already
			// equals totalSegments, nothing is sent. Thread.sleep blocks the calling thread, so
			// this case needs a thread other than the main one.
			try {
				//逐秒推进进度，直到全部分段完成
				while ((activity.doneSegments < activity.totalSegments)) {
					//每次等待1秒钟
					Thread.sleep(1000);
					activity.doneSegments++;
					activity.handler.sendEmptyMessage(300);
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
				// 恢复线程的中断状态
				Thread.currentThread().interrupt();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		default: {

			LocalVideoToTextFragment audioToTextFragment2 = (LocalVideoToTextFragment)this.host;
			// 取消等待的任务
			synchronized (audioToTextFragment2.pendingFiles) {
				// The size is read once while holding the list's monitor. Code that also
				// synchronizes on pendingFiles cannot change it until clear() finishes, so every
				// listed path is cancelled and then dropped.
				int size = audioToTextFragment2.pendingFiles.size();
				for (int i = 0; i < size; i++) {
					String filePath = audioToTextFragment2.pendingFiles.get(i);
					audioToTextFragment2.nativeNui.cancelFileTranscriber(filePath);
				}
				audioToTextFragment2.pendingFiles.clear();
			}

			break;
		}
		}
	}
}
