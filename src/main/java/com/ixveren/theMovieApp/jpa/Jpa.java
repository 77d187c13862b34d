package com.ixveren.theMovieApp.jpa;

import com.ixveren.theMovieApp.AppScreen.SearchResultActivity;
import com.ixveren.theMovieApp.adapters.ResultAdapter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Searches a torrent site ({source}search/{query}/1/99/0) and hands the rows to SearchResultActivity.
 * A failing site (HTTP error, no connection) throws IOException.
 */
public class Jpa {
    private static final Pattern SIZE = Pattern.compile("Size[\\s\u00a0]+([^,]+)");

    public static void search(String source, Query query) throws IOException {
        ResultAdapter.items.clear();
        Document page = Jsoup.connect(source + "search/" + query + "/1/99/0").get();
        List<Torrent> found = parse(page);
        if (found.isEmpty()) {
            SearchResultActivity.instance.showNoResults();
            return;
        }
        // The rows are handed over one at a time: the first call shows the list, later ones add to it.
        for (Torrent torrent : found) {
            ResultAdapter.items.add(torrent);
            SearchResultActivity.instance.showResults();
        }
    }

    static List<Torrent> parse(Document page) {
        List<Torrent> found = new ArrayList<>();
        for (Element row : page.select("table#searchResult tr")) {
            Element link = row.selectFirst("a.detLink");
            if (link == null) continue; // header row
            Element magnet = row.selectFirst("a[href^=magnet:]");
            Elements counts = row.select("td[align=right]");
            found.add(new Torrent(link.text(), magnet.attr("href"), sizeOf(row.select("font.detDesc").text()),
                    Integer.parseInt(counts.get(0).text().trim()), Integer.parseInt(counts.get(1).text().trim())));
        }
        return found;
    }

    /** "Uploaded 03-14 2019, Size 1.2 GiB, ULed by x" gives "1.2 GiB"; no size gives "". */
    static String sizeOf(String description) {
        Matcher m = SIZE.matcher(description);
        return m.find() ? m.group(1).replace('\u00a0', ' ').trim() : "";
    }
}
