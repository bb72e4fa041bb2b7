package com.galrotix;

import unnamed.CurrencyPrefs;

public final class ReadListLoader extends Thread {

    public final WebClient client;

    public ReadListLoader(WebClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        super.run();
        String postId = CurrencyPrefs.getStringPref(this.client.fragment.postType).replace("|", "~");
        //Put the stored read list into the page URL on the main thread
        if (this.client.fragment.getActivity() != null)
            ((ccMain) this.client.fragment.getActivity()).getHandler().post(new UrlReadMarker(this, postId));
    }
}
