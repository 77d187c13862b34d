/*
 * Wraps another Storage. Each StorageUnit it hands out forwards every call to the wrapped unit,
 * and after a read or write it charges the byte count to a Limiter that sleeps the calling thread.
 * Writes always go to the download limiter. Reads go to the upload limiter only when the stack
 * shows the block cache is filling them. The creator supplies both Limiters and may share them
 * among many storages, so their pacing covers all traffic passing through them.
 */
package com.ixveren.theMovieApp.services;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;

import bt.data.Storage;
import bt.data.StorageUnit;
import bt.metainfo.Torrent;
import bt.metainfo.TorrentFile;
import bt.net.buffer.ByteBufferView;

/**
 * bt 1.10 has no speed limits, so the engine's storage applies them: writes are the data
 * downloaded, reads that fill bt's block cache are the data uploaded to peers.
 */
class SpeedLimitedStorage implements Storage {

    /** Paces bytes at a limit in KB/s (0 = none) asked for on every block, so a change applies at once. */
    static class Limiter {
        private final IntSupplier kbPerSecond;
        /**
         * The moment by which all bytes booked so far are paid off; it is guarded by this
         * Limiter's lock.
         */
        private long nextFreeNanos;

        Limiter(IntSupplier kbPerSecond) {
            this.kbPerSecond = kbPerSecond;
        }

        boolean isOn() {
            return kbPerSecond.getAsInt() > 0;
        }

        void take(int bytes) {
            // Example: at 100 KB/s, a 16384-byte block adds 16384 * 1e9 / 102400 = 160,000,000 ns,
            // so with nothing else queued the caller sleeps about 160 ms.
            int limit = kbPerSecond.getAsInt();
            if (limit <= 0 || bytes <= 0)
                return;
            long wait;
            synchronized (this) {
                long now = System.nanoTime();
                // Taking the max with now means idle time earns no burst credit, while concurrent
                // callers each book a later slot and wait their turn.
                nextFreeNanos = Math.max(nextFreeNanos, now) + bytes * 1000000000L / (limit * 1024L);
                wait = nextFreeNanos - now;
            }
            // The sleep happens outside the lock so other threads can book their slots meanwhile;
            // an interrupt ends it early and the interrupt flag is restored.
            try {
                TimeUnit.NANOSECONDS.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private final Storage storage;
    private final Limiter download, upload;

    SpeedLimitedStorage(Storage storage, Limiter download, Limiter upload) {
        this.storage = storage;
        this.download = download;
        this.upload = upload;
    }

    @Override
    public StorageUnit getUnit(Torrent torrent, TorrentFile torrentFile) {
        final StorageUnit unit = storage.getUnit(torrent, torrentFile);
        return new StorageUnit() {
            @Override
            public int readBlock(ByteBuffer buffer, long offset) {
                int read = unit.readBlock(buffer, offset);
                // isOn is checked first so the stack walk is skipped when uploads are unlimited.
                if (upload.isOn() && servedToPeer())
                    upload.take(read);
                return read;
            }

            @Override
            public int writeBlock(ByteBuffer buffer, long offset) {
                int written = unit.writeBlock(buffer, offset);
                download.take(written);
                return written;
            }

            @Override
            public int writeBlock(ByteBufferView buffer, long offset) {
                int written = unit.writeBlock(buffer, offset);
                download.take(written);
                return written;
            }

            @Override
            public boolean createEmpty() {
                return unit.createEmpty();
            }

            @Override
            public long capacity() {
                return unit.capacity();
            }

            @Override
            public long size() {
                return unit.size();
            }

            @Override
            public void close() throws IOException {
                unit.close();
            }
        };
    }

    @Override
    public void flush() {
        storage.flush();
    }

    /** Piece checks read the same files, but not through the block cache. */
    private static boolean servedToPeer() {
        // Walks the current thread's stack; startsWith also matches the cache's nested classes.
        for (StackTraceElement element : new Throwable().getStackTrace())
            if (element.getClassName().startsWith("bt.torrent.data.LRUBlockCache"))
                return true;
        return false;
    }
}
