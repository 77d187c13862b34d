package com.ixveren.theMovieApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkingGetTest {
    @Test
    public void getDeliversBodyOrErrorOnTheMainThread() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "hello body".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        final List<String> answers = new ArrayList<>();
        try {
            String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
            for (String path : new String[]{"/ok", "/missing"}) {
                AndroidNetworking.get(base + path).setTag("test").setPriority(Priority.HIGH).build()
                        .getAsString(new StringRequestListener() {
                            @Override
                            public void onResponse(String response) {
                                answers.add(onMain() + response);
                            }

                            @Override
                            public void onError(ANError anError) {
                                answers.add(onMain() + "error");
                            }
                        });
            }
            for (int i = 0; i < 500 && answers.size() < 2; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertTrue(answers.toString(), answers.contains("main:hello body") && answers.contains("main:error"));
    }

    private static String onMain() {
        return Looper.myLooper() == Looper.getMainLooper() ? "main:" : "other:";
    }
}
