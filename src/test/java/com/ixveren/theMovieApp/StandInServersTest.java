package com.ixveren.theMovieApp;

import bt.Bt;
import bt.data.file.FileSystemStorage;
import bt.protocol.crypto.EncryptionPolicy;
import bt.runtime.BtRuntime;
import bt.runtime.Config;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import standins.StandInServers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/** The stand-in servers of stubs/ answer as the app expects. */
public class StandInServersTest {
    private static StandInServers servers;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass public static void up() { servers = StandInServers.start(); }
    @AfterClass public static void down() { servers.stop(); }

    private static String get(String url, int expectedCode) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, expectedCode, c.getResponseCode());
        try (InputStream in = expectedCode < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test public void categoryPagesDiffer() throws IOException {
        String page1 = get(System.getProperty("themovieapp.tmdb.url") + "movie/popular?api_key=k&page=1", 200);
        String page2 = get(servers.tmdbUrl() + "movie/popular?api_key=k&page=2", 200);
        assertTrue(page1.contains("\"total_pages\":2") && page1.contains("\"title\":\"Echoes of Titan\""));
        assertTrue(page2.contains("\"page\":2") && !page2.contains("Echoes of Titan") && page2.contains("\"title\""));
    }

    @Test public void searchReturnsOnlyMatchingTitles() throws IOException {
        String body = get(servers.tmdbUrl() + "search/tv?api_key=k&query=north&page=1", 200);
        assertTrue(body, body.contains("\"name\":\"Northern Lights\"") && body.contains("\"total_results\":1"));
    }

    @Test public void unknownIdIs404() throws IOException {
        get(servers.tmdbUrl() + "movie/1?api_key=k&append_to_response=videos", 404);
        assertTrue(get(servers.tmdbUrl() + "movie/603100?api_key=k", 200).contains("\"tagline\""));
    }

    @Test public void configOverride() throws IOException {
        servers.setConfig("maintenance", "1");
        String body = get(System.getProperty("themovieapp.config.url"), 200);
        servers.setConfig("maintenance", "0");
        assertTrue(body, body.contains("\"maintenance\":1") && body.contains("\"API2\":\"" + servers.backupSiteUrl() + "\""));
    }

    @Test public void siteSearchAndDownSite() throws IOException {
        String hits = get(servers.primarySiteUrl() + "search/silent+harbor/1/99/0", 200);
        assertEquals(2, hits.split("class=\"detLink\"").length - 1);
        assertFalse(get(servers.backupSiteUrl() + "search/silent+meridian/1/99/0", 200).contains("detLink"));
        servers.setSiteDown(true, true);
        try {
            get(servers.primarySiteUrl() + "search/silent/1/99/0", 500);
            get(servers.backupSiteUrl() + "search/silent/1/99/0", 200);
        } finally {
            servers.setSiteDown(true, false);
        }
    }

    @Test(timeout = 60000) public void magnetDownloadsFromSwarm() throws Exception {
        String name = "The Silent Harbor 2019 720p";
        Config config = new Config();
        config.setAcceptorAddress(InetAddress.getLoopbackAddress());
        try (ServerSocket free = new ServerSocket(0)) {
            config.setAcceptorPort(free.getLocalPort());
        }
        config.setEncryptionPolicy(EncryptionPolicy.REQUIRE_PLAINTEXT);
        config.setMseDisabled(true);
        BtRuntime runtime = BtRuntime.builder(config).disableStandardExtensions().build();
        try {
            Bt.client(runtime).storage(new FileSystemStorage(tmp.getRoot().toPath())).magnet(servers.magnet(name))
                    .stopWhenDownloaded().build().startAsync().get(50, TimeUnit.SECONDS);
        } finally {
            runtime.shutdown();
        }
        File seed = servers.seedFile(name, "Subs/English.srt");
        assertArrayEquals(Files.readAllBytes(seed.toPath()), Files.readAllBytes(new File(tmp.getRoot(), name + "/Subs/English.srt").toPath()));
    }
}
