/*
 * Receives a server-sent-event stream for AI writing and forwards its outcome into the shared
 * StreamWriteViewModel. Each event's raw data is queued on the view model's mainHandler, and
 * handleMessage parses such a payload string and routes it to streamResult or errorData by its rc
 * code. A closed stream posts true to finishedData. A failure with a response body is parsed into
 * aiWriteResult. Any other failure reports a fixed -999 error.
 */
package app.viewmodel;

import app.dispatch.ExportDispatchRunnable;
import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import util.Analytics;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

public final class AiWriteStreamListener extends EventSourceListener {
	public AiWriteStreamListener(StreamWriteViewModel viewModel) {
		this.viewModel = viewModel;
	}
	/**
	 * View model whose finishedData, streamResult, aiWriteResult, errorData and mainHandler this
	 * listener writes to or posts on.
	 */
	public final StreamWriteViewModel viewModel;
	@Override
	public final void onClosed(EventSource eventSource) {
		super.onClosed(eventSource);
		// value is read but not used
		int level = StreamWriteViewModel.logLevel;
		viewModel.finishedData.postValue(true);
	}

	@Override
	public final void onEvent(EventSource eventSource, String id, String type, String data) {
		super.onEvent(eventSource, id, type, data);
		int level = StreamWriteViewModel.logLevel;
		// Parsing is not done here: the raw data goes to mainHandler wrapped in an
		// ExportDispatchRunnable built with code 7 and this listener.
		viewModel.mainHandler.post(new ExportDispatchRunnable(7, this, data));
	}

	@Override
	public final void onFailure(EventSource eventSource, Throwable t, Response response) {
		super.onFailure(eventSource, t, response);
		int level = StreamWriteViewModel.logLevel;
		// Failures carrying an HTTP response are parsed; a null response, such as after a
		// connection error, posts a fixed "-999" error.
		if (response != null) {
			String msg = Analytics.readString(response.body());
			// A body only counts as a JSON response if the text "rc" occurs anywhere in it; for
			// example, a plain HTML error page falls through to the fixed -999 error.
			if (msg.contains("rc")) {
				Gson gson = new Gson();
				// Unlike handleMessage, the failure path parses with the AiWriteResponse type and
				// posts the whole response without checking its rc.
				BaseResponse responseData = (BaseResponse) gson.fromJson(msg, new AiWriteResponseType().b);
				viewModel.aiWriteResult.postValue(responseData);
			} else {
				viewModel.errorData.postValue(new ErrorBean("-999", "内容生成失败"));
			}
		} else {
			viewModel.errorData.postValue(new ErrorBean("-999", "内容生成失败"));
		}
	}

	@Override
	public final void onOpen(EventSource eventSource, Response response) {
		super.onOpen(eventSource, response);
		int level = StreamWriteViewModel.logLevel;
	}

	/**
	 * Parses one payload string and routes it by rc. A payload without "rc" becomes a -999 error
	 * instead of being parsed.
	 */
	public static void handleMessage(AiWriteStreamListener listener, String msg) {
		if (msg.contains("rc")) {
			Gson gson = new Gson();
			BaseResponse responseData = (BaseResponse) gson.fromJson(msg, new StreamResponseType().b);
			String rc = responseData.getRc();
			// "1901" is accepted like a success code
			if ("0".equals(rc) || "1901".equals(rc)) {
				// streamResult receives the whole BaseResponse, model included, and it is set
				// directly instead of posted.
				listener.viewModel.streamResult.setValue(responseData);
			} else {
				// Any other code keeps rc and uses rd as the message; for example, rc "1002"
				// yields ErrorBean("1002", rd).
				listener.viewModel.errorData.postValue(new ErrorBean(rc, responseData.getRd()));
			}
		} else {
			listener.viewModel.errorData.postValue(new ErrorBean("-999", "内容生成失败"));
		}
	}
}
