/*
 * Abstract row holder; the adapters' onBindViewHolder passes each row position to onBind.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
     public BaseViewHolder(View itemView) {
        super(itemView);
     }

        public abstract void onBind(int pos);
     }
