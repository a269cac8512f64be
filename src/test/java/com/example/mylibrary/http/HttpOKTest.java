/*
 * Tests HttpOK.postHttpMap end to end against a JDK HttpServer on the loopback address. The
 * handler records the method, content type, test header and body into volatile fields, and a
 * Recorder callback collects the response or failure behind a latch. Each test starts its own
 * server on a free port, and stop() shuts it down after every test.
 */
package com.example.mylibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.collection.SimpleArrayMap;

import com.example.mylibrary.utils.Gson.GsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** HttpOK against a small server on the loopback interface. */
public class HttpOKTest {

    private HttpServer server;
    /**
     * Volatile because the server's handler thread writes these fields and the test thread reads
     * them.
     */
    private volatile String seenMethod, seenType, seenBody, seenHeader;

    /** The fields of a server answer that callers read. */
    static class Answer {
        /**
         * Only status and info are compared by the tests.
         */
        String status;
        String info;
    }

    /** Collects what HttpOK hands to the callback. */
    static class Recorder implements HttpOK.HttpOkCallback {
        /**
         * Counted down by whichever callback runs, so await returns after the first outcome.
         */
        final CountDownLatch done = new CountDownLatch(1);
        volatile Response response;
        volatile IOException failure;

        @Override
        public void onFailure(Call call, IOException e) {
            failure = e;
            done.countDown();
        }

        @Override
        public void onResponse(Call call, Response response) {
            this.response = response;
            done.countDown();
        }

        @Override
        public void setHeader(Request.Builder builder) {
            // The first test expects this header to reach the server, so HttpOK has to apply
            // setHeader to its request.
            builder.header("X-Test", "1");
        }

        void await() throws InterruptedException {
            // Fails the test instead of hanging when no callback arrives within 20 seconds.
            assertTrue(done.await(20, TimeUnit.SECONDS));
        }
    }

    private String serve(String answer) throws IOException {
        // Port 0 lets the system pick a free port, and the returned URL reads that port back after
        // start.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/index.php/api/myUser/savaData", exchange -> {
            seenMethod = exchange.getRequestMethod();
            seenType = exchange.getRequestHeaders().getFirst("Content-Type");
            seenHeader = exchange.getRequestHeaders().getFirst("X-Test");
            // The whole body is read before answering, so the recorded form is complete.
            seenBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length is the byte count, not the character count; each Chinese character in the
            // answer takes three bytes in UTF-8.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php/api/myUser/savaData";
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void successAnswerReachesCallbackAfterFormPost() throws Exception {
        String url = serve("{\"status\":\"y\",\"info\":\"保存成功\",\"data\":{\"user_id\":7}}");
        SimpleArrayMap<String, Object> params = new SimpleArrayMap<>();
        // Values of mixed types are sent, and the integer 7 must arrive as the text "7".
        params.put("user_id", 7);
        params.put("name", "张三");
        Recorder cb = new Recorder();

        HttpOK.postHttpMap(url, cb, params);
        cb.await();

        assertNull(cb.failure);
        assertEquals("POST", seenMethod);
        assertTrue(seenType.startsWith("application/x-www-form-urlencoded"));
        // The expected form has the pairs in this order, with the non-ASCII name percent-encoded
        // as UTF-8.
        assertEquals("user_id=7&name=%E5%BC%A0%E4%B8%89", seenBody);
        assertEquals("1", seenHeader);
        assertEquals(200, cb.response.code());
        // An OkHttp response body can be read only once; it is read here, after the callback has
        // returned.
        Answer answer = GsonUtils.toObject(cb.response.body().string(), Answer.class);
        assertEquals("y", answer.status);
        assertEquals("保存成功", answer.info);
    }

    @Test
    public void failedAnswerCanBeReadAfterTheCallbackReturned() throws Exception {
        String url = serve("{\"status\":\"n\",\"info\":\"支付密码错误\",\"data\":\"\"}");
        SimpleArrayMap<String, String> params = new SimpleArrayMap<>();
        params.put("user_id", "7");
        Recorder cb = new Recorder();

        HttpOK.postHttpMap(url, cb, params);
        cb.await();
        server.stop(0);
        // Set to null so that stop() does not stop the server a second time.
        server = null;

        // Read on this thread, after OkHttp's callback has returned and the server is gone, as
        // callers do when they read the body inside runOnUiThread.
        Answer answer = GsonUtils.toObject(cb.response.body().string(), Answer.class);
        assertEquals("n", answer.status);
        assertEquals("支付密码错误", answer.info);
    }

    @Test
    public void refusedConnectionCallsOnFailure() throws Exception {
        int port;
        // Binding port 0 and then closing the socket leaves a port that nothing listens on, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        Recorder cb = new Recorder();

        HttpOK.postHttpMap("http://127.0.0.1:" + port + "/index.php/api/myUser/savaData", cb, new SimpleArrayMap<String, String>());
        cb.await();

        // The refusal must arrive through onFailure as a ConnectException, with onResponse never
        // called.
        assertNull(cb.response);
        assertTrue(cb.failure instanceof ConnectException);
    }
}
