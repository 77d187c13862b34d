/*
 * Searches for the title passed in the "name" extra and lists the results in a RecyclerView.
 * onCreate shows a loading dialog the user cannot cancel, then on a background thread calls
 * Jpa.search with userManager.api1, and with userManager.api2 only if the first throws
 * IOException. If both throw, it opens a web search for the title, shows a toast and closes.
 * showResults and showNoResults post their work to the UI thread, so any thread may call them. The
 * first showResults sets up the adapter, and later calls report new items.
 */
package com.ixveren.theMovieApp.AppScreen;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.SK_util.skUtils;
import com.ixveren.theMovieApp.SK_util.userManager;
import com.ixveren.theMovieApp.adapters.ResultAdapter;
import com.ixveren.theMovieApp.databinding.LoadingCellBinding;
import com.ixveren.theMovieApp.jpa.Jpa;
import com.ixveren.theMovieApp.jpa.Query;
import com.ixveren.theMovieApp.jpa.Torrent;

import java.io.IOException;
import java.util.ArrayList;

public class SearchResultActivity extends AppCompatActivity {
    RecyclerView resultList;
    TextView noDataView;
    /**
     * Set in onCreate, so it points at the most recently created screen; the toasts also use it as
     * their Context.
     */
    public static SearchResultActivity instance;
    ArrayList<Torrent> torrents;
    /**
     * Copy of the title kept for the browser fallback searches.
     */
    String searchQuery;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        noDataView = findViewById(R.id.tvNoData);
        instance = this;

        findResultList();
        showLoading("Please Wait While Fetching Data");
        // Must be set before the thread starts, since the thread reads it.
        queryName = getIntent().getStringExtra("name");
        searchQuery=queryName;
        Thread t=new Thread(new Runnable() {
            @Override
            public void run() {
                torrents = new ArrayList<Torrent>();
                try {

                    // Spaces become '+' before the title goes into the Query; the call blocks this
                    // background thread.
                    Jpa.search(userManager.api1, new Query(queryName.replace(" ","+")));

                } catch (IOException e) {
                    e.printStackTrace();
                    try {

                        Jpa.search(userManager.api2, new Query(queryName.replace(" ","+")));

                    } catch (IOException e2) {
                        // The UI work is posted to the main thread because this catch runs on the
                        // search thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The first batch of results may already have dismissed it.
                                dismissLoading();
                                // Uri.encode escapes the title so spaces and symbols survive in
                                // the query string.
                                Uri queryUrlUri = Uri.parse("https://www.google.com/search?q="+"OTorrent "+Uri.encode(searchQuery));
                                try {
                                    Intent i = new Intent(Intent.ACTION_VIEW, queryUrlUri);
                                    startActivity(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Toast.makeText(instance,"There is no data found on torrent search engine so you can find magnet button on your browser and after that click that button or else try again",Toast.LENGTH_LONG).show();
                                finish();
                            }
                        });

                        e2.printStackTrace();
                    }

                    // Logs the first failure once the second source has been tried, whether or not
                    // that source worked.
                    Log.e("Error",""+e);
                    e.printStackTrace();
                }




            }
        });
        t.start();


        findResultList();
    }

    ResultAdapter resultAdapter;

    private void findResultList() {
        resultList = findViewById(R.id.rcResult);
    }

    private AlertDialog loadingDialog;
    private String queryName;
    /**
     * 0 until the first results arrive, then 1; showResults uses it to set the list up only once.
     */
    private int loadStage = 0;

    private void showLoading(String message) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        LoadingCellBinding layoutLoading = DataBindingUtil.inflate((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.loading_cell, null, false);
        builder.setView(layoutLoading.getRoot());
        // Not cancelable, so only dismissLoading can close it.
        builder.setCancelable(false);
        builder.setTitle("Wait");
        layoutLoading.tvMessage.setText(message);
        loadingDialog = builder.create();
        loadingDialog.show();
    }


    private void dismissLoading() {
        // Skips a dialog that is null or already hidden, and ignores errors from dismiss. It then
        // clears the field so later calls do nothing.
        if (loadingDialog != null && loadingDialog.isShowing())
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        loadingDialog = null;
    }

    public void showResults() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadStage == 0) {
                    dismissLoading();
                    resultAdapter = new ResultAdapter(SearchResultActivity.this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchResultActivity.this, RecyclerView.VERTICAL, false);
                    resultList.setLayoutManager(linearLayoutManager);
                    resultList.setAdapter(resultAdapter);
                    loadStage = 1;

                } else {
                    // Later batches pass the current size of ResultAdapter.items to the adapter,
                    // and may show an ad.
                    resultAdapter.notifyItemsInserted(ResultAdapter.items.size());
                    skUtils.showAdsIfDue(true);
                }
            }
        });
    }

    public void showNoResults() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                dismissLoading();
                // Uses a different web query from the fallback in onCreate; both end the screen
                // with the same toast.
                Uri queryUrlUri = Uri.parse("https://www.google.com/search?q=\"torrent\"  \"Magnet\" "+Uri.encode(searchQuery));
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, queryUrlUri);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Toast.makeText(instance,"There is no data found on torrent search engine so you can find magnet button on your browser and after that click that button or else try again",Toast.LENGTH_LONG).show();
                finish();
            }
        });

    }
}
