/*
 * Immutable row built by the search parser: link text, magnet href, size text such as "1.2 GiB"
 * (or ""), and seeder and leecher counts.
 */
package com.ixveren.theMovieApp.jpa;

/** One row of a torrent site's search results. */
public class Torrent {
    public final String name;
    public final String magnet;
    public final String size;
    public final int seeders;
    public final int leechers;

    public Torrent(String name, String magnet, String size, int seeders, int leechers) {
        this.name = name;
        this.magnet = magnet;
        this.size = size;
        this.seeders = seeders;
        this.leechers = leechers;
    }
}
