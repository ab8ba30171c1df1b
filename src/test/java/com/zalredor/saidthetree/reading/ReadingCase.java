/*
 * Shared base for the reading tests. It sets Robolectric's media players to recognise files on
 * disk and grants the reading permissions before each test. It also offers helpers to find the
 * PathConfig folders, read downloaded files, write a recording, and read list rows and screen
 * texts after layout.
 */
package com.zalredor.saidthetree.reading;

import com.zalredor.saidthetree.AppTestCase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Base of the reading tests: the platform's player (Robolectric's) knows a data source only when it
 * is registered; here every file that exists on disk is registered as an 8-second sound, so a
 * player opens what the app downloaded or recorded, and nothing else.
 */
abstract class ReadingCase extends AppTestCase {
    /**
     * Length in milliseconds of every registered source; it shows as 00:08 and is passed on as a
     * reading's duration.
     */
    static final int LENGTH = 8000;
    /** The bytes of each record(): binary, as a recording is. */
    static final byte[] RECORDING = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x00, 0x1F, (byte) 0xFC};

    @Before
    public void players() {
        // For each source a player opens, the app's external files folder is searched; a match
        // gets LENGTH with 0 as MediaInfo's second argument, and anything else gets null.
        ShadowMediaPlayer.setMediaInfoProvider(source ->
                onDisk(RuntimeEnvironment.getApplication().getExternalFilesDir(null), source) ? new ShadowMediaPlayer.MediaInfo(LENGTH, 0) : null);
        grantReadingPermissions();
    }

    private static boolean onDisk(File dir, DataSource source) {
        // listFiles returns null for a missing or unreadable folder, which is then treated as
        // empty.
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Folders are searched recursively; a file matches when a DataSource made from its
            // path equals the one asked for.
            if (file.isDirectory() ? onDisk(file, source) : DataSource.toDataSource(file.getPath()).equals(source)) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the screen after a layout pass (lists show rows only once laid out). */
    static java.util.List<String> shown(android.app.Activity screen) {
        android.view.View root = screen.getWindow().getDecorView();
        // Measures and lays out the whole window at exactly 1080 by 1920 pixels before collecting
        // texts, since list rows appear only after layout.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(root);
    }

    /** Row i of a list as the list would show it: a view made and bound by its adapter. */
    @SuppressWarnings("unchecked")
    static android.view.View row(android.support.v7.widget.RecyclerView list, int i) {
        // The unchecked cast lets the adapter accept the generic holder it creates.
        android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A new holder is made on every call, with its view type taken from the adapter for index
        // i; the row is never attached to the list.
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
        adapter.onBindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The app's storage dir of the given PathConfig folder. */
    static File dir(String name) {
        return RuntimeEnvironment.getApplication().getExternalFilesDir(name);
    }

    static String read(File file) throws IOException {
        // Decodes as UTF-8 to match the text files the tests compare.
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Stands in for the microphone: writes what the recorder would have written. */
    static void record(String path) throws IOException {
        // Creates or overwrites the file at path; try-with-resources closes it even if the write
        // fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(RECORDING);
        }
    }
}
