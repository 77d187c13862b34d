/*
 * Carries an add request between components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, and Android uses CREATOR to rebuild the
 * object, for example from an intent extra. Any new field must be added to both methods at the
 * same position.
 */
package com.ixveren.theMovieApp.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the service needs to start a torrent: the source (a magnet, or the path of a .torrent
 * file), its info hash and name, which files to download (by index) and the save folder.
 */
public class AddTorrentParams implements Parcelable {

    private final String source;
    private final boolean fromMagnet;
    private final String sha1hash;
    private final String name;
    /**
     * When AddTorrentActivity builds this, its length equals the torrent's file count.
     */
    private final boolean[] selectedFiles;
    private final String pathToDownload;

    public AddTorrentParams(String source, boolean fromMagnet, String sha1hash, String name,
                            boolean[] selectedFiles, String pathToDownload) {
        this.source = source;
        this.fromMagnet = fromMagnet;
        this.sha1hash = sha1hash;
        this.name = name;
        this.selectedFiles = selectedFiles;
        this.pathToDownload = pathToDownload;
    }

    protected AddTorrentParams(Parcel in) {
        source = in.readString();
        // The boolean travels as a single byte, 1 or 0, matching writeToParcel.
        fromMagnet = in.readByte() != 0;
        sha1hash = in.readString();
        name = in.readString();
        selectedFiles = in.createBooleanArray();
        pathToDownload = in.readString();
    }

    public String getSource() {
        return source;
    }

    public boolean fromMagnet() {
        return fromMagnet;
    }

    public String getSha1hash() {
        return sha1hash;
    }

    public String getName() {
        return name;
    }

    public boolean[] getSelectedFiles() {
        // Returns the stored array itself, so changes made by a caller show up in this object.
        return selectedFiles;
    }

    public String getPathToDownload() {
        return pathToDownload;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeByte((byte) (fromMagnet ? 1 : 0));
        dest.writeString(sha1hash);
        dest.writeString(name);
        dest.writeBooleanArray(selectedFiles);
        dest.writeString(pathToDownload);
    }

    public static final Creator<AddTorrentParams> CREATOR = new Creator<AddTorrentParams>() {
        @Override
        public AddTorrentParams createFromParcel(Parcel in) {
            return new AddTorrentParams(in);
        }

        @Override
        public AddTorrentParams[] newArray(int size) {
            return new AddTorrentParams[size];
        }
    };
}
