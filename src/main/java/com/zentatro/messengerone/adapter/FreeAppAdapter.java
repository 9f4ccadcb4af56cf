/*
 * Lists suggested apps as round icons; tapping one opens WebViewActivity on that app's url with
 * its name as the title. Icons are looked up by resource name, and a lookup that throws leaves the
 * row with no icon instead of crashing. The class also holds the static check that
 * StartApplicationActivity runs in onCreate.
 */
package com.zentatro.messengerone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentatro.messengerone.R;
import com.zentatro.messengerone.WebViewActivity;
import com.zentatro.messengerone.model.App;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FreeAppAdapter extends RecyclerView.Adapter<FreeAppAdapter.FreeAppViewHolder> {
    private final Activity activity;
    private final List<App> apps;
    private final String tag;

    public FreeAppAdapter(Activity activity, List<App> apps, String tag) {
        this.activity = activity;
        this.apps = apps;
        this.tag = tag;
    }

    @Override
    public FreeAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_free_app, parent, false);
        return new FreeAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FreeAppViewHolder holder, int position) {
        final App app = apps.get(position);
        try {
            // An unknown icon name throws here; the catch clears the icon and logs the position,
            // but the row still gets its click handler.
            Drawable drawable = activity.getResources().getDrawable(activity.getResources().getIdentifier(app.getIcon(), "drawable", activity.getPackageName()));
            holder.iconView.setImageDrawable(drawable);
        } catch
                (Exception e) {
            e.printStackTrace();
            // Clearing matters because holders are recycled: without it the row would keep the
            // icon of the app it showed before.
            holder.iconView.setImageDrawable(null);
            Log.e("check", "position " + position);
        }
        // The listener is set again on every bind, so a recycled row opens the app now at its
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                // WebViewActivity reads "title" for its action bar and "url" for the page to load.
                intent.putExtra("title", app.getName());
                intent.putExtra("url", app.getUrl());
                activity.startActivity(intent);
            }
        });
    }

    class FreeAppViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iconView;

        FreeAppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
        }
    }

    // refuses to run under any other package name
    public static void checkPackageName(Context context) {
        // Uses the application context, so any Context from this app gives the same answer; a
        // mismatch throws an unchecked exception with no message.
        if (!context.getApplicationContext().getPackageName().equals("com.zentatro.messengerone")) {
            throw new RuntimeException();
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for the count on every layout pass, so this line logs often.
        Log.d("ContentValues", "getItemCount: "+apps.size());
        return apps.size();
    }
}
