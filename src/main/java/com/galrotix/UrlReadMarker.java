/*
 * Runnable posted by ReadListLoader on the main thread that writes the stored read list into the
 * third pipe-separated field of the encoded part of the fragment's URL, then reloads the WebView
 * with the rebuilt URL when that field differs.
 */
package com.galrotix;

import android.net.Uri;

import java.util.Arrays;

import unnamed.AppUtils;

public final class UrlReadMarker implements Runnable {

    public final ReadListLoader loader;
    public final String postId;

    public UrlReadMarker(ReadListLoader readListLoader, String postId) {
        this.loader = readListLoader;
        this.postId = postId;
    }

    @Override
    public final void run() {
        WebClient client = loader.client;
        String[] urlParts = client.fragment.url.split("");
        boolean changed = true;
        String decoded = AppUtils.decode(Uri.decode(urlParts[1]));
        // The decoded part must have at least three pipe-separated fields, or this indexing
        // throws.
        String readList = decoded.split("\\|")[2];
        if (!postId.equals(readList)) {
            readList = readList.replace(readList, postId);
        } else if (readList.length() == 0 && postId.length() > 0) {
            readList = postId;
        } else {
            changed = false;
        }
        //Rebuild the encoded part of the URL with the new third field and reload it
        if (changed) {
            // The -1 limit keeps trailing empty fields, so the rebuilt string has as many fields
            // as the decoded one.
            String[] fields = decoded.split("\\|", -1);
            fields[2] = readList;
            // Arrays.toString yields "[a, b, c]"; swapping ", " for "|" and dropping the brackets
            // turns that back into "a|b|c".
            String joined = Arrays.toString(fields).replace(", ", "|").replace("[", "").replace("]", "");
            client.fragment.url = client.fragment.url.split("")[0] + "" + Uri.encode(AppUtils.encode(joined));
            client.fragment.webView.loadUrl(client.fragment.url);
        }
    }
}
