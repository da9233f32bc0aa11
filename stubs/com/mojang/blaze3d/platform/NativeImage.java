// Stands in for Minecraft's NativeImage.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Heap image with no close, unlike Minecraft's AutoCloseable NativeImage.
 */
public record NativeImage(BufferedImage image) {
    public static NativeImage m_85058_(InputStream input) throws IOException {
        BufferedImage image = ImageIO.read(input);
        if (image == null) { throw new IOException("Not a PNG image"); }
        return new NativeImage(image);
    }
    public int m_84982_() { return image.getWidth(); }
    public int m_85084_() { return image.getHeight(); }
}
