/*
 * Unit tests for Jpa's parsing of a search-result page and of the size text, run on Jsoup
 * documents built inline.
 */
package com.ixveren.theMovieApp.jpa;

import static org.junit.Assert.*;

import org.jsoup.Jsoup;
import org.junit.Test;

import java.util.List;

public class JpaTest {
    @Test public void parsesRowsAndSkipsHeader() {
        // The header row holds only a th cell and is skipped. Name and magnet come from the two
        // links and size from the detDesc text, with &nbsp; read as a space. Seeders and leechers
        // come from the two right-aligned cells, in that order.
        List<Torrent> rows = Jpa.parse(Jsoup.parse("<table id=\"searchResult\"><tr><th>Name</th></tr><tr><td>"
                + "<div class=\"detName\"><a class=\"detLink\" href=\"/torrent/1/A\">A b</a></div>"
                + "<a href=\"magnet:?xt=urn:btih:ab\">m</a><font class=\"detDesc\">Uploaded 03-14 2019, Size 1.2&nbsp;GiB, ULed by x</font>"
                + "</td><td align=\"right\">7</td><td align=\"right\">2</td></tr></table>"));
        assertEquals(1, rows.size());
        Torrent t = rows.get(0);
        assertEquals("A b", t.name);
        assertEquals("magnet:?xt=urn:btih:ab", t.magnet);
        assertEquals("1.2 GiB", t.size);
        assertEquals(7, t.seeders);
        assertEquals(2, t.leechers);
    }

    @Test public void pageWithoutResultTableHasNoRows() {
        assertTrue(Jpa.parse(Jsoup.parse("<p>No hits</p>")).isEmpty());
    }

    @Test public void sizeRules() {
        assertEquals("700 MiB", Jpa.sizeOf("Uploaded Y-day, Size 700 MiB"));
        // Text with no Size part gives an empty string, not null.
        assertEquals("", Jpa.sizeOf("Uploaded Y-day"));
    }
}
