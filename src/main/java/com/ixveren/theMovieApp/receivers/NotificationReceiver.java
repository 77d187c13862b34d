package com.ixveren.theMovieApp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixveren.theMovieApp.AppScreen.HomeScreen;
import com.ixveren.theMovieApp.services.TorrentTaskService;

/**
 * Handles the service notification's shutdown action: closes the app's screens (HomeScreen is
 * started with this action in a cleared task and finishes itself) and stops the service.
 */
public class NotificationReceiver extends BroadcastReceiver {

    public static final String NOTIFY_ACTION_SHUTDOWN_APP =
            "org.com.torrent.com.torrent.torrentmovie.receivers.NotificationReceiver.NOTIFY_ACTION_SHUTDOWN_APP";

    /** Counts the screens closed by a shutdown; MainActivity resets it. */
    public static int shutdownCounter;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NOTIFY_ACTION_SHUTDOWN_APP.equals(intent.getAction()))
            return;
        Intent screens = new Intent(context, HomeScreen.class);
        screens.setAction(NOTIFY_ACTION_SHUTDOWN_APP);
        screens.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(screens);

        Intent service = new Intent(context, TorrentTaskService.class);
        service.setAction(TorrentTaskService.SHUTDOWN_ACTION);
        context.startService(service);
    }
}
