/*
 * Builds files of set lengths in the app's cache, files, external and data directories, then runs
 * DataClearManager.clearCache. It checks which files remain and what getCacheSize reports. Sizes
 * sit just at and just past 1 GB to pin where trimming starts, which paths survive it, and that
 * exempt files stay out of the count.
 */
package com.cynorix.dot_sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Cache and ad-resource folders cleared, app data trimmed past 1 GB but for its exceptions.
 */
@RunWith(RobolectricTestRunner.class)
public class DataClearManagerTest {
    /**
     * 2^30 = 1,073,741,824 bytes.
     */
    static final long ONE_GB = 1024L * 1024L * 1024L;

    final Context context = RuntimeEnvironment.getApplication();

    static File file(File dir, String path, long length) throws IOException {
        File file = new File(dir, path);
        // Makes nested folders such as img/ so any path can be given.
        file.getParentFile().mkdirs();
        // A sparse file: its length counts, yet it takes no disk.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
        return file;
    }

    @Test
    public void clearCacheDeletesCacheAndAdFolders() throws IOException {
        File cache = file(context.getCacheDir(), "img/a.png", 100);
        File externalCache = file(context.getExternalCacheDir(), "b.tmp", 200);
        File video = file(context.getFilesDir(), "anythink_internal_video_resource/v.mp4", 300);
        File offer = file(context.getExternalFilesDir(null), "anythink_myoffer_download/o.apk", 400);
        // With this file the five sizes add to 100 + 200 + 300 + 400 + 500 = 1500, each counted
        // once.
        File save = file(context.getFilesDir(), "save/game.sav", 500);
        // The internal cache and ad folders lie inside the data directory and count once.
        assertEquals(1500, DataClearManager.getCacheSize(context));

        DataClearManager.clearCache(context);

        // The img folder itself is gone, not just its file.
        assertFalse(cache.getParentFile().exists());
        assertFalse(externalCache.exists());
        assertFalse(video.getParentFile().exists());
        assertFalse(offer.getParentFile().exists());
        // Under 1 GB the app's own data stays.
        assertTrue(save.exists());
        // Only the 500-byte save file is left.
        assertEquals(500, DataClearManager.getCacheSize(context));
    }

    @Test
    public void appDataPast1GBIsTrimmedButForItsExceptions() throws IOException {
        File data = context.getDataDir();
        // With the 1-byte file the countable total is ONE_GB + 1, over the limit; the 10-byte
        // files are exempt.
        File big = file(data, "files/big.bin", ONE_GB);
        File other = file(data, "files/nested/other.bin", 1);
        File db = file(data, "databases/app.db", 10);
        File wal = file(data, "databases/app.db-wal", 10);
        File prefs = file(data, "shared_prefs/settings.xml", 10);
        File login = file(data, "files/last_login.xml", 10);

        DataClearManager.clearCache(context);

        assertFalse(big.exists());
        assertFalse(other.exists());
        // Files are deleted; their folders are kept.
        assertTrue(other.getParentFile().exists());
        assertTrue(db.exists());
        // The -wal file next to the database is kept as well.
        assertTrue(wal.exists());
        assertTrue(prefs.exists());
        assertTrue(login.exists());
    }

    @Test
    public void excludedFilesDoNotCountTowardTheLimit() throws IOException {
        File data = context.getDataDir();
        // Past 1 GB on its own, but it sits under databases/, so it adds nothing to the count.
        file(data, "databases/gdb.db", ONE_GB + 1);
        File exactlyLimit = file(data, "files/big.bin", ONE_GB);

        DataClearManager.clearCache(context);

        // The count is exactly 1,073,741,824, not above it, so nothing is trimmed.
        assertTrue(exactlyLimit.exists());

        file(data, "files/one_more.bin", 1);
        // Now 1,073,741,825 bytes are counted, one past the limit, so big.bin is removed.
        DataClearManager.clearCache(context);
        assertFalse(exactlyLimit.exists());
    }
}
