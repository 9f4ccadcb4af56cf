/*
 * Shows one display-only row per app: its name, how many times it was used, and a dot tinted with
 * the app's colour string. It reads the given list without changing it and sets no click handlers.
 */
package com.zentatro.messengerone.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentatro.messengerone.R;
import com.zentatro.messengerone.model.App;

import java.util.List;

public class UsageAdapter extends RecyclerView.Adapter<UsageAdapter.UsageViewHolder> {
    private final Activity activity;
    private final List<App> usages;

    public UsageAdapter(Activity activity, List<App> usages) {
        this.activity = activity;
        this.usages = usages;
    }

    @Override
    public UsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_app_usage, parent, false);
        return new UsageViewHolder(view);
    }
    @Override
    public void onBindViewHolder(UsageViewHolder holder, int position) {
        final App usage=usages.get(position);
        holder.nameView.setText(usage.getName());
        // The suffix is fixed, so a count of 1 reads "1 time" and 3 reads "3 time".
        holder.usageView.setText(usage.getCount()+" time");
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and some colour names, and throws
        // IllegalArgumentException on anything else, so each app's colour must use one of these
        // forms.
        holder.pointView.setColorFilter(Color.parseColor(usage.getColor()));
    }
    /**
     * Looks up the three row views once per inflated item_app_usage view.
     */
    public class UsageViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView usageView;
        ImageView pointView;

        public UsageViewHolder(View itemView) {
            super(itemView);
            nameView=itemView.findViewById(R.id.name);
            usageView=itemView.findViewById(R.id.usage);
            pointView =itemView.findViewById(R.id.point);
        }
    }
    @Override
    public int getItemCount() {
        return usages.size();
    }
}
