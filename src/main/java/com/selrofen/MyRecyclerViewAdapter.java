/*
 * Shows the transaction history list. With an empty list it reports one row of view type 0, which
 * inflates the history layout and binds nothing. With data, every row is type 1, uses tran_custom
 * and is filled from the matching Pojo's category, id, amount, date and time.
 */
package com.selrofen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Pojo> data;
    private LayoutInflater mInflater;

    // data is passed into the constructor
    MyRecyclerViewAdapter(Context context, ArrayList<Pojo> data) {
        this.mInflater = LayoutInflater.from(context);
        this.data=data;
    }



    // inflates the row layout from xml when needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View v;
        if (viewType == 1) {
            v=mInflater.inflate(R.layout.tran_custom, parent, false);
            viewHolder=new MyViewHolder(v);
        }
         else {
            v=mInflater.inflate(R.layout.history,parent,false);
            viewHolder=new MyViewHolder(v);
        }

        return viewHolder;    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 1 rows are bound; the placeholder row has no Pojo to read, since position 0
        // would be out of range of an empty list.
        if (getItemViewType(position) == 1){
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.tvcat.setText(data. get(position).main_cat);
            myViewHolder.tvid.setText(data.get(position).id);
            myViewHolder.tvamount.setText(data.get(position).amount);
            myViewHolder.tvdate.setText(data.get(position).date);
            myViewHolder.tvtime.setText(data.get(position).time);

        }


    }

    // total number of rows
    @Override
    public int getItemCount() {
        // An empty list still yields one row so the placeholder layout appears; for example, size
        // 0 gives count 1 and type 0, and size 3 gives count 3, all type 1.
        if (data.size() == 0)
            return 1;
        return data.size();
    }
    @Override
    public int getItemViewType(int position) {
        if (data.size() == 0)
            return 0;
        return 1;

    }

    /**
     * Holds the five TextViews looked up once per inflated row, so binding does not search the
     * view tree again.
     */
    public class  MyViewHolder extends RecyclerView.ViewHolder {
         TextView tvcat;
         TextView tvid;
         TextView tvamount;
        TextView tvdate;
        TextView tvtime;

        MyViewHolder(View itemView) {
            super(itemView);
            tvcat=itemView.findViewById(R.id.cat);
            tvid=itemView.findViewById(R.id.id);
            tvamount=itemView.findViewById(R.id.amount);
            tvdate=itemView.findViewById(R.id.date);
            tvtime=itemView.findViewById(R.id.time);

        }

    }

}
