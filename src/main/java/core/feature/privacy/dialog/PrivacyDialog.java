/*
 * Builds the privacy dialog in code as a padded vertical column of the privacy text and an agree
 * button. Cancelling is turned off, so the user leaves through the agree button, whose click
 * stores the consent, closes the dialog and then runs listener if one is set.
 */
package core.feature.privacy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.game.main.utils.PrefsHelper;

import horror.coloring.book.color.by.number.R;

/**
 * Shows the privacy text with an agree button. Agreeing stores "sp:privacy:show" = 1, dismisses the
 * dialog and runs listener, when one is set.
 */
public class PrivacyDialog extends Dialog {
    public Runnable listener;

    public PrivacyDialog(final Context context) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText(R.string.privacy_text);
        layout.addView(text);
        Button agree = new Button(context);
        agree.setText(R.string.privacy_agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before dismiss, so it is already saved when listener runs.
                PrefsHelper.putInt(context, "sp:privacy:show", 1);
                dismiss();
                if (listener != null) {
                    listener.run();
                }
            }
        });
        layout.addView(agree);
        setContentView(layout);
    }
}
