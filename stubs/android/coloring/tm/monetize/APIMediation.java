// Stand-in for the maker's ad-mediation SDK (not served; ad services are not rebuilt). A load marks
// the placement ready and answers on the main looper (an empty placement name has no fill); a show
// takes the ready ad and puts up a plain full-screen "Ad" dialog with a close button; a banner is a
// plain view, shown while it is attached to a window.
package android.coloring.tm.monetize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class APIMediation {
    private static APIMediation ins;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();

    public static synchronized APIMediation getIns() {
        if (ins == null) {
            ins = new APIMediation();
        }
        return ins;
    }

    /** The stand-in needs no setup. */
    public void init(Activity activity) {
    }

    /** Loads the placement's ad; caller (may be null) hears of it on the main looper. */
    public void loadAd(final String placement, final MediationCaller caller) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (placement == null || placement.isEmpty()) {
                    if (caller != null) {
                        caller.onAdLoadFailed(placement, "no fill");
                    }
                    return;
                }
                synchronized (ready) {
                    ready.add(placement);
                }
                if (caller != null) {
                    caller.onAdLoaded(placement);
                }
            }
        });
    }

    public boolean hasAd(String placement) {
        synchronized (ready) {
            return ready.contains(placement);
        }
    }

    /** Shows the placement's ready ad over context; does nothing when none is ready. */
    public void showAd(Context context, final String placement, final MediationCaller caller) {
        synchronized (ready) {
            if (!ready.remove(placement)) {
                return;
            }
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.DKGRAY);
        TextView text = new TextView(context);
        text.setText("Ad: " + placement);
        text.setTextColor(Color.WHITE);
        text.setTextSize(28);
        layout.addView(text);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                caller.onAdRewarded(placement, 0);
                caller.onAdClosed(placement, 0);
            }
        });
        dialog.show();
        caller.onAdShow(placement, 0);
    }

    /** The placement's banner: shown (onAdShow) while attached to a window, closed when detached. */
    public View getBannerView(Context context, final String placement, final MediationCaller caller) {
        TextView banner = new TextView(context);
        banner.setText("Ad: " + placement);
        banner.setBackgroundColor(Color.DKGRAY);
        banner.setTextColor(Color.WHITE);
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                caller.onAdShow(placement, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                caller.onAdClosed(placement, 0);
            }
        });
        return banner;
    }
}
