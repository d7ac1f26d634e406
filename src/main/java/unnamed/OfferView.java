/*
 * Builds an offer detail screen from a JSON string. The top part scrolls and shows an icon
 * placeholder, an HTML heading with name, cost and award, and optional detail sections. A "Start
 * Offer" button is pinned below it and handled by `StartOfferClickListener`. Parsing happens in a
 * single try block, so a missing required key stops parsing at that point and later fields keep
 * their defaults. Finally, the icon URL and an `IconLoadHandler` for this view are handed to an
 * `ImageLoader` started on a new thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobclix.android.sdk.MobclixBrowserActivity;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferView extends LinearLayout{
    final MobclixBrowserActivity activity;
    Activity context;
    String name;
    String longDescription;
    String instructions;
    String whatYouGet;
    String iconUrl;
    /**
     * Stays 0 when the JSON has no price, which the heading shows as "Free".
     */
    double price = 0.000;
    double points;
    String offerUrl;
    String bundleId;
    String type;
    String awardLabel;
    /**
     * Kept as a field, unlike the other child views built in the constructor.
     */
    ImageView icon;
    public OfferView(MobclixBrowserActivity activity,Activity context,String json,String awardLabel){
        super(context);
        this.activity = activity;
        this.context = context;
        this.awardLabel = awardLabel;
        try{
            JSONObject dataObject = new JSONObject(json);
            this.type = dataObject.getString("type");
            this.name = dataObject.getString("name");
            JSONObject description = dataObject.getJSONObject("desc");
            // `optString` returns "" for an absent key, which the detail sections below treat as
            // "omit this section".
            this.longDescription = description.optString("long");
            this.instructions = dataObject.optString("instructions");
            this.whatYouGet = dataObject.optString("what_you_get");
            JSONObject icon = dataObject.getJSONObject("icon");
            this.iconUrl = icon.getString("120x120");
            // Price is optional, while `getDouble("points")` and `getString("url")` below throw
            // when their keys are absent.
            if (dataObject.has("price")) {
                this.price = dataObject.getDouble("price");
            }
            this.points = dataObject.getDouble("points");
            this.offerUrl = dataObject.getString("url");
            if (description.has("bundle_id")) {
                this.bundleId = dataObject.getString("bundle_id");
            } else {
                this.bundleId = "";
            }
        }catch(JSONException e){}
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        ScrollView sv = new ScrollView(this.context);
        LinearLayout.LayoutParams svParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
        // Weight 1 lets the scroll view take the height left over after the button, keeping the
        // button at the bottom.
        svParams.weight = 1;
        sv.setLayoutParams(svParams);
        RelativeLayout mainLayout = new RelativeLayout(this.context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mainLayout.setPadding(MobclixBrowserActivity.a(activity, 10), MobclixBrowserActivity.a(activity, 10), MobclixBrowserActivity.a(activity, 10), MobclixBrowserActivity.a(activity, 10));
        this.icon = new ImageView(this.context);
        this.icon.setLayoutParams(new LinearLayout.LayoutParams(MobclixBrowserActivity.a(activity, 100), MobclixBrowserActivity.a(activity, 100)));
        this.icon.setMinimumHeight(MobclixBrowserActivity.a(activity, 100));
        // The icon's id serves as the anchor for the heading's `RIGHT_OF` rule and the details'
        // `BELOW` rule.
        this.icon.setId(1337);
        this.icon.setBackgroundColor(Color.parseColor("#CC666666"));
        mainLayout.addView(icon);

        TextView heading = new TextView(this.context);
        RelativeLayout.LayoutParams headingParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        headingParams.addRule(RelativeLayout.RIGHT_OF,1337);
        heading.setLayoutParams(headingParams);
        heading.setPadding(MobclixBrowserActivity.a(activity, 8), MobclixBrowserActivity.a(activity, 8), 0, 0);
        heading.setTextColor(Color.BLACK);
        // Formats prices in US currency, e.g. 0.99 becomes "$0.99".
        NumberFormat numberFormatter = NumberFormat.getCurrencyInstance(Locale.US);
        StringBuffer headingStr = new StringBuffer();
        headingStr.append("<h1>");
        headingStr.append(this.name);
        headingStr.append("</h1><p><b>Cost:</b> ");
        // Zero and negative prices are both shown as "Free".
        if(this.price <= 0D) {
            headingStr.append("Free");
        } else {
            headingStr.append(numberFormatter.format(this.price));
        }
        headingStr.append("<br><b>Award:</b> ");
        // Points are printed with US grouping, e.g. 1500.0 becomes "1,500", followed by the award
        // label passed in.
        headingStr.append(NumberFormat.getInstance(Locale.US).format(this.points));
        headingStr.append(" " + awardLabel);
        // `Html.fromHtml` turns the h1, p, b and br tags into styled text in the `TextView`.
        heading.setText(Html.fromHtml(headingStr.toString()));
        mainLayout.addView(heading);

        TextView details = new TextView(this.context);
        RelativeLayout.LayoutParams detailsParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        detailsParams.addRule(RelativeLayout.BELOW,1337);
        details.setLayoutParams(detailsParams);
        details.setPadding(0, MobclixBrowserActivity.a(activity, 8), 0, 0);
        details.setTextColor(Color.BLACK);
        StringBuffer detailsStr = new StringBuffer();
        // Each section is added only when its text is non-empty, so with all three empty the
        // details view shows nothing.
        if (!this.instructions.equals("")) {
            detailsStr.append("<b>Instructions</b><br>").append(this.instructions);
        }
        if (!this.whatYouGet.equals("")) {
            detailsStr.append("<p><b>What You Get</b><br>").append(this.whatYouGet);
        }
        if (!this.longDescription.equals("")) {
            detailsStr.append("<p><b>About this Offer</b><br>").append(this.longDescription);
        }
        details.setText(Html.fromHtml(detailsStr.toString()));
        mainLayout.addView(details);

        Button startOffer = new Button(this.context);
        startOffer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        startOffer.setText("Start Offer");
        startOffer.setOnClickListener(new StartOfferClickListener(this));
        
        // A `ScrollView` holds a single child, so all scrolling content sits inside the one
        // `RelativeLayout`.
        sv.addView(mainLayout);

        this.addView(sv);
        this.addView(startOffer);

        // The loader runs on a new thread rather than the caller's, and its `IconLoadHandler` is
        // bound to this view.
        Thread offerLoader = new Thread(new ImageLoader(this.iconUrl, new IconLoadHandler(this)));
        offerLoader.start();
    }
}
