/*
 * Binds each tracked app to a card with its icon, name, last-use time, launch count, and that
 * count as a share of the store's total. A tap records the launch in UsageStorage and raises the
 * app's count. It then re-sorts the list given to the constructor in place, stamps the last-use
 * time, saves the whole list as JSON, and opens StartApplicationActivity with the package and new
 * count. Because the list is sorted in place, every row is redrawn after each tap.
 */
package com.zentatro.messengerone.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentatro.messengerone.R;
import com.zentatro.messengerone.StartApplicationActivity;
import com.zentatro.messengerone.model.App;
import com.zentatro.messengerone.storage.UsageStorage;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
    private final Activity activity;
    private final List<App> apps;
    private UsageStorage store;

    Gson gson;

    public AppAdapter(Activity activity, List<App> apps, UsageStorage store, Gson gson) {
        this.activity = activity;
        this.apps = apps;
        this.store = store;
        this.gson = gson;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_app, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        final App app=apps.get(position);
        // The icon string must name a drawable resource in this app's package; getIdentifier turns
        // the name into its id.
        Drawable icon=activity.getResources().getDrawable(activity.getResources().getIdentifier(app.getIcon(),"drawable",activity.getPackageName()));
        holder.iconView.setImageDrawable(icon);
        holder.nameView.setText(app.getName());
        holder.lastUseView.setText(app.getLastUse());
        holder.useCountView.setText(app.getCount()+" time");
        // The share is 100 * count / total in float, cut to an int: a count of 3 out of 8 gives
        // 37.5, shown as 37%. A count and total of 0 give NaN, which the cast turns into 0.
        Log.d("ContentValues", "onBindViewHolder: "+(int) (100f*app.getCount()/ store.getTotalCount()));
        holder.percentageView.setText((int) (100f*app.getCount()/ store.getTotalCount())+"%");
        holder.progressBar.setProgress((int) (100f*app.getCount()/ store.getTotalCount()));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                store.registerLaunch();
                Intent intent=new Intent(activity, StartApplicationActivity.class);
                // The count rises before the sort so the tapped app can move up at once; equal
                // counts keep their order, since Collections.sort is stable.
                app.setCount(app.getCount()+1);
                // most used apps first
                Collections.sort(apps, new Comparator<App>() {
                    @Override
                    public int compare(App o1, App o2) {
                        // Sorts descending by count: with counts 5 and 2, compare gives 2 - 5 =
                        // -3, so the 5 comes first.
                        return o2.getCount() - o1.getCount();
                    }
                });
                // The sort can move every position, so the whole list is redrawn rather than one
                // row.
                notifyDataSetChanged();
                // Month-day and 24-hour time, with no year.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
                Date today = new Date();
                app.setLastUse(sdf.format(today));
                holder.lastUseView.setText(app.getLastUse());
                // The explicit List<App> type token makes Gson serialise the full list, already in
                // its new sorted order.
                store.saveApps(gson.toJson(apps, new TypeToken<List<App>>() {}.getType()));
                intent.putExtra("package",app.getPackageName());
                intent.putExtra("count",app.getCount());
                activity.startActivity(intent);
            }
        });
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView nameView;
        ImageView iconView;
        TextView lastUseView;
        TextView useCountView;
        TextView percentageView;
        ProgressBar progressBar;

        public AppViewHolder(View itemView) {
            super(itemView);
            cardView=itemView.findViewById(R.id.card_view);
            nameView=itemView.findViewById(R.id.name);
            iconView=itemView.findViewById(R.id.icon);
            lastUseView=itemView.findViewById(R.id.lastUse);
            useCountView=itemView.findViewById(R.id.useCount);
            percentageView =itemView.findViewById(R.id.percentage);
            progressBar =itemView.findViewById(R.id.progressBar);
        }
    }
    @Override
    public int getItemCount() {
        return apps.size();
    }
}
