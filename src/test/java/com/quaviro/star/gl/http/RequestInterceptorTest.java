/*
 * Checks RequestInterceptor by placing it ahead of a last interceptor that records the request and
 * answers 200 without touching the network. A form POST must come out as a new FormBody with the
 * same fields in order and no "o" header. A JSON body must pass through as the same object, and a
 * GET must gain the "o" header set to Android with its query kept.
 */
package com.quaviro.star.gl.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestInterceptorTest {

    /** Sends the request through RequestInterceptor and gives what would go on the network. */
    private static Request intercepted(Request request) throws Exception {
        // A one-element array is used because a lambda can only write through an effectively final
        // local.
        Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        // The request is captured while the call runs; closing the response then frees its empty
        // body.
        client.newCall(request).execute().close();
        return sent[0];
    }

    @Test
    public void formPostIsRebuiltWithItsFieldsInOrderEncodedOnce() throws Exception {
        FormBody form = new FormBody.Builder().add("date", "2024-01-02").add("key", "a b&c").build();
        Request sent = intercepted(new Request.Builder().url("http://localhost/calendar/day").post(form).build());
        FormBody rebuilt = (FormBody) sent.body();
        assertNotSame(form, rebuilt);
        assertEquals(2, rebuilt.size());
        assertEquals("date", rebuilt.encodedName(0));
        assertEquals("key", rebuilt.name(1));
        // The value decodes back to "a b&c", so the rebuilt form did not encode the already
        // encoded value a second time.
        assertEquals("a b&c", rebuilt.value(1));
        assertEquals(null, sent.header("o"));
    }

    @Test
    public void jsonPostPassesUnchangedAndGetGainsTheHeader() throws Exception {
        RequestBody json = RequestBody.create(MediaType.get("application/json"), "{}");
        assertSame(json, intercepted(new Request.Builder().url("http://localhost/fireBase").post(json).build()).body());
        Request get = intercepted(new Request.Builder().url("http://localhost/wrongSimLink?packageName=p").build());
        assertEquals("Android", get.header("o"));
        assertEquals("p", get.url().queryParameter("packageName"));
    }
}
