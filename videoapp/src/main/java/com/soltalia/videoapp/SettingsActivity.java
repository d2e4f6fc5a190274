/*
 * Shows four switches for search, adding to the list, Wi-Fi only and list-only mode. Each switch
 * mirrors a flag in SharedPreferencesTRT and writes it back on every change. On the first visit it
 * runs a four-step ShowcaseView tutorial that moves a rectangular highlight from one option row to
 * the next. The header stays as the layout has it until the tutorial ends; on later visits it is
 * shown at once. CustomShowcaseView draws that highlight: a tinted full-screen buffer with a
 * transparent rectangle cut out around the target.
 */
package com.soltalia.videoapp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.amlcurran.showcaseview.ShowcaseDrawer;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;

public class SettingsActivity extends AppCompatActivity {

    public LinearLayout backButton;
    public TextView backText, headerText, searchText, addListText, wifiText, justListText;
    public ToggleButton searchToggle, addListToggle, justListToggle, wifiToggle;
    /**
     * Tutorial step index, counting clicks on the showcase; it starts at 0 and rises by one per
     * click.
     */
    private int counter = MIN_INDEX;
    private final static int MIN_INDEX = 0;

    public ShowcaseView showcaseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_zone_settings_layout);

        backButton      = findViewById(R.id.parent_settings_back_container);
        backText        = findViewById(R.id.parent_settings_back_text);
        headerText      = findViewById(R.id.parent_settings_main_header);
        searchText      = findViewById(R.id.parent_settings_search_txt);
        addListText     = findViewById(R.id.parent_settings_add_txt);
        justListText    = findViewById(R.id.parent_settings_just_txt);
        wifiText        = findViewById(R.id.parent_settings_wifi_txt);

        searchToggle    = findViewById(R.id.search_toggle);
        addListToggle   = findViewById(R.id.add_list_toggle);
        justListToggle  = findViewById(R.id.just_list_toggle);
        wifiToggle      = findViewById(R.id.wifi_toggle);

        // SET SEARCH OPTION FROM SHARED PREFERENCES
        if (SharedPreferencesTRT.getSearchOption(this)) searchToggle.setChecked(true);
        else searchToggle.setChecked(false);

        // Each switch is set from its stored flag before its listener is attached, so restoring
        // the state does not write the same value straight back.
        searchToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            //ON: is open
                //OFF: is closed
                SharedPreferencesTRT.saveSearchOption(SettingsActivity.this, b);
            }
        });

        // SET ADD OPTION FROM SHARED PREFERENCES
        if (SharedPreferencesTRT.getAddOption(this)) addListToggle.setChecked(true);
        else addListToggle.setChecked(false);

        addListToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferencesTRT.saveAddOption(SettingsActivity.this, b);
            }
        });

        // SET WIFI OPTION FROM SHARED PREFERENCES
        if (SharedPreferencesTRT.getWifiOption(this)) wifiToggle.setChecked(true);
        else wifiToggle.setChecked(false);

        wifiToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferencesTRT.saveWifiOption(SettingsActivity.this, b);
            }
        });

        // SET LIST OPTION FROM SHARED PREFERENCES
        if (SharedPreferencesTRT.getListOption(this)) justListToggle.setChecked(true);
        else justListToggle.setChecked(false);

        justListToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferencesTRT.saveListOption(SettingsActivity.this, b);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Paint for the tutorial body text; the builder receives it through setContentTextPaint.
        TextPaint contentTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        contentTextPaint.setTextSize(getResources().getDimension(R.dimen.tutorial_content));
        contentTextPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorParentZoneYellow));
        Typeface typeFaceContent = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        contentTextPaint.setTypeface(typeFaceContent);

        // Title paint: underlined, plain yellow, in the same asset font.
        TextPaint titleTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        titleTextPaint.setTextSize(getResources().getDimension(R.dimen.tutorial_title));
        titleTextPaint.setUnderlineText(true);
        titleTextPaint.setColor(Color.YELLOW);
        Typeface typeFaceTilte = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        titleTextPaint.setTypeface(typeFaceTilte);



        // The tutorial runs only while the stored tutorial flag is false.
        if (!SharedPreferencesTRT.getTutorialOption(this)) {
            // The flag is saved before the tutorial is shown, so leaving mid-tutorial still keeps
            // it from appearing again.
            SharedPreferencesTRT.saveTutorialOption(this, true);

            // Tutorial steps through the options on each click
            showcaseView = new ShowcaseView.Builder(this)
                    .setTarget(new ViewTarget(R.id.parent_settings_search_container, this))
                    .setContentText("KAPALI OLDUĞU ZAMAN UYGULAMA İÇERİSİNDE ARAMAYI ENGELLER")
                    .setContentTitle("ARAMA SEÇENEĞİ")
                    .setContentTextPaint(contentTextPaint)
                    .setContentTitlePaint(titleTextPaint)
                    .setShowcaseDrawer(new SettingsActivity.CustomShowcaseView(getApplicationContext(), getResources()))
                    .blockAllTouches()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click moves the highlight on by one row, keyed by counter
                            // before the increment: 0 targets the add row, 1 the Wi-Fi row, 2 the
                            // list-only row and relabels the button, and 3 or more ends the
                            // tutorial. The first target, the search row, is set in the builder,
                            // so four clicks cover the four rows.
                            if(counter == 0) {
                                showcaseView.setTarget(new ViewTarget(R.id.parent_settings_add_container, SettingsActivity.this));
                                showcaseView.setContentText("KAPALI OLDUĞU ZAMAN LİSTENİZE VİDEO EKLENMESİNİ ENGELLER");
                                showcaseView.setContentTitle("LİSTEYE EKLEME SEÇENEĞİ");
                            }
                            else if (counter == 1) {
                                showcaseView.setTarget(new ViewTarget(R.id.parent_settings_wifi_container, SettingsActivity.this));
                                showcaseView.setContentText("AÇIK OLDUĞU ZAMAN MOBİL AĞ ÜZERİNDEN VİDEO İZLENMESİNİ ENGELLER");
                                showcaseView.setContentTitle("SADECE WIFI SEÇENEĞİ");
                            }
                            else if (counter == 2) {
                                showcaseView.setTarget(new ViewTarget(R.id.parent_settings_just_container, SettingsActivity.this));
                                showcaseView.setContentText("AÇIK OLDUĞU ZAMAN SADECE FAVORİLERE EKLENEN VE İNDİRİLEN UYGULAMALARIN ERİŞİMİNE İZİN VERİR");
                                showcaseView.setContentTitle("GÜVENLİ MOD SEÇENEĞİ");
                                showcaseView.setButtonText("TAMAM");
                            }
                            else {
                                // Hiding the showcase is the point where the tutorial path reveals
                                // the header.
                                showcaseView.hide();
                                headerText.setVisibility(View.VISIBLE);
                            }
                            counter++;
                        }
                    })
                    .build();

                // Styling is applied after build because the button exists only inside the built
                // view; it starts as the next-step label and step 2 replaces it.
                showcaseView.setButtonText("İLERİ");
                showcaseView.findViewById(R.id.showcase_button).setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorParentZoneYellow));
                TextView mButtonView = showcaseView.findViewById(R.id.showcase_button);
                mButtonView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf"));
                showcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
                showcaseView.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
                // Text is forced above the highlight instead of letting the library pick a side.
                showcaseView.forceTextPosition(ShowcaseView.ABOVE_SHOWCASE);
        } else {
            headerText.setVisibility(View.VISIBLE);
        }

        setTabStyles();
    }

    /**
     * Back always opens ParentZoneActivity and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), ParentZoneActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Applies the asset fonts: bold for the header, regular for the labels and for the list-only
     * switch's own text.
     */
    public void setTabStyles(){
        Typeface plakFont = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface plakFontBold = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");
        headerText.setTypeface(plakFontBold);
        backText.setTypeface(plakFont);
        searchText.setTypeface(plakFont);
        addListText.setTypeface(plakFont);
        justListText.setTypeface(plakFont);
        wifiText.setTypeface(plakFont);
        justListToggle.setTypeface(plakFont);
    }

    /**
     * Draws the tutorial highlight as a fixed-size rectangle rather than a circle. Its size comes
     * from dimension resources, not from the target view.
     */
    private static class CustomShowcaseView implements ShowcaseDrawer {
        private final float width, height;
        private final Paint eraserPaint;
        private final int eraseColour;
        private final Paint basicPaint;
        private final RectF renderRect;

        private final Context context;

        public CustomShowcaseView(Context context, Resources resources) {
            // getDimension returns pixels for the current screen density, so the rectangle keeps
            // the same look across devices.
            this.width = resources.getDimension(R.dimen.tutorial_area1_w);
            this.height = resources.getDimension(R.dimen.tutorial_area1_h);

            // With MULTIPLY, result alpha is source alpha times destination alpha. The eraser's
            // alpha is 0, so drawing it turns the covered pixels fully transparent.
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

            eraserPaint = new Paint();
            eraserPaint.setColor(0xFFFFFF);
            eraserPaint.setAlpha(0);
            eraserPaint.setXfermode(xfermode);
            eraserPaint.setAntiAlias(true);
            eraseColour = ContextCompat.getColor(context, R.color.colorTutorialBG);
            basicPaint = new Paint();
            renderRect = new RectF();
            this.context = context;
        }

        @Override
        public void setShowcaseColour(int color) {
            // The requested colour is ignored; the eraser is reset to transparent so the cut-out
            // stays a hole.
            eraserPaint.setColor(ContextCompat.getColor(context, android.R.color.transparent));
        }

        @Override
        public void drawShowcase(Bitmap buffer, float x, float y, float scaleMultiplier) {
            // The rectangle is centred on the target point; for example, x=200, y=300 with width
            // 100 and height 60 gives left 150, right 250, top 270, bottom 330.
            Canvas bufferCanvas = new Canvas(buffer);
            renderRect.left = x - width / 2;
            renderRect.right = x + width / 2;
            renderRect.top = y - height / 2;
            renderRect.bottom = y + height / 2;
            bufferCanvas.drawRect(renderRect, eraserPaint);
        }

        @Override
        public int getShowcaseWidth() {
            return (int) width;
        }

        @Override
        public int getShowcaseHeight() {
            return (int) height;
        }

        @Override
        public float getBlockedRadius() {
            // The width is also returned as the blocked radius.
            return width;
        }

        @Override
        public void setBackgroundColour(int backgroundColor) {
            // Do nothing, we don't support custom backgrounds
        }

        /**
         * Fills the whole buffer with the tutorial background colour; a rectangle cleared by
         * drawShowcase then lets the target show through.
         */
        @Override
        public void erase(Bitmap bitmapBuffer) {
            bitmapBuffer.eraseColor(eraseColour);
        }

        @Override
        public void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer) {
            // Copies the buffer to the screen at the origin with a default paint, so both the tint
            // and the cleared rectangle are kept.
            canvas.drawBitmap(bitmapBuffer, 0, 0, basicPaint);
        }
    }
}
