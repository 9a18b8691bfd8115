/*
 * Declares four callbacks that each take a RecyclerView view holder; c and d also take a
 * ViewPropertyAnimatorListener.
 */
package n.a.b.b.g;

import androidx.core.view.ViewPropertyAnimatorListener;

import androidx.recyclerview.widget.RecyclerView;

public interface a_2 {
    void a(RecyclerView.ViewHolder holder);

    void b(RecyclerView.ViewHolder holder);

    void c(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener dispatchAddFinished);

    void d(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener dispatchAddFinished);
}
