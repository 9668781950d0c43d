/*
 * Finds the most frequent colour of a bitmap and loads images into ImageViews through Glide.
 * getBigColor shrinks the bitmap with small, gets its pixels as opaque RGB values from
 * getPicturePixel, counts each value, and returns the one seen most often. loadImage chooses the
 * Glide source by the type of the object passed in.
 */
package com.sy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageUtil {

    public static int getBigColor(Bitmap bitmap) {
        // Each side is scaled by 0.25, so a 400x200 bitmap becomes 100x50, which is 5000 pixels
        // instead of 80000.
        ArrayList<Integer> pixels = getPicturePixel(small(bitmap));
        Map<Integer, Integer> map = new HashMap<>();
        for (Integer i : pixels) {
            if (map.containsKey(i)) {
                Integer integer = map.get(i) + 1;
                map.remove(i);
                map.put(i, integer);
            } else {
                map.put(i, 1);
            }
        }
        // If every pixel was pure white or pure black, the map is empty and 0 is returned.
        Integer maxColor = 0;
        Integer maxNumber = 0;
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            Integer value = entry.getValue();
            // The comparison is strict, so on a tie the first entry in HashMap iteration order
            // wins, and that order is unspecified.
            if (maxNumber < value) {
                maxColor = entry.getKey();
                maxNumber = value;
            }
        }
        return maxColor;
    }

    public static ArrayList<Integer> getPicturePixel(Bitmap bit) {
        int w = bit.getWidth();
        int h = bit.getHeight();
        int[] pixels = new int[w * h];
        bit.getPixels(pixels, 0, w, 0, 0, w, h);
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < pixels.length; i++) {
            int clr = pixels[i];
            // Alpha is dropped and Color.rgb sets it to 0xFF, so -1 and -16777216 here are opaque
            // white and opaque black, which are excluded from the count.
            int red = (clr & 0x00ff0000) >> 16;
            int green = (clr & 0x0000ff00) >> 8;
            int blue = (clr & 0x000000ff);
            int color = Color.rgb(red, green, blue);
            if (color != -1 && color != -16777216) {
                arrayList.add(color);
            }
        }
        return arrayList;
    }

    public static void loadImage(Context context, ImageView imageView, Object object, int loadingResId, int failureResId) {
        try {
            if (object instanceof String) {
                String url = (String) object;
                // Both http and https URLs pass this prefix test; any other string is treated as a
                // local file path.
                if (url.startsWith("http")) {
                    Glide.with(context).load(url).placeholder(loadingResId).error(failureResId).into(imageView);
                } else {
                    Glide.with(context).load(new File(url)).placeholder(loadingResId).error(failureResId).into(imageView);
                }
            } else {
                // A null object reaches this unboxing and throws NullPointerException, which the
                // catch below swallows; a non-Integer type throws ClassCastException, which is not
                // caught.
                int resId = (int) object;
                Glide.with(context).load(resId).into(imageView);
            }
        } catch (NullPointerException ignored) {
        }
    }

    private static Bitmap small(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(0.25f, 0.25f);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    public static void loadImage(Context context, ImageView imageView, Object object) {
        if (object == null) {
            imageView.setImageBitmap(null);
            return;
        }
        // Passing 0 for the loading and failure resources means the four-argument overload loads
        // with no real placeholder or error image.
        loadImage(context, imageView, object, 0, 0);
    }
}
