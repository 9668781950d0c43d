/*
 * Cannot be instantiated; it only holds the callback that receives parsed BT/Thunder episodes and
 * returns the one to play first.
 */
package loader;

import app.episode.Episode;

import java.util.List;

/**
 * BT/迅雷解析结果的接收方
 */
public final class ByteStringDecoder {

    private ByteStringDecoder() {
    }

    public interface DecodeListener {
        /** 收到解析出的剧集 返回默认播放的一集 */
        Episode addThunderbolt(List<Episode> episodes);
    }
}
