/*
 * Receives a server-sent-event chat answer stream and feeds its results into the shared
 * StreamWriteViewModel. Each event's raw data is queued on mainHandler, and handleMessage parses a
 * payload string, unwraps its StreamResponse model into streamData or reports errorData. Closing
 * the stream posts true to finishedData. A failure whose body parses with rc "0" delivers a
 * SendMsgResponse to sendMsgResult. Other failures report the server's rc and rd, or a fixed -999
 * error when the body has no "rc" or no response exists.
 */
package app.viewmodel;

import app.listeners.DispatchRunnable;
import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.SendMsgResponse;
import com.elbeza.write.expert.mvvm.model.StreamResponse;

import util.Analytics;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

public final class ChatStreamListener extends EventSourceListener {
	public ChatStreamListener(StreamWriteViewModel viewModel) {
		this.viewModel = viewModel;
	}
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
		// The raw data is handed to mainHandler inside a DispatchRunnable built with code 10 and
		// this listener, not parsed on this callback.
		viewModel.mainHandler.post(new DispatchRunnable(10, this, data));
	}

	@Override
	public final void onFailure(EventSource eventSource, Throwable t, Response response) {
		super.onFailure(eventSource, t, response);
		int level = StreamWriteViewModel.logLevel;
		// A fixed "-999" error is reported when the failure has no HTTP response, for example
		// after a connection error.
		if (response != null) {
			String msg = Analytics.readString(response.body());
			// The "rc" substring test decides whether to parse JSON at all; a body lacking it,
			// such as an HTML error page, gives the fixed -999 error.
			if (msg.contains("rc")) {
				Gson gson = new Gson();
				// The failure body is read as BaseResponse<SendMsgResponse>, a different type from
				// the StreamResponse used for stream events.
				BaseResponse responseData = (BaseResponse) gson.fromJson(msg, new SendMsgResponseType().b);
				String rc = responseData.getRc();
				// Here only "0" counts as success; "1901" goes to the error branch, unlike in
				// handleMessage.
				if ("0".equals(rc)) {
					// Only the unwrapped model is posted, so a null model reaches sendMsgResult as
					// null.
					SendMsgResponse model = (SendMsgResponse) responseData.getModel();
					viewModel.sendMsgResult.postValue(model);
				} else {
					viewModel.errorData.postValue(new ErrorBean(rc, responseData.getRd()));
				}
			} else {
				viewModel.errorData.postValue(new ErrorBean("-999", "回答失败"));
			}
		} else {
			viewModel.errorData.postValue(new ErrorBean("-999", "回答失败"));
		}
	}

	@Override
	public final void onOpen(EventSource eventSource, Response response) {
		super.onOpen(eventSource, response);
		int level = StreamWriteViewModel.logLevel;
	}

	/**
	 * Parses one payload string: success codes deliver the StreamResponse model, other codes give
	 * an error carrying rc and rd, and a payload with no "rc" gives -999.
	 */
	public static void handleMessage(ChatStreamListener listener, String data) {
		String msg = data;
		if (msg.contains("rc")) {
			Gson gson = new Gson();
			BaseResponse responseData = (BaseResponse) gson.fromJson(msg, new ChatStreamResponseType().b);
			String rc = responseData.getRc();
			// "1901" is accepted like a success code
			if ("0".equals(rc) || "1901".equals(rc)) {
				StreamResponse model = (StreamResponse) responseData.getModel();
				// Only the model is set, unlike AiWriteStreamListener, which sets the whole
				// BaseResponse.
				listener.viewModel.streamData.setValue(model);
			} else {
				// A code such as "2001" yields ErrorBean("2001", rd), so the server's own message
				// is shown.
				listener.viewModel.errorData.postValue(new ErrorBean(rc, responseData.getRd()));
			}
		} else {
			listener.viewModel.errorData.postValue(new ErrorBean("-999", "回答失败"));
		}
	}
}
