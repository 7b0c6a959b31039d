/*
 * Shows Employee names in a list where at most one row displays a check image, and tapping a row
 * moves the check to that row. The shared checkedPosition drives both bind, which shows or hides
 * each row's image, and getSelected, which returns the employee at that position. A value of -1
 * means no row is checked.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SingleAdapter extends RecyclerView.Adapter<SingleAdapter.SingleViewHolder> {
    private Context context;
    private ArrayList<Employee> employees;
    /**
     * Starts at 0, so the first row is checked before any tap.
     */
    private int checkedPosition = 0;

    public SingleAdapter(Context context, ArrayList<Employee> employees) {
        this.context = context;
        this.employees = employees;
    }

    /**
     * Keeps the caller's list itself, not a copy. Later changes to that list need another notify
     * call to show. The selection goes back to the first row, as for a new adapter, since the old
     * position may not exist in the new list.
     */
    public void setEmployees(ArrayList<Employee> employees) {
        this.employees = new ArrayList<>();
        this.employees = employees;
        checkedPosition = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SingleViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_employee, parent, false);
        return new SingleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder( SingleAdapter.SingleViewHolder holder, int position) {
        holder.bind(this.employees.get(position));
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    /**
     * With checkedPosition 0 and an empty list, get(0) throws IndexOutOfBoundsException, so call
     * this only when the list has rows.
     */
    public Employee getSelected() {
        if (this.checkedPosition != -1) {
            return this.employees.get(checkedPosition);
        }
        return null;
    }

    class SingleViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imageView;

        SingleViewHolder( View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);
        }

        void bind(Employee employee) {
            // Every branch sets visibility because a recycled holder keeps the image state of the
            // row it showed before.
            if (checkedPosition == -1) {
                imageView.setVisibility(View.GONE);
            } else {
                if (checkedPosition == getAdapterPosition()) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
            this.textView.setText(employee.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row shows its check at once, and notifyItemChanged only schedules
                    // a rebind that runs after checkedPosition is updated. With row 0 checked,
                    // tapping row 3 rebinds row 0, which then sees 0 ≠ 3 and hides its image.
                    // Tapping the already-checked row changes nothing.
                    imageView.setVisibility(View.VISIBLE);
                    if (checkedPosition != getAdapterPosition()) {
                        notifyItemChanged(checkedPosition);
                        checkedPosition = getAdapterPosition();
                    }
                }
            });
        }
    }

}
