package com.ixveren.theMovieApp.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot of one torrent in the service, taken when asked for.
 */
public class TorrentInfo {

    public enum State { METADATA, DOWNLOADING, PAUSED, FINISHED }

    /** The info hash in hex. */
    public String id;
    public String name;
    public State state;
    /** 0-100, of the selected files. */
    public int progress;
    public long totalBytes;
    public long downloadedBytes;
    /** Bytes per second. */
    public long downloadSpeed;
    public long uploadSpeed;
    public int peers;
    public boolean[] pieces = new boolean[0];
    /** Paths inside the torrent, "/"-separated, in the torrent's order. */
    public List<String> files = new ArrayList<>();
    public List<String> selectedFiles = new ArrayList<>();
}
