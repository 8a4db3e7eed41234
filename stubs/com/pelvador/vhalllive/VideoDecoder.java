package com.pelvador.vhalllive;

/**
 * Stand-in for the live SDK's hardware H.264 decoder: the hardware decoder can't run here, so
 * init fails, no frame decodes and none is handed out.
 */
public class VideoDecoder {

    public VideoDecoder(int width, int height) {
    }

    /** 0 on success; here always -1. */
    public int init() {
        return -1;
    }

    public void close() {
    }

    public boolean Decode(byte[] data, long ts) {
        return false;
    }

    /** Fills info with a decoded frame and returns 0 or more; here always -1: no frame. */
    public int GetDecodeVideoFrame(LiveObs.DecodeVideoInfo info) {
        return -1;
    }
}
