/*
 * Checks the network layer in three ways: BaseResponseMapper turning a JSON body into a
 * BaseResponse, ApiObserver passing a failed request to a view model's error LiveData, and
 * mainApiClient sending a form request to the server named by a system property. The last test
 * starts a local JDK HttpServer that records the path and URL-decoded body of the request it
 * answers. It then restores the property and clears the cached client in a finally block, so later
 * tests do not reuse a client built for this port.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import utils.PrefsUtil;
import com.elbeza.write.expert.base.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    /**
     * Wraps a JSON string as an OkHttp response body, the input the mapper's apply takes.
     */
    private static ResponseBody json(String s) {
        return ResponseBody.create(MediaType.parse("application/json"), s);
    }

    /** The envelope rc/rd/model becomes a BaseResponse; a body without "rc" an empty one. */
    @Test
    public void envelopeParsesIntoBaseResponse() throws Exception {
        // With the argument 3, the nested model is expected to be a LoginResponse, and the cast
        // below relies on that.
        BaseResponse r = (BaseResponse) new BaseResponseMapper(3)
                .apply(json("{\"rc\":\"0\",\"rd\":\"ok\",\"model\":{\"userinfo\":{\"uid\":\"u7\"}}}"));
        assertEquals("0", r.getRc());
        assertEquals("ok", r.getRd());
        assertEquals("u7", ((LoginResponse) r.getModel()).getUserinfo().getUid());

        // An empty object still yields a BaseResponse whose rc and model are left null, rather
        // than an exception.
        BaseResponse empty = (BaseResponse) new BaseResponseMapper(3).apply(json("{}"));
        assertNull(empty.getRc());
        assertNull(empty.getModel());
    }

    /** A failed request reaches the view model as ErrorBean "999" with the central error text. */
    @Test
    public void requestErrorBecomesErrorBean999() {
        BaseViewModel vm = new BaseViewModel();
        new ApiObserver<Object>(vm) {
        }.onError(new RuntimeException("timeout"));
        // The test idles the main looper so the value set from onError is in place before the
        // LiveData is read.
        shadowOf(Looper.getMainLooper()).idle();
        ErrorBean e = vm.errorLiveData.getValue();
        // The exception's message is appended after a colon, so "timeout" gives the central error
        // text followed by ":timeout".
        assertEquals("999", e.getErrorCode());
        assertEquals(BaseApplication.instance.getString(com.elbeza.write.expert.R.string.central_error) + ":timeout",
                e.getErrorMsg());
    }

    /** api.base.url points the code's server at this machine; forms carry the common fields. */
    @Test
    public void requestGoesToConfiguredServerWithCommonFields() throws Exception {
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        // Port 0 lets the operating system pick a free port; the test reads the chosen port back
        // from getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            path.set(ex.getRequestURI().getPath());
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // The form body is URL-decoded so the non-ASCII text and the uid can be matched as
            // written.
            body.set(URLDecoder.decode(out.toString(StandardCharsets.UTF_8), "UTF-8"));
            // The reply is a minimal envelope with rc "0", which the client returns as the raw
            // string checked below.
            byte[] answer = "{\"rc\":\"0\",\"rd\":\"\",\"model\":\"\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        try {
            // The property is set before the cached client is cleared, so the next mainApiClient
            // call builds a client against this port.
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
            ApiClients.apiServiceMain = null;
            // The stored uid is what the common fields add to the form, checked below as uid=u42.
            PrefsUtil.putString(BaseApplication.instance, "uid", "u42");
            Map<String, Object> map = new HashMap<>();
            map.put("text", "你好");
            // blockingFirst waits on the calling thread until the response body arrives.
            String answer = ApiClients.mainApiClient().checkSensitive(map).blockingFirst().string();
            assertTrue(answer.contains("\"rc\":\"0\""));
            assertEquals("/v2app/gpt/text/checksensitive", path.get());
            assertTrue(body.get(), body.get().contains("text=你好"));
            assertTrue(body.get(), body.get().contains("uid=u42"));
        } finally {
            // Clearing both the property and the cached client keeps this server's address out of
            // other tests; stop(0) shuts the server down without delay.
            System.clearProperty(ApiConfig.BASE_URL_PROPERTY);
            ApiClients.apiServiceMain = null;
            server.stop(0);
        }
    }
}
