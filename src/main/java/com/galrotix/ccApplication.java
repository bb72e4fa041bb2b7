/*
 * Application object holding the currency state shared by the app: the last parsed rates, the
 * current from and to codes, a cache and the RatesClient used to fetch rates. onCreate resets that
 * state, registers two tags and starts two LoaderThreads. parseRates turns a rates JSON string
 * into a CurrencyRates. broadcastWhenReady broadcasts an action inside the app's package once both
 * currencies have rates, or else asks the sender for the missing ones, and createButtonIcon builds
 * outlined icons from bundled PNG assets.
 */
package com.galrotix;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;

import com.galrotix.currencyconverter.all.R;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.ActionConstants;
import unnamed.AdContext;
import unnamed.AppUtils;
import unnamed.ColorUtils;
import unnamed.CurrencyRates;
import unnamed.LoaderThread;
import unnamed.RatesClient;
import unnamed.RequestClient;

public class ccApplication extends AdContext {

    public final static String defaultTagOne = AppUtils.decode(""), defaultTagTwo = AppUtils.decode("");
    //The last parsed rates, kept for the lifetime of the Application.
    public static CurrencyRates rates;
    public HashMap cache = null;
    public RatesClient sender;
    public boolean ready;
    //Set when a page link was opened outside the app
    public boolean openedExternally;
    /**
     * fromCode and toCode are emptied by Launcher and onCreate; getFromCode and getToCode turn a
     * null into an empty string.
     */
    public String lastRequest, lastUpdate, fromCode, toCode;
    public String[] pending;

    public static void broadcastWhenReady(ccApplication application, String action) {
        // A code selected in ccMain wins over the one stored here; an empty selectedFromCode with
        // fromCode "USD" uses "USD".
        String fromCode = ccMain.selectedFromCode.length() > 0 ? ccMain.selectedFromCode : application.fromCode;
        String toCode = ccMain.selectedToCode.length() > 0 ? ccMain.selectedToCode : application.toCode;
        //Only act when both currency codes are known
        if (fromCode.length() > 0 && toCode.length() > 0) {
            boolean fromRequest = (fromCode.length() > 0 && !rates.getRates().containsKey(fromCode)), toRequest = (toCode.length() > 0 && !rates.getRates().containsKey(toCode));
            //If we have the rates we need for this update, we can send the update immediately
            if (fromRequest == false && toRequest == false) {
                // setPackage limits the broadcast to receivers in this app.
                application.sendBroadcast(new Intent(action).setPackage(application.getPackageName()));
            } else {
                //Otherwise, request the missing rates
                HashMap params = new HashMap<>();
                // Only the codes missing from rates go into the encoded PARAM_CODES value, so a
                // pair where just the target is unknown requests only that one.
                params.put(RequestClient.PARAM_CODES, AppUtils.encode((fromRequest ? fromCode : "") + "" + (toRequest ? toCode : "")));
                application.sender.send(ActionConstants.RATES_REQUEST, params);
            }
        }
    }

    public static CurrencyRates parseRates(String toString) {
        CurrencyRates newRates = new CurrencyRates();
        if (toString.length() > 0) {
            try {
                //Read the rates JSON into our data object
                JSONObject jsonObject = new JSONObject(toString);
                String timeStamp = jsonObject.getString("timestamp");
                // The timestamp is read as seconds and stored in milliseconds, so 1500 becomes
                // 1500000; a value not matching the pattern stores 0.
                newRates.timestamp = (timeStamp.matches("") ? (Long.parseLong(timeStamp) * 1000) : 0);
                jsonObject = jsonObject.getJSONObject("rates");
                Iterator<?> currencies = jsonObject.keys();
                // next() runs before hasNext() is checked, so an empty rates object throws inside
                // the inner try and the loop then stops.
                do {
                    try {
                        String key = currencies.next().toString();
                        // Values are parsed through toString, so JSON numbers and numeric strings
                        // are both accepted.
                        newRates.getRates().put(key, Double.parseDouble(jsonObject.get(key).toString()));
                    } catch (Exception e) {
                        //Items which fail are skipped, we just continue to the next one.
                    }
                }
                while (currencies.hasNext());
            } catch (Exception e) {
                //Invalid input leaves the rates empty.
            }
        }
        return newRates;
    }

    public final String getToCode() {
        if (toCode == null)
            toCode = "";
        return toCode;
    }

    public final String getFromCode() {
        if (fromCode == null)
            fromCode = "";
        return fromCode;
    }

    public final LayerDrawable createButtonIcon(int bitmapWidth, int bitmapHeight, String fileName) {

        //Load the original file.
        byte[] iconBytes = AppUtils.readAsset(this, "png", fileName + ".png");
        // A missing or empty asset leaves a null bitmap, and the returned drawable then shows only
        // the outline.
        Bitmap finalBitmap = (iconBytes == null || iconBytes.length == 0) ? null : BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);

        if (finalBitmap != null) {
            try {
                finalBitmap = Bitmap.createScaledBitmap(finalBitmap, bitmapWidth, bitmapHeight, true);
            } catch (Exception e) {
                //If scaling fails, the original bitmap is kept.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
            }
        }//Outline drawn over the icon
        ShapeDrawable circle = new ShapeDrawable();
        circle.getPaint().setColor(ColorUtils.getColor(this, R.color.colorButtonOperator));
        circle.getPaint().setStyle(Paint.Style.STROKE);
        // The stroke is one dp wide, since density is the number of pixels per dp.
        circle.getPaint().setStrokeWidth(getResources().getDisplayMetrics().density);
        Resources resources = getResources();
        Drawable[] drawable = {new BitmapDrawable(resources, finalBitmap), circle};
        return (new LayerDrawable(drawable));
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The two default tags are added to the inherited tags collection before any loading
        // starts.
        tags.add(defaultTagOne);
        tags.add(defaultTagTwo);

        cache = new HashMap();

        // Clearing the shared static rates means broadcastWhenReady and any other reader see no
        // rates until a new CurrencyRates is assigned.
        rates = null;

        fromCode = "";
        toCode = "";

        lastRequest = lastUpdate = "";
        ready = false;
        pending = new String[0];

        new LoaderThread(this, 1).start();
        new LoaderThread(this, 0).start();
    }
}
