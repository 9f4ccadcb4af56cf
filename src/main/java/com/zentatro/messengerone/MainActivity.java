/*
 * Loads the tracked apps from the JSON that UsageStorage saved, or from the raw apps resource when
 * nothing is saved yet, and passes the same List instance to three adapters, one per RecyclerView:
 * ranked cards, web icons and the usage legend. onResume redraws all three lists after a launch
 * screen returns.
 */
package com.zentatro.messengerone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatro.messengerone.adapter.AppAdapter;
import com.zentatro.messengerone.adapter.FreeAppAdapter;
import com.zentatro.messengerone.adapter.UsageAdapter;
import com.zentatro.messengerone.model.App;
import com.zentatro.messengerone.storage.UsageStorage;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

/**
 * The start: the saved app list, or on first run the shipped one, shown as ranked cards, web
 * version icons and a usage legend, all on the same list.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Kept as a field so onResume can reach the lists that onCreate filled: index 0 is the cards,
     * 1 the web icons, 2 the legend.
     */
    private RecyclerView[] lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UsageStorage store = new UsageStorage(this);
        Gson gson = new Gson();
        String saved = store.getApps();
        // Saved JSON takes precedence, so counts and order survive restarts; the resource stream
        // is opened only while nothing is saved.
        Reader json = saved != null ? new StringReader(saved) : new InputStreamReader(getResources().openRawResource(R.raw.apps));
        // The anonymous TypeToken keeps the List<App> element type, which Gson needs to build App
        // objects.
        List<App> apps = gson.fromJson(json, new TypeToken<List<App>>() {}.getType());
        lists = new RecyclerView[]{findViewById(R.id.apps), findViewById(R.id.freeApps), findViewById(R.id.usages)};
        lists[0].setAdapter(new AppAdapter(this, apps, store, gson));
        lists[1].setAdapter(new FreeAppAdapter(this, apps, "free"));
        lists[2].setAdapter(new UsageAdapter(this, apps));
    }

    // Back from a launch: AppAdapter has re-ranked the shared list and raised a count.
    @Override
    protected void onResume() {
        super.onResume();
        // getAdapter is non-null here because onCreate always runs first and sets an adapter on
        // all three lists.
        for (RecyclerView list : lists) {
            list.getAdapter().notifyDataSetChanged();
        }
    }
}
