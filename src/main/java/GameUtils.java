/*
 * Static helpers shared by the game. They pack and blend opaque ARGB colours and turn
 * palette-indexed pixel data into colour arrays. They load resources, images and text relative to
 * the game class, scale by thousandths of the screen size, test rectangle overlap, make random
 * numbers and sort indices in descending order. The colour constants are filled in the static
 * block through rgb, so all of them are fully opaque. random starts null and must be assigned
 * before randomBelow or randomRange is called.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

public abstract class GameUtils {
    public static final int magenta;
    public static final int yellow;
    public static final int darkRed;
    public static final int green;
    public static final int black;
    public static final int white;
    public static final int lightGray;
    public static final int darkGray;
    public static final int maroon;
    public static final int red;
    public static Random random = null;

    /**
     * Packs channels as 0xAARRGGBB with alpha 255, e.g. rgb(0x50, 0, 0) is 0xFF500000; channels
     * are not masked, so a value above 255 spills into the next higher channel.
     */
    public static int rgb(int r, int g, int b) {
        return 255 << 24 | r << 16 | g << 8 | b;
    }

    public static int gray(int v) {
        return rgb(v, v, v);
    }

    /**
     * The first byte selects the format, and any other tag throws. Tag 0 reads w * h raw palette
     * indices. Tag 1 reads opcodes: 0 is a count followed by that many indices, 1 is a count
     * followed by one index repeated count times, 2 ends the data, and any other opcode is
     * skipped. For example, 1, 1, 4, 7, 2 writes four pixels of palette[7].
     */
    public static void decodeRle(InputStream in, int w, int h, int[] pixels, int[] palette) throws IOException {
        int tag = in.read();
        int data;
        int n;
        int i;
        int j;
        int color;
        int count;
        if (tag == 1) {
            // The run form ignores w and h, so pixels must be large enough for every decoded
            // pixel.
            j = 0;
            i = 0;
            do {
                data = in.read();
                switch(data) {
                    case 0:
                        j = in.read();

                        for(n = 0; n < j; ++n) {
                            color = palette[in.read()];
                            pixels[i++] = color;
                        }
                        break;
                    case 1:
                        j = in.read();
                        color = palette[in.read()];

                        for(n = 0; n < j; ++n) {
                            pixels[i++] = color;
                        }
                }
            } while(data != 2);

        } else if (tag == 0) {
            for(j = 0; j < w * h; ++j) {
                count = palette[in.read()];
                pixels[j] = count;
            }

        } else {
            throw new RuntimeException("invalid compression tag");
        }
    }

    public static Image createImage(int[] pixels, int width, int height) {
        return createImage(pixels, width, height, true);
    }

    /**
     * alpha is passed to createRGBImage as processAlpha; the three-argument overload always passes
     * true.
     */
    public static Image createImage(int[] pixels, int width, int height, boolean alpha) {
        return Image.createRGBImage(pixels, width, height, alpha);
    }

    /**
     * Reads a signed 16-bit count, then that many R, G, B byte triples, each made into an opaque
     * colour.
     */
    public static int[] readPixels(DataInputStream in) throws IOException {

        int count = in.readShort();
        int[] pixels = new int[count];

        for (int i = 0; i < count; i++) {
            pixels[i] = 0xFF000000;

            int r = in.read();
            int g = in.read();
            int b = in.read();

            pixels[i] |= (r << 16);
            pixels[i] |= (g << 8);
            pixels[i] |= b;

            // opaque magenta becomes transparent
            if (pixels[i] == magenta) {
                // The replacement keeps the RGB bits and clears only alpha.
                pixels[i] = 0x00FF00FF;
            }
        }

        return pixels;
    }

    /**
     * Linear mix with t out of 1024: t = 0 gives c1 and t = 1024 gives c2, while blend(white,
     * black, 256) gives 191 in each channel. Input alpha is ignored and the result is opaque.
     */
    public static int blend(int c1, int c2, int t) {
        return blend(c1, c2, t, 1024);
    }

    public static int blend(int c1, int c2, int t, int max) {
        int red = ((max - t) * ((c1 >> 16) & 0xFF) + t * ((c2 >> 16) & 0xFF)) / max;
        int green = ((max - t) * ((c1 >> 8) & 0xFF) + t * ((c2 >> 8) & 0xFF)) / max;
        int blue = ((max - t) * (c1 & 0xFF) + t * (c2 & 0xFF)) / max;
        return rgb(red, green, blue);
    }


    /**
     * Counts bytes by reading one at a time until readByte throws, which includes EOFException at
     * the end, then closes the stream; the outer loop body runs once.
     */
    public static int streamLength(String filename) {
        InputStream stream = openResource(filename);
        DataInputStream data = new DataInputStream(stream);
        boolean eofReached = false;
        int count = 0;

        while (true) {
            while (!eofReached) {
                try {
                    data.readByte();
                    ++count;
                } catch (IOException e) {
                    eofReached = true;
                }
            }

            try {
                data.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return count;
        }
    }

    public static InputStream openResource(String name) {
        // A leading slash makes getResourceAsStream resolve from the resource root. name must be
        // non-empty, since charAt(0) is read.
        if (name.charAt(0) != '/') {
            name = "/" + name;
        }
        // BaseScreen.game must be set before this is called.
        return BaseScreen.game.getClass().getResourceAsStream(name);
    }

    public static Image loadImage(String name) {
        Image img = null;

        if (name.charAt(0) != '/') {
            name = "/" + name;
        }

        // A failed load is printed, and the null image then becomes a RuntimeException below, so
        // callers never receive null.
        try {
            img = Image.createImage(name);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (img == null) {
            throw new RuntimeException("LoadImage error");
        } else {
            return img;
        }
    }

    /**
     * Reads in two passes: streamLength opens and measures the resource, then it is reopened and
     * read fully into a buffer of exactly that size. The bytes are decoded with the platform's
     * default encoding.
     */
    public static String readText(String resourceName) {
        String path = "/" + resourceName;
        int length = streamLength(path);

        byte[] data = new byte[length];
        InputStream input = openResource("/" + resourceName);
        try {
            new DataInputStream(input).readFully(data);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new String(data);
    }

    /**
     * The factor is in thousandths of the screen width: 800 on a 128-pixel screen gives 102.
     */
    public static int scaleWidth(int widthFactor) {
        return BaseScreen.screenWidth * widthFactor / 1000;
    }

    public static int scaleHeight(int heightFactor) {
        return BaseScreen.screenHeight * heightFactor / 1000;
    }

    /**
     * The third and fourth values of each rectangle are compared as right and bottom edge
     * coordinates, not as sizes. Rectangles that only share an edge do not overlap: a right edge
     * of 10 against a left edge of 10 returns false.
     */
    public static boolean rectsOverlap(int rect1X, int rect1Y, int rect1Width, int rect1Height, int rect2X, int rect2Y, int rect2Width, int rect2Height) {
        if (rect2Height <= rect1Y) {
            return false;
        } else if (rect2Y >= rect1Height) {
            return false;
        } else if (rect2Width <= rect1X) {
            return false;
        } else {
            return !(rect2X >= rect1Width);
        }
    }

    public static int randomBelow(int bound) {
        // The result lies in 0 to bound - 1; bound must be positive.
        return Math.abs(random.nextInt()) % bound;
    }

    public static int randomRange(int min, int max) {
        // Both ends are included: randomRange(3, 5) calls randomBelow(3) and returns 3, 4 or 5.
        return min + randomBelow(max - min + 1);
    }

    /**
     * Bubble-sorts an index array so the values read in descending order, leaving values
     * untouched. Swaps happen only on a strict less-than, so equal values keep their original
     * order: {5, 9, 5} gives {1, 0, 2}.
     */
    public static int[] sortIndices(int[] values) {
        int count = values.length;
        int[] indices = new int[count];

        int i;
        boolean sorted;
        for(i = 0; i < count; ++i) {
            indices[i] = i;
        }

        sorted = false;
        while (!sorted) {
            sorted = true;

            for (i = 0; i < count - 1; ++i) {
                int idx1 = indices[i];
                int idx2 = indices[i + 1];
                if (values[idx1] < values[idx2]) {
                    indices[i] = idx2;
                    indices[i + 1] = idx1;
                    sorted = false;
                }
            }
        }

        return indices;
    }

    static {
        magenta = rgb(0xFF, 0x00, 0xFF);
        yellow = rgb(0xFF, 0xFF, 0x00);
        darkRed = rgb(0xA0, 0x00, 0x00);
        green = rgb(0x00, 0xB4, 0x00);
        black = rgb(0x00, 0x00, 0x00);
        white = rgb(0xFF, 0xFF, 0xFF);
        lightGray = rgb(0xBE, 0xBE, 0xBE);
        darkGray = rgb(0x40, 0x40, 0x40);
        maroon = rgb(0x50, 0x00, 0x00);
        red = rgb(0xFF, 0x00, 0x00);
    }
}
