/*
 * Sorts the formats of a media3 Tracks snapshot by kind, once, at construction. The constructor
 * walks every format of every group, records each format's string in trackList, and then files it
 * under video or audio by its sample MIME type. getAudio and getVideo index into those two lists,
 * and toString and getTrackArr render trackList, so both reflect only the snapshot passed in.
 */
package com.sy.track;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;

import com.google.common.collect.ImmutableList;
import com.sy.play.util.LogUtility;

import java.util.ArrayList;
import java.util.List;

public class ExoTrack {
    private final Tracks tracks;
    private final static String TAG = "SYMediaExo";
    private final List<Format> formatListAudio = new ArrayList<>();
    private final List<Format> formatListVideo = new ArrayList<>();
    private final List<String> trackList = new ArrayList<>();

    public ExoTrack(Tracks tracks) {
        this.tracks = tracks;
        ImmutableList<Tracks.Group> trackGroups = tracks.getGroups();
        for (Tracks.Group group : trackGroups) {
            TrackGroup mediaTrackGroup = group.getMediaTrackGroup();
            for (int i = 0; i < mediaTrackGroup.length; i++) {
                Format format = mediaTrackGroup.getFormat(i);
                // The string is recorded before the MIME check, so formats without a MIME type
                // still appear in toString and getTrackArr.
                trackList.add(format.toString());
                if (format.sampleMimeType == null) {
                    continue;
                }
                // This is a substring match and video is tested first, so "video/avc" goes to the
                // video list; a type containing neither word is only recorded as a string.
                if (format.sampleMimeType.contains("video")) {
                    formatListVideo.add(format);
                } else if (format.sampleMimeType.contains("audio")) {
                    formatListAudio.add(format);
                }
            }
        }
        // This must run after the loop, because toString reads the filled trackList.
        LogUtility.d(toString());
    }

    /**
     * Video maps to 1 and audio to 0; any other value is returned unchanged.
     */
    public int getType(int type) {
        switch (type) {
            case C.TRACK_TYPE_VIDEO:
                return 1;
            case C.TRACK_TYPE_AUDIO:
                return 0;
        }
        return type;
    }

    /**
     * Only the upper bound is checked: an index past the end gives null, but a negative index
     * throws IndexOutOfBoundsException.
     */
    public Format getAudio(int index) {
        return index >= formatListAudio.size() ? null : formatListAudio.get(index);
    }

    public Format getVideo(int index) {
        return index >= formatListVideo.size() ? null : formatListVideo.get(index);
    }

    public Tracks getTracks() {
        return tracks;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < trackList.size(); i++) {
            sb.append(trackList.get(i)).append("\n");
        }
        return sb.toString();
    }

    public String[] getTrackArr() {
        return trackList.toArray(new String[0]);
    }
}
