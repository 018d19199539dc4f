package com.renlalia;

public class PrinterCommands {
    // LF
    public static final byte[] FEED_LINE = {0x0A};

    // ESC a n: justification (0 left, 1 centre, 2 right)
    public static final byte[] ESC_ALIGN_LEFT = {0x1B, 0x61, 0x00};
    public static final byte[] ESC_ALIGN_CENTER = {0x1B, 0x61, 0x01};
    public static final byte[] ESC_ALIGN_RIGHT = {0x1B, 0x61, 0x02};

    // GS | n: print density, n = 2 is -25% (a vendor command, not in every printer's set)
    public static final byte[] PD_N25 = {0x1D, 0x7C, 0x02};
}
