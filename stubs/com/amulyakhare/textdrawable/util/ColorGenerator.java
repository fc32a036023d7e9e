// Stand-in for TextDrawable's colour picker (not served here): dark colours, for white text.
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator();

    private final int[] colors = {0xffd32f2f, 0xff7b1fa2, 0xff303f9f, 0xff1976d2, 0xff00796b, 0xff388e3c};
    private final Random random = new Random();

    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}
