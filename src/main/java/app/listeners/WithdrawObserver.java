/*
 * Feeds withdrawal records into WithdrawActivity, with index picking the case: 0 applies a page of
 * records, while 1 and any other value only dismiss the loading indicator and ignore the Boolean
 * they carry.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.WithdrawResponse;
import com.elbeza.write.expert.mvvm.view.activity.WithdrawActivity;
import toast.ToastUtil;

import java.util.List;

/***
 * 提现记录观察者
 *
 */
public final class WithdrawObserver implements Observer{
	public final int index;
	public final WithdrawActivity host;

	public WithdrawObserver(WithdrawActivity paramQQAudioActivity, int i)
	{
		this.index = i;
		this.host = paramQQAudioActivity;
	}

	public final void onChanged(Object message)
	{
		switch (this.index)
		{
		case 0:
		{
			final WithdrawActivity activity = this.host;
			WithdrawResponse response = (WithdrawResponse)message;
			activity.getClass();

			// A null response, a null list or an empty list sets both emptyView and hintView to
			// GONE; a non-empty list sets both to VISIBLE and then stores noMoreData.
			if (null == response) {
				activity.emptyView.setVisibility(View.GONE);
				activity.hintView.setVisibility(View.GONE);
			}else {
				final List<WithdrawResponse.WithdrawBean> list = response.getList();

				if (list == null || list.size() <= 0) {
					activity.emptyView.setVisibility(View.GONE);
					activity.hintView.setVisibility(View.GONE);
				}else {

					activity.emptyView.setVisibility(View.VISIBLE);
					activity.hintView.setVisibility(View.VISIBLE);

					activity.noMoreData = response.isLastPage();

					// pageIndex 1 replaces the adapter's data with setNewInstance; later pages
					// append with addData, so 10 new records after 10 shown leave 20.
					if (activity.pageIndex == 1) {
						activity.recordAdapter.setNewInstance(response.getList());
					} else  {
						activity.recordAdapter.addData(response.getList());
					}
				}
			}
			return;
		}
		case 1:{
			final WithdrawActivity paramQQAudioActivity = this.host;
			Boolean visibleMessage = (Boolean)message;
			paramQQAudioActivity.getClass();
			ToastUtil.dismissLoading();
			break;
		}
		default: {
			final WithdrawActivity paramQQAudioActivity = this.host;
			Boolean invisibleMessage = (Boolean)message;
			paramQQAudioActivity.getClass();
			ToastUtil.dismissLoading();
			break;
		}
		}}
}
