/*
 * Reads a bundled asset as one UTF-8 string.
 */
package com.evrizo.drawing.util;

import com.evrizo.drawing.App;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class AssetUtils {
    public static String readAsset(String name) {
        try (InputStream in = App.getContext().getAssets().open(name)) {
            // "\\A" matches only the start of input, so next returns the whole file; an empty
            // asset makes next throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            // An IOException, including one for a missing asset, is rethrown as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }
}
