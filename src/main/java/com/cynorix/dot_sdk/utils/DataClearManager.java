/*
 * Frees app storage. clearCache deletes the internal and external cache directories and the
 * _otherDirs folders under both files directories. Then, if the data directory still holds more
 * than 1 GB outside the listed database and preference names, it deletes the remaining files
 * except those whose names contain protected substrings. getCacheSize totals the same places. The
 * recursive helpers walk directories depth first and match exclusions by substring on every entry
 * at every depth, skipping a matched directory with all its contents. Each method catches any
 * Throwable and prints it, so a failure ends the work early instead of reaching the caller.
 */
package com.cynorix.dot_sdk.utils;

import android.content.Context;

import java.io.File;

public class DataClearManager {
    /**
     * Folder names joined to both the internal and external files directories; clearCache removes
     * them and getCacheSize counts them.
     */
    static String[] _otherDirs = new String[]{
            "anythink_internal_resouce",
            "anythink_internal_video_resource",
            "anythink_myoffer_download"
    };

    public static void clearCache(Context context) {
        try {
            // deleteFilesByDirectory removes the cache directory itself as well as its contents.
            deleteFilesByDirectory(context.getCacheDir());
            deleteFilesByDirectory(context.getExternalCacheDir());

            for (int i = 0; i < _otherDirs.length; i++) {
                deleteFilesByDirectory(new File(context.getFilesDir().getAbsolutePath() + "/" + _otherDirs[i]));
                deleteFilesByDirectory(new File(context.getExternalFilesDir(null).getAbsolutePath() + "/" + _otherDirs[i]));
            }

            // Measured after the deletions above, so the cleared caches no longer count. Any name
            // containing gdb.db or shared_prefs is left out of the total, so gdb.db-wal is
            // excluded too.
            long size = DataClearManager.getFolderSizeExcept(
                    context.getDataDir(),
                    new String[]{
                            "gdb.db", "gdb.db.commit",
                            "shared_prefs",
                    }
            );
            // 1024^3 is 1,073,741,824 bytes, and the test is strict, so exactly 1 GB keeps the
            // data.
            final long _1GB = 1024L * 1024L * 1024L;
            if (size > _1GB) {
                // The spared set is wider than the measured exclusions: any name containing .db,
                // such as cache.db, survives, as do node_spawn and last_login.xml entries.
                // Unmatched directories lose their files but stay in place.
                DataClearManager.deleteFilesByDirectoryWithExceptFiles(
                        context.getDataDir(),
                        new String[]{
                                ".db", ".db.commit", ".db_upd_backup",
                                "last_login.xml",
                                "node_spawn",
                                "shared_prefs",
                        }
                );
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static long getCacheSize(Context context) {
        // Steps add and subtract in order; if one throws, the total reached so far is returned.
        long size = 0;
        try {
            size = getFolderSize(context.getCacheDir());
            size += getFolderSize(context.getExternalCacheDir());
            for (int i = 0; i < _otherDirs.length; i++) {
                size += getFolderSize(new File(context.getFilesDir().getAbsolutePath() + "/" + _otherDirs[i]));
                size += getFolderSize(new File(context.getExternalFilesDir(null).getAbsolutePath() + "/" + _otherDirs[i]));
            }
            // The internal cache and ad folders lie inside the data directory and are counted
            // above, so they are taken off its size and count once.
            size += getFolderSize(context.getDataDir()) - getFolderSize(context.getCacheDir());
            for (int i = 0; i < _otherDirs.length; i++) {
                size -= getFolderSize(new File(context.getFilesDir().getAbsolutePath() + "/" + _otherDirs[i]));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return size;
    }

    /**
     * Deletes every file under directory unless its name, or the name of a directory above it
     * inside this tree, contains an entry of exceptFiles. Directories are walked but not removed.
     * A null exceptFiles spares nothing, and a missing or non-directory path does nothing.
     */
    static void deleteFilesByDirectoryWithExceptFiles(File directory, String[] exceptFiles) {
        try {
            if (directory != null && directory.exists() && directory.isDirectory()) {
                // The label lets a match in the inner loop skip straight to the next entry.
                next_file:
                for (File file : directory.listFiles()) {
                    if (exceptFiles != null) {
                        for (int i = 0; i < exceptFiles.length; i++) {
                            if (file.getName().contains(exceptFiles[i])) {
                                continue next_file;
                            }
                        }
                    }

                    if (file.isDirectory()) {
                        deleteFilesByDirectoryWithExceptFiles(file, exceptFiles);
                    } else {
                        file.delete();
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Deletes directory and everything below it, or just the file if the path is a file; a null or
     * missing path does nothing.
     */
    static void deleteFilesByDirectory(File directory) {
        try {
            if (directory != null && directory.exists()) {
                if (directory.isDirectory()) {
                    for (File file : directory.listFiles()) {
                        if (file.isDirectory()) {
                            deleteFilesByDirectory(file);
                        } else {
                            file.delete();
                        }
                    }
                }
                // Runs after the children are removed because File.delete fails on a non-empty
                // directory. Delete results go unchecked, so anything that could not be removed
                // stays, and its parent stays with it.
                directory.delete();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sums file lengths under directory recursively. A plain file yields its own length, null or
     * missing yields 0, and a throw returns the partial sum.
     */
    public static long getFolderSize(File directory) {
        long size = 0;
        try {
            if (directory != null && directory.exists()) {
                if (directory.isDirectory()) {
                    for (File file : directory.listFiles()) {
                        if (file.isFile()) {
                            size += file.length();
                        } else if (file.isDirectory()) {
                            size += getFolderSize(file);
                        }
                    }
                } else {
                    size = directory.length();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return size;
    }

    /**
     * Works like getFolderSize but skips any child, file or directory, whose name contains one of
     * exceptFiles; directory itself is not checked. For example, with shared_prefs excluded, the
     * whole shared_prefs folder adds 0.
     */
    public static long getFolderSizeExcept(File directory, String[] exceptFiles) {
        long size = 0;
        try {
            if (directory != null && directory.exists()) {
                if (directory.isDirectory()) {
                    next_file:
                    for (File file : directory.listFiles()) {
                        if (exceptFiles != null) {
                            for (int i = 0; i < exceptFiles.length; i++) {
                                if (file.getName().contains(exceptFiles[i])) {
                                    continue next_file;
                                }
                            }
                        }

                        if (file.isFile()) {
                            size += file.length();
                        } else if (file.isDirectory()) {
                            size += getFolderSizeExcept(file, exceptFiles);
                        }
                    }
                } else {
                    size = directory.length();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return size;
    }

}
