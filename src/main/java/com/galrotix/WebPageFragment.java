/*
 * Fragment that shows one web page inside ccMain, taking its title, url and post type from its
 * arguments. onCreateView marks the window secure, fills ccMain's toolbar, shows the main or
 * second frame, offsets the WebView for some sites, enables JavaScript, loads the URL and attaches
 * a WebClient. That client then drives the spinner and the postLoaded, currentUrl and scrollY
 * fields kept here. handleUrl decides which tapped links stay in the WebView, and goBack walks the
 * WebView history or asks ccMain to close the fragment.
 */
package com.galrotix;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.galrotix.currencyconverter.all.R;

import java.net.URL;
import java.net.URLDecoder;

import unnamed.ActionConstants;
import unnamed.BackgroundTask;
import unnamed.ClickAction;
import unnamed.DeferredAction;
import unnamed.SecondFrameHost;

public class WebPageFragment extends Fragment {

    /**
     * Set from the arguments in onCreateView and replaced by UrlReadMarker when the read list is
     * merged into it; handleUrl compares link hosts against it.
     */
    public String url;
    /**
     * Names the preference key holding this page's read list; only "blogPostRead" and
     * "blogPostReadTourism" turn on read tracking in WebClient.
     */
    public String postType;
    /**
     * Only tested for being a SecondFrameHost, which picks the frame the page is shown in.
     */
    public Object host;
    /**
     * Saved in handleUrl when a same-host link is followed and restored by WebClient once an
     * article page becomes visible.
     */
    public int scrollY;
    public View rootView;
    public WebView webView;
    public RelativeLayout progressLayout;
    public Animation spinAnimation;
    public AppCompatImageView progressIcon;
    public boolean canGoBack;
    public FrameLayout frameLayout;
    /**
     * True while the current page is an article URL, as set by WebClient; it also stops goBack
     * from walking the WebView history.
     */
    public boolean postLoaded;
    public boolean isArticle;
    public String currentUrl;

    //Share links open a chooser, other hosts open externally; returns whether the WebView must not load the URL
    public static boolean handleUrl(WebPageFragment fragment, Uri url) {
        // A URL holding "&share=" is split around it: the part before is shared as text, and the
        // part after, URL-decoded, becomes the subject and the chooser title, so a link ending in
        // "&share=My%20Title" yields the subject "My Title".
        final boolean isTargetableUrl = url.toString().contains("&share=");
        boolean handled = true;
        if (isTargetableUrl) {
            String[] share = url.toString().split("&share=");
            String extraTextTitle = "";
            try {
                extraTextTitle = URLDecoder.decode(share[1], "UTF-8");
            } catch (Exception e) {
                //Without a title the share still goes on
            }
            String subject = extraTextTitle;
            String text = share[0];
            fragment.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text), extraTextTitle));
        } else {
            // Returning false for the same host lets the WebView load the link itself; a link to
            // another host goes to ACTION_VIEW and is flagged on ccApplication.
            final boolean sameHost = Uri.parse(fragment.url).getHost().equals(url.getHost());
            handled = !sameHost;
            if (!sameHost) {
                if (fragment.getActivity() != null) {
                    ((ccApplication) fragment.getActivity().getApplication()).openedExternally = true;
                    final Intent i = new Intent(Intent.ACTION_VIEW, url);
                    fragment.startActivity(i);
                }
            } else {
                fragment.scrollY = fragment.webView.getScrollY();
            }
        }
        return handled;
    }

    /**
     * Steps back in the WebView only when defaultBack is false, the WebView has history and the
     * page is not an article; otherwise ccMain.closeFragment gets a DeferredAction carrying
     * defaultBack. Once the fragment is detached nothing happens.
     */
    public final void goBack(boolean defaultBack) {
        //If we still have an activity
        if (this.getActivity() != null) {
            //Check if the whole WebPage has some backstack
            this.canGoBack = this.webView != null && this.webView.canGoBack() && (defaultBack == false);
            //Try to use it... if it's possible, otherwise just close this Fragment
            if (this.canGoBack && this.postLoaded == false) {
                this.webView.goBack();
            } else {
                ((ccMain) getActivity()).closeFragment(this, new DeferredAction(this, defaultBack, 2));
            }
        }
    }

    public WebPageFragment() {

    }

    /**
     * The framework recreates fragments through the public no-argument constructor, in which case
     * host stays null and the main frame is used.
     */
    public WebPageFragment(Object host) {
        this.host = host;
        scrollY = 0;
    }

    /**
     * Setting the repeat count to 0 and restarting lets the animation run once more before the
     * overlay is hidden; a spinner that is not repeating is left alone.
     */
    public final void hideProgress() {
        if (this.spinAnimation.getRepeatCount() == Animation.INFINITE) {
            this.spinAnimation.setRepeatCount(0);
            this.progressIcon.startAnimation(this.spinAnimation);
            this.progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        String title = "";
        Bundle arguments = getArguments();
        this.url = "";
        this.postType = "";
        if (arguments != null) {
            title = arguments.getString("title");
            this.url = arguments.getString("url");
            this.postType = arguments.getString("post");
        }
        this.isArticle = this.url.contains(ActionConstants.ARTICLE_URL) || this.url.contains(ActionConstants.ARTICLE_ALT_URL);
        //Add toolbar
        rootView = ((ccMain) getActivity()).toolbarView;

        rootView.setVisibility(View.VISIBLE);
        // Toolbar title
        ((AppCompatTextView) rootView.findViewById(R.id.toolbarTitle)).setText(title);

        rootView.findViewById(R.id.toolbarBackPressed).setOnClickListener(new ClickAction(this, 4));

        // Fragments hosted by a SecondFrameHost draw into second_frame, all others into
        // main_frame.
        this.frameLayout = getActivity().findViewById(host instanceof SecondFrameHost ? R.id.second_frame : R.id.main_frame);
        this.frameLayout.setVisibility(View.VISIBLE);
        this.spinAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.update_rotation);
        View view = inflater.inflate(R.layout.cc_web, container, false);
        this.progressLayout = view.findViewById(R.id.progressbar);
        this.progressIcon = view.findViewById(R.id.progressBarInfinite);
        //Start the spinner
        if (this.spinAnimation.getRepeatCount() == 0) {
            this.spinAnimation.setRepeatCount(Animation.INFINITE);
            this.progressIcon.startAnimation(this.spinAnimation);
            this.progressLayout.setVisibility(View.VISIBLE);
        }
        this.canGoBack = false;
        postLoaded = false;
        currentUrl = "";
        try {
            this.webView = view.findViewById(R.id.webview);
            final ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) this.webView.getLayoutParams());
            //Shift the page up for these sites
            if (this.url.contains(ActionConstants.ARTICLE_URL) || this.url.contains(ActionConstants.FULL_HEADER_URL) || this.url.contains(ActionConstants.FULL_HEADER_ALT_URL) || this.url.contains(ActionConstants.FULL_HEADER_EXTRA_URL)) {
                // Negative top margins, converted from dp to pixels by the display density, pull
                // the page up by 60 dp or 12 dp; at a density of 2.0 the first becomes -120 px.
                marginLayoutParams.topMargin = ((int) (-60 * getResources().getDisplayMetrics().density));
            } else if (this.url.contains(ActionConstants.ARTICLE_ALT_URL) || this.url.contains(ActionConstants.SHORT_HEADER_URL) || this.url.contains(ActionConstants.SHORT_HEADER_ALT_URL)) {
                marginLayoutParams.topMargin = ((int) (-12 * getResources().getDisplayMetrics().density));
            }
            String theme = ((ccMain) this.getActivity()).mainLayout.getTag().toString();
            if (theme.equals("") || theme.equals("")) {
                if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
                    marginLayoutParams.rightMargin = ((int) (10 * getResources().getDisplayMetrics().density));
                else
                    marginLayoutParams.leftMargin = ((int) (10 * getResources().getDisplayMetrics().density));
            }
            this.webView.setVisibility(View.VISIBLE);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.loadUrl(this.url);
            final URL visitedAddress = new URL(this.url);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                // BackgroundTask is started for the visited address only on API 24 and below.
                new BackgroundTask(this, visitedAddress, 4).start();
            }
            this.webView.setWebViewClient(new WebClient(this));
        } catch (Exception e) {
            //If something went wrong, hide the WebView and hide the progress bar in the default way
            if (this.webView != null) {
                this.webView.setVisibility(View.GONE);
            }
            this.hideProgress();
            // A malformed url makes new URL throw and also lands here, so the page is hidden even
            // though loadUrl already ran.
            view.findViewById(R.id.webNotContent).setVisibility(View.VISIBLE);
        }
        return view;
    }
}
