/*
 * Wraps a cancelable dialog that shows a warning text with OK and No choices. Everything is built
 * in the constructor. OK dismisses the dialog and then calls the listener, while No or the back
 * key only dismiss it.
 */
package com.soltalia.videoapp.utility;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.soltalia.videoapp.R;

public class PlayStoreWarnDialog {
    private Activity activity;
    private Dialog dialog;
    private OkClickListener mListener;

    public PlayStoreWarnDialog(Activity activity, OkClickListener listener) {

        this.activity = activity;
        this.mListener = listener;
        init();
    }

    private void init() {

        dialog = new Dialog(activity, R.style.GeneralDialogTheme);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_play_store);

        // The same asset font is applied to the warning, OK and No texts.
        Typeface type = Typeface.createFromAsset(activity.getAssets(), "fonts/ClassicComic-Bold.otf");

        TextView warnText = dialog.findViewById(R.id.warn_play_store);

        TextView okText = dialog.findViewById(R.id.ok_txt);
        TextView noText = dialog.findViewById(R.id.no_txt);

        warnText.setTypeface(type); // set font

        // From API 28 the line height is set to 24 dp converted to pixels, for example 48 px at
        // density 2.0; older versions add 1.5 px and multiply line spacing by 1.5 instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            float pixels = 24 * activity.getResources().getDisplayMetrics().density;
            warnText.setLineHeight(Math.round(pixels));
        }
        else
            warnText.setLineSpacing(1.5f, 1.5f);

        okText.setTypeface(type);
        noText.setTypeface(type);

        noText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mListener.onClick();
            }
        });
    }

    public void show() {

        if (dialog != null)
            dialog.show();
    }

    public void dismiss() {

        // Checking isShowing lets dismiss be called safely when the dialog is already closed.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public interface OkClickListener {

        void onClick();
    }
}
