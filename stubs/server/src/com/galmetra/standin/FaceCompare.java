/*
 * Part of the stand-in backend (see StandInServer): the face-compare services' work, a
 * similarity score of two photos from 0 (unlike) to 100 (the same picture).
 */
package com.galmetra.standin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Draws each decoded photo into 16 x 16 pixels with grey as 30/59/11 percent of red, green, blue;
 * the score is 100 minus the mean grey difference as a percentage of 255, so a mean of 25.5 gives
 * 90.
 */
final class FaceCompare {

    private static final int SIDE = 16;

    private FaceCompare() {
    }

    /**
     * Both photos (Base64) scaled to 16 x 16 grey levels; the score falls with their mean
     * difference. Photos that can't be read as images score 100 only when their bytes are equal.
     */
    static double score(String base64a, String base64b) {
        byte[] a = Base64.getMimeDecoder().decode(base64a);
        byte[] b = Base64.getMimeDecoder().decode(base64b);
        int[] greyA = grey(a);
        int[] greyB = grey(b);
        if (greyA == null || greyB == null) {
            return Arrays.equals(a, b) ? 100 : 0;
        }
        long difference = 0;
        for (int i = 0; i < greyA.length; i++) {
            difference += Math.abs(greyA[i] - greyB[i]);
        }
        return Math.round(1000 * (100 - 100.0 * difference / greyA.length / 255)) / 1000.0;
    }

    private static int[] grey(byte[] bytes) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
        if (image == null) {
            return null;
        }
        BufferedImage small = new BufferedImage(SIDE, SIDE, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = small.createGraphics();
        graphics.drawImage(image, 0, 0, SIDE, SIDE, null);
        graphics.dispose();
        int[] grey = new int[SIDE * SIDE];
        for (int i = 0; i < grey.length; i++) {
            int rgb = small.getRGB(i % SIDE, i / SIDE);
            grey[i] = (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
        }
        return grey;
    }
}
