/*
 * Resizes an image as a 3 by 3 grid of one-third cells. Corners are copied once, and the edge and
 * centre cells are repeated as tiles, not stretched, to fill the target. Without alpha it draws
 * through clipped Graphics calls onto a new mutable image; with alpha it copies ARGB arrays and
 * builds an RGB image. The three-argument scale picks the path from enabled.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class NineSliceImages extends BaseScreen {
    public static boolean enabled = true;

    /**
     * Fills a w by h rectangle of dst by repeating the srcW by srcH tile at (srcX, srcY); both
     * arrays are row-major with their own strides. With srcW 8 and w 20, the columns read tile
     * columns 0-7, 0-7, then 0-3.
     */
    private static void copyRegion(int[] src, int srcStride, int srcX, int srcY, int srcW, int srcH, int[] dst, int dstStride, int dstX, int dstY, int w, int h) {
        int dstPos = dstX + dstY * dstStride;
        int skip = dstStride - w;

        for (int row = 0; row < h; ++row) {
            int srcRowOffset = (srcY + row % srcH) * srcStride;
            for (int col = 0; col < w; ++col) {
                dst[dstPos++] = src[srcX + (col % srcW) + srcRowOffset];
            }
            // skip moves from the end of a written run to the start of the rectangle on the next
            // destination row.
            dstPos += skip;
        }
    }

    /**
     * Covers the rectangle in tile-sized steps. Each step clips to one tile, shrunk at the right
     * and bottom edges, and draws the whole source offset so that only the wanted cell shows
     * inside the clip. The <= bounds can add a final zero-width or zero-height step, which draws
     * nothing.
     */
    private static void tileRegion(Image source, int srcX, int srcY, int srcWidth, int srcHeight, Graphics graphics, int dstX, int dstY, int w, int h) {
        int right = dstX + w;
        int bottom = dstY + h;

        int x = dstX;
        while (x <= right) {
            int y = dstY;
            while (y <= bottom) {
                int clipW = srcWidth;
                int clipH = srcHeight;
                if (x + srcWidth > right) {
                    clipW = right - x;
                }
                if (y + srcHeight > bottom) {
                    clipH = bottom - y;
                }
                graphics.setClip(x, y, clipW, clipH);
                graphics.drawImage(source, x - srcX, y - srcY, Graphics.LEFT | Graphics.TOP);
                y += srcHeight;
            }
            x += srcWidth;
        }
    }

    public static Image scale(int targetWidth, int targetHeight, Image image) {
        return scale(targetWidth, targetHeight, image, enabled);
    }

    /**
     * cornerW and cornerH drop any remainder, so for a 10-pixel-wide source the slices are 3
     * pixels and the last source column is unused. The middle spans what the corners leave, so a
     * 40-pixel target has 34 pixels of repeated edge.
     */
    public static Image scale(int targetWidth, int targetHeight, Image image, boolean alpha) {
        int srcWidth, srcHeight;
        int cornerW, cornerH;
        int middleW, middleH;
        int[] pixels, dst;
        Image result;

        if (!alpha) {
            srcWidth = image.getWidth();
            srcHeight = image.getHeight();
            Image source = image;
            cornerW = srcWidth / 3;
            cornerH = srcHeight / 3;
            result = Image.createImage(targetWidth, targetHeight);
            Graphics graphics = result.getGraphics();

            middleW = targetWidth - 2 * cornerW;
            middleH = targetHeight - 2 * cornerH;

            // Any index error stops the remaining regions, and the partly filled image is returned
            // as it stands.
            try {
                tileRegion(source, cornerW, cornerH, cornerW, cornerH, graphics, cornerW, cornerH, middleW, middleH);
                tileRegion(source, cornerW, 0, cornerW, cornerH, graphics, cornerW, 0, middleW, cornerH);
                tileRegion(source, cornerW, 2 * cornerH, cornerW, cornerH, graphics, cornerW, cornerH + middleH, middleW, cornerH);
                tileRegion(source, 0, cornerH, cornerW, cornerH, graphics, 0, cornerH, cornerW, middleH);
                tileRegion(source, 2 * cornerW, cornerH, cornerW, cornerH, graphics, cornerW + middleW, cornerH, cornerW, middleH);
                tileRegion(source, 0, 0, cornerW, cornerH, graphics, 0, 0, cornerW, cornerH);
                tileRegion(source, 2 * cornerW, 0, cornerW, cornerH, graphics, cornerW + middleW, 0, cornerW, cornerH);
                tileRegion(source, 0, 2 * cornerH, cornerW, cornerH, graphics, 0, cornerH + middleH, cornerW, cornerH);
                tileRegion(source, 2 * cornerW, 2 * cornerH, cornerW, cornerH, graphics, cornerW + middleW, cornerH + middleH, cornerW, cornerH);
            } catch (ArrayIndexOutOfBoundsException ex) {
            	// empty
            }

            BaseScreen.collectGarbage();
            return result;

        } else {
            srcWidth = image.getWidth();
            srcHeight = image.getHeight();
            pixels = new int[srcWidth * srcHeight];

            // getRGB copies the whole source as ARGB with a stride of srcWidth, matching the
            // srcStride passed to copyRegion.
            image.getRGB(pixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);

            cornerW = srcWidth / 3;
            cornerH = srcHeight / 3;
            dst = new int[targetWidth * targetHeight];

            middleW = targetWidth - 2 * cornerW;
            middleH = targetHeight - 2 * cornerH;

            try {
                copyRegion(pixels, srcWidth, cornerW, cornerH, cornerW, cornerH, dst, targetWidth, cornerW, cornerH, middleW, middleH);
                copyRegion(pixels, srcWidth, cornerW, 0, cornerW, cornerH, dst, targetWidth, cornerW, 0, middleW, cornerH);
                copyRegion(pixels, srcWidth, cornerW, 2 * cornerH, cornerW, cornerH, dst, targetWidth, cornerW, cornerH + middleH, middleW, cornerH);
                copyRegion(pixels, srcWidth, 0, cornerH, cornerW, cornerH, dst, targetWidth, 0, cornerH, cornerW, middleH);
                copyRegion(pixels, srcWidth, 2 * cornerW, cornerH, cornerW, cornerH, dst, targetWidth, cornerW + middleW, cornerH, cornerW, middleH);
                copyRegion(pixels, srcWidth, 0, 0, cornerW, cornerH, dst, targetWidth, 0, 0, cornerW, cornerH);
                copyRegion(pixels, srcWidth, 2 * cornerW, 0, cornerW, cornerH, dst, targetWidth, cornerW + middleW, 0, cornerW, cornerH);
                copyRegion(pixels, srcWidth, 0, 2 * cornerH, cornerW, cornerH, dst, targetWidth, 0, cornerH + middleH, cornerW, cornerH);
                copyRegion(pixels, srcWidth, 2 * cornerW, 2 * cornerH, cornerW, cornerH, dst, targetWidth, cornerW + middleW, cornerH + middleH, cornerW, cornerH);
            } catch (ArrayIndexOutOfBoundsException ex) {
            	// empty
            }

            // alpha is always true in this branch, so transparency in the copied pixels is kept.
            Image scaledImage = GameUtils.createImage(dst, targetWidth, targetHeight, alpha);
            BaseScreen.collectGarbage();
            return scaledImage;
        }
    }
}
