/*
 * Background thread that records a viewed post in shared preferences: it takes the last path
 * segment of the page URL, cuts it at the first dot to get a post id, and appends it to a
 * pipe-separated list stored under the fragment's postType key unless the id is already there.
 */
package com.galrotix;

import android.content.SharedPreferences;

import java.net.URI;

import unnamed.AppContext;
import unnamed.CurrencyPrefs;

public final class ReadRecordSaver extends Thread {

    public final WebClient client;
    public final String url;

    public ReadRecordSaver(WebClient webClient, String url) {
        this.client = webClient;
        this.url = url;
    }

    @Override
    public final void run() {
        super.run();
        String postId = URI.create(url).getPath();
        // For example a path ending in /my-trip.html gives the id my-trip, while a path ending in
        // a slash gives an empty id.
        postId = postId.substring(postId.lastIndexOf("/") + 1).split("\\.")[0];
        // One saver at a time, so two pages saved together both keep their post
        synchronized (ReadRecordSaver.class) {
            try {
                //Recover List of ReadPost and add this...
                String prefsKey = client.fragment.postType;
                boolean exist = false;
                String readingList = CurrencyPrefs.getStringPref(prefsKey);
                if (readingList.length() > 0) {
                    String[] articleReads = readingList.split("\\|");
                    for (String articleRead : articleReads) {
                        if (articleRead.equals(postId)) {
                            exist = true;
                            break;
                        }
                    }
                    // A non-empty list gets a leading pipe before the new id, so a stored "a|b"
                    // plus c becomes "a|b|c"; an empty list stores the bare id.
                    postId = (exist ? "" : "|") + postId;
                }
                if (!exist) {
                    SharedPreferences.Editor editor = AppContext.prefs.edit();
                    editor.putString(prefsKey, readingList + postId);
                    // commit() writes synchronously, so the write finishes inside the lock and the
                    // next saver reads the updated list.
                    editor.commit();
                }
            } catch (Exception ignore) {
            }
        }
    }
}
