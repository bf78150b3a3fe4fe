package com.tutk.IOTC;

import java.io.ByteArrayOutputStream;

/**
 * Part of the plain stand-in for the TUTK IOTC P2P camera SDK, not the real SDK: the frames a
 * stand-in camera sends once its stream is started, and their 16-byte frame-info header.
 *
 * Video: H.264 baseline, Annex B (start codes), 256x144, one frame each 100 ms, a 3 s loop of
 * three 1 s groups. Each group opens with a key frame (SPS, PPS and an IDR slice of uncompressed
 * I_PCM macroblocks, one solid colour per group: red, green, blue) followed by nine P frames in
 * which every macroblock is skipped. Audio: PCM, signed 16-bit little-endian, 8 kHz mono, 640
 * bytes (40 ms) a frame, a 440 Hz tone.
 *
 * Frame info, laid out the way TUTKP2PFrame.parseInfo reads it: bytes 0-1 codec id (first byte
 * high), 2 flags (video: 1 key frame, 0 P frame; audio: 2 = 8 kHz, 16 bit, mono), 3 camera index
 * 0, 4 number of viewers on the camera, 5-11 zero, 12-15 time since the stream started in ms
 * (first byte low).
 */
final class CameraStream {
    static final int VIDEO_CODEC_H264 = 0x4E;
    static final int AUDIO_CODEC_PCM = 0x8C;
    static final int VIDEO_FRAME_MS = 100;
    static final int AUDIO_FRAME_MS = 40;
    static final int AUDIO_FLAGS = 2;
    static final int FRAME_INFO_SIZE = 16;

    private static final int MB_COLS = 16;
    private static final int MB_ROWS = 9;
    private static final int GOP = 10;
    private static final int SAMPLE_RATE = 8000;
    private static final int TONE_HZ = 440;
    /** Y, U, V of red, green and blue. */
    private static final int[][] COLOURS = {{81, 90, 240}, {145, 54, 34}, {41, 240, 110}};
    private static final byte[][] KEY_FRAMES = new byte[COLOURS.length][];
    private static final byte[][] P_FRAMES = new byte[GOP][];

    static {
        byte[] sps = sps();
        byte[] pps = pps();
        for (int i = 0; i < COLOURS.length; i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(sps, 0, sps.length);
            out.write(pps, 0, pps.length);
            byte[] idr = idrSlice(COLOURS[i]);
            out.write(idr, 0, idr.length);
            KEY_FRAMES[i] = out.toByteArray();
        }
        for (int i = 1; i < GOP; i++) {
            P_FRAMES[i] = skippedPSlice(i);
        }
    }

    private CameraStream() {
    }

    static boolean isKeyFrame(int n) {
        return n % GOP == 0;
    }

    static byte[] videoFrame(int n) {
        int inGop = n % GOP;
        return inGop == 0 ? KEY_FRAMES[(n / GOP) % KEY_FRAMES.length] : P_FRAMES[inGop];
    }

    /** One second of tone is a whole number of periods, so the frames loop seamlessly. */
    static byte[] audioFrame(int n) {
        int samples = SAMPLE_RATE * AUDIO_FRAME_MS / 1000;
        int first = (n % (1000 / AUDIO_FRAME_MS)) * samples;
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            int s = (int) Math.round(3000 * Math.sin(2 * Math.PI * TONE_HZ * (first + i) / SAMPLE_RATE));
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }

    static void frameInfo(byte[] info, int codec, int flags, int viewers, int timestamp) {
        for (int i = 0; i < FRAME_INFO_SIZE; i++) {
            info[i] = 0;
        }
        info[0] = (byte) (codec >> 8);
        info[1] = (byte) codec;
        info[2] = (byte) flags;
        info[4] = (byte) viewers;
        for (int i = 0; i < 4; i++) {
            info[12 + i] = (byte) (timestamp >> (8 * i));
        }
    }

    private static byte[] sps() {
        Rbsp b = new Rbsp();
        b.u(8, 66);             // profile_idc: baseline
        b.u(8, 0xC0);           // constraint_set0 and set1
        b.u(8, 30);             // level_idc 3.0
        b.ue(0);                // seq_parameter_set_id
        b.ue(0);                // log2_max_frame_num_minus4: frame_num has 4 bits
        b.ue(2);                // pic_order_cnt_type 2: output order is decoding order
        b.ue(1);                // max_num_ref_frames
        b.u(1, 0);              // gaps_in_frame_num_value_allowed_flag
        b.ue(MB_COLS - 1);      // pic_width_in_mbs_minus1
        b.ue(MB_ROWS - 1);      // pic_height_in_map_units_minus1
        b.u(1, 1);              // frame_mbs_only_flag
        b.u(1, 1);              // direct_8x8_inference_flag
        b.u(1, 0);              // frame_cropping_flag
        b.u(1, 0);              // vui_parameters_present_flag
        b.trailing();
        return b.nal(3, 7);
    }

    private static byte[] pps() {
        Rbsp b = new Rbsp();
        b.ue(0);                // pic_parameter_set_id
        b.ue(0);                // seq_parameter_set_id
        b.u(1, 0);              // entropy_coding_mode_flag: CAVLC
        b.u(1, 0);              // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);                // num_slice_groups_minus1
        b.ue(0);                // num_ref_idx_l0_default_active_minus1
        b.ue(0);                // num_ref_idx_l1_default_active_minus1
        b.u(1, 0);              // weighted_pred_flag
        b.u(2, 0);              // weighted_bipred_idc
        b.se(0);                // pic_init_qp_minus26
        b.se(0);                // pic_init_qs_minus26
        b.se(0);                // chroma_qp_index_offset
        b.u(1, 1);              // deblocking_filter_control_present_flag
        b.u(1, 0);              // constrained_intra_pred_flag
        b.u(1, 0);              // redundant_pic_cnt_present_flag
        b.trailing();
        return b.nal(3, 8);
    }

    private static byte[] idrSlice(int[] yuv) {
        Rbsp b = new Rbsp();
        b.ue(0);                // first_mb_in_slice
        b.ue(7);                // slice_type: I, all slices
        b.ue(0);                // pic_parameter_set_id
        b.u(4, 0);              // frame_num
        b.ue(0);                // idr_pic_id
        b.u(1, 0);              // no_output_of_prior_pics_flag
        b.u(1, 0);              // long_term_reference_flag
        b.se(0);                // slice_qp_delta
        b.ue(1);                // disable_deblocking_filter_idc
        for (int mb = 0; mb < MB_COLS * MB_ROWS; mb++) {
            b.ue(25);           // mb_type I_PCM
            b.align();
            for (int i = 0; i < 256; i++) {
                b.u(8, yuv[0]);
            }
            for (int i = 0; i < 64; i++) {
                b.u(8, yuv[1]);
            }
            for (int i = 0; i < 64; i++) {
                b.u(8, yuv[2]);
            }
        }
        b.trailing();
        return b.nal(3, 5);
    }

    private static byte[] skippedPSlice(int frameNum) {
        Rbsp b = new Rbsp();
        b.ue(0);                // first_mb_in_slice
        b.ue(5);                // slice_type: P, all slices
        b.ue(0);                // pic_parameter_set_id
        b.u(4, frameNum);       // frame_num
        b.u(1, 0);              // num_ref_idx_active_override_flag
        b.u(1, 0);              // ref_pic_list_modification_flag_l0
        b.u(1, 0);              // adaptive_ref_pic_marking_mode_flag
        b.se(0);                // slice_qp_delta
        b.ue(1);                // disable_deblocking_filter_idc
        b.ue(MB_COLS * MB_ROWS); // mb_skip_run: the whole picture
        b.trailing();
        return b.nal(2, 1);
    }

    /** Bit writer for one NAL unit's payload. */
    private static final class Rbsp {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int current;
        private int count;

        void u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    bytes.write(current);
                    current = 0;
                    count = 0;
                }
            }
        }

        /** Exp-Golomb code. */
        void ue(int value) {
            int length = 32 - Integer.numberOfLeadingZeros(value + 1);
            u(length - 1, 0);
            u(length, value + 1);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align() {
            while (count != 0) {
                u(1, 0);
            }
        }

        void trailing() {
            u(1, 1);
            align();
        }

        /** Start code, NAL header, then the payload with emulation-prevention bytes. */
        byte[] nal(int refIdc, int type) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(0);
            out.write(0);
            out.write(0);
            out.write(1);
            out.write((refIdc << 5) | type);
            int zeros = 0;
            for (byte v : bytes.toByteArray()) {
                if (zeros == 2 && (v & 0xFF) <= 3) {
                    out.write(3);
                    zeros = 0;
                }
                out.write(v);
                zeros = v == 0 ? zeros + 1 : 0;
            }
            return out.toByteArray();
        }
    }
}
