/*
 * WebViewClient for a WebPageFragment that drives its spinner, read tracking and link handling.
 * onPageStarted shows the spinner, records currentUrl and, for blog article pages, starts
 * ReadListLoader to merge the stored read list into the URL. onPageFinished either follows a URL
 * pending in ccMain's webState or saves the post as read with ReadRecordSaver, then hides the
 * spinner after a delay. onPageCommitVisible restores an article's saved scroll, and both
 * shouldOverrideUrlLoading variants defer to WebPageFragment.handleUrl.
 */
package com.galrotix;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.ActionConstants;

class WebClient extends WebViewClient {

    /**
     * The fragment holds all the state these callbacks read and change; ReadListLoader,
     * ReadRecordSaver and UrlReadMarker reach it through this field.
     */
    final WebPageFragment fragment;

    public WebClient(WebPageFragment webPageFragment) {
        fragment = webPageFragment;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        //Restore the scroll position of a blog article
        if ((this.fragment.postLoaded) &&
                (this.fragment.postType.equals("blogPostRead") || (this.fragment.postType.equals("blogPostReadTourism"))))
            this.fragment.webView.setScrollY(this.fragment.scrollY);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        //If we have an activity, they can tell the WebPage to hide it's loading state.
        if (this.fragment.getActivity() != null) {
            //if is a blog article
            boolean delay = true;
            if ((this.fragment.isArticle) && (this.fragment.postType.equals("blogPostRead") ||
                    (this.fragment.postType.equals("blogPostReadTourism")))) {
                String pendingUrl = ((ccMain) this.fragment.getActivity()).webState.pendingUrl;
                if (pendingUrl.length() > 0) {
                    // postLoaded is recomputed from the pending URL, so a pending article link
                    // counts as loaded and skips both the pending load and the read record below.
                    this.fragment.postLoaded = pendingUrl.contains(ActionConstants.ARTICLE_URL) || pendingUrl.contains(ActionConstants.ARTICLE_ALT_URL);
                }

                if (!this.fragment.postLoaded) {
                    if(((ccMain) this.fragment.getActivity()).webState.pendingUrl.length() > 0) {
                        this.fragment.webView.loadUrl(((ccMain) this.fragment.getActivity()).webState.pendingUrl);
                        // Hiding the spinner is left to the pending page's own onPageFinished, so
                        // no delayed hide is posted now.
                        delay = false;
                    }
                    //Store this post as read
                    new ReadRecordSaver(this, url).start();
                }
                ((ccMain) this.fragment.getActivity()).webState.pendingUrl = "";
            }
            if (delay) {
                Handler delayHandler = ((ccMain) this.fragment.getActivity()).getHandler();
                // Pages whose fragment URL is an article wait 600 ms before the spinner hides,
                // others 300 ms.
                delayHandler.postDelayed(() -> this.fragment.hideProgress(), fragment.url.contains(ActionConstants.ARTICLE_URL) ? 600 : 300);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        //Show the spinner while the page loads
        if (this.fragment.spinAnimation.getRepeatCount() == 0) {
            this.fragment.spinAnimation.setRepeatCount(Animation.INFINITE);
            this.fragment.progressIcon.startAnimation(this.fragment.spinAnimation);
            this.fragment.progressLayout.setVisibility(View.VISIBLE);
        }
        //If is a blog article
        this.fragment.postLoaded = url.contains(ActionConstants.ARTICLE_URL) || url.contains(ActionConstants.ARTICLE_ALT_URL);
        this.fragment.currentUrl = url;
        if ((this.fragment.postLoaded) && (this.fragment.postType.equals("blogPostRead") ||
                (this.fragment.postType.equals("blogPostReadTourism")))) {
            new ReadListLoader(this).start();
        } else if (this.fragment.isArticle) {

        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return WebPageFragment.handleUrl(this.fragment, Uri.parse(url));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return WebPageFragment.handleUrl(this.fragment, request.getUrl());
    }
}
