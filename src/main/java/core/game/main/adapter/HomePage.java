/*
 * Builds each home page in code as a large title above a body TextView, choosing the title by the
 * page index kept in the fragment arguments. On every resume the My Art page (index 1) reads all
 * MyArt rows from the store and lists each picture's itemId and percent, or shows an empty-state
 * text. onDataResponse lets other code replace the body with a note of which command changed.
 */
package core.game.main.adapter;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calvofen.jesus.orm.MyArt;

import core.game.main.data.AppDataManager;

import horror.coloring.book.color.by.number.R;

import io.objectbox.BoxStore;

import java.util.List;

/**
 * One page of the home screen, 0 Paint, 1 My Art or 2 Settings: its title over a text body. The
 * My Art page lists the saved pictures each time it is resumed; the Paint page shows data changes.
 */
public class HomePage extends Fragment {
    private static final int[] TITLES = {R.string.title_paint, R.string.title_my_art, R.string.title_settings};

    public TextView body;

    /**
     * The index goes in the arguments so it survives the system recreating the fragment.
     */
    public static HomePage newInstance(int page) {
        HomePage fragment = new HomePage();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    public int page() {
        return requireArguments().getInt("page");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        // TITLES has three entries, so the page must be 0, 1 or 2.
        title.setText(TITLES[page()]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        layout.addView(title);
        body = new TextView(inflater.getContext());
        layout.addView(body);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (page() == 1) {
            BoxStore store = AppDataManager.getInstance().store;
            // A store that isn't open yet is shown the same way as having no saved pictures.
            List<MyArt> arts = store == null ? null : store.boxFor(MyArt.class).getAll();
            if (arts == null || arts.isEmpty()) {
                body.setText(R.string.my_art_empty);
            } else {
                StringBuilder lines = new StringBuilder();
                for (MyArt art : arts) {
                    lines.append(getString(R.string.my_art_row, art.itemId, art.percent)).append('\n');
                }
                body.setText(lines);
            }
        }
    }

    /** A data answer has changed the data of command cmd. */
    public void onDataResponse(int cmd) {
        // body is null until onCreateView has run, so an early call is ignored.
        if (body != null) {
            body.setText(getString(R.string.data_updated, cmd));
        }
    }
}
