/*
 * Keeps one Task per torrent id, in insertion order, and drives one shared bt runtime for all of
 * them. Each public change (add, pause, resume, stop, file choice) is queued through runOnEngine.
 * getTorrents and getTorrent may run on any thread and build TorrentInfo snapshots under the tasks
 * lock. bt's state callback updates speeds and completion. Re-adding an id the runtime already
 * registered, or changing file choices, rebuilds the runtime and restarts every unpaused torrent.
 * shutdown queues a final stopRuntime and then closes the engine executor.
 */
package com.ixveren.theMovieApp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ixveren.theMovieApp.R;
import com.ixveren.theMovieApp.core.AddTorrentParams;
import com.ixveren.theMovieApp.core.TorrentInfo;
import com.ixveren.theMovieApp.receivers.NotificationReceiver;
import com.ixveren.theMovieApp.settings.SettingsManager;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import bt.Bt;
import bt.BtClientBuilder;
import bt.dht.DHTConfig;
import bt.dht.DHTModule;
import bt.data.file.FileSystemStorage;
import bt.magnet.MagnetUriParser;
import bt.metainfo.MetadataService;
import bt.metainfo.Torrent;
import bt.metainfo.TorrentFile;
import bt.metainfo.TorrentId;
import bt.protocol.crypto.EncryptionPolicy;
import bt.runtime.BtClient;
import bt.runtime.BtRuntime;
import bt.runtime.BtRuntimeBuilder;
import bt.runtime.Config;
import bt.torrent.TorrentDescriptor;
import bt.torrent.TorrentRegistry;
import bt.torrent.TorrentSessionState;
import bt.torrent.fileselector.TorrentFileSelector;
import bt.torrent.fileselector.SelectionResult;

/**
 * Runs the BitTorrent engine (bt) and holds the torrents. Engine work runs on one background
 * thread; listeners are told on the main thread whenever the torrents change.
 */
public class TorrentTaskService extends Service {

    private static final String TAG = "TorrentTaskService";
    public static final String SHUTDOWN_ACTION = "org.com.torrent.com.torrent.torrentmovie.SHUTDOWN_ACTION";
    private static final String CHANNEL_ID = "torrent_service";
    private static final int NOTIFICATION_ID = 1;
    /**
     * Serves as both the state-callback period and the divisor in the speed maths, so the two stay
     * consistent if it changes.
     */
    private static final long STATE_INTERVAL_MS = 500;

    /**
     * Binding within the same process hands callers this service object directly.
     */
    public class LocalBinder extends Binder {
        public TorrentTaskService getService() {
            return TorrentTaskService.this;
        }
    }

    /**
     * Per-torrent record: files and sizes are parallel lists in the torrent's file order, and
     * selected runs parallel to files, with null meaning every file.
     */
    private static class Task {
        String id;
        AddTorrentParams params;
        Torrent torrent;
        String name;
        List<String> files = new ArrayList<>();
        List<Long> sizes = new ArrayList<>();
        boolean[] selected;
        BtClient client;
        TorrentSessionState sessionState;
        /** What a paused torrent had when its engine stopped, reported until it runs again. */
        TorrentInfo pausedInfo;
        /**
         * Volatile because bt callback threads check it outside the engine thread.
         */
        volatile TorrentInfo.State state = TorrentInfo.State.METADATA;
        /**
         * Cumulative totals seen at the previous state callback; the per-second speeds are derived
         * from them.
         */
        long lastDownloaded, lastUploaded, downloadSpeed, uploadSpeed;
    }

    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so engine jobs run one at a time in submission order, and only this thread
     * changes the tasks map, registeredIds and runtime.
     */
    private final ExecutorService engineThread = Executors.newSingleThreadExecutor();
    /**
     * Insertion order makes getTorrents list torrents in the order they were added. Engine-thread
     * writes and reads from other threads both take its lock.
     */
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    /** Torrents this runtime has registered; adding one of them again needs a new runtime. */
    private final Set<String> registeredIds = new HashSet<>();
    /**
     * Copy-on-write, so listeners can be added or removed from any thread while the main thread
     * iterates over them.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    /**
     * runtime() creates it lazily and stopRuntime nulls it; it is volatile because descriptor()
     * reads it from reader threads.
     */
    private volatile BtRuntime runtime;
    /**
     * One pair of limiters wraps every client's storage, so each limit caps the total across all
     * torrents.
     */
    private final SpeedLimitedStorage.Limiter downloadLimit =
            new SpeedLimitedStorage.Limiter(() -> speedLimit(R.string.pref_key_max_download_speed));
    private final SpeedLimitedStorage.Limiter uploadLimit =
            new SpeedLimitedStorage.Limiter(() -> speedLimit(R.string.pref_key_max_upload_speed));
    /**
     * Makes shutdown run only once, since both the shutdown command and onDestroy (which stopSelf
     * triggers) call it.
     */
    private boolean shutdown;

    @Override
    public void onCreate() {
        super.onCreate();
        // Goes foreground at once with an ongoing notification whose action broadcasts the
        // shutdown request.
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The shutdown path returns not-sticky so the system does not recreate the service; any
        // other start keeps it sticky.
        if (intent != null && SHUTDOWN_ACTION.equals(intent.getAction())) {
            shutdown();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shutdown();
    }

    private void shutdown() {
        if (shutdown)
            return;
        shutdown = true;
        // Queued before the executor shuts down, so it still runs after any pending jobs;
        // runOnEngine drops everything submitted later.
        engineThread.execute(new Runnable() {
            @Override
            public void run() {
                stopRuntime();
            }
        });
        engineThread.shutdown();
        stopForeground(true);
        stopSelf();
    }

    /** Waits up to timeoutMs for the engine thread to finish its queued work (shutdown too). */
    public boolean awaitEngine(long timeoutMs) throws InterruptedException {
        // Once the executor is shut down, termination means the final stopRuntime has run.
        // Otherwise a marker job is queued, and because the executor is single-threaded it counts
        // down only after every earlier job. Returns false if the time runs out.
        if (engineThread.isShutdown())
            return engineThread.awaitTermination(timeoutMs, TimeUnit.MILLISECONDS);
        final CountDownLatch done = new CountDownLatch(1);
        engineThread.execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        return done.await(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public void addTorrent(final AddTorrentParams params, final boolean removeFile) {
        runOnEngine(new Runnable() {
            @Override
            public void run() {
                Task task = new Task();
                task.params = params;
                task.name = params.getName();
                task.selected = params.getSelectedFiles();
                // A magnet gives its id from the parsed URI and leaves the metadata for later. A
                // .torrent file is parsed at once, which fills id, name and the file lists, and
                // the file is deleted afterwards when removeFile is set. Any failure logs the
                // error and drops the request.
                try {
                    if (params.fromMagnet()) {
                        task.id = MagnetUriParser.lenientParser().parse(params.getSource()).getTorrentId().toString();
                    } else {
                        File file = new File(params.getSource());
                        setTorrent(task, new MetadataService().fromByteArray(Files.readAllBytes(file.toPath())));
                        if (removeFile)
                            file.delete();
                    }
                } catch (Exception e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                    return;
                }
                // A torrent that is already present makes the add a no-op.
                if (tasks.containsKey(task.id))
                    return;
                synchronized (tasks) {
                    tasks.put(task.id, task);
                }
                // An id registered earlier, such as one removed by stopTorrent, cannot be added to
                // the same runtime, so the runtime is rebuilt and this task starts along with the
                // others.
                if (registeredIds.contains(task.id))
                    restartRuntime();
                else
                    startClient(task);
            }
        });
    }

    /**
     * Callable from any thread; the lock keeps engine writes out while the snapshots are built.
     */
    public List<TorrentInfo> getTorrents() {
        List<TorrentInfo> list = new ArrayList<>();
        synchronized (tasks) {
            for (Task task : tasks.values())
                list.add(makeInfo(task));
        }
        return list;
    }

    public TorrentInfo getTorrent(String id) {
        synchronized (tasks) {
            // A null or unknown id yields null.
            Task task = id == null ? null : tasks.get(id);
            return task == null ? null : makeInfo(task);
        }
    }

    public void pauseTorrent(final String id) {
        runOnEngine(new Runnable() {
            @Override
            public void run() {
                Task task = tasks.get(id);
                // Pausing twice is a no-op. The state is set first so the start hook in
                // startClient sees the pause.
                if (task == null || task.state == TorrentInfo.State.PAUSED)
                    return;
                task.state = TorrentInfo.State.PAUSED;
                // Metadata needs an active torrent: before it, the pause is applied once started.
                TorrentDescriptor descriptor = descriptor(task);
                if (descriptor != null && task.torrent != null)
                    descriptor.stop();
            }
        });
    }

    public void resumeTorrent(final String id) {
        runOnEngine(new Runnable() {
            @Override
            public void run() {
                Task task = tasks.get(id);
                if (task == null || task.state != TorrentInfo.State.PAUSED)
                    return;
                // State goes back to METADATA when the torrent's files are still unknown, and to
                // DOWNLOADING otherwise.
                task.state = task.torrent == null ? TorrentInfo.State.METADATA : TorrentInfo.State.DOWNLOADING;
                TorrentDescriptor descriptor = descriptor(task);
                // After a runtime rebuild a paused torrent has no client, because restartRuntime
                // skips paused tasks, so it gets a new one; otherwise its stopped descriptor is
                // restarted.
                if (task.client == null)
                    startClient(task);
                else if (descriptor != null)
                    descriptor.start();
            }
        });
    }

    /** Removes the torrent from the engine; its files are kept. */
    public void stopTorrent(final String id) {
        runOnEngine(new Runnable() {
            @Override
            public void run() {
                Task task = tasks.get(id);
                if (task == null)
                    return;
                synchronized (tasks) {
                    // Removed under the lock first so readers stop seeing it. Its id stays in
                    // registeredIds, which forces a runtime rebuild if it is added again.
                    tasks.remove(id);
                }
                if (task.client != null)
                    task.client.stop();
            }
        });
    }

    /** Downloads just these files (paths inside the torrent); the engine restarts to apply it. */
    public void setFilesSelected(final String id, final List<String> filePaths) {
        runOnEngine(new Runnable() {
            @Override
            public void run() {
                Task task = tasks.get(id);
                // Without metadata the file list is empty, so there is nothing to choose yet.
                if (task == null || task.torrent == null)
                    return;
                // Paths not in the torrent are ignored. Example: files [a/1.mkv, a/2.srt] with
                // filePaths [a/1.mkv] give [true, false].
                boolean[] selected = new boolean[task.files.size()];
                for (int i = 0; i < task.files.size(); i++)
                    selected[i] = filePaths.contains(task.files.get(i));
                synchronized (tasks) {
                    task.selected = selected;
                }
                // A finished torrent goes back to DOWNLOADING so onState can mark it finished
                // again once the new selection is complete.
                if (task.state == TorrentInfo.State.FINISHED)
                    task.state = TorrentInfo.State.DOWNLOADING;
                restartRuntime();
            }
        });
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** Fetches a magnet's metadata with a separate engine on any free port (DHT as set); null on timeout. */
    public static Torrent fetchMetadata(Context context, String magnet, File tempDir, long timeoutMs) throws InterruptedException {
        // Port 0 lets the system pick a free port, so this engine does not contend with the
        // service runtime's configured port.
        BtRuntime runtime = buildRuntime(0, new SettingsManager(context).getBoolean(context.getString(R.string.pref_key_enable_dht), false));
        final AtomicReference<Torrent> result = new AtomicReference<>();
        final CountDownLatch fetched = new CountDownLatch(1);
        try {
            BtClient client = Bt.client(runtime).storage(new FileSystemStorage(tempDir)).magnet(magnet)
                    .afterTorrentFetched(torrent -> {
                        result.set(torrent);
                        fetched.countDown();
                    })
                    .fileSelector(new TorrentFileSelector() {
                        @Override
                        protected SelectionResult select(TorrentFile file) {
                            // Every file is skipped, so this client only fetches metadata.
                            return SelectionResult.skip();
                        }
                    }).build();
            client.startAsync();
            // The await result is not checked: result stays null if the callback never fired, and
            // the finally block shuts the runtime down even when the wait is interrupted.
            fetched.await(timeoutMs, TimeUnit.MILLISECONDS);
            client.stop();
        } finally {
            runtime.shutdown();
        }
        return result.get();
    }

    /**
     * DHT only if asked for. The themovieapp.bt.loopback setting keeps the engine on this machine: bound
     * to the loopback address, plaintext, no LSD/PEX, quick retries after a failed first connection.
     */
    private static BtRuntime buildRuntime(int port, boolean dht) {
        Config config = new Config();
        config.setAcceptorPort(port);
        // Boolean.getBoolean reads a JVM system property and is true only when it equals "true",
        // ignoring case.
        boolean loopback = Boolean.getBoolean("themovieapp.bt.loopback");
        if (loopback) {
            config.setAcceptorAddress(InetAddress.getLoopbackAddress());
            config.setPeerAddress(InetAddress.getLoopbackAddress());
            config.setEncryptionPolicy(EncryptionPolicy.REQUIRE_PLAINTEXT);
            config.setMseDisabled(true);
            config.setPeerConnectionRetryInterval(Duration.ofSeconds(5));
            config.setUnreachablePeerBanDuration(Duration.ofSeconds(10));
        }
        // Automatic shutdown is off, so the runtime outlives individual clients and is reused
        // until stopRuntime shuts it down.
        BtRuntimeBuilder builder = BtRuntime.builder(config).disableAutomaticShutdown();
        if (loopback)
            builder.disableStandardExtensions();
        // With DHT on, the router bootstrap is forced on.
        if (dht)
            builder.module(new DHTModule(new DHTConfig() {
                @Override
                public boolean shouldUseRouterBootstrap() {
                    return true;
                }
            }));
        return builder.build();
    }

    private BtRuntime runtime() {
        // Built on first use with the stored port (default 6881) and DHT flag (default off). Only
        // startClient calls it, on the engine thread, so creation takes no lock.
        if (runtime == null) {
            SettingsManager settings = new SettingsManager(this);
            runtime = buildRuntime(settings.getInt(getString(R.string.pref_key_port), 6881),
                    settings.getBoolean(getString(R.string.pref_key_enable_dht), false));
        }
        return runtime;
    }

    /** KB/s, 0 = unlimited; read on every block, so a change reaches the running engine. */
    private int speedLimit(int key) {
        return new SettingsManager(this).getInt(getString(key), 0);
    }

    private void stopRuntime() {
        for (Task task : tasks.values()) {
            BtClient client = task.client;
            synchronized (tasks) {
                // A paused task's progress is captured while its client is still set, because
                // makeInfo reads pieces through the client's descriptor; afterwards makeInfo falls
                // back to pausedInfo.
                if (task.state == TorrentInfo.State.PAUSED)
                    task.pausedInfo = makeInfo(task);
                // Clearing client under the lock makes onState ignore any late callback from the
                // old client.
                task.client = null;
                task.sessionState = null;
            }
            if (client != null)
                client.stop();
        }
        if (runtime != null)
            runtime.shutdown();
        runtime = null;
        // A new runtime has registered nothing, so the set starts over.
        registeredIds.clear();
    }

    /** Applies new file choices and re-adds stopped torrents: a new runtime re-checks the data. */
    private void restartRuntime() {
        stopRuntime();
        // Paused tasks are left without a client; resumeTorrent starts them later.
        for (Task task : tasks.values())
            if (task.state != TorrentInfo.State.PAUSED)
                startClient(task);
    }

    private void startClient(final Task task) {
        // Each torrent writes under its own download path, wrapped in the shared speed limiters.
        BtClientBuilder builder = Bt.client(runtime()).storage(new SpeedLimitedStorage(
                new FileSystemStorage(new File(task.params.getPathToDownload())), downloadLimit, uploadLimit));
        if (!task.params.fromMagnet()) {
            final Torrent torrent = task.torrent;
            // A .torrent file task already holds parsed metadata, so the supplier hands it back
            // unchanged.
            builder.torrent(() -> torrent);
        } else {
            // Also on a restart: the magnet names the peers.
            builder.magnet(task.params.getSource());
        }
        task.client = builder
                .afterTorrentFetched(torrent -> {
                    synchronized (tasks) {
                        setTorrent(task, torrent);
                        if (task.state == TorrentInfo.State.METADATA)
                            task.state = TorrentInfo.State.DOWNLOADING;
                    }
                })
                .fileSelector(new TorrentFileSelector() {
                    @Override
                    protected SelectionResult select(TorrentFile file) {
                        // Matches by joined path. A null selection, an unknown path or an
                        // out-of-range index downloads the file.
                        int index = task.files.indexOf(String.join("/", file.getPathElements()));
                        boolean wanted = task.selected == null || index < 0 || index >= task.selected.length
                                || task.selected[index];
                        return wanted ? SelectionResult.select().build() : SelectionResult.skip();
                    }
                }).build();
        // Recorded so a later add of the same id knows this runtime already holds it.
        registeredIds.add(task.id);
        // Files are chosen and the torrent started after the metadata; a pause before that lands here.
        runtime().getEventSource().onTorrentStarted(TorrentId.fromBytes(hexToBytes(task.id)), event -> {
            TorrentDescriptor descriptor = descriptor(task);
            if (task.state == TorrentInfo.State.PAUSED && descriptor != null)
                descriptor.stop();
        });
        final BtClient client = task.client;
        // bt calls onState every STATE_INTERVAL_MS. client is captured so onState can tell this
        // client's callbacks apart from a replacement's.
        client.startAsync(state -> onState(task, client, state), STATE_INTERVAL_MS);
    }

    private void onState(Task task, BtClient client, TorrentSessionState state) {
        synchronized (tasks) {
            // Drops callbacks from a client that was replaced or cleared by stopRuntime.
            if (task.client != client)
                return;
            // Example: totals of 1,000,000 then 1,250,000 bytes give 250,000 * 1000 / 500 =
            // 500,000 B/s. The max clamps the result to 0 when totals fall below the previous
            // ones.
            task.downloadSpeed = Math.max(0, state.getDownloaded() - task.lastDownloaded) * 1000 / STATE_INTERVAL_MS;
            task.uploadSpeed = Math.max(0, state.getUploaded() - task.lastUploaded) * 1000 / STATE_INTERVAL_MS;
            task.lastDownloaded = state.getDownloaded();
            task.lastUploaded = state.getUploaded();
            task.sessionState = state;
            // Completion needs known metadata, a non-zero piece total and no pieces remaining;
            // PAUSED and METADATA states are left untouched here.
            if (task.torrent != null && task.state == TorrentInfo.State.DOWNLOADING
                    && state.getPiecesTotal() > 0 && state.getPiecesRemaining() == 0)
                task.state = TorrentInfo.State.FINISHED;
        }
        notifyListeners();
    }

    /**
     * Called on the engine thread for .torrent files and on a bt thread after a magnet's metadata
     * arrives. The joined paths it stores are the keys used by setFilesSelected, the file selector
     * and makeInfo.
     */
    private static void setTorrent(Task task, Torrent torrent) {
        task.torrent = torrent;
        task.id = torrent.getTorrentId().toString();
        task.name = torrent.getName();
        task.files.clear();
        task.sizes.clear();
        for (TorrentFile file : torrent.getFiles()) {
            task.files.add(String.join("/", file.getPathElements()));
            task.sizes.add(file.getSize());
        }
    }

    private TorrentDescriptor descriptor(Task task) {
        // Read once into a local so a concurrent stopRuntime cannot null it between the check and
        // the lookup.
        BtRuntime rt = runtime;
        if (rt == null || task.client == null)
            return null;
        TorrentRegistry registry = rt.service(TorrentRegistry.class);
        // Null when the runtime does not know the id.
        Optional<TorrentDescriptor> descriptor = registry.getDescriptor(TorrentId.fromBytes(hexToBytes(task.id)));
        return descriptor.orElse(null);
    }

    private TorrentInfo makeInfo(Task task) {
        TorrentInfo info = new TorrentInfo();
        info.id = task.id;
        info.name = task.name;
        info.state = task.state;
        info.files = new ArrayList<>(task.files);
        // Only selected files count toward selectedFiles and totalBytes, using the same
        // null-or-short selection rule as the file selector.
        for (int i = 0; i < task.files.size(); i++) {
            if (task.selected == null || i >= task.selected.length || task.selected[i]) {
                info.selectedFiles.add(task.files.get(i));
                info.totalBytes += task.sizes.get(i);
            }
        }
        TorrentSessionState state = task.sessionState;
        if (state != null && task.torrent != null && state.getPiecesNotSkipped() > 0) {
            // Example: 400 pieces not skipped with 100 remaining gives done = 300 and progress =
            // 75. Bytes are capped at totalBytes because done times the chunk size can exceed it.
            int done = state.getPiecesNotSkipped() - state.getPiecesRemaining();
            info.progress = done * 100 / state.getPiecesNotSkipped();
            info.downloadedBytes = Math.min(info.totalBytes, done * task.torrent.getChunkSize());
            info.peers = state.getConnectedPeers().size();
        }
        // A paused torrent leaves out its last measured speeds.
        if (task.state != TorrentInfo.State.PAUSED) {
            info.downloadSpeed = task.downloadSpeed;
            info.uploadSpeed = task.uploadSpeed;
        }
        TorrentDescriptor descriptor = descriptor(task);
        // The bitfield gives one completion flag for each piece of the whole torrent.
        if (descriptor != null && descriptor.getDataDescriptor() != null) {
            info.pieces = new boolean[descriptor.getDataDescriptor().getBitfield().getPiecesTotal()];
            for (int i = 0; i < info.pieces.length; i++)
                info.pieces[i] = descriptor.getDataDescriptor().getBitfield().isComplete(i);
        }
        // Once stopRuntime has dropped a paused task's client, the snapshot taken then supplies
        // progress, bytes and pieces.
        if (task.client == null && task.state == TorrentInfo.State.PAUSED && task.pausedInfo != null) {
            info.progress = task.pausedInfo.progress;
            info.downloadedBytes = task.pausedInfo.downloadedBytes;
            info.pieces = task.pausedInfo.pieces;
        }
        return info;
    }

    private void runOnEngine(final Runnable job) {
        // Jobs submitted after shutdown are silently dropped.
        if (engineThread.isShutdown())
            return;
        engineThread.execute(new Runnable() {
            @Override
            public void run() {
                // Errors are logged so one failing job cannot stop the queue, and listeners are
                // told even after a failed or no-op job.
                try {
                    job.run();
                } catch (Throwable e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
                notifyListeners();
            }
        });
    }

    private void notifyListeners() {
        // Posted to the main looper, so listeners always run on the main thread, whatever thread
        // calls this.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Runnable listener : listeners)
                    listener.run();
            }
        });
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel is required from API 26; low importance keeps the ongoing notification quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Intent shutdownIntent = new Intent(this, NotificationReceiver.class);
        shutdownIntent.setAction(NotificationReceiver.NOTIFY_ACTION_SHUTDOWN_APP);
        // FLAG_IMMUTABLE exists only from API 23.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        // The action broadcasts to NotificationReceiver, which closes the screens and sends
        // SHUTDOWN_ACTION back to this service.
        PendingIntent shutdown = PendingIntent.getBroadcast(this, 0, shutdownIntent, flags);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.torrent_service_running))
                .setOngoing(true)
                .addAction(0, getString(R.string.shutdown), shutdown)
                .build();
    }

    /** The Storage setting's default: the public Download folder. */
    public static String defaultSavePath(Context context) {
        String def = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // A saved path takes precedence; the Download folder is only the fallback.
        return new SettingsManager(context).getString(context.getString(R.string.pref_key_save_path), def);
    }

    private static byte[] hexToBytes(String hex) {
        // Two hex digits make one byte: "0aff" gives {0x0a, (byte) 0xff}, that is {10, -1}.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }
}
