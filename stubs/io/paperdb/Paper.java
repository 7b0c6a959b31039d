// Stand-in for the Paper key-value store: only init, the one call the app makes, which sets up
// the store's folder under the app's files directory.
package io.paperdb;

import android.content.Context;

import java.io.File;

public final class Paper {

    private Paper() {
    }

    public static void init(Context context) {
        File folder = new File(context.getFilesDir(), "io.paperdb");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new RuntimeException("Couldn't create Paper folder " + folder);
        }
    }
}
